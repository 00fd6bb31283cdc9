package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ldap.LDAPAttributeDefinition;
import com.novell.admin.ns.ldap.LDAPClassDefinition;
import com.novell.admin.ns.ldap.LDAPClassFlags;
import com.novell.admin.ns.ldap.LDAPNSObject;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.ldap.LDAPRes;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.ldap.LDAPschema;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntryParentAndSimpleName;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.GetChildrenContext;
import com.novell.service.ndssdk.jndi.ldap.ext.GetEffectiveRightsRequest;
import com.novell.service.ndssdk.jndi.ldap.ext.GetEffectiveRightsResponse;
import com.novell.service.ndssdk.jndi.ldap.ext.LdapAttributeRights;
import com.novell.service.ndssdk.jndi.ldap.ext.LdapEntryRights;
import com.sun.jndi.ldap.BasicControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/**
 * LDAPNamespaceImpl provides basic namespace functionality to the ConsoleOne
 * LDAP Namespace snapin.
 */

// -----------------------------------------------------------
// Start of LDAPNamespaceImpl
// -----------------------------------------------------------
public final class LDAPNamespaceImpl implements LDAPNamespace {
	protected Shell shell;
	protected NSObjectCache nsObjectLookupTable = new NSObjectCache();
	protected LdapContext ctx = null;
	protected static NameParser parser = null;
	protected LDAPschema currentSchema = null;
	protected ObjectEntry whoami = null;
	private Hashtable contextCache = new Hashtable();
	private Hashtable schemaCache = new Hashtable();
	private Hashtable authenticationCache = new Hashtable();
	static Hashtable authenticatedUserCache = new Hashtable();

	// Root DSE information
	private String[] namingContexts = null;
	private String[] namingContextBaseClass = null;
	private ObjectEntry[] namingContextOE = null;
	private ArrayList supportedExtensionList = new ArrayList();
	private ArrayList supportedControlList = new ArrayList();

	
	private String currentCacheName = "";
	private String currentTreeName = "";
	private String currentContextStr = "";

	private String[] objectsToHide = null;
	private String[] objectsToBlock = null;

	private UniqueSPIException uniqueSPIException = 
			new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
	private SimpleSPIException nsSpiException = 
			new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	// Internal Switch variables
	private static final int ATTRIBUTE_SET_CONVERT = 1;
	private static final int INCOMPATIBLE_COMPONENT = 2;
	private static final int COMPONENT_CREATION = 3;
	private static final int READ_STREAM = 4;
	private static final int INVALID_NAME_FORMATION = 5;
	private static final int INVALID_ATTRIBUTE = 6;
	private static final int INVALID_CLASS = 7;

	private static final int MAX_ITEMS_FOR_ENUMERATION = 1000;
	private static final int MAX_FOR_MODIFICATIONITEM = 100;

	private static final int CLASS_CONTAINER_FLAG = 1;

	private static final String GET_EFFECTIVE_RIGHTS_REQ = 
			"2.16.840.1.113719.1.27.100.33";
	private static final String MANAGE_DSA_IT_CONTROL_ID = 
			"2.16.840.1.113730.3.4.2";
	private static final Control MANAGE_DSA_IT_CONTROL = new BasicControl(
			MANAGE_DSA_IT_CONTROL_ID, false, null);
	private static final String INCLUDE_SUBENTRIES_CONTROL_ID = 
			"2.16.840.1.113719.1.27.101.35";
	private static final Control INCLUDE_SUBENTRIES_CONTROL = new BasicControl(
			INCLUDE_SUBENTRIES_CONTROL_ID, false, null);
	private static final int BROWSE_RIGHT = 0x00001;
	private static final int ADD_RIGHT = 0x00002;
	private static final int DELETE_RIGHT = 0x00004;
	private static final int RENAME_RIGHT = 0x00008;
	private static final int OBJ_SUPERVISOR_RIGHT = 0x00010;

	private static final int COMPARE_RIGHT = 0x00001;
	private static final int READ_RIGHT = 0x00002;
	private static final int WRITE_RIGHT = 0x00004;
	private static final int SELF_RIGHT = 0x00008;
	private static final int ATTR_SUPERVISOR_RIGHT = 0x00020;
	private static final int INHERIT_CTL = 0x00040;
	private static final int DYNAMIC_GROUP = 0x20000000;

	private ObjectEntry loginUser = null;

	// -----------------------------------------------------------
	// BEGIN SnapIn Interface Implementation
	// -----------------------------------------------------------
	/**
	 * This returns the Snapins Name
	 * 
	 * @return String
	 */
	public String getSnapinName() {
		return new String(LDAPRes.getString("s1"));
	}

	/**
	 * This returns the Snapins Description
	 * 
	 * @return String
	 */
	public String getSnapinDescription() {
		return new String(LDAPRes.getString("s2"));
	}

	/**
	 * This initializes the Snapin giving the Ns our Shell object to use later.
	 * 
	 * @param info
	 *        The InitSnapInInfo object created by the ConsoleOne shell to
	 *        initialize our snapin
	 * @return boolean
	 */
	public boolean initSnapin(InitSnapinInfo info) {
		shell = info.getShell();

		return true;
	}

	/**
	 * This gets the top level ObjectEntries to display
	 * 
	 * @return ObjectEntry[]
	 * @throws SPIException
	 */
	public ObjectEntry[] getInitialObjectEntries() throws SPIException {
		// With no connection there is nothing to show. With no naming contexts read, a single
		// entry for the root "" is used.
		if (ctx == null)
			return new ObjectEntry[0];
		// No naming contexts known: use the root
		if (namingContexts == null)
			return new ObjectEntry[] { getObjectEntry(null, "") };

		// Already built
		if (namingContextOE != null && namingContextOE.length > 0)
			return (namingContextOE);

		namingContextOE = new ObjectEntry[namingContexts.length];
		// Mark each naming context entry with the naming context flag
		for (int i = 0; i < namingContextOE.length; i++) {
			namingContextOE[i] = getObjectEntry(null, namingContexts[i]);
			long flags = namingContextOE[i].getObjectFlags();
			// The naming-context flag set here is what getObjectEntry(ObjectEntry, String) and
			// getParentAndSimpleName test with ObjectFlags.isNamingContext.
			namingContextOE[i].setObjectFlags(flags | 0x10L);
		}
		return (namingContextOE);
	}

	/**
	 * This gets the top level ObjectEntries to display. GetChildrenContext is
	 * ignored.
	 * 
	 * @param oe
	 *        The Objectentry of the object to get objects from
	 * @param childrenCtx
	 *        The Context is an object which has name, value pairs that could be
	 *        used to get ObjectEntries
	 * @return ObjectEntry[]
	 * @throws SPIException
	 *         if the children cannot be got, SPIException is thrown to indicate
	 *         the reason for failure.
	 */
	public ObjectEntry[] getInitialObjectEntries(ObjectEntry oe,
			GetChildrenContext childrenCtx) throws SPIException {
		return getInitialObjectEntries();
	}

	public void shutdownSnapin() {
	}

	public void authenticate(ObjectEntry obj) throws SPIException {
	}

	public void authenticate(ObjectEntry obj, boolean ssl) throws SPIException {
	}

	/**
	 * Authenticate attempts to authenticate to the LDAP directory using
	 * principal and the password. If authentication suceeds, then getObjects
	 * should be able to retrieve objects from the tree.
	 * 
	 * @param principal
	 *        the passed in user name.
	 * @param host
	 *        the fullName of the server. DNS name or IP address can be used for
	 *        server name. Also port can be specified by appending e.g.
	 *        "host:389".
	 * @param credentials
	 *        the password to use
	 * @throws SPIException
	 *         if the authentication fails or errors out the reason.
	 */
	public void authenticate(String principal, String host, String credentials)
			throws SPIException {
		authenticate(principal, host, credentials, false);
	}

	/**
	 * Authenticate attempts to authenticate to the Tree using principal and the
	 * password. If authentication suceeds, then getObjects should be able to
	 * retrieve objects from the tree.
	 * 
	 * @param principal
	 *        the passed in user name.
	 * @param host
	 *        the fullName of the server. DNS name or IP address can be used for
	 *        server name. Also port can be specified by appending e.g.
	 *        "host:389".
	 * @param credentials
	 *        the password to use
	 * @param ssl
	 *        whether to use SSL
	 * @throws SPIException
	 *         if the authentication fails or errors out the reason.
	 */
	public void authenticate(String principal, String host,
			String credentials, boolean ssl) throws SPIException {
		Properties env = new Properties();
		env.put(Context.INITIAL_CONTEXT_FACTORY, 
				"com.sun.jndi.ldap.LdapCtxFactory");

		String hostPort = host;
		// A default port is added only when the host has no colon. For example, "host" becomes
		// "host:636" with SSL and "host:389" without it, while "host:1389" is used as given.
		if (ssl) {
			if ((host.indexOf(':')) == -1) {
				hostPort = host + ":636";
			}
			env.put(Context.PROVIDER_URL, "ldap://" + hostPort);

			env.put(Context.SECURITY_PROTOCOL, "ssl");
		} else {
			if ((host.indexOf(':')) == -1) {
				hostPort = host + ":389";
			}
			env.put(Context.PROVIDER_URL, "ldap://" + hostPort);
		}

		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		env.put(Context.SECURITY_PRINCIPAL, principal);
		env.put(Context.SECURITY_CREDENTIALS, credentials);
		// Referrals are thrown rather than followed, and aliases are never dereferenced, so every
		// operation acts on the entry actually named.
		env.put(Context.REFERRAL, "throw");
		env.put("java.naming.ldap.derefAliases", "never");

		try {
			ctx = new InitialLdapContext(env, null);
			parser = ctx.getNameParser("");
			// Root DSE data is read right after the bind, so the naming contexts and supported
			// extensions are known before the schema and the initial entries are built. Read
			// errors there are swallowed, leaving the defaults in place.
			getDSEInfo(ctx);
		} catch (AuthenticationException ae) {
			// A bad password or principal gets its own message instead of the generic mapping.
			throw nsSpiException.newException("spi2");
		} catch (Exception e) {
			throw resolveSPIException(e, "authenticate");
		}

		// Reuse the schema already loaded for this host, if any.
		currentSchema = (LDAPSchemaImpl) schemaCache.get(host);
		if (currentSchema == null) {
			currentSchema = new LDAPSchemaImpl(this, ctx, "");
			schemaCache.put(host, currentSchema);
		}

		// Inform LDAP that we wish to recieve attributes and values in native
		// form.
		String binlist = getBinaryAttrList(currentSchema);
		try {
			if (binlist != null)
				ctx.addToEnvironment("java.naming.ldap.attributes.binary", binlist);

			// Store list of Naming Contexts from Root DSE
			getInitialObjectEntries();
		}
		catch (NamingException bin) {
			throw nsSpiException.newException("spi1");
		}
	}

	/**
	 * getBinaryAttrList returns a space separated string of the names of
	 * attributes whose syntax is binary.
	 * 
	 * @param sch
	 *        A valid LDAPschema
	 * @return String
	 * @throws SPIException
	 */
	String getBinaryAttrList(LDAPschema sch) throws SPIException {
		// Names are separated by spaces with a trailing space. For example, two binary attributes
		// give "a b ". This is the form the JNDI binary-attributes property takes.
		StringBuffer sb = new StringBuffer();
		AttributeDefinition attrDefs[];
		LDAPSyntax syn;

		attrDefs = sch.getSchemaDefinition().getAttributeDefinitions();
		for (int i = 0; i < attrDefs.length; i++) {
			syn = (LDAPSyntax) attrDefs[i].getSyntax();
			if (syn != null && syn.isBinarySyntax())
				sb.append(attrDefs[i].getName() + " ");
		}

		return (new String(sb));
	}

	// Read namingContexts, supportedExtension and supportedControl from the
	// Root DSE
	private void getDSEInfo(DirContext ctx) {
		try {
			String[] attrsToRead={"namingContexts", "supportedExtension","supportedControl"};
			Attributes attrs = ctx.getAttributes("",attrsToRead);
			
			Attribute attr=attrs.get("supportedExtension");
			if (attr!=null) {
				NamingEnumeration ne = attr.getAll();
				while (ne.hasMore()) {
					supportedExtensionList.add(ne.next());
				}			
			}
			attr=attrs.get("supportedControl");
			if (attr!=null) {
				NamingEnumeration ne = attr.getAll();
				while (ne.hasMore()) {
					supportedControlList.add(ne.next());
				}			
			}
			Attribute ncAttr = attrs.get("namingContexts");
			if (ncAttr == null)
				return;
			// namingContexts is fully filled before any base class is looked up, and getBaseClass
			// reads through ctx. A base-class lookup that fails leaves the rest of
			// namingContextBaseClass null.
			namingContexts = new String[ncAttr.size()];
			namingContextBaseClass = new String[ncAttr.size()];
			for (int i = 0; i < ncAttr.size(); i++) {
				namingContexts[i] = ncAttr.get(i).toString();
			}
			for (int i = 0; i < ncAttr.size(); i++) {
				namingContextBaseClass[i] = getBaseClass(namingContexts[i]);
			}
		}
		catch (NamingException nse) {
		} catch (SPIException nse) {
		}
	}

	/**
	 * Authenticates to the given server without a secure connection.
	 * 
	 * @param serverName
	 *        the fullName of the server
	 * @throws SPIException
	 *         if the authentication fails or errors out the reason.
	 */
	public void authenticateServer(String serverName) throws SPIException {
		this.authenticateServer(serverName, false);
	}

	/**
	 * Does nothing in this namespace.
	 * 
	 * @param serverName
	 *        the fullName of the server
	 * @param encrypted
	 *        whether to use secure connection or not
	 * @throws SPIException
	 */
	public void authenticateServer(String serverName, boolean encrypted)
			throws SPIException {
	}

	/**
	 * unAuthenticate closes the LDAP context and clears the state
	 * 
	 * @throws SPIException
	 */
	public void unAuthenticate(ObjectEntry obj) throws SPIException {
		if (ctx != null) {
			try {
				ctx.close();
			} catch (NamingException e) {
			}
		}

		// The state is cleared even when closing fails, so the next authenticate starts from a
		// fresh context.
		clearState();
	}

	/**
	 * unAuthenticate closes the LDAP context and clears the state
	 * 
	 * @throws SPIException
	 */
	public void unAuthenticate(ObjectEntry obj, String password)
			throws SPIException {
		unAuthenticate(obj);
	}

	/**
	 * This retrieves the authenticated ObjectEntry
	 * 
	 * @param obj
	 *        The Objectentry from which we are getting things from
	 * @return ObjectEntry
	 * @throws SPIException
	 *         if the identity cannot be got, SPIException is thrown to indicate
	 *         the reason for failure
	 */
	public ObjectEntry getAuthenticatedIdentity(ObjectEntry obj)
			throws SPIException {
		// The identity is worked out once from the bound principal and then cached until
		// clearState.
		if (whoami == null && ctx != null) {
			try {
				Hashtable ht = ctx.getEnvironment();
				whoami = (getObjectEntry((String) ht
						.get(Context.SECURITY_PRINCIPAL)));
			} catch (NamingException ne) {
				throw resolveSPIException(ne, "");
			}
		}
		return whoami;
	}

	/**
	 * This creates a new object in the directory with the attributes of the
	 * given NSObject.
	 * 
	 * @param obj
	 *        the NSObject created with createNSObject needing creation
	 * @throws SPIException
	 *         if the object cannot be created property, detailed reason is
	 *         thrown
	 * @throws SnapinVetoException
	 */
	public void create(NSObject obj) throws SPIException, SnapinVetoException {
		String[] attrNames = null;
		// create attribute set containing attributes to be added to object.
		Attributes attrSet = new BasicAttributes();
		ObjectEntry oe = obj.getObjectEntry();
		try {
			attrNames = obj.getAttributes();
			for (int i = 0; i < attrNames.length; i++)
				attrSet.put(convertToJndiAttribute(obj
						.getAttribute(attrNames[i])));
			// Every attribute of the NSObject, including objectClass, is sent in one add request.
			ctx.createSubcontext(oe.getFullName(), attrSet);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
	}

	/**
	 * This creates a new NSObject for use in a create call to create
	 * 
	 * @param objEntry
	 *        The Objectentry we are working with
	 * @param attributes
	 *        A Vector of ObjectAttributes to add to the object
	 * @return NSObject
	 * @throws NamespaceExecption
	 */
	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes,
			long rev) throws NamespaceException {
		// The revision is not used.
		return createNSObject(objEntry, attributes, true);
	}

	/**
	 * This creates a new NSObject for use in a create call to create, with
	 * the objectClass attribute set from the class of the ObjectEntry and its
	 * super classes.
	 * 
	 * @param objEntry
	 *        The Objectentry we are working with
	 * @param attributes
	 *        A Vector of ObjectAttributes to add to the object
	 * @param bValidate
	 * @return NSObject
	 * @throws NamespaceExecption
	 */
	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes,
			boolean bValidate) throws NamespaceException {
		LDAPNSObject newNSObject = new LDAPNSObject(objEntry, attributes, 0);
		try {
			String baseClass = objEntry.getObjectType().getName();
			// Add the object class attribute and handle the inheritance
			String[] superClasses = getClassDefinition(objEntry, baseClass)
					.getSuperClasses();
			// The objectClass values are the superclasses first and the base class last. For
			// example, superclasses [top, person] and base inetOrgPerson give [top, person,
			// inetOrgPerson].
			ValueComponent[] objClassVals = new ValueComponent[superClasses.length + 1];
			LDAPSchemaDefinition schema = (LDAPSchemaDefinition) 
					getSchemaDefinition(objEntry);
			AttributeDefinition attrDef = 
					schema.getAttributeDefinition("objectClass");
			objClassVals[objClassVals.length - 1] = 
					new StringValue(attrDef.getSyntax(), baseClass);
			// Store the supperclasses
			for (int i = 0; i < superClasses.length; i++) {
				objClassVals[i] = new StringValue(attrDef.getSyntax(),
						superClasses[i]);
			}
			ObjectAttribute objClassAttr = new ObjectAttribute(attrDef,
					objClassVals);
			newNSObject.initObjectClassAttribute(objClassAttr);
		} catch (SPIException x) {
			throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
		}
		return newNSObject;
	}

	/**
	 * This creates a new NSObject for use in a create call to create.
	 * 
	 * @param objEntry
	 *        The Objectentry we are working with
	 * @param attributes
	 *        A Vector of ObjectAttributes to add to the object
	 * @return NSObject
	 * @throws NamespaceExecption
	 */
	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes)
			throws NamespaceException {
		return createNSObject(objEntry, attributes, true);
	}

	/**
	 * This returns the fullqualified name without any root name prepended. If
	 * the object is null then we return a string empty of length 0.
	 * 
	 * @param oe
	 *        The Objectentry we are working with
	 * @return String
	 */
	public String getFullName(ObjectEntry oe) {
		StringBuffer dn = new StringBuffer();
		// The name is built by walking as-is parents up to the root and joining with commas. For
		// example, cn=x under ou=b under o=a gives "cn=x,ou=b,o=a". An empty component, such as
		// the root "", adds no comma, and a null entry gives "".
		for (; oe != null; oe = oe.getAsIsParent()) {
			String component = oe.getAsIsName();
			if (dn.length() != 0 && component.length() != 0)
				dn.append(",");
			dn.append(component);
		}
		return (dn.toString());
	}

	/**
	 * This returns the full name of the ObjectEntry.
	 * 
	 * @param oe
	 *        The Objectentry we are working with
	 * @return String
	 */
	public String getUnrootedName(ObjectEntry oe) {
		return oe.getFullName();
	}

	/**
	 * This returns the fully typed name of the ObjectEntry.
	 * 
	 * @param oe
	 *        The Objectentry we are working with
	 * @return String
	 */
	public String getFullyTypedName(ObjectEntry oe) {
		return getFullName(oe);
	}

	/**
	 * getMaxNameLength retrieves the maximum number of characters that an
	 * object can have for its RDN. Parent ObjectEntry can be null for roots.
	 * 
	 * @param parentOE
	 *        The ObjectEntries parent if any.
	 * @param attrDef
	 *        The ObjectEntries naming attribute definition
	 */
	public int getMaxNameLength(ObjectEntry parentOE, AttributeDefinition attrDef)
			throws SPIException {
		// The limit is 256 characters minus the parent DN. For example, parent "o=a" leaves 253.
		// That is then capped by the naming attribute's upper bound when it is sized, or by 64
		// when no attribute definition is given.
		int length = 256 - getFullName(parentOE).length();

		if (attrDef != null) {
			if (attrDef.isSized()) {
				length = Math.min(length, (int) attrDef.getUpperBound());
			}
		} else
			length = Math.min(length, 64);

		return (length);
	}

	/**
	 * Partition operations are not supported by this namespace.
	 * 
	 * @param obj
	 *        The ObjectEntry a PartitionService interface is wanted from
	 * @return PartitionService
	 * @throws SPIException
	 *         always
	 */
	public PartitionService getPartitionService(ObjectEntry obj)
			throws SPIException {
		throw resolveSPIException(null, "");
	}

	/**
	 * getObjectType will return the list of ObjectType for array of String
	 * passed in
	 * 
	 * @param tree
	 *        The ObjectEntry for the current tree
	 * @param objectFDN
	 *        names of the objects for which types are required
	 * @return ObjectType[], an array of object types
	 */
	public ObjectType[] getObjectType(ObjectEntry tree, String[] objectFDN)
			throws SPIException {
		ObjectType[] ot = new ObjectType[objectFDN.length];
		for (int i = 0; i < objectFDN.length; i++) {
			// Names containing "[Public]" get an empty, non-container type without a directory
			// read.
			if (-1 != objectFDN[i].indexOf("[Public]"))
				ot[i] = new ObjectType("", this, false);
			else
				// Obtain the base class from the directory itself
				ot[i] = currentSchema.getSchemaDefinition()
						.getObjectType(getBaseClass(objectFDN[i]));
		}
		return ot;
	}

	/**
	 * This returns the Schema definition/Schema Instance
	 * 
	 * @param obj
	 *        The ObjectEntity to get the schema from
	 * @return SchemaDefinition
	 * @throws SPIException
	 *         if the schema definition cannot be got, SPIException is thrown to
	 *         indicate the reason for failure
	 */
	public SchemaDefinition getSchemaDefinition(ObjectEntry obj)
			throws SPIException {
		return (currentSchema.getSchemaDefinition());
	}

	/**
	 * This returns the LDAP context.
	 * 
	 * @param oe
	 *        The ObjectEntity to get the context from
	 * @return Object, the LDAP context
	 */
	public Object getContext(ObjectEntry oe) throws SPIException {
		return (ctx);
	}

	/**
	 * Used to get the currently authenticated context
	 * 
	 * @return Object, which was currently authenticated
	 */
	public Object getContext() {
		return (ctx);
	}

	/**
	 * Get the class definition of the object class passed as a parameter
	 * 
	 * @param objEntry
	 *        The Objectentry object entry to get the class definition from
	 * @param className
	 *        The name of the class to get def
	 * @return ClassDefinition
	 * @throws SPIException
	 *         , NamespaceException
	 */
	public ClassDefinition getClassDefinition(ObjectEntry objEntry,
			String className) throws SPIException, NamespaceException {
		return (currentSchema.getClassDefinition(className));
	}

	/**
	 * Get the attribute definition of the attribute passed as a parameter
	 * 
	 * @param objEntry
	 *        The Objectentry object entry to get the attribute definition
	 *        from
	 * @param attrName
	 *        The name of the attribute to get def
	 * @return AttributeDefinition
	 * @throws SPIException
	 *         , NamespaceException
	 */
	public AttributeDefinition getAttributeDefinition(ObjectEntry objEntry,
			String attrName) throws SPIException, NamespaceException {
		return (currentSchema.getAttributeDefinition(attrName));
	}

	// Used internally to get a list of attributes from ctx directly.
	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings)
			throws SPIException, NamespaceException {
		Attributes attrSet = null;
		ObjectAttribute[] attrs = null;
		Enumeration attrEnum = null;
		try {
			int index = 0;
			// A null attribute list asks JNDI for all attributes.
			attrSet = getAttributeSet(getFullName(obj), attrStrings);

			// create ObjectAttribute array to return attributes
			attrs = new ObjectAttribute[attrSet.size()];
			attrEnum = attrSet.getAll();

			// create ObjectAttribute for each returned LDAP attribute.
			while (attrEnum.hasMoreElements()) {
				Attribute attr = (Attribute) attrEnum.nextElement();
				// An attribute returned by the server that has no definition in the current schema
				// ends the whole read with an SPIException.
				LDAPAttributeDefinition attrDef = (LDAPAttributeDefinition) 
						currentSchema.getAttributeDefinition(attr.getID());

				// Skip attributes whose definition has flag 16 set
				if (!attrDef.getAttributeFlag().isFlagSet(16)) {
					attrs[index++] = convertLDAPAttributeToObjectAttribute(attr,
							attrDef);
				}
			}
		} catch (Exception x) {
			throw resolveSPIException(x, "");
		}
		return attrs;
	}

	/**
	 * Returns Object's attributes limited to those named in attrStrings. The
	 * extra argument is ignored.
	 * 
	 * @param obj
	 *        The ObjectEntity to get the attributes from
	 * @param attrStrings
	 *        The attributes that are searched, the attrs returned may be in
	 *        any order
	 * @param defaultOE
	 *        ignored
	 * @return a list of the attribute(s) of which names were given in
	 *         attrStrings
	 * @throws SPIException
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj,
			String[] attrStrings, ObjectEntry defaultOE) throws SPIException,
			NamespaceException {
		return getAttributes(obj, attrStrings);
	}

	/**
	 * Returns Object's attributes limited to those named in attrStrings. The
	 * extra arguments are ignored.
	 * 
	 * @param obj
	 *        The ObjectEntity to get the attributes from
	 * @param attrStrings
	 *        The attributes that are searched, the attrs returned may be in
	 *        any order
	 * @param flags
	 *        ignored
	 * @param defaultOE
	 *        ignored
	 * @return a list of the attribute(s) of which names were given in
	 *         attrStrings
	 * @throws SPIException
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj,
			String[] attrStrings, int flags, ObjectEntry defaultOE)
			throws SPIException, NamespaceException {
		return getAttributes(obj, attrStrings);
	}

	/**
	 * Returns Object's attributes limited to those named in attrStrings. The
	 * extra arguments are ignored.
	 * 
	 * @param obj
	 *        The ObjectEntity to get the attributes from
	 * @param attrStrings
	 *        The attributes that are searched, the attrs returned may be in
	 *        any order
	 * @param flags
	 *        ignored
	 * @param aneRef
	 *        ignored
	 * @param defaultOE
	 *        ignored
	 * @return a list of the attribute(s) of which names were given in
	 *         attrStrings
	 * @throws SPIException
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj,
			String[] attrStrings, int flags,
			AdminNamespaceExceptionReference aneRef, ObjectEntry defaultOE)
			throws SPIException, NamespaceException {
		return getAttributes(obj, attrStrings);
	}

	/**
	 * getAttributes returns a list of the attribute(s) of an object entry
	 * 
	 * @param obj
	 *        The ObjectEntity to get the attributes from
	 * @return An ObjectAttribute array of the attributes found
	 * @throws SPIException
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj) throws SPIException {
		try {
			return getAttributes(obj, null);
		} catch (NamespaceException e) {
			throw resolveSPIException(e, "");
		}
	}

	/**
	 * getAttribute returns the attribute of an ObjectEntry
	 * 
	 * @param obj
	 *        The ObjectEntity to get the attribute from
	 * @param attrStr
	 *        The name of the attribute to get
	 * @return An ObjectAttribute of the Attribute returned
	 * @throws SPIException
	 */
	public ObjectAttribute getAttribute(ObjectEntry obj, String attrStr)
			throws SPIException {
		String[] attrs = new String[1];
		ObjectAttribute[] e = null;
		attrs[0] = attrStr;
		try {
			e = getAttributes(obj, attrs);
		} catch (NamespaceException x) {
			throw resolveSPIException(x, "");
		}
		// The first slot can be null when the attribute was skipped or could not be converted.
		if (e.length > 0)
			return (e[0]);

		return (null);
	}

	/**
	 * This is used to set the attribute value(s) associated in the namespace
	 * with an ObjectEntry. This is used to set a group of new attribute values
	 * at once.
	 * 
	 * @param obj
	 *        The ObjectEntry
	 * @param attributes
	 *        The attributes to set.
	 * @throws SPIException
	 *         if the attributes cannot be set, SPIException is thrown to
	 *         indicate the reason for failure.
	 */
	public void setAttributes(ObjectEntry obj, ObjectAttribute[] attributes)
			throws SPIException {
		// Every attribute goes through REPLACE_ATTRIBUTE, so only the values recorded as added,
		// deleted or modified on each ObjectAttribute are sent. An attribute with no recorded
		// changes sends nothing.
		for (int i = 0; i < attributes.length; i++)
			setAttribute(obj, attributes[i], 2);
	}

	/**
	 * This is used to set the attribute value(s) associated in the namespace
	 * with an ObjectEntry.
	 * 
	 * @param obj
	 *        The ObjectEntry
	 * @param attribute
	 *        An attribute and its values
	 * @throws SPIException
	 *         if the attribute cannot be set, SPIException is thrown to
	 *         indicate the reason for failure.
	 */
	public void setAttribute(ObjectEntry obj, ObjectAttribute attribute)
			throws SPIException {
		setAttribute(obj, attribute, 2);
	}

	/**
	 * This returns the Object Types of the effective classes of the
	 * specified object entry's class
	 * 
	 * @param obj
	 *        The ObjectEntry
	 * @return The Object types
	 * @throws SPIException
	 *         if the object types cannot be got, SPIException is thrown to
	 *         indicate the reason for failure.
	 */
	public ObjectType[] getObjectTypes(ObjectEntry obj) throws SPIException {
		ObjectType[] objectTypes = null;

		LDAPSchemaDefinition schemaDef = (LDAPSchemaDefinition) currentSchema
				.getSchemaDefinition();

		ClassDefinition[] classes = schemaDef.getEffectiveClasses(obj
				.getObjectType().getName());
		objectTypes = new ObjectType[classes.length];
		for (int i = 0; i < classes.length; i++)
			objectTypes[i] = schemaDef.getObjectType(classes[i].getName());

		return (objectTypes);
	}

	/**
	 * This returns the Object Type of the given class name
	 * 
	 * @param obj
	 *        The ObjectEntry
	 * @param item
	 *        The class name
	 * @return A ObjectType of the class
	 * @throws SPIException
	 *         if the object type cannot be got, SPIException is thrown to
	 *         indicate the reason for failure.
	 */
	public ObjectType getObjectType(ObjectEntry obj, String item)
			throws SPIException {
		return (currentSchema.getSchemaDefinition().getObjectType(item));
	}

	/**
	 * This returns all objects under the object entry.
	 * 
	 * @param obj
	 *        the ObjectEntry
	 * @return a list of objects that this object has child objects.
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry obj)
			throws SPIException {
		return (getChildren(obj, (ResultModifier) null));
	}

	/**
	 * This returns containers under the passed in ObjectEntry.
	 * 
	 * @param parent
	 *        , the ObjectEntry that we wish to look for children under
	 * @param modifiers
	 *        optional filtering options/page size
	 * @return an enumeration of objects(containers ONLY) that this method
	 *         returned.
	 */
	public ObjectEntryEnumeration getChildContainers(ObjectEntry parent,
			ResultModifier modifiers) throws SPIException {
		ObjectEntryEnumeration objEntryEnum = null;

		if (!parent.getObjectType().isContainer()) {
			throw nsSpiException.newException("spi13");
		}

		try {
			objEntryEnum = new ChildObjectEntryEnumerationImpl(parent,
					modifiers, true);

			return objEntryEnum;
		} catch (Exception x) {
			throw resolveSPIException(x, "");
		}
	}

	/**
	 * This returns all objects under the passed in ObjectEntry.
	 * 
	 * @param oe
	 *        A reference to the ObjectEntry that we are looking at for
	 *        children
	 * @param modifiers
	 *        optional filtering options/page size
	 * @return ObjectEntryEnumeration A enumeration of the children if we have
	 *         any
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry oe,
			ResultModifier modifiers) throws SPIException {
		ObjectEntryEnumeration oe_enum = null;

		try {
			oe_enum = new ChildObjectEntryEnumerationImpl(oe, modifiers, false);

			return oe_enum;
		} catch (Exception e) {
			throw resolveSPIException(e, "");
		}
	}

	/**
	 * Not supported by this namespace.
	 * 
	 * @param obj
	 *        A reference to the ObjectEntry that we are looking at for
	 *        children
	 * @param childrenCtx
	 *        , GetChildrenContext to help the snapins get objectentries
	 * @throws SPIException
	 *         always
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry obj,
			GetChildrenContext childrenCtx) throws SPIException {
		throw resolveSPIException(null, "");
	}

	/**
	 * This retrieves all attributes and the acl of a selected object entry
	 * as a NSObject in one call.
	 * 
	 * @param objEntry
	 *        The ObjectEntry to get details from
	 * @return an NSObject
	 */
	public NSObject getDetails(ObjectEntry objEntry) throws SPIException {

		long revision = 0;
		NSObject nsObject;
		// "*" asks for all user attributes. acl is named separately because operational attributes
		// are not included in "*".
		String[] attrList = { "*","acl" };

		// Get the attributes
		ObjectAttribute[] attrs;
		try {
			attrs = getAttributes(objEntry, attrList);
		} catch (NamespaceException e) {
			throw resolveSPIException(e, "");
		}
		Vector attributeVec = new Vector(attrs.length);
		// strip out null attributes
		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i] != null) {
				attributeVec.addElement(attrs[i]);
			}
		}

		nsObject = new LDAPNSObject(objEntry, attributeVec, revision);
		return nsObject;
	}

	/**
	 * This retrieves the attribute(s) asked for that are associated with a
	 * selected object entry as a NSObject in one call.
	 * 
	 * @param objEntry
	 *        The ObjectEntry to get details from
	 * @param delayedAttrStrings
	 *        An array of string values of attributes to delay
	 * @return an NSObject
	 */
	public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry,
			String[] delayedAttrStrings) throws SPIException {
		return getDelayedAttibuteDetails(objEntry, delayedAttrStrings, null);
	}

	/**
	 * This retrieves the attributes of the object's class and auxiliary
	 * classes, except the delayed ones, as a NSObject in one call. The
	 * delayed attribute names are added to the NSObject as they are.
	 * 
	 * @param objEntry
	 *        The ObjectEntry to get details from
	 * @param delayedAttrStrings
	 *        An array of string values of attributes to delay
	 * @param defaultOE
	 *        passed on to getAttributes
	 * @return an NSObject
	 */
	public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry,
			String[] delayedAttrStrings, ObjectEntry defaultOE)
			throws SPIException {
		// A null delayed list is treated as empty.
		if (delayedAttrStrings == null)
			delayedAttrStrings = new String[0];
		try {
			ArrayList classDefList = new ArrayList(10);
			classDefList.add(getClassDefinition(objEntry, objEntry
					.getObjectType().getName()));
			ObjectAttribute[] tmpattrarr = 
					getAttributes(objEntry, new String[] { "objectClass" },
							defaultOE);
			// An object whose objectClass cannot be read fails with "spi14", since its auxiliary
			// classes cannot be found.
			if ((tmpattrarr.length > 0) && (tmpattrarr[0] != null)) {
				Enumeration objClassVals = tmpattrarr[0].getValueComponents();
				while (objClassVals.hasMoreElements()) {
					ClassDefinition tmpClassDef = 
							getClassDefinition(objEntry, 
									objClassVals.nextElement().toString());
					// Only auxiliary classes are added. The structural class chain is represented
					// by the object's own class definition at index 0.
					if (tmpClassDef.isAuxiliary()) {
						classDefList.add(tmpClassDef);
					}
				}
			} else {
				// can't find it
				throw nsSpiException.newException("spi14");
			}

			HashMap attrToGetMap = new HashMap(100);
			ListIterator classdefIt = classDefList.listIterator();
			while (classdefIt.hasNext()) {
				ClassDefinition tmpClassDef = (ClassDefinition) 
						classdefIt.next();
				AttributeDefinition manAttrs[] = 
						tmpClassDef.getMandatoryAttributes();
				AttributeDefinition optAttrs[] = 
						tmpClassDef.getOptionalAttributes();
				for (int midx = 0; midx < manAttrs.length; midx++) {
					boolean foundInDelayed = false;
					String maName = manAttrs[midx].getName();
					for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++) {
						if (maName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
							foundInDelayed = true;
							break;
						}
					}
					// Keys are lower case, so the same attribute named with different case by
					// several classes is read only once. Delayed names are compared ignoring case.
					if (!foundInDelayed)
						attrToGetMap.put(maName.toLowerCase(), maName);
				}

				for (int oidx = 0; oidx < optAttrs.length; oidx++) {
					boolean foundInDelayed = false;
					String oaName = optAttrs[oidx].getName();

					for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++) {
						if (oaName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
							foundInDelayed = true;
							break;
						}
					}
					if (!foundInDelayed)
						attrToGetMap.put(oaName.toLowerCase(), oaName);
				}
			}
			String[] attrToReadArr = new String[attrToGetMap.size()];
			Collection attrValCollection = attrToGetMap.values();
			attrToReadArr = (String[]) attrValCollection.toArray(attrToReadArr);
			ObjectAttribute objAttrsRead[] = 
					getAttributes(objEntry, attrToReadArr, defaultOE);

			Vector attributeVec = 
					new Vector(objAttrsRead.length + delayedAttrStrings.length);
			// Copy non-null attr and values into NSObject
			for (int aridx = 0; aridx < objAttrsRead.length; aridx++) {
				if (objAttrsRead[aridx] != null)
					attributeVec.addElement(objAttrsRead[aridx]);
			}
			// Copy delayed attribute strings in
			for (int daidx = 0; daidx < delayedAttrStrings.length; daidx++) {
				if (delayedAttrStrings[daidx] != null)
					attributeVec.addElement(delayedAttrStrings[daidx]);
			}

			return new LDAPNSObject(objEntry, attributeVec, 0L);
		}
		// Namespace Exception
		catch (NamespaceException x) {
			throw resolveSPIException(x, "");
		}
	}

	/**
	 * This retrieves the details of a selected object entry, using the cached
	 * NSObject stored under the key if there is one.
	 * 
	 * @param obj
	 *        The ObjectEntry to get details from
	 * @param key
	 *        The key the details are cached under
	 * @return an NSObject
	 */
	public NSObject getDetails(ObjectEntry obj, Object key) throws SPIException {
		NSObject nsObject;
		// The details are read from the directory only when the cache has nothing for this key and
		// object, and are then stored under that key until freeDetails.
		nsObject = nsObjectLookupTable.getDetails(key, obj);
		if (nsObject == null) {
			nsObject = getDetails(obj);
			nsObjectLookupTable.setDetails(key, nsObject);
		}

		return nsObject;
	}

	/**
	 * This releases reference to details value associated under the calling
	 * object/key and cleanup the objects if no longer needed.
	 * 
	 * @param key
	 *        object used for key
	 * @param obj
	 *        The ObjectEntry for which we had obtained items
	 */
	public void freeDetails(Object key, ObjectEntry obj) {
		nsObjectLookupTable.freeDetails(key, obj);
	}

	/**
	 * This releases reference to details value associated under the calling
	 * object/key and cleanup the objects if no longer needed.
	 * 
	 * @param key
	 *        object used for key
	 */
	public void freeDetails(Object key) {
		nsObjectLookupTable.freeDetails(key);
	}

	/**
	 * Not supported by this namespace.
	 * 
	 * @param obj
	 *        The ObjectEntry for which to change the password on
	 * @throws SPIException
	 *         always
	 */
	public void changePassword(ObjectEntry obj) throws SPIException {
		throw resolveSPIException(null, "");
	}

	public void changePassword(ObjectEntry obj, String oldPassword,
			String newPassword) throws SPIException {
		try {
			// The old value is removed and the new one added in one modify request. If the old
			// password does not match, the removal fails and the password stays unchanged.
			ModificationItem modItemArray[] = new ModificationItem[2];
			modItemArray[0] = 
					new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
							new BasicAttribute("userPassword", oldPassword));
			modItemArray[1] = 
					new ModificationItem(DirContext.ADD_ATTRIBUTE, 
							new BasicAttribute("userPassword", newPassword));
			ctx.modifyAttributes(getFullName(obj), modItemArray);

		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		return;
	}

	/**
	 * Not supported by this namespace.
	 * 
	 * @param obj
	 *        The ObjectEntry for which to change the password on
	 * @throws SPIException
	 *         always
	 */
	public void setPassword(ObjectEntry obj) throws SPIException {
		throw resolveSPIException(null, "");
	}

	public void setPassword(ObjectEntry obj, boolean showSetException)
			throws SPIException {
		throw resolveSPIException(null, "");
	}

	/**
	 * This sets the password for the given object
	 * 
	 * @param obj
	 *        The ObjectEntry for which to change the password on
	 * @throws SPIException
	 */
	public void setPassword(ObjectEntry obj, String password)
			throws SPIException {
		try {
			ModificationItem modItemArray[] = new ModificationItem[1];
			// Replace needs no old value, unlike changePassword.
			modItemArray[0] = 
					new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
							new BasicAttribute("userPassword", password));
			ctx.modifyAttributes(getFullName(obj), modItemArray);

		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		return;
	}

	/**
	 * This creates a SPIException for the given error code.
	 * 
	 * @param errCode
	 *        the error code
	 */
	public SPIException createSPIException(int errCode) {
		return uniqueSPIException.newException(errCode, "");
	}

	/**
	 * This returns the unique ID of the namespace.
	 * 
	 * @return String
	 */
	public String getUniqueID() {
		return LDAPNamespace.name;
	}

	// Creates an object entity based on the full name.
	public ObjectEntry getObjectEntry(String dn) throws SPIException {
		// Without naming contexts from the root DSE, the name is not tied to any naming-context
		// entry.
		if (namingContexts == null)
			return getObjectEntry(null, dn);

		int best = -1;
		String dnLower = dn.toLowerCase();

		// The longest naming context that the name ends with, ignoring case, is chosen as the
		// parent. For example, with "o=a" and "ou=b,o=a", the name "cn=x,ou=b,o=a" is placed under
		// "ou=b,o=a". The search begins at index 1, and namingContextOE must already have been
		// built by getInitialObjectEntries.
		for (int i = 1; i < namingContexts.length; i++) {
			if (dnLower.endsWith(namingContexts[i].toLowerCase())) {
				if (best < 0 || namingContexts[i].length() > namingContexts[best].length())
					best = i;
			}
		}
		if (best >= 0)
			return getObjectEntry(namingContextOE[best], dn);

		return getObjectEntry(null, dn);
	}

	//
	// Creates an object entity based on the full name.
	//
	public ObjectEntry getObjectEntry(ObjectEntry parentOE, String rdn)
			throws SPIException {
		// An empty rdn with a non-null parent simply returns the parent. A null parent always
		// creates a new entry, even for the root "".
		if ((rdn != null && rdn.length() != 0) || parentOE == null) {

			String fullname = rdn;
			if (parentOE != null) {
				String parentName = parentOE.getFullName();
				if (parentName.length() > 0) {
					// Strip parent out of the name, only if the parent is a
					// root or naming context
					if ((parentOE.getAsIsParent() == null || ObjectFlags
							.isNamingContext(parentOE.getObjectFlags()))) {
						if (rdn.toLowerCase()
								.endsWith(parentName.toLowerCase())) {
							rdn = rdn.substring(0, rdn.length() - 
									parentName.length());
							// Remove trailing comma
							if (rdn.endsWith(","))
								rdn = rdn.substring(0, rdn.length() - 1);
						}
					}
					if (rdn.length() > 0)
						fullname = rdn + "," + parentName;
					else
						fullname = parentName;
				}
			}
			// Each entry created here costs a directory read to find its class, and the entry must
			// exist in the directory for that read to succeed.
			String baseClass = getBaseClass(fullname);

			SchemaDefinition schemaDef = currentSchema.getSchemaDefinition();
			ObjectType ot = schemaDef.getObjectType(baseClass);

			// Mark containers
			long flags = 0;
			if (ot.isContainer()) 
				flags |= 4L;
			return (new ObjectEntry(rdn, ot, parentOE, flags, true));
		}
		return (parentOE);
	}

	/**
	 * getParentAndSimpleName returns the simple name and parent OE of the
	 * passed in Objectentry. If the ObjectEntry does not have a complex name,
	 * is a naming context or has no parent, its name and parent are returned
	 * as is.
	 * 
	 * @param oe
	 *        An ObjectEntry from which we get the name and parent values from
	 * @return ObjectEntryParentAndSimpleName
	 */
	public ObjectEntryParentAndSimpleName getParentAndSimpleName(ObjectEntry oe) {
		String newSimpleName = oe.getAsIsName();
		ObjectEntry newParentOE = oe.getAsIsParent();

		// Only do work if we have a complex name
		if (oe.isComplexName() && newParentOE != null
				&& !ObjectFlags.isNamingContext(oe.getObjectFlags())) {
			String asIsContainerPartOfName = null;
			try {
				// For a JNDI LDAP Name, the highest index is the leftmost RDN. For example, an
				// as-is name "cn=x,ou=b" gives the simple name "cn=x" and the container part
				// "ou=b". That container part then becomes a new parent under the as-is parent.
				Name dnName = parser.parse(newSimpleName);
				int last = dnName.size() - 1;
				newSimpleName = (String) dnName.get(last);
				dnName.remove(last);

				asIsContainerPartOfName = dnName.toString();
			} catch (NamingException ne) {
				// we will use the default simple/parent as we won't be able to
				// get the nested parent OE
			}

			// Create an ObjectEntry for the container
			if (asIsContainerPartOfName != null) {
				try {
					// Get parent OE
					newParentOE = getObjectEntry(newParentOE,
							asIsContainerPartOfName);
				}
				// If the parent cannot be created fall back to the as is
				// name and parent
				catch (SPIException spie) {
					newSimpleName = oe.getAsIsName();
					newParentOE = oe.getAsIsParent();
					Debug.out("Warning: Unable to create parent OE for "
							+ newSimpleName);
					Debug.out("    " + spie.toString());
				}
			}
		}

		return new ObjectEntryParentAndSimpleName(newParentOE, newSimpleName);
	}

	//
	// Can return naming context null if not in directory
	//
	public String[] getNamingContexts() {
		return namingContexts;
	}

	public String[] getNamingContextBaseClass() {
		return namingContextBaseClass;
	}

	// Checks the request controls of the context.
	public boolean isManageDsaITControlSet() throws SPIException {
		boolean state = false;

		try {
			Control ctrls[] = ctx.getRequestControls();
			if (ctrls != null) {
				for (int i = 0; i < ctrls.length; i++) {
					if (ctrls[i].getID().equals(MANAGE_DSA_IT_CONTROL_ID)) {
						state = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			throw resolveSPIException(e, "isManageDsaITControlSet");
		}

		return (state);
	}

	// Adds the control to the request controls; returns whether it was
	// already set
	public boolean setManageDsaITControl() throws SPIException {
		if (isManageDsaITControlSet())
			return (true);
		Control ctrls[] = null;
		try {
			ctrls = ctx.getRequestControls();
			// Create space to hold the controls
			if (ctrls == null)
				ctrls = new Control[0];

			// The control is appended after the existing request controls, so controls set by
			// others stay in place. Because the method returns early when the control is already
			// present, at most one copy is ever held.
			Control newCtrls[] = new Control[ctrls.length + 1];
			// Copy in items we have
			for (int i = 0; i < ctrls.length; i++)
				newCtrls[i] = ctrls[i];

			// Add on additional item
			newCtrls[ctrls.length] = MANAGE_DSA_IT_CONTROL;

			// Set controls in LDAP
			ctx.setRequestControls(newCtrls);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "setManageDsaITControl");
		}

		return (false);
	}

	// Removes the control from the request controls; returns whether it was
	// set
	public boolean clearManageDsaITControl() throws SPIException {
		if (isManageDsaITControlSet() == false)
			return false;

		// Objects to look at later on
		Control ctrls[] = new Control[0];

		try {
			// Get the present controls
			ctrls = ctx.getRequestControls();

			// Copy them in skipping the ones we don't want
			Control newCtrls[] = new Control[ctrls.length - 1];
			int n = 0;
			for (int i = 0; i < ctrls.length; i++) {
				if (!ctrls[i].getID().equals(MANAGE_DSA_IT_CONTROL_ID))
					newCtrls[n++] = ctrls[i];
			}

			// Reset the controls
			ctx.setRequestControls(newCtrls);
		} catch (Exception e) {
			throw resolveSPIException(e, "clearManageDsaITControl");
		}

		return (true);
	}

	// Checks the request controls of the context.
	public boolean isSubentriesControlSet() throws SPIException {
		boolean state = false;

		try {
			Control ctrls[] = ctx.getRequestControls();
			if (ctrls != null) {
				for (int i = 0; i < ctrls.length; i++) {
					if (ctrls[i].getID().equals(INCLUDE_SUBENTRIES_CONTROL_ID)) {
						state = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			throw resolveSPIException(e, "isSubentriesControlSet");
		}

		return (state);
	}

	// Adds the control to the request controls; returns whether it was
	// already set
	public boolean setSubentriesControl() throws SPIException {
		if (isSubentriesControlSet())
			return (true);
		Control ctrls[] = null;
		try {
			ctrls = ctx.getRequestControls();

			// Create space to hold the controls
			if (ctrls == null)
				ctrls = new Control[0];

			// As with the ManageDsaIT control, it is appended once only, which lets the clear
			// method size its array one shorter.
			Control newCtrls[] = new Control[ctrls.length + 1];

			// Copy in items we have
			for (int i = 0; i < ctrls.length; i++) {
				newCtrls[i] = ctrls[i];
			}

			// Add on additional item
			newCtrls[ctrls.length] = INCLUDE_SUBENTRIES_CONTROL;

			// Set controls in LDAP
			ctx.setRequestControls(newCtrls);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "setSubentriesControl");
		}

		return (false);
	}

	// Removes the control from the request controls; returns whether it was
	// set
	public boolean clearSubentriesControl() throws SPIException {
		if (isSubentriesControlSet() == false)
			return false;

		// Objects to look at later on
		Control ctrls[] = new Control[0];
		try {
			// Get the present controls
			ctrls = ctx.getRequestControls();

			// Copy them in skipping the ones we don't want
			Control newCtrls[] = new Control[ctrls.length - 1];

			int n = 0;
			for (int i = 0; i < ctrls.length; i++) {
				if (!ctrls[i].getID().equals(INCLUDE_SUBENTRIES_CONTROL_ID))
					newCtrls[n++] = ctrls[i];
			}

			// Reset the controls
			ctx.setRequestControls(newCtrls);
		} catch (Exception e) {
			throw resolveSPIException(e, "clearSubentriesControl");
		}

		return (true);
	}

	public ArrayList getSupportedExtensions() {
		return supportedExtensionList;
	}

	public ArrayList getSupportedControls() {
		return supportedControlList;
	}

	/**
	 * This retrieves the Object Rights
	 * 
	 * @param obj
	 *        An ObjectEntry for which to inquiring security on
	 * @param trustee
	 *        the object for which effective rights are wanted
	 * @return Rights rights
	 */
	public Rights getObjectEffectiveRights(ObjectEntry obj, ObjectEntry trustee)
			throws SPIException {
		// If the server does not advertise the effective-rights extension, full object rights are
		// assumed: 0x01|0x02|0x04|0x08|0x10 = 0x1F.
		if (supportedExtensionList.contains(GET_EFFECTIVE_RIGHTS_REQ) == false) {
			// Server lacks the effective rights extension: assume all rights
			int allObjectRights = BROWSE_RIGHT | ADD_RIGHT | DELETE_RIGHT
					| RENAME_RIGHT | OBJ_SUPERVISOR_RIGHT;
			return new LDAPObjectRightsImpl(new LdapEntryRights(allObjectRights));
		}
		try {
			GetEffectiveRightsResponse resp = (GetEffectiveRightsResponse) ctx
					.extendedOperation(new GetEffectiveRightsRequest(
							getFullName(obj), getFullName(trustee),
							"[Entry Rights]"));

			return new LDAPObjectRightsImpl((LdapEntryRights) resp.getRights());
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		} catch (IOException ioe) {
			throw resolveSPIException(ioe, "");
		}
	}

	/**
	 * This retrieves the property/attribute Object Rights
	 * 
	 * @param objForInquire
	 *        An ObjectEntry for which to inquiring security on
	 * @param trustee
	 *        the object for which effective rights are wanted
	 * @param attrNames
	 *        the attributes to for which to perform inquire of
	 * @return Rights rights
	 */
	public Rights[] getPropertyEffectiveRights(ObjectEntry objForInquire,
			ObjectEntry trustee, String[] attrNames) throws SPIException {
		LDAPPropertyRightsImpl[] rights = 
				new LDAPPropertyRightsImpl[attrNames.length];

		if (supportedExtensionList.contains(GET_EFFECTIVE_RIGHTS_REQ) == false) {
			// Server lacks the effective rights extension: assume all rights
			int allPropertyRights = COMPARE_RIGHT | READ_RIGHT | WRITE_RIGHT
					| SELF_RIGHT | ATTR_SUPERVISOR_RIGHT;

			for (int i = 0; i < attrNames.length; i++)
				rights[i] = new LDAPPropertyRightsImpl(new LdapAttributeRights(
						allPropertyRights), attrNames[i]);

			return rights;
		}

		String objStr = getFullName(objForInquire);
		String trusteeStr = getFullName(trustee);

		try {
			for (int i = 0; i < attrNames.length; i++) {
				// A null name is replaced in the caller's own array, so the caller sees the
				// substituted name afterwards.
				if (attrNames[i] == null)
					attrNames[i] = "[All Attributes Rights]";

				GetEffectiveRightsResponse resp = null;
				try {
					resp = (GetEffectiveRightsResponse) 
							ctx.extendedOperation(new GetEffectiveRightsRequest(
									objStr, trusteeStr, attrNames[i]));
					rights[i] =
							new LDAPPropertyRightsImpl((LdapAttributeRights) 
									resp.getRights(), attrNames[i]);
				}
				// No such attribute: give rights value 2 if the attribute is
				// defined in the schema, else none
				catch (NoSuchAttributeException ex) {
					// An attribute the server does not have gets a rights value of 2 if the schema
					// defines it, otherwise 0. This keeps one missing attribute from failing the
					// whole request.
					int iRights = 0;
					try {
						getAttributeDefinition(objForInquire, attrNames[i]);
						iRights = 2;
					} catch (SPIException e) {
					} catch (NamespaceException e) {
					}

					rights[i] = new LDAPPropertyRightsImpl(new LdapAttributeRights(iRights), attrNames[i]);
				}
			}

			return rights;
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		} catch (IOException ioe) {
			throw resolveSPIException(ioe, "");
		}
	}

	/**
	 * This writes the added, modified and deleted attributes of the object
	 * passed in to the directory.
	 * 
	 * @param obj
	 *        , the LDAPNSObject to update all changes based on the
	 *        NSObjectState of the object
	 * @throws SPIException
	 * @throws SnapinVetoException
	 */
	public synchronized void update(NSObject obj) throws 
			SPIException, SnapinVetoException {
		// Added attributes are written first, then modified ones, then deleted ones. The numeric
		// modes 1 and 2 are the JNDI constants DirContext.ADD_ATTRIBUTE and
		// DirContext.REPLACE_ATTRIBUTE, so mode 2 goes through the diff path in setAttribute.
		String[] attributeNames = obj.getAddedAttributes();
		int index;

		for (index = 0; index < attributeNames.length; index++) {
			ObjectAttribute attr = obj.getAttribute(attributeNames[index]);
			setAttribute(obj.getObjectEntry(), attr, 1);
			// The change markers are cleared only after the server write has succeeded. If
			// setAttribute throws, this attribute and every later one keep their pending state and
			// can be sent again.
			obj.clearAddedAttribute(attributeNames[index]);
			attr.clearAddedAttributeValues();
			attr.clearDeletedAttributeValues();
			attr.resetBeginningAttributeValues();
		}

		attributeNames = obj.getModifiedAttributes();
		for (index = 0; index < attributeNames.length; index++) {
			ObjectAttribute attr = obj.getAttribute(attributeNames[index]);
			setAttribute(obj.getObjectEntry(), attr, 2);
			attr.clearDeletedAttributeValues();
			attr.clearAddedAttributeValues();
			attr.clearModifiedAttributeValues();
			// A modified attribute left with no values after the write is dropped from the
			// NSObject. Its deleted marker is cleared straight away, because the server side was
			// already updated by the replace.
			if (attr.getComponentCount() == 0) {
				try {
					obj.deleteAttribute(attributeNames[index]);
					obj.clearDeletedAttribute(attributeNames[index]);
				} catch (Exception x) {
					throw resolveSPIException(x, "");
				}
			}
			obj.clearModifiedAttribute(attributeNames[index]);
			attr.resetBeginningAttributeValues();
		}

		attributeNames = obj.getDeletedAttributes();
		for (index = 0; index < attributeNames.length; index++) {
			// Deleted attributes are removed as a whole with a REMOVE_ATTRIBUTE that carries no
			// values.
			deleteAttribute(obj.getObjectEntry(), attributeNames[index]);
			obj.clearDeletedAttribute(attributeNames[index]);
		}
	}

	/**
	 * This accepts the ObjectEntry and will return an array of String
	 * containing the Name Components.
	 * 
	 * @param oe
	 *        The Objectentry we are using
	 * @return String[] Each array entry represents a Name Component i.e.
	 *         cn=admin is 1 Namecomponent
	 */
	public String[] getNameComponents(ObjectEntry oe) {
		String[] name = null;
		Name dnName = null;

		try {
			dnName = parser.parse(getFullName(oe));
		} catch (NamingException ne) {
			return name;
		}

		// JNDI LDAP names index their components from the rightmost RDN, so the array is filled
		// backwards. For example, "cn=admin,o=a" becomes ["cn=admin", "o=a"]. A name that cannot
		// be parsed gives null.
		int n = dnName.size();
		name = new String[n];

		Enumeration e = dnName.getAll();
		while (e.hasMoreElements()) {
			n--;
			name[n] = (String) e.nextElement();
		}
		return name;
	}

	/**
	 * This accepts the ObjectEntry parent object(container), the child simple
	 * name, and a class name that has been selected and creates a unposted
	 * ObjectEntry.
	 * 
	 * @param parent
	 *        The parent of the ObjectEntry we are going to create
	 * @param child
	 *        The child of the ObjectEntry we are going to create
	 * @param className
	 *        The className with which to create the ObjectEntry
	 * @return ObjectEntry the new ObjectEntry
	 */
	public ObjectEntry createObjectEntry(ObjectEntry parent, String child,
			String className) throws NamespaceException, SPIException {
		LDAPSchemaDefinition schemaDef = 
				(LDAPSchemaDefinition) currentSchema.getSchemaDefinition();

		if (child == null || child.equals(""))
			throw NamespaceException.INVALID_NAME;

		ObjectType ot = schemaDef.getObjectType(className);

		LDAPClassDefinition classDef = (LDAPClassDefinition) 
				currentSchema.getClassDefinition(className);
		// Alias objects skip the containment check, so they can be created under any parent.
		if ((!className.equalsIgnoreCase("Alias"))
				&& (!classDef.canBeContainedBy(parent.getObjectType().getName()))) {
			throw NamespaceException.BAD_CONTAINMENT;
		}
		LDAPClassFlags flags = classDef.getClassFlags();
		// The entry is only built locally. Nothing is written until create is called with an
		// NSObject.
		return (new ObjectEntry(child, ot, parent, flags.getFlags()));

	}

	/**
	 * This accepts the ObjectEntry and deletes it from the directory.
	 * 
	 * @param oe
	 *        The Objectentry to delete
	 * @throws SPIException
	 * @throws SnapinVetoException
	 */
	public void delete(ObjectEntry oe) throws SPIException, SnapinVetoException {
		try {
			ctx.destroySubcontext(oe.getFullName());
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
	}

	/**
	 * This returns a boolean indicating whether the object named by the parent
	 * and rdn exists in the directory.
	 * 
	 * @param parentEntry
	 *        Objectentry of the parent to check
	 * @param rdn
	 *        a string to prepended using the parent to check
	 * @return
	 *        indicating if the object entry generated from the parent and rdn
	 *        exists
	 * @throws SPIException
	 */
	public boolean doesExist(ObjectEntry parentEntry, String rdn)
			throws SPIException {
		boolean rval = false;

		String fullname = rdn;

		// This builds the same full name as getObjectEntry(ObjectEntry, String), so the existence
		// check and the entry creation agree on which DN is meant.
		if ((rdn != null && rdn.length() != 0) || parentEntry == null) {

			if (parentEntry != null) {
				String parentName = parentEntry.getFullName();
				if (parentName.length() > 0) {
					// Strip parent out of the name, only if the parent is a
					// root or naming context
					if ((parentEntry.getAsIsParent() == null || ObjectFlags
							.isNamingContext(parentEntry.getObjectFlags()))) {
						if (rdn.toLowerCase()
								.endsWith(parentName.toLowerCase())) {
							rdn = rdn.substring(0, rdn.length() - 
									parentName.length());
							// Remove trailing comma
							if (rdn.endsWith(","))
								rdn = rdn.substring(0, rdn.length() - 1);
						}
					}
					if (rdn.length() > 0)
						fullname = rdn + "," + parentName;
					else
						fullname = parentName;
				}
			}
		} else
			fullname = parentEntry.getFullName();

		try {
			ctx.lookup(fullname);
			rval = true;
		} catch (NameNotFoundException nnfe) {
			rval = false;
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}

		return (rval);
	}

	/**
	 * This moves the ObjectEntry under the destination container.
	 * 
	 * @param objToMove
	 *        The Objectentry we are moving
	 * @param destination
	 *        The new parent
	 * @return ObjectEntry the changed ObjectEntry
	 * @throws SPIException
	 * @throws SnapinVetoException
	 */
	public ObjectEntry move(ObjectEntry objToMove, ObjectEntry destination)
			throws SPIException, SnapinVetoException {
		ObjectEntry retVal = null;
		try {
			// The new DN is the entry's simple name under the destination. The returned entry is
			// rebuilt through createObjectEntry, so the containment rules apply to it.
			ctx.rename(objToMove.getFullName(), objToMove.getName() + ","
					+ destination.getFullName());
			retVal = createObjectEntry(destination, objToMove.getName(),
					objToMove.getObjectType().getName());
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		} catch (NamespaceException nse) {
			throw resolveSPIException(nse, "");
		}
		return retVal;
	}

	/**
	 * This accepts the from ObjectEntry and renames the ObjectEntry to the
	 * to-be name to name. Minimal error checking.
	 * 
	 * @param fromObjEntry
	 *        The Objectentry we are renaming
	 * @param newName
	 *        The new name(nnn=string)
	 * @return ObjectEntry the newly renamed objectentry
	 * @throws SPIException
	 * @throws SnapinVetoException
	 */
	public ObjectEntry rename(ObjectEntry fromObjEntry, String newName)
			throws SPIException, SnapinVetoException {
		ObjectEntry retVal = null;
		try {
			// The returned entry is rebuilt under the same parent with the new name, and it keeps
			// the old class.
			Name newDn = parser.parse(fromObjEntry.getFullName());
			newDn.remove(newDn.size() - 1);
			newDn.add(newName);
			ctx.rename(fromObjEntry.getFullName(), newDn.toString());
			retVal = createObjectEntry(fromObjEntry.getParent(), newName,
					fromObjEntry.getObjectType().getName());
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		} catch (NamespaceException nse) {
			throw resolveSPIException(nse, "");
		}
		return retVal;
	}

	/**
	 * This retrieves the Last Modification Time from a selected object entry.
	 * 
	 * @param objectEntry
	 *        The ObjectEntry to get the LastModification Time from
	 * @return Date showing the last modification time
	 */
	public Date getLastModificationTime(ObjectEntry objectEntry)
			throws SPIException {
		final String MODIFY_TIMESTAMP = "modifyTimeStamp";

		try {
			Attributes attrSet = getAttributeSet(objectEntry.getFullName(),
					new String[] { MODIFY_TIMESTAMP });
			// modifyTimeStamp is single valued
			final String genTime = (String) attrSet.get(MODIFY_TIMESTAMP)
					.get();
			// The server's generalized-time string is parsed through the schema syntax to get a
			// Date.
			DateValue dv = (DateValue) LDAPSyntax.SYN_GENERALIZEDTIME
					.createValueComponent(genTime);
			return dv.getValue();
		} catch (Exception e) {
			throw resolveSPIException(e, "");
		}
	}

	/**
	 * This retrieves the Creation Time from a selected object entry.
	 * 
	 * @param objectEntry
	 *        The ObjectEntry to get the Creation Time from
	 * @return Date showing the crreation time
	 */
	public Date getCreationTime(ObjectEntry objectEntry) throws SPIException {
		final String CREATE_TIMESTAMP = "createTimeStamp";

		try {
			Attributes attrSet = getAttributeSet(objectEntry.getFullName(),
					new String[] { CREATE_TIMESTAMP });
			// createTimeStamp is single valued
			final String genTime = (String) attrSet.get(CREATE_TIMESTAMP)
					.get();
			DateValue dv = (DateValue) LDAPSyntax.SYN_GENERALIZEDTIME
					.createValueComponent(genTime);
			return dv.getValue();
		} catch (Exception e) {
			throw resolveSPIException(e, "");
		}
	}

	/**
	 * This compares the first value of the attribute with the object's value
	 * by an object scope search.
	 * 
	 * @param obj
	 *        The ObjectEntry
	 * @param objAttr
	 *        The ObjectAttribute value to compare
	 * @return the result of comparison of true or false
	 */
	public boolean compareAttribute(ObjectEntry obj, ObjectAttribute objAttr)
			throws NamespaceException, SPIException {
		try {
			SearchControls ctl = new SearchControls();
			// No attributes are returned, since only the existence of a match matters.
			ctl.setReturningAttributes(new String[] {});
			ctl.setSearchScope(SearchControls.OBJECT_SCOPE); // search entry
																// only

			final String filterExp = "(" + objAttr.getName() + "={0})";

			ValueComponent val;
			Enumeration valueComponents = objAttr.getValueComponents();
			// Only the first value is compared. An attribute with no values is rejected.
			if (!valueComponents.hasMoreElements())
				throw NamespaceException.ATTRIBUTE_NOT_VALUED;
			val = (ValueComponent) valueComponents.nextElement();

			Object[] filterVal = new Object[1];
			if (val instanceof StringValue)
				filterVal[0] = ((StringValue) val).getValue();
			else if (val instanceof HexValue)
				filterVal[0] = ((HexValue) val).getValue();
			else if (val instanceof DateValue)
				filterVal[0] = ((DateValue) val).getGeneralizedTime();
			else
				filterVal[0] = val.toString();
			NamingEnumeration result;
			try {
				result = ctx.search(obj.getFullName(), filterExp, filterVal, ctl);
			} catch (NoSuchAttributeException ex) {
				return false;
			}
			return (result != null && result.hasMore());

		} catch (Exception e) {
			throw resolveSPIException(e, "");
		}
	}

	/**
	 * This will delete bulk of values associated with an attribute.
	 * 
	 * @param obj
	 *        The ObjectEntry
	 * @param attr
	 *        The ObjectAttribute with value to delete
	 */
	public void deleteAttributeValues(ObjectEntry obj, ObjectAttribute attr)
			throws SPIException {
		// Remove mode sends the given values, so only those values are deleted and any others
		// stay.
		setAttribute(obj, attr, DirContext.REMOVE_ATTRIBUTE);
	}

	// -----------------------------------------------------------
	// END SnapIn Interface Implementation
	// -----------------------------------------------------------

	/**
	 * resolveSPIException returns the SPIException associated with the
	 * Exception it recieves.
	 * 
	 * @param x
	 *        The exception to be converted to the appropriate Exception
	 * @param functionName
	 *        The name of the calling function
	 * @return SPIException The resolved exception
	 */
	public SPIException resolveSPIException(Exception x, String functionName) {
		SPIException exception = null;

		// The cause is unwrapped at most two levels. Only a NamingException whose cause chain ends
		// within those two levels maps to the generic "spi1" message. Any other exception,
		// including a null one passed in by the unsupported operations, is wrapped as is.
		if (x instanceof NamingException) {
			Throwable rootException = 
					((NamingException)x).getRootCause();
			
			if (rootException != null) {
				if (rootException instanceof NamingException) {
					rootException =
							((NamingException)rootException).getRootCause();
				}
			}

			if (rootException == null) {
				exception = nsSpiException.newException("spi1");
			}
		}
		// check to see if given exception is of type SPIException
		else if (x instanceof SPIException) {
			exception = (SPIException) x;
		}
		
		if (exception == null) {
			exception = nsSpiException.newException(x);
		}

		return exception;
	}

	// -----------------------------------------------------------
	// BEGIN Reteive Ldap Attribute/s
	// -----------------------------------------------------------

	/**
	 * getAttributeSet reads the named attributes of the named object.
	 * 
	 * @param objStr
	 *        The full name of the object
	 * @param attrStrings
	 *        The names of the attributes to read
	 * @return Attributes The attributes read
	 */
	Attributes getAttributeSet(String objStr, String attrStrings[])
			throws NamingException {
		return (ctx.getAttributes(objStr, attrStrings));
	}

	UniqueSPIException getUniqueSPIException() {
		return uniqueSPIException;
	}

	// -----------------------------------------------------------
	// BEGIN Private Methods
	// -----------------------------------------------------------

	protected void clearState() {
		// The schema cache is kept, so reconnecting to the same host reuses it.
		ctx = null;
		whoami = null;
		currentSchema = null;
		namingContexts = null;
		namingContextBaseClass = null;
		namingContextOE = null;
	}

	/**
	 * This returns the structural object class of the named object, or its
	 * first object class if that is not available.
	 * 
	 * @param dn
	 *        The name of an object to extract the class name from
	 * @return String, which is the classname
	 * @throws SPIException
	 */
	public String getBaseClass(String dn) throws SPIException {
		// The root "" always has the class "top", without reading the root DSE.
		if (dn.equals("")) {
			return "top";
		}
		try {
			String sRet = null;

			// structuralObjectClass is preferred. If it is absent, the first objectclass value is
			// used, which depends on the order the server returns values in.
			Attributes attrs = ctx.getAttributes(dn, new String[] { "structuralObjectClass" });
			if (attrs != null) {
				Attribute attr = attrs.get("structuralObjectClass");
				if (attr != null)
					sRet = (String) attr.get(0);
			}
			if (sRet == null) {
				attrs = ctx.getAttributes(dn, new String[] { "objectclass" });
				Attribute attr = attrs.get("objectclass");
				// Take first object class in the list
				sRet = (String) attr.get(0);
			}

			return (sRet);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
	}

	/**
	 * Converts an LDAP attribute to an ObjectAttribute. ObjectAttributes are
	 * used to create entries and modify entries
	 * 
	 * @param LDAPAttribute
	 *        the LDAP attribute to be converted
	 * @param attrDef
	 *        the attribute's definition
	 * @return ObjectAttribute with the attribute's value given.
	 * @throws SPIException
	 * 
	 */
	protected ObjectAttribute convertLDAPAttributeToObjectAttribute(
			Attribute LDAPAttribute, LDAPAttributeDefinition attrDef)
			throws SPIException {
		NamingEnumeration attrValEnum = null;
		ObjectAttribute ldapAttr = null;
		int index = 0;
		try {
			// An attribute with no values, or any value the syntax cannot convert, gives null
			// rather than a partial ObjectAttribute.
			if (LDAPAttribute.size() > 0) {
				ValueComponent values[] = new ValueComponent[LDAPAttribute
						.size()];
				attrValEnum = LDAPAttribute.getAll();
				Syntax syn = attrDef.getSyntax();

				while (attrValEnum.hasMoreElements()) {
					values[index++] = syn.createValueComponent(attrValEnum
							.nextElement());
				}

				ldapAttr = new ObjectAttribute(attrDef, values);
			}
		} catch (Exception e) {
			// A value that cannot be converted yields null
		}
		return ldapAttr;

	}

	/**
	 * This converts a ObjectAttribute into a jndi Attribute.
	 */
	private Attribute convertToJndiAttribute(ObjectAttribute objAttr) {
		Attribute attr = new BasicAttribute(objAttr.getName());

		Enumeration valEnum = objAttr.getValueComponents();
		while (valEnum.hasMoreElements()) {
			Object value = valEnum.nextElement();

			// Each value is sent in its string or native form. Booleans and longs use toString,
			// dates use generalized time, and any other value type falls back to toString.
			if (value instanceof StringValue)
				attr.add(((StringValue) value).getValue());
			else if (value instanceof HexValue)
				attr.add(((HexValue) value).getValue());
			else if (value instanceof BooleanValue)
				attr.add(((BooleanValue) value).getBooleanValue().toString());
			else if (value instanceof LongValue)
				attr.add(((LongValue) value).getLongValue().toString());
			else if (value instanceof DateValue)
				attr.add(((DateValue) value).getGeneralizedTime());
			else
				attr.add(value.toString());
		}
		return attr;
	}

	/**
	 * This is a helper that deletes an attribute from an object.
	 * 
	 * @param obj
	 *        the ObjectEntry to delete the attribute from
	 * @param attrName
	 *        the ObjectAttribute attribute Name that is being deleted
	 */
	private synchronized void deleteAttribute(ObjectEntry obj, String attrName)
			throws SPIException {
		try {
			ModificationItem modItemArray[] = new ModificationItem[1];
			modItemArray[0] = 
					new ModificationItem(DirContext.REMOVE_ATTRIBUTE,
							new BasicAttribute(attrName));
			ctx.modifyAttributes(getFullName(obj), modItemArray);
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
	}

	/**
	 * This is a helper that sets the objects attribute that is passed in.
	 * 
	 * @param obj
	 *        the ObjectEntry to set the attribute(s) on.
	 * @param objAttr
	 *        the ObjectAttribute that needs to put/modified/removed.
	 * @param modifyMode
	 *        is the mode of operation to add,set,remove the attribute and it's
	 *        values
	 */
	private synchronized void setAttribute(ObjectEntry obj,
			ObjectAttribute objAttr, int modifyMode) throws SPIException {
		ModificationItem[] modItemArray = new ModificationItem[1];

		Attribute attr = null;
		try {
			Name objName = parser.parse(obj.getFullName());

			// Only send the changed values on replace
			if (modifyMode == DirContext.REPLACE_ATTRIBUTE) {
				// A replace sends only what changed, not the whole attribute. The added and
				// modified-new values are collected into attrValToAdd, and the deleted and
				// modified-old values into attrValToDelete. This keeps values of a multi-valued
				// attribute that another writer added meanwhile from being overwritten.
				ObjectAttribute attrValToDelete = 
						new ObjectAttribute(objAttr.getAttributeDefinition());
				ObjectAttribute attrValToAdd = 
						new ObjectAttribute(objAttr.getAttributeDefinition());

				// Get all the objects values to add and delete from the set
				// modified value pairs
				getModifiedAttributeValues(objAttr, attrValToAdd,
						attrValToDelete);

				int delCount = attrValToDelete.getComponentCount();
				int addCount = attrValToAdd.getComponentCount();

				// Nothing was added, deleted or modified, so no request is sent to the server at
				// all.
				if (delCount == 0 && addCount == 0)
					return;

				// A single-valued attribute cannot have a remove and an add in one request, so the
				// new value set replaces the old one outright. If only deletions were recorded,
				// attrValToAdd is empty and the replace clears the attribute.
				if (objAttr.getAttributeDefinition().isSingleValued()) {
					modItemArray[0] =
							new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
									convertToJndiAttribute(attrValToAdd));
				} else {
					// The array starts with one slot and grows to two only when there is both
					// something to remove and something to add. n then fills the slots in order,
					// so no slot is ever left null.
					if (delCount > 0 && addCount > 0)
						modItemArray = new ModificationItem[2];
					int n = 0;

					// The remove comes before the add in the same modify request. A value that was
					// changed from "a" to "b" is therefore first dropped, then re-added, in one
					// atomic operation.
					if (delCount > 0)
						modItemArray[n++] = 
								new ModificationItem(DirContext.REMOVE_ATTRIBUTE,
										convertToJndiAttribute(attrValToDelete));

					if (addCount > 0)
						modItemArray[n++] =
								new ModificationItem(DirContext.ADD_ATTRIBUTE,
										convertToJndiAttribute(attrValToAdd));
				}
				ctx.modifyAttributes(objName, modItemArray);
			} else {
				// Any mode other than replace (add, or DirContext.REMOVE_ATTRIBUTE from
				// deleteAttributeValues) sends every value the ObjectAttribute currently holds.
				attr = convertToJndiAttribute(objAttr);
				modItemArray[0] = new ModificationItem(modifyMode, attr);
				ctx.modifyAttributes(objName, modItemArray);
			}
		} catch (NamingException x) {
			throw resolveSPIException(x, "");
		}
	}

	/**
	 * getModifiedAttributeValues parses the objAttr getting the details of the
	 * values which need to be deleted with attrRemoveValues and added with
	 * attrAddValues.
	 * 
	 * @param objAttr
	 *        the ObjectAttribute
	 * @param attrAddValues
	 *        the ObjectAttribute list of values which need to be added
	 * @param attrRemoveValues
	 *        the ObjectAttribute list of values which need to be removed
	 */
	private void getModifiedAttributeValues(ObjectAttribute objAttr,
			ObjectAttribute attrAddValues, ObjectAttribute attrRemoveValues) {
		// Each modified pair contributes its new value to the add set and its old value to the
		// remove set. For example, changing "a" to "b" and adding "c" gives add {b, c} and remove
		// {a}.
		Vector bVec = new Vector();
		ValueComponent[] addValues = objAttr.getAddedComponents();
		for (int i = 0; i < addValues.length; i++)
			bVec.addElement(addValues[i]);

		ObjectAttribute.ModifyValue[] modifiedValues = objAttr
				.getModifiedComponents();
		for (int i = 0; i < modifiedValues.length; i++)
			bVec.addElement(modifiedValues[i].getNewValue());
		if (bVec.isEmpty() == false) {
			addValues = new ValueComponent[bVec.size()];
			bVec.copyInto(addValues);
			try {
				// A failure to add the collected values is swallowed, so the target attribute may
				// stay empty and setAttribute then treats that side as having nothing to send.
				attrAddValues.addComponents(addValues);
			} catch (NamespaceException x) {
				// ignored
			}
		}

		Vector cVec = new Vector();
		ValueComponent[] removeValues = objAttr.getDeletedComponents();
		for (int i = 0; i < removeValues.length; i++)
			cVec.addElement(removeValues[i]);
		for (int i = 0; i < modifiedValues.length; i++)
			cVec.addElement(modifiedValues[i].getOldValue());
		if (cVec.isEmpty() == false) {
			removeValues = new ValueComponent[cVec.size()];
			cVec.copyInto(removeValues);
			try {
				attrRemoveValues.addComponents(removeValues);
			} catch (NamespaceException x) {
				// ignored
			}
		}
	}

	// -----------------------------------------------------------
	// END Private Methods
	// -----------------------------------------------------------

} // end public class LDAPNamespaceImpl

// -----------------------------------------------------------
// End of LDAPNamespaceImpl
// -----------------------------------------------------------
