/*
 * Opens a telnet session in a TelnetView, either by host and port or through a saved login
 * account, and remembers the last choices as persistent properties on the workspace root. addPages
 * builds the single page and seeds its fields from those properties, defaulting the port to 23.
 * performFinish reads the page back, stores the values and calls login on the view that
 * ClientPlugin returns for the host or account name. init must run before addPages, because the
 * page is built with the selection init stores.
 */
package com.fenrenix.telnet.client.ui.wizards;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.telnet.client.ui.ClientPlugin;
import com.fenrenix.telnet.client.ui.Messages;
import com.fenrenix.telnet.client.ui.TelnetView;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class TelnetWizard extends Wizard implements INewWizard
{

    private TelnetWizardPage1 page;

    private ISelection selection;

    /**
     * These keys are joined with propertyprefix; the charset and SSL keys are passed as string
     * literals at each call instead.
     */
    private static String HOSTPROPERTY = "host";

    private static String PORTPROPERTY = "port";

    private static String LOGINPROPERTY = "login";

    /**
     * This is the qualifier for every QualifiedName this wizard reads or writes, so its keys stay
     * apart from other properties on the workspace root.
     */
    private static String propertyprefix = "com.fenrenix.telnet.client.ui.wizards.TelnetWizard";

    /**
     * Constructor for TelnetWizard.
     */
    public TelnetWizard()
    {
        super();
        OS2200CorePlugin.logger.debug("");
        setNeedsProgressMonitor(true);

        ImageDescriptor i = ClientPlugin.imageDescriptorFromPlugin("com.fenrenix.telnet.client", "icons/telnet2.gif");//$NON-NLS-1$

        super.setDefaultPageImageDescriptor(i);
    }

    /**
     * Adding the page to the wizard.
     */

    public void addPages()
    {
        super.setWindowTitle(Messages.getString("Wizard.0")); //$NON-NLS-1$
        OS2200CorePlugin.logger.debug("");
        page = new TelnetWizardPage1(selection);

        page.inithost = getProperty(HOSTPROPERTY);

        page.initport = getProperty(PORTPROPERTY);
        page.initcharCombo = getProperty("Property.CharSet");
        page.initSecureSSL = getProperty("Property.SecureSSL");

        // getProperty returns an empty string, never null, for a missing key, so this test detects
        // a first run. The default 23 is also written back, so later runs read it from storage.
        if (page.initport.equals(""))
        {
            page.initport = "23";
            setProperty(PORTPROPERTY, "23");
        }

        page.initLoginAccount = getProperty(LOGINPROPERTY);

        addPage(page);

    }

    /**
     * This method is called when 'Finish' button is pressed in the wizard.
     */
    public boolean performFinish()
    {
        OS2200CorePlugin.logger.debug("");
        TelnetView v;

        new Properties();
        // A loginselection of HOSTID means a direct host connection; any other value connects through a
        // saved login account. Each branch clears the other branch's stored key (login or host) so
        // that only one mode is remembered.
        if (page.loginselection == TelnetWizardPage1.HOSTID)
        {
            String host = page.getHostid();
            String port = page.getPort();
            String charSet = page.getcharSetName();
            boolean sslPort = page.getSecure();

            setProperty(HOSTPROPERTY, host);
            setProperty(PORTPROPERTY, port);
            setProperty("Property.CharSet", charSet);
            setProperty(LOGINPROPERTY, "");
            // getSecure's result is saved as the text true or false, which addPages reads back
            // into initSecureSSL on the next run.
            setProperty("Property.SecureSSL", Boolean.toString(sslPort));

            v = ClientPlugin.getDefault().getView(host);
            v.login(host, port, charSet, sslPort);

        }
        else
        {
            LoginAccount l = page.getLoginAccount();

            setProperty(HOSTPROPERTY, "");

            String port = page.getPort();
            boolean sslPort = page.getSecure();
            setProperty(PORTPROPERTY, port);
            String charSet = page.getcharSetName();
            setProperty("Property.CharSet", charSet);
            // Only the account's name is stored, and addPages hands it back to the page as
            // initLoginAccount on the next run.
            setProperty(LOGINPROPERTY, l.getName());
            setProperty("Property.SecureSSL", Boolean.toString(sslPort));

            v = ClientPlugin.getDefault().getView(l.getName());
            v.login(l);

        }

        // Every path that reaches here returns true, so the wizard is allowed to close once login
        // has been called.
        return true;
    }

    private void setProperty(String key, String value)
    {
        // Storing is best effort: any exception from the workspace is logged at debug level, and
        // the value is then simply not kept.
        try
        {
            IResource resource = ResourcesPlugin.getWorkspace().getRoot();
            resource.setPersistentProperty(new QualifiedName(propertyprefix, key), value);

        } catch (Exception e)
        {
            OS2200CorePlugin.logger.debug(e);
        }
        OS2200CorePlugin.logger.debug("setproperty:" + key + "|" + value + "|");
    }

    private String getProperty(String key)
    {
        String retval = "";
        try
        {
            IResource resource = ResourcesPlugin.getWorkspace().getRoot();

            // getPersistentProperty yields null for a key that was never set. That case and any
            // exception both end as an empty string through the check below.
            retval = resource.getPersistentProperty(new QualifiedName(propertyprefix, key));

        } catch (Exception e)
        {
        }
        if (retval == null)
        {
            retval = "";
        }
        OS2200CorePlugin.logger.debug("getproperty:" + key + "|" + retval + "|");
        return retval;
    }

    /**
     * We will initialize file contents with a sample text.
     */

    private InputStream openContentStream()
    {
        OS2200CorePlugin.logger.debug("");
        String contents = "This is the initial file contents for *.mpe file that should be word-sorted in the Preview page of the multi-page editor";
        return new ByteArrayInputStream(contents.getBytes());
    }

    private void throwCoreException(String message) throws CoreException
    {
        OS2200CorePlugin.logger.debug("");
        IStatus status = new Status(IStatus.ERROR, "com.fenrenix.telnet.client", IStatus.OK, message, null);
        throw new CoreException(status);
    }

    /**
     * Remembers the workbench selection for the wizard page.
     * 
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        OS2200CorePlugin.logger.debug("");
        this.selection = selection;
    }
}
