/*
 * Stand-in (stubs/os2200-jars, bisra.jar) for the managed connection factory of the vendor's BIS resource adapter:
 * the connection settings, and the factory made from them outside a J2EE server.
 */
package com.fenrenix.bis.impl;

import com.fenrenix.bis.BISConnectionFactory;

public class BISManagedConnectionFactory {
	private String ipAddress, site, locale, charSet, blockSize;
	private int port;

	public void setIPAddress(String ipAddress) { this.ipAddress = ipAddress; }
	public String getIPAddress() { return ipAddress; }
	public void setPort(int port) { this.port = port; }
	public int getPort() { return port; }
	public void setSite(String site) { this.site = site; }
	public String getSite() { return site; }
	public void setLocale(String locale) { this.locale = locale; }
	public void setCharSet(String charSet) { this.charSet = charSet; }
	public void setBlockSize(String blockSize) { this.blockSize = blockSize; }

	public BISConnectionFactory createConnectionFactory() {
		return new BISConnectionFactory(this);
	}
}
