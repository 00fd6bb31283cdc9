package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.OperationThreadStatus;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JClient;

/**
 * <b>NDSMergePartitionThread</b> is an implementation class used by the 
 * JClient implementation of the Novell Directory Services namespace (NDS).
 * It is the internal thread class used by an NDSPartitionOperationStatus call.
 */
class NDSMergePartitionThread extends Thread implements OperationThreadStatus
{
	private String partFDN;
	/**
	 * Status starts at 4, is 3 once the context is open, and 1 once the join shows up.
	 */
	private int status = 4;
	private SPIException exception = null;
	private NDSNamespaceImpl myNS;
	private String tree;

	/**
	 * The no-arg constructor is private.
	 */
	private NDSMergePartitionThread()
	{
	}

	/**
	 * @param ns
	 * @param tree_name
	 * @param part the unrooted name of the partition to merge.
	 * This constructor is reserved for this package's use.
	 */
	NDSMergePartitionThread(NDSNamespaceImpl ns, String tree_name, String part)
	{
		this.partFDN = part;
		this.myNS = ns;
		this.tree = tree_name;
	}
	
	public void run()
	{
		JCContext myPartContext = null;
		/**
		 * The join is run in the background so callers can go on while
		 * it completes.
		 */

		try
		{
			myPartContext = myNS.getContext(tree, partFDN, 8);
			status = 3;
			// Joins this partition with its parent partition.
			JClient.joinPartitions(myPartContext, 1);
			
			/**
			 * Poll the partition root every two seconds until its flags
			 * show the join has been taken up.
			 */
			while(status != 1)
			{
				JCEntryInfo entry = JClient.getEntryInfo(myPartContext, 4);
				// Unlike the split thread, the join counts as taken up once flag bit 2 is clear.
				if(0 == (entry.getEntryFlags() & 2))
					status = 1;
				
				sleep(2000);
			}
		}
		catch (Exception e)
		{
			// After a failure, operationStatus throws this exception rather than returning the
			// status.
			exception = myNS.resolveSPIException(e, "");
			return;
		}
		finally
		{
			if (myPartContext != null)
				myPartContext.free();
		}
	}

	public int operationStatus() throws SPIException
	{
		if (exception != null)
			throw exception;

		return status;
	}
}
