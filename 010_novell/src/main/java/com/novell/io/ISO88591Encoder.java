/*
 * Encodes characters to ISO-8859-1: each char from 0 to 0xFF becomes the byte of the same value,
 * and any higher char throws CharEncodingException.
 */
package com.novell.io;

/**
 * Implementation of an ISO-8859-1 encoder
 *
 */
public class ISO88591Encoder extends CharEncoder {
	public static final String NAME = "ISO-8859-1";

    public int encodeChars(char[] encodeInput, int offset, int length,
                           byte[] encodeOutput, int encodeIndex)
		throws CharEncodingException, EncodingBufferFullException
	{
		int outputIndex = encodeIndex;
		int lim = offset + length;

		for (int pos = offset; pos < lim; pos++) {
			int value = encodeInput[pos];
			if (value > 0xFF) {
				// A high surrogate followed by another char in the span is reported as the
				// combined code point with the offset of the low surrogate; for example D83D DE00
				// gives 0x1F600.
				if (value >= '\uD800' && value < '\uDC00' && pos + 1 < lim) {
					int hi = value;
					pos++;
					int lo = encodeInput[pos];
					int surrCode = (hi - '\uD800') * 0x400 + (lo - '\uDC00') + 0x10000;
					throw new CharEncodingException(surrCode, pos);
				}
				else {
					throw new CharEncodingException(value & 0xFFFF, pos);
				}
			}
			else if (outputIndex < encodeOutput.length) {
				encodeOutput[outputIndex++] = (byte)value;
			}
			else {
				// Reports the output index reached and the position of the char not yet written,
				// so a caller can flush and resume from pos.
				throw new EncodingBufferFullException(outputIndex, pos);
			}
		}
		return (outputIndex - encodeIndex);
	}

	public int encodeChar(int encodeInput, byte[] encodeOutput, int encodeIndex) 
		throws CharEncodingException, EncodingBufferFullException
	{
		if (encodeInput > 0xFF) {
			throw new CharEncodingException(encodeInput, 0);
		}
		else if (encodeIndex < encodeOutput.length) {
			encodeOutput[encodeIndex] = (byte)encodeInput;
		}
		else {
			throw new EncodingBufferFullException(encodeIndex, 0);
		}

		return 1;
	}

	public String getEncoding() {
		return NAME;
	}
}
