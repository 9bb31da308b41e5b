package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.ProjectProperties;
import com.fenrenix.tde.debug.core.comm.OS2200DebugConnect;
import com.fenrenix.tde.debug.core.comm.WriterTo2200;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.IBreakpointManagerListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.services.IDisposable;

/**
 * Our own breakpoint listener - handles breakpoint add, change, remove and manager state changes
 * for a debug target.
 * 
 * Current mechanism:
 * On breakpoint added - if not yet in the array list, set it on the 2200
 * On breakpoint changed - if manager enabled, turn onboard true/enabled break on,enabled false/disabled break off
 *                       - if manager disabled, if array list contains change ask hit to take off break
 * On breakpoint remove - if array list contains change, ask hit to take off break 
 * On manager state changed - if disabled take off all breaks the framework gives to us
 *                          - if enabled set all breaks the framework gives to us
 *                          
 * special processing for watchpoints - framework does not allow us to add a breakpoint type
 *                                      watchpoint is really a special marker on a line 
 *                                      rules are the same as above but for this data type
 */
public class OS2200BreakpointListener implements IBreakpointListener,
		                                         IBreakpointManagerListener,
		                                         IDisposable {
	
  OS2200DebugTarget uTarget;
  IBreakpointManager bkpMgr;
  OS2200DebugConnect osConn;
  /**
   * The breakpoints set on the host; initBrkptSet and setAllBrkpts start it anew. It exists from the
   * start, so the callbacks can use it while the manager is disabled too.
   */
  private ArrayList<IBreakpoint> bkpList = new ArrayList<IBreakpoint>();
  Hashtable<java.lang.String, OS2200OmDescriptor> srcTbl;
  boolean bkpMgrEnabled;
  
  static final String CSource = "org.eclipse.cdt.debug.core.sourceHandle"; //$NON-NLS-1$
  static final String CBLSource = "org.eclipse.cobol.core.debug.sourceName"; //$NON-NLS-1$
  static final String CDbCore =   "org.eclipse.cdt.debug.core"; //$NON-NLS-1$
  static final String CBLDb =   "org.eclipse.cobol.debug"; //$NON-NLS-1$
  static final String OS2200Model = "com.fenrenix.tde.debug.os2200";
  static final String dbCoreId = "org.eclipse.debug.core.id";
  static final String dbEnabled = "org.eclipse.debug.core.enabled";
  static final String dbLineNum =  "lineNumber";
  static final String osLineNum = "com.fenrenix.os2200.actual.line";
  static final String dbMessage = "message";
  /**
   * Reply prefix treated as a success when a breakpoint is retried on the line the host suggested.
   */
  static final String alreadySet = "*E5302";
  
    /**
     * Initialize our class with debug target ( which is stateful )
     * 
     * @param myTarget the target who is interested in Markers 
     */
	public OS2200BreakpointListener(OS2200DebugTarget myTarget)
	{
		uTarget   = myTarget;
		bkpMgr    = uTarget.getBreakpointManager();
		srcTbl    = uTarget.gotSrcToOm();
		osConn    = uTarget.debugConn;
	}

	/**
	 * On breakpoint addition sets break on 2200 if it is not already in our list
	 * this calls our own setOSBkpt routine 
	 */
	@Override
	public void breakpointAdded(IBreakpoint breakpoint) {
		// Breakpoints already set on the host are skipped, so a second add event does not send a
		// second set request.
		if (!bkpList.contains(breakpoint))
		{
			setOSBkpt(breakpoint);
		}
	}

	/**
	 * @return returns an array list for outside processes  , if needed
	 */
	public ArrayList<IBreakpoint> getBkptList(){
		return bkpList;
	}
	/** setOSBkpt - set a user breakpoint or watchpoint
		                                            we do not prevent duplicate breakpoint setting, the 
		                                            framework manages this stuff
		 */
	private void setOSBkpt(IBreakpoint brkpt)
	{
		OS2200CorePlugin.logger.debug("Setting Brkpt");
		try {
			 Shell crntShell = OS2200FileInterface.UIActiveWindow().getShell();
		     boolean bkEn    = brkpt.isEnabled();
		     IMarker bkMk    = brkpt.getMarker();
		     // The marker's own enabled attribute decides whether a set is sent, and it defaults
		     // to false when absent.
		     Boolean bkEn2    = (Boolean) bkMk.getAttribute(OS2200BreakpointListener.dbEnabled,false);
		     if (bkEn2) {
		    	 if (brkpt instanceof OS2200Watchpoint) {
		    		 setWatchpoint(brkpt,bkMk,crntShell);
		    	 }
		    	 else {
		    		 setLineBreakpoint(brkpt,bkMk,crntShell);
		    	 }
		     }
		}
		catch (Exception e) {
			OS2200CorePlugin.logger.error("Internal Error",e);
			OS2200CorePlugin.logger.info("error handling brkpt list",e);
		}
	}
	
	/**
	 * Returns the lower case native name ( or file name ) used to look up the OM descriptor
	 */
	String getLookupName(IFile memEntry)
	{
		ProjectProperties po = new ProjectProperties();
		String nName         = po.getPropertyFor(memEntry,"NativeName");
		
		// Falls back to the file name when there is no NativeName property. Otherwise slashes
		// become dots; for example "A/B" maps to "a.b".
		if (nName == null) {
		   IPath rawp      = memEntry.getRawLocation();
		   nName          = rawp.lastSegment();
		}
		else {
			nName = nName.replace('/', '.');
		}
		
		// Lower-casing makes the lookup match srcTbl keys regardless of case.
		return nName.toLowerCase();
	}
	
	/**
	 * setLineBreakpoint
	 * @param brkpt
	 * @param bkMk
	 * @param crntShell
	 */
	void setLineBreakpoint(IBreakpoint brkpt,IMarker bkMk,Shell crntShell)
	throws Exception
	{
	     String bkTp = (String) bkMk.getAttribute(OS2200BreakpointListener.dbCoreId);
		 // Markers without a model id are ignored, and so are files with no OM descriptor in
		 // srcTbl.
		 if (bkTp!= null) {
			 IFile bkFl  = (IFile) bkMk.getResource();
			 String flName = getLookupName(bkFl);
			 OS2200OmDescriptor uOMD = srcTbl.get(flName);
			 if (uOMD != null) {
				 String lnn  = Integer.toString(bkMk.getAttribute(OS2200BreakpointListener.dbLineNum, 0));
				 // The last error is cleared before each host request, so the reply reflects only
				 // this request.
				 osConn.setLastErrorMessage("");
				 WriterTo2200 writMan = uTarget.getAvailableWriter();
				 String eMsg = writMan.setBrkpt(uOMD.getOmEltDesc(), uOMD.getOmName(), lnn);
				 if (!eMsg.equals("")) {
					 // set breakpoint failed, but was it a bad line
					 int lnInd = eMsg.indexOf(lnn);
					 // If the error text repeats the requested line number, the text from there to
					 // the next space is taken as a substitute line. For example, a request for
					 // "12" that returns "...12 ..." is retried at "12".
					 if (lnInd > 0) {
						 int nSpace = eMsg.indexOf(" ",lnInd);
						 if (nSpace > 0) {
							 // has brkpt info - stash it and send another message to break on
							// if ask for this line , try stashed line 
						    osConn.setLastErrorMessage("");
							String newLnn = eMsg.substring(lnInd,nSpace).trim(); 
			                String nEmsg = writMan.setBrkpt(uOMD.getOmEltDesc(), uOMD.getOmName(), newLnn);
			                // The retry counts as a success when it is empty or reports the
			                // location as already set. Any other reply removes the breakpoint from
			                // the manager.
			                if ((!nEmsg.equals(""))&&(nEmsg.indexOf(alreadySet)<0))
			                {
			                	 OS2200CorePlugin.logger.debug("error altering brkpt " + nEmsg);
			                	 
			                	 // we turn off the breakpoint - we can continue as though it was never set.
			  					bkpMgr.removeBreakpoint(brkpt, true);
								// let other usres know
								if (crntShell != null) {
								  MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
									 	                              "Error setting breakpoint",
									                                  "Error received setting breakpoint\n" + removeMsgHead(nEmsg));
								}    
			                }
			                else {
			                	// Stores the line actually used on the host, so a later removal
			                	// targets that line rather than the editor line.
			                	bkMk.setAttribute(OS2200BreakpointListener.osLineNum, newLnn);
							    bkpList.add(brkpt);
			                }
						 }
						 else {
							 OS2200CorePlugin.logger.debug("error adding brkpt " + eMsg);
		                	 
		                	 // we turn off the breakpoint - we can continue as though it was never set.
		  					bkpMgr.removeBreakpoint(brkpt, true);
							// let other usres know
							if (crntShell != null) {
								MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
									 	                              "Error setting breakpoint",
									                                  "Error received setting breakpoint\n" + removeMsgHead(eMsg));
							}  
						 }
					 }
					 else {
						 // perhaps the breakpoint was already set from Prodout or another debugger
						 // if so, turn on the breakpoint
						 
						 if (eMsg.indexOf("Specified location is already the subject of a breakpoint")>=0){
						     bkMk.setAttribute(OS2200BreakpointListener.osLineNum,lnn);
 							 bkpList.add(brkpt);
						 }
						 else {
							 // error setting brkpt
		                	 // we turn off the breakpoint - we can continue as though it was never set.
		  					bkpMgr.removeBreakpoint(brkpt, true);
							// let other usres know
							if (crntShell != null) {
								MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(),
									 	                              "Error setting breakpoint",
									                                  "Error received setting breakpoint\n" + removeMsgHead(eMsg));
							}  
						 }
						 
					 }
				 }
				 else {
				     bkMk.setAttribute(OS2200BreakpointListener.osLineNum,lnn);
					 bkpList.add(brkpt);
				 }
			 }
		 }	     
	}
	
	/**
	 * @param brkpt
	 * @param bkMk
	 * @param crntShell
	 */
	void setWatchpoint(IBreakpoint brkpt,IMarker bkMk,Shell crntShell)
    throws Exception
    {
	    // Only markers whose model id is the OS2200 model and whose resource is this target's
	    // project are handled here.
	    String bkTp = (String) bkMk.getAttribute(OS2200BreakpointListener.dbCoreId,"generic");
	    if (bkTp.equals(OS2200BreakpointListener.OS2200Model)) {
	    	if (brkpt instanceof OS2200Watchpoint) {
	    		// watchpoints are managed differently...
	     	    IResource res        = bkMk.getResource();
	     	    if (res instanceof IProject) {
		     	    IProject  prj = (IProject) res;
		     	    if (prj.getName().equals(uTarget.getProject().getName())) {
			     	    // get the variable name from the brkpt
		    	     	String varName = (String) bkMk.getAttribute("com.fenrenix.tde.debug.core.variableName");
		     	        String  omELt = (String) bkMk.getAttribute("com.fenrenix.tde.debug.core.omElt");
		     	        String  omName= (String) bkMk.getAttribute("com.fenrenix.tde.debug.core.omPart");
		     	        // Every set draws a fresh trap id and stores it on the marker, because
		     	        // removal reads the id back from that attribute.
		     	        int trapID = uTarget.getNextTrapId();
		     	        String trapId = Integer.toString(trapID);
		     	        bkMk.setAttribute("com.fenrenix.tde.debug.core.trapNumber",trapId);
		     	        String blockNum = (String) bkMk.getAttribute("com.fenrenix.tde.debug.core.blockNum");
		     	        // Throws if the blockNum attribute is missing or not numeric. The caller
		     	        // catches this, so the watchpoint is then never added to the list.
		     	        int blkNum = Integer.parseInt(blockNum);
		     	        // send Variable name, trap id, omdesc and omname, block number
		     	        WriterTo2200 writMan = uTarget.getAvailableWriter();
		     	        writMan.setVariableTrap(varName, trapID, omELt, omName, blkNum);
		     	  	             	        
		     	        // add to breaklist
		     	        // Mark breakpoint on
		     	      	OS2200Watchpoint osw = (OS2200Watchpoint) brkpt;
		     	      	OS2200Variable osvar = osw.getVariable();
		     	        if (osvar != null) {
		     	        	osvar.setWatchpointToggle(true);
		     	        }
		     	      	bkpList.add(brkpt);
		     	    }
	     	    }
	    	}
	    }
    }

	/**
	 * @param wpoint
	 * @param bkMk
	 */
	void removeWatchPoint(OS2200Watchpoint wpoint,IMarker bkMk)
    throws Exception
    {
	    String bkTp = (String) bkMk.getAttribute(OS2200BreakpointListener.dbCoreId,"generic");
	    if (bkTp.equals(OS2200BreakpointListener.OS2200Model)) {
    		// watchpoints are managed differently...
     	    IResource res        = bkMk.getResource();
     	    if (res instanceof IProject) {
	     	    IProject  prj = (IProject) res;
	     	    if (prj.getName().equals(uTarget.getProject().getName())) {
	     	        // get the trap number from the brkpt
	     	        String trapId = (String) bkMk.getAttribute("com.fenrenix.tde.debug.core.trapNumber");
	    	     	// Throws if no trap number was stored, meaning the watchpoint was never sent
	    	     	// to the host.
	    	     	int trapID   = Integer.parseInt(trapId);
	     	        // send trap id
	     	        WriterTo2200 writMan = uTarget.getAvailableWriter();
	     	        writMan.removeTrapChange(trapID);
	     	  	             	        
	     	        // turn off the watchpoint
	            	if (bkpList.contains(wpoint)) {
	            		bkpList.remove(wpoint);
	            	}
	            	
	     	      	OS2200Watchpoint wp = (OS2200Watchpoint) wpoint;
	     	      	OS2200Variable osvar = wp.getVariable();
	     	      	osvar.setWatchpointToggle(false);
	     	    }
     	    }
	    }
    }	
	
	/**
	 * adds this breakpoint to the list if it is not already there
	 * @param bkIn
	 */
	public void addToArray(IBreakpoint bkIn) {
		
	    // The duplicate test uses equals, the same comparison that contains uses.
	    for (IBreakpoint bkpt : bkpList)
	    {
	    	if (bkpt.equals(bkIn))
	    	{
	    		return;
	    	}
	    }
	    
	    // or it was not in the list so add it
	    bkpList.add(bkIn);
	}
	
	/**
	 * extracts the actual message in case of error message
	 */
	 String removeMsgHead(String orgMsg){
		 // Drops everything up to and including the first "21 " in the message. For example, "X21
		 // bad line" becomes "bad line".
		 int end21 = orgMsg.indexOf("21 ");
		 if (end21 >= 0) {
			 return orgMsg.substring(end21+3);
		 }
		 else {
			 return orgMsg;
		 }
	 }
    
	/**
	 * releases the references held by this listener
	 */
	@Override
	public void dispose() {
		// After dispose, any callback that reaches these fields will throw, so this listener must
		// be deregistered first.
		uTarget = null;
		bkpMgr  = null;
		bkpList = null;
	}

	/**
	 * removes the breakpoint external to the framework
	 */
	private void removeOSBkpt(IBreakpoint brkpt) {
			OS2200CorePlugin.logger.debug("Removing Brkpt");
			try {
				IMarker bkMk  = brkpt.getMarker();
	  		    Boolean attribute = (Boolean) bkMk.getAttribute("org.eclipse.debug.core.enabled");
	  		    String bkTp = (String) bkMk.getAttribute(OS2200BreakpointListener.dbCoreId);
	  		    if (bkTp!= null) {
	  		    	OS2200CorePlugin.logger.debug("Breakpoint type removing breakpoint " + bkTp);
	  		    	if (brkpt instanceof OS2200Watchpoint) {
	  		    		removeWatchPoint((OS2200Watchpoint)brkpt,bkMk);
	  		    	}
	  		    	else {
						IFile  bkFl    = (IFile) bkMk.getResource();
						String flName = getLookupName(bkFl);
						OS2200OmDescriptor uOMD = srcTbl.get(flName);
						// get the actual line number ( interpreter surrogate lines may not be valid )
						String lnn = (String) bkMk.getAttribute(OS2200BreakpointListener.osLineNum);
						if (lnn == null) {
							Integer lni =(Integer) bkMk.getAttribute(OS2200BreakpointListener.dbLineNum);
							lnn = lni.toString();
						}
						WriterTo2200 writMan = uTarget.getAvailableWriter();
						// A file with no descriptor gives null here and throws. The exception is
						// caught and logged, and the breakpoint then stays in the list.
						writMan.removeBrkpt(uOMD.getOmEltDesc(), uOMD.getOmName(), lnn);
	
		                if(bkpList.contains(brkpt))
			            {
				             bkpList.remove(brkpt);
			            }
	  		    	}
	  		    }
				
	}
		catch (Exception e) {
		    OS2200CorePlugin.logger.error("Internal Error",e);
			OS2200CorePlugin.logger.info("error handling brkpt list",e);
        }
	}

		/**
		 * Initialize the breakpoint array list - typically this happens on our begin processing
		 * so the user can set breakpoints very early in the process
		 */
		public void initBrkptSet() {
			OS2200CorePlugin.logger.debug("Initializing Brkpts");
			// sets all the brkpts before we send a begin into the mainframe
			// this allows a user to hit run immediately after launch 
			try {
			   bkpMgrEnabled = bkpMgr.isEnabled();
		       if (bkpMgrEnabled) {
			      
     			   // The list is started anew only when the manager is enabled. Otherwise it keeps
     			   // what breakpointAdded set until setAllBrkpts starts it anew.
     			   bkpList       = new ArrayList<IBreakpoint>();
			  
	 			   IBreakpoint[] bkArry = bkpMgr.getBreakpoints();
	 			   OS2200CorePlugin.logger.debug("bkArray length"+bkArry.length);
	 			   for (IBreakpoint brkpt: bkArry)
	 			   {
	 				   // The result is discarded, so this call has no effect on what follows.
	 				   bkpMgr.getTypeName(brkpt);
					   setOSBkpt(brkpt);
				    }
		       }
		    }
			catch (Exception e) {
				OS2200CorePlugin.logger.error("Internal Error",e);
				OS2200CorePlugin.logger.info("error handling brkpt list",e);
	        }
		}
		
		/**
		 * this is a routine that is called after the breakpoint manager becomes enabled
		 */
		 void setAllBrkpts()
		 {
			 OS2200CorePlugin.logger.debug("setting all brkpts");
			 try {
	     			   bkpList       = new ArrayList<IBreakpoint>();
				  
			 			   IBreakpoint[] bkArry = bkpMgr.getBreakpoints();
			 			   OS2200CorePlugin.logger.debug("set all bkpts bkArray length"+bkArry.length);
			 			   for (IBreakpoint brkpt: bkArry)
			 			   {
			 				   bkpMgr.getTypeName(brkpt);
							   setOSBkpt(brkpt);
						   }
			 		       
				    }
			 catch (Exception e) {
						OS2200CorePlugin.logger.error("Internal Error",e);
						OS2200CorePlugin.logger.info("error handling brkpt list",e);
			 }
		
		 }
		// for when the manager is disabled toggle all the breaks off 
		 void removeAllBrkpts()
		{
			OS2200CorePlugin.logger.debug("setting all brkpts");
			  try {
				   // The list is emptied before the removal loop. As a result, the contains check
				   // in removeOSBkpt never finds the entries set earlier.
				   bkpList       = new ArrayList<IBreakpoint>();
				  
 			       IBreakpoint[] bkArry = bkpMgr.getBreakpoints();
 			       OS2200CorePlugin.logger.debug("remove all bkpts bkArray length"+bkArry.length);
 			       for (IBreakpoint brkpt: bkArry)
 			       {
 				       bkpMgr.getTypeName(brkpt);
				       removeOSBkpt(brkpt);
				   }
			 		       
			     }
			catch (Exception e) {
		        OS2200CorePlugin.logger.error("Internal Error",e);
		        OS2200CorePlugin.logger.info("error handling brkpt list",e);
		    }
	    }

	// 
    // if a user changes a breakpoint while the breakpoint manager is disabled we need to update the breakpoint array 
    // so 2200 does not stop due to manager enablement overriding the bkpt
    //
	@Override
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
		try {
			boolean bkEn = breakpoint.isEnabled();
			boolean bkMgEn = bkpMgr.isEnabled();
			// With the manager enabled, a breakpoint's enabled flag is mirrored to the host. With
			// it disabled, any breakpoint that is set is taken off.
			if (bkMgEn) {	
				if ((bkpList.contains(breakpoint))&&
					(!bkEn)) 
				{
					removeOSBkpt(breakpoint);
				}
				if ((!bkpList.contains(breakpoint))&&
						(bkEn)) 
				{
					setOSBkpt(breakpoint);
				}
			}
			else {
				if (bkpList.contains(breakpoint)){
					removeOSBkpt(breakpoint);
				}
			}
		} catch (CoreException  e) {
			OS2200CorePlugin.logger.error("Error handling breakpoint change",e);
			OS2200CorePlugin.logger.info("Error handling breakpoint change",e);
		}
	}

	/**
	 * This is the method that is called by the framework when the breakpoint manager enablement changes
	 */
	@Override
	public void breakpointManagerEnablementChanged(boolean enabled) {
		if (enabled)
		{
			// go through and load all breakpoints in the manager
			setAllBrkpts();
		}
		else {
			// go through and remove all breakpoints in the manager
			removeAllBrkpts();
		}
	}

	// removes the break on the 2200 if we set it
	@Override
	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
		// Only breakpoints this listener set are removed on the host. Others were never sent.
		if (bkpList.contains(breakpoint))
		{
			removeOSBkpt(breakpoint);
		}
	}

}
