package com.fenrenix.tde.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * utility class for externalizing Strings into messages.properties files
 */
public class Messages {
	/**
	 * Missing keys come back as "!key!" instead of throwing, so callers always get a string.
	 */
	private static final String BUNDLE_NAME = "com.fenrenix.tde.ui.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {

	}
	/**
	 * returns the string corresponding from the key from the messages.properties file
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			OS2200CorePlugin.logger.error("Error while parsing externalized Key");
			OS2200CorePlugin.logger.error("Fenrenix Internal Error" ,e);
			// The key is wrapped in '!' so an unresolved message is visible in the UI.
			return '!' + key + '!';
		}
	}
	/**
	 * returns the string corresponding from the key from the messages.properties file
	 * with one parameter replaced into the String.
	 * @param key - parameter key
	 * @param replace - parameter value
	 * @return
	 */
	public static String getString(String key,String replace) {
		try {
			// Every "%1" in the message is replaced; a null replacement throws, and this catch
			// does not handle it.
			return RESOURCE_BUNDLE.getString(key).replace("%1", replace);
		} catch (MissingResourceException e) {
			OS2200CorePlugin.logger.error("Error while parsing externalized Key");
			OS2200CorePlugin.logger.error("Fenrenix Internal Error" ,e);
			return '!' + key + '!';
		}
	}
	/**
	 * returns the string corresponding from the key from the messages.properties file
	 * with two parameters replaced into the String.
	 * @param key - parameter key
	 * @param replace - parameter value
	 * @param replace2 - parameter value 2
	 * @return
	 */
	public static String getString(String key,String replace, String replace2) {
		try {
			return RESOURCE_BUNDLE.getString(key).replace("%1", replace).replace("%2", replace2);
		} catch (Exception e) {
			OS2200CorePlugin.logger.error("Error while parsing externalized Key");
			OS2200CorePlugin.logger.error("Fenrenix Internal Error" ,e);
			return '!' + key + '!';
		}
	}
}
