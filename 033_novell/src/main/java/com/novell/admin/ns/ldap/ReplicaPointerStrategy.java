/*
 * Creates replica-pointer values as five-element ValueLists in a fixed order: a DN server name,
 * three integers for replica type, number and count, and a net-address list. The Vector factory
 * picks its items out by type, not by position, and createFacade wraps the result in a
 * ReplicaPointerFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ReplicaPointerFacade;

import java.util.Enumeration;
import java.util.Vector;

final class ReplicaPointerStrategy extends ListStrategy
{
	public ValueComponent createValueComponent()
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_NDS_REPLICA_POINTER);
		
		// Server name
		list.initList(LDAPSyntax.SYN_DN.createValueComponent());
		
		// Replica Type
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		
		// Replica Number
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		
		// Replica count
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());

		// Add Net Address
		list.initList(LDAPSyntax.SYN_NET_ADDRESS.createValueComponent());

		return list;
	}

	public ValueComponent createValueComponent(Object vectorObj)
			throws ComponentCreationException 
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_NDS_REPLICA_POINTER);

		String serverName = null;
		Integer replicaType = null;
		Integer replicaNumber = null;
		Integer replicaCount = null;
		ValueList hint = null;
		
		if (!(vectorObj instanceof Vector))
		{
			throw new ComponentCreationException();
		}

		Vector compList = (Vector)vectorObj;

		for (Enumeration e = compList.elements(); 
			 e.hasMoreElements();)
		{
			Object comp = e.nextElement();
			// A later string replaces an earlier one, so the last string in the Vector becomes the
			// server name.
			if (comp instanceof String)
			{
				serverName = (String)comp;
			}
			else if (comp instanceof Integer)
			{
				// Integers fill type, number and count in the order they appear, and a fourth
				// Integer is rejected; for example ["srv", 1, 7, 3] gives type 1, number 7 and
				// count 3.
				if (replicaType == null)
				{
					replicaType = (Integer)comp;
				}
				else if (replicaNumber == null)
				{
					replicaNumber = (Integer)comp;
				}
				else if (replicaCount == null)
				{
					replicaCount = (Integer)comp;
				}
				else
				{
					throw new ComponentCreationException();
				}
			}
			else if (comp instanceof ValueList)
			{
				ValueList vl = (ValueList)comp;
				// A ValueList of another syntax is ignored, as is an item of any other class; a
				// later net address replaces an earlier one.
				if (vl.getSyntax() == LDAPSyntax.SYN_NET_ADDRESS)
				{
					hint = vl;
				}
			}
		}
		
		// Parts the Vector lacked stay null and are passed on as null, and elements go in the same
		// order as the no-argument factory so their positions agree.
		list.initList(LDAPSyntax.SYN_DN.createValueComponent(serverName));

		// Replica Type
		list.initList(
			LDAPSyntax.SYN_INTEGER.createValueComponent(replicaType));

		// Replica Number
		list.initList(
			LDAPSyntax.SYN_INTEGER.createValueComponent(replicaNumber));
		
		// Replica count
		list.initList(
			LDAPSyntax.SYN_INTEGER.createValueComponent(replicaCount));

		// Add Net Address
		list.initList(hint);
			
		return list;
	}
	
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException 
	{
		return new ReplicaPointerFacade((ValueList)comp);
	}
}
