/*
 * Builds and validates the first page of an Eclipse wizard that creates a workspace project tied
 * to a host login account, a network share and a host work file. createControl lays out a
 * project-name row, a login-account combo with add, edit and delete connection buttons, three
 * share radio buttons and a work-file area. Every text edit or radio change reruns validatePage,
 * and its result drives setPageComplete. The fields shareState, MHFSStatus and the static
 * loginNameField link the listeners to the getters the wizard reads. At finish,
 * checkForValidHostAndWorkfile connects to the chosen CIFS share, checks that the work file
 * resolves to a directory, and marks the host connected in the host manager view.
 */
package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate.Share;
import com.fenrenix.tde.core.RuntimeExec;
import com.fenrenix.tde.ui.CMPlusDriver;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.actions.DeleteOS2200Connection;
import com.fenrenix.tde.ui.actions.OS2200CreateFileDialog;
import com.fenrenix.tde.ui.views.HostManagerView;
import com.fenrenix.tde.ui.views.HostManagerViewModel;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Standard main page for a wizard that create an OS2200 project resource. 
 * This page may be used by clients as the first page of an os2200 project creation wizard.
 */
public class NewOS2200ProjectPageOne extends WizardPage {
	// initial value stores
	private String initialProjectFieldValue;

	/**
	 * Background colour of the project label, captured in createProjectNameGroup.
	 */
	private Color disabled;

	/**
	 * Background colour of the project-name text, captured in createProjectNameGroup; it is
	 * static, so every page built overwrites the value all code sees.
	 */
	public static Color enabled;

	/**
	 * Set by checkForValidHostAndWorkfile; when non-null it is handed to the wizard through
	 * setKnownData.
	 */
	CMPlusDriver cmPd;

	// New Project Page One widgets
	Text projectNameField;

	/**
	 * The host label text is chosen by displayHostInfo, and the CIFS pair is hidden when the CIFS
	 * host and user match the login host and user.
	 */
	Label hostNameLabel, cifsHostNameLabel;

	Text hostNameField, cifsHostNameField;

	/**
	 * Static, so each page built replaces the combo that createButtonPush and the other listeners
	 * read; its text is the login account name used as the lookup key.
	 */
	static Combo loginNameField;

	Text passwordField, workFileField, addStreamField;

	/**
	 * Snapshot of LoginAccount.getLoginAccounts(), refreshed by the login listener; lookups match
	 * entries by account name, not by combo index.
	 */
	LoginAccount las[];

	Button standardShare, customShare, noShare;

	Text customShareName, mappedShare;

	Label lblMappedShare, lblCustomShare, workFileLabel;

	String projectPath;

	Label locationLabel;

	Button browseButton, createWorkFileButton, sharedButton, stdButton;

	/**
	 * True only when the selected account's first protocol has "Property.MHFS" equal to the exact
	 * string "true"; it gates the STD/SHARED radios and the prefix added in getWorkFile.
	 */
	boolean MHFSStatus = false;

	/**
	 * Static flag set true by the edit button and reset to false by the add and delete buttons.
	 */
	static boolean editButtonClicked = false;
	
	/**
	 * Last value built by getWorkFile, including any added "." and prefix.
	 */
	String workFileName;
	
	/**
	 * Empty label spanning the last two of the three work-file columns, so the STD and SHARED
	 * radios start on a new row after the work-file label.
	 */
	private Label temp = null;

	Composite composite;

	Font font;

	/**
	 * Set by cmInit; createOS2200Group reads it, so cmInit has to run before createControl for the
	 * work file to be prefilled.
	 */
	boolean cmProject = false;

	String cmWorkfile;

	String cmBuildScript;

	String cmHostId;

	/**
	 * Which share the page uses: the standard "os2200" share, a custom share name, or a mapped
	 * share. It selects the validation rules and the share passed to connectCifs.
	 */
	Share shareState;

	/**
	 * Set true only when the create-work-file flow reports FILE_CREATION_OK.
	 */
	boolean isNewWorkfile = false;

	/**
	 * Start and end times written around each host call for the debug timing logs; every timed
	 * call overwrites them.
	 */
	private long sTime, fTime;

	/**
	 * Return codes of createWorkfile, handled by the create-work-file button.
	 */
	public static final int FILE_CREATION_OK = 0, FILE_EXIST = -1,
			CONNECTION_ERROR = -2;

	/**
	 * Creates a new project creation wizard page.
	 * 
	 * @param pageName the name of this page
	 */
	public NewOS2200ProjectPageOne(String pageName) {
		// The page starts incomplete; validatePage decides completion once the user edits a field.
		super(pageName);
		setPageComplete(false);
		// Workspace root location in OS form.
		projectPath = Platform.getLocation().toOSString();
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		font = parent.getFont();
		composite.setFont(font);

		// Dialog units have to be initialised from the parent before any control sizes are
		// computed from them.
		initializeDialogUnits(parent);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.fenrenix.tde.ui.context_create_os2200_project_screen_help"); //$NON-NLS-1$

		composite.setLayout(new GridLayout());
		GridData cData = new GridData(SWT.FILL, SWT.FILL, true, true);
		cData.grabExcessVerticalSpace = true;
		cData.heightHint = 10000;
		composite.setLayoutData(cData);

		
		// Fields are laid out top to bottom: project name first, then the host, share and
		// work-file controls.
		createProjectNameGroup(composite);
		createOS2200Group(composite);
		

		// The page opens incomplete and without messages whatever the fields hold; the first
		// modify event shows the real validation result.
		setPageComplete(false);
		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
		Dialog.applyDialogFont(parent);
		
		
		
	}

	/**
	 * Recomputes validation on each call, so the Next button and page messages follow the current
	 * field values.
	 */
	public boolean canFlipToNextPage() {
		return validatePage();
	}

	/**
	 * Creates the project name specification controls.
	 * 
	 * @param parent the parent composite
	 */
	private final void createProjectNameGroup(Composite parent) {
		// project specification group
		Composite projectGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		projectGroup.setLayout(layout);
		projectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// new project label
		Label projectLabel = new Label(projectGroup, SWT.NONE);
		projectLabel.setText(Messages.getString("NewOS2200ProjectPageOne.1")); //$NON-NLS-1$

		// new project name entry field
		projectNameField = new Text(projectGroup, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);

		final int SIZING_TEXT_FIELD_WIDTH = 250;
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		projectNameField.setLayoutData(data);

		// Each keystroke reruns validatePage and feeds the result to setPageComplete.
		projectNameField.addListener(SWT.Modify, projectfieldModifyListener);
		
		// Colours are read from the live widgets so they match the platform theme.
		enabled = projectNameField.getBackground();
		disabled = projectLabel.getBackground();

		// Prefills the field when an initial name is known; setText fires the modify listener, so
		// validation runs at once.
		if (initialProjectFieldValue != null) {
			projectNameField.setText(initialProjectFieldValue);
		}

	}

	/**
	 * Marks this page as one for a CM project; call it before createControl so createOS2200Group
	 * can copy the work file into its field.
	 */
	public void cmInit(String workfile, String hostId) {
		cmProject = true;
		cmWorkfile = workfile;
		cmHostId = hostId;

	}

	/*
	 * create the controls for the host name and the workfile name
	 */
	private void createOS2200Group(Composite parent) {

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 1;


		Composite os2200Group = new Composite(parent, SWT.NONE);
		os2200Group.setLayout(layout);
		
		GridData oData = new GridData(SWT.FILL, SWT.FILL, true, true);
		oData.grabExcessVerticalSpace = true;
		oData.heightHint = 350;
		os2200Group.setLayoutData(oData);
		
		Group HostInfo = new Group(os2200Group, SWT.NONE);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		HostInfo.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		HostInfo.setLayoutData(gridData);

		Label loginNameLabel = new Label(HostInfo, SWT.NONE);
		loginNameLabel.setText(Messages.getString("OS2200ProjectProperties.3")); //$NON-NLS-1$

		// Read-only, so the user can only pick one of the existing login accounts.
		loginNameField = new Combo(HostInfo, SWT.BORDER | SWT.READ_ONLY);

		las = LoginAccount.getLoginAccounts();
		for (int ab = 0; ab < las.length; ab++) {
			loginNameField.add(las[ab].getName());
		}

		// With no accounts the selection index stays -1, which disables the create, edit and
		// delete buttons below.
		loginNameField.select(0);

		GridData data1 = new GridData(GridData.FILL_HORIZONTAL);

		final int SIZING_TEXT_FIELD_WIDTH1 = 250;
		data1.widthHint = SIZING_TEXT_FIELD_WIDTH1;
		loginNameField.setLayoutData(data1);
		loginNameField.addListener(SWT.Modify, loginFieldModifyListener);

		
		hostNameLabel = new Label(HostInfo, SWT.NONE);
		hostNameField = new Text(HostInfo, SWT.READ_ONLY);
		
		cifsHostNameLabel = new Label(HostInfo, SWT.NONE);
		cifsHostNameLabel.setText(Messages.getString("OS2200ProjectProperties.5")); //$NON-NLS-1$
		
		cifsHostNameField = new Text(HostInfo, SWT.READ_ONLY);
		
		// Shows host details and reads the MHFS flag for the account whose name matches the combo
		// text; without a match the host fields stay empty and MHFSStatus stays false.
		for (int i = 0; i < las.length; i++) {
			if (las[i].getName().equals(loginNameField.getText())) {
				displayHostInfo(las[i].getHostAccount());
				// Get MHFS status from the login account.
				if (las[i].getProtocols()[0].getProperty("Property.MHFS")
						.equals("true")) {
					MHFSStatus = true;
				} else {
					MHFSStatus = false;
				}
				
				break;
			}
		}

		// New option
		
		createNewConnection(HostInfo);
		
		
		Group shareGroup1 = new Group(os2200Group, SWT.NONE);
		shareGroup1.setLayout(layout3);
		GridData sData = new GridData(GridData.FILL_BOTH);
		sData.widthHint = 250;
		shareGroup1.setLayoutData(sData);
		
		// Standard share is the default choice; its listener enables the work-file controls and
		// disables the custom and mapped share fields.
		standardShare = new Button(shareGroup1, SWT.RADIO);
		standardShare.setText(Messages.getString("NewOS2200ProjectPageOne.28"));

		standardShare.addListener(SWT.Selection, stdSharePush);

		customShare = new Button(shareGroup1, SWT.RADIO);
		customShare.setText(Messages.getString("NewOS2200ProjectPageOne.29"));
		customShare.addListener(SWT.Selection, custSharePush);

		lblCustomShare = new Label(shareGroup1, SWT.RADIO);
		lblCustomShare.setText(Messages.getString("NewOS2200ProjectPageOne.30"));
		lblCustomShare.setFont(font);

		// Both share-name fields revalidate on every edit, because validatePage needs a non-blank
		// name for the custom and mapped modes.
		customShareName = new Text(shareGroup1, SWT.BORDER);
		customShareName.setLayoutData(sData);
		customShareName.addModifyListener(checkText);
		
		Group workFileGroup = new Group(shareGroup1, SWT.NONE);

		GridLayout workFileGridLayout = new GridLayout();
		workFileGridLayout.numColumns = 3;
		workFileGroup.setLayout(workFileGridLayout);
		GridData workFileGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		workFileGridData.horizontalSpan = 2;
		workFileGridData.grabExcessHorizontalSpace = true;
		workFileGridData.grabExcessVerticalSpace = true;
		workFileGroup.setLayoutData(workFileGridData);
		
		GridData g1 = new GridData(GridData.FILL_HORIZONTAL);
		g1.heightHint = 25;
		g1.widthHint = 125;
		g1.horizontalAlignment = 0;
		g1.horizontalSpan = 3;

		GridData g2 = new GridData(GridData.FILL_HORIZONTAL);
		g2.horizontalSpan = 2;
		
		GridData g3 = new GridData(GridData.FILL_HORIZONTAL);
		g3.heightHint = 15;
		g3.horizontalSpan = 3;


		createWorkFileButton = new Button(workFileGroup, SWT.PUSH);
		createWorkFileButton.setText(Messages
				.getString("NewOS2200ProjectPageOne.12"));
		createWorkFileButton.setLayoutData(g1);
		createWorkFileButton.addListener(SWT.Selection, createButtonPush);

		// The create-work-file button needs a selected login account, since createWorkfile logs in
		// with it.
		if (loginNameField.getSelectionIndex() < 0) {
			createWorkFileButton.setEnabled(false);
		} else {
			createWorkFileButton.setEnabled(true);
		}
		
		Label separator1 = new Label(workFileGroup, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		separator1.setLayoutData(g3);

		workFileLabel = new Label(workFileGroup, SWT.NONE);
		workFileLabel.setText(Messages.getString("OS2200ProjectProperties.2")); //$NON-NLS-1$
		workFileLabel.setFont(font);

		temp = new Label(workFileGroup, SWT.NONE);
		temp.setText("");
		temp.setLayoutData(g2);
		
		stdButton = new Button(workFileGroup, SWT.RADIO);
		stdButton.setText(Messages.getString("NewOS2200ProjectPageOne.24")); //$NON-NLS-1$
		// STD and SHARED can only be chosen when the account supports MHFS; STD starts selected,
		// so getWorkFile adds "STD#" once MHFS is on.
		stdButton.setEnabled(MHFSStatus);
		stdButton.setSelection(true);

		sharedButton = new Button(workFileGroup, SWT.RADIO);
		sharedButton.setText(Messages.getString("NewOS2200ProjectPageOne.25")); //$NON-NLS-1$

		sharedButton.setEnabled(MHFSStatus);

		workFileField = new Text(workFileGroup, SWT.BORDER);
		workFileField.setMessage(Messages.getString("NewOS2200ProjectPageOne.26")); //$NON-NLS-1$
		workFileField.setToolTipText(Messages.getString("NewOS2200ProjectPageOne.27")); //$NON-NLS-1$

		GridData rdata = new GridData(GridData.FILL_HORIZONTAL);
		rdata.widthHint = SIZING_TEXT_FIELD_WIDTH1;
		workFileField.setLayoutData(rdata);
		workFileField.setFont(font);
		workFileField.setLayoutData(g3);
		// Typing a work file reruns validation, which checks the name after getWorkFile has added
		// its "." and prefix.
		workFileField.addListener(SWT.Modify, workFileModifyListener);
		
		noShare = new Button(shareGroup1, SWT.RADIO);
		noShare.setText(Messages.getString("NewOS2200ProjectPageOne.31"));
		noShare.addListener(SWT.Selection, noSharePush);

		lblMappedShare = new Label(shareGroup1, SWT.NONE);
		lblMappedShare.setText(Messages.getString("NewOS2200ProjectPageOne.11"));
		lblMappedShare.setFont(font);

		mappedShare = new Text(shareGroup1, SWT.BORDER);
		mappedShare.setLayoutData(sData);
		mappedShare.setFont(font);
		mappedShare.addModifyListener(checkText);

		/***************************************************************
		 * Initialize controls with default values
		 ***************************************************************/
		standardShare.setSelection(true);
		shareState = Share.stdShare;

		Share share = Enum.valueOf(shareState.getDeclaringClass(),
				Share.stdShare.toString());
		shareState.toString();

		lblCustomShare.setEnabled(false);
		customShareName.setEnabled(false);
		lblMappedShare.setEnabled(false);
		mappedShare.setEnabled(false);

		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		final int SIZING_TEXT_FIELD_WIDTH2 = 250;
		data2.widthHint = SIZING_TEXT_FIELD_WIDTH2;
		hostNameField.setLayoutData(data2);
		
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		final int SIZING_TEXT_FIELD_WIDTH3 = 250;
		data3.widthHint = SIZING_TEXT_FIELD_WIDTH3;
		cifsHostNameField.setLayoutData(data3);

		// For a CM project the work file given to cmInit prefills the field.
		if (cmProject) {
			workFileField.setText(cmWorkfile);
		}
		
	}

	private final void createNewConnection(Composite parent) {
		
		// A row of three equal-width buttons spanning the host group.
		Composite connectionRow = new Composite(parent, SWT.NULL);
		
		GridLayout connectionRowGL = new GridLayout();
		connectionRowGL.numColumns = 3;
		connectionRowGL.makeColumnsEqualWidth = true;
		connectionRow.setLayout(connectionRowGL);

		GridData connectionRowGD = new GridData();
		connectionRowGD.horizontalAlignment = GridData.CENTER;
		connectionRowGD.horizontalSpan = 4;
		connectionRow.setLayoutData(connectionRowGD);

		GridData gD = new GridData();
		gD.horizontalAlignment = GridData.BEGINNING;
		Button addConnectionButton = new Button(connectionRow, SWT.PUSH);
		addConnectionButton.setText(Messages.getString("Account.1"));
		addConnectionButton.setLayoutData(gD);
		// Add resets the edit flag and opens the new-connection flow.
		addConnectionButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				NewOS2200ProjectPageOne.editButtonClicked = false;
				NewOS2200Connection newConnection = new NewOS2200Connection();
				newConnection.addConnection();
			}
		});

		editConnectionButton = new Button(connectionRow, SWT.PUSH);
		editConnectionButton.setText(Messages.getString("Account.2"));
		editConnectionButton.setLayoutData(gD);
		// Edit opens the connection editor for the account whose name matches the combo text.
		editConnectionButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				HostAccount hostAcc = null;
				LoginAccount loginAcc = null;

				// With no account chosen, an error dialog is shown on a new modal shell and
				// nothing is edited.
				if (loginNameField.getText().equals("")) {
					Display display = Display.getCurrent();
					Shell shell = new Shell(display.getActiveShell(),
							SWT.APPLICATION_MODAL | SWT.CLOSE);
					shell.setMinimumSize(400, 300);
					shell.setText(Messages.getString("New0S2200Connection.2"));
					MessageDialog.openError(shell, Messages
							.getString("HAccount.1"),
							Messages.getString("HAccount.3"));
					return;
				}

				for (int i = 0; i < las.length; i++) {

					if (las[i].getName().equals(loginNameField.getText())) {
						hostAcc = las[i].getHostAccount();
						loginAcc = las[i];
						break;
					}
				}
				// The flag is set before the editor opens, even when no account matched the name.
				NewOS2200ProjectPageOne.editButtonClicked = true;
				if (hostAcc != null && loginAcc != null) {
					NewOS2200Connection newConnection = new NewOS2200Connection();
					newConnection.editConnection(hostAcc, loginAcc);
				}
			}
		});

		// Edit and delete are enabled only while an account is selected; the login listener keeps
		// this in step later.
		if (loginNameField.getSelectionIndex() < 0) {
			editConnectionButton.setEnabled(false);
		} else {
			editConnectionButton.setEnabled(true);
		}

		deleteConnectionButton = new Button(connectionRow, SWT.PUSH);
		deleteConnectionButton.setText(Messages.getString("Account.3"));
		deleteConnectionButton.setLayoutData(gD);
		// Delete removes the connection, updates the combo and host field, then disconnects the
		// standard "os2200" CIFS share and removes the account from the host manager view.
		deleteConnectionButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				
				NewOS2200ProjectPageOne.editButtonClicked = false;
				LoginAccount la = null;
				
				String conName = loginNameField.getText();
				if( conName != null )
				{
					// deleteConnection returning false stops the handler before the combo or the
					// view is changed.
					la = LoginAccount.getLoginAccount(conName);
					if( la != null ) {
						DeleteOS2200Connection os2200Con = new DeleteOS2200Connection();
						boolean ret = os2200Con.deleteConnection(la.getHostAccount());
						if (!ret) {
							return;
						}
					}
				}
				
				loginNameField.remove(conName);
				
				// After removal the first remaining account is selected and its CIFS host and user
				// are shown; with none left, edit and delete are disabled and the host field is
				// cleared.
				if (loginNameField.getItemCount() > 0) {
					loginNameField.select(0);
					String loginName = loginNameField.getItem(loginNameField
							.getSelectionIndex());
					LoginAccount lag = LoginAccount.getLoginAccount(loginName);
					hostNameField.setText(lag.getHostAccount().getCifsHostId()
							+ ", " + lag.getHostAccount().getCifsUserId());
				} else {
					editConnectionButton.setEnabled(false);
					deleteConnectionButton.setEnabled(false);
					hostNameField.setText("");
				}

				// Make sure that we disconnect our Cifs connection
				HostManagerView hostMgrView = getViewObject(); 
				hostMgrView.saveBeforeOperation(la.getHostAccount().getCifsHostId());
				hostMgrView.createWaitingCursor();
				sTime = System.currentTimeMillis();
				OS2200FileInterface.disconnectCifs(la.getHostAccount().getCifsHostId(), "os2200");
				fTime = System.currentTimeMillis();
				OS2200CorePlugin.logger.debug(" **** Time taken to disconnect CIFS **** is := "
								+ (fTime - sTime));
				hostMgrView.deleteFromHostManagerView(la.getName());
				hostMgrView.disposeWaitingCursor();
				
			}
		});

		if (loginNameField.getSelectionIndex() < 0) {
			deleteConnectionButton.setEnabled(false);
		} else {
			deleteConnectionButton.setEnabled(true);
		}

	}
	
	/**
	 * Returns the location path for the project.
	 * 
	 */
	public IPath getLocationPath() {
		// Returns the workspace root location, not a project-specific path.
		return Platform.getLocation();
	}
	
	/**
	 * Creates a project resource handle for the current project name field
	 * value. The project handle is created relative to the workspace root.
	 * <p>
	 * This method does not create the project resource; this is the
	 * responsibility of <code>IProject::create</code> invoked by the new
	 * project resource wizard.
	 * </p>
	 * 
	 * @return the new project resource handle
	 */
	public IProject getProjectHandle() {
		// Only a handle is built; whether the project exists is checked in validatePage through
		// handle.exists().
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName()); //$NON-NLS-1$

	}

	/**
	 * Returns the current project name as entered by the user, or its anticipated
	 * initial value.
	 * 
	 * @return the project name, its anticipated initial value, or <code>null</code>
	 *         if no project name is known
	 */
	public String getProjectName() {
		// Before createControl builds the field, the initial value (possibly null) is returned
		// instead.
		if (projectNameField == null) {
			return initialProjectFieldValue;
		}

		return getProjectNameFieldValue();
	}

	public Share getShareState() {
		return shareState;
	}

	public String getCustomShare() {
		return customShareName.getText();
	}

	public String getMappedShare() {
		return mappedShare.getText();
	}

	/**
	 * Returns the value of the project name field with leading and trailing spaces
	 * removed.
	 * 
	 * @return the project name in the field
	 */
	private String getProjectNameFieldValue() {
		// Returns "" before the field exists, so callers can compare the result without a null
		// check.
		if (projectNameField == null) {
			return ""; //$NON-NLS-1$
		}

		return projectNameField.getText().trim();
	}

	// Not being used!
	private String getProjectLocationFieldValue() {
		return projectPath;
	}

	/**
	 * Appends the name to the workspace root; for example root "/ws" and name "P" give "/ws/P" in
	 * OS path form.
	 */
	private String getDefaultLocationForName(String nameValue) {
		IPath defaultPath = Platform.getLocation().append(nameValue);

		return defaultPath.toOSString();
	}

	/**
	 * Returns whether this page's controls currently all contain valid values.
	 * 
	 * @return <code>true</code> if all controls are valid, and
	 *         <code>false</code> if at least one is invalid
	 */
	protected boolean validatePage() {
		// Checks run in order and stop at the first failure: empty name, illegal name, existing
		// project, existing folder on disk, then share and work-file rules. Empty required fields
		// set a plain message, while bad values set an error message.
		setErrorMessage(null);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String projectFieldContents = getProjectNameFieldValue();
		if (projectFieldContents.equals("")) { //$NON-NLS-1$
			setMessage(Messages.getString("NewOS2200ProjectPageOne.3")); //$NON-NLS-1$
			return false;
		}

		IStatus nameStatus = workspace.validateName(projectFieldContents,
				IResource.PROJECT);
		if (!nameStatus.isOK()) {
			setErrorMessage(nameStatus.getMessage());
			return false;
		}

		IProject handle = getProjectHandle();
		if (handle.exists()) {
			setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.4")); //$NON-NLS-1$
			return false;
		}

		// A folder with the project name under the workspace root blocks creation even when no
		// project of that name exists.
		File projdir = (Platform.getLocation().append(getProjectName()))
				.toFile();
		if (projdir.isDirectory()) {
			setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.5"));
			return false;
		}

		// Custom share mode needs a non-blank share name.
		if (shareState.equals(Share.cstShare)) {
			String cShare = customShareName.getText();
			if (cShare.trim().length() == 0) {
				setMessage("You must specify the os2200 share name.");
				return false;
			}
		}

		// Mapped share mode needs a non-blank mapped share name and needs no work file.
		if (shareState.equals(Share.nShare)) {

			// Need a share name to be type in...
			String mShare = mappedShare.getText();
			if (mShare.trim().length() == 0) {
				setMessage("You must specify the mapped share name.");
				return false;
			}

		}

		// The standard and custom modes need a work file. getWorkFile may add "." and "STD#" or
		// "SHARED#", so the legality check sees the final name; any "+" is rejected.
		if (!shareState.equals(Share.nShare)) {
			// Need a workFileName to either be type in or selected
			
			String workFileContents = getWorkFile();
			if (workFileContents.equals("")) { //$NON-NLS-1$
				setMessage(Messages.getString("NewOS2200ProjectPageOne.7"));
				return false;
			}

			if (workFileContents.contains("+")
					|| (!OS2200FileInterface
							.legalOS2200FileName(workFileContents))) {
				setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.9"));
				return false;
			}
		}
		
		// Clears the messages left by earlier failed runs once all checks pass.
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	/**
	 * Performs special validation of the workfile at the end of the wizard.
	 * 
	 * @return status of check
	 */
	public boolean checkForValidHostAndWorkfile() {
		// Connects to the share for the current mode, resolves the work file to a CIFS path, and
		// requires that path to be a directory. On success it marks the host connected and checks
		// for CM data. An unknown account name fails with an error message.
		setErrorMessage(null);
		String workFileContents = getWorkFile();
		//Get the cifs host ID
		LoginAccount loginAcc = LoginAccount.getLoginAccount(this.getHostName());
		if (loginAcc == null) {
			setErrorMessage(Messages.getString("HAccount.3"));
			return false;
		}
		HostAccount ha = loginAcc.getHostAccount();
		String cifsHost = ha.getCifsHostId();
		long cstat = 0;
		String msgShare = "os2200";

		//Connect to the host so we can check for the file
		switch (shareState) {
		case stdShare:
			sTime = System.currentTimeMillis();
			cstat = OS2200FileInterface.connectCifs(ha,
					"os2200");
			fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "
							+ (fTime - sTime));
			msgShare = "os2200";
			break;
		case cstShare:
			sTime = System.currentTimeMillis();
			cstat = OS2200FileInterface.connectCifs(ha, getCustomShare());
			fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "
							+ (fTime - sTime));
			msgShare = getCustomShare();
			break;
		case nShare:
			sTime = System.currentTimeMillis();
			cstat = OS2200FileInterface.connectCifs(ha, getMappedShare());
			fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "
							+ (fTime - sTime));
			msgShare = this.getMappedShare();
			break;
		default:
			break;
		}
		
		
		// A status of -1 fails without setting any message.
		if (cstat == -1) {
			// We didn't connect successfully.
			return false;
		}
		
		// Any other non-zero status is turned into a user message by RuntimeExec.
		if (cstat != 0) {
			// Getting correct connection message
			RuntimeExec connuctionMsg = RuntimeExec.getRuntimeExecInst();
			sTime = System.currentTimeMillis();
			String connectCifsMsg = connuctionMsg.getconnectCifsMsg(cstat);
			fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS msg **** is := "
							+ (fTime - sTime));
			this.setErrorMessage(connectCifsMsg);
			return false;
		}

		String cifsname = "";
		String workfile = "";
		// Standard and custom modes map the qualified work file into the share; mapped mode uses
		// the raw share path and takes the work-file name from the host and mapped share.
		switch (shareState) {
		case stdShare:
			cifsname = OS2200FileInterface.getCIFSFromQualFile(cifsHost,
					workFileContents, "os2200");
			workfile = workFileContents;
			break;
		case cstShare:
			cifsname = OS2200FileInterface.getCIFSFromQualFile(cifsHost,
					workFileContents, getCustomShare());
			workfile = workFileContents;
			break;
		case nShare:
			cifsname = OS2200FileInterface.getRawShare(cifsHost, getMappedShare());
			workfile = OS2200FileInterface.getQSFName(this.getHostName(), this.getMappedShare());
			break;
		default:
			break;
		}

		// Now check to make sure we can locate the file
		
		File f = new File(cifsname);
		// A work file that does not resolve to a directory on the share fails with a message
		// naming the file and CIFS host.
		if (!f.isDirectory()) {
			// This file doesn't exist on the host
			setErrorMessage(Messages.getString(
					"NewOS2200ProjectPageOne.10", workFileContents,cifsHost));
			return false;
		}
		
		if (cstat != 0) {
			setErrorMessage(OS2200FileInterface.getConnectErrorMsg(cstat, ha,
					msgShare));
			return false;
		}
		if (cstat == 0) {
			HostManagerViewModel hmvModel = new HostManagerViewModel(ha);
			hmvModel.setConnected(true);
			// syncExec runs the view update on the UI thread and waits for it before returning.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					HostManagerView hmView = getViewObject();
					hmView.updateHstMgrView(ha, true);
				}
			});// end Display sync
		}

		// See if this is a CM+ project and gather data if it is
		cmPd = CMPlusDriver.checkForCMPlus(cifsname, workfile);
		if (cmPd != null) {
			NewOS2200ProjectWizard myWiz = (NewOS2200ProjectWizard) getWizard();
			myWiz.setKnownData(cmPd);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// Focuses the project name field when the page is shown; createControl has to have run
		// first.
		super.setVisible(visible);

		if (visible) {
			projectNameField.setFocus();
		}

	}
	
	/**
	 * Obtains the workfile name with/without qualifiers
	 * @return the workfile name
	 */
	public String getWorkFile() {
		// Trims the field, adds a trailing "." and, with MHFS on and no "#" already present, adds
		// the prefix of the chosen radio. For example "ABC*WORK" with STD chosen becomes
		// "ABC*WORK." and then "STD#ABC*WORK.". Empty input stays "".
		workFileName = workFileField.getText().trim();
		if (workFileName.length() > 0) {
			if (!workFileName.endsWith(".")) {
				workFileName = workFileName + ".";
			}
			
			if (stdButton.getSelection() && !(workFileName.contains("#")) && MHFSStatus) {
				workFileName = "STD#" + workFileName;
			} else if (sharedButton.getSelection() && !(workFileName.contains("#")) && MHFSStatus) {
				workFileName = "SHARED#" + workFileName;
			}
		}
		return workFileName;
	}
	
	/**
	 * The combo text is the login account name, the key used by LoginAccount.getLoginAccount.
	 */
	public String getHostName() {
		return loginNameField.getText();
	}
	
	

	/**
	 * Connects to the share for the current mode; -1 fails without a message, and any other
	 * non-zero status sets a message built by getConnectErrorMsg.
	 */
	private boolean checkForValidHost() {
		setErrorMessage(null);
		//Get the cifs host ID
		HostAccount ha = LoginAccount.getLoginAccount(this.getHostName())
				.getHostAccount();
		long cstat = 0;
		String msgShare = "os2200";

		switch (shareState) {
		case stdShare:
			sTime = System.currentTimeMillis();
			cstat = OS2200FileInterface.connectCifs(ha,
					"os2200");
			fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "
							+ (fTime - sTime));
			msgShare = "os2200";
			break;
		case cstShare:
			sTime = System.currentTimeMillis();
			cstat = OS2200FileInterface.connectCifs(ha, getCustomShare());
			fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "
							+ (fTime - sTime));
			msgShare = getCustomShare();
			break;
		case nShare:
			sTime = System.currentTimeMillis();
			cstat = OS2200FileInterface.connectCifs(ha, getMappedShare());
			fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "
							+ (fTime - sTime));
			msgShare = this.getMappedShare();
			break;
		default:
			break;
		}

		
		if (cstat == -1) {
			// We didn't connect successfully.
			return false;
		}
		else if (cstat != 0) {
			this.setErrorMessage(OS2200FileInterface.getConnectErrorMsg(cstat, ha,
					msgShare));
			return false;
		}
		
		return true;
	}
	
	/**
	 * Logs into a host session with the selected account and sends a command with the work file.
	 * If its output holds "file is already catalogued" after the first character, the result is
	 * FILE_EXIST; otherwise a save command follows and the result is FILE_CREATION_OK. A null
	 * session or a non-empty login message gives CONNECTION_ERROR.
	 */
	private int createWorkfile(String workFileWithQual) {
		LoginAccount loginAcc = LoginAccount.getLoginAccount(this.getHostName());
		ISession ss = Session.New(loginAcc);
		boolean isFilePresent = false; 
		if (ss != null) {
			String msg = ss.Login();
			if (msg.length() == 0) {
				String catCmd = "@cat,p "+workFileWithQual+",f///9999  \n";
				ss.SendCommand(catCmd);
				String catOut = ss.getOutput();
				OS2200CorePlugin.logger.debug(catOut);
				if (catOut.indexOf("file is already catalogued") > 0) {
					isFilePresent = true;
				}
				if (!isFilePresent) {
					String saveCmd = "@save "+workFileWithQual+" \n";
					ss.SendCommand(saveCmd);
					String saveOut = ss.getOutput();
					OS2200CorePlugin.logger.debug(saveOut);
				}
				// The session is always ended with the final command and Logout before the status
				// is returned.
				ss.SendCommand("@fin \n");
				String msgO = ss.getOutput();
				OS2200CorePlugin.logger.debug(msgO);
				ss.Logout();
				if (isFilePresent) {
					return FILE_EXIST;
				}else{
					return FILE_CREATION_OK;
				}
			}else{
				// unable to connect
				return CONNECTION_ERROR;
			}
		}else{
			return CONNECTION_ERROR;
		}
	}
	
	/**
	 * Finds the host manager view on the active page of the first workbench window, restoring it
	 * if it has a reference, or otherwise opening it. Returns null if the view cannot be opened.
	 */
	private HostManagerView getViewObject() {
		IWorkbench iW = PlatformUI.getWorkbench();
		IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
		IWorkbenchPage pg = windows[0].getActivePage();
		
		IViewReference vr = pg
				.findViewReference("com.fenrenix.tde.core.views.HostManagerView");
		HostManagerView hView = null;
		if (vr != null) {
			hView = (HostManagerView) vr.getView(true);
		}
		if (hView == null) {
			try {
				hView = (HostManagerView) pg
						.showView("com.fenrenix.tde.core.views.HostManagerView");
			} catch (PartInitException e) {

				e.printStackTrace();
			}
		}
		return hView;
	}
	
	
	/**
	 * Shows "host, user" in the host field. An ID ending in ".ipv6-literal.net" past position 0
	 * has "-" turned into ":" and is cut after the dot before the suffix, so
	 * "fe80--1.ipv6-literal.net" shows "fe80::1.". Replacing "-" with ":" keeps the length, so the
	 * index found first stays valid.
	 */
	private void displayHostInfo(HostAccount h) {
		String oldValue = h.getHostId();
		
			int ipv6Suffix = oldValue.indexOf(".ipv6-literal.net");
			if(ipv6Suffix>0){
				String newValue = null;
				oldValue = oldValue.replace("-", ":");
				newValue = oldValue;
				newValue = newValue.substring(0,ipv6Suffix+1);
				hostNameField
				.setText(newValue
						+ ", " + h.getUserId());
			}else{
				hostNameField
				.setText(h.getHostId()
						+ ", " + h.getUserId());
			}
		
		// When host and user match the CIFS host and user (host compared ignoring case), one label
		// is used and the CIFS row is hidden; otherwise the CIFS row shows the CIFS host and user.
		if (h.getHostId().equalsIgnoreCase(
				h.getCifsHostId())
				&& h.getUserId().equals(h.getCifsUserId())) {
			hostNameLabel
					.setText(Messages
							.getString("OS2200ProjectProperties.1") + "                            ");
			cifsHostNameLabel.setVisible(false);
			cifsHostNameField.setVisible(false);
			cifsHostNameField.setText("");
		} else {
			hostNameLabel
					.setText(Messages
							.getString("OS2200ProjectProperties.1b") + "                            ");
			cifsHostNameLabel.setVisible(true);
			cifsHostNameField.setVisible(true);
			cifsHostNameField.setText(h.getCifsHostId()
					+ ", " + h.getCifsUserId());
		}
	}
	// //////////////////////////////////
	// Listeners
	// //////////////////////////////////
	private Listener projectfieldModifyListener = new Listener() {
		public void handleEvent(Event e) {
			setPageComplete(validatePage());
		}
	};

	/**
	 * Switches to the standard share: enables the work-file controls and disables both share-name
	 * fields. shareState is set before validatePage because validation branches on it.
	 */
	private Listener stdSharePush = new Listener() {
		public void handleEvent(Event e) {
			standardShare.setSelection(true);
			noShare.setSelection(false);
			customShare.setSelection(false);

			lblMappedShare.setEnabled(false);
			mappedShare.setEnabled(false);
			workFileField.setEnabled(true);
			lblCustomShare.setEnabled(false);
			customShareName.setEnabled(false);
			workFileLabel.setEnabled(true);

			shareState = Share.stdShare;
			setPageComplete(validatePage());
			createWorkFileButton.setEnabled(true);
			stdButton.setEnabled(MHFSStatus);
			sharedButton.setEnabled(MHFSStatus);
		}
	};

	/**
	 * Switches to a custom share: same as the standard share, but the custom share name is enabled
	 * and required.
	 */
	private Listener custSharePush = new Listener() {
		public void handleEvent(Event e) {
			customShare.setSelection(true);
			noShare.setSelection(false);
			standardShare.setSelection(false);

			lblMappedShare.setEnabled(false);
			mappedShare.setEnabled(false);
			workFileField.setEnabled(true);
			lblCustomShare.setEnabled(true);
			customShareName.setEnabled(true);			
			workFileLabel.setEnabled(true);

			shareState = Share.cstShare;
			setPageComplete(validatePage());
			createWorkFileButton.setEnabled(true);
			stdButton.setEnabled(MHFSStatus);
			sharedButton.setEnabled(MHFSStatus);
			
		}
	};

	/**
	 * Switches to a mapped share: only the mapped share name is enabled. The work-file field,
	 * create button and STD/SHARED radios are disabled because this mode needs no work file.
	 */
	private Listener noSharePush = new Listener() {
		public void handleEvent(Event e) {
			noShare.setSelection(true);
			standardShare.setSelection(false);
			customShare.setSelection(false);

			lblMappedShare.setEnabled(true);
			mappedShare.setEnabled(true);
			workFileField.setEnabled(false);
			lblCustomShare.setEnabled(false);
			customShareName.setEnabled(false);
			workFileLabel.setEnabled(false);
			createWorkFileButton.setEnabled(false);

			shareState = Share.nShare;
			stdButton.setEnabled(false);
			sharedButton.setEnabled(false);
			setPageComplete(validatePage());
		}
	};

	/**
	 * Enables edit and delete only with a selection; the create button follows too, unless mapped
	 * share mode keeps it off. It then reloads the accounts and refreshes the host display and
	 * MHFS flag for the chosen name.
	 */
	private Listener loginFieldModifyListener = new Listener() {
		public void handleEvent(Event e) {

			if (loginNameField.getSelectionIndex() < 0) {
				editConnectionButton.setEnabled(false);
				deleteConnectionButton.setEnabled(false);
				if(!noShare.getSelection())
					createWorkFileButton.setEnabled(false);
			} else {
				editConnectionButton.setEnabled(true);
				deleteConnectionButton.setEnabled(true);
				if(!noShare.getSelection())
					createWorkFileButton.setEnabled(true);
			}

			las = LoginAccount.getLoginAccounts();
			for (int i = 0; i < las.length; i++) {
				if (las[i].getName().equals(loginNameField.getText())) {
					
					displayHostInfo(las[i].getHostAccount());

					// MHFS accounts enable STD/SHARED only outside mapped share mode; other
					// accounts always disable them.
					if (las[i].getProtocols()[0].getProperty("Property.MHFS")
							.equals("true")) {
						if(!noShare.getSelection()){
							stdButton.setEnabled(true);
							sharedButton.setEnabled(true);
						}
						MHFSStatus = true;
					} else {
						stdButton.setEnabled(false);
						sharedButton.setEnabled(false);
						MHFSStatus = false;
					}
					break;
				}
			}
		}
	};

	/**
	 * Opens the create-file dialog for the chosen account. After checking that the name is
	 * non-empty and legal, it creates the work file on the host and shows the result in the
	 * work-file field.
	 */
	private Listener createButtonPush = new Listener() {
		public void handleEvent(Event event) {

			Display display = Display.getCurrent();
			Shell shell = new Shell(display.getActiveShell(), SWT.APPLICATION_MODAL | SWT.CLOSE);
			final OS2200CreateFileDialog dialog = new OS2200CreateFileDialog(
					shell, NewOS2200ProjectPageOne.loginNameField.getText(), MHFSStatus);
					
			String workFileContents = null;
			if (dialog.open() == Window.OK) {
				workFileContents = dialog.getWorkFileContents();
				// A null result from the dialog ends the handler silently.
				if (workFileContents == null) {
					
					return;
				}

				if (workFileContents.length() == 0) {
					setMessage(Messages.getString("NewOS2200ProjectPageOne.7"));
					return;
				}
				if (!OS2200FileInterface.legalOS2200FileName(workFileContents)) {
					setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.9"));
					return;
				}

				// ProgressMonitorDialog.run(false, false, ...) runs this on the UI thread without
				// cancel, so the code can touch widgets directly.
				IRunnableWithProgress operation = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) {
						int status = createWorkfile(dialog.getWorkFileContents());
						String wfContents = "";
						switch (status) {
						case CONNECTION_ERROR:
							setErrorMessage(Messages
									.getString("NewOS2200ProjectPageOne.21"));
							break;
						case FILE_EXIST:
							wfContents = dialog.getWorkFileContents();
							// A "STD#" or "SHARED#" prefix is removed and the matching radio is
							// selected; without a prefix both radios are disabled.
							if(wfContents.startsWith("STD#")){
								wfContents = wfContents.substring(wfContents.indexOf("#")+1);
								stdButton.setEnabled(true);
								stdButton.setSelection(true);
								sharedButton.setEnabled(true);
								sharedButton.setSelection(false);
								
							}else if(wfContents.startsWith("SHARED#")){
								wfContents = wfContents.substring(wfContents.indexOf("#")+1);
								stdButton.setEnabled(true);
								stdButton.setSelection(false);
								sharedButton.setEnabled(true);
								sharedButton.setSelection(true);
								
							}else{
								stdButton.setEnabled(false);
								sharedButton.setEnabled(false);
							}
							workFileField.setText(wfContents);
							setPageComplete(validatePage());
							// The error is set after validation, so it stays visible even when the
							// page becomes complete.
							setErrorMessage(Messages.getString(
									"NewOS2200ProjectPageOne.20", wfContents));
							break;
						case FILE_CREATION_OK:
							wfContents = dialog.getWorkFileContents();
							if(wfContents.startsWith("STD#")){
								wfContents = wfContents.substring(wfContents.indexOf("#")+1);
								stdButton.setEnabled(true);
								stdButton.setSelection(true);
								sharedButton.setEnabled(true);
								sharedButton.setSelection(false);
								
							}else if(wfContents.startsWith("SHARED#")){
								wfContents = wfContents.substring(wfContents.indexOf("#")+1);
								stdButton.setEnabled(true);
								stdButton.setSelection(false);
								sharedButton.setEnabled(true);
								sharedButton.setSelection(true);
								
							}else{
								stdButton.setEnabled(false);
								sharedButton.setEnabled(false);
							}
							// Removes a "(+...)" part because validatePage rejects any "+"; for
							// example "ABC*WORK(+1)." becomes "ABC*WORK.".
							if ( wfContents.contains("(+") && wfContents.contains(")")){
								wfContents = wfContents.substring(0,wfContents.indexOf("("))+".";
							}
							workFileField.setText(wfContents);
							isNewWorkfile = true;
							setPageComplete(validatePage());
							break;
						}
					}
				};
				// Failures of the operation are logged, not shown to the user.
				try {
					ProgressMonitorDialog progMonitorDialog = new ProgressMonitorDialog(
							new Shell(Display.getCurrent().getActiveShell(),
									SWT.NONE));
					progMonitorDialog.run(false, false, operation);
				} catch (Exception e) {
					OS2200CorePlugin.logger.error(Messages
							.getString("Fenrenix.InternalError"), e);
				}
				return;
			} 
		}
	};

	/**
	 * Typing a work file reruns validation and page completion.
	 */
	private Listener workFileModifyListener = new Listener() {
		public void handleEvent(Event e) {
			setPageComplete(validatePage());
		}
	};

	/**
	 * Shared by the custom and mapped share-name fields; any edit reruns validation.
	 */
	private ModifyListener checkText = new ModifyListener() {
		public void modifyText(ModifyEvent me) {
			setPageComplete(validatePage());
		}
	};
	
	private static final int SIZING_TEXT_FIELD_WIDTH = 250;
	
	/**
	 * Created in createNewConnection; the login listener and the delete handler enable or disable
	 * them as accounts come and go.
	 */
	private Button editConnectionButton;
	private Button deleteConnectionButton;
}
