/*
 * Background thread that reads raw blocks from a TelnetSocket, decodes them by the protocol's
 * Property.CharSet setting and passes the text to the session through fireNewOutput. More than ten
 * reads in a row returning no data post a path-closed message and log the session out. More than
 * eleven exceptions over the thread's life end it without a logout.
 */
package com.fenrenix.telnet.lib.session;

import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;
import com.fenrenix.telnet.lib.TelnetSocket.TelnetSocket;
import com.fenrenix.telnet.lib.hostaccount.Protocol;

public class TelnetListener  extends Thread {

    ISession session;
    TelnetSocket telnet;
    static final int maxretry = 20;
    int retrycount=0;
    public volatile boolean running = false;
    public TelnetListener(ISession session, TelnetSocket telnet)
    {
    	this.session = session;
    	this.telnet = telnet;
    }  
        
    public void run() {
        TelnetLogger.log(1,"Telnetlistener ... run");
        running = true;
        byte[] b = new byte[16384];
        int i = 0;
        int retry=0;
        long sTime=System.currentTimeMillis();
        while(isInterrupted() == false) {
            try {
            	            	
                i = telnet.getLine(b);
                
                // A read with data resets the empty-read count, so only consecutive empty reads
                // lead to closing the session.
                if(i > 0) {
                    retry = 0;
                    String ss = null;
                    if(getCharConv().equalsIgnoreCase(CharacterConversion.JAPANESE))
                    	ss = new String(b, 0, i, "LETSJ");
                    else
                    	 ss = new String(b, 0, i, "UTF-16");
                    session.fireNewOutput(ss);
                } else {
                    retry++;
                    if(retry > 10) {                    	
                        session.fireNewOutput("------ Session Path Closed ------");
                        session.Logout();
                        break;
                    }
                }             
            } catch (Exception ex) {
            	TelnetLogger.log(4,Messages.getString("InternalError"), ex);
            	// retrycount is a field that is never reset, so it counts every exception since
            	// the thread started, not just consecutive ones.
            	if(retrycount++ > 10) {
            		break;
            	}            	                
            }
        }
        long fTime=System.currentTimeMillis();
        TelnetLogger.logger.debug(" **** Time taken to reed the file through telnet **** is := " +(fTime-sTime));
        TelnetLogger.log(1,"TelnetListener ... stop");
        running = false;
    }
    /**
     * Requires the session to be a TelnetSession with a protocol; it is read again on each block,
     * so a charset change applies to the next block.
     */
    private String getCharConv()
    {   	    	
    	ISession s =  session;
    	Protocol pro= ((TelnetSession) s).MyProtocol;
    	return pro.getProperty("Property.CharSet");    	
    }
    
}
