package com.fenrenix.tde.plus.editor.plus;

/**
 * The PLUS keywords that the editor colours and proposes: the statement words that open, close and shape the blocks
 * of PlusAutoIndentStrategy. allWords holds one String[] per kind of word.
 */
public interface IPlusLanguageWords
{
	String[]	reservedWords	= { "BEGIN", "CASE", "CASEENTRY", "END", "ENDCASE", "FOR", "IF", "PROCEDURE", "THEN" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	/**
	 * Every element must be a String[], because PlusCodeScanner casts each one.
	 */
	Object[]	allWords		= { reservedWords };
}
