/*
 * Formats at most length bytes, fewer when data is shorter: {0x0A, (byte) 0xFF} with length 2
 * gives "0A FF", because the mask drops the sign bits of negative bytes.
 */
package com.novell.security.japi.pki;

/**
 * Bytes as upper-case hex text, two digits per byte, separated by spaces.
 */
public class PKIByteToHex
{
	public static String ByteToHexString(byte[] data, int length)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length && i < data.length; i++) {
			if (i > 0)
				sb.append(' ');
			sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0xF, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(data[i] & 0xF, 16)));
		}
		return sb.toString();
	}
}
