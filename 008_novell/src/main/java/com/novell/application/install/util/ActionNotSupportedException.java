/*
 * An InstallException subtype that only hands its message to the parent.
 */
package com.novell.application.install.util;

public class ActionNotSupportedException extends InstallException 
{
	public ActionNotSupportedException(String Message)
	{
		super(Message);
	}
}
