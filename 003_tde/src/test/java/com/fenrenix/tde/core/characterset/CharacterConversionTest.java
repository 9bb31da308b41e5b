package com.fenrenix.tde.core.characterset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Unicode and the host character sets, LETS-J included, for telnet data and for files. */
public class CharacterConversionTest {
	/**
	 * Kanji, kana and full-width punctuation between ASCII runs, so the text shifts out and back
	 * in several times.
	 */
	private static final String JAPANESE_TEXT = "LETS-J: 日本語のテキスト、カタカナ！ end";
	/**
	 * The shift-out pair is 93 F0 and the shift-in pair is 93 F1.
	 */
	private static final byte SO0 = (byte) 0x93, SO1 = (byte) 0xf0, SI1 = (byte) 0xf1;

	@Test
	public void japaneseTextRoundTripsThroughLetsJ() throws Exception {
		byte[] letsj = CharacterConversion.ConvertBufferToFenrenixNoSring(JAPANESE_TEXT, CharacterConversion.JAPANESE);
		// what the telnet listener does with host data of a Japanese session
		byte[] data = CharacterConversion.ConvertBufferToUnicode(letsj, letsj.length, CharacterConversion.JAPANESE);
		// For JAPANESE the listener data is still LETS-J, so it is decoded with the charset.
		assertEquals(JAPANESE_TEXT, new String(data, "LETSJ"));
		// the charset encodes as UniToLetsJ does
		assertArrayEquals(letsj, JAPANESE_TEXT.getBytes("LETSJ"));
	}

	@Test
	public void letsJShiftsOutForDoubleBytesAndBackForAscii() throws Exception {
		// "a日b": ASCII single bytes, 日 (U+65E5) as JIS C6FC between shift-out and shift-in
		byte[] expected = { 'a', SO0, SO1, (byte) 0xc6, (byte) 0xfc, SO0, SI1, 'b' };
		// The charset name is matched without regard to case.
		assertArrayEquals(expected, CharacterConversion.ConvertBufferToFenrenixNoSring("a日b", "letsj"));
		// a trailing double-byte run is closed; a big-endian byte order mark is skipped
		byte[] uni = { (byte) 0xfe, (byte) 0xff, 0x65, (byte) 0xe5 };
		assertArrayEquals(new byte[] { SO0, SO1, (byte) 0xc6, (byte) 0xfc, SO0, SI1 }, UniToLetsJ.transUniToLetsJ(uni, 4));
		// a character the table lacks becomes the geta mark 0xA2AE
		assertEquals("〓", new String(CharacterConversion.ConvertBufferToFenrenixNoSring("é", CharacterConversion.JAPANESE), "LETSJ"));
		// single bytes outside a shift decode as their code, as the switched prompt character 0x81
		assertEquals("x\u0081", new String(new byte[] { 'x', (byte) 0x81 }, "LETSJ"));
	}

	@Test
	public void noneIsOneCharacterPerByte() throws Exception {
		byte[] host = { 'O', 'K', (byte) 0x81, (byte) 0xe9 };
		// len is 3, so 0xe9 is left out: 3 characters of 2 bytes give 6 bytes, with no byte order
		// mark.
		byte[] utf16 = CharacterConversion.ConvertBufferToUnicode(host, 3, "<NONE>");
		assertEquals("OK\u0081", new String(utf16, StandardCharsets.UTF_16));
		assertEquals(6, utf16.length);
		// é is U+00E9, so it encodes back to the single byte 0xe9.
		assertArrayEquals(host, CharacterConversion.ConvertBufferToFenrenixNoSring("OK\u0081é", "<NONE>"));
		assertEquals("<NONE>", CharacterConversion.ListCharSetsArray()[0]);
		assertEquals(1, CharacterConversion.FindCharSetinArray("letsj"));
		assertEquals(0, CharacterConversion.FindCharSetinArray("EBCDIC"));
	}

	@Test
	public void filesConvertForTheEditorAndBack() throws Exception {
		File dir = Files.createTempDirectory("charset").toFile();
		File host = new File(dir, "host"), edit = new File(dir, "edit"), back = new File(dir, "back");
		byte[] letsj = CharacterConversion.ConvertBufferToFenrenixNoSring(JAPANESE_TEXT, CharacterConversion.JAPANESE);
		Files.write(host.toPath(), letsj);
		assertTrue(CharacterConversion.ConvertToUnicode(host.getPath(), edit.getPath(), CharacterConversion.JAPANESE));
		assertEquals(JAPANESE_TEXT, new String(Files.readAllBytes(edit.toPath()), Charset.forName("LETSJ")));
		assertTrue(CharacterConversion.ConvertToFenrenix(edit.getPath(), back.getPath(), CharacterConversion.JAPANESE));
		// The round trip through the editor file has to restore the host bytes exactly.
		assertArrayEquals(letsj, Files.readAllBytes(back.toPath()));

		byte[] latin = { 'A', (byte) 0xe9, '\n' };
		Files.write(host.toPath(), latin);
		assertTrue(CharacterConversion.ConvertToUnicode(host.getPath(), edit.getPath(), "<NONE>"));
		// Reading with UTF_16 uses the byte order mark that ConvertToUnicode wrote.
		assertEquals("Aé\n", new String(Files.readAllBytes(edit.toPath()), StandardCharsets.UTF_16));
		assertTrue(CharacterConversion.ConvertToFenrenix(edit.getPath(), back.getPath(), "<NONE>"));
		assertArrayEquals(latin, Files.readAllBytes(back.toPath()));
		// a missing file fails the conversion
		assertFalse(CharacterConversion.ConvertToUnicode(new File(dir, "none").getPath(), edit.getPath(), "<NONE>"));
	}
}
