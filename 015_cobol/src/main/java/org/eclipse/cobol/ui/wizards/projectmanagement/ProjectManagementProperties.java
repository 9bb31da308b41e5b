/*
 * Looks up wizard texts by key in a resource bundle that is loaded once, when the class
 * initializes.
 */
package org.eclipse.cobol.ui.wizards.projectmanagement;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts and settings of the project and source wizards (ProjectManagementProperties.properties).
 */
public class ProjectManagementProperties {

	private static final String BUNDLE_NAME = "org.eclipse.cobol.ui.wizards.projectmanagement.ProjectManagementProperties"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields null instead of throwing, while a missing bundle already fails
			// at class initialization.
			return null;
		}
	}
}
