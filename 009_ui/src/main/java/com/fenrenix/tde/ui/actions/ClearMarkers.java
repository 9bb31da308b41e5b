/*
 * Workbench action that deletes problem markers. selectionChanged records the target from the
 * first selected element, either a file in iff or a project in ip, and enables the action. run
 * then deletes markers from the file if one is set, otherwise from the project.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.views.OS2200WorkFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ClearMarkers implements IWorkbenchWindowActionDelegate
{
 private IProject ip;
 private IFile iff;
	/*
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose()
	{
		this.ip = null;
		this.iff = null;
	}
	/*
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window)
	{
		//nop	
	}
	/*
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
	{
		OS2200CorePlugin.logger.debug("");
		try
		{
			// At most one of the two fields is set by selectionChanged, so the file is checked
			// first.
			if(iff != null)
			{
				iff.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			}
			else if(ip != null && ip.isOpen())
			{
				ip.deleteMarkers(IMarker.PROBLEM, true,IResource.DEPTH_INFINITE);
			}
		}
		catch (CoreException ex)
		{
			OS2200CorePlugin.logger.error(Messages.getString("ClearMarkers.1"),ex); //$NON-NLS-1$
		}
	}
	/*
	 * @see IActionDelegate#selectionChanged(IAction,
	 *      ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		IProject pj = null;
		 IFile fj = null;
		// Reset first so a selection that matches no case leaves the action disabled with no stale
		// target.
		action.setEnabled(false);
		 ip = null;
		 iff = null;
		try
		{
			if (selection != null && !selection.isEmpty() && (selection instanceof StructuredSelection))
			{
				StructuredSelection is = (StructuredSelection) selection;
				// Only the first element counts; with two files selected, markers are cleared from
				// the first only.
				Object ob = is.getFirstElement();
				if(ob instanceof IFile)
				{
					fj = (IFile) ob;
					pj = fj.getProject();
					// isOpen is tested before hasNature because hasNature throws CoreException on
					// a closed project; a throw leaves the action disabled.
					if(pj != null && pj.isOpen() && pj.hasNature("com.fenrenix.tde.core.OS2200"))
					{
						this.iff = fj;
					}
					// Enabled even without the OS2200 nature; then no field is set and run does
					// nothing.
					action.setEnabled(true);
				}
				else if(ob instanceof IProject)
				{
					pj = (IProject) ob;
					if(pj != null && pj.isOpen() && pj.hasNature("com.fenrenix.tde.core.OS2200"))
					{
						this.ip = pj;
					}
					action.setEnabled(true);
				}
				else if(ob instanceof OS2200WorkFile)
				{
					OS2200WorkFile wf = (OS2200WorkFile) ob;
					pj = wf.getProject();
					// The OS2200 nature is not checked for work files.
					if(pj != null && pj.isOpen())
					{
						ip = pj;
						action.setEnabled(true);
					}
				}
				
			}
		}
		catch (CoreException ex)
		{
			OS2200CorePlugin.logger.error(Messages.getString("ClearMarkers.2"),ex); //$NON-NLS-1$
		}
	}

}
