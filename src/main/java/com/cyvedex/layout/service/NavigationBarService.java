/*
 * Service for NavigationBar records: getMapper hands its injected mapper to the BaseService
 * parent, and selectPages passes the Page through to the mapper's paged query unchanged.
 */
package com.cyvedex.layout.service;

import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.NavigationBar;
import com.cyvedex.layout.persistence.NavigationBarMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NavigationBarService extends BaseService<NavigationBar> {

    @Autowired
    private NavigationBarMapper navigationBarMapper;

    @Override
    public CrudMapper<NavigationBar> getMapper() {
        return this.navigationBarMapper;
    }

    public List<NavigationBar> selectPages(Page page) {
        return this.navigationBarMapper.selectPages(page);
    }
}
