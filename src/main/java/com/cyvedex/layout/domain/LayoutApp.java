/*
 * Entity mapped to the layout_app table, extending BaseDomain, with every field a String. Jackson
 * omits null fields when serializing.
 */
package com.cyvedex.layout.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.simple.mybatis.annotation.Table;
import com.cyvedex.domain.BaseDomain;

import lombok.Getter;
import lombok.Setter;

@Table(name = "layout_app")
@JsonInclude(Include.NON_NULL)
@Getter
@Setter
public class LayoutApp extends BaseDomain {

	private static final long serialVersionUID = -2829874616035925350L;
	
	private String module;
	private String version;
	/**
	 * json and extJson are plain String fields, so any JSON content is stored and returned as
	 * text.
	 */
	private String json;
	private String extJson;
	private String userId;
	private String downloadUrl;
	private String buildStatus;
	private String status;
	private String userVersion;
	private String userDesc;
	private String path;
	private String auditMsg;
}
