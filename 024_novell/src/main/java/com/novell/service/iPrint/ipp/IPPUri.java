package com.novell.service.iPrint.ipp;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class IPPUri extends IPP
{
	URL fullURL;
	
	String hostAddressOrName;
	String resolvedHostAddress;
	String printerName;
	short port;
	boolean useHTTPS;
	
	static boolean ippUriHandlerEnabled = false;
		
	public IPPUri(String url) throws IPPException
	{
		if (!ippUriHandlerEnabled)
		{
			// Register "com.novell.service.iPrint" in java.protocol.handler.pkgs
			// so that the URL class can find the ipp protocol handler.
			String handlers = System.getProperty("java.protocol.handler.pkgs");
			// Prepending keeps any packages already listed, e.g. a.b becomes
			// com.novell.service.iPrint|a.b.
			if (handlers == null)
				System.setProperty("java.protocol.handler.pkgs", "com.novell.service.iPrint");
			else
				System.setProperty("java.protocol.handler.pkgs", "com.novell.service.iPrint|" + handlers);
			ippUriHandlerEnabled = true;
		}
		
		// Transform the ipp URL to an https URL.
		try
		{
			fullURL = new URL(url.replaceFirst("^ipp://", "https://"));
		}
		catch (MalformedURLException e)
		{
			throw new IPPException("Malformed URL", 4096, e);
		}
		
		// With no explicit port, the scheme's default is used, e.g. 443 for the rewritten https
		// form.
		port = (short)(fullURL.getPort() == -1 ? fullURL.getDefaultPort() : fullURL.getPort());
		hostAddressOrName = fullURL.getHost();
		resolvedHostAddress = fullURL.getHost();
		printerName = fullURL.getPath();
		if ("https".equals(fullURL.getProtocol()))
			useHTTPS = true;
		else
			useHTTPS = false;
	}
	
	public static String encode(String decodedURL) throws IPPException
	{
		try
		{
			// URLEncoder turns spaces into '+' but a literal plus into %2B, so the replace affects
			// only spaces: "my printer" gives "my%20printer".
			return URLEncoder.encode(decodedURL, "UTF8").replaceAll("\\+", "%20");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new IPPException("Unable to encode URL: invalid UTF8 String",
					131073, e);
		}
	}
	
	public static String decode(String encodedURL) throws IPPException
	{
		try
		{
			return URLDecoder.decode(encodedURL, "UTF8");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new IPPException("Unable to decode URL: invalid UTF8 String",
					131073, e);
		}
	}
}
