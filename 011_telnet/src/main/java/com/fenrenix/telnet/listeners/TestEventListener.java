package com.fenrenix.telnet.listeners;

import com.fenrenix.telnet.lib.hostaccount.HostAccount;

/**
 * Listener for changes of the host and login accounts, told by {@link TelnetEventSource}.
 */
public interface TestEventListener {

	/** The accounts changed. */
	public void handleEvent();

	/** The login account of this connection name was deleted. */
	public void handleEvent(String connectionName);

	/** This host account was added or changed. */
	public void handleEvent(HostAccount hostAcc);
}
