package com.fenrenix.tde.core.characterset;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;

import org.junit.Test;

/** Inside the workbench: bundles find the "LETSJ" charset by name (the JVM class path provides it). */
public class LetsJCharsetIT {

	@Test
	public void letsJIsFoundByNameInTheWorkbench() throws Exception {
		String text = "ホスト上の日本語 text";
		byte[] letsj = CharacterConversion.ConvertBufferToFenrenixNoSring(text, CharacterConversion.JAPANESE);
		// Charset.forName throws UnsupportedCharsetException if no provider on the JVM class path
		// supplies LETSJ.
		assertEquals(text, new String(letsj, Charset.forName("LETSJ")));
	}
}
