package com.cyvedex.wx.enums;

/**
 * The kinds of WeChat app, stored as WxApp.serviceType; 2 is the mini program (小程序).
 */
public enum ServiceTypeEnum {

	PROGRAM(2),
	;

	private int id;

	private ServiceTypeEnum(int id) {
		this.id = id;
	}

	public int id() {
		return id;
	}
}
