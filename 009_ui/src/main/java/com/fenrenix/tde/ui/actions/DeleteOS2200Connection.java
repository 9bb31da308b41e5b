package com.fenrenix.tde.ui.actions;

import com.fenrenix.telnet.accounts.preferencepages.ClientConnectionUI;

/**
 * Deletes a host connection (deleteConnection asks first and refuses while OS2200 projects use the host). No
 * connection dialog is opened for a delete, so there is none to close when it is done.
 */
public class DeleteOS2200Connection extends ClientConnectionUI {

	public DeleteOS2200Connection() {
		super(0);
	}

	/**
	 * Empty, because a finished delete has no dialog to close.
	 */
	public void clickDone() {
	}
}
