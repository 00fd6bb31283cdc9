/*
 * Creates postal-address values as ValueLists of exactly six directory strings, filling slots with
 * default directory-string values when fewer lines are given. Input may be a dollar-separated
 * string or a Vector of strings, and more than six entries fails. toString joins the lines with
 * dollar signs after dropping trailing empty lines, and createFacade wraps the list in a
 * PostalAddressFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.PostalAddressFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class PostalAddressStrategy extends ListStrategy
{
	public ValueComponent createValueComponent()
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_POSTAL_ADDRESS);
		for(int i = 0; i < 6; i++)
		{
			list.initList(
				LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());
		}
		
		return list;
	}

	public ValueComponent createValueComponent(Object paramObj)
			throws ComponentCreationException 
	{
		Vector v;
		
		if (paramObj instanceof String)
		{
			v = new Vector(6);
			// StringTokenizer drops empty segments, so "a$$b" gives two lines, not three.
			StringTokenizer st = new StringTokenizer((String)paramObj, "$");
			while(st.hasMoreTokens())
			{
				v.addElement(st.nextToken());
			}
			paramObj = (Object)v;
		}
		else if (!(paramObj instanceof Vector))
		{
			throw new ComponentCreationException();
		}
		
		Vector compList = (Vector)paramObj;
		ValueList list = new ValueList(LDAPSyntax.SYN_POSTAL_ADDRESS);
		
		Enumeration e = compList.elements();
		for(int i = 0; i < 6; i++)
		{
			Object comp = null;
			if (e.hasMoreElements())
			{
				comp = e.nextElement();
				if (comp instanceof String)
				{
					list.initList(
						LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(
						comp));					
				}
				else
				{
					// A non-string entry still uses up one of the six slots and gets a default
					// value in its place.
					comp = null;
				}
			}
			
			if (comp == null)
			{
				list.initList(
						LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());
			}
		}
		
		// Any entry still left after six slots means the input is too long.
		if (e.hasMoreElements())
		{
			throw new ComponentCreationException();
		}
		
		return list;
	}
	
	public String toString(ValueComponent vc)
	{
		if (vc instanceof ValueList)
		{
			int endList;
			ValueList list = (ValueList)vc;
			ValueComponent line;
			String str;
			
			int count = list.getComponentCount();
			endList = count;
			// Scans back from the last line and stops at the first non-empty one, but never below
			// one line; lines "a","b","","","","" give endList 2 and the result "a$b".
			for (; endList > 1; endList--)
			{
				line = list.getElementAt(endList-1);
				if (line.toString().length() > 0)
				{
					break;
				}
			}
			
			str = list.getElementAt(0).toString();

			for(int i = 1; i < endList; i++)
			{
				str = str + "$" + list.getElementAt(i).toString();
			}
			
			return str;
		}
		
		return vc.toString();
	}

	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException 
	{
		return new PostalAddressFacade((ValueList)comp);
	}
}
