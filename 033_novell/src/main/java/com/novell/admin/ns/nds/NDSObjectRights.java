/*
 * Reports NDS object rights as a raw privilege int plus one boolean query per right: browse, add,
 * delete, rename, supervisor, inherit control, read and write.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Rights;

public interface NDSObjectRights extends Rights
{
	public int getPrivileges();
	public boolean hasBrowseRights();
	public boolean hasAddRights();
	public boolean hasDeleteRights();
	public boolean hasRenameRights();
	public boolean hasSupervisorRights();
	public boolean hasInheritCtlRights();
	public boolean hasReadRights();
	public boolean hasWriteRights();
}
