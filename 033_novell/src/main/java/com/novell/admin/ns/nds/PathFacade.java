package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.FacadeParameterException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;
import com.novell.admin.ns.ValueStrategy;

import java.util.Vector;

/**
 * This class is used to hold a path, The value consists of the following fields:
 * <br> type
 * <br> volume
 * <br> path
 *
 */
public final class PathFacade extends ValueListFacade
{
	private static final int COMP_CREATE	= 1;

	/*
	  The classes instantiated with one parameter of type ValueList
	  must be of the same syntax as NDSSyntax.SYN_PATH
	  @param The ValueList which is to be attached as a facade

	  @throw IncompatibleComponentException
	    If the syntax of the value-list not same as NDSSyntax.SYN_PATH
	*/
	public PathFacade(ValueList comp) throws IncompatibleComponentException
	{
		super(comp);
	}

	/**
	  Create a ValueList which can be used by a PathFacade.
	*/
	public static ValueList createValueList(long type, String volume, String path, Syntax syn)
	{
		try
		{
			Vector		list = new Vector();
			// The three entries go in type, volume, path order; PathStrategy tells the two strings
			// apart only by position, taking the first String as the volume.
			list.addElement(new Long(type));
			list.addElement(volume);
			list.addElement(path);
			ValueComponent	vc = syn.createValueComponent(list);
			return (ValueList)vc;
		}catch (ComponentCreationException e)
		{
			// A creation failure is rethrown as an unchecked AdminError, so callers need no
			// checked exception handling.
			throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.PathFacade");
		}
	}
	/**
	  Convenience method to create a ValueList.
	*/
	public static ValueList createValueList(long type, String volume, String path)
	{
		// Uses the NDS path syntax, whose strategy builds an integer, a distinguished-name and a
		// case-exact string component.
		return (createValueList(type, volume, path, NDSSyntax.SYN_PATH));
	}
	/*
	 Get and set for fields described in the class docs.
	*/
	public long getType()
	{
		// Index 0 holds the type, 1 the volume and 2 the path, matching the order PathStrategy
		// builds.
		LongValue	v = (LongValue)valueList.getElementAt(0);
		return (v.getValue());
	}

	public String getVolume()
	{
		StringValue	v = (StringValue)valueList.getElementAt(1);
		return (v.getValue());
	}

	public String getPath()
	{
		StringValue	v = (StringValue)valueList.getElementAt(2);
		return (v.getValue());
	}

	public void setType(long type)
	{
		replaceLongValue(type, 0);
	}

	public void setVolume(String volume)
	{
		// volume is a distinguishedName type,
		// reject values its syntax cannot hold.
		Syntax		DNsyn = valueList.getElementAt(1).getSyntax();
		ValueStrategy	svs = (ValueStrategy)DNsyn.getStrategy();
		boolean			fail = !svs.canCreateValue(volume);
		if (!fail)
			replaceStringValue(volume, 1);
		else
			throw new FacadeParameterException();
	}

	public void setPath(String path)
	{
	replaceStringValue(path, 2);
	}
}
