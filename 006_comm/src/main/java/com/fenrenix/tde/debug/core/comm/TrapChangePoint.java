/*
 * Parses a "TRAP CHANGE" stop line into the trap ID, location, line number and program element,
 * then passes the bracketed tail to the inherited parseBrackets. The variable name used by
 * prefixText is looked up among the workbench's watchpoint breakpoints by matching the trap number
 * stored on each marker. A line without the "]." terminator is not parsed and marks the point
 * incomplete.
 */
package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IWatchpoint;

public class TrapChangePoint extends StopPoint {
	String stopElement;
	String stopLineNumber;
	String trapID;
	String trapLoc;
	boolean  completed = true;
	String varName;
	public static final String WatchPoint = "com.fenrenix.tde.debug.core.os2200WatchpointMarker";
	private static final String VarNameKey = "com.fenrenix.tde.debug.core.variableName";
	private static final String TrapNumKey = "com.fenrenix.tde.debug.core.trapNumber";
	String lineTrapChange = "# TRAP CHANGE %s in %s at line %s in %s [%s].";

	public TrapChangePoint(){
	}
	public TrapChangePoint(String lineIn){
		ParseLine(lineIn);
	}
	
	public void ParseLine(String lineIn){
		// Only a line that carries the closing "]." is scanned; otherwise complete() reports false
		// and every parsed field stays null.
		if(lineIn.indexOf("].") > - 1){
		Object[] obs  = FormatMan.sscanf(lineTrapChange, lineIn);
		trapID  = (String) obs[0];
		findVarName(trapID); // look for  varName using trapID
		trapLoc = (String) obs[1];
		stopLineNumber = (String) obs[2];
		// A fractional line number is cut at its first dot, so "120.3" becomes "120".
		if(stopLineNumber.indexOf(".") >= 0){
			int wdot = stopLineNumber.indexOf(".");
			 stopLineNumber = stopLineNumber.substring(0, wdot);
		}
		stopElement = (String) obs[3];
		String rest = (String) obs[4];
		parseBrackets(rest);
		hasSDD = true;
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
	
	public String getTrapID(){
		return trapID;
	}


	public String getTrapLoc() {
		return trapLoc;
	}

	public boolean complete() {
		return completed;
	}

	public String prefixText() {
		return "Suspended Watchpoint for "+ varName + " ";
	}

	private void findVarName(String trapID) {
		varName = "unknown";
		// Only IDs of the form "TRAP$n" are matched, so "TRAP$7" is compared as "7" with each
		// watchpoint marker's trap number; other IDs keep the name "unknown".
		if(trapID.startsWith("TRAP$")){
			String realID = trapID.substring(5);
			DebugPlugin  debugPlugin = DebugPlugin.getDefault();
			IBreakpointManager bkm = debugPlugin.getBreakpointManager();
			IBreakpoint [] bks = bkm.getBreakpoints(); 
			for(IBreakpoint  breakpoint :bks){
				if(breakpoint instanceof IWatchpoint){
					String thisID = null;
					IMarker mrk =   breakpoint.getMarker();
					try {
						if(mrk.getType().equals(WatchPoint))
						{
							thisID =   (String) mrk.getAttribute(TrapNumKey);
							varName =  (String) mrk.getAttribute(VarNameKey);
						}
					} catch (CoreException e) {
						OS2200CorePlugin.logger.info("error reading watchpoint marker",  e);
					}
					// The search stops at the first marker whose trap number equals the ID,
					// keeping the variable name read from that marker.
					if(thisID != null && thisID.equals(realID))
						return;

				}
			}
		}

	}


}
