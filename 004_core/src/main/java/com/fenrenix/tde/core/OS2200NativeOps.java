/*
 * Wraps a native library that connects and disconnects CIFS directories and looks up error
 * messages for status codes. The static block loads the library when the class initializes and
 * only logs a failure, so the class still loads and its native methods throw when called. The
 * connect and disconnect wrappers catch that and return status 201.
 */
package com.fenrenix.tde.core;

public class OS2200NativeOps {
	static {
		try {
			System.loadLibrary("OS2200NativeOps");
		} catch (Throwable t) {
			OS2200CorePlugin.logger.error("Error loading OS2200NativeOps",t);
		}
	}
	native long connectCIFSNative(String dirname, String userid, String password);
	native long disconnectCIFSNative(String dirname);
	native String getErrorMessage(long stat);
	native byte[] getErrorMessageChar(long stat);

	public long connectCIFS(String dirname, String userid, String password) {
		try {
			long srcTime = 0;
			long tgtTime = 0;
			// srcTime and tgtTime are set inside the log expressions, so their difference also
			// covers the logging around the native call.
			OS2200CorePlugin.logger.debug ("About to connect to CIFS "+Long.toString(srcTime = System.currentTimeMillis())); //$NON-NLS-1$
			long sTime = System.currentTimeMillis();
			long stat = connectCIFSNative(dirname, userid,password);
			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS Native **** is := "+(fTime - sTime));//$NON-NLS-1$
			OS2200CorePlugin.logger.debug  ("About to connect to CIFS "+Long.toString(tgtTime = System.currentTimeMillis()));//$NON-NLS-1$
			OS2200CorePlugin.logger.debug("Total time taken is := "+Long.toString(tgtTime - srcTime));//$NON-NLS-1$
			return stat;
		} catch (Throwable t) {
			OS2200CorePlugin.logger.error("Plugins Fragment not properly intstalled",t);//$NON-NLS-1$
			// Any Throwable, including an unloaded library, is reported as status 201.
			return 201;
		}
	}

	public long disconnectCIFS(String dirname) {
		try {
			long sTime = System.currentTimeMillis();
			long stat = disconnectCIFSNative(dirname);
			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to dicconnect CIFS Native**** is := "+(fTime - sTime));//$NON-NLS-1$
			return stat;
		} catch (Throwable t) {
			OS2200CorePlugin.logger.error("Plugins Fragment not properly installed",t);//$NON-NLS-1$
			return 201;
		}
	}
	/**
	 * Unlike the connect wrappers, these lookups catch nothing, so a native failure reaches the
	 * caller.
	 */
	public String getWINError(long stat) {
		String msg = getErrorMessage(stat);
		return msg;
	}
	public byte[] getCharWINError(long stat) {
		byte[] bts = getErrorMessageChar(stat);
		return bts;
	}
}
