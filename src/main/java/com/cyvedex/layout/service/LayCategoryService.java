/*
 * Service for Category records in the layout module: it overrides getMapper to hand its injected
 * mapper to the BaseService parent and forwards paged queries to that mapper unchanged.
 */
package com.cyvedex.layout.service;

import com.simple.mybatis.Page;
import com.cyvedex.base.domain.Category;
import com.cyvedex.layout.persistence.LayCategoryMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LayCategoryService extends BaseService<Category> {

    @Autowired
    private LayCategoryMapper categoryMapper;

    @Override
    public CrudMapper<Category> getMapper() {
        return this.categoryMapper;
    }

    public List<Category> selectPages(Page page) {
        return this.categoryMapper.selectPages(page);
    }

}
