package com.cyvedex.web.util;

import com.cyvedex.util.Checker;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The signed-in caller of the current request. Stand-in for the platform's sign-in (see README):
 * the mobile caller's openId comes in the request header "openId".
 */
public class ServletContextHolder {

	public static String getOpenIdIfAbsentToThrow() {
		String openId = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest()
				.getHeader("openId");
		Checker.checkBlank(openId, "openId");
		return openId;
	}
}
