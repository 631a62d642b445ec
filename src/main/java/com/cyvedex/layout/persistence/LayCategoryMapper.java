/*
 * Persistence mapper for Category records used by the layout services, extending CrudMapper with
 * one paged list query.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.simple.mybatis.Page;
import com.cyvedex.base.domain.Category;
import com.cyvedex.persistence.CrudMapper;

import java.util.List;

@MyBatisJpaMapper
public interface LayCategoryMapper extends CrudMapper<Category> {
	List<Category> selectPages(Page page);
}
