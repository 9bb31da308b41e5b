package org.eclipse.cobol.ui;

/**
 * Help context ids of the COBOL UI plug-in.
 */
public interface ICOBOLHelpContextId {

	/**
	 * Each help id is the plug-in id, a dot and a local name.
	 */
	String PREFIX = CBDTUiPlugin.PLUGIN_ID + "."; //$NON-NLS-1$

	String STANDARD_COBOL_SOURCE_CREATION = PREFIX + "standard_cobol_source_creation"; //$NON-NLS-1$
}
