/*
 * Entity mapped to the layout_navigation_bar table, extending BaseDomain, with null fields omitted
 * from JSON.
 */
package com.cyvedex.layout.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.simple.mybatis.annotation.Table;
import com.simple.mybatis.annotation.Transient;
import com.cyvedex.domain.BaseDomain;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonInclude(Include.NON_NULL)
@Table(name = "layout_navigation_bar")
@Getter
@Setter
@ToString
public class NavigationBar extends BaseDomain {

	private static final long serialVersionUID = -2028957419387714885L;
	
	private String text;
	private String iconPath;
	private String selectedIconPath;
	private String pagePath;
	
	private String categoryId;
	/**
	 * The flags are Boolean objects, so each can be null as well as true or false.
	 */
	private Boolean isSystem;
	private String navigationBarTitleText;
	private String info;
	/**
	 * sortNum is held as a String, not a number.
	 */
	private String sortNum;
	private String pageImg;
	private Boolean isShow;
	
	private Boolean isTabBar;
	
	@Transient
	private String categoryName;
	
}
