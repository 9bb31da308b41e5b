package com.fenrenix.telnet.accounts.preferencepages;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A CompositeFieldEditor for handling the three 
 * (New,Edit and Delete) buttons
 * in the 0S2200connections page
 */
public class CompositeFieldEditor extends FieldEditor {
	
	/**
	 * The composite to hold all components.
	 */
	private Composite composite;
	
	/**
	 * The Constructer for this class
	 * 
	 * @param name
	 * @param labelText
	 * @param parent
	 */	
	public CompositeFieldEditor(String name, String labelText, Composite parent) {
		init(name, labelText);
		createControl(parent);
	}
	
	/**
	 * Makes the label, if present, and the button row span every column of the preference page
	 * grid.
	 */
	@Override
	protected void adjustForNumColumns(int numColumns) {
		Control control = getLabelControl();
		if (control != null) {
			((GridData) control.getLayoutData()).horizontalSpan = numColumns;
		}
		((GridData) composite.getLayoutData()).horizontalSpan = numColumns;
		
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		// Creates the button row on first use, or reuses it, and sets it to span all columns.
		Control control = getCompositeControl(parent);
		GridData gd = new GridData();
		gd.horizontalSpan = numColumns;
		control.setLayoutData(gd);
	}

	/**
	 * This editor stores no preference value, so load, load-default and store do nothing.
	 */
	@Override
	protected void doLoad() {
		
	}

	@Override
	protected void doLoadDefault() {
		
	}

	@Override
	protected void doStore() {
		
	}

	@Override
	public int getNumberOfControls() {
		// Reports one control, the button row, to the page's column count.
		return 1;
	}
	
	/**
	 * This method creates the N, E and D buttons
	 * for creating, editing and deleting 
	 * 
	 * @param parent
	 * @return the composite holding the buttons
	 */
	public Composite getCompositeControl(Composite parent) {
		// The row is built only once. Later calls return the same composite and ignore the given
		// parent.
		if(composite == null) {
			composite = new Composite(parent, SWT.NULL);
			composite.setFont(parent.getFont());
			GridLayout buttonRowGL = new GridLayout();
			buttonRowGL.numColumns = 3;
			buttonRowGL.makeColumnsEqualWidth = true;
			composite.setLayout(buttonRowGL);
			GridData buttonRowGD = new GridData();
			buttonRowGD.horizontalAlignment = GridData.CENTER;
			buttonRowGD.horizontalSpan = 3;
			composite.setLayoutData(buttonRowGD);
			
			// One GridData is shared by all three buttons.
			GridData gD = new GridData();
			((GridData) composite.getLayoutData()).horizontalSpan = 2;
			Button N = new Button(composite, SWT.PUSH);
			N.setFont(parent.getFont());
			N.setText(Messages.getString("Account.1")); //$NON-NLS-1$
			N.setLayoutData(gD);

			Button E = new Button(composite, SWT.PUSH);
			E.setFont(parent.getFont());
			E.setText(Messages.getString("Account.2")); //$NON-NLS-1$
			E.setLayoutData(gD);
			
			Button D = new Button(composite, SWT.PUSH);
			D.setFont(parent.getFont());
			D.setText(Messages.getString("Account.3")); //$NON-NLS-1$
			D.setLayoutData(gD);
		}
		return composite;
	}
	
	/**
	 * This method returns the composite object
	 * 
	 * @param parent
	 * @return the composite
	 */
	public Composite getComposite(Composite parent) {
		return composite;
	}
	
	/**
	 * This method returns the button we want 
	 * by giving its text
	 * 
	 * @param parent
	 * @param label
	 * @return the matching button, or null
	 */
	public Button getaButton(Composite parent, String label) {
		// Assumes every child of the composite is a Button, and that the composite was already
		// created. Matches by the exact, localized button text and returns the first match.
		Control[] button = composite.getChildren();
		for (int i = 0; i<composite.getChildren().length; i++) {
			Button b = (Button) button[i];
			if (b.getText().equals(label)) {
				return b;
			}
		}
		return null;
	}

}
