package org.eclipse.cobol.core.build.util;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): extensions of the files the compiler writes
 * beside a source. GnuCOBOL (cobc -c) writes the object file; it writes no separate debug (SVD) file.
 */
public class BuildConstants {

	public static final String OBJ_EXTENSION = ".o"; //$NON-NLS-1$

	public static final String SVD_EXTENSION = ".svd"; //$NON-NLS-1$
}
