package com.fenrenix.tde.core;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Externalizes the core plug-in's strings into a Resource Bundle so that they can be looked up according to language
 *
 */

public class Messages {
	private static final String BUNDLE_NAME = "com.fenrenix.tde.core.messages"; //$NON-NLS-1$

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

	/**
	 * The message with {0}, {1} ... replaced by the inserts (java.text.MessageFormat).
	 */
	public static String getString(String key, Object... inserts) {
		// MessageFormat treats a single quote as an escape, so an apostrophe in a message has to
		// be doubled.
		return MessageFormat.format(getString(key), inserts);
	}
}
