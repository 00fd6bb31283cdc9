package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class PathStrategy extends ListStrategy
{
	private static final int	WITHIN_BOUNDS		= 1;

	/**
	  Creates a ValueList with components of the correct type but do
	  not have any value
	  @return A ValueList with components of the correct type for the
		particular strategy but the components don't have any value.
	*/
	public ValueComponent createValueComponent()
	{
		// Components are added in type, volume, path order; the facade reads them by these
		// indexes.
		ValueList list = new ValueList(NDSSyntax.SYN_PATH);
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
		list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent());
		list.initList(NDSSyntax.SYN_CE_STRING.createValueComponent());
		return list;
	}

	/**
	  Creates a ValueList with components of the correct type holding
	  the values given in a Vector or in a "volume#type#path" String
		@param paramObj
		@exception com.novell.admin.ns.ComponentCreationException.
	*/
	public ValueComponent createValueComponent(Object	paramObj)
		throws ComponentCreationException
	{
		Vector			compList;
		Enumeration		e;
		Object			comp;
		Long			num = null;
		String			dn = null;
		String			str = null;


		ValueList		list = new ValueList(NDSSyntax.SYN_PATH);

		if (paramObj instanceof Vector)
		{
			compList = (Vector)paramObj;
			// Exactly three entries are required, though their types are not checked here.
			if (compList.size() != 3)
				throw new ComponentCreationException();

			synchronized(compList)
			{
				for (e = compList.elements(); e.hasMoreElements(); )
				{
					comp = e.nextElement();

					// Long is matched by type, but the two Strings only by order: the first
					// becomes the volume and the second the path.
					if (comp instanceof Long )
						num = (Long) comp;
					else
					if(comp instanceof String )
					{
						if (dn == null)
							dn = (String) comp;
						else
							str = (String) comp;
					}
				}
			}
		}
		else if ( paramObj instanceof String )
		{

			// The text form puts the volume first, "volume#type#path", unlike the list order;
			// toString writes the same order back. Example: "VOL1#3#dir" gives type 3.
			StringTokenizer st = new StringTokenizer((String) paramObj, "#");
			if (st.countTokens() != 3)
				throw new ComponentCreationException();

			dn = st.nextToken();
			// A type token that is not a number throws NumberFormatException rather than
			// ComponentCreationException.
			num = new Long(st.nextToken());
			str = st.nextToken();
		}
		else
			throw new ComponentCreationException();

		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(num));
		list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
		list.initList(NDSSyntax.SYN_CE_STRING.createValueComponent(str));

		return(list);
	}

	/**
	   Creates a PathFacade from the ValueList.
	   @param	comp
		@exception	IncompatibleComponentException - if a value-list
		could not be converted into a PathFacade
	*/
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return (new PathFacade((ValueList)comp));
	}

	/**
	   @exception	AdminError - If the <i>syntax</i> of <i>comp</i>
	     is not same as NDSSyntax.SYN_PATH
	*/
	public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound)
	{
		ValueList vl;
		if (comp instanceof ValueList)
		{
			vl=(ValueList)comp;
			if (vl.getSyntax() == NDSSyntax.SYN_PATH)
			{
				// Bounds are tested on the volume component only.
				StringValue v = (StringValue)vl.getElementAt(1);
				return v.isWithinBounds(lowerBound, upperBound);
			}
		}
		throw new AdminError(WITHIN_BOUNDS, getClass());
	}

	/**
	   Convert ValueList to String
	*/
	public String toString(ValueComponent vc)
	{
		if (vc instanceof ValueList)
		{
			ValueList list = (ValueList)vc;
			// Elements are written as volume, type, path so the result can be parsed again by
			// createValueComponent.
			return( list.getElementAt(1) + "#" + list.getElementAt(0) + "#" + list.getElementAt(2) );
		}
		else
			// vc has an overridden toString()
			return(vc.toString());
	}
}
