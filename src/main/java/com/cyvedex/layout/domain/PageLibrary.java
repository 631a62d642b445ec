/*
 * A saved page layout in layout_page_library: its title, its layout as JSON text and the category
 * it is filed under. categoryName is not a column (@Transient), yet page answers carry it, as
 * AdminLibraryTest checks.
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
@Table(name = "layout_page_library")
@Getter
@Setter
@ToString
public class PageLibrary extends BaseDomain {

	private static final long serialVersionUID = 5215297398452306437L;

	private String title;
	private String json;

	private String categoryId;
	@Transient
	private String categoryName;
}
