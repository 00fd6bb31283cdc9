package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Callback used while modifications are applied to a group of objects in the namespace.
 */
public interface MultiObjModificationCallBack
{
	/**
	 * ABORT_UPDATE is 0 here, while MOOManagerCallBack uses 1, so return these constants rather
	 * than literal numbers.
	 */
	public static final int ABORT_UPDATE = 0;
	public static final int CONTINUE_UPDATE = 1;
	
	/**
	 * Allows updates of the status bar while objects are being modified.
	 * @param reportObjectEntry The current object entry being modified.
	 * @return ABORT_UPDATE if the modifications should be interrupted.
	 */
	int update(ObjectEntry reportObjectEntry);
	
	/**
	 * This is called if any exceptions occurred.  Returning ABORT_UPDATE should cause
	 * the modifications to stop.  Returning CONTINUE_UPDATE should cause
	 * processing of any remaining objects to continue.
	 * @param ex Exception that was thrown.
	 */
	int handleException(Exception ex);
	
}
