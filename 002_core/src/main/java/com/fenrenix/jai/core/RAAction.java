/*
 * Wraps one action element from an extension configuration as a JFace menu action. The constructor
 * copies the element's label, id, first description child and icon into the action. run
 * instantiates the element's class attribute as a workbench action delegate and hands itself over
 * as the IAction. Shell and selection come from the active workbench window unless set explicitly,
 * and getProj turns the selection's first element into the project it belongs to.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.osgi.framework.Bundle;

/**
 * Represents a drop down menu item.
 */
public class RAAction extends Action {
	private static final String ATT_CLASS= "class"; //$NON-NLS-1$

	private static final String ATT_ICON= "icon"; //$NON-NLS-1$

	private static final String TAG_DESCRIPTION= "description"; //$NON-NLS-1$
	
	/**
	 * Kept so that run can create a new delegate instance from it on every invocation.
	 */
	private IConfigurationElement fConfigurationElement;

	private Shell fShell;

	private String myId;
	/**
	 * Package-visible; while it stays null, getSelection falls back to the workbench window's
	 * current selection.
	 */
	IStructuredSelection fSelection;
	/**
	 * Constructor for RAAction.
	 */
	public RAAction(IConfigurationElement element) {
		super();
		fConfigurationElement= element;
		// The label becomes the menu text, and the id becomes the action id that RAGroup stores on
		// each menu item.
		String men = element.getAttribute("label"); //$NON-NLS-1$
		myId = element.getAttribute("id"); //$NON-NLS-1$
		setId(myId);
		setText(men);
		// The same description text also serves as the tooltip.
		String description= getDescriptionFromConfig(fConfigurationElement);
		setDescription(description);
		setToolTipText(description);
		setImageDescriptor(getIconFromConfig(fConfigurationElement));
	}
	
	public String getID(){
		return myId;
	}
	/**
	 * Only the first description child counts; with none, the description is the empty string
	 * rather than null.
	 */
	private  String getDescriptionFromConfig(IConfigurationElement config) {
		IConfigurationElement[] children=  config.getChildren(TAG_DESCRIPTION);
		if (children.length >= 1) {
			return children[0].getValue();
		}
		return "";
	}
		
	/**
	 * The icon path is resolved inside the bundle of the plug-in that contributed the element, not
	 * this plug-in; without an icon attribute the action gets a null image descriptor.
	 */
	private  ImageDescriptor getIconFromConfig(IConfigurationElement config) {
		String iconName= config.getAttribute(ATT_ICON);
		if (iconName != null) {
			Bundle bundle= Platform.getBundle(config.getContributor().getName());
			return JavaPluginImages.createImageDescriptor(bundle, new Path(iconName), true);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAction#run()
	 */

	public void run() {
		Shell shell= getShell();

		try {
			
			// The created class must implement IWorkbenchWindowActionDelegate for the cast to
			// succeed, and it receives this action so it can query it, for example through getID
			// or getProj.
			Object ob= fConfigurationElement.createExecutableExtension(ATT_CLASS);
			IWorkbenchWindowActionDelegate del=(IWorkbenchWindowActionDelegate)ob;
			del.run(this);
							 
			
		} catch (CoreException e) {
			// A failure to create the extension is reported in a dialog on the shell, using the
			// JDT wizard error texts.
			String title = NewWizardMessages.AbstractOpenWizardAction_createerror_title; 
			String message = NewWizardMessages.AbstractOpenWizardAction_createerror_message; 
			ExceptionHandler.handle(e, shell, title, message);
		}
	}

	/**
	 * A shell given through setShell takes precedence; otherwise the active workbench shell is
	 * looked up on each call.
	 */
	protected Shell getShell() {
		if (fShell == null) {
			return JavaPlugin.getActiveWorkbenchShell();
		}
		return fShell;
	}
	/**
	 * Sets the active shell.
	 */
	public void setShell(Shell shell) {
		fShell= shell;
	}

	protected IStructuredSelection getSelection(){ 
	if(fSelection==null)
		return evaluateCurrentSelection() ;
	else
		return fSelection ;
	}
/**
 * Returns the current structured selection. If there is no such
 * selection, an empty selection is returned.
 */
private IStructuredSelection evaluateCurrentSelection() {
	IWorkbenchWindow window= JavaPlugin.getActiveWorkbenchWindow();
	if (window != null) {
		ISelection selection= window.getSelectionService().getSelection();
		if (selection instanceof IStructuredSelection)
			return (IStructuredSelection)selection;
	}	
	return StructuredSelection.EMPTY;
}

	/**
	 * Looks only at the first selected element. A package fragment or Java project maps to its
	 * project without an open check, while a plain IProject counts only if it is open and has the
	 * Java nature. A selection that is not a StructuredSelection instance, or any other element,
	 * gives null, and exceptions are logged and also give null.
	 */
	public IProject getProj() {
		IStructuredSelection selection = getSelection();
		IProject tProj = null;
		try {
			if (selection != null && !selection.isEmpty() && selection instanceof StructuredSelection) {
				StructuredSelection is = (StructuredSelection) selection;

				if (is.getFirstElement() instanceof IPackageFragment) {

					IPackageFragment pf = (IPackageFragment) selection.getFirstElement();
					IJavaProject jProj = pf.getJavaProject();
					tProj = jProj.getProject();

				}
				if (is.getFirstElement() instanceof IJavaProject) {
					IJavaProject jp = (IJavaProject) is.getFirstElement();
					tProj = jp.getProject();

				}

				if (is.getFirstElement() instanceof org.eclipse.core.resources.IProject) {
					IProject pj = (IProject) is.getFirstElement();
					if (pj != null) {
						if (pj.isOpen() && pj.getNature(JavaCore.NATURE_ID) != null) {
							tProj = pj;
						}
					}
				}
			}
			return tProj;

		} catch (CoreException CE) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, CE);
			return null;
		} 
		
		catch (Throwable thr) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, thr);
			return null;
		}
		
	}

}
