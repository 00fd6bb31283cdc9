/*
 * Lists the names of the logical volumes; it reads LogicalVolume entries itself, because the
 * volumeNames helper casts its entries to Volume.
 */
package com.novell.nss.admin;

import java.util.Vector;

/** Media page of the server: the NSS volumes of its pools. */
public class serverNSSVolumesPage extends ServerMediaPage
{
	public serverNSSVolumesPage()
	{
		super("nssVolumeMedia");
	}

	protected Vector getItems(StorageConfiguration storage)
	{
		Vector names = new Vector();
		Vector vols = storage.getLogicalVolumeList();
		for (int i = 0; i < vols.size(); i++)
			names.addElement(((LogicalVolume) vols.elementAt(i)).getVolumeName());
		return names;
	}
}
