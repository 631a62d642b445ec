/*
 * Lists the states of a layout app's audit and release, each keyed by an uppercase code equal to
 * its constant name plus a Chinese label. It builds the same load-time code maps as the other
 * status enums, so isValid and get are case-sensitive exact lookups. It also maps WeChat
 * mini-program audit event names onto three of these states.
 */
package com.cyvedex.layout.enums;

import com.cyvedex.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum LayoutAppStatusEnum {
	
	AUDIT_SUCCESS("AUDIT_SUCCESS", "审核通过"),
	
	AUDIT_FAIL("AUDIT_FAIL", "审核不通过"),
	
	AUDIT_GOING("AUDIT_GOING", "审核中"),
	
	AUDIT_UNDO("AUDIT_UNDO", "撤销审核"),
	
	AUDIT_DELAY("AUDIT_DELAY", "审核延后"),
	
	
	AUDIT_RELEASE("AUDIT_RELEASE", "正式发布"),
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
    private static final Map<String, LayoutAppStatusEnum> objectMapping = new HashMap<>();
    
    
    static {
        // valueMapping serves isValid and objectMapping serves get; both use the same code strings
        // as keys.
        for (LayoutAppStatusEnum item : values()) {
        	valueMapping.put(item.value(), item.description());
        	objectMapping.put(item.value(), item);
        }
    }

    private LayoutAppStatusEnum(String value, String description) {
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
    public static LayoutAppStatusEnum get(String value) {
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
     * 将微信审核事件转换为对应状态，无法识别时返回null
     */
    public static LayoutAppStatusEnum weChatEventTranslation(String eventType) {
    	// Only three event names are recognised, so AUDIT_GOING, AUDIT_UNDO and AUDIT_RELEASE are
    	// never produced here. Any other event type yields null, which callers must check before
    	// using the result.
    	if (StringUtil.equalsIgnoreCase("weapp_audit_success", eventType)) {
    		return LayoutAppStatusEnum.AUDIT_SUCCESS;
    	} else if (StringUtil.equalsIgnoreCase("weapp_audit_fail", eventType)) {
    		return LayoutAppStatusEnum.AUDIT_FAIL;
    	} else if (StringUtil.equalsIgnoreCase("weapp_audit_delay", eventType)) {
    		return LayoutAppStatusEnum.AUDIT_DELAY;
    	} else {
    		return null;
    	}
    }

}
