package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.comm.VariableInfo;

import java.util.ArrayList;

/**
 * A group [ll..ul] of the indices of one dimension of an array too long to show at once; it expands to those
 * elements (or smaller groups).
 */
public class OS2200ArrayVariable extends OS2200Variable {

	public OS2200ArrayVariable(OS2200StackFrame frame, int dim, int ll, int ul, ArrayList<Integer> indices,
			VariableInfo varI, OS2200Variable parentVar) {
		super(frame);
		varInf = varI;
		fFrame = frame;
		// The name is the index range of the group: ll 141 and ul 150 give "[141..150]".
		fName = "[" + ll + ".." + ul + "]";
		parentVariable = parentVar;
		dbTarget = (OS2200DebugTarget) frame.getDebugTarget();
		valueType = new OS2200Value(frame, varI, parentVar);
		valueType.thisDimension = dim;
		valueType.thisLL = ll;
		valueType.thisUL = ul;
		// A copy is kept, so later changes to the caller's list do not reach this group. A null
		// list stays null.
		valueType.dimIndices = indices == null ? null : valueType.copyIndicies(indices);
	}
}
