/*
 * Wraps an LDAP directory connection made through JNDI around a cursor on one current entry, and
 * offers reading, writing, navigating, copying, deleting and authorization checks on that entry. A
 * bean holds an initial context and a current DirContext. The initial context is the connection
 * root, used for absolute lookups and searches, and navigation methods replace the current
 * DirContext. Child beans are made through CreateJndiAccessBean, which opens a fresh
 * InitialDirContext from the shared env and marks it owned, so close() releases it. Call
 * createInitialContext, or construct with contexts, before other methods, since most of them
 * dereference context or initialContext. Failures are mostly caught, added to a per-bean error
 * list and printed, and the method then returns null, false or a partial result instead of
 * throwing.
 */
package com.novell.application.configadmin;

import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedResponse;
import com.novell.ldap.LDAPJSSESecureSocketFactory;
import com.novell.ldap.extensions.GetEffectivePrivilegesRequest;
import com.novell.ldap.extensions.GetEffectivePrivilegesResponse;

import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class JndiAccessBean {
	/**
	 * Values handed to setAttribute as the modification operation; they equal the JNDI DirContext
	 * ADD_ATTRIBUTE, REPLACE_ATTRIBUTE and REMOVE_ATTRIBUTE codes that ModificationItem expects.
	 */
	public static final int ADD_ATTRIBUTE = 1;
	public static final int REPLACE_ATTRIBUTE = 2;
	public static final int REMOVE_ATTRIBUTE = 3;

	/**
	 * Selects what getSubContextObjectList inserts: the child beans themselves, or
	 * JndiContextViewObject summaries built from them.
	 */
	public static final int JNDI_ACCESS_BEAN = 1;
	public static final int JNDI_CONTEXT_VIEW_OBJECT = 2;

	public static final String IMPORT = "IMPORT";
	public static final String MOD_BY_HAND = "MOD_BY_HAND";
	public static final String OVER_WRITE = "OVER_WRITE";
	/**
	 * moveType values for moveCurrentObject: COPY keeps the source tree, MOVE deletes it after a
	 * successful copy.
	 */
	public static final int COPY = 0;
	public static final int MOVE = 1;

	/**
	 * Marks the entries this bean cares about: objectclass values are matched against it, and
	 * attribute names such as prefix-ServerName and prefix-TypeName are built from it. Child beans
	 * inherit it.
	 */
	private String objectPrefix = "apchadmn";
	private InitialDirContext initialContext = null;
	/**
	 * True only for beans made by CreateJndiAccessBean(Hashtable, DirContext); close() closes
	 * initialContext only then, so beans sharing a caller's initial context leave it open.
	 */
	private boolean ownsInitialContext = false;
	/**
	 * Current entry; navigation methods swap it, and most reads and writes act on it through the
	 * empty relative name.
	 */
	private DirContext context = null;
	/**
	 * Holds messages for this bean only; child beans keep their own lists, though errors from
	 * creating a child land here.
	 */
	private Vector errorList = new Vector();
	private String providerURL = "";
	/**
	 * Connection environment (factory, URL, credentials) set by createInitialContext and copied
	 * into child beans so each can open its own InitialDirContext.
	 */
	Hashtable env = null;
	/**
	 * Static, so setAdminServConfKeystorePath changes the trust store path for every instance.
	 */
	private static String adminServConfKeystoreAbsPath = "sys:/adminsrv/conf/.keystore";

	public JndiAccessBean() {

		// Security.addProvider does not re-add an already installed provider, so repeated
		// construction does not stack copies.
		Security.addProvider(Security.getProvider("SunJSSE"));

	}

	/**
	 * Shares ctx with the caller; ownsInitialContext stays false, so close() will not close it.
	 */
	public JndiAccessBean(InitialDirContext ctx, String objectPrefix) {

		Security.addProvider(Security.getProvider("SunJSSE"));

		initialContext = ctx;
		this.objectPrefix = objectPrefix;
	}

	public JndiAccessBean(InitialDirContext ctx, DirContext chiefContext,
			String objPrefix) {

		Security.addProvider(Security.getProvider("SunJSSE"));

		initialContext = ctx;
		context = chiefContext;
		objectPrefix = objPrefix;
		if (context != null) {
			try {
				// The name is read only as a probe of the passed context; the result is discarded
				// and failures are printed, not added to the error list.
				context.getNameInNamespace();
			} catch (NamingException ne) {
				String msg = "Problem getting the context name in constructor:"
						+ ne;
				System.out.println(msg);
			} catch (NullPointerException npx) {
				String msg = "NPE getting the context name in constructor:"
						+ npx;
				System.out.println(msg);
				npx.printStackTrace();
			}
		}
	}

	/**
	 * Builds a bean that shares ctx, sits on chiefContext and uses this bean's prefix; no new
	 * connection is opened.
	 */
	public Object CreateJndiAccessBean(InitialDirContext ctx,
			DirContext chiefContext) {
		return new JndiAccessBean(ctx, chiefContext, objectPrefix);
	}

	/**
	 * With no current context, the new bean must be positioned with setFullContext before use.
	 */
	public Object CreateJndiAccessBean(InitialDirContext ctx) {
		return CreateJndiAccessBean(ctx, null);
	}

	/**
	 * Opens a new connection from env, wraps it with tempChiefContext as the current entry and
	 * marks the connection owned, so the caller must close() the result. On failure it returns
	 * null and records the error in this bean's list.
	 */
	public Object CreateJndiAccessBean(Hashtable env,
			DirContext tempChiefContext) {
		Object jndiAccessBean = null;

		String tempTrustStore = null;
		try {

			// On the matched OS the JVM trust store property points at the admin server keystore
			// only while the context is built; the finally block puts the previous value back.
			if (System.getProperty("os.name").equalsIgnoreCase("NetWare")) {
				tempTrustStore = System.getProperty("javax.net.ssl.trustStore");
				System.setProperty("javax.net.ssl.trustStore",
						adminServConfKeystoreAbsPath);

			}

			InitialDirContext ctx = new InitialDirContext(env);
			JndiAccessBean newBean = new JndiAccessBean(ctx, tempChiefContext,
					objectPrefix);
			// Passing env on lets the child create its own children the same way.
			newBean.env = env;
			newBean.ownsInitialContext = true;
			jndiAccessBean = newBean;
		} catch (NamingException e) {
			String msg = "Problem creating initial context:" + e;
			addErrorToList(msg);
			System.out.println(msg);
			e.printStackTrace();

		} finally {

			// Restores only when a previous value existed; if the property was unset before, the
			// keystore path stays set.
			if (tempTrustStore != null) {
				System.setProperty("javax.net.ssl.trustStore", tempTrustStore);
			}

		}

		return jndiAccessBean;
	}

	/**
	 * Splits a DN into a base part and the cn RDNs above it, innermost last. The base is
	 * everything after the comma that follows the last cn= component, and the cn components before
	 * it are peeled off right to left. Example: cn=a,cn=b,ou=c,o=d gives [ou=c,o=d, cn=b, cn=a].
	 * With no cn=, or no comma after the last one, the whole string is the only element.
	 */
	private Vector parseLdapContext(String start) {
		Vector names = new Vector();
		String temp = null;
		int found = -1;
		int ccnt = 0;
		// If start is x=y,x=y,x=y
		found = start.lastIndexOf("cn=");
		if (found > -1)
			ccnt = start.indexOf(",", found) + 1;
		temp = start.substring(ccnt);
		names.addElement(temp);
		if (ccnt > 0) {
			temp = start.substring(0, ccnt - 1);
			while (temp.indexOf(",") != -1) {
				names.addElement(temp.substring(temp.lastIndexOf(",") + 1));
				temp = temp.substring(0, temp.lastIndexOf(","));
			}
			names.addElement(temp);
		}
		return names;
	}

	/**
	 * Builds a flattened view of the path from the base to the current entry, with each level's
	 * siblings. It walks parseLdapContext's list outward-in, positions a helper bean on each
	 * growing DN and lists that level's children as JndiContextViewObject entries tagged with
	 * level i. A level's children go right after the first listed entry whose name contains that
	 * level's DN, so they follow their parent.
	 */
	public Vector getContextObjectTree() {
		Vector treeObjects = new Vector();
		int insertPoint = -1;
		String curobj = getContextName();
		// The helper shares this bean's initial context and is repositioned for each level.
		JndiAccessBean jab = (JndiAccessBean) CreateJndiAccessBean(initialContext);
		Vector treeNames = parseLdapContext(curobj);
		int current = 0;
		String newFull = (String) treeNames.elementAt(current);
		jab.setFullContext(newFull);
		int i = 0;
		while (i < treeNames.size()) {
			boolean isLast = (i == (treeNames.size() - 1));
			// i is the level to force
			// find the level under which this bab falls
			for (int x = 0; x < treeObjects.size(); x++) {
				// We need to get the full name of each and compare to
				// current.
				JndiContextViewObject templab = (JndiContextViewObject) treeObjects
						.elementAt(x);
				String tname = templab.getContextName();
				if (tname.indexOf(newFull) != -1) {
					insertPoint = x + 1;
					break;
				}
			}
			jab.getSubContextObjectList(treeObjects, i, isLast, insertPoint,
					JNDI_CONTEXT_VIEW_OBJECT);
			i++;
			// Prepends the next RDN to move one level deeper; for example, ou=c,o=d becomes
			// cn=b,ou=c,o=d.
			if (!isLast) {
				newFull = ((String) treeNames.elementAt(i)) + ","
						+ newFull;
				jab.setFullContext(newFull);
			}
		}

		return treeObjects;
	}

	public Vector getErrorList() {
		return errorList;
	}

	/**
	 * Joins the messages, each preceded by ' - ': [a, b] gives ' - a - b', and an empty list gives
	 * an empty string.
	 */
	public String getErrors() {
		String buf = "";
		String errmsg = null;
		Enumeration e = errorList.elements();
		while (e.hasMoreElements()) {
			errmsg = (String) e.nextElement();
			buf = buf + " - " + errmsg;
		}
		return buf;
	}

	public InitialDirContext getInitialContext() {
		return initialContext;
	}

	public DirContext getContext() {
		return context;
	}

	/**
	 * Drops the most specific RDN of the current DN and looks the rest up from the initial
	 * context. JNDI LDAP names index components right to left, so index size-1 is the leftmost
	 * RDN: cn=x,o=y gives o=y. Returns null for an empty name, a null context or a failed lookup.
	 */
	public DirContext getParentContext() {
		try {
			String fullname = context.getNameInNamespace();
			NameParser myParser = context.getNameParser("");
			Name tempName = myParser.parse(fullname);
			int size = tempName.size();
			if (size > 0) {
				tempName.remove(size - 1);
				String parent = tempName.toString();
				return (DirContext) initialContext.lookup(tempName);
			}

		} catch (NamingException e) {
			String msg = "Problem getting the parent context:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		} catch (NullPointerException e) {
			String msg = "Problem getting the parent context:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}
		return null;
	}

	public JndiAccessBean getSubContext(String subcontextname) {
		JndiAccessBean subJAB = null;
		try {
			DirContext tempDirContext = (DirContext) context
					.lookup(subcontextname);
			if (tempDirContext != null) {

				subJAB = (JndiAccessBean) CreateJndiAccessBean(env,
						tempDirContext);
			}
		} catch (NamingException e) {
			String msg = "Problem getting subcontext:" + e;
			addErrorToList(msg);
			System.out.println(msg);
			return null;
		}
		return subJAB;
	}

	public JndiAccessBean getSubContext(Name subcontextname) {
		JndiAccessBean subJAB = null;
		try {

			DirContext tempDirContext = (DirContext) context
					.lookup(subcontextname);
			if (tempDirContext != null) {

				subJAB = (JndiAccessBean) CreateJndiAccessBean(env,
						tempDirContext);
			}

		} catch (NamingException e) {
			String msg = "Problem getting subcontext:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}
		return subJAB;
	}

	public String getContextName() {
		String curName = null;
		try {
			curName = context.getNameInNamespace();
		} catch (NamingException e) {
			String msg = "Problem getting the context name:" + e;
			addErrorToList(msg);
			System.out.println(msg);
			return null;
		}
		return curName;
	}

	/**
	 * Returns the leftmost RDN of the current DN, such as cn=x for cn=x,o=y, or null for an empty
	 * name or an error.
	 */
	public String getContextShortName() {
		String shortName = null;
		try {
			String contextName = context.getNameInNamespace();
			NameParser myParser = context.getNameParser("");
			Name tempName = myParser.parse(contextName);
			int size = tempName.size();
			if (size > 0)
				shortName = tempName.get(size - 1);
		} catch (NamingException e) {
			String msg = "Problem getting the context short name:" + e;
			addErrorToList(msg);
			System.out.println(msg);
			return null;
		}
		return shortName;
	}

	/**
	 * Returns the text after the first '=' of the short name, such as x for cn=x. Gives an empty
	 * string when no '=' appears past position 0 or the short name is null.
	 */
	public String getContextPlainName() {
		String contextShortName;
		int equalPos;
		try {
			contextShortName = getContextShortName();
			equalPos = contextShortName.indexOf('=');
			if (equalPos > 0) {
				return contextShortName.substring(equalPos + 1);
			}
		} catch (NullPointerException e) {
			String msg = "Problem getting the context plain name:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}
		return "";
	}

	/**
	 * Prefers the prefix-TypeName attribute and falls back to objectClass; since getAttribute
	 * returns only the first value, a multi-valued objectClass yields whichever value the server
	 * lists first.
	 */
	public String getContextTypeName() {
		String typeName = null;

		typeName = getAttribute(getObjectPrefix() + "-TypeName");
		if (typeName == null) {
			typeName = getAttribute("objectClass");
		}
		return typeName;
	}

	public String getAttribute(String name) {
		Attributes tempAtts;
		String attValue = null;
		try {
			tempAtts = context.getAttributes("");
			Attribute att = tempAtts.get(name);
			if (att != null) {
				// Only the first value is returned, and the cast assumes it is a string.
				attValue = (String) att.get();
			}
		} catch (NamingException e) {
			String msg = "GA: Problem getting attribute:" + e + " name = "
					+ name;
			addErrorToList(msg);
			System.out.println(msg);
		} catch (NullPointerException e) {
			System.err.println("Null pointer in getAttribute");
		}
		return attValue;
	}

	/**
	 * Returns null when the attribute is absent; otherwise returns all its non-null values in
	 * server order, possibly as an empty vector.
	 */
	public Vector getMultiAttribute(String name) {
		Attributes tempAtts;
		Vector attValues = null;
		Attribute att;
		try {
			tempAtts = context.getAttributes("");
			att = tempAtts.get(name);
			if (att != null) {
				attValues = new Vector();
				String attValue = null;
				Enumeration e = att.getAll();
				while (e.hasMoreElements()) {
					attValue = (String) e.nextElement();
					if (attValue != null) {
						attValues.add(attValue);
					}
				}
			}
		} catch (NamingException e) {
			String msg = "GMA:  Problem getting attribute:" + e + "name = "
					+ name;
			addErrorToList(msg);
			System.out.println(msg);

		}
		return attValues;
	}

	public String[] getAttributes() {
		Attributes tempAtts;
		String[] tempAttNames = null;
		try {
			tempAtts = context.getAttributes("");
			NamingEnumeration e;
			e = tempAtts.getIDs();
			int cnt = 0;
			// The array is one slot longer than the attribute count, so its last slot is left
			// null.
			String[] tempStringArray = new String[tempAtts.size() + 1];
			while (e.hasMore()) {
				tempStringArray[cnt] = (String) e.next();
				cnt++;
			}
			tempAttNames = tempStringArray;
		} catch (NamingException e) {
			String msg = "Problem getting attributes list:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}

		return tempAttNames;
	}

	public String[] getSubContextList() {
		String[] subContextNames = null;
		try {
			Vector templist = new Vector();
			NamingEnumeration ne;

			// Lists immediate children only, by name relative to the current entry.
			ne = context.list("");

			int cnt = 0;
			while (ne.hasMore()) {
				templist.addElement((NameClassPair) ne.next());
				cnt++;
			}
			// As with getAttributes, the extra final slot stays null.
			String[] tempStringArray = new String[templist.size() + 1];
			for (int i = 0; i < templist.size(); i++) {
				tempStringArray[i] = ((NameClassPair) templist
						.elementAt(i)).getName();
			}
			subContextNames = tempStringArray;
		} catch (NamingException e) {
			String msg = "Problem getting subcontext list:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}

		return subContextNames;
	}

	/**
	 * Returns beans for the prefix-matching children of the current entry, tagged with level 0.
	 */
	public Vector getSubContextObjectList() {
		Vector subContextObject = new Vector();
		getSubContextObjectList(subContextObject, 0, false, -1,
				JNDI_ACCESS_BEAN);

		return subContextObject;
	}

	/**
	 * Lists the current entry's children and inserts one element for each child whose first
	 * objectclass value starts with the prefix. Insertion begins at insertPoint (-1 means append)
	 * and advances with each insert, so the children keep server order. Each child gets its own
	 * bean and connection from env, and a child whose bean cannot be created is skipped.
	 */
	public void getSubContextObjectList(Vector subContextObject, int forcedLevel, boolean isLast, int insertPoint, int objectType) {
		if (insertPoint == -1) {
			insertPoint = subContextObject.size();
		}

		try {
			Vector templist = new Vector();
			NamingEnumeration ne;

			ne = context.listBindings("");

			int cnt = 0;
			while (ne.hasMore()) {
				templist.addElement((Binding) ne.next());
				cnt++;
			}
			DirContext tempDirContext;
			for (int i = 0; i < templist.size(); i++) {

				// The cast assumes the LDAP provider binds each child as a DirContext.
				tempDirContext = (DirContext) ((Binding) templist.elementAt(i)).getObject();

				String objectClass = null;
				JndiAccessBean tempJAB = (JndiAccessBean) CreateJndiAccessBean(env, tempDirContext);
				if (tempJAB == null) {
					continue;
				}
				objectClass = tempJAB.getAttribute("objectclass");
				try {
					// Only objects whose objectclass starts with the prefix are listed.
					if (objectClass.startsWith(tempJAB.getObjectPrefix())) {
						if (objectType == JNDI_ACCESS_BEAN) {
							subContextObject.insertElementAt(tempJAB, insertPoint);
						} else {
							subContextObject.insertElementAt(new JndiContextViewObject(tempJAB.getContextName(),
											tempJAB.getContextShortName(),
											tempJAB.getContextPlainName(),
											tempJAB.getContextTypeName(),
											forcedLevel, isLast), insertPoint);
						}
						insertPoint++;
					}

				} catch (NullPointerException npx) {
					System.out.println("NPE in getSubContextObjectList.  objectClass = "
									+ objectClass + "");
					System.out.println(getContextPlainName());
					System.out.println("NPE");
				}

			}
		} catch (NamingException e) {
			String msg = "Problem getting subcontext object list:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}

	}

	public Vector getServerList() {
		return getServerList(false);
	}

	/**
	 * Finds server entries related to the current entry, and returns an empty list when the entry
	 * is not a prefix type. From a non-server entry it climbs parents until it reaches a
	 * prefixServer type or the type NONE. A server with prefix-ServerName is returned alone. For
	 * one without it, descendant servers are gathered first, and the server itself is appended
	 * only with getAll. A NullPointerException, such as from climbing past the top, returns what
	 * was collected so far.
	 */
	public Vector getServerList(boolean getAll) {
		Vector serverList = new Vector();
		String amServerName = getAttribute(getObjectPrefix() + "-ServerName");
		String typeName = getContextTypeName();
		try {
			if (typeName.indexOf(getObjectPrefix()) == -1) {
				// This isn't an APCH Object, so return the empty list.
				return serverList;
			}

			if (!typeName.equalsIgnoreCase(getObjectPrefix() + "Server")) {
				// Find the nearest Parent or this Server
				JndiAccessBean tempJAB = (JndiAccessBean) CreateJndiAccessBean(env, getParentContext());
				String tempTypeName = tempJAB.getContextTypeName();
				String tempServerName = tempJAB.getAttribute(getObjectPrefix()+ "-ServerName");

				while (!tempTypeName.equalsIgnoreCase(getObjectPrefix()+ "Server")) {
					tempJAB = (JndiAccessBean) CreateJndiAccessBean(env, tempJAB.getParentContext());
					tempTypeName = tempJAB.getContextTypeName();
					// NONE is the stop value for the type name; after the break, tempJAB is that
					// entry rather than a server.
					if (tempTypeName.equalsIgnoreCase("NONE")) {
						break;
					}
				}
				tempServerName = tempJAB.getAttribute(getObjectPrefix()+ "-ServerName");
				// If tempServerName == null then look for the
				// first level that this server or any of it's
				// parents has a server under it.
				if (tempServerName == null) {
					tempJAB.generateServerList(serverList, getAll);

				}

				if (getAll || tempServerName != null) {
					serverList.addElement(tempJAB);
				}
			} else
			// A Nice, easy, Server to start with.
			{
				// If it has an am_as_servername then
				// it's a real amag server so just return.
				if (amServerName == null) {
					generateServerList(serverList, getAll);
				}

				if (getAll || amServerName != null) {
					// this may not be a real server so add
					// this one and all others under it too.
					serverList.addElement(this);
				}
			}
		} catch (NullPointerException npx) {
			// Just return empty list.
		}
		return serverList;
	}

	/**
	 * Walks prefix-matching children depth-first. A prefixServer child is added when it has
	 * prefix-ServerName or getAll is set, and only unnamed servers are descended into, so servers
	 * below a named server are not listed. Non-server children are not searched. A
	 * NullPointerException stops the whole walk and leaves a partial list.
	 */
	private void generateServerList(Vector serverList, boolean getAll) {
		Vector tempList = getSubContextObjectList();
		for (int i = 0; i < tempList.size(); i++) {
			try {
				JndiAccessBean tempJAB = (JndiAccessBean) tempList
						.elementAt(i);
				String amServerName = tempJAB.getAttribute(getObjectPrefix()+ "-ServerName");
				String typeName = tempJAB.getContextTypeName();
				if (typeName.equalsIgnoreCase(getObjectPrefix() + "Server")) {
					if (amServerName != null || getAll) {
						serverList.addElement(tempJAB);
					}
					if (amServerName == null) {
						tempJAB.generateServerList(serverList, getAll);
					}

				}
			} catch (NullPointerException npx) {
				// Just return partial list
				return;
			}
		}
	}

	public void setInitialContext(InitialDirContext initCtx) {
		initialContext = initCtx;
	}

	/**
	 * Resolves subcontextname relative to the current entry and moves there; on failure the
	 * current entry is kept and the error recorded.
	 */
	public void setContext(String subcontextname) {

		try {
			DirContext tempDirContext = (DirContext) context.lookup(subcontextname);
			if (tempDirContext != null) {
				setContext(tempDirContext);
			}
		} catch (NamingException e) {
			String msg2 = "Problem setting the context:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
		}

		return;
	}

	public void setContext(Name subcontextname) {

		try {
			DirContext tempDirContext = (DirContext) context
					.lookup(subcontextname);
			if (tempDirContext != null) {
				setContext(tempDirContext);
			}
		} catch (NamingException e) {
			String msg2 = "Problem setting the context:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
		}

		return;
	}

	// DirContext has been looked up so this does not need to.
	private void setRawContext(DirContext chiefContext) {
		context = chiefContext;
	}

	/**
	 * Resolves an absolute DN from the initial context, unlike setContext(String), which is
	 * relative to the current entry.
	 */
	public void setFullContext(String subcontextname) {
		try {
			DirContext tempDirContext = (DirContext) initialContext.lookup(subcontextname);
			if (tempDirContext != null) {
				setContext(tempDirContext);
			}
		} catch (NamingException e) {
			String msg = "Problem setting the context:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}

		return;
	}

	/**
	 * operation is one of the ADD, REPLACE or REMOVE constants, and the modification carries the
	 * single value newValue.
	 */
	public void setAttribute(String name, String newValue, int operation) {
		try {
			ModificationItem[] mods = new ModificationItem[1];
			Attribute attribute = new BasicAttribute(name, newValue);
			mods[0] = new ModificationItem(operation, attribute);
			context.modifyAttributes("", mods);
		} catch (NamingException e) {
			String msg = "Problem setting attribute:" + e;
			addErrorToList(msg);
			System.out.println(msg);
		}

		return;
	}

	/**
	 * Closes the old context unless it is the initial context or the same object, so moving off
	 * the root keeps the connection open.
	 */
	public void setContext(DirContext newContext) {
		if ((context != null) && (context != initialContext)
				&& (context != newContext)) {
			try {
				context.close();
			} catch (NamingException e) {
				;
			}
		}
		context = newContext;
	}

	/**
	 * Leaves the current entry unchanged when no parent is found.
	 */
	public void setParentContext() {
		DirContext parent = getParentContext();
		if (parent != null) {
			context = parent;
		}
	}

	public void setObjectPrefix(String newPrefix) {
		objectPrefix = newPrefix;
	}

	public String getObjectPrefix() {
		return objectPrefix;
	}

	public void addErrorToList(String errmsg) {
		errorList.add(errmsg);
	}

	public void clearErrorList() {
		errorList.clear();
	}

	public boolean hasErrors() {
		if (errorList.size() > 0)
			return true;
		return false;
	}

	/**
	 * Builds an LDAP environment with a simple bind for user, opens it and makes the initial
	 * context also the current entry. useSSLStr must be non-null, and only 'true' in any case
	 * enables SSL. env is kept for child beans, and providerURL receives the bare host. On
	 * failure, close() resets both contexts and null is returned.
	 */
	public InitialDirContext createInitialContext(String host, String port, String useSSLStr, String user, String password) {
		InitialDirContext ctx = null;
		boolean useSSL = useSSLStr.equalsIgnoreCase("true");
		String tempTrustStore = null;
		providerURL = host;
		try {
			// set up security environment
			Hashtable tempEnv = new Hashtable();
			tempEnv.put(Context.INITIAL_CONTEXT_FACTORY,
					"com.sun.jndi.ldap.LdapCtxFactory");
			tempEnv.put(Context.PROVIDER_URL, "ldap://" + host + ":" + port);
			if (useSSL) {
				tempEnv.put(Context.SECURITY_PROTOCOL, "ssl");
			}
			tempEnv.put(Context.SECURITY_AUTHENTICATION, "simple");
			tempEnv.put(Context.SECURITY_PRINCIPAL, user);
			tempEnv.put(Context.SECURITY_CREDENTIALS, password);
			env = tempEnv;
			if (System.getProperty("os.name").equalsIgnoreCase("NetWare")) {
				tempTrustStore = System.getProperty("javax.net.ssl.trustStore");
				System.setProperty("javax.net.ssl.trustStore", adminServConfKeystoreAbsPath);

			}
			ctx = new InitialDirContext(tempEnv);

			initialContext = ctx;
			setContext(ctx);
		} catch (NamingException e) {
			ctx = null;
			close();
			String msg2 = "Problem creating initial context:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
			e.printStackTrace();
		} finally {
			if (tempTrustStore != null) {
				System.setProperty("javax.net.ssl.trustStore", tempTrustStore);
			}
		}

		System.out.println("Initial Dir Context Suceeded");
		return ctx;
	}

	/**
	 * Closes the current entry, then the initial context only if this bean opened it. Both fields
	 * end null either way, so isInitialized() is false afterwards.
	 */
	public void close() {
		if (context != null) {
			try {
				context.close();
				context = null;
			} catch (NamingException ne) {
				;
			}
		}

		if (ownsInitialContext && initialContext != null) {
			try {
				initialContext.close();
			} catch (NamingException ne) {
				;
			}
		}
		initialContext = null;
		context = null;
	}

	/**
	 * Deletes the current entry with its whole subtree, descendants first, then moves to its
	 * parent. An entry with no resolvable parent is not deleted.
	 */
	public void removeContext() {
		// remove currently set context from the directory
		try {
			String oldContext = context.getNameInNamespace();
			DirContext parentContext = getParentContext();
			if (parentContext != null) {
				removeContextTree(oldContext);
				initialContext.destroySubcontext(oldContext);
				context = parentContext;
			}
		} catch (NamingException e) {
			String msg2 = "Problem removing subcontext:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
		}
		return;
	}

	/**
	 * Deletes every descendant of name, deepest first, but not name itself. A failure stops the
	 * walk there, leaves the rest in place and records the error.
	 */
	public void removeContextTree(String name) {
		try {
			DirContext tempDirContext;

			NamingEnumeration ne = initialContext.listBindings(name);
			while (ne.hasMore()) {
				tempDirContext = (DirContext) ((Binding) ne.next()).getObject();
				String contextName = tempDirContext.getNameInNamespace();
				removeContextTree(contextName);
				initialContext.destroySubcontext(contextName);
			}
		} catch (NamingException e) {
			String msg2 = "Problem removing subcontext:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
		}

	}

	/**
	 * Renames by copying the subtree under the same parent as cn=newName and deleting the original
	 * (moveType 1 is MOVE). It then repositions on the copy and removes the old CN value.
	 */
	public boolean renameCurrentObject(String newName) {
		boolean renameSuccessful = true;
		try {
			String oldRDN = getAttribute("CN");
			String parentDN = getParentContext().getNameInNamespace();
			renameSuccessful = moveCurrentObject(parentDN, "cn=" + newName, 1);

			if (renameSuccessful) {

				setFullContext("cn=" + newName + "," + parentDN);
				// The copy was created with the source's attributes, so the old CN value is passed
				// to JndiUtil.removeAttribute on the new entry.
				JndiUtil.removeAttribute(getContext(), "CN", oldRDN);

			}
		} catch (NamingException e) {
			String msg2 = "Problem renaming object:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
			renameSuccessful = false;
		}
		return renameSuccessful;
	}

	/**
	 * Copies the current subtree to newRDN under newParent and, for MOVE, deletes the original.
	 * copyContextTree leaves this bean positioned inside the copy, so oldName is captured first
	 * and reselected before removal. The result reflects only the copy step.
	 */
	public boolean moveCurrentObject(String newParent, String newRDN,int moveType) {

		String oldName = getContextName();

		if (copyContextTree(context, newParent, newRDN)) {
			if (moveType == MOVE) {
				setFullContext(oldName);
				removeContext();
			}
			return true;

		} else {
			return false;
		}

	}

	/**
	 * Recursively copies objectToCopy's attributes and children under newParent. Each level calls
	 * setFullContext, so this bean ends up on the parent of the last entry created. A null newRDN
	 * becomes the text before the first comma of the source DN, such as cn=a for cn=a,cn=old,o=x.
	 * The first failure stops the copy and leaves the entries made so far.
	 */
	public boolean copyContextTree(DirContext objectToCopy, String newParent,
			String newRDN) {

		try {
			String subObjectName = objectToCopy.getNameInNamespace();

			if (newRDN == null) {

				newRDN = subObjectName.substring(0, subObjectName.indexOf(','));
			}
			Attributes objectAttributes = objectToCopy.getAttributes("");
			setFullContext(newParent);
			context.createSubcontext(newRDN, objectAttributes);
			String copyName = newRDN + "," + newParent;

			// Children are listed by the source DN through the initial context, and each is copied
			// under copyName.
			NamingEnumeration ne = initialContext.listBindings(subObjectName);

			while (ne.hasMore()) {
				DirContext tempDirContext = (DirContext) ((Binding) ne.next()).getObject();
				subObjectName = tempDirContext.getNameInNamespace();
				if (!copyContextTree(tempDirContext, copyName, null)) {
					return false;
				}
			}

		} catch (NamingException e) {
			String msg2 = "Problem renaming object:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
			return false;
		}

		return true;

	}

	/**
	 * Searches the whole tree from the root of the initial context for the first entry whose cn
	 * equals name and whose objectclass starts with objectPrefix. Returns a bean sharing this
	 * initial context, or null.
	 */
	public JndiAccessBean search(String name) // Search for an object with the
												// specified name under the
												// context
	{
		DirContext dirContext;

		try {
			// Subtree scope (2), at most one result, no time limit, no attributes returned, the
			// bound object returned, no alias dereferencing.
			SearchControls sc = new SearchControls(2, 1, 0, new String[0],
					true, false);

			// name is passed as filter argument {0}, so JNDI escapes it into the filter rather
			// than splicing it in.
			NamingEnumeration results = initialContext.search("", "(&(cn={0})(objectclass="
					+ objectPrefix + "*))", new Object[] { name }, sc);

			if (results.hasMore()) {
				SearchResult sr = (SearchResult) (results.next());
				dirContext = (DirContext) sr.getObject();
				return ((JndiAccessBean) CreateJndiAccessBean(initialContext,
						dirContext));
			}
		} catch (NamingException e) {
			String msg2 = "Problem during search:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
		}
		return null;
	}

	public boolean hasAttribute(String attrName) {
		Attributes tempAtts;
		try {
			tempAtts = context.getAttributes("");
			Object valObj = null;
			valObj = tempAtts.get(attrName);
			if (valObj != null) {
				return true;
			}
		} catch (NamingException e) {
			String msg2 = "Problem finding attribute:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
		}
		return false;
	}

	/**
	 * Creates cn=objectName under the current entry; attrNames and attrValues must pair up by
	 * index, or null is returned with an error. objectclass gets the given classes plus top and
	 * prefixConfiguration, the marker hasConfiguration checks. cn is set last, so it overrides any
	 * cn in attrNames. The returned bean shares this initial context.
	 */
	public JndiAccessBean createSubContext(String objectName,
			String[] objectClasses, String[] attrNames, String[] attrValues) {
		JndiAccessBean subNewContext = null;

		try {
			if (attrNames.length != attrValues.length) {
				addErrorToList("The number of attributes does not equal the number of values");
				return null;
			}

			// true makes attribute IDs case-insensitive, so objectclass and objectClass name the
			// same attribute.
			Attributes newObjAttrs = new BasicAttributes(true);
			Attribute oc = new BasicAttribute("objectclass");
			for (int i = 0; i < objectClasses.length; i++) {
				oc.add(objectClasses[i]);
			}
			for (int i = 0; i < attrNames.length; i++) {
				newObjAttrs.put(attrNames[i], attrValues[i]);
			}
			oc.add("top");
			oc.add(objectPrefix + "Configuration");
			newObjAttrs.put(oc);
			newObjAttrs.put("cn", objectName);

			// Create the context
			Context result = context.createSubcontext("cn=" + objectName,
					newObjAttrs);
			subNewContext = new JndiAccessBean(initialContext,
					(DirContext) result, objectPrefix);

		} catch (NamingException e) {
			String msg2 = "Problem creating subcontext:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
			return null;
		}
		return subNewContext;

	}

	/**
	 * Grants access when the user is in a group named prefix-Administrators or holds supervisor
	 * entry or all-attribute rights on the server object. Either way it needs a successful LDAP
	 * bind with userDn and a non-empty password. The group check uses the initial context, and the
	 * rights check opens its own connection to host and port. A JNDI failure in the group phase,
	 * or any later LDAPException, returns false even if the group matched.
	 */
	public boolean isAuthorizedUser(String host, String port, String useSSLStr,
			String userDn, String password) {
		boolean authorized = false;

		try {
			DirContext ctx = null;
			ctx = (DirContext) initialContext.lookup(userDn);
			if (ctx != null) {
				System.out
						.println("Looking up for User DN using JNDI inital context");
				Attributes attrs = ctx.getAttributes("");
				System.out
						.println("Getting the Group Membership Attribute for that user");
				Attribute groupMembership = attrs.get("groupMembership");

				if (groupMembership != null) {
					NamingEnumeration e = groupMembership.getAll();
					while (e.hasMoreElements()) {
						String groupName = (String) e.next();
						System.out.println("Attribute : " + groupName);
						if (groupName != null) {
							int equalPos = groupName.indexOf('=');
							// Checks the text after the first '='; with prefix p, the value
							// cn=p-Administrators,o=x matches.
							if (equalPos != -1) {
								System.out
										.println("Checking one of the group memberships is apchadmn-Administrators");
								if (groupName
										.startsWith(getObjectPrefix()
												+ "-Administrators",
												equalPos + 1)) {
									System.out
											.println("Group Membership Access Avialable");
									authorized = true;
									break;
								}
							}
						}
					}
				}

				try {
					ctx.close();
					ctx = null;
				} catch (NamingException ne) {
					;
				}
			}

		} catch (NamingException e) {
			String msg2 = "Problem getting authorization:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
			return false;
		}

		System.out
				.println("Checking user has supervisor rights on the server object using LDAP ");
		String tempTrustStore = null;
		try {

			int ldapVersion = LDAPConnection.LDAP_V3;
			LDAPConnection ld = null;

			// SSL connections use the JSSE socket factory; the trust store swap is undone in the
			// finally block.
			if (useSSLStr.equalsIgnoreCase("true")) {
				if (System.getProperty("os.name").equalsIgnoreCase("NetWare")) {
					tempTrustStore = System
							.getProperty("javax.net.ssl.trustStore");
					System.setProperty("javax.net.ssl.trustStore",
							adminServConfKeystoreAbsPath);
				}
				System.out
						.println("Creating ldap connection using LDAPJSSESecureSocketFactory object");

				ld = new LDAPConnection(new LDAPJSSESecureSocketFactory());
			} else {
				ld = new LDAPConnection();
			}
			String loginDN;

			// Refused before connecting, even when the group check already passed.
			if (password.length() == 0) {
				System.out
						.println("LDAP Bind requires a password : Access denied");
				return false;
			} else {
				loginDN = userDn;
			}

			ld.connect(host, Integer.parseInt(port));
			LDAPExtendedResponse extResp;

			ld.bind(ldapVersion, loginDN, password);
			String serverName = "";
			// The server's cn comes from the server.name system property. The search below swaps
			// it for the full DN when a matching server-class entry is found; otherwise the bare
			// property value is the target.
			serverName = System.getProperty("server.name");

			try {
				SearchControls sc = new SearchControls(
						SearchControls.SUBTREE_SCOPE, 1, 0, new String[0],
						true, false);

				NamingEnumeration results = initialContext
						.search("", "(&(objectclass=NCP Server)(cn="
								+ serverName + "))", sc);

				if (results.hasMore()) {
					SearchResult sr = (SearchResult) (results.next());
					DirContext testCtx = (DirContext) sr.getObject();
					serverName = testCtx.getNameInNamespace();
				}
			} catch (NamingException e) {
				String msg2 = "Problem during search:" + e;
				addErrorToList(msg2);
				System.out.println(msg2);
				return false;
			}

			String checkPrivileges = "[Entry Rights]";
			System.out
					.println("Creating GetEffectivePrivilegesRequest object for servername : "
							+ serverName
							+ " "
							+ "User DN :"
							+ loginDN
							+ " " + "rightName :" + checkPrivileges);
			// Asks the server for loginDN's effective rights of the named kind on the server
			// object.
			extResp = ld.extendedOperation(new GetEffectivePrivilegesRequest(serverName, loginDN, checkPrivileges));

			if ((extResp.getResultCode() == 0)
					&& (extResp instanceof GetEffectivePrivilegesResponse)) {
				int tempPrivileges = 0;

				tempPrivileges = ((GetEffectivePrivilegesResponse) extResp).getPrivileges();
				System.out.println("Checking getPrivileges  ");

				// Bit 0x10 of the entry-rights mask is the one the code reports as entry
				// supervisor.
				if ((tempPrivileges & 0x10) != 0) {
					System.out
							.println("User has Supervisor rights : Access granted : LDAP_DS_ENTRY_SUPERVISOR");

					authorized = true;

				}

				// Asked only when neither the group nor entry supervisor granted access.
				if (!authorized) {

					checkPrivileges = "[All Attributes Rights]";
					System.out
							.println("Creating GetEffectivePrivilegesRequest object for servername : "
									+ serverName
									+ " "
									+ "User DN :"
									+ loginDN
									+ " "
									+ "rightName :" + checkPrivileges);

					LDAPExtendedResponse extResp2 = ld.extendedOperation(new GetEffectivePrivilegesRequest(serverName,
									loginDN, checkPrivileges));

					if ((extResp2.getResultCode() == 0)
							&& (extResp2 instanceof GetEffectivePrivilegesResponse)) {

						tempPrivileges = ((GetEffectivePrivilegesResponse) extResp2)
								.getPrivileges();
						System.out.println("Checking getPrivileges  ");

						// Bit 0x20 of the all-attributes mask is the one reported as attribute
						// supervisor.
						if ((tempPrivileges & 0x20) != 0) {
							System.out
									.println("User has Supervisor rights : Access granted : LDAP_DS_ATTR_SUPERVISOR");

							authorized = true;

						}

					} else {

						System.out.println("getPrivileges Denied");
						// A non-zero result code or an unexpected response type becomes an
						// LDAPException, so the catch below sets authorized to false.
						throw new LDAPException(extResp2.getErrorMessage(),
								extResp2.getResultCode(), null);
					}
				}

			} else {
				System.out.println("getPrivileges Denied");
				throw new LDAPException(extResp.getErrorMessage(),
						extResp.getResultCode(), null);
			}

			if (ld.isConnected()) {
				ld.disconnect();
			}

		} catch (LDAPException e) {
			// Any connect, bind or privilege failure overrides an earlier group match.
			authorized = false;
			System.out.println("Error: " + e.toString());
		} finally {
			if (tempTrustStore != null) {
				System.setProperty("javax.net.ssl.trustStore", tempTrustStore);
			}
		}
		return authorized;
	}

	public boolean isContainer() {
		Attributes tempAtts;
		try {
			String[] tempString = { "entryFlags", "cn" };
			tempAtts = context.getAttributes("", tempString);
			Attribute att = tempAtts.get("entryFlags");
			NamingEnumeration ne = tempAtts.getAll();

		} catch (NamingException e) {
			System.out.println("IC:  Problem getting attribute:" + e);
		}
		return true;
	}

	/**
	 * True once both the initial and the current context are set; close() makes it false.
	 */
	public boolean isInitialized() {
		if (context != null && initialContext != null)
			return true;
		return false;
	}

	/**
	 * Searches the subtree from the root of the initial context for entries of objectclass
	 * classFilter, or of the default class in filter when classFilter is null. Returns names
	 * relative to the search base. With no initial context, or after any exception, it returns
	 * what was collected so far.
	 */
	public Vector getLDAPObjectList(String classFilter) {

		String filter = "(objectclass=ndspkikeymaterial)";
		Vector v = new Vector();

		try {
			// Create the search controls
			if (initialContext != null) {
				SearchControls ctls = new SearchControls();
				ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
				if (classFilter != null) {
					filter = "(objectclass=" + classFilter + ")";
				}
				// Search for objects using the filter
				NamingEnumeration n = initialContext.search("", filter, ctls);

				while (n != null && n.hasMore()) {
					SearchResult sr = (SearchResult) n.next();

					v.addElement(sr.getName());
				}

			}
		} catch (Exception e) {
			System.out.println("Received " + e + " while searching for "
					+ classFilter + ".");
		}
		return v;
	}

	/**
	 * True when objectClass includes prefixConfiguration, the class createSubContext adds to every
	 * entry it makes.
	 */
	public boolean hasConfiguration() {
		try {
			Attributes tempAtts = context.getAttributes("");
			Attribute oc = tempAtts.get("objectClass");
			if (oc != null) {
				return oc.contains(getObjectPrefix() + "Configuration");
			}
		} catch (NamingException e) {
			String msg2 = "Problem finding attribute:" + e;
			addErrorToList(msg2);
			System.out.println(msg2);
		}
		return false;
	}

	/**
	 * Holds the bare host passed to createInitialContext, not a full URL, and stays empty until
	 * then.
	 */
	public String getProviderURL() {
		return providerURL;
	}

	public void setAdminServConfKeystorePath(String confKeyStoreAbsPath) {
		adminServConfKeystoreAbsPath = confKeyStoreAbsPath;

	}

	/**
	 * Releases the contexts if the bean is collected without a call to close().
	 */
	protected void finalize() throws Throwable {
		try {
			close();
		} finally {

			super.finalize();
		}
	}
}
