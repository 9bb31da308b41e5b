/*
 * Reads lines from a telnet socket on its own thread, decodes them by the protocol's charset and
 * passes the text to the session. Reading stops on interrupt, a streak of empty reads (which logs
 * the session out) or repeated exceptions.
 */
package com.fenrenix.telnet.lib.session;

import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;
import com.fenrenix.telnet.lib.TelnetSocket.TelnetSocket;
import com.fenrenix.telnet.lib.hostaccount.Protocol;

public class TelnetListener extends Thread {
	ISession session;
	TelnetSocket telnet;
	static final int maxretry = 20;
	int retrycount = 0;
	

	public TelnetListener(ISession session, TelnetSocket telnet) {
		this.session = session;
		this.telnet = telnet;
	}

	@Override
	public void run() {
		TelnetLogger.log(1, "Telnetlistener ... run");
		running = true;
		byte[] b = new byte[16384];
		int i = 0;
		int retry = 0;
		while (!isInterrupted()) {
			try {

				i = telnet.getLine(b);
				// A positive count resets the streak, so only consecutive empty reads cause
				// logout.
				if (i > 0) {
					retry = 0;
					String ss = null;
					// Any charset other than Japanese (case-insensitive) decodes as UTF-16.
					if (getCharConv().equalsIgnoreCase(CharacterConversion.JAPANESE))
						ss = new String(b, 0, i, "LETSJ");
					else
						ss = new String(b, 0, i, "UTF-16");
					session.fireNewOutput(ss);


				} else {
					// no data read; give up after more than 10 empty reads in a row
					retry++;
					if (retry > 10) {
						session.fireNewOutput("------ Session Path Closed ------");
						session.Logout();
						break;
					}
				}

			} catch (Exception e) {
				TelnetLogger.log(4, Messages.getString("InternalError"), e);
				// retrycount is never reset, so the twelfth exception overall ends the loop.
				if (retrycount++ > 10) {
					break;
				}
			}
		}

		TelnetLogger.log(1, "TelnetListener ... stop");
		running = false;
	}

	private String getCharConv() {
		// The session must be a TelnetSession, whose protocol holds the charset property.
		TelnetSession s = (TelnetSession) session;
		Protocol pro = s.MyProtocol;
		return pro.getProperty("Property.CharSet");
	}

	/**
	 * Volatile so other threads see when run starts and ends.
	 */
	public volatile boolean running = false;
}
