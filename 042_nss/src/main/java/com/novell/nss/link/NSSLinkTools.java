/*
 * Looks up localized strings, resource objects, XML tags, images and icons for the link snapins,
 * first in this package's bundle and then in the shared common tools. The string and object
 * lookups catch a missing key instead of throwing, returning an empty string or null.
 */
package com.novell.nss.link;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;

//----------------------------------------------------------------------------
// Resource, image and icon lookup helpers for the link snapins.
//----------------------------------------------------------------------------

public class NSSLinkTools
{
	/**
	 * Loaded once at class initialization; if the bundle cannot be found, the class fails to
	 * initialize.
	 */
	private final static ResourceBundle transRes = ResourceBundle.getBundle("com.novell.nss.link.resources.NSSLinkResourceBundle"); //$NON-NLS-1$
	private final static com.novell.nss.c1common.NSSTools c1LibRes = new com.novell.nss.c1common.NSSTools();
	/**
	 * Drops everything up to and including the first slash, so T/a.b gives a.b; with no slash,
	 * indexOf returns -1 and the whole name is kept.
	 */
	public static String getFqnFromFullName(String name){
		int first_slash = name.indexOf("/"); //$NON-NLS-1$
		name = name.substring(first_slash + 1);
		return name;
	}

	/**
	 * Tries the local bundle, then the common tools; when both lack the key the result is an empty
	 * string, not an exception.
	 */
	public static String getString(String key) {
		String value="";
		try {
			value = transRes.getString(key);	
		} catch (java.util.MissingResourceException ignore) {
			try {
				value = (String)com.novell.nss.c1common.NSSTools.getString(key);
			} catch (java.util.MissingResourceException igg) {
			}
		}
		return value;
	}

	public static Object getObject(String key) {
		Object value=null;
		try {
			value = transRes.getObject(key);	
		} catch (java.util.MissingResourceException ignore1) {
			try {
				value = com.novell.nss.c1common.NSSTools.getObject(key);
			} catch (java.util.MissingResourceException igg1) {
			}
		}
		return value;
	}
	
	public static String getXMLTag(String key) {
		String value="";
		try {
			value = com.novell.nss.c1common.NSSTools.getXMLTag(key);
		} catch (java.util.MissingResourceException ignore) {
		}
		return value;
	}

	public static Object getXMLTagObject(String key) {
		Object value=null;
		try {
			value = com.novell.nss.c1common.NSSTools.getXMLTagObject(key);
		} catch (java.util.MissingResourceException ignore) {
		}
		return value;
	}

	/**
	 * Looks for the file under images/ next to this class first, and falls back to the common
	 * library's image lookup when no resource URL is found.
	 */
	public Image getImage(String image_file)
	{
		Image image = null;
		URL iconURL = getClass().getResource("images/"+image_file); //$NON-NLS-1$
		if (iconURL != null)
		{
			Toolkit tk = Toolkit.getDefaultToolkit();
			image = tk.getImage(iconURL);
		}
		else
		{
			image = c1LibRes.getImage(image_file);			
		}
		return image;
	}

	public static Icon getIcon(Object thisClass, Component frame, String iconLocation) {
		return com.novell.nss.c1common.NSSTools.getIcon(thisClass, frame, iconLocation);
	}
}
