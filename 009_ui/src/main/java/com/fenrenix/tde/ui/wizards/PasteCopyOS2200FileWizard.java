/*
 * Wizard that pastes a copied OS 2200 element by reusing the new-file page, prefilled with the
 * selected resource's name plus "2" and its extension. On finish it renames the element on the
 * host rather than creating one, then drops the old project link and adds a link for the new name.
 * Rename failures are reported in dialogs on the display thread.
 */
package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;

import java.util.ArrayList;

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

public class PasteCopyOS2200FileWizard extends NewOS2200FileWizard {

	IStructuredSelection selection;
	
	ElementSelectionObject originalEso;
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		// The selection is kept because addPages and doFinish both read its first element.
		this.selection = selection;
	}
	//initialize the fields of component page under this
	
	public void addPages() {
		super.addPages();
		super.setWindowTitle("Paste OS 2200 element");
		super.page.setTitle("Paste OS 2200 element");
		super.page.setDescription("Paste in your OS 2200 work file.");
		// The first selected element must be an IResource; a selected FOO becomes the suggested
		// name FOO2.
		IResource r = (IResource)selection.getFirstElement();
		IPath p = r.getLocation();
		super.page.setEltName(p.lastSegment()+"2");
		super.page.setSubType(r.getFileExtension());

	}
	
	@Override
	void doFinish(final String eltName, final String linkName,
			IProgressMonitor monitor) throws CoreException {
		
					ElementSelectionObject eso = new ElementSelectionObject(eltName
							, linkName, subType) ;
					ArrayList esoList = new ArrayList();
					esoList.add(eso);
					IResource oldResource = (IResource)selection.getFirstElement();
					monitor.beginTask
						(Messages.getString("NewOS2200FileWizard.2", eltName, linkName), 2);

					// path of the new link in the project
					IPath p = project.getFullPath().append(linkName);

					// The old element name is the last segment of the selected resource's
					// location, and the host call renames it to the name entered on the page.
					long estat = OS2200FileInterface.renameOS2200Elt(properties, oldResource.getLocation().lastSegment(), eltName);
					if (estat == OS2200FileInterface.ELEMENT_CREATION_OK){// the element was renamed
						//Delete old Element from project.
						oldResource.delete(IResource.FORCE, new NullProgressMonitor());
						OS2200ProjectUpdate.addLinks(project, esoList, monitor);
						newResource = ResourcesPlugin.getWorkspace().getRoot().findMember(p);
					}
					else
					{
						Display dd = Display.getDefault();
						//final copy of the status for the runnable
						final long stat = estat;
						// The dialogs are opened through syncExec on the default display, which
						// waits until the dialog code has run.
						dd.syncExec(new Runnable() {
							@Override
							public void run() {
								// ELEMENT_CREATION_FAILED is a failed rename and ELEMENT_EXISTS is shown as information;
								// other codes get the connect error text.
								if (stat == OS2200FileInterface.ELEMENT_CREATION_FAILED) 
								{
									MessageDialog
									.openError(getShell(),
												"Rename OS 2200 Element", 
												"Attempt to rename element failed!");
								} 
								else if (stat == OS2200FileInterface.ELEMENT_EXISTS) 
								{
									MessageDialog
									.openInformation(
											getShell(),
											"Rename OS 2200 Element",
											Messages.getString("NewOS2200FileWizard.8"));
								} 
								else 
								{
									MessageDialog
										.openError(
											getShell(),
											"Rename OS 2200 Element",									
											new StringBuilder("Attempt to rename element failed!\n\n").append(OS2200FileInterface.getConnectErrorMsg(stat, project)).toString());
								}
							}						
						});
					}// eo else
				
					// One unit is reported on both the success and failure paths; whatever
					// addLinks reports on the shared monitor comes on top of it.
					monitor.worked(1);
	}
	
}
