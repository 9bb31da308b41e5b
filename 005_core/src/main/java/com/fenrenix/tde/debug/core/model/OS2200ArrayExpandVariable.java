package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.comm.VariableInfo;

import java.util.ArrayList;

/**
 * One index [i] of a dimension of an array that has more dimensions; it expands to the next dimension.
 */
public class OS2200ArrayExpandVariable extends OS2200Variable {

	public OS2200ArrayExpandVariable(OS2200StackFrame frame, String dispName, ArrayList<Integer> indices, int nextDim,
			VariableInfo varI, OS2200Variable parentVar) {
		super(frame);
		varInf = varI;
		fFrame = frame;
		fName = dispName;
		parentVariable = parentVar;
		dbTarget = (OS2200DebugTarget) frame.getDebugTarget();
		valueType = new OS2200Value(frame, varI, parentVar);
		// The value expands dimension nextDim, with the dimensions before it fixed by indices. The
		// list is stored as given, not copied.
		valueType.thisDimension = nextDim;
		valueType.dimIndices = indices;
	}
}
