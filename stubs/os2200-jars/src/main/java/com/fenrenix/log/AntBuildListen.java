/*
 * Stand-in (stubs/os2200-jars, in dmsra.jar, which DMSProcessor puts on Ant's class path) for the vendor's Ant build
 * listener, served nowhere: it appends the build's messages, failed tasks and result to the file named by the Ant
 * property OPLOC.
 */
package com.fenrenix.log;

import java.io.FileWriter;
import java.io.IOException;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;

public class AntBuildListen implements BuildListener {

	private void write(BuildEvent event, String line) {
		String file = event.getProject().getProperty("OPLOC");
		if (file == null) {
			return;
		}
		try (FileWriter w = new FileWriter(file, true)) {
			w.write(line + System.lineSeparator());
		} catch (IOException e) {
			event.getProject().log("cannot write " + file + ": " + e.getMessage(), Project.MSG_WARN);
		}
	}

	public void buildStarted(BuildEvent event) {
	}

	public void buildFinished(BuildEvent event) {
		write(event, event.getException() == null ? "BUILD SUCCESSFUL" : "BUILD FAILED: " + event.getException().getMessage());
	}

	public void targetStarted(BuildEvent event) {
		write(event, event.getTarget().getName() + ":");
	}

	public void targetFinished(BuildEvent event) {
	}

	public void taskStarted(BuildEvent event) {
	}

	public void taskFinished(BuildEvent event) {
		if (event.getException() != null) {
			write(event, "[" + event.getTask().getTaskName() + "] " + event.getException().getMessage());
		}
	}

	public void messageLogged(BuildEvent event) {
		if (event.getPriority() <= Project.MSG_INFO && event.getTask() != null) {
			write(event, "[" + event.getTask().getTaskName() + "] " + event.getMessage());
		}
	}
}
