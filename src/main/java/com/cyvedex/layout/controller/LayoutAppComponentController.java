/*
 * Returns the stored component layout for one page of a layout app, found through
 * LayoutAppComponentService by app id and page file id (the template file name saved at submit).
 */
package com.cyvedex.layout.controller;

import com.cyvedex.exception.WegoException;
import com.cyvedex.layout.domain.LayoutAppComponent;
import com.cyvedex.layout.service.LayoutAppComponentService;
import com.cyvedex.util.Checker;
import com.cyvedex.web.controller.SimpleController;
import com.cyvedex.web.response.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LayoutAppComponentController extends SimpleController {
    
    @Autowired
    private LayoutAppComponentService layoutAppComponentService;
    
    @GetMapping("/api/v1.0/layout-app-component/get")
    public RestResponse get(String layoutAppId, String fileId) {
        // Both ids are checked for blank and for length (at most 32 and 64 characters) before the
        // lookup. A WegoException raised during the checks or the lookup becomes an error response
        // instead of propagating.
        try {
            Checker.checkBlankAndLength(layoutAppId, "页面应用id", 32);
            Checker.checkBlankAndLength(fileId, "页面id", 64);
            LayoutAppComponent appComponent = layoutAppComponentService.selectByFileId(layoutAppId, fileId);
            
            return RestResponse.success(appComponent);
        } catch(WegoException e) {
            return RestResponse.exception(e);
        }
    }

}
