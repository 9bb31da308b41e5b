package com.fenrenix.tde.core.characterset;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Converts between Unicode and the host character sets, for telnet data and for files.
 * "&lt;NONE&gt;" (the default) means no translation: one host byte is one character (ISO 8859-1).
 * JAPANESE is LETS-J: ASCII bytes, and double-byte characters between shift-out 0x93F0 and
 * shift-in 0x93F1 (UniToLetsJ, and the "LETSJ" charset that decodes it).
 */
public class CharacterConversion
{
	public static final String JAPANESE = "LETSJ"; //$NON-NLS-1$

	private static final String NONE = "<NONE>"; //$NON-NLS-1$

	private static final String[] CharSets = { NONE, JAPANESE };

	/**
	 * @return the character sets to choose from; item 0 is the default
	 */
	public static String[] ListCharSetsArray()
	{
		// A copy, so callers cannot change the list that FindCharSetinArray searches.
		return CharSets.clone();
	}

	/**
	 * @return the index of the named character set in ListCharSetsArray(), 0 (the default) when unknown
	 */
	public static int FindCharSetinArray(String charset)
	{
		for (int i = 0; i < CharSets.length; i++)
		{
			// Matching ignores case, so "letsj" finds JAPANESE; a null charset matches nothing.
			if (CharSets[i].equalsIgnoreCase(charset))
				return i;
		}
		// Unknown names such as "EBCDIC" fall back to item 0, no translation.
		return 0;
	}

	/**
	 * Host bytes to the form the telnet listener decodes: LETS-J bytes as they are for JAPANESE, else
	 * UTF-16 big endian without a byte order mark.
	 */
	public static byte[] ConvertBufferToUnicode(byte[] buf, int len, String charset)
	{
		if (JAPANESE.equalsIgnoreCase(charset))
		{
			// Only the first len bytes are copied; the LETS-J bytes pass through unchanged and are
			// decoded later with the "LETSJ" charset.
			byte[] letsj = new byte[len];
			System.arraycopy(buf, 0, letsj, 0, len);
			return letsj;
		}
		// Each byte becomes one two-byte unit, e.g. 'O','K',0x81 gives 00 4F 00 4B 00 81.
		return new String(buf, 0, len, StandardCharsets.ISO_8859_1).getBytes(StandardCharsets.UTF_16BE);
	}

	/**
	 * Unicode text to host bytes.
	 */
	public static byte[] ConvertBufferToFenrenixNoSring(String text, String charset)
	{
		if (JAPANESE.equalsIgnoreCase(charset))
		{
			byte[] uni = text.getBytes(StandardCharsets.UTF_16BE);
			return UniToLetsJ.transUniToLetsJ(uni, uni.length);
		}
		// Characters above U+00FF have no single byte; String.getBytes puts '?' in their place.
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * Writes the host file inPath as a file an editor reads: LETS-J (charset "LETSJ") for JAPANESE, else
	 * UTF-16.
	 * 
	 * @return false when the conversion failed
	 */
	public static boolean ConvertToUnicode(String inPath, String outPath, String charset)
	{
		if (JAPANESE.equalsIgnoreCase(charset))
			return UniToLetsJ.transUnitoLetsJFiles(inPath, outPath);
		try
		{
			String text = new String(Files.readAllBytes(Paths.get(inPath)), StandardCharsets.ISO_8859_1);
			// UTF_16 writes a big-endian byte order mark, which ConvertToFenrenix relies on when
			// it reads the file back.
			Files.write(Paths.get(outPath), text.getBytes(StandardCharsets.UTF_16));
			return true;
		}
		catch (IOException e)
		{
			OS2200CharSetPlugin.logger.error("CharacterConvert.1", e); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Writes the edited file path (as ConvertToUnicode made it) back to the host file rawPath.
	 * 
	 * @return false when the conversion failed
	 */
	public static boolean ConvertToFenrenix(String path, String rawPath, String charset)
	{
		if (JAPANESE.equalsIgnoreCase(charset))
			return UniToLetsJ.transUnitoLetsJFiles(path, rawPath);
		try
		{
			String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_16);
			Files.write(Paths.get(rawPath), text.getBytes(StandardCharsets.ISO_8859_1));
			return true;
		}
		catch (IOException e)
		{
			OS2200CharSetPlugin.logger.error("CharacterConvert.1", e); //$NON-NLS-1$
			return false;
		}
	}
}
