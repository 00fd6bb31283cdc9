/*
 * Checked exception thrown when no UNIX config object is found, holding the given object name for
 * getObjectName.
 */
package com.novell.LinuxUserManagement;

public class UnixConfigObjectNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;
	private String objectName;

	public UnixConfigObjectNotFoundException(String objectName)
	{
		this.objectName = objectName;
	}
	
	public String getObjectName()
	{
		return objectName;
	}
}
