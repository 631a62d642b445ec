package com.cyvedex.web.controller;

import com.cyvedex.exception.WegoException;
import com.cyvedex.web.response.RestResponse;
import com.simple.mybatis.Page;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ExceptionHandler;

public abstract class SimpleController {

	@Autowired
	private HttpServletRequest currentRequest;

	/**
	 * The caller's tenant. Stand-in for the platform's sign-in (see README): the request header "appId".
	 */
	protected String getAppId() {
		return currentRequest.getHeader("appId");
	}

	/**
	 * The page that the request's pageNum (from 1) and pageSize ask for, 1 and 10 when absent.
	 */
	protected Page buildPage(HttpServletRequest request) {
		return new Page(intParameter(request, "pageNum", 1), intParameter(request, "pageSize", 10));
	}

	private int intParameter(HttpServletRequest request, String name, int absent) {
		String value = request.getParameter(name);
		return value == null ? absent : Integer.parseInt(value);
	}

	@ExceptionHandler(WegoException.class)
	public RestResponse handle(WegoException e) {
		return RestResponse.exception(e);
	}
}
