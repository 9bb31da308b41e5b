package com.fenrenix.tde.debug.core.comm;

/**
 * Told of an accepted debug connection (DebugSocketControl.addAcceptListener); nothing calls it.
 */
public interface IAcceptListener {
}
