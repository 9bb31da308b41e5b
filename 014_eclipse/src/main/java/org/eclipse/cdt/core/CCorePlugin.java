package org.eclipse.cdt.core;

import java.io.PrintStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Dummy class.
 *
 */
public class CCorePlugin {
	/**
	 * The plug-in ID of the CDT Core (value &quot;<code>"org.eclipse.cdt.core"</code>&quot;).
	 */
	public static final String PLUGIN_ID = "org.eclipse.cdt.core"; //$NON-NLS-1$

	/**
	 * Prints the stack trace of the given exception,
	 * if it is not <code>null</code>.
	 *
	 * @param e the exception being logged
	 */
	public static void log(Throwable e) {
	    if (e != null) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Prints the message of the given status, to standard error for
	 * errors and to standard output otherwise, followed by its exception.
	 * 
	 * @param status the status being logged
	 */
	public static void log(IStatus status) {
	    // Only ERROR goes to standard error; WARNING, INFO, OK and CANCEL all print to standard
	    // output. A null status throws here, before anything is printed.
	    PrintStream out = (status.getSeverity() == IStatus.ERROR) ? System.err : System.out;
	    out.println(status.getMessage());
	    // The exception is printed after the message, so the trace follows its line; a status
	    // without an exception prints only the message.
	    log(status.getException());
	}

	/**
	 * Convenience method to create a status object.
	 * 
	 * @param message the message associated with the status object
	 * @return the new status
	 */
	public static IStatus createStatus(String message) {
		return createStatus(message, null);
	}

	/**
	 * Convenience method to create a status object.
	 * @param message
	 * @param exception
	 * @return the new status
	 */
	public static IStatus createStatus(String message, Throwable exception) {
		// Every status made here has severity ERROR and code ERROR, so log(IStatus) always sends
		// it to standard error.
		return new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, exception);
	}

	/*
	 * Returns the given key itself.
	 */
	public static String getResourceString(String key) {
		// With no lookup, callers get the key back unchanged, never null.
		return key;
	}
}
