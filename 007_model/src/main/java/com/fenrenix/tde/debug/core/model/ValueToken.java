package com.fenrenix.tde.debug.core.model;

/**
 * The right to expand one value at a time (SingleOpQueue).
 */
public class ValueToken {
}
