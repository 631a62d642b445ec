/*
 * Shared CRUD for services whose subclass supplies its MyBatis mapper through getMapper. Each
 * method hands its call to that mapper, except that insert first gives an id-less row a new UUID
 * and insertBatch skips the mapper for an empty list.
 */
package com.cyvedex.service;

import com.cyvedex.domain.BaseDomain;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.util.SequenceUtil;
import com.cyvedex.util.StringUtil;
import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;

import java.util.List;

/**
 * CrudService over the mapper that a subclass names.
 */
public abstract class BaseService<T extends BaseDomain> implements CrudService<T> {

	public abstract CrudMapper<T> getMapper();

	@Override
	public T selectById(String id) {
		return getMapper().selectById(id);
	}

	@Override
	public T select(JpaCriteria criteria) {
		return getMapper().select(criteria);
	}

	@Override
	public List<T> selectList(JpaCriteria criteria) {
		return getMapper().selectList(criteria);
	}

	@Override
	public List<T> selectPage(Page page) {
		return getMapper().selectPage(page);
	}

	/**
	 * A row that comes without an id gets a new one.
	 */
	@Override
	public int insert(T entity) {
		// A null or whitespace id is replaced by a 32-character hex UUID; a given id is kept, so
		// callers may choose it.
		if (StringUtil.isBlank(entity.getId())) {
			entity.setId(SequenceUtil.createUuid());
		}
		return getMapper().insert(entity);
	}

	@Override
	public int insertBatch(List<T> entities) {
		// An empty list answers 0 and sends no statement; a null list throws here.
		return entities.isEmpty() ? 0 : getMapper().insertBatch(entities);
	}

	@Override
	public int updateSelective(T entity) {
		return getMapper().updateSelective(entity);
	}

	@Override
	public int delete(JpaCriteria criteria) {
		return getMapper().delete(criteria);
	}

	@Override
	public int updateDelete(String id) {
		return getMapper().updateDelete(id);
	}
}
