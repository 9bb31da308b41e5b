package com.fenrenix.tde.debug.core.comm;

/**
 * The type of a socket synchronizer field that WriterTo2200 and DebugSocketControl declare and never use.
 */
public interface SyncSocketControl {
}
