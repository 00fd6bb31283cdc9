/*
 * Postal addresses are a fixed list of six directory-string lines. createValueComponent splits a
 * string on '$' or takes a Vector, fills up to six lines from it, and pads the rest with empty
 * default lines. toString drops trailing empty lines and joins the rest with '$', the same
 * separator the parser splits on. createFacade wraps the list in PostalAddressFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.PostalAddressFacade;

import java.util.Enumeration;
import java.util.Vector;

final class PostalAddressStrategy extends ListStrategy
{
	public ValueComponent createValueComponent()
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_POSTAL_ADDRESS);
		for (int i = 0; i < 6; i++)
			list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
					.createValueComponent());
		return list;
	}

	public ValueComponent createValueComponent(Object paramObj)
			throws ComponentCreationException
	{
		if (paramObj instanceof String)
		{
			Vector v = new Vector(6);
			String str = (String) paramObj;
			int startIndex = 0;
			int delim = 0;
			// Every '$' ends a line and the text after the last one is also added. So a$$b gives
			// a, empty, b, and a string without '$' gives one line.
			while (delim >= 0)
			{
				delim = str.indexOf('$', startIndex);
				if (delim >= 0)
					v.addElement(str.substring(startIndex, delim));
				else
					v.addElement(str.substring(startIndex));
				startIndex = delim + 1;
			}
			paramObj = v;
		}
		else if (!(paramObj instanceof Vector))
			throw new ComponentCreationException();
		Vector compList = (Vector) paramObj;
		ValueList list = new ValueList(LDAPSyntax.SYN_POSTAL_ADDRESS);
		Enumeration e = compList.elements();
		for (int i = 0; i < 6; i++)
		{
			Object comp = null;
			if (e.hasMoreElements())
			{
				comp = e.nextElement();
				// A non-String element still uses up one of the six positions and becomes an empty
				// line.
				if (comp instanceof String)
					list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
							.createValueComponent(comp));
				else
					comp = null;
			}
			if (comp == null)
				list.initList(LDAPSyntax.SYN_DIRECTORY_STRING
						.createValueComponent());
		}
		// More than six input lines is an error rather than being truncated.
		if (e.hasMoreElements())
			throw new ComponentCreationException();
		return list;
	}

	public String toString(ValueComponent vc)
	{
		if (vc instanceof ValueList)
		{
			ValueList list = (ValueList) vc;
			int count;
			// Scans back from the last line to the last non-empty one, but never below one line.
			// For example, the lines a, b and four empties give count 2 and print a$b.
			for (count = list.getComponentCount(); count > 1; count--)
			{
				ValueComponent line = list.getElementAt(count - 1);
				if (line.toString().length() > 0)
					break;
			}
			String str = list.getElementAt(0).toString();
			for (int i = 1; i < count; i++)
				str += "$" + list.getElementAt(i).toString();
			return str;
		}
		else
		{
			return vc.toString();
		}
	}

	public Object createFacade(ValueComponent comp)
			throws IncompatibleComponentException
	{
		return new PostalAddressFacade((ValueList) comp);
	}
}
