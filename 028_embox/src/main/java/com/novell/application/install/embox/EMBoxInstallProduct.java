/*
 * Installs, version-checks and removes a server-side product by overriding the InstallProduct
 * lifecycle callbacks. A static initializer sets the OS flag once, and most methods branch on it.
 * On NetWare, registerSettingsPanels collects admin credentials and the destination tree and
 * server into transient fields. applySettings then adds a LOAD line to autoexec.ncf and records
 * the new version in the server's product database, and validateSelectionState unselects the
 * product when that database already holds a higher version. For node type 3, nodeRemove fills the
 * same fields, logs in through JClient to send an unload request for the module, deletes its
 * database and log files, and then calls the superclass.
 */
package com.novell.application.install.embox;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ndsnt.JNDSINative;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import novell.jclient.JCContext;
import novell.jclient.JCDump;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCReferral;
import novell.jclient.JClient;

public class EMBoxInstallProduct extends InstallProduct
{
	// Constants
	private static final String NDSINFO_CUSTOM_RF = File.separator +"data" +
		File.separator + "ndsinfo.ni";

	/**
	 * Base name of the message bundle; initialize loads it without a locale, while nodeRemove and
	 * updateProductDB reload it with the driver's locale before reading texts.
	 */
	private static final String MSG_FILE = "emboxi";

	private PropertiesMsgFile	msgFile = null;  // eMBox messages file

	/**
	 * OS codes held in os; it starts as WINDOWS and the static initializer may change it to
	 * NETWARE.
	 */
	private static final int WINDOWS = 0;
	private static final int NETWARE = 1;
	private static final int SOLARIS = 2;
	private static final int LINUX = 3;
	private static final int AIX = 4;

	private static int os = WINDOWS;
	private static String osType = null;
	private static String osVersion = null;
	private static String osArch = null;

	/**
	 * Credentials and locations shared between the lifecycle callbacks and the uninstall helpers.
	 * They are filled either by registerSettingsPanels (NetWare) or by retrieveNDSInfo
	 * (elsewhere), and are read by shutdownEMBoxService and deleteEMBoxFiles. Being transient,
	 * they come back null after deserialization until one of those methods runs again.
	 */
	private transient String treeName      = null;
	private transient String localIPAddr   = null;
	private transient String userName      = null;
	private transient String password      = null;
	private transient String serverName    = null;
	private transient String serverContext = null;
	private transient String ndsLocation   = null;

	static final long serialVersionUID = -3999191487454543550L;

	public void firstInitialize() {
	}
	
	public void initialize()
	{
		super.initialize();
		System.out.println("EMBoxInstallProduct.initialize() called...");
		msgFile = new PropertiesMsgFile(MSG_FILE);
		// shutdownEMBoxService calls initialize again itself and ends with JClient.cleanup, so
		// client use after an uninstall needs a fresh initialize.
		JClient.initialize();
	}

	public boolean nodeAnalyze()
	{
		super.nodeAnalyze();
		System.out.println("EMBoxInstallProduct.nodeAnalyze() called...");
		return true;
	}

	public boolean validateDestinationLocation( String path )
	{
		super.validateDestinationLocation(path);
		System.out.println("EMBoxInstallProduct.validateDestinationLocation(" + path + ") called...");
		return true;
	}

	public void saveSettingsToResponseFile()
	{
		System.out.println("EMBoxInstallProduct: saveSettingsToResponseFile() called...");
	}

	public void registerSettingsPanels(PanelManager pm) {
		super.registerSettingsPanels(pm);
		System.out.println("EMBoxInstallProduct.registerSettingsPanels() called...");

		if( os == NETWARE )
		{
			// The admin ID is taken from CpData first; only when that is null is the login dialog
			// used. Returning on a null user leaves treeName, serverName and password unset.
			userName = CpData.getData( "adminID" );
			System.out.println("Admin from CpData: " + userName);

			if( userName == null )
			{
				System.out.println("Invoke LoginDialog to get User Info");
				NSIAuthenticator nsiA = new NSIAuthenticator();
				userName = nsiA.getUserWithAdminRights(null, null);
				if( userName == null )
				{
					return;
				}
			}

			treeName      = getDestLocation().getTreeName();
			System.out.println("Tree Name =" + treeName);
			serverContext = getDestLocation().getServerContext();
			System.out.println("Server Context =" + serverContext);
			serverName    = getDestinationServer();
			System.out.println("Server =" + serverName);
			// The password is looked up under the user name as it stands, before any leading dot
			// is stripped. For example, ".admin.org" is used as the CpData key, and userName then
			// becomes "admin.org".
			if( (userName != null) && !(userName.equals("")) )
			{
				password      = CpData.getData(userName);
			}
			if( password == null )
			{
				System.out.println("Password was null");
			}

		    // userName cannot be null here, because both null paths above return early.
		    if( userName.startsWith(".") )
		    {
		        System.out.println("Removing the . from adminName");
				userName = userName.substring(1);
		    }
		}
	}

	public void preInstallValidate(InstallLocationProxy tree) {
		super.preInstallValidate(tree);
		System.out.println("EMBoxInstallProduct.preInstallValidate() called...");
	}

	public void applySettings() {
		super.applySettings();
		System.out.println("EMBoxInstallProduct.applySettings() called...");

		// isNWInstall is true on NetWare, or on Windows when the parent install object is named
		// "Products".
		if( isNWInstall() )
		{
			updateAutoexecNcf();
			updateProductDB();
		}
	}

	public void complete(InstallLocationProxy tree) {
		super.complete(tree);
		System.out.println("EMBoxInstallProduct.complete() called...");
	}

// Removes the product.  When uninstalling (node type 3), eMBox is also
// unloaded and its database and log files are deleted.
public int nodeRemove(byte nodeType, InstallLocationProxy location) {

	String moduleName = null;
	int retcode = 0;

	System.out.println("EMBoxInstallProduct.nodeRemove() called...");

	// Any node type other than 3 only delegates to the superclass. An InstallException is logged
	// and swallowed, so the method then returns 0.
	if( nodeType != 3 )
	{
		System.out.println("Returning from nodeRemove() early.");
		try
		{
			retcode = super.nodeRemove(nodeType, location);
		}
		catch (InstallException ie)
		{
			System.out.println("super's nodeRemove() failed. " + ie);
		}
		return( retcode );
	}

	// Yes, We are being uninstalled.
	JFrame frameParent = getFrameParent();

	// Reloaded with the driver's locale so that the please-wait and failure texts match the
	// installer's language.
	msgFile = new PropertiesMsgFile(
			Driver.getInstance().getLocale(), // this app's locale
			MSG_FILE);                        // this component name.

    PleaseWaitBox pwb = new PleaseWaitBox(frameParent,
		msgFile.getMessage("eMBoxi.uninstallTitle"),
		msgFile.getMessage("eMBoxi.uninstallMsg"));

	// moduleName is chosen as follows: Windows with "Windows" in os.name gives embox.dlm, NetWare
	// gives embox.nlm, and anything else gives libembox.so. A null osType leaves it null, and
	// sendLoadUnloadCommand rejects a null name, so the unload step then reports failure.
	if( osType == null )
	{
		System.out.println("osType = " + osType);
	}
	else
	{
		if( os == WINDOWS && osType.indexOf("Windows") != -1 )
		{
			moduleName = "embox.dlm";
		}
		else
		{
			if( os == NETWARE )
			{
				moduleName = "embox.nlm";
			}
			else
			{
				moduleName = "libembox.so";
			}
		}
	}

	// Get info from the nwi response file.
	retrieveNDSInfo();

	// First shutdown EMBox
    if( shutdownEMBoxService(moduleName) )
    {
        System.out.println("shutdownEMBoxService() was successful.");
    }
    else
    {
        System.out.println("shutdownEMBoxService() was NOT successful.");
    }

    // Files are deleted whether or not the unload succeeded; a failed delete only produces a
    // message box and does not stop the removal.
    if(deleteEMBoxFiles())
    {
    	System.out.println("deleteEMBoxFiles() was successful.");
    }
    else
    {
        System.out.println("deleteEMBoxFiles() was NOT successful.");

		// The box is built from the failure title and text and disposed at once; the uninstall
		// continues either way.
		MessageBox mb = new MessageBox(
				Driver.getInstance().getPM().getCurrentFrame(),
				msgFile.getMessage("eMBoxi.deleteFilesFailTitle"),
				msgFile.getMessage("eMBoxi.deleteFilesFailMsg"),
				3,
				0);
		mb.dispose();
    }

    // The superclass removal runs last, after the module is stopped and its files are gone. The
    // finally block disposes the please-wait box even if the superclass throws an unchecked
    // exception.
    try
    {
		try
		{
			retcode = super.nodeRemove(nodeType, location);
		}
		catch (InstallException ie)
		{
			System.out.println("super's nodeRemove() failed. " + ie);
		}
	}
	finally {
		pwb.dispose();
	}

	return( retcode );
}

/**
 * Outside NetWare, the admin DN is built from the NWI:NDS section of the default response file as
 * login name, then ".", then context. For example, "admin" and "org" give "admin.org". The
 * password is keyed by the bare login name.
 */
private void retrieveNDSInfo()
{
	// On NetWare the tree, user, server and password already come from registerSettingsPanels().
	// Only ndsLocation is read here; localIPAddr is left unset.
	if( os == NETWARE )
	{
		ndsLocation = getNDSLocationFromResponseFile();
		return;
	}
	
	ResponseFile arf = ToolKit.getDefaultToolKit().getResponseFile();

	System.out.println("retrieveNDSInfo() called...");
	treeName      = arf.getString("NWI:NDS", "Tree Name");
	System.out.println("treeName      = " + treeName);
	userName      = arf.getString("NWI:NDS", "Admin Login Name");
	userName      += ".";
	userName      += arf.getString("NWI:NDS", "Admin Context");
	System.out.println("userName      = " + userName);
	serverName    = arf.getString("NWI:NDS", "Server Name");
	System.out.println("serverName    = " + serverName);
	serverContext = arf.getString("NWI:NDS", "Server Container");
	System.out.println("serverContext = " + serverContext);
	// The login name is read again on its own because userName now carries the appended context,
	// and CpData is keyed without it.
	String adminName = arf.getString("NWI:NDS", "Admin Login Name");
	if( (adminName != null) && !(adminName.equals("")) )
	{
		password = CpData.getData(adminName);
		System.out.println("password      = xxxx (not displayed)");
	}

	// Get the NDS Location
	ndsLocation = getNDSLocationFromResponseFile();

	// Obtain the local IP address.
	localIPAddr = retrieveLocalIPAddress();
	System.out.println("localIPAddr   = " + localIPAddr);
}

private String getNDSLocationFromResponseFile()
{
	// Figure out what response file has the NDS Location key.
	//
	// If /data/ndsinfo.ni exists under the target directory, read it from there.
	// Otherwise fall back to the default response file.
	String retString = null;
	String responseFileName = 
		Driver.getInstance().getNITargetDirectory() + NDSINFO_CUSTOM_RF;
System.out.println("Custom RF = " + responseFileName);
	File checkMeFile = new File(responseFileName);
	// The ResponseFile object is created before the existence check but is initialized only when
	// the file exists. An IOException from that initialization leaves the result null.
	ResponseFile ndsRF = new ResponseFile(responseFileName);

	if( checkMeFile.exists() )
	{
		try 
		{
			ndsRF.initialize(false, true);
			System.out.println("Initialzed file as read only.");
			
			retString = ndsRF.getString("NWI:NDS", "NDS Location");
			System.out.println("NDS Location = " + retString);
		} 
		catch (IOException e) 
		{
			System.out.println("Couldn't initialize " + responseFileName);
			System.out.println("Error: " + e);
		}
	}
	else
	{
		System.out.println(responseFileName + " does not exist.  Trying to " +
			"obtain info from default response file.");
		// When the custom file is absent, the NDS Location key is read from the toolkit's response
		// file.
		ToolKit tk = new ToolKit();
		ResponseFile defRF = tk.getResponseFile();

		retString = defRF.getString("NWI:NDS", "NDS Location");
		System.out.println("NDS Location = " + retString);
	}

	return(retString);
}

/**
 * Turns the local server's first TCP referral address into dotted decimal. It returns null when
 * there is no referral, no addresses, or no type 0x09 entry. It also returns null when the first
 * ":" comes before index 8, when nothing follows that colon, or when fewer than 4 colon-separated
 * tokens remain.
 */
private String retrieveLocalIPAddress()
{
	JCReferral jRef = null;
	JCNetworkAddress jNetAddr[] = null;
	String retAddr = null;
	int index = 0;
	int type = 0;
	String addr    = null;

	System.out.println("retrieveLocalIPAddress() called...");

	// Get the local server referral
	jRef = new JNDSINative().getLocalServerReferral();

	if( jRef == null )
	{
		System.out.println("local referral is null.");
		return(null);
	}

	// Get an array of network addresses from the local referral.
	jNetAddr = jRef.getReferral();

	if( (jNetAddr == null) || (jNetAddr.length == 0) )
	{
		System.out.println("jNetAddr == null or length is 0.");
		return(null);
	}

	// look for an address type of TCP
	System.out.println("Looking for address type of TCP...");
	// Only the first address of type 0x09 is used; the loop breaks on it.
	for( int i=0; i<jNetAddr.length; i++ )
	{
		type = jNetAddr[i].getType();
		System.out.println("jNetAddr[" + i + "].toString() = " +
			jNetAddr[i].toString());
		if( type == 0x09 )
		{
			// Tcp found...what is the string?
			System.out.println("type is TCP");
			addr = jNetAddr[i].toString();
			break;
		}
	}

	// Found a TCP address..
	if( addr != null )
	{
		// take off TCP : from the front
		index = addr.indexOf(":");
		// Requires at least 8 characters before the first colon. Everything after that colon is
		// treated as hex fields separated by ":".
		if( (index != -1) && (index >= 8) )
		{
			// Using the ":" index, parse out what is after it.  Should be
			// hex values delimited by a ":"
			if( addr.length() > index+1 )
			{
				addr = addr.substring(index+1);
				System.out.println("addr = " + addr + ", length = " + addr.length());

				// use a StringTokenizer, loop thru the string
				StringTokenizer st = new StringTokenizer(addr, ":");
				int tokens = st.countTokens();
				System.out.println("Number of tokens = " + tokens);
				if( tokens >= 4 )
				{
				StringBuffer sb = null;
				boolean firstThru = true;
				
				while( st.hasMoreTokens() )
				{
					String hexTokStr = st.nextToken();
					
					// convert the hex string to a dotted decimal string
					System.out.println("Hex tok = " + hexTokStr + ", Dec value = " + Integer.valueOf(hexTokStr, 16));
					
					if( firstThru )
					{
						firstThru = false;
						sb = new StringBuffer();
						sb.append(Integer.valueOf(hexTokStr, 16));
					}
					else
					{
						sb.append("." + Integer.valueOf(hexTokStr, 16));
					}
					
					System.out.println("new addr = " + sb);
				}
				
				retAddr = sb.toString();
				}
				else
				{
					System.out.println("Not enough TCP address tokens.");
					retAddr = null;
				}
			}
			else
			{
				System.out.println("TCP address is too short.");
				retAddr = null;
			}
		}
		else	// Can't find the index of ":"
		{
			System.out.println("Can't find ':' in TCP address.");
			retAddr = null;
		}
	}
	else	// Didn't find a TCP address.
	{
		retAddr = null;
	}

	return(retAddr);
}

/**
 * Performs resolve, login, connect and authenticate in that order, then sends the unload request.
 * Each step that throws returns false immediately. The finally block logs out only if login
 * succeeded, then always frees the context and calls JClient.cleanup.
 */
private boolean shutdownEMBoxService( String moduleName )
{
    JClient.initialize();

    JCContext jContext = new JCContext();
    
    if (jContext == null) {
        System.out.println("<J> null context!!!");
        return false;
    }

	// Set up the server and admin dn.
	String serverName_tree = serverName + "." + serverContext + "." + treeName;
	// The DNs are suffixed with the tree name. For example, server "FS1", context "org" and tree
	// "T" give "FS1.org.T", and user "admin.org" gives "admin.org.T".
	String userName_tree = userName + "." + treeName;

	System.out.println("serverDN = " + serverName_tree);
    System.out.println("userDN   = " + userName_tree );

	// Authenticate to the server as the admin user

	boolean loggedIn = false;

	try
	{
		try
		{
		    jContext.setBaseDN(null, "11..+=*\\");
	        jContext.resolve(4, userName_tree);
		    System.out.println("Resolved to " + userName_tree);
		}
		catch (JCException resx)
		{
		    System.out.println("<J> Can't resolve to " + userName_tree);
		    System.out.println(resx);
		    return(false);
		}

		try
		{
		    jContext.login(password);
			// loggedIn is set only after login returns normally, so the finally block never logs
			// out a session that was never opened.
			loggedIn = true;
		    System.out.println("Logged in.");
		}
		catch (JCException logx)
		{
		    System.out.println("<J> Can't login as " + userName_tree);
		    System.out.println(logx);
		    return(false);
		}
	
		try
		{
		    jContext.connect(serverName_tree);
		    System.out.println("Connected to " + serverName_tree);
		}
		catch (JCException coex)
		{
		    System.out.println("<J> Can't connect to " + serverName_tree);
		    System.out.println(coex);
		    return(false);
		}

		try
		{
		    jContext.authenticate();
		    System.out.println("Authenticated.");
		}
		catch (JCException atex)
		{
		    System.out.println("<J> Can't authenticate.");
		    System.out.println(atex);
		   return(false);
		}

	    // Issue a NCP 0x83 opt 0x02 to unload EMBox.
	    byte opType = 0x02;
	    // Success here means a reply came back for the request; sendLoadUnloadCommand logs the
	    // reply's return code but does not check it.
	    if( sendLoadUnloadCommand(jContext, moduleName, opType) )
	    {
	    	// The unload request was sent.
	    	System.out.println(moduleName + " unload succeeded.");
	    }
	    else	// Some sort of error occurred.
	    {
	    	// The unload request could not be sent.
	    	System.out.println(moduleName + " unload failed.  Could it already have been unloaded?");
	    	return(false);
	    }
	    
        return(true);
	}
    finally
    {
		if( loggedIn )
    	{
			try
			{
		    	jContext.logout();
			}
			catch (JCException loux)
			{
		    	System.out.println("<J> Can't logout.");
		    	System.out.println(loux);
			}
    	}
    	
		// Free the context.
		jContext.free();

		// Unload the JClient library, like it was never loaded.
	    JClient.cleanup();
    }
}

/**
 * Builds and sends the load/unload request. Its length is 23 header bytes, plus the name, plus one
 * terminating zero. For example, "embox.nlm" (9 characters) gives ncpLen 33. The method returns
 * false for a null context or an empty name.
 */
private boolean sendLoadUnloadCommand( JCContext jc, String moduleName, byte opType )
{
	if( (jc == null) || (moduleName == null) || moduleName.equals("") )
	{
		return(false);
	}

	// Request layout: word size (high byte first, excluding these two bytes),
	// operation byte (02 = unload), 20 zero bytes, then the module name.
	// Pad the module name with a '\0', that is expected
	int ncpLen = 23 + moduleName.length() + 1;
	byte [] ncpSend = new byte[ncpLen];
	int replyLen = 0x14;
	byte[] nReply = new byte[replyLen];

	// The size word counts every byte after these two and is written high byte first. For example,
	// ncpLen 33 gives 31, written as 0x00, 0x1F.
	ncpSend[0] = (byte)(((ncpLen - 2) & 0xFF00) >>8);
	ncpSend[1] = (byte)((ncpLen - 2) & 0xFF);

	ncpSend[2] = opType;
	
	ncpSend[3] = (byte)0x00;
	ncpSend[4] = (byte)0x00;
	ncpSend[5] = (byte)0x00;
	ncpSend[6] = (byte)0x00;
	ncpSend[7] = (byte)0x00;
	ncpSend[8] = (byte)0x00;
	ncpSend[9] = (byte)0x00;
	ncpSend[10] = (byte)0x00;
	ncpSend[11] = (byte)0x00;
	ncpSend[12] = (byte)0x00;
	ncpSend[13] = (byte)0x00;
	ncpSend[14] = (byte)0x00;
	ncpSend[15] = (byte)0x00;
	ncpSend[16] = (byte)0x00;
	ncpSend[17] = (byte)0x00;
	ncpSend[18] = (byte)0x00;
	ncpSend[19] = (byte)0x00;
	ncpSend[20] = (byte)0x00;
	ncpSend[21] = (byte)0x00;
	ncpSend[22] = (byte)0x00;

	// The copy loop writes moduleName.length() bytes starting at offset 23. It relies on getBytes
	// returning at least that many bytes, one per character, as it does for ASCII names.
	byte[] nameArray = moduleName.getBytes();

	for( int i=23; i<ncpLen-1; i++ )
	{
		ncpSend[i] = nameArray[i-23];
	}

	// Null terminate that string
	ncpSend[ncpLen-1] = (byte)0x00;

	try
	{
		// Hex dump of the request for the log; an index exception from the dump is caught so that
		// it cannot stop the send.
		JCDump.print(ncpSend, 0, ncpLen);
	}
	catch (ArrayIndexOutOfBoundsException ioob)
	{
		System.out.println(ioob);
	}

	// Allows up to 5 attempts, with a 4-second sleep after each of the first 4 failures. On the
	// fifth failure retries is 5, so the loop breaks and the method returns false. The first reply
	// returns true at once.
	int retries = 0;
	do
	{
		retries++;
		System.out.println("Before NCP Request");
		try
		{
			JClient.ncpRequest(jc, 0x83, ncpLen, ncpSend, replyLen, nReply );
		}	// try
		catch(JCException jex)
		{
			System.out.println("NCP Request 131 Failed: " + jex);
			if( retries > 4 )
			{
				break;
			}
			System.out.println("Trying again ...");
			try
			{
				Thread.sleep(4000);
			}
			catch(Exception e)
			{
				System.out.println("Sleep Failed: " + e.toString());
			}
			continue;
		}	// catch

		// The eMBox module replies with a 0x14 byte array with the first 4 bytes being the return code
		int RPCCode = (nReply[0] + (nReply[1]<<8) + (nReply[2]<<16) + (nReply[3]<<24));
		System.out.println("NCP 131 RPCccode = " + RPCCode );

		return(true);

	}while( retries <=4 );

	return(false);
}

/**
 * Deletes the files that EMBoxDBFilter accepts in the embox directory under ndsLocation, then the
 * files that EMBoxLogFilter accepts in its EBX.rfl subdirectory, and finally EBX.rfl itself if it
 * is empty. The method returns false when the embox directory is missing or cannot be listed, or
 * when any existing file fails to delete.
 */
private boolean deleteEMBoxFiles()
{
    String emboxPath = ndsLocation + File.separator + "embox";
    File infoFile = null;
    boolean allGoodWithDelete = true;
    
    System.out.println("deleteEMBoxFiles() called...");

    File emboxDir = new File(emboxPath);

    if( !emboxDir.exists() )
    {
        System.out.println(emboxDir.getPath() + " does NOT exist.");
        return( false );
    }

    System.out.println("eMBox path = " + emboxDir.getPath());

    EMBoxDBFilter filter = new EMBoxDBFilter();

    if( filter == null )
    {
        System.out.println("Got null EMBoxDBFilter.");
        return( false );
    }

	String dirList[] = emboxDir.list(filter);

    if( (dirList == null) || (dirList.length < 0) )
    {
        System.out.println("dirList = " + dirList);
        return( false );
    }

    System.out.println("Number of files to delete: " + dirList.length);

	// Loop through the list, and delete each file
	for( int i=0; i<dirList.length; i++ )
	{
        File emboxDB = new File(emboxDir.getPath() + File.separator + dirList[i]);

	    // A listed file that is gone by the time it is deleted is only logged and does not count
	    // as a failure.
	    if( emboxDB.exists() )
	    {
	        if( emboxDB.delete() )
	        {
	            System.out.println("Deleted " + emboxDB.getPath());
	        }
	        else	// File couldn't be deleted
	        {
	            System.out.println("Could NOT delete" + emboxDB.getPath());
                allGoodWithDelete = false;
	        }
	    }
	    else	// File didn't exist on the Server
	    {
	        System.out.println(emboxDB.getPath() + " does NOT exist.");
	    }
	}

	// Now, delete the EBX.rfl subdirectory.
    infoFile = new File(emboxPath + File.separator + "EBX.rfl");

    // When EBX.rfl is absent, the method returns true at this point.
    if( !infoFile.exists() )
    {
        System.out.println(infoFile.getPath() + " does NOT exist.");
        return( true );
    }

    System.out.println("eMBox logFile path = " + infoFile.getPath());

    EMBoxLogFilter filter2 = new EMBoxLogFilter();

    if( filter2 == null )
    {
        System.out.println("Got null EMBoxLogFilter.");
        return( false );
    }

	String dirList2[] = infoFile.list(filter2);

    if( (dirList2 == null) || (dirList2.length < 0) )
    {
        System.out.println("dirList = " + dirList2);
        return( false );
    }

    System.out.println("Number of files to delete: " + dirList2.length);

	// Loop through the list, and delete each file
	for( int i=0; i<dirList2.length; i++ )
	{
        File emboxDB = new File(infoFile.getPath() + File.separator + dirList2[i]);

	    if( emboxDB.exists() )
	    {
	        if( emboxDB.delete() )
	        {
	            System.out.println("Deleted " + emboxDB.getPath());
	        }
	        else	// File couldn't be deleted
	        {
	            System.out.println("Could NOT delete" + emboxDB.getPath());
                allGoodWithDelete = false;
	        }
	    }
	    else	// File didn't exist on the Server
	    {
	        System.out.println(emboxDB.getPath() + " does NOT exist.");
	    }
	}

    // Try to delete the EBX.rfl directory.
    String dirList3[] = infoFile.list();

    // The directory is removed only when its listing is empty. Failing to list or remove it is
    // logged and does not change the result.
    if( (dirList3 == null) || (dirList3.length < 0) )
    {
        System.out.println("dirList = " + dirList3);
        System.out.println("Could NOT delete" + infoFile.getPath());
    }
	else	// dirList3 is OK to use
    {
		if( dirList3.length == 0 )	// Empty Directory -- delete
		{
	        System.out.println(infoFile.getPath() + " is empty.");

	        if( infoFile.delete() )
	        {
	            System.out.println("Deleted " + infoFile.getPath() + " directory");
	        }
	        else	// File couldn't be deleted
	        {
	            System.out.println("Could NOT delete" + infoFile.getPath());
	        }
        }
        else	// Directory is not empty
        {
	        System.out.println(infoFile.getPath() + " is not empty.");
        }
    }

    // True only if every file that existed was deleted.
	if( allGoodWithDelete )
	{
		return(true);
	}
	else
	{
		return(false);
	}
}

/**
 * Returns the driver UI frame as the owner for dialogs. If there is none, a new, undisplayed
 * JFrame with the installer icon is created so that PleaseWaitBox still has a parent.
 */
private JFrame getFrameParent() {
     //Does the parent frame exist?
    JFrame frame = (JFrame)new ToolKit().getDriverUI();

    if(frame == null) {
		System.out.println("frame == null, so creating own frame...");
		frame = new JFrame();
		frame.setIconImage(new ZipImage().getImage("world16.gif"));
	}

    return frame;
}

/**
 * Reads the server of destination location 0. On InstallException it prints the stack trace and
 * returns null, which callers pass on unchecked.
 */
private String getDestinationServer()
{
	String serverName = null;

	try
	{
		serverName = getDestinationLocation(0).getServerName();
	}
	catch (InstallException e)
	{
		e.printStackTrace();
	}

	return( serverName );
}

/**
 * Same as getDestinationServer, but returns the whole location cast to InstallLocation, or null on
 * InstallException.
 */
private InstallLocation getDestLocation()
{
	InstallLocation destLoc = null;

	try
	{
		destLoc = (InstallLocation)getDestinationLocation(0);
	}
	catch (InstallException e)
	{
		e.printStackTrace();
	}

	return( destLoc );
}

/**
 * Reads the tree name through the file location of destination 0, or returns null on
 * InstallException.
 */
private String getDestinationTree()
{
	String treeName = null;

	try
	{
		treeName = getDestinationLocation(0).getFileLocation().getTreeName();
	}
	catch (InstallException e)
	{
		e.printStackTrace();
	}

	return( treeName );
}

/**
	Determine if it is a NetWare install
 */
private boolean isNWInstall()
{
    boolean result = false;
	
    if(os == NETWARE)
    {
		result = true;
    }
    else if(os == WINDOWS)
    {
    	  // On Windows, the result is true only when the parent object's name equals "Products",
    	  // ignoring case; a missing parent gives false. Every other os value gives false.
    	  String parentName = null;
    	  InstallObjectProxy parent = getParent(0L);
    	  
    	  if (parent != null)
    	  {
    	  	parentName = parent.getName();
    	  	System.out.println("EMBoxInstallProduct: parentName =" + parentName);
    	  	result = parentName.equalsIgnoreCase("Products");
    	  }
    }

   return ( result );
}

public int getMajorVersion()
{
	return(super.getMajorVersion());
}

public int getMinorVersion()
{
	return(super.getMinorVersion());
}

public int getRevision()
{
	return(super.getRevision());
}

/**
 * Formats the version as major.minor.revision; for example, 2, 5 and 10 give "2.5.10".
 */
private String getNewVersion()
{
	StringBuffer sb = new StringBuffer();

	sb.append(getMajorVersion() + ".");
	sb.append(getMinorVersion() + ".");
	sb.append(getRevision());
	
	return(sb.toString());
}

/**
 * Compares versions component by component as integers, padding the shorter one with zeros. For
 * example, "2.10" vs "2.9.0" returns 1, and "1.0" vs "1.0.0" returns 0. If any component is not
 * numeric, it falls back to String.compareTo, where only the sign is meaningful.
 */
private static int compareVersions( String a, String b )
{
	StringTokenizer sa = new StringTokenizer(a, ".");
	StringTokenizer sb = new StringTokenizer(b, ".");
	try
	{
		while( sa.hasMoreTokens() || sb.hasMoreTokens() )
		{
			int va = sa.hasMoreTokens() ? Integer.parseInt(sa.nextToken().trim()) : 0;
			int vb = sb.hasMoreTokens() ? Integer.parseInt(sb.nextToken().trim()) : 0;
			if( va != vb )
			{
				return( va < vb ? -1 : 1 );
			}
		}
		return( 0 );
	}
	catch (NumberFormatException nfe)
	{
		return( a.compareTo(b) );
	}
}

/**
 * Opens the product database on the destination server and looks up the EMBOX entry. When the
 * stored version compares higher than this package's version, the product is unselected. Both
 * arguments are only logged. cleanup runs on every path, but close runs only after a successful
 * lookup.
 */
public boolean validateSelectionState( boolean selected, boolean autoSelected )
{
	System.out.println("EMBoxInstallProduct.validateSelectionState( " + selected + ", " + autoSelected + " ) called...");

	String serverName = getDestinationServer();

	logFile("serverName = " + serverName);

	NInPDB db = new NInPDB(serverName);

	int result = db.open();

	if( result == 0 )	// Success
	{
		logFile("Opened products.dat");

		result = db.getProductInfo("EMBOX");

		if( result != 0 )	// Not a good result
		{
			logFile("not found in Products.Dat database.");
		}
		else	// We have the info
		{
			String curVer = db.getStringProductVersion();
			String newVer = getNewVersion();

			logFile("current version = " + curVer);
			logFile("new version = " + newVer);

			// Versions are compared component by component as numbers. Only a current
			// version that compares greater unselects the product. The method always returns true.
			int verResult = compareVersions(curVer, newVer);

			logFile("compVal = " + verResult);

			if( verResult > 0 )	// cur > new
			{
				// NW Server has a newer version of eMBox installed
				// than the one that is being installed.  So unselect
				// it so it won't get installed.
				this.unSelect();
			}

			result = db.close();

			if( result != 0 )
			{
				logFile("close failed, result = " + result);
			}
		}
	}
	else
	{
		logFile("open failed, result = " + result);
	}

    db.cleanup();
    
	return(true);
}

/**
 * Records this package's version and its localized description under the EMBOX product ID on the
 * destination server. When no entry exists, setCurProductID is called so that updateProductInfo
 * adds one. Update and close failures are only logged, and cleanup runs on every path.
 */
private void updateProductDB()
{
    System.out.println("EMBoxInstallProduct.applySettings() called...");

	String serverName = getDestinationServer();

	logFile("serverName = " + serverName);

	NInPDB db = new NInPDB(serverName);

	int result = db.open();

	if( result == 0 )	// Success
	{
		logFile("Opened products.dat");

		result = db.getProductInfo("EMBOX");

		if( result != 0 )	// Not a good result
		{
			// Let the update add it.
			db.setCurProductID("EMBOX");
		}
		else	// We have the info
		{
			String curVer = db.getStringProductVersion();
			String curDesc = db.getStringProductDescription();

			logFile("current version = " + curVer);
			logFile("current description = " + curDesc);
		}

		msgFile = new PropertiesMsgFile(
			Driver.getInstance().getLocale(), // this app's locale
			MSG_FILE);                        // this component name.

		String newVer = getNewVersion();
		// The description comes from the reloaded message file, so it follows the installer's
		// locale.
		String newDesc = msgFile.getMessage("NDSIsp.EMBoxIDescName");

		logFile("new version = " + newVer);
		logFile("new description = " + newDesc);

		db.setProductVersion(newVer);
		db.setProductDescription(newDesc);
		
		result = db.updateProductInfo();

		if( result != 0 )	// update failed
		{
			logFile("update failed, result = " + result);
		}

		result = db.close();

		if( result != 0 )
		{
			logFile("close failed, result = " + result);
		}
	}
	else
	{
		logFile("open failed, result = " + result);
	}

    db.cleanup();
    
	return;
}

/**
 * Opens sys:\system\autoexec.ncf on the destination server and inserts the LOAD line with END as
 * the anchor, but only when a search does not already find it; this keeps repeated runs from
 * adding duplicates. A null open is turned into an InstallException that this method itself
 * catches and logs. The finally block closes the file whenever it was opened.
 */
private void updateAutoexecNcf() 
{
	ConfigFile autoexec = null;
	
	logFile("EMBoxInstallProduct.updateAutoexecNcf() called...");
	try 
	{
		String embox = "LOAD EMBOX.NLM";
		String end = "END";
		autoexec = ConfigFile.open(getDestinationServer(), "sys:\\system", "autoexec.ncf", false);

	    if (autoexec == null) 
	    {
		    throw new InstallException("Could not open: Server(" + getDestinationServer() + "), Path(sys:\\system), File(autoexec.ncf)");
		}
		else 
		{
		    if (autoexec.search(embox) == -1) 
		    {
			    logFile("Appending 'LOAD EMBOX.NLM' to AUTOEXEC.NCF");
			    autoexec.insertLine(embox, end);
			}
		}
	}
	catch (InstallException e) 
	{
		logFile("EMBoxInstallProduct.updateAutoexecNcf.exception: " +e);
	}
	finally
	{
		if( autoexec != null )
		{
			autoexec.close();
		}
	}
}

/**
 * Prefixes messages with "EMBOX CONFIG: " and writes them to standard output only.
 */
private void logFile( String message )
{
	System.out.println("EMBOX CONFIG: " + message);
}

/**
 * Runs once when the class loads, before any instance exists, so every method sees the same os
 * value. A "Windows" substring in os.name selects WINDOWS.
 */
static
{
	System.out.println("EMBoxInstallProduct: static initializer");

    osType   = new String(System.getProperty("os.name"));
    osVersion = new String(System.getProperty("os.version"));
    osArch   = new String(System.getProperty("os.arch"));

    System.out.println("Target OS       = " + osType);
    System.out.println("OS Version      = " + osVersion);
    System.out.println("OS Architecture = " + osArch);

	if( osType.indexOf("Windows") != -1 )
	{
		os = WINDOWS;
	}

	// Checked after the name test, so Util.getOSType() returning 1 sets NETWARE even when the name
	// test matched.
	if( Util.getOSType() == 1 )
	{
		os = NETWARE;
	}
}

} // end class EMBoxInstallProduct
