/*
 * Loads the bundle once, when the class is initialised. A key that is missing never throws; it
 * comes back marked.
 */
package org.eclipse.cobol.ui.views.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the COBOL views and their actions (ViewsProperties.properties).
 */
public class ViewsProperties {

	private static final String BUNDLE_NAME = "org.eclipse.cobol.ui.views.common.ViewsProperties"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// For example, a missing "Yes" gives "!Yes!", which makes the gap visible in the UI.
			return '!' + key + '!';
		}
	}
}
