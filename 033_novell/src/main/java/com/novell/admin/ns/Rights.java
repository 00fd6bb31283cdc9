package com.novell.admin.ns;

// Rights represents object rights in a objectEntry space.
public interface Rights
{
	// Set of methods to determine the rights for specific operations for
	// this objectEntry
	public boolean hasReadRights();

	/**
	 * Each check applies only to the entry the Rights instance was obtained for.
	 */
	public boolean hasWriteRights();

	public boolean hasDeleteRights();

	public boolean hasAddRights();
}
