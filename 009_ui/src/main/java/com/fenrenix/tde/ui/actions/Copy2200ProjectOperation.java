package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.resources.mapping.ResourceChangeValidator;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.progress.ProgressMonitorJobsDialog;

/**
 * Drives copying an OS 2200 project: it asks for a destination, copies the elements from one host
 * workfile to another, then builds the destination project from whatever was copied.
 */
public class Copy2200ProjectOperation {

	private MultiStatus errorStatus;

	private Shell parentShell;

	/**
	 * Elements whose host copy went through. The destination project and its links are built only
	 * from this list.
	 */
	private ArrayList<ElementSelectionObject> copiedEsoList = new ArrayList<ElementSelectionObject>();

	private String errElt = "";

	private String error = "";

	private boolean completed;

	private String[] modelProviderIds;

	private String destinationWorkfile;

	private String destinationProjectName;

	private String destinationLocation;

	private String destinationWorkfileShare;

	/**
	 * Validates the destination location to verify whether project could be
	 * copied to destination safely
	 * 
	 * @param shell
	 *            the parent shell used for any UI lifecycle
	 * @param project
	 *            the project being copied
	 * @param newName
	 *            the proposed new name for the copy
	 * @param modelProviderIds
	 *            the providers to consider with respect to the validation
	 * @return <code>true</code> if the copy should proceed, and
	 *         <false> if the copy should not proceed
	 */
	protected static boolean validateCopy(Shell shell, IProject project, String newName, String[] modelProviderIds) {
		// Describes the copy as a resource delta so that model providers can warn before anything
		// is changed.
		IResourceChangeDescriptionFactory factory = ResourceChangeValidator.getValidator().createDeltaFactory();
		factory.copy(project, new Path(newName));
		return IDE.promptToConfirm(shell, IDEWorkbenchMessages.CopyProjectAction_confirm,
				NLS.bind(IDEWorkbenchMessages.CopyProjectAction_warning, project.getName()), factory.getDelta(),
				modelProviderIds, false);
	}

	/**
	 * Create an instance of copying the OS 2200 project
	 * 
	 * @param shell
	 *            The Shell object
	 */
	public Copy2200ProjectOperation(Shell shell) {
		parentShell = shell;
	}

	/**
	 * 
	 * Prompt for the copy location and perform all of the steps to copy the project
	 * for the OS 2200
	 * 
	 * @param sourceProject
	 *            IProject source project/element that is copied from the OS 2200
	 *            workfile
	 */
	public void copyProject(IProject sourceProject) {
		// Reset the per-run state so that a previous copy's outcome cannot leak into this one.
		errorStatus = null;
		completed = false;
		copiedEsoList = new ArrayList<ElementSelectionObject>();

		ProjectLocationSelectionDialog dialog = new ProjectLocationSelectionDialog(parentShell, sourceProject);
		dialog.setTitle(IDEWorkbenchMessages.CopyProjectOperation_copyProject);
		dialog.create();
		int stat = dialog.open();
		if (stat != Window.OK)
			return;
		ISession session = dialog.getSession();
		// These locals shadow the fields of the same name. performProjectCopy stores them into the
		// fields.
		String destinationWorkfile = dialog.getWorkfileName();
		String destinationWorkfileShare = dialog.getWorkfileShare();
		// The dialog name is the same one later used as the destination project name.
		if (!Copy2200ProjectOperation.validateCopy(parentShell, sourceProject, dialog.getName(),
				getModelProviderIds()))
			return;

		performProjectCopy(sourceProject, dialog.getName(), dialog.getPath(), destinationWorkfile,
				destinationWorkfileShare, session, dialog.getFullFileCopy());

		if (!completed && errorStatus == null)
			return;

		// errorStatus is filled only by recordError. It is cleared after display so it is reported
		// only once.
		if (errorStatus != null) {
			ErrorDialog.openError(parentShell, IDEWorkbenchMessages.CopyProjectOperation_copyFailedTitle, null,
					errorStatus);
			errorStatus = null;
		}
	}

	/**
	 * Copy the project in the workspace
	 * 
	 * @param sourceProject
	 *            IProject The source project of the workspace that is copied from
	 * @param destinationProjName
	 *            String The name of the destination project
	 * @param destLocation
	 *            String The destination location
	 * @param destinationWorkfiletemp
	 *            String the destination work file
	 * @param destWorkfileShare
	 *            String the destination work file share
	 * @param session
	 *            the HI session
	 */
	private void performProjectCopy(final IProject sourceProject, String destinationProjName, String destLocation,
			String destinationWorkfiletemp, String destWorkfileShare, ISession session, boolean fullCopy) {
		// Create a workspace runnable to copy the file and elements and build the project
		destinationProjectName = destinationProjName;
		destinationLocation = destLocation;
		destinationWorkfile = destinationWorkfiletemp;
		destinationWorkfileShare = destWorkfileShare;
		final ISession hostSession = session;
		final boolean copyFullFile = fullCopy;

		// Runs forked under the progress dialog. Every field it reads is set just above, before
		// run is called.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {
				try {
					if (monitor.isCanceled()) {
						throw new OperationCanceledException();
					}
					// Get the linked elements of the source project
					ArrayList esoList = OS2200ProjectUpdate.getLinks(sourceProject);

					// Budget of two units per element. The host copy reports at most
					// esoList.size() of them, e.g. 5 elements give 10 units with 5 used by the
					// copy.
					monitor.beginTask("", esoList.size() * 2);
					Properties sourceProps = OS2200ProjectUpdate.getProperties(sourceProject);
					// The destination keeps the source's host login and CIFS directory, and only
					// the workfile changes.
					String sourceWorkfile = sourceProps.getProperty("workFile");
					String login = sourceProps.getProperty("hostID");
					String cifsdir = OS2200FileInterface.getCIFSDir(sourceProps);
					Properties destinationProps = new Properties();
					destinationProps.setProperty("hostID", login);
					destinationProps.setProperty("workFile", destinationWorkfile);
					destinationProps.setProperty("CIFSDir", cifsdir);
					OS2200ProjectUpdate.Share state = OS2200ProjectUpdate.getShareState(sourceProject);
					destinationProps.setProperty("ShareState", state.toString());
					// Standard and custom shares carry over the source's OS2200Share. nShare uses
					// the share chosen in the dialog. Any other state writes no share property.
					switch (state) {
					case stdShare:
					case cstShare:
						destinationProps.setProperty("OS2200Share", sourceProps.getProperty("OS2200Share"));
						break;
					case nShare:
						destinationProps.setProperty("ProjectShare", destinationWorkfileShare);
						break;
					}
					// These are the same objects returned by getLinks, changed in place. A name
					// like "a/b/ELT" keeps only "ELT", which is the form native2200Copy turns into
					// a host element name.
					for (int x = 0; x < esoList.size(); x++) {
						ElementSelectionObject eso = (ElementSelectionObject) esoList.get(x);
						IPath p = new Path(eso.elementName);
						eso.elementName = p.lastSegment();
						eso.editOpen = false; // Since we are copying
						esoList.set(x, eso);
					}
					native2200Copy(esoList, sourceWorkfile, destinationWorkfile, copyFullFile, hostSession, monitor);

					// No workspace project is created when the host copied nothing.
					if (copiedEsoList.size() <= 0) {
						OS2200CorePlugin.logger.error("Project will not be created as no elements are copied.");
						completed = false;
						return;
					}
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					final IProject destinationProject = workspace.getRoot().getProject(destinationProjectName);
					IPath destinationPath = new Path(destinationLocation);
					// A destination equal to the workspace root becomes null, which the
					// description treats as the default location.
					if (Platform.getLocation().equals(destinationPath)) {
						destinationPath = null;
					}

					IProjectDescription destinationDescription = createProjectDescription(sourceProject,
							destinationProjectName, destinationPath);

					// The builder goes into the description before the project is created, and the
					// description is then forced onto it. Properties and links are added only
					// after that.
					OS2200ProjectUpdate.setBuilder(destinationProject, destinationDescription);
					OS2200ProjectUpdate.finishProject(destinationProject, destinationPath, destinationDescription,
							new NullProgressMonitor());
					destinationProject.setDescription(destinationDescription, IProject.FORCE, null);
					
					OS2200ProjectUpdate.setProperties(destinationProject, destinationProps);
					OS2200ProjectUpdate.addLinks(destinationProject, copiedEsoList, monitor);

					monitor.done();
					completed = true;

				} catch (CoreException e) {
					// something went wrong with build the project
					OS2200CorePlugin.logger.error(Messages.getString("Internal Fenrenix Error"), e);
					recordError(e);
						
				}

			}
		};

		try {
			// Runs forked and cancelable. Cancel ends in InterruptedException, and a failure
			// inside execute ends in InvocationTargetException.
			new ProgressMonitorJobsDialog(parentShell).run(true, true, op);
		} catch (InterruptedException e) {
			completed = false;
		} catch (InvocationTargetException e) {
			final String message = e.getTargetException().getMessage();
			// The error dialog is opened on the display thread.
			parentShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(parentShell,
							IDEWorkbenchMessages.CopyProjectOperation_copyFailedTitle,
							NLS.bind(IDEWorkbenchMessages.CopyProjectOperation_internalError, message));
				}
			});
			completed = false;
		}

		hostSession.Logout();
		if (!completed)
			return;
		// Store the host connection details of the destination project in the
		// preference store.

		IProject destinationProject = ResourcesPlugin.getWorkspace().getRoot().getProject(destinationProjectName);
		try {
			Properties props = OS2200ProjectUpdate.getProperties(destinationProject);
			String loginName = props.getProperty("hostID");
			LoginAccount ll = LoginAccount.getLoginAccount(loginName);
			HostAccount hh = ll.getHostAccount();
			IPreferenceStore ips = PlatformUI.getPreferenceStore();
			// The key is the project name and the value is "cifsHostId#cifsUserId#connectionName".
			ips.setValue(destinationProject.getName(),
					hh.getCifsHostId() + "#" + hh.getCifsUserId() + "#" + hh.getConnectionName());
			// Only a store with pending changes is written to disk.
			if (ips.needsSaving()) {
				try {
					ips.putValue(destinationProject.getName(),
							hh.getCifsHostId() + "#" + hh.getCifsUserId() + "#" + hh.getConnectionName());
					((IPersistentPreferenceStore) ips).save();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (CoreException e) {
			OS2200CorePlugin.logger.error(Messages.getString("Internal Fenrenix Error"), e);
		}
	}

	/**
	 * The native copy is executed to copy from the source workfile to the
	 * destination workfile.
	 * 
	 * @param esoList
	 *            ArrayList the list is of elements that are copied from the
	 *            source workfile
	 * @param sourceWorkfile
	 *            String that indicates the source workfile path
	 * @param destinationWorkfile
	 *            String the path of the destination workfile
	 */
	private void native2200Copy(ArrayList esoList, String sourceWorkfile, String destinationWorkfile,
			boolean fullcopy, ISession session, IProgressMonitor monitor) {
		try {
			// Sent before any copy command on the same session.
			session.SendCommand("@qual,r \n");

			// get out the workfile names
			if (sourceWorkfile.contains("#"))
				sourceWorkfile = sourceWorkfile.substring(sourceWorkfile.indexOf("#") + 1);
			if (destinationWorkfile.contains("#"))
				destinationWorkfile = destinationWorkfile.substring(destinationWorkfile.indexOf("#") + 1);

			if (!fullcopy) {

				// Copy the elements one by one

				String errors = "";
				// These fields are reset per run because the dialog runnables read them after the
				// loop.
				error = "";
				errElt = "";

				for (int x = 0; x < esoList.size(); x++) {
					ElementSelectionObject eso = (ElementSelectionObject) esoList.get(x);
					// Dots become slashes and the result is appended directly to the source
					// workfile name, e.g. "ELT.SYM" becomes "ELT/SYM".
					String elt = eso.elementName.replace(".", "/");

					monitor.setTaskName("Copying OS 2200 element, " + elt);

					session.SendCommand("@copy,s " + sourceWorkfile + elt + "," + destinationWorkfile + "\n");
					String out = session.getOutput();

					// Missing elements are collected for one warning at the end, and the loop goes
					// on.
					if (out.contains("SYM NOT FOUND")) {
						errors += elt + " ";
					}
					// The first "*ERROR" stops the loop. That element and all later ones stay out
					// of copiedEsoList, and the remaining progress is consumed at once.
					if (out.contains("*ERROR")) {
						error = out;
						errElt = elt;
						monitor.worked(esoList.size());
						// there is any error, the rest of elements shouldn't
						// be copied
						break;
					}
					monitor.worked(1);
					copiedEsoList.add(eso);
				}
				if (errors.length() > 0) {
					final String warning = "Warning: The following elements weren't found in the workfile, "
							+ sourceWorkfile + ":" + "\n" + errors;
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							MessageDialog.openWarning(null, "Copy Error", warning);
						}
					});
				}
				if (error.length() > 0) {
					OS2200CorePlugin.logger.error(error);
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							MessageDialog.openError(parentShell, "Paste Error", "Error : The elements after and including " 
									+ errElt + " are not copied." + "\n" + error.trim());
						}
					});
				}
				// Free Destination Workfile
				session.SendCommand("@FREE " + destinationWorkfile + "\n");
			} else {
				// Copy Full workfile
				monitor.setTaskName("Copying OS 2200 file");
				// Every listed element is treated as copied unless the host output reports an
				// error.
				session.SendCommand("@copy " + sourceWorkfile + "," + destinationWorkfile + "\n");
				String out = session.getOutput();
				if (out.contains("*ERROR")) {
					error = out;
					OS2200CorePlugin.logger.error(error);
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							MessageDialog.openError(parentShell, "Paste Error", "Error : The workfile is not copied."
									+ "\n" + error.trim());
						}
					});
				} else {
					copiedEsoList = esoList;
				}
				monitor.worked(esoList.size());
			}
		} catch (Exception e) {
			// Any failure is logged and recorded for display. copiedEsoList keeps whatever had been
			// added before the failure.
			OS2200CorePlugin.logger.error(Messages.getString("Internal Fenrenix Error"), e);
			recordError(new CoreException(new Status(IStatus.ERROR, "org.eclipse.ui",
					Messages.getString("Internal Fenrenix Error"), e)));
		}
	}

	/**
	 * Create a new project description with a new name.
	 * 
	 * @param project
	 *            the source project to copy
	 * @param projectName
	 *            the destination name of the copied project
	 * @param rootLocation
	 *            location of the root
	 * @return the new project description
	 */
	private IProjectDescription createProjectDescription(IProject project, String projectName, IPath rootLocation)
			throws CoreException {
		// Create a new project description
		IProjectDescription newDescription = project.getDescription();
		newDescription.setName(projectName);
		// A null location puts the project in the default workspace location.
		newDescription.setLocation(rootLocation);
		return newDescription;
	}

	/**
	 * Records the error thrown from the project copy operation.
	 * 
	 * @param error
	 *            the CoreException, which contains an error status object
	 */
	private void recordError(CoreException error) {
		// The first error creates the MultiStatus, and every error, including the first, is merged
		// into it.
		if (errorStatus == null) {
			errorStatus = new MultiStatus("org.eclipse.ui", IStatus.ERROR,
					IDEWorkbenchMessages.CopyProjectOperation_copyFailedMessage, error);
		}
		errorStatus.merge(error.getStatus());
	}

	/**
	 * @return the model provider ids used to validate the copy
	 */
	public String[] getModelProviderIds() {
		return modelProviderIds;
	}

	/**
	 * @param modelProviderIds
	 *            the model provider ids used to validate the copy
	 */
	public void setModelProviderIds(String[] modelProviderIds) {
		this.modelProviderIds = modelProviderIds;
	}
}
