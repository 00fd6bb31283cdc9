package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

// The partition service interface.
public interface PartitionService
{
	// Create partition operation
	public OperationStatus createPartition(ObjectEntry objectEntry)
	throws SPIException ;

	// merger Object partition with one up the hierarchy
	public OperationStatus mergePartition(ObjectEntry objectEntry)
	throws SPIException;

	// Get the replica list for a partition.
	public Replica[] getPartitionReplicaList( ObjectEntry from, String partitionRoot )
	throws SPIException;

	// Get the replica (partition) list for an Object
	public Replica[] getServerPartitionList( ObjectEntry from ) throws SPIException;

	// Create a replica of the given type.
	public OperationStatus createReplica( ObjectEntry fromPartition, String serverName,
									int partitionType )	throws SPIException ;

	// Delete an Object of the replica list for the partition specified by the
	// partition object.
	public OperationStatus deleteReplica( ObjectEntry fromPartition,
														String serverNameToDelete)
	throws SPIException ;

	/**
	 * Returns the root of the partition that holds the given entry.
	 */
	public String getPartitionRoot(ObjectEntry objectEntry) throws SPIException;

	/**
	 * Reports whether the given entry is itself the root of a partition.
	 */
	public boolean isPartition(ObjectEntry objectEntry) throws SPIException;
}
