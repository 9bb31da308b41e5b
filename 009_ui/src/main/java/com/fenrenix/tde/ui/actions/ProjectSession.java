/*
 * Opens a terminal login for the host tied to the selected OS2200 project and stores the resulting
 * session on that project. The workbench calls selectionChanged whenever the selection moves. It
 * enables the action and keeps the selection in OSISS only when the first element is a resource in
 * an open project with the OS2200 nature. run later reads OSISS, resolves the project, and looks
 * up the login account named by the project's hostID property. It then logs in through that
 * account's telnet view and attaches the session to the project.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.telnet.client.ui.ClientPlugin;
import com.fenrenix.telnet.client.ui.TelnetView;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ProjectSession extends Action implements IWorkbenchWindowActionDelegate
{
     /**
      * Selection saved by selectionChanged for run to use; it is null whenever the current
      * selection does not qualify, and then run does nothing.
      */
     StructuredSelection  OSISS;

     public ProjectSession()
     {
          super();
     }

     public ProjectSession(String text)
     {
          super(text);
     }

     public ProjectSession(String text, ImageDescriptor image)
     {
          super(text, image);
     }

     public ProjectSession(String text, int style)
     {
          super(text, style);
     }

     public void dispose()
     {
          //*** do nothing ***
     }

     public void init(IWorkbenchWindow window)
     {
          //*** Do Nothing ***
     }

     public void run(IAction action)
     {
          IProject targetProject = null;
          OS2200CorePlugin.logger.debug("");
          /**
           * Determine if Project has being selected
           */
          try
          {
               if (OSISS == null) return;
               Object o = OSISS.getFirstElement();
               if (o == null) return;
               // A selected project is used directly; any other element is cast to a resource and
               // its project taken, so an element of another type throws and ends up in the catch
               // below.
               if (o instanceof IProject)
                    targetProject = (IProject) o;
               else
                    targetProject = ((IResource) o).getProject();
               if (targetProject != null && targetProject.isOpen())
               {
                    // Log in to the project's host and keep the session on the project
                    Properties pops = OS2200ProjectUpdate.getProperties(targetProject);
                    // The hostID property names the login account, and that account's name in turn
                    // selects which telnet view performs the login.
                    String logn = pops.getProperty("hostID");

                    LoginAccount l = LoginAccount.getLoginAccount(logn);
                  
                    TelnetView v=ClientPlugin.getDefault().getView(l.getName());
                   
                          
                    v.login(l);
                    ISession sess = v.getSession();
                    // Stored under this qualified name so other code can fetch the session from
                    // the project; Eclipse keeps session properties in memory only, so the session
                    // is not kept across a restart.
                    targetProject.setSessionProperty(new QualifiedName("com.fenrenix.tde.core","ProjectSession"), sess);                
               }
          } catch (Throwable t)
          {
               // Any failure, from a missing account or view to a failed login, is logged rather
               // than shown to the user, and no session is stored.
               OS2200CorePlugin.logger.error(Messages.getString("NewElement.1"), t);
          }
     }

     public void selectionChanged(IAction action, ISelection selection)
     {
          // Starts disabled with no saved selection, so a selection that fails any check below
          // leaves the action off.
          action.setEnabled(false);
          OSISS = null;
          try
          {
               if (selection != null && !selection.isEmpty())
               {
                    if (selection instanceof StructuredSelection)
                    {
                         StructuredSelection is = (StructuredSelection) selection;
                         if (is.getFirstElement() instanceof IResource)
                         {
                              IResource r = (IResource) is.getFirstElement();
                              IProject pj = r.getProject();
                              // isOpen is tested first because getNature throws CoreException on a
                              // closed project; a null nature means the project is not an OS2200
                              // project.
                              if (pj != null && pj.isOpen() && pj.getNature("com.fenrenix.tde.core.OS2200") != null)
                              {
                                   OSISS = is;
                                   action.setEnabled(true);
                              }
                         }
                    }
               }
          } catch (CoreException CE)
          {
               OS2200CorePlugin.logger.error(Messages.getString("NewElement.3"), CE); //$NON-NLS-1$
          } catch (Throwable thr)
          {
               OS2200CorePlugin.logger.error(Messages.getString("NewElement.4"), thr); //$NON-NLS-1$
          }
     }

}
