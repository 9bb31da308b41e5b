/*
 * Extends a project location dialog with an OS 2200 work file (or work file share) field and a
 * choice between copying the whole work file and copying only the project's elements. A Modify
 * listener checks the field and reports through a message slot in errorMessages. Pressing OK logs
 * onto the host for the project's login account and resolves the destination, resolving a share
 * through CIFSUT. It then probes source and destination by searching printed host output for
 * status codes, catalogs a missing destination with the source's size, and confirms before
 * overwriting a non-empty one. For full copies it also compares track counts, and it closes the
 * dialog only when every check passes; getters then expose the resolved names, copy mode and
 * session.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.Messages;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.patch.ErrorMessages;

public class ProjectLocationSelectionDialog extends
		org.eclipse.ui.dialogs.patch.ProjectLocationSelectionDialog {

  public ErrorMessages errorMessages;
  /**
   * Index of this dialog's slot in errorMessages, allocated in createDialogArea and used by the
   * field listener.
   */
  private int WORKFILEDIAGNOSTIC;
  private Text workFileNameField;
  /**
   * Set in okPressed, even when a later check fails and the dialog stays open; destinationShare is
   * the empty string when a plain work file name was entered.
   */
  private java.lang.String destinationWorkfile="";
  private java.lang.String destinationShare="";
  private String workfileName;    
  private IProject myProject;
  private Button elementCopyButton;
  private Button fileCopyButton;
  private boolean fileCopy;
  private ISession session;
  /**
   * Read once at construction; nShare switches the label, the validation and okPressed into share
   * mode.
   */
  OS2200ProjectUpdate.Share state;
    
  public ProjectLocationSelectionDialog (Shell parentShell, 
                           IProject existingProject){
    super(parentShell, existingProject);
    
    myProject = existingProject;
    state = OS2200ProjectUpdate.getShareState(myProject); 
    errorMessages = super.errorMessages;  
  }
  
  @Override
  protected Control createDialogArea(Composite parent) {
	  Composite composite = (Composite) super.createDialogArea(parent);
	  composite.setLayout(new GridLayout());
	  composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	  
	  //  layout for the OS 2200 work file group
	  Composite workfileGroup = new Composite(composite, SWT.NONE);
	  GridLayout layout = new GridLayout();
	  layout.numColumns = 2;
	  workfileGroup.setLayout(layout);  
	  workfileGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  	  
	  //  OS 2200 work file label
	  Label workfileLabel = new Label(workfileGroup, SWT.NONE);
	 
	  if ( state == OS2200ProjectUpdate.Share.nShare  )
		  workfileLabel.setText("OS 2200 Work File Share:");
	  else
		  workfileLabel.setText("OS 2200 Work File:");

	  // A new message slot is allocated each time the dialog area is created.
	  WORKFILEDIAGNOSTIC = errorMessages.addMsgIndex ();
	           
	  workFileNameField = new Text(workfileGroup, SWT.BORDER);
	  GridData wfdata = new GridData (GridData.FILL_HORIZONTAL);
	  wfdata.widthHint = 250;
	  workFileNameField.setLayoutData(wfdata);
	  
	  fileCopyButton = new Button(composite, SWT.RADIO);
	  fileCopyButton.setText("Copy entire work file to the new work file.");
	  fileCopyButton.setSelection(true);
	  
	  elementCopyButton = new Button(composite, SWT.RADIO);
	  elementCopyButton.setText("Only copy elements in project to the new work file.");
	  elementCopyButton.setSelection(false);
	  
	  // spacer
	  new Label (composite, SWT.NONE);
	  // The listener is registered before setText so the Modify event from setText runs validation
	  // once and shows any message for the empty field right away.
	  workfileNameListener();
	  workFileNameField.setText("");
	  
	  applyDialogFont(composite);
	  return composite;
  }
  
  private void workfileNameListener(){
	  Listener listener = new Listener() {
		  public void handleEvent(Event event) {
			  String msg = "";
			   
			  // In share mode only emptiness is checked; otherwise a name containing "+" or
			  // rejected by legalOS2200FileName is reported, with "must be specified" when it is
			  // empty and the format message otherwise. An empty msg is issued when the entry
			  // passes.
			  if ( state == OS2200ProjectUpdate.Share.nShare ) {
				  if ( workFileNameField.getText().length() == 0 )
					  msg = "OS 2200 work file share must be specified.";
			  }
			  else if ( ( workFileNameField.getText().contains("+") ) || ( ! OS2200FileInterface.legalOS2200FileName(workFileNameField.getText()) ) )  {
				  if ( workFileNameField.getText().length() == 0 )
					  msg = "OS 2200 work file must be specified.";
				  else
					  msg = "OS 2200 work file must be properly formatted";
			  }
			  errorMessages.issueMessage ( WORKFILEDIAGNOSTIC, msg );
		  }
	  };
	  workFileNameField.addListener(SWT.Modify, listener);
  }
  
  @Override
  public void computeResult () {
	  // Captures the field text and radio choice before the superclass computes its result.
	  workfileName = new String (workFileNameField.getText());
	  fileCopy = fileCopyButton.getSelection();
	  super.computeResult();
  }
  
  @Override
  protected void okPressed(){
	  
	  // Collects failures from checks that do not return at once; super.okPressed runs only if it
	  // is still true, so any failure leaves the dialog open.
	  boolean OkeyDokey = true;
	  String out="";
	  String destWorkfile="";
	  
	  try {
		  		  
		  // get workfile information
		  Properties props = OS2200ProjectUpdate.getProperties(myProject);
		  String loginName = props.getProperty("hostID");
		  String sourceWorkfile = props.getProperty("workFile");	  
		  
		  LoginAccount l = LoginAccount.getLoginAccount(loginName);
		  session=Session.New(l);
		  
		  out = session.Login();
		  
		  // Any login output other than the empty string is treated as a failure and shown in the
		  // logon error.
		  if (out == "") {

		  // see if destination workfile share names work or if the destination work file is supported
		  // for cifs
		  if (state == OS2200ProjectUpdate.Share.nShare ) {
			  destinationShare = workFileNameField.getText();
			  // CIFSUT is started on the session before getQSFfromCIFS asks it to map the share to
			  // a work file name.
			  session.SendCommand("@CIFSUT \n");
			  destinationWorkfile = OS2200FileInterface.getQSFfromCIFS(session, destinationShare);
			    
			  // The resolved name is accepted only if it contains "*" and has no space after its
			  // first character; a space at index 0 is not rejected.
			  int space = destinationWorkfile.indexOf(" ");
			  int star = destinationWorkfile.indexOf("*");
			  
			  // pointed to file contains spaces or it's not an QSF file name
			  if ( (space > 0) || (star < 0) ) {
				  MessageDialog.openError(null, "Paste failure", "Destination workfile share name, " + destinationShare + ", doesn't exist or isn't pointing to a cataloged 2200 work file.");
			  	  // Returning here skips super.okPressed, so the dialog stays open for another
			  	  // entry.
			  	  return;   
			  }
		  }
		  else {
			  // take the work file name as entered
			  destinationWorkfile = workFileNameField.getText();
			  destinationShare = ""; 	  
		  }
		  
		  // ready to copy the file
		  destWorkfile = destinationWorkfile;
		  
		  // resolve external fileName
		  if ( sourceWorkfile.contains("#") )
			     sourceWorkfile = sourceWorkfile.substring(sourceWorkfile.indexOf("#") + 1) ;
		  
		  // See if we can obtain assign to source workfile
		  session.SendCommand_ProtocolSpecific("@qual,r \n", false);
		  // Printing a dummy element probes whether the file can be assigned. "4000012" must be
		  // tested before "400001", because the second string is contained in the first and would
		  // otherwise hide the exclusive-assignment message.
		  session.SendCommand("@PRT,T " + sourceWorkfile + "dummy" + "\n");
		  
		  out = session.getOutput();
		  
		  if ( out.contains("4000012")) {
			  MessageDialog.openError(null, "Paste failure", "source workfile, " + sourceWorkfile+ ", is not available.  File is assigned exclusively to another run.");
		  	  return;
		  }
		  else if ( out.contains("400001") ) {
			  MessageDialog.openError(null, "Paste failure", "source workfile, " + sourceWorkfile + ", not available.");
		  	  return;
		  }

		  session.SendCommand("@PRT,F " + sourceWorkfile + "\n");
		  
		  out = session.getOutput();
			  
		  int x, start, end;
		  // The size is cut from the @PRT,F output: after "FURPUR", find the work file name with
		  // its dots removed and upper-cased, then take from the next comma up to the carriage
		  // return. For a line "NAME,REST\r" this gives ",REST", whose leading comma lets it be
		  // appended straight to the @CAT command.
		  String wf = sourceWorkfile.replace(".", "").toUpperCase();
		  x = out.indexOf("FURPUR");
		  x = out.indexOf(wf, x);
		  start = out.indexOf(",", x);
		  end = out.indexOf("\r", start);
	    
		  String workfileSize = out.substring(start, end);
		  		  	
		  // see if destination is set or is empty
		  if ( destWorkfile.contains("#")) 
			  destWorkfile = destWorkfile.substring(destWorkfile.indexOf("#")+ 1); 
		  
		  // Same assignability probe as for the source, this time run on the destination.
		  session.SendCommand("@PRT,T " + destWorkfile + "dummy" + "\n");
		  
		  out = session.getOutput();
		   
		  // destination not found; catalog it with the source's size
		  if (out.contains("400010000000")) {
			  // Catalogs the missing destination using the source's options string from the @PRT,F
			  // output.
			  session.SendCommand("@CAT " + destWorkfile +  workfileSize +  "\n");
			  out = session.getOutput();
			  
			  if (out.contains("40001")) {
				  MessageDialog.openError(null, "Paste failure", "Catalog of work file, " + destinationWorkfile +", failed.");
				  OkeyDokey = false;
			  }
		  }
		  else if (out.contains("400001200000")) {
			  MessageDialog.openError(null, "Paste failure", "Desination work file is inaccessable.  It is exclusively assigned to another run on the OS 2200");
			  OkeyDokey = false;
		  }
		  else if (out.contains("40000")) {
			  MessageDialog.openError(null, "Paste failure", "Desination work file is inaccessable.");
			  OkeyDokey = false;
		  }
		  else if (out.contains("IS EMPTY")) {
			  // fine .. don't warn user.
		  }else {
			  //ask if a file with content should be overwritten.  prompt user if it is ok to destroy destination contents
			  String msg = "";
			  // The warning depends on the copy mode: a full copy replaces the destination
			  // contents, while an element copy may overwrite only matching elements.
			  if (fileCopyButton.getSelection())
				  msg = destinationWorkfile + " isn't empty.  Paste will destroy the current contents of " + destinationWorkfile;
			  else
				  msg = destinationWorkfile + " isn't empty.  Paste may overwrite existing elements in " + destinationWorkfile ;
				  
			  boolean ans = MessageDialog.openConfirm(null, "Work File Conflict", msg);
			  // Declining only clears the flag; the track count check below still runs before the
			  // dialog stays open.
			  if ( ans == false )
				  OkeyDokey = false;
		  }
		  
		  if (fileCopyButton.getSelection())  {
			  
			  // See if destination trackcount is adequate to support data being copied
			  int srcTrackcount = getFileTrackCount(session, sourceWorkfile);
			  // Both counts come from separate @PRT,F commands on the same session, each preceded
			  // by a qualifier reset.
			  int destTrackcount = getFileTrackCount(session, destWorkfile);
			  
			  if (srcTrackcount > destTrackcount) {
				  MessageDialog.openError(null, "Paste failure", "Source File Track = " + srcTrackcount + "\n" +
						  						  "Destination File Track = " + destTrackcount  + "\n" + 
						  						  "The maximum size of " + destinationWorkfile + " is too small." +
						  						  "Please select a different destination file."	
						  						);
				  OkeyDokey = false;
				  // Returns at once; the flag change before it has no effect after this point.
				  return;
			  }
		  }
		  
		  if ( OkeyDokey ) {
			  super.okPressed();
		  }
		  
	    } else {
	    	MessageDialog.openError(null, "Paste failure", "Unable to log onto OS 2200 host using logon:  " + loginName + "\n" + out);
	    }
	  } catch (CoreException e) {
	      // A CoreException from reading the project properties is only logged, and the dialog
	      // stays open.
	      OS2200CorePlugin.logger.error(Messages.getString("Internal Fenrenix Error"), e);
	  }
}
  
  private int getFileTrackCount(ISession session, String file) {
		//  reset the qualifier before printing the file
        session.SendCommand_ProtocolSpecific("@qual,r \n", false);
        
		session.SendCommand("@PRT,F " + file + "\n");
		String out =  session.getOutput();
		return parseTrackCount(out, file);
  }
  
  private int parseTrackCount(String out, String file){
	
		// Looks for the first output line that starts with the upper-cased file name with its dots
		// removed, and parses the text after the last "/" on that line. For example, "QUALWF
		// .../250\r" yields 250. If no line matches, the result stays 0.
		String fileStr = file.replace(".", "");
		int trackCount = 0;

		String[] subStr = out.split("\n");

		for (String str : subStr) {
			if (str.startsWith(fileStr.trim().toUpperCase())) {
				String[] split = str.split("/");
				trackCount = Integer.parseInt(split[split.length-1].replace("\r","").trim());
			 break;
			}    
	}
	return trackCount;
}
    
  public String getName() {
	        String name = null;
	        // The superclass result holds the name at index 0 and the path at index 1; each getter
	        // returns null when the result has too few entries.
	        Object[] o = super.getResult();
	        if ( o.length > 0 )
	        	name =  (String) o [0];
	        return name;
	    }

  public String getPath() {
	        String path = null;
	        Object[] o = super.getResult();
	        if ( o.length > 1 )
	        	path =  (String) o [1];
	        return path;
	    }

  /**
   * Returns the name resolved in okPressed rather than the raw field text; in share mode this is
   * the work file the share maps to.
   */
  public String getWorkfileName() {
	  return destinationWorkfile;
  }
	    
  public String getWorkfileShare() {
	  return destinationShare;
  }
	    
  public boolean getFullFileCopy() {
	  return fileCopy;
  }

  /**
   * The session opened by the most recent okPressed; it is null until OK has been pressed.
   */
  public ISession getSession() {
	  return session;
  }
}
