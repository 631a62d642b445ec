/*
 * Service for LayoutAppComponent records, handing its mapper to the BaseService parent and adding
 * a lookup of one component by the app it belongs to and a file id.
 */
package com.cyvedex.layout.service;

import com.simple.mybatis.JpaCriteria;
import com.cyvedex.layout.domain.LayoutAppComponent;
import com.cyvedex.layout.persistence.LayoutAppComponentMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LayoutAppComponentService extends BaseService<LayoutAppComponent> {

    @Autowired
    private LayoutAppComponentMapper layoutAppComponentMapper;

    @Override
    public CrudMapper<LayoutAppComponent> getMapper() {
        return this.layoutAppComponentMapper;
    }

    /**
     * Both equality conditions go into one criteria, so a component with the right fileId under
     * another layoutAppId is not matched; the result comes from the mapper's single-row select.
     */
    public LayoutAppComponent selectByFileId(String layoutAppId, String fileId) {
        JpaCriteria criteria = JpaCriteria.builder();
        criteria.eq("fileId", fileId);
        criteria.eq("layoutAppId", layoutAppId);
        return layoutAppComponentMapper.select(criteria);
    }

}
