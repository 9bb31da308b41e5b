/*
 * Asserts which PROGRAM-ID words validateCOBOLUserWord accepts under different pairs of its two
 * boolean flags.
 */
package org.eclipse.cobol.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/** The COBOL user-word rules the source page checks a PROGRAM-ID with. */
public class COBOLValidationManagerTest {

	private static boolean valid(String word) {
		return COBOLValidationManager.getInstrance().validateCOBOLUserWord(true, false, word, "PROGRAM-ID").isOK();
	}

	@Test
	public void userWords() {
		assertTrue(valid("PAY-ROLL_2"));
		// A 31-character word passes, and the next case, at 32 characters, fails.
		assertTrue(valid("A234567890123456789012345678901"));
		assertTrue(!valid(""));
		assertTrue(!valid("A2345678901234567890123456789012"));
		assertTrue(!valid("PAY.X"));
		assertTrue(!valid("-PAY"));
		assertTrue(!valid("PAY-"));
		assertTrue(!valid("123"));
		// Lowercase display is rejected with the flags (true, false), yet DISPLAY passes below
		// once the second flag is true.
		assertTrue(!valid("display"));
		// With the flags (false, true), even the empty word gives OK severity.
		IStatus status = COBOLValidationManager.getInstrance().validateCOBOLUserWord(false, true, "", "PROGRAM-ID");
		assertEquals(IStatus.OK, status.getSeverity());
		assertTrue(COBOLValidationManager.getInstrance().validateCOBOLUserWord(true, true, "DISPLAY", "PROGRAM-ID").isOK());
	}
}
