/*
 * Gives static access to one resource bundle, loaded once when the class initializes; a missing
 * key is logged and returned wrapped in exclamation marks instead of throwing.
 */
package com.fenrenix.tde.plus;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String		BUNDLE_NAME		= "com.fenrenix.tde.plus.messages"; //$NON-NLS-1$
	/**
	 * If the bundle cannot be found, getBundle throws here and the class fails to initialize.
	 */
	private static final ResourceBundle	RESOURCE_BUNDLE	= ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	public static ResourceBundle getBundle()
	{
		return RESOURCE_BUNDLE;
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e); //$NON-NLS-1$
			// A missing key such as PlusPlugin.0 comes back as !PlusPlugin.0!.
			return '!' + key + '!';
		}
	}
}
