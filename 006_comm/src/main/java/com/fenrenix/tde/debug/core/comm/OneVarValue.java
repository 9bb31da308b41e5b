/*
 * Turns the debugger's reply about a variable into named fields. The constructor stores the first
 * line and takes over any pending error from the socket control. addString appends continuation
 * lines or collects "*E" error lines. parseString must run after the last addString, because it
 * splits the joined text by trying several line formats in turn. Fields that no matching format
 * sets stay null or keep their earlier values.
 */
package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;

public class OneVarValue {
	// takes variable values
	String varName;
	String varValue;
	String lineDo;
	String parent;
	String rest1;
	String varType;
	String length;
	String modifierss;
	String storage;
	String varn2;
	String rest2;
	ArrayList<String> errorMsgs;
	DebugSocketControl dbs;

	private final static String oneVarFmt = "# VARIABLE VALUE  %s [%s]%b%s";
	private final static String oneVarFmtNoValue = "# VARIABLE VALUE  %s [%s]";
	private final static String oneVarExp = "# VARIABLE EXP%b%s %s";
	private final static String oneVarCStr = " VARIABLE CSTR %s";
	private final static String oneVarBig = "# Variable %s [%s] %s, %s, %s.%bVARIABLE VALUE%b%s [%s] %s";
	
	// no [ before PIC
	private final static String oneVarBig2 = "# Variable %s [%s] %s, %s.%bVARIABLE VALUE%b%s [%s] %s";
	// variable that is a member of a group
	private final static String oneVarBigoF = "# Variable %s of %s [%s] %s, %s, %s.%bVARIABLE VALUE%b%s [%s] %s";
	public OneVarValue(String stString, DebugSocketControl dbsIn) {
		// takes the line returned from a debug stream InMessage
		dbs = dbsIn;
		errorMsgs = new ArrayList<String>();
		// Moves the last error from the socket control into this value and clears it there, so a
		// later value will not pick it up again.
		if (!dbs.getLastErrorMessage().equals("")){
			errorMsgs.add(scrubError(dbs.getLastErrorMessage()));
			dbs.setLastErrorMessage("");
		}
		lineDo = stString;
	}
	public void addErrorMessage(String errMsgIn) {
		if (errMsgIn != null)
			if (!errMsgIn.equals(""))
				errorMsgs.add(scrubError(errMsgIn));
	}

	protected void addString(String lnIn) {
		// called for multi-line variable values
		if (lnIn.startsWith("*E"))
			errorMsgs.add(lnIn);
		else {
			if (!dbs.getLastErrorMessage().equals("")){
				errorMsgs.add(scrubError(dbs.getLastErrorMessage()));
				dbs.setLastErrorMessage("");
			}
			// Continuation lines carry a two-character prefix, which is dropped before the text is
			// appended.
			lineDo += lnIn.substring(2);
		}
	}

	protected void parseString() {
		// this screws together whatever they sent back to us
		try {
			// Branches are tried in this order: CSTR, EXP, VALUE, and then the long Variable
			// formats. A result is used only when its field count equals the number of %s
			// placeholders in its format.
			if (lineDo.indexOf("CSTR") > 0){
				Object[] obs = FormatMan.sscanf(oneVarCStr, lineDo);
				if (obs.length == 1){
					// simple just the output, like PRINT ones
					varName = "";
					parent = "";
					varType = "";
					length = "";
					storage = "";
					varValue = (String)obs[0];
				}
			}
			else if (lineDo.startsWith("# VARIABLE EXP")){
				Object[] obs = FormatMan.sscanf(oneVarExp, lineDo);
				if (obs.length == 2){
					// simple just the output, like PRINT ones
					varName = (String)obs[0];
					parent = "";
					varType = "";
					length = "";
					storage = "";
					varValue = (String)obs[1];
				}
			}
			else if (lineDo.startsWith("# VARIABLE VALUE ")){
				// A VALUE line ending in "]" has no value part, so the two-field format is used
				// and varValue gets a fixed marker text.
				if (lineDo.trim().endsWith("]")){
					// this is the no-value version
					Object[] obs = FormatMan.sscanf(oneVarFmtNoValue, lineDo);
					if (obs.length == 2){
						varName = (String)obs[0];
						parent = (String)obs[1];
						varValue = "--no-value--";
					}
				}
				else {
					Object[] obs = FormatMan.sscanf(oneVarFmt, lineDo);
					if (obs.length == 3){
						varName = (String)obs[0];
						parent = (String)obs[1];
						varValue = (String)obs[2];
					}
				}
			}
			else {
				boolean memberDone = false;
				// A line containing " of " is first read as a group member, whose parent is the
				// second field. The bracketed field and both VALUE-side name fields are skipped.
				// If this does not give nine fields, the plain formats are tried next.
				if (lineDo.indexOf(" of ") > 0){
					// need special format
					Object obs[] = FormatMan.sscanf(oneVarBigoF, lineDo);
					if (obs.length == 9){
						varName = (String)obs[0];
						parent = (String)obs[1];
						varType = (String)obs[3];
						length = (String)obs[4];
						storage = (String)obs[5];
						varValue = (String)obs[8];
						memberDone = true;
					}
				}
				if (!memberDone) {
					Object obs[] = FormatMan.sscanf(oneVarBig, lineDo);
					if (obs.length == 8){
						varName = (String)obs[0];
						parent = "";
						varType = (String)obs[2];
						length = (String)obs[3];
						storage = (String)obs[4];
						varValue = (String)obs[7];
					}
					else {
						// try other format
						obs = FormatMan.sscanf(oneVarBig2, lineDo);
						// The short format has no length field, so length gets the fixed text "uk"
						// and storage comes from the fourth field.
						if (obs.length == 7){
							varName = (String)obs[0];
							parent = "";
							varType = (String)obs[2];
							length = "uk";
							storage = (String)obs[3];
							varValue = (String)obs[6];
						}
					}
				}
				}
		}
		catch (Throwable e) {
			// Any failure is logged with the raw line and leaves the fields as they were.
			OS2200CorePlugin.logger.error("FENRENIX Internal ERROR parsing input line",e); 
        		OS2200CorePlugin.logger.info("ERROR parsing input line.\n" + lineDo, e);
		}
		
	}

	String scrubError(String errorIn) {
		String msg;
		int lnInd = errorIn.indexOf(" line ");
		// get everything after the line number rather than the msgId
		if (lnInd > 0){
			int spInd = errorIn.indexOf(" ", lnInd + 6);
			if (spInd > 0){
				msg = errorIn.substring(spInd + 1);
				return msg;
			}
		}
						
		return errorIn;
	}

	public String getVarName() {
		return varName;
	}

	public void setVarName(String varName) {
		this.varName = varName;
	}

	public String getVarValue() {
		return varValue;
	}

	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}

	public String getParent() {
		return parent;
	}

	public String getVarType() {
		return varType;
	}

	public String getLength() {
		return length;
	}
	public ArrayList<String> getErrorMsgs() {
		return errorMsgs;
	}
	public String [] getErrorMsgArray() {
		int lng = errorMsgs.size();
		String[] ems = new String[lng];
		ems = errorMsgs.toArray(ems);
				
		return ems;
	}
	public String getStorage() {
		return storage;
	}
}
