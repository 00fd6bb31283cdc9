/*
 * Stores a Config in the directory in two ways. writeConfig replaces the server object's directive
 * lines and then lets the strategy create or update its own objects, comparing against what a
 * fresh LdapConfigReader reads back. updateConfig replays the removed, new and changed objects the
 * Config recorded, and then clears those records. Both build the directive text with
 * configurationInfo, which keeps only the table elements that belong to the object being written.
 */
package com.novell.application.configadmin;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * Implementation of ConfigWriter for configuration stored in the directory (the form read by
 * LdapConfigReader). writeConfig stores a whole configuration, creating the server object in its
 * group when it does not exist yet; updateConfig stores the changes a Config object recorded
 * (changed, new and removed objects).
 */
public class LdapConfigWriter implements ConfigWriter
{
	private ConfigStrategy strategy;
	private JndiAccessBean jndiBean;

	public LdapConfigWriter(ConfigStrategy cs, JndiAccessBean jab)
	{
		strategy = cs;
		jndiBean = jab;
	}

	/** The directive lines of the elements in table that belong to the object dn ("+"/"-" marks overrides). */
	private String configurationInfo(ConfigTable table, String dn)
	{
		StringBuffer info = new StringBuffer();
		for (Enumeration e = table.elements(); e.hasMoreElements();) {
			ConfigElement ce = (ConfigElement)e.nextElement();
			// An element is kept when its source is null, empty, "none", or equal to dn ignoring
			// case. An element read from another object, such as the parent group, is skipped, so
			// inherited lines are not copied into the server object.
			String source = ce.getSourceObject();
			// elements read from a file have the source "none" and belong to the object written
			if (source != null && source.length() > 0 && !source.equals("none") && !source.equalsIgnoreCase(dn))
				continue;
			// For example, a positive override with key "Port" and value "22" gives the line
			// "+Port 22", while an element with no value gives just its key.
			if (ce.getOverride() == ConfigElement.POSITIVE_OVERRIDE)
				info.append('+');
			else if (ce.getOverride() == ConfigElement.NEGATIVE_OVERRIDE)
				info.append('-');
			info.append(ce.getKey());
			if (ce.getValue() != null && ce.getValue().length() > 0)
				info.append(' ').append(ce.getValue());
			info.append('\n');
		}
		return info.toString();
	}

	private String infoAttribute()
	{
		return strategy.getObjectPrefix() + ConfigManager.LDAP_ATTR_CONFIGURATION_INFO;
	}

	/**
	 * Writes the whole configuration: table 0 into the server object (created when the bean's
	 * context is still its group), then the strategy's own objects.
	 * @return 0 on success, -1 on failure
	 */
	public int writeConfig(Config config)
	{
		String serverDN = strategy.getBaseServerObject();
		// Table 0 must exist, and the server object's DN decides which elements are its own.
		String info = configurationInfo(config.getTable(0), serverDN);
		String current = jndiBean.getContextName();
		if (current == null)
			return ConfigStrategy.FAILURE;

		JndiAccessBean server = jndiBean;
		// If the bean already points at the server object, only the attribute is replaced.
		// Otherwise the bean's context is taken as the group that the server object is created in.
		if (current.equalsIgnoreCase(serverDN)) {
			JndiUtil.setAttribute(server.getContext(), infoAttribute(), info);
		}
		else {
			// With serverDN "cn=srv,ou=grp,o=top", rdn is "cn=srv" and cn is "srv". This path
			// expects serverDN to contain a comma.
			String rdn = serverDN.substring(0, serverDN.indexOf(",")).trim();
			String cn = rdn.substring(rdn.indexOf("=") + 1);
			server = jndiBean.createSubContext(cn, new String[] { strategy.getObjectPrefix() + ConfigManager.LDAP_CLASS_SERVER },
				new String[] { infoAttribute() }, new String[] { info });
			if (server == null)
				return ConfigStrategy.FAILURE;
		}
		// the strategy writes its own objects for what the directory does not hold yet
		LdapConfigReader reader = new LdapConfigReader(server.getInitialContext(), server.getContext(), strategy);
		// Read after the directive lines are stored, so old reflects the directory as it now
		// stands and the strategy can tell which of its objects still need to be written.
		Config old = reader.readConfig();
		reader.close();
		strategy.writeCustomObjects(server, old, config);
		// Failures are judged by the bean's error state, not by the attribute write or the
		// strategy call.
		return jndiBean.hasErrors() ? ConfigStrategy.FAILURE : ConfigStrategy.SUCCESS;
	}

	/**
	 * Writes the changes recorded in config: removed objects are deleted, new objects are created
	 * with their classes and attributes, changed objects get their attributes and their directive
	 * lines of table tableNum. The recorded changes are cleared afterwards.
	 * @return 0 on success, -1 if any change failed
	 */
	public int updateConfig(Config config)
	{
		int result = ConfigStrategy.SUCCESS;
		String prefix = strategy.getObjectPrefix();
		DirContext root = jndiBean.getInitialContext();

		// Removals run first, then creations, then changes. Each failure is printed and marks the
		// result -1, and the loop moves on to the next object.
		for (Enumeration e = config.getRemovedObjectsVector().elements(); e.hasMoreElements();) {
			SourceInfo si = (SourceInfo)e.nextElement();
			try {
				jndiBean.removeContextTree(si.sourceObject);
				root.destroySubcontext(si.sourceObject);
			}
			catch (NamingException ne) {
				System.out.println("LdapConfigWriter: cannot remove " + si.sourceObject + ": " + ne);
				result = ConfigStrategy.FAILURE;
			}
		}

		for (Enumeration e = config.getNewObjectsVector().elements(); e.hasMoreElements();) {
			SourceInfo si = (SourceInfo)e.nextElement();
			// The true argument makes attribute IDs case-insensitive, so an info attribute put in
			// by putAttributes is found by the later get whatever its case.
			BasicAttributes attrs = new BasicAttributes(true);
			Attribute oc = new BasicAttribute("objectclass");
			oc.add("top");
			oc.add(prefix + ConfigManager.LDAP_CLASS_CONFIGURATION);
			for (Enumeration c = si.classes.elements(); c.hasMoreElements();)
				oc.add(prefix + c.nextElement());
			attrs.put(oc);
			putAttributes(attrs, si, config);
			try {
				// The context returned by createSubcontext is closed straight away because only
				// the new entry is needed.
				root.createSubcontext(si.sourceObject, attrs).close();
			}
			catch (NamingException ne) {
				System.out.println("LdapConfigWriter: cannot create " + si.sourceObject + ": " + ne);
				result = ConfigStrategy.FAILURE;
			}
		}

		for (Enumeration e = config.getChangedObjectsVector().elements(); e.hasMoreElements();) {
			SourceInfo si = (SourceInfo)e.nextElement();
			BasicAttributes attrs = new BasicAttributes(true);
			putAttributes(attrs, si, config);
			// When the object has a table but putAttributes added no directive lines, an attribute
			// with no values is put instead. Under REPLACE_ATTRIBUTE this removes the stored lines
			// instead of leaving the old ones in place.
			if (si.tableNum >= 0 && si.tableNum < config.getNumTables() && attrs.get(infoAttribute()) == null)
				attrs.put(new BasicAttribute(infoAttribute()));
			try {
				root.modifyAttributes(si.sourceObject, DirContext.REPLACE_ATTRIBUTE, attrs);
			}
			catch (NamingException ne) {
				System.out.println("LdapConfigWriter: cannot change " + si.sourceObject + ": " + ne);
				result = ConfigStrategy.FAILURE;
			}
		}

		// The records are cleared even when some changes failed, so failed changes are not retried
		// by a later call.
		config.clearRemovedObjectsVector();
		config.clearNewObjectsVector();
		config.clearChangedObjectsVector();
		return result;
	}

	/** The changed attributes of si ("<prefix>-<key>") and, for a table, its directive lines. */
	private void putAttributes(BasicAttributes attrs, SourceInfo si, Config config)
	{
		for (Enumeration a = si.changedAttributes.elements(); a.hasMoreElements();) {
			ConfigElement ce = (ConfigElement)a.nextElement();
			// With the prefix "sshadmn" and the key "Port", the attribute ID is "sshadmn-Port". A
			// table with no elements for this object adds no info attribute here.
			attrs.put(strategy.getObjectPrefix() + "-" + ce.getKey(), ce.getValue());
		}
		if (si.tableNum >= 0 && si.tableNum < config.getNumTables()) {
			String info = configurationInfo(config.getTable(si.tableNum), si.sourceObject);
			if (info.length() > 0)
				attrs.put(infoAttribute(), info);
		}
	}

	public void close()
	{
		// After close, any further write call hits a null bean.
		jndiBean = null;
	}
}
