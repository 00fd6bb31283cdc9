package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.security.ChangePassword;
import com.novell.admin.common.security.Login;
import com.novell.admin.common.security.SetPassword;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import java.util.HashMap;
import java.util.Hashtable;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCExceptionReference;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;
import novell.jclient.JCReadFilter;
import novell.jclient.JCValue;
import novell.jclient.JClient;

public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace {

static private Exception initException;

// for login dialog
private Shell shell;

/** trees that have been authenticated, keyed on tree name */
private Hashtable treeCache = new Hashtable();

/** tree name -> JCContext */
private Hashtable contextCache = new Hashtable();
static class ContextAddressInfo
{
    boolean isIpAddress = false;
    String  addressId = "";
    int     ipPort = 0;

    public ContextAddressInfo() { }
}

static class ServerAndIpInfo
{
    String ipAddress = null;
    int ipPort = 0;
    SPIException ipSPIExcept = null;
    String serverDN = null;
    SPIException dnSPIExcept = null;

    public ServerAndIpInfo() { }
}

/**
 * Gets a hashmap of Trees that need secure NCP
 */
private HashMap secureNCPTreeHashMap = new HashMap();

/**
 * Flag used to determine if all incoming Trees should be checked
 * against the secureNCPTreeHashMap
 */
private boolean checkForSecureNCP = false;

private Hashtable schemaCache = new Hashtable();

/** caches the results of who am i for each tree */
private Hashtable whoamiCache = new Hashtable();

/** caches the ping info of each server, keyed by its network address **/
private Hashtable serverInfoCache = new Hashtable();

/** caches the server address and DN info of the default connection, keyed by tree **/
private Hashtable defaultConnectionInfoCache = new Hashtable();

/** set the currentTree on successful authentication */
private String currentTree = null;

private ObjectType treeOT = new ObjectType("Top", this, true);

private static final String SEP_STRING;
private static final String DELIMITERS;

private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

private boolean specialModeExists = false;
private int accessConfidenceUseCount = 0;
private boolean disableDereferenceMode = false;

/**
 * Authenticates with an NDS server using the specified Distinguished Name,
 * tree, and password.  The tree may also be given as an IP address, in which
 * case the tree name is taken from the server.
 */
public synchronized void authenticate(String dn, String tree, String password) throws SPIException {
	if (initException != null)
		throw resolveSPIException(initException, "Authenticate");

    JCContext tempctx = null;

    JCContext newctx = null;
    boolean connectedByIp = false;
    // Passwords longer than 127 characters are rejected before any connection is made; null is
    // treated as an empty password.
    if (password != null && password.length() > 127)
        throw nsSpiException.newException("spi2");
    if (password == null)
        password = "";

    ServerAndIpInfo saiInfo = new ServerAndIpInfo();
    try {
        // isIPAddress fills saiInfo.ipAddress and ipPort when it returns true; the tree name is
        // then read from the server by ping.
        if (isIPAddress(tree, saiInfo))  //if its not a DN see if its an IP addr
        {   // get the tree name from the server
            connectedByIp = true;
            JCNetworkAddress netAddr = new JCNetworkAddress(9, saiInfo.ipAddress, saiInfo.ipPort);
            newctx = new JCContext ();

            JCPingInfo pingInfo;
            try
            {
                newctx.connect(0L, netAddr);
                pingInfo = newctx.ping();
            }
            catch (JCException e)
            {   // only error -625 is retried, with connect flag 4
                // Only -625 is retried, with connect flag 4 instead of 0; every other error
                // propagates to the outer handler.
                if (e.getErrorCode() != -625)
                    throw e;
                newctx.connect(4L, netAddr);
                pingInfo = newctx.ping();
            }
            tree = pingInfo.treeName;

            // The secure NCP check runs on the tree name as the server reports it, before it is
            // converted to dotted form, and must precede setBaseDN and the login.
            if (checkForSecureNCP)
                checkAndSetSecureNCP(newctx, tree);

            tree = getNameTreeDotted(tree);

            newctx.setBaseDN(tree, DELIMITERS);
            setupServerDNInfo(newctx, saiInfo);
        }
        else
        {
            newctx = new JCContext ();

            if (checkForSecureNCP)
                checkAndSetSecureNCP(newctx, tree);

            tree = getNameTreeDotted(tree);

            newctx.setBaseDN(tree, DELIMITERS);
        }

        // Older client libraries may not accept these flags; any Throwable is logged and
        // authentication continues with the default flags.
        try {
            newctx.setFlagSetFlags(2, 288, 0);
        }
        catch (Throwable te)
        {
            Debug.out("Currently installed eDir library versions do not support authentication with case insensitive passwords");
            Debug.out("  Exception: " + te.toString() + "\n");
        }

        // A cached context for this tree is freed and every per-tree cache cleared before the new
        // login, so re-authenticating replaces the old session instead of leaking it. The branch
        // can be entered with only treeCache set; contextCache.get then returns null and free()
        // throws NullPointerException.
        if (treeCache.get(tree) != null || contextCache.get(tree) != null)
		{
		    tempctx = (JCContext)contextCache.get(tree);
		    tempctx.free();
		    freeFileSystemLicenseCache();
		    clearCache(tree);
		}

        SPIException spiToThrow = null; //if thrown, after all rest done
        try {
			int authCtxFlags = 68;
			if ( specialModeExists )
			{	//then adjust resolve flags:
				if ( accessConfidenceUseCount >= 1 )
				{	//clear bits 0x6, then set 0x8
					// Starting from 68 (0x44), clearing 0x6 and setting 0x8 gives 76 (0x4C); bit
					// 0x40 is kept unless disableDereferenceMode clears it below, e.g. 76 becomes
					// 12.
					authCtxFlags = authCtxFlags & ~6 | 8;
				}
				if ( disableDereferenceMode )	//then turn off flag:
					authCtxFlags &= ~0x40;
			}


			// An empty password with the DN "[Public]" logs in without credentials; any other DN,
			// or a non-empty password, goes through resolve with authCtxFlags and a password
			// login.
			if (password.length() == 0 && dn.equalsIgnoreCase("[Public]"))
            {
                // A context connected by IP is already attached to a server, so resolve is only
                // done for a context set up from a tree name.
                if (!connectedByIp)
                {
                    newctx.resolve(2, "");
                }

                try {
                	newctx.login();
                }
                catch (JCException jce) {
                	secureRetryLogin(newctx, jce, null);
                }
            }
            else
            {
            	newctx.resolve(authCtxFlags, dn);
                try {
                	newctx.login(password);
                }
                catch (JCException jce) {
                	secureRetryLogin(newctx, jce, password);
                }
            }
        }
        catch (JCException je)
        {
            // -6042 maps to the "spi24" message; every other login failure goes through
            // resolveSPIException.
            if (je.getErrorCode() == -6042)
                spiToThrow = nsSpiException.newException("spi24");
            else
                spiToThrow = resolveSPIException(je, "Authenticate");

            // on -223 the login is kept and the exception is thrown at the end
            if (je.getErrorCode() != -223)
                throw spiToThrow;
        }

        // For an IP connection the address came from the caller and the server DN was read before
        // login, so both are filled here only for a tree-name login.
        if (!connectedByIp)
        {
            setupServerIpInfo(newctx, saiInfo);
            setupServerDNInfo(newctx, saiInfo);
        }

        // A failure of this connect is ignored; the login already succeeded and the context is
        // cached either way.
        try {
        	newctx.connect(0L, (JCNetworkAddress)null);
        } catch (JCException e) {}

        // currentTree and the caches are updated only after a login that succeeded or ended in
        // -223; any other failure leaves the previous state cleared by the block above.
        currentTree = tree;

        contextCache.put(tree, newctx);
        defaultConnectionInfoCache.put(tree, saiInfo);

		treeCache.put(tree, "");    // keyed on treename -- don't know the contexts yet

		if (spiToThrow != null)
            throw spiToThrow;
    }
    catch (JCException e)
	{
        throw resolveSPIException(e, "Authenticate");
    }
}

// Retry wrappers: on error -6089 (encrypted attribute over an insecure channel) retry with secure NCP
private void secureRetryLogin(JCContext sctx, JCException jce, String password) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Login tried to access an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		if (password == null)
			sctx.login();
		else
			sctx.login(password);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryModify(JCContext sctx, JCException jce, JCValue[] modItemsAll) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to modify an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.modifyEntry(sctx, modItemsAll);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private JCValue[] secureRetryReadEntry(JCContext sctx, JCException jce, long infoType, JCReadFilter attributeFilter, JCExceptionReference jceRef, JCValue[] origValues) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to read an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JCValue[] retryValues;
        if (jceRef != null) {
			// The earlier error is cleared from the reference so only the result of the secure
			// retry is reported.
			jceRef.setException(null);
			retryValues =  JClient.readEntry(sctx, infoType, attributeFilter, jceRef);
		}
		else
			retryValues = JClient.readEntry(sctx, infoType, attributeFilter);
		clearSecureNCP(sctx);
		return retryValues;
	}
	else
	{
        // With an exception reference the caller collects errors there, so the first result is
        // returned unchanged instead of throwing.
        if (jceRef != null)
            return origValues;
        throw jce;
	}
}

private void secureRetryCreate(JCContext sctx, JCException jce, String rdnName, JCValue[] attrSet) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to create with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.createEntry(sctx, rdnName, attrSet);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryRemoveEntry(JCContext sctx, JCException jce) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to delete an object with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.removeEntry(sctx);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryRemoveAttribute(JCContext sctx, JCException jce, String attrName) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to delete an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.removeAttribute(sctx, attrName);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryModifyRDN(JCContext sctx, JCException jce, String newName, boolean deleteOld) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to rename and object with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.modifyRDN(sctx, newName, deleteOld);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryMoveEntry(JCContext sctxFrom, JCContext sctxTo, JCException jce, long flags, String newRDN) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to move an object with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctxFrom);
		setSecureNCP(sctxTo);
		JClient.moveEntry(sctxFrom, sctxTo, flags, newRDN);
		clearSecureNCP(sctxTo);
		clearSecureNCP(sctxFrom);
	}
	else
		throw jce;
}


long secureRetryOpenStream(JCContext sctx, JCException jce, String attributeName, int streamMode) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to open stream with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		long streamSize = JClient.openStream(sctx, attributeName, streamMode);
		clearSecureNCP(sctx);
		return streamSize;
	}
	else
		throw jce;
}
void secureRetryCloseStream(JCContext sctx, JCException jce) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to close stream with  an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.closeStream(sctx);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

long secureRetryReadStream(JCContext sctx, JCException jce, long position, long sizeToRead, byte[] streamBuffer) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to read stream with  an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		long numBytesRead = JClient.readStream(sctx, position, sizeToRead, streamBuffer);
		clearSecureNCP(sctx);
		return numBytesRead;
	}
	else
		throw jce;
}
private long secureRetryWriteStream(JCContext sctx, JCException jce, long position, long sizeToWrite, byte[] streamBuffer) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to write stream with  an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		long numBytesWritten = JClient.writeStream(sctx, position, sizeToWrite, streamBuffer);
		clearSecureNCP(sctx);
		return numBytesWritten;
	}
	else
		throw jce;
}

/**
 * Only a true first argument registers trees; false always throws "spi26". Names are keyed in
 * lower case so the lookup in checkAndSetSecureNCP ignores case. A null list is accepted without
 * turning the check on.
 */
public void initializeSecureNCPTrees(boolean IWillNotUseThisMethod, String[] treeList) throws SPIException
{
	if ( IWillNotUseThisMethod )
	{
		if (treeList != null)
		{
			checkForSecureNCP = true;
			for (int tc = 0; tc < treeList.length; tc++)
			{
				secureNCPTreeHashMap.put(treeList[tc].toLowerCase(), treeList[tc]);
                Debug.out("Setting Tree: " + treeList[tc] + " for Secure NCP access");
			}
		}
	}
	else
		throw nsSpiException.newException("spi26", "initializeSecureNCPTrees() cannot be called");
}

private void checkAndSetSecureNCP(JCContext sctx, String givenTree) throws SPIException
{
	// if this is a tree that needs Secure NCP, then set securencp flag
	if (secureNCPTreeHashMap.get(givenTree.toLowerCase()) != null)
		setSecureNCP(sctx);
}

/**
 * Any failure, including one from the native library, is reported as "spi27" with the cause text;
 * a JCException is first turned into an SPI exception so that text is readable.
 */
private void setSecureNCP(JCContext sctx) throws SPIException
{
	try {
		sctx.setSecurityInfo(0, "");

		// set the secure NCP flag (64)
		sctx.setFlagSetFlags(2, 64, 0);
		return;
	}
	catch(Throwable e)
	{	Throwable te = e;
		if ( te instanceof JCException )
			te = resolveSPIException((JCException)te, "checkAndSetSecureNCP");
		throw nsSpiException.newException("spi27", te.toString());
	}
}

private void clearSecureNCP(JCContext sctx) throws SPIException
{
	try {
		// clear the secure NCP flag (64)
		sctx.setFlagSetFlags(2, 0, 64);
		return;
	}
	catch(Throwable e)
	{	Throwable te = e;
		if ( te instanceof JCException )
			te = resolveSPIException((JCException)te, "checkAndSetSecureNCP");
		throw nsSpiException.newException("spi27", te.toString());
	}
}


/**
 * Removes every per-tree cache entry; freeing the context is left to the caller, which must do it
 * first while the context is still in contextCache.
 */
private void clearCache(String tree)
{
	treeCache.remove(tree);
	whoamiCache.remove(tree);
	schemaCache.remove(tree);
	contextCache.remove(tree);
	defaultConnectionInfoCache.remove(tree);
}

//////////////////////////////////////////////////////////////////////
//                       set various saiInfo fields
//////////////////////////////////////////////////////////////////////
private void setupServerIpInfo(JCContext ctx, ServerAndIpInfo saiInfo)
{
	try
	{
		ContextAddressInfo cai = getConnectedAddressInformation(ctx, true);
		saiInfo.ipPort = cai.ipPort;
		saiInfo.ipAddress = cai.addressId;
	}
	catch(Exception ee)
	{
		saiInfo.ipSPIExcept = resolveSPIException(ee, "setupServerIpInfo");
	}
}

private void setupServerDNInfo(JCContext ctx, ServerAndIpInfo saiInfo)
{
	try
	{
		String serverContext = ctx.getServerName();
		saiInfo.serverDN = serverContext;
	}
	catch (JCException je)
	{
		saiInfo.dnSPIExcept = resolveSPIException(je, "setupServerDNInfo");
	}
}

/**
 * Throws UNSUPPORTED_OPERATION when the tree of the entry has not been authenticated in this
 * instance.
 */
public String getDefaultIpAddress(ObjectEntry useOE) throws SPIException
{
    String tree = useOE.getRoot().getName();
	ServerAndIpInfo saiInfo = (ServerAndIpInfo)defaultConnectionInfoCache.get(tree);
    if ( saiInfo != null )
    {
		if ( saiInfo.ipSPIExcept != null )
			throw saiInfo.ipSPIExcept;
		else
			return( saiInfo.ipAddress );
	}
	else	//not known ...
	    throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
}
public int getDefaultIpPort(ObjectEntry useOE) throws SPIException
{
    String tree = useOE.getRoot().getName();
	ServerAndIpInfo saiInfo = (ServerAndIpInfo)defaultConnectionInfoCache.get(tree);
    if ( saiInfo != null )
    {
		if ( saiInfo.ipSPIExcept != null )
			throw saiInfo.ipSPIExcept;
		else
			return(saiInfo.ipPort);
	}
	else	//not known ...
	    throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
}
public String getDefaultServerDN(ObjectEntry useOE) throws SPIException
{
    String tree = useOE.getRoot().getName();
	ServerAndIpInfo saiInfo = (ServerAndIpInfo)defaultConnectionInfoCache.get(tree);
    if ( saiInfo != null )
    {
		if ( saiInfo.dnSPIExcept != null )
			throw saiInfo.dnSPIExcept;
		else
			return(saiInfo.serverDN);
	}
	else	//not known ...
	    throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
}


	/**
	 * Launches the login dialog, preset to the tree of the given entry
	 * if it has one.
	 * 
	 * @param obj entry in the user's tree, may be null.
	 * @throws SPIException
	 */
	public void authenticate(ObjectEntry obj) throws SPIException {
	    if (obj == null || obj.getRoot() == null )
			new Login(shell, this, JClientRes.getString("Login Tree Label"), SEP_STRING);
		else
			new Login(shell, this,  JClientRes.getString("Login Tree Label"), obj.getRoot().getName(), SEP_STRING);
	}
	/**
	 * Not supported; does nothing.
	 */
	public void authenticateServer(String serverName) throws SPIException {
	}
	
	/**
	 * Changes the universal  password in eDirectory  for the DN associated
	 * with the <code>ObjectEntry</code>.  It is up to the caller to
	 * trap password failures due to minimum lifetime, length, cycling, etc. <em>code == -6042 corresponds to "Password is not adequate"</em>
	 * However it is up to the caller to determine if this is a Universal password
	 * 
	 * @param obj entry of the user whose password is changed.
	 * @throws SPIException
	 */
	public void changePassword(ObjectEntry obj, String oldPassword, String newPassword) throws SPIException {
        JCContext ctx = null;
		try {
			// A separate context is obtained for this call and always freed in finally, so the
			// cached login context is not changed.
			ctx = getContext(obj, 68);
			try {
			    // Flag 32 selects Universal Password; older libraries that reject it only log, and
			    // the change is then attempted without it.
			    ctx.setFlagSetFlags(2, 32, 0);
    		} catch (Throwable te) {
            	Debug.out("Currently installed eDir library versions do not support changing Universal Password");
            	Debug.out("  Exception: " + te.toString() + "\n");
    		}
			ctx.changePassword(oldPassword, newPassword);
        }
        catch (JCException x)
        {
			// -6042 means the new password was not adequate and is reported as "spi16".
			if (x.getErrorCode() == -6042)
			    throw nsSpiException.newException("spi16");
			else
			    throw resolveSPIException(x, "changePassword");
        }
        finally
        {
            if ( ctx != null )
                ctx.free();
        }
	}
		  	
	/**
	 * Launches a dialog allowing for the user to enter information.
	 * 
	 * @param obj entry of the user whose password is changed.
	 * @throws SPIException
         * @see com.novell.admin.ns.nds.NDSNamespace#changePassword(com.novell.application.console.snapin.ObjectEntry)
         */
	public void changePassword(ObjectEntry obj) throws SPIException {
		new ChangePassword(shell, this, obj);
	}
        
        
    /**
     * Gets the object entry corresponding to the currently authenticated user
     * 
     * @return the object Entry corresponding to the currently authenticated
     * user
     */
    public ObjectEntry getAuthenticatedIdentity(ObjectEntry obj) throws SPIException {
	    String treeName = obj.getRoot().getName();
	    ObjectEntry whoamiOE = (ObjectEntry) whoamiCache.get(treeName);
	    if (whoamiOE == null) {
			String userFullName = getAuthenticatedIdentity(treeName);
	        if (userFullName != null) {
				whoamiOE = getObjectEntry(userFullName);
            }
	        else {
		        ObjectEntry parentEntry = new ObjectEntry(treeName, treeOT, null, 6L);
		        ObjectType childOt = new ObjectType("", this, false);
		        whoamiOE = new ObjectEntry("[Public]",  childOt, parentEntry,  0L);
	        }
	        whoamiCache.put(treeName, whoamiOE);
        }
	    return whoamiOE;
	}
        
        
	/**
	 * Sets the password for a specified user.
	 * 
	 * @param obj entry of the user whose password is set.
	 * @throws SPIException
	 */
	public void setPassword(ObjectEntry obj, String password) throws SPIException {
		JCContext ctx = null;
		try {
            ctx = getContext(obj, 68);
			try {
			    ctx.setFlagSetFlags(2, 32, 0);
    		} catch (Throwable te) {
            	Debug.out("Currently installed eDir library versions do not support setting Universal Password");
            	Debug.out("  Exception: " + te.toString() + "\n");
    		}
			ctx.generateKeyPair(password);
        }
        catch (JCException x) {
			if (x.getErrorCode() == -6042)
			    throw nsSpiException.newException("spi16");
			else
			    throw resolveSPIException(x, "setPassword");
        }
        finally
        {
            if ( ctx != null )
                ctx.free();
        }
	}
        
        
	/**
	 * Launches a dialog allowing for the user to enter information.
	 * 
	 * @param obj entry of the user whose password is set.
	 * @throws SPIException
     * @see com.novell.admin.ns.nds.NDSNamespace#setPassword(com.novell.application.console.snapin.ObjectEntry)
     */
	public void setPassword(ObjectEntry obj) throws SPIException {
		new SetPassword(shell, this, obj);
	}

	/**
	 * Launches the set password dialog for the DN associated
	 * with the <code>ObjectEntry</code>.
	 * 
	 * @param obj entry of the user whose password is set.
	 * @throws SPIException
     */
	public void setPassword(ObjectEntry obj, boolean showSetException) throws SPIException {
        new SetPassword(shell, this, obj, showSetException);
	}


	/**
	 * Logs out of the entry's tree; the password is not used.
	 *
	 * @param obj entry in the tree to log out of.
	 * @throws SPIException
	 */
	public void unAuthenticate(ObjectEntry obj, String password) throws SPIException {
		unAuthenticate(obj);
	}

	/**
	 * Assumes the tree is in contextCache; for a tree that was never authenticated ctx is null and
	 * free() throws NullPointerException.
	 */
	public synchronized void unAuthenticate(ObjectEntry obj) throws SPIException {
        String tree = obj.getRoot().getName();
		JCContext ctx = (JCContext)contextCache.get(tree);
		ctx.free();
		freeFileSystemLicenseCache();

		clearCache(tree);
	}

    /**
     * Any failure, and a server answering from another tree than the entry's root, is reported as
     * false; the context is always freed.
     */
    public boolean isServerUp(ObjectEntry serverOE)
    {
        JCContext ctx = null;
        try
        {
			ctx = getContext(serverOE, 2);
			ctx.connect(getUnrootedName(serverOE));
			try
			{	String compatTreeName = ctx.getCompatInfo(null);
				String pingedTree = getNameTreeDotted(compatTreeName);
				// Tree names are compared ignoring case after both are in dotted form.
				if ( ! pingedTree.equalsIgnoreCase(serverOE.getRoot().getName()) )
				{
				    Debug.out("\nNote: \"" + serverOE.getName() + "\"", 1);
					Debug.out("  This server object is in tree \"" + serverOE.getRoot().getName() + "\"", 1);
				 	Debug.out("  However, the actual server was found in tree \"" + pingedTree + "\"", 1);
					Debug.out("  Therefore, for this scope, the server does not exist\n", 1);
					return false;
				}
				else
				    return true;
			}
			catch (Exception e)
			{
			    Debug.out("\nNote: \"" + serverOE.getName() + "\"", 1);
				Debug.out("  This server is up but cannot determine tree name.", 1);
				Debug.out("  Exception: " + e.toString() + "\n", 1);
				return false;
			}
        }
        catch (Exception e1)
        {
			return false;
		}
		finally {
		    if (ctx != null)
		        ctx.free();
		}
    }

    /**
     * Pings the server (once, then cached by its address) and reports
     * whether its build number is at least 800.
     */
	public boolean isSkadsServer(ObjectEntry oe) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(oe, 2);
			JCNetworkAddress addr = ctx.getConnectedAddress();

			// Try to get info from cache
			JCPingInfo ping = (JCPingInfo)serverInfoCache.get(addr.toString());
			if (ping == null)
			{   //Wasn't in cache, so get it the long way
				ping = ctx.ping();
				serverInfoCache.put(addr.toString(), ping);
			}
			return ( ping.buildNumber >= 800 );
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally {
			if (ctx != null)
				ctx.free();
		}
	}

	public String getTreeNameFromServer(String server) throws SPIException {
		try {
			return internalGetTreeNameFromID(server);
		}
		catch (Exception e) {
			throw resolveSPIException(e, "");
		}
	}

}
