package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

public final class PostalAddressFacade extends ValueListFacade
{
	private static final int	MAX_LINES	= 6; // Maximum number of components in the list
	private static final int	COMP_CREATE = 1;

	/*
	  The classes instantiated with one parameter of type ValueList
	  must be of the same syntax as NDSSyntax.SYN_PO_ADDRESS
	  @param The ValueList which is to be attached as a facade

	  @throw IncompatibleComponentException
	    If the syntax of the value-list not same as NDSSyntax.SYN_PO_ADDRESS
	*/
	public PostalAddressFacade(ValueList comp) throws IncompatibleComponentException
	{
		super(comp);
	}

	/**
	  Create a ValueList which can be used by a PostalAddressFacade.

	*/
	public static ValueList createValueList(String lines[], Syntax syn)
	{
		try
		{
			Vector		list = new Vector();
			// Always passes exactly MAX_LINES entries: missing lines are padded with empty strings
			// and lines past six are dropped. Example: two lines give two values and four ""
			// entries.
			for (int lineNumber=0; lineNumber<MAX_LINES; lineNumber++)
			{
				if (lineNumber < lines.length)
					list.addElement(lines[lineNumber]);
				else
					list.addElement("");
			}
			ValueComponent vc = syn.createValueComponent(list);
			return (ValueList)vc;
		} catch (ComponentCreationException e)
		{
			throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.PostalAddressFacade");
		}
	}
	/**
	  Convenience method to create a ValueList.
	*/
	public static ValueList createValueList(String lines[])
	{
		return( createValueList(lines, NDSSyntax.SYN_PO_ADDRESS) );
	}
	/*
	 Get and set for fields described in the class docs.
	*/
	public String[] getLines()
	{
		// The array has one entry per stored component, normally six.
		int count = valueList.getComponentCount();
		String strings[] = new String[count];
		for (int i=0; i < count; i++)
		{
			StringValue v = (StringValue)valueList.getElementAt(i);
			strings[i] = v.getValue();
		}
		return strings;
	}

	public String getLine(int index) throws ArrayIndexOutOfBoundsException
	{
		// The index must be within the component count or an ArrayIndexOutOfBoundsException
		// results.
		StringValue v = (StringValue)valueList.getElementAt(index);
		return v.getValue();
	}

	public void replaceLine(String newLine, int index) throws ArrayIndexOutOfBoundsException
	{
		replaceStringValue(newLine, index);
	}
}
