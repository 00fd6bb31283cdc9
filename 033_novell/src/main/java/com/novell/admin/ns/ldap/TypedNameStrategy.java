/*
 * Builds and prints typed names made of a DN, a level and an interval, stored in a ValueList in
 * that order. The constructor's encoding selects the syntax tag and the output: 2 writes a GSER
 * record with keys level, interval and dn, and other values write dn#level#interval. Parsing takes
 * a three-item Vector or either text form, and createFacade exposes the list through a
 * TypedNameFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TypedNameStrategy extends ListStrategy
{
	public TypedNameStrategy(int encoding)
	{
		this.encoding = encoding;
	}
	
	public ValueComponent createValueComponent()
	{
		ValueList vlist;
		
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TYPED_NAME);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TYPED_NAME);
		
		vlist.initList(LDAPSyntax.SYN_DN.createValueComponent());
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());

		return vlist;
	}
	
	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		String dn = null;
		Long level = null;
		Long interval = null;
		
		ValueList vlist;
		
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TYPED_NAME);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TYPED_NAME);
		
		if(obj instanceof Vector)
		{
			Vector components = (Vector)obj;
			
			// Three items are required. A String sets the DN, the first Long sets the level and
			// any later Long sets the interval. Other types are skipped and leave their slot null.
			if(components.size()!=3)
				throw new ComponentCreationException();
			
			synchronized(components)
			{
				Object component;
				
				Enumeration e = components.elements();
				while(e.hasMoreElements())
				{
					component = e.nextElement();
					
					if(component instanceof String)
						dn = (String)component;
					else
					if(component instanceof Long)
					{
						if(level == null)
							level = (Long)component;
						else
							interval = (Long)component;				
					}
				}
			}
		}
		else
		if(obj instanceof String)
		{
			String str = (String)obj;
			
			if(str.charAt(0) == '{') // this is GSER format
			{
				GSERValue gvalue = new GSERValue(str);
				dn = (String)gvalue.get("dn");
				// A missing or non-numeric level or interval makes new Long throw
				// NumberFormatException. Each field is fetched by its key name, although toString
				// writes level and interval before dn.
				level = new Long((String)gvalue.get("level"));
				interval = new Long((String)gvalue.get("interval"));
			}
			else // this is the dn#level#interval format
			{
				// For example, "cn=a,o=b#1#30" gives dn cn=a,o=b, level 1 and interval 30. Tokens
				// after the third are not read.
				StringTokenizer tokens = new StringTokenizer((String)obj,"#");
				
				dn = tokens.nextToken();
				level = new Long(tokens.nextToken());
				interval = new Long(tokens.nextToken());
			}
		}
		else
			throw new ComponentCreationException();
		
		vlist.initList(LDAPSyntax.SYN_DN.createValueComponent(dn));
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(level));
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(interval));
		
		return vlist;
	}
	
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return new TypedNameFacade((ValueList)comp);
	}
	
	public String toString(ValueComponent comp)
	{
		if(comp instanceof ValueList)
		{
			ValueList vlist = (ValueList)comp;
			
			if(encoding == 2)
			{
				// double the quotes in the DN, which is a quoted string in GSER
				
				String value = vlist.getElementAt(0).toString();
				// Only the DN is a quoted GSER string, so only its quotes are doubled: cn="x"
				// becomes cn=""x"".
				value = value.replaceAll("\"", "\"\"");

				return "{ level " + vlist.getElementAt(1) +
					", interval " + vlist.getElementAt(2) +
					", dn \"" + value + "\" }";
			}
			else
				return vlist.getElementAt(0) + "#" +
				   		   vlist.getElementAt(1) + "#" +
						   vlist.getElementAt(2);
		}
		else
			return comp.toString();
	}
	
	private int encoding;
}
