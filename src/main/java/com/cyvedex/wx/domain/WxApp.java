package com.cyvedex.wx.domain;

import com.cyvedex.domain.BaseDomain;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.simple.mybatis.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A WeChat app bound to a tenant (appId): wxAppId is its WeChat appid, orgId its original id.
 */
@JsonInclude(Include.NON_NULL)
@Table(name = "wx_app")
@Getter
@Setter
public class WxApp extends BaseDomain {

	private static final long serialVersionUID = -1905837447413520218L;

	private String wxAppId;
	private String orgId;
	private Integer serviceType;
	private String purpose;
}
