/*
 * Entity mapped to the layout_app_status table. The admin controller writes it through
 * saveOrUpdate and reads it by org and code, and the mobile controller sets openId on existing
 * rows.
 */
package com.cyvedex.layout.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.simple.mybatis.annotation.Table;
import com.simple.mybatis.annotation.Transient;
import com.cyvedex.domain.BaseDomain;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Table(name = "layout_app_status")
@JsonInclude(Include.NON_NULL)
@Getter
@Setter
public class LayoutAppStatus extends BaseDomain {

	private static final long serialVersionUID = 2723632083262383697L;
	
  private String code;
  private String userVersion;
  private String userDesc;
  private String path;
  private String status;
  private String reason;
  private String screenShot;
  private Date succTime;
  private Date failTime;
  private Date delayTime;
  private String openId;
  private String content;
  /**
   * The admin insert path copies wxAppId and orgId from the resolved WxApp rather than the request
   * body.
   */
  private String wxAppId;
  private String orgId;
  /**
   * purpose is transient. On admin insert it only selects the WxApp whose ids are stored.
   */
  @Transient
  private String purpose;
}
