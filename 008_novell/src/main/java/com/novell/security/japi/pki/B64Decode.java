/*
 * Checks with its own character test and decodes with java.util.Base64, both after Base64.body has
 * stripped the text, so the two work on the same body.
 */
package com.novell.security.japi.pki;

/**
 * Checks and decodes base64 text (bare or PEM with BEGIN/END lines).
 */
public class B64Decode
{
	/**
	 * True when the body of the text (PEM lines and white space removed) is non-empty base64
	 * with a length that is a multiple of four.
	 */
	public boolean validateB64Encoding(String text)
	{
		if (text == null)
			return false;
		String body = Base64.body(text);
		if (body.length() == 0 || body.length() % 4 != 0)
			return false;
		for (int i = 0; i < body.length(); i++) {
			char c = body.charAt(i);
			// '=' passes only in the last two places, as padding: "QUI=" passes and "Q=UI" fails.
			boolean pad = c == '=' && i >= body.length() - 2;
			// The c < 128 test keeps out non-ASCII letters and digits, which isLetterOrDigit alone
			// would accept.
			if (!pad && !(Character.isLetterOrDigit(c) && c < 128) && c != '+' && c != '/')
				return false;
		}
		return true;
	}

	public byte[] decodeBase64(String text) throws B64ExceptionHandler
	{
		try {
			return java.util.Base64.getDecoder().decode(Base64.body(text));
		} catch (IllegalArgumentException e) {
			// Decoder errors become the checked B64ExceptionHandler and keep the decoder's
			// message.
			throw new B64ExceptionHandler(e.getMessage());
		}
	}
}
