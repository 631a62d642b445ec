/*
 * Persistence mapper for LayoutApp records, relying only on the generic CrudMapper contract it
 * extends.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.cyvedex.layout.domain.LayoutApp;
import com.cyvedex.persistence.CrudMapper;

@MyBatisJpaMapper
public  interface LayoutAppMapper extends CrudMapper<LayoutApp> {

}
