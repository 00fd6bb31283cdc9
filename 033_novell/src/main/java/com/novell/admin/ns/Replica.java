/*
 * Pairs a partition entry with the server entry that stores that replica; both fields are set only
 * at construction.
 */
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

public class Replica
{
	private ObjectEntry partition;
	private ObjectEntry server;

	public Replica(ObjectEntry partition, ObjectEntry server)
	{
		this.partition = partition; this.server = server;
	}

	public ObjectEntry getPartition() { return partition;}
	public ObjectEntry getStoredOnServer() { return server; }

}
