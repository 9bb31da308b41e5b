/*
 * Builds a name field and the IDE's location area in createDialogArea, gives each a slot in
 * errorMessages, and routes every check through errorMessages to showError, which turns the first
 * message set into the dialog's status. The name field starts as the first free copy name,
 * selected so typing replaces it; computeResult then collects the name and location when OK is
 * pressed.
 */
package org.eclipse.ui.dialogs.patch;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.dialogs.ProjectContentsLocationArea;

/**
 * The workbench's dialog that asks for the name and location of a copy of a project, patched so that subclasses
 * can add fields with checks of their own: each check has a slot in errorMessages, and OK is enabled only while
 * every slot is clear. The result is { name, location }, the location being the workspace's for the default one.
 */
public class ProjectLocationSelectionDialog extends SelectionStatusDialog {

	/**
	 * Created with the dialog, before createDialogArea runs, so subclasses can take slots for
	 * checks of their own.
	 */
	protected ErrorMessages errorMessages = new ErrorMessages(this);

	private final IProject project;

	private Text projectNameField;

	private ProjectContentsLocationArea locationArea;

	public ProjectLocationSelectionDialog(Shell parentShell, IProject existingProject) {
		super(parentShell);
		// SHEET lets the dialog attach to its parent window where the platform supports it.
		setShellStyle(getShellStyle() | SWT.SHEET);
		setTitle(IDEWorkbenchMessages.ProjectLocationSelectionDialog_selectionTitle);
		setStatusLineAboveButtons(true);
		project = existingProject;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite nameGroup = new Composite(composite, SWT.NONE);
		nameGroup.setLayout(new GridLayout(2, false));
		nameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(nameGroup, SWT.NONE).setText(IDEWorkbenchMessages.ProjectLocationSelectionDialog_nameLabel);
		projectNameField = new Text(nameGroup, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		projectNameField.setLayoutData(data);
		// One slot per check, so a name error and a location error are set and cleared
		// independently; the name slot comes first, so its message is the one shown when both
		// fail.
		final int nameMsg = errorMessages.addMsgIndex();
		final int locationMsg = errorMessages.addMsgIndex();
		// Info-only messages from the location area count as no error, so they never disable OK.
		locationArea = new ProjectContentsLocationArea((message, infoOnly) -> errorMessages.issueMessage(locationMsg, infoOnly ? "" : message), //$NON-NLS-1$
				composite);
		// Each edit of the name first renames the default location in the area, then rechecks the
		// name.
		projectNameField.addListener(SWT.Modify, e -> {
			locationArea.updateProjectName(projectNameField.getText());
			errorMessages.issueMessage(nameMsg, checkValidName());
		});
		// setText fires the Modify listener above, so the initial name is checked and the location
		// area set before the dialog shows.
		projectNameField.setText(copyName());
		projectNameField.selectAll();
		return composite;
	}

	private String copyName() {
		IWorkspace workspace = project.getWorkspace();
		String name = NLS.bind(IDEWorkbenchMessages.CopyProjectAction_copyNameOneArg, project.getName());
		// Tries the one-argument copy name first, then the two-argument form with n = 2, 3, and so
		// on until no project of that name exists; with one copy already present, the next name is
		// the numbered form with 2.
		for (int n = 2; workspace.getRoot().getProject(name).exists(); n++)
			name = NLS.bind(IDEWorkbenchMessages.CopyProjectAction_copyNameTwoArgs, n, project.getName());
		return name;
	}

	private String checkValidName() {
		String name = projectNameField.getText();
		// Syntax is checked before existence; an empty name fails validateName, so it disables OK.
		IStatus status = project.getWorkspace().validateName(name, IResource.PROJECT);
		if (!status.isOK())
			return status.getMessage();
		if (project.getWorkspace().getRoot().getProject(name).exists())
			return IDEWorkbenchMessages.CopyProjectAction_alreadyExists;
		return ""; //$NON-NLS-1$
	}

	void showError(String message) {
		// Empty text gives an OK status and any other text an ERROR status, which is what enables
		// or disables the OK button.
		updateStatus(new Status(message.length() == 0 ? IStatus.OK : IStatus.ERROR, "org.eclipse.ui.ide", message)); //$NON-NLS-1$
	}

	public void computeResult() {
		List<String> result = new ArrayList<String>();
		result.add(projectNameField.getText());
		// For the default location the result holds the workspace root folder, not that folder
		// plus the project name.
		result.add(locationArea.isDefault() ? Platform.getLocation().toOSString() : locationArea.getProjectLocation());
		setResult(result);
	}
}
