package com.fenrenix.tde.ui.actions;

import com.fenrenix.telnet.accounts.preferencepages.ClientConnectionUI;
import com.fenrenix.telnet.accounts.preferencepages.Messages;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The Class AddOS2200Connection is a specialized subclass of the ClientConnectionUI in order to close the
 * new connection shell when done.
 */
public class AddOS2200Connection extends ClientConnectionUI {

	public AddOS2200Connection() {
		// The 0 passed to the base constructor is kept as given.
		super(0);
	}
	
	/**
	 * This clickDone method overrides the base class in order to close and dispose the shell.
	 */
	public void clickDone() {
		// The shell is closed only when the active shell carries the new-connection title; under
		// any other title clickDone does nothing.
		Shell shell = Display.getCurrent().getActiveShell();
		if (shell.getText().equals(Messages.getString("New0S2200Connection.2"))) { //$NON-NLS-1$
			this.shell.close();
			this.shell.dispose();
		}
	}
}
