package org.eclipse.cobol.core.build;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): the build's messages (BuildMessages.properties).
 */
public class BuildMessages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("org.eclipse.cobol.core.build.BuildMessages"); //$NON-NLS-1$

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
