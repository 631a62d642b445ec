// Stand-in for the MyBatis-JPA helper that no registry serves (see README): builds the SQL of the
// CrudMapper methods from the mapper's entity, its @Table and its fields without @Transient,
// property names such as isDeleted becoming the columns such as is_deleted. Every value is bound
// as a parameter; MyBatis runs the statements.
package com.simple.mybatis;

import com.simple.mybatis.annotation.Table;
import com.simple.mybatis.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.builder.annotation.ProviderContext;
import org.apache.ibatis.builder.annotation.ProviderMethodResolver;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

public class CrudSqlProvider implements ProviderMethodResolver {

	public static String selectById(ProviderContext context) {
		return "SELECT * FROM " + table(context) + " WHERE id = #{id}";
	}

	public static String select(JpaCriteria criteria, ProviderContext context) {
		return selectList(criteria, context);
	}

	public static String selectList(JpaCriteria criteria, ProviderContext context) {
		return "SELECT " + criteria.columnSql("*") + " FROM " + table(context) + criteria.whereSql()
				+ criteria.orderSql();
	}

	public static String selectPage(Page page, ProviderContext context) {
		return selectList(page, context) + " LIMIT #{offset}, #{pageSize}";
	}

	/**
	 * Writes the properties that are set, so that a column left out takes its default.
	 */
	public static String insert(Object entity, ProviderContext context) {
		List<String> properties = propertiesSet(entity, context);
		List<String> values = new ArrayList<>();
		for (String property : properties) {
			values.add("#{" + property + "}");
		}
		return "INSERT INTO " + table(context) + " (" + columns(properties) + ") VALUES ("
				+ String.join(", ", values) + ")";
	}

	public static String insertBatch(Map<String, Object> parameters, ProviderContext context) {
		List<String> properties = properties(context);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < ((Collection<?>) parameters.get("list")).size(); i++) {
			List<String> values = new ArrayList<>();
			for (String property : properties) {
				values.add("#{list[" + i + "]." + property + "}");
			}
			rows.add("(" + String.join(", ", values) + ")");
		}
		return "INSERT INTO " + table(context) + " (" + columns(properties) + ") VALUES "
				+ String.join(", ", rows);
	}

	/**
	 * Sets the properties that are not null, matched by id.
	 */
	public static String updateSelective(Object entity, ProviderContext context) {
		List<String> properties = propertiesSet(entity, context);
		properties.remove("id");
		return "UPDATE " + table(context) + " SET " + assignments(properties, null, ", ") + " WHERE id = #{id}";
	}

	public static String updateByCriteria(JpaCriteria criteria, ProviderContext context) {
		return "UPDATE " + table(context) + " SET " + criteria.setSql() + criteria.whereSql();
	}

	public static String delete(JpaCriteria criteria, ProviderContext context) {
		return "DELETE FROM " + table(context) + criteria.whereSql();
	}

	public static String updateDelete(ProviderContext context) {
		return "UPDATE " + table(context) + " SET is_deleted = 1, update_time = NOW() WHERE id = #{id}";
	}

	/**
	 * "column = #{prefix.property}" for each property, joined; the prefix names the map that
	 * holds the values, or none when they are the parameter's own properties.
	 */
	static String assignments(Collection<String> properties, String prefix, String separator) {
		List<String> assignments = new ArrayList<>();
		for (String property : properties) {
			String value = prefix == null ? property : prefix + "." + property;
			assignments.add(column(property) + " = #{" + value + "}");
		}
		return String.join(separator, assignments);
	}

	static String column(String property) {
		return property.replaceAll("([A-Z])", "_$1").toLowerCase();
	}

	static String columns(List<String> properties) {
		List<String> columns = new ArrayList<>();
		for (String property : properties) {
			columns.add(column(property));
		}
		return String.join(", ", columns);
	}

	private static Class<?> entity(ProviderContext context) {
		for (Type type : context.getMapperType().getGenericInterfaces()) {
			if (type instanceof ParameterizedType) {
				return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
			}
		}
		throw new IllegalStateException(context.getMapperType() + " names no entity");
	}

	private static String table(ProviderContext context) {
		return entity(context).getAnnotation(Table.class).name();
	}

	private static List<String> properties(ProviderContext context) {
		List<String> properties = new ArrayList<>();
		for (Class<?> type = entity(context); type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Transient.class)) {
					properties.add(field.getName());
				}
			}
		}
		return properties;
	}

	private static List<String> propertiesSet(Object entity, ProviderContext context) {
		MetaObject values = SystemMetaObject.forObject(entity);
		List<String> properties = new ArrayList<>();
		for (String property : properties(context)) {
			if (values.getValue(property) != null) {
				properties.add(property);
			}
		}
		return properties;
	}
}
