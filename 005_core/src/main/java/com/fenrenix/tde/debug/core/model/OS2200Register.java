/*
 * Holds one register's name and value string exactly as given when it was built. It serves as both
 * the IRegister and its own IValue, so getValue returns this object. Its value cannot change or be
 * edited: hasValueChanged, supportsValueModification and both verifyValue methods return false,
 * and both setValue methods do nothing.
 */
package com.fenrenix.tde.debug.core.model;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IRegister;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * A register of a frame and its value (a 36-bit word in octal), which is read only.
 */
public class OS2200Register extends OS2200DebugElement implements IRegister, IValue {
	private final OS2200RegisterGroup fGroup;
	private final String fName;
	private final String fValue;

	public OS2200Register(OS2200RegisterGroup group, String name, String value) {
		// The debug target is taken from the group, so the group must already have its target when
		// a register is made.
		super((OS2200DebugTarget) group.getDebugTarget());
		fGroup = group;
		fName = name;
		fValue = value;
	}

	public IRegisterGroup getRegisterGroup() throws DebugException {
		return fGroup;
	}

	public String getName() throws DebugException {
		return fName;
	}

	public IValue getValue() throws DebugException {
		return this;
	}

	public String getValueString() throws DebugException {
		return fValue;
	}

	public String getReferenceTypeName() throws DebugException {
		return "word";
	}

	public boolean hasValueChanged() throws DebugException {
		return false;
	}

	public boolean isAllocated() throws DebugException {
		return true;
	}

	/**
	 * A register has no child values, so the Variables view shows it as a leaf.
	 */
	public IVariable[] getVariables() throws DebugException {
		return new IVariable[0];
	}

	public boolean hasVariables() throws DebugException {
		return false;
	}

	public void setValue(String expression) throws DebugException {
	}

	public void setValue(IValue value) throws DebugException {
	}

	public boolean supportsValueModification() {
		return false;
	}

	public boolean verifyValue(String expression) throws DebugException {
		return false;
	}

	public boolean verifyValue(IValue value) throws DebugException {
		return false;
	}
}
