package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/***
 * This class supports the addition of BIS and DMS TIPs to selected projects
 */
public class AddTipAction implements IWorkbenchWindowActionDelegate
{
	IProject tProj;
	public AddTipAction()
	{
	}
	/*
	 * Allow menu addition to occur
	 * @param action
	 */
	public void run(IAction action)
	{
		// The project comes from the RAAction itself, not from tProj as set in selectionChanged.
		RAAction rac = (RAAction) action;
		 tProj = rac.getProj();
		     if (tProj != null)
		     {
				TIPAction ja = new TIPAction();
				ja.addMe(tProj);
		     }
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose()
	{
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window)
	{
	}
	/**
	 * Tells if action should be enabled or disabled.  In our case, it is enabled if the selection
	 * is a Java project
	 * @param action the action
	 * @param selection the selection
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		// Start disabled with no project, so a selection that matches none of the checks below
		// leaves the action off.
		action.setEnabled(false);
		tProj = null;
		try
		{
			// Only the first element of a structured selection decides the outcome; later elements
			// are ignored.
			if (selection != null && !selection.isEmpty() && selection instanceof StructuredSelection)
			{
				StructuredSelection is = (StructuredSelection) selection;
				if (is.getFirstElement() instanceof IFile)
				{
					IFile fl = (IFile) is.getFirstElement();
					IProject pj = fl.getProject();
					if (pj != null && pj.isOpen() && (pj.getNature(JavaCore.NATURE_ID) != null))
					{
						tProj = pj;
						action.setEnabled(true);
					}
				}
				// A Java project enables the action without the open and Java nature checks that
				// files and plain projects go through.
				if (is.getFirstElement() instanceof IJavaProject)
				{
					IJavaProject jp = (IJavaProject) is.getFirstElement();
					tProj = jp.getProject();
					action.setEnabled(true);
				}
				
				// might be an IProject itself
				if (is.getFirstElement() instanceof IProject)
				{
					IProject pj = (IProject) is.getFirstElement();
					if (pj != null && pj.isOpen() && (pj.getNature(JavaCore.NATURE_ID) != null))
					{
						tProj = pj;
						action.setEnabled(true);
					}
				}
			}
		} catch (CoreException CE)
		{
			// On an error the state is left as set so far, so a check that already passed keeps
			// the action enabled.
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, CE);
		} catch (Throwable thr)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, thr);
		}

	}
}
