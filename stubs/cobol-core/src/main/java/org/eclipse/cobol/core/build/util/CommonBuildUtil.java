package org.eclipse.cobol.core.build.util;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): which files the COBOL compiler takes as
 * sources, by extension (any case): .cob, .cbl and .cobol.
 */
public class CommonBuildUtil {

	private static final String[] SOURCE_EXTENSIONS = { "cob", "cbl", "cobol" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public static boolean isSourceFileSupported(IProject project, String fileName) {
		if (fileName == null || fileName.lastIndexOf('.') == -1)
			return false;
		String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
		for (int i = 0; i < SOURCE_EXTENSIONS.length; i++) {
			if (SOURCE_EXTENSIONS[i].equalsIgnoreCase(extension))
				return true;
		}
		return false;
	}
}
