/*
 * Builds and prints two-part values made of a DN and an integer id, stored as a ValueList with the
 * DN first. The constructor's encoding chooses the syntax tag and the output form: 2 writes a GSER
 * record with keys type and dn, and other values write id#dn. Input may be a two-item Vector or
 * either text form, and createFacade exposes the list through a BackLinkFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TaggedNameStrategy extends ListStrategy
{
	public TaggedNameStrategy(int encoding)
	{
		this.encoding = encoding;
	}
	
	public ValueComponent createValueComponent()
	{
		ValueList vlist;
		
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TAGGED_NAME);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_NAME);
		
		vlist.initList(LDAPSyntax.SYN_DN.createValueComponent());
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		
		return vlist;
	}
	
	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		Long remoteID = null;
		String objectName = null;
		
		ValueList vlist;
		if(encoding == 1)
			vlist = new ValueList(LDAPSyntax.SYN_TAGGED_NAME);
		else
			vlist = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_NAME);
		
		if(obj instanceof Vector)
		{
			Vector components = (Vector)obj;
			
			// Two items are needed. A Long sets the id and a String sets the name, with a later
			// item of the same type replacing an earlier one. Other types are ignored, so two
			// Longs leave the name null.
			if(components.size()!=2)
				throw new ComponentCreationException();
			
			synchronized(components)
			{
				Enumeration e = components.elements();
				while(e.hasMoreElements())
				{
					Object component = e.nextElement();
					if(component instanceof Long)
						remoteID = (Long)component;
					else
					if(component instanceof String)
						objectName = (String)component;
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
				// In GSER the id is read from the type key, which is the same key toString writes
				// it under.
				remoteID = new Long((String)gvalue.get("type"));
				objectName = (String)gvalue.get("dn");
			}
			else // this is the id#dn format
			{
				// For example, "5#cn=x,o=y" gives id 5 and name cn=x,o=y. The id comes first in
				// the text even though the list stores the DN first.
				StringTokenizer tokens = new StringTokenizer(str,"#");
				if(tokens.countTokens()!=2)
					throw new ComponentCreationException();
				
				remoteID = new Long(tokens.nextToken());
				objectName = tokens.nextToken();
			}
		}
		else
			throw new ComponentCreationException();
		
		vlist.initList(LDAPSyntax.SYN_DN.createValueComponent(objectName));
		vlist.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(remoteID));
		
		return vlist;
	}
	
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return new BackLinkFacade((ValueList)comp);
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
				value = value.replaceAll("\"", "\"\"");
				
				return "{ type " + vlist.getElementAt(1) +
					", dn \"" + value +
					"\" }";
			}
			else
				return vlist.getElementAt(1).toString()	+ "#" +
				   		   vlist.getElementAt(0).toString();
		}
		else
			return comp.toString();
	}
	
	private int encoding;
}
