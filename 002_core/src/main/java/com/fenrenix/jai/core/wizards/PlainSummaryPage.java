/*
 * Shows a read-only summary of the connection settings entered on the other pages of a
 * NonBeanRAWizard: the RAPlainConnPage, ConnInfoPage and dbPage pages. createControl builds one
 * column of labels filled with blank padding. Every repaint of the panel then runs setMessages,
 * which reads the current values from those pages and binds them into NLS message templates, so
 * edits on earlier pages show up the next time this page paints. The typeName given to the
 * constructor picks the BIS layout (1, three labels) or the DMS layout (2, five labels).
 */
package com.fenrenix.jai.core.wizards;

import com.fenrenix.jai.core.JavaClasspathHandler;
import com.fenrenix.jai.core.Messages;
import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class PlainSummaryPage extends WizardPage implements IWizardPage 
{
	/**
	 *  the page Name
	 */
	private static final String pgName = "PlainRASummaryPage"; //$NON-NLS-1$
	
	/**
	 * The BIS templates are bound with three values each and the DMS connect, config and
	 * credential templates with two, matching the arrays built in setMessages.
	 */
	private static final String BISconnectInfo = Messages.MsgConnect;
	private static final String BISconfigInfo = Messages.MsgConfig;
	private static final String BIScredInfo = Messages.MsgCred;
	private static final String DMSconnectInfo = Messages.DMSConnMsg;
	private static final String DMSconfigInfo = Messages.DMSConfig;
	private static final String DMScredInfo = Messages.DMSCredMsg;
	/**
	 * Rebuilt on each DMS paint: any %1 and %2 markers in it are swapped for the bound invoke and
	 * impart key lines, then the result is bound with the database name, fetch lock and queuing.
	 */
	String DMSdbInfo = Messages.DMSDBMsg + Messages.DMSDBQueueMsg;
	String invokeKeyLine = Messages.DMSDBInvokeMsg;
	String impartKeyLine = Messages.DMSDBImpartMsg;
	
	/**
	 * The access and recovery messages are renumbered to {1} and {2} so that one bind with {mode,
	 * accessType, recovery} fills all three parts. Each fragment's own {0} would otherwise take
	 * the mode value.
	 */
	private static final String extraCred = Messages.DMSModeMsg
		+ Messages.DMSAccessMsg.replace("{0}", "{1}") + //$NON-NLS-1$ //$NON-NLS-2$
				Messages.DMSRecoveryMsg.replace("{0}", "{2}");	 //$NON-NLS-1$ //$NON-NLS-2$
	private static final String chgFileLine = Messages.DMSChangeFileMsg;
	
	/**
	 * Reassigned from getWizard() on every setMessages call.
	 */
	NonBeanRAWizard myWizard;
	Composite panel;
	Label connectMsg, configMsg, credMsg, extraCredMsg, dbMsg;
	Font font;
	
	/**
	 * Set only by the int constructor. A value of 1 means BIS and 2 means DMS. With any other
	 * value, including the 0 left by the String constructors, setMessages matches no case and the
	 * labels keep their padded startup text.
	 */
	int typeName;
    
    /**
     * Attached to the panel in createControl, so every repaint refreshes the label texts from the
     * wizard's other pages.
     */
    PaintListener summaryPaintListener = new PaintListener()
    {
		public void paintControl(PaintEvent e) 
		{
			setMessages();
		}    	
    };
	
	public void setMessages()
	{
		try
		{
			// If the wizard is not a NonBeanRAWizard, this throws ClassCastException, which the
			// catch blocks below log.
			myWizard = (NonBeanRAWizard)getWizard();
			
			switch (typeName)
			{
				case 1:
				{
					String[] mainConn = {
							myWizard.RAPlainConnPage.txtIpAdd.getText(),
							myWizard.RAPlainConnPage.txtPort.getText(),
							myWizard.RAPlainConnPage.txtSite.getText()};
					String[] config = {
							myWizard.RAPlainConnPage.txtLocale.getText(),
							myWizard.RAPlainConnPage.txtCharSet.getText(),
							myWizard.RAPlainConnPage.txtBlockSize.getText()};
					String[] cred = {
							myWizard.ConnInfoPage.getUserId(),
							myWizard.ConnInfoPage.getPassword(),
							myWizard.ConnInfoPage.getDepartment()};
					connectMsg.setText(NLS.bind(BISconnectInfo, mainConn));
					configMsg.setText(NLS.bind(BISconfigInfo, config));
					credMsg.setText(NLS.bind(BIScredInfo, cred));					
					break;
				}
				case 2:
				{
					String[] dmainConn = {
							myWizard.RAPlainConnPage.txtIpAdd.getText(),
							myWizard.RAPlainConnPage.txtPort.getText()};
					String[] dconfig = {
							myWizard.RAPlainConnPage.txtLocale.getText(),
							myWizard.RAPlainConnPage.txtCharSet.getText()};
					String[] dcred = {
							myWizard.ConnInfoPage.getUserId(),
							myWizard.ConnInfoPage.getPassword()};
					String mode = myWizard.ConnInfoPage.getMode();
					String aType = myWizard.ConnInfoPage.getAccessType();
					String recOpt = myWizard.ConnInfoPage.getRecoveryOption();
					String cFile = myWizard.ConnInfoPage.getChangeFile();
					String[] ecreds = {mode, aType, recOpt};
					String ecredMsg = NLS.bind(extraCred, ecreds);
					// The change-file line is added only when a change file was given, so a null
					// file adds no text.
					if (cFile != null)
						ecredMsg = ecredMsg + NLS.bind(chgFileLine, cFile);
					extraCredMsg.setText(ecredMsg);
					
					String dbName = myWizard.dbPage.getDBName();
					String invkKy = myWizard.dbPage.getInvokeKey();
					String impKy = myWizard.dbPage.getImpartKey();				
					String fLock = myWizard.dbPage.getFetchLock();
					String que = myWizard.dbPage.getQueuing();

					String[] dmsDB = {dbName, fLock, que};					

					// rebuild from the template so repeated paints pick up changed keys
					DMSdbInfo = Messages.DMSDBMsg + Messages.DMSDBQueueMsg;

					// For an invoke key "K1", the %1 marker becomes invokeKeyLine bound with "K1".
					// For a null key, the marker is removed so no empty line is shown.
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
					
					connectMsg.setText(NLS.bind(DMSconnectInfo, dmainConn));
					configMsg.setText(NLS.bind(DMSconfigInfo, dconfig));
					credMsg.setText(NLS.bind(DMScredInfo, dcred));
					// The bind runs after the marker replacement, so the three values in dmsDB
					// fill the {0} to {2} placeholders that remain.
					dbMsg.setText(NLS.bind(DMSdbInfo, dmsDB));					
					break;
				}
			}
		}
		catch (Exception ex)
		{
			// Any exception or error raised while reading the other pages or setting labels is
			// logged at error and info level and then swallowed, so it never leaves the paint
			// listener.
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ex);
			OS2200CorePlugin.logger.info("setting messages", ex);
		}
		catch (Throwable th)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, th);
			OS2200CorePlugin.logger.info("setting messages", th);
		}
	}

	/**
	 * This constructor and the three-argument one leave typeName at 0.
	 */
	public PlainSummaryPage(String pageName) 
	{
		super(pageName);
	}
	
	public PlainSummaryPage(int typeIn)
	{
		super(pgName);
		this.typeName = typeIn;
	}

	public PlainSummaryPage(String pageName, String title,
			ImageDescriptor titleImage) 
	{
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) 
	{
		panel = new Composite(parent, SWT.BORDER);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.fenrenix.jai.core.summarize_connection");
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		panel.setLayout(gl);
		connectMsg = new Label(panel, SWT.NONE);
		configMsg = new Label(panel, SWT.NONE);
		credMsg = new Label(panel, SWT.NONE);
		// Only DMS creates the extra credential and database labels. For BIS they stay null, which
		// is safe because case 1 never touches them.
		if (typeName == 2)
		{
			extraCredMsg = new Label(panel, SWT.NONE);
			// A 150-space line repeated four or five times gives the labels their startup size,
			// which leaves room for the multi-line text set later.
			String blnk = JavaClasspathHandler.spaces(150) + "\n"; //$NON-NLS-1$
			extraCredMsg.setText(blnk + blnk + blnk + blnk);
			dbMsg = new Label(panel, SWT.NONE);
			dbMsg.setText(blnk + blnk + blnk + blnk + blnk);
		}
		// Before the first paint, the BIS templates pad all three labels with 30 spaces per
		// argument, whatever the type.
		String pd = JavaClasspathHandler.spaces(30);
		String[] thr = {pd, pd, pd};
		connectMsg.setText(NLS.bind(BISconnectInfo, thr));
		configMsg.setText(NLS.bind(BISconfigInfo, thr));
		credMsg.setText(NLS.bind(BIScredInfo, thr));

		setControl(panel);
		// The labels get real values only on the first paint after setControl makes the panel the
		// page's control.
		panel.addPaintListener(summaryPaintListener);
		setTitle(Messages.PlainSummaryTitle);
		Dialog.applyDialogFont(parent);
	}

}
