/*
 * Wizard page that collects the host address, port and localisation settings for a plain
 * (non-bean) resource adapter connection. typeName 1 adds a site field and a block size field, and
 * typeName 2 adds a connection-type combo. Modify listeners on the address, port and site fields
 * call checkPage, which decides whether the page is complete and shows the first validation error.
 * A Restore Defaults button resets locale, character set and, for type 1, block size. Other pages
 * read the Text fields directly.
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class RAPlainConnectionPage extends WizardPage implements IWizardPage 
{	
	/**
	 * 1 gives the BIS layout with site and block size, 2 gives the DMS layout with a connection
	 * type. Other values make checkPage a no-op, so the page stays incomplete.
	 */
	int typeName;	

	public static final String ConnInfoPage = "PlainConnection"; //$NON-NLS-1$
	Label lblIpAdd;
	Text txtIpAdd;
	Label lblPort;
	Text txtPort;
	Label lblSite;
	Text txtSite;
	Label lblLocale;
	Text txtLocale;
	Label lblCharSet;
	Text txtCharSet;
	Label lblBlockSize;
	Text txtBlockSize;
	private Combo lstConnType;
	/**
	 * The combo's items, with index 0 selected by default.
	 */
	private static final String[] ctVals = new String[] {"SOCKETS", "SECURE-SOCKETS"}; //$NON-NLS-2$ //$NON-NLS-1$
	
	Font font;
	Composite panel, theParent;
	
	// The default values
	private static final String defLocale = Messages.defaultLocale;
	private static final String defBlockSize = Messages.defaultBlockSize;
	private static final String defCharSet = Messages.defaultCharSet;
	
	/**
	 * 200 spaces. createControl uses the first 70 as padding for the address field.
	 */
	String blnk;
	
    private ModifyListener IpAddMod = new ModifyListener()
    {
    	public void modifyText(ModifyEvent e)
    	{
    		checkPage();
    	}
    };
    
    /**
     * Any text that Integer.parseInt accepts passes. The blank checks in checkPage use trim, but
     * this does not, so " 80" fails with the number error.
     */
    boolean checkPort()
    {
    	try
    	{
    		Integer.parseInt(txtPort.getText());
    	}
    	catch (NumberFormatException e)
    	{
			setErrorMessage("The port number must be a number."); 
    		return false;
    	}
    	return true;
    }
	
	/**
	 * The error message is cleared first so that a fixed field removes its old error. Because &&
	 * short-circuits, checkSite runs only after the three non-blank checks and checkPort pass, and
	 * at most one error message is set. For example, port "80a" stops at checkPort.
	 */
	public void checkPage()
	{
		setErrorMessage(null);
		switch (typeName)
		{
			case 1:
			{
				setPageComplete(txtIpAdd.getText().trim().length() != 0 &&
						txtPort.getText().trim().length() != 0 &&
						txtSite.getText().trim().length() != 0 &&
						checkPort()	&&	checkSite());			
				break;
			}
			case 2:
			{
				setPageComplete(txtIpAdd.getText().trim().length() != 0 &&
						txtPort.getText().trim().length() != 0 &&
						checkPort());			
				break;
			}
		}
	}
	
	   private ModifyListener PortMod = new ModifyListener()
	    {
	    	public void modifyText(ModifyEvent e)
	    	{
	    		checkPage();
	    	}
	    };
	    		
		private ModifyListener SiteMod = new ModifyListener()
		{
			
			public void modifyText(ModifyEvent e)
			{
				checkPage();
			}
		};

		/**
		 * Every character must satisfy Character.isLetterOrDigit, which also accepts non-ASCII
		 * letters and digits. "AB-1" fails at '-'. An empty site passes here, but checkPage
		 * rejects it earlier.
		 */
		boolean checkSite()
		{
		    String site = txtSite.getText();
		    int ln = site.length();
		    boolean badSite = false;
		    for (int i = 0; i < ln; i++)
		    {
			    char sch = txtSite.getText().charAt(i); 
			    if (!Character.isLetterOrDigit(sch))
			    {
			    	badSite = true;
			    	break;
			    }
		    }
		    if (badSite)
		    {
		    	setErrorMessage("The site contains invalid letters."); 
		    	return false;
		    }
		    // setTextLimit(8) in createControl already caps typed input at 8 characters.
		    if (txtSite.getText().length() > 8)
		    {
		    	setErrorMessage("The site must be 8 letters or fewer."); 
		    	return false;
		    }
			
			return true;
		}
    	
	   
	/**
	 * The Text fields do not exist until createControl runs, so checkPage, setSizes and
	 * restoreDefaults need it to have run first.
	 */
	public RAPlainConnectionPage(int type)
	{
		super(ConnInfoPage);
		typeName = type;
		blnk = JavaClasspathHandler.spaces(200);

	}
	
	private PaintListener lblIpAddPaint = new PaintListener()
	{
		public void paintControl(PaintEvent e)
		{
			setSizes();
		}
	};
	
	/**
	 * Each paint trims the 70-space padding from the address field. Setting the text fires
	 * IpAddMod, so checkPage also runs whenever the panel repaints.
	 */
	public void setSizes()
	{
		txtIpAdd.setText(txtIpAdd.getText().trim());
	}
	
	/**
	 * Valid only for type 2, because the combo is created only then.
	 */
	public String getConnectionType()
	{
		return lstConnType.getItem(lstConnType.getSelectionIndex());
	}
	
	Listener pushDefs = new Listener()
	{
		public void handleEvent(Event e)
		{
			restoreDefaults();
		}
	};
	
	/**
	 * The block size is reset only for type 1, because its field is created only in that layout.
	 */
	public void restoreDefaults()
	{
		txtLocale.setText(defLocale);
		txtCharSet.setText(defCharSet);
		if (typeName == 1)
			txtBlockSize.setText(defBlockSize);
	}
			
	private void setHelp(Composite pnl)
	{
		String helpRef = "specify_bis_ra_connection_non-wtp";
		if (typeName == 2)
			helpRef = "specify_dms_ra_connection_non-wtp";
		// The context id is the plugin prefix plus a BIS or DMS page reference chosen from
		// typeName.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pnl,
				"com.fenrenix.jai.core" + "." + helpRef);
	}
	
	public void createControl(Composite parent) 
	{
		
		panel = new Composite(parent, SWT.BORDER);
		
		setHelp(panel);
		
		this.theParent = parent;
		GridLayout layout = new GridLayout();
		// Two columns, so the widgets pair up as label and field in the order they are created.
		// The empty labels below keep that pairing aligned.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		panel.setLayout(layout);
		lblIpAdd = new Label(panel, SWT.NONE);
		txtIpAdd = new Text(panel, SWT.BORDER);
		// setSizes trims this padding away on the first paint.
		txtIpAdd.setText(blnk.substring(0,70)); // to get SWT to allow for 70 characters long string
		lblPort = new Label(panel, SWT.NONE);
		txtPort = new Text(panel, SWT.BORDER);
		if (typeName == 1)
		{
			lblSite = new Label(panel, SWT.NONE);
			txtSite = new Text(panel, SWT.BORDER);
			txtSite.setTextLimit(8);
			txtSite.addModifyListener(SiteMod);
		}
		if (typeName == 2)
		{
			Label lblConnType = new Label(panel, SWT.NONE);
			lstConnType = new Combo(panel, SWT.SINGLE | SWT.READ_ONLY);
			lstConnType.setItems(ctVals);
			lstConnType.select(0);
			lblConnType.setText("Connection Type"); 
		}
		// The two empty labels fill a whole row, leaving a blank row between the connection fields
		// and the locale fields.
		Label dud1 = new Label(panel, SWT.NONE);
		Label dud2 = new Label(panel, SWT.NONE);
		dud1.setText(""); //$NON-NLS-1$
		dud2.setText(""); //$NON-NLS-1$
		lblLocale = new Label(panel, SWT.NONE);
		txtLocale = new Text(panel, SWT.BORDER);

		lblCharSet = new Label(panel, SWT.NONE);
		txtCharSet = new Text(panel, SWT.BORDER);
		if (typeName == 1)
		{
			lblBlockSize = new Label(panel, SWT.NONE);
			txtBlockSize = new Text(panel, SWT.BORDER);
			txtBlockSize.setText(defBlockSize);				
		}
		txtLocale.setText(defLocale);
		txtCharSet.setText(defCharSet);
		
		// This empty label fills the left cell, so the Restore Defaults button sits in the right
		// column.
		Label dud3 = new Label(panel, SWT.NONE);
		dud3.setText("");
		
		Button defs = new Button(panel, SWT.PUSH);
		defs.setText(Messages.RestoreDefaults); 
		defs.addListener(SWT.Selection,  pushDefs);

		// These listeners are added after the startup texts are set, so building the page does not
		// run checkPage.
		txtIpAdd.addModifyListener(IpAddMod);
		txtPort.addModifyListener(PortMod);
			
		setLabels(this.typeName);
		panel.addPaintListener(lblIpAddPaint);
		setControl(panel);
		Dialog.applyDialogFont(parent);
		// The page starts incomplete until a modify event makes checkPage accept the fields.
		setPageComplete(false);
	}
	
		/**
		 * This must run after the type-specific labels exist: type 1 sets lblSite and
		 * lblBlockSize, which are created only for that type.
		 */
		private void setLabels(int typeSet)
	{
		lblIpAdd.setText(Messages.PlainIP);
		lblPort.setText(Messages.PlainPort);
		switch (typeSet)
		{
			case 1:
			{
				setTitle(Messages.BISConnectionPageTitle);
				setDescription(Messages.BISConnPageDesc);
				lblSite.setText(Messages.PlainSite);
				lblLocale.setText(Messages.BISLocale);
				lblCharSet.setText(Messages.BISCharSet);
				lblBlockSize.setText(Messages.BISBlockSize);
				break;
			}
			case 2:
			{
				setTitle(Messages.DMSConnectionPageTitle);
				setDescription(Messages.DMSConnPageDesc);
				lblLocale.setText(Messages.DMSLocale);
				lblCharSet.setText(Messages.DMSCharSet);
				break;
			}
		}

	}

}
