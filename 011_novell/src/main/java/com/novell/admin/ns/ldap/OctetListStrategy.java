/*
 * Builds octet-list values: a ValueList whose members are octet-string HexValues. The no-argument
 * form holds a single one-byte zero value. The Vector form copies in byte arrays and octet-string
 * HexValues and silently skips anything else. The editing rules let the list grow only by octet
 * strings it does not already contain and shrink only by its own members. createFacade wraps the
 * list in OctetListFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.OctetListFacade;

import java.util.Enumeration;
import java.util.Vector;

final class OctetListStrategy extends ListStrategy
{
	public ValueComponent createValueComponent()
	{
		ValueList v = new ValueList(LDAPSyntax.SYN_OCTET_LIST);
		byte[] value =
		{ 0 };
		v.initList(new HexValue(LDAPSyntax.SYN_OCTET_STRING, value));
		return v;
	}

	public ValueComponent createValueComponent(Object vectorObj)
			throws ComponentCreationException
	{
		if (!(vectorObj instanceof Vector))
			throw new ComponentCreationException();
		Vector compList = (Vector) vectorObj;
		ValueList v = new ValueList(LDAPSyntax.SYN_OCTET_LIST);
		// Locks the Vector for the whole enumeration, so other code that synchronizes on it cannot
		// change it midway.
		synchronized (compList)
		{
			Enumeration e = compList.elements();
			while (e.hasMoreElements())
			{
				Object comp = e.nextElement();
				if (comp instanceof byte[])
					v.initList(new HexValue(LDAPSyntax.SYN_OCTET_STRING,(byte[])comp));
				else if (comp instanceof HexValue)
				{
					HexValue hv = (HexValue) comp;
					// HexValues of any other syntax are dropped; the syntax objects are compared
					// by identity.
					if (hv.getSyntax() == LDAPSyntax.SYN_OCTET_STRING)
						v.initList(hv);
				}
			}
		}
		return v;
	}

	public Vector getAddableSyntaxes(ValueList list)
	{
		Vector v = new Vector();
		v.addElement(LDAPSyntax.SYN_OCTET_STRING);
		return v;
	}

	public boolean canInsertComponent(ValueList list, ValueComponent comp)
	{
		// Only octet strings may be added, and a value already in the list is refused, so inserted
		// entries stay distinct.
		if (comp.getSyntax() == LDAPSyntax.SYN_OCTET_STRING)
			return !list.contains(comp);
		else
			return false;
	}

	public boolean canRemoveComponent(ValueList list, ValueComponent comp)
	{
		return list.contains(comp);
	}

	public Object createFacade(ValueComponent comp)
			throws IncompatibleComponentException
	{
		return new OctetListFacade((ValueList) comp);
	}
}
