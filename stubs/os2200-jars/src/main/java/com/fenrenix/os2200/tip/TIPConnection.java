/*
 * Stand-in (stubs/os2200-jars, os2200.jar) for the TIP connection of the vendor's os2200.jar, served nowhere: what the
 * classes generated from @TIP use. A line protocol over TCP: "transaction view input" out, one reply line back.
 */
package com.fenrenix.os2200.tip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class TIPConnection {
	protected final String host;
	protected final int port;
	private Socket socket;

	public TIPConnection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String call(String transaction, String view, String input) throws IOException {
		if (socket == null) {
			socket = new Socket(host, port);
		}
		new PrintWriter(socket.getOutputStream(), true).println(transaction + " " + view + " " + input);
		return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
	}

	public void close() throws IOException {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}
}
