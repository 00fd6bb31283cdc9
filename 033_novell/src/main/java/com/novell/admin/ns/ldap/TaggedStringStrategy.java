/*
 * Builds and prints two-part values made of an integer type and a directory string, stored in a
 * ValueList as integer then string. The constructor's encoding fixes both the syntax tag and the
 * printed form: 2 gives a GSER record with keys type and value, and other values give type#value.
 * Parsing accepts a two-item Vector or either text form, and createFacade wraps the list in an
 * EmailAddressFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.EmailAddressFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TaggedStringStrategy extends ListStrategy
{
	public TaggedStringStrategy(int encoding)
	{
		this.encoding = encoding;
	}

	public ValueComponent createValueComponent()
	{
		ValueList vlist;

		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TAGGED_STRING);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_STRING);

		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		vlist.initList(LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());

		return vlist;
	}

	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		Long type = null;
		String address = null;
		ValueList vlist;

		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TAGGED_STRING);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_STRING);

		if(obj instanceof Vector)
		{
			Vector components = (Vector)obj;

			// The size must be two. A Long fills type and a String fills the address, with later
			// items of the same type overwriting earlier ones. Other types are ignored, so two
			// Strings leave type null.
			if(components.size()!=2)
				throw new ComponentCreationException();

			synchronized(components)
			{
				Enumeration e = components.elements();
				while(e.hasMoreElements())
				{
					Object component = e.nextElement();
					if(component instanceof Long)
						type = (Long)component;
					else
					if(component instanceof String)
						address = (String)component;
				}
			}
		}
		else
		if(obj instanceof String)
		{
			String str = (String)obj;
			if(str.charAt(0) == '{') // this is GSER format
			{
				GSERValue gValue = new GSERValue(str);
				type = new Long((String)gValue.get("type"));
				// The string part is read under the key value, matching the key toString writes.
				address = (String)gValue.get("value");
			}
			else // this is the type#value format
			{
				// For example, "3#text" gives type 3 and address text. An address containing '#'
				// yields three tokens and is rejected.
				StringTokenizer tokens = new StringTokenizer((String)obj,"#");
				if(tokens.countTokens() != 2)
					throw new ComponentCreationException();

				type = new Long(tokens.nextToken());
				address = tokens.nextToken();
			}

		}
		else
			throw new ComponentCreationException();

		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(type));
		vlist.initList(LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(address));

		return vlist;
	}

	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return new EmailAddressFacade((ValueList)comp);
	}

	public String toString(ValueComponent comp)
	{
		if(comp instanceof ValueList)
		{
			ValueList vlist = (ValueList)comp;
			if(encoding == 2)
			{
				// double the quotes in the value, which is a quoted string in GSER

				String value = vlist.getElementAt(1).toString();
				// Quotes are doubled so the value stays a single GSER quoted string; the numeric
				// type needs no quoting.
				value = value.replaceAll("\"", "\"\"");

				return "{ type " + vlist.getElementAt(0) +
					", value \"" + value + "\" }";
			}
			else
				return vlist.getElementAt(0).toString() + "#" +
				   		   vlist.getElementAt(1).toString();
		}
		else
			return comp.toString();
	}

	private int encoding;
}
