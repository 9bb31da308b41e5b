/*
 * Represents one node in a variable tree parsed from the debugger's listing: its name, type,
 * storage, child and array details, and value. Text arrives through parseStart and, for records
 * that span lines, parseEnd. A record is parsed only once the gathered text ends with "||".
 * Children come from createLeafVariable, and each node copies its parent's name path and ancestry
 * and then appends itself, so the first ancestor is always the tree's root. Values written as
 * "%%&...%%&" references are resolved from that root's value table.
 */
package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.swt.graphics.Point;

public class VariableInfo {
	private String variableType;
	private String storage;
	private String value;
	
	private String variableName;
	ArrayList<VariableInfo> subVariables;
	VariableInfo currentSubVariable;
	private boolean complete = false;
	private ArrayList<String> errorMsgs;
	public ArrayList<String> getErrorMsgs() {
		return errorMsgs;
	}
	public void setErrorMsgs(ArrayList<String> errorMsgs) {
		this.errorMsgs = errorMsgs;
	}

	// note: totalNames and ancestry include this VariableInfo
	private ArrayList<String> totalNames;
	private ArrayList<VariableInfo> ancestry;
	private String childInfo;
	private boolean hasChildren;
	private String sddOffset;
	private String llaString;
	private String llaBDI;
	private String llaOffsetS;
	private int llaOffset;
	Hashtable<String, String> valueTable;
	private boolean isArray;
	private String[] values;
	private String variableLine;
	private static final String varFormat = "%s %b[%s] [%s]%b[%s][%s] \\%s ||";
	private static final String  arryFormat = "(%s..%s)";
	private static final String hsChildren = "HAS CHILDREN,";
	private String stIndex;
	private String enIndex;
	private int stInd;
	private int enInd;
	private int nDim;
	public int getnDim() {
		return nDim;
	}

	public Point[] getDimLimits() {
		return dimLimits;
	}

	private Point[] dimLimits;
	
	public VariableInfo(){
		subVariables = new ArrayList<VariableInfo>(); 
		variableType = "";
		storage = "";
		value = "";
		totalNames = new ArrayList<String>();
		ancestry = new ArrayList<VariableInfo>();
		ancestry.add(this);
		currentSubVariable = null;
	}
/**
 * The parent's names and ancestors are copied into new lists, so adding this node's own name later
 * leaves the parent's path unchanged.
 */
public VariableInfo(ArrayList<String> upNames, ArrayList<VariableInfo> ancestors){
	subVariables = new ArrayList<VariableInfo>(); 
	variableType = "";
	storage = "";
	value = "";
	totalNames = new ArrayList<String>();
	totalNames.addAll(upNames);
	ancestry = new ArrayList<VariableInfo>();
	ancestry.addAll(ancestors);
	ancestry.add(this);
	currentSubVariable = null;
}
	public boolean isComplete() {
		return complete;
	}
	public void setComplete(boolean setC) {
		complete = setC;
	}
	public void parseStart(String parseLine){
		variableLine = parseLine;
		String trimLine = variableLine.trim();
		if(!trimLine.endsWith("||")){
			complete = false; 	
		}
		else {
			variableLine = trimLine;
			parseTheLine();
			complete = true;
		}
	}
	public void parseEnd(String parseLine) {
		// Continuation text is appended untrimmed, and the whole accumulated text is checked again
		// for the "||" terminator.
		variableLine += parseLine;
		String trimLine = variableLine.trim();
		if(!trimLine.endsWith("||")){
			complete = false; 	
		}
		else {
			variableLine = trimLine;
			parseTheLine();
			complete = true;
		}
		
	}
	public String getSegmentedName(){
		String nmOut = "";
		if(totalNames != null){
		// Null names are skipped and the leading dot is dropped afterwards, so the path ["A","B"]
		// gives "A.B".
		for(String name : totalNames){
			if(name != null)
				nmOut += "." + name;
		}
		if(nmOut.length() > 1)
			nmOut = nmOut.substring(1);
		}
		return nmOut;
	}
	public ArrayList<String> getNameTree(){
		
		return totalNames;
	}
	public void parseTheLine() {
		// The fields are read in order as name, type, storage, child info, array info and value; a
		// record with fewer than three fields becomes a placeholder named "Dummy".
		Object[] objs = FormatMan.sscanf(varFormat, variableLine);
		if(objs.length < 3){
			variableName = "Dummy";
			variableType = "none";
			storage = "none";
			return;
		}
		variableName = (String) objs[0];
		// Appending here makes the inherited path end with this node's own name.
		totalNames.add(variableName);
		variableType = (String) objs[1];
		storage = (String) objs[2];
		if(objs.length > 3){
			childInfo = (String) objs[3];
			// Child info is "HAS CHILDREN," followed by an SDD offset, then optionally a comma and
			// an LLA string; without that comma, everything after the prefix is the offset and the
			// LLA string is empty.
			int whrChild = childInfo.indexOf(hsChildren);
			if(whrChild >= 0){
				hasChildren = true;
				int ncom = childInfo.indexOf(",",  whrChild + hsChildren.length());
				if(ncom > -1){
					sddOffset = childInfo.substring(whrChild + hsChildren.length(), ncom);
					llaString = childInfo.substring(ncom + 1).trim();
					parseLLa();
				}
				else{
					sddOffset = childInfo.substring(whrChild + hsChildren.length());
					llaString = "";
				}
			}
			else
				hasChildren = false;
		}
		if(objs.length > 4){
			String arrayinfo = (String) objs[4];
			parseArrayInfo(arrayinfo);
		}

		if(objs.length == 6)
			setValueFromTable(((String) objs[5]).trim());
		else
			value = "";
	}
	void parseArrayInfo(String arrayinfo) {
		isArray = false;
		// "<NONE>" anywhere after the first character means there is no array layout, and isArray
		// stays false.
		if(arrayinfo.indexOf("<NONE>") > 0)
			return;
	
		if(arrayinfo.indexOf("]") > - 1){
			int brk = arrayinfo.indexOf("]");
			if(brk != -1){
				arrayinfo = arrayinfo.substring(0, brk);
			}
		}
		// examples type 1 of string: [1;5310F;01;(01:30,)]
		// type 2 of string: [-;00000;01;(00:+,)]
		//the array is assigned a set of name(number-range, number-range....)
		// these show us a start scalar element followed by the number of sub-dimensions, and range for each.
		int vil = arrayinfo.length();
		// For "[1;5310F;01;(01:30,)]", the text between the first and second semicolons gives the
		// SDD offset "5310F", and the text between the second and third gives a dimension count of
		// 1.
		int sc1 =  arrayinfo.indexOf(";");
		if(sc1 > 0){
			int sc2 =  arrayinfo.indexOf(";", sc1 + 1);
			if(sc2 > 0){
				sddOffset = arrayinfo.substring(sc1 + 1 , sc2).trim();
				int sc3 =  arrayinfo.indexOf(";", sc2 + 1 );
				if(sc3 > 0){
					String nDims = arrayinfo.substring(sc2 + 1, sc3).trim();
					nDim = Integer.parseInt(nDims);
					int dimOn = 0;
					dimLimits = new Point[nDim];
					int scD, scDl;
					// Each dimension's limits sit between two commas, the first after the "(" that
					// opens the list. The last dimension may have no trailing comma, so it runs to
					// the end of the string, e.g. "(01:30" gives the Point (1,30).
					scDl = scD = arrayinfo.startsWith("(", sc3 + 1) ? sc3 + 1 : sc3;
					while(dimOn < nDim){
						scD =  arrayinfo.indexOf(",", scDl +1);
						
						// A missing comma is accepted only for the last dimension; for an earlier
						// dimension its Point is left null.
						if(scD > 0 || dimOn == nDim - 1){
							if(scD < 0)
								scD = vil;
							String lims = arrayinfo.substring(scDl + 1, scD);
							int cl = lims.indexOf(":");
							// Limits without a colon leave that dimension's Point null; a bound
							// that is not numeric leaves itself and any later bound at 0.
							if(cl > 0){
								String llS = lims.substring(0, cl);
								String ulS = lims.substring(cl + 1);
								int ll = 0;
								int ul = 0;
								try{
								ll = Integer.parseInt(llS);
								ul = Integer.parseInt(ulS);
								}
								catch (NumberFormatException e){
									System.out.println("bad array info" + arrayinfo );
								}
								dimLimits[dimOn] = new Point(ll, ul);
							}
						}
						scDl = scD;
						dimOn++;
					}
					isArray = true;
				}
			}
		}
			
	}
	public void parseLLa(){
		// TODO  -- build parse form for this
		llaOffset = 0;
		llaOffsetS = "";
		llaBDI = "";
		
	}
	
	public String getLBDI(){
		return llaBDI;
	}
	public String getOffset(){
		return llaOffsetS; 
	}

	/**
	 * endCount is the depth below this node at which to add a child: 0 adds one here, and 2
	 * descends twice through the most recently created child. If that chain is shorter than
	 * endCount, null is returned.
	 */
	public VariableInfo createLeafVariable(int endCount) {
		if(endCount == 0){	
				currentSubVariable = new VariableInfo(totalNames, ancestry);
			subVariables.add(currentSubVariable);
			return currentSubVariable;
		}
		else {
			if(currentSubVariable != null)
			return currentSubVariable.createLeafVariable(--endCount);
		}
		return null;
	}
	public String makeSegmentedName(){
		String segdName ;
		 // Joins the whole path with dots from its first entry, so the path must hold at least one
		 // name.
		 segdName = totalNames.get(0);
		int nmSize = totalNames.size();
		for(int it =1 ; it < nmSize ; it++)
			segdName += "." + totalNames.get(it);
		return segdName;
	}
	public Hashtable<String, String> getBaseValueTable(){
		// The first ancestor is the root; a value table exists only when that root is a
		// VariableSet, otherwise null is returned.
		VariableInfo vi = ancestry.get(0);
		if(vi instanceof VariableSet){
			VariableSet vs = (VariableSet) vi;
			return vs.getValueTable();
		}
		return null;
	}
	
public void setValueFromTable(String vald) {
	value = "";
	if(vald == null || vald.equals(""))
		return;
	// values marked with %%& are looked up in the base variable set's value table
boolean isString = false;
String valder = vald;
// A quoted value loses its quotes before lookup and gets them back on the resolved value; a quoted
// value of two characters or fewer is logged and left empty.
if(valder.startsWith("'")){
	isString = true;
	if(valder.length() <= 2){
		OS2200CorePlugin.logger.debug("input string value not found: " + vald + ", " +  variableName);
		return;
	}
	valder = valder.substring(1, valder.length() -1).trim();
}
if(!valder.startsWith("%%&")){
	value = valder;
	return;
}
else{
	// The closing marker is searched from index 2, past the opening one, and the key also starts
	// at index 2, so "%%&X%%&" looks up "&X".
	int getEnd = valder.indexOf("%%&", 2);
	if(getEnd == -1)
		return;
	else{
		String valName = valder.substring(2, getEnd);
		Hashtable<String, String> vt = getBaseValueTable();
			if(vt == null)
				return;
			// For a name with a range such as (1..3), the key is cut at its "(" and values[0..2]
			// are filled from key(1), key(2) and key(3), with missing entries as empty strings.
			if(varIsArray()){
				valName = valName.substring(0, valName.indexOf("("));
				values  = new String[enInd - stInd + 1] ;
				for(int sInd = stInd; sInd <= enInd; sInd ++){
					String arrayValName = valName + "(" + Integer.toString(sInd) + ")";
					String valer = vt.get(arrayValName);
					if(valer != null)
						values[sInd- stInd] = valer;
					else 
						values[sInd- stInd]  = "";
				}	
			}
				String valer = vt.get(valName);
				if(valer != null){
					if(isString)
						value = "'" + valer + "'";
					else
					value = valer;
				}
	}
}
}
/**
 * Reads the index range from the variable name, so "A(1..3)" sets start 1, end 3 and marks an
 * array; a bound that is not numeric is logged, and isArray stays false.
 */
boolean varIsArray() {
	isArray = false;
	int op = variableName.indexOf("(");
	try{
		if(op > 0){
		String arrys = variableName.substring(op);
			Object[] objs = FormatMan.sscanf(arryFormat, arrys);
			if(objs.length > 0){
				stIndex = (String) objs[0];
				stInd = Integer.parseInt(stIndex);
				if(	objs.length > 1){
					enIndex = (String) objs[1];
					enInd  = Integer.parseInt(enIndex);
					isArray = true;
				}
			}
		}
	}
	catch(NumberFormatException e) {
		OS2200CorePlugin.logger.info("indexes for array values did not parse "  + stIndex +" " + enIndex );
	}
	return isArray;
}
public String[] getArrayString(){
	return values;
}

public int getArrayStartIndex(){
	return stInd;
}
public int getArrayEndIndex(){
	return enInd;
}
public ArrayList<VariableInfo> getSubVariables() {
	return subVariables;
}
public Hashtable<String, String> getValueTable() {
	return valueTable;
}

public String getVariableType() {
	return variableType;
}
public void setVariableType(String variableType) {
	this.variableType = variableType;
}
public String getStorage() {
	return storage;
}
public void setStorage(String storage) {
	this.storage = storage;
}
public String getValue() {
	return value;
}

public boolean isArray() {
	return isArray;
}

/**
 * Only a LOCAL set counts as local; for a non-set node the answer comes from the root of its
 * ancestry.
 */
public boolean isLocal() {
	if(this instanceof VariableSet){
		VariableSet tv = (VariableSet) this;
		if(tv.getType() == VariableSet.LOCAL)
			return true;
		else 
			return false;
	}
	VariableInfo vf = ancestry.get(0);
	if(vf instanceof VariableSet){
		VariableSet vs = (VariableSet) vf;
		if(vs.getType() == VariableSet.LOCAL)
			return true;
		else 
			return false;
	}
	return false;
}


public void setValue(String value) {
	this.value = value;
}

public String getVariableName() {
	return variableName;
}
public void setVariableName(String variableName) {
	this.variableName = variableName;
}

public boolean hasChildren() {
	return hasChildren;
}
public String getSddOffset() {
	return sddOffset;
}

	}
