/*
 * Creates the Open Project action, registers it as a workspace listener for post-change events and
 * as the global Open Project handler, and removes that listener in dispose. makeActions must run
 * before selectionChanged, fillActionBars or dispose, since each uses the field it sets.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.ui.views.OS2200View;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.ide.IDEActionFactory;

/**
 * Open Project in the OS2200 view's context menu, for closed projects; the action refreshes the Host Manager
 * once the opened projects' change comes in.
 */
public class OpenProjectActionGroup extends BaseActionGroup {

	private OpenProjectAction openProjectAction;

	public OpenProjectActionGroup(OS2200View view) {
		super(view);
	}

	void makeActions(IWorkbenchSite site) {
		openProjectAction = new OpenProjectAction(site);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(openProjectAction, IResourceChangeEvent.POST_CHANGE);
	}

	public void selectionChanged(IStructuredSelection selection) {
		openProjectAction.selectionChanged(selection);
	}

	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(IDEActionFactory.OPEN_PROJECT.getId(), openProjectAction);
	}

	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = getStructuredSelection();
		if (selection == null)
			return;
		// One closed project anywhere in the selection is enough: the loop adds the action once
		// and returns at the first one, so a selection of only open projects, or of no projects,
		// adds nothing.
		for (Iterator<?> it = selection.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof IProject && !((IProject) o).isOpen()) {
				menu.appendToGroup("com.fenrenix.tde.ui.private", openProjectAction); //$NON-NLS-1$
				return;
			}
		}
	}

	public void dispose() {
		// Without this the workspace would keep notifying the action after the view is gone.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(openProjectAction);
		super.dispose();
	}
}
