package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.OperationThreadStatus;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JClient;

class NDSMergePartitionThread extends Thread 
implements OperationThreadStatus {

	private String partFDN;
	private int status = 4; // not started
	private NDSNamespaceImpl myNS;
	private SPIException exception = null;
 	private String tree;

 	/**
	 * This will actually run the thread to merge partition locally
	 */
	public void run() {
	    JCContext myPartContext = null;	
		try {
	 		myPartContext = myNS.getContext(tree, partFDN, 8);
								
			status = 3; // started
			JClient.joinPartitions(myPartContext, 0x00000001);

			// poll until the entry no longer reports the partition operation
			while (status != 1) {
				JCEntryInfo entryInf = JClient.getEntryInfo(myPartContext, 4);
								   
				// Unlike the split thread, the merge counts as finished once bit value 2 is clear
				// in the entry flags.
				if ((entryInf.getEntryFlags() & 2) == 0) {
					status = 1; // done
				}
				// Sleeps even after setting done, so completion is reported up to two seconds
				// late.
				Thread.sleep(2000);
					
			}
		} 
		catch (Exception err) {
			exception = myNS.resolveSPIException(err, "");
		}
		
		finally { if (myPartContext != null) { myPartContext.free(); }}
	}
	
	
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
	
	private NDSMergePartitionThread() {}
	
	// partitionFDN is a MUST
	NDSMergePartitionThread(NDSNamespaceImpl ns, String tree_name, String pfdn) {
		partFDN = pfdn; 
		myNS = ns;
		tree = tree_name;
	}

}
