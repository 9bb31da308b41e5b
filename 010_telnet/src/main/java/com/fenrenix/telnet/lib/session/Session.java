/*
 * Base session that gathers host output, passes it to listeners and drives an interactive login. A
 * protocol listener thread calls fireNewOutput, which appends to the shared commandoutput buffer.
 * Login's state machine polls that buffer with Compareit while it sends input through SendCommand
 * or SendCommandAsync. Both send paths first clear the buffer in SendCommandCommon and then hand
 * off to the subclass's SendCommand_ProtocolSpecific. Login can prompt the user, save changed
 * passwords and replay or record Scriptlet replies; a successful OS2200 login arms a one-time SOE
 * switch that the next SendCommand carries out.
 */
package com.fenrenix.telnet.lib.session;

import com.fenrenix.tde.core.characterset.OS2200CharSetPlugin;
import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.hostaccount.Protocol;
import com.fenrenix.telnet.lib.hostaccount.Scriptlet;
import com.fenrenix.telnet.ui.UserPrompt;
import com.fenrenix.telnet.ui.UserPromptData;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.swt.graphics.Point;

public abstract class Session 
implements ISession, IOutputListener 
{
	/**
	 * Counts the 2 second waits made before sending the OS2200 user-id/password with local echo on.
	 */
	public static long sleepnumber1 = 0;
	/**
	 * Counts the 2 second waits made after sending the OS2200 user-id/password with local echo off.
	 */
	public static long sleepnumber2 = 0;
	public void setPoint(Point point)
	{
		this.prompt.MyLocation=point; 
		
	}

	
	private Vector ClientListeners = new Vector();
	public volatile boolean CommandCancel = false;
	/**
	 * Host output gathered since the last send or getOutput. It is written under the session lock
	 * by fireNewOutput, emptied by SendCommandCommon and getOutput, and read without the lock by
	 * Login and Compareit.
	 */
	private volatile String commandoutput = "";
	public String SOE = ">";
	private String SOE2 = "129"; 
	/**
	 * SOE takes this value, decoded as UTF-16, once switchSOE fires; SOE2 is the same setting as
	 * text for the TTY command.
	 */
	private byte[] bSOE2 = new byte[]{0,(byte) 129};
	/**
	 * Set at the end of Login only after a successful OS2200 logon; the next SendCommand consumes
	 * it.
	 */
	boolean switchSOE=false;
	public LoginAccount MyLoginAccount;
	public HostAccount MyHostAccount;
	public boolean loggedon;
	/**
	 * Scriptlets captured while recording; getLoginScripts numbers and returns them, and an
	 * illegal-account reply during recording discards them.
	 */
	private Vector script = new Vector();
	public UserPrompt prompt = new UserPrompt();
	/**
	 * Reused for every login prompt, so echo and Prompt must be set again before each show.
	 */
	private UserPromptData data = new UserPromptData();
	/**
	 * True only while LoginRecord runs; it makes Login skip the stored scripts and record ad-hoc
	 * replies instead.
	 */
	private boolean recording = false;
	public Protocol MyProtocol;
	
	public Session(LoginAccount MyLoginAccount) {
		this.MyLoginAccount = MyLoginAccount;
		commandoutput = "";
	}

	public Thread ProtocolListener;

	public String getLastError() {
		return TelnetLogger.LastError;
	}

	/**
	 * Returns null if the host account fails validation, if no protocol's connection type equals
	 * "Telnet", or if any step throws. Otherwise it returns a TelnetSession bound to the first
	 * matching protocol, whose SOE comes from Property.SOE or defaults to ">" when that property
	 * is empty.
	 */
	public static ISession New(LoginAccount pLoginAccount) {
		TelnetLogger.log(1,"New Session");
		Session s = null;
		try {
			if (pLoginAccount.ValidateHostAccount() == true) {
				Protocol[] p = pLoginAccount.getProtocols();
				TelnetLogger.log(1,"Find Protocol");
				for (int x = 0; x < p.length; x++) {
					TelnetLogger.log(1,"Protocol "+p[x].getConnectionType().toString());
					if(!"Telnet".equals(p[x].getConnectionType()))
						continue;

					TelnetLogger.log(1,"new Telnet Session");
					long sTime=System.currentTimeMillis();
					s = new TelnetSession(pLoginAccount);
					long fTime=System.currentTimeMillis();
					TelnetLogger.logger.debug(" **** Time taken to start telnet session **** is := " +(fTime-sTime));
					s.MyProtocol = p[x];
					break;
				}
				if(s!=null){
					String soe = s.MyProtocol.getProperty("Property.SOE");
					if (soe.length() > 0) {
						s.SOE = soe;
					}else
						s.SOE=">";

				}else{
					TelnetLogger.log(5,Messages.getString("InternalError"));
					TelnetLogger.log(1,"Login information incomplete.  Missing protocol object.");
				}
			}
		} catch (Exception ex) {
			TelnetLogger.log(5,Messages.getString("InternalError"),ex);
			s = null;
		}
		return s;
	}

	// ====================================================================
	public int addOutputListener(IOutputListener callback) {
		int ret = 0;
		TelnetLogger.log(1,"Session addoutputlistener "+callback.toString());
		boolean stat = ClientListeners.add(callback);
		if (stat == false)
			ret = 1;

		return ret;
	}

	/**
	 * Returns 1 when the callback was not registered, 0 when it was removed.
	 */
	public int removeOutputListener(IOutputListener callback) {
		int ret = 0;
		TelnetLogger.log(1,"Session removeoutputlistener "+callback.toString());
		boolean stat = ClientListeners.remove(callback);
		if (stat == false)
			ret = 1;

		return ret;
	}

	public void fireNewOutput(String s) {
		// The append happens under the lock so a concurrent getOutput or send cannot lose part of
		// the text.
		synchronized (this) {
			String commandoutput = this.commandoutput;
			commandoutput = commandoutput + s;
			this.commandoutput = commandoutput;
		}
		// Listeners are called on a copy, so one added or removed during delivery does not disturb
		// this loop. An exception from one listener is logged and the rest still receive the text.
		Vector v = (Vector) ClientListeners.clone();
		for (int i = 0; i < v.size(); i++) {
			try {
				IOutputListener l = (IOutputListener) v.get(i);
				l.newOutput(s);
			} catch (Exception ex) {
				TelnetLogger.log(1,"Internal error, session listener exception", ex);
			}
		}
	}

	/**
	 * Takes the buffered output and empties it in one locked step, so each chunk is returned only
	 * once.
	 */
	public String getOutput() {
		String temp = "";
		synchronized (this) {
			temp = commandoutput;
			commandoutput = "";
		}
		return temp;
	}

	/**
	 * Runs Login with recording on, so replies the user types at ad-hoc prompts become Scriptlets
	 * for getLoginScripts.
	 */
	public String LoginRecord() {

		recording = true;
		long sTime=System.currentTimeMillis();
		String returnmsg =Login();
		long fTime=System.currentTimeMillis();
		TelnetLogger.logger.debug(" **** Time taken to telnet login **** is := " +(fTime-sTime));	
		recording = false;		
		return returnmsg;
	}

	/**
	 * Login is a state machine: 0 detects the login prompt, 1 sends the Unix user name, 2 handles
	 * the password, 3 sets a new OS2200 password, 4 saves a password the user typed, 5 replays
	 * scripts, 6 asks the user for ad-hoc replies and 7 ends. It returns an empty string or a
	 * message such as cancel, illegal account or a protocol mismatch.
	 */
	public String Login() {
		TelnetLogger.log(1,"super.Login");
		String returnmsg  = "";
		int passwordquery = 0;
		String temppassword = "";
		int login_state = 0;
		loggedon = false;

		switchSOE=false;

		try {
			Scriptlet[] Script;
			if(recording) {
				Script = new Scriptlet[0];
			}
			else {
				Script = MyProtocol.getScripts();
			}
			int sIndex = 0;
			int svloginstate = -1;  //used to avoid double messages to the log.
			// A missing host account or an empty user id ends the loop at once.
			if(MyHostAccount == null) {
				login_state=7;
			} else if (MyHostAccount.getUserId().length() == 0) {
				login_state=7;
			}

			if(recording) {
				if (MyHostAccount.getOS2200() == false) {
					data.donebutton = true;
				}
			}
			while (login_state != 7) {
				if (CommandCancel == true) {
					TelnetLogger.log(2,Messages.getString("Session.19"));
					returnmsg = Messages.getString("Session.19");
					login_state = 7;
					break;
				}
				if (login_state != svloginstate) {
					svloginstate = login_state;
					TelnetLogger.log(1,"--login_state: "+login_state);
				}
				// These OS2200 checks run before every state. Seeing "DATE:" followed later by
				// "TIME:" marks the logon done. Seeing "*ILLEGAL ACCOUNT" ends the login, or when
				// recording restarts from state 0 with a fresh script.
				if(MyHostAccount.getOS2200()) {
					if(Compareit("DATE: TIME: ",commandoutput)) {
						loggedon=true;
						if (Script.length > 0) {
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
							}
						}
					} else if (Compareit("*ILLEGAL ACCOUNT",commandoutput)) {
						TelnetLogger.log(4,Messages.getString("Session.34"));
						returnmsg = Messages.getString("Session.34") + "\n";
						if(recording) {
							login_state = 0;
							SendCommandAsync("\n");
							script = new Vector();
							Thread.sleep(1000);
						}else
							login_state=7;
					}
				}
				switch (login_state) {
				case 0: //initial logon query
					TelnetLogger.log(2,"Enter "+commandoutput);
					// With no output yet it sleeps 1 s and stays in state 0 until the host sends
					// something.
					if (commandoutput.length() == 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
						}
						break;
					}

					if (Compareit("Enter your user-id/password", commandoutput)) {
						if (MyHostAccount.getOS2200()) {
							login_state = 2;
						}else
						{
							returnmsg=Messages.getString("Session.32")	;
							login_state = 7;
						}
					}
					else if (Compareit("login:", commandoutput))
					{						
						if (MyHostAccount.getOS2200()) 	
						{
							returnmsg=Messages.getString("Session.33");
							login_state = 7;
						}
						else
							login_state = 1;						
					}
					else { //skip to scripted part.
						login_state = 5;
					}
				break;
				
				case 1: //user name for unix							
					if (MyHostAccount.getOS2200()) {
						login_state=7;
					} else {
						SendCommandAsync(MyHostAccount.getUserId() + "\n");
						SimulatedSynchronous();
						String out = commandoutput.trim();
						if (out.endsWith("Password:")) {
							login_state = 2;
						} else {
							login_state = 5;
						}
					}
					break;

				case 2: //password
					// The user is asked when no password is stored or after an earlier attempt
					// failed; the first ask uses Session.29 and later ones Session.30.
					if (passwordquery > 0 || MyHostAccount.getPassword().length()==0) {
						String usertxt = "";
						if (passwordquery == 0) {
							usertxt = Messages.getString("Session.29",MyHostAccount.getUserId());
						} else {
							usertxt = Messages.getString("Session.30",MyHostAccount.getUserId());
						}
						data.echo = false;
						data.Prompt = usertxt;
						returnmsg = "";
						if (prompt.show(data) == true) { 
							temppassword = data.Reply;
							passwordquery++;
						} else {
							TelnetLogger.log(2,Messages.getString("Session.19"));
							login_state = 7;
							returnmsg = Messages.getString("Session.19");
							break;
						}
					} else {
						temppassword = MyHostAccount.getPassword();
					}


					// For Unix, a returned "login:" means the password was rejected, so it goes
					// back to state 1. Otherwise a typed password (passwordquery > 0) leads to
					// state 4 to save it.
					if (MyHostAccount.getOS2200() == false) {
						SendCommandAsync(temppassword + "\n");
						SimulatedSynchronous();
						String out = commandoutput.trim();
						if (out.endsWith("login:")) {
							login_state = 1;
							passwordquery++;
						} else {
							if (passwordquery > 0) {

								login_state = 4;
							} else {
								login_state = 5;
							}
						}} else {
							// OS2200 gets "userid/password" in one synchronous SendCommand. With
							// local echo on it waits 2 s before sending; with echo off it waits 2
							// s after a reply that is neither a re-prompt nor a new-password
							// request.
							if(getLocalEcho()) {

								try {

									Thread.sleep(2000);
									sleepnumber1+=1;
								} catch (Exception e) {								
								}
							}

							SendCommand(MyHostAccount.getUserId() + "/" + temppassword + "\n");

							// The logon prompt came back, so the attempt failed; passwordquery
							// grows and state 2 runs again, this time asking the user.
							if (Compareit("Enter your user-id/password",commandoutput)) {
								passwordquery++;
							} else if (Compareit("Enter your new password:",commandoutput)) {
								login_state = 3;
							} else {

								if (!getLocalEcho())
								{
									try {
										Thread.currentThread();
										Thread.sleep(2000);
										sleepnumber2+=1;
									} catch (Exception e) {								
									}	
								}
								if (passwordquery > 0) {
									login_state = 4;
								} else  {
									login_state = 5;
								}
							}
						}
						break;

				case 3:
					if (MyHostAccount.getOS2200() == false) {
						TelnetLogger.log(5,Messages.getString("InternalError"));
						returnmsg = Messages.getString("Session.31");
						login_state = 7;
					} else {
						data.echo = false;
						data.Prompt = returnmsg + commandoutput;
						returnmsg = "";
						if (prompt.show(data) == true) {
							temppassword = data.Reply;
							passwordquery++;
							SendCommand(temppassword + "\n");
							// Staying in state 3 while the host still asks for a new password lets
							// the user enter it again; any other reply moves to state 4 to save
							// it.
							if (!Compareit("Enter new password", commandoutput)) {

								login_state = 4;
							}
						} else {
							TelnetLogger.log(2,Messages.getString("Session.19"));
							returnmsg = Messages.getString("Session.19");
							login_state = 7;
						}
					}
					break;

				case 4:
					TelnetLogger.log(1,"Password saved");
					// Stores the password the user typed both as the host password and as the CIFS
					// password, then saves the accounts.
					MyHostAccount.setPassword(temppassword);
					MyHostAccount.setCifsPassword(temppassword);
					HostAccount.Save();

					login_state = 5;
					break;

				case 5:
					if(recording) {
						login_state=6;						
					} else {
						// Each scriptlet is tried once, in order. A match sends its response and
						// waits for output to settle. A non-match on a non-optional scriptlet
						// drops to state 6, while an optional one is skipped. The index moves on
						// in every case.
						if (sIndex < Script.length) {
							TelnetLogger.log(1,"Script:"+Script[sIndex].getHostPrompt()+" > "+Script[sIndex].getClientResponse());
							String expected = Script[sIndex].getHostPrompt();
							if (Compareit(expected,commandoutput)) {
								String response = Script[sIndex].getClientResponse();
								if(MyHostAccount.getOS2200()	)	{						
									SendCommandAsync(response + "\n");
									SimulatedSynchronous();

								} 	
								else {
									response = unixsubstitution(response);
									SendCommandAsync(response + "\n");
									SimulatedSynchronous();
								}
							} else {
								if (Script[sIndex].getOptional()== false) { //break if not optional.
									login_state = 6;
								}
							}
							sIndex++;
						} else
						{
							// After the last scriptlet, an OS2200 login that is not yet confirmed
							// goes on to ad-hoc prompting; Unix logins stop here.
							if (MyHostAccount.getOS2200()) {
								if(loggedon)
									login_state=7;
								else
									login_state = 6;
							} 
							else 
								login_state = 7;
						}
					}
					break;

				case 6: //scripting for adhoc replies								
					if (loggedon) {
						login_state = 7;
						break;
					}

					data.echo = true;
					// Shows any pending message together with the current host output, with echo
					// on, and sends the user's reply. Cancelling the dialog ends the login.
					data.Prompt = returnmsg + commandoutput;
					returnmsg = "";
					if (prompt.show(data) == true) {
						String adlibcommand = data.Reply;

						if(recording)
						{							
							recordscript(true, commandoutput, adlibcommand);
							if(data.done == true) {
								login_state = 7;						
							}	
						}
						if (MyHostAccount.getOS2200()) {
							SendCommandAsync(adlibcommand + "\n");
							SimulatedSynchronous();

						} else {
							SendCommandAsync(adlibcommand + "\n");
							SimulatedSynchronous();
						}
					} else {
						login_state = 7;
					}
					break;

				default:
					break;
				}
			}
		} catch (Exception ex) {
			TelnetLogger.log(5,Messages.getString("InternalError"),ex);		
			returnmsg = Messages.getString("TelnetSession.7");
		}
		TelnetLogger.log(1,"Login return, "+returnmsg);

		// Arms the SOE switch only when an OS2200 logon was seen, even if returnmsg holds a
		// message.
		if(MyHostAccount != null && MyHostAccount.getOS2200()) {
			if (loggedon)
				switchSOE=true;
		}

		return returnmsg;
	}

	/**
	 * With parse set, it keeps the words of the last non-empty line of the host prompt by scanning
	 * backwards. For example, "ok\r\nName? " gives "Name? ": the backward scan stores "Name?",
	 * flushes it at '\n', then stops at '\r' because more than two characters are already kept.
	 */
	private void recordscript(boolean parse, String HostPrompt, String ClientResponse) {		
		Scriptlet s= new Scriptlet();
		if(parse) {
			String tokens = "";
			String token = "";
			char[] t = HostPrompt.toCharArray();
			boolean goodtoken = true;
			for (int x = t.length-1; x >= 0; x--) {
				// collect the words of the last line, scanning backwards
				byte b = (byte)t[x];
				if (Character.isWhitespace(t[x])) {
					if (token.length() >= 1) {
						if (goodtoken) {
							tokens = token + " " + tokens;
						}
						token = "";
						goodtoken = true;
					} else {
						// check if CR or LF
						if ((b == 10 || b == 13) && tokens.length() > 2) {
							break;
						}
					}
				} else {
					token = t[x] +token;
				}
			}
			s.setHostPrompt(tokens);
		} else {
			s.setHostPrompt(HostPrompt);
		}
		s.setClientResponse(ClientResponse);
		script.add(s);

	}

	@Override
	public Scriptlet[] getLoginScripts() {
		// The stored Scriptlet objects are renumbered in place from 0 in recording order and
		// returned, not copies.
		Scriptlet[] ret = new Scriptlet[script.size()];  
		for(int seq=0; seq < script.size(); seq++) {
			Scriptlet s = (Scriptlet)script.get(seq);
			s.setSequenceNumber(seq);
			ret[seq] = s;			
		}

		return ret;
	}

	/**
	 * The whole response is replaced, not just the placeholder: "x%userid%" becomes only the user
	 * id. %userid% takes priority when both placeholders appear.
	 */
	private String unixsubstitution(String Response) {
		String ret;
		if (Response.indexOf("%userid%") >= 0) {
			TelnetLogger.log(1,"userid substitution");
			ret = MyHostAccount.getUserId();
		} else if (Response.indexOf("%password%") >= 0) {
			TelnetLogger.log(1,"password substitution");
			ret = MyHostAccount.getPassword();
		} else {
			ret = Response;
		}
		return ret;
	}

	/**
	 * Function assumes output is ready and does not change over set period of time,
	 * Like synchronous.
	 */
	private void SimulatedSynchronous() {
		// MAXIT is 5000/300 = 16 and MAXITOUTPUT is 1000/300 = 3. Output that stays non-empty and
		// unchanged returns after four 300 ms sleeps (about 1.2 s). Every change resets the count,
		// and with no output the loop gives up after about 17 sleeps (about 5.1 s). An interrupt
		// ends the wait early.
		int MAXWAIT = 5000;
		int MAXWAITOUTPUT = 1000;
		int SLEEP = 300;
		int MAXIT = MAXWAIT/SLEEP;
		int MAXITOUTPUT = MAXWAITOUTPUT/SLEEP;
		int interval=-1;

		String svout = "";
		String out = "";
		while (interval < MAXIT) {
			interval++;
			out = commandoutput.trim();
			if (out.length() != 0) {
				if (svout.equals(out) == false) {
					svout = out;
					interval = 0;
				} else if (interval > MAXITOUTPUT) {
					return;
				}
			}
			try {
				Thread.sleep(SLEEP);
			} catch (InterruptedException e) {
				break;
			}
		}

	}

	/**
	 * compares to strings word by word, with everything are match.
	 */
	public boolean Compareit(String tokens, String line) 
	{
		// Each whitespace-separated word of tokens must appear in line in the same order, each
		// search starting after the previous match. "DATE: TIME:" matches "DATE: 0102 TIME: 1200"
		// but not "TIME: x DATE:". An empty tokens string matches anything.
		boolean ret = true;
		String token = "";
		int lastfind = 0;

		// The trailing space makes the loop also check the last word.
		tokens = tokens+" ";
		char[] t = tokens.toCharArray();

		for (int x = 0; x < t.length; x++) {
			if (Character.isWhitespace(t[x])) {
				if (token.length() > 0) {
					int i = line.indexOf(token,lastfind);
					if (i >= 0) {
						lastfind = i + token.length();
					} else {
						ret = false;
						break;
					}
					token = "";
				}
			} else {
				token += t[x];
			}
		}
		return ret;		
	}

	// ====================================================================
	public int Logout() {
		TelnetLogger.log(1,"Session Logout");
		try {
			// Stops the thread that feeds fireNewOutput and drops all listeners; errors are
			// logged, and 0 is always returned.
			ProtocolListener.interrupt();
			ClientListeners.removeAllElements();
			loggedon = false;
		} catch (Exception ex) {
			TelnetLogger.log(1,Messages.getString("InternalError"), ex);
		}
		return 0;
	}

	public int SendCommand(String command) {
		TelnetLogger.log(1,"Session SendCommand");
		// The first command after an OS2200 logon first sets the new SOE and sends the TTY command
		// asynchronously, with 300 ms pauses on each side, before sending the caller's command.
		if(switchSOE){
			switchSOE = false;
			try{
				SOE = new String(bSOE2, "UTF-16");
			}catch(UnsupportedEncodingException e){
				SOE = new String(bSOE2); // shouldnt get here
			}
			try {
				Thread.sleep(300);
			} catch (Exception e1) {
				// ignore

			}
			SendCommandCommon("@@TTY S,"+SOE2+"\n",true);
			try {
				Thread.sleep(300);
			} catch (Exception e1) {
				// ignore

			}
		}
		int ret = SendCommandCommon(command,false);
		return ret;
	}

	// ====================================================================
	public int SendCommandAsync(String command) {
		TelnetLogger.log(1,"Session SendCommandAsync");
		int ret = SendCommandCommon(command,true);
		return ret;
	}

	private int SendCommandCommon(String command, boolean async) {
		// Clearing before the send means a later Compareit or SimulatedSynchronous sees only the
		// reply to this command. Sending also resets any pending cancel.
		synchronized (this) {
			commandoutput = "";
		}
		CommandCancel = false;
		int ret = this.SendCommand_ProtocolSpecific(command, async);
		return ret;
	}

	public void setLog(Logger l)
	{
		// Gives the telnet logger and the OS2200 character set plugin the same log4j logger.
		TelnetLogger.logger = l;
		OS2200CharSetPlugin.logger =  l;
	}

}
