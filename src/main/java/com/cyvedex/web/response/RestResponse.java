/*
 * Built only through the static factories, since the constructor is private: success gives code 0
 * with data, error gives code 1 with the message error, and exception gives the WegoException's
 * code and message.
 */
package com.cyvedex.web.response;

import com.cyvedex.exception.WegoException;

import lombok.Getter;

/**
 * The body of every answer: code 0 for success, the data and a message.
 */
@Getter
public class RestResponse {
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	private final int code;
	private final String message;
	private final Object data;

	private RestResponse(int code, String message, Object data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public static RestResponse success(Object data) {
		return success(data, "success");
	}

	public static RestResponse success(Object data, String message) {
		return new RestResponse(SUCCESS, message, data);
	}

	public static RestResponse error(Object data) {
		return new RestResponse(ERROR, "error", data);
	}

	/**
	 * A Checker failure thus answers code 10001 with its message and no data, e.g. 小程序未配置.
	 */
	public static RestResponse exception(WegoException e) {
		return new RestResponse(e.getCode(), e.getMessage(), null);
	}
}
