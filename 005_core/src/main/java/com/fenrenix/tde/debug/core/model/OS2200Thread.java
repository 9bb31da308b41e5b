package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.debug.core.comm.OS2200DebugConnect;
import com.fenrenix.tde.debug.core.comm.TaskInfo;
import com.fenrenix.tde.debug.core.comm.WriterTo2200;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

public class OS2200Thread extends OS2200DebugElement implements IThread {
	
	/**
	 * Breakpoints where this thread is stopped, or <code>null</code>
	 * if none.
	 */
	private IBreakpoint[] fBreakpoints; 
	
	/**
	 * Whether this thread is stepping
	 */
	private boolean fStepping= false;

	/**
	 * Whether this thread is suspended
	 */
	private boolean fSuspended= false;

	/**
	 * Current stack frames, or <code>null</code> if none.
	 */
	private IStackFrame[] fCurrentStackFrames;
	
	/**
	 *  True if we've got stack frames
	 */
	private boolean gotFrames = false;

	private TaskInfo tskInfo;
	
	private WriterTo2200 writer;
	
	private OS2200DebugConnect dbConn;

	public OS2200Thread(OS2200DebugTarget target) {
		super(target);
		// A new thread starts in the stepping state.
		fStepping = true;
		tskInfo = null;
		gotFrames = false;
		writer = null;
	}

	/**
	 * This constructor binds the thread to one task and takes its writer from the target's debug
	 * connection. The single-argument constructor leaves tskInfo, dbConn and writer null, so
	 * methods that use them fail on such a thread.
	 */
	public OS2200Thread(OS2200DebugTarget target, TaskInfo ti) {
		super(target);
		fStepping = true;
		tskInfo = ti;
		gotFrames = false;
		doingFrames = false;
		dbConn = target.getDebugConnect();
		writer = dbConn.get2200Writer(ti.getTaskID());
		OS2200CorePlugin.logger.debug("Thread for Task " + ti.getTaskID() + " created.");
	}

	/**
	 * Notification this thread has suspended for the given reason.
	 * Updates the thread's suspended state and fires a suspend event
	 * if the task is at a PADS command.
	 * 
	 * @param detail reason for the suspend.
	 * @see org.eclipse.debug.core.DebugEvent
	 */
	public void suspended(int detail) {
		// A suspend notice only counts as a suspension when the task has stopped at a PADS
		// command. Any other state clears the suspended flag and fires no event. In both cases the
		// connection is told the task's resulting state.
		OS2200CorePlugin.logger.debug("suspended called in task " + tskInfo.getTaskID());
		TaskInfo.TaskState ts = tskInfo.getTaskState();
		if (ts == TaskInfo.TaskState.PadsCommand){
			OS2200CorePlugin.logger.debug("Task " + tskInfo.getTaskID() + " Marked as suspended");
			fSuspended= true;
			super.fireSuspendEvent(detail);
		} else {
			fSuspended = false;
			OS2200CorePlugin.logger.debug("Task " + tskInfo.getTaskID() + " Marked as not suspended");
		}
		dbConn.setTaskState(this.getTaskID(), fSuspended);
	}
		
	public void resumed(int detail){
		OS2200CorePlugin.logger.debug("resumed called in task " + tskInfo.getTaskID());
		// A resume event fires only if the thread was suspended, so a repeated resume does not
		// fire twice.
		if (fSuspended) {
			super.fireResumeEvent(detail);
			fSuspended = false;
		}
		dbConn.setTaskState(tskInfo.getTaskID(), fSuspended);
		// Frames from the last stop are marked dead and dropped, so views don't keep using them
		// after execution resumes.
		if (fCurrentStackFrames != null) {
			for (IStackFrame fFrame : fCurrentStackFrames) {
				OS2200StackFrame oFrame = (OS2200StackFrame) fFrame;
				oFrame.setDead(true);
				oFrame = null;
			}
		}
		fCurrentStackFrames = null;
	}
	
	public String getTaskID(){
		return tskInfo.getTaskID();
	}


	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IThread#getStackFrames()
	 */
	public synchronized IStackFrame[] getStackFrames() throws DebugException {
		// Frames are fetched only while suspended and after the target has started; otherwise an
		// empty array is returned.
		if (isSuspended() && isStarted()) {
			// The target is asked for frames once per stop; doingFrames blocks re-entry while it is
			// asked, and a fetch that failed is tried again on the next call.
			if (!gotFrames && !doingFrames){
				// If we've already done a getStackFrames and the thread is suspended, we should return the same
				// stack frames object.
				doingFrames = true;
				OS2200CorePlugin.logger.debug("getting frames for thread " + tskInfo.getTaskID());
				try {
					fCurrentStackFrames= ((OS2200DebugTarget)getDebugTarget()).getStackFrames(this);
					gotFrames = true;
				} finally {
					doingFrames = false;
				}
			} 
			return fCurrentStackFrames;
		}
		return new IStackFrame[0];  
		
	}
	
	private boolean doingFrames = false;
	
	private void setTaskForPads(){
		// Interrupt the task if it is executing, then select it
		WriterTo2200 wr = ((OS2200DebugTarget )getDebugTarget()).getWriter();
		// An executing task must be interrupted before it can be selected. The target is flagged
		// as interrupting first so it can tell that stop apart from other stops.
		if (tskInfo.getTaskState() == TaskInfo.TaskState.Exectuing){
			((OS2200DebugTarget )getDebugTarget()).setInterrupting();
			
			wr.taskInterrupt(tskInfo.getTaskID());	
			
		}
		wr.taskSelect(tskInfo.getTaskID());
	}
		
	public void setStackFrames(IStackFrame[] stackFrames) {
		// The cast requires the array to be an OS2200StackFrame array at runtime; an IStackFrame
		// array throws ClassCastException.
		fCurrentStackFrames = (OS2200StackFrame[])stackFrames;		
	}
	
	public void setGotFrames(boolean frameGot){
		gotFrames = frameGot;
	}
	
	/**
	* @see org.eclipse.debug.core.model.IThread#hasStackFrames()
	*/
	public boolean hasStackFrames() throws DebugException {
		return isSuspended();
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#getPriority()
	 */
	public int getPriority() throws DebugException {
		return 0;
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#getTopStackFrame()
	 */
	public IStackFrame getTopStackFrame() throws DebugException {
		IStackFrame[] frames = null;
		// Cached frames are reused when present, otherwise they are fetched. A null or empty
		// result gives no top frame.
		if (fCurrentStackFrames != null && gotFrames){
			frames = fCurrentStackFrames;
		}
		else frames = getStackFrames();
		
		if (frames.length > 0) {
			return frames[0];
		}
		return null;
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#getName()
	 */
	public String getName() throws DebugException {
		if(tskInfo == null){
			// A thread with no task info is shown as the main activity.
			return "Main Activity";
		}else return "Task " + tskInfo.getLinkingSystemID();
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#getBreakpoints()
	 */
	public IBreakpoint[] getBreakpoints() {
		if (fBreakpoints == null){

			return new IBreakpoint[0];
		}
		
		return fBreakpoints;
	}

	/**
	 * Sets the breakpoints where this thread is stopped, or <code>null</code>
	 * if this thread is not stopped at a breakpoint.
	 * 
	 * @param breakpoints the breakpoints where this thread is stopped,
	 *  or <code>null</code> if this thread is not stopped at a breakpoint.
	 */
	protected void setBreakpoints(IBreakpoint[] breakpoints) {
		fBreakpoints= breakpoints;
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#canResume()
	 */
	public boolean canResume() {
		if (isSuspended() && !isTerminated()){
			
			return true;
		}
		else return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#canSuspend()
	 */
	public boolean canSuspend() {
		if (!(isSuspended()) && !isTerminated())
		{
			return true;
		}
		else return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#isSuspended()
	 */
	public boolean isSuspended() {
		return fSuspended;
	}
	
	public boolean isStarted() {
		return ((OS2200DebugTarget)getDebugTarget()).isStarted();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#resume()
	 */
	public void resume() throws DebugException {
		((OS2200DebugTarget)getDebugTarget()).resume();
		
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#suspend()
	 */
	public void suspend() throws DebugException {
		getDebugTarget().suspend();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepInto()
	 */
	public boolean canStepInto() {
		if(isStarted() && isSuspended()) return true;
		else return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepOver()
	 */
	public boolean canStepOver() {
		if(isStarted() && isSuspended()) return true;
		else return false;

	}

	/**
	 * Whether this execution context can perform the step
	 * return operation currently.
	 */
	public boolean canStepReturn() {
		// Step return needs a caller frame, so at least two cached frames must exist.
		if (fCurrentStackFrames != null && fCurrentStackFrames.length > 1 && !isTerminated() && isSuspended())
		{
			return true;
		}
		else return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#isStepping()
	 */
	public boolean isStepping() {
		return fStepping;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepInto()
	 */
	public void stepInto() throws DebugException {
		((OS2200DebugTarget)getDebugTarget()).stepInto(writer);
		
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepOver()
	 */
	public void stepOver() throws DebugException {
		((OS2200DebugTarget)getDebugTarget()).stepOver(writer);
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepReturn()
	 */
	public void stepReturn() throws DebugException {
		((OS2200DebugTarget)getDebugTarget()).stepReturn(writer);
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#canTerminate()
	 */
	public boolean canTerminate() {
		boolean bRes = !isTerminated();
		return bRes;
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#isTerminated()
	 */
	public boolean isTerminated() {
		return getDebugTarget().isTerminated();
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#terminate()
	 */
	public void terminate() throws DebugException {
		getDebugTarget().terminate();
	}


	/**
	 * Sets whether this thread is stepping
	 * 
	 * @param stepping whether this thread is stepping
	 */
	protected void setStepping(boolean stepping) {
		fStepping= stepping;
	}
}
