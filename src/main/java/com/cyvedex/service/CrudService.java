/*
 * The read, insert, update and delete calls that controllers make on an entity service;
 * BaseService implements them by passing each to the entity's mapper.
 */
package com.cyvedex.service;

import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;

import java.util.List;

public interface CrudService<T> {

	T selectById(String id);

	T select(JpaCriteria criteria);

	List<T> selectList(JpaCriteria criteria);

	List<T> selectPage(Page page);

	int insert(T entity);

	int insertBatch(List<T> entities);

	int updateSelective(T entity);

	int delete(JpaCriteria criteria);

	int updateDelete(String id);
}
