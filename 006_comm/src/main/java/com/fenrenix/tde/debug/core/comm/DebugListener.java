package com.fenrenix.tde.debug.core.comm;

/**
 * Base of the listeners a debug session is started with (OS2200DebugConnect.startDebug).
 */
public abstract class DebugListener implements IDebugListener {
}
