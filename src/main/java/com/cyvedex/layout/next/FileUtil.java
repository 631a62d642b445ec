/*
 * Writes generated source into a project directory. replaceTemplate renders a Velocity template
 * file into an output file. createIndexJs puts the given script text into index.js inside a new
 * page directory, and deleteIndexJsAndDir removes both again. When a write fails, the stack trace
 * is printed and Checker.checkCondition is called with a true condition and a message. main shows
 * the order: render app.js, create and then delete a page named by a UUID, and package the dist
 * directory.
 */
package com.cyvedex.layout.next;

import com.cyvedex.layout.task.RunBuildTask;
import com.cyvedex.util.Checker;
import com.cyvedex.util.SequenceUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class FileUtil {
	private static String fileEncoding = "UTF-8";
	
	public static void replaceTemplate(String templateFilePath, String templateOutputPath, VelocityContext context) {
		VelocityEngine ve = new VelocityEngine();
		ve.setProperty("file.resource.loader.path", "");
		// A new engine is built and initialised on every call, and the template is read in UTF-8.
		ve.init();
		Template t = ve.getTemplate(templateFilePath, fileEncoding);
		File file = new File(templateOutputPath);
		// Any existing output file is overwritten and written in UTF-8. An I/O error fails the call.
		try (OutputStream os = new FileOutputStream(file);
				OutputStreamWriter fw = new OutputStreamWriter(os, fileEncoding);) {
			t.merge(context, fw);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Checker.checkCondition(true, "生成模板文件失败");
		} catch (IOException e) {
			e.printStackTrace();
			Checker.checkCondition(true, "生成模板文件失败");
		}
	}

	public static void createIndexJs(String content, String targetPageDirPath) {
		// 创建目录
		File targetPageDir = new File(targetPageDirPath);
		// mkdir creates only the last directory and its result is ignored, so the parent must
		// already exist. If the directory cannot be made, the FileWriter below fails and the
		// failure goes to Checker.
		targetPageDir.mkdir();
		
		File targetPageFile = new File(targetPageDirPath + "/index.js");
		
		// FileWriter uses the platform default charset, unlike replaceTemplate, which writes
		// UTF-8. Any existing index.js is overwritten.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(targetPageFile))) {
			out.write(content);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			Checker.checkCondition(true, "创建index.js文件失败");
		}
	}
	
	public static void deleteIndexJsAndDir(String targetPageDirPath) {
		File targetPageFile = new File(targetPageDirPath + "/index.js");
		// The file is deleted first because File.delete removes only empty directories. Both
		// results are ignored, so a missing path raises no error.
		targetPageFile.delete();
		File targetPageDir = new File(targetPageDirPath);
		targetPageDir.delete();
	}
	
	public static void main(String[] args) throws IOException {
		VelocityContext context = new VelocityContext();
		context.put("pages", "this is a test pages3");
		FileUtil.replaceTemplate("C:/free-project/template/"+"template-app.js", "C:/free-project/src/"+"app.js", context);
		
		String pageName = SequenceUtil.createUuid();
		String targetPageDirPath = "C:/free-project/src" + "/pages/custom/" + pageName;
		String content = "alert('you fool');";
		FileUtil.createIndexJs(content, targetPageDirPath);
		FileUtil.deleteIndexJsAndDir(targetPageDirPath);
		
		RunBuildTask runTask = new RunBuildTask();
		runTask.packageFileAndUpload("C:/free-project/dist", "C:/free-project-output-zip", pageName);
	}

}
