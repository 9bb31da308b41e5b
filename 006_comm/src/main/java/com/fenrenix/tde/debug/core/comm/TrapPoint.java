/*
 * Parses a "TRAP EXECUTION" breakpoint line in one of three forms: plain with a line number,
 * STEPID with a line number, or STEPID with only a location. It stores the line number and element
 * and passes the bracketed tail to parseBrackets. hasSDD records whether a line number was
 * present.
 */
package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

public class TrapPoint extends StopPoint {
	
	String stopElement;
	String stopLineNumber;
	boolean  completed = true;
	String lineForm;
	String lineTrapPlain = "# TRAP EXECUTION at line %s in %s [%s].";
	String lineTrapChange = "# TRAP CHANGE %s in %s at line %s in %s [%s].";
	String lineTrapStep = "# TRAP EXECUTION STEPID at line %s in %s [%s].";
	String lineNoSDDTRAP = "# TRAP EXECUTION STEPID at %s [%s].";

	public TrapPoint(){
	}
	public TrapPoint(String lineIn){
		ParseLine(lineIn);
	}
	public void ParseLine(String lineIn){
		if(lineIn.indexOf("].") > - 1){
		try {
			// this may be any one of three forms
			// if it contains " line " there should be an SDD, otherwise there shouldn't
			Object[] obs;
			if(lineIn.indexOf(" line ") > 0){
			lineForm = lineTrapPlain;
			if(lineIn.indexOf("TRAP EXECUTION STEPID")> 0)
				lineForm = lineTrapStep;
			obs = FormatMan.sscanf(lineForm, lineIn);
			stopLineNumber = (String) obs[0];
			stopElement = (String) obs[1];
			String rest = (String) obs[2];
			parseBrackets(rest);
			hasSDD = true;
			}
			else{
				lineForm = lineNoSDDTRAP;
				obs = FormatMan.sscanf(lineForm, lineIn);
				if(obs.length > 1){
					// This form carries no line number, so the line is reported as "0".
					stopLineNumber = "0";
					stopElement =  (String) obs[0];
					String rest = (String) obs[1];
					parseBrackets(rest);
				}
				else if(obs.length > 1){
					stopLineNumber = "0"; 
					stopElement = "No SDD";
				}
				hasSDD = false;
			}
		}
		catch ( Throwable e){
			OS2200CorePlugin.logger.info("unable to parse stop point",  e);
		    stopLineNumber = "0"; 
			stopElement = "Not Found";
			startMod = "Not Found";
			hasSDD = false;
		}
		}
		else 
			completed = false;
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

	public String prefixText() {
		return "Suspended Breakpoint";
	}


}
