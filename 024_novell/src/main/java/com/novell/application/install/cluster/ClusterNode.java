package com.novell.application.install.cluster;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 *  A server node taking part in a cluster install
 */

public class ClusterNode
{
    /**
     * The first proxy this node created. remoteProxySetup stores it once and registers this node
     * with the Driver for cleanup at the same moment, so do_cleanup can still disconnect through
     * it after rnp has been cleared by a teardown or a reconnect.
     */
    RemoteNLMProxy saveRNP;

    // server variables
    boolean isExisting = false;
    /**
     * Fallback charset name. characterEncoding starts with this value and is set back to it
     * whenever the server's code page has no matching Java charset.
     */
    String defaultCharacterEncoding = new String("Cp437"); // default DOS code page
    /**
     * Charset used by every NISByteArrayInputStream and NISByteArrayOutputStream in this class, so
     * strings sent to or read from the server use its DOS code page. It is replaced during
     * remoteProxySetup, before any scan call runs.
     */
    String characterEncoding = defaultCharacterEncoding;
    int ipAddressSelected;
    /**
     * Filled by getDeviceInfo during initClusterNodeInfo with ClusterNodeStorage entries.
     * markAllSharedDevices and changeAllPartitions walk it and act only on entries whose shared
     * field is non-zero.
     */
    Vector nodeDeviceList = new Vector();
    /**
     * ClusterIPInfo address and mask pairs from getIPAddresses. If this list is still empty after
     * a scan, isValidServer stays false.
     */
    Vector ipInfoList = new Vector();
    /**
     * Set by initClusterNodeInfo from the version triple and the install type. Only when it is
     * true are the IP addresses, the cluster name, the SBD and the devices queried.
     */
    boolean isValidServerVersion = false;
    /**
     * True only when the version check passed and the server returned a zero provider code with at
     * least one IP address.
     */
    boolean isValidServer = false;
    /**
     * majorVersion, minorVersion and revision are the first three ints of the GET_PRODUCT_VERSION
     * reply. The fourth int, the type, is only logged.
     */
    int majorVersion;
    int minorVersion;
    int revision;
    int clusterNodeNumber;
    int sbdlibInNCF = -1; // -1=error, 0=not there, 1=there
    /**
     * sbdObid, sbdPartObid and sbdGuid are written by getClusterPartitionInfo only when the reply
     * carries provider code 0. clearClusterNode resets them before each rescan.
     */
    int sbdObid = -1;
    int sbdPartObid = -1;
    Guid sbdGuid = new Guid();
    int totalShared;
    /**
     * Whether clstrlib.nlm reported as loaded. For install type 4, a scan counts as complete only
     * while this is true.
     */
    boolean clusterLoaded = false;
    /**
     * Lets copy_trustbar_file copy the module at most once per node object. clearClusterNode
     * leaves this flag alone.
     */
    boolean trustbar_copied;
    boolean hasOrionLicense = false;

    // installer variables
    Installer installer;
    int nodeNumber = -1;
    boolean finished;

    // Remote Proxy Variables
    RemoteNLMProxy rnp;
    RemoteResponse rr;

    /* commands */
    private final int PRINT_HELLO                 = 0x1;
    /**
     * Verb numbers passed as the first argument of sendCommand. PRINT_HELLO above is sent only by
     * pingNIsp. Each other method sends one of these verbs, and the retry loop may OR RETRIEVE
     * onto it.
     */
    private final int GET_DOS_CODE_PAGE           = 0x2;
    private final int GET_PRODUCT_VERSION         = 0x3;
    private final int GET_IP_ADDRESSES            = 0x4;
    private final int SET_CLUSTER_NAME            = 0x5;
    private final int GET_SBD_INFO                = 0x6;
    private final int GET_DEVICE_INFO             = 0x7;
    private final int CREATE_ORION_SBD            = 0x8;
    private final int EDIT_AUTOEXEC_NCF           = 0x9;
    private final int EDIT_TRAPTARG_CFG           = 0xA;
    private final int TERMINATE_ORION             = 0xB;
    private final int EXTEND_SCHEMA               = 0xC;
    private final int IS_NLM_LOADED               = 0xD;
    private final int UN_EDIT_AUTOEXEC_NCF        = 0xE;
    private final int MARK_SHARED_DEVICE          = 0xF;
    private final int UPGRADE_ORION_SBD           = 0x10;
    private final int CHANGE_PARTITION_TYPE       = 0x11;
    private final int SEARCH_SBDLIB_LDNCS_NCF     = 0x12;
    private final int BACKUP_VOLUME_TRUSTEE       = 0x13;
    private final int CHECK_FOR_SMALL_BUSINESS    = 0x14;
    private final int LEAVE_CLUSTER               = 0x15;
    private final int SCAN_FOR_NEW_PARTITIONS     = 0x16;

    /* response codes */
    private final int TIMEOUT                     = 0xFFFFDCD5;
    /**
     * Provider codes that sendProxyCommand retries. After TIMEOUT (above) it resends with RETRIEVE
     * set, after DELAY_COMMAND it resends unchanged, and after BUFFER_TOO_SMALL it resends with
     * the reply buffer doubled. Log lines mask RETRIEVE off with & ~RETRIEVE so they show the
     * plain verb.
     */
    private final int DELAY_COMMAND               = 0xFFFFDCD4;
    private final int BUFFER_TOO_SMALL            = 0xFFFFFC15;
    private final int RETRIEVE                    = 0x10000000;

    /**
     * Set by initClusterNodeInfo after a full scan. Together with clusterName, it lets later calls
     * skip rescanning while installer.clusterName is unchanged, compared ignoring case.
     */
    boolean serverScanned = false;
    String clusterName;
    /**
     * True while a PleaseWait dialog opened by this node is running. A nested call made from
     * inside the dialog's run sees it and calls straight through instead of opening a second
     * dialog.
     */
    boolean waiting = false;
    String ncpServerName, ncpServerContainer, ncpServerContext;
    /**
     * When set, remoteProxySetup validates the server path with a LoginPrompter built from this
     * session before copying anything.
     */
    AuthenticationSession aSession;
    /**
     * Filled lazily by getSourcePath. sourcePathSeparator uses char 0 to mean that no separator
     * has been worked out yet.
     */
    String sourcePath;
    char sourcePathSeparator;

    /**
     * Stores the server name, the existing flag and the shared installer, and copies the
     * installer's current cluster name. Nothing contacts the server until a proxy method is
     * called.
     */
    public ClusterNode(String s1, boolean b3, Installer installer1)
    {
        ncpServerName = s1;
        isExisting = b3;
        installer = installer1;
        clusterName = installer.clusterName;
    }

    public String toString() { return(ncpServerName); }
    /**
     * Two nodes are equal when their server names match ignoring case, so "SRV1" equals "srv1". A
     * null name on either side makes the result false.
     */
    public boolean equals(Object o1)
    {
        if(!(o1 instanceof ClusterNode))
            { return false; }
        ClusterNode cn1 = (ClusterNode)o1;
        if((cn1.ncpServerName == null) || (ncpServerName == null))
            { return(false); }
        return(cn1.ncpServerName.equalsIgnoreCase(ncpServerName));
    }

    /**
     * Asks the native routines for the process's current directory. Install-media paths such as
     * ..\..\products\ncs are built relative to this directory.
     */
    private String getCurrentWorkingDirectory()
    {
        NINativeRoutines nr1;

        nr1 = new NINativeRoutines();
        return(nr1.getCurrentDirectory());
    }

    /*
        Sends a simple command to check that the proxy responds
    */
    private boolean pingNIsp()
    {
        boolean b2;
        RemoteResponse rr1 = null;

        if(rnp == null) { return false; }

        try
            { rr1 = rnp.sendCommand(PRINT_HELLO, null, 0); }
        catch(Exception e1)
        {
            System.out.println("RemoteNLMProxy.pingNIsp:Exception during send: " + e1);
            return false;
        }
        // Only a reply with both sysCode and providerCode zero counts as alive. A send exception
        // returns false before rr1 is read.
        b2 = (rr1.sysCode == 0) && (rr1.providerCode == 0);
        System.out.println("Retcode from PING nisp is: " + b2);
        return(b2);
    }

    boolean testLogin()
    {
        FileLocation fl1;

        fl1 = new FileLocation("netware://Servers/server.example/FileSystem/sys/system");
        try
            { fl1.validate(true, true); }
        catch(Exception e1)
        { e1.printStackTrace(); return false; }
        return false;
    }

    /**
     * Builds "<server>\sys:\system" and validates it. Any exception is printed and reported as
     * false, and the wait wrappers then return without opening a dialog.
     */
    boolean validateConnection(String s1)
    {
        FileLocation fl1;

        fl1 = new FileLocation(s1 + "\\sys:\\system");
        try
            { fl1.validate(true, true); }
        catch(Exception e1)
        { e1.printStackTrace(); return false; }
        return true;
    }

    final boolean remoteProxySetup() throws InterruptedException
    {
        FileLocation fl1;
        CopyEngine ce1;

        // An existing proxy is reused, so setup runs only while rnp is null. Every failure path
        // below sets rnp back to null so the next caller tries again.
        if(rnp != null) { return true; }
        rnp = null;
        try
        {
            if(aSession != null)
            {
                // Passing the session's LoginPrompter means the server is validated with that
                // session before any file is copied to it.
                fl1 = new FileLocation(ncpServerName + "\\SYS:\\system", new LoginPrompter(aSession), new DiskPrompter());
                fl1.validate(false, false);
                System.out.println("Finished Validate.");
            }
            System.out.println("Current: " + getCurrentWorkingDirectory());
            System.out.println("Server Name is " + ncpServerName);
            // c:\nwupdate on the local machine is checked for update copies. A file found there is
            // used in place of the one under the install tree.
            fl1 = new FileLocation("c:\\nwupdate", null, null);
            ce1 = new CopyEngine();
            // if c:\nwupdate sbdlib.nlm exists then use that copy
            if(fl1.fileExists("sbdlib.nlm"))
            {
                ce1.copy("sbdlib.nlm", "c:\\nwupdate", ncpServerName + "\\sys:\\system");
                System.out.println("Finished Copying sbdlib.nlm update");
            }
            else
            {
                // Path relative to the working directory: two levels up, then products\ncs.
                ce1.copy("sbdlib.nlm", getCurrentWorkingDirectory() + "\\..\\..\\products\\ncs", ncpServerName + "\\sys:\\system");
                System.out.println("Finished Copying sbdlib.nlm");
            }
            // if c:\nwupdate ncsproxy.nlm exists then use that copy
            if(fl1.fileExists("ncsproxy.nlm"))
            {
                // The proxy gets the module name and the directory to take it from, with the same
                // c:\nwupdate preference used for sbdlib.nlm.
                rnp = new RemoteNLMProxy(ncpServerName, "Orion1", "ncsproxy.nlm", "c:\\nwupdate");
                System.out.println("Finished Copying Instprox.nlm update");
            }
            else
            {
                rnp = new RemoteNLMProxy(ncpServerName, "Orion1", "ncsproxy.nlm", getCurrentWorkingDirectory() + "\\..\\..\\products\\ncs");
                System.out.println("ClusterNode CurrentDirectory= " + getCurrentWorkingDirectory());
                System.out.println("ClusterNode SourcePath= " + getSourcePath());
                System.out.println("Finished Copying ncsproxy.nlm");
            }
            // Only the first proxy is kept in saveRNP, and the Driver cleanup registration happens
            // once, on that first setup.
            if(saveRNP == null) { saveRNP = rnp; Driver.getInstance().setCleanUp(this); }
            // A silent proxy gets one more chance after a 15000 ms wait. If the second ping also
            // fails, rnp is cleared and setup returns false.
            if(!pingNIsp())
            {
                System.out.println("No ping response from INSTPROX. Waiting 15 seconds to try again...");
                Util.delay(15000);
                if(!pingNIsp())
                {
                    System.out.println("RemoteNLMProxy.connect:Could not communicate with instprox.nlm");
                    rnp = null;
                    return(false);
                }
            }
            // rnp is already set here, so getDOSCodePage skips setup and sends GET_DOS_CODE_PAGE
            // at once. The page number comes back as the provider code.
            int i2 = getDOSCodePage();
            // match the character encoding to the server's DOS code page
            changeCharacterEncoding(i2);
            System.out.println("DOSCodePage= " + i2 + "  characterEncoding= " + characterEncoding);
            System.out.println("Remote Access Complete");
        }
        catch(InstallException ie1)
        {
            System.out.println("NSIException issuing remote proxy: (remoteProxySetup)");
            ie1.printStackTrace();
            rnp = null;
            return false;
        }
        return true;
    }

    /**
     * Runs remoteProxySetup inside a PleaseWait dialog, or calls it directly when a dialog is
     * already running. Returns false when the server path fails to validate, when setup fails, or
     * on any exception except InterruptedException. An InterruptedException from the direct branch
     * is rethrown; inside the dialog, cancellation becomes false.
     */
    private boolean remoteProxySetupWithWait() throws InterruptedException
    {
        try
        {
            if(!waiting)
            {
                if(!validateConnection(ncpServerName)){ return false; }
                // Set before the dialog opens so the remoteProxySetup running inside it, and the
                // getDOSCodePage call it makes, take the direct branches.
                waiting = true;
                class MyPleaseWait extends PleaseWait
                {
                    boolean retVal;
                    public void run()
                    {
                        try
                            { retVal = remoteProxySetup(); }
                        catch(InterruptedException ie1)
                            { retVal = false; }
                    }
                }
                MyPleaseWait mpw1 = new MyPleaseWait();
                mpw1.display(Installer.getMessage(Installer.getMessage("ShareMediaDialog.accessingServer", new String [] { ncpServerName })));
                waiting = false;
                // The result is read from retVal, which the dialog's run method wrote.
                return(mpw1.retVal);
            }
            else
            {
                return remoteProxySetup();
            }
        }
        catch(Exception e1)
        {
            if(e1 instanceof InterruptedException)
            { throw (InterruptedException)e1; }
        }
        return(false);
    }

    /**
     * Disconnects and forgets the proxy, then removes ncsproxy.nlm from the server's SYS:\system.
     * sbdlib.nlm stays until deleteInstallFiles runs. Returns false only when there was no proxy;
     * an unlink failure is logged and true is still returned.
     */
    public boolean remoteProxyTearDown()
    {
        if(rnp == null) { return false; }
        rnp.disconnect();
        rnp = null;
        try
        {
            FileLocation fl1;

            fl1 = new FileLocation(ncpServerName + "\\sys:\\system");
            fl1.validate(false, false);
            fl1.unlink("ncsproxy.nlm");
        }
        catch(com.novell.application.install.util.InstallException ie2)
        { System.out.println("NSIException unlinking files"); }
        return true;
    }

    /*
        Sends the command to the proxy, retrying on timeouts, delays and
        too small buffers, and reconnecting after repeated failures.
    */
    RemoteResponse sendProxyCommand(int command, byte []data, int bufferSize)
        throws InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            System.out.println("remoteProxySetup has not been executed.");
            return(null);
        }
        // loopCount counts consecutive hard failures, meaning a null reply or a non-zero sysCode.
        // Retryable provider codes set it to -1, so the increment brings it back to 0 and those
        // retries never use up the three tries and have no limit. Trace for three null replies:
        // loopCount is 0, then 1, then 2. At 1 and 2 a retry is logged, and at 2 rnp is cleared
        // and set up again, after which the loop ends and the third null is returned.
        for(int loopCount = 0; loopCount < 3; loopCount++)
        {
            rr1 = null;
            try
                { rr1 = rnp.sendCommand(command, data, bufferSize); }
            catch(InstallException ie1)
                { rr1 = null; }
            if(rr1 == null) { System.out.println("sendProxyCommand: null  verb= " + (command & ~RETRIEVE) + "  wating= " + waiting); }
            else if(rr1.sysCode != 0) { System.out.println("sendProxyCommand sysCode= " + rr1.sysCode + "  verb= " + (command & ~RETRIEVE) + "  waiting= " + waiting ); }
            else if(rr1.providerCode == BUFFER_TOO_SMALL) { System.out.println("sendProxyCommand: too small buffer size= " + bufferSize + "  verb= " + (command & ~RETRIEVE) + "  waiting= " + waiting); bufferSize <<= 1; loopCount = -1; }
            else if(rr1.providerCode == TIMEOUT) { System.out.println("sendProxyCommand: Timout  verb= " + (command & ~RETRIEVE) + "  waiting= " + waiting); command |= RETRIEVE; loopCount = -1; }
            else if(rr1.providerCode == DELAY_COMMAND) { System.out.println("sendProxyCommand: Delay  verb= " + (command & ~RETRIEVE) + "  waiting= " + waiting); loopCount = -1; }
            else { break; }
            if(loopCount > 0) { System.out.println("sendProxyCommand: Retry= " + loopCount + "  verb= " + (command & ~RETRIEVE) + "  waiting= " + waiting); }
            // rnp is cleared first so remoteProxySetup does not return early with the stale proxy.
            // If setup fails, the loop stops and rnp stays null.
            if(loopCount > 1) { rnp = null; if(!remoteProxySetupWithWait()) { break; } }
        }
        // Can be null or carry a non-zero sysCode; sendProxyCommandWithWait turns both into
        // exceptions.
        return(rr1);
    }

    /*
        Sends the command while a wait dialog is displayed.
    */
    RemoteResponse sendProxyCommandWithWait(final int command, final byte []data, final int bufferSize)
        throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        try
        {
            if(!waiting)
            {
                // A server that fails validation returns here with rr1 null, and the finally block
                // turns that into an InstallException.
                if(!validateConnection(ncpServerName)){ return(rr1); }
                // Set before display so the sendProxyCommand running in the dialog, and any
                // reconnect it makes through remoteProxySetupWithWait, take the direct branches.
                waiting = true;
                class MyPleaseWait extends PleaseWait
                {
                    int verb;
                    byte []params;
                    int bufferSize;
                    RemoteResponse rr;
                    public void run()
                    {
                        try
                            { rr = sendProxyCommand(verb, params, bufferSize); }
                        catch(InterruptedException ie1)
                            { rr = null; }
                    }
                }
                // The arguments are copied into the dialog object's fields, which its run method
                // reads when it sends the command.
                MyPleaseWait mpw1 = new MyPleaseWait();
                mpw1.verb = command;
                mpw1.params = data;
                mpw1.bufferSize = bufferSize;
                mpw1.display(Installer.getMessage(Installer.getMessage("ShareMediaDialog.accessingServer", new String [] { ncpServerName })));
                waiting = false;
                rr1 = mpw1.rr;
            }
            else
            {
                rr1 = sendProxyCommand(command, data, bufferSize);
            }
        }
        catch(Exception e1)
        {
            // The InterruptedException is rethrown, but the finally block still runs. With rr1
            // null, its InstallException replaces the interruption.
            if(e1 instanceof InterruptedException)
            { throw (InterruptedException)e1; }
            return(rr1);
        }
        finally
        {
            // Every other outcome leaves this method as an InstallException, so callers get only a
            // non-null reply with sysCode 0. That is why callers read rr1 without checking it.
            if(rr1 == null)
            {
                throw (new InstallException("Error issuing remote proxy (sendProxyCommand): null"));
            }
            if(rr1.sysCode != 0)
            {
                throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + rr1.sysCode));
            }
        }
        return rr1;
    }

    /**
     * Loaded once from installer.tk and cached. Later calls return the cached value.
     */
    String getSourcePath()
    {
        // lets determine the source path
        if(sourcePath == null) { sourcePath = installer.tk.getSourcePath(); }
        return(sourcePath);
    }

    char getSourcePathSeparator()
    {
        FileLocation fl1;

        // lets determine the source path separator
        if(sourcePathSeparator == 0)
        {
            getSourcePath();
            try
            {
                fl1 = new FileLocation(sourcePath);
                sourcePathSeparator = fl1.getPathSeparator();
            }
            catch(InstallException ie1)
            {
                System.out.println("ServerProxy SourcePathSeparator error");
                if((sourcePath.indexOf("file://") == -1) && (sourcePath.indexOf("File://") == -1))
                { sourcePathSeparator = '/'; }
                else { sourcePathSeparator = '\\'; }
            }
            System.out.println("ServerProxy SourcePathSeparator is " + sourcePathSeparator);
        }
        return(sourcePathSeparator);
    }

    /**
     * Sets up a proxy on demand. Cancellation is swallowed, so the caller gets null when setup was
     * cancelled or failed.
     */
    public RemoteNLMProxy getRemoteNLMProxyHandle()
    {
        try
            { if(rnp == null) { remoteProxySetupWithWait(); } }
        catch(InterruptedException ie1) { ; }
        return(rnp);
    }

    boolean copy_trustbar_file()
    {
        FileLocation fl1;
        CopyEngine ce1;
        
        // The copy uses the same source choice as sbdlib.nlm: the c:\nwupdate copy if present,
        // otherwise the install tree's products\ncs. The flag is set only after a successful copy,
        // so a failure lets a later call try again.
        if(trustbar_copied) { return true; }
        try
        {
            fl1 = new FileLocation("c:\\nwupdate", null, null);
            ce1 = new CopyEngine();
            if(fl1.fileExists("trustbar.nlm"))
            {
                ce1.copy("trustbar.nlm", "c:\\nwupdate", ncpServerName + "\\sys:\\system");
                System.out.println("Finished Copying trustbar.nlm update");
            }
            else
            {
                ce1.copy("trustbar.nlm", getCurrentWorkingDirectory() + "\\..\\..\\products\\ncs", ncpServerName + "\\sys:\\system");
                System.out.println("Finished Copying trustbar.nlm");
            }
        }
        catch(InstallException ie1)
        {
            System.out.println("Error copying trustbar.nlm");
            ie1.printStackTrace();
            return(false);
        }
        trustbar_copied = true;
        return(true);
    }

    /**
     * Resets everything a scan fills in, so initClusterNodeInfo starts from a known state. The
     * proxy, the encoding, the trustbar flag and the name fields are kept. sbdGuid.guid0 becomes
     * -1 and the other three GUID parts become 0.
     */
    void clearClusterNode()
    {
        // Clear the lists
        if(!nodeDeviceList.isEmpty())
        { nodeDeviceList.removeAllElements(); }
        if(!ipInfoList.isEmpty())
        { ipInfoList.removeAllElements(); }
        serverScanned = false;
        isValidServerVersion = false;
        isValidServer = false;
        majorVersion = 0;
        minorVersion = 0;
        revision = 0;
        sbdlibInNCF = -1;
        sbdObid = 0;
        sbdPartObid = -1;
        sbdGuid.guid0 = -1;
        sbdGuid.guid1 = 0;
        sbdGuid.guid2 = 0;
        sbdGuid.guid3 = 0;
        totalShared = 0;
        clusterLoaded = false;
        hasOrionLicense = false;
        nodeNumber = -1;
    }

    /**
     * The code page number comes back in providerCode, not in the reply body. remoteProxySetup
     * passes it to changeCharacterEncoding.
     */
    int getDOSCodePage() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(GET_DOS_CODE_PAGE, null, 0);
        System.out.println("getDOSCodePage sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * Tests the name by encoding a sample string. An unknown charset name resets characterEncoding
     * to the Cp437 default rather than keeping the previous value.
     */
    void changeCharacterEncoding(String s1)
    {
        String s3 = new String("Test String");

        try
        {
            s3.getBytes(s1);
            characterEncoding = s1;
        }
        catch(UnsupportedEncodingException uee1)
            { System.out.println("Error output encoding: " + uee1); characterEncoding = defaultCharacterEncoding; }
     }

    /**
     * Maps a DOS code page number to a Java charset name. A number without its own case becomes
     * "Cp" plus the decimal value, so 437 gives "Cp437" and 850 gives "Cp850". 0x25 (37) has its
     * own case because the default would build "Cp37". 0x381 (897) and 0x3A4 (932) both map to
     * SJIS.
     */
    void changeCharacterEncoding(int i1)
    {
        String s1;

        switch(i1)
        {
            case 0x25:
                s1 = new String("Cp037"); //EBCDIC us and Canada
                break;
            case 0x381:
            case 0x3A4:
                s1 = new String("SJIS"); //Japanese
                break;
            case 0x3A6:
                s1 = new String("Cp949"); //MS949=KSC5601 Korean
                break;
            case 0x3A8:
                s1 = new String("GBK"); //Chinese
                break;
            case 0x3B6:
                s1 = new String("Big5"); //Big 5 Chinese (Taiwan)
                break;
            default:
                s1 = new String("Cp" + i1);
                break;
        }
        changeCharacterEncoding(s1);
    }

    /**
     * Asks for a 0x14-byte reply buffer and reads four ints in order: major, minor, revision and
     * type. A missing body or a non-zero provider code throws. An ArrayIndexOutOfBoundsException
     * from a short reply is rethrown as an InstallException.
     */
    int[] getProductVersion() throws InstallException, InterruptedException
    {
        NISByteArrayInputStream nbais1;
        RemoteResponse rr1 = null;
        int []versionInfo = new int[4];

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(GET_PRODUCT_VERSION, null, 0x14);
        System.out.println("getProductVersion sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        if((rr1.response != null) && (rr1.providerCode == 0))
        {
            try
            {
                nbais1 = new NISByteArrayInputStream(characterEncoding, rr1.response);
                versionInfo[0] = nbais1.getInt();
                versionInfo[1] = nbais1.getInt();
                versionInfo[2] = nbais1.getInt();
                versionInfo[3] = nbais1.getInt();
                System.out.println(" Major " + versionInfo[0] + "  Minor " + versionInfo[1] + "  Rev " + versionInfo[2] + " Type " + versionInfo[3]);
            }
            catch(ArrayIndexOutOfBoundsException aioobe1)
            {
                aioobe1.printStackTrace();
                throw new InstallException("Error out of bounds: " + aioobe1);
            }
        }
        else { throw new InstallException("No data returned: " + rr1.providerCode); }
        return(versionInfo);
    }

    /**
     * Appends to the caller's vector and never clears it. Address and mask pairs are read while at
     * least 8 bytes remain, so any shorter tail is ignored. The provider code is returned even
     * when entries were added.
     */
    int getIPAddresses(Vector ipInfoList1) throws InstallException, InterruptedException
    {
        NISByteArrayInputStream nbais1;
        RemoteResponse rr1 = null;
        ClusterIPInfo cii1;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(GET_IP_ADDRESSES, null, 0x100);
        System.out.println("getIPAddress sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        if(rr1.response != null)
        {
            try
            {
                nbais1 = new NISByteArrayInputStream(characterEncoding, rr1.response);
                while(nbais1.available() >= 8)
                {
                    cii1 = new ClusterIPInfo();
                    cii1.ipAddress = (int) nbais1.getInt();
                    cii1.subnetMask = (int) nbais1.getInt();
                    ipInfoList1.addElement(cii1);
                }
            }
            catch(ArrayIndexOutOfBoundsException aioobe1)
            {
                aioobe1.printStackTrace();
                throw new InstallException("Error out of bounds: " + aioobe1);
            }
        }
        return(rr1.providerCode);
    }

    /**
     * Refreshes clusterName from the installer and encodes that name in the server's code page
     * before sending. The encoding runs before proxy setup, so a bad charset fails without
     * contacting the server.
     */
    int setServerClusterName() throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            clusterName = installer.clusterName;
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            nbaos1.putString(installer.clusterName);
            data = nbaos1.toByteArray();
        }
        catch(UnsupportedEncodingException uee1)
        {
            uee1.printStackTrace();
            throw new InstallException("Error output encoding: " + uee1);
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(SET_CLUSTER_NAME, data, 0);
        System.out.println("setServerClusterName sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * Fills sbdObid, sbdPartObid and the four GUID ints, in that order, only when a body came back
     * and the provider code is 0. Otherwise the fields keep their values and only the code is
     * returned.
     */
    int getClusterPartitionInfo() throws InstallException, InterruptedException
    {
        NISByteArrayInputStream nbais1;
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(GET_SBD_INFO, null, 0x100);
        System.out.println("getClusterPartitionInfo sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        if(rr1.response != null)
        {
            if(rr1.providerCode == 0)
            {
                try
                {
                    nbais1 = new NISByteArrayInputStream(characterEncoding, rr1.response);
                    sbdObid = nbais1.getInt();
                    sbdPartObid = nbais1.getInt();
                    sbdGuid.guid0 = nbais1.getInt();
                    sbdGuid.guid1 = nbais1.getInt();
                    sbdGuid.guid2 = nbais1.getInt();
                    sbdGuid.guid3 = nbais1.getInt();
                    System.out.println("Cluster Obid = " + Integer.toHexString((int)sbdObid));
                    System.out.println("Cluster PartObid = " + Integer.toHexString((int)sbdPartObid));
                    System.out.println("Cluster Guid = " + sbdGuid.toString());
                }
                catch(ArrayIndexOutOfBoundsException aioobe1)
                {
                    aioobe1.printStackTrace();
                    throw new InstallException("Error out of bounds: " + aioobe1);
                }
            }
        }
        return(rr1.providerCode);
    }

    /**
     * Parses records of eight ints (obid, unit size, capacity, partition obid, four GUID parts)
     * followed by a name string, and appends one ClusterNodeStorage per record. A record is read
     * only while more than 32 bytes remain, so a tail of 32 bytes or fewer is skipped. If the
     * 0x800 buffer is too small, sendProxyCommand doubles it and resends.
     */
    int getDeviceInfo(Vector nodeDeviceInfo) throws InstallException, InterruptedException
    {
        NISByteArrayInputStream nbais1;
        RemoteResponse rr1 = null;
        ClusterNodeStorage cs1;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(GET_DEVICE_INFO, null, 0x800);
        System.out.println("getDeviceInfo sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        if(rr1.response != null)
        {
            try
            {
                nbais1 = new NISByteArrayInputStream(characterEncoding, rr1.response);
                while(nbais1.available() > 32)
                {
                    cs1 = new ClusterNodeStorage();
                    cs1.obid = (int) nbais1.getInt();
                    System.out.println("obid = " + cs1.obid);
                    cs1.unitsize = (int) nbais1.getInt();
                    System.out.println("unitsize = " + cs1.unitsize);
                    cs1.capacity = (int) nbais1.getInt();
                    System.out.println("capacity = " + cs1.capacity);
                    cs1.partObid = (int) nbais1.getInt();
                    System.out.println("partObid = " + Integer.toHexString(cs1.partObid));
                    cs1.guid.guid0 = (int) nbais1.getInt();
                    cs1.guid.guid1 = (int) nbais1.getInt();
                    cs1.guid.guid2 = (int) nbais1.getInt();
                    cs1.guid.guid3 = (int) nbais1.getInt();
                    System.out.println("Guid = " + cs1.guid.toString());
                    cs1.name = nbais1.getString();
                    nodeDeviceInfo.addElement(cs1);
                }
            }
            catch(java.io.UnsupportedEncodingException uee1)
            {
                uee1.printStackTrace();
                throw new InstallException("Error output encoding: " + uee1);
            }
            catch(ArrayIndexOutOfBoundsException aioobe1)
            {
                aioobe1.printStackTrace();
                throw new InstallException("Error out of bounds: " + aioobe1);
            }
        }
        return(rr1.providerCode);
    }

    /**
     * The payload is three ints in this order: the device obid, the partition obid and the
     * partition limit.
     */
    int markSharedDevice(ClusterNodeStorage cns1, int partObid, int maxPartitions) throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            nbaos1.putInt(cns1.obid);
            nbaos1.putInt(partObid);
            nbaos1.putInt(maxPartitions);
            data = nbaos1.toByteArray();
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(MARK_SHARED_DEVICE, data, 0);
        System.out.println("markSharedDevice sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * The payload is the device obid followed by the new partition type.
     */
    int changePartitionType(ClusterNodeStorage cns1, int partitionType) throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            nbaos1.putInt(cns1.obid);
            nbaos1.putInt(partitionType);
            data = nbaos1.toByteArray();
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(CHANGE_PARTITION_TYPE, data, 0);
        System.out.println("changePartitionType sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /*
        MakeClusterSBD accepts the primary & mirror partition obid
    */
    int makeClusterSBD(ClusterNodeStorage cns1, ClusterNodeStorage cns2) throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            nbaos1.putInt((int)cns1.partObid);
            // -1 in the mirror slot means no mirror partition was chosen.
            if(cns2 != null){ nbaos1.putInt((int)cns2.partObid); }
            else{ nbaos1.putInt((int)-1); }
            data = nbaos1.toByteArray();
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(CREATE_ORION_SBD, data, 0);
        System.out.println("makeClusterSBD sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * Sends no payload and returns the provider code. upgradeClusterSBD treats anything other than
     * 0 as failure.
     */
    int fixupClusterSBD() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(UPGRADE_ORION_SBD, null, 0);
        System.out.println("fixupClusterSBD sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * Returns the raw provider code; nothing in this class interprets it.
     */
    int checkSmallBusiness() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(CHECK_FOR_SMALL_BUSINESS, null, 0);
        System.out.println("checkSmallBusiness sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /*
        LeaveCluster may return:
            0 - successful
           -1 - could not import leavecluster symbol (thrown as an exception)
    */
    int leaveCluster() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(LEAVE_CLUSTER, null, 0);
        System.out.println("leaveCluster sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        // -1 is raised as an exception rather than returned, so callers see 0 or some other code.
        if(rr1.providerCode == -1){ throw (new InstallException("Could not import symbol")); }
        return(rr1.providerCode);
    }

    int scanForNewPartitions() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(SCAN_FOR_NEW_PARTITIONS, null, 0);
        System.out.println("scanForNewPartitions sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * A null name throws inside the try, and that InstallException passes straight out because
     * only encoding and bounds errors are caught there. The send happens only after proxy setup
     * and a successful copy_trustbar_file.
     */
    int backupTrustee(String s1) throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            if(s1 != null){ nbaos1.putString(s1); }
            else { throw new InstallException("Error input parameter missing"); }
            data = nbaos1.toByteArray();
        }
        catch(UnsupportedEncodingException uee1)
        {
            uee1.printStackTrace();
            throw new InstallException("Error output encoding: " + uee1);
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (sendProxyCommand): 0")); }
        }
        if(copy_trustbar_file() == false)
            { throw (new InstallException("Error copying/loading trustbar.NLM file:")); }
        rr1 = sendProxyCommandWithWait(BACKUP_VOLUME_TRUSTEE, data, 0);
        System.out.println("backupTrustee sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /*
        Asks the server whether the named NLM is loaded.
        providerCode: 0 if loaded.
    */
    public int isNLMLoaded(String s1) throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            // A null name is rejected before any contact with the server.
            if(s1 != null){ nbaos1.putString(s1); }
            else { throw new InstallException("Error input parameter missing"); }
            data = nbaos1.toByteArray();
        }
        catch(UnsupportedEncodingException uee1)
        {
            uee1.printStackTrace();
            throw new InstallException("Error output encoding: " + uee1);
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (sendProxyCommand): 0")); }
        }
        rr1 = sendProxyCommandWithWait(IS_NLM_LOADED, data, 0);
        System.out.println("isNLMLoaded sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    int editAutoexecNCF() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(EDIT_AUTOEXEC_NCF, null, 0);
        System.out.println("editAutoexec sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    int unEditAutoexecNCF() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(UN_EDIT_AUTOEXEC_NCF, null, 0);
        System.out.println("unEditAutoexec sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * searchForSBDLibInNCF stores this provider code in sbdlibInNCF, where -1, 0 and 1 carry the
     * meanings given at that field.
     */
    int searchSBDLibNCF() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(SEARCH_SBDLIB_LDNCS_NCF, null, 0);
        System.out.println("searchSBDLibNCF sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * Sends one string in the server's code page. editTraptargFile passes the installer's cluster
     * IP address.
     */
    int editTraptargCFG(String s1) throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            nbaos1.putString(s1);
            data = nbaos1.toByteArray();
        }
        catch(java.io.UnsupportedEncodingException uee1)
        {
            uee1.printStackTrace();
            throw new InstallException("Error output encoding: " + uee1);
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(EDIT_TRAPTARG_CFG, data, 0);
        System.out.println("editTraptargCFG sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    int terminateOrion() throws InstallException, InterruptedException
    {
        RemoteResponse rr1 = null;

        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(TERMINATE_ORION, null, 0);
        System.out.println("terminateOrion sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * The three strings are sent in argument order. clusterName is refreshed from the installer as
     * a side effect.
     */
    int extendSchema(String s1, String s2, String s3) throws InstallException, InterruptedException
    {
        NISByteArrayOutputStream nbaos1;
        byte []data = null;
        RemoteResponse rr1 = null;

        try
        {
            clusterName = installer.clusterName;
            nbaos1 = new NISByteArrayOutputStream(characterEncoding);
            nbaos1.putString(s1);
            nbaos1.putString(s2);
            nbaos1.putString(s3);
            data = nbaos1.toByteArray();
        }
        catch(java.io.UnsupportedEncodingException uee1)
        {
            uee1.printStackTrace();
            throw new InstallException("Error output encoding: " + uee1);
        }
        catch(ArrayIndexOutOfBoundsException aioobe1)
        {
            aioobe1.printStackTrace();
            throw new InstallException("Error out of bounds: " + aioobe1);
        }
        if(rnp == null)
        {
            if(!remoteProxySetupWithWait())
            { throw (new InstallException("Error issuing remote proxy (remoteProxySetup): 0")); }
        }
        rr1 = sendProxyCommandWithWait(EXTEND_SCHEMA, data, 0);
        System.out.println("extendSchema sysCode= " + rr1.sysCode + " providerCode= " + rr1.providerCode);
        return(rr1.providerCode);
    }

    /**
     * Sets up the proxy if needed, where a cancel counts as failure. It then broadcasts the
     * going-down message built from the server name and the delay, and starts the reboot
     * countdown. Neither remote call's result is checked; only a missing proxy throws.
     */
    void rebootServerWithDelay(int waitTime1) throws InstallException
    {
        boolean b1 = true;

        try
        {
            if(rnp == null){ b1 = remoteProxySetupWithWait(); }
        }
        catch(InterruptedException ie1)
            { System.out.println("Cancel"); b1 = false; }
        if(b1)
        {
            String s1;

            // The message key takes two arguments: the server name and the delay as text.
            String []args = { ncpServerName, new String(String.valueOf(waitTime1)) };
            s1 = Installer.getMessage("ShareMediaDialog.serverGoingDown",args);
            rnp.remoteServerBroadcast(s1);  // don't care on success or not
            rnp.remoteServerReboot(waitTime1); // start counting down to the reboot
            return;
        }
        throw(new InstallException("Error issuing remote proxy (remoteProxySetup): 0"));
    }

    /**
     * Runs the same sequence as rebootServerWithDelay, but also prints the message locally and
     * ends with remoteDownServer instead of a reboot.
     */
    void downServerWithDelay(int waitTime1) throws InstallException
    {
        int retCode;
        boolean b1 = true;
        String s1;

        try
        {
            if(rnp == null){ b1 = remoteProxySetupWithWait(); }
        }
        catch(InterruptedException ie1)
            { System.out.println("Cancel"); b1 = false; }
        if(b1)
        {
            String []args = { ncpServerName, new String(String.valueOf(waitTime1)) };
            s1 = Installer.getMessage("ShareMediaDialog.serverGoingDown",args);
            System.out.println(s1);
            rnp.remoteServerBroadcast(s1);  // don't care on success or not
            rnp.remoteDownServer(waitTime1); // start counting down to the shutdown
            return;
        }
        throw(new InstallException("Error issuing remote proxy (remoteProxySetup): 0"));
    }

    /*
        initClusterNodeInfo gathers the information needed to:
            1) validate the server in case an invalid version has been selected for loading cluster
            2) determine the state of the server
            3) get IPinfo needed for later selection
            4) get device list needed for later selection
    */
    int initClusterNodeInfo(boolean uNeedToLoadLibrary)
    {
        // The return value is 0 or the failing provider code from getIPAddresses or
        // setServerClusterName. It is -1 when the proxy cannot be set up, -2 on an
        // InstallException and -3 on cancellation.
        int retCode = 0;
        int productVersionInfo[];
        int installType;

        try
        {
            if(rnp == null)
            {
                if(!remoteProxySetupWithWait())
                { return(-1); }
            }
            // A finished scan is reused while the cluster name still matches ignoring case. The
            // assignment only takes over the installer's spelling.
            if(serverScanned && installer.clusterName.equalsIgnoreCase(clusterName))
            {
                clusterName = installer.clusterName;
            }
            else
            {
                // Clearing first means a failure part-way through leaves the later fields at their
                // reset values, not at values from an older scan.
                clearClusterNode();
                // clusterLoaded is read before the rest because, for install type 4, it decides
                // whether the scan counts as complete.
                clusterLoaded = isClusterLoaded();
                productVersionInfo = getProductVersion();
                majorVersion = productVersionInfo[0];
                minorVersion = productVersionInfo[1];
                revision = productVersionInfo[2];
                installType = installer.getInstallType();
                // Example results: for install type 4, 5.0.4, 5.10.2 and any 5.11 or 6.x pass,
                // while 5.0.3, 5.10.1 and 5.6.0 fail. Every other install type needs 6.0.0 or
                // later, so 5.10.2 fails there.
                if(installType != 4)
                {
                    // valid server versions: 6.0.0 or later
                    if((majorVersion > 6) || ((majorVersion == 6) && ((minorVersion > 0) || (minorVersion == 0) && (revision >= 0))))
                        { isValidServerVersion = true;}
                    else
                        { isValidServerVersion = false; }
                }
                else
                {
                    // valid server versions: 5.0.4 and later, 5.10.2 and later
                    if((majorVersion > 5) || ((majorVersion == 5) && ((minorVersion > 10) || ((minorVersion == 10) && (revision >= 2))
                        || ((minorVersion == 0) && (revision >= 4)))))
                        { isValidServerVersion = true;}
                    else
                        { isValidServerVersion = false;}
                }
                if(isValidServerVersion)
                {
                    // Only a zero code with at least one address marks the server valid and moves
                    // on. clearClusterNode emptied the list, so it holds only this scan's
                    // addresses.
                    if(((retCode = getIPAddresses(ipInfoList)) == 0) && (ipInfoList.size() != 0))
                    {
                        isValidServer = true;
                        // We need to load the library
                        if((retCode = setServerClusterName()) == 0)
                        {
                            // We need to find the SBD
                            getClusterPartitionInfo();
                            // We need to see if the library is in the ncf
                            if((installType == 4) || (installType == 3))
                                { searchForSBDLibInNCF(); }
                            // get ShareStorageDeviceList
                            getDeviceInfo(nodeDeviceList);
                            // For install type 4, the scan is marked done only when the cluster
                            // library is loaded, so a node without it is scanned again on each
                            // call.
                            if((installType != 4) || clusterLoaded)
                                { serverScanned = true; }
                        }
                    }
                }
            }
            System.out.println("Server= " + ncpServerName+ " exits= " + isExisting + "  Version= " + majorVersion + "." + minorVersion + "." + revision + "  valid= " + isValidServer);
        }
        catch(InstallException ie1)
            { retCode = -2; }
        catch(InterruptedException ie2)
            { retCode = -3; }
        return(retCode);
    }

    /**
     * Needs a cluster name and a primary partition; the mirror may be null. Any exception or
     * non-zero code gives false.
     */
    boolean createClusterSBD(ClusterNodeStorage primary, ClusterNodeStorage mirror)
    {
        if(installer.clusterName == null) { return false; }
        if(primary == null) { return false; }
        try
        {
            if(makeClusterSBD(primary, mirror) != 0) { return false; }
        }
        catch(InstallException ie1) { return false; }
        catch(InterruptedException ie2) { return false; }
        return true;
    }

    boolean upgradeClusterSBD()
    {
        if(installer.clusterName == null) { return false; }
        try
        {
            if(fixupClusterSBD() != 0) { return false; }
        }
        catch(InstallException ie1) { return false; }
        catch(InterruptedException ie2) { return false; }
        return true;
    }

    /**
     * Non-zero provider codes from markSharedDevice do not stop the walk or change the result.
     * Only an exception returns false, and later devices are then left unmarked.
     */
    boolean markAllSharedDevices(int partObid, int maxPartitions)
    {
        ClusterNodeStorage cns1;
        Enumeration e1;

        if(installer.clusterName == null) { return false; }
        e1 = nodeDeviceList.elements();
        while(e1.hasMoreElements())
        {
            cns1 = (ClusterNodeStorage)e1.nextElement();
            if(cns1.shared == 0){ continue; }
            try
            {
                markSharedDevice(cns1, partObid, maxPartitions);
            }
            catch(InstallException ie1){ return false; }
            catch(InterruptedException ie2) { return false; }
        }
        return true;
    }

    /**
     * Follows the same walk and failure rules as markAllSharedDevices, using changePartitionType
     * on each shared entry.
     */
    boolean changeAllPartitions(int partitionType)
    {
        ClusterNodeStorage cns1;
        Enumeration e1;

        if(installer.clusterName == null) { return false; }
        e1 = nodeDeviceList.elements();
        while(e1.hasMoreElements())
        {
            cns1 = (ClusterNodeStorage)e1.nextElement();
            if(cns1.shared == 0){ continue; }
            try
            {
                changePartitionType(cns1, partitionType);
            }
            catch(InstallException ie1){ return false; }
            catch(InterruptedException ie2) { return false; }
        }
        return true;
    }

    /**
     * Copies template files that are already on the server's SYS:\system over ldncs.ncf and
     * uldncs.ncf. The templates with the extra 's' are chosen when installer.clusterHasSBD is set.
     */
    boolean configureNCF()
    {
        CopyEngine ce1;

        try
        {
            ce1 = new CopyEngine();
            if(installer.clusterHasSBD)
            {
                ce1.copy("_ldncss.ncf", "ldncs.ncf", ncpServerName+"\\sys:\\system", ncpServerName+"\\sys:\\system");
                ce1.copy("_uldncss.ncf", "uldncs.ncf", ncpServerName+"\\sys:\\system", ncpServerName+"\\sys:\\system");
            }
            else
            {
                ce1.copy("_ldncs.ncf", "ldncs.ncf", ncpServerName+"\\sys:\\system", ncpServerName+"\\sys:\\system");
                ce1.copy("_uldncs.ncf", "uldncs.ncf", ncpServerName+"\\sys:\\system", ncpServerName+"\\sys:\\system");
            }
            System.out.println("configureNCF Complete " + installer.clusterHasSBD);
        }
        catch(com.novell.application.install.util.InstallException ie1)
        {
            System.out.println("InstallException copying files (ClusterNode.configureNCF");
            ie1.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Each of these wrappers logs the server name, calls one proxy method, and maps a non-zero
     * code, an InstallException or a cancellation to false.
     */
    boolean editAutoexecFile()
    {
        System.out.println("Editing Autoexec " + ncpServerName);
        try
        {
            if(editAutoexecNCF() != 0) { return false; }
        }
        catch(InstallException ie1){ return false; }
        catch(InterruptedException ie2) { return false; }
        return true;
    }

    boolean editTraptargFile()
    {
        System.out.println("Editing Traptarg " + ncpServerName);
        try
        {
            if(editTraptargCFG(installer.clusterIPAddress) != 0) { return false; }
        }
        catch(InstallException ie1){ return false; }
        catch(InterruptedException ie2) { return false; }
        return true;
    }

    boolean unEditAutoexecFile()
    {
        System.out.println("unEditing Autoexec " + ncpServerName);
        try
        {
            if(unEditAutoexecNCF() != 0) { return false; }
        }
        catch(InstallException ie1){ return false; }
        catch(InterruptedException ie2) { return false; }
        return true;
    }

    /*
        SearchForSBDLibInNCF. Determines if sbdlib.nlm is referenced in ldncs.ncf.
        Returns -1 on error.
    */
    int searchForSBDLibInNCF()
    {
        System.out.println("search for SBDLib in LDNCS.NCF " + ncpServerName);
        // On an exception, -1 is returned and sbdlibInNCF keeps its previous value, because the
        // assignment never happens.
        try
            { sbdlibInNCF = searchSBDLibNCF(); }
        catch(InstallException ie1){ return -1; }
        catch(InterruptedException ie2) { return -1; }
        return(sbdlibInNCF);
    }

    /*
        Disconnects all proxy connections
    */
    public void do_cleanup()
    {
        // Works through saveRNP, the first proxy, so it still reaches the server after rnp has
        // been cleared by teardown or by a reconnect.
        saveRNP.disconnectAll();
    }

    /**
     * Sends TERMINATE_ORION and skips the reboot.
     */
    boolean cleanupServer()
    {
        return(rebootServer(0, false));
    }

    boolean rebootServer(int bootWaitTime)
    {
        return(rebootServer(bootWaitTime, true));
    }

    /**
     * TERMINATE_ORION must return 0 before any reboot is started. A non-zero code returns false
     * and leaves the server running.
     */
    boolean rebootServer(int bootWaitTime, boolean bCallReboot)
    {
        try
        {
            if(terminateOrion() != 0) { return false; }
            if(bCallReboot){ rebootServerWithDelay(bootWaitTime); }
        }
        catch(InstallException ie2){ return false; }
        catch(InterruptedException ie3)
            { System.out.println("Cancel"); return false; }
        return(true);
    }

    /**
     * Uses the same rule as rebootServer: the shutdown countdown starts only after TERMINATE_ORION
     * returns 0.
     */
    boolean downServer(int bootWaitTime)
    {
        try
        {
            if(terminateOrion() != 0) { return false; }
            downServerWithDelay(bootWaitTime);
        }
        catch(InstallException ie2){ return false; }
        catch(InterruptedException ie3)
            { System.out.println("Cancel"); return false; }
        return(true);
    }

    /**
     * True only when the server reports provider code 0 for clstrlib.nlm. Errors and cancellation
     * count as not loaded.
     */
    boolean isClusterLoaded()
    {
        System.out.println("Is Cluster Loaded " + ncpServerName);
        try
        {
            if(isNLMLoaded("clstrlib.nlm") != 0) { return false; }
        }
        catch(InstallException ie1){ return false; }
        catch(InterruptedException ie2) { return false; }
        return true;
    }

    /**
     * Picks the removal list from the earlier product version string, ignoring case. 1.0.0 and
     * 1.0.1 have their own lists, 1.6.0 to 1.6.3 and 1.8.0 share list160.txt, and any other
     * version removes no server files. clientFilesDeleted lives on the shared installer, so the
     * client list is processed for the first node only.
     */
    void deletePreviousFiles()
    {
        System.out.println("deletePreviousFiles " + installer.productVersionString);
        if(installer.productVersionString == null) { return; }

        // File clean up
        if(installer.productVersionString.equalsIgnoreCase("1.0.0"))
            { deleteFilesFromList("list100.txt", 1); }
        else if(installer.productVersionString.equalsIgnoreCase("1.0.1"))
            { deleteFilesFromList("list101.txt", 1); }
        else if((installer.productVersionString.equalsIgnoreCase("1.6.0")) ||
                (installer.productVersionString.equalsIgnoreCase("1.6.1")) ||
                (installer.productVersionString.equalsIgnoreCase("1.6.2")) ||
                (installer.productVersionString.equalsIgnoreCase("1.6.3")))
            { deleteFilesFromList("list160.txt", 1); }
        else if(installer.productVersionString.equalsIgnoreCase("1.8.0"))
            { deleteFilesFromList("list160.txt", 1); }
        if(!installer.clientFilesDeleted)
        {
            // Type 2 adds no server prefix, so the paths in this list are used as written.
            deleteFilesFromList("listClnt.txt", 2);
            installer.clientFilesDeleted = true;
        }
    }

    // Now traverse the list and delete the files
    void deleteFilesFromList(String listFile, int fileType)
    {
        ConfigFile file = null;
        String prefix;
        String inString;
        int lineNumber = 0;

        try
        {
            switch(fileType)
            {
                case 1:
                    // files on the server's SYS volume
                    prefix = new String(ncpServerName + "\\SYS:");
                    break;
                default:
                    prefix = new String("");
                    break;
            }
            file = ConfigFile.open(getCurrentWorkingDirectory()+"\\..\\..\\products\\ncs",listFile);
            // readLineOriginal is given the line index, starting at 0, and returns null after the
            // last line. The counter is advanced first so a skipped line still moves on.
            while ( (inString = file.readLineOriginal(lineNumber)) != null )   // read all lines
            {
                lineNumber++; // next line number
                try
                {
                    String []pi = separatePathInformation(inString);
                    if(pi == null) { continue; }
                    System.out.println("ServerProxy unlinking " + prefix + inString + "  path " + pi[0] + " file " + pi[1]);
                    if(pi[1] == null) { new DeleteDir(prefix + pi[0]); }
                    else
                    {
                        FileLocation fl1 = new FileLocation(prefix + pi[0]);
                        fl1.validate(false, false);
                        fl1.unlink(pi[1]);
                    }
                }
                catch(com.novell.application.install.util.InstallException ie1)
                    { System.out.println("NSIException unlinking files"); }
            }
            file.close();
        }
        catch(InstallException ie1)
        {
            if(file != null) { file.close(); }
        }
    }

    /**
     * Splits a backslash path into its directory and last component. Example: for
     * "public\ncs\a.nlm", the last token "a.nlm" is at index 11, so the directory is substring(0,
     * 10) = "public\ncs", which drops the separator. Null, empty or backslash-only lines return
     * null.
     */
    private String []separatePathInformation( String line)
    {
        StringTokenizer st;
        String st1 = null;

        if((line == null) || line.equals("")) { return(null); }
        st = new StringTokenizer(line,"\\");
        while(st.hasMoreTokens()){ st1 = st.nextToken(); }
        if(st1 == null) { return(null); }
        int index = (int)line.lastIndexOf(st1);
        String []st2 = new String[2];
        // A last component found at index 0 has no directory before it, so the path is empty.
        st2[0] = (index > 0) ? line.substring(0, index-1) : ""; //for DeleteDir just use path
        st2[1] = st1;
        return(st2);
    }

    /**
     * Removes the sbdlib.nlm that remoteProxySetup copied to the server. Failures are only logged.
     */
    void deleteInstallFiles()
    {
        System.out.println("deleteInstallFiles");
        try
        {
            FileLocation fl1 = new FileLocation(ncpServerName + "\\sys:\\system");
            fl1.validate(false, false);
            fl1.unlink("sbdlib.nlm");
        }
        catch(com.novell.application.install.util.InstallException ie1)
            { System.out.println("NSIException unlinking files"); }
    }
}
