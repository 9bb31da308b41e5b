/*
 * Stand-in (stubs/pde) for PDE's initializer of the classpath variable ECLIPSE_HOME, which the connector tooling
 * uses for the jars in its plug-in folder: the folder the running Eclipse is installed in.
 */
package org.eclipse.pde.core;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class EclipseHomeInitializer extends ClasspathVariableInitializer {

	public void initialize(String variable) {
		try {
			String home = new File(Platform.getInstallLocation().getURL().getFile()).getAbsolutePath();
			JavaCore.setClasspathVariable(variable, new Path(home), null);
		} catch (JavaModelException e) {
			Platform.getLog(EclipseHomeInitializer.class).error("ECLIPSE_HOME not set", e);
		}
	}
}
