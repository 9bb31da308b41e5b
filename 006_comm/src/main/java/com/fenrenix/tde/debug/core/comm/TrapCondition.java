/*
 * Parses a "TRAP CONDITION" stop line into its condition text, code, line, offset and element. Any
 * "*E" error text in the raw line is kept so that getStopElement can append it to the element
 * name.
 */
package com.fenrenix.tde.debug.core.comm;

public class TrapCondition extends StopPoint {
	private String errorCode = "";
	private String errorMessage = "";
	private String stopLineOffset = "";
	private String parens = "";
	private String fullLine;
	private String trapError;
	private static final String tcFormat  = "# TRAP CONDITION(%s) Code %s in line %s offset %s in %s [%s].";
	private String taskName;

	public TrapCondition(String lineIn){
		stopLineNumber = "";
		stopElement = "";
		taskName = "";
		trapError = "";
		ParseLine(lineIn);
	}
	public void ParseLine(String lineIn) {
		if(lineIn.indexOf("].") > - 1){
			fullLine = lineIn;
			lookForError();
			Object[] obs  = FormatMan.sscanf(tcFormat, lineIn);
			if(obs.length == 6) {
				parens = (String) obs[0];
				errorCode = (String) obs[1];
				stopLineNumber = (String) obs[2];
				stopLineOffset = (String) obs[3];
				// The element is stored both as the stop element and as the task name.
				stopElement = taskName = (String) obs[4];
				String rest  = (String) obs[5];
				parseBrackets(rest);
				hasSDD = true;
			}
			// The point counts as complete whenever the terminator is present, even when the
			// pattern yields fewer than six fields.
			completed = true;
		}
		else 
			completed = false;
	}
	private void lookForError() {
		int enInd = fullLine.indexOf("*E");
		if(enInd > - 1){
			// The ending dot is searched from five characters past "*E", so a dot within that span
			// is skipped; the error text runs up to, but not including, that dot.
			int prInd = fullLine.indexOf(".",  enInd + 5);
			if(prInd > - 1)
				 trapError = fullLine.substring(enInd,  prInd);
		}
		
	}
	public String getStopElement() {
		String orGetStop = super.getStopElement();
		orGetStop +=  trapError;
		return orGetStop;
	}
	public String prefixText() {
		return "Trap Condition ";
	}
	

}
