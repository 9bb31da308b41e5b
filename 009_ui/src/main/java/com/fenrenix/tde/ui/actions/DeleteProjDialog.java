/*
 * Confirms deletion of whole projects using the workbench's standard project-deletion strings.
 * When a single project is chosen, the delete-contents radio shows that project's file-system
 * location.
 */
package com.fenrenix.tde.ui.actions;

import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class DeleteProjDialog extends DeleteRadioDialog {

	String getDeleteContentsN(IResource[] res) {
		if (res.length == 1) {
			return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_deleteContents1, res[0].getLocation()
					.toOSString());
		} else {
			return IDEWorkbenchMessages.DeleteResourceAction_deleteContentsN;
		}
	}

	String getDoNotDeleteContents(IResource[] res) {
		return IDEWorkbenchMessages.DeleteResourceAction_doNotDeleteContents;
	}

	DeleteProjDialog(Shell parentShell, IResource[] projects) {
		super(parentShell, projects, getTitle(projects), getMessage(projects));
	}

	static String getTitle(IResource[] projects) {
		if (projects.length == 1)
			return IDEWorkbenchMessages.DeleteResourceAction_titleProject1;

		return IDEWorkbenchMessages.DeleteResourceAction_titleProjectN;
	}

	static String getMessage(IResource[] projects) {
		if (projects.length == 1) {
			return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProject1, projects[0].getName());
		}
		// The count fills the placeholder of the plural message, e.g. 2 selected projects bind the
		// value 2.
		return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProjectN, new Integer(projects.length));
	}

	/**
	 * Returning an empty string makes the base dialog skip the all-versions radio, leaving only
	 * the two content choices.
	 */
	@Override
	String getDeleteAllVersions(IResource[] res) {
		return "";
	}
}
