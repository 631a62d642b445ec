/*
 * Base of the API tests: boots the whole application with MockMvc, sends each request as tenant
 * appId with name-value parameters or a JSON body, and parses the reply with fastjson. rowOf then
 * picks one row out of a page reply.
 */
package com.cyvedex.layout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvedex.util.SequenceUtil;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Calls the service as the caller of tenant appId (a new one for each test) and reads its answer.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ApiTest {

	@Autowired
	MockMvc mvc;

	/**
	 * JUnit makes a new instance per test, so each test gets a fresh random tenant and sees only
	 * its own rows; a test may reassign it to switch tenants.
	 */
	String appId = SequenceUtil.createUuid();

	JSONObject call(MockHttpServletRequestBuilder request, String... params) throws Exception {
		// The controllers read the tenant from this header.
		request.header("appId", appId);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// Decoded as UTF-8 so Chinese messages compare equal to the test literals.
		return JSONObject.parseObject(
				mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	JSONObject get(String path, String... params) throws Exception {
		return call(MockMvcRequestBuilders.get(path), params);
	}

	JSONObject post(String path, String... params) throws Exception {
		return call(MockMvcRequestBuilders.post(path), params);
	}

	JSONObject postJson(String path, String body) throws Exception {
		return call(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/**
	 * The row with that id in a page's answer, or null.
	 */
	static JSONObject rowOf(JSONObject page, String id) {
		JSONArray list = page.getJSONObject("data").getJSONArray("list");
		for (int i = 0; i < list.size(); i++) {
			if (id.equals(list.getJSONObject(i).getString("id"))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}
}
