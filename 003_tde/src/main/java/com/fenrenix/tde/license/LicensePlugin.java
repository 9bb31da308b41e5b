package com.fenrenix.tde.license;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;

/**
 * This plugin contains a license form that will be displayed to the user upon startup.
 * User needs to accept the license to use the tools. The license agreement is
 * written only once in a location-specific file -- user will need to redo the process
 * manually if that file is ever deleted. The path to the location of the agreed-license
 * file is derived from the Eclipse configuration location.
 * 
 */
public class LicensePlugin extends Plugin {
    
    /** variable, will hold 1 plugin instance for singleton */
	private static LicensePlugin plugin;

	/** is license accepted */
	private static boolean licenseStat = false;
	
	/** already asked for license? */
	private static boolean licenseAsked = false;
    
    /** the name of the text resource holding license text */
    private final static String licenseFile = "fenrenix_ca_license.txt"; //$NON-NLS-1$
    
    /** an "empty" file to signify the presence of combined packaging */
    private final static String allinoneFlag = "fenrenix_allinone.txt"; //$NON-NLS-1$
    
    /** the file to write out once the user agrees to the license terms */
    private final static String licenseAgreed = "fenrenix_ca_license_ok.txt"; //$NON-NLS-1$

    private final static String PROP_EXITCODE = "eclipse.exitcode";

    private final static String PROP_EXITDATA = "eclipse.exitdata";
    
    private static final String requiredVersion = "1.5";
    
	public LicensePlugin()
    {
		plugin = this;
	}
    
	/**
	 * Starts the plugin, and makes a particular bundle context
	 * available
	 * @param context
	 * @throws Exception
	 */
	public void start(BundleContext context) throws Exception
    {
		super.start(context);
	}
    
	/**
	 * Stops the plugin and destroys the bundle context
	 * @param context
	 * @throws Exception
	 */
	public void stop(BundleContext context) throws Exception
    {
		super.stop(context);
		plugin = null;
	}
    
	/**
	 * Gets the default plugin instance
	 * @return default instance of the plugin
	 */
	public static LicensePlugin getDefault()
    {
		return plugin;
	}
    
	/**
	 * Main entry point of the plugin. Checks the Java version, then whether
	 * the license has already been accepted. If not, and the combined packaging
	 * flag is present, it pulls up a popup window with the license text. An
	 * "Accept" records the agreement; a "Decline" closes the workbench.
	 * @return boolean value denoting if user agreed to the terms or not 
	 */
	public static synchronized boolean checkLicense()
    {
		// let us make sure we ask for license exactly once
        if (!licenseAsked)
        {
        	licenseAsked = true;
        	Display dd = Display.getDefault();
            
    		// check java version requirements
    		dd.syncExec(new Runnable()
            {
                public void run()
                {
                    String availableVersion = System.getProperty("java.version");
                    
                    // For example, "1.8.0_202" parses as 1.8.0 and "17.0.2" as 17.0.2, and both
                    // are at least 1.5.
                    Identifier required = new Identifier(requiredVersion);
                    Identifier available = new Identifier(availableVersion);
                    
                    boolean compatible = available.isGreaterEqualTo(required);
                    if (!compatible) {
                        // Exit code and exit data are set before the workbench closes, so the
                        // launcher can report why it stopped.
                        System.getProperties().put(PROP_EXITCODE, "14");
                        System.getProperties().put(PROP_EXITDATA, "Required Java version: " + requiredVersion + ". Available: " + availableVersion + '.');
                        MessageDialog.openError(null, Messages.getString("LicensePlugin.licenseDialogTitle"), Messages.getString("LicensePlugin.versionConflict", requiredVersion, availableVersion)
                                + "\r\n" + Messages.getString("LicensePlugin.simpleExit"));	//$NON-NLS-1$
                        PlatformUI.getWorkbench().close();
                    }
                }
            });

            // now check the licenses
	        try
            {
                File f1 = getLicenseAgreed();
	            
                // An existing marker file means the license was accepted earlier, so no dialog is
                // shown.
                licenseStat = f1.exists();
                
                if (licenseStat)
                    return licenseStat;
                
                boolean allInOne = true;
                // The bundle entry's presence alone selects combined packaging, and only then is
                // the license dialog shown.
                URL url = getDefault().getBundle().getEntry("/" + allinoneFlag);
                try {
                    InputStream is = null;
                    if (url != null)
                        is = url.openStream();
                    allInOne = is != null;
                } 
                catch (Exception e) {
                    allInOne = false;
                }
                // default distribution mode - no license dialog needed
                if (!allInOne)
                {
                    markLicense(); // record the agreement so the check is skipped from now on
                    licenseStat = true;
                    licenseAsked = true;
                    return licenseStat;
                }
            }
	        catch (Exception e)
            {
            }
	        dd = Display.getDefault();
				
			// The dialog must run on the UI thread, and syncExec blocks until the user answers.
			dd.syncExec(new Runnable()
            {
				public void run()
                {
					String msgtext = getLicenseText();

                    // A missing or empty license text counts as a decline, so the workbench
                    // closes.
                    if (msgtext == null || msgtext.isEmpty()) {
                        MessageDialog.openError(null, Messages.getString("LicensePlugin.licenseDialogTitle"), // $NON-NLS-1$
                                Messages.getString("LicensePlugin.licenseFileMissing"));
                        licenseStat = false;
                    }
                    else {
    					LicenseDialog ld = new LicenseDialog(Messages.getString("LicensePlugin.licenseDialogTitle"), msgtext); // $NON-NLS-1$
    					int mdstat = ld.open();
    					// Return code 0 is the accept button, and closing the dialog any other way
    					// counts as a decline.
    					licenseStat = mdstat == 0;
                    }

                    if (!licenseStat) {
                        MessageDialog.openWarning(null, Messages.getString("LicensePlugin.licenseDialogTitle"), // $NON-NLS-1$
                                Messages.getString("LicensePlugin.exitNow"));
                        PlatformUI.getWorkbench().close();
                    }
                    else
                    {
                    	markLicense();
                        licenseStat = true;
                        licenseAsked = true;
                    }
                }
            });
        }
		return licenseStat;
	}

    /**
     * Read in the complete contents of the license text file
     * @return the string containing the full text of the aggregate license
     */
    private static String getLicenseText()
    {
        String licenseText = null;
        URL url = getDefault().getBundle().getEntry("/" + licenseFile); //$NON-NLS-1$
        
        try
        {
            InputStream licenseInputStream = url.openStream();
            
            // The byte count comes from available(), and a single read fills the array.
            int bsize = licenseInputStream.available();
            byte barray[] = new byte[bsize];
            bsize = licenseInputStream.read(barray);
            
            // The bytes are decoded with the platform default charset.
            licenseText = new String(barray);
        }
        catch (Exception e)
        {
            licenseText = null;
        }
        return licenseText;
    }

    /**
     * Creates a written marker file in the currently designated Eclipse
     * configuration folder denoting that the user has accepted the license
     * 
     */
    private static void markLicense()
    {
    	FileOutputStream fout = null;
    	try
        {
    		File f = getLicenseAgreed();
    		// Creating an empty file is enough, because only its existence is checked later.
    		fout = new FileOutputStream(f);
    		fout.close();
        }
    	catch (IOException e)
        {
    	}
    }
    
    /**
     * Returns a file handle for the agreed license marker file. The method makes sure
     * that its parent directory, a sub-folder named after this plugin under the
     * currently defined Eclipse configuration location, exists.
     * @return the agreed license marker file
     */
    private static File getLicenseAgreed()
    {
        Location currentLocation = Platform.getConfigurationLocation();
        // The marker sits in a sub-folder named by this plugin's toString() under the
        // configuration location, and the folder is created on demand.
        File ldir = new File(currentLocation.getURL().getFile() + '/'
                + getDefault().toString());
        if (!ldir.exists())
            ldir.mkdirs();
        File lfile = new File(ldir, licenseAgreed);
        return lfile;
    }
    
    /**
     * A version identifier parsed from a string whose segments are separated
     * by dot, space, underscore or dash. An identifier has a major, minor, and
     * service version segment. Each segment is a numeric value. Comparison is
     * lexicographic from major through to service.
     */ 
    static class Identifier
    {
        private static final String DELIM = ". _-";

        private int major, minor, service;
    
        Identifier(int major, int minor, int service) {
            this.major = major;
            this.minor = minor;
            this.service = service;
        }
        
        /**
         * A segment that is absent stays 0, so "1.5" is read as 1.5.0, and a non-numeric service
         * segment is also left as 0.
         */
        Identifier(String versionString) {
            StringTokenizer tokenizer = new StringTokenizer(versionString, DELIM);
            
            if (tokenizer.hasMoreTokens())
                this.major = Integer.parseInt(tokenizer.nextToken());
            
            if (tokenizer.hasMoreTokens())
                this.minor = Integer.parseInt(tokenizer.nextToken());
            
            try {
	            if (tokenizer.hasMoreTokens())
	                this.service = Integer.parseInt(tokenizer.nextToken());
            } catch (NumberFormatException e) {
            }
        }
    
        /**
         * Segments are compared in order, and a later segment decides only when the earlier ones
         * are equal.
         */
        boolean isGreaterEqualTo(Identifier minimum) 
        {
            if (major < minimum.major)
            	return false;
            if (major > minimum.major)
            	return true;
            
            if (minor < minimum.minor)
            	return false;
            if (minor > minimum.minor)
            	return true;
            
            if (service >= minimum.service)
            	return true;

            return false;
        }

    }   
	
}
