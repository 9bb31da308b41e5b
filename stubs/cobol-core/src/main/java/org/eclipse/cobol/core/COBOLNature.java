package org.eclipse.cobol.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): the COBOL project nature
 * "org.eclipse.cobol.core.COBOLNature" that marks a project as a COBOL project. It adds no builder.
 */
public class COBOLNature implements IProjectNature {

	public static final String NATURE_ID = "org.eclipse.cobol.core.COBOLNature"; //$NON-NLS-1$

	private IProject fProject;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return fProject;
	}

	public void setProject(IProject project) {
		fProject = project;
	}
}
