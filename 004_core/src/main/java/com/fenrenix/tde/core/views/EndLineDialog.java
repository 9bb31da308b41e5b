package com.fenrenix.tde.core.views;

import org.eclipse.swt.widgets.Shell;

/**
 * The dialog of an END summary entry: the output lines that led up to the END line, in the window of
 * EndLineDialogUI.
 */
public class EndLineDialog extends EndLineDialogUI {

	private final String[] lines;
	private final String name;

	public EndLineDialog(String[] lines, String name, Shell parent) {
		this.lines = lines;
		this.name = name;
	}

	/** opens the window; returns when it is closed */
	public void show() {
		// Blocks until the window is closed.
		createEndLineDialog(lines, name);
	}

	/** closes the window if it is open */
	public void close() {
		// shell is null before show() and disposed after the window closes; both cases are
		// skipped.
		if (shell != null && !shell.isDisposed())
			shell.close();
	}
}
