package com.fenrenix.tde.core;

import com.fenrenix.tde.core.views.OS2200ConsoleView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class will save the console content to the selected location by the user.
 */
public class ConsoleSaveAsHandler extends AbstractHandler implements IHandler {

    private Shell shell;
    /* (non-Javadoc)
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent event)
            throws ExecutionException {
        OS2200CorePlugin.logger.debug("Inside execute");
        String output = getOS2200ConsoleViewText();
        if(output.length() == 0) {
           MessageDialog.openInformation(
                   Display.getDefault().getActiveShell(),
                  "Save . . .",
                  " No contents to save.");
           return null;
        }
        
        // getViewObject returns null when no matching view is found, so the next line would then
        // throw NullPointerException.
        OS2200ConsoleView view = getViewObject();
        final String consoleText = view.getOutputText();	
    	
		final Display display = Display.getDefault();
		
		// The dialog and file write run synchronously on the UI thread, so execute returns only
		// after the save finishes or is cancelled.
		display.syncExec(new Runnable() {
			public void run() {
				// The shell is kept in a field so performSave can parent its error dialog on it.
				shell = display.getActiveShell();
				// Using SWT Filedialog dispaly the save dialog.
				FileDialog dialog = new FileDialog(shell,SWT.SAVE);
				String[] fileExtn = {".txt", "*.*"};
				dialog.setFileName("console-output.txt");
				dialog.setFilterExtensions(fileExtn);
				//display the save diaog.
				String select = dialog.open();
				// open returns null when the user cancels, and nothing is written.
				if (select != null) {
					//Construct the file path based on the selected file
					String savePath = dialog.getFilterPath() + File.separator + dialog.getFileName();
					File dFile = new File(savePath);
					if(dFile.exists()){
						// If already file exists then check the file able to write or not??
						if (!dFile.canWrite()) {
							// A read-only existing file is not stopped here; the write attempt
							// below fails and its error is shown to the user.
							try {
								throw new IOException( "File: " + dFile + " cannot be written.");
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}else { // Display Overwrite dialog.
							boolean response  = MessageDialog.openQuestion(Display.getDefault().getActiveShell(), "File already Exists","Overwrite existing file: \n" + dFile);  
					    	if(!response){
					    		// Declining the overwrite leaves the existing file untouched.
					    		return;
					    	}    	
						}
					}
					
					Writer output = null;
					try {
						output = new BufferedWriter(new FileWriter(dFile));
						output.write(consoleText); // write the content to the file
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
						MessageDialog.openError(shell, "Save Error", "File: " + dFile + " cannot be written.\n" + e.getMessage());
					} finally {
						// The writer is closed in finally so the file handle is released even if
						// the write fails.
						if(output!=null){  // Close the output stream.
							try {
								output.close();
								output=null;
							} catch (IOException e) {
								e.printStackTrace();
							}
						}						
					}				
				}
			}
		});
	
		return null;
				
	}
	/**
	 * This method will return the Cosole View object.
	 * 
	 * @return OS2200ConsoleView
	 */
	private OS2200ConsoleView getViewObject(){
        OS2200ConsoleView cView = null;
        IWorkbench wb = PlatformUI.getWorkbench();
        IWorkbenchWindow win[] = wb.getWorkbenchWindows();
        IWorkbenchPage page = win[0].getActivePage();
        IWorkbenchPart part = page.getActivePart();
        String title = part.getTitle();
        // If the active part's title lacks "-OS 2200 Console", indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        int index = title.indexOf("-OS 2200 Console");
        String projName = title.substring(0,index);
        if(projName!=null){
            // The view is looked up by its secondary id, which must equal the project name taken
            // from the title prefix.
            IViewReference viewRef = page.findViewReference("com.fenrenix.tde.core.views.OS2200ConsoleView",projName);
            if (viewRef != null) {
                cView = (OS2200ConsoleView) viewRef.getView(true);
                return cView;
            }
        }        
        OS2200CorePlugin.logger.debug("The console is either empty or not associated with any project");
        return null;
    }
	/**
	 * This method is used to copy files from one location to another
	 * @param fromFileName
	 * @param toFileName
	 */
	protected void performSave(String fromFileName, String toFileName) {
		try {
			// A null target name skips the copy without any message.
			if (toFileName != null) {
				FileCopy.copy(fromFileName,toFileName);
			}
		} catch (IOException io) {
			System.out.println("File can not be Copied:" + io.getMessage());
            IStatus status = new Status(IStatus.ERROR, "My Plug-in ID", 0,
                    io.getMessage(), null);
            ErrorDialog.openError(shell, "Save Log Error", 
                    "File can not be copied", status);
		}
	}
    private String getOS2200ConsoleViewText(){
        IWorkbench wb = PlatformUI.getWorkbench();
        IWorkbenchWindow win[] = wb.getWorkbenchWindows();
        IWorkbenchPart part = win[0].getPartService().getActivePart();
        // The cast assumes the active part in the first window is an OS2200ConsoleView; any other
        // part throws ClassCastException.
        String strOutput = ((OS2200ConsoleView)part).getOutputText();
        // A null text becomes an empty string, so execute can test length without a null check.
        return strOutput !=null ? strOutput : "";
    }	

}
