/*
 * Authenticates a user against an LDAP admin namespace for the AuthenticationBroker. login makes a
 * namespace, authenticates with the broker's SSL setting and returns an AuthBrokerReport that
 * wraps the tree's first initial object entry. logout accepts that report or the bare entry and
 * unauthenticates through the entry's own namespace. The static init and destroy hold no state.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespaceFactory;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthBrokerReport;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.eMFrameUtils;

/**
 * The LDAPNamespace protocol of the AuthenticationBroker: logs the user in to the LDAP admin
 * namespace of the directory (host or host:port) with the LDAP name, over LDAPS when the broker's
 * Auth.dir.useLdapSSL says so, and reports the tree's root object.
 */
public class LDAPNamespaceAuthenticator extends AuthBrokerAuthenticator
{
	/**
	 * The LDAPNamespace protocol string, as the broker registers it.
	 */
	private static String LDAPNS_PROTOCOLID = "LDAPNamespace";

	/**
	 * Nothing to set up, so this always reports success.
	 */
	public static boolean init()
	{
		return true;
	}

	/**
	 * login - logs in to the LDAP namespace.
	 *
	 * @param name - the LDAP name of the user
	 * @param password - password to use for the login
	 * @param accessDomain - the directory's host or host:port
	 * @param manageSS - ManagementServiceSet that wants/needs login
	 * @return - a report holding the tree's root object
	 */
	public Object login(String name, String password, String accessDomain,
			ManagementServiceSet manageSS)
	throws AuthBrokerException
	{
		try
		{
			LDAPNamespace ldapns = (LDAPNamespace)AdminNamespaceFactory.createAdminNamespace(AdminNamespaceFactory.LDAP_NAMESPACE);
			// The namespace takes the access domain before the password, an order that differs
			// from login's parameters. The SSL flag is read from the broker that owns the service
			// set.
			ldapns.authenticate(name, accessDomain, password, manageSS.getAuthenticationBroker().getAuthUseLdapSSL());

			ObjectEntry[] ioes = ldapns.getInitialObjectEntries();
			// A successful bind with no initial entries is still a failure. A missing localized
			// message becomes an empty message, not null.
			if (ioes.length == 0)
			{
				String message = eMFrameUtils.getLocalizedString(
						"FwResources",
						"eMFrameConsts.RES_AUTHENTICATE_NOTREE",
						manageSS.getLocale());
				throw new AuthBrokerException(message == null ? "" : message);
			}
			// Only the first initial entry is reported, as the tree's root object.
			return new AuthBrokerReport(1, LDAPNS_PROTOCOLID, ioes[0], null, null);
		}
		catch (AuthBrokerException abe)
		{
			// Rethrown as is, so the no-tree failure is not wrapped a second time by the general
			// catch below.
			throw abe;
		}
		catch (Exception e)
		{
			throw new AuthBrokerException(e);
		}
	}

	public void logout(Object in_apiObject)
	{
		// Accepts either the report returned by login or the bare object inside it.
		Object apiObject = (in_apiObject instanceof AuthBrokerReport)
			? ((AuthBrokerReport) in_apiObject).getLoginAPIObject() : in_apiObject;
		try
		{
			// The entry's namespace is cast to LDAPNamespace. Any failure here, including a wrong
			// type, is logged and swallowed, so logout never throws.
			ObjectEntry oeTree = (ObjectEntry) apiObject;
			((LDAPNamespace) oeTree.getNamespace()).unAuthenticate(oeTree);
		}
		catch (Exception e)
		{
			D.log(e);
		}
	}

	public static void destroy()
	{
	}
}
