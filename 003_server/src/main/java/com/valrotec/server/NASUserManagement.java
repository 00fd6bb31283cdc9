package com.valrotec.server;

import com.valrotec.client.ApplianceTime;
import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.DEBUG;
import com.valrotec.client.NASFileAttributes;
import com.valrotec.client.NASGroupAttributes;
import com.valrotec.client.NASUserAttributes;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.UserImportInfo;
import com.valrotec.server.registry.RegistryKey;
import com.novell.java.security.Authenticator;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.nds.NdsPath;
import com.novell.service.nds.NdsStream;
import com.novell.service.nds.NdsTime;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * manages users and groups associated with a NAS
 */
public class NASUserManagement implements Runnable, BaseServerConstants
{
	// list of users/groups
	public static final String LIST_USER_GROUP_SEPARATOR = "\n";
	public static final String NDS_CONTEXT_SEPARATOR = ".";

	// supervisor user
	private static final String SUPER_USER	= "[Supervisor]";
	private static String SYSTEM_USER		= BaseCommonMethods.getString(400110);

	// predefined groups
	public static String SUPERVISOR_USER	= BaseCommonMethods.getString(400106);

	public static String SUPER_GROUP		= BaseCommonMethods.getString(400104);
	public static String USER_GROUP			= BaseCommonMethods.getString(400102);
	public static String VIEW_GROUP			= BaseCommonMethods.getString(400100);
	public static String PRINTER_GROUP		= BaseCommonMethods.getString(400184);

	
	private static String USER_HOME_DIR_BASE = BaseCommonMethods.getString(400111);

	public static final String NDS_PREFIX = "NDS://";

	public static final String DEFAULT_NIS_CONTAINER_NAME = "nis";
	public static final String DEFAULT_NIS_USER_OU = "nis_U";
	public static final String DEFAULT_NIS_GROUP_OU = "nis_G";

	public static final String DEFAULT_NT_USER_OU = "nt";

	// import status values
	private static final int INPROG = 1;
	private static final int DONE = 0;
	private static final int INTERNALERROR = -1;
	private static final int PDCNOTAVAIL = -2;
	private static final int PDCTIMEOUT = -3;
	private static final int PDCBUSY = -4;
	private static final int LASTREQINPROG = -5;
	private static final int BADDOMAINNAME = -6;
	private static final int BADPATHPARAM = -7;
	private static final int SHUTDOWN = -8;
	private static final int TIMEOUT = -9;
	private static final int NLM_ERROR_1 = -10;
	private static final int NLM_ERROR_2 = -11;
	private static final int NLM_ERROR_3 = -12;
	
	// containers
	public static String DEFAULT_USER_CONTAINER_NAME = ApplianceIdentification.getContext(0);
	public static String DEFAULT_REMOTE_USER_CONTAINER_NAME = ApplianceIdentification.getContext(2);
	public static String DEFAULT_NAS_CONTAINER_NAME = ApplianceIdentification.getContext(-2);
	public static String DEFAULT_NT_CONTAINER_NAME = ApplianceIdentification.getContext(1);
	// LDAP uses the remote user container
	public static String DEFAULT_LDAP_CONTAINER_NAME = ApplianceIdentification.getContext(2);

	// owning client session
	AppClientSession session;

	public static final String REGISTRYKEY_SYNCH				= "Appliance\\Synchronization";
	public static final String REGISTRYKEY_SYNCH_BASE			= REGISTRYKEY_SYNCH + "\\";
	public static final String REGISTRYKEY_SYNCH_NTDOMAIN		= REGISTRYKEY_SYNCH_BASE + "NT Domain";
	public static final String REGISTRYKEY_SYNCH_NIS			= REGISTRYKEY_SYNCH_BASE + "NIS Master"; 
	public static final String REGISTRYVALUE_SYNCH_TIME			= "Last Sync Time"; 
	public static final String REGISTRYVALUE_SYNCH_STATUS		= "Last Sync Status";
	public static final String REGISTRYVALUE_SYNCH_USERS		= "Imported Users";
	public static final String REGISTRYVALUE_SYNCH_GROUPS		= "Imported Groups";

	// Novell User Attributes
	private static final String NDS_USER				= "User";
	private static final String NDS_GROUP				= "Group";
	private static final String NDS_ORG					= "Organization";
	private static final String NDS_OU					= "Organizational Unit";

	private static final String NDS_OBJECT_CLASS		= "Object Class";
	private static final String NDS_DESCRIPTION			= "Description";
	private static final String NDS_FULLNAME			= "Full Name";
	private static final String NDS_GID					= "GID";
	private static final String NDS_UID					= "UID";
	private static final String NDS_MEMBER				= "Member";
	private static final String NDS_LOGIN_TIME			= "Login Time";
	private static final String NDS_SECURITY			= "Security Equals";
	private static final String NDS_LAST_LOGIN			= "Last Login Time";
	private static final String NDS_NETWORK_ADDR		= "Network Address";
	private static final String NDS_ACL					= "ACL";
	private static final String NDS_SURNAME				= "Surname";
	private static final String NDS_HOME_DIR			= "Home Directory";
	private static final String NDS_EQUIVALENT			= "Equivalent To Me";
	private static final String NDS_GROUP_MEMBER		= "Group Membership";
	private static final String NDS_LOGIN_SCRIPT		= "Login Script";
	public static final String DEFAULT_LOGIN_SCRIPT		= 
		"MAP N %HOME_DIRECTORY\r\n" +
		"MAP N %FILE_SERVER\\data:\\" +
		BaseCommonMethods.getString(400128);
	public static final String DUMMY_LOGIN_SCRIPT		= "REM User specific commands go here";
	
	private static final String NDS_MY_PRINTERS					= "ConfigureMyPrinters";

	// extended user/group attributes
	private static final String	NDS_UNIQUE_ID			= "uniqueID";

	// user/group/container attributes
	private static final NdsCaseIgnoreString userAttrID = new NdsCaseIgnoreString(NDS_USER);
	private static final NdsClassName userClassName = new NdsClassName(NDS_USER);

	private static final NdsCaseIgnoreString groupAttrID = new NdsCaseIgnoreString(NDS_GROUP);
	private static final NdsClassName groupClassName = new NdsClassName(NDS_GROUP);

	private static final NdsCaseIgnoreString orgAttrID = new NdsCaseIgnoreString(NDS_ORG);
	private static final NdsClassName orgClassName = new NdsClassName(NDS_ORG);

	private static final NdsCaseIgnoreString orgUnitAttrID = new NdsCaseIgnoreString(NDS_OU);
	private static final NdsClassName orgUnitClassName = new NdsClassName(NDS_OU);

	protected static Thread importNtThread = null;
	public static int nisImportState = 0;
	public static int ntImportState = 0;
	
	// group modification polling
	public static int GROUP_MODIFY_WAIT_DELAY = 250;
	public static int GROUP_MODIFY_TRIES = 20;


	/**
	 * initializes NASUserManagement
	 */
	public NASUserManagement(AppClientSession session) 
	{
		// init
		this.session = session;
		
		// if NT synch thread not already started
		if (null == importNtThread) 
		{
			// open registry key
			RegistryKey key = null;
			try 
			{
				// open appliance synchronization\nt domain registry key
				key = RegistryKey.openKey(-2147483646, REGISTRYKEY_SYNCH_NTDOMAIN, 63);
				
				// if the stored state is still "import running"
				if(key.getIntValue(REGISTRYVALUE_SYNCH_STATUS) == 18)
					// reset the stored status
					key.setIntValue(REGISTRYVALUE_SYNCH_STATUS, -147);
			} 
			catch (Exception e)
			{
				DEBUG.snoop(e);
				DEBUG.snoop("Registry key " + REGISTRYKEY_SYNCH_NTDOMAIN + " doesn't exist");
			} 
			finally 
			{
				// close key
				if (null != key) 
				{
					key.close();
					key = null;
				}
			}
			// start NT synch thread
			importNtThread = new Thread(this);
			importNtThread.start();
		}
	}
	
	/**
	 * NT IMPORT THREAD
	 */
	public void run() 
	{
		// loop
		while (true) 
		{
			// wait until resumed
			Thread.currentThread().suspend();
			
			// check if interrupted
			if (Thread.currentThread().isInterrupted()) 
				// return
				return;
			
			// if Thread.currentThread() is importNtThread
			if (Thread.currentThread() == importNtThread) 
			{
				// if an NT import was requested
				if (ntImportState == 18)
					// import NT users & groups
					ImportNTUsersGroupsThread();
				else 
					// warn invalid thread state
					DEBUG.snoop("Got resume on worker thread, but NT import is not active");
			} 
			else
				// warn invalid thread handle
				DEBUG.snoop("Got resumed with an unknown thread handle.");
		}
	}
	
	/**
	 * generate NDS DN string
	 */
	private String getNDSContext(String strContext) 
	{
		return NDS_PREFIX + AppClientSessionManager.treeName + "/" + strContext;
	}

	/**
	 * get generated user home directory
	 */
	private String getUserHomeDir(NdsPath path) 
	{
		// trim server name
		String ods = path.getVolumeName();
		String serverName = ApplianceIdentification.getCurrentServerName();
		// The volume name must start with the server name plus one separator character. For
		// "SRV_DATA.ou.o" with server "SRV", this gives "DATA.ou.o". The dot cut gives "DATA", and
		// the result is "DATA:\" followed by the path. A shorter volume name makes substring
		// throw.
		String _o = ods.substring(serverName.length()+1);
		int dotIX = _o.indexOf(".");
		if (dotIX > 0)
			_o = _o.substring(0,dotIX);
		
		// return user home directory path
		return _o + ":" + "\\" + path.getPath();
	}

	/**
	 * get user home directory or the context base
	 */
	private String getUserHomeDir(String strUserName, String strUserContext) 
	{
		// With a null user name, only the base folder is returned. CreateUserHomeDirectory relies
		// on this to create the parent first.
		String homeDir = USER_HOME_DIR_BASE + "\\";
		if (null != strUserName) 
		{
			if (null != strUserContext) 
			{
				// Only contexts nested below the default user container add a subfolder. If that
				// container is "users.o", the context "sales.users.o" gives base\sales\name. The
				// default container itself gives base\name, because no dot precedes it.
				int dotIX = strUserContext.indexOf(NDS_CONTEXT_SEPARATOR + DEFAULT_USER_CONTAINER_NAME);
				if (dotIX > 0) 
					homeDir += strUserContext.substring(0, dotIX) + "\\";
			}
			homeDir += strUserName;
		}
		return homeDir;
	}

	/**
	 * change login script
	 */
	public void setLoginScript(String strUserName, String strUserContext, String strLogin) throws NamingException
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(strUserContext);
		
		// if context null
		if (ctx == null)
			// throw exception
			throw new NamingException("setLoginScript failed to map a DirContext to context:" + strUserContext);

		// assemble attributes
		BasicAttributes na = new BasicAttributes();
		try 
		{
			// A null or blank script is replaced by the same text as DUMMY_LOGIN_SCRIPT. This way
			// the attribute is always written with a value.
			na.put(NDS_LOGIN_SCRIPT, new NdsStream(new StreamFromString(this,
					(null == strLogin || 0 == strLogin.trim().length()) ? "REM User specific commands go here" : strLogin)));
			// modify
			((DirContext) ctx).modifyAttributes(strUserName, DirContext.REPLACE_ATTRIBUTE, na);
		} 
		catch (AttributeModificationException e)
		{
			// ignore modification exception, assume already exists
			DEBUG.snoop(e);
			DEBUG.snoop("Login script modification exception");
		} 
	}

	/**
	 * nested class to allow writing Login script
	 */
	public static class StreamFromString extends InputStream 
	{
		int iChar;
		String m_sData;
		
		/**
		 * init & construct
		 */
		public StreamFromString(NASUserManagement outer, String sData) 
		{
			iChar = 0;
			m_sData = null;
			if(null == sData)
				throw new IllegalArgumentException();
			iChar = 0;
			m_sData = sData;
		}

		/**
		 * read next char in stream
		 */
		public int read() throws IOException 
		{
			// if done reading
			if(iChar >= m_sData.length())
				// return end of stream marker
				return -1;
			else
				// return char
				return m_sData.charAt(iChar++);
		}
	}
	
	/**
	 * get login script
	 */
	public String getLoginScript(String strUserName, String strUserContext) throws NamingException 
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(strUserContext);
		
		// if context null
		if (ctx == null)
			// throw excpetion
			throw new NamingException("setLoginScript failed to map a DirContext to user context:" + strUserContext);

		// init
		String _out = "";
		
		// get login script attribute
		Attributes na = ((DirContext) ctx).getAttributes(strUserName, new String[] { NDS_LOGIN_SCRIPT });
		Attribute attr = na.get(NDS_LOGIN_SCRIPT);
		
		// if attribute isn't null
		if(null != attr)
		{
			try 
			{
				// create buffered reader
				BufferedReader br = new BufferedReader(new InputStreamReader(((NdsStream) attr.get()).getInputStream()));
				String sLine = null;
				
				// read in lines while they exist
				while(null != (sLine = br.readLine()))
					// add line to output
					_out += sLine + "\r\n";
			} 
			catch (IOException e)
			{
				DEBUG.snoop(e);
			}
		}
		
		// return
		return _out;
	}

	/**
	 * create a user
	 */
	public void CreateUser(String strUserName, String strUserContext, String strFullName, String strDesc,
			String strPassword, String strLoginScript, boolean bHomeDir)
			throws Exception 
	{
		// init
		boolean bAlreadyExists = false;
		
		// if invalid name
		if (null == strUserName || 0 == strUserName.length())
			// throw exception
			throw new NamingException("CreateUser invalid username: "
					+ strUserName + NDS_CONTEXT_SEPARATOR + strUserContext);

		// add user attributes
		BasicAttributes na = new BasicAttributes();
		na.put(NDS_OBJECT_CLASS, userAttrID);
		
		// last name = user name
		String lastName = strUserName;  
		
		// if fullname > 0
		if(null != strFullName && strFullName.length() != 0)
		{
			// last name = last word of fullname
			int lastSpace = strFullName.lastIndexOf(' ');
			if(lastSpace != -1 && lastSpace + 1 < strFullName.length())
				lastName = strFullName.substring(lastSpace + 1);
		}
		// add surname attribute
		na.put(NDS_SURNAME, new NdsCaseIgnoreString(lastName));
		
		// add fullname attribute
		if(null != strFullName && strFullName.length() > 0)
			na.put(NDS_FULLNAME, new NdsCaseIgnoreString(strFullName));

		// add description attribute
		if(null != strDesc && strDesc.length() > 0)
			na.put(NDS_DESCRIPTION, new NdsCaseIgnoreString(strDesc));

		// non-standard attributes
		na.put(NDS_UNIQUE_ID, new NdsCaseIgnoreString(strUserName));
		
		// create user in nds
		javax.naming.Context ctx = CreateDirContext(strUserContext);
		if (ctx == null)
			throw new NamingException("CreateUser failed to map a DirContext to user context:" + strUserContext);

		// attempt creating subcontext
		try 
		{
			((DirContext) ctx).createSubcontext(strUserName, na);
			// The login script is written only when the object was newly created.
			setLoginScript(strUserName, strUserContext, strLoginScript);
		} 
		catch (NameAlreadyBoundException e)
		{
			// notify user already exists
			DEBUG.snoop(e);
			DEBUG.snoop("User " + strUserName + " already exists");
			bAlreadyExists = true;
		} 
		catch (Exception nnfe) 
		{
			// otherwise handle other exceptions
			DEBUG.snoop(nnfe);
			throw new NamingException("CreateUser failed to create user" + strUserName + NDS_CONTEXT_SEPARATOR 
						+ strUserContext + ": " + nnfe.getMessage());
		}

		// if user doesn't already exist
		if (!bAlreadyExists)
		{
			// set empty password if needed
			String uPassword = strPassword == null ? new String("") : strPassword;

			// generate identity from strPassword parameter
			NdsPasswordIdentity newUserID = NASBuildUserIdentity(getNDSContext(strUserContext), strUserName, uPassword);

			// Failures from here on are only logged. The user object stays created even if tokens,
			// membership or quota fail.
			try 
			{
				// save passed identity (set tokens)
				Authenticator.createTokens(session.userIdentity, newUserID);

				// set MD4 hash of password on appliance
				if (strUserContext.equals(DEFAULT_USER_CONTAINER_NAME)) 
				{
					// The MD4 hash is set only for users in the default user container. Each
					// argument ends with '\0' for the native call.
					if (NASApplianceJNI.setUserPasswordMD4(
							AppClientSessionManager.treeName + '\0',
							strUserName + NDS_CONTEXT_SEPARATOR + strUserContext + '\0',
							uPassword + '\0') != 0) 
					{ // need null chars
						DEBUG.snoop("Error trying to set user's MD4 password hash value");
					}
				}
				
				// add user to the default user group
				AddMemberToGroup(strUserName, strUserContext, USER_GROUP, DEFAULT_USER_CONTAINER_NAME);

				// also set per user quota if volume has global quota
				TAPReturnValue volumeInfo[] = ApplianceTransactionExecuter.getATE().invoke("get", "volume quota");
				if (volumeInfo[0].isSuccess()) 
				{
					// The default when no value is returned, and the comparison limit, is 0x400000
					// × 0x100000 = 4,398,046,511,104 bytes (4 TiB). Only values below it set a
					// per-user restriction.
					long lTotalQuota = ((TAPValue) volumeInfo[0]).getlongValue(0x400000 * 0x100000L);
					
					// if per user quota enabled
					if (lTotalQuota < (0x400000 * 0x100000L)) 
					{
						DEBUG.snoop(strUserName + "quota is: " + lTotalQuota);
						AppClientSession adminSession = AppClientSessionManager.adminSession;
						adminSession.getFileManager().NASSetVolumeRestriction("data",  
								strUserName + NDS_CONTEXT_SEPARATOR + strUserContext, lTotalQuota);
					}
				}
			} 
			catch (Exception ad) 
			{
				// notify exception
				DEBUG.snoop(ad);
			}
		}
		// if home directory requested
		if (bHomeDir) 
		{
			// create home dir
			String userHomeDir = CreateUserHomeDirectory(strUserName,	strUserContext);
			// notify error
			if (userHomeDir == null) 
			{
				DEBUG.snoop("Failed to create user home directory");
				// A failed home folder ends the call quietly. The user exists without a home
				// directory attribute.
				return;
			}
			// parse home directory path
			ParsedFilePath pfp = new ParsedFilePath(1, userHomeDir);
			
			// Set HOMEDIR property for User object in NDS
			try 
			{
				na = new BasicAttributes();
				// The home path is stored as an NDS path that names the volume object plus the
				// path within it.
				na.put(NDS_HOME_DIR, new NdsPath(4L, session.nasFileManager.GetVolObjectDinstinquishedName(pfp.getVolumeActual()), pfp.getPath()));
				((DirContext) ctx).modifyAttributes(strUserName, DirContext.ADD_ATTRIBUTE, na);
			} 
			catch (AttributeModificationException e)
			{
				// ignore modification exception, assume already exists
				DEBUG.snoop("Home Dir Attribute for " + strUserName + " already exists");
			} 
			catch (Exception iae)
			{
				DEBUG.snoop(iae);
			}
		}
	}
	
	/**
	 * creates an NT User, given an id and user name from the PDC
	 */
	public void CreateNTUser(String strUserName, int nUserID, String strUserContext,
			String strFullName, String strDesc, String strPassword, boolean bHomeDir) throws Exception 
	{
		// create user within nds
		CreateUser(strUserName, strUserContext, strFullName, strDesc, strPassword, null, bHomeDir);
		
		// create user in nds
		javax.naming.Context ctx = CreateDirContext(strUserContext);
		
		// if ctx null
		if (ctx == null)
			// throw excpetion
			throw new NamingException("CreateNTUser cannot map DirContext to specified user context:" + strUserContext);
			
		// add unix(nt) uid attribute
		try 
		{
			BasicAttributes na = new BasicAttributes();
			na.put(NDS_UID, new NdsInteger(nUserID));
			((DirContext) ctx).modifyAttributes(strUserName
					, DirContext.ADD_ATTRIBUTE, na);
		} 
		catch (Exception e)
		{
			// ignore modification exception
			DEBUG.snoop(e);
		}
	}
	
	/**
	 * create user home directory & set permissions
	 */
	public String CreateUserHomeDirectory(String strUserName, String strUserContext)
	{
		// get base home directory
		String homeDirectory = getUserHomeDir(null, null);
		
		// if base home directory was created
		if (0 == session.nasFileManager.NASCreateDirectory(homeDirectory)) 
		{
			// set directory attributes
			session.nasFileManager.NASSetFileAttributes(homeDirectory, 0x60001); 
		}
		
		// generate user home directory
		homeDirectory = getUserHomeDir(strUserName, strUserContext);
		if (session.nasFileManager.NASCreateDirectory(homeDirectory) < 0)
			return null;
		
		// set user home directory rights
		session.nasFileManager.NASSetAssignedRights(homeDirectory, strUserName 
				+ NDS_CONTEXT_SEPARATOR + strUserContext, 219);

		// user home directory attributes
		session.nasFileManager.NASSetFileAttributes(homeDirectory, 0x60001); 

		// return home directory
		return homeDirectory;
	}
	/**
	 * set user uniqueID
	 */
	public void SetUserUniqueID(String strUserName, String strUserContext) 
	{
		try 
		{
			BasicAttributes na = new BasicAttributes();

			javax.naming.Context ctx = CreateDirContext(strUserContext);
			if (ctx == null)
				return;

			// add unique id attribute
			na = new BasicAttributes();
			na.put(NDS_UNIQUE_ID, new NdsCaseIgnoreString(strUserName));
			((DirContext) ctx).modifyAttributes(strUserName,
					DirContext.ADD_ATTRIBUTE, na);
		} 
		catch (AttributeModificationException e)
		{
			// ignore modification exception
		}  
		catch (Exception iae) 
		{
			DEBUG.snoop(iae);
		}
	}
	
	/**
	 * set user uniqueID from restore
	 */
	public void SetUserUniqueIdFromRestore() 
	{
		// try
		try
		{
			// enumerate over appliance identification
			ApplianceIdentification proxy = new ApplianceIdentification();
			String rootContext = "[ROOT]".toLowerCase();
			
			// loop while container names exist
			while (proxy.hasMoreElements()) 
			{
				String contextName = ((String) proxy.nextElement()).toLowerCase();
				
				// skip the root context
				if (contextName.equals(rootContext))
					continue;
				
				// list users
				String userString = ListUsers(contextName);
				DEBUG.snoop("User list: " + userString);
				
				// if user list length > 0
				if (userString.length() > 0) 
				{
					// tokenize
					StringTokenizer st = new StringTokenizer(userString, LIST_USER_GROUP_SEPARATOR);
					
					// loop through users in this container, set unique id
					while (st.hasMoreTokens()) 
					{
						// get user name
						String userName = st.nextToken();
						// set unique id
						SetUserUniqueID(userName, contextName);
					}
				}
			}
		} 
		catch (Exception e1) 
		{
			// handle all exceptions here
			DEBUG.snoop(e1);
		}
	}

	/**
	 * test user/group name to determine if matching object is found
	 */
	public boolean TestUserGroupName(String strID, String strContext) 
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(strContext);
		
		// if context is null
		if (ctx == null)
			// return false
			return false;
		
		try 
		{
			// get object named strID in strContext
			BasicAttributes na = ((BasicAttributes) ((DirContext) ctx).getAttributes(strID));
			Attribute attr = na.get(NDS_OBJECT_CLASS);
			
			// return true if the attribute contains user classname
			if ((attr.contains(userClassName))) 
				return true;
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
		}
		
		// contains nothing...
		return false;
	}

	/**
	 * determine if user is NDS User object
	 */
	public boolean IsUser(String strUserName, String strUserContext) 
	{
		// init
		boolean bIsUser = false;
		
		// create context
		javax.naming.Context ctx = CreateDirContext(strUserContext);
		
		// if context not null
		if (null != ctx)
		{
			// try
			try 
			{
				// get user attributes
				Attributes na = ((BasicAttributes) ((DirContext) ctx).getAttributes(strUserName));
				Attribute attr = na.get(NDS_OBJECT_CLASS);
				
				// return true if object class is a user
				if ((attr.contains(userClassName)))
					bIsUser = true;
			} 
			catch (Exception e) 
			{
				DEBUG.snoop(e);
			}
		}
		return bIsUser;
	}

	/**
	 * delete an NDS user object
	 */
	public void DeleteUser(String strUserName, String strUserContext) throws NamingException 
	{
		// handle deletion of users en mass
		if (strUserName.equals("*")) 
		{
			// enumerate through users, delete
			NamingEnumeration en = EnumUsers(strUserContext);
			while (en.hasMore()) 
			{
				NameClassPair item = (NameClassPair) en.next();
				String name = item.getName();
				
				// chop off any context available
				int ix = name.indexOf(NDS_CONTEXT_SEPARATOR);
				// Search results may carry a context suffix. Only the leading name part is used
				// with the original context.
				if (ix != -1)
					name = name.substring(0, ix);
				// delete user
				try
				{
					DeleteUser(name, strUserContext);
				}
				catch(Exception e) 
				{
					// notify error
					DEBUG.snoop(e);
				}
			}
			// delete attempted & exit
			return;
		}
		
		// deny deletion of supervisor
		if (strUserName.equalsIgnoreCase(SUPERVISOR_USER) && strUserContext.equalsIgnoreCase(DEFAULT_USER_CONTAINER_NAME)) 
			throw new NamingException("Insufficient rights to delete supervisor user.");
		
		// deny deletion of host user name (supervisor)
		String adminUserName = ApplianceIdentification.getAdminUser();
		// The admin user may be stored without a context, in which case it defaults to the default
		// user container.
		String adminUserContext = GetObjectContext(adminUserName, false);
		adminUserName = GetObjectName(adminUserName);
		
		// if deleting admin user
		if (adminUserName.equalsIgnoreCase(strUserName) 
				&& adminUserContext.equalsIgnoreCase(strUserContext))
			throw new NamingException("Insufficient rights to delete admin user.");

		// if user is NDS User object
		if (IsUser(strUserName, strUserContext))
		{
			// system time
			ApplianceTime 	aTime	= new ApplianceTime();
			
			// create context
			javax.naming.Context ctx = CreateDirContext(strUserContext);
			
			// get existing user attributes
			NASUserAttributes ua		= UserInfo(strUserName, strUserContext);
				
			// remove trustee item
			this.session.nasFileManager.NASRemoveTrustee((ua.homedir), 
					strUserName + NDS_CONTEXT_SEPARATOR + strUserContext);
			
			// destroy user object
			((DirContext)ctx).destroySubcontext(strUserName);

			// backup homedir
			String oldPath = BaseCommonMethods.getString(400048);
			String Backup = "";

			// get date/time
			Date date = aTime.getTime();	
			Backup = aTime.getDateTimeInstance(2, 2).format(date);
			// The date/time text becomes part of a folder name, so colons are replaced with dots.
			Backup = Backup.replace(':', '.');  // replace any ':' with '.' for windows dirs
			
			// replace parameters with: path, date/time
			String newPath = PropertyManager.replaceParameters(oldPath, ua.homedir, Backup);
			
			// edit user home dir attributes -> clear home-dir attribute flags
			NASFileAttributes nfa =  this.session.nasFileManager.NASGetFileAttributes(ua.homedir);
			// The home-directory flags are cleared so the folder can be renamed as an ordinary
			// directory.
			this.session.nasFileManager.NASSetFileAttributes(
					ua.homedir, 
					(nfa.attributes & ~0x60001));
			
			// move homedir
			this.session.nasFileManager.NASRenameFile(ua.homedir, newPath);
		} 
		else
			// throw exception
			throw new NamingException("DeleteUser failed with user: " + strUserName + NDS_CONTEXT_SEPARATOR + strUserContext);
	}

	/**
	 * get user attributes
	 */
	public NASUserAttributes UserInfo(String strUserName, String strUserContext) throws NamingException 
	{
		// init
		String[] attrIDs =
		{ NDS_OBJECT_CLASS, NDS_FULLNAME, NDS_DESCRIPTION, NDS_LOGIN_TIME,
				NDS_SECURITY, NDS_LAST_LOGIN, NDS_NETWORK_ADDR,
				NDS_HOME_DIR, NDS_LOGIN_SCRIPT};
		BasicAttributes ba = null;

		// get user context
		javax.naming.Context ctx = CreateDirContext(strUserContext);
		
		// if context is null
		if (ctx == null)
			// throw exception
			throw new NamingException("UserInfo cannot map DirContext to specified user context:" + strUserContext);
		
		// init
		NASUserAttributes smInfo = new NASUserAttributes();

		// if is user
		if (IsUser(strUserName, strUserContext)) 
		{
			// get attributes
			ba = ((BasicAttributes) ((DirContext) ctx).getAttributes(strUserName, attrIDs));

			// extract attributes
			Attribute fn = ba.get(NDS_FULLNAME);
			Attribute ds = ba.get(NDS_DESCRIPTION);
			Attribute lo = ba.get(NDS_LOGIN_TIME);
			Attribute se = ba.get(NDS_SECURITY);
			Attribute ll = ba.get(NDS_LAST_LOGIN);
			Attribute na = ba.get(NDS_NETWORK_ADDR);
			Attribute hd = ba.get(NDS_HOME_DIR);
			Attribute ls = ba.get(NDS_LOGIN_SCRIPT);
			
			// set extracted attributes
			if (fn != null)
				smInfo.fullname = ((NdsCaseIgnoreString) fn.get()).getCaseIgnoreString();
			if (lo != null)
				smInfo.loginTime = ((NdsTime) lo.get()).getDate();
			if (ll != null)
				smInfo.lastLoginTime = ((NdsTime) ll.get()).getDate();
			if (na != null) 
			{
				NamingEnumeration nae = na.getAll();
				while (nae.hasMore()) 
				{
					NdsNetAddress nna = (NdsNetAddress) nae.next();
					// Only network addresses of type 1 are collected, as raw bytes.
					if (nna.getType() == 1) 
					{
						byte[] ba1 = nna.getAddress();
						smInfo.netAddresses.addElement(ba1);
					}
				}
			}
			if (hd != null)
				smInfo.homedir = getUserHomeDir((NdsPath)hd.get());
			
			if (ds != null)
				smInfo.description = ((NdsCaseIgnoreString) ds.get()).getCaseIgnoreString();
			else 
				smInfo.description = "";
			
			if (ls != null) 
			{
				String script = null;
				try
				{
					// This uses the same CRLF rejoining as getLoginScript. If reading fails, the
					// script remains null or partial.
					BufferedReader br = new BufferedReader(new InputStreamReader(((NdsStream) ls.get()).getInputStream()));
					script = "";
					String sLine;
					while(null != (sLine = br.readLine()))
						script += sLine + "\r\n";
				} 
				catch(Exception e) 
				{
					DEBUG.snoop(e);
				}
				smInfo.loginScript = script;
			}

			// get security equivelence
			if (se != null) 
			{
				NamingEnumeration nae = se.getAll();
				NdsDistinguishedName dn = null;
				
				// loop through enumeration of distinguished names
				while (nae.hasMore()) 
				{
					dn = (NdsDistinguishedName) nae.next();
					
					// get distinguished name
					String fullname = dn.getDistinguishedName();
					
					// get context
					String containerName = "";
					String objectName = fullname;
					// The first dot splits the name from its container. Each entry is prefixed
					// with U for user, G for group or ? for neither.
					int contextIndex = fullname.indexOf(NDS_CONTEXT_SEPARATOR);
					if (contextIndex != -1) 
					{
						containerName = fullname.substring(contextIndex + 1);
						objectName = fullname.substring(0, contextIndex);
					}
					
					// add to user or group to list
					if (IsUser(objectName, containerName))
						smInfo.securityEquivalentTo.addElement(new String("U" + fullname));
					else if (IsGroup(objectName, containerName))
						smInfo.securityEquivalentTo.addElement(new String("G" + fullname));
					else
						smInfo.securityEquivalentTo.addElement(new String("?" + fullname));
				}
			}
			
			// get volumes
			String[] VolumeArray = NASFileManagement.NASGetVolumes();
			
			// assign trustee paths vector & append paths
			smInfo.trusteePaths = new Vector();
			// Trustee paths are gathered across all volumes.
			for (int i = 0; i < VolumeArray.length; i++) 
			{
				Vector vaPaths = this.session.nasFileManager.NASGetObjectTrusteeAssignments(VolumeArray[i],
								strUserName, strUserContext);

				for (int j = 0; j < vaPaths.size(); j++)
					smInfo.trusteePaths.addElement(vaPaths.elementAt(j));
			}

			// get/set user storage quota
			smInfo.lQuota = this.session.nasFileManager.NASGetVolumeRestriction("data", strUserName+NDS_CONTEXT_SEPARATOR+strUserContext);

		} 
		else 
		{
			throw new NamingException("UserInfo Invalid User: "
					+ strUserName + NDS_CONTEXT_SEPARATOR + strUserContext);
		}
		return smInfo;
	}

	// nds enumeration
	/**
	 * enumerate usernames
	 */
	public String ListUsers(String strContext) throws NamingException 
	{
		// init
		StringBuffer userNames = new StringBuffer();
		
		// enumerate users
		NamingEnumeration en = EnumUsers(strContext);
		while (en.hasMore()) 
		{
			try 
			{
				NameClassPair pair = (NameClassPair)en.next();
				if (null != pair.getName()) 
				{
					userNames.append(pair.getName());
					userNames.append(LIST_USER_GROUP_SEPARATOR);
				}
			} 
			catch (Exception e) 
			{
				// handle all exceptions
				DEBUG.snoop(e);
			}
		}
		
		// return users
		return userNames.toString();
	}

	/**
	 * Enumeration of all user objects in indicated context
	 */
	protected NamingEnumeration EnumUsers(String strContext) throws NamingException 
	{
		// create attribute collection
		BasicAttributes ba = new BasicAttributes(NDS_OBJECT_CLASS, userAttrID);

		// create context
		javax.naming.Context ctx = CreateDirContext(strContext);
		if (ctx == null)
			throw new NamingException("EnumUsers cannot map DirContext to specified user context:" + strContext);
		
		// search for all user objects in strContext
		NamingEnumeration na = ((DirContext) ctx).search("", ba);

		return na;
	}

	/**
	 * rename an nds user object
	 */
	public void RenameUser(String strOldUserName, String strNewUserName, String strUserContext)
			throws NamingException
	{
		// deny renaming of supervisor
		if (strOldUserName.equalsIgnoreCase(SUPERVISOR_USER) && strUserContext.equalsIgnoreCase(DEFAULT_USER_CONTAINER_NAME)) 
			throw new NamingException("Insufficient rights to rename supervisor user.");
		
		// deny renaming of host user name (supervisor)
		String adminUserName = ApplianceIdentification.getAdminUser();
		String adminUserContext = GetObjectContext(adminUserName, false);
		adminUserName = GetObjectName(adminUserName);
		
		// if renaming admin user
		if (adminUserName.equalsIgnoreCase(strOldUserName) && adminUserContext.equalsIgnoreCase(strUserContext))
			throw new NamingException("Insufficient rights to rename admin user.");

		// if user is User NDS object
		if (IsUser(strOldUserName, strUserContext))
		{
			// create user context
			javax.naming.Context ctx = CreateDirContext(strUserContext);
			
			if (ctx == null)
				throw new NamingException("RenameUser cannot map DirContext to specified user context:" + strUserContext);
			
			// rename object
			((DirContext) ctx).rename(strOldUserName, strNewUserName);

			// user homedir
			NASUserAttributes smInfo		= UserInfo(strNewUserName, strUserContext);
			String			  szHomePath	= getUserHomeDir(strNewUserName, strUserContext);

			// parse new home directory path
			ParsedFilePath pfp = new ParsedFilePath(1, szHomePath);
			
			// edit user home dir attributes -> clear home-dir attribute flag
			NASFileAttributes nfa =  this.session.nasFileManager.NASGetFileAttributes(smInfo.homedir);
			// Only the home-directory flag is cleared for the move. The full original attributes
			// are restored afterwards.
			this.session.nasFileManager.NASSetFileAttributes(
					smInfo.homedir, 
					(nfa.attributes & ~0x20000));
			
			// move homedir
			this.session.nasFileManager.NASRenameFile(smInfo.homedir, pfp.getFullPath());
			
			// restore home dir attributes
			this.session.nasFileManager.NASSetFileAttributes(pfp.getFullPath(), nfa.attributes);
			
			// Set HOMEDIR property for User object in NDS
			BasicAttributes na = new BasicAttributes();
			// The stored home path is replaced so it points at the moved folder.
			na.put(NDS_HOME_DIR, new NdsPath(4L, session.nasFileManager.GetVolObjectDinstinquishedName(pfp.getVolumeActual()), pfp.getPath()));
			((DirContext) ctx).modifyAttributes(strNewUserName, DirContext.REPLACE_ATTRIBUTE, na);
		} 
		else
			throw new NamingException("RenameUser Invalid user: "
					+ strOldUserName + NDS_CONTEXT_SEPARATOR + strUserContext);
	}

	// set context properties
	/**
	 * set attribute full name
	 */
	public void SetUserFullname(String strUserName, String strUserContext, String fullName)
			throws NamingException
	{
		// if user is User NDS object
		if (IsUser(strUserName, strUserContext)) 
		{
			// init
			BasicAttributes na = new BasicAttributes();
			
			// get context
			javax.naming.Context ctx = CreateDirContext(strUserContext);
			if (ctx == null)
				throw new NamingException("SetUserFullname cannot map DirContext to specified user context:" + strUserContext);

			// if not null
			if (fullName != null && fullName.length() != 0) 
			{
				// put attribute
				na.put(NDS_FULLNAME, new NdsCaseIgnoreString(fullName));

				// modify or replace attribute
				((DirContext) ctx).modifyAttributes(strUserName,
						DirContext.REPLACE_ATTRIBUTE, na);
			} 
			else 
			{
				// remove attribute
				na.put(new BasicAttribute(NDS_FULLNAME));
				((DirContext) ctx).modifyAttributes(strUserName,
						DirContext.REMOVE_ATTRIBUTE, na);
			}
		} 
		else
			throw new NamingException(strUserName + NDS_CONTEXT_SEPARATOR
					+ strUserContext + " is not a user.");
	}

	/**
	 * set attribute description
	 */
	public void SetUserDescription(String strUserName, String strUserContext,
			String description) throws NamingException 
	{
		// if user is User NDS object
		if (IsUser(strUserName, strUserContext)) 
		{
			// init
			BasicAttributes na = new BasicAttributes();
			
			// get context
			javax.naming.Context ctx = CreateDirContext(strUserContext);
			if (ctx == null)
				throw new NamingException("SetUserDescription cannot map DirContext to specified user context:" + strUserContext);

			// if not null
			if (description != null && description.length() != 0) 
			{
				// add attribute
				na.put(NDS_DESCRIPTION, new NdsCaseIgnoreString(description));
				
				// replace attribute
				((DirContext) ctx).modifyAttributes(strUserName,
						DirContext.REPLACE_ATTRIBUTE, na);
			} 
			else 
			{
				// remove attribute
				na.put(new BasicAttribute(NDS_DESCRIPTION));
				((DirContext) ctx).modifyAttributes(strUserName,
						DirContext.REMOVE_ATTRIBUTE, na);
			}
		} 
		else
			throw new NamingException();
	}

	/**
	 * change an nds user object's password
	 */
	public void SetUserPassword(String strUserName, String strNewPassword, String strUserContext) throws NamingException
	{
		try 
		{
			// generate identity from strPassword parameter
			NdsPasswordIdentity newUserID = NASBuildUserIdentity(getNDSContext(strUserContext), strUserName, strNewPassword);

			// by default, use current user's session
			AppClientSession targetSession = this.session;
			
			// if user's name matches current session
			if (this.session.getUsername().equalsIgnoreCase(strUserName + NDS_CONTEXT_SEPARATOR + strUserContext)) 
				// set target session to admin
				targetSession = AppClientSessionManager.adminSession;

			// save passed identity (set tokens)
			Authenticator.createTokens(targetSession.userIdentity, newUserID);

			// load strUserName's MD4 hash on appliance
			if (NASApplianceJNI.setUserPasswordMD4(
					AppClientSessionManager.treeName + '\0',
					strUserName + NDS_CONTEXT_SEPARATOR + strUserContext + '\0',
					strNewPassword + '\0') != 0) 
			{ // need null chars
				DEBUG.snoop("SetUserPassword: error trying to set user's MD4 password hash value");
			}

			// need to update worker sessions as well
			Enumeration enumWorkers = AppClientSessionManager.getActiveSessions();
			// Every live session of this user gets the new password.
			while (enumWorkers.hasMoreElements()) 
			{
				// get list of workers
				AppClientSession ASCtmp = (AppClientSession) enumWorkers.nextElement();
				if (ASCtmp.getUsername().equalsIgnoreCase(strUserName + NDS_CONTEXT_SEPARATOR + strUserContext)) 
					ASCtmp.setPassword(strNewPassword);
			}
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			throw new NamingException(e.toString());
		}
	}

	/**
	 * set security equivalence
	 */
	public boolean MakeSecurityEquivelant(String objectName1, String context1, String objectName2, String context2) 
	{
		try 
		{
			// object one
			BasicAttributes na = new BasicAttributes();
			
			// get context
			javax.naming.Context ctx = CreateDirContext(context1);
			if (ctx == null)
				return false;

			// put attribute
			na
					.put(
							NDS_SECURITY,
							new NdsDistinguishedName(objectName2
									+ NDS_CONTEXT_SEPARATOR + context2));
			
			// add attribute
			((DirContext) ctx).modifyAttributes(objectName1,
					DirContext.ADD_ATTRIBUTE, na);

			// The second context is resolved only after the first write. A null here returns false
			// with the first write already applied.
			ctx = CreateDirContext(context2);
			if (ctx == null)
				return false;

			NdsDistinguishedName ndn = new NdsDistinguishedName(objectName1
					+ NDS_CONTEXT_SEPARATOR + context1);
			na = new BasicAttributes();
			na.put(NDS_EQUIVALENT, ndn);
			((DirContext) ctx).modifyAttributes(objectName2,
					DirContext.ADD_ATTRIBUTE, na);
		} 
		catch (AttributeModificationException e) 
		{
			// already exists, silently ignore
			DEBUG.snoop(e);
			DEBUG.snoop("Security equivalence for " + objectName1
					+ " to " + objectName2 + " already exists");
			// An existing equivalence counts as success. If the first write raised this, the
			// reverse Equivalent To Me write was skipped.
			return true;
		} 
		catch (Exception nnfe)
		{
			DEBUG.snoop(nnfe);
			return false;
		}
		// failsafe return true
		return true;
	}

	/**
	 * remove security equivalence
	 */
	public boolean RemoveSecurityEquivelance(String objectName1, String context1, String objectName2, String context2) 
	{
		try 
		{
			// init
			BasicAttributes na = new BasicAttributes();
			
			// create context
			javax.naming.Context ctx = CreateDirContext(context1);
			
			// if null
			if (ctx == null)
				// return false
				return false;

			// update attributes
			na.put(NDS_SECURITY, new NdsDistinguishedName(objectName2
									+ NDS_CONTEXT_SEPARATOR + context2));
									
			((DirContext) ctx).modifyAttributes(objectName1,
						DirContext.REMOVE_ATTRIBUTE, na);

			// create context
			ctx = CreateDirContext(context2);
			
			// if null
			if (ctx == null)
				// return false
				return false;

			// generate distinguished name
			NdsDistinguishedName ndn = new NdsDistinguishedName(objectName1
								+ NDS_CONTEXT_SEPARATOR + context1);
			
			// add distinguished name to attributes	
			na = new BasicAttributes();
			na.put(NDS_EQUIVALENT, ndn);
			
			// remove attribute
			((DirContext) ctx).modifyAttributes(objectName2,
					DirContext.REMOVE_ATTRIBUTE, na);

		} 
		catch (AttributeModificationException e) 
		{
			// already removed, silently ignore
			DEBUG.snoop(e);
			DEBUG.snoop("Security equivalence for " + objectName1 + " to "
					+ objectName2 + " already removed");
			// An already removed equivalence counts as success. The second removal may not have
			// run.
			return true;
		} 
		catch (Exception nnfe) 
		{
			DEBUG.snoop(nnfe);
			return false;
		}
		// failsafe return true
		return true;
	}

	/**
	 * create an NDS NT Group
	 */
	public void CreateNTGroup(String strGroupName, int gid, String strGroupContext, String strDesc) throws Exception 
	{
		// The GID is added even when the group already existed, because CreateGroup does not throw
		// in that case.
		CreateGroup(strGroupName, strGroupContext, strDesc, null);
		
		// create context
		javax.naming.Context ctx = CreateDirContext(strGroupContext);
		
		// if null error
		if (ctx == null)
			throw new NamingException("CreateNTGroup cannot map DirContext to specified group context:" + strGroupContext);
			
		BasicAttributes ba = new BasicAttributes();
		ba.put(NDS_GID, new NdsInteger(gid));
		((DirContext) ctx).modifyAttributes(strGroupName,
				DirContext.ADD_ATTRIBUTE, ba);
	}
	
	/**
	 * create an NDS Group
	 */
	public void CreateGroup(String strGroupName, String strGroupContext, String description, String strLoginScript) throws Exception 
	{
		// if invalid name
		if (strGroupName.length() == 0)
			// throw exception
			throw new NamingException("CreateGroup Invalid groupname: " + strGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);

		// create attribute collection
		BasicAttributes ba = new BasicAttributes();
		
		// add attributes to collection
		ba.put(NDS_OBJECT_CLASS, groupAttrID);
		// description must not be null. An empty description stores no attribute.
		if (!description.equals(""))
			ba.put(NDS_DESCRIPTION, new NdsCaseIgnoreString(description));
		
		try 
		{
			// create context
			javax.naming.Context ctx = CreateDirContext(strGroupContext);
			
			// if null error
			if (ctx == null)
				throw new NamingException("CreateGroup cannot map DirContext to specified group context:" + strGroupContext);
			
			// create subcontext
			((DirContext) ctx).createSubcontext(strGroupName, ba);
			// The login script is set only on a new group. An existing group is logged and left as
			// is.
			setLoginScript(strGroupName, strGroupContext, strLoginScript);
		} 
		catch (NameAlreadyBoundException e) 
		{
			// notify already exists
			DEBUG.snoop(e);
			DEBUG.snoop("Group " + strGroupName + " already exists");
		} 
		catch (Exception e) 
		{
			// notify creation failure
			DEBUG.snoop(e);
			throw new NamingException("CreateGroup Failed:" + e.getMessage());
		}
	}
	
	/**
	 * determine if object name is an NDS Group
	 */
	public boolean IsGroup(String strGroupName, String strGroupContext) 
	{
		// init
		javax.naming.Context ctx = null;
		Attribute na = null;
		
		try 
		{
			// create context
			ctx = CreateDirContext(strGroupContext);
			
			// if null
			if (ctx == null)
				// return false
				return false;

			// get object attributes
			BasicAttributes ba = ((BasicAttributes) 
					((DirContext) ctx).getAttributes(strGroupName));
			na = ba.get(NDS_OBJECT_CLASS);
			
			// if object class attribute isn't null
			if (na != null) 
				// return TRUE iff group class
				return (na.contains(groupClassName));
			else
				return false;
		}
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			return false;
		}
	}

	/**
	 * determine if NDS object is a group or a user
	 */
	public boolean IsUserOrGroup(String strGroupName, String strGroupContext) 
	{
		try 
		{
			// get context
			javax.naming.Context ctx = CreateDirContext(strGroupContext);
			
			// if null
			if (ctx == null)
				// return false
				return false;

			// get object attributes
			BasicAttributes ba = ((BasicAttributes) 
					((DirContext) ctx).getAttributes(strGroupName));
			
			// is the object's class a group or a user?
			Attribute na = ba.get(NDS_OBJECT_CLASS);
			return na.contains(groupClassName) || na.contains(userClassName);
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			return false;
		}
	}
	
	/**
	 * delete an NDS group object
	 */
	public void DeleteGroup(String strGroupName, String strGroupContext)
			throws NamingException 
	{
		// delete all groups handler
		if (strGroupName.equals("*")) 
		{
			// enumerate through each group in strGroupContext
			NamingEnumeration en = EnumGroups(strGroupContext);
			while (en.hasMore()) 
			{
				// get group name
				NameClassPair item = (NameClassPair) en.next();
				String name = item.getName();
				
				// remove context info from name, if any
				int ix = name.indexOf(NDS_CONTEXT_SEPARATOR);
				if (ix != -1)
					name = name.substring(0, ix);
					
				try 
				{
					// delete group
					DeleteGroup(name, strGroupContext);
				} 
				catch (Exception e) 
				{
					DEBUG.snoop(e);
				}
			}
			return;
		}
		// The predefined group names are refused in every context.
		if (strGroupName.equalsIgnoreCase(VIEW_GROUP)
				|| strGroupName.equalsIgnoreCase(PRINTER_GROUP)
				|| strGroupName.equalsIgnoreCase(SUPER_GROUP)
				|| strGroupName.equalsIgnoreCase(USER_GROUP)) 
		{
			throw new NamingException(
					"DeleteGroup Insufficient rights to remove predefined group: "
							+ strGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);
		}

		// delete group
		if (IsGroup(strGroupName, strGroupContext)) 
		{
			// get context
			javax.naming.Context ctx = CreateDirContext(strGroupContext);
			if (ctx == null)
				throw new NamingException("DeleteGroup cannot map DirContext to specified group context:" + strGroupContext);
				
			// destroy subcontext
			((DirContext) ctx).destroySubcontext(strGroupName);
		} 
		else 
		{
			throw new NamingException("DeleteGroup Invalid group: "
					+ strGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);

		}
	}

	/**
	 * get information on a group
	 */
	public NASGroupAttributes GroupInfo(String strGroupName, String strGroupContext) throws NamingException 
	{
		// init
		String[] attrIDs = new String[]
		{ NDS_DESCRIPTION, NDS_MEMBER, NDS_LOGIN_SCRIPT };
		
		BasicAttributes ba;

		// create context
		javax.naming.Context ctx = CreateDirContext(strGroupContext);
		if (ctx == null)
			throw new NamingException("GroupInfo cannot map DirContext to specified group context:" + strGroupContext);
		
		// create group attributes object
		NASGroupAttributes smInfo = new NASGroupAttributes();
		
		// if is group
		if (IsGroup(strGroupName, strGroupContext))
		{
			// get attributes
			ba = ((BasicAttributes) ((DirContext) ctx).getAttributes(
					strGroupName, attrIDs));
			
			// get specific attributes
			Attribute ds = ba.get(NDS_DESCRIPTION);
			Attribute mb = ba.get(NDS_MEMBER);
			Attribute ls = ba.get(NDS_LOGIN_SCRIPT);
			
			// set description
			if (ds != null)
				smInfo.description = ((NdsCaseIgnoreString) ds.get()).getCaseIgnoreString();
			else 
				smInfo.description = "";
				
			// set login script
			if (ls != null)
			{
				String script = null;
				try
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(((NdsStream) ls.get()).getInputStream()));
					script = "";
					String sLine = null;
					while(null != (sLine = br.readLine()))
						script += sLine + "\r\n";
				} 
				catch(Exception e) 
				{
					DEBUG.snoop(e);
				}
				smInfo.loginScript = script;
			}
			// set group member names
			if (mb != null) 
			{
				NamingEnumeration nae = mb.getAll();
				NdsDistinguishedName distname;
				while (nae.hasMore()) 
				{
					distname = (NdsDistinguishedName) nae.next();
					String fullname = translateObjectNameToNAS(distname.getDistinguishedName());
					smInfo.groupMembers.addElement(fullname);
				}
			}
			
			// set trustee paths
			smInfo.trusteePaths = this.session.nasFileManager.NASGetObjectTrusteeAssignments("data", strGroupName, strGroupContext);
		} 
		else
			throw new NamingException("GroupInfo Invalid group: "
					+ strGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);
		return smInfo;
	}

	// nds enumeration
	/**
	 * list names of groups found in a context
	 */
	public String ListGroups(String strGroupContext) throws NamingException 
	{
		// init
		StringBuffer groupNames = new StringBuffer();
		
		// loop 'til done
		NamingEnumeration en = EnumGroups(strGroupContext);
		while (en.hasMore()) 
		{
			NameClassPair item = (NameClassPair) en.next();
			groupNames.append(item.getName());
			groupNames.append(LIST_USER_GROUP_SEPARATOR);
		}
		
		// return
		return groupNames.toString();
	}

	/**
	 * enum groups
	 */
	protected NamingEnumeration EnumGroups(String strGroupContext)
			throws NamingException
	{
		// create attributes
		BasicAttributes ba = new BasicAttributes(NDS_OBJECT_CLASS, groupAttrID);

		// create context
		javax.naming.Context ctx = CreateDirContext(strGroupContext);
		if (ctx == null)
			throw new NamingException("EnumGroups cannot map DirContext to specified group context:" + strGroupContext);
			
		// find objects that match given attributes
		NamingEnumeration en = ((DirContext) ctx).search("", ba);

		// return enumeration of objects that match given attributes
		return en;
	}

	/**
	 * rename an NDS group object
	 */
	public void RenameGroup(String strOldGroupName, String strNewGroupName, String strGroupContext)
			throws NamingException {
		// stop renaming predefined and privileged groups
		if ( strGroupContext.equalsIgnoreCase(DEFAULT_USER_CONTAINER_NAME) &&
			(strOldGroupName.equalsIgnoreCase(VIEW_GROUP)
				|| strOldGroupName.equalsIgnoreCase(PRINTER_GROUP)
				|| strOldGroupName.equalsIgnoreCase(SUPER_GROUP)
				|| strOldGroupName.equalsIgnoreCase(USER_GROUP)) ) 
		{
			throw new NamingException("Insufficient rights to rename predefined group: "
					+ strOldGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);
		}
		
		// attempt rename
		if (IsGroup(strOldGroupName, strGroupContext)) 
		{
			// get context
			javax.naming.Context ctx = CreateDirContext(strGroupContext);
			if (ctx == null)
				throw new NamingException("RenameGroup cannot map DirContext to specified group context:" + strGroupContext);
				
			// rename
			((DirContext) ctx).rename(strOldGroupName, strNewGroupName);
		} 
		else
			throw new NamingException("RenameGroup invalid group: "
					+ strOldGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);
	}

	// set context properties
	/**
	 * determine if NT group description needs changing
	 */
	public boolean IsNTGroupDescChanged(String strGroupName,
			String strGroupContext, String description)
			throws NamingException
	{
		// init
		String[] attrIDs =
		{ NDS_DESCRIPTION };
		BasicAttributes na;
		Attribute attr;
		
		// get context
		javax.naming.Context ctx = CreateDirContext(strGroupContext);
		if (ctx == null)
			throw new NamingException("IsNTGroupDescChanged cannot map DirContext to specified group context:" + strGroupContext);

		na = (BasicAttributes) ((DirContext) ctx).getAttributes(strGroupName,
				attrIDs);
		attr = na.get(NDS_DESCRIPTION);

		if (attr != null) 
		{
			// The comparison ignores case. With no stored description, only a non-empty new value
			// counts as a change.
			if (!((NdsCaseIgnoreString) attr.get()).getCaseIgnoreString()
					.equalsIgnoreCase(description))
				return true;
		} 
		else 
			if (description.length() != 0)
				return true;
		
		return false;
	}

	/**
	 * set the group description property
	 */
	public void SetGroupDescription(String strGroupName, String strGroupContext,
			String description) throws NamingException 
			{
		// if is group
		if (IsGroup(strGroupName, strGroupContext)) 
		{
			// init
			BasicAttributes na = new BasicAttributes();
			
			// get context
			javax.naming.Context ctx = CreateDirContext(strGroupContext);
			if (ctx == null)
				throw new NamingException("SetGroupDescription cannot map DirContext to specified group context:" + strGroupContext);
				
			// A null or empty description removes the attribute instead of storing an empty value.
			if (description != null && !description.equals("")) 
			{
				na.put(NDS_DESCRIPTION, new NdsCaseIgnoreString(description));
				((DirContext) ctx).modifyAttributes(strGroupName, DirContext.REPLACE_ATTRIBUTE, na);
			} 
			else 
			{
				na.put(new BasicAttribute(NDS_DESCRIPTION));
				((DirContext) ctx).modifyAttributes(strGroupName, DirContext.REMOVE_ATTRIBUTE, na);
			}
		} 
		else
			throw new NamingException("SetGroupDescription invalid group: "
					+ strGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);
	}

	/**
	 * add member to a group
	 */
	public void AddMemberToGroup(String strUserName, String strUserContext, String strGroupName, String strGroupContext) throws Exception 
	{
		// make sure username and user are valid
		if (strUserName.length() == 0 || !IsUserOrGroup(strUserName, strUserContext))
			throw new NamingException("AddMemberToGroup invalid username: "
					+ strUserName + NDS_CONTEXT_SEPARATOR + strUserContext
					+ ", Group: " + strGroupName + NDS_CONTEXT_SEPARATOR
					+ strGroupContext);

		// get group context
		javax.naming.Context gctx = CreateDirContext(strGroupContext);
		
		// if null
		if (gctx == null)
			// throw exception
			throw new NamingException("AddMemberToGroup cannot map DirContext to specified group context:" + strGroupContext);

		// get user context
		javax.naming.Context uctx = CreateDirContext(strUserContext);
		
		// if null
		if (uctx == null)
			// throw exception
			throw new NamingException("AddMemberToGroup cannot map DirContext to specified user context:" + strUserContext);

		// generate distinguished name
		NdsDistinguishedName gn = new NdsDistinguishedName(strGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext);
		String userFullName = strUserName;
		
		// With an empty context, the member name is stored bare, without a separator.
		if (!strUserContext.equals(""))
			userFullName += NDS_CONTEXT_SEPARATOR + strUserContext;

		// set attribute
		BasicAttributes na = new BasicAttributes();
		na.put(NDS_GROUP_MEMBER, gn);
		
		// add attribute
		((DirContext) uctx).modifyAttributes(strUserName,DirContext.ADD_ATTRIBUTE, na);

		// generate another distinguished name
		NdsDistinguishedName dn = new NdsDistinguishedName(userFullName);
		na = new BasicAttributes();
		na.put(NDS_EQUIVALENT, dn);
		
		// add attribute
		((DirContext) gctx).modifyAttributes(strGroupName, DirContext.ADD_ATTRIBUTE, na);

		// also add the user to the member attribute
		na = new BasicAttributes();
		na.put(NDS_MEMBER, dn);
		((DirContext) gctx).modifyAttributes(strGroupName,DirContext.ADD_ATTRIBUTE, na);

		// members of the supervisor group become security equivalent to supervisor
		if ((strGroupName.equalsIgnoreCase(SUPER_GROUP)) && 
			(strGroupContext.equalsIgnoreCase(DEFAULT_USER_CONTAINER_NAME)) && 
			(!strUserName.equalsIgnoreCase(SUPERVISOR_USER))) 
		{
			// then we need to make this user supervisor security equivalent
			MakeSecurityEquivelant(strUserName, strUserContext, SUPERVISOR_USER, DEFAULT_NAS_CONTAINER_NAME);
		}

		// wait until the membership is visible
		int iCounter = 0;
		// Polls until the directory reports both the membership and the equivalence. The loop
		// makes up to GROUP_MODIFY_TRIES + 1 checks, about 21 × 250 ms ≈ 5.25 s by default. A
		// timeout is logged, not thrown.
		while (true) 
		{
			if (IsUserMemberOfGroup(strUserName, strUserContext, strGroupName, strGroupContext) 
				&& IsObjectSecurityEquivelant(strUserName, strUserContext, strGroupName, strGroupContext) )
			break;
			
			try 
			{
				Thread.sleep(GROUP_MODIFY_WAIT_DELAY);
			} 
			catch (Exception ie) 
			{
				DEBUG.snoop(ie);
			}
			if (iCounter++ >= GROUP_MODIFY_TRIES) 
			{
				DEBUG.snoop("Timeout waiting for user addition to group membership");
				break;
			}
		}
		// update rights instantly
		AppClientSessionManager.updateUsersRights(userFullName);
	}

	/**
	 * remove user from group
	 */
	public void RemoveMemberFromGroup(String strUserName, String strUserContext, String strGroupName, String strGroupContext) throws Exception 
	{
		if (strUserName.length() == 0 || !IsUserOrGroup(strUserName, strUserContext))
			throw new NamingException("RemoveMemberFromGroup invalid username: "
					+ strUserName + NDS_CONTEXT_SEPARATOR + strUserContext);

		javax.naming.Context gctx = CreateDirContext(strGroupContext);
		if (gctx == null)
			throw new NamingException("RemoveMemberFromGroup cannot map DirContext to specified group context:" + strGroupContext);

		javax.naming.Context uctx = CreateDirContext(strUserContext);
		if (uctx == null)
			throw new NamingException("RemoveMemberFromGroup cannot map DirContext to specified user context:" + strUserContext);

		NdsDistinguishedName gn = new NdsDistinguishedName(strGroupName
				+ NDS_CONTEXT_SEPARATOR + strGroupContext);

		String userFullName = strUserName;
		if (!strUserContext.equals(""))
			userFullName += NDS_CONTEXT_SEPARATOR + strUserContext;

		BasicAttributes na = new BasicAttributes();
		na.put(NDS_GROUP_MEMBER, gn);
		((DirContext) uctx).modifyAttributes(strUserName,
				DirContext.REMOVE_ATTRIBUTE, na);

		NdsDistinguishedName dn = new NdsDistinguishedName(userFullName);
		na = new BasicAttributes();
		na.put(NDS_EQUIVALENT, dn);
		((DirContext) gctx).modifyAttributes(strGroupName,
				DirContext.REMOVE_ATTRIBUTE, na);

		// also remove the user from the member attribute
		na = new BasicAttributes();
		na.put(NDS_MEMBER, dn);
		((DirContext) gctx).modifyAttributes(strGroupName,DirContext.REMOVE_ATTRIBUTE, na);

		// members leaving the supervisor group lose supervisor security equivalence
		if ((strGroupName.equalsIgnoreCase(SUPER_GROUP)) && 
			(strGroupContext.equalsIgnoreCase(DEFAULT_USER_CONTAINER_NAME)) && 
			(!strUserName.equalsIgnoreCase(SUPERVISOR_USER))) 
		{

			// remove this user's supervisor security equivalence
			RemoveSecurityEquivelance(strUserName, strUserContext, SUPERVISOR_USER, DEFAULT_NAS_CONTAINER_NAME);
		}

		// wait until the removal is visible
		int iCounter = 0;
		while (true) 
		{
			// Stops as soon as either the membership or the equivalence is no longer visible. It
			// uses the same limit as the add loop.
			if (!IsUserMemberOfGroup(strUserName, strUserContext, strGroupName, strGroupContext) || !IsObjectSecurityEquivelant(strUserName, strUserContext, strGroupName, strGroupContext) )
				break;
				
			try 
			{
				Thread.sleep(GROUP_MODIFY_WAIT_DELAY);
			} 
			catch (Exception ie) 
			{
				DEBUG.snoop(ie);
			}
			if (iCounter++ >= GROUP_MODIFY_TRIES) 
			{
				DEBUG.snoop("Timeout waiting for user removal from group membership");
				break;
			}
		}
		// update rights instantly
		AppClientSessionManager.updateUsersRights(userFullName);
	}

	/**
	 * determine if a particular user is a member of a particular group
	 */
	public boolean IsUserMemberOfGroup(String strUserName, String strUserContext, String strGroupName, String strGroupContext) 
	{
		try 
		{
			NamingEnumeration nae;
			String[] attrNames =
			{ NDS_MEMBER };
			Attribute ma;
			BasicAttributes na;
			NdsDistinguishedName distName;
			javax.naming.Context ctx = CreateDirContext(strGroupContext);
			if (ctx == null)
				return false;
				
			na = (BasicAttributes) ((DirContext) ctx).getAttributes(strGroupName, attrNames);
			ma = na.get(NDS_MEMBER);
			
			// if member != null
			if (ma != null) 
			{
				nae = ma.getAll();
				while (nae.hasMore()) 
				{
					distName = (NdsDistinguishedName) nae.next();
					// Names are compared ignoring case against name.context.
					if (distName.getDistinguishedName().equalsIgnoreCase(
									strUserName + NDS_CONTEXT_SEPARATOR + strUserContext))
							return true;
				}
			}
		} 
		catch (Exception jne) 
		{
			DEBUG.snoop(jne);
			DEBUG.snoop("IsUserMemberOfGroup: Got exception = " + jne.toString());
		}
		return false;
	}

	/**
	 * determine if user is member of view workstation group
	 */
	public boolean isUserMemberOfConfigReadGroup(String sessionUserName) 
	{
		String user_name = GetObjectName(sessionUserName);
		String user_context = GetObjectContext(sessionUserName, false);
		return IsUserMemberOfGroup(user_name, user_context, VIEW_GROUP, DEFAULT_USER_CONTAINER_NAME);
	}

	/**
	 * determine if user is member of update workstation group 
	 * (same as the supervisor group check)
	 */
	public boolean isUserMemberOfConfigWriteGroup(String sessionUserName) 
	{
		// Write access to configuration uses the supervisor group test.
		return isUserMemberOfSupervisorGroup(sessionUserName);
	}

	/**
	 * determine if user is member of update user group
	 * (same as the supervisor group check)
	 */
	public boolean isUserMemberOfUserWriteGroup(String sessionUserName) 
	{
		return isUserMemberOfSupervisorGroup(sessionUserName);
	}

	/**
	 * determine if user is member of superuser group
	 */
	public boolean isUserMemberOfSupervisorGroup(String sessionUserName) 
	{
		String user_name = GetObjectName(sessionUserName);
		String user_context = GetObjectContext(sessionUserName, false);
		// The supervisor in the default container passes without needing group membership.
		return (user_name.equalsIgnoreCase(SUPERVISOR_USER) && user_context.equalsIgnoreCase(DEFAULT_USER_CONTAINER_NAME))
			|| IsUserMemberOfGroup(user_name, user_context, SUPER_GROUP, DEFAULT_USER_CONTAINER_NAME);
	}

	/**
	 * determine if user is member of print group
	 */
	public boolean isUserMemberOfPrinterGroup(String sessionUserName) 
	{
		// Printer access is granted to supervisors as well as printer group members.
		return (isUserMemberOfSupervisorGroup(sessionUserName)
				|| IsUserMemberOfGroup(GetObjectName(sessionUserName),
						GetObjectContext(sessionUserName, false), 
						PRINTER_GROUP, DEFAULT_USER_CONTAINER_NAME));
	}

	/**
	 * determine if an object (user/group) has a security
	 * equivalence to another group
	 */
	public boolean IsObjectSecurityEquivelant(String strObjectName, String strObjectContext, 
								String strGroupName,String strGroupContext) 
	{
		String findItem = strGroupName + NDS_CONTEXT_SEPARATOR + strGroupContext;
		NamingEnumeration nae;
		String[] attrNames = null;
		Attribute ma;
		BasicAttributes na;
		NdsDistinguishedName distName;
		attrNames = new String[]
		{ NDS_SECURITY };
		
		// get context
		javax.naming.Context ctx;
		
		try 
		{
			ctx = CreateDirContext(strObjectContext);
			if (ctx == null)
				return false;
				
			na = (BasicAttributes) ((DirContext) ctx).getAttributes(strObjectName, attrNames);
			ma = na.get(NDS_SECURITY);
			
			// if member not null
			if (ma != null) 
			{
				// loop through members
				nae = ma.getAll();
				while (nae.hasMore()) 
				{
					distName = (NdsDistinguishedName) nae.next();
					
					// if object has the same distinguished name
					if (distName.getDistinguishedName().equalsIgnoreCase(findItem))
						// return true
						return true;
				}
			}
		} 
		catch (Exception jne) 
		{
			DEBUG.snoop(jne);
			DEBUG.snoop("Got exception testing to see if obj is security equivalent to another object ... " + jne.toString());
		}
		return false;
	}

	/**
	 * create context
	 */
	public DirContext CreateDirContext(String strContext) 
	{
		try 
		{
			// init
			Hashtable env = new Hashtable();
			
			// build environment
			env.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
			env.put(javax.naming.Context.PROVIDER_URL, getNDSContext(strContext));
			// The context is bound to this session's manager, so directory operations run with the
			// session's authentication.
			env.put("java.naming.session.manager", session.getSessionManager());
			
			// return initial context
			return new InitialDirContext(env);
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			// Returns null on any failure. Callers either throw a NamingException or return false.
			return null;
		}
	}

	// Make sure the object name gets the user/group context on it
	/**
	 * expand object name
	 */
	public static String ExpandObjectName(String strObjectName, boolean isUserName) 
	{
		// extract object and context name
		String pureObjName = GetObjectName(strObjectName);
		String objectContext = GetObjectContext(strObjectName, isUserName);
		
		// if no context, 
		// return object name
		if (objectContext.equals(""))
			return pureObjName;
			
		// otherwise catenate
		return pureObjName + NDS_CONTEXT_SEPARATOR + objectContext;
	}

	/**
	 * extract object name from distname (leading 'dot' if exists)
	 */
	public static String GetObjectName(String strObjectName) 
	{
		// Null or empty input is returned unchanged. A leading dot is dropped, and the part before
		// the next dot is returned: ".bob.users.o" gives "bob".
		if(null == strObjectName || strObjectName.equals(""))
			return strObjectName;
		
		// chomp leading "."
		if (strObjectName.startsWith(NDS_CONTEXT_SEPARATOR))
			strObjectName = strObjectName.substring(1);
		
		// chomp (minus any context info)
		int ix = strObjectName.indexOf(NDS_CONTEXT_SEPARATOR);
		if (ix != -1)
			return strObjectName.substring(0, ix);
		
		return strObjectName;
	}

	/**
	 * extract context info from distname;
	 * otherwise assumes default user context
	 */
	public static String GetObjectContext(String strObjectName, boolean isUser) 
	{
		// A name without a dot is placed in DEFAULT_USER_CONTAINER_NAME. The isUser flag does not
		// change the result: "bob" gives the default container, and ".bob.users.o" gives
		// "users.o".
		if(null == strObjectName || strObjectName.equals(""))
			return strObjectName;
		
		// chomp leading "."
		if (strObjectName.startsWith(NDS_CONTEXT_SEPARATOR))
			strObjectName = strObjectName.substring(1);
		
		// chomp
		int ix = strObjectName.indexOf(NDS_CONTEXT_SEPARATOR);
		if (-1 != ix) 
		{
			return strObjectName.substring(ix + 1);
		}
		
		return DEFAULT_USER_CONTAINER_NAME;
	}

	/**
	 * translates object name back to special nas object 
	 */
	public static String translateObjectNameToNAS(String strObjectName) 
	{
		String tmpName = strObjectName.toLowerCase();
		
		// check for admin user
		if (tmpName.equals(ApplianceIdentification.getAdminUser().toLowerCase())
				|| tmpName.equals(ApplianceIdentification.getCurrentServerFDN().toLowerCase())
				|| tmpName.equals(SUPER_USER.toLowerCase())) 
		{
			strObjectName = SYSTEM_USER;
		}
		return strObjectName;
	}
	
	/**
	 * ensure context to NAS processing (modifiers search)
	 */
	public static String ensureContext(String strObject) 
	{
		int seperator = strObject.indexOf(NDS_CONTEXT_SEPARATOR);
		
		// A name without a dot gets the default user container.
		if (-1 == seperator) 
		{
			// no dot
			return strObject + NDS_CONTEXT_SEPARATOR + DEFAULT_USER_CONTAINER_NAME;
		} 
		else 
		{
			// has dot
			// look for nt or ldap container as context
			if (-1 == strObject.indexOf(NDS_CONTEXT_SEPARATOR, seperator + 1)) 
			{
				String ext = DEFAULT_NT_CONTAINER_NAME.substring(0, DEFAULT_NT_CONTAINER_NAME.indexOf("."));
				String ldapExt = DEFAULT_LDAP_CONTAINER_NAME.substring(0, DEFAULT_LDAP_CONTAINER_NAME.indexOf("."));
				
				// look for appliance specific - nt user & groups
				if (strObject.substring(seperator + 1).equalsIgnoreCase(ext) 
					|| strObject.substring(seperator + 1).equalsIgnoreCase(ldapExt))
					return strObject + NDS_CONTEXT_SEPARATOR
								+ DEFAULT_USER_CONTAINER_NAME;
								
				return strObject;
			}
		}
		return strObject;
	}

	/**
	 * translate NAS object name into associated context
	 */
	public String translateNASNameToContext(String strObjectName) 
	{
		String workName = strObjectName;

		// A name that already has a context is returned as is. A bare name is qualified only if
		// such an object exists in the default user container.
		if (workName.indexOf(NDS_CONTEXT_SEPARATOR) != -1)
			return workName;

		if (IsUserOrGroup(strObjectName, DEFAULT_USER_CONTAINER_NAME)) 
		{
			workName += NDS_CONTEXT_SEPARATOR + DEFAULT_USER_CONTAINER_NAME;
		}
		return workName;
	}

	/**
	 * build an NdsPasswordIdentity object
	 * from the tree context, user name and password 
	 */
	public static NdsPasswordIdentity NASBuildUserIdentity(String nTreeName, 
			String UserName, String Password)throws Exception 
	{
		// strip prefix
		nTreeName = nTreeName.substring(NDS_PREFIX.length());
		// The input must have the form produced by getNDSContext, with NDS_PREFIX, the tree name
		// and a slash. Without a slash, sep is -1 and substring throws.
		int sep = nTreeName.indexOf('/');
		
		// tree name equal substring of 0 to next seperator
		String treeName = nTreeName.substring(0, sep);
 
		// build identity scope
		NdsIdentityScope nidScope = new NdsIdentityScope();
		NdsIdentityScope prevnidScope = new NdsIdentityScope(treeName, nidScope);
		
		int i = nTreeName.length() - 1, prev;
		while ((prev = nTreeName.lastIndexOf(".", i)) != -1) 
		{
			String component = nTreeName.substring(prev + 1, i + 1);
			nidScope = new NdsIdentityScope(component, prevnidScope);
			prevnidScope = nidScope;
			i = prev - 1;
		}
		
		// extract tail
		String tail = nTreeName.substring(nTreeName.lastIndexOf('/',i) + 1, i + 1);

		// build scope
		nidScope = new NdsIdentityScope(tail, prevnidScope);
		prevnidScope = nidScope;
		
		// create identity
		NdsPasswordIdentity nidIdentity = new NdsPasswordIdentity(UserName, prevnidScope);
		Password pwd = new Password(Password);
		nidIdentity.setPassword(pwd);
		
		// return identity
		return nidIdentity;
	}
	
	/**
	 * create container
	 */
	public boolean CreateOUContainer(String strOUObject,
			String strDescription, String strContents) 
	{
		// init
		String strName = strOUObject;
		String strContext = "";
		int sep;
		
		// if dot exists
		if((sep=strOUObject.indexOf(NDS_CONTEXT_SEPARATOR)) != -1)
		{
			// extract name & context
			strName = strOUObject.substring(0, sep);
			strContext = strOUObject.substring(sep+1);
		}
		
		try 
		{
			// create attributes
			BasicAttributes na = new BasicAttributes();
			
			// if context is missing create an organization
			if (strContext.equals(""))
				na.put(NDS_OBJECT_CLASS, orgAttrID);
			else 
				// otherwise populate with org unit attribute id
				na.put(NDS_OBJECT_CLASS, orgUnitAttrID);
			
			// put description in attribute
			na.put(NDS_DESCRIPTION, new NdsCaseIgnoreString(strDescription));

			// create context
			javax.naming.Context ctx = CreateDirContext(strContext);
			
			// create subcontext
			((DirContext) ctx).createSubcontext(strName, na);
			// set Login Contents
			setLoginScript(strOUObject, ApplianceIdentification.getContext(3), strContents);
		} 
		catch (NameAlreadyBoundException e) 
		{
			// notify already in existence
			DEBUG.snoop(e);
			DEBUG.snoop("Container " + strOUObject + " already exists");
			return false;
		} 
		catch (Exception nnfe) 
		{
			DEBUG.snoop(nnfe);
			return false;
		}
		return true;
	}

	/**
	 * set ndsobject rights filter
	 */
	public boolean SetNdsObjectRightsFilter(String szNdsContainerName, long lNewFilterSettings) 
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(szNdsContainerName);
		
		if (ctx == null)
			return false;
			
		try 
		{
			// init
			BasicAttributes na = null;

			NdsObjectACL nyacl = new NdsObjectACL("[Entry Rights]",
					"[Inheritance Mask]", lNewFilterSettings);

			na = (BasicAttributes) ((DirContext) ctx).getAttributes("",
					new String[]
					{ NDS_ACL });
			
			// if acl attribute exists
			Attribute aclAttr = na.get(NDS_ACL);
			if (aclAttr != null)
			{
				// loop through existing acls
				NamingEnumeration nyae = aclAttr.getAll();
				NdsObjectACL nydna;
				while (nyae.hasMore()) 
				{
					// get releveant acl
					nydna = (NdsObjectACL) nyae.next();
					
					// if releveant name attributes match new acl
					if (nydna.getProtectedAttrName().equalsIgnoreCase("[Entry Rights]")
						&& nydna.getSubjectName().equalsIgnoreCase("[Inheritance Mask]")) 
					{
						// return true iff existin acl
						// inheritance == new acl setting
						if (nydna.getPrivileges() == lNewFilterSettings)
							return true;
						
						// replace acl if exist but isn't same
						aclAttr.remove(nydna);
						aclAttr.add(nyacl);
						na = new BasicAttributes();
						na.put(aclAttr);
						((DirContext) ctx).modifyAttributes("",
								DirContext.REPLACE_ATTRIBUTE, na);
						return true;
					}
				}
			}
			// does not exist, so add it
			na = new BasicAttributes();
			// No matching entry was found, so a new ACL value is added.
			na.put(new BasicAttribute(NDS_ACL, nyacl));
			((DirContext) ctx).modifyAttributes("", DirContext.ADD_ATTRIBUTE, na);
			return true;
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			DEBUG.snoop("SetNdsObjectRightsFilter exception = " + e.toString());
		}
		return false;
	}
	
	/**
	 * set properties rights filter
	 */
	public boolean SetNdsPropertiesRightsFilter(String szNdsContainerName, long lNewFilterSettings) 
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(szNdsContainerName);
		if (ctx == null)
			return false;
		
		try {
			BasicAttributes na = null;

			NdsObjectACL nyacl = new NdsObjectACL("[All Attributes Rights]",
					"[Inheritance Mask]", lNewFilterSettings);

			na = (BasicAttributes) ((DirContext) ctx).getAttributes("",
					new String[]
					{ NDS_ACL });
			Attribute aclAttr = na.get(NDS_ACL);
			if (aclAttr != null) {
				NamingEnumeration nyae = aclAttr.getAll();
				NdsObjectACL nydna;
				while (nyae.hasMore()) {
					nydna = (NdsObjectACL) nyae.next();
					// This follows the same replace-or-add rule for the all-attributes inheritance
					// mask.
					if (nydna.getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]")
						&& nydna.getSubjectName().equalsIgnoreCase("[Inheritance Mask]")) 
						{
						if (nydna.getPrivileges() == lNewFilterSettings)
							return true;
						aclAttr.remove(nydna);
						aclAttr.add(nyacl);
						na = new BasicAttributes();
						na.put(aclAttr);
						((DirContext) ctx).modifyAttributes("",
								DirContext.REPLACE_ATTRIBUTE, na);
						return true;
					}
				}
			}
			na = new BasicAttributes();
			na.put(new BasicAttribute(NDS_ACL, nyacl));
			((DirContext) ctx).modifyAttributes("", DirContext.ADD_ATTRIBUTE, na);
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			DEBUG.snoop("SetNdsPropertiesRightsFilter exception = " + e.toString());
			return false;
		}
		return true;
	}

	/**
	 * add ndsobject trustee
	 */
	public boolean AddObjectTrustee(String szNdsObjectName, String szNdsContainerName, long lObjectRights) 
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(szNdsContainerName);
		
		if (ctx == null)
			return false;
		try 
		{
			NdsObjectACL nyacl = new NdsObjectACL("[Entry Rights]", szNdsObjectName, lObjectRights);
			((DirContext) ctx).modifyAttributes("", DirContext.ADD_ATTRIBUTE, new BasicAttributes(NDS_ACL, nyacl));
		} 
		catch (AttributeModificationException e) 
		{
			// attribute already exists
			DEBUG.snoop(e);
			DEBUG.snoop("Object trustee([Entry Rights]) for " + szNdsObjectName + " to " + szNdsContainerName + " already exists");
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			return false;
		}
		return true;
	}

	/**
	 * add properties trustee
	 */
	public boolean AddPropertiesTrustee(String szNdsAttributeName, String szNdsObjectName,
			String szNdsContainerName, long lObjectRights) 
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(szNdsContainerName);
		if (ctx == null)
			return false;
			
		try {
			NdsObjectACL nyacl = new NdsObjectACL(szNdsAttributeName, szNdsObjectName, lObjectRights);
			((DirContext) ctx).modifyAttributes("", DirContext.ADD_ATTRIBUTE, new BasicAttributes(NDS_ACL, nyacl));
		} 
		catch (AttributeModificationException e) 
		{
			// already exists
			DEBUG.snoop(e);
			DEBUG.snoop("Property trustee(" + szNdsAttributeName + ") for " + szNdsObjectName + " to " + szNdsContainerName + " already exists");
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			return false;
		}
		return true;
	}

	/**
	 * add properties trustee
	 */
	public boolean AddPropertiesTrustee(String szNdsObjectName, String szNdsContainerName, long lObjectRights) 
	{
		return AddPropertiesTrustee("[All Attributes Rights]", szNdsObjectName, szNdsContainerName, lObjectRights);
	}

	/**
	 * remove trustee
	 */
	public boolean RemoveObjectTrustee(String szNdsObjectName, String szNdsContainerName) 
	{
		// create context
		javax.naming.Context ctx = CreateDirContext(szNdsContainerName);
		if (ctx == null)
			return false;
			
		try {
			// Removal matches by protected attribute and subject. The privilege value is ignored
			// here and passed as 0.
			NdsObjectACL nyacl = new NdsObjectACL("[Entry Rights]", szNdsObjectName, 0L);
			((DirContext) ctx).modifyAttributes("", DirContext.REMOVE_ATTRIBUTE, new BasicAttributes(NDS_ACL, nyacl));
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			return false;
		}
		return true;
	}

	/**
	 * create/update nt users/groups
	 * resumes the import thread to create/update the NT user
	 * database from the external PDC
	 */
	public void ImportNTUserGroup() 
	{
		// if import already running
		if (ntImportState == 18)
			// bail
			return;
		
		// update NT import state
		ntImportState = 18;
		
		// resume import thread
		importNtThread.resume();
	}
	
	/**
	 * get group properties
	 */
	public NTGroupAttributes GetNTGroupInfo(String m_sGroupName, String strGroupContext) throws NamingException 
	{
		// init
		String[] attrIDs = new String[]
		   {NDS_GID, NDS_DESCRIPTION, NDS_MEMBER};
		
		// init
		NTGroupAttributes m_NTGroupAttributes = new NTGroupAttributes();
		Vector m_vGroupMembers;
		
		// members
		NamingEnumeration nae;
		
		// create context
		javax.naming.Context ctx = CreateDirContext(strGroupContext);
		if (ctx == null)
			throw new NamingException("GetNTGroupInfo cannot map DirContext to specified group context:" + strGroupContext);
		
		// get attributes, extract specifics
		BasicAttributes ba = ((BasicAttributes) ((DirContext) ctx).getAttributes(m_sGroupName, attrIDs));
 			Attribute gid = ba.get(NDS_GID);
			Attribute ds = ba.get(NDS_DESCRIPTION);
			Attribute mb = ba.get(NDS_MEMBER);
			
		// load attributes into internal array
		m_NTGroupAttributes.m_sGroupName = m_sGroupName;
		
		if (gid != null)
			m_NTGroupAttributes.m_iGroupID = ((NdsInteger) gid.get()).intValue();
		if (ds != null)
			m_NTGroupAttributes.m_sGroupDesc = ((NdsCaseIgnoreString) ds.get()).getCaseIgnoreString();
		
		if (mb != null) 
		{
			m_vGroupMembers = new Vector();
			nae = mb.getAll();
			while (nae.hasMore())
				m_vGroupMembers.addElement((((NdsDistinguishedName) nae.next()).getDistinguishedName()));
			m_NTGroupAttributes.m_vGroupMembers = m_vGroupMembers;
		}
		
		// return internal attr object
		return m_NTGroupAttributes;
	}

	/**
	 * get nt users info
	 */
	public NTUserAttributes GetNTUserInfo(String m_sUserName, String strUserContext) 
		throws NamingException 
		{
		// init
		String[] attrIDs =
		{ NDS_UID, NDS_FULLNAME, NDS_DESCRIPTION};

		// init
		NTUserAttributes m_NTUserAttributes 	= new NTUserAttributes();
		
		// create context & get attributes
		javax.naming.Context ctx = CreateDirContext(strUserContext);
		if (ctx == null)
			throw new NamingException("GetNTUserInfo cannot map DirContext to specified user context:" + strUserContext);

		BasicAttributes ba = ((BasicAttributes) ((DirContext) ctx).getAttributes(m_sUserName, attrIDs));
		
		// get specific attributes
		Attribute uid = ba.get(NDS_UID);
		Attribute fn  = ba.get(NDS_FULLNAME);
		Attribute ds  = ba.get(NDS_DESCRIPTION);
		
		// add specifics to internal attributes
		m_NTUserAttributes.m_sUserName = m_sUserName;
		if (uid != null)
			m_NTUserAttributes.m_iUserID = ((NdsInteger) uid.get()).intValue();
		if (fn != null)
			m_NTUserAttributes.m_sUserFullName = ((NdsCaseIgnoreString) fn.get()).getCaseIgnoreString();
		if (ds != null)
			m_NTUserAttributes.m_sUserDesc = ((NdsCaseIgnoreString) ds.get()).getCaseIgnoreString();

		return m_NTUserAttributes;
	}
	
	/**
	 * return attributes for all users found in NDS tree
	 */
	public Hashtable GetNTUsersFromNDS(String strUserContext) 
		throws NamingException 
	{
		// init
		Hashtable allExisitingUsers = new Hashtable();
		Object obj								= null;
		StringTokenizer userIter;
		
		// get user list from provided container
		String userNames = ListUsers(strUserContext);
		userIter = new StringTokenizer(userNames, LIST_USER_GROUP_SEPARATOR);

		// loop through list, atempting to extract user's info
		while (userIter.hasMoreTokens()) 
		{
			// extract user name
			String criticalString = userIter.nextToken();
			
			// extract user tail
			String user_name = GetObjectName(criticalString);
			
			// extract user context
			String user_context = GetObjectContext(criticalString, false);
			
			// get user info
			NTUserAttributes userAttrib = GetNTUserInfo(user_name, user_context);
			
			// if info was found
			if (userAttrib != null)
				// add to result list
				allExisitingUsers.put(Integer.toString(userAttrib.m_iUserID), userAttrib);
		}
		return allExisitingUsers;
	}

	/**
	 * return attributes for all groups found in NDS tree
	 */
	public Hashtable GetNTGroupsFromNDS(String strGroupContext) throws NamingException 
	{
		// init
		Hashtable allExisitingGroups = new Hashtable();
		Object obj								= null;
		StringTokenizer groupIter;
		
		// get group list from provided container
		String groupNames = ListGroups(strGroupContext);
		groupIter = new StringTokenizer(groupNames, LIST_USER_GROUP_SEPARATOR);

		// loop through list, atempting to extract group's info
		while (groupIter.hasMoreTokens()) 
		{
			// extract group name
			String criticalString = groupIter.nextToken();
			
			// extract group tail
			String group_name = GetObjectName(criticalString);
			
			// extract group context
			String group_context = GetObjectContext(criticalString, true);
			
			// get group info
			NTGroupAttributes groupAttrib = GetNTGroupInfo(group_name, group_context);
			
			// if info was found
			if (groupAttrib != null)
				// add to result list
				allExisitingGroups.put(Integer.toString(groupAttrib.m_iGroupID), groupAttrib);
		}
		return allExisitingGroups;
	}

	/**
	 * synchronize NT users and groups from the PDC into NDS
	 */
	protected void ImportNTUsersGroupsThread()	
	{
		Enumeration iter;
		String sTempKey;
		
		// notify import running
		updateSynchRegistry(0, ntImportState);
		
		// init import engine, remember current state of synch to allow
		// intelligent setting of final import state
		ImportNTUsers importEngine = new ImportNTUsers();
		int origImportState = ntImportState;
		int res;
		
		try 
		{
			// import users
			res = importEngine.importUsers();
			// check status of user import
			if(res != 0)
			{
				// Maps import engine codes to stored status values. Codes not listed here leave
				// the state at 18, the running marker. The catch below then turns that into the
				// import-stage failure value.
				switch(res)
				{
					case TIMEOUT:
						ntImportState = -147;
						break;
					case PDCNOTAVAIL:
						ntImportState = -140;
						break;
					case PDCTIMEOUT:
						ntImportState = -141;
						break;
					case PDCBUSY:
						ntImportState = -142;
						break;
					case LASTREQINPROG:
						ntImportState = -143;
						break;
					case BADDOMAINNAME:
						ntImportState = -144;
						break;
					case BADPATHPARAM:
						ntImportState = -145;
						break;
					case SHUTDOWN:
						ntImportState = -146;
						break;
					case INTERNALERROR:
						ntImportState = -139;
						break;
					case NLM_ERROR_1:
					case NLM_ERROR_2:
					case NLM_ERROR_3:
						ntImportState = -128;
						break;
				}
				// Jumps to the shared handler so every non-zero result records its status and
				// returns.
				throw new Throwable();
			}
			// Each stage value is set before the call it labels, so an exception in that call is
			// attributed to it.
			origImportState = -131;
			importEngine.getNTUsers();

			origImportState = -135;
			importEngine.getNTGroups();
		} 
		catch (Throwable dce) 
		{
			// Overrides the state only while it still shows a run in progress, so a specific code
			// set above is kept. origImportState records the last stage entered, so a failure
			// while fetching users or groups reports that stage's value.
			if (ntImportState == 18) 
			{ 
				// only override if still running
				if (origImportState == 18) // problem in import stage
					ntImportState = -127;
				else
					ntImportState = origImportState;
			}
			
			// notify done
			updateSynchRegistry(0, ntImportState);
			return; // bail out
		}
		
		// users/groups retrieved from the NT PDC
		Hashtable allExternalUsers = importEngine.getUserList();
		Hashtable allExistingUserNames = new Hashtable();
		Hashtable allExternalGroups = importEngine.getGroupList();
		Hashtable allExistingGroupNames = new Hashtable();
		NTUserAttributes smUserInfo;
		NTUserAttributes smTmpUserInfo;
		NTGroupAttributes smGroupInfo;
		NTGroupAttributes smTmpGroupInfo;
		try 
		{
			// The same stage-tracking pattern is used here. A failure while reading existing NT
			// users or groups stores the value of the stage reached.
			origImportState = -130;
			allExistingUserNames = GetNTUsersFromNDS(DEFAULT_NT_CONTAINER_NAME);
			
			origImportState = -134;
			allExistingGroupNames = GetNTGroupsFromNDS(DEFAULT_NT_CONTAINER_NAME);
		} 
		catch (Exception e) 
		{
			// notify internal error
			DEBUG.snoop(e);
			ntImportState = origImportState;
			// notify done
			updateSynchRegistry(0, ntImportState);
			return;
		}
		
		// check for existing objects.
		// if needed, update, otherwise skip
		try 
		{
			// loop through external users
			iter = allExternalUsers.keys();
			// Both tables are keyed by the user ID as a string, so a user renamed on the PDC is
			// matched by ID and renamed here rather than deleted and recreated.
			while (iter.hasMoreElements()) 
			{
				// get key
				sTempKey = (String)iter.nextElement();
				// typecast retrieved key from internal object store
				smTmpUserInfo = (NTUserAttributes) allExternalUsers.get(sTempKey);
				
				// see if this user currently exists
				if (allExistingUserNames.containsKey(sTempKey)) 
				{
					// get attributes of local user
					smUserInfo = (NTUserAttributes) allExistingUserNames.get(sTempKey);
					
					// compare/update NT user's name
					if (!smUserInfo.m_sUserName.equalsIgnoreCase(smTmpUserInfo.m_sUserName))
						RenameUser(smUserInfo.m_sUserName, smTmpUserInfo.m_sUserName, DEFAULT_NT_CONTAINER_NAME);
					
					// compare/update NT user's full name
					if (!smUserInfo.m_sUserFullName.equalsIgnoreCase(smTmpUserInfo.m_sUserFullName))
						SetUserFullname(smTmpUserInfo.m_sUserName, DEFAULT_NT_CONTAINER_NAME, smTmpUserInfo.m_sUserFullName);
					
					// compare/update NT user's description
					if (!smUserInfo.m_sUserDesc.equalsIgnoreCase(smTmpUserInfo.m_sUserDesc))
						SetUserDescription(smTmpUserInfo.m_sUserName, DEFAULT_NT_CONTAINER_NAME, smTmpUserInfo.m_sUserDesc);
					
				} 
				else 
				{
					// if this is a non-existent user, 
					// create a new one from the external user info
					String strPassword = ApplianceIdentification.getGenericPassword();
					
					SecureRandom rand = new SecureRandom();
					// The generated password is a random number from 0 to 99999, then the generic
					// password, then a random number from 0 to 999. For example, 4711 + generic +
					// 42. Imported users get a password that differs from the plain generic one.
					int nRandom = (int) (rand.nextDouble() * 100000);
										
					strPassword = String.valueOf(nRandom) + strPassword 
									+ String.valueOf((int) (rand
											.nextDouble() * 1000));
					
					// check context
					if (smTmpUserInfo.m_sUserName.indexOf(".") >= 0)
						throw new Exception("Shadow user has '.' in name: " + smTmpUserInfo.m_sUserName);
										
					CreateNTUser(smTmpUserInfo.m_sUserName, smTmpUserInfo.m_iUserID, DEFAULT_NT_CONTAINER_NAME,
								smTmpUserInfo.m_sUserFullName, smTmpUserInfo.m_sUserDesc, strPassword, true);
				}
			}
		} 
		catch (Exception e) 
		{
			// notify internal error
			DEBUG.snoop(e);
			ntImportState = -130;
			// notify done
			updateSynchRegistry(0, ntImportState);
			return;
		}
		
		// find potential obsolete users & delete them
		iter = allExistingUserNames.keys();
		while (iter.hasMoreElements()) 
		{
			// get key
			sTempKey = (String)iter.nextElement();
			
			// Runs only after the create/update pass succeeded. The first failed delete stops the
			// import, and any remaining obsolete users are left in place.
			if (!allExternalUsers.containsKey(sTempKey)) 
			{
				// if the existing object does not exist in the external list,
				// delete it.
				smUserInfo = (NTUserAttributes) allExistingUserNames.get(sTempKey);
				try 
				{
					DeleteUser(smUserInfo.m_sUserName, DEFAULT_NT_CONTAINER_NAME);
				} 
				catch (Exception e) 
				{
					// notify internal error
					DEBUG.snoop(e);
					ntImportState = -132;
					// notify done
					updateSynchRegistry(0, ntImportState);
					return;
				}
			}
		}
		
		// check to see if groups exist and take appropriate action
		try 
		{
			iter = allExternalGroups.keys();
			while (iter.hasMoreElements()) 
			{
				// get key
				sTempKey = (String)iter.nextElement();
				// typecast retrieved key from internal object store
				smTmpGroupInfo = (NTGroupAttributes) allExternalGroups.get(sTempKey);
				
				if (allExistingGroupNames.containsKey(sTempKey))
				{
					// check name and description
					smGroupInfo = (NTGroupAttributes) allExistingGroupNames.get(sTempKey);
					
					if (!smGroupInfo.m_sGroupName.equalsIgnoreCase(smTmpGroupInfo.m_sGroupName))
						// need to rename the group to the external name
						RenameGroup(smGroupInfo.m_sGroupName, smTmpGroupInfo.m_sGroupName, DEFAULT_NT_CONTAINER_NAME);
						
					if (!smGroupInfo.m_sGroupDesc.equalsIgnoreCase(smTmpGroupInfo.m_sGroupDesc))
						SetGroupDescription(smTmpGroupInfo.m_sGroupName, DEFAULT_NT_CONTAINER_NAME, smTmpGroupInfo.m_sGroupDesc);
					
					// now check for removed or added members
					// and always take the last updates values from the NT Domain
					
					Vector existingMembers = smGroupInfo.m_vGroupMembers;
					Vector updateMembers = smTmpGroupInfo.m_vGroupMembers;
					int nGroupMembers = updateMembers.size();
					
					String member;
					
					// Existing members are stored as full names with their context, while PDC
					// members are bare names. The context is appended before comparing.
					for (int nCount = 0 ; nCount < nGroupMembers ; nCount++)
						if ( !existingMembers.contains(updateMembers.elementAt(nCount) 
								+ NDS_CONTEXT_SEPARATOR + DEFAULT_NT_CONTAINER_NAME))
							// add user to local group, they must be in new update
							AddMemberToGroup((String)updateMembers.elementAt(nCount), DEFAULT_NT_CONTAINER_NAME,
										smTmpGroupInfo.m_sGroupName, DEFAULT_NT_CONTAINER_NAME);
										
					nGroupMembers = existingMembers.size();
					
					for (int nCount = 0 ; nCount < nGroupMembers ; nCount++)
					{
						// Here the reverse applies. The context is stripped from each existing
						// member before looking it up among the bare PDC names.
						member = (String)existingMembers.elementAt(nCount);
						String exist_user_context = GetObjectContext(member, false);
						String exist_user_name = GetObjectName(member);
						
						// just need to see if the member is not in the external list, then remove them
						if (!updateMembers.contains(exist_user_name))
							// remove existing user from group, because the user no longer exists in external group list
							RemoveMemberFromGroup(exist_user_name, exist_user_context, 
														smTmpGroupInfo.m_sGroupName, DEFAULT_NT_CONTAINER_NAME);
					}
				} 
				else 
				{
					// check context
					if (smTmpGroupInfo.m_sGroupName.indexOf(".") >= 0)
						throw new Exception("Shadow group has '.' in groupname: " + smTmpGroupInfo.m_sGroupName);
					
					// if not existing, create
					// create the group, and add the members
					
					CreateNTGroup(smTmpGroupInfo.m_sGroupName, smTmpGroupInfo.m_iGroupID, 
									DEFAULT_NT_CONTAINER_NAME, smTmpGroupInfo.m_sGroupDesc);
					
					Vector updateMembers = smTmpGroupInfo.m_vGroupMembers;
					int nGroupMembers = updateMembers.size();
					
					for (int nCount = 0 ; nCount < nGroupMembers ; nCount++)
						// add user to local group, they must be in new update
						AddMemberToGroup((String)updateMembers.elementAt(nCount), DEFAULT_NT_CONTAINER_NAME,
									smTmpGroupInfo.m_sGroupName, DEFAULT_NT_CONTAINER_NAME);
				}
			}
		} 
		catch (Exception e) 
		{
			// notify internal error
			DEBUG.snoop(e);
			ntImportState = -134;
			// notify done
			updateSynchRegistry(0, ntImportState);
			return;
		}
		
		// now find potential obsolete groups
		iter = allExistingGroupNames.keys();
		while (iter.hasMoreElements()) 
		{
			// get key
			sTempKey = (String)iter.nextElement();
			
			// Runs only after all groups were created or updated. Groups missing from the PDC list
			// are deleted, and the first failure stops the import.
			if (!allExternalGroups.containsKey(sTempKey)) 
			{
				// if the existing object does not exist in the external list, delete it.
				smGroupInfo = (NTGroupAttributes) allExistingGroupNames.get(sTempKey);
				try {DeleteGroup(smGroupInfo.m_sGroupName, DEFAULT_NT_CONTAINER_NAME);} 
				catch (Exception e) 
				{
					// notify internal error
					DEBUG.snoop(e);
					ntImportState = -136;
					// done
					updateSynchRegistry(0, ntImportState);
					return;
				}
			}
		}
		
		// notify done
		if (ntImportState == 18)
			ntImportState = 17;
		updateSynchRegistry(0, ntImportState);
	}
	

	/**
	 * get import state
	 */
	public UserImportInfo getImportInfo(int iUserType) 
	{
		UserImportInfo uiti = new UserImportInfo();
		uiti.type = iUserType;
		String _o = "";
		String REGISTRYKEY = "";
		// Only type 0, the NT domain, is supported. Any other type returns null.
		if (iUserType == 0) 
		{
			_o = DEFAULT_NT_CONTAINER_NAME;
			REGISTRYKEY = REGISTRYKEY_SYNCH_NTDOMAIN;
			uiti.importState = ntImportState;
		} 
		else 
		{
			return null;
		}
		RegistryKey key = null;
		try 
		{
			key = RegistryKey.openKey(-2147483646, REGISTRYKEY, 63);
			// last synch time
			String temp = key.getStringValue(REGISTRYVALUE_SYNCH_TIME);
			if (null != temp)
				uiti.lastImportTime = Long.parseLong(temp);
			// if state not set in memory, get last state
			if (uiti.importState == 0)
				uiti.importState = key.getIntValue(REGISTRYVALUE_SYNCH_STATUS);
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
		} 
		finally 
		{
			if (null != key) 
			{
				key.close();
				key = null;
			}
		}
		try 
		{
			String userNames = ListUsers(_o);
			// The counts come from live directory listings, not from the registry.
			uiti.numberOfUsers = new StringTokenizer(userNames, LIST_USER_GROUP_SEPARATOR).countTokens();
			String groupNames = ListGroups(_o);
			uiti.numberOfGroups = new StringTokenizer(groupNames, LIST_USER_GROUP_SEPARATOR).countTokens();
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
		}
		return uiti;
	}

	/**
	 * update synchronization status in registry
	 */
	public static void updateSynchRegistry(int iSynchTarget, int iSynchMode) 
	{
		String REGISTRYKEY = "";
		if (iSynchTarget == 0) 
		{
			REGISTRYKEY = REGISTRYKEY_SYNCH_NTDOMAIN;
		} 
		else 
			if (iSynchTarget == 1) 
			{
				REGISTRYKEY = REGISTRYKEY_SYNCH_NIS;
			} 
			else 
			{
				// Targets other than NT and NIS are ignored.
				return;
			}
		RegistryKey key = null, userkey = null;
		try 
		{
			// The root is opened and the subkey is created, so the status key exists even on first
			// use.
			key = RegistryKey.openKey(-2147483646
					, 63);

			userkey = key.createSubkey(REGISTRYKEY, 63);
			try 
			{
				// The time is stored only when an import starts or succeeds with 0. Failure codes
				// update only the status.
				if (iSynchMode == 0 || iSynchMode == 18) 
				{
					userkey.setStringValue(REGISTRYVALUE_SYNCH_TIME, String.valueOf(System.currentTimeMillis()));
				}
				userkey.setIntValue(REGISTRYVALUE_SYNCH_STATUS, iSynchMode);
			} 
			catch (Exception e) 
			{
				DEBUG.snoop(e);
				DEBUG.snoop(" NASUserManagement: Error writing values, exception = " + e.toString());
			}
		} 
		catch (Exception e) 
		{
			DEBUG.snoop(e);
			DEBUG.snoop("Exception trying to update NW registry entry, exception = " + e.toString());
		} 
		finally 
		{
			if (null != userkey) 
			{
				userkey.close();
				userkey = null;
			}
			if (null != key) 
			{
				key.close();
				key = null;
			}
		}
	}
}
