/*
 * End-to-end tests of the build: a layout posted to layout-app/insert is written into the project
 * under C:/free-project, built asynchronously, zipped, and polled through query-build-result until
 * it ends. Other tests cover a failing build, the busy lock and its clean endpoint, a page path
 * outside the custom folder, and the helper classes' failures and main methods.
 */
package com.cyvedex.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.cyvedex.exception.WegoException;
import com.cyvedex.layout.enums.BuildStatusEnum;
import com.cyvedex.layout.next.CmdUtil;
import com.cyvedex.layout.next.FileUtil;
import com.cyvedex.layout.service.LayoutAppService;
import com.cyvedex.util.SequenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.apache.velocity.VelocityContext;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs in the folder that holds the drive C: (see pom.xml), building with stubs/cmd and build.bat.
 */
class BuildTest extends ApiTest {

	/**
	 * The project root that templates and pages are written into and read back from.
	 */
	static final Path PROJECT = Paths.get("C:/free-project");

	@Autowired
	private LayoutAppService layoutAppService;

	String id = SequenceUtil.createUuid();
	/**
	 * Page folders take the random id, so tests do not share one.
	 */
	String page = "p" + id;

	/**
	 * The first template is firstFile with one swiper component, the second <page>-2 with none;
	 * images is a JSON array of URLs, and the answer's data is the first file.
	 */
	JSONObject submit(String firstFile, String images) throws Exception {
		String json = "{\"app\":{\"window\":{\"navigationBarTitleText\":\"店铺\"},\"tabbar\":{\"color\":\"#333\"},"
				+ "\"pages\":[\"pages/custom/" + firstFile + "/index\"]},\"theme\":\"#ff6600\",\"images\":" + images + ","
				+ "\"templates\":[{\"file\":\"" + firstFile + "\",\"components\":[{\"type\":\"swiper\"}]},"
				+ "{\"file\":\"" + page + "-2\",\"components\":[]}]}";
		return post("/api/v1.1/layout-app/insert", "json", json, "id", id, "projectName", "shop", "projectApi",
				"https://api.example.org", "wechatAppId", "wx9", "cosHost", "https://cos.example.org", "homePath", "pages/home");
	}

	/**
	 * Up to 300 polls, 100 ms apart: about 30 seconds. It also waits for the lock, because the log
	 * copy that ends building comes before the lock's release and the next test could find it
	 * still held.
	 */
	JSONObject awaitBuildResult() throws Exception {
		for (int i = 0; i < 300; i++) {
			JSONObject result = get("/api/v1.1/layout-app/query-build-result", "id", id);
			if (!"building".equals(result.getJSONObject("data").getString("status"))
					&& layoutAppService.getNpmBuildingUser() == null) {
				return result;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the build did not end");
	}

	static String read(String file) throws Exception {
		return new String(Files.readAllBytes(PROJECT.resolve(file)), StandardCharsets.UTF_8);
	}

	@Test
	void submittedLayoutIsBuiltZippedAndPolledToFinish() throws Exception {
		// A 3-byte file whose file URI is fetched into src/images/tabbar under the same name.
		Path icon = Files.write(Paths.get("home-" + id + ".png"), new byte[] { 1, 2, 3 });
		assertEquals(page, submit(page, "[\"" + icon.toUri() + "\"]").getString("data"));

		JSONObject result = awaitBuildResult();
		assertEquals("finish", result.getJSONObject("data").getString("status"));
		assertEquals("finish", layoutAppService.selectById(id).getBuildStatus());
		assertTrue(read("src/app.js").contains("window: {\"navigationBarTitleText\":\"店铺\"}"));
		assertTrue(read("src/app.js").contains("tabBar: {\"color\":\"#333\"}"));
		assertTrue(read("project.config.json").contains("\"appid\": \"wx9\""));
		assertTrue(read("src/config/index.ts").contains("cosHost = 'https://cos.example.org'"));
		assertTrue(read("src/styles/theme.scss").contains("#ff6600"));
		assertEquals("export default [{\"type\":\"swiper\"}];", read("src/pages/custom/" + page + "/index.js"));
		assertEquals(3, Files.size(PROJECT.resolve("src/images/tabbar/" + icon.getFileName())));
		// The zip takes the first page's name and holds the second page at its path under dist.
		try (ZipFile zip = new ZipFile("C:/free-project-output-zip/" + page + ".zip")) {
			assertTrue(zip.getEntry("pages/custom/" + page + "-2/index.js") != null);
		}
	}

	@Test
	void buildWithAnErrorPollsAsFailWithItsLog() throws Exception {
		Path buildBat = PROJECT.resolve("build.bat");
		byte[] compiler = Files.readAllBytes(buildBat);
		// The swapped script's log has a blank line and a SyntaxError: the trace keeps the two
		// non-blank lines, the error blocks the zip, and the finally puts the saved script back.
		Files.write(buildBat, "printf 'compiling\\n\\nsrc/app.js: SyntaxError\\n' > build-result.txt".getBytes());
		try {
			submit(page, "[]");
			JSONObject result = awaitBuildResult();
			// Code 1 is RestResponse.ERROR.
			assertEquals(1, result.getIntValue("code"));
			assertEquals("[\"compiling\",\"src/app.js: SyntaxError\"]", result.getJSONObject("data").getString("trace"));
			assertEquals(BuildStatusEnum.FAIL.value(), layoutAppService.selectById(id).getBuildStatus());
			assertTrue(Files.notExists(Paths.get("C:/free-project-output-zip/" + page + ".zip")));
		} finally {
			Files.write(buildBat, compiler);
		}
	}

	@Test
	void lockRefusesSubmitsUntilCleaned() throws Exception {
		// With the lock held by another user, submit is refused; clean answers the holder and
		// frees the lock, and the never-built id still polls as building.
		layoutAppService.setNpmBuildingStart("another");
		assertEquals("系统正忙，请稍后再试", submit(page, "[]").getString("message"));
		assertEquals("another", post("/api/v1.0/clean").getString("data"));
		assertNull(layoutAppService.getNpmBuildingUser());
		assertEquals("building", get("/api/v1.1/layout-app/query-build-result", "id", id).getJSONObject("data").getString("status"));
	}

	@Test
	void pageOutsideTheCustomFolderIsRefused() throws Exception {
		// ../ would place the page outside pages/custom, so the submit is refused before any row
		// is saved.
		assertEquals("页面路径不合法", submit("../" + page, "[]").getString("message"));
		assertNull(layoutAppService.selectById(id));
	}

	@Test
	void templateWriteErrorFailsAndCommandOutputDoesNotBlock() {
		assertThrows(WegoException.class, () -> FileUtil.replaceTemplate("C:/free-project/template/template-app.js",
				"C:/free-project/missing/app.js", new VelocityContext()));
		// executeCmd must return within 10 seconds even when a command prints 300000 bytes.
		assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> CmdUtil.executeCmd(Arrays.asList("head -c 300000 /dev/zero", "exit")));
	}

	@Test
	void developerMainsRunTheBuildTemplateAndZip() throws Exception {
		// Removed first so the log checked comes from this run.
		Files.deleteIfExists(PROJECT.resolve("build-result.txt"));
		CmdUtil.main(new String[0]);
		assertTrue(read("build-result.txt").contains("build success"));

		// Counted beforehand to show that FileUtil.main adds exactly one zip.
		long zips = Files.list(Paths.get("C:/free-project-output-zip")).count();
		FileUtil.main(new String[0]);
		assertTrue(read("src/app.js").contains("pages: this is a test pages3"));
		assertEquals(zips + 1, Files.list(Paths.get("C:/free-project-output-zip")).count());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// BuildStatusEnum.main prints to System.out, so it is captured as UTF-8 and restored in
		// the finally for later tests.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			BuildStatusEnum.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("finish=成功，building=编译中，fail=失败，", printed.toString("UTF-8"));
	}
}
