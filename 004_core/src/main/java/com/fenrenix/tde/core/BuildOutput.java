package com.fenrenix.tde.core;

import org.eclipse.core.resources.IProject;

/**
 * The output of one build run for the END summary: the main build log (kind 1) or a breakpoint listing (kind 2,
 * named by its listing file).
 */
public class BuildOutput {

	private final String[] outputArray;
	private final String listingName;
	private final IProject project;

	/**
	 * @param text the output, lines separated by "\n" (a "\r" before it is dropped)
	 * @param kind 1 the main build, 2 a breakpoint listing
	 * @param listingName the listing file of a breakpoint listing, null for the main build
	 * @param project the project built
	 */
	public BuildOutput(String text, int kind, String listingName, IProject project) {
		// Split drops trailing empty lines, e.g. "a\r\nb\n" gives {"a","b"}; null or "" gives a
		// single empty line.
		this.outputArray = (text == null ? "" : text).replace("\r", "").split("\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Kind 1 discards any listing name passed in; every other kind keeps it.
		this.listingName = kind == 1 ? null : listingName;
		this.project = project;
	}

	public String[] getOutputArray() {
		return outputArray;
	}

	/** the listing file, null for the main build */
	public String getListingName() {
		return listingName;
	}

	public IProject getProject() {
		return project;
	}
}
