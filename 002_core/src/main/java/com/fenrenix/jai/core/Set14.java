/*
 * Turns the projects in the current workbench selection into the targets of an action and converts
 * each one when the action runs. selectionChanged clears the project list and refills it through
 * isSelectionValid, then enables the action only when at least one project was found. run reads
 * that list and, for each project, tries a FacetConvert conversion and then always runs the
 * TIPAction conversion.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class Set14 implements IWorkbenchWindowActionDelegate {

	/**
	 * Raw list of IProject objects filled by isSelectionValid and read by run; it is created once
	 * and cleared on every selection change.
	 */
	private ArrayList selectedProjects = null;

	
	public Set14() {
		super();
		selectedProjects = new ArrayList ();
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	}

	/**
	 * Failures in the facet step are only logged, so the loop goes on and TIPAction.to14 still
	 * runs for the same project.
	 */
	public void run(IAction action) {
		OS2200CorePlugin.logger.debug("");
		for (int i =0; i < selectedProjects.size();i++){
			IProject tProj = (IProject)selectedProjects.get(i);
			try {
				// NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to
				// keep one project's failure from ending the loop.
				FacetConvert fc = new FacetConvert();
				fc.to14(tProj);
			}catch (NoClassDefFoundError e){
				OS2200CorePlugin.logger.debug("NoClassDefFound");
			}catch (Exception ex) {
				OS2200CorePlugin.logger.debug("Exception",ex);
				}
			TIPAction ja = new TIPAction();
			ja.to14(tProj);
		}

	}

	/**
	 * Clearing first keeps projects from an earlier selection out of the next run.
	 */
	public void selectionChanged(IAction action, ISelection selection) {

		// Clear previous selected projects
		selectedProjects.clear();

		
			boolean res = isSelectionValid(selection);

			
				
		action.setEnabled(res);
	}


	/**
	 * Also fills selectedProjects as a side effect. An IJavaProject's underlying project is added
	 * with no further checks, while a plain IProject is added only if it is open and has the Java
	 * nature. Any exception gives false, though projects added before it stay in the list.
	 */
	private boolean isSelectionValid(ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return false;
		}
		
		Object[] selectedItems = ((IStructuredSelection) selection).toArray();
		try {
			for (int i = 0; i < selectedItems.length; i++) {
				if (selectedItems[i] instanceof IJavaProject) {
					IJavaProject jp = (IJavaProject) selectedItems[i];
					selectedProjects.add(jp.getProject());
				}else 	
					if (selectedItems[i] instanceof IProject){
						IProject pj = (IProject)selectedItems[i];
						if (pj != null)
							if ( pj.isOpen()) 
								if ( pj.getNature("org.eclipse.jdt.core.javanature") != null )
									selectedProjects.add(pj);	
					}
			}
			// True only when at least one project was collected.
			if (selectedProjects.size() == 0) {
				return false;
			}else
				return true;
						
			

		} catch (CoreException CE) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, CE);
			return false;
		}catch  (Throwable thr) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, thr);
			return false;
		}
		
	}
}
