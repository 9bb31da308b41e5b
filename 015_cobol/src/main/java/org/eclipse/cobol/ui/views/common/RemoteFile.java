package org.eclipse.cobol.ui.views.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * A copy, inside the workspace, of a file that lies outside it (a location with a device), so that
 * the editor and the compiler can work on it: fFileToOpen. The copies are kept in the project
 * "External Files".
 */
public class RemoteFile {

	/**
	 * This stays null when the copy could not be made. The error is only logged.
	 */
	public IFile fFileToOpen;

	public RemoteFile(String location) {
		File source = new File(location);
		IProject project = CBDTUiPlugin.getWorkspace().getRoot().getProject(ViewsProperties.getString("ExternalFilesProject")); //$NON-NLS-1$
		// The stream opens first, so a missing source fails before the project is created or
		// opened.
		try (InputStream in = new FileInputStream(source)) {
			if (!project.exists())
				project.create(null);
			if (!project.isOpen())
				project.open(null);
			// Only the file name is kept. Two sources with the same name share one copy, and the
			// later one replaces the earlier.
			fFileToOpen = project.getFile(source.getName());
			if (fFileToOpen.exists())
				fFileToOpen.setContents(in, true, false, null);
			else
				fFileToOpen.create(in, true, null);
		} catch (CoreException | IOException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	public RemoteFile(TreeElement element) {
		this(element.getLocation());
	}
}
