/*
 * Creates the view's two open actions and wires them in: makeActions builds them from the site,
 * selectionChanged keeps Open in step with the selection, and fillContextMenu adds them to the
 * open group each time the menu is built. makeActions must run before the other methods, which use
 * the fields it sets. Only the external-file action is disposed here.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.views.OS2200View;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

/**
 * The open actions of the OS2200 view's context menu: Open for the selected files, Open External File... for a
 * file outside the workspace.
 */
public class OpenFileActionGroup extends BaseActionGroup {

	private OpenFileAction openFileAction;

	private OpenExternalFileWithAction openExternalAction;

	public OpenFileActionGroup(OS2200View view) {
		super(view);
	}

	void makeActions(IWorkbenchSite site) {
		openFileAction = new OpenFileAction(site.getPage());
		openExternalAction = new OpenExternalFileWithAction();
		openExternalAction.init(site.getWorkbenchWindow());
		openExternalAction.setText(Messages.getString("OpenFileActionGroup.0")); //$NON-NLS-1$
	}

	public void selectionChanged(IStructuredSelection selection) {
		openFileAction.selectionChanged(selection);
	}

	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = getStructuredSelection();
		// Open is offered only for a non-empty selection of files that the action itself has
		// enabled; Open External File... is appended whatever is selected.
		if (selection != null && !selection.isEmpty() && openFileAction.isEnabled()
				&& allResourcesAreOfType(selection, org.eclipse.core.resources.IResource.FILE))
			menu.appendToGroup("group.open", openFileAction); //$NON-NLS-1$
		menu.appendToGroup("group.open", openExternalAction); //$NON-NLS-1$
	}

	public void dispose() {
		openExternalAction.dispose();
		super.dispose();
	}
}
