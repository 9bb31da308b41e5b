package com.fenrenix.tde.core;

import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * 
 * This class contains some of the more intricate updates on the various pieces of an OS2200
 * project. The class is not meant to be instantiated like a normal class would but instead used
 * like a program library class.
 * 
 * 
 */
public final class OS2200ProjectUpdate {
	// host constants
	public static final String NoCharConversion = "<NONE>"; //$NON-NLS-1$

	// OS2200 project property names
	public static final String hostId = "hostID"; //$NON-NLS-1$
	public static final String workFile = "workFile"; //$NON-NLS-1$
	public static final String workFilenode = "workFilenode"; //$NON-NLS-1$
	public static final String CIFSDir = "CIFSDir"; //$NON-NLS-1$
	public static final String buildStream = "buildStream"; //$NON-NLS-1$
	public static final String breakpointFiles = "breakpointFiles"; //$NON-NLS-1$
	public static final String OS2200Share = "OS2200Share"; //$NON-NLS-1$
	public static final String ProjShare = "ProjectShare"; //$NON-NLS-1$
	public static final String ShareState = "ShareState"; //$NON-NLS-1$
	public static final String ShareBreakpoints = "ShareBreakpoints"; //$NON-NLS-1$
	public static final String BreakpointShare = "BreakpointShare"; //$NON-NLS-1$
	public static final String DebugID = "DebugID"; //$NON-NLS-1$
	public static final String DebugPortNumber = "DebugPortNumber"; //$NON-NLS-1$
	public static final String DebugIPCallback = "DebugIPCallback"; //$NON-NLS-1$
	public static final String DebugLibFile = "DebugLibFile"; //$NON-NLS-1$
	public static final String DebugBuild = "DebugBuildScript"; //$NON-NLS-1$
	public static final String BuildType = "BuildType"; //$NON-NLS-1$
	public static final String BuildTypeStandard = "Standard"; //$NON-NLS-1$
	public static final String BuildTypeDebug = "Debug"; //$NON-NLS-1$
	public static final String MASMElementName = "MASMElementName"; //$NON-NLS-1$

	// Element types
	public static final String[] eltTypes = {
	    "ELT", "COB", "C", "H", "JAVA", "FOR", "ASM", "MSM", "PLS" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** builderName */
	public static final String builderName = "com.fenrenix.tde.core.OS2200Builder"; //$NON-NLS-1$

	/** natureName */
	public static final String natureName = "com.fenrenix.tde.core.OS2200"; //$NON-NLS-1$

	/** CnatureName */
	public static final String CnatureName = "org.eclipse.cdt.core.cnature"; //$NON-NLS-1$

	public static final String SessID = "com.fenrenix.tde.core"; //$NON-NLS-1$

	/** DeletedFlag */

	public static String DeletedFlag = Messages.getString("DeletedFlag"); //$NON-NLS-1$

	public static final String CharConv = "CharacterConversionNeeded"; //$NON-NLS-1$
	public static final String NativeName = "NativeName"; //$NON-NLS-1$

	public static final String Trans = "Translate"; //$NON-NLS-1$
	public static final String TranslateLJtoSJ = "TranslateLJtoSJ"; //$NON-NLS-1$
	public static final String SaveToggleState = "Saved"; //$NON-NLS-1$
	public static final String TransWritten = "TranslationWritten"; //$NON-NLS-1$
	public static final String Written = "Written"; //$NON-NLS-1$

	public static final String CharSet = "CharacterSet"; //$NON-NLS-1$
	public static final String TransMe = "TranslateMe"; //$NON-NLS-1$
	public static final String DoTrans = "YesDoTrans"; //$NON-NLS-1$
	public static final String OriginalLink = "OriginalLink"; //$NON-NLS-1$
	public static final String OriginalRaw = "OriginalRaw"; //$NON-NLS-1$
	public static final String ProjectSession = "ProjectSession"; //$NON-NLS-1$
	public static final String Pseudo2200Proj = "Pseudo2200Proj"; //$NON-NLS-1$
	public static ArrayList<String> linkNotes;

	/** The static ID. */
	private static String ID = SessID;
	/** The connection invalid status */
	public static final long ConnectionInvald = -1001;
	/**
	 * The host to project(s) mapping for tracking. key is host name, a list of project(s) as value
	 */
	private static Map<String, LinkedList<String>> fCifsConnMap = new HashMap<String, LinkedList<String>>();

	/**
	 * saveProperties - save a Properties object in the OS2200 project description.
	 * 
	 * @param projIn
	 *            - the project
	 * @param propList
	 *            - the properties to set
	 * @exception CoreException
	 */
	public static void setProperties(IProject projIn, Properties propList) throws CoreException {
		// A new ProjectProperties is made for each key. Every key in propList is written, and
		// values are taken as they stand. An empty Properties writes nothing.
		OS2200CorePlugin.logger.debug("Entering setProperties"); //$NON-NLS-1$
		Enumeration<Object> eSet = propList.keys();
		while (eSet.hasMoreElements()) {
			ProjectProperties pp = new ProjectProperties();
			String key = (String) eSet.nextElement();
			String prop = propList.getProperty(key);
			pp.setPropertyFor(projIn, key, prop);
		}
	}

	/**
	 * setLinks - using the list of saved selected elements, set up the project links
	 * 
	 * @param projIn
	 *            - the project update
	 * @param esoList
	 *            - the list of ElementSelectionObjects to link
	 * @param monitor
	 *            - for progress monitor.
	 * @exception CoreException
	 * @exception OperationCanceledException
	 */
	public static void setLinks(IProject projIn, ArrayList esoList, IProgressMonitor monitor)
	    throws CoreException, OperationCanceledException {
		OS2200CorePlugin.logger.debug("Entering setLinks"); //$NON-NLS-1$
		// linkNotes is replaced on every call, so displayLinkNotes shows only the notes from the
		// latest setLinks or addLinks. It stays empty when esoList is null.
		linkNotes = new ArrayList<String>();
		if (esoList == null) {
			return;
		}
		// The CIFS directory is read from the project's stored properties. Every link target below
		// is built as cifsdir + "/" + elementName.
		Properties pp = getProperties(projIn);
		ProjectProperties po = new ProjectProperties();
		String cifsdir = OS2200FileInterface.getCIFSDir(pp);
		IResource[] reses = projIn.members();
		OS2200CorePlugin.logger.debug("SetLInks Delete Members Loop"); //$NON-NLS-1$
		// The total is an estimate taken from getWorkCount, and worked(1) is reported per action
		// below. The monitor must not be null, because it is used with no check.
		monitor.beginTask("", getWorkCount(reses, esoList)); //$NON-NLS-1$
		// First pass: any linked member whose link name is not in esoList, or whose element type
		// is DeletedFlag, is deleted. Members that are not links are never touched.
		for (int i = 0; i < reses.length; i++) {
			monitor.subTask("");
			if (reses[i].isLinked()) {
				String lName = reses[i].getName();
				ElementSelectionObject ees = OS2200FileInterface.findbyLinkname(esoList, lName);
				if (ees == null || ees.elementType.equals(DeletedFlag)) {
					monitor.subTask(Messages.getString("OS2200ProjectUpdate.1", reses[i].getName()));
					// The delete is forced, so a link is removed even if the workspace is out of
					// sync with the target.
					reses[i].delete(true, null);
					monitor.worked(1);
				}
			}
			// Cancellation is checked after each member, so links already deleted stay deleted.
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
		}
		IPath projPath = projIn.getFullPath();
		OS2200CorePlugin.logger.debug("SetLInks Create members loop"); //$NON-NLS-1$
		// Second pass: a link is created or refreshed for each entry that has a non-empty linkName
		// and no open editor. Entries with editOpen set are skipped.
		for (int i = 0; i < esoList.size(); i++) {
			monitor.subTask("");
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);
			if (eso.linkName != null && eso.linkName.length() != 0) {
				if (eso.editOpen == false) {
					IPath newFilePath = projPath.append(eso.linkName);
					IFile newFileHandle = projIn.getWorkspace().getRoot().getFile(newFilePath);
					// The target is the element under the CIFS directory. For example, cifsdir
					// "X:/dir" and elementName "a.b" give "X:/dir/a.b".
					IPath fullPath = new Path(cifsdir + "/" + eso.elementName); //$NON-NLS-1$
					monitor.subTask(Messages.getString("OS2200ProjectUpdate.2", eso.linkName));
					// If it's brand new, we need to create the link first
					try {
						// Set the file conversion stuff
						if (eso.ConvName != null) {
							po.setPropertyFor(newFileHandle, CharConv, eso.ConvName);
						}
						else {
							po.setPropertyFor(newFileHandle, CharConv, null);
						}
						// The native name is compared with '/' replaced by '.', ignoring case. For
						// example, nativeName "A/B" matches elementName "a.b", so no NativeName is
						// stored and no note is added.
						String ntName = eso.nativeName.replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
						if (!ntName.equalsIgnoreCase(eso.elementName)) {
							po.setPropertyFor(newFileHandle, NativeName, eso.nativeName);
							linkNotes.add(Messages.getString("OS2200ProjectUpdate.20", eso.elementName, eso.nativeName)); //$NON-NLS-1$
						}
						else {
							po.setPropertyFor(newFileHandle, NativeName, null);
						}
						if (!newFileHandle.exists()) {
							// ALLOW_MISSING_LOCAL lets the link be made even when the CIFS target
							// cannot be reached or does not exist yet.
							newFileHandle.createLink(fullPath, IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
						}
						else if (!newFileHandle.isLinked()) {
							// A plain file already holding this name is left as is. The user only
							// gets a note about it.
							linkNotes.add(Messages.getString("OS2200ProjectUpdate.0", newFileHandle.getName())); //$NON-NLS-1$
						}
						monitor.worked(1);
					}
					catch (Exception e) {
						OS2200CorePlugin.logger.info("exception creating link", e); //$NON-NLS-1$
					}
				}
			}
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
		}
		monitor.done();
		OS2200CorePlugin.logger.debug("Exiting setLinks"); //$NON-NLS-1$
	}
	/**
	 * Shows all notes from the last link pass in one dialog, one per line, and does nothing when
	 * there are none. It opens an SWT dialog, so it must run on the display thread.
	 */
	public static void displayLinkNotes() {
		if (linkNotes!=null && linkNotes.size() > 0) {
			String linkMsgs = ""; //$NON-NLS-1$
			for (String note : linkNotes) {
				linkMsgs = linkMsgs + note + "\n"; //$NON-NLS-1$
			}
			Shell sh = OS2200FileInterface.UIActiveWindow().getShell();
			MessageDialog.openInformation(sh, Messages.getString("OS2200ProjectUpdate.29"),  //$NON-NLS-1$
			Messages.getString("OS2200ProjectUpdate.30")+"\n"+linkMsgs); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * addLinks - after the project has been created, add in links to the project
	 * 
	 * @param projIn
	 *            - the project to set links in
	 * @param esoList
	 *            - the list of saved selected elements
	 * @param monitor
	 *            - IProgressMonitor
	 * @exception CoreException
	 * @exception OperationCanceledException
	 */
	public static void addLinks(IProject projIn, List esoList, IProgressMonitor monitor)
	    throws CoreException, OperationCanceledException {

		OS2200CorePlugin.logger.debug("Entering addLinks"); //$NON-NLS-1$
		linkNotes = new ArrayList<String>();
		if (esoList == null) {
			return;
		}
		// The CIFS directory is taken from the project here, not from a Properties object.
		String cifsdir = OS2200FileInterface.getCIFSDir(projIn);

		ProjectProperties po = new ProjectProperties();

		IPath projPath = projIn.getFullPath();
		OS2200CorePlugin.logger.debug("AddLInks Create members loop"); //$NON-NLS-1$
		for (int i = 0; i < esoList.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);
			// The task name uses linkName before the null check below, so a null link name shows
			// as "null".
			monitor
			    .setTaskName(Messages.getString("OS2200ProjectUpdate.18") + eso.linkName); //$NON-NLS-1$
			if (eso.linkName != null && eso.linkName.length() != 0) {
				if (eso.editOpen == false) {
					IPath newFilePath = projPath.append(eso.linkName);
					IFile newFileHandle =
					    projIn.getWorkspace().getRoot().getFile(newFilePath);
					IPath fullPath = new Path(cifsdir + "/" + eso.elementName); //$NON-NLS-1$
					// If it's brand new, we need to create the link first
					try {
						// Set the file conversion stuff
						if (eso.ConvName != null) {
							po.setPropertyFor(newFileHandle, CharConv, eso.ConvName);
						}
						String ntName = eso.nativeName.replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
						if (!ntName.equalsIgnoreCase(eso.elementName)) {
							po.setPropertyFor(newFileHandle, NativeName, eso.nativeName);
							linkNotes.add(Messages.getString("OS2200ProjectUpdate.20", eso.elementName, eso.nativeName)); //$NON-NLS-1$
							OS2200CorePlugin.logger.debug("adding native name " + eso.nativeName); //$NON-NLS-1$
						}
						if (!newFileHandle.exists()) {
							newFileHandle.createLink(fullPath, IResource.ALLOW_MISSING_LOCAL,
							    new NullProgressMonitor());
						}
						else if (!newFileHandle.isLinked()) {
							linkNotes.add(Messages.getString("OS2200ProjectUpdate.0", newFileHandle.getName())); //$NON-NLS-1$
						}
						monitor.worked(1);
					}
					catch (Exception e) {
					}
				}
			}
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
		}
		OS2200CorePlugin.logger.debug("Exiting addLinks"); //$NON-NLS-1$
	}

	/**
	 * returns the number of things to do
	 * 
	 * @param reses
	 *            IResource[]
	 * @param esoList
	 *            ArrayList
	 * @return int
	 */
	private static int getWorkCount(IResource[] reses, ArrayList esoList) {
		int workcount = 0;
		for (int i = 0; i < reses.length; i++) {
			if (reses[i].isLinked()) {
				String lName = reses[i].getName();
				ElementSelectionObject ees = OS2200FileInterface.findbyLinkname(esoList, lName);
				if (ees == null) {
					workcount++;
				}
			}
		}
		for (int e = 0; e < esoList.size(); e++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(e);
			if (eso.linkName != null && eso.linkName.length() != 0) {
				if (!eso.editOpen) {
					boolean found = false;
					for (int r = 0; r < reses.length; r++) {
						if (reses[r].getName().equalsIgnoreCase(eso.linkName)) {
							found = true;
							break;
						}
					}
					if (!found) {
						workcount++;
					}
				}
			}
		}
		return workcount;
	}

	/**
	 * getProperties- get the properties object that corresponds to arguments This is used to
	 * initialize the dialog properties page
	 * 
	 * @param projIn
	 *            - the project
	 * @return - the properties object
	 * @exception CoreException
	 */
	public static Properties getProperties(IProject projIn) throws CoreException {
		OS2200CorePlugin.logger.debug("Entering getProperties");
		Properties props = new Properties();
		String propval;
		ProjectProperties pp = new ProjectProperties();

		// !!! Recall that every one of these returns, with a null,
		// if property is not set. See ProjectPorperties.java

		// Host ID
		propval = pp.getPropertyFor(projIn, hostId);
		if (propval == null) {
			props.setProperty(hostId, ""); // set Property does not like NULL
		}
		else
			props.setProperty(hostId, propval);

		// Work File
		propval = pp.getPropertyFor(projIn, workFile);
		if (propval == null) {
			props.setProperty(workFile, ""); // set Property does not like NULL
		}
		else
			props.setProperty(workFile, propval);

		propval = pp.getPropertyFor(projIn, buildStream);
		if (propval == null) {
			props.setProperty(buildStream, ""); // set Property does not like NULL
		}
		else
			props.setProperty(buildStream, propval);

		propval = pp.getPropertyFor(projIn, breakpointFiles);
		if (propval == null) {
			props.setProperty(breakpointFiles, ""); // set Property does not like NULL
		}
		else
			props.setProperty(breakpointFiles, propval);

		propval = pp.getPropertyFor(projIn, OS2200Share);
		if (propval == null) {
			props.setProperty(OS2200Share, "os2200"); // set Property does not like NULL
		}
		else
			props.setProperty(OS2200Share, propval);

		propval = pp.getPropertyFor(projIn, ProjShare);
		if (propval == null) {
			props.setProperty(ProjShare, ""); // set Property does not like NULL
		}
		else
			props.setProperty(ProjShare, propval);

		propval = pp.getPropertyFor(projIn, ShareState);
		if (propval == null) {
			props.setProperty(ShareState, ""); // set Property does not like NULL
		}
		else
			props.setProperty(ShareState, propval);

		propval = pp.getPropertyFor(projIn, ShareBreakpoints);
		if (propval == null) {
			props.setProperty(ShareBreakpoints, Boolean.toString(false)); 
		}
		else
			props.setProperty(ShareBreakpoints, propval);

		propval = pp.getPropertyFor(projIn, BreakpointShare);
		if (propval == null) {
			props.setProperty(BreakpointShare, ""); 
		}
		else
			props.setProperty(BreakpointShare, propval);
		
		propval = pp.getPropertyFor(projIn, DebugID);
		if (propval == null) {
			props.setProperty(DebugID, ""); // set Property does not like NULL
		}
		else
			props.setProperty(DebugID, propval);
		
		propval = pp.getPropertyFor(projIn, DebugPortNumber);
		if (propval == null) {
			props.setProperty(DebugPortNumber, ""); // set Property does not like NULL
		}
		else
			props.setProperty(DebugPortNumber, propval);
		
		propval = pp.getPropertyFor(projIn, DebugIPCallback);
		if (propval == null) {
			props.setProperty(DebugIPCallback, ""); // set Property does not like NULL
		}
		else
			props.setProperty(DebugIPCallback, propval);
		
		propval = pp.getPropertyFor(projIn, MASMElementName);
		if (propval == null) {
			props.setProperty(MASMElementName, ""); // set Property does not like NULL
		}
		else
			props.setProperty(MASMElementName, propval);
		
		propval = pp.getPropertyFor(projIn, DebugLibFile);
		if (propval == null) {
			props.setProperty(DebugLibFile, ""); // set Property does not like NULL
		}
		else
			props.setProperty(DebugLibFile, propval);
		
		propval = pp.getPropertyFor(projIn, DebugBuild);
		if (propval == null) {
			props.setProperty(DebugBuild, ""); // set Property does not like NULL
		}
		else
			props.setProperty(DebugBuild, propval);

		propval = pp.getPropertyFor(projIn, BuildType);
		if (propval == null) {
			props.setProperty(BuildType, "Main"); // set Property does not like NULL
		}
		else
			props.setProperty(BuildType, propval);
		
		return props;
	}

	/**
	 * getShareState - get the share state of an OS2200 project.
	 * 
	 * @param projIn
	 * @return SharState of project.
	 */
	public static Share getShareState(IProject projIn) {
		Share ss;
		OS2200CorePlugin.logger.debug("");
		ProjectProperties pp = new ProjectProperties();
		String propval;
		propval = pp.getPropertyFor(projIn, ShareState);
		if (propval != null && !(propval.equals(""))) {
			ss = Share.valueOf(Share.class, propval);
		}
		else {
			ss = Share.stdShare;
		}
		return ss;
	}

	/**
	 * getShareState - get the share state of and OS2200 Project. This call gets the state from the
	 * passed Properties. Light weight.
	 * 
	 * @param props -
	 *            properties containing enumeration Share
	 * @return the Share state
	 */
	public static Share getShareState(Properties props) {
		Share ss;
		OS2200CorePlugin.logger.debug("");
		String propval;
		propval = props.getProperty(ShareState);
		if (propval != null && !(propval.equals(""))) {
			ss = Share.valueOf(Share.class, propval);
		}
		else {
			ss = Share.stdShare;
		}
		return ss;
	}

	/**
	 * getShareName - get the share name for a project.
	 * 
	 * @param projIn
	 * @return the share to associate with the pass project.
	 */
	public static String getShareName(IProject projIn) {
		Share ss = getShareState(projIn);

		ProjectProperties pp = new ProjectProperties();
		switch (ss) {
		case stdShare:
			return "os2200";
		case cstShare:
			return pp.getPropertyFor(projIn, OS2200Share);
		case nShare:
			return pp.getPropertyFor(projIn, ProjShare);
		}

		return null;
	}

	/**
	 * getSharename - Find the share corresponding to the share state. This call gets the share from
	 * the passed Properties. Light weight.
	 * 
	 * @param props -
	 *            passed Properties, required to be from the queries project
	 * @return the share
	 */
	public static String getShareName(Properties props) {
		Share ss = getShareState(props);
		switch (ss) {
		case stdShare:
			return "os2200";
		case cstShare:
			return props.getProperty(OS2200Share);
		case nShare:
			return props.getProperty(ProjShare);
		}

		return "os2200";
	}

	/**
	 * getLinks - get a list of files that represent host OS2200 elements
	 * 
	 * @param projIn
	 *            - the project to traverse
	 * @return list of ElementSelectionObjects which represent the elements
	 */
	public static ArrayList getLinks(IProject projIn) {
		OS2200CorePlugin.logger.debug("Entering getLinks");
		ArrayList esolist = new ArrayList();
		try {
			IResource[] reses = projIn.members();
			for (int i = 0; i < reses.length; i++) {
				Object o = reses[i];
				if (o instanceof IFile) {
					IFile f = (IFile) o;
					if (f.isLinked()) {
						ElementSelectionObject eso = new ElementSelectionObject(f
														    .getRawLocation()
														    .toOSString(),
								f.getName(), f.getFileExtension());
						esolist.add(eso);
					}
				}
			}
		}
		catch (Exception e) {
		}
		return esolist;
	}
	
	
	/***
	 * 
	 * @param delFile - file to delete
	 * @param deleteVersions - go ahead and delete versions
	 * @return status from host
	 * 
	 * Deletes a li'l ole file from the OS2200 project. 
	 * Status of the delete reported back to caller
	 */
	public static long deleteFileFromOS2200Project(IFile delFile, boolean deleteVersions)
	{
	    long stat = 0;
		OS2200CorePlugin.logger.debug("Entering deleteFileFromOS2200Project");
		try {
			// So this is one we're trying to delete! 
			delFile.getFullPath();
			IProject flProj = delFile.getProject();
			if(flProj!=null && (flProj.isOpen()) && (flProj.getNature(OS2200ProjectUpdate.natureName)!=null)) {
				Properties pops = OS2200ProjectUpdate.getProperties(flProj);
				// The element name is the last segment of the raw location
				IPath rawPath = delFile.getRawLocation();
				// The host element name is the last segment of the link's raw location, not the
				// workspace file name.
				String lname = rawPath.lastSegment();
				stat = OS2200FileInterface.deleteOS2200Elt(pops,lname,deleteVersions);
				if(stat == 0) {
					// successfully deleted!
					// Now we've got to get rid of the file we are really handing.
					delFile.delete(IResource.FORCE,new NullProgressMonitor());					
				}				
			}
		}
		catch (CoreException CE) {
			// whatever means we tried to get host info failed.
		    OS2200CorePlugin.logger.error(Messages.getString("OS2200ProjectUpdate.21"),CE ); //$NON-NLS-1$
		}
		return stat;
	}


	/**
	 * setBuilder - set the project builder.
	 * 
	 * @param projIn
	 * @exception CoreException
	 */
	public static void setBuilder(IProject projIn, IProjectDescription projDesc) throws CoreException {
		OS2200CorePlugin.logger.debug("Entering setBuilder 1");
		ICommand[] CMs = projDesc.getBuildSpec();
		ICommand command = projDesc.newCommand();
		command.setBuilderName(builderName);
		ICommand[] nc = new ICommand[CMs.length + 1];
		System.arraycopy(CMs, 0, nc, 1, CMs.length);
		nc[0] = command;
		projDesc.setBuildSpec(nc);
	}

	public static void setBuilder(IProject projIn) throws CoreException {
		OS2200CorePlugin.logger.debug("Entering setBuilder 2");
	    IProjectDescription projDesc = projIn.getDescription();
	    setBuilder(projIn, projDesc);
		// FORCE applies the description even if the project metadata is out of sync.
		projIn.setDescription(projDesc, IResource.FORCE, null);
	}

	/**
	 * finish up the project creation
	 * 
	 * @param projIn
	 * @param locationPath
	 * @param projDesc
	 * @param monitor
	 * @throws CoreException
	 */
	public static void finishProject(IProject projIn, IPath locationPath,
	    IProjectDescription projDesc, IProgressMonitor monitor) throws CoreException {
		
		OS2200CorePlugin.logger.debug("Entering finishProject");
		IWorkspace workspace = OS2200CorePlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		// Shut off autobuilding so we can get around the build
		// message and set the builder.

		description.setAutoBuilding(false);
		workspace.setDescription(description);

		projDesc.setLocation(locationPath);
		projDesc.getLocationURI();

		// add the 2200 nature to the project

		String[] natures = projDesc.getNatureIds();
		String[] newNatures = new String[natures.length + 2];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = natureName;
		newNatures[natures.length + 1] = CnatureName;
		projDesc.setNatureIds(newNatures);

		projDesc.getLocationURI();

		// Create the project with the description and open it.
		projIn.create(projDesc, new NullProgressMonitor());

		projIn.open(new NullProgressMonitor());

		IProjectDescription pd = projIn.getDescription();
		pd.getLocationURI();
	}

	/** CIFS Support Methods */

	/**
	 * connect to the host. Get the project properties and connect the CIFS share for the
	 * project's login account.
	 * 
	 * @param projIn
	 * @return the connect status, ConnectionInvald if the login account is not found
	 * @throws CoreException
	 */
	public static long connectOS2200(IProject projIn) throws CoreException {
		OS2200CorePlugin.logger.debug("Entering connectOS2200");
		Properties projProps = getProperties(projIn);

		String osshare = projProps.getProperty(OS2200Share);
		String nShare = projProps.getProperty(ProjShare);
		if (!nShare.equals("")) {
			osshare = nShare;
		}
		
		String loginName = projProps.getProperty(hostId);
		LoginAccount loginAccount = LoginAccount.getLoginAccount(loginName);
		if (loginAccount != null) {
			HostAccount hostAccount = loginAccount.getHostAccount();
			long stat = 0;

			long sTime = System.currentTimeMillis();
			stat = OS2200FileInterface.connectCifs(hostAccount, osshare);
			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger
									    .debug(" **** Time taken to connect CIFS **** is := "
									           + (fTime - sTime));

			// if successful keep a record for this particular host has a project
			// associated with it for tracking.
			if (stat == 0) {
				setHostProjMap(hostAccount.getCifsHostId(), projIn.getName());
			}
			return stat;
		}
		else {
			return ConnectionInvald;
		}

	}

	/**
	 * Display the open error message to the user.
	 * 
	 * @param stat -
	 *            the connect status
	 * @param proj -
	 *            the project being oepened
	 */
	public static void displayOpenError(final long stat, final IProject proj) {

		// Not sure if this is really an error. If so, it will have been
		// reported, already, we don't need to hear about it in the status line.

		if (stat == 0 || stat == -1) {
			return;
		}

		Properties props = null;
		LoginAccount loginAccount = null;
		String eMsg = ""; //$NON-NLS-1$
		try {
			props = getProperties(proj);
			String loginName = props.getProperty(hostId);
			// loginAccount may be null here, and it is passed as is to build the message.
			loginAccount = LoginAccount.getLoginAccount(loginName);
		}
		catch (CoreException c) {
			OS2200CorePlugin.logger.error(c);
			return;
		}

		eMsg =
		    Messages.getString(
				    "OS2200ProjectUpdate.25", proj.getName(), //$NON-NLS-1$
				    props.getProperty(hostId),
				    OS2200FileInterface.getConnectErrorMsg(stat, loginAccount)); //$NON-NLS-1$

		final String title = Messages.getString("OS2200CorePlugin.8"); //$NON-NLS-1$
		final String msg = eMsg;
		Display dd = Display.getDefault();
		dd.syncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(null, title, msg);
			}
		});
		OS2200CorePlugin.logger.info(eMsg);
	}

	/**
	 * Any value of the TransWritten property counts as converted. Only its absence, or a read
	 * failure, gives false.
	 */
	public static boolean isConverted(IFile inFile) {
		try {
			String prop = inFile.getPersistentProperty(new QualifiedName(ID, TransWritten));
			if (prop == null) {
				return false;
			}
			return true;
		}
		catch (CoreException e) {
			return false;
		}
	}

	/**
	 * Both an unset property and NoCharConversion mean no conversion. Any failure also gives
	 * false.
	 */
	public static boolean hasCharConversion(IFile inFile) {
		try {
			ProjectProperties pp = new ProjectProperties();
			String prop = pp.getPropertyFor(inFile, CharConv);
			if (prop == null || prop.equals(NoCharConversion)) {
				return false;
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
			return false;
		}
	}

	/**
	 * True only when the conversion is exactly CharacterConversion.JAPANESE.
	 */
	public static boolean hasKanji(IFile inFile) {
		try {
			ProjectProperties pp = new ProjectProperties();
			String prop = pp.getPropertyFor(inFile, CharConv);
			if (prop == null || !(prop.equals(CharacterConversion.JAPANESE))) {
				return false;
			}
			else {
				return true;
			}
		}
		catch (Exception e) {
			return false;
		}
	}

	/**
	 * Never returns null. An unset property or a failure gives NoCharConversion.
	 */
	public static String getCharConversion(IFile inFile) {
		try {
			ProjectProperties pp = new ProjectProperties();
			String prop = pp.getPropertyFor(inFile, CharConv);
			return prop != null ? prop : NoCharConversion;
		}
		catch (Exception ce) {
			OS2200CorePlugin.logger.error("" + ce.getMessage()); //$NON-NLS-1$
			return NoCharConversion;
		}
	}

	/**
	 * getRaw - return the original Raw file of the OS2200 file.
	 * 
	 * @param inFile
	 * @return null if no raw file string
	 */
	public static String getRawLoc(IFile inFile) {
		try {
			String prop = inFile.getPersistentProperty(new QualifiedName(ID, OriginalRaw));
			return prop;
		}
		catch (CoreException e) {
			return null;
		}
	}

	/*
	 * Disconnect CIFS connection from the host.
	 */
	public static long disconnectOS2200(IProject projIn) throws CoreException {
		OS2200CorePlugin.logger.debug("");
		Properties projProps = getProperties(projIn);
		String loginName = projProps.getProperty(hostId);

		String shr = getShareName(projProps);
		LoginAccount loginAccount = LoginAccount.getLoginAccount(loginName);
		if (loginAccount != null) {
			String cifsHost = loginAccount.getHostAccount().getCifsHostId();
			
			long sTime = System.currentTimeMillis();
			long status = OS2200FileInterface.disconnectCifs(cifsHost, shr);
			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger
									    .debug(" **** Time taken to disconnect CIFS **** is := "
									           + (fTime - sTime));
			return status;
		}

		return ConnectionInvald;
	}

	/***
	 * saveMarkers - serialized marks to a list, so they may be moved to a new resource. Previous
	 * resource should be deleted
	 * 
	 * @param resToSave
	 *            - the IResource (IFile) to save markers from.
	 * @return - ArrayList containing Serializable map/markattribs
	 */
	public static ArrayList<Map> saveMarkers(IResource resToSave) {
		try {
			ArrayList<Map> marksOut = new ArrayList<Map>();
			IMarker[] marksIn = resToSave.findMarkers(null, true, IResource.DEPTH_INFINITE);
			for (IMarker marker : marksIn) {
				Map atts = marker.getAttributes();
				marksOut.add(atts);
			}
			return marksOut;
		}
		catch (CoreException e) {
			OS2200CorePlugin.logger.info("Error saving markers",e ); //$NON-NLS-1$
			return new ArrayList<Map>();
		}
	}


	/***
	 * copyMarks - put previous (retrieved from save Markers) markers into a new resource.
	 * 
	 * @param makeList
	 *            -the List containing marker data
	 * @param resToChange
	 *            - the resource (IFile) to change
	 */
	public static void copyMarks(ArrayList<Map> makeList, IResource resToChange) {
		try {
			for (Map atts : makeList) {
				MarkerUtilities.createMarker(resToChange, atts, IMarker.PROBLEM);
			}
			return;
		}
		catch (CoreException e) {
			OS2200CorePlugin.logger.info("Error saving markers",e ); //$NON-NLS-1$
		}
	}

	/**
	 * Set the host to project(s) map for tracking
	 * 
	 * @param String
	 *            conName - Host Connection Name
	 * @param String
	 *            projName - Project Name
	 */
	public static void setHostProjMap(String conName, String projName) {
		List<String> projList;
		if (fCifsConnMap.containsKey(conName)) {
			projList = fCifsConnMap.get(conName);
			if (!projList.contains(projName)) {
				projList.add(projName);
			}
		}
		else {
			projList = new LinkedList<String>();
			projList.add(projName);
			fCifsConnMap.put(conName, (LinkedList<String>) projList);
		}
	}

	/**
	 * Get the project(s) associated to the host
	 * 
	 * @param String -
	 *            host
	 * @return projList (null if host has no associated projects to it)
	 */
	public static List<String> getProjListOfHost(String host) {
		List<String> projList = null;
		if (fCifsConnMap != null) {
			if (fCifsConnMap.containsKey(host)) {
				projList = fCifsConnMap.get(host);
			}
		}
		return projList;
	}

	/**
	 * Update the host to project(s) map: remove the project from the list of projects
	 * associated to the connection, and drop the connection entry once its list is empty.
	 * 
	 * @param String
	 *            conName - Host Connection Name
	 * @param String
	 *            projName - Project Name
	 */
	public static void updateHostProjMap(String conName, String projName) {
		List<String> projList;
		if (fCifsConnMap.containsKey(conName)) {
			projList = fCifsConnMap.get(conName);
			if (projList.contains(projName)) {
				projList.remove(projName);
				if (projList.size() == 0) {
					fCifsConnMap.remove(conName);
				}
			}
		}
	}



	/**
	 * Get the user-defined Host
	 * 
	 * @param HostAccount
	 *            Object (a HostAccount interface)
	 * @return lst - ArrayList
	 */

	public static List<String> getProjListFromAssociatedHost(HostAccount ha) {
		OS2200CorePlugin.logger.info("");

		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

		// No projects gives null instead of an empty list.
		if (projects.length <= 0) {
			return null;
		}

		List<String> list = new ArrayList<String>(10);
		String hostId = ha.getCifsHostId();

		IPreferenceStore ips = PlatformUI.getPreferenceStore();
		String strhost = null;
		String hostname = null;
		for (int i = 0; i < projects.length; i++) {
			try {
				// The preference value for a project name is expected as "host#...#connection".
				// For example, "H1#x#C1" gives host "H1" and connection "C1". A value with no '#',
				// including the "" returned for a missing key, makes substring throw, and this is
				// logged and skipped.
				strhost = ips.getString(projects[i].getName());
				hostname = strhost.substring(0, strhost.indexOf("#"));
            // The host and connection must both match, ignoring case.
            if (hostname != null && hostId.equalsIgnoreCase(hostname)) {
				String conName = strhost.substring((strhost.lastIndexOf("#") + 1), (strhost.length()));
				if (conName.equalsIgnoreCase(ha.getConnectionName())) {
					list.add(projects[i].getName());
					}
				}

			}
			catch (Exception e) {
				OS2200CorePlugin.logger.info("Error getting the project list for " + hostId + " : ", e);
			}
		}

		return list;
	}

    public static IEditorPart[] getDirtyEditorsAssociatedToProj(IProject project) {
		IWorkbenchPage activePage =
		    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Only editors of the active page are examined, and project names are matched ignoring
		// case.
		IEditorReference[] ierefs = activePage.getEditorReferences();
		List ll = new ArrayList();
		for (int i = 0; i < ierefs.length; i++) {
			try {
				IFileEditorInput input = (IFileEditorInput) ierefs[i].getEditorInput();
				IFile file = input.getFile();
				IProject proj = file.getProject();
				if (project.getName().equalsIgnoreCase(proj.getName())) {
					// getEditor(true) restores editors that have not been opened yet, which can
					// throw PartInitException. Such editors are printed and skipped.
					IEditorPart part = ierefs[i].getEditor(true);
					// All editors of the project are added, dirty or not
					ll.add(part);
				}
			}
			catch (PartInitException e) {
				e.printStackTrace();
			}
		}
		// Despite the name, this array holds every editor of the project, not only the dirty ones.
		IEditorPart[] dirty = new IEditorPart[ll.size()];
		for (int i = 0; i < ll.size(); i++) {
			dirty[i] = (IEditorPart) ll.get(i);
		}
		return dirty;
	}

	/** Type to communicate share state. */
	public enum Share {
		/**
		 * Share.valueOf works on these constant names, as stored in ShareState. The int values are
		 * not used for lookup.
		 */
		stdShare(0), cstShare(1), nShare(2);

		private final int value;

		Share(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}


}
