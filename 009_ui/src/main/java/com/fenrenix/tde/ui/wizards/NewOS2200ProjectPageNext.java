package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.OS2200ProjectBrkptList;
import com.fenrenix.tde.ui.OS2200ProjectBuildScript;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * NewOS2200ProjectPageNext - Next tab on the Wizard create new OS2200 Project Page.
 * 
 * 
 */
public class NewOS2200ProjectPageNext extends WizardPage 
{
	private String initialProjectFieldValue;
	private Text projectNameField;
	private Text buildScript;
	private String projectPath;

	private OS2200ProjectBrkptList saveBrkptTab;
	
	public NewOS2200ProjectPageNext(String pageName)
	{
		super(pageName);
		setPageComplete(true);
		// The workspace location is read once, when the page is constructed.
		projectPath = org.eclipse.core.runtime.Platform.getLocation().toOSString();
	}

	public void createControl(Composite parent) 
	{
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		
		// initialize the dialog units
		initializeDialogUnits(parent);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.fenrenix.tde.ui.context_set_the_build_script_for_this_project_screen_help"); //$NON-NLS-1$

		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		

		// Set up the folder
		TabFolder folder = new TabFolder(composite, 0);
		folder.setFont(composite.getFont());
		folder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// TabLayout stretches every child over the whole client area.
		folder.setLayout(new TabLayout());
		Properties nullProp = null;

		TabItem itemBuild = new TabItem(folder,0);
		
		// Common code call for build tab panel.
		OS2200ProjectBuildScript bldScript = new OS2200ProjectBuildScript(itemBuild, nullProp);
		buildScript = bldScript.getBuildScript();
		
		TabItem itemBrkpt = new TabItem(folder,0);
		// Breakpoints assignment
		OS2200ProjectBrkptList brkList = new OS2200ProjectBrkptList(itemBrkpt, nullProp);
		saveBrkptTab = brkList;
		
		Dialog.applyDialogFont(parent);
		
		setPageComplete(true);
		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
	}

	/**
	 * The layout for the tabs
	 */
	private class TabLayout extends Layout {

		protected Point computeSize(Composite composite, 
									int wHint, 
									int hHint, 
									boolean flushCache) 
		{
		
			// When both hints are given they are returned as they are; otherwise the size is the
			// largest child width and height, and any single given hint overrides it.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) 
			{
				return new Point(wHint, hHint);
			}
			Control[] children = composite.getChildren();
			int count = children.length;
			int maxWidth = 0;
			int maxHeight = 0;
			for (int i = 0; i < count; i++) 
			{
				Control child = children[i];
				Point pt = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
				maxWidth = Math.max(maxWidth, pt.x);
				maxHeight = Math.max(maxHeight, pt.y);
			}
			if (wHint != SWT.DEFAULT) maxWidth = wHint;
			if (hHint != SWT.DEFAULT) maxHeight = hHint;
			return new Point(maxWidth, maxHeight);
		}

		protected void layout(Composite composite, boolean flushCache) 
		{
			Rectangle rect = composite.getClientArea();
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) 
			{
				children[i].setBounds(rect);
			}
		}
	}

	/**
	 * Returns the workspace location path.
	 */
	public IPath getLocationPath()
	{
		return org.eclipse.core.runtime.Platform.getLocation();
	}
	
	public IProject getProjectHandle() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
	}
	

	/**
	 * Returns the current project name as entered by the user, 
	 * or its anticipated initial value.
	 *
	 * @return the project name, its anticipated initial value, or <code>null</code>
	 *   if no project name is known
	 */
	public String getProjectName() {
		// Before the name field exists, the initial value is returned, and that may be null.
		if (projectNameField == null) {
			return initialProjectFieldValue;
		}

		return getProjectNameFieldValue();
	}	

	/**
	 * Returns the value of the project name field
	 * with leading and trailing spaces removed.
	 * 
	 * @return the project name in the field
	 */
	private String getProjectNameFieldValue() {
		if (projectNameField == null) {
			return ""; //$NON-NLS-1$
		}
		return projectNameField.getText().trim();
	}	

	protected boolean validatePage()
	{
		String buildScrpt = getBuildScript();
		// A blank script is reported as a plain message, not an error, but the page is still
		// invalid.
		if (buildScrpt.equals(""))/*Build script must not be blank or null*/ 
		{
			// Set a message instead of an error
			setErrorMessage(null);
			setMessage(Messages.getString("NewOS2200ProjectPageNext.0"));
			
			return false;
		} 
		
		setErrorMessage(null);
		setMessage(null);
		
		return true;
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Cursor will start here if the page is displayed - no reason to start anywhere else.
		if (visible)
			buildScript.setFocus();
	}

	public String getBuildScript()
	{
		return buildScript.getText();
	}
	
	public void setBuildScript(String bldScript)
	{
		buildScript.setText(bldScript);
	}

	public OS2200ProjectBrkptList getBrkptTab(){
		return saveBrkptTab;
	}
	
	boolean getShareBreakpoints(){
		return saveBrkptTab.getShareBreakpoint();
	}
	
	String getBreakpointShare(){
		return saveBrkptTab.getBreakpointShare();
	}

	/**
	 * This routine checks that the breakpointShare is
	 *   accessable via CIFS and that the userid and password
	 *   supplied can access it.
	 * @param ha
	 * @return true - breakpointShare is accessable.
	 *         false - cannot access breakpointShare - error message is
	 *           set on the dialog cover the various errors.
	 */
	boolean checkBreakpointShare(HostAccount ha){
		// The previous error is cleared first, so a true return leaves no error showing.
		setErrorMessage(null);
		if (saveBrkptTab.getShareBreakpoint()){
			String bkShare = saveBrkptTab.getBreakpointShare();
			if (!bkShare.equals("")){
				long sTime = System.currentTimeMillis();
				// Any nonzero status is treated as failure, and its text comes from
				// getConnectErrorMsg. The elapsed time around the connect is logged at debug
				// level.
				long cstat = OS2200FileInterface.connectCifs(ha, bkShare);
				long fTime = System.currentTimeMillis();
				
				OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := " + (fTime - sTime));
				
				if (cstat != 0L){
					setErrorMessage(OS2200FileInterface.getConnectErrorMsg(cstat, ha, bkShare));
					return false;
				} 

			} else {
				// If bkShare is blank, and we have breakpoints, 
				// set an error saying the breakpoints will be discarded.
				if (saveBrkptTab.getBrkptString().length() > 0){
					setErrorMessage(Messages.getString("NewOS2200ProjectPageNext.4"));
					return false;
				}
					
			}				
		}
		return true;
	}
	
	Properties prepareProps(){
		// Builds the default properties for a new project. The breakpoint values start empty, and
		// the share property depends on the wizard's share state.
		Properties props = new Properties();
		NewOS2200ProjectWizard npw = (NewOS2200ProjectWizard)this.getWizard();
		OS2200ProjectUpdate.Share shrr = npw.getShareState(); 
		// Default build stream and empty breakpoint data
		props.setProperty("buildStream", Messages.getString("OS2200ProjectBuildScript.1"));
		props.setProperty("breakpointFiles", "");
		props.setProperty("BreakpointShare", "");
		props.setProperty("ShareState", shrr.toString());
		switch (shrr){
		case stdShare:
			// The standard share always uses the fixed name "os2200". A custom share writes
			// OS2200Share, while nShare writes ProjectShare instead.
			props.setProperty("OS2200Share", "os2200");
			break;
		case cstShare:
			props.setProperty("OS2200Share", npw.getShareName());
			break;
		case nShare:
			props.setProperty("ProjectShare", npw.getShareName());
			break;
		}
		return props;
	}
}
