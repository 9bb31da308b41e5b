/*
 * Asks the user to confirm deleting resources with Yes/No buttons, plus radio buttons choosing how
 * far the deletion goes: remove all versions, remove the element in the work file, or keep it
 * there. The radio texts come from overridable instance methods called while the dialog area is
 * built, so subclasses can change the wording or drop the all-versions choice. The chosen option
 * is held in two flags that the caller reads after open returns.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class DeleteRadioDialog extends MessageDialog {

	private IResource[] resources;

	private boolean deleteContent = false;

	private boolean fIsTesting = false;

	private boolean deleteVersions = false;

	private Button deleteAllVerRDO;

	private Button deleteSymRDO;

	private Button deleteLinkRDO;

	DeleteRadioDialog(Shell parentShell, IResource[] resource, String title, String message) {
		// Yes is button index 0 and is the default button.
		super(parentShell, title, null, message, MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL,
				IDialogConstants.NO_LABEL }, 0);
		resources = resource;
	}

	protected Control createCustomArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		String text0 = getDeleteAllVersions(resources);
		// The all-versions radio is created only when its text is not blank; otherwise
		// deleteAllVerRDO stays null and can never match a button in the listener.
		if (text0.trim().length() != 0) {
			deleteAllVerRDO = new Button(composite, SWT.RADIO);
			deleteAllVerRDO.addSelectionListener(selectionListener);
			deleteAllVerRDO.setText(text0);
			deleteAllVerRDO.setFont(parent.getFont());
			deleteAllVerRDO.setSelection(deleteVersions);
		}
		deleteSymRDO = new Button(composite, SWT.RADIO);
		deleteSymRDO.addSelectionListener(selectionListener);
		String text1 = getDeleteContentsN(resources);
		deleteSymRDO.setText(text1);
		deleteSymRDO.setFont(parent.getFont());
		deleteLinkRDO = new Button(composite, SWT.RADIO);
		deleteLinkRDO.addSelectionListener(selectionListener);
		String text2 = getDoNotDeleteContents(resources);
		deleteLinkRDO.setText(text2);
		deleteLinkRDO.setFont(parent.getFont());
		// Both flags start false, so the keep option is selected when the dialog first appears.
		deleteSymRDO.setSelection(deleteContent);
		deleteLinkRDO.setSelection(!deleteContent);
		return composite;
	}

	private SelectionListener selectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			Button button = (Button) e.widget;
			// Radio buttons also fire for the button losing its selection, so only the newly
			// selected one updates the flags; picking the keep option clears both.
			if (button.getSelection()) {
				deleteContent = button == deleteSymRDO;
				deleteVersions = button == deleteAllVerRDO;
			}
		}
	};

	boolean getDeleteContent() {
		return deleteContent;
	}

	boolean getDeleteVersions() {
		return deleteVersions;
	}

	public int open() {
		// In testing mode no window is shown, and the dialog reports OK with content deletion
		// chosen.
		if (fIsTesting) {
			deleteContent = true;
			return OK;
		}
		return super.open();
	}

	void setTestingMode(boolean t) {
		fIsTesting = t;
	}

	String getDeleteAllVersions(IResource[] res) {
		if (res.length == 1) {
			// The text names only res[0]'s work file, even when several resources are selected.
			return Messages.getString("OS2200RadioDeleteVer.0") + getWorkfile(res[0]);
		} else {
			return Messages.getString("OS2200RadioDeleteVer.1") + getWorkfile(res[0]);
		}
	}

	String getDeleteContentsN(IResource[] res) {
		if (res.length == 1) {
			return Messages.getString("OS2200RadioDeleteSym.0") + getWorkfile(res[0]);
		} else {
			return Messages.getString("OS2200RadioDeleteSym.1") + getWorkfile(res[0]);
		}
	}

	String getDoNotDeleteContents(IResource[] res) {
		if (res.length == 1) {
			return Messages.getString("OS2200RadioDeleteLink.0");
		} else {
			return Messages.getString("OS2200RadioDeleteLink.0");
		}
	}

	/**
	 * Static so that subclass constructors can compute the title for their super call; one
	 * resource gives the singular title.
	 */
	static String getTitle(IResource[] res) {
		if (res.length == 1)
			return IDEWorkbenchMessages.DeleteResourceAction_title1;
		return IDEWorkbenchMessages.DeleteResourceAction_titleN;
	}

	static String getMessage(IResource[] res) {
		if (res.length == 1)
			return Messages.getString("OS2200ConfirmDelete.0") + res[0].getName() + "?";

		// For 3 resources the message is key .1, then "3 ", then key .2.
		return Messages.getString("OS2200ConfirmDelete.1") + res.length + " " + Messages.getString("OS2200ConfirmDelete.2");
	}

	private String getWorkfile(IResource res) {
		String workfile = "";
		// Any failure while reading the project properties leaves the empty string as the result.
		try {
			IProject proj = res.getProject();
			Properties props = OS2200ProjectUpdate.getProperties(proj);
			workfile = props.getProperty("workFile");
		} catch (Exception e) {

		}
		return workfile;
	}

}
