package com.cyvedex.persistence;

import com.simple.mybatis.CrudSqlProvider;
import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;

import java.util.List;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

/**
 * The statements that every entity's mapper has, on the table of the entity T.
 */
public interface CrudMapper<T> {

	@SelectProvider(CrudSqlProvider.class)
	T selectById(String id);

	@SelectProvider(CrudSqlProvider.class)
	T select(JpaCriteria criteria);

	@SelectProvider(CrudSqlProvider.class)
	List<T> selectList(JpaCriteria criteria);

	@SelectProvider(CrudSqlProvider.class)
	List<T> selectPage(Page page);

	@InsertProvider(CrudSqlProvider.class)
	int insert(T entity);

	@InsertProvider(CrudSqlProvider.class)
	int insertBatch(List<T> entities);

	/**
	 * Writes the properties of the entity that are not null, matched by its id.
	 */
	@UpdateProvider(CrudSqlProvider.class)
	int updateSelective(T entity);

	@UpdateProvider(CrudSqlProvider.class)
	int updateByCriteria(JpaCriteria criteria);

	/**
	 * Writes the criteria's set values to the rows that match its conditions.
	 */
	default int updateSelective(JpaCriteria criteria) {
		return updateByCriteria(criteria);
	}

	@DeleteProvider(CrudSqlProvider.class)
	int delete(JpaCriteria criteria);

	/**
	 * Marks the row deleted; it stays in the table.
	 */
	@UpdateProvider(CrudSqlProvider.class)
	int updateDelete(String id);
}
