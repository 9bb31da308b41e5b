/*
 * Looks up localized strings in the package's messages bundle and fills the %1 and %2 placeholders
 * with string or int inserts. When a lookup or a replacement fails, the error is logged and
 * fallback text is returned instead of an exception.
 */
package com.fenrenix.telnet.accounts.preferencepages;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	
	private static final String BUNDLE_NAME = "com.fenrenix.telnet.accounts.preferencepages.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private static String get(String key) {
		try {
			// A missing key is logged and returned wrapped in exclamation marks; for example, key
			// X.1 gives !X.1!.
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
			return '!' + key + '!';
		}
	}
	private static String replace(String msg, String key, String insert) {
		String result;
		try {
			// Every occurrence is replaced. A null insert makes String.replace throw, and the
			// fallback then appends it, giving the message plus " null".
			result = msg.replace(key, insert);
		} catch (Exception e) {
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
			result = msg + " " + insert;
		}
		return result;
	}
	public static String getString(String key) {
		return get(key);
	}
	public static String getString(String key, String insert1) {
		String msg = get(key);
		return replace(msg, "%1", insert1);
	}
	public static String getString(String key, int insert1) {
		String msg = get(key);
		return replace(msg, "%1", Integer.toString(insert1));
	}
	public static String getString(String key, String insert1, String insert2) {
		String msg = get(key);
		// %1 is filled before %2, so a %2 inside insert1 is also replaced; for example, "%1 of %2"
		// with a and b gives "a of b".
		return replace(replace(msg, "%1", insert1), "%2", insert2);
	}
	public static String getString(String key, int insert1, String insert2) {
		String msg = get(key);
		return replace(replace(msg, "%1", Integer.toString(insert1)), "%2", insert2);
	}
	public static String getString(String key, String insert1, int insert2) {
		String msg = get(key);
		return replace(replace(msg, "%1", insert1), "%2", Integer.toString(insert2));
	}

}
