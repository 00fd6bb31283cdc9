// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * The LDAP side of the stand-in: names, classes, attributes and values of the directory client
 * mapped to and from an LDAP server. Server: system property jclient.ldap.url (default
 * ldap://localhost:389). Tree name: jclient.tree, else the name the tree keeps (ndsTreeName of its first
 * naming context, written when the tree is renamed), else the first naming context's value + "_TREE".
 */
final class LdapDirectory
{
	static final String[] CLASS_MAP = {
		"Organization", "organization",
		"Organizational Unit", "organizationalUnit",
		"User", "inetOrgPerson",
		// a group is made as "group" (members optional, dynamicgroup.schema); groupOfNames entries are groups too
		"Group", "group", "Group", "groupOfNames",
		"Country", "country",
		"Locality", "locality",
		"Alias", "alias",
		"Organizational Role", "organizationalRole",
		"Top", "top",
		"Tree Root", "Tree Root",
		"NCP Server", "ncpServer",
		"Volume", "volume", "NSS Pool", "nssPool",
		"LDAP Server", "ldapServer", "LDAP Group", "ldapGroup",
		"SAS:Security", "sasSecurity", "SAS:Login Policy", "sasLoginPolicy", "SAS:NMAS Login Method", "sasLoginMethod",
		"SAS:Login Method Container", "sasLoginMethodContainer",
		"WANMAN:LAN Area", "wanmanLanArea",
		"NDSPKI:Certificate Authority", "ndspkiCertificateAuthority", "NDSPKI:Key Material", "ndspkiKeyMaterial",
		"NDSPKI:Trusted Root Object", "ndspkiTrustedRootObject",
		"Partition", "ndsPartition",
		"Organizational Person", "organizationalPerson",
		"Directory Map", "directoryMap", "External Entity", "externalEntity",
	};

	static final String[] ATTR_MAP = {
		"CN", "cn", "Surname", "sn", "Given Name", "givenName", "Generational Qualifier", "generationQualifier", "Full Name", "displayName",
		"Object Class", "objectClass", "Description", "description", "Title", "title",
		"Telephone Number", "telephoneNumber", "Facsimile Telephone Number", "facsimileTelephoneNumber",
		"Internet EMail Address", "mail", "Member", "member", "OU", "ou", "O", "o", "C", "c",
		"L", "l", "S", "st", "SA", "street", "Postal Code", "postalCode", "Uniqueid", "uid",
		"Password", "userPassword", "Aliased Object Name", "aliasedObjectName", "See Also", "seeAlso",
		"Owner", "owner", "Initials", "initials", "Physical Delivery Office Name", "physicalDeliveryOfficeName",
		"Postal Address", "postalAddress", "Language", "preferredLanguage", "Employee ID", "employeeNumber",
		"Department", "departmentNumber", "Mobile", "mobile", "Role Occupant", "roleOccupant",
		"Host Server", "hostServer", "Host Resource Name", "hostResourceName", "DFS-VLDB-Hosts", "dfsVldbHosts", "VLDB-BackEnd-ID", "vldbBackEndId",
		"DFS-Volume-Guid", "dfsVolumeGuid", "displayName", "xTier-DisplayName",
		"LDAP Host Server", "ldapHostServer", "LDAP Server List", "ldapServerList", "Network Address", "networkAddress",
		"LDAP Group", "ldapServerGroup", "LDAP Server", "ncpLdapServer",
		"DS Revision", "dsRevision",
		"SAS:Login Sequence", "sasLoginSequence", "SAS:Login Policy DN", "sasLoginPolicyDN", "SAS:Login Policy Update", "sasLoginPolicyUpdate",
		"SAS:Login Method Container DN", "sasLoginMethodContainerDN", "SAS:Method Identifier", "sasMethodIdentifier",
		"SAS:Method Vendor", "sasMethodVendor", "SAS:Advisory Method Grade", "sasAdvisoryMethodGrade", "SAS:Vendor Support", "sasVendorSupport",
		"WANMAN:Policy", "wanmanPolicy",
		"WANMAN:LAN Area Membership", "wanmanLanAreaMembership", "WANMAN:Cost", "wanmanCost", "WANMAN:Default Cost", "wanmanDefaultCost",
		"ACL", "objectACL",
		"Security Equals", "securityEquals", "Equivalent To Me", "equivalentToMe", "Group Membership", "groupMembership",
		// the LDAP server's and group's settings under the directory names the LDAP snap-in's own name table gives
		"LDAP Screen Level", "ldapTraceLevel", "LDAP Server Bind Limit", "ldapServerBindLimit",
		"LDAP Server Idle Timeout", "ldapServerIdleTimeout", "LDAP Enable TCP", "ldapEnableTCP", "LDAP TCP Port", "ldapTCPPort",
		"LDAP Enable SSL", "ldapEnableSSL", "LDAP SSL Port", "ldapSSLPort", "LDAP Allow Clear Text Password", "ldapAllowClearTextPassword",
		"LDAP:searchReferralUsage", "ldapSearchReferralUsage",
		"LDAP Attribute List", "ldapAttributeList", "LDAP Class List", "ldapClassList",
		"NDSPKI:Tree CA DN", "ndspkiTreeCADN", "NDSPKI:Trusted Root Certificate", "ndspkiTrustedRootCertificate",
		"Password Allow Change", "passwordAllowChange",
		// a user's login restrictions and its container's intruder detection
		"Login Disabled", "loginDisabled", "Locked By Intruder", "lockedByIntruder", "Login Intruder Attempts", "loginIntruderAttempts",
		"Detect Intruder", "detectIntruder", "Lockout After Detection", "lockoutAfterDetection", "Login Intruder Limit", "loginIntruderLimit",
		"Intruder Attempt Reset Interval", "intruderAttemptResetInterval", "Intruder Lockout Reset Interval", "intruderLockoutResetInterval",
		// the certificate objects' host server, read under the directory name the certificate pages ask for
		"Host Server", "ndspkiHostServer",
		// a user's restrictions, login script, account balance and environment (inetorgperson.schema)
		"Login Expiration Time", "loginExpirationTime", "Login Maximum Simultaneous", "loginMaximumSimultaneous", "Login Time", "loginTime",
		"Login Allowed Time Map", "loginAllowedTimeMap", "Login Script", "loginScript", "Profile", "profile",
		"Account Balance", "accountBalance", "Allow Unlimited Credit", "allowUnlimitedCredit", "Minimum Account Balance", "minimumAccountBalance",
		"Message Server", "messageServer", "Password Required", "passwordRequired", "Password Minimum Length", "passwordMinimumLength",
		"Password Unique Required", "passwordUniqueRequired", "Password Expiration Interval", "passwordExpirationInterval",
		"Password Expiration Time", "passwordExpirationTime", "Login Grace Limit", "loginGraceLimit", "Login Grace Remaining", "loginGraceRemaining",
		"Postal Office Box", "postOfficeBox", "Home Directory", "ndsHomeDirectory",
		// a template's, directory map's and external entity's attributes (objects.schema), a volume's revision and a
		// server's operators (storage.schema)
		"Members Of Template", "membersOfTemplate", "New Object's FS Rights", "newObjectFSRights",
		"Home Directory Rights", "homeDirectoryRights", "Volume Space Restrictions", "volumeSpaceRestrictions", "Path", "path",
		"External Name", "externalName", "Other GUID", "otherGUID", "EMail Address", "email",
		"Revision", "revision", "Operator", "operator",
	};

	static final String[] DN_ATTRS = { "member", "owner", "seeAlso", "aliasedObjectName", "roleOccupant", "manager", "secretary", "hostServer", "dfsVldbHosts", "ldapHostServer", "ldapServerList", "ldapServerGroup", "ncpLdapServer", "snmpServerList", "snmpGroupDN", "excludedMember", "dgIdentity", "groupMember", "rbsOwnedCollections2", "encryptionPolicyDN", "prSyncPolicyDN", "sasLoginPolicyDN", "sasLoginMethodContainerDN", "sasPostLoginMethodContainerDN", "nspmPasswordPolicyDN", "ndspkiTreeCADN", "ndspkiHostServer", "securityEquals", "equivalentToMe", "groupMembership", "rbsContext", "wanmanLanAreaMembership", "rbsRoleMember", "rbsCategoryMembership", "xTier-LocationList", "uamPosixWorkstationList", "profile", "messageServer", "membersOfTemplate", "operator" };

	/** Attributes of the Case Ignore List syntax: one LDAP value holds the list's strings joined by '$'. */
	static final String[] CI_LIST_ATTRS = { "indexDefinition", "attrEncryptionDefinition", "preferredLanguage", "ldapAttributeList", "ldapClassList" };

	/** Attributes of the Integer syntax (the LDAP INTEGER syntax, directory syntax 8), read as JCIntegerValue. */
	static final String[] INTEGER_ATTRS = { "dsRevision", "attrEncryptionRequiresSecure", "sasLoginPolicyUpdate", "sasMethodVersion", "dgTimeOut", "nestedConfig", "nspmConfigurationOptions",
		"ldapConfigVersion", "ldapTraceLevel", "ldapServerBindLimit", "ldapServerIdleTimeout", "ldapTCPPort", "ldapSSLPort", "ldapSearchSizeLimit",
		"ldapSearchTimeLimit", "ldapFilteredReplicaUsage", "ldapMaxPSearchOps", "ldapMaxEventMonitorLoad", "ldapClientCertUsage", "ldapBindRestrictions",
		"ldapSearchReferralUsage", "ldapOtherReferralUsage", "ldapDefaultReferralBehavior", "snmpTrapInterval", "loginIntruderLimit", "intruderAttemptResetInterval", "intruderLockoutResetInterval",
		"ndspkiCRLNextIssueTime", "ndspkiCRLInterval", "ndspkiCRLIntervalUnit", "sasLoginFailureDelay", "sasAuditConfiguration",
		"uidNumber", "gidNumber", "uamPosixUidNumberStart", "uamPosixUidNumberEnd", "uamPosixUidNumberLastAssigned",
		"uamPosixGidNumberStart", "uamPosixGidNumberEnd", "uamPosixGidNumberLastAssigned", "loginMaximumSimultaneous", "accountBalance",
		"minimumAccountBalance", "passwordMinimumLength", "loginGraceLimit", "homeDirectoryRights" };

	/** Attributes of the Interval syntax (seconds, directory syntax 27), read as JCIntervalValue. */
	static final String[] INTERVAL_ATTRS = { "passwordExpirationInterval" };

	/** Attributes of the Boolean syntax (the LDAP Boolean syntax, directory syntax 7), read as JCBooleanValue. */
	static final String[] BOOLEAN_ATTRS = { "dgAllowDuplicates", "passwordAllowChange", "dgAllowUnknown", "ldapDerefAlias",
		"ldapEnableTCP", "ldapEnableSSL", "ldapNonStdClientSchemaCompatMode", "ldapSSLEnableMutualAuth", "ldapEnablePSearch", "ldapIgnorePSearchLimits",
		"ldapEnableEventMonitoring", "ldapTLSRequired", "ldapNonStdAllUsers", "ldapAllowClearTextPassword", "ldapChainSecureRequired",
		"snmpTrapDisable", "loginDisabled", "lockedByIntruder", "detectIntruder", "lockoutAfterDetection", "uamPosixUidNumberReuse", "uamPosixGidNumberReuse",
		"allowUnlimitedCredit", "passwordRequired", "passwordUniqueRequired" };

	/** Attributes of the Counter syntax (directory syntax 22), read as JCCounterValue. */
	static final String[] COUNTER_ATTRS = { "loginIntruderAttempts", "revision", "loginGraceRemaining" };

	/** Attributes of the Case Exact String syntax (directory syntax 2), read as JCCEstringValue. */
	static final String[] CE_STRING_ATTRS = { "xTier-URL" };

	/** Attributes of the Octet List syntax: one binary LDAP value holds the list, each octet string after its length (4 bytes). */
	static final String[] OCTET_LIST_ATTRS = { "wanmanPolicy" };

	/** Attributes of the certificate list syntax, which slapd takes and gives only with the ";binary" option. */
	static final String[] BINARY_OPTION_ATTRS = { "certificateRevocationList" };

	/** Attributes of the Timestamp syntax (seconds, replica number, event), read as JCTimestampValue: one LDAP value "seconds#replica#event". */
	static final String[] TIMESTAMP_ATTRS = { "dsEncryptedReplicationConfig" };

	/** Attributes of the Path syntax (a number, a volume object and a path on it): one LDAP value "number#volume dn#path". */
	static final String[] PATH_ATTRS = { "newObjectFSRights", "volumeSpaceRestrictions", "path", "ndsHomeDirectory" };

	/** Attributes of the Time syntax (directory syntax 24, the LDAP generalized time), read as JCTimeValue. */
	static final String[] TIME_ATTRS = { "loginExpirationTime", "loginTime", "passwordExpirationTime" };

	/** Attributes of the Stream syntax (directory syntax 21), read and written through JClient's stream calls: the
	 *  LDAP value holds the stream's bytes. */
	static final String[] STREAM_ATTRS = { "loginScript" };

	/** Attributes of the Postal Address syntax (directory syntax 18), read as JCPostaladdressValue: one LDAP value, its lines joined by "$". */
	static final String[] POSTAL_ADDRESS_ATTRS = { "postalAddress", "homePostalAddress", "registeredAddress" };

	/** Attributes of the Typed Name syntax (a name with a level and an interval): one LDAP value "dn#level#interval". */
	static final String[] TYPED_NAME_ATTRS = { "rbsAssignedRoles2", "rbsMember", "rbsTrusteeOf", "rbsContent", "rbsContentMembership", "rbsPath" };

	static final String[] CONTAINER_CLASSES = { "organization", "organizationalUnit", "country", "locality", "domain", "dcObject", "sasSecurity", "sasLoginMethodContainer",
		"sasPostLoginMethodContainer", "nspmPasswordPolicyContainer", "rbsCollection2", "rbsModule", "rbsModule2", "rbsRole2" };

	/** Auxiliary classes whose attributes the directory's Top class carries (the role-based services schema extends Top
	 *  with a member's roles and owned collections): LdapSchema gives their attributes to Top, and JClient.modifyEntry
	 *  adds the class to an entry that gets one of them. */
	static final String[] TOP_EXTENSIONS = { "rbsEntry" };

	/** Classes that only the named (directory) class may contain: LDAP class, container. */
	static final String[] CONTAINED_BY = { "nspmPasswordPolicyContainer", "SAS:Security", "nspmPasswordPolicy", "nspmPasswordPolicyContainer", "rbsScope2", "rbsRole2",
		"sasLoginMethod", "SAS:Login Method Container", "sasPostLoginMethod", "sasPostLoginMethodContainer",
		"rbsRole2", "rbsCollection2", "rbsModule2", "rbsCollection2", "rbsCategory2", "rbsCollection2", "rbsTask2", "rbsModule2", "rbsBook2", "rbsModule2" };

	private static final Map<String, String> treeNames = new HashMap<String, String>();

	private LdapDirectory()
	{
	}

	static String url()
	{
		return System.getProperty("jclient.ldap.url", "ldap://localhost:389");
	}

	static DirContext open(String url, String bindDN, String password) throws JCException
	{
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url);
		env.put("java.naming.ldap.attributes.binary", "userCertificate jpegPhoto sasMethodIdentifier sasNMASMethodConfigData sasNMASProductOptions wanmanPolicy wanmanCost bhConfig bhConfigRW bhConfigSecretStore"
			+ " ndspkiPublicKeyCertificate ndspkiCertificateChain ndspkiPrivateKey ndspkiTrustedRootCertificate snmpTrapConfig snmpTrapDescription rbsTaskRights loginScript loginAllowedTimeMap"
			+ " uamPosixUidNumberDeletedMap uamPosixGidNumberDeletedMap userPKCS12 userSMIMECertificate");
		// reads give what the server computes too (a dynamic group's members): JNDI's default "ignore" sends
		// ManageDsaIT with every request, under which slapd's dynlist leaves them out (JClient.readEntry asks for it
		// where the context wants the stored values only)
		env.put(Context.REFERRAL, "follow");
		// an alias is an entry of its own here (entry flag, dereferenced class): JNDI's default "always" would list
		// the aliased entry under the alias's parent instead
		env.put("java.naming.ldap.derefAliases", "never");
		if (bindDN != null) {
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, bindDN);
			env.put(Context.SECURITY_CREDENTIALS, password == null ? "" : password);
		} else {
			env.put(Context.SECURITY_AUTHENTICATION, "none");
		}
		try {
			return new InitialDirContext(env);
		} catch (NamingException e) {
			throw error(e);
		}
	}

	/** Maps an LDAP failure to the directory's error code. */
	static JCException error(NamingException e)
	{
		int code = -699;
		if (e instanceof javax.naming.NameNotFoundException) code = -601;
		else if (e instanceof javax.naming.AuthenticationException) code = -669;
		else if (e instanceof javax.naming.NoPermissionException) code = -672;
		else if (e instanceof javax.naming.NameAlreadyBoundException) code = -606;
		else if (e instanceof javax.naming.directory.NoSuchAttributeException) code = -603;
		else if (e instanceof javax.naming.directory.SchemaViolationException) code = -609;
		else if (e instanceof javax.naming.ContextNotEmptyException) code = -627;
		else if (e instanceof javax.naming.CommunicationException) code = -625;
		else if (e instanceof javax.naming.directory.AttributeInUseException) code = -614;
		return new JCException(code, e);
	}

	static String treeName(String url) throws JCException
	{
		String t = System.getProperty("jclient.tree");
		if (t != null) return t;
		t = keptTreeName(url);
		if (t != null) return t;
		synchronized (treeNames) {
			t = treeNames.get(url);
			if (t == null) {
				DirContext dir = open(url, null, null);
				String[] nc;
				try {
					nc = namingContexts(dir);
				} finally {
					try { dir.close(); } catch (NamingException e) { }
				}
				if (nc.length == 0) throw new JCException(-601, "the server holds no naming context");
				// When neither the jclient.tree property nor a kept ndsTreeName gives a name, this
				// stub makes one up from the first naming context's value plus "_TREE". A real
				// eDirectory tree has a name of its own that does not follow this pattern, so
				// callers must not read anything into the suffix.
				t = rdnValue(nc[0]).toUpperCase() + "_TREE";
				treeNames.put(url, t);
			}
			return t;
		}
	}

	/** The name the tree keeps (ndsTreeName of its first naming context, set when the tree is renamed); null for none. */
	static String keptTreeName(String url) throws JCException
	{
		DirContext dir = open(url, null, null);
		try {
			String[] nc = namingContexts(dir);
			Attribute a = nc.length == 0 ? null : dir.getAttributes(nc[0], new String[] { "ndsTreeName" }).get("ndsTreeName");
			return a == null ? null : a.get().toString();
		} catch (NamingException e) {
			throw error(e);
		} finally {
			try { dir.close(); } catch (NamingException e) { }
		}
	}

	static String[] namingContexts(DirContext dir) throws JCException
	{
		try {
			Attributes a = dir.getAttributes("", new String[] { "namingContexts" });
			Attribute nc = a.get("namingContexts");
			List<String> l = new ArrayList<String>();
			if (nc != null) for (int i = 0; i < nc.size(); i++) l.add(nc.get(i).toString());
			return l.toArray(new String[0]);
		} catch (NamingException e) {
			throw error(e);
		}
	}

	static String rdnValue(String dn)
	{
		try {
			LdapName n = new LdapName(dn);
			return n.size() == 0 ? "" : n.getRdn(n.size() - 1).getValue().toString();
		} catch (NamingException e) {
			return dn;
		}
	}

	static String toLdapAttr(String name)
	{
		for (int i = 0; i < ATTR_MAP.length; i += 2)
			if (ATTR_MAP[i].equalsIgnoreCase(name)) return ATTR_MAP[i + 1];
		return name;
	}

	/** The LDAP name of an attribute that is written: with ";binary" where slapd asks for it. */
	static String toLdapWriteAttr(String name)
	{
		String a = toLdapAttr(name);
		return contains(BINARY_OPTION_ATTRS, a) ? a + ";binary" : a;
	}

	static String toNdsAttr(String name)
	{
		for (int i = 1; i < ATTR_MAP.length; i += 2)
			if (ATTR_MAP[i].equalsIgnoreCase(name)) return ATTR_MAP[i - 1];
		return name;
	}

	static String toLdapClass(String name)
	{
		for (int i = 0; i < CLASS_MAP.length; i += 2)
			if (CLASS_MAP[i].equalsIgnoreCase(name)) return CLASS_MAP[i + 1];
		return name;
	}

	static String toNdsClass(String name)
	{
		for (int i = 1; i < CLASS_MAP.length; i += 2)
			if (CLASS_MAP[i].equalsIgnoreCase(name)) return CLASS_MAP[i - 1];
		return name;
	}

	static boolean isDnAttr(String ldapAttr)
	{
		for (int i = 0; i < DN_ATTRS.length; i++)
			if (DN_ATTRS[i].equalsIgnoreCase(ldapAttr)) return true;
		return false;
	}

	static boolean isCiList(String ldapAttr)
	{
		for (int i = 0; i < CI_LIST_ATTRS.length; i++)
			if (CI_LIST_ATTRS[i].equalsIgnoreCase(ldapAttr)) return true;
		return false;
	}

	static boolean contains(String[] names, String ldapAttr)
	{
		for (int i = 0; i < names.length; i++)
			if (names[i].equalsIgnoreCase(ldapAttr)) return true;
		return false;
	}

	static boolean isTypedName(String ldapAttr)
	{
		for (int i = 0; i < TYPED_NAME_ATTRS.length; i++)
			if (TYPED_NAME_ATTRS[i].equalsIgnoreCase(ldapAttr)) return true;
		return false;
	}

	/** Splits a dotted name at unescaped dots. */
	static List<String> split(String name)
	{
		List<String> l = new ArrayList<String>();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '\\' && i + 1 < name.length()) {
				b.append(name.charAt(++i));
			} else if (c == '.') {
				l.add(b.toString());
				b.setLength(0);
			} else {
				b.append(c);
			}
		}
		l.add(b.toString());
		return l;
	}

	static boolean isTree(String name, String tree)
	{
		String n = strip(name);
		return n.length() == 0 || n.equalsIgnoreCase(tree) || n.equalsIgnoreCase("[Root]");
	}

	static String strip(String name)
	{
		String n = name == null ? "" : name.trim();
		while (n.startsWith(".")) n = n.substring(1);
		while (n.endsWith(".") && !n.endsWith("\\.")) n = n.substring(0, n.length() - 1);
		return n;
	}

	/** Converts a dotted (typed or typeless) name below the tree root to an LDAP DN. */
	static String toDN(DirContext dir, String name, String tree) throws JCException
	{
		if (isTree(name, tree)) return "";
		boolean rooted = name.trim().endsWith(".") && !name.trim().endsWith("\\.");
		List<String> parts = split(strip(name));
		if (rooted && parts.size() > 1 && parts.get(parts.size() - 1).equalsIgnoreCase(tree))
			parts.remove(parts.size() - 1);
		String dn = "";
		for (int i = parts.size() - 1; i >= 0; i--) {
			String p = parts.get(i);
			int eq = p.indexOf('=');
			String rdn;
			if (eq > 0) {
				rdn = toLdapAttr(p.substring(0, eq).trim()) + "=" + Rdn.escapeValue(p.substring(eq + 1));
			} else {
				rdn = findChild(dir, dn, p);
			}
			dn = dn.length() == 0 ? rdn : rdn + "," + dn;
		}
		return dn;
	}

	private static String findChild(DirContext dir, String parentDN, String value) throws JCException
	{
		if (parentDN.length() == 0) {
			String[] nc = namingContexts(dir);
			for (int i = 0; i < nc.length; i++)
				if (rdnValue(nc[i]).equalsIgnoreCase(value)) return nc[i];
			throw new JCException(-601, "no entry " + value);
		}
		try {
			SearchControls sc = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, new String[] { "1.1" }, false, false);
			NamingEnumeration<SearchResult> en = dir.search(new LdapName(parentDN), "(objectClass=*)", sc);
			try {
				while (en.hasMore()) {
					SearchResult r = en.next();
					LdapName n = new LdapName(r.getNameInNamespace());
					Rdn rdn = n.getRdn(n.size() - 1);
					if (rdn.getValue().toString().equalsIgnoreCase(value)) return rdn.toString();
				}
			} finally {
				en.close();
			}
		} catch (NamingException e) {
			throw error(e);
		}
		throw new JCException(-601, "no entry " + value + " below " + parentDN);
	}

	/** Typed dotted name of an LDAP DN, leaf first ("CN=a.O=b"). */
	static String toTypedNds(String dn) throws JCException
	{
		try {
			LdapName n = new LdapName(dn);
			StringBuilder b = new StringBuilder();
			for (int i = n.size() - 1; i >= 0; i--)
				b.append(b.length() > 0 ? "." : "").append(toNdsAttr(n.getRdn(i).getType())).append('=')
					.append(n.getRdn(i).getValue().toString().replace(".", "\\.").replace("=", "\\="));
			return b.toString();
		} catch (NamingException e) {
			throw error(e);
		}
	}

	/** Typeless dotted name of an LDAP DN, leaf first. */
	static String toNds(String dn)
	{
		try {
			LdapName n = new LdapName(dn);
			StringBuilder b = new StringBuilder();
			for (int i = n.size() - 1; i >= 0; i--) {
				if (b.length() > 0) b.append('.');
				b.append(n.getRdn(i).getValue().toString().replace(".", "\\."));
			}
			return b.toString();
		} catch (NamingException e) {
			return dn;
		}
	}

	static String parentDN(String dn) throws JCException
	{
		try {
			LdapName n = new LdapName(dn);
			return n.size() == 0 ? "" : n.getPrefix(n.size() - 1).toString();
		} catch (NamingException e) {
			throw error(e);
		}
	}

	/** The auxiliary class of a partition root below a naming context (a container split off as a partition). */
	static final String PARTITION_CLASS = "ndsPartition";

	/** The root of the partition that holds the entry: the nearest of it and its containers that is a naming
	 *  context or carries the partition class. */
	static String partitionRoot(DirContext dir, String dn) throws JCException
	{
		try {
			LdapName n = new LdapName(dn);
			for (int i = n.size(); i > 1; i--) {
				Attribute oc = dir.getAttributes(n.getPrefix(i), new String[] { "objectClass" }).get("objectClass");
				for (int j = 0; oc != null && j < oc.size(); j++)
					if (PARTITION_CLASS.equalsIgnoreCase(oc.get(j).toString())) return n.getPrefix(i).toString();
			}
			return n.size() == 0 ? "" : n.getPrefix(1).toString();
		} catch (NamingException e) {
			throw error(e);
		}
	}

	static final String[] INFO_ATTRS = { "objectClass", "structuralObjectClass", "modifyTimestamp", "createTimestamp", "hasSubordinates", "aliasedObjectName" };

	/** Entry information of one LDAP entry ("" is the tree root). */
	static JCEntryInfo info(DirContext dir, String dn, Attributes a, boolean count) throws JCException
	{
		JCEntryInfo info = new JCEntryInfo();
		try {
			if (a == null) a = dir.getAttributes(new LdapName(dn), INFO_ATTRS);
			if (dn.length() == 0) {
				info.baseClass = "Tree Root";
				info.entryFlags = 4 | 2;
				info.entryDN = "";
				info.entryRDN = "";
				info.subordinateCount = Integer.valueOf(namingContexts(dir).length);
				return info;
			}
			String structural = a.get("structuralObjectClass") != null ? a.get("structuralObjectClass").get().toString() : null;
			Attribute oc = a.get("objectClass");
			boolean container = false, alias = false, partition = false;
			if (oc != null) {
				for (int i = 0; i < oc.size(); i++) {
					String c = oc.get(i).toString();
					for (int j = 0; j < CONTAINER_CLASSES.length; j++)
						if (CONTAINER_CLASSES[j].equalsIgnoreCase(c)) container = true;
					if ("alias".equalsIgnoreCase(c)) alias = true;
					if (PARTITION_CLASS.equalsIgnoreCase(c)) partition = true;
					if (structural == null && !"top".equalsIgnoreCase(c)) structural = c;
				}
			}
			Attribute hs = a.get("hasSubordinates");
			if (hs != null && "TRUE".equalsIgnoreCase(hs.get().toString())) container = true;
			info.baseClass = toNdsClass(structural == null ? "top" : structural);
			info.entryFlags = (container ? 4 : 0) | (alias ? 1 : 0);
			info.entryDN = toNds(dn);
			LdapName n = new LdapName(dn);
			info.entryRDN = n.getRdn(n.size() - 1).getValue().toString().replace(".", "\\.");
			info.partitionRootDN = toNds(n.getPrefix(1).toString());
			if (n.size() == 1 || partition) info.entryFlags |= 2; // a naming context is the root of its partition
			Attribute mt = a.get("modifyTimestamp");
			if (mt != null) info.modificationTime = new Date(parseTime(mt.get().toString()) * 1000L);
			Attribute ct = a.get("createTimestamp");
			if (ct != null) info.creationTimestamp = new JCTimestamp(new Date(parseTime(ct.get().toString()) * 1000L), 0, 0);
			if (alias && a.get("aliasedObjectName") != null) {
				String target = a.get("aliasedObjectName").get().toString();
				info.dereferencedBaseClass = info(dir, target, null, false).baseClass;
			}
			if (count && container) {
				SearchControls sc = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, new String[] { "1.1" }, false, false);
				NamingEnumeration<SearchResult> en = dir.search(n, "(objectClass=*)", sc);
				int c = 0;
				while (en.hasMore()) { en.next(); c++; }
				info.subordinateCount = Integer.valueOf(c);
			} else if (count) {
				info.subordinateCount = Integer.valueOf(0);
			}
			return info;
		} catch (NamingException e) {
			throw error(e);
		}
	}

	/** Seconds since 1970 of a generalized time. */
	static long parseTime(String t)
	{
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			return f.parse(t.substring(0, 14)).getTime() / 1000L;
		} catch (Exception e) {
			return 0;
		}
	}

	static String toGeneralizedTime(long seconds)
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(seconds * 1000L));
	}

	/** Values of the read attributes, one JCValue per value, grouped by attribute. */
	static JCValue[] values(Attributes attrs) throws JCException
	{
		List<JCValue> l = new ArrayList<JCValue>();
		try {
			NamingEnumeration<? extends Attribute> en = attrs.getAll();
			while (en.hasMore()) {
				Attribute a = en.next();
				String id = a.getID().replaceFirst("(?i);binary$", "");
				// the directory hands out no password on a read (it checks one at a login or a change only)
				if ("structuralObjectClass".equalsIgnoreCase(id) || "hasSubordinates".equalsIgnoreCase(id) || "userPassword".equalsIgnoreCase(id)) continue;
				String name = toNdsAttr(id);
				for (int i = 0; i < a.size(); i++) {
					Object v = a.get(i);
					JCTimestamp ts = new JCTimestamp();
					if (contains(OCTET_LIST_ATTRS, id)) l.add(new JCOctetlistValue(name, 0, 0, ts, octetList((byte[]) v)));
					else if (contains(STREAM_ATTRS, id)) l.add(new JCStreamValue(name, 0, 0, ts));
					else if (v instanceof byte[]) l.add(new JCOctetstringValue(name, 0, 0, ts, (byte[]) v));
					else if ("objectClass".equalsIgnoreCase(id)) l.add(new JCClassnameValue(name, 0, 0, ts, toNdsClass(v.toString())));
					else if (isDnAttr(id)) l.add(new JCDistnameValue(name, 0, 0, ts, toNds(v.toString())));
					else if (contains(INTEGER_ATTRS, id)) l.add(new JCIntegerValue(name, 0, 0, ts, Long.parseLong(v.toString())));
					else if (contains(INTERVAL_ATTRS, id)) l.add(new JCIntervalValue(name, 0, 0, ts, Long.parseLong(v.toString())));
					else if (contains(BOOLEAN_ATTRS, id)) l.add(new JCBooleanValue(name, 0, 0, ts, "TRUE".equalsIgnoreCase(v.toString())));
					else if (contains(COUNTER_ATTRS, id)) l.add(new JCCounterValue(name, 0, 0, ts, Long.parseLong(v.toString())));
					else if (contains(TIME_ATTRS, id)) l.add(new JCTimeValue(name, 0, 0, ts, parseTime(v.toString())));
					else if (isTypedName(id)) l.add(typedName(name, ts, v.toString()));
					else if (contains(PATH_ATTRS, id)) {
						String[] p = v.toString().split("#", 3);
						l.add(new JCPathValue(name, 0, 0, ts, toNds(p[1]), p[2], Integer.parseInt(p[0])));
					}
					else if (contains(TIMESTAMP_ATTRS, id)) {
						String[] p = v.toString().split("#");
						l.add(new JCTimestampValue(name, 0, 0, ts, Integer.parseInt(p[0]), Integer.parseInt(p[2]), Integer.parseInt(p[1])));
					}
					else if (isCiList(id)) l.add(new JCCIlistValue(name, 0, 0, ts, v.toString().split("\\$", -1)));
					else if (contains(POSTAL_ADDRESS_ATTRS, id)) l.add(new JCPostaladdressValue(name, 0, 0, ts, v.toString().split("\\$", -1)));
					else if ("networkAddress".equalsIgnoreCase(id)) l.add(new JCNetaddressValue(name, 0, 0, ts, netAddress(v.toString())));
					else if (contains(CE_STRING_ATTRS, id)) l.add(new JCCEstringValue(name, 0, 0, ts, v.toString()));
					else if ("telephoneNumber".equalsIgnoreCase(id)) l.add(new JCTelnumberValue(name, 0, 0, ts, v.toString()));
					else if ("objectACL".equalsIgnoreCase(id)) l.add(acl(name, ts, v.toString()));
					else l.add(new JCCIstringValue(name, 0, 0, ts, v.toString()));
				}
			}
		} catch (NamingException e) {
			throw error(e);
		}
		return l.toArray(new JCValue[0]);
	}

	/** An Object ACL value of its LDAP form "rights#entry#trustee#attribute" (as JCAclValue writes it). */
	static JCAclValue acl(String name, JCTimestamp ts, String value)
	{
		String[] p = value.split("#", 4);
		return new JCAclValue(name, 0, 0, ts, p.length > 3 ? p[3] : "", p.length > 2 ? p[2] : "", Long.parseLong(p[0]));
	}

	/** The octet strings of an Octet List value in its LDAP form. */
	static byte[][] octetList(byte[] value)
	{
		java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(value);
		List<byte[]> l = new ArrayList<byte[]>();
		while (b.remaining() >= 4) {
			byte[] o = new byte[b.getInt()];
			b.get(o);
			l.add(o);
		}
		return l.toArray(new byte[0][]);
	}

	/** A server's address as its entry holds it: a URL (type 13), type#hex (another type), else TCP/IP host[:port], the
	 *  port of a server (NCP, 524) by default. */
	static JCNetworkAddress netAddress(String value)
	{
		if (value.contains("://")) return new JCNetworkAddress(13, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		if (value.matches("\\d+#[0-9A-Fa-f]*"))
			return new JCNetworkAddress(Integer.parseInt(value.substring(0, value.indexOf('#'))), java.util.HexFormat.of().parseHex(value.substring(value.indexOf('#') + 1)));
		int colon = value.lastIndexOf(':');
		if (colon < 0) return new JCNetworkAddress(9, value, 524);
		return new JCNetworkAddress(9, value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
	}

	/** A Typed Name value of its LDAP form "dn#level#interval" (the DN as a typeless dotted name; "" the tree root). */
	static JCTypednameValue typedName(String name, JCTimestamp ts, String value)
	{
		int i = value.lastIndexOf('#'), l = value.lastIndexOf('#', i - 1);
		return new JCTypednameValue(name, 0, 0, ts, toNds(value.substring(0, l)), Integer.parseInt(value.substring(l + 1, i)),
				Integer.parseInt(value.substring(i + 1)));
	}

	/** The LDAP form of a value; distinguished names are converted to LDAP DNs. */
	static Object ldapValue(DirContext dir, JCValue v, String tree) throws JCException
	{
		if (v instanceof JCTypednameValue) {
			JCTypednameValue t = (JCTypednameValue) v;
			return toDN(dir, t.getEntryDN() == null ? "" : t.getEntryDN(), tree) + "#" + t.getLevel() + "#" + t.getInterval();
		}
		if (v instanceof JCPathValue) {
			JCPathValue p = (JCPathValue) v;
			return p.getNameSpace() + "#" + toDN(dir, p.getVolumeDN() == null ? "" : p.getVolumeDN(), tree) + "#" + p.getVolumePath();
		}
		if (v instanceof JCOctetlistValue && contains(OCTET_LIST_ATTRS, toLdapAttr(v.attributeName))) {
			java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
			byte[][] list = ((JCOctetlistValue) v).getOctetstrings();
			for (int i = 0; list != null && i < list.length; i++) {
				b.write(list[i].length >>> 24); b.write(list[i].length >>> 16); b.write(list[i].length >>> 8); b.write(list[i].length);
				b.write(list[i], 0, list[i].length);
			}
			return b.toByteArray();
		}
		Object o = v.ldapValue();
		if (o != null && (v instanceof JCDistnameValue || isDnAttr(toLdapAttr(v.attributeName))))
			o = toDN(dir, o.toString(), tree);
		return o;
	}

	/** LDAP filter of a search expression; values of distinguished-name attributes are converted to LDAP DNs. */
	static String filter(DirContext dir, String tree, JCSearchExp e) throws JCException
	{
		if (e == null) return "(objectClass=*)";
		if (e.getJCValue() == null) {
			JCSearchExp[] sub = e.getJCSearchSubExp() == null ? new JCSearchExp[0] : e.getJCSearchSubExp().getJCSearchExp();
			StringBuilder b = new StringBuilder();
			switch (e.getOperator()) {
			case 1: b.append("(|"); break;
			case 2: b.append("(&"); break;
			case 3: b.append("(!"); break;
			default: throw new JCException(-641, "unknown search operator " + e.getOperator());
			}
			for (int i = 0; i < sub.length; i++) b.append(filter(dir, tree, sub[i]));
			if (sub.length == 0) b.append(e.getOperator() == 1 ? "(!(objectClass=*))" : "(objectClass=*)");
			return b.append(')').toString();
		}
		JCValue v = e.getJCValue();
		// a name, class or presence test and a wildcard value stay as given; other values as the directory keeps them
		Object o = v.operation == 16 || v.operation == 17 || v.operation == 15 || String.valueOf(v.ldapValue()).contains("*")
				? v.ldapValue() : ldapValue(dir, v, tree);
		String val = o == null ? "" : escapeFilter(o.toString());
		String attr = toLdapAttr(v.attributeName);
		switch (v.operation) {
		case 15: return "(" + attr + "=*)";
		case 16: return "(|(cn=" + val + ")(ou=" + val + ")(o=" + val + ")(uid=" + val + ")(c=" + val + ")(l=" + val + "))";
		case 17: {
			// a class that stands under more than one LDAP class is any of them
			StringBuffer c = new StringBuffer();
			for (int i = 0; i < CLASS_MAP.length; i += 2)
				if (CLASS_MAP[i].equalsIgnoreCase(String.valueOf(o))) c.append("(objectClass=" + escapeFilter(CLASS_MAP[i + 1]) + ")");
			if (c.length() == 0) return "(objectClass=" + escapeFilter(o == null ? "" : o.toString()) + ")";
			return c.indexOf(")(") < 0 ? c.toString() : "(|" + c + ")";
		}
		case 8: return "(" + attr + ">=" + val + ")";
		case 9: return "(" + attr + "<=" + val + ")";
		case 10: return "(" + attr + "~=" + val + ")";
		default: return "(" + attr + "=" + val + ")";
		}
	}

	/** Escapes filter specials but keeps '*' as a wildcard. */
	static String escapeFilter(String s)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(' ) b.append("\\28");
			else if (c == ')') b.append("\\29");
			else if (c == '\\') b.append("\\5c");
			else if (c == 0) b.append("\\00");
			else b.append(c);
		}
		return b.toString();
	}
}
