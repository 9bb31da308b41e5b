package com.fenrenix.tde.core.characterset;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * The character-set part of bundle com.fenrenix.tde.core.characterset: its logger, which the core plug-in
 * replaces by its own once it has started, and its files. It is no bundle activator, so that the character
 * set classes also work outside OSGi, as the LETSJ charset provider on the JVM class path does.
 */
public class OS2200CharSetPlugin
{
	/**
	 * Not final, because the core plug-in replaces it with its own logger once it has started.
	 */
	public static Logger logger = Logger.getLogger("com.fenrenix.os2200"); //$NON-NLS-1$

	/**
	 * Opens a file kept at the root of this bundle (or of its jar on the class path).
	 */
	public static InputStream opnStream(String flName) throws IOException
	{
		// The leading "/" resolves the name from the root, not from this class's package.
		InputStream opstr = OS2200CharSetPlugin.class.getResourceAsStream("/" + flName); //$NON-NLS-1$
		// A missing file is reported as FileNotFoundException rather than returned as null.
		if (opstr == null)
			throw new FileNotFoundException(flName);
		return opstr;
	}
}
