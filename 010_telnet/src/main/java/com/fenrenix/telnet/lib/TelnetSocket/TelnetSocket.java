package com.fenrenix.telnet.lib.TelnetSocket;

import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class TelnetSocket implements TelnetConstants
{
	protected Socket telnetSocket; // the socket (TCP stream) that is transmitting the telnet data
	protected InputStream InStream; // used to receive data from the host
	protected OutputStream OutStream; // used to transmit data to the host

	private int blockCount = 0;
	private byte[] subnbuf = new byte[256]; // buffer for the data of a subnegotiation
	
	private ArrayList terminalTypes = new ArrayList(3);
	private int currentTermType = 0;

	// TOM Stands for Telnet Option Map
	private boolean TOM_TXBINARY    = false;  // transmit binary
	private boolean TOM_LOCAL_ECHO  = true;   // ECHO locally
	private boolean TOM_NOGA        = false;  // suppress GA
	private String TOM_TERMTYPE 	= "dumb"; 	  //terminal type default to dumb.

	private byte subneg_type;
	// 1 = down, 2 = up (data), 3 = after IAC, 4 = after WILL, 5 = after WONT,
	// 6 = after DO, 7 = after DONT, 8 = after IAC SB, 9 = after IAC SB IAC,
	// 10 = subnegotiation data, 11 = IAC within subnegotiation data
	private int fsmState = 1;
	private String strCharSet = "<NONE>"; // character set used for the conversions

	/**
	 * crlf is not read or written in this class.
	 */
	int crlf[] = new int[3];
	
	/**************************************************************************/

	public TelnetSocket () {
	TelnetLogger.log(1,"");
	}

	/**
	 * Method open
	 * @param machine         A String value for the Host/IP address.
	 * @param port            Port numeric value for the Host server.
	 * @param secure          true to open an SSL connection.
	 * @return  String        Error message if error occurs; otherwise "" for success.
	 */
	public String open(String machine, int port, boolean secure){
		TelnetLogger.log(1,"");
		String errormsg="";
		// State 1 with a null socket is the only state from which a connection may be opened;
		// anything else returns an error message without touching the connection.
		if (fsmState != 1 || telnetSocket != null) {
			errormsg = Messages.getString("TelnetSocket.2"); //$NON-NLS-1$
			TelnetLogger.log(4, errormsg);
			return errormsg;
		}
		
		try {
            
			// The default type is added before connecting, so the terminal type list is never
			// empty when the host asks for it.
			addTermType(TOM_TERMTYPE);
			if(!secure)
				telnetSocket = new Socket(machine, port);
			else{
				TelnetSSLSocket tssl = new TelnetSSLSocket(machine, port);
				telnetSocket = tssl.openSSL();
				telnetSocket.setTcpNoDelay(true);
			}
			
			InStream = telnetSocket.getInputStream ();// attach the telnet socket to the InputStream
			OutStream = telnetSocket.getOutputStream();// attach the telnet socket to the OutputStream

			fsmState = 2;
			TelnetLogger.log(1,"open of port is successful");
		}
		catch (UnknownHostException  e){
			errormsg = Messages.getString("TelnetSocket.3", machine); //$NON-NLS-1$ 
			fsmState = 1;
		}
		catch (ConnectException e){
			errormsg = Messages.getString("TelnetSocket.5", machine); //$NON-NLS-1$ 
			fsmState = 1;
		}
		
		catch (SSLHandshakeException e){
			errormsg = "Unable to make SSL connection. \n" + e.getLocalizedMessage();
			TelnetLogger.log(4, Messages.getString("InternalError"), e);  //$NON-NLS-1$
			fsmState = 1;
		}
		catch (SSLException e){
			errormsg = "Unable to make SSL connection. \n" + e.getLocalizedMessage();
			TelnetLogger.log(4, Messages.getString("InternalError"), e);  //$NON-NLS-1$
			fsmState = 1;
		}
		catch (CertificateException e){
			errormsg = "Unable to make SSL connection. Certficate denied. \n" + e.getLocalizedMessage();
			TelnetLogger.log(4, Messages.getString("InternalError"), e);  //$NON-NLS-1$
			fsmState = 1;
		}
		catch (IOException e){
			errormsg = Messages.getString("TelnetSocket.5", machine) + "\n" +e.getLocalizedMessage(); //$NON-NLS-1$ //$NON-NLS-2$ 
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
			fsmState = 1;
		}
		catch (Throwable e){
			errormsg = Messages.getString("TelnetSocket.4"); //$NON-NLS-1$
			TelnetLogger.log(5, Messages.getString("InternalError"), e);  //$NON-NLS-1$
			fsmState = 1;
		}
		finally {
			// Every failure path sets state 1, so any partly opened streams or socket are closed
			// here.
			if (fsmState == 1)
				close();
		}
		return errormsg;
	}
	
	public void setCharSet(String charSet) {
		strCharSet = charSet;  // character set used for the conversions
	}
	
	/**
	 * Method close
	 * Closes the TCP socket and the Input/ Output streams of such
	 */
	
	public void close(){
		TelnetLogger.log(1, "");
		
		long sTime = System.currentTimeMillis();
		closeSocket();
		long fTime = System.currentTimeMillis();
		TelnetLogger.logger.debug(" **** Time taken to close the socket **** is := "+(fTime-sTime));
	}

	private boolean closeSocket(){
		boolean success = true;
		// The restart steps close the input stream, then the output stream, then the socket. The
		// first exception stops the sequence and the remaining steps are skipped.
		int restart = 0;
		try {
			if (restart < 1) {
				restart = 1;
				if (InStream != null) {
					InStream.close();
					TelnetLogger.log(1,"InStream closed.");
				}
				else
					TelnetLogger.log(1,"InStream null.");
			}
			if (restart < 2) {
				restart = 2;
				if (OutStream != null) {
					OutStream.close();
					TelnetLogger.log(1,"OutStream closed.");
				}
				else
					TelnetLogger.log(1,"OutStream null.");
			}
			if (restart < 3) {
				restart = 3;
				if (telnetSocket != null) {
					telnetSocket.close();
					TelnetLogger.log(1,"telnetSocket closed.");
				}
				else
					TelnetLogger.log(1,"telnetSocket null.");
			}
		}
		catch (IOException e) {TelnetLogger.log(1, "Internal Exception",e); success = false;}  //$NON-NLS-1$

		catch (Throwable e1)	{TelnetLogger.log(1, "Internal Exception", e1); success = false;}  //$NON-NLS-1$
		finally {fsmState = 1; telnetSocket = null;}
		return success;
	}

	/**
	 * Method addTermType
	 * @param TType   A string value for the type of emulation to us (2200, VT220, etc)
	 * There shouldn't be spaces; names longer than 40 characters are cut to 40.
	 */
	public void addTermType(String TType)
	{
		TelnetLogger.log(1,"Terminal type is: " + TType);  //$NON-NLS-1$
		int i;
		// The name is trimmed before the 40-character cut and the duplicate check. The check
		// ignores case, so "VT220" and "vt220" count as one type.
		String TTypeName = TType.trim();
		try {
			if (TTypeName.length() > 40){
				TelnetLogger.log(4, Messages.getString("TelnetSocket.12",TTypeName)); //$NON-NLS-1$
				TTypeName = TTypeName.substring(0,40);
			} 
			for ( i = 0; i < terminalTypes.size(); i++) {
				if (TTypeName.compareToIgnoreCase((String)terminalTypes.get(i))==0) {
					TelnetLogger.log(1,"This is a duplicate terminal type: " + TType);  //$NON-NLS-1$
					return;
				}
			}
			terminalTypes.add(TTypeName);
		}
		catch (Throwable e) { TelnetLogger.log(5, Messages.getString("InternalError"), e); }  //$NON-NLS-1$
	}

	/**
	 * Method getLine
	 * @param dataBuf    A byte Buffer as the incoming data from the Host servers.
	 * @return   int    The length of the buffer
	 */
	public int getLine(byte dataBuf[]) {
		int length = 0;
		int rlength = 0;
		int bufLen = 0;
		try
		{
			if (dataBuf == null)
			{
				TelnetLogger.log(4, Messages.getString("TelnetSocket.16"));  //$NON-NLS-1$
				return -1;
			}

			length = dataBuf.length;

			if (length <= 0)
			{
				TelnetLogger.log(4, Messages.getString("TelnetSocket.17"));  //$NON-NLS-1$
				return -1;
			}

			if (length <= 0)
				return  0;

			// Only half of the caller's buffer is read per call, which leaves room for the Unicode
			// conversion to grow the data. If the converted result is longer than dataBuf,
			// arraycopy throws and -1 is returned.
			byte rawBuf[] = new byte[length / 2]; // set the size of the rawBuf sized to half of original byte array
			byte cleanBuf[] = new byte[length / 2]; // set the size of the cleanBuf sized to half of original byte array

			// read the data from the InStream (input stream) into the rawBuf byte array
			rlength = InStream.read(rawBuf); 
			if (rlength < 0)
				return -1;
			
			// handle the telnet commands in rawBuf and place the plain data into cleanBuf
			bufLen = IAC_check(rawBuf, rlength, cleanBuf);

			// if the bufLen is zero than return zero
			if (bufLen <= 0) 
				return  0;
			
			byte[] trByte = CharacterConversion.ConvertBufferToUnicode(cleanBuf, bufLen, strCharSet);
			
			System.arraycopy(trByte, 0, dataBuf, 0, trByte.length);
		    
			return trByte.length;		
		}
		catch (SocketException se) { TelnetLogger.log(2, se); return -1;}
		catch (Throwable e) { TelnetLogger.log(4,  Messages.getString("InternalError"), e); return -1; }  //$NON-NLS-1$		
	}

	/**
	 * Method sendLine
	 * @param aLine   String object for the user entered data to be sent to the host servers.
	 * @return  boolean   Success value if all goes well
	 */
	public boolean sendLine(String aLine)
	{
		TelnetLogger.log(1,""); 
		try
		{
			byte[] toLine = null;
			
			// Bytes are converted out of Unicode first, and sendData then doubles any 255 bytes in
			// the result.
			toLine = CharacterConversion.ConvertBufferToFenrenixNoSring(aLine, strCharSet);
			
			return sendData(toLine);
		}
		catch (Throwable e)
		{
			TelnetLogger.log(5,  Messages.getString("InternalError"), e);  //$NON-NLS-1$
			return false;
		}
	}
	

	public void refreshStatus()
	{
		TelnetLogger.log(1,""); 
		// The three bytes go out as one unit, so no other synchronized write can slip between
		// them.
		synchronized (this)
		{
			sendCmd((byte) -1); // IAC
			sendCmd((byte) -3); // DO
			sendCmd((byte) 5); // STATUS
		}
	}

	public boolean getLocalEcho()
	{
		TelnetLogger.log(1,"Echo setting is: "+TOM_LOCAL_ECHO); 
		return TOM_LOCAL_ECHO;
	}

	public String getTermType()
	{
		TelnetLogger.log(1,"TermType setting is: " + TOM_TERMTYPE); 
		return TOM_TERMTYPE;
	}

	public boolean getTextBinary()
	{		
		TelnetLogger.log(1,"Text Binary setting is:" + TOM_TXBINARY); 
		return TOM_TXBINARY;
	}

	public void setLocalEcho(boolean bValue) {
		TelnetLogger.log(1,"Setting echo to " + bValue);  
		if (bValue == TOM_LOCAL_ECHO) return;
		TOM_LOCAL_ECHO = bValue;
		// send IAC DO ECHO or IAC DONT ECHO
		
		byte cmdBytes[] = new byte[3];
		
		// Turning local echo off asks the host to echo (DO ECHO); turning it on tells the host to
		// stop (DONT ECHO).
		if (!bValue)
	  	{
			TelnetLogger.log(1, "CLIENT: DO ECHO");
			cmdBytes[1] = -3; // DO
		}
	  	else
	  	{
	  		TelnetLogger.log(1, "CLIENT: DONT ECHO");
	  		cmdBytes[1] = -2; // DONT
	  	}
		
		cmdBytes[0] = -1; // IAC
	  	cmdBytes[2] = 1; // ECHO
		
		TelnetLogger.log(1,"Bytes sent are: " + cmdBytes);
		
		sendCmd(cmdBytes);
	  }  

	public void Break() {
		byte[] cmd = new byte[2];
		  cmd[0] = -1; // IAC
		  cmd[1] = -13; // BREAK
		  sendCmd(cmd);
	  }
	
	public void InterruptProcess() {
	    byte[] cmd = new byte[2];
	    cmd[0] = -1; // IAC
	    cmd[1] = -12; // IP
	    sendCmd(cmd);
	  }

	  public void AbortOutput(){
		  byte[] cmd = new byte[2];
		    cmd[0] = -1; // IAC
		    cmd[1] = -11; // AO
		    sendCmd(cmd);
	  }
	
	/**
	 * Method IAC_check
	 * @param inBuf   byte array buffer containing all inputs from the host servers..
	 * @param inLen   integer value for the overall length
	 * @param outBuf  byte array buffer containing the output
	 */
	private int IAC_check (byte[] inBuf, int inLen, byte[] outBuf)
	{
		byte reply = 0;
		byte[] replybuf = new byte[3];
		int outLen = 0;
				
		for (int n = 0; n < inLen; n++) {
			// pull out character from the inBuf arrayindex at position n
			reply = 0;
			byte currentChar = inBuf[n];
			long aChar = currentChar;
			// A byte is signed in Java, so 255 (IAC) appears as -1. This unsigned value is
			// computed for reference only; the switches compare the signed values.
			if (aChar < 0) aChar += 256; // unsigned value of the byte
			switch (fsmState) {
			
			case 2: // raw data
			{

				// Zero bytes in data state are dropped and never reach outBuf.
				if (currentChar == -1) { // if the current character is an IAC (255)
					fsmState = 3; // an IAC is present
				}
				else if (currentChar != 0) { // if the current character is NOT equal to 0
					outBuf[outLen++] = currentChar; // place the raw data into the out bytebuffer
				}
			}	
			break;

			case 3:
			{
				/* After an IAC character */
				switch (currentChar)
				{
				case -17: // EOR
					fsmState = 2;
					break;
				case -6: // SB	- Indicates that what follows is subnegotiation
					blockCount = 0;
					fsmState = 8;
					break;
				case -5: // WILL	- Indicates the desire to begin performing, or confirmation that
					// the other party is now performing.
					fsmState = 4;
					break;
				case -4: // WON'T	- Indicates the refusal to perform, or to continue performing.
					fsmState = 5;
					break;
				case -3: // DO		- Indicates the desire that the other party perform
					fsmState = 6;
					break;
				case -2: // DON'T	- Indicates the demand that the other party stop perform
					fsmState = 7;
					break;
				// IAC IAC stands for a literal 255 data byte, so one -1 is written as data.
				case -1: // IAC
					outBuf[outLen++] = currentChar; // place the 255's into the out Buffer as raw data
					fsmState = 2;
					break;
				// Any other command after IAC, such as NOP or GA, is consumed and ignored.
				default:
					fsmState = 2;

				}
				break;
			}

			case 8:
			{
				/* After IAC SB */
				/* All valid subincoming negotiations start with an IAC,
    				* but we must check for the IAC anyway in case the host
    				* is lame.
    				*/
				switch (currentChar)
				{
				case -1: // IAC
					fsmState = 9;
					break;
				// The first byte after IAC SB is the option code; data collection starts after it.
				default: // the current character is the subnegotiation option
					blockCount = 0;
					subneg_type = currentChar;
					fsmState = 10;
				}
				break;
			}

			case 9:
			{
				/* After IAC SB IAC */
				switch (currentChar)
				{
				// After IAC SB, a doubled IAC is taken as option code 255.
				case -1: // IAC
					blockCount = 0;
					subneg_type = currentChar;
					fsmState = 10;
					break;
				default:
					fsmState = 2;
				}
				break;
			}

			case 10:
			{
				// subnbuf holds 256 bytes. Once 99 bytes have gathered, they are handed to
				// handleSB and collection restarts at 0, so the buffer never overflows.
				if (blockCount >= 99)
				{
					/* Naughty. Any host that sends this much data in a
					 *  subnegotiation doesn't deserve any sort of response
					 */
					handleSB(subneg_type, subnbuf, blockCount);
					blockCount = 0;
				}
				switch (currentChar)
				{
				case -1: // IAC
					fsmState = 11;
					break;
				default:
					subnbuf[blockCount++] = currentChar;
				}
				break;
			}

			case 11:
			{
				switch (currentChar)
				{
				case -16: // SE
					handleSB(subneg_type, subnbuf, blockCount);
					fsmState = 2;
					subneg_type = 0;
					break;
				// A new SB inside an unfinished subnegotiation flushes the current block, then
				// starts a new one.
				case -6: // SB
					handleSB(subneg_type, subnbuf, blockCount);
					fsmState = 8;
					break;
				case -1: // a second IAC was sent, store just one
					subnbuf[blockCount++] = currentChar;
					fsmState = 10;
					break;
				// Any byte other than SE, SB or IAC after an in-block IAC abandons the block
				// without handling it.
				default:
					fsmState = 2;
					break;
				}
				break;
			}

			case 4: {
				/* After WILL */
				switch (currentChar)
				{
				// -17 is answered with DONT, the same as BINARY and SUPPRESS GO AHEAD.
				case -17:
				case 0: // BINARY
				case 3: // SUPPRESS GO AHEAD
					reply = -2; // DONT
					fsmState = 2;
					break;

				case 1: // ECHO
					TelnetLogger.log(1, "HOST: WILL ECHO");
					fsmState = 2;
					reply = 0;
					// DO ECHO is sent only on a change from local echo to host echo, so the client
					// never loops on repeated WILL ECHO.
					if (TOM_LOCAL_ECHO)
					{
						TOM_LOCAL_ECHO = false;
						reply = -3; // DO
					}
					// If LOCAL_ECHO was false, then reply stays 0, so no message is sent.
					break;
				// WILL STATUS is not answered with DO. A STATUS SEND request is sent at once
				// instead, in two synchronized writes.
				case 5: // STATUS: request the status (IAC SB STATUS SEND IAC SE)
					reply = 0;
					synchronized (this) {
						replybuf[0] = -1; // IAC
						replybuf[1] = -6; // SB
						replybuf[2] = 5; // STATUS
						sendCmd(replybuf);

						replybuf[0] = 1; // SEND
						replybuf[1] = -1; // IAC
						replybuf[2] = -16; // SE
						sendCmd(replybuf);
						}
					fsmState = 2;
					break;
				default:
					reply = -2; // DONT
					fsmState = 2;
				}
				if (reply != 0) {
					replybuf[0] = -1; // IAC
					replybuf[1] = reply;
					replybuf[2] = currentChar;
					sendCmd(replybuf);
				}
				break;
			}

			case 5:
				/* After WONT */
				switch (currentChar)
				{
				case -17:
				case 0: // BINARY
				case 3: // SUPPRESS GO AHEAD
					reply = -2; // DONT
					fsmState = 2;
					break;
				case 1: // ECHO
					TelnetLogger.log(1, "HOST: WONT ECHO");
					reply = 0;
					fsmState = 2;
					// DONT ECHO is sent only when echo switches back to local; an already-local
					// state sends nothing.
					if (!TOM_LOCAL_ECHO)
					{
						TOM_LOCAL_ECHO = true;
						reply = -2; // DONT
					}
					// If LOCAL_ECHO was true, then reply stays 0, so no message is sent.
					break;
				default:
					reply = -2; // DONT
					fsmState = 2;
				}
				if (reply != 0) {
					replybuf[0] = -1; // IAC
					replybuf[1] = reply;
					replybuf[2] = currentChar;
					sendCmd(replybuf);
				}
				break;

			case 6:
				/* After DO */
				switch (currentChar)
				{
				// Terminal type is the only option this client agrees to perform. Every other DO
				// is refused with WONT.
				case 24: // TERMINAL TYPE
					reply = -5; // WILL
					fsmState = 2;
					break;
				default:
					reply = -4; // WONT
					fsmState = 2;
				}
				if (reply != 0) {
					replybuf[0] = -1; // IAC
					replybuf[1] = reply;
					replybuf[2] = currentChar;
					sendCmd(replybuf);
				}
				break;

			case 7:
				/* After DONT */
				switch (currentChar)
				{
				case 1: // ECHO
					TelnetLogger.log(1, "HOST: DONT ECHO");
					// The client never echoes here; it only acknowledges with WONT ECHO.
					TOM_LOCAL_ECHO = false;
					reply = -4; // WONT
					fsmState = 2;
					break;
				default:
					reply = -4; // WONT
					fsmState = 2;
				}
				if (reply != 0) {
					replybuf[0] = -1; // IAC
					replybuf[1] = reply;
					replybuf[2] = currentChar;
					sendCmd(replybuf);
				}
				break;

			} // switch (fsmState)
		} // for n = 0 thru length

		return outLen;
	}

	private void handleSB(byte type, byte subneg[], int length)
	{
		String TermType = "";
		TelnetLogger.log(1, "length is: " + length);
		if(length <= 0){
			return;
		}
		switch (type){
			case 5: // STATUS
				TelnetLogger.log(1, "Type is Status Send ");
				// STATUS IS data starts with 0, followed by pairs of WILL/DO and option bytes.
				// Fewer than 3 bytes cannot hold one pair.
				if (length < 3){
					TelnetLogger.log(1, "Malformed subneg clause.");
					return;
				}
				int i;
				if (subneg[0] == 0) {
					// The loop reads subneg[i+1]. For an even length, the last step reads one byte
					// past the block, which is still inside the 256-byte buffer and holds stale
					// data.
					for (i = 1; i < length; i+=2) {
						switch (subneg[i+1])
						{
						case 0: // BINARY
							// 4 is the index of WILL within the STATUS pair, so only a WILL marks
							// the option as active.
							TOM_TXBINARY = (subneg[i] == 4);
							TelnetLogger.log(1, "Setting TXBINARY to " + TOM_TXBINARY);
							break;
						case 1: // ECHO
							TOM_LOCAL_ECHO = (subneg[i] == 4);
							TelnetLogger.log(1, "Setting Local Echo to " + TOM_LOCAL_ECHO);
							break;
						case 3: // SUPPRESS GO AHEAD
							TOM_NOGA = (subneg[i] == 4);
							TelnetLogger.log(1, "Setting SGA to " + TOM_NOGA);
							break;
						default:
							TelnetLogger.log(1, "Unknown STATUS byte " + subneg[i+1]);
							break;
						}
					}
				}
				break;
				
			case 24: /* TERMTYPE -- RFC 1091 */
				TelnetLogger.log(1, "Type is TerminalType");
				synchronized (this) {
					// Each call writes one byte, and the whole IAC SB TERMINAL-TYPE IS name IAC SE
					// reply is held under one lock so it stays contiguous.
					sendCmd((byte) -1); // 255
					sendCmd((byte) -6); // 250
					sendCmd((byte) 24);// 24
					sendCmd((byte) 0); // IS
					TermType = getNextTermType();
					if(TermType == null){
						TermType = TOM_TERMTYPE;
					}
					TelnetLogger.log(1, "Adding " + TermType
							+ " to list.");
					// getBytes uses the platform charset, not strCharSet.
					sendCmd(TermType.getBytes());
					sendCmd((byte) -1); // 255
					sendCmd((byte) -16); // 240
				}
			break;

			default:
				break;
		}
	}

	private String getNextTermType(){
		TelnetLogger.log(1, "");
		String result = null;
		try {
			// After the whole list has been sent, the last type is repeated, as terminal type
			// negotiation asks, and the index wraps to 0 for the next round.
			if(currentTermType >= terminalTypes.size()){
				// end of the list: repeat the last type and start over
				result = (String)terminalTypes.get(terminalTypes.size() - 1);
				currentTermType = 0;
				return result;
			} 
			result = (String) terminalTypes.get(currentTermType++);
		} catch (Throwable e) {
			TelnetLogger.log(5, Messages.getString("InternalError"), e); //$NON-NLS-1$ 
			result = null;
		}
		TelnetLogger.log(1, "Returning: " + result);
		return result;
	}

	
	private boolean sendCmd(byte aByte)
	{
		try
		{
			long a = aByte;
			if (a < 0) a += 256;
			TelnetLogger.log(1, "sendCmd() of one byte " + a);
			OutStream.write(aByte);
			return true;
		}
		catch (java.io.IOException e)
		{
			TelnetLogger.log(5, Messages.getString("TelnetSocket.49"), e);  //$NON-NLS-1$
			// socket probably shutdown by host.
			closeSocket();
			return false;
		}
		catch (Throwable e)
		{
			TelnetLogger.log(5, Messages.getString("InternalError"), e);  //$NON-NLS-1$
			// Let's try to be robust here, and kill the socket
			// so we can cleanly shutdown.
			closeSocket();
		}
		return false;
	}

	
	private boolean sendCmd(byte[] bytes)
	{
		try
		{
			synchronized (this)
			{
			OutStream.write(bytes);
			}
			TelnetLogger.log(1, "sendCmd() of " + strByte(bytes));
			return true;
		}
		catch (java.io.IOException e)
		{
			TelnetLogger.log(5, Messages.getString("TelnetSocket.49"), e);  //$NON-NLS-1$
			// socket probably shutdown by host.
			closeSocket();
			return false;
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			TelnetLogger.log(5, Messages.getString("InternalError"), e);  //$NON-NLS-1$
			// Let's try to be robust here, and kill the socket
			// so we can cleanly shutdown.
			closeSocket();
		}
		return false;
	}

	private String strByte(byte[] b) {
		String s = "";  //$NON-NLS-1$
		int i = 0; 
		for (int x = 0; x < b.length; x++ ) {
			i = (int) b[x];
			if ( i<0) { i+=256; }
			s += " " + Integer.toString(i);  //$NON-NLS-1$
		}
		return s;
	}

	private boolean sendData(byte[] bytes)
	{
		int start = 0;
		int len = 0;
		try
		{
			synchronized (this)
			{
				for (int i=0; i<bytes.length; i++ ) {
					len++;
					// A data byte 255 would be read as IAC, so the data up to and including it is
					// written, followed by a second 255. For example, bytes {65, -1, 66} go out as
					// 65, 255, 255, 66.
					if (bytes[i] == -1) { // a data byte 255 is sent doubled
						OutStream.write(bytes,start,len);
						OutStream.write(-1);
						TelnetLogger.log(1,"Number of bytes written to stream: " + len + ", followed by IAC");
						start = i + 1;
						len = 0;
					}
				}
				// This writes the tail after the last 255, or the whole array when it holds none.
				if (len > 0) {
					OutStream.write(bytes,start,len);
					TelnetLogger.log(1,"Number of bytes written to stream:" + len);
				}
			}
			return true;
		}
		catch (java.io.IOException e)
		{
			TelnetLogger.log(5, Messages.getString("TelnetSocket.49"), e);  //$NON-NLS-1$
			// socket probably shutdown by host.
			closeSocket();
			return false;
		}
		catch (Throwable e)
		{
			TelnetLogger.log(5, Messages.getString("InternalError"), e);  //$NON-NLS-1$
			// Let's try to be robust here, and kill the socket
			// so we can cleanly shutdown.
			closeSocket();
		}
		return false;
	}
}
