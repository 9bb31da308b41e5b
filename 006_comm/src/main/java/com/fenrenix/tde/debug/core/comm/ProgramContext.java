package com.fenrenix.tde.debug.core.comm;

/**
 * The reply to "inq profile" (a line starting "# PROFILE"); nothing reads its content.
 */
public class ProgramContext {
}
