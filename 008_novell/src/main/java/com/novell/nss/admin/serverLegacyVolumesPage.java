/*
 * Lists the names of all volumes of getVolumeList(false) except those of type 0x69, under the
 * oldVolumeMedia resource name.
 */
package com.novell.nss.admin;

import java.util.Vector;

/** Media page of the server: the traditional volumes. */
public class serverLegacyVolumesPage extends ServerMediaPage
{
	public serverLegacyVolumesPage()
	{
		super("oldVolumeMedia");
	}

	protected Vector getItems(StorageConfiguration storage)
	{
		return volumeNames(storage.getVolumeList(false), false);
	}
}
