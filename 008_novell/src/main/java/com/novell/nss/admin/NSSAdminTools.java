/*
 * Central lookup for the admin snap-ins' resources: text and objects from two resource bundles
 * with a fallback to NSSTools, plus XML tags, images and icons. The lookups catch
 * MissingResourceException and return an empty string or null instead, so callers must handle
 * empty results. Both bundles load when the class initializes, before any of its static methods
 * runs.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.NSSTools;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class NSSAdminTools
{
	/**
	 * getBundle throws MissingResourceException if either bundle is absent, which makes
	 * initialization of this class fail.
	 */
	private static final ResourceBundle transRes = ResourceBundle.getBundle( "com.novell.nss.admin.resources.NSSResourceBundle" );
	private static final ResourceBundle noTransRes = ResourceBundle.getBundle( "com.novell.nss.admin.resources.NSSResDontTranslate" );

	// this is here to use the image stuff from it - saves having to copy it here
	private static final NSSTools c1LibRes = new NSSTools();

	public NSSAdminTools() {}

	//--------------------------------------------------------------------------
	public static String getFqnFromFullName( String fullName )
	{
		// Returns the text after the first slash, so "srv/vol/x" gives "vol/x". With no slash,
		// indexOf returns -1, which becomes 0, and the whole string comes back.
		return fullName.substring( fullName.indexOf( "/" ) + 1 );
	}

	public static String getString( String tos )
	{
		// Lookup order is the translated bundle first, then NSSTools. If both miss the key, the
		// result is the empty string.
		String ret = "";

		try
		{
			ret = transRes.getString( tos );
		}
		catch ( MissingResourceException mre )
		{
			try
			{
				ret = NSSTools.getString( tos );
			}
			catch ( MissingResourceException mre2 ) {}
		}
		return ret;
	}

	public static Object getObject( String tos )
	{
		// Same two-step lookup as getString, but a key missing from both sources yields null.
		Object ret = null;

		try
		{
			ret = transRes.getObject( tos );
		}
		catch ( MissingResourceException mre )
		{
			try
			{
				ret = NSSTools.getObject( tos );
			}
			catch ( MissingResourceException mre2 ) {}
		}
		return ret;
	}
	
	//--------------------------------------------------------------------------
	// The following methods are like the above methods however they are looking
	// at the non-translatable resource bundle first. If they don't find the key
	// there, they fall back to NSSTools.
	public static String getNonTransString( String tos )
	{
		String ret = "";

		try
		{
			ret = noTransRes.getString( tos );
		}
		catch ( MissingResourceException mre )
		{
			try
			{
				ret = NSSTools.getString( tos );
			}
			catch ( MissingResourceException mre2 ) {}
		}
		return ret;
	}

	public static Object getNonTransObject( String tos )
	{
		Object ret = null;

		try
		{
			ret = noTransRes.getObject( tos );
		}
		catch ( MissingResourceException mre )
		{
			try
			{
				ret = NSSTools.getObject( tos );
			}
			catch ( MissingResourceException mre2 ) {}
		}
		return ret;
	}

	//--------------------------------------------------------------------------
	public static String getXMLTag( String tos )
	{
		// Only NSSTools is consulted, and a missing tag yields the empty string.
		String ret = "";

		try
		{
			ret = NSSTools.getXMLTag( tos );
		}
		catch ( MissingResourceException mre ) {}

		return ret;
	}

	//--------------------------------------------------------------------------
	public static Object getXMLTagObject( String tag )
	{
		// Only NSSTools is consulted, and a missing tag yields null.
		Object ret = null;

		try
		{
			ret = NSSTools.getXMLTagObject( tag );
		}
		catch ( MissingResourceException mre ) {}

		return ret;
	}

	//--------------------------------------------------------------------------
	public Image getImage(String gifName)
	{
		Image ret = null;

		// The path resolves relative to this class's package. If no image is found there, NSSTools
		// supplies the image by the same name.
		URL location = getClass().getResource( "images/" + gifName );
		if ( location != null )
		{
			ret = Toolkit.getDefaultToolkit().getImage( location );
		}	
		else
		{
			ret = c1LibRes.getImage( gifName );
		}

		return ret;
	}

	//--------------------------------------------------------------------------
	public static Icon getIcon ( Object requestor, Component component, String resource )
	{
		// Delegates entirely, passing the requestor and component through unchanged.
		return NSSTools.getIcon ( requestor, component, resource );
	}

}
