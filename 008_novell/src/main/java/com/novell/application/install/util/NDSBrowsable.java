/*
 * Adds container creation, by name and type, and container deletion to a browsable source.
 */
package com.novell.application.install.util;

public interface NDSBrowsable extends Browsable
{
	public boolean deleteContainer() throws InstallException;
	public boolean createContainer(String container, String containerType) throws InstallException;
}
