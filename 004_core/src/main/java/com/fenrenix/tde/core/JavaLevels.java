package com.fenrenix.tde.core;

import java.util.Hashtable;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * The Java runtimes set up for the Java levels that projects are switched to (e.g. "1.6"): kept in
 * this plug-in's workspace preferences, node jreLevels, key = level, value = the runtime's install
 * folder.
 */
public class JavaLevels {

	public static final String NODE = "jreLevels"; //$NON-NLS-1$

	/** The preference node that holds the levels. */
	public static Preferences getNode() {
		// Instance scope is the workspace; node() creates the jreLevels node if it is missing.
		return InstanceScope.INSTANCE.getNode("com.fenrenix.tde.core").node(NODE); //$NON-NLS-1$
	}

	/** The runtimes by Java level; empty when none is set up. */
	public static Hashtable<String, JREEntry> getJRELevels() {
		Hashtable<String, JREEntry> levels = new Hashtable<String, JREEntry>();
		try {
			Preferences node = getNode();
			for (String level : node.keys()) {
				// The "" default keeps null out of the Hashtable, which would throw on a null
				// value.
				levels.put(level, new JREEntry(level, node.get(level, ""))); //$NON-NLS-1$
			}
		} catch (BackingStoreException e) {
			// On a read failure the levels gathered so far are returned, possibly none.
			OS2200CorePlugin.logger.error("cannot read the Java levels", e); //$NON-NLS-1$
		}
		return levels;
	}
}
