/*
 * Supplies the cell text and font for a four-column viewer of EndViewEntry rows. getColumnText
 * maps the columns, in order, to the end line, the project name, the view name (shown as "Main"
 * when it is null) and the line number. getFont gives every cell the font of the tree passed to
 * the constructor.
 */
package com.fenrenix.tde.core.views;

import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;

public class EndListLabelProvider extends LabelProvider implements ITableLabelProvider, ITableFontProvider {

	private Tree ourTree;

	public EndListLabelProvider(Tree ourTree) {
		this.ourTree = ourTree;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Returning true for every property means that any property change on an element makes the
	 * viewer update its label.
	 */
	public boolean isLabelProperty(Object thing2, String propName) {
		return true;
	}

	public String getText(Object thing1) {
		String blah = "blank label";

		return blah;
	}

	/**
	 * Returns null for column indexes outside 0 to 3 and for elements that are not EndViewEntry
	 * instances.
	 */
	public String getColumnText(Object viewEntry, int colNumber) {

		if (viewEntry instanceof EndViewEntry) {
			EndViewEntry ele = (EndViewEntry) viewEntry;

			switch (colNumber) {
			case 0:
				String el = ele.getEndLine();
				return el;
			case 1:
				String pn = ele.getProjectName();
				return pn;
			case 2:
				String vn = ele.getViewName();
				if (vn == null) {
					vn = "Main";
				}
				return vn;
			case 3:
				String lnS = Integer.toString(ele.getLineNumber());
				return lnS;
			}
		}
		return null;
	}

	public Font getFont(Object element, int columnIndex) {
		Font ff = ourTree.getFont();
		return ff;
	}

}
