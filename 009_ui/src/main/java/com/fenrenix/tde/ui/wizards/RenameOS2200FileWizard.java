/*
 * Reuses the new-element wizard page to rename an existing OS2200 element. init keeps the
 * selection. addPages fills the page from the first selected resource, and doFinish asks the host
 * to rename that element and then swaps the old workspace link for a new one. Both addPages and
 * doFinish cast the first selected element to IResource, so init must have run with a selection
 * that holds one. If the rename fails, the old resource stays in place and a dialog on the UI
 * thread reports the status.
 */
package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

public class RenameOS2200FileWizard extends NewOS2200FileWizard {

	IStructuredSelection selection;
	ElementSelectionObject originalEso;

	public RenameOS2200FileWizard() {
		super();
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		this.selection = selection;
	}
	
	public void addPages() {
		
		super.addPages();
		super.setWindowTitle(Messages.getString("RenameOS2200FileWizard.0")); //$NON-NLS-1$

		// Set the page title and description
		super.page.setTitle(Messages.getString("RenameOS2200FileWizard.1")); //$NON-NLS-1$
		super.page.setDescription(Messages.getString("RenameOS2200FileWizard.2")); //$NON-NLS-1$

		// The first selected element must be an IResource, and further down it must be an IFile
		// for the character-conversion lookup.
		IResource r = (IResource) selection.getFirstElement();
		
		IPath p = r.getLocation();
		// Every dot in the file's last path segment becomes a slash for the page's element name,
		// so "A.B.C" is shown as "A/B/C".
		String eltname = p.lastSegment().replace(".", "/");
		super.page.setEltName(eltname);
		super.page.setSubType(r.getFileExtension());	
		super.page.setcharConversion(OS2200ProjectUpdate.getCharConversion((IFile) r));
		
	}

	@Override
	void doFinish(String eltName, String linkName, IProgressMonitor monitor) throws CoreException {
		
		// Build the element selection object for the renamed element
	   ElementSelectionObject eso = new ElementSelectionObject (eltName, linkName, subType);
	   ArrayList esoList = new ArrayList<Object>();
	   esoList.add(eso);

	   IResource oldResource = (IResource)selection.getFirstElement();
		
		// Rename the OS2200 element
		monitor.beginTask("Creating %1 %2 ", 2); //$NON-NLS-1$
		// The new link's full path is built before the rename so that findMember can locate what
		// addLinks creates there.
		IPath p = project.getFullPath().append(linkName);	

		// The old name is sent to the host exactly as the workspace file's last segment, with its
		// dots kept, unlike the slash form shown on the page.
		final long estat = OS2200FileInterface.renameOS2200Elt(properties, 
					oldResource.getLocation().lastSegment(), eltName);			
		
		if (estat == OS2200FileInterface.ELEMENT_CREATION_OK) {		// Successfully renamed
			// The old link is deleted only after the host reports success, and FORCE deletes it
			// even when it is out of sync with the file system.
			oldResource.delete(IResource.FORCE, new NullProgressMonitor());
			OS2200ProjectUpdate.addLinks(project, esoList, monitor);
			// newResource is null if addLinks left nothing at path p.
			newResource = ResourcesPlugin.getWorkspace().getRoot().findMember(p);
		} else {
			final Display dd = Display.getDefault();
			final long stat1 = estat;
			// syncExec runs the dialogs on the display thread and blocks until they close,
			// whichever thread doFinish runs on.
			dd.syncExec(new Runnable() {
				public void run() {
					// ELEMENT_CREATION_FAILED and ELEMENT_EXISTS get their own messages; any other nonzero status
					// shows the connect error text.
					if (stat1 == OS2200FileInterface.ELEMENT_CREATION_FAILED) {
						MessageDialog.openError(getShell(), 
								Messages.getString("RenameOS2200FileWizard.3"), 
								Messages.getString("RenameOS2200FileWizard.4"));															
					} else if (stat1 == OS2200FileInterface.ELEMENT_EXISTS) {
						MessageDialog.openInformation(getShell(), 
								Messages.getString("RenameOS2200FileWizard.5"),
								Messages.getString("NewOS2200FileWizard.8"));					
					} else {
						MessageDialog.openError(getShell(), 
								     Messages.getString("RenameOS2200FileWizard.6"), 
								     Messages.getString("RenameOS2200FileWizard.7", 
								    		 OS2200FileInterface.getConnectErrorMsg(stat1, project)));
					}
				}
			});
		}				
		// One of the two units begun above is reported on both the success and failure paths.
		monitor.worked(1);
	}
}
