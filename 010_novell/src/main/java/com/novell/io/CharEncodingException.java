package com.novell.io;

import java.io.CharConversionException;

/**
 * A character encoding exception
 *
 *
 */
public class CharEncodingException extends CharConversionException {

	/**
	 * Constructs a character encoding exception
	 *
	 * @param value The unicode value of the character that generated this exception
	 * @param offset The offset of the character in the char sequence that could not be
	 * mapped to the target encoding.
	 */
	public CharEncodingException(int value, int offset) {
		this.value = value;
		this.offset = offset;
	}

	/** 
	 * Returns details about this CharConversionException
	 */
	public String getMessage() {
		return "Character encoding error: '\\u" +
			Integer.toHexString(value) + "'";
	}

	/**
	 * Returns the unicode value of the character that generated this exception
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the character offset in the char sequence that could not be
	 * mapped to the target encoding.
	 */
	public int getOffset() {
		return offset;
	}

	private int value;
	private int offset;
}
