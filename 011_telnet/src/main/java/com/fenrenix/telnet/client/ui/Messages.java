package com.fenrenix.telnet.client.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Manages the externalized Strings used by the application
 *
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.fenrenix.telnet.client.ui.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = 
	ResourceBundle.getBundle(BUNDLE_NAME);

	/** Does nothing as this class has static methods. */
	private Messages() {
	}

	/**
	 * Gets a String from the bundle file based on key.
	 * @param key key.
	 * @return String
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			OS2200CorePlugin.logger.error(
			"Fenrenix Internal Error", e); //$NON-NLS-1$
			// A missing key never throws to the caller; the key is shown wrapped in exclamation
			// marks, so "TelnetView.4" would display as "!TelnetView.4!" and stand out in the UI.
			return '!' + key + '!';
		}
	}

	/**
	 * Gets a String from the bundle file based on key.
	 * @param key key.
	 * @param replace String.
	 * @return String
	 */
	public static String getString(String key, String replace) {
		try {
			// Every occurrence of "%1" is replaced, not only the first; a null replace value would
			// throw NullPointerException here, which the catch does not handle.
			return RESOURCE_BUNDLE.getString(key)
            .replace("%1", replace); //$NON-NLS-1$
		} catch (MissingResourceException e) {
            OS2200CorePlugin.logger.error(
		    "Error while parsing externalized Key");
            OS2200CorePlugin.logger.error(
		    "Fenrenix Internal Error", e); //$NON-NLS-1$
			return '!' + key + '!';
		}
	}
}
