package org.eclipse.cobol.core.ui.wizards;

import java.util.ArrayList;

import org.eclipse.cobol.core.COBOLNature;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): "Project:" label, text field and "Browse..."
 * button (a list of the open COBOL projects). Every change of the field is validated and reported to
 * the validator; a valid project is an open project of the workspace with the COBOL nature.
 */
public class ProjectBrowserControl implements IProjectBrowserControl {

	private final IProjectBrowserValidator fValidator;
	private final Shell fShell;
	private final String fInitialProject;
	private Text fText;
	private Button fBrowseButton;

	public ProjectBrowserControl(IProjectBrowserValidator validator, Shell shell, String projectName) {
		fValidator = validator;
		fShell = shell;
		fInitialProject = projectName == null ? "" : projectName; //$NON-NLS-1$
	}

	/** Fills one row of a two-column grid: the label, then the field with its button. */
	public void createControl(Composite parent) {
		new Label(parent, SWT.NONE).setText("Project:"); //$NON-NLS-1$
		Composite row = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		row.setLayout(layout);
		row.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fText = new Text(row, SWT.BORDER);
		fText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fText.setText(fInitialProject);
		fText.addModifyListener(e -> fValidator.updatePageStatus(validateText()));
		fBrowseButton = new Button(row, SWT.PUSH);
		fBrowseButton.setText("Browse..."); //$NON-NLS-1$
		fBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browse();
			}
		});
	}

	private void browse() {
		ArrayList<String> names = new ArrayList<>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (isCOBOLProject(project))
				names.add(project.getName());
		}
		ListDialog dialog = new ListDialog(fShell);
		dialog.setTitle("Project Selection"); //$NON-NLS-1$
		dialog.setMessage("Select a COBOL project:"); //$NON-NLS-1$
		dialog.setContentProvider(ArrayContentProvider.getInstance());
		dialog.setLabelProvider(new LabelProvider());
		dialog.setInput(names);
		if (dialog.open() == ListDialog.OK && dialog.getResult().length > 0)
			fText.setText((String) dialog.getResult()[0]);
	}

	public void setTextListener(ModifyListener listener) {
		fText.addModifyListener(listener);
	}

	public void setControlsDisabled() {
		fText.setEnabled(false);
		fBrowseButton.setEnabled(false);
	}

	public String getSelectedProject() {
		return fText == null ? fInitialProject : fText.getText().trim();
	}

	public IStatus validateText() {
		String name = getSelectedProject();
		if (name.length() == 0)
			return error("A COBOL project must be selected."); //$NON-NLS-1$
		IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(name, IResource.PROJECT);
		if (!nameStatus.isOK())
			return nameStatus;
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists())
			return error(NLS.bind("Project ''{0}'' does not exist.", name)); //$NON-NLS-1$
		if (!isCOBOLProject(project))
			return error(NLS.bind("Project ''{0}'' is not an open COBOL project.", name)); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	private static boolean isCOBOLProject(IProject project) {
		try {
			return project.isOpen() && project.hasNature(COBOLNature.NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, "org.eclipse.cobol.core", message); //$NON-NLS-1$
	}
}
