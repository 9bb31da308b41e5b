package com.fenrenix.tde.debug.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the debugger plug-in com.fenrenix.tde.debug.core.
 */
public class OS2200DebugPlugin extends Plugin {
	/** the file of the plug-in naming the pads$lib levels the debugger works with, "lowest - highest" */
	static final String PADS_RANGE_FILE = "padslibversion.txt";
	private static OS2200DebugPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault returns null until the framework has started the bundle.
		plugin = this;
	}

	public static OS2200DebugPlugin getDefault() {
		return plugin;
	}

	/** the range of pads$lib levels the debugger accepts */
	public String readPadsLibVersion() {
		// The file is looked up in the plug-in bundle itself, without variable substitution in the
		// path.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				FileLocator.openStream(getBundle(), new Path(PADS_RANGE_FILE), false)))) {
			// Only the first line counts, trimmed of surrounding blanks.
			return in.readLine().trim();
		} catch (IOException e) {
			OS2200CorePlugin.logger.info("cannot read " + PADS_RANGE_FILE, e);
			// An unreadable file is logged at info level and yields an empty range instead of an
			// exception.
			return "";
		}
	}
}
