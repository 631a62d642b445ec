/*
 * Service for PageLibrary records: getMapper hands its injected mapper to the BaseService parent,
 * and selectPages passes the Page straight through to the mapper's paged query.
 */
package com.cyvedex.layout.service;

import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.PageLibrary;
import com.cyvedex.layout.persistence.PageLibraryMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PageLibraryService extends BaseService<PageLibrary> {

    @Autowired
    private PageLibraryMapper pageLibraryMapper;

    @Override
    public CrudMapper<PageLibrary> getMapper() {
        return this.pageLibraryMapper;
    }

    public List<PageLibrary> selectPages(Page page) {
        return this.pageLibraryMapper.selectPages(page);
    }
}
