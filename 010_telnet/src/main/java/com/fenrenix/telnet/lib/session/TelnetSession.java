package com.fenrenix.telnet.lib.session;

import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;
import com.fenrenix.telnet.lib.TelnetSocket.TelnetSocket;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

/**
 * A class derived from Session to implement a Telnet session.
 * 
 */
public class TelnetSession extends Session {
	
	private static final int NO=0;
	private static final int YES=1;
	private static final int RETRY=2;
	/**
	 * Three-state flag: NO means nobody waits, YES means a synchronous send waits for the SOE,
	 * RETRY means newOutput saw the 2200 input-ignored message and the waiter must resend.
	 * Volatile because the listener thread writes it while the sender reads it.
	 */
	private volatile int waitingforSOE=NO;
	private static final int MAXRETRY=3;
	/**
	 * Incremented by newOutput on each retry notice and reset when a synchronous command starts,
	 * so each command has its own three-retry budget.
	 */
	private volatile int retrycount=0;
	
	// local echo setting requested by the caller
	private boolean myLocalEcho = false;

	private long sTime;
	private long fTime;
	
	private TelnetSocket telnet = new TelnetSocket();


	/**
	 * Create a telnet session.
	 * 
	 * @param loginaccount
	 *            LoginAccount object describing where we are going and how to get there.
	 */
	public TelnetSession(LoginAccount loginaccount)
	{
		super(loginaccount);
		ProtocolListener = new TelnetListener(this, telnet);
	}

	/**
	 * Open the telnet connection to the host and log on.
	 * 
	 * @return String output from the call, preferably empty
	 */
	public String Login() {
		String Host = "";
		String sPort = "";
		boolean secureSSL = false;
		int iPort = 0;
		String sCharSet = "";
		String returnmsg = "";

		// get Host name
		MyHostAccount = MyLoginAccount.getHostAccount();
			
		try {
			if (MyLoginAccount.ValidateHostAccount()==true) {
				Host = MyHostAccount.getHostId();
				sPort = MyProtocol.getProperty("Property.Port");
				sCharSet = MyProtocol.getProperty("Property.CharSet");
				secureSSL = MyProtocol.getSecureSocket();
				telnet.setCharSet(sCharSet);
				
				// process port
				if (!sPort.equals("")) {
					try {
						iPort = Integer.parseInt(sPort);
					}
					catch (Exception e) {
						// A port that is not a number falls back to the telnet default 23 and a
						// warning is logged.
						sPort = "23"; // error
						iPort = Integer.parseInt(sPort);
						TelnetLogger.log(2,Messages.getString("TelnetSession.4", sPort, "23")); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				else {
					sPort = "23";
					iPort = Integer.parseInt(sPort);
					TelnetLogger.log(2,Messages.getString("TelnetSession.6", "23")); //$NON-NLS-1$ //$NON-NLS-2$
				}
		
				// start telnet session
				returnmsg = telnet.open(Host, iPort, secureSSL);
				
				if (returnmsg.length() == 0) {
					TelnetLogger.log(1,"telnet open, " + Host + " " + sPort); //$NON-NLS-1$ //$NON-NLS-2$
					// The listener is started only after the socket has opened, and before
					// super.Login, which needs host output.
					ProtocolListener.start();
					returnmsg=super.Login();
				}
				else {
					TelnetLogger.log(5,Messages.getString("TelnetSession.1", Host + "/" + sPort, returnmsg)); //$NON-NLS-1$ //$NON-NLS-2$
					fireNewOutput(returnmsg);
				}
			}
			else {
				returnmsg = Messages.getString("TelnetSession.5", Host); //$NON-NLS-1$
				TelnetLogger.log(5,Messages.getString("TelnetSession.5", Host)); //$NON-NLS-1$
			}
		}
		catch (Exception e) {
			returnmsg = Messages.getString("TelnetSession.7"); //$NON-NLS-1$
			TelnetLogger.log(5, Messages.getString("InternalError"), e);
		}
		
		TelnetLogger.log(1,"Telnet Login exit"); //$NON-NLS-1$
		return returnmsg;
	}

	/**
	 * logout of the session. Output will be returned via the listener.
	 */
	public int Logout() {
		
		try {
			sTime = System.currentTimeMillis();
			super.Logout();
			fTime = System.currentTimeMillis();
			TelnetLogger.logger.debug(" **** Time taken to logout the telnet **** is := "+ (fTime - sTime));
			if (telnet != null) {
				sTime = System.currentTimeMillis();
				telnet.close();
				fTime = System.currentTimeMillis();
				TelnetLogger.logger.debug(" **** Time taken to close the telnet **** is := "+ (fTime - sTime));
				// Setting telnet to null marks the session closed: active() becomes false and later
				// sends return 1.
				telnet = null;
			}
		}
		catch (Exception e) {
			TelnetLogger.log(2,Messages.getString("TelnetSession.2"), e); //$NON-NLS-1$
		}
		// Logout reports 0 even when closing failed; failures are only logged.
		return 0; // always
	}

	/**
	 * Send a command through the telnet.
	 * 
	 * @param command
	 *            command to send
	 * @param async
	 *            true to return without waiting for the SOE
	 */
	public int SendCommand_ProtocolSpecific(String command, boolean async) {
		
		int ret=0;
		
		if (telnet == null) {
			return 1; 
		}
		// When the session handles local echo but the caller did not ask for it, the command is
		// fired as output so listeners see input as well as host responses.
		if (!myLocalEcho && telnet.getLocalEcho()) {
			// remote is not echoing back this command, so do it here so process can distinguish between in and out
			fireNewOutput(command);
			TelnetLogger.log(1,"SendCommand: " + ((command.contains("/") && !command.substring(0, command.indexOf("/")).contains(" ")) ? "uid/pwd" : command)); //$NON-NLS-1$
		}
		else {
			// log it
			// avoid putting User ID and password in log file
			if (command.contains("/"))
			{
				// A slash before any space is taken as a logon string of the form uid/pwd and is
				// logged masked. A slash after a space, as in an option, is logged unchanged.
				String beforeSlash = command.substring(0, command.indexOf("/"));
				if (beforeSlash.contains(" "))
					TelnetLogger.log(1,"SendCommand: (telnet) " + command); //$NON-NLS-1$
				else
				TelnetLogger.log(1,"SendCommand: (telnet) uid/pwd"); //$NON-NLS-1$
			}
			else
				TelnetLogger.log(1,"SendCommand: (telnet) " + command); //$NON-NLS-1$
				
		}
		
		// In async mode the flag stays NO, so the wait loop below is skipped and newOutput ignores
		// all output for this command.
		if (async) {	
			// not waiting, fire and forget
			waitingforSOE=NO;
		}
		else {
			// The flag is set before the line is sent, so an SOE that arrives quickly still finds
			// a waiter and is not lost.
			synchronized (this) {
				// synchronous wait loop			
				retrycount = 0;
				waitingforSOE = YES;
			}
			addOutputListener(this);
			TelnetLogger.log(1,"SOE wait loop"); //$NON-NLS-1$
		}
		
		// send to Telnet server
		
		sTime = System.currentTimeMillis();
		telnet.sendLine(command);
		fTime = System.currentTimeMillis();
		TelnetLogger.logger.debug(" **** Time taken to send Line through telnet **** is := "+ (fTime - sTime));
		
		// wait for command to complete or get canceled
		synchronized(this) {
			// Loop until newOutput sets NO. CommandCancel is only checked after a wakeup, so a
			// cancel that arrives with no further output does not end the wait.
			while (waitingforSOE!=NO) {
				if (CommandCancel) {
					TelnetLogger.log(1,"synchronous command canceled"); //$NON-NLS-1$
					ret = 1;
					break;
				}
		        try {
		            wait();
		            if (waitingforSOE == RETRY) {
		            	if (retrycount < MAXRETRY) {
		            		waitingforSOE = YES;
		            		TelnetLogger.log(1,"command retry"); //$NON-NLS-1$
		            		try {
		            			// Backoff grows with the count: by the time RETRY is seen
		            			// retrycount is already 1, 2 or 3, giving 1, 2 or 3 seconds. The
		            			// sleep holds this monitor, so newOutput is blocked meanwhile.
		            			Thread.sleep(retrycount*1000);
		            		}
		            		catch (Exception e) {
		            			//ignore
		            		}
		            		telnet.sendLine(command); // retry
		            	}
		            	else {
		            		if (telnet.getLocalEcho()) {
								TelnetLogger.log(5,Messages.getString("TelnetSession.5", command)); //$NON-NLS-1$
								}
							else {
								TelnetLogger.log(5,Messages.getString("TelnetSession.22")); //$NON-NLS-1$
							}
		            		ret = 1;
		            		break;
		            	}
		            }
		            else {
		            	// keep reading until the host goes silent
		            	String myOutput = lastOutput;
		            	boolean moreComing = true;
		            	while (moreComing) {
		            		wait(500);
		            		// Only the SOE branch of newOutput sets lastOutput, so this loop
		            		// relies on that field and not on other output lines.
		            		if (lastOutput.equals(myOutput)) {
		            			// no more
		            			moreComing = false;
		            		}
		            		myOutput = lastOutput;
		            	}
		            }
				} catch (InterruptedException e) {
					TelnetLogger.log(1,"synchronous command interrupted"); //$NON-NLS-1$
					ret = 1;
					break;
				} catch (Exception e) {
					TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
					ret = 1;
					break;
				}
			}
		}
		if (!async) {
			removeOutputListener(this);
		}
		TelnetLogger.log(1,"SendCommand(ps) exit:" + ret); //$NON-NLS-1$
		return ret;
	}

	String lastOutput;
	/**
	 * Process host output while a synchronous command waits for the SOE.
	 * 
	 */
	public void newOutput(String output) {
		synchronized (this) {
			try {
				if (waitingforSOE!=NO) {
					// Only output ending in SOE completes a command; the other branches handle OS
					// 2200 retry and logon failures.
					if (output.endsWith(SOE)) {
						TelnetLogger.log(1,"found SOE"); //$NON-NLS-1$
				        waitingforSOE = NO;
				        lastOutput = output;
						notifyAll();
					}
					else if ((MyHostAccount.getOS2200()) && (Compareit("*WAIT-LAST INPUT IGNORED*",output))) { // $NON-NLS-1$
						TelnetLogger.log(1,"Retry command"); //$NON-NLS-1$
				        waitingforSOE = RETRY;
				        retrycount++;
						notifyAll();    						
					}
					else if ((!loggedon) && (MyHostAccount.getOS2200()) && ((output.startsWith("*NO RUN ACTIVE*")) || (output.startsWith("*ILLEGAL ACCOUNT")) || (output.startsWith("*MISSING ACCOUNT")))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						// logon errors end the wait
						waitingforSOE = NO;
						notifyAll();
					}
				}
			 }
			catch (Exception e) {
				try {
					// Any waiter is woken even on failure, so that a thread blocked in SendCommand
					// is not left waiting.
					notifyAll();
				}
				catch (Exception e1) {
					// ignore
				}
				TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Send a break signal to the host telnet server
	 */
	public void Break() {
		if (telnet == null)
			return;
		sTime = System.currentTimeMillis();
		telnet.Break();
		fTime = System.currentTimeMillis();
		TelnetLogger.logger.debug(" **** Time taken to telnet break **** is := "+ (fTime - sTime));
	}

	/**
	 * Send a Interrupt Process signal to the host telnet server
	 */
	public void InterruptProcess() {
		// The flag is set before the null check, so a waiting command is cancelled even when no
		// socket exists.
		CommandCancel = true; // set cancelation flag.
		if (telnet == null)
			return;
		sTime = System.currentTimeMillis();
		telnet.InterruptProcess();
		fTime = System.currentTimeMillis();
		TelnetLogger.logger.debug(" **** Time taken to telnet Interrupt Process **** is := "+ (fTime - sTime));
	}
	
	/**
	 * Send a Abort Output signal to the host telnet server
	 */
	public void AbortOutput() {
		if (telnet == null)
			return;
		sTime = System.currentTimeMillis();
		telnet.AbortOutput();
		fTime = System.currentTimeMillis();
		TelnetLogger.logger.debug(" **** Time taken to telnet Abort Output **** is := "+ (fTime - sTime));
	}
	
	public void setLocalEcho(boolean echo) {
		if (telnet != null) {
			myLocalEcho = echo;
			telnet.setLocalEcho(echo);
		}
	}
	
	public boolean getLocalEcho() {
		if (telnet != null) {
			return telnet.getLocalEcho();
		}
		else {
			// A closed session reports local echo as true.
			return true;
		}
	}

	public boolean active() {
		if (telnet != null)
			return true;
		else
			return false;
	}
}
