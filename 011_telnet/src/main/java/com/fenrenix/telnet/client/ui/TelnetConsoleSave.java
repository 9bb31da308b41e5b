/*
 * Saves the text of the active telnet view to a file the user picks in a save dialog. run first
 * calls getTelnetConsoleViewText, which reads the text and also sets savedFileName, so the dialog
 * can propose that name. It then checks the chosen file, asks before overwriting an existing one,
 * and writes the whole text through a buffered writer.
 */
package com.fenrenix.telnet.client.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Saves the contents of the telnet console into a file
 * 
 */
public class TelnetConsoleSave implements IViewActionDelegate {

	/** Parent container. */
	private Shell shell;

	/** Declaring the file name. */
	private String savedFileName; 
	
	/**
	 * Default Constructor
	 */
	public TelnetConsoleSave() {
	}

	/**
	 * The action has been activated. The argument of the
	 * method represents the 'real' action sitting
	 * in the workbench UI.
	 * @param action IAction
	 */
	public void run(IAction action) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// Must come before the dialog is built, because it also fills savedFileName, which the
		// dialog uses as its proposed name.
		String arg = getTelnetConsoleViewText();

		Display display = Display.getDefault();
		shell = display.getActiveShell();

		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
		String[] fileExtn = { ".txt", "*.*" };  //$NON-NLS-1$

		dialog.setFileName(savedFileName);
		dialog.setFilterExtensions(fileExtn);

		String select = dialog.open();
		
        if (select != null) {
            // The target comes from the dialog's filter path and file name, not from the returned
            // path in select.
            File dFile = new File(dialog.getFilterPath(), dialog.getFileName());
        	if (dFile.exists() ) {
        		// A read-only existing file only gets a printed stack trace here; the write below
        		// is still attempted, and its IOException is then shown in the error dialog.
        		if (! dFile.canWrite() ) {
        			try {
        				throw new IOException("File: " + dFile + " cannot be written.");
        			} catch (IOException e) {
        				e.printStackTrace();
        			}
        		} else {
        			//File exists, ask if they want to overwrite it
        			if ( ! MessageDialog.openQuestion( Display.getDefault().getActiveShell(), 
        					"File already Exists", "Overwrite existing file: \n" + dFile) ) {
        				// Declining the overwrite returns without writing anything.
        				return;
        			}
        		}
        	} 

        	Writer output = null;
        	try {
        	    output = new BufferedWriter(new FileWriter(dFile));
        	    output.write( arg );
        	    output.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        		// Failures from opening, writing or the first close all end here and are shown to
        		// the user with the exception message.
        		MessageDialog.openError(shell, "Save Failed",
        				"File: " + dFile + " could not be written.\n" + e.getMessage());
        	} finally {
        		// Closed again in finally when the write failed; a second close does nothing.
        		if (output != null) { 
        			try {
        				output.close();
        				output = null;
        			} catch (IOException e) {
        				e.printStackTrace();
        			}
        		}
        	}
        }

	}


	/** {@inheritDoc} */
	public void selectionChanged(IAction action, ISelection selection) {

	}

	/** {@inheritDoc} */
	public void init(IViewPart view) {
	}

	private String getTelnetConsoleViewText() {
		String strOutput;
		
		IWorkbench iW = PlatformUI.getWorkbench();
		IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
        // Uses the active part of the first workbench window; the cast at the document read
        // assumes that part is a TelnetView.
        IWorkbenchPart part = windows[0].getPartService().getActivePart();
        if (part.getTitle() != null) {
        	// For example, a part titled "host1" proposes "host1-output.txt".
        	savedFileName = part.getTitle() + "-output.txt";
        } else {
        	savedFileName = "telnet-output.txt";
        }
		strOutput = ((TelnetView)part).getDocument().get();
		// A null text becomes empty, so an empty file is written rather than failing.
		if (strOutput == null) {
			strOutput = "";
		}
		return strOutput;
	}
}
