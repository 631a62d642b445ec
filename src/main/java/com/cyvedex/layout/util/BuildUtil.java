package com.cyvedex.layout.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.cyvedex.util.StringUtil;

public class BuildUtil {

	/**
	 * The non-blank lines of the build's log.
	 */
	public static List<String> analysisBuildResult(File buildResultFile) {
		try {
			List<String> lines = new ArrayList<>();
			for (String line : Files.readAllLines(buildResultFile.toPath(), StandardCharsets.UTF_8)) {
				if (StringUtil.isNotBlank(line)) {
					lines.add(line);
				}
			}
			return lines;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Whether some line of the log tells of an error, in any case.
	 */
	public static boolean buildResultHasError(List<String> buildResult) {
		for (String line : buildResult) {
			if (line.toLowerCase(Locale.ROOT).contains("error")) {
				return true;
			}
		}
		return false;
	}
}
