/*
 * Builds the five-part value list of the replica pointer syntax, either with empty parts or filled
 * from a Vector, and wraps such lists in a ReplicaPointerFacade. The parts sit in a fixed order:
 * server name, replica type, replica number, replica count and network address hint, which the
 * facade reads by index 0 to 4.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

final class ReplicaPointerStrategy extends ListStrategy
{
	public ValueComponent createValueComponent()
	{
		ValueList		list = new ValueList(NDSSyntax.SYN_REPLICA_POINTER);

		list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent());
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
		list.initList(NDSSyntax.SYN_NET_ADDRESS.createValueComponent());

		return list;
	}

	public ValueComponent createValueComponent(Object vectorObj) throws ComponentCreationException
	{
		ValueList		list = new ValueList(NDSSyntax.SYN_REPLICA_POINTER);
		Vector compList = null;
		Enumeration		e;
		Object			comp;
		String serverName = null;
		Integer replicaType = null;
		Integer replicaNumber = null;
		Integer replicaCount = null;
		ValueList hint = null;

		if (!(vectorObj instanceof Vector))
			throw new ComponentCreationException();
		compList = (Vector)vectorObj;

		// Parts are sorted by type, not by position: the last String becomes the server name,
		// Integers fill type, number and count in arrival order, and a ValueList with net address
		// syntax becomes the hint, while anything else is skipped. For example, {"S1", 1, 2, 3,
		// hint} gives type 1, number 2 and count 3.
		for (e = compList.elements(); e.hasMoreElements(); )
		{
			comp = e.nextElement();

			if (comp instanceof String)
			{
				serverName = (String) comp;
			}
			else if (comp instanceof Integer)
			{
				// A fourth Integer throws, so at most three counters are accepted.
				if (replicaType == null)
					replicaType = (Integer) comp;
				else if (replicaNumber == null)
					replicaNumber = (Integer) comp;
				else if (replicaCount == null)
					replicaCount = (Integer) comp;
				else
					throw new ComponentCreationException();
			}
			else if (comp instanceof ValueList)
			{
				ValueList vl = (ValueList)comp;
				Syntax syn = vl.getSyntax();
				if (syn == NDSSyntax.SYN_NET_ADDRESS)
				{
					hint = (ValueList)comp;
				}
			}
		}
		// Any part the Vector lacked is still null here and is passed on as null.
		list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent(serverName));
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(replicaType));
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(replicaNumber));
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(replicaCount));
		list.initList(hint);

		return(list);
	}

	/**
	   Creates a ReplicaPointerFacade from the ValueList.
	   @param	comp
	   @exception	IncompatibleComponentException - if a value-list
	    could not be converted into a ReplicaPointerFacade
	*/
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return (new ReplicaPointerFacade((ValueList)comp));
	}
}
