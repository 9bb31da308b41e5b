package com.fenrenix.telnet.accounts.preferences;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.telnet.accounts.preferencepages.Messages;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This class controls all aspects of the 
 *         application's functionality and behavior
 *         that is related to Host Account Preference page. 
 */
public class HostAccountPropertyPage{

	private Display display;
	
	private Shell shell;
	
	public TabFolder hostaccountsTab;

	public int telnetTabIndex;
	
	private HostPropertyTab telnetHost;
	
	private int cifsTabIndex;
	
	private HostPropertyTab cifsHost;
	
	private HostAccount myHostAccount=null;

	private Composite composite;

	private TelnetLoginPage telnetLogin;
	
	
	/**
	 * Class contructor.
	 */
	public HostAccountPropertyPage() {
		System.out.println("wqeq");
	}
	
	/**
	 * Class contructor
	 * @param telnetLogin
	 */
	public HostAccountPropertyPage(TelnetLoginPage telnetLogin){
		this.telnetLogin = telnetLogin;
		
	}

	/**
	 * This method controls the creation of the contents of this 
	 *        parent Dialog Composite.
	 *        
	 * @param host
	 * @param hosts
	 * @param connections
	 * @param parent
	 */
	public void createHostAccount(HostAccount host, final Combo hosts, final Combo connections, Composite parent) {
		
		myHostAccount = host;
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);
		
		// Ties this composite to the telnet client's help context id, so the help key opens the
		// host account topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.fenrenix.telnet.client.hostaccount_context"); //$NON-NLS-1$

		hostaccountsTab = new TabFolder(parent, SWT.NONE);
		hostaccountsTab.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		
		TabItem telnetTab = new TabItem(hostaccountsTab, SWT.None);
		
		// Each index is read right after its tab is added, so it matches that tab's position:
		// telnet 0, CIFS 1. The tab listener and the error paths in performOk select tabs by these
		// indexes.
		telnetTabIndex = hostaccountsTab.getItemCount()-1;
		telnetTab.setText(Messages.getString("HAccount.TelnetTab")); //$NON-NLS-1$
		telnetHost  = new HostPropertyTab(telnetTab);		
		// Only the telnet tab gets the OS 2200 / Unix radio group, so the CIFS tab's
		// getOs2200Button and getUnixButton return null.
		telnetHost.addUnixToggle();
		
		TabItem cifsTab = new TabItem(hostaccountsTab, SWT.None);
		
		cifsTabIndex = hostaccountsTab.getItemCount()-1;
		cifsTab.setText(Messages.getString("HAccount.CifsTab")); //$NON-NLS-1$
		cifsHost  = new HostPropertyTab(cifsTab);		
	
		// Mirror the telnet tab entries into the CIFS tab
		
		telnetHost.getPasswordButton().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				cifsHost.getPasswordButton().setText(telnetHost.getPasswordButton().getText());
			}
		});
		
		telnetHost.getHostNameButton().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				cifsHost.getHostNameButton().setText(telnetHost.getHostNameButton().getText());
			}
		});

		telnetHost.getRetypePassword().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				cifsHost.getRetypePassword().setText(telnetHost.getRetypePassword().getText());
			}
		});
		
		telnetHost.getUserIdButton().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				cifsHost.getUserIdButton().setText(telnetHost.getUserIdButton().getText());
			}
		});
		
		telnetHost.getSavePassword().addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {		
				cifsHost.getSavePassword().setSelection(telnetHost.getSavePassword().getSelection());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// Editing an existing account locks host name and user id, because they identify the
		// account. The CIFS fields are set after the telnet ones on purpose: this overwrites what
		// the mirror listeners copied across. Each user id is set before its password, because
		// setting a user id clears both password fields.
		if(myHostAccount != null){
			//selected an available host, now edit the account
			telnetHost.getHostNameButton().setEnabled(false);
			telnetHost.getHostNameButton().setText(myHostAccount.getHostId());
			telnetHost.getUserIdButton().setText(myHostAccount.getUserId());
			telnetHost.getUserIdButton().setEnabled(false);
			telnetHost.getPasswordButton().setText(myHostAccount.getPassword());
			telnetHost.getRetypePassword().setText(myHostAccount.getPassword());
			telnetHost.getSavePassword().setSelection(myHostAccount.getSavePw());
			if(myHostAccount.getOS2200()){
				telnetHost.getOs2200Button().setSelection(true);
			} else {
				telnetHost.getUnixButton().setSelection(true);
			}
			
			cifsHost.getHostNameButton().setText(myHostAccount.getCifsHostId());
			cifsHost.getUserIdButton().setText(myHostAccount.getCifsUserId());
			cifsHost.getUserIdButton().setEnabled(false);
			cifsHost.getPasswordButton().setText(myHostAccount.getCifsPassword());
			cifsHost.getRetypePassword().setText(myHostAccount.getCifsPassword());			
			cifsHost.getSavePassword().setSelection(myHostAccount.getCifsSavePw());
		} else {			
			// A new account starts unlocked, with OS 2200 selected as the default system type.
			telnetHost.getHostNameButton().setEnabled(true);
			telnetHost.getOs2200Button().setSelection(true);
			telnetHost.getUserIdButton().setEnabled(true);			
		}
		
		Dialog.applyDialogFont(parent);
		
		hostaccountsTab.addListener(SWT.Selection, tabListener);

	}
	
	/**
	 * Listener for tab selection; determines the active and inactive
	 *         tabs (Telnet or CIFS).
	 *         
	 */
	public Listener tabListener = new Listener(){		
		public void handleEvent(Event e) {
			HostPropertyTab active;
			HostPropertyTab inactive;
			
			if(hostaccountsTab.getSelectionIndex()==telnetTabIndex){
				active = telnetHost;
				inactive = cifsHost;
			} else{
				active = cifsHost;
				inactive = telnetHost;
			}
		}		
	};
	
	/**
	 * 
	 * @param oldTab
	 * @param newTab
	 */
	public void copyInfoToNewTab(final HostPropertyTab oldTab, final HostPropertyTab newTab){
		// The user id is copied before the passwords, because setting it clears both password
		// fields of newTab. The passwords are copied back only afterwards.
		newTab.getHostNameButton().setText(oldTab.getHostNameButton().getText());
		newTab.getUserIdButton().setText(oldTab.getUserIdButton().getText());
		
		// A locked user id on the old tab means the account already exists. The new tab's user id
		// is locked to match, and its password controls stay editable.
		if(!oldTab.getUserIdButton().isEnabled()){
			newTab.getUserIdButton().setEnabled(false);
			newTab.getPasswordButton().setEnabled(true);
			newTab.getRetypePassword().setEnabled(true);
			newTab.getSavePassword().setEnabled(true);				
		}
		
		if(newTab.getUserIdButton().getText().equals(oldTab.getUserIdButton().getText())){
			newTab.getPasswordButton().setText(oldTab.getPasswordButton().getText());
			newTab.getRetypePassword().setText(oldTab.getRetypePassword().getText());
			newTab.getSavePassword().setSelection(oldTab.getSavePassword().getSelection());		
		}
	}
	
	/**
	 * 
	 * This method defines the actions (validates the user Input and creates
	 *         a new Host Account) on Save and Close buttons event.
	 *           
	 * @return Returns a boolean value that signals either success or failure
	 *           on the actions needed to be executed when the Save and Close 
	 *           buttons are performed.  
	 */
	public boolean performOk() {
		
		boolean passStatus = false;
		
		// Only update host name for existing telnet connection returned from HostAccountPropertyPage
		if (myHostAccount != null)
		{
			myHostAccount.setHostId(replaceAddr(telnetHost.getHostNameButton().getText()));
		}

		// When the passwords do not match, both boxes are cleared and the tab with the error is
		// brought forward, so the user retypes on the right tab. Telnet is checked first, so only
		// one error shows at a time.
		if(!telnetHost.getPasswordButton().getText().equals(telnetHost.getRetypePassword().getText())) {//$NON-NLS-1$
			MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.13a"));
			telnetHost.getPasswordButton().setText("");
			telnetHost.getRetypePassword().setText("");
			hostaccountsTab.setSelection(telnetTabIndex);
			return passStatus;
			
		}
		
		if(!cifsHost.getPasswordButton().getText().equals(cifsHost.getRetypePassword().getText())) {//$NON-NLS-1$
			MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.13b"));
			cifsHost.getPasswordButton().setText("");
			cifsHost.getRetypePassword().setText("");
			hostaccountsTab.setSelection(cifsTabIndex);
			return passStatus;
			
		}
		
		// Saving fails only when both tabs are incomplete. One tab with host, user id and a
		// non-blank password is enough. For example, a complete telnet tab with an empty CIFS tab
		// passes.
		if ( ((telnetHost.getHostNameButton().getText().trim().length() <= 0) ||
			  (telnetHost.getUserIdButton().getText().trim().length() <= 0) ||
			  (telnetHost.getPasswordButton().getText().trim().length() <= 0)) &&
			  ((cifsHost.getHostNameButton().getText().trim().length() <= 0) ||
			  (cifsHost.getUserIdButton().getText().trim().length() <= 0) ||
			  (cifsHost.getPasswordButton().getText().trim().length() <= 0)))		
         {
		
		MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.14"));
		return passStatus;
		
		}		
		

		//only need to add new host accounts but this enables additional accounts to be created upon the same host machine
		if(myHostAccount == null){
			
			HostAccount hostAccount = new HostAccount();	

			hostAccount.setHostId(replaceAddr(telnetHost.getHostNameButton().getText()));
			hostAccount.setUserId(telnetHost.getUserIdButton().getText());		
			hostAccount.setPassword(telnetHost.getPasswordButton().getText());
			hostAccount.setSavePw(telnetHost.getSavePassword().getSelection());				
			hostAccount.setOS2200(telnetHost.getOs2200Button().getSelection());
			hostAccount.setConnectionName(telnetLogin.getLoginname().getText());
			hostAccount.setCifsHostId(replaceAddr(cifsHost.getHostNameButton().getText()));
			hostAccount.setCifsUserId(cifsHost.getUserIdButton().getText());
			hostAccount.setCifsPassword(cifsHost.getPasswordButton().getText());
			hostAccount.setCifsSavePw(cifsHost.getSavePassword().getSelection());

			// Add reports failure as a message. An empty string means the account was added.
			String retmsg = HostAccount.Add(hostAccount);
			if(retmsg.length()>0){
				MessageDialog.openError(shell, Messages.getString("HAccount.1"), retmsg);
				return passStatus;
			}			
		}else{	
		  // Editing an existing connection to a telnet host
		  
        HostAccount.protocol = telnetLogin.getProtocol();   
        
		
		HostAccount dup = HostAccount.getHostAccount(myHostAccount);

			if((dup != null) && (dup != myHostAccount)){
				/* There is a host account object which corresponds to the existing data
				* but it is different from the myHostAccount object. Cannot allow edit
				* on the data because it would result in duplicate host account.
				*/
				
			} else {
				// The user id is compared ignoring case. The confirmation is asked for only when
				// the id really changes and login accounts already depend on this host account.
				if((telnetHost.getUserIdButton().getText().equalsIgnoreCase(myHostAccount.getUserId()))||
					(myHostAccount.getLoginAccounts().length<=0)){				
					/* there are no dependent logins OR the changed data will not
					 * change the userid ... so just save it now
					 */
				} else {				    
					boolean ret = openConfirm(shell,
												Messages.getString("HAccount.1"),
												Messages.getString("HAccount.19"));				
					// No closes nothing. Returning false keeps the dialog open with every field as
					// entered.
					if(!ret){
						/* cancel button ... then pop back to the Host Account
						 * with all data selections retained.
						 */
						return passStatus;
					}					
				}
				
				// setUserId reports rejection as a non-empty message. On rejection the edit stops
				// before the account is put in the list.
				String retmsg = myHostAccount.setUserId(telnetHost.getUserIdButton().getText());
				if(retmsg.length()>0){
					
					MessageDialog.openError(shell,
							Messages.getString("HAccount.1"),
							retmsg);
					return passStatus;						
				}
				myHostAccount.setPassword(telnetHost.getPasswordButton().getText());
				myHostAccount.setSavePw(telnetHost.getSavePassword().getSelection());
				myHostAccount.setOS2200(telnetHost.getOs2200Button().getSelection());
				myHostAccount.setCifsHostId(replaceAddr(cifsHost.getHostNameButton().getText()));
				myHostAccount.setCifsUserId(cifsHost.getUserIdButton().getText());
				myHostAccount.setCifsPassword(cifsHost.getPasswordButton().getText());
				myHostAccount.setCifsSavePw(cifsHost.getSavePassword().getSelection());
								
				// Adds the edited account to the shared list only when it is missing, so the list
				// never holds the same object twice.
				if(!HostAccount._hostaccounts.contains(myHostAccount))
				{
					HostAccount._hostaccounts.add(myHostAccount);
				}
			}
		}
	passStatus = true;

	return passStatus;
	}
	/**
	 * This method converts a host name containing colons (an IPv6 address)
	 *         into its ipv6-literal.net form when performing the valid Save
	 *         and Close button event.
	 * 
	 * @param oldValue      Takes the old value of the host name as parameter.
	 * 
	 * @return Returns the new value of the host name.
	 */
	public String replaceAddr(String oldValue)
	{
	     // Return a string which has the same content as the input string
		// but with colons replaced with hyphens and ".ipv6-literal.net" appended
		if ( oldValue.contains ( ":" ) )
		{
			// Turns an IPv6 literal into a name that can be resolved. For example "fe80::1"
			// becomes "fe80--1.ipv6-literal.net". Values with no colon come back unchanged. A null
			// value is not accepted.
			oldValue = oldValue.replace ( ":", "-" );
			oldValue = oldValue.concat ( ".ipv6-literal.net" );
			
		}
		return oldValue;
	}
	
	/**
	 * 
	 * This method loads the host accounts and sets the text of the Hosts field.
	 * 
	 * @param hosts     This variable is used for selecting on a host account
	 *                  from available host accounts.
	 * 
	 */
	public void updateHostAccounts(final Text hosts){
		
		// Reloads the host accounts, then sets the field to its fixed prompt text.
		HostAccount.getHostAccounts();
		
		hosts.setText(Messages.getString("HAccount.28"));//$NON-NLS-1$
	}
	
	/**
	 * This method populates Connections field with valid existing connections 
	 * 	       when the Hosts filednew host is selected in the Hosts field.
	 * 
	 * @param hosts                 This variable is used for selecting on a host account
	 * @param connectionsCombo      This variable is used for selecting of the available
	 *                              connections to the selected host
	 */
	public void updateConnections(final Combo hosts, final Combo connectionsCombo){
		
		// There may not be any Logins to a host account yet, so default to a non-empty combobox
		String[] SpaceFill = {" "};  //$NON-NLS-1$
		
		connectionsCombo.removeAll();
		connectionsCombo.setItems(SpaceFill);
				
		// Only login accounts whose host account matches both the host name and the user id from
		// the hosts text are listed. When several match, the last one becomes the combo's shown
		// text.
		LoginAccount[] oldLoginAccounts = LoginAccount.getLoginAccounts();
		connectionsCombo.removeAll();
		
		// Let's get the revised collection from the Accounts Preference page
		if(oldLoginAccounts.length != 0){			
			for (int j=0; j<oldLoginAccounts.length;j++){										
				HostAccount ha = oldLoginAccounts[j].getHostAccount();
				if (ha.getHostId().equals(getHostAccountName(hosts.getText())))
				{	
					// For the same Host name we may have different User ids
					if (ha.getUserId().equals(getHostUserID(hosts.getText())))
					{
						connectionsCombo.add(oldLoginAccounts[j].getName());	
						connectionsCombo.setText(oldLoginAccounts[j].getName());	
					}					
				}
			}
		}
	}
	
	static final String[] Blank = {""};
	/**
	 * This method processes the host account name.
	 * 
	 * @param text      Takes the host account name as parameter
	 * 
	 * @return Returns the host account name.
	 */
	public static String getHostAccountName(String text) {
		// Returns the first whitespace-separated token, for example "HOST1" from "HOST1 - USER1".
		// Null or blank text returns an empty string.
		if(text != null && text.trim().length() > 0){
			StringTokenizer st = new StringTokenizer(text);		
			try{		
				return st.nextToken();
			} catch( NoSuchElementException ne){
				OS2200CorePlugin.logger.error(Messages.getString("Logging.4"));//$NON-NLS-1$
			}
		}
		return Blank[0];
	}
	
	/**
	 * 
	 * This method processes the user id associated with a host account.
	 * 
	 * @param text      Takes the user id associated with a host account as parameter.
	 * 
	 * @return Returns the user id associated with a host account.
	 */
	public static String getHostUserID(String text) {
		// Expects exactly three whitespace-separated tokens and returns the third. For example,
		// "HOST1 - USER1" gives "USER1". With fewer tokens the result is null. With more than
		// three the array index goes out of range.
		String[] s = new String[3];
		int i = 0;
		StringTokenizer st = new StringTokenizer(text);
		while (st.hasMoreTokens()) {
			s[i] = st.nextToken();
			i++;
		}
		return s[2];
	}
	
	/**
	 * This method defines the actions (creating and opening a Confirmation dialog)
	 *         to be executed when Yes is selected by the user on the confirmation
	 *         dialog box.
	 * 
	 * @param parent	 Takes the shell window that will be the parent of the new
	 *                   instance
	 * @param title      Takes the title for the dialog
	 * @param message    Takes the message
	 * 
	 * @return Returns a boolean value that signals which user choice has 
	 *           been selected.
	 */
	private boolean openConfirm(Shell parent, final String title, final String message) {
		// Button index 0 is Yes and is the default. Closing the dialog any other way does not
		// return 0, so it counts as No.
		MessageDialog dialog = new MessageDialog(
			parent, title, null, message, 
			MessageDialog.WARNING,
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL },
			0); // yes is the default

		if (dialog.open() == 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 
	 * This method sets the host account being edited.
	 * 
	 * @param host	Takes the host account properties as arguments.
	 * 
	 */
	public void setMyHostAccount(HostAccount host){
		myHostAccount=host;
	}
	
	/**
	 * This method returns the objects of HostPropertyTab.
	 *         
	 * @return Returns the objects of HostPropertyTab.
	 */
	public HostPropertyTab getTelnetPropertyTab() {
		return telnetHost;
	}
	
	/**
	 * This method returns the objects of HostPropertyTab.
	 *         
	 * @return Returns the objects of HostPropertyTab.
	 */
	public HostPropertyTab getCifsPropertyTab() {
		return cifsHost;
	}
	

	/**
	 * This method clears the fields of the HostPropertyTab objects
	 *         and enables them.
	 *         
	 */
	public void resetToInitialState(){
		
		// The host name fields are left as they are. Only the credential fields are cleared and
		// unlocked. Clearing the user id also clears the passwords through the tab's user id
		// listener.
		telnetHost.getUserIdButton().setText("");  //$NON-NLS-1$
		telnetHost.getPasswordButton().setText(""); //$NON-NLS-1$
		telnetHost.getRetypePassword().setText(""); //$NON-NLS-1$
		telnetHost.getSavePassword().setSelection(false);
		telnetHost.getUserIdButton().setEnabled(true);
		telnetHost.getPasswordButton().setEnabled(true);
		telnetHost.getRetypePassword().setEnabled(true);
		telnetHost.getSavePassword().setEnabled(true);
		telnetHost.getOs2200Button().setEnabled(true);
		telnetHost.getUnixButton().setEnabled(true);	
		
		cifsHost.getUserIdButton().setText(""); //$NON-NLS-1$
		cifsHost.getPasswordButton().setText(""); //$NON-NLS-1$
		cifsHost.getRetypePassword().setText(""); //$NON-NLS-1$
		cifsHost.getSavePassword().setSelection(false);
		cifsHost.getUserIdButton().setEnabled(true);
		cifsHost.getPasswordButton().setEnabled(true);
		cifsHost.getRetypePassword().setEnabled(true);
		cifsHost.getSavePassword().setEnabled(true);
	}
	
	/**
	 * This method updates the contents of the Telnet tab of the 
	 *         Host Account preference pages.
	 *         
	 * @param hostAcc      Takes the HostAccount from which the required data 
	 *                     is to be extracted.
	 * 
	 */
	public void updateTelnetTab(HostAccount hostAcc){

		// The user id must be set before the passwords, because changing it clears both password
		// fields. All controls are then locked, so the shown account is read-only.
		telnetHost.getUserIdButton().setText(hostAcc.getUserId());
		telnetHost.getPasswordButton().setText(hostAcc.getPassword());
		telnetHost.getRetypePassword().setText(hostAcc.getPassword());
		telnetHost.getSavePassword().setSelection(hostAcc.getSavePw());
		telnetHost.getUserIdButton().setEnabled(false);
		telnetHost.getPasswordButton().setEnabled(false);
		telnetHost.getRetypePassword().setEnabled(false);
		telnetHost.getSavePassword().setEnabled(false);

		if(hostAcc.getOS2200()){
			telnetHost.getOs2200Button().setSelection(true);
			telnetHost.getOs2200Button().setEnabled(false);
			telnetHost.getUnixButton().setEnabled(false);
		} else {
			telnetHost.getUnixButton().setSelection(true);
			telnetHost.getUnixButton().setEnabled(false);
			telnetHost.getOs2200Button().setEnabled(false);
		}			
		myHostAccount=hostAcc;	
		
	}
	
	/**
	 * This method updates the contents of the CIFS tab of the 
	 *         Host Account preference pages.
	 *         
	 * @param hostAcc      Takes the HostAccount from which the required data 
	 *                     is to be extracted.
	 * 
	 */
	public void updateCifsTab(HostAccount hostAcc){
			
			// As on the telnet tab, the user id comes first so the passwords survive the clearing
			// listener. The CIFS host name is left untouched.
			cifsHost.getUserIdButton().setText(hostAcc.getCifsUserId());
			cifsHost.getPasswordButton().setText(hostAcc.getCifsPassword());
			cifsHost.getRetypePassword().setText(hostAcc.getCifsPassword());
			cifsHost.getSavePassword().setSelection(hostAcc.getCifsSavePw());
			cifsHost.getUserIdButton().setEnabled(false);
			cifsHost.getPasswordButton().setEnabled(false);
			cifsHost.getRetypePassword().setEnabled(false);
			cifsHost.getSavePassword().setEnabled(false);

			myHostAccount=hostAcc;
	}	
	
	public HostPropertyTab getTelnetHost() {
		return telnetHost;
	}

}
