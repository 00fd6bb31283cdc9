package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TimeStampStrategy extends ListStrategy
{
	/**
	   Creates a ValueList with components of the correct type but do
	   not have any value.
	   @return A ValueList with components of the correct type for the
		particular strategy but the components don't have any value.
	*/
	public ValueComponent createValueComponent()
	{

		ValueList	list = new ValueList(NDSSyntax.SYN_TIMESTAMP);
		list.initList(NDSSyntax.SYN_TIME.createValueComponent());
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
		return list;
	}

	/**
	   Creates a ValueList with components of the correct type, have values
	*/
	public ValueComponent createValueComponent(Object	paramObj) throws ComponentCreationException
	{
		Vector			compList;
		Enumeration		e;
		Object			comp;
		Number			seconds = null;
		Number			replica = null;
		Number			event	= null;

		ValueList		list = new ValueList(NDSSyntax.SYN_TIMESTAMP);

		if (paramObj instanceof Vector)
		{
			compList = (Vector)paramObj;
			if (compList.size() != 3)
				throw new ComponentCreationException();

			synchronized(compList)
			{

				for (e = compList.elements(); e.hasMoreElements(); )
				{
					comp = e.nextElement();
					// Numbers are assigned in seconds, replica, event order; non-Number entries
					// are skipped and may leave fields null.
					if (comp instanceof Number)
					{
						if (seconds == null)
							seconds = (Number) comp;
						else
						{
							if(replica != null)
							{
								event = (Number) comp;
								break;
							}
							else
								replica = (Number) comp;
						}
					}
				}
			}
		}
		else if ( paramObj instanceof String)
		{
			StringTokenizer st = new StringTokenizer((String) paramObj, "#");
			if (st.countTokens() != 3)
				throw new ComponentCreationException();

			// Text form is "seconds#replica#event"; a non-numeric token throws
			// NumberFormatException.
			seconds = new Long(st.nextToken());
			replica = new Integer(st.nextToken());
			event = new Integer(st.nextToken());
		}
		else
			throw new ComponentCreationException();

		// SYN_TIME turns the seconds Number into milliseconds.
		list.initList(NDSSyntax.SYN_TIME.createValueComponent(seconds));
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(replica));
		list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(event));

		return(list);
	}


	/**
	   Creates an TimeStampFacade from the ValueList.
	   @param	comp
		@exception	IncompatibleComponentException - if a value-list
		could not be converted into a TimeStampFacade
	*/
	public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
	{
		return (new TimeStampFacade((ValueList)comp));
	}

	public String toString(ValueComponent vc)
	{
		if (vc instanceof ValueList)
		{
			ValueList list = (ValueList)vc;
			// Assumes slot 0 is a DateValue; a list changed by setSeconds would fail this cast.
			DateValue seconds = (DateValue) list.getElementAt(0);
			return (( seconds.getMillis() / 1000) + "#" + list.getElementAt(1).toString()
			+ "#" + list.getElementAt(2).toString());
		}
		else
			// vc has an overridden toString()
			return(vc.toString());
	}
}
