/*
 * Describes SSH admin access on port 22 with no settings beyond the base; the copy constructor
 * accepts only another Admin_SSH and clears the dirty flags.
 */
package com.valrotec.client;

public class Admin_SSH extends Admin_Base
{
	public static final int DEF_PORT = 22;

	public Admin_SSH()
	{
		super("ssh", DEF_PORT, true);
		clearDirty();
	}

	public Admin_SSH( Admin_Base p )
	{
		super( p );
		if( p instanceof Admin_SSH )
		{
		}
		else
		{
			throw new IllegalArgumentException();
		}
		clearDirty();
	}

	public Object clone()
	{
		// Caller needs to cast
		return new Admin_SSH(this);
	}

	public boolean isAssignedToAllAddresses()
	{
		return true;
	}
}
