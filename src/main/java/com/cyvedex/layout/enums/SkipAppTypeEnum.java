/*
 * Lists two app types, coded "h5" and "weapp", each with a display label. It indexes them by code
 * in static maps built at class load, so isValid and get can check or resolve a stored code. The
 * lookup is case-sensitive: get("H5") returns null and isValid("H5") is false, because the key is
 * "h5".
 */
package com.cyvedex.layout.enums;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum SkipAppTypeEnum {
	
	H5("h5", "h5"),
	
	WEAPP("weapp", "小程序"),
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
    private static final Map<String, SkipAppTypeEnum> objectMapping = new HashMap<>();
    
    
    static {
        // Both maps get the same keys here; isValid reads valueMapping and get reads
        // objectMapping.
        for (SkipAppTypeEnum item : values()) {
        	valueMapping.put(item.value(), item.description());
        	objectMapping.put(item.value(), item);
        }
    }

    private SkipAppTypeEnum(String value, String description) {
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
    public static SkipAppTypeEnum get(String value) {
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

}
