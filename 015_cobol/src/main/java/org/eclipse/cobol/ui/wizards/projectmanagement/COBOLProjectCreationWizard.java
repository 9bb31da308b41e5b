package org.eclipse.cobol.ui.wizards.projectmanagement;

import org.eclipse.cobol.core.COBOLNature;
import org.eclipse.cobol.core.util.CoreCommonUtility;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * Base of the COBOL project wizards. Its pages come after the project step: addPages first asks for
 * the new project's name and location (the workbench's new-project wizard), creates the project
 * with the COBOL nature and records it as CoreCommonUtility's project, which the subclass's pages
 * and finish then work on. Cancel in the project step ends this wizard; Cancel later, here or
 * back in the New wizard, removes the project.
 */
public abstract class COBOLProjectCreationWizard extends COBOLSourceCreationWizardBase {

	/** A workspace runnable that hands back the result of its work. */
	public interface ICBDTWorkspaceRunnable extends IWorkspaceRunnable {
		/**
		 * The result of the runnable's work.
		 */
		boolean getReturnValue();
	}

	/** The project made by the project step, removed again when this wizard is cancelled. */
	private IProject project;

	public void addPages() {
		// Cleared first, so a cancelled project step leaves no earlier project name for the pages.
		CoreCommonUtility.setProjectName(""); //$NON-NLS-1$
		BasicNewProjectResourceWizard projectWizard = new BasicNewProjectResourceWizard();
		projectWizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		projectWizard.setWindowTitle(getWindowTitle());
		// The project step runs in its own modal dialog before this wizard's pages are added.
		if (new WizardDialog(Display.getCurrent().getActiveShell(), projectWizard).open() != Window.OK) {
			// the project step cancelled: so is this wizard
			Display.getCurrent().asyncExec(() -> {
				if (getShell() != null)
					getShell().close();
			});
			// No pages are added and project stays null, so dispose removes nothing.
			return;
		}
		project = projectWizard.getNewProject();
		try {
			IProjectDescription description = project.getDescription();
			String[] natures = description.getNatureIds();
			// The COBOL nature is appended and the existing natures are kept.
			String[] newNatures = new String[natures.length + 1];
			System.arraycopy(natures, 0, newNatures, 0, natures.length);
			newNatures[natures.length] = COBOLNature.NATURE_ID;
			description.setNatureIds(newNatures);
			project.setDescription(description, null);
			// The name is recorded only once the nature is set; on failure it stays "".
			CoreCommonUtility.setProjectName(project.getName());
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	public void dispose() {
		// cancelled, here or back on the New wizard's list: its files go too when the project step
		// made its folder in the workspace
		try {
			// Only a cancelled dialog removes the project; Finish keeps it.
			if (project != null && getContainer() instanceof Window
					&& ((Window) getContainer()).getReturnCode() == Window.CANCEL)
				project.delete(project.getDescription().getLocationURI() == null, true, null);
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
		}
		super.dispose();
	}
}
