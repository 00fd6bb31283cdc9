// Stand-in for the storage console library's resource helper (outside code). Strings/objects come
// from the bundle com.novell.nss.c1common.NSSToolsResources when one is on the class path (a
// missing key or bundle throws MissingResourceException, which the callers catch). XML tag names:
// TAG_DEVICEINFO -> "deviceinfo" (the key without TAG_, lower case); the storage stand-in
// (BuildC1ServerMessage) answers in the same names.
package com.novell.nss.c1common;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class NSSTools
{
	private static ResourceBundle bundle()
	{
		return ResourceBundle.getBundle("com.novell.nss.c1common.NSSToolsResources");
	}

	public static String getString(String key) throws MissingResourceException
	{
		return bundle().getString(key);
	}

	public static Object getObject(String key) throws MissingResourceException
	{
		return bundle().getObject(key);
	}

	public static String getXMLTag(String key)
	{
		if (key == null) throw new MissingResourceException("no tag", "NSSTools", "");
		return (key.startsWith("TAG_") ? key.substring(4) : key).toLowerCase();
	}

	public static Object getXMLTagObject(String key)
	{
		return getXMLTag(key);
	}

	public Image getImage(String gifName)
	{
		URL u = getClass().getResource("images/" + gifName);
		return u == null ? null : Toolkit.getDefaultToolkit().getImage(u);
	}

	public static Icon getIcon(Object requestor, Component component, String resource)
	{
		Class c = requestor instanceof Class ? (Class) requestor : requestor.getClass();
		URL u = c.getResource(resource);
		return u == null ? null : new ImageIcon(u);
	}
}
