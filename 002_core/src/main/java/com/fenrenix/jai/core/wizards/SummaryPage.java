/*
 * Final page of an AddBeanRAWizard: it summarises the bean name, connection factory JNDI name,
 * optional credentials and, for DMS (typeName 2), the database settings. createControl builds
 * padded labels and attaches summaryPaintListener. Each paint calls getValues to copy the current
 * values from the wizard's bean, connection and database pages into fields, formats those fields
 * into the labels, and widens the panel to fit the JNDI line.
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.JavaClasspathHandler;
import com.fenrenix.jai.core.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class SummaryPage extends WizardPage implements IWizardPage 
{
	Label lblSummary;
	String strBeanName;
	String strFactory;
	String strUserID;
	String strPassword;
	String strDeparment;
	/**
	 * False makes the summary show the no-credentials line. The credential fields then keep
	 * whatever an earlier paint stored.
	 */
	boolean doCred;
	
	String dbName;
	String invkKy;
	String impKy;
	String fLock;
	String que;
	
	

	public static final String BeanPage = "BeanSummary"; //$NON-NLS-1$
	
	int typeName;
	
	String initLine = NLS.bind(Messages.SummaryPage_2, "java:/BISlongJNDI NAME AS we are likely to see");
	String factoryList = NLS.bind(Messages.SummaryPage_3, "java:/BISlongJNDI NAME AS we are likely to see");
	String noCredConn = Messages.SummaryPage_4; 
	/**
	 * Bound with sample credentials and shown in connectMsg until the first paint, so the label
	 * starts out sized for a three-value credential line.
	 */
	String addCredConn = Messages.SummaryPage_5 + NLS.bind(Messages.SummaryPage_6, new String[] {"UUSERRRID", "PASSWORD", "GREAT BIG DEPARTMENT"});
	String DMSdbInfo = Messages.DMSDBMsg + Messages.DMSDBQueueMsg;
	String invokeKeyLine = Messages.DMSDBInvokeMsg;
	String impartKeyLine = Messages.DMSDBImpartMsg;
	
	
	
	Composite panel;
	Label initMsg, jndiMsg, connectMsg, dbMsg;
    
	/**
	 * Set in createControl. getValues uses it for the DMS fields, so getValues needs createControl
	 * to have run.
	 */
	AddBeanRAWizard myWizard = null;
    public PaintListener summaryPaintListener = new PaintListener()
    {
		public void paintControl(PaintEvent pe) 
		{

			
			// Values are read first so that every label below uses the same snapshot of the
			// wizard.
			getValues();
			initMsg.setText(NLS.bind(Messages.SummaryPage_2,strBeanName));
			jndiMsg.setText(NLS.bind(Messages.SummaryPage_3,strFactory));
			if (doCred)
			{
				// Only type 1 uses the three-value credential template. Any other type, including
				// the 0 left by the three-argument constructor, gets the two-value DMS form.
				if (typeName == 1)
				{
					String[] creds = {strUserID, strPassword, strDeparment};
					connectMsg.setText(Messages.SummaryPage_5 + NLS.bind(Messages.SummaryPage_6,creds));
				} 
				else
				{
					connectMsg.setText(Messages.SummaryPage_5 + 
							NLS.bind(Messages.SummaryDMSCred, strUserID, strPassword));
				}
			}
			else
			{
		    	connectMsg.setText(Messages.SummaryPage_4);
			}
			
			if (typeName == 2)
			{
				String[] dmsDB = {dbName, fLock, que};
				
			    // Restarted from the template so that marker replacements from an earlier paint
			    // are not reused.
			    DMSdbInfo = Messages.DMSDBMsg + Messages.DMSDBQueueMsg;
			    
				  if (invkKy != null)
				    {
				    	DMSdbInfo = DMSdbInfo.replace("%1", NLS.bind(invokeKeyLine, invkKy));
				    }
				    else
				    	DMSdbInfo = DMSdbInfo.replace("%1", ""); //$NON-NLS-1$
					
				    if (impKy != null)
				    {
				    	DMSdbInfo = DMSdbInfo.replace("%2", NLS.bind(impartKeyLine, impKy));
				    }
				    else
  			    	DMSdbInfo = DMSdbInfo.replace("%2", ""); //$NON-NLS-1$
					
				
				dbMsg.setText(NLS.bind(DMSdbInfo, dmsDB));					

			}
			
			
	    	// pack(true) makes each label recompute its size from its new text.
	    	initMsg.pack(true);
	    	jndiMsg.pack(true);
	    	connectMsg.pack(true);
	    	Rectangle prc, crc;
	    	prc = panel.getBounds();
	    	crc = jndiMsg.getBounds();
	    	// The panel only grows. For example, a 300-pixel panel with a 320-pixel JNDI label is
	    	// widened to 330.
	    	if (prc.width < crc.width + 10)
	    	{
	    		prc.width = crc.width + 10;
	    		panel.setBounds(prc);
	    	}
		}
    	
    	
    };
	

	/**
	 * The page name is always BeanPage, and typeIn picks the BIS (1) or DMS (2) layout.
	 */
	public SummaryPage(int typeIn)
	{
		super(BeanPage);
		this.typeName = typeIn;
		
	}

	public SummaryPage(String pageName, String title,
			ImageDescriptor titleImage) 
	{
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) 
	{
		String blnk = JavaClasspathHandler.spaces(70) + "\n"; //$NON-NLS-1$
		// The cast fails unless the wizard is an AddBeanRAWizard. getValues reads the same wizard
		// through IRABeanWizard.
		myWizard = (AddBeanRAWizard)getWizard();
		panel = new Composite(parent, SWT.BORDER);		
		GridLayout layout = new GridLayout();
		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, 
			"com.fenrenix.jai.core.summarize_connection");
		panel.setLayout(layout);
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		initMsg = new Label(panel, SWT.NONE);
		initMsg.setText(JavaClasspathHandler.spaces(50));
		jndiMsg = new Label(panel, SWT.NONE);
		// Two padded 70-space lines give the JNDI label room before the first paint.
		jndiMsg.setText(blnk + blnk);
		connectMsg = new Label(panel, SWT.NONE);
		connectMsg.setText(addCredConn);
		if (typeName == 2)
		{
			dbMsg = new Label(panel, SWT.NONE);
			dbMsg.setText(blnk + blnk + blnk + blnk + blnk);
		}

		setControl(panel);
		panel.addPaintListener(summaryPaintListener);				
		setTitle(Messages.SummaryPageTitle);
		Dialog.applyDialogFont(parent);
	}
	
	/**
	 * Stores the values in fields rather than returning them. The paint listener reads them right
	 * after this call.
	 */
	public void getValues()
	{
        IRABeanWizard raBean = (IRABeanWizard)getWizard();
        strBeanName = raBean.getBeanPage().getBeanName();
        strFactory = raBean.getConnectionPage().getJndi();
        doCred = raBean.getConnectionPage().doCred();
        // The credentials are copied only when doCred is true, so the old values are left in place
        // otherwise.
        if (doCred)
        {
            strUserID = raBean.getConnectionPage().getuserid();
            strPassword = raBean.getConnectionPage().getpassword();
            strDeparment = raBean.getConnectionPage().getdepartment();
        }
        
        if (typeName == 2)
        {
			dbName = myWizard.dbPage.getDBName();
			invkKy = myWizard.dbPage.getInvokeKey();
			impKy = myWizard.dbPage.getImpartKey();				
			fLock = myWizard.dbPage.getFetchLock();
			que = myWizard.dbPage.getQueuing();        	
        }
	}
}
