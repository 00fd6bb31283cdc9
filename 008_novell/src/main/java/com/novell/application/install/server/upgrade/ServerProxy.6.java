package com.novell.application.install.server.upgrade;

import com.novell.application.install.Driver;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCReferral;

public class ServerProxy {

    static Vector serverList;
    String serverName;
    String serverNameAlias;
    int useCount;
    String updatePath;
    String characterEncoding = defaultCharacterEncoding;
    AuthenticationSession aSession = null;

    ToolKit tk;
    String sourcePath = null;
    String oldSourcePath = null;
    char sourcePathSeparator;

    private RemoteNLMProxy rnp;
    static boolean cleanupSet = false;

    /**
     * Command 4 reply is read as three ints, in the order logged as major.minor.revision style
     * "a.b.c". A short reply surfaces as InstallException via ArrayIndexOutOfBoundsException.
     */
    public int[] getServerVersion()  throws InstallException {
        int[] data = new int[3];

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(4, null, 12);
        System.out.println("getServerVersion providerCode= " + rr.providerCode);
        if (rr.response != null && rr.providerCode == 0) {
            try {
                NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
                data[0] = in.getInt();
                data[1] = in.getInt();
                data[2] = in.getInt();
                System.out.println("getServerVersion: " + data[0] + "." + data[1] + "." + data[2]);
            } catch (ArrayIndexOutOfBoundsException a) {
                a.printStackTrace();
                throw new InstallException("Error out of bounds: " + a);
            }
        } else {
            throw new InstallException("No data returned: " + rr.providerCode);
        }
        return data;
    }

    /**
     * A null id is sent as an empty string rather than rejected. The reply is a single string, and
     * a non-zero provider code or empty reply throws.
     */
    public String getSetableParameterValue(String id)  throws InstallException {
        String retString = null;
        byte [] array;
        System.out.println("getSetableParameterValue Param:" + id);

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            if (id == null) {
                out.putString("");
            } else {
                out.putString(id);
            }
            array = ((ByteArrayOutputStream)out).toByteArray();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            throw new InstallException("Error output encoding: " + u);
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            throw new InstallException("Error out of bounds: " + a);
        }

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(83, array, 512);
        System.out.println("getSetableParameterValue providerCode= " + rr.providerCode);
        if (rr.response != null && rr.providerCode == 0) {
            try {
                NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
                retString = in.getString();
            } catch (UnsupportedEncodingException u) {
                u.printStackTrace();
                throw new InstallException("Error output encoding: " + u);
            } catch (ArrayIndexOutOfBoundsException a) {
                a.printStackTrace();
                throw new InstallException("Error out of bounds: " + a);
            }
        } else {
            throw new InstallException("No data returned: " + rr.providerCode);
        }

        System.out.println("getSetableParameterValue value= " + retString);
        return retString;
    }

    String getSourcePath() {
        return tk.getSourcePath();
    }

    /**
     * The separator is cached per source path. sourcePath is copied into oldSourcePath before
     * being refreshed, so the cache is reused only when two calls in a row see an equal, non-null
     * path. A null path always yields '\\'.
     */
    char getSourcePathSeparator() {
        /* 
         * Returns the path separator for the current source path, reusing the
         * cached separator while the source path is unchanged.
         */ 
        FileLocation fl = null;

        if (sourcePath != null) {
            oldSourcePath = new String(sourcePath);
        }
        sourcePath = getSourcePath();

        if (oldSourcePath != null && sourcePath != null && oldSourcePath.equals(sourcePath)) {
            return sourcePathSeparator;
        }
        try {
            if(sourcePath == null) {
                sourcePathSeparator = '\\';
                return sourcePathSeparator;
            }
            fl = new FileLocation(sourcePath);
            sourcePathSeparator = fl.getPathSeparator();

        } catch(InstallException e) {
            System.out.println("ServerProxy SourcePathSeparator error");
            // For location types URLs
            if (sourcePath.indexOf("file://") == -1 && sourcePath.indexOf("File://") == -1) {
                sourcePathSeparator = '/';
            } else {
                sourcePathSeparator = '\\';
            }
        }
        System.out.println("ServerProxy SourcePathSeparator is "+sourcePathSeparator);
        return sourcePathSeparator;
    }

    /**
     * Command 6 reply holds two ints. The buffer size of 12 leaves room for more than are read.
     */
    public int[] getSysSize()  throws InstallException {
        int[] data = new int[2];

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(6, null, 12);
        System.out.println("getSysSize providerCode= " + rr.providerCode);
        if (rr.response != null && rr.providerCode == 0) {
            try {
                NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
                data[0] = in.getInt();
                data[1] = in.getInt();
                System.out.println("getSysSize " + data[0] + "  " + data[1]);
            } catch (ArrayIndexOutOfBoundsException a) {
                a.printStackTrace();
                throw new InstallException("Error out of bounds: " + a);
            }
        } else {
            throw new InstallException("No data returned: " + rr.providerCode);
        }
        return data;
    }

    /**
     * The RAM size comes back in providerCode itself, not in a response body. That is why the
     * reply buffer length is 0 and a code is never treated as failure here.
     */
    public int getTotalServerRam() throws InstallException {
        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(10, null, 0);
        System.out.println("getTotalServerRam RAM size= " + rr.providerCode);
        return rr.providerCode;
    }

    public JCReferral getTreeReferral() {
        return null;
    }

    /**
     * The default is set lazily and kept once set.
     */
    String getUpdatePath() {
        if (updatePath == null) {
            updatePath = new String("C:\\NWUPDATE");
        }
        return updatePath;
    }

    public int hadDSMasterRootRep()  throws InstallException {
        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(17, null, 0);
        System.out.println("hadDSMasterRootRep providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    /**
     * Treats null and whitespace-only strings alike as empty.
     */
    private boolean isEmpty(String test) {
        if (test == null) {
            return true;
        }

        test = test.trim();

        if (test.equals("")){
            return true;
        } else {
            return false;
        }
    }

    /**
     * NWI must be copied and loaded before command 25 is sent, otherwise the request throws
     * without reaching the server. The request is the logical name (null sent as "") followed by
     * the protocol int.
     */
    public int isFrameBound(String logicalName, int protocol)  throws InstallException {
        byte [] array;

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            if (logicalName == null) {
                out.putString("");
            } else {
                out.putString(logicalName);
            }
            out.putInt(protocol);
            array = ((ByteArrayOutputStream)out).toByteArray();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            throw new InstallException("Error output encoding: " + u);
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            throw new InstallException("Error out of bounds: " + a);
        }

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        if (!copy_nwi_file()) {
            throw new InstallException("Error copying/loading NWI.NLM file:");
        }

        RemoteResponse rr = sendProxyCommandWithWait(25, array, 0);
        System.out.println("isFrameBound " + logicalName + " providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    /**
     * Returns the raw provider code, where 0 means loaded. A null name throws before any
     * connection is attempted.
     */
    public int isNLMLoaded(String nlmName)  throws InstallException {
        byte [] array;

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            if (nlmName == null) {
                throw new InstallException("Error input parameter missing");
            }
            out.putString(nlmName);
            array = ((ByteArrayOutputStream)out).toByteArray();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            throw new InstallException("Error output encoding: " + u);
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            throw new InstallException("Error out of bounds: " + a);
        }

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(3, array, 0);
        if ( rr.providerCode == 0) {
            System.out.println("isNLMLoaded " + nlmName + " true");
        } else {
            System.out.println("isNLMLoaded " + nlmName + " false");
        }
        return rr.providerCode;
    }

    public int isSFT3()  throws InstallException {

        if (rnp == null && !remoteProxySetupWithWait()) {
        	throw new InstallException("isSFT3: Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(2, null, 0);
        System.out.println("isSFT3 providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    /**
     * Provider code 0 from command 82 means synchronized. Any other code is false, not an error.
     */
    public boolean isTimeSynchronized() throws InstallException {
        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Unable to check timesync status.");
        }

        RemoteResponse rr = sendProxyCommandWithWait(82, null, 0);
        System.out.println("convertContainerFiles providerCode= " + rr.providerCode);
        if (rr.providerCode == 0){
            return true;
        }
        return false;
    }
    /**
     * Fails with InstallException if the server returns no payload or a non-zero provider code. A
     * successful reply with no names gives an empty Vector.
     */
    public Vector listVolumes() throws InstallException {
        Vector volumeList = new Vector();

        String volume = null;

        System.out.println("start listVolumes");

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(77, null, 2048);
        System.out.println("listVolumes providerCode= " + rr.providerCode);
        if (rr.response != null && rr.providerCode == 0) {
            try {
                NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
                // Reads names until the response buffer is exhausted
                for(;;) {
                    volume = in.getString();
                    System.out.println("listVolumes volume= " + volume);
                    if (volume != null) {
                        volumeList.addElement(volume);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("listVolumes End of volume list");
            } catch (UnsupportedEncodingException u) {
                u.printStackTrace();
                throw new InstallException("Error output encoding: " + u);
            }
        } else {
            throw new InstallException("No data returned: " + rr.providerCode);
        }
        return volumeList;
    }

    public int loadNLM(String commandline) throws InstallException {
        byte [] array;

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            if (commandline == null) {
                throw new InstallException("Error input parameter missing");
            }
            out.putString(commandline);
            array = ((ByteArrayOutputStream)out).toByteArray();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            throw new InstallException("Error output encoding: " + u);
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            throw new InstallException("Error out of bounds: " + a);
        }

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(13, array, 0);
        System.out.println("ServerProxy:loadNLM " + commandline + " providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    /**
     * The request carries the command line then the user name, in that order. Either being null
     * throws before anything is sent.
     */
    public int loadNLMWithPassword(String commandline, String userName)  throws InstallException {
        byte [] array;

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            if ((commandline == null) || (userName == null)) {
                throw new InstallException("Error input parameter missing");
            }
            out.putString(commandline);
            out.putString(userName);
            array = ((ByteArrayOutputStream)out).toByteArray();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            throw new InstallException("Error output encoding: " + u);
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            throw new InstallException("Error out of bounds: " + a);
        }

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(22, array, 0);
        System.out.println("loadNLMWithPassword providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    /**
     * sslserv is unloaded first so the load always starts a fresh instance. Any failure, including
     * a thrown exception, is reported as false. rnp must be non-null before this is called.
     */
    private boolean loadSSLservNLM() {
        try {
            unloadNLM("sslserv");
            if (!rnp.loadRemoteNLM("sslserv")) {
                System.out.println("ServerProxy.loadSSLservNLM:Could not load sslserv NLM.");
                return false;
            }
        } catch (Exception e) {
            System.out.println("ServerProxy.loadSSLservNLM:exception while loading sslserv NLM.");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Joins the update root and path with a backslash. A null or empty path returns the root
     * alone, e.g. "C:\\NWUPDATE" for no path and "C:\\NWUPDATE\\SYS" for "SYS".
     */
    String makeUpdatePath(String path) {
        String tmp = null;

        tmp = getUpdatePath();
        if ((path != null) && (path.compareTo("") != 0)) {
            tmp = tmp.concat("\\");
            tmp = tmp.concat(path);
        }
        return tmp;
    }

    /**
     * Both NWI and NWIRF are copied before command 74. Either copy failing aborts the request, and
     * no command is sent.
     */
    public int mergeResponseFiles(String mergeFile, String mainFile) throws InstallException {
        byte [] array;

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            if ( (mergeFile == null) || ((mainFile == null)) ) {
                throw new InstallException("Error input parameter missing");
            }
            out.putString(mergeFile);
            out.putString(mainFile);
            array = ((ByteArrayOutputStream)out).toByteArray();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            throw new InstallException("Error output encoding: " + u);
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            throw new InstallException("Error out of bounds: " + a);
        }

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        if (!copy_nwi_file()) {
            throw new InstallException("Error copying/loading NWI.NLM file:");
        }

        if (!copy_nwirf_file()) {
            throw new InstallException("Error copying NWIRF.NLM");
        }

        RemoteResponse rr = sendProxyCommandWithWait(74, array, 0);
        System.out.println("mergeResponseFiles providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    /**
     * The result is inverted from the provider code: code 0 returns false and any other code
     * returns true. A null volumeName is passed straight to putString, unlike the methods that
     * substitute "".
     */
    public boolean nameSpaceLoadedOnVolume(String volumeName, int nameSpace) throws InstallException {
        byte [] array;

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            out.putString(volumeName);
            out.putInt(nameSpace);
            array = ((ByteArrayOutputStream)out).toByteArray();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
            throw new InstallException("Error output encoding: " + u);
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
            throw new InstallException("Error out of bounds: " + a);
        }

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(80, array, 0);
        System.out.println("nameSpaceLoaded volume:" + volumeName + " namespace:" + nameSpace + " providerCode= " + rr.providerCode);
        // Keep this mapping in step with what command 80 returns on the server side.
        if (rr.providerCode == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean nlmIsLoaded(String nlmName)  throws InstallException {
        boolean retcode = true;
        // isNLMLoaded returns provider code 0 when the module is loaded, so 0 maps to true here.
        // The retcode initializer is always overwritten.
        if (isNLMLoaded(nlmName)==0) {
            retcode = true;
        } else {
            retcode = false;
        }
        return retcode;
    }

    /**
     * Looks up a cached proxy by name or alias, ignoring case, and increments its use count. While
     * scanning, it remembers the last entry whose name starts with "TEMPORARY_" (case-insensitive)
     * as a candidate to be renamed. Returns null for a null name or when no connection can be
     * made.
     */
    public static ServerProxy open(String serverName) {
        return open(serverName, null);
    }
    public static ServerProxy open(String serverName, AuthenticationSession aSession) {
        ServerProxy tmp = null;

        if (serverName == null) {
            return null;
        }

        int i;
        ServerProxy tmp1 = null;
        int j=0;
        // On a match the loop breaks early, so i < serverList.size() afterwards means found and
        // tmp is the match. Otherwise tmp is left on the last element scanned.
        for (i = 0; i < serverList.size(); i++) {
            tmp = (ServerProxy) serverList.elementAt(i);
            if (tmp.serverName.equalsIgnoreCase(serverName)) {
                break;
            }
            if ((tmp.serverNameAlias != null)  && (tmp.serverNameAlias.equalsIgnoreCase(serverName)) ) {
                break;
            }
            String serverString;
            serverString = tmp.serverName.toUpperCase();
            if (serverString.startsWith("TEMPORARY_")) {
                tmp1 = tmp;
                j = i;
            }
        }
        // Server found in list, just increase use count
        if (i < serverList.size()) {
            tmp.useCount++;
            System.out.println("ServerProxy.open Server: " + tmp.serverName + "  Count: " + tmp.useCount);
            if (tmp.pingNIsp()) {
                return tmp;
            } else {
                tmp.rnp = null;
                tmp.aSession = aSession;
                tmp1 = null;
            }
        }
        // Possible Tree Information Update, modify existing server
        if (tmp1 != null) {
            try {
            // This asks the server itself, so it needs a live link. If it throws, the error is
            // only logged and the code falls through to creating a new entry.
            String tmpServerName = tmp1.getFileServerName();
            if (tmpServerName.equalsIgnoreCase(serverName)) {
                System.out.println("ServerProxy.open Same Server: " + tmp1.serverName + "  " +serverName);
                tmp1.serverNameAlias = tmp1.serverName;
                tmp1.serverName = tmpServerName;
                tmp = tmp1;
                i=j;
                if (tmp.pingNIsp()) {
                    return tmp;
                } else {
                    tmp.rnp = null;
                    tmp.aSession = aSession;
                }
            }
            } catch (InstallException e) {
             System.out.println("ServerProxy.open: " + e);
             }
        }


        // If not found, start a new server connection and use count
        if (i >= serverList.size()) {
            tmp = new ServerProxy(serverName, aSession);
            serverList.addElement(tmp);
            if (cleanupSet == false) {
                Driver.getInstance().setCleanUp(tmp);
                cleanupSet = true;
            }
            tmp.useCount++;
            System.out.println("ServerProxy.open Server: " + tmp.serverName + "  Count: " + tmp.useCount);
        }

        // Try to connect to new server. remoteProxySetupWithWait returns true if it connects and false if it doesn't
        // If false then we need to decrease the count we just added
        if (!tmp.remoteProxySetupWithWait()) {
            // The guard keeps the count from going below zero.
            if (tmp.useCount > 0)
                tmp.useCount--;
            if (tmp.useCount == 0) {
                serverList.removeElement(tmp);
            }
            return null;
        } else {
            return tmp;
        }
    }

    private Vector parseHostNames(String names) {
        return parseHostNames(names, false);
    }

    /**
     * Splits on newlines by default, or on any whitespace when parseLine is true. Null or
     * token-free input returns null, not an empty Vector.
     */
    private Vector parseHostNames(String names, boolean parseLine) {
        Vector vector = null;

        if (names == null) {
            return null;
        }

        StringTokenizer parser;
        if (!parseLine) {
            parser = new StringTokenizer(names, "\n");
        } else {
            parser = new StringTokenizer(names);
        }
        try {
        while (parser.hasMoreTokens()) {
            if (vector == null) {
                vector = new Vector();
            }
            vector.addElement(parser.nextToken());
        }
        } catch (NoSuchElementException e){
            System.out.println(e);
            vector = null;
        }

        return vector;
    }

    /** Issues a ping command to see if Instprox is running.
    *
    *   @return True if Instprox is running, False otherwise.
    **/
    private boolean pingNIsp(){
        boolean retCode;

        if (rnp == null){
            return false;
        }

        RemoteResponse rr = null;

        try{
            rr = rnp.sendCommand(1, null, 0);
        } catch (Exception e){
            System.out.println("RemoteNLMProxy.pingInstprox:Exception during send: " + e);
            return false;
        }

        if((rr.sysCode == 0) && (rr.providerCode == 0)) {
            retCode = true;
        } else {
            retCode = false;
        }
        System.out.println("Retcode from PING instprox is: " + retCode);
        return retCode;
    }//pingNIsp()

    public int reloadIPConfigFiles() throws InstallException {
        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = sendProxyCommandWithWait(48, null, 0);
        System.out.println("checkNiciStatus providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

}
