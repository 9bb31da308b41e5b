package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.comm.VariableInfo;

/**
 * A member of a structure: named after its parent variable (parent.member).
 */
public class OS2200ChildVariable extends OS2200Variable {

	public OS2200ChildVariable(OS2200StackFrame frame, VariableInfo varI, OS2200Variable parentVar) {
		super(frame, varI);
		// The parent is set after the superclass has built the variable from varI.
		parentVariable = parentVar;
	}
}
