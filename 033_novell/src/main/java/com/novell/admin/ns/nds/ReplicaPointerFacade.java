package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

/**
 * Holds information regarding a particular replica.
 * The fields are described below:
 * <br> server name
 * <br> replica type
 * <br> replica number
 * <br> replica count
 * <br> a hint for the servers network address
 *
 */
public final class ReplicaPointerFacade extends ValueListFacade
{
	private static final int	COMP_CREATE	= 1;

	private static final int	SERVER_NAME_INDEX		= 0;
	private static final int	REPLICA_TYPE_INDEX		= 1;
	private static final int	REPLICA_NUMBER_INDEX	= 2;
	private static final int	REPLICA_COUNT_INDEX		= 3;
	private static final int	HINT_INDEX				= 4;

	/*
	  The classes instantiated with one parameter of type ValueList
	  must be of the same syntax as NDSSyntax.SYN_REPLICA_POINTER
	  @param The ValueList which is to be attached as a facade

	  @throw IncompatibleComponentException
	    If the syntax of the value-list not same as NDSSyntax.SYN_REPLICA_POINTER
	*/
	public ReplicaPointerFacade(ValueList comp) throws IncompatibleComponentException
	{
		super(comp);
	}

	/**
	  Create a ValueList which can be used by a ReplicaPointerFacade.

	  @param serverName
	  @param replicaType
	  @param replicaNumber
	  @param replicaCount
	  @param addrHint
	*/
    public static ValueList createValueList(String serverName,
		int replicaType, int replicaNumber, int replicaCount, NetAddressFacade addrHint,
		Syntax syn)
	{
    		Vector list = new Vector();
		list.addElement(serverName);
		// Integers, not Longs, are passed because ReplicaPointerStrategy only recognises Integer
		// for the three numeric fields; they are taken in type, number, count order.
		list.addElement(new Integer(replicaType));
		list.addElement(new Integer(replicaNumber));
		list.addElement(new Integer(replicaCount));
		// The hint must be non-null; its ValueList is added so the strategy can match it by its
		// net address syntax.
		list.addElement(addrHint.getValueList());
		try
		{
			ValueComponent vc =
				syn.createValueComponent(list);
			return (ValueList)vc;
		}
		catch (ComponentCreationException ex)
		{
			// A creation failure is rethrown as an unchecked AdminError.
			throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.ReplicaPointerFacade");
		}
	}
	/**
	  Convenience method to create a ValueList.
	*/
	public static ValueList createValueList(String serverName,
		int replicaType, int replicaNumber, int replicaCount, NetAddressFacade addrHint)
	{
		return (createValueList(serverName, replicaType, replicaNumber, replicaCount,
								addrHint, NDSSyntax.SYN_REPLICA_POINTER));
	}

    /**
		Get the server name entry.
		@return A server name entry
	*/
    public String getServerName()
	{
		StringValue	v = (StringValue)valueList.getElementAt(SERVER_NAME_INDEX);
		return v.getValue();
	}

    /**
		Get replica type entry.
		@return A replica type enum.
    */
    public long getReplicaType()
	{
		// Index 1 to 3 hold the integers in type, number, count order, the order
		// ReplicaPointerStrategy assigns them.
		LongValue	v = (LongValue)valueList.getElementAt(REPLICA_TYPE_INDEX);
		return v.getValue();
	}

    /**
		Get the replica number entry.
		@return A replica number.
    */
    public long getReplicaNumber()
	{
		LongValue	v = (LongValue)valueList.getElementAt(REPLICA_NUMBER_INDEX);
		return v.getValue();
	}

    /**
		Get the replica count entry.
		@return A replica count.
    */
    public long getReplicaCount()
	{
		LongValue	v = (LongValue)valueList.getElementAt(REPLICA_COUNT_INDEX);
		return v.getValue();
	}

    /**
		Get a hint for the server's network address.
		@return A net address facade.
    */
    public NetAddressFacade getNetworkAddressHint()
	{
		// The hint is stored as a nested ValueList and wrapped in a new facade on each call.
		ValueList	v = (ValueList)valueList.getElementAt(HINT_INDEX);
		return (NetAddressFacade)(v.createFacade());
	}

    /**
		Clients use this routine to set the states of the server name. A server name can be any valid
		distinguished name
		@param name name of the server
    */
    public void setServerName(String name) { replaceStringValue(name, SERVER_NAME_INDEX); }
    /**
	Clients use this routine to set the replica type of this replica
		@param type type of the replica
	*/
    public void setReplicaType(int type) { replaceLongValue(type, REPLICA_TYPE_INDEX); }
    /**
		Clients use this routine to set the states of the replica's number
		@param number the number of this replica
    */
    public void setReplicaNumber(int number) { replaceLongValue(number, REPLICA_NUMBER_INDEX); }
    /**
		Clients use this routine to set the states of replica's count
		@param count the total replica count
	*/
    public void setReplicaCount(int count) { replaceLongValue(count, REPLICA_COUNT_INDEX); }
    /**
		Clients use this routine to set the states of the network address hint
		@param hint address hint for this replica's server
    */
    public void setNetworkAddressHint(NetAddressFacade hint) { replaceValueList(hint.getValueList(), HINT_INDEX); }

}
