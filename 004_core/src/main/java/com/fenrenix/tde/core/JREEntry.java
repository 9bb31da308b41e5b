package com.fenrenix.tde.core;

/**
 * A Java runtime set up for one Java level (see JavaLevels).
 */
public class JREEntry {
	private final String level;
	private final String javaPath;

	/**
	 * javaPath is "" when the preference has no value.
	 */
	public JREEntry(String level, String javaPath) {
		this.level = level;
		this.javaPath = javaPath;
	}

	public String getLevel() {
		return level;
	}

	/** The install folder of the runtime. */
	public String getJavaPath() {
		return javaPath;
	}
}
