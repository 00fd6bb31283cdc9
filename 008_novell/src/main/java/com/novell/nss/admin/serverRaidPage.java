/*
 * Lists only the drives that report themselves as RAID devices, under the raidMedia resource name.
 */
package com.novell.nss.admin;

import java.util.Vector;

/** Media page of the server: the RAID devices. */
public class serverRaidPage extends ServerMediaPage
{
	public serverRaidPage()
	{
		super("raidMedia");
	}

	protected Vector getItems(StorageConfiguration storage)
	{
		return driveNames(storage.getDiskDriveList(), true);
	}
}
