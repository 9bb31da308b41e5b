package com.fenrenix.tde.plus.utils;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;

/**
 * The part of a word typed before an offset of the document, e.g. "BE" for "  BE|"; empty when the character before
 * the offset is no word character.
 */
public class PieceOfWord
{
	private String	string	= "";	//$NON-NLS-1$
	private int		offset;

	public PieceOfWord(ITextViewer viewer, int documentOffset)
	{
		IDocument document = viewer.getDocument();
		offset = documentOffset;
		try
		{
			// Walks back over word characters. For "  BE|" at offset 4, offset stops at 2 and
			// string is "BE".
			while (offset > 0 && isWordPart(document.getChar(offset - 1)))
				offset--;
			string = document.get(offset, documentOffset - offset);
		}
		catch (BadLocationException e)
		{
			// A bad offset leaves an empty piece at documentOffset.
			offset = documentOffset;
		}
	}

	/** letters, digits, '_' and '$' make up PLUS words */
	public static boolean isWordPart(char c)
	{
		// isLetterOrDigit also accepts letters and digits outside ASCII.
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}

	public String getString()
	{
		return string;
	}

	public int getOffset()
	{
		return offset;
	}
}
