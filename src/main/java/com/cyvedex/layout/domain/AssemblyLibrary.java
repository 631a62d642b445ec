/*
 * Entity mapped to the layout_assembly table, extending BaseDomain. Jackson leaves null fields out
 * of the JSON.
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
@Table(name = "layout_assembly")
@Getter
@Setter
@ToString
public class AssemblyLibrary extends BaseDomain {

	private static final long serialVersionUID = -104799413035863520L;

	private String title;
	private String iconUrl;
	private String name;
	private String info;
	private Integer status;
	
	private String categoryId;
	@Transient
	private String categoryName;
}
