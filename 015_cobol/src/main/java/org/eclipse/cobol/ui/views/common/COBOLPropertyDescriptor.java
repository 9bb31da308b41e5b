package org.eclipse.cobol.ui.views.common;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A read-only property of a COBOL tree element in the Properties view.
 */
public class COBOLPropertyDescriptor extends PropertyDescriptor {

	/**
	 * No cell editor is set, so the Properties view shows the value read-only.
	 */
	public COBOLPropertyDescriptor(String id, String displayName) {
		super(id, displayName);
	}
}
