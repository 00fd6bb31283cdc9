// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers: switches the stand-in's trace on System.err.
package com.novell.WebServiceSDK;

public class WSDebug
{
	static boolean all = false;

	public static void setAllDebug(boolean on)
	{
		all = on;
	}

	static void trace(String s)
	{
		if (all)
		{
			System.err.println("WS: " + s);
		}
	}
}
