/*
 * Persistence mapper for AssemblyLibrary records: the generic CrudMapper contract plus one paged
 * list query.
 */
package com.cyvedex.layout.persistence;

import com.simple.mybatis.MyBatisJpaMapper;
import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.AssemblyLibrary;
import com.cyvedex.persistence.CrudMapper;

import java.util.List;

@MyBatisJpaMapper
public interface AssemblyLibraryMapper extends CrudMapper<AssemblyLibrary> {
    List<AssemblyLibrary> selectPages(Page page);
}
