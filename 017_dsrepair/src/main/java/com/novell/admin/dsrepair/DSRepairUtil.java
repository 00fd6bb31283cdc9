/*
 * Static helpers for null-tolerant string and byte-array tests, case-insensitive search and
 * comparison, HTML character-reference encoding, and a length-prefixed string format. lengthEncode
 * writes each value as "(n)" followed by its n characters, and lengthDecode splits a string of
 * such fields back into an array, so the two must stay in step.
 */
package com.novell.admin.dsrepair;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Vector;

/**
 * Static utility functions shared across the DS Repair UI.
 */
public class DSRepairUtil {
	/**
	 * Null arguments are treated as empty strings, so a null or empty substring yields 0, and a
	 * null main string with a non-empty substring yields -1; case folding uses the default
	 * locale's toUpperCase.
	 */
	static public int ciIndexOf(String szMainString, String szSubstring) {
		if (null == szMainString)
			szMainString = "";
		if (null == szSubstring)
			szSubstring = "";
		return szMainString.toUpperCase().indexOf(szSubstring.toUpperCase());
	}

	/**
	 * A negative length is clamped to 0, which gives an empty array; a length larger than buffer
	 * makes System.arraycopy throw IndexOutOfBoundsException.
	 */
	static public byte[] copyByteArray(byte[] buffer, int iLength) {
		byte[] newBuffer;
		if (0 > iLength)
			iLength = 0;
		newBuffer = new byte[iLength];
		System.arraycopy(buffer, 0, newBuffer, 0, iLength);
		return newBuffer;
	}

	static public boolean hasBytes(byte[] buffer) {
		return ((null != buffer) && (0 < buffer.length));
	}

	static public boolean hasString(String szString) {
		return ((null != szString) && (0 < szString.length()));
	}

	/**
	 * Encodes every character that URL encoding would escape as a decimal character reference, for
	 * example "a<b" becomes "a%3Cb" and then "a&#60;b".
	 */
	static public String htmlEncode(String szInput) {
		String					szEncoded;
		String					szHex;
		int							iLength;
		int							iIndex;
		char						cValue;
		Integer					oValue;
		StringBuffer		oBuffer;
		ByteArrayOutputStream	oBytes;
		String					szDecoded;

		if (!hasString(szInput))
			return "";
		// Each %XX triplet from URLEncoder is a single byte of the platform default encoding, so each
		// run of triplets is decoded back into characters, giving one reference per character.
		szEncoded = URLEncoder.encode(szInput);
		oBuffer = new StringBuffer();
		iLength = szEncoded.length();
		iIndex = 0;
		while (iIndex < iLength) {
			cValue = szEncoded.charAt(iIndex);
			switch (cValue) {
				case '%':
					oBytes = new ByteArrayOutputStream();
					while ((iIndex < iLength) && ('%' == szEncoded.charAt(iIndex))) {
						szHex = szEncoded.substring(iIndex + 1, iIndex + 3);
						oValue = Integer.valueOf(szHex, 16);
						oBytes.write(oValue.intValue());
						iIndex += 3;
					}
					szDecoded = new String(oBytes.toByteArray());
					for (int i = 0; i < szDecoded.length(); i += Character.charCount(szDecoded.codePointAt(i))) {
						oBuffer.append("&#");
						oBuffer.append(szDecoded.codePointAt(i));
						oBuffer.append(";");
					}
					// Steps back onto the last hex digit; the iIndex++ below moves past it.
					iIndex--;
					break;

				// URLEncoder writes a space as '+', so it becomes the reference for code point 32.
				case '+':
					oBuffer.append("&#32;");
					break;

				default:
					oBuffer.append(cValue);
					break;
			}
			iIndex++;
		}
		szEncoded = oBuffer.toString();
		return szEncoded;
	}

	/**
	 * Reads fields while the remaining text starts with '(': for "(3)abc(2)de" it takes "abc",
	 * then "de", and returns both. Parsing stops at the first text that does not start with '(' or
	 * has no ')', and anything left over is dropped. A non-numeric length throws
	 * NumberFormatException, and a length past the end throws StringIndexOutOfBoundsException.
	 */
	static public String[] lengthDecode(String szInput) {
		String					szOutput[];
		String					szRemaining;
		int							iClose;
		int							iLength;
		int							iOffset;
		int							iOutputSize;
		Vector					oOutput;

		if (!hasString(szInput))
			return new String[0];
		szRemaining = szInput;
		oOutput = new Vector();
		while (0 == szRemaining.indexOf('(')) {
			iClose = szRemaining.indexOf(')');
			if (0 > iClose)
				break;
			iLength = new Integer(szRemaining.substring(1, iClose)).intValue();
			iOffset = iClose + 1;
			oOutput.addElement(szRemaining.substring(iOffset, iOffset + iLength));
			szRemaining = szRemaining.substring(iOffset + iLength);
		}
		iOutputSize = oOutput.size();
		szOutput = new String[iOutputSize];
		for (int i = 0; i < iOutputSize; i++)
			szOutput[i] = (String)oOutput.elementAt(i);
		oOutput.removeAllElements();
		oOutput = null;
		return szOutput;
	}

	static public String lengthEncode(boolean bBoolean) {
		return lengthEncode(new Boolean(bBoolean).toString());
	}

	static public String lengthEncode(int iValue) {
		return lengthEncode(new Integer(iValue).toString());
	}

	/**
	 * A null input encodes as "(0)", which decodes to an empty string, so null and "" cannot be
	 * told apart after a round trip; "abc" becomes "(3)abc".
	 */
	public static String lengthEncode(String szInput) {
		String szOutput;
		if (null == szInput) {
			szOutput = "(0)";
		} else {
			szOutput = new StringBuffer()
				.append("(")
				.append(new Integer(szInput.length()).toString())
				.append(")")
				.append(szInput)
				.toString();
		}
		return szOutput;
	}

	/**
	 * Two nulls compare equal and a single null compares unequal, through the reference test;
	 * otherwise case is ignored.
	 */
	public static boolean safeEqualsIgnoreCase(String szValue, String szTest) {
		return ((null != szValue) && (null != szTest)) ?
			szValue.equalsIgnoreCase(szTest) : (szValue == szTest);
	}
}
