/*
 * Workbench action that reverts each selected Java project in two steps: FacetConvert.to15 first,
 * then JAIAction.backTo15. selectionChanged rebuilds the project list from the selection and
 * enables the action only when that list is non-empty. run therefore works on the projects
 * recorded at the last selection change.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class Restore15 implements IWorkbenchWindowActionDelegate {
	/**
	 * Filled as a side effect of isSelectionValid; the raw list holds IProject objects.
	 */
	private ArrayList selectedProjects = null;

	public Restore15() {
		selectedProjects = new ArrayList();
	}
	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}
	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	}
	
	/**
	 * @see IActionDelegate#run(IAction)
	 */
	@Override
	public void run(IAction action) {

		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		for (int i = 0; i < selectedProjects.size(); i++) {
			IProject tProj = (IProject) selectedProjects.get(i);
			try {
				FacetConvert fc = new FacetConvert();
				// A failure here, including a NoClassDefFoundError that catch Exception would not
				// catch, is only logged at debug level, and backTo15 still runs for the project.
				fc.to15(tProj);
			} catch (NoClassDefFoundError e) {
				OS2200CorePlugin.logger.debug("NoClassDefFound"); //$NON-NLS-1$
			} catch (Exception ex) {
				OS2200CorePlugin.logger.debug("Exception", ex); //$NON-NLS-1$
			}
			JAIAction ja = new JAIAction();
			ja.backTo15(tProj);
		}
	}
	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first so projects from an earlier selection are never carried over.
		selectedProjects.clear();
		action.setEnabled(isSelectionValid(selection));
	}
	
	/**
	 * A Java project is accepted without further checks, and a plain project only when it is open
	 * and has the Java nature; other items are ignored. If an exception occurs partway through,
	 * the method returns false while the list may still hold projects added before it.
	 */
	private boolean isSelectionValid(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object[] selectedItems = ((IStructuredSelection) selection).toArray();

			try {
				for (int i = 0; i < selectedItems.length; i++) {
					if (selectedItems[i] instanceof IJavaProject) {

						IJavaProject jp = (IJavaProject) selectedItems[i];
						selectedProjects.add(jp.getProject());
						continue;
					}
					if (selectedItems[i] instanceof org.eclipse.core.resources.IProject) {
						IProject pj = (IProject) selectedItems[i];
						if (pj != null) {
							if (pj.isOpen() && pj.getNature(JavaCore.NATURE_ID) != null) {
								selectedProjects.add(pj);
							}
						}
					}

				}

				if (selectedProjects.size() == 0) {
					return false;
				}
				return true;
			} catch (CoreException CE) {
				OS2200CorePlugin.logger.error(Messages.FenrenixInternal, CE);
				return false;
			} catch (Throwable thr) {
				OS2200CorePlugin.logger.error(Messages.FenrenixInternal, thr);
				return false;
			}
		}
		return false;
	}

}
