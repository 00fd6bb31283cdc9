// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Class and attribute definitions read from the LDAP server's subschema entry, and schema changes written to the
 * server's configuration (slapd's cn=config: the values of its schema entries, which the subschema shows), where the
 * directory's own details of a class (naming, containment, container) go in X-NDS_ extensions of its definition.
 */
final class LdapSchema
{
	private LdapSchema()
	{
	}

	private static List<String> read(DirContext dir, String what) throws JCException
	{
		try {
			Attributes root = dir.getAttributes("", new String[] { "subschemaSubentry" });
			String sub = root.get("subschemaSubentry") != null ? root.get("subschemaSubentry").get().toString() : "cn=Subschema";
			Attribute a = dir.getAttributes(new LdapName(sub), new String[] { what }).get(what);
			List<String> l = new ArrayList<String>();
			if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.get(i).toString());
			return l;
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	private static String[] names(String def)
	{
		Matcher m = Pattern.compile("NAME\\s+(?:'([^']*)'|\\(([^)]*)\\))").matcher(def);
		if (!m.find()) return new String[0];
		if (m.group(1) != null) return new String[] { m.group(1) };
		List<String> l = new ArrayList<String>();
		Matcher q = Pattern.compile("'([^']*)'").matcher(m.group(2));
		while (q.find()) l.add(q.group(1));
		return l.toArray(new String[0]);
	}

	private static String[] list(String def, String key)
	{
		Matcher m = Pattern.compile("\\s" + key + "\\s+(?:\\(([^)]*)\\)|(\\S+))").matcher(def);
		if (!m.find()) return new String[0];
		String v = m.group(1) != null ? m.group(1) : m.group(2);
		List<String> l = new ArrayList<String>();
		for (String s : v.split("\\$")) {
			s = s.trim();
			if (s.length() > 0) l.add(s);
		}
		return l.toArray(new String[0]);
	}

	private static String one(String def, String key)
	{
		Matcher m = Pattern.compile("\\s" + key + "\\s+'?([^'\\s]+)'?").matcher(def);
		return m.find() ? m.group(1) : null;
	}

	private static boolean wanted(String[] n, String[] names)
	{
		if (names == null || names.length == 0) return true;
		for (int i = 0; i < names.length; i++)
			for (int j = 0; j < n.length; j++)
				if (n[j].equalsIgnoreCase(LdapDirectory.toLdapAttr(names[i])) || n[j].equalsIgnoreCase(LdapDirectory.toLdapClass(names[i]))
						|| n[j].equalsIgnoreCase(names[i])) return true;
		return false;
	}

	/** Attribute names as the attribute definitions carry them (primary name); unknown names are left out. */
	private static String[] nds(String[] attrs, Map<String, String> primary)
	{
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < attrs.length; i++) {
			String p = primary.get(attrs[i].toLowerCase());
			if (p != null && !r.contains(LdapDirectory.toNdsAttr(p))) r.add(LdapDirectory.toNdsAttr(p));
		}
		return r.toArray(new String[0]);
	}

	private static Map<String, String> primaryNames(DirContext dir) throws JCException
	{
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String d : read(dir, "attributeTypes")) {
			String[] n = names(d);
			for (int i = 0; i < n.length; i++) m.put(n[i].toLowerCase(), n[0]);
		}
		return m;
	}

	static int syntax(String name, String oid)
	{
		// the creator's and modifier's names are read as the LDAP DNs the server keeps (strings)
		if ("creatorsName".equalsIgnoreCase(name) || "modifiersName".equalsIgnoreCase(name)) return 3;
		if (LdapDirectory.isDnAttr(name) || (oid != null && oid.startsWith("1.3.6.1.4.1.1466.115.121.1.12"))) return 1;
		if ("objectClass".equalsIgnoreCase(name)) return 20;
		if ("networkAddress".equalsIgnoreCase(name)) return 12;
		if ("objectACL".equalsIgnoreCase(name)) return 17;
		if (LdapDirectory.isCiList(name)) return 6;
		if (LdapDirectory.isTypedName(name)) return 25;
		if (LdapDirectory.contains(LdapDirectory.OCTET_LIST_ATTRS, name)) return 13;
		if (LdapDirectory.contains(LdapDirectory.CE_STRING_ATTRS, name)) return 2;
		if (LdapDirectory.contains(LdapDirectory.COUNTER_ATTRS, name)) return 22;
		if (LdapDirectory.contains(LdapDirectory.INTERVAL_ATTRS, name)) return 27;
		if (LdapDirectory.contains(LdapDirectory.TIMESTAMP_ATTRS, name)) return 19;
		if (LdapDirectory.contains(LdapDirectory.STREAM_ATTRS, name)) return 21;
		if (LdapDirectory.contains(LdapDirectory.PATH_ATTRS, name)) return 15;
		if (LdapDirectory.contains(LdapDirectory.POSTAL_ADDRESS_ATTRS, name)) return 18;
		if (oid == null) return 3;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.50")) return 10;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.7")) return 7;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.27")) return 8;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.24")) return 24;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.40") || oid.startsWith("1.3.6.1.4.1.1466.115.121.1.5")
				|| oid.startsWith("1.3.6.1.4.1.1466.115.121.1.8") || oid.startsWith("1.3.6.1.4.1.1466.115.121.1.9")
				|| oid.startsWith("1.3.6.1.4.1.1466.115.121.1.28")) return 9;
		return 3;
	}

	static JCAttributeDef[] attributes(DirContext dir, String[] names) throws JCException
	{
		Map<String, String> sup = new LinkedHashMap<String, String>();
		List<String> defs = read(dir, "attributeTypes");
		Map<String, String> syntaxOf = new LinkedHashMap<String, String>();
		for (String d : defs) {
			String[] n = names(d);
			if (n.length == 0) continue;
			String s = one(d, "SYNTAX");
			if (s == null && one(d, "SUP") != null) sup.put(n[0].toLowerCase(), one(d, "SUP").toLowerCase());
			for (String x : n) syntaxOf.put(x.toLowerCase(), s);
		}
		List<JCAttributeDef> l = new ArrayList<JCAttributeDef>();
		for (String d : defs) {
			String[] n = names(d);
			if (n.length == 0 || !wanted(n, names)) continue;
			String s = syntaxOf.get(n[0].toLowerCase());
			String k = n[0].toLowerCase();
			for (int i = 0; s == null && sup.containsKey(k) && i < 10; i++) {
				k = sup.get(k);
				s = syntaxOf.get(k);
			}
			int flags = (d.contains("SINGLE-VALUE") ? 1 : 0) | (d.contains("NO-USER-MODIFICATION") ? 8 : 0);
			l.add(new JCAttributeDef(LdapDirectory.toNdsAttr(n[0]), flags, syntax(n[0], s), 0, 0, ber(d)));
		}
		if (names != null && names.length > 0 && l.isEmpty())
			throw new JCException(-603, "no attribute definition " + names[0]);
		return l.toArray(new JCAttributeDef[0]);
	}

	static JCClassDef[] classes(DirContext dir, String[] names) throws JCException
	{
		List<JCClassDef> l = new ArrayList<JCClassDef>();
		Map<String, String> primary = primaryNames(dir);
		List<String> all = read(dir, "objectClasses");
		Map<String, String> byName = new LinkedHashMap<String, String>();
		for (String d : all)
			for (String x : names(d)) byName.put(x.toLowerCase(), d);
		for (String d : all) {
			String[] n = names(d);
			if (n.length == 0 || !wanted(n, names)) continue;
			String name = n[0];
			// a directory class of more than one LDAP class is defined by its first
			if (!LdapDirectory.toLdapClass(LdapDirectory.toNdsClass(name)).equalsIgnoreCase(name)) continue;
			boolean container = false;
			for (int i = 0; i < LdapDirectory.CONTAINER_CLASSES.length; i++)
				if (LdapDirectory.CONTAINER_CLASSES[i].equalsIgnoreCase(name)) container = true;
			long flags = (container ? 1 : 0) | (d.contains("STRUCTURAL") || !(d.contains("ABSTRACT") || d.contains("AUXILIARY")) ? 2 : 0)
					| (d.contains("AUXILIARY") ? 32 : 0);
			String[] must = nds(list(d, "MUST"), primary);
			String[] sups = list(d, "SUP");
			String[] supNds = new String[sups.length];
			for (int i = 0; i < sups.length; i++) supNds[i] = LdapDirectory.toNdsClass(sups[i]);
			// the naming attribute comes from the class's MUST attributes, with those its SUP classes give it
			String[] named = must;
			for (String c = sups.length > 0 ? sups[0] : null, x; named.length == 0 && c != null && (x = byName.get(c.toLowerCase())) != null; c = list(x, "SUP").length > 0 ? list(x, "SUP")[0] : null)
				named = nds(list(x, "MUST"), primary);
			String[] naming = named.length > 0 ? new String[] { named[0] } : new String[0];
			if (quoted(d, "X-NDS_NAMING").length > 0) naming = nds(quoted(d, "X-NDS_NAMING"), primary);
			if (quoted(d, "X-NDS_CONTAINER").length > 0) flags |= 1;
			// In this stub, organizationalUnit and organization are always named by OU and O. Any
			// class whose MUST attributes (or, when it has none, those of its first SUP chain)
			// include CN is named by CN, even over an X-NDS_NAMING field. In the directory's own
			// schema, the naming attributes are those its class definition holds.
			if ("organizationalUnit".equalsIgnoreCase(name)) naming = new String[] { "OU" };
			else if ("organization".equalsIgnoreCase(name)) naming = new String[] { "O" };
			else if (named.length > 0 && containsIgnoreCase(named, "CN")) naming = new String[] { "CN" };
			// Without an X-NDS_CONTAINMENT field or a CONTAINED_BY pair for the class, this stub
			// gives a fixed containment list, with Top added for the container classes. In the
			// directory's own schema, each class definition carries its own containment classes.
			String[] containment = container ? new String[] { "Top", "Organization", "Organizational Unit", "Country", "Locality" }
					: new String[] { "Organization", "Organizational Unit", "Country", "Locality" };
			for (int i = 0; i < LdapDirectory.CONTAINED_BY.length; i += 2)
				if (LdapDirectory.CONTAINED_BY[i].equalsIgnoreCase(name)) containment = new String[] { LdapDirectory.CONTAINED_BY[i + 1] };
			String[] contained = quoted(d, "X-NDS_CONTAINMENT");
			if (contained.length > 0) {
				containment = new String[contained.length];
				for (int i = 0; i < contained.length; i++) containment[i] = LdapDirectory.toNdsClass(contained[i]);
			}
			String[] may = list(d, "MAY");
			if ("top".equalsIgnoreCase(name))
				may = topExtensions(byName);
			l.add(new JCClassDef(LdapDirectory.toNdsClass(name), flags, supNds, containment, naming, must, nds(may, primary), ber(d)));
		}
		// the tree root (the server's root entry) has no LDAP class: it is a container class of its own
		if (wanted(new String[] { "Tree Root" }, names))
			l.add(new JCClassDef("Tree Root", 1 | 2, new String[] { "Top" }, new String[0], new String[0], new String[0], new String[0], new byte[0]));
		if (names != null && names.length > 0 && l.isEmpty())
			throw new JCException(-604, "no class definition " + names[0]);
		return l.toArray(new JCClassDef[0]);
	}

	/** The attributes of the classes that extend Top (LdapDirectory.TOP_EXTENSIONS), by lower-cased class name of byName. */
	private static String[] topExtensions(Map<String, String> byName)
	{
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < LdapDirectory.TOP_EXTENSIONS.length; i++) {
			String x = byName.get(LdapDirectory.TOP_EXTENSIONS[i].toLowerCase());
			if (x != null) r.addAll(java.util.Arrays.asList(list(x, "MAY")));
		}
		return r.toArray(new String[0]);
	}

	/** Whether the LDAP attribute's definition is SINGLE-VALUE. */
	static boolean singleValued(DirContext dir, String ldapAttr) throws JCException
	{
		for (String d : read(dir, "attributeTypes"))
			if (containsIgnoreCase(names(d), ldapAttr)) return d.contains("SINGLE-VALUE");
		return false;
	}

	/** The class of LdapDirectory.TOP_EXTENSIONS that allows the LDAP attribute, or null. */
	static String topExtension(DirContext dir, String ldapAttr) throws JCException
	{
		Map<String, String> byName = new LinkedHashMap<String, String>();
		for (String d : read(dir, "objectClasses"))
			for (String x : names(d)) byName.put(x.toLowerCase(), d);
		for (int i = 0; i < LdapDirectory.TOP_EXTENSIONS.length; i++) {
			String x = byName.get(LdapDirectory.TOP_EXTENSIONS[i].toLowerCase());
			if (x != null && containsIgnoreCase(list(x, "MAY"), ldapAttr)) return LdapDirectory.TOP_EXTENSIONS[i];
		}
		return null;
	}

	/** The attributes of the entry that the class allows and none of the entry's other classes (with their SUP classes) does. */
	static List<String> attributesOnlyOf(DirContext dir, String dn, String cls) throws JCException, NamingException
	{
		Map<String, String> byName = new LinkedHashMap<String, String>();
		for (String d : read(dir, "objectClasses"))
			for (String x : names(d)) byName.put(x.toLowerCase(), d);
		Attributes entry = dir.getAttributes(new LdapName(dn));
		Attribute oc = entry.get("objectClass");
		List<String> others = new ArrayList<String>();
		for (int i = 0; oc != null && i < oc.size(); i++)
			if (!cls.equalsIgnoreCase(oc.get(i).toString())) others.addAll(allowed(byName, oc.get(i).toString()));
		List<String> own = allowed(byName, cls);
		List<String> r = new ArrayList<String>();
		for (NamingEnumeration<? extends Attribute> e = entry.getAll(); e.hasMore(); ) {
			String id = e.next().getID();
			if (own.contains(id.toLowerCase()) && !others.contains(id.toLowerCase())) r.add(id);
		}
		return r;
	}

	private static List<String> allowed(Map<String, String> byName, String cls)
	{
		List<String> l = new ArrayList<String>();
		for (String d = byName.get(cls.toLowerCase()); d != null; d = list(d, "SUP").length > 0 ? byName.get(list(d, "SUP")[0].toLowerCase()) : null) {
			for (String x : list(d, "MUST")) l.add(x.toLowerCase());
			for (String x : list(d, "MAY")) l.add(x.toLowerCase());
		}
		return l;
	}

	/** The ASN.1 id (BER encoded) of a definition's numeric OID; none for another. */
	private static byte[] ber(String def)
	{
		Matcher m = Pattern.compile("^\\(\\s*([0-2])\\.(\\d+)((?:\\.\\d+)*)\\s").matcher(def);
		if (!m.find()) return new byte[0];
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		List<Long> arcs = new ArrayList<Long>();
		arcs.add(Long.parseLong(m.group(1)) * 40 + Long.parseLong(m.group(2)));
		for (String a : m.group(3).split("\\.")) if (a.length() > 0) arcs.add(Long.parseLong(a));
		for (long a : arcs) {
			int n = 0;
			for (long x = a; x > 127; x >>= 7) n++;
			for (int i = n; i >= 0; i--) b.write((int) ((a >> (7 * i)) & 0x7f) | (i > 0 ? 0x80 : 0));
		}
		byte[] body = b.toByteArray();
		byte[] r = new byte[body.length + 2];
		r[0] = 6;
		r[1] = (byte) body.length;
		System.arraycopy(body, 0, r, 2, body.length);
		return r;
	}

	/** The quoted strings of a definition's field ("X-NDS_NAMING ( 'cn' 'ou' )" or "X-NDS_CONTAINER '1'"). */
	private static String[] quoted(String def, String key)
	{
		Matcher m = Pattern.compile("\\s" + key + "\\s+(\\([^)]*\\)|'[^']*')").matcher(def);
		List<String> l = new ArrayList<String>();
		if (m.find())
			for (Matcher q = Pattern.compile("'([^']*)'").matcher(m.group(1)); q.find(); ) l.add(q.group(1));
		return l.toArray(new String[0]);
	}

	private static final String CONFIG_SCHEMA = "cn=schema,cn=config";

	/** A definition's LDAP name: the directory name's letters, digits and hyphens (an LDAP name has no spaces). */
	private static String ldapName(String name, boolean cls)
	{
		String n = cls ? LdapDirectory.toLdapClass(name) : LdapDirectory.toLdapAttr(name);
		return n.replaceAll("[^A-Za-z0-9-]", "");
	}

	/** The LDAP syntax and equality rule of a directory syntax (the inverse of syntax()). */
	private static String[] ldapSyntax(int syntax)
	{
		String p = "1.3.6.1.4.1.1466.115.121.1.";
		switch (syntax) {
		case 1: return new String[] { p + "12", "distinguishedNameMatch" };
		case 2: return new String[] { p + "15", "caseExactMatch" };
		case 4: return new String[] { p + "44", "caseExactMatch" };
		case 5: return new String[] { p + "36", "numericStringMatch" };
		case 7: return new String[] { p + "7", "booleanMatch" };
		case 8: case 22: case 27: return new String[] { p + "27", "integerMatch" };
		case 9: case 13: case 21: return new String[] { p + "40", "octetStringMatch" };
		case 10: return new String[] { p + "50", "telephoneNumberMatch" };
		case 14: return new String[] { p + "26", "caseIgnoreIA5Match" };
		case 24: return new String[] { p + "24", "generalizedTimeMatch" };
		default: return new String[] { p + "15", "caseIgnoreMatch" };
		}
	}

	/** The OID of a definition: its ASN.1 id (BER encoded), else one of the stand-in's own arc for definitions made
	 *  without one (an LDAP definition has one): 1.3.6.1.4.1.55555.99.<kind>.<next free>. */
	private static String oid(DirContext dir, byte[] asn1, int kind) throws JCException
	{
		if (asn1 != null && asn1.length > 2 && asn1[0] == 6 && asn1[1] >= 1 && asn1.length >= 2 + asn1[1]) {
			StringBuilder b = new StringBuilder().append((asn1[2] & 0xff) / 40).append('.').append((asn1[2] & 0xff) % 40);
			long v = 0;
			for (int i = 3; i < 2 + asn1[1]; i++) {
				v = (v << 7) | (asn1[i] & 0x7f);
				if ((asn1[i] & 0x80) == 0) { b.append('.').append(v); v = 0; }
			}
			return b.toString();
		}
		String arc = "1.3.6.1.4.1.55555.99." + kind + ".";
		int next = 1;
		for (String d : read(dir, kind == 1 ? "attributeTypes" : "objectClasses")) {
			Matcher m = Pattern.compile("^\\(\\s*" + Pattern.quote(arc) + "(\\d+)\\s").matcher(d);
			if (m.find()) next = Math.max(next, Integer.parseInt(m.group(1)) + 1);
		}
		return arc + next;
	}

	private static String names(String[] n, boolean cls)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; n != null && i < n.length; i++) b.append(b.length() > 0 ? " $ " : "").append(ldapName(n[i], cls));
		return n == null || n.length == 0 ? null : n.length == 1 ? b.toString() : "( " + b + " )";
	}

	private static String strings(String[] n, boolean cls)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; n != null && i < n.length; i++) b.append(" '").append(ldapName(n[i], cls)).append('\'');
		return "(" + b + " )";
	}

	static void defineAttribute(DirContext dir, String name, JCAttributeDef def) throws JCException
	{
		String[] syntax = ldapSyntax(def.getSyntax());
		boolean sized = (def.getConstraints() & 2) != 0 && def.getUpperLimit() > 0;
		add(dir, "olcAttributeTypes", "( " + oid(dir, def.getAsnOneID(), 1) + " NAME '" + ldapName(name, false) + "' EQUALITY "
			+ syntax[1] + " SYNTAX " + syntax[0] + (sized ? "{" + def.getUpperLimit() + "}" : "")
			+ ((def.getConstraints() & 1) != 0 ? " SINGLE-VALUE" : "") + " )");
	}

	/** Flags of the class: 1 container, 2 effective (STRUCTURAL, else ABSTRACT), 32 auxiliary. */
	static void defineClass(DirContext dir, String name, JCClassDef def) throws JCException
	{
		long f = def.getCharacteristics();
		StringBuilder b = new StringBuilder("( ").append(oid(dir, def.getAsnOneID(), 2)).append(" NAME '").append(ldapName(name, true)).append('\'');
		String sup = names(def.getSuperClasses(), true);
		b.append(" SUP ").append(sup == null ? "top" : sup).append((f & 32) != 0 ? " AUXILIARY" : (f & 2) != 0 ? " STRUCTURAL" : " ABSTRACT");
		if (names(def.getMandatoryAttributes(), false) != null) b.append(" MUST ").append(names(def.getMandatoryAttributes(), false));
		if (names(def.getOptionalAttributes(), false) != null) b.append(" MAY ").append(names(def.getOptionalAttributes(), false));
		if (def.getNamingAttributes() != null && def.getNamingAttributes().length > 0)
			b.append(" X-NDS_NAMING ").append(strings(def.getNamingAttributes(), false));
		if (def.getContainmentClasses() != null && def.getContainmentClasses().length > 0)
			b.append(" X-NDS_CONTAINMENT ").append(strings(def.getContainmentClasses(), true));
		if ((f & 1) != 0) b.append(" X-NDS_CONTAINER '1'");
		add(dir, "olcObjectClasses", b.append(" )").toString());
	}

	/** Adds a definition to the configuration's schema entry of the definitions made here (made the first time). */
	private static void add(DirContext dir, String attr, String def) throws JCException
	{
		try {
			String entry = null;
			for (SearchResult r : schemaEntries(dir))
				if (r.getNameInNamespace().matches("(?i)cn=(\\{\\d+\\})?extensions,cn=schema,cn=config")) entry = r.getNameInNamespace();
			if (entry == null) {
				Attributes a = new BasicAttributes(true);
				a.put("objectClass", "olcSchemaConfig");
				a.put("cn", "extensions");
				a.put(attr, def);
				dir.createSubcontext(new LdapName("cn=extensions," + CONFIG_SCHEMA), a).close();
			} else {
				dir.modifyAttributes(new LdapName(entry), new ModificationItem[] {
					new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute(attr, def)) });
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	private static List<SearchResult> schemaEntries(DirContext dir) throws NamingException
	{
		SearchControls sc = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0,
			new String[] { "cn", "olcObjectClasses", "olcAttributeTypes" }, false, false);
		List<SearchResult> l = new ArrayList<SearchResult>();
		NamingEnumeration<SearchResult> en = dir.search(new LdapName(CONFIG_SCHEMA), "(objectClass=olcSchemaConfig)", sc);
		while (en.hasMore()) l.add(en.next());
		return l;
	}

	/** The configuration's entry and value ("{i}( ... )") of the named definition; null where it has none. */
	private static String[] find(DirContext dir, String attr, String name) throws JCException
	{
		try {
			for (SearchResult r : schemaEntries(dir)) {
				Attribute a = r.getAttributes().get(attr);
				for (int i = 0; a != null && i < a.size(); i++)
					if (containsIgnoreCase(names(a.get(i).toString()), name)) return new String[] { r.getNameInNamespace(), a.get(i).toString() };
			}
			return null;
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	static void undefine(DirContext dir, String attr, String name) throws JCException
	{
		String[] found = find(dir, attr, name);
		if (found == null)
			throw new JCException(attr.equals("olcObjectClasses") ? -604 : -603, "no definition of " + name + " in the server's configuration");
		// This stub removes the definition without checking whether entries or other definitions
		// still use it, whereas the directory refuses to delete a schema definition that is in
		// use.
		try {
			dir.modifyAttributes(new LdapName(found[0]), new ModificationItem[] {
				new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(attr, found[1])) });
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** Adds optional attributes to a class: its definition is written again, at its place, with the longer MAY. */
	static void addOptional(DirContext dir, String name, String[] attrs) throws JCException
	{
		if (attrs == null || attrs.length == 0) return;
		String[] found = find(dir, "olcObjectClasses", LdapDirectory.toLdapClass(name));
		if (found == null)
			throw new JCException(-604, "no definition of " + name + " in the server's configuration");
		Matcher idx = Pattern.compile("^\\{\\d+\\}").matcher(found[1]);
		String index = idx.find() ? idx.group() : "";
		String def = found[1].substring(index.length());
		List<String> may = new ArrayList<String>(java.util.Arrays.asList(list(def, "MAY")));
		for (int i = 0; i < attrs.length; i++)
			if (!containsIgnoreCase(may.toArray(new String[0]), ldapName(attrs[i], false))) may.add(ldapName(attrs[i], false));
		String clause = " MAY " + names(may.toArray(new String[0]), false);
		Matcher m = Pattern.compile("\\sMAY\\s+(?:\\([^)]*\\)|\\S+)").matcher(def);
		if (m.find()) def = def.substring(0, m.start()) + clause + def.substring(m.end());
		else {
			Matcher x = Pattern.compile("\\sX-|\\s*\\)\\s*$").matcher(def);
			x.find();
			def = def.substring(0, x.start()) + clause + def.substring(x.start());
		}
		try {
			dir.modifyAttributes(new LdapName(found[0]), new ModificationItem[] {
				new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("olcObjectClasses", found[1])),
				new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("olcObjectClasses", index + def)) });
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	private static boolean containsIgnoreCase(String[] a, String s)
	{
		for (int i = 0; i < a.length; i++)
			if (a[i].equalsIgnoreCase(s)) return true;
		return false;
	}
}
