package com.cyvedex.exception;

import lombok.Getter;
import lombok.Setter;

/**
 * A failure that is answered to the caller with its code and message (RestResponse.exception).
 */
@Getter
@Setter
public class WegoException extends RuntimeException {
	private static final long serialVersionUID = 3193212427218407390L;

	private int code;
	private String message;

	public WegoException() {
	}

	public WegoException(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
