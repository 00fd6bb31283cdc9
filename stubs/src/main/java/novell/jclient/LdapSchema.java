// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapName;

/** Class and attribute definitions read from the LDAP server's subschema entry. */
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
		if (LdapDirectory.contains(LdapDirectory.TIMESTAMP_ATTRS, name)) return 19;
		if (oid == null) return 3;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.50")) return 10;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.7")) return 7;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.27")) return 8;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.24")) return 24;
		if (oid.startsWith("1.3.6.1.4.1.1466.115.121.1.40") || oid.startsWith("1.3.6.1.4.1.1466.115.121.1.5")
				|| oid.startsWith("1.3.6.1.4.1.1466.115.121.1.8") || oid.startsWith("1.3.6.1.4.1.1466.115.121.1.28")) return 9;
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
			l.add(new JCAttributeDef(LdapDirectory.toNdsAttr(n[0]), flags, syntax(n[0], s), 0, 0, new byte[0]));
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
			if ("organizationalUnit".equalsIgnoreCase(name)) naming = new String[] { "OU" };
			else if ("organization".equalsIgnoreCase(name)) naming = new String[] { "O" };
			else if (named.length > 0 && containsIgnoreCase(named, "CN")) naming = new String[] { "CN" };
			String[] containment = container ? new String[] { "Top", "Organization", "Organizational Unit", "Country", "Locality" }
					: new String[] { "Organization", "Organizational Unit", "Country", "Locality" };
			for (int i = 0; i < LdapDirectory.CONTAINED_BY.length; i += 2)
				if (LdapDirectory.CONTAINED_BY[i].equalsIgnoreCase(name)) containment = new String[] { LdapDirectory.CONTAINED_BY[i + 1] };
			l.add(new JCClassDef(LdapDirectory.toNdsClass(name), flags, supNds, containment, naming, must, nds(list(d, "MAY"), primary), new byte[0]));
		}
		// the tree root (the server's root entry) has no LDAP class: it is a container class of its own
		if (wanted(new String[] { "Tree Root" }, names))
			l.add(new JCClassDef("Tree Root", 1 | 2, new String[] { "Top" }, new String[0], new String[0], new String[0], new String[0], new byte[0]));
		if (names != null && names.length > 0 && l.isEmpty())
			throw new JCException(-604, "no class definition " + names[0]);
		return l.toArray(new JCClassDef[0]);
	}

	private static boolean containsIgnoreCase(String[] a, String s)
	{
		for (int i = 0; i < a.length; i++)
			if (a[i].equalsIgnoreCase(s)) return true;
		return false;
	}
}
