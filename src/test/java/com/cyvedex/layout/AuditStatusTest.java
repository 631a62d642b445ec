/*
 * Drives the audit and release status rows of a tenant's mini program: admin save and lookup,
 * mobile insert, update and openId save, and WeChat audit events. Before each test a mini program
 * is bound to the fresh tenant; its wxAppId and orgId are what saved rows and events are matched
 * by.
 */
package com.cyvedex.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.cyvedex.layout.domain.LayoutAppStatus;
import com.cyvedex.layout.service.LayoutAppStatusService;
import com.cyvedex.util.SequenceUtil;
import com.cyvedex.wx.domain.WxApp;
import com.cyvedex.wx.enums.ServiceTypeEnum;
import com.cyvedex.wx.service.WxAppService;
import com.simple.mybatis.JpaCriteria;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class AuditStatusTest extends ApiTest {

	@Autowired
	private WxAppService wxAppService;

	@Autowired
	private LayoutAppStatusService layoutAppStatusService;

	private WxApp wxApp = new WxApp();

	@BeforeEach
	void bindMiniProgram() {
		wxApp.setAppId(appId);
		// Derived from the random tenant, so each test's app is unique: wx plus 16 characters, gh_
		// plus 12.
		wxApp.setWxAppId("wx" + appId.substring(0, 16));
		wxApp.setOrgId("gh_" + appId.substring(0, 12));
		// Service type 2 is what ensureMiniProgramApp looks for.
		wxApp.setServiceType(ServiceTypeEnum.PROGRAM.id());
		wxAppService.insert(wxApp);
	}

	@Test
	void adminSavesAndReadsTheLatestStatusOfTheMiniProgram() throws Exception {
		// Without an id a row is created, copying wxAppId and orgId from the bound app.
		postJson("/api/admin/v1/layout-app-status/saveOrUpdate", "{\"code\":\"audit\",\"status\":\"AUDIT_GOING\"}");
		JSONObject saved = get("/api/admin/v1/layout-app-status/get", "code", "audit").getJSONObject("data");
		assertEquals(wxApp.getWxAppId(), saved.getString("wxAppId"));
		assertEquals(wxApp.getOrgId(), saved.getString("orgId"));

		postJson("/api/admin/v1/layout-app-status/saveOrUpdate", "{\"id\":\"" + saved.getString("id") + "\",\"status\":\"AUDIT_FAIL\"}");
		assertEquals(saved.getString("id"), get("/api/admin/v1/layout-app-status/get", "code", "audit", "status", "AUDIT_FAIL")
				.getJSONObject("data").getString("id"));
		// No row holds the old status any more, so data is null.
		assertNull(get("/api/admin/v1/layout-app-status/get", "code", "audit", "status", "AUDIT_GOING").get("data"));

		// The bound app has no purpose set, and asking for purpose shop fails with 小程序未配置.
		assertEquals("小程序未配置", get("/api/admin/v1/layout-app-status/get", "code", "audit", "purpose", "shop").getString("message"));
		// From here the caller is a tenant with no bound app: its lookup fails the same way, and
		// updating the first tenant's row is refused with 记录不存在, leaving it at AUDIT_FAIL.
		appId = SequenceUtil.createUuid();
		assertEquals("小程序未配置", get("/api/admin/v1/layout-app-status/get", "code", "audit").getString("message"));
		assertEquals("记录不存在", postJson("/api/admin/v1/layout-app-status/saveOrUpdate",
				"{\"id\":\"" + saved.getString("id") + "\",\"status\":\"AUDIT_SUCCESS\"}").getString("message"));
		assertEquals("AUDIT_FAIL", layoutAppStatusService.selectById(saved.getString("id")).getStatus());
	}

	@Test
	void mobileInsertsUpdatesAndSavesTheSignedInOpenId() throws Exception {
		String id = post("/api/v1/layout-app-status/insert", "code", "release").getString("data");
		post("/api/v1/layout-app-status/update", "id", id, "status", "AUDIT_RELEASE");
		// Without an openId header the blank check refuses the save; with one, that value is
		// stored.
		assertEquals("openId不能为空", post("/api/v1/layout-app-status/saveOpenId", "id", id).getString("message"));
		call(MockMvcRequestBuilders.post("/api/v1/layout-app-status/saveOpenId").header("openId", "o_" + appId), "id", id);

		LayoutAppStatus status = layoutAppStatusService.selectById(id);
		assertEquals("AUDIT_RELEASE", status.getStatus());
		assertEquals("o_" + appId, status.getOpenId());
	}

	@Test
	void weChatAuditEventUpdatesTheAuditRow() throws Exception {
		postJson("/api/admin/v1/layout-app-status/saveOrUpdate", "{\"code\":\"audit\",\"status\":\"AUDIT_GOING\"}");
		Map<String, String> event = new HashMap<>();
		// The event names the bound app by its orgId in ToUserName.
		event.put("ToUserName", wxApp.getOrgId());
		event.put("Event", "weapp_audit_fail");
		event.put("Reason", "类目不符");
		event.put("ScreenShot", "a.png");
		// Seconds in the event become milliseconds in the row: 1700000000 gives 1700000000000.
		event.put("FailTime", "1700000000");
		layoutAppStatusService.doWeAppAudit(event);

		LayoutAppStatus status = layoutAppStatusService.selectByCode(wxApp.getWxAppId(), "audit");
		assertEquals("AUDIT_FAIL", status.getStatus());
		assertEquals("类目不符", status.getReason());
		assertEquals("a.png", status.getScreenShot());
		assertEquals(1700000000000L, status.getFailTime().getTime());
	}

	@Test
	void weChatAuditEventFallsBackToTheTenantsRow() {
		Map<String, String> event = new HashMap<>();
		event.put("ToUserName", wxApp.getOrgId());
		// Event names match in either case: weapp_audit_fail above, WEAPP_AUDIT_SUCCESS here.
		event.put("Event", "WEAPP_AUDIT_SUCCESS");
		event.put("SuccTime", "1700000001");
		// With no audit row yet, the event must pass without throwing.
		layoutAppStatusService.doWeAppAudit(event);
		// Holds only the tenant and code, no wxAppId, yet the second event still updates it.
		LayoutAppStatus row = new LayoutAppStatus();
		row.setAppId(appId);
		row.setCode("audit");
		layoutAppStatusService.insert(row);
		layoutAppStatusService.doWeAppAudit(event);

		LayoutAppStatus status = layoutAppStatusService.select(JpaCriteria.builder().eq("appId", appId));
		assertEquals("AUDIT_SUCCESS", status.getStatus());
		assertEquals(1700000001000L, status.getSuccTime().getTime());
	}
}
