/*
 * Tracks and controls a partition operation that runs on a separate worker thread. The constructor
 * stores the tree, namespace, unrooted partition name and thread, and marks the status as started.
 * waitForOperation joins the thread in slices and lets a callback cancel or stop waiting;
 * abortOperation sends a directory abort and stops the thread; getStatus copies the status from
 * the thread. Status codes in use are 1 done, 2 aborted, 3 started and 4 not started.
 */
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
 * 
 * This class represents status of partition operations performed by the ndsms
 * on their own threads, such as creating or merging a partition.
 */
public class NDSPartitionOperationStatus implements OperationStatus {
	private NDSNamespaceImpl myNS;
 	private String partFDN;
 	private int st = 4; // not started
 	private Thread myOperationT;
 	String tree;
	
	/**
	 * @see com.novell.admin.ns.OperationStatus#waitForOperation(int, PartitionOperationCallBack)
	 */
    public void waitForOperation(int msWait, PartitionOperationCallBack callBack) 
          throws SPIException {																					 
		int action;
		JCContext myPartContext = null;		  																	
		boolean done = false;
   
        // Each pass waits up to msWait ms before asking the callback, so with 2000 the callback is
        // consulted about every two seconds while the thread lives.
        while (!done && this.myOperationT.isAlive()) {
           try {
              this.myOperationT.join(msWait);
              // A return of 0 cancels, 2 stops waiting, and any other value keeps waiting.
              action = callBack.toDo();
              if (action == 0) { // cancel
                 // The abort context is opened per cancel and freed in the finally block of that
                 // same pass.
                 myPartContext = myNS.getContext(tree, partFDN, 2);
                 /* Send a Partition abort to directory */
				 JClient.abortPartitionOperation(myPartContext,0x00000000);                                  
                 done = true;
                 st = 2; // aborted
              } 
              else if (action == 2) { // stop waiting
                 done = true;
              }
           } catch (InterruptedException e) {
              e.printStackTrace();
              throw new UnexpectedErrorException();
           }
           catch (Exception e) {
              throw myNS.resolveSPIException(e, "");
           }
            finally { if (myPartContext != null) { myPartContext.free(); } }
        }           
        // This also replaces an aborted status once the thread has ended; if waiting stopped while
        // the thread still runs, st keeps its value.
        if (!myOperationT.isAlive()) {
           st = 1; // done
        }
        // if the thread is dead or if action = done. this is called
        callBack.toDo();
    }
	
	/**
	 * @see com.novell.admin.ns.OperationStatus#waitForOperation(int)
	 */
    public void waitForOperation(int msWait) {
       try {
          // Only blocks for up to msWait ms and leaves st unchanged.
          if (myOperationT.isAlive()) {
             myOperationT.join(msWait);
          }
       } 
       catch (InterruptedException e) {
          e.printStackTrace();
          throw new UnexpectedErrorException();
       }
    }

	/**
	 * @see com.novell.admin.ns.OperationStatus#abortOperation()
	 */
    public void abortOperation() throws SPIException {	
		JCContext myPartContext = null;  
   
        if (!myOperationT.isAlive()) {
           return ;
        }
        try {
           myPartContext = myNS.getContext(tree, partFDN, 2);
           
           // st is marked aborted before the request is sent, so it stays aborted even if the
           // request fails.
           st = 2; // aborted
           JClient.abortPartitionOperation(myPartContext,0x00000000);
           myOperationT.stop();
           // Freeing here and clearing the reference keeps the finally block from freeing the
           // context a second time.
           myPartContext.free();
           myPartContext = null;
        }
		catch (Exception e){
		  throw myNS.resolveSPIException(e,"");
		}
        finally { if (myPartContext != null) { myPartContext.free(); } }	
    }

	/**
	 * @see com.novell.admin.ns.OperationStatus#getStatus()
	 */
    public int getStatus() throws SPIException {
       // The thread must implement OperationThreadStatus; an exception it stored is thrown from
       // here.
       st = ((OperationThreadStatus)myOperationT).operationStatus();
       return st;
    }
    
	NDSPartitionOperationStatus(ObjectEntry Partition,
	String tree_name, NDSNamespaceImpl ns, Thread opThread) {
		tree = tree_name;
		myNS = ns;
		partFDN = ns.getUnrootedName(Partition);
		myOperationT = opThread; 
		st = 3; // started
	}
	
}
