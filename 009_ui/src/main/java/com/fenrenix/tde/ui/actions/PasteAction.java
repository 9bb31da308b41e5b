package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.core.ProjectProperties;
import com.fenrenix.tde.core.views.ModalTextDialog;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.CopyProjectOperation;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.part.ResourceTransfer;

/** Class takes care of pasting from the Clipboard.
 *  Includes code for Paste 2200 actions.
 *    - Paste OS 2200 Project
 *    - Paste OS 2200 Resource(s)
 *  and Paste Local actions
 *   - Paste project
 *   - Paste resource(s)
 */
public class PasteAction extends SelectionListenerAction {

	/**
	 * Instance with clipboard to use.
	 */
	private Shell shell;

	/**
	 * Clipboard we're working against.
	 */
	private Clipboard clipboard;

	/**
	 * Id for this class. 
	 */
	public static final String ID = PlatformUI.PLUGIN_ID + ".PasteAction"; //$NON-NLS-1$

	/**
	 * Result of the save name dialog.
	 */
	static int diag;

	/**
	 * Element name shown in and returned by the save name dialog.
	 */
	static String sEltname;

	/**
	 * Link name shown in and returned by the save name dialog.
	 */
	static String sLinkName;

	public static final int LOCALTOLOCAL = 0;
	public static final int OS2200TOLOCAL = 1;
	public static final int LOCALTOOS2200 = 2;
	public static final int OS2200TOOS2200 = 3;

	/**
	 * Creates a new paste action.
	 * 
	 * @param shell
	 *            shell to use for UI
	 * @param clipboard
	 *            clipboard to use for UI
	 */
	public PasteAction(Shell shell, Clipboard clipboard) {
		super("Paste"); //$NON-NLS-1$
		Assert.isNotNull(shell);
		Assert.isNotNull(clipboard);
		this.shell = shell;
		this.clipboard = clipboard;
		setToolTipText("Paste ToolTip"); //$NON-NLS-1$
		setId(ID);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this,
				"HelpId"); //$NON-NLS-1$
	}

	/*
	 * Returns the target name.
	 * 
	 * @return the target or null.
	 */
	private Object getTarget() {
		List selectedResources = getSelectedResources();
		// The first selected resource decides the target; a file is replaced by its parent so the
		// paste always lands in a container, and a closed project stops the search with null.
		for (int i = 0; i < selectedResources.size(); i++) {
			Object obj = selectedResources.get(i);
			if (obj instanceof IResource) {
				IResource resource = (IResource) selectedResources.get(i);
				if (resource instanceof IProject) {
					if (!((IProject) resource).isOpen()) {
						// Project is not open
						return null;
					}
				}
				if (resource.getType() == IResource.FILE) {
					resource = resource.getParent();
				}
				if (resource != null) {
					return resource;
				}
			}
		}
		return null;
	}

	private boolean isLinked(IResource[] resources) {
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].isLinked()) {
				return true;
			}
		}
		return false;
	}

	/**
	 *  Run method that attempts to paste what ever is found on the clipboard properly.
	 *  Includes code for
	 *  - Paste OS 2200 Project
	 *  - Paste OS 2200 Resource(s)
	 *  - and local paste actions.
	 */
	public void run() {
		ResourceTransfer resTransfer = ResourceTransfer.getInstance();
		IResource[] sourceResource = (IResource[]) clipboard
				.getContents(resTransfer);
		IContainer destination = BaseActionGroup
				.sanitizeDestination(getContainer());
		boolean destination2200 = BaseActionGroup.is2200Project(destination);

		// Resource-transfer contents take priority; the file-transfer list is only looked at when
		// no workspace resources are on the clipboard.
		if (sourceResource != null && (sourceResource.length > 0)) { // Paste Resources from Resource Transfer
			// Only the first source resource is checked to decide whether the whole selection is
			// treated as OS 2200, so a mixed selection takes the path of its first entry.
			boolean source2200 = BaseActionGroup.is2200Project(sourceResource[0]);
			if (sourceResource[0].getType() == IResource.PROJECT) {
				OS2200CorePlugin.logger.debug("Paste Project"); //$NON-NLS-1$
				for (int i = 0; i < sourceResource.length; i++) {

					if (source2200) { // special handling, this is an OS 2200 project.
						OS2200CorePlugin.logger.debug("OS2200"); //$NON-NLS-1$
						Copy2200ProjectOperation operation = new Copy2200ProjectOperation(
								this.shell);
						operation.copyProject((IProject) sourceResource[i]);
					} else {
						OS2200CorePlugin.logger.debug("other"); //$NON-NLS-1$
						CopyProjectOperation operation = new CopyProjectOperation(
								this.shell);

						operation.copyProject((IProject) sourceResource[i]);

					}
				}
			} else {
				OS2200CorePlugin.logger.debug("Paste Resources "); //$NON-NLS-1$
				if (source2200) {
					if (destination2200) {
						// 2200 to 2200
						final IResource[] source = sourceResource;

						final IResource dest = destination;
						OS2200CorePlugin.logger.debug("source=OS2200 destination=OS2200"); //$NON-NLS-1$
						OS2200CorePlugin.logger.debug("cross-project"); //$NON-NLS-1$
						WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
							public void execute(IProgressMonitor monitor) {
								os2200ToOS2200Paste(source, dest, monitor);

							}
						};
						try {
							// This copy runs in a separate thread and cannot be cancelled; the
							// other copies pass true as the second argument and can be cancelled.
							PlatformUI.getWorkbench().getProgressService()
									.run(true, false, op);
							// Link notes are shown after the operation has finished, so every
							// pasted element is included.
							OS2200ProjectUpdate.displayLinkNotes();
						} catch (InterruptedException e) {
						} catch (Exception e) {
							e.printStackTrace();
							errormsg(e.getMessage());
						}
					} else {
						// 2200 to pc
						OS2200CorePlugin.logger.debug("source=OS2200 destination=other"); //$NON-NLS-1$
						final IResource[] source = sourceResource;
						final IResource dest = destination;
						WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
							public void execute(IProgressMonitor monitor) {
								os2200ToLocalPaste(source, dest, monitor);
							}
						};

						try {
							PlatformUI.getWorkbench().getProgressService().run(
									true, true, op);
						} catch (InterruptedException e) {
						} catch (Exception e) {
							OS2200CorePlugin.logger
									.error(
											Messages
													.getString("Internal Fenrenix Error"), e); //$NON-NLS-1$
						}
					}
				} else {

					// pc to 2200 || pc to pc
					if (destination2200) {
						// pc to 2200 
						OS2200CorePlugin.logger.debug("source=other destination=OS2200"); //$NON-NLS-1$

						String[] source = new String[sourceResource.length];
						for (int x = 0; x < source.length; x++) {

							// Local workspace resources are turned into file-system paths because
							// the OS 2200 paste copies plain files into the CIFS directory.
							source[x] = sourceResource[x].getLocation().toString();
						}
						final String[] src = source;
						final IResource dst = destination;
						WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
							public void execute(IProgressMonitor monitor) {
								localToOS2200Paste(src, dst, monitor);
							}
						};
						try {
							PlatformUI.getWorkbench().getProgressService().run(true, true, op);
							OS2200ProjectUpdate.displayLinkNotes();
						} catch (InterruptedException e) {
						} catch (Exception e) {
							OS2200CorePlugin.logger
									.error(Messages.getString("Internal Fenrenix Error"),e); //$NON-NLS-1$
						}
					} else {
						// pc to pc
						OS2200CorePlugin.logger.debug("source=other destination=other"); //$NON-NLS-1$
						CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(
								shell);
						operation.copyResources(sourceResource, destination);
					}
				}

			}
		} else {
			FileTransfer fileTransfer = FileTransfer.getInstance();

			String[] fileData = (String[]) clipboard.getContents(fileTransfer);
			if (fileData != null) {

				OS2200CorePlugin.logger.debug("Paste File"); //$NON-NLS-1$
				if (destination2200) {
					// pc to 2200 n to 1
					String[] source = fileData;
					OS2200CorePlugin.logger.debug("source=file destination=2200"); //$NON-NLS-1$
					final String[] src = source;
					final IResource dest = destination;
					WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
						public void execute(IProgressMonitor monitor) {
							localToOS2200Paste(src, dest, monitor);
						}
					};
					try {
						PlatformUI.getWorkbench().getProgressService().run(true,
								true, op);
						OS2200ProjectUpdate.displayLinkNotes();

					} catch (InterruptedException e) {
					} catch (Exception e) {
						errormsg(e.getMessage());
					}
				} else {
					// pc to pc || 1 to n

					OS2200CorePlugin.logger.debug("source=file destination=other"); //$NON-NLS-1$
					CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(
							shell);
					operation.copyFiles(fileData, destination);

				}
			}
		}
	}

	/**
	 * after importing a file the native name of the element may not be the element name. 
	 * we have to give the new element the name straightened out. 
	 * @param OSProj the OS 2200 project whose work file is listed
	 * @return the parsed listing of the work file, or null if it could not be read
	 */
	static Hashtable<String, String> getNativeNames(IProject OSProj) {
		try {
			Properties props = OS2200ProjectUpdate.getProperties(OSProj);
			String login = props.getProperty("hostID"); //$NON-NLS-1$
			String wkFile = props.getProperty("workFile"); //$NON-NLS-1$
			OS2200ProjectUpdate.Share shareSt = OS2200ProjectUpdate.getShareState(props);
			String share = OS2200ProjectUpdate.getShareName(props);
			// The listing directory is the share followed by the OS 2200 path of the work file,
			// unless the project is not shared, in which case only the share directory under
			// /.cifs_shares is listed.
			String osPath = "/" + share + "/" + OS2200FileInterface.getOS2200Path(wkFile); //$NON-NLS-1$ //$NON-NLS-2$
			if (shareSt == OS2200ProjectUpdate.Share.nShare) {
				osPath = "/.cifs_shares/" + share; //$NON-NLS-1$
			}
			LoginAccount la = LoginAccount.getLoginAccount(login);
			ISession sess = null;
			if (la != null) {
				sess = Session.New(la);
			}
			// Returns null with no error when there is no login account or no session could be
			// opened, so callers must accept null and keep the names they already have.
			if (sess == null) {
				return null;

			}
			String lgnMsg = sess.Login();
			// Any non-empty login message counts as a failed login.
			if (lgnMsg.length() != 0) {
				return null;
			}
			// Each command's output is read before the next command is sent, so the output read
			// after "ls -2" holds only that listing.
			sess.SendCommand("@Cifsut  \n"); //$NON-NLS-1$
			sess.getOutput();
			sess.SendCommand("cd " + osPath + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sess.getOutput();
			sess.SendCommand("ls -2 \n"); //$NON-NLS-1$

			String ls2 = sess.getOutput();
			@SuppressWarnings("unchecked")
			Hashtable<String, String> lsHsh = OS2200FileInterface.parseLS2(ls2,
					wkFile, false);

			sess.Logout();
			return lsHsh;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;

	}

	/** Paste to OS 2200.
	 *  Copies local files into the CIFS directory of the destination OS 2200 project and adds links for them.
	 * @param source
	 * @param destination
	 * @param monitor
	 */
	public static boolean[] localToOS2200Paste(String[] source,
			IResource destination, IProgressMonitor monitor) {
		OS2200CorePlugin.logger.info(" Performing local paste !!! "); //$NON-NLS-1$
		IProject proj = destination.getProject();
		// One flag per source, all false at first; a source counts as copied only when FileCopy
		// returns 1.
		boolean[] copiedResources = new boolean[source.length];
		for (int x = 0; x < copiedResources.length; x++) {
			copiedResources[x] = false; // Initialize the array
		}
		String cifsOut = OS2200FileInterface.getCIFSDir(proj);
		monitor.beginTask("Paste OS 2200 resources", source.length); //$NON-NLS-1$

		java.util.ArrayList<ElementSelectionObject> esoList = new java.util.ArrayList<ElementSelectionObject>();
		String strTemp = null;
		for (int i = 0; i < source.length; i++) { // Access each item to copy
			// Create a new file with the specified name(entire path name) FILE Object
			File f = new File(source[i]);

			String sourceLoc = f.getAbsolutePath();
			String eName = f.getName();
			// Set the message to give the file name being copied to give a feel for time consumption
			monitor.subTask("Copying " + eName); //$NON-NLS-1$

			// create a file at location destination branch into a leaf
			String destinationLoc = cifsOut + "/" + eName; //$NON-NLS-1$

			OS2200CorePlugin.logger.info(" destination location := " //$NON-NLS-1$
					+ destinationLoc);
			String dName = eName;
			String dLink = eName;
			try {
				IPath sPth = null;
				File dloc = new File(destinationLoc);

				// if the file already exists at the destination, ask the user for a new name
				if (dloc.exists()) {
					// On a name clash the user is asked for a new name; cancelling throws
					// OperationCanceledException, which the catch below turns into a cancelled
					// monitor.
					IPath pth = new Path(dloc.getCanonicalPath());
					sPth = new Path(f.getCanonicalPath());

					IPath nPath = getNewNameFor(pth, OS2200CorePlugin.getWorkspace());
					strTemp = nPath.toPortableString();
					strTemp = strTemp.substring(strTemp.lastIndexOf("/") + 1);
					monitor.subTask("Copying : " + strTemp); //$NON-NLS-1$
					if(nPath != null) {
						destinationLoc = nPath.toPortableString();
						dLink = nPath.lastSegment();
						// A link name whose suffix is not a valid extension gets its dots replaced
						// by dashes and ".ELT" added, for example "A.B" with an unknown "B"
						// becomes "A-B.ELT".
						if (dLink.contains(".") && !OS2200FileInterface.isValidExtension(dLink.substring(dLink.lastIndexOf(".")+1))) {
							dLink = dLink.replace(".", "-"); //$NON-NLS-1$ //$NON-NLS-2$
							dLink += ".ELT"; //$NON-NLS-1$
						}
						if (dLink.indexOf(".") < 0) { //$NON-NLS-1$
							sPth = new Path(f.getCanonicalPath());
							if (sPth.getFileExtension() != null)
								dLink += "." + sPth.getFileExtension(); //$NON-NLS-1$
						}
						dName = nPath.lastSegment();
						// The check uses the link name's extension, not dName's; when it fails,
						// dots in dName become slashes, giving element/version form such as "A/B".
						if (dName.contains(".") && !OS2200FileInterface.isValidExtension(dLink.substring(dLink.lastIndexOf(".")+1))) {
							dName = dName.replace(".", "/"); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				} else {
					// A name with no dot gets ".ELT", so the indexOf check below cannot succeed on
					// this path.
					if (!dLink.contains(".")) {
						dLink += ".ELT";
					}
					if (dLink.contains(".") && !OS2200FileInterface.isValidExtension(dLink.substring(dLink.lastIndexOf(".")+1))) {
						dLink = dLink.replace(".", "-"); //$NON-NLS-1$ //$NON-NLS-2$
						dLink += ".ELT"; //$NON-NLS-1$
					}

					if (dLink.indexOf(".") < 0) { //$NON-NLS-1$
						sPth = new Path(f.getCanonicalPath());
						sPth = new Path(f.getCanonicalPath());
						if (sPth.getFileExtension() != null)
							dLink += "." + sPth.getFileExtension(); //$NON-NLS-1$
					}
				}

				// let the computer do the copy
				int retValue = FileCopy(sourceLoc, destinationLoc, 2);
				// The first file that is not copied, including one the user declined to overwrite,
				// ends the whole paste: later sources are skipped and no links are added for
				// earlier ones.
				if(retValue != 1) {
					copiedResources[i] = false;
					monitor.done();
					return copiedResources;
				} else {
					copiedResources[i] = true;
					ElementSelectionObject eso = new ElementSelectionObject(
							dName, dLink, OS2200FileInterface.checkForTypeMatch(source[i]));
					esoList.add(eso);
					monitor.worked(1);
				}

			} catch (Exception e) {
				OS2200CorePlugin.logger.error(e);
				errormsg(e.getMessage());
				monitor.subTask(""); //$NON-NLS-1$
				monitor.setCanceled(true);
			}
		}
		monitor.setTaskName("Updating Native Names.");
		// Get Native Names
		Hashtable<String, String> nNames = getNativeNames(proj);
		
		// Now go find a file that needs straightening out.
		String fName = null;
		String strElt = null;
		if (nNames != null) {
			for (ElementSelectionObject esa : esoList) {
				strElt = esa.elementName;
				// Native names are keyed with dots, so element names in slash form are converted
				// before the lookup, for example "A/B" becomes "A.B".
				fName = nNames.get(strElt.replace("/", "."));
				if (fName != null) {
					esa.nativeName = fName;
				}
			}

		}
		// Add the links to the file.
		try {
			OS2200ProjectUpdate.addLinks(proj, esoList, new NullProgressMonitor());
		} catch (OperationCanceledException e) {
			OS2200CorePlugin.logger.error(" User cancelled operation.");
			return copiedResources;
		} catch (CoreException e) {
			OS2200CorePlugin.logger.error(e);
			errormsg(e.getMessage());
			return copiedResources;
		} finally {
			monitor.done();
		}
		return copiedResources;
	}

	/**
	 * Called by paste when the clipboard contains a list of os 2200 resource(s) when the destination is a local file. 
	 * @param source a list of 2200 files to download to destination
	 * @param destination location to put them in. 
	 * @param monitor progress monitor to provide some feedback to the user
	 * @return an array of booleans set true if the source file was copied to destination.
	 */
	public static boolean[] os2200ToLocalPaste(IResource[] source, IResource destination,
			IProgressMonitor monitor) {
		IProject proj = destination.getProject();
		boolean[] copiedResources = new boolean[source.length];
		for (int x = 0; x < copiedResources.length; x++) {
			copiedResources[x] = false; // Initialize the array
		}
		monitor.beginTask("Paste OS 2200 resources", source.length); //$NON-NLS-1$

		for (int i = 0; i < source.length; i++) {// Access each item to copy
			// Create a new file with the specified name(entire path name) FILE Object
			File f = new File(source[i].getLocation().toString());
			String sourceLoc = f.getAbsolutePath();

			// The target keeps the source name and goes directly into the destination container's
			// location; the whole project is refreshed after each file so the new file shows up in
			// the workspace.
			String destinationLoc = destination.getLocation().toString() + "/" + source[i].getName(); //$NON-NLS-1$
			monitor.setTaskName("Copying : " + f.getName()); //$NON-NLS-1$
			try {
				int retValue = FileCopy(sourceLoc, destinationLoc, 1);
				if(retValue != 1) {
					copiedResources[i] = false;
					monitor.done();
					return copiedResources;
				} else {
					copiedResources[i] = true;
					proj.refreshLocal(IResource.DEPTH_INFINITE, monitor);
				}
			} catch (Exception e) {
				copiedResources[i] = false;
				OS2200CorePlugin.logger.info("An Error Occured while Copying. " + e.getMessage()); //$NON-NLS-1$
				errormsg(e.getMessage());
			}
			// no update on Native Name if this was a pc to local copy. 
			monitor.worked(1);
		}
		monitor.done();
		return copiedResources;
	}

	/**
	 * Copies OS 2200 resources into the CIFS directory of the destination OS 2200 project and adds links for them.
	 * @param source a list of 2200 files to copy
	 * @param destination resource in the destination project
	 * @param monitor progress monitor to provide some feedback to the user
	 * @return an array of booleans set true if the source file was copied to destination.
	 */
	public static boolean[] os2200ToOS2200Paste(IResource[] source,
			IResource destination, IProgressMonitor monitor) {
		IProject proj = destination.getProject();
		String dPath = OS2200FileInterface.getCIFSDir(proj);

		boolean[] copiedResources = new boolean[source.length];
		for (int x = 0; x < copiedResources.length; x++) {
			copiedResources[x] = false; // Initialize the array
		}
		String strTemp = null;
		java.util.ArrayList<ElementSelectionObject> esoList = new java.util.ArrayList<ElementSelectionObject>();
		// Access each file in the array and make the copy
		String charConv = null;
		String srcLoc = null;
		for (int i = 0; i < source.length; i++) {

			// Check if file has a preceding space
			if (source[i].getName().startsWith(" ")) { //$NON-NLS-1$
				OS2200CorePlugin.logger.info("Before copying check the character conversion property");
				String tmpPath = source[i].toString().replaceAll(" ", "");
				tmpPath = tmpPath.substring(tmpPath.indexOf("/") + 1, tmpPath
						.length());
				// Get full path of File resource

				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				IPath location = Path.fromOSString(tmpPath);
				IFile ifile = workspace.getRoot().getFile(location);

				// Get CIFS dir location and project to proceed
				ProjectProperties props = new ProjectProperties();
				IProject proj1 = ifile.getProject();
				srcLoc = props.getPropertyFor(proj1, "CIFSDir");
				charConv = OS2200ProjectUpdate.getCharConversion(ifile);
			} else {
				charConv = OS2200ProjectUpdate.getCharConversion((IFile) source[i]);
			}
			monitor.subTask("Copying : " //$NON-NLS-1$
					+ source[i].getName());
			String sourceLoc = source[i].getRawLocation()
					.toPortableString();
			String dName = source[i].getRawLocation().lastSegment();

			// Check if file has a preceding space
			if (source[i].getName().startsWith(" ")) { //$NON-NLS-1$
				OS2200CorePlugin.logger
						.info("Copying Open character conversion file");
				String fileName = source[i].getName().toString();
				fileName = fileName.replaceAll(" ", "");
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
				sourceLoc = srcLoc + "/" + fileName;
				dName = fileName;
			}
			String destinationLoc = dPath + "/" + dName; //$NON-NLS-1$

			String dLink = source[i].getName();
			try {
				File dloc = new File(destinationLoc);
				IPath pth = null;
				// if the file already exists at the destination, ask the user for a new name
				if (dloc.exists()) {
					pth = new Path(dloc.getCanonicalPath());
					pth = getNewNameFor(pth, OS2200CorePlugin.getWorkspace());
				} else {
					pth = new Path(destinationLoc);
				}
				strTemp = pth.toPortableString();
				strTemp = strTemp.substring(strTemp.lastIndexOf("/") + 1);
				monitor.subTask("Copying : " + strTemp); //$NON-NLS-1$
				if (pth != null) {
					destinationLoc = pth.toPortableString();
					dLink = pth.lastSegment();
					// Every dot in the chosen name becomes a dash and the source extension is
					// added back, for example "A.B" from a .cob source becomes "A-B.cob".
					if (dLink.contains(".")) { //$NON-NLS-1$
						dLink = dLink.replace(".", "-"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					dLink += "." + source[i].getFileExtension(); //$NON-NLS-1$

					dName = pth.lastSegment();
				}
				if (!monitor.isCanceled()) {
					// let the computer do the copy
					int retValue = FileCopy(sourceLoc, destinationLoc, 3);
					if (retValue != 1) {
						copiedResources[i] = false;
						monitor.done();
						return copiedResources;
					} else {
						copiedResources[i] = true;
						ElementSelectionObject eso = new ElementSelectionObject(
								dName, dLink, source[i].getFileExtension(), "", charConv); //$NON-NLS-1$
						esoList.add(eso);
						copiedResources[i] = true;
					}
				}
				if (monitor.isCanceled()) {
					OS2200CorePlugin.logger
							.info("User Canceled os2220 t0 0s2200 link set.");
					// Setting the index to the array length ends the loop after the finally block
					// has still recorded this item as worked.
					i = source.length;

				}
			} catch (IOException e) {
				copiedResources[i] = false;
				OS2200CorePlugin.logger
						.info("error while copying files to destination. " //$NON-NLS-1$
								+ e.getMessage());
				errormsg(e.getMessage());
			} catch (OperationCanceledException e) {
				copiedResources[i] = false;
				OS2200CorePlugin.logger
						.info("File Rename Operation was Canceled by the user. " + e.getMessage()); //$NON-NLS-1$
				errormsg(e.getMessage());
			} catch (Exception e) {
				copiedResources[i] = false;
				OS2200CorePlugin.logger.info("An Error Occured while Copying. " //$NON-NLS-1$
						+ e.getMessage());
				errormsg(e.getMessage());
			} finally {
				monitor.worked(1);
			}
		}

		OS2200CorePlugin.logger.debug("Getting Native Names . . ."); //$NON-NLS-1$
		monitor.setTaskName("Updating Native Names . . ."); //$NON-NLS-1$

		Hashtable<String, String> nNames = getNativeNames(proj);
		String fName = null;
		// Native names are only applied when the listing could be read; otherwise the links keep
		// the names chosen above.
		if (nNames != null && esoList.size() > 0) {
			for (ElementSelectionObject esa : esoList) {
				OS2200CorePlugin.logger.debug("Native names looking for " //$NON-NLS-1$
						+ esa.elementName);
				fName = nNames.get(esa.elementName);
				if (fName != null) {
					OS2200CorePlugin.logger
							.debug("adding different native name " + fName); //$NON-NLS-1$
					esa.nativeName = fName;
				}
			}
		}

		try {

			// Add the links to the file.
			proj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			OS2200ProjectUpdate.addLinks(proj, esoList,
					new NullProgressMonitor());
		} catch (OperationCanceledException e) {
			OS2200CorePlugin.logger.info("User Canceled os2220 t0 0s2200 link set." //$NON-NLS-1$
					+ e);
		} catch (CoreException e) {
			OS2200CorePlugin.logger.info("Exception adding links and refreshing." //$NON-NLS-1$
					+ e);
		}
		monitor.done();
		return copiedResources;
	}

	/**
	 * Called by paste when the clipboard contains a list of os 2200 resource(s) when the destination is a os 2200 file. 
	 * @param source a list of 2200 files to copy to destination
	 * @param destination where to copy files to. The copy is from source to destination. 
	 * @param monitor progress monitor to provide some feedback to the user
	 * @return an array of booleans set true if the source file was copied to destination.
	 */
	public static boolean[] os2200ToOS2200Pastea(IResource[] source,
			IResource destination, IProgressMonitor monitor, String operation) {
		IProject sourceproject = null;
		IProject destinationproject = null;
		Properties p = null;
		String loginName = ""; //$NON-NLS-1$
		LoginAccount loginAccount = null;
		String sourceWorkFile = ""; //$NON-NLS-1$
		String destinationWorkFile= ""; //$NON-NLS-1$
		boolean[] copiedResources = new boolean[source.length];
		for (int x = 0; x < copiedResources.length; x++) {
			copiedResources[x] = false; // Initialize the array
		}

		ISession session = null;
		try {
			sourceproject = source[0].getProject();
			p = OS2200ProjectUpdate.getProperties(sourceproject);
			loginName =  p.getProperty("hostID"); //$NON-NLS-1$
			loginAccount = LoginAccount.getLoginAccount(loginName);
			sourceWorkFile = p.getProperty("workFile"); //$NON-NLS-1$

			destinationproject = destination.getProject();
			p = OS2200ProjectUpdate.getProperties(destinationproject);

			destinationWorkFile = p.getProperty("workFile"); //$NON-NLS-1$

			session = Session.New(loginAccount);
			String msg = session.Login();
			if (msg == null || msg.length() != 0) {
				errormsg(msg);
				return copiedResources;
			}

			// work is for the prt and copy commands that copy from source -> destination
			// the addlinks work is 10% of the size of the source list
			int addlinkswork = source.length / 10;
			monitor.beginTask("Paste OS 2200 resources",
					source.length + addlinkswork); //$NON-NLS-1$

			java.util.ArrayList<ElementSelectionObject> esoList = 
				new java.util.ArrayList<ElementSelectionObject>();
			for (int r = 0; r < source.length; r++) {
				ElementSelectionObject eso = null;
				String elt = source[r].getLocation().
					lastSegment();
				elt = elt.replace(".", "/");
				monitor.setTaskName(operation + ": " + elt); //$NON-NLS-1$
				session.SendCommand("@prt,t " + destinationWorkFile + elt + 
						"\n");
				msg = session.getOutput();
				boolean addElt = true;
				// An output with neither "IS EMPTY" nor "NOT FOUND" is taken to mean the element
				// already exists in the destination, and the user is asked before it is
				// overwritten.
				if (msg.indexOf("IS EMPTY") < 0  //$NON-NLS-1$
						&& msg.indexOf("NOT FOUND") < 0) {
					addElt=MessageDialog.openQuestion(getShell(), operation,
							"Element, " +
							elt + ", exists in destination workfile, " +
					"ok to overwrite?");
				}
				if (addElt) {
					session.SendCommand("@copy,s " + sourceWorkFile + elt + "," +
							destinationWorkFile + "\n");
					// A FAC STATUS in the copy output stops the loop and cancels the monitor;
					// links are still added for the elements copied before the failure.
					if (error(session)) {
						monitor.setCanceled(true);
						break;
					}
					String e2 = elt.replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
					eso = new ElementSelectionObject(e2,
							source[r].getName(), source[r].getFileExtension());
							eso.ConvName = OS2200ProjectUpdate.getCharConversion((IFile) source[r]);
					// watch file copied in case we need to update the native name.
					copiedResources[r] = true;
					esoList.add(eso);
				}
				monitor.worked(1);
			}
			if (esoList.size() > 0) {
				try {
					OS2200ProjectUpdate.addLinks(destinationproject, esoList, 
							new NullProgressMonitor());
				} catch (Exception e) {
					OS2200CorePlugin.logger.error(Messages
							.getString("Internal Fenrenix Error"), e);
				}
			}

			monitor.worked(addlinkswork);

			monitor.done();
		} catch (Exception e) {
			OS2200CorePlugin.logger.error(Messages
					.getString("Internal Fenrenix Error"), e);
		} finally {
			if (session != null) {
				session.Logout();
			}
		}
		return copiedResources;
	}

	/**
	 * Take the element name/version name and convert it to an element name and a  name to store it under in the PC.
	 * @param pcFile
	 * @return the element selection object, or null if the user cancelled the save name dialog
	 */
	public static ElementSelectionObject convertPcNameTo2200Name(String pcFile) {
		String orgName = getName(pcFile);
		String orgExt = getExtension(pcFile);
		String name = sanitizeFor2200(orgName);
		String ext = sanitizeFor2200(orgExt);
		String displayName = name;
		String eltname = name;
		String linkname = ""; //$NON-NLS-1$
		// This compares string references, not contents; it only works when sanitizeFor2200
		// returns the same "" instance.
		if (ext != "")
			eltname += "." + ext;
		String type = OS2200FileInterface.checkForTypeMatch(eltname);
		// When the detected type equals the extension, the link name keeps the extension and the
		// element has no version; otherwise the extension becomes the version and the type is
		// added to the link, for example "A.B.COB" shown as "A/B".
		if (type.equalsIgnoreCase(ext)) {
			linkname = eltname;
			eltname = name;
		} else {
			linkname = name + "." + ext + "." + type;
			displayName = name + "/" + ext;
		}
		diag = Window.OK;
		// The save-name dialog only appears when sanitizing changed the name or the extension;
		// diag is preset to OK so an unchanged name passes through.
		if (!name.equals(orgName) || !ext.equals(orgExt)) {
			Display dd = Display.getCurrent();
			if (dd == null)
				dd = Display.getDefault();
			final Display ddf = dd;
			sEltname = displayName;
			sLinkName = linkname;
			// The dialog runs on the UI thread through syncExec and passes its results back
			// through the static fields, so two conversions running at once would overwrite each
			// other's values.
			dd.syncExec(new Runnable() {
				public void run() {
					Shell shl = ddf.getActiveShell();
					ModalTextDialog mdt=new ModalTextDialog(shl,
							"ClearPath OS 2200 Save Name", //$NON-NLS-1$
							"The element will be saved on the 2200 as: ", //$NON-NLS-1$
							sEltname, sLinkName, ModalTextDialog.LegalElement);
					diag = mdt.open();
					if (diag == Window.OK) {
						sEltname = mdt.getText1().trim();
						sLinkName = mdt.getLink();
					}
				}
			});
			// The edited "element/version" text is turned back into the "element.version" form
			// used for files.
			eltname = makeCifsName(sEltname);
			linkname = sLinkName;
			type = OS2200FileInterface.checkForTypeMatch(sLinkName);
		}

		if (diag == Window.OK) {
			ElementSelectionObject eso = new ElementSelectionObject(eltname,
					linkname, type);
			eso.ConvName = null;
			return eso;
		} else {
			return null;
		}

	}

	/**
	 * Get the part of the file name before the last dot.
	 * @param pcFile
	 * @return
	 */
	public static String getName(String pcFile) {
		String name = ""; //$NON-NLS-1$
		int i = pcFile.lastIndexOf("."); //$NON-NLS-1$
		if (i > -1) {
			name = pcFile.substring(0, i);
		} else {
			name = pcFile;
		}
		return name;
	}

	/**
	 * Get the element part of the name (before the last slash).
	 * @param pcFile
	 * @return
	 */
	public static String getEltName(String pcFile) {
		String name = ""; //$NON-NLS-1$
		int i = pcFile.lastIndexOf("/"); //$NON-NLS-1$
		if (i > -1) {
			name = pcFile.substring(0, i);
		} else {
			name = pcFile;
		}
		return name;
	}

	/**
	 * Get the part of the file name after the last dot.
	 * @param pcFile
	 * @return
	 */
	public static String getExtension(String pcFile) {
		String ext = ""; //$NON-NLS-1$
		int i = pcFile.lastIndexOf("."); //$NON-NLS-1$
		if (i > -1) {
			ext = pcFile.substring(i + 1, pcFile.length());
		} else {
			ext = "";
		}
		return ext;
	}

	/**
	 * Get the version part of the file name.  
	 * @param pcFile
	 * @return
	 */
	public static String getVersion(String pcFile) {
		String ext = ""; //$NON-NLS-1$
		int i = pcFile.lastIndexOf("/"); //$NON-NLS-1$
		if (i > -1) {
			ext = pcFile.substring(i + 1, pcFile.length());
		} else {
			ext = "";
		}
		return ext;
	}

	/**
	 * join the element name and version to store under.
	 * @param eltName
	 * @return
	 */
	static String makeCifsName(String eltName) {
		String eltN = getEltName(eltName);
		String vName = getVersion(eltName);
		if (vName.equals(""))
			return eltN;
		return eltN + "." + vName;
	}

	/**
	 * Keeps only the letters, digits and '$' of the given string, up to 12 characters,
	 * so it can be used as an element name.
	 * @param in
	 * @return
	 */
	private static String sanitizeFor2200(String in) {
		if (in == null)
			return "";
		String out = ""; //$NON-NLS-1$
		String uin = in.toUpperCase();
		// Characters are tested in upper case, but the character from the input is kept as it was,
		// and output stops at 12 characters; for example "my-file_1.x" gives "myfile1x".
		for (int x = 0; x < uin.length(); x++) {
			Character uc = Character.valueOf(uin.charAt(x));
			String c = in.substring(x, x + 1);
			if (Character.isLetterOrDigit(uc.charValue())
					|| uc.equals(new Character('$'))) {
				out += c;
				if (out.length() == 12) {
					return out;
				}
			}
		}
		return out;
	}

	/**
	 * Method copies the contents of a specified file to a specified destination directory.
	 * The result of a copy is an identical pair of files.
	 * The method can only copy the file and will not perform recursive copying.
	 * @param fromFileName
	 * Name of the file to copy from
	 * @param toFileName
	 * Name of the file to copy to
	 * @param direction
	 * Kind of copy being performed
	 * @return
	 * 1 if the file was copied, 0 if the user declined to overwrite the destination,
	 * -1 if the copy failed.
	 * @exception
	 * Throws an IOException if an error occurs.
	 */
	public static int FileCopy(String fromFileName, String toFileName, int direction)
			throws IOException {
		OS2200CorePlugin.logger.debug(
				"Copying files from: " + fromFileName + "  to: " + toFileName);
		File fromFile = new File(fromFileName);
		File toFile = new File(toFileName);

		if (!fromFile.exists()) {
			throw new IOException(
					"No such source file exist ::: " + fromFileName);
		}
		if (!fromFile.isFile()) {
			throw new IOException("Cannot copy directory ::: " + fromFileName);
		}
		if (!fromFile.canRead()) {
			throw new IOException(
					"Source file is unreadable. Please check if " + //$NON-NLS-1$
							fromFileName + " is readable.");
		}
		// A directory target means "copy into this directory under the source name".
		if (toFile.isDirectory())
			toFile = new File(toFile, fromFile.getName());

		// An existing writable target is overwritten only after the user agrees; saying no returns
		// 0 and copies nothing.
		if (toFile.exists()) {
			if (!toFile.canWrite()) {
				throw new IOException(
						"Destination file cannot be written. Please check if " + //$NON-NLS-1$
								toFileName + " is writable ");
			} else {
				final String name = toFile.getName();
				final boolean[] ans = new boolean[1];
				Display.getDefault().syncExec(() -> ans[0] = MessageDialog.openQuestion(PasteAction.getShell(),
						"Eclipse", //$NON-NLS-1$
						"Destination element exists ("+ 
				name + ").  Do you wish to overwrite?"));

				if (!ans[0])
					return 0;
			}
		} else {
			String parent = toFile.getParent();
			// A target with no parent directory is checked against the process's working
			// directory.
			if (parent == null)
				parent = System.getProperty("user.dir"); //$NON-NLS-1$
			File dir = new File(parent);
			if (!dir.exists()) {
				throw new IOException(parent + " directory does not exist. ");
			}
			if (dir.isFile()) {
				throw new IOException(parent + " is not a directory.");
			}
			if (!dir.canWrite()) {
				throw new IOException(
						parent
								+ " directory cannot be written. Please check file rights."); //$NON-NLS-1$
			}
		}
		FileInputStream from = null;
		FileOutputStream to = null;
		try {
			from = new FileInputStream(fromFile);
			to = new FileOutputStream(toFile);
			OS2200CorePlugin.logger.info(" FileInputStream created ::: From file " + fromFile + " to file  " + toFile);
			byte[] buffer = new byte[4096];
			int bytesRead;

			while ((bytesRead = from.read(buffer)) != -1)
				to.write(buffer, 0, bytesRead); // write
			to.flush();
			return 1;
		}

		catch (Exception e) {

			// Delete the file that is created
			if (toFile.exists())
				toFile.delete();
			if (e.getMessage() != null && e.getMessage().length() > 0) {
				errormsg(e.getMessage());
			} else {
				errormsg("An Error Occured while Copying.");
			}

			OS2200CorePlugin.logger
					.error(e);
			return -1;
		} finally {
			if (from != null) { // let the Streams close if any error Occur
				try {
					from.close();
					fromFile = null;
					from = null;
				} catch (IOException e) {
					OS2200CorePlugin.logger
							.error(e);
					e.printStackTrace();
				}
			}
			if (to != null) {
				try {
					to.close();
					toFile = null;
					to = null;
				} catch (IOException e) {
					OS2200CorePlugin.logger
							.error(e);
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Displays a dialog asking the user for a new name.
	 * @param originalName
	 * @return
	 * @throws OperationCanceledException
	 */
	private static IPath getNewNameFor(final IPath originalName,
			IWorkspace workspace) throws OperationCanceledException {

		final IPath resource = originalName;
		final IPath prefix = originalName.removeLastSegments(1);
		final String[] returnValue = { "" };
		// must be done in the UI thread

		final Shell messageShell = getShell();
		messageShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				IInputValidator validator = new IInputValidator() {
					public String isValid(String newName) {
						// The new name must differ from the clashing name, be a valid workspace
						// file name, and not exist as a file in the same directory.
						if (resource.lastSegment().equals(newName)) {
							return IDEWorkbenchMessages.CopyFilesAndFoldersOperation_nameMustBeDifferent
							+ Messages.getString("NameConflictMessage.CopyPaste");
						}
						IStatus status = workspace.validateName(newName,
								IResource.FILE);
						if (!status.isOK()) {
							return status.getMessage();
						}
						File nFile = new File(prefix.append(newName)
								.toPortableString());
						if (nFile.exists()) {
							return IDEWorkbenchMessages.CopyFilesAndFoldersOperation_nameExists;
						}
						return null;
					}
				};
				InputDialog dialog = new InputDialog(
						messageShell,
						IDEWorkbenchMessages.CopyFilesAndFoldersOperation_inputDialogTitle,
						NLS
								.bind(
										IDEWorkbenchMessages.CopyFilesAndFoldersOperation_inputDialogMessage,
										resource.lastSegment()), originalName
								.lastSegment(), validator);

				dialog.setBlockOnOpen(true);
				dialog.open();
				if (dialog.getReturnCode() == Window.CANCEL) {
					returnValue[0] = null;
				} else {
					returnValue[0] = dialog.getValue();
				}
			}
		});
		// A cancelled dialog becomes an OperationCanceledException, so callers must catch it to go
		// on with other items.
		if (returnValue[0] == null) {
			throw new OperationCanceledException();
		}
		return prefix.append(returnValue[0]);
	}

	private Map getLinkedElements(IProject proj) {
		Hashtable<String, String> temp=getNativeNames(proj);
		return temp;
	}

	/**
	 * Gets the auto new name for.
	 * 
	 * @param originalName
	 *            the original name
	 * @param workspace
	 *            the workspace
	 * @return the auto new name for
	 */
	static IPath getAutoNewNameFor(IPath originalName, IWorkspace workspace) {
		int counter = 1;
		String resourceName = originalName.lastSegment();
		IPath leadupSegment = originalName.removeLastSegments(1);
		IPath pathToTry;
		String nameSegment;
		// Names are tried with the copy counter increasing until one is free in the workspace; the
		// loop only ends by returning.
		while (true) {
			if (counter > 1) {
				nameSegment = NLS
						.bind(
								IDEWorkbenchMessages.CopyProjectAction_copyNameTwoArgs,
								new Integer(counter), resourceName);
			} else {
				nameSegment = NLS
						.bind(
								IDEWorkbenchMessages.CopyProjectAction_copyNameOneArg,
								resourceName);
			}
			pathToTry = leadupSegment.append(nameSegment);
			if (!workspace.getRoot().exists(pathToTry)) {
				return pathToTry;
			}
			counter++;
		}
	}

	private static boolean error(ISession session) {
		String msg = session.getOutput();
		// A FAC STATUS at position 0 of the output is not treated as an error, because the check
		// needs an index above 0.
		if (msg.indexOf("FAC STATUS:") > 0) {
			errormsg(msg);
			return true;
		}
		return false;
	}

	/**
	 * Shows an error dialog for a non-empty message.
	 * @param msg
	 */
	private static void errormsg(String msg) {
		if (msg != null && msg.length() > 0) {
			Display.getDefault().syncExec(() -> MessageDialog.openError(getShell(), "Paste", msg));
		}
	}

	/**
	 * The active shell, read on the UI thread.
	 * @return
	 */
	private static Shell getShell() {
		final Shell[] shell = new Shell[1];
		Display.getDefault().syncExec(() -> shell[0] = Display.getDefault().getActiveShell());
		return shell[0];
	}

	private IContainer getContainer() {
		List selection = getSelectedResources();
		// Assumes at least one item is selected; an empty selection throws
		// IndexOutOfBoundsException, and a selection that is neither a file nor a container fails
		// the cast.
		if (selection.get(0) instanceof IFile) {
			return ((IFile) selection.get(0)).getParent();
		} else
			return (IContainer) selection.get(0);
	}

	/* (non-Javadoc)
	 * Method declared on SelectionListenerAction.
	 */
	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection)) {
			return false;
		}
		if (selection.size() != 1) {
			return false;
		}

		// The clipboard may only be read on the UI thread, so the read runs through syncExec and
		// hands its result out through a one-slot array, since the Runnable cannot assign a local
		// variable.
		final IResource[][] clipboardData = new IResource[1][];// must be done in UI thread because
		//need to get access to clipboard
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				ResourceTransfer resTransfer = ResourceTransfer.getInstance();
				clipboardData[0] = (IResource[]) clipboard
						.getContents(resTransfer);
			}
		});
		IResource[] resourceData = clipboardData[0];
		// Only the first entry decides whether this is a project paste; the loop below then
		// requires every entry to be an open project, and one closed or non-project entry disables
		// the whole action.
		boolean isProjectRes = (resourceData != null && resourceData.length > 0 && resourceData[0]
				.getType() == IResource.PROJECT);

		if (isProjectRes) {

			// We have a ResourceData who's contents are Projects
			for (int i = 0; i < resourceData.length; i++) {
				if (resourceData[i].getType() != IResource.PROJECT
						|| !((IProject) resourceData[i]).isOpen()) {
					return false;
				}
			}
			return true;

		}
		// Here if the 1st object is not a project.
		List nonlist = getSelectedNonResources();
		if (nonlist.size() == 1)
			return false;

		Object targetResource = getTarget();
		if (targetResource == null) {
			return false;
		}

		// this is a 2200 project and the selection of copy is not a file?
		if (BaseActionGroup.is2200Project((IResource) targetResource) && resourceData != null
				&& !(resourceData[0] instanceof IFile)) {
			return false; // for now you can not select folders to copy to 2200
		} else {
			if (resourceData != null) {
				// A folder cannot be pasted into itself, so the action is disabled if the target
				// folder is one of the copied resources.
				if (targetResource instanceof IFolder) {
					for (int i = 0; i < resourceData.length; i++) {
						if (targetResource.equals(resourceData[i])) {
							return false;
						}
					}
					return true;
				}
				return true;
			}
		}

		// Check if we contain FileData
		TransferData[] transfers = clipboard.getAvailableTypes();
		FileTransfer fileTransfer = FileTransfer.getInstance();
		for (int i = 0; i < transfers.length; i++) {
			if (fileTransfer.isSupportedType(transfers[i])) {
				return true;
			}
		}

		return false;
	}

}
