/*
 * Opens the update wizard for an OS2200 project from a workbench action. selectionChanged enables
 * the action and keeps the selection in OSISS for a file in an open OS2200-nature project, for
 * such a project itself, or for a work file. run resolves the project from the first selected
 * element and initialises the update wizard with the whole saved selection. The wizard is shown
 * only if it then reports that it can finish.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.views.OS2200WorkFile;
import com.fenrenix.tde.ui.wizards.UpdateOS2200ProjectContents;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

public class UpdateOs2200Project extends Action implements IWorkbenchWindowActionDelegate
{
     /**
      * Selection saved for run; it is cleared on each selection change and on dispose, and a null
      * value makes run return at once.
      */
     StructuredSelection  OSISS;

     public void dispose()
     {
          OSISS = null;
     }

     public void init(IWorkbenchWindow window)
     {
          //*** Do Nothing ***
     }

     public void run(IAction action)
     {
          IProject targetProject = null;
          OS2200CorePlugin.logger.debug("Entering UpdateAction run"); //$NON-NLS-1$
          /**
           * Determine if Project has being selected
           */
          try
          {
               if (OSISS == null) return;
               Object o = OSISS.getFirstElement();
               if (o == null) return;
               // A selected project is used directly; any other element is cast to a resource, so
               // an element of another type throws and is logged by the catch below.
               if (o instanceof IProject)
                    targetProject = (IProject) o;
               else
                    targetProject = ((IResource) o).getProject();
               if (targetProject != null && targetProject.isOpen())
               {

                    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                    UpdateOS2200ProjectContents uopc = new UpdateOS2200ProjectContents();
                    uopc.init(PlatformUI.getWorkbench(), OSISS);
                    // When the initialised wizard reports it cannot finish, no dialog opens and
                    // the user sees nothing.
                    if (uopc.isFinishOk())
                    {

                         WizardDialog wd = new WizardDialog(shell, uopc);
                         // The page is requested at 500 by 500 pixels and may not shrink below 400
                         // by 300.
                         wd.setPageSize(500, 500);
                         wd.setMinimumPageSize(400, 300);
                         wd.create();
                         wd.open();
                    }
               }
          } catch (Throwable t)
          {
               OS2200CorePlugin.logger.error(Messages.getString("UpdateOs2200Project.1"), t); //$NON-NLS-1$
          }
     }

     public void selectionChanged(IAction action, ISelection selection)
     {
          // Starts disabled with no saved selection, so only the branches below that accept the
          // element turn the action on.
          action.setEnabled(false);
          OSISS = null;

          try
          {
               Object obj = null;
               if (selection != null && !selection.isEmpty())
               {
                    if (selection instanceof StructuredSelection)
                    {
                         StructuredSelection is = (StructuredSelection) selection;

                         obj = is.getFirstElement();
                         if (obj instanceof IFile)
                         {
                              IFile fl = (IFile) is.getFirstElement();
                              IProject pj = fl.getProject();
                              // isOpen is checked before getNature because getNature throws
                              // CoreException on a closed project; a null nature means the project
                              // is of another kind.
                              if (pj != null && pj.isOpen() && pj.getNature("com.fenrenix.tde.core.OS2200") != null)
                              {
                                   OSISS = is;
                                   action.setEnabled(true);
                              }
                         } else if (obj instanceof IProject)
                         {
                              IProject pj = (IProject) is.getFirstElement();
                              if (pj != null && pj.isOpen() && pj.getNature("com.fenrenix.tde.core.OS2200") != null)
                              {
                                   OSISS = is;
                                   action.setEnabled(true);
                              }
                         } else if (obj instanceof OS2200WorkFile)
                         {
                              // Work files enable the action without any project or nature check.
                              OSISS = is;
                              action.setEnabled(true);
                         }
                    }
               }
          } catch (CoreException CE)
          {
               OS2200CorePlugin.logger.error(Messages.getString("UpdateOs2200Project.3"), CE); //$NON-NLS-1$
          } catch (Throwable thr)
          {
               OS2200CorePlugin.logger.error(Messages.getString("UpdateOs2200Project.4"), thr); //$NON-NLS-1$
          }
     }

}
