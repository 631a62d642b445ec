/*
 * Service for per-app status rows identified by a code, which also applies WeChat mini-program
 * audit events to them. doWeAppAudit resolves the WxApp from the event's ToUserName through the
 * WxApp mapper. It finds the "audit" status row by wxAppId, or else by appId. It copies the
 * event's result, reason, screenshot and times onto that row and saves it with a fresh updateTime.
 */
package com.cyvedex.layout.service;

import com.simple.mybatis.JpaCriteria;
import com.cyvedex.layout.domain.LayoutAppStatus;
import com.cyvedex.layout.enums.LayoutAppStatusEnum;
import com.cyvedex.layout.persistence.LayoutAppStatusMapper;
import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;
import com.cyvedex.util.StringUtil;
import com.cyvedex.wx.domain.WxApp;
import com.cyvedex.wx.persistence.WxAppMapper;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LayoutAppStatusService extends BaseService<LayoutAppStatus> {

    @Autowired
    private LayoutAppStatusMapper mapper;

    @Autowired
    private WxAppMapper wxAppMapper;

    private static final Logger logger = LoggerFactory.getLogger(LayoutAppStatusService.class);

    @Override
    public CrudMapper<LayoutAppStatus> getMapper() {
        return this.mapper;
    }

    public LayoutAppStatus selectByCode(String wxAppId, String code) {
        JpaCriteria criteria = JpaCriteria.builder().eq("code", code).eq("wxAppId", wxAppId);
        return mapper.select(criteria);
    }

    public void doWeAppAudit(Map<String, String> msg) {
        logger.error("小程序审核事件，{}", msg);
        String orgId = msg.get("ToUserName");
        WxApp wxApp = wxAppMapper.select(JpaCriteria.builder().eq("orgId", orgId));

        if (wxApp == null) {
            logger.error("找不到对接小程序，小程序原始id为{}", orgId);
            return;
        }
        String appId = wxApp.getAppId();
        String wxAppId = wxApp.getWxAppId();
        String code = "audit";
        // The wxAppId lookup runs first; the appId match on the same code is tried only when it
        // finds nothing.
        LayoutAppStatus layoutAppStatus = selectByCode(wxAppId, code);
        if (layoutAppStatus == null) {
            layoutAppStatus = select(JpaCriteria.builder().eq("code", code).eq("appId", appId));
        }
        // With no audit status row under either id, the event is logged and dropped.
        if (layoutAppStatus == null) {
            logger.error("找不到小程序审核状态，小程序原始id为{}", orgId);
            return;
        }
        // The Event value is mapped to a status through LayoutAppStatusEnum. Reason, ScreenShot
        // and the three times are copied only when present and not blank, so values already on the
        // loaded row survive events that omit them.
        layoutAppStatus.setStatus(LayoutAppStatusEnum.weChatEventTranslation(msg.get("Event")).value());
        if (StringUtil.isNotBlank(msg.get("Reason"))) {
            layoutAppStatus.setReason(msg.get("Reason"));
        }
        if (StringUtil.isNotBlank(msg.get("ScreenShot"))) {
            layoutAppStatus.setScreenShot(msg.get("ScreenShot"));
        }
        // WeChat event times are in seconds
        if (StringUtil.isNotBlank(msg.get("SuccTime"))) {
            // For example, SuccTime "1600000000" becomes 1600000000000 ms. A non-numeric value
            // makes Long.valueOf throw NumberFormatException before updateSelective runs, so
            // nothing is saved.
            layoutAppStatus.setSuccTime(new Date(Long.valueOf(msg.get("SuccTime")) * 1000L));
        }
        if (StringUtil.isNotBlank(msg.get("FailTime"))) {
            layoutAppStatus.setFailTime(new Date(Long.valueOf(msg.get("FailTime")) * 1000L));
        }
        if (StringUtil.isNotBlank(msg.get("DelayTime"))) {
            layoutAppStatus.setDelayTime(new Date(Long.valueOf(msg.get("DelayTime")) * 1000L));
        }
        layoutAppStatus.setUpdateTime(new Date());
        this.updateSelective(layoutAppStatus);
    }

}
