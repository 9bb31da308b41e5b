package com.fenrenix.tde.core.views;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.actions.TextViewerAction;
import org.eclipse.ui.internal.console.ConsoleMessages;
import org.eclipse.ui.internal.console.ConsoleResourceBundleMessages;
import org.eclipse.ui.internal.console.IConsoleHelpContextIds;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.FindReplaceAction;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * View part shown in the "Console View" tab
 */
public class OS2200ConsoleView extends ViewPart {	
	private TextViewer viewer = null;
	private Document document = null;
	private String prefix = null;
	private boolean titleSet = false;  //the if there is a prefix, has the tab name been set
	private IMemento mem;
	private String fileName = null;  //file name to be deleted on exit
	private LoginAccount ll = null;  //login account to connect to and delete file
	private IViewSite viewSite; // The view site
	private boolean printNSave = false; // does it have the capability of printing & saving the view?
	private boolean deleteFile = false; // if false, no session connect to delete the raw file
	
	protected Map fGlobalActions= new HashMap();
	protected ArrayList fSelectionActions= new ArrayList();
	/** 
	 * The ID of the All Console view (value 
	 * <code>"com.fenrenix.tde.core.views.OS2200ConsoleView"</code>). 
	 */
	public static final String CONSOLE_ID = "com.fenrenix.tde.core.views.OS2200ConsoleView"; //$NON-NLS-1$
	
	/** 
	 * The ID of the Breakpoint Console view (value 
	 * <code>"com.fenrenix.tde.core.views.OS2200BreakpointConsoleView"</code>). 
	 */
	public static final String BRKPT_CONSOLE_ID = "com.fenrenix.tde.core.views.OS2200BreakpointConsoleView"; //$NON-NLS-1$

	/**
	 * Name of the action set we can replace
	 */
	public static final String actSet = "viewActions"; //$NON-NLS-1$

    @Override
	public void createPartControl(Composite parent) {

        
        // create viewer
        viewer= new TextViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        GridData viewerData = new GridData(GridData.FILL_BOTH);
        viewer.getControl().setLayoutData(viewerData);
        viewer.setEditable(false);

        // configure text viewer
        StyledText textWidget = viewer.getTextWidget();
        textWidget.setFont(JFaceResources.getTextFont());

        // set document
        document = new Document();
        viewer.setDocument(document);

        // Must run after the document is set and after init has stored the prefix; setTabTitle
        // acts only on its first call, so later calls cannot rename the tab.
        setTabTitle(prefix);

        IFindReplaceTargetExtension findReplaceTarget = (IFindReplaceTargetExtension) viewer.getFindReplaceTarget();


        // create actions
        createActions();

        viewer.addSelectionChangedListener(selectionChangedListener);
        viewer.addTextListener(textListener);	

	}
	
	private ISelectionChangedListener selectionChangedListener= new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			updateSelectionDependentActions();
		}
	};
	
	/**
	 * Updates actions that need to know when the selection changes.
	 */
	protected void updateSelectionDependentActions() {
		Iterator iterator= fSelectionActions.iterator();
		while (iterator.hasNext()) {
			updateAction((String)iterator.next());
		}
	}
	
	private ITextListener textListener= new ITextListener() {
		public void textChanged(TextEvent event) {
			// Find/replace is refreshed on every text change as well as on selection, because its
			// enablement depends on there being text to search.
			IUpdate findReplace= (IUpdate)fGlobalActions.get(ActionFactory.FIND.getId());
			if (findReplace != null) {
				findReplace.update();
			}
		}
	};
	
	/**
	 * Create the actions.
	 */
	protected void createActions() {

		// viewSite is assigned in init, so this must not run before init has been called.
		IActionBars actionBars = viewSite.getActionBars();

        // create cut action
        TextViewerAction action = null;

        action = new TextViewerAction(viewer, ITextOperationTarget.CUT);
        action.configureAction(ConsoleMessages.TextConsolePage_CutText, ConsoleMessages.TextConsolePage_CutDescrip, ConsoleMessages.TextConsolePage_CutDescrip);
        action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
        action.setActionDefinitionId(IWorkbenchCommandConstants.EDIT_CUT);
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(action,IConsoleHelpContextIds.CONSOLE_CUT_ACTION);
        setGlobalAction(actionBars, ActionFactory.CUT.getId(), action); 
        
		// create select all action
        action = new TextViewerAction(viewer, ITextOperationTarget.SELECT_ALL);
        action.configureAction(ConsoleMessages.TextConsolePage_SelectAllText, ConsoleMessages.TextConsolePage_SelectAllDescrip, ConsoleMessages.TextConsolePage_SelectAllDescrip);
        action.setActionDefinitionId(IWorkbenchCommandConstants.EDIT_SELECT_ALL);
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(action,IConsoleHelpContextIds.CONSOLE_SELECT_ALL_ACTION);
        setGlobalAction(actionBars, ActionFactory.SELECT_ALL.getId(), action);
        
        // create copy action
        action = new TextViewerAction(viewer, ITextOperationTarget.COPY);
        action.configureAction(ConsoleMessages.TextConsolePage_CopyText, ConsoleMessages.TextConsolePage_CopyDescrip, ConsoleMessages.TextConsolePage_CopyDescrip);
        action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
        action.setActionDefinitionId(IWorkbenchCommandConstants.EDIT_COPY);
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(action,IConsoleHelpContextIds.CONSOLE_COPY_ACTION);
        setGlobalAction(actionBars, ActionFactory.COPY.getId(), action);
                      
        // create find replace action
		
        ResourceBundle bundle= ConsoleResourceBundleMessages.getBundle();
        FindReplaceAction fraction= new FindReplaceAction(bundle, "find_replace_action_", this); //$NON-NLS-1$
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(fraction,IConsoleHelpContextIds.CONSOLE_FIND_REPLACE_ACTION);
        setGlobalAction(actionBars, ActionFactory.FIND.getId(), fraction);
        // Only CUT, COPY and FIND are refreshed on selection changes; SELECT_ALL is registered but
        // never updated here.
        fSelectionActions.add(ActionFactory.CUT.getId());
        fSelectionActions.add(ActionFactory.COPY.getId());
        fSelectionActions.add(ActionFactory.FIND.getId());
        
        actionBars.updateActionBars();
	}
	
	/**
	 * Every handler is kept in fGlobalActions as well as on the action bars, so updateAction and
	 * the text listener can find it by id later.
	 */
	protected void setGlobalAction(IActionBars actionBars, String actionID, IAction action) {
		fGlobalActions.put(actionID, action);
		actionBars.setGlobalActionHandler(actionID, action);
	}
	
	@Override
	public Object getAdapter(Class required){
		// Find/replace and widget requests are answered from the viewer; any other adapter type
		// gets null.
		if (IFindReplaceTarget.class.equals(required)){
			return viewer.getFindReplaceTarget();
		}
		if(Widget.class.equals(required)){
			return viewer.getTextWidget();
		}
		return null;
	}
	
	protected IConsole getConsole(){
		return (IConsole) this;
	}
	
	/**
	 * Updates the action with the given action id.
	 */
	protected void updateAction(String actionId) {
		IAction action= (IAction)fGlobalActions.get(actionId);
		// Ids with no entry, or with an action that is not an IUpdate, are skipped.
		if (action instanceof IUpdate) {
			((IUpdate) action).update();
		}
	}
	
	/**
	 * Enter Raw file name here for deletion via session connect
	 * @param flName
	 * @param logn
	 * @param delfile true if needs to be deleted with login
	 */
	public void setRawFile(String flName, LoginAccount logn, boolean delfile) {
		this.fileName = flName;
		this.ll = logn;
		this.deleteFile = delfile;
	}
	public void disableActions() {
		// Visibility is changed by id, so these strings must match the ids the toolbar items were
		// contributed under.
		IContributionItem[] ics = this.getViewSite().getActionBars().getToolBarManager().getItems();
		for (int ii=0; ii < ics.length; ii++) {
			// getId may return null for an item; equals is called on the result, so every toolbar
			// item here needs an id.
			String idd = ics[ii].getId();
			if ((idd.equals("com.fenrenix.tde.core.SavePrint")) //$NON-NLS-1$
				|| (idd.equals("com.fenrenix.tde.core.PrintConsole"))) { //$NON-NLS-1$
				ics[ii].setVisible(false);
			}
		}
	}
	
	/**
	 * True only when both a file name and a login are present; the deleteFile flag is not checked.
	 */
	public boolean checkView() {
			if (fileName == null) {
				return false;
			}
			if (ll == null) {
				return false;
			}
		return true;
	}
	/**
	 * Retrieve extra information for renaming the tab after it is created
	 */
	public String getPrefix() {
		return prefix;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	public void dispose() {
		// Runs only when the raw file was flagged for deletion through setRawFile with delfile
		// true; setDeleteInfo alone never sets that flag, so a file given only there is left on
		// the host.
		if (deleteFile && (fileName != null)) {
			if (ll != null) {
				ISession ss = Session.New(ll);
				if (ss != null) {
					String lMsg = ss.Login();
					// An empty login message means the login succeeded; any other text is treated
					// as the failure reason and no command is sent.
					if (lMsg.length() == 0) {
						// The command text is built by plain concatenation, so fileName goes to
						// the host exactly as it was stored, trailing newline included.
						ss.SendCommand("@Delete,c " + fileName + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
						String opMsg = ss.getOutput();
						OS2200CorePlugin.logger.debug(opMsg);
						// The session is finished and logged out only after the delete output has
						// been read, so the delete reply is logged before the run ends.
						ss.SendCommand("@fin \n");  //$NON-NLS-1$
						opMsg = ss.getOutput();
						OS2200CorePlugin.logger.debug(opMsg);
						ss.Logout();
					} else
						OS2200CorePlugin.logger.error("Could not login to delete " + fileName); //$NON-NLS-1$
				} else 
					OS2200CorePlugin.logger.error("Could not create a session to delete " + fileName); //$NON-NLS-1$
			} else 
				OS2200CorePlugin.logger.error("Login Account is null.  Cannot delete " + fileName); //$NON-NLS-1$
		}
	}
	/**
	 * appends the string passed in onto the main console as output
	 * @param text text to append
	 */
	public void setOutputText(String text) {
		// Appending replaces the whole document with old text plus new, so each call copies all
		// existing text.
		String t = document.get();
		t += text;
		document.set(t);
		OS2200CorePlugin.logger.debug("Console view set"); //$NON-NLS-1$
	}
	/**
	 * Sets the file name and login to enable a dispose and deletion of the
	 * raw file.
	 * @param fileName
	 * @param llIn
	 */
	public void setDeleteInfo(String fileName, LoginAccount llIn) {
		this.fileName = fileName;
		this.ll = llIn;
	}
	
	/**
	 * set the text back to nothing
	 */
	public void clearOutputText() {
		document.set(""); //$NON-NLS-1$
	}
		
	/**
	 * returns the main output text
	 */
	public String getOutputText() {
		return document.get();
	}
		
	/**
	 * This will rename the outer dialog / tab with the string passed in 
	 * at the front of the base name
	 * @param extra String parameter to preface the main name
	 */
	public void setTabTitle(String extra) {
		// Only the first call renames the tab; createPartControl already makes that call, so a
		// later call with a different prefix has no effect.
		if (titleSet == true)
			return;
		String orig = this.getTitle();
		String nTitle = null;
		if (extra != null) { 
			// With prefix "A/B" and a title of "Console", the part name becomes "A/B-Console".
			nTitle = extra + "-" + orig; //$NON-NLS-1$ 
		} else 
			nTitle = orig;
		this.setPartName(nTitle);
		titleSet = true;
	}
	
	@Override
	public void init(IViewSite isite, IMemento imem) throws PartInitException {
		super.init(isite, imem);
		
		this.viewSite = isite;
		// The secondary id is both the tab prefix and the switch for print-and-save. For example,
		// "X/Y" has its slash at index 1, so it turns printNSave on.
		prefix = isite.getSecondaryId();
		if (prefix != null) { //the view name specified at creation
			// A slash at index 0 does not count, so "/X" leaves printNSave false.
			if (prefix.indexOf("/") > 0) //$NON-NLS-1$
				printNSave = true;
			// The memento is kept only when a secondary id exists.
			mem = imem;
		}
		
	}
	
	/**
	 * Returns if this view is both a print and save console
	 */
	public boolean getPrintNSave() {
		return printNSave;
	}
	/**
	 * Return the file name associated with this view
	 */
	public String getFileName() {
		return fileName;
	}
	
	/**
	 * Return the login associated with this view
	 */
	public LoginAccount getLogin() {
		return this.ll;
	}
	/**
	 * Stores a marker text in the memento.
	 */
	public void saveState(IMemento imem) {
		// The marker text is written whatever state the view is in.
		imem.putTextData("Dying"); //$NON-NLS-1$
	}
	public void setFocus(){
		viewer.getControl().setFocus();
	}
}
