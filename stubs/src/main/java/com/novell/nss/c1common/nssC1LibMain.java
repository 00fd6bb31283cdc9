// Stand-in for the storage console library's base of the storage snap-ins (outside code): the
// selected tree/server state shared by StorageMain and LinkMain, size/date/number formatting, and
// the directory look-ups, handed on to the console's NDS namespace (ndsNS) where one is set (the
// management context of a server: the nearest container above it with DFS-VLDB-Hosts). The
// VLDB hosts, the servers' trustee assignments (ACL) on the management context and the deletion
// of a volume's entry are written through the same namespace.
package com.novell.nss.c1common;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NJTable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class nssC1LibMain
{
	public static Shell shell = null;
	public static NDSNamespace ndsNS = null;
	public static FSNamespace fsNS = null;
	public static PropertyBook currentPropertyBook = null;
	public static ObjectEntry currentOE = null;
	public static String myServerName = "";
	public static String myTreeName = "";
	public static String myContextName = "";
	public static boolean serverInitialized = false;
	public static boolean isNSSAvailable = false;
	public static int numServerProperties = 0;
	public static Vector myVLDBReplicaServers = null;

	private static ObjectEntry serverOE = null;
	private static ObjectEntry treeOE = null;
	private static boolean connected = false;
	private static boolean newServer = true;
	private static String managementContext = null;
	private static String directoryName = "";
	private static String directoryPath = "";

	private static final String[] POWERS = {"Bytes", "KB", "MB", "GB", "TB"};

	// --- selected tree and server

	/** Takes the server (or cluster) entry: its name, tree and context come from the entry's names.
	 *  A container (the VLDB wizards) is its own context. A volume (the junction wizard) stands for
	 *  its host server, and is the directory a junction is made in: its name on the server ("DATA:"). */
	public static void initServer(ObjectEntry oe)
	{
		if (oe == null) return;
		currentOE = oe;
		ObjectEntry t = oe;
		while (t.getParent() != null) t = t.getParent();
		treeOE = t;
		// the tree entry is named ".TREE." as the console shows it; the storage snap-ins add the dots themselves
		myTreeName = t.getName().replaceAll("^\\.|\\.$", "");
		directoryName = "";
		directoryPath = "";
		if (ndsNS != null && oe.getObjectType().getName().equalsIgnoreCase("Volume")) {
			directoryName = ndsNS.getUnrootedName(oe);
			directoryPath = getHostResourceFromNDS(oe) + ":";
			try {
				oe = ndsNS.getObjectEntry(treeOE, attribute(oe, "Host Server"));
			} catch (Exception e) {
			}
		}
		if (serverOE == null || !oe.equals(serverOE)) newServer = true;
		serverOE = oe;
		myServerName = oe.getName();
		ObjectEntry p = oe.getObjectType().isContainer() ? oe : oe.getParent();
		myContextName = p == null ? "" : ndsNS == null ? p.getName() : ndsNS.getUnrootedName(p);
		Enumeration mc = findHigherLevelMC(oe);
		managementContext = null;
		myVLDBReplicaServers = null;
		if (mc.hasMoreElements()) {
			ObjectEntry m = (ObjectEntry) mc.nextElement();
			managementContext = ndsNS.getUnrootedName(m);
			// the replica servers as the VLDB pages name them: relative to the management context
			myVLDBReplicaServers = attributeValues(m, "DFS-VLDB-Hosts");
			for (int i = 0; i < myVLDBReplicaServers.size(); i++) {
				String h = (String) myVLDBReplicaServers.elementAt(i);
				if (h.toLowerCase().endsWith("." + managementContext.toLowerCase()))
					myVLDBReplicaServers.setElementAt(h.substring(0, h.length() - managementContext.length() - 1), i);
			}
		}
	}

	public static ObjectEntry getServerOE() { return serverOE; }
	public static ObjectEntry getTreeOE() { return treeOE; }
	public static String getServerName() { return myServerName; }
	public static void setServerName(String name) { myServerName = name; newServer = true; }
	public static String getTreeName() { return myTreeName; }
	public static String getContextName() { return myContextName; }
	public static boolean getConnectedFlag() { return connected; }
	public static void setConnectedFlag(boolean b) { connected = b; }
	public static boolean getNewServerFlag() { return newServer; }
	public static void setNewServerFlag(boolean b) { newServer = b; }
	public static String getDirectoryName() { return directoryName; }
	public static String getDirectoryPath() { return directoryPath; }
	public static String getManagementContext() { return managementContext; }
	public static void setManagementContext(String mc) { managementContext = mc; }
	/** The back end of the management context's VLDB (its VLDB-BackEnd-ID). */
	public static String getVLDBBackEndName()
	{
		try {
			return attribute(ndsNS.getObjectEntry(treeOE, managementContext), "VLDB-BackEnd-ID");
		} catch (Exception e) {
			return null;
		}
	}
	public static Vector getVLDBReplicaServers() { return myVLDBReplicaServers == null ? new Vector() : myVLDBReplicaServers; }
	public static void setVLDBReplicaServersFromVector(Vector v) { myVLDBReplicaServers = v; }

	/** Authenticated to the tree of the selected server? */
	public static boolean isAuthenticated()
	{
		try {
			return ndsNS != null && treeOE != null && ndsNS.getAuthenticatedIdentity(treeOE) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/** The storage stand-in runs the storage services when its storage folder is there. */
	public static void CheckIfServerRunningNSS(ObjectEntry server)
	{
		isNSSAvailable = BuildC1ServerMessage.getStorageRoot().isDirectory();
	}

	/** Sets the members from the console's current selection; returns its object class. */
	public static String updateMembersFromTreeSelection()
	{
		ObjectEntry sel = shell == null ? null : shell.getTreeSelection();
		if (sel == null) return "";
		String type = sel.getObjectType().getName();
		if (type.equalsIgnoreCase("NCP Server")) initServer(sel);
		return type;
	}

	/** The user picks one object of the types in the tree (the console's object selector); null when
	 *  none is picked. Without a display: the console's selection, when it is of those types. */
	public static ObjectEntry selectObject(String treeName, String[] types)
	{
		ObjectEntry sel = shell == null ? null : shell.getTreeSelection();
		if (!java.awt.GraphicsEnvironment.isHeadless() && treeOE != null) {
			ObjectEntrySelector dlg = new ObjectEntrySelector(null);
			dlg.setSelectionMode(0);
			dlg.setInitialContext(treeOE);
			dlg.setRootSelectable(false);
			dlg.setFilter("", types);
			dlg.show();
			ObjectEntry[] picked = dlg.getSelectedObjectEntries();
			sel = picked == null || picked.length == 0 ? null : picked[0];
		}
		for (int j = 0; sel != null && j < types.length; j++)
			if (sel.getObjectType().getName().equalsIgnoreCase(types[j])) return sel;
		return null;
	}

	// --- directory look-ups

	private static String attribute(ObjectEntry oe, String name)
	{
		if (ndsNS == null || oe == null) return null;
		try {
			ObjectAttribute[] a = ndsNS.getAttributes(oe, new String[] {name});
			if (a == null || a.length == 0 || a[0] == null) return null;
			Enumeration e = a[0].getValueComponents();
			return e.hasMoreElements() ? String.valueOf(e.nextElement()) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Every value of the entry's attribute as text (empty when none). */
	private static Vector attributeValues(ObjectEntry oe, String name)
	{
		Vector v = new Vector();
		try {
			ObjectAttribute[] a = ndsNS.getAttributes(oe, new String[] {name});
			for (Enumeration e = a != null && a.length > 0 && a[0] != null ? a[0].getValueComponents() : null; e != null && e.hasMoreElements(); )
				v.addElement(String.valueOf(e.nextElement()));
		} catch (Exception e) {
		}
		return v;
	}

	/** The volume's name on its server (directory attribute "Host Resource Name"). */
	public static String getHostResourceFromNDS(ObjectEntry volume)
	{
		return attribute(volume, "Host Resource Name");
	}

	public static String getHostResourceFromNDSname(String ndsName)
	{
		try {
			return ndsNS == null ? null : getHostResourceFromNDS(ndsNS.getObjectEntry(treeOE, ndsName));
		} catch (Exception e) {
			return null;
		}
	}

	public static String getDFSGuidFromNDS(String volumeName)
	{
		try {
			return ndsNS == null ? null : attribute(ndsNS.getObjectEntry(treeOE, volumeName), "DFS-Volume-Guid");
		} catch (Exception e) {
			return null;
		}
	}

	public static String getDFSVLDBHostsAttribute(ObjectEntry mc)
	{
		return attribute(mc, "DFS-VLDB-Hosts");
	}

	/** The management contexts above the entry (entries whose DFS-VLDB-Hosts is set). */
	public static Enumeration findHigherLevelMC(ObjectEntry oe)
	{
		Vector v = new Vector();
		for (ObjectEntry p = oe == null ? null : oe.getParent(); p != null; p = p.getParent())
			if (getDFSVLDBHostsAttribute(p) != null) v.addElement(p);
		return v.elements();
	}

	/** Deletes the directory entry of the server's volume (SERVER_VOLUME in the server's context). */
	public static boolean deleteFromNDS(String name)
	{
		try {
			ndsNS.delete(ndsNS.getObjectEntry(serverOE.getParent(), myServerName + "_" + name));
			return true;
		} catch (Exception e) {
			System.err.println("nssC1LibMain: removing " + name + " from the directory: " + e);
			return false;
		}
	}

	/** The management context of the entry: the entry itself when it has VLDB hosts, else the nearest above it. */
	private static ObjectEntry managementContextOf(ObjectEntry oe)
	{
		if (getDFSVLDBHostsAttribute(oe) != null) return oe;
		Enumeration mc = findHigherLevelMC(oe);
		return mc.hasMoreElements() ? (ObjectEntry) mc.nextElement() : oe;
	}

	public static boolean deleteDFSAttributes(ObjectEntry oe)
	{
		ObjectEntry mc = managementContextOf(oe);
		try {
			String[] names = {"DFS-VLDB-Hosts", "VLDB-BackEnd-ID"};
			for (int i = 0; i < names.length; i++) {
				ObjectAttribute a = ndsNS.getAttribute(mc, names[i]);
				if (a != null) ndsNS.deleteAttributeValues(mc, a);
			}
			return true;
		} catch (Exception e) {
			System.err.println("nssC1LibMain: deleting the VLDB hosts of " + mc.getName() + ": " + e);
			return false;
		}
	}

	/** Gives the keyboard focus back to the property book's window. */
	public static void fixFocus(PropertyBook book)
	{
		if (book != null && book.getComponent() != null) book.getComponent().requestFocus();
	}

	/** Makes each replica server (named relative to the container) a trustee of the container: read
	 *  and write of all its attributes, so that the server keeps the VLDB hosts. */
	public static boolean addTrusteesToMC(Vector servers, ObjectEntry mc)
	{
		try {
			String context = ndsNS.getUnrootedName(mc);
			ObjectAttribute acl = ndsNS.getAttribute(mc, "ACL");
			if (acl == null) acl = new ObjectAttribute(ndsNS.getAttributeDefinition(mc, "ACL"));
			Vector trustees = new Vector();
			for (Enumeration e = acl.getValueComponents(); e.hasMoreElements(); ) {
				ObjectACLFacade a = new ObjectACLFacade((com.novell.admin.ns.ValueList) e.nextElement());
				if (ObjectACLFacade.E_ALL_ATTRIBUTES.equals(a.getProtectedAttrName())) trustees.addElement(a.getSubjectName().toLowerCase());
			}
			for (int i = 0; i < servers.size(); i++)
				if (!trustees.contains((servers.elementAt(i) + "." + context).toLowerCase()))
					acl.addComponent(ObjectACLFacade.createValueList(ObjectACLFacade.E_ALL_ATTRIBUTES, servers.elementAt(i) + "." + context,
							ObjectACLFacade.V_COMPARE_ATTR | ObjectACLFacade.V_READ_ATTR | ObjectACLFacade.V_WRITE_ATTR));
			ndsNS.setAttribute(mc, acl);
			return true;
		} catch (Exception e) {
			System.err.println("nssC1LibMain: trustees of " + mc.getName() + ": " + e);
			return false;
		}
	}

	/** Writes the replica servers (named relative to the management context) as its VLDB hosts, in
	 *  place of those it had, and the back end (flags, e.g. VDQAD) when given. */
	public static boolean setDFSAttributes(ObjectEntry mc, Vector servers, String flags)
	{
		try {
			String context = ndsNS.getUnrootedName(mc);
			ObjectAttribute hosts = ndsNS.getAttribute(mc, "DFS-VLDB-Hosts");
			if (hosts == null) hosts = new ObjectAttribute(ndsNS.getAttributeDefinition(mc, "DFS-VLDB-Hosts"));
			hosts.removeAllComponents();
			for (int i = 0; i < servers.size(); i++)
				hosts.addComponent(hosts.getAttributeDefinition().getSyntax().createValueComponent(servers.elementAt(i) + "." + context));
			ndsNS.setAttribute(mc, hosts);
			if (flags != null) {
				ObjectAttribute backEnd = new ObjectAttribute(ndsNS.getAttributeDefinition(mc, "VLDB-BackEnd-ID"));
				backEnd.addComponent(backEnd.getAttributeDefinition().getSyntax().createValueComponent(flags));
				ndsNS.setAttribute(mc, backEnd);
			}
			return true;
		} catch (Exception e) {
			System.err.println("nssC1LibMain: VLDB hosts of " + mc.getName() + ": " + e);
			return false;
		}
	}

	public static boolean modifyDFSHostsAttribute(ObjectEntry oe, Vector servers)
	{
		return setDFSAttributes(managementContextOf(oe), servers, null);
	}

	/** Name space ids of the storage server: DOS 0, MAC 1, NFS 2, LONG 4. */
	public static int getNSSNamespaceInt(String name)
	{
		if (name == null) return 4;
		String n = name.trim().toUpperCase();
		if (n.startsWith("DOS")) return 0;
		if (n.startsWith("MAC")) return 1;
		if (n.startsWith("NFS") || n.startsWith("UNIX")) return 2;
		return 4;
	}

	// --- numbers, sizes and dates

	public static String toHexString(long value)
	{
		return Long.toHexString(value).toUpperCase();
	}

	public static Vector getPowerStrings()
	{
		Vector v = new Vector();
		for (int i = 0; i < POWERS.length; i++) v.addElement(POWERS[i]);
		return v;
	}

	/** Index of the unit (Bytes 0, KB 1, MB 2, ...), 0 when unknown. */
	public static int getPowerInt(String power)
	{
		if (power != null)
			for (int i = 0; i < POWERS.length; i++)
				if (power.trim().equalsIgnoreCase(POWERS[i])) return i;
		return 0;
	}

	/** The unit of a size string made by getSizeString ("1.5 GB" -> "GB"). */
	public static String getStringPower(String sizeString)
	{
		if (sizeString == null) return POWERS[0];
		int i = sizeString.trim().lastIndexOf(' ');
		return i < 0 ? POWERS[0] : sizeString.trim().substring(i + 1);
	}

	public static long convertSizeToBytes(Double size, int power)
	{
		return (long) (size.doubleValue() * Math.pow(1024, power));
	}

	public static double getSizeFromPower(long size, String fromPower, String toPower)
	{
		return size * Math.pow(1024, getPowerInt(fromPower) - getPowerInt(toPower));
	}

	public static String formatDoubleToString(double value, boolean twoDecimals)
	{
		return new DecimalFormat(twoDecimals ? "0.##" : "0").format(value);
	}

	public static String getPercentString(long part, long whole)
	{
		return whole == 0 ? "0%" : formatDoubleToString(part * 100.0 / whole, true) + "%";
	}

	/** The size given in the unit, in the largest unit that keeps it at least 1 ("1536", "KB" -> "1.5 MB"). */
	public static String getSizeString(String size, String unit)
	{
		double v;
		try {
			v = Double.parseDouble(size);
		} catch (Exception e) {
			return size;
		}
		int p = getPowerInt(unit);
		while (v >= 1024 && p < POWERS.length - 1) {
			v /= 1024;
			p++;
		}
		return formatDoubleToString(v, true) + " " + POWERS[p];
	}

	/** The size given in the unit, shown in the power asked for. */
	public static String getSizeString(String size, String unit, String power)
	{
		try {
			double v = Double.parseDouble(size) * Math.pow(1024, getPowerInt(unit) - getPowerInt(power));
			return formatDoubleToString(v, true) + " " + POWERS[getPowerInt(power)];
		} catch (Exception e) {
			return size;
		}
	}

	/** A time in seconds since 1970 as a date (with the time when withTime); "" when none. */
	public static String changeToDateFormat(String seconds, boolean withTime)
	{
		if (seconds == null || seconds.length() == 0) return "";
		try {
			long s = Long.parseLong(seconds.trim());
			if (s == 0) return "";
			return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(new Date(s * 1000));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}

	/** A DOS date/time (date word high, time word low) as seconds since 1970 (UTC). */
	public static String changeDOSToUTCTime(String dos)
	{
		try {
			long v = Long.parseLong(dos.trim());
			int date = (int) (v >> 16), time = (int) (v & 0xFFFF);
			java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
			c.clear();
			c.set(1980 + (date >> 9), ((date >> 5) & 0xF) - 1, date & 0x1F, time >> 11, (time >> 5) & 0x3F, (time & 0x1F) * 2);
			return String.valueOf(c.getTimeInMillis() / 1000);
		} catch (Exception e) {
			return dos;
		}
	}

	/** A GUID without its separators. */
	public static StringBuffer getNSSUnFormattedGUID(String guid)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; guid != null && i < guid.length(); i++)
			if (Character.digit(guid.charAt(i), 16) >= 0) b.append(guid.charAt(i));
		return b;
	}

	/** Puts a NumberCellEditor on the table's integer columns and returns it. */
	public static NumberCellEditor setUpIntegerEditor(NJTable table)
	{
		NumberCellEditor e = new NumberCellEditor();
		table.setDefaultEditor(Integer.class, new javax.swing.DefaultCellEditor(e));
		return e;
	}
}
