package com.fenrenix.tde.debug.core;

/**
 * Where a debug session first stops (launch attribute DebugFirstStop): at the first line of the program, or
 * there only when no breakpoint is set.
 */
public enum DebugStop {
	/**
	 * firstLineNoBkpt skips the first-line stop once any breakpoint is set.
	 */
	firstLine, firstLineNoBkpt
}
