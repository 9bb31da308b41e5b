/*
 * Creates the view's five edit actions against the site's shell and one shared clipboard, forwards
 * every selection change to all of them, and places them both in the context menu's reorganize
 * group and as global handlers for the matching workbench commands. Copy and Paste share the
 * clipboard, and CopyAction reaches Paste through the outer field, so a copy enables Paste at
 * once. The clipboard belongs to this group and is disposed with it.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.ui.views.OS2200View;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Copy, Paste, Delete, Move... and Rename... of the OS2200 view: in its context menu and as the workbench's edit
 * actions (Ctrl+C, Ctrl+V, Delete, F2) while the view is active.
 */
public class RefactorActionGroup extends BaseActionGroup {

	private Clipboard clipboard;

	private CopyAction copyAction;

	private PasteAction pasteAction;

	private DeleteResourceAction deleteAction;

	private MoveResourceAction moveAction;

	private RenameAction renameAction;

	public RefactorActionGroup(OS2200View view) {
		super(view);
	}

	void makeActions(IWorkbenchSite site) {
		Shell shell = site.getShell();
		// One clipboard for Copy and Paste; it holds a native resource, hence the dispose below.
		clipboard = new Clipboard(shell.getDisplay());
		pasteAction = new PasteAction(shell, clipboard);
		copyAction = new CopyAction(clipboard);
		deleteAction = new DeleteResourceAction(shell);
		moveAction = new MoveResourceAction(shell);
		renameAction = new RenameAction(shell, myView.getViewer());
	}

	public void selectionChanged(IStructuredSelection selection) {
		copyAction.selectionChanged(selection);
		pasteAction.selectionChanged(selection);
		deleteAction.selectionChanged(selection);
		moveAction.selectionChanged(selection);
		renameAction.selectionChanged(selection);
	}

	public void fillContextMenu(IMenuManager menu) {
		menu.appendToGroup("group.reorganize", copyAction); //$NON-NLS-1$
		menu.appendToGroup("group.reorganize", pasteAction); //$NON-NLS-1$
		menu.appendToGroup("group.reorganize", deleteAction); //$NON-NLS-1$
		menu.appendToGroup("group.reorganize", moveAction); //$NON-NLS-1$
		menu.appendToGroup("group.reorganize", renameAction); //$NON-NLS-1$
	}

	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		actionBars.setGlobalActionHandler(ActionFactory.MOVE.getId(), moveAction);
		actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(), renameAction);
	}

	public void dispose() {
		// Disposes the clipboard that Copy and Paste share, so neither may run after the group is
		// disposed.
		clipboard.dispose();
		super.dispose();
	}

	/**
	 * Copy: puts the selected resources on the clipboard, for Paste, and their locations, for other programs; Paste
	 * then reads the clipboard again for the selection, as on a selection change.
	 */
	private class CopyAction extends SelectionListenerAction {

		private final Clipboard clipboard;

		CopyAction(Clipboard clipboard) {
			super(IDEWorkbenchMessages.CopyResourceAction_title);
			this.clipboard = clipboard;
			setActionDefinitionId("org.eclipse.ui.edit.copy"); //$NON-NLS-1$
		}

		/**
		 * Copy is enabled only for a non-empty selection made up of projects, folders and files.
		 */
		protected boolean updateSelection(IStructuredSelection selection) {
			return super.updateSelection(selection) && !selection.isEmpty()
					&& selectionIsOfType(IResource.PROJECT | IResource.FOLDER | IResource.FILE);
		}

		public void run() {
			List<? extends IResource> selected = getSelectedResources();
			IResource[] resources = selected.toArray(new IResource[selected.size()]);
			// Each resource's file-system location becomes an OS path string for FileTransfer, at
			// the same index as the resource in the array.
			String[] locations = new String[resources.length];
			for (int i = 0; i < resources.length; i++)
				locations[i] = resources[i].getLocation().toOSString();
			// Both forms go on in one call; a second setContents would replace the first rather
			// than add to it.
			clipboard.setContents(new Object[] { resources, locations },
					new Transfer[] { ResourceTransfer.getInstance(), FileTransfer.getInstance() });
			// The selection has not changed, but the clipboard has; without this call Paste would
			// stay disabled until the selection moves.
			pasteAction.selectionChanged(getStructuredSelection());
		}
	}
}
