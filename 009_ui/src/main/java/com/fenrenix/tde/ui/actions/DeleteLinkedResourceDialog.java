/*
 * Builds the delete confirmation for linked resources in an OS 2200 project, replacing the base
 * dialog's radio texts with fixed English wording that names the work file of the first selected
 * resource. The static title and message are computed before the instance exists and passed to the
 * base constructor. The three text overrides are picked up later, when the base dialog builds its
 * radio area.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200ProjectUpdate;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class DeleteLinkedResourceDialog extends DeleteRadioDialog {

	String getDeleteAllVersions(IResource[] res) {
		if (res.length == 1) {
			return "Delete the element and all its versions in the OS 2200 work file: " + workfile(res[0]);
		} else {
			return "Delete the elements and all their versions in the OS 2200 work file: " + workfile(res[0]);
		}
	}

	String getDeleteContentsN(IResource[] res) {
		if (res.length == 1) {
			return "Delete the element in the OS 2200 work file: " + workfile(res[0]);
		} else {
			return "Delete the elements in the OS 2200 work file: " + workfile(res[0]);
		}
	}

	String getDoNotDeleteContents(IResource[] res) {
		if (res.length == 1) {
			return "Do not delete the element in OS 2200 work file";
		} else {
			return "Do not delete the elements in OS 2200 work file";
		}
	}

	/**
	 * Reads the "workFile" property of the resource's project; any exception leaves the empty
	 * string, so the radio text then ends right after the colon.
	 */
	private String workfile(IResource res) {
		String workfile = "";
		try {
			IProject proj = res.getProject();
			Properties props = OS2200ProjectUpdate.getProperties(proj);
			workfile = props.getProperty("workFile");
		} catch (Exception e) {

		}
		return workfile;
	}

	DeleteLinkedResourceDialog(Shell parentShell, IResource[] res) {
		super(parentShell, res, getTitle(res), getMessage(res));
	}

	static String getTitle(IResource[] res) {
		if (res.length == 1)
			return IDEWorkbenchMessages.DeleteResourceAction_title1;
		return IDEWorkbenchMessages.DeleteResourceAction_titleN;
	}

	// confirmation message for deleting linked resources
	static String getMessage(IResource[] res) {
		// One resource is named in the question; otherwise the count is used, e.g. 3 resources
		// gives "delete these 3 linked resources?".
		if (res.length == 1)
			return "Are you sure you want to delete the linked resource,  " + res[0].getName() + "?";

		return "Are you sure you want to delete these " + res.length + " linked resources?";
	}

}
