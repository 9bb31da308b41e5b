package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.debug.core.comm.VariableInfo;

import org.eclipse.debug.core.model.IVariable;

/**
 * Array elements type variable for 2200 UI.
 */
public class OS2200IndexedVariable extends OS2200Variable
	implements IVariable {
    /**
     * Creates a variable for an array member
     * 
     * @param  frame		the OS2200StackFrame
     * @param  varName		the name of the variable
     * @param  memberValue	the actual value of the variable
     * @param  varI			the VariableInfo object containing raw data
     * @param  parentVar	the variable this member belongs to
     */
    public OS2200IndexedVariable(OS2200StackFrame frame , 
    		                     String varName, 
    		                     String memberValue,
			                     VariableInfo varI, 
			                     OS2200Variable parentVar) {
       // The superclass constructor runs first, so the fields below overwrite whatever it set.
       super(frame);
       // A null varI throws here, outside the try block, so the constructor fails.
       OS2200CorePlugin.logger.debug("new variable for Array member" + varI.getVariableName());
       try {
    	 varInf            = varI;
         fFrame            = frame;
         fName             = varName;
         parentVariable    = parentVar;
         // The value keeps a reference back to this variable as its owner.
         valueType         = new OS2200IndexedValue(frame,memberValue,varInf,this);
         dbTarget          = (OS2200DebugTarget) frame.getDebugTarget();
         // Runs last because it relies on the frame and target assigned above. Any failure is
         // logged and leaves the variable partly initialised.
         checkIfBrkpt();
       }
       catch (Exception de) {
		    OS2200CorePlugin.logger.error("internal Error",de);
		    OS2200CorePlugin.logger.info("error initializing Variable",de);
        } 
    }
    
}
