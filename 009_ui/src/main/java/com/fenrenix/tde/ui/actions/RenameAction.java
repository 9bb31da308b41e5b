/*
 * Renames resources from the OS2200 tree view, sending resources inside OS2200 projects through a
 * dedicated rename wizard and everything else through the standard workbench rename.
 * updateSelection records the selection and disables the action for work files. run checks that
 * exactly one resource is chosen, then either opens the wizard or saves a project's dirty editors
 * and hands over to the base rename. After either path the renamed resource is selected in the
 * tree viewer. F2 presses reach run through handleKeyReleased.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.views.OS2200WorkFile;
import com.fenrenix.tde.ui.wizards.RenameOS2200FileWizard;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.RenameResourceAction;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

//CPD-OFF
public class RenameAction extends RenameResourceAction
        //CPD-ON
{
     /**
      * Tree whose selection is moved to the renamed resource; the base action is built on this
      * tree's SWT control.
      */
     private TreeViewer viewer;
     private Shell shell;
     /**
      * Last selection seen by updateSelection; it is passed to the rename wizard so the wizard
      * knows which file to rename.
      */
     IStructuredSelection selection;

     public RenameAction(Shell shell, TreeViewer treeViewer)
     {
          super(shell, treeViewer.getTree());
          this.shell = shell;
          viewer = treeViewer;
     }

     public Shell getShell()
     {
          return shell;
     }

     protected void runWithNewPath(final IPath path, final IResource resource)
     {
          // The workspace root is taken from the resource before the base rename runs, then used
          // afterwards to look up whatever now exists at the new path.
          final IWorkspaceRoot root = resource.getProject().getWorkspace().getRoot();

          super.runWithNewPath(path, resource);

          if (viewer != null)
          {
               IResource newResource = root.findMember(path);
               // If nothing exists at the new path, for example because the rename failed, the
               // tree selection is left as it was.
               if (newResource != null)
               {
                    viewer.setSelection(new StructuredSelection(newResource), true);
               }
          }
     }

     public void run()
     {
          List selectedResources = getSelectedResources();
          IResource resources[] = (IResource[]) selectedResources.toArray(new IResource[selectedResources.size()]);

          // Only a single selected resource can be renamed; with none or several the action does
          // nothing.
          if (resources.length != 1)
          {
               return;
          }
          // Files and folders inside an OS2200 project take the wizard path; projects themselves
          // and resources of other projects fall through to the base rename below.
          if (!(resources[0] instanceof IProject) && com.fenrenix.tde.ui.actions.BaseActionGroup.is2200Project(resources[0].getProject()))
          {
               String lName = resources[0].getName();
               // A file that is open for editing is not renamed; the user is told why and the
               // method returns.
               if (!OS2200FileInterface.isEditOpen(resources[0].getProject(), lName))
               {
                    RenameOS2200FileWizard wiz = new RenameOS2200FileWizard();
                    wiz.init(PlatformUI.getWorkbench(), selection);
                    WizardDialog wizDialog = new WizardDialog(shell, wiz);
                    wizDialog.create();
                    wizDialog.open();
                    // The new resources are selected only when the wizard was not cancelled and
                    // produced them; a cancelled wizard changes nothing in the tree.
                    if (wizDialog.getReturnCode() != WizardDialog.CANCEL && wiz.getNewResources() != null)
                    {
                         StructuredSelection select = new StructuredSelection(wiz.getNewResources());
                         viewer.setSelection(select, true);
                    }
               } else
                    MessageDialog.openInformation(shell, Messages.getString("RenameOS2200FileWizard.0"), Messages.getString("RenameAction.1"));
               return;
          }
          IEditorPart[] parts = null;
          // Renaming a project first saves its dirty editors, and the true flag to saveEditor asks
          // the user to confirm each save.
          if (resources[0] instanceof IProject)
          {
               IProject project = (IProject) resources[0];
               parts = OS2200ProjectUpdate.getDirtyEditorsAssociatedToProj(project);
          }

          IWorkbench workbench = PlatformUI.getWorkbench();
          IWorkbenchPage activePage = workbench.getActiveWorkbenchWindow().getActivePage();
          if (parts != null)
          {
               for (int i = 0; i < parts.length; i++)
               {
                    activePage.saveEditor(parts[i], true);
               }
          }

          super.run();
     }

     /**
      * Asks the user for a new name beside the resource at originalName and returns the full new
      * path. The dialog runs through syncExec on the display thread. The one-element array carries
      * the answer out of the Runnable, because the anonymous class cannot assign a local variable.
      * A cancel stores null, which becomes an OperationCanceledException.
      */
     private IPath getNewNameFor(final IPath originalName, final IWorkspace workspace)
     {
          final IResource resource = workspace.getRoot().findMember(originalName);
          //get the resource's prefix.
          final IPath prefix = resource.getFullPath().removeLastSegments(1);
          final String[] returnValue =
          { "" }; //$NON-NLS-1$
          shell.getDisplay().syncExec(new Runnable()
          {
               public void run()
               {
                    IInputValidator validator = new IInputValidator()
                    {
                         // Returns null to accept a name, otherwise the message to show; it
                         // refuses the unchanged name, any name the workspace rejects for this
                         // resource type, and any name already used by a sibling.
                         public String isValid(String string)
                         {
                              if (resource.getName().equals(string))
                              {
                                   return IDEWorkbenchMessages.CopyFilesAndFoldersOperation_nameMustBeDifferent;
                              }
                              IStatus status = workspace.validateName(string, resource.getType());
                              if (!status.isOK())
                              {
                                   return status.getMessage();
                              }
                              if (!workspace.getRoot().exists(prefix.append(string)))
                              {
                                   return null;
                              }
                              return IDEWorkbenchMessages.CopyFilesAndFoldersOperation_nameExists;
                         }
                    };
                    InputDialog dialog = new InputDialog(shell, IDEWorkbenchMessages.CopyFilesAndFoldersOperation_inputDialogTitle, NLS.bind(IDEWorkbenchMessages.CopyFilesAndFoldersOperation_inputDialogMessage, resource.getName()), "Z", validator); //$NON-NLS-1$
                    dialog.setBlockOnOpen(true);
                    dialog.open();
                    if (dialog.getReturnCode() == Window.CANCEL)
                    {
                         returnValue[0] = null;
                    } else
                    {
                         returnValue[0] = dialog.getValue();
                    }
               }
          });
          if (returnValue[0] == null)
          {
               throw new OperationCanceledException();
          }

          return prefix.append(returnValue[0]);
     }

     public void handleKeyReleased(KeyEvent event)
     {
          // F2 with no modifier keys runs the rename, but only while the action is enabled for the
          // current selection.
          if (event.keyCode == SWT.F2 && event.stateMask == 0 && isEnabled())
          {
               run();
          }
     }

     protected boolean updateSelection(IStructuredSelection selection)
     {
          // The selection is stored as soon as the base check passes, even when the checks below
          // then disable the action.
          if (!super.updateSelection(selection))
          {
               return false;
          }
          //Remember the selection; work files cannot be renamed
          this.selection = selection;
          IResource currentResource = (IResource) selection.getFirstElement();
          if (currentResource == null)
          {
               return false;
          }
          // Work files never enable the rename.
          if (currentResource instanceof OS2200WorkFile)
          {
               return false;
          }
          return true;
     }
}
