package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

final class PostalAddressStrategy extends ListStrategy
{
	private static final int	MAX_LINES	= 6; // Number of components in the list

	/**
	  Creates a ValueList with components of the correct type but do
	  not have any value
	  @return A ValueList with components of the correct type for the
		particular strategy but the components don't have any value.
	*/
	public ValueComponent createValueComponent()
	{
		ValueList		list = new ValueList(NDSSyntax.SYN_PO_ADDRESS);

		int				count = 0;

		// Six empty case-ignore string components, matching MAX_LINES.
		while (count < MAX_LINES)
		{
			list.initList(NDSSyntax.SYN_CI_STRING.createValueComponent());
			count++;
		}
		return list;
	}

	/**
	  Creates a ValueList with components of the correct type holding
	  the lines given in a Vector
		@param vectorObj
		@exception com.novell.admin.ns.ComponentCreationException.
	*/
	public ValueComponent createValueComponent(Object vectorObj) throws ComponentCreationException
	{
		Enumeration		e;
		Object			comp;

		int	count = 0;

		if (!(vectorObj instanceof Vector))
			throw new ComponentCreationException();

		ValueList		list = new ValueList(NDSSyntax.SYN_PO_ADDRESS);
		Vector vectorList = (Vector)vectorObj;

		synchronized(vectorList)
		{
			// Reads at most MAX_LINES entries; extra entries are ignored.
			for (e = vectorList.elements(); e.hasMoreElements() && count < MAX_LINES; )
			{
				comp = e.nextElement();
				// Non-String entries still count toward the six but add no component, so the list
				// can end up with fewer than six components.
				if (comp instanceof String)
					list.initList(NDSSyntax.SYN_CI_STRING.createValueComponent((String)comp));
				count++;
			}
		}
		// Fewer than six entries is rejected, so callers must pad, as PostalAddressFacade does.
		if (count < MAX_LINES)
			throw new ComponentCreationException();
		else
		return(list);
	}

	/**
	   Creates a PostalAddressFacade from the ValueList.
	   @param	comp
		@exception	IncompatibleComponentException - if a value-list
		could not be converted into a PostalAddressFacade
	*/
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return (new PostalAddressFacade((ValueList)comp));
	}
}
