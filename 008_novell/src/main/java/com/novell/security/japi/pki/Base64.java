/*
 * Writes PEM with the MIME encoder of java.util.Base64. Reads both PEM and bare base64 by keeping
 * only the body and decoding it with the basic decoder.
 */
package com.novell.security.japi.pki;

/**
 * Base64 (PEM) text of certificates, CRLs and certificate requests, as the PKI tasks show,
 * export and read them back.
 */
public class Base64
{
	private static final String CERT = "CERTIFICATE";
	private static final String CRL = "X509 CRL";

	/**
	 * Certificate bytes as PEM text: BEGIN line, base64 in lines of 64, END line.
	 */
	public static String encodeCert(byte[] data)
	{
		return pem(CERT, data);
	}

	/**
	 * Same PEM layout as encodeCert, with the X509 CRL label.
	 */
	public static String encodeCRL(byte[] data)
	{
		return pem(CRL, data);
	}

	/**
	 * Certificate bytes from PEM or bare base64 text; null when the text holds no valid base64.
	 */
	public static byte[] decodeCert(String text) throws NPKI_Exception
	{
		return decode(text);
	}

	/**
	 * Request bytes from PEM or bare base64 text; null when the text holds no valid base64.
	 */
	public static byte[] decodeCSR(String text)
	{
		return decode(text);
	}

	/**
	 * The text of a certificate request file with its line ends made uniform ("\r\n" and "\r"
	 * become "\n") and surrounding white space removed.
	 */
	public static String processBase64File(String text)
	{
		// "\r\n" must be replaced first, because turning '\r' into '\n' first would make each
		// "\r\n" into two line ends; text must not be null.
		return text.replace("\r\n", "\n").replace('\r', '\n').trim();
	}

	/**
	 * The base64 body of the text: everything from endMarker on is cut off, then the BEGIN line
	 * (when there is one) and all white space are removed.
	 */
	public static String preProcessBase64(String text, String endMarker)
	{
		// A null or absent endMarker cuts nothing; with "-----END" the text is cut at the first
		// END line before body runs.
		int end = endMarker == null ? -1 : text.indexOf(endMarker);
		if (end != -1)
			text = text.substring(0, end);
		return body(text);
	}

	static String body(String text)
	{
		int begin = text.indexOf("-----BEGIN");
		if (begin != -1) {
			// Looks for the dashes that close the BEGIN line, starting past the 10 characters of
			// "-----BEGIN"; without closing dashes nothing is left.
			int eol = text.indexOf("-----", begin + 10);
			text = eol == -1 ? "" : text.substring(eol + 5);
		}
		int end = text.indexOf("-----END");
		if (end != -1)
			text = text.substring(0, end);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
			if (!Character.isWhitespace(text.charAt(i)))
				sb.append(text.charAt(i));
		return sb.toString();
	}

	private static byte[] decode(String text)
	{
		if (text == null)
			return null;
		try {
			return java.util.Base64.getDecoder().decode(body(text));
		} catch (IllegalArgumentException e) {
			// Bad base64 gives null rather than an exception, so callers must check for null.
			return null;
		}
	}

	private static String pem(String type, byte[] data)
	{
		// Lines are 64 characters joined by "\n" with none after the last, hence the "\n" before
		// END; 100 bytes make 136 characters, in lines of 64, 64 and 8.
		return "-----BEGIN " + type + "-----\n"
			+ java.util.Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(data)
			+ "\n-----END " + type + "-----\n";
	}
}
