/*
 * Moves workspace resources, choosing one of three transfer paths by whether the source and the
 * destination belong to OS2200 projects. runOperation first refuses the whole move if any resource
 * is open in an editor. For the OS2200 cases it runs a paste from PasteAction inside a cancellable
 * workspace operation and hands the per-resource success flags to recordAndRemove, which records
 * each destination path and deletes each moved source. Moves between two non-OS2200 locations go
 * through the inherited move operation. The destinations list is rebuilt on every runOperation
 * call and read back through getDestinations.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.ui.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.CopyResourceAction;
import org.eclipse.ui.actions.MoveFilesAndFoldersOperation;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class MoveResourceAction extends CopyResourceAction {

    /**
     * Kept here because the dialogs and the move operation built by this class all need the shell
     * passed to the constructor.
     */
    private Shell shell;

    /**
     * The id of this action.
     */
    public static final String ID = "org.eclipse.ui.MoveResourceAction"; //$NON-NLS-1$

    /**
     * The list of resources this action moved.
     */
    protected List destinations;

    /**
     * Creates a new action for moving resources.
     * 
     * @param shell
     *            the shell for any dialogs
     */
    public MoveResourceAction(Shell shell) {
        super(shell);
        super.setText(IDEWorkbenchMessages.MoveResourceAction_text);
        this.shell = shell;
        setToolTipText(IDEWorkbenchMessages.MoveResourceAction_toolTip);
        setId(ID);
        PlatformUI
                .getWorkbench()
                .getHelpSystem()
                .setHelp(
                        this,
                        "org.eclipse.ui.ide.move_resource_action_context"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc) Method declared on CopyResourceAction.
     */
    protected CopyFilesAndFoldersOperation createOperation() {
        // Supplies the move variant of the copy operation, so the inherited path used for
        // non-OS2200 resources moves them rather than copying them.
        return new MoveFilesAndFoldersOperation(shell);
    }

    /*
     * Returns the destinations of the resources moved so far.
     */
    protected List getDestinations() {
        return destinations;
    }

    /**
     * Asks the user about read-only resources before they are moved.
     */
    @Override
    protected IResource[] getResources(List resourceList) {
        ReadOnlyStateChecker checker = new ReadOnlyStateChecker(
                shell,
                IDEWorkbenchMessages.MoveResourceAction_title,
                IDEWorkbenchMessages.MoveResourceAction_checkMoveMessage);
        // The superclass list is filtered by the checker, which asks the user about read-only
        // resources; any the user declines are left out of what is moved.
        return checker.checkReadOnlyResources(super.getResources(resourceList));
    }

    /**
     * @see org.eclipse.ui.actions.CopyResourceAction#runOperation(
     *      org.eclipse.core.resources.IResource[],
     *      org.eclipse.core.resources.IContainer)
     * 
     * 
     * We need to consider 3 cases.
     * 
     * 1. OS2200 to OS2200
     * 
     * 2. OS2200 to non-OS2200.
     * 
     * 3. non-OS2200 to OS2200.
     */
    protected void runOperation(final IResource[] resources,
            IContainer destinationContainer) {
        // Reset on every call, so getDestinations reports only the paths from the most recent
        // move, and it stays empty when the move is refused.
        destinations = new ArrayList();
        final IContainer destination;

        // If any resource is open in an editor, noOpenEdits has already shown an error and nothing
        // is moved.
        if (noOpenEdits(resources)) {

            // Every branch below uses this adjusted container rather than the one passed in.
            destination = BaseActionGroup.sanitizeDestination(destinationContainer);

            // The case is chosen from the first resource alone; for example, a selection whose
            // first item is in an OS2200 project takes an OS2200 branch even if later items are
            // not in one.
            if (BaseActionGroup.is2200Project(resources[0])) {

                if (BaseActionGroup.is2200Project(destination)) {

                    // Within OS2200 the move goes ahead only when differentWorkFiles reports the
                    // source and destination as different; otherwise an error dialog is shown and
                    // nothing changes.
                    if (BaseActionGroup.differentWorkFiles(resources[0],
                            destination)) {

                        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
                            @Override
                            public void execute(IProgressMonitor monitor) {
                                // The paste returns one flag per resource, and recordAndRemove
                                // deletes only the sources whose flag is true, inside the same
                                // workspace operation.
                                boolean[] stat = com.fenrenix.tde.ui.actions.PasteAction.os2200ToOS2200Paste(
                                        resources, destination, monitor);
                                MoveResourceAction.this.recordAndRemove(
                                        resources, destination, stat);
                            }
                        };
                        try {
                            // Runs the operation forked and cancellable under the progress
                            // service; cancelling surfaces as InterruptedException, which is
                            // ignored, while any other failure is logged.
                            PlatformUI.getWorkbench().getProgressService().run(
                                    true, true, op);
                        } catch (InterruptedException ie) {

                        } catch (Exception e) {
                            OS2200CorePlugin.logger
                                    .error(
                                            Messages
                                                    .getString("Internal Fenrenix Error"),
                                            e);
                        }

                    } else {

                        MessageDialog
                                .openError(
                                        shell,
                                        Messages.getString("MoveResourceAction.2"),
                                        Messages.getString("MoveResourceAction.3"));

                    }

                } else {

                    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
                        @Override
                        public void execute(IProgressMonitor monitor) {
                            // Here the paste is given a fresh NullProgressMonitor instead of the
                            // operation's monitor, so it reports no progress to the dialog.
                            boolean[] stat = com.fenrenix.tde.ui.actions.PasteAction
                                    .os2200ToLocalPaste(resources,
                                            destination,
                                            new NullProgressMonitor());
                            MoveResourceAction.this.recordAndRemove(resources,
                                    destination, stat);
                        }
                    };
                    try {
                        PlatformUI.getWorkbench().getProgressService().run(
                                true, true, op);
                    } catch (InterruptedException interruptedException) {
                        // not failure or problem
                    } catch (Exception e) {
                        OS2200CorePlugin.logger
                                .error(
                                        Messages
                                                .getString("Internal Fenrenix Error"),
                                        e);
                    }

                }

            } else if (BaseActionGroup.is2200Project(destination)) {

                // Local-to-OS2200 case: the first source is outside an OS2200 project and the
                // destination is inside one.
                WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
                    @Override
                    public void execute(IProgressMonitor monitor) {
                        // The local paste takes file system paths, so each resource's location is
                        // turned into a string in the same order as resources, which keeps the
                        // returned flags aligned with the resources.
                        String[] source = new String[resources.length];
                        for (int i = 0; i < source.length; i++) {
                            source[i] = resources[i].getLocation().toString();
                        }
                        boolean[] stat = PasteAction.localToOS2200Paste(source,
                                destination, monitor);
                        MoveResourceAction.this.recordAndRemove(resources,
                                destination, stat);
                    }
                };
                try {
                    PlatformUI.getWorkbench().getProgressService().run(true,
                            true, op);
                } catch (InterruptedException interruptedException) {
                    // not failure or problem
                } catch (Exception e) {
                    OS2200CorePlugin.logger.error(Messages
                            .getString("Internal Fenrenix Error"), e);
                }

            } else {

                // Neither side is OS2200, so the inherited operation does the move; a null result
                // records no destinations.
                IResource[] copiedResources = operation.copyResources(
                        resources, destination);
                if (copiedResources != null) {
                    // remember the resource name of each destination
                    for (int i = 0; i < copiedResources.length; i++) {
                        // Each destination path is built from the name of the resource the
                        // operation returned.
                        destinations.add(destination.getFullPath().append(
                                copiedResources[i].getName()));
                    }

                    return;

                }

            }

        }

    } // runOperation

    /**
     * Returns false and shows an error if any of the resources is open in an
     * editor.
     */
    boolean noOpenEdits(IResource[] resources) {

        // Stops at the first open resource, so only one error dialog is shown however many are
        // open.
        for (IResource resource : resources) {
            // The open-editor check is made by project and resource name.
            if (OS2200FileInterface.isEditOpen(resource.getProject(), resource
                    .getName())) {
                // The dialog text uses the DeleteResourceAction message keys.
                MessageDialog.openError(shell, Messages
                        .getString("DeleteResourceAction.0"), Messages
                        .getString("DeleteResourceAction.1"));
                return false;
            }
        }
        return true;

    } // noOpenEdits

    /**
     * Records each successfully pasted resource as a destination and deletes
     * its source.
     */
    public void recordAndRemove(IResource[] resources, IContainer destination,
            boolean[] stat) {

        // stat must have at least resources.length entries. A source is removed only when its flag
        // is true, so a failed paste leaves the source in place. The copy may be linked under
        // another name than the source's (an element NAME.VERSION is linked as NAME-VERSION.TYPE).
        for (int i = 0; i < resources.length; i++) {

            if (stat[i]) {

                { // the paste copied the source

                    destinations.add(destination.getFullPath().append(
                            resources[i].getName()));

                    // The source's own project decides how it is removed: OS2200 elements go
                    // through DeleteResourceAction, others get a forced workspace delete.
                    if (BaseActionGroup.is2200Project(resources[i])) {

                        DeleteResourceAction.delete2200Elt(resources[i]);

                    } else {

                        try {
                            // With force set to true, the delete goes ahead even if the resource
                            // is out of sync with the file system; a failure is logged and the
                            // loop continues with the next resource.
                            resources[i].delete(true, new NullProgressMonitor());
                        } catch (Exception e) {
                            OS2200CorePlugin.logger.error(Messages
                                    .getString("Internal Fenrenix Error"), e);
                        }

                    }

                }

            }

        }

    }

}
