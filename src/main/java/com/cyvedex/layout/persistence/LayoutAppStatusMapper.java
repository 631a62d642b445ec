/*
 * Persistence mapper for LayoutAppStatus records, adding nothing to the generic CrudMapper
 * contract it extends.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.cyvedex.layout.domain.LayoutAppStatus;
import com.cyvedex.persistence.CrudMapper;

@MyBatisJpaMapper
public  interface LayoutAppStatusMapper extends CrudMapper<LayoutAppStatus> {

}
