/*
 * Exposes REST endpoints under /api/v1.0/assemblyLibrary to list, read, create, update, change the
 * status of and delete component library records, delegating each to AssemblyLibraryService. It
 * extends CrudController and supplies that service through getService. It overrides insert and
 * update so the server stamps the timestamps before persisting. The page endpoint reuses the Page
 * built from the request to carry the query results back.
 */
package com.cyvedex.layout.controller;

import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.AssemblyLibrary;
import com.cyvedex.layout.service.AssemblyLibraryService;
import com.cyvedex.service.CrudService;
import com.cyvedex.util.Checker;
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
@RequestMapping("/api/v1.0/assemblyLibrary")
public class AssemblyLibraryController extends CrudController<AssemblyLibrary> {

    @Autowired
    private AssemblyLibraryService assemblyLibraryService;

    /**
     * Supplies the service that the CrudController base class asks for through this override.
     */
    @Override
    public CrudService<AssemblyLibrary> getService() {
        return assemblyLibraryService;
    }

    @ApiOperation("组件库列表")
    @GetMapping("/page")
    public RestResponse page(HttpServletRequest request) {
        // The same Page object drives the query and then carries the result list back in the
        // response.
        Page page = buildPage(request);
        List<AssemblyLibrary> lists = assemblyLibraryService.selectPages(page);
        page.setList(lists);
        return RestResponse.success(page);
    }

    @ApiOperation("组件库详情")
    @GetMapping("/get")
    public RestResponse get(String id) {
        AssemblyLibrary assemblyLibrary = assemblyLibraryService.selectById(id);
        return RestResponse.success(assemblyLibrary);
    }

    @Override
    @ApiOperation("新增组件库")
    @PostMapping("/insert")
    public RestResponse insert(AssemblyLibrary assemblyLibrary) {
        // The create time is set on the server and replaces any value bound from the request; the
        // response carries whatever id the entity holds after insert.
        assemblyLibrary.setCreateTime(new Date());
        assemblyLibraryService.insert(assemblyLibrary);
        return RestResponse.success(assemblyLibrary.getId());
    }

    @Override
    @ApiOperation("修改组件库")
    @PostMapping("/update")
    public RestResponse update(AssemblyLibrary assemblyLibrary) {
        // Only the update time is stamped; createTime stays as bound from the request.
        assemblyLibrary.setUpdateTime(new Date());
        assemblyLibraryService.updateSelective(assemblyLibrary);
        return RestResponse.success(assemblyLibrary.getId());
    }

    @ApiOperation("上下架")
    @PostMapping("/changeStatus")
    public RestResponse changeStatus(String id, Integer status) {
        // The record is loaded first so that its current status can be compared with the requested
        // one before changeStatus runs.
        AssemblyLibrary assemblyLibrary = assemblyLibraryService.selectById(id);
        Checker.checkCondition(assemblyLibrary.getStatus() == status, "已是该状态");
        assemblyLibraryService.changeStatus(id,status);
        return RestResponse.success(id);
    }

    @ApiOperation("删除组件库")
    @PostMapping("/delete")
    public RestResponse delete(String id) {
        // Deletion goes through updateDelete, and the id is echoed back as the response body.
        assemblyLibraryService.updateDelete(id);
        return RestResponse.success(id);
    }



}
