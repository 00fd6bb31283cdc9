package com.novell.application.console.snapin;

import com.novell.admin.common.exceptions.AdminNamespaceException;

/**
 * This is a specialized <code>AdminNamespaceException</code> thrown when
 * a <code>Snapin</code> vetoes a snapin expansion request.
 *
 */
public class SnapinVetoException extends AdminNamespaceException
{  
    /**
     * Null when the message-only constructor is used.
     */
    private SnapinEvent fEvent;

	/**
	 * Allows developers to pass event into exception for later use.
     * @param message
     * @param event
     */
	public SnapinVetoException(String message, SnapinEvent event)
	{
		super(message);
		fEvent = event;
	}

	public SnapinVetoException( String message )
	{
		super(message);
	}

	/**
     * @return the event passed to the constructor, or null if none was given
     */
	public SnapinEvent getSnapinEvent()
	{
		return (fEvent);
	}
}
