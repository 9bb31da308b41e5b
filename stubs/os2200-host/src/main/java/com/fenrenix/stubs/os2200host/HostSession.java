/*
 * STAND-IN (part of the OS2200 host stand-in, see Os2200Host): one telnet connection. A reader thread takes the
 * telnet commands out of what the client sends (answers its terminal type, echoes what the client types while it
 * asks for that with DO ECHO, turns Interrupt Process into an interrupt of the running command) and queues its
 * lines, each ending in CR, LF or CR LF; the session thread logs the user in and runs the lines
 * as commands, each reply ending in the prompt character. Text is one character per byte (ISO 8859-1), so bytes
 * in a host character set such as LETS-J pass through unchanged.
 */
package com.fenrenix.stubs.os2200host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostSession extends Thread {

	private static final int IAC = 255, DONT = 254, DO = 253, WONT = 252, WILL = 251, SB = 250, SE = 240,
			IP = 244, BRK = 243, TTYPE = 24, ECHO = 1;
	private static final String EOF = new String("EOF");
	private static final Pattern TTY = Pattern.compile("@@TTY\\s+S,(\\d+)", Pattern.CASE_INSENSITIVE);

	private final Os2200Host host;
	private final Socket socket;
	private final OutputStream out;
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
	/** the prompt character that ends every reply */
	private String soe = ">";
	/** the user id once logged in */
	public volatile String user;
	/** the terminal type the client named */
	public volatile String terminalType;

	HostSession(Os2200Host host, Socket socket) throws IOException {
		super("os2200-host session " + socket.getPort());
		this.host = host;
		this.socket = socket;
		this.out = socket.getOutputStream();
	}

	@Override
	public void run() {
		Thread reader = new Thread(this::read, getName() + " reader");
		reader.setDaemon(true);
		reader.start();
		try {
			send(new byte[] { (byte) IAC, (byte) DO, TTYPE });
			if (host.unixStyle)
				unixLogin();
			else
				os2200Login();
			for (String line = next(); line != EOF; line = next()) {
				if (line != null)
					execute(line);
			}
		} catch (IOException e) {
			// connection gone
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	private void os2200Login() throws IOException {
		while (true) {
			write("Enter your user-id/password and clearance level:\r\n");
			String line = next();
			if (line == EOF)
				throw new IOException("closed");
			String[] fields = line == null ? new String[0] : line.trim().split("/");
			if (fields.length >= 2 && fields[1].equals(host.users.get(fields[0]))) {
				user = fields[0];
				break;
			}
			write("*ILLEGAL ACCOUNT\r\n");
		}
		write(String.format("DATE: %1$tm%1$td%1$ty TIME: %1$tH%1$tM%1$tS\r\n", new Date()) + soe);
	}

	private void unixLogin() throws IOException {
		soe = "os2200-host>";
		while (true) {
			write("login: ");
			String id = next();
			write("Password: ");
			String password = next();
			if (id == EOF || password == EOF)
				throw new IOException("closed");
			if (id != null && password != null && password.equals(host.users.get(id.trim()))) {
				user = id.trim();
				break;
			}
			write("\r\nLogin incorrect\r\n");
		}
		write("Last login: " + new Date() + "\r\n" + soe);
	}

	/** Runs one line; the reply ends in the prompt character. "@@TTY S,n" sets the prompt character to n. */
	private void execute(String line) throws IOException {
		Matcher tty = TTY.matcher(line.trim());
		if (!host.unixStyle && tty.matches()) {
			soe = String.valueOf((char) Integer.parseInt(tty.group(1)));
			return;
		}
		String[] words = line.trim().split("\\s+", 2);
		String reply = "";
		if (!words[0].isEmpty()) {
			Os2200Host.Command command = host.command(words[0]);
			if (command == null && words[0].indexOf(',') > 0) // an ECL with options not listed: by its name
				command = host.command(words[0].substring(0, words[0].indexOf(',')));
			Thread.interrupted();
			try {
				reply = command == null ? "unknown command: " + words[0] + "\r\n"
						: command.run(this, words.length > 1 ? words[1] : "");
			} catch (InterruptedException e) {
				reply = "";
			} catch (Exception e) {
				reply = "*ERROR* " + e + "\r\n";
			}
		}
		write(reply + soe);
	}

	/** the next line from the client; EOF when the connection closed, null when interrupted while waiting */
	private String next() {
		try {
			return lines.take();
		} catch (InterruptedException e) {
			return null;
		}
	}

	public void write(String text) throws IOException {
		send(text.getBytes(StandardCharsets.ISO_8859_1));
	}

	private synchronized void send(byte[] bytes) throws IOException {
		out.write(bytes);
		out.flush();
	}

	/** Reader thread: telnet commands out, lines in. */
	private void read() {
		try (InputStream in = socket.getInputStream()) {
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			ByteArrayOutputStream sub = new ByteArrayOutputStream();
			int b, last = 0;
			boolean echo = false;
			while ((b = in.read()) >= 0) {
				if (b == IAC) {
					int cmd = in.read();
					if (cmd == IAC) {
						line.write(IAC);
					} else if (cmd == WILL || cmd == WONT || cmd == DO || cmd == DONT) {
						int option = in.read();
						if (cmd == WILL && option == TTYPE) // ask for the terminal type (SEND)
							send(new byte[] { (byte) IAC, (byte) SB, TTYPE, 1, (byte) IAC, (byte) SE });
						if (option == ECHO && (cmd == DO || cmd == DONT) && echo != (cmd == DO)) {
							echo = cmd == DO;
							send(new byte[] { (byte) IAC, (byte) (echo ? WILL : WONT), ECHO });
						}
					} else if (cmd == SB) {
						sub.reset();
						while ((b = in.read()) >= 0 && !(b == IAC && in.read() == SE))
							sub.write(b);
						byte[] data = sub.toByteArray();
						if (data.length > 1 && data[0] == TTYPE && data[1] == 0) // IS name
							terminalType = new String(data, 2, data.length - 2, StandardCharsets.ISO_8859_1);
					} else if (cmd == IP || cmd == BRK) {
						interrupt();
					}
				} else if (b == '\n' && last == '\r') {
					// the LF of CR LF: the line has ended
				} else if (b == '\n' || b == '\r') {
					if (echo)
						write("\r\n");
					lines.add(line.toString(StandardCharsets.ISO_8859_1));
					line.reset();
				} else if (b != 0) {
					if (echo)
						send(new byte[] { (byte) b });
					line.write(b);
				}
				last = b;
			}
		} catch (IOException e) {
			// connection gone
		}
		lines.add(EOF);
	}
}
