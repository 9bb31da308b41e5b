/*
 * Opens a wizard that adds a BIS or DMS resource adapter to the project carried by the triggering
 * action. run reads the project and selection from that action and picks the adapter type from the
 * action id. It opens AddBeanRAWizard for projects with the module-core nature and the ejb facet,
 * and NonBeanRAWizard for all others. The dialog's parent shell comes from the active workbench
 * window at run time.
 */
package com.fenrenix.jai.core;

import com.fenrenix.jai.core.wizards.AddBeanRAWizard;
import com.fenrenix.jai.core.wizards.NonBeanRAWizard;
import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Summary:
 * This class fields actions for adding RAs
 * either to WEb Tools or plain java Projects
 * 
 * Description:
 * Offers the appripropriate wizards
 * to add either BIS or DMS RAs to projects.
 *
 */
public class AddRAAction implements IWorkbenchWindowActionDelegate
{
	IProject tProj;
	Shell windowShell;
	public static final int typeBIS=1;
	public static final int typeDMS=2;
	public static final int projBean=10;
	public static final int projPlain=11;
	public static final String BISAction="com.fenrenix.jai.core.AddBISRA";
	public static final String DMSAction="com.fenrenix.jai.core.AddDMSRA";
	public static final String ejbFacet="jst.ejb";
	public AddRAAction()
	{
	}
	
	/*
	 * Kick off  appropriate wizard
	 * @param action
	 */
	public void run(IAction action)
	{
		try
		{
		     OS2200CorePlugin.logger.debug("");
             // run requires the action to be an RAAction; any other IAction fails this cast, and
             // the catch below handles only CoreException.
             RAAction rac = (RAAction) action;
             String dor = action.getId();
             OS2200CorePlugin.logger.debug("action ID "+ dor);
             // Any id other than DMSAction, including BISAction or an unknown id, gives typeBIS
             // (1); "com.fenrenix.jai.core.AddDMSRA" gives typeDMS (2).
             int thisType=typeBIS;
             if(dor.equals(DMSAction))
             {
            	 thisType=typeDMS;
             }
             
			 tProj = rac.getProj();
			 // With no project on the action, nothing opens.
			 if (tProj != null)
			 {
				 // Both tests must pass, so a module-core project without the jst.ejb facet gets
				 // the plain wizard. If hasNature throws CoreException, the empty catch ends run
				 // with no wizard.
				 if (tProj.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature") &&  FacetConvert.searchFacetIds(tProj,ejbFacet))
				 {
					 OS2200CorePlugin.logger.debug("web tools nature");
					 Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
					 AddBeanRAWizard wizard = new AddBeanRAWizard(tProj,rac.getSelection(),thisType);
					 wizard.init(PlatformUI.getWorkbench());
					 WizardDialog wd = new WizardDialog(shell, wizard);
				     // create builds the dialog's pages before open shows them.
				     wd.create();
				     wd.open();
				 }
				 else
				 {
					 
					 OS2200CorePlugin.logger.debug("plain java nature");
	 				 Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	 				 NonBeanRAWizard wizard = new NonBeanRAWizard(tProj,rac.getSelection(),thisType);
	 				 wizard.init(PlatformUI.getWorkbench());
	 				 WizardDialog wd = new WizardDialog(shell, wizard);
	 				 wd.create();
	 				 wd.open();
					 
				 }
			 }
		}
		catch (CoreException ce)
		{
		}
		
		
	}
	
	/*
	 * Item has been selected
	 * @param action
	 * @param selection
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
	}

	/*
	 * Do any cleanup work
	 */
	public void dispose()
	{
	}

	/*
	 * Do anything to init
	 * @param window
	 */
	public void init(IWorkbenchWindow window)
	{
		windowShell=window.getShell();
	}

}
