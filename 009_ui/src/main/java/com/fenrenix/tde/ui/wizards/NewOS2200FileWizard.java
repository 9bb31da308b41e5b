package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.InfoPack;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.UiPlugin;
import com.fenrenix.tde.ui.views.OS2200WorkFile;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class NewOS2200FileWizard extends Wizard implements INewWizard {
	IStructuredSelection selection;
	IProject project = null;
	IProjectNature nature = null;
	Properties properties = null;
	ArrayList esolist = null;

	IResource newResource = null;
	public NewOS2200FileWizardPage page;
	String eltName;
	String linkName;
	String subType;
	String loginName;
	String workFile;
	String cifsHost;
	String dShare;

	boolean finishOk = true;
	String finishOkErrMsg = "";
	String charConvType;

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. We
	 * will create an operation and run it using wizard as execution context.
	 */
	public boolean performFinish() {

		// Finish does nothing when addPages was not run or init found no open OS2200 project.
		if (page == null)
			return false;

		if (project == null)
			return false;

		eltName = page.getEltName();
		// Slashes in the element name are turned into dots, so "a/b" is created as "a.b".
		eltName = eltName.replace('/', '.');

		linkName = page.getLinkname();
		subType = page.getSubType();
		charConvType = page.getCharConv();

		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException {
				try {
					doFinish(eltName, linkName, monitor);
				}

				catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// Runs in a separate thread and cannot be cancelled; a CoreException from doFinish
			// reaches the catch below wrapped in InvocationTargetException.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();

			MessageDialog.openError(getShell(), Messages
					.getString("NewOS2200FileWizard.0"), realException
					.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * The worker method. It creates the element on the host, links it into
	 * the project and opens the editor on the newly created file.
	 */

	void doFinish(String eltName, // name of elt to be created
			String linkName, // name of link to created elt
			IProgressMonitor monitor) throws CoreException {

		ElementSelectionObject eso = new ElementSelectionObject(eltName,
				linkName, subType, "", charConvType);
		ArrayList esoList = new ArrayList();
		esoList.add(eso);

		monitor.beginTask(Messages.getString("NewOS2200FileWizard.2", eltName,
				linkName), 2);
		// A status of 0 means the element was created; any other value is reported to the user
		// below.
		final long estat = OS2200FileInterface.createOS2200Elt(properties, eltName);
		// Links are added and the editor opened only on success; on failure no resource is
		// recorded, so getNewResources returns null.
		if (estat == OS2200FileInterface.ELEMENT_CREATION_OK) {

			OS2200ProjectUpdate.addLinks(project, esoList, monitor);

			monitor.worked(1);
			monitor.setTaskName(Messages.getString("NewOS2200FileWizard.3"));

			IPath p = project.getFullPath().append(linkName);
			newResource = (IResource) ResourcesPlugin.getWorkspace().getRoot()
					.findMember(p);

			final IFile file = (IFile) project.getWorkspace().getRoot()
					.getFile(p);
			// The editor is opened asynchronously on the UI thread because doFinish runs on a
			// worker thread.
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage page = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage();
					try {
						IDE.openEditor(page, file, true);
					} catch (PartInitException e) {
					}
				}
			});
		} else			
		{
			Display dd = Display.getDefault();
			final long stat = estat;
			// syncExec blocks the worker until the dialog is closed, so the monitor is advanced
			// only afterwards.
			dd.syncExec(new Runnable() {
				public void run() {
					// ELEMENT_CREATION_FAILED and ELEMENT_EXISTS get dedicated messages; every other non-zero status shows
					// the generic message plus the connection error text.
					if (stat == OS2200FileInterface.ELEMENT_CREATION_FAILED) {

						MessageDialog
							.openError(getShell(), Messages.getString("NewOS2200FileWizard.4"),
									Messages.getString("NewOS2200FileWizard.5"));

					} else if (stat == OS2200FileInterface.ELEMENT_EXISTS) {
						MessageDialog
						.openInformation(getShell(), Messages
								.getString("NewOS2200FileWizard.4"),
								Messages.getString("NewOS2200FileWizard.8")); 
					} else if (stat != 0L) {
						MessageDialog
								.openError(getShell(), Messages
										.getString("NewOS2200FileWizard.4"),
										Messages.getString("NewOS2200FileWizard.5") //$NON-NLS-1$
												+ "\n\n" //$NON-NLS-1$
												+ OS2200FileInterface.getConnectErrorMsg(estat,
														project));
					}
				}
			});
		}

		monitor.worked(1);
	}

	/**
	 * Returns the newly created resource as a list, or null if there is none.
	 */
	public List getNewResources() {
		if (newResource != null) {
			List<IResource> resources = new java.util.ArrayList<IResource>();
			resources.add(newResource);

			return resources;
		} else
			return null;

	}

	/**
	 * Sets the banner image and adds the new file page.
	 * 
	 */
	public void addPages() {
		URL installURL = UiPlugin.getDefault().getBundle().getEntry("/");
		try {
			URL url = new URL(installURL, "icons/banners/newfile_wiz.gif");
			this.setDefaultPageImageDescriptor(ImageDescriptor
					.createFromURL(url));
		} catch (Exception ex) {

		}

		super.addPages();
		setWindowTitle(Messages.getString("NewOS2200FileWizard.4"));
		page = new NewOS2200FileWizardPage(selection);
		page.setTitle(Messages.getString("NewOS2200FileWizard.1"));
		page
				.setDescription(Messages
						.getString("NewOS2200FileWizard.7"));
		page.setEsoList(esolist);
		addPage(page);

		// An error found during init is shown on the page once it exists, since init runs before
		// addPages.
		if (finishOk == false)
			page.setErrorState(true, finishOkErrMsg);
	}

	
	public void setWindowTitle(String msg)
	{
		super.setWindowTitle(msg);
	}

	/**
	 * Initializes this creation wizard using the passed workbench and object
	 * selection. This method is called after the no argument constructor and
	 * before other methods are called.
	 * 
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		// Files, workfile nodes and projects are accepted; any other selection leaves project
		// null, so canFinish and performFinish stay false.
		Object o = selection.getFirstElement();
		if (o == null)
			return;

		if (o instanceof IFile)
			project = ((IFile) o).getProject();

		if (o instanceof OS2200WorkFile)
			project = ((OS2200WorkFile) o).getProject();

		if (o instanceof IProject)
			project = (IProject) o;

		if (project == null)
			return;
		else if (project.isOpen() == false)
			return;

		// at this point we know the user has either; selected an IFILE, a
		// PseudoproLabelDecorator(OS2200WorkFile), or on a project
		try {
			nature = project.getNature("com.fenrenix.tde.core.OS2200");
		} catch (Exception ex) {
			return;
		}

		// if a Project is selected, and it is not an OS2200 project, we are
		// out of here, exit
		if (nature == null) // this is not an os2200 project selected
		{
			// A project without the OS2200 nature is dropped so finish remains disabled.
			project = null;
			return;

		}

		this.selection = selection;

		/**
		 * If we get here, we know the user did one of things mentioned above at
		 * the time of invoking this panel.
		 * 
		 * Now let's get the hostaccount Name and workfile, validate the
		 * connection and locate the cifsdir
		 */
		try {
			properties = OS2200ProjectUpdate.getProperties(project);
			loginName = properties.getProperty("hostID");
			workFile = properties.getProperty("workFile");
			dShare = OS2200ProjectUpdate.getShareName(project);
			long stat = OS2200ProjectUpdate.connectOS2200(project); // validate
																	// connection
			if (stat != 0) {
				HashMap attributes = new HashMap();
				attributes.put("severity", new Integer(IMarker.SEVERITY_ERROR));
				String msg = OS2200FileInterface.getConnectErrorMsg(stat, project);
				MarkerUtilities.setMessage(attributes, msg);
				OS2200CorePlugin.logger.info(msg);
				
		    	try {
		    		MarkerUtilities.createMarker(project, attributes, IMarker.PROBLEM);        
		    	} catch (Exception ex) {
		    		OS2200CorePlugin.logger.debug("Exception from createMarker", ex);
		    	}
		    	
				finishOkErrMsg = msg;
				this.finishOk = false;
			} else
				populateEsoList();
			return;
		}

		catch (Exception ex) {
			ex.getMessage();
		}

		return;
	}


	public boolean canFinish()
	{ 
		boolean stat = super.canFinish();
		boolean ok = false;
		
		// Finish is enabled only when the pages are complete, init and loading reported no error,
		// and an OS2200 project was found.
		if(stat == true && finishOk == true && project != null) return true;
		
			
		return ok;
	}
	
	public IProject getProject() {
		return project;
	}


	public Properties getProjectProperties() {
		return properties;
	}

	public ArrayList getESOList() {
		return esolist;
	}
	
	/**
	 * Using a seperate thread, find all the documents in the specified cifs
	 * directory. This is done so the user will not experience the delay we may
	 * have in populating this list
	 */
	public void populateEsoList() {
		// Each failure path stores a message in finishOkErrMsg and clears finishOk, which disables
		// finish through canFinish.
		IRunnableWithProgress operation = (new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				try {
					LoginAccount ll = LoginAccount.getLoginAccount(loginName);
					cifsHost = ll.getHostAccount().getCifsHostId();
					if (cifsHost != null) {
						HostAccount hh = ll.getHostAccount();
						long sTime = System.currentTimeMillis();
						long res = OS2200FileInterface.connectCifs(hh, dShare);
						long fTime = System.currentTimeMillis();

						OS2200CorePlugin.logger
								.debug((" **** Time taken to connect CIFS **** is := " + (fTime - sTime)));

						if (res == 0) {
							// connect success
							// now find out if we can resolve the cifsdir
							// get cifsdir from properties file
							String flPath = OS2200FileInterface.getCIFSDir(properties);
							File fp = new File(flPath);

							// A reachable share whose workfile directory does not exist is treated
							// like an empty element list.
							if (fp.exists() == true) {
								// build string of all the header records from
								// the elements in the cifsdir
								InfoPack infPack = OS2200FileInterface.getInfo(project, loginName,
										workFile);
								esolist = infPack.getInfoList();
								if (esolist == null) {
									finishOkErrMsg = Messages.getString(
											"NewOS2200ProjectPageOne.10",workFile, cifsHost);
									finishOk = false;
								}

							} else {
								finishOkErrMsg = Messages.getString(
										"NewOS2200ProjectPageOne.10",workFile, cifsHost);
								finishOk = false;
							}

						} else {
							finishOkErrMsg = OS2200FileInterface.getConnectErrorMsg(res, hh, dShare);
							OS2200CorePlugin.logger.error(finishOkErrMsg);
							finishOk = false;
						}

					} else {
						finishOkErrMsg = Messages.getString("Connection.1", loginName);
						finishOk = false;
					}
				} catch (Exception e) {
					System.out.println(e);
				} finally {
					monitor.done();
				}
			}
		});

		try {
			IRunnableContext context = new ProgressMonitorDialog(getShell());
			// Runs in a separate thread with a progress dialog and cannot be cancelled; the call
			// returns only after the operation ends, so esolist is final when checked below.
			context.run(true, false, operation);
			// A missing element list replaces any earlier message, but leaves finishOk unchanged.
			if (esolist==null)
				finishOkErrMsg = Messages.getString("NewOS2200ProjectPageOne.32", workFile);
		} catch (Exception e) {
			finishOkErrMsg = Messages.getString("NewOS2200ProjectPageOne.32", workFile);
			OS2200CorePlugin.logger
					.error(
							Messages.getString("NewOS2200ProjectPageTwo.3"), e);
		}

	}
	

}
