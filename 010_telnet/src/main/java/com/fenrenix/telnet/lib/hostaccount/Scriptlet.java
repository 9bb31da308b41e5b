package com.fenrenix.telnet.lib.hostaccount;

import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;

/**
 * Provides the sequenced pairs of host prompts and client (automated) responses.
 *
 */
public class Scriptlet
{

	private String _hostprompt = ""; //$NON-NLS-1$
	private String _clientresponse = ""; //$NON-NLS-1$
	// transient: not written with the script, so a restored script can be added to its protocol again
	public transient Protocol _parent;
	public int _sequencenumber = 0; // 0 means we must add it to the end
	// slot for optional script support
	private boolean _optional = false;

	public Scriptlet() {
	}

	public String getHostPrompt()
	{
		return _hostprompt;
	}

	public void setHostPrompt(String hostprompt)
	{
		_hostprompt = hostprompt;
	}

	public String getClientResponse()
	{
		return _clientresponse;
	}

	public void setClientResponse(String response)
	{
		_clientresponse = response;
	}

	public boolean getOptional()
	{
		return _optional;
	}

	public void setOptional(boolean optional)
	{
		_optional = optional;
	}

	public int getSequenceNumber()
	{
		return _sequencenumber;
	}

	/**
	 * Moves the Scriptlet to the indicated place in the sequence of its parent...
	 *
	 * @param sequencenum
	 *            The new caller sequence number (1-based)
	 */
	public synchronized void setSequenceNumber(int sequencenum)
	{
		int before = _sequencenumber;
		// Without a parent only the number is stored; addScript later validates it.
		if (_parent == null) {
			_sequencenumber = sequencenum;
		} else {
			try
			{
				// move me up (or back or whatever) in the queue of my parent
				// (can only handle one parent for now)
				Protocol parent = _parent;
				// Removing and re-adding renumbers the siblings; an out-of-range number is moved
				// to the end.
				parent.removeScript(this);
				_sequencenumber = sequencenum;
				parent.addScript(this);
			}
			catch (Exception e)
			{
				TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
			}
		}
		TelnetLogger.log(1, "Scriplet Sequence #, before: " + before + ", requested: " //$NON-NLS-1$ //$NON-NLS-2$
				+ sequencenum + ", after: " + _sequencenumber); //$NON-NLS-1$
	}
}
