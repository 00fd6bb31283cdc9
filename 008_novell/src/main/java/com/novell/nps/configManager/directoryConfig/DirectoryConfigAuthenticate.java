/*
 * Reads the directory login settings out of the wizard's shared parameter table; the LDAP page
 * fills them from its form. Each helper is static and package-private, stores nothing and returns
 * null (or false) when a key is absent.
 */
package com.novell.nps.configManager.directoryConfig;

import java.util.Hashtable;

/**
 * The directory settings of the wizard: LDAP server, port, SSL and the administrator who
 * configures the portal.
 */
public class DirectoryConfigAuthenticate
{
	/**
	 * Each name is used both as the request parameter of the LDAP page and as its key in the
	 * table.
	 */
	static final String PARAMETER_LDAP_SERVER = "PARAMETER_LDAP_SERVER";
	static final String PARAMETER_LDAP_PORT = "PARAMETER_LDAP_PORT";
	static final String PARAMETER_LDAP_SSL = "PARAMETER_LDAP_SSL";
	static final String PARAMETER_ADMIN_DN = "PARAMETER_ADMIN_DN";
	static final String PARAMETER_ADMIN_PASSWORD = "PARAMETER_ADMIN_PASSWORD";

	static String getLDAPServer(Hashtable htParameters)
	{
		return (String) htParameters.get(PARAMETER_LDAP_SERVER);
	}

	/** The port setting, else the LDAP default port (636 with SSL, 389 without). */
	static String getLDAPServerPort(Hashtable htParameters)
	{
		String sPort = (String) htParameters.get(PARAMETER_LDAP_PORT);
		// A blank value counts as missing: with no port and SSL "true", the result is "636".
		if (null == sPort || 0 == sPort.trim().length())
			sPort = getLDAPServerSSL(htParameters) ? "636" : "389";
		// Trimmed, so " 10389 " gives "10389".
		return sPort.trim();
	}

	static boolean getLDAPServerSSL(Hashtable htParameters)
	{
		// Boolean.valueOf gives true only for "true" in any case; absent or other text gives
		// false.
		return Boolean.valueOf((String) htParameters.get(PARAMETER_LDAP_SSL)).booleanValue();
	}

	static String getAdminDN(Hashtable htParameters)
	{
		return (String) htParameters.get(PARAMETER_ADMIN_DN);
	}

	static String getAdminPassword(Hashtable htParameters)
	{
		return (String) htParameters.get(PARAMETER_ADMIN_PASSWORD);
	}
}
