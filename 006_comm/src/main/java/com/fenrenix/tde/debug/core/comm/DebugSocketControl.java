/*
 * Runs as a thread that waits on a server port for the debugged executable to connect, then drives
 * the whole conversation with it. After the accept, run starts a DebugSocket reader that fills a
 * DebugInputBuffer, starts a successor control on the next port, sends a newline, and enters
 * handleMessages, which rebuilds complete messages and passes each one to branchMessageType. Event
 * messages such as stops, traps and exits go to listeners on a separate thread for each callback.
 * Reply data that spans many messages is collected under the *Going flags and handed to the
 * SyncOutputQueues or to writer.syncNotify, where the waiting requester picks it up. interrupt
 * closes the sockets and passes the shutdown down the chain of successors.
 */
package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class DebugSocketControl extends Thread {
	
	/**
	 * Holds the text of the current tpFileBlock run; tpFileBlockStart clears it and tpAllVarsEnd
	 * passes it to the finished AllVariables.
	 */
	private String fileBlock = "";
	private int listenPort;
	private String programID;
	DebugSocket msgSocket;	
	private IAcceptListener acceptor;
	/**
	 * Stop flag read by the handleMessages loop and by every CallTimer of this instance; setting
	 * it ends both loops at their next check.
	 */
	private boolean endThis = false;
	private ArrayList<IDebugListener> dbListeners;
	private OutputStream os;

	private ProcedureList pl;
	private AllVariables allVars;
	/**
	 * These flags mark which multi-message reply is being collected, so that the shared line types
	 * tpUKPound, tpBar and tpComma are sent to the right collector.
	 */
	private boolean varsGoing = false;
	private boolean procListGoing = false;
	private boolean SDDbankListGoing = false;
	private boolean EltMapGoing = false;
	private boolean oneVarGoing = false;
	WriterTo2200 writer;
	private SDDBankList sddBanks;
	private WalkbackPoint wbPoint = null;
	private ProgramPoint sPoint = null;
	private StartLineInfo startPoint = null;
	private String omEltName = "";
	private TrapPoint trpPoint;
	private TrapChangePoint trpChgPt;
	private ErrorCondtionPoint ecdPt;
	private TrapCondition trpCnd;
	/**
	 * True between the first tpWALKBACK and tpWALKBACK_COMPLETE, so later walkback lines are
	 * chained onto wbPoint instead of starting a new chain.
	 */
	private boolean gettingWalkback = false;
	private OneVarValue oneVarV;
	private SyncSocketControl SyncSC;
	Hashtable<String,String> omTable;
	private ServerSocket listenSocket;
	private ServerSocket listenSocket2;
	private Socket writeSocket;
	private OutputStream taskOneStream;
	private WriterTo2200 taskOneWriter;
	private OS2200RegisterSets rSets;
	private MemoryDumpModule memDumpMod;
	private boolean doingMemDump = false;
	private boolean doingStep = false;
	private boolean gettingTasks = false;
	private ArrayList<TaskInfo> taskList = null;
	private TaskInfo currentTask;
	/**
	 * The last tpERROR_MSG text. Step release, trap-execution handling, tpTRAP_SET and variable
	 * replies read it; several of them reset it to "".
	 */
	private String lastErrorMessage;
	/**
	 * The running CallTimer guarding an outstanding request, or null; tpSourceMap and stop events
	 * interrupt it.
	 */
	private CallTimer CQN;
	private boolean connectFailed;
	private ConnectSocketTwo connSck2;
	private DebugListener myDl;
	private boolean taskSuspended;
	private boolean gettingPadsProcLevel;
	
	int fileBlockCount;
	OS2200DebugConnect.InitState initState;
	SynchWaiter synchWait;
	private Socket eventSocket;
	private String currentSDDBank;
	private boolean waitControl;
	private OS2200DebugConnect dbgConnect;
	private String owner_task_id;
	private DebugSocketControl nextSockControl;
	private boolean fileBlockGoing;
	private DebugInputBuffer bufferControl;
	/**
	 * Set first thing in interrupt, so that the accept failure caused by closing the listen socket
	 * is logged as expected and not reported as an abort.
	 */
	private boolean interrupting;
	/**
	 * Alias of this, for the inner ConnectSocketTwo to pass to its WriterTo2200.
	 */
	private DebugSocketControl mySocketControl;
	private SyncOutputQueues dscSynchs;
	
	
	public boolean isGettingPadsProcLevel() {
		return gettingPadsProcLevel;
	}

	public void setGettingPadsProcLevel(boolean gettingPadsProcLevel) {
		this.gettingPadsProcLevel = gettingPadsProcLevel;
	}

	enum SynchWaiter{
		waitNone(0),
		waitRun(1),
		waitFirstLine(2),
		waitProcs(3),
		waitSetTrap(4);
		
		private final int value;

		private SynchWaiter(int value){
			this.value = value;
		}
		public int value(){
			return value;
		}
	}

	/**
	 * Only stores the settings; the socket work starts when the thread is started. Controls
	 * created inside run always get controlWait false, so isPrimaryTaskHandler is true only for an
	 * instance created elsewhere with true.
	 */
	DebugSocketControl(int portListen2, String ID,boolean controlWait, OS2200DebugConnect mainConnect) {
		listenPort=portListen2;
		programID =  ID;
		dbListeners = new ArrayList<IDebugListener>();
		initState = OS2200DebugConnect.InitState.preConnect;
		lastErrorMessage = "";
		synchWait = SynchWaiter.waitNone;
		waitControl = controlWait;
		dbgConnect = mainConnect;
		nextSockControl = null;
		writeSocket = null;
		taskOneStream = null;
		mySocketControl = this;
		taskOneWriter = null;
		fileBlockGoing = true;
		fileBlock = "";
		varsGoing = false;
		taskSuspended = false;
		gettingPadsProcLevel = false;
		interrupting = false;
	}

	public void setSynchWait(SynchWaiter synchIn){
		synchWait = synchIn;
	}
	
	
	public DebugSocketControl getNextSockControl() {
		return nextSockControl;
	}

	public void setNextSockControl(DebugSocketControl nextSockControl) {
		this.nextSockControl = nextSockControl;
	}
	public String getOwner_task_id() {
		return owner_task_id;
	}

	public void setSuspendState(boolean state){
		taskSuspended = state;
	}

	void addAcceptListener(IAcceptListener al){
		acceptor = al;
	}

	/**
	 * Shows the error dialog and also sends listeners a tpPrestartAbort callback with the same
	 * text.
	 */
	void sendErrorMsgWithTerm(String msg){
		sendErrorMsg(msg);
		InMessage fMsg = new InMessage(msg);
		fMsg.setFake(MessageType.tpPrestartAbort);
		callDebugListeners(new DebugCallback(MessageType.tpPrestartAbort,msg));
	}

	void addDebugListener(DebugListener dl){
		dbListeners.add(dl);
		myDl = dl;
	}

	public  OutputStream getTaskOneStream() {
		return taskOneStream;
	}

	public boolean isPrimaryTaskHandler(){
		return waitControl;
	}
	public boolean procListGoing() {
		return procListGoing;
	}

	/**
	 * asyncExec queues the dialog on the SWT UI thread and returns at once, so this can be called
	 * from the socket threads; failures while opening the dialog are logged, not thrown.
	 */
	void sendErrorMsg(String Message){
     Display dd = Display.getDefault();
     final String inMSg = Message;
     dd.asyncExec(new Runnable() {
		public void run(){

       		try {
       			MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(), "OS 2200 Debug Error", inMSg);
    		} catch (Exception e) {		
    			OS2200CorePlugin.logger.info("error posting debug message",e);
    		}    			
		}							
	});

	}
	
	/**
	 * 
	 * @param Message
	 * Static version of sendErrorMsg, usable without a debug control instance.
	 */
	static void sendErrorMsgStatic(String Message){
	     Display dd = Display.getDefault();
	     final String inMSg = Message;
	     dd.asyncExec(new Runnable() {
			public void run(){

	       		try {
	       			MessageDialog.openError(OS2200FileInterface.UIActiveWindow().getShell(), "OS 2200 Debug Error", inMSg);
	    		} catch (Exception e) {		
	    			OS2200CorePlugin.logger.info("error posting debug message",e);
	    		}    			
			}							
		});
		
	}

	/**
	 * Tags the callback with this control so a listener can tell which task it came from. Each
	 * call starts its own thread, so separate callbacks may reach the listeners in any order, and
	 * a slow listener never blocks message handling.
	 */
	void callDebugListeners(DebugCallback dc){
		dc.setCallerControl(this);
		final DebugCallback dcf = dc;
		Thread doCallback = new Thread(){
			public void run(){
				if(dbListeners.size() > 0){
					for(IDebugListener dli : dbListeners){
						dli.debugCall(dcf);					
					}
				}
			}
		};
		doCallback.start();
	}

	void removeDebugListener(DebugListener dl){
		if(dbListeners.size() > 0){
			dbListeners.remove(dl);
		}
	}
	
	/**
	 * Reports a reader failure twice: as a dialog, and as a fake tpPrecipitousTerminate callback
	 * so listeners end the session.
	 */
	protected void readSocketError(Exception e){
		OS2200CorePlugin.logger.info("Socket error sent", e);
		sendErrorMsg(new StringBuilder("Socket read has terminated").append(e.getLocalizedMessage()).toString());
		InMessage fMsg = new InMessage("IOException getting source name");
		fMsg.setFake(MessageType.tpPrecipitousTerminate);
		callDebugListeners(new DebugCallback(fMsg.getType(),fMsg.getObject()));		
		
	}

    /**
     * Progress text for listeners, sent as a fake tpMonitorMessage.
     */
    protected void sendMonitorMessage(String monMessage){
		OS2200CorePlugin.logger.debug("monitor message");
    	InMessage fMsg = new InMessage(monMessage);
		fMsg.setFake(MessageType.tpMonitorMessage);
		DebugCallback dc = new DebugCallback(fMsg.getType(),monMessage);
		callDebugListeners(dc);

    }
    protected OS2200DebugConnect getMainConnect(){
    	return dbgConnect;
    }
	@Override
	public void run() {

		eventSocket = null;
		OS2200CorePlugin.logger.debug("listening for debug program");
		// Successors form a chain by port: with listenPort 5000, this control accepts on 5000 and
		// its successor listens on 5001, which later starts one on 5002. A successor is started
		// only after this accept succeeds, so only one control in the chain is listening at a
		// time.
		int nextPort = listenPort + 1;
		try {
			sendMonitorMessage("Listening for Connection from executable.");
			listenSocket = new ServerSocket(listenPort);
			// Blocks until the executable connects or interrupt closes listenSocket.
			eventSocket = listenSocket.accept();
			OS2200CorePlugin.logger.debug(new StringBuilder("first socket connection response using port ").append(listenPort).toString());
			sendMonitorMessage("Executable connected.");
			initState = OS2200DebugConnect.InitState.Connect;
			OS2200CorePlugin.logger.debug("Connected to program");		
		} catch (IOException e) {
			String erMsg = e.getMessage();
			// "JVM_Bind" in the exception text is taken to mean the port is already bound, and the
			// user is told so.
			if(erMsg != null && erMsg.indexOf("JVM_Bind") >= 0){
				sendErrorMsg(new StringBuilder("The port ").append(Integer.toString(listenPort)).append("is alreay in use. Close all debugging operations or use another port.").toString());
			}
			// A failure caused by our own interrupt is only logged at debug level; any other
			// failure aborts startup through a tpPrestartAbort callback.
			if(!interrupting){
				if(!(e instanceof SocketException)){
					OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
				}
				OS2200CorePlugin.logger.info("Error listening for debug program", e);
				callDebugListeners(new DebugCallback(MessageType.tpPrestartAbort,e.getMessage()));			
			} else {
				OS2200CorePlugin.logger.debug("Exception closing",e);
			}
            return;
		}
		bufferControl = new DebugInputBuffer();
		msgSocket = new DebugSocket(eventSocket, bufferControl,this);
		msgSocket.start();
		// The successor shares programID and the connection object and uses the connection's
		// listener, so it can take the next connection from the same program.
		nextSockControl = new DebugSocketControl(nextPort,programID,false,dbgConnect);
		nextSockControl.addDebugListener(dbgConnect.getDebugListner());
		nextSockControl.start();
		OS2200CorePlugin.logger.debug("Message reader started");
		try {
			os = eventSocket.getOutputStream();
			dscSynchs = new SyncOutputQueues();
			// dscSynchs is created here and shared with the writer, which waits on the same queues
			// that branchMessageType fills.
			writer = new WriterTo2200(os, dscSynchs, this);
			String imsg = "\n";
			// This single newline is the first thing written to the executable once the connection
			// is made.
			os.write(imsg.getBytes());			
			OS2200CorePlugin.logger.debug("Return sent");
		} catch (IOException e) {			
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
			OS2200CorePlugin.logger.info("Error kicking off communication", e);
		}
				
		handleMessages();
	}
	
	/**
	 * Runs until endThis is set or getNextMessage throws InterruptedException. A message that
	 * parses as incomplete is extended with the text of each following non-null message and parsed
	 * again until complete, so a reply split over several reads is handled as one.
	 */
	private void handleMessages() {	
		
		try {
			while(!endThis){
				InMessage myMsg = bufferControl.getNextMessage();			
				if(myMsg == null){
					continue;
				}
				myMsg.parse();
				while(!myMsg.complete()){
					InMessage exMsg = bufferControl.getNextMessage();
					if(exMsg != null){
						myMsg.mergeMsg(exMsg.getMessage());
						myMsg.parse();					
					}
				}
				// A null first message is skipped above, before it is parsed.
				if(myMsg != null){
					branchMessageType(myMsg);
				}
			}
		} catch (InterruptedException e) {
			endThis = true;
			OS2200CorePlugin.logger.debug("handle messages interrupted");
		}
	}
	
	/**
	 * Tells this reader it is stopping and passes the same call down the successor chain.
	 */
	public void writeStop(){
		if(msgSocket != null)
			msgSocket.doingStop();
		if(nextSockControl != null){
			nextSockControl.writeStop();
		}		
	}

	@Override
	public void interrupt() {
		//in interrupt we will close the server socket if it has not been closed.
		OS2200CorePlugin.logger.debug(new StringBuilder("Interrupting ").append(owner_task_id).toString());
		interrupting = true;
		try {
			// endThis is set only on this branch; before a connection, run's exit comes from the
			// failed accept.
			if(initState != OS2200DebugConnect.InitState.preConnect){
				endThis = true;			
				if(msgSocket != null){
					msgSocket.interrupt();
					msgSocket.join(10);
					msgSocket = null;
				}
				if(writer != null){
					writer = null;					
				}
				OS2200CorePlugin.logger.debug("Listener Thread interrupted");
				try{
					if(writeSocket != null){
						writeSocket.shutdownOutput();
						os.close();
						writeSocket.close();						
					}
					os = null;
					writeSocket = null;
					OS2200CorePlugin.logger.debug("Writing shut down");
				} catch ( IOException ie){
					OS2200CorePlugin.logger.info("exception closing writer",ie);
				}
				if(connSck2 != null){
					connSck2.interrupt();					
				}
				if(listenSocket2 != null){
					listenSocket2.close();
					listenSocket2 = null;
				}
				if(listenSocket != null){
					listenSocket.close();
					listenSocket = null;
				}
			} else if(initState == OS2200DebugConnect.InitState.preConnect && listenSocket != null){
				listenSocket.close();
				listenSocket = null;
				if(listenSocket2 != null && listenSocket2.isBound()){
					listenSocket2.close();				
				}
				listenSocket2 = null;
			}			
			if(nextSockControl != null) nextSockControl.interrupt();
			super.interrupt();
		} catch (Exception e) {
			OS2200CorePlugin.logger.error("Unable to End Debug Session", e);
			OS2200CorePlugin.logger.info("error ending debug session", e);
		}	
	}

	public void setDoingStep(boolean doStep) {
		doingStep = doStep;
	}


	public OS2200DebugConnect.InitState getInitState() {
		return initState;
	}

	/**
	 * Stop-type events (step, trap execution, trap condition, trap change, error condition,
	 * initial) are dropped while the writer is walking back. If a step is pending,
	 * writer.syncNotify first releases the caller with the current error text. Collection messages
	 * change the in-progress objects and hand them to a queue when their end marker arrives.
	 */
	protected void branchMessageType(InMessage myMsg){
		MessageType mtIn = myMsg.getType();
		switch(mtIn){
		case tpSTEP:
			if(writer.walkingBack() == false){
				if(doingStep == true){
					writer.syncNotify(lastErrorMessage);
					doingStep = false;					
				}				
				sPoint = (StopPoint)myMsg.getObject();
				callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));				
			}
			break;			
		case tpTRAP_EXECUTION:	
			if(writer.walkingBack() == false){							
				if(doingStep == true){
					writer.syncNotify(lastErrorMessage);
					doingStep = false;					
				} else if(CQN != null){
					CQN.interrupt();
					CQN = null;
				}
				trpPoint = (TrapPoint)myMsg.getObject();
				// A pending error together with a trap point that has a non-empty om element is
				// reported as tpERROR_CONDITION instead, once, after which the error text is
				// cleared.
				if(lastErrorMessage != null && !lastErrorMessage.equals("")){
					ErrorCondtionPoint ecp = new ErrorCondtionPoint(trpPoint);
					String elt = ecp.getOmElt();
					if(elt != null && elt.length() > 0){
						callDebugListeners(new DebugCallback(MessageType.tpERROR_CONDITION,ecp));
						lastErrorMessage = "";					
						break;
					} 
				}
				callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));
			}					
			break;
		case tpTRAP_CONDITION:
			OS2200CorePlugin.logger.debug(new StringBuilder("trap condition, task  ").append(owner_task_id).toString());
			if(writer.walkingBack() == false){							
				if(doingStep == true){
					writer.syncNotify(lastErrorMessage);
					doingStep = false;					
				}				

				trpCnd = (TrapCondition) myMsg.getObject();
				callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));
			}			
			break;
		case tpTRAP_CHANGE:
			if(writer.walkingBack() == false){							
				if(doingStep == true){
					writer.syncNotify(lastErrorMessage);
					doingStep = false;					
				}				
				trpChgPt = (TrapChangePoint)myMsg.getObject();
				callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));
			}					
			break;
		case tpPROGRAM_EXIT:
		case tpSimpleExit:
			callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));
			break;
		case tpERROR_MSG:
			lastErrorMessage = myMsg.getMessage();
			// A waiting PADS proc-level request is given the error text as its answer; otherwise
			// the text is checked against waiting variable requests.
			if(gettingPadsProcLevel){
				writer.syncNotify(lastErrorMessage);
				gettingPadsProcLevel = false;
			} else
			
			checkForWaiters(lastErrorMessage);
			break;
		case tpWALKBACK:
			// The first tpWALKBACK of a sequence starts a new chain, and later ones are appended
			// to it until tpWALKBACK_COMPLETE. An empty walkback queues one point built from the
			// complete message.
			if(gettingWalkback == false || wbPoint == null){
				wbPoint = new WalkbackPoint(myMsg.getMessage());				
			} else {				
				WalkbackPoint nwWBP = new WalkbackPoint(myMsg.getMessage());
				wbPoint.addNextWalkbackPoint(nwWBP);
			}
			gettingWalkback = true;
			break;
		case tpWALKBACK_COMPLETE:
			OS2200CorePlugin.logger.debug("returning walkback");
			gettingWalkback = false;
			// If no walkback lines came before the complete marker, one point built from the
			// marker message is queued, so the waiter always gets a result.
			if(wbPoint != null){
				dscSynchs.addWBQueue(wbPoint);
				wbPoint = null;
			}else {
				wbPoint = new WalkbackPoint(myMsg.getMessage());
				dscSynchs.addWBQueue(wbPoint);
			}
			break;
		case tpSTART_LINE:
			dscSynchs.addSLQueue((StartLineInfo)myMsg.getObject());			
			break;	
		case tpVARIABLE_VALUE:
			// The first tpVARIABLE_VALUE creates the value and later ones add to it; the value
			// stays open until tpEnd_Variable_Value.
			if(oneVarGoing == false){
				oneVarGoing = true;
				oneVarV = new OneVarValue(myMsg.getMessage(),this);
			} else {
			 oneVarV.addString(myMsg.getMessage());
			}			
			break;
		case tpALL_VARS:
			allVars = new AllVariables();
			varsGoing = true;
			break;
		case tpCONTEXT:
			// Releases the writer waiting on a context request with the parsed object.
			writer.syncNotify(myMsg.getObject());
			break;
		case tpMEMDUMP:
			doingMemDump = true;
			memDumpMod = new MemoryDumpModule();
			break;
		case tpERROR_CONDITION:
			if(writer.walkingBack() == false){	
				if(doingStep == true){
					writer.syncNotify(lastErrorMessage);
					doingStep = false;					
				}

				ecdPt = (ErrorCondtionPoint) myMsg.getObject();
				callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));
			}										
			break;
		case tpIDSTRING:
		{
			sendMonitorMessage("ID string received.");
			String pID = (String)myMsg.getObject();
			// A different program ID marks this connection Rejected and sends tpWrongID; only a
			// matching ID sets Validated, which tpINITIAL needs.
			if(programID.equals(pID) == false) {			
				try {
					initState = OS2200DebugConnect.InitState.Rejected;
					DebugCallback dc = new DebugCallback(MessageType.tpWrongID,pID);
					callDebugListeners(dc);
				} catch(Exception e){
					endThis = true;
				}
			} else {
				initState = OS2200DebugConnect.InitState.Validated;
				OS2200DebugConnect.Logit("ID okay");				
			}
		}
		break;	
		case tpINITIAL:	
			if(writer.walkingBack() == false){								
				// The initial point is passed on only after the ID check has passed.
				if(initState == OS2200DebugConnect.InitState.Validated){
					sPoint = (ProgramPoint)myMsg.getObject();
					callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));	
				}
			}							
			break;		
		case tpCommand:
			callDebugListeners(new DebugCallback(mtIn,null));
			break;
		case tpProcedureList:	
			pl = new ProcedureList();
			procListGoing = true;
			break;
		case tpBracket:
			if(procListGoing == true){
				pl.addProc(myMsg.getMessage());
			}
			break;
		case tpAllProcsEnd:
			// tpAllProcsEnd assumes tpProcedureList came first, since pl is created there.
			pl.complete = true;
			procListGoing = false;		
			dscSynchs.addPLQueue(pl);
			break;
		case tpUKPound:
			// While variables are being collected, lines before the header is complete go to
			// addLine, and lines that continue an open variable go to addToVariable; both paths
			// break out. A line that starts a new variable also falls on to the other active
			// collectors below.
			if(varsGoing == true ){
				if(allVars.initIsComplete() == false){
				 allVars.addLine(myMsg.getMessage());
				 break;
				} else if(allVars.incompleteVariable() == true){
					allVars.addToVariable(myMsg.getMessage());
					break;
				} else {
				 allVars.addVariable(myMsg.getMessage());
				}
			}
			if(oneVarGoing == true){
				oneVarV.addString(myMsg.getMessage());
			}
			if(SDDbankListGoing){
				sddBanks.addSDDBank(myMsg.getMessage());
			}
			if(doingMemDump == true){
				memDumpMod.parseALine(myMsg.getMessage());
			}
			break;
		case tpVarLocal:
			if(varsGoing){
				allVars.addLocalVariableSet();
			}
			break;
		case tpVarGlobal:
			if(varsGoing){
				allVars.addGlobalVariableSet();
			}
			break;
		case tpBar:
			if(varsGoing){
				allVars.addVariable(myMsg.getMessage());
			}
			break;
		case tpAllVarsEnd:
			varsGoing = false;
			allVars.setArrray(fileBlock);
			dscSynchs.addAVQueue(allVars);
			break;
		case tpComma:
			if(varsGoing && allVars.initIsComplete() == false){
				allVars.addLine(myMsg.getMessage());
			}
			break;
		case tpVarEndBars:
			if(varsGoing && allVars.incompleteVariable() == true){
				allVars.addToVariable(myMsg.getMessage());
			}
			break;
		case tpSDDBankListStart:
			// bnk is declared here because the next case shares this switch block.
			String bnk;
			SDDbankListGoing = true;
			sddBanks = new SDDBankList();
			break;
		case tpSDDBankListEnd:
			SDDbankListGoing = false;
			EltMapGoing = true;			
			// Starts source-map collection. For banks A and B: request A and start a timer; the
			// tpSourceMap reply for A maps it and requests B; the reply for B maps it, getNext
			// returns null, and omTable goes to the waiter.
			omTable = new Hashtable<String,String>();
			bnk = sddBanks.getFirst();
			// The element name comes from the last stop point if there is one, otherwise from the
			// start line.
			if(sPoint != null){
				omEltName = sPoint.omElt;
			} else if(startPoint != null){
				omEltName = startPoint.startElement;
			}
			// With no bank or no element name nothing is requested and EltMapGoing is cleared.
			if(bnk != null && !omEltName.equals("")){
				try {
					writer.getSourceName(sPoint.omElt,bnk);
					currentSDDBank = bnk;
					CQN = new CallTimer(TimerCall.sourceName);
					CQN.start();
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError on getting task List", e);
					sendErrorMsg(new StringBuilder("IOError starting Handling Stop. Terminating").append(e.getLocalizedMessage()).toString());
					InMessage fMsg = new InMessage("IOException getting source name");
					fMsg.setFake(MessageType.tpPrecipitousTerminate);
					callDebugListeners(new DebugCallback(fMsg.getType(),fMsg.getObject()));
				}
			} else {
				EltMapGoing = false;
			}
			break;
		case tpSourceMap:
			// The reply arrived, so the timer for this bank is stopped and joined before the next
			// request creates a new one.
			if(CQN != null){
				CQN.interrupt();
				try {
					CQN.join();
					CQN = null;
				} catch (InterruptedException e1) {
					OS2200CorePlugin.logger.debug("interruped while joining",e1);
				}
			}
			SDDBankList.addEltToOMMap(myMsg.getMessage(), omTable);
			String bunk = sddBanks.getNext();
			if(bunk != null){
				try {
					writer.getSourceName(omEltName,bunk);
					currentSDDBank = bunk;
					CQN = new CallTimer(TimerCall.sourceName);
					CQN.start();
				} catch (IOException e) {
					OS2200CorePlugin.logger.info("IOError on getting task List", e);
					sendErrorMsg(new StringBuilder("IOError starting Handling Stop. Terminating").append(e.getLocalizedMessage()).toString());
					InMessage fMsg = new InMessage("IOException getting source name");
					fMsg.setFake(MessageType.tpPrecipitousTerminate);
					callDebugListeners(new DebugCallback(fMsg.getType(),fMsg.getObject()));
				}
			} else {
				EltMapGoing = false;
				writer.syncNotify(omTable);						
			}
			break;
		case tpTRAP_SET:
			// The trap-set result is the current error text, queued for the writer, and the case
			// then goes on to release any pending step.
			dscSynchs.addBPQueue(lastErrorMessage);
			// falls through to release a pending step
		case tpStep_Set:
			if(doingStep == true){
				writer.syncNotify(lastErrorMessage);
				doingStep = false;					
			}									
			break;
		case tpEnd_Variable_Value:
			oneVarGoing = false;						
			if(oneVarV == null){
				// A value end with no earlier tpVARIABLE_VALUE still produces a value object,
				// built from this message.
				oneVarV = new OneVarValue(myMsg.getMessage(),this);		
			}
			if(lastErrorMessage != null && !lastErrorMessage.equals("")){
				oneVarV.addErrorMessage(lastErrorMessage);	
				lastErrorMessage = "";
			}
			oneVarV.parseString();			
			// After queueing, oneVarV is cleared so the next request starts fresh.
			dscSynchs.addOVQueue(oneVarV);
			oneVarV = null;
			break;
		case tpTASKTERMINATE:
			callDebugListeners(new DebugCallback(mtIn,myMsg.getObject()));
			break;
		case tpRegister:
			// Adds a register line to whichever register group (X, A or R) was selected last.
			rSets.addReg(myMsg.getMessage());
			break;
		case tpXRegStart:
			// The first start marker of a reply creates the set; later markers only switch the
			// group being filled.
			if(rSets == null){
				rSets = new OS2200RegisterSets();
			}
			rSets.setX();
			break;
		case tpARegStart:
			if(rSets == null){
				rSets = new OS2200RegisterSets();
			}
			rSets.setA();
			break;
		case tpRRegStart:
			if(rSets == null){
				rSets = new OS2200RegisterSets();
			}
			rSets.setR();
			break;
		case tpEndRegister:
			// Queues the finished set and clears it, so the next reply starts a new set.
			dscSynchs.addRegQueue(rSets);
			rSets	= null;		
			break;
		case tpENDMEMDUMP:	
			doingMemDump = false;
			writer.syncNotify(memDumpMod);						
			break;
		case tpTaskInit:
			callDebugListeners(new DebugCallback(mtIn,null));
			break;
		case tpTaskPadsID:
			// Each tpTaskPadsID begins a new task and first saves the previous one; the LSID,
			// system ID and status lines that follow fill currentTask.
			if(currentTask != null){
				taskList.add(currentTask);
			}	
			currentTask = new TaskInfo();
			currentTask.parsePadsLine(myMsg.getMessage());					
			break;
		case tpTaskLSID:
			currentTask.parseLSIDLine(myMsg.getMessage());
			break;
		case tpTaskSysID:
			currentTask.parseSysUniqueID(myMsg.getMessage());
			break;
		case tpTaskStatus:
			currentTask.parseTaskState(myMsg.getMessage());
			break;
		case tpGoDone:
			// The go result is passed to the waiter, and the task list is then reset as for a new
			// listing.
			writer.syncNotify(myMsg.getMessage());
			// falls through and resets the task list
		case tpTaskListStart:
			gettingTasks = true;
			taskList = new ArrayList<TaskInfo>();
			currentTask = null;
			break;
		case tpTaskListEnd:
			gettingTasks = false;
			// The last task is saved here because no further tpTaskPadsID comes to save it.
			if(currentTask != null){
				taskList.add(currentTask);
			}
			writer.syncNotify(taskList);
			currentTask = null;
			break;
		case tpCallTimerTimeout:
			TimerCall tc = null;
			// tc is read from the old timer before it is replaced, so the retry matches the
			// request that timed out.
			if(CQN == null){
				break;
			}
			// A timeout with no active timer is ignored. The timer is replaced with a fresh one for the same call,
			// and that one is started only when the request is actually re-sent.
			CQN.interrupt();	
			try {
				tc = CQN.tCall;
				CQN.join();
				CQN = new CallTimer(tc);							
			} catch (InterruptedException e1) {
				OS2200CorePlugin.logger.debug("interruped while joining",e1);
			}
			try{												
				switch(tc){
				case sourceName:
					// The retry goes only when a bank lookup is in progress, and the new timer
					// starts after the request has been sent.
					if(currentSDDBank != null){
						OS2200CorePlugin.logger.debug(new StringBuilder("second call for ").append(currentSDDBank).toString());
						writer.getSourceName(omEltName,currentSDDBank);
						CQN.start();						
					}
					break;
				case firstGo:
					OS2200CorePlugin.logger.debug("second call for first go");
					// The firstGo retry sends the run command again through the writer.
					writer.run();
					break;
				}
			} catch (IOException e) {
				OS2200CorePlugin.logger.info("IOError on getting task List", e);
				sendErrorMsg(new StringBuilder("IOError starting Handling Stop. Terminating").append(e.getLocalizedMessage()).toString());
				InMessage fMsg = new InMessage("IOException getting source name");
				fMsg.setFake(MessageType.tpPrecipitousTerminate);
				callDebugListeners(new DebugCallback(fMsg.getType(),fMsg.getObject()));
			}
			break;
		case tpTaskId:
			// Example: if the text from the eighth character on is "0042", parseInt gives 42 and
			// "42" becomes the task id used to register this control with the connection; leading
			// zeros are dropped, and a tail that is not a number throws NumberFormatException.
			owner_task_id = (String) myMsg.getObject();
			// the numeric task id follows a 7-character prefix
			String tid = owner_task_id.substring(7);
			Integer nom = Integer.parseInt(tid);
			owner_task_id = nom.toString();
			dbgConnect.addDebugSocketControl(owner_task_id, this);
			break;
		case tpFileBlock:
			fileBlockCount++;
			// Past 32 blocks only a debug note is logged; blocks are still appended.
			if(fileBlockCount > 32){
				OS2200CorePlugin.logger.debug("file blockcount nearing end");
			}
			fileBlock += (String)myMsg.getObject();
			break;
		case tpFileBlockStart:
			fileBlock = "";
			fileBlockGoing = true;
			fileBlockCount=0;
			break;
		case tpFileBlockEnd:
			fileBlockGoing = false;
			break;
		case tpPADSLIB_LEVEL:
			// The level is the raw text after the statement name, found with the name length from
			// statement_array and trimmed. With a name length of 13, the text after the 13th
			// character, less its spaces, is stored as the level.
			String msg = myMsg.MsgIn;
			int lent = InMessage.statement_array[myMsg.statementIndex].name_length;
			String	level = msg.substring(lent).trim();					
			dbgConnect.setPadsLibLevel(level);
			OS2200CorePlugin.logger.debug("padslib level set"); 
			break;
		case tpPADSLIBPROC_LEVEL:
			String prcLevel = myMsg.getMessage();
			// Clears the pending flag and passes the level text to the waiting writer.
			gettingPadsProcLevel = false;
			writer.syncNotify(prcLevel);
			break;
		default:
			break;
		}
	}

	public WriterTo2200 getWriter(){
		return writer;
	}

	public WriterTo2200 getTaskOneWriter() {
		return taskOneWriter;
	}

	public void stopThis() {
		endThis = true;
	}
	/**
	 * @return the lastErrorMessage
	 */
	public String getLastErrorMessage() {
		return lastErrorMessage;
	}
	/**
	 * @param eMsgIn the lastErrorMessage to set
	 */
	public void setLastErrorMessage(String eMsgIn) {
		lastErrorMessage = eMsgIn;
	}

	/**
	 * When a display procedure is reported missing and a one-variable request is waiting, a
	 * placeholder value carrying the error is queued so the waiter gets an answer. indexOf > 0
	 * means the phrase must start after the first character. When no request is waiting, the error
	 * text stays in lastErrorMessage.
	 */
	void checkForWaiters(String errMsg){
		String msgLow = errMsg.toLowerCase();
		if(msgLow.indexOf("procedure disp1var3 not found") > 0 || msgLow.indexOf("procedure disp1var2 not found") > 0){
			if(dscSynchs.ovWaits() == true){				
				oneVarGoing = false;						
				if(oneVarV == null){
					oneVarV = new OneVarValue("# VARIABLE VALUE  bad [bad]",this);		
				}
				oneVarV.addErrorMessage(lastErrorMessage);	
				lastErrorMessage = "";
				oneVarV.parseString();			
				dscSynchs.addOVQueue(oneVarV);				
				oneVarV = null;
			}
		} 
	}
	
	/**
	 * Tells CallTimer and the timeout handler which request to send again.
	 */
	enum TimerCall { sourceName(1), firstGo(2);
			 private final int value;
				private TimerCall(int value){
				this.value = value;
					}
					public int value(){
				return value;
						}	
					
	}
    /**
     * Every 20 s until interrupted or the session ends, this queues a "Call Timeout" text into the
     * input buffer, which re-sends the guarded request (tCall of the current timer).
     */
    class CallTimer extends Thread {
    	private static final String CALL_TIMEOUT = "Call Timeout";
		TimerCall tCall;
    	public CallTimer(TimerCall tc) {
			tCall = tc;
		}
		public void run(){
			// Sleeps 20000 ms between queued timeouts. Interrupting the sleep returns at once, so
			// stopping a timer does not wait for the interval to end.
			int sleeptime = 20000;
			OS2200CorePlugin.logger.debug("start call timer");
    		while(endThis == false){    		
    			try {
					Thread.sleep(sleeptime);
					InMessage tmMsg = new InMessage(CALL_TIMEOUT);
					tmMsg.setFake(MessageType.tpCallTimerTimeout);
					tmMsg.oby = tCall;
					OS2200CorePlugin.logger.debug("call timer enqueued");
					// The text goes into the same buffer the reader fills, so the timeout is
					// handled on the message thread in order with real replies, not on this timer
					// thread.
					bufferControl.addQueue(CALL_TIMEOUT.toCharArray(),CALL_TIMEOUT.length());
					OS2200CorePlugin.logger.debug("timeout message queued");
				} catch (InterruptedException e) {					
					OS2200CorePlugin.logger.debug("ending the timer");
					return;
				}    			    			
    			
    		}
    	}
    	
    }

	/**
	 * Accepts a second connection on listenPort + 1 and builds taskOneWriter on it with the shared
	 * dscSynchs and this control. It must run after run has created dscSynchs; if the accept fails
	 * it only logs at debug level and leaves taskOneWriter null.
	 */
	class ConnectSocketTwo extends Thread {

		public void run() {
			
			try {
				listenSocket2 = new ServerSocket(listenPort + 1);
				writeSocket = listenSocket2.accept();
				taskOneStream = writeSocket.getOutputStream();
				taskOneWriter = new WriterTo2200(taskOneStream,dscSynchs,mySocketControl);
				OS2200CorePlugin.logger.debug("second socket connection response");
			} catch (IOException e) {
				OS2200CorePlugin.logger.debug("IO Error connecting to socket 2",e);
			}
		}
	}
	
	/**
	 * @return the listenPort
	 */
	public int getListenPort() {
		return listenPort;
	}
	/**
	 * Same value as getOwner_task_id: null until a tpTaskId message arrives, then the number
	 * without leading zeros.
	 */
	public String getTaskId() {		
		return owner_task_id;
	}	

}
