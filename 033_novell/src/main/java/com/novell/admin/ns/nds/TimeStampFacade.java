package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

/**
 * This class is use to encapsulate a time stamp.  The value is made up of:
 * <br> seconds of the time stamp
 * <br> replica number
 * <br> event that occurred
 *
 */
public final class TimeStampFacade extends ValueListFacade
{
	private static final int	COMP_CREATE	= 1;

	/*
	  The classes instantiated with one parameter of type ValueList
	  must be of the same syntax as NDSSyntax.SYN_TIMESTAMP
	  @param The ValueList which is to be attached as a facade

	  @throw IncompatibleComponentException
	    If the syntax of the value-list not same as NDSSyntax.SYN_TIMESTAMP
	*/
	public TimeStampFacade(ValueList comp) throws IncompatibleComponentException
	{
		super(comp);
	}

	/**
	  Create a ValueList which can be used by a TimeStampFacade.

	  @param time
	  @param replicaNumber
	  @param event
	*/
	public static ValueList createValueList(long time, int replicaNumber, int event, Syntax syn)
	{
		try
		{
			Vector		list = new Vector();
			// seconds goes in as a Long and is multiplied by 1000 by the NDS TimeStrategy.
			// Example: 60 becomes 60000 ms.
			list.addElement(new Long(time));
			list.addElement(new Integer(replicaNumber));
			list.addElement(new Integer(event));
			ValueComponent vc = syn.createValueComponent(list);
			return (ValueList)vc;
		} catch (ComponentCreationException e)
		{
			throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.TimeStampFacade");
		}
	}
	/**
	  Convenience method to create a ValueList.
	*/
	public static ValueList createValueList(long time, int replicaNumber, int event)
	{
		return (createValueList(time, replicaNumber, event, NDSSyntax.SYN_TIMESTAMP));
	}

	/**
	  Get the "seconds" entry of the timestamp. This is the number of seconds since 1-1-1970.
	*/
	public int getSeconds()
	{
		// Element 0 is normally a DateValue built by TimeStampStrategy; the LongValue branch
		// covers a list holding a plain integer.
		Object 		v = valueList.getElementAt(0);
		if(v instanceof DateValue)
		{
			DateValue vv = (DateValue)v;
			// Milliseconds are turned back into seconds and narrowed to int, so values past
			// Integer.MAX_VALUE seconds wrap.
			int i = (int) (vv.getMillis() / 1000);
			return (i);
		}
		else
		{
			LongValue vvv = (LongValue)v;
			return (int)vvv.getValue();
		}
	}
	/**
	  Get the replica number of this timestamp.
	*/
	public int getReplica()
	{
	        LongValue v = (LongValue)valueList.getElementAt(1);
		return ((int) v.getValue());
	}
	/**
	  Get the "event" entry of the timestamp.
	*/
	public int getEvent()
	{
		LongValue v = (LongValue)valueList.getElementAt(2);
		return ((int) v.getValue());
	}
	/**
	  Clients use this routine to set the states of the "seconds" entry. seconds is the number of seconds since 1-1-1970.
	  @param seconds
	*/
	public void setSeconds(int seconds)
	{
		// Stores a long in slot 0, which otherwise holds a DateValue, so getSeconds then takes its
		// LongValue branch.
		replaceLongValue(seconds, 0);
	}
	/**
	  Clients use this routine to set the states of the "replica" entry.
	  Value is the Replica Number.
	  @param replica
	*/
	public void setReplica(int replica)
	{
		replaceLongValue(replica, 1);
	}
	/**
	  Clients use this routine to set the states of the "event" entry
	  @param event - identifies the type of event that causes the timestamp.
	*/
	public void setEvent(int event)
	{
	replaceLongValue(event, 2);
	}
}
