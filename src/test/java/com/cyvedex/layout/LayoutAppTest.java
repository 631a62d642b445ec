/*
 * Drives the layout-app HTTP API end to end through the post and get helpers inherited from
 * ApiTest: saving page templates, reading them back whole or per page file, listing, updating,
 * deleting, setting an audit status, and the messages of refused requests. Each test makes its own
 * apps under fresh UUIDs. The test that sets the service's build-in-progress flag clears it again
 * before returning.
 */
package com.cyvedex.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.cyvedex.layout.service.LayoutAppService;
import com.cyvedex.util.SequenceUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class LayoutAppTest extends ApiTest {

	/**
	 * Two page files, "home" and "mine", used as the first save so that a later save with ONE_PAGE
	 * can show the old pages are gone.
	 */
	static final String TWO_PAGES = "{\"templates\":[{\"file\":\"home\",\"components\":[{\"type\":\"swiper\"}]},"
			+ "{\"file\":\"mine\",\"components\":[]}]}";
	static final String ONE_PAGE = "{\"templates\":[{\"file\":\"only\",\"components\":[{\"type\":\"text\"}]}]}";

	@Autowired
	private LayoutAppService layoutAppService;

	String save(String json) throws Exception {
		return save(SequenceUtil.createUuid(), json);
	}

	String save(String id, String json) throws Exception {
		// The version is built from the payload length, so each JSON gets its own version and a
		// read-back can tell which save it reflects.
		post("/api/v1.2/layout-app/insert", "json", json, "id", id, "userVersion", "1.0." + json.length());
		return id;
	}

	@Test
	void saveReplacesPagesAndReadsBack() throws Exception {
		String id = save(TWO_PAGES);
		// A second save under the same id is expected to replace the app's pages rather than add
		// to them.
		save(id, ONE_PAGE);

		JSONObject component = get("/api/v1.0/layout-app-component/get", "layoutAppId", id, "fileId", "only").getJSONObject("data");
		assertEquals("[{\"type\":\"text\"}]", component.getString("json"));
		// The "home" page came only from the first save, so no data must remain for it.
		assertNull(get("/api/v1.0/layout-app-component/get", "layoutAppId", id, "fileId", "home").get("data"));
		// Both API versions are expected to return the same stored record.
		for (String path : new String[] { "/api/v1.0/layout-app/get", "/api/v1.2/layout-app/get" }) {
			JSONObject app = get(path, "id", id).getJSONObject("data");
			assertEquals(ONE_PAGE, app.getString("json"));
			assertEquals("1.0." + ONE_PAGE.length(), app.getString("userVersion"));
			// The owner recorded on the app is expected to be the caller's appId from ApiTest.
			assertEquals(appId, app.getString("userId"));
		}
	}

	@Test
	void pageListsCallersAppsUntilDeleted() throws Exception {
		String first = save(ONE_PAGE);
		String second = save(ONE_PAGE);
		post("/api/v1.0/layout-app/delete", "id", first);

		JSONObject page = get("/api/v1.0/layout-app/page");
		assertNull(rowOf(page, first));
		// The listing rows leave out the page JSON.
		assertFalse(rowOf(page, second).containsKey("json"));

		post("/api/v1.0/layout-app/update", "id", second, "userDesc", "改版");
		assertEquals("改版", rowOf(get("/api/v1.0/layout-app/page"), second).getString("userDesc"));
	}

	@Test
	void updateStatusSetsStatusAndMessage() throws Exception {
		String id = save(ONE_PAGE);
		post("/api/v1.2/layout-app/updateStatus", "id", id, "status", "AUDIT_FAIL", "auditMsg", "图片不清晰");

		JSONObject app = get("/api/v1.2/layout-app/get", "id", id).getJSONObject("data");
		assertEquals("AUDIT_FAIL", app.getString("status"));
		assertEquals("图片不清晰", app.getString("auditMsg"));
	}

	@Test
	void refusalsAnswerTheCheckersMessage() throws Exception {
		assertEquals("页面内容不能为空", post("/api/v1.2/layout-app/insert", "id", "1").getString("message"));
		// appId with one character appended is expected to exceed the 32-character id limit.
		assertEquals("id长度不能超过32", post("/api/v1.2/layout-app/insert", "json", ONE_PAGE, "id", appId + "0").getString("message"));
		assertEquals("id不能为空", post("/api/v1.0/layout-app/delete").getString("message"));
		assertEquals("页面应用id不能为空", get("/api/v1.0/layout-app-component/get", "fileId", "only").getString("message"));

		// Marks a build as running under another name, so inserts are refused as busy and nothing
		// is stored. The finally block clears the flag so that later inserts are not refused.
		layoutAppService.setNpmBuildingStart("another");
		try {
			String id = SequenceUtil.createUuid();
			assertEquals("系统正忙，请稍后再试", post("/api/v1.2/layout-app/insert", "json", ONE_PAGE, "id", id).getString("message"));
			assertNull(get("/api/v1.2/layout-app/get", "id", id).get("data"));
		} finally {
			layoutAppService.cleanNpmBuildingUser();
		}
	}
}
