/*
 * Collects a bean, a connection and, for DMS, database settings through a series of wizard pages,
 * then on finish builds a BISBeanMod or DMSBeanMod from the pages' values and calls ModBean on it.
 * The type number given to the constructor drives everything: 1 means BIS, and any other value
 * adds the DMS database page. The summary page comes last in both cases. Pages exist only after
 * addPages runs, so performFinish, the getters and createPageControls depend on that call having
 * happened first.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.BISBeanMod;
import com.fenrenix.jai.core.DMSBeanMod;
import com.fenrenix.jai.core.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class AddBeanRAWizard extends Wizard implements IRABeanWizard {
	IProject theProj;

	private BeanListPage beanListPage;
	private ConnectionInfoPage connectionPage;
	public SummaryPage sp;
	public DMSDBPage dbPage;

	int typeName;
	IStructuredSelection selection;
	
	@Override
	public boolean performFinish() {

		String beanName = beanListPage.getBeanName();

		IFile beanFile = beanListPage.getBeanFile();

		String jndi = connectionPage.getJndi();

		boolean doCred = connectionPage.doCred();

		// These stay null unless the credentials option was chosen on the connection page, and the
		// department is only read for type 1.
		String uid = null, pwd = null, dep = null;
		
		String jarLoc = beanListPage.getJarLocation();

		if (typeName == 1) {
			if (doCred) {

				uid = connectionPage.getuserid();
				pwd = connectionPage.getpassword();
				dep = connectionPage.getdepartment();
			}

			BISBeanMod bmod = new BISBeanMod(theProj, theProj.getFullPath(),
					beanName, beanFile, jndi, doCred, uid, pwd, dep, jarLoc);

			bmod.ModBean();
		}
		
		if (typeName == 2) {
			if (doCred) {
				uid = connectionPage.getuserid();
				pwd = connectionPage.getpassword();
			}
			// dbPage is created in addPages only on the non-1 branch, so this branch relies on
			// type 2 having gone through that branch.
			String dbName = dbPage.getDBName();
			String impKey = dbPage.getImpartKey();
			String invKey = dbPage.getInvokeKey();
			String fLock = dbPage.getFetchLock();
			String que = dbPage.getQueuing();
			DMSBeanMod bmod = new DMSBeanMod(theProj, theProj.getFullPath(),
					beanName, beanFile, jndi, doCred, uid, pwd, dbName, invKey, impKey, fLock, que, jarLoc);

			bmod.ModBean();
		}
		// Returns true once ModBean returns, so the wizard closes; an exception from a modifier is
		// not caught here.
		return true;
	}

	@Override
	public BeanListPage getBeanPage() {
		return beanListPage;
	}

	@Override
	public ConnectionInfoPage getConnectionPage() {
		return connectionPage;
	}

	/**
	 * Only stores state; pages are built later in addPages. The progress monitor is needed because
	 * BeanListPage runs its project build through getContainer().run.
	 */
	public AddBeanRAWizard(IProject project, IStructuredSelection select, int type) {
		theProj = project;
		this.selection = select;
		setNeedsProgressMonitor(true);
		typeName = type;

	}

	@Override
	public void addPages() {
		super.addPages();

		beanListPage = new BeanListPage(theProj, selection, typeName);
		connectionPage = new ConnectionInfoPage(typeName);

		addPage(beanListPage);
		addPage(connectionPage);
		// The title and description are assigned after the page is added but before its controls
		// are created, which is when BeanListPage.createControl reads them.
		if (typeName == 1) {
			beanListPage.raDescription = Messages.BISRABeanDescription;
			beanListPage.raTitle = Messages.BISRABeanTitle;
		} else {
			beanListPage.raDescription = Messages.DMSRABeanDescription;
			beanListPage.raTitle = Messages.DMSRABeanTitle;

			dbPage = new DMSDBPage("DMSBeanPage");
			addPage(dbPage);

		}
		sp = new SummaryPage(typeName);

		addPage(sp);
	}

	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// setSizes reads the JNDI text and the credentials panel, which exist only after
		// super.createPageControls has built every page's control.
		connectionPage.setSizes();
	}

	/**
	 * Sets the window title for types 1 and 2 only; other values keep the default title.
	 */
	public void init(IWorkbench workbench) {

		switch (typeName) {

		case 1:
			setWindowTitle(Messages.BISBeanWizard);
			break;
		case 2:
			setWindowTitle(Messages.DMSBeanWizard);
			break;
		default:
			break;

		}

	}

}
