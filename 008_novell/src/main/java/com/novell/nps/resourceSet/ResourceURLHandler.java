/*
 * A URL stream handler whose every opened URL gets a ResourceURLConnection backed by the one
 * ResourceSet given at construction.
 */
package com.novell.nps.resourceSet;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * This URLStreamHandler handles resources that are within a ResourceSet.
 */
public class ResourceURLHandler extends URLStreamHandler
{

	/**
	 * This is the protocol string that all ResourceSet URLs use.
	 */
	public static final String RESOURCE_PROTOCOL = "dexResource";


	ResourceSet m_resourceSet = null;


	public ResourceURLHandler( ResourceSet resourceSet )
	{
		m_resourceSet = resourceSet;
		return;
	}

	/**
	 * Returns a new ResourceURLConnection instance.
	 */
	protected URLConnection openConnection( URL url )
	{
		// Nothing is opened or checked here; access to the resource happens later through the
		// connection's methods.
		return new ResourceURLConnection( m_resourceSet, url );
	}
}
