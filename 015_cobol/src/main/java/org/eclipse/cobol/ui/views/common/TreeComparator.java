package org.eclipse.cobol.ui.views.common;

import java.util.Comparator;

/**
 * Orders tree elements by their label, ignoring case.
 */
public class TreeComparator implements Comparator {

	/**
	 * Labels that differ only in case compare as 0.
	 */
	public int compare(Object first, Object second) {
		return first.toString().compareToIgnoreCase(second.toString());
	}
}
