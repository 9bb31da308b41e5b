package org.eclipse.cobol.ui.views.common;

import org.eclipse.cobol.ui.views.actions.SelectionAction;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Labels and images of the COBOL project tree; the project's main program is marked.
 */
public class COBOLTreeLabelProvider extends LabelProvider {

	/**
	 * Project property holding the location of the project's main program; "" or no value means
	 * none (written by ViewsActionUtil).
	 */
	public static final QualifiedName MAIN_FILE = new QualifiedName("org.eclipse.cobol.ui.views.dependency", "MAIN_FILE"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The main-program suffix is added only to source files. Every other element shows its plain
	 * label.
	 */
	public String getText(Object element) {
		TreeElement treeElement = (TreeElement) element;
		if (SelectionAction.isSourceFile(treeElement) && checkMainFileName(treeElement))
			return treeElement.toString() + ViewsProperties.getString("MainProgramSuffix"); //$NON-NLS-1$
		return treeElement.toString();
	}

	/**
	 * Projects get the open or closed project image, and the three folder types get the folder
	 * image. Every other type gets the file image.
	 */
	public Image getImage(Object element) {
		TreeElement treeElement = (TreeElement) element;
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		if (SelectionAction.isProject(treeElement))
			return images.getImage(treeElement.isOpened() ? IDE.SharedImages.IMG_OBJ_PROJECT : IDE.SharedImages.IMG_OBJ_PROJECT_CLOSED);
		if (SelectionAction.isSourceFolder(treeElement) || SelectionAction.isOtherFolder(treeElement)
				|| SelectionAction.isOtherSubFolder(treeElement))
			return images.getImage(ISharedImages.IMG_OBJ_FOLDER);
		return images.getImage(ISharedImages.IMG_OBJ_FILE);
	}

	/** True when the element is its project's main program. */
	public boolean checkMainFileName(TreeElement element) {
		IProject project = element.getIProject();
		try {
			// A missing or closed project counts as having no main program. The property is read
			// only from an open project.
			String mainFile = project == null || !project.isOpen() ? null : project.getPersistentProperty(MAIN_FILE);
			// An empty value means none. The match ignores case, so "Proj/A.CBL" marks
			// "proj/a.cbl".
			return mainFile != null && mainFile.length() > 0 && mainFile.equalsIgnoreCase(element.getLocation());
		} catch (CoreException e) {
			return false;
		}
	}
}
