/*
 * Looks up localized strings in a resource bundle loaded once when the class initializes. It also
 * fills the placeholders "%1" and "%2" with the caller's values by literal text replacement. A
 * missing key is logged and comes back marked rather than as an exception.
 */
package com.fenrenix.telnet.lib;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Externalizes strings into a Resource Bundle so that they can be looked up according to language
 *
 */

public class Messages {
	private static final String BUNDLE_NAME = "com.fenrenix.telnet.lib.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private static String get(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			TelnetLogger.log(4, "Acme Internal Error", e); //$NON-NLS-1$
			// A missing key such as "TelnetSocket.2" yields "!TelnetSocket.2!", which then passes
			// through replace unchanged.
			return '!' + key + '!';
		}
	}

	private static String replace(String msg, String key, String insert) {
		try {
			return msg.replace(key, (insert));				
		} catch (Exception e) {
			TelnetLogger.log(4, "Acme Internal Error", e); //$NON-NLS-1$
			// A null insert makes String.replace throw NullPointerException, so the result becomes
			// the message followed by " null".
			return msg + " " + insert; //$NON-NLS-1$
		}
	}

	public static String getString(String key) {
		return get(key); 
	}
	
	public static String getString(String key, String insert1) {
		return replace(get(key), "%1", insert1); //$NON-NLS-1$ 
	}
	
	public static String getString(String key, int insert1) {
		return replace(get(key), "%1", Integer.toString(insert1)); //$NON-NLS-1$ 
	}
	
	public static String getString(String key, String insert1, String insert2) {
		// "%1" is replaced first, so any "%2" inside insert1 is replaced by insert2 as well.
		return replace(replace(get(key), "%1", insert1), "%2", insert2); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public static String getString(String key, int insert1, String insert2) {
		return replace(replace(get(key), "%1", Integer.toString(insert1)), "%2", insert2); //$NON-NLS-1$ //$NON-NLS-2$
		}
	
	public static String getString(String key, String insert1, int insert2) {
			return replace(replace(get(key), "%1", insert1), "%2", Integer.toString(insert2)); //$NON-NLS-1$ //$NON-NLS-2$
		}
}
