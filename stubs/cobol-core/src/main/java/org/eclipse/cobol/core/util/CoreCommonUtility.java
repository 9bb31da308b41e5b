package org.eclipse.cobol.core.util;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): the name of the COBOL project the project
 * creation wizard works on. The wizard that creates the project records it here.
 */
public class CoreCommonUtility {

	private static String fProjectName = ""; //$NON-NLS-1$

	public static String getProjectName() {
		return fProjectName;
	}

	public static void setProjectName(String projectName) {
		fProjectName = projectName == null ? "" : projectName; //$NON-NLS-1$
	}
}
