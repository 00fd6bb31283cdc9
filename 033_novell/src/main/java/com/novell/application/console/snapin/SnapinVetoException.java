package com.novell.application.console.snapin;

import com.novell.admin.common.exceptions.AdminNamespaceException;

/** 
 * Thrown when a snapin event is vetoed.
 * 
 */
public class SnapinVetoException extends AdminNamespaceException
{
	/**
	 * The vetoed event; the constructor's first argument becomes the exception message and names
	 * who vetoed it.
	 */
	private SnapinEvent fEvent;

	/** 
	 * Construct a snapin vetoable exception.
	 */
	public SnapinVetoException(String vetodBy, SnapinEvent event)
	{
		super(vetodBy);

		fEvent = event;
	}

	/** 
	 * Get the snapin event that generated this exception.
	 */
	public SnapinEvent getSnapinEvent()
	{ return fEvent; }
}
