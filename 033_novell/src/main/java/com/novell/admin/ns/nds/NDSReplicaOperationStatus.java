package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;

/**
 * Holds status information about a namespace partition service operation.
 * <p>
 * Implements an interface that allows the status of an ongoing operation to be querired, 
 * and to determine whether an operation can be stopped.
 * <p>
 */
public class NDSReplicaOperationStatus implements OperationStatus
{
	/**
	 * Fixed at construction; the wait methods do nothing because the result is already known.
	 */
	private int st;
	
	public NDSReplicaOperationStatus(int status)
	{
		st = status;
	}

	public void waitForOperation(int length, PartitionOperationCallBack cb) throws SPIException
	{
		//Not needed but for completeness
	}
	
	public void waitForOperation(int length)
	{
		//Not needed but for completeness
	}
	
	public int getStatus() throws SPIException
	{
		return st;
	}
}
