package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;
import com.novell.admin.ns.nds.OperationThreadStatus;
import com.novell.application.console.snapin.ObjectEntry;

import novell.jclient.JCContext;
import novell.jclient.JClient;

/**
 * <b>NDSPartitionOperationStatus</b> is an implementation class used by the 
 * JClient implementation of the Novell Directory Services namespace (NDS).
 * It provides the status of a currently running operation on a partition
 * and allows control over the operation.
 */
public class NDSPartitionOperationStatus implements OperationStatus
{
	private NDSNamespaceImpl myNS;
	private String partFDN;
	/**
	 * Status is 3 while running, 2 after an abort, 1 when the thread has ended.
	 */
	private int st = 4;
	private Thread myOperationT;
	String tree;

	/**
	 * @param partObjEntry the ObjectEntry that represents the partition being operated on by the operation represented
	 * by operationT.
	 *   The partObjEntry and the operationT must be for the same partition.
	 * @param tree_name the name of the tree that is the container of the partition being operated on.
	 * @param ns the namespace performing the operation
	 * @param operationT the thread that performs and keeps the status of the operation.
	 *  operationT must be an object that implements the OperationThreadStatus interface.
	 */
	NDSPartitionOperationStatus(ObjectEntry partObjEntry, String tree_name, NDSNamespaceImpl ns, Thread operationT)
	{
		this.tree = tree_name;
		this.myNS = ns;
		// Stores the unrooted name so an abort can reopen a context on the same partition.
		this.partFDN = ns.getUnrootedName(partObjEntry);
		myOperationT = operationT;
		st = 3;
	}

	/* (non-Javadoc)
	 * @see com.novell.admin.ns.OperationStatus#waitForOperation(int, com.novell.admin.ns.PartitionOperationCallBack)
	 */
	public void waitForOperation(int length, PartitionOperationCallBack cb) throws SPIException
	{
		boolean stopOperation = false;

		while (!stopOperation && myOperationT.isAlive())
		{
			JCContext myPartContext = null;
			try
			{
				// Each pass waits at most length milliseconds before asking the callback; with 0
				// the loop asks only after the thread ends.
				myOperationT.join(length); // length == 0 - block until the thread terminates.

				// Callback result 0 aborts the partition operation, 2 stops waiting while it keeps
				// running, anything else waits again.
				int action = cb.toDo();
				if (action == 0)
				{
					/**
					 * Abort the operation  on the partition passed in to the constructor.
					 */
					myPartContext = myNS.getContext(tree, partFDN, 2);
					JClient.abortPartitionOperation(myPartContext, 0);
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
			catch (Exception e)
			{
				throw myNS.resolveSPIException(e, "");
			}
			finally
			{
				if (myPartContext != null)
					myPartContext.free();
			}
		}
		// If waiting stopped early, st keeps its last value, 2 after an abort or 3 otherwise.
		if (!myOperationT.isAlive())
			st = 1; // done

		// The callback is asked once more after the loop, and its answer is ignored.
		cb.toDo(); // one last check to the UI to see if it wants to take action
	}

	/* (non-Javadoc)
	 * @see com.novell.admin.ns.OperationStatus#waitForOperation(int)
	 */
	public void waitForOperation(int length)
	{
		if (myOperationT.isAlive())
		{
			try
			{
				myOperationT.join(length); // length == 0 - block until the thread terminates.
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				throw new UnexpectedErrorException();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.novell.admin.ns.OperationStatus#getStatus()
	 */
	public int getStatus() throws SPIException
	{
		// Asks the worker thread, which must implement OperationThreadStatus or this cast throws;
		// a stored failure is thrown here.
		st = ((OperationThreadStatus)myOperationT).operationStatus();
		return st;
	}
}
