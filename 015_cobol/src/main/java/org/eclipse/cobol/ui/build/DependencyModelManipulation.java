/*
 * Builds the Ant XML in memory, adding one exec element for each source file of this project in
 * the tree's source folder, and takes its arguments from BuildUtil.getCompileCommand. It then
 * writes the XML to the project root, replacing the file's contents or creating it; a write
 * failure is logged, not thrown.
 */
package org.eclipse.cobol.ui.build;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Keeps the project's Ant file (cobol-build.xml) in step with its COBOL sources: its "build" target
 * compiles every source of the project tree's source folder, as the Compile action does.
 */
public class DependencyModelManipulation {

	public static final String ANT_FILE_NAME = "cobol-build.xml"; //$NON-NLS-1$

	public static void generateAntFile(TreeElement projectElement) {
		IProject project = projectElement == null ? null : projectElement.getIProject();
		// A null element or a closed project writes nothing and leaves any existing Ant file as it
		// is.
		if (project == null || !project.isOpen())
			return;
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		xml.append("<!-- Generated from the COBOL project tree: compiles the COBOL sources. -->\n"); //$NON-NLS-1$
		xml.append("<project name=\"").append(escape(project.getName())).append("\" default=\"build\" basedir=\".\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
		xml.append("\t<target name=\"build\">\n"); //$NON-NLS-1$
		TreeElement sourceFolder = projectElement.getChildFromType("SOURCE_FOLDER"); //$NON-NLS-1$
		// With no source folder the build target stays empty, but the file is still written.
		ArrayList sources = sourceFolder == null ? null : sourceFolder.getAllChildrenOfType("SOURCE_FILE"); //$NON-NLS-1$
		for (int i = 0; sources != null && i < sources.size(); i++) {
			Object resource = ((TreeElement) sources.get(i)).getAdapter(IResource.class);
			// Tree children that are not files, or that belong to another project, are skipped.
			if (!(resource instanceof IFile) || !((IFile) resource).getProject().equals(project))
				continue;
			IFile source = (IFile) resource;
			// For the source src/a/P.cbl this gives "src/a", so cobc runs in ${basedir}/src/a and
			// is given the bare name P.cbl.
			String dir = source.getParent().getProjectRelativePath().toString();
			xml.append("\t\t<exec executable=\"").append(BuildUtil.COMPILER).append("\" dir=\"${basedir}/").append(escape(dir)) //$NON-NLS-1$ //$NON-NLS-2$
					.append("\" failonerror=\"true\">\n"); //$NON-NLS-1$
			List<String> command = BuildUtil.getCompileCommand(source);
			// The first element is the compiler itself, already the executable attribute, so only
			// the rest become arg elements.
			for (String arg : command.subList(1, command.size()))
				xml.append("\t\t\t<arg value=\"").append(escape(arg)).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			xml.append("\t\t</exec>\n"); //$NON-NLS-1$
		}
		xml.append("\t</target>\n</project>\n"); //$NON-NLS-1$
		IFile antFile = project.getFile(ANT_FILE_NAME);
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8));
			if (antFile.exists())
				antFile.setContents(in, true, false, null);
			else
				antFile.create(in, true, null);
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	private static String escape(String text) {
		// The ampersand is replaced first; otherwise the ampersands of the entities put in by the
		// later replacements would be escaped again.
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
