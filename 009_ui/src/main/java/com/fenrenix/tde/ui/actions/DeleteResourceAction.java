package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * Delete in the OS2200 view. Projects are asked about with DeleteProjDialog (delete the contents on disk or not);
 * the members of an OS2200 project with DeleteLinkedResourceDialog when they are links to host elements, else
 * with DeleteRadioDialog: delete the element with all its versions in the host work file, the element only, or
 * only the member in the project. Other resources go to the workbench's delete.
 */
public class DeleteResourceAction extends SelectionListenerAction {

	public static final String ID = "com.fenrenix.tde.ui.DeleteResourceAction"; //$NON-NLS-1$

	private final Shell shell;

	public DeleteResourceAction(Shell shell) {
		super(IDEWorkbenchMessages.DeleteResourceAction_text);
		this.shell = shell;
		setId(ID);
		setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		// Enabled only for a non-empty selection made up entirely of projects, folders and files.
		return super.updateSelection(selection) && !selection.isEmpty() && selectionIsOfType(IResource.PROJECT | IResource.FOLDER | IResource.FILE);
	}

	public void run() {
		List<? extends IResource> selected = getSelectedResources();
		IResource[] resources = selected.toArray(new IResource[selected.size()]);
		if (resources.length == 0)
			return;
		// The first resource picks the branch for the whole selection.
		if (resources[0] instanceof IProject) {
			DeleteProjDialog dialog = new DeleteProjDialog(shell, resources);
			if (dialog.open() != Window.OK)
				return;
			// A project that fails to delete is logged, and the remaining projects are still
			// deleted.
			for (IResource project : resources)
				try {
					((IProject) project).delete(dialog.getDeleteContent(), true, new NullProgressMonitor());
				} catch (Exception e) {
					OS2200CorePlugin.logger.error(Messages.getString("InternalError"), e); //$NON-NLS-1$
				}
		} else if (BaseActionGroup.is2200Project(resources)) {
			// Nothing is asked or deleted unless noOpenEdits allows it.
			if (!new MoveResourceAction(shell).noOpenEdits(resources))
				return;
			// One linked resource is enough to use the linked dialog for all of them.
			boolean linked = false;
			for (IResource resource : resources)
				linked |= resource.isLinked();
			DeleteRadioDialog dialog = linked ? new DeleteLinkedResourceDialog(shell, resources)
					: new DeleteRadioDialog(shell, resources, DeleteRadioDialog.getTitle(resources), DeleteRadioDialog.getMessage(resources));
			if (dialog.open() != Window.OK)
				return;
			for (IResource resource : resources) {
				long stat = 0;
				// Only files go to the host, and only when the element or its versions are to go.
				// Folders, and deletes of the member alone, remove just the workspace resource.
				if ((dialog.getDeleteContent() || dialog.getDeleteVersions()) && resource instanceof IFile)
					stat = OS2200ProjectUpdate.deleteFileFromOS2200Project((IFile) resource, dialog.getDeleteVersions());
				else
					try {
						resource.delete(true, new NullProgressMonitor());
					} catch (Exception e) {
						OS2200CorePlugin.logger.error(Messages.getString("InternalError"), e); //$NON-NLS-1$
					}
				// A host error ends the loop: later resources are kept, and the view refresh below
				// does not run.
				if (stat != 0) {
					MessageDialog.openError(shell, getText(), resource.getName() + ": " + OS2200FileInterface.getErrorMessage(stat)); //$NON-NLS-1$
					return;
				}
			}
		} else {
			// Neither projects nor OS2200 members: the workbench's own delete runs on the same
			// selection.
			org.eclipse.ui.actions.DeleteResourceAction delete = new org.eclipse.ui.actions.DeleteResourceAction(() -> shell);
			delete.selectionChanged(getStructuredSelection());
			delete.run();
		}
		// Queued on the UI thread. It does nothing while getOS2200View returns null.
		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
			if (BaseActionGroup.getOS2200View() != null)
				BaseActionGroup.getOS2200View().getViewer().refresh();
		});
	}

	/**
	 * Deletes a member of an OS2200 project with its element in the host work file (its latest version).
	 *
	 * @return the host's status, 0 when deleted
	 */
	public static long delete2200Elt(IResource resource) {
		// Anything but a file is left alone and reported as 0, the status of success.
		if (!(resource instanceof IFile))
			return 0;
		// false deletes the latest version only, not all versions.
		return OS2200ProjectUpdate.deleteFileFromOS2200Project((IFile) resource, false);
	}
}
