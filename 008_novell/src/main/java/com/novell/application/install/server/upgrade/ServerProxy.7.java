package com.novell.application.install.server.upgrade;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import java.util.Vector;

public class ServerProxy extends Object {

    String serverName;

    int useCount;

    boolean nwi_copied;
    boolean audit_copied;
    boolean nwirf_copied;
    boolean ccs_copied;
    boolean nwids_copied;
    boolean trustbar_copied;
    boolean dhcp_copied;
    boolean hdetect_copied;
    boolean prodsync_copied;
    boolean ds_prep_copied;


    boolean waiting = false;

    // This field must be set using the changeCharacterEncoding method
    // whenever the appropriate encoding has been determined.
    String characterEncoding = defaultCharacterEncoding;

    AuthenticationSession aSession;

    ToolKit tk;

    // instprox remote proxy
    private RemoteNLMProxy rnp;


    /*
     * remoteProxySetup
     *
     * Loads instprox.nlm on the server and prepares it for remote commands.
     */
    final boolean remoteProxySetup() {

        LoginPrompter lPrompter = null;

        if (rnp != null) {
		    return true;
        }

        rnp = null;

        // Bumps useCount from 0 to 1 only; a nonzero count is left as it is.
        if (useCount == 0) {
            useCount++;
        }

        try {

	    // With a login session, the SYS:\system location is validated first so the server is
	    // logged in before the NLM is copied there.
	    if ( aSession != null ) {
		FileLocation dstLocation = new FileLocation(
			serverName+"\\SYS:\\system",
			new LoginPrompter(aSession), new DiskPrompter() );

		dstLocation.validate(false, false);

		System.out.println("Finished Validate.");
	    }

	    System.out.println("Current: " + getCurrentWorkingDirectory());

	    System.out.println("Server Name is " + serverName);
	    System.out.println("SourcePath is " + getSourcePath());
	    // searchForFile throws InstallException if instprox.nlm is not found, and that is handled
	    // below as a failed setup.
	    rnp = new RemoteNLMProxy(serverName, "instprox",
		 	"instprox.nlm", searchForFile("instprox.nlm","install", "c:\\nwinst.tmp", true) );

            System.out.println("Finished Copying Instprox.nlm");

            // Instprox.nlm may not yet accept commands (such as 'ping'),
            // so retry once after a delay.
            if ( !pingNIsp() ) {
                System.out.println("No ping response from INSTPROX. "+
                                   "Waiting 15 seconds to try again...");
                Util.delay(15000);
                // The second ping comes 15000 ms after the first. If it fails too, the proxy is
                // discarded and setup reports failure.
                if ( !pingNIsp() ) {
                    System.out.println("RemoteNLMProxy.connect:Could not"
				       + " communicate with instprox.nlm");
                    rnp = null;
                    return false;
                }
            }

            // Add sys:\nis_tmp to the server's search path
            getRemoteNLMProxyHandle().executeConsoleCommand(
                                            "search add 1 sys:\\nis_tmp");

	    // The code page must be read before any command builds string parameters, because
	    // characterEncoding decides how NISByteArrayOutputStream encodes them.
	    int cp = getDOSCodePage();

	    changeCharacterEncoding(cp);
	    System.out.println("DOSCodePage= " + cp +
	    		"  characterEncoding= " + characterEncoding);

            System.out.println("Remote Access Complete");

        } catch (InstallException e) {
	    System.out.println("NSIException issuing remote proxy: (remoteProxySetup)");
            e.printStackTrace();
            rnp = null;
            return false;
        }

	return true;
    }


    /**
     * Returns false instead of throwing for checked exceptions or interruption. Runtime exceptions
     * are rethrown unchanged.
     */
    private boolean remoteProxySetupWithWait() {

        // Runs remoteProxySetup while the please-wait display is shown.
        class MyPleaseWait extends PleaseWaitAction {
            boolean retVal = false;

            public void run() {
                retVal = remoteProxySetup();
            }
        }

        try {
            // If a please-wait display is already showing, the setup runs directly on the current
            // thread, so no second display opens.
            if ( !waiting ) {
                waiting = true;
		MyPleaseWait pw = new MyPleaseWait();
		pw.display(getMessage("ServerProxy.AccessingServer"));
                waiting = false;

		return pw.retVal;
            }

	    // already waiting, so set up directly
	    return remoteProxySetup();

	} catch (InterruptedException e) {
	    return false;

	} catch (RuntimeException e) {
	    throw e;

	} catch (Exception e) {
	    return false;

	}
    }



    /**
     * remoteProxyTearDown
     *
     * Removes the search path, disconnects and deletes sys:\nis_tmp if files were copied.
     */
    private void remoteProxyTearDown() {

        if (rnp == null) {
		return;
        }

        try {
            getRemoteNLMProxyHandle().executeConsoleCommand(
                                            "search del sys:\\nis_tmp\\");
        } catch (InstallException e) {
		System.out.println("NSIException deleting search path");
        }

	disconnect();

        if (nwi_copied || ccs_copied || nwids_copied || dhcp_copied
	    || nwirf_copied || hdetect_copied || ds_prep_copied || 
	    audit_copied || trustbar_copied ) {
            try {
		String dstServerName;

                dstServerName = new String(serverName + "\\SYS:");

                System.out.println("ServerProxy unlinking " + (serverName+
                                    "\\SYS:\\nis_tmp"));

                 // Remove the nis_tmp directory and its contents
                 new DeleteDir(serverName + "\\SYS:\\nis_tmp");


                hdetect_copied = false;
                prodsync_copied = false;
                nwi_copied = false;
		nwirf_copied = false;
		ccs_copied = false;
		nwids_copied = false;
		trustbar_copied = false;
		dhcp_copied = false;
                ds_prep_copied = false;
                audit_copied = false;

            } catch (InstallException e) {

                System.out.println("NSIException deleting nis_tmp");
            }
        }
    }

    /**
     * removeAllHostEntries
     *
     * This function removes all the host name entries from the host file on the server.
     * Parameters passed:
     *      None.
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    public int removeAllHostEntries() throws InstallException {
        // An empty host string replaces the whole host file with nothing.
        return setHostNameFile("");
    }

    /**
     * removeHostEntry
     *
     * This function removes the a host name entry from the host file on the server.
     * Parameters passed:
     *      String ipAddress        IP address of the entry to remove, cannot be NULL
     *      String hostName         host name of the entry to remove, cannot be NULL
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    public int removeHostEntry(String ipAddress, String hostName)
                                                    throws InstallException {
        boolean foundEntry = false;
        String str;
        Vector hostVect, hostEntry;

        hostVect = getAllHostNames();
        if (hostVect != null) {
            for (int i = 0; i < hostVect.size(); i++) {
                hostEntry = parseHostNames((String)hostVect.elementAt(i), true);
                if (hostEntry != null) {
                    if ((str=compareHostNames(ipAddress, hostEntry)) != null) {
                        if ((str=compareHostNames(hostName, hostEntry)) != null) {
                            hostVect.removeElementAt(i);
                            foundEntry = true;
                            break;
                        }
                    }
                }
            }
            if (foundEntry == true) {
                return setHostNameFile(hostVect);
            }
            else {
                return -1;
            }
        }
        return -1;
    }
    /**
     * resetSetableParameterValue
     *
     * This function asks the server to reset the value of a settable server parameter.
     * Parameters passed:
     *      id          the settable server parameter name that is to have its value reset.
     *                  If null, an empty name is sent.
     * Variables set:
     *      String characterEncoding - This variable is uesd by this method to form the
     *                                  byte array containing the command arguement information
     *                                  the command is sent to the NetWare server
     *                                  via remote proxy.
     *
     * Return values:
     *      Successfully load : Zero returned.
     *      Failed attempting : A negative error code is returned.
     */
    public int resetSetableParameterValue( String id)
                            throws InstallException {
        System.out.println("resetSetableParameterValue Param:" + id);

        byte[] params = null;

        try {
            NISByteArrayOutputStream PL;

            PL = new NISByteArrayOutputStream(characterEncoding);
            if (id==null) {
                PL.putString("");
            } else {
                PL.putString(id);
            }
            params = PL.toByteArray();
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
        } catch (ArrayIndexOutOfBoundsException p) {
            p.printStackTrace();
            throw new InstallException("Error out of bounds: " + p);
        }

        // Sets up the proxy on demand. A setup failure is reported with the same message text as a
        // failed command.
        if ((rnp == null) && !(remoteProxySetupWithWait())) {
            throw new InstallException("Error issuing remote "+
                                    "proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = null;
        rr = sendProxyCommandWithWait(62, params, 0);

        System.out.println("resetSetableParameterValue providerCode= " +
                           rr.providerCode);

        return rr.providerCode;
    }

    /*
     * restoreCPData
     *
     * Asks the server to restore the saved CP data.
     */
    public int restoreCPData()  throws InstallException {
        if ((rnp == null) && !(remoteProxySetupWithWait())) {
            throw new InstallException("Error issuing remote "+
                                    "proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = null;
        rr = sendProxyCommandWithWait(36, null, 0);

        System.out.println("restoreCPData providerCode= " + rr.providerCode);

        return rr.providerCode;
    }


    /**
     * Refuses to start while trustbar.nlm is still loaded from an earlier run. Command 2 adds -R
     * and every other value adds -B. A failed load is retried once after 100 ms. The method then
     * blocks, polling every 100 ms with no time limit, until the NLM unloads.
     */
    public void runTrustBar(String path, int command, boolean useVerbose) 
	    throws InstallException {

	if ((rnp == null) && !(remoteProxySetupWithWait())) {
	    throw new InstallException("Error issuing remote "+
		    			"proxy (sendProxyCommand): 0");
	}

	if ( !copy_trustbar_file() ) {
	    throw new InstallException("Error copying trustbar file:");
	}
	if ( nlmIsLoaded("trustbar.nlm") ) {
	    throw new InstallException("Error trustbar.nlm is still loaded");
	}

	String commandline = new String("trustbar.nlm " + path);
	switch (command) {
	case 2:
	    commandline = commandline.concat(" -R");
	    break;
	default:
	    commandline = commandline.concat(" -B");
	    break;
	}

	if (useVerbose == true) {
	    commandline = commandline.concat(" -V");
	}

	System.out.println("runTrustBar command: " + commandline);

	if ( loadNLM(commandline) != 0 ) {
	    // try again
            Util.delay(100L);
	    if ( loadNLM(commandline) != 0 ) {
		throw new InstallException("Error trustbar.nlm failed to load");
	    }
	}

	while ( nlmIsLoaded("trustbar.nlm") ) {
            Util.delay(100L);
	}
    }


    /**
     * Skips the _ADMIN and NSS_ADMIN volumes and runs trustbar on each other volume as "NAME:". A
     * failure on one volume is logged and the loop goes on. A failure to list the volumes ends the
     * method without throwing.
     */
    public void runTrustBarAll(int command, boolean useVerbose) 
	    throws InstallException {
	String volumeName, volName;
	Vector volumeList;

	try {
	    volumeList = TargetNode.getServerProxy().listVolumes();
	} catch(InstallException e) {
	    e.printStackTrace();
	    System.out.println("runTrustBarAll get volumeList exception thrown: " + e.getMessage());
	    return;
	}

	for (int i = 0; i < volumeList.size(); i++) {
	    volumeName = (String)(volumeList.elementAt(i));

	    // If the volume to test is of interest.
	    if (!((volumeName.equalsIgnoreCase("_ADMIN")) ||
		  (volumeName.equalsIgnoreCase("NSS_ADMIN")))) {

		volName = new String(volumeName + ":");

		try {
		    runTrustBar(volName, command, useVerbose);
		} catch(InstallException e) {
		    e.printStackTrace();
		    System.out.println("runTrustBarAll exception thrown volume: " + volName + " " + e.getMessage());
		}
	    }
	}
    }



    public int saveCPData() throws InstallException {
        if ((rnp == null) && !(remoteProxySetupWithWait())) {
            throw new InstallException("Error issuing remote "+
                                    "proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = null;
        rr = sendProxyCommandWithWait(35, null, 0);

        System.out.println("saveCPData providerCode= " + rr.providerCode);

        return rr.providerCode;
    }


    String searchForFile(String file, String srcPath, String altSrcPath, boolean altIsDOS) throws InstallException {
	Vector pathRet = new Vector();
	searchForFile(file, srcPath, altSrcPath, altIsDOS, pathRet );
	return (String)(pathRet.lastElement());
    }


    // Looks for the file in the update, source and alternate paths; adds the found
    // path to pathRet and returns whether it is a DOS path.
    boolean searchForFile(String file, String srcPath, String altSrcPath, boolean altIsDOS, Vector pathRet)  throws InstallException {
	boolean ccode = false;
	NetWareDos f2;
	FileLocation f1;
	String tmpPath, tmpsrcPath = null;

	boolean remote, isDOS;
	try {
	    if ( tk.getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1") ) {
		remote = true;
	    } else {
		remote = false;
	    }
	} catch (Exception e) {
	    System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
	    remote = false;
	}

	isDOS = true;

	// check update first
	if (srcPath != null) {
	    // The source path is normalized to backslashes and upper case before the update path is
	    // built from it.
	    tmpsrcPath = srcPath.replace('/', '\\');
	    tmpPath = makeUpdatePath( tmpsrcPath.toUpperCase() );
	} else {
	    tmpPath = getUpdatePath();
	}

	remote = true;


	if (remote != false) {
	    f2 = new NetWareDos(serverName, false, false );
	    if ( f2.remoteDOSfileExists(tmpPath, file) ) {
		ccode = true;
	    }
	} else {
	    f1 = new FileLocation(tmpPath, null, null);
	    if ( f1.fileExists(file) ) {
		ccode = true;
	    }
	}

	// check source path
	if ( !ccode ) {
	    // The source path is a NetWare-side location, so the result is no longer a DOS path.
	    isDOS = false;
	    tmpPath = new String(getSourcePath() + getSourcePathSeparator() + srcPath);
	    f1 = new FileLocation(tmpPath, null, null);
	    if ( f1.fileExists(file) ) {
		ccode = true;
	    }
	}

	// check alt path
	if ( !ccode ) {
	    if (altIsDOS) {
		isDOS = true;
		// A null alternate path means the boot path itself. A leading backslash makes it relative
		// to the boot path, for example "\\NWUPDATE" becomes boot path + "\\NWUPDATE". Any other
		// value is used as given, in upper case.
		if (altSrcPath == null) {
		    tmpPath = new String(getBootPath());
		} else if (altSrcPath.startsWith("\\")) {
		    tmpPath = new String(getBootPath() + altSrcPath.toUpperCase());
		} else {
		    tmpPath = new String(altSrcPath.toUpperCase());
		}

		remote = true;

		if (remote != false) {
		    f2 = new NetWareDos(serverName, false, false );
		    if ( f2.remoteDOSfileExists(tmpPath, file) ) {
			ccode = true;
		    }
		} else {
		    f1 = new FileLocation(tmpPath, null, null);
		    if ( f1.fileExists(file) ) {
			ccode = true;
		    }
		}

	    } else {
		isDOS = false;
		// A non-DOS alternate path is taken relative to the SYS: volume.
		tmpPath = new String("SYS:" + altSrcPath);
		f1 = new FileLocation(tmpPath, null, null);
		if ( f1.fileExists(file) ) {
		    ccode = true;
		}
	    }
	}
		
	if (!ccode) {
	    // Used only for the log line, so both the source path and the last tried path appear in
	    // it.
	    tmpsrcPath = new String(getSourcePath() + getSourcePathSeparator() + srcPath);
	    System.out.println("searchForFile: File not found: " + tmpsrcPath + " "  + tmpPath + " " + file);
	    throw new InstallException("searchForFile: File not found: " + tmpPath);
	}

	if (pathRet != null) {
	    pathRet.addElement(tmpPath);
	}

	System.out.println("searchForFile: File path found: " + tmpPath + " " + file);

	return isDOS;
    }


    /**
     * Sends nothing when there is no admin ID or no stored password for it. Copy errors are
     * swallowed, so a partial copy can go unnoticed.
     */
    private void sendCPData() throws InstallException {
        String adminID = null;
        String password = null;
        int ret;

        adminID = CpData.getData("adminID");
        if (adminID == null) {
            return;
        }

        password = CpData.getDataUTF8(adminID);
        if (password == null) {
            return;
        }

        try {
            ret = copyToCPData("adminID", adminID);
            ret = copyPasswordToCPData(adminID, password);
        } catch (InstallException e) {
            // ignore
        }
    }


    /**
     * Returns null without sending anything when the proxy is not set up. Otherwise it returns the
     * last response, which may be null or carry a nonzero sysCode if every attempt failed. A
     * successful response is one with sysCode 0 and a providerCode other than -1003, -9003 or
     * -9004.
     */
    RemoteResponse sendProxyCommand(int verb, byte[] params, int bufferSize) throws InterruptedException {
	int i; 
	RemoteResponse rr = null;
        if (rnp == null) {
            System.out.println("remoteProxySetup has not been executed.");
            return null;
        }

        // Up to three attempts for plain failures. The retryable provider codes below set i to -1,
        // so the loop increment makes it 0 and the attempt count starts over.
        int max = 3;
        for (i=0; i< max; i++) {

            try {
                rr = rnp.sendCommand(verb, params, bufferSize);
            } catch (InstallException e) {
                rr = null;
            }
            if (rr == null) {
                // The mask 0xefffffff clears the 0x10000000 no-wait bit, so the logged verb is the
                // same number the caller passed. For example, 0x10000024 is logged as 36.
                System.out.println("sendProxyCommand: null  verb= " + (verb&0xefffffff) + "  wating= " + waiting);
            } else if (rr.sysCode != 0) {
                System.out.println("sendProxyCommand sysCode= " + rr.sysCode  + "  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
            } else if (rr.providerCode == -1003) {
		// Retry with bigger buffer
                System.out.println("sendProxyCommand: too small buffer size= " + bufferSize +
				     "  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
		// Doubles the reply buffer each time, for example 4096 then 8192 then 16384, until the
		// reply fits.
		bufferSize<<=1;
                i = -1; // immediate retry
            } else if (rr.providerCode == -9003) {
		// Transfer has timed out
		// Try again in no-wait mode.
                System.out.println("sendProxyCommand: Timout  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
		// Sets the no-wait bit on the verb. The bit stays set for all later attempts of this call.
		verb |= 0x10000000;
                i = -1; // immediate retry
	    } else if (rr.providerCode == -9004) {
		// Server reported a delay; try again.
                System.out.println("sendProxyCommand: Delay  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
                i = -1; // immediate retry
            } else {
		// success
		return rr;
	    }


	    // try again
            if (i > 0) {
                System.out.println("sendProxyCommand: Retry= " + i +
				"  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
            }

	    // After the third failed attempt the proxy is dropped and rebuilt. If rebuilding fails,
	    // the last failing response is returned.
	    if ( i > 1 ) {
		// try again
		// re-setup
		rnp = null;

		if ( ! remoteProxySetupWithWait() ) {
		    return rr;
		}
	    }
        }

	return rr;
    }


    /**
     * The finally block turns a null response or a nonzero sysCode into InstallException. A
     * returned response is therefore never null and always has sysCode 0, which is why callers
     * read providerCode directly.
     */
    RemoteResponse sendProxyCommandWithWait(int verb, byte[] params, int bufferSize) throws InstallException {

        // Sends the proxy command while the please-wait display is shown.
        class MyPleaseWait extends PleaseWaitAction {
            int verb;
            byte[] params;
            int bufferSize;
            RemoteResponse rr = null;

            public void run() {
                try {
                    rr = sendProxyCommand(verb, params, bufferSize);
                } catch (InterruptedException e) {
                    rr = null;
                }
            }
        }

	RemoteResponse rr = null;

        try {
            // The waiting flag keeps please-wait displays from nesting. If a display is already
            // up, for example during a re-setup started from inside sendProxyCommand, the command
            // is sent directly on the current thread.
            if ( !waiting ) {
                waiting = true;
                MyPleaseWait pw = new MyPleaseWait();
                pw.verb = verb;
                pw.params = params;
                pw.bufferSize = bufferSize;

		// Keeps the please-wait display up for at least 100 ms so it does not just flicker.
		pw.setMinimumDisplayTime(100);
		pw.display(getMessage("ServerProxy.AccessingServer"));

                waiting = false;
		rr = pw.rr;

            } else {
                rr = sendProxyCommand( verb,  params,  bufferSize );
	    }

	} catch (InterruptedException e) {
	    rr = null;

	} catch (RuntimeException e) {
	    throw e;

	} catch (Exception e) {
	    rr = null;

	} finally {
       
	    if (rr == null) {
		throw new InstallException("Error issuing remote proxy (sendProxyCommand): null");
	    }

	    if (rr.sysCode != 0) {
		throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);
	    }
	}
	return rr;
    }


    /**
     * setHostEntry
     *
     * This function causes a host name entry to be added to the host file on the server.
     * An existing entry with the same IP address is removed first. If isPrimary is true
     * the entry is written as the first line of the host file; otherwise it is added as
     * the last entry.
     * Parameters passed:
     *      String ipAddress        IP address of the entry to add, cannot be NULL
     *      String hostName         host name of the entry to add, cannot be NULL
     *      boolean isPrimary       boolean flag indicating whether to add new name as primary
     *                              or an allias.  If true then the host name will appear on the
     *                              first line in the entry otherwise it will appear on the last
     *                              line.
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    public int setHostEntry(String ipAddress, String hostName, boolean isPrimary)
                                                    throws InstallException {
        String str;
        Vector hostVect, hostEntry;
        
        hostVect = getAllHostNames();
        if (hostVect != null) {
            for (int i = 0; i < hostVect.size(); i++) {
                hostEntry = parseHostNames((String)hostVect.elementAt(i), true);
                if (hostEntry != null) {
                    if ((str=compareHostNames(ipAddress, hostEntry)) != null) {
                        hostVect.removeElementAt(i);
                        break;
                    }
                }
            }
        }
        else {
            hostVect = new Vector();
        }
        if (isPrimary == true) {
            hostVect.insertElementAt(new String(ipAddress + " " + hostName), 0);
        }
        else {
            hostVect.addElement(new String(ipAddress + " " + hostName));
        }
        return setHostNameFile(hostVect);
    }

    /**
     * setHostName
     *
     * This function causes the host name entry to be set in the NetWare host file.
     *    String hostName - a NULL terminated data string that specifies the name to set.
     * Variables set:
     *      String characterEncoding - This variable is uesd by this method to form the
     *                                  byte array containing the command arguement information
     *                                  the command is sent to the NetWare server
     *                                  via remote proxy.
     *
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    public int setHostName(String hostName) throws InstallException {
        return setHostNameFile(hostName);
    }

    /**
     * setHostNameFile
     *
     * This function causes the host name entry to be set in the NetWare host file.
     *    String hostName  - a NULL terminated data string that specifies the host name entry
     *                       to be set in the host file.
     * Variables set:
     *      String characterEncoding - This variable is uesd by this method to form the
     *                                  byte array containing the command arguement information
     *                                  the command is sent to the NetWare server
     *                                  via remote proxy.
     *
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    private int setHostNameFile(String hostName) throws InstallException {

        byte[] params = null;

        try {
            NISByteArrayOutputStream PL;

            PL = new NISByteArrayOutputStream(characterEncoding);
            if (hostName == null) {
                throw new InstallException("Error input parameter missing");
            } else {
                PL.putString(hostName);
            }
            params = PL.toByteArray();
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
        } catch (ArrayIndexOutOfBoundsException p) {
            p.printStackTrace();
            throw new InstallException("Error out of bounds: " + p);
        }

        if ((rnp == null) && !(remoteProxySetupWithWait())) {
            throw new InstallException("Error issuing remote "+
                                    "proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = null;
        rr = sendProxyCommandWithWait(39, params, 0);

        System.out.println("setHostName providerCode= " + rr.providerCode);

        return rr.providerCode;
    }
    /**
     * setHostNameFile
     *
     * This function causes the host name entry in a vector to be set in the NetWare host file.
     *    Vector hostVect - a vector containing a set of host name entries to be set.
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    private int setHostNameFile(Vector hostVect) throws InstallException {
        String str = new String("");

        if (hostVect != null) {
            for (int i = 0; i < hostVect.size(); i++) {
                str = str.concat((String)hostVect.elementAt(i));
                str = str.concat("\n");
            }
        }
        return setHostNameFile(str);
    }

    /**
     * setInternalNetNumber
     *
     * This function causes the server's internal IPX network number to be set.
     *    String sipxnum - a NULL terminated data string that specifies the net number to set.
     * Variables set:
     *      String characterEncoding - This variable is uesd by this method to form the
     *                                  byte array containing the command arguement information
     *                                  the command is sent to the NetWare server
     *                                  via remote proxy.
     *
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    public int setInternalNetNumber(String sipxnum) throws InstallException {
        System.out.println("start setInternalNetNumber");

        byte[] params = null;

        try {
            NISByteArrayOutputStream PL;

            PL = new NISByteArrayOutputStream(characterEncoding);
            if (sipxnum==null) {
                PL.putString("");
            } else {
                PL.putString(sipxnum);
            }
            params = PL.toByteArray();
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
        } catch (ArrayIndexOutOfBoundsException p) {
            p.printStackTrace();
            throw new InstallException("Error out of bounds: " + p);
        }

        if ((rnp == null) && !(remoteProxySetupWithWait())) {
            throw new InstallException("Error issuing remote "+
                                    "proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = null;
        rr = sendProxyCommandWithWait(54, params, 0);

        System.out.println("setInternalNetNumber providerCode= " + rr.providerCode);

        return rr.providerCode;
    }

    /**
     * setProtocolStatus
     *
     * This function causes the protocol status value to be set in the registry.
     *    String configPath - a NULL terminated data string that specifies the parent
     *                  directory path in the registry where the protocol status
     *                  is to be set.
     *    String protoName - a NULL terminated data string that specifies the name
     *                       of the protocol whose value is to be set.
     *    int status - an int that specifies whether the protocol is loaded or
     *                 not loaded flag value that is to be set.
     * Variables set:
     *      String characterEncoding - This variable is uesd by this method to form the
     *                                  byte array containing the command arguement information
     *                                  the command is sent to the NetWare server
     *                                  via remote proxy.
     * Return values:
     *      Successfully load : Zero returned.
     * 		Failed attempting : A negative error code is returned.
     */
    public int setProtocolStatus(String configPath, String protoName,
                                 int status) throws InstallException {
        byte[] params = null;

        try {
            NISByteArrayOutputStream PL;

            PL = new NISByteArrayOutputStream(characterEncoding);
            if (configPath==null) {
                PL.putString("");
            } else {
                PL.putString(configPath);
            }
            if (protoName == null) {
                PL.putString("");
            } else {
                PL.putString(protoName);
            }
            PL.putInt(status);
            params = PL.toByteArray();
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
        } catch (ArrayIndexOutOfBoundsException p) {
            p.printStackTrace();
            throw new InstallException("Error out of bounds: " + p);
        }

        if ((rnp == null) && !(remoteProxySetupWithWait())) {
            throw new InstallException("Error issuing remote "+
                                    "proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = null;
        rr = sendProxyCommandWithWait(31, params, 0);

        System.out.println("setProtocolStatus providerCode= " + rr.providerCode);

        return rr.providerCode;
    }

}
