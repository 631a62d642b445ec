/*
 * Takes a submitted layout through one fixed sequence on an async thread: download its images into
 * the project, fill four Velocity templates with the app's settings, write each page's component
 * list as an index.js, run build.bat in the project root, zip the dist folder when the log shows
 * no error, then copy the log to a per-build location. Every step works in the one project folder
 * on disk, which is why runBuildAsync holds the service's build lock throughout.
 */
package com.cyvedex.layout.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvedex.layout.config.ProjectFileConfig;
import com.cyvedex.layout.next.CmdUtil;
import com.cyvedex.layout.next.FileUtil;
import com.cyvedex.layout.service.LayoutAppService;
import com.cyvedex.layout.util.BuildUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.velocity.VelocityContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * Writes a submitted layout into the mini-program project, builds it and zips the result.
 */
@Component
public class RunBuildTask {

	private static final Logger logger = LoggerFactory.getLogger(RunBuildTask.class);

	/**
	 * Source of every path used here: templates and their outputs, image, page, dist and zip
	 * folders, and both log locations.
	 */
	@Autowired
	private ProjectFileConfig projectFileConfig;

	@Autowired
	private LayoutAppService layoutAppService;

	/**
	 * Holds the build lock for appId while it runs, and releases it whatever happens. The build's
	 * log lands at getBuildResultOutputLocation(id) last, telling query-build-result that it ended.
	 */
	@Async
	public void runBuildAsync(String id, String projectName, String wechatAppId, String projectApi, String homePath,
			String cosHost, String theme, JSONArray templates, JSONArray images, String pages, String window,
			String tabBar, String appId) {
		// Taken before any file is written; the finally below releases it even when a step throws,
		// and BuildTest shows a held lock refusing new submits.
		layoutAppService.setNpmBuildingStart(appId);
		try {
			// A failed download throws into the catch, so nothing is built and no log is copied
			// for this id.
			for (int i = 0; i < images.size(); i++) {
				fetchImage(images.getString(i));
			}

			// Each name becomes a Velocity variable of that template, e.g. window's JSON lands in
			// app.js.
			fillTemplate(projectFileConfig.getTemplateAppJsLocation(), projectFileConfig.getAppJsLocation(),
					"pages", pages, "window", window, "tabBar", tabBar);
			fillTemplate(projectFileConfig.getTemplateProjectConfigJsonLocation(),
					projectFileConfig.getProjectConfigJsonLocation(), "wechatAppId", wechatAppId, "projectName", projectName);
			fillTemplate(projectFileConfig.getTemplateIndexTsLocation(), projectFileConfig.getIndexTsLocation(),
					"projectApi", projectApi, "cosHost", cosHost, "homePath", homePath);
			fillTemplate(projectFileConfig.getTemplateThemeScssLocation(), projectFileConfig.getThemeScssLocation(),
					"theme", theme);

			for (int i = 0; i < templates.size(); i++) {
				JSONObject template = templates.getJSONObject(i);
				// A JSONArray prints as its JSON text, so components [{"type":"swiper"}] give
				// export default [{"type":"swiper"}]; in the folder named by file.
				FileUtil.createIndexJs("export default " + template.getJSONArray("components") + ";",
						projectFileConfig.getIndexJsDir() + "/" + template.getString("file"));
			}

			List<String> cmds = CmdUtil.cdIntoDir(projectFileConfig.getProjectRootDir());
			cmds.add("build.bat");
			cmds.add("exit");
			CmdUtil.executeCmd(cmds);

			File buildResult = new File(projectFileConfig.getBuildResultLocation());
			// Any log line holding error in any case skips the zip, e.g. src/app.js: SyntaxError;
			// the log is still copied below.
			if (!BuildUtil.buildResultHasError(BuildUtil.analysisBuildResult(buildResult))) {
				// The first template's file names the zip, so templates must not be empty here:
				// file p1 gives p1.zip.
				packageFileAndUpload(projectFileConfig.getDistDir(), projectFileConfig.getDistZipDir(),
						templates.getJSONObject(0).getString("file"));
			}
			// Reached only when every step above succeeded; replaces an earlier copy for the same
			// id, and its parent folder is created first.
			Path buildResultOutput = Paths.get(projectFileConfig.getBuildResultOutputLocation(id));
			Files.createDirectories(buildResultOutput.getParent());
			Files.copy(buildResult.toPath(), buildResultOutput, StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			// Only logged: the caller has already returned, since the method runs async.
			logger.error("编译失败，id：{}", id, e);
		} finally {
			layoutAppService.setNpmBuildingEnd();
		}
	}

	/**
	 * Zips the files under distDir into distZipDir/name.zip, for the download URL of the app.
	 */
	public void packageFileAndUpload(String distDir, String distZipDir, String name) throws IOException {
		Path dist = Paths.get(distDir);
		Files.createDirectories(Paths.get(distZipDir));
		// An existing zip of that name is truncated and rewritten; resources close in reverse
		// order, so the zip writes its end records before the file stream closes.
		try (OutputStream out = Files.newOutputStream(Paths.get(distZipDir, name + ".zip"));
				ZipOutputStream zip = new ZipOutputStream(out);
				Stream<Path> files = Files.walk(dist)) {
			// Only regular files get entries; folders appear only within their files' paths, so an
			// empty folder is left out.
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Names are relative to distDir with forward slashes even where paths use
				// backslashes, e.g. pages/custom/p1-2/index.js.
				zip.putNextEntry(new ZipEntry(dist.relativize(file).toString().replace('\\', '/')));
				Files.copy(file, zip);
				zip.closeEntry();
			}
		}
	}

	/**
	 * Writes the template to the output with the names and values given in turn.
	 */
	private void fillTemplate(String template, String output, String... namesAndValues) {
		VelocityContext context = new VelocityContext();
		// Arguments must come in whole pairs; an odd count would read past the array's end.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			context.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		FileUtil.replaceTemplate(template, output, context);
	}

	private void fetchImage(String url) throws IOException {
		URL image = new URL(url);
		Path imageDir = Paths.get(projectFileConfig.getImageDir());
		Files.createDirectories(imageDir);
		// The saved name is the URL path's last segment, without any query, and replaces a
		// same-named image: file:/x/home-1.png saves as home-1.png.
		Path target = imageDir.resolve(Paths.get(image.getPath()).getFileName());
		try (InputStream in = image.openStream()) {
			Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
