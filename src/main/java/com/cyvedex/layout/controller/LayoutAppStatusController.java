/*
 * Admin endpoints that read and write layout app status records for the app id supplied by the
 * base controller. get resolves a WxApp from the purpose, filters records by that app's orgId, the
 * code and an optional status, and returns the most recently updated match. saveOrUpdate picks a
 * path by whether an id is present. update first checks that the stored record belongs to the
 * caller's app. insert fills the base fields and copies the wx app id and org id from the same
 * WxApp lookup that get uses.
 */
package com.cyvedex.layout.controller;

import com.simple.mybatis.JpaCriteria;
import com.cyvedex.layout.domain.LayoutAppStatus;
import com.cyvedex.layout.service.LayoutAppStatusService;
import com.cyvedex.util.BaseDomainUtil;
import com.cyvedex.util.Checker;
import com.cyvedex.util.StringUtil;
import com.cyvedex.web.controller.SimpleController;
import com.cyvedex.web.response.RestResponse;
import com.cyvedex.wx.domain.WxApp;
import com.cyvedex.wx.enums.ServiceTypeEnum;
import com.cyvedex.wx.service.WxAppService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController("adminLayoutAppStatusController")
public class LayoutAppStatusController extends SimpleController {
    
    @Autowired
    private LayoutAppStatusService service;

    @Autowired
    private WxAppService wxAppService;

    @GetMapping("/api/admin/v1/layout-app-status/get")
    public RestResponse get(String purpose, String status, String code) {
        WxApp app = getWxApp(purpose);

        // Only the first row of the descending update-time order is returned, so when several
        // records share org and code, the latest one wins; no match gives a success response with
        // a null body.
        JpaCriteria criteria = JpaCriteria.builder();
        criteria.eq("orgId", app.getOrgId());
        criteria.eq("code", code);
        // A blank status leaves the status filter out, so records of any status can match.
        if (StringUtil.isNotBlank(status)) {
            criteria.eq("status", status);
        }
        criteria.orderBy("updateTime DESC");
        List<LayoutAppStatus> list = service.selectList(criteria);
        if (Checker.listIsEmpty(list)) {
            return RestResponse.success(null);
        }
        return RestResponse.success(list.get(0));
    }

    @PostMapping("/api/admin/v1/layout-app-status/saveOrUpdate")
    public RestResponse saveOrUpdate(@RequestBody LayoutAppStatus layoutAppStatus) {
        String id = layoutAppStatus.getId();
        if (StringUtil.isNotBlank(id)) {
            return update(layoutAppStatus);
        } else {
            return insert(layoutAppStatus);
        }
    }

    /**
     * A blank purpose falls back to ensureMiniProgramApp for the app id. Otherwise the app is
     * looked up by purpose under the PROGRAM service type, and the request fails with an error
     * when none is configured.
     */
    private WxApp getWxApp(String purpose) {
        if (StringUtil.isBlank(purpose)) {
            return wxAppService.ensureMiniProgramApp(super.getAppId());
        }
        int serviceType = ServiceTypeEnum.PROGRAM.id();
        WxApp wxApp = wxAppService.selectByPurpose(super.getAppId(), serviceType, purpose);
        Checker.checkCondition(wxApp == null, "小程序未配置");
        return wxApp;
    }

    private RestResponse update(LayoutAppStatus layoutAppStatus) {
        LayoutAppStatus stored = service.selectById(layoutAppStatus.getId());
        // The record must exist and carry the same app id as the caller; the update time is set
        // here before the selective update.
        Checker.checkCondition(stored == null || !getAppId().equals(stored.getAppId()), "记录不存在");
        layoutAppStatus.setUpdateTime(new Date());
        service.updateSelective(layoutAppStatus);
        return RestResponse.success("ok");
    }

    private RestResponse insert(LayoutAppStatus layoutAppStatus) {
        // Base fields are initialised with the app id before the WxApp lookup. purpose is
        // transient on the entity, so here it only chooses which WxApp supplies wxAppId and orgId.
        BaseDomainUtil.initBaseDomain(layoutAppStatus, getAppId());
        
        String purpose = layoutAppStatus.getPurpose();
        WxApp app = getWxApp(purpose);
        
        layoutAppStatus.setWxAppId(app.getWxAppId());
        layoutAppStatus.setOrgId(app.getOrgId());
        service.insert(layoutAppStatus);
        return RestResponse.success("ok");
    }
}
