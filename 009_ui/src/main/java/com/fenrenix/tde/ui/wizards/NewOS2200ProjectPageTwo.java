/*
 * Second page of the new-project wizard: when it is shown, it takes host, share and share-state
 * settings from the owning wizard and resolves the work file. It then fetches that file's element
 * info list under a busy cursor and fills the element selector with it. Names in an optional
 * prelist are matched against the fetched list first, so their link names are filled in and they
 * are flagged as not linked yet. createControl must run before the page is shown, because it
 * builds the selector that setVisible fills and that the getters read back.
 */
package com.fenrenix.tde.ui.wizards;

import com.fenrenix.tde.core.ElementSelection;
import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.InfoPack;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class NewOS2200ProjectPageTwo extends WizardPage {

	private String qualFile;
	private String CIFSDir;
	private String hostName;
	private ElementSelection eltSelection;
	private IProject projHandle;
	String workFile;
	String shareName;
	ArrayList infolist;
	InfoPack infoPack;
	OS2200ProjectUpdate.Share shareState;
	/* pre-list of desired elements with element names and types, as Hashtable */
	Hashtable eltPrelist;

	/**
	 * Constructor for NewOS2200ProjectPageTwo.
	 */
	public NewOS2200ProjectPageTwo(String pageName) {
		super(pageName);
	} 


	/**
	 *Pre-load list of element to check box or item off list as within selector
	 */	
	
	public void setEsoList(Hashtable htb)
	{
	   // htb has desired element names as keys, element types as values
		eltPrelist = htb;
	}

	public NewOS2200ProjectPageTwo(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		setPageComplete(false);
	}

	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NULL);
		composite.setFont(parent.getFont());

		initializeDialogUnits(parent);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.fenrenix.tde.ui.context_create_os2200_project_screen_help"); 
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		createEltSelector(composite);
		setErrorMessage(null);
		setMessage(null);
		setControl(composite);
	}
		
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		setErrorMessage(null);
		if (visible) {
			try {
				// Each wizard call casts to NewOS2200ProjectWizard; under any other wizard the
				// cast throws, and the outer Throwable handler reports it as the page error.
				hostName = ((NewOS2200ProjectWizard) getWizard()).getHostName();
				shareName = ((NewOS2200ProjectWizard) getWizard()).getShareName();
				shareState = ((NewOS2200ProjectWizard) getWizard()).getShareState();
				OS2200CorePlugin.logger.debug("login name is " + this.hostName);
				LoginAccount ll = LoginAccount.getLoginAccount(hostName);
				OS2200CorePlugin.logger.debug("retrieved login Account");
				String cifsHost = ll.getHostAccount().getCifsHostId();
				OS2200CorePlugin.logger.debug("retrieved Host ID");
				NewOS2200ProjectWizard npw = (NewOS2200ProjectWizard) getWizard();
				projHandle = npw.getProjectHandle();
				workFile = ((NewOS2200ProjectWizard) getWizard()).getWorkFile(shareState , ll, shareName, true);
				qualFile = workFile;
				CIFSDir = OS2200FileInterface.getCIFSFromQualFile(cifsHost,
						qualFile, shareName);
				// showWhile runs the runnable on the calling thread and returns only when it ends,
				// so infoPack and infolist are set before the prelist loop reads them.
				BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
					  public void run() {
						  infoPack = OS2200FileInterface
				            		.getInfo(NewOS2200ProjectPageTwo.this.projHandle,
				            				NewOS2200ProjectPageTwo.this.hostName,
				            				NewOS2200ProjectPageTwo.this.workFile,
				            				NewOS2200ProjectPageTwo.this.shareName,
				            				NewOS2200ProjectPageTwo.this.shareState);      	
				          infolist = infoPack.getInfoList();
					  }
				});	
				try {
					// With no prelist set through setEsoList, every element keeps the state the
					// info fetch gave it.
					if (eltPrelist != null)
					{
						Set<String> ehs = eltPrelist.keySet();
						for (Object e : ehs)
						{
							String enam = (String) e;
							ElementSelectionObject eso = OS2200FileInterface.findbyeltname(infolist, enam);
							// Prelist names missing from the fetched list are skipped silently.
							if (eso != null)
							{
							    eso.linkName = generateLinkName(eso, (String)eltPrelist.get(enam));
							    eso.notLinkedYet = true;	
							}
						}
						
					}
		            // The selector is initialized before the null check, so a null list still
		            // reaches it, and the error message is then set over the description.
		            eltSelection.initialize(infolist);
		            setDescription(Messages.getString("NewOS2200ProjectWizard.10",infoPack.getQSFName())); 
	                if (infolist == null){
	                	setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.10", workFile, hostName));
	                }
	    		}
	    		catch (Exception e) {
					setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.10", workFile, hostName));
					OS2200CorePlugin.logger.error(Messages.getString("NewOS2200ProjectPageTwo.3"), e);
	    		}
			} catch (Throwable t) {
				setErrorMessage(Messages.getString("NewOS2200ProjectPageOne.10", workFile, hostName));
				OS2200CorePlugin.logger.error(Messages.getString("NewOS2200ProjectPageTwo.3"), t);
			}
		}
	}

	/**
	 * generate link name base on element type, name and extension
	 * 
	 */	

	public String generateLinkName(ElementSelectionObject eso, String sType){
			// Worked cases: element PROG.c with type C keeps PROG.c, because the text after its
			// last dot matches ignoring case. PROG with type C becomes PROG.C, and A.B with type C
			// becomes A.B.C, since only the final suffix is compared.
			OS2200CorePlugin.logger.debug("");
			String eName = eso.elementName;
			String outName = eName + "." + sType;
			int lastdot = eName.lastIndexOf('.');	
			if (lastdot != -1)
			{
				if ( eName.substring(lastdot + 1).equalsIgnoreCase(sType))
				{
				   outName = eName;
				}
			
			}
			return outName;
		}
	
	private void createEltSelector(Composite parent) {
		// setVisible assumes this field is set; if it is not, its initialize call throws and the
		// handlers report the page error.
		eltSelection = new ElementSelection(parent, SWT.NULL);
	}
	
	public ArrayList getElementNames() {
		// Each getter delegates to the selector, so they reflect the user's current choices and
		// need createControl to have run first.
		return eltSelection.getElementNames();
	}
	
	public ArrayList getLinkNames() {
		return eltSelection.getLinkNames();
	}
	
	public ArrayList getESOList() {
		return eltSelection.getESOList();
	}
	
}
