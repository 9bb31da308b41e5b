/*
 * Models one frame of a suspended task and holds its stop point and an id. Variables and register
 * groups are fetched from the target through the frame's writer on first request and then cached.
 * Once the frame is dead or its thread has terminated, these requests return empty arrays instead.
 * Single values and array slices are fetched on demand by passing the stop's object module
 * element, part and block number to the writer; an IOException is logged and becomes null.
 * Stepping, resuming and termination are passed on to the thread.
 */
package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.debug.core.comm.AllVariables;
import com.fenrenix.tde.debug.core.comm.OS2200RegisterSets;
import com.fenrenix.tde.debug.core.comm.OneVarValue;
import com.fenrenix.tde.debug.core.comm.StopPoint;
import com.fenrenix.tde.debug.core.comm.VariableInfo;
import com.fenrenix.tde.debug.core.comm.VariableSet;
import com.fenrenix.tde.debug.core.comm.WriterTo2200;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IRegister;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;

/**
 * One frame of a suspended 2200 task: the stop point (top frame) or a walkback entry. Its variables, registers
 * and the values fetched one at a time come from the agent through the writer of the suspended task.
 */
public class OS2200StackFrame extends OS2200DebugElement implements IStackFrame {
	private final OS2200Thread fThread;
	private final StopPoint fStop;
	private final int fId;
	private boolean fDead;
	/**
	 * Stays null until a fetch succeeds; an empty result returned while the frame is gone is not
	 * cached.
	 */
	private IVariable[] fVariables;
	private IRegisterGroup[] fGroups;

	public OS2200StackFrame(OS2200Thread thread, StopPoint stop, OS2200DebugTarget target, int id) {
		super(target);
		fThread = thread;
		fStop = stop;
		fId = id;
	}

	public void setDead(boolean dead) {
		fDead = dead;
	}

	/** a frame of a stop that is over: the task resumed or the session ended */
	private boolean gone() {
		return fDead || isTerminated();
	}

	public StopPoint getStopPoint() {
		return fStop;
	}

	public IThread getThread() {
		return fThread;
	}

	public synchronized IVariable[] getVariables() throws DebugException {
		if (fVariables == null) {
			OS2200DebugTarget target = (OS2200DebugTarget) getDebugTarget();
			// A frame that is gone sends no request. A null set from the target also returns an
			// empty array without caching it, so the next call asks again.
			AllVariables all = gone() ? null : target.getVariableSet(fStop, getOS2200Writer());
			if (all == null)
				return new IVariable[0];
			ArrayList<IVariable> vars = new ArrayList<IVariable>();
			ValueMemory remembered = target.getValList(this);
			// Locals come before globals in the array, so findVariable finds a local before a
			// global with the same name.
			for (VariableSet set : new VariableSet[] { all.getLocalVariableSet(), all.getGlobalVariableSet() })
				for (VariableInfo vi : set.getSubVariables()) {
					OS2200Variable var = new OS2200Variable(this, vi);
					// a value fetched at an earlier stop here is fetched again right away
					((OS2200Value) var.getValue()).setGetValueFirst(remembered.contains(placeholder(vi.getValue())));
					vars.add(var);
				}
			fVariables = vars.toArray(new IVariable[vars.size()]);
		}
		return fVariables;
	}

	/** the name in a value fetched on demand, %%name%% or QT%%name%% */
	static String placeholder(String value) {
		String v = value.trim();
		// For example, "QT%%ABC%%" gives a start of 4 and the substring "ABC", and "%%X%%" gives
		// "X". A value with neither prefix, or one too short such as "%%%", gives "". The closing
		// two characters are dropped without being checked.
		int start = v.startsWith("QT%%") ? 4 : v.startsWith("%%") ? 2 : -1;
		return start < 0 || v.length() < start + 2 ? "" : v.substring(start, v.length() - 2);
	}

	public void addRememberedValue(String name) {
		((OS2200DebugTarget) getDebugTarget()).getValList(this).add(name);
	}

	public boolean hasVariables() throws DebugException {
		return !gone();
	}

	public synchronized IRegisterGroup[] getRegisterGroups() throws DebugException {
		if (fGroups == null) {
			OS2200RegisterSets sets = gone() ? null : ((OS2200DebugTarget) getDebugTarget()).getRegSets(getOS2200Writer());
			if (sets == null)
				return new IRegisterGroup[0];
			ArrayList<IRegisterGroup> groups = new ArrayList<IRegisterGroup>();
			// Each set becomes one group whose name is the set name followed by " Registers".
			for (String name : sets.getSets().keySet()) {
				LinkedHashMap<String, String> regs = sets.getSets().get(name);
				groups.add(new OS2200RegisterGroup(this, name + " Registers", regs));
			}
			fGroups = groups.toArray(new IRegisterGroup[groups.size()]);
		}
		return fGroups;
	}

	public boolean hasRegisterGroups() throws DebugException {
		return !gone();
	}

	/**
	 * Matching ignores case, and the first match across the groups, in order, wins. It returns
	 * null when nothing matches, including when the frame is gone.
	 */
	public OS2200Register findRegister(String name) throws DebugException {
		for (IRegisterGroup group : getRegisterGroups())
			for (IRegister reg : group.getRegisters())
				if (reg.getName().equalsIgnoreCase(name))
					return (OS2200Register) reg;
		return null;
	}

	public OS2200Variable findVariable(String name) throws DebugException {
		for (IVariable var : getVariables())
			if (var.getName().equalsIgnoreCase(name))
				return (OS2200Variable) var;
		return null;
	}

	/** elements ll..ul of the array named */
	public OneVarValue getFArray(String name, int ll, int ul, int qtneed) {
		try {
			return getOS2200Writer().getArray(name, ll, ul, fStop.getOmElt(), fStop.getOmPart(), fStop.getBlockNumber(), qtneed);
		} catch (IOException e) {
			return failed(e);
		}
	}

	public OneVarValue getFArrayJ(String name, int ll, int ul, int qtneed) {
		try {
			return getOS2200Writer().getArrayJ(name, ll, ul, fStop.getOmElt(), fStop.getOmPart(), fStop.getBlockNumber(), qtneed);
		} catch (IOException e) {
			return failed(e);
		}
	}

	public OneVarValue getCString(String name, int count) {
		try {
			return getOS2200Writer().getCSring(name, count);
		} catch (IOException e) {
			return failed(e);
		}
	}

	public OneVarValue getLoneValue(String name) {
		try {
			return getOS2200Writer().getVariable(name, fStop.getOmElt(), fStop.getOmPart(), fStop.getBlockNumber());
		} catch (IOException e) {
			return failed(e);
		}
	}

	/**
	 * Each fetch method returns null after an I/O failure; getVariable then uses an empty value
	 * string.
	 */
	private OneVarValue failed(IOException e) {
		OS2200CorePlugin.logger.info("IOError getting a value", e);
		return null;
	}

	/** the value of the variable or element named, fetched now */
	public OS2200Value getVariable(String name) {
		OneVarValue ovv = getLoneValue(name);
		// It uses an empty VariableInfo and no parent variable, so the value carries only the
		// fetched string.
		return new OS2200Value(this, ovv == null ? "" : ovv.getVarValue(), new VariableInfo(), null);
	}

	public boolean isSuspended() {
		return !gone() && fThread.isSuspended();
	}

	public int getLineNumber() throws DebugException {
		try {
			// Everything from the first dot onward is dropped before parsing, so "123.4" gives
			// 123. Text that still does not parse, or a null line number, gives -1.
			return Integer.parseInt(fStop.getStopLineNumber().replaceAll("\\..*", "").trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	public int getCharStart() throws DebugException {
		return -1;
	}

	public int getCharEnd() throws DebugException {
		return -1;
	}

	public String getName() throws DebugException {
		String name = fStop.getStopElement() + " line " + fStop.getStopLineNumber();
		// Only the frame with id 0 adds the stop's prefix text, such as "Error Condition" for an
		// error stop.
		return fId == 0 ? name + " (" + fStop.prefixText().trim() + ")" : name;
	}

	public boolean canStepInto() {
		return fThread.canStepInto();
	}

	public boolean canStepOver() {
		return fThread.canStepOver();
	}

	public boolean canStepReturn() {
		return fThread.canStepReturn();
	}

	public boolean isStepping() {
		return fThread.isStepping();
	}

	public void stepInto() throws DebugException {
		fThread.stepInto();
	}

	public void stepOver() throws DebugException {
		fThread.stepOver();
	}

	public void stepReturn() throws DebugException {
		fThread.stepReturn();
	}

	public boolean canResume() {
		return fThread.canResume();
	}

	public boolean canSuspend() {
		return fThread.canSuspend();
	}

	public void resume() throws DebugException {
		fThread.resume();
	}

	public void suspend() throws DebugException {
		fThread.suspend();
	}

	public boolean canTerminate() {
		return fThread.canTerminate();
	}

	public boolean isTerminated() {
		return fThread.isTerminated();
	}

	public void terminate() throws DebugException {
		fThread.terminate();
	}
}
