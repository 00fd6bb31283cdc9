package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Holds status information about a namespace partition service operation.
 * <p>
 * Implements an interface that allows the status of an ongoing operation to be querired, and to determine
 * whether an operation can be stopped.
 * <p>
 */
public class NDSPartitionOperationStatus implements OperationStatus
{
	private NDSPartitionService partitionService;
	private ObjectEntry partObjEntry;
	/**
	 * The constructor sets 3, which means "ask the operation thread". 2 is set on abort and 1
	 * after completion.
	 */
	private int st = 4;
	private Thread myOperationT;

	public NDSPartitionOperationStatus(ObjectEntry partObjEntry, NDSPartitionService partitionService,
									Thread operationT)
	{
		this.partitionService = partitionService;
		this.partObjEntry = partObjEntry;
		myOperationT = operationT;
		st = 3;
	}


	/**
	 * Joins the thread in slices of length milliseconds, asking the callback after each slice what
	 * to do next.
	 */
	public void waitForOperation(int length, PartitionOperationCallBack cb) throws SPIException
	{
		boolean stopOperation = false;
		while (!stopOperation && myOperationT.isAlive())
		{
			try
			{
				myOperationT.join(length); 
				int action = cb.toDo();
				// 0 aborts the operation, 2 stops monitoring it
				if (action == 0)
				{
					partitionService.abortPartitionOperation(partObjEntry);
					stopOperation = true;
					st = 2;
				}
				else if (action == 2)
				{
					stopOperation = true;
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				throw new UnexpectedErrorException();
			}
		}
		
		// When the thread has ended, the thread's status is read once; the method then always
		// reports 1.
		if (!myOperationT.isAlive())
		{
			st = 3;
			getStatus();
			st = 1;
		}
		// The callback is asked once more after the loop ends, whatever the outcome, and its
		// answer is ignored.
		cb.toDo();	// final callback after monitoring stops
	}

	public void waitForOperation(int length)
	{
		if (myOperationT.isAlive())
		{
			try
			{
				myOperationT.join(length); 
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				throw new UnexpectedErrorException();
			}
		}
	}

	public int getStatus() throws SPIException
	{
		if (st == 3)
		{
			// Only valid if the thread passed in implements OperationThreadStatus; otherwise the
			// cast fails.
			st = ((OperationThreadStatus)myOperationT).operationStatus();
		}
		return st;
	}
}
