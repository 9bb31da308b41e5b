package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.JAICorePlugin;
import com.fenrenix.jai.core.JavaClasspathHandler;
import com.fenrenix.jai.core.Messages;
import com.fenrenix.jai.core.ProjectFileHandler;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/** 
 * This is a wizard page that waits for the user to select a Java package from one of the packages
 * in their project
 * Parameters are the the type of JAI resource being generated
 */

public class PackageListPage extends WizardPage {
	// Regular data member items
	CoreException exCE;
	/**
	 * Holds the selection passed in at construction; the constructor fills select instead, so this
	 * stays unset by the code shown.
	 */
	IStructuredSelection selection;
	Composite panel;
	Composite twoColPanel;
	Label lblBeanList;
	Combo packageList;
	Label lblClassName;
	Text txtClassName;
	Label lblJarLocation;
	Text txtJarLocation;
	Button btnBrowse;
	Properties projProps;
	String subtype = "";
	Text targetLinkName;
	Button newBut;
	IProject theProj;
	IJavaProject jProj;
	Composite theParent;
	IStructuredSelection select;
	IPackageFragment selectFrag;
	Label waitLabel;
	boolean building = false;
	int typeName;	// type of JAI items we generate
	/**
	 * Backing buffer for blank, which seeds the class name field with spaces to widen it before
	 * layout.
	 */
	char[] blankChars = new char[200];
	String blank;
	String noJarMessage;
	String wrongJarMessage;
	String noExistJarMessage;
	String raDescription;
	String raTitle;
	ArrayList<IPackageFragment> mList;
	ArrayList<IPackageFragment> omList;
	
	/**
	 * typeName 1 means BIS and 2 means DMS; any other value gives an empty expected jar name, so
	 * checkJarPath always fails.
	 */
	public PackageListPage(IProject projin, IStructuredSelection isel, int inType) {
		super("PackageList");

		theProj = projin;
		jProj = JavaCore.create(theProj);
		typeName = inType;
		select = isel;
		Arrays.fill(blankChars,' ');
		blank = new String(blankChars);
	}

	/**
	 * This listener rechecks the page when the package name changes
	 */
	ModifyListener packageModListener	=	new	ModifyListener() {
		public	void modifyText(ModifyEvent	me){
			checkPageReady();
		}	
	};

	/**
	 * This listener rechecks the page when a text field changes
	 */
	ModifyListener textModListener		=	new	ModifyListener()	{
		public	void modifyText(ModifyEvent	me){
			checkPageReady();
		}		
	};

	/**
	 * This method can check that the package name entered is a valid package name
	 * @return True if it is valid, false otherwise
	 */
	boolean	checkGoodPackageName(){
		// Clears any earlier error first, so a blank name fails without showing a message.
		setErrorMessage(null);
		String nm = packageList.getText();
		if(nm.trim().length() == 0)
			return false;
		IStatus st = JavaConventions.validatePackageName(nm);
		if(st.isOK())
			return true;
		else {
			setErrorMessage(st.getMessage());
			return false;
		}	
	}

	/**
	 * This method can check that the Jar file entered is valid
	 * @return True if it is valid, false otherwise
	 */
	boolean checkJarPath(){
		// check non blank
		if(txtJarLocation.getText().trim().length() <= 0) {
			setErrorMessage(noJarMessage);
			return false;
		}
		
		// check name not wrong
		try {
			String jrloc = txtJarLocation.getText(); 
			IPath jrPath = new Path(jrloc);
			// Compared in lower case, so a path ending in "BISRA.JAR" still matches "bisra.jar"
			// for type 1.
			String jarName = jrPath.lastSegment().toLowerCase();
			
			if(!jarName.equals(getRightJarName())){
				setErrorMessage(wrongJarMessage);
				return false;
			}
			// check jar found in absolute location
			boolean isab = jrPath.isAbsolute();
			if(isab) {
				File fl = new File(jrloc);
				if(!fl.exists()) {
					setErrorMessage(noExistJarMessage);
					return false;
				}
			}
			else {  // relative path - use variable to compute absolute path
				// A relative path is taken as a classpath variable followed by its tail, so
				// "VAR/lib/dmsra.jar" is the file lib/dmsra.jar in the folder VAR resolves to.
				String cpvar = jrPath.segment(0);	// get variable alone
				IPath cpabs = JavaCore.getClasspathVariable(cpvar);	// get full absolute path
				if(cpabs == null) {
					setErrorMessage(wrongJarMessage);
					return false;
				}
				File theFile = JavaClasspathHandler.cvToAbs(jrPath).toFile();
				if(theFile.exists())
					return true;
				else {
					setErrorMessage(noExistJarMessage);
					return false;
				}
			}
		} catch (Exception e) {
			// Any failure, including a path with no segments, where lastSegment returns null, is
			// reported as a missing jar.
			setErrorMessage(noExistJarMessage);
			OS2200CorePlugin.logger.debug("exception checking Jar Path", e);
			return false;
		}					
		return true;
	}

	/**
	 * This method returns the expected name of the jar file for the resource type
	 * @return The jar file name, or an empty string for an unknown type
	 */
	String getRightJarName() {
		switch(typeName) {
		case 1:		// BIS
			return "bisra.jar";
		case 2:		// DMS
			return "dmsra.jar";
		}
		return "";
	}
	
	/**
	 * This method can check that the class name entered is a valid class name
	 * @return True if it is valid, false otherwise
	 */
	boolean checkClassName(){
		setErrorMessage(null);
		// verify that name is valid classname
		String nm = txtClassName.getText().trim() + ".java";
		IStatus st =  JavaConventions.validateCompilationUnitName(nm);
		if(!st.isOK()) {
			setErrorMessage(st.getMessage());
			return false;
		}
		
		// verify that first letter is uppercase
		Character	chr =	nm.charAt(0);
		if	(Character.isLowerCase(chr))	{
			setErrorMessage(Messages.ErrorLowerStartClassname);
			return	false;
		}
		// check that class does not already exist
		if (!checkClassNotExist(nm, getPackageFragment())) {
			setErrorMessage(Messages.PackageListPage_1);
			return false;
		}

		// clear any message
		setMessage(null,NONE);
		return true;
	}

	/**
	 * This method can check that the class does not already exist in the specified package
	 * @return True if doesn't exist, false otherwise
	 */
	boolean checkClassNotExist(String className, IPackageFragment iPack) {
		try {
			if(iPack == null)
				return true;
			ICompilationUnit[] iCs = iPack.getCompilationUnits();
			int iInd;
			if(iCs == null)
				return true;
			else if(iCs.length == 0)
				return true;  // no local classes yet
			for(iInd = 0;iInd<iCs.length;iInd ++){
				// Matching ignores case, so "Foo.java" blocks "foo.java" as well, which avoids
				// clashes on case-insensitive file systems.
				if(iCs[iInd].getElementName().equalsIgnoreCase(className))
					return false;		
			}
			return true;
		} catch (JavaModelException e) {
			// If the package contents cannot be read, the name is treated as free rather than
			// blocking the page.
			return true;
		}
	}

	/**
	 * This method checks that the wizard is ready to continue. 
	 */
	void checkPageReady() {
		// The && chain stops at the first failing check, so only that check's error message shows.
		setPageComplete(	(packageList.getText().trim().length() > 0) &&
						checkGoodPackageName() &&
						(txtClassName.getText().trim().length() > 0) &&
						checkClassName() &&
						checkJarPath());
		return;
	}

	
	/**
	 * This listener looks for the button click and launches a file dialog
	 */
	Listener buttonListen = new Listener() {
		public	void	handleEvent(Event	e){
		FileDialog fd = new FileDialog(panel.getShell(),SWT.OPEN);
		String fName = fd.open();
		if(fName != null) 
		  txtJarLocation.setText(fName);
		}	
	};
	
	/**
	 * This listener fires when the panel is painted. It trims off the leading and trailing
	 * spaces from the entry fields on the form.
	 */
    private PaintListener  bigListen = new PaintListener() {
		public void paintControl(PaintEvent pe) {
			// Removes the padding spaces added in createControl. Setting the text fires the modify
			// listeners, so the page is checked again on every paint.
			txtClassName.setText(txtClassName.getText().trim());
			txtJarLocation.setText(txtJarLocation.getText().trim());
		}	
	};
	
	/**
	 * This method sets the Help
	 */
	private void setHelp(Composite pnl){

		String helpRef = "bis_identify_package_non-wtp";
		if (typeName == 2) {	// DMS
			helpRef = "dms_identify_package_non-wtp";
		}	
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pnl, "com.fenrenix.jai.core." + helpRef);	
	}
	
	/** 
	 * This method will be called to construct the dialog
	 */
	
	public void createControl(Composite parent) {
		theParent = parent;
		panel = new Composite(parent, SWT.BORDER);
		GridLayout layout = new GridLayout();

		setTitle(Messages.PackagePageTitle);
		setDescription(Messages.PackagePageDescription);
		
		panel.setLayout(layout);
		
		setHelp(panel);
		
		layout.numColumns = 1;
		
		lblBeanList = new Label(panel,SWT.NONE);
		lblBeanList.setText(Messages.PackageLabel);
		
		packageList = new Combo(panel,SWT.BORDER|SWT.V_SCROLL|SWT.SIMPLE);
		fillPackageList();
		packageList.addModifyListener(packageModListener);
		
		Label blnk = new Label(panel,SWT.NONE);
		blnk.setText("");
		
		lblClassName = new Label(panel,SWT.NONE);
		txtClassName  = new Text(panel, SWT.BORDER);
		lblClassName.setText(Messages.ClassNameLabel);
		txtClassName.addModifyListener(textModListener);		
		// Fifty spaces make the field wide enough; checkClassName trims them, so the field still
		// counts as empty.
		txtClassName.setText(blank.substring(0, 50));

		// jar location data; two columns so do a group
        twoColPanel = new Composite(panel,SWT.NONE);
        GridLayout twoColLayout = new GridLayout();
        twoColLayout.numColumns = 2;
        twoColPanel.setLayout(twoColLayout);
       			
        lblJarLocation = new Label(twoColPanel,SWT.NONE);
        
        new Label(twoColPanel,SWT.NONE);
		txtJarLocation  = new Text(twoColPanel, SWT.BORDER);
		
		// Defaults to the plugin's copy of the jar; a variable-based form is shown when one
		// applies, since relative paths are resolved through classpath variables.
		String jarPath = JAICorePlugin.pluginPath(getRightJarName());
		IPath cpath = JavaClasspathHandler.getEclipseBasedPath(new Path(jarPath));
		
		if(cpath == null)
			txtJarLocation.setText(jarPath);
		else
			txtJarLocation.setText(cpath.toPortableString());
		
		txtJarLocation.addModifyListener(textModListener);		
		
		btnBrowse = new Button(twoColPanel,SWT.PUSH);
		btnBrowse.setText(Messages.DMSClassBrowseButton);
		btnBrowse.addListener(SWT.Selection,buttonListen);
		
		// Must run after lblJarLocation exists, and before any check that sets one of these
		// messages.
		setJarMessages();
		
		panel.addPaintListener(bigListen);
		setControl(panel);
		// building is never set to true in this class, so it is always false here.
		building = false;	
		Dialog.applyDialogFont(parent);
	}	

	/**
	 * This method populates the list with the packages. 
	 */
	
	private void fillPackageList() {
		checkSelection();                // see if they initially selected a package
		mList = null;
		// The combo's item order must match mList, because getPackageFragment indexes mList by the
		// combo's selection index.
		packageList.removeAll();
			
		// get the packages under the source folder
        
		try {
		 mList = getPackages();
		  // mList is the array of packages
		  if(mList != null) {
			int mLoop;
			for(mLoop=0;mLoop<mList.size();mLoop++) {
				IPackageFragment nxt = mList.get(mLoop);
				// getPackages already skips blank names, so every entry in mList is added, keeping
				// the indexes aligned.
				if(nxt.getElementName().trim().length() > 0) {
					packageList.add(nxt.getElementName().trim());

					if(selectFrag != null) 
						if(selectFrag.getElementName().equals(nxt.getElementName())) {
							packageList.select(packageList.getItemCount() -1);						
						}
				}
			}
		  }
		}
		catch(	Exception	se) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("error filling up with plugins:  " + se.getMessage());
		}
		// When a selected fragment is not in the list, nothing is selected and the page stays
		// incomplete.
		if(selectFrag == null && packageList.getItemCount() > 0)    // select element in the list if there is one
			packageList.select(0);
		else			
			setPageComplete(false);
	
		return;	
	}	

	
	/**
	 * This method gets the package fragment if it is the current selection
	 */
	void	checkSelection(){
		selectFrag = null;
       // Only a package fragment counts; a project, file or empty selection leaves selectFrag
       // null.
       if(select.getFirstElement() instanceof IPackageFragment) {
         selectFrag = (IPackageFragment)select.getFirstElement();
       }	
	}
	
	/**
	 * This method gets the JavaProject packages
	 */
	ArrayList<IPackageFragment> getPackages() {
		try {
 
		ArrayList<IPackageFragment> pkList = new ArrayList<IPackageFragment>();
		IFolder fld = JavaClasspathHandler.findSourceFolder(jProj);
		// Created before the null check; it is used only when a source folder exists.
		IPackageFragmentRoot fr = (IPackageFragmentRoot)JavaCore.create(fld);
        if(fld != null){
        	IJavaElement[] jes = fr.getChildren();
        	int ir;
        	for(ir=0;ir<jes.length;ir++){
        		if(jes[ir] instanceof IPackageFragment){
        			if(jes[ir].getElementName().trim().length() > 0) {
        				pkList.add((IPackageFragment)jes[ir]);
        			}
        		}
        	}
        	return pkList;
        } else
        	return null;
        } catch (CoreException e) {
        	// Null means no source folder or the model could not be read; an empty list means no
        	// named packages.
        	return null;	
		}
	}
	
	/**
	 * This method returns the project
	 */
	public	IProject	getTheProj(){
		return theProj;
	}
	
	/**
	 * This method returns the name of the java class text element of the form
	 */
	public	String		getClassName(){
		return	txtClassName.getText();
	}

	/**
	 * This method returns the name of the jar location text element of the form
	 */
	public	String		getJarLocation(){
		return	txtJarLocation.getText();
	}
	
	/**
	 * This method returns null if cannot be found or created
	 */
	public	IPackageFragment	getOrMakePackageFragment()	{
		IPackageFragment sPack = getPackageFragment();  // see if already exists
		try {
		 if(sPack == null){
			 String packageName = packageList.getText(); 
			 if((packageName != null) && (packageName.trim().length() > 0)){
				IFolder fld = JavaClasspathHandler.findSourceFolder(jProj);			 
				if(fld == null)
					return null;
				// A dotted name becomes folders, so "a.b" gives "a/b/" under the source folder.
				String newPack = packageName.replace(".","/") + "/";
				IPath	pth = fld.getFullPath();
				IPath nPth = pth.append(newPack);
				// make the directories in the filesystem
				ProjectFileHandler.AddNewPackage(theProj, nPth);
				// The result is null and logged if the new folder does not show up as a package.
				sPack = jProj.findPackageFragment(nPth);  // should find now
				if(sPack == null)
					OS2200CorePlugin.logger.error(NLS.bind(Messages.PackageCreateError,nPth.toString())); 
			 }	
		 }
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("error filling up with plugins:  " + ce.getMessage());		
		}
		return sPack;
	}	
	
	/**
	 * This method returns the pckage fragment that is selected
	 * can be null if no such exists
	 */
	public	IPackageFragment	getPackageFragment(){
		IPackageFragment sPack = null;
		int indx = packageList.getSelectionIndex(); 
		// A name typed into the combo has index -1 and gives null, so getOrMakePackageFragment
		// creates it.
		if(indx > -1)
			sPack = mList.get(packageList.getSelectionIndex());	
		return	sPack;
		}
	
	/**
	 * This method sets the text messages to be displayed in this page  
	 */
	void setJarMessages(){
		switch(typeName) {
		case 1:		// BIS
			lblJarLocation.setText(Messages.PackageListPage_5);
			noJarMessage = Messages.PackageListPage_6;
			wrongJarMessage = Messages.PackageListPage_7;
			noExistJarMessage = Messages.PackageListPage_8;
			break;
			
		case 2:		// DMS
			lblJarLocation.setText(Messages.PackageListPage_9);
			noJarMessage = Messages.PackageListPage_10;
			wrongJarMessage = Messages.PackageListPage_11;
			noExistJarMessage = Messages.PackageListPage_12;
			break;	
		}
	}

}
