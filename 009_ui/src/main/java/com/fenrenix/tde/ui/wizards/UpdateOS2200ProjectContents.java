/*
 * A wizard that relinks an open OS2200 project's workspace contents to elements chosen on the
 * remote host. init resolves the project from the selection and checks its nature. It then tests
 * the host connection and checks that the CIFS directory exists, recording the results in
 * finishOk, fileOk, workfile and cifsHost. addPages uses those fields to choose the page
 * description, and canFinish uses them to gate Finish. performFinish passes the page's element
 * selection list to setLinks inside a workspace operation. If init leaves project null or closed,
 * addPages adds no page.
 */
package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.UiPlugin;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class UpdateOS2200ProjectContents extends Wizard implements INewWizard {
	
	private UpdateOS2200ProjectPage fMainPage;

	IProject project = null;
	IProjectNature nature = null;
	Properties properties = null;
	ArrayList esolist = null;
	IStructuredSelection selection;
	boolean finishOk = false;
	boolean fileOk = false;
	String cifsHost, workfile, shr;
	
	public UpdateOS2200ProjectContents() {
		
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object o = selection.getFirstElement();
		
		// With an empty selection, project stays null, so addPages adds nothing and canFinish
		// returns false before it reaches the page that was never created.
		if (o == null) {
			return;
		}
		
		if (o instanceof IProject) {
			project = (IProject) o;
		} else {
			// Element from menu during edit session
			project = ((IResource) o).getProject();
		}
		
		if (project == null || project.isOpen() == false) {
			return;
		}
		try {
			properties = OS2200ProjectUpdate.getProperties(project); // Get the project properties
			
			// Verify that this is an OS2200 project
			nature = project.getNature("com.fenrenix.tde.core.OS2200");
			// getNature returns null when the project lacks this nature, and clearing project then
			// stops addPages and canFinish exactly as an empty selection does.
			if (nature == null) {
				project = null;
			} else {
				this.selection = selection;
				
				long stat = OS2200ProjectUpdate.connectOS2200(project);  // Verify that we can connect with the server
				// A nonzero status means the host could not be reached. It puts an error marker on
				// the project and disables Finish, but init still goes on to read the host and
				// work-file settings that addPages uses in its description.
				if (stat != 0) {
					HashMap attributes = new HashMap();
			
					attributes.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_ERROR));
					String msg = OS2200FileInterface.getConnectErrorMsg(stat, project);
					MarkerUtilities.setMessage(attributes, msg);
					OS2200CorePlugin.logger.info(msg);
					try {
						MarkerUtilities.createMarker(project, attributes, "org.eclipse.core.resources.problemmarker"); //$NON-NLS-1$
					} catch (Exception ex) {
						OS2200CorePlugin.logger.warn("Exception from createMarker", ex); //$NON-NLS-1$
					}
					finishOk = false;
				} else {
					finishOk = true;
				}
			
			    String login = properties.getProperty("hostID");
			    cifsHost  = LoginAccount.getLoginAccount(login).getHostAccount().getCifsHostId();
				
				workfile = properties.getProperty("workFile");
				shr = OS2200ProjectUpdate.getShareName(project);
				OS2200ProjectUpdate.Share mShare = OS2200ProjectUpdate.getShareState(project);
				// For a project in nShare state, workfile is replaced by the share name, and only
				// addPages sees that replacement.
				if (mShare.equals(OS2200ProjectUpdate.Share.nShare)) workfile = shr;  // Set to use the remote project name
		
				// Check that the CIFS directory exists
				String cfdir = OS2200FileInterface.getCIFSDir(properties);
				File fp = new File(cfdir);
				// fileOk depends only on whether the CIFS directory path exists in the local file
				// system.
				if (!fp.exists()) {
					fileOk = false;
				} else {
					fileOk = true;
				}	
			}
		} catch (Exception ex) {
			// Fields set before the failure keep their values, while those not yet reached keep
			// their defaults, so finishOk can already be true here even though fileOk is still
			// false.
			OS2200CorePlugin.logger.warn(ex);
		}
	}
	
	public boolean canFinish() {
		boolean inStat = super.canFinish();
		
		// Finish needs the base wizard's check, a working connection, an existing CIFS directory,
		// a resolved project and the page's own finishOk all at once.
		if (inStat && finishOk && fileOk && (project != null) && fMainPage.canFinish()) {
			return true;
		}
		return false;
	}

	public void addPages() {
		if(project == null || project.isOpen() == false){
			return;
		}
		URL installURL = UiPlugin.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
		try {
			// A missing or bad banner image only costs the wizard its icon.
			URL url = new URL(installURL, "icons/banners/newpprj_wiz.gif"); //$NON-NLS-1$
			setDefaultPageImageDescriptor(ImageDescriptor.createFromURL(url));
		} catch (Exception e) {
			//fall through and go without the wizard icon
		}

		super.addPages();
		
		// Set the title of the wizard
		super.setWindowTitle(Messages.getString("UpdateOS2200ProjectContents.0")); //$NON-NLS-1$
		fMainPage = new UpdateOS2200ProjectPage("NewProjectCreationWizard"); //$NON-NLS-1$
		fMainPage.setTitle(Messages.getString("UpdateOS2200ProjectContents.1")); //$NON-NLS-1$
		
		// With the CIFS directory present, the page gets the normal description. Otherwise it gets
		// a message naming the work file and CIFS host, or a connection message naming the hostID
		// login when either of those was never set.
		if (fileOk) {
			fMainPage.setDescription(Messages.getString("UpdateOS2200ProjectContents.4"));	
		} else {
			if ((workfile != null) && (cifsHost != null)) {
				fMainPage.setDescription(Messages.getString("NewOS2200ProjectPageOne.10", workfile, cifsHost));		
			} else {
				String  login = properties.getProperty("hostID");
				fMainPage.setDescription(Messages.getString("Connection.1", login));	
			}
		}	
		addPage(fMainPage);
	}
	
	public boolean performFinish() {
		
		try {
			// fork=true runs setLinks off the UI thread, and cancelable=false keeps the user from
			// cancelling it, while the WorkspaceModifyOperation batches the resource changes.
			getContainer().run(true, false, new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor)  throws CoreException, InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages.getString("UpdateOS2200ProjectContents.0"), 1); //$NON-NLS-1$
					OS2200ProjectUpdate.setLinks(project, fMainPage.getESOList(), new SubProgressMonitor(monitor, 1));	
					monitor.done();
				}
			});
		} catch (InvocationTargetException e) {
			// A failure inside setLinks keeps the wizard open by returning false, whereas an
			// interruption still falls through to the link notes and closes it.
			return false;
		} catch (InterruptedException e) {
			// Ignore
	    }
		
		OS2200ProjectUpdate.displayLinkNotes();
		return true;
	}
	
	public String getHostName() {
		return properties.getProperty("hostID");
	}
	
	/**
	 * This reads the stored property, not the workfile field, so the nShare substitution made in
	 * init does not appear here.
	 */
	public String getWorkFile() {
		return properties.getProperty("workFile");
	}
	
	public IProject getProject() {
		return project;
	}
	
	public boolean isFinishOk() {
		return finishOk;
	}
}
