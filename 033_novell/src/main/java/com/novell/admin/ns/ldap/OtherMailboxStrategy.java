/*
 * Creates other-mailbox values as two-element ValueLists: a printable-string type followed by an
 * IA5-string mailbox. Input may be a "type$box" string or a Vector whose first two items are those
 * strings. toString writes the same dollar-joined form back, and createFacade wraps the list in an
 * OtherMailboxFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.StringTokenizer;
import java.util.Vector;

final class OtherMailboxStrategy extends ListStrategy
{
	public ValueComponent createValueComponent()
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_OTHER_MAILBOX);
		list.initList(LDAPSyntax.SYN_PRINTABLE_STRING.createValueComponent());
		list.initList(LDAPSyntax.SYN_IA5_STRING.createValueComponent());
		
		return list;
	}

	public ValueComponent createValueComponent(Object paramObj)
			throws ComponentCreationException 
	{
		String type = null;
		String box = null;
		
		if (paramObj instanceof String)
		{
			// StringTokenizer drops empty tokens, so "$box" yields type "box" and no mailbox, and
			// "a$b$c" yields type "a" and mailbox "b"; a missing part stays null.
			StringTokenizer st = new StringTokenizer((String)paramObj, "$");
			if (st.hasMoreTokens())
			{
				type = st.nextToken();
			}
			
			if (st.hasMoreTokens())
			{
				box = st.nextToken();
			}
		}
		else if (paramObj instanceof Vector)
		{
			Vector compList = (Vector)paramObj;
			if (compList.size() < 2)
			{
				throw new ComponentCreationException();
			}
			
			// A non-string item leaves that part null instead of failing; only a Vector with fewer
			// than two items is rejected, and items past the second are ignored.
			if (compList.get(0) instanceof String)
			{
				type = (String)compList.get(0);
			}
			
			if (compList.get(1) instanceof String)
			{
				box = (String)compList.get(1);
			}
		}
		else
		{
			throw new ComponentCreationException();
		}
		
		ValueList list = new ValueList(LDAPSyntax.SYN_OTHER_MAILBOX);
		list.initList(
			LDAPSyntax.SYN_PRINTABLE_STRING.createValueComponent(type));
		list.initList(LDAPSyntax.SYN_IA5_STRING.createValueComponent(box));
		
		return list;
	}
	
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException 
	{
		return new OtherMailboxFacade((ValueList)comp);
	}

	
	public String toString(ValueComponent vc) 
	{
		if (vc instanceof ValueList)
		{
			ValueList list = (ValueList)vc;
			// Relies on the list having at least two elements, as both factories build it.
			return list.getElementAt(0) + "$" +
				    list.getElementAt(1);
		}
		
		return vc.toString();
	}
}
