package com.fenrenix.telnet.client.ui.wizards;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.telnet.client.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.hostaccount.Property;
import com.fenrenix.telnet.lib.hostaccount.Protocol;
import com.fenrenix.telnet.listeners.TelnetEventSource;

import java.text.Collator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The "New" wizard page allows the user to connect over the telnet protocol to
 * a host. The user can provide Hostname or IP address and Port
 * number to make a connection to the host directly. User can optionally select
 * a pre configured host account to avoid the specification of host and port.
 *
 * @see org.eclipse.jface.wizard.Wizard
 *
 */

public class TelnetWizardPage1 extends WizardPage {
	// indicates that there has been an internal change so that recursion does
	// not happen
	private Color disabled_color;
	private Color enabled_color;
	boolean internalchg = false;
	public String inithost = "";
	public String initport = "";
	public String initLoginAccount = "";
	public String initSecureSSL = "";
	public String initcharCombo = "";
	private Text hostidText;
	private Text portText;
	private Combo charCombo;
	private Button checkSecure;
	private static Text warning;
	/**
	 * Static, so the list and warning are shared by every instance of this page; the most recently
	 * created page owns them.
	 */
	static List loginaccountList;
	private ISelection selection;
	private Text userIDField;
	private Text hostNameField;
	private Button manualButton;
	private Button preconfigButton;
	private Button newConnectionButton;
	private Button editConnectionButton;
	private Button delConnectionButton;
    private Composite manual;
    private Composite PreConfig;
    private Label hid;
	private Label port;
	private Label loginNameLabel;
	private Label hid1;
	private Label uid;
	private Label charset;
	private TelnetWizardPage1 me;
    private Label lblSecure;



	// Selector values
	static final int HOSTID = 0;
	static final int LOGINACCOUNT = 1;
	public int loginselection = HOSTID;

	/** Modes passed to the connection dialog */ 
	private static final int NEW = 10;
	private static final int EDIT = 20;


	/**
	 * Instantiates a new telnet wizard page1.
	 *
	 * @param selection the ISelection object found in the workbench at the time the wizard was called 
	 */
	public TelnetWizardPage1(ISelection selection) {
		super("wizardPage");
		OS2200CorePlugin.logger.debug("");
		setTitle(Messages.getString("Wizard.1")); 
		setDescription(Messages.getString("Wizard.2")); 
		this.selection = selection;
		this.me = this;
	}

	/**
	 * This method creates the initial wizard gui, called automatically by the
	 * wizard framework.
	 *
	 * @see IDialogPage#createControl(Composite)
	 *
	 * @param parent
	 *            The parent composite in which the controls will be added
	 */
	public void createControl(Composite parent) {
		OS2200CorePlugin.logger.debug("");

		// Top level container
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing=5;
		container.setLayout(layout);

		// set help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				"com.fenrenix.telnet.client.telnetwizard_context"); 


		// Selection container
		Composite sel = new Composite(container, SWT.NULL);
		GridLayout selGL = new GridLayout();
		selGL.numColumns = 2;
		selGL.makeColumnsEqualWidth = true;
		sel.setLayout(selGL);
		GridData selGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		sel.setLayoutData(selGD);
		((GridData) sel.getLayoutData()).horizontalSpan = 2;		

		// Manual entry button
		manualButton = new Button(sel, SWT.RADIO);
		manualButton.setText(Messages.getString("Wizard.14")); 
		GridData gd = new GridData();
		gd.horizontalAlignment=GridData.CENTER;
		gd.grabExcessHorizontalSpace=true;
		manualButton.setLayoutData(gd);
		manualButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				dialogChanged(HOSTID);
				hostidText.setText("");
				hostidText.setFocus();
			}
		});

		// Pre-Configured login account entry button
		preconfigButton = new Button(sel, SWT.RADIO);
		preconfigButton.setText(Messages.getString("Wizard.15")); 
		gd = new GridData();
		gd.horizontalAlignment=GridData.CENTER;
		gd.grabExcessHorizontalSpace=true;
		preconfigButton.setLayoutData(gd);		
		preconfigButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				dialogChanged(LOGINACCOUNT);
			}
		});

		// host id and port entry area , we manage the enablement and disablement of the
		// components
		manual = new Composite(container, SWT.NULL);
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 2;
		gLayout.verticalSpacing=2;
		manual.setLayout(gLayout);
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL); 
		gData.grabExcessHorizontalSpace = true; // We want to fill all of the available vertical space in the dialog 
		gData.grabExcessVerticalSpace = true;
		gData.horizontalSpan = 2;				
		manual.setLayoutData(gData);

		// Hostid label
		hid = new Label(manual, SWT.NULL);
		hid.setText(Messages.getString("Wizard.7")); 

		// Hostid text entry
		hostidText = new Text(manual, SWT.BORDER | SWT.SINGLE);
		hostidText.setFocus();
		enabled_color = hostidText.getBackground();
		disabled_color = hid.getBackground();
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL); 
		gd2.grabExcessHorizontalSpace = true; // We want to fill all of the
												// available vertical space in the dialog
		gd2.grabExcessVerticalSpace = true; //
		hostidText.setLayoutData(gd2);
		hostidText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged(HOSTID);
			}
		});

		hostidText.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				dialogChanged(HOSTID);
			}
			public void focusLost(FocusEvent e) {
			}
		});

		// Port label
		port = new Label(manual, SWT.NULL);
		port.setText(Messages.getString("Wizard.6")); 

		// Port text entry with default 23
		portText = new Text(manual, SWT.BORDER | SWT.SINGLE);
		GridData gd3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL); 
		gd3.grabExcessHorizontalSpace = true; // We want to fill all of the
												// available vertical space in the dialog
		gd3.grabExcessVerticalSpace = true; //
		portText.setLayoutData(gd3);
		portText.setText("23");

        // character set drop down list section starts
        charset = new Label(manual, SWT.NULL);
        charset.setText(Messages.getString("TelnetWizardPage1.15")); 
        charCombo = new Combo(manual, SWT.BORDER | SWT.CHECK | SWT.READ_ONLY);
        charCombo.setItems(CharacterConversion.ListCharSetsArray());
        charCombo.select(0);

        // checkbox - Secure Port (SSL)
        this.lblSecure = new Label(manual, SWT.NULL);
        this.lblSecure.setText("SSL Port"); 
        this.checkSecure = new Button(manual, SWT.CHECK);
        this.checkSecure.setSelection(false);
		
		// We manage the enablement and disablement of the components
		PreConfig = new Composite(container, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginTop=5;
		PreConfig.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL); 
		gridData.horizontalSpan = 2;				
		gridData.grabExcessHorizontalSpace = true; // We want to fill all of the
												   // available vertical space in						
		gridData.grabExcessVerticalSpace = true;   // the dialog		
		PreConfig.setLayoutData(gridData);

		// Login account
		loginNameLabel = new Label(PreConfig, SWT.NULL);
		loginNameLabel.setText(Messages.getString("Wizard.10")); 
		loginNameLabel.setFont(parent.getFont());
		

		// Login Account list		
		loginaccountList = new List(PreConfig, SWT.BORDER | SWT.V_SCROLL);
		GridData d1 = new GridData(GridData.FILL_HORIZONTAL);
		d1.heightHint = 95;
		loginaccountList.setLayoutData(d1);
		loginaccountList.setFont(parent.getFont());
		hid1 = new Label(PreConfig, SWT.NULL);
		hid1.setText(Messages.getString("Wizard.7")); 

		// Hostid text
		hostNameField = new Text(PreConfig, SWT.READ_ONLY);
		uid = new Label(PreConfig, SWT.NULL);
		uid.setText(Messages.getString("Wizard.8")); 

		// Userid text
		userIDField = new Text(PreConfig, SWT.READ_ONLY);
	    

		loginaccountList.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				dialogChanged(LOGINACCOUNT);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				dialogChanged(LOGINACCOUNT);
			}
		});
		GridData data = new GridData(GridData.FILL_HORIZONTAL);		
		hostNameField.setLayoutData(data);
		hostNameField.setFont(parent.getFont());
		userIDField.setLayoutData(data);
		userIDField.setFont(parent.getFont());
		
		warning = new Text(PreConfig, SWT.NONE);
		warning.setEnabled(false);
		warning.setBackground(disabled_color);
		GridData wgd = new GridData(GridData.FILL_HORIZONTAL);
		wgd.horizontalSpan = 2;				
		warning.setLayoutData(wgd);
				
		// The container is switched to three columns here so the New, Edit and Delete buttons sit
		// side by side below the two-column areas above.
		GridLayout lay = new GridLayout(3,false);
		container.setLayout(lay);
				
		GridData griData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		// This changes gridData, which belongs to PreConfig, not griData, which the buttons use.
		gridData.horizontalSpan = 3;

		newConnectionButton = new Button(container, SWT.PUSH);
		newConnectionButton.setText("New");
		newConnectionButton.setLayoutData(griData);
		newConnectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				TelnetWizardNewConnection newConnection = new TelnetWizardNewConnection(NEW);
				newConnection.setParent(me);
				newConnection.addConnection();
				enableDisableUIComponents();
			}
		});		
		
		editConnectionButton = new Button(container, SWT.PUSH);
		editConnectionButton.setText("Edit");
		editConnectionButton.setLayoutData(griData);
		editConnectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				String[] selectedAccounts = loginaccountList.getSelection();				
				TelnetWizardNewConnection editConnection = new TelnetWizardNewConnection(EDIT);
				editConnection.setParent(me);
				// This assumes one entry is selected; with no selection, selectedAccounts[0]
				// throws, so the button is only enabled while a selection exists.
				LoginAccount la = LoginAccount.getLoginAccount(selectedAccounts[0]);
				editConnection.editConnection(la.getHostAccount(),la);
				enableDisableUIComponents();
			}
		});
		
		delConnectionButton = new Button(container, SWT.PUSH);
		delConnectionButton.setText("Delete");
		delConnectionButton.setLayoutData(griData);
		delConnectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
		           LoginAccount la=null;
				// getSelectionIndex() returns -1 with no selection and getItem(-1) throws, so this
				// too relies on Delete being enabled only with a selection.
				String selectedCon = loginaccountList.getItem(loginaccountList.getSelectionIndex());				
				if (selectedCon != null) {
					 la = LoginAccount.getLoginAccount(selectedCon);
					if (la != null) {
						TelnetWizardNewConnection delConnection = new TelnetWizardNewConnection(NEW);
						delConnection.setParent(me);
						boolean ret = delConnection.deleteConnection(la
								.getHostAccount());
						// If the delete is refused, returning here skips the CIFS disconnect and
						// the cache event.
						if (!ret)
							{
							return;
							}
						
						enableDisableUIComponents();
					}
				}
				long sTime =System.currentTimeMillis();
				// This runs after the if block, so la must be non-null here; a name not found by
				// getLoginAccount would throw.
				OS2200FileInterface.disconnectCifs(la.getHostAccount().getCifsHostId(),"os2200");
				long fTime =System.currentTimeMillis();
				OS2200CorePlugin.logger.debug(" **** Time taken to disconnect CIFS **** is := "+(fTime - sTime));
				
				// deleting the recent connection from the caches.
				TelnetEventSource.getEventSource().handleEvent(la.getName());
				// After a delete, the first remaining account is selected so the details fields
				// and buttons stay consistent; with none left they are cleared and disabled.
				if(loginaccountList.getItemCount()>0){
					loginaccountList.setFocus();
					loginaccountList.setSelection(0);
					dialogChanged(LOGINACCOUNT);
				}else{
					hostNameField.setText(""); 
					userIDField.setText(""); 
					editConnectionButton.setEnabled(false);
					delConnectionButton.setEnabled(false);
				}				
			}
		});		
		// This must run before the preset block below, because that block searches the list for
		// initLoginAccount.
		populateLoginAccountList("");

		setControl(container);

		//Preset the selector based on log in account
		if (!initLoginAccount.equals("")) { 
			manualButton.setSelection(false);
			preconfigButton.setSelection(true);
			loginaccountList.deselectAll();
			// If initLoginAccount is not in the list, nothing is selected and dialogChanged(LOGINACCOUNT)
			// reports the missing selection as an error.
			for(int x=0;x<loginaccountList.getItemCount();x++){
				String l=loginaccountList.getItem(x);
				if(l.equals(initLoginAccount)){
					loginaccountList.setSelection(x);
					loginaccountList.showSelection();
					break;
				}
			}
			dialogChanged(LOGINACCOUNT);
		} else {
			manualButton.setSelection(true);
			preconfigButton.setSelection(false);
			hostidText.setText(inithost);
			portText.setText(initport);
			charCombo.setText(initcharCombo);
            // Only the exact string "true" selects SSL; any other value, including "", leaves it
            // off.
            if (initSecureSSL.equals("true")) {
                this.checkSecure.setSelection(true);
            } else {
                this.checkSecure.setSelection(false);
            }
			dialogChanged(HOSTID);
		}

		// The port listeners are added only after the initial values are set, so setting portText
		// during creation does not trigger validation; hostidText's listener, added earlier, does.
		portText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged(HOSTID);
			}
		});

		portText.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				dialogChanged(HOSTID);
			}
			public void focusLost(FocusEvent e) {
			}
		});

		


		// When an initial account was given but not found in the list, the first list entry is
		// selected instead.
		if(loginaccountList.getItemCount()>0 && !initLoginAccount.equals("")){
			loginaccountList.setFocus();
			if (loginaccountList.getSelectionIndex() < 0)
				loginaccountList.setSelection(0);
			dialogChanged(LOGINACCOUNT);
		}else{
			hostNameField.setText(""); 
			userIDField.setText("");
			editConnectionButton.setEnabled(false);
			delConnectionButton.setEnabled(false);
		}
		OS2200CorePlugin.logger.debug("Exit");
	}
	
	/**
	 * Populate login account list.
	 */
	public void populateLoginAccountList(String newloginaccount){

		loginaccountList.removeAll();
		LoginAccount las[] =sortConnectionsArray();
		// Items are added in sorted order, so index ab in the list matches index ab in las and is
		// used to reselect the named account.
		for(int ab=0;ab<las.length;ab++){
			loginaccountList.add(las[ab].getName());
			if(las[ab].getName().equals(newloginaccount)){
				loginaccountList.setSelection(ab);
			}
		}
		// causes a reset of the displayed info
		dialogChanged(LOGINACCOUNT);

		// The warning only turns on here; nothing in this class hides it again once accounts are
		// added.
		if(loginaccountList.getItemCount()==0){
			warning.setVisible(true);
			warning.setEnabled(true);
			warning.setText(Messages.getString("Wizard.16")); 
		}
	}




	/**
	 * Ensures that both host id and port fields are set.
	 */
	private void dialogChanged(int logintype) {
		OS2200CorePlugin.logger.debug("");

		
		// The Edit and Delete enablement here follows the list selection; the try block further
		// down also requires pre-configured mode whenever this is not a re-entrant call.
		if (loginaccountList.getSelectionIndex() < 0) {
			editConnectionButton.setEnabled(false);
			delConnectionButton.setEnabled(false);
		} else {
			editConnectionButton.setEnabled(true);
			delConnectionButton.setEnabled(true);
		}
		boolean err = false;
		// internalchg stops re-entry: the setText calls below fire the modify listeners, which
		// call back into dialogChanged while this flag is set and return at once. It must be
		// cleared before return, or the page never validates again.
		if (!internalchg) {
			internalchg = true;
			loginselection = logintype;
		
			boolean man = (loginselection == HOSTID);
			
			try {
				manual.setEnabled(man);
				hid.setEnabled(man);
				hostidText.setEnabled(man);
				if (man)
					hostidText.setBackground(enabled_color);
				else
					hostidText.setBackground(disabled_color);
				port.setEnabled(man);
				portText.setEnabled(man);
				this.checkSecure.setEnabled(man);
                this.lblSecure.setEnabled(man);
				charset.setEnabled(man);
				charCombo.setEnabled(man);
				if (man)
					portText.setBackground(enabled_color);
				else
					portText.setBackground(disabled_color);
				
				PreConfig.setEnabled(!man);
				loginNameLabel.setEnabled(!man);
				loginaccountList.setEnabled(!man);	
				if (man)
					loginaccountList.setBackground(disabled_color);
				else
					loginaccountList.setBackground(enabled_color);
				hid1.setEnabled(!man);
				hostNameField.setEnabled(!man);
				uid.setEnabled(!man);
				userIDField.setEnabled(!man);
				newConnectionButton.setEnabled(!man);
				editConnectionButton.setEnabled(!man && loginaccountList.getSelectionIndex() >= 0);
				delConnectionButton.setEnabled(!man && loginaccountList.getSelectionIndex() >= 0);
				hostNameField.setText(""); 
				userIDField.setText(""); 
			} catch (Exception e) {}			

			// Checks run in order and each failure overwrites the status, so when several fail the
			// host-id message wins over the port messages.
			if (loginselection == HOSTID) {
					if (portText.getText().length() == 0) {
						updateStatus(Messages.getString("Wizard.5")); 
						err = true;
					} else {
						try {
							// The port is only checked to parse as an integer; no range is
							// enforced, so "0" or "99999" passes and "" is caught just above.
							Integer.valueOf(portText.getText()).intValue();
						} catch (Exception e) {
							updateStatus(Messages.getString("Wizard.17")); 
							err = true;
						}
					}

					if (hostidText.getText().length() == 0) {
						updateStatus(Messages.getString("Wizard.2")); 
						err = true;
					}
			} else {
				// In pre-configured mode hostidText is filled from the selected account, so
				// getHostid() and getPort() return the account's host and port whichever mode is
				// active.
				hostidText.setText("");
				if(loginaccountList.getItemCount()==0){
					warning.setVisible(true);
					warning.setEnabled(true);
					warning.setText(Messages.getString("Wizard.16")); 
				}
				String[] l = loginaccountList.getSelection();
				if (l.length>0) {
					hostNameField.setText(LoginAccount.getLoginAccount(l[0]).getHostAccount().getHostId());
					userIDField.setText(LoginAccount.getLoginAccount(l[0]).getHostAccount().getUserId());
					hostidText.setText(LoginAccount.getLoginAccount(l[0]).getHostAccount().getHostId());
					Protocol[] protocol = LoginAccount.getLoginAccount(l[0]).getProtocols();
					// This assumes the account has at least one protocol with at least one
					// property, and that property 0 holds the port; an account without them throws
					// here while internalchg is still true.
					Property[] prop = protocol[0].getProperties();
					
					portText.setText(prop[0].getValue());
					// This can never be true inside the l.length>0 branch; the empty selection is
					// handled by the else branch below.
					if (l.length<1) {
						updateStatus(Messages.getString("Wizard.2")); 
						err = true;
					}
					
					// this should be the first (and only) protocol in the vector
					String csName = protocol[0].getPropertyObject("Property.CharSet").getValue();
					// The combo is selected by the index FindCharSetinArray returns, so both rely
					// on the same ListCharSetsArray ordering used to fill the combo.
					int csIndex = CharacterConversion.FindCharSetinArray(csName);
					charCombo.select(csIndex);
					
				} else {
					updateStatus(Messages.getString("Wizard.2")); 
					err = true;
					hostNameField.setText(""); 
					userIDField.setText(""); 
				}
			}
			internalchg = false;
			if (!err)
				updateStatus(null);
		}
	}

	/**
	 * Update status message and controls.
	 */

	private void updateStatus(String message) {
		OS2200CorePlugin.logger.debug("");

		setErrorMessage(message);
		setPageComplete(message == null);
	}

	/**
	 * Gets the host id for the configured host account.
	 *
	 * @return the host id
	 */
	public String getHostid() {
		OS2200CorePlugin.logger.debug("");

		return hostidText.getText();
	}

	/**
	 * Gets the port number for the configured host account.
	 *
	 * @return the port number
	 */
	public String getPort() {
		OS2200CorePlugin.logger.debug("");

		return portText.getText();
	}

    /**
     * Gets the Code Page for this Connection
     *
     * @return the Code Page
     */
	public String getcharSetName() {
		// The combo is read-only and selected during creation, so the selection index is expected
		// to be valid here.
		return charCombo.getItem(charCombo.getSelectionIndex());
	}
	
    /**
     * Gets the Secure Port for this Connection
     *
     * @return whether the secure port is selected
     */
    public boolean getSecure() {
        return checkSecure.getSelection();
    }

	
	/**
	 * Gets the LoginAccount object for the selected host account.
	 *
	 * @return the selected login account, or null if none is selected
	 */
	public LoginAccount getLoginAccount() {
		OS2200CorePlugin.logger.debug("");
		String[] l = loginaccountList.getSelection();
		if (l.length>0)
			return LoginAccount.getLoginAccount(l[0]);
		return null;
	}

		
	/**
	 * Sort connections array.
	 *
	 * @return the login account[]
	 */
	private static LoginAccount[] sortConnectionsArray() {
		OS2200CorePlugin.logger.debug("");
		LoginAccount[] las = LoginAccount.getLoginAccounts();
		LoginAccount temp = new LoginAccount();
		Collator myCollator = Collator.getInstance();
		int l = las.length;
		for (int i = 0; i < (l - 1); i++) {
			for (int j = 0; j < (l - 1) - i; j++) {
				if (myCollator.compare(las[j].getName(), las[j + 1].getName()) > 0) {
					temp = las[j];
					las[j] = las[j + 1];
					las[j + 1] = temp;
				}
			}
		}
		return las;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {			
			hostidText.setFocus();
		}
	}
	
	/**
	 * This method returns a handle to a view object
	 * Note: It opens the view in the current perspective
	 * and if it is already open it will bring it to the front
	*/
	public static IViewPart getViewPartHandle(String viewID)
	{
		IViewPart viewPartHandle = null;
		try
		{
			IWorkbench	workBench = PlatformUI.getWorkbench();
			IWorkbenchWindow workWind = workBench.getActiveWorkbenchWindow();
			IWorkbenchPage workPage = workWind.getActivePage();
			if( workPage != null )
			{
				if( workPage.findView(viewID) != null ) {
					viewPartHandle = workPage.findViewReference(viewID).getView(true); 
				}
				if( viewPartHandle == null ) {
					viewPartHandle = workPage.showView(viewID);
				}
			}
		}
		catch(Exception e)
		{
			OS2200CorePlugin.logger.error("Inside getViewPartHandle() method",e);
		}
		return viewPartHandle;
	}

	/**
	 * The enablement follows whether the list has entries; Edit and Delete also need a selected
	 * account, and the page is complete when an account is selected.
	 */
	private void enableDisableUIComponents(){
		if(loginaccountList.getItemCount()>0){
			hid1.setEnabled(true);
			uid.setEnabled(true);
			hostNameField.setEnabled(true);
			userIDField.setEnabled(true);
			editConnectionButton.setEnabled(loginaccountList.getSelectionIndex() >= 0);
			delConnectionButton.setEnabled(loginaccountList.getSelectionIndex() >= 0);
			setPageComplete(loginaccountList.getSelectionIndex() >= 0);
		} else {
			hid1.setEnabled(false);
			uid.setEnabled(false);
			hostNameField.setEnabled(false);
			userIDField.setEnabled(false);
			editConnectionButton.setEnabled(false);
			delConnectionButton.setEnabled(false);
			setPageComplete(false);
		}
	}
	
}
