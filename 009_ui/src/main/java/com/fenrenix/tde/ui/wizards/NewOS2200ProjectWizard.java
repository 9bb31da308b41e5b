/*
 * Builds a three-page wizard that creates an Eclipse project bound to an OS 2200 work file reached
 * through a CIFS share. The pages run in the order main, next (build script and breakpoints), then
 * second (element list). getNextPage checks the host and work file on the main page and the
 * breakpoint share on the next page before it lets the user move on. performFinish connects to the
 * share, resolves the work file and, only when the CIFS directory exists, calls finishPage to
 * write the project, its properties and its element links in one workspace operation. The fields
 * esoList, cmPd and passedPageOne carry state between these methods, so which element list is used
 * depends on how far the user paged.
 */
package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.InfoPack;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.core.OS2200ProjectUpdate.Share;
import com.fenrenix.tde.ui.CMPlusDriver;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.OS2200ProjectBrkptList;
import com.fenrenix.tde.ui.UiPlugin;
import com.fenrenix.tde.ui.utils.UtilsViews;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Implementing IExecutableExtension lets the workbench pass in the configuration element that
 * finishPage later hands to updatePerspective.
 */
public class NewOS2200ProjectWizard extends BasicNewResourceWizard 
implements IExecutableExtension {
	
	private NewOS2200ProjectPageOne fMainPage;
	private NewOS2200ProjectPageTwo fSecondPage;
	private NewOS2200ProjectPageNext fNextPage;
	private IConfigurationElement fConfigElement;
	/**
	 * Page that receives error messages; it starts as the main page and getNextPage moves it to
	 * the page about to be shown.
	 */
	private WizardPage currentPage;
	
	// private data
	private IProject project;
	private IPath locationPath; //the user specified path
	private Properties props;
	
	/**
	 * Elements to link into the project; filled from the second page or rebuilt from host data in
	 * checkEsoList, and finishPage reads the second page only when it is still null.
	 */
	private ArrayList esoList;
	/**
	 * Set by initCM; addPages reads it, so initCM must run before addPages for the main page to be
	 * prefilled.
	 */
	private boolean cmProject = false;
	private String cmWorkfile;
	private String cmHostId;
	/**
	 * Non-null once a CM driver was detected or passed to setKnownData; checkEsoList dereferences
	 * it, so it must be set before that call.
	 */
	private CMPlusDriver cmPd = null;
	
	/**
	 * Becomes true on every getNextPage call whatever the page; performFinish uses it to decide
	 * whether CM detection still has to run.
	 */
	private boolean passedPageOne = false;
	/**
	 * Set in performFinish before finishPage reads it, so finishPage must not run first.
	 */
	private String workFile;
	
	
	/**
	 * Creates a new project creation wizard.
	 */
	public NewOS2200ProjectWizard() {
		// Needed because finishPage runs its workspace operation through the container with a
		// forked, cancelable progress monitor.
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * @see IWizard#addPages
	 */
	public void addPages() {
		URL installURL = UiPlugin.getDefault().getBundle().getEntry("/");
		try {
			// Any failure to build the banner URL is swallowed, so the wizard simply opens without
			// an image.
			URL url = new URL(installURL, "icons/banners/newpprj_wiz.gif"); //$NON-NLS-1$
			setDefaultPageImageDescriptor(ImageDescriptor.createFromURL(url));
		} catch (Exception e) {
		}
		
		super.addPages();
		super.setWindowTitle(Messages.getString("NewOS2200ProjectWizard.3"));
		fMainPage = new NewOS2200ProjectPageOne(Messages.getString("NewOS2200ProjectWizard.2"));
		if(cmProject)
		{
			fMainPage.cmInit(cmWorkfile, cmHostId);
		}
			
		fMainPage.setTitle(Messages.getString("NewOS2200ProjectWizard.9"));
		fMainPage.setDescription(Messages.getString("NewOS2200ProjectWizard.4"));
		// The order of the addPage calls sets the page order main, next, second, which getNextPage
		// relies on when it tests pages[0].
		addPage(fMainPage);
		
		fNextPage = new NewOS2200ProjectPageNext(Messages.getString("NewOS2200ProjectWizard.0"));
		fNextPage.setTitle(Messages.getString("NewOS2200ProjectWizard.6"));
		fNextPage.setDescription(Messages.getString("NewOS2200ProjectWizard.7"));
		addPage(fNextPage);
		
		fSecondPage = new NewOS2200ProjectPageTwo(Messages.getString("NewOS2200ProjectWizard.8"));
		fSecondPage.setTitle(Messages.getString("NewOS2200ProjectWizard.5"));
		fSecondPage.setDescription(Messages.getString("NewOS2200ProjectWizard.10"));
		addPage(fSecondPage);
		
		currentPage = fMainPage;
	} //end addPages
	
	/**
	 * Needs addPages to have run, since it writes straight into the next and second pages; it
	 * copies the driver's build script, breakpoint names and element table onto them.
	 */
	public void setKnownData(CMPlusDriver cmpd)
	{
		cmPd = cmpd;
		fNextPage.setBuildScript(cmpd.getBuildScript());
		
		ArrayList<String> al = cmpd.getBrkptList();
		
		for(String bkName: al)
		{
			fNextPage.getBrkptTab().getBrkptList().add(bkName);
		}
		
		fSecondPage.setEsoList(cmpd.getEltList());
	}
	
	
	/**
	 * Creates the project with its properties and element links.
	 */
	
	private boolean finishPage() {
		
		
		
		// The CIFS directory is derived from the host's CIFS id, the work file resolved by
		// performFinish and the share name chosen on the main page.
		final String hostname = fMainPage.getHostName();
		LoginAccount ll = LoginAccount.getLoginAccount(hostname);
		String cifsHost = ll.getHostAccount().getCifsHostId();
		final String workfile = workFile;
		final String BuildStream = fNextPage.getBuildScript();
		final String BrkptList = fNextPage.getBrkptTab().getBrkptString();
		String cifsdir = OS2200FileInterface.getCIFSFromQualFile(cifsHost,workfile, getShareName());
		
		
		props = new Properties();
		props.setProperty("hostID", hostname);
		props.setProperty("workFile", workfile);
		props.setProperty("CIFSDir", cifsdir);
		props.setProperty("buildStream", BuildStream);
		props.setProperty("breakpointFiles", BrkptList);
		
		Share shrr = fMainPage.getShareState();
		// Each share state writes a different key: the standard share stores the fixed name os2200
		// under OS2200Share, a custom share stores its own name there, and a mapped share stores
		// ProjectShare instead; ShareState itself is written in every case.
		switch(shrr)
		{
		case stdShare: props.setProperty("OS2200Share", "os2200");
			break;
		case cstShare: props.setProperty("OS2200Share", fMainPage.getCustomShare());
			break;
		case nShare: props.setProperty("ProjectShare", fMainPage.getMappedShare());
			break;
		}
		props.setProperty("ShareState",shrr.toString());
		props.setProperty("ShareBreakpoints",Boolean.toString(fNextPage.getShareBreakpoints()));
		props.setProperty("BreakpointShare",fNextPage.getBreakpointShare());
		
		
		
		// A list already built by checkEsoList is kept; the second page is consulted only when
		// none exists.
		if(esoList == null)
		{
			esoList = fSecondPage.getESOList();
		}
		//get the handle
		project= fMainPage.getProjectHandle();
//	do the work in an operation
		locationPath = fMainPage.getLocationPath();
		
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation()        
		{
			protected void execute(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException 
			{
				monitor.beginTask(Messages.getString("NewOS2200ProjectWizard.11"), 1);                     
				IProjectDescription desc = project.getWorkspace().newProjectDescription(project.getName());
				// A location equal to the workspace root is cleared to null before it is passed
				// on.
				if (Platform.getLocation().equals(locationPath))
					locationPath = null;
				// The builder is set on the description before finishProject, and the description
				// is applied before the properties and links, because the links are added to a
				// project that already carries its properties.
				OS2200ProjectUpdate.setBuilder(project,desc);
				OS2200ProjectUpdate.finishProject(project, locationPath, desc, new NullProgressMonitor());
				
				
				project.setDescription(desc, 1, null);
				OS2200ProjectUpdate.setProperties(project, props);
				OS2200ProjectUpdate.setLinks(project, esoList, new SubProgressMonitor(monitor, 1));
				monitor.done();                     
			}                 
		};
		
		try
		{
			// Runs forked and cancelable; a failure inside the operation puts its message on the
			// current page and keeps the wizard open, while a cancel returns true and the wizard
			// closes.
			getContainer().run(true,true,operation);
		}catch(InvocationTargetException e)
		{                 
			Throwable t = e.getTargetException();
			OS2200CorePlugin.logger.warn(t.toString());
			currentPage.setErrorMessage(t.getMessage() != null ? t.getMessage() : t.toString());
			return false;
		}catch(InterruptedException e)
		{                
			return true;
		}finally 
		{                     
			// Update the Workspace Pane
			BasicNewProjectResourceWizard.updatePerspective(fConfigElement);
			// Select the new project resource
			selectAndReveal(project);
			OS2200ProjectUpdate.displayLinkNotes();
			OS2200ProjectUpdate.setHostProjMap(ll.getHostAccount().getCifsHostId(),project.getName());
			UtilsViews utilView = new UtilsViews();    
			utilView.updateActiveView();  
		}           
		return true;    
		}
		
		
		
		
	@Override
		public IWizardPage getNextPage(IWizardPage page)    {        
			IWizardPage[] pages = getPages();
						
			// Leaving the main page is blocked (the same page is returned) until host and work
			// file validate.
			if (pages[0].equals(page)) {
				
			if( !((NewOS2200ProjectPageOne)page).checkForValidHostAndWorkfile())
				{
					return page;
				}
			this.passedPageOne = true;	
			OS2200ProjectBrkptList projectBrkptListTab = fNextPage.getBrkptTab();                 
			projectBrkptListTab.setHostName(fMainPage.getHostName());
			// The breakpoint tab gets the host name and the share settings from the next page
			// before it is shown.
			Properties props = fNextPage.prepareProps();
			
			projectBrkptListTab.setShareState(props);
			// A null from super means there is no later page, so the current page stays the error
			// target.
			currentPage = (WizardPage)super.getNextPage(page);             
			if (currentPage == null)
				currentPage = (WizardPage) page;                  
			return super.getNextPage(page);                 
			}
			else if (fNextPage.equals(page)) 
			{ 
				this.passedPageOne = true;
				String lg = fMainPage.getHostName();
				HostAccount ha = LoginAccount.getLoginAccount(lg).getHostAccount();
				// Leaving the next page is blocked while the breakpoint share does not check out
				// for this host account.
				if(!fNextPage.checkBreakpointShare(ha))
				{
					return page;
				}
				    
					currentPage = (WizardPage)super.getNextPage(page);             
					if (currentPage == null)
						currentPage = (WizardPage) page;                  
					return super.getNextPage(page);                 
				 
							
			}else {            	
				this.passedPageOne = true;
				currentPage = (WizardPage)super.getNextPage(page);   
				if (currentPage == null)
					currentPage = (WizardPage) page;                 
				return super.getNextPage(page);                 
			}        
			}     
				
		/**
		 * Maps the share state to a CIFS name and work file: the standard and custom shares
		 * qualify the typed work file with that share, while a mapped share uses the raw share and
		 * asks the host for the QSF name. A detected driver prefills the pages and builds the
		 * element list.
		 */
		void checkForCMPlus(String cifsHost, LoginAccount logger)
				{
				String cifsname = "";
				String workfile = "";
				Share shareState = fMainPage.getShareState();
				String workFileContents = fMainPage.getWorkFile();
				
				switch(shareState) {                         
				case stdShare:
						 cifsname = OS2200FileInterface.getCIFSFromQualFile(cifsHost, workFileContents, "os2200");
						 workfile = workFileContents;
						 break;
				case cstShare:
						 cifsname = OS2200FileInterface.getCIFSFromQualFile(cifsHost, workFileContents, fMainPage.getCustomShare());
						 workfile = workFileContents;
						 break;
				case nShare:
						 cifsname = OS2200FileInterface.getRawShare(cifsHost, fMainPage.getMappedShare());
						 workfile = OS2200FileInterface.getQSFName(this.getHostName(), fMainPage.getMappedShare());
						 break;
				}//end switch
					
				cmPd = CMPlusDriver.checkForCMPlus(cifsname,workfile); 
				if(cmPd != null)
				{
					setKnownData(cmPd);
					checkEsoList(workfile, logger);
					}
				}//end checkForCMPlus 
				
		/**
		 * Uses the same share mapping as checkForCMPlus but skips detection and only rebuilds the
		 * element list; performFinish calls it only when cmPd is already set.
		 */
		void setEsoList(LoginAccount logger)
				{
					String cifsname = "";
					String workfile = "";
					String cifsHost = logger.getHostAccount().getCifsHostId();
							
				Share shareState = fMainPage.getShareState();
				String workFileContents = fMainPage.getWorkFile();
				switch(shareState){                         
				case stdShare:
					 cifsname = OS2200FileInterface.getCIFSFromQualFile(cifsHost, workFileContents, "os2200");
					 workfile = workFileContents;
					 break;
				case cstShare:
					 cifsname = OS2200FileInterface.getCIFSFromQualFile(cifsHost, workFileContents, fMainPage.getCustomShare());
					 workfile = workFileContents;
					 break;
				case nShare:
					 cifsname = OS2200FileInterface.getRawShare(cifsHost, fMainPage.getMappedShare());
					 workfile = OS2200FileInterface.getQSFName(this.getHostName(), fMainPage.getMappedShare());
					 break;
				}//end switch
					
					checkEsoList(workfile, logger);
				}
		
		void checkEsoList(String workfile,LoginAccount logger)
				{
					esoList = fSecondPage.getESOList();
					// The host list replaces the second page's list only when that list is null or
					// empty; a list the user already has is kept.
					if(esoList == null || esoList.isEmpty())
					{
						Hashtable eltPrelist = cmPd.getEltList();
						InfoPack infPack = OS2200FileInterface.getInfo(fMainPage.getProjectHandle(), logger.getName(), workfile, getShareName(), fMainPage.getShareState());
						esoList = infPack.getInfoList();
						
						if(eltPrelist != null)
						{
							Set<String> ehs = eltPrelist.keySet();
						
							String enam;
					
							// Each element name in the CM table that matches a host element gets a
							// generated link name and is marked as not linked yet; names with no
							// match are skipped.
							for(Iterator<String> k = ehs.iterator();k.hasNext();)
							{
								enam = k.next();
								ElementSelectionObject eso = OS2200FileInterface.findbyeltname(esoList, enam);
							
								if(eso!=null) 
								{
									eso.linkName = fSecondPage.generateLinkName(eso,(String)eltPrelist.get(enam));
									eso.notLinkedYet = true; 
								}
							}
						}
					}
					 
				}
		
		/**
		 * Method declared on IWizard.
		 */
		public boolean performFinish()    {    
			// Clears any error left from an earlier failed finish attempt.
			currentPage.setErrorMessage(null);
			
			// connecttoCIfs
			String hostname = fMainPage.getHostName();
			LoginAccount ll = LoginAccount.getLoginAccount(hostname);
			HostAccount hh = ll.getHostAccount();
			String cifsHost = hh.getCifsHostId();
			esoList = fSecondPage.getESOList();
			// Finishing straight from the main page runs CM detection here; having paged on with a
			// driver found rebuilds the list. Having paged on with no driver runs neither, and the
			// second page's list stands.
			if(!this.passedPageOne && cmPd == null)
			{
				checkForCMPlus(cifsHost,ll);                
			}
			if(this.passedPageOne && cmPd != null)
			{
				setEsoList(ll);
			}
			
			String share = getShareName();
			
			Share shr = getShareState();
			
			//connecting to CIFS Server           
			long sTime = System.currentTimeMillis();
			// 0 means connected, -1 fails without a message, and any other code is turned into
			// error text by getConnectErrorMsg.
			long resout = OS2200FileInterface.connectCifs(hh, share);           
			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "+(fTime - sTime));
			
			
			
			
			if(resout == 0)
			{
				// The first call passes skip=true so that, for a mapped share with an empty work
				// file, no host session opens just to compute the directory; the second call may
				// log in to fetch the real QSF name.
				workFile = getWorkFile(shr,ll,share, true);
				String cifsdir = OS2200FileInterface.getCIFSDir(cifsHost, workFile, share,shr);
				workFile = getWorkFile(shr,ll,share,false);                 
				File ff = new File(cifsdir);
				// The directory must be reachable through the mounted share; otherwise the page
				// shows an error naming the work file and CIFS host.
				if (ff.exists() ) {
					// successfully connected to CIFS. Check for work file availability.         
					boolean bool = finishPage();
					IPreferenceStore ips = PlatformUI.getPreferenceStore();
					// Stored under the project name as host#user#connection, e.g. CIFS host H1,
					// user U and connection C give H1#U#C.
					ips.setValue(project.getName(),cifsHost+"#"+ hh.getCifsUserId()+"#"+hh.getConnectionName());
					// A failed save is only printed; the finish result from finishPage is returned
					// unchanged.
					if(ips.needsSaving())
					{
						try {
	                		 ips.putValue(project.getName(),cifsHost+"#"+ hh.getCifsUserId()+"#"+hh.getConnectionName());
							((IPersistentPreferenceStore) ips).save();
						} catch (IOException e) {
							e.printStackTrace();
						}
                     }	//eo if needs saving
					
					return bool;                 
				}
				else 
				{                                     
					currentPage.setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.10",workFile,cifsHost)); 
					return false;                 
				}         
			}         
			else if(resout == -1)
			{                 
				return false;             
			}         
			else
			{             
				currentPage.setErrorMessage(OS2200FileInterface.getConnectErrorMsg(resout,hh,share));   
				return false;         
			}             
		}
	public void setInitializationData(IConfigurationElement cfig,String propertyName, Object data) 
	{
		fConfigElement= cfig;
	}
	
	protected IProject getProjectHandle()  
	{
		return fMainPage.getProjectHandle();        
	}
	
	/**
	 * Always OK, so this wizard does no name check of its own.
	 */
	protected IStatus isValidName (String name)
	{
		return new Status(IStatus.OK,"com.fenrenix.tde.ui",0,"",null);            
	}
	
	/**
	 * Always OK, so no location check happens here.
	 */
	protected IStatus isValidLocation (String projectFieldContents)
	{
		return new Status(IStatus.OK,"com.fenrenix.tde.ui",0,"",null);                
	}
	
	public String getWorkFile(Share shr,LoginAccount ll, String share, boolean skip)   
	{
		String wkfl = fMainPage.getWorkFile();                 
		// A session opens only for a null work file, or an empty one on a mapped share when skip
		// is false; otherwise the typed value is returned as is.
		if(wkfl == null || (wkfl.equals("") && shr.equals(Share.nShare) && !skip))   
		{

			ISession ss = Session.New(ll);
			if(ss != null)  
			{                     
				// An empty login message counts as success; on any other message no commands are
				// sent and wkfl keeps its old value.
				String msg = ss.Login();
				if(msg.equals(""))
				{                         
					// @cifsut is started so the QSF name can be read for the share, and @fin ends
					// it before logout.
					ss.SendCommand("@cifsut \n");
					wkfl = OS2200FileInterface.getQSFfromCIFS(ss, share);
					ss.SendCommand("@fin \n");
					String msgO = ss.getOutput();
					OS2200CorePlugin.logger.debug(msgO);
					
					ss.Logout();                                  
				}
				OS2200CorePlugin.logger.warn(Messages.getString("NewOS2200ProjectWizard.16", share));                     
			}
    OS2200CorePlugin.logger.warn(Messages.getString("NewOS2200ProjectWizard.17", share));             
	}      
	return wkfl;  
	}
	
	
	public String getHostName()
	{
		return fMainPage.getHostName();		
	}
							 
	public Share getShareState()
	{
		return fMainPage.getShareState();
	}
	
	
	/**
	 * Must be called before addPages, which reads these fields to prefill the main page.
	 */
	public void initCM(String workfile, String hostId)
	{
		this.cmProject = true;
		this.cmWorkfile = workfile;
		this.cmHostId = hostId;
	}
	
	

	/**
	 * Returns null for any share state that none of the cases match; finishPage and performFinish
	 * pass the result on without checking it.
	 */
	public String getShareName()
	{
		Share ss = fMainPage.getShareState();                 

		switch(ss){                         
			case stdShare: return "os2200";
			case cstShare: return fMainPage.getCustomShare();                     
			case nShare: return fMainPage.getMappedShare();                 
			default: return null;                                                  
		}                 
	}
}
