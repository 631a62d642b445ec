/*
 * Admin CRUD endpoints for skip app entries on top of CrudController. saveOrUpdate rejects any
 * type that SkipAppTypeEnum does not accept, then updates when an id is present and inserts
 * otherwise, returning the row count from the service. delete returns the result of updateDelete.
 * page fills a request-built Page from selectPage.
 */
package com.cyvedex.layout.controller;

import com.simple.mybatis.Page;
import com.cyvedex.layout.domain.SkipApp;
import com.cyvedex.layout.enums.SkipAppTypeEnum;
import com.cyvedex.layout.service.SkipAppService;
import com.cyvedex.service.CrudService;
import com.cyvedex.util.Checker;
import com.cyvedex.util.StringUtil;
import com.cyvedex.web.controller.CrudController;
import com.cyvedex.web.response.RestResponse;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admin/v1/skipApp")
public class SkipAppController extends CrudController<SkipApp> {

  @Autowired
  private SkipAppService skipAppService;

  @Override
  public CrudService<SkipApp> getService() {
    return skipAppService;
  }
  
  @PostMapping("/saveOrUpdate")
  public RestResponse saveOrUpdate(@RequestBody SkipApp skipApp) {
    int row;
    // The type check runs before either write, so neither update nor insert is reached with an
    // invalid type.
    Checker.checkCondition(!SkipAppTypeEnum.isValid(skipApp.getType()), "参数不正确");

    // A non-blank id selects updateSelective; a blank or null id selects insert. The integer
    // either call returns becomes the response body.
    if (StringUtil.isNotBlank(skipApp.getId())) {
      row = skipAppService.updateSelective(skipApp);
    } else {
      row = skipAppService.insert(skipApp);
    }
    return RestResponse.success(row);
  }
  
  @PostMapping("/delete")
  public RestResponse delete(String id) {
    return RestResponse.success(skipAppService.updateDelete(id));
  }
  
  @GetMapping("/page")
  public RestResponse page(HttpServletRequest request) {
    Page page = buildPage(request);
    // This controller calls selectPage, not the selectPages used by the other layout controllers.
    List<SkipApp> skipApps = skipAppService.selectPage(page);
    page.setList(skipApps);
    return RestResponse.success(page);
  }
}
