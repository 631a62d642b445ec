package com.cyvedex.util;

import com.cyvedex.exception.WegoException;

import java.util.List;

/**
 * Argument checks: each throws a WegoException with the message when its check fails.
 */
public class Checker {
	public static final int CHECK_FAILED = 10001;

	/**
	 * Throws when the condition is true.
	 */
	public static void checkCondition(boolean condition, String message) {
		if (condition) {
			throw new WegoException(CHECK_FAILED, message);
		}
	}

	public static void checkBlank(String value, String name) {
		checkCondition(StringUtil.isBlank(value), name + "不能为空");
	}

	public static void checkBlankAndLength(String value, String name, int maxLength) {
		checkBlank(value, name);
		checkCondition(value.length() > maxLength, name + "长度不能超过" + maxLength);
	}

	public static boolean listIsEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
