/*
 * Collects a JNDI name and, optionally, a user id, password and (for BIS) department for the
 * resource adapter connection. Two radio buttons set haveCred and enable or disable the credential
 * fields. Every radio change and every field edit reruns checkPage, which decides whether the page
 * is complete. The paint listener and getControl widen the JNDI field to match the credentials
 * panel. The getters read the widgets directly, so they work only after createControl has run.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ConnectionInfoPage extends WizardPage {

	/**
	 * 1 selects BIS, where the department is required; 2 selects DMS, where the department field
	 * is hidden.
	 */
	public int forWhat;

	public Text jndi;
	public Label lblJndi;

	private Composite panel;
	private Composite credPanel;

	private Button noCred;
	public Label lblNoCred;

	private Button addCred;
	public Label lblAddCred;

	private Text txtUserid;
	public Label lblUserid;

	private Text txtPassword;
	public Label lblPassword;

	private Text txtDepartment;
	public Label lblDepartment;

	/**
	 * Set only by the radio handlers and createControl; doCred reports it to the wizard at finish.
	 */
	private boolean haveCred = false;
	
	/**
	 * Copied from Messages once, when the class is initialised.
	 */
	public static final String msgConfigLogin = Messages.ConfigLogin;
	public static final String msgGiveLogin = Messages.GiveLogin;

	public static final String msgUserID = Messages.UserID;
	public static final String msgPassword = Messages.Password;
	public static final String msgDepartment = Messages.Department;
	
	public static final String msgBISPageTitle = Messages.BISRAConnectionTitle;
	public static final String msgDMSJNDI = Messages.DMSJNDI;
	public static final String msgBISJNDI = Messages.BISJNDI;
	public static final String msgDMSPageTitle = Messages.DMSRAConnectionTitle;
	public static final String msgBISDescription = Messages.BISRAConnectionDescription;
	public static final String msgDMSDescription = Messages.DMSRAConnectionDescription;
	public static final String msgDMSDataBase = Messages.ConnectionInfoPage_EnterDatabase;
	public static final String pageName = "ConnectionInfo";

	public ConnectionInfoPage(int forWhat) {

		super(pageName);
		this.forWhat = forWhat;

	}

	public String getJndi() {
		return jndi.getText();
	}

	public String getuserid() {
		return txtUserid.getText();
	}

	public String getpassword() {
		return txtPassword.getText();
	}

	public String getdepartment() {
		return txtDepartment.getText();
	}

	public boolean doCred() {
		return haveCred;
	}

	private ModifyListener fieldListener = new ModifyListener() {

		public void modifyText(ModifyEvent event) {
			checkPage();
		}
	};

	/**
	 * The error message is cleared first, so the only error that can remain is the one checkDept
	 * sets in the same pass.
	 */
	public void checkPage() {

		setErrorMessage(null);
		boolean complete = jndi.getText().trim().length() != 0;
		if (haveCred) {
			// Trimming means whitespace-only fields count as empty.
			complete = complete && txtUserid.getText().trim().length() != 0
					&& txtPassword.getText().trim().length() != 0;

			if (forWhat == 1) {
				// Because of short-circuiting, checkDept runs only for a non-empty department. An
				// empty one makes the page incomplete without showing an error.
				complete = complete
						&& txtDepartment.getText().trim().length() != 0 && checkDept();
			}

		}

		setPageComplete(complete);

	}
	
	boolean checkDept() {
		String deptText = txtDepartment.getText().trim();
		try {
				// Accepts signed base-10 integers such as "-5"; "12a" and values beyond the int
				// range such as "99999999999" fail.
				Integer.parseInt(deptText,10);
				return true;
		} catch (NumberFormatException n) {
			setErrorMessage(Messages.ConnectionInfoPage_DeptNumberError);
			return false;
			
		}
		
	}
	PaintListener pgPaintListen = new PaintListener() {

		public void paintControl(PaintEvent event) {

			setSizes();

		}

	};

	/**
	 * Mirror of addCredListener: clears the credentials flag, greys out the fields and rechecks,
	 * since JNDI alone may now be enough.
	 */
	private Listener noCredListener = new Listener() {

		public void handleEvent(Event event) {

			haveCred = false;
			noCred.setSelection(true);
			addCred.setSelection(false);
			txtUserid.setEnabled(false);
			txtPassword.setEnabled(false);
			txtDepartment.setEnabled(false);
			lblUserid.setEnabled(false);
			lblPassword.setEnabled(false);
			lblDepartment.setEnabled(false);

			checkPage();

		}

	};

	/**
	 * Turns credentials on and rechecks, which makes the page incomplete until the user id,
	 * password and, for type 1, the department are filled in.
	 */
	private Listener addCredListener = new Listener() {

		public void handleEvent(Event event) {

			haveCred = true;
			noCred.setSelection(false);
			addCred.setSelection(true);
			txtUserid.setEnabled(true);
			txtPassword.setEnabled(true);
			txtDepartment.setEnabled(true);
			lblUserid.setEnabled(true);
			lblPassword.setEnabled(true);
			lblDepartment.setEnabled(true);

			checkPage();

		}

	}; 

	/**
	 * Only widens the JNDI field and never shrinks it. For example, a 200-pixel field next to a
	 * 320-pixel panel is set to 320.
	 */
	public void setSizes() {
			initializeDialogUnits(jndi);
			Rectangle bounds = jndi.getBounds();
			Rectangle credBounds = credPanel.getBounds();
			if (bounds.width < credBounds.width) {

				bounds.width = credBounds.width;
				jndi.setBounds(bounds);

			}

		}

	@Override
	public Composite getControl(){
		// Once the panel exists, sizing is applied every time the control is requested, before the panel is returned.
		if (panel != null) {
			setSizes();
		}
		return panel;
	}	
	private void setHelp(Composite pnl){
		String helpRef = "specify_bis_ra_connection_wtp";
		if (forWhat == 2){
			helpRef	= "specify_dms_ra_connection_wtp";
		}
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pnl, "com.fenrenix.jai.core." + helpRef);
		
	}	
	
	public void createControl(Composite parent) {

		panel = new Composite(parent, SWT.BORDER);
		setHelp(panel);
		GridLayout layout = new GridLayout();
		panel.setLayout(layout);

		panel.addPaintListener(pgPaintListen);

		// A single column on the outer panel; credPanel below uses two columns for each
		// radio-label and label-text pair.
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;

		lblJndi = new Label(panel, SWT.NONE);

		jndi = new Text(panel, SWT.BORDER);
		jndi.addModifyListener(fieldListener);

		credPanel = new Composite(panel, SWT.BORDER);
		GridLayout layoutCred = new GridLayout();
		credPanel.setLayout(layoutCred);
		layoutCred.numColumns = 2;

		noCred = new Button(credPanel, SWT.RADIO);
		lblNoCred = new Label(credPanel, SWT.NONE);
		noCred.addListener(SWT.Selection, noCredListener);

		addCred = new Button(credPanel, SWT.RADIO);
		lblAddCred = new Label(credPanel, SWT.NONE);
		addCred.addListener(SWT.Selection, addCredListener);

		lblUserid = new Label(credPanel, SWT.NONE);
		txtUserid = new Text(credPanel, SWT.BORDER);
		txtUserid.addModifyListener(fieldListener);

		lblPassword = new Label(credPanel, SWT.NONE);
		txtPassword = new Text(credPanel, SWT.BORDER);
		txtPassword.addModifyListener(fieldListener);

		lblDepartment = new Label(credPanel, SWT.NONE);
		txtDepartment = new Text(credPanel, SWT.BORDER);
		txtDepartment.addModifyListener(fieldListener);

		// Labels are set first, then the page starts in the no-credentials state, matching
		// noCredListener.
		setLabels(forWhat);

		haveCred = false;
		noCred.setSelection(true);
		addCred.setSelection(false);
		txtUserid.setEnabled(false);
		txtPassword.setEnabled(false);
		txtDepartment.setEnabled(false);
		lblUserid.setEnabled(false);
		lblPassword.setEnabled(false);
		lblDepartment.setEnabled(false);

		setControl(panel);
		Dialog.applyDialogFont(parent);
		// Starts incomplete because the JNDI field is empty.
		setPageComplete(false);
	}

	/**
	 * Type 2 hides the department label and field; other values leave the labels, title and
	 * description unset.
	 */
	public void setLabels(int forWhat) {
		
		switch (forWhat) {
		case 1:
			lblJndi.setText(msgBISJNDI);
			lblNoCred.setText(msgConfigLogin);
			lblAddCred.setText(msgGiveLogin);
			lblUserid.setText(msgUserID);
			lblPassword.setText(msgPassword);	
			lblDepartment.setText(msgDepartment);
			setTitle(msgBISPageTitle);
			setDescription(msgBISDescription);
			
			
			
			break;
		case 2:
			lblJndi.setText(msgDMSJNDI);
			lblNoCred.setText(msgConfigLogin);
			lblAddCred.setText(msgGiveLogin);
			lblUserid.setText(msgUserID);
			lblPassword.setText(msgPassword);
			
			lblDepartment.setVisible(false);
			txtDepartment.setVisible(false);
			setTitle(msgDMSPageTitle);
			setDescription(msgDMSDescription);


			
			break;
		}	
		
		
		
		
	}
	
}
