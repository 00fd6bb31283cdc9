package com.novell.admin.ns;

public interface PartitionOperationCallBack
{
	public static final int ABORT_OPERATION = 0;
	public static final int WAIT_FOR_COMPLETION = 1;
	public static final int STOP_WAITING_FOR_COMPLETION = 2;

	/**
	 * Returns ABORT_OPERATION, WAIT_FOR_COMPLETION or STOP_WAITING_FOR_COMPLETION.
	 */
	public int toDo();
}
