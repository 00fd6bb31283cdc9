package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminNamespaceException;

/**
 * An exception that is thrown when ValueComponents are being used in an inconsistent way.
 */
public class IncompatibleComponentException extends AdminNamespaceException
{
	/**
	 * Instances carry no message.
	 */
	public IncompatibleComponentException()
	{
	}

	public IncompatibleComponentException(String message)
	{
		super(message);
	}
}
