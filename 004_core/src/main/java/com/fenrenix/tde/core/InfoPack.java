package com.fenrenix.tde.core;

import java.util.ArrayList;

/**
 * 
 * This class holds two pieces of info together: the qsf file name and the
 * ArrayList containing the qsf info.
 * 
 */

public class InfoPack {

	private String QSFName = "";

	private ArrayList infoList = null;

	public void setQSFName(String qsfName) {
		this.QSFName = qsfName;
	}

	public void setInfoList(ArrayList infList) {
		this.infoList =infList;
	}
	
	public String getQSFName() {
		return QSFName;
	}
	
	public ArrayList getInfoList() {
		return infoList;
	}

}
