/*
 * Builds one named register group from a map of register names to value strings. Each entry
 * becomes an OS2200Register, in the map's order, which a LinkedHashMap keeps as insertion order.
 */
package com.fenrenix.tde.debug.core.model;

import java.util.LinkedHashMap;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IRegister;
import org.eclipse.debug.core.model.IRegisterGroup;

/**
 * One register set of a frame (X, A or R registers).
 */
public class OS2200RegisterGroup extends OS2200DebugElement implements IRegisterGroup {
	private final String fName;
	private final IRegister[] fRegisters;

	public OS2200RegisterGroup(OS2200StackFrame frame, String name, LinkedHashMap<String, String> registers) {
		super((OS2200DebugTarget) frame.getDebugTarget());
		fName = name;
		// The array is sized from the map, so an empty map gives a group whose hasRegisters is
		// false.
		fRegisters = new IRegister[registers.size()];
		int i = 0;
		for (String reg : registers.keySet())
			fRegisters[i++] = new OS2200Register(this, reg, registers.get(reg));
	}

	public String getName() throws DebugException {
		return fName;
	}

	public IRegister[] getRegisters() throws DebugException {
		return fRegisters;
	}

	public boolean hasRegisters() throws DebugException {
		return fRegisters.length > 0;
	}
}
