/*
 * Serves a paged list of Category records under /api/v1.0/layCategory, backed by
 * LayCategoryService. The same service is handed to the CrudController base through getService.
 * The page endpoint builds a Page from the request, runs selectPages with it and returns that Page
 * with the result list attached.
 */
package com.cyvedex.layout.controller;

import com.simple.mybatis.Page;
import com.cyvedex.base.domain.Category;
import com.cyvedex.layout.service.LayCategoryService;
import com.cyvedex.service.CrudService;
import com.cyvedex.web.controller.CrudController;
import com.cyvedex.web.response.RestResponse;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1.0/layCategory")
public class LayCategoryController extends CrudController<Category> {

    @Autowired
    private LayCategoryService categoryService;

    @Override
    public CrudService<Category> getService() {
        return categoryService;
    }

    @ApiOperation("类型列表")
    @GetMapping("/page")
    public RestResponse page(HttpServletRequest request) {
        Page page = buildPage(request);
        List<Category> lists = categoryService.selectPages(page);
        page.setList(lists);
        return RestResponse.success(page);
    }

}
