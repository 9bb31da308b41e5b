package org.eclipse.cobol.ui.views.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.eclipse.cobol.core.COBOLNature;
import org.eclipse.cobol.core.build.util.CommonBuildUtil;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The COBOL project tree that the views show, kept in step with the workspace: the root holds one
 * element per COBOL project; a project holds the source folder (its COBOL sources, wherever they lie
 * in the project) and the other-files folder (every other file and folder, as on disk). Locations of
 * files and folders are workspace relative ("Project/dir/name"). When the tree changes (dirty) the
 * listeners, the views, are told in the UI thread.
 */
public class ViewsTreeModel {

	/**
	 * Created lazily under the class lock.
	 */
	private static ViewsTreeModel fInstance;

	private TreeElement fRoot;

	private boolean fDirty;

	private final ArrayList fListeners = new ArrayList();

	public static synchronized ViewsTreeModel getInstance() {
		if (fInstance == null)
			fInstance = new ViewsTreeModel();
		return fInstance;
	}

	/** The root of the tree, filled from the workspace on first use. */
	public TreeElement getRoot() {
		// fRoot is assigned before refresh, because refresh calls getRoot again. Without this
		// order the call would recurse.
		if (fRoot == null) {
			fRoot = new TreeElement(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString(), "ROOT", "ROOT", null); //$NON-NLS-1$ //$NON-NLS-2$
			refresh();
			// The listener is added once, together with the root. Resource events can come from
			// any thread, so refresh runs in the UI thread. Without a workbench, changes are not
			// picked up.
			ResourcesPlugin.getWorkspace().addResourceChangeListener(event -> {
				Display display = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getDisplay() : null;
				if (display != null)
					display.asyncExec(this::refresh);
			}, IResourceChangeEvent.POST_CHANGE);
		}
		return fRoot;
	}

	/** The element of the named project, brought up to date with the workspace, or null. */
	public TreeElement getProjectNode(String projectName) {
		getRoot();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// A closed or non-COBOL project gives null, because isCOBOLProject needs an open project.
		return isCOBOLProject(project) ? syncProject(project) : null;
	}

	/** Brings the whole tree up to date with the workspace. */
	public synchronized void refresh() {
		TreeElement root = getRoot();
		Set<TreeElement> live = new HashSet<>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			// A closed project shows no nature: it stays in the tree when it was there while open.
			if (isCOBOLProject(project) || !project.isOpen() && root.getClosedProject(project.getName()) != null)
				live.add(syncProject(project));
		}
		// Projects not reached in this pass are removed from the root. A closed project stays only
		// if it already had an element.
		ArrayList projects = root.getAllChildren();
		for (int i = 0; projects != null && i < projects.size(); i++) {
			if (!live.contains(projects.get(i)))
				root.deleteChild((TreeElement) projects.get(i));
		}
	}

	private synchronized TreeElement syncProject(IProject project) {
		// The element that getClosedProject finds for the name is reused; a project new to the
		// tree gets a new element.
		TreeElement projectNode = fRoot.getClosedProject(project.getName());
		if (projectNode == null)
			projectNode = fRoot.addChild(project.getLocation().toOSString(), project.getName(), IViewConstants.PROJECT_NAME);
		// For a closed project only the open state changes; its children are left as they are.
		if (!project.isOpen()) {
			if (projectNode.isOpened())
				projectNode.closeTreeElement();
			return projectNode;
		}
		if (!projectNode.isOpened())
			projectNode.openTreeElement();
		String sourceLabel = ViewsProperties.getString("SourceFolder"); //$NON-NLS-1$
		String otherLabel = ViewsProperties.getString("OtherFilesFolder"); //$NON-NLS-1$
		// Both added folders use their ViewsProperties label as location and name.
		TreeElement sourceFolder = projectNode.addChild(sourceLabel, sourceLabel, "SOURCE_FOLDER"); //$NON-NLS-1$
		TreeElement otherFolder = projectNode.addChild(otherLabel, otherLabel, IViewConstants.OTHER_FILES_FOLDER_NAME);
		// Holds the lower-cased locations of every member seen. It is shared by both folders for
		// pruning.
		Set<String> live = new HashSet<>();
		try {
			// If members cannot be listed, pruning still runs with what was collected. Elements of
			// unread members are then removed.
			syncMembers(project, sourceFolder, otherFolder, live);
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
		}
		// Pruning comes after the sync, so elements added in this pass are kept.
		prune(sourceFolder, live);
		prune(otherFolder, live);
		otherFolder.sortOtherFolders();
		return projectNode;
	}

	private void syncMembers(IContainer container, TreeElement sourceFolder, TreeElement parent, Set<String> live)
			throws CoreException {
		for (IResource member : container.members()) {
			// Workspace relative, e.g. "Proj/src/a.cbl".
			String location = member.getFullPath().makeRelative().toString();
			TreeElement element;
			// Sources go flat into the source folder at any depth. Other files and folders keep
			// their disk nesting under parent.
			if (member instanceof IFile && CommonBuildUtil.isSourceFileSupported(member.getProject(), member.getName()))
				element = sourceFolder.addChild(location, member.getName(), "SOURCE_FILE"); //$NON-NLS-1$
			else if (member instanceof IFile)
				element = parent.addChild(location, member.getName(), IViewConstants.OTHER_FILES_NAME);
			else
				element = parent.addChild(location, member.getName(), IViewConstants.OTHER_FILES_SUBFOLDER_NAME);
			// A null element is not recorded as live, so prune drops any older element at that
			// location. Its folder is not walked.
			if (element == null)
				continue;
			// Lower-cased to match the lookup in prune.
			live.add(location.toLowerCase(Locale.ROOT));
			TreeElementMapper.getInstance().mapTreeElement(element);
			// Members of a folder nest under its element, but their sources still go to
			// sourceFolder.
			if (member instanceof IContainer)
				syncMembers((IContainer) member, sourceFolder, element, live);
		}
	}

	/** Removes the file and folder elements whose resource is gone. */
	private void prune(TreeElement folder, Set<String> live) {
		ArrayList children = folder.getAllChildren();
		for (int i = 0; children != null && i < children.size(); i++) {
			TreeElement child = (TreeElement) children.get(i);
			// Only file and subfolder elements are pruned. Added folders and target elements stay.
			String type = child.getAttribute(TreeElement.TYPE);
			if (!type.equals("SOURCE_FILE") && !type.equals(IViewConstants.OTHER_FILES_NAME) //$NON-NLS-1$
					&& !type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME))
				continue;
			// A subfolder that is kept is pruned in turn.
			if (!live.contains(child.getLocation().toLowerCase(Locale.ROOT)))
				folder.deleteChild(child);
			else if (type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME))
				prune(child, live);
		}
	}

	private static boolean isCOBOLProject(IProject project) {
		try {
			// A closed project gives false, since its natures are read only when it is open.
			return project.isOpen() && project.hasNature(COBOLNature.NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * Marks the tree as changed; the listeners are told once, in the UI thread, for any number of
	 * changes made before they run.
	 */
	public synchronized void setDirty(boolean dirty) {
		// Clearing the flag, or marking an already dirty tree, posts nothing. One notification
		// covers every change until fireChanged clears the flag.
		if (!dirty || fDirty) {
			fDirty = dirty;
			return;
		}
		fDirty = true;
		// Without a workbench the flag stays set, so later setDirty(true) calls post nothing
		// either.
		Display display = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getDisplay() : null;
		if (display != null)
			display.asyncExec(() -> fireChanged(null));
	}

	/** Tells the listeners that the element (null: the whole tree) changed. */
	public void fireChanged(TreeElement element) {
		synchronized (this) {
			// The flag is cleared before the listeners run, so a change made during notification
			// posts a new one.
			fDirty = false;
		}
		// A copy, so a listener can add or remove listeners while being told.
		Object[] listeners = fListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((IViewsTreeListener) listeners[i]).treeChanged(element);
	}

	public void addListener(IViewsTreeListener listener) {
		fListeners.add(listener);
	}

	public void removeListener(IViewsTreeListener listener) {
		fListeners.remove(listener);
	}

	/** A view of the tree. */
	public interface IViewsTreeListener {
		void treeChanged(TreeElement element);
	}
}
