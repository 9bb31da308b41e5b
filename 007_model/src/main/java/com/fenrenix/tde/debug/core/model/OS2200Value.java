/*
 * Represents one variable's value in the Eclipse debug model for an OS 2200 stack frame and turns
 * arrays and structures into child variables when asked. Plain value text is shown directly. Text
 * marked as deferred (starts with %% or QT%%, ends with %% or ==) is fetched from the frame only
 * on request and then kept in fValue. getVariables caches its children: an array of up to 100
 * elements becomes indexed variables, a wider range becomes groups sized by powers of ten, and a
 * structure becomes member variables fetched by SDD offset. dimIndices carries the indices fixed
 * so far as expansion goes down through the dimensions.
 */
package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.debug.core.comm.AllVariables;
import com.fenrenix.tde.debug.core.comm.OneVarValue;
import com.fenrenix.tde.debug.core.comm.VariableInfo;
import com.fenrenix.tde.debug.core.comm.VariableSet;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.swt.graphics.Point;

/**
 *  Value of a variable in an OS 2200 stack frame; expands arrays and structures into child variables.
 */
public class OS2200Value extends OS2200DebugElement implements IValue {
	
	/**
	 * Holds either a plain value or a deferred marker form, which getValueRet replaces with the
	 * fetched value.
	 */
	private String fValue;
	protected String orignalValue;
	protected VariableInfo varInf;
	/**
	 * True only for values built by the array-member constructor, so isAllocated skips the storage
	 * check for them.
	 */
	protected boolean isArrayMember;
	protected OS2200Variable parentVariable;
	/**
	 * When set, getVariables treats an array variable as a structure and fetches its members with
	 * the current dimIndices suffix instead of expanding the array.
	 */
	protected boolean ignoreArray;
	/**
	 * @return the varInf
	 */
	public VariableInfo getVarInf() {
		return varInf;
	}
	/**
	 * Set by the variable constructor when the info reports children or an array; hasVariables
	 * returns it unchanged.
	 */
	protected boolean hasVariables = false;
	/**
	 * Children built by the first getVariables call that gets this far; later calls return this
	 * array without asking the target again.
	 */
	protected IVariable[] varsDo;
	/**
	 * Set by twlNineBit when it meets a zero character; nothing in this class clears it.
	 */
	protected boolean cStringEnd;
	/**
	 * Index of the dimension this value expands; -1 means not chosen yet, so expandArray starts at
	 * dimension 0.
	 */
	protected int thisDimension;
	/**
	 * Bounds of the index range this value covers; -1 means expandArray reads them from the
	 * dimension limits.
	 */
	protected int thisLL;
	protected int thisUL;
	protected OS2200StackFrame myFrame;
	/**
	 * Indices already fixed for outer dimensions; null until expandArray creates it.
	 */
	protected ArrayList<Integer> dimIndices;
	protected OS2200Variable parentVar;
	protected int structArrayMember;
	/**
	 * Single-operation queue of the debug target; getVariables takes a token from it and hands the
	 * token back on every exit.
	 */
	protected SingleOpQueue mySOpQueue;
	/**
	 * When true and the frame is suspended, getValueString fetches a deferred value instead of
	 * showing a placeholder.
	 */
	protected boolean valueFirst;
/**
	 * Constructs a value contained in a variable of the given stack frame
	*/
	public OS2200Value(OS2200StackFrame frame) {
		// Only the debug target is set here; varInf, myFrame, mySOpQueue and dimIndices stay null.
		super((OS2200DebugTarget) frame.getDebugTarget());		
	}
	/**
	 * Builds the value of one array element whose text is already known, so hasVariables stays
	 * false and isArrayMember is true.
	 */
	public OS2200Value(OS2200StackFrame frame, String memberValue,  VariableInfo parentInfo, OS2200Variable pVar) {
		super((OS2200DebugTarget) frame.getDebugTarget());	
	    OS2200CorePlugin.logger.debug("new newArrayvalue"+parentInfo.getVariableName());
		varInf = parentInfo;
		parentVar = pVar;
		myFrame = frame;
		dimIndices = null;
		fValue = memberValue;
		isArrayMember = true;
		thisDimension = -1;
		thisLL = -1;
		thisUL = -1;
		mySOpQueue = ((OS2200DebugTarget)frame.getDebugTarget()).getSingleOPQueue();
		valueFirst = false;
	}
	/**
	 * Builds the value of a named variable from its info; fValue starts as the info's value text,
	 * which may be a deferred marker.
	 */
	public OS2200Value(OS2200StackFrame frame, VariableInfo varI, OS2200Variable parentVar) {
		super((OS2200DebugTarget) frame.getDebugTarget());
		parentVariable = parentVar;
		this.parentVar = parentVar;
		OS2200CorePlugin.logger.debug("new value"+varI.getVariableName());
		varInf = varI;
		myFrame = frame;
		fValue = varInf.getValue();
		thisDimension = -1;
		dimIndices = null;
		thisLL = -1;
		thisUL = -1;
		if (!varInf.hasChildren() && !varInf.isArray()) {
			hasVariables = false;
		} else {
			hasVariables = true;
		}
		mySOpQueue = ((OS2200DebugTarget)frame.getDebugTarget()).getSingleOPQueue();	
		valueFirst = false;
	}
	void setfValue(String fVal) {
		fValue = fVal;
	}
	 
	/**
	 * Unpacks up to four 9-bit characters from the low 36 bits of a word,
	 * stopping at the first zero character.
	 */
	String twlNineBit(Long num) {
		String msg = Long.toOctalString(num);
		// Padding makes at least 12 octal digits and the low 12 are kept, one 3-digit group per
		// 9-bit character. Example: octal 101102000000 gives groups 101, 102, 000, so 'A' and 'B'
		// are added, the zero group stops the loop, and the result is "AB" with cStringEnd set.
		String nimmer = "00000000000" + msg;
		if (nimmer.length() > 12) {
			nimmer = nimmer.substring(nimmer.length() - 12);
		}
		String outer = "";
		int oct1;
		for (int i = 0; i < 4; i++) {
			oct1 = Integer.parseInt(nimmer.substring(i * 3, i * 3 + 3), 8);
			if (oct1 == 0) {
				cStringEnd = true;
				return outer;
			}
			outer += Character.toString((char) oct1);
		}
		return outer;
	}
    /**
     * Returns this value's reference type name.<br>
     * Values usually have a reference type of <code>text</code>;
     * otherwise, <code>integer</code>, if numeric.
     * @see org.eclipse.debug.core.model.IValue#getReferenceTypeName()
     */
	public String getReferenceTypeName() throws DebugException {
		// Any text that parses as a Java int, signed or not, is "integer"; a null fValue also
		// throws NumberFormatException, so it reports "text".
		try {
			Integer.parseInt(fValue);
			return "integer";
		} catch (NumberFormatException e) {
			// eat
		}
		return "text";
	}
	/**
	 * Builds the children for the dimension in thisDimension. A range of at most 100 elements is
	 * expanded index by index. A wider range goes to calcLevelBreak, which splits it into groups,
	 * each an array variable with its own bounds.
	 */
	IVariable[]  expandArray() {
		if (dimIndices == null) {
			dimIndices = new ArrayList<Integer>();
		}
		int numDimensions = varInf.getnDim();
		Point[] dimLims = varInf.getDimLimits();
		if (thisDimension == -1) {
			thisDimension = 0;  // going to top
			thisLL = dimLims[thisDimension].x;
			thisUL = dimLims[thisDimension].y;
		}
		if (thisLL == -1) {
			thisLL = dimLims[thisDimension].x;
			thisUL = dimLims[thisDimension].y;
		}
		int thisRange = thisUL-thisLL;
		// thisRange is UL minus LL, so 0..99 gives 99 and is expanded here, while 0..100 goes to
		// calcLevelBreak.
		if (thisRange < 100) {
	        // last dim do something different, make a string out of it for sending to MC
			IVariable[] vars = null;
			if (thisDimension == numDimensions-1) {
				String fname = parentVar.getFullName();
				String uls = "";
				String lls = "";
				String baseName = varInf.getVariableName();
				String dispName;
				vars = new IVariable[(thisUL-thisLL)+1];
				ArrayList<Integer> newInd;
				// Scalar elements of the innermost dimension are fetched with one frame call for
				// the whole LL..UL slice rather than one call per element.
				if (!varInf.hasChildren()) {
					uls = Integer.toString(thisUL);
					lls = Integer.toString(thisLL);
					String refDims = genRefDims(dimIndices );
					String getfname = "";
					if (parentVar.hasJapanese()) {
						fname = parentVar.getFullNameJ() + refDims;
						 fname += "(" + lls + ".." + uls + ")";
						getfname = parentVar.getFullNameJ() + refDims;
					} else {
						fname = parentVar.getFullName() + refDims;
						fname += "(" + lls + ".." + uls + ")";
						getfname = parentVar.getFullName() + refDims;
					}
					int qtneed = 0;
					// qtneed is 1 when the type name contains "string" in any letter case, and it
					// is passed along with the slice request.
					if (varInf.getVariableType().toLowerCase().indexOf("string") > -1) {
						qtneed = 1;
					}
					OneVarValue ovv = null;
					if (parentVar.hasJapanese()) {
						ovv = myFrame.getFArrayJ(getfname, thisLL, thisUL, qtneed);
					} else {
						ovv = myFrame.getFArray(getfname, thisLL, thisUL, qtneed);
					}
					if (ovv != null) {
						String mIndV = ovv.getVarValue();
						if (mIndV != null && mIndV.trim().length() > 0) {
							// The reply is split on "&~&" and the first piece is skipped, so the
							// loop starts at 1. For bounds 3..4 and reply "&~&5&~&7", the pieces
							// are "", "5" and "7", giving x[3]=5 and x[4]=7.
							String[] vals = mIndV.split("&~&");
							if (vals.length > 0) {
								String vl;
								int valInc = 0;
								for (int vi = 1; vi < vals.length; vi++) {
									vl = vals[vi];
									// Blank pieces are kept as element values so that later
									// elements keep their positions.
									if (vl.equals(" ") || vl.equals("")) {
										// valInc stops at 99 because vars holds at most 100 slots
										// in this branch.
										if (valInc <= 99 ) {
											dispName = baseName + "[" + (thisLL + valInc) + "]";
											vars[valInc++] = new OS2200IndexedVariable(myFrame, dispName,
													vl, varInf, parentVar);
										}
									} else {
										int charco0 =  vl.codePointAt(0);
										if (valInc <= 99 ) {
											// Values longer than two characters lose one leading
											// and one trailing space, if present; shorter ones are
											// kept as sent.
											if (vl.length() > 2) {
												if (vl.startsWith(" ")) {
													vl = vl.substring(1);
												}
												if (vl.endsWith(" ")) {
													vl = vl.substring(0,vl.length()-1);
												}
											}
											dispName = baseName + "[" + (thisLL + valInc) + "]";

											// Slots stay null when fewer values come back than
											// LL..UL holds.
											vars[valInc++] = new OS2200IndexedVariable(myFrame, dispName,
													vl, varInf, parentVar);
										} else {
											System.out.println("too big");
										}
									}
								}
								return vars;
							}
						}
					}
					// Also reached when the frame gives no reply or an empty one, which leaves
					// every slot of vars null.
					return vars;

				} else {
					// Adds a slot for this dimension so that set(thisDimension, ...) on each copy
					// can fill it; this needs dimIndices to arrive with thisDimension entries.
					dimIndices.add(0);
					for (int dimI = thisLL; dimI <= thisUL; dimI++) {
						// Each child gets its own copy; setting the index on the shared list would
						// give every child the last index.
						newInd = copyIndicies(dimIndices);
						newInd.set(thisDimension, dimI);
						dispName = baseName + "[" + dimI + "]";
						vars[dimI-thisLL] = new OS2200IndexedChildVariable(myFrame,
								dispName, newInd, varInf, true, parentVar);
					}
				}
				return vars;
			}
			// Outer dimension: every index becomes an array variable that expands the next
			// dimension, with this index fixed at position thisDimension.
			vars = new IVariable[(thisUL-thisLL)+1];
			dimIndices.add(0);
			ArrayList<Integer> newInd;
			String dispName;
			for (int dimI = thisLL; dimI <= thisUL; dimI++) {
				newInd = copyIndicies(dimIndices);
				newInd.set(thisDimension, dimI);
				dispName = "[" + dimI + "]";
				vars[dimI-thisLL] = new OS2200ArrayExpandVariable(myFrame, dispName, newInd,
						thisDimension + 1, varInf, parentVar);
			}
			return vars;
		}
		IVariable[] myLims = calcLevelBreak(thisDimension, thisLL, thisUL);
		return myLims;
	
	}
	/**
	 * Reads one element by asking the frame for the parent's full name followed by the index
	 * groups, such as "(2)(5)"; a DebugException turns into an error text instead of being thrown.
	 */
	private String getArrayMemberValue(ArrayList<Integer> indices, String vinf) {
		String refDims = genRefDims(indices );
		String varRef = parentVar.getFullName() +  refDims;
		OS2200Value ov = this.myFrame.getVariable(varRef);
		String myVal;
		try {
			myVal = ov.getValueString();
		} catch (DebugException e) {
			myVal = "error retrieving " + varRef;
		}
		return myVal;
	}
	/**
	 * Turns indices into parenthesised groups, for example [2, 5] into "(2)(5)"; an empty list
	 * gives "". genRefDims builds the same text.
	 */
	String genDispDims(ArrayList<Integer> indices ) {
		String outSet = "";
		for (Integer integer : indices) {
			outSet += "(" + integer.toString() + ")";
		}
		return outSet;
	}
	String genRefDims(ArrayList<Integer> indices ) {
		String outSet = "";
		for (Integer integer : indices) {
			outSet += "(" + integer.toString() + ")";
		}
		return outSet;
	}
	IVariable[] calcLevelBreak(int thisdim, int ll, int ul) {
		int range = ul-ll+1;
		// Picks a power of 100 at or below range+1, then drops to the square root if that power
		// does not split the range. For 0..999, range 1000 gives log10(1001)=3, halved to 1,
		// doubled to 2, so dimrange 100 and 10 groups. For 0..149, range 150 gives dimrange 100,
		// which does not split it into two groups, so it drops to 10, giving 15 groups.
		int nlog = (int) Math.log10(range+1) / 2;
		nlog *= 2;
	    int dimrange = (int) Math.pow(10, nlog);	    
	    if (range < 2 * dimrange) {
	    	nlog = nlog / 2;
	    	dimrange = (int) Math.pow(10, nlog);
	    }
	    // Integer division leaves the remainder to the last group. Example: 0..1234 has range
	    // 1235, dimrange 100 and numdo 12, so the last group is 1100..1234.
	    int numdo = range / dimrange;    

	    IVariable[] toDo = createNextBreakdown(numdo, thisdim, ll, ul, dimrange);
	    return toDo;
	}
	IVariable[] createNextBreakdown(int numdo, int thisdim, int ll, int ul, int dimrange ) {
		// Groups start at multiples of dimrange counted from ll, and the last group always ends
		// at ul.
		IVariable[] retRanges =  new OS2200Variable[numdo];
		retRanges[0] = new OS2200ArrayVariable(myFrame, thisdim, ll, (ll + dimrange - 1), dimIndices, varInf, parentVar);
		for (int cnt=1; cnt < numdo-1; cnt++) {
			retRanges[cnt] = new OS2200ArrayVariable(myFrame, thisdim, (ll + cnt * dimrange), (ll + (cnt+1)*dimrange-1), dimIndices, varInf, parentVar);
		}
		retRanges[numdo-1] = new OS2200ArrayVariable(myFrame, thisdim, (ll + (numdo-1)*dimrange), ul, dimIndices, varInf, parentVar);
		
		return retRanges;
	}
	ArrayList<Integer> copyIndicies(ArrayList<Integer> indIn) {
	
		// clone gives a new list that holds the same Integer objects. Integer cannot change, so
		// setting an entry in the copy leaves indIn unchanged; the loop only stores the same
		// elements again.
		ArrayList<Integer> newInds = (ArrayList<Integer>) indIn.clone();
		for (int i = 0; i<newInds.size(); i++) {
			newInds.set(i, indIn.get(i) );
		}
		return newInds;
	
	}
	
	/**
	 * Returns the string representation of this value's value.
	 * 
	 * @exception DebugException
	 *                on failure. Reasons include:
	 *                <ul>
	 *                <li>Failure communicating with the underlying debug
	 *                target. The DebugException's status code contains
	 *                the underlying exception responsible for the failure.</li>
	 *                </ul>
	 * @return string representation of this value's value
	 * @see org.eclipse.debug.core.model.IValue#getValueString()
	 */
	@Override
	public String getValueString() throws DebugException {
		if (fValue != null) {
			// A value is deferred only when its trimmed text starts with %% or QT%% and its
			// untrimmed text ends with %% or ==; any other value is shown directly after the
			// charset conversion.
			if (!(fValue.trim().startsWith("%%") || fValue.trim().startsWith("QT%%"))  ||
					!(fValue.endsWith("%%") || fValue.endsWith("=="))) {
				byte[] byt = fValue.getBytes();
				String convertedString = "";
				try {
					// The bytes come from the platform default charset and are decoded as the
					// charset named "LETSJ". If the JVM lacks that charset, the stack trace is
					// printed and "" is returned.
					convertedString = new String(byt, "LETSJ");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
						
				return 	convertedString;
			} else {
				// Deferred values are fetched only while the frame is suspended and only after
				// setGetValueFirst(true); otherwise a placeholder text is shown.
				if (myFrame.isSuspended()) {
					if (valueFirst) {
						return getValueRet();
					} else {
						return "Click Here for value";
					}
				} else {
					return "Value not available";
				}
			}
		}
		return null;
	}
	public boolean isAllocated() throws DebugException {
		// Array elements always count as allocated; other values count as allocated unless their
		// storage text contains "not allocated".
		if (!isArrayMember) {
			String storval = this.varInf.getStorage();
			if (storval.indexOf("not allocated") < 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	@Override
	public IVariable[] getVariables() throws DebugException {
	    
		// The token taken here goes back through addValueQueue on each return path, including the
		// catch.
		ValueToken myValTok = mySOpQueue.getValTokThrice();
		try {
		if (this.varsDo == null) {
		    ((OS2200DebugTarget)getDebugTarget()).setWorking(true);
		    // Array expansion runs once; its result is cached in varsDo in the same way as
		    // structure members.
		    if (this.varInf.isArray() && !ignoreArray){
		    	varsDo = expandArray();
		    	mySOpQueue.addValueQueue(myValTok);
			    ((OS2200DebugTarget)getDebugTarget()).setWorking(false);		  
		    	return varsDo;
		    }
			OS2200Thread oth = (OS2200Thread ) this.myFrame.getThread();
			String sddOffset = varInf.getSddOffset();
			AllVariables avs = null;
			// With ignoreArray and fixed indices, the request carries the index suffix, for
			// example "(2)(5)", so that the members of one element are listed.
			if (ignoreArray && dimIndices.size() > 0){
				String arraySuffix = genDispDims(dimIndices);
				avs = oth.getOS2200Writer().getStructureInfoInArray(sddOffset, arraySuffix);
			}else {
			    avs = oth.getOS2200Writer().getStructureInfoInArray(sddOffset, "");
			    }
			VariableSet ss = avs.getLocalVariableSet();
			ArrayList<VariableInfo> varsOn = ss.getSubVariables();
			
			varsDo = new IVariable[varsOn.size()];
	        OS2200Variable ovar = null;
	        int varInd = 0;
	        for (Iterator<VariableInfo> iterator = varsOn.iterator(); iterator
					.hasNext();) {
				VariableInfo variableInfo = iterator.next();
				 ovar = null;
				// A plain member outside any array becomes a child variable. An array member with
				// more dimensions than the indices already fixed becomes an array top variable
				// carrying a copy of those indices. Any other member becomes a child variable.
				if (!variableInfo.isArray() && dimIndices == null) {
						ovar = new OS2200ChildVariable(this.myFrame,variableInfo,  this.parentVar);
				} else {
					int totalDim = variableInfo.getnDim();
					ArrayList<Integer> passIndices = null;
					if (dimIndices == null) {
						passIndices = new ArrayList<Integer>();
					} else {
						passIndices = copyIndicies(dimIndices);
					}
					int currentDim = passIndices.size();
					if (totalDim > currentDim) {
						ovar = new OS2200ArrayTopVariable(this.myFrame, passIndices, variableInfo, this.parentVar);
					} else {
						ovar = new OS2200ChildVariable(this.myFrame,variableInfo,  this.parentVar);
					}										
				}
				varsDo[varInd++] = ovar;
			}
		    mySOpQueue.addValueQueue(myValTok);
		    ((OS2200DebugTarget)getDebugTarget()).setWorking(false);		   
		    return varsDo;
		}
		mySOpQueue.addValueQueue(myValTok);
		return varsDo;
		}
		catch (Throwable e){
			    mySOpQueue.addValueQueue(myValTok);
    			return null;}
	}
	protected void setStringValue(String inValue) {
		fValue = inValue;
	}
	@Override
	public boolean hasVariables() throws DebugException {
		return hasVariables;
	}
	public void setGetValueFirst(boolean vlFirst) {
		valueFirst = vlFirst;
	}	
	
	/**
	 * Fetches a deferred value and stores it in fValue, so later calls see plain text. It strips
	 * QT%% (four characters) or %% (two) from the front and two closing characters from the end.
	 */
	public String getValueRet() {
		if (fValue != null) {
			String midVal = "";
			if (fValue.trim().startsWith("%%") || fValue.trim().startsWith("QT%%"))  {
					if ((fValue.endsWith("%%") || fValue.endsWith("=="))) {
					
						if (this.getDebugTarget().isSuspended()) {
							((OS2200DebugTarget)getDebugTarget()).setWorking(true);
							if (fValue.trim().startsWith("QT%%")) {
							    midVal = fValue.substring(4,fValue.length()-2);
							} else {
								midVal = fValue.substring(2,fValue.length()-2);
							}
							OneVarValue ovv = null;
							int chrcnt;
							// A CSTRING==> body names a C string and an optional count before one
							// closing character. For example, "%%CSTRING==>buf, 20)%%" reads 20
							// characters of buf; without a comma the count is 10.
							if (midVal.startsWith("CSTRING==>")) {
								midVal = midVal.substring(10);
								int cma = midVal.indexOf(",");
								chrcnt = 10;
								if (cma > -1) {
									String ccS = midVal.substring(cma+1, midVal.length()-1).trim();
									chrcnt = Integer.parseInt(ccS);
									midVal = midVal.substring(0, cma).trim();
								}
								ovv = myFrame.getCString(midVal, chrcnt);
							} else {
							     ovv = myFrame.getLoneValue(midVal);
							}
							if (ovv != null) {
							    String tValue = ovv.getVarValue();
							    // A QT marker puts the fetched text in single quotes; a null reply
							    // leaves the literal text "null".
							    if (this.fValue.startsWith("QT")) {
							    	fValue = "'" + tValue + "'";
							    } else {
							    	fValue =   tValue;						    
							    }
							    fireChangeEvent();
							} else {
								fValue = "null";
							}
							((OS2200DebugTarget)getDebugTarget()).setWorking(false);
						}
					
				}
				// midVal is non-empty only when a fetch was tried, and the frame remembers that
				// name.
				if (!midVal.equals("")) {
					myFrame.addRememberedValue(midVal);
				}
				return convertValue(fValue);
			}
				// Values that are not deferred, and deferred values seen while the target runs,
				// are converted as they stand.
				return convertValue(fValue);
		}
		return "";
	}
	/**
	 * Performs the same conversion as getValueString: default-charset bytes decoded as LETSJ, or
	 * "" if that charset is missing.
	 */
	public String convertValue(String stringIn) {
		byte[] byt = stringIn.getBytes();
		String convertedString = "";
		try {
			convertedString = new String(byt, "LETSJ");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
				
		return 	convertedString;
	}
}
