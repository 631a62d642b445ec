/*
 * Null-safe string checks: blank means null or only whitespace after trim, and two nulls count as
 * equal ignoring case.
 */
package com.cyvedex.util;

public class StringUtil {

	public static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	public static boolean isNotBlank(String value) {
		return !isBlank(value);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}
}
