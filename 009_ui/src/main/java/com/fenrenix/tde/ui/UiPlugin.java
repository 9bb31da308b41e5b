package com.fenrenix.tde.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the OS2200 UI plug-in (com.fenrenix.tde.ui).
 */
public class UiPlugin extends AbstractUIPlugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.fenrenix.tde.ui"; //$NON-NLS-1$

	private static UiPlugin plugin;

	public UiPlugin() {
		// The platform makes the one instance, and getDefault returns it until stop.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null from here on.
		plugin = null;
		super.stop(context);
	}

	public static UiPlugin getDefault() {
		return plugin;
	}
}
