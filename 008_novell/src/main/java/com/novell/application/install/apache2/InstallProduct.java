package com.novell.application.install.apache2;

import com.novell.application.install.InstallContainer;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginException;
import com.novell.service.jncp.NSIException;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Tomcat 4 install support: configures the JNDI realm in the server
 * configuration files and manages the Tomcat-Roles directory objects.
 */
public class InstallProduct extends com.novell.application.install.InstallProduct implements Serializable 
{
	static final long serialVersionUID = -9012116616071451284L;

	static final String MyNodeName = "Tomcat4";
	private transient String myNodeId = null;

	private transient ToolKit tk;
	private	transient InstallLog log;

	private transient PropertiesMsgFile tc4MsgFile;
	transient ServerProxy serverProxy;
	
	static final String SYS_PATH = "SYS:/";
	static final String ADMINSRV_CONF_XML_PATH = "/adminsrv/conf";
	static final String TOMCAT_4_PATH = "/tomcat/4";
	static final String CONF_PATH = "/conf";
	static final String SERVER_XML_FILE = "server.xml";
	static final String SERVER_XML_BAK = "server.bak";
	static final String ADMIN_SERVER_XML_FILE = "admin_tomcat.xml";
	static final String ADMIN_SERVER_XML_BAK = "admin_tomcat.bak";

	static String ACL_ATTR_ID = "ACL";
	static final String ENTRY_RIGHTS_ACL_ATTR_VALUE = "[Entry Rights]";
	
	private static final transient boolean separateDebugLog = false;
	protected transient String logName = "tomcat.log";

	private transient String serverName = null;

/*****************************************************/

	public String getContextFromFullUserName(String userFullName){
	  // With a leading dot the first dot is skipped, so ".admin.users.acme" and "admin.users.acme"
	  // both yield "users.acme".
	  int index = 0;
	  int untypedIndex = 0;
	  String context = "";

	  if(userFullName.startsWith("."))
	    untypedIndex = 1;

	  //skip the first one
	  index = userFullName.indexOf(".", untypedIndex);

	  // A name with no separator after the first character has no context, and the empty string is
	  // returned.
	  if(index != -1){
	    context = userFullName.substring(index + 1);
	  }
	  return context;
	}

	/**
	 * Both server.xml and admin_tomcat.xml are rewritten from their .bak copies. A missing file is
	 * logged and skipped rather than failing the install.
	 */
	protected void fixupJNDIRealm(PostInstallCfg postinstallcfg, String sysPath, 
									String user, String group)
									throws InstallException {
		String userDNName = getLDAPName(user);
		String groupDNName = getLDAPName(group);
		FileLocation serverConfigLocation = new FileLocation(sysPath + TOMCAT_4_PATH + CONF_PATH);
		// The directory is validated before any copy, so an invalid location throws
		// InstallException before server.xml is touched.
		serverConfigLocation.validate(true, false);
		
		//Copy the server.xml file to the server.bak file
		//  first, copy the file

		CopyEngine copyEngine = new CopyEngine();
		if (serverConfigLocation.fileExists(SERVER_XML_FILE)) {
			// The original is copied to the .bak file first, because the edit reads the .bak while
			// it overwrites server.xml. Reversing the order would truncate the source before it is
			// read.
			copyEngine.copy(SERVER_XML_FILE, SERVER_XML_BAK, sysPath + TOMCAT_4_PATH + CONF_PATH, 
											 sysPath + TOMCAT_4_PATH + CONF_PATH);
			//  second, get streams
			InputStream is = serverConfigLocation.getInputStream(SERVER_XML_BAK);
			// Opening the output stream truncates server.xml, so from here on its content exists
			// only in server.bak until the edit finishes.
			OutputStream os = serverConfigLocation.getOutputStream(SERVER_XML_FILE);
			try {
				//  third, do the edits
				postinstallcfg.configureServerJNDIRealm(is, os, userDNName, groupDNName);

				//  fourth, close the server.xml file and the server.bak file
				os.flush();
				// The output is closed before the input, and both closes sit inside the try. On an
				// IOException the streams are closed again and server.xml is restored from server.bak.
				os.close();		
				is.close();	
				
				DebugMessage(MyNodeName, ":fixupJNDIRealm - done editing server.xml");
			} catch (IOException e) {
				DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing server.xml");
				e.printStackTrace();
				try {
					os.close();
					is.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				copyEngine.copy(SERVER_XML_BAK, SERVER_XML_FILE, sysPath + TOMCAT_4_PATH + CONF_PATH, 
											 sysPath + TOMCAT_4_PATH + CONF_PATH);
			}
		}
		else {
			DebugMessage(MyNodeName, ":fixupJNDIRealm - server.xml not found");					
		}
 
		//Now do the admin_tomcat.xml piece

		FileLocation serverConfigLocationAdmin = new FileLocation(sysPath + ADMINSRV_CONF_XML_PATH);
		serverConfigLocationAdmin.validate(true, false);
		
		//Copy the admin_tomcat.xml file to the admin_tomcat.bak file
		//  first, copy the file

		if (serverConfigLocationAdmin.fileExists(ADMIN_SERVER_XML_FILE)) {
			// The same backup-then-rewrite order applies to admin_tomcat.xml, with the same user
			// and group DNs.
			copyEngine.copy(ADMIN_SERVER_XML_FILE, ADMIN_SERVER_XML_BAK, sysPath + ADMINSRV_CONF_XML_PATH, 
											 sysPath + ADMINSRV_CONF_XML_PATH);
			//  second, get streams
			InputStream is = serverConfigLocationAdmin.getInputStream(ADMIN_SERVER_XML_BAK);
			OutputStream os = serverConfigLocationAdmin.getOutputStream(ADMIN_SERVER_XML_FILE);
			try {
				//  third, do the edits
				postinstallcfg.configureServerJNDIRealm(is, os, userDNName, groupDNName);

				//  fourth, close the admin_tomcat.xml file and the admin_tomcat.bak file
				os.flush();
				os.close();		
				is.close();	
				
				DebugMessage(MyNodeName, ":fixupJNDIRealm - done editing admin_tomcat.xml");
			} catch (IOException e) {
				DebugMessage(MyNodeName, ":fixupJNDIRealm - exception closing admin_tomcat.xml");
				e.printStackTrace();
				try {
					os.close();
					is.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				copyEngine.copy(ADMIN_SERVER_XML_BAK, ADMIN_SERVER_XML_FILE, sysPath + ADMINSRV_CONF_XML_PATH, 
											 sysPath + ADMINSRV_CONF_XML_PATH);
			}
		}
		else {
			DebugMessage(MyNodeName, ":fixupJNDIRealm - admin_tomcat.xml not found");					
		}
 
 
	}
	
	/**
	 * The URL is rooted at the admin user's context, so the Tomcat-Roles OU is created beside the
	 * admin user object.
	 */
	protected void setupTomcatRoles(String userContext, String treeName, String userDN, String password) 
	{
		String url = "nds://" + treeName + "/" + userContext;
		String tomcatRolesOUName = "ou=Tomcat-Roles";
		
		// Authenticate as the Admin User
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, url);

		// Authentication failures are only logged inside authenticateAdminUser. The directory
		// calls below still run and fail with a NamingException if the login did not succeed.
		try { 
			authenticateAdminUser(treeName, userDN, password, env);
			
			InitialDirContext ctx = new InitialDirContext(env);
			
			// Create the Tomcat-Roles OU.
			DirContext tomcatRolesCntx = createTomcatRolesOU(ctx, tomcatRolesOUName);
			
			// A null container means the OU could not be created or looked up, so no role groups
			// are attempted.
			if (tomcatRolesCntx != null) {
				// Create the Admin group and give the administrator User object memberships.
				createAndPopulateRoleGroup(tomcatRolesCntx, "admin", userDN);

				// Create the Manager group and give the administrator User object memberships.
				createAndPopulateRoleGroup(tomcatRolesCntx, "manager", userDN);
			}
			
        } catch(NamingException ne) {
            DebugMessage(MyNodeName, ":Install of Tomcat-Roles container failed with the unexpected exception, " + ne);
            ne.printStackTrace();
		}
		
		return;
	}
	
	/**
	 * Creating the OU is idempotent: an existing OU is looked up and its ACLs are merged rather
	 * than replaced.
	 */
	protected DirContext createTomcatRolesOU(DirContext ctx, String tomcatRolesOUName) throws NamingException
	{
        Attributes attrs = new BasicAttributes();
        attrs.put("Object Class", new NdsCaseIgnoreString("Organizational Unit"));
        
        DirContext tomcatCntx = null;
		try {
			tomcatCntx = ctx.createSubcontext(tomcatRolesOUName, attrs);
		} catch (NameAlreadyBoundException e) {
			//Not a problem, object already exists.
			DebugMessage(MyNodeName, ":Tomcat-Roles OU name already exists; this is OK");
			tomcatCntx = (DirContext)ctx.lookup(tomcatRolesOUName);
		}
			
        // The following ACL code grants [Public] privileges on the
        // "[Entry Rights]" and "[All Attributes Rights]" of the
        // Tomcat-Roles container
        //
		long entryRightsPriv = 1L;
		long allAttrsRightsPriv = 3L;
		NdsObjectACL myRightsACL = new NdsObjectACL(ENTRY_RIGHTS_ACL_ATTR_VALUE, 
													"[Public]", entryRightsPriv);
		NdsObjectACL allObjectsRightsACL = new NdsObjectACL("[All Attributes Rights]", 
															"[Public]", allAttrsRightsPriv);

		try {
			BasicAttributes aclAttrs = (BasicAttributes)tomcatCntx.getAttributes("");
			BasicAttribute attr = (BasicAttribute)aclAttrs.get(ACL_ATTR_ID);
			// Each matching existing ACL value is written back immediately with REPLACE_ATTRIBUTE
			// on the whole cloned attribute. This keeps values for other protected attributes
			// intact.
			if (attr != null) {
				// Merge ACLs.  We need to merge existing [Entry Rights] and 
				// [All Attributes Rights] ACLs (if they exist) into NdsObjectACL
				// objects that contain our privileges plus the existing ones.
				//
				// Clone the existing ACL attr
				BasicAttribute newACLAttr = (BasicAttribute)attr.clone();
				
				// TDS may have multiple values for the ACL attribute.  The way
				// the existing ACLs get merged is by traversing all existing
				// ACL values in a loop.  Each time a [Public] ACL with a protectedAttrName
				// of "[Entry Rights]" or "[All Attributes Rights]" is found, that 
				// ACL's value contents gets merged with the ACL containing public
				// privileges already created earlier above.  After 
				// traversing all ACL values, we will have a NdsObjectACL for 
				// "[Entry Rights]" and "[All Attributes Rights]" that contain our 
				// needed privileges plus any others that need to be preserved.
				boolean foundEntryRightsACL = false;
				boolean foundAllAttrsRightsACL = false;
				Enumeration values = attr.getAll();
				while(values.hasMoreElements()) {
					Object value = values.nextElement();
					if (value instanceof NdsObjectACL) {
						NdsObjectACL objACL = (NdsObjectACL)value;
						if (objACL.getProtectedAttrName().equals(ENTRY_RIGHTS_ACL_ATTR_VALUE)
								&& "[Public]".equals(objACL.getSubjectName())) {
							// Merge in the privileges, clearing the 0x40 privilege bit
							entryRightsPriv = (entryRightsPriv | objACL.getPrivileges()) & ~0x40L;
							
							myRightsACL = new NdsObjectACL(ENTRY_RIGHTS_ACL_ATTR_VALUE, 
															"[Public]", entryRightsPriv);

							// Remove the ACL assigned to [Entry Rights]
							newACLAttr.remove(objACL);

							// Add the new [Entry Rights] ACL merged with the existing ACL.
							newACLAttr.add(myRightsACL);
							
							foundEntryRightsACL = true;
							
							// Write out the change
							Attributes successfulACLAttrs = new BasicAttributes();
							successfulACLAttrs.put(newACLAttr);
							// newACLAttr accumulates every change, so a later replace keeps the
							// earlier merge as well.
							tomcatCntx.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, successfulACLAttrs);
						}
						else if (objACL.getProtectedAttrName().equals("[All Attributes Rights]")
								&& "[Public]".equals(objACL.getSubjectName())) {
							// Merge in the privileges, clearing the 0x40 privilege bit
							allAttrsRightsPriv = (allAttrsRightsPriv | objACL.getPrivileges()) & ~0x40L;
							
							allObjectsRightsACL = new NdsObjectACL("[All Attributes Rights]", 
																	"[Public]", allAttrsRightsPriv);

							// Remove the ACL assigned to [All Attributes Rights]
							newACLAttr.remove(objACL);

							// Add the new [All Attributes Rights] ACL merged with the existing ACL.
							newACLAttr.add(allObjectsRightsACL);
							
							foundAllAttrsRightsACL = true;
							
							// Write out the change
							Attributes successfulACLAttrs = new BasicAttributes();
							successfulACLAttrs.put(newACLAttr);
							tomcatCntx.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, successfulACLAttrs);
						}
					}
				}

				// If no [Entry Rights] ACL was found the first time through
				// then go ahead and write out the [Entry Rights] ACL with the
				// needed privileges.
				if (!foundEntryRightsACL) {
					// ADD_ATTRIBUTE adds a value to the existing ACL attribute, so other existing
					// ACL values are kept.
					Attributes successfulACLAttrs = new BasicAttributes();
					successfulACLAttrs.put(ACL_ATTR_ID, myRightsACL);
					tomcatCntx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, successfulACLAttrs);
				}

				// If no [All Attributes Rights] ACL was found the first time through
				// then go ahead and write out the [All Attributes Rights] ACL with the
				// needed privileges.
				if (!foundAllAttrsRightsACL) {
					Attributes successfulACLAttrs = new BasicAttributes();
					successfulACLAttrs.put(ACL_ATTR_ID, allObjectsRightsACL);
					tomcatCntx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, successfulACLAttrs);
				}
			}
			else {
				// No ACL attr found.  We need to add one with our [Entry Rights] and
				// [All Attributes Rights] privileges.
				Attributes successfulACLAttrs1 = new BasicAttributes();
				successfulACLAttrs1.put(ACL_ATTR_ID, myRightsACL);
				Attributes successfulACLAttrs2 = new BasicAttributes();
				successfulACLAttrs2.put(ACL_ATTR_ID, allObjectsRightsACL);
				// Write out the  added ACL to the Tomcat-Roles container.
				tomcatCntx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, successfulACLAttrs1);
				tomcatCntx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, successfulACLAttrs2);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return tomcatCntx;
	}

	/**
	 * Creating the group is idempotent, and an existing membership is tolerated, so repeated
	 * installs do not fail.
	 */
	protected void createAndPopulateRoleGroup(DirContext ctx, String groupName, String objectDN)
													throws NamingException, NSIException
	{
        Attributes attrs = new BasicAttributes();
        attrs.put("Object Class", new NdsCaseIgnoreString("Group"));
        
        DirContext cntx = null;
		try {
			cntx = ctx.createSubcontext(groupName, attrs);
		} catch (NameAlreadyBoundException e) {
			//Not a problem, object already exists.
			DebugMessage(MyNodeName, ":" + groupName + " role already exists; this is OK");
			cntx = (DirContext)ctx.lookup(groupName);
		}

		//  now add the user object as a member of this group
        Attributes memberShipAttrs = new BasicAttributes();
        memberShipAttrs.put("Member", new NdsDistinguishedName(objectDN));
        
		// catch an attempt to add a user who already exists
		try {
			cntx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, memberShipAttrs);
		} catch(NamingException e) {
			// Only errors whose text contains "-614" are treated as an existing membership; any
			// other failure is rethrown.
			if ( e.toString().indexOf("-614") != -1 )
				DebugMessage(MyNodeName, ":Admin already a member of role: " + groupName);
			else
				throw e;   	
		}
	}	

	/**
	 * The session is put into env under "java.naming.session.manager" before login. Contexts built
	 * from env afterwards therefore use this authenticated session.
	 */
	protected void authenticateAdminUser(String treeName, String userName, String password, Hashtable env) {
		// Authenticate as the Admin User
		try { 
			// Create a new Session with a private session manager
			Session s = SessionManagerFactory.getPrivate(new SessionEnv());

			// Place this Session into the Properties we'll be using to create
			// the Context
			env.put("java.naming.session.manager", s);

			// Create a new identity for the user in the given tree
			Authenticatable adminSession  = (Authenticatable)s.getSession(treeName);
			Identity adminIdentity  = adminSession.createIdentity(userName);

			// Create a PasswordIdentity token, which the authenticator
			// will use to authenticate the user ID identity.
			NdsPasswordIdentity adminPwdIdentity  = new NdsPasswordIdentity(adminIdentity);
			adminPwdIdentity.setPassword(new Password(password));

			// Authenticate using the default authenticator
			Authenticator.login(adminPwdIdentity);
		} catch(KeyManagementException kme) {
			DebugMessage(MyNodeName, ":error authenticating as " + userName);
			kme.printStackTrace();
		} catch(SessionException se) {
			se.printStackTrace();
			DebugMessage(MyNodeName, ":error authenticating as " + userName);
		} catch(LoginException le) {
			le.printStackTrace();
			DebugMessage(MyNodeName, ":error authenticating as " + userName);
		}
	}
   
   public static void main(String[] args) {
    InstallProduct ip = new InstallProduct();
    // user input parameters
	String tree = "testtree";
	String adminDN = "admin.users.acme";
    if(adminDN.startsWith("."))
      adminDN = adminDN.substring(1);
    // The typed form (cn=/ou=/o= components) is what getContextFromFullUserName then splits to get
    // the OU location.
    String typedAdminDN = ip.getTypedNDSName(adminDN, tree);
    String userContext = ip.getContextFromFullUserName(typedAdminDN);
	
    if (adminDN != null) {
       ip.setupTomcatRoles(userContext, tree, typedAdminDN, "PASSWORD"); 
    }    
   }

  /**
   * Converts a dotted name to comma-separated form. A dot preceded by a backslash is kept literal,
   * and one leading dot is removed. Example: ".admin.users.acme" becomes "admin,users,acme".
   */
  public String getLDAPName(String userDN){
	byte[] dn = userDN.getBytes();
	for(int i = 0; i < dn.length; i++){
	  if(dn[i] == '.'){
		// After dropping the leading dot, i is set to -1 so the loop rescans the shortened array
		// from index 0.
		if(i == 0) { //if its first one remove it
		  dn = userDN.substring(1).getBytes();
		  i = -1;
		}
		else if(dn[i-1] != '\\')
		  dn[i] = ',';
	  }
	}
	return new String(dn);
  }


  /**
   * If the lookup fails, the untyped input is returned unchanged, so callers always receive a
   * non-null name.
   */
  public String getTypedNDSName(String untypedDN, String treeName){
    String typedDN = untypedDN; // return the one that has .dot seperator if anything fail 
	String url = "nds://" + treeName + "/" + untypedDN;

	Hashtable env = new Hashtable();
	env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
	env.put(Context.PROVIDER_URL, url);
	
	// Only fully typed names are allowed.
	   env.put("java.naming.nds.typelessNames", new Boolean("false"));

	try { 
	  InitialContext ctx = new InitialDirContext(env);

	  typedDN = ctx.getNameInNamespace();
    } catch(NamingException e){
      DebugMessage(MyNodeName, ":Problem converting to an LDAP name");
      e.printStackTrace();
    }
	return typedDN;
  }

/*****************************************************/

	protected void removeTomcatRoles(String userContext, String treeName, String userDN, 
									 String password) {
		String url = "nds://" + treeName + "/" + userContext;
		String tomcatRolesOUName = "ou=Tomcat-Roles";
		
		// Authenticate as the Admin User
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, url);

		try { 
			authenticateAdminUser(treeName, userDN, password, env);

			InitialContext ctx = new InitialDirContext(env);

			
			// First, we need to delete the Admin and Manager objects (if they 
			// are still around. If we can't find them, that is okay).
			DirContext tomcatRolesCntx = (DirContext)ctx.lookup(tomcatRolesOUName);
			
			try {
				tomcatRolesCntx.destroySubcontext("Admin");
			} catch(NameNotFoundException e) {
				DebugMessage(MyNodeName, ":Admin group object does not exist in OU=Tomcat-Roles");
			}

			try {
				tomcatRolesCntx.destroySubcontext("Manager");
			} catch(NameNotFoundException e1) {
				DebugMessage(MyNodeName, ":Manager group object does not exist in OU=Tomcat-Roles");
			}
			
			
			
			//Time to axe the Tomcat-Roles container.  In some cases, we might not be able
			// to delete it due to other custom roles being added.
			try {
				// The OU is deleted only when empty. Any other objects left in it keep it in
				// place, and the container is left intact.
				ctx.destroySubcontext(tomcatRolesOUName);
			} catch( ContextNotEmptyException e2 ) {
				DebugMessage(MyNodeName, ":Custom roles detected in Tomcat-Roles; we will not delete this OU");
			} 
			
		} catch (NameNotFoundException ne) {
			//This will happen if the OU=Tomcat-Roles was deleted
			// by the user somehow.
			DebugMessage(MyNodeName, ":OU=Tomcat-Roles does not exist");
		} catch(NamingException ne) {
			DebugMessage(MyNodeName, 
				":Remove of Tomcat-Roles container failed with the unexpected exception, " + ne);
			ne.printStackTrace();
		}
		
		return;
	}

	/**
	 * The log is created lazily on first use. Callers must therefore be an InstallContainer, or
	 * the cast throws ClassCastException.
	 */
	public void DebugMessage(String value, String msg)
	{
		if ( log == null )
		{
			myNodeId = ((InstallContainer)this).getNodeID();
			
			tk	 = ToolKit.getDefaultToolKit();
			
			log  = tk.getLogFile();
		}
			
		// Messages are always logged at level 3, and also echoed to standard output.
		log.writeLogFile(this, 3, 0, value + msg);

		System.out.println(msg);
	}

	/*
	 * This method will handle outputting the specified message. All
	 * ShowMessage() signatures route the output through OutputMessage().
	 * @param msgType int value of message type
	 * @param msgKey String key into properties message table.
	 * @param msgParams Object[] array of replacement parameters.
	 * @param excp Exception object to output.
	 */
	public void ShowMessage(int msgType, String msgKey) {
		ShowMessage(msgType, msgKey, (Object[])null, (Exception)null);
	}

	public void ShowMessage(int msgType, String msgKey, Object[] msgParams) {
		ShowMessage(msgType, msgKey, msgParams, (Exception)null);
	}

	public void ShowMessage(int msgType, String msgKey, Exception excp) {
		ShowMessage(msgType, msgKey, (Object[])null, excp);
	}

	public void ShowMessage(int msgType, String msgKey, Object[] msgParams, Exception excp) {
		OutputMessage(true,msgType, msgKey, msgParams, excp);
	}

	/**
	 * tc4MsgFile and log are never assigned in this class, so OutputMessage relies on them being
	 * set before it is called. A lookup failure leaves msgValue null. A null or empty message
	 * suppresses the box but is still logged.
	 */
	public void OutputMessage(boolean showMsg, int msgType, String msgKey, Object[] msgParams, Exception excp) {
		String title = null;
		int logLevel = 1;
		String msgValue = null;
		int msgBoxType = 4;

		try {
			if ( msgType == 1 ) {
				logLevel = 1;
				title = tc4MsgFile.getMessage("WarningTitle");
				msgBoxType = 0;
			}
			else if ( msgType == 3 ) {
				logLevel = 1;
				title = tc4MsgFile.getMessage("ErrorTitle");
				msgBoxType = 3;
			}
			else if ( msgType == 3 ) {
				logLevel = 3;
				msgType = 0;
				title = tc4MsgFile.getMessage("DebugTitle");
				msgBoxType = 1;
			}
			else {
				logLevel = 1;
				msgType = 0;
				title = tc4MsgFile.getMessage("InfoTitle");
				msgBoxType = 1;
			}

			if ( (msgParams == null) || (msgParams.length == 0) ) {
				msgValue = tc4MsgFile.getMessage(msgKey);
			}
			else {
				msgValue = tc4MsgFile.getMessage(msgKey, msgParams);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Should we display the message box?
		if (showMsg) {
			if ( (msgValue != null) && !msgValue.equals("") ) {
				new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(), 
								title, 
								msgValue, 
								3, 
								msgBoxType
								);
			}
		}

		if (excp != null) {
			log.writeLogFile(this, logLevel, msgType, 
				msgValue + "\n" + excp.toString()
				);
		}
		else {
			log.writeLogFile(this, logLevel, msgType, msgValue);
		}
	}

	/*
	 * Was this product selected for install or is it already installed?
	 * @param productName String      display name of product
	 * @param productEnum String      enum name of product
	 * @return boolean    output       true = is selected or installed
	 */
	public boolean checkForProduct(String productName, String productEnum){
		// The selection check comes first. The installed check runs only when the product is not
		// selected for install.
		boolean output = false;

		output = Util.isProductSelected(productName);
		if( !(output) ) {
			if (Util.isProductInstalled(productEnum)) {
				DebugMessage(MyNodeName, 
					":isProductSelectedForInstall():" + productName + " found by isProductInstalled"
				);
				output = true;
			}
		}
		else{
			DebugMessage(MyNodeName, 
				":isProductSelectedForInstall():" + productName + " found by " +
				"isProductSelectedForInstall."
						);
		}
		return output;
	}


}
