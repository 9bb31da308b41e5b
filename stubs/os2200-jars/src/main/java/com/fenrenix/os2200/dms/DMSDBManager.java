/*
 * Stand-in (stubs/os2200-jars, dmsra.jar) for the database manager of the vendor's DMS resource adapter: opens and
 * closes a DMS database on its connection with the configuration keys of DMSConnection.
 */
package com.fenrenix.os2200.dms;

import java.util.Map;

import javax.resource.ResourceException;

public class DMSDBManager {
	private final DMSConnection connection;
	private final String database;

	public DMSDBManager(DMSConnection connection, String database) {
		this.connection = connection;
		this.database = database;
	}

	public String open(String db, Map<?, ?> config) throws ResourceException {
		return connection.send("OPEN " + db + " " + config);
	}

	public String close() throws ResourceException {
		return connection.send("CLOSE " + database);
	}
}
