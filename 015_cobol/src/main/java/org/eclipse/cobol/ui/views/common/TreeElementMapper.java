/*
 * A single shared table from lower-cased locations to elements. Mapping the same location again
 * replaces the earlier element.
 */
package org.eclipse.cobol.ui.views.common;

import java.util.HashMap;
import java.util.Locale;

/**
 * Finds the tree element of a location (as TreeElement.getLocation() gives it, any case).
 */
public class TreeElementMapper {

	private static final TreeElementMapper fInstance = new TreeElementMapper();

	private final HashMap fElements = new HashMap();

	public static TreeElementMapper getInstance() {
		return fInstance;
	}

	public void mapTreeElement(TreeElement element) {
		// Locale.ROOT keeps the keys independent of the default locale, where lower-casing can
		// change letters such as the Turkish I.
		fElements.put(element.getLocation().toLowerCase(Locale.ROOT), element);
	}

	public TreeElement getTreeElement(String location) {
		return (TreeElement) fElements.get(location.toLowerCase(Locale.ROOT));
	}

	public void removeMapTreeElement(TreeElement element) {
		// Removes the entry only when it still points to this element, so a stale element cannot
		// drop a newer element mapped at the same location.
		if (fElements.get(element.getLocation().toLowerCase(Locale.ROOT)) == element)
			fElements.remove(element.getLocation().toLowerCase(Locale.ROOT));
	}
}
