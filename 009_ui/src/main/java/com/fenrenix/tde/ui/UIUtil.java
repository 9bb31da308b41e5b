/*
 * Static helpers that show modal OK/Cancel confirmation dialogs for drag-and-drop, each on a newly
 * created Shell, with the title and message text looked up through Messages. Each returns true
 * only when the user presses OK.
 */
package com.fenrenix.tde.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class UIUtil {

	/**
	 * Shows a confirmation dialog with the given message.
	 * @param msg
	 */
	public static boolean openCnfrmDlgMsg( String msg)
	{
		boolean bRetVal = false;
		bRetVal = MessageDialog.openConfirm(
				new Shell(),
				Messages.getString("DragnDropConfirmDialog.Title"), //$NON-NLS-1$
				msg);
		return bRetVal;
	}
	
	/**
	 * Delegates to openCnfrmDlgMsg, so the overwrite prompt uses the confirm-dialog title rather
	 * than the warning title.
	 */
	public static boolean openCnfrmDlgForFileOverWrite()
	{
		return openCnfrmDlgMsg( Messages.getString("DragnDropConfirmDialog.OverWriteMsg"));		
	}
	public static boolean openDlgForFileDnD()
	{
		return MessageDialog.openConfirm(
				new Shell(),
				Messages.getString("DragnDropWarningDialog.Title"), //$NON-NLS-1$
				Messages.getString("DragnDropFileConfirmDialog.Msg")); //$NON-NLS-1$
	}

	/**
	 * Same warning title as the file variant; only the message key differs.
	 */
	public static boolean openDlgForFolderDnD()
	{
		return MessageDialog.openConfirm(
				new Shell(),
				Messages.getString("DragnDropWarningDialog.Title"), //$NON-NLS-1$
				Messages.getString("DragnDropFolderConfirmDialog.Msg")); //$NON-NLS-1$		
	}	
}
