/*
 * Looks up the WeChat apps bound to a tenant through WxAppMapper; both lookups here skip
 * soft-deleted rows. AuditStatusTest depends on it finding the mini program that it binds.
 */
package com.cyvedex.wx.service;

import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;
import com.cyvedex.util.Checker;
import com.cyvedex.wx.domain.WxApp;
import com.cyvedex.wx.enums.ServiceTypeEnum;
import com.cyvedex.wx.persistence.WxAppMapper;
import com.simple.mybatis.JpaCriteria;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxAppService extends BaseService<WxApp> {

	@Autowired
	private WxAppMapper wxAppMapper;

	@Override
	public CrudMapper<WxApp> getMapper() {
		return wxAppMapper;
	}

	/**
	 * The tenant's mini program; fails with 小程序未配置 when it has none.
	 */
	public WxApp ensureMiniProgramApp(String appId) {
		// Matches the tenant, service type 2 (PROGRAM) and not deleted, whatever the purpose; a
		// miss throws WegoException code 10001.
		WxApp wxApp = select(JpaCriteria.builder().eq("appId", appId).eq("serviceType", ServiceTypeEnum.PROGRAM.id())
				.eq("isDeleted", false));
		Checker.checkCondition(wxApp == null, "小程序未配置");
		return wxApp;
	}

	/**
	 * The tenant's app of that service type and purpose, or null.
	 */
	public WxApp selectByPurpose(String appId, int serviceType, String purpose) {
		// Unlike ensureMiniProgramApp, the purpose must match too, and a miss answers null instead
		// of throwing.
		return select(JpaCriteria.builder().eq("appId", appId).eq("serviceType", serviceType).eq("purpose", purpose)
				.eq("isDeleted", false));
	}
}
