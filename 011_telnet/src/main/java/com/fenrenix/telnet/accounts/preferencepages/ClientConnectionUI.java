/*
 * Builds and runs a modal SWT dialog that adds, edits or deletes a host account together with its
 * login settings, and calls the subclass's clickDone after each successful change. addConnection
 * and editConnection both start with createTelnetLogin, which creates the shell, the host-account
 * page and the login page and links them to each other. Each then adds its own OK and Cancel row
 * and opens the shell. In edit mode the starting field values are captured first, so OK saves the
 * host-account group only when it differs, and modify listeners enable OK only while four required
 * fields are non-empty. deleteConnection will not remove an account while projects are still
 * associated with its host.
 */
package com.fenrenix.telnet.accounts.preferencepages;

import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.telnet.accounts.preferences.HostAccountPropertyPage;
import com.fenrenix.telnet.accounts.preferences.TelnetLoginPage;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.listeners.TelnetEventSource;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is responsible for creating the pages on the Dialog 
 * for entering Host Account Information
 *
 */
public abstract class ClientConnectionUI {	

	/**
	 * Both page objects are replaced by every call to createTelnetLogin, so one instance drives
	 * one dialog at a time.
	 */
	HostAccountPropertyPage hostAccountProp;
	TelnetLoginPage telnetLogin;
	/**
	 * Static, so it is shared by every instance, and createConnectionDialog overwrites it each
	 * time a dialog is built.
	 */
	static Display display;
	protected Shell shell;
	static final String[] Blank = new String[] { "" }; //$NON-NLS-1$
	public Combo hostsCombo;
	public Combo connectionsCombo;
	/**
	 * Assigned by addConnection or editConnection; setOKButton dereferences it, so the modify
	 * listeners must not be attached before this button exists.
	 */
	private Button ok;
	
	public ClientConnectionUI(int operation) {
	}
	
	/**
	 * Called after a host account is added, edited or deleted.
	 */
	public abstract void clickDone();

	/**
	 * create the telnet login page and host account page
	 * @param hostAcc
	 * @param loginAcc
	 */
	private void createTelnetLogin(HostAccount hostAcc, LoginAccount loginAcc) {
		// The login page is created first because the host-account page takes it in its
		// constructor, and the shell must exist before createHostAccount draws into it.
		telnetLogin = new TelnetLoginPage();
		hostAccountProp = new HostAccountPropertyPage(telnetLogin);
		createConnectionDialog();
		hostAccountProp.createHostAccount(hostAcc, null, null, shell);
		// One listener serves the host name controls on both tabs; it reads the selected tab to
		// decide which fields to act on.
		hostAccountProp.getTelnetPropertyTab().getHostNameButton().addListener(SWT.Selection, hostSelectionListner);
		hostAccountProp.getCifsPropertyTab().getHostNameButton().addListener(SWT.Selection, hostSelectionListner);
		// Back-link, so the login page can reach the host-account fields during its own checks.
		telnetLogin.setHostAccountPropertyPage(hostAccountProp);
		hostAccountProp.getTelnetPropertyTab().getHostNameButton().setFocus();
		hostAccountProp.getCifsPropertyTab().getHostNameButton().setFocus();
	}
	
	/**
	 * Called when adding a new host account.
	 */
	public void addConnection() {
		// Null accounts leave both pages empty for a new entry.
		createTelnetLogin(null, null);
		telnetLogin.createLoginPage(null, null, null, null, shell);

		// A centred row with two equal-width columns holds the OK and Cancel buttons under the
		// pages.
		Composite composite2 = new Composite(shell, SWT.NULL);
		GridLayout buttonRowGL = new GridLayout();
		buttonRowGL.numColumns = 2;
		buttonRowGL.makeColumnsEqualWidth = true;
		composite2.setLayout(buttonRowGL);
		GridData buttonRowGD = new GridData();
		buttonRowGD.horizontalAlignment = GridData.CENTER;
		buttonRowGD.horizontalSpan = 2;
		composite2.setLayoutData(buttonRowGD);
		
		GridData okGrid = new GridData();
		ok = new Button(composite2, SWT.PUSH);
		ok.setText(Messages.getString("LAccount.28"));     //$NON-NLS-1$
		ok.setLayoutData(okGrid);
		ok.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				// Builds a fresh account from the current field values and hands it to both pages
				// before clickOk validates the entry.
				HostAccount hostAct = storeHostAccountData();
				if (hostAct != null) {
					hostAccountProp.setMyHostAccount(hostAct);
					telnetLogin.setMyHostAccount(hostAct);
					telnetLogin.setOS2200Flag();
				}
				
				boolean isTelnetLoginOk = false;
				telnetLogin.setHostAccountPropertyPage(hostAccountProp);
				// clickOk decides the outcome: on success the new account is passed to the telnet
				// event source and clickDone runs; on failure the login page reports its error and
				// the dialog stays open.
				isTelnetLoginOk = telnetLogin.clickOk();
				if (isTelnetLoginOk) {
					TelnetEventSource.getEventSource().handleEvent(hostAct);
					clickDone();
				} else {
					telnetLogin.loginAccountError();
				}
			}
		});
		GridData cancelGrid = new GridData();
		Button cancel = new Button(composite2, SWT.PUSH);
		cancel.setText(Messages.getString("LAccount.29"));     //$NON-NLS-1$
		cancel.setLayoutData(cancelGrid);
		cancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Cancel closes the dialog without saving anything.
				shell.dispose();
			}
		});
		hostAccountProp.getTelnetPropertyTab().getHostNameButton().setFocus();
		hostAccountProp.getCifsPropertyTab().getHostNameButton().setFocus();
		
		// pack sizes the shell to its contents, but never below the 400 by 300 minimum set in
		// createConnectionDialog.
		shell.pack();
		shell.open();
	}
	
	/**
	 * Builds a host account from the telnet and cifs fields of the dialog
	 * @return the new host account
	 */
	HostAccount storeHostAccountData() {
		// Nothing is saved here; each call returns a new object. Both host ids pass through
		// replaceAddr, and the connection name is taken from the login page.
		HostAccount hostAccount = new HostAccount();
		hostAccount.setHostId(hostAccountProp.replaceAddr(hostAccountProp.getTelnetPropertyTab().getHostNameButton().getText()));
		hostAccount.setUserId(hostAccountProp.getTelnetPropertyTab().getUserIdButton().getText());
		hostAccount.setPassword(hostAccountProp.getTelnetPropertyTab().getPasswordButton().getText());
		hostAccount.setSavePw(hostAccountProp.getTelnetPropertyTab().getSavePassword().getSelection());
		hostAccount.setOS2200(hostAccountProp.getTelnetPropertyTab().getOs2200Button().getSelection());
		hostAccount.setConnectionName(telnetLogin.getLoginname().getText());
		hostAccount.setCifsHostId(hostAccountProp.replaceAddr(hostAccountProp.getCifsPropertyTab().getHostNameButton().getText()));
		hostAccount.setCifsUserId(hostAccountProp.getCifsPropertyTab().getUserIdButton().getText());
		hostAccount.setCifsPassword(hostAccountProp.getCifsPropertyTab().getPasswordButton().getText());
		hostAccount.setCifsSavePw(hostAccountProp.getCifsPropertyTab().getSavePassword().getSelection());
		return hostAccount;
	}
	
	/**
	 * Add listeners of the controls
	 */
	private void addListeners() {
		// Every listener attached here only calls setOKButton, so any edit to these six fields
		// re-evaluates whether OK is enabled.
		hostAccountProp.getTelnetPropertyTab().getPasswordButton().addModifyListener(passwordModifyListener);		
		hostAccountProp.getTelnetPropertyTab().getRetypePassword().addModifyListener(retypePasswordModifyListener);
		hostAccountProp.getCifsPropertyTab().getPasswordButton().addModifyListener(passwordModifyListener);		
		hostAccountProp.getCifsPropertyTab().getRetypePassword().addModifyListener(retypePasswordModifyListener);	
		telnetLogin.getPortnum().addModifyListener(portnumModifyListener);
		telnetLogin.getPrompt().addModifyListener(promptModifyListener);
	}
	
	/**
	 * Called when editing an already saved host account
	 * @param hostAcc
	 * @param loginAcc
	 */
	public void editConnection(HostAccount hostAcc, LoginAccount loginAcc) {
		// The same pages as for adding, but pre-filled from the stored host and login accounts.
		createTelnetLogin(hostAcc, loginAcc);
		telnetLogin.createLoginPage(hostAcc, loginAcc,null,null, shell);

		// The name is locked because saveHostAccountAttrib uses it to look up the stored account;
		// a changed name would not find the original.
		telnetLogin.getLoginname().setEnabled(false);
		shell.update();
		
		Composite composite2 = new Composite(shell, SWT.NULL);
		GridLayout buttonRowGL = new GridLayout();
		buttonRowGL.numColumns = 2;
		buttonRowGL.makeColumnsEqualWidth = true;
		composite2.setLayout(buttonRowGL);
		GridData buttonRowGD = new GridData();
		buttonRowGD.horizontalAlignment = GridData.CENTER;
		buttonRowGD.horizontalSpan = 2;
		composite2.setLayoutData(buttonRowGD);

		GridData okGrid = new GridData();
		ok = new Button(composite2, SWT.PUSH);
		ok.setText(Messages.getString("LAccount.28"));     //$NON-NLS-1$
		ok.setLayoutData(okGrid);
		ok.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent event) {
				// The host-account group is handled first. A telnet password that differs from its
				// retyped copy clears both fields and stops before anything is saved. Otherwise
				// the group is saved at once, before the port is checked, so a later port error
				// still leaves host changes stored.
				if (hostActAttribChanged()) {
					if (hostAccountProp.getTelnetPropertyTab().getRetypePassword().getText().equals(hostAccountProp.getTelnetPropertyTab().getPasswordButton().getText()) == false) {
						MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.13a")); //$NON-NLS-1$ //$NON-NLS-2$
						hostAccountProp.getTelnetPropertyTab().getPasswordButton().setText(""); //$NON-NLS-1$
						hostAccountProp.getTelnetPropertyTab().getRetypePassword().setText(""); //$NON-NLS-1$
						return;
					} else {
						saveHostAccountAttrib();
					}
				}
				// Whether the login fields changed or not, the port text must parse as an integer
				// before clickOk is reached.
				if (loginAcctAttribChanged()) {
					if (isPortNumValid() == false) {
						MessageDialog.openError(shell, Messages.getString("HAccount.1"), "Portnumber should be a valid number");
						// Selecting all of the port text and focusing it lets the user type over
						// the rejected value.
						telnetLogin.getPortnum().setSelection(0, telnetLogin.getPortnum().getText().length());
						telnetLogin.getPortnum().setFocus();
						return;
					}
				} else {
					if (isPortNumValid() == false) {
						MessageDialog.openError(shell, Messages.getString("HAccount.1"), "Portnumber should be a valid number");
						telnetLogin.getPortnum().setSelection(0, telnetLogin.getPortnum().getText().length());
						telnetLogin.getPortnum().setFocus();
						return;
					}
				}
				boolean isTelnetLoginOk = false;
				telnetLogin.setHostAccountPropertyPage(hostAccountProp);
				// clickDone runs only when clickOk succeeds; on failure the login page shows its
				// error and the dialog stays open.
				isTelnetLoginOk = telnetLogin.clickOk();
				if (! isTelnetLoginOk) {
					telnetLogin.loginAccountError();
					return;
				}
				if (isTelnetLoginOk){
					clickDone();
				}
				
			}

		});
		GridData cancelGrid = new GridData();
		Button cancel = new Button(composite2, SWT.PUSH);
		cancel.setText(Messages.getString("LAccount.29"));     //$NON-NLS-1$
		cancel.setLayoutData(cancelGrid);
		cancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				shell.dispose();
			}
		});
		// The snapshot must be taken after createLoginPage has filled the fields and before any
		// listener runs, because the change checks on OK compare against it.
		saveScreenAttributes();
		// Added after ok exists, since each listener enables or disables that button.
		addListeners();
		shell.pack();
		shell.open();
	
	}
	
	/**
	 * Called to delete a Host account from preference store
	 * @param hostAcc
	 * @return true if the host account was removed
	 */
	public boolean deleteConnection(HostAccount hostAcc) {
		// openConfirm returns true only when the user confirms; any other answer leaves the
		// account untouched.
		boolean ret = MessageDialog.openConfirm(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.4", hostAcc.getConnectionName()));  //$NON-NLS-1$ //$NON-NLS-2$
		if (ret) {
			// A non-empty project list blocks the delete: the names are shown one per line between
			// two messages, and false is returned without calling clickDone.
			List<String> list = OS2200ProjectUpdate.getProjListFromAssociatedHost(hostAcc);
			if (list != null && list.size() != 0) {
				String listString = "";
				for (String s : list)
					listString += s + "\n";
				listString = Messages.getString("HManager.5", hostAcc.getCifsHostId()) + "\n" + "\n" + listString + "\n" + Messages.getString("HManager.3");
				MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.getString("DeleteElement.1"), listString);
				return false;
			}
			// The stored entry is removed by host id, user id and connection name, and subclasses
			// are then told through clickDone.
			HostAccount.Remove(hostAcc.getHostId(),hostAcc.getUserId(), hostAcc.getConnectionName()); 
			clickDone();
		} else
			ret = false;
		return ret;
	}

	/**
	 * Create the dialog
	 */
	private void createConnectionDialog() {
		// Display.getCurrent only returns a display on the UI thread, so the dialog must be built
		// there.
		display =  Display.getCurrent();
		// The active shell becomes the parent, and APPLICATION_MODAL blocks input to the rest of
		// the application while the dialog is open.
		shell = new Shell(display.getActiveShell() , SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.RESIZE); 
		shell.setMinimumSize(400, 300);
		shell.setText(Messages.getString("New0S2200Connection.2"));
	}
	
	private ModifyListener passwordModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			setOKButton();
		}
	};

	private ModifyListener retypePasswordModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			setOKButton();
		}
	};
	private ModifyListener portnumModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			setOKButton();
		}
	};
	private ModifyListener promptModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			setOKButton();
		}
	};
	
	/**
	 * OK is enabled only when the telnet password, its retyped copy, the port and the prompt are
	 * all non-empty. Clearing the prompt, for example, disables OK. The port's content is checked
	 * only when OK is clicked.
	 */
	private void setOKButton (){
		if (hostAccountProp.getTelnetPropertyTab().getPasswordButton().getText().length() != 0
				&& hostAccountProp.getTelnetPropertyTab().getRetypePassword().getText().length() != 0 
				&& telnetLogin.getPortnum().getText().length() != 0
				&& telnetLogin.getPrompt().getText().length() != 0){			
			ok.setEnabled(true);
		}else{
			ok.setEnabled(false); 
		}
	}
	
	private Listener hostSelectionListner = new Listener(){

		@Override
		public void handleEvent(Event e) {
			// Tabs are told apart by index: the telnet tab's index selects the telnet fields, and
			// any other index is treated as the cifs tab.
			if (hostAccountProp.hostaccountsTab.getSelectionIndex() == hostAccountProp.telnetTabIndex) {
				// With an empty field, every login account whose host account exists and whose
				// host id equals the field's text updates the tab, so the last match wins. With
				// text present, both pages are reset and the login account is cleared.
				if (hostAccountProp.getTelnetPropertyTab().getHostNameButton().getText().length() == 0) {
					LoginAccount[] loginAcc = LoginAccount.getLoginAccounts();
					for (int i = 0 ; i < loginAcc.length; i++ ) {
						if (loginAcc[i].getHostAccount() != null && loginAcc[i].getHostAccount().getHostId().equals(hostAccountProp.getTelnetPropertyTab().getHostNameButton().getText())) {
							hostAccountProp.updateTelnetTab(loginAcc[i].getHostAccount());
						}
					}
				} else {
					hostAccountProp.resetToInitialState();
					telnetLogin.setMyLoginAccount(null);
					telnetLogin.resetToInitialState();
				}
			} else {
				if (hostAccountProp.getCifsPropertyTab().getHostNameButton().getText().length() == 0) {
					LoginAccount[] loginAcc = LoginAccount.getLoginAccounts();
					for (int i = 0 ; i < loginAcc.length; i++ ) {
						if (loginAcc[i].getHostAccount() != null && loginAcc[i].getHostAccount().getCifsHostId().equals(hostAccountProp.getCifsPropertyTab().getHostNameButton().getText())) {
							hostAccountProp.updateCifsTab(loginAcc[i].getHostAccount());
						}
					}
				} else {
					hostAccountProp.resetToInitialState();
					telnetLogin.setMyLoginAccount(null);
					telnetLogin.resetToInitialState();					
				}
			}
		}
		
	};
	
	/**
	 * Snapshot of the edit dialog's starting values. Only saveScreenAttributes fills these fields,
	 * and only the edit-mode OK handler reads them.
	 */
	private String telnetPassword;
	private String cifsPassword;
	private boolean unixButton;
	private String portnum; 
	private String prompt;
	private String charCheckmod;
	private boolean checkSecureSSL;
	private String cifHostID;
	private void saveScreenAttributes() {
		telnetPassword = hostAccountProp.getTelnetPropertyTab().getPasswordButton().getText();
		cifsPassword = hostAccountProp.getCifsPropertyTab().getPasswordButton().getText();
		unixButton = hostAccountProp.getTelnetPropertyTab().getUnixButton().getSelection();
		cifHostID = hostAccountProp.getCifsPropertyTab().getHostNameButton().getText(); 
		portnum = telnetLogin.getPortnum().getText();
		prompt = telnetLogin.getPrompt().getText();
		charCheckmod = telnetLogin.getCharCheckmod().getText();
		checkSecureSSL = telnetLogin.getCheckSecureSSL().getSelection();
		
		System.out.println("unixButton =" + unixButton +
				"\nportnum =" + portnum + 
				"\nprompt =" + prompt +
				"\ncharCheckmod	= " + charCheckmod +
				"\nheckSecureSSL = " + checkSecureSSL);
	}
	
	/**
	 * The comparison ignores case, so changing only the case of a password, for example "abc" to
	 * "ABC", counts as no change and nothing is saved.
	 */
	private boolean hostActAttribChanged() {
		if (telnetPassword.equalsIgnoreCase(hostAccountProp.getTelnetPropertyTab().getPasswordButton().getText())
				&& cifsPassword.equalsIgnoreCase(hostAccountProp.getCifsPropertyTab().getPasswordButton().getText())
				&& cifHostID.equalsIgnoreCase(hostAccountProp.getCifsPropertyTab().getHostNameButton().getText())
				&& unixButton == hostAccountProp.getTelnetPropertyTab().getUnixButton().getSelection()){
			return false;
		} else{
			return true;
		}
	}
	
	/**
	 * Text fields are compared ignoring case, and the SSL check box is compared exactly; any
	 * difference counts as a change.
	 */
	private boolean loginAcctAttribChanged() {
		if (portnum.equalsIgnoreCase(telnetLogin.getPortnum().getText())
				&& prompt.equalsIgnoreCase(telnetLogin.getPrompt().getText())
				&& charCheckmod.equalsIgnoreCase(telnetLogin.getCharCheckmod().getText())
				&& checkSecureSSL == telnetLogin.getCheckSecureSSL().getSelection()){
			return false;
		} else {
			return true;
		}
	}	
	
	/**
	 * Compares with exact, case-sensitive equals against the stored account and checks the OS
	 * button rather than the unix button. True means the fields match the account and there is
	 * nothing to update.
	 */
	private boolean compareHostAccountAttributes(HostAccount hc) {
		String cifsPassword = hostAccountProp.getCifsPropertyTab().getPasswordButton().getText();
		String  telnetPassword =hostAccountProp.getTelnetPropertyTab().getPasswordButton().getText();
		String cifsHostid = hostAccountProp.getCifsPropertyTab().getHostNameButton().getText();
		boolean os = hostAccountProp.getTelnetPropertyTab().getOs2200Button().getSelection();
		if (hc.getCifsPassword().equals(cifsPassword) &&
			hc.getPassword().equals(telnetPassword) && 
			hc.getOS2200() == os && 
			hc.getCifsHostId().equals(cifsHostid))
			return true;
		else
			return false;
	}
	
	/**
	 * The stored account is found by connection name. It is replaced and the new account is
	 * broadcast only when compareHostAccountAttributes finds a difference.
	 */
	private void saveHostAccountAttrib() {
		String conName = telnetLogin.getLoginname().getText();
		HostAccount oldHstAcc = HostAccount.getHostAccount(conName); 
		HostAccount newHstAcc = storeHostAccountData();
		if (compareHostAccountAttributes(oldHstAcc) == false) {
			HostAccount.update(oldHstAcc, newHstAcc);
			TelnetEventSource.getEventSource().handleEvent(newHstAcc);
		}
	}	
	
	/**
	 * Any text that Integer.parseInt accepts passes, such as "23" or "-5". Empty text, "23a" or a
	 * number beyond the int range fails.
	 */
	private boolean isPortNumValid() {
		try  {  
			Integer.parseInt(telnetLogin.getPortnum().getText());  
		}  
		catch(Exception e)  {  
			return false;  
		}  
		return true;
	}

}
