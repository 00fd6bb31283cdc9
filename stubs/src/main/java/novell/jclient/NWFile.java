// Stand-in for the file-system part of the directory client library (outside code). The list of
// a server's volumes is what the directory's volume objects give. Every server is this machine: a
// volume's files and folders (found and listed) are those of the file-system client library's
// replacement (FileSystemInitialDirContext: volume VOL is the folder "vol:" under -Dvalrotec.root).
// The other calls (trustees, space restrictions, files opened or deleted) fail with error -641.
package novell.jclient;

import com.novell.service.file.nw.naming.FileSystemInitialDirContext;

import java.io.File;

import java.util.Set;
import java.util.TreeSet;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;

public class NWFile
{
	private static JCException none()
	{
		return new JCException(-641, "no server file system beside the LDAP server");
	}

	/** The volumes of the server whose entry ctx is resolved to: the host resource names of the volume objects whose
	 *  host server it is, one call of cb for each name; error -251 where it has none. */
	public static void getVolumesOnServerToCB(JCContext ctx, String server, NWFileVolumesOnServerCB cb) throws JCException
	{
		String attr = LdapDirectory.toLdapAttr("Host Resource Name");
		SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[] { attr }, false, false);
		String[] nc = LdapDirectory.namingContexts(ctx.dir());
		Set<String> volumes = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		try {
			for (int i = 0; i < nc.length; i++) {
				NamingEnumeration<SearchResult> en = ctx.dir().search(new LdapName(nc[i]), "(&(objectClass=" + LdapDirectory.toLdapClass("Volume")
					+ ")(" + LdapDirectory.toLdapAttr("Host Server") + "={0}))", new Object[] { ctx.entryDN }, sc);
				try {
					while (en.hasMore()) {
						Attribute a = en.next().getAttributes().get(attr);
						if (a != null)
							volumes.add(a.get().toString());
					}
				} finally {
					en.close();
				}
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		if (volumes.isEmpty())
			throw new JCException(-251, "no volumes on " + server);
		for (String v : volumes)
			cb.volumesOnServerCallback(ctx, v);
	}

	public static void scanTrusteePathsCB(JCContext ctx, String volume, String trustee, NWFileScanTrusteePathsCB cb) throws JCException { throw none(); }

	/** The file or folder "VOL:dir" on this machine; error -255 where there is none. */
	private static File file(String path) throws JCException
	{
		try {
			return ((com.novell.service.file.nw.NetwareFile) new FileSystemInitialDirContext().lookup(path)).getFile();
		} catch (NameNotFoundException e) {
			throw new JCException(-255, "no file " + path);
		} catch (NamingException e) {
			throw new JCException(-641, e.toString());
		}
	}

	/** The entry name in folder dir ("VOL:" or "VOL:a\\b"): flag 4 for a folder. */
	public static NWFileEntryInfo searchForEntry(JCContext ctx, String dir, String name, int attrs) throws JCException
	{
		// attrs is ignored here, whereas in the library the search attributes decide whether
		// hidden, system or folder entries are found; attributes carries only the folder bit.
		File f = new File(file(dir), name);
		if (!f.exists()) throw new JCException(-255, "no file " + name + " in " + dir);
		NWFileEntryInfo info = new NWFileEntryInfo();
		info.flags = f.isDirectory() ? 4 : 0;
		info.attributes = f.isDirectory() ? 0x10 : 0;
		return info;
	}

	/** The files and folders that path names ("VOL:dir\\*"; a last part "*" is all of the folder), one call of cb each. */
	public static void searchToCB(JCContext ctx, String path, short attrs, NWFileSearchCB cb) throws JCException
	{
		int sep = Math.max(path.lastIndexOf('\\'), path.lastIndexOf(':'));
		String pattern = path.substring(sep + 1);
		File dir = file(path.substring(0, path.charAt(sep) == ':' ? sep + 1 : sep));
		String[] names = dir.list();
		if (names == null) throw new JCException(-255, "no folder " + path);
		java.util.Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			// Only "*" or one exact name (in any case) matches here, and attrs is ignored, unlike
			// the NetWare search, which takes wildcard patterns such as "*.txt" and lets the
			// search attributes pick hidden, system and folder entries.
			if (!"*".equals(pattern) && !names[i].equalsIgnoreCase(pattern)) continue;
			NWFileSearchInfo info = new NWFileSearchInfo();
			info.name = names[i];
			info.flags = new File(dir, names[i]).isDirectory() ? 4 : 0;
			cb.searchCallback(ctx, info);
		}
	}

	public static void addTrustees(JCContext ctx, String path, short attrs, NWFileTrustee[] trustees) throws JCException { throw none(); }
	public static void deleteTrustees(JCContext ctx, String path, NWFileTrustee[] trustees) throws JCException { throw none(); }
	public static int open(JCContext ctx, String path, byte mode, short searchAttrs, int createAttrs, short rights) throws JCException { throw none(); }
	public static void close(JCContext ctx, int handle) throws JCException { throw none(); }
	public static void delete(JCContext ctx, String path, short searchAttrs) throws JCException { throw none(); }
	public static int getObjectEffectiveRights(JCContext ctx, String trustee, String volume, String path) throws JCException { throw none(); }
	public static void getTrusteesToCB(JCContext ctx, String path, short attrs, NWFileTrusteeCB cb) throws JCException { throw none(); }
	public static void addDiskSpaceRestrictions(JCContext ctx, String volume, NWFileRestriction[] restrictions) throws JCException { throw none(); }
}
