/*
 * Drives a multi-page wizard that generates a module of either the BIS or the DMS kind, chosen by
 * the type given to the constructor. addPages adds the package, connection, connection-info and
 * summary pages, and inserts the database page before the summary only for the DMS type.
 * performFinish reads values from those pages and passes them to BISBuildModule or DMSBuildModule,
 * whose AddModule call does the work. An unrecognised type makes Finish return false. init sets
 * the window title according to the type.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.BISBuildModule;
import com.fenrenix.jai.core.DMSBuildModule;
import com.fenrenix.jai.core.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class NonBeanRAWizard extends Wizard implements IWizard{

	/**
	 * Holds typeBIS or typeDMS; any other value leaves the title unset and makes performFinish
	 * return false.
	 */
	int typeName;
	IPackageFragment packFrag;
	
	public final static int typeBIS = 1;
	public final static int typeDMS = 2;
	IProject theProj;
	IStructuredSelection isel;

	PackageListPage PackListPage;
	RAPlainConnectionPage RAPlainConnPage;
	PlainConnInfoPage ConnInfoPage;
	DMSDBPage dbPage;
	PlainSummaryPage SummPage;
	
	/**
	 * This constructor leaves theProj and isel null, and those nulls are passed on to
	 * PackageListPage in addPages.
	 */
	public NonBeanRAWizard(int type){
		super();
		this.typeName = type;
	}
	
	public NonBeanRAWizard(IProject projin, IStructuredSelection select, int type){
		super();
		this.theProj = projin;
		this.isel = select;
		this.typeName = type;
	}
	
	
	public boolean performFinish() {
		switch(this.typeName){
		case NonBeanRAWizard.typeBIS:
			// The BIS branch reads site and block size straight from the connection page fields
			// and never touches dbPage, which is null for the BIS type.
			BISBuildModule bbm = new BISBuildModule(this.RAPlainConnPage.txtIpAdd.getText(),
					this.RAPlainConnPage.txtPort.getText(),
					this.RAPlainConnPage.txtSite.getText(),
					this.RAPlainConnPage.txtLocale.getText(), this.RAPlainConnPage.txtCharSet.getText(),
					this.RAPlainConnPage.txtBlockSize.getText(),this.ConnInfoPage.getUserId(),
					this.ConnInfoPage.getPassword(), this.ConnInfoPage.getDepartment(),
					this.PackListPage.getOrMakePackageFragment(), this.PackListPage.getClassName(),
					this.PackListPage.getJarLocation(), theProj);
			bbm.AddModule();
			return true;
		case NonBeanRAWizard.typeDMS:
			// The DMS branch adds the connection type, access mode, recovery options and all
			// database page values, relying on dbPage having been created in addPages.
			DMSBuildModule dbm = new DMSBuildModule(this.RAPlainConnPage.txtIpAdd.getText(),
					this.RAPlainConnPage.txtPort.getText(),
					this.RAPlainConnPage.getConnectionType(),
					this.ConnInfoPage.getAccessType(),
					this.RAPlainConnPage.txtLocale.getText(), this.RAPlainConnPage.txtCharSet.getText(),
					this.ConnInfoPage.getUserId(), this.ConnInfoPage.getPassword(),
					this.ConnInfoPage.getChangeFile(), this.dbPage.getDBName(),
					this.dbPage.getInvokeKey(), this.dbPage.getImpartKey(),
					this.dbPage.getFetchLock(), this.ConnInfoPage.getMode(),
					this.ConnInfoPage.getRecoveryOption(), this.dbPage.getQueuing(),
					this.PackListPage.getOrMakePackageFragment(), this.PackListPage.getClassName(),
					this.PackListPage.getJarLocation(), theProj);
					dbm.AddModule();
			return true;
			default: return false;
		}
	}
	
	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
	}
	
	@Override
	public void addPages(){
		// Every page receives typeName, and the order of the addPage calls below is the order in
		// which the wizard shows the pages.
		PackListPage = new PackageListPage(theProj, isel, typeName);
		RAPlainConnPage = new RAPlainConnectionPage(typeName);
		ConnInfoPage = new PlainConnInfoPage(typeName);
		SummPage = new PlainSummaryPage(typeName);
		addPage(PackListPage);
		addPage(RAPlainConnPage);
		addPage(ConnInfoPage);
		if(typeName == NonBeanRAWizard.typeDMS){
			dbPage = new DMSDBPage("DMSDBPage");
			addPage(dbPage);
		}
		addPage(SummPage);
		
	}
	
	/**
	 * There is no default case, so an unknown type leaves the window title unset.
	 */
	public void init(IWorkbench workbench){
		switch(typeName){
		case NonBeanRAWizard.typeBIS:
			super.setWindowTitle(Messages.BISWizard);
			break;
		case NonBeanRAWizard.typeDMS:
			super.setWindowTitle(Messages.DMSWizard);
			break;
		}
		
	}
}
