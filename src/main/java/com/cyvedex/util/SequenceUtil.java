package com.cyvedex.util;

import java.util.UUID;

public class SequenceUtil {

	/**
	 * A random UUID without its dashes: 32 hexadecimal characters.
	 */
	public static String createUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
