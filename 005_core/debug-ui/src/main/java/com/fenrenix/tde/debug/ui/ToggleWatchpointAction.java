/*
 * Keeps the first selected element when it is an OS2200Variable, and on run asks that variable to
 * toggle its watchpoint. A DebugException from the toggle is shown in an error dialog with the
 * exception's status.
 */
package com.fenrenix.tde.debug.ui;

import com.fenrenix.tde.debug.core.model.OS2200Variable;

import org.eclipse.debug.core.DebugException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Toggle Watchpoint on a variable of the Variables view: the program stops when the variable changes.
 */
public class ToggleWatchpointAction implements IObjectActionDelegate {
	private OS2200Variable variable;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		Object first = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		// Any other selection, including an empty one, clears the variable, so run then does
		// nothing.
		variable = first instanceof OS2200Variable ? (OS2200Variable) first : null;
	}

	public void run(IAction action) {
		try {
			if (variable != null)
				variable.toggleWatchPoint();
		} catch (DebugException e) {
			ErrorDialog.openError(null, "Toggle Watchpoint", "The watchpoint could not be changed", e.getStatus());
		}
	}
}
