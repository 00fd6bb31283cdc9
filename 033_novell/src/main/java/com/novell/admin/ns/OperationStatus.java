package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

// An public interface to track the status of an operation. This is mainly
// to be used for partition operations as they are asynchronous operations.
public interface OperationStatus
{
	// The following constants specify the operation status
	public static final int SUCCESSFUL =1;

	// The following constants specify the operation status
	public static final int ABORTED = 2;

	// The following constants specify the operation status
	public static final int BUSY = 3;

	// The following constants specify the operation status
	public static final int NOT_STARTED = 4;

	// This method should be called and the code proceed further only when the
	// operation completes or the stop waiting option.
	// This method also offers a call back method. This is not the same as the Listeners.
	public void waitForOperation(int Time, PartitionOperationCallBack callBack)
		throws SPIException ;

	// This method should be called and the code proceed further only when the
	// operation completes or the stop waiting option.
	public void waitForOperation(int Time);

	/**
	 * Returns one of SUCCESSFUL, ABORTED, BUSY or NOT_STARTED.
	 */
	public int getStatus() throws SPIException ;
}
