package com.fenrenix.tde.debug.core.comm;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Fed the numbered "# n text" lines of an SDD listing in order. Marker lines switch state, bank
 * lines fill SDDBanks, and element-part lines move matched banks to OMNames, so SDDBanks ends up
 * holding only the banks with no element part.
 */
public class SDDBankList {
	// used for maintaining a list of SDD banks and their element names
	ArrayList<String> SDDBanks;
	ArrayList<Boolean> BanksUsed;
	ArrayList<String> OMNames;
	
	String genLineFrm = "# %d %s";
	private static final String startBanksS = "Starting Banks";
	private static final String endBanksS = "Ending Banks";
	private static final String startEltPArtS = "Starting Element Parts";
	private static final String endEltPartS = "Ending Element Parts";
	private static final String eltPFmt = "Element_name%b: '%s' | File_name%b: '%s'";
	// Bank DUMPTHESDD - 1CUHD(184)
	private static final String bnkFmt = "Bank %s - %s$3%s";
	private static final String srcMapFmt  = "# The source of element  %s  is  %s";
	private static final String vrObj = "VAROBJ";
	private static final String dmpSDD = "DUMPTHESDD";
	// 8XX:  T Please specify File name qualifier or GO command. *E 417491 Bank PADSNETIF not in task.
	private static final String pNetIfof = "PADSFIFOIF";
	private static final String pNetIF = "PADSNETIF";
	private int currentGet;
	private static final int starting = 0, doingBanks = 1, doingEltParts = 2, ending = 3, midState = 4;
	private int state;
	public SDDBankList() {
		SDDBanks = new ArrayList<String>();
		OMNames = new ArrayList<String>();
		state = starting;
	}
	int findElt(String eltNm) {
		for (int eInd = 0; eInd < SDDBanks.size(); eInd++) {
			String eName = SDDBanks.get(eInd);
			if (eName.equals(eltNm)) {
				return eInd;
			}
		}
		return -1;
		
	}
	public void addSDDBank(String lineIn) {
		// will accept only SDD lines so muchValidation
		Object[] initObjs = FormatMan.sscanf(genLineFrm, lineIn);
		// The text after the number; all the state checks below test only this.
		String mnLine = (String)initObjs[1];
		if (mnLine.startsWith(startBanksS)) {
			state = doingBanks;
			return;
		}
		if (mnLine.startsWith(endBanksS)) {
			state = midState;
			return;
		}
		if (mnLine.startsWith(startEltPArtS)) {
			state = doingEltParts;
			return;
		}
		if (mnLine.startsWith(endEltPartS)) {
			state = ending;
			return;
		}
		// while doing this add to the list
		switch (state) {
		case doingBanks:
			Object[] bObjs = FormatMan.sscanf(bnkFmt, mnLine);
			// The second field of the bank line is the name kept.
			String bName = (String)bObjs[1];
			// not interested in the few problematics here
			if (bName.equals(vrObj) ||
				bName.equals(dmpSDD) ||
				bName.equals(pNetIF) ||
				bName.equals(pNetIfof))
				return;
			SDDBanks.add(bName);
			break;
		case doingEltParts:
			// have a part of the SDD mapping - there should be one of these for each bank
			Object objs[] = FormatMan.sscanf(eltPFmt, mnLine);
			String eltNm = (String)objs[0];
			String eNm = eltNm;
			int verSl = eltNm.indexOf("/");
			// verSl > 0: a slash at index 0 is not treated as a version.
			if (verSl > 0) {
				// this is a versioned element
				eNm = eltNm.substring(0,verSl);
				String revision = eltNm.substring(verSl + 1);
			}				
			String s = (String)objs[1];
			// Only the first bank with this name is matched and removed. The full name, revision
			// included, is what goes to OMNames.
			int res = findElt(eNm);
			if (res >= 0){
				OMNames.add(eltNm);
				SDDBanks.remove(res);
			}
			break;
		}
			
	}

	public ArrayList<String> getSDDBankList() {
		return SDDBanks;
	}
	/**
	 * Maps element to source. A later line for the same element replaces the earlier one, and
	 * lines that do not give two fields are ignored.
	 */
	public static void addEltToOMMap(String lnIn, Hashtable<String, String> omMap) {
		// take a SDD source line
		Object[] objs = FormatMan.sscanf(srcMapFmt, lnIn);
		if (objs.length == 2){
			String om = (String)objs[0];
			String src = (String)objs[1];
			omMap.put(om, src);
		}
		
	}


	/**
	 * getFirst resets the cursor to the start and getNext continues from it; both return null once
	 * the list is used up.
	 */
	public String getFirst() {
		if (OMNames.size() > 0){
			currentGet = 0;
			return OMNames.get(currentGet++);
		}
		else return null;
		
	}
	public String getNext(){
		if (currentGet < OMNames.size())
			return OMNames.get(currentGet++);
		else return null;
	}
}
