/*
 * CRUD endpoints for page library entries, built on CrudController, with PageLibraryService
 * supplied through getService. page builds a Page from the request, sets its list from selectPages
 * and returns it. insert stamps createTime and update stamps updateTime before delegating, and
 * each returns the entity's id. delete runs updateDelete on the service and returns the id that
 * was passed in.
 */
package com.cyvedex.layout.controller;

import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.PageLibrary;
import com.cyvedex.layout.service.PageLibraryService;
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
@RequestMapping("/api/v1.0/pageLibrary")
public class PageLibraryController extends CrudController<PageLibrary> {

	@Autowired
	private PageLibraryService pageLibraryService;
	
	@Override
	public CrudService<PageLibrary> getService() {
		return pageLibraryService;
	}
	
	@ApiOperation("页面库列表")
	@GetMapping("/page")
	public RestResponse page(HttpServletRequest request) {
		Page page = buildPage(request);
		List<PageLibrary> lists = pageLibraryService.selectPages(page);
		page.setList(lists);
		return RestResponse.success(page);
	}
	
	@ApiOperation("新增页面库")
	@PostMapping("/insert")
	@Override
	public RestResponse insert(PageLibrary pageLibrary) {
		// Only the creation time is set here; the id in the response is read from the entity after
		// insert.
		pageLibrary.setCreateTime(new Date());
		pageLibraryService.insert(pageLibrary);
		return RestResponse.success(pageLibrary.getId());
	}
	
	@ApiOperation("修改页面库")
	@PostMapping("/update")
	@Override
	public RestResponse update(PageLibrary pageLibrary) {
		// The update time is stamped before updateSelective writes the entity.
		pageLibrary.setUpdateTime(new Date());
		pageLibraryService.updateSelective(pageLibrary);
		return RestResponse.success(pageLibrary.getId());
	}
	
	@ApiOperation("删除页面库")
	@PostMapping("/delete")
	public RestResponse delete(String id) {
		pageLibraryService.updateDelete(id);
		return RestResponse.success(id);
	}
}
