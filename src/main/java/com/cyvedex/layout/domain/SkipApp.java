package com.cyvedex.layout.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.simple.mybatis.annotation.Table;
import com.cyvedex.domain.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * A jump target: an h5 page or another mini program (SkipAppTypeEnum), reached by its path.
 */
@Table(name = "layout_skip_app")
@JsonInclude(Include.NON_NULL)
@Getter
@Setter
public class SkipApp extends BaseDomain {

	private static final long serialVersionUID = -4513209834542962376L;

	private String name;
	private String type;
	private String path;
	private String targetAppId;
}
