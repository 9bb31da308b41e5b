/*
 * A single wizard page holding an ElementSelection control, filled from the remote host each time
 * the page becomes visible. On becoming visible it rechecks the connection, queries the host for
 * the work file's element list and loads that list into the selector. It reads the project, host
 * and work file from its wizard, which must be an UpdateOS2200ProjectContents. A connection
 * failure marks the page incomplete, while a missing element list clears finishOk, which the
 * wizard's canFinish reads.
 */
package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.ElementSelection;
import com.fenrenix.tde.core.InfoPack;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class UpdateOS2200ProjectPage extends WizardPage {
	/**
	 * This flag starts true and is only ever cleared, so once a query returns no list, Finish
	 * stays disabled even if a later showing succeeds.
	 */
	private boolean finishOk = true;
	private ElementSelection eltSelection;
	
	public UpdateOS2200ProjectPage(String pageName) {
		super(pageName);
	}

	public UpdateOS2200ProjectPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * Defines the UI components on the page
	 */
	
	public void createControl(Composite parent) {
		Composite composite = new Composite (parent, SWT.NONE);
		composite.setFont(parent.getFont());
		initializeDialogUnits(parent);
		
		// Context help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.fenrenix.tde.ui.context_update_os22200_projects_screen_help");


		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL));

		// The selector has to exist before setVisible runs, because setVisible calls initialize on
		// it.
		createEltSelector(composite);

		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// Check if the connection has been lost
		
		if (visible) {
			// This cast ties the page to UpdateOS2200ProjectContents, and a different host wizard
			// would throw ClassCastException here.
			IProject project = ((UpdateOS2200ProjectContents) getWizard()).getProject(); 
			try {
				long stat = OS2200ProjectUpdate.connectOS2200(project);
				// Each time the page is shown, the connection is checked again. On failure the
				// page shows the error, adds the same problem marker as the wizard's init and
				// stops before querying the host.
				if (stat != 0) {						
					setErrorMessage(OS2200FileInterface.getConnectErrorMsg(stat, project));
					HashMap attributes = new HashMap();					
					attributes.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_ERROR));
					MarkerUtilities.setMessage(attributes, getErrorMessage());
					OS2200CorePlugin.logger.info(getErrorMessage());
					try {
						MarkerUtilities.createMarker(project, attributes, "org.eclipse.core.resources.problemmarker"); //$NON-NLS-1$
					} catch (Exception ex) {
						OS2200CorePlugin.logger.warn("Exception from createMarker", ex); //$NON-NLS-1$
					}
					setPageComplete(false);
					return;
				}
			} catch (Exception e) {					
				// An exception while connecting also leaves the page incomplete, but with no
				// message or marker.
				setPageComplete(false);
				return;
			}
			
			String loginName  = ((UpdateOS2200ProjectContents) getWizard()).getHostName();
			LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		    String cifsHost  = ll.getHostAccount().getCifsHostId();
		    String workFile = ((UpdateOS2200ProjectContents) getWizard()).getWorkFile(); 
		    ((UpdateOS2200ProjectContents) getWizard()).getWorkFile();
		    OS2200ProjectUpdate.getShareName(project);
		    OS2200ProjectUpdate.getShareState(project);
			OS2200FileInterface.getCIFSDir(project);
			
		    // This description is replaced by the QSF-name text once the remote query returns.
		    setDescription(Messages.getString("UpdateOS2200ProjectContents.4", workFile));	
			// workFile is the raw project property, so a shared project is queried by that value
			// rather than by its share name.
			InfoPack infPack = OS2200FileInterface.getInfo(project, loginName, workFile);  // Query the remote system
			
			ArrayList infolist = infPack.getInfoList();

			// Show the QSF name
			setDescription(Messages.getString("NewOS2200ProjectWizard.10", infPack.getQSFName()));
			
			// A null list means the query returned no elements. The page then shows an error
			// naming the work file and CIFS host, and clears finishOk.
			if (infolist != null) {
				eltSelection.initialize(infolist);		
			} else {
				setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.10", workFile, cifsHost));
				finishOk = false;
			}
		}
	}
	
	public boolean canFinish () {
		return finishOk;
	}
	
	/**
	 * Creates the group for showing the list of available files
	 * 
	 * @param parent - The parent of the group
	 */
	private void createEltSelector(Composite parent) {
		eltSelection = new ElementSelection(parent, SWT.NONE);				
	}
	
	public ArrayList getElementNames() {
		return eltSelection.getElementNames();		
	}
	
	public ArrayList getLinkNames() {
		return eltSelection.getLinkNames();
	}
	
	/**
	 * performFinish in the wizard passes this list to setLinks.
	 */
	public ArrayList getESOList() {
		return eltSelection.getESOList();
	}
}
