/*
 * Prompts for a new OS2200 work file name, normalizes it as it is typed, and enables OK only for
 * an acceptable name. Each edit runs getWorkFile, which trims the text, ends it with a period and,
 * when MHFSStatus is true, adds a STD# or SHARED# prefix chosen by the radio buttons; the listener
 * then validates that normalized name. okPressed stores the normalized name so that
 * getWorkFileContents can return it after the dialog closes.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.ui.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog asking for the name of a new OS2200 work file.
 */
public class OS2200CreateFileDialog extends Dialog {
	private Text workFileNameText;
    private String workFileContents = null;
    private Label errorLabel = null;
    private String ConnName;
    private boolean validWrkFile = false;
    /**
     * When false, the STD and SHARED buttons are disabled and getWorkFile adds no prefix; only the
     * three-argument constructor can set it.
     */
    private boolean MHFSStatus = false;
    private Button sharedButton;
    private Button stdButton;
    /**
     * The last normalized name seen by the modify listener.
     */
    private String wrkFile;
    /**
     * The actual work file name entered by the user.
     */
    private String workFileName;
	
    public OS2200CreateFileDialog(Shell parent, String ConnName, boolean MHFSStatus) {
        super(parent) ;
        this.ConnName = ConnName;
        this.MHFSStatus = MHFSStatus;
    }
    /**
     * Leaves ConnName unset and MHFSStatus false.
     */
    public OS2200CreateFileDialog(Shell parentShell) {
		super(parentShell);
	}

    /**
     * style is ignored, and as with the one-argument constructor MHFSStatus stays false.
     */
    public OS2200CreateFileDialog(Shell parent, int style) {
    	super(parent) ;
	}
    
    /**
     * @param parent
     *            the parent control
     * @return the control
     */
        @Override
        protected Control createDialogArea(Composite parent) {
                Composite workFileNameComposite = new Composite(parent, SWT.NONE);
                GridData gridData = new GridData(GridData.GRAB_HORIZONTAL);
                GridLayout layout = new GridLayout(3,false);
                workFileNameComposite.setLayout(layout);
                workFileNameComposite.setLayoutData(gridData);
                // Sets the title of the dialog's shell.
                workFileNameComposite.getShell().setText(Messages.getString("NewOS2200ProjectPageOne.12"));
                
                GridData fullSpanData = new GridData(GridData.FILL_HORIZONTAL);
                fullSpanData.heightHint = 25;
                fullSpanData.widthHint = 125;
                fullSpanData.horizontalAlignment = 0;
                fullSpanData.horizontalSpan = 3;
                
                GridData singleSpanData = new GridData(GridData.FILL_HORIZONTAL);
                singleSpanData.horizontalSpan = 1;
                
                GridData threeSpanData = new GridData(GridData.FILL_HORIZONTAL);
                threeSpanData.heightHint = 15;
                threeSpanData.horizontalSpan = 3;
                
                Label workFileNameLabel = new Label(workFileNameComposite, SWT.NONE);
                workFileNameLabel.setText(Messages.getString("NewOS2200ProjectPageOne.14"));
                workFileNameLabel.setLayoutData(threeSpanData);
                
                stdButton = new Button(workFileNameComposite, SWT.RADIO);
                stdButton.setText(Messages.getString("NewOS2200ProjectPageOne.24")); //$NON-NLS-1$
                stdButton.setEnabled(MHFSStatus);
                // STD starts selected, so it is the prefix used in an MHFS environment unless
                // SHARED is picked.
                stdButton.setSelection(true);
                
                sharedButton = new Button(workFileNameComposite, SWT.RADIO);
                sharedButton.setText(Messages.getString("NewOS2200ProjectPageOne.25")); //$NON-NLS-1$
                sharedButton.setEnabled(MHFSStatus);

                workFileNameText = new Text(workFileNameComposite, SWT.SINGLE | SWT.BORDER);
                workFileNameText.setMessage(Messages.getString("NewOS2200ProjectPageOne.26")); //$NON-NLS-1$
                workFileNameText.setToolTipText(Messages.getString("NewOS2200ProjectPageOne.27")); //$NON-NLS-1$
                workFileNameText.setLayoutData(threeSpanData);
                workFileNameText.addModifyListener(new ModifyListener() {
                    public void modifyText(ModifyEvent e) {
                        // Validation sees the normalized name, with its trailing period and any
                        // prefix.
                        wrkFile = getWorkFile(); 
						if (wrkFile.length() == 0) {
                            getButton(IDialogConstants.OK_ID).setEnabled(false);
                            errorLabel.setVisible(false);
                        }
                        else if (wrkFile.contains("(-") || (wrkFile.contains("(+") && !wrkFile.contains("(+1)")) || validateText(wrkFile)) {
							getButton(IDialogConstants.OK_ID).setEnabled(false);
							errorLabel.setVisible(true);
						}
                		else {
                			getButton(IDialogConstants.OK_ID).setEnabled(true);
                			errorLabel.setVisible(false);
                		}
                	}
                });
                
                GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
                data.horizontalSpan = 2;
                errorLabel = new Label(workFileNameComposite, SWT.NULL);
                errorLabel.setLayoutData(data);
                errorLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                errorLabel.setText(Messages.getString("NewOS2200ProjectPageOne.9"));
                errorLabel.setVisible(false);
                
            // The base class builds its standard dialog area inside the custom composite, and that
            // area is what is returned.
            return super.createDialogArea(workFileNameComposite);
		}
        
        /**
         * Returns true when the name is not legal, so a true result disables OK.
         */
        protected boolean validateText(String strText) {
            return !OS2200FileInterface.legalOS2200FileName(strText);

        } // validateText


        @Override
        protected void createButtonsForButtonBar(Composite parent) {
        	super.createButtonsForButtonBar(parent);
        	// OK starts disabled, so an empty field cannot be confirmed.
        	getButton(IDialogConstants.OK_ID).setEnabled(false);
        }

        @Override
        protected void okPressed() {
            // Read before super.okPressed closes the dialog and disposes the text field.
            workFileContents = getWorkFile();
            super.okPressed();
        }
        
        public String getWorkFile() {
			workFileName = (workFileNameText.getText()).trim();
			if (workFileName.length() > 0) {
				// For example, "abc" typed with MHFSStatus true and STD selected becomes
				// "STD#abc."; with MHFSStatus false it becomes "abc.". Whitespace-only input stays
				// empty.
				if (!workFileName.endsWith(".")) {
					workFileName = workFileName + ".";
				}
				// A name that already contains # keeps its text as typed, apart from the trailing
				// period.
				if (stdButton.getSelection() && !workFileName.contains("#") && MHFSStatus) { // MHFS environment: add the STD# or SHARED# prefix if it has none
					workFileName = "STD#" + workFileName;
				}
				else if (sharedButton.getSelection() && !workFileName.contains("#") && MHFSStatus) {
					workFileName = "SHARED#" + workFileName;
				}
			}
			return workFileName;
		}

        public String getWorkFileContents() {
            return workFileContents;
        }
	}
