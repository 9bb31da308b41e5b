package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.Messages;

import java.util.Arrays;

import org.eclipse.jface.dialogs.Dialog;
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

public class PlainConnInfoPage extends WizardPage implements IWizardPage {
	// Regular data member items
	int typeName;
	private static final String CredPage = "Credential";
	
	
	String	pageNm;
	Label lblUserid;
	Text txtUserid;
	Label lblPassword;
	Text txtPassword;
	Label lblDepartment;
	Text txtDepartment;
	public Label	lblChangeFile;
	public Text txtChangeFile;
	char[] blankChars = new char[200];
	String bigBlank;
	private static final String	checkFileErrorMsg = Messages.QualStrFError; 



	// DMS
	private Button	chkAccessType;
	private static final String	AccessTypes[] = {"UPDATE", "READ"};
	private Combo	lstMode;
	private static final String	mdVals[] = {"PRODUCTION", "TEST", "TRAINING", "TEST_TRAINING"};
	private Combo	lstRecoveryOption;
	private static final String	roVals[] = {"DEFERRED", "NONE", "COMMAND_LOOKS", "QUICK_LOOKS"};

	Composite	credPanel;
	/**
	 * This method initializes the wizard page on creation
	 */
	public PlainConnInfoPage(int typeNm) {
		super(CredPage);

		typeName = typeNm;
		Arrays.fill(blankChars,' ');		
		bigBlank = new String(blankChars);
	}

	/**
	 * This listener rechecks the credentials when a field changes
	 */
	ModifyListener txtListen = new ModifyListener() {
		public	void	modifyText(ModifyEvent	e)	{
			checkCreds();		
		}	
	};	
		
	void	removeError(){
		setErrorMessage(null);	
	}

	ModifyListener changeCheck = new ModifyListener() {
		public	void	modifyText(ModifyEvent	e)	{
			removeError();
			checkChange();		// then check the new value
		}	
	};	
	
	/**
	 * This method can check that the change file name is valid.
	 * @return True if it is valid, false otherwise
	*/

	boolean	checkChange(){
		String	chgf = txtChangeFile.getText();
		// An empty or blank change file is allowed and means no change file; getChangeFile returns
		// null for it.
		if(chgf == null)
			return true;		// null OK
		if(chgf.trim().length() == 0)
			return true;  // null OK

	 	// make sure starts with letter
		
		if(!	Character.isLetter(chgf.charAt(0))){
			setErrorMessage(checkFileErrorMsg);
			return	false;
		}		

		// The name must start with a letter, end with '.', and hold a '*' after the first
		// character; "ab*." passes and "*ab." fails.
		if(chgf.charAt(chgf.length() -1)	!= '.'){
			setErrorMessage(checkFileErrorMsg);
			return	false;
		}
		
		if(chgf.indexOf("*") < 1){
			setErrorMessage(checkFileErrorMsg);
			return	false;		
		}
		
		// check each character
		int	cInd;
		// Only the middle characters are checked, since the first and last were tested above.
		for(cInd = 1;cInd < (chgf.length() -1);cInd ++){
			char cch = chgf.charAt(cInd);
			if(!Character.isLetterOrDigit(cch)) {
				if(cch != '*') {    
					setErrorMessage(checkFileErrorMsg);
					return	false;
				}
				// wildcard entered
			}
		}
		
		return	true;
	}



	/**
	 * This method can check that the change file name is valid before moving to the next page
	 * @return True if it is valid, false otherwise
	 */
	public	IWizardPage	getNextPage(){
		IWizardPage nxt = super.getNextPage();

		// For DMS, an invalid change file keeps the wizard on this page. BIS has no change file
		// field.
		if(typeName == 2){	// DMS
			if(checkChange())
				return nxt;
			else
				return	this;		// don't go there
		} 
		else
		return nxt;
	}	
	
	/**
	 * This listener fires when the panel is painted and trims off leading and trailing blanks
	 * from the fields
	 */
    PaintListener  trimmer = new PaintListener() {
		public void paintControl(PaintEvent pe) {
			// The field exists only for DMS, so it is null for BIS.
			if(txtChangeFile != null)
				txtChangeFile.setText(txtChangeFile.getText().trim());
		}	
	};	
	
	/**
	 * This method checks the department name
	 * @return True if it is valid, false otherwise
	 */
	boolean	checkDept(){
		String dn = txtDepartment.getText();
		try {
			// The department must parse as an int; "12a" and values beyond the int range are
			// rejected.
			Integer.parseInt(dn);
			return true;
		} catch (NumberFormatException e) {
			setErrorMessage(Messages.DeptNumber);
			return false;
		}
	
	}
	
	/**
	 * This method makes sure credential data has been entered
	 */
	
	public	void	checkCreds()	{
		setErrorMessage(null);
		switch(typeName){
		case 1:	// BIS
			setPageComplete((txtUserid.getText().trim().length() != 0) &&
						(txtPassword.getText().trim().length() != 0) &&
						(txtDepartment.getText().trim().length() != 0) && checkDept());	
			break;
		case 2:  // DMS	
			// DMS needs only user id and password; the change file is checked separately by its
			// own listener.
			setPageComplete((txtUserid.getText().trim().length() != 0) &&
					(txtPassword.getText().trim().length() != 0));
			break;
		}					

	}
	
	/**
	 * This method sets the Help text for this page  
	 */
	private void setHelp(Composite pnl){

		String refName = "specify_bis_credentials_non-wtp";
		
		if(typeName == 2)	// DMS
			refName = "specify_dms_credentials_non-wtp";

		PlatformUI.getWorkbench().getHelpSystem().setHelp(pnl, "com.fenrenix.jai.core." + refName);
		
	}
		
	/** 
	 * This method will be called to construct the dialog
	 */
	
	public void createControl(Composite parent) {

        credPanel = new Composite(parent,SWT.BORDER);
		GridLayout layout = new GridLayout();
		
		setHelp(credPanel);

		credPanel.setLayout(layout);
		
		credPanel.addPaintListener(trimmer);
		
		// Two columns pair each label with its field. Widgets are added in label/field order, so
		// the blank label keeps the change file row in line after the checkbox.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		
		lblUserid = new Label(credPanel,SWT.NONE);
		txtUserid  = new Text(credPanel, SWT.BORDER);

		lblPassword = new Label(credPanel,SWT.NONE);
		txtPassword  = new Text(credPanel, SWT.BORDER);

		if(typeName == 1) {	// BIS
			lblDepartment = new Label(credPanel,SWT.NONE);
			txtDepartment  = new Text(credPanel, SWT.BORDER);
			txtDepartment.addModifyListener(txtListen);				
		}
		if(typeName == 2){	// DMS
			Label lblMode = new Label(credPanel,SWT.NONE);
			lstMode = new Combo(credPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
			lstMode.setItems(mdVals);
			lstMode.select(0);
			lblMode.setText(Messages.Mode);
			
			Label lblRecoveryOption = new Label(credPanel,SWT.NONE);
			lstRecoveryOption = new Combo(credPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
			lstRecoveryOption.setItems(roVals);
			lstRecoveryOption.select(0);
			lblRecoveryOption.setText(Messages.RecovAction);

			chkAccessType = new Button(credPanel, SWT.CHECK);
			chkAccessType.setText(Messages.UpdateAccess);
			chkAccessType.setSelection(false);

            Label blnk = new Label(credPanel,SWT.NONE);
            blnk.setText("");
            
			lblChangeFile = new Label(credPanel,SWT.NONE);
			txtChangeFile  = new Text(credPanel, SWT.BORDER);
			// Fifty-two spaces widen the field; the trimmer clears them on paint, and a blank
			// value counts as no change file.
			txtChangeFile.setText(bigBlank.substring(0, 52));
			txtChangeFile.addModifyListener(changeCheck);
			lblChangeFile.setText(Messages.ChangeFile);
		}	

		txtUserid.addModifyListener(txtListen);
		txtPassword.addModifyListener(txtListen);

		setLabels();
		
		setControl(credPanel);
		Dialog.applyDialogFont(parent);	
		// The page starts incomplete until checkCreds sees the required fields filled.
		setPageComplete(false);
	}	
	
	public	String	getUserId(){
		return txtUserid.getText();	
	}

	public	String	getPassword(){
		return txtPassword.getText();	
	}

	public	String	getDepartment(){
		// Valid only for BIS; for other types txtDepartment is never created.
		return txtDepartment.getText();	
	}
	
	public	String	getChangeFile(){
		if(txtChangeFile.getText().trim().length() == 0)
			return	null;
		return txtChangeFile.getText();	
	}	
	

	// DMS

	public	String	getMode(){
		// Valid only for DMS, where the combo exists and is read-only with an item always
		// selected.
		return	lstMode.getItem(lstMode.getSelectionIndex()).toUpperCase();
	}
	
	public	String	getRecoveryOption(){
		return	lstRecoveryOption.getItem(lstRecoveryOption.getSelectionIndex()).toUpperCase();
	}	
	
	public	String	getAccessType(){
		if(chkAccessType.getSelection()) {
			// Checked means "UPDATE", unchecked means "READ".
			return	AccessTypes[0];
		} else {
			return	AccessTypes[1];
		}
	}

	void	setLabels(){
		switch(typeName){
		case 1:	// BIS
			setTitle(Messages.BISCredTitle);
			setDescription(Messages.BISDrecDesc);
			lblUserid.setText(Messages.BISConnUserID);
			lblPassword.setText(Messages.BISConnPassword);
			// lblDepartment exists only for BIS, so this line must stay in the BIS case.
			lblDepartment.setText(Messages.BISConnDepartment);
			break;
		case 2:  // DMS
			setTitle(Messages.DMSCredTitle);
			setDescription(Messages.DMSCredDesc);
			lblUserid.setText(Messages.DMSConnUserID);
			lblPassword.setText(Messages.DMSConnPassword);
			break;	
		}
	}

}
