/*
 * Service for LayoutApp records that also tracks, in Redis, which user is running an npm build.
 * One fixed key, not scoped per app or user, holds that user's id: the start method writes it, the
 * end and clean methods both delete it, and the getter reads it back. Build status changes are
 * written as partial updates on the app row.
 */
package com.cyvedex.layout.service;

import com.cyvedex.layout.domain.LayoutApp;
import com.cyvedex.layout.persistence.LayoutAppMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.redis.SimpleRedisTemplate;
import com.cyvedex.service.BaseService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LayoutAppService extends BaseService<LayoutApp> {

    @Autowired
    private LayoutAppMapper layoutAppMapper;

    @Autowired
    private SimpleRedisTemplate redisTemplate;

    @Override
    public CrudMapper<LayoutApp> getMapper() {
        return this.layoutAppMapper;
    }

    public void setNpmBuildingStart(String userId) {
        redisTemplate.setString("npm_building", userId);
    }

    public void setNpmBuildingEnd() {
        redisTemplate.delete("npm_building");
    }

    public String getNpmBuildingUser() {
        return redisTemplate.getString("npm_building");
    }

    public void cleanNpmBuildingUser() {
        redisTemplate.delete("npm_building");
    }

    /**
     * The parameter object carries only id, updateTime and buildStatus; every other field is left
     * unset before it is passed to updateSelective.
     */
    public void updateBuildStatus(String id, String buildStatus) {
        LayoutApp param = new LayoutApp();
        param.setId(id);
        param.setUpdateTime(new Date());
        param.setBuildStatus(buildStatus);
        layoutAppMapper.updateSelective(param);
    }
}
