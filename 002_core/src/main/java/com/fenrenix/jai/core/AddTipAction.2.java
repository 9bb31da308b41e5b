package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * This is the delegate class for the action that adds TIP support to a Java project.
 * It determines what the selection is and 
 * if the proper conditions are present. Ultimately it runs the add TIP routines
 */
public class AddTipAction implements IWorkbenchWindowActionDelegate {

	IProject tProj;

	public AddTipAction() {
		super();
	}

	public void init(IWorkbenchWindow window) {
	}

	/**
	 * Expects the action to be an RAAction; the project is taken from it, not from the last
	 * selection, and nothing runs when it has none.
	 */
	public void run(IAction action) {
		RAAction rac = (RAAction) action;
		tProj = rac.getProj();
		if (tProj != null) {
			TIPAction ja = new TIPAction();
			ja.addMe(tProj);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Starts disabled with no project so a selection that matches no branch below leaves the
		// action off.
		action.setEnabled(false);
		tProj = null;
		try {
			if (selection != null && !selection.isEmpty() && selection instanceof StructuredSelection) {
				StructuredSelection is = (StructuredSelection) selection;
				if (is.getFirstElement() instanceof IFile) {
					IFile fl = (IFile) is.getFirstElement();
					IProject pj = fl.getProject();
					if (pj != null) {
						if (pj.isOpen() && pj.getNature(JavaCore.NATURE_ID) != null) {
							tProj = pj;
							action.setEnabled(true);
						}
					}
				}
				// A Java project element is accepted without the open and Java nature checks
				// applied to files and plain projects.
				if (is.getFirstElement() instanceof IJavaProject) {
					IJavaProject jp = (IJavaProject) is.getFirstElement();
					tProj = jp.getProject();
					action.setEnabled(true);
				}
				if (is.getFirstElement() instanceof IProject) {
					IProject pj = (IProject) is.getFirstElement();
					if (pj != null) {
						if (pj.isOpen() && pj.getNature(JavaCore.NATURE_ID) != null) {
							tProj = pj;
							action.setEnabled(true);
						}
					}
				}
			}
		} catch (CoreException CE) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, CE);
		} catch (Throwable thr) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, thr);
		}
	}

	public void dispose() {
	}
}
