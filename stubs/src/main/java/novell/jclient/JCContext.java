// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;

/**
 * A directory context: which server, which tree, which entry it is resolved to and whose login
 * it carries. Duplicates share the login (one LDAP connection).
 */
public class JCContext
{
	/** The connection and identity that duplicates share. */
	static final class Session
	{
		DirContext dir;
		String identity;
		String identityDN;
	}

	String url;
	String tree;
	String entryName = "";
	String entryDN = "";
	Session session;
	int flags;
	/** The stream attribute opened on the entry (JClient.openStream), its bytes and whether they are written at close. */
	String streamAttr;
	byte[] stream;
	boolean streamWrite;
	/** Names are given typed ("CN=a.O=b"): the delimiters set by setBaseDN hold a type mark '='. */
	boolean typedNames;

	public JCContext()
	{
		url = LdapDirectory.url();
		session = new Session();
	}

	DirContext dir() throws JCException
	{
		if (session.dir == null)
			session.dir = LdapDirectory.open(url, null, null);
		return session.dir;
	}

	String tree() throws JCException
	{
		if (tree == null)
			tree = LdapDirectory.treeName(url);
		return tree;
	}

	/** Connects to the server at address; a null address keeps the server the context has. An NCP
	 *  address (port 524) names a server of the directory, which this stand-in reaches only through
	 *  the configured LDAP server (keeping the context's login). */
	public void connect(long connectFlags, JCNetworkAddress address) throws JCException
	{
		if (address == null) {
			dir();
			return;
		}
		String to = address.port == 524 ? LdapDirectory.url() : "ldap://" + address.host + ":" + address.port;
		// the login of the tree goes with the context to another server of it; here that is the same LDAP server
		if (!to.equals(url)) {
			url = to;
			session = new Session();
		}
	}

	public void connect(long connectFlags, JCReferral referral) throws JCException
	{
		if (referral.getReferral() == null || referral.getReferral().length == 0)
			throw new JCException(-634, "no address in referral");
		connect(connectFlags, referral.getReferral()[0]);
	}

	public void connect(int connectFlags, JCReferral referral) throws JCException
	{
		connect((long) connectFlags, referral);
	}

	/** Connects to a server named by its entry; the server's LDAP address is the configured one. */
	public void connect(String serverName) throws JCException
	{
		dir();
	}

	public JCPingInfo ping() throws JCException
	{
		dir();
		JCPingInfo p = new JCPingInfo();
		p.treeName = LdapDirectory.treeName(url);
		return p;
	}

	public String getCompatInfo(Object unused) throws JCException
	{
		return ping().treeName;
	}

	public void setBaseDN(String base, String delimiters) throws JCException
	{
		if (base != null)
			tree = LdapDirectory.strip(base);
		typedNames = delimiters != null && delimiters.indexOf('=') >= 0;
	}

	public void setFlags(int set, int clear)
	{
		flags = (flags | set) & ~clear;
	}

	public void setFlagSetFlags(int which, int set, int clear)
	{
		flags = (flags | set) & ~clear;
	}

	public void setSecurityInfo(int info, String value)
	{
	}

	public void resolve(int resolveFlags, String name) throws JCException
	{
		entryDN = LdapDirectory.toDN(dir(), name, tree());
		entryName = name;
	}

	private void replace(DirContext dir)
	{
		if (session.dir != null) {
			try {
				session.dir.close();
			} catch (NamingException e) {
			}
		}
		session.dir = dir;
	}

	/** Public (anonymous) login. */
	public void login() throws JCException
	{
		replace(LdapDirectory.open(url, null, null));
		session.identity = null;
		session.identityDN = null;
	}

	/**
	 * Login as the entry this context is resolved to, under the directory's login restrictions: a disabled account
	 * (Login Disabled) is refused with -220 and one that intruder detection locked (Locked By Intruder) with -197. A
	 * wrong password counts an intruder attempt (Login Intruder Attempts) where the entry's container detects
	 * intruders (Detect Intruder); at the container's Login Intruder Limit it locks the account, where the container
	 * locks after detection (Lockout After Detection).
	 */
	public void login(String password) throws JCException
	{
		if (password == null || password.length() == 0)
			throw new JCException(-669, "empty password");
		DirContext dir = dir();
		Attributes user;
		try {
			user = dir.getAttributes(new LdapName(entryDN), new String[] { "loginDisabled", "lockedByIntruder", "loginIntruderAttempts" });
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		if (isTrue(user, "loginDisabled"))
			throw new JCException(-220, "the account is disabled");
		if (isTrue(user, "lockedByIntruder"))
			throw new JCException(-197, "the account is locked by intruder detection");
		DirContext bound;
		try {
			bound = LdapDirectory.open(url, entryDN, password);
		} catch (JCException e) {
			if (e.getErrorCode() == -669)
				intruder(dir, user);
			throw e;
		}
		replace(bound);
		session.identity = LdapDirectory.toNds(entryDN);
		session.identityDN = entryDN;
	}

	private static boolean isTrue(Attributes a, String name) throws JCException
	{
		try {
			return a.get(name) != null && "TRUE".equalsIgnoreCase(a.get(name).get().toString());
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** Counts a failed login of the context's entry by the intruder detection of its container. */
	private void intruder(DirContext dir, Attributes user) throws JCException
	{
		try {
			Attributes c = dir.getAttributes(new LdapName(LdapDirectory.parentDN(entryDN)),
				new String[] { "detectIntruder", "lockoutAfterDetection", "loginIntruderLimit" });
			if (!isTrue(c, "detectIntruder"))
				return;
			int attempts = 1 + (user.get("loginIntruderAttempts") == null ? 0 : Integer.parseInt(user.get("loginIntruderAttempts").get().toString()));
			List<ModificationItem> mods = new ArrayList<ModificationItem>();
			mods.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("loginIntruderAttempts", Integer.toString(attempts))));
			if (isTrue(c, "lockoutAfterDetection") && c.get("loginIntruderLimit") != null
					&& attempts >= Integer.parseInt(c.get("loginIntruderLimit").get().toString()))
				mods.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("lockedByIntruder", "TRUE")));
			dir.modifyAttributes(new LdapName(entryDN), mods.toArray(new ModificationItem[0]));
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** Ends the login: the context goes on as public (anonymous). */
	public void logout() throws JCException
	{
		if (session.dir != null) {
			try {
				session.dir.close();
			} catch (NamingException e) {
			}
		}
		session.dir = null;
		session.identity = null;
		session.identityDN = null;
	}

	/** Entries of an LDAP server have no numeric entry ids. */
	public void nameToID(int flags, String name) throws JCException
	{
		throw new JCException(-641, "an LDAP server has no entry ids");
	}

	/**
	 * This always throws here. The directory client instead returns the numeric id of the entry
	 * the context is resolved to.
	 */
	public int getEntryID() throws JCException
	{
		throw new JCException(-641, "an LDAP server has no entry ids");
	}

	public void authenticate() throws JCException
	{
		dir();
	}

	public void licenseConnection() throws JCException
	{
		dir();
	}

	/**
	 * Does nothing in this stub, whereas the directory client's free releases the context. The
	 * LDAP connection shared with duplicates stays open until logout or another login replaces it.
	 */
	public void free()
	{
	}

	public JCContext duplicate()
	{
		return duplicate(0L);
	}

	public JCContext duplicate(long dupFlags)
	{
		JCContext c = new JCContext();
		c.url = url;
		c.tree = tree;
		c.entryName = entryName;
		c.entryDN = entryDN;
		c.session = session;
		c.flags = flags;
		return c;
	}

	public String getIdentityName() throws JCException
	{
		if (session.identity == null)
			throw new JCException(-601, "not logged in");
		return session.identity;
	}

	/**
	 * The name of the server entry ("NCP Server") of the server this context is connected to: the
	 * entry whose "Network Address" holds the connected host; an entry that holds no address is
	 * taken as the server reached through the LDAP URL (the first such one of the tree).
	 */
	public String getServerName() throws JCException
	{
		String host = URI.create(url).getHost();
		String attr = LdapDirectory.toLdapAttr("Network Address");
		SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[] { attr }, false, false);
		String[] nc = LdapDirectory.namingContexts(dir());
		String unaddressed = null;
		try {
			for (int i = 0; i < nc.length; i++) {
				NamingEnumeration<SearchResult> en = dir().search(new LdapName(nc[i]),
					"(objectClass=" + LdapDirectory.toLdapClass("NCP Server") + ")", sc);
				try {
					while (en.hasMore()) {
						SearchResult r = en.next();
						Attribute a = r.getAttributes().get(attr);
						if (a == null && unaddressed == null)
							unaddressed = r.getNameInNamespace();
						for (int j = 0; a != null && j < a.size(); j++)
							if (sameHost(host, LdapDirectory.netAddress(a.get(j).toString()).host))
								return LdapDirectory.toNds(r.getNameInNamespace());
					}
				} finally {
					en.close();
				}
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		if (unaddressed == null)
			throw new JCException(-601, "no server entry of " + host);
		return LdapDirectory.toNds(unaddressed);
	}

	private static boolean sameHost(String a, String b)
	{
		if (a == null || b == null) return false;
		if (a.equalsIgnoreCase(b)) return true;
		try {
			return new ArrayList<InetAddress>(Arrays.asList(InetAddress.getAllByName(a))).removeAll(Arrays.asList(InetAddress.getAllByName(b)));
		} catch (UnknownHostException e) {
			return false;
		}
	}

	public JCNetworkAddress getConnectedAddress() throws JCException
	{
		URI u = URI.create(url);
		return new JCNetworkAddress(9, u.getHost(), u.getPort() < 0 ? 389 : u.getPort());
	}

	public JCReferral getServerReferral() throws JCException
	{
		return new JCReferral(new JCNetworkAddress[] { getConnectedAddress() });
	}

	/** Changes the logged-in identity's password (LDAP: delete old value, add new one). */
	public void changePassword(String oldPassword, String newPassword) throws JCException
	{
		if (session.identityDN == null)
			throw new JCException(-601, "not logged in");
		try {
			dir().modifyAttributes(new LdapName(session.identityDN), new ModificationItem[] {
				new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("userPassword", newPassword)) });
			replace(LdapDirectory.open(url, session.identityDN, newPassword));
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/** Sets the password of the entry this context is resolved to: its userPassword (an LDAP server keeps no key
	 *  pair); an empty password leaves the entry without one. */
	public void generateKeyPair(String password) throws JCException
	{
		try {
			dir().modifyAttributes(new LdapName(entryDN), new ModificationItem[] { new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
				password == null || password.length() == 0 ? new BasicAttribute("userPassword") : new BasicAttribute("userPassword", password)) });
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
	}

	/**
	 * The trustee's effective rights to the entry this context is resolved to, from the ACL ("ACL" -> objectACL,
	 * values "rights#entry#trustee#attribute") of the entry and of its containers: from the top container down, an
	 * assignment to the trustee or to [Public] passes to the entries below, less each one's inherited rights filter
	 * (trustee [Inheritance Mask]), until an assignment to the same trustee replaces it. [Entry Rights] and
	 * [All Attributes Rights] pass down unless the assignment holds 0x40, an attribute's own rights only if it holds
	 * 0x40. attribute "[Entry Rights]" asks for the entry rights (browse, add, delete, rename, supervisor: 0x1F),
	 * an attribute or "[All Attributes Rights]" for attribute rights (compare, read, write, self, supervisor: 0x2F),
	 * an attribute's own assignment standing before [All Attributes Rights]; the supervisor entry right gives all.
	 */
	public long getEffectivePrivileges(String trustee, String attribute) throws JCException
	{
		List<List<JCAclValue>> acls = new ArrayList<List<JCAclValue>>();
		try {
			LdapName n = new LdapName(entryDN);
			for (int i = 1; i <= n.size(); i++) {
				Attribute a = dir().getAttributes(n.getPrefix(i), new String[] { "objectACL" }).get("objectACL");
				List<JCAclValue> level = new ArrayList<JCAclValue>();
				for (int j = 0; a != null && j < a.size(); j++)
					level.add(LdapDirectory.acl("ACL", null, a.get(j).toString()));
				acls.add(level);
			}
		} catch (NamingException e) {
			throw LdapDirectory.error(e);
		}
		boolean entryRights = "[Entry Rights]".equalsIgnoreCase(attribute);
		String[] subjects = { trusteeKey(trustee), "[public]" };
		long entry = 0, attr = 0;
		for (int i = 0; i < subjects.length; i++) {
			Long e = inherited(acls, subjects[i], "[Entry Rights]");
			Long a = entryRights || "[All Attributes Rights]".equalsIgnoreCase(attribute) ? null : inherited(acls, subjects[i], attribute);
			if (a == null) a = inherited(acls, subjects[i], "[All Attributes Rights]");
			entry |= e == null ? 0 : e.longValue();
			attr |= a == null ? 0 : a.longValue();
		}
		if (entryRights)
			return (entry & 0x10) != 0 ? 0x1FL : entry & 0x1FL;
		return (entry & 0x10) != 0 || (attr & 0x20) != 0 ? 0x2FL : attr & 0x2FL;
	}

	/** The rights to one protected name (entry rights, all attributes or an attribute) that the ACLs, top container
	 *  first, give subject at their last entry; null where no assignment reaches it. */
	private static Long inherited(List<List<JCAclValue>> acls, String subject, String protectedName)
	{
		boolean inheritCleared = "[Entry Rights]".equalsIgnoreCase(protectedName) || "[All Attributes Rights]".equalsIgnoreCase(protectedName);
		Long rights = null;
		for (int i = 0; i < acls.size(); i++) {
			Long filter = assigned(acls.get(i), "[inheritance mask]", protectedName);
			if (rights != null && filter != null)
				rights = Long.valueOf(rights.longValue() & filter.longValue());
			Long own = assigned(acls.get(i), subject, protectedName);
			if (own != null)
				rights = i == acls.size() - 1 || ((own.longValue() & 0x40) == 0) == inheritCleared ? own : null;
		}
		return rights;
	}

	private static Long assigned(List<JCAclValue> acl, String subject, String protectedName)
	{
		for (JCAclValue v : acl)
			if (trusteeKey(v.getTrusteeDN()).equals(subject) && (v.getAttributeName().equalsIgnoreCase(protectedName)
					|| LdapDirectory.toLdapAttr(v.getAttributeName()).equalsIgnoreCase(LdapDirectory.toLdapAttr(protectedName))))
				return Long.valueOf(v.getPrivileges());
		return null;
	}

	/** A trustee's name as ACLs are compared: dotted, without the outer dots and type marks, in lower case
	 *  ("jdoe.staff.example", "[public]"); an LDAP DN is taken as its dotted name. */
	private static String trusteeKey(String name)
	{
		String n = LdapDirectory.strip(name);
		if (n.indexOf(',') > 0 && n.indexOf('=') > 0)
			n = LdapDirectory.toNds(n);
		return n.replaceAll("(^|(?<!\\\\)\\.)[A-Za-z][A-Za-z0-9 ]*=", "$1").toLowerCase();
	}

	public JCEntryIterator createIterator(JCSearchFilter filter, JCEntryIteratorSortKey key) throws JCException
	{
		return new JCEntryIterator(this, filter, key);
	}
}
