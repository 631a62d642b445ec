/*
 * A category row of the table category: a name beyond the common columns, which library rows point
 * to by categoryId. Null properties stay out of its JSON.
 */
package com.cyvedex.base.domain;

import com.cyvedex.domain.BaseDomain;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.simple.mybatis.annotation.Table;

import lombok.Getter;
import lombok.Setter;

@JsonInclude(Include.NON_NULL)
@Table(name = "category")
@Getter
@Setter
public class Category extends BaseDomain {

	private static final long serialVersionUID = 4466474734914470367L;

	private String name;
}
