package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionService;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Date;

/**
 * Interface to namespace partition services.
 * <p>
 * Implements an interface that allows the retrieval of information pertaining to an NDS partition.
 * <p>
 */
public interface NDSPartitionService extends PartitionService
{
	/**
	 * Aborts a running status operation using the passed partitionOE.
	 * <P>
	 * @param partitionOE an <CODE>ObjectEntry</CODE> of the ObjectType 
	 * OBJECT_CONTEXT of the partition on which the operation is being aborted.
	 * <P>
	 * @see ObjectEntry
	 * <P>
	 */
	public void abortPartitionOperation(ObjectEntry partitionOE) throws SPIException;
	
	/**
	 * Retrieves partition information from NDS passed in an OBJECT_CONTEXT
	 *  ObjectEntry.
	 * <P>
	 * @param partOE an <CODE>ObjectEntry</CODE> of type OBJECT_CONTEXT
	 * for which the partition information is being retrieved.
	 * @return NDSPartitionInfo  an  <CODE>NDSPartitionInfo</CODE>
	 * object containing ndspartition information for the object context.
	 * <P>
	 * @exception SPIException  If the operation fails
	 * <P>
	 * @see ObjectEntry
	 * @see NDSPartitionInfo
	 */
	public NDSPartitionInfo getPartitionInfo(ObjectEntry partOE) throws SPIException;
	
    
	/**
	 * Gets the number of replicas in the server.
	 * <p>
	 * @param serverOE the NCP server ObjectEntry
	 * @return The number of replicas stored on the server.
	 * <p>
	 * @exception SPIException  If the operation fails
	 * <p>
	 */
	public int getNumberOfReplicasOnServer(ObjectEntry serverOE) throws SPIException;
	
	/**
	 * Changes the Replica Type created of the object context passed in.
	 * <p>		 
	 * @param partOE object context (partition root) the Object Entry of the type partition
	 * @param replicaserver server name
	 * @param replicatype replica type
	 * @return OperationStatus an  <CODE>OperationStatus</CODE>
	 * object containing the status of the operation.
	 * <p>
	 * @exception SPIException  If the operation fails
	 * <p>
	 * @see OperationStatus
	 */
	public OperationStatus changeReplicaType(ObjectEntry partOE, String replicaserver, int replicatype) throws SPIException;

	/**
	 * Gets the replica information of a partition.
	 * <p>
	 * @param replica the NDS Replica information
	 * @param serverName server name
	 * @return The NDSReplicaInfo information for the replica specified
	 * <p>
	 * @exception SPIException  If the operation fails
	 * <p>
	 */
	public NDSReplicaInfo getReplicaInfo(NDSReplica replica, String serverName) throws SPIException; 
		
	/**
	 * Gets the replica information of a partition.
	 * <p>
	 * @param partitionOE  an <CODE>ObjectEntry</CODE> that represents a partition root object.
	 * @param serverOE an <CODE>ObjectEntry</CODE> that represents the server that has the NDSReplicaInfo for the partition OE.
	 * @return NDSReplicaInfo an <CODE>NDSReplicaInfo</CODE> object containing replica information for the partition.
	 * <p>
	 * @exception SPIException  If the operation fails
	 * <p>
	 */
	public NDSReplicaInfo getReplicaInfo(ObjectEntry partitionOE, ObjectEntry serverOE) throws SPIException;	
	/**
	 * Takes a server holding a writable replica and a target server, separately.
	 */
	public NDSReplicaInfo getReplicaInfo(ObjectEntry partOE, ObjectEntry theServerWithWritableReplicaOE, ObjectEntry theServerOE) throws SPIException;
	
	/**
	 * UTC time as reported for the given object's server.
	 */
	public Date getUTCTime(ObjectEntry objectOE) throws SPIException;
	/**
	 * Replica list of the partition as seen from the given server.
	 */
	public NDSReplicaInfo[] getDirectedPartitionReplicaList(ObjectEntry partitionOE, ObjectEntry serverOE) throws SPIException;
	
	/**
	 * Sending, receiving and syncing all take a partition entry plus a server name.
	 */
	public void sendUpdates(ObjectEntry partitionOE, String serverName) throws SPIException;
	public void receiveUpdates(ObjectEntry partitionOE, String serverName) throws SPIException;
	public void syncReplica(ObjectEntry partitionOE, String serverName) throws SPIException;

}
