// Stand-in for the MyBatis-JPA helper that no registry serves (see README): the conditions, values
// to set, order and columns of one statement, named by entity property. CrudSqlProvider turns
// them into SQL with every value bound as a parameter; MyBatis reads the fields directly.
package com.simple.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JpaCriteria {
	private final Map<String, Object> where = new LinkedHashMap<>();
	private final Map<String, Object> sets = new LinkedHashMap<>();
	private final List<String> orders = new ArrayList<>();
	private String columns;

	public static JpaCriteria builder() {
		return new JpaCriteria();
	}

	public JpaCriteria eq(String property, Object value) {
		where.put(property, value);
		return this;
	}

	public JpaCriteria set(String property, Object value) {
		sets.put(property, value);
		return this;
	}

	/**
	 * A property, optionally followed by asc or desc, such as "createTime desc".
	 */
	public JpaCriteria orderBy(String order) {
		orders.add(order);
		return this;
	}

	/**
	 * The properties to read, separated by commas; all columns when never called.
	 */
	public JpaCriteria select(String properties) {
		columns = properties;
		return this;
	}

	String whereSql() {
		return where.isEmpty() ? "" : " WHERE " + CrudSqlProvider.assignments(where.keySet(), "where", " AND ");
	}

	String setSql() {
		return CrudSqlProvider.assignments(sets.keySet(), "sets", ", ");
	}

	String orderSql() {
		List<String> columnOrders = new ArrayList<>();
		for (String order : orders) {
			String[] parts = order.trim().split("\\s+");
			String direction = parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? " DESC" : " ASC";
			columnOrders.add(CrudSqlProvider.column(parts[0]) + direction);
		}
		return columnOrders.isEmpty() ? "" : " ORDER BY " + String.join(", ", columnOrders);
	}

	String columnSql(String allColumns) {
		return columns == null ? allColumns : CrudSqlProvider.columns(Arrays.asList(columns.trim().split("\\s*,\\s*")));
	}
}
