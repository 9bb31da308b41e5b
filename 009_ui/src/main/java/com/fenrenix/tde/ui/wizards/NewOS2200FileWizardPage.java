package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.tde.ui.Messages;

import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Wizard page where the user can specify details about an OS2200 element
 * (target file) being added to the project. This includes the element name,
 * the linked name, the sub-type, and optionally the character conversion.
 * 
 * 
 */
public class NewOS2200FileWizardPage 
	extends WizardPage 
{
	// Widgets
	IStructuredSelection selection;
    Text targetElement;
    String targetElement_initvalue = "";
    
    Label targetFilename;
    Combo typeCombo;
    Properties projProps;
    
    String subtype = "";
    
    Text targetLinkName;
    boolean errorState = false;
    String errorMsg = "";
    static ArrayList esoList;

	int initialEso = -1;
	Combo charConvCombo;
	/**
	 *  Selected character conversion value
	 */
	String charConv = "";

	public NewOS2200FileWizardPage(IStructuredSelection selection) {
		super("OS2200");
	}

	// Fires on every modification of the element name.
	private Listener eltChangedListener = new Listener() {
		public void handleEvent(Event e) {
            // The link name is rebuilt on every keystroke so it always reflects the current name
            // and subtype; the field itself is read-only.
            targetLinkName.setText(makeLinkName(targetElement.getText(), subtype));
			verifyDialog();
		}
		
	};
	
	@Override
	public void setVisible(boolean visi){
		super.setVisible(visi);
		if (visi && errorState){ 
			setErrorCondition(errorMsg); 
		}
	}
	
	private Listener comboListener = new Listener(){
		
		public void handleEvent(Event e){
			subtype = typeCombo.getText();
			targetLinkName.setText(makeLinkName(targetElement.getText(), subtype));
			verifyDialog();
		}
	};

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// When a restart is pending, no control is set on this page at all.
		if (OS2200FileInterface.forceRestart) return;		// Don't even create panel
		Composite panel = new Composite(parent, SWT.BORDER);  // Family of labels, textboxes, etc.
        GridLayout layout = new GridLayout();			// Raw grid layout
		panel.setLayout(layout) ;
		layout.numColumns = 2;
		NewOS2200FileWizard pWiz = (NewOS2200FileWizard)getWizard();
		// With no open project, an empty panel is still set as the control so the wizard can show
		// the page, but the page stays incomplete.
		if (    pWiz.getProject() == null || !(pWiz.getProject().isOpen())) 
		{
			// Show the error and keep the page incomplete
			this.setErrorMessage(Messages.getString("NewOS2200FileWizardPage.10"));
			this.setPageComplete(false);
			this.setMessage(Messages.getString("NewOS2200FileWizardPage.10"));
			
			((NewOS2200FileWizard)getWizard()).setWindowTitle(Messages.getString("NewOS2200FileWizardPage.9"));
			this.setTitle("");
			this.setControl(panel);
			return;
		}
		projProps = ((NewOS2200FileWizard)getWizard()).getProjectProperties();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.fenrenix.tde.ui.context_add_a_new_element_screen_help"); //$NON-NLS-1$		
		// Target work file label.
		Label lab1 = new Label(panel, SWT.NONE);
		lab1.setText(Messages.getString("NewOS2200FileWizardPage.4"));
		
		// Display work file (From Properties).
		Label lab2 = new Label(panel, SWT.NONE);

		String workFile = projProps.getProperty("workFile");
        lab2.setText(workFile);

        // Element Name
		Label lab3 = new Label(panel, SWT.NONE);
		lab3.setText("Element Name");
		
		targetElement = new Text(panel, SWT.BORDER);  // A simple box for text (one line)
		targetElement.setText(targetElement_initvalue);
		
		// Make the control go all the way to the right.
		GridData teData = new GridData(GridData.FILL_HORIZONTAL);
		targetElement.setLayoutData(teData);
		
		targetElement.addListener(SWT.Modify, eltChangedListener);  //Will fire off after a keypressed and anything else.

		// Link Name
		Label lab4 = new Label(panel, SWT.NONE);
		lab4.setText(Messages.getString("NewOS2200FileWizardPage.6"));
		
		targetLinkName = new Text(panel, SWT.NONE);
		targetLinkName.setEditable(false);
		
		GridData tlData = new GridData(GridData.FILL_HORIZONTAL);
		targetLinkName.setLayoutData(tlData);

		// Element Type
		Label lab5 = new Label(panel, SWT.NONE);
		lab5.setText(Messages.getString("NewOS2200FileWizardPage.7"));
		

        typeCombo = new Combo(panel, SWT.BORDER | SWT.READ_ONLY);
		
		int initialSelect = 0;
		for (int i = 0; i < OS2200ProjectUpdate.eltTypes.length; i++) {
			typeCombo.add(OS2200ProjectUpdate.eltTypes[i]);
			if (subtype.equalsIgnoreCase(OS2200ProjectUpdate.eltTypes[i])){
				initialSelect= i;
			}
		}
		// The <default> entry is inserted at index 0 after the loop, so every element type sits
		// one slot later than its index in eltTypes.
		typeCombo.add("<default>", 0);
		typeCombo.addListener(SWT.Selection, comboListener);
		
		// Using initial default relative to list shifted after adding <default>
		typeCombo.select(initialSelect + 1);
		subtype = typeCombo.getText();
		targetLinkName.setText(makeLinkName(targetElement.getText(), subtype));
		

		// Character Conversion
		Label lab6 = new Label(panel, SWT.NONE);
		lab6.setText(Messages.getString("NewOS2200FileWizardPage.8"));
		
		charConvCombo = new Combo(panel, SWT.BORDER | SWT.CHECK | SWT.READ_ONLY);
	    
		// set items to the combo
		charConvCombo.setItems(CharacterConversion.ListCharSetsArray());
		
		String charConversionList[] = CharacterConversion.ListCharSetsArray();

		int initialCharConv = 0;
		for (int i = 0; i < CharacterConversion.ListCharSetsArray().length; i++) {
			if (charConv.equalsIgnoreCase(charConversionList[i])){
				initialCharConv= i;
			}
		}
		charConvCombo.addSelectionListener(new SelectionAdapter() 
		{ 
			public void widgetSelected(SelectionEvent event) 
			{ 
				setCharConv(charConvCombo.getItem(charConvCombo.getSelectionIndex()));
			} 
			} 
		);

	    charConvCombo.select(initialCharConv);
		
		// Remember where the initial selection sits in the element list.
		ElementSelectionObject eso = new ElementSelectionObject(getEltName(), getLinkname(), getSubType(), "",getCharConv());
		// The initial name, link name, subtype and conversion are looked up once here;
		// verifyDialog compares later matches against this index to tell the starting entry from
		// another one.
		initialEso = findEso(eso);
		
		Dialog.applyDialogFont(parent);
		// The page starts incomplete until verifyDialog accepts a name.
		setPageComplete(false);
		setControl(panel);
	}
	
	

	public String getCharConv() {
		return charConv;
	}

	public void setCharConv(String charConv) {
		this.charConv = charConv;
	}



	public void setErrorCondition(String msg){
		setErrorMessage(msg );
		targetElement.setEnabled(false);
		targetLinkName.setEnabled(false);
		typeCombo.setEnabled(false);
	}
	/**
	 * Runs after every name or subtype change. The error is cleared first, so only the outcome of
	 * this pass is shown.
	 */
	private void verifyDialog() {
		boolean eltIsOK = verifyEltName(targetElement.getText());
		setErrorMessage(null);
		if (eltIsOK) {
			// Slashes become dots before the lookup, e.g. A/B is searched as A.B.
			ElementSelectionObject eso = new ElementSelectionObject(
					getEltName().replace("/", "."), getLinkname(), getSubType() );
			
			int found = findEso(eso);
			if (found > -1) {
				// Matching the starting entry sets no error message, but the page still cannot
				// complete.
				if (found == initialEso) {
					eltIsOK = false;
					
				} else {
					eltIsOK = false;
					setErrorMessage("Element name already exists in work file.");
				}
			} else {
                // Now check if they named the element the same as the worklist
				
				int justelt = findElt(eso);
				if (justelt > -1) {
					if (justelt == initialEso) {
						// A name-only match on index -1 cannot happen because findElt never
						// returns -1 for a match, so this branch only matters if initialEso also
						// is -1.
						if (initialEso == -1) {
							eltIsOK = false;
							setErrorMessage("Element name already exists in work file.");
						}
					} else {
						eltIsOK = false;
						setErrorMessage("Element name already exists in work file.");
						
					}
			   }
			}
		}else{
			setErrorMessage(Messages.getString("NewOS2200FileWizardPage.0"));
		}
		setPageComplete(eltIsOK);
	} 
	
	/*
	 * Verifies that a string meets the OS2200 standards for an element name,
	 * which is either a simple element name (A-Z,0-9) or an Element/Version
	 * pair. The slash seperator is always '/'
	 */
	private boolean verifyEltName(String eltname) {
		String elt,ver=null;
		if (eltname.length() <= 0) return false;

		// Check if there is a <slash>. If so, must have both sides for legal name.
		int verIndex = eltname.indexOf('/');
		// A slash at index 0 is not a separator, so "/X" is checked as one whole name and fails
		// there.
		if (verIndex > 0){
			elt = eltname.substring(0,verIndex);
			ver = eltname.substring(verIndex+1);
		}else{
			elt = eltname;
			ver = null;
		}
		
		if (ver != null){
			// A trailing slash, e.g. "A/", leaves an empty version and is rejected.
			if (ver.length() == 0) return false;
			if (!OS2200FileInterface.legalOS2200EltName(elt) || !OS2200FileInterface.legalOS2200EltName(ver)) return false;
		}else{
			if (!OS2200FileInterface.legalOS2200EltName(elt)) return false;
		}
		return true;
	}
	
	/**
	 * Builds the read-only link name. With a typed subtype, "A/B" gives "A.B" when B equals that
	 * subtype and "A-B.X" otherwise; with <default>, "A/B" gives "A.B" when B is a known type and
	 * "A-B.ELT" otherwise.
	 */
	private String makeLinkName(String elt, String subtype){
		String copy = elt;
		
		// An empty name gives an empty link name, whatever the subtype.
		if (elt.length() <= 0) return "";

		int slsh = elt.indexOf("/");
		if (slsh > 0){
			String st = elt.substring(slsh+1);
			if (!subtype.equals("<default>")){
				if (st.equalsIgnoreCase(subtype)){
					copy = elt.substring(0, slsh) + "." + subtype;
					return copy;
				}
				
			}else{
				if(matchType(st)){
					copy = elt.substring(0, slsh) + "." + st;
					return copy;
				}
			}
		}
		String sType = subtype; 
		if (subtype.equals("<default>")) {
			sType = "ELT";
		}
		
		// All slashes are replaced, so "A/B/C" with <default> becomes "A-B-C.ELT".
		copy = elt.replace('/', '-') + "." + sType;
		return copy;
	}
	
	boolean matchType (String cType){
		for (String mType : OS2200ProjectUpdate.eltTypes){
			if (mType.equalsIgnoreCase(cType)) return true;
		}
		return false;
	}

	public String getLinkname(){
		return targetLinkName.getText();
	}
	
	public String getEltName(){
		return targetElement.getText();
	}
	
	// Sets up the initial value of the element name field
	public void setEltName(String text) {
		targetElement_initvalue = text;
	
	}

	public String getSubType(){
		return subtype;
	}

	public void setSubType(String type){
		subtype = type;
	}

	public String getcharConversion(){
		return charConv;
	}

	public void setcharConversion(String charConversion){
		if (charConversion != null){
			charConv = charConversion;
		} else {
			charConv = "";
		}
	}
	
	public void setEsoList(ArrayList esoList){
		// esoList is static, so this list is shared by every instance of the page and is what
		// findEso and findElt search.
		this.esoList = esoList;
	}
	
	public void setErrorState(boolean eState, String eMsg){
		errorState = eState;
		errorMsg = eMsg;
	}

	// Lookups in the shared element selection list
	public static int findEso(ElementSelectionObject eso){
		try{
			for(int x=0; x< esoList.size(); x++){
				ElementSelectionObject thiseso = (ElementSelectionObject)esoList.get(x);
				if (thiseso.elementName.equalsIgnoreCase(eso.elementName) &&
					thiseso.linkName.equalsIgnoreCase(eso.linkName)	)
					return x;
			}
		} catch (Exception e){
		}
		return -1;		
	}
	/**
	 * Matches on element name alone, ignoring case. Unlike findEso, nothing is caught here, so an
	 * unset list throws.
	 */
	public static int findElt(ElementSelectionObject eso){
		for(int x=0; x< esoList.size(); x++){
			ElementSelectionObject thiseso = (ElementSelectionObject)esoList.get(x);
			if (thiseso.elementName.equalsIgnoreCase(eso.elementName))				
				return x;
		}
		return -1;		
	}

}
