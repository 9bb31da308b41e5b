/*
 * Static helpers for the COBOL view actions: they record, clear and carry over a project's main
 * program as a persistent project property, decide whether a copy or drop would land where an
 * element already sits, ask about overwriting, and move or delete files on disk. Marking a main
 * program and updating file build persistence both end in cleanOutputFiles, which deletes a source
 * file's repository, object and SVD outputs inside one workspace operation and then refreshes the
 * project. The selection helpers replace a viewer's selection with the workspace resource behind a
 * tree element. The only shared state is the property key used by the main-program methods.
 */
package org.eclipse.cobol.ui.views.actions;

import java.io.File;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.eclipse.cobol.core.build.util.BuildConstants;
import org.eclipse.cobol.core.build.util.CommonBuildUtil;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.build.BuildUtil;
import org.eclipse.cobol.ui.views.common.COBOLTreeLabelProvider;
import org.eclipse.cobol.ui.views.common.IViewConstants;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsProperties;
import org.eclipse.cobol.ui.views.common.ViewsTreeModel;
import org.eclipse.cobol.ui.views.common.ViewsUtil;
import org.eclipse.cobol.ui.views.dependency.DependencyView;
import org.eclipse.cobol.ui.views.structures.StructuresView;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

public class ViewsActionUtil {

	 /**
	  * Key under which the main program's location string is stored on the project;
	  * setAsMainProgram and resetMainProgram both write this same key.
	  */
	 private static QualifiedName fKeyMainFile = new QualifiedName("org.eclipse.cobol.ui.views.dependency", "MAIN_FILE");

	/**
	 * Shows the unsupported-source message only when the project's build settings reject the file
	 * name; supported files return without any dialog.
	 */
	public static void showCOBOLUnsupportedMessage(IProject project, String fileName) {
		boolean isSourceFileSupported = CommonBuildUtil.isSourceFileSupported(project, fileName);
		if (isSourceFileSupported) {
			return;
		}

		ViewsUtil.displayUnsupportedSourceMessage(fileName);
	}

	/**
	 * This method marks the main file for the project
	 * 
	 * @param selectedFile */
	public static void setAsMainProgram(TreeElement selectedFile) {
		// Passes clean as true, so marking a main program also deletes the file's earlier build
		// outputs.
		setAsMainProgram(selectedFile, true);
	}

	/**
	 * The project is looked up by name in the workspace root, and nothing is stored when its
	 * location is null. The stored value is the element's location string. Exceptions are only
	 * logged, so callers cannot tell whether storing failed.
	 */
	public static void setAsMainProgram(TreeElement selectedFile, boolean clean) {
		String strMainFile = "";
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(selectedFile.getProject().getName());

		strMainFile = selectedFile.getLocation();
		try {
			if (project != null && project.getLocation() != null) {
				project.setPersistentProperty(fKeyMainFile, strMainFile);
				if (clean)
				{
					// Cleanup runs only after the property write succeeded; if
					// setPersistentProperty throws, control jumps to the catch and no outputs are
					// deleted.
					cleanOutputFiles(selectedFile);
				}
			}
		}
		catch (CoreException ce) {
			CBDTUiPlugin.logError(ce);
		}
		catch (Exception e) {
			CBDTUiPlugin.logError(e);
		}

	}
	

	/**
	 * This method resets the old marked main file for the project
	 * 
	 * @param selectedFile */
	public static void resetMainProgram(TreeElement selectedFile) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(selectedFile.getProject().getName());
		try {
			if (project != null && project.getLocation() != null) {
				// Clears by storing an empty string rather than null, so the key keeps an empty
				// value instead of being removed.
				project.setPersistentProperty(fKeyMainFile, "");
			}
		}
		catch (CoreException ce) {
			CBDTUiPlugin.logError(ce);
		}
		catch (Exception e) {
			CBDTUiPlugin.logError(e);
		}
		
	}

	/**
	 * This method sets the copied flag on the given elements and all their children
	 * 
	 * @param newFile
	 * @param copied */
	public static void setCopyFlag(TreeElement[] newFile, boolean copied) {
		// Depth first: each element gets the flag, then its children are copied into an array and
		// the method recurses, so the whole subtree ends up with the same value. A null or empty
		// child list ends the recursion for that branch.
		for (int i = 0; i < newFile.length; i++) {
			TreeElement file = newFile[i];
			file.setCopied(copied);
			TreeElement[] newNode;
			if (file.getChildren() != null && file.getChildren().size() > 0) {
				newNode = new TreeElement[file.getChildren().size()];
				for (int j = 0; j < newNode.length; j++) {
					newNode[j] = (TreeElement) file.getChildren().get(j);
				}

				setCopyFlag(newNode, copied);
			}
		}
	}

	/**
	 * This method checks for copying to same position
	 * 
	 * @param dst
	 * @param selectedNode
	 * @return Boolean */
	public static boolean isCopyingSameLocation(TreeElement dst, TreeElement selectedNode) {
		// A project dropped onto the root node is never treated as a same-location copy.
		if (dst != null && selectedNode != null && dst.getAttribute("TYPE").equals("ROOT") && SelectionAction.isProject(selectedNode)) {
			return false;
		}
		else if (dst != null && selectedNode != null && dst.getIProject().equals(selectedNode.getIProject()) && (SelectionAction.isSourceFile(selectedNode) 
				|| SelectionAction.isOtherFile(selectedNode) || SelectionAction.isOtherSubFolder(selectedNode))) {

			// Dropping an element onto its own parent leaves it where it is.
			if (dst.equals(selectedNode.getParent())) {
				return true;
			}
			else if (SelectionAction.isSourceFolder(selectedNode.getParent()) && SelectionAction.isOtherSubFolder(dst)) {
				// Removing the last segment gives the folder that holds the file, e.g. P/sub/a.cbl
				// becomes P/sub; a leading slash is dropped so it compares, ignoring case, with
				// the destination's location.
				String otherFolderLocation = new Path(selectedNode.getLocation()).removeLastSegments(1).toOSString();
				if ('/' == otherFolderLocation.charAt(0)) {
					otherFolderLocation = otherFolderLocation.substring(1);
				}
				/* check for same location */
				if (otherFolderLocation.equalsIgnoreCase(dst.getLocation())) {
					return true;
				}

			}
			else if (SelectionAction.isSourceFolder(selectedNode.getParent()) && SelectionAction.isOtherFolder(dst) && new Path(selectedNode.getLocation()).segmentCount() == 2) {
				return true;
			}
			else if (SelectionAction.isOtherFolder(selectedNode.getParent()) && SelectionAction.isSourceFolder(dst)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method checks for copying to same position
	 * 
	 * @param dst
	 * @param filelocation
	 * @param location
	 * @return the existing element at the same location, or null */

	public static TreeElement isCopyingSameLocation(TreeElement dst, String filelocation, String location) {
		// When dropping on the root, a location whose last segment names an existing workspace
		// project has no conflicting element, so null is returned.
		if (dst != null && location != null && dst.getAttribute("TYPE").equals("ROOT")) {
			IPath lpath = new Path(location);
			String projectName = lpath.lastSegment();
			IResource srcproject = CBDTUiPlugin.getWorkspace().getRoot().findMember(projectName);
			if (srcproject != null && srcproject instanceof IProject) {
				return null;
			}
		}
		// Only source, other-files and other-subfolder targets are checked; the result is the
		// element already at the location, or null.
		if (dst != null && filelocation != null && location != null
				&& (SelectionAction.isSourceFolder(dst) || SelectionAction.isOtherFolder(dst) || SelectionAction.isOtherSubFolder(dst))) {

			/* Check if the file lies inside the destination project */
			String projectname = dst.getIProject().getLocation().toOSString();
			IPath lpath = new Path(filelocation);
			filelocation = lpath.toOSString();

			if (filelocation.toLowerCase().startsWith(projectname.toLowerCase())) {
				/* check if location starts with '/' */
				if ('/' == location.charAt(0)) {
					// Strips a leading slash so location has the same form as sourcepath built
					// below.
					location = location.substring(1);
				}
				/* get the project relative source path from the file location */
				String sourcepath = filelocation.substring(projectname.length());
				sourcepath = new Path(sourcepath).toString();

				if ('/' == sourcepath.charAt(0)) {
					sourcepath = sourcepath.substring(1);
				}

				sourcepath = dst.getIProject().getName() + '/' + sourcepath;

				/* check where dropping can take place */
				if (dst.getChildFromLocation(location) != null && sourcepath.equals(location)) {
					return dst.getChildFromLocation(location);
				}
				else if (SelectionAction.isOtherSubFolder(dst)) {
					TreeElement sourcefolder = dst.getProject().getChildFromType("SOURCE_FOLDER");
					if (dst.getChildFromLocation(location) != null && sourcepath.equalsIgnoreCase(location)) {
						return dst.getChildFromLocation(location);
					}
					else if (sourcefolder != null && sourcefolder.getChildFromLocation(location) != null) {
						return sourcefolder.getChildFromLocation(location);
					}
				}
				else if (SelectionAction.isSourceFolder(dst) && new Path(location).segmentCount() == 2 && sourcepath.equalsIgnoreCase(location)) {
					TreeElement otherfolder = dst.getParent().getChildFromType(IViewConstants.OTHER_FILES_FOLDER_NAME);
					if (otherfolder.getChildFromLocation(location) != null) {
						return otherfolder.getChildFromLocation(location);
					}
					else if (dst.getChildFromLocation(location) != null) {
						return dst.getChildFromLocation(location);
					}
				}
				else if (SelectionAction.isOtherFolder(dst) && new Path(location).segmentCount() == 2 && sourcepath.equalsIgnoreCase(location)) {
					TreeElement sourcefolder = dst.getParent().getChildFromType("SOURCE_FOLDER");
					if (sourcefolder.getChildFromLocation(location) != null) {
						return sourcefolder.getChildFromLocation(location);
					}
					else if (dst.getChildFromLocation(location) != null) {
						return dst.getChildFromLocation(location);
					}
				}

			}

		}
		return null;
	}

	/**
	 * This method returns whether res is to be overwritten
	 * 
	 * @param shell
	 * @param res
	 * @return boolean */
	public static boolean canOverwriteMove(Shell shell, String res) {
		// Yes is button index 0 and the default; any other result, including closing the dialog,
		// counts as No.
		String[] buttonLabels = {
				ViewsProperties.getString("Yes"), ViewsProperties.getString("No")
		};

		String msg = MessageFormat.format(ViewsProperties.getString("RelocationAction.resourceExist.msg"), res);
		MessageDialog dlg = new MessageDialog(shell, ViewsProperties.getString("RelocationAction.resourceExist.title"), null, msg, MessageDialog.QUESTION, buttonLabels, 0);

		if (dlg.open() == 0) {
			return true;
		}

		return false;
	}

	/**
	 * For each dropped source file whose adapted resource is an IFile present on disk, records the
	 * target-name option and deletes its build outputs; other elements and files missing from disk
	 * are skipped.
	 */
	public static void updateFilePersistance(TreeElement[] dropElements, boolean isSpecifyTargetChecked) {
		int size = dropElements.length;
		for (int i = 0; i < size; i++) {
			if (dropElements != null && SelectionAction.isSourceFile(dropElements[i])) {
				Object iresource = dropElements[i].getAdapter(IResource.class);
				if (iresource != null && iresource instanceof IFile) {
					IFile resource = (IFile) iresource;

					if (resource.getLocation().toFile().exists()) {
						BuildUtil.setNameOptionInFilePersistance(resource, isSpecifyTargetChecked);
						cleanOutputFiles(dropElements[i]);
					}
				}
			}
		}
	}

	/**
	 * This method updates the old marked main file location to newly copied project or the copied module
	 * 
	 * @param newNode
	 * @param oldLocation */
	public static void updateMianProgram(TreeElement newNode, String oldLocation) {
		// Passes clean as true, so the newly marked main file has its outputs deleted.
		updateMianProgram(newNode, oldLocation, true);
	}
	/**
	 * Both paths are switched to forward slashes and the workspace root is matched as a
	 * case-insensitive prefix. Example: root /ws and /ws/P leave /P, one segment, so the project
	 * node P is used. /ws/P/src/a.cbl leaves /P/src/a.cbl, so P/src/a.cbl is looked up in P's
	 * source folder. Locations outside the root are ignored.
	 */
	public static void updateMianProgram(TreeElement newNode, String oldLocation, boolean clean) {
		if (newNode != null && oldLocation != null && oldLocation.length() > 0) {

			String globallocation = CBDTUiPlugin.getWorkspace().getRoot().getLocation().toOSString();
			globallocation = globallocation.replace('\\', '/');
			oldLocation = oldLocation.replace('\\', '/');
			/* compare the project path name */
			if (oldLocation.toLowerCase().startsWith(globallocation.toLowerCase())) {
				/* into project level comparison */
				String copypath = oldLocation.substring(globallocation.length());
				IPath lpath = new Path(copypath);
				if (lpath.segmentCount() == 1) {
					String projectname = lpath.lastSegment();
					TreeElement project = ViewsTreeModel.getInstance().getProjectNode(projectname);
					if (project != null) {
						updateMianProgram(newNode, project, clean);
					}
				}
				else if (lpath.segmentCount() > 1) {
					String projectname = lpath.segment(0);
					TreeElement project = ViewsTreeModel.getInstance().getProjectNode(projectname);
					if (project != null) {
						TreeElement sourcefolder = project.getChildFromType("SOURCE_FOLDER");
						if (sourcefolder != null) {
							String location = lpath.toString();
							if ('/' == location.charAt(0)) {
								location = location.substring(1);
							}
							TreeElement source = sourcefolder.getChildFromLocation(location);
							if (source != null) {
								updateMianProgram(newNode, source, clean);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * This method updates the old marked main file location to newly copied project or the copied module
	 * 
	 * @param newNode
	 * @param oldElement */
	public static void updateMianProgram(TreeElement newNode, TreeElement oldElement) {
		updateMianProgram(newNode, oldElement, true);
	}
	/**
	 * For two source files, the new one becomes main only if the old one is labelled main, the new
	 * project has no main file yet and is not a DLL target. For two projects, the first COBOL
	 * source labelled main in the old project is located again by relative path in the new
	 * project. Other pairs do nothing.
	 */
	public static void updateMianProgram(TreeElement newNode, TreeElement oldElement, boolean clean) {
		if (newNode != null && oldElement != null) {
			COBOLTreeLabelProvider labelProvider = new COBOLTreeLabelProvider();
			if (SelectionAction.isSourceFile(newNode) && SelectionAction.isSourceFile(oldElement)) {
				if (labelProvider.checkMainFileName(oldElement)) {
					if (!isMainProgramSet(newNode) && !BuildUtil.isDLLTargetApplicationType((newNode.getIProject()))) {
						setAsMainProgram(newNode, clean);
					}
				}
			}
			else if (SelectionAction.isProject(newNode) && SelectionAction.isProject(oldElement)) {
				// from the old project ,if contains main file set as main file in new project.
				String oldLocation = "";
				TreeElement oldSourceFolder = oldElement.getChildFromType("SOURCE_FOLDER");
				ArrayList lifOfSources = oldSourceFolder.getAllChildrenOfType("SOURCE_FILE");
				if (lifOfSources != null) {
					int listSize = lifOfSources.size();
					for (int i = 0; i < listSize; i++) {
						TreeElement sourceFile = (TreeElement) lifOfSources.get(i);
						if (BuildUtil.isCobolFileExtn(sourceFile.getName())) {
							if (labelProvider.checkMainFileName(sourceFile)) {
								oldLocation = sourceFile.getLocation();
								break;
							}
						}
					}
				}
				// With no main file found, oldLocation stays empty, the path has no segments and
				// the method returns. Example: Old/src/a.cbl becomes src/a.cbl, then
				// New/src/a.cbl.
				IPath lpath = new Path(oldLocation);
				if ((lpath != null) && (lpath.segmentCount() > 0)) {
					oldLocation = lpath.removeFirstSegments(1).toString();
				}
				else
				{
					return;
				}
				if ('/' == oldLocation.charAt(0)) {
					oldLocation = oldLocation.substring(1);
				}
				oldLocation = newNode.getIProject().getName() + '/' + oldLocation;

				TreeElement newsourceFolder = newNode.getChildFromType("SOURCE_FOLDER");
				TreeElement newSource = newsourceFolder.getChildFromLocation(oldLocation);
				if (newSource != null) {
					setAsMainProgram(newSource, clean);
				}

			}
		}
	}

	/**
	 * Scans every source file under the element's project source folder and returns true at the
	 * first one the label provider marks as main; the given element need not be that file.
	 */
	public static boolean isMainProgramSet(TreeElement oldelement) {
		if (oldelement != null) {
			COBOLTreeLabelProvider labelProvider = new COBOLTreeLabelProvider();
			TreeElement projectNode = oldelement.getProject();
			TreeElement sourceFolder = projectNode.getChildFromType("SOURCE_FOLDER");
			ArrayList sourceFiles = sourceFolder.getAllChildrenOfType("SOURCE_FILE");

			if (sourceFiles != null) {
				for (int i = 0; i < sourceFiles.size(); i++) {
					TreeElement source = (TreeElement) sourceFiles.get(i);
					if (source != null) {
						if (labelProvider.checkMainFileName(source)) {
							return true;
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Only the dependency and structures views provide a viewer here; runtime exceptions from the
	 * viewer are logged rather than propagated.
	 */
	public static void setStructuredSelection(IWorkbenchPart site, TreeElement sourcefile) {
		StructuredSelection fNewSelection = null;
		TreeViewer viewer = null;
		if (site == null) {
			return;
		}
		else if (site instanceof DependencyView) {
			DependencyView view = (DependencyView) site;
			viewer = view.getViewer();
		}
		else if (site instanceof StructuresView) {
			StructuresView view = (StructuresView) site;
			viewer = view.getViewer();
		}
		try {
			// Only source files change the selection; for other elements the viewer keeps its
			// current selection.
			if (SelectionAction.isSourceFile(sourcefile)) {
				ISelection currentSelection = viewer.getSelection();
				fNewSelection = convertSelection(currentSelection, sourcefile);
				viewer.setSelection(fNewSelection);
			}
		}
		catch (RuntimeException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	/**
	 * Same as the part-based version, but the viewer is passed directly and a null viewer returns
	 * at once.
	 */
	public static void setStructuredSelection(TreeViewer viewer, TreeElement sourcefile) {
		StructuredSelection fNewSelection = null;
		if (viewer == null) {
			return;
		}
		try {
			if (SelectionAction.isSourceFile(sourcefile)) {
				ISelection currentSelection = viewer.getSelection();
				fNewSelection = convertSelection(currentSelection, sourcefile);
				viewer.setSelection(fNewSelection);
			}
		}
		catch (RuntimeException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	/* Creates a selection holding the resource of the source file, if the current selection is structured. */
	private static StructuredSelection convertSelection(ISelection currentSelection, TreeElement sourcefile) {
		// If the current selection is not structured, or the element adapts to no IResource, an
		// empty selection is returned, which clears the viewer's selection.
		ArrayList result = new ArrayList();
		if (currentSelection instanceof IStructuredSelection) {
			Object fileobject = sourcefile.getAdapter(IResource.class);
			if (fileobject instanceof IResource)
			result.add((IResource) fileobject);
		}
		return new StructuredSelection(result);
	}

	/*
	 * Shows an error dialog with the given title and message, unless the message is empty.
	 */
	public static void showErrorMessage(Shell shell, String title, String message) {
		// The message must not be null, since equals is called on it; an empty message shows
		// nothing.
		if (!message.equals("")) {
			String[] buttonLabels = {
				ViewsProperties.getString("Ok")
			};
			MessageDialog dlg = new MessageDialog(shell, title, null, message, MessageDialog.ERROR, buttonLabels, 0);
			dlg.open();
		}
	}

	/* Returns true if the resource is not null and read-only */
	public static boolean checkReadOnlyAndNull(IResource currentResource) {
		if (currentResource == null) return false;
		else if (currentResource.isReadOnly()) { return true; }
		return false;
	}

	/**
	 * Deletes the file or empty folder at the given location.
	 * @param filelocation
	 */
	public static void deleteFolder(String filelocation) {
		try 
		{
			// File.delete removes only a file or an empty directory and returns false otherwise;
			// the result is ignored, so a failed delete leaves no log entry.
			IPath file = new Path(filelocation);
			file.toFile().delete();
		}
		catch (Exception e) {
              CBDTUiPlugin.logError(e);
		}
	}
	
	/**
	 * Moves a file, or a directory tree entry by entry. A file replaces any existing destination
	 * file through Files.move. For a directory the destination is created with a single-level
	 * mkdir if missing, and each entry is moved recursively; the emptied source directory itself
	 * stays. A missing source does nothing.
	 */
	public static void moveFolder(String destinationLocation, String sourceLocation)
	{
		try{
		IPath destinationPath = new Path(destinationLocation);
		IPath sourcePath = new Path(sourceLocation);
		
		boolean isLocalFile = (sourcePath.toFile().exists() && sourcePath.toFile().isFile());
		
		if(isLocalFile)
		{
			// An existing destination file is deleted, then the source file is moved there.
			if(destinationPath.toFile().exists())
				destinationPath.toFile().delete();
			Files.move(sourcePath.toFile().toPath(), destinationPath.toFile().toPath());
		}
		
		else if (sourcePath.toFile().exists() && sourcePath.toFile().isDirectory()) {		
				if (!destinationPath.toFile().exists()) {
					destinationPath.toFile().mkdir();	
				}
				String[] listOfFiles = sourcePath.toFile().list();
				
				// Each recursive call has its own try block, so an entry that fails is logged and
				// the loop carries on with the remaining entries.
				for (int i=0; i < listOfFiles.length; i++)				
					moveFolder(destinationPath.append(listOfFiles[i]).toOSString(),sourcePath.append(listOfFiles[i]).toOSString());
				
		}
		
	}
		catch (Exception e) {
              CBDTUiPlugin.logError(e);
		}
	}

	/**
	 * This method deletes the repository, object and SVD output files of a COBOL source file
	 * and refreshes the project if anything was deleted.
	 * 
	 * @param sourceElement
	 */
		public static void cleanOutputFiles(TreeElement sourceElement) {
			
			// Running the deletions and refresh as one workspace runnable batches them into a
			// single operation, with resource change notifications deferred until it ends.
			IWorkspaceRunnable op = new IWorkspaceRunnable() {

				public void run(IProgressMonitor monitor)  {				
					if(sourceElement!= null && SelectionAction.isSourceFile(sourceElement) && BuildUtil.isCobolFileExtn(sourceElement.getName()))	
					  {
						boolean isProjectRefreshRequired = false;
						// Repository and target object elements are the outputs the views know of
						// for this source file.
						TreeElement[] repositories = ViewsUtil.getTargetRepositoryElements(sourceElement);
						TreeElement[] targetObjects = ViewsUtil.getTargetObjectElements(sourceElement);
						if(repositories!= null && repositories.length > 0)
						{
							for(int i = 0; i < repositories.length;i++)
							{	
								File repfile = new File(repositories[i].getAbsolutePath()); 
								if (repfile != null && repfile.exists()) {
									repfile.delete();
								}
								// The refresh flag is set for each listed repository, even when
								// its file was already gone.
								isProjectRefreshRequired = true;
							}
						}
						if(targetObjects!= null && targetObjects.length > 0)
						{
							for(int i = 0; i < targetObjects.length;i++)
							{					
								File targetobjfile = new File(targetObjects[i].getAbsolutePath());
								if (targetobjfile != null && targetobjfile.exists()) {
									targetobjfile.delete();
								}
								isProjectRefreshRequired = true;
							}
						} 
						else
						{
							// Without listed target objects the object file name is derived from
							// the source: /p/src/a.cbl keeps /p/src/a and adds the object
							// extension. Only deleting an existing file requests a refresh here.
							String filename = sourceElement.getAbsolutePath();
							String objectfilename = filename.substring(0, filename.lastIndexOf("."));
							File objfile = new File(objectfilename + BuildConstants.OBJ_EXTENSION);
							if (objfile != null && objfile
									.exists()) {
								objfile.delete();
								isProjectRefreshRequired = true;
							}
						}
						// The SVD file is always checked, using the same stem as the object file.
						String filename = sourceElement.getAbsolutePath();
						String svdfilename = filename.substring(0, filename.lastIndexOf("."));
						File svdfile = new File(svdfilename + BuildConstants.SVD_EXTENSION);
						if (svdfile != null && svdfile
								.exists()) {
							svdfile.delete();
							isProjectRefreshRequired = true;
						}
						IProject project = sourceElement.getIProject();
						try {
							if(isProjectRefreshRequired && project!=null)
							{
								// Refreshing the whole project tree makes the workspace drop
								// resources for the deleted files.
								project.refreshLocal(IResource.DEPTH_INFINITE,null);
							}
						} catch (CoreException e) {
							CBDTUiPlugin.logError(e);
						}
			
					}
				}
			};
			try {
				// Runs with no progress monitor; a CoreException from the operation is logged and
				// not rethrown.
				CBDTUiPlugin.getWorkspace().run(op,null);
			} catch (CoreException e) {
				CBDTUiPlugin.logError(e);
			}
		}
} /* End of class ViewsActionUtil */
