package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.OperationThreadStatus;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JClient;

/**
 * This thread will create a partition on the given name, replica and
 * do nothing about it, except checking for failure/success
 */ 
class NDSCreatePartitionThread extends Thread 
implements OperationThreadStatus {
	private String partFDN;
	/**
	 * Status codes used by these threads: 4 not started, 3 started, 1 done, as read back through
	 * operationStatus().
	 */
	private int status = 4; // not started
	private NDSNamespaceImpl myNS;
	private SPIException exception = null;
 	private String tree;

	public void run() {
	    JCContext myPartContext = null;		
		try {
	 		myPartContext = myNS.getContext(tree, partFDN, 8);
			
			// Status becomes started only after a context is obtained, so a failure to connect
			// leaves it at not started with an exception recorded.
			status = 3; // started
			
			// If this thread was canceled before this point (unlikely, but 
			// possible), we haven't done anything to the directory, so there's
			// nothing to back out of
			
			JClient.splitPartition(myPartContext, 0x00000001);

			// poll until the entry reports the partition split as finished
			while (status != 1) {
				JCEntryInfo entryInf = JClient.getEntryInfo(myPartContext, 4);
								   
				// The split is treated as finished once bit 1 (value 2) appears in the entry
				// flags.
				if ((entryInf.getEntryFlags() & (1<<1)) != 0) {
					status = 1; // done
				}
				// Polls every two seconds with no upper bound; the loop ends only on the flag or
				// an exception.
				Thread.sleep(2000);	
					
			}
		} 
		
	 	catch (Exception err) {
	 		// The exception is kept rather than thrown, so callers see it only through
	 		// operationStatus().
	 		exception = myNS.resolveSPIException(err, "");
		}
				
		finally { if (myPartContext != null) { myPartContext.free(); }}
		
	}
		
	/**
	 * A recorded failure takes priority over the status value.
	 */
	public int operationStatus() throws SPIException {
		if (exception != null) {
			throw exception;
		}
		return status;
	}
	
	// Everything else in this class is either straightforward support code
	// for the thread model, or administrative stuff that comes from the 
	// fact that this class extends Thread. See the method run() for all
	// the core code of this class.
	  
	private NDSCreatePartitionThread() {} // Make sure constructor not called
	  
	  // partFDN is MUST
	  
	NDSCreatePartitionThread(NDSNamespaceImpl nn, String tree_name, String partFDN) {
	 	this.partFDN = partFDN;
	 	myNS = nn;
	 	tree = tree_name;
	}

}
