/*
 * Lists the partition name of each entry of getPartitionList(false), under the partitionMedia
 * resource name.
 */
package com.novell.nss.admin;

import java.util.Vector;

/** Media page of the server: the partitions. */
public class serverPartitionPage extends ServerMediaPage
{
	public serverPartitionPage()
	{
		super("partitionMedia");
	}

	protected Vector getItems(StorageConfiguration storage)
	{
		return partitionNames(storage.getPartitionList(false), false);
	}
}
