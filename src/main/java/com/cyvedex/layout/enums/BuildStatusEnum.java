/*
 * Defines the three build states, each pairing a lowercase code with a Chinese display label. The
 * constants are indexed by code in two static maps filled once when the class loads. isValid
 * checks a code against the label map, and get returns the constant for a code or null for an
 * unknown one. Both lookups are case-sensitive, so "FINISH" is not valid but "finish" is.
 */
package com.cyvedex.layout.enums;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum BuildStatusEnum {
	
	FINISH("finish", "成功"),
	
	BUILDING("building", "编译中"),
	
	FAIL("fail", "失败"),
	;
	
	
	private String value;

	
	private String description;

    
    /**
     * 枚举文本值映射
     */
    private static final Map<String, String> valueMapping = new ConcurrentHashMap<>();

    /**
     * 枚举对象映射
     */
    private static final Map<String, BuildStatusEnum> objectMapping = new HashMap<>();
    
    
    static {
        // This runs after every constant is constructed, so value() and description() are already
        // set. If two constants shared a code, the later one would replace the earlier one in both
        // maps.
        for (BuildStatusEnum item : values()) {
        	valueMapping.put(item.value(), item.description());
        	objectMapping.put(item.value(), item);
        }
    }

    private BuildStatusEnum(String value, String description) {
        this.value = value;
        this.description = description;
    }
    

    /**
     * 获取当前枚举的值
     *
     * @return 当前枚举的值
     */
    public String value() {
        return value;
    }

    /**
     * 判断value是否是合格的枚举值
     *
     * @param value 值
     * @return 是否
     */
    public static boolean isValid(String value) {
        return valueMapping.containsKey(value);
    }

    /**
     * 注意，如果没有对应的枚举，则返回为null
     *
     * @param value 值value
     * @return 枚举对象
     */
    public static BuildStatusEnum get(String value) {
        return objectMapping.get(value);
    }

    /**
     * 获取当前枚举的描述
     *
     * @return 当前枚举的描述
     */
    public String description() {
        return description;
    }

	/**
     * 测试
     *
     * @param args
     */
    public static void main(String[] args) {
        for (BuildStatusEnum e : values()) {
            System.out.print(e.value + "=" + e.description + "，");
        }
    }

}
