/*
 * Opens the new OS2200 file wizard for the current selection, then selects whatever the wizard
 * created in the OS2200 view. selectionChanged decides whether the action is enabled and stores a
 * qualifying selection in OSISS. run reads that stored selection, so it does nothing unless
 * selectionChanged accepted the latest selection.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.views.OS2200WorkFile;
import com.fenrenix.tde.ui.wizards.NewOS2200FileWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * This class runs the new resource wizard when the selection belongs to an
 * open OS2200 project.
 */
public class NewElement extends Action implements IWorkbenchWindowActionDelegate {

    /**
     * Holds the last selection accepted by selectionChanged, or null when the selection did not
     * qualify or after dispose.
     */
    StructuredSelection OSISS; //OS2200StructuredSelection

    @Override
    public void dispose() {

        OSISS = null;

    } // dispose

    /**
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    @Override
    public void init(IWorkbenchWindow window) {

    } // init

    /**
     * Resolves the target project from the stored selection's first element: a project is used as
     * is, and any other element is treated as a resource and its project taken. The wizard is
     * shown only for an open project, and any error is logged rather than thrown.
     */
    @Override
    public void run(IAction action) {

        IProject targetProject = null;

        OS2200CorePlugin.logger.debug("Entering NewElement run");

        try {

            if (null == OSISS) {
                return;
            }

            Object o = OSISS.getFirstElement();

            if (null == o) {
                return;
            }

            if (o instanceof IProject) {
                targetProject = (IProject) o;
            } else {
                targetProject = ((IResource) o).getProject();
            }

            if (targetProject != null && targetProject.isOpen()) {

                Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                NewOS2200FileWizard wizard = new NewOS2200FileWizard();
                wizard.init(PlatformUI.getWorkbench(), OSISS);

                WizardDialog wd = new WizardDialog(shell, wizard);
                wd.create();
                wd.open();

                // The viewer is fetched before the result is known, and it is used only when the
                // dialog was not cancelled and the wizard reports new resources.
                TreeViewer viewer = BaseActionGroup.getOS2200View().getViewer();

                if (wd.getReturnCode() != WizardDialog.CANCEL && wizard.getNewResources() != null) {
                    StructuredSelection select = new StructuredSelection(wizard.getNewResources());
                    // Passing true also reveals the new resources in the tree.
                    viewer.setSelection(select, true);
                }

            }

        } catch (Throwable t) {
            OS2200CorePlugin.logger.error(com.fenrenix.tde.ui.Messages.getString("NewElement.1"), t);
        }

    } // run

    /**
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#selectionChanged(org.eclipse.jface.action.IAction
     *              , org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {

        IProject pj;
        IFile fl;
        StructuredSelection is;

        // The action is disabled and the stored selection cleared first, so any early return or
        // exception leaves the action disabled.
        action.setEnabled(false);
        OSISS = null;

        try {

            // Only a non-empty StructuredSelection can enable the action, and its first element
            // alone decides.
            if (null == selection || selection.isEmpty() || !(selection instanceof StructuredSelection)) {
                return;
            }

            is = (StructuredSelection) selection;

            // This may be an IFile which should be the WorkFile window
            if (is.getFirstElement() instanceof IFile) {

                fl = (IFile) is.getFirstElement();
                pj = fl.getProject();
                // The project must be open before getNature is called, and getNature returns null
                // when the project lacks the OS2200 nature.
                if (pj != null && pj.isOpen()) {
                    if (pj.getNature("com.fenrenix.tde.core.OS2200") != null) {
                        OSISS = is;
                        action.setEnabled(true);
                    } else {
                        action.setEnabled(false);
                    }
                } else {
                    action.setEnabled(false);
                }

            } // if is a file

            // This should be a project in the Project window
            else if (is.getFirstElement() instanceof IProject) {

                pj = (IProject) is.getFirstElement();
                if (pj != null && pj.isOpen()) {
                    if (pj.getNature("com.fenrenix.tde.core.OS2200") != null) {
                        OSISS = is;
                        action.setEnabled(true);
                    } else {
                        action.setEnabled(false);
                    }
                } else {
                    action.setEnabled(false);
                }

                // This should be a workfile in the WorkFile window.
            } else {
                // A work file element enables the action with no project or nature check.
                if (is.getFirstElement() instanceof OS2200WorkFile) {
                    OSISS = is;
                    action.setEnabled(true);
                }
            }

        } catch (CoreException CE) {
            // A CoreException here comes from getNature, before enabling, so the action stays
            // disabled.
            OS2200CorePlugin.logger.error(com.fenrenix.tde.ui.Messages.getString("NewElement.3"), CE);
        } catch (Throwable thr) {
            OS2200CorePlugin.logger.error(com.fenrenix.tde.ui.Messages.getString("NewElement.4"), thr);
        }

    } // selectionChanged

} // class NewElement
