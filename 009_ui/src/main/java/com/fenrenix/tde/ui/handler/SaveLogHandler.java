/*
 * Command handler that copies the workspace log file to a location the user picks. A save dialog
 * runs synchronously on the UI thread and, unless cancelled, performSave copies the file and
 * reports copy errors in a dialog on the same shell.
 */
package com.fenrenix.tde.ui.handler;

import com.fenrenix.tde.core.FileCopy;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.UiPlugin;

import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class SaveLogHandler extends AbstractHandler {
	private Shell shell;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		OS2200CorePlugin.logger.debug("Inside execute method");
		final Display display=Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {				
				// The shell field is set here before performSave runs, because performSave uses it
				// as the error dialog's parent.
				shell = display.getActiveShell();
				FileDialog dialog = new FileDialog(shell, SWT.SAVE);
				// Filters are offered in order: text and log files first, then all files; the
				// suggested file name is Eclipse_2200_Log.txt.
				String[] fileExtn ={"*.txt;*.log","*.*"};
				dialog.setFileName("Eclipse_2200_Log.txt");
				dialog.setFilterExtensions(fileExtn);
				String select = dialog.open();
				// open() returns null when the user cancels, and then nothing is copied.
				if(select != null) {
					performSave(select);
				}
			}
		});
		return null;
	}
	
	/**
	 * The source is the workspace root location with the bundle's relative log path appended, the
	 * same key the mail contribution uses for its attachment.
	 */
	protected void performSave(String savePath){
		OS2200CorePlugin.logger.debug("Inside perform save method");
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		String sourcePath =myWorkspaceRoot.getLocation().append(new Path(com.fenrenix.tde.ui.Messages.getString("MailLogInfoHandler.logfile.sourcepath"))).toString();
		try {
			FileCopy.copy(sourcePath, savePath);
		} catch (IOException io) {
			OS2200CorePlugin.logger.error("File can not be Copied:"+io.getMessage());
			Status status = new Status(IStatus.ERROR, UiPlugin.PLUGIN_ID, IStatus.OK, io.getMessage(), null);
			ErrorDialog.openError(shell, "Save Log Error", "File can not be copied", status);
		}
	}
}
