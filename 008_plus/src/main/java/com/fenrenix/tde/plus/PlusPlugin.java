package com.fenrenix.tde.plus;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.license.LicensePlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

// if the plugin class extends AbstractUIPlugin instead of Plugin, you
// make methods in the Workbench interface available in the plugin class,
// such as getWorkbench, getPreferenceStore, getDialogSettings, and getWorkingSet
public class PlusPlugin extends AbstractUIPlugin 
{
	// The shared instance.
	private static PlusPlugin plugin;
	// Resource bundle.
	private ResourceBundle resourceBundle;

	public static final String PLUGIN_ID = "com.fenrenix.tde.plus.editor"; //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public PlusPlugin()
	{
		super();
		// The shared instance is set in the constructor, so getDefault works before start has run,
		// and also when the license check stops start early.
		plugin = this;
		try
		{
			resourceBundle = ResourceBundle.getBundle("com.fenrenix.tde.plus.PlusPluginMessages"); //$NON-NLS-1$
		}
		catch (MissingResourceException x)
		{
			// A missing bundle is not fatal; resourceBundle stays null and getResourceString then
			// hands back the key itself.
			OS2200CorePlugin.logger.info(Messages.getString("PlusPlugin.0")); //$NON-NLS-1$
			// can't throw an exception here, we are executed before
			// the plug-in's activate() method has been called
			resourceBundle = null;
		}
	}

	/**
	 * This method is called when the plug-in is started
	 */
	public void start(BundleContext context) throws Exception
	{
		// Without a valid license the plug-in returns before super.start, so the framework's start
		// work for this plug-in never runs.
		if (LicensePlugin.checkLicense() != true)
			return;
		super.start(context);

		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$

	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception
	{

		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static PlusPlugin getDefault()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key)
	{
		OS2200CorePlugin.logger.debug("getResourceString " + key); //$NON-NLS-1$
		ResourceBundle bundle = PlusPlugin.getDefault().getResourceBundle();
		try
		{
			// A null bundle and a missing key give the same result, the key unchanged, so callers
			// always get a non-null string for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException x)
		{
			OS2200CorePlugin.logger.info("mising " + key, x); //$NON-NLS-1$
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle()
	{
		OS2200CorePlugin.logger.debug("getResourceBundle"); //$NON-NLS-1$
		return resourceBundle;
	}

	/**
	 * These defaults sit under the plug-in's own store; PlusEditor reads "tabWidth" from it to
	 * expand tabs on save, and a value of 0 there would make that division fail.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store)
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		store.setDefault("tabWidth", 4); //$NON-NLS-1$
		store.setDefault("indent_between_begin_end", true); //$NON-NLS-1$
		store.setDefault("lower_case_nonreserved_words", false); //$NON-NLS-1$
		store.setDefault("upper_case_data_attributes", false); //$NON-NLS-1$
		store.setDefault("upper_case_reserved_words", false); //$NON-NLS-1$
		store.setDefault("lineNumberRuler", false); //$NON-NLS-1$

	}

	public static void error(Object o, Exception ex)
	{
		OS2200CorePlugin.logger.info(Messages.getString("PlusPlugin.1"), ex); //$NON-NLS-1$
	}

	static public Shell getShell()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// This assumes an active workbench window; outside the UI thread, or with no window open,
		// the chained call throws a NullPointerException.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	static public IEditorPart getActiveEditor()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// Returns null when no window or no page is active, so callers have to check for null.
		IWorkbenchWindow window = PlusPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		if (window != null)
		{

			IWorkbenchPage page = window.getActivePage();
			if (page != null)
			{
				IEditorPart editor = page.getActiveEditor();
				OS2200CorePlugin.logger.debug("getActiveEditor returning" + (editor != null ? editor.getTitle() : null)); //$NON-NLS-1$
				return editor;
			}
		}
		OS2200CorePlugin.logger.debug("getActiveEditor returning null"); //$NON-NLS-1$
		return null;
	}

}
