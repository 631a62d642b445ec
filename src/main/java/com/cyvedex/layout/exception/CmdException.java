/*
 * An exception with the fixed code 10011; a message that StringUtil.isBlank reports as blank is
 * stored as an empty string.
 */
package com.cyvedex.layout.exception;

import com.cyvedex.exception.WegoException;
import com.cyvedex.util.StringUtil;

public class CmdException extends WegoException {
	private static final long serialVersionUID = -773441153842976139L;

	public CmdException(String msg) {
		this.setCode(10011);
		if(StringUtil.isBlank(msg)) {
			msg = "";
		}
		this.setMessage(msg);
	}
}
