package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.LDAPSPIException;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.event.DirectoryEvent;
import com.novell.admin.event.DirectoryEventImpl;
import com.novell.admin.event.DirectoryEventListener;
import com.novell.admin.event.DirectoryModifyEventImpl;
import com.novell.admin.event.ModifiedAttributeDefinition;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ldap.LDAPAttributeDefinition;
import com.novell.admin.ns.ldap.LDAPClassDefinition;
import com.novell.admin.ns.ldap.LDAPClassFlags;
import com.novell.admin.ns.ldap.LDAPNSObject;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.ldap.LDAPRes;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.ldap.LDAPschema;
import com.novell.admin.ns.nds.ObjectACLFacade;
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
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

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

public final class LDAPNamespaceImpl implements LDAPNamespace {
	
	protected Shell shell;
	
	protected NSObjectCache nsObjectLookupTable =  new NSObjectCache();
	
	protected LdapContext ctx = null;
	
	protected static NameParser parser = null;
	
	protected LDAPschema currentSchema = null;
	
	protected ObjectEntry whoami = null;
	
	//maps "operation,OBJECTTYPE" to a list of listeners
	private Hashtable directoryEventListeners = new Hashtable();
	
	static Hashtable authenticatedUserCache = new Hashtable();
	
	private String[] namingContexts = null;
	
	private BaseAndDseObjectClass[] namingContextBaseClass = null;
	
	private ArrayList supportedExtensionList = new ArrayList();
	
	private ArrayList supportedControlList = new ArrayList();
	
	private UniqueSPIException uniqueSPIException =
		new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
	
	private SimpleSPIException nsSpiException =
		new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
	
	private LDAPSPIException ldapSpiException =
		new LDAPSPIException("com.novell.admin.ns.ldap.LDAPResourceBundle");
	
	private ObjectEntry emptyOE = null;
	
	// LDAP controls used in this class
			
	/*
	The MANAGE_DSA_IT
	 */
	private static final Control MANAGE_DSA_IT_CONTROL = 
		new BasicControl("2.16.840.1.113730.3.4.2", false, null);
	/*
	The INCLUDE_SUBENTRIES control
	 */
	private static final Control INCLUDE_SUBENTRIES_CONTROL = 
		new BasicControl("2.16.840.1.113719.1.27.101.35", false, null);
	
	/*
	Resolve alias control
	 */
	private static final Control RESOLVE_ALIAS_CONTROL = 
		new BasicControl("2.16.840.1.113719.1.27.101.19", false, null);
	
	/*
	Object rights
	*/
	private final static int BROWSE_RIGHT = 0x00000001; /* right to see this object in a search */
	private final static int ADD_RIGHT =  0x00000002;  /* right to add a child to this entry   */
	private final static int DELETE_RIGHT =  0x00000004;  /* right to delete this object          */
	private final static int RENAME_RIGHT =  0x00000008; /* right to rename this object          */
	private final static int OBJ_SUPERVISOR_RIGHT =  0x00000010;  /* all rights to this object       */

	/*
    Property rights
	 */
	private final static int COMPARE_RIGHT =  0x0001; /* right to compare values     */
	private final static int READ_RIGHT =  0x0002; /* right to read property values   */
	private final static int WRITE_RIGHT =  0x0004; /* right to modify property values  */
	private final static int SELF_RIGHT	=  0x0008; /* rights on self values        */
	private final static int ATTR_SUPERVISOR_RIGHT =   0x0020; /* all rights to this property       */

	private final static int INHERIT_CTL =  0x00000040;	/*Inherit control flag            */

	private final static int DYNAMIC_GROUP = 0x20000000;

	
	public LDAPNamespaceImpl() {
		// emptyOE is the root entry, with an empty name, class "top" and the container flag 4L.
		emptyOE = new ObjectEntry("", new ObjectType("top", this, true), 4L);
	}
	
	public String getSnapinName() {
		return LDAPRes.getString("s1");
	}
	
	public String getSnapinDescription() {
		return LDAPRes.getString("s2");
	}
	
	public boolean initSnapin(InitSnapinInfo info) {
		shell = info.getShell();		
		return true;
	}
	
	public ObjectEntry[] getInitialObjectEntries() throws SPIException {
		// No entries are offered until a context has been set up by authentication.
		if (ctx == null) {
			return new ObjectEntry[0];
		}
		return new ObjectEntry[] {emptyOE};
	}

	public ObjectEntry[] getInitialObjectEntries(ObjectEntry oe, GetChildrenContext childrenCtx)
			throws SPIException {
		return getInitialObjectEntries();
	}
	
	public void shutdownSnapin() {
	}
	
	/**
	 * The purpose of this method is to authenticate to the
	 * current tree with the credentials of the currently 
	 * logged in user. 
	 */
	public void authenticate(ObjectEntry obj) throws SPIException {
		return;
	}

	/**
	 * The purpose of this method is to authenticate to the
	 * current tree with the credentials of the currently 
	 * logged in user. This method is used when the connection 
	 * needs to be encrypted.
	 */
	public void authenticate(ObjectEntry obj, boolean ssl) throws SPIException {
		return;
	}

	/**
	 * The purpose of this method is to enable you to authenticate 
	 * using different credentials for the current tree.
	 */
	public void authenticate(String principal, String host, String credentials)
			throws SPIException {
		authenticate(principal, host, credentials, false);
	}
	
	// DSClient extensions
	public void authenticate(Object authenticatedObject) throws SPIException {
		if (authenticatedObject instanceof InitialLdapContext) {
			authenticateWithContext((InitialLdapContext)authenticatedObject);
		} else {
			throw nsSpiException.newException("spi2");
		}
	}
	
	/**
	 * The purpose of this method is to enable you to authenticate 
	 * using different credentials for the current tree. 
	 * This method is used when the connection needs to be encrypted.
	 */
	public void authenticate(String principal, String host, 
			                 String credentials, boolean ssl) throws SPIException {
		
		Properties env = new Properties( );
		
	    env.put( Context.INITIAL_CONTEXT_FACTORY,
	              "com.sun.jndi.ldap.LdapCtxFactory" );
	    
	    String hostName;
	    String port = null;
	    // "host" or "host:port" is accepted. With no port, 636 is used for SSL and 389 otherwise.
	    // For example, "srv:1389" gives port 1389.
	    String[] hostPort = host.split(":");
	      // use default port if only one token.
	    hostName = hostPort[0];
	    port = (ssl ? "636" : "389");
	    if (hostPort.length == 2) {
	    	port = hostPort[1];
	    }

	    //host name is alias, use raw IP address
	      String IPaddr;

	      try {
	        // The host is resolved to its IP address, and the URL is built from that address
	        // rather than the name. The schema is later loaded with the address taken back out of
	        // this URL.
	        IPaddr = (InetAddress.getByName(hostName)).getHostAddress();
	      } catch (UnknownHostException e) {
	        throw nsSpiException.newException("spi2");
	      }
	      env.put( Context.PROVIDER_URL, "ldap://" + IPaddr + ":" + port);
		
		if (ssl) {
			//Encryption: tell JNDI that we are using ssl
			env.put( Context.SECURITY_PROTOCOL, "ssl");
		}		
		
		//With a principal but no password, JNDI would fall back to the JVM's default
		//login identity, so refuse that combination.
    	if (principal != null && principal.length() > 0
    			&& (credentials == null || credentials.length() == 0)) {
    		throw nsSpiException.newException("spi2");
    	} 
    	env.put( Context.SECURITY_AUTHENTICATION, "simple");

	    //Authentication: principal and credentials to use
	    if (principal != null) {
	      env.put( Context.SECURITY_PRINCIPAL, principal);
	    }
	    if (credentials != null) {
	      env.put( Context.SECURITY_CREDENTIALS, credentials);
	    }
		
		//Don't follow referrals, throw them instead
		env.put( Context.REFERRAL, "throw");
		//Don't dereference aliases
		env.put("java.naming.ldap.derefAliases", "never");
		InitialLdapContext initLDAPCtx;
		try {
			initLDAPCtx = new InitialLdapContext(env, null);
		} catch (Exception e) {
			throw nsSpiException.newException("spi2");
		}

		authenticateWithContext(initLDAPCtx);
	}

	/**
	 * @param initLDAPCtx
	 * @throws SPIException
	 * Gets the schema definition ready and other steps 
	 */
	private void authenticateWithContext(InitialLdapContext initLDAPCtx)
			throws SPIException {
		// ctx is assigned before anything can fail. If a later step throws, this instance keeps
		// the new context even though authentication did not finish.
		ctx = initLDAPCtx;
		String IPaddr;
		try {
			IPaddr =  getIPAddressFromProviderURL(initLDAPCtx);//Use IP address rather than hostname.
			// The name parser is static, so it is shared by every instance of this class. The most
			// recent authentication replaces it.
			parser = ctx.getNameParser("");	
			getDSEInfo(ctx);//Get naming contexts, supported extensions and supported controls from DSE
		}		      
		catch (Exception e) {
			throw nsSpiException.newException("spi2");
		}
		//Make an object of LDAP schema implementation which has the schema definition.
		try {
			currentSchema = new LDAPSchemaImpl(this, ctx, "", IPaddr);
		} 
		catch (NamingException x) {
			throw ldapSpiException.newException(90, this.getClass().getName(),
				"90", x);
		}	
		//set binary attributes if any
		String binlist = getBinaryAttrList(currentSchema);
		try {
			if (binlist != null)
				ctx.addToEnvironment("java.naming.ldap.attributes.binary", binlist);
			getInitialObjectEntries();
			//Set a default control that will be used for each request.
			setControl("2.16.840.1.113730.3.4.2");
		}
		catch (NamingException bin) {
			throw nsSpiException.newException("spi1");
		}
	}
	/**
	 * Builds a space separated list of the names of attributes with a binary syntax.
	 */
	private String getBinaryAttrList(LDAPschema sch) throws SPIException {
		StringBuffer sb = new StringBuffer();
		LDAPSyntax syn;
		AttributeDefinition[] attrDefs = sch.getSchemaDefinition().getAttributeDefinitions();
		for (int i = 0; i < attrDefs.length; i++) {
			syn = (LDAPSyntax) attrDefs[i].getSyntax();
			if ((syn != null) && syn.isBinarySyntax()) {
				// Each name is followed by one space, so the list ends with a trailing space. For
				// example, attributes a and b give "a b ".
				sb.append(attrDefs[i].getName()).append(" ");
			}
		}
		return new String(sb);
	}
	/**
	 * @param ctx context to read the root DSE from
	 * @throws NamingException
	 * Get array of supported extensions, and supported controls, and naming contexts.
	 */
	private void getDSEInfo(DirContext ctx) throws NamingException {
		try {
            String[] attrsToRead = new String[]{"namingContexts", "supportedExtension", "supportedControl"};
            Attributes attrs = ctx.getAttributes("", attrsToRead);
                   
            Attribute attr = attrs.get("supportedExtension");    
            if (attr != null) {
            	NamingEnumeration ne;
            	for (ne =attr.getAll(); ne.hasMore(); ) {
            		supportedExtensionList.add(ne.next());
            	}//ne
            }
            
            attr = attrs.get("supportedControl");    
            if (attr != null) {
            	NamingEnumeration ne;
            	for (ne =attr.getAll(); ne.hasMore(); ) {
            		supportedControlList.add(ne.next());
            	}//ne
            }                        
            
            Attribute ncAttr = attrs.get("namingContexts");               
            if (ncAttr == null)
            	ncAttr = new BasicAttribute("namingContexts");
            
            namingContexts = new String[ncAttr.size()];
            namingContextBaseClass = new BaseAndDseObjectClass[ncAttr.size()];
			
			int i;
			for (i=0; i < ncAttr.size(); i++) {
				namingContexts[i] = ncAttr.get(i).toString();				
			}
			
			// The base class of each naming context is read from the server before filtering. The
			// filter below needs those classes to decide what to keep.
			for (i=0; i < ncAttr.size(); i++) {
				namingContextBaseClass[i] = getBaseAndDseObjectClass(namingContexts[i]);
			}
			//Skip system containers and service collections
			ArrayList ncList = new ArrayList();
			ArrayList ncClass = new ArrayList();
			String base;
			for (i=0; i < ncAttr.size(); i++) {
				base = namingContextBaseClass[i].getBaseClass();
				// Naming contexts whose base class is systemContainer or serviceCollection are
				// dropped. getBaseAndDseObjectClass also falls back to systemContainer when an
				// entry has no readable object class, so those entries are dropped here as well.
				if(!base.equalsIgnoreCase("systemContainer") && !base.equalsIgnoreCase("serviceCollection")) {
					ncList.add(namingContexts[i]);
					ncClass.add(namingContextBaseClass[i]);
				}
			}
			// namingContexts and namingContextBaseClass are rebuilt from the filtered lists, so
			// their indexes still match one for one.
			namingContexts = (String[]) ncList.toArray(new String[0]);	
			namingContextBaseClass= (BaseAndDseObjectClass[]) ncClass.toArray(new BaseAndDseObjectClass[0]);
			// Move the shortest naming context to the first place.
			String tmp;
			for (i=1; i < namingContexts.length; i++) {
				if (namingContexts[i].length() < namingContexts[0].length()) {
					tmp = namingContexts[0];
					namingContexts[0] = namingContexts[0] = namingContexts[i];
					namingContexts[i] = tmp;
				}
			}
			
		} catch (SPIException nse) {
			throw new NamingException("getDSEInfo");
		}
	}

	/**
	 * The purpose of this method is to enable you to authenticate 
	 * using different credentials to a specified server.
	 */
	public void authenticateServer(String serverName) throws SPIException {
		authenticateServer(serverName, false);
	}
	
	/**
	 * The purpose of this method is to enable you to authenticate 
	 * using different credentials to a specified server. This 
	 * method is used when the connection needs to be encrypted 
	 * using Secure Sockets Layer (SSL). 
	 */
	public void authenticateServer(String serverName, boolean ssl)
			throws SPIException {
	}
	/**
	 * The purpose of this method is to enable you to unauthenticate 
	 * using different credentials that have been authenticated.
	 */
	public void unAuthenticate(ObjectEntry obj) throws SPIException {
		//unAuthentication: closes the context
		if (ctx != null) {
			try {
				ctx.close();			
			} catch (NamingException e) {
				//Can't help it, just forget about the close.
			}
		}
		clearState();
	}
	
	/**
	 * The purpose of this method is to enable you to unauthenticate from a specified tree.
	 */
	public void unAuthenticate(ObjectEntry obj, String password) throws SPIException {
		unAuthenticate(obj);
	}

	
	/**
	 * The purpose of this method is to get the user-specified credential 
	 * that is used to authenticate to the current tree, and the tree name.
	 */
	public ObjectEntry getAuthenticatedIdentity(ObjectEntry obj) throws SPIException {
      // The identity is worked out once per connection and reset by clearState. An empty principal
      // gives emptyOE.
      if (whoami == null)
      {
    	String principal = null;
  	    if (ctx != null) {
  	      try {
  	    	Hashtable ht = ctx.getEnvironment();
  	    	principal = (String)ht.get(Context.SECURITY_PRINCIPAL);
  	    	  	    	
  	        if ((principal == null) || (principal.length() == 0)) {
  	          whoami = emptyOE;
  	        } else {
  	          whoami = getObjectEntry(principal);
  	        }
  	        
	      } catch (LDAPSPIException se) {
	        // Error 32 means the principal's entry was not found. An inetOrgPerson entry is built
	        // from the principal name instead of failing.
	        if (se.getErrorCode() == 32) {
	          ObjectType ot = new ObjectType("inetOrgPerson", obj.getNamespace(), false);
	          whoami = new ObjectEntry(principal, ot);
	      	  return whoami;
	        }
	        throw se;
	      } catch (NamingException ne) {
	    	throw resolveSPIException(ne, "");  
          }        
        }
      }
      return whoami;
	}
	
	/**
	 * The purpose of this method is to create an object 
	 * on the network with a set of attributes specified by an NSObject.
	 */
	public void create(NSObject obj) throws SPIException, SnapinVetoException {
		Attributes attrSet = new BasicAttributes();
	    ObjectEntry oe = obj.getObjectEntry();
	    DirectoryEventImpl event = new DirectoryEventImpl();
	    // Event 32 lets listeners veto the create before anything is sent. Event 16 reports
	    // completion, using the same event object.
	    String retVal = notifyDirectoryEventListeners(32, 
	    		                                      obj.getObjectEntry(), 
	    		                                      null,
	    		                                      event);
	    if ((null != retVal) && (retVal.length() > 0)) 
	          throw new SnapinVetoException(retVal);	  
	    
	    try {
	      String[] attrNames = obj.getAttributes();
	      for (int i=0; i < attrNames.length; i++) {
	        attrSet.put(convertToJndiAttribute(obj.getAttribute(attrNames[i])));
	      }
	      ctx.createSubcontext(oe.getFullName(), attrSet);
	      notifyDirectoryEventListeners(16, 
	    		                        obj.getObjectEntry(), 
	    		                        null,
	    		                        event);
	      
	    } catch (NamingException ne) {
	      throw resolveSPIException(ne, "");
	    }
	}
	
	/**
	 * The purpose of this method is to create an NSObject with the
	 * attributes specified at the time of the creation of this object.
	 */
	public NSObject createNSObject(ObjectEntry objEntry,
			Vector attributes, long versionNumber) throws NamespaceException {
		return createNSObject(objEntry, attributes, true);
	}
		
	/**
	 * The purpose of this method is to create an NSObject with the
	 * attributes specified at the time of the creation of this object.
	 */
	public NSObject createNSObject(ObjectEntry objEntry,
			Vector attributes, boolean bValidate) throws NamespaceException {
		LDAPNSObject newNSObject = new LDAPNSObject(objEntry, attributes, 0L);            
        //Do we have object class attribute already included in the attributes?
		if (newNSObject.getAttribute("objectClass") == null) { 
			try {
				String baseClass = objEntry.getObjectType().getName();
				String[] superClasses = 
						getClassDefinition(objEntry, baseClass).getSuperClasses();
				// objectClass is built from the superclasses in order, with the object's own base
				// class placed in the last slot.
				ValueComponent[] objClassVals = new ValueComponent[superClasses.length + 1];
				LDAPSchemaDefinition schema = (LDAPSchemaDefinition)getSchemaDefinition(objEntry);
				AttributeDefinition attrDef = schema.getAttributeDefinition("objectClass");
				objClassVals[objClassVals.length - 1] = new StringValue(attrDef.getSyntax(), baseClass);
				for (int i = 0; i < superClasses.length; i++) {
  				  objClassVals[i] = new StringValue(attrDef.getSyntax(), superClasses[i]);
				}
				ObjectAttribute objClassAttr = new ObjectAttribute(attrDef, objClassVals);
				newNSObject.initObjectClassAttribute(objClassAttr);
				objClassAttr.addPropertyChangeListener(newNSObject);
				
			} catch (SPIException x) {
				// Any schema lookup failure is reported as a missing objectClass attribute.
				throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}
	    return newNSObject;
	}


	/**
	 * The purpose of this method is to create an NSObject with the
	 * attributes specified at the time of the creation of this object.
	 */
	public NSObject createNSObject(ObjectEntry objEntry,
			Vector attributes) throws NamespaceException {
		return createNSObject(objEntry, attributes, true);
	}

	/**
	 * The purpose of this method is to compute or transform the 
	 * specified object entry into a unique, printable string representation.
	 */
	public String getFullName(ObjectEntry oe) {
		StringBuffer dn = new StringBuffer();		
		// The DN is built from the entry up through its parents. Empty names add no comma. For
		// example, "cn=a" under "o=org" under the root gives "cn=a,o=org".
		for ( ; oe!= null; oe = oe.getAsIsParent()) {
			String component = oe.getAsIsName();
		    if ((dn.length() != 0) && (component.length() != 0))
		        dn.append(",");	
		    dn.append(component);
		}
		return dn.toString();		
	}

	/**
	 * The purpose of this method is to return the full name
	 * of the specified object entry.
	 */
	public String getUnrootedName(ObjectEntry oe) {
		return oe.getFullName();
	}

	/**
	 * The purpose of this method is to return a fully qualified name 
	 * relative to the current network tree.
	 */
	public String getFullyTypedName(ObjectEntry oe) {
		return getFullName(oe);
	}
	
	/**
	 * The purpose of this method is to retrieve the maximum name 
	 * length for an object name.
	 */
	public int getMaxNameLength(ObjectEntry parentOE, AttributeDefinition attrDef)
			throws SPIException {
	  // 256 characters is the total name limit, less the length of the parent's full name. A sized
	  // attribute's upper bound can lower it further. With no attribute definition, at most 64 is
	  // allowed. For example, a parent "o=org" leaves 251.
	  int length = 256 - getFullName(parentOE).length(); //The overall limit is 256 and decrement parent's full name length.
      if (attrDef != null) {
        if (attrDef.isSized()) {
            //This is a sized attribute, so take that into account too
        	length = Math.min(length, (int)attrDef.getUpperBound());
        }
    } else {
        // There is no attribute definition. Assume a reasonable length.
        length = Math.min(length, 64);      
    }
    return length;
	}
	
	/**
	 * The purpose of this method is to retrieve the user-specified
	 * partition service object that contains the referenced object for
	 * a specified object entry.
	 */
	public PartitionService getPartitionService(ObjectEntry obj) throws SPIException {
		throw resolveSPIException(null, "");
	}

	/**
	 * The purpose of this method is to return the object type array
	 * of a network tree (for example Root, Country, Organization,
	 * and Organizational Unit, and so on.
	 */
	public ObjectType[] getObjectType(ObjectEntry tree,
			String[] objectFDN) throws SPIException {
		ObjectType[] ot = new ObjectType[objectFDN.length];
		for (int i=0; i < objectFDN.length; i++)
		{
			// An object name containing "[Public]" gets an unnamed, non-container type, because
			// its class cannot be read.
			if (-1 != objectFDN[i].indexOf("[Public]"))
			{
				// We have no way of knowing if Public is a container or not.
				ot[i] = new ObjectType("", this, false);
			}
			else 
			{
				String baseClass = this.getBaseAndDseObjectClass(objectFDN[i]).getBaseClass();
				
				ot[i] = currentSchema.getSchemaDefinition().getObjectType(baseClass);
			}
		}//i
		 
		 return ot;
	}

	/**
	 * The purpose of this method is to return an instance of a 
	 * schema object that is appropriate for the namespace context in 
	 * which this schema object is retrieved.
	 */
	public SchemaDefinition getSchemaDefinition(ObjectEntry obj) throws SPIException {
		return currentSchema.getSchemaDefinition();
	}
	
	/**
	* The purpose of this method is to get the JNDI context object associated with an ObjectEntry.
    * This is a LDAPNamespace extension to the Namespace API.
	**/
    public Object getContext(ObjectEntry oe) throws SPIException{
    	return ctx;
    }
    
    /**
	* The purpose of this method is to get the JNDI context object.
    * This is a LDAPNamespace extension to the Namespace API.
	**/
    public Object getContext() {
    	return ctx;
    }
    

	/**
	 * The purpose of this method is to return a class definition object 
	 * constructed from the specified class name. 
	 */
	public ClassDefinition getClassDefinition(ObjectEntry objEntry, String className)
			throws SPIException, NamespaceException {
		return currentSchema.getClassDefinition(className);
	}

	/**
	 * The purpose of this method is to return an attribute definition object 
	 * constructed from the specified attribute definition string. 
	 */
	public AttributeDefinition getAttributeDefinition(ObjectEntry objEntry, String attrName)
			throws SPIException, NamespaceException {
		return currentSchema.getAttributeDefinition(attrName);
	}
	
	
	/**
	 * The purpose of this method is to return an array of one or more object 
	 * attributes from the specifed object entry.
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings)
			throws SPIException, NamespaceException {
		int index = 0;
		try {
            Attributes attrSet = getAttributeSet(getFullName(obj), attrStrings);
            ObjectAttribute[] attrs = new ObjectAttribute[attrSet.size()];
            Enumeration attrEnum = attrSet.getAll();
			while (attrEnum.hasMoreElements()) {
				Attribute attr = (Attribute) attrEnum.nextElement();
				LDAPAttributeDefinition attrDef = (LDAPAttributeDefinition) 
					(currentSchema.getAttributeDefinition(attr.getID()));
				//Reject return of restricted attributes
				if (!attrDef.getAttributeFlag().isFlagSet(16)) {
		          attrs[index++] = convertLDAPAttributeToObjectAttribute(attr, attrDef);
				}
			}
			return attrs;
       }catch (Exception x) {
    	   throw resolveSPIException(x, "");
       }
	}

	/**
	 * The purpose of this method is to return an array of one or more object 
	 * attributes from the specifed object entry.
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj,
			String[] attrStrings, ObjectEntry serverOE) throws SPIException,
			NamespaceException {
		return getAttributes(obj, attrStrings);
	}

	/**
	 * The purpose of this method is to return an array of one or more object 
	 * attributes from the specifed object entry.
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj,
			String[] attrStrings, int getAttrFlags, ObjectEntry serverOE) throws SPIException,
			NamespaceException {
		return getAttributes(obj, attrStrings);
	}

	/**
	 * The purpose of this method is to return an array of one or more object 
	 * attributes from the specifed object entry.
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj,
			String[] attrStrings, int getAttrFlags,
			AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE)
			throws SPIException, NamespaceException {
		return getAttributes(obj, attrStrings);
	}

	/**
	 * The purpose of this method is to return all of the attributes from an object entry.
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj) throws SPIException {
		try {
			return getAttributes(obj, null);
		} catch (NamespaceException e) {
			throw resolveSPIException(e, "");
		}
	}

	/**
	 * The purpose of this method is to return an object attribute associated to an object entry
	 */
	public ObjectAttribute getAttribute(ObjectEntry obj, String attrStr)
			throws SPIException {
		String[] attrs = {attrStr};
		ObjectAttribute[] e;
		try {
			e = getAttributes(obj, attrs);
		} catch (NamespaceException x) {
			throw resolveSPIException(x, "");
		}
		// Returns only the first attribute read, or null when none was returned.
		if (e.length > 0) return e[0];
		return null;
	}

	/**
	 * The purpose of this method is to create one or more object attributes for an object entry.
	 */
	public void setAttributes(ObjectEntry obj, ObjectAttribute[] attributes)
			throws SPIException {
		int[] modifyMode = new int[attributes.length];
		for (int i=0; i < attributes.length; i++) {
			modifyMode[i] = DirContext.REPLACE_ATTRIBUTE;
		}
		setAttributes(obj, attributes, modifyMode, null);
	}

	/**
	 * The purpose of this method is to create an object attribute for an object entry
	 */
	public void setAttribute(ObjectEntry obj, ObjectAttribute attribute) throws SPIException {
		setAttributes(obj,
			      new ObjectAttribute[] {attribute},
			      new int[] {DirContext.REPLACE_ATTRIBUTE},
			      null);
		
	}
	
	/**
	 * The purpose of this method is to get the ObjectType[] (list of all the effective classes)
	 * of an ObjectEntry.
	 */ 
	public ObjectType[] getObjectTypes(ObjectEntry obj) throws SPIException {		
		LDAPSchemaDefinition schemaDef =
			(LDAPSchemaDefinition)currentSchema.getSchemaDefinition();
		ClassDefinition[] classes =
			 schemaDef.getEffectiveClasses(obj.getObjectType().getName());
		ObjectType[] objectTypes = new ObjectType[classes.length];
		for (int i=0; i < classes.length; i++) {
			objectTypes[i] = schemaDef.getObjectType(classes[i].getName());
		}
		return objectTypes;
	}


	/**
	 * The purpose of this method is to return the specified object type for an object entry.
	 */
	public ObjectType getObjectType(ObjectEntry obj, String item)
			throws SPIException {
			return currentSchema.getSchemaDefinition().getObjectType(item);
	}

	/**
	 * The purpose of this method is to get the list of subordinate
	 * ObjectEntries (the children) from the specified ObjectEntry
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry obj) throws SPIException {
	  return getChildren(obj,(ResultModifier) null);
	}
	
    public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ResultModifier modifiers) 
        throws SPIException {
      if (!parent.getObjectType().isContainer())
        throw nsSpiException.newException("spi13");
      try {
        ObjectEntryEnumeration objEntryEnum = new ChildObjectEntryEnumerationImpl(parent, modifiers, true);
        return objEntryEnum;
      }
      catch (Exception x) {
    	   throw resolveSPIException(x, "");
       }
    }
    
    
	/**
	 * The purpose of this method is to get the list of subordinate
	 * ObjectEntries (the children) from the specified ObjectEntry
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry oe, ResultModifier modifiers) throws SPIException {
		try {
			ObjectEntryEnumeration oe_enum = new ChildObjectEntryEnumerationImpl(oe, modifiers,false);
		    return oe_enum;
		    
		} catch (Exception e) {
			throw resolveSPIException(e, "");
		} 
	}

	/**
	 * The purpose of this method is to get the list of subordinate
	 * ObjectEntries (the children) from the specified ObjectEntry
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry obj, GetChildrenContext childrenCtx) throws SPIException {
		throw resolveSPIException(null, "");
	}	


    
	/**
	 * The purpose of this method is to return the dereferenced distinguished name 
	 * for an alias ObjectEntry that references another object entry.
	 */
	public String getDereferencedAliasObjectDN(ObjectEntry oe)
			throws SPIException {
		String[] attrList = {"aliasedObjectName"}; 
		ObjectAttribute[] attrs;
		try {
			attrs = getAttributes(oe, attrList);	
		} catch (NamespaceException e) {
			throw resolveSPIException(e, "");
		}
		return attrs[0].toString();
	}


	/**
	 * The purpose of this method is to get nsobject (with all the attributes)
	 * for a given ObjectEntry
	 */
	public NSObject getDetails(ObjectEntry objEntry) throws SPIException {
	  long revision = 0;
	  //read all, the acl attribute, the dse object class attribute and the server reference attribute
	  String[] attrList = new String[] {"*", 
			                            "acl", 
			                            "dseObjectClass",
			                            "ref"};
	  ObjectAttribute[] attrs;
	  try {
	    attrs = getAttributes(objEntry, attrList);
	  }
	  catch (NamespaceException e) {
		throw resolveSPIException(e, "");
	  }
	  Vector attributeVec = new Vector(attrs.length);
	  for (int i = 0; i < attrs.length; i++) {
	    if (attrs[i] != null)
	    {
	      attributeVec.addElement(attrs[i]);
	    }
	  }
	  
	  return new LDAPNSObject(objEntry, attributeVec, revision); 
	}

	/**
	 * The purpose of this method is to get nsobject (with only the specified attributes)
	 * for a given ObjectEntry
	 */
	public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] delayedAttrStrings)
			throws SPIException {
		return getDelayedAttibuteDetails(objEntry, delayedAttrStrings, null); 
	}

	/**
	 * The purpose of this method is to get nsobject (with only the specified attributes)
	 * for a given ObjectEntry
	 */
	public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] delayedAttrStrings, ObjectEntry serverOE)
			throws SPIException {

		if (delayedAttrStrings == null) {
			delayedAttrStrings = new String[] {};
		}
		
		try
		{
			ArrayList classDefList = new ArrayList(10);		
		
			// Get the base class first
			classDefList.add(getClassDefinition(objEntry, objEntry.getObjectType().getName()));
			
			// Get the object Class Attributes
			
			ObjectAttribute[] tmpattrarr = getAttributes(objEntry, new String[]{"objectClass"}, serverOE);
			
			if (0 == tmpattrarr.length || null == tmpattrarr[0] )
			throw nsSpiException.newException("spi14");
					Enumeration objClassVals = tmpattrarr[0].getValueComponents();
					
			
			while (objClassVals.hasMoreElements()) {
				
				ClassDefinition tmpClassDef = getClassDefinition(objEntry, objClassVals.nextElement().toString());
				
				if (true == tmpClassDef.isAuxiliary()) {
					
					classDefList.add(tmpClassDef);
				}
			}
			
			// We have a list of class definitions, loop into them
			// for the mandatory and optional attrinbutes that we
			// haven't talked about yet
			
			HashMap attrToGetMap = new HashMap(100);
			
			boolean foundInDelayed;
			
			for ( ListIterator classdefIt = classDefList.listIterator();
					classdefIt.hasNext(); ) {
				
				ClassDefinition tmpClassDef = (ClassDefinition) classdefIt.next();				
				
				AttributeDefinition[] manAttrs = tmpClassDef.getMandatoryAttributes();
				AttributeDefinition[] optAttrs = tmpClassDef.getOptionalAttributes();
				
				// Check all of the mandatory attributes
				for (int midx = 0; midx < manAttrs.length;	++midx) {
					
					foundInDelayed = false;
					String maName = manAttrs[midx].getName();
					 
					for (int delayidx = 0; delayidx < delayedAttrStrings.length; ++delayidx) {
						
						if (maName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
							foundInDelayed = true;
							break;
						}
					}
					
					// Attributes named in delayedAttrStrings are not read now; the match ignores
					// case. The map is keyed by the lower-case name, so an attribute shared by
					// several classes is read only once.
					if (!foundInDelayed) {

						// Well we haven't found the attribute in the list
						// I guess I have to go get it now
						// If it is already in the list, I'll just overwrite it
						// otherwise it will be added.
						attrToGetMap.put(maName.toLowerCase(), maName);
					}
				}
				
				// Check all of the optional attributes
				
				for (int oidx = 0; oidx < optAttrs.length;	++oidx) {
					
					foundInDelayed = false;
					String oaName = optAttrs[oidx].getName(); 
					
					for (int delayidx = 0; delayidx < delayedAttrStrings.length; ++delayidx) {
						
						if (oaName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
							
							foundInDelayed = true;
							break;
						}
					}
					
					if (!foundInDelayed) {

						// Well we haven't found the attribute in the list
						// I guess I have to go get it now
						// If it is already in the list, I'll just overwrite it
						// otherwise it will be added.
						attrToGetMap.put(oaName.toLowerCase(), oaName);
					}
				}				
			}
			
			// We now have a complete list of what attributes we need to read
			
			String[] attrToReadArr = new String[attrToGetMap.size()];
			
			Collection attrValCollection = attrToGetMap.values();
			
			attrToReadArr = (String[]) attrValCollection.toArray(attrToReadArr);
			
			// Now I'll go and get the attributes I need, which are the one's that I haven't read yet.
			
			ObjectAttribute[] objAttrsRead = getAttributes(objEntry, attrToReadArr, serverOE);
			
			// We now have everything that doesn't change that we can get.
			// We merge what we need into the ObjectAttribute array

			Vector attributeVec = new Vector(objAttrsRead.length + delayedAttrStrings.length);
			
			for (int aridx = 0; aridx < objAttrsRead.length; ++aridx) {
				
				if ( null != objAttrsRead[aridx]) {					
					attributeVec.addElement(objAttrsRead[aridx]);
				}
			}
			
			// The delayed names are added to the vector as plain strings next to the attributes
			// that were read. LDAPNSObject receives both kinds.
			for (int daidx = 0; daidx < delayedAttrStrings.length; ++daidx) {
				
				if ( null != delayedAttrStrings[daidx] ) {					
					attributeVec.addElement(delayedAttrStrings[daidx]);
				}
			}
			
  		  return new LDAPNSObject(objEntry, attributeVec, 0L);
			
		} catch (NamespaceException x) {
			throw resolveSPIException(x, "");
		}
	}

	/**
	 * The purpose of this method is to cache NS objects for a given
	 * ObjectEntry in a Hashtable for quick lookup
	 */
	public NSObject getDetails(ObjectEntry obj, Object key) throws SPIException {
	    NSObject nsObject = null;
	    // The details are cached per key. A miss reads the object from the server and stores the
	    // result under that key.
	    nsObject = nsObjectLookupTable.getDetails(key, obj);
	    if (nsObject == null) {
		    nsObject = getDetails(obj);
		    nsObjectLookupTable.setDetails(key, nsObject);
	    }
	    return nsObject;
	}

	/**
	 * The purpose of this method is to free (null out) the NSObject
	 * with the value of key
	 */
	public void freeDetails(Object key, ObjectEntry obj) {
		nsObjectLookupTable.freeDetails(key, obj);
	}

	/**
	 * The purpose of this method is to free both the NSObject
	 * and the associated ObjectEntry with the value of key
	 */
	public void freeDetails(Object key) {
		nsObjectLookupTable.freeDetails(key);
	}
	
	/**
	 * The purpose of this method is to set or assign a user-specified password.
	 */
	public void changePassword(ObjectEntry obj)
			throws SPIException {
		throw resolveSPIException(null, "");
	}

	/**
	 * The purpose of this method is to set or assign a user-specified password.
	 */
	public void changePassword(ObjectEntry obj, String oldPassword,
			String newPassword) throws SPIException {
			try {
				//Delete the old value and then add the new one
				ModificationItem[] modItemArray = new ModificationItem[2];
				modItemArray[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
				                           new BasicAttribute("userPassword", oldPassword));
								           
				modItemArray[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, 
						                   new BasicAttribute("userPassword", newPassword));				
				ctx.modifyAttributes(getFullName(obj), modItemArray);
			} catch (NamingException ne) {
			  throw resolveSPIException(ne, "");
			}		
	}

	/**
	 * The purpose of this method is to set or assign the password of the current user.
	 */
	public void setPassword(ObjectEntry obj) throws SPIException {
		throw resolveSPIException(null, "");
	}

	/**
	 * The purpose of this method is to set or assign the password of the current user.
	 */
	public void setPassword(ObjectEntry obj, boolean showSetException)
			throws SPIException {
			throw resolveSPIException(null, "");		
	}

	/**
	 * The purpose of this method is to set or assign the password of the current user.
	 */
	public void setPassword(ObjectEntry obj, String password)
			throws SPIException {
			try {
				ModificationItem[] modItemArray = new ModificationItem[1];
				modItemArray[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, 
				                           new BasicAttribute("userPassword", password));
				
				ctx.modifyAttributes(getFullName(obj), modItemArray);
			} catch (NamingException ne) {
			  throw resolveSPIException(ne, "");
			}		
	}

	/**
	 * The purpose of this method is to get an instance of the UniqueSPIException class.
	 */
	public SPIException createSPIException(int errCode) {
		return uniqueSPIException.newException(errCode, "", null);
	}

	/**
	 * The purpose of this method is to get the unique ID for each namespace.
	 */
	public String getUniqueID() {
		return name;
	}
	
    public ObjectEntry getObjectEntry(String dn) throws SPIException {
      return getObjectEntry (null, dn);
    }

	/**
	 * The purpose of this method is to get a new ObjectEntry object. 
	 */
	public ObjectEntry getObjectEntry(ObjectEntry parentOE, String rdn) throws SPIException {
		// A null rdn and "[Root]" both mean the root, which is the empty name. The "[Root]" check
		// ignores case.
		if ((rdn == null) || (rdn.equalsIgnoreCase("[Root]")))
		       rdn = "";		
	    // An empty rdn under a known parent names the parent itself, so no new entry is built.
	    if ((rdn.length() == 0) && (parentOE != null))
	        return parentOE;
	    if (parentOE == null) {
	      parentOE = emptyOE;
	    }
	    
	    // Convert the name to a "full name"
		String fullname = rdn;
		// See if the returned name includes the full context information, and strip it if necessary.
		if (parentOE != null) {
			String parentName = parentOE.getFullName();
			
			if (parentName.length() > 0) {
				
				if ( (parentOE.getAsIsParent() == null ) || 
				     (ObjectFlags.isNamingContext(parentOE.getObjectFlags()) ) ) {
					// This is our best guess if we have a name with "full name" in it.
					// Perhaps it is a root name from another server.  Strip it off
					if (rdn.toLowerCase().endsWith(parentName.toLowerCase())) {
						rdn = rdn.substring(0, rdn.length() - parentName.length());
						if (rdn.endsWith(",")) {
							rdn = rdn.substring(0, rdn.length() - 1);
						}
					}
				}				
				if (rdn.length() > 0) {
					fullname = rdn+","+parentName;
				}
				else {
					fullname = parentName;
				}
			}
		}
		
		BaseAndDseObjectClass ocInfo = getBaseAndDseObjectClass(fullname);
		String baseClass =  ocInfo.getBaseClass();
		SchemaDefinition schemaDef = currentSchema.getSchemaDefinition();
		ObjectType ot = schemaDef.getObjectType(baseClass);
		long flags = 0;
		// The 4L flag marks a container, matching the flag that emptyOE is built with in the
		// constructor.
		if (ot.isContainer()) {
			flags |= 4L;
		}
		// The 0x20L flag is set when the entry's dseObjectClass holds one of the glue,
		// subordinate, superior or cross-reference DSE types that isGlue checks for.
		if (ocInfo.isGlue()) {
			flags |= 0x20L;
		}
		
		return new ObjectEntry(rdn, ot, parentOE, flags, true);
	}

	/**
	 * The purpose of this method is to get the object's
	 * simple name and the parent object entry. 
	 */
	public ObjectEntryParentAndSimpleName getParentAndSimpleName(ObjectEntry oe) {
		String newSimpleName = oe.getAsIsName();
		ObjectEntry newParentOE = oe.getAsIsParent();
		
		if (oe.isComplexName()) {
			String asIsContainerPartOfName = null;

			try {
				Name dnName = parser.parse(newSimpleName);
				int last= dnName.size()-1;
				newSimpleName = dnName.get(last);
				dnName.remove(last);
				asIsContainerPartOfName = dnName.toString();
			} catch (NamingException ne) {
				// Not much we can do here.
			}
			
			if (asIsContainerPartOfName != null) {
				try {
					newParentOE = getObjectEntry(newParentOE, asIsContainerPartOfName);
				}
				catch (SPIException spie) {
					newSimpleName = oe.getAsIsName();
					newParentOE = oe.getAsIsParent();
					Debug.out("Warning: Unable to create parent OE for "+newSimpleName);
					Debug.out("    "+spie.toString());
				}
			}
		}
		
		return new ObjectEntryParentAndSimpleName(newParentOE, newSimpleName);
	}
	
	/**
	 * @return array of String namingContextBaseClass
	 * strips off dseObjectClass names from namingContextBaseClass array
	 */
	String[] getNamingContextBaseClass() {
		String[] baseClassArray = new String[namingContextBaseClass.length];
		
		for (int i = 0; i < namingContextBaseClass.length; i++) {
			baseClassArray[i] = namingContextBaseClass[i].getBaseClass();
		}
		
		return baseClassArray;
	}
	
	

	/**
	 * The purpose of this method it to set or enable a control.
	 */
	public boolean setControl(String controlOID) throws NamingException
	{
		Control thisControl;
		// Check first if the control is already set
		// return if it has been added
		// otherwise create a new control array
		if (isControlSet(controlOID))
		{
			return true;
		}
		
		// Only the three controls declared at the top of the class are known. Any other OID is
		// rejected with a NamingException carrying that OID.
		if(controlOID.equals("2.16.840.1.113730.3.4.2")) {
			 thisControl = MANAGE_DSA_IT_CONTROL;  
		}
		else if(controlOID.equals("2.16.840.1.113719.1.27.101.35")) {
			 thisControl = INCLUDE_SUBENTRIES_CONTROL;
		}
		else if(controlOID.equals("2.16.840.1.113719.1.27.101.19")) {
			 thisControl = RESOLVE_ALIAS_CONTROL;
		}
		else {
			throw new NamingException(controlOID);
		}
	
		// The existing request controls are copied and the new control is appended at the end. The
		// context then gets the new array, so controls set earlier stay in effect.
		Control[] ctrls = ctx.getRequestControls();
		if (ctrls == null) {
			ctrls = new Control[0];
		}
		Control[] newCtrls = new Control[ctrls.length+1];
		for (int i=0; i < ctrls.length; i++)
			newCtrls[i] = ctrls[i];
		newCtrls[ctrls.length] = thisControl;
		ctx.setRequestControls(newCtrls);
				
		// The return value is true when the control was already set and false when it has just
		// been added.
		return false;
	}

	/**
	 * The purpose of this method it to clear or remove a control.
	 */
	public boolean clearControl(String controlOID) throws NamingException
	{
		// Check first if the control is set
		// return if it is not set
		if (!isControlSet(controlOID))
		{
			return false;
		}
		Control[] ctrls = ctx.getRequestControls();
		if ( (ctrls == null) || (ctrls.length == 0) ) {
			return false;
		}
		// The new array is one shorter than the old one. isControlSet has already confirmed that a
		// control with this OID is present, so the copy loop fills it exactly.
		Control[] newCtrls = new Control[ctrls.length - 1];
		int j = 0;
		for (int i=0; i < ctrls.length; i++) {
			// Control IDs are compared exactly, with case and spaces counting.
			if (ctrls[i].getID().equals(controlOID)) {
				// Don't copy this control
			}
			else {
				newCtrls[j++] = ctrls[i];
			}
		}
				
		ctx.setRequestControls(newCtrls);		
		return true;

	}
	  
	  
	/**
	 * The purpose of this method it to check whether or not the specified control has been set.
	 */
	public boolean isControlSet(String controlOID) throws NamingException
	{		
		Control[] ctrls = ctx.getRequestControls();
		if (ctrls == null) {
			return false;
		}
		for (int i=0; i < ctrls.length; i++) {
			if (ctrls[i].getID().equals(controlOID)) {
				return true; // control found
			}
		}
		return false;  // control not found
	}


	/**
	 * The purpose of this method it to get supported extensions.
	 */
	public ArrayList getSupportedExtensions() {
		return supportedExtensionList;
	}

	/**
	 * The purpose of this method it to get supported controls.
	 */
	 public ArrayList getSupportedControls() {
		return supportedControlList;
	  }


	/**
	 * The purpose of this method it to get naming contexts.
	 */
	public String[] getNamingContexts() {
		return namingContexts;
	}

	/**
	 * The purpose of this method is to get the eDirectory effective privileges
	 * on the given entry, as computed by NVDSPrivs.
	 *  @param obj ObjectEntry
	 *  @param readAll passed on to NVDSPrivs
	 */
	public ValueList[] getNVDSEffectivePrivileges(ObjectEntry obj, boolean readAll)
    throws SPIException
	{
	  NVDSPrivs earights = new NVDSPrivs();
	  return earights.getNVDSEffectivePrivileges(this, obj, readAll, null, null);		
	}

	/**
	* The purpose of this method is to get the eDirectory effective privileges
	* on an object for just the specified attributes, as computed by NVDSPrivs.
	  * @param obj ObjectEntry
	  * @param attrs
      * @param classes object classes passed on to NVDSPrivs
	  */
    public ValueList[] getNVDSEffectivePrivileges(ObjectEntry obj, String[] attrs, 
    	                                                        String[] classes) throws SPIException
	{
	    return NVDSPrivs.getNVDSEffectivePrivileges(this, obj, false, attrs, classes);
	}

	/**
	 * The purpose of this method is to get object effective rights.
	 * @return Rights object
	 */
	public Rights getObjectEffectiveRights(ObjectEntry obj,
			ObjectEntry trustee) throws SPIException {
		try {
			// Rights are found in order of preference: first the effective-rights extended
			// operation, then the privileges control computed through NVDSPrivs, and otherwise
			// full rights are assumed.
			if (supportedExtensionList.contains("2.16.840.1.113719.1.27.100.33")) {           
				//got eDirectory specific GetEffectiveRights extension. 
				GetEffectiveRightsResponse resp;    
				GetEffectiveRightsRequest req = 
					new GetEffectiveRightsRequest(getFullName(obj), getFullName(trustee), 
							"[Entry Rights]");
				resp = (GetEffectiveRightsResponse) ctx.extendedOperation(req);  
				return new LDAPObjectRightsImpl((LdapEntryRights) (Object) resp.getRights());
			}
			else if (supportedControlList.contains("2.16.840.1.113719.1.27.101.33")) {				
	            ValueList[] vl = getNVDSEffectivePrivileges(obj, false);
	            // With the privileges control, only the first returned value list is used. An
	            // empty result gives no rights.
	            if (vl.length > 0) {
					  ObjectACLFacade fac = new ObjectACLFacade(vl[0]);
					  int priv = (int)fac.getPrivileges();
					  return new LDAPObjectRightsImpl(new LdapEntryRights(priv));
				}
				return new LDAPObjectRightsImpl(new LdapEntryRights(0));
			}
			else {      
				//no rights extension or control on this server, return all rights.
				int allObjectRights = OBJ_SUPERVISOR_RIGHT | RENAME_RIGHT | DELETE_RIGHT | 
						                     ADD_RIGHT | BROWSE_RIGHT;
				return new LDAPObjectRightsImpl(new LdapEntryRights(allObjectRights));
			}
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "getObjectEffectiveRights");
		} catch (IOException ioe) {
			throw resolveSPIException(ioe, "getObjectEffectiveRights");
		} catch (IncompatibleComponentException e) {
			throw resolveSPIException(e, "getObjectEffectiveRights");
		}    		
	}

	/**
	 * The purpose of this method is to get all the property effective rights
	 * for an array of attribute names.
	 * @return Rights object
	 */
	public Rights[] getPropertyEffectiveRights(ObjectEntry objForInquire,
			ObjectEntry trustee, String[] attrNames) throws SPIException {
		LDAPPropertyRightsImpl rights[] = new LDAPPropertyRightsImpl[0];
		try {
			if (supportedExtensionList.contains("2.16.840.1.113719.1.27.100.33")) {           
				//got eDirectory specific GetEffectiveRights extension. 
				rights = new LDAPPropertyRightsImpl[attrNames.length];
				String objStr = getFullName(objForInquire);
				String trusteeStr = getFullName(trustee);
				for (int i = 0; i < attrNames.length; i++) {
					// A null attribute name is replaced with "[All Attributes Rights]". This
					// replacement changes the caller's array.
					if (attrNames[i] == null)
						attrNames[i] = "[All Attributes Rights]";
					GetEffectiveRightsResponse resp = null;
					GetEffectiveRightsRequest req;
					try {
						req = new GetEffectiveRightsRequest(objStr, trusteeStr, attrNames[i]);
						resp = (GetEffectiveRightsResponse) ctx.extendedOperation(req);                  
						rights[i] = new LDAPPropertyRightsImpl((LdapAttributeRights) (Object) resp.getRights(),
								  attrNames[i]);
					} catch (NoSuchAttributeException ex) {
						int iRights = 0; //assume attribute does not exist, deny default
						try {
							getAttributeDefinition(objForInquire, attrNames[i]);//check if we can get a definition
							//of the attribute.
							iRights = 2;//passed, this must be an operational attribute,
								// give read rights.
						} catch (NamespaceException x) {
							//this isn't an operational or non-operational attribute
						}
						rights[i] = new LDAPPropertyRightsImpl(new LdapAttributeRights(iRights), attrNames[i]);                                    
					}
				
				} //i                  	
			}
			else if (supportedControlList.contains("2.16.840.1.113719.1.27.101.33")) {				
	            ValueList[] vl = getNVDSEffectivePrivileges(objForInquire, attrNames, null);
	            rights = new LDAPPropertyRightsImpl[attrNames.length];
	            for (int i = 0; i < vl.length; i++) {
				  ObjectACLFacade fac  = new ObjectACLFacade(vl[i]);				      
				  int priv = (int)fac.getPrivileges();
				  String retAttrName = fac.getProtectedAttrName();
				  for (int j = 0; j < attrNames.length; j++) {
				      // Returned rights are matched to the requested names ignoring case. Each one
				      // fills only the first matching slot.
				      if (attrNames[j].equalsIgnoreCase(retAttrName)) {
				    	  rights[j] = new LDAPPropertyRightsImpl(new LdapAttributeRights(priv), retAttrName);
				    	  break;
				      }
				  }
				}
	            //Make sure that every passed attribute has at least zero rights
	            for (int i = 0; i < rights.length; i++) {
	            	if (rights[i] == null) {
	            		rights[i] = new LDAPPropertyRightsImpl(new LdapAttributeRights(0), attrNames[i]);
	            	} 
	            }
			}
			else {    //no rights extension or control on this server, return all rights.
				rights = new LDAPPropertyRightsImpl[attrNames.length];
				// With no rights mechanism, every property right is granted. The bits add up to
				// 0x2F.
				int allPropertyRights = COMPARE_RIGHT | READ_RIGHT | WRITE_RIGHT 
                | SELF_RIGHT | ATTR_SUPERVISOR_RIGHT;
				for (int i = 0; i < attrNames.length; i++) {
					rights[i] = new LDAPPropertyRightsImpl(new LdapAttributeRights(allPropertyRights), attrNames[i]);	
				}
			}      
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "getPropertyEffectiveRights-1");
		} catch (IOException ioe) {
			throw resolveSPIException(ioe, "getPropertyEffectiveRights-2");
		} catch (IncompatibleComponentException e) {
			throw resolveSPIException(e, "getPropertyEffectiveRights-3");
		}    		
		return rights;
	}

	/**
	 * The purpose of this method is to update many ObjectEntries with the MOOManager
	 */
	public void updateMOO(MOOManager MOOManagerObj,
			MOOManagerCallBack callBack) {
	  int oeCnt = 0;
	  int updateInterval = callBack.getUpdateInterval();
	  ArrayList attrList = new ArrayList();
	  ArrayList ldapModeList = new ArrayList();
	  ArrayList deletedAttrList = new ArrayList();
	  ObjectAttribute[] attrs;
	  int[] ldapMode;
	  String[] deletedAttrs;
	  ObjectOperation[] ops = MOOManagerObj.getAllObjectOperations();
	  try {
	    for (int i = 0; i < ops.length; i++) {
	      int opMode = ops[i].getMode();
	      switch (opMode) {
	        // MOO modes 1, 2 and 3 become LDAP add, remove and replace. Mode 4 deletes the whole
	        // attribute by name. Any other mode is ignored.
	        case 1:
	          ldapModeList.add(new Integer(DirContext.ADD_ATTRIBUTE));
	          attrList.add(ops[i].getObjectAttribute());
	          break;
	        case 2:
	          ldapModeList.add(new Integer(DirContext.REMOVE_ATTRIBUTE));
	          attrList.add(ops[i].getObjectAttribute());
	          break;
	        case 3:
	          ldapModeList.add(new Integer(DirContext.REPLACE_ATTRIBUTE));
	          attrList.add(ops[i].getObjectAttribute());
	          break;
	        case 4:
	          deletedAttrList.add(ops[i].getObjectAttribute().getName());
	          break;
	      }
	    }
	    attrs = (ObjectAttribute[])attrList.toArray(new ObjectAttribute[0]);
	    ldapMode = new int[ldapModeList.size()];
	    for (int i = 0; i < ldapMode.length; i++) {
	      ldapMode[i] = ((Integer)ldapModeList.get(i)).intValue();
	    }
	    deletedAttrs = (String[])deletedAttrList.toArray(new String[0]);
	  }
	  catch (Exception e) {
	    callBack.finished(0);
	    return;
	  }
	    ObjectEntryEnumeration oeEnum = MOOManagerObj.getObjectEntryEnumeration();
	    if (!oeEnum.hasMoreElements()) {
	      callBack.finished(0);
	      return;
	    }
      
      try
      {
		  while (oeEnum.hasMoreElements()) {
		    ObjectEntry oe = (ObjectEntry)oeEnum.nextElement();
		    oeCnt++;
		
		    // Send veto event		    
            DirectoryEventImpl event = new DirectoryEventImpl();
            String retVal = notifyDirectoryEventListeners(37, 
    	                                                  oe, 
    	                                                  null,
    	                                                  event);
            
            // Listener replies control the loop. "VETO_RESPONSE_RESPONSE" skips only this entry.
            // "VETO_APPLY_ALL_RESPONSE" stops at once without calling callBack.finished. Any other
            // reply is ignored.
            if ( null != retVal ) {
            	if ( "VETO_RESPONSE_RESPONSE".equals(retVal) ) {
            		// veto current operation ...
            		continue;
            	} else if ( "VETO_APPLY_ALL_RESPONSE".equals(retVal) ) {
            		// veto all new operations ...
            		return;
            	}
            }		    
		    modifyAttributes(oe, attrs, ldapMode, deletedAttrs);
		    // Progress is reported every updateInterval entries, and an interval of 0 turns
		    // reporting off. For example, with an interval of 10, the callback runs after entries
		    // 10, 20 and so on. A reply of 1 from the callback stops the run.
		    if ((updateInterval != 0) && (oeCnt % updateInterval == 0)) {
		      if (callBack.update(oe, oeCnt) == 1) {
		        callBack.finished(oeCnt);
		        return;
		      }
		    }
		    // Send completed event		    
		    notifyDirectoryEventListeners(21, 
    	                                  oe, 
    	                                  null,
    	                                  event);
		  }
      }
      catch (SPIException se) {
    	  ;
      }
	  callBack.finished(oeCnt);
	}
	
	/** 
	 * The purpose of this method is to update the attributes of an NS Object
	 */
	public synchronized void update(NSObject obj) throws SPIException, SnapinVetoException {
		DirectoryModifyEventImpl event = new DirectoryModifyEventImpl();
		// Event 36 checks for a veto before the update, and event 20 reports completion.
		String veto = notifyDirectoryEventListeners(36, 
			obj.getObjectEntry(),
            null,
            obj,
            event);
		
		if (veto != null && veto.length() > 0) {
			throw new SnapinVetoException(veto);
		}
		
		String[] addedAttributeNames = obj.getAddedAttributes();
		String[] modifiedAttributeNames = obj.getModifiedAttributes();
		String[] deletedAttributeNames = obj.getDeletedAttributes();
		int numAddMod = addedAttributeNames.length + modifiedAttributeNames.length;
		// Nothing has changed, so the server is not contacted and the completed notification is
		// not sent.
		if (numAddMod + deletedAttributeNames.length == 0) {
			return;
		}

		// build array of all modifications to be performed
		ObjectAttribute[] attrs = new ObjectAttribute[numAddMod];
		int modifyMode[] = new int[numAddMod];

		int i;
		for (i = 0; i < addedAttributeNames.length; i++) {
			attrs[i] = obj.getAttribute(addedAttributeNames[i]);
			modifyMode[i] = DirContext.ADD_ATTRIBUTE;
		}// i

		//all modified attributes to be replaced
		for (i = 0; i < modifiedAttributeNames.length; i++) {
			attrs[addedAttributeNames.length + i] = 
				obj.getAttribute(modifiedAttributeNames[i]);
			modifyMode[addedAttributeNames.length + i] = DirContext.REPLACE_ATTRIBUTE;
		}// i

		setAttributes(obj.getObjectEntry(), attrs, modifyMode, deletedAttributeNames);

		//if set succeeded....

		// reset added or modified attributes to be unmodified
		ObjectAttribute attr;
		for (i = 0; i < addedAttributeNames.length; i++) {
			obj.clearAddedAttribute(addedAttributeNames[i]);
			attr=obj.getAttribute(addedAttributeNames[i]);
			attr.clearAddedAttributeValues();
			attr.clearDeletedAttributeValues();
			attr.resetBeginningAttributeValues();
		}// i
		for (i = 0; i < modifiedAttributeNames.length; i++) {
			attr=obj.getAttribute(modifiedAttributeNames[i]);
			attr.clearDeletedAttributeValues();
			attr.clearAddedAttributeValues();
			attr.clearModifiedAttributeValues();
			// A modified attribute that is left with no values is also removed from the NSObject,
			// and its deletion mark is cleared, because the server has already been updated.
			if (attr.getComponentCount()==0) {
				try {
					obj.deleteAttribute(modifiedAttributeNames[i]);
					obj.clearDeletedAttribute(modifiedAttributeNames[i]);
				}
				catch (Exception x) {
					throw resolveSPIException(x, "");
				}
			}
			obj.clearModifiedAttribute(modifiedAttributeNames[i]);
			attr.resetBeginningAttributeValues();
		}// i
		// reset deleted attributes
		for (i = 0; i < deletedAttributeNames.length; i++) {
			obj.clearDeletedAttribute(deletedAttributeNames[i]);
		}// i
		
		notifyDirectoryEventListeners(20, 
				obj.getObjectEntry(), 
				obj.getObjectEntry(),
				obj,
				event);
	}
	
	/**
	 * The purpose of this method is to return the component names of an ObjectEntry.
	 */
	public String[] getNameComponents(ObjectEntry oe) {
		String[] name = null;
		Name dnName = null;

		try {
			dnName = parser.parse(getFullName(oe));
		} catch (NamingException ne) {
			// return null
			return name;
		}

		int n = dnName.size();
		name = new String[n];
		Enumeration e = dnName.getAll();
		while (e.hasMoreElements()) {
			n--;
			name[n] = (String)e.nextElement();
		}
		return name;
	}

	/**
	 * The purpose of this method is to create a new object entry based on the 
	 * specified parent and child type.
	 */
	public ObjectEntry createObjectEntry(ObjectEntry parent, String child, String className)
			throws NamespaceException, SPIException {

		LDAPSchemaDefinition schemaDef = (LDAPSchemaDefinition)currentSchema.getSchemaDefinition();

		if ((child == null) || (child.equals("")))
			throw (NamespaceException.INVALID_NAME);

		ObjectType ot = schemaDef.getObjectType(className);
		LDAPClassDefinition classDef = (LDAPClassDefinition)currentSchema.getClassDefinition(className);

		if ((ot != null) && (classDef != null)) {
			// The Alias class skips the containment check. Any other class must be allowed under
			// the parent's class.
			if (!className.equalsIgnoreCase("Alias")) {
				boolean bCanBeContained =
					classDef.canBeContainedBy(parent.getObjectType().getName());
				if (!bCanBeContained) {
					throw(NamespaceException.BAD_CONTAINMENT);
				}
			}
			LDAPClassFlags flags = classDef.getClassFlags();

			/*
			 * Not every LDAP server requires the naming attribute in the
			 * name, so it is added here when it is missing.
			 */

			// Let's verify if a '=' was used within the child.
			boolean typedName = false;
			// The name counts as typed if it has an '=' that is not escaped. A backslash skips the
			// next character, so "a\=b" is untyped and gets the first naming attribute put in
			// front, for example "cn=a\=b".
			for (int i = 0; i < child.length(); ++i) {
				if (child.charAt(i) == '\\') {
					++i;
				} else if (child.charAt(i) == '=') {
					typedName = true;
					break;
				}
			}

			// If it wasn't a typed name, retrieve the naming attribute from
			// the class definition.
			if (!typedName) {
				AttributeDefinition[] namingAttrs = classDef.getNamingAttributes();
				if (namingAttrs.length > 0) {
					child = namingAttrs[0].getName() + "=" + child;
				}
			}

			return
				new ObjectEntry(child, ot, parent, flags.getFlags());
		}
		throw NamespaceException.INVALID_OBJECT_TYPE;
	}
	

	/**
	* The purpose of this method is to delete the object
	* represented by the specified ObjectEntry
	*/
	public void delete(ObjectEntry oe) throws SPIException, SnapinVetoException {	   
		try {			
			DirectoryEventImpl event = new DirectoryEventImpl();
		    // Event 33 asks listeners for a veto before the delete, and event 17 reports
		    // completion.
		    String retVal = notifyDirectoryEventListeners(33, 
		    		                                      oe, 
		    		                                      null,
		    		                                      event);
		    if ((null != retVal) && (retVal.length() > 0)) 
		          throw new SnapinVetoException(retVal);      
			ctx.destroySubcontext(oe.getFullName());
			notifyDirectoryEventListeners(17, 
	    		                          oe, 
	    		                          null,
	    		                          event);
			
		} catch (NamingException ne) {
		  throw resolveSPIException(ne, "");
		}		
	}

	/**
	 * The purpose of this method is to check for the existence of a leaf or container object in the directory. 
	*/
	public boolean doesExist(ObjectEntry parentEntry, String rdn) throws SPIException {
		boolean rval = false;
	
		String fullname = rdn;// rdn
		if ( (rdn == null) || (rdn.length() == 0) ) {
			if (parentEntry != null)
				fullname = parentEntry.getFullName();
		}
		else {
			// See if the returned name includes the old root information, and strip it if necessary.
			if (parentEntry != null) {
				String oldRoot = parentEntry.getFullName();
				if (oldRoot.length() > 0) {
					if (  (parentEntry.getAsIsParent() == null) || 
					      (ObjectFlags.isNamingContext(parentEntry.getObjectFlags())) ) {
						// This is our best guess if we have a name with "full name" in it.
						// Perhaps it is a root name from another server.  Strip it off
						if (rdn.toLowerCase().endsWith(oldRoot.toLowerCase())) {
							rdn = rdn.substring(0, rdn.length() - oldRoot.length());
							if (rdn.endsWith(",")) {
								rdn = rdn.substring(0, rdn.length() - 1);
							}
						}
					}
					
					if (rdn.length() > 0)
						fullname = rdn+","+oldRoot;
					else
						fullname = oldRoot;
				}
			}
		}
		
		try {
			// A name-not-found error means false. Any other naming error is passed on as an SPI
			// exception.
			ctx.lookup(fullname);
			rval = true;
		} catch (NameNotFoundException nnfe) {
			rval = false;
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		
		return rval;
	}
	
	/**
	 * The purpose of this method is to move the specified ObjectEntry
	 *  from one side of the network tree to another. 
	 */
	public ObjectEntry move(ObjectEntry objToMove, ObjectEntry destination)
			throws SPIException, SnapinVetoException {
		ObjectEntry retVal = null;
		try {			
		    DirectoryEventImpl event = new DirectoryEventImpl();
			// Event 34 checks for a veto before the move, and event 18 reports it. The entry keeps
			// its own name under the destination's DN.
			String veto = notifyDirectoryEventListeners(34, 
					objToMove,
	                null,
	                event);
			if (veto != null && veto.length() > 0) {
				throw new SnapinVetoException(veto);
			}

			ctx.rename(objToMove.getFullName(), 
					objToMove.getName()+","+destination.getFullName());
			retVal = createObjectEntry(destination,
					objToMove.getName(),
				    objToMove.getObjectType().getName());

			notifyDirectoryEventListeners(18,
					objToMove,
                    null,
                    event);
		} catch (NamingException ne) {
		  throw resolveSPIException(ne, "");
		}
		catch (NamespaceException nse) {
		  throw resolveSPIException(nse, "");
		}
		
		return retVal;
	}

	/**
	 * The purpose of this method is to rename the specified ObjectEntry.
	 */
	public ObjectEntry rename(ObjectEntry fromObjEntry, String newName)
			throws SPIException, SnapinVetoException {
		ObjectEntry retVal = null;
		try {			
		    DirectoryEventImpl event = new DirectoryEventImpl();
			// Event 35 checks for a veto before the rename, and event 19 reports it with the old
			// and new entries.
			String veto = notifyDirectoryEventListeners(35, 
					fromObjEntry,
	                null,
	                event);
			if (veto != null && veto.length() > 0) {
				throw new SnapinVetoException(veto);
			}
			
			Name newDn = parser.parse(fromObjEntry.getFullName());
			newDn.remove(newDn.size() - 1);
			newDn.add(newName);
			ctx.rename(fromObjEntry.getFullName(), newDn.toString());
			retVal = 
				createObjectEntry(fromObjEntry.getParent(), newName, 
					fromObjEntry.getObjectType().getName());
			
			notifyDirectoryEventListeners(19,
		                      		      fromObjEntry, 
		                                  retVal,
		                                  event);
		} catch (NamingException ne) {
		  throw resolveSPIException(ne, "");
		}
		catch (NamespaceException nse) {
		  throw resolveSPIException(nse, "");
		}
		
		return retVal;
	}

	/**
	 * The purpose of this method is to get last modification time of ObjectEntry.
	 */
	public Date getLastModificationTime(ObjectEntry objectEntry)
			throws SPIException {
		final String MODIFY_TIMESTAMP = "modifyTimeStamp";
		try {
			String[] attrList = {MODIFY_TIMESTAMP};
			Attributes attrSet = getAttributeSet(objectEntry.getFullName(),attrList);
			String genTime = (String)attrSet.get(MODIFY_TIMESTAMP).get();			
			DateValue dv =
				(DateValue)LDAPSyntax.SYN_GENERALIZEDTIME.createValueComponent(genTime);
			return dv.getValue();	
		} catch (Exception e) {
		  throw resolveSPIException(e, "");
		}   		
	}

	/**
	 * The purpose of this method is to get creation time of ObjectEntry.
	 */
	public Date getCreationTime(ObjectEntry objectEntry) throws SPIException {
		final String CREATE_TIMESTAMP = "createTimeStamp";
		try {
			String[] attrList = {CREATE_TIMESTAMP};
			Attributes attrSet = getAttributeSet(objectEntry.getFullName(),attrList);
			String genTime = (String)attrSet.get(CREATE_TIMESTAMP).get();			
			DateValue dv =
				(DateValue)LDAPSyntax.SYN_GENERALIZEDTIME.createValueComponent(genTime);
			return dv.getValue();	
		} catch (Exception e) {
		  throw resolveSPIException(e, "");
		}   		
	}

	/**
	 * The purpose of this method is to determine whether the attribute 
	 * of a specified object entry contains the first value of the given attribute.
	 */
	public boolean compareAttribute(ObjectEntry obj, ObjectAttribute objAttr)
			throws NamespaceException, SPIException {
		try {
			SearchControls ctl  = new SearchControls();
			// Only the object itself is searched, with no attributes returned, so a match just
			// shows that the value is present. The value is passed as a filter argument, so JNDI
			// escapes it.
			ctl.setReturningAttributes(new String[] {});
			ctl.setSearchScope(SearchControls.OBJECT_SCOPE);
			String filterExp = "(" + objAttr.getName() + "={0})";
			Enumeration myenum = objAttr.getValueComponents();
			if (!myenum.hasMoreElements()) {
				throw NamespaceException.ATTRIBUTE_NOT_VALUED;
			}
			ValueComponent val = (ValueComponent)myenum.nextElement();
			Object[] filterVal = new Object[1];
			if (val instanceof StringValue)
			    filterVal[0] = ((StringValue)val).getValue();
			else if (val instanceof HexValue)
				filterVal[0] = ((HexValue)val).getValue();
			else if (val instanceof com.novell.admin.ns.DateValue)
				filterVal[0] = ((com.novell.admin.ns.DateValue)val).getGeneralizedTime();
			else
			    filterVal[0] = val.toString();
			NamingEnumeration result;
			try {
				result = ctx.search(obj.getFullName(), filterExp, filterVal, ctl);
			}
			catch (NoSuchAttributeException ex) {
				return false;
			}
			if (result == null || !result.hasMore()) return false;
			return true;
		} catch (Exception e) {
		  throw resolveSPIException(e, "");
		}   		
	}

	/**
	 * The purpose of this method is to delete values from an attibute.
	 */
	public void deleteAttributeValues(ObjectEntry obj, ObjectAttribute attr)
			throws SPIException {
	        setAttributes(obj, 
	        			       new ObjectAttribute[] {attr},
	        			       new int[] {DirContext.REMOVE_ATTRIBUTE},
	        			       null);
	}
	
	/**
	 * This is the main function for resolving the Exceptions in this namespace.
	 * LDAP errors are mapped by the error code found in the exception message.
	 * @param x
	 * @param functionName
	 * @return the resolved exception
	 */
	public SPIException resolveSPIException(Exception x, String functionName) {
		SPIException exception = null;
		
		// Only a NamingException without a root cause is mapped to an LDAP error code. One with a
		// root cause, and any other non-SPI exception, falls through to a generic namespace
		// exception built from the original exception.
		if(x instanceof javax.naming.NamingException) {
			Throwable rootException = ((NamingException)x).getRootCause();
			if(rootException != null) {
				if(rootException instanceof javax.naming.NamingException) {
					rootException = ((javax.naming.NamingException)rootException).getRootCause();
				}
			}//if
			else {
			  int errorCode = 80;
			  String messageKey = "80";
			  String message = x.getMessage();
			  if (message != null) {
				if (message.indexOf("LDAP: error code ")>-1) {
					// The server's message is scanned for the text "LDAP: error code " and the
					// number after it, up to the next space, becomes both the error code and the
					// resource key. For example, "[LDAP: error code 32 - No Such Object]" gives
					// code 32 and key "32". With no such text, or no space after the number, the
					// code and key stay at 80.
					int startIndex = message.indexOf("LDAP: error code ") + "LDAP: error code ".length();
					String suffix = message.substring(startIndex);
					int endIndex = suffix.indexOf(' ');
					if (endIndex>-1) {
						messageKey = suffix.substring(0, endIndex);
						errorCode = Integer.parseInt(messageKey);
					}
				}//if
			  }//if
			  exception = ldapSpiException.newException(errorCode, this.getClass().getName(), messageKey, x);
			}
		}//if
		else if(x instanceof  SPIException){
			exception = (SPIException) x;
		}
		
		if(exception == null) {
			exception = nsSpiException.newException(x);
		}
		
		return exception;
	}
	
	public void addDirectoryEventListener(DirectoryEventListener listener, 
            							  int operation,
            							  String objectType)
	{
		// Listeners are keyed by "operation,OBJECTTYPE", with the type in upper case, so type
		// matching ignores case. For example, operation 32 on "user" is stored under "32,USER".
		ArrayList list = 
			(ArrayList)directoryEventListeners.get(operation+","+
								                   objectType.toUpperCase());
		if (list == null) {
			list = new ArrayList();
		}
		list.add(listener);		
		directoryEventListeners.put(operation+","+
								    objectType.toUpperCase(), 
								    list);		
	}
	
	public void removeDirectoryEventListener(DirectoryEventListener listener)
	{
		// listeners are stored in lists keyed by "operation,OBJECTTYPE"
		Iterator itr = directoryEventListeners.values().iterator();
		while (itr.hasNext()) {
			((ArrayList)itr.next()).remove(listener);
		}
	}
	
	private String notifyDirectoryEventListeners(int operation,
										   ObjectEntry oldValue,
										   ObjectEntry newValue,
	                                       DirectoryEvent event
										   ) {
		ArrayList list = 
			(ArrayList)directoryEventListeners.get(operation+","+
								                   oldValue.getTypeName().toUpperCase());
		String retVal = null;
		if (list != null) {			
			Iterator itr = list.iterator();
			while (itr.hasNext())
			{
				DirectoryEventListener listener = (DirectoryEventListener)itr.next();				
				if ( null == event ) {
			        event = new DirectoryEventImpl(operation,
											       oldValue,
											       newValue);
				} else {
					event.setOperation(operation);
					event.setOldValue(oldValue);
					event.setNewValue(newValue);
				}
				// Listeners are called in the order they were added. The first non-empty reply
				// stops the loop and is returned as the veto.
				retVal = listener.handleDirectoryEvent(event);
				
				if ((null != retVal) && (retVal.length() > 0)) 
				{
					 break; // Break the iterator
				}
			}
		}
		return retVal;		
	}

	private String notifyDirectoryEventListeners(int operation,
										   ObjectEntry oldValue,
										   ObjectEntry newValue,
										   NSObject obj,
										   DirectoryModifyEventImpl event) {
		ArrayList list = 
			(ArrayList)directoryEventListeners.get(operation+","+
								                   oldValue.getTypeName().toUpperCase());
		String retVal = null;
		if (list != null) {			
			Iterator itr = list.iterator();
			while (itr.hasNext())
			{
				DirectoryEventListener listener = (DirectoryEventListener)itr.next();
				
				// The added, modified and deleted attribute tables are rebuilt for every listener,
				// so each listener sees the NSObject's current state.
				String [] modifiedAttributes = obj.getModifiedAttributes();

				Hashtable modified = getAttributeValueTable(modifiedAttributes, obj);

				String [] addedAttributes = obj.getAddedAttributes();

				Hashtable added = getAttributeValueTable(addedAttributes, obj);

				String [] deletedAttributes = obj.getDeletedAttributes();

				Hashtable deleted = getAttributeValueTable(deletedAttributes, obj);

				ModifiedAttributeDefinition attributeDef =
								new ModifiedAttributeDefinition(added, modified, deleted);
				if ( null == event ) {
					event = new DirectoryModifyEventImpl(operation,
									   oldValue,
									   newValue,
									   attributeDef);
				} else {
					event.setOperation(operation);
					event.setOldValue(oldValue);
					event.setNewValue(newValue);
					event.setModifiedAttributes(attributeDef);
				}
					   
				retVal = listener.handleDirectoryEvent(event);
				
				if ((null != retVal) && (retVal.length() > 0)) 
				{
					 break; // Break the iterator
				}
			}
		}
		return retVal;		
	}

	private Hashtable getAttributeValueTable(String[] attributes, NSObject obj) {
		
		Hashtable table = new Hashtable();
		for (int i=0; i<attributes.length; i++) {
			ObjectAttribute attribute = obj.getAttribute(attributes[i]);
			table.put(attributes[i], attribute);
		}
		
		return table;
	}
	
	/**
	 * Checks a feature of the connected server or its schema:
	 * "NVDS" is true if the schema has the glueDSE class, "eDir"/"eDirectory"
	 * is true if it has not; "Class", "Attribute"/"Attr", "Control" and
	 * "Extension" check for the name or OID given in param.
	 */
	public boolean isSupported(String key, Object param, ObjectEntry oe) throws NamespaceException, SPIException {
		if ((key == null) || (key.length() == 0)) {
			throw NamespaceException.INVALID_NAME;
		}
		SchemaDefinition schdef = null;
		if (oe == null) {
			if (currentSchema != null) {
				schdef = currentSchema.getSchemaDefinition();
			}
		}
		else {
			schdef = getSchemaDefinition(oe);
		}
		if (schdef == null) {
			throw NamespaceException.INVALID_NAME;
		}
		// NVDS is reported when the schema has the glueDSE class, and eDirectory when it does not.
		// A lookup error counts as no glueDSE.
		if (key.equalsIgnoreCase("NVDS")) {
			try {
				if (schdef.getClassDefinition("glueDSE") == null) {
					return false;
				}
				return true;
			}
			catch (Exception e) {
				return false;
			}
		}
		if ((key.equalsIgnoreCase("eDir")) || (key.equalsIgnoreCase("eDirectory"))) {
			try {
				if (schdef.getClassDefinition("glueDSE") == null) {
					return true;
				}
				return false;
			}
			catch (Exception e) {
				return true;
			}
		}
		if ((param == null) || !(param instanceof String) || (((String)param).length() == 0)) {
			return false;
		}
		String sparam = (String)param;
		try {
			if (key.equalsIgnoreCase("Class")) {
				ClassDefinition[] cdefs = null;
				// A name that starts with a digit is treated as an OID and compared exactly
				// against each definition. Any other name is looked up by name.
				if (Character.isDigit(sparam.charAt(0))) {
					cdefs = schdef.getClassDefinitions();	
					for (int i=0;i<cdefs.length;i++) {
						if (((LDAPClassDefinition)cdefs[i]).getOID().equals(sparam)) {
							return true;
						}
					}
					return false;
				}
				else {
					return schdef.getClassDefinition(sparam) != null;
				}
			}
			if (key.equalsIgnoreCase("Attribute") || key.equalsIgnoreCase("Attr")) {
				AttributeDefinition[] cdefs = null;
				if (Character.isDigit(sparam.charAt(0))) {
					cdefs = schdef.getAttributeDefinitions();	
					for (int i=0;i<cdefs.length;i++) {
						if (((LDAPAttributeDefinition)cdefs[i]).getOID().equals(sparam)) {
							return true;
						}
					}					
					return false;
				}
				else {
					return schdef.getAttributeDefinition(sparam) != null;
				}
			}
			if (key.equalsIgnoreCase("Control")) {
				return getSupportedControls().contains(sparam);
			}
			if (key.equalsIgnoreCase("Extension")) {
				return getSupportedExtensions().contains(sparam);
			}
		}
		catch (Exception e) {
		}
		return false;
	}//isSupported

    /*
	  Same as isSupported(key, param, null)
	*/
    public boolean isSupported(String key, Object param) throws NamespaceException, SPIException {
    	return isSupported(key, param, null);
	}
    /*
	  Same as isSupported(key, null, null)
    */
    public boolean isSupported(String key) throws NamespaceException, SPIException {
    	return isSupported(key, null, null);
    }
	/**
	 * Send an XML payload to an eDirectory LDAP server and get the response.
	 *
	 * @param servicePath The XML Path for the service to use.
	 *
	 * @param xmlRequest The XML request that gets passed to the specified XMLPath
	 *
	 * @return The XML packet which is the response from the eDirectory LDAP server.
	 */
	public String sendXMLRequest(String servicePath,
															 String xmlRequest)
		throws NamingException
	{
		XMLPayloadRequest req = new XMLPayloadRequest(servicePath, xmlRequest);
		XMLPayloadResponse resp;

		resp = (XMLPayloadResponse)ctx.extendedOperation(req);
		String retString = null;
		if (null != resp)
		{
			retString = resp.getXML();
		}

		return retString;
	}
	
	/**
	 * Get the LDAP URL for the eDirectory LDAP server that this object is connected to.
	 *
	 * @return The LDAP URL assocated with this server object
	 */
	public String getProviderURL() throws NamingException
	{
		Hashtable env = ctx.getEnvironment();
		String provURL = (String)env.get(javax.naming.Context.PROVIDER_URL);
		return provURL;
	}
	
	/* 
	  * This method is not defined in LDAP Namespace, it always throws.
	  */
	public String[] getAttributesPresent(ObjectEntry useOE, String[] attributeName) throws SPIException {
		String[] attrnames = null;
		Exception e = new Exception("This function is not defined for LDAPNamespace");
		SPIException spie = resolveSPIException(e, "getAttributesPresent");
		throw spie;
	}
	
	
	/**
	 * Extract the IP Address from the provider URL of the context
	 * @param tContext	context whose environment holds the provider URL 
	 *
	 * @return the IP address
	 */
	private String getIPAddressFromProviderURL(InitialLdapContext tContext) throws NamingException {
		
		Hashtable env = tContext.getEnvironment();
		String provURL = (String)env.get(javax.naming.Context.PROVIDER_URL);		
		int bpos, epos, tlen;
		final int COLON_NDX = 58;
		tlen = provURL.length();
	    bpos  = 0;
		bpos = provURL.indexOf("://");
		bpos = (bpos < 0) ? 0 : bpos + 3;
		epos = bpos;
		while (epos < tlen  && provURL.charAt(epos) != COLON_NDX && provURL.charAt(epos) != '/')
			  ++epos;
		
		String ipAddress;
		if  (bpos < tlen)
			ipAddress = provURL.substring(bpos,epos);
		else
			ipAddress = provURL;
		try {
			ipAddress = InetAddress.getByName(ipAddress).getHostAddress();
		} catch (UnknownHostException e) {
			// keep the host part as it was given
		}
		return ipAddress;
	
	}
	
	Attributes getAttributeSet(String objStr, String[] attrStrings) throws NamingException {
		return ctx.getAttributes(objStr,attrStrings);
	}
	
	UniqueSPIException getUniqueSPIException() {
		return uniqueSPIException;
	}
	
	private class BaseAndDseObjectClass {
		private String baseClass;
		private String[] dseObjectClass;
		
		BaseAndDseObjectClass(String baseClass, String[] dseObjectClass) {
			this.baseClass = baseClass;
			// A null DSE class list is stored as an empty array, so isGlue never sees null.
			if (dseObjectClass == null) {
				this.dseObjectClass = new String[0];
			}
			else {
				this.dseObjectClass = dseObjectClass;
			}
		}
		
		String getBaseClass() {
			return baseClass;
		}
		
		String[] getDseObjectClass() {
			return dseObjectClass;
		}
		
		boolean isGlue() {
			for (int i = 0; i < dseObjectClass.length; i++) {
				String str = dseObjectClass[i].toLowerCase();
				// The DSE class names are compared in lower case, so their case does not matter.
				if (str.equals("gluedse")  ||
				    str.equals("subrdse")   ||
				    str.equals("suprdse")   ||
				    str.equals("immsuprdse") ||
				    str.equals("xrdse")) {
					return true;
				}
			}
			return false;
		}
	}
	
	BaseAndDseObjectClass getBaseAndDseObjectClass(String dn) throws SPIException {
		// The empty DN is the root and is always treated as "top" with no DSE classes, without
		// asking the server.
		if (dn.equals("")) {
			return new BaseAndDseObjectClass("top", null);
		}
		try {
			String baseClass = null;
			String[] dseObjectClass = new String[0];
			Attributes attrs = 
				ctx.getAttributes(dn, new String[]{"structuralObjectClass", "dseObjectClass"});
			if (attrs != null) {
				Attribute attr = attrs.get("structuralObjectClass");
				if (attr != null) {
					baseClass = (String)attr.get(0);
				}
				attr = attrs.get("dseObjectClass");
				if (attr != null) {
					dseObjectClass = new String[attr.size()];	
					for (int i = 0; i < attr.size(); i++) {
						dseObjectClass[i] = (String)attr.get(i);
					}
				}
			}
			// When structuralObjectClass is missing, the first objectClass value is used instead.
			// When that is missing too, systemContainer is used.
			if (baseClass == null) {
				attrs = ctx.getAttributes(dn,  new String[] {"objectClass"});
				if (attrs != null) {
					Attribute attr = attrs.get("objectClass");	
					if (attr != null) {
						baseClass = (String)attr.get(0);
					}
				}
				if (baseClass == null) {
					baseClass = "systemContainer";
				}
			}
			return new BaseAndDseObjectClass(baseClass, dseObjectClass);
		} catch (NamingException ne) {
		    throw resolveSPIException(ne, ""); 
		}
	}
	
	/**
	 * The context, identity and schema are dropped together, so the next authentication rebuilds
	 * all three. The naming contexts and supported lists are not cleared.
	 */
	protected void clearState() {
		ctx = null;
		whoami = null;
		currentSchema = null;
	}
	
	protected ObjectAttribute convertLDAPAttributeToObjectAttribute(
			Attribute attr, LDAPAttributeDefinition attrDef) throws SPIException {
		NamingEnumeration attrValEnum = null;
		ObjectAttribute ldapAttr = null;
		int index = 0;
		try {
			// An attribute with no values gives null. Any conversion error also gives null, so
			// callers may get null entries in the result.
			if (attr.size() > 0) {
				ValueComponent[] values = new ValueComponent[attr.size()];
				attrValEnum = attr.getAll();
				Syntax syn = attrDef.getSyntax();
				while (attrValEnum.hasMoreElements()) {
					values[index++] = syn.createValueComponent(attrValEnum.nextElement());
				}
				ldapAttr = new ObjectAttribute(attrDef, values);
			}
		} catch (Exception e) {
			//Ignore.
		}
		return ldapAttr;
	}
	
    private Attribute convertToJndiAttribute(ObjectAttribute objAttr)
    {
    	
      Attribute attr = new BasicAttribute(objAttr.getName());
      Enumeration valEnum = objAttr.getValueComponents();
      while(valEnum.hasMoreElements()) {
    	  Object value =  valEnum.nextElement();
    	  // Each value is written in the form its type uses on the wire. Dates use generalized
    	  // time, and any other type is written through toString.
    	  if(value instanceof StringValue){
    		  attr.add(((StringValue)value).getValue());
    	  } else if(value instanceof HexValue){
    		  attr.add(((HexValue)value).getValue());    		  
    	  } else if(value instanceof BooleanValue){
    		  // Boolean values are written in upper case, as TRUE or FALSE.
    		  attr.add(((BooleanValue)value).getBooleanValue().toString().toUpperCase());
    	  } else if(value instanceof LongValue){
    		  attr.add(((LongValue)value).getLongValue().toString());
    	  } else if(value instanceof DateValue){
    		  attr.add(((DateValue)value).getGeneralizedTime());
    	  }  else {
    		  // any other value is added as its string form
              attr.add(value.toString());
    	  }
    		  
      }//while
      return attr;
    }
    
    private synchronized void deleteAttribute(ObjectEntry obj, String attrName)throws SPIException {
    	try {
			ModificationItem[] modItemArray = new ModificationItem[1];
			modItemArray[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
                    new BasicAttribute(attrName));
							
			ctx.modifyAttributes(getFullName(obj), modItemArray);
        } catch (NamingException ne) {
            throw resolveSPIException(ne, "");
        }       
    }
    
    /**
     * Like {@link #modifyAttributes(ObjectEntry, ObjectAttribute[], int[], String[])},
     * but for replaced attributes only the removed and added values are sent,
     * single valued attributes are replaced with the added values, and
     * attributes without changes are skipped.
     */
    private synchronized void setAttributes(ObjectEntry obj, ObjectAttribute[] objAttr, 
    		int[] modifyMode, String[] attrsToDelete) throws SPIException {    	
    	Attribute attr = null;

    	try {
    		Name objName = parser.parse(obj.getFullName());
    		ArrayList modItemList = new ArrayList();
    		for (int i = 0; i < objAttr.length; i++) {
    			// A replaced attribute is sent as a difference rather than as its full value set.
    			// Its deleted values plus the old values of modified values are removed, and its
    			// added values plus the new values of modified values are added. An attribute with
    			// no changes is skipped.
    			if (modifyMode[i] == DirContext.REPLACE_ATTRIBUTE) {
    			    //some special care to modifyng set attribute
    				ObjectAttribute attrValToDelete = 
    					new ObjectAttribute(objAttr[i].getAttributeDefinition());
    				ObjectAttribute attrValToAdd = 
    				    new ObjectAttribute(objAttr[i].getAttributeDefinition());
    				getModifiedAttributeValues(objAttr[i], attrValToAdd, attrValToDelete);
    				int delCount = attrValToDelete.getComponentCount();
    				int addCount = attrValToAdd.getComponentCount();
    				if(delCount == 0 && addCount == 0) {
    					//nothing to do
    					continue;
    				} else if (objAttr[i].getAttributeDefinition().isSingleValued()) {
    					modItemList.add(new ModificationItem(
    							DirContext.REPLACE_ATTRIBUTE,
    							convertToJndiAttribute(attrValToAdd)));
    				} else {
    					if(delCount > 0) {
    						modItemList.add(new ModificationItem(
    								DirContext.REMOVE_ATTRIBUTE,
    								convertToJndiAttribute(attrValToDelete)));    						
    					}
    					if (addCount > 0) {
    						modItemList.add(new ModificationItem(
									DirContext.ADD_ATTRIBUTE,
									convertToJndiAttribute(attrValToAdd)));    						
    					}
    				}
    			}else{
    				attr = convertToJndiAttribute(objAttr[i]);
    				modItemList.add(
    						new ModificationItem(modifyMode[i], attr));
    			}
    		}//i
    		// Whole attributes named for deletion are removed after all value changes. Everything
    		// goes to the server in one modify request.
    		if (attrsToDelete != null) {
    			for (int i = 0; i < attrsToDelete.length; i++) {
    				modItemList.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
    						new BasicAttribute(attrsToDelete[i])));
    			}//i
    		}//if
    		ModificationItem[] modItemArray = (ModificationItem[])modItemList.toArray(new ModificationItem[0]);	
    		ctx.modifyAttributes(objName, modItemArray);
    	} catch (NamingException x) {
    		throw resolveSPIException(x, "");
    	}
    }    

    private synchronized void modifyAttributes(ObjectEntry obj, ObjectAttribute[] objAttr, 
    		int[] modifyMode, String[] attrsToDelete)
		throws SPIException
	{
    	Attribute attr = null;
    	try {
    		Name objName = parser.parse(obj.getFullName());
    		ArrayList modItemList = new ArrayList();
    		for (int i = 0; i < objAttr.length; i++) {
    			// Unlike setAttributes, a replace here sends only the added and new values, as a
    			// full REPLACE. Values that were only deleted are not sent, and an attribute with
    			// no added or new values is skipped.
    			if (modifyMode[i] == DirContext.REPLACE_ATTRIBUTE) {
    			    //some special care to modifyng set attribute
    				ObjectAttribute attrValToAdd = 
    				    new ObjectAttribute(objAttr[i].getAttributeDefinition());
    				getModifiedAttributeValues(objAttr[i], attrValToAdd, null);
    				if(attrValToAdd.getComponentCount() == 0) {
    					//nothing to do
    					continue;
    				} else {
    					modItemList.add(new ModificationItem(
    							DirContext.REPLACE_ATTRIBUTE,
    							convertToJndiAttribute(attrValToAdd)));    						
    				}
    			}else{
    				attr = convertToJndiAttribute(objAttr[i]);
    				modItemList.add(
    						new ModificationItem(modifyMode[i], attr));
    			}
    		}//i
    		if (attrsToDelete != null) {
    			for (int i = 0; i < attrsToDelete.length; i++) {
    				modItemList.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, 
    						new BasicAttribute(attrsToDelete[i])));
    			}//i
    		}//if
    		ModificationItem[] modItemArray = (ModificationItem[])modItemList.toArray(new ModificationItem[0]);	
    		ctx.modifyAttributes(objName, modItemArray);
		} catch (NamingException x) {
			throw resolveSPIException(x, "");
		}
	}
    
    /**
     * Each modified value counts twice: its new value goes with the added values and its old value
     * goes with the removed values. Either target may be null, in which case that side is skipped.
     * Errors from addComponents are ignored.
     */
    private void getModifiedAttributeValues(ObjectAttribute objAttr, 
    		ObjectAttribute attrAddValues, ObjectAttribute attrRemoveValues) {
		int j;
		if (attrAddValues != null)
		{
			Vector bVec = new Vector();
			ValueComponent[] addValues = objAttr.getAddedComponents();
			for (j=0; j<addValues.length; j++)
			{
				bVec.addElement(addValues[j]);
			}
			ObjectAttribute.ModifyValue[] modifiedValues = objAttr.getModifiedComponents();
			for (j=0; j<modifiedValues.length; j++)
			{
				bVec.addElement(modifiedValues[j].getNewValue());
			}
			if (!bVec.isEmpty())
			{
				addValues = new ValueComponent[bVec.size()];
				bVec.copyInto(addValues);
				try {
				    attrAddValues.addComponents(addValues);
				}
				catch (NamespaceException x) {
				}
			}
		}
		if (attrRemoveValues != null)
		{
			Vector cVec = new Vector();
			ValueComponent[] removeValues = objAttr.getDeletedComponents();
			for (j=0; j<removeValues.length; j++)
			{
				cVec.addElement(removeValues[j]);
			}
			ObjectAttribute.ModifyValue[] modifiedValues = objAttr.getModifiedComponents();
			for (j=0; j<modifiedValues.length; j++)
			{
				cVec.addElement(modifiedValues[j].getOldValue());
			}
			if (!cVec.isEmpty())
			{
				removeValues = new ValueComponent[cVec.size()];
				cVec.copyInto(removeValues);
				try {
				    attrRemoveValues.addComponents(removeValues);
				}
				catch (NamespaceException x) {
				}
			}
		}
    }
}
