/*
 * Builds a Config from directory entries. The strategy supplies the empty Config, the attribute
 * prefix and the reader for its own objects. This class fills table 0 from the configuration-info
 * attribute of the context and, when the context is the base server object, of that object's
 * parent group first. Naming and config errors are printed, not thrown, so a caller always gets a
 * Config back, possibly partly filled.
 */
package com.novell.application.configadmin;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Implementation of ConfigReader for configuration stored in the directory.
 * The directives of table 0 are the lines of the "<prefix>-ConfigurationInfo" attribute: first
 * those of the group that holds the server object, then the server's own ("+key" and "-key"
 * override an inherited value), each element carrying the DN it was read from. The strategy
 * then reads its own objects (modules, blocks, virtual hosts) below the server.
 */
public class LdapConfigReader implements ConfigReader
{
	private InitialDirContext iContext;
	private DirContext context;
	private ConfigStrategy strategy;

	/**
	 * @param iContext the initial context of the directory connection
	 * @param context  the server object, or the group that is to hold it when it does not exist
	 * @param cs       the strategy of the configuration's type
	 */
	public LdapConfigReader(InitialDirContext iContext, DirContext context, ConfigStrategy cs)
	{
		this.iContext = iContext;
		this.context = context;
		strategy = cs;
	}

	public Config readConfig()
	{
		Config config = strategy.newConfig();
		ConfigTable table = new ConfigTable();
		config.addTable(table);
		// With no context the result is an empty config that holds one table, and the strategy's
		// custom objects are not read.
		if (context == null)
			return config;

		String infoAttr = strategy.getObjectPrefix() + ConfigManager.LDAP_ATTR_CONFIGURATION_INFO;
		try {
			String dn = context.getNameInNamespace();
			// The group is derived only when the context is the base server object. For example,
			// "cn=srv,ou=grp,o=top" gives the group DN "ou=grp,o=top", and the group's lines are
			// added to the table before the server's own lines.
			if (dn.equalsIgnoreCase(strategy.getBaseServerObject()) && dn.indexOf(",") != -1) {
				// inherited directives of the group holding the server
				String groupDN = dn.substring(dn.indexOf(",") + 1).trim();
				DirContext group = (DirContext)iContext.lookup(groupDN);
				ConfigUtility.fillConfigTable(table, JndiUtil.getAttribute(group, infoAttr), '\0', groupDN);
				group.close();
			}
			ConfigUtility.fillConfigTable(table, JndiUtil.getAttribute(context, infoAttr), '\0', dn);
			// The storage mode is set only when both reads finish, so an exception leaves the mode
			// as newConfig made it.
			config.setStorageMode(BasicConfig.DIRECTORY);
		}
		catch (NamingException ne) {
			System.out.println("LdapConfigReader: problem reading " + infoAttr + ": " + ne);
		}
		catch (ConfigException ce) {
			System.out.println("LdapConfigReader: " + ce);
		}
		// Runs even after a printed error, so custom objects are read whether or not table 0 was
		// filled.
		strategy.readCustomObjects(iContext, context, config);
		return config;
	}

	public void close()
	{
		// Only drops the references; neither context is closed here.
		context = null;
		iContext = null;
	}
}
