/*
 * Wraps a PortalDirectory implementation, a JNDIPortalDirectory created by each constructor, and
 * adds session handling, retries, server failover and higher-level portal operations built from
 * attribute reads and writes. Credentials and the directory address live in fields set by a
 * constructor, setProperties or authenticate, and login turns them into an authenticated session.
 * Every wrapped directory call goes through getDirectory, which reconnects or re-authenticates as
 * the timestamps m_lLastValid and m_lLastUsed require. That call sits inside a loop that retries
 * communication failures and asks ConfigManager for the next server. The ACL trustee, object link,
 * GUID tagging, encoded password and schema extension helpers all rest on those wrapped calls.
 */
package com.novell.nps.authentication;

import com.novell.nps.configManager.AttrMapper;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GUID;
import com.novell.nps.debug.Debug;
import com.sun.net.ssl.internal.ssl.Provider;

import java.io.Serializable;
import java.security.Security;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Implements PortalDirectory itself by forwarding to m_pd, so callers can hold either type. It is
 * Serializable, and the resource bundle field is transient so it is fetched again after
 * deserialization.
 */
public class PortalConnection
			implements
				PortalDirectory,
				Serializable {
	/**
	 * Tag passed to Debug.log for every message this class writes.
	 */
	private static final String DT = "PortalConnection";

	// Constants
	public static final String CONFIG_RO_ATTRIBUTE = "bhConfig";
	/**
	 * Attribute names used throughout the class. extendSchema defines each bh one as an attribute
	 * type, and the list attributes with Distinguished Name syntax hold the DNs that linkObjects
	 * and unlinkObjects keep in step on both entries.
	 */
	public static final String CONFIG_RW_ATTRIBUTE = "bhConfigRW";
	public static final String CONFIG_SS_ATTRIBUTE = "bhConfigSecretStore";
	/**
	 * Holds the object GUID as bytes. getObjectGUID turns them into a String with the platform
	 * charset, and setObjectGUID writes a new one only when none is present.
	 */
	public static final String GUID_ATTRIBUTE = "bhObjectGUID";
	public static final String OBJECT_LIST_ATTRIBUTE = "bhObjectList";
	public static final String CLASS_NAME_ATTRIBUTE = "bhClassName";
	public static final String ARGUMENTS_ATTRIBUTE = "bhArguments";
	public static final String INSTANCE_CLASS_NAME_ATTRIBUTE = "bhInstanceClassName";
	public static final String INSTANCE_ARGUMENTS_ATTRIBUTE = "bhInstanceArguments";
	/**
	 * Naming attribute of every structural class in extendSchema, which lists it both under MAY
	 * and as the naming attribute.
	 */
	public static final String GADGET_NAME_ATTRIBUTE = "cn";
	public static final String VERSION_ATTRIBUTE = "bhVersion";
	public static final String LOCATION_ATTRIBUTE = "bhLocation";
	public static final String PACKAGE_NAME_ATTRIBUTE = "bhPackageName";
	public static final String GROUP_LIST_ATTRIBUTE = "bhGroupList";
	public static final String QUERY_STRING_ATTRIBUTE = "bhQueryString";
	public static final String PORTAL_DN_ATTRIBUTE = "bhPortalDN";
	public static final String GUID_LIST_ATTRIBUTE = "bhGUIDList";
	public static final String PAGE_LIST_ATTRIBUTE = "bhPageList";
	public static final String THEME_LIST_ATTRIBUTE = "bhThemeList";
	public static final String PAGE_SET_LIST_ATTRIBUTE = "bhPageSetList";
	public static final String EXCLUDE_LIST_ATTRIBUTE = "bhExcludeList";
	public static final String COMMUNITY_LIST_ATTRIBUTE = "bhCommunityList";
	public static final String CM_ACCEPT_LIST_ATTRIBUTE = "bhCmAcceptList";
	public static final String CM_INVITE_LIST_ATTRIBUTE = "bhCmInviteList";
	public static final String CM_ASSIGN_LIST_ATTRIBUTE = "bhCmAssignList";
	public static final String CM_APPROVED_LIST_ATTRIBUTE = "bhCmApprovedList";
	public static final String CM_DENIED_LIST_ATTRIBUTE = "bhCmDeniedList";
	public static final String OWNER_LIST_ATTRIBUTE = "bhOwnerList";
	public static final String COMMUNITY_CONTAINER_ATTRIBUTE = "bhCommunityContainer";
	public static final String REQUEST_LIST_ATTRIBUTE = "bhRequestList";
	public static final String MODULE_LIST_ATTRIBUTE = "bhModuleList";
	public static final String GADGET_LIST_ATTRIBUTE = "bhGadgetList";
	public static final String PARENT_MODULE_LIST_ATTRIBUTE = "bhParentModuleList";
	public static final String CHILD_MODULE_LIST_ATTRIBUTE = "bhChildModuleList";
	public static final String TASK_LIST_ATTRIBUTE = "bhTaskList";
	public static final String COLLECTION_LIST_ATTRIBUTE = "bhCollectionList";

	public static final String MEMBER_QUERY_URL_ATTRIBUTE = "memberQueryURL";
	public static final String UNIQUE_MEMBER_ATTRIBUTE = "uniqueMember";

	/**
	 * Object class names. setObjectGUID and the linkObjects methods skip the aux class step for
	 * nine of these, and extendSchema defines the bh ones.
	 */
	public static final String PORTAL_DIRECTORY_CLASS = "bhPortal";
	public static final String GADGET_DIRECTORY_CLASS = "bhGadget";
	public static final String PORTAL_GROUP_DIRECTORY_CLASS = "bhPortalGroup";
	public static final String PORTAL_CONFIG_DIRECTORY_CLASS = "bhPortalConfig";
	public static final String PAGE_DIRECTORY_CLASS = "bhPage";
	public static final String THEME_DIRECTORY_CLASS = "bhTheme";
	public static final String PAGE_SET_DIRECTORY_CLASS = "bhPageSet";
	public static final String COMMUNITY_DIRECTORY_CLASS = "bhCommunity";
	public static final String COMMUNITY_MEMBERSHIP_DIRECTORY_CLASS = "bhCommunityMembership";
	/**
	 * Not defined by extendSchema, yet setObjectGUID and linkObjects treat it like the bh
	 * structural classes and never add an aux class to entries of this class.
	 */
	public static final String PROJECT_DIRECTORY_CLASS = "nwsProject";
	public static final String GROUP_LIST_DIRECTORY_CLASS = "bhPortalGroupList";
	public static final String MODULE_DIRECTORY_CLASS = "bhModule";
	public static final String DYNAMIC_GROUP_DIRECTORY_CLASS = "dynamicGroup";

	/**
	 * Standard container classes. isContainer matches these ignoring case, and extendSchema lists
	 * the same five as allowed parents of every structural bh class.
	 */
	public static final String COUNTRY_DIRECTORY_CLASS = "country";
	public static final String LOCALITY_DIRECTORY_CLASS = "locality";
	public static final String ORGANIZATION_DIRECTORY_CLASS = "organization";
	public static final String ORGANIZATIONAL_UNIT_DIRECTORY_CLASS = "organizationalUnit";
	public static final String USER_DIRECTORY_CLASS = "inetOrgPerson";
	public static final String GROUP_DIRECTORY_CLASS1 = "group";
	public static final String GROUP_DIRECTORY_CLASS = "groupOfNames";
	public static final String GROUP_DIRECTORY_CLASS2 = "groupOfUniqueNames";
	public static final String DOMAIN_DIRECTORY_CLASS = "domain";

	/**
	 * Attribute rights bits, combined with OR. addTrustee merges an existing value with a new one
	 * by OR, so RIGHTS_READ plus RIGHTS_WRITE is stored as 2 | 4 = 6.
	 */
	public static final int RIGHTS_COMPARE = 0x01;
	public static final int RIGHTS_READ = 0x02;
	public static final int RIGHTS_WRITE = 0x04;
	public static final int RIGHTS_SELF = 0x08;
	public static final int RIGHTS_ATTR_SUPERVISOR = 0x20;
	public static final int RIGHTS_ATTR_INHERIT = 0x40;

	/**
	 * Entry rights bits for the ENTRY_RIGHTS pseudo-attribute. ADD and CREATE share the value
	 * 0x02, so a stored mask cannot tell them apart.
	 */
	public static final int ENTRY_RIGHTS_BROWSE = 0x01;		// Allows browsing thru directory
	public static final int ENTRY_RIGHTS_ADD = 0x02;		// Create subordinate objects
	public static final int ENTRY_RIGHTS_CREATE = 0x02;		// Create objects
	public static final int ENTRY_RIGHTS_DELETE = 0x04;		// Delete objects
	public static final int ENTRY_RIGHTS_RENAME = 0x08;		// Rename objects
	public static final int ENTRY_RIGHTS_SUPERVISOR = 0x10;	// All other rights and attribute rights are granted

	/**
	 * Bracketed pseudo-attribute names that go in the last field of an ACL value in place of a
	 * real attribute. linkObjects grants RIGHTS_READ under ALL_ATTRIBUTES_RIGHTS and unlinkObjects
	 * removes that same value.
	 */
	public static final String ALL_ATTRIBUTES_RIGHTS = "[All Attributes Rights]";
	public static final String ENTRY_RIGHTS = "[Entry Rights]";

	/**
	 * Scopes passed on to PortalDirectory.searchDirectory. The boolean overload maps true to SUB
	 * and false to ONE, so BASE is only reachable through the int overloads.
	 */
	public static final int SEARCH_SCOPE_BASE = 0;
	public static final int SEARCH_SCOPE_ONE = 1;
	public static final int SEARCH_SCOPE_SUB = 2;

	/**
	 * Key looked up in the portal settings; its value is read as whole seconds and multiplied by
	 * 1000 before use.
	 */
	public static final String CONNECTION_TIMEOUT = "Connection Timeout"; // Timeout value from config properties
	public static final long DEFAULT_CONNECTION_TIMEOUT = 5000L; // 5 seconds (in milliseconds)

	/**
	 * Idle limit in milliseconds used by checkTimeout. It is static, so each constructor call that
	 * finds the setting overwrites it for every connection in the JVM, and an unparseable value
	 * resets it to 5000.
	 */
	private static long m_lConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT;

	// Member variables
	private String m_sUsername = null;		// user name
	private String m_sPassword = null;		// password
	private String m_sDirectory = null;		// IP address of directory server
	private boolean m_bUseSSL = false;		// True if using SSL
	/**
	 * Zero means never validated or a communication failure just happened. Any zero forces
	 * getDirectory to call isValid on the next request, because the elapsed time since zero always
	 * exceeds the threshold.
	 */
	private long m_lLastValid = 0;			// Time valid action was last taken (valid time or connect)
	/**
	 * Compared with m_lConnectionTimeout in checkTimeout; refreshed by getDirectory, authenticate,
	 * rawAuthenticate, login and setLastUsed.
	 */
	private long m_lLastUsed = 0;			// Time of last action if any
	/**
	 * How long a validated connection is trusted before getDirectory asks m_pd.isValid again: 1000
	 * * 60 * 2 = 120000 ms.
	 */
	private long m_lValidateThreshold = 1000 * 60 * 2;	// 2 minutes (in milliseconds)
	/**
	 * Set by login when the grace-login counts differ; while it is true checkTimeout never
	 * disconnects. logout clears it.
	 */
	private boolean m_bPasswordExpired = false;	// True if Password expired
	private String m_sGraceRemaining = null;	// Remaining login attempts
	/**
	 * Attempts per server in every retry loop. Nothing in this class changes it, so each loop
	 * tries three times before asking for another server.
	 */
	private int m_iRetryCount = 3;			//Number of retries
	/**
	 * Static, so the SSL provider is registered once per class load no matter how many connections
	 * use SSL.
	 */
	private static boolean m_bSSLInited = false;	// True if SSL was initialized
	// Pointer to actual implementation
	private PortalDirectory m_pd = null;

	// Localization
	private transient ResourceBundle m_res = null;

	/**
	 * Static user object class shared by all connections; inetOrgPerson unless setUserClass
	 * changes it.
	 */
	private static String m_sUserClass = USER_DIRECTORY_CLASS;

	/**
	 * Builds a connection with no credentials or address; login throws until setProperties or
	 * authenticate supplies them.
	 */
	public PortalConnection() {
		// Set up and initialize the PortalDirectory object
		m_pd = new JNDIPortalDirectory();

		// Retrieve the current connection timeout value
		String sTemp = ConfigManager.getPortalSetting(CONNECTION_TIMEOUT);
		// A missing setting leaves the static timeout at whatever an earlier construction set,
		// which is not necessarily the default.
		if (null != sTemp) {
			// Set the connection timeout value (in milliseconds)
			try {
				// Example: a setting of "30" gives 30000 ms; "abc" throws NumberFormatException
				// and falls back to the 5000 ms default.
				m_lConnectionTimeout = Long.parseLong(sTemp);
				// Convert the value to milliseconds
				m_lConnectionTimeout *= 1000;
			} catch (NumberFormatException ex) {
				// Set the timeout to the default
				m_lConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
			}
		}
	}

	/**
	 * Non-SSL shorthand for the four-argument constructor.
	 */
	public PortalConnection(String sDirectory, String sUsername, String sPassword) {
		this(sDirectory, sUsername, sPassword, false);
	}

	/**
	 * Stores the credentials without contacting the directory; the first login or authenticate
	 * call opens the session.
	 */
	public PortalConnection(String sDirectory, String sUsername, String sPassword, boolean bUseSSL) {
		// Set up and initialize the PortalDirectory object
		m_pd = new JNDIPortalDirectory();

		// Save the username, address and password
		m_sUsername = sUsername;
		m_sPassword = sPassword;
		m_sDirectory = sDirectory;
		m_bUseSSL = bUseSSL;

		// Retrieve the current connection timeout value
		String sTemp = ConfigManager.getPortalSetting(CONNECTION_TIMEOUT);
		// Same timeout parsing as the no-argument constructor, written again to the shared static
		// field.
		if (null != sTemp) {
			// Set the connection timeout value (in milliseconds)
			try {
				m_lConnectionTimeout = Long.parseLong(sTemp);
				// Convert the value to milliseconds
				m_lConnectionTimeout *= 1000;
			} catch (NumberFormatException ex) {
				// Set the timeout to the default
				m_lConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
			}
		}
	}

	/**
	 * Logs out when the object is collected so the directory session does not outlive it. Logout
	 * failures are dropped so super.finalize still runs.
	 */
	protected void finalize() throws Throwable {
		Debug.log(DT, 1, "finalize::" + m_sUsername);
		try {
			logout();
		} catch (LogoutException ex) {
		}
		super.finalize();
	}

	/**
	 * Opens a fresh session from the stored fields. An existing session is closed first with any
	 * error ignored, then the directory, user name and password are checked in that order, each
	 * null or empty one raising a LoginException with its own localized message. After
	 * authenticate succeeds, the user's grace-login attributes are read to set the expired flag; a
	 * failure there is ignored and login still succeeds.
	 */
	public void login() throws LoginException {
		if (isAuthenticated()) {
			try {
				unauthenticate();
			} catch (PortalDirectoryException ex) {
			}
		}
		// Zero-length strings count as missing, so an empty password is refused here before any
		// bind is attempted.
		if (null == m_sDirectory || 0 == m_sDirectory.length()) {
			ResourceBundle res = getResourceBundle();
			throw new LoginException(res.getString("No_directory"));
		} else if (null == m_sUsername || 0 == m_sUsername.length()) {
			ResourceBundle res = getResourceBundle();
			throw new LoginException(res.getString("No_user_name"));
		} else if (null == m_sPassword || 0 == m_sPassword.length()) {
			ResourceBundle res = getResourceBundle();
			throw new LoginException(res.getString("No_password_specified"));
		}

		// authenticate retries and may fail over, so m_sDirectory can name a different server once
		// this block finishes.
		try {
			// Authenticate and verify the current portal connection
			authenticate(m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
			// Update the local information
			m_lLastValid = System.currentTimeMillis();
			// Both stamps start equal, so neither revalidation nor the idle timeout fires right
			// after login.
			m_lLastUsed = m_lLastValid;

			// Next check for Grace Login data
			if (null != m_sUsername && null != m_sPassword) {
				// m_sUsername is passed as the object name for this read, so the grace values are
				// looked up on the entry that name identifies.
				try {
					// Read the current grace login stats
					PortalObjectAttribute poa = null;
					Vector vPOA = new Vector();
					// Each request carries only the attribute name with no data; readAttributes
					// fills the data of each entry in place, and the loop below reads it from the
					// same objects.
					poa = new PortalObjectAttribute("loginGraceRemaining", 1, null);
					vPOA.add(poa);
					poa = new PortalObjectAttribute("loginGraceLimit", 1, null);
					vPOA.add(poa);
					readAttributes(m_sUsername, vPOA);
					String sAttr = null;
					Vector vData = null;
					String sRemaining = null;
					String sLimit = null;
					// Only the first value of each attribute counts. An attribute the read did not
					// fill keeps null data and is skipped, leaving its local string null.
					for (int i = 0; i < vPOA.size(); i++) {
						poa = (PortalObjectAttribute)vPOA.elementAt(i);
						// Get the local data
						vData = poa.getData();
						if (null != vData) {
							// Get name of attribute
							sAttr = poa.getName();
							// Look for remaining logins attribute
							if (sAttr.equalsIgnoreCase("loginGraceRemaining")) {
								if (0 < vData.size()) {
									sRemaining = (String)vData.elementAt(0);
								}
							// Look for limit logins attribute
							} else if (sAttr.equalsIgnoreCase("loginGraceLimit")) {
								if (0 < vData.size()) {
									sLimit = (String)vData.elementAt(0);
								}
							}
						}
					}
					// Values are compared as strings ignoring case. Example: remaining "2" with
					// limit "6" marks the password expired and keeps "2"; "6" and "6" leave both
					// flags unchanged. If either attribute is missing nothing changes.
					if (null != sRemaining && null != sLimit) {
						if (!sRemaining.equalsIgnoreCase(sLimit)) {
							m_bPasswordExpired = true;
							m_sGraceRemaining = sRemaining;
						}
					}
				} catch (PortalDirectoryException ex) {
				}
			}
		} catch (PortalDirectoryException ex) {
			// The PortalDirectoryException becomes a LoginException carrying the same localized
			// message and error code, so callers of login handle one exception type.
			String errMsg = ex.getLocalizedMessage();	// Save the message
			LoginException lex =
				new LoginException(errMsg);				// Convert to a LoginException
			lex.setErrorCode(ex.getErrorCode());		// Set the error code to the original
			throw lex;
		}
	}

	/**
	 * Does nothing when no session is authenticated. The stored fields are cleared only after
	 * unauthenticate succeeds; on failure they stay and a LogoutException with the original
	 * message and code is thrown. The user name is never cleared here.
	 */
	public void logout() throws LogoutException {
		if (isAuthenticated()) {
			try {
				// Unauthenticate the current portal connection
				unauthenticate();
				// Clear the local information
				m_sPassword = null;
				m_sDirectory = null;
				m_bUseSSL = false;
				m_lLastValid = 0;
				m_lLastUsed = 0;
				m_bPasswordExpired = false;
				m_sGraceRemaining = null;
			} catch (PortalDirectoryException ex) {
				String errMsg = ex.getLocalizedMessage();	// Save the message
				LogoutException lex =
					new LogoutException(errMsg);			// Convert to a LogoutException
				lex.setErrorCode(ex.getErrorCode());		// Set the error code to the original
				throw lex;
			}
		}
	}

	/**
	 * Writes only the fields that are set, under the same keys setProperties reads; UseSSL appears
	 * only when true. The password is the stored value, which is already encoded if setProperties
	 * applied a GUID.
	 */
	public Properties getProperties() {
		Properties props = new Properties();
		if (null != m_sUsername) {
			props.setProperty("Username", m_sUsername);
		}
		if (null != m_sPassword) {
			props.setProperty("Password", m_sPassword);
		}
		if (true == m_bUseSSL) {
			props.setProperty("UseSSL", "true");
		}
		if (null != m_sDirectory) {
			props.setProperty("Directory", m_sDirectory);
		}
		return props;
	}

	/**
	 * Replaces directory, user and password outright, so a missing key sets that field to null.
	 * With a GUID key the password is stored in encoded form, and encodePassword then needs a
	 * non-null Password value. UseSSL can only switch SSL on; any other value leaves the flag
	 * unchanged.
	 */
	public void setProperties(Properties properties) {
		m_sDirectory = properties.getProperty("Directory");
		m_sUsername = properties.getProperty("Username");
		m_sPassword = properties.getProperty("Password");
		// Check for GUID for password encoding
		String sGUID = properties.getProperty("GUID");
		if (null != sGUID) {
			GUID guidObject = new GUID(sGUID);
			m_sPassword = encodePassword(m_sPassword, guidObject);
		}
		// Check for SSL use
		String sTemp = properties.getProperty("UseSSL");
		if (null != sTemp) {
			if (sTemp.equalsIgnoreCase("true")) {
				m_bUseSSL = true;
			}
		}
	}

	// Member functions
	// Returns an object that can be used to communicate with the portal directory
	private PortalDirectory getDirectory() throws PortalDirectoryException {
		// Gate for every wrapped call. It throws unless a session was authenticated, rebinds when
		// m_pd reports a disconnect such as the one checkTimeout causes, and once
		// m_lValidateThreshold has passed since m_lLastValid it asks m_pd.isValid and
		// re-authenticates on a false answer. Example: validated at t and called at t+150000 ms,
		// which is over 120000, so isValid runs. Each successful pass stamps m_lLastUsed.
		if (isAuthenticated()) {
			if (isDisconnected()) {
				// Re-connect if necessary
				if (Debug.isLoggable(1)) {
					MessageFormat mf = new MessageFormat("Re-connecting: [{0}] to directory [{1}]");
					Debug.log(DT, 1, mf.format(new Object[] {m_sUsername, m_sDirectory}));
				}
				// The rebind reuses the stored credentials; authenticate also retries and may
				// switch servers.
				authenticate(m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
				m_lLastValid = System.currentTimeMillis();
			}
			long lCurTime = System.currentTimeMillis();
			// After a reconnect m_lLastValid was just set, so on that same call this check never
			// triggers.
			if (lCurTime - m_lLastValid > m_lValidateThreshold) {
				// Validate the connection
				if (m_pd.isValid()) {
					// Save the time valid was checked
					m_lLastValid = lCurTime;
				} else {
					try {
						// Authenticate to the directory
						if (Debug.isLoggable(1)) {
							MessageFormat mf = new MessageFormat("Re-authenticating: [{0}] to directory [{1}]");
							Debug.log(DT, 1, mf.format(new Object[] {m_sUsername, m_sDirectory}));
						}
						authenticate(m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
						// Save the time valid was checked
						m_lLastValid = System.currentTimeMillis();
					} catch (PortalDirectoryException ex) {
						// The failure propagates so the calling wrapper's retry loop sees it.
						throw ex;
					}
				}
			}
			// Save the time used
			m_lLastUsed = System.currentTimeMillis();
		} else {
			ResourceBundle res = getResourceBundle();
			// This is a plain PortalDirectoryException, which the wrapper loops do not catch, so
			// it reaches the caller at once without retry or failover.
			throw new PortalDirectoryException(res.getString("Connection_is_not"));
		}
		return m_pd;
	}

	// Checks the timeout value and cleans up if necessary.
	public void checkTimeout() throws PortalDirectoryException {
		// Disconnects m_pd when it has been idle longer than m_lConnectionTimeout but leaves the
		// session authenticated, so the next getDirectory rebinds. Example: with the 5000 ms
		// default, last use at t and a check at t+6000 disconnects. Already disconnected
		// connections and those with an expired password are left alone.
		if (!isDisconnected()) {
			if (!isPasswordExpired()) {
				// Has the connection been idle too long?
				long lCurTime = System.currentTimeMillis();
				if (lCurTime - m_lLastUsed > m_lConnectionTimeout) {
					// Disconnect the directory helper object
					disconnect();
				}
			}
		}
	}

	// Call to set the last used time to a long value
	public void setLastUsed(long lLastUsed) {
		// Moves the idle clock: an older value makes the next checkTimeout disconnect sooner, a
		// later one delays it.
		m_lLastUsed = lLastUsed;
	}

	/**
	 * Reads the GUID bytes and turns them into a String with the platform default charset, the
	 * reverse of the getBytes call in setObjectGUID. Returns null when the attribute is absent.
	 */
	public String getObjectGUID(String sObject)
			throws PortalDirectoryException {
		byte[] baGUID = readByteArrayAttribute(sObject, GUID_ATTRIBUTE);
		String sObjectGUID = null;
		if (null != baGUID) {
			sObjectGUID = new String(baGUID);
		}
		return sObjectGUID;
	}

	/**
	 * Returns the structural class as the directory reports it; setObjectGUID and linkObjects
	 * compare it case-sensitively against the class constants.
	 */
	public String getObjectType(String sObject)
			throws PortalDirectoryException {
		String sClass = readStringAttribute(sObject, "structuralObjectClass");
		return sClass;
	}

	/**
	 * Drops the first RDN by cutting at the first comma. Example: "cn=a,ou=b,o=c" gives
	 * "ou=b,o=c", and a name with no comma gives the empty string. No directory call is made.
	 */
	public static String getObjectParent(String sObject) {
		String sParent = null;
    	int index = -1;
    	index = sObject.indexOf(',');
    	if (-1 == index) {
    		sParent = "";
    	} else {
    		sParent = sObject.substring(index + 1);
    	}
    	return sParent;
	}

	/**
	 * Case-insensitive search that returns the stored element rather than the argument, so callers
	 * get the directory's own spelling; null means not found. vStrings must not be null.
	 */
	public static String containsString(Vector vStrings, String sString) {
		String sRet = null;
		String sTemp = null;
		// Search through vector
		Enumeration e = vStrings.elements();
		if (e != null) {
			while (e.hasMoreElements()) {
				sTemp = (String)e.nextElement();
				if (sTemp.equalsIgnoreCase(sString)) {
					sRet = sTemp;
					break;
				}
			}
		}
		return sRet;
	}

	/**
	 * Looks up, through AttrMapper, the auxiliary class that carries sAttr and adds it to
	 * objectClass when the directory compare says it is missing. An attribute with no mapped class
	 * does nothing. The write passes bClear false so existing classes stay.
	 */
	public void addAuxClass(String sObject, String sAttr)
			throws PortalDirectoryException {
		AttrMapper am = new AttrMapper();
		String sClass = am.findClass(sAttr);
		if (null != sClass) {
			// Check for the aux class in the object class attribute
			if (!compareStringAttribute(sObject, "objectClass", sClass)) {
				// Add the aux class
				String[] sa = new String[1];
				sa[0] = sClass;
				writeMultiStringAttribute(sObject, "objectClass", sa, false);
			}
		}
	}

	/**
	 * Batch form of addAuxClass: one multi-value compare for all mapped classes and, only when it
	 * returns false, a read of objectClass followed by a single write of the classes not already
	 * present.
	 */
	public void addAuxClasses(String sObject, String[] saAttrs)
			throws PortalDirectoryException {
		AttrMapper am = new AttrMapper();
		String sClass = null;
		Vector vClasses = new Vector();
		for (int i = 0; i < saAttrs.length; i++) {
			sClass = am.findClass(saAttrs[i]);
			vClasses.add(sClass);
		}
		// Check for the aux class in the object class attribute
		if (!compareMultiStringAttribute(sObject, "objectClass", vClasses)) {
			// The vector is reused for the existing classes; the null check turns an unreadable
			// objectClass into a localized error.
			vClasses = readMultiStringAttribute(sObject, "objectClass");
			if (null == vClasses) {
				ResourceBundle res = getResourceBundle();
				throw new PortalDirectoryException(res.getString("Unable_to_read"));
			}
			boolean bWrite = false;
			Vector vNewClasses = new Vector();
			for (int i = 0; i < saAttrs.length; i++) {
				sClass = am.findClass(saAttrs[i]);
				// Two checks: not on the entry and not already queued. Example: attributes mapping
				// to classes A, A and B on an entry that already has B queue only A, once.
				if (null == containsString(vClasses, sClass)) {
					if (null == containsString(vNewClasses, sClass)) {
						// Add the class to the vector
						vNewClasses.add(sClass);
						bWrite = true;
					}
				}
			}
			if (bWrite) {
				// Convert to a String array
				String[] sa = new String[vNewClasses.size()];
				for (int i = 0; i < vNewClasses.size(); i++) {
					sa[i] = (String)vNewClasses.elementAt(i);
				}
				// Add the classes
				writeMultiStringAttribute(sObject, "objectClass", sa, false);
			}
		}
	}

	/**
	 * Returns the existing GUID when there is one, so repeated calls return the same value without
	 * writing. Otherwise it makes sure the entry can hold the GUID attribute, creates a new GUID,
	 * stores its string form as bytes and returns that string.
	 */
	public String setObjectGUID(String sObject)
			throws PortalDirectoryException {
		String sRetGUID = null;	// Return the GUID of the object
		// Check for existing GUID
		sRetGUID = getObjectGUID(sObject);
		// Only set a GUID if none exists yet
		if (null == sRetGUID) {
			Debug.log(DT, 3, "Set GUID for: " + sObject);
			// Check for NPS DIT object classes
			String sClass = getObjectType(sObject);
			// The bh classes in this chain list the GUID attribute under MAY in extendSchema, so
			// only other classes need the aux class. A null class skips this step and the write is
			// attempted anyway.
			if (null != sClass) {
				if (!sClass.equals(PORTAL_DIRECTORY_CLASS)) {
					if (!sClass.equals(GADGET_DIRECTORY_CLASS)) {
						if (!sClass.equals(PORTAL_GROUP_DIRECTORY_CLASS)) {
							if (!sClass.equals(PAGE_DIRECTORY_CLASS)) {
								if (!sClass.equals(THEME_DIRECTORY_CLASS)) {
									if (!sClass.equals(PAGE_SET_DIRECTORY_CLASS)) {
										if (!sClass.equals(COMMUNITY_DIRECTORY_CLASS)) {
											if (!sClass.equals(PROJECT_DIRECTORY_CLASS)) {
												if (!sClass.equals(MODULE_DIRECTORY_CLASS)) {
													// Add the bhObjectGUID Aux Class on the object
													addAuxClass(sObject, GUID_ATTRIBUTE);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Tag the object with a GUID
			GUID guid = new GUID();
			// The same string is written as bytes and returned, so a later getObjectGUID gives
			// back an equal value.
			String sGUID = guid.toString();
			byte[] baGUID = sGUID.getBytes();
			writeByteArrayAttribute(sObject, GUID_ATTRIBUTE, baGUID);
			// Return the GUID
			sRetGUID = sGUID;
		}
		return sRetGUID;
	}

	/**
	 * Finds the ACL value for one trustee, attribute and scope and returns its rights number, or 0
	 * when none matches. ACL values have the form rights#scope#trustee#attribute and are matched
	 * by a case-insensitive suffix. Example: "6#entry#cn=u,o=x#[All Attributes Rights]" with
	 * trustee cn=u,o=x, that attribute and bSubtree false returns 6.
	 */
	public int readTrustee(String sObject, String sTrusteeObject, String sAttr, boolean bSubtree)
			throws PortalDirectoryException {
		int iCurRights = 0;
		// Read existing ACLs
		Vector vACLs = readMultiStringAttribute(sObject, "ACL");
		if (null == vACLs) {
			vACLs = new Vector();
		}
		// Check to see if the trustee and rights already exist in the ACL list
		String sTemp = null;
		// Format the assignment string
		String sScope = null;
		if (bSubtree) {
			sScope = "subtree";
		} else {
			sScope = "entry";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("#");
		sb.append(sScope);
		sb.append("#");
		sb.append(sTrusteeObject);
		sb.append("#");
		sb.append(sAttr);
		// Search for ACL for trustee and scope
		String sSearch = sb.toString().toLowerCase();
		String sStr = null;
		// Search through vector
		Enumeration e = vACLs.elements();
		while (e.hasMoreElements()) {
			sTemp = (String)e.nextElement();
			sStr = sTemp.toLowerCase();
			// The key starts at the first '#', leaving out the rights field, so a stored value
			// matches whatever rights it holds.
			if (sStr.endsWith(sSearch)) {
				// Look for integers before the first # character
				int i = sStr.indexOf('#');
				if (-1 != i) {
					// Get the current rights
					iCurRights = Integer.valueOf(sStr.substring(0, i));
					break;
				}
			}
		}
		return iCurRights;
	}

	/**
	 * Adds or widens a trustee assignment. Unless bOverwrite is set, an existing value for the
	 * same scope, trustee and attribute is found and its rights are ORed into iRights, and that
	 * value is then replaced by the merged one. Example: stored 2 and requested 4 give 6. Nothing
	 * is written when the final value is already present.
	 */
	public void addTrustee(String sObject, String sTrusteeObject, String sAttr, int iRights, boolean bSubtree, boolean bOverwrite)
			throws PortalDirectoryException {
		// Read existing ACLs
		Vector vACLs = readMultiStringAttribute(sObject, "ACL");
		if (null == vACLs) {
			vACLs = new Vector();
		}
		// Check to see if the trustee and rights already exist in the ACL list
		String sTemp = null;
		// Format the assignment string
		String sScope = null;
		String sReplaceACL = null;
		if (bSubtree) {
			sScope = "subtree";
		} else {
			sScope = "entry";
		}
		// Check to see if the trustee already exists
		if (!bOverwrite) {
			StringBuffer sb = new StringBuffer();
			sb.append("#");
			sb.append(sScope);
			sb.append("#");
			sb.append(sTrusteeObject);
			sb.append("#");
			sb.append(sAttr);
			// Search for ACL for trustee and scope
			String sSearch = sb.toString().toLowerCase();
			String sStr = null;
			// Search through vector
			Enumeration e = vACLs.elements();
			while (e.hasMoreElements()) {
				sTemp = (String)e.nextElement();
				sStr = sTemp.toLowerCase();
				if (sStr.endsWith(sSearch)) {
					// Look for integers before the first # character
					int i = sStr.indexOf('#');
					if (-1 != i) {
						// Get the current rights
						int iCurRights = Integer.valueOf(sStr.substring(0, i));
						// Update the rights and save it off
						iRights |= iCurRights;
						// Save the ACL string for replacement
						sReplaceACL = sStr;
						break;
					}
				}
			}
		}

		// Start the string buffer over
		StringBuffer sb = new StringBuffer();
		// Append the rights
		sb.append(iRights);
		// Append the remaining data
		sb.append("#");
		sb.append(sScope);
		sb.append("#");
		sb.append(sTrusteeObject);
		sb.append("#");
		sb.append(sAttr);
		// Built with the caller's casing; the check below ignores case, so an equal value that
		// differs only in case counts as present.
		String sACL = sb.toString();

		// Example: stored "2#entry#cn=u#attr" and a request for rights 2 merge to the same string,
		// so no write happens at all.
		if (null == containsString(vACLs, sACL)) {
			if (null != sReplaceACL) {
				// Replace the old ACL with the new one
				replaceStringAttributeValue(sObject, "ACL", sReplaceACL, sACL);
			} else {
				// Write the new ACL
				String[] sa = new String[1];
				sa[0] = sACL;
				writeMultiStringAttribute(sObject, "ACL", sa, false);
			}
		}
	}

	/**
	 * Array form of addTrustee: all arrays are read at the same index and must be at least as long
	 * as saTrusteeObject. Existing rights are merged the same way, iaRights is changed in place so
	 * callers see the merged values, and every new value goes out in one append at the end.
	 */
	public void addTrustees(String sObject, String[] saTrusteeObject, String[] saAttr, int[] iaRights, boolean[] baSubtree, boolean[] baOverwrite)
			throws PortalDirectoryException {
		int iSize = saTrusteeObject.length;
		// Read existing ACLs
		Vector vACLs = readMultiStringAttribute(sObject, "ACL");
		if (null == vACLs) {
			vACLs = new Vector();
		}
		boolean bWriteIt = false;
		String sScope = null;
		String sTemp = null;
		Vector vAddACLs = new Vector();
		StringBuffer sb = null;
		String sSearch = null;
		String sStr = null;
		// Loop through the array of trustee assignments
		for (int i = 0; i < iSize; i++) {
			if (baSubtree[i]) {
				sScope = "subtree";
			} else {
				sScope = "entry";
			}
			// Check each trustee assignment for overwrite requirement
			if (!baOverwrite[i]) {
				sb = new StringBuffer();
				sb.append("#");
				sb.append(sScope);
				sb.append("#");
				sb.append(saTrusteeObject[i]);
				sb.append("#");
				sb.append(saAttr[i]);
				// Search for ACL for trustee and scope
				sSearch = sb.toString().toLowerCase();
				// Search through vector
				Enumeration e = vACLs.elements();
				while (e.hasMoreElements()) {
					sTemp = (String)e.nextElement();
					sStr = sTemp.toLowerCase();
					if (sStr.endsWith(sSearch)) {
						// Look for integers before the first # character
						int index = sStr.indexOf('#');
						if (-1 != index) {
							// Get the current rights
							int iCurRights = Integer.valueOf(sStr.substring(0, index));
							// Update the rights
							iaRights[i] |= iCurRights;
							break;
						}
					}
				}
			}
			sb = new StringBuffer();
			// Append the rights
			sb.append(iaRights[i]);
			// Append the remaining data
			sb.append("#");
			sb.append(sScope);
			sb.append("#");
			sb.append(saTrusteeObject[i]);
			sb.append("#");
			sb.append(saAttr[i]);
			String sACL = sb.toString();
			// Save the ACL if it doesn't exist
			if (null == containsString(vACLs, sACL)) {
				sb = new StringBuffer();
				sb.append("Add Trustee to: ");
				sb.append(sObject);
				sb.append(" for: ");
				sb.append(sACL);
				Debug.log(DT, 3, sb.toString());
				// Only add once
				if (null == containsString(vAddACLs, sACL)) {
					// Add the new ACL value to the vector
					vAddACLs.add(sACL);
					// Remember there is something to write
					bWriteIt = true;
				}
			}
		}
		// do the write only if there is something to save
		if (bWriteIt) {
			// Convert to a String array
			String[] sa = new String[vAddACLs.size()];
			for (int i = 0; i < vAddACLs.size(); i++) {
				sa[i] = (String)vAddACLs.elementAt(i);
			}
			// A single append for all new values; nothing is written when every assignment already
			// existed.
			writeMultiStringAttribute(sObject, "ACL", sa, false);
		}
	}

	/**
	 * Removes the first ACL value whose suffix matches scope, trustee and attribute, passing the
	 * stored value so the directory gets its exact spelling. A missing or empty ACL attribute
	 * makes this a no-op.
	 */
	public void removeTrustee(String sObject, String sTrusteeObject, String sAttr, boolean bSubtree)
			throws PortalDirectoryException {
		// Read existing ACLs
		Vector vACLs = readMultiStringAttribute(sObject, "ACL");
		if (null != vACLs) {
			if (vACLs.size() > 0) {
				// Format the assignment string
				String sScope = null;
				if (bSubtree) {
					sScope = "subtree";
				} else {
					sScope = "entry";
				}
				StringBuffer sb = new StringBuffer();
				sb.append("#");
				sb.append(sScope);
				sb.append("#");
				sb.append(sTrusteeObject);
				sb.append("#");
				sb.append(sAttr);
				// Search for ACL for trustee and scope
				String sSearch = sb.toString().toLowerCase();
				String sTemp = null;
				String sStr = null;
				// Search through vector
				Enumeration e = vACLs.elements();
				while (e.hasMoreElements()) {
					sTemp = (String)e.nextElement();
					sStr = sTemp.toLowerCase();
					if (sStr.endsWith(sSearch)) {
						// There could be only one...
						removeStringAttribute(sObject, "ACL", sTemp);
						break;
					}
				}
			}
		}
	}

	/**
	 * Removes every ACL value containing #scope#trustee#, whatever attribute follows. Example: for
	 * trustee cn=u with entry scope, both "2#entry#cn=u#[All Attributes Rights]" and
	 * "1#entry#cn=u#[Entry Rights]" are removed, each with its own directory call.
	 */
	public void removeTrustee(String sObject, String sTrusteeObject, boolean bSubtree)
			throws PortalDirectoryException {
		// Read existing ACLs
		Vector vACLs = readMultiStringAttribute(sObject, "ACL");
		if (null != vACLs) {
			if (vACLs.size() > 0) {
				// Format the assignment string
				String sScope = null;
				if (bSubtree) {
					sScope = "subtree";
				} else {
					sScope = "entry";
				}
				StringBuffer sb = new StringBuffer();
				sb.append("#");
				sb.append(sScope);
				sb.append("#");
				sb.append(sTrusteeObject);
				sb.append("#");
				String sSearch = sb.toString().toLowerCase();
				String sTemp = null;
				String sStr = null;
				// Search through vector
				Enumeration e = vACLs.elements();
				while (e.hasMoreElements()) {
					sTemp = (String)e.nextElement();
					sStr = sTemp.toLowerCase();
					// indexOf rather than endsWith because the attribute field varies; the
					// trailing '#' in the key keeps cn=u from matching cn=u2.
					if (sStr.indexOf(sSearch) != -1) {
						// There could be more than one...
						removeStringAttribute(sObject, "ACL", sTemp);
					}
				}
			}
		}
	}

	/**
	 * True when objectClass holds sClass, compared ignoring case.
	 */
	public boolean verifyObjectClass(String sObject, String sClass)
			throws PortalDirectoryException {
		boolean bRet = false;
		Vector vClasses = readMultiStringAttribute(sObject, "objectClass");
		if (null != containsString(vClasses, sClass)) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Default link over the object list attribute on both sides, granting object1 read rights on
	 * object2.
	 */
	public void linkObjects(String sObject1, String sObject2)
			throws PortalDirectoryException {
		linkObjects(sObject1, OBJECT_LIST_ATTRIBUTE, sObject2, OBJECT_LIST_ATTRIBUTE, true);
	}

	/**
	 * Makes a two-way link: object2's DN goes into sAttr1 of object1 and object1's DN into sAttr2
	 * of object2, each written only when the compare reports it missing. Before writing to an
	 * entry outside the listed classes, the aux class carrying the attribute is added so the
	 * entry's schema allows it. With bGrantRights, object1 then gets RIGHTS_READ on all attributes
	 * of object2, merged into any rights it already has.
	 */
	public void linkObjects(String sObject1, String sAttr1, String sObject2, String sAttr2, boolean bGrantRights)
			throws PortalDirectoryException {
		// Verify the object2 DN in object list attribute of object1
		if (!compareStringAttribute(sObject1, sAttr1, sObject2)) {
			// Check the class of the object
			String sClass = getObjectType(sObject1);
			if (null != sClass) {
				if (!sClass.equals(PORTAL_DIRECTORY_CLASS)) {
					if (!sClass.equals(GADGET_DIRECTORY_CLASS)) {
						if (!sClass.equals(PORTAL_GROUP_DIRECTORY_CLASS)) {
							if (!sClass.equals(PAGE_DIRECTORY_CLASS)) {
								if (!sClass.equals(THEME_DIRECTORY_CLASS)) {
									if (!sClass.equals(PAGE_SET_DIRECTORY_CLASS)) {
										if (!sClass.equals(COMMUNITY_DIRECTORY_CLASS)) {
											if (!sClass.equals(PROJECT_DIRECTORY_CLASS)) {
												if (!sClass.equals(MODULE_DIRECTORY_CLASS)) {
													// Add the attribute on the object
													addAuxClass(sObject1, sAttr1);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Add the object2 DN to the object list attribute of object1
			String[] sa = new String[1];
			sa[0] = sObject2;
			// bClear false, so other DNs already in the list stay.
			writeMultiStringAttribute(sObject1, sAttr1, sa, false);
		}
		// Verify the object1 DN in object list attribute of object2
		if (!compareStringAttribute(sObject2, sAttr2, sObject1)) {
			// Check the class of the object
			String sClass = getObjectType(sObject2);
			if (null != sClass) {
				if (!sClass.equals(PORTAL_DIRECTORY_CLASS)) {
					if (!sClass.equals(GADGET_DIRECTORY_CLASS)) {
						if (!sClass.equals(PORTAL_GROUP_DIRECTORY_CLASS)) {
							if (!sClass.equals(PAGE_DIRECTORY_CLASS)) {
								if (!sClass.equals(THEME_DIRECTORY_CLASS)) {
									if (!sClass.equals(PAGE_SET_DIRECTORY_CLASS)) {
										if (!sClass.equals(COMMUNITY_DIRECTORY_CLASS)) {
											if (!sClass.equals(PROJECT_DIRECTORY_CLASS)) {
												if (!sClass.equals(MODULE_DIRECTORY_CLASS)) {
													// Add the aux class on the object
													addAuxClass(sObject2, sAttr2);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Add the object1 DN to the object list attribute of object2
			String[] sa = new String[1];
			sa[0] = sObject1;
			writeMultiStringAttribute(sObject2, sAttr2, sa, false);
		}

		// Only object1 becomes a trustee, on object2; object1's own ACL is untouched.
		if (bGrantRights) {
			// Grant object1 read rights on object2
			addTrustee(sObject2, sObject1, ALL_ATTRIBUTES_RIGHTS,
						RIGHTS_READ,	// Read
						false, false);	// No overwrite
		}
	}

	/**
	 * Links sObject1 to every DN in saObjects. Each target gets the same compare, aux class, write
	 * and optional grant as the single form, while the DNs missing from sObject1's list are
	 * gathered and appended in one write at the end. The aux class on sObject1 is handled once
	 * before the loop, even if nothing ends up being added.
	 */
	public void linkObjects(String sObject1, String sAttr1, String[] saObjects, String sAttr2, boolean bGrantRights)
			throws PortalDirectoryException {
		// Link object one to all objects in the string array
		// Bulk update the information

		// Check the class of the object
		String sClass = getObjectType(sObject1);
		if (null != sClass) {
			if (!sClass.equals(PORTAL_DIRECTORY_CLASS)) {
				if (!sClass.equals(GADGET_DIRECTORY_CLASS)) {
					if (!sClass.equals(PORTAL_GROUP_DIRECTORY_CLASS)) {
						if (!sClass.equals(PAGE_DIRECTORY_CLASS)) {
							if (!sClass.equals(THEME_DIRECTORY_CLASS)) {
								if (!sClass.equals(PAGE_SET_DIRECTORY_CLASS)) {
									if (!sClass.equals(COMMUNITY_DIRECTORY_CLASS)) {
										if (!sClass.equals(PROJECT_DIRECTORY_CLASS)) {
											if (!sClass.equals(MODULE_DIRECTORY_CLASS)) {
												// Add the attribute on the object
												addAuxClass(sObject1, sAttr1);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		Vector vAdd = new Vector();	// Use a vector to save values to be added
		for (int i = 0; i < saObjects.length; i++) {
			// Check the current list of DN's in the list
			if (!compareStringAttribute(sObject1, sAttr1, saObjects[i])) {
				// Add to the new value list
				vAdd.add(saObjects[i]);
			}
			// Verify the object1 DN in object list attribute of object2
			if (!compareStringAttribute(saObjects[i], sAttr2, sObject1)) {
				// Check the class of the object
				sClass = getObjectType(saObjects[i]);
				if (null != sClass) {
					if (!sClass.equals(PORTAL_DIRECTORY_CLASS)) {
						if (!sClass.equals(GADGET_DIRECTORY_CLASS)) {
							if (!sClass.equals(PORTAL_GROUP_DIRECTORY_CLASS)) {
								if (!sClass.equals(PAGE_DIRECTORY_CLASS)) {
									if (!sClass.equals(THEME_DIRECTORY_CLASS)) {
										if (!sClass.equals(PAGE_SET_DIRECTORY_CLASS)) {
											if (!sClass.equals(COMMUNITY_DIRECTORY_CLASS)) {
												if (!sClass.equals(PROJECT_DIRECTORY_CLASS)) {
													if (!sClass.equals(MODULE_DIRECTORY_CLASS)) {
														// Add the aux class on the object
														addAuxClass(saObjects[i], sAttr2);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Add the object1 DN to the object list attribute of object2
				String[] sa = new String[1];
				sa[0] = sObject1;
				writeMultiStringAttribute(saObjects[i], sAttr2, sa, false);
			}
			if (bGrantRights) {
				// Grant object1 read rights on the object
				addTrustee(saObjects[i], sObject1, ALL_ATTRIBUTES_RIGHTS,
							RIGHTS_READ,	// Read
							false, false);	// No overwrite
			}
		}
		// No write when every target was already listed.
		if (vAdd.size() > 0) {
			// Put the new values in the object1 list attribute
			String[] sa = new String[vAdd.size()];
			vAdd.toArray(sa);
			writeMultiStringAttribute(sObject1, sAttr1, sa, false);
		}
	}

	/**
	 * Default unlink over the object list attribute on both sides.
	 */
	public void unlinkObjects(String sObject1, String sObject2)
			throws PortalDirectoryException {
		unlinkObjects(sObject1, OBJECT_LIST_ATTRIBUTE, sObject2, OBJECT_LIST_ATTRIBUTE);
	}

	/**
	 * Reverses linkObjects. Both lists are read first, each DN is removed from the other entry's
	 * list when present, and the entry-scope all-attributes ACL value for object1 is then removed
	 * from object2, matching the bSubtree false grant that linkObjects makes.
	 */
	public void unlinkObjects(String sObject1, String sAttr1, String sObject2, String sAttr2)
			throws PortalDirectoryException {
		// Get lists of DN's from both objects
		// Remove the object2 DN from the list in object1
		// Remove the object1 DN from the list in object2
		Vector vObjList1 = readMultiStringAttribute(sObject1, sAttr1);
		Vector vObjList2 = readMultiStringAttribute(sObject2, sAttr2);
		// The directory normalizes the DN before the case-insensitive lookup so a differently
		// formatted DN still matches the stored value; the normalized form is what gets removed.
		sObject2 = normalizeObjectDN(sObject2);
		if (null != vObjList1 && null != containsString(vObjList1, sObject2)) {
			removeStringAttribute(sObject1, sAttr1, sObject2);
		}
		sObject1 = normalizeObjectDN(sObject1);
		if (null != vObjList2 && null != containsString(vObjList2, sObject1)) {
			removeStringAttribute(sObject2, sAttr2, sObject1);
		}
		// Remove the trustee information from object2
		removeTrustee(sObject2, sObject1, ALL_ATTRIBUTES_RIGHTS, false);
	}

	/**
	 * Reflects the grace-login check in login or a setPasswordExpired call; logout resets it.
	 */
	public boolean isPasswordExpired() {
		return m_bPasswordExpired;
	}

	public void setPasswordExpired(boolean bPasswordExpired) {
		m_bPasswordExpired = bPasswordExpired;
	}

	/**
	 * Remaining grace logins as read by login, or null when none were used or after logout.
	 */
	public String getGraceRemaining() {
		return m_sGraceRemaining;
	}

	// Returns the encoded password
	// This method will use the GUID as the salt and encode the password.
	// The method will return an encoded String.
	private String encodePassword(String sPassword, GUID guid) {
		// Setup a byte array for the password and the GUID
		byte[] baPassword = sPassword.getBytes();
		// Derives an 8-byte key by XORing the first 8 GUID bytes with bytes 8 to 15, so
		// guid.bytes() must supply at least 16 bytes. The password bytes, in the platform charset,
		// are XORed with that key in a repeating cycle and written out as upper-case hex. The same
		// password and GUID always give the same string, which is why the verify methods can
		// compare encoded values.
		byte[] baGUID = guid.bytes();
		// XOR the first 8 bytes with the second set
		for (int i = 0; i < 8; i++) {
			baGUID[i] ^= baGUID[i + 8];
		}
		int iLen = baPassword.length;
		// XOR the password using the GUID as a key
		for (int i = 0; i < iLen; i++) {
			// The key index cycles with i % 8: password byte 10 uses key byte 2, and byte 8 reuses
			// key byte 0.
			baPassword[i] ^= baGUID[i % 8];
		}
		// Convert to hex notation
		String sEncodedPassword = "";
		for (int i = 0; i < iLen; i++) {
			// Each byte is appended in password order through GUID.byteAsHexString.
			sEncodedPassword += GUID.byteAsHexString(baPassword[i]);
		}
		// Return the uppercased string
		return sEncodedPassword.toUpperCase();
	}

	/**
	 * With no GUID the password is compared exactly as given.
	 */
	public boolean verifyPassword(String sObjectDN, String sPassword)
			throws PortalDirectoryException {
		return verifyPassword(sObjectDN, sPassword, null);
	}

	/**
	 * Uses the directory compare on userPassword, so the stored value is never read back. With a
	 * GUID the candidate is encoded first and only matches a value stored through setPassword with
	 * the same GUID.
	 */
	public boolean verifyPassword(String sObjectDN, String sPassword, String sGUID)
			throws PortalDirectoryException {
		if (null != sGUID) {
			// Password verification needs the current GUID of the object so the password can be encoded properly
			GUID guidObject = new GUID(sGUID);
			sPassword = encodePassword(sPassword, guidObject);
		}
		return compareStringAttribute(sObjectDN, "userPassword", sPassword);
	}

	public void setPassword(String sObjectDN, String sOldPassword, String sNewPassword)
			throws PortalDirectoryException {
		setPassword(sObjectDN, sOldPassword, sNewPassword, null);
	}

	/**
	 * With a GUID both passwords are encoded; a null old password stays null and is passed on
	 * unchanged. The change itself goes through the retrying setObjectPassword.
	 */
	public void setPassword(String sObjectDN, String sOldPassword, String sNewPassword, String sGUID)
			throws PortalDirectoryException {
		if (null != sGUID) {
			// Password setting needs the current GUID of the object so the new password can be encoded properly
			GUID guidObject = new GUID(sGUID);
			// Encode the passwords
			if (null != sOldPassword) {
				sOldPassword = encodePassword(sOldPassword, guidObject);
			}
			sNewPassword = encodePassword(sNewPassword, guidObject);
		}
		// Set the password on the object
		setObjectPassword(sObjectDN, sOldPassword, sNewPassword);
	}

	/**
	 * Encodes the value with the entry's own GUID read from the directory, so the entry must
	 * already have one, as setObjectGUID provides. The encoded string is stored as a single value.
	 */
	public void setEncryptedAttribute(String sObjectDN, String sAttribute, String sValue)
			throws PortalDirectoryException {
		// Encoding needs the current GUID of the object
		String sGUID = getObjectGUID(sObjectDN);
		GUID guidObject = new GUID(sGUID);
		String sEncryptedValue = encodePassword(sValue, guidObject);
		// Set the attribute value
		writeStringAttribute(sObjectDN, sAttribute, sEncryptedValue);
	}

	/**
	 * Encodes sValue the same way and lets the directory compare it; once the entry gets a
	 * different GUID, values stored earlier no longer match.
	 */
	public boolean verifyEncryptedAttribute(String sObjectDN, String sAttribute, String sValue)
			throws PortalDirectoryException {
		boolean bRet = false;
		// Encoding needs the current GUID of the object
		String sGUID = getObjectGUID(sObjectDN);
		GUID guidObject = new GUID(sGUID);
		String sEncryptedValue = encodePassword(sValue, guidObject);
		// Compare the attribute value
		bRet = compareStringAttribute(sObjectDN, sAttribute, sEncryptedValue);
		return bRet;
	}

	/**
	 * Registers the SSL provider with java.security.Security on the first call; later calls see
	 * the flag and return. authenticate and rawAuthenticate call it before an SSL bind.
	 */
	public static void initSSLProvider() {
		if (!m_bSSLInited) {
			Provider sunJsse = new Provider();
			Security.addProvider(sunJsse);
			m_bSSLInited = true;
		}
	}

	// Getters and setters
	public String getUsername() {
		return m_sUsername;
	}

	public String getDirectoryAddress() {
		return m_sDirectory;
	}

	/**
	 * Changes only the stored password; the open session keeps its bind until a rebind in
	 * getDirectory or a new login uses it.
	 */
	public void setConnectionPassword(String sPassword) {
		m_sPassword = sPassword;
	}

	/**
	 * Escapes characters for an LDAP filter value as a backslash plus Integer.toHexString of the
	 * character. All seven characters here lie between 0x22 and 0x5c, so each becomes exactly two
	 * hex digits. Example: "a/b" becomes a\2fb. Null input throws on toCharArray.
	 */
	public static String escapeFilterStringValue(String sValue) {
		StringBuffer sb = new StringBuffer();
		char[] ca = sValue.toCharArray();
		String sTemp = null;
		for (int i = 0; i < ca.length; i++) {
			if (ca[i] == '*' ||
				ca[i] == '(' ||
				ca[i] == ')' ||
				ca[i] == '\\' ||
				ca[i] == '#' ||
				ca[i] == '/' ||
				ca[i] == '\"') {
				// Escape the character
				// *testing -> \2atesting
				// test(ing) -> test\28ing\29
				// "\in\st" -> \22\5cin\5cst\22
				// #include -> \23include
				int iVal = ca[i];
				// toHexString gives lower-case digits with no padding, which is enough for this
				// two-digit range.
				sb.append("\\");
				sTemp = Integer.toHexString(iVal);
				sb.append(sTemp);
			} else {
				// Normal character, add it directly
				sb.append(ca[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads vendorName and vendorVersion from the root entry, named by the empty string, and
	 * throws a localized error naming both unless the check passes. A failed read leaves the
	 * values null, which fails the check instead of passing the read error on.
	 */
	public void validateDirectoryVersion()
			throws PortalDirectoryException {
		String sVendor = null;
		String sVersion = null;
		boolean bThrow = true;
		// Attempt to read the vendor and version of the server
		try {
			sVendor = readStringAttribute("", "vendorName");
			sVersion = readStringAttribute("", "vendorVersion");
		} catch (PortalDirectoryException ex) {
			// Do nothing
		}

		// Only Novell directories are accepted; the build number must be 85-99 or 10300+
		if (null != sVendor && null != sVersion) {
			// Check for Novell in vendor name
			if (-1 != sVendor.indexOf("Novell")) {
				// Use the text inside parentheses if present, otherwise the whole string
				int indexStart = -1;
				int indexEnd = -1;
				// Example: "x (10552.59)" yields "10552.59"; a version with no '(' such as "87.1"
				// is used whole; an unclosed "(90.2" runs to the end and yields "90.2".
				indexStart = sVersion.indexOf('(');
				if (-1 != indexStart) {
					// The pre-increment moves the start past the '(' itself.
					indexEnd = sVersion.indexOf(')', ++indexStart);
					if (-1 == indexEnd) {
						// Set the index to look at the end of the string
						indexEnd = sVersion.length();
					}
				} else {
					// Set the index to look at the entire string
					indexStart = 0;
					indexEnd = sVersion.length();
				}
				// Get the build/version information
				String sBuildVersion = sVersion.substring(indexStart, indexEnd);
				// Get the build number before the first '.'
				int index = sBuildVersion.indexOf('.');
				// A build string with no '.' is rejected, even when it is a plain number.
				if (-1 != index) {
					// Look for integer at the beginning of the string
					String sTemp = sBuildVersion.substring(0, index);
					try {
						// Attempt to parse an integer from the string
						int iVer = Integer.parseInt(sTemp);
						// Example: "87.1" gives 87 and is accepted; "10552.59" gives 10552 and is
						// accepted; "9.0" or "5000.1" fall in neither range and throw.
						if (85 <= iVer && 100 > iVer) {
							bThrow = false;
						} else {
							// 10300+
							if (10300 <= iVer) {
								bThrow = false;
							}
						}
					} catch (NumberFormatException ex) {
						// Invalid version
					}
				}
			}
		}
		// Bad directory/version, throw
		if (true == bThrow) {
			// The message receives both values, which are null when the read failed.
			ResourceBundle res = getResourceBundle();
			MessageFormat mf = new MessageFormat(res.getString("Invalid_version_0_1_"));
			String sMsg = mf.format(new Object[] {sVendor, sVersion});
			throw new PortalDirectoryException(sMsg);
		}
	}

	/**
	 * Defines the portal attribute types and object classes, one Hashtable per definition whose
	 * keys are schema field names and whose values are always Vectors of strings. Attribute types
	 * come first because the classes below name them under MAY and MUST. Any failure stops the run
	 * except for bhGadget, whose failure is ignored, and definitions already sent stay in place.
	 */
	public void extendSchema()
			throws PortalDirectoryException {
		Hashtable htValues = null;
		Vector vValues = null;
		String sAttrName = null;
		String sClassName = null;

		// Add bhConfig LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CONFIG_RO_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		// Attribute OIDs share one prefix and differ only in the last number; a new attribute
		// needs a last number not used elsewhere in this method.
		vValues.add("2.16.840.1.113719.1.200.4.1");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Generic configuration store");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.40");	// Octet String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		// Flag values are passed as strings: "1" for the X- keys, and "true" for SINGLE-VALUE,
		// AUXILIARY and STRUCTURAL.
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhConfigRW LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CONFIG_RW_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.2");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Read/write configuration store");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.40");	// Octet String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhConfigSecretStore LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CONFIG_SS_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.3");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Secret configuration store");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.40");	// Octet String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhObjectGUID LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = GUID_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.4");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Object GUID");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.40");	// Octet String
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		// Single-valued, matching getObjectGUID, which reads one byte array.
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhObjectList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = OBJECT_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.5");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Object list");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		// DN-valued list; linkObjects stores entry DNs here.
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhClassName LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CLASS_NAME_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.6");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Initial Java class name");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		// Text attribute holding a Java class name; single-valued like the instance class name
		// below.
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhArguments LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = ARGUMENTS_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.7");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Arguments for initial Java class");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhInstanceClassName LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = INSTANCE_CLASS_NAME_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.8");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Instance Java class name");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhInstanceArguments LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = INSTANCE_ARGUMENTS_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.9");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Arguments for instance Java class");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhVersion LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = VERSION_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.10");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Version string for NPS component");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhLocation LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = LOCATION_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.11");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Location addresses");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhPackageName LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = PACKAGE_NAME_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.12");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Package file name");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhGroupList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = GROUP_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.13");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		// DN-valued list shared by portal and portal group entries, and by the group list aux
		// class.
		vValues.add("NPS Attribute: List of NPS groups/portals linked for Portal Groups");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhQueryString LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = QUERY_STRING_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.14");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Query string for qualifying distribution of portal content");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhPortalDN LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = PORTAL_DN_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.15");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name of the portal this object is registered in.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhGUIDList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = GUID_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.16");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Page, Theme, and Page Set GUIDs");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// UTF-8 / Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhPageList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = PAGE_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.17");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name list of page objects.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhThemeList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = THEME_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.18");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name list of theme objects.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhPageSetList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = PAGE_SET_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.19");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name list of page set objects.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhExcludeList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = EXCLUDE_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.20");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name list of excluded user objects.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCommunityList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = COMMUNITY_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.21");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name list of community objects.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCmAcceptList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CM_ACCEPT_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.22");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Accepted community GUIDs");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCmInviteList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CM_INVITE_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.23");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Invited community GUIDs");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCmAssignList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CM_ASSIGN_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.24");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Assigned community GUIDs");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhOwnerList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = OWNER_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.25");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name list of community owner user objects.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCommunityContainer LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = COMMUNITY_CONTAINER_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.26");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name of the community container.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Single valued
		vValues = new Vector();
		vValues.add("true");
		htValues.put("SINGLE-VALUE", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCmApprovedList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CM_APPROVED_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.27");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Request approved community GUIDs");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCmDeniedList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CM_DENIED_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.28");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Request denied community GUIDs");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.15");	// Directory String
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhRequestList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = REQUEST_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.29");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: Distinguished name list of user objects requesting membership.");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhModuleList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = MODULE_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.31");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: List of NPS modules linked to a module/gadget/portal");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhGadgetList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = GADGET_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.32");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: List of NPS gadgets linked to a module/gadget/portal");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhParentModuleList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = PARENT_MODULE_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.33");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: List of parent NPS modules");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhChildModuleList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = CHILD_MODULE_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.34");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: List of child NPS modules");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhTaskList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = TASK_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.35");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: List of RBS Tasks");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhCollectionList LDAP attribute type definition
		htValues = new Hashtable();
		sAttrName = COLLECTION_LIST_ATTRIBUTE;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.4.36");
		htValues.put("NUMERICOID", vValues);
		// Attribute name
		vValues = new Vector();
		vValues.add(sAttrName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Attribute: List of RBS Collections");
		htValues.put("DESC", vValues);
		// Syntax
		vValues = new Vector();
		vValues.add("1.3.6.1.4.1.1466.115.121.1.12");	// Distinguished Name
		htValues.put("SYNTAX", vValues);
		// Not sched sync immediate
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_SCHED_SYNC_IMMEDIATE", vValues);
		// Set the attribute
		setSchemaAttributeDefinition(sAttrName, htValues);

		// Add bhPortalConfig LDAP object class definition
		htValues = new Hashtable();
		// Auxiliary classes, like this one and the RW and secret store ones, have no superior or
		// containment list and are added to existing entries of other classes.
		sClassName = PORTAL_CONFIG_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.1");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Configuration store");
		htValues.put("DESC", vValues);
		// Auxiliary
		vValues = new Vector();
		vValues.add("true");
		htValues.put("AUXILIARY", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(OBJECT_LIST_ATTRIBUTE);
		vValues.add(GUID_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhPortalConfigRW LDAP object class definition
		htValues = new Hashtable();
		// Class names without a constant are used only in this method.
		sClassName = "bhPortalConfigRW";
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.2");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Read/write configuration store");
		htValues.put("DESC", vValues);
		// Auxiliary
		vValues = new Vector();
		vValues.add("true");
		htValues.put("AUXILIARY", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(CONFIG_RW_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhPortalConfigSecretStore LDAP object class definition
		htValues = new Hashtable();
		sClassName = "bhPortalConfigSecretStore";
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.3");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Secret configuration store");
		htValues.put("DESC", vValues);
		// Auxiliary
		vValues = new Vector();
		vValues.add("true");
		htValues.put("AUXILIARY", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(CONFIG_SS_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhPortal LDAP object class definition
		htValues = new Hashtable();
		// The only class here with a second superior next to top.
		sClassName = PORTAL_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.4");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Portal object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		vValues.add("ndsLoginProperties");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(OBJECT_LIST_ATTRIBUTE);
		vValues.add(GROUP_LIST_ATTRIBUTE);
		vValues.add(VERSION_ATTRIBUTE);
		vValues.add(LOCATION_ATTRIBUTE);
		vValues.add(PAGE_LIST_ATTRIBUTE);
		vValues.add(THEME_LIST_ATTRIBUTE);
		vValues.add(PAGE_SET_LIST_ATTRIBUTE);
		vValues.add(COMMUNITY_LIST_ATTRIBUTE);
		vValues.add(COMMUNITY_CONTAINER_ATTRIBUTE);
		vValues.add(MODULE_LIST_ATTRIBUTE);
		vValues.add(COLLECTION_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		// Entries of this class may sit only under these container classes, the same five
		// isContainer recognizes.
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhGadget LDAP object class definition
		htValues = new Hashtable();
		// The only class here with a MUST list, so every gadget entry needs
		// INSTANCE_CLASS_NAME_ATTRIBUTE when it is created.
		sClassName = GADGET_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.5");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Gadget object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// Must have
		vValues = new Vector();
		vValues.add(INSTANCE_CLASS_NAME_ATTRIBUTE);
		htValues.put("MUST", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(OBJECT_LIST_ATTRIBUTE);
		vValues.add(CLASS_NAME_ATTRIBUTE);
		vValues.add(ARGUMENTS_ATTRIBUTE);
		vValues.add(INSTANCE_ARGUMENTS_ATTRIBUTE);
		vValues.add(VERSION_ATTRIBUTE);
		vValues.add(PACKAGE_NAME_ATTRIBUTE);
		vValues.add(LOCATION_ATTRIBUTE);
		vValues.add(PARENT_MODULE_LIST_ATTRIBUTE);
		vValues.add(TASK_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// Set the object class
		try {
			// This definition alone has its errors swallowed, so a rejected bhGadget class does
			// not stop the classes after it.
			setSchemaClassDefinition(sClassName, htValues);
		} catch (Exception ex) {
		}

		// Add bhPortalGroup LDAP object class definition
		htValues = new Hashtable();
		sClassName = PORTAL_GROUP_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.6");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Portal Group object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(QUERY_STRING_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(OBJECT_LIST_ATTRIBUTE);
		vValues.add(GROUP_LIST_ATTRIBUTE);
		vValues.add(GUID_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhPage LDAP object class definition
		htValues = new Hashtable();
		sClassName = PAGE_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.7");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Page object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(OBJECT_LIST_ATTRIBUTE);
		vValues.add(PORTAL_DN_ATTRIBUTE);
		vValues.add(OWNER_LIST_ATTRIBUTE);
		vValues.add(PARENT_MODULE_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhTheme LDAP object class definition
		htValues = new Hashtable();
		sClassName = THEME_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.8");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Theme object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(OBJECT_LIST_ATTRIBUTE);
		vValues.add(PORTAL_DN_ATTRIBUTE);
		vValues.add(OWNER_LIST_ATTRIBUTE);
		vValues.add(PARENT_MODULE_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// NDS-OC Name
		vValues = new Vector();
		vValues.add(sClassName);
		// Only bhTheme also sends this extra name key, set to the class name itself.
		htValues.put("X-NDS_NAME", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhPageSet LDAP object class definition
		htValues = new Hashtable();
		sClassName = PAGE_SET_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.9");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Page Set object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(PORTAL_DN_ATTRIBUTE);
		vValues.add(GUID_LIST_ATTRIBUTE);
		vValues.add(PARENT_MODULE_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhCommunity LDAP object class definition
		htValues = new Hashtable();
		sClassName = COMMUNITY_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.10");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Community object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(GUID_LIST_ATTRIBUTE);
		vValues.add(PORTAL_DN_ATTRIBUTE);
		vValues.add(EXCLUDE_LIST_ATTRIBUTE);
		vValues.add(OWNER_LIST_ATTRIBUTE);
		vValues.add(REQUEST_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhCommunityMembership LDAP object class definition
		htValues = new Hashtable();
		// Auxiliary class holding the five community membership GUID lists for other entries.
		sClassName = COMMUNITY_MEMBERSHIP_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.11");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Community membership");
		htValues.put("DESC", vValues);
		// Auxiliary
		vValues = new Vector();
		vValues.add("true");
		htValues.put("AUXILIARY", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(CM_ACCEPT_LIST_ATTRIBUTE);
		vValues.add(CM_INVITE_LIST_ATTRIBUTE);
		vValues.add(CM_ASSIGN_LIST_ATTRIBUTE);
		vValues.add(CM_APPROVED_LIST_ATTRIBUTE);
		vValues.add(CM_DENIED_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhPortalGroupList LDAP object class definition
		htValues = new Hashtable();
		sClassName = GROUP_LIST_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		// Class OIDs follow the same rule as the attribute ones; a new class needs a last number
		// not used here.
		vValues.add("2.16.840.1.113719.1.200.6.13");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Group List");
		htValues.put("DESC", vValues);
		// Auxiliary
		vValues = new Vector();
		vValues.add("true");
		htValues.put("AUXILIARY", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GROUP_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

		// Add bhModule LDAP object class definition
		htValues = new Hashtable();
		// Module entries carry the gadget, parent and child module lists along with page, theme
		// and page set lists.
		sClassName = MODULE_DIRECTORY_CLASS;
		// Numeric OID
		vValues = new Vector();
		vValues.add("2.16.840.1.113719.1.200.6.14");
		htValues.put("NUMERICOID", vValues);
		// Object class name
		vValues = new Vector();
		vValues.add(sClassName);
		htValues.put("NAME", vValues);
		// Description
		vValues = new Vector();
		vValues.add("NPS Object Class: Module object");
		htValues.put("DESC", vValues);
		// Superior classes
		vValues = new Vector();
		vValues.add("top");
		htValues.put("SUP", vValues);
		// Structural
		vValues = new Vector();
		vValues.add("true");
		htValues.put("STRUCTURAL", vValues);
		// May contain
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		vValues.add(CONFIG_RO_ATTRIBUTE);
		vValues.add(GUID_ATTRIBUTE);
		vValues.add(GADGET_LIST_ATTRIBUTE);
		vValues.add(PARENT_MODULE_LIST_ATTRIBUTE);
		vValues.add(CHILD_MODULE_LIST_ATTRIBUTE);
		vValues.add(VERSION_ATTRIBUTE);
		vValues.add(LOCATION_ATTRIBUTE);
		vValues.add(PORTAL_DN_ATTRIBUTE);
		vValues.add(PAGE_SET_LIST_ATTRIBUTE);
		vValues.add(PAGE_LIST_ATTRIBUTE);
		vValues.add(THEME_LIST_ATTRIBUTE);
		htValues.put("MAY", vValues);
		// Not a container class
		vValues = new Vector();
		vValues.add("1");
		htValues.put("X-NDS_NOT_CONTAINER", vValues);
		// Containment class list
		vValues = new Vector();
		vValues.add(ORGANIZATION_DIRECTORY_CLASS);
		vValues.add(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS);
		vValues.add(COUNTRY_DIRECTORY_CLASS);
		vValues.add(LOCALITY_DIRECTORY_CLASS);
		vValues.add(DOMAIN_DIRECTORY_CLASS);
		htValues.put("X-NDS_CONTAINMENT", vValues);
		// Naming attribute list
		vValues = new Vector();
		vValues.add(GADGET_NAME_ATTRIBUTE);
		htValues.put("X-NDS_NAMING", vValues);
		// Set the object class
		setSchemaClassDefinition(sClassName, htValues);

	}

	/**
	 * Builds a cn= DN under sContainer whose name no direct child already uses. The name keeps
	 * only letters and digits, falls back to today's date as yyyyMMdd when nothing is left, and is
	 * cut to 50 characters. On a clash a number is appended, starting from a random value and
	 * counting up until the one-level search finds nothing. Example: "My Page!" gives MyPage; if
	 * taken and the start is 417, MyPage417 is tried, then MyPage418.
	 */
	public String getUniqueDN(String sName, String sContainer)
			throws PortalDirectoryException {
		// Keep only letters and digits of the name
		// Limit the length of the name
		StringBuffer sbName = new StringBuffer();
		if (null == sName) {
			sName = "";
		}
		// Iterate over the contents of the string to remove non-alphanumeric characters
		for (int i = 0; i < sName.length(); i++) {
			char ch = sName.charAt(i);
			if (Character.isLetterOrDigit(ch)) {
				sbName.append(ch);
			}
		}
		// Null, empty or punctuation-only input lands here and gets an eight-digit name.
		if (0 == sbName.length()) {
			// No name, use the current date
			Date dt = new Date();
			// Define the string format
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
			// Append to the string buffer
			sbName.append(df.format(dt));
		}
		// Example: a 60-character name keeps its first 50. The suffix is added after this cut, so
		// the final name can be longer than 50.
		if (50 < sbName.length()) {
			sbName.delete(50, sbName.length());
		}

		// Search until name does not exist
		Vector vFound = null;
		String sExt = null;
		Random randomNumber = new Random();
		// nextInt may be negative, so the start lies between -999 and 999 and a suffix such as -42
		// can occur.
		int iExt = randomNumber.nextInt() % 1000;
		for (;;) {
			StringBuffer sbFilter = new StringBuffer("(name=");
			sbFilter.append(sbName.toString());
			if (null != sExt) {
				sbFilter.append(sExt);
			}
			sbFilter.append(")");
			vFound = searchDirectory(sContainer,
				sbFilter.toString(),
				SEARCH_SCOPE_ONE);
			// An empty result ends the loop; each clash costs one more search.
			if (0 == vFound.size()) {
				break;
			} else {
				// The first clash only sets the suffix; the search with it runs on the next pass.
				sExt = Integer.toString(iExt++);
			}
		}

		// Return the name
		StringBuffer sbFullName = new StringBuffer("cn=");
		sbFullName.append(sbName.toString());
		if (null != sExt) {
			sbFullName.append(sExt);
		}
		// sContainer is appended as given, without normalizing.
		sbFullName.append(",");
		sbFullName.append(sContainer);
		return sbFullName.toString();
	}

	// The following methods are wrappers for the base directory object
	public void addStringAttributeValue(String sObject, String sAttribute, String sValue)
			throws PortalDirectoryException {
		// Adds one value only when the directory compare finds it missing, so calling it twice
		// leaves a single copy.
		if (!compareStringAttribute(sObject, sAttribute, sValue)) {
			String[] sa = new String[1];
			sa[0] = sValue;
			writeMultiStringAttribute(sObject, sAttribute, sa, false);
		}
	}

	/**
	 * First entry whose name matches ignoring case, or null when none does or the Vector is null.
	 */
	public static PortalObjectAttribute lookupAttribute(Vector vPOAs, String sAttrName) {
		PortalObjectAttribute poaRet = null;
		PortalObjectAttribute poa = null;
		if (null != vPOAs) {
			for (int i = 0; i < vPOAs.size(); i++) {
				poa = (PortalObjectAttribute)vPOAs.elementAt(i);
				if (sAttrName.equalsIgnoreCase(poa.getName())) {
					poaRet = poa;
					break;
				}
			}
		}
		return poaRet;
	}

	/**
	 * Stores the given credentials first, so later rebinds in getDirectory reuse them even if this
	 * call fails. Communication failures are retried up to m_iRetryCount times, after which
	 * getNextServer is asked for another server, and the last exception is thrown when there is
	 * none. Other PortalDirectoryExceptions pass straight through. m_lLastValid is only cleared
	 * here; callers set it after success.
	 */
	public void authenticate(String sDirectory, String sUsername, String sPassword, boolean bUseSSL)
			throws PortalDirectoryException {
		// Save the username, address and password
		m_sUsername = sUsername;
		m_sPassword = sPassword;
		m_sDirectory = sDirectory;
		m_bUseSSL = bUseSSL;

		if (true == bUseSSL) {
			initSSLProvider();
		}
		PortalCommunicationException saveException = null;
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				m_pd.authenticate(m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);
				break;
			} catch (PortalCommunicationException ex) {
				saveException = ex;
				// Unassign valid
				m_lLastValid = 0;
				// With three attempts, failover runs on the failure at i = 2; resetting i to 0
				// lets the loop increment make it 1, so the new server gets two more tries before
				// the next failover.
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw saveException;
					}
				}
			}
		}
		// Save the time used
		m_lLastUsed = System.currentTimeMillis();
	}

	/**
	 * Single bind with the stored fields: no retry, no failover and no change to m_lLastValid, so
	 * any exception reaches the caller directly.
	 */
	public void rawAuthenticate()
			throws PortalDirectoryException {
		if (true == m_bUseSSL) {
			initSSLProvider();
		}
		m_pd.authenticate(m_sDirectory, m_sUsername, m_sPassword, m_bUseSSL);

		// Save the time used
		m_lLastUsed = System.currentTimeMillis();
	}

	public void unauthenticate()
			throws PortalDirectoryException {
		// Ends the session in m_pd; unlike logout it leaves the stored fields alone.
		m_pd.unauthenticate();
	}

	public void disconnect()
			throws PortalDirectoryException {
		// getDirectory treats an authenticated but disconnected m_pd as a state to rebind from,
		// which is what this leaves behind.
		m_pd.disconnect();
	}

	public boolean isAuthenticated() {
		// Session state comes from m_pd, not from fields of this class.
		return m_pd.isAuthenticated();
	}

	public boolean isDisconnected() {
		return m_pd.isDisconnected();
	}

	public boolean isValid()
			throws PortalDirectoryException {
		// Asks m_pd directly, without the retry loop or any timestamp update.
		return m_pd.isValid();
	}

	/**
	 * Retry pattern shared by every wrapper below. Each pass calls getDirectory, which may
	 * reconnect or re-authenticate, and then m_pd. A PortalCommunicationException clears
	 * m_lLastValid so the next pass revalidates, and after m_iRetryCount failures the loop fails
	 * over or rethrows; any other PortalDirectoryException leaves at once. The trailing return is
	 * reached only if m_iRetryCount is not positive.
	 */
	public String readStringAttribute(String sObject, String sAttribute)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.readStringAttribute(sObject, sAttribute);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Returns the values as the directory gives them; callers here treat null as an absent
	 * attribute.
	 */
	public Vector readMultiStringAttribute(String sObject, String sAttribute)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.readMultiStringAttribute(sObject, sAttribute);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Raw bytes, as getObjectGUID uses for the GUID attribute.
	 */
	public byte[] readByteArrayAttribute(String sObject, String sAttribute)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.readByteArrayAttribute(sObject, sAttribute);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * A Vector with one byte array per value.
	 */
	public Vector readMultiByteArrayAttribute(String sObject, String sAttribute)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.readMultiByteArrayAttribute(sObject, sAttribute);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Fills the given PortalObjectAttribute entries in place; login uses it for the grace-login
	 * values.
	 */
	public void readAttributes(String sObject, Vector vAttributes)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.readAttributes(sObject, vAttributes);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Hashtable variant that fills the given table in place.
	 */
	public void readAttributes(String sObject, Hashtable htAttributes)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.readAttributes(sObject, htAttributes);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Returns a fresh table of the entry's attributes.
	 */
	public Hashtable readAttributes(String sObject)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.readAttributes(sObject);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Single-valued write used by setEncryptedAttribute.
	 */
	public void writeStringAttribute(String sObject, String sAttribute, String sValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.writeStringAttribute(sObject, sAttribute, sValue);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Every caller in this class passes bClear false when adding ACL, objectClass or link values.
	 */
	public void writeMultiStringAttribute(String sObject, String sAttribute, String[] saValues, boolean bClear)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.writeMultiStringAttribute(sObject, sAttribute, saValues, bClear);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Used by setObjectGUID to store the GUID string as bytes.
	 */
	public void writeByteArrayAttribute(String sObject, String sAttribute, byte[] baValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.writeByteArrayAttribute(sObject, sAttribute, baValue);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Byte-array counterpart of writeMultiStringAttribute.
	 */
	public void writeMultiByteArrayAttribute(String sObject, String sAttribute, Vector vbaValues, boolean bClear)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.writeMultiByteArrayAttribute(sObject, sAttribute, vbaValues, bClear);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Writes several PortalObjectAttribute entries in one call.
	 */
	public void writeAttributes(String sObject, Vector vAttributes)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.writeAttributes(sObject, vAttributes);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Deletes one string value from the attribute.
	 */
	public void deleteStringAttributeValue(String sObject, String sAttribute, String sValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.deleteStringAttributeValue(sObject, sAttribute, sValue);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Byte-array form of the value delete.
	 */
	public void deleteByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.deleteByteArrayAttributeValue(sObject, sAttribute, baValue);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Swaps one value for another; addTrustee uses it to replace a widened ACL value.
	 */
	public void replaceStringAttributeValue(String sObject, String sAttribute, String sValue, String sNewValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.replaceStringAttributeValue(sObject, sAttribute, sValue, sNewValue);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Byte-array form of the value swap.
	 */
	public void replaceByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue, byte[] baNewValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.replaceByteArrayAttributeValue(sObject, sAttribute, baValue, baNewValue);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Maps true to SUB and false to ONE before delegating.
	 */
	public Vector searchDirectory(String sBase, String sFilter, boolean bSubtree)
			throws PortalDirectoryException {
		int iScope;
		if (bSubtree) {
			iScope = SEARCH_SCOPE_SUB;
		} else {
			iScope = SEARCH_SCOPE_ONE;
		}
		return searchDirectory(sBase, sFilter, iScope);
	}

	/**
	 * Returns the Vector from m_pd; getUniqueDN only reads its size.
	 */
	public Vector searchDirectory(String sBase, String sFilter, int iScope)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.searchDirectory(sBase, sFilter, iScope);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Adds attribute selection plus count and time limits, and returns a Hashtable.
	 */
	public Hashtable searchDirectory(String sBase, String sFilter, int iScope, Vector vAttributes, int iCountLimit, int iTimeLimit)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.searchDirectory(sBase, sFilter, iScope, vAttributes, iCountLimit, iTimeLimit);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Removes one value; removeTrustee and unlinkObjects pass the stored or normalized form.
	 */
	public void removeStringAttribute(String sObject, String sAttribute, String sValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.removeStringAttribute(sObject, sAttribute, sValue);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Creates the entry with the given class and initial attributes.
	 */
	public void createObject(String sObject, String sClass, Vector vAttrs)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.createObject(sObject, sClass, vAttrs);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Deletes the entry named by sObject.
	 */
	public void deleteObject(String sObject)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.deleteObject(sObject);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Renames one DN to another through m_pd.
	 */
	public void renameObject(String sObjectDN, String sNewObjectDN)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.renameObject(sObjectDN, sNewObjectDN);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Asks the directory for its canonical form of the DN; unlinkObjects matches lists against it.
	 */
	public String normalizeObjectDN(String sObjectDN)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.normalizeObjectDN(sObjectDN);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Server-side compare; most helpers here use it to skip writing values already present.
	 */
	public boolean compareStringAttribute(String sObjectDN, String sAttribute, String sValue)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.compareStringAttribute(sObjectDN, sAttribute, sValue);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return false;
	}

	/**
	 * Multi-value compare used by addAuxClasses.
	 */
	public boolean compareMultiStringAttribute(String sObjectDN, String sAttribute, Vector vValues)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.compareMultiStringAttribute(sObjectDN, sAttribute, vValues);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return false;
	}

	/**
	 * Receives already-encoded values when setPassword had a GUID.
	 */
	public void setObjectPassword(String sObjectDN, String sOldPassword, String sNewPassword)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.setObjectPassword(sObjectDN, sOldPassword, sNewPassword);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Exposes the connection object underneath m_pd; calls made on it directly go through neither
	 * this retry loop nor getDirectory.
	 */
	public Object getBaseConnection()
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.getBaseConnection();
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Reads a class definition as a Hashtable shaped like the ones extendSchema builds.
	 */
	public Hashtable getSchemaClassDefinition(String sClassname)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.getSchemaClassDefinition(sClassname);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Reads an attribute type definition.
	 */
	public Hashtable getSchemaAttributeDefinition(String sAttrname)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.getSchemaAttributeDefinition(sAttrname);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * extendSchema calls this once per attribute definition.
	 */
	public void setSchemaAttributeDefinition(String sAttrname, Hashtable htValues)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.setSchemaAttributeDefinition(sAttrname, htValues);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * extendSchema calls this once per class definition.
	 */
	public void setSchemaClassDefinition(String sClassname, Hashtable htValues)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				pd.setSchemaClassDefinition(sClassname, htValues);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Returns the rights mask m_pd reports for the trustee, or 0 if the loop never runs.
	 */
	public int getEffectiveRights(String sObjectDN, String sTrusteeDN, String sAttribute)
			throws PortalDirectoryException {
		int iRet = 0;
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				iRet = pd.getEffectiveRights(sObjectDN, sTrusteeDN, sAttribute);
				break;
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		return iRet;
	}

	/**
	 * Sorted and virtual-search form; the attribute Vectors and pvs go to m_pd unchanged.
	 */
	public Vector searchDirectory(String sBase,
								  String sFilter,
								  int iScope,
								  int iTimeLimit,
								  Vector vSortAttributes,
								  Vector vReturnAttributes,
								  PortalVirtualSearch pvs)
			throws PortalDirectoryException {
		for (int i = 0; i < m_iRetryCount; i++) {
			try {
				PortalDirectory pd = getDirectory();
				return pd.searchDirectory(sBase, sFilter, iScope, iTimeLimit, vSortAttributes, vReturnAttributes, pvs);
			} catch (PortalCommunicationException ex) {
				// Unassign valid
				m_lLastValid = 0;
				if (i >= (m_iRetryCount - 1)) {
					// See about switching servers
					if (getNextServer()) {
						// Reset the loop counter
						i = 0;
					} else {
						throw ex;
					}
				}
			}
		}
		// Any exception is thrown only after the allotted retries
		return null;
	}

	/**
	 * Forwards straight to m_pd without getDirectory, so it works before login.
	 */
	public void addBinaryAttributes(Vector vAttrs) {
		m_pd.addBinaryAttributes(vAttrs);
	}

	public static String getUserClass() {
		return m_sUserClass;
	}

	/**
	 * Null restores inetOrgPerson; the value is static and shared by every connection.
	 */
	public static void setUserClass(String sUserClass) {
		// Fall back to the default user class
		if (null == sUserClass) {
			m_sUserClass = USER_DIRECTORY_CLASS;
		} else {
			m_sUserClass = sUserClass;
		}
	}

	/**
	 * m_res is transient, so after deserialization it is null and fetched again here on first use.
	 */
	private ResourceBundle getResourceBundle() {
		if (null == m_res) {
			m_res = AuthenticationManager.getResourceBundle();
		}
		return m_res;
	}

	/**
	 * Asks ConfigManager for the server after the current one and, when one is offered, switches
	 * m_sDirectory and the SSL flag to it. Returns false when none is offered, which makes the
	 * retry loops rethrow. Later binds use the new address with the stored user and password.
	 */
	private boolean getNextServer() {
		boolean bRet = false;
		String sNewServer = ConfigManager.getNextPortalDirectory(m_sDirectory);
		if (null != sNewServer) {
			// Update the server
			m_sDirectory = sNewServer;
			// Update the SSL flag
			m_bUseSSL = ConfigManager.useDirectorySSL(sNewServer);
			// Server changed ok
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Case-insensitive match against the five container class names; sClass must not be null.
	 */
	public boolean isContainer(String sClass) {
		boolean bRet = false;
		// Check for a known container
		if (sClass.equalsIgnoreCase(COUNTRY_DIRECTORY_CLASS) ||
			sClass.equalsIgnoreCase(LOCALITY_DIRECTORY_CLASS) ||
			sClass.equalsIgnoreCase(ORGANIZATION_DIRECTORY_CLASS) ||
			sClass.equalsIgnoreCase(ORGANIZATIONAL_UNIT_DIRECTORY_CLASS) ||
			sClass.equalsIgnoreCase(DOMAIN_DIRECTORY_CLASS)) {
			bRet = true;
		}
		return bRet;
	}

}
