/*
 * Stand-in (stubs/os2200-jars, dmsra.jar) for the managed connection factory of the vendor's DMS resource adapter:
 * the connection settings, and the factory made from them outside a J2EE server.
 */
package com.fenrenix.os2200.dms;

import java.util.LinkedHashMap;
import java.util.Map;

public class DMSManagedConnectionFactory {
	private String ipAddress;
	private int port;
	private final Map<String, String> settings = new LinkedHashMap<String, String>();

	public void setIPAddress(String ipAddress) { this.ipAddress = ipAddress; }
	public String getIPAddress() { return ipAddress; }
	public void setPort(int port) { this.port = port; }
	public int getPort() { return port; }
	public void setConnectionType(String v) { settings.put("connectionType", v); }
	public void setAccessType(String v) { settings.put("accessType", v); }
	public void setLocale(String v) { settings.put("locale", v); }
	public void setCharSet(String v) { settings.put("charSet", v); }
	public void setMode(String v) { settings.put("mode", v); }
	public void setRecoveryOption(String v) { settings.put("recoveryOption", v); }
	public void setChangeFile(String v) { settings.put("changeFile", v); }
	public String getSettings() { return settings.toString(); }

	public DMSConnectionFactory createConnectionFactory() {
		return new DMSConnectionFactory(this);
	}
}
