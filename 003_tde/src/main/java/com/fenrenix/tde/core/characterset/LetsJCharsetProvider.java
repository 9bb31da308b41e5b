package com.fenrenix.tde.core.characterset;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Provides the java.nio charset "LETSJ" (registered in META-INF/services), which the telnet listener, the
 * editors and the debugger look up by name. Encoding follows UniToLetsJ: characters below 0x80 are single
 * bytes, all others are the two bytes of UniToLetsJ's table between shift-out 0x93F0 and shift-in 0x93F1;
 * decoding reads the same table backwards.
 */
public class LetsJCharsetProvider extends CharsetProvider
{
	private static final Charset LETSJ = new LetsJ();

	@Override
	public Iterator<Charset> charsets()
	{
		// This provider supplies only the one charset.
		return Collections.singletonList(LETSJ).iterator();
	}

	@Override
	public Charset charsetForName(String charsetName)
	{
		// The name is matched without case; any other name gets null, so the lookup goes on to
		// other providers.
		return LETSJ.name().equalsIgnoreCase(charsetName) ? LETSJ : null;
	}

	private static class LetsJ extends Charset
	{
		LetsJ()
		{
			super("LETSJ", null); //$NON-NLS-1$
		}

		@Override
		public boolean contains(Charset cs)
		{
			// Characters below 0x80 encode as themselves, so ASCII is a subset.
			return cs instanceof LetsJ || "US-ASCII".equals(cs.name()); //$NON-NLS-1$
		}

		@Override
		public CharsetDecoder newDecoder()
		{
			return new Decoder(this);
		}

		@Override
		public CharsetEncoder newEncoder()
		{
			return new Encoder(this);
		}
	}

	private static class Encoder extends CharsetEncoder
	{
		/**
		 * Tells whether a double-byte run is open; it carries over between encodeLoop calls.
		 */
		private boolean kanjIn = false;

		Encoder(Charset cs)
		{
			// at most a shift plus a double byte per character, and the closing shift-in
			super(cs, 2.0f, 6.0f);
		}

		@Override
		protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out)
		{
			while (in.hasRemaining())
			{
				// The character is read without advancing, so after OVERFLOW the same character is
				// tried again on the next call.
				char c = in.get(in.position());
				if (c < 0x80)
				{
					// Closing a run needs 3 bytes: the shift-in pair and the character.
					if (out.remaining() < (kanjIn ? 3 : 1))
						return CoderResult.OVERFLOW;
					if (kanjIn)
					{
						// shift in
						out.put((byte)0x93).put((byte)0xf1);
						kanjIn = false;
					}
					out.put((byte)c);
				}
				else
				{
					// Opening a run needs 4 bytes (the shift-out pair and the two table bytes);
					// inside a run 2 are enough.
					if (out.remaining() < (kanjIn ? 2 : 4))
						return CoderResult.OVERFLOW;
					if (!kanjIn)
					{
						// shift out
						out.put((byte)0x93).put((byte)0xf0);
						kanjIn = true;
					}
					// The lookup key is the character's UTF-16 high byte then low byte.
					out.put(UniToLetsJ.getLetsJ(new byte[] { (byte)(c >> 8), (byte)c }));
				}
				// The position advances only once everything for the character is written.
				in.position(in.position() + 1);
			}
			return CoderResult.UNDERFLOW;
		}

		@Override
		protected CoderResult implFlush(ByteBuffer out)
		{
			// An open run is closed at the end, e.g. "日" alone encodes as 93 F0 C6 FC 93 F1.
			if (kanjIn)
			{
				if (out.remaining() < 2)
					return CoderResult.OVERFLOW;
				out.put((byte)0x93).put((byte)0xf1);
				kanjIn = false;
			}
			return CoderResult.UNDERFLOW;
		}

		@Override
		protected void implReset()
		{
			kanjIn = false;
		}
	}

	private static class Decoder extends CharsetDecoder
	{
		/**
		 * Built once on first use and shared by all decoders; table() is synchronized so only one
		 * copy is built.
		 */
		private static Map<Integer, Character> toUnicode;
		private boolean kanjIn = false;

		Decoder(Charset cs)
		{
			// At most one character per byte: a double byte gives one character and a shift gives
			// none.
			super(cs, 1.0f, 1.0f);
		}

		/** UniToLetsJ's table, from the LETS-J double byte to the character */
		private static synchronized Map<Integer, Character> table()
		{
			if (toUnicode == null)
			{
				Map<Integer, Character> m = new HashMap<Integer, Character>();
				for (Enumeration e = UniToLetsJ.UniLetsTbl.keys(); e.hasMoreElements();)
				{
					String uni = (String)e.nextElement();
					UniToLetsJ.LetsChar lc = (UniToLetsJ.LetsChar)UniToLetsJ.UniLetsTbl.get(uni);
					// The key is the two LETS-J bytes as one number, e.g. C6 FC gives 0xC6FC,
					// which maps to U+65E5.
					m.put((lc.Letsb0 & 0xff) << 8 | (lc.Letsb1 & 0xff), (char)Integer.parseInt(uni, 16));
				}
				toUnicode = m;
			}
			return toUnicode;
		}

		@Override
		protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out)
		{
			while (in.hasRemaining())
			{
				int p = in.position();
				int b0 = in.get(p) & 0xff;
				// 0x93 may start a shift pair, and inside a run every character takes two bytes.
				if (b0 == 0x93 || kanjIn)
				{
					// The lone byte stays unread so the next call can finish the pair; at end of
					// input CharsetDecoder reports the leftover as malformed.
					if (in.remaining() < 2)
						return CoderResult.UNDERFLOW;
					int b1 = in.get(p + 1) & 0xff;
					if (b0 == 0x93 && (b1 == 0xf0 || b1 == 0xf1))
					{
						// shift out or shift in
						kanjIn = b1 == 0xf0;
						in.position(p + 2);
						continue;
					}
					if (kanjIn)
					{
						Character c = table().get(b0 << 8 | b1);
						// The length of 2 makes the caller's replace or report action cover both
						// bytes.
						if (c == null)
							return CoderResult.unmappableForLength(2);
						if (!out.hasRemaining())
							return CoderResult.OVERFLOW;
						out.put(c.charValue());
						in.position(p + 2);
						continue;
					}
				}
				// a single byte is the character of that code (as in ISO 8859-1), so the host's
				// switched prompt character 0x81 reads as U+0081 here too
				if (!out.hasRemaining())
					return CoderResult.OVERFLOW;
				// A 0x93 outside a run that is not followed by F0 or F1 also arrives here, e.g. 93
				// 41 decodes as U+0093 then 'A'.
				out.put((char)b0);
				in.position(p + 1);
			}
			return CoderResult.UNDERFLOW;
		}

		@Override
		protected void implReset()
		{
			kanjIn = false;
		}
	}
}
