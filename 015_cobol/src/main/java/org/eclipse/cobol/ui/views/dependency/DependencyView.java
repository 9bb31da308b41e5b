/*
 * Shows the whole COBOL project tree of ViewsTreeModel's singleton in a multi-selection tree and
 * keeps it current. The view registers as a model listener when its control is built and
 * unregisters on dispose. Each change notice refreshes either the named element or, for null, the
 * whole tree. The context menu, double-click and the Delete key all share the SelectionAction
 * objects made for the view site, so each action's isValid check decides what is offered for the
 * current selection.
 */
package org.eclipse.cobol.ui.views.dependency;

import java.util.ArrayList;

import org.eclipse.cobol.ui.views.actions.DeleteAction;
import org.eclipse.cobol.ui.views.actions.FileCompileAction;
import org.eclipse.cobol.ui.views.actions.FileOpenAction;
import org.eclipse.cobol.ui.views.actions.MainProgramAction;
import org.eclipse.cobol.ui.views.actions.SelectionAction;
import org.eclipse.cobol.ui.views.common.COBOLTreeLabelProvider;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsTreeModel;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;

/**
 * "COBOL Projects": the COBOL project tree (projects, their sources and other files). Its context
 * menu opens, compiles, deletes sources and marks the main program; double-click opens; the
 * Properties view shows the selected element's properties.
 */
public class DependencyView extends ViewPart implements ViewsTreeModel.IViewsTreeListener {

	public static final String ID = "org.eclipse.cobol.ui.views.dependency.DependencyView"; //$NON-NLS-1$

	private TreeViewer fViewer;

	public void createPartControl(Composite parent) {
		fViewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		fViewer.setContentProvider(new ContentProvider());
		fViewer.setLabelProvider(new COBOLTreeLabelProvider());
		// The root itself is not shown: ContentProvider.getElements returns its children as the
		// top level.
		fViewer.setInput(ViewsTreeModel.getInstance().getRoot());
		getSite().setSelectionProvider(fViewer);

		final FileOpenAction openAction = new FileOpenAction(getSite());
		DeleteAction deleteAction = new DeleteAction(getSite());
		final SelectionAction[] actions = { openAction, new FileCompileAction(getSite()), new MainProgramAction(getSite()), deleteAction };
		MenuManager menu = new MenuManager();
		// The menu is emptied before each showing and refilled by the listener, so it lists only
		// the actions whose isValid holds for the selection at that moment.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener((IMenuManager manager) -> {
			for (SelectionAction action : actions) {
				if (action.isValid())
					manager.add(action);
			}
			// The additions separator gives contributions made through registerContextMenu a place
			// after these actions.
			manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		});
		fViewer.getControl().setMenu(menu.createContextMenu(fViewer.getControl()));
		getSite().registerContextMenu(menu, fViewer);
		// One DeleteAction instance serves both the context menu and the workbench Delete command.
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		fViewer.addDoubleClickListener(event -> {
			if (openAction.isValid())
				openAction.run();
		});
		ViewsTreeModel.getInstance().addListener(this);
	}

	public void treeChanged(TreeElement element) {
		// Model notices can arrive after the widget is gone, and refreshing a disposed viewer
		// would fail.
		if (fViewer.getControl().isDisposed())
			return;
		if (element == null)
			fViewer.refresh();
		else
			fViewer.refresh(element);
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

	/** The children of a tree element (those of open projects). */
	public static class ContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object input) {
			return getChildren(input);
		}

		public Object[] getChildren(Object parent) {
			// A null list, for an element without children, becomes an empty array, so hasChildren
			// reports false instead of failing.
			ArrayList children = ((TreeElement) parent).getChildren();
			return children == null ? new Object[0] : children.toArray();
		}

		public Object getParent(Object element) {
			return ((TreeElement) element).getParent();
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}
	}
}
