package com.fenrenix.tde.core.characterset;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Provides character translations for UTF16 data
 */
public class UniToLetsJ
{

	static class LetsChar
	{
		public byte Letsb0, Letsb1;
		public LetsChar(String LHexChar)
		{
			try
			{
				// A value such as "A2AE" splits into high byte 0xA2 and low byte 0xAE.
				int code = Integer.parseInt(LHexChar, 16);
				Letsb0 = (byte)(code / 256);
				Letsb1 = (byte)(code % 256);
			}
			catch (Throwable t)
			{
				OS2200CharSetPlugin.logger.error("CharacterConvert.3", t);
			}
		}
	}

	static Dictionary UniLetsTbl = new Hashtable();

	static final int maxUniLetsTblsize = 100000;
	static
	{
		try
		{
			InputStream fis = OS2200CharSetPlugin.opnStream("UnitoLetsTbl.txt");
			InputStreamReader isR = new InputStreamReader(fis);
			int resd = 0;
			String splitter = new String("\r\n");
			char btIn[] = new char[maxUniLetsTblsize];
			int got;
			while (resd < maxUniLetsTblsize && (got = isR.read(btIn, resd, maxUniLetsTblsize - resd)) > 0)
				resd += got;
			// Reads into the fixed buffer load the table, so only its first
			// maxUniLetsTblsize characters are ever parsed.
			if (resd <= maxUniLetsTblsize)
			{
				String tblin = new String(btIn, 0, resd);

				// Each table line is treated as a fixed-width entry, so a '\n' at index 9 shows
				// the file uses LF rather than CRLF line ends.
				if (tblin.charAt(9) == '\n')
					splitter = new String("\n");
				String[] ChrEnt = tblin.split(splitter);

				for (int chrInd = 0; chrInd < ChrEnt.length; chrInd++)
				{
					// Each line is "unicodeHex,letsHex", and only the first two fields are used.
					String[] mems = ChrEnt[chrInd].split(",");
					LetsChar lc = new LetsChar(mems[1]);
					UniLetsTbl.put(mems[0], lc);
				}
			}
			else
			{

				OS2200CharSetPlugin.logger.error("CharacterConvert.3");
			}
		}
		catch (FileNotFoundException fio)
		{

			OS2200CharSetPlugin.logger.error("CharacterConvert.3", fio);
		}
		catch (IOException fio)
		{

			OS2200CharSetPlugin.logger.error("CharacterConvert.3", fio);
		}
	};

	/** 
	 * Does Unicode to LETSJ Table Lookup<br>
	 * 
	 * @param UniIn	The two bytes of one big-endian UTF-16 character
	 * @return	Array: <br>byte[0] is the first byte of the LETSJ double byte
	 * character<br>byte[1] is its second byte; 0xA2AE if the character is not in the table
	 */
	public static byte[] getLetsJ(byte[] UniIn)
	{
		byte[] rbyte = new byte[2];

		// Integer.toHexString sign-extends a negative byte, so 0x8A becomes "ffffff8a"; prefixing
		// "0" and keeping the last two digits yields "8a", and 0x05 yields "05".
		String ub0 = "0".concat(Integer.toHexString(UniIn[0]));
		String hexKey = ub0.substring(ub0.length() - 2);
		String ub1 = "0".concat(Integer.toHexString(UniIn[1]));
		// The key is four lowercase hex digits, e.g. bytes 0x30,0x42 give "3042", so table keys
		// must use the same lowercase form.
		hexKey = hexKey.concat(ub1.substring(ub1.length() - 2));

		Object entry = UniLetsTbl.get(hexKey);

		if (entry != null)
		{
			LetsChar lc = (LetsChar)entry;
			rbyte[0] = lc.Letsb0;
			rbyte[1] = lc.Letsb1;
			if (rbyte[1] == 0x3f)
				OS2200CharSetPlugin.logger.debug("end of line "+ub0+ub1);
		}
		else
		{
			// An unmapped character is written as 0xA2AE so output keeps two bytes per double-byte
			// character.
			rbyte[0] = (byte)0xa2;
			rbyte[1] = (byte)0xae;
		}

		return rbyte;
	}

	// Translate Unicode stream to Letsj stream
	static public byte[] transUniToLetsJ(byte ibuf[], int chrN)
	{
		boolean kanjIn = false;
		ByteArrayOutputStream obuf = new ByteArrayOutputStream();
		byte[] toUni = new byte[2];
		int start = 0;
		// A big-endian byte order mark is skipped rather than translated.
		if (ibuf[0] == (byte)0xFE && ibuf[1] == (byte)0xFF)
		{
			start = 2;
		}

		// Input is read in two-byte units, so chrN is the byte count to translate.
		for (int i = start; i < chrN; i = i + 2)
		{
			// Only a UTF-16 unit of 0x0000 to 0x007F is emitted as a single byte, and every other
			// unit goes through the table.
			if (ibuf[i] == 0x00 && (ibuf[i + 1] & 0xff) < 0x80)
			{
				// ANSI-7 code
				// write out shiftIn if shiftOut
				if (kanjIn)
				{
					// shift in
					obuf.write((byte)0x93);
					obuf.write((byte)0xf1);
					kanjIn = false;
				}
				obuf.write(ibuf[i + 1]);
			}
			else
			{
				// DoubleByte (kanji)
				if (!kanjIn)
				{
					// shift out required
					obuf.write((byte)0x93);
					obuf.write((byte)0xf0);
					kanjIn = true;
				}
				// Convert pair to LETSJ
				toUni[0] = ibuf[i];
				toUni[1] = ibuf[i + 1];
				byte[] fUni = getLetsJ(toUni);
				obuf.write(fUni[0]);
				obuf.write(fUni[1]);
			}
		}
		// A trailing double-byte run is always closed with shift-in, so every 0x93F0 has a
		// matching 0x93F1.
		if (kanjIn)
		{
			// shift in
			obuf.write((byte)0x93);
			obuf.write((byte)0xf1);
			kanjIn = false;
		}
		return obuf.toByteArray();
	}

	/**
	 * Reads an input file as LETSJ text and writes it back out as LETSJ to an output file<br> 
	 * @param	inFile Input file
	 * @param	outFile Output file
	 * @return boolean: true means translation worked; false means an I/O error occurred
	 */
	public static boolean transUnitoLetsJFiles(String inFile, String outFile)
	{
		boolean stat = true;

		try
		{
			File fl = new File(inFile);
			int lng = (int)fl.length();
			byte[] bfIn = new byte[lng];
			InputStream rdFile = new FileInputStream(inFile);
			rdFile.read(bfIn);
			String convertedString = new String(bfIn, "LETSJ");
			rdFile.close();

			OutputStream wrFile = new FileOutputStream(outFile);
			wrFile.write(convertedString.getBytes("LETSJ"));
			wrFile.close();
		}
		catch (IOException ioe)
		{
			OS2200CharSetPlugin.logger.error("CharacterConvert.1", ioe);
			stat = false;
		}
		return stat;
	}

}
