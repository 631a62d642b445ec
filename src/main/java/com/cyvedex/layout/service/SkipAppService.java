/*
 * Service for SkipApp records that adds no behaviour of its own; it only overrides getMapper to
 * hand its injected mapper to the BaseService parent.
 */
package com.cyvedex.layout.service;

import com.cyvedex.layout.domain.SkipApp;
import com.cyvedex.layout.persistence.SkipAppMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SkipAppService extends BaseService<SkipApp> {

    @Autowired
    private SkipAppMapper skipAppMapper;

    @Override
    public CrudMapper<SkipApp> getMapper() {
        return this.skipAppMapper;
    }

}
