/*
 * Shows a flat two-level list of the model: projects at the top and, under each, the entries of
 * its SOURCE_FOLDER child. It reuses DependencyView's content provider with getChildren replaced.
 * It follows model changes like the project tree does, but always refreshes the whole viewer.
 */
package org.eclipse.cobol.ui.views.structures;

import java.util.ArrayList;

import org.eclipse.cobol.ui.views.actions.FileOpenAction;
import org.eclipse.cobol.ui.views.actions.SelectionAction;
import org.eclipse.cobol.ui.views.common.COBOLTreeLabelProvider;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsTreeModel;
import org.eclipse.cobol.ui.views.dependency.DependencyView;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * "COBOL Programs": the COBOL programs of each project (the sources of its source folder), the main
 * program marked; double-click opens one.
 */
public class StructuresView extends ViewPart implements ViewsTreeModel.IViewsTreeListener {

	public static final String ID = "org.eclipse.cobol.ui.views.structures.StructuresView"; //$NON-NLS-1$

	private TreeViewer fViewer;

	public void createPartControl(Composite parent) {
		fViewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		fViewer.setContentProvider(new DependencyView.ContentProvider() {
			public Object[] getChildren(Object parent) {
				TreeElement element = (TreeElement) parent;
				// For a non-project element, the parentless root yields its children as the top
				// level and any other element is a leaf, so folders and nested entries never
				// appear.
				if (!SelectionAction.isProject(element))
					return element.getParent() == null ? super.getChildren(parent) : new Object[0];
				TreeElement sourceFolder = element.getChildFromType("SOURCE_FOLDER"); //$NON-NLS-1$
				// A project without a source folder, or a folder whose child list is null, shows
				// no children.
				ArrayList sources = sourceFolder == null ? null : sourceFolder.getChildren();
				return sources == null ? new Object[0] : sources.toArray();
			}
		});
		fViewer.setLabelProvider(new COBOLTreeLabelProvider());
		fViewer.setInput(ViewsTreeModel.getInstance().getRoot());
		getSite().setSelectionProvider(fViewer);
		final FileOpenAction openAction = new FileOpenAction(getSite());
		fViewer.addDoubleClickListener(event -> {
			if (openAction.isValid())
				openAction.run();
		});
		ViewsTreeModel.getInstance().addListener(this);
	}

	public void treeChanged(TreeElement element) {
		// The changed element is ignored because this view does not show some nodes, such as the
		// source folder, and refresh(element) on such a node would drop the notice.
		if (!fViewer.getControl().isDisposed())
			fViewer.refresh();
	}

	public TreeViewer getViewer() {
		return fViewer;
	}

	public void setFocus() {
		fViewer.getControl().setFocus();
	}

	public void dispose() {
		ViewsTreeModel.getInstance().removeListener(this);
		super.dispose();
	}
}
