package com.fenrenix.telnet.lib.TelnetSocket;

/**
 * Marks the telnet protocol classes. TelnetSocket writes the telnet command and option codes (RFC 854, 855)
 * as literal bytes, so no constant is kept here.
 */
public interface TelnetConstants {
}
