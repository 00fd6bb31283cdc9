// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers: failure of a connection, login or request.
package com.novell.WebServiceSDK;

public class WSException extends Exception
{
	public WSException(String message)
	{
		super(message);
	}

	public String toString()
	{
		return "WS: " + getMessage();
	}
}
