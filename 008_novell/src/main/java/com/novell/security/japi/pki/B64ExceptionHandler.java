/*
 * A checked exception that carries only a message; decodeBase64 throws it.
 */
package com.novell.security.japi.pki;

/**
 * Thrown when text is not valid base64.
 */
public class B64ExceptionHandler extends Exception
{
	public B64ExceptionHandler(String message)
	{
		super(message);
	}
}
