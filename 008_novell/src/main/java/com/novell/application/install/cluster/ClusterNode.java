/*
 * Sets up clustering on one remote server through a proxy module that is loaded on that server.
 * remoteProxySetup copies the support modules to the server's system directory, starts the proxy,
 * pings it, and picks a character encoding from the server's code page. Most query and action
 * methods then pack their arguments in that encoding, send one numbered command through
 * sendProxyCommandWithWait, and return the provider code. initClusterNodeInfo runs the queries in
 * a fixed order and caches the version, addresses, partition and device data in fields that later
 * steps read, such as marking shared devices. The waiting flag makes nested calls run inline
 * inside one progress dialog instead of opening another.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the connection and the scanned state for one server. The scan fields stay at their
 * defaults until initClusterNodeInfo fills them, and clearClusterNode resets them before each
 * rescan.
 */
public class ClusterNode {

	/**
	 * First proxy ever created for this node. It stays set when rnp is cleared on reconnect or
	 * teardown, so do_cleanup can still disconnect through it.
	 */
	RemoteNLMProxy saveRNP;
	boolean isExisting = false;
	String defaultCharacterEncoding = new String("Cp437");
	/**
	 * Encoding used to pack every request and unpack every reply. It starts at the Cp437 default
	 * and is replaced after connecting, based on the server's DOS code page.
	 */
	String characterEncoding = defaultCharacterEncoding;
	AuthenticationSession aSession;
	/**
	 * True while a progress dialog is running a proxy call. Calls made during that time go
	 * straight to the proxy rather than opening a second dialog.
	 */
	boolean waiting = false;
	String ncpServerContainer;
	String ncpServerName;
	String ncpServerContext;
	int ipAddressSelected;
	/**
	 * Set once a full scan succeeds. initClusterNodeInfo skips the rescan while this is true and
	 * the cluster name is unchanged.
	 */
	boolean serverScanned = false;
	Vector nodeDeviceList = new Vector(); // ClusterNodeStorage elements
	Vector ipInfoList = new Vector(); // ClusterIPInfo elements
	boolean isValidServerVersion = false;
	boolean isValidServer = false;
	int majorVersion;
	int minorVersion;
	int revision;
	int clusterNodeNumber;
	/**
	 * Result of the sbdlib search in ldncs.ncf. It is -1 until searched, and clearClusterNode sets
	 * it back to -1.
	 */
	int sbdlibInNCF = -1;
	int sbdObid = -1;
	int sbdPartObid = -1;
	Guid sbdGuid = new Guid();
	int totalShared;
	String clusterName;
	Installer installer;
	String sourcePath;
	char sourcePathSeparator;
	/**
	 * True when the server reported clstrlib.nlm as loaded, that is provider code 0.
	 */
	boolean clusterLoaded = false;
	/**
	 * Set after trustbar.nlm is copied, so backupTrustee copies it at most once per node.
	 */
	boolean trustbar_copied;
	boolean hasOrionLicense = false;
	int nodeNumber = -1;
	boolean finished;

	/**
	 * The cluster name is taken from the installer here. initClusterNodeInfo compares it later to
	 * notice that the cluster was renamed.
	 */
	public ClusterNode(String ncpServerName, boolean isExisting, Installer installer) {
		this.ncpServerName = ncpServerName;
		this.isExisting = isExisting;
		this.installer = installer;
		clusterName = installer.clusterName;
	}

	public String toString() {
		return ncpServerName;
	}
	
   /**
    * Matches on server name ignoring case, so "SRV1" equals "srv1". A node whose name is null
    * equals nothing, not even itself.
    */
   public boolean equals(Object o) {
		if (! (o instanceof ClusterNode)) return false;
		ClusterNode cn1 = (ClusterNode) o;
		if (cn1.ncpServerName == null || ncpServerName == null) return false;
		return (cn1.ncpServerName.equalsIgnoreCase(ncpServerName));
	}
   
   /**
    * Module files that are not in c:\nwupdate are taken from products\ncs, two levels above this
    * directory.
    */
   private String getCurrentWorkingDirectory() {
   		NINativeRoutines nativeRtns = new NINativeRoutines();
   		return nativeRtns.getCurrentDirectory();
   }

	/**
	 * Live proxy connection; null means not connected. Most command methods connect on demand when
	 * they find it null.
	 */
	RemoteNLMProxy rnp;
	RemoteResponse rr;
	/**
	 * Command numbers sent to the proxy module as the verb of each request.
	 */
	private final int PRINT_HELLO = 1;
	private final int GET_DOS_CODE_PAGE = 2;
	private final int GET_PRODUCT_VERSION = 3;
	private final int GET_IP_ADDRESSES = 4;
	private final int SET_CLUSTER_NAME = 5;
	private final int GET_SBD_INFO = 6;
	private final int GET_DEVICE_INFO = 7;
	private final int CREATE_ORION_SBD = 8;
	private final int EDIT_AUTOEXEC_NCF = 9;
	private final int EDIT_TRAPTARG_CFG = 10;
	private final int TERMINATE_ORION = 11;
	private final int EXTEND_SCHEMA = 12;
	private final int IS_NLM_LOADED = 13;
	private final int UN_EDIT_AUTOEXEC_NCF = 14;
	private final int MARK_SHARED_DEVICE = 15;
	private final int UPGRADE_ORION_SBD = 16;
	private final int CHANGE_PARTITION_TYPE = 17;
	private final int SEARCH_SBDLIB_LDNCS_NCF = 18;
	private final int BACKUP_VOLUME_TRUSTEE = 19;
	private final int CHECK_FOR_SMALL_BUSINESS = 20;
	private final int LEAVE_CLUSTER = 21;
	private final int SCAN_FOR_NEW_PARTITIONS = 22;
	
   /**
    * Provider codes that sendProxyCommand handles itself by resending, instead of returning them
    * to the caller.
    */
   private final int TIMEOUT = 0xFFFFDCD5;
   private final int DELAY_COMMAND = 0xFFFFDCD4;
   private final int BUFFER_TOO_SMALL = 0xFFFFFC15;
	/**
	 * Flag bit OR'd into a verb after a timeout. The log lines mask it off with ~RETRIEVE so they
	 * show the plain command number.
	 */
	private final int RETRIEVE = 0x10000000;

	/**
	 * Sends PRINT_HELLO. Returns true only when both the system code and the provider code are 0.
	 * Returns false when there is no proxy or when the send throws.
	 */
	private boolean pingNIsp() {
		if (rnp == null)
			return false;
		RemoteResponse rr;
		try  {
			rr = rnp.sendCommand(PRINT_HELLO, null, 0);
		} catch(Exception e) {
			System.out.println("RemoteNLMProxy.pingNIsp:Exception during send: " + e);
			return false;
		}
		boolean retcode;
		if ((rr.sysCode == 0) && (rr.providerCode == 0))
			retcode = true;
		else
			retcode = false;
		System.out.println("Retcode from PING nisp is: " + retcode);
		return retcode;
	}

	boolean testLogin() {
		FileLocation fl = new FileLocation("netware://Servers/demo_server/FileSystem/sys/system");
		try {
			fl.validate(true,true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	  	return false;
	}
	
	/**
	 * Validates the server's sys:\system location and returns true when validate throws nothing.
	 * Both wait wrappers call this before opening their dialog, so an unreachable server fails
	 * without showing one.
	 */
	boolean validateConnection(String serverName) {
		FileLocation fl = new FileLocation(serverName+"\\sys:\\system");
		try {
			fl.validate(true,true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	  	return true;
	}

	/**
	 * Returns true at once when a proxy already exists. Otherwise it logs in through the session
	 * when one is set, copies sbdlib.nlm, and starts the proxy. Each of the two modules comes from
	 * c:\nwupdate when that file exists there, and from the install tree otherwise. Any
	 * InstallException leaves rnp null and returns false.
	 */
	final boolean remoteProxySetup() throws InterruptedException {
		if (rnp !=null)
			return true;
		rnp = null;
		
		try {
			if (aSession != null) {
				FileLocation tmpdescrip = new FileLocation(ncpServerName + "\\SYS:\\system",new LoginPrompter(aSession),new DiskPrompter());
				tmpdescrip.validate(false,false);
System.out.println("Finished Validate.");
			}
System.out.println("Current: "+getCurrentWorkingDirectory());
System.out.println("Server Name is "+ncpServerName);
				FileLocation ssbdlib = new FileLocation("c:\\nwupdate",null,null);
				CopyEngine copyEngine = new CopyEngine();
				if (ssbdlib.fileExists("sbdlib.nlm")) {
					copyEngine.copy("sbdlib.nlm","c:\\nwupdate",ncpServerName + "\\sys:\\system");
System.out.println("Finished Copying sbdlib.nlm update");
				}
				else {
					copyEngine.copy("sbdlib.nlm",getCurrentWorkingDirectory()+"\\..\\..\\products\\ncs",ncpServerName + "\\sys:\\system");
System.out.println("Finished Copying sbdlib.nlm");
				}
			   if (ssbdlib.fileExists("ncsproxy.nlm")) {
			   	rnp = new RemoteNLMProxy(ncpServerName,"Orion1","ncsproxy.nlm","c:\\nwupdate");
System.out.println("Finished Copying Instprox.nlm update");
			   }
			   else {
			   	rnp = new RemoteNLMProxy(ncpServerName,"Orion1","ncsproxy.nlm",getCurrentWorkingDirectory()+"\\..\\..\\products\\ncs");
System.out.println("ClusterNode CurrentDirectory= "+getCurrentWorkingDirectory());
System.out.println("ClusterNode SourcePath= "+getSourcePath());
System.out.println("Finished Copying ncsproxy.nlm");
				}
				
			// Only the first proxy is kept and registered with the driver for cleanup. A later
			// reconnect replaces rnp but not saveRNP.
			if (saveRNP==null)
					{
						saveRNP=rnp;
						Driver.getInstance().setCleanUp(this);
					}
			   // One failed ping is followed by a 15 second wait and a second ping before setup
			   // gives up and clears rnp.
			   if (pingNIsp() == false) {
System.out.println("No ping response from INSTPROX. Waiting 15 seconds to try again...");
					Util.delay(15000);
					if (pingNIsp() == false) {
						System.out.println("RemoteNLMProxy.connect:Could not communicate with instprox.nlm");
						rnp = null;
						return false;
					}
				}
				// getDOSCodePage finds rnp already set and, when run inside the dialog, waiting
				// true, so it sends directly. Its reply sets characterEncoding for all later
				// requests.
				int codePage = getDOSCodePage();
				changeCharacterEncoding(codePage);
System.out.println("DOSCodePage= "+codePage+"  characterEncoding= "+characterEncoding);
			System.out.println("Remote Access Complete");
			return true;
		}
		catch (InstallException e) {
			System.out.println("NSIException issuing remote proxy: (remoteProxySetup)");
			e.printStackTrace();
			rnp = null;
			return false;
		}
	}

	/**
	 * Runs remoteProxySetup under a progress dialog, or inline when a dialog is already showing.
	 * An unreachable server returns false before any dialog appears. A cancel is rethrown as
	 * InterruptedException, and any other exception becomes false.
	 */
	private boolean remoteProxySetupWithWait() throws InterruptedException 
	{
		try {
			boolean retCode = false;
			if (!waiting) {
				if (!validateConnection(ncpServerName))
					return false;
				
				// Set before display so that nested calls made during setup, such as
				// getDOSCodePage, run inline.
				waiting = true;
				class  MyPleaseWait extends PleaseWaitAction  {
					boolean retVal;
					protected void whileWaiting() throws InterruptedException { 
							retVal = remoteProxySetup();
					}
				};
				MyPleaseWait waitAction = new MyPleaseWait();
				String[] params = new String[1];
				params[0] = ncpServerName;
				waitAction.display(Installer.getMessage(Installer.getMessage("ShareMediaDialog.accessingServer", params)));
				waiting = false;
				retCode = waitAction.retVal;
			}
			else
				retCode = remoteProxySetup();
			return retCode;
		}
		catch (Exception e) {
			if (e instanceof InterruptedException)
				throw (InterruptedException)e;
			return false;
		}
	}

	/**
	 * Disconnects and forgets the proxy, then removes ncsproxy.nlm from the server. A failed
	 * unlink is only logged and still returns true. Returns false only when there was no proxy;
	 * saveRNP is left set.
	 */
	public boolean remoteProxyTearDown() {
		if (rnp == null)
			return false;
		rnp.disconnect();
		rnp = null;
		try {
			FileLocation tmpdescrip = new FileLocation(ncpServerName + "\\sys:\\system");
			tmpdescrip.validate(false,false);

			tmpdescrip.unlink("ncsproxy.nlm");
		}
		catch (InstallException e) {
			System.out.println("NSIException unlinking files");
		}
			return true;
	}

	/**
	 * Sends one command with retries and returns the last response, or null when there is no
	 * proxy. A null response or a nonzero system code counts as a failed try. After the second
	 * failure the proxy is rebuilt through remoteProxySetupWithWait and a third try is made. If
	 * rebuilding fails, the failed response is returned.
	 */
	RemoteResponse sendProxyCommand(int verb, byte[] request, int bufferLength) throws InterruptedException {
		RemoteResponse rr = null;
		if (rnp == null) {
			System.out.println("remoteProxySetup has not been executed.");
			return null;
		}
		// The three special provider codes set i to -1, so the loop restarts at 0 and the retry
		// count starts over.
		for (int i = 0; i < 3; i++) {
			try {
				rr = rnp.sendCommand(verb, request, bufferLength);
			}
			catch(InstallException e) {
				rr = null;
			}
			if (rr == null)
				System.out.println("sendProxyCommand: null  verb= "+(verb & ~RETRIEVE)
												+"  wating= "+waiting);
			else if (rr.sysCode != 0)
				System.out.println("sendProxyCommand sysCode= "+rr.sysCode+"  verb= "+
												(verb & ~RETRIEVE)+"  waiting= "+waiting);
			else if (rr.providerCode == BUFFER_TOO_SMALL) {
				System.out.println("sendProxyCommand: too small buffer size= "+bufferLength+
												"  verb= "+(verb & ~RETRIEVE)+"  waiting= "+waiting);
				// The reply did not fit, so the buffer size doubles and the command is sent again.
				// For example, a 256 byte request retries with 512, then 1024.
				bufferLength <<= 1;
				i = -1;
			}
			else if (rr.providerCode == TIMEOUT) {
				System.out.println("sendProxyCommand: Timout  verb= "+(verb & ~RETRIEVE)+"  waiting= "+waiting);
				// From here on every send in this call carries the RETRIEVE bit, including later
				// resends.
				verb = verb | RETRIEVE;
				i = -1;
			}
			else if (rr.providerCode == DELAY_COMMAND) {
				System.out.println("sendProxyCommand: Delay  verb= "+(verb & ~RETRIEVE)+"  waiting= "+waiting);
				// The same command is sent again right away, and the retry count starts over.
				i = -1;
			}
			else
				break;
			// Reached only after a failed try, because the special codes set i to -1 and a good
			// reply breaks out of the loop.
			if (i > 0)
				System.out.println("sendProxyCommand: Retry= "+i+"  verb= "+(verb & ~RETRIEVE)+"  waiting= "+waiting);
			// Trace: try 0 fails and nothing else happens; try 1 fails and the proxy is rebuilt;
			// try 2 fails, the loop ends and that response is returned.
			if (i == 1) {
				rnp = null;
				if (!remoteProxySetupWithWait())
					return rr;
			}
		}
		return rr;
	}
	/**
	 * Wraps sendProxyCommand in a progress dialog, the same way remoteProxySetupWithWait wraps
	 * setup. Unless the call is cancelled, the caller gets either a response with system code 0 or
	 * an InstallException. That is why the command methods below read only providerCode, without
	 * null checks.
	 */
	RemoteResponse sendProxyCommandWithWait(int verb, byte[] request, int bufferLength) 
												throws InstallException, InterruptedException {
		RemoteResponse retRR = null;
		boolean cancelled = false;
		try {
			try {
				if (!waiting) {
					if (!validateConnection(ncpServerName))
						return null;
					
					// Marks the dialog as open, so a reconnect made by the retry path runs inline.
					waiting = true;
					class  MyPleaseWait extends PleaseWaitAction  {
						RemoteResponse rr;
						int verb;
						byte[] params;
						int bufferSize;										
						protected void whileWaiting() throws InterruptedException {
							rr = sendProxyCommand(verb, params, bufferSize);
						}
					};
					MyPleaseWait waitAction = new MyPleaseWait();
					// whileWaiting takes no arguments, so the request is handed over through
					// fields of the local class.
					waitAction.verb = verb;
					waitAction.params = request;
					waitAction.bufferSize = bufferLength;
					String[] params = new String[1];
					params[0] = ncpServerName;
					waitAction.display(Installer.getMessage(Installer.getMessage("ShareMediaDialog.accessingServer", params)));
					waiting = false;
					retRR = waitAction.rr;
				}
				else
					retRR = sendProxyCommand(verb, request, bufferLength);
			}
			catch(Exception e) {
				// Setting cancelled makes the finally block let this InterruptedException through
				// instead of replacing it.
				if (e instanceof InterruptedException) {
					cancelled = true;
					throw (InterruptedException)e;
				}
				retRR = null;
			}
		}
		finally {
			// Runs on every exit, so a failed connection also ends here with no response; a cancel passes through
			if (!cancelled && retRR == null)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): null");
			// A throw from the finally block replaces the return below, so a nonzero system code
			// never reaches a caller.
			if (!cancelled && retRR.sysCode != 0)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+retRR.sysCode);
		}
		return retRR;
	}
	/**
	 * Gets the installer's source path, cached after the first call.
	 * @return the source path string.
	 */
	String getSourcePath() {
		if (sourcePath == null)
			sourcePath = installer.tk.getSourcePath();
			return sourcePath;
	}
	/**
	 * Gets the path separator ('\'; '/') of the source path.
	 * @return the path separator character of the source path.
	 */
	char getSourcePathSeparator() {
		if (sourcePathSeparator == 0) {
			getSourcePath();
			try {
					FileLocation fl = new FileLocation(sourcePath);
					sourcePathSeparator = fl.getPathSeparator();
			} catch(InstallException ee) {
				System.out.println("ServerProxy SourcePathSeparator error");
				if ((sourcePath.indexOf("file://") != -1) ||
							(sourcePath.indexOf("File://") != -1))
					sourcePathSeparator = '\\';
				else
					sourcePathSeparator = '/';
   		}
			System.out.println("ServerProxy SourcePathSeparator is "+sourcePathSeparator);
		}
		return sourcePathSeparator;
	}

	/**
	 * Connects on demand. A cancel is swallowed, so the result is null when setup fails or is
	 * cancelled.
	 */
	public RemoteNLMProxy getRemoteNLMProxyHandle() {
		try {
			if (rnp == null)
				remoteProxySetupWithWait();
		} catch (InterruptedException ee) {}
		return this.rnp;
	}

	/*
	* Copies the trustbar.nlm to the server's sys:\system directory
	*/
	boolean copy_trustbar_file() {
		final String TRUSTBAR = "trustbar.nlm";
		final String SOURCE_DIRECTORY = "c:\\nwupdate";
		final String DEST_DIRECTORY = "\\sys:\\system";
		
		// A failed copy leaves the flag false, so the next call tries again.
		if (trustbar_copied == true)
				return true;
		try {
				FileLocation sourcefile = new FileLocation(SOURCE_DIRECTORY,null,null);
				CopyEngine copyEngine = new CopyEngine();
				// A copy in c:\nwupdate takes precedence over the one in the install tree, as it
				// does for sbdlib.nlm.
				if (sourcefile.fileExists(TRUSTBAR)) {
					copyEngine.copy(TRUSTBAR,SOURCE_DIRECTORY,ncpServerName+DEST_DIRECTORY);
System.out.println("Finished Copying trustbar.nlm update");
				}
				else {
					copyEngine.copy(TRUSTBAR,getCurrentWorkingDirectory()+"\\..\\..\\products\\ncs",ncpServerName+DEST_DIRECTORY);	
System.out.println("Finished Copying trustbar.nlm");
				}
		}
		catch (InstallException e) {
			System.out.println("Error copying trustbar.nlm");
			e.printStackTrace();
			return false;
		}
		trustbar_copied = true;
		return true;
	}
	/**
	 * Resets everything a scan fills in, so initClusterNodeInfo starts from empty lists. The
	 * connection, the encoding and the server name are kept.
	 */
	void clearClusterNode() {
		if (!nodeDeviceList.isEmpty())
			nodeDeviceList.removeAllElements();
		if (!ipInfoList.isEmpty())
			ipInfoList.removeAllElements();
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
	 * Each command method starts with the same check: connect when there is no proxy, and throw
	 * when that fails. Here the provider code itself is the code page number, for example 850,
	 * which changeCharacterEncoding turns into an encoding name.
	 */
	int getDOSCodePage() throws InstallException, InterruptedException {
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(GET_DOS_CODE_PAGE,null,0);
System.out.println("getDOSCodePage sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}

	/**
	 * Tests the name by encoding a sample string. If this JVM lacks the encoding, the call throws
	 * and the Cp437 default is used instead.
	 */
	void changeCharacterEncoding(String newEncoding) {
  		String test = new String("Test String");
  		try {
  			test.getBytes(newEncoding);
  			characterEncoding = newEncoding;
  		} catch (UnsupportedEncodingException e) {
			System.out.println("Error output encoding: "+e);
			characterEncoding = defaultCharacterEncoding;
  		}
  	}
  	/**
  	 * Known code pages map to fixed names; 897 and 932 both give SJIS. Any other number becomes
  	 * "Cp" plus the number, so 850 gives "Cp850". The result is then checked by the string
  	 * overload.
  	 */
  	void changeCharacterEncoding(int dosCode) {
  		String newEncoding = null;
  		switch (dosCode) {
  			case 897:
  				newEncoding = new String("SJIS");   // Japanese
  				break;
  			case 936:
  				newEncoding = new String("GBK");   // Code Page 936 PRC Chinese
  				break;
  			case 934:
  				newEncoding = new String("Cp949");   // Code Page 934 Korean
  				break;
  			case 950:
  				newEncoding = new String("Big5");   // Code Page 950 ROC Chinese
  				break;
  			case 37:
  				newEncoding = new String("Cp037");   // EBCDIC
  				break;
  			case 932:
  				newEncoding = new String("SJIS");   // Code Page 932 Japanese
  				break;
  			default:
  				newEncoding = new String("Cp"+dosCode);  // Try the International code page number
  				break;
 		}  		
  		
  		changeCharacterEncoding(newEncoding); 
  	}

	/**
	 * Asks for a 20 byte reply and reads four ints in order: major, minor, revision and type. A
	 * missing reply or a nonzero provider code throws. An out-of-bounds error while reading is
	 * rethrown as an InstallException.
	 */
	int[] getProductVersion() throws InstallException, InterruptedException {
		int[] retList = new int[4];
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(GET_PRODUCT_VERSION,null,20);
System.out.println("getProductVersion sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.response == null || rr.providerCode != 0)
				throw new InstallException("No data returned: "+rr.providerCode);

	  		try {
				NISByteArrayInputStream bais = new NISByteArrayInputStream(characterEncoding,rr.response);

				retList[0] = bais.getInt();
				retList[1] = bais.getInt();
				retList[2] = bais.getInt();
				retList[3] = bais.getInt();
				
System.out.println(" Major "+retList[0]+"  Minor "+retList[1]+"  Rev "+retList[2]+" Type "+retList[3]);
			} catch (ArrayIndexOutOfBoundsException e) { 
				e.printStackTrace();
				throw new InstallException("Error out of bounds: "+e);
			}

			return retList;
	}
	
	/**
	 * Appends one ClusterIPInfo per address and mask pair to the given list and returns the
	 * provider code. With no reply data it returns the code and adds nothing.
	 */
	int getIPAddresses(Vector theList) throws InstallException, InterruptedException {
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(GET_IP_ADDRESSES,null,256);
System.out.println("getIPAddress sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.response == null)
				return rr.providerCode;

	  		try {
				NISByteArrayInputStream bais = new NISByteArrayInputStream(characterEncoding,rr.response);
				// Each pair takes 8 bytes. A 20 byte reply therefore yields two entries, and the
				// last 4 bytes are ignored.
				while (bais.available() >= 8) {
					ClusterIPInfo ipInfo = new ClusterIPInfo();
					ipInfo.ipAddress = bais.getInt();
					ipInfo.subnetMask = bais.getInt();
					theList.addElement(ipInfo);
				}
			} catch (ArrayIndexOutOfBoundsException e) { 
				e.printStackTrace();
				throw new InstallException("Error out of bounds: "+e);
			}

			return rr.providerCode;
	}
	
	/**
	 * Refreshes clusterName from the installer, packs that name as a single string, and returns
	 * the provider code. A code of 0 lets initClusterNodeInfo continue its scan.
	 */
	int setServerClusterName() throws InstallException, InterruptedException {
		byte[] requestBuffer;
  		try {
  			clusterName = installer.clusterName;
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			baos.putString(installer.clusterName);
			requestBuffer = baos.toByteArray();
		} catch (UnsupportedEncodingException e) { 
			e.printStackTrace();
			throw new InstallException("Error output encoding: "+e);
		} catch (ArrayIndexOutOfBoundsException e) { 
			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(SET_CLUSTER_NAME,requestBuffer,0);
System.out.println("setServerClusterName sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			int retCode = rr.providerCode;	

			return retCode;
	}
	
	/**
	 *  Get partition information
	 */
	int getClusterPartitionInfo() throws InstallException, InterruptedException {
		// The SBD fields are overwritten only when a reply arrives with provider code 0; otherwise
		// the values set by clearClusterNode remain. The reply holds the object id, the partition
		// id and the four guid words, in that order.
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(GET_SBD_INFO,null,256);
System.out.println("getClusterPartitionInfo sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.response == null || rr.providerCode != 0)
				return rr.providerCode;

	  		try {
				NISByteArrayInputStream bais = new NISByteArrayInputStream(characterEncoding,rr.response);

				sbdObid = bais.getInt();
				sbdPartObid = bais.getInt();
				sbdGuid.guid0 = bais.getInt();
				sbdGuid.guid1 = bais.getInt();
				sbdGuid.guid2 = bais.getInt();
				sbdGuid.guid3 = bais.getInt();
				
System.out.println("Cluster Obid = "+Integer.toHexString(sbdObid));
System.out.println("Cluster PartObid = "+Integer.toHexString(sbdPartObid));
System.out.println("Cluster Guid = "+sbdGuid.toString());
			} catch (ArrayIndexOutOfBoundsException e) { 
				e.printStackTrace();
				throw new InstallException("Error out of bounds: "+e);
			}

			return rr.providerCode;
	}
	/**
	 *  Get Device information
	 */
	int getDeviceInfo(Vector theList) throws InstallException, InterruptedException {
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(GET_DEVICE_INFO,null,2048);
System.out.println("getDeviceInfo sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			if (rr.response == null)
				return rr.providerCode;

			try {
				NISByteArrayInputStream bais = new NISByteArrayInputStream(characterEncoding,rr.response);
				// Each record is eight ints followed by a name string, so a record is started only
				// while more than 32 bytes remain. Records are appended to the list, and
				// initClusterNodeInfo clears nodeDeviceList before calling.
				while(bais.available() > 32) {
					ClusterNodeStorage newStorage = new ClusterNodeStorage();

					newStorage.obid = bais.getInt();
System.out.println("obid = "+newStorage.obid);
					newStorage.unitsize = bais.getInt();
System.out.println("unitsize = "+newStorage.unitsize);
					newStorage.capacity = bais.getInt();
System.out.println("capacity = "+newStorage.capacity);
					newStorage.partObid = bais.getInt();
System.out.println("partObid = "+Integer.toHexString(newStorage.partObid));
					newStorage.guid.guid0 = bais.getInt();
					newStorage.guid.guid1 = bais.getInt();
					newStorage.guid.guid2 = bais.getInt();
					newStorage.guid.guid3 = bais.getInt();
System.out.println("Guid = "+newStorage.guid.toString());

					newStorage.name = bais.getString();
					theList.addElement(newStorage);
				}
			} catch (UnsupportedEncodingException e) { 
				e.printStackTrace();
				throw new InstallException("Error output encoding: "+e);
			} catch (ArrayIndexOutOfBoundsException e) { 
				e.printStackTrace();
				throw new InstallException("Error out of bounds: "+e);
			}
			return rr.providerCode;
	}
	/**
	 *  mark devices as "NetWare Sharable"
	 */

	int markSharedDevice(ClusterNodeStorage csd, int volumes, int sectors) throws InstallException, InterruptedException {
		// The request holds three ints in this order: the device object id, the volume count and
		// the sector count.
		byte[] paramList;
  		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			baos.putInt(csd.obid);
			baos.putInt(volumes);
			baos.putInt(sectors);
			paramList = baos.toByteArray();
		} catch (ArrayIndexOutOfBoundsException e) { 
			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(MARK_SHARED_DEVICE,paramList,0);
System.out.println("markSharedDevice sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	/**
	 * Packs the device object id and the new state as two ints, and returns the provider code.
	 */
	int changePartitionType(ClusterNodeStorage csd, int newState) throws InstallException, InterruptedException {
		byte[] paramList;
  		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			baos.putInt(csd.obid);
			baos.putInt(newState);
			paramList = baos.toByteArray();
		} catch (ArrayIndexOutOfBoundsException e) { 
			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(CHANGE_PARTITION_TYPE,paramList,0);
System.out.println("changePartitionType sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	/**
	 *  Create the SBD for the cluster
	 */
	int makeClusterSBD(ClusterNodeStorage myStorage, ClusterNodeStorage master) throws InstallException, InterruptedException {
		// The second int is the master's partition id, or -1 when there is no master.
		byte[] paramList;
  		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			baos.putInt(myStorage.partObid);
			if (master != null)
				baos.putInt(master.partObid);
			else
				baos.putInt(-1);
			paramList = baos.toByteArray();
		} catch (ArrayIndexOutOfBoundsException e) { 
			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(CREATE_ORION_SBD,paramList,0);
System.out.println("makeClusterSBD sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	/**
	 *  Fixup thecluster SBD
	 */
	int fixupClusterSBD() throws InstallException, InterruptedException {
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(UPGRADE_ORION_SBD,null,0);
System.out.println("fixupClusterSBD sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	
	int checkSmallBusiness() throws InstallException, InterruptedException {
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(CHECK_FOR_SMALL_BUSINESS,null,0);
System.out.println("checkSmallBusiness sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	
	int leaveCluster() throws InstallException, InterruptedException {

		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(LEAVE_CLUSTER,null,0);
System.out.println("leaveCluster sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			// A provider code of -1 is turned into an exception rather than returned.
			if (rr.providerCode == -1)
				throw new InstallException("Could not import symbol");
			return rr.providerCode;
	}

	int scanForNewPartitions() throws InstallException, InterruptedException {
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(SCAN_FOR_NEW_PARTITIONS,null,0);
System.out.println("scanForNewPartitions sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	
	/**
	 * A null path is rejected before packing. trustbar.nlm is copied to the server before the
	 * command is sent, and a failed copy throws without sending anything.
	 */
	int backupTrustee(String destinationPath) throws InstallException, InterruptedException {
		byte[] paramList;
		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			if (destinationPath == null)
				throw new InstallException("Error input parameter missing");
			baos.putString(destinationPath);
			paramList = baos.toByteArray();
  		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new InstallException("Error output encoding: "+e);
  		} catch (ArrayIndexOutOfBoundsException e) {
  			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}

  		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);


			if (!copy_trustbar_file())
				throw new InstallException("Error copying/loading trustbar.NLM file:");

			RemoteResponse rr = sendProxyCommandWithWait(BACKUP_VOLUME_TRUSTEE,paramList,0);
System.out.println("backupTrustee sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			int retCode = rr.providerCode;
			return retCode;
	}
	/**
	 *  Ask the server whether the named NLM is loaded (0 means loaded)
	 */
	public int isNLMLoaded(String nlmName) throws InstallException, InterruptedException {
		byte[] paramList;
		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			if (nlmName == null)
				throw new InstallException("Error input parameter missing");
			baos.putString(nlmName);
			paramList = baos.toByteArray();
  		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new InstallException("Error output encoding: "+e);
  		} catch (ArrayIndexOutOfBoundsException e) {
  			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}

  		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);


			RemoteResponse rr = sendProxyCommandWithWait(IS_NLM_LOADED,paramList,0);
System.out.println("isNLMLoaded sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;

	}
	/**
	 *  Insert auto-load statements in autoexec.ncf
	 */
	int editAutoexecNCF() throws InstallException, InterruptedException {
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(EDIT_AUTOEXEC_NCF,null,0);
System.out.println("editAutoexec sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	/**
	 *  UnInsert auto-load statements in autoexec.ncf
	 */
	int unEditAutoexecNCF() throws InstallException, InterruptedException {
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(UN_EDIT_AUTOEXEC_NCF,null,0);
System.out.println("unEditAutoexec sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	/**
	 *  Search for sbdlib.NLM in ldncs.ncf
	 */
	int searchSBDLibNCF() throws InstallException, InterruptedException {
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(SEARCH_SBDLIB_LDNCS_NCF,null,0);
System.out.println("searchSBDLibNCF sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	/**
	 *  Edit the TrapTarg.cfg file (take parameter of new IP address) 
	 */
	int editTraptargCFG(String newIPAddress) throws InstallException, InterruptedException {
		byte[] paramList;
  		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			baos.putString(newIPAddress);
			paramList = baos.toByteArray();
  		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new InstallException("Error output encoding: "+e);
  		} catch (ArrayIndexOutOfBoundsException e) {
  			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}

  		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);


			RemoteResponse rr = sendProxyCommandWithWait(EDIT_TRAPTARG_CFG,paramList,0);
System.out.println("editTraptargCFG sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;

	}
	/**
	 *  Terminate Orion.NLM
	 */
	int terminateOrion() throws InstallException, InterruptedException {
		
		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);

			RemoteResponse rr = sendProxyCommandWithWait(TERMINATE_ORION,null,0);
System.out.println("terminateOrion sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}
	/**
	 * Extend NDS Schema: the three strings are packed into a request 
	 * and sent to the remote proxy to process
	 */
	int extendSchema(String clusterDN, String ipAddress, String objectName) 
											throws InstallException, InterruptedException {
		byte[] paramList;
  		try {
 			// Also refreshes clusterName from the installer. The request itself holds the three
 			// arguments in order: DN, IP address, object name.
 			clusterName = installer.clusterName;
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			baos.putString(clusterDN);
			baos.putString(ipAddress);
			baos.putString(objectName);
			paramList = baos.toByteArray();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new InstallException("Error output encoding: "+e);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new InstallException("Error out of bounds: "+e);
  		}

		if (rnp == null && !remoteProxySetupWithWait())
			throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);


			RemoteResponse rr = sendProxyCommandWithWait(EXTEND_SCHEMA, paramList, 0);
System.out.println("extendSchema sysCode= "+rr.sysCode+" providerCode= "+rr.providerCode);
			return rr.providerCode;
	}

	/**
	 * Connects if needed, broadcasts the localized going-down message (server name and delay) to
	 * the server, then asks it to reboot after the delay. A cancel during connect is handled like
	 * a failed connect and throws.
	 */
	void rebootServerWithDelay(int delay) throws InstallException {
		boolean waitRC;
		try {
			waitRC = (rnp == null ? remoteProxySetupWithWait():true);
		} catch (InterruptedException ee) {
			System.out.println("Cancel");
			waitRC = false;
		}
   	if (waitRC) {
			String current;
			String[] params = new String[2];
			params[0] = ncpServerName;
			params[1] = new String(String.valueOf(delay));
			current = Installer.getMessage("ShareMediaDialog.serverGoingDown",params);
			rnp.remoteServerBroadcast(current);
			rnp.remoteServerReboot(delay);
  		}
  		else
		   throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);
	}
	/**
	 * Works like rebootServerWithDelay, but also prints the message locally and downs the server
	 * instead of rebooting it.
	 */
	void downServerWithDelay(int delay) throws InstallException {
		boolean waitRC;
		try {
			waitRC = (rnp == null ? remoteProxySetupWithWait():true);
		} catch (InterruptedException ee) {
			System.out.println("Cancel");
			waitRC = false;
		}
   	if (waitRC) {
			String current;
			String[] params = new String[2];
			params[0] = ncpServerName;
			params[1] = new String(String.valueOf(delay));
			current = Installer.getMessage("ShareMediaDialog.serverGoingDown",params);
			System.out.println(current);
			rnp.remoteServerBroadcast(current);
			rnp.remoteDownServer(delay);
  		}
  		else
		   throw new InstallException("Error issuing remote proxy (remoteProxySetup): "+0);
	}
	
/**
 * Scans the server. Returns 0 on success, -1 when no connection can be made, -2 on an
 * InstallException and -3 on cancel. A nonzero provider code from getIPAddresses or
 * setServerClusterName is returned as is. A failed version check or an empty address list still
 * returns 0, with isValidServerVersion or isValidServer left false, so callers must check those
 * flags too.
 */
int initClusterNodeInfo(boolean doComplete)
	{
	int retCode = 0;
	try {
		boolean haveValidConnection = true;
		if (rnp == null)
			haveValidConnection =  remoteProxySetupWithWait();
		if (!haveValidConnection)
			retCode = -1;
		else {
			// Rescans when nothing has been scanned yet, or when the installer's cluster name
			// differs from the stored one, ignoring case.
			if (!serverScanned || !installer.clusterName.equalsIgnoreCase(clusterName)) {
				clearClusterNode();
				clusterLoaded = isClusterLoaded();
				int[] iList = getProductVersion();
				majorVersion = iList[0];
				minorVersion = iList[1];
				revision = iList[2];
			
				// check server version
				if (installer.getInstallType() != 4) {
					// requires version 6.0 or later
					if (majorVersion > 6 || (majorVersion == 6 && (minorVersion > 0 || minorVersion == 0 && (revision >= 0)))) {
						// Install type 4 uses the older rule in the else branch; every other type
						// needs 6.0 or later. For example, 6.5.0 passes here, while 5.70.0 fails
						// here even though it would pass the type 4 rule.
						isValidServerVersion = true;
						if ((retCode = getIPAddresses(ipInfoList)) == 0) {
							if (ipInfoList.size() != 0) {
								isValidServer = true;
								if ((retCode = setServerClusterName()) == 0) {
										// The provider codes of the partition, sbdlib and device
										// queries are not checked, so the server is marked scanned
										// anyway.
										getClusterPartitionInfo();
										// Install type 3 also records whether sbdlib is listed in
										// ldncs.ncf.
										if (installer.getInstallType() == 3)
											searchForSBDLibInNCF();
										getDeviceInfo(nodeDeviceList);
										serverScanned = true;
								}
							}
						}
					}
				}
				else {
					// requires 5.0 rev 4, 5.10 rev 2 or later
					if (majorVersion > 5 || (majorVersion == 5 && ((minorVersion > 10) || (minorVersion == 10 && revision >= 2) || minorVersion == 0 && revision >= 4))) {
						// Example: 5.10 rev 2 and 5.0 rev 4 pass; 5.10 rev 1 and 5.0 rev 3 fail.
						isValidServerVersion = true;
						if ((retCode = getIPAddresses(ipInfoList)) == 0) {
							if (ipInfoList.size() != 0) {
								isValidServer = true;
								if ((retCode = setServerClusterName()) == 0) {
										getClusterPartitionInfo();
										searchForSBDLibInNCF();
										getDeviceInfo(nodeDeviceList);
										// On this path the scan counts as done only when
										// clstrlib.nlm is loaded. A server without it is rescanned
										// on every call.
										if (clusterLoaded)
											serverScanned = true;
								}
							}
						}
					}
				}
			}
			else
				clusterName = installer.clusterName;
			System.out.println("Server= "+ncpServerName+" exits= "+isExisting+"  Version= "+majorVersion
													+"."+minorVersion+"."+revision+"  valid= "+isValidServer);
		}
	}
	catch (InstallException ee) {retCode = -2;}
	catch (InterruptedException ee) {retCode = -3;}
			
	return retCode;
}

/**
 * Returns true only when makeClusterSBD returns provider code 0. A missing cluster name or
 * storage, an error or a cancel all give false.
 */
boolean createClusterSBD(ClusterNodeStorage myStorage, ClusterNodeStorage master) {
		
	if (installer.clusterName == null || myStorage == null) {
		return false;
	}
	try {
	  	if (makeClusterSBD(myStorage, master) == 0)
	  		return true;
	}
	catch (InstallException ee) {}
	catch (InterruptedException ee1) {}
	
	return false;
	}

/**
 * Same pattern as createClusterSBD, but for fixupClusterSBD; only the cluster name is required.
 */
boolean upgradeClusterSBD() {
		
	if (installer.clusterName == null) {
		return false;
	}
	try {
	  	if (fixupClusterSBD() == 0)
	  		return true;
	}
	catch (InstallException ee) {}
	catch (InterruptedException ee1) {}
	
	return false;
	}
	
/**
 * Marks each device in nodeDeviceList whose shared field is nonzero. Provider codes are not
 * checked. The first exception stops the loop and returns false, and devices already marked stay
 * marked.
 */
boolean markAllSharedDevices(int volumes, int sectors) {
	if (installer.clusterName == null) {
		return false;
	}
	Enumeration eStor = nodeDeviceList.elements();
	while (eStor.hasMoreElements()) {
		ClusterNodeStorage csd = (ClusterNodeStorage)eStor.nextElement();
		if (csd.shared == 0)
			continue;
		try {
	   	markSharedDevice(csd, volumes, sectors);
		}
		catch (InstallException ee) {
			return false;
		}
		catch (InterruptedException ee1) {
			return false;
		}
	}
	return true;
	
}

/**
 * Walks the list the same way as markAllSharedDevices, sending the new state for each shared
 * device.
 */
boolean changeAllPartitions(int newStatus) {
	if (installer.clusterName == null) {
		return false;
	}
	Enumeration eStor = nodeDeviceList.elements();
	while (eStor.hasMoreElements()) {
		ClusterNodeStorage csd = (ClusterNodeStorage)eStor.nextElement();
		if (csd.shared == 0)
			continue;
		try {
	   	changePartitionType(csd, newStatus);
		}
		catch (InstallException ee) {
			return false;
		}
		catch (InterruptedException ee1) {
			return false;
		}
	}
	return true;
}

/**
 * Copies one of two template pairs onto ldncs.ncf and uldncs.ncf in the server's system directory.
 * The names with the extra s are used when the cluster has an SBD, the plain names otherwise.
 */
boolean configureNCF() {
		try {
			CopyEngine copyEngine = new CopyEngine();
			if (installer.clusterHasSBD) {
				copyEngine.copy("_ldncss.ncf", "ldncs.ncf", ncpServerName+"\\sys:\\system",ncpServerName+"\\sys:\\system");
				copyEngine.copy("_uldncss.ncf", "uldncs.ncf", ncpServerName+"\\sys:\\system",ncpServerName+"\\sys:\\system"); 
			}
			else {
				copyEngine.copy("_ldncs.ncf", "ldncs.ncf", ncpServerName+"\\sys:\\system",ncpServerName+"\\sys:\\system");
				copyEngine.copy("_uldncs.ncf", "uldncs.ncf", ncpServerName+"\\sys:\\system",ncpServerName+"\\sys:\\system");
			}
System.out.println("configureNCF Complete "+installer.clusterHasSBD);
		} catch (InstallException ee) {
System.out.println("InstallException copying files (ClusterNode.configureNCF");
			ee.printStackTrace();
			return false;
		}
		return true;
}

/**
 * This wrapper and the two below return true for provider code 0. Any other code, an error or a
 * cancel gives false.
 */
boolean editAutoexecFile() {
	System.out.println("Editing Autoexec "+ncpServerName);
	try {
   	if (editAutoexecNCF() == 0)
   		return true;
	}
	catch (InstallException ee) {}
	catch (InterruptedException ee1) {}
	return false;
	}
boolean editTraptargFile() {
	System.out.println("Editing Traptarg "+ncpServerName);
	try {
   	if (editTraptargCFG(installer.clusterIPAddress) == 0)
   		return true;
	}
	catch (InstallException ee) {}
	catch (InterruptedException ee1) {}
	return false;
	}
boolean unEditAutoexecFile() {
	System.out.println("unEditing Autoexec "+ncpServerName);
	try {
   	if (unEditAutoexecNCF() == 0)
   		return true;
	}
	catch (InstallException ee) {}
	catch (InterruptedException ee1) {}
	
	return false;
	}
	
/**
 * Stores the result in sbdlibInNCF as well as returning it. An error or a cancel returns -1 and
 * leaves the field unchanged.
 */
int searchForSBDLibInNCF() {
	System.out.println("search for SBDLib in LDNCS.NCF "+ncpServerName);
	try {
		sbdlibInNCF = searchSBDLibNCF();
		return sbdlibInNCF;
	}
	catch (InstallException ee) {}
	catch (InterruptedException ee1) {}
	return -1;
}

	/**
	 * Disconnects through saveRNP, the proxy registered with the driver in remoteProxySetup, which
	 * stays set after rnp is cleared.
	 */
	public void do_cleanup() {
		saveRNP.disconnectAll();
	}

	/**
	 * Terminates Orion without rebooting.
	 */
	boolean cleanupServer() {
		return rebootServer(0, false);
	}

  	boolean rebootServer(int delay) {
   	return rebootServer(delay, true);
  	}
  	
  	/**
  	 * Terminates Orion first, and reboots only when that returns 0 and doDelay is set. A nonzero
  	 * terminate code, an error or a cancel returns false.
  	 */
  	boolean rebootServer(int delay, boolean doDelay) {
   	try {
			if (terminateOrion() == 0) {
				if (doDelay)
					rebootServerWithDelay(delay);
				return true;
			}
   	}
   	catch (InstallException ee) { return false;}
   	catch (InterruptedException ee1) { System.out.println("Cancel"); }
		return false;
	}
	
	/**
	 * Downs the server only after Orion terminates with provider code 0.
	 */
	boolean downServer(int delay) {
		try {
  		if (terminateOrion() == 0) {
   			downServerWithDelay(delay);
				return true;
   		}
   	}
   	catch (InstallException ee) { return false;}
   	catch (InterruptedException ee) { System.out.println("Cancel"); }
		return false;
	}

/**
 * Treats provider code 0 for clstrlib.nlm as loaded. Any error also reads as not loaded.
 */
boolean isClusterLoaded() {
	System.out.println("Is Cluster Loaded "+ncpServerName);
	try {
   	if (isNLMLoaded("clstrlib.nlm") == 0)
   		return true;
	}
	catch (InstallException ee) {}
	catch (InterruptedException ee1) {}
	return false;
	}

	/**
	 * Chooses the server file list by the installed product version. 1.0.0 and 1.0.1 have their
	 * own lists; 1.6.0 to 1.6.3 and 1.7.0 share list160.txt. Any other version deletes nothing on
	 * the server. The client list is processed once per installer, tracked by clientFilesDeleted.
	 */
	void deletePreviousFiles() {
		System.out.println("deletePreviousFiles "+installer.productVersionString);
		if (installer.productVersionString == null)
			return;
		if (installer.productVersionString.equalsIgnoreCase("1.0.0")) {
			deleteFilesFromList("list100.txt",1);
		}
		else if (installer.productVersionString.equalsIgnoreCase("1.0.1")) {
			deleteFilesFromList("list101.txt",1);
		}
		else if (installer.productVersionString.equalsIgnoreCase("1.6.0")) {
			deleteFilesFromList("list160.txt",1);
		}
		else if (installer.productVersionString.equalsIgnoreCase("1.6.1")||
							(installer.productVersionString.equalsIgnoreCase("1.6.2")||
							(installer.productVersionString.equalsIgnoreCase("1.6.3")))) {
			deleteFilesFromList("list160.txt",1);
		}
		else if (installer.productVersionString.equalsIgnoreCase("1.7.0")) {
			deleteFilesFromList("list160.txt",1);
		}
		if (!installer.clientFilesDeleted) {
			deleteFilesFromList("listClnt.txt",2);
			installer.clientFilesDeleted = true;
		}
	}
	/**
	 * Reads the list from the install tree line by line until readLineOriginal returns null.
	 * Source 1 prefixes each path with the server's SYS: volume; 2 or any other value uses the
	 * path as written. A failure on one line is logged and the next line is tried. A failure
	 * opening the list ends the method quietly.
	 */
	void deleteFilesFromList(String filename,int fileSource)
	{
		String listLine;
		String fileSourceString;
		ConfigFileEditor listFile = null;
		int lineCount = 0;
		
		try {
			
			// Get the appropriate fileSourceString
			switch (fileSource) {
				case 1:
					fileSourceString = new String(ncpServerName+"\\SYS:");
					break;
				case 2:
				default:
					fileSourceString = new String("");
					break;
			}
			
			listFile = ConfigFile.open(getCurrentWorkingDirectory()+"\\..\\..\\products\\ncs", filename);
			while ((listLine = listFile.readLineOriginal(lineCount++)) != null) {
				try {
					String[] nlmPath = separatePathInformation(listLine);
					if (nlmPath != null) {
						System.out.println("ServerProxy unlinking "+fileSourceString+listLine+"  path "+nlmPath[0]+" file "+nlmPath[1]);
						if (nlmPath[1] == null) {
							new DeleteDir(fileSourceString+nlmPath[0]);
						}
						else {
							FileLocation tmpdescrip = new FileLocation(fileSourceString + nlmPath[0]);
							tmpdescrip.validate(false,false);
			
							tmpdescrip.unlink(nlmPath[1]);
						}
					}
				}
				catch (InstallException ee) {
					System.out.println("NSIException unlinking files");
				}
			}
			listFile.close();
			return;
		}
		catch (InstallException ee) {
			if (listFile != null)
				listFile.close();
		}
		return;
	}
	
	/**
	 * Splits a backslash path into its directory and its last name. "system\foo.nlm" gives
	 * {"system", "foo.nlm"}: the name starts at index 7, and the directory is the 6 characters
	 * before the separator. A bare name gives an empty directory. Null, empty or separator-only
	 * input gives null.
	 */
	private String[] separatePathInformation(String path)
	{
		String nlmName = null;

		if ((path == null) || (path.equals("")))
			return null;

		StringTokenizer pathTokens = new StringTokenizer(path,"\\");
		while (pathTokens.hasMoreTokens()) {
			nlmName = pathTokens.nextToken();
		}
		if (nlmName == null)
			return null;

		int offSet = path.lastIndexOf(nlmName);
		String nlmPath = null;
		nlmPath = (offSet > 0) ? path.substring(0,offSet-1) : "";

		String[] retList = new String[2];
		retList[0] = nlmPath;
		retList[1] = nlmName;

		return retList;
	}

	/**
	 * Removes the sbdlib.nlm that remoteProxySetup copied into the server's system directory.
	 * Failures are only logged.
	 */
	void deleteInstallFiles() {
		System.out.println("deleteInstallFiles");
  		try {
			FileLocation tmpdescrip = new FileLocation(ncpServerName + "\\sys:\\system");
			tmpdescrip.validate(false,false);
			
			tmpdescrip.unlink("sbdlib.nlm");
		}
		catch (InstallException ee) {
			System.out.println("NSIException unlinking files");
		}
	}

}
