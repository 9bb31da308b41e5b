/*
 * Builds and drives an SWT tab that edits an ordered list of breakpoint entries, each a
 * comma-joined string of a qualified file name, an optional view name and an optional "delete"
 * marker. The constructor lays out the widgets and loads the list from the "breakpointFiles"
 * property, split on carriage returns; getBrkptString joins it back the same way. Key, modify and
 * focus events in the name or view field, and each toggle of the delete box, lead to
 * handleBigEvent, which validates the name, shows a CIFS path and assembles the candidate entry in
 * a read-only text. The Add and Replace handlers copy that assembled text into the list after a
 * case-insensitive duplicate check, while Remove and the move buttons edit the list and keep
 * button enablement in step with the selection. setShareState must run before setBreakpointShare
 * for a share name to be kept, since the share field starts disabled.
 */
package com.fenrenix.tde.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class OS2200ProjectBrkptList {
	/**
	 * Holds host name text, not a widget; set by the setHostName overloads and read by
	 * handleBigEvent to look up the login account that supplies the CIFS host.
	 */
	String hostNameField; 
	Text workFileField;

	Text addStreamField;

	/**
	 * Rows in display order, each in the form name[,view[,delete]]; getBrkptString keeps this
	 * order when serializing.
	 */
	List brkptList;
	private Text qfNameText;
	private Text cifsText;
	private Text viewText;
	private Button delCheck;
	private Button btnAdd;
	private Button btnReplace;
	private Button btnRemove;
	private Button btnMoveUp;
	private Button btnMoveDn;
	
	/**
	 * Last value computed by getQFName; it is refreshed on each call, so read getQFName rather
	 * than this field.
	 */
	private String qfName;
	
	private Label shareBreakpoints;
	private Text txtShareName;
	private Label cifsLabel;

	private Text hintText;
	
	private Label hintLabel;
	
	private Label compositeLabel;
	private Text compositeText;
	
	/**
	 * Initial share name chosen by setShareState: BreakpointShare, or ProjectShare when that is
	 * blank.
	 */
	private String shareNameStart;
	
	/**
	 * Marker written as the third comma field when the delete box is checked;
	 * splitSelectionToWidgets compares the third part against it exactly, so a differently cased
	 * marker reads as unchecked.
	 */
	private final static String delString = "delete";

	public OS2200ProjectBrkptList(TabItem item, Properties projProps) {
		createBrkptList(item, projProps);
	}

	/**
	 * Builds the tab top to bottom in a one-column grid: share row, name/view/delete/CIFS block,
	 * hint and assembled-entry block, button row, then the list. The share controls and every
	 * button start disabled; buttons are enabled later by handleBigEvent and the list and button
	 * handlers, and the share controls only by setShareState.
	 */
	private final void createBrkptList(TabItem item, Properties projProps) {
		Composite brkptTab = new Composite(item.getParent(), SWT.BORDER);
		GridLayout tabLayout = new GridLayout(1, false);
		tabLayout.numColumns = 1;
		brkptTab.setLayout(tabLayout);
		brkptTab.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		item.setText(Messages.getString("OS2200ProjectBrkptList.0")); //$NON-NLS-1$
		item.setControl(brkptTab);
		
		Composite fsComp = new Composite(brkptTab, SWT.BORDER);
		fsComp.setLayout(new GridLayout(3, false));

		Composite qfComp = new Composite(brkptTab, SWT.NONE);
		qfComp.setLayout(new GridLayout(2, false));
		
		Composite hintComp = new Composite(brkptTab, SWT.NONE);
		hintComp.setLayout(new GridLayout(2, false));
		
		Composite btnComp = new Composite(brkptTab, SWT.NONE);
		btnComp.setLayout(new GridLayout(5, false));

		shareBreakpoints = new Label(fsComp, SWT.NONE);
		shareBreakpoints.setText(Messages.getString("OS2200ProjectBrkptList.33"));
		txtShareName = new Text(fsComp, SWT.BORDER);
		GridData fsLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		fsLayoutData.widthHint = 250;
		txtShareName.setLayoutData(fsLayoutData);
		txtShareName.setEnabled(false); 
		shareBreakpoints.setEnabled(false);

		Label qfLbl = new Label(qfComp, SWT.NONE);
		qfLbl.setText(Messages.getString("OS2200ProjectBrkptList.1")); //$NON-NLS-1$
		
		qfNameText = new Text(qfComp, SWT.BORDER);
		GridData qfLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		qfLayoutData.widthHint = 250;
		qfNameText.setLayoutData(qfLayoutData);
		// Name and view fields share one listener, so any edit, key release or focus gain rebuilds
		// the assembled entry and the Add/Replace states through handleBigEvent.
		qfNameText.addListener(SWT.KeyUp, qfNameListener);
		qfNameText.addListener(SWT.Modify, qfNameListener);
		qfNameText.addListener(SWT.FocusIn, qfNameListener);
		
		Label viewLabel = new Label(qfComp, SWT.NONE);
		viewLabel.setText(Messages.getString("OS2200ProjectBrkptList.18")); //$NON-NLS-1$
		
		viewText = new Text(qfComp, SWT.BORDER);
		viewText.setEditable(true);
		GridData viewLayoutData = new GridData();
		viewLayoutData.widthHint = 250;
		viewText.setLayoutData(viewLayoutData);
		viewText.addListener(SWT.KeyUp, qfNameListener);
		viewText.addListener(SWT.Modify, qfNameListener);
		viewText.addListener(SWT.FocusIn, qfNameListener);
		viewText.setVisible(true);
	
		delCheck = new Button(qfComp, SWT.CHECK);
		delCheck.setText("Delete after use.");
		delCheck.setToolTipText("Delete the breakpoint file after scanning for errors or the view is closed,whichever is later.");
		// Checked by default, so a newly typed entry gets the delete suffix unless the user clears
		// the box.
		delCheck.setSelection(true);
		// Only a user toggle reaches handleBigEvent here; the programmatic setSelection calls in
		// splitSelectionToWidgets raise no event, which is why that method calls handleBigEvent
		// itself.
		delCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				System.out.println("widget default selected");
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				handleBigEvent();
			}

		});
		delCheck.setVisible(true);
		
		cifsLabel = new Label(qfComp, SWT.NONE);
		cifsLabel.setText(Messages.getString("OS2200ProjectBrkptList.2")); //$NON-NLS-1$
		cifsText = new Text(qfComp, SWT.BORDER);
		// Read-only and hidden until handleBigEvent computes a path for a valid name while the
		// share field is disabled.
		cifsText.setEditable(false);
		GridData cifsLayoutData = new GridData();
		cifsLayoutData.widthHint = 250;
		cifsText.setLayoutData(cifsLayoutData);
		cifsText.setVisible(false);
		
		hintLabel = new Label(hintComp, SWT.NONE);
		hintLabel.setText(Messages.getString("OS2200ProjectBrkptList.3")); //$NON-NLS-1$
		GridData hintLabelLayoutData = new GridData();
		hintLabelLayoutData.horizontalAlignment = GridData.FILL;     
		hintLabelLayoutData.verticalAlignment = GridData.FILL;
		hintLabel.setLayoutData(hintLabelLayoutData);
		hintLabel.setVisible(false);
		
		hintText = new Text(hintComp, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		GridData syntaxHintLayoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		syntaxHintLayoutData.widthHint = 500;
		hintText.setLayoutData(syntaxHintLayoutData);
		// Hint starts hidden; setHint shows it with a message and hideHint hides it again.
		hideHint();
		hintText.pack();
		
		compositeLabel = new Label(hintComp, SWT.NONE);
		compositeLabel.setText(Messages.getString("OS2200ProjectBrkptList.22")); //$NON-NLS-1$
		GridData listEntryLabelLayoutData = new GridData();
		listEntryLabelLayoutData.horizontalAlignment = GridData.FILL;     
		listEntryLabelLayoutData.verticalAlignment = GridData.FILL;
		compositeLabel.setLayoutData(listEntryLabelLayoutData);
		compositeLabel.setVisible(false);
		
		// Shows the entry that Add or Replace will store; those handlers copy its text straight
		// into the list, so handleBigEvent must have rebuilt it before they run.
		compositeText = new Text(hintComp, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		GridData listEntryLayoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		listEntryLayoutData.widthHint = 500;
		compositeText.setLayoutData(listEntryLayoutData);
		compositeText.setEditable(false);
		compositeText.setVisible(false);
		compositeText.pack();
		
		btnAdd = new Button(btnComp, SWT.PUSH);
		btnAdd.setText(Messages.getString("OS2200ProjectBrkptList.4")); //$NON-NLS-1$
		btnAdd.setLayoutData(new GridData(GridData.FILL_BOTH));
		btnAdd.setToolTipText(Messages.getString("OS2200ProjectBrkptList.5")); //$NON-NLS-1$
		btnAdd.addListener(SWT.Selection, btnAddListener);
		btnAdd.setEnabled(false);
		
		btnReplace = new Button(btnComp, SWT.PUSH);
		btnReplace.setText(Messages.getString("OS2200ProjectBrkptList.6")); //$NON-NLS-1$
		btnReplace.setLayoutData(new GridData(GridData.FILL_BOTH));
		btnReplace.setToolTipText(Messages.getString("OS2200ProjectBrkptList.7")); //$NON-NLS-1$
		btnReplace.addListener(SWT.Selection, btnReplaceListener);
		btnReplace.setEnabled(false);
		
		btnRemove = new Button(btnComp, SWT.PUSH);
		btnRemove.setText(Messages.getString("OS2200ProjectBrkptList.8")); //$NON-NLS-1$
		btnRemove.setLayoutData(new GridData(GridData.FILL_BOTH));
		btnRemove.setToolTipText(Messages.getString("OS2200ProjectBrkptList.9")); //$NON-NLS-1$
		btnRemove.addListener(SWT.Selection, btnRemoveListener);
		btnRemove.setEnabled(false);
		
		btnMoveUp = new Button(btnComp, SWT.PUSH);
		btnMoveUp.setText(Messages.getString("OS2200ProjectBrkptList.10")); //$NON-NLS-1$
		btnMoveUp.setLayoutData(new GridData(GridData.FILL_BOTH));
		btnMoveUp.setToolTipText(Messages.getString("OS2200ProjectBrkptList.11")); //$NON-NLS-1$
		btnMoveUp.addListener(SWT.Selection, btnMoveUpListener);
		btnMoveUp.setEnabled(false);
		
		btnMoveDn = new Button(btnComp, SWT.PUSH);
		btnMoveDn.setText(Messages.getString("OS2200ProjectBrkptList.12")); //$NON-NLS-1$
		btnMoveDn.setLayoutData(new GridData(GridData.FILL_BOTH));
		btnMoveDn.setToolTipText(Messages.getString("OS2200ProjectBrkptList.13")); //$NON-NLS-1$
		btnMoveDn.addListener(SWT.Selection, btnMoveDnListener);
		btnMoveDn.setEnabled(false);

		brkptList = new List(brkptTab, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 250;
		data.heightHint = 250;
		brkptList.setLayoutData(data);
		brkptList.setFont(item.getParent().getFont());
		String[] brkptFilesArray = (String[]) null;
		// With no properties a single empty item is used, and a one-item list whose item is empty
		// is then cleared, so a missing project and an empty property both give an empty list; for
		// example 'A*B.,V1,delete\rC*D.' yields two rows.
		if (projProps == null) {
			brkptFilesArray = new String[]{""};
		} else {
			brkptFilesArray = projProps.getProperty("breakpointFiles").split("\r");
		}
		brkptList.setItems(brkptFilesArray);
		if (brkptList.getItemCount() == 1 && brkptList.getItem(0).length() == 0) {
			brkptList.remove(0);
		}

		// Both plain and default selection load the chosen row into the fields, enable Remove, and
		// enable Move Up unless it is the first row and Move Down unless it is the last.
		brkptList.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				int curSel = brkptList.getSelectionIndex();
				splitSelectionToWidgets(curSel);
				// Places the cursor after the name, using the length of the name with its trailing
				// period.
				qfNameText.setSelection(getQFName().length());
				btnRemove.setEnabled(true);
				btnMoveUp.setEnabled( curSel != 0);
				btnMoveDn.setEnabled( curSel < brkptList.getItemCount() - 1);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				int curSel = brkptList.getSelectionIndex();
				splitSelectionToWidgets(curSel);
				qfNameText.setSelection(getQFName().length());
				btnRemove.setEnabled(true);
				btnMoveUp.setEnabled( curSel != 0);
				btnMoveDn.setEnabled( curSel < brkptList.getItemCount() - 1);
			}
		});
		
	}

	/**
	 * Shared by the name and view fields for KeyUp, Modify and FocusIn events.
	 */
	private Listener qfNameListener = new Listener() {
		public void handleEvent(Event e) {
			handleBigEvent();
		}
	};
	
	/**
	 * Rebuilds everything that depends on the name, view and delete fields. A name passes when,
	 * after getQFName adds a trailing period, it is non-empty, has no '+' and passes
	 * legalOS2200FileName; otherwise the CIFS path and assembled entry are hidden, Add and Replace
	 * are disabled and a hint is shown. For a passing name with view V1 and the box checked,
	 * ABC*BRK gives 'ABC*BRK.,V1,delete', and with no view 'ABC*BRK.,,delete'.
	 */
	public void handleBigEvent() {
		Display display = cifsText.getDisplay();
		if (getQFName().length() > 0
				&& ((getQFName().contains("+") == false) && OS2200FileInterface.legalOS2200FileName(getQFName()))) {
			// The CIFS path is computed and shown only when breakpoints are not on a share; the
			// host id comes from the login account's host account when both exist, otherwise the
			// stored host name is used.
			if ( ! txtShareName.getEnabled()) {
				String realHost = hostNameField;
				LoginAccount la = LoginAccount.getLoginAccount(hostNameField);
				if (la != null) {
					HostAccount ha = la.getHostAccount();
					if (ha != null)
						realHost = ha.getCifsHostId();
				}
				cifsText.setText(OS2200FileInterface.getCIFSFromQualFile(realHost, getQFName(),"os2200"));
				cifsText.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
				cifsText.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
				cifsText.setVisible(true); // visible if not sharing
			}
	    	hideHint();
			if (viewText.getText().length() == 0) {
				compositeText.setText(getQFName());
				// The empty middle field keeps the delete marker in third position, so getPart3
				// finds it when the row is split again.
				if ( delCheck.getSelection()) {
					compositeText.setText(getQFName() + ",,"  + delString);					
				}
			} else if (OS2200FileInterface.legalOS2200EltName(viewText.getText())) {
				compositeText.setText(getQFName() + "," + viewText.getText());
				if ( delCheck.getSelection()) {
					System.out.println("selected");
					compositeText.setText(getQFName() + "," + viewText.getText() + "," + delString);			
				}
			} else {
				btnAdd.setEnabled(false);
				btnReplace.setEnabled(false);
				setHint("OS2200ProjectBrkptList.16"); //$NON-NLS-1$
				compositeText.setText(getQFName());
			}
			compositeText.setVisible(true);
			compositeLabel.setVisible(true);
			btnAdd.setEnabled(true);
			// Replace needs a selected row to overwrite, so it is enabled only when the list has a
			// selection.
			if(brkptList.getSelectionIndex() != -1) {
				btnReplace.setEnabled(true); 
			}
		} else {
			cifsText.setVisible(false);
			compositeText.setVisible(false);
			compositeLabel.setVisible(false);
			btnAdd.setEnabled(false);
			btnReplace.setEnabled(false);
			setHint("OS2200ProjectProperties.8"); //$NON-NLS-1$
		}
	}
		
	/**
	 * Compares the typed name, upper-cased, against the name part of every row. A name match
	 * selects that existing row, reloads its name, shows a duplicate hint and adds nothing.
	 * Otherwise the last row whose non-empty view equals the typed view is remembered; if there is
	 * one, the view field is cleared first, and because clearing fires the Modify listener the
	 * entry is rebuilt without the view before it is added, so 'X*Y.,V1,delete' is stored as
	 * 'X*Y.,,delete'.
	 */
	private Listener btnAddListener = new Listener() {
		public void handleEvent(Event e) {
			String brkFileUC = getQFName().toUpperCase();
			String viewNameUC = viewText.getText().toUpperCase();
			
			String qfPart = null;
			String viewPart = null;
			int itemCount = brkptList.getItemCount();
			int matchName = -1;
			int matchView = -1;
			for (int i=0; i < itemCount; i++) {					// scan all list object
				qfPart = getPart1(brkptList.getItem(i)).toUpperCase();
				viewPart = getPart2(brkptList.getItem(i)).toUpperCase();
				// A compareTo result of 0 means equal strings; upper-casing both sides makes the
				// check case-insensitive.
				if (brkFileUC.compareTo(qfPart) == 0) {
					matchName = i;
					brkptList.setSelection(matchName);
					qfNameText.setText(getPart1(brkptList.getItem(matchName)));
					qfNameText.setFocus();
					setHint("OS2200ProjectBrkptList.17"); //$NON-NLS-1$
					btnRemove.setEnabled(true);
					btnMoveUp.setEnabled( matchName != 0);
					btnMoveDn.setEnabled( matchName < brkptList.getItemCount() - 1);
					break; 											// abort the search if name match
				} else if (viewNameUC.length() > 0) {
					// can't do view match if no view text to compare
					if (viewPart.length() > 0) {				// can't do view match if no test text
						if (viewNameUC.compareTo(viewPart) == 0) {
							matchView = i;						// got view name match
						}
					}
				}
			}
			if (matchName == -1) {						// all compares fail, not a name match
				if (matchView != -1) {					// got a viewname match
					viewText.setText("");
					brkptList.add(compositeText.getText());
					// The new row is last, so Move Down is disabled and Move Up enabled.
					brkptList.setSelection(brkptList.getItemCount() - 1);
					btnMoveDn.setEnabled(false);
					btnMoveUp.setEnabled(true);
					setHint("OS2200ProjectBrkptList.23"); //$NON-NLS-1$
				} else {
					brkptList.add(compositeText.getText());
					brkptList.setSelection(brkptList.getItemCount() - 1);
					hideHint();
					btnMoveDn.setEnabled(false);
					btnMoveUp.setEnabled(true);				
					qfNameText.setFocus();
				}
			}
		}
	};
	
	/**
	 * Same duplicate checks as Add, but the selected row is skipped so an entry can be replaced by
	 * an edited form of itself. Without a name match the selected row is overwritten with the
	 * assembled entry; on a view match the view is cleared first, which rebuilds the entry without
	 * a view, and the widgets are then reloaded from the stored row. The append branch runs only
	 * when nothing is selected.
	 */
	private Listener btnReplaceListener = new Listener() {
		public void handleEvent(Event e) {
			int replaceTarget = brkptList.getSelectionIndex();
			String brkFileUC = getQFName().toUpperCase();
			String viewNameUC = viewText.getText().toUpperCase();
			String qfPart = null;
			String viewPart = null;
			int itemCount = brkptList.getItemCount();
			int matchName = -1;
			int matchView = -1;
			for (int i=0; i < itemCount; i++) {				// scan all entries in lisbox
				if (i == replaceTarget) {					// don't compare against itself, we're replacing
					continue;
				}
				qfPart = getPart1(brkptList.getItem(i)).toUpperCase();
				viewPart = getPart2(brkptList.getItem(i)).toUpperCase();
				if (brkFileUC.compareTo(qfPart) == 0) {
					matchName = i;								// got a qualifer match
					brkptList.setSelection(matchName);
					qfNameText.setText(getPart1(brkptList.getItem(matchName)));
					qfNameText.setFocus();
					setHint("OS2200ProjectBrkptList.17"); //$NON-NLS-1$
					btnRemove.setEnabled(true);
					btnMoveUp.setEnabled( matchName != 0);
					btnMoveDn.setEnabled( matchName < brkptList.getItemCount() - 1);
					break; 											// abort the search if name match
				} else if (viewNameUC.length() > 0) {
					// can't do view match if no view text to compare
					if (viewPart.length() > 0) {				// can't do view match if no test text
						if (viewNameUC.compareTo(viewPart) == 0) {
							matchView = i;						// got view name match
						}
					}
				}
			}
			if (matchName == -1) {						// all compares fail, not a name match
				if (matchView != -1) {					// got a viewname match
					viewText.setText("");
					if (replaceTarget >= 0) {
						brkptList.setItem(replaceTarget, compositeText.getText());
						int tt = brkptList.getSelectionIndex();
						String ss = brkptList.getItem(tt);
						// Reloads name, view and delete box from the row just stored, so the
						// fields match the list.
						splitSelectionToWidgets(tt);
						qfNameText.setSelection(ss.length());
						qfNameText.setFocus();
						setHint("OS2200ProjectBrkptList.23"); //$NON-NLS-1$
					} else {
						brkptList.add(compositeText.getText());

						brkptList.setSelection(brkptList.getItemCount() - 1);
						btnMoveDn.setEnabled(false);
						btnMoveUp.setEnabled(true);
					}
				} else {
					brkptList.setItem(replaceTarget, compositeText.getText());
					hideHint();
					qfNameText.setFocus();
				}
			}
		}
	};
	/**
	 * Removes the selected row and selects the one that moved into its place, or the new last row
	 * when the last was removed; removing index 2 of three leaves two rows and selects index 1. An
	 * emptied list disables Remove; with no selection only a log message is written.
	 */
	private Listener btnRemoveListener = new Listener() {
		public void handleEvent(Event e) {
			int selection = brkptList.getSelectionIndex();
			if (selection >= 0) {
				brkptList.remove(selection);
				if (selection >= brkptList.getItemCount()) { // was last one
					selection = brkptList.getItemCount() - 1;
				}
				if (selection >= 0) {
					brkptList.setSelection(selection);
					brkptList.showSelection();
					splitSelectionToWidgets(selection);
					qfNameText.setSelection(getQFName().length());
					qfNameText.setFocus();
					btnMoveUp.setEnabled( selection != 0);
					btnMoveDn.setEnabled( selection < brkptList.getItemCount() - 1);
				} else {
					btnRemove.setEnabled(false);
				}
			} else {
				OS2200CorePlugin.logger.info(Messages.getString("OS2200ProjectBrkptList.19")); //$NON-NLS-1$
			}
		}
	};
	/**
	 * Swaps the selected row with the one above and moves the selection with it. No selection (-1)
	 * or the first row is rejected with a log message. Reaching row 0 disables Move Up, and Move
	 * Down is enabled afterward since the row now has one below it.
	 */
	private Listener btnMoveUpListener = new Listener() {
		public void handleEvent(Event e) {
			int current = brkptList.getSelectionIndex();
			int prior = current - 1;
			
			if ((current < 1) || (current >= brkptList.getItemCount())) {
				OS2200CorePlugin.logger.info(Messages.getString("OS2200ProjectBrkptList.20")); //$NON-NLS-1$
				return;
			}
			
			String curData = brkptList.getItem(current);
			brkptList.setItem(current, brkptList.getItem(prior));
			brkptList.setItem(prior, curData);
			brkptList.setSelection(prior);
			if ( prior == 0) {
				btnMoveUp.setEnabled(false);
			}
			btnMoveDn.setEnabled(true);
		}
	};
	/**
	 * Mirror of Move Up: swaps the selected row with the next one, rejects no selection or the
	 * last row, disables Move Down on reaching the last row and enables Move Up.
	 */
	private Listener btnMoveDnListener = new Listener() {
		public void handleEvent(Event e) {
			int current = brkptList.getSelectionIndex();
			int next = current + 1;
			
			if ((current < 0) || (next >= brkptList.getItemCount())) {
				OS2200CorePlugin.logger.info(Messages.getString("OS2200ProjectBrkptList.21")); //$NON-NLS-1$
				return;
			}
			String curData = brkptList.getItem(current);
			brkptList.setItem(current, brkptList.getItem(next));
			brkptList.setItem(next, curData);
			brkptList.setSelection(next);
			if (next == brkptList.getItemCount() - 1) {
				btnMoveDn.setEnabled(false);
			}
			btnMoveUp.setEnabled( true);
		}
	};
	
	/**
	 * Returns the share name only while the share field is enabled, else an empty string.
	 */
	public String getBreakpointShare() {
		if (txtShareName.getEnabled()) {
			return txtShareName.getText();
		} 
		return "";
	}

	/**
	 * Ignored unless setShareState has enabled the share field.
	 */
	public void setBreakpointShare(String shareName) {
		if (txtShareName.getEnabled()) {
			txtShareName.setText(shareName);
		} 
	}
	
	/**
	 * The enabled state of the share field serves as the flag for sharing breakpoints.
	 */
	public boolean getShareBreakpoint() {
		return txtShareName.getEnabled();
	}
	
	/**
	 * Copies the current text, so later edits to that field are not seen until this is called
	 * again.
	 */
	protected void setHostName(Text hostNameField) {
		this.hostNameField = hostNameField.getText();
	}
	
	public void setHostName(String hostNameField) {
		this.hostNameField = new String(hostNameField);
	}

	public List getBrkptList() {
		return brkptList;
	}

	/**
	 * Joins rows with carriage returns, the separator the constructor splits on, so the result
	 * round-trips through the breakpointFiles property; an empty list gives an empty string.
	 */
	public String getBrkptString() {
		String brkList = "";
		if (brkptList.getItemCount() == 0)
			return brkList;
		brkList = brkptList.getItem(0);
		int n = 1;
		while (n < brkptList.getItemCount()) {
			brkList = brkList + "\r" + brkptList.getItem(n++);
		}		
		return brkList;
	}
    
	/**
	 * Setting the name and view text fires Modify events, so handleBigEvent already runs with
	 * partly updated fields; the final explicit call comes after the delete box, whose
	 * programmatic change raises no event, so the assembled entry reflects all three parts. The
	 * box is checked only when the third part is exactly the delete marker.
	 */
	private void splitSelectionToWidgets(int curSel) {
		String line = brkptList.getItem(curSel); 
		qfNameText.setText(getPart1(line));
		qfNameText.setFocus();
		viewText.setText(getPart2(line));
		String p3 = getPart3(line);
		if (p3.equals(delString)) {
			delCheck.setSelection(true);
		} else {
			delCheck.setSelection(false);			
		}
		handleBigEvent();
	}
	
	/**
	 * Acts only when the project's share state is nShare: fills the share field from
	 * BreakpointShare, or from ProjectShare if that is blank, enables the share row and hides the
	 * CIFS label. Once enabled, handleBigEvent stops computing a CIFS path; any other state
	 * changes nothing.
	 */
	public void setShareState(Properties projProps) {
		OS2200ProjectUpdate.Share st = OS2200ProjectUpdate.getShareState(projProps);
		if (st.equals(OS2200ProjectUpdate.Share.nShare)) {
			shareNameStart = (String) projProps.get("BreakpointShare");
			if (shareNameStart.trim().length() == 0) {
				shareNameStart  = projProps.getProperty("ProjectShare");
			}
			shareBreakpoints.setEnabled(true);
			txtShareName.setEnabled(true);
			txtShareName.setText(shareNameStart);
			cifsLabel.setVisible(false);
		}
	}
	
	/**
	 * Returns the text before the first comma, or the whole line when there is no comma or the
	 * comma is the last character; 'A*B.,,delete' gives 'A*B.' but 'A*B.,' gives 'A*B.,'.
	 */
	private String getPart1(String line) {
		String part1;
		int commaLocation = line.indexOf(",");
		if (commaLocation < 0 || commaLocation >= line.length() - 1) {
			part1 = line;
		} else {
			part1 = line.substring(0, commaLocation);			
		}
		return part1;
	}
	
	/**
	 * Returns the second comma field or an empty string; String.split drops trailing empty fields,
	 * so 'A*B.,,delete' gives an empty string and 'A*B.,V1' gives 'V1'.
	 */
	private String getPart2(String line) {
		String[] parts = line.split(",");
		if (parts.length >= 2) {
			return parts[1];
		}
		return "";
	}
	
	/**
	 * Returns the third comma field, where the delete marker is kept, or an empty string when
	 * there are fewer than three non-trailing fields.
	 */
	private String getPart3(String line) {
		String[] parts = line.split(",");
		if (parts.length >= 3) {
			return parts[2];
		}
		return "";
	}
	
	private void hideHint() {
		hintText.setVisible(false);
		hintLabel.setVisible(false);
	}
	
	/**
	 * Takes a message key rather than text, and packs the text to fit the new message before
	 * showing it with its label.
	 */
	private void setHint( String messageName) {
		hintText.setText(Messages.getString(messageName));
		hintText.pack();
		hintText.setVisible(true);
		hintLabel.setVisible(true);
	}
	
	/**
	 * Trims the name field and appends a period when it is non-empty and lacks one, so ' ABC*BRK '
	 * gives 'ABC*BRK.'; an empty field stays empty. The result is also stored in qfName.
	 */
	public String getQFName() {
		qfName = qfNameText.getText().trim();
		if (qfName.length() > 0) {
			if (qfName.endsWith(".") == false) {
				qfName += ".";
			} 
		}
		return qfName;
	}
}
