/*
 * Supplies the workbench Properties dialog action for the OS2200 view's context menu and for the
 * global Properties command. makeActions builds the dialog action on the site's selection provider
 * and primes it with the current selection. fillContextMenu adds that action to the properties
 * group only when the first selected file still exists on disk and the action applies to the
 * selection. fillActionBars routes the global Properties command to the same action.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.views.OS2200View;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;

public class PropertiesActionGroup extends BaseActionGroup
{

     /**
      * Created in makeActions; fillContextMenu and fillActionBars both skip it while it is null.
      */
     private PropertyDialogAction propertiesDialog;

     public PropertiesActionGroup(OS2200View view)
     {
          super(view);
     }

     protected void makeActions(IWorkbenchSite site)
     {
          propertiesDialog = new PropertyDialogAction(site, site.getSelectionProvider());
          // Binds the action to the standard Properties command so that command's key binding
          // triggers it.
          propertiesDialog.setActionDefinitionId("org.eclipse.ui.file.properties");

          ISelectionProvider provider = fSite.getSelectionProvider();
          ISelection selection = provider.getSelection();
          // The action is fed the current selection once here, so it starts enabled or disabled to
          // match what is already selected instead of waiting for the next selection change.
          if (selection instanceof IStructuredSelection)
          {
               IStructuredSelection ss = (IStructuredSelection) selection;
               propertiesDialog.selectionChanged(ss);
          } else
          {
               propertiesDialog.selectionChanged(selection);
          }
     }

     public void fillContextMenu(IMenuManager menu)
     {
          super.fillContextMenu(menu);
          IStructuredSelection selection = getStructuredSelection();

          Object obj = selection.getFirstElement();
          if (obj instanceof IFile)
          {
               final IFile file = (IFile) obj;
               // if the file is not available its properties cannot be
               // shown, so report it and leave out the Properties option.
               try
               {
                    // getRawLocation gives the file's location in the file system; any exception
                    // here, such as a file with no location, also leaves the Properties entry out.
                    if (!file.getRawLocation().toFile().exists())
                    {

                         // syncExec runs the message on the display thread and waits until the
                         // dialog is closed before the method returns.
                         Display.getDefault().syncExec(new Runnable()
                         {

                              public void run()
                              {
                                   MessageDialog.openInformation(Display.getDefault().getActiveShell(), "File not found", file.getFullPath().toOSString() + " is not available.");
                              }
                         });
                         return;
                    }
               } catch (Exception e)
               { return; }
          }
          
          // Only an enabled action that applies to the selection is added; appending to a group
          // the menu lacks throws, which is logged and leaves the menu without the entry.
          if(propertiesDialog!=null&&propertiesDialog.isEnabled())
          if (selection != null)
          {
               if (propertiesDialog.isApplicableForSelection(selection))
               {
                    try
                    {
                    menu.appendToGroup("group.properties", propertiesDialog);
                    }
                    catch(Exception e)
                    {
                         OS2200CorePlugin.logger.error(Messages.getString("InternalError"), e);
                    }
               }
          }
     }

     public void fillActionBars(IActionBars actionBar)
     {
          if (propertiesDialog != null) actionBar.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), propertiesDialog);
     }
}
