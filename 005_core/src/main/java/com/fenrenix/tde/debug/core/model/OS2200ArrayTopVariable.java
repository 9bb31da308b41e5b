package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.comm.VariableInfo;

import java.util.ArrayList;

/**
 * A member of a structure in an array element that is itself an array: it expands its dimensions after those
 * the indices already fix.
 */
public class OS2200ArrayTopVariable extends OS2200Variable {

	public OS2200ArrayTopVariable(OS2200StackFrame frame, ArrayList<Integer> indices, VariableInfo varI,
			OS2200Variable parentVar) {
		super(frame);
		varInf = varI;
		fFrame = frame;
		fName = varI.getVariableName();
		parentVariable = parentVar;
		dbTarget = (OS2200DebugTarget) frame.getDebugTarget();
		// The value's owner is this variable itself, not parentVar as in the other array
		// variables.
		valueType = new OS2200Value(frame, varI, this);
		// The indices fix the leading dimensions. With two indices, expansion starts at the third
		// dimension, index 2.
		valueType.thisDimension = indices.size();
		valueType.dimIndices = indices;
	}
}
