/*
 * SnapinVetoException subclass that hands a message and a SnapinEvent to its superclass and
 * exposes that event through getSnapinEvent.
 */
package com.novell.admin.common.exceptions;

import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinVetoException;

public class AdminNamespaceVetoException extends SnapinVetoException
{
	private static final long serialVersionUID = 1L;

	public AdminNamespaceVetoException(String message, SnapinEvent event) 
	{
		super(message, event);
    }
    
    public SnapinEvent getSnapinEvent()
    {
    	return super.getSnapinEvent();
    }
}
