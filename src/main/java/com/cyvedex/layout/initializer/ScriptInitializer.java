/*
 * Hooks into Spring bean initialization; afterPropertiesSet runs once the properties are set and
 * performs no work.
 */
package com.cyvedex.layout.initializer;

import org.springframework.beans.factory.InitializingBean;

public class ScriptInitializer implements InitializingBean {

	@Override
	public void afterPropertiesSet() throws Exception {
	}

}
