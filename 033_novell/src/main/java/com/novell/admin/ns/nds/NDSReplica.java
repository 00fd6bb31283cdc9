/*
 * Adds an NDS replica type and state to a Replica of a partition stored on a server; both are set
 * once in the constructor, not checked for null, and not changed afterwards.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Replica;
import com.novell.application.console.snapin.ObjectEntry;

public class NDSReplica extends Replica
{
	private NDSReplicaType repType;
	private NDSReplicaState repState;
	
	public NDSReplica (ObjectEntry partOE, ObjectEntry storedOnSrvOE, NDSReplicaType ndsRepType, NDSReplicaState ndsRepState)
	{
		super(partOE, storedOnSrvOE);
		repType = ndsRepType;
		repState = ndsRepState;
	}
	
	public NDSReplicaType getReplicaType()
	{
		return repType;
	}
	
	public NDSReplicaState getReplicaState()
	{
		return repState;
	}
}
