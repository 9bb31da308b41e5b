/*
 * Builds a two-column form for data manager settings: database name, invoke key, impart key, a
 * fetch-lock drop-down and a queuing checkbox. Only the database name decides whether the page is
 * complete. The key fields share the same modify listener but do not change the result. The
 * getters turn blank text into null and map the combo and checkbox onto fixed upper-case strings.
 * The database name starts as 70 spaces, which a panel paint listener trims away, so the page
 * begins incomplete.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.Messages;

import java.util.Arrays;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DMSDBPage extends WizardPage implements IWizardPage{

	private Composite panel;
	public Label lblInvokeKey;
	private Text txtInvokeKey;
	
	public DMSDBPage(String pageName) {
		super(pageName);
	}
	
	public DMSDBPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	ModifyListener textChecker = new ModifyListener(){
		public void modifyText(ModifyEvent me){
			checkFields();
		}
	};
	private Button chkQueuing;
	/**
	 * getQueuing maps index 0 to a checked box and index 1 to an unchecked one.
	 */
	private static final String[] Queuing = {"ENABLED", "DISABLED"};
	private Combo lstFetchLock;
	/**
	 * These become the combo items in this order, so index 0, DISABLED, is the default chosen in
	 * createControl.
	 */
	private static final String[] flVals = {"DISABLED", "STATIC", "DYNAMIC"};
	public Label lblImpartKey;
	public Label lblDBName;
	public Text txtDBName;
	public Text txtImpartKey;
	
	/**
	 * Blank input becomes null, but other text is returned untrimmed, so " db " keeps its spaces.
	 */
	public String getDBName(){
		if(txtDBName.getText().trim().length() == 0)
			return null;
		return this.txtDBName.getText();
	}
	public String getImpartKey(){
		if(this.txtImpartKey.getText().trim().length() == 0)
			return null;
		return this.txtImpartKey.getText();
	}
	public String getInvokeKey(){
		if(this.txtInvokeKey.getText().trim().length() == 0)
			return null;
		return this.txtInvokeKey.getText();
	}
	public String getFetchLock(){
		// createControl selects index 0 and the combo is read-only, so a selection exists once the
		// control has been built.
		return this.lstFetchLock.getItem(this.lstFetchLock.getSelectionIndex()).toUpperCase();
	}
	public String getQueuing(){
		if(this.chkQueuing.getSelection())
			return DMSDBPage.Queuing[0];
		else
			return DMSDBPage.Queuing[1];
	}
	
	
	void checkFields(){
		// Invoke and impart keys also trigger this check, but only the database name counts.
		setPageComplete(txtDBName.getText().trim().length() > 0);
	}
	PaintListener textTrim = new PaintListener(){
		public void paintControl(PaintEvent pe){
			// Trimming fires textChecker through the modify event, so completion is recomputed
			// once the padding blanks are gone.
			Text trm = DMSDBPage.this.txtDBName;
			String inthere = trm.getText();
			trm.setText(inthere.trim());
		}
	};

	public void createControl(Composite parent) {
		panel = new Composite(parent, SWT.BORDER);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.fenrenix.jai.core.specify_data_manager_info");


		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		panel.setLayout(layout);
		panel.addPaintListener(textTrim);
		lblDBName = new Label(panel, SWT.NULL);
		txtDBName = new Text(panel, SWT.BORDER);
		
		// Initial blanks widen the field; textTrim removes them on paint
		char[] blc = new char[150];
		Arrays.fill(blc, ' ');
		// Only the first 70 of the 150 blank characters are used.
		txtDBName.setText(new String(blc).substring(0, 70));
		lblDBName.setText(Messages.DataBaseName);
		txtDBName.addModifyListener(textChecker);
		
		lblInvokeKey = new Label(panel, SWT.NULL);
		txtInvokeKey = new Text(panel, SWT.BORDER);
		lblInvokeKey.setText(Messages.InvokeKey);
		txtInvokeKey.addModifyListener(textChecker);
		
		lblImpartKey = new Label(panel, SWT.NULL);
		txtImpartKey = new Text(panel, SWT.BORDER);
		lblImpartKey.setText(Messages.ImpartKey);
		txtImpartKey.addModifyListener(textChecker);
		
		Label lblFetchWithLock = new Label(panel, SWT.NULL);
		this.lstFetchLock = new Combo(panel, SWT.DROP_DOWN | SWT.READ_ONLY);
		lstFetchLock.setItems(DMSDBPage.flVals);
		lstFetchLock.select(0);
		lblFetchWithLock.setText(Messages.FetchWithLock);
		
		this.chkQueuing = new Button(panel, SWT.CHECK);
		this.chkQueuing.setText(Messages.QueuingEnabled);
		// Starts checked, so getQueuing returns ENABLED unless the user clears the box.
		chkQueuing.setSelection(true);
		
		// Fills the second column of the checkbox row.
		Label blnk2 = new Label(panel, SWT.NULL);
		blnk2.setText("");

		setControl(panel);
		setTitle(Messages.DMInfo);
		setDescription(Messages.InfoGenDB);
		Dialog.applyDialogFont(parent);
		setPageComplete(false);
	}

}
