/*
 * ISO8859Encoder for ISO-8859-4: the constructor builds the table for bytes from 0xA0 up by
 * decoding them with the JDK charset, then hands it to the superclass.
 */
package com.novell.io;

import java.nio.charset.Charset;

/**
 * Encoder for ISO-8859-4; its upper half (0xA0-0xFF) is read from the JDK's charset.
 */
public class ISO88594Encoder extends ISO8859Encoder {
	public static final String NAME = "ISO-8859-4";

	public ISO88594Encoder() {
		super(upperHalf(NAME));
	}

	/**
	 * The characters of bytes 0xA0 to 0xFF in the named charset.
	 */
	static char[] upperHalf(String charset) {
		byte[] bytes = new byte[MAP_SIZE];
		for (int i = 0; i < MAP_SIZE; i++)
			bytes[i] = (byte)(0xA0 + i);
		return new String(bytes, Charset.forName(charset)).toCharArray();
	}

	public String getEncoding() {
		return NAME;
	}
}
