package com.novell.io;

/**
 * A character encoder for US-ASCII.
 */
public class ASCIIEncoder extends CharEncoder {
	/**
	 * The canonical name of the US-ASCII encoding
	 */
	public static final String NAME = "US-ASCII";

	/**
	 * An alternate name of the US-ASCII encoding
	 */
	public static final String NAME_SECONDARY = "ASCII";

	/**
	 * Encode a span of characters to US-ASCII.
	 *
	 * @param encodeInput input characters
	 * @param offset Start index in the input to read
	 * @param length Length of characters in the input to read
	 * @param encodeOutput Output byte array that the encoded bytes are written to
	 * @param encodeIndex Start index in the output to write
	 */
	public int encodeChars(char[] encodeInput, int offset, 
						   int length, byte[] encodeOutput, int encodeIndex)
		throws CharEncodingException, EncodingBufferFullException
	{
		int index = encodeIndex;
		int lim = offset + length;

		while (offset < lim) {
			int value = encodeInput[offset];
			if ('\u0000' <= value && value <= '\u007F') {
				if (index < encodeOutput.length) {
					encodeOutput[index++] = (byte)value;
					offset++;
				}
				else {
					throw new EncodingBufferFullException(index, offset);
				}
			}
			else if ('\uD800' <= value && value < '\uDC00' && offset + 1 < lim) {
				int hi = value;
				offset++;
				int lo = encodeInput[offset];
				int surrCode = (hi - '\uD800') * 0x400 + (lo - '\uDC00') + 0x10000;
				throw new CharEncodingException(surrCode, offset);
			}
			else {
				throw new CharEncodingException(value & 0xFFFF, offset);
			}
		}

		return (index - encodeIndex);
	}

	public int encodeChar(int encodeInput, byte[] encodeOutput, int encodeIndex) 
		throws CharEncodingException, EncodingBufferFullException
	{
		if (encodeInput <= 0x7F) {
			if (encodeIndex < encodeOutput.length) {
				encodeOutput[encodeIndex] = (byte)encodeInput;
			}
			else {
				throw new EncodingBufferFullException(encodeIndex, 0);
			}
		}
		else {
			throw new CharEncodingException(encodeInput, 0);
		}
		
		return 1;
	}

	public String getEncoding() {
		return NAME;
	}
}
