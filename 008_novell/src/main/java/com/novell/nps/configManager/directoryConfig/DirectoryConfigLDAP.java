/*
 * The same getData call both shows the page and handles its submission: submitted values go into
 * the shared table, a login is tried, and the page is shown again with an error if the login
 * fails. The connection made is cached in that table, where the PCO and gadget pages pick it up.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.utils.Log;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Wizard page of the directory: the LDAP server, its port and SSL, and the administrator the
 * portal is configured as. Leaving the page logs in; the connection is kept for the other pages.
 */
public class DirectoryConfigLDAP implements DirectoryConfigInterface
{
	static final String ACTION = "LDAP";
	private static final String PARAMETER_ACTION = "ACTION";
	private static final String ERROR_LOGIN = "ERROR_LOGIN";
	private static final String KEY_PORTAL_CONNECTION = "KEY_PORTAL_CONNECTION";
	private static final String DT = "DirectoryConfigLDAP";

	/**
	 * Text fields copied from the request; the SSL checkbox is handled separately because an
	 * unchecked box sends no parameter at all.
	 */
	private static final String[] FIELDS = { DirectoryConfigAuthenticate.PARAMETER_LDAP_SERVER,
		DirectoryConfigAuthenticate.PARAMETER_LDAP_PORT, DirectoryConfigAuthenticate.PARAMETER_ADMIN_DN,
		DirectoryConfigAuthenticate.PARAMETER_ADMIN_PASSWORD };

	/**
	 * Error key shown on the redisplayed page; it is cleared at the start of each getData and on
	 * reset.
	 */
	private String m_sError = null;

	public String[] getActionNames()
	{
		String[] saRet = { ACTION };
		return saRet;
	}

	public String getData(HttpServletRequest request, Hashtable htParameters)
	{
		// With no request there is nothing to show, and null lets the wizard move on.
		if (null == request)
			return null;
		m_sError = null;
		// Values are taken only when this page's own form was posted; otherwise the page is just
		// shown with the stored values.
		if (ACTION.equals(request.getParameter(PARAMETER_ACTION)))
		{
			for (int i = 0; i < FIELDS.length; i++)
			{
				String sValue = DirectoryConfigWizard.getParameter(request, FIELDS[i]);
				// A field absent from the request keeps its earlier value.
				if (null != sValue)
					htParameters.put(FIELDS[i], sValue);
			}
			// Stored as "true" or "false", so an unchecked box overwrites an earlier "true".
			htParameters.put(DirectoryConfigAuthenticate.PARAMETER_LDAP_SSL,
				String.valueOf(null != request.getParameter(DirectoryConfigAuthenticate.PARAMETER_LDAP_SSL)));
			// Drops any cached connection so the login uses the new values; otherwise a connection
			// made for an earlier server or admin would be reused.
			htParameters.remove(KEY_PORTAL_CONNECTION);
			// A successful login returns null, so the wizard moves to the next page.
			if (null != getPortalConnection(htParameters))
				return null;
			m_sError = ERROR_LOGIN;
		}
		// The page echoes the server, the port (with its default applied), the SSL flag and the
		// admin DN, but never the password.
		return DirectoryConfigWizard.getPageXML(ACTION, "DirectoryConfigLDAP", m_sError,
			DirectoryConfigWizard.element(DirectoryConfigAuthenticate.PARAMETER_LDAP_SERVER,
				DirectoryConfigAuthenticate.getLDAPServer(htParameters))
			+ DirectoryConfigWizard.element(DirectoryConfigAuthenticate.PARAMETER_LDAP_PORT,
				DirectoryConfigAuthenticate.getLDAPServerPort(htParameters))
			+ (DirectoryConfigAuthenticate.getLDAPServerSSL(htParameters) ? "<" + DirectoryConfigAuthenticate.PARAMETER_LDAP_SSL + "/>" : "")
			+ DirectoryConfigWizard.element(DirectoryConfigAuthenticate.PARAMETER_ADMIN_DN,
				DirectoryConfigAuthenticate.getAdminDN(htParameters)));
	}

	/** The login is made when the page is left; nothing more to configure here. */
	public SummaryItem doConfig(Hashtable htParameters)
	{
		return null;
	}

	public String getProgress()
	{
		return null;
	}

	public void reset(Hashtable htParameters)
	{
		m_sError = null;
	}

	/**
	 * Returns the administrator's connection to the directory, logging in on first use; null when
	 * the login fails.
	 */
	static PortalConnection getPortalConnection(Hashtable htParameters)
	{
		// A connection is reused once made, until getData removes it.
		PortalConnection portalConn = (PortalConnection) htParameters.get(KEY_PORTAL_CONNECTION);
		if (null == portalConn)
		{
			try
			{
				// The address is "server:port": server "dir1" with a blank port and no SSL gives
				// "dir1:389".
				portalConn = new PortalConnection(DirectoryConfigAuthenticate.getLDAPServer(htParameters) + ":"
					+ DirectoryConfigAuthenticate.getLDAPServerPort(htParameters),
					DirectoryConfigAuthenticate.getAdminDN(htParameters),
					DirectoryConfigAuthenticate.getAdminPassword(htParameters),
					DirectoryConfigAuthenticate.getLDAPServerSSL(htParameters));
				portalConn.login();
				// The connection is cached only after login succeeds, so a failed attempt is tried
				// again on the next call.
				htParameters.put(KEY_PORTAL_CONNECTION, portalConn);
			}
			catch (Exception e)
			{
				// Any failure, such as a bad address or bad credentials, is logged and ends in
				// null rather than an exception.
				Log.log(DT, Log.LOG_HIGH, "Cannot log in to the directory", e);
				portalConn = null;
			}
		}
		return portalConn;
	}
}
