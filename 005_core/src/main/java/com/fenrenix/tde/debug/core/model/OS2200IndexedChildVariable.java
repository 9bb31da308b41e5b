package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.comm.VariableInfo;

import java.util.ArrayList;

/**
 * An element of an array of structures; it expands to the members of the structure at its indices.
 */
public class OS2200IndexedChildVariable extends OS2200Variable {

	public OS2200IndexedChildVariable(OS2200StackFrame frame, String dispName, ArrayList<Integer> indices,
			VariableInfo varI, boolean ignoreArray, OS2200Variable parentVar) {
		super(frame);
		varInf = varI;
		fFrame = frame;
		fName = dispName;
		parentVariable = parentVar;
		dbTarget = (OS2200DebugTarget) frame.getDebugTarget();
		valueType = new OS2200Value(frame, varI, parentVar);
		// The indices list is stored as given, not copied, so it is shared with the caller.
		valueType.ignoreArray = ignoreArray;
		valueType.dimIndices = indices;
	}
}
