/*
 * Builds every filesystem path the layout build uses by appending fixed relative segments to two
 * roots: the project root, which holds templates, generated sources and the dist output, and a
 * separate output directory for zips and per-build result files. Most getters pair a template
 * location with the location of the file generated from it. LayoutAppController uses the page
 * directory to check page names and the output directory to find each app's build result.
 */
package com.cyvedex.layout.config;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean; both roots are fixed field values with no setter, so moving the
 * project means editing them here.
 */
@Component
public class ProjectFileConfig {

	//请确保project项目的路径真实有效
	private String project = "C:/free-project";
	//编译结果及压缩包的输出目录
	private String projectDistZip = "C:/free-project-output-zip";
	
	//项目根目录
	public String getProjectRootDir() {
		return project;
	}
	
	//tabbar图标资源目录
	public String getImageDir() {
		return project + "/src/images/tabbar";
	}
	
	//app.js模板地址
	public String getTemplateAppJsLocation() {
		return project + "/template/template-app.js";
	}
	
	//app.js生成地址
	public String getAppJsLocation() {
		return project + "/src/app.js";
	}
	
	//project.config.json模板地址
	public String getTemplateProjectConfigJsonLocation() {
		return project + "/template/template-project.config.json";
	}
	
	//project.config.json生成地址
	public String getProjectConfigJsonLocation() {
		return project + "/project.config.json";
	}
	
	//project index.ts模板
	public String getTemplateIndexTsLocation() {
		return project + "/template/template-index.ts";
	}
	
	//project index.ts生成地址
	public String getIndexTsLocation() {
		return project + "/src/config/index.ts";
	}
	
	//theme.scss模板
	public String getTemplateThemeScssLocation() {
		return project + "/template/styles/template-theme.scss";
	}
	
	//theme.scss生成地址
	public String getThemeScssLocation() {
		return project + "/src/styles/theme.scss";
	}
	
	//project indexJs所在的目录
	public String getIndexJsDir() {
		return project + "/src/pages/custom";
	}
	
	//编译结果的保存路径
	public String getBuildResultLocation() {
		return project + "/build-result.txt";
	}
	
	/**
	 * Result files live in the output directory, one per build; for sequenceNumber "42" this gives
	 * the output root plus /build-result-42.txt. LayoutAppController passes the app id here, so
	 * the file's presence marks that app's build as done.
	 */
	public String getBuildResultOutputLocation(String sequenceNumber) {
		return projectDistZip + "/build-result-" + sequenceNumber + ".txt";
	}
	
	//编译完生成的dist目录，用于压缩的
	public String getDistDir() {
		return project + "/dist";
	}
	
	//编译后的文件夹的保存地址
	public String getDistZipDir() {
		return projectDistZip;
	}
}
