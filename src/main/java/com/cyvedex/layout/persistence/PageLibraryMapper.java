/*
 * Persistence mapper for PageLibrary records: the generic CrudMapper contract plus one query
 * returning a page of entries.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.PageLibrary;
import com.cyvedex.persistence.CrudMapper;

import java.util.List;

@MyBatisJpaMapper
public interface PageLibraryMapper extends CrudMapper<PageLibrary> {
    List<PageLibrary> selectPages(Page page);
}
