package org.eclipse.cobol.ui.views.common;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IContributorResourceAdapter;

/**
 * Lets the workbench's resource contributions (menus, properties) apply to the tree elements, through
 * the resource each one stands for.
 */
public class TreeElementContributorResourceAdapter implements IContributorResourceAdapter {

	/**
	 * There is one shared instance; it holds no state.
	 */
	private static final TreeElementContributorResourceAdapter fInstance = new TreeElementContributorResourceAdapter();

	public static TreeElementContributorResourceAdapter getInstance() {
		return fInstance;
	}

	public IResource getAdaptedResource(IAdaptable adaptable) {
		// Null when the element stands for no resource. Then no resource contributions apply to
		// it.
		return adaptable.getAdapter(IResource.class);
	}
}
