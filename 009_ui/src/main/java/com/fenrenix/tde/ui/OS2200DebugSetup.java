/*
 * Builds the OS 2200 Debug Setup tab of the project properties and keeps its widgets in step with
 * a Properties object. The constructor lays out the controls and loads stored or generated values
 * through initFields. It then pushes them into the widgets with setFields, whose setText calls
 * fire the modify listeners that check the element name and rebuild the static link lines.
 * setProps writes the edited values back and reflows the debug build script.
 * makeAndDeployDebugElement fills a resource template with the callback settings, then creates and
 * links the element in a background progress operation.
 */
package com.fenrenix.tde.ui;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

 /**
  * Set up the debug fields for the Properties page. 
  * 
  *
  */
public class OS2200DebugSetup {
	
	
	
	private String portNumber;

	private String debugID;

	private String projName;

	private String ipAddress;

	/**
	 * Project into which doFinish creates the element and adds its link.
	 */
	private IProject proj;

	/**
	 * Properties the tab was opened with: read by initFields, setTxtLink, addLines and
	 * reloadRequired, and written by setProps().
	 */
	private Properties projProps;
	
	private TabItem ourTab;

        private String subType;
	
	private String debugBuild;
	
	private String buildType;
	
	/**
	 * The same object is also held as projProperties through a cast in the constructor, so the
	 * page passed in must be an OS2200ProjectProperties.
	 */
	private IOS2200BuildPage theBuildPage;		// Reference to parent
	
	private OS2200ProjectProperties projProperties=null;

	private String masmEltName;

	/**
	 * elt and ver hold the element-name listener's split: the text before the first '/', and the
	 * text after it or null when there is no usable '/'.
	 */
	private String elt = null;

	private String ver = null;
	
	/**
	 * eltName and linkName are kept in fields so the progress runnable can read them.
	 */
	private String eltName = null;

	private String linkName = null;

	/**
	 * Written inside the progress runnable and read once the progress service returns.
	 */
	private boolean retDeploymentValue;	
	
	/**
	 * Element name loaded by initFields; reloadRequired overwrites it with the field's current
	 * text.
	 */
	private String strMASMElt;
		
	private String strLinkLines;
	
	private String lbName;
	
	

	private Label lblDebugID;

	private Text txtDebugID;
	
	private Text txtPortNumber;

	private Text txtLibName;

	private Text txtCallbackIPAddress;

	Text txtMASMEltName;


	public Text txtLinkLines;

	public Text txtDebugBuild;

	/**
	 * Library prefix used by setTxtLink; the library listener updates it only when the field text
	 * passes its check.
	 */
	private String libAddress;
	
	/**
	 * Template text after substitution; makeAndDeployDebugElement sets it before doFinish reads
	 * it.
	 */
	private String codeString;

	private Button chkBuilddebug;
	
	public final static String PADS_LIB = "eclipse2200*pads$lib37."; 
	
	private Label txtLibHint;
	
	/**
	 * @param item A Tab Item
	 * @param projPrps The Properties for this object
	 * @param proj The project
	 * @param buildPage Reference to the parent of this object
	 */
	
	public OS2200DebugSetup(TabItem item, Properties projPrps,IProject proj, IOS2200BuildPage buildPage) {

		this.proj=proj;
		this.projName=proj.getName();
		this.projProps=projPrps;
		this.ourTab=item;
		
		this.theBuildPage=buildPage;
		// Throws ClassCastException unless the build page is an OS2200ProjectProperties.
		this.projProperties=(OS2200ProjectProperties)buildPage;

		// All fields above must be set first, because setFields and setTxtLink read projName,
		// projProps and theBuildPage.
		makeDebugSetup(item, projPrps);
	}

	private void makeDebugSetup(TabItem item, Properties projProps)
	{
		Composite debugTab = new Composite(item.getParent(), SWT.BORDER);
		GridLayout tabLayout = new GridLayout(2, false);
		// The grid ends up with three columns: qfComp1 and qfComp2 take one each, and the build
		// area from setDebugBuild asks for two.
		tabLayout.numColumns = 3;
		debugTab.setLayout(tabLayout);

		GridData debugTabData = new GridData();
		debugTab.setLayoutData(debugTabData);

		item.setText("OS 2200 Debug Setup");
		item.setControl(debugTab);
		
		Composite qfComp1 = new Composite(debugTab, SWT.NONE);

		qfComp1.setLayout(new GridLayout(2, false));
		
		Composite qfComp2 = new Composite(debugTab, SWT.NONE);

		qfComp2.setLayout(new GridLayout(1, false));

		GridData data=new GridData();

		chkBuilddebug= new Button(qfComp1,SWT.CHECK);

		chkBuilddebug.setText("Use Debug Build");

		
		data.horizontalSpan=2;
		chkBuilddebug.setLayoutData(data);
		
		Label lblLinkLines=new Label(qfComp2,SWT.RIGHT);
		lblLinkLines.setAlignment(SWT.RIGHT);
		lblLinkLines.setText("Add the below lines to the static link");

		chkBuilddebug.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				// The build type is pushed to the page as soon as the box is toggled (1 for debug,
				// 0 for standard), not only when setProps runs.
				if(chkBuilddebug.getSelection()){

					theBuildPage.setBuildType(1);
				} else {
					theBuildPage.setBuildType(0);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}});
		
		// Gives each of the text fields below a size hint of 130 by 18.
		GridData equalLength=new GridData(130,18);
		
		lblDebugID = new Label(qfComp1, SWT.NONE);
		lblDebugID.setText("Debug Callback ID");
		
		txtDebugID = new Text(qfComp1, SWT.BORDER);
		txtDebugID.setLayoutData(equalLength);
		
		Label lblPortNumber = new Label(qfComp1, SWT.NONE);
		lblPortNumber.setText("Debug Callback Port Number");
		
		txtPortNumber = new Text(qfComp1, SWT.BORDER);
		txtPortNumber.setLayoutData(equalLength);
		
		
	
		Label lblCallbackIPAddress = new Label(qfComp1, SWT.NONE);
		lblCallbackIPAddress.setText("Callback IP address");
		
		txtCallbackIPAddress = new Text(qfComp1, SWT.BORDER);
		txtCallbackIPAddress.setLayoutData(equalLength);
		
		Label lblMASMEltName = new Label(qfComp1, SWT.NONE);
		lblMASMEltName.setText("MASM Element Name");
		
		txtMASMEltName = new Text(qfComp1, SWT.BORDER);
		txtMASMEltName.setLayoutData(equalLength);
		// Every keystroke checks the element name and sets or clears the page's error flag. Every
		// failing path returns before the final clear.
		txtMASMEltName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e1) {
				masmEltName = txtMASMEltName.getText();

				if ((masmEltName.length() <= 0) ) {
					projProperties.setErrMsg(true);
					return;
				} else {
					// Splits "DBG/V1" at the first '/' into elt "DBG" and ver "V1". Because the
					// test is verIndex > 0, "/V1" is kept whole as elt with ver null.
					int verIndex = masmEltName.indexOf('/');
					if (verIndex > 0) {
						elt = masmEltName
								.substring(0, verIndex);
						ver = masmEltName
								.substring(verIndex + 1);
					} else {
						elt = masmEltName;
						ver = null;
					}
				}

				if (ver != null) {
					// A trailing slash, as in "DBG/", leaves an empty version, which counts as an
					// error.
					if (ver.length() == 0) {
						projProperties.setErrMsg(true);
						return;
					} else if (!OS2200FileInterface
							.legalOS2200EltName(elt)
							|| !OS2200FileInterface.legalOS2200EltName(ver)) {
						projProperties.setErrMsg(true);
						return;
					}

				} else {
					if (!OS2200FileInterface.legalOS2200EltName(elt)) {
						projProperties.setErrMsg(true);
						return;
					}
				}
				// Reached only when the element and any version both pass legalOS2200EltName.
				projProperties.setErrMsg(false);
			}
		});
		Label lblLibName = new Label(qfComp1, SWT.NONE);
		lblLibName.setText("OS 2200 Debug Library Name");
		
		txtLibName = new Text(qfComp1, SWT.BORDER);
		txtLibName.setLayoutData(equalLength);
		
		txtLibName.addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent me) {

				lbName=gettxtLibName();
				// Rejects any name containing '+' or failing legalOS2200FileName. A valid name
				// replaces libAddress and regenerates the link lines; an invalid one only shows
				// the red hint.
				if (!(lbName.contains("+")) && OS2200FileInterface.legalOS2200FileName(lbName)){
					txtLibHint.setVisible(false);
					txtLibHint.setText("");
					libAddress=gettxtLibName();
					setTxtLink();
				} else {
					txtLibHint.setVisible(true);
					txtLibHint.setToolTipText("Library File is not properly formatted");
					txtLibHint.setText("Library File is not properly formatted");		
				}
				
			}});
		
		// Created after the listener above is registered but before setFields fires it, so the
		// listener always finds the label.
		txtLibHint=new Label(qfComp1,SWT.NONE);
		GridData gridData=new GridData(GridData.VERTICAL_ALIGN_END);
		
		gridData.horizontalSpan=2;
		gridData.horizontalAlignment=SWT.FILL;
		txtLibHint.setLayoutData(gridData);
		txtLibHint.setVisible(false);
		txtLibHint.setText("");
		
		txtLibHint.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		
		// Read-only text filled by setTxtLink; it must exist before setFields runs.
		txtLinkLines=new Text(qfComp2,SWT.MULTI | SWT.WRAP | SWT.READ_ONLY | SWT.BORDER);

		 
		// Creates txtDebugBuild, which the focus call below needs.
		setDebugBuild(debugTab);

		
		// Must come before setFields, which reads buildType, debugID and the other loaded values.
		initFields();

		// The setText calls in setFields fire both modify listeners, so validation and the link
		// lines are already in place when the tab opens.
		setFields();

		txtDebugBuild.setFocus();
		
		
	}

	/**
	 * @return true 
	 */
	public boolean checkProps() {


			return true;
	}

	/**
	 * @param totProjProps
	 *            The OS2200 Properties Set
	 * @return The OS2200 Properties Set
	 */
	public Properties setProps(Properties totProjProps) {


		totProjProps.setProperty("DebugPortNumber", txtPortNumber.getText());

		totProjProps.setProperty("DebugID", txtDebugID.getText());

		totProjProps.setProperty("DebugLibFile", gettxtLibName());
		
		totProjProps.setProperty("DebugIPCallback", txtCallbackIPAddress
				.getText());
		
		totProjProps.setProperty("MASMElementName", txtMASMEltName
				.getText());

		String dbb= txtDebugBuild.getText();
		
		// Carriage returns are dropped and tabs become single spaces, so "A\tB\r\n" becomes the
		// line "A B".
		dbb=dbb.replaceAll("\r","");
		dbb=dbb.replaceAll("\t"," ");
		
		String []lines=dbb.split("\n");
		
		StringBuffer result=new StringBuffer();
		
		for (int i=0;i<lines.length;i++){

			lines[i]= projProperties.trimSpacesAtEnd(lines[i]);
			
			// Lines shorter than 78 characters after trailing spaces are trimmed are kept as they
			// are; longer ones go through breakECL.
			if(lines[i].length()<78){
				result.append(lines[i]+"\n");
			} else {
				result.append(projProperties.breakECL(lines[i])+"\n");
			}
		
			
		}

		// Every line, the last included, ends with "\n".
		totProjProps.setProperty("DebugBuildScript",result.toString());
		
		if (chkBuilddebug.getSelection()) {

			totProjProps.setProperty("BuildType", "Debug");
			
		} else {
			totProjProps.setProperty("BuildType", "Standard");
		}

		return totProjProps;
	}

	
	
	
	
	/**
	 * 
	 *   Replace the first line of the debug build script with the MASM call
	 */
	public void addLines() {

	
		
		String wkFile = projProps.getProperty("workFile");
		
		// Keeps only the text after the first '#': a workFile of "X#PROJ*F." gives "PROJ*F.". The
		// workFile property must be present.
		int hashIDX=wkFile.indexOf("#");
		
		if(hashIDX>=0){
			wkFile=wkFile.substring(hashIDX+1);
		}
		
		String temp=txtDebugBuild.getText().trim();
		
		String []array=temp.split("\n");
		
		// With wkFile "PROJ*F." and element "DBG" the command is "@MASM,JEVZ  PROJ*F.DBG,PROJ*F.".
		String strECLCmd="@MASM,JEVZ  "+wkFile+txtMASMEltName.getText()+","+wkFile;

		StringBuffer sbf=new StringBuffer(strECLCmd);
		
		// Starts at 1, so the script's first line is dropped and the MASM command takes its place.
		// An empty script yields just the command.
		for (int i=1;i<array.length;i++){
			sbf.append("\n"+array[i]);
		}
		
		txtDebugBuild.setText("");
		txtDebugBuild.setText(sbf.toString());
	
	}	
	
	/**
	 * Generate the debug element from the template and deploy it into the project
	 * 
	 * @return true for success and false for failure
	 */
	
	public boolean makeAndDeployDebugElement() {

		try {
			String readup = readInTemplate("UDebugEltTemplate.txt");

			// Fills placeholders {0} to {4} of the template, each value wrapped in single quotes.
			// The last is the host name looked up from the callback address.
			String[] subbers = {
					"'" + txtCallbackIPAddress.getText() + "'",
					"'" + txtPortNumber.getText() + "'",
					"'" + txtDebugID.getText() + "'", "'" + gettxtLibName() + "'",
					"'"	+ InetAddress.getByName(txtCallbackIPAddress.getText())
							.getHostName() + "'" };

			codeString = NLS.bind(readup, subbers);

			eltName = txtMASMEltName.getText().trim();
			String eltNametemp = null;
			eltNametemp = eltName;

			// "DBG/V1" becomes element "DBG.V1" and link "DBG-V1.ELT". A name ending in '/' is
			// left unchanged.
			if (eltName.contains("/") && !eltName.endsWith("/")) {
				eltName = eltName.replace('/', '.');
				eltNametemp = eltNametemp.replace('/', '-');
			}

			linkName = eltNametemp + ".ELT";

			subType = "elt";

			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException {
					try {
						doFinish(eltName, linkName, monitor);
						retDeploymentValue = true;
					} catch (CoreException e) {
						retDeploymentValue = false;
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			};
			try {

				// Runs in a forked thread and cannot be cancelled; the call returns after doFinish
				// has finished.
				PlatformUI.getWorkbench().getProgressService().run(true, false,
						op);

			} catch (InterruptedException e) {

				retDeploymentValue = false;
				MessageDialog.openError(ourTab.getParent().getShell(), Messages
						.getString("NewOS2200FileWizard.0"), e.getMessage());
			} catch (InvocationTargetException e) {

				retDeploymentValue = false;
				// Unwraps the CoreException thrown by doFinish so its own message is shown.
				Throwable realException = e.getTargetException();
				MessageDialog.openError(ourTab.getParent().getShell(), Messages
						.getString("NewOS2200FileWizard.0"), realException
						.getMessage());

			}

		} catch (UnknownHostException e) {
			// Reached when the callback address cannot be resolved while building the
			// substitutions; nothing is created.
			retDeploymentValue = false;
			MessageDialog.openError(ourTab.getParent().getShell(),
					"error generating debug element", e.getLocalizedMessage());
		}

		return retDeploymentValue;
	}
	
	void doFinish(String eltName, String linkName, IProgressMonitor monitor)
	throws CoreException 
	{
		// First create the element in the repository and link it into the
		// project
		ElementSelectionObject eso = new ElementSelectionObject(eltName,
				linkName, this.subType);
		List<ElementSelectionObject> esoList = new ArrayList<ElementSelectionObject>();
		esoList.add(eso);

		// The task has two units: one after linking, one at the end. On failure only the final
		// unit is reported.
		monitor.beginTask(Messages.getString("NewOS2200FileWizard.2",eltName,linkName), 2);

		// Writes codeString as the element's content; links are added only on ELEMENT_CREATION_OK.
		long estat = OS2200FileInterface.createOS2200EltFromString(proj,
				projProps, eltName, codeString, true);

		if (estat == OS2200FileInterface.ELEMENT_CREATION_OK) {
			OS2200ProjectUpdate.addLinks(proj, esoList, monitor);
						monitor.worked(1);
			monitor.setTaskName(Messages.getString("NewOS2200FileWizard.3"));
		} else {
			final long stat = estat;
			
			Display display=Display.getDefault();
			
			// This method runs on the forked thread, so the dialogs are opened on the display
			// thread with syncExec, which waits until the user closes them.
			display.syncExec(new Runnable() {
				public void run() {
					// ELEMENT_CREATION_FAILED and ELEMENT_EXISTS get their own messages; ELEMENT_EXISTS is shown as information
					// rather than an error.
					if (stat == OS2200FileInterface.ELEMENT_CREATION_FAILED) {
						MessageDialog.openError(ourTab.getParent().getShell(),
								Messages.getString("NewOS2200FileWizard.4"),
								Messages.getString("NewOS2200FileWizard.5"));
					} else if (stat == OS2200FileInterface.ELEMENT_EXISTS) {
						MessageDialog.openInformation(ourTab.getParent().getShell(),
								Messages.getString("NewOS2200FileWizard.4"),
								Messages.getString("NewOS2200FileWizard.8"));
					} else {
						MessageDialog.openError(ourTab.getParent().getShell(),
								Messages.getString("NewOS2200FileWizard.4"),
								Messages.getString("NewOS2200FileWizard.5")
								+ "\n\n" + OS2200FileInterface.getConnectErrorMsg(stat,proj));
					}
				}
			});
		}
		monitor.worked(1);
	}
	
	void setTxtLink(){

		String prjFile = projProps.getProperty("workFile");

		// Uses the same '#' stripping as addLines so both build their names from the same file
		// prefix.
		int hashIDX=prjFile.indexOf("#");
		if(hashIDX>=0){
			prjFile=prjFile.substring(hashIDX+1);
		}
		
		// The library line joins libAddress straight to "debuginc", so the prefix is expected to
		// end with '.', as gettxtLibName and PADS_LIB do.
		strLinkLines="include "+prjFile+txtMASMEltName.getText()+" \n" +
					"include "+libAddress+"debuginc \n" +
					"create reference RTS$PINIT  \n" + 
					"resolve RTS$PINIT, TCA$$$ usi lcn  \n" +
					"change reference (pads$init) to pads$initec2 \n" +
					"res all refs usi local_defs,lcn  \n" + 
					"conceal messages 108  \n";
      			
		txtLinkLines.setText(strLinkLines);
	}

	void setFields(){
		// Set the fields with the debug information
		boolean bDebug;
		
		// buildType must not be null here; initFields and genDefaults both give it a value.
		bDebug=buildType.equals("Debug");
		
		chkBuilddebug.setSelection(bDebug);
		
		if (bDebug){
			theBuildPage.setBuildType(1);
		} else {
			theBuildPage.setBuildType(0);
		}
		
		if(txtDebugID.getText().length()==0){
			txtDebugID.setText(debugID);
		}
		
		
		txtDebugID.setText(debugID);
		txtMASMEltName.setText(strMASMElt);
		txtPortNumber.setText(portNumber);
		txtCallbackIPAddress.setText(ipAddress);
		// This setText fires the library listener, which checks the name and may rebuild the link
		// lines before the explicit call below.
		txtLibName.setText(libAddress);
		txtDebugID.setToolTipText(debugID);
		txtPortNumber.setToolTipText(portNumber);
		txtCallbackIPAddress.setToolTipText(ipAddress);
		txtMASMEltName.setToolTipText(projName);
		txtLibName.setToolTipText(libAddress);
		// Rebuilds the link lines even when the library listener rejected the name, using the
		// libAddress loaded earlier.
		setTxtLink();
	}	
	
	/**
	 * 
	 * if there are no project properties just generate defaults
	 * 
	 * 
	 *
	 */
	public void genDefaults() {
		// Set the fields with the debug information
		portNumber="1023";
		debugID=genDebugID();
		
		libAddress=PADS_LIB;

		ipAddress=genIPCallback();

		buildType="Standard";

		// strMASMElt is not reset here, so setFields uses whatever value it already holds.
		setFields();
	}
	
	String genDebugID(){

		Calendar cal = Calendar.getInstance();
		Date dt = cal.getTime();
		
		// Only the low 24 bits of the current millisecond time are kept, so the suffix runs from 0
		// to 16777215, as in "Demo.1234567".
		return projName+"."+Long.toString(dt.getTime() & 0x0ffffffL);
		
		
	}
	
	String genIPCallback(){
		
		// default to the local host address
		
		try {
			InetAddress inet = InetAddress.getLocalHost();

			String ipadd=inet.getHostAddress();
			return ipadd;
		} catch (UnknownHostException e) {
			// On failure this literal text becomes the callback address shown in the field.
			return "no local Address";
		}
		
	}
	
	void initFields(){

		// The default is computed even when the property exists. A stored blank value is replaced
		// on the next line.
		debugID=projProps.getProperty("DebugID",genDebugID());

		if (debugID.trim().length()==0) debugID=genDebugID();

		portNumber=projProps.getProperty("DebugPortNumber","1023");
		
		if (portNumber.trim().length()==0) portNumber="1023";

		ipAddress=projProps.getProperty("DebugIPCallback",genIPCallback());
		
		if (ipAddress.trim().length()==0) ipAddress=genIPCallback();
		
		// When the property is absent the raw project name is used. The filtering below applies
		// only to a stored blank value.
		strMASMElt=projProps.getProperty("MASMElementName",projName);

		if (strMASMElt.trim().length()==0){

			String projNameWithlegalEltChars=projName;
			// Drops every character other than letters, digits, '_', '$' and '-', so "My
			// Project.v2" becomes "MyProjectv2" (11 characters, kept whole).
			projNameWithlegalEltChars=projNameWithlegalEltChars.replaceAll("([^\\w$-])","");

			// element names are limited to 12 characters
			if (projNameWithlegalEltChars.trim().length()<=12){
				strMASMElt=projNameWithlegalEltChars;	
			} else {
				strMASMElt=projNameWithlegalEltChars.substring(0, 12);
			}
	}	
		
		
		libAddress=projProps.getProperty("DebugLibFile",PADS_LIB);
		
		if (libAddress.trim().length()==0) libAddress=PADS_LIB;
		
		// A missing or blank build type falls back to "Standard", which leaves the debug box
		// unchecked.
		buildType=projProps.getProperty("BuildType","");
		
		if (buildType.trim().length()==0) buildType="Standard";
		
	}

	/**
	 * @param myComp
	 *            The parent Composite
	 */
	public void setDebugBuild(Composite myComp) {

		Composite buildTab = new Composite(myComp, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		buildTab.setLayout(layout);
		// Fills the space both ways and spans two columns of the tab's grid.
		GridData buildTabData=new GridData(GridData.FILL_BOTH);
		buildTabData.horizontalSpan=2;
		
		buildTab.setLayoutData(buildTabData);
		
		txtDebugBuild = new Text(buildTab,SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.MULTI);

		GridData data = new GridData(GridData.FILL_BOTH);
		
		data.widthHint = 250;
		data.heightHint = 250;
		
		txtDebugBuild.setLayoutData(data);

		txtDebugBuild.setFont(myComp.getParent().getFont());
		
		// Without properties show the default build script text

		if (projProps==null){
			txtDebugBuild.setText(Messages.getString("OS2200ProjectBuildScript.1"));
		} else {	
			// Stored under "DebugBuildScript", the key setProps writes, with the default script
			// text when the key is absent.
			txtDebugBuild.setText(projProps.getProperty("DebugBuildScript",
					Messages.getString("OS2200ProjectBuildScript.1")));	
		}	
			
	}

	/**
	 * @return The Debug Script for the Build
	 */
	public Text getDebugBuildScript() {
		return txtDebugBuild;
	}
	
	/**
	 * 
	 * 
	 * @param fileTempName
	 *            The name of the file with the template in it.
	 * @return Returns a string containing the contents of the template.
	 */
	
	
	public String readInTemplate(final String fileTempName) {

		
		OS2200CorePlugin.logger.debug(fileTempName);

		InputStream stream = null;
		
		try {

			// The name is resolved relative to this class's package.
			stream = getClass().getResourceAsStream(fileTempName);

			// The buffer is sized from available() plus 100 bytes; if the resource is larger, the
			// buffer is doubled each time it fills. A
			// missing resource gives a null stream and a NullPointerException here.
			int count = stream.available();

			byte buffer[] = new byte[count + 100];

			OS2200CorePlugin.logger.debug("count " + count + " " + buffer.length);

			int cntIn = 0;
			int offset = 0;
			int countin = 0;


			
			while (cntIn != -1) {

				// When the buffer is full it is doubled before the next read, so the read never
				// gets a zero-length range.
				if (offset == buffer.length) {
					byte bigger[] = new byte[buffer.length * 2];
					System.arraycopy(buffer, 0, bigger, 0, offset);
					buffer = bigger;
				}

				cntIn = stream.read(buffer, offset, buffer.length - offset);
								
				
				OS2200CorePlugin.logger.debug("cntIn " + cntIn);			
				
				if (cntIn != -1) {
					countin = countin + cntIn;
					offset = offset + cntIn;
				}
			}

			OS2200CorePlugin.logger.debug("countin " + countin);

			// Decodes only the bytes read, using the platform default charset.
			String text = new String(buffer, 0, countin);

			return text;

		} catch (IOException ioe) {

			OS2200CorePlugin.logger.error("Fenrenix Internal Error", ioe);
			// Callers get null after a read error.
			return null;

		} finally {

			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
				stream=null;
			}
		}
		
	}
	
	/**
	 * 
	 * returns the lines for the link initiated from the object
	 * 
	 * @return The link lines
	 */
	public final String getStrLinkLines() {
		return strLinkLines;
	}

	public final void setStrLinkLines(String strLinkLines) {
		this.strLinkLines = strLinkLines;
	}
	
	boolean reloadRequired() {

		// Copies the current field texts into the fields as a side effect, replacing the values
		// loaded by initFields.
		portNumber=txtPortNumber.getText();
		debugID=txtDebugID.getText();
		ipAddress=txtCallbackIPAddress.getText();
		strMASMElt= txtMASMEltName.getText();

		if (projProps!=null){

			// Compared ignoring case. A missing stored property counts as a change, since
			// equalsIgnoreCase(null) is false.
			if (!portNumber.equalsIgnoreCase(projProps.getProperty("DebugPortNumber"))) {
				return true;
			}
		
			if (!debugID.equalsIgnoreCase(projProps.getProperty("DebugID"))) {
				return true;
			}

			if (!ipAddress.equalsIgnoreCase(projProps.getProperty("DebugIPCallback"))) {
				return true;
			}
	
		
			if (!strMASMElt.equalsIgnoreCase(projProps.getProperty("MASMElementName"))) {
				return true;
			}

		} else {
			// With no stored properties a reload is always reported.
			return true;
		}
		
		return false;
	}

	public void setProps() {
		// Writes into the same Properties object the tab was built with.
		setProps(projProps);
	}

	public final void setStrMASMElt(String strMASMElt) {
		this.strMASMElt = strMASMElt;
	}

	public final String getStrMASMElt() {
		return strMASMElt;
	}

	public Button getChkBuilddebug() {
		return chkBuilddebug;
	}

	private String gettxtLibName(){
		
		lbName=txtLibName.getText().trim();

		// Adds a trailing period to a non-empty name, so "MY*LIB" becomes "MY*LIB."; an empty name
		// stays empty.
		if (lbName.length()>0) {

			if (!lbName.endsWith(".")) {
				lbName = lbName+ ".";
			}
		}
		return lbName;
		

	}
	
}
