/*
 * Builds and prints three-part values made of an integer type tag, a DN and a directory string,
 * held as a ValueList in that order. The encoding set at construction picks both the syntax tag on
 * each list and the text form toString produces: 2 gives a GSER record, and other values give the
 * '#'-separated dn#type#value form. Parsing accepts a three-item Vector or either text form, so
 * strings produced by toString can be read back. createFacade exposes the list through a
 * PathFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.PathFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TaggedNameAndStringStrategy extends ListStrategy
{
	/**
	 * An encoding of 1 selects the plain tagged syntax, and any other value selects the NVDS
	 * variant.
	 */
	public TaggedNameAndStringStrategy(int encoding)
	{
		this.encoding = encoding;
	}
	
	public ValueComponent createValueComponent()
	{
		ValueList vlist;
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TAGGED_NAME_AND_STRING);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_NAME_AND_STRING);

		// The slot order integer, DN, string is what toString, isWithinBounds and the parser rely
		// on as indexes 0, 1 and 2.
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		vlist.initList(LDAPSyntax.SYN_DN.createValueComponent());
		vlist.initList(LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());
		
		return vlist;
	}
	
	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		Long type = null;
		String dn = null;
		String value = null;
		
		ValueList vlist;
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TAGGED_NAME_AND_STRING);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_NAME_AND_STRING);
		
		if(obj instanceof Vector)
		{
			Vector components = (Vector)obj;
			
			// Exactly three items are required, but their types decide the slots. A Long fills
			// type, the first String fills the DN and any later String fills the value. Items of
			// other types are skipped, which leaves that slot null.
			if(components.size()!=3)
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
						if(dn == null)
							dn = (String)component;
						else
							value = (String)component;
				}
			}
		}
		else
		if(obj instanceof String)
		{
			String str = (String)obj;
			// An empty string fails here with StringIndexOutOfBoundsException rather than
			// ComponentCreationException.
			if(str.charAt(0) == '{') // this is GSER format
			{
				GSERValue gvalue = new GSERValue(str);
				// A missing or non-numeric type makes new Long throw NumberFormatException.
				type = new Long((String)gvalue.get("type"));
				dn = (String)gvalue.get("dn");
				value = (String)gvalue.get("value");
			}
			else // this is the dn#type#value format
			{
				// For example, "cn=a,o=b#7#text" gives dn cn=a,o=b, type 7 and value text. A DN or
				// value containing '#' adds a token, so the count check rejects it.
				StringTokenizer tokens = new StringTokenizer(str,"#");
				if(tokens.countTokens()!=3)
					throw new ComponentCreationException();
				
				dn = tokens.nextToken();
				type = new Long(tokens.nextToken());
				value = tokens.nextToken();
			}
		}
		else
			throw new ComponentCreationException();
		
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(type));
		vlist.initList(LDAPSyntax.SYN_DN.createValueComponent(dn));
		vlist.initList(LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(value));
		
		return vlist;
	}
	
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return new PathFacade((ValueList)comp);
	}
	
	public boolean isWithinBounds(ValueComponent comp, long lower, long upper)
	{
		if((comp instanceof ValueList) &&
		   (((ValueList)comp).getSyntax() == LDAPSyntax.SYN_TAGGED_NAME_AND_STRING))
			{
				// Only the string at index 2 is bounds-checked. Any other component or syntax,
				// including the NVDS variant, raises AdminError.
				StringValue v = (StringValue)((ValueList)comp).getElementAt(2);
				return v.isWithinBounds(lower,upper);
			}
			else
				throw new AdminError(1,this.getClass());
	}
	
	public String toString(ValueComponent comp)
	{
		if(comp instanceof ValueList)
		{
			ValueList vlist = (ValueList)comp;
			
			if(encoding == 2)
			{
				// double the quotes in the DN and value, which are quoted strings in GSER
				
				String dn = vlist.getElementAt(1).toString();
				// replaceAll takes a regex, but a lone quote has no special meaning there, so a"b
				// becomes a""b.
				dn = dn.replaceAll("\"", "\"\"");
			
				String value = vlist.getElementAt(2).toString();
				value = value.replaceAll("\"", "\"\"");
			
				return "{ type " + vlist.getElementAt(0) +
					", dn \"" + dn +
					"\", value \"" + value + "\" }";
			}
			else
				return vlist.getElementAt(1) + "#" +
				       vlist.getElementAt(0) + "#" +
				       vlist.getElementAt(2);
		}
		else
			return comp.toString();
	}
	
	private int encoding;
	private final static int WITHIN_BOUNDS = 1;
}
