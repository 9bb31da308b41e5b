/*
 * Copies one local file to another in 4096-byte chunks. copy first checks the source, which throws
 * IOException if it is missing, a directory or unreadable. It then checks the destination, asking
 * the user before overwriting an existing writable file, and runs copyFile only on a true result.
 * copyFile reads the paths from static fields set by copy, so it depends on copy having run first.
 */
package com.fenrenix.tde.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class FileCopy {
	private static File fromFile;

	private static File toFile;

	private static boolean flag;

	public static void copy(String fromFileName, String toFileName)
			throws IOException {
		OS2200CorePlugin.logger.debug("Inside Copy Method");
		fromFile = new File(fromFileName);
		toFile = new File(toFileName);
		// Source validation either throws or returns true, so the destination's result alone
		// decides whether the copy proceeds.
		flag = validateFile(fromFile, "Source");
		flag = validateFile(toFile, "Destination");
		if (flag == true) {
			copyFile();
		}
	}

	/* validate the file/s on local system */
	private static boolean validateFile(File file, String type)
			throws IOException {
		OS2200CorePlugin.logger.debug("Inside validate file method");
		if (type.equalsIgnoreCase("Source")) {
			if (!file.exists()) {
				throw new IOException("FileCopy: " + type + " file: " + file
						+ " can not be found");
			}
			if (!file.isFile()) {
				throw new IOException("FileCopy: " + type + " file: " + file
						+ " can not be copied as it is a directory");
			}
			if (!file.canRead()) {
				throw new IOException("FileCopy: " + type + " file: " + file
						+ " is unreadable: ");
			}
		}
		if (file.exists() && type.equalsIgnoreCase("Destination")) {
			if (!file.canWrite()) {
				throw new IOException("FileCopy: " + type + " file: " + file
						+ " is unwriteable");
			} else {
				boolean choice = MessageDialog.openQuestion(Display
						.getDefault().getActiveShell(), "File already Exixts",
						"Overwrite existing file?" + file);
				if (choice) {
					return true;
				} else {
					return false;
				}
			}
		}
		return true;
	}

	private static void copyFile() throws IOException {
		OS2200CorePlugin.logger.debug("Inside copy file method");
		// Opening the output stream truncates the file, so copying a file onto itself would erase
		// it before reading; canonical paths also catch aliases such as relative paths.
		if (fromFile.getCanonicalFile().equals(toFile.getCanonicalFile())) {
			return;
		}
		FileInputStream from = null;
		FileOutputStream to = null;
		try {
			from = new FileInputStream(fromFile);
			to = new FileOutputStream(toFile);
			byte[] buffer = new byte[4096];
			int bytesRead;

			// Each pass writes only the bytesRead actually filled, for example 1000 bytes for a
			// short final chunk.
			while ((bytesRead = from.read(buffer)) != -1)
				to.write(buffer, 0, bytesRead); // write
		} finally {
			// Close failures are printed rather than thrown so the second stream still gets
			// closed.
			if (from != null) {
				try {
					from.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (to != null) {
				try {
					to.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
