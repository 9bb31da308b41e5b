package com.fenrenix.tde.ui.views;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Labels of the OS2200 view: resources as the workbench shows them, a work file by its name (QUAL*FILE.) with the
 * folder image.
 */
public class OS2200ViewLabelProvider extends LabelProvider {

	private final WorkbenchLabelProvider workbenchLabels = new WorkbenchLabelProvider();

	public String getText(Object element) {
		// Checked first because getAdapter is forwarded to the project, so the workbench provider
		// would show the project's label and image.
		if (element instanceof OS2200WorkFile)
			return ((OS2200WorkFile) element).getName();
		return workbenchLabels.getText(element);
	}

	public Image getImage(Object element) {
		if (element instanceof OS2200WorkFile)
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
		return workbenchLabels.getImage(element);
	}

	public void dispose() {
		// Made by this provider, so it is released with it.
		workbenchLabels.dispose();
		super.dispose();
	}
}
