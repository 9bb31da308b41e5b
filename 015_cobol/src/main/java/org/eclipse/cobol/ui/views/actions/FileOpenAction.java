/*
 * Opens the selected tree nodes in editors. isValid accepts a selection only when every node
 * adapts to a workspace IFile. openFile then opens each node of a file kind by one of three
 * routes: the adapted IFile, a local copy for a location with a device, or a lookup of the path
 * inside the node's project. A missing project shows a message and stops the loop, while other
 * errors are logged for each node.
 */
package org.eclipse.cobol.ui.views.actions;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.views.common.RemoteFile;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsProperties;
import org.eclipse.cobol.ui.views.common.ViewsUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;

public class FileOpenAction extends SelectionAction {

	public FileOpenAction (IWorkbenchSite workbenchSite) {
		super(workbenchSite, ViewsProperties.getString("OpenFile")); //$NON-NLS-1$

	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.cobol.ui.views.actions.SelectionAction#selectionChanged(org.eclipse.jface.viewers.ISelection)
	 */
	protected void selectionChanged(ISelection selection) {
	}
	/*
	 * @see SelectionAction#run(ISelection)
	 */
	protected void run(TreeElement[] element) {
		// A null or empty selection does nothing.
		if (element!=null && element.length > 0)
			openFile(element);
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
		TreeElement[] element = getSelectedElements();
		boolean result = false;
		// Stops at the first node without an IFile adapter; an empty selection is invalid.
		if (element != null && element.length > 0) {
			int size = element.length;
			for (int i=0; i< size; i++) {
					if ((element[i].getAdapter(IResource.class) != null) && (element[i].getAdapter(IResource.class) instanceof IFile)){
						result = true;
					}
					else {
						result = false;
						break;
					}
			}
			
		}
		return result;
	}
	
	private void openFile( TreeElement[] selectedElement) 
	{
		if(selectedElement != null)
		{
			int size = selectedElement.length;
			for (int i=0; i< size; i++) 
			{
				// Nodes of other kinds, such as folders and projects, are skipped.
				if (isSourceFile(selectedElement[i]) || isDependentFile(selectedElement[i]) || isLinkingFile(selectedElement[i]) || isOtherFile(selectedElement[i]) || isTargetFile(selectedElement[i]) || isRepositoryClass(selectedElement[i]))
				{
					//	---- Get workBenchPage used to open a file in Editor.
					try
					{
						IWorkbenchPage page = fSite.getPage();
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						// getRoot().getProject returns a handle for any name, so a null location
						// is what marks the project as missing here.
						IProject project = workspace.getRoot().getProject(selectedElement[i].getProject().getName());
						if( project != null && project.getLocation() != null ) 
						{
							//	--- Need to get the IResource instance to pass through 
							Object fileobj = selectedElement[i].getAdapter(IResource.class);
							IPath path = new Path(selectedElement[i].getLocation());

							if (fileobj != null && fileobj instanceof IFile)
							{
								//	---- Open file in Editor space
								ViewsUtil.openFileInEditor(page, (IFile) fileobj);
							}
							else if(path != null && path.getDevice() != null && path.getDevice().length() > 0) 
							{
								// This object is used to navigate from an external location into the Onboard Explorer so that a local
								// instance of the external source is available for compilation
								RemoteFile file = new RemoteFile(selectedElement[i].getLocation());
								ViewsUtil.openFileInEditor(page,file.fFileToOpen);
								
							}
							else 
							{
								// These paths start with the project name, which is dropped before
								// findMember; for example, 'Proj/src/a.cbl' becomes 'src/a.cbl'. A
								// single-segment path names only the project and opens nothing.
								if (path.segmentCount()>1) {
                                    IResource file = project.findMember(path.removeFirstSegments(1).toString());
                                    if (file!=null && file instanceof IFile)
                                        ViewsUtil.openFileInEditor(page, (IFile)file);
								}
							} 
						}
						else 
						{
						// Prompt the OK Button
							String[] strButtons = {ViewsProperties.getString("Ok")};//$NON-NLS-1$
				 
							MessageDialog dlg =
									new MessageDialog(
											getShell(),
											ViewsProperties.getString("ProjectDoesNotExist"),//$NON-NLS-1$
											null,
											ViewsProperties.getString("ProjectDoesNotExistMessage"),//$NON-NLS-1$
											MessageDialog.INFORMATION,
											strButtons,
											0);
							dlg.open();
							// Returning here skips any nodes after the missing project.
							return;
						}
					}
					catch (Exception e)
					{
						// A failure while opening one node is logged, and the loop moves on to the
						// next node.
						CBDTUiPlugin.logError(e);
					} 
				} /* end if type is file */
			} /* end for */
		}
	}
}
