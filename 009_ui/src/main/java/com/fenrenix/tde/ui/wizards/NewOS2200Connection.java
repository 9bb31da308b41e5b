package com.fenrenix.tde.ui.wizards;

import com.fenrenix.telnet.accounts.preferencepages.ClientConnectionUI;
import com.fenrenix.telnet.accounts.preferencepages.Messages;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import org.eclipse.swt.widgets.Display;

/**
 * This class is used for the host account user interface.
 */
public class NewOS2200Connection extends ClientConnectionUI {

	public NewOS2200Connection() {
		super(0);
	}

	/**
	 * Reloads the login name combo on the New OS2200 project page with the current accounts after
	 * the connection dialog is closed.
	 */
	public void clickDone() {
		int selectedIndex = 0;

		// get previous selected element if any
		if (NewOS2200ProjectPageOne.editButtonClicked == true) {
			selectedIndex = NewOS2200ProjectPageOne.loginNameField
					.getSelectionIndex();
			System.out.println("editButtonClicked");
		}

		// remove entries from previous loginaccount
		LoginAccount[] oldLoginAccounts = LoginAccount.getLoginAccounts();
		// The combo is cleared and refilled so deleted or renamed accounts do not remain listed.
		NewOS2200ProjectPageOne.loginNameField.removeAll();

		// add value to login account field
		if (oldLoginAccounts.length != 0) {
			for (int j = 0; j < oldLoginAccounts.length; j++) {
				NewOS2200ProjectPageOne.loginNameField.add(oldLoginAccounts[j]
						.getName());
				// Each add also sets the text, so the last account in the list ends up shown in
				// the field.
				NewOS2200ProjectPageOne.loginNameField
						.setText(oldLoginAccounts[j].getName());
				NewOS2200ProjectPageOne.loginNameField
						.setBackground(NewOS2200ProjectPageOne.enabled);
			}
		}

		if (NewOS2200ProjectPageOne.editButtonClicked == true) {
			// When editing, the index saved before the refill is restored; it points to the same
			// entry only if the account order is unchanged.
			NewOS2200ProjectPageOne.loginNameField.select(selectedIndex);
		}

		// Close the ClientConnectionUI shell when opened from the New OS2200
		// project wizard
		if (Display.getCurrent().getActiveShell().getText()
				.equals(Messages.getString("New0S2200Connection.2"))) {
			shell.close();
			shell.dispose();
		}
	}
}
