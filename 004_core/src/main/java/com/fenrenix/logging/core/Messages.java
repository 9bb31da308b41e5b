package com.fenrenix.logging.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The logging settings of the core plug-in (logger.properties in its root) read by key, e.g. the log file of
 * appender A1.
 */
public class Messages {
	/**
	 * The base name has no package, so logger.properties is looked up at the class path root.
	 */
	private static final String BUNDLE_NAME = "logger"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns "!key!" rather than throwing.
			return '!' + key + '!';
		}
	}
}
