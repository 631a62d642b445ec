/*
 * CRUD endpoints for navigation bar configuration, built on CrudController, with
 * NavigationBarService as the service that getService hands to the base class. page builds a Page
 * from the request, fills it with the rows from selectPages and returns the whole page. insert and
 * update stamp the create or update time before delegating, and both respond with the entity's id.
 * delete calls updateDelete and echoes the given id.
 */
package com.cyvedex.layout.controller;

import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.NavigationBar;
import com.cyvedex.layout.service.NavigationBarService;
import com.cyvedex.service.CrudService;
import com.cyvedex.web.controller.CrudController;
import com.cyvedex.web.response.RestResponse;

import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1.0/NavigationBar")
public class NavigationBarController extends CrudController<NavigationBar> {

	@Autowired
	private NavigationBarService navigationBarService;
	
	@Override
	public CrudService<NavigationBar> getService() {
		return navigationBarService;
	}
	
	@ApiOperation("导航栏列表")
	@GetMapping("/page")
	public RestResponse page(HttpServletRequest request) {
		Page page = buildPage(request);
		List<NavigationBar> lists = navigationBarService.selectPages(page);
		page.setList(lists);
		return RestResponse.success(page);
	}
	
	@ApiOperation("添加导航栏配置")
	@PostMapping("/insert")
	@Override
	public RestResponse insert(NavigationBar navigationBar) {
		// Only createTime is set here; the response carries whatever id the entity holds after
		// service.insert returns.
		navigationBar.setCreateTime(new Date());
		navigationBarService.insert(navigationBar);
		return RestResponse.success(navigationBar.getId());
	}
	
	@ApiOperation("修改导航栏配置")
	@PostMapping("/update")
	@Override
	public RestResponse update(NavigationBar navigationBar) {
		// updateSelective is used, and updateTime is stamped here just before it.
		navigationBar.setUpdateTime(new Date());
		navigationBarService.updateSelective(navigationBar);
		return RestResponse.success(navigationBar.getId());
	}

	@ApiOperation("删除页面库")
	@PostMapping("/delete")
	public RestResponse delete(String id) {
		// The id is echoed back as given, whatever updateDelete did with it.
		navigationBarService.updateDelete(id);
		return RestResponse.success(id);
	}
}
