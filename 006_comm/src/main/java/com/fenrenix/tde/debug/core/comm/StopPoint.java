package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

/**
 * Parses a "Step completed" reply into line number, element and bracketed text. Without a "]" the
 * step counts as not completed.
 */
public class StopPoint extends ProgramPoint {
	String stopElement;
	String stopLineNumber;
	boolean completed = true;
	boolean hasSDD = false;
	String startMod;
	String lineForm = "# Step completed. Next executable statement at line %s in %s [%s].";
	final static  String formNoSDD = "# Step completed. Next executable statement at%b%s[%s]";
	final static String formPlain = "# Step completed. Next executable statement at%bline %s in %s [%s]";
	final static String formOffset = "# Step completed. Next executable statement at%bline %s offset %s in %s [%s]";
	String ErrorMessage;
	
	/**
	 * Leaves every string null and completed true until ParseLine is called.
	 */
	public StopPoint() {
	}

	public StopPoint(String lineIn) {
		ErrorMessage = "";
		startMod = "";
		ParseLine(lineIn);
	}

	public void setErrorMessage(String erMsg){
		ErrorMessage = erMsg;
	}
	public String getErrorMessage(){
		return ErrorMessage;
	}
	public void ParseLine(String lineIn) {
		// may wish to detect an error here
		// sometimes when start up from JCL have lines like the following
		// on first step command
		//  Step completed. Next executable statement at line 0 offset 00000000 in @ILT[1] on TS 2BCQ6KE [SPO:5.72]
		// will likely want to just ignore it
		// also will see occasional lines with v8 string similar to:
		// # Step completed. Next executable statement at line 0 offset 0000000C in ECSP [0b2a8f13311aa24e.1][SPO:5.73]
		if (lineIn.indexOf("]") > -1) {
			// " offset " is tested before " in " because offset lines also contain " in ".
			try {
				// let's try the full format
				if (lineIn.indexOf(" offset ") > 0) {
					// we should be able to handle this line
					lineForm = formOffset;
					// The fields are line, offset, element and bracket text; the offset (obs[1])
					// is not kept.
					Object[] obs = FormatMan.sscanf(formOffset, lineIn);
					stopLineNumber = (String) obs[0];
					stopElement = (String) obs[2];
					String rest = (String)obs[3];
					parseBrackets(rest);
					hasSDD = true;
				} else if (lineIn.indexOf(" in ") > 0) {
					// this is the non-offset format
					Object[] obs = FormatMan.sscanf(formPlain, lineIn);
					stopLineNumber = (String) obs[0];
					stopElement = (String) obs[1];
					String rest = (String)obs[2];
					parseBrackets(rest);
					hasSDD = true;
				}
				else {
					// is the SDD missing?
					Object[] obs = FormatMan.sscanf(formNoSDD, lineIn);
					if (obs.length > 1) {
						// Without SDD there is no line number, so "0" is used and the element also
						// becomes startMod.
						stopLineNumber = "0";
						stopElement = (String) obs[0];
						startMod = stopElement;
						String rest = (String)obs[1];
						parseBrackets(rest);
						hasSDD = false;
					} else {
						// Nothing parseable gives the same defaults as a parse failure.
						stopLineNumber = "0";
						stopElement = "Not Found";
						startMod = "Not Found";
						hasSDD = false;
					}
				}
					
			} catch (Throwable e) {
				// set up the values simply
				OS2200CorePlugin.logger.info("unable to parse stop point", e);
				// Any failure falls back to line "0", element "Not Found" and no SDD.
				stopLineNumber = "0";
				stopElement = "Not Found";
				startMod = "Not Found";
				hasSDD = false;
			}
		} else {
			// ok - not completed 
			completed = false;
		}
	}

	public String getStopElement() {
		return stopElement;
	}

	public String getStopLineNumber() {
		return stopLineNumber;
	}
	public boolean complete() {
		return completed;
	}
	public String getStartMod(){
		return startMod;
	}
	public String prefixText() {
		return "End Step";
	}
	public boolean hasSDD() {
		return hasSDD;
	}
}
