/*
 * Deletes the nodes selected in the COBOL tree views: projects through the workspace, and source,
 * other and build nodes from the tree model, the workspace record and the disk. The action is
 * enabled only while every selected node falls into one deletable category. run first calls
 * confirmDelete, which sorts the nodes by type. For a project selection it shows the project
 * dialog, deletes the projects itself and returns false; for any other selection it asks a yes/no
 * question. On yes, deleteItem runs inside a non-cancelable progress dialog, removes each node,
 * then refreshes each touched project, its views and its Ant file; the deleteContent field carries
 * the project dialog's choice to every workspace runnable built afterwards.
 */
package org.eclipse.cobol.ui.views.actions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.build.BuildUtil;
import org.eclipse.cobol.ui.build.DependencyModelManipulation;
import org.eclipse.cobol.ui.views.common.COBOLTreeLabelProvider;
import org.eclipse.cobol.ui.views.common.IViewConstants;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsProperties;
import org.eclipse.cobol.ui.views.common.ViewsUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchSite;

public class DeleteAction extends SelectionAction {
	
	/**
	 * Whether a project deletion also removes its contents on disk; set in confirmDeleteProjects
	 * and read later by each runnable from getWorkspaceRunnable, so those runnables use the most
	 * recent dialog answer.
	 */
	private boolean deleteContent = false;
	
	public DeleteAction(IWorkbenchSite workbenchSite) {		
		super(workbenchSite,ViewsProperties.getString("Delete")); //$NON-NLS-1$
	}
	
	/*
	 * @see IAction#isEnabled()
	 */	
	public boolean isEnabled() {
		// Recomputed from the current selection on every query rather than cached.
		return canOperateOn();
	}
	
	/*
	 * @see SelectionAction#selectionChanged(ISelection)
	 */
	protected void selectionChanged(ISelection selection) {
		setEnabled(canOperateOn());
	}
	
	/*
	 * @see SelectionAction#run(ISelection)
	 */
	protected void run(final TreeElement[] element) {
		// confirmDelete returns false for a selection made only of projects, after it has already
		// deleted them or been cancelled, so only non-project selections reach the progress
		// dialog.
		if (!confirmDelete(element))
			return;
		
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
				if (element!=null && element.length > 0) {
					// The task has 10 units: 6 are reported before deleteItem and 4 after it,
					// because deleteItem reports no progress of its own.
					pm.beginTask("", 10); //$NON-NLS-1$
					pm.worked(6);
					deleteItem(element);	
					pm.worked(4);
					pm.done();
				}
			}
		};
		
		try {
			ProgressMonitorDialog dlg = new ProgressMonitorDialog(getShell());
			// fork=false keeps the deletion and any dialog it opens on the UI thread;
			// cancelable=false because deleteItem never checks the monitor.
			dlg.run(false, false, runnable);
		} 
		catch (InvocationTargetException e) {
			CBDTUiPlugin.logError(e);
		} 
		catch (InterruptedException e) {
			CBDTUiPlugin.logError(e);
		}	
	}
	
	/*
	 * @see SelectionAction#run(ISelection)
	 */
	protected void run(ISelection selection) {
	}
	
	/*
	 * @see SelectionAction#run(ITextSelection)
	 */
	protected void run(ITextSelection selection) {
	}
	
	
	/**
	 * Method isValid.
	 * @return boolean
	 */
	public boolean isValid() {
		return canOperateOn();
	}
	
	/**
	 * Method canOperateOn.
	 * @return boolean
	 */
	public boolean canOperateOn() {
		// A null or empty selection is never deletable.
		TreeElement[] element = getSelectedElements();

		if (element != null) {
			if (element.length > 0  && isVaildToDelete(element))
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	/**
	 * Method isVaildToDelete.
	 * @param element
	 * @return boolean
	 */
	private boolean isVaildToDelete(TreeElement[] element) {
	
		// Each predicate requires every element to match, so the selection must be uniform; for
		// example, one source file plus one dependent file fails all five checks and disables the
		// action.
		if (!(isSelectedOnlyPrjNodes(element) || isSourceOrOtherFiles(element) || isDepentOrLinkFiles(element) || isTargetRepFiles(element) || isTargetObjFolder(element))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Method confirmDeleteProjects.
	 * @return boolean
	 */
	private boolean confirmDeleteProjects(String absProjPath, int numOfProjects) {
		
		// The count lets the dialog word its prompt for the whole selection; the content flag is
		// read even when the user cancels.
		DeleteProjectDialog dlg = new DeleteProjectDialog(getShell(),absProjPath,numOfProjects);
		
		int b = dlg.open();
		
		// set the content delete flag
		deleteContent=dlg.getDeleteContent();
		
		if (b == MessageDialog.OK)
		{
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Method getWorkspaceRunnable.
	 * @param destElement
	 * @return IWorkspaceRunnable
	 */
	private IWorkspaceRunnable getWorkspaceRunnable(final TreeElement destElement) {
		return new IWorkspaceRunnable() {

			// deleteContent is read when the runnable runs, not when it is built; a project that
			// no longer exists is skipped, and failures are logged rather than thrown.
			public void run(IProgressMonitor monitor) {
				IProject project = destElement.getIProject();
				try {
					if (project.exists()) {
						// contents are removed only when the user asked for it
						project.delete(deleteContent, true, monitor);
					}
				} 
				catch (CoreException e) {
					CBDTUiPlugin.logError(e);
				}
			}
		};
	}
	
	/**
	 * Method DeleteProject.
	 * @param projectElement
	 * @return int 0 means delete a projects
	 * 			1 means do not delete a projects
	 */
	private int DeleteProject(TreeElement projectElement, int numOfProjects) {
			
			// Returns 1 on cancel without deleting anything; on OK it deletes the project in a
			// workspace operation and returns 0 even if that deletion failed, because the error is
			// only logged.
			if (!confirmDeleteProjects(projectElement.getAbsolutePath(), numOfProjects))
				return 1;
			 
				IWorkspaceRunnable rwp = getWorkspaceRunnable(projectElement);
				try {
					ResourcesPlugin.getWorkspace().run(rwp, new NullProgressMonitor());
				} 
				catch (CoreException e) {
					CBDTUiPlugin.logError(e);
				}
		return 0;
	}
	
	/**
	 * Method isSelectedOnlyPrjNodes.
	 * @param element
	 * @return boolean
	 */
	private boolean isSelectedOnlyPrjNodes(TreeElement[] element) {
		// True for an empty array, as are the other category checks below; canOperateOn tests the
		// length first.
		int size = element.length;
		for (int i=0; i< size; i++) {
			if (!isProject(element[i])) return false; 
		}
		return true;
	}	

	/**
	 * Source files, other files and other-files subfolders count as one category.
	 */
	private boolean isSourceOrOtherFiles(TreeElement[] element) {
		int size = element.length;
		for (int i=0; i< size; i++) {
			if (!(isSourceFile(element[i]) || isOtherFile(element[i])  || isOtherSubFolder(element[i]))) return false; 
		}
		return true;
	}
	
	private boolean isDepentOrLinkFiles(TreeElement[] element) {
		int size = element.length;
		for (int i=0; i< size; i++) {
			if (!(isDependentFile(element[i]) || isLinkingFile(element[i]))) return false; 
		}
		return true;
	}
	private boolean isTargetObjFolder(TreeElement[] element) {
		int size = element.length;
		for (int i=0; i< size; i++) {
			if (!isTargetObjectFolder(element[i])) return false; 
		}
		return true;
	}
	private boolean isTargetRepFiles(TreeElement[] element) {
		int size = element.length;
		for (int i=0; i< size; i++) {
			if (!isTargetFile(element[i])) return false; 
		}
		return true;
	}
	/**
	 * Method getMessage.
	 * @param element
	 * @return String
	 */
	private String getMessage(TreeElement[] element){
		// Picks the first matching category in this order; a selection that matches none gets an
		// empty message. A single element is named (the target object folder by a fixed label),
		// and several give a count; for example, three source files format
		// DeleteMultipleMessageString with 3.
		String message = ""; //$NON-NLS-1$
		int length = element.length;
		if (isTargetObjFolder(element)) {
			if (length ==1) {
				message = MessageFormat.format(ViewsProperties.getString("DeleteMessageString"),new Object[]{"'"+ViewsProperties.getString("TargetObjectSpecification")+"'"});//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else {
				  message = MessageFormat.format(ViewsProperties.getString("DeleteMultipleMessageString"),new Object[]{new Integer(length)});//$NON-NLS-1$
			}
		}
		else if (isSourceOrOtherFiles(element) ){
			if (length ==1) {
				message = MessageFormat.format(ViewsProperties.getString("DeleteMessageString"),new Object[]{"'"+element[0].getName()+"'"});//$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				message = MessageFormat.format(ViewsProperties.getString("DeleteMultipleMessageString"),new Object[]{new Integer(element.length)});//$NON-NLS-1$
			}
		}
		else if (isDepentOrLinkFiles(element) || isTargetRepFiles(element)) {
			if (length ==1) {
				message = MessageFormat.format(ViewsProperties.getString("LinkTypeDeleteMessageString"),new Object[]{"'"+element[0].getName()+"'"});//$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				message = MessageFormat.format(ViewsProperties.getString("LinkTypeDeleteMultipleMessageString"),new Object[]{new Integer(element.length)});//$NON-NLS-1$
			}
		}
		
		return message;
	}

	
	/**
	 * Method deleteItem.
	 * @param element
	 */
	private void deleteItem(TreeElement[] element) {
	
		
		TreeElement tempCurrentObject;
		TreeElement currentObject;
		TreeElement parent;

		// Get all the element that to be deleted
		element = rearrangeItems(element);
		//Declare a table with the size of 10
		HashMap projects = new HashMap(10);
		
		// rearrangeItems keeps the array length but packs only known types to the front and leaves
		// null slots behind; the loop leaves the method at the first null slot.
		int length = element.length;
		// Used to find and clear the main program setting before a source node is removed.
		MainProgramAction mainAction = new MainProgramAction(getViewPart().getSite());
		boolean isProjectNodes = false;
		boolean shouldRefreshViewer = false;
		for (int i = 0; i < length; i++) {
			currentObject = element[i];
			if (currentObject == null) {
				return;
			}
			tempCurrentObject = currentObject;
			
			String type = currentObject.getAttribute("TYPE");//$NON-NLS-1$
			
			// Recomputed on each pass over the whole array, so the result is the same for every
			// element.
			isProjectNodes=isSelectedOnlyPrjNodes(element);
			 
			// A project in a mixed selection gets its own confirmation dialog with a count of 1;
			// its tree node is not removed here and it is not added to the refresh map.
			if (length > 1 && type.equals(IViewConstants.PROJECT_NAME) && !isProjectNodes) {
					DeleteProject(tempCurrentObject,1);
			}
			else {
				// In an all-project selection each project is deleted without another prompt,
				// using the deleteContent value from the earlier dialog.
				if (length > 1 && type.equals(IViewConstants.PROJECT_NAME) && isProjectNodes) 
				{
				
					IWorkspaceRunnable rwp = getWorkspaceRunnable(tempCurrentObject);
					try 
					{
						ResourcesPlugin.getWorkspace().run(rwp, new NullProgressMonitor());
					} 
					catch (CoreException e) 
					{
						CBDTUiPlugin.logError(e);
					}
				}
				if (type.equals("SOURCE_FILE") && mainAction.checkMainFileName(currentObject)) {//$NON-NLS-1$
					mainAction.resetMainProgram(currentObject);
				}
				
				// The subtree is cleared and the node detached before the type-specific clean-up;
				// parent is kept for the target-object step and for the refresh map.
				parent = currentObject.getParent();
				currentObject.deleteChildren();
				parent.deleteChild(currentObject);
	
				// Removing a target object folder turns off the name option stored on the parent's
				// file and cleans the parent's output files, but only if that option was on.
				if (type.equals("TARGET_OBJECT_FOLDER")) {//$NON-NLS-1$
					IFile file = getFile(parent);
					if (file!=null && BuildUtil.getNameOptionFromResourcePersistance(file)) {
						BuildUtil.setNameOptionInFilePersistance(file, false);
						ViewsActionUtil.cleanOutputFiles(parent);
					}
				}
				if (type.equals("SOURCE_FILE") || type.equals(IViewConstants.OTHER_FILES_NAME) || type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME)) {//$NON-NLS-1$
					ViewsUtil.deleteFile(currentObject.getProject().getName(),currentObject.getLocation(), type);
					String location = currentObject.getLocation();
					// The disk copy is removed only when the location is workspace-relative and
					// starts with the node's own project; for example, 'Proj/src/a.cbl' in project
					// Proj is deleted, while a location with a device such as 'C:/ext/a.cbl' is
					// left on disk.
					IPath path = new Path(location);
					// Remove the file or folder from disk when it lies inside the project
					if ((path.getDevice() == null) && (path.segmentCount() > 0) && (currentObject.getIProject().getName() .equals(path.segment(0)))) {
						// Files are deleted directly; folders go through deleteFolder because
						// java.io.File.delete cannot remove a non-empty directory.
						File buildFile = new File(currentObject.getAbsolutePath());
						if (buildFile!=null && buildFile.exists() && buildFile.isFile())
							buildFile.delete();
						else if (buildFile!=null && buildFile.exists() && buildFile.isDirectory())
							deleteFolder(buildFile);
					}
					COBOLTreeLabelProvider labelProvider = new COBOLTreeLabelProvider();
					// After removal the main-program check runs again through the label provider,
					// and a match is reset through ViewsActionUtil.
					if (type.equals("SOURCE_FILE") && labelProvider.checkMainFileName(currentObject)) {//$NON-NLS-1$
						ViewsActionUtil.resetMainProgram(currentObject);
					}
				
				}
	
				// The map keeps, for each project name, the parent of the first deleted
				// non-project node in that project; later nodes from the same project are not
				// recorded. Project nodes instead request a refresh of all other views.
				if (tempCurrentObject != null && !tempCurrentObject.getAttribute("TYPE").equals(IViewConstants.PROJECT_NAME)) { //$NON-NLS-1$
					if (!projects.containsKey((tempCurrentObject.getProject().getName()))) {
						projects.put(tempCurrentObject.getProject().getName(),tempCurrentObject.getParent());
					}
				}
				else {
				shouldRefreshViewer = true;
				}
		
			}		
		
		}
		// Refresh the other Views in OnBoard Editor perspective
		if (shouldRefreshViewer) 
		{
		ViewsUtil.updateOtherViews();
		}
		if (length >0) {
			Collection collection = projects.values();
			if (collection == null)
				return;
			Iterator iterator = projects.keySet().iterator();
			if (iterator == null)
				return;
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				TreeElement projectelement = (TreeElement) projects.get(key);
				try {
					// A depth-infinite refresh lets the workspace see files removed through
					// java.io above; a failure is logged and the loop continues.
					projectelement.getIProject().refreshLocal(
						IResource.DEPTH_INFINITE,
						null);
				} 
				catch (CoreException e) {
					CBDTUiPlugin.log(e.getStatus());
				}
				// The per-project view refresh is skipped when updateOtherViews has already run
				// for a project deletion.
				if (!shouldRefreshViewer) {
				ViewsUtil.refreshViews(projectelement);
				}
				// The project's Ant file is regenerated after its members change.
				DependencyModelManipulation.generateAntFile(projectelement.getProject());
				}
		}
	}

	
	/**
	 * Returns the index of the pressed button: 0 for Yes, which is also the default button, and 1
	 * for No.
	 */
	public int promptForConfirm(String strTitle,String message) {
	
		// Yes / No buttons
		String[] buttonsList = { ViewsProperties.getString("Yes"),//$NON-NLS-1$
		ViewsProperties.getString("No")};//$NON-NLS-1$

		MessageDialog fMessageDialog =
			new MessageDialog(
				getShell(),
				strTitle,
				null,
				message,
				MessageDialog.QUESTION,
				buttonsList,
				0);
		int returnval = fMessageDialog.open();

		return returnval;
	}
	
	/**
	 * Sorts the selection into five groups in this order: dependent, target and target object
	 * files; their folders; source, linking and other files; projects; other-files subfolders. For
	 * example, [project P, a.cbl, dependent d] becomes [d, a.cbl, P]. Types that belong to no
	 * group are dropped and leave null slots at the end; null or empty input returns null.
	 */
	private TreeElement[] rearrangeItems(TreeElement[] element){
		TreeElement[] returnArray = null;
		if (element != null && element.length>0) {
			int counter = 0;
			returnArray = new TreeElement[element.length]; 
					
			for (int i=0; i<element.length; i++) {
				if((element[i].getAttribute("TYPE").equals(IViewConstants.DEPENDENT_FILES_NAME))||(element[i].getAttribute("TYPE").equals("TARGET_FILES"))||(element[i].getAttribute("TYPE").equals("TARGET_OBJECT_FILES")) ) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
					returnArray[counter++] = element[i];
				}
			}
			for (int i=0; i<element.length; i++) {
				if((element[i].getAttribute("TYPE").equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME))||(element[i].getAttribute("TYPE").equals("TARGET_REPOSITORY_FOLDER"))||(element[i].getAttribute("TYPE").equals("TARGET_OBJECT_FOLDER")) ) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
					returnArray[counter++] = element[i];
				}
			}
			for (int i=0; i<element.length; i++) {
				if((element[i].getAttribute("TYPE").equals("SOURCE_FILE"))||(element[i].getAttribute("TYPE").equals(IViewConstants.LINKING_FILES_NAME))||(element[i].getAttribute("TYPE").equals(IViewConstants.OTHER_FILES_NAME)) ) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
					returnArray[counter++] = element[i];
				}
			}
			for (int i=0; i<element.length; i++) {
				if(element[i].getAttribute("TYPE").equals(IViewConstants.PROJECT_NAME)) {//$NON-NLS-1$ //$NON-NLS-2$
					returnArray[counter++] = element[i];
				}
			}
			for (int i=0; i<element.length; i++) {
				if(element[i].getAttribute("TYPE").equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME)) {//$NON-NLS-1$ //$NON-NLS-2$
					returnArray[counter++] = element[i];
				}
			}
		}
		return returnArray;
	}
	/**
	 * Deletes depth-first: each file, then each subfolder recursively, then the folder itself.
	 * listFiles returns null on an I/O error, which the loop treats as an empty folder, and failed
	 * deletes are ignored.
	 */
	private void deleteFolder(File folder) {
		if(folder!=null && folder.exists() && folder.isDirectory()) {
			File[] folders = folder.listFiles();
			for (int i = 0; folders!=null && i < folders.length; i++) {
				if (folders[i].isFile()) 
					folders[i].delete();
				else 
					deleteFolder(folders[i]);
			}
				folder.delete();
		}
	}
	/**
	 * Uses the sorted copy for project handling but builds the question from the original array.
	 * For an all-project selection, the first element opens the project dialog with the full
	 * count, and each later project is deleted directly unless that dialog was cancelled (bln 1);
	 * for example, three projects with OK are all deleted under one deleteContent choice.
	 */
	boolean confirmDelete(TreeElement[] elements) {
		String title;
		String msg;
		int bln = -1;
		boolean isFirstTimeDialogShown = false;
		boolean isProjectNodes = false;
		boolean yes = false;
		
		// Order the elements by type, project elements towards the end
		TreeElement[] element = rearrangeItems(elements);
		
		int length = element.length;
		for(int i =0; i<length;i++ ){
		isProjectNodes = isSelectedOnlyPrjNodes(element);
		String type = element[i].getAttribute("TYPE");
		if (length > 1 && !isFirstTimeDialogShown && isProjectNodes) 
		{
			bln = DeleteProject(element[i],length);
			isFirstTimeDialogShown = true;
		}
		else if (length == 1 && type.equals(IViewConstants.PROJECT_NAME))
		{
			bln = DeleteProject(element[i],length);
		}
		else if(length>1 && type.equals(IViewConstants.PROJECT_NAME) && isProjectNodes && bln!=1)
		{
				IWorkspaceRunnable rwp = getWorkspaceRunnable(element[i]);
				try 
				{
					ResourcesPlugin.getWorkspace().run(rwp, new NullProgressMonitor());
				} 
				catch (CoreException e) 
				{
					CBDTUiPlugin.logError(e);
				}
		}
		}
		// Project selections, including a single project, return false here; any other selection
		// gets one yes/no question whose answer decides whether run goes on to deleteItem.
		if (!isProjectNodes) {
			if (length == 1) {
				title = ViewsProperties.getString("ConfirmFileDelete"); //$NON-NLS-1$
				msg = getMessage(elements);
				yes = MessageDialog.openQuestion(getShell(), title, msg);	
			}
			else {
				title = ViewsProperties.getString("ConfirmFileDelete"); //$NON-NLS-1$
				msg = getMessage(elements);
				yes = MessageDialog.openQuestion(getShell(), title, msg);
			}
			return yes;
		}
		else {
			return false;
		}
		
	}
}
