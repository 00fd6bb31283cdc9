package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.NDSNamespaceAuthenticator;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/** Provides access to various management protocols using the credentials of a
  * specified user.
  * <p>
  * Protocols such as NDAP, LDAP, and NDPS require that an explicit
  * login be performed prior to any management operations.  The
  * AuthenticationBroker logs in to each protocol on first use, caches the
  * resulting connection and fires login and pre-logout events to any
  * registered AuthBrokerListeners.
  * <p>
  * Supported protocol IDs include:
  * <ul>
  * <li><tt>AdminNamespace</tt> - Resolves to NDSNamespace or LDAPNamespace.</li>
  * <li><tt>NDSNamespace</tt></li>
  * <li><tt>LDAPNamespace</tt></li>
  * <li><tt>JndiLdap</tt></li>
  * <li><tt>NAAS</tt></li>
  * <li><tt>NCS</tt></li>
  * <li><tt>NDPS</tt></li>
  * <li><tt>NSS</tt></li>
  * <li><tt>ECB</tt></li>
  * <li><tt>PortalConnection</tt></li>
  * <li><tt>NPSFile</tt></li>
  * </ul>
  * A connection to a protocol is only created when it is requested.
  */
public class AuthenticationBroker {
	/** eMFrame Administration namespace type (NDSNamespace or LDAPNamespace). */
    public static final String PROTOCOL_ADMINNAMESPACE = "AdminNamespace";
	/** eMFrame NDS Namespace Framework.  */
    public static final String PROTOCOL_NDSNAMESPACE = "NDSNamespace";
	/** eMFrame LDAP Namespace Framework.  */
    public static final String PROTOCOL_LDAPNAMESPACE = "LDAPNamespace";
	/** NetWare Distributed Printing Services (NDPS). */
    public static final String PROTOCOL_NDPS = "NDPS";
	/** LDAP through JNDI. */
    public static final String PROTOCOL_JNDI_LDAP = "JndiLdap";
    /** NAAS protocol. */
    public static final String PROTOCOL_NAAS = "NAAS";
	/** NetWare Storage Services. */
    public static final String PROTOCOL_NSS = "NSS";
	/** Novell Cluster Services. */
    public static final String PROTOCOL_NCS = "NCS";
	/** ECB protocol. */
    public static final String PROTOCOL_ECB = "ECB";
	/** Portal connection. */
    public static final String PROTOCOL_PORTALCONNECTION = "PortalConnection";
	/** NPS file protocol. */
    public static final String PROTOCOL_NPSFILE = "NPSFile";
	/** All protocol types are requested to logout.  Used internally.  */
    public static final String PROTOCOL_ALLPROTOCOLS = "ALLPROTOCOLS";

    private static final int CT_UNKNOWN = 0; // AdminNamespace (Default) for starters
    private static final int CT_LDAP = 1; // Always the specified LDAP credentials
    private static final int CT_NDAP = 2; // Always the specified NDAP credentials


	private static final String DEF_LDAPCLEARPORT = "389";
	private static final String DEF_LDAPSSLPORT = "636";

	private int PrimaryAdminNamespaceType = CT_UNKNOWN;

	private static final String[][] protocol_Information = {
		// protocolName                       authenticator class                                            allowIP      credentialType
		{ PROTOCOL_NDSNAMESPACE,       "com.novell.emframe.fw.NDSNamespaceAuthenticator",            "true",   "ndap" },
		{ PROTOCOL_LDAPNAMESPACE,      "com.novell.emframe.fw.LDAPNamespaceAuthenticator",           "true",   "ldap" },
		{ PROTOCOL_JNDI_LDAP,          "com.novell.emframe.fw.ldap.JndiLdapAuthenticator",           "true",   "ldap" },
		{ PROTOCOL_NDPS,               "com.novell.service.ndps.eMFrameStartup",                     "false",  "ndap" },
        { PROTOCOL_NAAS,               "com.novell.imanage.naas.audit.Tasks.NaasAuthenticator",      "true",   "ndap" },
		{ PROTOCOL_NSS,                "com.novell.nss.managelib.NSSAuthenticator",                  "false",  "ndap" },
		{ PROTOCOL_NCS,                "com.novell.ncs.managelib.NCSAuthenticator",                  "false",  "ndap" },
		{ PROTOCOL_ECB,                "com.novell.emframe.fw.ECBAuthenticator",                     "true",   "ldap" },
		{ PROTOCOL_PORTALCONNECTION,   "com.novell.emframe.fw.PortalConnectionAuthenticator",        "true",   "ldap" },
		{ PROTOCOL_NPSFILE,            "com.novell.emframe.fw.NPSFileAuthenticator",                 "true",   "ndap" },
	};

	private static Hashtable staticProtoHash = new Hashtable();
	private Hashtable activeProtoHash = new Hashtable();

	private AuthBrokerListener[] authListenerList = null;

	private static final int FIRELOGINEVENT = 1;
	private static final int FIREPRELOGOUTEVENT = 2;

    // members for initializing variables
    private DirAuthenticator m_dirAuth;

	// Authentication input data
	private boolean m_useLdapSSL;
	// LDAP port data pulled as needed from the mapping object
	private String p_ldapClearPort = null;
	private String p_ldapSSLPort = null;
    // cached treename
    private String p_treeName = null;

	// LDAP properties once pulled
    private String p_ldapName;        //ex. cn=admin,ou=groups,o=acme
    private String p_ldapAccessDomain; //ex. 172.16.0.10
	// NDAP properties once pulled
	private String p_ndapName;       //ex. .admin.groups.acme
	private String p_ndapAccessDomain;    //ex. 172.16.0.5 or host.acme.testing
	private transient String p_pidentity;

	/** Creates an AuthenticationBroker for providing the connection authentication
	  * required by eMFrame.
	  * <p>
	  * If the access domain, tree, or server are incorrect or fail, this AuthenticationBroker
	  * will be created, but any attempted protocol connections may fail.
	  *
	  * @param ldapName The LDAP name of the user to be logged in.
      * @param ndapName The NDAP name of the user to be logged in.  A typed name
      * (e.g. <tt>cn=admin.ou=sales.o=acme</tt>) is converted to its typeless form.
      * @param password The user's password.
      * @param ldapAccessDomain The access domain for the LDAP name to use.
      * @param ndapAccessDomain The access domain for the NDAP name to use.
	  * @param useLdapSSL true/false for the LDAP connection to use SSL.
	  * @param dirAuth DirAuthenticator instance.
	  */
    private AuthenticationBroker(String ldapName,
                      String ndapName,
					  String password,
                      String ldapAccessDomain,
					  String ndapAccessDomain,
					  boolean useLdapSSL,
                      DirAuthenticator dirAuth) {

        // Names are stored as given; a null LDAP name is resolved later from the NDAP name by
        // getAuthLdapName.
        p_ldapName=ldapName;

        //check if we have a typefull ndap name; if so, convert it to typeless
        boolean typedName = false;
        // A backslash escapes the next character, so an escaped '=' (e.g. "a\=b.acme") does not
        // mark the name as typed.
        if (ndapName != null) {
            for (int i =0; i< ndapName.length();i++) {
                if (ndapName.charAt(i) == '\\')
                    i++;
                else if (ndapName.charAt(i) == '=') {
                    typedName = true;
                    break;
                }
            }
        }

        // Only names with at least one unescaped '=' are rewritten; "admin.acme" is stored
        // unchanged.
        if (typedName)
            p_ndapName=getTypelessNdapName(ndapName);
        else
            p_ndapName=ndapName;

        p_pidentity=password;
        p_ldapAccessDomain=ldapAccessDomain;
        p_ndapAccessDomain=ndapAccessDomain;
        m_useLdapSSL=useLdapSSL;
        m_dirAuth=dirAuth;

        // Only when exactly one access domain is given is the admin namespace fixed here. With
        // both or neither, it stays CT_UNKNOWN and getProtocolObject decides on first use.
        if(ndapAccessDomain != null && ldapAccessDomain == null)
            PrimaryAdminNamespaceType = CT_NDAP;

        else if(ndapAccessDomain == null && ldapAccessDomain != null)
            PrimaryAdminNamespaceType = CT_LDAP;
	}

    /**
     * convert a typefull ndap name to typeless ndap name;
     * i.e. cn=admin.o=acme ==> admin.acme
     * @param typedName input ndap name
     * @return typeless ndap name
     */
    private String getTypelessNdapName(String typedName) {

        // p marks the start of the text still to copy. Each '.' copies everything from p through
        // that dot, then restarts scanning for an attribute type.
        StringBuffer sb = new StringBuffer();
        int p =0;
        boolean scanningAttr =true;

        // Example: "cn=admin.o=acme" becomes "admin." and then "acme", giving "admin.acme". In
        // "cn=a=b.acme" only the first '=' of the component strips a type, giving "a=b.acme".
        for (int i = 0; i < typedName.length(); i++)
            switch (typedName.charAt(i)){
                case '.':
                    sb.append(typedName.substring(p,i+1));
                    p = i+1;
                    scanningAttr = true;
                    break;
                case '=':
                    // Only the first '=' in a component ends the type. Later '=' characters stay
                    // part of the value.
                    if (scanningAttr) {p = i + 1; scanningAttr = false;}
                    break;
                case '\\':
                    // Skips the escaped character so an escaped '.' or '=' is copied literally.
                    // The backslash itself is kept in the output.
                    i++;
            }
        // Copies the last component, which has no trailing dot.
        sb.append(typedName.substring(p, typedName.length()));

        return sb.toString();
    }

	/** Static factory method for creating an AuthenticationBroker for providing the
	  * connection authentication required by eMFrame.
	  *
	  * @param ldapName The LDAP name of the user to be logged in.
      * @param ndapName The NDAP name of the user to be logged in.
      * @param password The user's password.
      * @param ldapAccessDomain The access domain for the LDAP name to use.
      * @param ndapAccessDomain The access domain for the NDAP name to use.
      * @param useLdapSSL true/false for the LDAP connection to use SSL.
      * @param dirAuth iMgrAuthenticator instance; must be a DirAuthenticator.
      */
    public static AuthenticationBroker createAuthenticationBroker(String ldapName,
                                                   String ndapName,
                                                   String password,
                                                   String ldapAccessDomain,
                                                   String ndapAccessDomain,
                                                   boolean useLdapSSL,
                                                   iMgrAuthenticator dirAuth){

        // The cast fails with ClassCastException unless dirAuth is a DirAuthenticator.
        return new AuthenticationBroker(ldapName,
									        ndapName,
											password,
									        ldapAccessDomain,
											ndapAccessDomain,
											useLdapSSL,	
											(DirAuthenticator) dirAuth);
    }

	/** Static factory method for creating a compatibility AuthenticationBroker for providing the
	  * connection authentication required by eMFrame.
	  * <p>
	  * The portalTreename argument is ignored.
	  *
	  * @param ldapName The LDAP name of the user to be logged in.
      * @param ndapName The NDAP name of the user to be logged in.  Not required.
      * @param password The user's password.
      * @param ldapAccessDomain The access domain for the LDAP name to use.
      * @param ndapAccessDomain The access domain for the NDAP name to use.  Not required.
	  * @param useLdapSSL true/false for the LDAP connection to use SSL.
	  * @param manageSS ManagementServiceSet instance.
      * @param portalTreename Unused.
	  * @see #createAuthenticationBroker(String, String, String, String, String, boolean, ManagementServiceSet)
	  */
	public static AuthenticationBroker createAuthenticationBroker(String ldapName,
												   String ndapName,
                                                   String password,
												   String ldapAccessDomain,
												   String ndapAccessDomain,
												   boolean useLdapSSL,
												   ManagementServiceSet manageSS,
												   String portalTreename)
	{

		// portalTreename is dropped here.
		return createAuthenticationBroker(ldapName,
                                          ndapName,
                                          password,
                                          ldapAccessDomain,
                                          ndapAccessDomain,
                                          useLdapSSL,
                                          manageSS);
    }

    /** Static factory method for creating a compatibility AuthenticationBroker for providing the
      * connection authentication required by eMFrame.
      * <p>
      * The DirAuthenticator is obtained from the request of the ManagementServiceSet's session.
      *
      * @param ldapName The LDAP name of the user to be logged in.
      * @param ndapName The NDAP name of the user to be logged in.  Not required.
      * @param password The user's password.
      * @param ldapAccessDomain The access domain for the LDAP name to use.
      * @param ndapAccessDomain The access domain for the NDAP name to use.  Not required.
      * @param useLdapSSL true/false for the LDAP connection to use SSL.
      * @param manageSS ManagementServiceSet instance.
      * @see #createAuthenticationBroker(String, String, String, String, String, boolean, ManagementServiceSet, String)
      */
    public static AuthenticationBroker createAuthenticationBroker(String ldapName,
                                                   String ndapName,
                                                   String password,
                                                   String ldapAccessDomain,
                                                   String ndapAccessDomain,
                                                   boolean useLdapSSL,
                                                   ManagementServiceSet manageSS){

        // The DirAuthenticator comes from the request bound to the session of manageSS.
        return new AuthenticationBroker(ldapName,
									        ndapName,
											password,
									        ldapAccessDomain,
											ndapAccessDomain,
											useLdapSSL,	
											DirAuthenticator.getDirAuth(FwUtils.getRequest(manageSS.getSession())));
    }

    /**
     * Finalize the object before it is garbage collected.
     */
    protected void finalize() throws Throwable {
        // Logs out every cached connection and fires the pre-logout event before the object is
        // reclaimed.
        logoutAll();
        super.finalize();
    }

	/** Returns the LDAP name provided for authentication. */
	public String getAuthLdapName() throws AuthBrokerException {
		// Resolved once from the NDAP name through the NDS namespace connection and then cached.
		// This logs in to NDSNamespace if that has not happened yet.
		if (p_ldapName == null) {
			try
			{
				ObjectEntry treeOE = (ObjectEntry)getAPIObject(PROTOCOL_NDSNAMESPACE);

                NDSNamespace ndsns = (NDSNamespace)treeOE.getNamespace();
				ObjectEntry nameOE = ndsns.getObjectEntry(treeOE, p_ndapName);

			    p_ldapName = m_dirAuth.getDirUtils().getMappingObject().NDSNameToLDAPName(nameOE);
			} catch (AuthBrokerWrappedRuntimeException wrapped_abe) {
				// getAPIObject reports login failure as a runtime wrapper, so it is unwrapped here
				// back into the checked AuthBrokerException.
				throw wrapped_abe.getException();
			} catch (SPIException spe) {
				throw new AuthBrokerException(spe);
			}
		}

		return p_ldapName;
	}

	/** Returns the NDAP name given for authentication. */
	public String getAuthNdapName() throws AuthBrokerException {
		// Derived once from the LDAP name and cached. If both names were null, this passes null on
		// to the conversion.
		if (p_ndapName == null)
			p_ndapName = MappingObject.LDAPNameToNDSName(p_ldapName);
		return p_ndapName;
	}

	/** Returns the default LDAP clear port setting from the mapping object,
	  * or <tt>"389"</tt> if none is configured.
	  *
	  * @return A string containing the decimal port number (e.g. the String <tt>"389"</tt>).
	  */

	public String getAuthLdapDefaultClearPort() {
		if(p_ldapClearPort == null)
		{
			// A configured port of 0 or less counts as unset and falls back to the default, e.g. 0
			// gives "389".
			// Without a mapping object (a tree reached over LDAP has none) no port is configured.
			MappingObject mo = m_dirAuth.getDirUtils().getMappingObject();
			int ldapClearPort = mo == null ? 0 : mo.getLDAPClearPort();
			if(ldapClearPort > 0)
			{
				p_ldapClearPort = Integer.toString(ldapClearPort);
			}
			else
				p_ldapClearPort = DEF_LDAPCLEARPORT;
		}
		return p_ldapClearPort;
	}

	/** Returns the default LDAP SSL port setting from the mapping object,
	  * or <tt>"636"</tt> if none is configured.
	  *
	  * @return The SSL port number as a String (e.g. the String <tt>"636"</tt>).
	  */
	public String getAuthLdapDefaultSSLPort() {
		if(p_ldapSSLPort == null)
		{
			// A configured port of 0 or less counts as unset and falls back to "636".
			MappingObject mo = m_dirAuth.getDirUtils().getMappingObject();
			int ldapSSLPort = mo == null ? 0 : mo.getLDAPSSLPort();
			if(ldapSSLPort > 0)
			{
				p_ldapSSLPort = Integer.toString(ldapSSLPort);
			}
			else
				p_ldapSSLPort = DEF_LDAPSSLPORT;
		}
		return p_ldapSSLPort;
	}

	/** Returns the LDAP access domain.
	  * If none was given, it is looked up from the LDAP interfaces of the default
	  * NCP server's LDAP server, then from the NDAP access domain, and finally
	  * from the tree's default IP address.
	  */
	public String getAuthLdapAccessDomain() {
		if (p_ldapAccessDomain == null)
		{
			try
			{
				// obtain the LDAP listener list from the NCP server
				ObjectEntry treeOE = (ObjectEntry)getAPIObject(PROTOCOL_NDSNAMESPACE);
				NDSNamespace ns = (NDSNamespace)treeOE.getAdminNamespace();
				String ncpServer = ns.getDefaultServerDN(treeOE);
				ObjectEntry ncpServerOE = ns.getObjectEntry(ncpServer);
				ObjectAttribute objAttr = ns.getAttribute(ncpServerOE,"LDAP Server");
				Enumeration en = objAttr.getValueComponents();
				// Only the first "LDAP Server" value is used.
				String ldapServer = ((StringValue)en.nextElement()).getValue();
				ObjectEntry ldapServerOE = ns.getObjectEntry(ldapServer);
				objAttr = ns.getAttribute(ldapServerOE,"ldapInterfaces");
				en = objAttr.getValueComponents();
				String ldapInterface = null;
				boolean useLdapSsl = getAuthUseLdapSSL();
				String LDAPparam;
				if(useLdapSsl)
				{
					LDAPparam = "ldaps://";
				}
				else
				{
					LDAPparam = "ldap://";
				}
				while(en.hasMoreElements())
				{
					ldapInterface = ((StringValue)en.nextElement()).getValue();
					if(ldapInterface.toLowerCase().indexOf(LDAPparam)>=0)
					{
						p_ldapAccessDomain = ldapInterface;
						break;
					}
				}
				if (p_ldapAccessDomain != null)
				{
					// An empty interface value counts as not found, so the fallbacks below are
					// used.
					if (p_ldapAccessDomain.length()==0)
						p_ldapAccessDomain = null;
				}
			}
			catch (Exception e)
			{
				// Lookup failures fall through to the fallbacks below
			}
			// Get an IP address to use over HTTP
			if (p_ldapAccessDomain == null)
			{
				boolean tryNDSNamespaceLookup = false;
				// A value containing a '.' is treated as a hostname or IP address, which may carry
				// a port. A value without one is treated as a tree name.
				if (p_ndapAccessDomain.indexOf('.') >=0)
				{
					try
					{
						// Parse the hostname:port as hostname and possibly a port
						int colonOff = p_ndapAccessDomain.indexOf(':');
						String hostAddress;
						if (colonOff >= 0)
						{
							// Example: "host.acme.testing:524" resolves just "host.acme.testing".
							// The port is not carried into the LDAP access domain.
							hostAddress = p_ndapAccessDomain.substring(0, colonOff);
						}
						else
							hostAddress = p_ndapAccessDomain;

						// Resolve the hostname to an IP address
						InetAddress na = InetAddress.getByName(hostAddress);

						// Use the IP address without the port
						p_ldapAccessDomain = na.getHostAddress();
					}
					catch (UnknownHostException uhe)
					{
						// An unresolvable host is retried as a tree name through the NDS
						// namespace.
						tryNDSNamespaceLookup = true;
					}
				}
				else
					tryNDSNamespaceLookup = true; // Maybe it's a tree name

				if (tryNDSNamespaceLookup)
				{
					ObjectEntry treeOE = (ObjectEntry)getAPIObject(PROTOCOL_NDSNAMESPACE);
					// This may still return null, in which case the raw NDAP access domain is used
					// below.
					p_ldapAccessDomain = NDSNamespaceAuthenticator.getDefaultIPAddress(treeOE);
				}
			}

			// Just assume a tree name has been used
			if (p_ldapAccessDomain == null)
			{
				// Last resort: the NDAP access domain itself, port included.
				p_ldapAccessDomain = p_ndapAccessDomain;
			}
		}
		return p_ldapAccessDomain;
	}

	/** Returns the NDS access domain setting (IP address or the LDAP access domain if it cannot be resolved) */
	public String getAuthNdapAccessDomain() {
		// Derived once from the LDAP access domain with any ":port" stripped, then resolved to a
		// numeric address. Example: "ldap.acme:389" gives the address of "ldap.acme".
		if (p_ndapAccessDomain == null) {
			try
			{
				// Parse the hostname:port as hostname and possibly a port
				int colonOff = p_ldapAccessDomain.indexOf(':');
				String hostAddress;
				if (colonOff >= 0)
					hostAddress = p_ldapAccessDomain.substring(0, colonOff);
				else
					hostAddress = p_ldapAccessDomain;

				// Resolve the hostname to an IP address
				InetAddress na = InetAddress.getByName(hostAddress);

				// Use the IP address without the port
				p_ndapAccessDomain = na.getHostAddress();
			}
			catch (UnknownHostException uhe)
			{
				// Fall back to the unresolved LDAP access domain
				p_ndapAccessDomain = p_ldapAccessDomain;
			}
		}

		return p_ndapAccessDomain;
	}

	/** Returns whether the LDAP connection should use SSL, as given when this broker was created. */
	public boolean getAuthUseLdapSSL() throws AuthBrokerException {
		return m_useLdapSSL;
	}

	/** Returns the persisted password provided for this login when created. */
	public String getAuthPIdentity() { return p_pidentity; }

	/** Replaces the stored password, for cases where the user's password
	  * changes during application execution.  Existing connections are kept. */
	public void resetAuthPIdentity(String new_PIdentity) throws AuthBrokerException {
		p_pidentity = new_PIdentity;
	}

	/**
     * obtain the DS treename this authenticationBroker was created for;
     * loads the tree name only once; falls back to the NDAP access domain
     */
	public String getAuthTreeName() {
		if (p_treeName == null)
		{
			// Forces the NDSNamespace authenticator class to be loaded and its static init run
			// before its static tree-name lookup is used.
			getStaticProtoItem(PROTOCOL_NDSNAMESPACE);

			// Any failure to map the access domain to a tree name leaves the access domain itself
			// as the tree name.
			p_treeName = NDSNamespaceAuthenticator.getTreeNameFromID(getAuthNdapAccessDomain());
			if(p_treeName == null)
			{
				p_treeName = getAuthNdapAccessDomain();
			}
		}
		return p_treeName;
	}

	/** Always reports that an NPS tree is in use. */
	public boolean isUsingNPSTree()
	{
		boolean nps_status = true;

		return nps_status;
	}

	// Destroys all static protocol items and clears the cache
	public static void staticDestroyAll()
	{
		// Destroy runs only for items whose static init succeeded. After clear(), the next request
		// reloads and re-inits each class.
		Enumeration spEnum = staticProtoHash.elements();

		while (spEnum.hasMoreElements())
		{
			StaticProtoItem spItem = (StaticProtoItem) spEnum.nextElement();
			spItem.sp_destroy();
		}

		staticProtoHash.clear();
	}

	/** Adds the specified AuthBrokerListener to the receivers of AuthBrokerEvents.
	  * A null listener results in an AuthBrokerException being thrown.
	  */
	public void addAuthBrokerListener(AuthBrokerListener newListener) throws AuthBrokerException
	{
		if (newListener == null)
		{
			AuthBrokerException ae = new AuthBrokerException(
							eMFrameUtils.getLocalizedString("FwResources", "AuthenticateFailed.AuthBrokerListener",
                                                            m_dirAuth.getLocale()));

			throw ae;
		}

		// Always true once the null check has passed. Listeners are kept in a copy-on-add array,
		// so a duplicate add registers the listener twice and it gets each event twice.
		if (newListener instanceof AuthBrokerListener)
		{
			if (authListenerList == null)
				authListenerList = new AuthBrokerListener[] { newListener };

			else
			{
				// At this point, assume list will exist
				int olen = authListenerList.length;
				// The array is replaced rather than grown in place, so an event loop already
				// iterating over the old array is unaffected.
				AuthBrokerListener[] tlist = new AuthBrokerListener[olen+1];

				System.arraycopy(authListenerList, 0, tlist, 0, olen);

				tlist[olen] = newListener;

				authListenerList = tlist;
			}

			return;
		}

		AuthBrokerException ae = new AuthBrokerException(
						eMFrameUtils.getLocalizedString("FwResources", "AuthenticateFailed.AuthBrokerListener",
                                                        m_dirAuth.getLocale()));

		throw ae;
	}

	/** Removes the given AuthBrokerListener from receiving events. */
	public void removeAuthBrokerListener(AuthBrokerListener oldListener)
									throws AuthBrokerException
	{
		if (oldListener == null)
		{
			AuthBrokerException ae = new AuthBrokerException(
							eMFrameUtils.getLocalizedString("FwResources", "AuthenticateFailed.AuthBrokerListener",
                                                            m_dirAuth.getLocale()));
			throw ae;
		}

		if (oldListener instanceof AuthBrokerListener)
		{
			if (authListenerList == null)
				return; // no need to throw Exception on this occassion

			// Go down the list, just to make sure
			int fndindex = -1;
			// Searches from the end by identity, so with duplicates the last registration is
			// removed first.
			for (int icnt=(authListenerList.length-1); icnt>=0; icnt--)
			{
				if (authListenerList[icnt] == oldListener)
				{
					fndindex = icnt;
					break;
				}
			}

			// A listener that is not found is ignored
			if (fndindex != -1)
			{
				// We have a match, now resize, and give up any references
				int newlen = authListenerList.length - 1;

				// Removing the only listener resets the list to null, which fireAuthBrokerEvent
				// treats as no listeners.
				if (newlen <= 0)
					authListenerList = null;

				else
				{
					AuthBrokerListener[] tlist =
										new AuthBrokerListener[newlen];

					if (fndindex != 0) // check that the start is greater than zero
					{
					// perform copy for list before the index specified
						System.arraycopy(authListenerList, 0, tlist, 0, fndindex);
					}

					// Example: with 4 listeners and fndindex 1, newlen is 3. Index 0 is copied
					// first, then the 2 entries after index 1 are moved down to indexes 1 and 2.
					if (fndindex != newlen) // check that the end isn't beyond the array
					{
						System.arraycopy(authListenerList,
										 (fndindex + 1),
										 tlist,
										 fndindex,
										 (newlen - fndindex));
					}

					authListenerList = tlist;
				}
			}

			return;
		}

		AuthBrokerException ae = new AuthBrokerException(
						eMFrameUtils.getLocalizedString("FwResources", "AuthenticateFailed.AuthBrokerListener",
                                                        m_dirAuth.getLocale()));

		throw ae;
	}

	/** Consolidated way to fire AuthBrokerEvents. */
	private void fireAuthBrokerEvent(int abeId, String protocolId)
	{
		if (authListenerList != null)
		{
			// One event object is shared by all listeners and delivered in reverse registration
			// order. A listener that throws stops delivery to the listeners registered before it.
			AuthBrokerEvent abEvent = new AuthBrokerEvent(this, m_dirAuth, protocolId);

			// Fire the event to every registered AuthBrokerListener
			for (int icnt=(authListenerList.length-1); icnt>=0; icnt--)
			{
				if (abeId == FIRELOGINEVENT)
					authListenerList[icnt].loginEvent(abEvent);

				else if (abeId == FIREPRELOGOUTEVENT)
					authListenerList[icnt].preLogoutEvent(abEvent);
			}
		}
	}

	/** Method will return the identity and accessDomain information defined
	  * for the eMFrame AuthBroker.  This is a debugging method.
	  *
	  * @return a String[] of length 3 containing the NDAP name, password used to
	  * authenticate, and NDAP access domain.
	  */
	public String[] getIdentity() {
		String[] identity;

		try {
			// The password is returned in plain form alongside the name and access domain.
			identity = new String[] { getAuthNdapName(), getAuthPIdentity(), getAuthNdapAccessDomain() };
		} catch (AuthBrokerException abe) {
			// If the NDAP name cannot be derived, the exception message takes its place in slot 0.
			identity = new String[] { abe.getMessage(), getAuthPIdentity(), getAuthNdapAccessDomain() };
		}

		return identity;
	}

	/** Logs out all connections that exist within the AuthenticationBroker.
	  * This method is also called when the object is finalized.  It fires the
	  * pre-logout event and then logs out all management protocol connections.
	  */
	public void logoutAll()
	{
		// The same lock as login creation in getActiveProtoItem, so no protocol can be added while
		// the table is being emptied.
		synchronized(activeProtoHash)
		{
			// Listeners get the pre-logout event while the connections are still live. They are
			// detached right after, so logouts performed below fire no events.
			fireAuthBrokerEvent(FIREPRELOGOUTEVENT, PROTOCOL_ALLPROTOCOLS);

			// Make sure we aren't registered before we destroy anything
			authListenerList = null;

			Enumeration apEnum = activeProtoHash.elements();

			// Log out of each active protocol
			while (apEnum.hasMoreElements())
			{
				ActiveProtoItem apItem = (ActiveProtoItem) apEnum.nextElement();
				// apItemLogout does nothing for failed items and logs any logout error instead of
				// throwing, so one bad protocol does not stop the rest.
				apItem.apItemLogout();
			}

			// Cleared entries, failed ones included, are retried with a fresh login on the next
			// request.
			activeProtoHash.clear();
		}
	}

	/** General method for obtaining authenticated protocol connection object.
	  * A protocol connection object is one that is fully ready for management
	  * operations within the specified eMFrame defined management protocol namespace.
	  *
	  * @return the login API object for executing tasks in the management protocol.
	  */
	public Object getProtocolObject(String protocolId) throws AuthBrokerException
	{
		// AdminNamespace is an alias. Once resolved, the choice is pinned in
		// PrimaryAdminNamespaceType for the rest of this broker's life.
		if(protocolId.equals(PROTOCOL_ADMINNAMESPACE))
		{
			if(PrimaryAdminNamespaceType == CT_NDAP)
			{
				protocolId = PROTOCOL_NDSNAMESPACE;
			}
			else if(PrimaryAdminNamespaceType == CT_LDAP)
			{
				protocolId = PROTOCOL_LDAPNAMESPACE;
			}
			else
			{
				// With no fixed preference, whichever namespace is already logged in wins, NDS
				// first. If neither is, NDS is chosen.
				ActiveProtoItem apTemp = (ActiveProtoItem) activeProtoHash.get(PROTOCOL_NDSNAMESPACE);
				if(apTemp != null)
				{
					protocolId = PROTOCOL_NDSNAMESPACE;
					PrimaryAdminNamespaceType = CT_NDAP;
				}
				else
				{
					apTemp = (ActiveProtoItem) activeProtoHash.get(PROTOCOL_LDAPNAMESPACE);
					if(apTemp != null)
					{
						protocolId = PROTOCOL_LDAPNAMESPACE;
						PrimaryAdminNamespaceType = CT_LDAP;
					}
					else // Doesn't matter here at this point
					{
						protocolId = PROTOCOL_NDSNAMESPACE;
						PrimaryAdminNamespaceType = CT_NDAP;
					}
				}
			}
		}

		// getAPIObject has no alias handling, so AdminNamespace reaches this point only through
		// getProtocolObject.
		ActiveProtoItem apItem = getActiveProtoItem(protocolId);

		if (apItem.ap_SuccessFlag)
			return apItem.ap_loginAPIObject;
		else
			throw new AuthBrokerException(apItem.ap_abException);
	}

	/** General method for obtaining authenticated protocol connection object.
	  * A protocol connection object is one that is fully ready for management
	  * operations within the specified eMFrame defined management protocol namespace.
	  * <p>The difference between this and getProtocolObject is that it throws an
	  * AuthBrokerWrappedRuntimeException rather than an AuthBrokerException.
	  *
	  * @see #getProtocolObject
	  */
	public Object getAPIObject(String protocolId) throws AuthBrokerWrappedRuntimeException
	{
		ActiveProtoItem apItem = getActiveProtoItem(protocolId);

		if (apItem.ap_SuccessFlag)
			return apItem.ap_loginAPIObject;

		else
			throw new AuthBrokerWrappedRuntimeException(apItem.ap_abException);
	}


	/** General method for obtaining any existing authenticated protocol connection object.
	  * It is different from getAPIObject because it will not cause an initialization request
	  * if the ActiveProtoItem doesn't exist.  Will return a null value if the object cannot
	  * be associated with an active ActiveProtoItem.
	  *
	  * @return the login API object for executing tasks in the management protocol, or null 
	  */
	public Object checkAPIObject(String protocolId) throws AuthBrokerException
	{
		// Reads the cache only. It never triggers a login, and failed items yield null.
		ActiveProtoItem apItem = (ActiveProtoItem) activeProtoHash.get(protocolId);

		if (apItem != null && apItem.ap_SuccessFlag)
			return apItem.ap_loginAPIObject;
		else
			return null;
	}

	/** Obtains the AuthBrokerReport object for the given protocol.
	  *
	  * @param protocolId AuthenticationBroker protocol ID.
	  *
	  * @return AuthBrokerReport object for the given protocol.  If the authenticator
	  * returned no report, a new report wrapping the login API object is returned.
	  *
	  * @see AuthBrokerReport
	  */
	public AuthBrokerReport getAPIReport(String protocolId) throws AuthBrokerException
	{
		ActiveProtoItem apItem = getActiveProtoItem(protocolId);

		if (apItem.ap_SuccessFlag)
		{
			if (apItem.ap_APIReport != null)
				return apItem.ap_APIReport;
			else
				return new AuthBrokerReport(0,
														   protocolId,
														   apItem.ap_loginAPIObject,
														   null,
														   null);
		}
		else
			throw apItem.ap_abException;
	}

	/** Obtains a connection object from a LazyAuthBrokerAuthenticator using the
	  * given connection specific properties.
	  * <p>The protocol's authenticator must implement LazyAuthBrokerAuthenticator.
	  *
	  * @param protocolId AuthenticationBroker protocol ID.
	  * @param properties connection specific attributes
	  */
	public Object getAPIObject(String protocolId, Properties properties)
									throws AuthBrokerException
	{
		ActiveProtoItem apItem = getActiveProtoItem(protocolId);

		if (apItem.ap_SuccessFlag)
		{
			// Each call makes a new connection from the shared authenticator instance with the
			// broker's credentials. These connections are not cached and are not logged out by
			// logoutAll.
			if (apItem.ap_abAuthInstance instanceof LazyAuthBrokerAuthenticator)
			{
				String loginUser, loginPassword, loginAccessDomain;

				// if it's an LDAP based authenticator, we always send the LDAP name
				if (apItem.ap_staticProtoItem.sp_credentialType == CT_LDAP)
				{
					loginUser = getAuthLdapName();
					loginPassword = getAuthPIdentity();
					loginAccessDomain = getAuthLdapAccessDomain();
				}

				// Assume that at this point, we can send only an NDAP name
				else
				{
					loginUser = getAuthNdapName();
					loginPassword = getAuthPIdentity();
					loginAccessDomain = getAuthNdapAccessDomain();
				}

				// This method is external, and therefore can throw and
				// will result in halting the login activity
				Object lazyAuthObj = ((LazyAuthBrokerAuthenticator) apItem.ap_abAuthInstance).authenticate(loginUser,
																											loginPassword,
																											loginAccessDomain,
																											properties);
				// Will throw if the (interfaced) implementation class does not behave
				if (lazyAuthObj != null)
					return lazyAuthObj;

				else
				{
					String errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                                      "AuthenticateFailed.NullLazyAuthenticator",
                                                                      m_dirAuth.getLocale());

					throw new AuthBrokerException(null,
												  errorMsg,
												  protocolId);
				}
			}

			else
			{
				String errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                        "AuthenticateFailed.BadLazyAuthenticatorImplementation",
                                                        m_dirAuth.getLocale());

				throw new AuthBrokerException(null,
											  errorMsg,
											  protocolId);
			}
		}

		else
			throw apItem.ap_abException;
	}

	// Will search through the ActiveProtoItem Hashtable for (protocolId) item
	// If the item does not exist, we want to obtain a nonnull reference (failed or succeeded)
	private ActiveProtoItem getActiveProtoItem(String protocolId)
	{
		// Unlocked fast path. A cached item is returned whether its login succeeded or failed.
		ActiveProtoItem apItem = (ActiveProtoItem) activeProtoHash.get(protocolId);

		if (apItem == null)
		{
			// The static item is fetched outside this lock. It has its own lock on
			// staticProtoHash.
			StaticProtoItem spItem = getStaticProtoItem(protocolId);

			boolean do_fireLoginEvent = false;

			// Put behind lock to prevent multiple login events from
			// occurring for a given protocol ID
			synchronized (activeProtoHash)
			{
				// Checked again under the lock so concurrent first requests make only one login
				// and one login event.
				apItem = (ActiveProtoItem) activeProtoHash.get(protocolId);

				// If no new item exists after locking, create a new item
				if (apItem == null)
				{
					apItem = new ActiveProtoItem(spItem, m_dirAuth);

					if (spItem.sp_SuccessFlag)
					{
						try
						{
							String loginUser, loginPassword, loginAccessDomain;

							// if it's an LDAP based authenticator, we always send the LDAP name
							if (apItem.ap_staticProtoItem.sp_credentialType == CT_LDAP)
							{
								// The getters here may themselves call getAPIObject(NDSNamespace),
								// which re-enters this method. That is allowed because Java
								// monitors are reentrant on the same thread.
								loginUser = getAuthLdapName();
								loginPassword = getAuthPIdentity();
								loginAccessDomain = getAuthLdapAccessDomain();
							}

							// Assume that at this point, we can send only an NDAP name
							else
							{
								loginUser = getAuthNdapName();
								loginPassword = getAuthPIdentity();
								loginAccessDomain = getAuthNdapAccessDomain();
							}

							// apItemLogin never throws. It records failure on the item instead.
							// Only the credential getters above can throw AuthBrokerException.
							apItem.apItemLogin(loginUser, loginPassword, loginAccessDomain);

							if (apItem.ap_SuccessFlag)
								do_fireLoginEvent = true;
						}
						catch (AuthBrokerException abe)
						{
							// This marks only this broker's active item as failed.
							apItem.apSetAuthBrokerException(abe);
						}
					}

					// If Proto item didn't successfully init, we don't want to do anything
					else
						apItem.apSetAuthBrokerException(spItem.sp_abException);

					// If we reach here, then the item is either 1. successfully logged in or,
					// 2. not successfully logged in and thus has set an exception...
					activeProtoHash.put(protocolId, apItem);
				}
			}

			// The event is fired after the lock is released, so a listener may call back into the
			// broker without holding activeProtoHash.
			if (do_fireLoginEvent)
				fireAuthBrokerEvent(FIRELOGINEVENT, protocolId);
		}

		return apItem;
	}

	// Creates and caches the StaticProtoItem for (protocolId) under lock.
	// An unknown protocol still gets an item, carrying the error.
	private StaticProtoItem createStaticProtoItem(String protocolId, DirAuthenticator dirAuth)
	{
		// Static items are shared by all brokers, so each authenticator class is loaded and its
		// static init run at most once per protocol ID, until staticDestroyAll.
		synchronized (staticProtoHash)
		{
			StaticProtoItem spItem = (StaticProtoItem) staticProtoHash.get(protocolId);

			if (spItem == null)
			{
				// Get the eMFrame version of this item
				for (int i = 0; i < protocol_Information.length; i++)
				{
					String[] info = protocol_Information[i];

					// do case insensitive search for protocol
					if (protocolId.equalsIgnoreCase(info[0]))
					{
						boolean allowIp = Boolean.valueOf(info[2]).booleanValue();
						int credentialType;

						if (info[3].equalsIgnoreCase("ldap"))
							credentialType = CT_LDAP;

						else
							credentialType = CT_NDAP;

						// The canonical name from the table is stored, not the caller's spelling.
						spItem = new StaticProtoItem(info[0], info[1], allowIp, credentialType);

						// sp_init never throws. Failure is recorded on the item.
						spItem.sp_init();
						break;
					}
				}

				// Invalid protocol requested
				if (spItem == null)
				{
					String errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                        "AuthenticateFailed.InvalidProtocolRequested",
                                                        dirAuth.getLocale());
					AuthBrokerException ae = new AuthBrokerException(null,
								 errorMsg,
								 protocolId);

					// An unknown ID is cached with its error, so repeated requests fail fast. Its
					// class name "<id> ?" is never loaded because sp_SuccessFlag stays false.
					spItem = new StaticProtoItem(protocolId,
					   protocolId + " ?",
					   true,
					   CT_NDAP,
					   ae);

					D.log(ae.toString());
				}

				staticProtoHash.put(protocolId, spItem);
			}

			return spItem;
		}
	}

	// Returns the cached (protocolId) item, creating it if needed
	private StaticProtoItem getStaticProtoItem(String protocolId)
	{
		StaticProtoItem spItem = (StaticProtoItem) staticProtoHash.get(protocolId);

		if (spItem == null)
			spItem = createStaticProtoItem(protocolId, m_dirAuth);

		return spItem;
	}

	// Center location for resolving generic errors that can occur
	// in static initialization
	private AuthBrokerException resolveStaticProtoItemInitError(Throwable te,
											   String javaClass)
	{
		String errorMsg;

		// No throwable: init reported failure
		if (te == null)
			errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                           "AuthenticateFailed.UnknownInitializeFailure",
                                                           m_dirAuth.getLocale());

		else if ((te instanceof ClassNotFoundException) || (te instanceof NoClassDefFoundError))
		{
			errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                           "AuthenticateFailed.ClassFileNotFound",
                                                           m_dirAuth.getLocale());
		}

		else if (te instanceof UnsatisfiedLinkError)
		{
			errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                           "AuthenticateFailed.NoNativeLibraries",
                                                           m_dirAuth.getLocale());
		}

		else
		{
			errorMsg = eMFrameUtils.getLocalizedString("FwResources",
										               "AuthenticateFailed.ThrownInitializeError",
                                                       m_dirAuth.getLocale());
			// Only the catch-all case appends the throwable's text to the message.
			errorMsg = errorMsg + "  " + te.toString();
		}

		// Note, this should be uniformly logged through the StaticProtoItem
		// sp_init() routine
		AuthBrokerException retae = new AuthBrokerException(null,
															errorMsg,
															javaClass);

		return retae;
	}

	/** Holds flags and references to the class that is responsible for authentication
	  * of a particular service.  StaticProtoItems are cached statically and shared
	  * by all AuthenticationBrokers.
	  */
	class StaticProtoItem
	{
		/**
		 * Set only by a successful sp_init. A broker's failed login does not clear it.
		 */
		public boolean sp_SuccessFlag = false;
		public AuthBrokerException sp_abException = null;

		public Class sp_classObject;

		public String sp_protocolId;
		public String sp_javaClass;
		public boolean sp_allowIP;

		public int sp_credentialType;

		// For successfully initialized static items
		public StaticProtoItem(String inprotocolId,
                               String injavaClass,
			                   boolean inallowIP,
                               int credentialType)
		{
			sp_protocolId = inprotocolId;
			sp_javaClass = injavaClass;
			sp_allowIP = inallowIP;
			sp_credentialType = credentialType;
		}

		// For unsucessfully initialized static items
		public StaticProtoItem(String inprotocolId,
                               String injavaClass,
			                   boolean inallowIP,
                               int credentialType,
							   AuthBrokerException inabExcept)
		{
			this(inprotocolId, injavaClass, inallowIP, credentialType);

			sp_abException = inabExcept;
		}

		public void sp_init()
		{
			try
			{
				// The authenticator class must expose a public static no-argument init() returning
				// Boolean. A non-static init fails at invoke with a null target and lands in the
				// catch below.
				sp_classObject = Class.forName(sp_javaClass);

				Method initMethod = sp_classObject.getMethod("init", new Class[0]);
				Object retobj = initMethod.invoke(null, new Object[0]);

				// The static init method returns false if it did not initialize
				if (((Boolean) retobj).booleanValue() )
					sp_SuccessFlag = true;

				else
				{
					sp_abException = resolveStaticProtoItemInitError(null, sp_javaClass);

					D.log("Static init method returned false for: " + sp_javaClass);
				}
			}
			catch (Throwable te)
			{
				sp_abException = resolveStaticProtoItemInitError(te, sp_javaClass);

				D.log(te.toString());
			}
		}

		public void sp_destroy()
		{
			// Failing requires no destroy
			if (sp_SuccessFlag)
			{
				try
				{
					// Requires a public static no-argument destroy(). A missing method is only
					// logged.
					Method destroyMethod = sp_classObject.getMethod("destroy", new Class[0]);
					destroyMethod.invoke(null, new Object[0]);
				}
				catch (Throwable e)
				{
					D.log(e);
				}
			}
		}
	}

	/** Holds flags and references to objects that are responsible for
      * authentication of a particular service.
      * ActiveProtoItems hold the logged in connection of one protocol for
      * this AuthenticationBroker and are cached and reused.
	  */
	class ActiveProtoItem
	{
		public boolean ap_SuccessFlag = false;
		public AuthBrokerException ap_abException = null;

		public Object ap_loginAPIObject = null;

		public AuthBrokerReport ap_APIReport = null;

		public AuthBrokerAuthenticator ap_abAuthInstance = null;

		private StaticProtoItem ap_staticProtoItem;
		private DirAuthenticator ap_manageSS;

		public ActiveProtoItem(StaticProtoItem spItem, DirAuthenticator dirAuth)
		{
			ap_staticProtoItem = spItem;
            ap_manageSS = dirAuth;
		}

		public void apSetAuthBrokerException(AuthBrokerException abException)
		{
			// This writes only to this active item, not to the static item shared across brokers.
			ap_SuccessFlag = false;
			ap_abException = abException;
		}

		public void apItemLogin(String name, String password, String inaccessDomain)
		{
			try
			{
				String loginAccessDomain = inaccessDomain;

				// Protocols that don't accept an IP address log in with the tree name
				if (!ap_staticProtoItem.sp_allowIP)
					loginAccessDomain = getAuthTreeName();

				// A new authenticator instance is created for each active item, so each broker and
				// protocol gets its own instance.
				ap_abAuthInstance = createAuthProtocolInstance();

				ap_loginAPIObject = ap_abAuthInstance.login(name,
															password,
															loginAccessDomain,
															ap_manageSS.getManagementServicesSet());

				if (ap_loginAPIObject != null)
				{
					// Authenticators may return an AuthBrokerReport. The report is kept for
					// getAPIReport and logout, and the wrapped object is exposed to callers.
					if (ap_loginAPIObject instanceof AuthBrokerReport) {
						ap_APIReport = (AuthBrokerReport) ap_loginAPIObject;

						ap_loginAPIObject = ap_APIReport.getLoginAPIObject();
					}

					// Success requires a non-null login object. A null one becomes a
					// NullLoginApiObject error.
					ap_SuccessFlag = true;
				}

				else
				{
					String errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                                      "AuthenticateFailed.NullLoginApiObject",
                                                                      ap_manageSS.getLocale());

					ap_abException = new AuthBrokerException(null,
														     errorMsg,
														     ap_staticProtoItem.sp_javaClass);
				}
			} catch (Throwable te) {
				// AuthBrokerExceptions from the authenticator are kept as-is. Anything else,
				// including Errors, is wrapped with its text.
				if (te instanceof AuthBrokerException)
					ap_abException = (AuthBrokerException) te;

				else
				{
					String errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                                      "AuthenticateFailed.ThrownLoginError",
                                                                      ap_manageSS.getLocale());
					errorMsg = errorMsg + "  " + te.toString();

					ap_abException = new AuthBrokerException(null,
														     errorMsg,
														     ap_staticProtoItem.sp_javaClass);
				}

				D.log(ap_abException.toString());
			}
		}

		public void apItemLogout()
		{
			if (ap_SuccessFlag)
			{
				try
				{
					// Logout receives exactly what login returned: the report if there was one,
					// otherwise the bare object.
					if (ap_APIReport != null)
						ap_abAuthInstance.logout(ap_APIReport);
					else
						ap_abAuthInstance.logout(ap_loginAPIObject);
				}
				catch (Throwable t)
				{
					D.log("Could not successfully log out of " + ap_staticProtoItem.sp_javaClass);
					D.log(t);
				}
			}
		}

		// Can throw Exception and abort the item update/creation
		private AuthBrokerAuthenticator createAuthProtocolInstance() throws AuthBrokerException
		{
			try
			{
				// Needs a public no-argument constructor.
				Object obj_inst = (ap_staticProtoItem.sp_classObject).newInstance();

				if ( !(obj_inst instanceof AuthBrokerAuthenticator) )
				{
					String errorMsg = eMFrameUtils.getLocalizedString("FwResources",
                                                           "AuthenticateFailed.BadAuthenticatorImplementation",
                                                           ap_manageSS.getLocale());

					AuthBrokerException retae = new AuthBrokerException(null,
								   errorMsg,
								   ap_staticProtoItem.sp_javaClass);

					// This exception is itself caught by the catch below and rethrown as
					// UnableToCreateInstance, with this message appended to the text.
					throw retae;
				}

				return (AuthBrokerAuthenticator) obj_inst;
			}
			catch (Throwable e)
			{
				String errorMsg = eMFrameUtils.getLocalizedString("FwResources",
											  "AuthenticateFailed.UnableToCreateInstance",
                                              ap_manageSS.getLocale());
				errorMsg = errorMsg + "  " + e.toString();

				AuthBrokerException retae = new AuthBrokerException(null,
								  errorMsg,
								  ap_staticProtoItem.sp_javaClass);

				throw retae;
			}
		}
	}
}
