package com.fenrenix.tde.debug.core.model;

import org.eclipse.core.resources.IProject;

/**
 * Where a project file's source is in the running program: the program's absolute element and the object
 * module made from the file (the names settrap and remove take).
 */
public class OS2200OmDescriptor {
	private final String omEltDesc;
	private final String omName;

	public OS2200OmDescriptor(IProject project, String orgOmElt, String omKey) {
		// Neither name is checked or trimmed; null is stored as given.
		this.omEltDesc = orgOmElt;
		this.omName = omKey;
	}

	public String getOmEltDesc() {
		return omEltDesc;
	}

	public String getOmName() {
		return omName;
	}
}
