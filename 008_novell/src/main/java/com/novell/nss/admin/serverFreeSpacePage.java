/*
 * Lists the unpartitioned name of each entry of the free space list, under the freeSpaceMedia
 * resource name.
 */
package com.novell.nss.admin;

import java.util.Vector;

/** Media page of the server: the free space of the devices. */
public class serverFreeSpacePage extends ServerMediaPage
{
	public serverFreeSpacePage()
	{
		super("freeSpaceMedia");
	}

	protected Vector getItems(StorageConfiguration storage)
	{
		return partitionNames(storage.getPartitionFreeSpaceList(), true);
	}
}
