package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.utils.UtilsViews;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.OpenStrategy;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.dialogs.DialogUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.part.FileEditorInput;

/**
 * An action which opens the selected file resources in the workbench's default editor for files.
 * <p>
 * This action is applicable to structured selections containing only resources of type 
 * <code>IFile</code>.
 * </p>
 *
 */
public class OpenFileAction extends SelectionListenerAction {
    
    /**
     * Action ID for the actions which opens the selected file resources in the editor of the workbench's default editor descriptor for files matching the file's name.
     */
    public static final String ID = PlatformUI.PLUGIN_ID + ".OpenFileAction"; //$NON-NLS-1$
    
    /** The active workbench page. */
    private IWorkbenchPage page;
    
    /** The editor descriptor for the action. */
    private IEditorDescriptor editorDescriptor;
    
    /** Flag indicating whether the file is to be activated (as opposed
     * to just brought to the top in the case where a new editor is being opened). */
    private boolean activate;
    
    /** Files smaller than this size (5 MB) are always opened.  <br><br>Larger files are opened
     * with the text editor only if the user confirms doing so.
     */
    private final long LIMITED_FILE_SIZE = 5 * (1024 * 1024);
    
    private final String ELT_EXT = "ELT" ;
    private Job j = null;
    
    /**
     * Creates a new <code>OpenFileAction</code>.
     * The resolved editor is the workbench default editor.
     *
     * @param page the page containing the resources we will be working with
     */
    public OpenFileAction(IWorkbenchPage page) {
        // The delegated constructor sets the page and sets the descriptor to null.
        this(page, null);
        this.page = page;
    }

    /**
     * Creates a new <code>OpenFileAction</code>. 
     * The resolved editor is the given editor.
     *
     * @param page the page containing the resources we will be working with
     * @param descriptor the editor descriptor, or <code>null</code>
     * for the workbench default editor
     */
    public OpenFileAction(IWorkbenchPage page, IEditorDescriptor descriptor) {
        super(IDEWorkbenchMessages.OpenSystemEditorAction_text);
        setText(descriptor == null ? IDEWorkbenchMessages.OpenFileAction_text : descriptor
               .getLabel());

        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "org.eclipse.ui.ide.open_file_action_context"); //$NON-NLS-1$
        setToolTipText(IDEWorkbenchMessages.OpenFileAction_toolTip);
        setId(ID);

        this.page = page;
        editorDescriptor = descriptor;
    }
    
    /**
	 * Implementation of openFile method which cannot be run outside the UI
	 * thread.
	 * 
	 * @param ifile
	 */
    void openFile(IFile ifile) {
    	OS2200CorePlugin.logger.debug( "" );
		try {
			if ( ifile != null ) {
				IProject proj = ifile.getProject();
				Properties projProps = OS2200ProjectUpdate.getProperties(proj);
				String loginName = projProps.getProperty("hostID");
				LoginAccount ll = LoginAccount.getLoginAccount(loginName);
				if ( ll != null ) {
					HostAccount hh = ll.getHostAccount();
					// Reconnects the project's host only when its account exists and its CIFS
					// share is not connected; a nonzero status is reported but the open still
					// continues.
					if ( !OS2200FileInterface.isCifsConnected(hh) ) {
						long stat = OS2200ProjectUpdate.connectOS2200(proj);
						if (stat != 0) {
							OS2200ProjectUpdate.displayOpenError(stat,proj);
						}
						// refresh the active view so it shows the connected contents
						UtilsViews utilView = new UtilsViews();
						utilView.updateActiveView();
					}
				}
				// verify locally that file exists before attempting
				// to open
				java.io.File file = new java.io.File(ifile.getRawLocation().toOSString());
				// The check uses the raw file system location, so a workspace file whose backing
				// file is missing is reported instead of opened.
				if ( file.exists() ) {
					openInternal(ifile);
				} else {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString("OpenFileAction.2"),file.getName() + Messages.getString("OpenFileAction.3"));
				}
			}
		} catch (Exception se) {
			// Any failure, including a project without a host ID or an unknown account, ends here
			// with a generic error dialog.
			MessageDialog.openError(new Shell(), Messages.getString("OpenFileAction.4"), Messages.getString("OpenFileAction.5"));
			OS2200CorePlugin.logger.error( "Error Occurred while Opening the file.", se.fillInStackTrace() );
		}
	}
    
    /**
     * Refreshes the file and opens it, asking the user before opening large files with the text editor.
     * @param file
     */
    void openInternal(IFile file){
      	OS2200CorePlugin.logger.debug( "" );
    	InputStream is;
    	
		try {
			try {
				// A failed refresh is only printed, and the open goes ahead with whatever state
				// the workspace has.
				file.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e1) {
				
				e1.printStackTrace();
			}

			String extension = file.getFileExtension();
			// Files with these extensions are opened directly without the size check, whatever
			// their size.
			if (extension != null && (extension.equalsIgnoreCase(ELT_EXT)||extension.equalsIgnoreCase("C")||extension.equalsIgnoreCase("H")||extension.equalsIgnoreCase("ASM")||extension.equalsIgnoreCase("FOR"))) {
				
				popUpEditor(file);
			} else {
				is = file.getContents(); // get the file contents to determine its size
				// The size is read through the stream's channel, so the cast assumes the workspace
				// gives back a FileInputStream; any other stream type falls into the catch below
				// and nothing opens.
				FileChannel fc = ((FileInputStream) is).getChannel();
				long size = fc.size();
				fc.close();
				fc = null;
				is.close();
				is = null;
				OS2200CorePlugin.logger.debug( Messages.getString("OpenFileAction.1") + file.getName()+ Messages.getString("OpenFileAction.9") + size + Messages.getString("OpenFileAction.10"));
				// Files under 5 MB (5,242,880 bytes) open in the resolved editor. Larger ones go
				// to the fixed editor ID, and only after the user confirms.
				if ( size < LIMITED_FILE_SIZE ) {
					popUpEditor(file);
				} else {
					boolean confirm = MessageDialog.openConfirm(Display.getDefault().getActiveShell(),Messages.getString("OpenFileAction.6"), Messages.getString("OpenFileAction.7"));
					if ( confirm ) {
						openEditor(file);
					}
					else {
						OS2200CorePlugin.logger.debug( "User cancelled to open " + file.getName() + " with Text Editor.");
					}
				}
			}

		}
		catch(Exception e) {
			// Exceptions here are only printed, so the user sees no dialog.
			e.printStackTrace();
		}

    }

    /**
     * The <code>OpenFileAction</code> implementation of this <code>Action</code> 
     * method runs the action on the selected file resources.
     */
    @SuppressWarnings("unchecked")
    public void run() {
    	OS2200CorePlugin.logger.debug( "" );
    	   Iterator <? extends IResource> itr = getSelectedResources().iterator();
           while (itr.hasNext()) {
               IResource resource = itr.next();
               // Selected resources that are not files, such as folders or projects, are skipped.
               if (resource instanceof IFile) {
            	   // One job is scheduled per selected file; the field keeps only the most
            	   // recently created job.
            	   j = new Job(Messages.getString("OpenFileAction.1") + resource.getName() + Messages.getString("OpenFileAction.8")) {
                       protected IStatus run(IProgressMonitor monitor) {
                    	   // The job runs off the UI thread, so the open is handed to the display
                    	   // thread and the job waits for it before reporting OK.
                    	   Display.getDefault().syncExec(new Runnable() {
               				public void run() {
               					openFile((IFile)resource);
               					}
                    	   });
                           return Status.OK_STATUS;
                       }
                   };
                   j.schedule();
               }
           }
    }
    
    
    private void openEditor(IFile file) {
    	OS2200CorePlugin.logger.debug( "" );
        try {
        	
            // The activation flag is updated but not passed on; this editor is opened by ID alone.
            activate = OpenStrategy.activateOnOpen();
            String EditorID = "com.fenrenix.os2200.editor.UDTEditor";
            IDE.openEditor(page, file, EditorID);
           
        } catch (PartInitException e) {
        	OS2200CorePlugin.logger.error(e);
            ErrorDialog.openError(page.getWorkbenchWindow().getShell(), Messages.getString("OpenExternalFileWithAction.0"), e.getMessage(), e.getStatus()); //$NON-NLS-1$
        }
	}
    
    
	/**
     * Opens the file in an editor on the UI thread.
     * @param file
     */
    private void popUpEditor(final IFile file) {
    	OS2200CorePlugin.logger.debug( "" );
    	// Safe to call from openFile, which already runs on the display thread; syncExec then runs
    	// the block at once.
    	Display.getDefault().syncExec(new Runnable() {
			
			public void run() {			
				try {
		            activate = OpenStrategy.activateOnOpen();            
				    // With no descriptor, the IDE chooses the editor from the file's name;
				    // otherwise the given editor ID is forced.
				    if (editorDescriptor == null) {
				    	IDE.openEditor(page, file, activate);}
				    else {
						page.openEditor(new FileEditorInput(file), editorDescriptor.getId(), activate);}
				} catch (PartInitException e) {
					DialogUtil.openError(page.getWorkbenchWindow().getShell(), IDEWorkbenchMessages.OpenFileAction_openFileShellTitle, e.getMessage(), e);
					OS2200CorePlugin.logger.error(e);
				} catch (CoreException e) {
					OS2200CorePlugin.logger.error(e);
				}
			}	
		});
	}

}
