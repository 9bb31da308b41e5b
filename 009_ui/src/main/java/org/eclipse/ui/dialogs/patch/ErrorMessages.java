package org.eclipse.ui.dialogs.patch;

import java.util.ArrayList;
import java.util.List;

/**
 * The error messages of a ProjectLocationSelectionDialog, one slot for each of its checks: each check sets or
 * clears its own message, and the dialog shows the first one set, its OK button enabled only while none is.
 */
public class ErrorMessages {

	private final List<String> messages = new ArrayList<String>();

	private final ProjectLocationSelectionDialog dialog;

	ErrorMessages(ProjectLocationSelectionDialog dialog) {
		this.dialog = dialog;
	}

	/** @return the index of a new, empty message slot */
	public int addMsgIndex() {
		// Slots are never removed, so an index stays valid for the dialog's lifetime.
		messages.add(""); //$NON-NLS-1$
		return messages.size() - 1;
	}

	/** sets the message of a slot; null or empty clears it */
	public void issueMessage(int index, String message) {
		messages.set(index, message == null ? "" : message); //$NON-NLS-1$
		// Earlier slots win: the first check that has a message is shown, and the rest wait until
		// it clears.
		for (String m : messages)
			if (m.length() > 0) {
				dialog.showError(m);
				return;
			}
		// An empty message gives the dialog an OK status.
		dialog.showError(""); //$NON-NLS-1$
	}
}
