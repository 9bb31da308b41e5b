/*
 * Builds the wizard page's SWT form as three stacked panels: project name, schema file path with a
 * browse button, and source folder. The getters return the raw text of these fields. All three
 * text fields share one modify listener that recomputes completion, so Finish is enabled only when
 * every field holds non-blank text. A paint listener on the outer panel and the schema panel trims
 * the schema path on each repaint. The getters read the widgets directly, so they only work after
 * createControl has run.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.JavaClasspathHandler;
import com.fenrenix.jai.core.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DMSClassWizardPage extends WizardPage implements IWizardPage {

	private static final String DMSpageName = "DMSClassPage";
	Composite panel;
	Composite schPanel;
	Composite mPanel;
	Composite dPanel;
	Text txtProjectName;
	Text txtSchemaLocation;
	Text txtSourceFolder;
	Label lblProjectName;
	Label lblSchemaLocation;
	Label lblSourceFolder;
	Button btnBrowse;
	Font font;

	public static final int SIZING_TEXT_FIELD_WIDTH = 250;
	
	public DMSClassWizardPage() {
		super(DMSpageName);
	}
	
	/**
	 * These return text exactly as typed, without trimming, even though checkGoOn judges
	 * completion on the trimmed length.
	 */
	public String getProjectName(){
		return txtProjectName.getText();
	}
	
	public String getSchemaLocation(){
		return txtSchemaLocation.getText();
	}
	
	public String getSourceFolder(){
		return txtSourceFolder.getText();
	}
	
	ModifyListener textCheck = new ModifyListener(){
		public void modifyText(ModifyEvent me){
			checkGoOn();
		}
	};

	PaintListener pgPaintListen = new PaintListener(){
		public void paintControl(PaintEvent pe){
			// setText fires a modify event, which runs textCheck and re-evaluates completion after
			// leading or trailing blanks are removed.
			String scm = txtSchemaLocation.getText();
			txtSchemaLocation.setText(scm.trim());
	}
	
	};
	
	void checkGoOn(){
		// A field holding only blanks, such as "   ", trims to length 0 and keeps the page
		// incomplete.
		boolean complete = txtSchemaLocation.getText().trim().length() > 0
		                        && txtProjectName.getText().trim().length() > 0
		                        && txtSourceFolder.getText().trim().length() > 0;
		setPageComplete(complete);
	}
	
	Listener buttonListen = new Listener(){

		public void handleEvent(Event e) {
			FileDialog fd = new FileDialog(panel.getShell(), SWT.OPEN);
			String fName = fd.open();
			// open returns null when the dialog is cancelled, and the current path is then left as
			// it was.
			if(fName == null)
				return;
			// Setting the path fires textCheck, so choosing a file can complete the page.
			txtSchemaLocation.setText(fName);
		}
		
	};
	
	public void createControl(Composite parent) {
		panel = new Composite(parent, SWT.BORDER);
		GridLayout layout = new GridLayout();
		
		// Links the panel to a help context ID so the workbench help system can show page help for
		// it.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.fenrenix.jai.core.create_dms_class_project");

        
		panel.setLayout(layout);
		panel.addPaintListener(pgPaintListen);
		
		// This still takes effect after setLayout because the same GridLayout object is read at
		// layout time. mPanel and dPanel reuse this instance, so all three composites share one
		// single-column layout.
		layout.numColumns = 1;
		
		// This GridData is shared by the project-name and source-folder fields; FILL_HORIZONTAL
		// stretches them across their panel from a 100-pixel starting width.
		GridData layoutD = new GridData(GridData.FILL_HORIZONTAL);
		layoutD.widthHint = 100;
		
		mPanel = new Composite(panel, SWT.NONE);
		mPanel.setLayout(layout);
		lblProjectName = new Label(mPanel, SWT.NULL);
		
		// Pad the project name label so it lines up with the source folder label
		int spcFill = Messages.FutureSourceFolder.length()-Messages.DMSClassProject.length() + 15;
		lblProjectName.setText(Messages.DMSClassProject + JavaClasspathHandler.spaces(spcFill));
		txtProjectName = new Text(mPanel, SWT.BORDER);
		txtProjectName.addModifyListener(textCheck);
		txtProjectName.setLayoutData(layoutD);
	    
		schPanel = new Composite(panel, SWT.NONE);
		GridLayout layout2 = new GridLayout(2, false);
		layout2.marginLeft = 0;
		schPanel.setLayout(layout2);
		schPanel.addPaintListener(pgPaintListen);
		
		GridData schLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		// The label's character count is used as a pixel width hint.
		schLayoutData.widthHint = Messages.DMSClassSchemaPath.length();
		layout2.numColumns = 2;
		lblSchemaLocation = new Label(schPanel, SWT.NULL);
		lblSchemaLocation.setText(Messages.DMSClassSchemaPath);
		// The empty label fills the second grid column, so the text field and browse button begin
		// a new row of the two-column grid.
		Label lblBlnk = new Label(schPanel, SWT.NULL);
		lblBlnk.setText("");
		txtSchemaLocation = new Text(schPanel, SWT.BORDER);
		txtSchemaLocation.addModifyListener(textCheck);
		txtSchemaLocation.setLayoutData(schLayoutData);
		btnBrowse = new Button(schPanel, SWT.PUSH);
		btnBrowse.setText(Messages.DMSClassBrowseButton);
		btnBrowse.addListener(SWT.Selection, buttonListen);
		
		dPanel = new Composite(panel, SWT.NONE);
		dPanel.setLayout(layout);
		lblSourceFolder = new Label(dPanel, SWT.NULL);
		lblSourceFolder.setText(Messages.FutureSourceFolder);
		txtSourceFolder = new Text(dPanel, SWT.BORDER);
		txtSourceFolder.addModifyListener(textCheck);
		txtSourceFolder.setLayoutData(layoutD);
		
		setTitle(Messages.DMSClassPageTitle);
		setDescription(Messages.DMSClassPageDescription);

		setControl(panel);
		// The page starts incomplete until textCheck sees all three fields filled.
		setPageComplete(false);
		Dialog.applyDialogFont(parent);
	}
}
