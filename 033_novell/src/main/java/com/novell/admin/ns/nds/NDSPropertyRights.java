/*
 * Reports rights on the attribute named by getAttributeName as a raw privilege int, one boolean
 * query per right, and canModify.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Rights;

public interface NDSPropertyRights extends Rights
{
	public String getAttributeName();
	public int getPrivileges();
	public boolean hasCompareRights();
	public boolean hasReadRights();
	public boolean hasWriteRights();
	public boolean hasSelfRights();
	public boolean hasSupervisorRights();
	public boolean hasInheritCtlRights();
	public boolean hasDeleteRights();
	public boolean hasAddRights();
	public boolean canModify();
}
