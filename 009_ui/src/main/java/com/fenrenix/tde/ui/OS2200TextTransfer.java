package com.fenrenix.tde.ui;

import java.nio.charset.StandardCharsets;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * The transfer type of a drag that starts in the OS2200 view: the workspace paths of the dragged resources, one a
 * line. A drop of this type into the view copies the view's selection.
 */
public class OS2200TextTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = "com.fenrenix.tde.ui.OS2200TextTransfer"; //$NON-NLS-1$

	/**
	 * The id the platform registers for TYPE_NAME. getTypeNames and getTypeIds report only this
	 * one pair.
	 */
	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final OS2200TextTransfer instance = new OS2200TextTransfer();

	private OS2200TextTransfer() {
	}

	public static OS2200TextTransfer getInstance() {
		return instance;
	}

	/**
	 * Anything but a String is ignored and nothing is written. Text is sent as UTF-8, the charset
	 * nativeToJava decodes with.
	 */
	protected void javaToNative(Object object, TransferData transferData) {
		if (object instanceof String)
			super.javaToNative(((String) object).getBytes(StandardCharsets.UTF_8), transferData);
	}

	protected Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		// Null passes through when the platform gives no bytes of this type.
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}
}
