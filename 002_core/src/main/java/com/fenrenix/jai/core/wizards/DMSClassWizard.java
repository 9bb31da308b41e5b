/*
 * Runs a one-page Eclipse wizard that collects a project name, source folder and schema path, then
 * passes them to DMSClassProject when Finish is pressed. performFinish depends on addPages having
 * run first, because dmsPage is only assigned there.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.DMSClassProject;
import com.fenrenix.jai.core.Messages;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

public class DMSClassWizard extends Wizard implements IWizard{

	DMSClassWizardPage dmsPage;
	
	public DMSClassWizard(){
		super();
		setWindowTitle(Messages.DMSClassWizardTitle);
	}

	@Override
	public boolean performFinish() {
		//get the values from the DMSClassWizardPage
		DMSClassProject depo = new DMSClassProject();
		String projName = dmsPage.getProjectName();
		String srcFold = dmsPage.getSourceFolder();
		String schPath = dmsPage.getSchemaLocation();
		
		depo.createDMSClassProject(projName, srcFold, schPath);
		return true;
	}
	
	public void addPages(){
		dmsPage = new DMSClassWizardPage();
		addPage(dmsPage);
	}
}
