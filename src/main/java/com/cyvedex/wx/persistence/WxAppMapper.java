/*
 * MyBatis mapper for wx_app rows, picked up by the application's @MapperScan through its marker
 * annotation.
 */
package com.cyvedex.wx.persistence;

import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.wx.domain.WxApp;
import com.simple.mybatis.MyBatisJpaMapper;

@MyBatisJpaMapper
public interface WxAppMapper extends CrudMapper<WxApp> {
}
