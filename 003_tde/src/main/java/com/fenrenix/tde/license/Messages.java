package com.fenrenix.tde.license;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Externalizes the licence strings into a Resource Bundle so that they can be looked up according to language
 *
 */

public class Messages {
	private static final String BUNDLE_NAME = "com.fenrenix.tde.license.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows up as "!key!" in the UI instead of throwing.
			return '!' + key + '!';
		}
	}

	/**
	 * Replaces "%1" with insert1, then "%2" with insert2.
	 */
	public static String getString(String key, String insert1, String insert2) {
		// Because %1 is replaced first, a "%2" inside insert1 is replaced by insert2 as well; a
		// null insert throws.
		return getString(key).replace("%1", insert1).replace("%2", insert2); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
