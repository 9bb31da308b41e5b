/*
 * Registers itself with the site's selection provider when it is built and passes each change on
 * to the subclass. On run it dispatches to one of three run overloads according to the kind of
 * selection. The selection is read from the provider every time it is needed, not taken from an
 * event. The static type tests compare an element's TYPE attribute with a fixed name.
 */
package org.eclipse.cobol.ui.views.actions;

import java.util.List;

import org.eclipse.cobol.ui.views.common.IViewConstants;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Base of the actions on the selection of a COBOL view: it follows the site's selection and runs on
 * the selected tree elements (or on a text selection), and tells the kinds of tree elements apart.
 */
public abstract class SelectionAction extends Action implements ISelectionChangedListener {

	protected IWorkbenchSite fSite;

	public SelectionAction(IWorkbenchSite workbenchSite, String text) {
		super(text);
		fSite = workbenchSite;
		ISelectionProvider provider = fSite.getSelectionProvider();
		// Without a provider the action never hears of selection changes, and getSelection returns
		// null.
		if (provider != null)
			provider.addSelectionChangedListener(this);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// Passes on only the selection, so subclasses need not handle the event.
		selectionChanged(event.getSelection());
	}

	protected abstract void selectionChanged(ISelection selection);

	protected abstract void run(TreeElement[] element);

	protected abstract void run(ISelection selection);

	protected abstract void run(ITextSelection selection);

	/** True when the action applies to the current selection. */
	public abstract boolean isValid();

	/**
	 * A text selection takes precedence, then tree elements, then everything else (including
	 * null). An empty structured selection gives an empty array, so it goes to run(TreeElement[]),
	 * not run(ISelection).
	 */
	public void run() {
		ISelection selection = getSelection();
		TreeElement[] elements = getSelectedElements();
		if (selection instanceof ITextSelection)
			run((ITextSelection) selection);
		else if (elements != null)
			run(elements);
		else
			run(selection);
	}

	private ISelection getSelection() {
		ISelectionProvider provider = fSite.getSelectionProvider();
		return provider == null ? null : provider.getSelection();
	}

	/** The selected tree elements, or null when the selection holds anything else. */
	public TreeElement[] getSelectedElements() {
		ISelection selection = getSelection();
		// Also covers a null selection, since instanceof is false for null.
		if (!(selection instanceof IStructuredSelection))
			return null;
		List list = ((IStructuredSelection) selection).toList();
		// A single foreign item makes the whole result null; for example, one tree element
		// together with a plain resource yields null.
		for (Object element : list) {
			if (!(element instanceof TreeElement))
				return null;
		}
		// The raw List is copied into a typed array of the same size.
		return (TreeElement[]) list.toArray(new TreeElement[list.size()]);
	}

	public Shell getShell() {
		return fSite.getShell();
	}

	public IWorkbenchPart getViewPart() {
		// Null when the site is not a part site.
		return fSite instanceof IWorkbenchPartSite ? ((IWorkbenchPartSite) fSite).getPart() : null;
	}

	/** The workspace file of the element, or null. */
	public IFile getFile(TreeElement element) {
		Object resource = element.getAdapter(IResource.class);
		// Folders and projects adapt to resources that are not files, so they also give null here.
		return resource instanceof IFile ? (IFile) resource : null;
	}

	private static boolean isType(TreeElement element, String type) {
		// Calling equals on the type constant keeps a missing attribute from throwing; a null
		// element gives false.
		return element != null && type.equals(element.getAttribute(TreeElement.TYPE));
	}

	public static boolean isProject(TreeElement element) {
		return isType(element, IViewConstants.PROJECT_NAME);
	}

	public static boolean isSourceFile(TreeElement element) {
		return isType(element, "SOURCE_FILE"); //$NON-NLS-1$
	}

	public static boolean isSourceFolder(TreeElement element) {
		return isType(element, "SOURCE_FOLDER"); //$NON-NLS-1$
	}

	public static boolean isOtherFile(TreeElement element) {
		return isType(element, IViewConstants.OTHER_FILES_NAME);
	}

	public static boolean isOtherFolder(TreeElement element) {
		return isType(element, IViewConstants.OTHER_FILES_FOLDER_NAME);
	}

	public static boolean isOtherSubFolder(TreeElement element) {
		return isType(element, IViewConstants.OTHER_FILES_SUBFOLDER_NAME);
	}

	public static boolean isDependentFile(TreeElement element) {
		return isType(element, IViewConstants.DEPENDENT_FILES_NAME);
	}

	public static boolean isLinkingFile(TreeElement element) {
		return isType(element, IViewConstants.LINKING_FILES_NAME);
	}

	public static boolean isTargetObjectFolder(TreeElement element) {
		return isType(element, "TARGET_OBJECT_FOLDER"); //$NON-NLS-1$
	}

	/** A target file of a source: a repository target or a target object. */
	public static boolean isTargetFile(TreeElement element) {
		// Either of the two type names counts as a target file.
		return isType(element, "TARGET_FILES") || isType(element, "TARGET_OBJECT_FILES"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static boolean isRepositoryClass(TreeElement element) {
		return isType(element, IViewConstants.REPOSITORY_CLASS_NAME);
	}
}
