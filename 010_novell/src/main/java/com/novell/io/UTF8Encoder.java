/*
 * Encodes a single code point as UTF-8 in one to six bytes, choosing the length from the code
 * point's range. The inherited encodeChars joins surrogate pairs within the span and calls
 * encodeChar once per character. Each branch checks that the whole sequence fits before writing,
 * so a full buffer never receives a partial sequence and the call falls through to
 * EncodingBufferFullException.
 */
package com.novell.io;

/**
 * A character encoder for the UTF-8 encoding.
 *
 */
public class UTF8Encoder extends CharEncoder {
	/**
	 * The canonical name of the UTF-8 encoding
	 */
	public static final String NAME = "UTF-8";
	
    public int encodeChar(int ucs4Char, byte[] buf, int index) 
        throws CharEncodingException, EncodingBufferFullException
    {
        if (ucs4Char < 0) {
            throw new CharEncodingException(ucs4Char, 0);
        } else if (ucs4Char <= 0x7F) {
            if (index < buf.length) {
                buf[index] = (byte)ucs4Char;
                return 1;
            }
        } else if (ucs4Char <= 0x07FF) {
            if ((index + 2) <= buf.length) {
				buf[index] = (byte)(0xc0 | (0x1F & (ucs4Char >> 6)));
				buf[index+1] = (byte)(0x80 | (0x3F & ucs4Char));
                return 2;
            }
        } else if (ucs4Char <= 0xFFFF) {
            // Three bytes, also used for a lone surrogate: 0x20AC gives E2 82 AC.
            if ((index + 3) <= buf.length) {
                buf[index] = (byte)(0xe0 | (0xF & (ucs4Char >> 12)));
                buf[index + 1] = (byte)(0x80 | (0x3F & (ucs4Char >> 6)));
                buf[index + 2] = (byte)(0x80 | (0x3F & ucs4Char));
                return 3;
            }
        } else if (ucs4Char < 0x001FFFFF) {
            if ((index + 4) <= buf.length) {
                buf[index] = (byte)(0xf0 | ((7 & (ucs4Char >> 18))));
                buf[index + 1] = (byte)(0x80 | (0x3F & (ucs4Char >> 12)));
                buf[index + 2] = (byte)(0x80 | (0x3F & (ucs4Char >> 6)));
                buf[index + 3] = (byte)(0x80 | (0x3F & ucs4Char));
                return 4;
            }
        } else if (ucs4Char <= 0x03FFFFFF) {
            if ((index + 5) <= buf.length) {
                buf[index] = (byte)(0xf8 | (3 & (ucs4Char >> 24)));
                buf[index + 1] = (byte)(0x80 | (0x3F & (ucs4Char >> 18)));
                buf[index + 2] = (byte)(0x80 | (0x3F & (ucs4Char >> 12)));
                buf[index + 3] = (byte)(0x80 | (0x3F & (ucs4Char >> 6)));
                buf[index + 4] = (byte)(0x80 | (0x3F & ucs4Char));
                return 5;
            }
        } else {
            if ((index + 6) <= buf.length) {
                buf[index] = (byte)(0xfc | (1 & (ucs4Char >> 30)));
                buf[index + 1] = (byte)(0x80 | (0x3F & (ucs4Char >> 24)));
                buf[index + 2] = (byte)(0x80 | (0x3F & (ucs4Char >> 18)));
                buf[index + 3] = (byte)(0x80 | (0x3F & (ucs4Char >> 12)));
                buf[index + 4] = (byte)(0x80 | (0x3F & (ucs4Char >> 6)));
                buf[index + 5] = (byte)(0x80 | (0x3F & ucs4Char));
                return 6;
            }
        }
        // Reached only when the chosen sequence does not fit from index onward.
        throw new EncodingBufferFullException(index, 0);
    }

    public String getEncoding() {
        return NAME;
    }
}
