package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.OperationThreadStatus;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JClient;

/**
 * <b>NDSCreatePartitionThread</b> is an implementation class used by the 
 * JClient implementation of the Novell Directory Services namespace (NDS).
 * It is the internal thread class used by an NDSPartitionOperationStatus call to 
 * split a partition <br>
 */
class NDSCreatePartitionThread extends Thread implements OperationThreadStatus
{
	private String partFDN;
	/**
	 * Status starts at 4 before run begins, becomes 3 once the context is open, and 1 when the
	 * split shows up.
	 */
	private int status = 4;
	private SPIException exception = null;
	private NDSNamespaceImpl myNS;
	private String tree;

	/**
	 * The no-arg constructor is private.
	 */
	private NDSCreatePartitionThread()
	{
	}

	/**
	 * This constructor is reserved for use by this namespace.
	 * 
	 * @param ns
	 * @param tree_name
	 * @param part the name of the partition to split - unrooted.
	 */
	NDSCreatePartitionThread(NDSNamespaceImpl ns, String tree_name, String part)
	{
		this.partFDN = part;
		this.myNS = ns;
		this.tree = tree_name;
	}

	public void run()
	{
		JCContext myPartContext = null;

		try
		{
			// The partition is addressed by its unrooted name within the given tree.
			myPartContext = myNS.getContext(tree, partFDN, 8);
			status = 3;
			JClient.splitPartition(myPartContext, 1);
			
			/**
			 * Poll the partition root every two seconds until its flags
			 * show the split has been taken up.
			 */
			while(status != 1)
			{
				JCEntryInfo entry = JClient.getEntryInfo(myPartContext, 4);
				// The split counts as taken up once flag bit 2 is set; the merge thread waits for
				// the same bit to clear.
				if(0 != (entry.getEntryFlags() & 2))
					status = 1;
				
				// Sleeps even after status turns 1, so run ends two seconds after completion is
				// seen.
				sleep(2000);
			}
		}
		catch (Exception e)
		{
			// A failure leaves status at its last value; operationStatus throws this exception
			// instead of returning it.
			exception = myNS.resolveSPIException(e, "");
			return;
		}
		finally
		{
			// The context is freed on success, on failure and on interrupt alike.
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
