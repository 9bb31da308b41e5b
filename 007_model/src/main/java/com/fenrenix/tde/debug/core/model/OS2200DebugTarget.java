/*
 * Eclipse debug target for a program debugged on an OS 2200 host through an OS2200DebugConnect
 * session. The constructor reads the launch settings, builds the work-file table, shows a connect
 * progress dialog on its own thread and asks the connection to start listening. The connection
 * then reports events through DebugListen.debugCall. On tpINITIAL it checks the pads$lib level,
 * maps object-module elements to sources, builds threads, installs breakpoints and sends the first
 * run. Stop events record the StopPoint, refresh the procedure list and threads, then mark
 * everything suspended. User actions reach the host through getAvailableWriter, and
 * precipitousTerminate is the shared local teardown.
 */
package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.core.ProjectProperties;
import com.fenrenix.tde.debug.core.DebugStop;
import com.fenrenix.tde.debug.core.OS2200DebugPlugin;
import com.fenrenix.tde.debug.core.comm.AllVariables;
import com.fenrenix.tde.debug.core.comm.DebugCallback;
import com.fenrenix.tde.debug.core.comm.DebugListener;
import com.fenrenix.tde.debug.core.comm.DebugSocketControl;
import com.fenrenix.tde.debug.core.comm.MemoryDumpModule;
import com.fenrenix.tde.debug.core.comm.MessageType;
import com.fenrenix.tde.debug.core.comm.OS2200DebugConnect;
import com.fenrenix.tde.debug.core.comm.OS2200RegisterSets;
import com.fenrenix.tde.debug.core.comm.ProcedureList;
import com.fenrenix.tde.debug.core.comm.ProgramContext;
import com.fenrenix.tde.debug.core.comm.ProgramInfo;
import com.fenrenix.tde.debug.core.comm.ProgramPoint;
import com.fenrenix.tde.debug.core.comm.StartLineInfo;
import com.fenrenix.tde.debug.core.comm.StopPoint;
import com.fenrenix.tde.debug.core.comm.TaskInfo;
import com.fenrenix.tde.debug.core.comm.WalkbackPoint;
import com.fenrenix.tde.debug.core.comm.WriterTo2200;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IMemoryBlockExtension;
import org.eclipse.debug.core.model.IMemoryBlockRetrievalExtension;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.WorkbenchException;

public class OS2200DebugTarget extends OS2200DebugElement implements
		IDebugTarget,IMemoryBlockRetrievalExtension  {

	private ILaunch fLaunch; 
	private IProject proj2200;
	 /**
	  * Parsed with Integer.parseInt in the constructor, so an empty or non-numeric port makes the
	  * constructor throw NumberFormatException.
	  */
	 private String dbPort;
	 /**
	  * Sent to startDebug and quoted back in the tpWrongID message when the executable reports a
	  * different identifier.
	  */
	 private String debugID;
	/**
	 * Stays null until initBreakpoints runs during tpINITIAL, so getBreakpointManager returns null
	 * before the session is initialized.
	 */
	IBreakpointManager bkpMgr;
	 private String fName;

	/**
	 * Filled by getOMSDD during tpINITIAL and null before that; each key becomes an
	 * OS2200OmDescriptor, and each value is a qualified source name whose part after the first
	 * period keys srcToOm.
	 */
	Hashtable<String, String> omToSource;
	/**
	 * Keyed by the lower-cased source element with '/' turned into '.', as built in
	 * makeSrcToOMMap.
	 */
	Hashtable<String, OS2200OmDescriptor> srcToOm;
	OS2200DebugConnect debugConn;
	ProgramInfo inf;
	private String projectName;
	/**
	 * Read together with fWorking: isSuspended reports true only when this is set and no retrieval
	 * is in progress.
	 */
	private boolean fSuspended = true;
	/**
	 * True while getVariableSet or getRegSets waits on the host, which makes isSuspended,
	 * canResume and the step methods treat the target as busy.
	 */
	private boolean fWorking = false;
	/**
	 * Starts true, becomes false only when tpINITIAL is accepted, and every abort, exit and
	 * teardown path sets it back to true.
	 */
	private boolean fDisconnected = true;
	private Shell fShell = null;
	/**
	 * Last stop reported by a tpSTEP, trap or error callback; getStackFrames builds nothing while
	 * it is null.
	 */
	StopPoint stpPt;
	ProgramContext proCon; 
	/**
	 * Passed back into getAllProcs at each stop, and getStackFrames asks it for the block number
	 * of each frame's element.
	 */
	ProcedureList procList;
	
	
	private boolean fStarted = false;
 /**
  * Set either by a tpPADSLIB_LEVEL callback or, if none arrived, from debugConn during tpINITIAL;
  * null there means no compatible level was reported.
  */
 private String versionPads;
	private boolean fTerminated = false;
	private DebugListener dbListen;
	/**
	 * Replaced by the writer of the calling socket control on tpINITIAL and on every stop
	 * callback, so it always belongs to the most recent event.
	 */
	WriterTo2200 dbWriter = null;


	/**
	 * Replaced wholesale, never edited in place: one placeholder thread before connect, one per
	 * task after each stop, and an empty array after termination.
	 */
	private IThread[] fThreads;
	/**
	 * Set by the first exit or task-termination callback so a second such event does not repeat
	 * the teardown.
	 */
	private boolean fEnding = false;
	IStackFrame[] lastSF;
	/**
	 * Only changed through the public set and reset methods; no code in this class reads it except
	 * isInterrupting.
	 */
	private boolean fInterrupting = false;
/**
 * Polled every 500 ms by ConnectionMonitor and shown as the dialog's subtask; both
 * setMonitorMessage and tpMonitorMessage callbacks change it.
 */
private String startMonitorMessage;
/**
 * Overwritten by each RetrieverMonitor constructor with its first task and shown as the subtask on
 * every poll of that dialog.
 */
private String retrieveMonitorMessage ="";
private OS2200BreakpointListener bkpListener;
/**
 * First entry is the launched project, then each referenced project, each paired with its
 * upper-cased work file name.
 */
private Vector<workfileAndProject> wnP;
private DebugStop dbStop;
private String pProcLvl;
/**
 * Starts at 11 in the constructor; getNextTrapId pre-increments, so the first trap id handed out
 * is 12.
 */
private int lastTrapId;
private ConnectionMonitor connMonitor;
/**
 * Holds at most one ValueMemory per frame when filled through getValList, which matches frames
 * with sameFrame.
 */
private ArrayList<ValueMemory> valLists;
/**
 * Guards tpINITIAL so a repeated initial callback only logs instead of starting the session a
 * second time.
 */
private boolean fInitialized;
     /**
      * Created in the constructor and only handed out through getSingleOPQueue; this class never
      * uses it itself.
      */
     private SingleOpQueue theSingleOPQueue;

	/**
	 * Returns the text after the first period, or the whole string when there is none; for example
	 * "A*B.C/D" gives "C/D".
	 */
	String getEltVer(String QualStarFile){
		int per = QualStarFile.indexOf(".");
		if(per<0)return QualStarFile;
		return QualStarFile.substring(per+1);
	}
	
	/**
	 * Builds one OS2200Thread per TaskInfo, in list order, into a new array. Tasks in PadsCommand
	 * state have their stack frames fetched right away, and a DebugException from that leaves the
	 * remaining slots null, which suspended() skips. A null list leaves fThreads as it was.
	 */
	void createThreads(ArrayList<TaskInfo> til) throws DebugException {
		OS2200CorePlugin.logger.debug("creating Threads");
		int it=0;
		if(til!=null)
		{
			fThreads = new IThread[til.size()];
			for(TaskInfo taskInfo: til)
			{
				OS2200Thread ot= new OS2200Thread(this, taskInfo);
				if(taskInfo.getTaskState()==TaskInfo.TaskState.PadsCommand)
					              ot.getStackFrames();
				fThreads[it++]=ot;
				
			}
		}
			
	}

	/**
	 * Posts the dialog with asyncExec so callers on socket or callback threads never block on the
	 * UI; any failure while opening it is only logged.
	 */
	void sendErrorMsg(String Message){
		Display dd = Display.getDefault();
		final String inMSg = Message;
		dd.asyncExec(new Runnable(){
			@Override
			public void run() {
				try{
					MessageDialog.openError(OS2200FileInterface
							.UIActiveWindow().getShell(),
							"OS 2200 Debug Error", inMSg);
					
				}catch(Exception e){
					OS2200CorePlugin.logger.info("error posting debug message", e);
				}
			}
		});
	}
	
	/**
	 * One placeholder thread lets the debug view show the target before the host has sent a task
	 * list.
	 */
	void createInitThreads(){
		fThreads = new IThread[1];
		fThreads[0]=new OS2200Thread(this);
	}
	public void setInterrupting(){
		fInterrupting=true;
	}
	public boolean isInterrupting(){
		return fInterrupting;
	}
	public void resetInterrupting(){
		fInterrupting=false;
	}
	public WriterTo2200 getWriter(){
		WriterTo2200 wto2200 = getAvailableWriter();
		return wto2200; 
	}
	
	/**
	 * Uses an empty array rather than null so getThreads, hasThreads and the loops in suspended
	 * and resumed keep working after termination.
	 */
	void endThreads(){
		fThreads = new IThread[0];
	}
	
	public void setProjectName(String pname){
		projectName=pname;
	}
	public String getProjectName(){
		return projectName;
	}
	public Hashtable<String, String> getOMSourceTable(){
		return omToSource;
	}
		
		
		/**
		 * An interrupt ends the wait early with no other effect.
		 */
		void waitASec(){
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			return;
			
		}
	   }
	/**
	 * For each object-module key, wraps it in a descriptor and files it under the source's element
	 * part. For example the value "Q*F.ELT/V" gives the key "elt.v". A value with no period is
	 * used whole, and a later source with the same key replaces the earlier one. omToSource must
	 * be non-null, which tpINITIAL checks before calling.
	 */
	private void makeSrcToOMMap(IProject pj, String orgOmElt) {
	
		Set<String> kys = omToSource.keySet();
		for(String ky : kys){
			String src = omToSource.get(ky);
			OS2200OmDescriptor uDesc = new OS2200OmDescriptor(pj,orgOmElt,ky);
			int prd = src.indexOf(".");
			String srcKey = src.substring(prd+1).toLowerCase();
			srcKey = srcKey.replace('/', '.');
			srcToOm.put(srcKey, uDesc);
		}
		
	}
	public Hashtable<String, OS2200OmDescriptor> gotSrcToOm(){
		return srcToOm;
	}
	public ProgramInfo getProgramInfo(){
		return inf;
	}
	/**
	 * Creates the debug target for the given launch and project and starts
	 * waiting for the debug connection.
	 * 
	 * @param launch
	 * @param proj2200
	 * @param configuration
	 *
	 * @throws CoreException
	 */
	public OS2200DebugTarget(ILaunch launch, IProject proj2200, ILaunchConfiguration configuration) throws CoreException {
		// The debug element base gets no target, so fTarget is pointed back at this object a few
		// lines below.
		super(null);
		fLaunch = launch;
		// Only used to look up defaults for the debug id and port; it is replaced by the project's
		// own name once proj2200 is stored.
		projectName = configuration.getAttribute("Project_Name","");
		debugID = configuration.getAttribute("OS2200_DEBUG_ID", projectProperty(projectName, OS2200ProjectUpdate.DebugID));
		dbPort = configuration.getAttribute("OS2200_DEBUG_PORT_NUMBER", projectProperty(projectName, OS2200ProjectUpdate.DebugPortNumber));
		// The stored name must match a DebugStop constant, or valueOf throws
		// IllegalArgumentException; without a setting the target stops at the first line only when
		// no breakpoints exist.
		String dbstop = configuration.getAttribute("DebugFirstStop",DebugStop.firstLineNoBkpt.toString());
		dbStop=DebugStop.valueOf(dbstop);
		fStarted = false;
		fSuspended = false;
		fTerminated = false;
		fWorking=false;
		fTarget = this;
		fInitialized = false;
		valLists = new ArrayList<ValueMemory>();
		fShell = getShell();
		versionPads = null;		
		this.proj2200 = proj2200;
		debugConn = new OS2200DebugConnect(this.proj2200);
		srcToOm=new Hashtable<String,OS2200OmDescriptor>();
		projectName = proj2200.getName();
		makeProjectTable();
		createInitThreads();
		showOtherViews();
		// The listener must exist before startDebug below, which hands it to the connection to
		// receive every callback.
		dbListen = new DebugListen();
		lastTrapId=11;
		checkPerspective();
		pProcLvl = "";
		connMonitor = new ConnectionMonitor();
		theSingleOPQueue = new SingleOpQueue();
		// The monitor thread is started before startDebug so the waiting dialog is already up, and
		// can be cancelled, while the connection waits for the executable.
		connMonitor.start();
        debugConn.startDebug(Integer.parseInt(dbPort), debugID, dbListen);
	}
	/**
	 * A property of the named project, as the project's debug setup stored it (DebugID, DebugPortNumber): the
	 * launch uses it when the configuration names no value of its own. "" when there is no such open project.
	 */
	public static String projectProperty(String projectName, String key) {
		// Both a failure to read the project's properties and a name the workspace rejects give
		// the empty string, the same as a closed project.
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			return project.isOpen() ? OS2200ProjectUpdate.getProperties(project).getProperty(key, "") : "";
		} catch (CoreException | IllegalArgumentException e) {
			return "";
		}
	}
public OS2200DebugConnect getDebugConnect(){
	return debugConn;
}

public SingleOpQueue getSingleOPQueue(){
	return theSingleOPQueue;
}

	
	
	
	
	/**
	 * Makes the shell on the workbench display's thread (the launch runs in a job), parented to the display's
	 * active shell.
	 */
	private static Shell getShell() {

		// syncExec blocks until the UI thread has built the shell; the one-element array carries
		// it out of the lambda.
		final Display display = Display.getDefault();
		final Shell[] shell = new Shell[1];
		display.syncExec(() -> shell[0] = new Shell(display.getActiveShell(), SWT.NONE));

		return shell[0];
	}
	
	/**
	 * Runs the callback on a fresh thread so the caller, such as the cancel check in
	 * ConnectionMonitor, returns without waiting for the termination work.
	 */
	void callDebugListener(DebugCallback dc){
		final DebugCallback dcf = dc;
		Thread doCallback = new Thread (){
			public void run(){
				dbListen.debugCall(dcf);
			}
		};
		doCallback.start();
	}
 /**
  * Only in the four pre-session init states does it queue a tpPrecipitousTerminate callback; those
  * cases then fall through into the default return, and in any other state nothing happens.
  */
 public void halt(){
	 OS2200DebugConnect.InitState initState = debugConn.getInitState();
	 DebugCallback dbCall=null;
	 switch(initState){
	 case preConnect:
	 case Connect:
	 case Validated:
	 case Rejected:
		 dbCall = new DebugCallback(MessageType.tpPrecipitousTerminate,
				"User Cancelled Start");
		 callDebugListener(dbCall);
	 
	 default: return;
	 }
 }

/**
 * No IProcess is associated with this target.
 */
public IProcess getProcess() {
	return null;
}
/**
 * Rebuilds fThreads from the writer's task list and returns true. An IOException leaves the list
 * null, so it ends in the timeout branch; a null list or a DebugException terminates the session
 * and returns false.
 */
boolean processThreads(WriterTo2200 write) {
	OS2200CorePlugin.logger.debug("Processing Threads");
			ArrayList<TaskInfo> tibc = null;
			
			try {
				tibc = write.getTaskList();
			} catch (IOException e) {
				OS2200CorePlugin.logger.info("IOError on getting task List", e);
				sendErrorMsg("IOError Handling Stop. Terminating"+e.getLocalizedMessage());
				precipitousTerminate();
			}
			if(tibc!=null){
				try {
					if(procList==null)OS2200CorePlugin.logger.debug("procList is null");
					createThreads(tibc);
				} catch (DebugException e) {
				OS2200CorePlugin.logger.info("createThreads failed",e);
				sendErrorMsg("Error Creating Threads.\n"+e.getLocalizedMessage() +"\n Terminating");
				    precipitousTerminate();
				return false;
				
				}
			}else{
				OS2200CorePlugin.logger.info("timeout getting task list");
				sendErrorMsg("Timeout getting task list. Terminating");
			    precipitousTerminate();
			    return false;
		}	
		return true;
}
/**
 * Returns null on an IOException, which the tpINITIAL callers treat like "first line not returned"
 * and end the session.
 */
StartLineInfo processStartLine(){
	StartLineInfo sli;
	try {
		sli = dbWriter.getStart();
		return sli;
	} catch (IOException e) {
		
		return null;
	}	
}
boolean processRun(WriterTo2200 writer) throws IOException{
	boolean runDone = false;
	OS2200CorePlugin.logger.debug("doing process run");
	runDone=writer.run();
	return runDone;
}
void waitABit(int waitTime){
	OS2200CorePlugin.logger.debug("waiting "+waitTime);	
	try{
		Thread.sleep(waitTime);
	}catch(InterruptedException e){
		OS2200CorePlugin.logger.debug("wait a bit interrupted"+waitTime);
	}
}
/**
 * Passes the previous list to the host call so the result carries forward; a null result is
 * returned as is, and tpTRAP_EXECUTION treats that as fatal.
 */
ProcedureList processProcs(StopPoint pc, ProcedureList plIn, WriterTo2200 write)  throws IOException{
	   OS2200CorePlugin.logger.debug("process procs "+pc.getStopLineNumber());
		ProcedureList sli;
		sli = write.getAllProcs(pc, plIn);
		if(sli!=null)
				return sli;
		return null;
}

/**
 * Work file names have any cycle removed and are upper-cased; a CoreException is logged and leaves
 * the table with whatever entries were already added.
 */
void makeProjectTable(){
	try {
		wnP = new Vector<workfileAndProject>();
    	Properties props=OS2200ProjectUpdate.getProperties(proj2200);
		// A project without a "workFile" property is entered with an empty work file name.
		String wrkfile = removeCycle(props.getProperty("workFile", ""));
         wnP.add(new workfileAndProject(wrkfile.toUpperCase(),proj2200));
         IProject[] projs = proj2200.getReferencedProjects();
         for ( int i = 0; i < projs.length; i++)
         {
        	IProject project = projs[i];
        	props=OS2200ProjectUpdate.getProperties(project);
    		wrkfile = removeCycle(props.getProperty("workFile", ""));
              wnP.add(new workfileAndProject(wrkfile.toUpperCase(),project));
        
         }
	} catch (CoreException e) {
		OS2200CorePlugin.logger.error("Acme internal Error",e);
		OS2200CorePlugin.logger
				.info("Error setting project Table", e);
	}

         
}	     	
/**
 * Cuts out the first parenthesised group: "ABC(2)DEF" gives "ABCDEF". A '(' at index 0, or one
 * with no later ')', leaves the string unchanged.
 */
public String removeCycle(String inelt){
	
	int fp = inelt.indexOf("(");
	if(fp>0){
		int sp = inelt.indexOf(")", fp);
		if(sp>0){
			String outelt = inelt.substring(0, fp)+inelt.substring(sp+1);
			return outelt;
		}
	}
		return inelt;
	
   }
/**
 * syncExec blocks the caller until the Debug perspective is shown; this runs at construction and
 * again on each stop callback.
 */
public void checkPerspective(){
	Display dd = Display.getDefault();
	dd.syncExec(new Runnable() {
		public void run() {
			try{
			OS2200CorePlugin.myWorkbench.showPerspective(
								 "org.eclipse.debug.ui.DebugPerspective",
							OS2200FileInterface.UIActiveWindow());
		}catch(WorkbenchException e){
			OS2200CorePlugin.logger.error("Acme Internal Error", e);
			OS2200CorePlugin.logger
					.info("Error setting debug perspective", e);
			
		}
		
		}
	});
}

/**
 * Maps a qualified host name to a workspace file. The part after the first period, with '/' turned
 * into '.', is compared case-insensitively with the native name of each linked top-level file in
 * every table project whose work file matches the launched project's. For example "Q*F.ELT/V"
 * looks for "ELT.V". A name with no period or no match returns null.
 */
public IFile findIFileName(String Full2200Name){
	ProjectProperties po = new ProjectProperties();
	IFile ifl = null;
	try {
		Properties props;
		props = OS2200ProjectUpdate.getProperties(proj2200);
	String workFile=removeCycle(props.getProperty("workFile", ""));
	;
	int prd = Full2200Name.indexOf(".");
	if(prd<0)return ifl;
	
    String elt = Full2200Name.substring(prd+1).replace('/', '.');
    for(workfileAndProject wrkNFile: wnP){
    	if(wrkNFile.workfile.equalsIgnoreCase(workFile)){
    		IProject prj = wrkNFile.proj;
			IResource[] ress = prj.members();
			for (int ab = 0; ab < ress.length; ab++) {
				if (ress[ab] instanceof IFile) {
					IFile fl = (IFile) ress[ab];
					if(fl.isLinked()){
						       // A stored NativeName property wins; without it the name is taken
						       // from the file's location instead.
						       String nName = po.getPropertyFor(ress[ab],"NativeName");
						       		if(nName==null){
						       			IPath rawp = null;
						       			if(fl.toString().contains(" ")){
						       	     	   /*Names containing spaces (character conversion files):
						       	     	   take the path of the file directly from the CIFS share.
						       	     	   */
						       				OS2200CorePlugin.logger.info("check for character conversion file");
							       	     	   // Takes the text between the last space and the last
							       	     	   // period of the file's string form, so a name ending
							       	     	   // "a b.c" gives "b", which is then joined to the
							       	     	   // project's CIFS directory.
							       	     	   String fileName = fl.toString().substring(fl.toString().lastIndexOf(" ")+1, fl.toString().lastIndexOf("."));
							       	     	   String strWorkFile = OS2200FileInterface.getCIFSDir(prj);
							       	     	   strWorkFile = strWorkFile + "\\" + fileName;
							       	     	   rawp = new Path(strWorkFile);					       	     	   
						       			}else {
						       				rawp = ress[ab].getRawLocation();
						       			}
						       				if (rawp != null) {
						       					nName = rawp.lastSegment();
						       				}else {
						       					nName = "";
						       				}
						       			}
						       		else nName = nName.replace('/', '.');
						       		if(nName.equalsIgnoreCase(elt))return (IFile)ress[ab];
					}
				}
			}
    	}
    }
    
	} catch (CoreException e) {
	OS2200CorePlugin.logger.error("Acme Internal Error", e);
		OS2200CorePlugin.logger
				.info("Error finding File name", e);
		
	}
	return ifl;
}
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugTarget#getThreads()
	 */
	public IThread[] getThreads() throws DebugException {
		return fThreads;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugTarget#hasThreads()
	 */
	public boolean hasThreads() throws DebugException {
		// True only for a non-null array with at least one entry, so the empty array set by
		// endThreads reports no threads.
		if (fThreads != null){
			if(fThreads.length>0)
				return true;
			return false;
		}
		return false;
	}
 public IProject getProject(){
	 return proj2200;
 }
	void showOtherViews() {
		Display dd = Display.getDefault();
		dd.syncExec(new Runnable() {
			public void run() {
			try{
			// Opens the Memory and Register views up front; a failure to open either is logged and
			// the launch carries on.
			OS2200FileInterface.UIActivePage().showView("org.eclipse.debug.ui.MemoryView");
			OS2200FileInterface.UIActivePage().showView("org.eclipse.debug.ui.RegisterView");
		
			}catch(PartInitException e){
				OS2200CorePlugin.logger.info("Can't open the regsiter view", e);
			}
			
			}
		});
	}
	public IBreakpointManager getBreakpointManager(){
		return bkpMgr;
	}

	/**
	 * Runs once during tpINITIAL, after the threads exist. The listener is registered with the
	 * manager before initBrkptSet, and tpINITIAL reads its breakpoint list right after to decide
	 * where the first stop goes.
	 */
	private void initBreakpoints() {
		bkpMgr = DebugPlugin.getDefault().getBreakpointManager();
		bkpListener = new OS2200BreakpointListener(this);
		bkpMgr.addBreakpointListener(bkpListener);
		
		bkpMgr.addBreakpointManagerListener(bkpListener);
		bkpListener.initBrkptSet();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugElement#getName()
	 */
	public String getName() throws DebugException {
		// Computed lazily from projectName on first call and cached from then on.
		if (fName == null) {
			fName = projectName;
		}
		return fName;
	}
	

	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#supportsBreakpoint(IBreakpoint)
	 */
	public boolean supportsBreakpoint(IBreakpoint breakpoint) {
		// Accepts a breakpoint only when it has this model's identifier and its marker's resource
		// path equals the program path in the launch configuration; a missing program attribute, a
		// null marker or a CoreException gives false.
		if (breakpoint.getModelIdentifier().equals("com.fenrenix.tde.debug.os2200")) {
			try {
				String program = getLaunch()
						.getLaunchConfiguration()
						.getAttribute(
								"com.fenrenix.tde.debug.os2200.ATTR_PDA_PROGRAM", (String) null);
				if (program == null) {
					return false;
				}
				IMarker marker = breakpoint.getMarker();
				if (marker != null) {
					IPath p = new Path(program);
					return marker.getResource().getFullPath().equals(p);
				}
			} catch (CoreException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getDebugTarget()
	 */
	public IDebugTarget getDebugTarget() {
		return this;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getLaunch()
	 */
	public ILaunch getLaunch() {
		return fLaunch;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugTarget#canTerminate()
	 */
	public boolean canTerminate() {
		return !fTerminated;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugTarget#isTerminated()
	 */
	public boolean isTerminated() {
		return fTerminated;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugTarget#terminate()
	 */
	public void terminate() throws DebugException {

		// Asks the host to end the session through the writer of a suspended thread, or the
		// default writer. An IOException or a false result tears down locally. With no writer the
		// teardown is immediate, and a successful EndSession changes no local state here.
		WriterTo2200 writer = getAvailableWriter();
		if(writer != null){
			boolean endOK = true;
			
			try {
				debugConn.writeStop();
				 endOK =writer.EndSession();
			} catch (IOException e) {
				OS2200CorePlugin.logger
				.info("IOError on EndSession", e);
		sendErrorMsg("IOError starting EndSession. Terminating"+e.getLocalizedMessage());
		       precipitousTerminate();
			}
			if(!endOK)precipitousTerminate();
		}
	
		else precipitousTerminate();
	}
	
	

	
	/**
	 * Returns the first suspended thread in array order, or null when none is suspended.
	 */
	OS2200Thread findStoppedThread() {
		for (IThread nThread : fThreads) {
			OS2200Thread osThread = (OS2200Thread) nThread;
			if (osThread.isSuspended()) {
				OS2200CorePlugin.logger.debug("thread chosen for write "+osThread.getTaskID());
				return osThread;
			}
		}
		return null;
	}
	/**
	 * 
	 * @return the writer of a suspended thread if there is one, otherwise the default writer
	 */
	public WriterTo2200 getAvailableWriter(){
		// A suspended thread's task id selects that task's writer from the connection.
		OS2200Thread ot = findStoppedThread();
		if(ot!=null){
			String taskID = ot.getTaskID();
			return debugConn.get2200Writer(taskID);
		}
		else 
			return debugConn.get2200Writer();
	}
	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#canResume()
	 */
	public boolean canResume() {
		return !isTerminated() && isSuspended() ;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugElement#canSuspend()
	 */
	public boolean canSuspend() {
		return !isTerminated() && !isSuspended() ;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugElement#isSuspended()
	 */
	public boolean isSuspended() {
		
		// For example, fSuspended true while a variable retrieval has fWorking true gives false,
		// which also disables canResume.
		return (fSuspended && !fWorking ? true : false);
	}
	public boolean isStarted(){
		return fStarted;
	}
	void startRun(){
		
	}
	public void setWorking(boolean wrk){
		fWorking = wrk;
	}
	public boolean isWorking(){
		return fWorking;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugElement#resume()
	 */
	public void resume() throws DebugException {
			// resumed() fires the resume event before the run request goes out; an IOException
			// from run reports the error and tears the session down.
			if (isSuspended() ) {
				WriterTo2200 writer = getAvailableWriter();
			    resumed();
			    startRun();
				try {
					writer.run();
				} catch (IOException e) {
					OS2200CorePlugin.logger
					.info("IOError on Run", e);
			sendErrorMsg("IOError starting Resume"+e.getLocalizedMessage());
			       precipitousTerminate();
				}
			}
	}
	

		/**
	 * Notification we have suspended
	 *
	 */
	private void suspended(int detail) {
		// Sets the target flag and passes the event detail to every thread, skipping null slots;
		// no target-level event is fired here.
		OS2200CorePlugin.logger.debug("Target suspended call");
		fSuspended = true;
		for (int i = 0; i < fThreads.length; i++) {
			OS2200Thread aThread = (OS2200Thread)fThreads[i];
			if(aThread!=null){
				aThread.suspended(detail);
			}
		}
	}
	
	/**
	 * Notification we have resumed
	 *
	 */
	private void resumed() {
		// Every thread is told it resumed with STEP_INTO detail before the target fires its own
		// resume event.
		OS2200CorePlugin.logger.debug("Target resumed call");
		fSuspended = false;
		for (int i = 0; i < fThreads.length; i++) {
			OS2200Thread aThread = (OS2200Thread) fThreads[i];
			aThread.resumed(DebugEvent.STEP_INTO);
		}
		fireResumeEvent(DebugEvent.STEP_INTO);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IDebugTarget#suspend()
	 */
	public void suspend() throws DebugException {
		// Not using this one.
			String hit= "hit";
			hit = hit + "";
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IBreakpointListener#breakpointAdded(org.eclipse.debug.core.model.IBreakpoint)
	 */
	public void breakpointAdded(IBreakpoint breakpoint) {
		if (supportsBreakpoint(breakpoint)) {
			try {
			breakpoint.isEnabled();
			} catch (CoreException e) {
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IBreakpointListener#breakpointRemoved(org.eclipse.debug.core.model.IBreakpoint, org.eclipse.core.resources.IMarkerDelta)
	 */
	public void breakpointRemoved(IBreakpoint breakpoint,
			IMarkerDelta delta) {                
		
		if (supportsBreakpoint(breakpoint)) {
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IBreakpointListener#breakpointChanged(org.eclipse.debug.core.model.IBreakpoint, org.eclipse.core.resources.IMarkerDelta)
	 */
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
		
		// An enabled breakpoint is routed to breakpointAdded and a disabled one to
		// breakpointRemoved with no delta; a CoreException skips both.
		if (supportsBreakpoint(breakpoint)) {
			try {
			if (breakpoint.isEnabled()) {
					breakpointAdded(breakpoint);
			} else {

				breakpointRemoved(breakpoint, null);
			}
			} catch (CoreException e) {
			}
		}
	}
	
	
	@Override
	public boolean canDisconnect() {
		return false;
	}

	@Override
	public void disconnect() throws DebugException {
		
	}

	@Override
	public boolean isDisconnected() {
		return fDisconnected;
	}

	@Override
	public boolean supportsStorageRetrieval() {
		return true;
	}
	
	/**
	 * The start address is formatted in octal only for the error message. An IOException tears the
	 * session down and is rethrown as a DebugException.
	 */
	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException {
		MemoryDumpModule memDump =null;
		 final Long start = startAddress;
		  String inOct = Long.toOctalString(start);
		  Long startO = start;
		  final Long howMuch = length;
	try {
			WriterTo2200 writer = getAvailableWriter();
			memDump = writer.dumpMemory(startO, howMuch.intValue());
			OS2200MemoryBlock memBlock = new OS2200MemoryBlock(memDump,this,start);
			return memBlock;

		} catch (IOException e) {
			OS2200DebugTarget dbt = (OS2200DebugTarget) getDebugTarget();
			OS2200CorePlugin.logger.debug("IOError setting variable value",
					e);
			dbt.sendErrorMsg("IOError setting variable value -- Terminating\n"
					+ e.getLocalizedMessage());
			dbt.precipitousTerminate();
			IStatus status = new Status(IStatus.ERROR,
					"com.fenrenix.tde.debug.core", 0,
					"Reading expression '" + inOct
							+ "' resulted in an IO Error.", null);
			DebugException de = new DebugException(status);
			throw de;

		}
      
		
		
	}

	@Override
	public IMemoryBlockExtension getExtendedMemoryBlock(String expression,
			Object context) throws DebugException {
		 // The expression is "start" or "start:length". For example "1000:8" dumps 8 units from
		 // octal 1000, which is decimal 512, while "R5" uses the value of register R5 with the
		 // default length of 16.
		 MemoryDumpModule memDump =null;
	
		  String stPart = getStartPart(expression);
		  Long start= getStartAddress(stPart,context);
		  Long startO= start;
		  int howMuch = getLength(expression);
			try {
					WriterTo2200 writer = getAvailableWriter();
					memDump = writer.dumpMemory(startO, howMuch);
					OS2200MemoryBlockExt memBlock = new OS2200MemoryBlockExt(memDump,this,BigInteger.valueOf(start),
							howMuch,expression);
					return memBlock;
					
						  
			} catch (IOException e) {
					OS2200DebugTarget dbt = (OS2200DebugTarget) getDebugTarget();
					OS2200CorePlugin.logger.debug("IOError setting variable value",
							e);
					dbt.sendErrorMsg("IOError setting variable value -- Terminating\n"
							+ e.getLocalizedMessage());
					dbt.precipitousTerminate();
					IStatus status = new Status(IStatus.ERROR,
							"com.fenrenix.tde.debug.core", 0,
							"Reading expression '" + expression
									+ "' resulted in an IO Error.", null);
					DebugException de = new DebugException(status);
					throw de;

				}		
	
	}
	/**
	 * Tries the text as an octal number first. Otherwise the context must be an OS2200StackFrame:
	 * a register's value, then a variable's value, is read as octal. A variable value with "=>"
	 * after its first character is converted with parsePadsAddress first. Anything else throws a
	 * DebugException.
	 */
	Long getStartAddress(String express,Object context)throws DebugException{
		try{
				Long startA = Long.parseLong(express,8);
		      return startA;
		}catch(NumberFormatException e){
		  OS2200StackFrame sf = (OS2200StackFrame)context;
		  OS2200Register or = sf.findRegister(express);
		  if(or!=null){
			 return Long.parseLong(or.getValue().getValueString(),8);
		  }
		  OS2200Variable ov = sf.findVariable(express);
		  if(ov!=null){
			  String ovval = ov.getValue().getValueString();
			  if(ovval.indexOf("=>")>0)
				 ovval = parsePadsAddress(ovval);
			  try{
				  Long valler = Long.parseLong(ovval,8);
				return valler;
			  }catch(NumberFormatException e1){
				  IStatus status = new Status(IStatus.ERROR,
						  "com.fenrenix.tde.debug.core", 0,
						  "Variable " + express+" value "+ovval +"is not a valid start address." , null
						  );
				  DebugException de = new DebugException(status);
				  throw de;
			  }
		  
		  }
		  IStatus status = new Status(IStatus.ERROR,
				  "com.fenrenix.tde.debug.core", 0,
				  "Expression '" + express
				  + "' cannot be resolved to a valid start address." , null
				  );
				  DebugException de = new DebugException(status);
				  throw de;
		  
		  
		}
	}
	/**
	 * Joins the text before the first 'T' with the text between the following "=>" and the next
	 * 'T', left-padded with zeros to six characters. For example "123T=>45T" gives "123" +
	 * "000045" = "123000045". An offset longer than six characters keeps only its last six.
	 */
	public static String parsePadsAddress(String padsAdd){
		int ab = padsAdd.indexOf("T");
		String lbdi = padsAdd.substring(0, ab);
		int ptr = padsAdd.indexOf("=>", ab)+2;
		 int ab2 = padsAdd.indexOf("T", ptr);
		 String offset = padsAdd.substring(ptr, ab2);
		 offset = "00000"+offset;
		 offset = offset.substring(offset.length()-6);
		 String addrs = lbdi+offset;
		return addrs;
		
	}
	String getStartPart(String expression){
		// A colon at index 0 is not treated as a separator, so the whole expression is returned.
		int col = expression.indexOf(":");
		if(col>0){
			return expression.substring(0, col);
		}
		return expression;
	}
	
	int  getLength(String expression){
		// A missing colon, or text after it that is not an integer, gives 16; for example
		// "1000:abc" yields 16.
		int col = expression.indexOf(":");
		if(col>0){
			try{
				int len = Integer.parseInt(expression.substring(col+1));
				return len;
			}catch(NumberFormatException e){
				return 16;
			}
		}
		return 16;
	}

	/**
	 * Sets fWorking for the duration of the host request so the target reports itself as not
	 * suspended, and shows a RetrieverMonitor progress dialog on its own thread. On success the
	 * dialog is stopped unless the user already cancelled it. Any failure shows an error,
	 * terminates the session, clears fWorking, stops the dialog and returns null.
	 */
	public AllVariables getVariableSet(ProgramPoint pp, WriterTo2200 writer) {
		AllVariables vrs;
		  RetrieverMonitor rambo = new RetrieverMonitor("Retrieving Variable Information",
				  "Getting local and global variables and values.", writer);
		try {
		      fWorking=true;
		      rambo.start();
			   vrs = writer.getVariables(pp);
                fWorking=false; 
                if(!rambo.interrupted){
                rambo.setDone(true);
   			   rambo.interrupt();
                }
		} catch (IOException e) {
			OS2200CorePlugin.logger.debug("IOError getting variables",
					e);
			sendErrorMsg("IOError getting Variables -- Terminating\n"
					+ e.getLocalizedMessage());
			precipitousTerminate();
			fWorking=false;
			rambo.interrupt();
			return null;
		}
		catch(Exception e) {
			OS2200CorePlugin.logger.debug(" Error getting variables",
					e);
			sendErrorMsg(" Error getting Variables -- Terminating\n"
					+ e.getLocalizedMessage());
			precipitousTerminate();
			fWorking=false;
			rambo.interrupt();
			return null;
			
		} catch (Throwable e) {
			OS2200CorePlugin.logger.debug(" Error getting variables",
					e);
			sendErrorMsg(" Error getting Variables -- Terminating\n"
					+ e.getLocalizedMessage());
			precipitousTerminate();
			fWorking=false;
			rambo.interrupt();
			return null;
		} 
		rambo=null;
			return vrs;
		
	}
	
	 /**
	  * Same progress and fWorking handling as getVariableSet. A ClassCastException is reported as
	  * a timing error and returns null without ending the session; every other failure also
	  * terminates it.
	  */
	 public OS2200RegisterSets getRegSets(WriterTo2200 writer){
		    final RetrieverMonitor rambo = new RetrieverMonitor("Retrieving Register Information", 
		    		"Getting registers and values.", writer);
		 try {
			 fWorking=true;
			 rambo.start();
			OS2200RegisterSets reggies = writer.getRegisterSets();
			fWorking=false;
			rambo.setDone(true);
			rambo.interrupt();
			return reggies;
		}catch (IOException e) {
			OS2200CorePlugin.logger.debug("IOError getting register sets",
					e);
			sendErrorMsg("IOError gettings Registers -- Terminating\n"
					+ e.getLocalizedMessage());
			fWorking=false;
			rambo.interrupt();
			precipitousTerminate();
			return null;
		}	catch (ClassCastException e) {
	    			OS2200CorePlugin.logger.debug("IOError getting register sets",
	    					e);
	    			sendErrorMsg("Timing error getting registers");
	    			fWorking=false;
	    			rambo.interrupt();
	    			return null;
	    	}
		 catch (Exception e) {
				OS2200CorePlugin.logger.debug("Error getting register sets",
							e);
				sendErrorMsg("Error gettings Registers -- Terminating\n"
							+ e.getLocalizedMessage());
				fWorking=false;
				rambo.interrupt();
				precipitousTerminate();
				return null;
			}catch(Throwable e) {
					OS2200CorePlugin.logger.debug("Error getting register sets",
							e);
					sendErrorMsg("Error gettings Registers -- Terminating\n"
							+ e.getLocalizedMessage());
					fWorking=false;
					rambo.interrupt();
					precipitousTerminate();
					return null;
				}
			   		
	   }
	 /**
	  * Local teardown shared by many error paths: clears the started flag, empties the threads,
	  * unregisters the breakpoint listener if initBreakpoints ran, ends the connection and fires a
	  * terminate event. It has no guard, so each call fires another terminate event.
	  */
	 void precipitousTerminate(){
			fStarted = false;
			fTerminated = true;
			endThreads();
			if (bkpMgr != null && bkpListener != null){
				bkpMgr.removeBreakpointListener(bkpListener);
				bkpMgr.removeBreakpointManagerListener(bkpListener);
				bkpListener.dispose();
			}
            if(debugConn!=null)
             debugConn.terminateIt();
			fDisconnected = true;
			fireTerminateEvent();
			
	 }
	 
	 /**
	  * synchronized, so concurrent frame requests from several threads run one at a time against
	  * the shared writer.
	  */
	 protected synchronized OS2200StackFrame[] getStackFrames(
			OS2200Thread tThread) throws DebugException {
		 {
			 int stkId = 0;	
		// Returns no frames before start, before the first stop (the program is being started, and
		// the agent is not asked meanwhile) or after termination.
		if (fStarted && !fTerminated && stpPt != null) {
			OS2200CorePlugin.logger.debug("Target getting stack frames");
			WalkbackPoint wb;
			try {
				wb = dbWriter.getStack();
				ArrayList<IStackFrame> isfs = new ArrayList<IStackFrame>();
				// The first frame is always the current stop point, with its block number looked
				// up from procList by element name.
				String stpE = stpPt.getStopElement();
				    stpPt.setBlockNumber(procList.getBlock(stpE));
				IStackFrame stf  = new OS2200StackFrame(tThread, stpPt, this,stkId++);
				isfs.add(stf);
				// A walkback point becomes a frame only while it has a successor, so in a chain A
				// then B then null the frames are the stop point and A.
				while(wb.getNextWalkbackPoint()!=null){
					String wbP = wb.getStopElement();
				    wb.setBlockNumber(procList.getBlock(wbP));
					IStackFrame stfa  = new OS2200StackFrame(tThread, wb, this, stkId++);
					isfs.add(stfa);
					wb = wb.getNextWalkbackPoint();
				}
				OS2200StackFrame[] isfArray = new OS2200StackFrame[isfs.size()];
				isfArray = isfs.toArray(isfArray);
				// Kept in lastSF so the most recently built frames stay reachable from the target.
				lastSF = isfArray;
				return isfArray;
		
		
			} catch (Exception e) {
	
				e.printStackTrace();
				// Any failure while building frames is passed to abort with the cause attached.
				abort("Unable to retrieve stack frames", e);
			}
		}
		return new OS2200StackFrame[0];
	 
	 }
	 }
	/**
	 * Steps the program.
	 *
	
	 */
	protected void step(WriterTo2200 writer) throws DebugException {
			OS2200CorePlugin.logger.debug("doing step");
			resumed();
			startRun();
			String eMsg = "";
			try {
				eMsg = writer.step();
			} catch (IOException e1) {
				OS2200CorePlugin.logger.info("IOError on step",e1);
				sendErrorMsg("IOError starting Resume"+e1.getLocalizedMessage());
	       		precipitousTerminate();
			}
				if(!eMsg.equals("")){
					OS2200CorePlugin.logger.debug("Message doing step "+eMsg);
					if(eMsg.indexOf("REMOVE STEP")>=0){
						OS2200CorePlugin.logger.debug("doing a remove step");
						String rMsg = writer.removeStep();
						if(rMsg.equals("")){
							try {
								eMsg = writer.step();
							} catch (IOException e) {
								OS2200CorePlugin.logger.info("IOError on Step", e);
								sendErrorMsg("IOError starting Resume"+e.getLocalizedMessage());
								precipitousTerminate();
							}
							if(!eMsg.equals("")){
								OS2200CorePlugin.logger.info("cannot do step \n" +eMsg);
							}
						}else{
							MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
									"Error doing step remove",rMsg);
							
							OS2200CorePlugin.logger.info("cannot do remove Step \n" +rMsg);
						}
					}
					
					
				}
			}

	/**
	 * Runs only while suspended. An IOException on either attempt tears the session down and
	 * returns at once, and a non-empty reply to the retry is shown in an error dialog.
	 */
	protected void stepOver(WriterTo2200 writer) throws DebugException {
	
		if (isSuspended()) {
			resumed();
			startRun();
			String eMsg="";
			
				try {
					eMsg = writer.stepOver();
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError on StepOver",e);
					sendErrorMsg("IOError starting StepOver. Terminating"+e.getLocalizedMessage());
		       		precipitousTerminate();
		       		return;
				}
					if(!eMsg.equals("")){
						OS2200CorePlugin.logger.debug("Message doing stepOver "+eMsg);
						if(eMsg.indexOf("REMOVE STEP")>=0){
							OS2200CorePlugin.logger.debug("doing a remove step");
							String rMsg = writer.removeStep();
							if(rMsg.equals("")){
								try {
									eMsg = writer.stepOver();
								} catch (IOException e) {
									OS2200CorePlugin.logger.info("IOError on StepOver",e);
									sendErrorMsg("IOError starting StepOver. Terminating"+e.getLocalizedMessage());
						       		precipitousTerminate();
						       		return;
								}
								if(!eMsg.equals("")){
									MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
											"Error doing step",eMsg);
									
									OS2200CorePlugin.logger.info("cannot do stepOver \n" +eMsg);
								}
							}else{
								MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
										"Error doing step remove",rMsg);
								
								OS2200CorePlugin.logger.info("cannot do remove Step \n" +rMsg);
							}
						}
						
						
					}
			}
		}


	/**
	 * Same flow as stepOver using stepInto, except that an IOException does not return early.
	 */
	protected void stepInto(WriterTo2200 writer) throws DebugException {
		if (isSuspended()) {
			resumed();
			startRun();
			String eMsg = "";
			
			try {
				eMsg = writer.stepInto();
			} catch (IOException e) {
				OS2200CorePlugin.logger.info("IOError on StepInto",e);
				sendErrorMsg("IOError starting Step. Terminating"+e.getLocalizedMessage());
				precipitousTerminate();
			}
			
				if(!eMsg.equals("")){
					OS2200CorePlugin.logger.debug("Message doing stepInto "+eMsg);
					if(eMsg.indexOf("REMOVE STEP")>=0){
						OS2200CorePlugin.logger.debug("doing a remove step");
						String rMsg = writer.removeStep();
						if(rMsg.equals("")){
							try {
								eMsg = writer.stepInto();
							} catch (IOException e) {
								OS2200CorePlugin.logger.info("IOError on StepInto",e);
								sendErrorMsg("IOError starting StepInto. Terminating"+e.getLocalizedMessage());
								precipitousTerminate();
							}
							if(!eMsg.equals("")){
								MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
										"Error doing step",eMsg);
								
								OS2200CorePlugin.logger.info("cannot do stepInto \n" +eMsg);
							}
						}else{
							MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
									"Error doing step remove",rMsg);
							
							OS2200CorePlugin.logger.info("cannot do remove Step \n" +rMsg);
						}
					}
					
					
				}
			}
		}
	
	
	public int getNextTrapId(){
		return ++lastTrapId;
	}


	/**
	 * No isSuspended check is made; steps out with the same remove-and-retry handling of "REMOVE
	 * STEP" replies.
	 */
	protected void stepReturn(WriterTo2200 writer) throws DebugException {
		resumed();
		startRun();
			String eMsg="";
			try {
				eMsg = writer.stepOut();
			} catch (IOException e) {
				OS2200CorePlugin.logger.info("IOError on StepOut",e);
				sendErrorMsg("IOError starting StepOut. Terminating"+e.getLocalizedMessage());
				precipitousTerminate();
			}
				if(!eMsg.equals("")){
					OS2200CorePlugin.logger.debug("Message doing stepOut "+eMsg);
					if(eMsg.indexOf("REMOVE STEP")>=0){
						OS2200CorePlugin.logger.debug("doing a remove step");
						String rMsg = writer.removeStep();
						if(rMsg.equals("")){
							try {
								eMsg = writer.stepOut();
							} catch (IOException e) {
								OS2200CorePlugin.logger.info("IOError on StepOut",e);
								sendErrorMsg("IOError starting StepOut. Terminating"+e.getLocalizedMessage());
								precipitousTerminate();
							}
							if(!eMsg.equals("")){
								MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
										"Error doing step",eMsg);
								
								OS2200CorePlugin.logger.info("cannot do stepOut \n" +eMsg);
							}
						}else{
							MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
									"Error doing step remove",rMsg);
							
							OS2200CorePlugin.logger.info("cannot do remove Step \n" +rMsg);
						}
					}
					
					
				}
				
		
	}
	public void setMonitorMessage(String monMessage){
		startMonitorMessage =monMessage;
		
	}
	public OS2200BreakpointListener getBreakpointListener(){
		return bkpListener;
	}
	/**
	 * Always appends, even if the frame already has an entry; getValList below returns the first
	 * matching entry, or creates and stores one.
	 */
	public void addValList(OS2200StackFrame sf){
		valLists.add(new ValueMemory(sf));
		
	}
	
	public ValueMemory getValList(OS2200StackFrame sf){
		for(ValueMemory vm: valLists){
			if(vm.sameFrame(sf))return vm;
		}
		ValueMemory vmr = new ValueMemory(sf);
		valLists.add(vmr);
		return vmr;
	}
	/**
	 * Thread that shows the "Starting Debug Session" progress dialog while the connection waits.
	 * It polls every 500 ms, refreshing the subtask from startMonitorMessage, until keepGoing is
	 * cleared or the user cancels, which calls halt once.
	 */
	class ConnectionMonitor extends Thread implements Runnable {
	
		// set before the dialog runs, so an interrupt() that comes first is not lost
		boolean keepGoing = true;
		int waitTime = 500;
		/**
		 * Set on cancel so halt is requested only once, and so running() reports false afterwards.
		 */
		boolean halting;
		/**
		 * Overrides Thread.interrupt to clear the flag only, without interrupting a sleep, so the
		 * loop ends on its next check within about 500 ms.
		 */
		public void interrupt(){
			keepGoing = false;
		}
		public boolean running(){
			if(keepGoing && !halting)return true;
			else return false;
		}

		private IRunnableWithProgress operation = new IRunnableWithProgress() {
			public void run(IProgressMonitor m) {
				OS2200CorePlugin.logger.debug("starting ");
				halting = false;
				m.beginTask("Starting Debug Session", 15);
				m.subTask("Waiting for Connect from Executable");
				while (true) {
					if (!keepGoing )
						return;
					try {
						Thread.sleep(waitTime);
						if (m.isCanceled()&& !halting) {
							halting = true;
							halt();
							return;
						}
						m.subTask(startMonitorMessage);

					} catch (InterruptedException e) {
						OS2200CorePlugin.logger.debug("interrupted ");
						return;
					}
				}

			}
		};

		/**
		 * Falls back to the default display when this thread has none, then blocks in syncExec
		 * until the operation returns. context.run is called with fork and cancel both true.
		 */
		public void run() {
			IWorkbenchWindow ww = OS2200FileInterface.UIActiveWindow();
			Shell runner = null;
			if (ww != null) {
				runner = ww.getShell();
			}
			;
			Display dd = Display.getCurrent();
			if (dd == null) {
				dd = Display.getDefault();
			}
			final IRunnableContext context = new StartingDebugMonitor(runner);
			dd.syncExec(new Runnable() {
				public void run() {
					try {
						context.run(true, true, operation);
					} catch (InvocationTargetException e) {
						OS2200CorePlugin.logger.warn("Exception from wait for connect",e);
					} catch (InterruptedException e) {
						OS2200CorePlugin.logger.warn("Exception from wait for connect",e);
						return;
					}
				}
			});
			
			
		}	
	}
	/**
	 * One row of wnP: a work file name as stored (cycle removed, upper-cased) and the project it
	 * belongs to.
	 */
	class workfileAndProject{
		String workfile;
		IProject proj;
		workfileAndProject(String wf, IProject pj){
			workfile=wf;
			proj=pj;
		}
		
	}
	
	
	/**
	 * Reacts to each message type sent by the debug connection. Handlers run on whatever thread
	 * delivers the callback and share the target's flags, dbWriter, stpPt and procList with the
	 * UI-facing methods.
	 */
	class DebugListen extends DebugListener {

		

		@Override
		public void debugCall(DebugCallback dc) {
			MessageType tp = dc.getCallType();
			switch(tp){
			// Builds threads from the host's task list, then lets the program run again; any
			// failure tears the session down.
			case tpTaskInit:
				 ArrayList<TaskInfo> tia=null;
				 try {
					tia = dbWriter.getTaskList();
				} catch (IOException e1) {
					OS2200CorePlugin.logger
					.info("IOError on getting task List", e1);
			sendErrorMsg("IOError starting Handling Stop. Terminating"+e1.getLocalizedMessage());
				       precipitousTerminate();
				       break;
				}
				try {
					createThreads(tia);
				} catch (DebugException e1) {
					OS2200CorePlugin.logger
					.info("Debug Exception creating initial task list", e1);
			sendErrorMsg("Exception creating initial task list"+e1.getLocalizedMessage());
			       precipitousTerminate();
			       break;
					
				}
				try {
					dbWriter.run();
				} catch (IOException e) {
					OS2200CorePlugin.logger
							.info("IOError on Run", e);
					sendErrorMsg("IOError starting Resume"+e.getLocalizedMessage());
		       		precipitousTerminate();
				}
					break;
			// Only marks the target disconnected and fires a terminate event; fTerminated is left
			// unchanged and no teardown runs. The connect dialog is closed if still running.
			case tpPrestartAbort:
				OS2200CorePlugin.logger.debug("PreStart Abort");
				fDisconnected = true;
				fireTerminateEvent();
				if(connMonitor!=null && connMonitor.running())
					connMonitor.interrupt();
				break;
			case tpPrecipitousTerminate:
				OS2200CorePlugin.logger.debug("PostStart Abort");
				fDisconnected = true;
				precipitousTerminate();
				if(connMonitor!=null && connMonitor.running())
					connMonitor.interrupt();
				break;
			// Same teardown as precipitousTerminate, guarded by fEnding so a repeated exit only
			// prints a message.
			case tpSimpleExit:
				if(!fEnding){
					OS2200CorePlugin.logger.debug("Program_Exit");
					fEnding = true;
					
					fStarted = false;
					fTerminated = true;
					endThreads();
					bkpMgr.removeBreakpointListener(bkpListener);
					bkpMgr.removeBreakpointManagerListener(bkpListener);
					bkpListener.dispose();
					debugConn.terminateIt();
					fDisconnected = true;
					fireTerminateEvent();
				}else
					System.out.println("still ending");
				break;	
			case tpMonitorMessage:
                    startMonitorMessage = (String)dc.getCallThing();
                    break;
                    
			case tpINITIAL:
				if(!fInitialized){
				fInitialized = true;
				OS2200CorePlugin.logger.debug("Initial called in Debug");
				fDisconnected = false;
				// A level already set by an earlier tpPADSLIB_LEVEL callback is kept; otherwise
				// the connection is asked for one.
				if (versionPads==null){
					versionPads = debugConn
							.getPadsLibLevel();
				}
				if(versionPads==null){
					String padsLvlmsg = "The level of pads$lib on the target OS 2200, 3.4.1"+
							", is not compatible "
							+ "with this level of Eclipse IDE for OS 2200. The acceptable range is: "+
							OS2200DebugPlugin.getDefault().readPadsLibVersion();
					sendErrorMsg(padsLvlmsg);
					precipitousTerminate();
					break;
					
				}
				// The program info and the socket's writer must be taken before any host request
				// below, since every following call goes through dbWriter.
				inf = (ProgramInfo)dc.getCallThing();
				DebugSocketControl dsc = dc.getCallerControl();
				dbWriter = dsc.getWriter();
				
				try{
						pProcLvl = dbWriter.getPadsLibProcLevel();
				
				}catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError on Getting PadsLib Proc LEvel",e);
					sendErrorMsg("Could not retrieve Pads Procedure Library Level "+e.getLocalizedMessage());
					precipitousTerminate();
					break;
					}
				// The host's reply to the procedure-level request contains this text when the
				// level procedure is absent, and the session is then refused.
				if(pProcLvl.indexOf("Procedure PADSLBPRCLVL not found")>0){
						String padsLvlmsg = "The level of pads$lib referenced from DebugMasmElt, 3.4.1"+
								    ", is not compatible "
								+ "with this level of Eclipse IDE for OS 2200. The acceptable range is: "+
								OS2200DebugPlugin.getDefault().readPadsLibVersion();
						sendErrorMsg(padsLvlmsg);
						precipitousTerminate();
						break;
						
					}
			    
				 // The procedure level reported by the host must fall in the range the plugin
				 // accepts, or the session is ended.
				 PadsLibVersionChecker pvcN = new PadsLibVersionChecker(pProcLvl);
					
					if(!pvcN.isCompatible()){
							String padsLvlmsg = "The level of pads$lib on the target OS 2200, "+versionPads+
									" is not compatible "
									+ "with this level of Eclipse IDE for OS 2200. The acceptable range is: "+
									pvcN.getPadsRange();
							sendErrorMsg(padsLvlmsg);
							precipitousTerminate();
							break;
							
						}
				
				String omName = inf.getOmElt();
			    setMonitorMessage("Retrieving map of source elements");
				try {
					omToSource = dbWriter.getOMSDD(omName);
				} catch (IOException e) {
					OS2200CorePlugin.logger
							.info("IOError on Getting OM list", e);
					sendErrorMsg("IOError starting Starting Debug. Terminating"+e.getLocalizedMessage());
					precipitousTerminate();
					break;
				}
				// A null map means the request timed out; the session cannot continue without the
				// object-module-to-source mapping.
				if(omToSource==null){
					OS2200CorePlugin.logger.info("timeout on Getting OM list");
					sendErrorMsg("Error starting Starting Debug. Terminating");
					precipitousTerminate();
					break;
				}
				OS2200CorePlugin.logger.debug("done with geting om SDDs");
				setMonitorMessage("Mapping source elments to project");
				makeSrcToOMMap(proj2200,omName);
				// Threads are built before breakpoints are installed, and fStarted and fSuspended
				// are set only after both, then the creation event tells the debug UI the target
				// exists.
				if(processThreads(dbWriter)){
					suspended(DebugEvent.CREATE);
					setMonitorMessage("Setting inital breakpoints.");
					initBreakpoints();
					fStarted = true;
					fSuspended = true;
					
					fireCreationEvent();
					ArrayList<IBreakpoint> bks = bkpListener.getBkptList();
					// firstLine always plants a breakpoint on the start line; firstLineNoBkpt does
					// so only when the breakpoint list is empty. Any other setting goes straight
					// to the run below.
					switch (dbStop){
					case firstLine:
						 setMonitorMessage("Getting start line information");
						StartLineInfo sli = processStartLine();
						if (sli != null && sli.getStartLineNumber()!=-1){
							try {
								setMonitorMessage("Setting Start line breakpoint.");
								// The break after a successful set leaves only this inner switch,
								// so execution continues to the first run after it.
								dbWriter.setBrkpt(omName, getEltVer(sli.getStartElemetn()), Integer.toString(sli.getStartLineNumber()));
								break;
							} catch (IOException e) {
								connMonitor.interrupt();
								OS2200CorePlugin.logger
								.info("IOError on Setting Breakpoint", e);
								sendErrorMsg("IOError starting Setting Breakpoint. Terminating"+e.getLocalizedMessage());
								precipitousTerminate();
								break;
							}

						}else if(sli!=null)sendErrorMsg(sli.getErrorMessage());
						else {
							sendErrorMsg("first line not returned");
						}
						// Reached only when no start line was returned. In that case the session
						// is ended, and the program is not started.
						try {
							dbWriter.EndSession();
						} catch (IOException e) {
							connMonitor.interrupt();
							OS2200CorePlugin.logger
									.info("IOError on EndSession", e);
					sendErrorMsg("IOError starting EndSession. Terminating"+e.getLocalizedMessage());
				     		precipitousTerminate();
							break;
						}
						connMonitor.interrupt();
						// Returning here skips the first run, so the program is never started on
						// this path.
						return;
						
					case firstLineNoBkpt:
						if(bks==null || bks.size()==0){
							setMonitorMessage("Getting start line information");
							StartLineInfo sli1 = processStartLine();
							if (sli1 != null && sli1.getStartLineNumber()!=-1){
								try {
									setMonitorMessage("Setting Start line breakpoint.");
									dbWriter.setBrkpt(omName, getEltVer(sli1.getStartElemetn()), Integer.toString(sli1.getStartLineNumber()));
									break;
								} catch (IOException e) {
									connMonitor.interrupt();
									OS2200CorePlugin.logger
									.info("IOError on Setting Breakpoint", e);
									sendErrorMsg("IOError starting Setting Breakpoint. Terminating"+e.getLocalizedMessage());
									precipitousTerminate();
									break;
								}
							}else if(sli1!=null)sendErrorMsg(sli1.getErrorMessage());
							else {
								sendErrorMsg("first line not returned");
							}
							try {
								dbWriter.EndSession();
							} catch (IOException e) {
								connMonitor.interrupt();
								OS2200CorePlugin.logger
										.info("IOError on EndSession", e);
						sendErrorMsg("IOError starting EndSession. Terminating"+e.getLocalizedMessage());
					       		precipitousTerminate();
								break;
							}	
							connMonitor.interrupt();
							return;
						}
						
						break;
					}
					// The first run sends the program to its first stop; a false result or an
					// IOException ends the session. The connect dialog is closed in every case.
					try {
						setMonitorMessage("Preparing to go to first stop point.");
						if(!processRun(dbWriter)){
							connMonitor.interrupt();
							OS2200CorePlugin.logger
							.info("Failure to write first run");
     				sendErrorMsg("Unable to start program after initializing");
     				 precipitousTerminate();
							
						}
					} catch (IOException e) {
						connMonitor.interrupt();
						OS2200CorePlugin.logger
								.info("IOError on Run", e);
						sendErrorMsg("IOError starting Debug Session"+e.getLocalizedMessage());
			       		precipitousTerminate();
					}
					connMonitor.interrupt();
			
						
					}
				
				} else OS2200CorePlugin.logger.debug("initialize called twice");
				break;
			// Records the stop point, takes the writer of the calling socket, refreshes the
			// procedure list, then rebuilds threads and suspends them with STEP_END; a failure at
			// any step terminates.
			case tpSTEP:
				fSuspended = false;
				stpPt = (StopPoint)dc.getCallThing();
				try {
					dbWriter = dc.getCallerControl().getWriter();
					procList = dbWriter.getAllProcs(stpPt, procList);
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError processing stop", e);
					sendErrorMsg("IOError processing stop"+e.getLocalizedMessage());
		       		precipitousTerminate();
		       		break;
				}
				checkPerspective();
				if(processThreads(dbWriter)){
					suspended(DebugEvent.STEP_END);
				}
				else{
					precipitousTerminate();
				}
				break;
			// Uses processProcs, whose null result is fatal here, and suspends with BREAKPOINT
			// detail.
			case tpTRAP_EXECUTION:
				OS2200CorePlugin.logger.debug("trap execution");
				fSuspended = false;
				stpPt = (StopPoint)dc.getCallThing();
				try {
					dbWriter = dc.getCallerControl().getWriter();
					if(dbWriter==null)OS2200CorePlugin.logger.info("bad writer");
					procList = processProcs(stpPt, procList, dbWriter);
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError processing stop", e);
					sendErrorMsg("IOError processing stop"+e.getLocalizedMessage());
		       		precipitousTerminate();
		       		break;
				}
				if(procList==null){
					precipitousTerminate();
					break;
				}
				checkPerspective();
				if(processThreads(dbWriter)){
					suspended(DebugEvent.BREAKPOINT);
				}
				else{
					precipitousTerminate();
				}
				break;
			// fSuspended is not cleared first here; threads receive STEP_END and then BREAKPOINT.
			case tpTRAP_CONDITION:
				stpPt = (StopPoint)dc.getCallThing();
				try {
					dbWriter = dc.getCallerControl().getWriter();
					procList = dbWriter.getAllProcs(stpPt, procList);
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError processing stop", e);
					sendErrorMsg("IOError processing stop"+e.getLocalizedMessage());
		       		precipitousTerminate();
		       		break;
				}
				 checkPerspective();				
				if(processThreads(dbWriter)){	
				suspended(DebugEvent.STEP_END);
				suspended(DebugEvent.BREAKPOINT);}
				else{
					precipitousTerminate();
				}
				break;
			// Same handling as a trap condition, after clearing fSuspended.
			case tpTRAP_CHANGE:
				fSuspended = false;
				stpPt = (StopPoint)dc.getCallThing();
				
				try {
					dbWriter = dc.getCallerControl().getWriter();
					procList = dbWriter.getAllProcs(stpPt, procList);
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError processing stop", e);
					sendErrorMsg("IOError processing stop"+e.getLocalizedMessage());
			       		precipitousTerminate();
			       		break;
				}	
				checkPerspective();	
				if(processThreads(dbWriter)){
					
					suspended(DebugEvent.STEP_END);
				suspended(DebugEvent.BREAKPOINT);}
				else{
					precipitousTerminate();
				}
				break;
			// Same as the condition traps: refresh procedures and threads, then suspend with
			// STEP_END and BREAKPOINT.
			case tpERROR_CONDITION:
				OS2200CorePlugin.logger.debug("Error condition called");
				stpPt = (StopPoint)dc.getCallThing();
				try {
					dbWriter = dc.getCallerControl().getWriter();
					procList = dbWriter.getAllProcs(stpPt, procList);
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError processing stop", e);
					sendErrorMsg("IOError processing stop"+e.getLocalizedMessage());
			       		precipitousTerminate();
			       		break;
				}
				checkPerspective();	
				if(processThreads(dbWriter)){
				suspended(DebugEvent.STEP_END);
				suspended(DebugEvent.BREAKPOINT);}
				else{
					precipitousTerminate();
				}
				break;
			// Tells the host to carry on through dbWriter before the same guarded teardown as
			// tpSimpleExit.
			case tpPROGRAM_EXIT:
				if(!fEnding){
					OS2200CorePlugin.logger.debug("Program_Exit");
					fEnding = true;
					dbWriter.onWithPads();
					fStarted = false;
					fTerminated = true;
					endThreads();
					bkpMgr.removeBreakpointListener(bkpListener);
					bkpMgr.removeBreakpointManagerListener(bkpListener);
					bkpListener.dispose();
					debugConn.terminateIt();
					fDisconnected = true;
					fireTerminateEvent();
					   }else
						System.out.println("still ending");
				break;
			// Ends the session through the calling socket's writer; the target is torn down here
			// only if that EndSession fails.
			case tpWrongID:
				String pID = (String)dc.getCallThing();
				String msg = "The debug identifiers do not match.\n'"+debugID+"' was expected. '"+pID+"' was received.";
				sendErrorMsg(msg);
				try {
					DebugSocketControl dsControl = dc.getCallerControl();
					dsControl.getWriter().EndSession();
				} catch (IOException e) {
					OS2200CorePlugin.logger
							.info("IOError on EndSession", e);
			sendErrorMsg("IOError starting EndSession. Terminating"+e.getLocalizedMessage());
		       		precipitousTerminate();
				}
				break;
			case tpTASKTERMINATE:
				// Like the exit paths, this teardown sets fTerminated and fDisconnected.
				if(!fEnding){
				fEnding = true;
				fTerminated = true;
				fDisconnected = true;
				endThreads();
				if(bkpMgr!=null){
					bkpMgr.removeBreakpointListener(bkpListener);
					bkpMgr.removeBreakpointManagerListener(bkpListener);
				}
				if(bkpListener!=null)bkpListener.dispose();
				debugConn.terminateIt();
				fireTerminateEvent();
				   }else
					System.out.println("still ending");
				break;

	      // Stores the reported level so tpINITIAL does not ask for it again; an incompatible
	      // level ends the session at once.
	      case tpPADSLIB_LEVEL:
	    	versionPads = (String) dc.getCallThing();
	      	PadsLibVersionChecker pvc = new PadsLibVersionChecker(
			versionPads);
			if(!pvc.isCompatible()){
				String padsLvlmsg = "The level of pads$lib on the target OS 2200, "+versionPads+
						" is not compatible "
						+ "with this level of Eclipse IDE for OS 2200. The acceptable range is: "+
						pvc.getPadsRange();
				sendErrorMsg(padsLvlmsg);
				precipitousTerminate();
				
			}
			break;
			}
}

	}
	
	/**
	 * Progress dialog shown while one variable or register retrieval runs. The caller starts the
	 * thread, performs the request, then calls interrupt() to end the dialog's polling loop.
	 */
	class RetrieverMonitor extends Thread implements Runnable {
		 
		boolean keepGoing;
		int waitTime = 500;
		boolean started;
		boolean done;
		boolean interrupted;
		String mainHeading;
		String firstTask;
		WriterTo2200 write2200;
		
		public RetrieverMonitor(String mainHeading, String firstTask, WriterTo2200 write22){
			this.mainHeading = mainHeading;
			this.firstTask = firstTask;
			// Sets the shared subtask text, so the newest monitor's first task replaces whatever
			// an earlier one showed.
			retrieveMonitorMessage=firstTask;
			keepGoing = false;
			interrupted = false;
			done=false;
			write2200=write22;
		}
		private IRunnableWithProgress operation = new IRunnableWithProgress() {
			public void run(IProgressMonitor m) {
				OS2200CorePlugin.logger.debug("starting retriever dialog");
				done=false;
				m.beginTask(mainHeading, 15);
				m.subTask(firstTask);
				// The interrupted flag makes an interrupt() that arrives before keepGoing is set
				// true still stop the loop at once.
				while (keepGoing && ! interrupted ) {
					try {
						Thread.sleep(waitTime);
						// Cancelling sets interrupted, which getVariableSet reads to skip setDone.
						if (m.isCanceled()) {
							OS2200CorePlugin.logger.debug("retrieval cancelled");
							keepGoing = false;
							interrupted = true;
						}
						m.subTask(retrieveMonitorMessage);

					} catch (InterruptedException e) {
						OS2200CorePlugin.logger.debug("interrupted ");
						return;
					}
				}

			}
		};
		
		/**
		 * Overrides Thread.interrupt to set flags only; the sleeping loop notices within one 500
		 * ms poll.
		 */
		public void interrupt(){
			OS2200CorePlugin.logger.debug("interrupting retriever dialog");
			keepGoing = false;
			interrupted = true;
		}
		public boolean running(){
			return keepGoing;
		}
		public void run() {
			IWorkbenchWindow ww = OS2200FileInterface.UIActiveWindow();
			Shell runner = null;
			if (ww != null) {
				runner = ww.getShell();
			}
			;
			if(runner==null)OS2200CorePlugin.logger.debug("shell is null");
			Display dd = Display.getCurrent();
			if (dd == null) {
				dd = Display.getDefault();
			}
			final IRunnableContext context = new StartingDebugMonitor(runner);
			dd.syncExec(new Runnable() {
				public void run() {
					try {
						// keepGoing is set only here, just before the dialog runs, so running() is
						// false until then.
						keepGoing = true;
						context.run(true, true, operation);
					} catch (InvocationTargetException e) {
						OS2200CorePlugin.logger.warn("Exception from wait for connect",e);
					} catch (InterruptedException e) {
						OS2200CorePlugin.logger.warn("Exception from wait for connect",e);
						return;
					}
				}
			});
			
			
		}
		/**
		 * The operation resets done to false when it starts.
		 */
		public void setDone(boolean doneValue){
			done=doneValue;
		}
	}
}
