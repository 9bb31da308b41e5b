/*
 * Builds a preference page with two combos: one lists host accounts as "host \ user", the other
 * lists the login accounts of the selected host account, and each has new, edit and delete
 * buttons, with a label giving the keystore path below. Picking a host refills the login combo
 * from LoginAccount.getLoginAccounts(). New and edit open a ClientConnectionUI whose clickDone
 * refills both combos; deletes go through HostAccount.Remove or LoginAccount.Remove and then
 * refill. The combos and shell are static fields set in createFieldEditors and read by every
 * listener and helper, so the host combo must be filled before the login combo, which filters on
 * its text.
 */
package com.fenrenix.telnet.accounts.preferencepages;

import com.fenrenix.telnet.accounts.preferences.HostAccountPropertyPage;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class HostAccountsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	/**
	 * Static, so the combos are shared by every instance of the page and are replaced each time
	 * createFieldEditors runs.
	 */
	public static Combo	hostsCombo;
	public static Combo connectionsCombo;
	static Display		display;
	/**
	 * Shell of the field editor parent; it is the parent for the message dialogs and is closed by
	 * the connection dialog's clickDone.
	 */
	static Shell		shell;
	static final String[] Blank = {""};
	Font				font;
	/**
	 * Both combo editors are registered under this same preference name.
	 */
	public static final String P_COMBO = "comboPreference";
	public static final String P_BUTTON = "buttonPreference";
	public static final String P_COMPOSITE = "compositePreference";

	public HostAccountsPreferencePage() {
		super(FieldEditorPreferencePage.GRID);
	}

	@Override
	public void createFieldEditors() {
		display = Display.getCurrent();
		shell = getFieldEditorParent().getShell();

		ComboFieldEditor hostAccount = new ComboFieldEditor(P_COMBO, Messages.getString("HAccount.15"), new String[][] { { "", "" } }, getFieldEditorParent());

		
		hostsCombo = hostAccount.getComboBoxControl(getFieldEditorParent());
		font = hostsCombo.getFont();

		GridData gr = (GridData) hostsCombo.getLayoutData();
		gr.horizontalAlignment = GridData.FILL;
		gr.horizontalSpan = 2;
		gr.grabExcessHorizontalSpace = true;
		gr.widthHint = 300;
		addField(hostAccount);
		
		// This runs before connectionsCombo exists and only touches hostsCombo. It leaves the last
		// host account as the text, which updateHostLoginAccounts later filters by.
		updateHostAccounts();
		hostsCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				// A selection rebuilds the login list. Each login account whose host and user
				// match the values HostAccountPropertyPage derives from the combo text is added,
				// and the last match becomes the shown text; with no login accounts the combo
				// stays empty.
				int i = hostsCombo.getSelectionIndex();
				hostsCombo.setText(hostsCombo.getItem(i));
				LoginAccount[] la = LoginAccount.getLoginAccounts();
				connectionsCombo.removeAll();
				if (la.length == 0) {
					return;
				}
				for (int j = 0; j < la.length; j++) {

					if (la[j].getHostAccount().getHostId().equals(HostAccountPropertyPage.getHostAccountName(hostsCombo.getText())) & la[j].getHostAccount().getUserId().equals(HostAccountPropertyPage.getHostUserID(hostsCombo.getText()))) {
						connectionsCombo.add(la[j].getName());
						connectionsCombo.setText(la[j].getName());
					}
				}

			}
		});
		
		// Centred row that holds the host account buttons; its GridData object gr2 is later reused
		// for the login buttons row.
		CompositeFieldEditor accounts = aCompositeField(SWT.CENTER);
		Composite accountsComposite = accounts.getComposite(getFieldEditorParent());
		GridData gr2 = (GridData) accountsComposite.getLayoutData();
		gr2.horizontalAlignment = SWT.CENTER;
		gr2.horizontalSpan = 2;
		accountsComposite.setLayoutData(gr2);
		
			
		Button newHostAccount = accounts.getaButton(getFieldEditorParent(), Messages.getString("Account.1"));
		newHostAccount.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// A new host account is made with its login account in the connection dialog.
				connectionDialog().addConnection();
			}
		});
	
		Button editHostAccount = accounts.getaButton(getFieldEditorParent(), Messages.getString("Account.2"));
		editHostAccount.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Blank host text means nothing is selected, so an error is shown instead of
				// opening the dialog.
				if (hostsCombo.getText().trim().length() < 1) {
					MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.3"));
					return;
				}

				// The host account is looked up by host, user and the current login name, and it
				// is edited together with the login account of that name.
				HostAccount h = HostAccount.getHostAccount(HostAccountPropertyPage.getHostAccountName(hostsCombo.getText()), HostAccountPropertyPage.getHostUserID(hostsCombo.getText()), connectionsCombo.getText());

				connectionDialog().editConnection(h, LoginAccount.getLoginAccount(connectionsCombo.getText()));

			}
		});
		
		Button deleteAccount = accounts.getaButton(getFieldEditorParent(), Messages.getString("Account.3"));
		deleteAccount.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (hostsCombo.getText().trim().length() > 0) {
					// Only a confirmed delete goes on. The host account keyed by host, user and
					// current login name is removed, its text is dropped from the combo, and both
					// combos are rebuilt from the stored accounts.
					boolean ret = MessageDialog.openConfirm(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.4", ""));
					if (ret == false) {
						return;
					}
					if (hostsCombo.getText().trim().length() > 0) {
							HostAccount.Remove(HostAccountPropertyPage.getHostAccountName(hostsCombo.getText()), HostAccountPropertyPage.getHostUserID(hostsCombo.getText()),connectionsCombo.getText());
							hostsCombo.remove(hostsCombo.getText());
							updateHostAccounts();
							updateHostLoginAccounts();
						}
				} else {
					MessageDialog.openError(shell, Messages.getString("HAccount.1"), Messages.getString("HAccount.5"));
					return;
				}
			}
		});
		
		// Created after the host buttons, so it sits below them in the grid. The listeners above
		// read connectionsCombo only when clicked, and by then it has been set.
		ComboFieldEditor loginAccounts = new ComboFieldEditor(P_COMBO, Messages.getString("LAccount.33"), new String[][] { { "", "" } }, getFieldEditorParent());
		
		connectionsCombo = loginAccounts.getComboBoxControl(getFieldEditorParent());
		
		GridData gr1 = (GridData) connectionsCombo.getLayoutData();
		gr1.horizontalAlignment = GridData.FILL;
		gr1.grabExcessHorizontalSpace = true;
		gr1.horizontalSpan = 2;
		gr1.widthHint = 300;	
		addField(loginAccounts);
		
		// Needs the hostsCombo text set by updateHostAccounts, so at first it shows the logins of
		// the last host account.
		updateHostLoginAccounts();
		CompositeFieldEditor logins = aCompositeField(SWT.CENTER);
		Composite loginsCompsite = logins.getComposite(getFieldEditorParent());
		// This is the same GridData instance as the host buttons row, so both rows share centre
		// alignment and a span of two.
		loginsCompsite.setLayoutData(gr2);
		addField(logins);

		Button newLogin = logins.getaButton(getFieldEditorParent(), Messages.getString("Account.1"));
		newLogin.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// A login account can only be added once a host account is chosen in the host
				// combo.
				if (hostsCombo.getText().trim().length() < 1) {
					MessageDialog.openError(shell, Messages.getString("HAccount.2"), Messages.getString("HAccount.3"));
					return;
				}
				// A login account is made with its own host account in the connection dialog.
				connectionDialog().addConnection();
			}

		});
		Button editLogins = logins.getaButton(getFieldEditorParent(), Messages.getString("Account.2"));
		editLogins.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (connectionsCombo.getText().trim().length() < 1) {
					MessageDialog.openError(shell, Messages.getString("HAccount.2"), Messages.getString("LAccount.2"));
					return;
				}
				HostAccount h = HostAccount.getHostAccount(HostAccountPropertyPage.getHostAccountName(hostsCombo.getText()), HostAccountPropertyPage.getHostUserID(hostsCombo.getText()), connectionsCombo.getText());
				LoginAccount l = LoginAccount.getLoginAccount(connectionsCombo.getText());
				connectionDialog().editConnection(h, l);
			}

		});
		Button deleteLogin = logins.getaButton(getFieldEditorParent(), Messages.getString("Account.3"));
		deleteLogin.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (connectionsCombo.getText().trim().length() > 0) {
					// The login name fills the %1 slot of the question. After removal the text is
					// cleared and the list is rebuilt for the current host.
					boolean ret = MessageDialog.openQuestion(shell, Messages.getString("HAccount.2"), Messages.getString("LAccount.30", connectionsCombo.getText()));
					if (ret == false) {
						return;
					}
					LoginAccount.Remove(connectionsCombo.getText());
					connectionsCombo.setText("");
					updateHostLoginAccounts();
				} else {
					MessageDialog.openError(shell, Messages.getString("HAccount.2"), Messages.getString("LAccount.3"));
					return;
				}
			}
		});		
		Label libel = new Label(getFieldEditorParent(), SWT.WRAP);
		libel.setSize(new Point(35,200));
		// The keystore path shown to the user is the private user path with the fixed name
		// appended.
		String keyStorePath = HostAccount.PrivateUserPath() + "ec2200certs";
		libel.setText("Certificate Store (keystore) path\n" + keyStorePath);
	}

	@Override
	public void init(IWorkbench workbench) {
	}
	/**
	 * The dialog for a host account with its login account; once it is done it closes and the lists are
	 * filled again.
	 */
	private ClientConnectionUI connectionDialog() {
		return new ClientConnectionUI(0) {
			// Closes and disposes the static shell captured in createFieldEditors, then refills
			// both combos from the stored accounts.
			public void clickDone() {
				shell.close();
				shell.dispose();
				updateHostAccounts();
				updateHostLoginAccounts();
			}
		};
	}
	private void updateHostAccounts() {
		// Each host account becomes one entry "host \ user", since the Java literal " \\ " yields
		// one backslash. For example, hostA/u1 and hostB/u2 give two entries, and "hostB \ u2",
		// the last one, is set as the text. With no host accounts the combo is left empty.
		hostsCombo.removeAll();
		HostAccount[] oldHostAccounts = HostAccount.getHostAccounts();
		if (oldHostAccounts.length == 0) {
			return;
		}
		for (int i = 0; i < oldHostAccounts.length; i++) {
			hostsCombo.add(oldHostAccounts[i].getHostId() + " \\ " + oldHostAccounts[i].getUserId());
		}
		hostsCombo.setText(oldHostAccounts[oldHostAccounts.length -1].getHostId() + " \\ " + oldHostAccounts[oldHostAccounts.length -1].getUserId());
	}
	private void updateHostLoginAccounts() {
		String[] SpaceFill = {" "};
		connectionsCombo.removeAll();
		connectionsCombo.setItems(SpaceFill);
		// A login appears only if its host and user match those derived from the host combo text.
		// Each match overwrites the text, so the last match is shown; with no match the combo is
		// empty.
		LoginAccount[] oldLoginAccounts = LoginAccount.getLoginAccounts();
		connectionsCombo.removeAll();
		if (oldLoginAccounts.length == 0) {
			return;
		}
		for (int j = 0; j < oldLoginAccounts.length; j++) {
			HostAccount ha = oldLoginAccounts[j].getHostAccount();
			
			if (ha.getHostId().equals(HostAccountPropertyPage.getHostAccountName(hostsCombo.getText())) && ha.getUserId().equals(HostAccountPropertyPage.getHostUserID(hostsCombo.getText()))) {
				connectionsCombo.add(oldLoginAccounts[j].getName());
				connectionsCombo.setText(oldLoginAccounts[j].getName());
			}
		}
	}
	public CompositeFieldEditor aCompositeField(int Alignment) {
		// Each call makes a new composite editor on the field editor parent under P_COMPOSITE.
		CompositeFieldEditor compositeField = new CompositeFieldEditor(P_COMPOSITE, "Composite", getFieldEditorParent());
		return compositeField;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		// The superclass builds the page contents, which calls createFieldEditors, so getControl
		// returns the page control before the help context is attached.
		super.createControl(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.fenrenix.telnet.client.telnet2200_context");
	}

}
