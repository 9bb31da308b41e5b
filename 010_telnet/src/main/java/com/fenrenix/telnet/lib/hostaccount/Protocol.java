package com.fenrenix.telnet.lib.hostaccount;

import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;

import java.util.Vector;

public class Protocol
{

	private String _type = "Telnet"; //$NON-NLS-1$
	// A collection of properties that are relevant to the protocol...
	private Vector _properties = new Vector();
	private Vector _loginscript = new Vector();
	private boolean _OS2200 = true; // registers the fact
	// that the 2200 is hosting this
	// connection

	public static final String USERID = "%userid%"; //$NON-NLS-1$
	/**
	 * Placeholder text, kept as a public constant beside USERID.
	 */
	public static final String PASSWORD = "%password%"; //$NON-NLS-1$

	public Protocol() {
		// prefill with defaults depending upon protocol
		setPropertyDefaults();
	}

	public synchronized Property[] getProperties()
	{
		Property[] prop = new Property[_properties.size()];
		try
		{
			for (int x = 0; x < _properties.size(); x++)
			{
				prop[x] = (Property) _properties.get(x);
			}
		}
		catch (Exception e)
		{
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
		}
		return prop;
	}

	public synchronized String getProperty(String name)
	{
		String retvalue = ""; //$NON-NLS-1$
		try
		{
			for (int x = 0; x < _properties.size(); x++)
			{
				Property p = (Property) _properties.get(x);
				if (p.getName().equals(name))
				{
					retvalue = p.getValue();
					break;
				}
			}
			// Only a stored null value yields the "<NONE>" default for CharSet; a missing property
			// returns "".
			if (retvalue == null)
				if (name.equals(Property.CharSet))
					retvalue = "<NONE>"; //$NON-NLS-1$
		}
		catch (Exception e)
		{
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
		}

		return retvalue;
	}

	/**
	 * sets the identified value for an existing property, adds new
	 *
	 * @param name
	 * @param value
	 */
	public synchronized void setProperty(String name, String value)
	{
		boolean found = false;
		try
		{
			for (int x = 0; x < _properties.size(); x++)
			{
				Property p = (Property) _properties.get(x);
				if (p.getName().equals(name))
				{
					found = true;
					p.setValue(value);
					break;
				}
			}
			if (!found)
			{
				Property p = new Property();
				p.setName(name);
				p.setValue(value);

				_properties.add(p);
			}
		}
		catch (Exception e)
		{
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
		}
	}

	public synchronized Property getPropertyObject(String name) {
		Property retvalue = null;
		try {
			for (int x = 0; x < _properties.size(); x++) {
				Property p = (Property) _properties.get(x);
				if (p.getName().equals(name)) {
					retvalue = p;
					break;
				}
			}
		} catch (Exception e) {
			// Never returns null on an exception, but returns null when the name is not found.
			retvalue = new Property();
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
		}

		return retvalue;
	}

	/**
	 * removes the identified property from the collection
	 */
	public synchronized void removeProperty(String name)
	{
		try
		{
			for (int x = 0; x < _properties.size(); x++)
			{
				Property p = (Property) _properties.get(x);
				if (p.getName().equals(name))
				{
					_properties.remove(p);
					break;
				}
			}
		}
		catch (Exception e)
		{
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
		}
	}

	public boolean getSecureSocket() {
		String ssProp = getProperty(Property.SecureSSL);
		boolean ssc = false;
		try {
			// Anything other than "true", ignoring case, yields false.
			ssc = Boolean.parseBoolean(ssProp);
		} catch (Exception e) {
			ssc = false;
		}
		return ssc;
	}

	/**
	 * Get a list of the scripts (scriplets) associated with this protocol.
	 *
	 * @return an array of scripts, sorted by SequenceNumber. Returns Null if error
	 */
	public synchronized Scriptlet[] getScripts()
	{
		Scriptlet[] retS = new Scriptlet[_loginscript.size()];
		try
		{
			// The bound is inclusive, so the last pass writes past the array end if any number
			// equals size()+1; the exception empties the result to null. Gaps in numbering leave
			// null slots.
			for (int seq = 0; seq <= _loginscript.size(); seq++)
			{
				for (int x = 0; x < _loginscript.size(); x++)
				{
					Scriptlet s = (Scriptlet) _loginscript.get(x);
					if (s.getSequenceNumber() == (seq + 1))
					{
						retS[seq] = (Scriptlet) _loginscript.get(x);
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
			retS = null;
		}
		return retS;
	}

	/**
	 * adds a script to the collection, will set a sequence number based on the current collection size
	 *
	 * @return returns true if successful
	 */
	public synchronized boolean addScript(Scriptlet script)
	{
		boolean retval = false;
		try
		{
			// Only accept scripts that don't already belong to a protocol
			if (script._parent == null)
			{
				// Determine it's appropriate sequence number
				int seqnum = script.getSequenceNumber();
				// Zero or an out-of-range number appends at the end; for example with 3 scripts, 7
				// becomes 4.
				if (seqnum == 0 || seqnum > _loginscript.size())
				{
					seqnum = _loginscript.size() + 1;
					script.setSequenceNumber(seqnum);
				}
				// Make a space for this sequence number... This is necessary for
				// when we are restoring from persistent storage and the sequence
				// number is already correctly set.
				for (int x = 0; x < _loginscript.size(); x++)
				{
					Scriptlet s = (Scriptlet) _loginscript.get(x);
					// Shifts later scripts up one to open the slot; numbers stay 1-based and
					// contiguous.
					if (s.getSequenceNumber() >= script.getSequenceNumber())
					{
						s._sequencenumber = s.getSequenceNumber() + 1;
					}
				}
				_loginscript.add(script);
				// Setting the parent marks ownership; a script that already has a parent is
				// rejected.
				script._parent = this;
				retval = true;
			}
			else
			{
				TelnetLogger.log(1, "dup!"); //$NON-NLS-1$
			}
		}
		catch (Exception e)
		{
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
		}
		return retval;
	}

	public synchronized void removeAllScripts()
	{
		// remove parent references
		for (int x = 0; x < _loginscript.size(); x++)
		{
			Scriptlet s = (Scriptlet) _loginscript.get(x);
			s._parent = null;
		}

		_loginscript.removeAllElements();
	}

	/**
	 * removes a script from the collection.
	 */
	public synchronized void removeScript(Scriptlet script)
	{
		try
		{
			int seq = script.getSequenceNumber();
			// The numbers after the removed slot are closed up so they stay contiguous.
			_loginscript.remove(script);
			script._parent = null;
			// shuffle up the remaining sequence numbers
			for (int x = 0; x < _loginscript.size(); x++)
			{
				Scriptlet s = (Scriptlet) _loginscript.get(x);
				if (s.getSequenceNumber() > seq)
				{
					s._sequencenumber = s.getSequenceNumber() - 1;
				}
			}
		}
		catch (Exception e)
		{
			TelnetLogger.log(4, Messages.getString("InternalError"), e); //$NON-NLS-1$
		}
	}

	/* Getters/Setters */

	public String getConnectionType() {
		return _type;
	}
	
	public synchronized void setConnectionType(String type) {
		// Types that sort at or before "Telnet" become "Telnet"; later-sorting ones become
		// "undefined".
		if ("Telnet".compareTo(type) > -1) //$NON-NLS-1$
			_type = "Telnet"; //$NON-NLS-1$
		else {
			// unsupported connection types become undefined
			_type = "undefined"; //$NON-NLS-1$
		}
	}

	// this is deprecated in favor of explicit OS2200 per HostAccount
	// this remains here for migration purposes only
	public boolean getOS2200deprecated() {
		return _OS2200;
	}

	// deprecated
	public void setOS2200(boolean value) {
		TelnetLogger.log(1, "**Deprecated method is being used: Protocol.setOS2200()"); //$NON-NLS-1$
		_OS2200 = value;
	}
	
	private void setPropertyDefaults() {
		// Identity comparison with the literal; it holds for the field's initial value, since the
		// constructor runs before any set.
		if (_type == "Telnet") { //$NON-NLS-1$
			if (getProperty(Property.Port).equals("")) //$NON-NLS-1$
				setProperty(Property.Port, "23"); //$NON-NLS-1$
			setProperty(Property.SOE, ">"); //$NON-NLS-1$
			// Clears any scripts, so defaults must be applied before scripts are added.
			removeAllScripts();
			setProperty(Property.CharSet, "<NONE>"); //$NON-NLS-1$
			setProperty(Property.SecureSSL, Boolean.toString(false));
			setProperty(Property.MHFS, Boolean.toString(false));
		}  else if (_type != "undefined") { //$NON-NLS-1$
			TelnetLogger.log(4, Messages.getString("Protocol.1")); //$NON-NLS-1$
		}	
	}
}
