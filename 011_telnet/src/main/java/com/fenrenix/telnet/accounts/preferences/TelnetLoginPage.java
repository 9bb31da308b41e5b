/*
 * Builds the controls for editing a Telnet login account: a login name, the port, character set
 * and SOE values, the SSL and MHFS flags, and an ordered login script held as two side-by-side
 * lists of host prompts and client responses. The script can be typed in row by row with Add,
 * Edit, Remove and move buttons, or captured by Record, which runs a live session through the host
 * fields of a HostAccountPropertyPage. On OK, either clickOk variant turns the widgets into a
 * LoginAccount with one Telnet Protocol and numbered Scriptlets, creating or updating it, and then
 * saves. createLoginPage must run first because it creates every widget the other methods read.
 * setHostAccountPropertyPage must run before Record or OK is used, since both read that page.
 */
package com.fenrenix.telnet.accounts.preferences;

import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.telnet.accounts.preferencepages.Messages;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.hostaccount.Property;
import com.fenrenix.telnet.lib.hostaccount.Protocol;
import com.fenrenix.telnet.lib.hostaccount.Scriptlet;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class TelnetLoginPage {

	// The host account that hosts this login account
	private HostAccount myHostAccount = null;
	
	// If edit mode, the login account is passed in otherwise null
	private LoginAccount myLoginAccount= null;

	private Display display;
	private Protocol protocol;
	private Shell shell;
	

	/**
	 * Enabled and disabled together by buttonenable from the current selection count and edit
	 * mode.
	 */
	private Button record;
	private Button remove;
	private Button moveup;
	private Button movedown;
	private Button Add;
	private Button edit;

   	private Text prompt;
   	private Text portnum;
	private Combo charCheckmod;
	private Button checkSecureSSL;
	private Button mhfsButton;
	/**
	 * Kept parallel to response: row i of hostprompt and row i of response form scriptlet i + 1.
	 * Every add, remove, move and edit changes both lists at the same index.
	 */
	private List hostprompt; 
	private List response;
	private Group port;
	private Group newdelete;
	private Text hostp;
	private Text respo;
	private Text loginname;
	private Combo Hosts; 
	private Combo Connections; 
	
	/**
	 * Row being edited while editmode is true; -1 otherwise.
	 */
	private int selectionIndex = -1;
	private Label l1;
	/**
	 * True between pressing Edit and pressing Add (which then stores the row) or Edit again (which
	 * cancels). While true, list selection is frozen and only Edit stays enabled.
	 */
	private boolean editmode = false;
	
	/**
	 * Static, so it is shared by all instances. clickOk() stores the error text from
	 * LoginAccount.Add or a duplicate-name check here, and loginAccountError displays it.
	 */
	public static String retmsg = null;
	
	static final String[] Blank = { "" };
	
	/**
	 * Supplies the host name, user id, password and tabs used by Record and by performOk during an
	 * add. Callers must set it through setHostAccountPropertyPage.
	 */
	private HostAccountPropertyPage hostAcctPrptyPage = null;
	
	public Text getPrompt() {
		return prompt;
	}

	public void setPrompt(Text prompt) {
		this.prompt = prompt;
	}

	public Text getPortnum() {
		return portnum;
	}

	public void setPortnum(Text portnum) {
		this.portnum = portnum;
	}

	public Combo getCharCheckmod() {
		return charCheckmod;
	}

	public void setCharCheckmod(Combo charCheckmod) {
		this.charCheckmod = charCheckmod;
	}

	public Button getCheckSecureSSL() {
		return checkSecureSSL;
	}

	public void setCheckSecureSSL(Button checkSecureSSL) {
		this.checkSecureSSL = checkSecureSSL;
	}
	public Button getmhfsButton() {
		return mhfsButton;
	}

	public void setmhfsButton(Button mhfsButton) {
		this.mhfsButton = mhfsButton;
	}
	
	
	
	public Text getLoginname() {
		return loginname;
	}

	/**
	 * Controls are placed in parent, while the new modal shell serves as the owner of message
	 * dialogs and is the shell clickOk(Button) closes. Field defaults come from a fresh Protocol,
	 * which is kept in the protocol field for resetToInitialState. For an existing account,
	 * populateLoginAccount then overwrites them.
	 */
	public void createLoginPage( HostAccount h, LoginAccount l, Combo hosts, Combo connections, Composite parent ){
		myHostAccount = h;
		myLoginAccount = l;
		display = Display.getCurrent();
		shell = new Shell( display.getActiveShell(), SWT.CLOSE | SWT.RESIZE | SWT.APPLICATION_MODAL);
		shell.setText(Messages.getString("LAccount.4"));
		shell.setSize(450, 400);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		shell.setLayout(gridLayout);
		
		Hosts = hosts;
		Connections = connections;

        //The Help
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,  "com.fenrenix.telnet.client.loginaccount_context");


        //Login Name 
        Group loginName = new Group(parent, SWT.NONE);
        GridLayout lnGL = new GridLayout();
        lnGL.numColumns = 3;
        loginName.setLayout(lnGL);
        GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		loginName.setLayoutData(gData);
		((GridData)loginName.getLayoutData()).horizontalSpan = 2;
        l1 = new Label(loginName, SWT.NONE);
        l1.setText(Messages.getString("LAccount.5"));
        loginname = new Text(loginName, SWT.SINGLE | SWT.BORDER);
        GridData lnGD = new GridData(GridData.FILL_HORIZONTAL);
        loginname.setLayoutData(lnGD);
        
        
        //port
        GridLayout portGL = new GridLayout();	
        portGL.numColumns = 2;
        portGL.makeColumnsEqualWidth = true;
        
    	GridData portGD = new GridData();
    	portGD.horizontalAlignment = GridData.BEGINNING;
    	
        // Two columns, so each property takes one row as a label followed by its control.
        port = new Group(parent, SWT.NONE);
        port.setLayout(portGL);
        port.setLayoutData(portGD);
       
        protocol = new Protocol();
        
        Property prop = protocol.getPropertyObject("Property.Port");	        	  	
        Label l2 = new Label(port, SWT.NONE);
        l2.setText(prop.getDisplayName());
        portnum = new Text(port, SWT.SINGLE | SWT.BORDER );
        // Five characters hold any port number up to 65535.
        portnum.setTextLimit(5);	
        portnum.setText( "  " );
        portnum.setText( prop.getValue() );

		prop = protocol.getPropertyObject("Property.CharSet");	        	  	
        Label lChar = new Label(port, SWT.NONE);
        lChar.setText( prop.getDisplayName());
        // Starts on the first character set. populateLoginAccount selects the stored one with
        // FindCharSetinArray.
        charCheckmod = new Combo(port, SWT.BORDER | SWT.READ_ONLY | SWT.CHECK);    
        charCheckmod.setItems(CharacterConversion.ListCharSetsArray());
        charCheckmod.select(0);
		
        prop = protocol.getPropertyObject("Property.SOE");	        	  	
        Label l3 = new Label(port, SWT.NONE);
        l3.setText( prop.getDisplayName());
        prompt = new Text(port, SWT.SINGLE | SWT.BORDER);
        prompt.setText( prop.getValue() );	
        
        //Add Checkbox for Secure SSL port
        
        prop = protocol.getPropertyObject("Property.SecureSSL");
		Label lblSecureSSL = new Label(port, SWT.NONE);
		lblSecureSSL.setText("SSL Port");
		// The checkbox state starts from the protocol's default string, parsed with
		// Boolean.parseBoolean, so any value other than "true" (ignoring case) leaves it
		// unchecked.
		checkSecureSSL = new Button(port, SWT.CHECK);
		String secS= prop.getValue();
        boolean secB = Boolean.parseBoolean(secS);
        checkSecureSSL.setSelection(secB);
        
        //Add Checkbox for MHFS support
      
        prop = protocol.getPropertyObject("Property.MHFS");
   		Label lblmhfs = new Label(port, SWT.NONE);
   		lblmhfs.setText(Messages.getString("LAccount.41"));
   		mhfsButton = new Button(port, SWT.CHECK);
   		String secmhfsS= prop.getValue();
           boolean secmhfsB = Boolean.parseBoolean(secmhfsS);
           mhfsButton.setSelection(secmhfsB);
           
           
        //Buttons
        newdelete = new Group(parent, SWT.NONE);
        GridLayout ndGL = new GridLayout();
        ndGL.numColumns = 3;
        ndGL.makeColumnsEqualWidth = false;
        newdelete.setLayout(ndGL);
       
        GridData ndGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        ndGD.grabExcessHorizontalSpace = true;
        ndGD.grabExcessVerticalSpace = true;
        ndGD.horizontalSpan = 3;
        newdelete.setLayoutData(ndGD);  
        
        GridData l4GD = new GridData( );
        Label l4 = new Label(newdelete, SWT.NONE);
        l4.setText(Messages.getString("LAccount.8"));
        l4.setLayoutData( l4GD );
		
        GridData l5GD = new GridData( );
        Label l5 = new Label(newdelete, SWT.NONE);
        l5.setText(Messages.getString("LAccount.9"));
        l5.setLayoutData( l5GD );
		
        record = new Button(newdelete, SWT.PUSH);
        record.setText(Messages.getString("LAccount.10"));
        GridData recGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        record.setLayoutData(recGD);
        // Recording runs inside BusyIndicator, so the busy cursor shows while the live session is
        // in progress. someFieldsEmpty is checked first, so Record also refuses to run while text
        // is left in the prompt or response field.
        record.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				if (someFieldsEmpty() )
					return;
				BusyIndicator.showWhile(Display.getDefault(),new Runnable() 
				{
					public void run()
					{
						// The host name, user id and password on the property page's Telnet tab
						// must all be non-blank after trimming. Otherwise an error is shown and no
						// session starts.
						if ((hostAcctPrptyPage.getTelnetHost().getHostNameButton().getText().trim().length() > 0) &&
								(hostAcctPrptyPage.getTelnetHost().getUserIdButton().getText().trim().length() > 0 ) &&
								(hostAcctPrptyPage.getTelnetHost().getPasswordButton().getText().trim().length() > 0 ))
						{
							startRecording(hostAcctPrptyPage);
						}
						else
						{
							MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.14"));
						}
					}//runnable
				});//showWhile

			}//widgetselected
        });//selectionadapter
        
	     
        hostp = new Text(newdelete, SWT.SINGLE | SWT.BORDER);
        GridData hostpGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        hostp.setLayoutData(hostpGD);
        hostp.setTextLimit(120);

        		
        respo = new Text(newdelete, SWT.SINGLE | SWT.BORDER );
        GridData respoGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);  
        respo.setLayoutData(respoGD);
        respo.setTextLimit(120);	
				
        Add = new Button(newdelete, SWT.PUSH);
        GridData addGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        Add.setLayoutData(addGD);
        Add.setText(Messages.getString("LAccount.13"));
       
        // The same button stores an edited row in edit mode and appends a new row otherwise. In
        // both cases the input fields are cleared and focus returns to the host prompt field.
        Add.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent event) {
        	
        		// Replaces the row in place by removing it at selectionIndex and inserting the new
        		// text at the same index in both lists. Unlike the append path, the text is stored
        		// untrimmed.
        		if (editmode)
        		{
        			editmode = false;
        			hostprompt.remove(selectionIndex);
        			response.remove(selectionIndex);
        			hostprompt.add( hostp.getText(), selectionIndex );
        			response.add( respo.getText(), selectionIndex );
        			selectionIndex = -1;
        			buttonenable(hostprompt.getSelectionCount());
        			Add.setText(Messages.getString("LAccount.13"));
        			edit.setText(Messages.getString("Account.2"));
        			newdelete.redraw();
        			shell.update();
        		}
        		else
        		{
        			// A row is appended only when the host prompt is non-blank. An empty response
        			// is allowed and is stored as an empty string.
        			if ( (hostp.getText() != null) && (hostp.getText().trim().length() > 0) )
        			{
        				hostprompt.add( hostp.getText().trim() );
            			response.add( respo.getText().trim() );        		
        			}
            		hostp.setFocus();
        		}
       			hostp.setText("");
       			respo.setText("");
       			hostp.setFocus();
        	}//widgetselected
         });//adapter
        		
        hostprompt = new List( newdelete, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.MULTI | SWT.NO_REDRAW_RESIZE );
        GridData hpGD = new GridData(GridData.FILL_BOTH);
        hpGD.verticalSpan = 4;
        hpGD.widthHint = 180;
        hostprompt.setLayoutData(hpGD);
        // Selecting in either list mirrors the selection into the other, so a row is always chosen
        // as a prompt/response pair.
        hostprompt.addSelectionListener(new SelectionAdapter() {

			//Selection change 
        	public void widgetSelected(SelectionEvent event) {
				// In edit mode the list is reset to the row that response still shows selected,
				// which keeps the edited row selected.
				if (editmode)
				{
					event.doit = false; //don't let the selection change
					hostprompt.deselectAll();
					hostprompt.select( response.getSelectionIndex() );
				}//editmode
				else
				{
					// With several rows selected, select first marks only the first index, and
					// setSelection then copies the rest of the selected indices across.
					response.deselectAll();
					response.select( hostprompt.getSelectionIndex() );
					setSelection( hostprompt, response);
        			response.showSelection();	
        			buttonenable(hostprompt.getSelectionCount());
				}//not editmode
        	}//widgetselected
        	
         });//adapter	
        		
        response = new List( newdelete, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.MULTI | SWT.NO_REDRAW_RESIZE );  				        		
        GridData resGD = new GridData(GridData.FILL_BOTH);
        resGD.verticalSpan = 4;
        resGD.widthHint = 180;
        response.setLayoutData(resGD);
        // Mirror of the hostprompt listener, with the roles of the two lists swapped.
        response.addSelectionListener(new SelectionAdapter() {
			
        	//Selection change 
        	public void widgetSelected(SelectionEvent event) {
				if (editmode)
				{
					event.doit = false; //don't let the selection change
					response.deselectAll();
					response.select( hostprompt.getSelectionIndex() );
				}//editmode
				else
				{
					hostprompt.deselectAll();
					hostprompt.select( response.getSelectionIndex() );
        			setSelection( response, hostprompt);
        			hostprompt.showSelection();
        			buttonenable(response.getSelectionCount());
				}//not editmode
        	}//widgetselected
        	
         });//adapter
		
        remove = new Button(newdelete, SWT.PUSH);
        remove.setText(Messages.getString("LAccount.34"));
        GridData removeGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        remove.setLayoutData(removeGD);  
        remove.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent event) {

        		// Nothing happens when neither list has a selection.
        		if ((hostprompt.getSelectionIndex() == -1 ) && (response.getSelectionIndex() == -1) ) {
					return;
				}

        		int[ ] indexes = hostprompt.getSelectionIndices();
				// All selected rows are removed from both lists at once, so the two lists stay
				// paired. For example, a selection of {1,3} removes rows 1 and 3.
				hostprompt.remove( indexes );
				response.remove( indexes );
				// After removal the selection is usually empty, so the buttons that act on a
				// selection are turned off.
				if ( hostprompt.getSelectionIndex() < 0 )
				{
					remove.setEnabled(false);
					movedown.setEnabled(false);
					moveup.setEnabled(false);
					edit.setEnabled(false);
				}

	    		if ( hostprompt.getItemCount() == 0 )
	    		{
					remove.setEnabled(false);
					movedown.setEnabled(false);
					moveup.setEnabled(false);
					edit.setEnabled(false);
					return;
	    		}
        	} //widgetselected
        });//adapter
		
        moveup = new Button(newdelete, SWT.PUSH);
        moveup.setText(Messages.getString("LAccount.16"));
        GridData moveupGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        moveup.setLayoutData(moveupGD);  
        // moveSelection swaps rows inx - 1 and inx. changeSelected then moves the highlight up
        // with the row. Example: with row 2 selected, rows 1 and 2 swap, row 1 becomes selected
        // and row 2 is deselected. response is moved only if hostprompt moved.
        moveup.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent event) {

				int inx = hostprompt.getSelectionIndex();
				if ( moveSelection( hostprompt, inx, true ) ) {
					changeSelected( hostprompt, inx - 1, inx );
					inx = response.getSelectionIndex();
					moveSelection( response, inx, true );
					changeSelected( response, inx - 1, inx );	
				}
			}//widgetselected
        	});//adapter
        		
        movedown = new Button(newdelete, SWT.PUSH);
        movedown.setText(Messages.getString("LAccount.18"));
        GridData movedownGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        movedown.setLayoutData(movedownGD);  
        movedown.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
		
				// The index passed is one past the selection, so the same swap of rows inx - 1 and
				// inx moves the row down. Example: row 1 selected gives inx 2, rows 1 and 2 swap,
				// and the highlight moves to row 2. With no selection, -1 + 1 gives 0, which
				// moveSelection rejects.
				int inx = hostprompt.getSelectionIndex() + 1;
				if ( moveSelection( hostprompt, inx, false ) ) {
					changeSelected( hostprompt, inx, inx - 1 );
					inx = response.getSelectionIndex() + 1;
					moveSelection( response, inx, false );	
					changeSelected( response, inx, inx - 1 );	
				}
			}//widgetselected
		});//adapter

        edit = new Button(newdelete, SWT.PUSH);
        edit.setText(Messages.getString("Account.2"));
        GridData editGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        edit.setLayoutData(editGD);  
        // The first press copies the selected pair into the text fields and enters edit mode. A
        // second press cancels, clears the fields and leaves both lists unchanged.
        edit.addSelectionListener(new SelectionAdapter() {

		public void widgetSelected(SelectionEvent event) {

				if ( editmode == false )
				{
					// Nothing happens when neither list has a selection.
					if ((hostprompt.getSelectionIndex() == -1 ) && (response.getSelectionIndex() == -1) ) {
						return;
					}
				
					editmode = true;
					hostp.setText( hostprompt.getItem( hostprompt.getSelectionIndex() ) );
					respo.setText( response.getItem( response.getSelectionIndex() ) );
					// Remembered so that Add puts the edited text back at the same row, even if
					// the selection changes.
					selectionIndex = hostprompt.getSelectionIndex();
					edit.setText(Messages.getString("LAccount.39"));
					buttonenable(0);
					Add.setText(Messages.getString("LAccount.19"));
					newdelete.redraw();
					shell.update();
				}
				else
				{
					editmode = false;
					Add.setText(Messages.getString("LAccount.13"));
					edit.setText(Messages.getString("Account.2"));
					hostp.setText("");
					respo.setText("");
					buttonenable(hostprompt.getSelectionCount());
				}
			}//widgetselected
		});//adapter

		Composite lastRow = new Composite(parent, SWT.NONE);
		GridLayout lastRowGL = new GridLayout();
		lastRowGL.numColumns = (2);
		lastRowGL.makeColumnsEqualWidth = true;
		lastRow.setLayout(lastRowGL);
		GridData lastRowGD = new GridData();
		lastRowGD.horizontalAlignment = GridData.CENTER;
		lastRowGD.horizontalSpan = 2;
		lastRow.setLayoutData(lastRowGD);
		((GridData)lastRow.getLayoutData()).horizontalSpan = 2;
		
		// Edit mode for an existing account: the stored values replace the defaults set above.
		if (myLoginAccount != null)
		{
			populateLoginAccount();
		}

		// Nothing is selected yet, so this enables only Record (and Edit stays off).
		buttonenable(hostprompt.getSelectionCount());

	}

	/**
	 * The count selects the rule: 0 disables all row buttons, exactly 1 enables them all, and 2 or
	 * more enable only Remove, since moving and editing act on one row. Edit mode overrides the
	 * count and leaves only Edit on, so that it can cancel.
	 */
	private void buttonenable( int selectioncount )
	{
		if (editmode)
		{
			record.setEnabled(false);
			remove.setEnabled(false);
			moveup.setEnabled(false);
			movedown.setEnabled(false);
			edit.setEnabled(true);
		}
		else
		{
			record.setEnabled(true);

			if ( selectioncount == 0 )
			{
				remove.setEnabled(false);
				moveup.setEnabled(false);
				movedown.setEnabled(false);
				edit.setEnabled(false);
			}
			else if ( selectioncount == 1 )
			{
				remove.setEnabled(true);
				moveup.setEnabled(true);
				movedown.setEnabled(true);
				edit.setEnabled(true);
			}
			else
			{
				remove.setEnabled(true);
				moveup.setEnabled(false);
				movedown.setEnabled(false);
				edit.setEnabled(false);
			}			
		}
	}
	/**
	 * Swaps the items at selected - 1 and selected and returns true. Any rejected case shows an
	 * information message and returns false, and callers then leave the other list alone so the
	 * pair stays aligned.
	 */
	public boolean moveSelection(List list, int selected, boolean up) {
		boolean status = false;

		// & binds tighter than |, so this reads as selected == -1, or (selected == 0 and moving
		// down). Example for 3 rows: moving the last row down passes selected 3, which equals the
		// item count and is rejected further down; moving row 0 up is also rejected.
		if (selected == -1 | selected == 0 & !up) {
			LoginAccountInfo(Messages.getString("LAccount.21"));
			
		} else if (list.getItemCount() == 1) {
			LoginAccountInfo(Messages.getString("LAccount.22"));

		} else if (selected == 0 & up) {
			LoginAccountInfo(Messages.getString("LAccount.23"));

		} else if (selected == list.getItemCount() & !up) {
			LoginAccountInfo(Messages.getString("LAccount.24"));

		} else {
			// Only swaps the text. Selection is left as it was, and callers adjust it with
			// changeSelected.
			String moveText1 = list.getItem(selected - 1);
			String moveText2 = list.getItem(selected);
			list.setItem(selected - 1, moveText2);
			list.setItem(selected, moveText1);
			status = true;
		}
		return status;
	}
	
	
	/**
	 * Adds each index selected in one to the selection of two. It does not clear the existing
	 * selection of two first.
	 */
	public void setSelection(List one, List two)
	{
		int[] selectionIndices = one.getSelectionIndices();

		for (int i = 0; i < selectionIndices.length; i++) {
			two.select(selectionIndices[i]);
		}
	}

	/**
	 * Selects inx1 and deselects inx2, so the highlight follows a row that moveSelection swapped.
	 */
	public void changeSelected(List list, int inx1, int inx2) {


		list.select(inx1);
		list.deselect(inx2);

	}
	
	/**
	 * Attaches the save action to an OK button. On success it closes and disposes the shell; on
	 * any failure it returns early, leaving the shell open.
	 */
	public void clickOk(Button Ok) {
		Ok.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				
				if (someFieldsEmpty() )
					return;
				
			// A null myLoginAccount means add mode; otherwise the existing account is updated.
			if ( myLoginAccount == null ) //add
			{
				LoginAccount loginAccount = new LoginAccount();
				
				loginAccount.setHostAccount(myHostAccount);
				loginAccount.setName(loginname.getText());			
				
				Protocol newProtocol = new Protocol();
				setProtocolProps(newProtocol);
				loginAccount.addProtocol(newProtocol);
							
				// Scriptlets are numbered from 1 in list order, each pairing row j of both lists.
				if (hostprompt.getItemCount() > 0)
					for (int j = 0; j < hostprompt.getItemCount(); j++) {
						
						Scriptlet scriptlet = new Scriptlet();
						
						scriptlet.setSequenceNumber( j+1 );
						scriptlet.setHostPrompt(hostprompt.getItem(j));						
						scriptlet.setClientResponse(response.getItem(j));
						
						newProtocol.addScript(scriptlet);						
						scriptlet._parent = null;											
					}
				
				// LoginAccount.Add returns an empty string on success and a message otherwise.
				// This local variable hides the static retmsg field.
				String retmsg = LoginAccount.Add(loginAccount);
				if (retmsg.length() > 0) {
					LoginAccountWarning(retmsg);
					return;
				}	
				// The host account page must save successfully before the new login account is
				// registered and saved.
				final boolean status = hostAcctPrptyPage.performOk();
				
				if(!status)
				{
					return	;
				}
				// Registered in the list and saved only after both checks above pass.
				LoginAccount._loginaccounts.add(loginAccount);					
				LoginAccount.Save();
				updateConnections(Hosts, Connections);	
				

			}
			else
			{
				// A rename check runs only if the trimmed name differs from the stored name,
				// ignoring case, so changes in case or surrounding spaces alone skip the duplicate
				// check and the confirm.
				if ( !(loginname.getText().trim().equalsIgnoreCase(myLoginAccount.getName())) )
				{
					LoginAccount dup = LoginAccount.getLoginAccount( loginname.getText() );
					if ( dup != null )
					{
						MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("LAccount.27"));
						return;
					}
					boolean ret = openConfirm(shell, Messages.getString("LAccount.12"), Messages.getString("LAccount.40"));
					if (!ret) {
						return;
					}
					// setName returns an empty string on success or an error message to show.
					String retmsg = myLoginAccount.setName(loginname.getText());
					if (retmsg.length() > 0) {
						MessageDialog.openError(shell, Messages.getString("HAccount.1"), retmsg);
						return;
					}
				}

				// Only the first protocol is updated. Its properties are overwritten and its
				// scripts are rebuilt from the lists. An account with no protocols is saved with
				// only the rename applied.
				Protocol[] p = myLoginAccount.getProtocols();
				if (p.length > 0)
				{
					setProtocolProps(p[0]);
								
					p[0].removeAllScripts();
					
					if (hostprompt.getItemCount() > 0)
						for (int j = 0; j < hostprompt.getItemCount(); j++) {
							
							Scriptlet scriptlet = new Scriptlet();
							
							scriptlet.setSequenceNumber( j+1 );
							scriptlet.setHostPrompt(hostprompt.getItem(j));						
							scriptlet.setClientResponse(response.getItem(j));
							
							p[0].addScript(scriptlet);						
							scriptlet._parent = null;											
						}
				}
				LoginAccount.Save();
				updateConnections(Hosts, Connections);	
			}
			
			// Cleared so that a later save of this page is treated as an add.
			myLoginAccount = null;
			shell.close();
			shell.dispose();
			
		}});
		
	}

	/**
	 * Boolean version of the OK action for callers that handle closing themselves. Errors from Add
	 * and from the duplicate-name check are left in the static retmsg for loginAccountError, not
	 * shown here. Returns true only after a save.
	 */
	public boolean clickOk() {
		boolean okStatus = false;
		if (someFieldsEmpty() )
			return okStatus;
		
		if ( myLoginAccount == null ) //add
		{
			LoginAccount loginAccount = new LoginAccount();
		
			// Add mode needs a host account to attach the new login account to.
			if ( myHostAccount == null )
				return false;
			
			loginAccount.setHostAccount(myHostAccount);
			loginAccount.setName(loginname.getText());			
			
			Protocol newProtocol = new Protocol();
			setProtocolProps(newProtocol);
			// getProtocol now returns the saved protocol instead of the defaults protocol.
			protocol = newProtocol;
			loginAccount.addProtocol(newProtocol);
						
			if (hostprompt.getItemCount() > 0)
				for (int j = 0; j < hostprompt.getItemCount(); j++) {
					
					Scriptlet scriptlet = new Scriptlet();
					
					scriptlet.setSequenceNumber( j+1 );
					scriptlet.setHostPrompt(hostprompt.getItem(j));						
					scriptlet.setClientResponse(response.getItem(j));
					
					newProtocol.addScript(scriptlet);						
					scriptlet._parent = null;											
				}
			
			retmsg = LoginAccount.Add(loginAccount);
			if (retmsg.length() > 0) {
				return okStatus;
			}	
			final boolean status = hostAcctPrptyPage.performOk();
			
			if(!status)
			{
				return	false;
			}
			LoginAccount._loginaccounts.add(loginAccount);	
			// Add mode saves the host accounts as well as the login accounts.
			HostAccount.Save();
			LoginAccount.Save();
		}
		else //modifying the existing login account
		{
			if ( !(loginname.getText().trim().equalsIgnoreCase(myLoginAccount.getName())) )
			{
				LoginAccount dup = LoginAccount.getLoginAccount( loginname.getText() );
				if ( dup != null )
				{
					MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("LAccount.27"));
					// The duplicate-name error is both shown and stored in retmsg.
					retmsg = Messages.getString("LAccount.27");
					return okStatus;
				}
				boolean ret = openConfirm(shell, Messages.getString("LAccount.12"), Messages.getString("LAccount.40"));
				if (!ret) {
					return okStatus;
				}
				// This local hides the static retmsg, so a setName failure is shown here but not
				// kept for loginAccountError.
				String retmsg = myLoginAccount.setName(loginname.getText());
				if (retmsg.length() > 0) {
					MessageDialog.openError(shell, Messages.getString("HAccount.1"), retmsg);
					return okStatus;
				}
			}

			// Same rule as the listener version: only the first protocol is rewritten, with
			// scripts numbered from 1.
			Protocol[] p = myLoginAccount.getProtocols();
			if (p.length > 0)
			{
				setProtocolProps(p[0]);
							
				p[0].removeAllScripts();
				
				if (hostprompt.getItemCount() > 0)
					for (int j = 0; j < hostprompt.getItemCount(); j++) {
						
						Scriptlet scriptlet = new Scriptlet();
						
						scriptlet.setSequenceNumber( j+1 );
						scriptlet.setHostPrompt(hostprompt.getItem(j));						
						scriptlet.setClientResponse(response.getItem(j));
						
						p[0].addScript(scriptlet);						
						scriptlet._parent = null;											
					}
			}
			LoginAccount.Save();
		
		}
		
		myLoginAccount = null;
		okStatus = true;
		return okStatus;
	}

	
	/**
	 * Copies the current widget values into protocol as strings. The check boxes are stored as
	 * "true" or "false", the form that populateLoginAccount and the defaults parse back.
	 */
	public void setProtocolProps( Protocol protocol )
	{
		protocol.setConnectionType("Telnet");
		protocol.setProperty("Property.Port", portnum.getText());
		protocol.setProperty("Property.SOE", prompt.getText());
		protocol.setProperty("Property.CharSet", charCheckmod.getText());
		protocol.setProperty("Property.SecureSSL", Boolean.toString(checkSecureSSL.getSelection()));
		protocol.setProperty("Property.MHFS", Boolean.toString(mhfsButton.getSelection()));
	}
	
	/**
	 * Does nothing unless an account was supplied. Both lists are emptied before loading, so the
	 * stored script fully replaces any rows already shown.
	 */
	public void populateLoginAccount() {

		//edit mode
		if ( myLoginAccount == null )
			return;
		
		loginname.setText(myLoginAccount.getName());
		
	
		hostprompt.selectAll();
		hostprompt.removeAll();
		response.selectAll();
		response.removeAll();
		
		// The account is looked up again by the name just put in the field, not read from
		// myLoginAccount directly.
		Protocol[] ps = LoginAccount.getLoginAccount(loginname.getText()).getProtocols();

		for (int k = 0; k < ps.length; k++) {
			// Only the first protocol whose connection type is "Telnet" is loaded. The loop stops
			// after it, and scripts keep their stored order.
			if ("Telnet".equals(ps[k].getConnectionType())) {
								
				portnum.setText( ps[k].getProperty("Property.Port") );
				prompt.setText( ps[k].getProperty("Property.SOE") );
				charCheckmod.select( CharacterConversion.FindCharSetinArray(ps[k].getProperty("Property.CharSet")) );
				checkSecureSSL.setSelection(Boolean.parseBoolean(ps[k].getProperty("Property.SecureSSL")));
				mhfsButton.setSelection(Boolean.parseBoolean(ps[k].getProperty("Property.MHFS")));
				port.redraw();
				
				Scriptlet[] scr = ps[k].getScripts();

				for (int j = 0; j < scr.length; j++) {
					hostprompt.add( scr[j].getHostPrompt() );
					response.add( scr[j].getClientResponse() );
				}
				break;
			}
		}
	}

	/**
	 * Clears both lists and restores the port, character set, SSL and MHFS defaults from the
	 * protocol field. The login name and prompt are left as they are. The protocol field holds the
	 * Protocol from createLoginPage unless clickOk() has replaced it.
	 */
	public void resetToInitialState()
	{
		hostprompt.selectAll();
		hostprompt.removeAll();
		response.selectAll();
		response.removeAll();
		
		portnum.setText( "  " );
    	// The port default comes from the same property as in createLoginPage.
    	portnum.setText( protocol.getPropertyObject("Property.Port").getValue() );
    	charCheckmod.select(0);
    	checkSecureSSL.setSelection( Boolean.parseBoolean(protocol.getPropertyObject("Property.SecureSSL").getValue()));
    	mhfsButton.setSelection( Boolean.parseBoolean(protocol.getPropertyObject("Property.MHFS").getValue()));
	}
	
	/**
	 * Refills the connections combo with the names of login accounts whose host id and user id
	 * match the host chosen in hosts. Afterwards it picks which entry to show.
	 */
	private void updateConnections( Combo hosts, Combo connections )
	{
		// The index of the current text is read before the combo is cleared. It is -1 if the text
		// is not one of the items.
		int indx = connections.indexOf(connections.getText());
		int countbefore = connections.getItemCount();

		connections.removeAll();
		LoginAccount[] oldLoginAccounts = LoginAccount.getLoginAccounts();

		if (oldLoginAccounts.length == 0)
			return;


		for (int j = 0; j < oldLoginAccounts.length; j++) {
			HostAccount ha = oldLoginAccounts[j].getHostAccount();
			if ((ha.getHostId().equals(HostAccountPropertyPage
					.getHostAccountName(hosts.getText())))
					&& 
					(ha.getUserId().equals(HostAccountPropertyPage.getHostUserID(hosts.getText())))) 
			{
					connections.add(oldLoginAccounts[j].getName());
			}
		}
		
		int countafter = connections.getItemCount();
		
		// If the list grew, the last account in LoginAccount.getLoginAccounts is shown, taken to
		// be the one just added.
		if (countafter > countbefore)
		{
			connections.setText( oldLoginAccounts[oldLoginAccounts.length-1].getName() );
			return;
		}
		
		// An unknown earlier entry (-1) falls back to item 0. Otherwise the entry at the old
		// position is shown again.
		if (indx < 0)
			indx++;

		connections.setText( connections.getItem(indx) );
		
	}
	
	private void LoginAccountWarning(String message) {

		MessageDialog.openWarning(shell, Messages.getString("LAccount.12"), message);
	}
	
	/**
	 * Shows the message left in the static retmsg by clickOk(), if there is one.
	 */
	public void loginAccountError()
	{
		if ( retmsg != null && retmsg.length() > 0)
			MessageDialog.openError(shell, Messages.getString("LAccount.15"), retmsg );
	}
	private void LoginAccountInfo(String message) {

		MessageDialog.openInformation(shell, Messages.getString("LAccount.12"), message );
	}	
	
	/**
	 * Checks run in order and only the first failure is reported, so the user sees one warning at
	 * a time. Lengths are not trimmed, so spaces count as content.
	 */
	private boolean someFieldsEmpty() {
		if (loginname.getText().length() == 0) {
			LoginAccountWarning(Messages.getString("LAccount.25"));
			return true;
		}
		if ( portnum.getText().length() == 0 ) {
			LoginAccountWarning(Messages.getString("LAccount.31"));
			return true;
		}
		if ( prompt.getText().length() == 0 ) {
			LoginAccountWarning(Messages.getString("LAccount.32"));
			return true;
		}
		// Text left in the prompt or response field counts as a row that was not added, and it
		// blocks saving and recording.
		if ((hostp.getText().length() > 0) || (respo.getText().length() > 0) ) {
			LoginAccountWarning(Messages.getString("LAccount.26"));
			return true;
		}
		return false;
	}	
		
	/**
	 * Builds a throwaway LoginAccount from the current widgets and the host fields on the property
	 * page. It then runs a login-recording session and replaces both lists with the recorded
	 * prompt/response pairs.
	 */
	private void startRecording( HostAccountPropertyPage haPropPage) {

		LoginAccount loginAccount = new LoginAccount();
				
		loginAccount.setName(loginname.getText());
		Protocol newProtocol = new Protocol();
		setProtocolProps(newProtocol);
		loginAccount.addProtocol(newProtocol);
		newProtocol.removeAllScripts();
		// Replaces the myHostAccount field with the host account built from the page, so later
		// code in this class uses that object.
		myHostAccount = prepareHostAccountObject(haPropPage);
		loginAccount.setHostAccount(myHostAccount);
				
		// Recording replaces any existing script, so the user must confirm first when rows exist.
		if ( hostprompt.getItemCount() != 0 ) {
			boolean ret = MessageDialog.openConfirm(shell,
					Messages.getString("LAccount.12"),
					Messages.getString("LAccount.11"));
			if (!ret) {
				return;
			}
		}
			
		ISession recSession = Session.New(loginAccount);

		// An empty return string means recording succeeded; anything else is the error text, shown
		// as a warning.
		String ret = recSession.LoginRecord();

		if (ret.length() == 0) {
 			
			recSession.Logout();

			hostprompt.removeAll();
			response.removeAll();
			port.redraw();
			shell.update(); 

			// Recorded scriptlets fill both lists at the same index, keeping them paired.
			Scriptlet [ ] scrplt = recSession.getLoginScripts();
			for ( int j=0; j<scrplt.length; j++ )
			{
				hostprompt.add( scrplt[j].getHostPrompt() );
				response.add( scrplt[j].getClientResponse() );
			}
			// With no recorded rows, the extra information message appears only for an OS2200
			// host.
			if ( scrplt.length > 0 ) {
				LoginAccountWarning(Messages.getString("LAccount.36"));
			}
			else
			{
				if (myHostAccount.getOS2200()) {
					LoginAccountInfo(Messages.getString("LAccount.38"));
				}
			}
		} else {
				LoginAccountWarning(ret);							
		}
	}
	
	/**
	 * Copies the Telnet and CIFS tab values into a new HostAccount. Host names pass through
	 * replaceAddr, and the connection name is the login name typed here.
	 */
	private HostAccount prepareHostAccountObject(HostAccountPropertyPage hostAccountProp)
	{
		HostAccount hostAccount = new HostAccount();
		hostAccount.setHostId(hostAccountProp.replaceAddr(hostAccountProp
				.getTelnetPropertyTab().getHostNameButton().getText()));
		hostAccount.setUserId(hostAccountProp.getTelnetPropertyTab().getUserIdButton()
				.getText());
		hostAccount.setPassword(hostAccountProp.getTelnetPropertyTab()
				.getPasswordButton().getText());
		hostAccount.setSavePw(hostAccountProp.getTelnetPropertyTab()
				.getSavePassword().getSelection());
		hostAccount.setOS2200(hostAccountProp.getTelnetPropertyTab().getOs2200Button()
				.getSelection());
		hostAccount.setConnectionName(loginname.getText());
		hostAccount.setCifsHostId(hostAccountProp.replaceAddr(hostAccountProp.getCifsPropertyTab()
				.getHostNameButton().getText()));
		hostAccount.setCifsUserId(hostAccountProp.getCifsPropertyTab().getUserIdButton().getText());
		hostAccount.setCifsPassword(hostAccountProp.getCifsPropertyTab()
				.getPasswordButton().getText());
		hostAccount.setCifsSavePw(hostAccountProp.getCifsPropertyTab()
				.getSavePassword().getSelection());
		return hostAccount;
	}
	
	/**
	 * A warning dialog with OK (index 0, the default) and Cancel. Returns true only when OK is
	 * chosen; Cancel or closing the dialog returns false.
	 */
	private static boolean openConfirm(Shell parent, String title, String message) {
		MessageDialog dialog = new MessageDialog(parent, title, null, message,
				MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL,
						IDialogConstants.CANCEL_LABEL }, 0);
		if (dialog.open() == 0) {
			return true;
		}
		return false;
	}

	public void setMyHostAccount(HostAccount host)
	{
		myHostAccount = host;
	}
	public void setMyLoginAccount(LoginAccount login)
	{
		myLoginAccount = login;
	}
	
	/**
	 * For an OS2200 host the prompt field is disabled. It does nothing when no host account is
	 * set.
	 */
	public void setOS2200Flag()
	{
		if (myHostAccount != null ) {
			boolean os22 = myHostAccount.getOS2200();
			prompt.setEnabled(!os22);
		}
	}		
	
	/**
	 * Reloads myLoginAccount by the name currently in the login name field.
	 */
	public void setMyLoginAccount()
	{
			myLoginAccount = LoginAccount.getLoginAccount(loginname.getText());
	}
	public String getRetmsg() {
		return retmsg;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	/**
	 * Must be called before Record or an add through OK, since both use this page.
	 */
	public void setHostAccountPropertyPage(HostAccountPropertyPage hostAccountPropPage)
	{
		this.hostAcctPrptyPage = hostAccountPropPage;
	}
}
