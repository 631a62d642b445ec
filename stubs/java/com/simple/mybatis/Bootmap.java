// Stand-in for the MyBatis-JPA helper that no registry serves (see README): a map of named values.
package com.simple.mybatis;

import java.util.LinkedHashMap;

public class Bootmap extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
