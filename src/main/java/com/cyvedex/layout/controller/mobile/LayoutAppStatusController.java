/*
 * Mobile endpoint that attaches the current request's openId to an existing layout app status
 * record. saveOpenId loads the record by id and fails when it is missing. It then sets openId from
 * ServletContextHolder and returns the result of the selective update.
 */
package com.cyvedex.layout.controller.mobile;

import com.cyvedex.layout.domain.LayoutAppStatus;
import com.cyvedex.layout.service.LayoutAppStatusService;
import com.cyvedex.service.CrudService;
import com.cyvedex.util.Checker;
import com.cyvedex.web.controller.CrudController;
import com.cyvedex.web.response.RestResponse;
import com.cyvedex.web.util.ServletContextHolder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/layout-app-status")
public class LayoutAppStatusController extends CrudController<LayoutAppStatus> {

  @Autowired
  private LayoutAppStatusService layoutAppStatusService;

  /**
   * Supplies the service that the CrudController base class operates on.
   */
  public CrudService<LayoutAppStatus> getService() {
    return layoutAppStatusService;
  }

  @PostMapping("/saveOpenId")
  public RestResponse saveOpenId(String id) {
    LayoutAppStatus layoutAppStatus = layoutAppStatusService.selectById(id);
    Checker.checkCondition(layoutAppStatus == null, "记录不存在");
    // getOpenIdIfAbsentToThrow is called only after the record is found, so a missing record is
    // reported before a missing openId.
    layoutAppStatus.setOpenId(ServletContextHolder.getOpenIdIfAbsentToThrow());
    return RestResponse.success(layoutAppStatusService.updateSelective(layoutAppStatus));
  }

}
