/*
 * Builds one tab page of a host account form: a two-column grid of host name, user id, password,
 * retype-password and save-password rows, placed into the given tab item. Calling addUnixToggle
 * afterwards appends an OS radio group; without that call the os2200 and unix getters return null.
 * Editing the user id clears both password fields. The getters hand out the live widgets so the
 * caller can read, fill, enable and mirror them.
 */
package com.fenrenix.telnet.accounts.preferences;

import com.fenrenix.telnet.accounts.preferencepages.Messages;
import com.fenrenix.telnet.client.ui.InitialFocusHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class controls creation of the
 *        main host account tab controls and the layout manager and
 *        creation of OS/2200 tab pane controls.
 */
public class HostPropertyTab {
	private Label hostNameLabel;
	private Label userIdLabel;
	private Label passwordLabel;
	private Label retypePasswordLabel;
	private Label savePasswordLabel;
	private Composite buildTab;
	private Button savePassword;
	private Text retypePassword;
	private Text userId;
	private Text hostName;
	private Text password;
	private Button os2200;
	private Button unix;


	/**
	 * This method controls the creation of the
	 *        main host account tab controls. 
	 */
	public HostPropertyTab(TabItem hostTab)
	{
		// The composite is created on the tab item's parent folder, because SWT tab pages must be
		// children of the folder, and is then bound to the item by setControl.
		buildTab = new Composite(hostTab.getParent(), SWT.BORDER);

		hostTab.setControl(buildTab);

		GridLayout layout = new GridLayout();

		// With two columns, each label followed by its field forms one row, so the rows appear in
		// the order the widgets are created below.
		layout.numColumns = 2;
		buildTab.setLayout(layout);
		buildTab.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // Host Name

		hostNameLabel = new Label(buildTab, SWT.NONE);
		hostNameLabel.setText(Messages.getString("HAccount.8")); //$NON-NLS-1$
		hostNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostName = new Text(buildTab, SWT.BORDER | SWT.SINGLE);
		hostName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// User id

		userIdLabel = new Label(buildTab, SWT.NONE);
		userIdLabel.setText(Messages.getString("HAccount.9")); //$NON-NLS-1$
		userIdLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		userId = new Text(buildTab, SWT.BORDER | SWT.SINGLE);
		userId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new InitialFocusHandler(userId);
		// The listener field is initialised before this constructor body runs, so it is non-null
		// here; SWT also raises ModifyEvent on setText, so programmatic user id changes clear the
		// passwords too.
		userId.addModifyListener(useridListener);
		
		// Whenever a new user id is entered in the Userid field then we have to
		// clear the password and retype password fields

		// Password

		passwordLabel = new Label(buildTab, SWT.NONE);
		passwordLabel.setText(Messages.getString("HAccount.10")); //$NON-NLS-1$
		passwordLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		password = new Text(buildTab, SWT.BORDER | SWT.PASSWORD);
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new InitialFocusHandler(password);

		// Retype password

		retypePasswordLabel = new Label(buildTab, SWT.NONE);
		retypePasswordLabel.setText(Messages.getString("HAccount.11")); //$NON-NLS-1$
		retypePasswordLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		retypePassword = new Text(buildTab, SWT.BORDER | SWT.PASSWORD);
		retypePassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new InitialFocusHandler(retypePassword);

		// Save Password

		savePasswordLabel = new Label(buildTab, SWT.NONE);
		savePasswordLabel.setText(Messages.getString("HAccount.12")); //$NON-NLS-1$
		savePasswordLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridData gridData;
		savePassword =new Button(buildTab, SWT.CHECK);
		// Aligned to the start of its cell rather than filled, so the checkbox stays at its
		// natural size in the field column.
		gridData= new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		savePassword.setLayoutData(gridData);		

	}

	/**
	 * This method clears out(sets to blank) the password 
	 *        and retype password fields of the  Host Account 
	 *        property page
	 * 
	 */
	
	private ModifyListener useridListener = new ModifyListener() {
		// Any user id change empties both password fields, so a password is never left paired with
		// a different user id; code that fills the form must set the user id before the passwords
		// or they are wiped.
		public void modifyText(ModifyEvent me) {
			password.setText("");
			retypePassword.setText("");					
		}
	};
	
	public void addUnixToggle()
	{
		
		//OS Selsection Group
		Group os = new Group(buildTab,SWT.NONE);
		os.setText(Messages.getString("HAccount.18")); //$NON-NLS-1$
		GridLayout osGL = new GridLayout();
		osGL.numColumns = 2;
		osGL.makeColumnsEqualWidth = true;
		os.setLayout(osGL);
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Spanning both columns gives the OS group its own full row below the save-password row
		// instead of a single cell.
		gData.horizontalSpan =2;
		os.setLayoutData(gData);
		
		// Both radios share the group as parent, so SWT keeps at most one of them selected;
		// neither is selected until a caller sets one.
		os2200 = new Button(os, SWT.RADIO);
		os2200.setText(Messages.getString("HAccount.16")); //$NON-NLS-1$
		GridData os2200GD = new GridData();
		os2200GD.horizontalAlignment = GridData.CENTER;
		os2200GD.grabExcessHorizontalSpace=true;
		os2200GD.grabExcessVerticalSpace=true;
		os2200.setLayoutData(os2200GD);
		
		unix =new Button(os, SWT.RADIO);
		unix.setText(Messages.getString("HAccount.17")); //$NON-NLS-1$
		GridData unixGD= new GridData();
		unixGD.horizontalAlignment = GridData.CENTER;
		unixGD.grabExcessHorizontalSpace=true;
		unixGD.grabExcessVerticalSpace=true;
		unix.setLayoutData(unixGD);

		
	}
	
	public Button getSavePassword()
	{
		return savePassword;
	}
	
	public Text getRetypePassword()
	{
		return retypePassword;
	}
	
	/**
	 * Returns the user id Text widget itself, so callers change the field directly through it.
	 */
	public Text getUserIdButton()
	{
		return userId;
	}
	
	public Text getHostNameButton()
	{
		return hostName;
	}

	public Text getPasswordButton()
	{
		return password;
	}
	
	public Button getOs2200Button()
	{
		return os2200;
	}
	
	public Button getUnixButton()
	{
		return unix;
	}
	
}
