package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.comm.VariableInfo;

/**
 * The value of one array element, as the array reply gave it.
 */
public class OS2200IndexedValue extends OS2200Value {

	public OS2200IndexedValue(OS2200StackFrame frame, String memberValue, VariableInfo varI, OS2200Variable var) {
		// The value text is taken as given from the array reply.
		super(frame, memberValue, varI, var);
	}
}
