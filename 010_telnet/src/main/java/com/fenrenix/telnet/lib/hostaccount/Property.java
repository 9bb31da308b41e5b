package com.fenrenix.telnet.lib.hostaccount;

import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;

/**
 * A Protocol Instance is made up of a collection of name/values. This allows future and user-defined properties.
 *
 */
public class Property
{

	private String _name = ""; //$NON-NLS-1$
	private String _value = ""; //$NON-NLS-1$
	/**
	 * Names with this prefix double as message keys; getDisplayName localizes only those.
	 */
	private final static String prefix = "Property."; //$NON-NLS-1$
	public final static String Port = prefix + "Port"; //$NON-NLS-1$
	public final static String SOE = prefix + "SOE"; //$NON-NLS-1$
	public final static String SOE2 = prefix + "SOE2"; //$NON-NLS-1$
	public final static String CharSet = prefix + "CharSet"; //$NON-NLS-1$
	public final static String SecureSSL = prefix + "SecureSSL"; //$NON-NLS-1$
	public final static String MHFS = prefix + "MHFS"; //$NON-NLS-1$

	public Property() {
	}

	/**
	 * Translates prefixed keys to Localized String
	 *
	 * @return the localized name for prefixed keys, otherwise the plain name
	 */
	public String getDisplayName() {
		// Names without the prefix, such as user-defined ones, are shown unchanged.
		if (_name.startsWith(prefix)) {
			return Messages.getString(_name);
		}
		return _name;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
		// Every change is logged, including passwords or other values stored as properties.
		logit();
	}

	public String getValue() {
		return _value;
	}

	public void setValue(String value) {
		_value = value;
		logit();
	}

	private void logit() {
		TelnetLogger.log(1, "Property change: " + _name + " = " + _value); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	}
}
