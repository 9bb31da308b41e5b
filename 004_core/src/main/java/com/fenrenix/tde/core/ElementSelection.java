package com.fenrenix.tde.core;

import com.fenrenix.tde.core.characterset.CharacterConversion;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;

/**
 * 
 * This class creates the UI for selecting elements and assigning link names
 * to them.
 */
public class ElementSelection extends Composite {

	// the 2 list boxes
	private List elementList;
	private List linkList;

	// the buttons
	private Button addButton;
	private Button delButton;

	// the stuff to add to the element
	private Combo typeComboadd;
	private Combo charConvCombo;
	private String charConv;

	// the stuff to modify the link name
	private Combo typeCombomod;
	private Combo charCheckmod;
	private String charConvMod;
	private Button changeButton;


	public static final String defType = "<default>";

	// the labels for 2 list boxes
	private Label eltLabel;
	private Label buttLabel;

	private Label linkLabel;

	// we could keep these as sets, but in most cases I think we'll be
	// iterating over their contents, so a list makes more sense
	private ArrayList eltNames;

	private ArrayList linkNames;

	// this list is used on return to the parent
	private ArrayList finalLinkNames;

	// the list of element objects (to get the link names
	private ArrayList esoList;

	// this font is used for everything
	private Font font;

	// this is our parent
	private Composite parent;

	private static final int SIZING_TEXT_FIELD_WIDTH = 250;

	// listen for button movement on the "add" button

	private Listener addButtonListener = new Listener() {
		public void handleEvent(Event e) {
			String subType = typeComboadd.getText();
			boolean assignedType = true;
			if ((subType.length() == 0) || subType.equals(defType)) {
				subType = "ELT";
				assignedType = false;
			}

			// get all the selected items
			int[] selected = elementList.getSelectionIndices();

			// Walk the selection backwards so the indices stay valid order-wise; all selected rows
			// are removed together afterwards.
			for (int i = selected.length - 1; i >= 0; i--) {
				String item = elementList.getItem(selected[i]);
				// Rows read "NAME(TYPE)", so the text before the first parenthesis is the element
				// name; a name starting with "(" is kept whole.
				int parenInd = item.indexOf("(");
				if (parenInd > 0)
					item = item.substring(0, parenInd);

				// find the matching element object
				ElementSelectionObject eso = findESObyElt(item);
				String converted = item;

				// elements of type NoCIFS keep their element name as it is,
				// and their link name stays blank.

				if (!eso.elementType.equals("NoCIFS")) {

					// generate link name
					int indo = converted.lastIndexOf(".");
					OS2200CorePlugin.logger.debug("****** add button indo" +  indo);

					// A type chosen in the combo overrides the element's own type; an element with
					// an empty type always takes the combo type, "ELT" when the default entry is
					// selected.
					if ((eso.elementType.equals("")) || (assignedType) ) {
						if (indo != -1) {
							String Eext = converted.substring(++indo).toUpperCase();
							// The combo text is used as a regular expression against the existing
							// extension. Example: "prog.c" with type "COB" becomes "prog-c.COB",
							// while "prog.cob" with "COB" stays as it is.
							if (!subType.toUpperCase().matches(Eext)) {
								converted = converted.replace('.', '-') + "." + subType;
								OS2200CorePlugin.logger.debug("****** replacing . with - " + converted);
							}
						} else {
							converted += "." + subType;
						}
					} else {
						if (indo != -1) {
							String Eext = converted.substring(++indo).toUpperCase();
							if (!eso.elementType.toUpperCase().matches(Eext)) {
								converted = converted.replace('.', '-') + "." + eso.elementType;
							}
							OS2200CorePlugin.logger.debug("****** replacing . with - " + converted);
						} else
							converted += "." + eso.elementType;
					}

					// save agreed link name in eso and move from elt list to link list
					eso.linkName = converted;

					// The conversion comes from the combo text directly, not from the charConv
					// field set by checkListeneradd.
					eso.ConvName = getCharConv();
					if (eso.ConvName.equalsIgnoreCase("<NONE>"))
						eso.ConvName = null;

				}
			}

			elementList.remove(selected);
			populateLinkList();
			enableAdd();
		}
	};

	/**
	 * An empty selection falls back to the first entry, so charConv always holds a combo item.
	 */
	private Listener checkListeneradd = new Listener() {
		public void handleEvent(Event e) {
			int index = charConvCombo.getSelectionIndex();
			if (index < 0) {
				index = 0;
			}
			charConv = charConvCombo.getItem(index);
		}
	};

	private Listener checkCharConvListener = new Listener() {
		public void handleEvent(Event e) {
			int index = charCheckmod.getSelectionIndex();
			if (index < 0) {
				index = 0;
			}
			charConvMod = charCheckmod.getItem(index);
		}
	};

	// listen for on the delete button
	private Listener delButtonListener = new Listener() {
		public void handleEvent(Event e) {

			int[] selected = linkList.getSelectionIndices();

			// we can't delete or remove link's when there is an edit window open with that name.

			String openEdits = "";
			for (int i = 0; i < selected.length; i++) {
				String lname = linkList.getItem(selected[i]);
				// Rows that show the edit-open marker (see genprojlistname) block the whole
				// action; nothing is changed when any selected row has it.
				if (lname.indexOf(Messages.getString("CharacterConvert.4")) > -1)
					openEdits += lname + "\n";
			}

			if (!openEdits.equals("")) {
					MessageDialog.openError(null,
						Messages.getString("OS2200FileInterface.11"),
						Messages.getString("OS2200FileInterface.46",new Object[] { openEdits}));
				return;
			}

			// get all the selected items

			for (int i = 0; i < selected.length; i++) {
				String lname = linkList.getItem(selected[i]);
				int parenInd = lname.indexOf("(");
				// Link rows read "LINK(ELEMENT,...)"; only the link name before the parenthesis is
				// used for lookup.
				if (parenInd > -1)
					lname = lname.substring(0, parenInd);

				ElementSelectionObject eso = findESObyLink(lname);

				// elements flagged as deleted are removed completely,
				// the others just lose their link name
				if (eso.elementType.equals(OS2200ProjectUpdate.DeletedFlag)) {

					// this will remove the ESO completely from the esolist
					removeLink(lname);
				} else
					eso.linkName = "";
				// This runs for both branches; for a removed deleted-flag entry it only touches
				// the detached object.
				eso.ConvName = null;

				finalLinkNames.remove(lname + "(" + eso.elementName + ")");
				// linkNames hold names without the extension; a link name without a dot makes
				// lastIndexOf return -1 and substring throw.
				int lastDot = lname.lastIndexOf(".");
				lname = lname.substring(0, lastDot);
				linkNames.remove(lname);
			}
			// Rows are removed only after every entry is processed, since the loop reads them by
			// their original indices.
			linkList.remove(selected);
			populateElementList();
			enableDel();
		}
	};

	// change the link name to one selected by the user
	private Listener changeButtonListener = new Listener() {
		public void handleEvent(Event e) {

			// first get the type - if there isn't one, then use
			// the default type for each element selected
			String newSubType = typeCombomod.getText();
			// The read-only combo always has text, but an empty one is treated like the default
			// entry.
			if (newSubType.length() == 0) {
				newSubType = defType;
			}

			int[] selected = linkList.getSelectionIndices();

			// we can't delete or remove link's when there is an edit window open with that name.

			String openEdits = "";
			for (int i = 0; i < selected.length; i++) {
				String lname = linkList.getItem(selected[i]);
				if (lname.indexOf(Messages.getString("CharacterConvert.4")) > -1)
					openEdits += lname + "\n";
			}

			if (!openEdits.equals("")) {
					MessageDialog.openError(null,
						Messages.getString("OS2200FileInterface.11"),
						Messages.getString("OS2200FileInterface.46",new Object[] { openEdits}));
				return;
			}

			// get all the selected items
			for (int i = 0; i < selected.length; i++) {

				String lname = linkList.getItem(selected[i]);
				int parenInd = lname.indexOf("(");
				if (parenInd > -1)
					lname = lname.substring(0, parenInd);

				// have to update generation table, and link list
				ElementSelectionObject eso = findESObyLink(lname);
				finalLinkNames.remove(lname + "(" + eso.elementName + ")");

				// if they wanted to default the type back OK then default it
				// back
				String type;
				// The default entry restores the element's own type rather than keeping the
				// current link type.
				if (newSubType.equals(defType)) {
					type = (eso.elementType.length() == 0) ? "ELT" : eso.elementType;
				} else {
					type = newSubType;
				}

				// generate new link name, save it, add to final list
				lname = generateLinkName(eso, type);
				finalLinkNames.add(lname + "(" + eso.elementName + ")");
				eso.linkName = lname;

				// The "<NONE>" entry is stored as null so genprojlistname leaves out the
				// conversion part.
				eso.ConvName = charCheckmod.getText();

				if (eso.ConvName.equalsIgnoreCase("<NONE>"))
					eso.ConvName = null;

				// update the link list, keeping the item
				// at it's same old position.
				linkList.remove(selected[i]);
				linkList.add(genprojlistname(eso), selected[i]);
			}

			enableDel();
		}
	};

	/**
	 * Builds "name.TYPE". Examples: "a.b" with "B" stays "a.b" (case-insensitive), "a.b" with "C"
	 * gives "a-b.C", "ab" with "C" gives "ab.C".
	 */
	private String generateLinkName(ElementSelectionObject eso, String sType) {

		OS2200CorePlugin.logger.debug("");

		String eName = eso.elementName;

		// if no extension specified, use subTYpe
		String outName = eName + "." + sType;

		// if there was an extension specified, either keep it or replace dots
		int lastdot = eName.lastIndexOf('.');
		if (lastdot != -1) {
			if (eName.substring(lastdot+1).equalsIgnoreCase(sType)) {
				outName = eName;
			} else {
				outName = eName.replaceAll("\\.", "-") + "." + sType;
			}
		}
		return outName;
	}

	public ElementSelection(Composite parent, int style) {

		super(parent, style);
		font = parent.getFont();

		// build the type list with the default entry first
		ArrayList sTyp = new ArrayList();
		for (int si = 0; si < OS2200ProjectUpdate.eltTypes.length; si++) {
			sTyp.add(OS2200ProjectUpdate.eltTypes[si]);
		}
		// The default entry must be at index 0, since every type combo selects item 0 as its
		// initial value.
		sTyp.add(0, defType);

		String[] eltTypes = new String[sTyp.size()];
		eltTypes = (String[]) sTyp.toArray(eltTypes);

		OS2200CorePlugin.logger.debug("");

		this.parent = parent;

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = false;
		setLayout(layout);

		GridData frameData = new GridData(GridData.FILL_BOTH);
		setLayoutData(frameData);

		// here are the two columns with the labels at top

		eltLabel = new Label(this, SWT.LEFT);
		eltLabel.setFont(font);
		GridData eltGrid = new GridData(GridData.FILL_HORIZONTAL);
		eltLabel.setLayoutData(eltGrid);
		eltLabel.setText(Messages.getString("ElementSelection.17"));

		// this is just a filler, so I can have the link label in it's own
		// column
		buttLabel = new Label(this, SWT.NONE);
		buttLabel.setFont(font);

		linkLabel = new Label(this, SWT.LEFT);
		linkLabel.setFont(font);
		GridData linkGrid = new GridData(GridData.FILL_HORIZONTAL);
		linkLabel.setLayoutData(linkGrid);
		linkLabel.setText(Messages.getString("ElementSelection.18"));

		// Three-column grid: element list, the button column, then the link list; widgets are
		// added row by row, so their creation order sets their cell.
		elementList = new List(this, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.CHECK);
		elementList.setFont(font);
		GridData elementListData = new GridData(GridData.FILL_BOTH);

		elementList.setLayoutData(elementListData);

		// listen to the element list for movement events
		Listener elementListSelected = new Listener() {
			public void handleEvent(Event event) {
				enableAdd();
			}
		};
		elementList.addListener(SWT.Selection, elementListSelected);


		Composite dummy = new Composite(this, SWT.BORDER);
		dummy.setFont(font);
		GridLayout dummyLayout = new GridLayout();
		dummyLayout.numColumns = 1;
		dummy.setLayout(dummyLayout);

		// this provides a center button to move things to either the elt list
		// or the link list

		addButton = new Button(dummy, SWT.ARROW | SWT.RIGHT);
		addButton.setFont(font);
		addButton.setText(">");
		addButton.setToolTipText(Messages.getString("OS2200FileInterface.49"));
		GridData moveButtonData = new GridData();
		addButton.setLayoutData(moveButtonData);

		addButton.addListener(SWT.Selection, addButtonListener);

		delButton = new Button(dummy, SWT.ARROW | SWT.LEFT);
		delButton.setFont(font);
		delButton.setText("<");
		delButton.setToolTipText(Messages.getString("OS2200FileInterface.50"));

		delButton.addListener(SWT.Selection, delButtonListener);

		linkList = new List(this, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.CHECK);
		linkList.setFont(font);
		GridData linkListData = new GridData(GridData.FILL_BOTH);

		linkList.setLayoutData(linkListData);

		// listen to the link list for movement events
		Listener linkListSelected = new Listener() {
			public void handleEvent(Event event) {
				enableDel();
			}
		};
		linkList.addListener(SWT.Selection, linkListSelected);

		Label headings = new Label(this, SWT.WRAP);
		headings.setFont(font);
		headings.setText(Messages.getString("OS2200FileInterface.51"));
		// The unlabelled label fills the middle column so the second heading falls under the link
		// list.
		headings = new Label(this, SWT.WRAP);
		headings = new Label(this, SWT.WRAP);
		headings.setFont(font);
		headings.setText(Messages.getString("OS2200FileInterface.52"));

		Composite frame2 = new Composite(this, SWT.SHADOW_NONE | SWT.BORDER);

		frame2.setFont(font);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 1;
		frame2.setLayout(layout2);
		GridData frame2Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		frame2.setLayoutData(frame2Data);

		GridData typeComboData2 = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);

		Label lbed1 = new Label(frame2, SWT.NONE);
		lbed1.setText(Messages.getString("ElementSelection.16"));

		typeComboadd = new Combo(frame2, SWT.BORDER | SWT.READ_ONLY | SWT.SHADOW_NONE);
		typeComboadd.setFont(font);
		typeComboadd.setLayoutData(typeComboData2);
		typeComboadd.setItems(eltTypes);
		typeComboadd.select(0);

		Label lbcc1 = new Label(frame2, SWT.NONE);
		lbcc1.setText(Messages.getString("ElementSelection.15"));

		charConvCombo = new Combo(frame2, SWT.BORDER | SWT.READ_ONLY | SWT.SHADOW_NONE);
		charConvCombo.setFont(font);
		charConvCombo.setLayoutData(typeComboData2);
		charConvCombo.setItems(CharacterConversion.ListCharSetsArray());
		charConvCombo.select(0);

		// Filler for the middle column of the combo row.
		Label filler = new Label(this, SWT.NONE);


		Composite frame4 = new Composite(this, SWT.SHADOW_NONE | SWT.SHADOW_IN | SWT.BORDER);
		frame4.setFont(font);
		GridLayout layout4 = new GridLayout();
		layout4.numColumns = 2;
		layout4.makeColumnsEqualWidth = false;
		frame4.setLayout(layout4);
		GridData frame4Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		frame4.setLayoutData(frame4Data);

		GridData typeComboData4 = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);

		Label lbed2 = new Label(frame4, SWT.NONE);
		lbed2.setText(Messages.getString("ElementSelection.16"));
		// frame4 has two columns; these fillers keep each label on its own row above its combo.
		filler = new Label(frame4, SWT.NONE);

		typeCombomod = new Combo(frame4, SWT.BORDER | SWT.READ_ONLY | SWT.SHADOW_NONE);
		typeCombomod.setFont(font);
		typeCombomod.setLayoutData(typeComboData4);
		typeCombomod.setItems(eltTypes);
		typeCombomod.select(0);

		changeButton = new Button(frame4, SWT.NONE);
		changeButton.setFont(font);
		changeButton.setText(Messages.getString("ElementSelection.28"));
		changeButton.setToolTipText(Messages
				.getString("OS2200FileInterface.53"));

		Label lbcc2 = new Label(frame4, SWT.NONE);
		lbcc2.setText(Messages.getString("ElementSelection.15"));
		filler = new Label(frame4, SWT.NONE);

		charCheckmod = new Combo(frame4, SWT.BORDER | SWT.READ_ONLY | SWT.SHADOW_NONE);
		charCheckmod.setFont(font);
		charCheckmod.setLayoutData(typeComboData2);
		charCheckmod.setItems(CharacterConversion.ListCharSetsArray());
		charCheckmod.select(0);

		changeButton.addListener(SWT.Selection, changeButtonListener);

		enableAdd();
		enableDel();
	}

	/**
	 * Selecting in one list clears the other, so only the add or only the change/delete controls
	 * are active at once; enableAdd and enableDel call each other only while a selection exists
	 * and the cleared list stops the recursion.
	 */
	public void enableAdd() {
		boolean val;
		val = (elementList.getSelectionCount() > 0);
		typeComboadd.setEnabled(val);
		charConvCombo.setEnabled(val);
		addButton.setEnabled(val);
		if (val) {
			linkList.setSelection(-1);
			enableDel();
		}
	}

	public void enableDel() {
		boolean val;
		val = (linkList.getSelectionCount() > 0);
		typeCombomod.setEnabled(val);
		charCheckmod.setEnabled(val);
		delButton.setEnabled(val);
		changeButton.setEnabled(val);
		if (val) {
			elementList.setSelection(-1);
			enableAdd();
		}
	}

	// kick things off with initial values.

	public boolean initialize(ArrayList esolist) {

		elementList.removeAll();
		linkList.removeAll();

		int DeletedCount = 0;

		OS2200CorePlugin.logger.debug("");

		eltNames = new ArrayList();
		linkNames = new ArrayList();
		finalLinkNames = new ArrayList();

		if (esolist!= null) {
			// clone esolist as we're going to have to change it.
			esoList = (ArrayList) esolist.clone();

			for (int i = 0; i < esolist.size(); i++) {
				ElementSelectionObject eso = (ElementSelectionObject) esolist
				.get(i);
				eltNames.add(eso.elementName);
				linkNames.add(eso.linkName);

				// keep track of how many of the entries in esolist are
				// DeletedFlag type, and later launch a warning
				if (eso.elementType.equals(OS2200ProjectUpdate.DeletedFlag))
					DeletedCount++;
			}

			populateElementList();
			populateLinkList();

			// Launch a warning if any of the elements to be added are of type DeletedFlag
			if (DeletedCount > 0) {

				String message = Messages.getString("OS2200ProjectUpdate.24");
					MessageDialog.openWarning(null,
						Messages.getString("OS2200ProjectUpdate.31"), message);
				}

			return true;

		} else {
			return true;
		}
	}

	// add the elements that have no link name yet
	private void populateElementList() {

		OS2200CorePlugin.logger.debug("");

		int x = 0;
		for (int i = 0; i < esoList.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);

			if (eso.linkName.length() < 1) {
				String newelt = eso.elementName + "(" + eso.elementType + ")";
				if (x >= (elementList.getItemCount())) {
					elementList.add(newelt, x);
				} else if (!newelt.equals(elementList.getItem(x).toString())) {
					elementList.add(newelt, x);
				}
				x++;
			}
		}
	}

	/**
	 * Same merge as populateElementList for entries that have a link name, using the full row text
	 * from genprojlistname.
	 */
	private void populateLinkList() {

		OS2200CorePlugin.logger.debug("");

		int x = 0;
		for (int i = 0; i < esoList.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);
			if (eso.linkName.length() > 0) {
				String newelt = genprojlistname(eso);

				if (x >= (linkList.getItemCount())) {
					linkList.add(newelt, x);
				} else if (!newelt.equals(linkList.getItem(x).toString())) {
					linkList.add(newelt, x);
				}
				x++;
			}
		}
	}

	// generate name for link list on the ProjectUpdate window

	private String genprojlistname(ElementSelectionObject eso) {

		String letj = "";

		if (eso.ConvName!=null) {
			letj = "," + Messages.getString("ElementSelection.58", new Object[] {eso.ConvName});
		}

		String editOp = "";
		if (eso.editOpen)
			editOp = "," + Messages.getString("CharacterConvert.4");

		return eso.linkName + "(" + eso.elementName + letj + editOp + ")";
	}


	// gets the element names array.  this will probably be used on the way out
	public ArrayList getElementNames() {
		return eltNames;
	}

	public ArrayList getLinkNames() {
		return finalLinkNames;
	}

	private String getCharConv() {

		return charConvCombo.getText();

	}

	private String getCharConvCheckmod() {

		return charCheckmod.getText();

	}

	// get the ESO list once we're done
	public ArrayList getESOList() {
		return esoList;
	}

	/**
	 * Returns the first match, or null when no entry has that name; callers read fields from the
	 * result without checking for null.
	 */
	private ElementSelectionObject findESObyElt(String elt) {

		OS2200CorePlugin.logger.debug("Eltname " + elt);

		for (int i = 0; i < esoList.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);
			if (eso.elementName.equals(elt))
				return eso;
		}

		return null;

	}

	private ElementSelectionObject findESObyLink(String link) {

		OS2200CorePlugin.logger.debug("link " + link);

		for (int i = 0; i < esoList.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);
			if (eso.linkName.equals(link))
				return eso;
		}

		return null;

	}

	/**
	 * Removes only the first entry with this link name; no entry matching leaves the list
	 * unchanged.
	 */
	private void removeLink(String link) {

		OS2200CorePlugin.logger.debug("link " + link);

		int deadIndex = -1;
		for (int i = 0; i < esoList.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);
			if (eso.linkName.equals(link)) {
				deadIndex = i;
				break;
			}
		}

		// now get rid of the element at the specified index
		if (deadIndex >= 0)
			esoList.remove(deadIndex);

	}

}
