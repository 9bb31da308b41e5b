/*
 * Builds text commands for stepping, running, traps, variables, registers, memory, tasks and
 * source listing, and writes them to an output stream. For most commands it then waits for a
 * reply. Each request fills the {n} slots of a template constant with NLS.bind and writes its
 * bytes. Fire-and-forget commands return right after the write. A reply arrives in one of two
 * ways: another thread calls syncNotify, which stores it in syncObject and wakes threads waiting
 * on this object's monitor, or the caller blocks on a typed getter of the SyncOutputQueues.
 * Methods that read a queue hold the monitor for the whole exchange, while methods that call
 * wait() release it until they are woken, so syncNotify can get in.
 */
package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.osgi.util.NLS;

public class WriterTo2200 {

    /**
     * Prefix of the reply line that carries the procedure level; getPadsLibProcLevel strips it and
     * returns everything after it, trimmed.
     */
    public static final String PADSLIBPROCLEVEL = "# PADSLIBPROCLEVEL: ";


	// constants
	// to insert a " make sure you do \"
	static final String sep = "\",\"";// standard separator
	// parms where this needs to end with a comma
	static final String sepnq = "',";
	/**
	 * Fragment of a single quote, a comma and a double quote; like sep and sepnq it is built from
	 * escapes so that the text sent holds literal quote characters.
	 */
	static final String sepns2 = "',\"";
	// messages
	static final String allProcs = "getallprocs(\"{0}\",\"{1}\",\"{2}\",\"{3}\")\n";
	// sets a value in a variable
	static final String changeOneVariable = "CHGONEVAR(\" {0} \",\"{1}\",\"{2}\",\"{3}\",\"{4}\",\" \",\" \",\" \",\" \")\n";
	/**
	 * NLS.bind puts the n-th argument into slot {n}. The spaces around {0} in this and the other
	 * non-J variable templates are part of the text sent.
	 */
	static final String getOneVariable = "DISP1VAR2(\" {0} \",\"{1}\",\"{2}\",\"{3}\")\n";
	/**
	 * getVariableJ fills slot 0 with the hex form of the name, so no padding spaces surround it.
	 */
	static final String getOneVariableJ = "DISP1VAR2J(\"{0}\",\"{1}\",\"{2}\",\"{3}\")\n";
	/**
	 * Slots 1, 2 and 6 are left unquoted because getArray fills them with decimal integers: start,
	 * end and quantity.
	 */
	static final String getArray = "DISPARRAY(\" {0} \",{1},{2},\"{3}\",\"{4}\",\"{5}\",{6})\n";
	static final String getArrayJ = "DISPARRAYJ(\"{0}\",{1},{2},\"{3}\",\"{4}\",\"{5}\",{6})\n";
	static final String getOneVariableExp = "DISP1VAR3(\" {0} \",\"{1}\",\"{2}\",\"{3}\")\n";
	/**
	 * getVariables sends this with slot 3 set to the literal VARIABLES; the empty and single-space
	 * fields are fixed text.
	 */
	static final String allVars = "varinfo(\"{0}\",\"{1}\",\"{2}\",\"\",\" \",\" \",\" \",\"{3}\")\n";
	/**
	 * Uses %s placeholders in the String.format style, unlike the {n} templates bound with NLS.
	 */
	final static String allVarsFormat = "varinfo(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")";
	/**
	 * Arguments go in unquoted; getVariableChildren passes its three strings exactly as given.
	 */
	final static String getVarChildren = "varGetChild({0},{1},{2})\n";
	final static String getVarName = "varGetName({0})\n";
	final static String testStr = "TESTSTRPASS (\"{0}\")\n";
	final static String getStrInfoInArray = "getStrInArr({0},\"{1}\")\n";
	
	
	/**
	 * Commands without slots are written verbatim, and each one in this group ends with a newline.
	 */
	static final String cmdStepOver = "stepovr\n";
	/**
	 * Same text as cmdStep, so stepInto and step send identical bytes.
	 */
	static final String cmdStepInto = "step$\n";
	static final String cmdStepOut = "stepout \n";
	static final String cmdRemoveStep = "RemoveStep\n";
	/**
	 * run waits for the reply to cmdRun, while onWithPads writes cmdJustGoOn and does not wait.
	 */
	static final String cmdRun = "go$\n";
	static final String cmdJustGoOn = "go\n";
	static final String cmdStopGoFlag ="STOPGOFLAG\n";
	static final String getStarter = "getstart\n";
	static final String cmdStep = "step$\n";
	static final String exit = "EXIT PROGRAM\n";
	static final String taskList = "LISTTASKS\n";
	static final String getRegs = "dumpregs \n";
	
	static final String getRags = "dampregs(\"{0}\",\"{1}\",\"{2}\") \n";
	/**
	 * dumpMemory and dumpMemoryFromPadsAdd fill slot 0 with an address and slot 1 with a length;
	 * the last two fields are fixed.
	 */
	static final String dumpMemory = "dmpaddr(\"{0}\",\"{1}\",\"X\",\"132\")\n";
	static final String getContext = "inq profile\n";
	static final String getStack = "inq walkback\n";
	static final String dmpOMSDD = "DumpOMSDD(\"{0}\")\n";
	static final String setPadsTask = "task {0} \n";
	static final String interruptTask = "interrupt task {0}\n";
	static final String getSrcName = "SRCNAM({0},{1})\n";
	
	/**
	 * setBrkpt fills these slots with element (cycle removed), program and line, in that order.
	 */
	static final String setTrap = "settrap(\"{0}\",\"{1}\",\"{2}\")\n";
	
	/**
	 * The trap id fills slot 1 and is appended to TRAP$, the same name removeTrapVar uses to
	 * address the trap.
	 */
	static final String setTrapVar = "pcwatch(\"{0}\",\"TRAP${1}\",\"{2}\",\"{3}\",\"{4}\",\" \",\" \",\" \",\" \")\n";
 
	/**
	 * removeBrkpt binds line first, then program, then element, which is a different order from
	 * setTrap.
	 */
	static final String removeBrkpt = "remove at line {0} [prog={1}, elt={2}]\n";
	static final String removeAllBrkpts =  "remove all trap execution\n";
	static final String removeAllTrapChange =  "remove all trap change\n";
	static final String removeTrapVar = "remove ID TRAP${0} \n";

	/**
	 * listSource passes the line with .C1 appended in slot 0 and the element in slot 1.
	 */
	static final String listSource = "listsrc(\"{0}\",\"{1}\")\n";
	
	static final String getPadsProcLevel = "PADSLBPRCLVL\n";


	// chain indicators
    static final String varElement = "P$A$D$$S/V$A$R$$ELT";
    /**
     * Same text as varElement with the slash replaced by a period.
     */
    static final String varEltAsFile = "P$A$D$$S.V$A$R$$ELT";

    /**
     * Only a character count goes into this template.
     */
    static final String dispCString = "COMVAR({0})\n";
	// other data needed

	OutputStream ostream;

	/**
	 * Holds the last reply handed over by syncNotify, which waiting methods read after wait()
	 * returns. Several queue-based methods also store their queue result here, so its value is
	 * whatever the most recent writer left.
	 */
	Object syncObject;

	SyncSocketControl syncer;

	/**
	 * Session state used here: last error message, stepping flag, synch-wait mode, the pads-level
	 * flag, task id and the main connection.
	 */
	DebugSocketControl dbs;

	/**
	 * Typed blocking queues; each getXQueued call waits for one reply of its kind and may throw
	 * InterruptedException.
	 */
	SyncOutputQueues soQueues;

	/**
	 * True only while getStack is waiting for its walkback reply; read through walkingBack.
	 */
	private boolean walkingB = false;

	/**
	 * Handle writing commands to the socket
	 * 
	 * @param os -
	 *            outputstream
	 * @param syncs -
	 *            queues the replies are taken from
	 * @param inDbs -
	 *            task data
	 */
	public WriterTo2200(OutputStream os,  SyncOutputQueues syncs,
			DebugSocketControl inDbs) {
		// Nothing is written here; later calls use the stream as given.
		OS2200CorePlugin.logger.debug("write to 2200", null);
		soQueues = syncs;
		ostream = os;
		dbs = inDbs;
	}

	/**
	 * Stores the reply before taking the lock, then wakes every thread waiting on this object; the
	 * stored value is what those threads read once wait() returns.
	 */
	protected void syncNotify(Object obj) {
		syncObject = obj;
		synchronized (this) {
			notifyAll();
		}

	}

	/**
	 * Wakes waiters without changing syncObject, so they see whatever it held before.
	 */
	protected void syncNotify() {
		synchronized (this) {
			notifyAll();
		}
	}

	/**
	 * Writes the exit command without reading a reply; returns true whenever the write does not
	 * throw.
	 */
	public boolean EndSession() throws IOException {
		OS2200CorePlugin.logger.debug("writing end");
		ostream.write(exit.getBytes());
		return true;
	}

	/**
	 * Clears the last error and marks a step in progress, then writes the command and waits, which
	 * releases the monitor until syncNotify wakes this thread. A String reply is returned as the
	 * error text. Any other value, null included, is passed on with syncNotify so another waiter
	 * can take it, and the method returns the empty string, as it does when interrupted.
	 */
	public String stepOver() throws IOException {
		dbs.setLastErrorMessage("");
		dbs.setDoingStep(true);
		synchronized (this) {
			OS2200CorePlugin.logger.debug("writing step over");
			ostream.write(cmdStepOver.getBytes());
			// now block waiting for a reply
			try {
				wait();
				if (syncObject instanceof String) {
					String err = (String) syncObject;
					return err;
				}
				syncNotify(syncObject);
				return "";
			} catch (InterruptedException e) {
				return "";
			}
		}
	}

	/**
	 * Same exchange as stepOver, using the step-out command.
	 */
	public String stepOut() throws IOException {
		dbs.setLastErrorMessage("");
		dbs.setDoingStep(true);

		synchronized (this) {
			OS2200CorePlugin.logger.debug("writing step out");
		ostream.write(cmdStepOut.getBytes());
		// now block waiting for a reply
		try {
			wait();
			if (syncObject instanceof String) {
				String err = (String) syncObject;
				return err;
			}
			syncNotify(syncObject);
			return "";
		} catch (InterruptedException e) {
			return "";
		}
		}
	}

	/**
	 * Same exchange as stepOver, using the step-into command.
	 */
	public String stepInto() throws IOException {
		dbs.setLastErrorMessage("");
		dbs.setDoingStep(true);
		synchronized (this) {
		OS2200CorePlugin.logger.debug("writing step into");
		ostream.write(cmdStepInto.getBytes());
		// now block waiting for a reply
		try {
			wait();
			if (syncObject instanceof String) {
				String err = (String) syncObject;
				return err;
			}
			syncNotify(syncObject);
			return "";
		} catch (InterruptedException e) {
			return "";
		}
		}
	}

	/**
	 * A failed write is only logged, and the method still waits for a reply.
	 */
	public String removeStep() {
		synchronized (this) {
		try {
			dbs.setLastErrorMessage("");
			dbs.setDoingStep(true);
			OS2200CorePlugin.logger.debug("writing remove step");
			ostream.write(cmdRemoveStep.getBytes());
		} catch (IOException e) {
			OS2200CorePlugin.logger.debug("error writing remove step", e);
		}
		try {
			// A String reply is returned and a null reply returns null. Any other object is
			// broadcast again before returning "".
			wait();
			if (syncObject == null || syncObject instanceof String) {
				String err = (String) syncObject;
				return err;
			}
			syncNotify(syncObject);
			return "";
		} catch (InterruptedException e) {
			return "";
		}
		}
	}

	/**
	 * Sends the same bytes as stepInto, but a null reply returns null here instead of the empty
	 * string.
	 */
	public String step() throws IOException {
		dbs.setLastErrorMessage("");
		dbs.setDoingStep(true);
		synchronized (this) {
			OS2200CorePlugin.logger.debug("doing step");
		ostream.write(cmdStep.getBytes());
		try {
			// A String reply is returned and a null reply returns null. Any other object is
			// broadcast again before returning "".
			wait();
			if (syncObject == null || syncObject instanceof String) {
				String err = (String) syncObject;
				return err;
			}
			syncNotify(syncObject);
			return "";
		} catch (InterruptedException e) {
			return "";
		}
		}
	}

	/**
	 * Waits at most ten seconds and returns true only for a String reply that trims to # GO
	 * PERFORMED, so surrounding spaces and the newline do not matter. A wrong String is only
	 * logged; a null or non-String value is logged and passed on with syncNotify.
	 */
	public boolean run() throws IOException {
		OS2200CorePlugin.logger.debug("starting go in task " + dbs.getTaskId());
		synchronized (this) {
			ostream.write(cmdRun.getBytes());
			// now block waiting for a reply, for at most ten seconds
			try {
				wait(10000);
				if (syncObject != null) {
					if (syncObject instanceof String) {
						String sawn = (String) syncObject;
						if (sawn.trim().equals("# GO PERFORMED")) {
							return true;
						}
					}
				}
				// Reached both on a timeout and on a reply that was not the go confirmation.
				OS2200CorePlugin.logger.debug("starting run timed out");
				if (syncObject != null && syncObject instanceof String){
					OS2200CorePlugin.logger.debug("starting run bad string: " + ((String)syncObject));
				}else{
					logBadObject("Bad object on run ",syncObject);
					syncNotify(syncObject);
				}
				return false;
			} catch (InterruptedException e) {
				OS2200CorePlugin.logger.debug(">>>>Run timeout <<<<<<<", e);
				// On interrupt the session's synch-wait mode is reset to waitNone.
				dbs.setSynchWait(DebugSocketControl.SynchWaiter.waitNone);
				return false;
			}

		}
	}
	
	/**
	 * Logs the prefix followed by either the null notice or the object's class name.
	 */
	void logBadObject(String msgPrfx, Object sObject){
      	String msg = "";
    		if (sObject == null){
    			msg = "Null sync object";
    		}else{
    			
    			msg = "Object is " + sObject.getClass().getName();
    		}
    		OS2200CorePlugin.logger.debug(msgPrfx + msg);
	}

	/**
	 * Reads the walkback from its queue while holding the monitor, so no wait() is involved.
	 * walkingB is raised for the duration so that walkingBack can report it.
	 */
	public WalkbackPoint getStack() throws IOException {
		 WalkbackPoint wbp = null;
		synchronized (this) {

			try {
				OS2200CorePlugin.logger.debug("getting stack");
				walkingB = true;
				ostream.write(getStack.getBytes());
				wbp = soQueues.getWBQueued();
				walkingB = false;
				return wbp;		
				
			} catch (InterruptedException e) {
				walkingB = false;
			}
			return null;
		}

	}

	/**
	 * The queue result is stored in syncObject and type-checked; anything that is not a
	 * StartLineInfo, null included, gives null. On interrupt the synch-wait mode is reset and null
	 * is returned.
	 */
	public StartLineInfo getStart() throws IOException {
		StartLineInfo sl = null;
		synchronized (this) {
		try {
			OS2200CorePlugin.logger.debug("Writing getstart");
			ostream.write(getStarter.getBytes());
			syncObject = soQueues.getSLQueued();
			if (syncObject == null || !(syncObject instanceof StartLineInfo)) {
				OS2200CorePlugin.logger.debug("getStart syncObject not right");
				return null;
			}
			sl = (StartLineInfo) syncObject;
			return sl;
		} catch (InterruptedException e) {
			dbs.setSynchWait(DebugSocketControl.SynchWaiter.waitNone);
			OS2200CorePlugin.logger.debug("timeout getting start line");
		}
		return null;
		}
	}

	/**
	 * Waits without a time limit; a reply that is not a ProgramContext yields null.
	 */
	public ProgramContext getContext() throws IOException {
		ProgramContext pg = null;
		synchronized (this) {
			try {
				OS2200CorePlugin.logger.debug("Writing getcontext");
				ostream.write(getContext.getBytes());
				wait();
				if (syncObject != null && syncObject instanceof ProgramContext) {

					pg = (ProgramContext) syncObject;

				} else {
					pg = null;
				}
				return pg;
			} catch (InterruptedException e) {
				return null;
			}
		}
	}
 
	/**
	 * Flags the request on the session and clears syncObject first, so a null after a wait means
	 * no reply came. The command is written once, then up to three ten-second waits follow. A
	 * reply starting with PADSLIBPROCLEVEL returns the rest trimmed: "# PADSLIBPROCLEVEL: 12 "
	 * gives "12". A reply containing the not-found text is returned whole, and if all three tries
	 * end otherwise, null is returned.
	 */
	public String getPadsLibProcLevel() throws IOException {
		OS2200CorePlugin.logger.debug("getPadsLibProcLevel");
        dbs.setGettingPadsProcLevel(true);
		dbs.setLastErrorMessage("");
		syncObject = null;
	    String getlib = getPadsProcLevel;

		synchronized (this) {

			try {
                int tryTimes = 3;
                int tryOn = 0;
				ostream.write(getlib.getBytes());
				// now block waiting for a reply, ten seconds per try
                String padsLvl = null;
                // tryOn is increased on every path that does not break, including the log call at
                // the end of the loop body, so the loop ends after three passes.
                while (tryOn < tryTimes) {
                    wait(10000);
				
                    if (syncObject == null) {
                        OS2200CorePlugin.logger.debug("Get Pads Proc level timed out");
                        tryOn++;
                        continue;
                    } else if (!( syncObject instanceof String)) {
					    String cls = (syncObject.getClass()).getName();
					    OS2200CorePlugin.logger.debug("Getomsdd was notified with a " + cls);
                        tryOn++;
                        continue;
                    }
                    String procLevel = (String) syncObject;
                    if ( procLevel.startsWith(PADSLIBPROCLEVEL)) {
                        int plLen = PADSLIBPROCLEVEL.length();
                        padsLvl = procLevel.substring(plLen).trim();
                        break;
                    } else if (procLevel.indexOf("Procedure PADSLBPRCLVL not found") > -1) {
                        padsLvl = procLevel;
                        break;
                    }
                    OS2200CorePlugin.logger.debug("get pad proc try " + tryOn++);
                }
                // Cleared once the loop ends, whether or not a level was found.
                dbs.setGettingPadsProcLevel(false);
					return padsLvl;
				} catch (InterruptedException e) {
					return null;
				}
		}
	}

	/**
	 * Removes the cycle from the name, then waits up to 300000 ms (five minutes). Only a Hashtable
	 * reply is returned, cast unchecked to String keys and values; anything else gives null.
	 */
	public Hashtable<String, String> getOMSDD(String omName)
			throws IOException {

		omName = removeCycle(omName);
		String msgOMSDD = NLS.bind(dmpOMSDD,omName);
		Hashtable<String, String> retTable = null;
		OS2200CorePlugin.logger.debug("writing get OM SDD list \n"
				+ msgOMSDD);
		synchronized (this) {
			try {
				ostream.write(msgOMSDD.getBytes());
				wait(300000);
				if (syncObject != null) {

					if (syncObject instanceof Hashtable<?, ?>) {

						retTable = (Hashtable<String, String>) syncObject;

					} else {
						String cls = (syncObject.getClass()).getName();
						OS2200CorePlugin.logger.debug("Getomsdd was notified with a "
										+ cls);
						retTable = null;
					}
				} else {
					retTable = null;
				}
				return retTable;
			} catch (InterruptedException e) {
				return null;
			}
		}
	}

	/**
	 * Remembers the syncObject held before the request. If the queue returns that very same
	 * object, it is treated as a stale reply and null is returned. Only an OS2200RegisterSets
	 * reply is returned; null or any other type gives null.
	 */
	public OS2200RegisterSets getRegisterSets() throws IOException {
		 Object syncO = null;
		int intCounter = 0;
		OS2200RegisterSets ors = null;
		OS2200CorePlugin.logger.debug("writing get regsiters \n" + getRegs);
		if (syncObject != null){
			OS2200CorePlugin.logger.debug("regsets: syncObject before is " + (syncObject.getClass()).getName());
			syncO = syncObject;
		}
	 
		synchronized (this) {
			try {
				ostream.write(getRegs.getBytes());
				if (intCounter >= 2) {
					return null;
				}
				syncObject = soQueues.getRegQueued();
				intCounter++;
				if (syncObject != null) {
					if (syncObject instanceof OS2200RegisterSets) {
						OS2200CorePlugin.logger.debug("get registers: right type");
						ors = (OS2200RegisterSets) syncObject;
						return ors;
					} else if (syncO != null && syncO == syncObject){
						OS2200CorePlugin.logger.debug("regsets: get has timed out, object equal");
						return null;
					}
					String sName =(syncObject.getClass()).getName();
					OS2200CorePlugin.logger.debug("regsets: get has timed out: object is"
							+ sName);
					return null;
				}
				OS2200CorePlugin.logger.debug("regsets: get has timed out, object null");
				return null;

			} catch (InterruptedException e) {
				return null;
			}

		}

	}

	/**
	 * Writes the plain go command and returns at once; a write failure is only logged.
	 */
	public void onWithPads() {
		try {
			OS2200CorePlugin.logger.debug("doing on with pads");
			ostream.write(cmdJustGoOn.getBytes());
		} catch (IOException e) {
			OS2200CorePlugin.logger.debug("error writing on with pads", e);
		}
	}

	/**
	 * Binds the task number unquoted and writes it without reading a reply; an IOException is
	 * logged, not thrown.
	 */
	public void taskInterrupt(String taskNum) {

		try {
			String intMessage = NLS.bind(interruptTask, taskNum);
			OS2200CorePlugin.logger.debug("interrupt task " + intMessage);
			ostream.write(intMessage.getBytes());
		} catch (IOException e) {
			OS2200CorePlugin.logger.debug("error writing interrupt task", e);
		}

	}

	/**
	 * Same pattern as taskInterrupt, using the task-select command.
	 */
	public void taskSelect(String taskNum) {

		try {
			String selMessage = NLS.bind(setPadsTask, taskNum);
			OS2200CorePlugin.logger.debug("select task " + selMessage);
			ostream.write(selMessage.getBytes());
		} catch (IOException e) {
			OS2200CorePlugin.logger.debug("error writing select task", e);
		}
	}

	/**
	 * Reads one AllVariables from the queue while holding the monitor and runs processBlock on it
	 * before returning it. A null reply is logged and returned as null. An IOException is logged
	 * and the still-null allV is returned, and an interrupt returns null.
	 */
	public AllVariables getVariableChildren(String sddOffset, String lbdi, String offset) {

		AllVariables allV = null;
		String callgetCh = NLS.bind(getVarChildren, new String[] {
				sddOffset, lbdi, offset });
		synchronized (this) {
			OS2200CorePlugin.logger
					.debug("writing get all variables for task "
							+ dbs.getTaskId() + "\n " + callgetCh);
			try {
				ostream.write(callgetCh.getBytes());
				allV = soQueues.getAVQueued();
				if (allV != null && allV instanceof AllVariables) {
					allV.processBlock();
					return allV;
				}
				 if (allV == null) {
					 OS2200CorePlugin.logger
						.debug("GetVariables: syncObject is Null");
				} else{
					OS2200CorePlugin.logger
					.debug("GetVaraibles: wrongObject: "
							+ syncObject.getClass().getName());	
				}
			} catch (InterruptedException e) {
				return null;
			} catch (IOException e) {
				OS2200CorePlugin.logger
						.debug("GetVaraibles: IOError " + sddOffset
								+ (e.getMessage()));

			}
			return allV;
		}
	}

	/**
	 * Same exchange as getVariableChildren, using the single-slot name request.
	 */
	public AllVariables getVariableName(String sddOffset) {
		AllVariables allV = null;
		String callgetCh = NLS.bind(getVarName, sddOffset );
		synchronized (this) {
			OS2200CorePlugin.logger
					.debug("writing get Variable Name for task "
							+ dbs.getTaskId() + "\n " + callgetCh);
			try {
				ostream.write(callgetCh.getBytes());
				allV = soQueues.getAVQueued();
				if (allV != null && allV instanceof AllVariables) {
					allV.processBlock(); 
					return allV;
				}
				if (allV == null) {
					OS2200CorePlugin.logger
						.debug("GetVariable Name: syncObject is Null");
				} else{
					OS2200CorePlugin.logger
					.debug("GetVariable Name: wrongObject: "
							+ syncObject.getClass().getName());
				}
			} catch (InterruptedException e) {
				return null;
			} catch (IOException e) {
				OS2200CorePlugin.logger
						.debug("GetVariable Name: IOError " + sddOffset
								+ (e.getMessage()));

			}
			return allV;
		}
	}

	/**
	 * Sends the element (cycle removed), program part, block number and the literal VARIABLES,
	 * then reads the queue.
	 */
	public AllVariables getVariables(ProgramPoint pc) throws IOException {
		AllVariables allV = null;
		
		String elt = removeCycle(pc.getOmElt());
		syncObject = null;
		
		// get all variables in the element and block
		
		int blk = pc.getBlockNumber();
		int intCounter = 0;
		 dbs.getMainConnect().getProjFileName();
		String blkSt = Integer.toString(blk);
		String[] things = {elt,pc.getOmPart(),blkSt,"VARIABLES"};

		String msgout = NLS.bind(allVars,things);
		
		synchronized (this) {
		OS2200CorePlugin.logger.debug("writing get all variables for task "
				+ dbs.getTaskId() + "\n " + msgout);
		ostream.write(msgout.getBytes());
		//now we wait for it

			try {
				// Two reads at most: a null or wrong-typed first result gets one more try, after
				// which null is returned.
				while (intCounter < 2) {
				syncObject = soQueues.getAVQueued();
				intCounter++;
		
				if (syncObject != null && syncObject instanceof AllVariables) {
					allV = (AllVariables) syncObject;
					allV.processBlock();
					return allV;
				} else {
					if (syncObject == null) {
						OS2200CorePlugin.logger
								.debug("GetVariables: syncObject is Null");

					} else {
						OS2200CorePlugin.logger
								.debug("GetVaraibles: wrongObject: "
										+ syncObject.getClass().getName());
					}

				}
			}

			} catch (InterruptedException e) {
				return null;
			}
			return null;
		}
	}

	/**
	 * Returns true if the text holds any of + - * / ^, so "A-1" gives true and "ABC" gives false;
	 * a null argument throws NullPointerException.
	 */
	boolean isCalc(String varInput){
		if (varInput.contains("+")){
			return true;
		}
		if (varInput.contains("-")){
			return true;
		}
		if (varInput.contains("*")){
			return true;
		}
		if (varInput.contains("/")){
			return true;
		}
		if (varInput.contains("^")){
			return true;
		}
		if (varInput.contains("^^")){
			return true;
		}
		return false;
	}
	
	/**
	 * Takes the default-charset bytes of the name from index two up to the third-to-last. Each
	 * byte goes through Integer.toHexString after sign extension and is cut to its last two
	 * characters, so -1 (ffffffff) gives ff. Example: ABCDEF keeps C and D and sends 4344. A name
	 * of four bytes or fewer sends an empty name.
	 */
	public OneVarValue getVariableJ(String variableName,
			String elementName, String programName, int blocknum) throws IOException {
		dbs.setLastErrorMessage("");
		OneVarValue varInf = null;
		String blStr = Integer.toString(blocknum);
		String eNameStr = removeCycle(elementName);
		// the name is sent as hex digits, leaving out the first and last two bytes
		String cleanVariableName = "";
		
		byte[] vObyte = variableName.getBytes();
		
		for (int bi = 2; bi < (vObyte.length - 2); bi++) {
			String hx = Integer.toHexString(vObyte[bi]);
			cleanVariableName += hx.substring(hx.length() - 2);
		}
		
		String[] parmlist = { cleanVariableName, eNameStr,
				programName, blStr };
		String getVarMsg = NLS
				.bind(getOneVariableJ, parmlist);

		synchronized (this) {
		
		try {
			OS2200CorePlugin.logger.debug("writing one variable \n" + getVarMsg);
			ostream.write(getVarMsg.getBytes());
			//now we should get the info
			varInf = soQueues.getOVQueued();
			return varInf;
		} catch (InterruptedException e) {
			return null;
		}
		}
	}

	/**
	 * Example: A[3] is sent as A(3). The reply is read from the one-variable queue while the
	 * monitor is held, and an interrupt gives null.
	 */
	public OneVarValue getVariable(String variableName,
			String elementName, String programName, int blocknum) 
					throws IOException {
		dbs.setLastErrorMessage("");
		OneVarValue varInf = null;
		String blStr = Integer.toString(blocknum);
		String eNameStr = removeCycle(elementName);
		// square brackets are sent as parentheses
		String cleanVariableName = variableName.replaceAll("\\x5b", "(");
		cleanVariableName = cleanVariableName.replaceAll("\\x5d", ")");
		String[] parmlist = { cleanVariableName, eNameStr,
				programName, blStr };
		String getVarMsg = NLS
				.bind(getOneVariable, parmlist);

		synchronized (this) {
		
		try {
			OS2200CorePlugin.logger.debug("writing one variable \n" + getVarMsg);
			ostream.write(getVarMsg.getBytes());
			//now we should get the info
			varInf = soQueues.getOVQueued();
			return varInf;
		} catch (InterruptedException e) {
			return null;
		}
		}
	}

	/**
	 * Start, end and quantity go in as unquoted decimal text; otherwise this is the same exchange
	 * as getVariable.
	 */
	public OneVarValue getArray(String variableName,
			int starti, int endi, String elementName, String programName,
			int blocknum, int qtneed) throws IOException {
		dbs.setLastErrorMessage("");
		OneVarValue varInf = null;
		String blStr = Integer.toString(blocknum);
		String eNameStr = removeCycle(elementName);
		String stiS = Integer.toString(starti);
		String endS = Integer.toString(endi);
		String qtneeds = Integer.toString(qtneed);
		// square brackets are sent as parentheses
		String cleanVariableName = variableName.replaceAll("\\x5b", "(");
		cleanVariableName = cleanVariableName.replaceAll("\\x5d", ")");
		String[] parmlist = { cleanVariableName, stiS,endS, eNameStr,
				programName, blStr, qtneeds};
		String getVarMsg = NLS
				.bind(getArray, parmlist);

		synchronized (this) {
		
		try {
			OS2200CorePlugin.logger.debug("writing one variable \n" + getVarMsg);
			ostream.write(getVarMsg.getBytes());
			varInf = soQueues.getOVQueued();
			return varInf;
		} catch (InterruptedException e) {
			return null;
		}
		} 
	} 

	/**
	 * Same as getArray with the J template; unlike getVariableJ, the name is not hex-encoded here,
	 * and only its brackets are replaced.
	 */
	public OneVarValue getArrayJ(String variableName,
			int starti, int endi, String elementName, String programName,
			int blocknum, int qtneed) throws IOException {
		dbs.setLastErrorMessage("");
		OneVarValue varInf = null;
		String blStr = Integer.toString(blocknum);
		String eNameStr = removeCycle(elementName);
		String stiS = Integer.toString(starti);
		String endS = Integer.toString(endi);
		String qtneeds = Integer.toString(qtneed);
		// square brackets are sent as parentheses
		String cleanVariableName = variableName.replaceAll("\\x5b", "(");
		cleanVariableName = cleanVariableName.replaceAll("\\x5d", ")");
		String[] parmlist = { cleanVariableName, stiS,endS, eNameStr,
				programName, blStr, qtneeds};
		String getVarMsg = NLS
				.bind(getArrayJ, parmlist);

		synchronized (this) {
		
		try {
			OS2200CorePlugin.logger.debug("writing one variable \n" + getVarMsg);
			ostream.write(getVarMsg.getBytes());
			varInf = soQueues.getOVQueued();
			return varInf;
		} catch (InterruptedException e) {
			return null;
		}
		} 
	} 
	
	/**
	 * Unlike its siblings, this method catches a write failure and returns null instead of
	 * throwing.
	 */
	public OneVarValue getCSring(String variableName, int charCnt) throws IOException{
		dbs.setLastErrorMessage("");
		OneVarValue varInf = null;
		String cleanVariableName = variableName.replaceAll("\\x5b", "(");
		cleanVariableName = cleanVariableName.replaceAll("\\x5d", ")");
		String chrCntS = Integer.toString(charCnt);
		String getVarMsg = NLS.bind(dispCString, chrCntS);
		synchronized (this) {
			try {
				OS2200CorePlugin.logger.debug("writing CString \n" + getVarMsg);
				ostream.write(getVarMsg.getBytes());
				varInf = soQueues.getOVQueued();
				return varInf;
			} catch (InterruptedException e) {
				return null;
			} catch (IOException ee) {
				return null;
			}
		} 
	}

	/**
	 * Writes the change request without reading a reply. The value goes into slot 1 as given,
	 * inside double quotes, and nothing in it is escaped.
	 */
	public void changeVariable(String variableName, String value,
			String elementName, String programName, int blocknum) throws IOException {
		String valor = value;
		String blStr = Integer.toString(blocknum);
		String eNameStr = removeCycle(elementName);
		
			
		String[] parmlist =  null;
		parmlist = new String[] { variableName, valor, eNameStr,
				programName, blStr };

		String getVarMsg = "";
		getVarMsg = NLS.bind(changeOneVariable, parmlist);
		OS2200CorePlugin.logger.debug("writing change variable \n"
				+ getVarMsg);
		ostream.write(getVarMsg.getBytes());
	}

	/**
	 * Converts the offset to octal, pads it to at least twelve digits and keeps the last twelve,
	 * then splits them six and six with T suffixes. Example: 8 is octal 10, padded to
	 * 000000000010, and is sent as 000000T=>000010T. Any octal digits beyond the low twelve are
	 * dropped. The method then waits without a time limit, and only a MemoryDumpModule reply is
	 * returned.
	 */
	public MemoryDumpModule dumpMemory(long lbdiOffset, int howMany)
			throws IOException {
	    MemoryDumpModule mm = null;
        Long lbLong = new Long(lbdiOffset);
        String lbOct = "00000000000" + Long.toOctalString(lbLong.longValue());
        lbOct = lbOct.substring(lbOct.length() - 12);
        String strtADD = lbOct.substring(0, 6) + "T=>" + lbOct.substring(6)
				+ "T";
		
		String lenSt = Integer.toString(howMany);
		String dumpMsg = NLS.bind(dumpMemory,strtADD,lenSt);
		
		synchronized (this) {
		
		try {
			OS2200CorePlugin.logger.debug("writing get memory \ndumpregs \n");
			ostream.write(dumpMsg.getBytes());
			wait();
			if (syncObject != null && syncObject instanceof MemoryDumpModule ){
				mm = (MemoryDumpModule) syncObject;
			}else{
				mm = null;
			}
			
			
			return mm;

		} catch (InterruptedException e) {
			return null;
		}
		}
	}

	/**
	 * Same as dumpMemory, but the caller supplies the address text already formatted.
	 */
	public MemoryDumpModule dumpMemoryFromPadsAdd(String padsAddress, int length)
	throws IOException {
        MemoryDumpModule mm = null;
		String lenSt = Integer.toString(length);
		String dumpMsg = NLS.bind(dumpMemory,padsAddress,lenSt);
		
		synchronized (this) {
		
		try {
			OS2200CorePlugin.logger.debug("writing get memory \ndumpregs \n");
			ostream.write(dumpMsg.getBytes());
			wait();
			if (syncObject != null && syncObject instanceof MemoryDumpModule ){
				mm = (MemoryDumpModule) syncObject;
			}else{
				mm = null;
			}
			
			
			return mm;

		} catch (InterruptedException e) {
			return null;
		}
		}
	}

	/**
	 * Declared synchronized, so it holds the same monitor as the other exchanges while reading the
	 * procedure queue. Returns null when the element is null or empty. The stop line is cut at its
	 * first period, so 125.2 becomes 125, and the reply is merged with plIn before it is returned.
	 */
	public synchronized ProcedureList getAllProcs(StopPoint pc, ProcedureList plIn)
	throws IOException {
ProcedureList prL = null;
		
		String elt = pc.getOmElt();
		if (elt != null && elt.length() > 0) {		
			
			//	Check to see if it has a cycle
			elt = removeCycle(elt);
			String prog = pc.getOmPart();
			String ln = pc.getStopLineNumber();
			
			int segWhr = ln.indexOf(".");
			if (segWhr > -1){
				ln = ln.substring(0, segWhr);
			}
			String[] prcCallers = { elt, prog, ln, " " };
			String prcCall = NLS.bind(allProcs, prcCallers);

			try {
				OS2200CorePlugin.logger.debug("writing get all procs \n"
						+ prcCall);
				ostream.write(prcCall.getBytes());
			
				prL = soQueues.getPLQueued();
				if (prL != null) {
					prL.mergeList(plIn);									
					return prL;
				}else{				
					OS2200CorePlugin.logger.debug("bad object for procs");								
				}																
			} catch (InterruptedException e) {
				OS2200CorePlugin.logger.debug("timeout waiting for procs");
				// On interrupt the synch-wait mode is reset and the method falls through to return
				// null.
				dbs.setSynchWait(DebugSocketControl.SynchWaiter.waitNone);
														
			}
		}
		return null;
	}
	
	
	
	/**
	 * Wraps the cycle-free name and om in single quotes and writes the request; no reply is read
	 * here.
	 */
	protected void getSourceName(String execute, String om)
	throws IOException {
		String exNCyc = "'" + removeCycle(execute) + "'";
		String omQ = "'" + om + "'";
		String wrt = NLS.bind(getSrcName, exNCyc, omQ);

		OS2200CorePlugin.logger
				.debug("writing get getSrc \n" + wrt);
		ostream.write(wrt.getBytes());
	}


	/**
	 * Waits up to thirty seconds. Any ArrayList reply is returned, cast unchecked to TaskInfo
	 * elements, and anything else gives null.
	 */
	public ArrayList<TaskInfo> getTaskList() throws IOException{
		ArrayList<TaskInfo> tskList = null;
	
		synchronized (this) {
			try {
			
				OS2200CorePlugin.logger.debug("get task list" + taskList);
				ostream.write(taskList.getBytes());
				//so we wait our turn
				wait(30000);
			if (syncObject != null && syncObject instanceof ArrayList<?>) {
					
					tskList = (ArrayList<TaskInfo>) syncObject;					
					return tskList;
				}else{
					
				return null;
				}
			
				
				
			}  catch (InterruptedException e) {
				return null;
			} 
		}
	}

	
	/**
	 * Reads the reply from the breakpoint queue. A null or non-String reply returns the text #
	 * *Error: timeout calling, and an interrupt returns the empty string.
	 */
	public String setBrkpt(String elt, String om, String line) throws IOException{
	
		String omDo = removeCycle(elt);
		String[] sett = {omDo,om,line };
		String setB = NLS.bind(setTrap, sett);
		synchronized (this) {
			try {
				OS2200CorePlugin.logger.debug("writing set trap" + setB);
				ostream.write(setB.getBytes());
				
				syncObject = soQueues.getBPQueued();
				if (syncObject == null || !(syncObject instanceof String))
				{
					return "# *Error: timeout calling";
				}else{
					String err = (String) syncObject;
					return err;
				}
				
			} catch (InterruptedException e) {
				return "";
			}

		}
	}
	
	/**
	 * Writes the trap request without reading a reply; passing the same id to removeTrapChange
	 * removes this trap.
	 */
	public void setVariableTrap(String varname, int trapID,	String omELt, String omName, int blkNum)
					 throws IOException{
	
	String omDo = removeCycle(omELt);
	String[] stuffDo = {varname,Integer.toString(trapID),omDo,omName,Integer.toString(blkNum)};
		
	String setTrp = NLS.bind(setTrapVar, stuffDo);
	
	OS2200CorePlugin.logger.debug("writing set trap variable: " + setTrp);
	ostream.write(setTrp.getBytes());
	
	}

	public void stopGoFlag() throws IOException{
	
		OS2200CorePlugin.logger.debug("writing set Stop go flag");
		ostream.write(cmdStopGoFlag.getBytes());
		}
	
	public void removeBrkpt(String elt, String om, String line) throws IOException{
	
		String omDo = removeCycle(elt);
		String[] sett = {line, om,omDo  };
		String setB = NLS.bind(removeBrkpt, sett);
		
		
		OS2200CorePlugin.logger.debug("writing remove brkpt" + setB);
		ostream.write(setB.getBytes());
	}
	
	public void removeAllBrkpts() throws IOException{
		OS2200CorePlugin.logger.debug("writing remove  all brkpts");
		ostream.write(removeAllBrkpts.getBytes());
	}
	
	public void removeTrapChange(int trapId) throws IOException{
		String rmvTrap = NLS.bind(removeTrapVar,
				Integer.toString(trapId));
		OS2200CorePlugin.logger.debug("writing remove  trap change" + rmvTrap);
			ostream.write(rmvTrap.getBytes());
	}
	
	public void removeAllTrapChange() throws IOException{
		OS2200CorePlugin.logger.debug("writing remove  all trap cnange");
		ostream.write(removeAllTrapChange.getBytes());
		}
	
	public Object listSource(String omList, int lineList){

		String exr = Integer.toString(lineList) + ".C1";
		String srcLine = NLS.bind(listSource,exr ,removeCycle(omList));

		Object allV = null;
		synchronized (this) {
		try {
			OS2200CorePlugin.logger.debug("writing list Source: " + srcLine);
			ostream.write(srcLine.getBytes());

		} catch (IOException e) {
			OS2200CorePlugin.logger
					.debug("error writing writing list Source", e);
		}
			try {
				// The request is written while the lock is held, and the reply is then cast to
				// AllVariables; a reply of another type throws ClassCastException.
				wait();

				allV = (AllVariables) syncObject;
				return allV;
			} catch (InterruptedException e) {
				return null;
			} 
		}

	}

	/**
	 * Cuts the first parenthesised part when ( appears after the first character and a ) follows
	 * it, keeping any text after the ). ELT(2) gives ELT and A(1)B gives AB. (1)A is unchanged
	 * because ( is at index 0, and a name without ( comes back as is. A null argument throws
	 * NullPointerException.
	 */
	public String removeCycle(String inelt){
		//Check to see if it has a cycle
		int fp = inelt.indexOf("(");
		if (fp > 0){
			int sp = inelt.indexOf(")", fp);
			if (sp > 0){
				String outelt = inelt.substring(0, fp) +
					inelt.substring(sp + 1);
		return outelt;
			}
		}
	return inelt;
	}

	/**
	 * Reports whether getStack is currently waiting for its walkback reply.
	 */
	protected boolean walkingBack() {
		return walkingB;
	}

	/**
	 * Same exchange as getVariableName, with sddOffset and the array suffix bound into
	 * getStrInArr.
	 */
	public AllVariables getStructureInfoInArray(String sddOffset, String arraySuffix) {
		AllVariables allV = null;
		String callgetCh = NLS.bind(getStrInfoInArray, sddOffset, arraySuffix );
		synchronized (this) {
			OS2200CorePlugin.logger
					.debug("writing get Variable Name for task "
							+ dbs.getTaskId() + "\n " + callgetCh);
			try {
				ostream.write(callgetCh.getBytes());
				allV = soQueues.getAVQueued();
				if (allV != null && allV instanceof AllVariables) {
					allV.processBlock(); 
					return allV;
				}
				if (allV == null) {
					OS2200CorePlugin.logger
						.debug("GetVariable Name: syncObject is Null");
				} else{
					OS2200CorePlugin.logger
					.debug("GetVariable Name: wrongObject: "
							+ syncObject.getClass().getName());
				}
			} catch (InterruptedException e) {
				return null;
			} catch (IOException e) {
				OS2200CorePlugin.logger
						.debug("GetVariable Name: IOError " + sddOffset
								+ (e.getMessage()));

			}
			return allV;
		}
	}

	/**
	 * Returns the IOException message if the write fails; otherwise waits up to ten seconds. A
	 * String reply is returned and a null is returned as null. Any other object gives Bad Thing,
	 * as does an interrupt, which also resets the synch-wait mode.
	 */
	public String TestString(String inpString) {
	OS2200CorePlugin.logger.debug("starting go in task " + dbs.getTaskId());
	String calltest = NLS.bind(testStr, inpString);
		synchronized (this) {
		try {
			ostream.write(calltest.getBytes());
		} catch (IOException e1) {
			return e1.getLocalizedMessage();
			
		}
		// now block waiting for a reply, for at most ten seconds
		try {
			wait(10000);
			if (syncObject != null && !(syncObject instanceof String)) {
				return "Bad Thing";
			}
			String rtnthing = (String) syncObject;
			return rtnthing;
			
		} catch (InterruptedException e) {
			OS2200CorePlugin.logger.debug(">>>>Run timeout <<<<<<<", e);
			dbs.setSynchWait(DebugSocketControl.SynchWaiter.waitNone);
			return "Bad Thing";
		}

	}

	}

}
