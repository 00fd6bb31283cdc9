/*
 * Shared base of the Media tab pages. It builds a scrolling list, makes the start-up checks
 * against the static state in StorageMain, and fills the list from the subclass's getItems each
 * time the page becomes active. Subclasses only pass a resource key and pick names from the
 * configuration, mostly through the static driveNames, partitionNames and volumeNames helpers.
 * StorageMain.currentPropertyBook and numServerProperties are shared by every page, so init and
 * shutdown must stay paired.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Page of the server's Media tab: lists one kind of storage object (devices, RAID devices, free
 * space, partitions, pools, NSS volumes, legacy volumes) of the server's storage configuration.
 * The sub classes name the kind (menu name) and pick the names from StorageMain.statStorage.
 */
public abstract class ServerMediaPage extends AbstractPageSnapin
{
	/**
	 * Filled only in setActive, so the list is empty until the page is first shown.
	 */
	private final JList list = new JList();
	private final String menuKey;
	/**
	 * Remembered so that shutdown undoes the count only for the book this page counted.
	 */
	private PropertyBook book;

	protected ServerMediaPage(String menuKey)
	{
		this.menuKey = menuKey;
		setLayout(new BorderLayout());
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	/** The names shown, read from the storage configuration. */
	protected abstract Vector getItems(StorageConfiguration storage);

	public String getSnapinName() { return getMenuName(); }

	public String getSnapinDescription() { return getMenuName(); }

	public String getMenuName() { return NSSAdminTools.getString(menuKey); }

	public String getTabName() { return NSSAdminTools.getString("MediaTabName"); }

	public String getTabID() { return NSSAdminTools.getString("MediaTabID"); }

	/** Fails, so the page is not shown, when the server does not run the storage services. */
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		PageSnapinContext context = (PageSnapinContext) info.getSnapinContext();
		// The first element of the page's object collection is taken as the server.
		ObjectEntry server = (ObjectEntry) context.getObjectCollection().getFirstElement();
		// The first shell seen is kept, and later pages reuse it.
		if (StorageMain.shell == null) StorageMain.shell = info.getShell();
		StorageMain.CheckIfServerRunningNSS(server);
		if (!StorageMain.isNSSAvailable)
			return false;
		// The media pages of one book count as one open server book.
		book = context.getPropertyBook();
		// Only the first page of a book counts: seven pages of one book opened in turn raise
		// numServerProperties by one, since the later pages find the book already current.
		if (StorageMain.currentPropertyBook != book) StorageMain.numServerProperties++;
		StorageMain.currentPropertyBook = book;
		StorageMain.initStorage(server);
		// False when initStorage left no configuration, so the page is then left out like one for
		// a server without the storage services.
		return StorageMain.statStorage != null;
	}

	public void shutdownAbstractSnapin()
	{
		// Only the page that still sees its own book as current undoes the count, so the other
		// pages of the same book do not decrement it again.
		if (book != null && StorageMain.currentPropertyBook == book) {
			StorageMain.currentPropertyBook = null;
			StorageMain.numServerProperties--;
		}
	}

	public void setActive(boolean active)
	{
		// The names are reloaded on every activation to follow the configuration as it is then; a
		// null configuration leaves the old list.
		if (active && StorageMain.statStorage != null)
			list.setListData(getItems(StorageMain.statStorage));
	}

	/** Nothing on the page is edited. */
	public boolean saveData() { return true; }

	public boolean hasHelp() { return false; }

	public void showHelp() { }

	/** The shown names. */
	public Vector getShownItems()
	{
		Vector v = new Vector();
		// Copies the list model, so the result is what the list shows, not a fresh read of the
		// configuration.
		for (int i = 0; i < list.getModel().getSize(); i++) v.addElement(list.getModel().getElementAt(i));
		return v;
	}

	/**
	 * With raidOnly false every drive is kept, with true only those whose getIsRaidDevice is true;
	 * output order follows the input.
	 */
	static Vector driveNames(Vector drives, boolean raidOnly)
	{
		Vector v = new Vector();
		for (int i = 0; i < drives.size(); i++) {
			DiskDrive d = (DiskDrive) drives.elementAt(i);
			if (!raidOnly || d.getIsRaidDevice()) v.addElement(d.getDriveName());
		}
		return v;
	}

	/**
	 * Each entry yields exactly one name, its unpartitioned name when freeSpace is true and its
	 * partition name otherwise.
	 */
	static Vector partitionNames(Vector parts, boolean freeSpace)
	{
		Vector v = new Vector();
		for (int i = 0; i < parts.size(); i++) {
			Partition p = (Partition) parts.elementAt(i);
			v.addElement(freeSpace ? p.getUnpartitionedName() : p.getPartitionName());
		}
		return v;
	}

	/** Names of the volumes of the type (0x69 = pool), or of every other type when pools is false. */
	static Vector volumeNames(Vector vols, boolean pools)
	{
		Vector v = new Vector();
		for (int i = 0; i < vols.size(); i++) {
			Volume vol = (Volume) vols.elementAt(i);
			if ((vol.getVolumeType() == 0x69) == pools) v.addElement(vol.getVolumeName());
		}
		return v;
	}
}
