package org.eclipse.cobol.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The images of the COBOL UI plug-in (icons/).
 */
public class COBOLPluginImages {

	public static final ImageDescriptor DESC_IMG_NEW_PROJECT = create("newprj_wiz.png"); //$NON-NLS-1$

	public static final ImageDescriptor DESC_IMG_NEW_FILE = create("newfile_wiz.png"); //$NON-NLS-1$

	/**
	 * Resolves a name under the plug-in's icons folder, so "newprj_wiz.png" becomes
	 * "icons/newprj_wiz.png".
	 */
	private static ImageDescriptor create(String name) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(CBDTUiPlugin.PLUGIN_ID, "icons/" + name); //$NON-NLS-1$
	}
}
