/*
 * Stand-in (stubs/os2200-jars, os2200.jar) for a TIP transaction of the vendor's os2200.jar: a named transaction and
 * its view, run on a TIPConnection.
 */
package com.fenrenix.os2200.tip;

import java.io.IOException;

public class TIPTransaction {
	protected final TIPConnection connection;
	protected final String name;
	protected final String view;

	public TIPTransaction(TIPConnection connection, String name, String view) {
		this.connection = connection;
		this.name = name;
		this.view = view;
	}

	public String execute(String input) throws IOException {
		return connection.call(name, view, input);
	}
}
