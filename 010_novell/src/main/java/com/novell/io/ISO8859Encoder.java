/*
 * Encodes characters to a single-byte ISO-8859 variant described by a 96-entry table that gives
 * the char for each byte from 0xA0 to 0xFF. Chars up to 0x7E are written as their own byte value.
 * Any other char is looked up by binary search in a char table that initMap sorts, and a parallel
 * byte table gives its byte. A char not in the table throws CharEncodingException.
 */
package com.novell.io;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Superclass of the table-driven ISO-8859 encoders.
 *
 */
public abstract class ISO8859Encoder extends CharEncoder {
	public static final int MAP_SIZE = 0x60;

	private static class CharEntry {
		public final char c;
		public final byte b;

		public CharEntry(char c, byte b) {
			this.c = c;
			this.b = b;
		}
	}

	private static class CharEntryComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			return (((CharEntry)o1).c - ((CharEntry)o2).c);
		}
	}

	/**
	 * Sorted ascending by char; byteMap holds the byte for the char at the same index.
	 */
	private final char[] charMap = new char[MAP_SIZE];
	private final byte[] byteMap = new byte[MAP_SIZE];

	protected ISO8859Encoder(char[] upperMap) {
		if (upperMap.length != MAP_SIZE) {
			throw new IllegalArgumentException("ISO8859Encoder: Wrong table size");
		}
		initMap(upperMap);
	}

    public int encodeChars(char[] encodeInput, int offset, int length,
                           byte[] encodeOutput, int encodeIndex)
		throws CharEncodingException, EncodingBufferFullException
	{
		int outputIndex = encodeIndex;
		int lim = offset + length;

		for (int pos = offset; pos < lim; pos++) {
			int value = encodeInput[pos] & 0xFFFF;
			if (value > 0x7E) {
				int idx = Arrays.binarySearch(charMap, (char)value);
				if (idx >= 0) {
					value = byteMap[idx] & 0xFF;
				}
				else {
					if (value >= '\uD800' && value < '\uDC00' && pos + 1 < lim) {
						int hi = value;
						pos++;
						int lo = encodeInput[pos];
						int surrCode = (hi - '\uD800') * 0x400 + (lo - '\uDC00') + 0x10000;
						value = surrCode;
					}
					throw new CharEncodingException(value, pos);
				}
			}
			if (outputIndex < encodeOutput.length) {
				encodeOutput[outputIndex++] = (byte)value;
			}
			else {
				throw new EncodingBufferFullException(outputIndex, pos);
			}
		}
		return (outputIndex - encodeIndex);
	}

	public int encodeChar(int encodeInput, byte[] encodeOutput, int encodeIndex) 
		throws CharEncodingException, EncodingBufferFullException
	{
		if (encodeInput > 0x7E) {
			int idx;
			// Checking the range before the cast stops a supplementary code point from being
			// truncated to its low 16 bits and matched against a table char.
			if (encodeInput <= 0xFFFF &&
				(idx = Arrays.binarySearch(charMap, (char)encodeInput)) >= 0)
			{
				encodeInput = byteMap[idx] & 0xFF;
			}
			else {
				throw new CharEncodingException(encodeInput, 0);
			}
		}
		if (encodeIndex < encodeOutput.length) {
			encodeOutput[encodeIndex] = (byte)encodeInput;
		}
		else {
			throw new EncodingBufferFullException(encodeIndex, 0);
		}

		return 1;
	}

	private void initMap(char[] chars) {
		ArrayList entries = new ArrayList(MAP_SIZE);
		for (int i = 0; i < MAP_SIZE; i++) {
			// Entry i maps to byte 0xA0 + i; for example, the char at index 3 of the table encodes
			// as 0xA3.
			entries.add(new CharEntry(chars[i], (byte)(i + 0xA0)));
		}
		// Sorting moves each char together with its byte, so byteMap stays parallel to charMap and
		// binarySearch gets the ascending order it needs.
		Collections.sort(entries, new CharEntryComparator());
		for (int i = 0; i < MAP_SIZE; i++) {
			CharEntry e = (CharEntry)entries.get(i);
			charMap[i] = e.c;
			byteMap[i] = e.b;
		}
	}
}
