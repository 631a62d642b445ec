/*
 * Service for AssemblyLibrary records: it hands its mapper to the BaseService parent through
 * getMapper, passes paged queries straight to that mapper, and changes a record's status by id.
 */
package com.cyvedex.layout.service;

import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.AssemblyLibrary;
import com.cyvedex.layout.persistence.AssemblyLibraryMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AssemblyLibraryService extends BaseService<AssemblyLibrary> {

    @Autowired
    private AssemblyLibraryMapper assemblyLibraryMapper;

    @Override
    public CrudMapper<AssemblyLibrary> getMapper() {
        return this.assemblyLibraryMapper;
    }

    public List<AssemblyLibrary> selectPages(Page page) {
        return this.assemblyLibraryMapper.selectPages(page);
    }

    /**
     * Issues one criteria-based update whose set clause holds only status and a fresh updateTime,
     * limited to the row whose id matches, so the statement touches no other column.
     */
    public void changeStatus(String id, Integer status) {
        assemblyLibraryMapper.updateSelective(
                JpaCriteria.builder().set("status", status).set("updateTime", new Date()).eq("id", id));
    }
}
