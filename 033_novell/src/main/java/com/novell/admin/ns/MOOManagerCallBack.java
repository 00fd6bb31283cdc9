package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

public abstract class MOOManagerCallBack
{
	/**
	 * These values differ from MultiObjModificationCallBack's, where ABORT_UPDATE is 0, so the two
	 * sets of constants can't be mixed.
	 */
	public static final int ABORT_UPDATE = 1;
	public static final int CONTINUE_UPDATE = 2;
	
	/**
	 * Number of objects to pass between progress reports; 0 is left for the implementation to
	 * interpret.
	 */
	protected int updateInterval = 0;

	public MOOManagerCallBack(int inupdateInterval)
	{
		updateInterval = inupdateInterval;
	}
	public int getUpdateInterval()
	{
		return updateInterval;
	}

	/**
	 * Allows updates of the status bar while objects are being modified.
	 * The update interval is the number of objects to wait before reporting
	 * which objects are being modified.
	 * @param reportObjectEntry The current object entry being modified.
	 * @param index The index of the object being modified.
	 * @return ABORT_UPDATE if the modifications should be interrupted.
	 */
	public abstract int update(ObjectEntry reportObjectEntry, int index);
	/**
	 * This is called if any exceptions occurred.  Returning ABORT_UPDATE should cause
	 * the modifications to stop.  Returning CONTINUE_UPDATE should cause
	 * processing of any remaining objects to continue.
	 * @param ex Exception that was thrown.
	 * @param updateObjectEntry Object that was being updated when the exception was thrown
	 */
	public abstract int handleException(Exception ex, ObjectEntry updateObjectEntry);
	/**
	 * This is called when the update finishes or is interrupted
	 * @param numModified Number of objects modified
	 */
	public abstract void finished(int numModified);
}
