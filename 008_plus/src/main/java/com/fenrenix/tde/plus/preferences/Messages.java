package com.fenrenix.tde.plus.preferences;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up localized strings in the preferences message bundle.
 *
 */
public class Messages {

  private static final String BUNDLE_NAME =
      "com.fenrenix.tde.plus.preferences.messages"; //$NON-NLS-1$

  /**
   * The bundle loads once, when the class is first used. If it cannot be found, the class fails to
   * initialize and every later call fails.
   */
  private static final ResourceBundle RESOURCE_BUNDLE =
      ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {
  }

	/**
	 * Retrieves the value of the unique key for this plugin
	 * @param key - Unique key for the message
	 * @return String - The message text matching the key, or the key wrapped
	 *         in '!' if it is missing
	 */
  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      OS2200CorePlugin.logger.error("Examplecorp Internal Error", e);
      // A missing key yields "!key!" instead of an exception, so the gap shows up visibly in the
      // UI. For example, key "a.b" gives "!a.b!".
      return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
    }
  }
}
