/*
 * Stand-in (stubs/os2200-jars, dmsra.jar) for the connection factory of the vendor's DMS resource adapter.
 */
package com.fenrenix.os2200.dms;

import javax.resource.ResourceException;

public class DMSConnectionFactory {
	private final DMSManagedConnectionFactory mcf;

	public DMSConnectionFactory(DMSManagedConnectionFactory mcf) {
		this.mcf = mcf;
	}

	public DMSConnection getConnection() throws ResourceException {
		return getConnection("", "");
	}

	public DMSConnection getConnection(String userId, String password) throws ResourceException {
		return new DMSConnection(mcf.getIPAddress(), mcf.getPort(), userId + " " + password + " " + mcf.getSettings());
	}
}
