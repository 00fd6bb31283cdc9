/*
 * Keeps a per-session list of eMBox login credentials so a login screen can offer recent ones.
 * Each credential is flattened by toString into one encoded string and stored in a Vector under
 * the session key "eMBox.Credential.Cache". Every read decodes a fresh object with toCredential,
 * so changing an entry means writing its string back. cacheCredential appends new credentials and
 * stamps m_index with their position. makeLastConnected then marks one entry by that index, and
 * passCredetialCache copies the list, count and default index into the request properties for the
 * page.
 */
package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.UPLogin;

import java.util.Hashtable;
import java.util.Vector;

/**
 * We'd like to remember the user's login information the same
 * way the login panel for IManager does.  However, we'd like
 * todo that only for authentication credentials that is valid
 * for eMBox access.  IManager doesn't verify that the credentials
 * you give them will be valid; so in the login screen, we need
 * to provide a "list" of objects that caches the user's recent
 * credentials.
 *
 * [PUBLIC INTERFACE]
 */
public class DSRepairEMBoxCredential
	{
	// connection information
	public boolean m_lastConnected;
	/**
	 * One of CONNECT_CLEAR, CONNECT_SSL or CONNECT_UNKNOWN; tryClear and trySSL read it to choose
	 * which ports to attempt.
	 */
	public int m_connection;
	/**
	 * Position of this credential in the cached Vector, or -1 until cacheCredential or decoding
	 * sets it; makeLastConnected and the default-selection property both depend on it.
	 */
	public int m_index;
	public String m_context;
	public String m_password;
	public String m_port;
	public String m_server;
	public String m_userName;

	// some meta data
	public boolean m_knownToIManager;

	/**
	 * Enumeration of we'll try/we've tried to only connect via cleartext port
	 */
	public static final int CONNECT_CLEAR = 1;
	/**
	 * Enumeration of we'll try/we've tried to only connect via secure ssl port
	 */
	public static final int CONNECT_SSL = 2;
	/**
	 * Enumeration of we'll try/we've tried to second pass guess/unkown
	 */
	public static final int CONNECT_UNKNOWN = 0;

	/**
	 * Takes the connection kind as text; sToC turns anything other than "1" or "2", including null
	 * or unparseable text, into CONNECT_UNKNOWN.
	 */
	public DSRepairEMBoxCredential
		(
		String server,
		String port,
		String userName,
		String context,
		String password,
		boolean knownToIManager,
		String connection
		)
		{
		initializeDataMembers(server, port, userName, context, password, knownToIManager, sToC(connection));
		}

	public DSRepairEMBoxCredential
		(
		String server,
		String port,
		String userName,
		String context,
		String password,
		boolean knownToIManager,
		int connection
		)
		{
		initializeDataMembers(server, port, userName, context, password, knownToIManager, connection);
		}

	static public void cacheCredential(DSRepairPanelInfo panelInfo, DSRepairEMBoxAccess eMBoxAccess)
		{
		if (null != eMBoxAccess)
			{
			cacheCredential(panelInfo, eMBoxAccess.m_eMBoxCredential);
			}
		}

	static public void cacheCredential(DSRepairPanelInfo panelInfo, DSRepairEMBoxCredential eMBoxCredential)
		{
		if (null == eMBoxCredential)
			{
			return;
			}
		else
			{
			// Matching uses credentialsEqual, so a credential that differs only in the letter case
			// of its text fields counts as already cached and is not added twice.
			DSRepairEMBoxCredential oldCred = findCachedCredential(panelInfo, eMBoxCredential);
			if (null != oldCred)
				{ // already cached; reuse the cached entry's index.
				eMBoxCredential.m_index = oldCred.m_index;
				return;
				}
			else
				{
				// Without a session cache there is nowhere to store the entry, so m_index keeps
				// its current value.
				Hashtable sessionCache = DSRepairPanelInfo.getSessionCache(panelInfo);
				if (null == sessionCache)
					{
					return;
					}

				Vector cachedCreds = (Vector) sessionCache.get("eMBox.Credential.Cache");
				if (null == cachedCreds)
					{
					cachedCreds = new Vector();
					sessionCache.put("eMBox.Credential.Cache", cachedCreds);
					}

				// The new index is the slot the entry is about to fill; with two entries cached it
				// becomes 2. It is set before toString so the stored string carries it.
				eMBoxCredential.m_index = cachedCreds.size();
				cachedCreds.addElement(toString(eMBoxCredential));
				}
			}
		}

	public boolean credentialComplete()
		{
		// Context may be empty only for the user named sadmin, matching the context-free login
		// built by getUPLogin; server, port, user name and password are always required.
		return
			(
			(DSRepairUtil.hasString(m_context))
			||
			m_userName.equalsIgnoreCase("sadmin")
			)
			&&
			DSRepairUtil.hasString(m_password)
			&&
			DSRepairUtil.hasString(m_port)
			&&
			DSRepairUtil.hasString(m_server)
			&&
			DSRepairUtil.hasString(m_userName);
		}

	public boolean credentialsEqual(DSRepairEMBoxCredential compareTo)
		{
		if (null == compareTo)
			{
			return false;
			}
		else
			{
			// The password is compared ignoring case like the other text fields. The connection
			// kind must match exactly, so the same login stored as CONNECT_SSL and as
			// CONNECT_UNKNOWN makes two cache entries.
			return DSRepairUtil.safeEqualsIgnoreCase(compareTo.m_context, m_context)
				&&
				DSRepairUtil.safeEqualsIgnoreCase(compareTo.m_password, m_password)
				&&
				DSRepairUtil.safeEqualsIgnoreCase(compareTo.m_port, m_port)
				&&
				DSRepairUtil.safeEqualsIgnoreCase(compareTo.m_server, m_server)
				&&
				DSRepairUtil.safeEqualsIgnoreCase(compareTo.m_userName, m_userName)
				&&
				(compareTo.m_connection == m_connection);
			}
		}

	static public DSRepairEMBoxCredential findCachedCredential(DSRepairPanelInfo panelInfo, DSRepairEMBoxAccess eMBoxAccess)
		{
		if (null == eMBoxAccess)
			{
			return null;
			}
		else
			{
			return findCachedCredential(panelInfo, eMBoxAccess.m_eMBoxCredential);
			}
		}

	static public DSRepairEMBoxCredential findCachedCredential(DSRepairPanelInfo panelInfo, DSRepairEMBoxCredential eMBoxCredential)
		{
		if (null == eMBoxCredential)
			{
			return null;
			}
		else
			{
			Hashtable sessionCache = DSRepairPanelInfo.getSessionCache(panelInfo);
			if (null == sessionCache)
				{
				return null;
				}

			Vector cachedCreds = (Vector) sessionCache.get("eMBox.Credential.Cache");
			if (null == cachedCreds)
				{
				return null;
				}

			for (int i = 0, len = cachedCreds.size();
				i < len;
				++i)
				{ // <1> for all the credentials we have 'seen', ask the credential if it is equal.
				// Each entry is decoded afresh, so the returned object is a copy and changing it
				// leaves the cache untouched. An entry that fails to decode yields null, which
				// credentialsEqual treats as no match.
				DSRepairEMBoxCredential cachedCredential = toCredential((String) cachedCreds.elementAt(i));
				if (eMBoxCredential.credentialsEqual(cachedCredential))
					{ // <2> we found one that was equal!
					return cachedCredential;
					}
				}
			}

		return null;
		}

	static public DSRepairEMBoxCredential findCachedCredential(DSRepairPanelInfo panelInfo, int eMBoxCredentialIndex)
		{
		Hashtable sessionCache = DSRepairPanelInfo.getSessionCache(panelInfo);
		if (null == sessionCache)
			{
			return null;
			}

		Vector cachedCreds = (Vector) sessionCache.get("eMBox.Credential.Cache");
		if (null == cachedCreds)
			{
			return null;
			}
		else if (eMBoxCredentialIndex < 0 || eMBoxCredentialIndex >= cachedCreds.size())
			{
			return null;
			}
		else
			{
			return toCredential((String) cachedCreds.elementAt(eMBoxCredentialIndex));
			}
		}

	/**
	 * We want to ensure the credential values do NO harm of null value replacement.
	 * If the user is sadmin and we have no container, then just build the UPLogin
	 * without a container.
	 *
	 * @returns a non null UPLogin.
	 */
	public UPLogin getUPLogin()
		{
		UPLogin retLogin;

		// A sadmin user without a context logs in by bare name. Otherwise the name is joined to
		// the context with a dot, so user admin with context novell gives admin.novell.
		if
			(
			m_userName.equalsIgnoreCase("sadmin")
			&&
			!DSRepairUtil.hasString(m_context)
			)
			{
			retLogin = new UPLogin(m_userName, m_password);
			}
		else
			{
			retLogin = new UPLogin(m_userName + "." + m_context, m_password);
			}

		return retLogin;
		}

	static public void makeLastConnected(DSRepairPanelInfo panelInfo, DSRepairEMBoxAccess eMBoxAccess)
		{
		if (null != eMBoxAccess)
			{
			makeLastConnected(panelInfo, eMBoxAccess.m_eMBoxCredential);
			}
		}

	static public void makeLastConnected(DSRepairPanelInfo panelInfo, DSRepairEMBoxCredential eMBoxCredential)
		{
		// -1 matches no slot, so with a null credential the loop clears the flag on every cached
		// entry.
		int matchIndex = -1;
		if (null != eMBoxCredential)
			{ // <1> remember the true match
			eMBoxCredential.m_lastConnected = true;
			matchIndex = eMBoxCredential.m_index;
			}

		Hashtable sessionCache = DSRepairPanelInfo.getSessionCache(panelInfo);
		if (null == sessionCache)
			{
			return;
			}

		Vector cachedCreds = (Vector) sessionCache.get("eMBox.Credential.Cache");
		int len = (null == cachedCreds) ? 0 : cachedCreds.size();
		for (int i = 0;
			i < len;
			++i)
			{ // <1> make sure anybody but the true match isn't the last connected.
			DSRepairEMBoxCredential eMBoxCredential2 = toCredential((String) cachedCreds.elementAt(i));
			// Only the slot equal to the caller's m_index is set to true. The caller must have
			// been cached first; otherwise its index stays -1 and no entry is marked.
			eMBoxCredential2.m_lastConnected = (matchIndex == i);

			// Note that it was a value by copy, not value by reference; so we have to kill the string entry
			// for it to be modified.
			cachedCreds.removeElementAt(i);
			cachedCreds.insertElementAt(toString(eMBoxCredential2), i);
			}
		}

	/**
	 * Takes all the cached credential elements and places them in the request
	 * properties, along with the count and the index of the last connected one.
	 */
	static public void passCredetialCache(DSRepairPanelInfo panelInfo)
		{
		DSRepairEMBoxCredential eMBoxCredential = null;
		int len = 0;

		// Returning here, before the try, writes no count at all. Later returns inside the try
		// still reach the finally block and write a count of 0.
		if (null == panelInfo.m_requestProperties)
			{
			return;
			}

		try
			{
			Hashtable sessionCache = DSRepairPanelInfo.getSessionCache(panelInfo);
			if (null == sessionCache)
				{
				return;
				}
			Vector cachedCreds = (Vector) sessionCache.get("eMBox.Credential.Cache");

			len = (null == cachedCreds) ? 0 : cachedCreds.size();

			for (int i = 0;
				i < len;
				++i)
				{
				DSRepairEMBoxCredential eMBoxCredential2 = toCredential((String) cachedCreds.elementAt(i));

				// Entries are published in cache order as eMBox.Credential.0, eMBox.Credential.1
				// and so on, each with .KnownToIManager and .Connection sub-keys.
				String base = "eMBox.Credential." + new Integer(i).toString();
				// The no-context template takes four values instead of five because it leaves out
				// the context.
				if
					(eMBoxCredential2.m_userName.equalsIgnoreCase("sadmin")
					&&
					!DSRepairUtil.hasString(eMBoxCredential2.m_context)
					)
					{
					panelInfo.m_requestProperties.put
						(
						base,
						DSRepairStrings.getFormattedString
						(
						"DSRepair.Java.EMBOX_ACCESS_TEMPLATE_NO_CONTEXT",
						new String[]
							{
							eMBoxCredential2.m_userName,
							eMBoxCredential2.m_server,
							eMBoxCredential2.m_port,
							cToS(panelInfo, eMBoxCredential2.m_connection)
							},
						panelInfo.m_taskContext
						)
						);
					}
				else
					{
					panelInfo.m_requestProperties.put
						(
						base,
						DSRepairStrings.getFormattedString
						(
						"DSRepair.Java.EMBOX_ACCESS_TEMPLATE",
						new String[]
							{
							eMBoxCredential2.m_userName,
							eMBoxCredential2.m_context,
							eMBoxCredential2.m_server,
							eMBoxCredential2.m_port,
							cToS(panelInfo, eMBoxCredential2.m_connection)
							},
						panelInfo.m_taskContext
						)
						);
					}

				panelInfo.m_requestProperties.put
					(
					base + "." + "KnownToIManager",
					(eMBoxCredential2.m_knownToIManager) ? "true" : "false"
					);

				panelInfo.m_requestProperties.put
					(
					base + "." + "Connection",
					String.valueOf(eMBoxCredential2.m_connection)
					);

				// If several entries carry the flag, the last one in the loop becomes the default.
				if (eMBoxCredential2.m_lastConnected)
					{
					eMBoxCredential = eMBoxCredential2;
					}
				}
			}
		finally
			{
			// The count is the full cache size read before the loop, and it is written even if the
			// loop throws partway through.
			panelInfo.m_requestProperties.put
				(
				"eMBox.Credential.Count",
				new Integer(len).toString()
				);

			// The default is published only when a last-connected entry was found and that entry
			// carries a real index.
			if
				(
				(null != eMBoxCredential)
				&&
				(-1 != eMBoxCredential.m_index)
				)
				{
				panelInfo.m_requestProperties.put
					(
					"eMBox.Credential.Default",
					new Integer(eMBoxCredential.m_index).toString()
					);
				}
			}
		}

	public boolean tryClear()
		{
		boolean tryClear;

		// An unknown kind falls back to the port. Clear text is tried on any port except "443", so
		// port 8080 tries both clear text and SSL, while 443 tries only SSL.
		switch (m_connection)
			{
			case DSRepairEMBoxCredential.CONNECT_CLEAR:
				tryClear = true;
			break;
			case DSRepairEMBoxCredential.CONNECT_SSL:
				tryClear = false;
			break;
			case DSRepairEMBoxCredential.CONNECT_UNKNOWN:
			default:
				tryClear = !m_port.equals("443");
			}

		return tryClear;
		}

	public boolean trySSL()
		{
		boolean trySSL;

		switch (m_connection)
			{
			case DSRepairEMBoxCredential.CONNECT_CLEAR:
				trySSL = false;
			break;
			case DSRepairEMBoxCredential.CONNECT_SSL:
				trySSL = true;
			break;
			case DSRepairEMBoxCredential.CONNECT_UNKNOWN:
			default:
				// Mirror of tryClear: when the kind is unknown, SSL is skipped only for port "80".
				trySSL = !m_port.equals("80");
			}

		return trySSL;
		}

	static private String cToS(DSRepairPanelInfo panelInfo, int connection)
		{
		String stringRes;

		// Returns the localized label rather than the resource key; unrecognized values get the
		// unknown label.
		switch (connection)
			{
			case DSRepairEMBoxCredential.CONNECT_CLEAR:
				stringRes = "DSRepair.Java.EMBOX_ACCESS_CONNECT_CLEAR";
			break;
			case DSRepairEMBoxCredential.CONNECT_SSL:
				stringRes = "DSRepair.Java.EMBOX_ACCESS_CONNECT_SSL";
			break;
			case DSRepairEMBoxCredential.CONNECT_UNKNOWN:
			default:
				stringRes = "DSRepair.Java.EMBOX_ACCESS_CONNECT_UNKNOWN";
			}

		return DSRepairStrings.getString(stringRes, panelInfo.m_taskContext);
		}

	private void initializeDataMembers
		(
		String server,
		String port,
		String userName,
		String context,
		String password,
		boolean knownToIManager,
		int connection
		)
		{
		m_server = server;
		m_port = port;
		m_userName = userName;
		m_context = context;
		m_password = password;
		m_knownToIManager = knownToIManager;
		m_connection = connection;
		// Every new object starts uncached; toCredential afterwards overwrites this with the
		// stored index.
		m_index = -1;
		}

	static private boolean sToB(String booleanStr)
		{
		boolean value;

		// Only "true", in any letter case, yields true; null, empty or any other text gives false.
		if (!DSRepairUtil.hasString(booleanStr))
			{
			value = false;
			}
		else
			{
			value = booleanStr.equalsIgnoreCase("true");
			}

		return value;
		}

	static private int sToC(String connectionStr)
		{
		int value;

		if (!DSRepairUtil.hasString(connectionStr))
			{
			value = DSRepairEMBoxCredential.CONNECT_UNKNOWN;
			}
		else
			{
			try
				{
				value = new Integer(connectionStr).intValue();
				}
			catch (Throwable e)
				{
				value = DSRepairEMBoxCredential.CONNECT_UNKNOWN;
				}

			// A number that parses but is not 1 or 2, such as "7", is folded into CONNECT_UNKNOWN.
			switch (value)
				{
				case DSRepairEMBoxCredential.CONNECT_CLEAR:
				case DSRepairEMBoxCredential.CONNECT_SSL:
					break;
				case DSRepairEMBoxCredential.CONNECT_UNKNOWN:
				default:
					value = DSRepairEMBoxCredential.CONNECT_UNKNOWN;
				}
			}

		return value;
		}

	static private int sToI(String indexStr)
		{
		int value;

		if (!DSRepairUtil.hasString(indexStr))
			{
			// -1 is the uncached marker that m_index uses.
			value = -1;
			}
		else
			{
			try
				{
				value = new Integer(indexStr).intValue();
				}
			catch (Throwable e)
				{
				value = -1;
				}
			}

		return value;
		}

	static private DSRepairEMBoxCredential toCredential(String saveString)
		{
		String[] parts = DSRepairUtil.lengthDecode(saveString);
		// Nine fields are required, matching the nine that toString appends; shorter or
		// undecodable input returns null.
		if (9 > (null == parts ? 0 : parts.length))
			{
			return null;
			}

		// parts[6] and parts[7] are applied after construction because the constructor resets
		// m_lastConnected's partner m_index to -1.
		DSRepairEMBoxCredential eMBoxCredential =
			new DSRepairEMBoxCredential
			(
			parts[0],
			parts[1],
			parts[2],
			parts[3],
			parts[4],
			sToB(parts[5]),
			sToC(parts[8])
			);

		eMBoxCredential.m_lastConnected = sToB(parts[6]);
		eMBoxCredential.m_index = sToI(parts[7]);

		return eMBoxCredential;
		}

	static private String toString(DSRepairEMBoxCredential eMBoxCredential)
		{
		// The field order here fixes the positions that toCredential reads back, so the two
		// methods must change together.
		StringBuffer sb = new StringBuffer();

		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_server));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_port));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_userName));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_context));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_password));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_knownToIManager));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_lastConnected));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_index));
		sb.append(DSRepairUtil.lengthEncode(eMBoxCredential.m_connection));

		return sb.toString();
		}
	}
