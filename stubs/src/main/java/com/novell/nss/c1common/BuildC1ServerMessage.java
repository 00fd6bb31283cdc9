// Stand-in for the storage console library's server messenger (outside code) and for the storage
// server it talks to (host). XMLWriteThenRead answers the XML requests from this machine's folders:
// the folder of -Dnss.root (default ${user.home}/nss) is the server's storage; each sub folder is a
// pool (on one NSS partition of the one device LOCAL, the file store of that folder) and each of
// its sub folders is a volume of the pool. Devices, partitions, LSS information, pool and volume
// information (a volume's used size and files are its folder's) and the volume location database
// service (settings, state) and junctions (symbolic links between volume folders) are answered;
// every other request gets
// result NOT_OFFERED. Tag names are those of
// NSSTools.getXMLTag; each answered element carries <result value="n"/>.
package com.novell.nss.c1common;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JOptionPane;

public class BuildC1ServerMessage
{
	/** result of a request the stand-in storage server does not carry out */
	public static final int NOT_OFFERED = 20001;

	protected String serverName;

	public BuildC1ServerMessage(String serverName)
	{
		this.serverName = serverName;
	}

	public static File getStorageRoot()
	{
		return new File(System.getProperty("nss.root", System.getProperty("user.home") + File.separator + "nss"));
	}

	private static String t(String key) { return NSSTools.getXMLTag(key); }

	private static String el(String key, Object value)
	{
		return "<" + t(key) + ">" + value + "</" + t(key) + ">";
	}

	private static String ok() { return result(0); }

	private static String result(int rc)
	{
		return "<" + t("TAG_RESULT") + " " + t("TAG_VALUE") + "=\"" + rc + "\"/>";
	}

	private static File[] folders(File dir)
	{
		File[] f = dir.listFiles(File::isDirectory);
		if (f == null) return new File[0];
		Arrays.sort(f);
		return f;
	}

	private static long size(File f)
	{
		try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(f.toPath())) {
			return s.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
		} catch (IOException e) {
			return 0;
		}
	}

	/** Sends the request to the (stand-in) server and returns the root element of the reply, null on failure. */
	public xmlElement XMLWriteThenRead(String request, boolean flag)
	{
		xmlElement req = xmlElement.parse(request);
		if (req == null) return null;
		xmlElement group = req.getNextTag();
		if (group == null) return null;
		xmlElement op = group.getNextTag();
		String g = group.getTagName(), o = op == null ? "" : op.getTagName();
		File root = getStorageRoot();
		StringBuilder b = new StringBuilder("<" + t("TAG_NSSREPLY") + "><" + g + ">");
		if (!root.isDirectory()) {
			b.append(result(NOT_OFFERED));
		} else if (o.equals(t("TAG_LISTDEVICES"))) {
			long cap = root.getTotalSpace();
			b.append(ok()).append("<" + t("TAG_DEVICEINFO") + ">").append(ok())
				.append(el("TAG_DEVICENAME", "LOCAL")).append(el("TAG_DEVICEID", 1)).append(el("TAG_DEVICETYPE", 0))
				.append(el("TAG_UNITSIZE", 512)).append(el("TAG_SECTORS", cap / 512)).append(el("TAG_CAPACITY", cap))
				.append(el("TAG_ALIGNMENT", 1)).append("</" + t("TAG_DEVICEINFO") + ">");
		} else if (o.equals(t("TAG_LISTPARTITIONS"))) {
			b.append(ok());
			long start = 0;
			File[] pools = folders(root);
			for (int i = 0; i < pools.length; i++) {
				long sectors = Math.max(1, size(pools[i]) / 512);
				b.append("<" + t("TAG_PARTITIONINFO") + ">").append(ok())
					.append(el("TAG_DEVICENAME", "LOCAL")).append(el("TAG_PARTITIONNAME", pools[i].getName()))
					.append(el("TAG_DEVICEID", 1)).append(el("TAG_PARTITIONTYPE", 0x69)).append(el("TAG_PARTITIONID", i + 1))
					.append(el("TAG_STARTINGSECTOR", start)).append(el("TAG_NUMSECTORS", sectors))
					.append(el("TAG_POOLNAME", pools[i].getName())).append("</" + t("TAG_PARTITIONINFO") + ">");
				start += sectors;
			}
		} else if (o.equals(t("TAG_GETLSSINFO"))) {
			b.append(ok()).append("<" + o + ">").append(ok()).append("<" + t("TAG_LSSINFO") + ">").append(ok())
				.append(el("TAG_LSSNAME", "ZLSS")).append(el("TAG_LSSID", 1)).append("<" + t("TAG_CREATEALLOWED") + "/>");
			for (String f : new String[] {"TAG_POOLSUPPORTEDFEATURES", "TAG_POOLDEFAULTFEATURES", "TAG_POOLCHANGEABLEFEATURES",
					"TAG_VOLSUPPORTEDFEATURES", "TAG_VOLDEFAULTFEATURES", "TAG_VOLCHANGEABLEFEATURES"})
				b.append("<" + t(f) + " " + t("TAG_VALUE") + "=\"0\"/>");
			b.append("</" + t("TAG_LSSINFO") + "></" + o + ">");
		} else if (o.equals(t("TAG_GETPOOLINFO"))) {
			xmlElement name = op.getTagElement(t("TAG_POOLNAME"));
			File pool = name == null ? null : new File(root, name.getTagValue());
			if (pool == null || !pool.isDirectory()) {
				b.append(result(NOT_FOUND));
			} else {
				b.append(ok()).append("<" + o + ">").append(ok())
					.append("<" + t("TAG_BASICINFO") + ">").append(ok()).append(el("TAG_LSSTYPE", "ZLSS"))
					.append(el("TAG_POOLNAME", pool.getName())).append("</" + t("TAG_BASICINFO") + ">")
					.append("<" + t("TAG_ATTRIBUTEINFO") + ">").append(ok()).append("<" + t("TAG_ENABLEDATTRIBUTES") + ">")
					.append(ok()).append("</" + t("TAG_ENABLEDATTRIBUTES") + "></" + t("TAG_ATTRIBUTEINFO") + ">")
					.append("<" + t("TAG_SALVAGEINFO") + ">").append(ok()).append("</" + t("TAG_SALVAGEINFO") + ">")
					.append("<" + t("TAG_VOLUMEINFO") + ">").append(ok());
				for (File v : folders(pool)) b.append(el("TAG_VOLUMENAME", v.getName()));
				b.append("</" + t("TAG_VOLUMEINFO") + "><" + t("TAG_DELETEDVOLUMEINFO") + ">").append(ok())
					.append("</" + t("TAG_DELETEDVOLUMEINFO") + "></" + o + ">");
			}
		} else if (o.equals(t("TAG_GETVOLUMEINFO"))) {
			xmlElement name = op.getTagElement(t("TAG_VOLUMENAME"));
			File v = name == null ? null : volume(name.getTagValue());
			if (v == null) {
				b.append(result(NOT_FOUND));
			} else {
				long files;
				try (java.util.stream.Stream<java.nio.file.Path> w = Files.walk(v.toPath())) {
					files = w.filter(Files::isRegularFile).count();
				} catch (IOException e) {
					files = 0;
				}
				b.append(ok()).append("<" + o + ">").append(ok())
					.append("<" + t("TAG_BASICINFO") + ">").append(ok()).append(el("TAG_VOLUMENAME", v.getName()))
					.append(el("TAG_POOLNAME", v.getParentFile().getName())).append(el("TAG_VOLUMESTATE", "active"))
					.append(el("TAG_USEDSIZE", size(v))).append(el("TAG_TOTALFILES", files)).append(el("TAG_TOTALOBJECTS", files))
					.append("</" + t("TAG_BASICINFO") + "><" + t("TAG_ATTRIBUTEINFO") + ">").append(ok())
					.append("<" + t("TAG_ENABLEDATTRIBUTES") + " " + t("TAG_VALUE") + "=\"0\">").append(ok())
					.append("</" + t("TAG_ENABLEDATTRIBUTES") + "></" + t("TAG_ATTRIBUTEINFO") + ">")
					.append("<" + t("TAG_SALVAGEINFO") + ">").append(ok()).append("</" + t("TAG_SALVAGEINFO") + ">")
					.append("<" + t("TAG_COMPRESSIONINFO") + ">").append(ok()).append("</" + t("TAG_COMPRESSIONINFO") + ">")
					.append("</" + o + ">");
			}
		} else if (g.equals(t("TAG_VLDB")) && Arrays.asList("TAG_GETVLDBINFO", "TAG_SETVLDBCONFIGURATION", "TAG_CREATENEWSERVICE", "TAG_STARTSERVICE",
				"TAG_STOPSERVICE", "TAG_LOADVLDB", "TAG_SHUTDOWNVLDB", "TAG_REPLICAADDEDTOVLDB", "TAG_REPLICAREMOVEDFROMVLDB", "TAG_STARTREPAIR", "TAG_STOPREPAIR").stream().anyMatch(k -> o.equals(t(k)))) {
			vldb(op, b);
		} else if (g.equals(t("TAG_JUNCTION")) && (o.equals(t("TAG_CREATEJUNCTION")) || o.equals(t("TAG_DELETEJUNCTION")))) {
			junction(op, b);
		} else {
			b.append(result(NOT_OFFERED));
		}
		b.append("</" + g + "></" + t("TAG_NSSREPLY") + ">");
		return xmlElement.parse(b.toString());
	}

	/**
	 * The volume location database service of the storage server: its settings (process threads,
	 * database path, load at start-up) and state are kept in the file .vldb.properties of the storage
	 * folder; getvldbinfo reads them, setvldbconfiguration and createnewservice write the ones sent
	 * (a new service runs), startservice / stopservice set the state running / stopped, loading or
	 * shutting down the service's module leaves it stopped; a replica change is acknowledged, and so
	 * is a repair (the stand-in's database has nothing to repair: it ends at once).
	 */
	private static void vldb(xmlElement op, StringBuilder b)
	{
		File f = new File(getStorageRoot(), ".vldb.properties");
		java.util.Properties p = new java.util.Properties();
		p.setProperty("TAG_NUMPROCESSTHREADS", "4");
		p.setProperty("TAG_BACKENDDATABASEPATH", new File(getStorageRoot(), "_vldb").getPath());
		p.setProperty("TAG_AUTOLOADVLDB", "false");
		p.setProperty("TAG_VLDBSTATE", "stopped");
		try (java.io.InputStream in = new java.io.FileInputStream(f)) {
			p.load(in);
		} catch (IOException e) {
		}
		String o = op.getTagName();
		b.append(ok()).append("<" + o + ">").append(ok());
		if (!o.equals(t("TAG_GETVLDBINFO"))) {
			String[][] sent = {{"TAG_NUMTHREADS", "TAG_NUMPROCESSTHREADS"}, {"TAG_DATABASEPATH", "TAG_BACKENDDATABASEPATH"}, {"TAG_AUTOLOADVLDB", "TAG_AUTOLOADVLDB"}};
			for (String[] k : sent) {
				xmlElement e = op.getTagElement(t(k[0]));
				if (e != null) p.setProperty(k[1], e.getTagValue() == null || e.getTagValue().length() == 0 ? "true" : e.getTagValue());
			}
			if (o.equals(t("TAG_CREATENEWSERVICE")) && op.getTagElement(t("TAG_AUTOLOADVLDB")) == null) p.setProperty("TAG_AUTOLOADVLDB", "false");
			if (o.equals(t("TAG_CREATENEWSERVICE")) || o.equals(t("TAG_STARTSERVICE"))) p.setProperty("TAG_VLDBSTATE", "running");
			else if (o.equals(t("TAG_STOPSERVICE")) || o.equals(t("TAG_LOADVLDB")) || o.equals(t("TAG_SHUTDOWNVLDB"))) p.setProperty("TAG_VLDBSTATE", "stopped");
			try (java.io.OutputStream out = new java.io.FileOutputStream(f)) {
				p.store(out, "volume location database settings");
			} catch (IOException e) {
				b.setLength(b.length() - ok().length());
				b.append(result(NOT_OFFERED));
			}
		} else {
			b.append("<" + t("TAG_BASICINFO") + ">").append(ok()).append(el("TAG_VLDBSTATE", p.getProperty("TAG_VLDBSTATE")));
			for (String k : new String[] {"TAG_NUMPROCESSTHREADS", "TAG_BACKENDDATABASEPATH", "TAG_AUTOLOADVLDB"})
				b.append(el(k, p.getProperty(k)));
			b.append("</" + t("TAG_BASICINFO") + ">");
		}
		b.append("</" + o + ">");
	}

	/**
	 * A junction: a symbolic link in a volume's folder to the folder of the volume it leads to.
	 * createjunction makes the link named junctionname in the folder junctionpath ("DATA:" or
	 * "DATA:/dir") to the volume that junctiondefinition names ("/../junction/.VOL.context.TREE./0x<guid>",
	 * looked up by its directory name: its Host Resource Name is its folder); deletejunction removes
	 * the link junctionpath ("DATA:/name"). A missing folder, volume or link: NOT_FOUND; a name
	 * that is taken: EXISTS.
	 */
	private static void junction(xmlElement op, StringBuilder b)
	{
		xmlElement path = op.getTagElement(t("TAG_JUNCTIONPATH"));
		File at = path == null ? null : volumePath(path.getTagValue());
		int rc = 0;
		try {
			if (op.getTagName().equals(t("TAG_DELETEJUNCTION"))) {
				if (at == null || !Files.isSymbolicLink(at.toPath())) rc = NOT_FOUND;
				else Files.delete(at.toPath());
			} else {
				xmlElement name = op.getTagElement(t("TAG_JUNCTIONNAME")), def = op.getTagElement(t("TAG_JUNCTIONDEFINITION"));
				String d = def == null ? "" : def.getTagValue();
				String vol = d.startsWith("/../junction/.") && d.indexOf("./", 14) > 0 ? d.substring(14, d.indexOf("./", 14)) : "";
				// the volume's name without its tree (the last part)
				File target = vol.lastIndexOf('.') < 0 ? null : volume(nssC1LibMain.getHostResourceFromNDSname(vol.substring(0, vol.lastIndexOf('.'))));
				if (at == null || !at.isDirectory() || name == null || target == null) rc = NOT_FOUND;
				else if (Files.exists(new File(at, name.getTagValue()).toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS)) rc = EXISTS;
				else Files.createSymbolicLink(new File(at, name.getTagValue()).toPath(), target.getAbsoluteFile().toPath());
			}
		} catch (IOException e) {
			rc = NOT_OFFERED;
		}
		if (rc != 0) {
			b.append(result(rc));
			return;
		}
		b.append(ok()).append("<" + op.getTagName() + ">").append(ok()).append("</" + op.getTagName() + ">");
	}

	/** result of a request to make a junction under a name that is taken */
	public static final int EXISTS = 20003;

	/** The file of a path on a volume ("DATA:" or "DATA:/dir/name"), null when there is no such volume. */
	private static File volumePath(String path)
	{
		int c = path.indexOf(':');
		File v = c < 0 ? null : volume(path.substring(0, c));
		return v == null ? null : new File(v, path.substring(c + 1).replace('\\', '/'));
	}

	/** The volume folder (a sub folder of a pool) of that name. */
	private static File volume(String name)
	{
		for (File pool : folders(getStorageRoot()))
			for (File v : folders(pool))
				if (v.getName().equalsIgnoreCase(name)) return v;
		return null;
	}

	/** A volume of the storage stand-in is mounted while its folder is there. */
	public boolean isVolumeMounted(String volumeName)
	{
		return volumeName != null && volume(volumeName) != null;
	}

	/** The volume's GUID (derived from its folder's path), null when there is no such volume. */
	public String GetVolumeDFSGuid(String volumeName)
	{
		File v = volumeName == null ? null : volume(volumeName);
		return v == null ? null : java.util.UUID.nameUUIDFromBytes(v.getAbsolutePath().getBytes()).toString();
	}

	/** The volume location database is not kept by the stand-in: NOT_OFFERED. */
	public int AddVolumeToVLDB(String volumeName, String treeName, String guid)
	{
		return NOT_OFFERED;
	}

	public int DeleteVolumeFromVLDB(String guid)
	{
		return NOT_OFFERED;
	}

	/** result of a request for a pool or volume that is not there */
	public static final int NOT_FOUND = 20002;

	/** The result code of the element: -1 when the element is missing, else its result's value (0 without one). */
	public int XMLCheckTagAndResult(String tag, xmlElement element)
	{
		if (element == null || !element.getTagName().equals(tag)) return -1;
		xmlElement r = element.getTagElement(t("TAG_RESULT"));
		if (r == null) return 0;
		try {
			return Integer.parseInt(r.getTagAttribute(t("TAG_VALUE")));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** As XMLCheckTagAndResult, but a missing element counts as success. */
	public int XMLCheckOptionalTagAndResult(String tag, xmlElement element)
	{
		return element == null ? 0 : XMLCheckTagAndResult(tag, element);
	}

	private static boolean quiet()
	{
		return GraphicsEnvironment.isHeadless();
	}

	public static void displayError(String title, String message)
	{
		if (quiet()) System.err.println("ERROR " + (title == null ? "" : title + ": ") + message);
		else JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void displayWarning(String title, String message)
	{
		if (quiet()) System.err.println("WARNING " + (title == null ? "" : title + ": ") + message);
		else JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
	}

	/** the answer of displayWarningWithCancel for Cancel */
	public static final int CANCEL = 16;

	/** 0 for OK, CANCEL for Cancel (headless: CANCEL). */
	public static int displayWarningWithCancel(String title, String message)
	{
		if (quiet()) {
			System.err.println("WARNING " + (title == null ? "" : title + ": ") + message);
			return CANCEL;
		}
		return JOptionPane.showConfirmDialog(null, message, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION ? 0 : CANCEL;
	}

	public static void displayServerError(int result)
	{
		displayServerError(result, null);
	}

	public static void displayServerError(int result, String title)
	{
		displayError(title, "The server answered with error " + result + ".");
	}

	public static void displayServerWarning(int result)
	{
		displayWarning(null, "The server answered with warning " + result + ".");
	}
}
