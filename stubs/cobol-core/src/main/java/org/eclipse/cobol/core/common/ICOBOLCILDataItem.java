package org.eclipse.cobol.core.common;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): a data item of a COBOL class interface
 * (a method parameter or a property), as the structure parser records it.
 */
public interface ICOBOLCILDataItem {

	String getPictureItem();

	String getDataItemName();

	String getObjRefClassName();
}
