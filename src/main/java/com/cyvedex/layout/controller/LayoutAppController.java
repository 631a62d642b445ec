/*
 * Saves and builds layout apps. createApp2 checks a JSON page description and turns each template
 * into a LayoutAppComponent row. It then clears the generated page directories, upserts the
 * LayoutApp with BUILDING status, removes the old result file and starts RunBuildTask
 * asynchronously. queryBuildResult polls that per-app result file: a missing file means still
 * building, and otherwise the file is judged as success or failure and stored via
 * updateBuildStatus. createApp3 does the same record upsert without touching files or starting a
 * build, and the other endpoints list, read, update, delete and audit records or clear the
 * building user.
 */
package com.cyvedex.layout.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.simple.mybatis.Bootmap;
import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.cyvedex.exception.WegoException;
import com.cyvedex.layout.config.ProjectFileConfig;
import com.cyvedex.layout.domain.LayoutApp;
import com.cyvedex.layout.domain.LayoutAppComponent;
import com.cyvedex.layout.enums.BuildStatusEnum;
import com.cyvedex.layout.next.FileUtil;
import com.cyvedex.layout.service.LayoutAppComponentService;
import com.cyvedex.layout.service.LayoutAppService;
import com.cyvedex.layout.task.RunBuildTask;
import com.cyvedex.layout.util.BuildUtil;
import com.cyvedex.util.BaseDomainUtil;
import com.cyvedex.util.Checker;
import com.cyvedex.util.StringUtil;
import com.cyvedex.web.controller.SimpleController;
import com.cyvedex.web.response.RestResponse;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LayoutAppController extends SimpleController {
    
    @Autowired
    private LayoutAppService layoutAppService;
    
    @Autowired
    private LayoutAppComponentService layoutAppComponentService;
    
    @Autowired
    private ProjectFileConfig projectFileConfig;
    
    @Autowired
    private RunBuildTask runBuildTask;
    
    private Logger logger = LoggerFactory.getLogger(LayoutAppController.class);
    
    /**
     * The id becomes the LayoutApp key, the parent id of every component row and the suffix of the
     * build result file.
     */
    @PostMapping("/api/v1.1/layout-app/insert")
    public RestResponse createApp2(
        @RequestParam(required = false, name = "json") String jsonString,
        String projectName, 
        String projectApi, 
        String wechatAppId, 
        String cosHost, 
        String id,
        String homePath) {
        try {
            // A non-blank building user means a build is in progress, so the request is refused
            // with a busy message; the clean endpoint clears this value.
            String operatingUser = layoutAppService.getNpmBuildingUser();
            Checker.checkCondition(StringUtil.isNotBlank(operatingUser), "系统正忙，请稍后再试");
            Checker.checkBlank(jsonString, "页面内容");
            // Length limits are id 32, projectName 64, projectApi 256, wechatAppId 64 and cosHost
            // 256; homePath is only checked for blank.
            Checker.checkBlankAndLength(id, "id", 32);
            Checker.checkBlankAndLength(projectName, "项目名", 64);
            Checker.checkBlankAndLength(projectApi, "项目api", 256);
            Checker.checkBlankAndLength(wechatAppId, "appid", 64);
            Checker.checkBlankAndLength(cosHost, "存储服务器主机", 256);
            Checker.checkBlank(homePath, "首页路径");
            String window = null;
            String tabBar = null;
            String pages = null;
            String theme = null;
            
            JSONArray templates = null; 
            JSONArray images = null;
            // The JSON needs app.window, app.tabbar and app.pages, plus top-level templates,
            // images and theme. If app, window, tabbar or pages is missing, toString on null
            // throws and the catch reports a parse failure. A missing templates key leaves
            // templates null, which the check after this block rejects.
            try {
                JSONObject json = JSONObject.parseObject(jsonString);
                JSONObject appJson = json.getJSONObject("app");
                JSONObject windowJson = appJson.getJSONObject("window");
                window = windowJson.toString();
                JSONObject tabBarJson = appJson.getJSONObject("tabbar");
                tabBar = tabBarJson.toString();
                JSONArray pagesJson = appJson.getJSONArray("pages");
                pages = pagesJson.toString();
                
                templates = json.getJSONArray("templates");   
                images = json.getJSONArray("images");  
                theme = json.getString("theme");
            } catch(Exception e) {
                e.printStackTrace();
                Checker.checkCondition(true, "页面内容解析失败");
            }
            Checker.checkCondition(templates == null, "页面内容解析失败");
            
            // This caller id is stored as userId on the app and on every component.
            String appId = getAppId();
            List<LayoutAppComponent> appComponents = new ArrayList<>(templates.size());
            // 元素组件相关信息
            for(int i=0;i<templates.size();i++) {
                JSONObject template = templates.getJSONObject(i);
                
                String indexJsDirName = template.getString("file");
                // Each file name must resolve strictly inside the index.js directory: "../x"
                // escapes it and an empty name resolves to the directory itself, so both are
                // rejected before any file is written.
                Checker.checkCondition(!isInsideIndexJsDir(projectFileConfig.getIndexJsDir() + "/" + indexJsDirName), "页面路径不合法");
                LayoutAppComponent appComponent = new LayoutAppComponent();
                
                BaseDomainUtil.initBaseDomain(appComponent, appId);
                
                appComponent.setJson(template.getJSONArray("components").toString());
                appComponent.setLayoutAppId(id);
                // Sort numbers are 1-based and follow the order of templates in the request.
                appComponent.setSortNumber(i+1);
                appComponent.setUserId(appId);
                appComponent.setFileId(indexJsDirName);
                
                appComponents.add(appComponent);
            }
            
            // 删除所有的indexjs和indexjs目录
            String firstIndexDirName = null;
            // Deletion runs in a second pass, after every template has been converted, so a
            // malformed template fails before any directory is removed; the path check is repeated
            // for each delete.
            String indexJsDir = projectFileConfig.getIndexJsDir();
            for(int i=0;i<templates.size();i++) {
                JSONObject template = templates.getJSONObject(i);
                String indexJsDirName = template.getString("file");
                
                // The first template's file name names the download zip and is returned to the
                // caller; with no templates it stays null.
                if(i == 0) {
                    firstIndexDirName = indexJsDirName;
                }
                String indexJsDirPath = indexJsDir + "/" + indexJsDirName;
                Checker.checkCondition(!isInsideIndexJsDir(indexJsDirPath), "页面路径不合法");
                
                FileUtil.deleteIndexJsAndDir(indexJsDirPath);
            }
            
            // Upsert. A new id creates the record. An existing one gets the new json, module and a
            // fresh createTime, and its old component rows are deleted so the batch insert below
            // replaces them instead of adding to them.
            LayoutApp layoutApp = layoutAppService.selectById(id);
            // 程序页面数据
            if(layoutApp == null) {
                layoutApp = new LayoutApp();
                BaseDomainUtil.initBaseDomain(layoutApp, appId);
                layoutApp.setId(id);
                layoutApp.setBuildStatus(BuildStatusEnum.BUILDING.value());
                layoutApp.setJson(jsonString);
                layoutApp.setModule(projectName);
                layoutApp.setVersion("1.0.0");
                layoutApp.setUserId(appId);
                layoutApp.setDownloadUrl("http://storage.example/test/" + firstIndexDirName + ".zip");
                
                layoutAppService.insert(layoutApp);
            } else {
                layoutApp.setJson(jsonString);
                layoutApp.setBuildStatus(BuildStatusEnum.BUILDING.value());
                layoutApp.setModule(projectName);
                layoutApp.setVersion("1.0.0");
                layoutApp.setCreateTime(new Date());
                layoutApp.setDownloadUrl("http://storage.example/test/" + firstIndexDirName + ".zip");
                
                layoutAppService.updateSelective(layoutApp);
                layoutAppComponentService.delete(JpaCriteria.builder().eq("layoutAppId", id));
            }
            layoutAppComponentService.insertBatch(appComponents);
            
            //删除之前的编译结果
            try {
                // The old result file must go before the build starts, because queryBuildResult
                // reports building only while this file is absent; failures here are ignored.
                String buildResultOutputLocation = projectFileConfig.getBuildResultOutputLocation(id);
                
                File buildResultFile = new File(buildResultOutputLocation);
                if(buildResultFile.exists()) {
                    buildResultFile.delete();
                }
            } catch(Exception e) {
                // ignore
            }
            
            //异步执行编译命令
            runBuildTask.runBuildAsync(id, projectName, wechatAppId, projectApi, homePath, cosHost, theme, templates, images, pages, window, tabBar, appId);
            
            logger.error("飞轮魔盒提交成功，id：{}", id);
            // Returns as soon as the build is queued; the outcome has to be polled from
            // query-build-result.
            return RestResponse.success(firstIndexDirName, "提交成功");
        } catch(WegoException e) {
            e.printStackTrace();
            return RestResponse.exception(e);
        }
    }
    
    @GetMapping("/api/v1.1/layout-app/query-build-result")
    public RestResponse queryBuildResult(String id) {
        // The id selects the result file, so it must be the one used at submit.
        Checker.checkBlankAndLength(id, "id", 32);
        
        String buildResultOutputLocation = projectFileConfig.getBuildResultOutputLocation(id);
        File buildResultFile = new File(buildResultOutputLocation);
        
        Bootmap bootmap = new Bootmap();
        bootmap.put("message", "正在编译中....");
        bootmap.put("status", "building");
        if(!buildResultFile.exists()) {
            return RestResponse.success(bootmap);
        }
        
        // The status starts as FAIL and becomes FINISH only when buildResultHasError finds no
        // error; each poll that finds the file writes the outcome back to the record.
        String buildStatus = BuildStatusEnum.FAIL.value();
        List<String> buildResult = BuildUtil.analysisBuildResult(buildResultFile);
        // 判断成功还是失败
        boolean buildResultHasError = BuildUtil.buildResultHasError(buildResult);
        if(buildResultHasError) {
            bootmap.put("message", "编译失败");
            bootmap.put("status", buildStatus);
            bootmap.put("trace", buildResult);
            // 记录编译状态
            layoutAppService.updateBuildStatus(id, buildStatus);
            
            return RestResponse.error(bootmap);
        }
        
        buildStatus = BuildStatusEnum.FINISH.value();
        bootmap.put("message", "编译成功");
        bootmap.put("status", buildStatus);
        layoutAppService.updateBuildStatus(id, buildStatus);
        
        return RestResponse.success(bootmap);
    }
    
    @GetMapping("/api/v1.0/layout-app/page")
    public RestResponse selectPage(HttpServletRequest request) {
        Page page = buildPage(request);
        // Only the caller's own records with isDeleted false are listed, newest first, and the
        // stored json column is not selected.
        String userId = getAppId();
        page.eq("userId", userId);
        page.eq("isDeleted", false);
        page.orderBy("createTime desc");
        page.select("id,module,version,createTime,updateTime,downloadUrl,buildStatus, status, userDesc, userVersion, path, auditMsg");
    
        List<LayoutApp> list = layoutAppService.selectPage(page);
        page.setList(list);
        
        return RestResponse.success(page);
    }
    
    @GetMapping("/api/v1.0/layout-app/get")
    public RestResponse get(String id) {
        LayoutApp layoutApp = layoutAppService.selectById(id);
        
        return RestResponse.success(layoutApp);
    }
    
    @PostMapping("/api/v1.0/layout-app/delete")
    public RestResponse delete(String id) {
        Checker.checkBlankAndLength(id, "id", 32);
        
        layoutAppService.updateDelete(id);
        
        return RestResponse.success("删除成功");
    }
    @PostMapping("/api/v1.0/layout-app/update")
    public RestResponse update(LayoutApp layoutApp) {
        // Any fields bound from the request go to updateSelective with a fresh update time; only
        // the id is checked.
        Checker.checkBlankAndLength(layoutApp.getId(), "id", 32);
        
        layoutApp.setUpdateTime(new Date());
        layoutAppService.updateSelective(layoutApp);
        
        return RestResponse.success("更新成功");
    }
    
    @PostMapping("/api/v1.0/clean")
    public RestResponse clean() {
        // The user recorded before clearing is returned; clearing releases the busy check used by
        // both insert endpoints.
        String user = layoutAppService.getNpmBuildingUser();
        
        layoutAppService.cleanNpmBuildingUser();
        return RestResponse.success(user);
    }
    
    @PostMapping("/api/v1.2/layout-app/insert")
    public RestResponse createApp3(
        @RequestParam(required = false, name = "json") String jsonString,
        String id,
        String extJson,
        String status,
        String userVersion,
        String userDesc,
        String path) {
        String operatingUser = layoutAppService.getNpmBuildingUser();
        Checker.checkCondition(StringUtil.isNotBlank(operatingUser), "系统正忙，请稍后再试");
        Checker.checkBlank(jsonString, "页面内容");
        Checker.checkBlankAndLength(id, "id", 32);

        // Only templates is read from the JSON; the whole string is stored as the app's json.
        JSONArray templates = null; 
        try {
            JSONObject json = JSONObject.parseObject(jsonString);
            
            templates = json.getJSONArray("templates");   
        } catch(Exception e) {
            e.printStackTrace();
            Checker.checkCondition(true, "页面内容解析失败");
        }
        Checker.checkCondition(templates == null, "页面内容解析失败");
        
        String appId = getAppId();
        List<LayoutAppComponent> appComponents = new ArrayList<>(templates.size());
        // 元素组件相关信息
        for(int i=0;i<templates.size();i++) {
            JSONObject template = templates.getJSONObject(i);
            
            // File names are only stored as fileId, since this endpoint touches no files.
            String indexJsDirName = template.getString("file");
            LayoutAppComponent appComponent = new LayoutAppComponent();
            
            BaseDomainUtil.initBaseDomain(appComponent, appId);
            
            appComponent.setJson(template.getJSONArray("components").toString());
            appComponent.setLayoutAppId(id);
            appComponent.setSortNumber(i+1);
            appComponent.setUserId(appId);
            appComponent.setFileId(indexJsDirName);
            
            appComponents.add(appComponent);
        }
        
        // Same upsert as createApp2, except that module and downloadUrl both come from getAppId
        // and the extJson, status, userDesc, userVersion and path fields are also written.
        LayoutApp layoutApp = layoutAppService.selectById(id);
        // 程序页面数据
        if(layoutApp == null) {
            layoutApp = new LayoutApp();
            BaseDomainUtil.initBaseDomain(layoutApp, appId);
            layoutApp.setId(id);
            layoutApp.setBuildStatus(BuildStatusEnum.BUILDING.value());
            layoutApp.setJson(jsonString);
            layoutApp.setModule(getAppId());
            layoutApp.setVersion("1.0.0");
            layoutApp.setUserId(appId);
            layoutApp.setDownloadUrl(getAppId());
            
            layoutApp.setExtJson(extJson);
            layoutApp.setStatus(status);
            layoutApp.setUserDesc(userDesc);
            layoutApp.setUserVersion(userVersion);
            layoutApp.setPath(path);
            
            layoutAppService.insert(layoutApp);
        } else {
            layoutApp.setJson(jsonString);
            layoutApp.setBuildStatus(BuildStatusEnum.BUILDING.value());
            layoutApp.setModule(getAppId());
            layoutApp.setVersion("1.0.0");
            layoutApp.setCreateTime(new Date());
            layoutApp.setDownloadUrl(getAppId());
            
            layoutApp.setExtJson(extJson);
            layoutApp.setStatus(status);
            layoutApp.setUserDesc(userDesc);
            layoutApp.setUserVersion(userVersion);
            layoutApp.setPath(path);
            
            layoutAppService.updateSelective(layoutApp);
            layoutAppComponentService.delete(JpaCriteria.builder().eq("layoutAppId", id));
        }
        
        layoutAppComponentService.insertBatch(appComponents);
        
        return RestResponse.success("保存成功");
    }
    
    /**
     * Both paths are made absolute and normalized, so "." and ".." are resolved before comparing.
     * Path.startsWith compares whole name elements, so with base custom, custom/home passes while
     * custom itself and the sibling customX fail. An invalid path string yields false.
     */
    private boolean isInsideIndexJsDir(String indexJsDirPath) {
        try {
            Path base = Paths.get(projectFileConfig.getIndexJsDir()).toAbsolutePath().normalize();
            Path target = Paths.get(indexJsDirPath).toAbsolutePath().normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch(InvalidPathException e) {
            return false;
        }
    }
    
    @GetMapping("/api/v1.2/layout-app/get")
    public RestResponse get3(String id) {
        return RestResponse.success(layoutAppService.selectById(id));
    }
    
    @PostMapping("/api/v1.2/layout-app/updateStatus")
    public RestResponse updateStatus(String id, String status, String auditMsg) {
        // Only status and auditMsg are changed on the loaded record before updateSelective, and
        // the updated record is returned.
        LayoutApp layoutApp = layoutAppService.selectById(id);
        layoutApp.setStatus(status);
        layoutApp.setAuditMsg(auditMsg);
        layoutAppService.updateSelective(layoutApp);
        
        return RestResponse.success(layoutApp);
    }
    
}
