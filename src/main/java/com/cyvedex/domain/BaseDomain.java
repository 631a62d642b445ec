/*
 * The row id, owning tenant, times and soft-delete flag shared by every entity; BaseDomainUtil
 * fills them for a new row, and WxAppService filters on isDeleted.
 */
package com.cyvedex.domain;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * The columns that every table has.
 */
@Getter
@Setter
public class BaseDomain implements Serializable {
	private static final long serialVersionUID = -6036473525553245398L;

	private String id;
	private String appId;
	private Date createTime;
	private Date updateTime;
	private Boolean isDeleted;
}
