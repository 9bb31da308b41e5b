package com.fenrenix.tde.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The nature com.fenrenix.tde.core.OS2200 of an OS2200 project. OS2200ProjectUpdate gives the project its
 * builder, so adding or removing the nature changes nothing else.
 */
public class OS2200Nature implements IProjectNature {

	private IProject project;

	/**
	 * Adds and removes no builder.
	 */
	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		// The platform sets the project before it calls configure.
		this.project = project;
	}
}
