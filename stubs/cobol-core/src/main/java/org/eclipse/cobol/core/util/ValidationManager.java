package org.eclipse.cobol.core.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): checks a name the user typed for a file
 * ("filename") or a folder against the workspace's naming rules.
 */
public class ValidationManager {

	public static IStatus validateTargetFileName(String name, String kind) {
		int type = "filename".equals(kind) ? IResource.FILE : IResource.FOLDER; //$NON-NLS-1$
		return ResourcesPlugin.getWorkspace().validateName(name, type);
	}
}
