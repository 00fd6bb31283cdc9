/*
 * Holds no state and offers only a no-argument constructor.
 */
package com.novell.nps.authentication;

public class PortalConnection
{

	public PortalConnection()
	{
	}

}
