/*
 * Parses one "Called from" line of a call walkback and links the points into a singly linked
 * chain. A line with a line number and offset fills those fields and sets hasSDD. Any other line
 * is read as the main form, which sets only the start module.
 */
package com.fenrenix.tde.debug.core.comm;

public class WalkbackPoint extends StopPoint {
	String offset;
	private static final String subLine = "# Called from line %s offset %s in %s [%s].";
	private static final String mainLine = "# Called from %s [%s].";
	private WalkbackPoint nextPoint;
	int level; // first point in the chain is 0
	
	public WalkbackPoint(String lineIn){
		// Without the "]." terminator nothing is parsed, and the point is marked incomplete.
		if(lineIn.indexOf("].") > - 1){
			level = 0;
			nextPoint = null;
			startMod = null;
		offset = null;
		ParseLine(lineIn);
	}
		else
			completed = false;
	}
	public void ParseLine(String lineIn){
		if(lineIn.indexOf("# Called from line") > - 1){
			Object[] obs =  FormatMan.sscanf(subLine, lineIn.trim());
			// if ok: obs[0] line number, obs[1] offset, obs[2] element, obs[3] rest
			if(obs.length == 4 ){
				stopLineNumber = (String) obs[0];
				offset  = (String) obs[1];
				stopElement =(String) obs[2];
				String rest = (String) obs[3];
				parseBrackets(rest);
				hasSDD = true;
			}	
		}
		else{
			Object[] obs = FormatMan.sscanf(mainLine, lineIn); 
			if(obs.length == 2){
				 startMod = (String) obs[0];
				 String rest = (String) obs[1];
				 parseBrackets(rest);
			}	
		}
	}

	public String getStartMod() {
		return startMod;
	}
	public String getOffset() {
		return offset;
	}
	public int getLevel(){
		return level;
	}
	public void setLevel(int level){
		this.level = level;
	}
	public void addNextWalkbackPoint( WalkbackPoint wb){
		// Appending recurses to the tail and sets the new point's level one above its
		// predecessor's, so a chain built from the head is numbered 0, 1, 2 and so on.
		if (nextPoint != null)
			nextPoint.addNextWalkbackPoint(wb);
		else {
			wb.setLevel(this.level + 1);
			nextPoint = wb;
		}
	}
	public WalkbackPoint getNextWalkbackPoint() {
		return nextPoint;
	}

}
