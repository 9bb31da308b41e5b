package com.fenrenix.tde.core;

/**
 * 
 * This class maintains the element information for the .sys file selection
 * process.
 */


public class ElementSelectionObject {

	public String elementName;

	public String linkName;

	public String elementType;

	public String ConvName;

	public boolean editOpen;

	public boolean notLinkedYet;

	// used where names are used internally but matched to
	// different names on the mainframe
	public String nativeName;

	public ElementSelectionObject(String eltname, String linkname, String type) {
		OS2200CorePlugin.logger.debug("eltname = " + eltname  + ", " +
		"linkname = " + linkname + ", " +
		"type = " + type + ", " +
		"Kanji = " + "<NONE>");

		elementName = eltname;
		linkName = linkname;
		elementType = type;
		// "<NONE>" here is the default conversion; ElementSelection instead uses null for no
		// conversion once a link is added or changed.
		ConvName = "<NONE>";

		editOpen=false;
		notLinkedYet = false;
		// Without a separate native name, the element name is used for it.
		nativeName = eltname;
	}

	public ElementSelectionObject(String eltname, String linkname, String type, String nName) {
		OS2200CorePlugin.logger.debug("eltname = " + eltname  + ", " +
		"linkname = " + linkname + ", " +
		"type = " + type + ", " +
		"Kanji = " + "<NONE>");

		elementName = eltname;
		linkName = linkname;
		elementType = type;
		ConvName = "<NONE>";

		editOpen=false;
		notLinkedYet = false;
		nativeName = nName;
	}

	public ElementSelectionObject(String eltname, String linkname, String type, String nName, String convName) {
		OS2200CorePlugin.logger.debug("eltname = " + eltname  + ", " +
		"linkname = " + linkname + ", " +
		"type = " + type + ", " +
		"Kanji = " + convName);

		elementName = eltname;
		linkName = linkname;
		elementType = type;
		ConvName = convName;

		editOpen=false;
		notLinkedYet = false;
		nativeName = nName;
	}
}
