package com.cyvedex.util;

public class Shift {

	/**
	 * Throws a WegoException with the message when the condition is true.
	 */
	public static void throwsIfInvalid(boolean invalid, String message) {
		Checker.checkCondition(invalid, message);
	}
}
