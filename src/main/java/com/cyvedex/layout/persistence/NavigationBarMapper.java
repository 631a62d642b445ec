/*
 * Persistence mapper for NavigationBar records: the generic CrudMapper contract plus one query
 * returning a page of bars.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.NavigationBar;
import com.cyvedex.persistence.CrudMapper;

import java.util.List;

@MyBatisJpaMapper
public interface NavigationBarMapper extends CrudMapper<NavigationBar> {
	List<NavigationBar> selectPages(Page page);
}
