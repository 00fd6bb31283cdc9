package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.java.lang.HasRootCause;
import com.novell.service.jncp.NSIException;
import com.novell.service.ncpext.NCPExtensionDirContext;
import com.novell.service.server.NWServer;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttrEnumerator;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionException;

import java.io.InputStream;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

public class RemoteNLMProxy
{
    /**
     * Codes 0xEA01 to 0xEA06 describe a single request that could not be completed. iSendCommand
     * puts the first three into RemoteResponse.sysCode in place of a server reply: when
     * maxReturnLength is out of range, when no NCP extension context exists, or when the send and
     * its one retry both throw. They share the 0xEA high byte with the connect and disconnect
     * codes below, so one numeric space covers both kinds of failure.
     */
    public static final int INVALID_PARAMETER = 0xEA01;
    public static final int INVALID_NCP_CONTEXT = 0xEA02;
    public static final int FAILED_NCP_CONTEXT_SEND = 0xEA03;
    public static final int PARSING_ERROR = 0xEA04;
    public static final int PROVIDER_NOT_REGISTERED = 0xEA05;
    public static final int NO_PROVIDER_CALLBACK = 0xEA06;

    // Errors returned from the connect and disconnect methods.
    public static final int COULD_NOT_COPY_USER_FILE = 0xEA07;
    public static final int COULD_NOT_COPY_SYSTEM_FILES = 0xEA08;
    public static final int COULD_NOT_VALIDATE_LOCATIONS = 0xEA09;
    public static final int COULD_NOT_GET_CURRENT_DIRECTORY = 0xEA0B;
    public static final int COULD_NOT_LOAD_AGENT = 0xEA0C;
    public static final int COULD_NOT_ACCESS_AGENT = 0xEA0D;
    public static final int COULD_NOT_LOAD_SYS_PROVIDER = 0xEA0E;
    public static final int COULD_NOT_ACCESS_SYS_PROVIDER = 0xEA0F;
    public static final int COULD_NOT_LOAD_USER_PROVIDER = 0xEA10;
    public static final int COULD_NOT_UNLOAD_SYS_PROVIDER = 0xEA11;
    /**
     * Besides being a local code, this value is compared with the system code of every reply in
     * iSendCommand. A match is only logged, and the caller still gets the response with this
     * sysCode, so any caller that tests sysCode == 0 treats it as a failure.
     */
    public static final int SECURITY_CHECK_FAILED = 0xEA12;
    public static final int COULD_NOT_UNLOAD_CUSTOM_PROVIDER = 0xEA13;
    public static final int COULD_NOT_UNLOAD_AGENT = 0xEA14;
    /**
     * Returned by internalConnect when the JNDI lookup of Servers/<name> or of
     * NCPExtensions/NIAGENT still fails after its retries. Each lookup makes six attempts with
     * five-second pauses, and those retries can nest, so reaching one of these codes can take
     * minutes.
     */
    public static final int COULD_NOT_GET_SERVER_CONTEXT = 0xEA15;
    public static final int COULD_NOT_GET_NCP_EXTENSION_CONTEXT = 0xEA16;


    /**
     * Count of live connections, shared by all instances. internalConnect increments it first and
     * decrements it on every failure return, so only successful connects stay counted;
     * internalDisconnect decrements it and disconnectAll resets it to 0. A value of 0 or 1 during
     * connect means this is the only connection, which forces full system setup and a cleanUp. A
     * value above 1 during disconnect means other connections remain, so the unload is only
     * recorded.
     */
    private static int instanceCount = 0;

    // Internally used error messages
    private static final int INTERNAL_ERROR = 0xEA00;


    /**
     * Upper limit for the body size a caller may request. iSendCommand adds 8 header bytes
     * afterwards, so the largest receive buffer is 0xFFF7 + 8 = 0xFFFF (65535) bytes; anything
     * larger, or negative, is rejected with INVALID_PARAMETER before any send.
     */
    private static final int MAX_REPLY_LENGTH = 0xFFF7;
    /**
     * 65000 bytes, the body size requested for DOS_READ and DOS_LIST_DIR. It is below
     * MAX_REPLY_LENGTH, so those requests pass the range check.
     */
    private static final int MAX_FILE_BUFFER_SIZE = 0xFDE8;


//NIAGENT.NLM verbs

    private static final int LOAD_NLM = 0x01;
    /**
     * Each verb is written big-endian into the 4-byte command field of a request, and the provider
     * name in front of it decides which module interprets it. LOAD_NLM, UNLOAD_NLM and PING go to
     * NIAGENT through internalLoadNLM, internalUnloadNLM and ping. PING also goes to NISP and
     * NISP2, and every ping counts as alive only when the provider code is NLM_LOADED. The file
     * and process verbs are sent with serviceProvider temporarily set to NISP.
     */
    private static final int PING = 0x02;
    private static final int PONG = 0x03;
    private static final int UNLOAD_NLM = 0x04;
    private static final int NISPREBOOT = 0x05;
    private static final int DELETE_NISP = 0x06;
    private static final int NIBROADCAST = 0x07;
    private static final int SPAWN_PROCESS = 0x08;
    private static final int IS_NLM_LOADED = 0x09;
    private static final int GET_DOS_PATH = 0x0a;
    private static final int COPY_FROM_DOS = 0x0b;
    private static final int COPY_TO_DOS = 0x0c;
    private static final int DOES_EXIST = 0x0d;
    private static final int SET_FILE_ATTR = 0x0e;
    private static final int GET_FILE_ATTR = 0x0f;
    private static final int SET_FILE_DATE_TIME = 0x10;
    private static final int GET_FILE_DATE_TIME = 0x11;
    private static final int GET_STREAM_SIZE = 0x12;
    private static final int RENAME_DOS_FILE = 0x13;
    private static final int MAKE_DIR_DOS = 0x19;
    private static final int IS_A_DIRECTORY = 0x1a;
    private static final int ENUMERATE_A_DIRECTORY = 0x1b;
    private static final int UNLINK_DOS_FILE = 0x1c;
    private static final int GET_DOS_FREE_CLUSTERS = 0x1d;
    private static final int GET_DOS_CLUSTER_SIZE = 0x1e;
    private static final int GET_DOS_FREE_SPACE_IN_BYTES = 0x1f;
    private static final int GET_DOS_TOTAL_CLUSTERS = 0x20;
    private static final int FAST_COPY_ZIP = 0x28;
    private static final int GET_DOS_NLM_VERSION_BUFF = 0x29;
    private static final int DOS_LIST_DIR = 0x2a;
    private static final int DOS_OPEN = 0x2b;
    private static final int DOS_CLOSE = 0x2c;
    private static final int DOS_READ = 0x2d;
    private static final int DOS_WRITE = 0x2e;
    private static final int DOS_SET_DATE_TIME_SPECIAL = 0x2f;
    // Java process execution
    private static final int EXECUTE_JAVA_PROCESS = 0x30;
    /**
     * Polled by executeJavaProcess after EXECUTE_JAVA_PROCESS. A provider code of 0 ends the wait,
     * and any other value leads to another 15-second sleep.
     */
    private static final int CHECK_JAVA_PROCESS = 0x31;
    // Registry editing
    private static final int REGISTRY_CMD = 0x3c;
    // Get the size of the sys: volume
    private static final int GET_SYS_SIZE = 0x3d;
    /**
     * Sent by remoteDownServer with a 4-byte delay, in the same way NISPREBOOT is sent by
     * remoteServerReboot.
     */
    private static final int NISPDOWN = 0x5a;



//NISP.NLM verbs
    private static final int SYSTEM = 0x01;
    private static final int PROVIDER = 0x02;

//Possible returns from NIAGENT.NLM
    private static final int SPAWN_NLM_ERROR = 0x01;
    /**
     * Values returned by NIAGENT in the provider code. internalLoadNLM and all three ping methods
     * require NLM_LOADED, while internalUnloadNLM requires NLM_UNLOADED, each together with a
     * system code of 0.
     */
    private static final int NLM_NOT_LOADED = 0x02;
    private static final int NLM_LOADED = 0x03;
    private static final int NLM_UNLOADED = 0x04;
    private static final int NLM_NOT_UNLOADED = 0x05;
    private static final int UNKNOWN_NIAGENT_VERB = 0x06;
    private static final int UNKNOWN_NISP_VERB = 0x07;
    private static final int NLM_DELETED = 0x08;


//System Provider Constants
    private static final String NIPROVIDER = "NIAGENT";
    /**
     * "NISP" has three uses: it is the default provider ID, the NLM name that makes
     * useNISPprovider true once ".NLM" is appended, and the value every file and process method
     * puts into serviceProvider for the length of one request.
     */
    private static final String NISPPROVIDER = "NISP";
    /**
     * internalConnect compares the requested provider ID with this name to decide whether to ping
     * NISP2 first; a live NISP2 lets its copy be skipped.
     */
    private static final String NISPPROVIDER2 = "NISP2";
// End constants

//Registry Command Verbs
    private static final int ADD = 0x01;
    private static final int MODULES = 0x02;

    /**
     * Resolved server name. For a local connection with no name given it is the host name reported
     * by NINativeRoutines; otherwise it is the possibly substituted argument.
     */
    private String serverName = null;
    /**
     * Provider name sent in front of every request from sendCommand. Methods that need the system
     * provider set it to NISP, send, and put the old value back afterwards. sendCommand snapshots
     * the field into InstanceAttributes, so the value at the moment of the call is what goes on
     * the wire.
     */
    private String serviceProvider = null;
    /**
     * Always upper case with a ".NLM" suffix once the constructor has run, for example
     * "INSTPROX.NLM". This is the form stored in pList and compared against "NISP.NLM".
     */
    private String providerNLMname = null;
    /**
     * Directory holding the user provider NLM. It is null when the provider is NISP.NLM.
     * internalConnect fills an empty value in its own copy of the attributes, not in this field.
     */
    private String providerNLMSourcePath = null;

    /**
     * When true, requests go through nativeNW.sendLocal and loads and unloads go through
     * NINativeRoutines, with no JNDI or NCP contexts. The constructor sets nativeNW on both paths
     * that set this flag, which iSendCommand relies on.
     */
    private boolean isLocal = false;

    /**
     * These two contexts are filled by connect only for a remote server and only when
     * internalConnect returned 0. iSendCommand may replace the context in its snapshot after a
     * failed send, but that replacement is not copied back here.
     */
    private Context serverContext = null;
    private NCPExtensionDirContext ncpExtensionContext = null;
    private NINativeRoutines nativeNW = null;
    /**
     * Cleared by remoteServerReboot and remoteDownServer. While false, internalDisconnect skips
     * every unload except the final instance-count update, and closeAllProvidersForSpecificServer
     * skips the INSTPROX, NISP and NIAGENT unloads.
     */
    private boolean unloadNLMS = true;
    /**
     * True when the provider NLM is NISP.NLM itself. internalConnect then neither copies nor loads
     * a separate user provider, and internalDisconnect does not unload one.
     */
    private boolean useNISPprovider = false;
    private InstallLog logFile = null;

    /**
     * Providers whose disconnect came while other connections were still counted.
     * internalDisconnect adds them through processProxyRecord verb 1 and unloads them, per server,
     * when the last connection goes away (verb 2). Entries are marked isDone instead of removed.
     */
    private static Vector pRecord = new Vector();
    /**
     * Every (server, provider NLM) pair passed to connect, with a copy of its attributes,
     * deduplicated without regard to case. disconnectAll walks it to unload each provider with the
     * attributes it was connected with.
     */
    private static Vector pList = new Vector();


    /**
     * Resolves the server, checks and normalizes the provider arguments, then connects
     * immediately, so a constructed object always has a working connection. A non-zero connect
     * result becomes an InstallException carrying the code in hex. With both provider arguments
     * null, the ID becomes "NISP" and the NLM "NISP.NLM". With "instprox" as the NLM name,
     * providerNLMname becomes "INSTPROX.NLM" and the source path argument is kept.
     */
    public RemoteNLMProxy(String serverArg, String providerIDArg, String providerNlmNameArg, String providerNlmSourcePathArg)
            throws InstallException
    {
        String server;
        // The name may be swapped for the destination server of the product being installed; see
        // the helper declared after this constructor.
        server = bethAnnWisemanWhileOnVacationKludge(serverArg);

        // An empty server name is accepted only when Util.getOStype() returns 1. In that case the
        // local host name from NINativeRoutines becomes the server and the connection is local.
        if (isEmpty(server))
        {
            if ( Util.getOStype() != 1 )
            {
                throw new InstallException("RemoteNLMProxy.RemoteNLMProxy:Invalid server name parameter.");
            }

            nativeNW = new NINativeRoutines();
            server = nativeNW.getHostName();
            isLocal = true;
        }
        else if ((isLocalServer(server)) == true)
        {
            // A non-empty name can still be local when isLocalServer matches it against this
            // machine; nativeNW is then needed for sendLocal and native loads.
            isLocal = true;
            nativeNW = new NINativeRoutines();
        }

        int result = 0;
        String msg = "";
        // Provider arguments are checked only when at least one is given, and then both must be
        // non-empty. For example, ID "X" with a null NLM name sets result 2 and throws naming
        // providerNlmName; a null ID with NLM name "Y" sets result 1 and throws naming providerID.
        if (providerIDArg != null || providerNlmNameArg != null)
        {
            result = 0;
            if (isEmpty(providerIDArg))
            {
                result = 1;
            }
            else if (isEmpty(providerNlmNameArg))
            {
                result = 2;
            }

            if (result != 0)
            {
                if (result == 1)
                {
                    msg = "providerID";
                }
                else if (result == 2)
                {
                    msg = "providerNlmName";
                }

                throw new InstallException("RemoteNLMProxy.RemoteNLMProxy:Invalid constructor parameter: " + msg);
            }
        }

        serverName = server;
        String providerID =  providerIDArg;
        if (providerID == null)
        {
            providerID = NISPPROVIDER;
        }

        // The NLM name defaults to the same "NISP" as the ID, so the one-argument constructor
        // always ends up with NISP.NLM.
        providerNlmNameArg = (providerNlmNameArg != null) ? providerNlmNameArg : NISPPROVIDER;

        serviceProvider = providerID;
        providerNLMname = providerNlmNameArg;
        // Upper-casing and adding the suffix give one canonical form. For example, "nisp2" becomes
        // "NISP2.NLM". That form is used as the pList key and in the NISP.NLM test below.
        providerNLMname = providerNLMname.toUpperCase();
        if (providerNLMname.endsWith(".NLM") == false)
        {
            providerNLMname = providerNLMname + ".NLM";
        }

        providerNlmNameArg = providerNLMname;

        // With the NISP provider the source path argument is dropped, because internalConnect
        // copies nisp.nlm as one of the system files and never as a user provider.
        useNISPprovider = providerNlmNameArg.equalsIgnoreCase("NISP.NLM");
        if (useNISPprovider == false)
        {
            providerNLMSourcePath = providerNlmSourcePathArg;
        }
        else
        {
            providerNLMSourcePath = null;
        }

        // connect adds this server and provider to pList before returning, whatever its result, so
        // the pair is recorded even when construction then throws.
        result = connect();

        if (result != 0)
        {
            throw new InstallException("RemoteNLMProxy.RemoteNLMProxy:Could not connect to remote server. Error: " + Integer.toHexString(result));
        }
    }

    /**
     * Returns the argument unchanged unless all of the following hold: it is non-empty,
     * Util.getOSType() returns 2, and it equals, ignoring case, the non-empty server name behind
     * the c:\ FileLocation. In that case it returns the root product's destination server, or the
     * original name if none can be found. Each replacement is printed to standard output.
     */
    private String bethAnnWisemanWhileOnVacationKludge(String ws)
    {
        if (ws == null || ws.equals(""))
            return ws;

        if ( Util.getOSType() != 2 )
            return ws;

        String servName = new FileLocation("c:\\").getServer();
        if (servName == null || servName.equals("") == true)
            return ws;

        // a workstation name matching the c:\ server is replaced by the destination server
        if (ws.equalsIgnoreCase(servName) == true)
        {
            System.out.println("RemoteNLMProxy.bawKludge:ws = " + ws);
            servName = getDestServer();
            if (servName == null || servName.equals("") == true)
            {
                System.out.println("RemoteNLMProxy.bawKludge:could not get dest server.");
                return ws;
            }

            System.out.println("RemoteNLMProxy.bawKludge:replaced " + ws + " with " + servName);
            return servName;
        }

        return ws;
    }

    /**
     * Reads destination location 0 of the root product node from the Driver singleton and returns
     * its server name. It returns null when there is no root node or location, and any exception
     * is printed and also yields null.
     */
    private String getDestServer()
    {
        String ret = null;
        InstallNode rootNode = null;
        Driver driver = null;

        try
        {
            driver = Driver.getInstance();
            rootNode = (InstallNode)driver.getRootProductNode();
            if (rootNode != null)
            {
                InstallLocationProxy proxy = rootNode.getDestinationLocation(0);
                if (proxy != null)
                {
                    ret = proxy.getServerName();
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.bawKludge:exception getting serverName: " + ex);
        }

        return ret;
    }

    /**
     * Uses the default provider, so the connection loads only NIAGENT and NISP.
     */
    public RemoteNLMProxy(String server) throws InstallException {
        this(server, null, null, null);
    }

    /**
     * Passes NISP as both ID and NLM name. Because the name normalizes to NISP.NLM, the
     * constructor discards the source path, and the boolean has no effect on the call.
     */
    public RemoteNLMProxy(String server, boolean skipCopyNLMs) throws InstallException {
        this(server, NISPPROVIDER, NISPPROVIDER, "dummy string");
    }

    /**
     * Local only on a system where Util.getOStype() returns 1. There, a name equal to the native
     * host name, ignoring case, is local. A name starting with "TEMPORARY_" is also local when
     * ToolKit reports install mode 4 or 5. On any other OS type the result is false without
     * looking at the name.
     */
    private boolean isLocalServer(String server) {
        boolean localFlag = false;

        int osType = Util.getOStype();

        if (osType == 1) {
            NINativeRoutines tempRoutines = new NINativeRoutines();
            String id = tempRoutines.getHostName();
            if (!isEmpty(id)) {
                localFlag = id.equalsIgnoreCase(server);
            }
            if ((localFlag == false) && (server.toUpperCase().startsWith("TEMPORARY_") == true))
            {
                ToolKit kit = new ToolKit();
                int mode = kit.getInstallMode();
                if (mode == 4 ||
                    mode == 5)
                {
                    localFlag = true;
                }
            }
        }

        return localFlag;
    }

    /**
     * Locally asks NINativeRoutines. Remotely it sends IS_NLM_LOADED to NISP with the raw name
     * bytes and treats provider code 1 as loaded. An exception, or a local error response from
     * iSendCommand (which leaves providerCode at 0), gives false.
     */
    public boolean isNLMLoaded(String nlmName) {
        if (isLocal == true) {
            return nativeNW.isSharedLibraryLoaded(nlmName);
        }

        RemoteResponse resp = null;
        boolean result = false;
        byte[] buff = null;
        // sendCommand copies serviceProvider when called, so switching the field here routes the
        // request to NISP. The value is restored after the catch, so the caller's provider is back
        // in place on both the success and the exception path.
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try {
            buff = nlmName.getBytes();
            resp = sendCommand(IS_NLM_LOADED, buff, 0);
            if (resp.providerCode == 1)
                result = true;
        } catch (Exception e) {
            System.out.println("RemoteNLMProxy.isNLMLoaded:Exception during send: "+e);
        }

        serviceProvider = oldServiceProvider;

        return result;
    }

    /**
     * Sends GET_DOS_PATH with no data and room for a 500-byte body. The body becomes a String
     * using the platform's default charset. Null is returned on an exception, on any non-zero
     * code, or when the reply had no body.
     */
    public String getDosCurrentWorkingPath()
    {
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        String retStr = null;
        serviceProvider = NISPPROVIDER;

        byte[] buff = null;
        try {
            resp = sendCommand(GET_DOS_PATH, buff, 500);
        } catch (Exception e) {
            System.out.println("RemoteNLMProxy.getDosCurrentWorkingPath: Exception during send: "+e);
            serviceProvider = oldServiceProvider;
            return null;
        }

        if ( (resp.providerCode == 0) && (resp.sysCode == 0) && (resp.response != null))
            retStr = new String(resp.response);

        serviceProvider = oldServiceProvider;

        return retStr;
    }

    /**
     * Unlike most methods here, the path goes as raw getBytes() output with no length prefix,
     * matching what COPY_FROM_DOS is sent. Success needs both the provider and system codes to be
     * 0; a null path returns false without a send.
     */
    public boolean copyFromDOS(String path)
    {
        if (path == null)
            return false;

        boolean retBool = false;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        byte[] buff = path.getBytes();
        try {
            resp = sendCommand(COPY_FROM_DOS, buff, 0);
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.copyFromDOS:Exception during send: "+ex);
            serviceProvider = oldServiceProvider;
            return false;
        }

        retBool = ((resp.providerCode == 0) && (resp.sysCode == 0));

        serviceProvider = oldServiceProvider;
        return retBool;
    }

    // BitSet indices 1-5 map to the DOS attribute bits 0x01-0x10
    public boolean setFileAttributes(String filePath, BitSet attribs)
    {
        // Returns false at once for an empty path or null set. Only the provider code decides the
        // result, so a non-zero system code with provider code 0 still counts as success.
        if (isEmpty(filePath) || (attribs == null))
            return false;

        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        RemoteResponse resp = null;

        int val = 0;
        try
        {
            // Example: indices 1 and 5 set give val = 0x01 | 0x10 = 0x11. Index 0 adds nothing,
            // and indices above 5 are not sent.
            if (attribs.get(0) == true) val = val | 0x00;
            if (attribs.get(1) == true) val = val | 0x01;
            if (attribs.get(2) == true) val = val | 0x02;
            if (attribs.get(3) == true) val = val | 0x04;
            if (attribs.get(4) == true) val = val | 0x08;
            if (attribs.get(5) == true) val = val | 0x10;

            // The request is the path as a putString string followed by the attribute value as a
            // 32-bit int.
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            outStream.putInt(val);

            byte[] outBuffer = outStream.toByteArray();
            resp = sendCommand(SET_FILE_ATTR, outBuffer, 0);
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.setFileAttributes:Exception during send: "+ex);
            serviceProvider = oldServiceProvider;
            return false;
        }

        serviceProvider = oldServiceProvider;
        return resp.providerCode == 0;
    }

    /**
     * Sends the path and the date/time text as two consecutive putString strings. The text is
     * passed through unparsed, so its format is whatever DOS_SET_DATE_TIME_SPECIAL expects. Empty
     * arguments return false without a send, and only the provider code decides success.
     */
    public boolean setFileDateTimeSpecial(String filePath, String dateAndTime) {
        if ((isEmpty(filePath))||(isEmpty(dateAndTime)))
            return false;

        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        RemoteResponse resp = null;

        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            outStream.putString(dateAndTime);

            byte[] outBuffer = outStream.toByteArray();
            resp = sendCommand(DOS_SET_DATE_TIME_SPECIAL, outBuffer, 0);
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.setFileDateTime: Exception during send: "+ex);
            serviceProvider = oldServiceProvider;
            return false;
        }

        serviceProvider = oldServiceProvider;
        return resp.providerCode == 0;
    }

    public boolean setFileDateTime(String filePath, Date time) {
        if (isEmpty(filePath) || (time == null))
            return false;

        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        RemoteResponse resp = null;

        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);

            Calendar cal = Calendar.getInstance();
            cal.setTime(time);

            // DOS packed date and time
            int val = 0;
            // Worked example: year offset 25, Calendar.MONTH 6 (month 7, because Calendar months
            // start at 0) and day 15 give (25 << 9) | (7 << 5) | 15 = 12800 + 224 + 15 = 13039.
            val = val | ((cal.get(Calendar.YEAR) - 1980) << 9);
            val = val | ((cal.get(Calendar.MONTH) + 1) << 5);
            val = val | cal.get(Calendar.DATE);
            int val2 = 0;
            // Hour 14, minute 30 and second 46 give (14 << 11) | (30 << 5) | (46 >> 1) = 28672 +
            // 960 + 23 = 29655.
            val2 = val2 | (cal.get(Calendar.HOUR_OF_DAY) << 11);
            val2 = val2 | (cal.get(Calendar.MINUTE) << 5);

            // Seconds are stored in two-second units, so an odd second is rounded down: both 46
            // and 47 become 23. Each packed value is then written as a full 32-bit int.
            val2 = val2 | (cal.get(Calendar.SECOND) >> 1);

            outStream.putInt(val);
            outStream.putInt(val2);

            byte[] outBuffer = outStream.toByteArray();
            resp = sendCommand(SET_FILE_DATE_TIME, outBuffer, 0);
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.setFileDateTime: Exception during send: "+ex);
            serviceProvider = oldServiceProvider;
            return false;
        }

        serviceProvider = oldServiceProvider;
        return resp.providerCode == 0;
    }

    /**
     * Asks for a 4-byte body, two 16-bit packed values read with getShort, date first and time
     * second, and unpacks them in the reverse of setFileDateTime. Returns null for an empty path,
     * a non-zero provider code, or any exception, including a body too short to read.
     */
    public Date getFileDateTime(String filePath) {
        Date date = null;
        if (!isEmpty(filePath)) {
            RemoteResponse resp = null;
            String oldServiceProvider = serviceProvider;
            serviceProvider = NISPPROVIDER;

            byte[] buff = null;
            try {
                NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
                outStream.putString(filePath);
                byte[] outputBuffer = outStream.toByteArray();
                resp = sendCommand(GET_FILE_DATE_TIME, outputBuffer, 4);

                if (resp.providerCode == 0) {
                    buff = resp.response;
                    NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                    int val1 = inStream.getShort();
                    int val2 = inStream.getShort();
                    // Decoding the example value 13039: 13039 >> 9 = 25 is the year offset, (13039
                    // >> 5) & 0xf = 407 & 15 = 7 is the month, and 13039 & 0x1f = 15 is the day.
                    int year = (val1 >> 9) + 1980;
                    int month = (val1 >> 5) & 0xf;
                    int day = val1 & 0x1f;
                    int hour = val2 >> 11;
                    int min = (val2 >> 5) & 0x3f;
                    int sec = val2 & 0x1f;
                    Calendar cal = Calendar.getInstance();
                    // Calendar months start at 0, hence month - 1, and the stored seconds are
                    // doubled back, so a set of second 47 reads back as 46.
                    cal.set(year, month - 1, day, hour, min, sec << 1);
                    date = cal.getTime();
                }

            } catch (Exception ex) {
                System.out.println("RemoteNLMProxy.getFileDateTime: Exception during send: "+ex);
            }

            serviceProvider = oldServiceProvider;
        }

        return date;
    }

    /**
     * Sends the path with room for a 4-byte body and turns the 32-bit reply into a BitSet: bit
     * 0x01 becomes index 1, and so on through 0x20 as index 6. Only the provider code is checked.
     * A null path, a failure or an exception gives null rather than an empty set.
     */
    public BitSet getFileAttributes(String filePath)
    {
        BitSet attribs = null;
        if (filePath != null)
        {
            RemoteResponse resp = null;
            String oldServiceProvider = serviceProvider;
            serviceProvider = NISPPROVIDER;

            byte[] buff = null;
            try {
                NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
                outStream.putString(filePath);
                byte[] outputBuffer = outStream.toByteArray();
                resp = sendCommand(GET_FILE_ATTR, outputBuffer, 4);

                if (resp.providerCode == 0) {
                    buff = resp.response;
                    NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                    int val = inStream.getInt();
                    attribs = new BitSet();

                    //set only for where val = 1
                    if ((val & 0x01) != 0) attribs.set(1);
                    if ((val & 0x02) != 0) attribs.set(2);
                    if ((val & 0x04) != 0) attribs.set(3);
                    if ((val & 0x08) != 0) attribs.set(4);
                    if ((val & 0x10) != 0) attribs.set(5);
                    if ((val & 0x20) != 0) attribs.set(6);

                }

            } catch (Exception ex) {
                System.out.println("RemoteNLMProxy.setFileAttributes:Exception during send: "+ex);
            }

            serviceProvider = oldServiceProvider;
        }

        return attribs;
    }

    /**
     * Returns -1 for a null path, a non-zero provider code or an exception. Otherwise it returns
     * the 32-bit signed int from the reply widened to long, so the value never exceeds the int
     * range.
     */
    public long getStreamSize(String path)
    {
        long value = -1;
        if (path == null)
            return value;

        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        byte[] buff = null;
        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(path);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(GET_STREAM_SIZE, outputBuffer, 4);

            if (resp.providerCode == 0)
            {
                buff = resp.response;
                NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                value = inStream.getInt();
            }

        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.setFileAttributes:Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return value;
    }

    /**
     * Sends the old and new names as two consecutive strings, old first. Both must be non-empty,
     * and success needs both codes 0.
     */
    public boolean renameDOSFile(String oldPathName, String newPathName)
    {
        if (isEmpty(oldPathName) || isEmpty(newPathName))
            return false;

        RemoteResponse resp = null;
        boolean retBool = false;

        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(oldPathName);
            outStream.putString(newPathName);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(RENAME_DOS_FILE, outputBuffer, 0);

            retBool = ((resp.providerCode == 0) && (resp.sysCode == 0));
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.doesDosFileExist:Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return retBool;
    }

    /**
     * serviceProviderID goes into the payload after the path; it does not choose the module,
     * because the request is still routed to NISP. Existence is reported as both codes 0, and any
     * exception, including one while writing a null ID, gives false.
     */
    public boolean doesDosFileExist(String filePath, String serviceProviderID)
    {
        if (isEmpty(filePath))
            return false;

        boolean retBool = false;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            outStream.putString(serviceProviderID);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(DOES_EXIST, outputBuffer, 0);

            retBool = ((resp.providerCode == 0) && (resp.sysCode == 0));
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.doesDosFileExist:Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return retBool;
    }

    /**
     * One putString path and nothing else; success needs both codes 0.
     */
    public boolean makeDOSDirectory(String filePath)
    {
        if (isEmpty(filePath))
            return false;

        boolean retBool = false;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(MAKE_DIR_DOS, outputBuffer, 0);

            retBool = ((resp.providerCode == 0) && (resp.sysCode == 0));
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.makeDOSDirectory: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return retBool;
    }

    /**
     * Here a provider code of 1, not 0, means the path is a directory, and the system code must
     * still be 0. A missing path, a failure and an exception all give false.
     */
    public boolean isADirectory(String filePath)
    {
        if (isEmpty(filePath))
            return false;

        boolean retBool = false;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(IS_A_DIRECTORY, outputBuffer, 0);

            retBool = ((resp.providerCode == 1) && (resp.sysCode == 0));
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.isADirectory: Exception during send: "+ex);
            ex.printStackTrace();
        }

        serviceProvider = oldServiceProvider;

        return retBool;
    }

    /**
     * Pages through a directory listing with up to 10240 bytes per reply. The first request
     * carries flag 0 and follow-ups flag 1, so the provider keeps its position between calls. A
     * non-zero system code on the first reply returns null. A non-zero system code on a follow-up
     * throws away everything gathered so far and also returns null. A negative provider code ends
     * the loop, keeping whatever was collected.
     */
    public Vector getDOSFileList2(String dir)
    {
        if (isEmpty(dir))
            return null;

        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        Vector v2 = null;

        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(dir);
            outStream.putInt(0);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(ENUMERATE_A_DIRECTORY, outputBuffer, 10240);

            if (resp.sysCode == 0)
            {
                v2 = new Vector();
                // a non-zero provider code means more entries follow
                while (resp.providerCode >= 0)
                {
                    NISByteArrayInputStream inStream = new NISByteArrayInputStream(resp.response);

                    String s = inStream.getString();
                    // The first string of each page is added even when it is empty. Later strings
                    // stop the page at null, at an empty string, at a leading space, or when
                    // reading runs off the end of the buffer.
                    while (s != null)
                    {
                        v2.addElement(s);
                        try
                        {
                            s = inStream.getString();
                            if (s.length() == 0 || s.startsWith(" "))
                                    break;
                        }
                        catch (ArrayIndexOutOfBoundsException ex)
                        {
                            break;
                        }
                    }

                    // Provider code 0 marks the last page, so its entries are kept and no
                    // follow-up request is sent.
                    if (resp.providerCode == 0)
                        break;

                    // The same output stream is reset and reused, so each follow-up carries
                    // exactly the directory string and the int 1.
                    outStream.reset();
                    outStream.putString(dir);
                    outStream.putInt(1);
                    outputBuffer = outStream.toByteArray();
                    resp = sendCommand(ENUMERATE_A_DIRECTORY, outputBuffer, 10240);
                    if (resp.sysCode != 0)
                    {
                        v2 = null;
                        break;
                    }

                } //end while providerCode
            }
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.isADirectory: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return v2;
    }

    /**
     * Single-request listing with up to 65000 bytes of body, parsed as consecutive strings. It
     * returns null when either code is non-zero, when the body is missing or empty, or on a send
     * exception. A parse exception ends the loop but keeps the entries read before it.
     */
    public Vector getDOSFileList(String dir)
    {
        if (isEmpty(dir))
            return null;

        Vector retVect = null;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(dir);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(DOS_LIST_DIR, outputBuffer, MAX_FILE_BUFFER_SIZE);

            if ((resp.sysCode == 0) && (resp.providerCode == 0))
            {
                byte[] buff = null;
                buff = resp.response;
                if ((buff == null) || (buff.length <= 0))
                {
                    serviceProvider = oldServiceProvider;
                    return null;
                }

                NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                String s = null;

                retVect = new Vector();
                try
                {
                    for (s = inStream.getString(); s != null; s = inStream.getString())
                        retVect.addElement(s);
                }
                catch (Exception ex)
                {
                    //ignore
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.getDOSFileList: Exception during send: "+ex);
            ex.printStackTrace();
        }

        serviceProvider = oldServiceProvider;

        return retVect;
    }

    /**
     * No file handle is returned, and dosRead, dosWrite and dosClose send none, so those calls act
     * on whatever file the provider holds from the last dosOpen. The second int is 1 for write
     * access and 0 for read. The method returns 0 when both codes are 0 and -1 otherwise,
     * including for an empty path.
     */
    public int dosOpen(String filePath, boolean writeAccess)
    {
        if (isEmpty(filePath))
            return -1;

        int retVal = -1;
        byte[] buff = null;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            if (writeAccess == true)
            {
                outStream.putInt(1);
            }
            else
            {
                outStream.putInt(0);
            }

            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(DOS_OPEN, outputBuffer, 0);
            if ((resp.providerCode == 0) && (resp.sysCode == 0))
            {
                retVal = 0;
            }
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.dosOpenRead: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return retVal;

    }

    /**
     * Sends 1 or 0 to match the write flag given to dosOpen. It returns -1 when either code is
     * non-zero. An exception during the send is only printed, and the result stays 0.
     */
    public int dosClose(boolean writeFlag)
    {
        byte[] buff = null;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        int retVal = 0;

        NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
        if (writeFlag == true)
        {
            outStream.putInt(1);
        }
        else
        {
            outStream.putInt(0);
        }

        byte[] outputBuffer = outStream.toByteArray();
        try
        {
            resp = sendCommand(DOS_CLOSE, outputBuffer, 0);
            if ((resp.providerCode != 0) || (resp.sysCode != 0))
            {
                retVal = -1;
            }
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.dosOpenRead: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return retVal;
    }

    /**
     * Reads the next chunk, up to 65000 bytes, of the file opened by dosOpen. errResponse is an
     * output parameter whose providerCode becomes 0 on success, -1 for a provider error, -2 for a
     * system error and -3 for a send exception. Null is returned both on error and when a
     * successful reply has no body, so callers must check errResponse.providerCode to tell the two
     * apart. A null errResponse returns null without a send.
     */
    public byte[] dosRead(RemoteResponse errResponse)
    {
        if (errResponse == null)
            return null;

        errResponse.providerCode = 0;

        byte[] retBuff = null;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try
        {
            resp = sendCommand(DOS_READ, null, MAX_FILE_BUFFER_SIZE);
            if ((resp.providerCode != 0) || (resp.sysCode != 0))
            {
                if (resp.providerCode != 0)
                {
                    errResponse.providerCode = -1;      //read error
                }
                else
                {
                    errResponse.providerCode = -2;      //system error
                }
            }
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.dosWrite: Exception during send: "+ex);
            errResponse.providerCode = -3;      //exception during send
        }

        serviceProvider = oldServiceProvider;

        if (errResponse.providerCode == 0)
        {
            if (resp != null)
            {
                if ((resp.response != null) && (resp.response.length != 0))
                {
                    retBuff = resp.response;
                }
            }
        }

        return retBuff;
    }

    /**
     * The bytes go out as the whole payload with no prefix. With serviceProvider NISP the request
     * is 1 + 4 + 4 + data.length bytes. Empty or null data returns -1. Either non-zero code gives
     * -1, while a send exception is only printed and leaves the result 0.
     */
    public int dosWrite(byte[] data)
    {
        if (data == null || data.length == 0)
            return -1;

        byte[] buff = null;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        int retVal = 0;

        try
        {
            resp = sendCommand(DOS_WRITE, data, 0);
            if ((resp.providerCode != 0) || (resp.sysCode != 0))
            {
                retVal = -1;
            }
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.dosWrite: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return retVal;
    }

    /**
     * Returns the whole RemoteResponse, with a body of up to 0x200 bytes, for the caller to
     * interpret, instead of a decoded value. Null means either an empty path or an exception
     * during the send. Codes in a non-null response are not checked here.
     */
    public RemoteResponse getDOSnlmVersionBuffer(String path)
    {
        int retval = 0;
        RemoteResponse resp = null;
        if (!isEmpty(path) )
        {
            String oldServiceProvider = serviceProvider;
            serviceProvider = NISPPROVIDER;

            byte[] buff = null;
            try {
                NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
                outStream.putString(path);
                byte[] outputBuffer = outStream.toByteArray();
                resp = sendCommand(GET_DOS_NLM_VERSION_BUFF, outputBuffer, 0x200);

            } catch (Exception ex) {
                System.out.println("RemoteNLMProxy.getDOSnlmVersionBuffer: Exception during send: "+ex);
            }

            serviceProvider = oldServiceProvider;
        }

        return resp;
    }

    /**
     * One putString path; success needs both codes 0.
     */
    public boolean unlinkDOSFile(String filePath)
    {
        if (isEmpty(filePath))
            return false;

        boolean retBool = false;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(UNLINK_DOS_FILE, outputBuffer, 0);

            retBool = ((resp.providerCode == 0) && (resp.sysCode == 0));
        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.unlinkDOSFile: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return retBool;
    }

    /**
     * This and the three disk queries that follow share one pattern: send the path, ask for a
     * 4-byte body, and return its 32-bit signed int widened to long. Each returns -1 for an empty
     * path, a non-zero provider code or an exception; a non-zero system code is not checked.
     */
    public long getDOSFreeClusters(String filePath)
    {
        if (isEmpty(filePath))
            return -1;

        long value = -1;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        byte[] buff = null;
        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(GET_DOS_FREE_CLUSTERS, outputBuffer, 4);

            if (resp.providerCode == 0)
            {
                buff = resp.response;
                NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                value = inStream.getInt();
            }

        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.getDOSFreeClusters: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return value;
    }
    public long getDOSClusterSize(String filePath)
    {
        if (isEmpty(filePath))
            return -1;

        long value = -1;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        byte[] buff = null;
        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(GET_DOS_CLUSTER_SIZE, outputBuffer, 4);

            if (resp.providerCode == 0)
            {
                buff = resp.response;
                NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                value = inStream.getInt();
            }

        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.getDOSClusterSize: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return value;

    }
    public long getDOSFreeSpace(String filePath)
    {
        if (isEmpty(filePath))
            return -1;

        long value = -1;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        byte[] buff = null;
        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(GET_DOS_FREE_SPACE_IN_BYTES, outputBuffer, 4);

            if (resp.providerCode == 0)
            {
                buff = resp.response;
                NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                value = inStream.getInt();
            }

        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.getDOSFreeSpace: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return value;
    }
//GET_DOS_TOTAL_CLUSTERS
    public long getDOSTotalClusters(String filePath)
    {
        if (isEmpty(filePath))
            return -1;

        long value = -1;
        RemoteResponse resp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        byte[] buff = null;
        try {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(filePath);
            byte[] outputBuffer = outStream.toByteArray();
            resp = sendCommand(GET_DOS_TOTAL_CLUSTERS, outputBuffer, 4);

            if (resp.providerCode == 0)
            {
                buff = resp.response;
                NISByteArrayInputStream inStream = new NISByteArrayInputStream(buff);
                value = inStream.getInt();
            }

        } catch (Exception ex) {
            System.out.println("RemoteNLMProxy.getDOSFreeSpace: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return value;
    }

    /**
     * Like copyFromDOS, the path goes as raw bytes without a length prefix. A null path returns
     * false without a send, and success needs both codes 0.
     */
    public boolean copyToDOS(String path)
    {
        RemoteResponse resp = null;
        boolean retBool = false;
        if (path != null)
        {
            String oldServiceProvider = serviceProvider;
            serviceProvider = NISPPROVIDER;

            byte[] buff = path.getBytes();
            try {
                resp = sendCommand(COPY_TO_DOS, buff, 0);
                retBool = ((resp.providerCode == 0) && (resp.sysCode == 0));
            } catch (Exception ex) {
                System.out.println("RemoteNLMProxy.copyToDOS:Exception during send: "+ex);
            }

            serviceProvider = oldServiceProvider;
        }

        return retBool;
    }

    /**
     * Fallback allowed: if the direct load through the server context fails, iLoadRemoteNLM
     * retries through the agent's LOAD_NLM.
     */
    public boolean loadRemoteNLM(String nlmName) throws InstallException
    {
        InstanceAttributes tempAttribs = getInstanceAttributes();
        return iLoadRemoteNLM(nlmName, tempAttribs);
    }

    private static boolean iLoadRemoteNLM(String nlmName, InstanceAttributes iAttrs) throws InstallException
    {
        return iLoadRemoteNLM(nlmName, iAttrs, true);
    }

    /**
     * The boolean named result is the fallback policy. When true, a failed NWServer.loadNLM is
     * retried through internalLoadNLM, which needs NIAGENT already running. A local connection
     * always uses NINativeRoutines. A null server context, or one that is not an NWServer, returns
     * false. A Throwable whose root cause is an NSIException with code 0x202 counts as success, as
     * the existing comment marks it.
     */
    private static boolean iLoadRemoteNLM(String nlmName, InstanceAttributes iAttrs, boolean result) throws InstallException
    {
        Context tempContext = null;
        boolean retBool = false;

        if ((nlmName == null) || (nlmName.equals("") == true))
        {
            System.out.println("RemoteNLMProxy.loadRemoteNLM:Invalid parameter.");
            return retBool;
        }

        if (iAttrs.isLocal == true)
        {
              NINativeRoutines nwRoutines = new NINativeRoutines();
              return nwRoutines.loadSharedLibrary(nlmName);
        }

        tempContext = iAttrs.serverContext;
        if (tempContext == null)
        {
            return retBool;
        }

        if (tempContext instanceof NWServer)
        {
            NWServer server = (NWServer)tempContext;
            try
            {
                server.loadNLM(nlmName);
                retBool = true;
            }
            catch (Throwable e)
            {
                if (e instanceof HasRootCause)
                {
                    Throwable tempE = ((HasRootCause)e).getRootCause();
                    if (tempE instanceof NSIException)
                    {
                        int code = ((NSIException)tempE).getCCode();
                        if (code == 0x202)
                        {
                            //success code
                            retBool = true;
                        }
                    }
                }

                if (retBool == false)
                {
                    if (result == true)
                    {
                        retBool = internalLoadNLM(nlmName, iAttrs);
                    }
                    else
                    {
                        retBool = false;
                    }
                }
            }
        }
        else
        {
            System.out.println("RemoteNLMProxy.loadRemoteNLM:Context is not an instance of NWServer. It is: " + tempContext.getClass().getName());
            retBool = false;
        }

        return retBool;
    }

    /**
     * Sends the command text as raw bytes to SPAWN_PROCESS through NISP. Only the system code
     * decides the result, so a non-zero provider code still returns true. An empty command returns
     * false without a send.
     */
    public boolean executeConsoleCommand(String s)
    throws InstallException
    {
        RemoteResponse tempResp = null;
        if (isEmpty(s))
        {
            System.out.println("RemoteNLMProxy.executeConsoleCommand:Invalid parameter.");
            return false;
        }

        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        tempResp = sendCommand(SPAWN_PROCESS, s.getBytes(), 0);

        serviceProvider = oldServiceProvider;
        if (tempResp.sysCode == 0) return true;
        else return false;
    }

    /**
     *
     * @param s java command to run
     * @param block true to wait until the command is done
     */
    public boolean executeJavaProcess(String s, boolean block)
    throws InstallException
    {
        // The command goes as a putString string. A non-zero code on the start request throws
        // "install failed". When blocking, the process is polled with CHECK_JAVA_PROCESS, and each
        // poll that does not report 0 is followed by a 15-second sleep. The count runs from 1 to
        // 79, so at most 79 polls and about 19.75 minutes pass before "install timed out" is
        // thrown. An interrupted sleep does not advance the count.
        RemoteResponse tempResp = null;
        if (isEmpty(s))
        {
            System.out.println("RemoteNLMProxy.executeJavaProcess:Invalid parameter.");
            return false;
        }

        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        byte[] buff = null;
        try
        {
            NISByteArrayOutputStream outStream = new NISByteArrayOutputStream(1);
            outStream.putString(s);
            buff = outStream.toByteArray();
        }
        catch(Exception ex)
        {
            throw new InstallException(ex.getMessage());
        }

        System.out.println("sending command " + s);
        tempResp = sendCommand(EXECUTE_JAVA_PROCESS, buff, 0);
        if (tempResp.sysCode != 0 || tempResp.providerCode != 0)
        {
            throw new InstallException("install failed");
        }

        if (block == true)
    	{
            int timeoutCount = 1;
            int maxTimeout = 80;

            while (timeoutCount < maxTimeout)
            {
          		System.out.println("Seeing if command is done " + s);
                tempResp = sendCommand(CHECK_JAVA_PROCESS, null, 0);
          		if (tempResp.providerCode == 0 )
                {
                        break;
                }

                try
                {
                    System.out.println("sleeping after sending command " + s);
                    Thread.sleep(15000);
                    timeoutCount++;
                }
                catch(Exception ex)
                {
                }
            }

            if (timeoutCount >= maxTimeout)
            {
                throw new InstallException("install timed out");
            }
        }
        serviceProvider = oldServiceProvider;
        // When blocking, tempResp is the last poll reply, so the result reflects that reply's
        // system code, not the start request's.
        if (tempResp.sysCode == 0) return true;
        else return false;
    }

    /**
     * Fallback allowed: a failed direct unload is retried through the agent's UNLOAD_NLM.
     */
    public boolean unloadRemoteNLM(String nlmName) throws InstallException
    {
        InstanceAttributes tempAttribs = getInstanceAttributes();
        return iUnloadNLM(nlmName, true, tempAttribs);
    }

    /**
     * Same structure as iLoadRemoteNLM, with two differences. Only Exception is caught, so an
     * Error from unloadNLM propagates. No root-cause code is treated as success, so any exception
     * means failure unless policy allows the agent fallback.
     */
    private static boolean iUnloadNLM(String nlmName, boolean policy, InstanceAttributes iAttrs) throws InstallException
    {
        Context tempContext = null;
        boolean retBool = false;

        if ((nlmName == null) || (nlmName.equals("") == true))
        {
            System.out.println("RemoteNLMProxy.unloadRemoteNLM:Invalid parameter.");
            return retBool;
        }

        if (iAttrs.isLocal == true)
        {
              NINativeRoutines nwRoutines = new NINativeRoutines();
              return nwRoutines.unloadSharedLibrary(nlmName);
        }

        tempContext = iAttrs.serverContext;
        if (tempContext == null)
        {
            return retBool;
        }

        if (tempContext instanceof NWServer)
        {
            NWServer server = (NWServer)tempContext;

            try
            {
                server.unloadNLM(nlmName);
                retBool = true;
            }
            catch (Exception e)
            {
                if (policy == true)
                {
                    retBool = internalUnloadNLM(nlmName, iAttrs);
                }
                else
                {
                    retBool = false;
                }
            }
        }
        else
        {
            System.out.println("RemoteNLMProxy.unloadRemoteNLM:Context is not an instance of NWServer. It is: " + tempContext.getClass().getName());
            retBool = false;
        }

        return retBool;
    }

    /**
     * Whether passwords with extended characters go to the server as UTF-8; the agent has no
     * request for it, so the install's own setting (Util.useExtCharPasswords) decides.
     */
    public boolean extCharPassSupported()
    {
        return Util.useExtCharPasswords();
    }

    public String getServerName()
    {
        return serverName;
    }

    public boolean copyFileToServer(String fileName, String sourcePath, String destinationPath) throws InstallException
    {
        boolean retBool = false;
        String tempSource = null;
        if ((isEmpty(fileName) == true) || (isEmpty(destinationPath) == true))
        {
            throw new InstallException("RemoteNLMProxy.copyFile:Invalid parameter.");
        }

        // The upper-cased copy is used only for the case-insensitive prefix test; the original
        // path continues unchanged.
        String destinationServer = new String(destinationPath).toUpperCase();

        if (destinationServer.startsWith("NETWARE://"))
        {
            throw new InstallException("RemoteNLMProxy.copyFile:Invalid destination path format.");
        }

        destinationPath = fixDestinationPath(destinationPath);

        tempSource = sourcePath;
        if (isEmpty(tempSource) == true)
        {
            Driver tempDriver = Driver.getInstance();

            if (tempDriver != null)
            {
                tempSource = tempDriver.findBinFile(fileName);
                tempSource = stripOffFileName(tempSource);
            }
            else
            {
                tempSource = getCurrentWorkingDirectory();
                if (tempSource == null)
                {
                    System.out.println("RemoteNLMProxy.copyFileToServer:getCurrentDirectory returned a null.");
                    return retBool;
                }
            }
        }

        if (isEmpty(tempSource) == true)
        {
            throw new InstallException("RemoteNLMProxy.copyFile:Could not find file " + fileName + " at default locations.");
        }

        CopyEngine copier = new CopyEngine();
        retBool = (copier.copy(fileName, tempSource, destinationPath) == 0);
        return retBool;
    }

    private String fixDestinationPath(String destinationPath)
    {
        if (isLocal == true)
            return destinationPath;

        String tempPath = new String(destinationPath).toUpperCase();

        if (tempPath.startsWith("FILE:///"))
        {
            destinationPath = destinationPath.substring(8);
        }
        else if (tempPath.startsWith("FILE://"))
        {
            destinationPath = destinationPath.substring(7);
        }

        String newPath = "netware://Servers/" + serverName + "/FileSystem";

        StringTokenizer st = new StringTokenizer(destinationPath, "/:\\");
        while (st.hasMoreTokens() == true)
        {
            tempPath = st.nextToken();
            newPath = newPath + "/" + tempPath;
        }

        return(newPath);
    }

    public String getProviderID()
    {
        return serviceProvider;
    }

    /**
     * Works on a snapshot of the fields. internalConnect changes that snapshot (contexts, source
     * path, even serviceProvider through its pings), and only the two contexts are copied back,
     * and only for a remote connection that returned 0. A separate copy of the attributes is then
     * stored in pList under server and NLM name, whatever the result, so disconnectAll can later
     * unload this provider with them.
     */
    public int connect()
    {
        InstanceAttributes iAttrs = getInstanceAttributes();
        int retVal = internalConnect(iAttrs);

        if ((isLocal == false) && (retVal == 0))
        {
            serverContext = iAttrs.serverContext;
            ncpExtensionContext = iAttrs.ncpExtensionContext;
        }

        ProxyRecord pr = new ProxyRecord();
        pr.serverName = iAttrs.serverName;
        pr.providerNlmName = iAttrs.providerNLMname;
        pr.iAttrs = new InstanceAttributes();
        copyInstanceAttributes(iAttrs, pr.iAttrs);
        addProviderToList(pr);

        return retVal;
    }

    /**
     * Shallow field-by-field copy, so source and destination share the same context and native
     * objects. A null on either side makes it do nothing.
     */
    private void copyInstanceAttributes(InstanceAttributes src, InstanceAttributes dst)
    {
        if (src == null || dst == null)
        {
            return;
        }

        dst.serverName = src.serverName;
        dst.serverContext = src.serverContext;
        dst.serviceProvider = src.serviceProvider;
        dst.isLocal = src.isLocal;
        dst.useNISPprovider = src.useNISPprovider;
        dst.providerNLMSourcePath = src.providerNLMSourcePath;
        dst.providerNLMname = src.providerNLMname;
        dst.nativeNW = src.nativeNW;
        dst.ncpExtensionContext = src.ncpExtensionContext;
        dst.unloadNLMS = src.unloadNLMS;
    }

    /**
     * The connection sequence, run under the class lock. Find the agent and NISP sources, validate
     * them and the sys:system destination, get the server context, and run cleanUp when this is
     * the only connection. Then copy and load the agent, get the NIAGENT extension context, ping
     * the agent, load and ping NISP, and finally copy and load any user provider. When
     * doSystemInit reports both modules already answering, the system steps are skipped and only
     * the user provider is handled. Every failure decrements instanceCount and returns its own
     * code.
     */
    public static synchronized int internalConnect(InstanceAttributes iAttrs)
    {
        int status = 0;
        boolean doSystemInit = true;
        incrementInstCount();
        // doSystemInit pings through iSendCommand, which overwrites iAttrs.serviceProvider with
        // the pinged module's name. Saving the name first and restoring it after keeps the
        // caller's provider in place for the checks below.
        String requestedProvider = iAttrs.serviceProvider;
        doSystemInit = doSystemInit(iAttrs);
        iAttrs.serviceProvider = requestedProvider;
        boolean doNisp2 = true;
        // Only a NISP2 provider pings NISP2 first; if it already answers, doNisp2 is false and its
        // copy is skipped further down.
        if (iAttrs.serviceProvider.equalsIgnoreCase(NISPPROVIDER2))
        {
            doNisp2 = doNisp2Init(iAttrs);
        }

        String agentSource = null;
        String nispSource = null;

        // With a Driver, niagent.nlm and nisp.nlm are found separately, and the directory part of
        // each path is used; a missing one fails as COULD_NOT_COPY_SYSTEM_FILES. Without a Driver,
        // both come from the current directory.
        Driver myDriver = Driver.getInstance();
        if (myDriver != null)
        {
            agentSource = myDriver.findBinFile("niagent.nlm");
            agentSource = stripOffFileName(agentSource);
            nispSource = myDriver.findBinFile("nisp.nlm");
            nispSource = stripOffFileName(nispSource);

            if (agentSource == null || nispSource == null)
            {
                status = COULD_NOT_COPY_SYSTEM_FILES;
                decrementInstCount();
                return status;
            }
        }
        else
        {
            agentSource = getCurrentWorkingDirectory();
            if (agentSource == null)
            {
                System.out.println("RemoteNLMProxy.connect:getCurrentDirectory returned a null.");
                status = COULD_NOT_GET_CURRENT_DIRECTORY;
                decrementInstCount();
                return status;
            }

            nispSource = agentSource;
        }

        // The three locations (agent source, NISP source, destination) each get their own
        // AuthenticationSession with prompting off and domain type 1. Only the destination session
        // is given the server name.
        AuthenticationSession clientSession = new AuthenticationSession();
        clientSession.setLoginDescription(myGetMessage("RemoteNLMProxy.srcDescription", agentSource));
        clientSession.setPromptFlag(false);
        clientSession.setDomainType(1);
        LoginPrompter srcPrompter = new LoginPrompter(clientSession);
        FileLocation source = new FileLocation(agentSource, srcPrompter, new DiskPrompter());

        clientSession = new AuthenticationSession();
        clientSession.setLoginDescription(myGetMessage("RemoteNLMProxy.srcDescription", nispSource));
        clientSession.setPromptFlag(false);
        clientSession.setDomainType(1);
        srcPrompter = new LoginPrompter(clientSession);
        FileLocation nispSrc = new FileLocation(nispSource, srcPrompter, new DiskPrompter());

        clientSession = new AuthenticationSession();
        clientSession.setLoginDescription(myGetMessage("RemoteNLMProxy.dstDescription", iAttrs.serverName));
        clientSession.setDomainType(1);
        clientSession.setServerName(iAttrs.serverName);
        clientSession.setPromptFlag(false);
        LoginPrompter dstPrompter = new LoginPrompter(clientSession);
        FileLocation destination = null;

        String dstPath = null;
        if (iAttrs.isLocal == false)
        {
            dstPath = "Netware://Servers/" + iAttrs.serverName + "/FileSystem/sys/system";
        }
        else
        {
            dstPath = "file:///sys:system";
        }

        destination = new FileLocation(dstPath, dstPrompter, new DiskPrompter());

        source.setPath(agentSource);
        nispSrc.setPath(nispSource);
        destination.setPath(dstPath);

        FileLocation userProvider = null;
        // A user provider location is built only for a provider other than NISP. Its directory
        // comes from the argument, then from Driver.findBinFile with the file name stripped off,
        // then from the current directory, in that order.
        if (iAttrs.serviceProvider != null && iAttrs.useNISPprovider == false)
        {
            if (iAttrs.providerNLMSourcePath == null || iAttrs.providerNLMSourcePath.equals(""))
            {
                iAttrs.providerNLMSourcePath = (myDriver != null) ? myDriver.findBinFile(iAttrs.providerNLMname) : null;
                iAttrs.providerNLMSourcePath = stripOffFileName(iAttrs.providerNLMSourcePath);
                if (iAttrs.providerNLMSourcePath == null || iAttrs.providerNLMSourcePath.equals(""))
                {
                    iAttrs.providerNLMSourcePath = getCurrentWorkingDirectory();
                }
            }

            clientSession = new AuthenticationSession();
            clientSession.setLoginDescription(myGetMessage("RemoteNLMProxy.userNlmDescription", iAttrs.providerNLMSourcePath));
            clientSession.setDomainType(1);
            clientSession.setPromptFlag(false);
            srcPrompter = new LoginPrompter(clientSession);
            userProvider = new FileLocation(iAttrs.providerNLMSourcePath, srcPrompter, new DiskPrompter());
            userProvider.setPath(iAttrs.providerNLMSourcePath);
        }

        try
        {
            // All locations are validated before anything is copied or loaded, so a bad source or
            // destination fails early with COULD_NOT_VALIDATE_LOCATIONS and leaves the server
            // untouched.
            source.validate(false, false);
            nispSrc.validate(false, false);
            destination.validate(false, false);

            if (iAttrs.serviceProvider != null && iAttrs.useNISPprovider == false)
            {
                userProvider.validate(false, false);
            }
        }
        catch (Exception e)
        {
            System.out.println("RemoteNLMProxy.connect:We were unable to validate locations: " + e);
            status = COULD_NOT_VALIDATE_LOCATIONS;
            decrementInstCount();
            return status;
        }

        if ((iAttrs.isLocal == false) && (doSystemInit == true))
        {
            iAttrs.serverContext = initServerJNDIContext(iAttrs.serverName);
            if (iAttrs.serverContext == null)
            {
                status = COULD_NOT_GET_SERVER_CONTEXT;
                decrementInstCount();
                return status;
            }
        }

        // When this is the only counted connection, cleanUp unloads the provider, instprox, nisp2,
        // NISP and NIAGENT before fresh copies are made and loaded. cleanUp ends with a
        // five-second delay.
        if (instanceCount <= 1)
        {
            cleanUp(NIPROVIDER, NISPPROVIDER, iAttrs.providerNLMname, iAttrs);
        }

        if ((doSystemInit == true) && (copySystemFiles(source, nispSrc, destination) == false))
        {
            System.out.println("RemoteNLMProxy.connect:Could not copy system files to remote server.");
            status = COULD_NOT_COPY_SYSTEM_FILES;
            decrementInstCount();
            return status;
        }

        // The user provider is copied next to the system files. A NISP2 provider that already
        // answered its ping is not copied again.
        if (iAttrs.serviceProvider != null && iAttrs.useNISPprovider == false)
        {
            if (doNisp2 == false &&
                iAttrs.serviceProvider.equalsIgnoreCase(NISPPROVIDER2)
)
            {
                System.out.println("RemoteNLMProxy.connect:Skipping copy of nisp2 service provider.");
            }
            else
            {
                if (copyUserFile(iAttrs.providerNLMname, userProvider, destination) == false)
                {
                    System.out.println("RemoteNLMProxy.connect:Could not copy user's provider NLM to remote server. File: " + iAttrs.providerNLMname);
                    status = COULD_NOT_COPY_USER_FILE;
                    decrementInstCount();
                    return status;
                }
            }
        }

        try
        {
            // Fallback is disabled here because the fallback path sends LOAD_NLM to NIAGENT, the
            // very module being loaded.
            if ((doSystemInit == true) && (iLoadRemoteNLM("niagent.nlm", iAttrs, false) == false))
            {
                System.out.println("RemoteNLMProxy.connect:Could not load niagent.nlm");
                status = COULD_NOT_LOAD_AGENT;
                decrementInstCount();
                return status;
            }
        }
        catch (Exception e)
        {
            System.out.println("RemoteNLMProxy.connect:Exception while loading niagent.nlm. Exception: " + e);
            status = COULD_NOT_LOAD_AGENT;
            decrementInstCount();
            return status;
        }

        if ((iAttrs.isLocal == false) && (doSystemInit == true))
        {
            // The NIAGENT extension context is looked up only after the agent load, and every
            // later ping and load through the agent sends over it.
            iAttrs.ncpExtensionContext = getNIAgentContext(iAttrs.serverContext, iAttrs.serverName, iAttrs);
            if (iAttrs.ncpExtensionContext == null)
            {
                status = COULD_NOT_GET_NCP_EXTENSION_CONTEXT;
                decrementInstCount();
                return status;
            }
        }

        // After one failed ping, up to six more are tried with a five-second delay before each, so
        // about 30 seconds of waiting plus any retries inside iSendCommand. If none answers, the
        // result is COULD_NOT_ACCESS_AGENT.
        if ((doSystemInit == true) && (ping(iAttrs) == false))
        {
            int i = 0;
            boolean result = false;

            while (i < 6)
            {
                System.out.println("Retry " + (i + 1) + " -RemoteNLMProxy.connect:Could not communicate with niagent.nlm. Waiting 15 seconds to try again...");
                Util.delay(5000);
                if (ping(iAttrs) == true)
                {
                    result = true;
                    break;
                }

                i++;
            }

            if (result == false)
            {
                System.out.println("RemoteNLMProxy.connect:Could not communicate with niagent.nlm");
                status = COULD_NOT_ACCESS_AGENT;
                decrementInstCount();
                return status;
            }
        }

        // NISP is first loaded through the agent. If that fails, the code waits five seconds and
        // tries the server context directly, this time with no fallback.
        if ((doSystemInit == true) && (internalLoadNLM("nisp.nlm", iAttrs) == false))
        {
            Util.delay(5000);

            try
            {
                if (iLoadRemoteNLM("nisp.nlm", iAttrs, false) == false)
                {
                    System.out.println("RemoteNLMProxy.connect:Could not load system nlm");
                    status = COULD_NOT_LOAD_SYS_PROVIDER;
                    decrementInstCount();
                    return status;
                }

            }
            catch (Exception e)
            {
                System.out.println("RemoteNLMProxy.connect:Could not load system nlm. Exception: " + e);
                status = COULD_NOT_LOAD_SYS_PROVIDER;
                decrementInstCount();
                return status;
            }
        }

        // Same retry pattern as the agent ping: up to six more NISP pings, five seconds apart.
        if ((doSystemInit == true) && (pingNIsp(iAttrs) == false))
        {
            int i = 0;
            boolean result = false;

            while (i < 6)
            {
                Util.delay(5000);
                if (pingNIsp(iAttrs) == true)
                {
                    result = true;
                    break;
                }
                i++;
            }

            if (result == false)
            {
                System.out.println("RemoteNLMProxy.connect:Could not communicate with nisp.nlm");
                status = COULD_NOT_ACCESS_SYS_PROVIDER;
                decrementInstCount();
                return status;
            }

        }

        // The user provider is loaded the same way as NISP: agent first, then the server context
        // after five seconds. A successful load is followed by another five-second pause before
        // status 0 is returned.
        if (iAttrs.serviceProvider != null && (iAttrs.useNISPprovider == false))
        {
            if (doNisp2 == false &&
                iAttrs.providerNLMname.equalsIgnoreCase(NISPPROVIDER2)
)
            {
                System.out.println("RemoteNLMProxy.connect:Skipping load of NISP2. ");
            }
            else
            {
                if (internalLoadNLM(iAttrs.providerNLMname, iAttrs) == false)
                {
                    Util.delay(5000);

                    try
                    {
                        if (iLoadRemoteNLM(iAttrs.providerNLMname, iAttrs, false) == false)
                        {
                            System.out.println("RemoteNLMProxy.connect:Could not load user provider: " + iAttrs.providerNLMname);
                            status = COULD_NOT_LOAD_USER_PROVIDER;
                            decrementInstCount();
                            return status;
                        }

                    }
                    catch (Exception e)
                    {
                        System.out.println("RemoteNLMProxy.connect:Could not load user provider: " + iAttrs.providerNLMname + ". Exception was " + e);
                        status = COULD_NOT_LOAD_USER_PROVIDER;
                        decrementInstCount();
                        return status;
                    }
                }

                Util.delay(5000);
            }
        }

        // Status 0 leaves instanceCount incremented, which is what later connects and disconnects
        // count on.
        return status;
    }

    /**
     * Returns true, meaning full setup is needed, when this is the only connection, when the
     * server or NIAGENT context cannot be found, or when either the agent or NISP ping fails. It
     * returns false only when both modules answer. As a side effect it fills the snapshot's
     * contexts, and its NIAGENT lookup passes doErrors false so the probe prints no lookup errors.
     * The pings overwrite serviceProvider, which the caller restores.
     */
    private static boolean doSystemInit(InstanceAttributes iAttrs)
    {
        if (instanceCount <= 1)
        {
            return true;
        }

        if (iAttrs.isLocal == false)
        {
            iAttrs.serverContext = initServerJNDIContext(iAttrs.serverName);
            if (iAttrs.serverContext == null)
            {
                return true;
            }

            iAttrs.ncpExtensionContext = getNIAgentContext(iAttrs.serverContext, iAttrs.serverName, iAttrs, false);
            if (iAttrs.ncpExtensionContext == null)
            {
                return true;
            }

        }

        if (ping(iAttrs))
        {
            if (pingNIsp(iAttrs))
            {
                return false;
            }

        }

        return true;
    }

    /**
     * Returns false only when another connection is counted and NISP2 already answers a ping;
     * otherwise NISP2 is copied and loaded.
     */
    private static boolean doNisp2Init(InstanceAttributes iAttrs)
    {
        if (instanceCount <= 1)
        {
            return true;
        }

        if (pingNIsp2(iAttrs))
        {
            return false;
        }

        return true;
    }

    /**
     * Snapshot of the instance fields for the static connect, send and unload code. Changes those
     * methods make to it reach the fields only where a caller copies them back, as connect does
     * for the two contexts.
     */
    private InstanceAttributes getInstanceAttributes()
    {
        InstanceAttributes iAttrs = new InstanceAttributes();

        iAttrs.serverName = serverName;
        iAttrs.serverContext = serverContext;
        iAttrs.serviceProvider = serviceProvider;
        iAttrs.isLocal = isLocal;
        iAttrs.useNISPprovider = useNISPprovider;
        iAttrs.providerNLMSourcePath = providerNLMSourcePath;
        iAttrs.providerNLMname = providerNLMname;
        iAttrs.nativeNW = nativeNW;
        iAttrs.ncpExtensionContext = ncpExtensionContext;
        iAttrs.unloadNLMS = unloadNLMS;

        return iAttrs;
    }

    /**
     * Carries one connection's settings through the static methods and into pList records,
     * mirroring the instance fields of the same names.
     */
    private class InstanceAttributes
    {
        String serverName = null;
        Context serverContext = null;
        String serviceProvider = null;
        boolean isLocal = false;
        boolean useNISPprovider = false;
        String providerNLMSourcePath = null;
        String providerNLMname = null;
        NINativeRoutines nativeNW = null;
        NCPExtensionDirContext ncpExtensionContext = null;
        boolean unloadNLMS = true;
    }

    // unloads the provider first, then instprox, nisp2 and the system provider, and the agent last
    public static void cleanUp(String niProvider, String nisProvider, String providerNlmName, InstanceAttributes iAttrs)
    {
        // The skip flags stop a module from being unloaded twice when the provider is itself NISP,
        // nisp2 or instprox. Every unload uses policy false, so nothing is unloaded through the
        // agent, and InstallExceptions are swallowed so the rest still run.
        boolean skipNisp = false;
        boolean skipNisp2 = false;
        boolean skipInst = false;

        try
        {
            if ((providerNlmName != null) && (providerNlmName.equals("") == false))
            {
                iUnloadNLM(providerNlmName, false, iAttrs);

                if (nisProvider != null && nisProvider.equalsIgnoreCase(providerNlmName))
                {
                    skipNisp = true;
                }

                if (providerNlmName.equalsIgnoreCase("nisp2"))
                {
                    skipNisp2 = true;
                }

                if (providerNlmName.equalsIgnoreCase("instprox"))
                {
                    skipInst = true;
                }
            }

            if (skipInst == false)
            {
                iUnloadNLM("instprox", false, iAttrs);
            }

            if (skipNisp2 == false)
            {
                iUnloadNLM("nisp2", false, iAttrs);
            }

            if (skipNisp == false)
            {
                iUnloadNLM(nisProvider, false, iAttrs);
            }

            iUnloadNLM(niProvider, false, iAttrs);
        }
        catch (InstallException e)
        {
        }
        Util.delay(5000);
    }

    /**
     * Unloads every provider pList recorded for this server, then the system modules, and resets
     * instanceCount to 0 whatever other connections exist.
     */
    public int disconnectAll()
    {
        ProxyRecord pr = new ProxyRecord();
        InstanceAttributes iAttrs = getInstanceAttributes();
        return internalDisconnect(true, pr, iAttrs);
    }

    /**
     * Unloads only when this is the last counted connection; otherwise it records this provider
     * for the final disconnect.
     */
    public int disconnect()
    {
        ProxyRecord pr = new ProxyRecord();
        InstanceAttributes iAttrs = getInstanceAttributes();
        return internalDisconnect(false, pr, iAttrs);
    }

    /**
     * Each pList record for this server is unloaded with the attributes stored at its own connect,
     * which lets providers connected through other instances be unloaded. Blank records and the
     * NISP and NIAGENT records are skipped here. When unloadNLMS is set, INSTPROX (unless already
     * done), NISP and NIAGENT are then unloaded with the caller's attributes, agent last. pList
     * itself is left unchanged.
     */
    private static void closeAllProvidersForSpecificServer(String server, InstanceAttributes iAttrs)
    {
        if (server == null)
        {
            return;
        }

        System.out.println("RemoteNLMProxy.closeAllProvidersForSpecificServer:called with server: " + server);
        int size = pList.size();
        if (size <= 0)
        {
            return;
        }

        ProxyRecord tempRecord = null;
        boolean unloadInstprox = false;

        for (int i = 0; i < size; i++)
        {
            tempRecord = (ProxyRecord)pList.elementAt(i);
            if (tempRecord.providerNlmName == null || tempRecord.providerNlmName.equals(""))
            {
                continue;
            }

            if (tempRecord.serverName == null || tempRecord.serverName.equals(""))
            {
                continue;
            }

            if (tempRecord.providerNlmName.equalsIgnoreCase(NISPPROVIDER + ".NLM"))
            {
                continue;
            }

            if (tempRecord.providerNlmName.equalsIgnoreCase(NIPROVIDER + ".NLM"))
            {
                continue;
            }

            if (server.equalsIgnoreCase(tempRecord.serverName))
            {
                unloadProvider(tempRecord.providerNlmName, tempRecord.iAttrs);
                if (tempRecord.providerNlmName.equalsIgnoreCase("INSTPROX.NLM"))
                {
                    unloadInstprox = true;
                }

            }
        }

        if (iAttrs.unloadNLMS == true)
        {
            if (unloadInstprox == false)
            {
                unloadProvider("INSTPROX.NLM", iAttrs);
            }

            unloadProvider(NISPPROVIDER + ".NLM", iAttrs);
            unloadProvider(NIPROVIDER + ".NLM", iAttrs);
        }
    }

    /**
     * Unloads with the agent fallback allowed. Failures and exceptions are only printed, so one
     * failure does not stop the others.
     */
    private static void unloadProvider(String providerId, InstanceAttributes iAttrs)
    {
        try
        {
            if (iUnloadNLM(providerId, true, iAttrs) == false)
            {
                System.out.println("RemoteNLMProxy.unloadProvider:Could not unload " + providerId);
            }

        }
        catch (Exception e)
        {
            System.out.println("RemoteNLMProxy.unloadProvider:Exception while unloading " + providerId + ". Exception: " + e);
        }
    }

    /**
     * Three paths. With allRegisteredProviders, everything for the server is unloaded and the
     * count is set to 0. With more than one counted connection, this provider is only queued in
     * pRecord (verb 1) and the count drops. The last connection unloads the queued providers for
     * the server, then its own provider, nisp2, nisp and finally the agent, and drops the count.
     * The returned status is the last failure code set, or 0.
     */
    public static synchronized int internalDisconnect(boolean allRegisteredProviders, ProxyRecord pr, InstanceAttributes iAttrs)
    {
        int status = 0;

        if (allRegisteredProviders == true)
        {
            closeAllProvidersForSpecificServer(iAttrs.serverName, iAttrs);
            instanceCount = 0;
            return status;
        }

        if (instanceCount > 1)
        {
            pr.serverName = iAttrs.serverName;
            pr.providerNlmName = iAttrs.providerNLMname;
            processProxyRecord(1, pr, iAttrs.serverName);
            decrementInstCount();
            return status;
        }

        String name = null;
        String[] list = null;

        boolean niSpUnloaded = false;
        if (iAttrs.unloadNLMS == true)
        {
            // Verb 2 returns the queued providers for this server and marks them done, so a second
            // final disconnect does not repeat them.
            list = processProxyRecord(2, null, iAttrs.serverName);

            if (list != null)
            {
                name = null;
                for (int i = 0; i < list.length; i++)
                {
                    name = list[i];
                    // The connection's own provider is skipped in this loop because it is unloaded
                    // separately below, where its failure sets COULD_NOT_UNLOAD_CUSTOM_PROVIDER.
                    if ((iAttrs.providerNLMname == null) || (iAttrs.useNISPprovider == true) || (name.equalsIgnoreCase(iAttrs.providerNLMname) == false))
                    {
                        try
                        {
                            if (iUnloadNLM(name, true, iAttrs) == false)
                            {
                                System.out.println("RemoteNLMProxy.disconnect:Could not unload " + iAttrs.providerNLMname);
                            }
                            else if ((name.equalsIgnoreCase("nisp") == true) || (name.equalsIgnoreCase("nisp.nlm") == true))
                            {
                                niSpUnloaded = true;
                            }

                        }
                        catch (Exception e)
                        {
                            System.out.println("RemoteNLMProxy.disconnect:Exception while unloading " + iAttrs.providerNLMname +". Exception: " + e);
                        }
                    }

                }

            }

            if ((iAttrs.providerNLMname != null) && (iAttrs.useNISPprovider == false))
            {
                try
                {
                    if (iUnloadNLM(iAttrs.providerNLMname, true, iAttrs) == false)
                    {
                        System.out.println("RemoteNLMProxy.disconnect:Could not unload " + iAttrs.providerNLMname);
                        status = COULD_NOT_UNLOAD_CUSTOM_PROVIDER;
                    }

                }
                catch (Exception e)
                {
                    System.out.println("RemoteNLMProxy.disconnect:Exception while unloading " + iAttrs.providerNLMname +". Exception: " + e);
                    status = COULD_NOT_UNLOAD_CUSTOM_PROVIDER;
                }

            }

            try
            {
                // The nisp2 unload is tried only when the loop did not already unload a "nisp" or
                // "nisp.nlm" entry; the empty branch is the success case.
                if ((niSpUnloaded == true) || (iUnloadNLM("nisp2.nlm", true, iAttrs) == true))
                {
                }
                else
                {
                    System.out.println("RemoteNLMProxy.disconnect:Could not unload Nisp2 system NLM.");
                    status = COULD_NOT_UNLOAD_SYS_PROVIDER;
                }

            }
            catch (Exception e)
            {
                System.out.println("RemoteNLMProxy.disconnect:Exception while unloading Nisp2 system NLM. Exception: " + e);
                status = COULD_NOT_UNLOAD_SYS_PROVIDER;
            }

            try
            {
                if (iUnloadNLM("nisp.nlm", true, iAttrs) == false)
                {
                    System.out.println("RemoteNLMProxy.disconnect:Could not unload system NLM.");
                    status = COULD_NOT_UNLOAD_SYS_PROVIDER;
                }

            }
            catch (Exception e)
            {
                System.out.println("RemoteNLMProxy.disconnect:Exception while unloading system NLM. Exception: " + e);
                status = COULD_NOT_UNLOAD_SYS_PROVIDER;
            }
        }

        try
        {
            // The agent goes last because every fallback unload above sends UNLOAD_NLM through it.
            if (iAttrs.unloadNLMS == true && iUnloadNLM("niagent.nlm", true, iAttrs) == false)
            {
                System.out.println("RemoteNLMProxy.disconnect:Could not unload NIAGENT.NLM.");
                status = COULD_NOT_UNLOAD_AGENT;
            }

        }
        catch (Exception e)
        {
            System.out.println("RemoteNLMProxy.disconnect:Exception while unloading NIAGENT.NLM. Exception: " + e);
            status = COULD_NOT_UNLOAD_AGENT;
        }

        decrementInstCount();
        return status;
    }

    /**
     * Sends the delay as 4 big-endian bytes; for example, 300 becomes 00 00 01 2C. The reply is
     * not examined. Clearing unloadNLMS makes later disconnect calls skip their unloads.
     */
    public void remoteServerReboot(int delay) throws InstallException
    {
        RemoteResponse tempResp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        byte[] data = new byte[4];
        data[0] = (byte)((delay >>> 24) & 0xff);
        data[1] = (byte)((delay >>> 16) & 0xff);
        data[2] = (byte)((delay >>> 8) & 0xff);
        data[3] = (byte)((delay >>> 0) & 0xff);
        tempResp = sendCommand(NISPREBOOT, data, 0);

        unloadNLMS = false;
        serviceProvider = oldServiceProvider;
    }

    public void remoteServerReboot() throws InstallException
    {
        remoteServerReboot(0);
    }

    /**
     * Same request shape as remoteServerReboot, but with NISPDOWN; it also clears unloadNLMS.
     */
    public void remoteDownServer(int delay) throws InstallException
    {
        RemoteResponse tempResp = null;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        byte[] data = new byte[4];
        data[0] = (byte)((delay >>> 24) & 0xff);
        data[1] = (byte)((delay >>> 16) & 0xff);
        data[2] = (byte)((delay >>> 8) & 0xff);
        data[3] = (byte)((delay >>> 0) & 0xff);
        tempResp = sendCommand(NISPDOWN, data, 0);

        unloadNLMS = false;
        serviceProvider = oldServiceProvider;
    }

    public void remoteDownServer() throws InstallException
    {
        remoteDownServer(0);
    }

    /**
     * The message goes as raw bytes; the reply is ignored. An empty message throws before
     * serviceProvider is touched.
     */
    public void remoteServerBroadcast(String message)
    throws InstallException
    {
        RemoteResponse tempResp = null;
        if (isEmpty(message))
        {
            throw new InstallException("RemoteNLMProxy.remoteServerReboot:Must have a valid message to send.");
        }

        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;
        byte[] data = message.getBytes();
        tempResp = sendCommand(NIBROADCAST, data, 0);

        serviceProvider = oldServiceProvider;
    }

    /**
     * Sends with the current serviceProvider. It throws only when that name is empty. Every other
     * failure comes back as a response whose sysCode is one of the local codes above, so callers
     * must check codes rather than rely on exceptions.
     */
    public RemoteResponse sendCommand(int command, byte[] data, int maxReturnLength) throws InstallException
    {
        InstanceAttributes iAttrs = getInstanceAttributes();
        return iSendCommand(command, data, maxReturnLength, iAttrs, null);
    }

    /**
     * A non-null providerNlmName overwrites iAttrs.serviceProvider and stays there after return,
     * so the agent and ping helpers leave the snapshot pointing at the module they addressed.
     * Remote sends use iAttrs.ncpExtensionContext, and a failed send gets one retry on a context
     * rebuilt by resetNJCL. A local send calls nativeNW.sendLocal.
     */
    private static RemoteResponse iSendCommand(int command, byte[] data, int maxReturnLength, InstanceAttributes iAttrs, String providerNlmName) throws InstallException
    {
        if (providerNlmName != null)
        {
            iAttrs.serviceProvider = providerNlmName;
        }

        byte[] retValue = null;
        byte[] sendBuffer = null;
        int sysCode = 0;
        int providerCode = 0;
        int serviceProviderLength = 0;
        int dataLength = 0;
        RemoteResponse response = new RemoteResponse();

        if ((iAttrs.serviceProvider == null) || (iAttrs.serviceProvider.equals("") == true))
        {
            throw new InstallException("RemoteNLMProxy.sendCommand:A service provider must be specified in the constructor to use this command.");
        }

        if ((maxReturnLength > MAX_REPLY_LENGTH) || (maxReturnLength < 0))
        {
            System.out.println("RemoteNLMProxy.sendCommand:Invalid parameter.");
            response.sysCode = INVALID_PARAMETER;
            return response;
        }

        // room for the two return codes
        maxReturnLength += 8;

        NCPExtensionDirContext tempContext = null;
        if (iAttrs.isLocal == false)
        {
            tempContext = iAttrs.ncpExtensionContext;
            if (tempContext == null)
            {
                System.out.println("RemoteNLMProxy.sendCommand:Could not get server NCP extension context.");
                response.sysCode = INVALID_NCP_CONTEXT;
                return response;
            }
        }

        if (data != null)
        {
            dataLength = data.length;
        }
        else
        {
            dataLength = 0;
        }

        // request layout: provider name length, provider name, 4 byte command, data
        byte[] serviceProviderByteString = iAttrs.serviceProvider.getBytes();
        // Example: provider "NISP" with PING and no data gives a 9-byte request, 04 'N' 'I' 'S'
        // 'P' 00 00 00 02.
        serviceProviderLength = (byte)serviceProviderByteString.length;
        sendBuffer = new byte[1 + serviceProviderLength + 4 + dataLength];
        sendBuffer[0] = (byte)serviceProviderLength;
        for (int i = 1; i <= serviceProviderLength; i++)
        {
            sendBuffer[i] = serviceProviderByteString[i - 1];
        }

        sendBuffer[serviceProviderLength + 1] = (byte)((command >>> 24) & 0xff);
        sendBuffer[serviceProviderLength + 2] = (byte)((command >>> 16) & 0xff);
        sendBuffer[serviceProviderLength + 3] = (byte)((command >>> 8) & 0xff);
        sendBuffer[serviceProviderLength + 4] = (byte)((command >>> 0) & 0xff);

        if (dataLength != 0)
        {
            int i = serviceProviderLength + 5;
            for (int j = 0; j < dataLength; j++)
            {
                sendBuffer[i + j] = data[j];
            }

        }

        if (iAttrs.isLocal == false)
        {
            try
            {
                // On the first exception the context is rebuilt and stored back into iAttrs, so
                // later sends in the same connect flow use the new one; a failure on the retry
                // returns FAILED_NCP_CONTEXT_SEND.
                retValue = tempContext.send(sendBuffer, maxReturnLength);
            }
            catch (Exception e)
            {
                iAttrs.ncpExtensionContext = resetNJCL(iAttrs);
                if (iAttrs.ncpExtensionContext == null)
                {
                    System.out.println("RemoteNLMProxy.sendCommand:Exception sending command: " + e + " ResetNJCL returned null ncpExtension context.");
                    response.sysCode = FAILED_NCP_CONTEXT_SEND;
                    return response;
                }

                tempContext = iAttrs.ncpExtensionContext;
                try
                {
                     retValue = tempContext.send(sendBuffer, maxReturnLength);
                }
                catch (Exception ex)
                {
                    System.out.println("RemoteNLMProxy.sendCommand:Exception on retry of send command: " + ex);
                    response.sysCode = FAILED_NCP_CONTEXT_SEND;
                    return response;
                }
            }
        }
        else
        {
            retValue = iAttrs.nativeNW.sendLocal(sendBuffer, maxReturnLength);
        }

        // A reply must hold at least its 8 header bytes; anything shorter, or none at all, is
        // reported as INTERNAL_ERROR.
        if ((retValue == null) || (retValue.length < 8))
        {
            System.out.println("RemoteNLMProxy.sendCommand:Internal error. Internal response buffer error.");
            response.sysCode = INTERNAL_ERROR;
            return response;
        }

        sysCode = getReturnCode(1, retValue);
        providerCode = getReturnCode(2, retValue);

        response.sysCode = sysCode;
        response.providerCode = providerCode;
        // The body is everything after byte 8. A reply of exactly 8 bytes leaves response null, so
        // callers that read the body must expect null even on success.
        if (retValue.length > 8)
        {
            sendBuffer = new byte[retValue.length-8];
            for (int i = 8; i < retValue.length; i++)
            {
                sendBuffer[i-8] = retValue[i];
            }

            response.response = sendBuffer;
        }
        else
        {
            response.response = null;
        }

        if (sysCode == SECURITY_CHECK_FAILED)
        {
            System.out.println("RemoteNLMProxy.sendCommand:Security check failed.");
        }

        return response;
    }

    /**
     * Reads one big-endian 32-bit code: bytes 4 to 7 when which is 1 and bytes 0 to 3 for any
     * other value. The masks undo Java's sign extension of each byte. Example: 00 00 00 03 00 00
     * 00 00 gives provider code 3 (NLM_LOADED) and system code 0.
     */
    private static int getReturnCode(int which, byte[] retBuff)
    {
        int code = 0;
        int offset = 0;

        if ((retBuff == null) || (retBuff.length < 8))
        {
            return INTERNAL_ERROR;
        }

        // the system code follows the provider code
        if (which == 1)
        {
            offset = 4;
        }

        code = (((((retBuff[offset]) << 24) & 0xff000000) | (((retBuff[offset + 1]) << 16) & 0xff0000) |
            (((retBuff[offset + 2]) << 8) & 0xff00) | ((retBuff[offset + 3]) & 0xff)));

        return code;
    }

    /**
     * Looks the server up again and logs whether that worked and whether NSIAuthenticator reports
     * a login. Neither result changes the outcome. It then builds a new NIAGENT context from a
     * null starting context, which forces a fresh server lookup inside getNIAgentContext. A null
     * server name returns null at once.
     */
    private static NCPExtensionDirContext resetNJCL(InstanceAttributes iAttrs)
    {
        NCPExtensionDirContext newContext = null;

        if (iAttrs.serverName != null)
        {
            Context tempContext = initServerJNDIContext(iAttrs.serverName);
            if (tempContext != null)
            {
                System.out.println("RemoteNLMProxy.resetNJCL:Server " + iAttrs.serverName + " lookup ok.");
            }
            else
            {
                System.out.println("RemoteNLMProxy.resetNJCL:Server " + iAttrs.serverName + " lookup NOT ok.");
            }

            boolean isAuth = false;
            isAuth = NSIAuthenticator.isAuthenticated(iAttrs.serverName);
            System.out.println("RemoteNLMProxy.resetNJCL:Server " + iAttrs.serverName + " login state: " + isAuth);

        }
        else
        {
            System.out.println("RemoteNLMProxy.resetNJCL:Server name was null.");
            return newContext;
        }

        newContext = getNIAgentContext(null, iAttrs.serverName, iAttrs);
        return newContext;
    }

    /**
     * Up to six lookups of "Servers/<name>" with five-second pauses between them, only the last
     * exception being dumped. Getting the initial context has its own six tries, so a failure can
     * take about 50 seconds.
     */
    private static Context initServerJNDIContext(String serverName)
    {
        Context tempContext = null;

        tempContext = setToInitialContext();
        if (tempContext == null)
        {
            System.out.println("RemoteNLMProxy.initServerJNDIContext:Could not get an initial context.");
            return null;
        }

        for (int i = 0; i < 6; i++)
        {
            try
            {
                Context serverContext = (Context)tempContext.lookup("Servers/" + serverName);
                if (serverContext != null)
                {
                    System.out.println("RemoteNLMProxy.initServerJNDIContext:Success getting server ctx, retry cnt: " + i);
                    return serverContext;
                }

            }
            catch (Exception ex)
            {
                if (i >= 5)
                {
                    Util.dumpException(ex);
                }
            }

            if (i < 5)
            {
                Util.delay(5000);
            }
        }

        System.out.println("RemoteNLMProxy.initServerJNDIContext:Could not get a server context for Servers/" + serverName);
        return null;
    }

    private static NCPExtensionDirContext getNIAgentContext(Context initialContext, String serverName, InstanceAttributes iAttrs)
    {
        return getNIAgentContext(initialContext, serverName, iAttrs, true);
    }

    /**
     * With no starting context, the server context is looked up first and kept in
     * iAttrs.serverContext. Up to six lookups of "NCPExtensions/NIAGENT" follow, and before each
     * retry the server context is looked up again after five seconds. If that refresh fails, the
     * method returns null at once. doErrors only controls the printed messages.
     */
    private static NCPExtensionDirContext getNIAgentContext(Context initialContext, String serverName, InstanceAttributes iAttrs, boolean doErrors)
    {
        NCPExtensionDirContext tempContext = null;

        if (initialContext == null)
        {
            iAttrs.serverContext = initServerJNDIContext(serverName);

            if (iAttrs.serverContext == null)
            {
                if (doErrors)
                    System.out.println("RemoteNLMProxy.getNIAgentContext:Could not get server context for server " + serverName);
                return null;
            }

            initialContext = iAttrs.serverContext;
        }

        for (int i = 0; i < 6; i++)
        {
            try
            {
                tempContext = (NCPExtensionDirContext)initialContext.lookup("NCPExtensions/NIAGENT");
                if (tempContext != null)
                {
                    System.out.println("RemoteNLMProxy.getNIAgentContext:Success getting NCPExtension ctx, retry cnt: " + i);
                    return tempContext;
                }

            }
            catch (Exception ex)
            {
                if (i >= 5)
                {
                    Util.dumpException(ex);
                }
            }

            if (i < 5)
            {
                Util.delay(5000);

                iAttrs.serverContext = initServerJNDIContext(serverName);

                if (iAttrs.serverContext == null)
                {
                    if (doErrors)
                        System.out.println("RemoteNLMProxy.getNIAgentContext:(2)Could not get server context for server " + serverName);
                    return null;
                }

                initialContext = iAttrs.serverContext;
            }
        }

        if (doErrors)
            System.out.println("RemoteNLMProxy.getNIAgentContext:Could not get context for NIAgent NCP extension.");
        return null;
    }

    /**
     * Builds the JNDI initial context from the NetWare initial context factory, with six attempts
     * five seconds apart and only the last exception dumped. It returns null when every attempt
     * fails.
     */
    private static Context setToInitialContext()
    {
        Context tempContext = null;
        Hashtable env = new Hashtable();

        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nw.NetWareInitialContextFactory");
        for (int i = 0; i < 6; i++)
        {
            try
            {
                tempContext = new InitialContext(env);

                if (tempContext != null)
                {
                    System.out.println("RemoteNLMProxy.setToInitialContext:Success getting initial ctx, retry cnt: " + i);
                    return tempContext;
                }
            }
            catch (Exception ex)
            {
                if (i >= 5)
                {
                    Util.dumpException(ex);
                }
            }

            if (i < 5)
            {
                Util.delay(5000);
            }
        }

        System.out.println("RemoteNLMProxy.setToInitialContext:Could not get Initial jndi context (3 retries).");
        return null;
    }

    /**
     * Sends UNLOAD_NLM with the raw name bytes to NIAGENT. Success requires provider code
     * NLM_UNLOADED and system code 0. It leaves iAttrs.serviceProvider set to NIAGENT.
     */
    private static boolean internalUnloadNLM(String nlmName, InstanceAttributes iAttrs)
    {
        RemoteResponse resp = null;
        byte[] buff = null;
        boolean retBool = false;

        buff = nlmName.getBytes();
        try
        {
            resp = iSendCommand(UNLOAD_NLM, buff, 0, iAttrs, NIPROVIDER);
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.internalUnloadNLM:Exception during send: " + ex);
            return retBool;
        }

        retBool = ((resp.providerCode == NLM_UNLOADED) && (resp.sysCode == 0));

        return retBool;
    }

    /**
     * Counterpart of internalUnloadNLM. It requires NLM_LOADED and system code 0, and also leaves
     * iAttrs.serviceProvider set to NIAGENT.
     */
    private static boolean internalLoadNLM(String nlmName, InstanceAttributes iAttrs)
    {
        RemoteResponse resp = null;
        byte[] buff = null;
        boolean retBool = false;

        buff = nlmName.getBytes();
        try
        {
            resp = iSendCommand(LOAD_NLM, buff, 0, iAttrs, NIPROVIDER);
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.internalLoadNLM:Exception during send: " + ex);
            return retBool;
        }

        retBool = ((resp.providerCode == NLM_LOADED) && (resp.sysCode == 0));

        return retBool;
    }

    /**
     * Alive means provider code NLM_LOADED; the system code is not checked. The two pings below
     * differ only in the module they address, and each leaves iAttrs.serviceProvider set to the
     * name it pinged.
     */
    private static boolean ping(InstanceAttributes iAttrs)
    {
        RemoteResponse resp = null;
        boolean result = false;

        try
        {
            resp = iSendCommand(PING, null, 0, iAttrs, NIPROVIDER);
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.ping:Exception during send: " + ex);
            return result;
        }

        result = (resp.providerCode == NLM_LOADED);

        return result;
    }

    private static boolean pingNIsp(InstanceAttributes iAttrs)
    {
        RemoteResponse resp = null;
        boolean result = false;

        try
        {
            resp = iSendCommand(PING, null, 0, iAttrs, NISPPROVIDER);
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.pingNIsp:Exception during send: " + ex);
            return result;
        }

        result = (resp.providerCode == NLM_LOADED);

        return result;
    }

    private static boolean pingNIsp2(InstanceAttributes iAttrs)
    {
        RemoteResponse resp = null;
        boolean result = false;

        try
        {
            resp = iSendCommand(PING, null, 0, iAttrs, NISPPROVIDER2);
        }
        catch (Exception ex)
        {
            System.out.println("RemoteNLMProxy.pingNIsp2:Exception during send: " + ex);
            return result;
        }

        result = (resp.providerCode == NLM_LOADED);

        return result;
    }

    /**
     * The source stream is opened only to test that the file exists and to read its attributes and
     * timestamp, then closed. Those values go to CopyEngine so the copy keeps them. A metadata
     * failure is only printed and the copy proceeds with nulls. The result is 0 unless
     * CopyEngine.copy throws, then -1.
     */
    private static int copyFile(String fileName, FileLocation srcLocation, FileLocation dstLocation)
    {
        int retVal = -1;
        BitSet attribs = null;
        Date sourceDate = null;
        StreamMetaData data = null;
        InputStream in = null;
        CopyEngine copier = new CopyEngine();

        try
        {
            in = srcLocation.getInputStream(fileName);
            if (in != null)
            {
                data = srcLocation.getStreamMetaData(fileName);
                if (data != null)
                {
                    attribs = data.getStreamAttributes();
                    sourceDate = data.getStreamDateAndTime();
                }

                in.close();
            }

        }
        catch (Exception x)
        {
            System.out.println("We got an exception while trying to set metaData: " + x);
        }

        try
        {
            copier.copy(srcLocation, dstLocation, fileName, fileName, 9L, null, sourceDate, attribs, null);
            retVal = 0;
        }
        catch (Exception ex)
        {
            System.out.println("Exception while calling copyEngine.copy: " + ex);
            retVal = -1;
        }

        return retVal;
    }

    /**
     * Copies niagent.nlm from its source and nisp.nlm from its own source into the same
     * destination, stopping at the first failure, so nisp.nlm is never tried when the agent copy
     * fails.
     */
    private static boolean copySystemFiles(FileLocation source, FileLocation nispSource, FileLocation destination)
    {
        boolean retBool = false;

        int val = copyFile("niagent.nlm", source, destination);
        if (val == -1)
        {
            System.out.println("RemoteNLMProxy.copySystemFiles:Unable to copy the file niagent.nlm.");
            return retBool;
        }

        val = copyFile("nisp.nlm", nispSource, destination);
        if (val == -1)
        {
            System.out.println("RemoteNLMProxy.copySystemFiles:Unable to copy the file nisp.nlm.");
            return retBool;
        }

        retBool = true;
        return retBool;
    }

    /**
     * Copies one user provider NLM with the same metadata-preserving copyFile; true only when it
     * returned 0.
     */
    private static boolean copyUserFile(String fileName, FileLocation source, FileLocation destination)
    {
        boolean retBool = false;

        int val = copyFile(fileName, source, destination);
        if (val == -1)
        {
            System.out.println("RemoteNLMProxy.copySystemFiles:Unable to copy user file " + fileName);
            return retBool;
        }

        retBool = true;
        return retBool;
    }

    /**
     * Asks NINativeRoutines for the process's current directory; callers treat null as failure.
     */
    private static String getCurrentWorkingDirectory()
    {
        String dir = null;
        NINativeRoutines nativeRoutines = new NINativeRoutines();
        dir = nativeRoutines.getCurrentDirectory();

        return dir;
    }

    /**
     * Looks up a message by id in PropertiesMsgFile, substituting one argument when arg is
     * non-null.
     */
    protected static String myGetMessage(String id, String arg)
    {
        PropertiesMsgFile msgs = new PropertiesMsgFile();
        Object[] args = null;
        String status = null;

        if (arg == null)
        {
            status = msgs.getMessage(id);
        }
        else
        {
            args = new Object[1];
            args[0] = arg;
            status = msgs.getMessage(id, args);
        }

        return status;
    }

    /**
     * Goes through processLog so a subclass can redirect output; by default each message is
     * printed to standard output.
     */
    public void log(String msg)
    {
        processLog(msg);
    }

    protected void processLog(String msg)
    {
        System.out.println(msg);
    }

    /**
     * Reads the "java.naming.session" entry from the context environment and logs each session
     * attribute. It returns right after enumerating. A missing session or a SessionException is
     * only logged.
     */
    private void printSessionInfo(Context ctx)
    {
        Session nSession = null;

        try
        {
            nSession = (Session)ctx.getEnvironment().get("java.naming.session");
        }
        catch (Exception ex)
        {
            log("We got an exception trying to get the SESSION_OBJECT environment attribute.");
        }

        if (nSession != null)
        {
            try
            {
                SessionAttrs sessionAttrs = nSession.getAttributes();
                if (sessionAttrs != null)
                {
                    SessionAttrEnumerator enum2 = sessionAttrs.getAttributes();
                    if (enum2 != null)
                    {
                        Object attr = null;
                        String attribute;

                        while (enum2.hasMoreElements() == true)
                        {
                            attr = enum2.nextElement();
                            attribute = "Session Attr: " + attr;
                            log(attribute);
                        }

                        return;
                    }
                }

            }
            catch (SessionException sex)
            {
                System.out.println("We got a session exception while trying to get NDS session attributes: " + sex);
            }

        }
        else
        {
            log("Could not get a session from the invironment.");
        }
    }



    /**
     * Returns the directory part of a path, cut at the last backslash or, when there is none, at
     * the last "//". Example: "C:\INSTALL\BIN\NISP.NLM" gives "C:\INSTALL\BIN". A path with only
     * single forward slashes, a bare file name, or a separator at index 0 gives null, which
     * callers treat as not found.
     */
    private static String stripOffFileName(String sourceIn)
    {
        String retValue = null;
        String source = sourceIn;

        if ((source == null) || (source.equals("") == true))
        {
            return retValue;
        }

        int pos = source.lastIndexOf("\\");
        if (pos == -1)
        {
            pos = source.lastIndexOf("//");
        }

        if (pos > 0)
        {
            retValue = source.substring(0, pos);
        }

        return retValue;
    }

    /**
     * True for null and for the empty string; a string of spaces counts as non-empty.
     */
    private boolean isEmpty(String s)
    {
        if ((s == null) || (s.equals("") == true))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * One provider connected on a server, with the attributes used to connect it. isDone marks a
     * pRecord entry already handed out by processProxyRecord verb 2; alreadyInList clears it when
     * the same pair is queued again.
     */
    class ProxyRecord
    {
        String serverName = null;
        String providerNlmName = null;
        boolean isDone = false;
        InstanceAttributes iAttrs = null;
    }

    /**
     * A negative count is first clamped to 0, so the result is always at least 1.
     */
    private static int incrementInstCount()
    {
        if (instanceCount < 0)
        {
            instanceCount = 0;
        }

        instanceCount++;

        return instanceCount;
    }

    /**
     * The count never goes below 0, so extra disconnects cannot make later connects skip system
     * setup.
     */
    private static int decrementInstCount()
    {
        instanceCount--;

        if (instanceCount < 0)
        {
            instanceCount = 0;
        }

        return instanceCount;
    }

    /**
     * A pair already queued, compared by server and NLM name ignoring case, is not added twice;
     * instead alreadyInList re-arms the existing entry.
     */
    private static void addRecord(ProxyRecord pr)
    {
        if (alreadyInList(pr))
        {
            return;
        }

        pRecord.addElement(pr);
    }

    /**
     * Null records and pairs already present are ignored, so repeated connects to one provider
     * keep one pList entry and the attributes of the first.
     */
    private static void addProviderToList(ProxyRecord pr)
    {
        if (pr == null)
        {
            return;
        }

        if (providerAlreadyInList(pr))
        {
            return;
        }

        pList.addElement(pr);
    }

    /**
     * Records with a null server or NLM name never count as duplicates, so they are always
     * appended.
     */
    private static boolean providerAlreadyInList(ProxyRecord pr)
    {
        int size = 0;

        if (pr == null || pr.serverName == null || pr.providerNlmName == null)
        {
            return false;
        }

        size = pList.size();
        if (size <= 0)
        {
            return false;
        }

        ProxyRecord entry = null;

        for (int i = 0; i < size; i++)
        {
            entry = (ProxyRecord)pList.elementAt(i);
            if (entry.serverName == null || entry.providerNlmName == null)
            {
                continue;
            }

            if (pr.serverName.equalsIgnoreCase(entry.serverName) && pr.providerNlmName.equalsIgnoreCase(entry.providerNlmName))
            {
                return true;
            }

        }

        return false;
    }

    /**
     * Verb 1 normalizes pr's NLM name in place (upper case, ".NLM" added) and queues it, except
     * NISP.NLM and NIAGENT.NLM, which internalDisconnect unloads itself. Verb 2 returns the
     * not-yet-done names queued for the server and marks them done. Example: entries (S1,
     * INSTPROX.NLM), (S2, X.NLM) and (s1, Y.NLM) give ["INSTPROX.NLM", "Y.NLM"] for "S1", and a
     * second call returns null. Any other verb returns null.
     */
    private static String[] processProxyRecord(int verb, ProxyRecord pr, String server)
    {
        String[] list = null;
        ProxyRecord temp = null;
        int count = 0;
        String[] nameList = null;

        switch (verb)
        {
        case 1:
            pr.providerNlmName = pr.providerNlmName.toUpperCase();
            if (pr.providerNlmName.endsWith(".NLM") == false)
            {
                pr.providerNlmName = pr.providerNlmName + ".NLM";
            }

            if ( pr.providerNlmName.equalsIgnoreCase("nisp.nlm") ||
                 pr.providerNlmName.equalsIgnoreCase("niagent.nlm"))
            {
                return null;
            }
            else
            {
                addRecord(pr);
                return null;
            }

        case 2:
            int size = pRecord.size();
            if (size <= 0)
            {
                return null;
            }
            else
            {
                nameList = new String[size];
            }

            for (int i = 0; i < size; i++)
            {
                temp = (ProxyRecord)pRecord.elementAt(i);
                if (temp == null || temp.isDone == true || temp.serverName == null)
                {
                    continue;
                }

                if (temp.serverName.equalsIgnoreCase(server) == true)
                {
                    temp.isDone = true;
                    nameList[count] = temp.providerNlmName;
                    count++;
                }
            }

            if (count < 1)
            {
                return null;
            }

            list = new String[count];
            for (int i = 0; i < count; i++)
            {
                list[i] = nameList[i];
            }

            return list;
        }

        return null;
    }

    /**
     * Case-insensitive match on server and NLM name. A match sets that entry's isDone back to
     * false, so a provider queued again after a final disconnect is unloaded next time.
     */
    private static boolean alreadyInList(ProxyRecord pr)
    {
        int size = 0;

        if (pr == null || pr.serverName == null || pr.providerNlmName == null)
        {
            return false;
        }

        size = pRecord.size();
        if (size <= 0)
        {
            return false;
        }

        ProxyRecord temp = null;

        for (int i = 0; i < size; i++)
        {
            temp = (ProxyRecord)pRecord.elementAt(i);
            if (temp.serverName == null || temp.providerNlmName == null)
            {
                continue;
            }

            if (pr.serverName.equalsIgnoreCase(temp.serverName) && pr.providerNlmName.equalsIgnoreCase(temp.providerNlmName))
            {
                temp.isDone = false;
                return true;
            }

        }
        return false;
    }

    /**
     * Sends the caller's prepared bytes unchanged as the REGISTRY_CMD payload to NISP. It returns
     * null only when the send threw; otherwise the caller gets the full response and must check
     * its codes.
     */
    public RemoteResponse doRegistryCommand(byte[] buff, int maxReturnLength)
    {
        RemoteResponse resp = null;
        int retval = -1;
        String oldServiceProvider = serviceProvider;
        serviceProvider = NISPPROVIDER;

        try
        {
             resp = sendCommand(REGISTRY_CMD, buff, maxReturnLength);
        }
        catch (Exception ex)
        {
             System.out.println("RemoteNLMProxy.doRegistryCommand: Exception during send: "+ex);
        }

        serviceProvider = oldServiceProvider;

        return resp;
    }


    // returns the first two values reported for the sys: volume
    public int[] getSysSize() throws InstallException
    {

    		// Unlike the other queries, this one sends with the current serviceProvider, not NISP.
    		// It asks for up to 12 bytes and reads two 32-bit ints from the body. It throws when
    		// there is no body, when the provider code is non-zero, or when the body holds fewer
    		// than two ints.
    		int[] retVal = new int[2];

    		RemoteResponse resp = sendCommand(GET_SYS_SIZE, null, 12);
    		System.out.println("getSysSize providerCode= " + resp.providerCode);
    		if (resp.response != null && resp.providerCode == 0)
    		{
    			try
    			{
    				NISByteArrayInputStream inStream = new NISByteArrayInputStream(resp.response);
    				retVal[0] = inStream.getInt();
    				retVal[1] = inStream.getInt();
    			} catch(ArrayIndexOutOfBoundsException aioue)
    			{
    					aioue.printStackTrace();
    					throw new InstallException("Error out of bounds: " + aioue);
    			}
    		}
    		else
    		{
    			throw new InstallException("No data returned: " + resp.providerCode);
    		}

    		return retVal;
    }
}
