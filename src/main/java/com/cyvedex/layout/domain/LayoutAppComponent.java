/*
 * Entity mapped to the layout_app_component table, extending BaseDomain, with null fields omitted
 * from JSON.
 */
package com.cyvedex.layout.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.simple.mybatis.annotation.Table;
import com.cyvedex.domain.BaseDomain;

import lombok.Getter;
import lombok.Setter;

@Table(name = "layout_app_component")
@JsonInclude(Include.NON_NULL)
@Getter
@Setter
public class LayoutAppComponent extends BaseDomain {

	private static final long serialVersionUID = -2829874616035925350L;
	
	private String layoutAppId;
	private String fileId;
	private String json;
	private String userId;
	/**
	 * sortNumber is an Integer, so it can be null.
	 */
	private Integer sortNumber;
}
