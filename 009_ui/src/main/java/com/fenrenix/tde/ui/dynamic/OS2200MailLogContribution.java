/*
 * Adds a checkable "Mail Eclipse 2200 Log" entry to a menu when an Outlook view control can be
 * shown through OLE, and on selection builds an Outlook mail item holding the workspace log file.
 * fill() probes the control on a hidden shell and keeps that shell and its OleFrame alive for the
 * menu item's lifetime, because the selection listener opens its Outlook client site on the same
 * frame. The static helpers wrap OLE automation: property() turns a member name into a dispatch
 * id, and getProperty() and the three invoke() overloads call through that id.
 */
package com.fenrenix.tde.ui.dynamic;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.File;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleClientSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class OS2200MailLogContribution extends ContributionItem {

	public OS2200MailLogContribution() {}
	
	public OS2200MailLogContribution(String id) {
		super(id);
	}
	
	/**
	 * Called with the target menu and insert position; a fresh Shell and OleFrame are created on
	 * every call and must be disposed on each exit path so they do not leak.
	 */
	public void fill(Menu menu, int index) {
		Display display = Display.getCurrent();
		final Shell shell = new Shell (display);
		final OleFrame frame = new OleFrame (shell, 0);
		
		// The menu entry is only offered when the Outlook view control can be activated
		OleClientSite site;
		try {
			site = new OleClientSite (frame, SWT.NONE, "OVCtl.OVCtl");
		} catch (SWTException ex) {
			shell.dispose();
			return;
		}
		// Only the probe's result code is kept; the probe site is disposed at once, and the item
		// is added only when doVerb returned S_OK.
		int outlookFlag = site.doVerb (OLE.OLEIVERB_SHOW);
		site.dispose();
		if(outlookFlag==OLE.S_OK){
			MenuItem item = new MenuItem(menu, SWT.CHECK, index);
			item.setText("Mail Eclipse 2200 Log");
			// The shell is owned by the menu item from here on, so disposing the item (for example
			// when the menu is rebuilt) also releases the frame used by the selection listener.
			item.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					shell.dispose();
				}
			});
			item.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// A new Outlook.Application site is opened on each selection, and recipient,
					// subject and HTML body are read from the UI message bundle.
					OleClientSite site = new OleClientSite (frame, SWT.NONE, "Outlook.Application");
					OleAutomation outlook = new OleAutomation (site);		
					OleAutomation mail=invoke (outlook, "CreateItem",0).getAutomation();	
					mail.setProperty(property(mail, "TO"), new Variant(com.fenrenix.tde.ui.Messages.getString("MailLogInfoHandler.mail.TO")));
					mail.setProperty(property(mail, "BodyFormat"), new Variant(2));
					mail.setProperty(property(mail, "Subject"), new Variant(com.fenrenix.tde.ui.Messages.getString("MailLogInfoHandler.mail.Subject")));
					mail.setProperty(property(mail, "HtmlBody"), new Variant(com.fenrenix.tde.ui.Messages.getString("MailLogInfoHandler.mail.HtmlBody")));
									
					IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
					com.fenrenix.logging.core.Messages.getString("log4j.appender.A1.File");
					// The log path is the workspace root location with the bundle's relative log
					// path appended, the same key SaveLogHandler uses.
					String sourcePath =myWorkspaceRoot.getLocation().append(new Path(com.fenrenix.tde.ui.Messages.getString("MailLogInfoHandler.logfile.sourcepath"))).toString();
					
					File file = new File(sourcePath);
					// A missing log file does not stop the mail: the user gets an error dialog and
					// the message is still displayed without an attachment.
					if(file.exists()){
						OleAutomation attachments = getProperty(mail, "Attachments");
						invoke(attachments,"Add",sourcePath);
					}else{
						Status status = new Status(IStatus.ERROR, "com.fenrenix.tde.ui", IStatus.OK, "File not found", null);
						ErrorDialog.openError(shell, "Open Outlook Mail Client", "File " + sourcePath +" not attached",status);
					}
					invoke(mail, "Display");
				}
			});
		} else {
			shell.dispose();
		}
		
	}
	
	/**
	 * Returns null when the property comes back null or VT_EMPTY; otherwise it takes the
	 * automation object out of the Variant and then disposes the Variant.
	 */
	private static OleAutomation getProperty(OleAutomation auto, String name) {
		OS2200CorePlugin.logger.debug("Inside get property method");
		Variant varResult = auto.getProperty(property(auto, name));
		if (varResult == null || varResult.getType() == OLE.VT_EMPTY) return null;
		OleAutomation result = varResult.getAutomation();
		varResult.dispose();
		return result;		
	}
	
	/**
	 * Calls the named method with one string argument wrapped in a Variant.
	 */
	private static Variant invoke(OleAutomation auto, String command, String value) {
		OS2200CorePlugin.logger.debug("Inside invoke method");
		return auto.invoke(property(auto, command), new Variant[] {new Variant(value)});
	}
	
	/**
	 * Calls the named method with no arguments.
	 */
	private static Variant invoke(OleAutomation auto, String command) {
		OS2200CorePlugin.logger.debug("Inside invoke method");
		return auto.invoke(property(auto, command));
	}
	
	/**
	 * Calls the named method with one int argument wrapped in a Variant.
	 */
	private static Variant invoke(OleAutomation auto, String command,int value) {
		OS2200CorePlugin.logger.debug("Inside invoke method");
		return auto.invoke(property(auto, command), new Variant[] {new Variant(value)});
	}
	
	/**
	 * Looks up one name through getIDsOfNames and returns the first entry of the returned id
	 * array.
	 */
	private static int property(OleAutomation auto, String name)	{
		OS2200CorePlugin.logger.debug("Inside invoke method");
		int[] ids = auto.getIDsOfNames(new String[] {name});
		return ids[0];
	}
}
