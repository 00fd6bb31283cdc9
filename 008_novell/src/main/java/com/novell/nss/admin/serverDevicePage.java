/*
 * Lists every drive by name, RAID devices included, under the deviceMedia resource name.
 */
package com.novell.nss.admin;

import java.util.Vector;

/** Media page of the server: the storage devices. */
public class serverDevicePage extends ServerMediaPage
{
	public serverDevicePage()
	{
		super("deviceMedia");
	}

	protected Vector getItems(StorageConfiguration storage)
	{
		return driveNames(storage.getDiskDriveList(), false);
	}
}
