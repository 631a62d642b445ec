/*
 * Drives a Windows cmd shell by writing a list of commands to its standard input. cdIntoDir builds
 * the navigation prefix for a target directory. executeCmd starts cmd, feeds it the lines one per
 * line, and waits for the process to end. Callers append their own commands after the prefix, as
 * main shows with build.bat and exit.
 */
package com.cyvedex.layout.next;

import com.cyvedex.layout.exception.CmdException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class CmdUtil {
	
	/**
	 * 生成先退回根目录、切换盘符、再进入指定目录的指令，dir形如"c:/xxx"
	 */
	public static List<String> cdIntoDir(String dir) {
		List<String> cmds = new ArrayList<String>(20);
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		// For "c:/free-project", split(":")[0] gives "c", so this line switches to drive c:. The
		// seven "cd .." lines before and after climb to the root of each drive, which reaches the
		// root only from at most seven levels deep.
		cmds.add(dir.split(":")[0] + ":");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		cmds.add("cd ..");
		// substring(3) drops the "c:/" prefix and leaves "free-project". dir must therefore have a
		// one-letter drive, with a separator at index 2.
		cmds.add("cd " + dir.substring(3));
		
		return cmds;
	}

	public static void executeCmd(List<String> cmds) {
		String charset = "GB2312";
		Process exec  = null;
		try {
			// The output is never read, so it is discarded: a full pipe would block cmd.
			exec = new ProcessBuilder("cmd").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		} catch (IOException e) {
			e.printStackTrace();
			throw new CmdException("命令行启动失败");
		}
		// Closing the writer at the end of this block closes cmd's input, so cmd sees no more
		// commands after the last one.
		try (OutputStream out = exec.getOutputStream();
				Writer outWriter = new OutputStreamWriter(out, charset);
				BufferedWriter writer = new BufferedWriter(outWriter)) {
			for (String cmd: cmds) {
				writer.write(cmd);
				writer.newLine();
			}
			
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// Blocks until cmd exits, so executeCmd returns only after the written commands have
			// run.
			exec.waitFor();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws IOException {
		String dir = "c:/free-project";
		List<String> cmds = CmdUtil.cdIntoDir(dir);
		cmds.add("build.bat");
		cmds.add("exit");
		CmdUtil.executeCmd(cmds);
	}

}
