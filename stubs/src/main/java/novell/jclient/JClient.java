// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;

/**
 * The directory calls, each on the entry a context is resolved to. Entries, attributes and
 * searches go to the LDAP server, and so do the list of a server's partitions (its naming contexts and the containers
 * split off as partitions), partition splits and joins (LdapDirectory.PARTITION_CLASS) and schema changes (the server's
 * configuration, LdapSchema); replica changes, streams and server extensions exist only in the original directory
 * and fail with error -641 (each partition has one replica, the master, on the connected server; see readEntry).
 * An overwrite (code 5) replaces the value of a single-valued attribute and adds to a multi-valued one.
 */
public class JClient
{
	private static boolean initialized;

	public static void initialize()
	{
		initialized = true;
	}

	public static void cleanup()
	{
		initialized = false;
	}

	private static JCException unsupported(String what)
	{
		return new JCException(-641, what + " is not offered by the LDAP server");
	}

	/** Names of the trees (directories) reachable: the tree of the configured LDAP server. */
	public static String[] listDirectories(JCContext ctx, String pattern) throws JCException
	{
		return new String[] { ctx.tree() };
	}

	public static JCEntryInfo getEntryInfo(JCContext ctx, int infoFlags) throws JCException
	{
		JCEntryInfo info = LdapDirectory.info(ctx.dir(), ctx.entryDN, null, true);
		if (ctx.entryDN.length() > 0)
			info.partitionRootDN = LdapDirectory.toNds(LdapDirectory.partitionRoot(ctx.dir(), ctx.entryDN));
		// with typed delimiters the name comes typed and rooted in the tree (".CN=a.O=b.T=TREE.")
		if (ctx.typedNames && ctx.entryDN.length() > 0)
			info.entryDN = "." + LdapDirectory.toTypedNds(ctx.entryDN) + ".T=" + ctx.tree() + ".";
		return info;
	}

	public static JCValue[] readEntry(JCContext ctx, long infoType, JCReadFilter filter) throws JCException
	{
		try {
			String[] ids = null;
			if (filter != null && filter.names != null) {
				List<String> l = new ArrayList<String>();
				for (int i = 0; i < filter.names.length; i++)
					if (filter.names[i] != null && filter.names[i].length() > 0) l.add(LdapDirectory.toLdapAttr(filter.names[i]));
				if (!l.isEmpty()) ids = l.toArray(new String[0]);
			}
			if (ctx.entryDN.length() == 0) return named(ids, rootValues(ctx, ids));
			LdapName dn = new LdapName(ctx.entryDN);
			Attributes a;
			if ((ctx.flags & 0x20000000) != 0) {
				// the context's "static values" flag: the stored values only, without those the server computes
				// (slapd's dynlist leaves a dynamic group's computed members out under ManageDsaIT, which JNDI sends
				// when referrals are ignored)
				java.util.Hashtable env = (java.util.Hashtable) ctx.dir().getEnvironment().clone();
				env.put(javax.naming.Context.REFERRAL, "ignore");
				javax.naming.directory.DirContext s = new javax.naming.directory.InitialDirContext(env);
				a = s.getAttributes(dn, ids);
				s.close();
			} else {
				a = ctx.dir().getAttributes(dn, ids);
			}
			JCValue[] values = LdapDirectory.values(a);
			if (dn.size() == 1 || (rootValues(ctx, ids).length > 0 && LdapDirectory.partitionRoot(ctx.dir(), ctx.entryDN).equalsIgnoreCase(dn.toString()))) {
				// a naming context, or a container split off as a partition, is the root of the partition its entries
				// name (LdapDirectory.info): the same one
				JCValue[] replica = rootValues(ctx, ids);
				if (replica.length > 0) {
					JCValue[] all = new JCValue[values.length + replica.length];
					System.arraycopy(values, 0, all, 0, values.length);
					System.arraycopy(replica, 0, all, values.length, replica.length);
					values = all;
				}
			}
			return named(ids, values);
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** A read of named attributes none of which has a value fails with -603 (no such attribute), as the directory's
	 *  does; one that finds some of them returns those. */
	private static JCValue[] named(String[] ids, JCValue[] values) throws JCException
	{
		if (ids != null && values.length == 0) throw new JCException(-603, "no value of " + java.util.Arrays.asList(ids));
		return values;
	}

	/** The tree root holds no LDAP attributes; its one partition has one replica, the master, on the server the
	 *  context is connected to (its entry, JCContext.getServerName), and the status of that replica's synchronization. */
	private static JCValue[] rootValues(JCContext ctx, String[] ids) throws JCException
	{
		List<JCValue> l = new ArrayList<JCValue>();
		for (int i = 0; ids != null && i < ids.length; i++)
			if ("Replica".equalsIgnoreCase(ids[i]))
				l.add(new JCReplicapointerValue("Replica", 0, 0, new JCTimestamp(), ctx.getServerName(), 0, 1, ctx.getServerReferral()));
			else if ("Partition Status".equalsIgnoreCase(ids[i]))
				l.add(partitionStatus(ctx));
		return l.toArray(new JCValue[0]);
	}

	/** The Partition Status value of the one replica (number 1): synchronized without error as of the read, having no
	 *  other replica to wait for. Integers low byte first: one not used here, the status flags, the time (seconds), the
	 *  replica number, the error; then the server's name and an entry name (none), each a byte count and zero-ended
	 *  two-byte characters padded to four bytes. */
	private static JCValue partitionStatus(JCContext ctx) throws JCException
	{
		String server = ctx.getServerName();
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(2 * server.length() + 36).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		b.putInt(0).putInt(0).putInt((int) (System.currentTimeMillis() / 1000L)).putInt(1).putInt(0).putInt(2 * server.length() + 2);
		for (int i = 0; i < server.length(); i++) b.putChar(server.charAt(i));
		b.putChar('\0').position((b.position() + 3) & ~3);
		b.putInt(0);
		return new JCOctetstringValue("Partition Status", 0, 0, new JCTimestamp(), java.util.Arrays.copyOf(b.array(), b.position()));
	}

	public static JCValue[] readEntry(JCContext ctx, long infoType, JCReadFilter filter, JCExceptionReference ref)
	{
		try {
			return readEntry(ctx, infoType, filter);
		} catch (JCException e) {
			ref.setException(e);
			return null;
		}
	}

	/** Operations: 0/2/4 add value(s), 5 overwrite the value (a single-valued attribute's value is replaced, a multi-valued
	 *  attribute gets it beside its others, and a value that is there already is no error), 1/3/6 remove the attribute, 7
	 *  clear the value (a value that is not there is no error: the other changes are made one by one, without it). */
	public static void modifyEntry(JCContext ctx, JCValue[] values) throws JCException
	{
		try {
			DirContext dir = ctx.dir();
			List<ModificationItem> mods = new ArrayList<ModificationItem>();
			List<String> added = new ArrayList<String>();
			List<ModificationItem> overwrites = new ArrayList<ModificationItem>();
			for (int i = 0; i < values.length; i++) {
				JCValue v = values[i];
				String attr = LdapDirectory.toLdapWriteAttr(v.attributeName);
				Object lv = LdapDirectory.ldapValue(dir, v, ctx.tree());
				switch (v.operation) {
				case 1: case 3: case 6:
					mods.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(attr)));
					break;
				case 7:
					mods.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(attr, lv)));
					break;
				case 5:
					if (lv == null) break;
					overwrites.add(new ModificationItem(LdapSchema.singleValued(dir, attr) ? DirContext.REPLACE_ATTRIBUTE
							: DirContext.ADD_ATTRIBUTE, new BasicAttribute(attr, lv)));
					mods.add(overwrites.get(overwrites.size() - 1));
					break;
				default:
					if (lv != null) mods.add(new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute(attr, lv)));
				}
				// an attribute that Top carries through an auxiliary class brings that class to the entry
				String aux = lv == null || (v.operation != 0 && v.operation != 2 && v.operation != 4 && v.operation != 5) ? null
						: LdapSchema.topExtension(dir, attr);
				if (aux != null && !added.contains(aux) && !hasClass(dir, ctx.entryDN, aux)) {
					mods.add(0, new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("objectClass", aux)));
					added.add(aux);
				}
			}
			// a class taken from the entry takes along the attributes that only it allows, as the directory does
			for (int i = 0, n = mods.size(); i < n; i++) {
				Attribute a = mods.get(i).getAttribute();
				if (mods.get(i).getModificationOp() == DirContext.REMOVE_ATTRIBUTE && "objectClass".equalsIgnoreCase(a.getID()) && a.size() == 1)
					for (String only : LdapSchema.attributesOnlyOf(dir, ctx.entryDN, a.get().toString()))
						mods.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(only)));
			}
			try {
				dir.modifyAttributes(new LdapName(ctx.entryDN), mods.toArray(new ModificationItem[0]));
			} catch (javax.naming.directory.NoSuchAttributeException | javax.naming.directory.AttributeInUseException e) {
				for (ModificationItem m : mods) {
					try {
						dir.modifyAttributes(new LdapName(ctx.entryDN), new ModificationItem[] { m });
					} catch (javax.naming.directory.NoSuchAttributeException absent) {
						if (m.getModificationOp() != DirContext.REMOVE_ATTRIBUTE) throw absent;
					} catch (javax.naming.directory.AttributeInUseException present) {
						if (!overwrites.contains(m)) throw present;
					}
				}
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	private static boolean hasClass(DirContext dir, String dn, String objectClass) throws NamingException
	{
		Attribute oc = dir.getAttributes(new LdapName(dn), new String[] { "objectClass" }).get("objectClass");
		for (int i = 0; oc != null && i < oc.size(); i++)
			if (objectClass.equalsIgnoreCase(oc.get(i).toString())) return true;
		return false;
	}

	/** Creates the entry named name below the context's entry. */
	public static void createEntry(JCContext ctx, String name, JCValue[] values) throws JCException
	{
		try {
			DirContext dir = ctx.dir();
			Attributes attrs = new BasicAttributes(true);
			for (int i = 0; i < values.length; i++) {
				Object lv = LdapDirectory.ldapValue(dir, values[i], ctx.tree());
				// an LDAP string holds at least one character: an empty one (a new attribute's blank value) is none
				if (lv == null || "".equals(lv)) continue;
				String attr = LdapDirectory.toLdapWriteAttr(values[i].attributeName);
				Attribute a = attrs.get(attr);
				if (a == null) attrs.put(a = new BasicAttribute(attr));
				a.add(lv);
				// an attribute that Top carries through an auxiliary class brings that class to the entry, as on a modify
				String aux = LdapSchema.topExtension(dir, attr);
				Attribute c = aux == null ? null : attrs.get("objectClass");
				if (aux != null && c == null) attrs.put(c = new BasicAttribute("objectClass"));
				if (aux != null && !c.contains(aux)) c.add(aux);
			}
			// LDAP's alias class holds only aliasedObjectName: extensibleObject lets the alias keep its naming attribute
			Attribute oc = attrs.get("objectClass");
			if (oc != null && oc.contains("alias")) oc.add("extensibleObject");
			// an organization or unit takes the language, addresses and intruder detection that the directory's container
			// classes allow through their auxiliary classes (inetorgperson.schema, security.schema), as tree.ldif's containers
			if (oc != null && (oc.contains("organization") || oc.contains("organizationalUnit"))) {
				oc.add("ndsContainerEnvironment");
				oc.add("ndsContainerLoginProperties");
			}
			String rdn = rdnOf(name, attrs);
			String dn = ctx.entryDN.length() == 0 ? rdn : rdn + "," + ctx.entryDN;
			dir.createSubcontext(new LdapName(dn), attrs).close();
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** A typeless name takes the naming attribute of its class (ou, o, c, l, else cn). */
	private static String rdnOf(String name, Attributes attrs) throws NamingException
	{
		String n = LdapDirectory.strip(name);
		List<String> parts = LdapDirectory.split(n);
		String leaf = parts.get(0);
		int eq = leaf.indexOf('=');
		if (eq > 0) return LdapDirectory.toLdapAttr(leaf.substring(0, eq)) + "=" + javax.naming.ldap.Rdn.escapeValue(leaf.substring(eq + 1));
		String type = "cn";
		Attribute oc = attrs.get("objectClass");
		if (oc != null) {
			for (int i = 0; i < oc.size(); i++) {
				String c = oc.get(i).toString();
				if (c.equalsIgnoreCase("organizationalUnit")) type = "ou";
				else if (c.equalsIgnoreCase("organization")) type = "o";
				else if (c.equalsIgnoreCase("country")) type = "c";
				else if (c.equalsIgnoreCase("locality")) type = "l";
			}
		}
		if (attrs.get(type) == null) attrs.put(type, leaf);
		return type + "=" + javax.naming.ldap.Rdn.escapeValue(leaf);
	}

	/** Removes the entry, with the login data that the NMAS stand-in keeps below it (cn=nmas-...), as the object holds it. */
	public static void removeEntry(JCContext ctx) throws JCException
	{
		try {
			javax.naming.NamingEnumeration<javax.naming.directory.SearchResult> data = ctx.dir().search(new LdapName(ctx.entryDN),
				"(&(objectClass=applicationProcess)(cn=nmas-*))", new javax.naming.directory.SearchControls(javax.naming.directory.SearchControls.ONELEVEL_SCOPE, 0, 0, new String[0], false, false));
			while (data.hasMore())
				ctx.dir().destroySubcontext(new LdapName(data.next().getNameInNamespace()));
			ctx.dir().destroySubcontext(new LdapName(ctx.entryDN));
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	public static void removeAttribute(JCContext ctx, String attributeName) throws JCException
	{
		try {
			ctx.dir().modifyAttributes(new LdapName(ctx.entryDN), new ModificationItem[] {
				new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(LdapDirectory.toLdapAttr(attributeName))) });
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** Moves the entry of ctx below the entry of destination, naming it newName. */
	public static void moveEntry(JCContext ctx, JCContext destination, long flags, String newName) throws JCException
	{
		try {
			String oldDN = ctx.entryDN;
			LdapName n = new LdapName(oldDN);
			String type = n.getRdn(n.size() - 1).getType();
			String leaf = LdapDirectory.split(LdapDirectory.strip(newName)).get(0);
			String rdn = leaf.indexOf('=') > 0 ? leaf : type + "=" + javax.naming.ldap.Rdn.escapeValue(leaf);
			String dn = destination.entryDN.length() == 0 ? rdn : rdn + "," + destination.entryDN;
			ctx.dir().rename(new LdapName(oldDN), new LdapName(dn));
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	public static void modifyRDN(JCContext ctx, String newName, boolean deleteOldRDN) throws JCException
	{
		try {
			LdapName n = new LdapName(ctx.entryDN);
			String type = n.getRdn(n.size() - 1).getType();
			String leaf = LdapDirectory.split(LdapDirectory.strip(newName)).get(0);
			String rdn = leaf.indexOf('=') > 0 ? leaf : type + "=" + javax.naming.ldap.Rdn.escapeValue(leaf);
			String parent = LdapDirectory.parentDN(ctx.entryDN);
			ctx.dir().addToEnvironment("java.naming.ldap.deleteRDN", Boolean.toString(deleteOldRDN));
			ctx.dir().rename(n, new LdapName(parent.length() == 0 ? rdn : rdn + "," + parent));
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	public static boolean compareAttribute(JCContext ctx, JCValue value) throws JCException
	{
		try {
			Object lv = LdapDirectory.ldapValue(ctx.dir(), value, ctx.tree());
			SearchControls sc = new SearchControls(SearchControls.OBJECT_SCOPE, 0, 0, new String[] { "1.1" }, false, false);
			NamingEnumeration<SearchResult> en = ctx.dir().search(new LdapName(ctx.entryDN),
				"(" + LdapDirectory.toLdapAttr(value.attributeName) + "={0})", new Object[] { lv }, sc);
			boolean r = en.hasMore();
			en.close();
			return r;
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** Lists the subordinates of the context's entry, one callback per entry. */
	public static void listToCB(JCContext ctx, JCListFilter filter, int infoFlags, JCEntryInfoCB cb) throws JCException
	{
		List<JCEntryInfo> l = list(ctx, filter);
		for (int i = 0; i < l.size(); i++) {
			int r = cb.entryInfoCallback(ctx, l.get(i));
			if (r != 0) throw new JCException(r);
		}
	}

	static List<JCEntryInfo> list(JCContext ctx, JCListFilter filter) throws JCException
	{
		List<JCEntryInfo> l = new ArrayList<JCEntryInfo>();
		DirContext dir = ctx.dir();
		if (ctx.entryDN.length() == 0) {
			String[] nc = LdapDirectory.namingContexts(dir);
			for (int i = 0; i < nc.length; i++) add(l, LdapDirectory.info(dir, nc[i], null, true), filter);
			return l;
		}
		try {
			SearchControls sc = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, LdapDirectory.INFO_ATTRS, false, false);
			NamingEnumeration<SearchResult> en = dir.search(new LdapName(ctx.entryDN), "(objectClass=*)", sc);
			while (en.hasMore()) {
				SearchResult r = en.next();
				add(l, LdapDirectory.info(dir, r.getNameInNamespace(), r.getAttributes(), true), filter);
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		return l;
	}

	private static void add(List<JCEntryInfo> l, JCEntryInfo info, JCListFilter filter)
	{
		if (filter != null && filter.containersOnly && (info.entryFlags & 4) == 0) return;
		if (filter != null && filter.classPattern != null && filter.classPattern.length() > 0
				&& !filter.classPattern.equalsIgnoreCase(info.baseClass)) return;
		l.add(info);
	}

	/** Searches below the context's entry; scope 0 the entry, 1 its subordinates, 2 the subtree. */
	public static void searchToCB(JCContext ctx, JCSearchFilter filter, JCEntryInfoCB cb, JCReadCB readCB, JCSearchContextCB contextCB) throws JCException
	{
		List<JCEntryData> l = search(ctx, filter);
		for (int i = 0; i < l.size(); i++) {
			JCEntryData d = l.get(i);
			int r = cb.entryInfoCallback(ctx, d.entryInfo);
			if (r != 0) throw new JCException(r);
			if (readCB != null && d.values != null)
				for (int j = 0; j < d.values.length; j++) {
					r = readCB.readCallback(ctx, d.values[j]);
					if (r != 0) throw new JCException(r);
				}
		}
	}

	static List<JCEntryData> search(JCContext ctx, JCSearchFilter filter) throws JCException
	{
		List<JCEntryData> l = new ArrayList<JCEntryData>();
		DirContext dir = ctx.dir();
		String f = LdapDirectory.filter(dir, ctx.tree(), filter.sexp);
		String[] read = null;
		if (filter.rfilter != null && filter.rfilter.names != null) {
			List<String> ids = new ArrayList<String>();
			for (int i = 0; i < filter.rfilter.names.length; i++)
				if (filter.rfilter.names[i] != null && filter.rfilter.names[i].length() > 0) ids.add(LdapDirectory.toLdapAttr(filter.rfilter.names[i]));
			if (!ids.isEmpty()) read = ids.toArray(new String[0]);
		}
		List<String> bases = new ArrayList<String>();
		int scope;
		if (ctx.entryDN.length() == 0) {
			String[] nc = LdapDirectory.namingContexts(dir);
			for (int i = 0; i < nc.length; i++) bases.add(nc[i]);
			scope = filter.scope == 1 ? SearchControls.OBJECT_SCOPE : SearchControls.SUBTREE_SCOPE;
		} else {
			bases.add(ctx.entryDN);
			scope = filter.scope == 0 ? SearchControls.OBJECT_SCOPE : filter.scope == 1 ? SearchControls.ONELEVEL_SCOPE : SearchControls.SUBTREE_SCOPE;
		}
		try {
			for (int b = 0; b < bases.size(); b++) {
				List<String> attrs = new ArrayList<String>(java.util.Arrays.asList(LdapDirectory.INFO_ATTRS));
				if (read != null) attrs.addAll(java.util.Arrays.asList(read));
				SearchControls sc = new SearchControls(scope, 0, 0, attrs.toArray(new String[0]), false, false);
				NamingEnumeration<SearchResult> en = dir.search(new LdapName(bases.get(b)), f, sc);
				while (en.hasMore()) {
					SearchResult r = en.next();
					if (ctx.entryDN.length() > 0 && scope == SearchControls.SUBTREE_SCOPE && r.getNameInNamespace().equalsIgnoreCase(ctx.entryDN)) continue;
					JCValue[] values = null;
					if (read != null) {
						Attributes a = new BasicAttributes(true);
						for (int i = 0; i < read.length; i++)
							if (r.getAttributes().get(read[i]) != null) a.put(r.getAttributes().get(read[i]));
						values = LdapDirectory.values(a);
					}
					l.add(new JCEntryData(LdapDirectory.info(dir, r.getNameInNamespace(), r.getAttributes(), true), values));
				}
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		return l;
	}

	/** Calls back once per entry whose distinguished-name attributes (member, owner, ...) name the context's entry. */
	public static void readReference(JCContext ctx, JCReferenceFilter filter, JCReadReferenceCB cb) throws JCException
	{
		StringBuilder f = new StringBuilder("(|");
		for (int i = 0; i < LdapDirectory.DN_ATTRS.length; i++)
			f.append('(').append(LdapDirectory.DN_ATTRS[i]).append("={0})");
		f.append(')');
		DirContext dir = ctx.dir();
		String[] read = null;
		if (filter != null && filter.attributeNames != null) {
			read = new String[filter.attributeNames.length];
			for (int i = 0; i < read.length; i++) read[i] = LdapDirectory.toLdapAttr(filter.attributeNames[i]);
		}
		List<String> attrs = new ArrayList<String>(java.util.Arrays.asList(LdapDirectory.INFO_ATTRS));
		if (read != null) attrs.addAll(java.util.Arrays.asList(read));
		String[] nc = LdapDirectory.namingContexts(dir);
		try {
			for (int b = 0; b < nc.length; b++) {
				SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, attrs.toArray(new String[0]), false, false);
				NamingEnumeration<SearchResult> en = dir.search(new LdapName(nc[b]), f.toString(), new Object[] { ctx.entryDN }, sc);
				while (en.hasMore()) {
					SearchResult r = en.next();
					JCValue[] values = null;
					if (read != null) {
						Attributes a = new BasicAttributes(true);
						for (int i = 0; i < read.length; i++)
							if (r.getAttributes().get(read[i]) != null) a.put(r.getAttributes().get(read[i]));
						values = LdapDirectory.values(a);
					}
					int rc = cb.readReferenceCallback(ctx, new JCEntryData(LdapDirectory.info(dir, r.getNameInNamespace(), r.getAttributes(), false), values));
					if (rc != 0) throw new JCException(rc);
				}
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	public static JCAttributeDef[] readAttributeDef(JCContext ctx, long infoType, String[] names) throws JCException
	{
		return LdapSchema.attributes(ctx.dir(), names);
	}

	public static JCClassDef[] readClassDef(JCContext ctx, long infoType, String[] names) throws JCException
	{
		return LdapSchema.classes(ctx.dir(), names);
	}

	public static void readClassDef(JCContext ctx, long infoType, String[] names, JCReadClassDefCB cb) throws JCException
	{
		JCClassDef[] defs = LdapSchema.classes(ctx.dir(), names);
		for (int i = 0; i < defs.length; i++) {
			int r = cb.readClassDefCallback(ctx, defs[i].getName(), defs[i]);
			if (r != 0) throw new JCException(r);
		}
	}

	public static void defineAttribute(JCContext ctx, String name, JCAttributeDef def) throws JCException
	{
		LdapSchema.defineAttribute(ctx.dir(), name, def);
	}

	public static void undefineAttribute(JCContext ctx, String name) throws JCException
	{
		LdapSchema.undefine(ctx.dir(), "olcAttributeTypes", LdapDirectory.toLdapAttr(name));
	}

	public static void defineClass(JCContext ctx, String name, JCClassDef def) throws JCException
	{
		LdapSchema.defineClass(ctx.dir(), name, def);
	}

	public static void undefineClass(JCContext ctx, String name) throws JCException
	{
		LdapSchema.undefine(ctx.dir(), "olcObjectClasses", LdapDirectory.toLdapClass(name));
	}

	public static void modifyClass(JCContext ctx, String name, String[] optionalAttributes) throws JCException
	{
		LdapSchema.addOptional(ctx.dir(), name, optionalAttributes);
	}

	public static void modifyClass(JCContext ctx, String name, String[] addOptional, String[] addContainment,
			String[] addSuperClasses, JCAclValue[] defaultACL) throws JCException
	{
		LdapSchema.addOptional(ctx.dir(), name, addOptional);
	}

	/** Opens a stream attribute of the context's entry: mode 1 reads the bytes its LDAP value holds; another mode writes
	 *  them anew, at closeStream. Returns the stream's size. */
	public static long openStream(JCContext ctx, String attributeName, int mode) throws JCException
	{
		ctx.streamAttr = LdapDirectory.toLdapAttr(attributeName);
		ctx.streamWrite = mode != 1;
		ctx.stream = new byte[0];
		try {
			Attribute a = ctx.streamWrite ? null : ctx.dir().getAttributes(new LdapName(ctx.entryDN), new String[] { ctx.streamAttr }).get(ctx.streamAttr);
			if (a != null && a.size() > 0) ctx.stream = (byte[]) a.get();
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		return ctx.stream.length;
	}

	public static long readStream(JCContext ctx, long position, long size, byte[] buffer) throws JCException
	{
		int n = (int) Math.max(0, Math.min(size, ctx.stream.length - position));
		System.arraycopy(ctx.stream, (int) position, buffer, 0, n);
		return n;
	}

	public static long writeStream(JCContext ctx, long position, long size, byte[] buffer) throws JCException
	{
		byte[] s = java.util.Arrays.copyOf(ctx.stream, (int) Math.max(ctx.stream.length, position + size));
		System.arraycopy(buffer, 0, s, (int) position, (int) size);
		ctx.stream = s;
		return size;
	}

	/** Closes the stream; one opened for writing becomes the attribute's value (an empty one removes it). */
	public static void closeStream(JCContext ctx) throws JCException
	{
		try {
			if (ctx.streamWrite)
				ctx.dir().modifyAttributes(new LdapName(ctx.entryDN), new ModificationItem[] { new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
					ctx.stream.length == 0 ? new BasicAttribute(ctx.streamAttr) : new BasicAttribute(ctx.streamAttr, ctx.stream)) });
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		} finally {
			ctx.streamAttr = null;
			ctx.stream = null;
		}
	}

	public static void abortPartitionOperation(JCContext ctx, int flags) throws JCException
	{
		throw unsupported("partition operation");
	}

	public static void addReplica(JCContext ctx, long flags, String serverName, int type) throws JCException
	{
		throw unsupported("replica operation");
	}

	public static void changeReplicaType(JCContext ctx, long flags, String serverName, int type) throws JCException
	{
		throw unsupported("replica operation");
	}

	public static void removeReplica(JCContext ctx, long flags, String serverName) throws JCException
	{
		throw unsupported("replica operation");
	}

	/** The partitions of the LDAP server the context is connected to: its naming contexts, each a master
	 *  replica (type 0) in state on (0). */
	public static JCPartitionInfo[] listPartitions(JCContext ctx, long flags, String serverName) throws JCException
	{
		String[] nc = LdapDirectory.namingContexts(ctx.dir());
		List<JCPartitionInfo> l = new ArrayList<JCPartitionInfo>();
		try {
			for (int i = 0; i < nc.length; i++) {
				JCPartitionInfo p = new JCPartitionInfo();
				p.partitionDN = LdapDirectory.toNds(nc[i]);
				l.add(p);
				// and the containers split off below it
				SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[] { "1.1" }, false, false);
				NamingEnumeration<SearchResult> en = ctx.dir().search(new LdapName(nc[i]), "(objectClass=" + LdapDirectory.PARTITION_CLASS + ")", sc);
				while (en.hasMore()) {
					String dn = en.next().getNameInNamespace();
					if (dn.equalsIgnoreCase(nc[i])) continue;
					p = new JCPartitionInfo();
					p.partitionDN = LdapDirectory.toNds(dn);
					l.add(p);
				}
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		return l.toArray(new JCPartitionInfo[0]);
	}

	/** Splits the context's container off its parent's partition as a partition of its own: the container takes the
	 *  partition class (the one replica stays on the LDAP server). */
	public static void splitPartition(JCContext ctx, long flags) throws JCException
	{
		partitionClass(ctx, DirContext.ADD_ATTRIBUTE);
	}

	/** Joins the partition whose root the context names with its parent partition: the root gives up the partition
	 *  class; a naming context (the top of the tree's partitions) has no parent to join. */
	public static void joinPartitions(JCContext ctx, long flags) throws JCException
	{
		partitionClass(ctx, DirContext.REMOVE_ATTRIBUTE);
	}

	private static void partitionClass(JCContext ctx, int op) throws JCException
	{
		try {
			LdapName dn = new LdapName(ctx.entryDN);
			if (dn.size() < 2)
				throw new JCException(-641, "the partition " + ctx.entryDN + " has no parent partition");
			ctx.dir().modifyAttributes(dn, new ModificationItem[] {
				new ModificationItem(op, new BasicAttribute("objectClass", LdapDirectory.PARTITION_CLASS)) });
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/**
	 * A console request (verb 99) to schedule one of the server's background processes (subverb 1, the int after a
	 * leading 0, low byte first) is answered done with an empty reply: an LDAP server runs its upkeep (e.g. building
	 * indexes) itself. Other raw requests are not offered.
	 */
	public static int ndsRequest(JCContext ctx, int verb, int requestLength, byte[] request, int replyLength, byte[] reply) throws JCException
	{
		if (verb == 99 && requestLength >= 8 && (request[4] & 0xff | (request[5] & 0xff) << 8 | (request[6] & 0xff) << 16 | request[7] << 24) == 1) {
			ctx.dir();
			java.util.Arrays.fill(reply, (byte) 0);
			return 0;
		}
		throw unsupported("raw directory request");
	}

	public static int ncpRequest(JCContext ctx, int function, int requestLength, byte[] request, int replyLength, byte[] reply) throws JCException
	{
		throw unsupported("raw server request");
	}

	public static int getNCPExtension(JCContext ctx, String name) throws JCException
	{
		throw unsupported("server extension");
	}

	public static int sendNCPExtension(JCContext ctx, int id, int requestLength, byte[] request, byte[] reply) throws JCException
	{
		throw unsupported("server extension");
	}
}
