/*
 * Drives the admin library endpoints over HTTP: categories, the three libraries that answer their
 * category's name, component status changes, and jump targets saved by type and deleted softly.
 * Each test finds its rows by id within a 1000-row page.
 */
package com.cyvedex.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.cyvedex.layout.service.SkipAppService;
import com.simple.mybatis.JpaCriteria;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class AdminLibraryTest extends ApiTest {

	@Autowired
	private SkipAppService skipAppService;

	@Test
	void categoryInsertUpdateAndPage() throws Exception {
		// insert answers the new row's id as data.
		String id = post("/api/v1.0/layCategory/insert", "name", "基础").getString("data");
		post("/api/v1.0/layCategory/update", "id", id, "name", "按钮");

		JSONObject row = rowOf(get("/api/v1.0/layCategory/page", "pageSize", "1000"), id);
		assertEquals("按钮", row.getString("name"));
		assertEquals(false, row.getBoolean("isDeleted"));
	}

	/**
	 * Each library names its title field differently; NavigationBar calls it text.
	 */
	@ParameterizedTest
	@CsvSource({ "assemblyLibrary,title", "NavigationBar,text", "pageLibrary,title" })
	void libraryPagesWithCategoryNameUntilDeleted(String library, String field) throws Exception {
		String base = "/api/v1.0/" + library;
		String category = post("/api/v1.0/layCategory/insert", "name", "营销").getString("data");
		String id = post(base + "/insert", field, "首页", "categoryId", category).getString("data");
		post(base + "/update", "id", id, field, "Home");

		JSONObject row = rowOf(get(base + "/page", "pageSize", "1000"), id);
		assertEquals("Home", row.getString(field));
		// categoryName is not stored, yet the page answers it from the row's category.
		assertEquals("营销", row.getString("categoryName"));

		post(base + "/delete", "id", id);
		// Deleted library rows drop out of the page, unlike the jump targets below.
		assertNull(rowOf(get(base + "/page", "pageSize", "1000"), id));
	}

	@Test
	void componentStatusChangesOnlyToAnotherStatus() throws Exception {
		String id = post("/api/v1.0/assemblyLibrary/insert", "title", "轮播图", "status", "1").getString("data");

		// Asking for the status a row already has is refused with 已是该状态; a different status
		// succeeds with code 0 and is stored.
		assertEquals("已是该状态", post("/api/v1.0/assemblyLibrary/changeStatus", "id", id, "status", "1").getString("message"));
		assertEquals(0, post("/api/v1.0/assemblyLibrary/changeStatus", "id", id, "status", "0").getIntValue("code"));
		assertEquals(0, get("/api/v1.0/assemblyLibrary/get", "id", id).getJSONObject("data").getIntValue("status"));
	}

	@Test
	void jumpTargetSavedOrUpdatedByTypeAndSoftDeleted() throws Exception {
		// The random tenant id makes a unique name, so the lookup below finds only this test's
		// row.
		String name = appId;
		// The type app is refused with 参数不正确, while h5 with a path saves and answers 1 row
		// written.
		assertEquals("参数不正确", postJson("/api/admin/v1/skipApp/saveOrUpdate", "{\"name\":\"" + name + "\",\"type\":\"app\"}")
				.getString("message"));
		assertEquals(1, postJson("/api/admin/v1/skipApp/saveOrUpdate",
				"{\"name\":\"" + name + "\",\"type\":\"h5\",\"path\":\"https://example.org\"}").getIntValue("data"));
		// saveOrUpdate answers a count, not the id, so the id comes from the service.
		String id = skipAppService.select(JpaCriteria.builder().eq("name", name)).getId();
		postJson("/api/admin/v1/skipApp/saveOrUpdate",
				"{\"id\":\"" + id + "\",\"type\":\"weapp\",\"targetAppId\":\"wx1\",\"path\":\"pages/index\"}");
		// delete only marks the row: the page below still lists it, with isDeleted true.
		assertEquals(1, post("/api/admin/v1/skipApp/delete", "id", id).getIntValue("data"));

		JSONObject row = rowOf(get("/api/admin/v1/skipApp/page", "pageSize", "1000"), id);
		assertEquals("weapp", row.getString("type"));
		assertEquals("wx1", row.getString("targetAppId"));
		assertTrue(row.getBoolean("isDeleted"));
	}
}
