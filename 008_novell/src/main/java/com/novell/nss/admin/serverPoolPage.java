/*
 * Lists the names of the type 0x69 volumes of getVolumeList(false), under the poolMedia resource
 * name.
 */
package com.novell.nss.admin;

import java.util.Vector;

/** Media page of the server: the storage pools. */
public class serverPoolPage extends ServerMediaPage
{
	public serverPoolPage()
	{
		super("poolMedia");
	}

	protected Vector getItems(StorageConfiguration storage)
	{
		return volumeNames(storage.getVolumeList(false), true);
	}
}
