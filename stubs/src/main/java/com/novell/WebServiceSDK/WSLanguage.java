// Replacement for the outside web-service client library of the directory server's management box (eMBox),
// written from its callers: a language the replies are asked for in.
package com.novell.WebServiceSDK;

public class WSLanguage
{
	final String language;

	public WSLanguage(String language)
	{
		this.language = language;
	}
}
