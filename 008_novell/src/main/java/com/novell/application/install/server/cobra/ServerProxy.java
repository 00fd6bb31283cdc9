/*
 * Drives a remote agent on an install target server: each ServerProxy owns one RemoteNLMProxy
 * connection to a named server and turns Java calls into numbered verbs. The parameters for each
 * verb are packed with NISByteArrayOutputStream in the server's character encoding. Proxies are
 * shared through the static serverList with a use count, so callers obtain them with open and
 * release them with close, closeAll or do_cleanup. Each command first runs
 * remoteProxySetupWithWait, which starts instprox.nlm, pings it and adopts the server's DOS code
 * page, then sends through sendProxyCommandWithWait, which reconnects and retries once on failure.
 * Host-file helpers read the whole file, edit it as lines of whitespace-separated tokens and write
 * it back.
 */
package com.novell.application.install.server.cobra;

import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.UpgradeLib;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import novell.jclient.JCReferral;

/**
 * Instances come only from open, because the constructor is private, and they are matched by
 * server name ignoring case, both in serverList lookups and in equals.
 */
public class ServerProxy
{
    
	/**
	 * Registry shared by open, close, closeAll and disconnectAll. open reuses an entry whose name
	 * matches, so it adds at most one entry per server name.
	 */
	static Vector serverList = new Vector();	
    String serverName;
    /**
     * Number of open calls not yet balanced by close. close tears the connection down and removes
     * the entry when this reaches zero, and remoteProxySetup raises it from zero to one for a
     * proxy that was never opened.
     */
    int useCount;
    /**
     * The remaining fields fall into groups. The four *_copied flags record which helper modules
     * were copied into SYS:\system during this connection, so copies are not repeated and
     * remoteProxyTearDown knows which files to unlink.
     */
    boolean serverScanned = false;
    Vector ipInfoList = new Vector();
    boolean isValidServerVersion = false;
    boolean isValidServer = false;
    int majorVersion;
    int minorVersion;
    int revision;
    /**
     * Set to true only after the matching copy_*_file call succeeds. It is cleared again only when
     * remoteProxyTearDown unlinks that file successfully.
     */
    boolean nwi_copied;
    boolean ccs_copied;
    boolean nwids_copied;
    boolean dhcp_copied;
    /**
     * True while a please-wait display is running. Setup or send calls made from inside that
     * display see it and run directly, so displays never nest.
     */
    boolean waiting = false;
    /**
     * Set by getUpdatePath when the class named there can be loaded. Only while it is true does
     * makeUpdatePath append a subdirectory to the update path.
     */
    boolean running30 = false;
    /**
     * Charset name used until the server's code page is known, and also whenever a code page has
     * no Java charset.
     */
    String defaultCharacterEncoding = new String("Cp437");
    String updatePath;
    /**
     * Charset used for every string packed into a command or read from a reply. remoteProxySetup
     * replaces it with the charset that matches the server's DOS code page.
     */
    String characterEncoding = defaultCharacterEncoding;
    AuthenticationSession aSession;
    ToolKit tk;
    /**
     * Cached by getSourcePath on its first call that returns a non-null value.
     */
    String sourcePath;
    /**
     * A value of zero means the separator has not been computed yet, and getSourcePathSeparator
     * fills it in on first use.
     */
    char sourcePathSeparator;

    /**
     * Indexes into the seven-element array returned by dhcpRequest, in the same order as the reply
     * strings are read.
     */
    public static final int DHCP_IPADDR = 0;
    public static final int DHCP_NETMASK = 1;
    public static final int DHCP_ROUTER = 2;
    public static final int DHCP_DNS1 = 3;
    public static final int DHCP_DNS2 = 4;
    public static final int DHCP_DNS3 = 5;
    public static final int DHCP_DOMAIN = 6;

    /**
     * Live connection to the server agent. Null means not connected, and every command path calls
     * setup again when it finds null.
     */
    private RemoteNLMProxy rnp;
    /**
     * Verb numbers passed as the first argument of RemoteNLMProxy.sendCommand. Each command method
     * uses one of them, and PRINT_HELLO is the ping that pingNIsp sends.
     */
    private final int PRINT_HELLO = 1;
    private final int IS_SFT3 = 2;
    private final int IS_NLM_LOADED = 3;
    private final int GET_SERVER_VERSION = 4;
    private final int GET_NLM_VERSION = 5;
    private final int GET_SYS_SIZE = 6;
    private final int GET_LOCAL_DRIVE_SIZE = 7;
    private final int RETURN_OS_LANGUAGE_ID = 8;
    private final int DOWN_SERVER_ON_LOGOUT = 9;
    private final int GET_TOTAL_SERVER_RAM = 10;
    private final int GET_SERVER_DRIVE = 11;
    private final int GET_SERVER_DIRECTORY = 12;
    private final int LOAD_NLM = 13;
    private final int UNLOAD_NLM = 14;
    private final int GET_DETS_INFO = 15;
    private final int GET_DOS_CODE_PAGE = 16;
    private final int HAS_DS_MASTER_ROOT_REP = 17;
    private final int START_UPGRADE = 18;
    private final int COPY_TO_CPDATA = 19;
    private final int COPY_PASSWORD_TO_CPDATA = 20;
    private final int CPDATA_DEL_SAVE_FILE = 21;
    private final int LOAD_NLM_WITH_PASSWORD = 22;
    private final int BIND_IP = 23;
    private final int UNBIND_IP = 24;
    private final int IS_FRAME_BOUND = 25;
    private final int GET_FILE_SERVER_NAME = 26;
    private final int ADD_LOGICAL_BOARD = 27;
    private final int ADD_PROTOCOL_COMMAND = 28;
    private final int ADD_BIND = 29;
    private final int GET_BIND = 30;
    private final int SET_PROTOCOL_STATUS = 31;
    private final int ADD_BIND_WITH_COMMENT = 32;
    private final int GET_NEXT_PROTOCOL_COMMAND = 33;
    private final int GET_IP_ADDRESSES = 34;
    private final int CPDATA_SAVE = 35;
    private final int CPDATA_RESTORE = 36;
    private final int COPY_FROM_CPDATA = 37;
    private final int GET_HOST_NAME = 38;
    private final int SET_HOST_NAME = 39;
    private final int GET_PRODUCT_VERSION = 40;
    private final int EXTEND_SCHEMA = 41;
    private final int QUEUE_SCHEMA = 42;
    private final int RETURN_PROGRESS_STATUS = 43;
    private final int EXECUTE_NDS_DATABASE_MIGRATION = 44;
    private final int CHECK_NICI_STATUS = 45;
    private final int DHCP_REQUEST = 46;
    private final int DHCP_RELEASE = 47;
    private final int RELOAD_IP_CONFIG_FILES = 48;
    private final int DELETE_PROTOCOL = 70;
    private final int GET_REFERRAL_LOCAL = 72;
    private final int GET_REFERRAL_MASTER = 73;
    
    /**
     * Message catalogue for the text looked up by getMessage, such as the please-wait text and the
     * error-box titles.
     */
    static PropertiesMsgFile pm = new PropertiesMsgFile("ServerProxy");

    /**
     * Only stores the name and session and fetches the toolkit. No connection is made until setup
     * runs.
     */
    private ServerProxy(String serverName, AuthenticationSession aSession)
    {
        this.serverName = serverName;
        this.aSession = aSession;
        tk = ToolKit.getDefaultToolKit();
    }

    /**
     * Packs the schema file name and then the user context, sending a null as an empty string. It
     * then makes sure nwi.nlm and nwids.nlm are on the server and sends EXTEND_SCHEMA. A failed
     * setup, a null reply or a nonzero sysCode throws. Otherwise providerCode is returned, and
     * zero means success.
     */
    public int ExtendSchema(String schemaFileName, String userContext) throws InstallException
    {
    	byte [] array = null;
    	int nRetCode = 0;
    	try
        {
            // Strings are written in argument order with no tags, so the receiver can tell them
            // apart only by position. Reordering these puts would shift every field.
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (schemaFileName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(schemaFileName);
            }

            if (userContext == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(userContext);
            }
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
            // The helper modules are copied after setup and before sending, because the copies
            // target the server connected by setup.
            if (!copy_nwi_file())
                throw new InstallException ("Error copying/loading NWI.NLM file:");
            if (!copy_nwids_file())
                throw new InstallException ("Error copying/loading NWIDS.NLM");
    		RemoteResponse rr;
    		// The size argument is the two string lengths plus 4. For example, a 10-character file
    		// name and a 6-character context give 20, and two nulls give 4.
    		rr = sendProxyCommandWithWait(EXTEND_SCHEMA, array,
    				(schemaFileName == null ? 0 : schemaFileName.length()) + (userContext == null ? 0 : userContext.length()) + 4);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("ExtendSchema sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            // A nonzero sysCode always becomes an exception here, while providerCode is handed
            // back to the caller as the command's own result.
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            nRetCode  = rr.providerCode;
            if (nRetCode != 0)
            {
            	return nRetCode;	
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
       	return nRetCode;
    }

    /**
     * Sends QUEUE_SCHEMA with one file name. It copies no helper modules, and it turns a nonzero
     * providerCode into an exception, so it returns normally only when both codes are zero.
     */
    public void SchemaFileQueue(String schemaFileName) throws InstallException
    {
    	byte [] array = null;
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (schemaFileName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(schemaFileName);
            }

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		// The size argument is the name length plus 4, so an 8-character name gives 12 and a
    		// null name gives 4.
    		rr = sendProxyCommandWithWait(QUEUE_SCHEMA, array, (schemaFileName == null ? 0 : schemaFileName.length()) + 4);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("bindIP sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            if (rr.providerCode != 0)
            {
            	throw new InstallException ("Error provider command failed: " + rr.providerCode);
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return;
    }
    
    /**
     * Sends the config path, the protocol name and the bind line as three strings, with each null
     * sent as an empty string, and returns providerCode. Only setup failure, a null reply or a
     * nonzero sysCode throws.
     */
    public int addBind(String configPath, String protoName, String bindLine) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (configPath == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(configPath);
            }
            if (protoName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(protoName);
            }
            if (bindLine == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(bindLine);
            }

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		// The size argument is zero and no reply body is read; only the two codes matter.
    		rr = sendProxyCommandWithWait(ADD_BIND, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("addBind sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

    /**
     * Same as addBind with a fourth string, the comment, packed last, and sent under the
     * ADD_BIND_WITH_COMMENT verb.
     */
    public int addBindWithComment(String configPath, String protoName, String bindLine, String bindComment) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (configPath == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(configPath);
            }
            if (protoName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(protoName);
            }
            if (bindLine == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(bindLine);
            }
            if (bindComment == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(bindComment);
            }

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(ADD_BIND_WITH_COMMENT, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("addBindWithComment sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

    /**
     * Sends the config path, the physical board and the load line under ADD_LOGICAL_BOARD and
     * returns providerCode. Nulls are sent as empty strings.
     */
    public int addLogicalBoard(String configPath, String physicalBoard, String loadLine) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (configPath == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(configPath);
            }
            if (physicalBoard == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(physicalBoard);
            }
            if (loadLine == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(loadLine);
            }

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(ADD_LOGICAL_BOARD, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("addLogicalBoard sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

    /**
     * Sends the config path, the protocol name and the load line under ADD_PROTOCOL_COMMAND and
     * returns providerCode. The field layout is the same as in addLogicalBoard.
     */
    public int addProtocolCommand(String configPath, String protoName, String loadLine) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (configPath == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(configPath);
            }
            if (protoName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(protoName);
            }
            if (loadLine == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(loadLine);
            }

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(ADD_PROTOCOL_COMMAND, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("addProtocolCommand sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }
    
    /**
     * Packs the logical name, address, mask and router, then bindLineSize as an int. It makes sure
     * nwi.nlm is present, sends BIND_IP and returns the first string of the reply. Unlike addBind,
     * a nonzero providerCode or an empty reply throws.
     */
    public String bindIP(String logicalName, String address, String mask, String router, int bindLineSize) throws InstallException
    {
    	byte [] array = null;
		String retString = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (logicalName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(logicalName);
            }
            if (address == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(address);
            }
            if (mask == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(mask);
            }
            if (router == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(router);
            }
            // The int follows the four strings, so the receiver reads it only after all four
            // strings.
            out.putInt(bindLineSize);

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
			if (!copy_nwi_file())
				throw new InstallException ("Error copying/loading NWI.NLM file:");
    		RemoteResponse rr;
    		// The size argument is bindLineSize plus 4, so a bindLineSize of 128 gives 132.
    		rr = sendProxyCommandWithWait(BIND_IP, array, bindLineSize + 4);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("bindIP sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
    		if (((rr.response) == null) || (rr.providerCode != 0))
            {
    			throw new InstallException ("No data returned: " + rr.providerCode);
            }
    		try
            {
    			// The reply is decoded with the same charset that was used to encode the request.
    			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
    			retString = in.getString();
            }
            catch (java.io.UnsupportedEncodingException u)
            {
                u.printStackTrace();
                throw new InstallException ("Error output encoding: " + u);
            }
            catch (ArrayIndexOutOfBoundsException a)
            {
                a.printStackTrace();
                throw new InstallException ("Error out of bounds: " + a);
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return retString;
    }
    
    /**
     * Maps a numeric code page to a Java charset name and passes it to the String overload, which
     * checks it. 932 and 897 both give SJIS, 936 gives GBK, 950 gives Big5, 934 gives Cp949 and 37
     * gives Cp037. Any other number n becomes "Cp" + n, so 850 gives Cp850.
     */
    public void changeCharacterEncoding(int characterEncoding)
    {
    	String str;

    	switch(characterEncoding)
    	{
    		case 37:
    			str = new String("Cp037");
    			break;
			case 932:
				str = new String("SJIS");
				break;
			case 897:
			    str = new String("SJIS");
			    break;
			case 936:
     			str = new String("GBK");
    			break;
			case 950:
     			str = new String("Big5");
    			break;
			case 934:
     			str = new String("Cp949");
    			break;
    		default:
    			str = new String("Cp" + characterEncoding);
    			break;
    	}
    	changeCharacterEncoding(str);	
    }

    /**
     * Encodes a sample string as a probe of whether Java supports the charset. If it is
     * unsupported, the field is reset to defaultCharacterEncoding instead of keeping its previous
     * value.
     */
    public void changeCharacterEncoding(String characterEncoding)
    {
    	String str;

    	str = new String("Test String");
		try
		{
			str.getBytes(characterEncoding);
			this.characterEncoding = characterEncoding;
		}
	    catch (java.io.UnsupportedEncodingException u)
	    {
	       System.out.println("Error output encoding: " + u);
	       this.characterEncoding = defaultCharacterEncoding;
	    }
    }

    /**
     * Makes sure ccscheck.nlm is on the server, sends CHECK_NICI_STATUS with no parameters, and
     * returns the status carried in providerCode.
     */
    public int checkNiciStatus() throws InstallException
    {
		if (remoteProxySetupWithWait())
		{
			if (!copy_ccs_file())
				throw new InstallException ("Error copying/loading CCSCHECK.NLM file:");
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(CHECK_NICI_STATUS, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("checkNiciStatus sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
    }
    
    /**
     * Releases one reference to the named server. When the count reaches zero, the connection is
     * torn down, the helper copies are unlinked and the entry leaves serverList. A null or unknown
     * name does nothing, and a count already at zero is not lowered further.
     */
    public static void close(String serverName)
    {
    	if (serverName == null)
    		return;
    	for (int i=0; i<serverList.size(); i++)
    	{
    		ServerProxy tmp = (ServerProxy)serverList.elementAt(i);
    		if (tmp.serverName.equalsIgnoreCase(serverName))
    		{
    			// Worked example: two opens give a useCount of 2. The first close leaves 1 and
    			// keeps the connection. The second close reaches 0 and triggers the teardown
    			// below.
    			if (tmp.useCount > 0)
    				tmp.useCount--;
    			System.out.println("ServerProxy.close Server: "+tmp.serverName+"  Count: "+tmp.useCount);
    			if (tmp.useCount == 0)
    			{
    				System.out.println("ServerProxy.TearDown Server: "+tmp.serverName);
    				tmp.remoteProxyTearDown();
    				serverList.removeElement(tmp);
    				// Returning right after removeElement keeps the loop from reading an index
    				// that the removal has shifted.
    				return;
    			}
    		}
    	}
    }
    
    /**
     * Tears down every registered proxy whatever its count, zeroes the counts and empties the
     * registry, so later opens create fresh instances.
     */
    public static void closeAll()
    {
    	if (serverList.size() > 0)
    	{
    		for (int i=0; i<serverList.size(); i++)
    		{
    			ServerProxy tmp = (ServerProxy)serverList.elementAt(i);
    			tmp.remoteProxyTearDown();
    			tmp.useCount = 0;
    		}
    		serverList.removeAllElements();
    	}
    }
    
    /**
     * Returns a token from one host-file line that differs from the given name, provided the name
     * itself appears on the line, ignoring case. When several tokens differ, the last one wins.
     * With name addr1, tokens [addr1, hostA, aliasA] give aliasA and [addr1, hostA] give hostA.
     * Tokens [addr1] alone, or a line without addr1, give null.
     */
    private String compareHostNames(String name, Vector names)
    {
    	boolean foundOne = false;
    	String str = null;
    	
    	if ((name == null) || (names == null))
    		return null;
    	
    	for (int i=0; i<names.size(); i++)
    	{
    		if (name.equalsIgnoreCase((String)names.elementAt(i)))
    		{
    			foundOne = true;
    		}
    		else
    		{
    			str = (String)names.elementAt(i);
    		}		
    	}
    	if (!foundOne || (str == null))
    		return null;
    	return str;
    }
    
    /**
     * Reads the value stored under key, with a default reply size of 256.
     */
    public String copyFromCPData(String key) throws InstallException
    {
  	  return copyFromCPData(key, 256);
    }

    /**
     * Sends the key and the requested reply size, then decodes the first string of the reply. A
     * null key or a zero size throws before anything is sent. A reply with no body returns null,
     * and providerCode is not turned into an exception here.
     */
    public String copyFromCPData(String key, int returnStringSize) throws InstallException
    {
    	byte [] array = null;
		String retString = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            // This exception leaves the try block uncaught, because the catch clauses below handle
            // only encoding and bounds errors.
            if ((key == null) || (returnStringSize == 0))
            	throw new InstallException("Error input parameter missing: ");
            
            out.putString(key);
            out.putInt(returnStringSize);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		// The size argument is returnStringSize plus 4, so the default of 256 gives 260.
    		rr = sendProxyCommandWithWait(COPY_FROM_CPDATA, array, returnStringSize + 4);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("copyFromCPData sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            if (rr.response != null)
            {
	    		try
	            {
		       		NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
		    		retString = in.getString();
	            }
	            catch (java.io.UnsupportedEncodingException u)
	            {
	                u.printStackTrace();
	                throw new InstallException ("Error output encoding: " + u);
	            }
	            catch (ArrayIndexOutOfBoundsException a)
	            {
	                a.printStackTrace();
	                throw new InstallException ("Error out of bounds: " + a);
	            }
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return retString;
    }

    /**
     * Stores value under key through COPY_PASSWORD_TO_CPDATA, after passing it through the
     * UpgradeLib conversions in the shared body below.
     */
    public int copyPasswordToCPData(String key, String value) throws InstallException
    {
    	return copyToCPData(key, value, true);
    }
    
    /**
     * Stores value under key as it stands, through COPY_TO_CPDATA.
     */
    public int copyToCPData(String key, String value) throws InstallException
    {
    	return copyToCPData(key, value, false);
    }

    /**
     * Shared body of both public stores. It packs the key, with null sent as empty, and then
     * either the raw value or, when the flag is true, the converted string. The flag also chooses
     * the verb, and providerCode is returned without being checked.
     */
    private int copyToCPData(String key, String value, boolean obfuscate) throws InstallException
    {
    	byte [] array = null;
        int nRetCode = 0;
        
        try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (key == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(key);
            }
            // A null value is replaced with an empty string before either branch, so the
            // conversion path never receives a null value.
            if (value == null)
            {
            	value = new String("");
            }
            if (obfuscate)
            {
            	UpgradeLib upgradeLib = new UpgradeLib();
                // Key and value both go into upgradeConvert5, and its result goes through
                // upgradeConvert6 before being packed as one string.
                String adminHexString = upgradeLib.upgradeConvert6(upgradeLib.upgradeConvert5(key, value));
                out.putString(adminHexString);            	
            }
            else
            {
                out.putString(value);
            }
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
			if (obfuscate)
			{
    			rr = sendProxyCommandWithWait(COPY_PASSWORD_TO_CPDATA, array, 0);			
			}
			else
			{
    			rr = sendProxyCommandWithWait(COPY_TO_CPDATA, array, 0);
			}
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("copyToCPData sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            nRetCode = rr.providerCode;	
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return nRetCode;
    }
    
    /**
     * Copies ccscheck.nlm into the server's SYS:\system once per connection. The update path is
     * tried first, and a nonzero result falls back to the install directory of the source tree.
     * Only an InstallException from either copy makes this return false. The flag is set only
     * after the copy attempts finish without an exception.
     */
    boolean copy_ccs_file()
    {
      if (ccs_copied)
        return true;
      try
      {
        CopyEngine copyEngine = new CopyEngine();
        // makeUpdatePath("install") gives C:\NWUPDATE\install when running30 is set and plain
        // C:\NWUPDATE otherwise.
        if (copyEngine.copy("ccscheck.nlm", makeUpdatePath("install"), serverName + "\\SYS:\\system") != 0)
        {
          // The fallback copy's return value is not examined; only an exception from it reaches
          // the catch below.
          copyEngine.copy("ccscheck.nlm", getSourcePath() + getSourcePathSeparator() + "install", serverName + "\\SYS:\\system");
          System.out.println("Finished Copying ccscheck.nlm");
        }
        else
        {
          System.out.println("Finished Copying ccscheck.nlm update");
        }
      }
      catch (InstallException n)    
      {
        System.out.println("Error copying ccscheck.nlm");
        n.printStackTrace();
        return false;
      }

      ccs_copied = true;
      return true;
    }

    /**
     * Same scheme as copy_ccs_file for dhcputil.nlm, taken from the install subdirectories.
     * dhcpRequest and dhcpRelease call it before sending.
     */
    boolean copy_dhcp_file()
    {
        if (dhcp_copied)
            return true;
      try
      {
        CopyEngine copyEngine = new CopyEngine();
        if (copyEngine.copy("dhcputil.nlm", makeUpdatePath("install"), serverName + "\\SYS:\\system") != 0)
        {
          copyEngine.copy("dhcputil.nlm", getSourcePath() + getSourcePathSeparator() + "install", serverName + "\\SYS:\\system");
          System.out.println("Finished Copying dhcputil.nlm");
        }
		else
        {
          System.out.println("Finished Copying dhcputil.nlm update");
        }
      }
      catch (InstallException n)    
      {
        System.out.println("Error copying dhcputil.nlm");
        n.printStackTrace();
        return false;
      }

      dhcp_copied = true;
      return true;
    }
    
	/**
	 * Same scheme for nwi.nlm, but taken from the startup subdirectories. bindIP, unBindIP,
	 * isFrameBound and ExtendSchema call it before sending.
	 */
	boolean copy_nwi_file()
	{
	if (nwi_copied)
		return true;
	try
	{
		CopyEngine copyEngine = new CopyEngine();
        if (copyEngine.copy("nwi.nlm", makeUpdatePath("startup"), serverName + "\\SYS:\\system") != 0)
        {
        	copyEngine.copy("nwi.nlm", getSourcePath() + getSourcePathSeparator() + "startup", serverName + "\\SYS:\\system");
        	System.out.println("Finished Copying nwi.nlm");
        }
		else
		{
        	System.out.println("Finished Copying nwi.nlm update");
		}
	}
	catch (InstallException n)	
    {
		System.out.println("Error copying nwi.nlm");
    	n.printStackTrace();
    	return false;
    }

	nwi_copied = true;
	return true;
	}

	/**
	 * Same scheme for nwids.nlm from the startup subdirectories. In this class only ExtendSchema
	 * calls it.
	 */
	boolean copy_nwids_file()
	{
		if (nwids_copied)
			return true;
	try
	{
		CopyEngine copyEngine = new CopyEngine();
		if (copyEngine.copy("nwids.nlm",makeUpdatePath("startup"), serverName + "\\SYS:\\system") != 0)
		{
            copyEngine.copy("nwids.nlm", getSourcePath() + getSourcePathSeparator() + "startup", serverName + "\\SYS:\\system");
            System.out.println("Finished Copying nwids.nlm");
		}
		else
		{
            System.out.println("Finished Copying nwids.nlm update");
		}
	}
	catch (InstallException n)	
    {
		System.out.println("Error copying nwids.nlm");
    	n.printStackTrace();
    	return false;
    }

	nwids_copied = true;
	return true;
	}

	/**
	 * Sends CPDATA_DEL_SAVE_FILE with no parameters and returns providerCode. Like saveCPData and
	 * restoreCPData, it calls sendProxyCommand directly, so the command itself runs without a
	 * please-wait display.
	 */
	public int deleteCPDataSaveFile() throws InstallException
	{
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommand(CPDATA_DEL_SAVE_FILE, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("deleteCPDataSaveFile sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

  /**
   * Sends DELETE_PROTOCOL with one protocol name and returns providerCode. A null name throws
   * before anything is sent.
   */
  public int deleteProtocol(String protocolName) throws InstallException
  {
    byte[] array = null;

    try
    {
      NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

      if (protocolName == null)
      {
        throw new InstallException("Error input parameter missing");
      }
      out.putString(protocolName);

      array = out.toByteArray();
    }
    catch (java.io.UnsupportedEncodingException u)
    {
      u.printStackTrace();
      throw new InstallException("Error output encoding: " + u);
    }
    catch (ArrayIndexOutOfBoundsException a)
    {
      a.printStackTrace();
      throw new InstallException("Error out of bounds: " + a);
    }

    // Because of the short-circuit, setup is skipped when a connection already exists, so no
    // please-wait display opens for it.
    if ((rnp != null) || remoteProxySetupWithWait())
    {
      RemoteResponse rr;
      rr = sendProxyCommandWithWait(DELETE_PROTOCOL, array, 0);
      if (rr == null)
      {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): null");
      }
      System.out.println("setHostName providerCode= " + rr.providerCode);
      return rr.providerCode;
    }
    else
    {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
    }
  }
    
    /**
     * Sends DHCP_RELEASE for one logical board, with null sent as empty, after making sure
     * dhcputil.nlm is present. Returns providerCode.
     */
    public int dhcpRelease(String logicalBoard) throws InstallException
    {
    	System.out.println("start dhcpRelease");
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (logicalBoard == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(logicalBoard);
            }
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		if (!copy_dhcp_file())
				throw new InstallException ("Error copying/loading DHCPUTIL.NLM file:");
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(DHCP_RELEASE, array, 0);
       		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("dhcpRelease sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

    /**
     * Packs the board name, the lease and the timeout, makes sure dhcputil.nlm is present, and
     * sends DHCP_REQUEST with a size argument of 252. On success the reply holds seven strings,
     * read into the returned array in DHCP_* order. An empty reply or a nonzero providerCode
     * throws.
     */
    public String[] dhcpRequest(String logicalBoard, int lease, int timeout) throws InstallException
    {
    	String [] data = new String[7];
    	System.out.println("start dhcpRequest");
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (logicalBoard == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(logicalBoard);
            }
            // The lease and timeout are packed as two ints after the name, in that order.
            out.putInt(lease);
            out.putInt(timeout);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
            if (!copy_dhcp_file())
                throw new InstallException ("Error copying/loading DHCPUTIL.NLM file:");
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(DHCP_REQUEST, array, 252);
       		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("dhcpRequest sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
    		if (((rr.response) == null) || (rr.providerCode != 0))
            {
    			throw new InstallException ("No data returned: " + rr.providerCode);
            }
    		try
            {
    			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
    			// The reading order must match the DHCP_* constants, because callers index the
    			// returned array with them.
    			data[DHCP_IPADDR] = in.getString();
                data[DHCP_NETMASK] = in.getString();
                data[DHCP_ROUTER] = in.getString();
                data[DHCP_DNS1] = in.getString();
                data[DHCP_DNS2] = in.getString();
                data[DHCP_DNS3] = in.getString();
                data[DHCP_DOMAIN] = in.getString();
            }
            catch (ArrayIndexOutOfBoundsException a)
            {
                a.printStackTrace();
                throw new InstallException ("Error out of bounds: " + a);
            }
            catch (java.io.UnsupportedEncodingException u)
            {
                u.printStackTrace();
                throw new InstallException ("Error output encoding: " + u);
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return data;
    }


    /**
     * Drops the connection but leaves the proxy in serverList with its count and copy flags. The
     * next command finds rnp null and reconnects through setup.
     */
    public void disconnect()
    {
    	if (rnp != null)
    		rnp.disconnect();
    	rnp = null;
    }

    /**
     * Disconnects every registered proxy without unregistering it or unlinking any copied files.
     */
    public static void disconnectAll()
    {
    	if (serverList.size() > 0)
    	{
    		for (int i=0; i<serverList.size(); i++)
    		{
    			ServerProxy tmp = (ServerProxy)serverList.elementAt(i);
    			tmp.disconnect();
    		}
    	}
    }

    /**
     * Shows an error box built from two message keys. It returns early in a silent install, so no
     * window is created.
     */
    void displayErrorMessage(String titleKey, String messageKey)
    {
        if (tk.isSilentInstall())
            return;
        String title = getMessage(titleKey);
        String message = getMessage(messageKey);
        
        JFrame parentFrame = tk.getPanelManager().getCurrentFrame();
    
        new MessageBox(parentFrame, title, message, 3, 3);
    }
    
    /**
     * open registers the first proxy it creates with Driver. This method closes every proxy, not
     * only this one.
     */
    public void do_cleanup()
	{
        closeAll();
        return;
    }
    
    /**
     * Sends DOWN_SERVER_ON_LOGOUT and returns normally only when sysCode and providerCode are both
     * zero. Any other result throws.
     */
    public void downServerOnLogout() throws InstallException
    {
		if (remoteProxySetupWithWait())
		{
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(DOWN_SERVER_ON_LOGOUT, null, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
			System.out.println("downServerOnLogout sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
    		if (rr.providerCode != 0)
            {
    			throw new InstallException ("Error provider command failed: " + rr.providerCode);
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }
    
    /**
     * Two proxies are equal when their server names match ignoring case. A null name on either
     * side makes them unequal.
     */
    public boolean equals(Object obj)
    {
    	if (!(obj instanceof ServerProxy))
    		return false;
    	
    	ServerProxy info = (ServerProxy)obj;
    	
    	if ((info.serverName == null) || (serverName == null))
    		return false;
    	return (info.serverName.equalsIgnoreCase(serverName));
    }

    /**
     * Fetches the whole host file and splits it into lines. Returns null when the file comes back
     * missing or holds no tokens.
     */
    public Vector getAllHostNames() throws InstallException
    {
    	String names;
    	
    	if ((names = getHostNameFile()) == null)
    		return null;
    	return parseHostNames(names);
    }
    
    /**
     * Sends the config path, the protocol name, the logical board name and bufferSize, and returns
     * the first string of the reply. The size argument is fixed at 256, whatever bufferSize is. A
     * nonzero providerCode or an empty reply throws.
     */
    public String getBind(String configPath, String protoName, String logBrdName, int bufferSize) throws InstallException
    {
    	byte [] array = null;
		String retString = null;
         
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (configPath == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(configPath);
            }
            if (protoName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(protoName);
            }
            if (logBrdName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(logBrdName);
            }
            out.putInt(bufferSize);

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(GET_BIND, array, 256);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("getBind sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
    		if (((rr.response) == null) || (rr.providerCode != 0))
            {
    			throw new InstallException ("No data returned: " + rr.providerCode);
            }
    		try
            {
    			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
    			retString = in.getString();
            }
            catch (java.io.UnsupportedEncodingException u)
            {
                u.printStackTrace();
                throw new InstallException ("Error output encoding: " + u);
            }
            catch (ArrayIndexOutOfBoundsException a)
            {
                a.printStackTrace();
                throw new InstallException ("Error out of bounds: " + a);
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return retString;
    }
    
    /**
     * In this class its result is used only in the log output of remoteProxySetup.
     */
    private String getCurrentWorkingDirectory()
	{
		NINativeRoutines nativ;
		
		/* Get the current directory. */
		nativ = new NINativeRoutines();
		
		return(nativ.getCurrentDirectory());
	}
    

	/**
	 * Returns the server's DOS code page, which arrives in providerCode itself rather than in a
	 * reply body. remoteProxySetup calls this right after the ping, and the nested setup returns
	 * at once because rnp is already set by then.
	 */
	public int getDOSCodePage() throws InstallException
	{
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_DOS_CODE_PAGE, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getDOSCodePage sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	/**
	 * Returns the two ints of the GET_DETS_INFO reply in the order they arrive. The size argument
	 * is 12.
	 */
	public int[] getDetsInfo() throws InstallException
	{
		int [] data = new int[2];

		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_DETS_INFO, null, 12);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getDetsInfo sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			if (((rr.response) == null) || (rr.providerCode != 0))
			{
				throw new InstallException ("No data returned: " + rr.providerCode);
			}
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				data[0] = in.getInt();
				data[1] = in.getInt();
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException ("Error out of bounds: " + a);
			}
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
		return data;
	}
    
    /**
     * Returns the name string from the GET_FILE_SERVER_NAME reply. A nonzero providerCode or an
     * empty reply throws.
     */
    public String getFileServerName() throws InstallException
    {
        String retString = null;

        if (remoteProxySetupWithWait())
        {
            RemoteResponse rr;
            rr = sendProxyCommandWithWait(GET_FILE_SERVER_NAME, null, 256);
            if (rr == null)
            {
                throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("getFileServerName sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
                throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            if (((rr.response) == null) || (rr.providerCode != 0))
            {
                throw new InstallException ("No data returned: " + rr.providerCode);
            }
            try
            {
                NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
                retString = in.getString();
            }
            catch (java.io.UnsupportedEncodingException u)
            {
                u.printStackTrace();
                throw new InstallException ("Error output encoding: " + u);
            }
            catch (ArrayIndexOutOfBoundsException a)
            {
                a.printStackTrace();
                throw new InstallException ("Error out of bounds: " + a);
            }
        }
        else
        {
            throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return retString;
    }
    
    /**
     * Returns the raw host-file text as one string, not a single name.
     */
    public String getHostName() throws InstallException
    {
    	return getHostNameFile();
    }
    
    /**
     * Scans host-file lines in order. For the first line containing ipAddress as a token, it
     * returns the last other token, as compareHostNames does. Returns null when no line matches or
     * the file is empty.
     */
    public String getHostName(String ipAddress) throws InstallException
    {
    	Vector hostVect = getAllHostNames();
    	Vector hostEntry;
    	String str;
    	
    	if (hostVect != null)
    	{
        	for (int i=0; i<hostVect.size(); i++)
        	{
        		// Each line is split on whitespace, so "addr1 hostA aliasA" becomes three tokens.
        		hostEntry = parseHostNames((String)hostVect.elementAt(i), true);
        		if ((str = compareHostNames(ipAddress, hostEntry)) != null)
        			return str;
        	}
    	}
    	else
    		return null;
    	return null;
    }
    
    /**
     * Reads the host file as one string through GET_HOST_NAME with a size argument of 256. A
     * nonzero providerCode throws, while providerCode zero with no body returns null.
     */
    private String getHostNameFile() throws InstallException
    {
    	String retString = null;

		if (remoteProxySetupWithWait())
		{
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(GET_HOST_NAME, null, 256);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("getHostName sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }

            if ((rr.response != null) && (rr.providerCode == 0))
            {
        		try
                {
        			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
        			retString = in.getString();
                }
                catch (java.io.UnsupportedEncodingException u)
                {
                    u.printStackTrace();
                    throw new InstallException ("Error output encoding: " + u);
                }
                catch (ArrayIndexOutOfBoundsException a)
                {
                    a.printStackTrace();
                    throw new InstallException ("Error out of bounds: " + a);
                }
            }
            else
            {
            	if (rr.providerCode != 0)
                {
        			throw new InstallException ("No data returned: " + rr.providerCode);
                }
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }

		return retString;
    }

	/**
	 * Fills the caller's vectors with dotted-quad strings built from the reply, in which 4-byte
	 * groups alternate address, mask, address, mask. Either vector may be null to skip that kind.
	 * Returns providerCode without throwing when it is nonzero. Trailing bytes fewer than four are
	 * ignored.
	 */
	public int getIPAddresses(Vector address, Vector mask) throws InstallException
	{
		  new Vector();
		  
		  if (remoteProxySetupWithWait())
		  {
			  RemoteResponse rr;
			  rr = sendProxyCommandWithWait(GET_IP_ADDRESSES, null, 256);
			  if (rr == null)
			  {
				  throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			  }
			  System.out.println("getIPAddress sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			  if (rr.sysCode != 0)
			  {
				  throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			  }
			  if (rr.response != null)
			  {
				  try
				  {
					  NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
					  // Entries alternate: address, then mask
					  int i = 0;
					  while (in.available() >= 4)
					  {
						  // The 0xFF mask turns signed bytes into 0..255; for example, byte -64
						  // becomes 192 instead of printing as a negative number.
						  int octet1 = in.getByte() & 0xFF;
						  int octet2 = in.getByte() & 0xFF;
						  int octet3 = in.getByte() & 0xFF;
						  int octet4 = in.getByte() & 0xFF;
						  if (i == 0)
						  {
							  if (address != null)
							  {
								  address.addElement (new String (octet1 + "." + octet2 + "." + octet3 + "." + octet4));
								  System.out.println("getIPAddresses Address= "+(String)address.lastElement());
							  }
						  }
						  else
						  {
							  if (mask != null)
							  {
								  mask.addElement (new String (octet1 + "." + octet2 + "." + octet3 + "." + octet4));
								  System.out.println("getIPAddresses Mask= "+(String)mask.lastElement());
							  }
						  }
						  // Toggles between address (0) and mask (1) for the next group, so a
						  // 16-byte reply yields two addresses and two masks.
						  if (i == 0)
							  i = 1;
						  else
							  i = 0;
					  }
				  }
				  catch (ArrayIndexOutOfBoundsException a)
				  {
					  a.printStackTrace();
					  throw new InstallException ("Error out of bounds: " + a);
				  }
			  }
			  return rr.providerCode;  
		  }
		  else
		  {
			  throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		  }
	}
    
    /**
     * Reuses the host lookup in reverse. For line tokens [addr1, hostA], passing hostA returns
     * addr1, because the other token comes back. With a third token aliasA on that line, aliasA
     * comes back instead, since the last non-matching token wins.
     */
    public String getIpAddress(String hostName) throws InstallException
    {
    	return getHostName(hostName);
    }
    
	/**
	 * Sends one drive-letter byte and returns the two ints of the reply. The size argument is 12.
	 */
	public int[] getLocalDriveSize(byte driveLetter) throws InstallException
	{
		int [] data = new int[2];
		byte [] array = null;
		  
		try
		{
		    NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
		    out.putByte(driveLetter);
		    array = out.toByteArray();
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException ("Error out of bounds: " + a);
		}
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_LOCAL_DRIVE_SIZE, array, 12);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getLocalDriverSize sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			if (((rr.response) == null) || (rr.providerCode != 0))
			{
				throw new InstallException ("No data returned: " + rr.providerCode);
			}
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				data[0] = in.getInt();
				data[1] = in.getInt();
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException ("Error out of bounds: " + a);
			}  
		}
	    else
	    {
	    	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
	    }
	    return data;
	}
	/**
	 * Fetches the local server's referral and wraps it in a JCReferral. The buffer starts at 1024
	 * bytes and grows until the helper returns data.
	 */
	public JCReferral getLocalServerReferral()
	{
		byte[] refData = null;
		JCReferral myRef = null;
		int referralLen = 1024 ;
		int maxLen = 65527;
	
		try {
			while(true)
			{
				// Only a null from the helper, which happens when the reply length is not
				// positive, makes the buffer grow. Any InstallException ends the search with null.
				refData = getLocalServerReferralRemote(referralLen);
				if( refData == null)
				{
					if ( referralLen >= maxLen)
					{
						return null;
					}
					// Doubling from 1024 gives 2048, 4096 and so on up to 32768. The next step,
					// 65536, is capped to 65527, and a null at that size returns null.
					referralLen = referralLen <<1;
					if( referralLen >  maxLen) referralLen = maxLen;
				}
				else
				{
					break;
				}
			}
			myRef = new JCReferral();
			myRef.setReferral( refData );
			return myRef;
		}
		catch ( InstallException err)
		{
			return null;
		}
	
	
	}
	/**
	 * Asks for up to buffSize - 4 referral bytes and passes buffSize as the size argument, leaving
	 * room for the length int that leads the reply. Returns null for a non-positive length,
	 * otherwise a new array of exactly that many bytes.
	 */
	private byte[] getLocalServerReferralRemote(int buffSize) throws InstallException
	{
		byte[] array = null, refData = null;
		String myName = new String("[getLocalServerReferralRemote] ");
	
		int i=0, len=0;
		try
		{
		NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
		out.putInt( buffSize - 4);
		array = out.toByteArray();
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException ("Error out of bounds: " + a);
		}
		// When a connection already exists, setup is skipped, just as in deleteProtocol.
		if ( (rnp != null) || remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_REFERRAL_LOCAL, array, buffSize );
			if (rr == null)
			{
				throw new InstallException (myName + "Error issuing remote proxy command");
			}
			System.out.println(myName+"providerCode= "+rr.providerCode);
	
			if (((rr.response) == null) || (rr.providerCode != 0))
			{
				throw new InstallException (myName+"No data returned: " + rr.providerCode);
			}
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
	
				// The first int of the reply is the referral length. For example, a length of 300
				// copies the next 300 bytes.
				len = in.getInt();
				if ( len <= 0)
				{
					return refData;
				}
				else
				{
					refData = new byte[len];
				}
				for ( i = 0; i < len; i++)
				{
					( refData[i] ) = in.getByte();
				}
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException ("Error out of bounds: " + a);
			}
		}
		else
		{
			throw new InstallException (myName + "Error issuing remote proxy command" );
		}
	
		return (refData);
	}

   /**
    * Requires a dotted name. The part from the first dot after index 0, dot included, is resolved
    * on the server, so srv.unit.org gives .unit.org. The referral is then fetched with the same
    * growing-buffer loop as getLocalServerReferral. Null means no dot, an InstallException, or no
    * data even at 65527 bytes.
    */
   public JCReferral getMasterServerReferralDotNotation(String serverName )
    {
        byte[] refData = null;
        JCReferral myRef = null;
        int referralLen = 1024 ;
        int maxLen = 65527;
        String serverParent = "";
    
        //Expect serverName in dotted form, e.g. server.unit.org
        if( serverName.indexOf(".") == -1 ) {
            System.out.println( "getMasterServerReferral() called with wrong serverName format. (" + serverName + ")." );
            return null;
        }
    
        // The dot search starts at index 1, so ".a.b" splits at its second dot and gives ".b".
        serverParent = serverName.substring(serverName.indexOf(".",1), serverName.length() );
        try {
                while(true)
                {
                    refData = getMasterServerReferralDotNotationRemote(serverParent, referralLen);
                    if( refData == null)
                    {
                        if ( referralLen >= maxLen)
                        {
                            return null;
                        }
                        referralLen = referralLen <<1;
                        if( referralLen >  maxLen) referralLen = maxLen;
                    }
                    else
                    {
                        break;
                    }
                }
                myRef = new JCReferral();
                myRef.setReferral( refData );
                return myRef;
        }
        catch ( InstallException err)
        {
            return null;
        }
    
    
    }
    
    
    
    
    /**
     * Same layout as getLocalServerReferralRemote, with the parent name packed after the size int
     * and sent under GET_REFERRAL_MASTER. The parameter shadows the serverName field, so the field
     * plays no part here.
     */
    private byte[] getMasterServerReferralDotNotationRemote(String serverName, int buffSize) throws InstallException
    {
        byte[] array = null, refData = null;
        String myName = new String("[getMasterServerReferralDotNotationRemote] ");
    
        int i=0, len=0;
        System.out.println( myName + "Resolving to: " + serverName );
        try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            out.putInt( buffSize - 4);
            out.putString(serverName);
        
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
    
    
        if ( (rnp != null) || remoteProxySetupWithWait())
        {
            RemoteResponse rr;
        
            rr = sendProxyCommandWithWait(GET_REFERRAL_MASTER, array, buffSize );
        
            if (rr == null)
            {
                throw new InstallException (myName + "Error issuing remote proxy command");
            }
            System.out.println(myName+"providerCode= "+rr.providerCode);
        
            if (((rr.response) == null) || (rr.providerCode != 0))
            {
                throw new InstallException (myName+"No data returned: " + rr.providerCode);
            }
            try
            {
                NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
                len = in.getInt(); /*returns the length of the referral data*/
                if ( len <= 0)
                {
                    return refData;
                }
                else
                {
                    refData = new byte[len];
                }
                for ( i = 0; i < len; i++)
                {
                    ( refData[i] ) = in.getByte();
                }
            }
            catch (ArrayIndexOutOfBoundsException a)
            {
                a.printStackTrace();
                throw new InstallException ("Error out of bounds: " + a);
            }
        }
        else
        {
            throw new InstallException (myName + "Error issuing remote proxy command" );
        }
    
        return (refData);
    }

    /**
     * Looks up a message key in the shared catalogue. The overload below formats arguments into
     * the message.
     */
    static String getMessage(String messageKey) {
        return pm.getMessage(messageKey);
    }
      
    static String getMessage(String messageKey, Object[] args) {
        return pm.getMessage(messageKey, args);
    }
	/**
	 * Sends the module name and returns the three ints of the reply in order. A null name throws
	 * before sending, and the size argument is 12.
	 */
	public int[] getNLMVersion(String nlmName) throws InstallException
	{
		int [] data = new int[3];
		byte [] array = null;
		  
		try
		{
		    NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
		    if (nlmName == null)
	        {
	          throw new InstallException ("Error input parameter missing");
	        }
		    out.putString(nlmName);
		    array = out.toByteArray();
		}
		catch (java.io.UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException ("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException ("Error out of bounds: " + a);
		}
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_NLM_VERSION, array, 12);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getNLMVersion sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			if (((rr.response) == null) || (rr.providerCode != 0))
			{
				throw new InstallException ("No data returned: " + rr.providerCode);
			}
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				data[0] = in.getInt();
				data[1] = in.getInt();
				data[2] = in.getInt();
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException ("Error out of bounds: " + a);
			}  
		}
	    else
	    {
	    	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
	    }
	    return data;
	}

    /**
     * Sends the config path, the protocol name, the previous command and bufferSize, and returns
     * the first string of the reply. It returns null when the reply has no body, and providerCode
     * is not checked. The size argument is bufferSize plus 4.
     */
    public String getNextProtocolCommand(String configPath, String protoName, String lastCommand, int bufferSize) throws InstallException
    {
    	byte [] array = null;
		String retString = null;
         
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (configPath == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(configPath);
            }
            if (protoName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(protoName);
            }
            if (lastCommand == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(lastCommand);
            }
            out.putInt(bufferSize);

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(GET_NEXT_PROTOCOL_COMMAND, array, bufferSize + 4);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("getNextProtocolCommand sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            if (rr.response != null)
            {
        		try
                {
        			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
        			retString = in.getString();
                }
                catch (java.io.UnsupportedEncodingException u)
                {
                    u.printStackTrace();
                    throw new InstallException ("Error output encoding: " + u);
                }
                catch (ArrayIndexOutOfBoundsException a)
                {
                    a.printStackTrace();
                    throw new InstallException ("Error out of bounds: " + a);
                }
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return retString;
    }
    
    /**
     * The language ID arrives in providerCode itself. A nonzero sysCode throws.
     */
    public int getOSLanguageID() throws InstallException
    {
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(RETURN_OS_LANGUAGE_ID, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getOSLanguageID sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
    }
    
    /**
     * Takes the first host-file line and returns its second token. Null when the file is empty or
     * that line has a single token. For "addr1 hostA aliasA" the result is hostA.
     */
    public String getPrimaryHostName() throws InstallException
    {
    	Vector hostVect = getAllHostNames();
    	Vector hostEntry;
    	
    	if ((hostVect != null) && (hostVect.size() != 0))
    	{
    		hostEntry = parseHostNames((String)hostVect.elementAt(0), true);
    		if (hostEntry.size() > 1)
    			return (String)hostEntry.elementAt(1);
    	}
    	return null;
    }
    
    /**
     * Returns the first token of the first host-file line. When the file has no lines, it falls
     * back to the first address bound on the server, as reported by getIPAddresses.
     */
    public String getPrimaryIpAddress() throws InstallException
    {
    	Vector hostVect = getAllHostNames();
    	// Replacing null with an empty vector routes a missing or empty host file into the
    	// getIPAddresses fallback below.
    	if (hostVect == null) hostVect = new Vector();
    	Vector hostEntry;
    	Vector addr, mask;
    	
    	if (hostVect != null)
    	{
    		if (hostVect.size() != 0)
    		{
	    		hostEntry = parseHostNames((String)hostVect.elementAt(0), true);
	    		if (hostEntry.size() != 0)
	    			return (String)hostEntry.elementAt(0);
    		}
    		else
    		{
    			addr = new Vector();
    			mask = new Vector();
    			getIPAddresses(addr, mask);
    			if (addr.size() >= 1)
    				return (String)addr.elementAt(0);
    		}
    	}
    	return null;
    }
    
	/**
	 * Returns the four ints of the GET_PRODUCT_VERSION reply in order. The size argument is 16.
	 */
	public int[] getProductVersion() throws InstallException
	{
		int [] data = new int[4];

		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_PRODUCT_VERSION, null, 16);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getProductVersion sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			if (((rr.response) == null) || (rr.providerCode != 0))
			{
				throw new InstallException ("No data returned: " + rr.providerCode);
			}
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				data[0] = in.getInt();
				data[1] = in.getInt();
				data[2] = in.getInt();
				data[3] = in.getInt();
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException ("Error out of bounds: " + a);
			}
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
		return data;
	}

  /**
   * Connects if needed and returns the raw connection. A null return means setup failed.
   */
  public RemoteNLMProxy getRemoteNLMProxyHandle()
  {
    remoteProxySetupWithWait();
    return rnp;
  }
    
    /**
     * Sends one drive byte and returns the directory string. A nonzero providerCode or an empty
     * reply throws.
     */
    public String getServerDirectory(byte driveLetter) throws InstallException
    {
    	byte [] array = null;
		String data = null;
		    
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            out.putByte(driveLetter);
            array = out.toByteArray();
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
    	if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(GET_SERVER_DIRECTORY, array, 256);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("getServerDirectory sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
    		if (((rr.response) == null) || (rr.providerCode != 0))
            {
    			throw new InstallException ("No data returned: " + rr.providerCode);
            }
    		try
            {
    			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
    			data = in.getString();
            }
            catch (java.io.UnsupportedEncodingException u)
            {
                u.printStackTrace();
                throw new InstallException ("Error output encoding: " + u);
            }
            catch (ArrayIndexOutOfBoundsException a)
            {
                a.printStackTrace();
                throw new InstallException ("Error out of bounds: " + a);
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return data;
    }
    
    /**
     * The drive value arrives in providerCode itself.
     */
    public int getServerDrive() throws InstallException
    {
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_SERVER_DRIVE, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getServerDrive sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
    }
    
    /**
     * Returns the three ints of the GET_SERVER_VERSION reply in order. The size argument is 12.
     */
    public int[] getServerVersion() throws InstallException
    {
		int [] data = new int[3];
		
		if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(GET_SERVER_VERSION, null, 12);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("getServerVersion sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
    		if (((rr.response) == null) || (rr.providerCode != 0))
            {
    			throw new InstallException ("No data returned: " + rr.providerCode);
            }
    		try
            {
    			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
    			data[0] = in.getInt();
    			data[1] = in.getInt();
    			data[2] = in.getInt();
            }
            catch (ArrayIndexOutOfBoundsException a)
            {
                a.printStackTrace();
                throw new InstallException ("Error out of bounds: " + a);
            }
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
        return data;
    }
    
  /**
   * Asks the toolkit only while the cache is null, so a null answer is asked for again on the next
   * call.
   */
  String getSourcePath()
  {
    if (sourcePath == null)
    {
      sourcePath = tk.getSourcePath();
    }
    return sourcePath;
  }

  char getSourcePathSeparator()
  {
    if (sourcePathSeparator == 0)
    {
      getSourcePath();
      try
      {
        if (sourcePath == null)
        {
          System.out.println("ServerProxy.SourcePathSeparator:sourcePath is null must be a remove");
          sourcePathSeparator = '\\';
          return sourcePathSeparator;
        }
        FileLocation fl = new FileLocation(sourcePath);
        sourcePathSeparator = fl.getPathSeparator();
      }
      catch (InstallException i)
      {
        System.out.println("ServerProxy SourcePathSeparator error");
        if ((sourcePath.indexOf("file://")) == -1 && (sourcePath.indexOf("File://")) == -1)
          sourcePathSeparator = '/';
        else
          sourcePathSeparator = '\\';
      }
      System.out.println("ServerProxy SourcePathSeparator is " + sourcePathSeparator);
    }
    return sourcePathSeparator;
  }

	/**
	 * Returns the two ints of the GET_SYS_SIZE reply in order. The size argument is 12.
	 */
	public int[] getSysSize() throws InstallException
	{
		int [] data = new int[2];
			
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_SYS_SIZE, null, 12);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getSysSize sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			if (((rr.response) == null) || (rr.providerCode != 0))
			{
				throw new InstallException ("No data returned: " + rr.providerCode);
			}
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				data[0] = in.getInt();
				data[1] = in.getInt();
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException ("Error out of bounds: " + a);
			}  
		}
	    else
	    {
	    	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
	    }
	    return data;
	}
    
    /**
     * The RAM figure arrives in providerCode itself.
     */
    public int getTotalServerRam() throws InstallException
    {
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(GET_TOTAL_SERVER_RAM, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("getTotalServerRam sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}
    
	/**
	 * Always returns null.
	 */
	public JCReferral getTreeReferral()
	{
		JCReferral myRef = null;
		return myRef;
	}
    
    
    
    
    /**
     * Fixes the update path as C:\NWUPDATE on the first call. It sets running30 only if the class
     * named in forName loads, and a failed load is ignored, leaving running30 false. Because the
     * check is keyed on updatePath being null, the class lookup runs once.
     */
    String getUpdatePath()
	{
		Class cls = null;
		
		if (updatePath == null)
		{
			try
			{
				cls = Class.forName("com.novell.application.install.server.upgrade.ServerProxy");
			}
			catch(Exception e)
			{
			}
			updatePath = new String("C:\\NWUPDATE");
			if (cls != null)
			{
				running30 = true;
			}	
			System.out.println("ServerProxy.getUpdatePath: running30 = "+running30);
		}		
		return updatePath;
	}
    

    /**
     * The result arrives in providerCode itself.
     */
    public int hadDSMasterRootRep() throws InstallException
    {
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(HAS_DS_MASTER_ROOT_REP, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("hadDSMasterRootRep sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
    }

    /**
     * Sends the logical name and a protocol int, makes sure nwi.nlm is present, and returns
     * providerCode.
     */
    public int isFrameBound(String logicalName, int protocol) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (logicalName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(logicalName);
            }
            out.putInt(protocol);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
			if (!copy_nwi_file())
				throw new InstallException ("Error copying/loading NWI.NLM file:");
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(IS_FRAME_BOUND, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("isFrameBound sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

    
    /**
     * Sends the module name and returns providerCode as the answer. A null name throws before
     * sending.
     */
    public int isNLMLoaded(String nlmName) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (nlmName == null)
            {
                throw new InstallException ("Error input parameter missing");
            }
            out.putString(nlmName);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
            RemoteResponse rr;
            rr = sendProxyCommandWithWait(IS_NLM_LOADED, array, 0);
            if (rr == null)
            {
                throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("isNLMLoaded sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
                throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
            throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

    
	/**
	 * The answer arrives in providerCode, and no reply body is read.
	 */
	public int isSFT3() throws InstallException
	{
		if (remoteProxySetupWithWait())
		{
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(IS_SFT3, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
            System.out.println("isSFT3 sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
    		if (rr.sysCode != 0)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

	/**
	 * Sends one command line and returns providerCode. A null command line throws before sending.
	 */
	public int loadNLM(String commandline) throws InstallException
	{
		byte [] array = null;
        
		try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (commandline == null)
            {
                throw new InstallException ("Error input parameter missing");
            }
            out.putString(commandline);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(LOAD_NLM, array, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("loadNLM sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	/**
	 * Sends the command line followed by the user name. Both are required, and a null for either
	 * throws before sending.
	 */
	public int loadNLMWithPassword(String commandline, String userName) throws InstallException
	{
		byte [] array = null;
        
		try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if ((commandline == null) || (userName == null))
            {
                throw new InstallException ("Error input parameter missing");
            }
            out.putString(commandline);
            out.putString(userName);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(LOAD_NLM_WITH_PASSWORD, array, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("loadNLMWithPassword sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	/**
	 * Appends a backslash and the subdirectory to the update path only when running30 is set and
	 * the path is non-empty. With "install" and running30 set the result is C:\NWUPDATE\install.
	 * Otherwise it is C:\NWUPDATE.
	 */
	String makeUpdatePath(String path)
	{
		String tmp = null;
		
		tmp = getUpdatePath();
		if ((running30) && (path != null) && (path.compareTo("") != 0))
		{
			tmp = tmp.concat("\\");
			tmp = tmp.concat(path);
		}
		return tmp;
	}

	/**
	 * Opens a proxy without an authentication session, so setup skips the SYS:\system validation.
	 */
	public static ServerProxy open(String serverName)
	{
		return open(serverName, null);
	}
	
	/**
	 * Returns a connected proxy for the server, reusing a registered one when its name matches and
	 * counting each successful call. Returns null for a null name or when setup fails. Every
	 * non-null result should later be balanced by close.
	 */
	public static ServerProxy open(String serverName, AuthenticationSession aSession)
	{
		ServerProxy tmp = null;
		
    	if (serverName == null)
    		return null;
		int i=0;
    	for (; i<serverList.size(); i++)
    	{
    		tmp = (ServerProxy)serverList.elementAt(i);
    		if (tmp.serverName.equalsIgnoreCase(serverName))
    		{
    			tmp.useCount++;
    			System.out.println("ServerProxy.open Server: "+tmp.serverName+"  Count: "+tmp.useCount);
    			// A cached proxy whose ping fails loses its connection and takes the new session,
    			// then falls through to the setup below. The break keeps i below the list size, so
    			// no second instance is created.
    			if (tmp.pingNIsp())
    				return tmp;
    			tmp.rnp = null;
    			tmp.aSession = aSession;
    			break;
    		}
    	}
    	if (i >= serverList.size())
    	{
    		tmp = new ServerProxy(serverName, aSession);
    		serverList.addElement(tmp);
    		// Only a proxy added to an empty list is registered with Driver for cleanup, and
    		// do_cleanup on it closes every proxy.
    		if (serverList.size() <= 1)
    			Driver.getInstance().setCleanUp(tmp);
    		// The count is already 1 before setup runs, so the zero-to-one step inside
    		// remoteProxySetup does not apply here.
    		tmp.useCount++;
    		System.out.println("ServerProxy.open Server: "+tmp.serverName+"  Count: "+tmp.useCount);
    	}
		if (tmp.remoteProxySetupWithWait())
			return tmp;
		
		// Undoes this call's increment on failure. A brand-new entry drops to zero and is removed,
		// while an older entry with other users stays registered.
		if (tmp.useCount > 0)
			tmp.useCount--;
		if (tmp.useCount == 0)
			serverList.removeElement(tmp);
		return null;		
    }
	
    /**
     * Splits the host file into lines.
     */
    private Vector parseHostNames(String names)
    {
    	return parseHostNames(names, false);
    }
    
    /**
     * Splits on newlines into lines when parseLine is false, or on default whitespace (space, tab,
     * newline, carriage return, form feed) into tokens when it is true. Returns null for null
     * input, and also when no token is found, as with an empty string. Callers therefore see null
     * for an empty result, never an empty vector.
     */
    private Vector parseHostNames(String names, boolean parseLine)
    {
    	StringTokenizer parser;
    	Vector vector = null;
 		
 		if (names == null)
 			return null;
 		if (!parseLine)
 			parser = new StringTokenizer(names,"\n");
 		else
 			parser = new StringTokenizer(names);
 		try
 		{
 	 		while (parser.hasMoreTokens())
 	 		{
 	 			if (vector == null)
 	 	 			vector = new Vector();
 	 			vector.addElement(parser.nextToken());
 	 		}
 		}
 		catch (java.util.NoSuchElementException e)
 		{
			System.out.println(e);
			vector = null;
		}
		return vector;
    }
	
	/**
	 * Sends PRINT_HELLO straight to rnp, bypassing the retry in sendProxyCommand. Reports true
	 * only when both codes are zero. No connection, or an exception during the send, gives false.
	 */
	private boolean pingNIsp()
	{
		if (rnp == null)
			return false;
		
		RemoteResponse rr = null;
		boolean retCode;
		
		try
		{
			rr = rnp.sendCommand(PRINT_HELLO, null, 0);
		}
		catch (Exception e)
		{
			System.out.println("RemoteNLMProxy.pingInstprox:Exception during send: " + e);
			return false;
		}
		if (rr.sysCode == 0 && rr.providerCode == 0)
		{
			retCode = true;
		}
		else
		{
			retCode = false;
		}
		System.out.println("Retcode from PING instprox is: " + retCode);
		return retCode;
	}
	
	/**
	 * Sends RELOAD_IP_CONFIG_FILES with no parameters and returns providerCode.
	 */
	public int reloadIPConfigFiles() throws InstallException
	{
		if (remoteProxySetupWithWait())
		{
    		RemoteResponse rr;
			rr = sendProxyCommandWithWait(RELOAD_IP_CONFIG_FILES, null, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("checkNiciStatus sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
    		if (rr.sysCode != 0)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
		}
    	else
    	{
    		throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
    	}
	}

    /**
     * Starts the agent on the server unless a connection already exists. The steps are: optionally
     * validate SYS:\system with the session, start instprox.nlm from the update path or the source
     * tree, ping it with one retry, then adopt the server's DOS code page. Any InstallException
     * leaves rnp null and returns false.
     */
    final boolean remoteProxySetup()
	{
        LoginPrompter lPrompter = null;
        
        if (rnp != null)
        	return true;
        
        rnp = null;
        // Gives a proxy that was set up without open a count of one.
        if (useCount == 0)
            useCount++;
		
		try
		{
			// With a session, access to SYS:\system is validated through a LoginPrompter built
			// from that session before the agent is started.
			if (aSession != null)
			{
				FileLocation dstLocation = new FileLocation (serverName + "\\SYS:\\system", 
		                new LoginPrompter(aSession), new DiskPrompter());
			
				dstLocation.validate(false, false);
				System.out.println("Finished Validate.");
			}
			System.out.println("Current: " + getCurrentWorkingDirectory());
			System.out.println("Server Name is " + serverName);
    	    FileLocation f1 = new FileLocation(makeUpdatePath("install"), null, null);
			// An instprox.nlm present in the update directory takes precedence over the copy in
			// the source tree's install directory.
			if (f1.fileExists("instprox.nlm"))
			{
	            rnp = new RemoteNLMProxy(serverName, "instprox", "instprox.nlm", makeUpdatePath("install"));
	            System.out.println("Finished Copying Instprox.nlm update");
			}
			else
			{
	            rnp = new RemoteNLMProxy(serverName, "instprox", "instprox.nlm", getSourcePath() + getSourcePathSeparator() + "install");
	            System.out.println("Finished Copying Instprox.nlm");
	            System.out.println("SourcePath is " + getSourcePath());
			}
			// One retry after a 15-second pause. A second failed ping leaves rnp null and returns
			// false.
			if (!pingNIsp())
			{
                System.out.println("No ping response from INSTPROX. Waiting 15 seconds to try again...");
                Util.delay(15000L);
                if (!pingNIsp())
                {
                  System.out.println("RemoteNLMProxy.connect:Could not communicate with instprox.nlm");
                  rnp = null;
                  return false;
                }
			}
			// Runs after rnp is set, so the nested setup inside getDOSCodePage returns true at
			// once. The result switches every later string to the server's charset.
			int cp = getDOSCodePage();
			changeCharacterEncoding(cp);
			System.out.println("DOSCodePage= "+(cp)+"  characterEncoding= "+characterEncoding);
			System.out.println("Remote Access Complete");
		}
		catch (InstallException n)	
		{
			System.out.println("NSIException issuing remote proxy: (remoteProxySetup)");
			n.printStackTrace();
			rnp = null;
			return false;
		}
		return true;
	}
    
    /**
     * Runs remoteProxySetup inside a PleaseWaitAction that shows the accessing-server message. If
     * a display is already showing, setup runs directly instead. The result is read from retVal
     * after display returns. InterruptedException and other checked exceptions give false, while
     * runtime exceptions propagate.
     */
    private boolean remoteProxySetupWithWait()
    {
    	try
    	{
    		if (!waiting)
    		{
    			waiting = true;;
    			// Runs the setup while a please-wait display is shown
    			class MyPleaseWait extends PleaseWaitAction
    			{
    				public boolean retVal;
    				public void doIt()
    				{
    					retVal = remoteProxySetup();
    				}
    			}
    			// waiting is reset only after display returns normally, and calls made meanwhile
    			// from inside doIt take the direct path.
    			MyPleaseWait pw = new MyPleaseWait();
    			pw.display(getMessage("ServerProxy.AccessingServer"));
    			waiting = false;
    			return pw.retVal;
    		}
    		return remoteProxySetup();
    	}
    	catch (InterruptedException e)
    	{
    		return false;
    	}
    	catch (RuntimeException e)
    	{
    		throw e;
    	}
    	catch (Exception e)
    	{
    		return false;
    	}
    }

	/**
	 * Disconnects, then unlinks each helper module this proxy copied into SYS:\system. A flag is
	 * cleared only when its unlink succeeds. Errors are logged and the next file is still tried.
	 * Nothing happens when rnp is already null, so a proxy disconnected earlier keeps its copies.
	 */
	private void remoteProxyTearDown()
    {
		if (rnp == null)
			return;
		
		disconnect();
    	if (nwi_copied)
    	{
    		try
    		{
                System.out.println("ServerProxy unlinking " + serverName + "\\SYS:\\system\\nwi.nlm");
                FileLocation f1 = new FileLocation(serverName + "\\SYS:\\system", null, null);
                f1.validate(false, false);
    			f1.unlink("nwi.nlm");
    			nwi_copied = false;
    		}
    		catch (InstallException e)
    		{
    			System.out.println("NSIException unlinking files");
    		}
    	}
    	if (nwids_copied)
    	{
    		try
    		{
				System.out.println("ServerProxy unlinking " + serverName + "\\SYS:\\system\\nwids.nlm");
                FileLocation f1 = new FileLocation(serverName + "\\SYS:\\system", null, null);
                f1.validate(false, false);
				f1.unlink("nwids.nlm");
    			nwids_copied = false;
    		}
    		catch (InstallException e)
    		{
    			System.out.println("NSIException unlinking files");
    		}
    	}
    	if (ccs_copied)
      {
        try
        {
          System.out.println("ServerProxy unlinking " + serverName + "\\SYS:\\system\\ccscheck.nlm");
          FileLocation f1 = new FileLocation(serverName + "\\SYS:\\system", null, null);
          f1.validate(false, false);
          f1.unlink("ccscheck.nlm");
          ccs_copied = false;
        }
        catch (InstallException e)
        {
          System.out.println("NSIException unlinking files");
        }
      }
		  if (dhcp_copied)
      {
        try
        {
          System.out.println("ServerProxy unlinking " + serverName + "\\SYS:\\system\\dhcputil.nlm");
          FileLocation f1 = new FileLocation(serverName + "\\SYS:\\system", null,
              null);
          f1.validate(false, false);
          f1.unlink("dhcputil.nlm");
          dhcp_copied = false;
        }
        catch (InstallException e)
        {
          System.out.println("NSIException unlinking files");
        }
      }
    }
    
	/**
	 * Overwrites the host file with an empty string.
	 */
	public int removeAllHostEntries() throws InstallException
	{
		return setHostNameFile("");
	}
	
    /**
     * Deletes the first line containing both the address and the host name as tokens, then
     * rewrites the file. Returns the write's providerCode, or -1 when the file is empty or no line
     * matches.
     */
    public int removeHostEntry(String ipAddress, String hostName) throws InstallException
    {
    	Vector hostVect = getAllHostNames();
    	Vector hostEntry;
    	String str;
    	boolean foundEntry = false;
    	
    	if (hostVect != null)
    	{
        	for (int i=0; i<hostVect.size(); i++)
        	{
        		hostEntry = parseHostNames((String)hostVect.elementAt(i), true);
        		// Both lookups must find their name on the same line; compareHostNames returns
        		// null when its name is absent or is the line's only token.
        		if ((str = compareHostNames(ipAddress, hostEntry)) != null)
        			if ((str = compareHostNames(hostName, hostEntry)) != null)
        			{
        				hostVect.removeElementAt(i);
        				foundEntry = true;
        				break;
        			}
        	}
        	if (foundEntry)
        		return setHostNameFile(hostVect);
    	}
    	return -1;
    }
	
	/**
	 * Sends CPDATA_RESTORE without a please-wait display and returns providerCode.
	 */
	public int restoreCPData() throws InstallException
	{
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommand(CPDATA_RESTORE, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("restoreCPData sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	/**
	 * Sends CPDATA_SAVE without a please-wait display and returns providerCode.
	 */
	public int saveCPData() throws InstallException
	{
		if (remoteProxySetupWithWait())
		{
			RemoteResponse rr;
			rr = sendProxyCommand(CPDATA_SAVE, null, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("saveCPData sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	/**
	 * Sends one verb. On an InstallException it discards the connection, runs setup again and
	 * retries once. Returns null when there was no connection, when the reconnect fails, or when
	 * the retry also throws, and callers turn null into an InstallException.
	 */
	RemoteResponse sendProxyCommand(int verb, byte[] params, int bufferSize)
    {
		RemoteResponse rr;
		
		if (rnp == null)
		{
			// Does not connect by itself, so callers run setup first.
			System.out.println("remoteProxySetup has not been executed.");
			return null;
		}	

		try
		{
			rr = rnp.sendCommand(verb, params, bufferSize);
		}
		catch (InstallException e)
		{
			try
			{
				// Clearing rnp first forces setup to build a new connection, because setup returns
				// at once while rnp is set.
				rnp = null;
				if (!remoteProxySetupWithWait())
				{
					System.out.println("remoteProxySetup retry failed.");
					return null;
				}
				rr = rnp.sendCommand(verb, params, bufferSize);
			}
			catch (InstallException e2)
			{
				System.out.println("NSIException issuing remote proxy (sendProxyCommand)");
                return null;
			}
		}
		return rr;
    }
	
	/**
	 * Same please-wait wrapping as remoteProxySetupWithWait, but around one sendProxyCommand call.
	 * The verb, parameters and size are copied into the local class fields because doIt takes no
	 * arguments. Interrupted or checked exceptions give null.
	 */
	RemoteResponse sendProxyCommandWithWait(int verb, byte[] params, int bufferSize)
	{
    	try
    	{
    		if (!waiting)
    		{
    			waiting = true;;
    			// Sends the command while a please-wait display is shown
    			class MyPleaseWait extends PleaseWaitAction
    			{
    				public int verb;
    				public byte[] params;
    				public int bufferSize;
    				public RemoteResponse retVal;
    				public void doIt()
    				{
    					retVal = sendProxyCommand(verb, params, bufferSize);
    				}
    			}
    			MyPleaseWait pw = new MyPleaseWait();
    			pw.verb = verb;
    			pw.params = params;
    			pw.bufferSize = bufferSize;
    			pw.display(getMessage("ServerProxy.AccessingServer"));
    			waiting = false;
    			return pw.retVal;
    		}
    		return sendProxyCommand(verb, params, bufferSize);
    	}
    	catch (InterruptedException e)
    	{
    		return null;
    	}
    	catch (RuntimeException e)
    	{
    		throw e;
    	}
    	catch (Exception e)
    	{
    		return null;
    	}
	}
	
    /**
     * Removes the first line containing ipAddress, then adds "ipAddress hostName", placed first
     * when isPrimary is true and last otherwise, and writes the file back. With no existing file,
     * a one-line file is written.
     */
    public int setHostEntry(String ipAddress, String hostName, boolean isPrimary) throws InstallException
    {
    	Vector hostVect = getAllHostNames();
    	Vector hostEntry;
    	String str;
    	
    	if (hostVect != null)
    	{
        	for (int i=0; i<hostVect.size(); i++)
        	{
        		hostEntry = parseHostNames((String)hostVect.elementAt(i), true);
        		if ((str = compareHostNames(ipAddress, hostEntry)) != null)
        		{
        			hostVect.removeElementAt(i);
        			break;
        		}
        	}
    	}
    	else
    		hostVect = new Vector();
    	
    	// getPrimaryHostName and getPrimaryIpAddress read the first line, so inserting at index 0
    	// makes this entry the primary one.
    	if (isPrimary)
    		hostVect.insertElementAt(new String(ipAddress + " " + hostName), 0);
    	else
    		hostVect.addElement(new String (ipAddress + " " + hostName));
    	
    	return setHostNameFile(hostVect);
   }
    
    public int setHostName(String hostName) throws InstallException
    {
    	return setHostNameFile(hostName);
    }
    
    /**
     * Writes the whole host-file content. A null throws before sending, while an empty string
     * clears the file.
     */
    private int setHostNameFile(String hostName) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (hostName == null)
	        {
	          throw new InstallException ("Error input parameter missing");
	        }
            out.putString(hostName);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(SET_HOST_NAME, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("setHostName sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;  
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }
    
    /**
     * Ends every line with a newline, so [a b, c d] becomes "a b\nc d\n". A null or empty vector
     * writes an empty file.
     */
    private int setHostNameFile(Vector hostVect) throws InstallException
    {
    	String str = new String("");
    	
    	if (hostVect != null)
    	{
        	for (int i=0; i<hostVect.size(); i++)
        	{
        		str = str.concat((String)hostVect.elementAt(i));
        		str = str.concat("\n");
        	}
    	}
    	
    	return setHostNameFile(str);
    }

	/**
	 * Sends the config path, the protocol name and then status as an int, and returns
	 * providerCode.
	 */
	public int setProtocolStatus(String configPath, String protoName, int status) throws InstallException
	{
		byte [] array = null;
	        
		try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (configPath == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(configPath);
            }
            if (protoName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(protoName);
            }
            out.putInt(status);

            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
		if (remoteProxySetupWithWait())
        {
			RemoteResponse rr;
    		rr = sendProxyCommandWithWait(SET_PROTOCOL_STATUS, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("setProtocolStatus sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
       {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
       }
    }

	
    
    /**
     * All three strings are required. Each null check runs just before its put, so the first
     * missing one throws and nothing is sent.
     */
    public int startUpgrade(String commandLine, String userName, String authentication) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (commandLine == null)
            {
                throw new InstallException ("Error input parameter missing");
            }
            out.putString(commandLine);
            if (userName == null)
            {
                throw new InstallException ("Error input parameter missing");
            }
            out.putString(userName);
            if (authentication == null)
            {
                throw new InstallException ("Error input parameter missing");
            }
            out.putString(authentication);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
            RemoteResponse rr;
    		rr = sendProxyCommandWithWait(START_UPGRADE, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("startUpgrade sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }
    /**
     * Returns the server name as given to open.
     */
    public String toString()
    {
    	return serverName;
    }
    
    /**
     * Sends the logical name, with null sent as empty, after making sure nwi.nlm is present.
     * Returns providerCode.
     */
    public int unBindIP(String logicalName) throws InstallException
    {
    	byte [] array = null;
        
    	try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (logicalName == null)
            {
                out.putString("");
            }
            else
            {
                out.putString(logicalName);
            }
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
			if (!copy_nwi_file())
				throw new InstallException ("Error copying/loading NWI.NLM file:");
    		RemoteResponse rr;
    		rr = sendProxyCommandWithWait(UNBIND_IP, array, 0);
    		if (rr == null)
            {
    			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
            }
            System.out.println("unBindIP sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
            if (rr.sysCode != 0)
            {
            	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
            }
            return rr.providerCode;
        }
        else
        {
        	throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
        }
    }

	/**
	 * Sends the module name and returns providerCode. A null name throws before sending.
	 */
	public int unloadNLM(String nlmName) throws InstallException
	{
		byte [] array = null;
        
		try
        {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (nlmName == null)
            {
                throw new InstallException ("Error input parameter missing");
            }
            out.putString(nlmName);
            
            array = out.toByteArray();
        }
        catch (java.io.UnsupportedEncodingException u)
        {
            u.printStackTrace();
            throw new InstallException ("Error output encoding: " + u);
        }
        catch (ArrayIndexOutOfBoundsException a)
        {
            a.printStackTrace();
            throw new InstallException ("Error out of bounds: " + a);
        }
        if (remoteProxySetupWithWait())
        {
			RemoteResponse rr;
			rr = sendProxyCommandWithWait(UNLOAD_NLM, array, 0);
			if (rr == null)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): null");
			}
			System.out.println("unloadNLM sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.sysCode != 0)
			{
				throw new InstallException ("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
			}
			return rr.providerCode;
		}
		else
		{
			throw new InstallException ("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

}
