/*
 * Supplies the ipp stream handler to the URL class: a request for ipp, in any letter case, gets
 * one lazily created shared Handler, and other protocols get null.
 */
package com.novell.service.iPrint.ipp;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class IPPURLStreamHandlerFactory implements URLStreamHandlerFactory
{
	// Keep a single instance of the handler available.
	static Handler handlerInstance = null;
	
	public URLStreamHandler createURLStreamHandler(String protocol) 
	{
		if (protocol.equalsIgnoreCase("ipp"))
		{
			if (handlerInstance == null)
				handlerInstance = new Handler();
			return handlerInstance;
		}
		return null;
	}
}
