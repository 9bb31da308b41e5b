package com.fenrenix.tde.debug.core.model;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The progress dialog shown while the debugger waits for the program to connect or for data from it.
 */
public class StartingDebugMonitor extends ProgressMonitorDialog {

	/**
	 * Behaves exactly as a ProgressMonitorDialog on parent.
	 */
	public StartingDebugMonitor(Shell parent) {
		super(parent);
	}
}
