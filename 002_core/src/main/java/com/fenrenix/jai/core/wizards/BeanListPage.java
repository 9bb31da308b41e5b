/*
 * Lists the project's files found with the suffix "bean.java", showing each one by the fully
 * qualified name of its type. It also checks a jar location that must name bisra.jar for type 1 or
 * dmsra.jar for type 2 and must exist on disk or under a classpath variable. The New button opens
 * the EJB wizard, then refreshes, cleans and fully builds the project in the container's progress
 * runnable. After that it refills the list and selects the beans that were not there before. mList
 * is index-aligned with the list's items, which is what getBeanFile relies on. The page is
 * complete only when the list has items and the jar path passes checkJarPath.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.JAICorePlugin;
import com.fenrenix.jai.core.JavaClasspathHandler;
import com.fenrenix.jai.core.Messages;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.ejb.annotation.ui.internal.wizards.AddEjbWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class BeanListPage extends WizardPage {

	/**
	 * Holds a CoreException raised by the build runnable; it is reset before each build and is not
	 * rethrown.
	 */
	CoreException exCE;
	
	IStructuredSelection selection;

	Composite panel;
	Label lblBeanList;
	List beanList;
	Label lblJarLocation;

	Text txtJarLocation;
	Button btnBrowse;

	Properties projProps;

	String subtype = "";

	Text targetLinkName;

	Button newBut;

	Font font;

	IProject theProj;

	Composite theParent;

	IStructuredSelection select;

	String noJarMessage;
	String wrongJarMessage;
	String noExistJarMessage;

	/**
	 * Guards against starting a second refresh and build while one is already running.
	 */
	boolean building = false;

	int typeName;

	public String raDescription;
	public String raTitle;

	/**
	 * mList holds the files in the same order as beanList's items. omList keeps the previous list
	 * across the New flow so selectNewest can tell which files were added.
	 */
	public ArrayList<IFile> mList;
	public ArrayList<IFile> omList;
	
	public BeanListPage(IProject project, IStructuredSelection sel, int type) {

		super("BeanList");

		theProj = project;
		select = sel;
		typeName = type;

	}

	
	/**
	 * Stores the combo's selection index as widget data under the key "Selection".
	 */
	public SelectionListener beanSelListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent event) {

		}

		public void widgetSelected(SelectionEvent event) {
			Combo combo = (Combo) event.item;
			int index = combo.getSelectionIndex();
			combo.setData("Selection", index);
		}

	};
	
	/**
	 * Every edit to the jar field reruns validation, which updates both the completion state and
	 * the error message.
	 */
	ModifyListener textModListener = new ModifyListener() {
		public void modifyText(ModifyEvent event) {
			setPageComplete(checkJarPath());
		}
	};

	/**
	 * A relative path is read as a classpath variable in its first segment followed by the rest of
	 * the path. Example: "VAR/bisra.jar" checks the file bisra.jar in the folder VAR resolves to.
	 */
	boolean checkJarPath() {
		// Blank or whitespace-only text fails with the no-jar message.
		if(txtJarLocation.getText().trim().length() <= 0) {
			setErrorMessage(noJarMessage);
			return false;
		}
		try {
			String jrloc = txtJarLocation.getText();
			IPath jrPath = new Path(jrloc);
			
			// Only the file name is compared, in lowercase, so "C:/libs/BISRA.JAR" passes the name
			// check for type 1. A root path has no last segment, so it throws and is caught below
			// as a missing jar.
			String jarName = jrPath.lastSegment().toLowerCase();
			if(!jarName.equals(getRightJarName())) {
				setErrorMessage(wrongJarMessage);
				return false;
			}
			
			boolean absolute = jrPath.isAbsolute();
			
			// Absolute paths are checked directly on the file system.
			if(absolute) {
				File file = new File(jrloc);
				if (!file.exists()) {
					setErrorMessage(noExistJarMessage);
					return false;
				}
				return true;
				
			} else {
				// For a relative path, the first segment must be a defined classpath variable, or
				// the path counts as the wrong jar.
				String cpvar = jrPath.segment(0);
				IPath cpabs = JavaCore.getClasspathVariable(cpvar);
				if(cpabs == null) {
					setErrorMessage(wrongJarMessage);
					return false;
				}
				
				File theFile = JavaClasspathHandler.cvToAbs(jrPath).toFile();
				if(theFile.exists()) { return true;
				}
				setErrorMessage(noExistJarMessage);
				return false;
				
			}


		} catch (Exception e) {
			setErrorMessage(noExistJarMessage);
			OS2200CorePlugin.logger.debug("exception checking Jar Path", e);
			return false;
		}

		
	}
	
	Listener buttonListen = new Listener() {
		public void handleEvent(Event event) {
			FileDialog fileDialog = new FileDialog(panel.getShell(), SWT.OPEN);

			// Cancelling the dialog returns null and leaves the field as it was. Setting the text
			// fires textModListener, so the chosen file is validated at once.
			String fName = fileDialog.open();
			if (fName != null) {
				txtJarLocation.setText(fName);
			}

		}
	};

	String getRightJarName() {
		
		switch (typeName) {
		case 1:
			return "bisra.jar";
		case 2:
			return "dmsra.jar";
		default:
			return "";
	}
		
		
	}
	private PaintListener panelPaintListener = new PaintListener() {

		public void paintControl(PaintEvent event) {
			setListSize();
		}

	};

	public void setListSize() {
		Rectangle bounds = beanList.getBounds();

		// Sizes the list to fit every item plus 5 pixels; for example, 3 items at 17 pixels each
		// give a height of 56.
		bounds.height = (beanList.getItemHeight() * beanList.getItemCount()) + 5;
		beanList.setBounds(bounds);

	}

	private Listener newButListener = new Listener() {

		public void handleEvent(Event event) {

			try {
				final Widget widget = event.widget;

				if (widget.equals(newBut)) {

					// fillBeanList assigns a new list to mList rather than clearing it, so omList
					// keeps the files from before the EJB wizard ran.
					omList = mList;
					// The list and the button stay disabled while the EJB wizard and the build
					// run, and are re-enabled after the list is refilled.
					beanList.setEnabled(false);
					newBut.setEnabled(false);

					AddEjbWizard ejbWizard = new AddEjbWizard();
					ejbWizard.init(PlatformUI.getWorkbench(), select);
					WizardDialog wizardDialog = new WizardDialog(theParent
							.getShell(), ejbWizard);

					wizardDialog.create();
					// The JFace dialog blocks until the EJB wizard closes, so the build below sees
					// any files that wizard created.
					wizardDialog.open();
					
					//build the project so that the classes are picked up
					if (! building) {
						building = true;
						panel.redraw();
						
						exCE = null;
						
						final IProject tProj = theProj;
						
						
						// Refresh, clean build, full build, then refresh again, so newly generated
						// sources are compiled and the workspace reflects the output. A
						// CoreException is kept in exCE instead of escaping the runnable.
						IRunnableWithProgress runnable = new IRunnableWithProgress() {
							public void run(IProgressMonitor monitor) {
								try {
								tProj.refreshLocal(IResource.DEPTH_INFINITE, monitor);
								tProj.build(IncrementalProjectBuilder.CLEAN_BUILD, monitor);
								tProj.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
								tProj.refreshLocal(IResource.DEPTH_INFINITE, monitor);
								} catch (CoreException ce) {
									exCE = ce;
								}
							}
						};
						
						// Forked and not cancelable; the call returns only after the runnable
						// finishes, so the list is refilled from the built project.
						getContainer().run(true, false, runnable);
						
						fillBeanList();
						selectNewest();

						building = false;
						beanList.setEnabled(true);
						newBut.setEnabled(true);
						panel.redraw();
						// Recomputes completion from the refreshed list and the current jar path.
						setPageComplete(isPageComplete() );
					}
				}
			} catch (Exception ex) {
				OS2200CorePlugin.logger.error("Bad eclipse", ex);
				OS2200CorePlugin.logger.info("error building project in bean list");
			}

		}

	};

	/**
	 * Type 2 gets the DMS help topic; every other type gets the BIS one.
	 */
	private void setHelp(Composite pnl){
		String helpRef = "identify_bis_bean_wtp";
		if (typeName == 2){
			helpRef	= "identify_dms_bean_wtp";
		}
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pnl, "com.fenrenix.jai.core." + helpRef);
		
	}
	public void createControl(Composite parent) {

		theParent = parent;
		panel = new Composite(parent, SWT.BORDER);
		setHelp(panel);

		GridLayout layout = new GridLayout();
		// raTitle and raDescription must already have been set by the wizard, which does this in
		// addPages.
		setTitle(raTitle);
		setDescription(raDescription);
		panel.setLayout(layout);

		// Two columns give rows of label and spacer, list and New button, two empty cells, jar
		// label and empty cell, then jar field and Browse button.
		layout.numColumns = 2;

		panel.addPaintListener(panelPaintListener);

		lblBeanList = new Label(panel, SWT.NONE);
		lblBeanList.setText(Messages.EJBListLabel);

		Label spacer = new Label(panel, SWT.NONE);
		spacer.setText("");

		beanList = new List(panel, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL
				| SWT.WRAP);

		fillBeanList();

		newBut = new Button(panel, SWT.PUSH);
		newBut.setText(Messages.EJBNewButton);
		newBut.addListener(SWT.Selection, newButListener);

		new Label(panel, SWT.NONE);
		new Label(panel, SWT.NONE);

		lblJarLocation = new Label(panel, SWT.NONE);

		new Label(panel, SWT.NONE);

		txtJarLocation = new Text(panel, SWT.BORDER);
		
		
		// Shows the jar from the plugin's location, in classpath-variable form when
		// getEclipseBasedPath finds one, otherwise as the plain path.
		String jarPath = JAICorePlugin.pluginPath(getRightJarName());


		IPath cpath = JavaClasspathHandler.getEclipseBasedPath(new Path(jarPath));
		if(cpath == null) {
			txtJarLocation.setText(jarPath);
		} else {
			txtJarLocation.setText(cpath.toPortableString());
		}
		
		
		// The listener is added after the initial text is set, so that value is not validated at
		// this point.
		txtJarLocation.addModifyListener(textModListener);
		
		btnBrowse = new Button(panel, SWT.PUSH);
		btnBrowse.setText(Messages.DMSClassBrowseButton);
		btnBrowse.addListener(SWT.Selection, buttonListen);
		
		
		
		// The error texts that checkJarPath uses stay null until this call sets them for the type.
		setJarMessages();
		setControl(panel);
		building = false;
		Dialog.applyDialogFont(parent);
		
		
	}

	public String getBeanName() {

		// Requires a selected item; with no selection the index is -1, which SWT rejects as out of
		// range.
		String bean = beanList.getItem(beanList.getSelectionIndex());

		return bean;
	}

	public boolean isPageComplete() {
		// Incomplete when there are no beans or the jar path is not valid.
		if (beanList.getItemCount() == 0 || !checkJarPath()) {
			return false;
		}
		return true;
	}

	
	/**
	 * Selects every file in mList whose fully qualified name is not found in omList. For example,
	 * with old [a.FooBean] and new [a.BarBean, a.FooBean], index 0 is selected.
	 */
	public void selectNewest() {
		int index = 0;
		while (index < mList.size()) {
			boolean found = true;
			IFile mFile = mList.get(index);
			for (IFile oFile : omList ) {
				if (getFullName(mFile).equals(getFullName(oFile)) ) {
					found = false;
				}
			}
			if (found) {
				beanList.select(index);
			}
			index++;
		}
	}
	/**
	 * The simple name is the text before the first dot, so "OrderBean.java" looks up the type
	 * OrderBean in that compilation unit and returns something like "com.x.OrderBean".
	 */
	String getFullName(IFile file) {
		ICompilationUnit unit = (ICompilationUnit) JavaCore.create(file);
		String name = file.getName();
		String simpleName = name.substring(0, name.indexOf("."));
		IType type = unit.getType(simpleName);
		return type.getFullyQualifiedName();


	}
	private void fillBeanList() {
		mList = null;
		mList = JavaClasspathHandler.findFilesEndingInProject(theProj, "bean.java");
		beanList.removeAll();
		for (IFile file : mList) {
			beanList.add(getFullName(file));
		}
		

		// The first bean is preselected; an empty list marks the page incomplete.
		if (beanList.getItemCount() > 0) {
			beanList.select(0);
		} else {
			setPageComplete(false);
		}

	}

	public IProject getTheProj() {
		return theProj;
	}

	/**
	 * Returns null when the list is empty or nothing is selected; otherwise returns the file at
	 * the selection index, relying on mList matching the list's order.
	 */
	public IFile getBeanFile() {
		if (beanList.getItemCount() < 1) {
			return null;
		}
		if (beanList.getSelectionIndex() < 0) {
			return null;
		}
		
		IFile sFile = mList.get(beanList.getSelectionIndex());
		return sFile;


	}

	/**
	 * Type 1 uses the BIS texts and type 2 the DMS texts; other values leave the messages null and
	 * the label empty.
	 */
	void setJarMessages() {
		
		switch (typeName) {
		case 1:
			lblJarLocation.setText(Messages.PackageListPage_5);
			noJarMessage = Messages.PackageListPage_6;
			wrongJarMessage = Messages.PackageListPage_7;
			noExistJarMessage = Messages.PackageListPage_8;
			
			break;
		case 2:
			lblJarLocation.setText(Messages.PackageListPage_9);
			noJarMessage = Messages.PackageListPage_10;
			wrongJarMessage = Messages.PackageListPage_11;
			noExistJarMessage = Messages.PackageListPage_12;
			break;
		default:
			break;
	}
		
		
	}
	/**
	 * Returns the text trimmed, while checkJarPath builds its Path from the untrimmed text.
	 */
	String getJarLocation() {
		return txtJarLocation.getText().trim();
	}
	
}
