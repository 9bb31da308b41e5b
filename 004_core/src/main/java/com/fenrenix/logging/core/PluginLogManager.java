package com.fenrenix.logging.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.RootLogger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

/**
 * The log4j loggers of one plug-in, kept apart from other log4j users: configured from a properties file in the
 * plug-in's bundle, with the file names of its appenders taken relative to the plug-in's state location
 * (&lt;workspace&gt;/.metadata/.plugins/&lt;plug-in id&gt;).
 */
public class PluginLogManager {

	private final Plugin plugin;
	/**
	 * A private hierarchy, so configuring it leaves log4j's default loggers and other users alone;
	 * the root stays at DEBUG until the properties set it.
	 */
	private final Hierarchy hierarchy = new Hierarchy(new RootLogger(Level.DEBUG));

	public PluginLogManager(Plugin plugin) {
		this.plugin = plugin;
	}

	/** Configures the loggers from the properties file at this path in the plug-in's bundle. */
	public void configure(String propertiesFile) throws IOException {
		Properties props = new Properties();
		// false means no $nl$-style substitution in the path.
		try (InputStream in = FileLocator.openStream(plugin.getBundle(), new Path(propertiesFile), false)) {
			props.load(in);
		}
		for (String key : props.stringPropertyNames()) {
			// Only relative appender file names are rewritten, e.g. "tde.log" becomes <state
			// location>/tde.log; absolute paths are kept as they are.
			if (key.startsWith("log4j.appender.") && key.endsWith(".File") //$NON-NLS-1$ //$NON-NLS-2$
					&& !new File(props.getProperty(key)).isAbsolute())
				props.setProperty(key, plugin.getStateLocation().append(props.getProperty(key)).toOSString());
		}
		// The configuration applies only to this plug-in's hierarchy.
		new PropertyConfigurator().doConfigure(props, hierarchy);
	}

	public Logger getLogger(String name) {
		return hierarchy.getLogger(name);
	}
}
