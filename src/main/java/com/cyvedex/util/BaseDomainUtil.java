package com.cyvedex.util;

import com.cyvedex.domain.BaseDomain;

import java.util.Date;

public class BaseDomainUtil {

	/**
	 * Gives a new row its id, the tenant's appId, both times and isDeleted false.
	 */
	public static void initBaseDomain(BaseDomain domain, String appId) {
		Date now = new Date();
		domain.setId(SequenceUtil.createUuid());
		domain.setAppId(appId);
		domain.setCreateTime(now);
		domain.setUpdateTime(now);
		domain.setIsDeleted(false);
	}
}
