/*
 * Builds and checks octet-list values, each a ValueList of the octet-list syntax whose elements
 * are octet-string HexValues. The no-argument factory seeds the list with one entry, while the
 * Vector factory wraps raw byte arrays and adopts existing octet-string HexValues, quietly
 * skipping anything else. The insert and remove checks keep entries unique, and createFacade hands
 * the list to an OctetListFacade for editing.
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
        // A one-byte zero array gives the default list a single placeholder entry instead of
        // leaving it empty.
        byte[] value = new byte[1];
        value[0] = 0;
		v.initList(new HexValue(LDAPSyntax.SYN_OCTET_STRING, value));
		return v;
	}

	public ValueComponent createValueComponent(Object vectorObj)
			throws ComponentCreationException 
	{
		if (!(vectorObj instanceof Vector))
		{
			throw new ComponentCreationException();
		}

		Vector compList = (Vector)vectorObj;
		
		ValueList v = new ValueList(LDAPSyntax.SYN_OCTET_LIST);

		// Locks the caller's Vector so other code synchronized on it cannot change it during the
		// enumeration.
		synchronized (compList)
		{
			for (Enumeration e = compList.elements(); 
				 e.hasMoreElements();)
			{
				Object comp = e.nextElement();
				if (comp instanceof byte[])
				{
					v.initList(new HexValue(LDAPSyntax.SYN_OCTET_STRING, (byte[])comp));
				}
				else if (comp instanceof HexValue)
				{
					HexValue hv = (HexValue)comp;
					// HexValues of any other syntax are skipped, so a Vector holding only
					// unsuitable items yields an empty list rather than an exception.
					if (hv.getSyntax() == LDAPSyntax.SYN_OCTET_STRING)
					{
						v.initList(hv);
					}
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
		// Only octet strings may be added, and only when an equal component is not already in the
		// list.
		if (comp.getSyntax() == LDAPSyntax.SYN_OCTET_STRING)
		{
			return !list.contains(comp);
		}
		
		return false;
	}
	
	public boolean canRemoveComponent(ValueList list, ValueComponent comp)
	{
		return list.contains(comp);
	}
	
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException 
	{
		return new OctetListFacade((ValueList)comp);
	}
}
