/*
 * Shows a dialog in which the user ticks the open editors to save, then saves the ticked ones
 * after the dialog closes. The caller passes the editor list in, createContents builds one
 * checkbox row per editor, and each row keeps its editor as item data. The OK button stays
 * disabled until at least one row is ticked, either by a checkbox or by the Select All button. On
 * OK the ticked editors are collected, the dialog closes, and each one is saved in turn. Cancel
 * sets the CANCEL return code.
 */
package com.fenrenix.tde.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class SaveMessageDialog extends Dialog {
	
	List<IEditorPart> saveList = null;
	Table filesListTable;
	Button okButton,cancelButton;
	
	private final String SHELL_TEXT = "Save Resources"; //$NON-NLS-1$
	private final String OK_BUTTON = "&Ok";  //$NON-NLS-1$
	private final String CANCEL_BUTTON = "&Cancel"; //$NON-NLS-1$
	
	public SaveMessageDialog(Shell parentShell,List<IEditorPart> saveList)
	{
		super(parentShell);
		this.saveList = saveList;
	}
	 /**
	   * Configures the Shell for this dialog.
	   */
	  @Override
	protected void configureShell(Shell shell) {
	    super.configureShell(shell);
	    shell.setSize(300,400);
	    shell.setText(SHELL_TEXT);
	  }
	  
	  /**
	   * All content is built here, including the dialog's own OK and Cancel buttons, which are
	   * laid out in composites below the table.
	   */
	  protected Control createContents(final Composite parent)
	  {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
	    // dialog message
	    {
	    	final Label messageLabel = new Label(parent, SWT.WRAP);
	    	messageLabel.setText("Select the resources to save:"); //$NON-NLS-1$
	    }
	    filesListTable = new Table(parent, SWT.CHECK|SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.MULTI|SWT.FULL_SELECTION);
	    GridData gridData = new GridData(GridData.FILL_BOTH);
	    
	   filesListTable.setLayoutData(gridData);
	   filesListTable.setHeaderVisible(true);    
	   
	   IFileEditorInput input = null;
	   IFile file = null;
	   for (int i=0;i<saveList.size();i++)
	   {
		   TableItem oTableItem = new TableItem(filesListTable, SWT.NULL);
		   // Each editor's input is cast to IFileEditorInput, so every editor in saveList must
		   // edit a workspace file or this cast fails.
		   input    = (IFileEditorInput) saveList.get(i).getEditorInput();
		   file = input.getFile();
		   
		   // Storing the editor as the row's data is how the OK handler gets back from a ticked
		   // row to the editor it saves.
		   oTableItem.setData(saveList.get(i));
		   // A file a.c in project P is shown as "a.c[P/a.c]".
		   oTableItem.setText(file.getName()+"["+file.getProject().getName()+"/"+file.getName()+"]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		   oTableItem.setImage(saveList.get(i).getEditorInput().getImageDescriptor().createImage());
		   
	   }
	   filesListTable.addSelectionListener(new SelectionListener(){

		public void widgetDefaultSelected(SelectionEvent arg0) {
		}

		// The state is worked out again from every row on each event, so unticking the last ticked
		// row turns OK off again.
		public void widgetSelected(SelectionEvent arg0) {
			
			boolean enableOK = false;
			TableItem[] item = filesListTable.getItems();
			TableItem selectedItem = null;
			
			for(int i = 0; i < item.length; i++) {
				selectedItem = item[i];
				if(selectedItem.getChecked())
					enableOK = true;
			}
			if(enableOK)
				okButton.setEnabled(true);
			else
				okButton.setEnabled(false);
		}
		   
	   });
	   Composite selectButtonComp =new Composite(parent,SWT.NONE);
	    final GridLayout layout1 = new GridLayout(2, true);
	    selectButtonComp.setLayout(layout1);
	    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    
	    selectButtonComp.setLayoutData(data);
	    // Create the Select all button 
	    final Button selectAllButton = new Button(selectButtonComp,SWT.PUSH);
	    selectAllButton.setText("&Select All"); //$NON-NLS-1$
	    data = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    
	    selectAllButton.setLayoutData(data);
	    selectAllButton.addSelectionListener(new SelectionAdapter() {
	      @Override
		public void widgetSelected(SelectionEvent e) {
	    	  SaveMessageDialog.this.allItemsSelect(true);
		      }
		    });
	    // Create the Deselect all button 
	    final Button deSelectAllButton = new Button(selectButtonComp,SWT.PUSH);
	    deSelectAllButton.setText("&Deselect All"); //$NON-NLS-1$
	    data = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    deSelectAllButton.setLayoutData(data);
	    deSelectAllButton.addSelectionListener(new SelectionAdapter() {
	      @Override
		public void widgetSelected(SelectionEvent e) {
	    	  SaveMessageDialog.this.allItemsSelect(false);
		      }
		    });
	   // Composite for buttons
	      Composite buttonComp =new Composite(parent, SWT.NONE);
	      final GridLayout layout2 = new GridLayout(2, false);
	      buttonComp.setLayout(layout2);
	      data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	      
	      buttonComp.setLayoutData(data);
	    // Create the ok button 
	      okButton = new Button(buttonComp, SWT.PUSH);
	      okButton.setText(OK_BUTTON);
	      data = new GridData(80, 25);
	      okButton.setLayoutData(data);
	      // OK starts disabled because no row is ticked when the dialog opens.
	      okButton.setEnabled(false);
	      okButton.addSelectionListener(new SelectionAdapter() {
	        @Override
		public void widgetSelected(SelectionEvent e) {
	        	// The return code is set to OK before close, so it holds when the dialog closes.
	        	setReturnCode(OK);
	        	  TableItem[] item = filesListTable.getItems();
	        	  TableItem selectedItem = null;
	        	  List<IEditorPart> selectedList = new ArrayList<IEditorPart>();
	        	  for(int i = 0; i < item.length; i++) {
	        			selectedItem = item[i];
	        			if(selectedItem.getChecked())
	        				selectedList.add((IEditorPart)selectedItem.getData());
	        		}
	        	  // The dialog is closed first, and saving happens after that, outside the dialog.
	        	  SaveMessageDialog.this.close();
	        	if(null != selectedList)
	        		saveFileBeforeBuild(selectedList);
	        }
	      });
	      // Create the cancel button
	      cancelButton = new Button(buttonComp, SWT.PUSH);
	      cancelButton.setText(CANCEL_BUTTON);
	      cancelButton.setLayoutData(new GridData(80, 25));
	      cancelButton.addSelectionListener(new SelectionAdapter() {
	        @Override
		public void widgetSelected(SelectionEvent event) 
	        {
	        	 setReturnCode(CANCEL);
	        	// Cancel disposes the composite passed to createContents instead of calling close.
	        	parent.dispose();
	        }
	      });
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "org.eclipse.ui.list_selection_dialog_context"); //$NON-NLS-1$
	    return parent;
	  }

	protected void allItemsSelect(boolean isSelect) {
	      TableItem[] item = filesListTable.getItems();
		 for(int i = 0; i < item.length; i++) {
			 item[i].setChecked(isSelect);
		 }
		 // Setting checks from code sends no selection event, so the OK state is set here to
		 // match: enabled after Select All, disabled after Deselect All.
		 okButton.setEnabled(isSelect);
	}
	
	private void saveFileBeforeBuild(List<IEditorPart> saveFileList)
	{
		try{
			// One try covers the whole loop, so an exception from one save stops the editors after
			// it from being saved, and the error is logged.
			for(IEditorPart selectedFile : saveFileList)
			{
				selectedFile.doSave(new NullProgressMonitor());
			}		
		}catch(Exception e){
			OS2200CorePlugin.logger.error(Messages.getString("SavebeforeBuildDialogError")+e.getMessage()); //$NON-NLS-1$
		}
	}
	
	public int getReturnCode()
	{
		return super.getReturnCode();
	}
}
