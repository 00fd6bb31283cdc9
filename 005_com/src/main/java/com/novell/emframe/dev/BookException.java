/*
 * PluginException subtype for book errors, built from a header and body or from a wrapped
 * exception.
 */
package com.novell.emframe.dev;

public class BookException extends PluginException {

	private static final long serialVersionUID = 1L;

	public BookException(String header, String body) {
		super(header, body);
	}

	public BookException(Exception e) {
		super(e);
	}
}
