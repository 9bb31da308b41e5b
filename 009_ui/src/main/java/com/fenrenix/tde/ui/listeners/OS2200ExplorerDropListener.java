/*
 * Acts as the drop target for the OS 2200 explorer tree and copies dropped material into the
 * project under the drop point. dropAccept resolves the target project from the tree item and
 * refuses the drop when that project is closed or, for a drag started in this tree, when the
 * selection comes from a project of the same name. drop then runs the copy inside a modal progress
 * dialog. File paths dropped from outside go through PasteAction.localToOS2200Paste, while a
 * selection dragged inside the tree is confirmed once and pasted one resource at a time through
 * os2200ToOS2200Paste.
 */
package com.fenrenix.tde.ui.listeners;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.UIUtil;
import com.fenrenix.tde.ui.actions.PasteAction;
import com.fenrenix.tde.ui.views.OS2200View;
import com.fenrenix.tde.ui.views.OS2200WorkFile;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**Listener class which varies from the Copy/Paste Handler for
 * Resources Upload and Download
 */
public class OS2200ExplorerDropListener implements DropTargetListener
{
	/**
	 * Source of the selection for in-tree drags and of the dialog's parent shell; the no-arg
	 * constructor leaves it null.
	 */
	private OS2200View viewer;
	/**
	 * Replaced on each drop with the tree selection at that moment.
	 */
	private List<IFile> dragList = new ArrayList<IFile>(10);
	/**
	 * Paths of files dropped from outside; null for a drag inside the tree.
	 */
	private String[] sourceData = null;
	private IProject sourceProject = null;
	/**
	 * Set in each dropAccept and kept until the next one.
	 */
	IProject targetProject = null;
	
	/**
	 *constructor
	 */
	public OS2200ExplorerDropListener()
	{
	}
	/**
	 * constructor argument
	 * @param os2200View
	 */
	public OS2200ExplorerDropListener(OS2200View os2200View)
	{
		this.viewer = os2200View;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DropTargetListener#dragEnter(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dragEnter(DropTargetEvent event) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DropTargetListener#dragLeave(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dragLeave(DropTargetEvent event) 
	{
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DropTargetListener#dragOperationChanged(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dragOperationChanged(DropTargetEvent event) 
	{
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DropTargetListener#dragOver(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dragOver(DropTargetEvent event) 
	{
		// Scroll the tree when moving over.
		event.feedback = DND.FEEDBACK_SCROLL;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DropTargetListener#dropAccept(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void dropAccept(DropTargetEvent event) 
	{
		if (event != null)
		{
			// A null item, which is the case over empty space, or data with no project yields
			// null, and then the drop is refused with DROP_NONE, as it is for a closed project.
			targetProject = getProject((TreeItem)event.item);
			if( targetProject == null || !targetProject.isOpen()){
				event.detail = DND.DROP_NONE;
				return;
			}
			// The first segment of each selected path is cast to IProject, so the tree's top level
			// is expected to hold projects.
			ISelection isel = viewer.getCurrentSel();
			if(isel instanceof TreeSelection)
			{
				TreePath[] paths = ((TreeSelection)isel).getPaths();
				for (TreePath path:paths){
					sourceProject = (IProject)path.getSegment(0);
					// Names are compared ignoring case, and a single matching path is enough to
					// refuse the whole drop.
					if(viewer.isDragged() && (sourceProject.getName().equalsIgnoreCase(targetProject.getName() )))
					{   
					    event.detail = DND.DROP_NONE;
					    break;
					}
					
				}	
			}
		    if(targetProject!=null)
				    OS2200CorePlugin.logger.info(" targetProject := "+targetProject.getName());
		}//End if event not null
		
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DropTargetListener#drop(org.eclipse.swt.dnd.DropTargetEvent)
	 */
    public void drop(DropTargetEvent event)
	{
		final TreeItem item = (TreeItem)event.item;
		// only a drop of files from outside carries their paths; a drag from the tree copies the selection
		sourceData = event.data instanceof String[] ? (String[]) event.data : null;
		// Taken from the view's selection at drop time, not from the event data.
		dragList = getSelectedFiles();
		 
		IRunnableWithProgress op = new IRunnableWithProgress(){

			public void run(IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException
			{
				// A null project makes the run do nothing at all, and monitor.done is not called.
				IProject project = getProject(item);
				if (project != null)
				{ 
						if (sourceData != null)
						{	
							try
							{
								// Any exception here marks the monitor cancelled, which then ends
								// the run through OperationCanceledException below.
								PasteAction.localToOS2200Paste(sourceData, project, monitor);
								// Refresh the viewers
								viewer.getViewer().refresh();
							}
							catch (Exception e)
							{
								monitor.setCanceled(true);
								monitor.done();
								OS2200CorePlugin.logger.error("User Cancelled Drop Operation" + e);
							}
							
						}
						else if ((dragList != null) && (dragList.size() > 0))
						{
							// This loop only asks for confirmation. The first file or folder in
							// the list decides which dialog is shown, and it is shown once for the
							// whole drop; a refusal cancels and ends the run. Elements of other
							// types are skipped.
							for (Object needToCopyResource : (List<?>) dragList)
							{
								if (needToCopyResource instanceof IFile)
								{	
									if(!UIUtil.openDlgForFileDnD())
									{
										monitor.setCanceled(true);
										monitor.done();
										return;
									}
									break;
								}
								else if (needToCopyResource instanceof IFolder)
								{
									if(!UIUtil.openDlgForFolderDnD())
									{
										monitor.setCanceled(true);
										monitor.done();
										return;
									}
									break;
								}	
							}
							// One unit of work is counted for each selected resource.
							monitor.beginTask("Paste OS 2200 resources", dragList.size());
							
							int count = 0;
							for (Object needToCopyResource : (List<?>) dragList)
							{
								try
								{
									if (needToCopyResource instanceof IFile)
									{	
										IResource[] fileTocopy  = new IResource[1];
										fileTocopy[0] = (IResource) needToCopyResource;
										// Each file is pasted on its own. A false status counts
										// one unit and stops the loop, so the remaining resources
										// are not copied.
										boolean[] status = PasteAction.os2200ToOS2200Paste(fileTocopy, project,monitor);
										// Each call gets a one-element array: its status is status[0].
										if (!status[0])
										{
											monitor.worked(1);
											break;
										}
								        
									}
									else if (needToCopyResource instanceof IFolder)
		    	       			 	{
										 IFolder f = (IFolder)needToCopyResource;
										 // members() returns only the folder's direct children,
										 // and they are pasted together into the target project;
										 // the status of that call is not checked.
										 IResource[] fTocopy = f.members();
										 PasteAction.os2200ToOS2200Paste(fTocopy, project,monitor);
		        					}
		 							
									// The tree is refreshed after every resource, not once at the
									// end.
									monitor.worked(1);
									
									// Refresh the viewers
									viewer.getViewer().refresh();
									count++;
									
								}
								catch (Exception e)
								{
									// A failure marks the monitor cancelled, but the loop goes on
									// with the next resource; the cancellation is raised after the
									// loop.
									monitor.setCanceled(true);
									OS2200CorePlugin.logger.error("An error occured while copying the files !!! " + e);
								}
								
							}
						}
						// A cancel from any branch, or one the user makes in the dialog, ends the
						// run here.
						if (monitor.isCanceled())
							throw new OperationCanceledException();
						
						monitor.done();
	
				}	
			}
				
		};
		
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(getShell());
		try
		{
			// With fork false the operation runs in the UI thread, so its viewer refresh calls
			// happen there; cancelable true adds a Cancel button that sets the monitor's cancel
			// flag.
			dlg.run(false, true, op);
		}
		catch (InvocationTargetException e)
		{
			// Exceptions thrown inside run arrive wrapped in InvocationTargetException and are
			// only logged.
			OS2200CorePlugin.logger.error(e);
		}
		catch (InterruptedException e)
		{
			
		}
		finally
		{
			// The dialog is closed even when the run failed.
			dlg.close();	
		}
		
	}
   
    public List<IFile> getSelectedFiles()
   	{
       	if (viewer != null){
               IStructuredSelection selection = (IStructuredSelection)
                  viewer.getViewer().getSelection();
                return selection.toList();
       	}
       	
       	return null;
   	}
    
   	/**
   	 * Returns Shell to Tree Viewer
   	 * @return the shell of the tree
   	 */
   	private Shell getShell() 
   	{
       return viewer.getViewer().getTree().getShell();
    }
   	
   	
   	/**
   	 * Returns the project of the resource behind the given tree item
   	 * @param treeItem
   	 * @return the project, or null if none
   	 */
   	private IProject getProject(TreeItem treeItem)
	{
		// Only project, work file and IFile data resolve to a project; a null item or any other
		// data, such as a folder, gives null.
		if(treeItem != null)
		{
			Object data = treeItem.getData();
			if (data instanceof IProject)
				return (IProject)data;
			
			else if (data instanceof OS2200WorkFile)
			{
				OS2200WorkFile workFile = (OS2200WorkFile)data;
				IProject project = workFile.getProject();
				return project;
			}
			else if (data instanceof IFile)
			{
				IFile iFile = (IFile)data;	
				IProject iPro = iFile.getProject();
				return iPro;
			}	
			else
				return null;
		}
		else
		{
			return null;
		}
	}
}
