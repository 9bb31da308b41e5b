package org.eclipse.cobol.core.build.util;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): persistent property keys of the build.
 */
public interface IBuildConstants {

	/** Project property: "true" when the project builds a library (modules only) and has no main program. */
	QualifiedName EXE_LIB_MODE = new QualifiedName("org.eclipse.cobol.core", "EXE_LIB_MODE"); //$NON-NLS-1$ //$NON-NLS-2$
}
