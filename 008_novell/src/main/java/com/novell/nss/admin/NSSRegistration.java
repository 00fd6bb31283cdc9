/*
 * Answers the console's registration query with one array of RegistrationItem entries, each
 * pairing a scope with the class name to load. The scope gives the kind of snap-in, the directory
 * namespace and, for type scopes, one object class. Page, view and icon items name only the class.
 * Menu, tool bar and popup items also carry a display name from a resource bundle and an instance
 * key, so that one class can be registered several times. The private helpers build the repeated
 * items so that media key, display name and instance key always match.
 */
package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * Registers the storage snap-ins with the console: the server's Media pages and the volume
 * pages, the storage menu, tool bar and popup menu, the pools' view and icon, and the distributed
 * file services (nss.link) pages and menus.
 */
public class NSSRegistration implements Registration
{
	public RegistrationItem[] getRegistration()
	{
		// Type scopes carry the object class the snap-in belongs to, here the server and volume
		// classes for the property pages.
		NamespaceTypeScope serverPages = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "NCP Server");
		NamespaceTypeScope volumePages = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "Volume");
		// These plain scopes name only the namespace, not an object class.
		NamespaceScope menu = new NamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name);
		NamespaceScope toolBar = new NamespaceScope(Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name);
		NamespaceScope popup = new NamespaceScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name);
		// View and icon share the pool class, so both snap-ins serve the same objects.
		NamespaceTypeScope poolView = new NamespaceTypeScope(Shell.SNAPIN_VIEW, NDSNamespace.name, "NSS Pool");
		NamespaceTypeScope poolIcon = new NamespaceTypeScope(Shell.SNAPIN_DISPLAYICON, NDSNamespace.name, "NSS Pool");
		// the storage menus and tool bar are template snap-ins: an instance per media item; the popup
		// instance gives the whole Disk Management menu
		String diskManagement = NSSAdminTools.getString("diskManagement");
		return new RegistrationItem[] {
			new RegistrationItem(serverPages, "com.novell.nss.admin.serverDevicePage"),
			new RegistrationItem(serverPages, "com.novell.nss.admin.serverRaidPage"),
			new RegistrationItem(serverPages, "com.novell.nss.admin.serverFreeSpacePage"),
			new RegistrationItem(serverPages, "com.novell.nss.admin.serverPartitionPage"),
			new RegistrationItem(serverPages, "com.novell.nss.admin.serverPoolPage"),
			new RegistrationItem(serverPages, "com.novell.nss.admin.serverNSSVolumesPage"),
			new RegistrationItem(serverPages, "com.novell.nss.admin.serverLegacyVolumesPage"),
			new RegistrationItem(serverPages, "com.novell.nss.link.serverVLDBPage"),
			new RegistrationItem(volumePages, "com.novell.nss.admin.NSSVolAttributesPage"),
			new RegistrationItem(volumePages, "com.novell.nss.admin.NSSVolStatisticsPage"),
			new RegistrationItem(volumePages, "com.novell.nss.admin.NSSVolStatsQuotaPage"),
			new RegistrationItem(poolView, "com.novell.nss.admin.NSSPoolViewSnapin"),
			new RegistrationItem(poolIcon, "com.novell.nss.admin.NSSPoolIcon"),
			menuItem(menu, "deviceMedia"), menuItem(menu, "raidMedia"), menuItem(menu, "freeSpaceMedia"),
			menuItem(menu, "partitionMedia"), menuItem(menu, "poolMedia"), menuItem(menu, "nssVolumeMedia"),
			menuItem(menu, "oldVolumeMedia"),
			toolItem(toolBar, "deviceMedia"), toolItem(toolBar, "raidMedia"), toolItem(toolBar, "freeSpaceMedia"),
			toolItem(toolBar, "partitionMedia"), toolItem(toolBar, "poolMedia"), toolItem(toolBar, "nssVolumeMedia"),
			toolItem(toolBar, "oldVolumeMedia"),
			new RegistrationItem(popup, "com.novell.nss.admin.NSSAdminPopupMenu", diskManagement, "NSSAdminPopupMenu"),
			// the distributed file services' menu and popup are template snap-ins too: the menu item's
			// name follows the selected type, the popup instance is chosen by type
			new RegistrationItem(menu, "com.novell.nss.link.NSSAbsToolBarMenu", linkInstance("createVLDBInstance"), "NSSAbsToolBarMenu"),
			linkPopup("Organization", "createVLDBInstance"), linkPopup("Organizational Unit", "createVLDBInstance"),
			linkPopup("Volume", "createJunctionInstance"),
		};
	}

	/**
	 * The instance key is NSSAdminToolBar plus the media key, for example
	 * NSSAdminToolBar.poolMedia, and the shown name is that key's text from NSSAdminTools.
	 */
	private static RegistrationItem toolItem(NamespaceScope toolBar, String media)
	{
		return new RegistrationItem(toolBar, "com.novell.nss.admin.NSSAdminToolBar", NSSAdminTools.getString(media), "NSSAdminToolBar." + media);
	}

	/**
	 * Display names of the link snap-ins come from NSSLinkTools' strings, not from NSSAdminTools'.
	 */
	private static String linkInstance(String key)
	{
		return com.novell.nss.link.NSSLinkTools.getString(key);
	}

	/**
	 * Builds a new type scope on each call because each popup belongs to a different object class.
	 * Organization and Organizational Unit share the createVLDBInstance name, while Volume gets
	 * createJunctionInstance, and every key still differs by type, for example
	 * NSSPopupMenu.Volume.
	 */
	private static RegistrationItem linkPopup(String type, String instance)
	{
		return new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, type), "com.novell.nss.link.NSSPopupMenu",
				linkInstance(instance), "NSSPopupMenu." + type);
	}

	/**
	 * Same pattern as toolItem: poolMedia gives NSSAdminMenu.poolMedia, and the name comes from
	 * the same key that serverPoolPage uses for its menu name.
	 */
	private static RegistrationItem menuItem(NamespaceScope menu, String media)
	{
		return new RegistrationItem(menu, "com.novell.nss.admin.NSSAdminMenu", NSSAdminTools.getString(media), "NSSAdminMenu." + media);
	}
}
