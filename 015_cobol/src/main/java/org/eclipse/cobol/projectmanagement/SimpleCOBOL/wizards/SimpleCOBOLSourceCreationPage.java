/*
 * A wizard page that collects the target project, file name, PROGRAM-ID, a description and a
 * main-program flag for a new COBOL source file. Edits to the file name or PROGRAM-ID field rerun
 * validateFileName, which also records the extension that getFileName later uses. validateFilePath
 * then runs only if the name passed. The embedded project browser reports its own status back
 * through updatePageStatus, and a change to its text re-evaluates the main-program check box. That
 * box is enabled only for an open project with the COBOL nature whose EXE_LIB_MODE property is not
 * "true".
 */
package org.eclipse.cobol.projectmanagement.SimpleCOBOL.wizards;

import java.io.File;
import java.util.ResourceBundle;

import org.eclipse.cobol.core.build.util.IBuildConstants;
import org.eclipse.cobol.core.ui.guiutility.GUIComponentCreationUtility;
import org.eclipse.cobol.core.ui.wizards.IProjectBrowserControl;
import org.eclipse.cobol.core.ui.wizards.IProjectBrowserValidator;
import org.eclipse.cobol.core.ui.wizards.ProjectBrowserControl;
import org.eclipse.cobol.core.util.ValidationManager;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.COBOLPluginImages;
import org.eclipse.cobol.ui.ICOBOLHelpContextId;
import org.eclipse.cobol.ui.common.COBOLValidationManager;
import org.eclipse.cobol.ui.wizards.projectmanagement.ProjectCreationUtilClass;
import org.eclipse.cobol.ui.wizards.projectmanagement.ProjectManagementProperties;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class SimpleCOBOLSourceCreationPage extends WizardNewProjectCreationPage implements IProjectBrowserValidator {

	private static final String SIMPLE_COBOL_FILE_NAME= "SimpleCOBOLSourceCreationPage.FileName"; //$NON-NLS-1$
	private static final String SIMPLE_COBOL_PROGRAM_NAME= "SimpleCOBOLSourceCreationPage.ProgramName";//$NON-NLS-1$

	private static final String SIMPLE_COBOL_EXPLANATION= "SimpleCOBOLSourceCreationPage.Explanation";//$NON-NLS-1$

	/**
	 * Labels and tooltips below look up their keys in this bundle; if the bundle cannot be found,
	 * getBundle throws while the page is being built.
	 */
	private ResourceBundle fBundle= ResourceBundle.getBundle("org.eclipse.cobol.ui.wizards.projectmanagement.ProjectManagementProperties");//$NON-NLS-1$
	private Composite fComposite;
	private Text fCommentText;
	private static final String INVALID_FILE_PATH= "InvalidFilePath.error.msg";//$NON-NLS-1$
	private IProjectBrowserControl fProjectBrowserControl;

	/**
	 * Stays true until the page is first shown; while it is true, updatePageStatus neither clears
	 * the error nor revalidates.
	 */
	private boolean fFirstFlag= true;
	private Text fFileNameText;
	private Text fProgramIdText;
	private ModifyListener fFileNameModifyAdapter;
   private ModifyListener fProgramIdNameModifyAdapter;
	/**
	 * Has three states: null when the name has no dot, "" when the dot is the last character,
	 * otherwise the text after the first dot.
	 */
	private String fFileExtension;
	private boolean isProject;
	private String fProjectName;

	private Button fMainProgram;

	public SimpleCOBOLSourceCreationPage(String pageName, boolean isProject, String projectName) {
		super(pageName);
		setImageDescriptor(COBOLPluginImages.DESC_IMG_NEW_FILE);
		setTitle(ProjectManagementProperties.getString("SimpleCOBOLSourceCreationPage.TITLE"));//$NON-NLS-1$
		setDescription(ProjectManagementProperties.getString("SimpleCOBOLSourceCreationPage.DESCRIPTION"));//$NON-NLS-1$

		this.isProject= isProject;
		fProjectName= projectName;

		// Typing a file name copies it, without its extension, into the PROGRAM-ID field and
		// overwrites any manual edit.
		// The path is checked only after the name passes.
		fFileNameModifyAdapter= new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String fileName= fFileNameText.getText();
				// "PAY.cbl" becomes "PAY", and "a.b.c" becomes "a". setText fires the PROGRAM-ID
				// field's own modify listener, so validation runs twice on each keystroke.
				fProgramIdText.setText(fileName.indexOf('.') == -1 ? fileName : fileName.substring(0, fileName.indexOf('.')));
				// The path is checked only if the name passes, so a name error is not overwritten
				// by a path message.
				setPageComplete(validateFileName());
				if (isPageComplete()) {
					setPageComplete(validateFilePath());
				}
			}
		};
		// A direct edit of the PROGRAM-ID field is validated the same way, without touching the
		// file name.
		fProgramIdNameModifyAdapter= new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				
				setPageComplete(validateFileName());
				if (isPageComplete()) {
					setPageComplete(validateFilePath());
				}
			}
		};

	}
	
	/**
	 * super.createControl is not called, so only the fields built here appear on the page.
	 */
	public void createControl(Composite parent) {

		Composite composite= GUIComponentCreationUtility.createComposite(parent, SWT.NONE, null);
		fComposite= composite;
		createContents(composite);
		setControl(composite);

	}

	private final void createContents(Composite parent) {
		// Create GridLayout and define its layout and set to the page
		GUIComponentCreationUtility.createGridLayout(parent, 1);

		// Set a two-column grid layout on the page composite.
		GUIComponentCreationUtility.createGridLayout(parent, 2);
		// Create composite for program attributes.
		createAttributeInfoGroup(parent);
	}

	private void createAttributeInfoGroup(Composite parent) {
		
		Composite container= GUIComponentCreationUtility.createComposite(parent, SWT.NONE, new GridData(GridData.FILL_HORIZONTAL));
		int nColumns= 2;
		GridLayout layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.numColumns= nColumns;
		container.setLayout(layout);

		// The default project comes from ProjectCreationUtilClass and is replaced by the caller's
		// name when the project is fixed.
		String pName = ProjectCreationUtilClass.getProject(); 
		if(isProject){
		   pName = fProjectName;
		}
		// This page is handed over as the browser's IProjectBrowserValidator, so the browser's
		// status changes arrive in updatePageStatus.
		ProjectBrowserControl browseControl= new ProjectBrowserControl(this, getShell(), pName);
		
		browseControl.createControl(container);
		fProjectBrowserControl= browseControl;
		if (isProject) {
			fProjectBrowserControl.setControlsDisabled();
		}


		GUIComponentCreationUtility.createLabel(container, SWT.NONE, null, SIMPLE_COBOL_FILE_NAME, fBundle);
		GridData gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint= 325;

		fFileNameText= GUIComponentCreationUtility.createText(container, SWT.BORDER, gd, null);
		fFileNameText.addModifyListener(fFileNameModifyAdapter);
		GUIComponentCreationUtility.setToolTipText(fFileNameText, SIMPLE_COBOL_FILE_NAME, fBundle);

		GUIComponentCreationUtility.createLabel(container, SWT.NONE, null, SIMPLE_COBOL_PROGRAM_NAME, fBundle);
		gd= new GridData(GridData.FILL_HORIZONTAL);

		fProgramIdText= GUIComponentCreationUtility.createText(container, SWT.BORDER, gd, null);
	      fProgramIdText.addModifyListener(fProgramIdNameModifyAdapter);
		GUIComponentCreationUtility.setToolTipText(fProgramIdText, SIMPLE_COBOL_PROGRAM_NAME, fBundle);

		gd= new GridData(GridData.FILL_HORIZONTAL);
		GUIComponentCreationUtility.createLabel(container, SWT.NONE, null, SIMPLE_COBOL_EXPLANATION, fBundle);

		gd= new GridData(GridData.FILL_HORIZONTAL);
		fCommentText= GUIComponentCreationUtility.createText(container, SWT.BORDER, gd, null);
		GUIComponentCreationUtility.setToolTipText(fCommentText, SIMPLE_COBOL_EXPLANATION, fBundle);

		// Main program check box
		gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan= 2;
		fMainProgram= GUIComponentCreationUtility.createButton(container, SWT.CHECK, gd, "SimpleCOBOLSourceCreationPage.MainProgram", fBundle); //$NON-NLS-1$

		// Sets the initial state once here; the listener below repeats the check whenever the
		// browser text changes.
		enableMainProgramn();

		browseControl.setTextListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				enableMainProgramn();
			}
		});
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, ICOBOLHelpContextId.STANDARD_COBOL_SOURCE_CREATION);

	}


	/**
	 * Enable/disable the main program check-box
	 */
	private void enableMainProgramn() {
		// The box stays disabled for an empty name, a project that is closed or lacks the COBOL
		// nature, an EXE_LIB_MODE of "true" in any case, or any exception.
		boolean bEnable= false;
		IWorkspace workspace= CBDTUiPlugin.getWorkspace();
		String projName= getProjectName();
		if (projName != null && projName.length() > 0) {
			IProject project= workspace.getRoot().getProject(projName);
			if (isValidProject(project)) {
				try {
					String maintype= project.getPersistentProperty(IBuildConstants.EXE_LIB_MODE);
					if (maintype == null || !maintype.equalsIgnoreCase("true")) { //$NON-NLS-1$
						bEnable= true;
					}
				} catch (Exception e) {
					// On exception the Main Program option stays disabled.
				}
			}

		}
		fMainProgram.setEnabled(bEnable);
	}

	/**
	 * Uses fFileExtension from the last validateFileName call, not the current text. "PAY" gives
	 * "PAY.cob", "PAY." gives "PAY.cob", while "PAY.cbl" is returned unchanged.
	 */
	public String getFileName() {

		if (fFileExtension != null && !fFileExtension.equals("")) {//$NON-NLS-1$
			return fFileNameText.getText();
		}
		return fFileNameText.getText().concat(fFileExtension == null ? ".cob" : "cob"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getProgramName() {
		return fProgramIdText.getText();
	}

	public String getExplanation() {
		return fCommentText.getText();
	}
	
	/**
	 * Both an unchecked box and a disabled one give false.
	 */
	public boolean getMainProgram() {
		if (fMainProgram.isEnabled()) {
			return fMainProgram.getSelection();
		}
		return false;
	}

	public void setVisible(boolean visible) {
		fComposite.setVisible(visible);
		// The first time the page is shown, any error left over from building it is cleared.
		if (fFirstFlag) {
			setErrorMessage(null);
			fFirstFlag= false;
		}
		// Focus moves to the file name only once a project has been selected.
		if(fProjectBrowserControl != null && !fProjectBrowserControl.getSelectedProject().equals("")){//$NON-NLS-1$
			fFileNameText.setFocus();
		}
	}
	
	private boolean validateFilePath() {
		if (fProjectBrowserControl.validateText().getSeverity()!= IStatus.ERROR) {

			String projectName= fProjectBrowserControl.getSelectedProject();
			IWorkspace workspace= ResourcesPlugin.getWorkspace();
			IProject project= workspace.getRoot().getProject(projectName);
			IPath projPath= project.getLocation();
			// getFileName depends on the fFileExtension set by the validateFileName call that each
			// listener makes just before this one.
			String filePath= projPath.append(File.separator).append(getFileName()).toString();
			
			// A combined path of 256 characters fails here, while one of 255 passes.
			if(filePath.length() > 255){
				setErrorMessage(fBundle.getString(INVALID_FILE_PATH));
				return false;
			}
		}else{
		  
		   // In this branch the status has error severity, so isOK is false and the page is always
		   // marked incomplete.
		   if(!fProjectBrowserControl.validateText().isOK()) {
		      return false;
		   }

		}
		return true;
	}

	/**
	 * @param project
	 * @return <code>true</code> if project is open and has COBOLNature else <code>false</code>.
	 */
	public boolean isValidProject(IProject project) {
		try {
			// getDescription throws for a closed or missing project, and the catch below answers
			// that with false.
			if (!project.getDescription().hasNature("org.eclipse.cobol.core.COBOLNature") || !project.isOpen()) { //$NON-NLS-1$
				return false;
			}
		} catch (CoreException e) {
			return false;
		}
		return true;
	}


	/**
	 * An error status always marks the page incomplete. An OK status clears the error and rechecks
	 * the name only after the page has been shown, and rechecks the path never.
	 */
	public void updatePageStatus(IStatus status) {
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			setPageComplete(false);
		}

		if (!fFirstFlag && status.isOK()) {
			setErrorMessage(null);
			setPageComplete(validateFileName());
		}
	}

	public String getProjectName() {
		return fProjectBrowserControl.getSelectedProject();
	}
	/**
	 * Records the extension first: "PAY.cbl" gives "cbl", "PAY." gives "", "PAY" gives null, and
	 * "a.b.c" gives "b.c". An error in the project selection takes priority, then a file name
	 * error, then a PROGRAM-ID error.
	 */
	private boolean validateFileName() {
		String fileNameText= fFileNameText.getText();
		int index= fileNameText.indexOf("."); //$NON-NLS-1$
		if (index != -1) {
			if (index == fileNameText.length() - 1) {
				fFileExtension= ""; //$NON-NLS-1$
			} else {
				fFileExtension= fileNameText.substring(index + 1, fileNameText.length());
			}
		} else {
			fFileExtension= null;
		}

		IStatus fileNameStatus= ValidationManager.validateTargetFileName(fileNameText, "filename"); //$NON-NLS-1$
		// Both statuses are computed before the project check but are only used when the project
		// selection is not an error.
		IStatus programIdStatus = COBOLValidationManager.getInstrance().validateCOBOLUserWord(true, false,fProgramIdText.getText(), ProjectManagementProperties.getString("SimpleCOBOLSourceCreationPage.ProgramName"));

      // Validating the project selection status:
      if (fProjectBrowserControl.validateText().getSeverity() != IStatus.ERROR) {
         
         // Return false if the file name is invalid.
         if (!fileNameStatus.isOK()) {
            String message= fileNameStatus.getMessage();
            // The message ends with ":" followed by the file name label text from the bundle.
            message= message.concat(":").concat(fBundle.getString(SIMPLE_COBOL_FILE_NAME)); //$NON-NLS-1$

            setErrorMessage(message);
            return false;
         }
         
         if (!programIdStatus.isOK()) {
            String message3= programIdStatus.getMessage();
            setErrorMessage(message3);
            return false;
         }
         
         // Set error message to null only when all other conditions are met
         setErrorMessage(null);
         setMessage(null);
         return true;
      }else{
         // The browser's own message is shown in place of any name error.
         setErrorMessage(fProjectBrowserControl.validateText().getMessage());
         setMessage(null);
         return false;
      }
       
   }
}
