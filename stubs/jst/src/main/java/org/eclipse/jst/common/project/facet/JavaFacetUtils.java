/*
 * Stand-in (stubs/jst) for the JST Java facet utilities, which are served nowhere: only what the connector tooling
 * plug-in calls. The jst.java facet is declared in this bundle's plugin.xml; a change of its version sets the Java
 * project's compiler level to the new version.
 */
package org.eclipse.jst.common.project.facet;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JavaFacetUtils implements IDelegate {

	/** The jst.java facet version of a compiler level ("1.5" gives jst.java 1.5). */
	public static IProjectFacetVersion compilerLevelToFacet(String level) {
		return ProjectFacetsManager.getProjectFacet("jst.java").getVersion(level);
	}

	/** VERSION_CHANGE of jst.java: the project compiles at the facet's level. */
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
			throws CoreException {
		IJavaProject jProj = JavaCore.create(project);
		Map<String, String> opts = jProj.getOptions(false);
		JavaCore.setComplianceOptions(fv.getVersionString(), opts);
		jProj.setOptions(opts);
	}
}
