/*
 * Shows a modal SWT dialog that asks the user to accept or deny an X.509 certificate, and records
 * the choice in the CertDialogData passed in. createCertDialogUI keeps that data, then builds the
 * shell inside Display.syncExec and runs an event loop there until the shell is disposed, so the
 * calling thread blocks until the dialog ends. Both button listeners set the accept flag and then
 * close the shell. Closing with the window's close box leaves the flag as the caller set it. The
 * certificate text is split at commas onto separate lines, and a custom layout stretches every tab
 * page over the folder's whole client area.
 */
package com.fenrenix.telnet.ui;

import com.fenrenix.telnet.lib.Messages;

import java.security.cert.X509Certificate;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class CertDialogUI {

	private Font font;

	Button acceptButton;
	Button denyButton;

	/**
	 * Per instance, so the accept/deny result goes to the data of this dialog.
	 */
	private CertDialogData UIData;
	private CertDialogUI instance;

	Shell shell;

	public CertDialogUI() {
	      
        try {
        	// If the lookup throws, font stays null, and shell.setFont(null) later gives the shell
        	// the system default font.
        	font = JFaceResources.getFont(JFaceResources.DIALOG_FONT);
        }
        catch (Exception e) {
        	// just skip it if this fails
        }

	}
	
	private Listener acceptbuttonClicked = new Listener() {
		
		public void handleEvent(Event e) {
			clickAcceptButton();
		}

	};
	
	private void clickAcceptButton() {
		// The flag is set before the shell closes, so when the event loop ends and syncExec
		// returns, the caller already sees the final choice.
		UIData.accept = true;
		shell.close();
	}
	
	private Listener denybuttonClicked = new Listener() {
		
		public void handleEvent(Event e) {
			clickDenyButton();
		}

	};
	
	private void clickDenyButton() {
		UIData.accept = false;
		shell.close();
	}
	
	/**
	 * Synchronized so that a second caller on the same instance cannot replace UIData and shell
	 * while a dialog is still open.
	 */
	public synchronized void createCertDialogUI(final CertDialogData cdd) {

			instance = this;
			UIData = cdd;
			final CertDialogData data = cdd;

			final Display display =  Display.getDefault();
			// syncExec runs the block on the UI thread and waits for it to finish. Because the
			// block spins its own event loop until disposal, this method returns only after a
			// button or the close box ends the dialog.
			display.syncExec(new Runnable() {
				
				private TabFolder folder;
				private TabItem mainTab;
				private TabItem certTab;
				private TabItem helpTab;

				private HelpListener helpListen = new HelpListener() {
					
					public void helpRequested(HelpEvent he) {
						// A help request (for example F1) on the group switches the folder to the
						// Help tab.
						folder.setSelection(helpTab);
					}
					
				};
				
				public void run() {
					 shell = new Shell(display, SWT.CLOSE | SWT.RESIZE | SWT.APPLICATION_MODAL);
					 shell.setFont(font);
					 shell.setText("New Certificate Presented"); //$NON-NLS-1$
					 GridLayout gridLayout = new GridLayout ();
					 gridLayout.numColumns = 1;
					 shell.setLayout (gridLayout);
					 
					 // define the group object
					 GridLayout lnGL = new GridLayout();
					 lnGL.numColumns = 1;
					 GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
					 gData.widthHint = 500;
					 gData.grabExcessHorizontalSpace = true;
					 Group pt = new Group(shell,SWT.NONE);
					 pt.setLayout(lnGL);
					 pt.setLayoutData(gData);
					 pt.addHelpListener(helpListen);
					 
					 // create TabFolder
					 folder = new TabFolder(pt, SWT.BORDER | SWT.RESIZE); 
					 GridData fgd=new GridData(GridData.FILL_HORIZONTAL);
					 fgd.widthHint=500;
					 folder.setLayoutData(fgd);

					 // TabLayout gives each page the full client area, so the selected page fills
					 // the folder.
					 folder.setLayout(new TabLayout());
					 // create the tabs
					 mainTab = new TabItem(folder, SWT.NONE);
					 certTab = new TabItem(folder, SWT.NONE);

					 // create main tab
					 mainTab.setText("Message"); //$NON-NLS-1$
					 Composite msgTab = new Composite(mainTab.getParent(), SWT.BORDER);
					 GridLayout layout = new GridLayout();
					 layout.numColumns = 1;
					 msgTab.setLayout(layout);
					 GridData gd=new GridData(SWT.FILL,SWT.FILL,true,true);
					 gd.widthHint=500;
					 msgTab.setLayoutData(gd);
					 mainTab.setControl(msgTab);
					 
					 // create a label
					 Label msgLabel = new Label(msgTab,SWT.SHADOW_ETCHED_IN | SWT.HORIZONTAL);
					 
					 // add text to label
					 msgLabel.setText("An unverfied certficate has been presented from the server\nto whom you are attempting to connect.\nYou can reject the certficate and stop the connection or accept it.\nYou only need to accept it once."); //$NON-NLS-1$
					 
					// add text to tab
					certTab.setText("View Certificate"); //$NON-NLS-1$
					Composite certTabComp = new Composite(certTab.getParent(), SWT.BORDER);
					certTabComp.setLayout(layout);
					certTabComp.setLayoutData(fgd);
					certTab.setControl(certTabComp);
					
					// The certificate must be non-null; its toString() is read below with no
					// check.
					X509Certificate cc = data.x509Cert;	

					
					Text certText = new Text(certTabComp, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
					 GridData ctgd=new GridData(SWT.FILL,SWT.FILL,true,true);
					 ctgd.widthHint=500;
					 ctgd.heightHint=500;
					 certText.setLayoutData(ctgd);
					 String certString = cc.toString();
					 // The certificate's toString() output is broken at every comma so that each
					 // field is shown on its own line.
					 certText.setText(insertLines(certString));
					 certText.setEditable(false);
					 Font ctOFont = certText.getFont();
					 Font ctFont = new Font(ctOFont.getDevice(),"Courier New",8,SWT.NORMAL); //$NON-NLS-1$
					 certText.setFont(ctFont);
					 
					 // build help text
					 String helpMsg = "     " + Messages.getString("CertHelp1"); //$NON-NLS-1$
					 helpMsg += "\n     " + Messages.getString("CertHelp2"); //$NON-NLS-1$
					 helpMsg += "\n     " + Messages.getString("CertHelp3"); //$NON-NLS-1$
					 
					 helpTab = new TabItem(folder, SWT.NONE);
					 helpTab.setText("Help"); //$NON-NLS-1$
					 Composite helpComp = new Composite(helpTab.getParent(), SWT.NONE);
					 helpComp.setLayout(layout);
					 helpComp.setLayoutData(fgd);
					 helpTab.setControl(helpComp);
					 Text helpText = new Text(helpComp, SWT.MULTI | SWT.WRAP );
					 helpText.setEditable(false);
					 helpText.setLayoutData(ctgd);
					 helpText.setText(helpMsg);
					 
					 // create button for accept
					  acceptButton = new Button (pt, SWT.PUSH);
					 acceptButton.setText ("Accept Certificate"); //$NON-NLS-1$
					 acceptButton.addListener(SWT.Selection, acceptbuttonClicked);
					 
					 // create button for deny
					 denyButton = new Button (pt, SWT.PUSH);
					 denyButton.setText ("Deny Certificate"); //$NON-NLS-1$
					 denyButton.addListener(SWT.Selection, denybuttonClicked);

					 // Pressing Enter triggers Accept, which sets accept to true.
					 shell.setDefaultButton(acceptButton);
	 
					 shell.pack ();
					 shell.open ();
					 // A local event loop keeps dispatching events until a button handler or the
					 // close box disposes the shell.
					 while (!shell.isDisposed ()) {
				 			if (!display.readAndDispatch ()) display.sleep ();
					 }

				}
							
			});

	}
	
	/**
	 * Splits the string at each comma and ends every piece with a newline, keeping any leading
	 * spaces. For example, "CN=a, O=b" becomes "CN=a\n O=b\n". An empty string gives a single
	 * "\n".
	 */
	String insertLines(String inS) {
		String[] lnsComma = inS.split(",");
		StringBuffer outer = new StringBuffer();
		for (int i=0;i < lnsComma.length; i++) {
			outer.append(lnsComma[i] + "\n");
		}
		return outer.toString();
	}
		private class TabLayout extends Layout {
			   protected Point computeSize(Composite composite, int wHint,
					     int hHint, boolean flushCache) {
					    // When both hints are given, they are returned unchanged and the children
					    // are not measured.
					    if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
					      return new Point(wHint, hHint);
					    }
					    Control children[] = composite.getChildren();
					    int count = children.length;
					    int maxWidth = 0, maxHeight = 0;
					    for (int i = 0; i < count; i++) {
					      Control child = children[i];
					      Point pt = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
					      maxWidth = Math.max(maxWidth, pt.x);
					      maxHeight = Math.max(maxHeight, pt.y);
					    }
					    if (wHint != SWT.DEFAULT)
					      maxWidth = wHint;
					    if (hHint != SWT.DEFAULT)
					      maxHeight = hHint;
					    // Width is never below height. For example, if the largest child measures
					    // 300 wide and 400 high, the result is 400 by 400.
					    if (maxWidth < maxHeight)
					    	maxWidth = maxHeight;
					    return new Point(maxWidth, maxHeight);
					  }

					  /**
					   * Every child gets the same rectangle and they overlap; the tab folder shows
					   * only the selected page.
					   */
					  protected void layout(Composite composite, boolean flushCache) {
					    Rectangle rect = composite.getClientArea();
					    Control children[] = composite.getChildren();
					    for (int i = 0; i < children.length; i++) {
					      children[i].setBounds(rect);
					    }
					  }
			}
		}
