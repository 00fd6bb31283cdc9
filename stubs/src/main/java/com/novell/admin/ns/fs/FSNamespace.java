// Stand-in for the console's file-system namespace base (outside code): a namespace snap-in whose
// entries are folders and files of the volumes of the directory's servers.
package com.novell.admin.ns.fs;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;

public abstract class FSNamespace implements NamespaceSnapin
{
	/** The path of the entry from its volume ("VOL:dir/sub"). */
	public String getFullDirectoryPath(ObjectEntry entry)
	{
		StringBuffer b = new StringBuffer();
		ObjectEntry e = entry;
		while (e != null && e != getFederationObjectEntry(entry)) {
			b.insert(0, b.length() == 0 ? e.getName() : e.getName() + "/");
			e = e.getParent();
		}
		ObjectEntry vol = getFederationObjectEntry(entry);
		return (vol == null ? "" : vol.getName() + ":") + b;
	}

	/** The directory's volume object the file-system entry belongs to. */
	public abstract ObjectEntry getFederationObjectEntry(ObjectEntry entry);
}
