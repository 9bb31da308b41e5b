package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.OS2200DebugPlugin;
import com.fenrenix.tde.debug.core.comm.WriterTo2200;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

/**
 * Common function for the 2200 Debug classes - this class is extended by all the other "Debug
 * classes".
 * The class is minimal , but it requires a debug target class since Launch needs it. 
 */
public abstract class OS2200DebugElement extends PlatformObject implements
	                                                                    IDebugElement {
	
    /**
     * The debug target.
     */
    protected OS2200DebugTarget fTarget;
	
    /**
     * Constructor
     *
     * @param target associated debug target - a stateful class
     */
    public OS2200DebugElement(OS2200DebugTarget target)
    {
	   super();
       fTarget = target;
    }
    
    /**
     * Returns the generic simple name 2200 model id
     *
     */
    @Override
    public String getModelIdentifier()
    {
        // Must match the OS2200Model id that the listener checks on watchpoint markers.
        return  "com.fenrenix.tde.debug.os2200";
    }
    
    /**
     * Returns the Debug Target
     *
     */
    public IDebugTarget getDebugTarget()
    {
        return fTarget;
    }
    
    /**
     * Returns the 2200debug connect object for writing 
     *
     */
    public WriterTo2200 getOS2200Writer()
    {
        return fTarget.getWriter();
    }
    
    /**
     * Returns the launch object
     *
     */
    public ILaunch getLaunch()
    {
        return getDebugTarget().getLaunch();
    }
    
    /**
     * Generic Adapter method
     *
     */
    @Override
    public Object getAdapter(Class adapter)
    {
        // Answers IDebugElement itself and leaves every other adapter type to PlatformObject.
        if(adapter == IDebugElement.class)
            return this;
        else
            return super.getAdapter(adapter);
    }
    
    /**
     * Throws a new debug exception 
     *
     */
    protected void abort(String message,
    		             Throwable e)
	throws DebugException
	{
	   // 120 is the status code carried in the DebugException.
	   throw new DebugException(new Status(IStatus.ERROR,
	                                       OS2200DebugPlugin.getDefault().getBundle().getSymbolicName(),
	                                       120,
	                                       message,
	                                       e));
	} 
	
    /**
     * Fires a debug event
     *
     */
    protected void fireEvent(DebugEvent event) {
       // Each event is delivered as a one-element event set.
       DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] {
       event});
	}
    
    /**
     * Change event.
     */  
    protected void fireChangeEvent() {
       fireEvent(new DebugEvent(this, DebugEvent.CHANGE));
	}
	
    /**
     * Content event.
     */
    protected void fireContentEvent() {
       fireEvent(new DebugEvent(this, DebugEvent.CHANGE, DebugEvent.CONTENT));
	}
  
    /**
     * Fires evaluation event.
     */	
    protected void fireEvaluationEvent() {
       fireEvent(new DebugEvent(this, DebugEvent.CHANGE, DebugEvent.EVALUATION));
	}
      
    /**
     * Creation event.
     */
    protected void fireCreationEvent() {
       fireEvent(new DebugEvent(this, DebugEvent.CREATE));
	}
      
    /**
     * Resume event.
     */
    public void fireResumeEvent(int detail) {
       fireEvent(new DebugEvent(this, DebugEvent.RESUME, detail));
	}
      
    /**
     * Suspend event.
     */  
    public void fireSuspendEvent(int detail) {
       fireEvent(new DebugEvent(this, DebugEvent.SUSPEND, detail));
	}
      
    /**
     * Terminate event.
     */
    protected void fireTerminateEvent() {
       fireEvent(new DebugEvent(this, DebugEvent.TERMINATE));
    }
    
}
