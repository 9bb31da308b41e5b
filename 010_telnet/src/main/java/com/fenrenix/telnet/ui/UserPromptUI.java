/*
 * Shows a modal SWT dialog that asks the user for a reply to a prompt and writes the outcome into
 * a caller-supplied UserPromptData (Reply, status, done). createUserPromptUI builds the shell on
 * the display thread through syncExec and runs an event loop there, so the calling thread blocks
 * until the shell is disposed. While the dialog is open, the static instance field points at this
 * object, so other code can answer it through stuffReply. stuffReply runs on the display thread
 * too and reuses the same click handlers that the buttons use.
 */
package com.fenrenix.telnet.ui;

import com.fenrenix.telnet.lib.Messages;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UserPromptUI  {

	/**
	 * Assigned when createUserPromptUI starts and reset to null after its dialog closes, so it
	 * only refers to a dialog that is currently showing.
	 */
	public static UserPromptUI instance;

	String Okcmd = Messages.getString("UserPrompt.btnok");
	String Cancelcmd = Messages.getString("UserPrompt.btncancel");
	String Donecmd = Messages.getString("UserPrompt.btndone");

        private UserPromptData UIdata;

	public Shell shell;
	private Button Donebutton;
	private Font font;
		private Text PromptText;
		private Text Replytxt;
	
        /**
         * If the font lookup fails, the exception is swallowed and font stays null, so the setFont
         * calls below fall back to SWT's default font.
         */
        public UserPromptUI() {
             try {
               font = JFaceResources.getFont(JFaceResources.DIALOG_FONT);
             } catch (Exception ex) {
             }
       
        }

	private Listener OkbuttonClicked = new Listener() {
		public void handleEvent(Event e) {
			UserPromptUI.this.clickOkButton();				  
        	    }		         
        };

	/**
	 * Closing the shell disposes it, which ends the event loop in createUserPromptUI and lets its
	 * caller read UIdata.
	 */
	private void clickOkButton() {
			UIdata.Reply = Replytxt.getText();
			UIdata.status = true;
                        
			shell.close();
        }
  
	private Listener CancelbuttonClicked = new Listener() {
		public void handleEvent(Event e) {
			UserPromptUI.this.clickCancelButton();						
        	    }
	};

	/**
	 * Only status is changed, so Reply keeps whatever value UIdata already held.
	 */
	private void clickCancelButton() {
		UIdata.status = false;
		shell.close();
        }

	private Listener DonebuttonClicked = new Listener() {
		public void handleEvent(Event e) {
			UserPromptUI.this.clickDoneButton();	
        	    }
	};

	/**
	 * done is set in every case, but status depends on the field: an empty reply gives status
	 * false, while "abc" gives Reply "abc" and status true.
	 */
	private void clickDoneButton() {
		UIdata.done = true;
		if (Replytxt.getText().length() > 0) {
			UIdata.Reply = Replytxt.getText();
			UIdata.status = true;
		} else {
			UIdata.status = false;												
			}
		shell.close();
        }

	/**
	 * syncExec blocks the calling thread until the nested event loop below ends. Synchronization
	 * keeps two calls on the same object from sharing UIdata and widgets at once.
	 */
	public synchronized void createUserPromptUI(UserPromptData UIdata) {

		instance = this;
		this.UIdata = UIdata;
                
                final UserPromptData dataCopy = UIdata;
		
		final Display display = Display.getDefault();
		display.syncExec(
		new Runnable() {		
		public void run() {
		shell = new Shell (display, SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.RESIZE);
		shell.setFont(font);
		shell.setSize(470, 365);
		// Title must not be null; an empty title falls back to a localized default.
		if (dataCopy.Title.length() == 0) {						
			shell.setText(Messages.getString("UserPrompt.5"));			
		} else {
			  shell.setText(dataCopy.Title);
		}
			
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		shell.setLayout(gridLayout);

		GridLayout lnGL = new GridLayout();
		lnGL.numColumns = 1;
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gData.grabExcessHorizontalSpace = true;

		Group pt = new Group(shell, SWT.NONE);
		pt.setLayout(lnGL);					
		pt.setLayoutData(gData);					
		((GridData)pt.getLayoutData()).horizontalSpan = 1;
		 
		PromptText = new Text (pt, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		PromptText.setEditable(false);
		PromptText.setBackground(shell.getBackground());
		PromptText.setFont(font);
		PromptText.setSelection (1,10);
		PromptText.showSelection();
		PromptText.setText(dataCopy.Prompt);
		GridData ptGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		ptGD.grabExcessHorizontalSpace = true;
		ptGD.heightHint = 200;
		ptGD.widthHint = 460;
		PromptText.setLayoutData(ptGD);

		// The PASSWORD style masks the typed characters.
		Replytxt = new Text (pt, SWT.SINGLE | SWT.BORDER | SWT.PASSWORD);
		Replytxt.setFont(font);
		Replytxt.setFocus();
		GridData rtGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		rtGD.grabExcessHorizontalSpace = true;
 		Replytxt.setLayoutData(rtGD);
		// When echo is false, the text colour is set to the background colour, so even the mask
		// characters are hidden.
		if (!dataCopy.echo) {
 			Replytxt.setForeground(Replytxt.getBackground());
 		}
		Replytxt.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				// do nothing
			}
			public void keyReleased(KeyEvent e) {
				// Pressing Escape in the reply field acts exactly like Cancel.
				if (e.keyCode == SWT.ESC) {
					clickCancelButton();
				}
			}
		});  					
							
		Composite lastRow = new Composite(shell, SWT.NONE);
		GridLayout lastRowGL = new GridLayout();
		// The column count matches the number of buttons, 3 with Done and 2 without, so
		// equal-width columns put all the buttons in one row.
		if (dataCopy.donebutton) {
			lastRowGL.numColumns = 3;
		} else {
			lastRowGL.numColumns = 2;
		}
		lastRowGL.makeColumnsEqualWidth = true;
		lastRow.setLayout(lastRowGL);
		GridData lastRowGD = new GridData();
		lastRowGD.horizontalAlignment = GridData.CENTER;
		if (dataCopy.donebutton) {
			lastRowGD.horizontalSpan = 3;
		} else {
			lastRowGD.horizontalSpan = 2;
		}
		lastRow.setLayoutData(lastRowGD);
		if (dataCopy.donebutton) {
			((GridData)lastRow.getLayoutData()).horizontalSpan = 3;
		} else {
			((GridData)lastRow.getLayoutData()).horizontalSpan = 2;
		}


		Button ok = new Button (lastRow, SWT.PUSH);	
		ok.setFont(font);
		ok.setText(Okcmd);	
		// As the default button, OK is triggered when Enter is pressed.
		shell.setDefaultButton(ok);
		GridData gD1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gD1.grabExcessHorizontalSpace = true;
		ok.setLayoutData(gD1);
		ok.addListener(SWT.Selection,
		OkbuttonClicked);			 		  
			
		Button cancel = new Button (lastRow, SWT.PUSH);
		cancel.setFont(font);
		cancel.setText(Cancelcmd);
		GridData gD2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gD2.grabExcessHorizontalSpace = true;
		cancel.setLayoutData(gD2);
		cancel.addListener(SWT.Selection,
		CancelbuttonClicked);			 		  
					
		if (dataCopy.donebutton) {
			Donebutton = new Button (lastRow, SWT.PUSH);
			Donebutton.setFont(font);
			Donebutton.setText(Donecmd);
			GridData gD3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gD3.grabExcessHorizontalSpace = true;
			Donebutton.setLayoutData(gD3);
			Donebutton.addListener(SWT.Selection,
			DonebuttonClicked);			 		  
		}

		shell.setDefaultButton(ok);
		
		shell.pack ();
		shell.open();
		// This nested loop returns once any handler closes the shell. If the window's own close
		// control is used instead, UIdata is left unchanged.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}

		}});
		// This runs only after syncExec returns, that is, after the shell has been disposed.
		instance = null;
	}
	
	/**
	 * A non-null reply with isDone false fills the field and acts as OK; null with isDone false
	 * acts as Cancel. With isDone true it acts as Done using the field's current text and ignores
	 * replyText. If the dialog is not open, the resulting exception is caught and printed.
	 */
	public void stuffReply(String replyText, boolean isDone) {
	   final String replyText2 = replyText;
	   final boolean isDone2 = isDone;
	   Display d = Display.getDefault();
	   d.syncExec(
	   new Runnable() {		
	      public void run() {
		 try {
		    if ((replyText2 != null) && (!isDone2)) {
			Replytxt.setText(replyText2);				
			Replytxt.redraw();
			clickOkButton();
		    } else if ((replyText2 == null) && (!isDone2)) {
			clickCancelButton();
		    } else if (isDone2) {
			clickDoneButton();
		    }
		 } catch (Exception ex) {
		    System.out.println(ex);
		 }
	      }
	  });
	}	   

}
