/*
 * Keeps directory objects in a Vector and joins their XML forms into one text, each followed by
 * Util.nl.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.Util;

import java.util.Vector;

/**
 * A list of directory objects (search results) that renders itself as XML,
 * one object after the other.
 */
public class XMLVector extends Vector
{
	public DirectoryObject getDirectoryObject(int index)
	{
		// Throws ClassCastException if the element is not a DirectoryObject.
		return (DirectoryObject) elementAt(index);
	}

	public String toXML(boolean printKey)
	{
		StringBuffer sXML = new StringBuffer(1000);
		for (int i = 0; i < size(); i++)
		{
			sXML.append(getDirectoryObject(i).toXML(printKey)).append(Util.nl);
		}
		return sXML.toString();
	}
}
