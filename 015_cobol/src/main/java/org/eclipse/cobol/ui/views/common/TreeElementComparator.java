package org.eclipse.cobol.ui.views.common;

import java.util.Comparator;

/**
 * Orders tree elements by their name, ignoring case.
 */
public class TreeElementComparator implements Comparator {

	public int compare(Object first, Object second) {
		// Both elements must be TreeElements with a non-null name. Anything else throws.
		return ((TreeElement) first).getName().compareToIgnoreCase(((TreeElement) second).getName());
	}
}
