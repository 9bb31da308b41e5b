package org.eclipse.cobol.ui;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the COBOL UI plug-in: its location on disk (templates), the workspace, the
 * plug-in log and the preferences (the reference format of the COBOL sources).
 */
public class CBDTUiPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.cobol.ui"; //$NON-NLS-1$

	/** Preference: the reference format of the COBOL sources, FIXED, VARIABLE or FREE. */
	public static final String REFERENCE_FORMAT = "REFERENCE_FORMAT"; //$NON-NLS-1$

	private static CBDTUiPlugin fPlugin;

	public CBDTUiPlugin() {
		// Set when the framework creates the activator; getDefault returns null before that.
		fPlugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set as a default on start, so FIXED applies until the user stores another format.
		getPreferenceStore().setDefault(REFERENCE_FORMAT, "FIXED"); //$NON-NLS-1$
	}

	public static CBDTUiPlugin getDefault() {
		return fPlugin;
	}

	/**
	 * The folder of the plug-in on disk, ending with a separator (a packed plug-in is extracted
	 * first).
	 */
	public static String getPluginLocation() {
		try {
			// toFileURL gives a file URL, extracting a packed plug-in to a cache folder first.
			URL url = FileLocator.toFileURL(getDefault().getBundle().getEntry("/")); //$NON-NLS-1$
			return new File(url.getPath()).getAbsolutePath() + File.separator;
		} catch (IOException e) {
			logError(e);
			// On failure the error is logged and an empty string is returned, with no trailing
			// separator.
			return ""; //$NON-NLS-1$
		}
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	public static void logError(Throwable e) {
		// String.valueOf turns a null message into the text "null".
		log(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getMessage()), e));
	}

	public static void logTraceMessage(String message) {
		log(new Status(IStatus.INFO, PLUGIN_ID, message));
	}
}
