package com.novell.io;

import java.util.HashMap;
import java.util.Map;

import java.io.UnsupportedEncodingException;

/**
 * Abstract class for converting Unicode strings to a <em><tt>byte</tt></em> encoded format.
 *
 */
public abstract class CharEncoder {
	/**
	 * Maps an upper-cased encoding name to its encoder class. Lookups and registrations both
	 * upper-case the key, so names match regardless of case.
	 */
	private static Map encoderMap = new HashMap();

	static {
		// US-ASCII
		registerEncoder(ASCIIEncoder.NAME,
						doGetClass("com.novell.io.ASCIIEncoder"));
		// Both names map to the same class, so "US-ASCII" and "ASCII" give equivalent encoders.
		registerEncoder(ASCIIEncoder.NAME_SECONDARY,
						doGetClass("com.novell.io.ASCIIEncoder"));
		// ISO-8859
		registerEncoder(ISO88591Encoder.NAME,
						doGetClass("com.novell.io.ISO88591Encoder"));
		registerEncoder(ISO88592Encoder.NAME,
						doGetClass("com.novell.io.ISO88592Encoder"));
		registerEncoder(ISO88593Encoder.NAME,
						doGetClass("com.novell.io.ISO88593Encoder"));
		registerEncoder(ISO88594Encoder.NAME,
						doGetClass("com.novell.io.ISO88594Encoder"));
		registerEncoder(ISO88595Encoder.NAME,
						doGetClass("com.novell.io.ISO88595Encoder"));
		registerEncoder(ISO88596Encoder.NAME,
						doGetClass("com.novell.io.ISO88596Encoder"));
		registerEncoder(ISO88597Encoder.NAME,
						doGetClass("com.novell.io.ISO88597Encoder"));
		registerEncoder(ISO88598Encoder.NAME,
						doGetClass("com.novell.io.ISO88598Encoder"));
		registerEncoder(ISO88599Encoder.NAME,
						doGetClass("com.novell.io.ISO88599Encoder"));
		registerEncoder(ISO885914Encoder.NAME,
						doGetClass("com.novell.io.ISO885914Encoder"));
		registerEncoder(ISO885915Encoder.NAME,
						doGetClass("com.novell.io.ISO885915Encoder"));
		// UTF-*
		registerEncoder(UTF8Encoder.NAME,
						doGetClass("com.novell.io.UTF8Encoder"));
		
		// The name is a literal here rather than a NAME constant, so the key has to be kept in
		// step with UTF16Encoder by hand.
		registerEncoder("UTF-16",
						doGetClass("com.novell.io.UTF16Encoder"));
	}

	/**
	 * Search the list of registered encoders to find an encoder that
	 * will encode characters into the specified encoding. If
	 * <code>encoding</code> is not recognized as a one of the
	 * supported encodings an <code>UnsupportedEncodingException</code>
	 * is thrown.
	 *
	 * @param encoding the name of the encoding scheme to use
	 * @return an instance of an encoder.
	 * @throws UnsupportedEncodingException if no encoder is found that
	 * supports the requested character encoding.
	 */
	public static CharEncoder getEncoder(String encoding)
		throws UnsupportedEncodingException
	{
		// Upper-casing matches the keys stored by registerEncoder, so "utf-8" finds "UTF-8". A
		// null name throws NullPointerException, not UnsupportedEncodingException.
		String enc = encoding.toUpperCase();
		CharEncoder encoder = null;
		Class encoderClass = (Class) encoderMap.get(enc);

		// doGetClass returns null for a class it cannot load, so a registered name whose class is
		// missing is reported as unsupported.
		if (encoderClass != null) {
			try {
				// A new instance is made per call, so state kept by one encoder is never shared
				// with another caller.
				encoder = (CharEncoder) encoderClass.newInstance();
			}
			catch (InstantiationException ie) {
			}
			catch (IllegalAccessException iae) {
			}
		}

		// Instantiation failures are swallowed above and end up here, so the caller only ever sees
		// UnsupportedEncodingException.
		if (encoder == null) {
			throw new UnsupportedEncodingException(encoding);
		}

		return encoder;
	}
	
	/**
	 * Encodes all complete characters in a span of Unicode characters
     * as a byte string. Subclasses should override this method
     * if they can convert sequences of characters to the
     * target encoding more efficiently then by letting
     * <code>encodeChar(int, byte[], int)</code> do the conversion
     * for each character in the sequence.
	 *
	 * @param input input characters which hold a UTF-16 encoded string
	 * @param offset Start index in the input to read
	 * @param length Length of characters in the input to read
	 * @param output Output byte array that the encoded bytes are written to
	 * @param index Start index in the output to write
	 * @return Number of bytes that were written
	 * @exception CharEncodingException if a character encoding error occurred
	 */
	public int encodeChars(char[] input, int offset, int length,
						   byte[] output, int index)
		throws CharEncodingException, EncodingBufferFullException
	{
		int i = offset;
		int value = 0;
		int outputIndex = index;
		int lim = offset + length;

		try {
			int skipped;
			// The step is 1, or 2 after a surrogate pair, so i always points at the first char of
			// the next character.
			for (; i < lim; i += skipped) {
				skipped = 1;
				// Masking keeps the value in 0..0xFFFF.
				value = input[i] & 0xFFFF;

				// combine a high surrogate with the following char
				if (0xD800 <= value && value < 0xDC00 && i + 1 < lim) {
					// Joins a high and a low surrogate into one code point, e.g. D83D DE00 gives
					// (0x3D * 0x400) + 0x200 + 0x10000 = 0x1F600. A high surrogate at the end of
					// the span is passed on alone.
					value = (value - 0xD800) * 0x400 +
						(input[i + 1] - 0xDC00) + 0x10000;
					skipped = 2;
				}

				// encodeChar reports offset 0 in its exceptions, so they are rethrown below with
				// the real input and output positions.
				outputIndex += encodeChar(value, output, outputIndex);
			}
		}
		catch (CharEncodingException cex) {
			throw new CharEncodingException(value, i);
		}
		catch (EncodingBufferFullException ebfe) {
			// outputIndex still holds the bytes of every character that fully fit, and i is the
			// first character not written, so the caller can flush and resume from i.
			throw new EncodingBufferFullException(outputIndex, i);
		}
		
		return (outputIndex - index);
	}
	
	/**
	 * Clears any state that might have been accumulated after an <code>encode()</code>
	 * operation. For example, if the encoding scheme has a final byte sequence to
	 * append after <code>encode()</code> operations have completed, this routine
	 * is where these bytes would be appended. After returning from this method, the
	 * underlying encoder should no longer accumulate state, and should be ready to
	 * return to the initial state before the first <code>encodeChars()</code> operation.
	 */
	public void reset() {
	}

	/**
	 * Encodes a UCS4 character to a target external format.
	 *
	 * @param encodeInput the code point of the character to encode
	 * @param encodeOutput the byte array the encoded bytes are written to
	 * @param index the start index in the output to write
	 * @return the number of bytes written to the output
	 * @throws CharEncodingException if the character cannot be mapped to
	 * the target encoding.
	 * @throws EncodingBufferFullException if the output has no room for the
	 * encoded character.
	 */
    public abstract int encodeChar(int encodeInput, byte[] encodeOutput, int index) 
        throws CharEncodingException, EncodingBufferFullException;

	/**
	 * Returns the canonical name of the character encoding scheme used by this encoder
	 */
	public abstract String getEncoding();

	/**
	 * The upper-cased key must agree with getEncoder. Registering the same name again replaces the
	 * earlier class.
	 */
	protected static void registerEncoder(String encoding, Class clazz) {
		String enc = encoding.toUpperCase();
		encoderMap.put(enc, clazz);
	}

	/**
	 * Returns null instead of throwing when the class cannot be found.
	 */
	protected static Class doGetClass(String clazz) {
		Class c = null;
		try {
			c = Class.forName(clazz);
		}
		catch (ClassNotFoundException cnfe) {
		}
		return c;
	}
}
