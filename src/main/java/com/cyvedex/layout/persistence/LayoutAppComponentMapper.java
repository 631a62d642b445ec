/*
 * Persistence mapper for LayoutAppComponent records; it declares nothing beyond the generic
 * CrudMapper contract it extends.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.cyvedex.layout.domain.LayoutAppComponent;
import com.cyvedex.persistence.CrudMapper;

@MyBatisJpaMapper
public  interface LayoutAppComponentMapper extends CrudMapper<LayoutAppComponent> {

}
