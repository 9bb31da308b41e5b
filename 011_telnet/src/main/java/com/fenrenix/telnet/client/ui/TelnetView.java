package com.fenrenix.telnet.client.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.hostaccount.Protocol;
import com.fenrenix.telnet.lib.session.IOutputListener;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.console.actions.TextViewerAction;
import org.eclipse.ui.part.ViewPart;

/**
 * The telnet view itself.
 *
 */
public class TelnetView extends ViewPart implements IOutputListener {

	/** For displaying the return data. */
	private TextViewer viewer  = null;

	/** Document for the return data place. */
	private Document document = null;

	/** Static widget for text display. */
	private StyledText textWidget = null;

	/** The connection session. */
	public ISession session = null;

	/** Data display. */
	private Display mydisplay = Display.getDefault();

	/** Where to retype captured text. */
	private int outputMark = 0;

	/** Moving with output or not. */
	private boolean autoscroll = true;

	/** Tracking mouse movement. */
	private boolean madmouse = false;

	/** The key to this session. */
	private String myKey = ""; //$NON-NLS-1$

	/** The cut/paste menu. */
	private MenuManager fMenuManager;

	/** The copy action. */
	private TextViewerAction fCopyAction;

	/** The paste action. */
	private TextViewerAction fPasteAction;

	/** The select all action. */
	private TextViewerAction fSelectAllAction;

	/** The host information. */
	private HostAccount myHost;

	/** The login information. */
	private LoginAccount myLogin;

	/** Determines if we do buffered or per char. */
	private boolean buffered = true;

	/** Recent command list. */
	private RecentLines lineList;

	/** The thread running the current login. */
	private Thread loginThread;

	/** Creates a new telnet view window. */
	public TelnetView()  {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$

		lineList = new RecentLines();
	}

	/**
	 * Called by Eclipse to create the view.
	 * {@inheritDoc}
	 * @param parent Composite
	 */
	public void createPartControl(Composite parent) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		viewer = new TextViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		GridData viewerData = new GridData(GridData.FILL_BOTH);
		viewer.getControl().setLayoutData(viewerData);
		viewer.setEditable(true);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer.getControl(),
		"com.fenrenix.telnet.client.telnetview_context"); //$NON-NLS-1$

		document = new Document();
		viewer.setDocument(document);
		this.setPartName(Messages.getString("TelnetView.4")); //$NON-NLS-1$
		ITextViewer itv = viewer;
		textWidget = itv.getTextWidget();
		textWidget.setFont(JFaceResources.getTextFont());
		textWidget.forceFocus();
	     fMenuManager= new MenuManager("TelnetView"); //$NON-NLS-1$
	        
	        fMenuManager.setRemoveAllWhenShown(true);
	        fMenuManager.addMenuListener(new IMenuListener() {
	            public void menuAboutToShow(IMenuManager m) {
					OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
	                contextMenuAboutToShow(m);
	            }
	        });
	        
	        Menu menu = fMenuManager.createContextMenu(viewer.getControl());
	        viewer.getControl().setMenu(menu);
	        createActions();
	        
	        getViewSite().setSelectionProvider(viewer);
	        viewer.getSelectionProvider().addSelectionChangedListener(selectionChangedListener);
	        getViewSite().registerContextMenu(fMenuManager,getViewSite().getSelectionProvider());
	        

		//on dispose, drop this session from the plugin and log out
		textWidget.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
				try {
					// The key is removed first so the plugin drops this view even if logout
					// throws; session may be null if login never ran, which the catch also
					// absorbs.
					ClientPlugin.removeKey(myKey);
					session.Logout();
				} catch (Exception e) {
					OS2200CorePlugin.logger.warn(e);
				}
			} // widgetDisposed
		});

		textWidget.addVerifyKeyListener(new VerifyKeyListener() {
			public void verifyKey(VerifyEvent e) {
                Character cc = new Character(e.character);
                // IF we are not buffered - dont accept control characters
                // and send them directly.
                // IF we are buffered - only accept positioning characters.
                if (buffered) {
                	// In buffered mode keys are allowed by default; only Return past outputMark
                	// and Backspace at outputMark are vetoed, the latter so the user cannot delete
                	// host output.
                	e.doit = true;
                	//BUFFERED and Greater than mark - only accept return - on entire line buffer
                	if (textWidget.getCaretOffset() > outputMark) {
                		if (cc.equals('\r')) {
                			e.doit = false;
		                }
                	} else {
                		//BUFFERED and equal to mark - handle backspace
                		if (textWidget.getCaretOffset() == outputMark) {
                			if (cc.equals('\b')) {
                			    e.doit = false;
                			}
                		}
                	}
                } else {
                	// Unbuffered, every key is vetoed here because keyPressed sends it straight to
                	// the session instead.
                	e.doit = false;
                }
            }
		});

		//associate a Key listener to capture key press
		textWidget.addKeyListener(new KeyListener() {
            public void keyReleased(KeyEvent e) {
            	if (buffered) {
            		int icc = e.keyCode;
            		int mask = e.stateMask;
            		// Handle "Ctrl + Up Arrow Key"
            		if ( (icc == SWT.ARROW_UP) && ( mask == SWT.CTRL ) ){
    					// Ctrl+Up/Down replace everything from outputMark to the end with a
    					// recalled line; a null from the history leaves the input untouched.
    					int x1 = textWidget.getCharCount();
    		    		int x = x1 - outputMark;
    					String s = lineList.getNext();
    	                if (s != null) {
    						textWidget.replaceTextRange(outputMark, x, s);
    		    	        textWidget.setCaretOffset(textWidget.getCharCount());
    	                }
            		}
            		//Handle "Ctrl + Down Arrow key"
            		if ( (icc == SWT.ARROW_DOWN) && ( mask == SWT.CTRL ) ) {
    					int x1 = textWidget.getCharCount();
    		    		int x = x1 - outputMark;
    					String s = lineList.getPrevious();
    	                if (s != null) {
    						textWidget.replaceTextRange(outputMark, x, s);
    		    	        textWidget.setCaretOffset(textWidget.getCharCount());
    	                }
            		}
            	}
            }
			public void keyPressed(KeyEvent e) {
				Character cc = new Character(e.character);
			    int x = 0;
                int mask = e.stateMask;
                
                // IF we are not buffered - dont accept control characters
                // and send them directly.
                // IF we are buffered - only accept positioning characters.
                e.doit=false;
				if (e.character != 0) {
					// Bit 16 is checked alone: a key typed with only that modifier held, and
					// neither bit 17 nor bit 18, is dropped before reaching the session.
					if((mask & (1 << 16)) > 0) {
                        if ((mask & (1 << 17)) == 0 && (mask & (1 << 18)) == 0) {
            			    //ignore characters typed with only this modifier held
                            return;
					    }
			        }
					// Any printable key on an inactive session starts a fresh login with the last
					// account, unless one is still running, instead of being sent.
					if (session.active()) {
						if (!buffered) {
     	                       session.SendCommandAsync(cc.toString());
						} else {
							//We are buffered
                              if (session.getLocalEcho() || cc.equals('\r')) {
                                  e.doit = true;
                                  // Return is suppressed in the widget and reinserted explicitly
                                  // at the end, so the sent line always runs from outputMark to
                                  // the end regardless of where the caret was.
                                  if (cc.equals('\r')) {
                                  	e.doit = false;
                                  	// move to end since place offset could be anywhere in the line
                                    textWidget.setCaretOffset(textWidget.getCharCount());

                                  	//Trap return key - and send that line to the server
                                  	textWidget.insert("\r");
                                  	x = textWidget.getCharCount() - outputMark;
            		    	       // The sent text includes the trailing "\r"; outputMark then
            		    	       // moves past it so the next output and the next typed line
            		    	       // start after it.
            		    	       String s = textWidget.getTextRange(outputMark,x);
            		    	       outputMark = textWidget.getCharCount();
   
            		    	       //Store last command (useful for scrolling it)
            		    	       if (session.getLocalEcho()) {
            		    	           lineList.addLine(s);
            		    	       }
                                   session.SendCommandAsync(s);
                                  }

                              } else {
                            	  //NOT localEcho: let the key through but paint the
                            	  //typed text in the background colour so it stays hidden
                                  e.doit = true;
                                  x = textWidget.getCharCount() - outputMark;
            		    	      // Hiding works by painting foreground and background the same
            		    	      // colour, so the characters remain in the document and are still
            		    	      // copied or saved.
            		    	      StyleRange sr = new StyleRange(outputMark, x, textWidget.getBackground(),textWidget.getBackground());
            		    	      textWidget.setStyleRange(sr);
                              }
					    }
					} else if (loginThread == null || !loginThread.isAlive()) {
						try {
							session.Logout();
						} catch (Exception ex) {
							OS2200CorePlugin.logger.warn(ex);
						}
						login(myLogin);
					}
				}
			}
		});

		textWidget.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				if (buffered) {
				    // Edits before outputMark are refused, which keeps received output read-only
				    // while buffered.
				    if (textWidget.getCaretOffset() < outputMark) {
   					    e.doit = false;
				    }
                    // A pasted or generated "\r\n" is refused because line ends are produced only
                    // by the Return handling in keyPressed.
                    if (e.text.equals("\r\n")) {
                    	e.doit = false;
                    }
				} else {
					//Unbuffered: send the text straight to the session
					e.doit = false;
					// Unbuffered, typed or pasted text goes to the host and is not inserted
					// locally; the host's echo arrives through newOutput.
					session.SendCommandAsync(e.text);
				}
			} // verifyText
		});

		ScrollBar s = textWidget.getVerticalBar();
		s.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
        		// The view counts as scrolled away when the bottom visible offset is more than
        		// 1000 characters short of the region end. madmouse absorbs the one scroll event
        		// that follows returning to the bottom so autoscroll is not cleared by it.
        		if ((viewer.getBottomIndexEndOffset()+1000) < viewer.getVisibleRegion().getLength()) {
        			if (! madmouse) {
        			    autoscroll = false;
        			} else {
        				madmouse = false;
        			}
        		} else {
        			madmouse = true;
             		autoscroll = true;
        		}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}

	/**
	 * Toggle the buffered option.
	 * 
	 */
	public void toggleBuffered() {
		// Switching to buffered sends one backspace per character on the current line except the
		// first, moving outputMark back by the same count; for a 5-character line that is 4
		// backspaces.
		buffered = !buffered;
		if (buffered) {
			//set local echo to true
			session.setLocalEcho(true);
			
			//Back the session up over the current line
	        try {
			    IRegion r = document.getLineInformationOfOffset(outputMark);
            	int x1 = r.getLength();
		    	for (int y=1;y < x1; y++) {
		    		session.SendCommandAsync("\b");
		    		outputMark--;
		    	}
		    } catch (Exception e) {
			    OS2200CorePlugin.logger.debug(e);
		    }
		} else {
			//get current line and send line to server
			int x = textWidget.getCharCount() - outputMark;
		    String s = textWidget.getTextRange(outputMark,x);
		    outputMark = textWidget.getCharCount();
        	textWidget.setCaretOffset(textWidget.getCharCount());
            session.SendCommandAsync(s);
            //set LocalEcho to false
			session.setLocalEcho(false);
		}
	}

	/**
	 * Find what buffer state we are in.
	 * 
	 * @return boolean value.
	 */
	public boolean getBuffered() {
		return buffered;
	}

	/**
	 * Set's the title image to the image passed in.
	 * @param titleImage Image
	 */
	public void setImage(Image titleImage) {
		setTitleImage(titleImage);
	}

	/**
	 * Logs into the host specified by login.
	 * @param login LoginAccount
	 */
	public void login(LoginAccount login) {
		//Set Buffered
		if (login.getHostAccount().getOS2200()) {
			buffered = true;
		} else {
			buffered = false;
		}
		myLogin = login;

		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		session = Session.New(login);
		session.addOutputListener(this); //We listen for incoming data

		Runnable runnable = new Runnable() {
			public void run() {
				// Login blocks, so it runs on a separate thread; an empty message means success,
				// and any other text is shown as an error on the UI thread.
				String msg = session.Login();
				if (msg.length() == 0) {
					OS2200CorePlugin.logger.debug("done with login: " + msg); //$NON-NLS-1$
					OS2200CorePlugin.logger.debug("output message is set"); //$NON-NLS-1$
					session.setLocalEcho(buffered);
					OS2200CorePlugin.logger.debug("finished login run"); //$NON-NLS-1$
				} else {
					final String error = msg;
					
					// Show the error on the UI thread
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							MessageDialog.openError(Display.getDefault()
									.getActiveShell(), 
									"Error in connecting", //$NON-NLS-1$
									error);
						}
					});
				}
			}
		};

		loginThread = new Thread(runnable);
		loginThread.start();
	}

	/**
	 * Logs in to host specified by hostid at the given port number
	 * with the given character set.
	 * @param hostid String
	 * @param port String
	 * @param charSet String
	 * @param ssl boolean
	 */
	public void login(String hostid, String port, String charSet, boolean ssl) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		
		//Not Buffered: the host is not known to be an OS 2200 host
		buffered = false;

		/* 
		 * Build the host and login accounts from the given connection data.
		 */
		myHost = new HostAccount();
		myHost.setHostId(hostid);

		myLogin = new LoginAccount();
		myLogin.setHostAccount(myHost);

		Protocol protocol = new Protocol();
		protocol.setConnectionType("Telnet"); //$NON-NLS-1$

		//Set mandatory host information
		protocol.setProperty("Property.Port", port); //$NON-NLS-1$
		protocol.setProperty("Property.CharSet", charSet); //$NON-NLS-1$
		protocol.setProperty("Property.SecureSSL", Boolean.toString(ssl)); //$NON-NLS-1$

		// Save protocol properties
		myLogin.addProtocol(protocol);

		/*
		 * Front end data gets sent to the constructor for the session with
		 * LoginAccount
		 */
		session = Session.New(myLogin);
		session.addOutputListener(this); //We listen for incoming data

		Runnable runnable = new Runnable() {
			public void run() {
				String msg = session.Login();
				// Whatever Login returns, success or error text, is written into the view as
				// output.
				newOutput(msg);
			}
		};

		loginThread = new Thread(runnable);
		loginThread.start();
	}

	/** Listener for data arrival through the open port.
	 * @param output String
	 */
	public void newOutput(final String output) {
            // syncExec blocks the calling session thread until the document is updated, keeping
            // output in arrival order.
            mydisplay.syncExec(new Runnable() {
		      public void run() {
	                int xx=0;
		            String outbuff = "";

		        try {
		        	String temptext = output;
		        	int cx;
		        	Character ss;
		        	
		        	if (temptext == null ) {
		        		return;
		        	}

		        	// Short output (3 characters or fewer) is filtered character by
		        	// character; longer output is inserted as is.
		        	if (temptext.length() <= 3) {

		        		for (xx=0; xx<temptext.length(); xx++) {
		        			ss = temptext.charAt(xx);
		        			cx = temptext.codePointAt(xx);
		        		    if (Character.isISOControl(cx) ) {
		        		    	if (cx == 8) {
	        		                //backspace: remove the character before outputMark
			        				IRegion r = document.getLineInformationOfOffset(outputMark);
						        	if (r.getLength() > 0 ) {
	              			    		if (outbuff.length() > 0) {
	              			    			document.replace(outputMark, 0, outbuff);
								        	outputMark += outbuff.length();
	            			    			outbuff = "";
	              		    			}
			        					outputMark--;
					        			document.replace(outputMark, 1, "");
				        			}
		        		    	} else if (( cx != 13 ) && ( cx != 10 )) { 
	        		                //drop control characters below 32
		        		    		if (cx >= 32) {
		        		    			outbuff += ss;
		        		    		}
		        		    	} else {
		        		    		outbuff += ss;
		        		    	}
		        		    } else {
		        		    	//Build string
		        		    	outbuff += ss;
		        		    }
		        		}
		        		if (outbuff.length() > 0) {
		        			document.replace(outputMark, 0, outbuff);
		        			outputMark += outbuff.length();
		        			outbuff = "";
		        		}
		        	} else {
		        	    // Long chunks are inserted unfiltered, so control characters and
		        	    // backspaces in them appear literally.
		        	    document.replace(outputMark, 0, temptext);
			        	outputMark += temptext.length();
		        	}
		        } catch (Exception e) {
			        OS2200CorePlugin.logger.debug("Exception in Newoutput", e); //$NON-NLS-1$
			    }

		        // Scroll to the end of the view
		        if (autoscroll) {
		        	try {
						if (! textWidget.isDisposed() ) {
					        int x = textWidget.getLineCount();
					        textWidget.setTopIndex(x-1 );
						}
		        	} catch (Exception e) {
		        		OS2200CorePlugin.logger.debug("Exception in Newoutput", e); //$NON-NLS-1$
		        	}
		        }
	        
		        //This is used to move the cursor display to where we are expecting.
        		//The incoming data needs us to be forced to the end.
				viewer.setSelectedRange(outputMark, 0);

	        
		      }
	        }); 

	} //newOutput

	/** Returns the document where the output is displayed.
	 * @return Document
	 */
	public Document getDocument() {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		return document;
	}

	/** Stores id.
	 * @param name String
	 */
	public void setName(String name) {
		OS2200CorePlugin.logger.debug(name);
		// This name is also the key removed from ClientPlugin when the widget is disposed.
		myKey = name;
		this.setPartName(name);
	}

	/**
	 * Does not move the focus.
	 */
	public void setFocus() {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
	}

	/** Return the default session.
	 * @return ISession
	 */
	public ISession getSession() {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		return session;
	}

	/** Create actions.
	 * 
	 */
	private void createActions() {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
        final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        ISharedImages sharedImages = window.getWorkbench().getSharedImages();
        IActionBars actionBars = getViewSite().getActionBars();
        
        fCopyAction= new TextViewerAction(viewer, ITextOperationTarget.COPY);
        fCopyAction.configureAction(Messages.getString("TelnetView.16"), Messages.getString("TelnetView.16"), Messages.getString("TelnetView.16")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fCopyAction.setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
        fCopyAction.setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
        actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(),fCopyAction);

        fPasteAction= new TextViewerAction(viewer, ITextOperationTarget.PASTE);
        fPasteAction.configureAction(Messages.getString("TelnetView.19"), Messages.getString("TelnetView.19"), Messages.getString("TelnetView.19")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        fPasteAction.setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
        fPasteAction.setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
        actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(),fPasteAction);
       
        fSelectAllAction= new TextViewerAction(viewer, ITextOperationTarget.SELECT_ALL);
        fSelectAllAction.configureAction(Messages.getString("TelnetView.22"), Messages.getString("TelnetView.22"), Messages.getString("TelnetView.22")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(),fSelectAllAction);
        actionBars.updateActionBars();
	}

    /**
     * @param menuManager IMenuManager
     */
    protected void contextMenuAboutToShow(IMenuManager menuManager) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
    	menuManager.add(fCopyAction);
        menuManager.add(fPasteAction);
        menuManager.add(fSelectAllAction);
        menuManager.add(new Separator("additions")); //$NON-NLS-1$
    }

    private ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
            updateSelectionDependentActions();
        }
    };

    protected void updateSelectionDependentActions() {
    	fCopyAction.update();
    }


	public void saveState(IMemento memento) {
	}


} // class
