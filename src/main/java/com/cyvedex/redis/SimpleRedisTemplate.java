/*
 * Thin pass-through to Spring's StringRedisTemplate for string values by key; setString writes
 * with no expiry, and getString answers null for a missing key.
 */
package com.cyvedex.redis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * String values in Redis by key.
 */
@Component
public class SimpleRedisTemplate {

	@Autowired
	private StringRedisTemplate redisTemplate;

	public void setString(String key, String value) {
		redisTemplate.opsForValue().set(key, value);
	}

	public String getString(String key) {
		return redisTemplate.opsForValue().get(key);
	}

	public void delete(String key) {
		redisTemplate.delete(key);
	}
}
