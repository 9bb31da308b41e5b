package org.eclipse.osgi.util;

/**
 * Placeholder class for NLS Message
 */
public class NLS {

	/**
	 * Placeholder for binding a message; does no formatting.
	 * @param message
	 * @param binding
	 * @return always <code>null</code>
	 */
	public static String bind (String message, Object binding) {
		// Callers that concatenate or print the result will show the text "null", and callers that
		// dereference it will throw.
		return null ;
	}

	/**
	 * Placeholder for binding a message; does no formatting.
	 * @param message
	 * @param binding1
	 * @param binding2
	 * @return always <code>null</code>
	 */
	public static String bind (String message, Object binding1, Object binding2) {
		return null ;
	}

	/**
	 * Placeholder for binding a message; does no formatting.
	 * @param message
	 * @param bindings
	 * @return always <code>null</code>
	 */
	public static String bind (String message, Object[] bindings) {
		// The bindings array is never read, so a null or empty array behaves the same as a full
		// one.
		return null ;
	}

	/**
	 * Placeholder for initializing messages; does nothing.
	 * @param name
	 * @param clazz
	 */
	public static void initializeMessages(String name, Class clazz) {
	} 
}
