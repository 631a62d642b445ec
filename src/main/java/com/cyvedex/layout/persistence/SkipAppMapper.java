/*
 * Persistence mapper for SkipApp records with only the inherited CrudMapper contract.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.cyvedex.layout.domain.SkipApp;
import com.cyvedex.persistence.CrudMapper;

@MyBatisJpaMapper
public interface SkipAppMapper extends CrudMapper<SkipApp> {
}
