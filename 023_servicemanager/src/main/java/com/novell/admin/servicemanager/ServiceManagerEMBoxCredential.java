/*
 * Holds one eMBox login and decides, from its connection mode and port, which transports to try
 * and which user name to log in with. Logins that connected are kept in a Vector in the session
 * table from ServiceManagerPanelInfo.getSessionCache, matched ignoring case so each appears once,
 * and a login's m_index is its place in that Vector. Callers store a login with cacheCredential,
 * mark it with makeLastConnected, publish the list to the page with passCredetialCache and take a
 * copy back with findCachedCredential.
 */
package com.novell.admin.servicemanager;

import com.novell.WebServiceSDK.UPLogin;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A login to a server's eMBox (server, port, user, context, password, clear/SSL), and the session's list of
 * the logins that connected, so a user can pick one again (the same way the repair tool keeps them).
 */
public class ServiceManagerEMBoxCredential
{
	public static final int CONNECT_UNKNOWN = 0;
	public static final int CONNECT_CLEAR = 1;
	public static final int CONNECT_SSL = 2;

	/** Its own session key: the repair tool keeps its logins under "eMBox.Credential.Cache" in another form. */
	private static final String CACHE = "ServiceManager.Credential.Cache";

	/**
	 * Set by makeLastConnected; passCredetialCache reports the one so marked as the default.
	 */
	public boolean m_lastConnected;
	/**
	 * One of the CONNECT_ constants.
	 */
	public int m_connection;
	/**
	 * Stays -1 until cacheCredential places the login in the session list.
	 */
	public int m_index = -1;
	public String m_context;
	public String m_password;
	public String m_port;
	public String m_server;
	public String m_userName;
	public boolean m_knownToIManager;

	/** The connection text is "1" (clear) or "2" (SSL); anything else is unknown. */
	public ServiceManagerEMBoxCredential(String server, String port, String userName, String context,
		String password, boolean knownToIManager, String connection)
	{
		m_server = server;
		m_port = port;
		m_userName = userName;
		m_context = context;
		m_password = password;
		m_knownToIManager = knownToIManager;
		// Example: "2" gives CONNECT_SSL, while null or "0" gives CONNECT_UNKNOWN, which leaves
		// tryClear and trySSL to decide by the port.
		m_connection = "1".equals(connection) ? CONNECT_CLEAR : ("2".equals(connection) ? CONNECT_SSL : CONNECT_UNKNOWN);
	}

	/** An unknown mode tries clear text on any port but 443. */
	public boolean tryClear()
	{
		// Example: in unknown mode, port "443" tries SSL only, "80" tries clear only, and "8008"
		// tries both.
		return (CONNECT_CLEAR == m_connection) || ((CONNECT_UNKNOWN == m_connection) && !"443".equals(m_port));
	}

	/** An unknown mode tries SSL on any port but 80. */
	public boolean trySSL()
	{
		return (CONNECT_SSL == m_connection) || ((CONNECT_UNKNOWN == m_connection) && !"80".equals(m_port));
	}

	/** "sadmin" without a context logs in by bare name; everyone else as "user.context". */
	public UPLogin getUPLogin()
	{
		// The name match ignores case, so "SADMIN" without a context also logs in by bare name;
		// with context "ctx" it logs in as "sadmin.ctx".
		if (m_userName.equalsIgnoreCase("sadmin") && !ServiceManagerUtil.hasString(m_context))
		{
			return new UPLogin(m_userName, m_password);
		}
		return new UPLogin(m_userName + "." + m_context, m_password);
	}

	private boolean sameLogin(ServiceManagerEMBoxCredential c)
	{
		// Compares every login field except m_knownToIManager, m_index and m_lastConnected, with
		// all texts compared ignoring case.
		return eq(c.m_server, m_server) && eq(c.m_port, m_port) && eq(c.m_userName, m_userName)
			&& eq(c.m_context, m_context) && eq(c.m_password, m_password) && (c.m_connection == m_connection);
	}

	private static boolean eq(String a, String b)
	{
		// Two nulls are equal, but a null and a text are not.
		return (null == a) ? (null == b) : a.equalsIgnoreCase(b);
	}

	private static Vector cache(ServiceManagerPanelInfo pi, boolean create)
	{
		// A missing session table gives null, which every caller treats as an empty list.
		Hashtable session = ServiceManagerPanelInfo.getSessionCache(pi);
		if (null == session)
		{
			return null;
		}
		Vector v = (Vector) session.get(CACHE);
		// With create set, an empty list is put into the session on first use, so later calls
		// share the same Vector.
		if (null == v && create)
		{
			v = new Vector();
			session.put(CACHE, v);
		}
		return v;
	}

	/** Keeps the access's login in the session list (once); its index is its place there. */
	public static void cacheCredential(ServiceManagerPanelInfo pi, ServiceManagerEMBoxAccess access)
	{
		// A missing access or credential leaves the cache alone without creating it.
		Vector v = (null == access || null == access.m_eMBoxCredential) ? null : cache(pi, true);
		if (null == v)
		{
			return;
		}
		ServiceManagerEMBoxCredential cred = access.m_eMBoxCredential;
		for (int i = 0; i < v.size(); i++)
		{
			// A login that is already listed only gets its index set, and nothing is added.
			if (cred.sameLogin((ServiceManagerEMBoxCredential) v.elementAt(i)))
			{
				cred.m_index = i;
				return;
			}
		}
		// A new login goes at the end, so its index is the old size. The list stores a copy, so
		// later changes to the caller's object don't reach it.
		cred.m_index = v.size();
		v.addElement(cred.copy());
	}

	/** Marks the access's login as the last one that connected, and no other. */
	public static void makeLastConnected(ServiceManagerPanelInfo pi, ServiceManagerEMBoxAccess access)
	{
		// -1 matches no index, so with no access every cached login is unmarked.
		int match = -1;
		if (null != access && null != access.m_eMBoxCredential)
		{
			access.m_eMBoxCredential.m_lastConnected = true;
			// Depends on cacheCredential having set the index; a login that was never cached keeps
			// -1, so every listed login is unmarked.
			match = access.m_eMBoxCredential.m_index;
		}
		Vector v = cache(pi, false);
		for (int i = 0; null != v && i < v.size(); i++)
		{
			((ServiceManagerEMBoxCredential) v.elementAt(i)).m_lastConnected = (match == i);
		}
	}

	/** A copy of the cached login at the index, or null. */
	public static ServiceManagerEMBoxCredential findCachedCredential(ServiceManagerPanelInfo pi, int index)
	{
		Vector v = cache(pi, false);
		if (null == v || index < 0 || index >= v.size())
		{
			return null;
		}
		// Returns a copy, so the caller may change it without touching the list.
		return ((ServiceManagerEMBoxCredential) v.elementAt(index)).copy();
	}

	/**
	 * Puts the cached logins in the request properties: "eMBox.Credential.<i>" (user, context, server, port),
	 * ".KnownToIManager", ".Connection", the count and the index of the last connected one.
	 */
	public static void passCredetialCache(ServiceManagerPanelInfo pi)
	{
		if (null == pi.m_requestProperties)
		{
			return;
		}
		Vector v = cache(pi, false);
		// With no cache the count is 0 and only the count property is written.
		int len = (null == v) ? 0 : v.size();
		for (int i = 0; i < len; i++)
		{
			ServiceManagerEMBoxCredential c = (ServiceManagerEMBoxCredential) v.elementAt(i);
			String base = "eMBox.Credential." + i;
			// Example: user "admin", context "ctx", server "srv1" and port "8009" show as
			// "admin.ctx srv1:8009"; without a context, as "admin srv1:8009".
			pi.m_requestProperties.put(base, c.m_userName + (ServiceManagerUtil.hasString(c.m_context) ? "." + c.m_context : "")
				+ " " + c.m_server + ":" + c.m_port);
			pi.m_requestProperties.put(base + ".KnownToIManager", c.m_knownToIManager ? "true" : "false");
			pi.m_requestProperties.put(base + ".Connection", String.valueOf(c.m_connection));
			if (c.m_lastConnected)
			{
				// Written only for a marked login, so with none marked there is no Default
				// property.
				pi.m_requestProperties.put("eMBox.Credential.Default", String.valueOf(i));
			}
		}
		pi.m_requestProperties.put("eMBox.Credential.Count", String.valueOf(len));
	}

	private ServiceManagerEMBoxCredential copy()
	{
		// The null connection text makes the new object's mode unknown, so the mode is copied
		// after construction, along with the index and the last-connected mark.
		ServiceManagerEMBoxCredential c = new ServiceManagerEMBoxCredential(m_server, m_port, m_userName, m_context,
			m_password, m_knownToIManager, null);
		c.m_connection = m_connection;
		c.m_index = m_index;
		c.m_lastConnected = m_lastConnected;
		return c;
	}
}
