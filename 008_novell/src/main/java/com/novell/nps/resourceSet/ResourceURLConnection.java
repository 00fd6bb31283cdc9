/*
 * Gives URL-based access to one resource inside a ResourceSet, passing its URL to the set to get
 * the stream, last-modified time, length and type. connect does nothing, so callers can use
 * getInputStream directly without connecting first.
 */
package com.novell.nps.resourceSet;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * This URLConnection provides access to a single resource within a
 * ResourceSet.  It wraps a URL and a ResourceSet and passes all calls
 * to ResourceSet with the URL as a parameter.
 *
 */
public class ResourceURLConnection extends URLConnection
{

	ResourceSet m_resourceSet = null;


	public ResourceURLConnection( ResourceSet resourceSet, URL url )
	{
		super( url );
		m_resourceSet = resourceSet;
		return;
	}

	/**
	 * @see com.novell.nps.resourceSet.ResourceSet#getInputStream( URL )
	 */
	public synchronized InputStream getInputStream()
	throws IOException
	{
		// Each call asks the ResourceSet for a new stream for this URL.
		return m_resourceSet.getInputStream( getURL() );
	}

	/**
	 * Implement with no action.
	 */
	public void connect()
	throws IOException
	{
		//returning with no action
	}

    /**
    * Uses the ServletContext's mime type mapping or returns a guess
    * based on the file name.
    */
	public String getContentType()
	{
		// The ResourceSet's servlet context maps the URL path to a MIME type. If it has none, the
		// JDK's name-based guess is used, which may still be null.
		String sRet = m_resourceSet.getContext().getMimeType( getURL().getPath() );
		if ( null == sRet )
			sRet = URLConnection.guessContentTypeFromName( getURL().getPath() );
		return sRet;
	}

	/**
	 * @see com.novell.nps.resourceSet.ResourceSet#getLastModified( URL )
	 */
	public long getLastModified()
	{
		return m_resourceSet.getLastModified( getURL() );
	}

	/**
	 * @see com.novell.nps.resourceSet.ResourceSet#getContentLength( URL )
	 */
	public int getContentLength()
	{
		return m_resourceSet.getContentLength( getURL() );
	}
}
