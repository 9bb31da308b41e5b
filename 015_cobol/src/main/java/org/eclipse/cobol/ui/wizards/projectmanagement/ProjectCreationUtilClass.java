package org.eclipse.cobol.ui.wizards.projectmanagement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Helpers of the COBOL wizards.
 */
public class ProjectCreationUtilClass {

	/**
	 * Tells the user that the project folder is missing on disk.
	 */
	public static void openErrorDialog(String title) {
		// Must run on the UI thread, because Display.getCurrent() returns null on any other
		// thread.
		MessageDialog.openError(Display.getCurrent().getActiveShell(), title,
				ProjectManagementProperties.getString("ProjectFolderNotFound.error.msg")); //$NON-NLS-1$
	}

	/**
	 * The project of the first selected resource in the active workbench window, or "" when
	 * nothing of a project is selected.
	 */
	public static String getProject() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// There is no active window when the workbench has none in focus; the null selection then
		// falls through to "".
		ISelection selection = window == null ? null : window.getSelectionService().getSelection();
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			// Adapting lets tree nodes that are not resources still count, as long as they adapt
			// to IResource; anything else gives null.
			IResource resource = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IResource.class);
			if (resource != null && resource.getProject() != null)
				return resource.getProject().getName();
		}
		return ""; //$NON-NLS-1$
	}
}
