/*
 * Wraps a command channel to one server, carried by a RemoteNLMProxy that talks to the instprox
 * NLM, and keeps one shared instance per server name in the static serverList, counted by useCount
 * through open, close and closeAll. The command methods share one path: encode the arguments in
 * order with NISByteArrayOutputStream in the current characterEncoding; set up rnp through
 * remoteProxySetupWithWait if it is null; copy any helper NLM into SYS:\nis_tmp the first time it
 * is needed; send a numeric verb with sendProxyCommandWithWait; then decode the reply with
 * NISByteArrayInputStream or return the provider code. remoteProxySetup also sets
 * characterEncoding from the server's DOS code page, so every later string field depends on setup
 * having run. The *_copied flags record which helper files are already on the server, and
 * remoteProxyTearDown clears them after it deletes that directory. Admin credentials held in
 * CpData reach the server through copyToCPData, which can first try an SSL side channel.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.NetWareDos;
import java.util.Enumeration;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import javax.swing.JFrame;
import novell.jclient.JCReferral;
import com.novell.application.install.Driver;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import com.novell.application.install.DeleteDir;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.PleaseWaitAction;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Provides methods for interacting with a NetWare server through its remote
 * NLM proxy.
 */
public class ServerProxy {

  /**
   * Shared registry of proxies, at most one per server name. open looks entries up by serverName
   * or serverNameAlias, ignoring case, and adds new ones. close and closeAll remove entries, and
   * disconnectAll walks the list. The whole class reads and changes it through static methods.
   */
  static Vector serverList;

  /**
   * Key for lookups in serverList and the prefix of every server file path built in this class, as
   * in serverName + "\\SYS:\\nis_tmp". open may replace it with the name the server itself
   * reports, keeping the old value in serverNameAlias.
   */
  String serverName;

  /**
   * Earlier name of an entry that open renamed from a TEMPORARY_ placeholder. open keeps matching
   * it, so callers still using the old name find the same instance.
   */
  String serverNameAlias;

  /**
   * Number of open calls not yet balanced by close. close tears the proxy down and removes it from
   * serverList when the count reaches 0. remoteProxySetup raises it from 0 to 1, so a proxy
   * connected without open still counts as one user.
   */
  int useCount;

  boolean serverScanned = false;

  Vector ipInfoList = new Vector();

	boolean isValidServerVersion = false;

	boolean isValidServer = false;

	int majorVersion;

	int minorVersion;

	int revision;

	/**
	 * Set by copy_nwi_file once nwi.nlm and nwipr.nlm are in SYS:\nis_tmp, so later bind, IPX,
	 * merge and frame queries skip the copy. remoteProxyTearDown resets it after deleting the
	 * directory.
	 */
	boolean nwi_copied;

	/**
	 * Same pattern for auditjv.nlm and utiljv.nlm, guarded by copy_audit_file and used before the
	 * two convert verbs.
	 */
	boolean audit_copied;

	/**
	 * Guard for copy_nwirf_file (nwirf.nlm), needed by mergeResponseFiles and copy_hdetect_files.
	 */
	boolean nwirf_copied;

	/**
	 * Guard for copy_ccs_file (ccscheck.nlm), needed before checkNiciStatus sends its verb.
	 */
	boolean ccs_copied;

	/**
	 * Guard for copy_nwids_file (nwids.nlm), needed before ExtendSchema.
	 */
	boolean nwids_copied;

	/**
	 * Guard for copy_trustbar_file, checked by runTrustBar before it loads trustbar.nlm.
	 */
	boolean trustbar_copied;

	/**
	 * Guard for copy_dhcp_file (dhcputil.nlm), used by dhcpRequest and dhcpRelease.
	 */
	boolean dhcp_copied;

	/**
	 * Guard for copy_hdetect_files, which moves the hardware-detection NLMs and every driver
	 * description file. driverCheck needs them.
	 */
	boolean hdetect_copied;

	/**
	 * Guard for copy_prodsync_file. remoteProxyTearDown resets it with the others, but it is not
	 * one of the flags that start the directory delete.
	 */
	boolean prodsync_copied;

	/**
	 * Guard for copy_ds_prep_files: the unpacked edirsys.zip plus the schema files under
	 * SYS:\nis_tmp\dscheck.
	 */
	boolean ds_prep_copied;

	/**
	 * True while a PleaseWaitAction wrapper is running a setup or a command. A nested setup or
	 * send started inside that run sees the flag and calls remoteProxySetup or sendProxyCommand
	 * directly, so only one wait display is open at a time.
	 */
	boolean waiting = false;

	/**
	 * Set lazily by getUpdatePath to C:\NWUPDATE. searchForFile and copyDOSWildExt look under it
	 * before the install source.
	 */
	String updatePath;

	/**
	 * Message file named ServerProxy. getMessage reads it for the wait-display text and for the
	 * keys passed to displayErrorMessage.
	 */
	static PropertiesMsgFile pm = new PropertiesMsgFile("ServerProxy");

	/**
	 * Static latch so that open hands only the first proxy it creates to
	 * Driver.getInstance().setCleanUp.
	 */
	static boolean cleanupSet;

	/**
	 * Fallback charset that changeCharacterEncoding uses when the JVM does not support the
	 * requested one. It is also the starting value of characterEncoding.
	 */
	String defaultCharacterEncoding  = new String("Cp437"); // NetWare default

	/**
	 * Charset for every string written to or read from a proxy buffer. It starts as Cp437, and
	 * remoteProxySetup replaces it with the charset derived from the server's DOS code page, so
	 * strings encoded before setup finishes use Cp437.
	 */
	String characterEncoding         = defaultCharacterEncoding;

	/**
	 * Optional session from open. When present, remoteProxySetup validates SYS:\system through a
	 * LoginPrompter built from it before it creates the instprox proxy. open replaces it when a
	 * stored proxy has to reconnect.
	 */
	AuthenticationSession aSession;

	/**
	 * Toolkit from ToolKit.getDefaultToolKit(), assigned only in the private constructor. An
	 * instance made with the public no-argument constructor has a null tk, so methods that read
	 * environment parameters or the source path need an instance created by open.
	 */
	ToolKit tk;

	/**
	 * Source path seen on the most recent getSourcePathSeparator call; with oldSourcePath it tells
	 * whether the cached separator still applies.
	 */
	String sourcePath;

	/**
	 * Previous value of sourcePath, shifted in by getSourcePathSeparator before it reads the
	 * current path.
	 */
	String oldSourcePath;

	/**
	 * Separator computed for sourcePath. It is returned unchanged while the tk source path stays
	 * the same between calls.
	 */
	char sourcePathSeparator;

	// Indices of the DHCP address information entries
	public static final int DHCP_IPADDR                  = 0;

	public static final int DHCP_NETMASK                 = 1;

	public static final int DHCP_ROUTER                  = 2;

	public static final int DHCP_DNS1                    = 3;

	public static final int DHCP_DNS2                    = 4;

	public static final int DHCP_DNS3                    = 5;

	public static final int DHCP_DOMAIN                  = 6;

	/**
	 * Live connection to instprox; null means not set up. Command methods check it and call
	 * remoteProxySetupWithWait when it is null. sendProxyCommand sets it to null to force a
	 * rebuild after repeated failures, and disconnect clears it.
	 */
	private RemoteNLMProxy rnp;

	/**
	 * Becomes true only when sslInitialize has found, copied and loaded sslserv.nlm. copyToCPData
	 * tries the SSL route only after that and calls sslInitialize again on each attempt while it
	 * is still false.
	 */
	private boolean sslInitialized           = false;

	/**
	 * First address from getIPAddresses, stored by sslInitialize and passed by sslSend as the host
	 * argument of the SSL sender's constructor.
	 */
	private String sslDestIPAddress          = null;

	static {
		// The registry starts empty and the cleanup hook is unset until open creates the first
		// proxy.
		serverList = new Vector();
		cleanupSet = false;
	}

	/**
	 * Leaves serverName, tk and aSession null, so this instance is not usable for server commands;
	 * open builds working proxies through the private constructor.
	 */
	public ServerProxy() {
	}

	/**
	 * Called only by open, which then adds the instance to serverList, raises its use count and
	 * connects it.
	 */
	private ServerProxy(String pServerName, AuthenticationSession pSess) {
		serverName = pServerName;
		aSession = pSess;
		tk = ToolKit.getDefaultToolKit();
	}

	/**
	 * Port passed to the SSL sender class by sslSend, boxed as an Integer, as the second
	 * constructor argument.
	 */
	private int LISTEN_SOCKET                            = 1192;

	// Remote Provider Command Codes

	private final int PRINT_HELLO                        = 1;

	/**
	 * Verb codes understood by instprox. Many methods below pass the literal number instead of the
	 * constant (isSFT3 sends 2, SchemaFileQueue sends 42), so any renumbering here has to be
	 * repeated at each of those calls.
	 */
	private final int IS_SFT3                            = 2;

	private final int IS_NLM_LOADED                      = 3;

	private final int GET_SERVER_VERSION                 = 4;

	private final int GET_NLM_VERSION                    = 5;

	private final int GET_SYS_SIZE                       = 6;

	private final int GET_LOCAL_DRIVE_SIZE               = 7;

	private final int RETURN_OS_LANGUAGE_ID              = 8;

	private final int DOWN_SERVER_ON_LOGOUT              = 9;

	private final int GET_TOTAL_SERVER_RAM               = 10;

	private final int GET_SERVER_DRIVE                   = 11;

	private final int GET_SERVER_DIRECTORY               = 12;

	private final int LOAD_NLM                           = 13;

	private final int UNLOAD_NLM                         = 14;

	private final int GET_DETS_INFO                      = 15;

	private final int GET_DOS_CODE_PAGE                  = 16;

	private final int HAS_DS_MASTER_ROOT_REP             = 17;

	private final int START_UPGRADE                      = 18;

	private final int COPY_TO_CPDATA                     = 19;

	private final int COPY_PASSWORD_TO_CPDATA            = 20;

	private final int CPDATA_DEL_SAVE_FILE               = 21;

	private final int LOAD_NLM_WITH_PASSWORD             = 22;

	private final int BIND_IP                            = 23;

	private final int UNBIND_IP                          = 24;

	private final int IS_FRAME_BOUND                     = 25;

	private final int GET_FILE_SERVER_NAME               = 26;

	private final int ADD_LOGICAL_BOARD                  = 27;

	private final int ADD_PROTOCOL_COMMAND               = 28;

	private final int ADD_BIND                           = 29;

	private final int GET_BIND                           = 30;

	private final int SET_PROTOCOL_STATUS                = 31;

	private final int ADD_BIND_WITH_COMMENT              = 32;

	private final int GET_NEXT_PROTOCOL_COMMAND          = 33;

	private final int GET_IP_ADDRESSES                   = 34;

	private final int CPDATA_SAVE                        = 35;

	private final int CPDATA_RESTORE                     = 36;

	private final int COPY_FROM_CPDATA                   = 37;

	private final int GET_HOST_NAME                      = 38;

	private final int SET_HOST_NAME                      = 39;

	private final int GET_PRODUCT_VERSION                = 40;

	private final int EXTEND_SCHEMA                      = 41;

	private final int QUEUE_SCHEMA                       = 42;

	private final int RETURN_PROGRESS_STATUS             = 43;

	private final int EXECUTE_NDS_DATABASE_MIGRATION     = 44;

	private final int CHECK_NICI_STATUS                  = 45;

	private final int DHCP_REQUEST                       = 46;

	private final int DHCP_RELEASE                       = 47;

	private final int RELOAD_IP_CONFIG_FILES             = 48;

	private final int GET_MISSING_DRIVERS                = 49;

	private final int GET_MULTIPLE_DRIVERS               = 50;

	private final int GET_NO_MATCH_DRIVERS               = 51;

	private final int GET_CPU_ID                         = 52;

	private final int GET_NLM_DESCRIPTION                = 53;

	private final int SET_INTERNAL_NET_NUMBER            = 54;

	private final int CONVERT_VOLUME_FILES               = 55;

	private final int CONVERT_CONTAINER_FILES            = 56;

	private final int UNBIND_IPX                         = 57;

	private final int BIND_IPX                           = 58;

	private final int GET_IPX_ADDRESS                    = 59;

	private final int ADVERTISE_SERVICE                  = 60;

	private final int SET_SETABLE_PARAMETER_VALUE        = 61;

	private final int RESET_SETABLE_PARAMETER_VALUE      = 62;

	private final int EXTEND_SCHEMA_DETAIL               = 63;

	private final int HAS_NSS_VOLS                       = 64;

	private final int FILE_EXISTS                        = 65;

	private final int INSTALL_DS_PRODUCT                 = 66;

	private final int GET_TREE_NAME                      = 67;

	private final int GET_SERVER_CONTEXT                 = 68;

	private final int LOGIN                              = 69;

	private final int DELETE_PROTOCOL                    = 70;

	private final int IS_DS_READY                        = 71;

	private final int GET_REFERRAL_LOCAL                 = 72;

	private final int GET_REFERRAL_MASTER                = 73;

	private final int MERGE_RF_FILES                     = 74;

	private final int IS_VOLUME_NSS                      = 75;

	private final int SHARED_DEVICES_CHECK               = 76;

	private final int LIST_VOLUMES                       = 77;

	private final int VOLUME_IS_MOUNTED                  = 78;

	private final int VOLUME_IS_READONLY                 = 79;

	private final int NAME_SPACE_LOADED_ON_VOLUME        = 80;

	private final int SET_SETABLE_PARAMETER_VALUE_NUMERICAL = 81;

	private final int CHECK_TIMESYNC_STATUS              = 82;

	private final int GET_SETABLE_PARAMETER_VALUE        = 83;

	private final int SSL_CPDATA_SYNC                    = 84;

	private final int WEBSEARCH_SET                      = 85;

	/**
	 * Provider codes that sendProxyCommand handles itself, where it compares the literals -9003,
	 * -9004 and -1003. A timeout switches the verb to its RETRIEVE form, a delay resends, and a
	 * too-small buffer doubles bufferSize. None of them uses up one of the three attempts.
	 */
	private final int TIMEOUT                            = -9003;

	private final int DELAY_COMMAND                      = -9004;

	private final int BUFFER_TOO_SMALL                   = -1003;

	/**
	 * Bit that sendProxyCommand ORs into the verb after a timeout. The retry log masks it back out
	 * with 0xefffffff, so the printed verb stays readable.
	 */
	private final int RETRIEVE                           = 0x10000000;

	/**
	 * Command values for runTrustBar: 2 appends -R to the trustbar command line, and any other
	 * value, this one included, appends -B.
	 */
	final int BACKUP_TRUSTEES                            = 1;

	final int RESTORE_TRUSTEES                           = 2;


	// ---------------------------------------------------------------------------
	// Tries a login with the given credentials and returns the provider code;
	// the previous credentials in CpData are restored afterwards.

	public int CheckLogin(String pUserName, String pPassword)
			throws InstallException {

		String myName = new String("[CheckLogin] ");
		String saveId;
		String savePassword;

		// protect against accidental change of CpData

		if (pUserName == null || pUserName.length() < 1 || pPassword == null)
			throw new InstallException("Invalid user and password");

		// Saves the current admin ID and its password so they can be put back after the trial
		// login. With no adminID stored, saveId stays null, savePassword stays empty, and the
		// restore passes null back to CpData.
		saveId = CpData.getData("adminID");
		savePassword = "";
		if (saveId != null)
			savePassword = CpData.getDataUTF8(saveId);

		// Puts the candidate pair into CpData and pushes it through sendCPData. LOGIN below is
		// sent with no parameters, so the credentials reach the server only through this CP data
		// push.
		CpData.setData("adminID", pUserName);
		CpData.setDataUTF8(pUserName, pPassword);

		sendCPData();

		RemoteResponse resp;
		int pc;
		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");

		// If the proxy call throws here, the restore below does not run and CpData keeps the
		// candidate credentials.
		resp = sendProxyCommandWithWait(LOGIN, null, 0);
		pc = resp.providerCode;
		System.out.println(myName + " providerCode= " + resp.providerCode);

		// Restores the saved admin pair locally and pushes it to the server again before the
		// result is returned.
		CpData.setData("adminID", saveId);
		CpData.setDataUTF8(saveId, savePassword);
		sendCPData();
		// Returns the raw provider code from LOGIN; the caller decides what a nonzero value means.
		return pc;
	}

	public int ExtendSchema(String pSchemaMergeFile, String pContext)
			throws InstallException {

		byte[] sendcmd;
		RemoteResponse remResp;
		int returnCode;

		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
			// Null arguments become empty strings, so the server always receives two string fields
			// in this order: merge file, then context.
			if (pSchemaMergeFile == null)
				obuf.putString("");
			else
				obuf.putString(pSchemaMergeFile);
			if (pContext == null)
				obuf.putString("");
			else
				obuf.putString(pContext);
			sendcmd = obuf.toByteArray();
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new InstallException("Error out of bounds: " + e);
		}

		// Sets up the proxy before copying nwi.nlm and nwids.nlm. Because of their copied flags,
		// each copy runs only on the first call for a connection. A failed copy throws before the
		// schema verb is sent.
		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(
					"Error issuing remote proxy (sendProxyCommand): 0");

		if (copy_nwi_file() == false)
			throw new InstallException(
					"Error copying/loading NWI.NLM file:");

		if (copy_nwids_file() == false)
			throw new InstallException(
					"Error copying/loading NWIDS.NLM");

		// Reply size is the two string lengths plus 4. For example, "x.sch" and "o=org" give 5 + 5
		// + 4 = 14. sendProxyCommand doubles the size if the server answers -1003.
		remResp = sendProxyCommandWithWait(EXTEND_SCHEMA, sendcmd,
				(pSchemaMergeFile == null ? 0 : pSchemaMergeFile.length())
						+ (pContext == null ? 0 : pContext.length()) + 4);
		System.out
				.println("ExtendSchema providerCode= " + remResp.providerCode);

		// A nonzero provider code is returned as is and 0 stays 0, so both branches return
		// remResp.providerCode.
		if (remResp.providerCode != 0)
			returnCode = remResp.providerCode;
		else
			returnCode = 0;
		return returnCode;
	}

	public int[] ExtendSchemaDetail(boolean isPreCopy, String pSchemaMergeFile,
			String pContext, boolean pCheckIt) throws InstallException {

		// Slot 0 holds the provider code. Slot 1 holds the int returned by the server, filled only
		// when the code is 0 and otherwise left 0.
		int[] retLst = new int[2];
		String myName = new String("[ExtendSchemaDetail] ");
		int pc;

		System.out.println("ServerProxy.ExtendSchemaDetail: " + "isPreCopy="
				+ isPreCopy);
		// With isPreCopy, the DS prep files are first copied and unzipped into
		// SYS:\nis_tmp\dscheck. A copy failure throws before any credentials or request are sent.
		if (isPreCopy && copy_ds_prep_files() == false)
			throw new InstallException(myName
					+ "Error copying DS prep files");
		// Pushes the admin credentials from CpData to the server before the schema request.
		sendCPData();

		byte[] sendcmd;
		System.out.println("ServerProxy.ExtendSchemaDetail");
		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
			// Field order: helper NLM path (empty when not pre-copied), schema file path, context
			// (empty when null), then the check flag as an int, 1 or 0.
			if (isPreCopy)
				obuf.putString("SYS:\\NIS_TMP\\DSCHECK\\SYSTEM\\DSISCH.NLM");
			else
				obuf.putString("");
			// With isPreCopy the file name is appended to the DSCHECK schema directory, so "x.sch"
			// becomes SYS:\NIS_TMP\DSCHECK\SYSTEM\SCHEMA\x.sch. Otherwise the name is sent exactly
			// as given.
			if (isPreCopy)
				obuf
						.putString("SYS:\\NIS_TMP\\DSCHECK\\SYSTEM\\SCHEMA\\"
								+ pSchemaMergeFile);
			else
				obuf.putString(pSchemaMergeFile);
			if (pContext == null)
				obuf.putString("");
			else
				obuf.putString(pContext);
			obuf.putInt(pCheckIt ? 1 : 0);

			sendcmd = obuf.toByteArray();
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new InstallException("Error out of bounds: " + e);
		}
		System.out.println("ServerProxy.ExtendSchemaDetail 2");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// Asks for a 4-byte reply, enough for the single int read into slot 1.
		RemoteResponse remResp = sendProxyCommandWithWait(EXTEND_SCHEMA_DETAIL,
				sendcmd, 4);
		System.out.println(myName + "providerCode= " + remResp.providerCode);
		pc = remResp.providerCode;
		retLst[0] = pc;

		// A zero code with no reply data is treated as an error, not as a zero result.
		if (pc == 0) {
			if (remResp.response == null)
				throw new InstallException(myName + "No data returned: "
						+ remResp.providerCode);

			try {
				NISByteArrayInputStream ibuf = new NISByteArrayInputStream(
						characterEncoding, remResp.response);
				retLst[1] = ibuf.getInt();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				throw new InstallException("Error out of bounds: " + e);
			}
		}

		return retLst;
	}

	/**
	 * Asks instprox whether pFileName exists on the server and returns {providerCode, flag}. The
	 * flag is read from a 4-byte reply only when the code is 0.
	 */
	public int[] FileExists(String pFileName) throws InstallException {
		byte[] sendcmd;
		int[] retLst = new int[2];
		int pc;
		String myName = new String("[FileExists] ");

		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
			obuf.putString(pFileName);
			sendcmd = obuf.toByteArray();
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new InstallException("Error out of bounds: " + e);
		}

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		RemoteResponse remResp = sendProxyCommandWithWait(FILE_EXISTS, sendcmd,
				4);
		pc = remResp.providerCode;
		retLst[0] = pc;

		if (pc == 0) {
			if (remResp.response == null)
				throw new InstallException(myName + "No data returned: "
						+ remResp.providerCode);

			try {
				NISByteArrayInputStream ibuf = new NISByteArrayInputStream(
						characterEncoding, remResp.response);
				retLst[1] = ibuf.getInt();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				throw new InstallException("Error out of bounds: " + e);
			}
		}

		return retLst;
	}

	public int[] FileExistsEventually(String pFileName) throws InstallException {
		// checks the file through the server's file path instead of the proxy
		int[] retLst = new int[2];
		int pc;
		boolean exists = false;
		FileLocation checker;
		String chkName;

		System.out.println("FE-1, fileName = " + pFileName);

		// Holds a nonzero placeholder until the check runs; it is overwritten with 0 below.
		retLst[0] = 313;

		// Checks the file through the server's own path, not through instprox. For example,
		// serverName "FS1" and "SYS:\a.txt" give FS1\SYS:\a.txt, which FileLocation then tests.
		chkName = serverName + "\\" + pFileName;
		System.out.println("FE-2, chkName = " + chkName);
		checker = new FileLocation(chkName);
		pc = checker.fileExists() ? 1 : 0;
		exists = pc != 0;

		// always reports success
		pc = 0;

		retLst[0] = pc;

		// Slot 1 carries the only real result: 1 when FileLocation found the file, otherwise 0.
		if (exists == true)
			retLst[1] = 1;
		else
			retLst[1] = 0;

		System.out.println("FE-3, exists = " + retLst[1]);

		return retLst;
	}

	public String GetServerContext() throws InstallException {
		String retString = null;

		String myName = new String("[GetServerContext] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// Requests 256 bytes for the context string. A longer answer is handled by
		// sendProxyCommand doubling the buffer on -1003.
		RemoteResponse remResp = sendProxyCommandWithWait(GET_SERVER_CONTEXT,
				null, 256);
		System.out.println(myName + "providerCode= " + remResp.providerCode);
		// A nonzero code or a missing reply becomes an InstallException that carries the code, so
		// callers get an exception rather than a null result.
		if (remResp.response != null && remResp.providerCode == 0) {

			try {
				NISByteArrayInputStream ibuf = new NISByteArrayInputStream(
						characterEncoding, remResp.response);
				retString = ibuf.getString();
			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				throw new InstallException("Error out of bounds: " + e);
			}
		}
		else
			throw new InstallException(myName + "No data returned: "
					+ remResp.providerCode);
		return retString;

	}

	public String GetTreeName() throws InstallException {
		String retString = null;
		String myName = new String("[GetTreeName] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// Same exchange as GetServerContext, using the GET_TREE_NAME verb and a 256-byte first
		// buffer.
		RemoteResponse remResp = sendProxyCommandWithWait(GET_TREE_NAME, null,
				256);
		System.out.println(myName + "providerCode= " + remResp.providerCode);
		if (remResp.response != null && remResp.providerCode == 0) {

			try {
				NISByteArrayInputStream ibuf = new NISByteArrayInputStream(
						characterEncoding, remResp.response);
				retString = ibuf.getString();
			} catch (UnsupportedEncodingException uee) {
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				throw new InstallException("Error out of bounds: " + e);
			}
		}
		else
			throw new InstallException(myName + "No data returned: "
					+ remResp.providerCode);
		return retString;

	}

	public int[] HasNSSVolumes() throws InstallException {
		int[] retLst = new int[2];
		int pc;
		String myName = new String("[HasNSSVolumes] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// Four-byte reply. The returned slot 1 holds the server's integer answer and slot 0 the
		// provider code, which the caller must check first.
		RemoteResponse remResp = sendProxyCommandWithWait(HAS_NSS_VOLS, null, 4);
		pc = remResp.providerCode;
		retLst[0] = pc;

		if (pc == 0) {
			if (remResp.response == null)
				throw new InstallException(myName + "No data returned: "
						+ remResp.providerCode);
			else {
				try {
					NISByteArrayInputStream ibuf = new
							NISByteArrayInputStream(characterEncoding,
									remResp.response);
					retLst[1] = ibuf.getInt();
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
					throw new InstallException("Error out of bounds: " + e);
				}
			}
		}
		return retLst;
	}

	public int InstallDSProducts() throws InstallException {
		int retCode;
		int[] retLst = new int[2];
		byte[] buffer;
		String myName = new String("[InstallDSProducts] ");

		// Pushes the admin credentials from CpData before the install request, as
		// ExtendSchemaDetail does.
		sendCPData();

		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
			// The only parameter sent is the int -1.
			obuf.putInt(-1);

			buffer = obuf.toByteArray();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new InstallException("Error out of bounds: " + e);
		}

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// Asks for no reply data; only the provider code is returned.
		RemoteResponse remResp = sendProxyCommandWithWait(INSTALL_DS_PRODUCT,
				buffer, 0);
		retCode = remResp.providerCode;
		return retCode;
	}

	public int[] IsDSReady() throws InstallException {
		// Three slots: the provider code, then two ints from an 8-byte reply, read only when the
		// code is 0.
		int[] retLst = new int[3];
		int pc;
		String myName = new String("[IsDSReady] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		RemoteResponse remResp = sendProxyCommandWithWait(IS_DS_READY, null, 8);
		pc = remResp.providerCode;
		retLst[0] = pc;

		if (pc == 0) {
			if (remResp.response == null)
				throw new InstallException(myName + "No data returned: "
						+ remResp.providerCode);

			try {
				NISByteArrayInputStream ibuf = new NISByteArrayInputStream(
						characterEncoding, remResp.response);
				retLst[1] = ibuf.getInt();
				retLst[2] = ibuf.getInt();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				throw new InstallException("Error out of bounds: " + e);
			}
		}
		return retLst;
	}

	public boolean IsVolumeNSS(String pVolumeName) throws InstallException {

		String myName = new String("[IsVolumeNSS] ");
		byte[] sendcmd;
		int remotePC;

		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
			obuf.putString(pVolumeName);
			sendcmd = obuf.toByteArray();
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException(myName + "Error output encoding: "
					+ uee);
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new InstallException(myName + "Error out of bounds: " + e);
		}

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		RemoteResponse remResp = sendProxyCommandWithWait(IS_VOLUME_NSS,
				sendcmd, 4);

		remotePC = remResp.providerCode;
		// Unlike the int[] query methods, a nonzero provider code throws here instead of being
		// returned, so a boolean result always comes from a successful reply.
		if (remotePC == 0) {
			// output is an integer, but translate that to boolean
			if (remResp.response != null) {
				try {
					NISByteArrayInputStream ibuf = new NISByteArrayInputStream(
							characterEncoding, remResp.response);
					// Any nonzero int in the reply means true.
					return ibuf.getInt() != 0;
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
					throw new InstallException(myName + "Error out of bounds: "
							+ e);
				}
			}
			else
				throw new InstallException(myName
						+ "No data returned: " + remResp.providerCode);
		}
		else {
			throw new InstallException(myName + "Error provider command failed: "
					+ remResp.providerCode);
		}

	}


	
	
	
	public void SchemaFileQueue(String schemaFileName) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (schemaFileName == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(schemaFileName);
			}
	 
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}
		

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 42 is QUEUE_SCHEMA. Reply size is the name length plus 4, written as 8 - 4, so a
		// 10-character name asks for 14 bytes and a null name sends "" with a size of 4.
		rr = sendProxyCommandWithWait(42,
										inBuf, 
										(schemaFileName == null ? 0 : schemaFileName.length()) + 8 - 4);		

		System.out.println("schemaFileQueue providerCode= " + rr.providerCode);

		// A nonzero provider code is raised as an InstallException; success returns nothing.
		if (rr.providerCode != 0)
		{
			throw new InstallException("Error provider command failed: " + rr.providerCode);
		}
	}
	
	/*
	 * Add the bind line to the specified config file
	 */
	public int addBind(String file, String proto, String bindString) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			// Fields are file, protocol and bind string, each null replaced by an empty string so
			// the server always reads three strings in that order.
			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
	 
			if (proto == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(proto);
			}
	 
			if (bindString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(bindString);
			}
	 
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 29 is ADD_BIND. No reply buffer is requested, and the provider code is the whole
		// result.
		rr = sendProxyCommandWithWait(29,
										inBuf, 
										0);
										
		System.out.println("addBind providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}

	/*
	 * Add the bind line with a comment to the specified config file
	 */
	public int addBindWithComment(String file, String proto, 
			String bindString, String bindComment) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			// Same layout as addBind with a fourth string, the comment, after the bind string.
			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
			if (proto == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(proto);
			}
			if (bindString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(bindString);
			}
			if (bindComment == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(bindComment);
			}
	 
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 32 is ADD_BIND_WITH_COMMENT; only the provider code comes back.
		rr = sendProxyCommandWithWait(32,
										inBuf, 
										0);
										
		System.out.println("addBindWithComment providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/*
	 * Add the logical board line to the specified file
	 */
	public int addLogicalBoard(String file, String logicalBoard, String boardString) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
	 
			if (logicalBoard == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(logicalBoard);
			}
	 
			if (boardString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(boardString);
			}
	 
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 27 is ADD_LOGICAL_BOARD. Fields are file, board name and board line, with nulls
		// sent as empty strings.
		rr = sendProxyCommandWithWait(27,
										inBuf, 
										0);
										
		System.out.println("addLogicalBoard providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/*
	 * Add the protocol command line to the specified file
	 */
	public int addProtocolCommand(String file, String proto, String protoString) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
	 
			if (proto == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(proto);
			}
	 
			if (protoString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(protoString);
			}
	 
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}


		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 28 is ADD_PROTOCOL_COMMAND, sent with the three strings in file, protocol, command
		// order.
		rr = sendProxyCommandWithWait(28,
										inBuf,
										0);
										
		System.out.println("addProtocolCommand providerCode= " + rr.providerCode);
		return(rr.providerCode);
	}

	/*
	 * Advertise the service under the passed in name
	 */
	public int advertiseService(String serverBeaconName) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (serverBeaconName == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(serverBeaconName);
			}
	 
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 60 is ADVERTISE_SERVICE. The request asks for no reply buffer, yet an int is read
		// if the server sends reply data anyway.
		rr = sendProxyCommandWithWait(60,
										inBuf, 
										0);
										
		System.out.println("advertiseService providerCode= " + rr.providerCode);

		// The result is the int from the reply, not the provider code. With no reply data the
		// method returns -1, whatever the provider code was.
		if (rr.response != null)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				return(niByteArray.getInt());
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}
		
		return(-1);
	}

	/*
	 * Binds IP to a logical board; the last argument is the size of the returned bind line
	 */
	public String bindIP(String logicalBoard, String protocol, 
				String localAddress, String netMask, int boardNumber) throws InstallException
	{
		byte []inBuf = null;
		String returnedString = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (logicalBoard == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(logicalBoard);
			}
	 
			if (protocol == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(protocol);
			}
	 
			if (localAddress == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(localAddress);
			}
	 
			if (netMask == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(netMask);
			}
	 
			// boardNumber is written after the four strings and is also used below, plus 4, as the
			// reply buffer size.
			niByteArray.putInt(boardNumber);
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		if (copy_nwi_file() == false)
		{
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		// Verb 23 is BIND_IP, sent after nwi.nlm is copied. For example, a boardNumber of 256 asks
		// for a 260-byte reply.
		rr = sendProxyCommandWithWait(23,
										inBuf, 
										boardNumber + 4);
										
		System.out.println("bindIP " + logicalBoard + " providerCode= " + rr.providerCode);

		// Success needs both a zero provider code and reply data. Otherwise an InstallException
		// carries the code, so a returned string always came from the server.
		if (rr.response != null && rr.providerCode == 0)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				returnedString = niByteArray.getString();
			}
			catch(UnsupportedEncodingException uee)
			{
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}
		else
		{
			throw new InstallException("No data returned: " + rr.providerCode);
		}

		return(returnedString);
	}

	/*
	 * Binds IPX to a logical board; the last argument is the size of the returned bind line
	 */
	public String bindIPX(String logicalBoard, int frameType, int boardNumber) throws InstallException
	{
		byte []inBuf = null;
		String returnedString = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (logicalBoard == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(logicalBoard);
			}
	 
			// Frame type and board number follow the board name as two ints, in that order.
			niByteArray.putInt(frameType);
			niByteArray.putInt(boardNumber);
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		if (copy_nwi_file() == false)
		{
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		// Verb 58 is BIND_IPX, sent after nwi.nlm is copied, with the reply sized boardNumber + 4
		// as in bindIP.
		rr = sendProxyCommandWithWait(58,
										inBuf, 
										boardNumber + 4);

		System.out.println("bindIPX " + logicalBoard + " providerCode= " + rr.providerCode);

		if (rr.response != null && rr.providerCode == 0)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				returnedString = niByteArray.getString();
			}
			catch(UnsupportedEncodingException uee)
			{
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}
		else
		{
			throw new InstallException("No data returned: " + rr.providerCode);
		}

		return(returnedString);
	}


	/*
	 * Change the character encoding with an integer CodePage [passed in]
	 */
	public void changeCharacterEncoding(int i)
	{
		String s;

		// Maps a DOS code page number to a Java charset name. 37 gives Cp037, 932 and 897 both
		// give SJIS, 934 gives Cp949, 936 gives GBK and 950 gives Big5.
		switch (i)
		{
			case 37:
				s =  new String("Cp037");
				break;

			case 932:
				s = new String("SJIS");
				break;

			case 897:
				s = new String("SJIS");
				break;

			case 934:
				s = new String("Cp949");
				break;

			case 936:
				s = new String("GBK");
				break;

			case 950:
				s = new String("Big5");
				break;

			// Any unlisted page is tried as "Cp" plus its number; for example, 850 becomes Cp850.
			// The String overload falls back to Cp437 if the JVM lacks that charset.
			default:
				s = new String("Cp" + i);
				break;
		}
		changeCharacterEncoding(s);
	}

	/*
	 * Change the character encoding with passed in args [characterEncoding]
	 *		Falls back to the default encoding if the passed in one
	 *		is not supported.
	 */
	public void changeCharacterEncoding(String s)
	{
		String a = new String("Test String");

		try
		{
			// Encoding a sample string works as a probe: getBytes throws
			// UnsupportedEncodingException for a charset name the JVM does not know, and that
			// happens before characterEncoding is changed.
			a.getBytes(s);

			// The Encoding is OK, set it
			characterEncoding = s;
		}
		catch(UnsupportedEncodingException uee)
		{
			System.out.println("Error output encoding: " + uee);
			characterEncoding = defaultCharacterEncoding;
		}
	}

	/*
	 * Check the NICI status on the server and return the provider code.
	 */
	public int checkNiciStatus() throws InstallException
	{
		RemoteResponse rr;

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// copy and load the CCSCHECK.NLM file
		if (copy_ccs_file() == false)
		{
			throw new InstallException("Error copying/loading CCSCHECK.NLM file:");
		}

		// Verb 45 is CHECK_NICI_STATUS, sent after ccscheck.nlm is copied. The provider code is
		// the status, and no reply data is read.
		rr = sendProxyCommandWithWait(45,
										null, 
										0);
										
		System.out.println("checkNiciStatus providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}

	/*
	 * Check for shared devices on the server and return the provider code.
	 */
	public int checkSharedDevices() throws InstallException
	{
		RemoteResponse rr;

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 76 is SHARED_DEVICES_CHECK. Unlike checkNiciStatus, no helper NLM is copied first.
		rr = sendProxyCommandWithWait(76,
										null, 
										0);
										
		System.out.println("checkSharedDevices providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}

	/**
	 * Releases one use of the named server. It decrements useCount, never below 0, and when the
	 * count reaches 0 it tears down the connection, deletes the helper directory and removes the
	 * entry from serverList. A null name or a name not in the list changes nothing.
	 */
	public static void close(String serverName)
	{
		ServerProxy server;

		if (serverName == null)
		{
			return;
		}

		for (int i=0; i < serverList.size(); i++)
		{
			server = (ServerProxy) serverList.elementAt(i);
			// Matches only on serverName, ignoring case; an alias stored by open does not match
			// here.
			if (server.serverName.equalsIgnoreCase(serverName) == true)
			{
				if (server.useCount > 0)
					server.useCount--;
					
				System.out.println("ServerProxy.close Server: " + server.serverName 
						+ "  Count: " + server.useCount);
				
				// An entry whose count was already 0 is also torn down and removed on this call.
				if (server.useCount == 0)
				{
					System.out.println("ServerProxy.TearDown Server: " + server.serverName);
					server.remoteProxyTearDown();
					serverList.removeElement(server);
					// Returns right after the removal, so the loop never continues over the
					// shortened Vector.
					return;
				}
			}
		}
	}

	public static void closeAll()
	{
		ServerProxy server;

		if (serverList.size() > 0)
		{
			// Tears down every proxy and sets its count to 0 regardless of outstanding opens. The
			// registry is emptied only after the loop, so the indices stay valid while it runs.
			for (int i=0; i < serverList.size(); i++)
			{
				server = (ServerProxy) serverList.elementAt(i);
				server.remoteProxyTearDown();
				server.useCount = 0;
			}

			serverList.removeAllElements();
		}
	}

	/*
	 * Returns the last name in the list that differs from the given one,
	 * but only if the given name is in the list as well.
	 */
	private String compareHostNames(String server, Vector serverList)
	{
		int i;
		Vector v = null;
		String returnString = null;
		// Becomes true once any list element equals server, ignoring case.
		boolean allFileMatch = false;

		if (server == null || serverList == null)
			return(null);

		for (i=0; i < serverList.size(); i++)
		{
			if (server.equalsIgnoreCase((String)serverList.elementAt(i)))
			{
				allFileMatch = true;
			}
			else
			{
				returnString = (String) serverList.elementAt(i);
			}
		}

		// A list made only of matching elements also yields null, because returnString was never
		// set.
		if (allFileMatch == false || returnString == null)
			returnString = null;

		return(returnString);
	}
	
	/*
	 * Convert the container files on the server
	 */
	public int convertContainerFiles() throws InstallException
	{
		RemoteResponse rr;

		if (rnp == null)
		{
			// Here a failed setup returns -1 instead of throwing. A failed helper copy below still
			// throws.
			if (remoteProxySetupWithWait() == false)
				return(-1);
		}

		// copy and load the auditjv.NLM file
		if (copy_audit_file() == false)
		{
			throw new InstallException("Error copying/loading auditjv.NLM file:");
		}

		// Verb 56 is CONVERT_CONTAINER_FILES, sent after auditjv.nlm and utiljv.nlm are in
		// SYS:\nis_tmp. The provider code is returned.
		rr = sendProxyCommandWithWait(56,
										null, 
										0);
										
		System.out.println("convertContainerFiles providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/*
	 * Convert the volume files on the server
	 */
	public int convertVolumeFiles() throws InstallException
	{
		RemoteResponse rr;

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				return(-1);
		}

		// copy and load the auditjv.NLM file
		if (copy_audit_file() == false)
		{
			throw new InstallException("Error copying/loading auditjv.NLM file:");
		}

		// Verb 55 is CONVERT_VOLUME_FILES, with the same setup return and helper copy as
		// convertContainerFiles.
		rr = sendProxyCommandWithWait(55,
										null, 
										0);
										
		System.out.println("convertVolumeFiles providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/**
	 * Copies every file whose upper-cased name ends with wildFileName from a DOS-side directory to
	 * serverName\toDir. Errors are logged, never thrown, and a failure partway through the listing
	 * skips the remaining files.
	 */
	void copyDOSWildExt(String wildFileName, String fromDir, String toDir,
			boolean isUpdate)
	{
		String fileName = null;
		String tmpSourcePath = null;
		boolean remoteInstall = false;
		// determine whether this is a remote install
		try
		{
			// A REMOTEINSTALL value of "1" selects the NetWareDos branch, which lists and copies
			// through the server. If reading the parameter throws, the catch logs it and
			// remoteInstall stays false.
			if (tk.getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1"))
			{
				remoteInstall = true;
			}
		}
		catch(Exception e)
		{
			System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")" );
			// most likely there was a problem but we will still try
		}

		// For updates the source lies under the update root. For example, fromDir "drivers\lan"
		// becomes C:\NWUPDATE\DRIVERS\LAN with the default root. A null fromDir means the root
		// itself.
		if (isUpdate == false)
		{
			tmpSourcePath = fromDir.toUpperCase();
		}
		else
		{
			if (fromDir != null)
			{
				tmpSourcePath = makeUpdatePath(fromDir.toUpperCase());
			}
			else
			{
				tmpSourcePath = getUpdatePath();
			}
		}

		// Upper-casing both the pattern and each listed name makes the suffix test
		// case-insensitive, so ".ldi" matches "e100.ldi".
		wildFileName = wildFileName.toUpperCase();

		if (remoteInstall == true)
		{
			try
			{
				NetWareDos shsource = new NetWareDos(serverName, false, false);
		
				for (Enumeration list = shsource.remoteDOSList(tmpSourcePath); list.hasMoreElements();)
				{
					fileName = (String) list.nextElement();
					fileName = fileName.toUpperCase();
					if (fileName.endsWith(wildFileName))
					{
						// The destination keeps the upper-cased name, so copied files land in
						// upper case.
						shsource.copyFromDos(tmpSourcePath, fileName,
							serverName + "\\" + toDir, fileName);
					}
				}
			}
			catch(Exception e)
			{
				System.out.println("copyDOSWildExt copy failed" + fileName);
			}
		}
		else
		{
			CopyEngine cEngine = new CopyEngine();
			FileLocation source = new FileLocation();
			FileLocation dest = new FileLocation();
			source.setPath(tmpSourcePath);
			dest.setPath(serverName + "\\" + toDir);
			
			try
			{
				// Validates the source location first; if that throws, nothing is copied and the
				// method returns.
				source.validate(false, false);
			}
			catch(Exception e)
			{
				System.out.println("copyDOSWildExt validate failed");
				return;
			}
			
			try
			{
				
				for (Enumeration list = source.list(); list.hasMoreElements();)
				{
					fileName = (String) list.nextElement();
					fileName = fileName.toUpperCase();
					if (fileName.endsWith(wildFileName))
					{
						cEngine.copy(source, dest, fileName, fileName);
					}
				}
			}
			catch(Exception e)
			{
				System.out.println("copyDOSWildExt copy failed" + fileName);
			}
		}
	}
	
	/*
	 * Returns the value stored under the given binding name, read with a 256 byte buffer.
	 */
	public String copyFromCPData(String bindingName) throws InstallException
	{
		return(copyFromCPData(bindingName, 256));
	}

	public String copyFromCPData(String bindingName, int returnStringSize) throws InstallException
	{
		byte []inBuf = null;
		String returnedString = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);
			// A null name or a zero size is rejected before anything is sent. This
			// InstallException passes straight through the catch blocks below, which handle only
			// encoding and bounds errors.
			if (bindingName == null || returnStringSize == 0)
			{
				throw new InstallException("Error input parameter missing: ");				
			}
	
			niByteArray.putString(bindingName);
			// The size the caller expects is sent to the server as an int after the binding name.
			niByteArray.putInt(returnStringSize);
	 
			inBuf = niByteArray.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 37 is COPY_FROM_CPDATA. The reply size is returnStringSize + 4, written as 8 - 4,
		// so the default 256 asks for 260 bytes.
		rr = sendProxyCommandWithWait(37,
										inBuf, 
										returnStringSize + 8 - 4);
										
		System.out.println("copyFromCPData providerCode= " + rr.providerCode);

		// The provider code is only logged. Any reply data is decoded as the stored value, and
		// with no data the method returns null.
		if (rr.response != null)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				returnedString = niByteArray.getString();
			}
			catch(UnsupportedEncodingException uee)
			{
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}

		return(returnedString);
	}

	/*
	 * This function requires as input parameters BindingName and the BindingValue.
	 */
	public int copyPasswordToCPData(String bindingName, String bindingValue) throws InstallException
	{
		// Passes true as the flag. On OS type 2 this tries the SSL route first; otherwise the
		// value passes through UpgradeLib's two conversions and goes out with verb 20.
		return(copyToCPData(bindingName, bindingValue, true));
	}

	/**
	This function requires as input parameters BindingName and the BindingValue.
	*/
	public int copyToCPData(String bindingName, String bindingValue) throws InstallException
	{
		// Plain write: the value is sent as given with verb 19, and the SSL route is never tried.
		return(copyToCPData(bindingName, bindingValue, false));
	}





	/** copyToCPData() sends the key/value pair to the server to be stored
	 * in its CP data. When obfuscating on Windows the pair is first sent
	 * over SSL; if that does not succeed, the pair is sent through the
	 * remote proxy, with the value obfuscated if requested.
	 * @return	the provider code returned by the server.
	 */
	private int copyToCPData(String key, String value, boolean obfuscate) throws InstallException {
		boolean onWindows = false;

		// OS type 2 is the only case that enables the SSL attempt below.
		if (Util.getOSType() == 2) {
			onWindows = true;
		}

		if (onWindows && obfuscate) {
			System.out.println(
				"ServerProxy.copyToCPData:"
					+ "running on windows with obfuscation.");

			// sslInitialize runs on every call until it succeeds, because sslInitialized stays
			// false after a failure.
			if (!sslInitialized) {
				System.out.println(
					"ServerProxy.copyToCPData:"
						+ "ssl was not initialized, doing init.");
				sslInitialize();
			}

			if (sslInitialized) {
				System.out.println(
					"ServerProxy.copyToCPData:"
						+ "ssl was initialized, loading sslserv NLM.");
				// sslserv is unloaded and loaded again before each SSL send, even right after
				// sslInitialize loaded it.
				if (loadSSLservNLM()) {
					System.out.println(
						"ServerProxy.copyToCPData:"
							+ "ssl NLM was loaded, doing send.");
					// check on the return code.
					if (sslSend(key, value)) {
						System.out.println(
							"ServerProxy.copyToCPData:"
								+ "ssl send was ok, doing proxy cpData sync.");
						// invoke the proxy to do the cpData sync.
						if ((this.rnp != null) || remoteProxySetupWithWait()) {

							// Verb 84 is SSL_CPDATA_SYNC. Both sysCode and providerCode must be 0
							// for the SSL route to count as done.
							RemoteResponse rr = sendProxyCommandWithWait(84, null, 0);
							System.out.println("ServerProxy.copyToCPData: SSL_CPDATA_SYNC providerCode = " + rr.providerCode);
							if (rr.sysCode == 0 && rr.providerCode == 0) {
								// stored successfully; mark the server in CpData.
								System.out.println(
									"ServerProxy.copyToCPData:"
										+ "ssl transfer was successful.");
								// Stores "1" under the server's name in local CpData.
								// sslHealthCheck reads this marker to decide whether SSL worked.
								CpData.setData(serverName, "1");
								return 0;
							}
						}
					}
				}
			}
		}

		// fall thru to straight copy to cpdata.

		// Create a NISByteArrayOutputStream, giving it the character encoding specified.
		byte[] ba;
		// Reached when the SSL route is off or fails at any step, including a nonzero sync code.
		// The same key and value are then sent through the proxy.
		try {
			NISByteArrayOutputStream baos = new NISByteArrayOutputStream(characterEncoding);
			if (key == null) {
				baos.putString("");
			} else {
				baos.putString(key);
			}

			// A null value is sent as an empty string, just as a null key is.
			if (value == null) {
				value = new String("");
			}

			if (obfuscate) {
				// With the flag set, the value goes through UpgradeLib.upgradeConvert5 with the
				// key and "UTF8", then through upgradeConvert6. The resulting string is what the
				// server receives in place of the value.
				UpgradeLib u = new UpgradeLib();
				String hexConverted = u.upgradeConvert6(u.upgradeConvert5(key, value, "UTF8"));
				baos.putString(hexConverted);
			} else {
				baos.putString(value);
			}
			ba = baos.toByteArray();
		} catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}
		// Stays 0 if no connection can be made, so the exception below reports code 0.
		int recvRC = 0;
		/*
		 * Make sure we have a active connection to the server.
		 */
		if ((rnp != null) || remoteProxySetupWithWait()) {
			RemoteResponse resp;

			// if obfuscating then use the obfuscating cp.dat command.
			if (obfuscate) {
				// Verb 20 is COPY_PASSWORD_TO_CPDATA and verb 19 is COPY_TO_CPDATA. Neither asks
				// for reply data; the provider code is the result.
				resp = sendProxyCommandWithWait(20, ba, 0);
			} else {
				// else if just cpData write.
				resp = sendProxyCommandWithWait(19, ba, 0);
			}

			recvRC = resp.providerCode;
		} else {
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + recvRC);
		}

		System.out.println("copyToCPData providerCode= " + recvRC);

		return recvRC;
	}

	/** copyWildExt() copies files from dirs that match the source file extension
	 * to the target
	 */
	void copyWildExt(String ext, String src, String dest) {
		String rel = null;
		CopyEngine ce = new CopyEngine();
		FileLocation srcLoc = new FileLocation();
		FileLocation destLoc = new FileLocation();

		// get the source loc ready
		srcLoc.setPath(getSourcePath() + getSourcePathSeparator() + src);
		// The source is the install source path plus src, joined with the source's own separator.
		// For example, "D:\CD" and "drivers\lan" give D:\CD\drivers\lan. The destination is
		// serverName\dest.
		destLoc.setPath(serverName + "\\" + dest);

		// make sure we have the paths right
		try {
			srcLoc.validate(false, false);
			// The destination is validated with a true second argument, unlike the source. If
			// either check throws, the method returns without copying anything.
			destLoc.validate(false, true);
		} catch (Exception v) {
			System.out.println("copyWildExt validate failed");
			return;
		}

		// now lets copy some stuff
		try {
			// compare file names case-insensitively
			ext = ext.toUpperCase();
			// Files are matched by upper-cased suffix and copied under their upper-cased names.
			Enumeration e = srcLoc.list();

			while (e.hasMoreElements()) {
				rel = (String) e.nextElement();
				rel = rel.toUpperCase();
				if (rel.endsWith(ext)) {
					ce.copy(srcLoc, destLoc, rel, rel);
				}
			}
		} catch (Exception e) {
			// Any copy error ends the loop. Files already copied stay in place, and only the name
			// reached last is logged.
			System.out.println("copyWildExt copy failed" + rel);
		}
		return;
	}

	/**
	 * copy_audit_file copies the auditjv.nlm and utiljv.nlm files.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_audit_file() {
		// Returns at once when both files were copied earlier on this connection.
		if (audit_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// searchForFile adds the found directory to v and returns true for a DOS-side path,
			// which NetWareDos copies; otherwise CopyEngine copies from the source location. Both
			// end up in SYS:\nis_tmp.
			if (searchForFile("auditjv.nlm", "install" + getSourcePathSeparator() + "javabin", "c:\\nwinst.tmp\\install\\javabin", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "auditjv.nlm", serverName + "\\SYS:\\nis_tmp", "auditjv.nlm");
			} else {
				ce.copy("auditjv.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
			// v is reused between searches, so lastElement always names the directory from the
			// most recent search.
			if (searchForFile("utiljv.nlm", "install" + getSourcePathSeparator() + "javabin", "c:\\nwinst.tmp\\install\\javabin", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "utiljv.nlm", serverName + "\\SYS:\\nis_tmp", "utiljv.nlm");
			} else {
				ce.copy("utiljv.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			// A search miss throws InstallException from searchForFile. The method then returns
			// false and audit_copied stays false, so a later call tries again.
			System.out.println("Error copying auditjv.nlm, or utiljv.nlm");
			n.printStackTrace();
			return (false);
		}
		// Set only after both copies have succeeded.
		audit_copied = true;
		return (true);
	}

	/**
	 * copy_ccs_file copies the ccscheck.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_ccs_file() {
		if (ccs_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// ccscheck.nlm is searched under the update path, then under install in the source,
			// then in the DOS path c:\nwinst.tmp.
			if (searchForFile("ccscheck.nlm", "install", "c:\\nwinst.tmp", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "ccscheck.nlm", serverName + "\\SYS:\\nis_tmp", "ccscheck.nlm");
			} else {
				ce.copy("ccscheck.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying ccscheck.nlm");
			n.printStackTrace();
			return (false);
		}
		ccs_copied = true;
		return (true);
	}

	/**
	 * copy_dhcp_file copies the dhcputil.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_dhcp_file() {
		if (dhcp_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// A null alternate path with altIsDOS true makes searchForFile fall back to the boot
			// path from NWBOOT, or C:\NWSERVER.
			if (searchForFile("dhcputil.nlm", "install", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "dhcputil.nlm", serverName + "\\SYS:\\nis_tmp", "dhcputil.nlm");
			} else {
				ce.copy("dhcputil.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying dhcputil.nlm");
			n.printStackTrace();
			return (false);
		}
		dhcp_copied = true;
		return (true);
	}

	/**
	 * copy_ds_prep_files copies the edirsys.zip file.
	 * this file will be copied to sys:\nis_tmp\dscheck and the files
	 * extracted.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_ds_prep_files() {
		if (ds_prep_copied) {
			return (true);
		}

		try {
			NetWareDos wd = new NetWareDos(serverName, false, false);
			CopyEngine ce = new CopyEngine();
			Vector v = new Vector();

			// altIsDOS is false here, so the final fallback reads under SYS: rather than the boot
			// path, and a hit there is copied by CopyEngine.
			if (searchForFile("edirsys.zip", "products" + getSourcePathSeparator() + "edir", null, false, v)) {
				wd.copyFromDos((String) v.lastElement(), "edirsys.zip", serverName + "\\SYS:\\nis_tmp\\dscheck", "edirsys.zip");
			} else {
				ce.copy("edirsys.zip", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp\\dscheck");
			}

			// Unzips the archive on the server by loading unzip.nlm with its arguments. Its
			// provider code is ignored; only an InstallException stops the method.
			loadNLM("unzip.nlm -o sys:\\nis_tmp\\dscheck\\edirsys.zip -d sys:\\nis_tmp\\dscheck");

			// Schema (.sch) and config (.cfg) files are copied from the install source first and
			// then from the update directory, so an update file with the same name is written
			// last.
			copyWildExt(".sch", "sys" + getSourcePathSeparator() + "system" + getSourcePathSeparator() + "schema", "SYS:\\nis_tmp\\dscheck\\system\\schema");
			copyWildExt(".cfg", "sys" + getSourcePathSeparator() + "system" + getSourcePathSeparator() + "schema", "SYS:\\nis_tmp\\dscheck\\system\\schema");

			copyDOSWildExt(".sch", "sys\\system\\schema", "SYS:\\nis_tmp\\dscheck\\system\\schema", true);
			copyDOSWildExt(".cfg", "sys\\system\\schema", "SYS:\\nis_tmp\\dscheck\\system\\schema", true);
		} catch (InstallException n) {
			System.out.println("Error copying ds prep files");
			n.printStackTrace();
			return (false);
		}
		ds_prep_copied = true;
		return (true);
	}

	/**
	 * copy_hdetect_files copies the hdetect files that are required.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_hdetect_files() {
		if (hdetect_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// hdetect.nlm, nwicl.nlm, nwihw.nlm and nwicf.nlm are searched under startup;
			// mmshim.nlm and drvchk.txt under install with c:\nwinst.tmp as the DOS alternate.
			if (searchForFile("hdetect.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "hdetect.nlm", serverName + "\\SYS:\\nis_tmp", "hdetect.nlm");
			} else {
				ce.copy("hdetect.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("mmshim.nlm", "install", "c:\\nwinst.tmp", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "mmshim.nlm", serverName + "\\SYS:\\nis_tmp", "mmshim.nlm");
			} else {
				ce.copy("mmshim.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("drvchk.txt", "install", "c:\\nwinst.tmp", true, v)) {
				wd.copyFromDos((String) v.lastElement(), "drvchk.txt", serverName + "\\SYS:\\nis_tmp", "drvchk.txt");
			} else {
				ce.copy("drvchk.txt", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			// Leaves nwi.nlm and nwipr.nlm to copy_nwi_file, so they are copied at most once per
			// connection even when other features also need them.
			if (!copy_nwi_file()) {
				throw (new InstallException("Error copying/loading NWI.NLM"));
			}

			if (searchForFile("nwicl.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwicl.nlm", serverName + "\\SYS:\\nis_tmp", "nwicl.nlm");
			} else {
				ce.copy("nwicl.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("nwihw.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwihw.nlm", serverName + "\\SYS:\\nis_tmp", "nwihw.nlm");
			} else {
				ce.copy("nwihw.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (searchForFile("nwicf.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwicf.nlm", serverName + "\\SYS:\\nis_tmp", "nwicf.nlm");
			} else {
				ce.copy("nwicf.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}

			if (!copy_nwirf_file()) {
				throw (new InstallException("Error copying NWIRF.NLM"));
			}

			// Driver description files from each driver directory go flat into SYS:\nis_tmp. These
			// helpers log failures instead of throwing, so they never make this method return
			// false.
			copyWildExt(".ddi", "drivers" + getSourcePathSeparator() + "storage", "SYS:\\nis_tmp");
			copyWildExt(".ldi", "drivers" + getSourcePathSeparator() + "lan", "SYS:\\nis_tmp");
			copyWildExt(".ldi", "drivers" + getSourcePathSeparator() + "wan", "SYS:\\nis_tmp");
			copyWildExt(".ldi", "sys" + getSourcePathSeparator() + "system", "SYS:\\nis_tmp");
			copyWildExt(".mdi", "drivers" + getSourcePathSeparator() + "psm", "SYS:\\nis_tmp");
			copyWildExt(".hdi", "drivers" + getSourcePathSeparator() + "sbd", "SYS:\\nis_tmp");

			// The same suffixes are copied again from the update directory, after the source
			// copies.
			copyDOSWildExt(".ddi", "drivers\\storage", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".ldi", "drivers\\lan", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".ldi", "drivers\\wan", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".ldi", "sys\\system", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".mdi", "drivers\\psm", "SYS:\\nis_tmp", true);
			copyDOSWildExt(".hdi", "drivers\\sbd", "SYS:\\nis_tmp", true);
		} catch (InstallException n) {
			System.out.println("Error copying hdetect files");
			n.printStackTrace();
			return (false);
		}
		hdetect_copied = true;
		return (true);
	}

	/**
	 * copy_nwi_file copies the NWI.NLM and NWIPR.NLM files to the server.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_nwi_file() {
		if (nwi_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// Both NLMs are searched under startup with a null DOS alternate, so the boot path is
			// the last place tried.
			if (searchForFile("nwi.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwi.nlm", serverName + "\\SYS:\\nis_tmp", "nwi.nlm");
			} else {
				ce.copy("nwi.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
			if (searchForFile("nwipr.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwipr.nlm", serverName + "\\SYS:\\nis_tmp", "nwipr.nlm");
			} else {
				ce.copy("nwipr.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying nwi.nlm, or nwipr.nlm");
			n.printStackTrace();
			return (false);
		}
		nwi_copied = true;
		return (true);
	}

	/**
	 * copy_nwids_file copies the NWIDS.NLM file to the server.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_nwids_file() {
		if (nwids_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// nwids.nlm follows the same search and copy pattern as nwi.nlm.
			if (searchForFile("nwids.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwids.nlm", serverName + "\\SYS:\\nis_tmp", "nwids.nlm");
			} else {
				ce.copy("nwids.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying nwids.nlm");
			n.printStackTrace();
			return (false);
		}
		nwids_copied = true;
		return (true);
	}

	/**
	 * copy_nwirf_file copies the NWIRF.NLM file to the server
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_nwirf_file() {
		if (nwirf_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// nwirf.nlm follows the same pattern; mergeResponseFiles and copy_hdetect_files depend
			// on it.
			if (searchForFile("nwirf.nlm", "startup", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "nwirf.nlm", serverName + "\\SYS:\\nis_tmp", "nwirf.nlm");
			} else {
				ce.copy("nwirf.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying nwirf.nlm");
			n.printStackTrace();
			return (false);
		}
		nwirf_copied = true;
		return (true);
	}

	/**
	 * copy_prodsync_file copies the prodsync.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_prodsync_file() {
		if (prodsync_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// prodsync.nlm is searched under install, then the boot path.
			if (searchForFile("prodsync.nlm", "install", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "prodsync.nlm", serverName + "\\SYS:\\nis_tmp", "prodsync.nlm");
			} else {
				ce.copy("prodsync.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying prodsync file");
			n.printStackTrace();
			return (false);
		}
		prodsync_copied = true;
		return (true);
	}

	/**
	 * copy_trustbar_file copies the trustbar.nlm file.
	 * @return	true if copied correctly.
	 *			false if failed.
	 */
	boolean copy_trustbar_file() {
		if (trustbar_copied) {
			return (true);
		}

		try {
			CopyEngine ce = new CopyEngine();
			NetWareDos wd = new NetWareDos(serverName, false, false);
			Vector v = new Vector();

			// trustbar.nlm is searched under products\ncs, then the boot path, and copied into
			// SYS:\nis_tmp.
			if (searchForFile("trustbar.nlm", "products\\ncs", null, true, v)) {
				wd.copyFromDos((String) v.lastElement(), "trustbar.nlm", serverName + "\\SYS:\\nis_tmp", "trustbar.nlm");
			} else {
				ce.copy("trustbar.nlm", (String) v.lastElement(), serverName + "\\SYS:\\nis_tmp");
			}
		} catch (InstallException n) {
			System.out.println("Error copying trustbar.nlm");
			n.printStackTrace();
			return (false);
		}
		trustbar_copied = true;
		return (true);
	}

	/** deleteCPDataSaveFile() sends the request for the server to delete the
	 * saved cp.data file.
	 */
	public int deleteCPDataSaveFile() throws InstallException {
		int recvRC = 0;
		/*
		 * Make sure we have a active connection to the server.
		 */
		if ((this.rnp != null) || remoteProxySetupWithWait()) {

			// Verb 21 is CPDATA_DEL_SAVE_FILE; only the provider code comes back.
			RemoteResponse resp =
				sendProxyCommandWithWait(
					21,
					null,
					0);

			recvRC = resp.providerCode;
		} else {
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + recvRC);
		}

		System.out.println("deleteCPDataSaveFile providerCode= " + recvRC);

		return recvRC;
	}

	// server proxies that have been created, see disconnectAll






	public class DhcpResults
	{
		/**
		 * dhcpRequest fills these fields from the reply in declaration order: address, mask,
		 * router, three DNS servers, domain, three DA addresses, then the scope list.
		 */
		public String ipAddress;

		public String netMask;

		public String router;

		public String dnsAddress1;

		public String dnsAddress2;

		public String dnsAddress3;

		public String domain;

		public String daAddress1;

		public String daAddress2;

		public String daAddress3;

		public String scopeList;

	}

	/**
	 * Holds the four ints read by getCPUID. cacheInfo is allocated with 16 bytes, but getCPUID
	 * does not fill it.
	 */
	public class CPUID
	{
		public int family;

		public int model;

		public int stepping;

		public int featureFlags;

		public byte[] cacheInfo = new byte[16];

	}

	/**
	 * delete a protocol
	 *
	 * @return providerCode
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public int deleteProtocol(String protocolName) throws InstallException
	{
		byte data[];

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (protocolName == null) throw new InstallException("Error input parameter missing");

			// A null protocol name was rejected just above, before any encoding happens.
			out.putString(protocolName);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the name to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Verb 70 is DELETE_PROTOCOL. The provider code is returned; the log line uses the
		// setHostName label.
		RemoteResponse rr = sendProxyCommandWithWait(70, data, 0);
		System.out.println("setHostName providerCode= " + rr.providerCode);

		return rr.providerCode;
	}

	/**
	 * release the dhcp address assigned to a board
	 *
	 * @return providerCode
	 * @param logicalBoard
	 *            nic's logical name
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public int dhcpRelease(String logicalBoard) throws InstallException
	{
		byte data[];

		System.out.println("start dhcpRelease");

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (logicalBoard == null)
			{
				out.putString("");
			}
			else
			{
				out.putString(logicalBoard);
			}
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the name to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// now copy the DHCP utility to the server and load it

		if (!copy_dhcp_file())
		{
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		}

		// Verb 47 is DHCP_RELEASE, sent after dhcputil.nlm is copied, with the board name as the
		// only field.
		RemoteResponse rr = sendProxyCommandWithWait(47, data, 0);
		System.out.println("dhcpRelease providerCode= " + rr.providerCode);

		return rr.providerCode;
	}

	/**
	 * get a dhcp address and information to assign it a logical board name
	 *
	 * @return DHCP INformation
	 * @param logicalBoard
	 *            nic's logical name
	 * @param lease
	 *            lease time
	 * @param timeout
	 *            timeout
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public DhcpResults dhcpRequest(String logicalBoard, int lease, int timeout) throws InstallException
	{
		byte data[];
		String strings[] = new String[7];

		System.out.println("start dhcpRequest");

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (logicalBoard == null)
			{
				out.putString("");
			}
			else
			{
				out.putString(logicalBoard);
			}

			// Lease and timeout follow the board name as two ints, in that order.
			out.putInt(lease);
			out.putInt(timeout);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the name to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// now copy the DHCP utility to the server and load it

		if (!copy_dhcp_file())
		{
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		}

		DhcpResults dhcpResults = new DhcpResults();

		// Verb 46 is DHCP_REQUEST with a 252-byte first reply buffer, which sendProxyCommand
		// doubles on -1003.
		RemoteResponse rr = sendProxyCommandWithWait(46, data, 252);
		System.out.println("dhcpRequest providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			// Reached only with a zero code and reply data. The eleven strings are read in a fixed
			// order, and a reply that ends early raises the out-of-bounds exception.
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

			dhcpResults.ipAddress = in.getString();
			dhcpResults.netMask = in.getString();
			dhcpResults.router = in.getString();
			dhcpResults.dnsAddress1 = in.getString();
			dhcpResults.dnsAddress2 = in.getString();
			dhcpResults.dnsAddress3 = in.getString();
			dhcpResults.domain = in.getString();
			dhcpResults.daAddress1 = in.getString();
			dhcpResults.daAddress2 = in.getString();
			dhcpResults.daAddress3 = in.getString();
			dhcpResults.scopeList = in.getString();
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}

		return dhcpResults;
	}

	/**
	 * disconnect object from server name
	 */
	public void disconnect()
	{
		// Closes the link but leaves the entry in serverList. The next command reconnects through
		// remoteProxySetupWithWait because rnp is null.
		if (rnp != null)
			rnp.disconnect();
		rnp = null;
	}

	/**
	 * disconnect all objects
	 */
	public static void disconnectAll()
	{
		// Every proxy in serverList is disconnected. disconnect skips a null rnp, so a proxy that
		// is already disconnected or was never connected is passed over.
		if (serverList.size() > 0)
		{
			for (int i = 0; i < serverList.size(); i++)
			{
				ServerProxy tmp = (ServerProxy) serverList.elementAt(i);
				tmp.disconnect();
			}
		}
	}

	/**
	 * display an error message to the user
	 */
	void displayErrorMessage(String titleKey, String messageKey)
	{
		// In a silent install nothing is shown. Otherwise both keys are looked up in the
		// ServerProxy message file and shown in a MessageBox over the current frame.
		if (tk.isSilentInstall())
			return;

		String title = getMessage(titleKey);
		String message = getMessage(messageKey);
		JFrame parentFrame = this.tk.getPanelManager().getCurrentFrame();

		new MessageBox(parentFrame, title, message, 3, 3);
	}

	/**
	 * close all connections if the install was cancelled
	 */
	public void do_cleanup()
	{
		System.out.println("ServerProxy.closeAll  CancelFlag " + this.tk.getCancelFlag());

		// Connections are closed only when the install's cancel flag is set; otherwise this method
		// leaves them open.
		if (this.tk.getCancelFlag())
		{
			closeAll();
		}
	}

	/**
	 * down the server and prepare it for logout
	 *
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public void downServerOnLogout() throws InstallException
	{
		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		RemoteResponse rr = sendProxyCommandWithWait(9, null, 0);
		// Verb 9 is DOWN_SERVER_ON_LOGOUT. A nonzero provider code throws, so returning normally
		// means the server accepted the request.
		System.out.println("downServerOnLogout providerCode= " + rr.providerCode);

		if (rr.providerCode != 0) throw new InstallException("Error provider command failed: " + rr.providerCode);

	}

	/**
	 * run check drivers on the server and return an array of vectors
	 *
	 * @return Vector missing drivers, multiple match drivers, no match drivers
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public Vector[] driverCheck() throws InstallException
	{
		// Defaults to the silent run, whose command line adds /sm.
		return driverCheck(true);
	}

	public Vector[] driverCheck(boolean runSilent) throws InstallException
	{
		String loadLine;

		// Both command lines pass sys:\nis_tmp\drvchk.txt as the /r= argument; the silent one adds
		// /sm.
		if (runSilent == true)
		{
			loadLine = new String("hdetect.nlm /mmc /sm /ca /r=sys:\\nis_tmp\\drvchk.txt");
		}
		else
		{
			loadLine = new String("hdetect.nlm /mmc /ca /r=sys:\\nis_tmp\\drvchk.txt");
		}

		// now copy the hdetect files to the server

		if (!copy_hdetect_files())
		{
			throw new InstallException("Error copying/loading HDetect files:");
		}

		// Unloads any running hdetect and nwi first, ignoring their codes. A hdetect that is still
		// loaded is caught by the check below.
		unloadNLM("hdetect.nlm");
		unloadNLM("nwi.nlm");

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// isNLMLoaded returns 0 when the NLM is loaded, so 0 here means the unload did not take
		// effect.
		if (isNLMLoaded("hdetect.nlm") == 0)
		{
			throw new InstallException("Error HDetect.nlm is still loaded");
		}

		// mmshim.nlm is loaded before hdetect, and its result is not checked.
		loadNLM("mmshim.nlm");

		// retry the load once after a short delay

		if (loadNLM(loadLine) != 0)
		{
			Util.delay(100);
			if (loadNLM(loadLine) != 0)
			{
				throw new InstallException("Error HDetect.nlm failed to load");
			}
		}

		// wait until HDetect has finished and unloaded itself

		while (isNLMLoaded("hdetect.nlm") == 0)
		{
			// Polls every 100 ms until hdetect no longer reports as loaded, with no limit on how
			// long it waits.
			Util.delay(100);
		}

		// now read the driver listing

		Vector[] returnVector = new Vector[3];
		// Reads the three driver lists from sys:\nis_tmp\response.sav with verbs 49, 50 and 51.
		// They fill slots 0, 1 and 2 in missing, multiple-match, no-match order.
		returnVector[0] = getDriverStatus("sys:\\nis_tmp\\response.sav", 49);

		if (!returnVector[0].isEmpty())
		{
			Enumeration e = returnVector[0].elements();
			System.out.println("driverCheck - Missing Drivers " + returnVector[0].size());

			while (e.hasMoreElements())
			{
				System.out.println("\t" + e.nextElement());
			}
		}
		else
		{
			System.out.println("driverCheck -  No missing drivers");
		}

		returnVector[1] = getDriverStatus("sys:\\nis_tmp\\response.sav", 50);

		if (!returnVector[1].isEmpty())
		{
			Enumeration e = returnVector[1].elements();
			System.out.println("driverCheck - Multiple Match Drivers " + returnVector[1].size());

			while (e.hasMoreElements())
			{
				System.out.println("\t" + e.nextElement());
			}
		}
		else
		{
			System.out.println("driverCheck -  No multiple match drivers");
		}

		returnVector[2] = getDriverStatus("sys:\\nis_tmp\\response.sav", 51);

		if (!returnVector[2].isEmpty())
		{
			Enumeration e = returnVector[2].elements();
			System.out.println("driverCheck - No Match Drivers " + returnVector[2].size());

			while (e.hasMoreElements())
			{
				System.out.println("\t" + e.nextElement());
			}
		}
		else
		{
			System.out.println("driverCheck -  No No Match drivers");
		}

		return returnVector;
	}

	/**
	 * compare ServerObjects
	 *
	 * @return boolean
	 * @param obj
	 *            to be compared with
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ServerProxy))
		{
			return false;
		}
		ServerProxy info = (ServerProxy) obj;
		if (info.serverName == null || this.serverName == null)
		{
			return false;
		}
		// Two proxies are equal when both have server names and the names match ignoring case.
		// Vector.removeElement in close and open uses this test.
		return info.serverName.equalsIgnoreCase(this.serverName);
	}

	/**
	 * get all the host names from the server's host file
	 *
	 * Returns vector containing hostname and aliases see parseHostNames.
	 *
	 * note vector contains the information as strings
	 */
	public Vector getAllHostNames() throws InstallException
	{
		String names;

		if ((names = getHostNameFile()) == null) return null;

		// Splits the host file on newlines, one entry per line. A missing file, or a file with no
		// lines, gives null.
		return parseHostNames(names);
	}

	/**
	 * get a bind value from the server
	 *
	 * @return strings: BIND
	 * @param configPath
	 *            configuration path
	 * @param protoName
	 *            protocol to read, if required
	 * @param logBrdName
	 *            board to read, if required
	 * @param bufferSize
	 *            size of buffer to retrieve
	 *
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public String getBind(String configPath, String protoName, String logBrdName, int bufferSize) throws InstallException
	{
		byte data[];
		String retString;

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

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

			// bufferSize is sent to the server as an int, while the reply buffer requested below
			// is fixed at 256 bytes.
			out.putInt(bufferSize);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the request to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Verb 30 is GET_BIND. A nonzero code or a missing reply throws.
		RemoteResponse rr = sendProxyCommandWithWait(30, data, 256);
		System.out.println("getBind providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
			retString = in.getString();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}
		return retString;
	}

	/**
	 * get the server's boot path from NWBOOT, defaulting to C:\NWSERVER
	 *
	 * @return String bootPath
	 */
	String getBootPath()
	{
		String bootPath = this.tk.getEnvironmentParam("NWBOOT");

		// A null, empty or blank NWBOOT falls back to C:\NWSERVER.
		if (isEmpty(bootPath))
		{
			bootPath = new String("C:\\NWSERVER");
		}

		return bootPath;
	}

	public CPUID getCPUID() throws InstallException
	{
		int[] data = new int[4];
		CPUID cpuID = new CPUID();

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Verb 52 is GET_CPU_ID with a 16-byte reply: four ints read as family, model, stepping
		// and feature flags.
		RemoteResponse rr = sendProxyCommandWithWait(52, null, 16);
		System.out.println("getCPUID providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

			cpuID.family = in.getInt();
			cpuID.model = in.getInt();
			cpuID.stepping = in.getInt();
			cpuID.featureFlags = in.getInt();

		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		System.out.println("getCPUID family:" + cpuID.family + " model:" + cpuID.model + " stepping:" + cpuID.stepping + " featureFlags:" + cpuID.featureFlags);

		return cpuID;
	}

	private String getCurrentWorkingDirectory()
	{
		NINativeRoutines nativ = new NINativeRoutines();
		// Used only for the log line in remoteProxySetup.
		return nativ.getCurrentDirectory();
	}

	public int getDOSCodePage() throws InstallException
	{
		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// the code page is returned as the provider code

		RemoteResponse rr = sendProxyCommandWithWait(16, null, 0);
		// remoteProxySetup passes this number to changeCharacterEncoding(int); for example, 850
		// selects Cp850.
		System.out.println("getDOSCodePage codepage= " + rr.providerCode);

		return rr.providerCode;
	}

	/**
	 * get the dets information on the server
	 *
	 * @return int[2] with the two values returned by the server
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	public int[] getDetsInfo() throws InstallException
	{
		int[] data = new int[2];

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Verb 15 is GET_DETS_INFO. It asks for 12 bytes and reads two ints when the code is 0.
		RemoteResponse rr = sendProxyCommandWithWait(15, null, 12);
		System.out.println("getDetsInfo providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

			data[0] = in.getInt();
			data[1] = in.getInt();
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		return data;
	}

	/**
	 * get driver status information from the directed file
	 *
	 * @return Vector driver listing.
	 * @param rfPath
	 *            Report File Path
	 * @param command
	 *            49 missing drivers, 50 multiple match drivers, 51 no match drivers
	 *
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	public Vector getDriverStatus(String rfPath, int command) throws InstallException
	{
		byte data[];
		Vector retVector = new Vector();

		// Only the driver-list verbs 49, 50 and 51 are accepted, so this method cannot send any
		// other verb.
		if ((command != 49) && (command != 50) && (command != 51))
		{
			throw new InstallException("Error illegal command");
		}

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (rfPath == null) throw new InstallException("Error input parameter missing");

			out.putString(rfPath);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the path to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// The first reply buffer is 1024 bytes; a longer list is resent with a doubled buffer.
		RemoteResponse rr = sendProxyCommandWithWait(command, data, 1024);
		System.out.println("getDriverStatus providerCode= " + rr.providerCode);

		if (rr.response != null && rr.providerCode == 0)
		{

			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				// Reads strings until the stream runs out. The ArrayIndexOutOfBoundsException
				// caught below is the normal end of the list, not an error.
				for (;;)
				{
					retVector.addElement(in.getString());
				}
			}
			catch (UnsupportedEncodingException u)
			{
				u.printStackTrace();
				throw new InstallException("Error output encoding: " + u);
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				// end of the response reached
			}
		}
		else
		{
			if (rr.providerCode != 0) throw new InstallException("No data returned: " + rr.providerCode);
		}

		// A zero code with no reply gives an empty Vector; a nonzero code has already thrown.
		return retVector;
	}

	/**
	 * get file Server Name
	 *
	 * @return String of the file server's name
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	public String getFileServerName() throws InstallException
	{
		String retString = null;

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// ask the proxy

		RemoteResponse rr = sendProxyCommandWithWait(26, null, 256);
		// Verb 26 is GET_FILE_SERVER_NAME. open uses this name to decide whether a TEMPORARY_
		// entry is really the server being asked for.
		System.out.println("getFileServerName providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
			retString = in.getString();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		return retString;
	}

	/**
	 * get the host name file contents from the server
	 *
	 * @return String hostname
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public String getHostName() throws InstallException
	{
		// Returns the whole host file text, not a single name.
		return getHostNameFile();
	}

	/**
	 * Get the host name from an Address
	 *
	 * @return String hostname
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public String getHostName(String ipAddress) throws InstallException
	{
		String str;
		Vector hostVect;
		Vector hostEntry;

		// get full vector

		hostVect = getAllHostNames();

		if (hostVect != null)
		{
			for (int i = 0; i < hostVect.size(); i++)
			{
				// parse each vector

				hostEntry = parseHostNames((String) hostVect.elementAt(i), true);

				if (hostEntry != null)
				{
					if ((str = compareHostNames(ipAddress, hostEntry)) != null) return str;
				}
			}
		}

		return null;
	}

	/**
	 * Get the host name file contents from the server
	 *
	 * @return String hostname
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	private String getHostNameFile() throws InstallException
	{
		String retString = null;

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Verb 38 is GET_HOST_NAME. The whole host file comes back as one string, starting with a
		// 256-byte buffer.
		RemoteResponse rr = sendProxyCommandWithWait(38, null, 256);
		System.out.println("getHostName providerCode= " + rr.providerCode);

		if (rr.response != null && rr.providerCode == 0)
		{

			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				retString = in.getString();
			}
			catch (UnsupportedEncodingException u)
			{
				u.printStackTrace();
				throw new InstallException("Error output encoding: " + u);
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException("Error out of bounds: " + a);
			}
		}
		else
		{
			if (rr.providerCode != 0) throw new InstallException("No data returned: " + rr.providerCode);
		}

		// A zero code without data returns null, which getAllHostNames passes on as null.
		return retString;
	}

	/**
	 * get all IP addresses for the server
	 *
	 * @return int providerCode
	 * @param address
	 *            vector receiving the IP addresses as strings
	 * @param mask
	 *            vector receiving the subnet masks as strings, optional
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public int getIPAddresses(Vector address, Vector mask) throws InstallException
	{
		Vector data = new Vector();
		String address1;
		String address2;
		String address3;
		String address4;
		boolean bAddress = true;

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// now we perform the function

		RemoteResponse rr = sendProxyCommandWithWait(34, null, 256);
		// Verb 34 is GET_IP_ADDRESSES with a 256-byte first buffer.
		System.out.println("getIPAddress providerCode= " + rr.providerCode);

		// With no reply data the vectors stay untouched and only the code is returned.
		if (rr.response != null)
		{
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

				// the response alternates address and mask, four bytes each
				while (in.available() >= 4)
				{
					// Each group of four bytes forms one dotted quad. Masking with 0xff turns a
					// signed byte into 0 to 255, so -64 becomes 192.
					address1 = String.valueOf(0xff & in.getByte());
					address2 = String.valueOf(0xff & in.getByte());
					address3 = String.valueOf(0xff & in.getByte());
					address4 = String.valueOf(0xff & in.getByte());

					// add to vector

					if (bAddress)
					{
						if (address != null)
						{
							address.addElement(new String(address1 + "." + address2 + "." + address3 + "." + address4));
							System.out.println("getIPAddresses Address= " + (String) address.lastElement());
						}
					}
					else
					{
						if (mask != null)
						{
							mask.addElement(new String(address1 + "." + address2 + "." + address3 + "." + address4));
							System.out.println("getIPAddresses Mask= " + (String) mask.lastElement());
						}
					}

					// Groups alternate address, mask, address, mask. A null vector simply drops
					// its half, and a tail shorter than four bytes is ignored.
					bAddress = !bAddress;
				}
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException("Error out of bounds: " + a);
			}
		}

		// The code is returned even when nonzero. sslInitialize tests it, while
		// getPrimaryIpAddress looks only at the vectors.
		return rr.providerCode;
	}








    /*
     * Resource bundle
     */


    /*
     * NLM version structure
     */
    public class NLMVersion
    {
        /**
         * Filled from the first three ints of a version reply by getNLMVer, getProductVer and
         * getServerVer.
         */
        public int major;	/* major revision number */
        public int minor;	/* minor revision number */
        public int rev;		/* revision letter */
    }


    /*
     * getIPXAddress
     */
    public int getIPXAddress(String logicalBoard, int[] networkOriginCode, int[] ipxAddress)
    throws InstallException
    {

        int providerCode;

        byte [] buffer = null;

        try
        {

            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            if (logicalBoard==null)
                out.putString("");
            else
                out.putString(logicalBoard);

            buffer = out.toByteArray();

        }
        catch(java.io.UnsupportedEncodingException e)
        {
            e.printStackTrace();
            throw new InstallException("Error output encoding: "+e);
        }
        catch ( ArrayIndexOutOfBoundsException ofe )
        {
            ofe.printStackTrace();
            throw new InstallException("Error out of bounds: "+ofe);
        }

        if(rnp == null)
        {
            boolean proxySetup = remoteProxySetupWithWait();
            if(!proxySetup)
            {
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                        0);
            }
        }

        if(!copy_nwi_file())
        {
            throw new InstallException("Error copying/loading NWI.NLM file:");
        }

        // Verb 59 is GET_IPX_ADDRESS, sent after nwi.nlm is copied, with a 12-byte reply.
        RemoteResponse r = sendProxyCommandWithWait(59,
                buffer, 12);

        System.out.println("getIPXAddress "+logicalBoard+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;

        if (buffer!=null && providerCode==0)
        {

            try
            {
                NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                // Results go out through slot 0 of each array the caller passes. Both arrays need
                // at least one element, and they are written only when the code is 0 and data
                // arrived.
                networkOriginCode[0] = in.getInt();
                ipxAddress[0] = in.getInt();

                System.out.println("getIPXAddress "+logicalBoard+" origin code = "+networkOriginCode[0]+" ipx address = "+ipxAddress[0]);

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

            }

        }

        return providerCode;
    }



    /*
     * Given a host name, return its IP address
     */
    public String getIpAddress(String hostName) throws InstallException
    {
        return getHostName(hostName);
    }


  //============================================================
    //=============== INSTALLATION UTILITY FUNCTIONS ==============
    //============================================================
      /**************************************************************
       * GetLocalDriveSize  -  returns the total drive size and available bytes
       * from the local server.
       **************************************************************/
      public int[] getLocalDriveSize(byte driveLetter)
      throws InstallException
      {

          int providerCode;
          int[] sizeFree = new int[2];

          byte [] buffer = null;

          try
          {


                NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

                // The drive letter is sent as a single byte.
                out.putByte(driveLetter);

                buffer = out.toByteArray();


          }


          catch ( ArrayIndexOutOfBoundsException ofe )
          {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

          }

          if(rnp == null)
            {
                boolean proxySetup = remoteProxySetupWithWait();
                if(!proxySetup)
                {
                    throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                            0);
                }
            }


        // Verb 7 is GET_LOCAL_DRIVE_SIZE. It reads the total size, then the available bytes, as
        // two ints from a 12-byte reply.
        RemoteResponse r = sendProxyCommandWithWait(7,
            buffer, 12);

        System.out.println("getLocalDriverSize "+driveLetter+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 sizeFree[0] = in.getInt();
                 sizeFree[1] = in.getInt();

                 System.out.println("getLocalDriverSize: "+sizeFree[0]+" "+sizeFree[1]);

                 return sizeFree;

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                 ofe.printStackTrace();
                 throw new InstallException("Error out of bounds: "+ofe);

            }

        }

        // Reached on any nonzero code or missing reply, so a returned array is always filled.
        throw new InstallException("No data returned: "+providerCode);

    }



  /*
   * query for the local server referral
   * if first attempt fails, try again with
   * a bigger buffer until the maximum buffer size is reached
   *
   */
  public JCReferral getLocalServerReferral()
  {
  	JCReferral	referral;
  	// Starting size, doubled after each empty answer until it reaches maxBufferSize.
  	int		bufferSize = 1024;
  	int		maxBufferSize = 65527;	// supposedly max size for such ops 64k-9
  	byte[]		refData = null;

  	try
  		{

  		// first get the bufferSize
  		// buffer works like this
  		//		serialized
		// [int=size of byte array] [byte array]
  		do
		{
  			// Sizes tried are 1024, 2048, 4096, 8192, 16384 and 32768, then 65536 clamped to
  			// 65527. An empty answer at 65527 ends the loop with null after seven calls.
  			refData = getLocalServerReferralRemote( bufferSize );
  			if (refData == null
		  		&& bufferSize < maxBufferSize)
  				{
  				bufferSize <<= 1;
  				if (bufferSize > maxBufferSize)
  					bufferSize = maxBufferSize;
		  		}
  			else
		  		// we got it
		  		break;
  			}
   		while (refData == null && bufferSize <= maxBufferSize);

 		// make sure we got it
  		if (refData == null)
 			return null;

   		// return the object
  		referral = new JCReferral();
  		// The raw bytes are handed to JCReferral.setReferral.
  		referral.setReferral( refData );
  		return referral;

   		}
  	catch (InstallException ex)
  		{
  		// Any InstallException, including a nonzero code from the remote call, ends the search
  		// with null. Only a null byte array leads to a retry with a larger buffer.
  		return null;
  		}

  	}


  /*
   * query for the local server referral
   * return the data returned
   */
  private byte[] getLocalServerReferralRemote( int bufferSize )
  throws InstallException
  {	int providerCode;

  	byte[]	buffer = null;
  	byte[]	refData = null;

    String myName= new String("[getLocalServerReferralRemote] ");
    try {

          NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
          // our structure expects a byte buffer that encapsulates all parameters
          // if we want come back with 4096, request 4096 - (int) [size of the structure countToFollow]
          // so take dynamic buffer size minus 4
          out.putInt(bufferSize - 4);
          buffer = out.toByteArray();

    } // end of try
    catch ( ArrayIndexOutOfBoundsException ofe ) {
          ofe.printStackTrace();
          throw new InstallException("Error out of bounds: "+ofe);
    } // end of catch

    if(rnp == null)
    {
        boolean proxySetup = remoteProxySetupWithWait();
        if(!proxySetup)
        {
            throw new InstallException( myName + "Error issuing remote proxy command");
        }
    }

    // Verb 72 is GET_REFERRAL_LOCAL. The reply buffer equals bufferSize, while the request carries
    // bufferSize - 4.
    RemoteResponse r = sendProxyCommandWithWait(72,
        buffer, bufferSize);

    System.out.println( myName + "providerCode= " + r.providerCode);

    providerCode = r.providerCode;
    buffer = r.response;

    // was something returned
      if( (buffer != null) && (providerCode == 0)) {
              try {
            	NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);
          	int	len;

        	// The reply is an int length followed by that many bytes. A length below 1 returns
        	// null, which tells the caller to retry with a larger buffer.
        	len = in.getInt();
        	if ( len<1 )
        		return refData;
		else
			{
			refData = new byte[ len ];
			for ( int i=0; i<len; i++ )
				refData[i] = in.getByte();
			}
		return refData;
              } // end of try
              catch ( ArrayIndexOutOfBoundsException ofe ) {
                    ofe.printStackTrace();
                    throw new InstallException("Error out of bounds: "+ofe);
              } // end of catch
    } // if buffer != null

    throw new InstallException( myName + "No data returned: "+providerCode);

  } // end of getLocalServerReferralRemote



  /**************************************************************
   * getMasterServerReferralDotNotation  -  method for dynamic
   * buffer setup and DN configuration -xml
   **************************************************************/
  public JCReferral getMasterServerReferralDotNotation( String serverName )
  {
  	JCReferral	referral;
  	int		bufferSize = 1024;
  	int		maxBufferSize = 65527;	// supposedly max size for such ops 64k-9
  	byte[]		refData = null;

  	// ServerName is MUST be in .Server.Tree format
  	// you can extract the ParentContainer by saying: <name>.substring( <name>.indexOf( "." ), <name>.length );
  	if( serverName.indexOf(".", 1) == -1 )
  	{
  		// A name with no dot after its first character is rejected with null, before any server
  		// call.
  		System.out.println("getMasterServerReferral() called with wrong serverName format. (" + serverName + ").");
  		return null;
  	}

  	// Keeps everything from the second dot on, dot included. For example, ".FS1.SALES.TREE"
  	// becomes ".SALES.TREE", the container whose master referral is requested.
  	serverName = serverName.substring( serverName.indexOf(".", 1), serverName.length() );

 	try
  		{

  		// first get the bufferSize
  		// buffer works like this
  		//		serialized

  		do
		{
  			// Same size schedule as getLocalServerReferral, from 1024 up to 65527.
  			refData = getMasterServerReferralDotNotationRemote( serverName, bufferSize );
  			if (refData == null
		  		&& bufferSize < maxBufferSize)
  				{
  				bufferSize <<= 1;
  				if (bufferSize > maxBufferSize)
  					bufferSize = maxBufferSize;
		  		}
  			else
		  		// we got it
		  		break;
  			}
   		while (refData == null && bufferSize <= maxBufferSize);

 		// make sure we got it
  		if (refData == null)
 			return null;

   		// return the object
  		referral = new JCReferral();
  		referral.setReferral( refData );
  		return referral;

   		}
  	catch (InstallException ex)
  		{
  		return null;
  		}

  } // end getMasterServerReferralDotNotation



  /*
   * query for the master server referral of the given parent container
   * return the data returned
   */
  private byte[] getMasterServerReferralDotNotationRemote( String serverName, int bufferSize )
  throws InstallException
  {
  	int providerCode;
  	byte[]	buffer = null;
  	byte[]	refData = null;
    String myName = new String("[getMasterServerReferralDotNotationRemote] ");
	System.out.println( myName + "Resolving to: " + serverName );

    try
    {

          NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

          // our structure expects a byte buffer that encapsulates all parameters
          // if we want come back with 4096, request 4096 - (int) [size of the constantName] - (int) [size of the structure countToFollow]
          // so take dynamic buffer size minus 4

          out.putInt(bufferSize - 4);
          // The size goes first and the container name second.
          out.putString(serverName);
          buffer = out.toByteArray();

    } // end of try
    catch(java.io.UnsupportedEncodingException e) {
          e.printStackTrace();
          throw new InstallException("Error output encoding: "+e);
    }
    catch ( ArrayIndexOutOfBoundsException ofe ) {
          ofe.printStackTrace();
          throw new InstallException("Error out of bounds: "+ofe);
    } // end of catch

    if(rnp == null)
    {
        boolean proxySetup = remoteProxySetupWithWait();
        if(!proxySetup)
        {
            throw new InstallException( myName + "Error issuing remote proxy command");
        }
    }

    // Verb 73 is GET_REFERRAL_MASTER, with a reply buffer the size of bufferSize.
    RemoteResponse r = sendProxyCommandWithWait( 73,
													buffer, bufferSize);

    System.out.println( myName + "providerCode= " + r.providerCode);

    providerCode = r.providerCode;
    buffer = r.response;

    // was something returned
      if( (buffer != null) && (providerCode == 0)) {
              try {
            	NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);
          	int	len;

        	// Same reply format as the local referral: an int length, then that many bytes, or
        	// null when the length is below 1.
        	len = in.getInt();
        	if ( len<1 )
        		return refData;
		else
			{
			refData = new byte[ len ];
			for ( int i=0; i<len; i++ )
				refData[i] = in.getByte();
			}
		return refData;
              } // end of try
              catch ( ArrayIndexOutOfBoundsException ofe ) {
                    ofe.printStackTrace();
                    throw new InstallException("Error out of bounds: "+ofe);
              } // end of catch
    } // if buffer != null

    throw new InstallException( myName + "No data returned: "+providerCode);

  } // end of getMasterServerReferralDotNotationRemote



     //============================================================
     //============== TRANSLATABLE STRINGS FUNCTIONS ==============
     //============================================================

  /**
   * Gets a string for the given key from the resource file.
   *
   *
   * @param key the key for the desired string
   * @return the string for the given key
   */
  static String getMessage(String key) {
      return pm.getMessage(key);
  }

  /**
   * Gets a string for the given key from the resource file
   * and formats it with the given list of arguments.
   *
   * @param key the key for the desired string
   * @param args the arguments for the localized string
   * @return the formatted string for the given key
   */
  static String getMessage(String key, Object[] args) {
      // args fill the placeholders of the message stored under key.
      return pm.getMessage(key, args);
  }



    //============================================================
    //================ NLM notification FUNCTIONS ================
    //============================================================

     /*
      * getNLMDescription
      */
     public String getNLMDescription(String nlmName)
     throws InstallException
     {
         int providerCode;
         String desc;

         byte [] buffer = null;

         try
         {

               NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

                   if (nlmName==null)
                       throw new InstallException("Error input parameter missing");

                   out.putString(nlmName);

                   buffer = out.toByteArray();

         }


         catch ( ArrayIndexOutOfBoundsException ofe ) {

               ofe.printStackTrace();
               throw new InstallException("Error out of bounds: "+ofe);

         }
         catch ( java.io.UnsupportedEncodingException e )
         {
           e.printStackTrace();
           throw new InstallException("Error output encoding: "+e);
    }

         if(rnp == null)
         {
             boolean proxySetup = remoteProxySetupWithWait();
             if(!proxySetup)
             {
                 throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                         0);
             }
         }


        // Verb 53 is GET_NLM_DESCRIPTION with a 1024-byte reply. A null name is rejected before
        // sending.
        RemoteResponse r = sendProxyCommandWithWait(53,
                    buffer, 1024);

        System.out.println("getNLMDescription "+nlmName+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 desc = in.getString();
            }


            catch ( java.io.UnsupportedEncodingException e ) {
                  e.printStackTrace();
                  throw new InstallException("Error output encoding: "+e);
            }

            catch ( ArrayIndexOutOfBoundsException ofe ) {

                 ofe.printStackTrace();
                 throw new InstallException("Error out of bounds: "+ofe);

            }

            System.out.println("getNLMDescription "+nlmName+":"+desc);


            return desc;

        }
        throw new InstallException("No data returned: "+providerCode);
    }

    /**
     * Get the major.minor.rev version number of a NLM
     *
     * @param nlmName name of the NLM
     * @return version of the NLM
     * @throws InstallException
     */
    public NLMVersion getNLMVer(String nlmName) throws InstallException
    {
        int[] iver = getNLMVersion(nlmName);
        NLMVersion ver = new NLMVersion();
        ver.major = iver[0];
        ver.minor = iver[1];
        ver.rev = iver[2];
        return ver;
    }

    /**
     * Get the majorminor version number of a NLM
     *
     * @param nlmName name of the NLM
     * @return version of the NLM
     * @throws InstallException
     */
    public int getNLMVerMajMin(String nlmName) throws InstallException
    {
        int[] iver = getNLMVersion(nlmName);
        // Packs the version as major * 100 + minor, so 5.70 becomes 570. The revision is dropped.
        return iver[0] * 100 + iver[1];
    }

    /**
     * Get the major.minor.rev version number of a NLM
     * @param nlmName name of the NLM
     * @return array int containing the major.minor.rev version of a NLM
     * @throws InstallException
     */
    public int[] getNLMVersion(String nlmName)
    throws InstallException
    {
        int providerCode;
        int[] versionInfo = new int[3];

        byte [] buffer = null;

        try
        {

              NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
                  if (nlmName==null)
                      throw new InstallException("Error input parameter missing");

                  out.putString(nlmName);
                  buffer = out.toByteArray();

        }



        catch ( java.io.UnsupportedEncodingException e )
        {
          e.printStackTrace();
          throw new InstallException("Error output encoding: "+e);
        }
        catch ( ArrayIndexOutOfBoundsException ofe )
        {
            ofe.printStackTrace();
            throw new InstallException("Error out of bounds: "+ofe);
        }

        if(rnp == null)
        {
            boolean proxySetup = remoteProxySetupWithWait();
            if(!proxySetup)
            {
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                        0);
            }
        }

        // Verb 5 is GET_NLM_VERSION. Its 12 bytes hold major, minor and revision as three ints.
        RemoteResponse r = sendProxyCommandWithWait(5,
        buffer, 12);

        System.out.println("getNLMVersion "+nlmName+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 versionInfo[0] = in.getInt();
                 versionInfo[1] = in.getInt();
                 versionInfo[2] = in.getInt();

                 System.out.println("getNLMVersion "+nlmName+" "+versionInfo[0]+"."+versionInfo[1]+"."+versionInfo[2]);

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

            }

            return versionInfo;

        }

        throw new InstallException("No data returned: "+providerCode);
    }

   /*
    *****************************************************************
    * getNextProtocolCommand - takes a protocl file name, section name and
    *                   		 previous commandName and returns the next
    *						 command name.  Retuens null if lastCommand is
    *						 the last.
    *****************************************************************
    */

   public String getNextProtocolCommand(String configFile, String protocolId, String lastCommand, int size)
   throws InstallException
   {
      // Holds the command name read from the reply, and stays null when the server sends no data.
      String providerCode = null;

      byte [] buffer = null;

      try
      {

            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            	if (configFile == null)
            		out.putString("");
            	else
            		out.putString(configFile);

            	if (protocolId == null)
            		out.putString("");
            	else
            		out.putString(protocolId);


            	if (lastCommand == null)
            		out.putString("");
            	else
            		out.putString(lastCommand);


            	// size is sent to the server and is also used, plus 4, as the reply buffer.
            	out.putInt(size);

                buffer = out.toByteArray();

      }


      catch ( java.io.UnsupportedEncodingException e )
      {
      	e.printStackTrace();
      	throw new InstallException("Error output encoding: "+e);
      }
      catch ( ArrayIndexOutOfBoundsException ofe )
      {
            ofe.printStackTrace();
            throw new InstallException("Error out of bounds: "+ofe);
      }


      if(rnp == null)
      {
      	boolean proxySetup = remoteProxySetupWithWait();
      	if(!proxySetup)
      	{	throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +	0);
      	}
      }

      // Verb 33. The provider code is only logged, so reply data is decoded even when the code is
      // nonzero.
      RemoteResponse r = sendProxyCommandWithWait(33,
      	buffer, size + 4);

      System.out.println("getNextProtocolCommand providerCode= "+r.providerCode);

      buffer = r.response;

      if(buffer != null)
      {
	try
	{
		NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

		// A null result, when no reply arrived, is what the caller sees at the end of the command
		// list.
		providerCode = in.getString();

	}

	catch ( java.io.UnsupportedEncodingException e )
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}

	catch ( ArrayIndexOutOfBoundsException ofe )
	{

		ofe.printStackTrace();
		throw new InstallException("Error out of bounds: "+ofe);

	}
      }

      return providerCode;
    }


   /*
    *****************************************************************
    * getOSLanguageID - get current OS language
    *****************************************************************
    */

   public int getOSLanguageID()
   throws InstallException
   {
      int providerCode;

      if(rnp == null)
      {
      	boolean proxySetup = remoteProxySetupWithWait();
      	if(!proxySetup)
      	{	throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +	0);
	}
      }

      RemoteResponse r = sendProxyCommandWithWait(8, null,0);

      // The language ID comes back as the provider code, as the code page does in getDOSCodePage.
      System.out.println("getOSLanguageID lang= "+r.providerCode);

      providerCode = r.providerCode;

      return providerCode;

      }



    /*
     * Return the host name of the first host entry of the server
     */
    public String getPrimaryHostName()
    throws InstallException {
        String primaryHostName = null;
        Vector allHostNames = getAllHostNames();
        if(allHostNames != null && allHostNames.size() != 0) {
            Vector result = parseHostNames((String)allHostNames.elementAt(0), true);
            if(result != null && result.size() > 1) {
                primaryHostName = (String)result.elementAt(1);
            }
        }
        return primaryHostName;
    }

    /*
     * Request the IP address of the primary NIC in a server
     */
    public String getPrimaryIpAddress()
    throws InstallException {
        String primaryIpAddress = null;
        Vector allIpAddresses = getAllHostNames();
        if (allIpAddresses == null) allIpAddresses = new Vector();
        if(allIpAddresses != null) {
            if(allIpAddresses.size() != 0) {
                // With host entries present, the first token of the first line is taken as the
                // address.
                Vector result = parseHostNames((String)allIpAddresses.elementAt(0), true);
                if(result.size() != 0) {
                    primaryIpAddress = (String)result.elementAt(0);
                }
            } else {
                // With an empty or missing host file, falls back to the first address reported by
                // getIPAddresses, ignoring its code.
                Vector address = new Vector();
                Vector mask = new Vector();
                getIPAddresses(address, mask);
                if(address.size() >= 1) {
                    primaryIpAddress = (String)address.elementAt(0);
                }
            }
        }
        return primaryIpAddress;
    }


   /**
    * Get the major.minor.rev version number of NUT.NLM running on the target server
    *
    * @return version of the caller
    * @throws InstallException
    */
   public NLMVersion getProductVer() throws InstallException
   {
     NLMVersion mver = null;
     // Copies the first three of the four ints from getProductVersion; the fourth is dropped.
     int[] iver = getProductVersion();
     System.out.println("getProductVer: getProductVersion returned: "+iver[0]+"."+iver[1]+"."+iver[2]);
     mver = new NLMVersion();
     mver.major = iver[0];
     mver.minor = iver[1];
     mver.rev = iver[2];

     System.out.println("getProductVer: will return: "+mver.major+"."+mver.minor+"."+mver.rev);
     return mver;
   }

    /**
     * Get the major.minor.rev version number of product/nlm target server
     * @return array int containing the major.minor.rev version of the service/product
     * @throws InstallException
     */
    public int[] getProductVersion()
    throws InstallException
    {
        int providerCode;
        int[] versionInfo = new int[4];

        byte [] buffer = null;

        if(rnp == null)
        {
            boolean proxySetup = remoteProxySetupWithWait();
            if(!proxySetup)
            {
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                        0);
            }
        }

        // Verb 40 is GET_PRODUCT_VERSION with 16 bytes for four ints.
        RemoteResponse r = sendProxyCommandWithWait(40,
        buffer, 4*4);

        System.out.println("getProductVersion providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 versionInfo[0] = in.getInt();
                 versionInfo[1] = in.getInt();
                 versionInfo[2] = in.getInt();
                 versionInfo[3] = in.getInt();

                 System.out.println("getProductVersion returned: "+versionInfo[0]+"."+versionInfo[1]+"."+versionInfo[2]);

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

            }

            return versionInfo;

        }

        throw new InstallException("No data returned: "+providerCode);
    }


     public RemoteNLMProxy getRemoteNLMProxyHandle()
     {

       // Makes sure a connection exists but ignores the result, so rnp may be null after a failed
       // setup. Inside remoteProxySetup this call returns at once because rnp is already set.
       remoteProxySetupWithWait();

       return rnp;

     }


     /**************************************************************
      * GetServerDirectory returns the net directory
      **************************************************************/

     public String getServerDirectory(byte driveLetter)
     throws InstallException
     {

     int providerCode;

          String dir;
     byte [] buffer = null;

           try
           {



                 NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

                     // The drive is sent as one byte, as in getLocalDriveSize.
                     out.putByte(driveLetter);

                     buffer = out.toByteArray();

           }


           catch ( ArrayIndexOutOfBoundsException ofe )
           {

                 ofe.printStackTrace();
                 throw new InstallException("Error out of bounds: "+ofe);

           }

           if(rnp == null)
              {
                  boolean proxySetup = remoteProxySetupWithWait();
                  if(!proxySetup)
                  {
                      throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                              0);
                  }
              }


          // Verb 12 is GET_SERVER_DIRECTORY; the directory comes back as a string in a 256-byte
          // reply.
          RemoteResponse r = sendProxyCommandWithWait(12,
              buffer, 256);

          System.out.println("getServerDirectory "+driveLetter+" providerCode= "+r.providerCode);

          providerCode = r.providerCode;

          buffer = r.response;


          if (buffer!=null && providerCode==0)
          {

                 try
                 {

                       NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                       dir = in.getString();
                 }


                 catch ( java.io.UnsupportedEncodingException e ) {
                       e.printStackTrace();
                       throw new InstallException("Error output encoding: "+e);
                 }

                 catch ( ArrayIndexOutOfBoundsException ofe ) {

                       ofe.printStackTrace();
                       throw new InstallException("Error out of bounds: "+ofe);

                 }

                 System.out.println("getServerDirectory Drive: "+driveLetter+" directory: "+dir);


                 return dir;

          }

          throw new InstallException("No data returned: "+providerCode);

    }

   /*
    ****************************************************************
    * getServerDrive
    * returns the server's system volume drive number
    ****************************************************************
    */
   public int getServerDrive()
         throws InstallException
   {
      int providerCode;

         if(rnp == null)
         {
             boolean proxySetup = remoteProxySetupWithWait();
             if(!proxySetup)
             {
                 throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                         0);
             }
         }

         RemoteResponse r = sendProxyCommandWithWait(11, null,0);

         // The drive number is the provider code itself; no reply data is read.
         System.out.println("getServerDrive providerCode= "+r.providerCode);

         providerCode = r.providerCode;

         return providerCode;


    }


   /**
    * Get the major.minor.rev version number of NUT.NLM running on the target server
    *
    * @return version of the caller
    * @throws InstallException
    */
   public NLMVersion getServerVer() throws InstallException
   {
     NLMVersion mver = null;
     int[] iver = getServerVersion();
     mver = new NLMVersion();
     mver.major = iver[0];
     mver.minor = iver[1];
     mver.rev = iver[2];
     return mver;
   }








    public int[] getServerVersion()  throws InstallException {
        int[] data = new int[3];

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        // Verb 4 is GET_SERVER_VERSION. Its 12 bytes hold three ints, and a nonzero code or
        // missing reply throws.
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
            // The cast to ByteArrayOutputStream only selects the inherited toByteArray.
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

        // Verb 83 is GET_SETABLE_PARAMETER_VALUE with a 512-byte first buffer. The value comes
        // back as a string, whatever its type on the server.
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

    char getSourcePathSeparator() {
        /* 
         * Returns the path separator for the current source path, reusing the
         * cached separator while the source path is unchanged.
         */ 
        FileLocation fl = null;

        // Shifts the previous path into oldSourcePath before reading the current one. If the path
        // has not changed, the separator computed on the earlier call is returned.
        if (sourcePath != null) {
            oldSourcePath = new String(sourcePath);
        }
        sourcePath = getSourcePath();

        if (oldSourcePath != null && sourcePath != null && oldSourcePath.equals(sourcePath)) {
            return sourcePathSeparator;
        }
        try {
            // With no source path, the separator is '\\'.
            if(sourcePath == null) {
                sourcePathSeparator = '\\';
                return sourcePathSeparator;
            }
            // FileLocation supplies the separator for any path it accepts.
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

    public int[] getSysSize()  throws InstallException {
        int[] data = new int[2];

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        // Verb 6 is GET_SYS_SIZE; it reads two ints from a 12-byte reply.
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

    public int getTotalServerRam() throws InstallException {
        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        // Verb 10. The RAM size is the provider code itself, so it comes back as an int.
        RemoteResponse rr = sendProxyCommandWithWait(10, null, 0);
        System.out.println("getTotalServerRam RAM size= " + rr.providerCode);
        return rr.providerCode;
    }

    public JCReferral getTreeReferral() {
        return null;
    }

    String getUpdatePath() {
        // The first call fixes the default C:\NWUPDATE, and later calls return the same value.
        if (updatePath == null) {
            updatePath = new String("C:\\NWUPDATE");
        }
        return updatePath;
    }

    public int hadDSMasterRootRep()  throws InstallException {
        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        // Verb 17 is HAS_DS_MASTER_ROOT_REP; the answer is the provider code.
        RemoteResponse rr = sendProxyCommandWithWait(17, null, 0);
        System.out.println("hadDSMasterRootRep providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    private boolean isEmpty(String test) {
        if (test == null) {
            return true;
        }

        // A string of only whitespace counts as empty.
        test = test.trim();

        if (test.equals("")){
            return true;
        } else {
            return false;
        }
    }

    public int isFrameBound(String logicalName, int protocol)  throws InstallException {
        byte [] array;

        try {
            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
            if (logicalName == null) {
                out.putString("");
            } else {
                out.putString(logicalName);
            }
            // protocol is sent as an int after the board name.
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

        // Verb 25 is IS_FRAME_BOUND, sent after nwi.nlm is copied; the provider code is the
        // answer.
        RemoteResponse rr = sendProxyCommandWithWait(25, array, 0);
        System.out.println("isFrameBound " + logicalName + " providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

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

        // Verb 3 is IS_NLM_LOADED. 0 means loaded, and driverCheck, syncProductDatFile and
        // nlmIsLoaded rely on that.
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

        // Verb 2 is IS_SFT3; the answer is the provider code.
        RemoteResponse rr = sendProxyCommandWithWait(2, null, 0);
        System.out.println("isSFT3 providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    public boolean isTimeSynchronized() throws InstallException {
        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Unable to check timesync status.");
        }

        RemoteResponse rr = sendProxyCommandWithWait(82, null, 0);
        System.out.println("convertContainerFiles providerCode= " + rr.providerCode);
        // Only provider code 0 counts as synchronized.
        if (rr.providerCode == 0){
            return true;
        }
        return false;
    }
    public Vector listVolumes() throws InstallException {
        Vector volumeList = new Vector();

        String volume = null;

        System.out.println("start listVolumes");

        if (rnp == null && !remoteProxySetupWithWait()) {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
        }

        // Verb 77 is LIST_VOLUMES with a 2048-byte first buffer.
        RemoteResponse rr = sendProxyCommandWithWait(77, null, 2048);
        System.out.println("listVolumes providerCode= " + rr.providerCode);
        if (rr.response != null && rr.providerCode == 0) {
            try {
                NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
                // Reads names until the response buffer is exhausted
                for(;;) {
                    volume = in.getString();
                    System.out.println("listVolumes volume= " + volume);
                    // Null strings are skipped. The loop ends only through the
                    // ArrayIndexOutOfBoundsException caught below, which is the normal end of the
                    // list.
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

        // Verb 13 is LOAD_NLM. The whole command line, arguments included, goes as one string,
        // like the unzip and hdetect lines built elsewhere in this class.
        RemoteResponse rr = sendProxyCommandWithWait(13, array, 0);
        System.out.println("ServerProxy:loadNLM " + commandline + " providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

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

        // Verb 22 is LOAD_NLM_WITH_PASSWORD. Only the command line and the user name are sent, in
        // that order.
        RemoteResponse rr = sendProxyCommandWithWait(22, array, 0);
        System.out.println("loadNLMWithPassword providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

    private boolean loadSSLservNLM() {
        try {
            // Unloads any copy of sslserv first and ignores the result of that unload.
            unloadNLM("sslserv");
            // Loads through RemoteNLMProxy.loadRemoteNLM directly instead of the LOAD_NLM verb. A
            // null rnp throws here, and the catch reports false.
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

    String makeUpdatePath(String path) {
        String tmp = null;

        tmp = getUpdatePath();
        // Appends path after a backslash unless it is null or empty. For example, "INSTALL" gives
        // C:\NWUPDATE\INSTALL.
        if ((path != null) && (path.compareTo("") != 0)) {
            tmp = tmp.concat("\\");
            tmp = tmp.concat(path);
        }
        return tmp;
    }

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

        // Verb 74 is MERGE_RF_FILES, sent after nwi.nlm and nwirf.nlm are copied, with the merge
        // file first and the main file second.
        RemoteResponse rr = sendProxyCommandWithWait(74, array, 0);
        System.out.println("mergeResponseFiles providerCode= " + rr.providerCode);
        return rr.providerCode;
    }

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
        // Provider code 0 gives false, and any other code gives true.
        if (rr.providerCode == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean nlmIsLoaded(String nlmName)  throws InstallException {
        boolean retcode = true;
        // Turns isNLMLoaded's 0-means-loaded convention into true.
        if (isNLMLoaded(nlmName)==0) {
            retcode = true;
        } else {
            retcode = false;
        }
        return retcode;
    }

    public static ServerProxy open(String serverName) {
        // Opens with no authentication session, so remoteProxySetup skips the SYS:\system
        // validation.
        return open(serverName, null);
    }
    /**
     * Returns the shared proxy for serverName, reusing, renaming or creating an entry, and
     * connecting it if needed. It returns null when no connection can be made. Found and new
     * entries get one more use, to be released with close.
     */
    public static ServerProxy open(String serverName, AuthenticationSession aSession) {
        ServerProxy tmp = null;

        if (serverName == null) {
            return null;
        }

        int i;
        ServerProxy renameCandidate = null;
        int renameCandidateIndex=0;
        // Looks for an exact or alias match, ignoring case. On the way it remembers the last entry
        // whose name starts with TEMPORARY_ as a rename candidate.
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
                renameCandidate = tmp;
                renameCandidateIndex = i;
            }
        }
        // Server found in list, just increase use count
        if (i < serverList.size()) {
            // Found: one more use. If instprox answers a ping, the proxy is returned as is;
            // otherwise rnp is cleared so the setup below reconnects with the new session.
            tmp.useCount++;
            System.out.println("ServerProxy.open Server: " + tmp.serverName + "  Count: " + tmp.useCount);
            if (tmp.pingNIsp()) {
                return tmp;
            } else {
                tmp.rnp = null;
                tmp.aSession = aSession;
                // A found entry takes priority over any rename candidate.
                renameCandidate = null;
            }
        }
        // Possible Tree Information Update, modify existing server
        if (renameCandidate != null) {
            try {
            // Asks the TEMPORARY_ entry's server for its real name. If it equals the requested
            // name, the entry is renamed and the old name kept as alias, e.g. TEMPORARY_1 becomes
            // FS1. The renamed entry's count is not raised. A failed query is logged and a new
            // entry follows.
            String tmpServerName = renameCandidate.getFileServerName();
            if (tmpServerName.equalsIgnoreCase(serverName)) {
                System.out.println("ServerProxy.open Same Server: " + renameCandidate.serverName + "  " +serverName);
                renameCandidate.serverNameAlias = renameCandidate.serverName;
                renameCandidate.serverName = tmpServerName;
                tmp = renameCandidate;
                // Pointing i at the candidate's slot stops the new-entry block below from running.
                i=renameCandidateIndex;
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
            // New entry: created, added to serverList and given a count of 1 before it connects.
            tmp = new ServerProxy(serverName, aSession);
            serverList.addElement(tmp);
            // Only the first proxy created in the process is handed to Driver's cleanup hook.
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
            if (tmp.useCount > 0)
                tmp.useCount--;
            // Only a count of 0 removes the entry, so other holders of a found proxy keep it in
            // the registry after this failure.
            if (tmp.useCount == 0) {
                serverList.removeElement(tmp);
            }
            return null;
        } else {
            return tmp;
        }
    }

    /**
     * The default split is on newlines only, one entry per host-file line.
     */
    private Vector parseHostNames(String names) {
        return parseHostNames(names, false);
    }

    private Vector parseHostNames(String names, boolean parseLine) {
        Vector vector = null;

        if (names == null) {
            return null;
        }

        StringTokenizer parser;
        // parseLine splits on any whitespace instead, turning one line into the address followed
        // by its names.
        if (!parseLine) {
            parser = new StringTokenizer(names, "\n");
        } else {
            parser = new StringTokenizer(names);
        }
        try {
        while (parser.hasMoreTokens()) {
            // The Vector is created with the first token, so text without tokens gives null rather
            // than an empty Vector, and callers test for null.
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
            // Sends verb 1 (PRINT_HELLO) straight through rnp, without the retry and wait
            // wrappers, so a dead link shows up after one try.
            rr = rnp.sendCommand(1, null, 0);
        } catch (Exception e){
            System.out.println("RemoteNLMProxy.pingInstprox:Exception during send: " + e);
            return false;
        }

        // Both the transport code and the provider code must be 0.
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

        // Verb 48 is RELOAD_IP_CONFIG_FILES; the provider code is returned.
        RemoteResponse rr = sendProxyCommandWithWait(48, null, 0);
        System.out.println("checkNiciStatus providerCode= " + rr.providerCode);
        return rr.providerCode;
    }








    // This field must be set using the changeCharacterEncoding method
    // whenever the appropriate encoding has been determined.



    // instprox remote proxy


    /*
     * remoteProxySetup
     *
     * Loads instprox.nlm on the server and prepares it for remote commands.
     */
    final boolean remoteProxySetup() {

        LoginPrompter lPrompter = null;

        // An existing connection is reused as is.
        if (rnp != null) {
		    return true;
        }

        rnp = null;

        // A proxy set up without open still counts as one user, so close can release it.
        if (useCount == 0) {
            useCount++;
        }

        try {

	    // With a session, validates SYS:\system through a LoginPrompter built from it. If
	    // validation throws, setup returns false.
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
	    // Creates the proxy for instprox, locating instprox.nlm under the update path, then
	    // install, then the DOS path c:\nwinst.tmp. A search miss throws and is handled in the
	    // catch below.
	    rnp = new RemoteNLMProxy(serverName, "instprox",
		 	"instprox.nlm", searchForFile("instprox.nlm","install", "c:\\nwinst.tmp", true) );

            System.out.println("Finished Copying Instprox.nlm");

            // Instprox.nlm may not yet accept commands (such as 'ping'),
            // so retry once after a delay.
            if ( !pingNIsp() ) {
                System.out.println("No ping response from INSTPROX. "+
                                   "Waiting 15 seconds to try again...");
                // One fixed 15-second wait between the first and the second ping.
                Util.delay(15000);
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

	    // Reads the code page after the search path is added, then sets characterEncoding, which
	    // applies to every later string field.
	    int cp = getDOSCodePage();

	    changeCharacterEncoding(cp);
	    System.out.println("DOSCodePage= " + cp +
	    		"  characterEncoding= " + characterEncoding);

            System.out.println("Remote Access Complete");

        } catch (InstallException e) {
	    // Any InstallException, including one from getDOSCodePage, leaves rnp null and returns
	    // false. The use-count bump made above is kept.
	    System.out.println("NSIException issuing remote proxy: (remoteProxySetup)");
            e.printStackTrace();
            rnp = null;
            return false;
        }

	return true;
    }


    private boolean remoteProxySetupWithWait() {

        // Runs remoteProxySetup while the please-wait display is shown.
        class MyPleaseWait extends PleaseWaitAction {
            /**
             * Carries remoteProxySetup's result out of run() to the caller.
             */
            boolean retVal = false;

            public void run() {
                retVal = remoteProxySetup();
            }
        }

        try {
            // Only the outermost caller opens the wait display. A setup started while another
            // wrapped call is running (waiting is true) runs inline.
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
	    // An interruption or a checked exception reports false; runtime exceptions are rethrown.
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
            // Removes sys:\nis_tmp from the server search path while the link is still up. A
            // failure is logged and teardown goes on.
            getRemoteNLMProxyHandle().executeConsoleCommand(
                                            "search del sys:\\nis_tmp\\");
        } catch (InstallException e) {
		System.out.println("NSIException deleting search path");
        }

	// Disconnects before the delete, which goes through DeleteDir on the server path rather than
	// through instprox.
	disconnect();

        // The directory is deleted only if one of these nine helper copies happened on this
        // connection; prodsync_copied is not tested here.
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


                // Clearing the flags makes the next use copy the helpers again, since their
                // directory is gone. A failed delete skips this, leaving the flags set.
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
        // Writes an empty string as the host file contents.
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
                // The remaining lines are joined with newlines and written back as the whole file.
                return setHostNameFile(hostVect);
            }
            else {
                // -1 when no line matched; -1 below when the host file could not be read at all.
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

        if ((rnp == null) && !(remoteProxySetupWithWait())) {
            throw new InstallException("Error issuing remote "+
                                    "proxy (sendProxyCommand): 0");
        }

        RemoteResponse rr = null;
        // Verb 62 is RESET_SETABLE_PARAMETER_VALUE; the provider code is returned.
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
        // Verb 36 is CPDATA_RESTORE. saveCPData sends 35 and deleteCPDataSaveFile 21.
        rr = sendProxyCommandWithWait(36, null, 0);

        System.out.println("restoreCPData providerCode= " + rr.providerCode);

        return rr.providerCode;
    }


    public void runTrustBar(String path, int command, boolean useVerbose) 
	    throws InstallException {

	if ((rnp == null) && !(remoteProxySetupWithWait())) {
	    throw new InstallException("Error issuing remote "+
		    			"proxy (sendProxyCommand): 0");
	}

	// trustbar.nlm is copied once per connection and must not already be running, or the method
	// throws.
	if ( !copy_trustbar_file() ) {
	    throw new InstallException("Error copying trustbar file:");
	}
	if ( nlmIsLoaded("trustbar.nlm") ) {
	    throw new InstallException("Error trustbar.nlm is still loaded");
	}

	String commandline = new String("trustbar.nlm " + path);
	// Command 2 adds -R, and any other value adds -B. For example, path "VOL1:", command 1 and
	// verbose give "trustbar.nlm VOL1: -B -V".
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

	// One retry after 100 ms if the load returns nonzero; a second failure throws.
	if ( loadNLM(commandline) != 0 ) {
	    // try again
            Util.delay(100L);
	    if ( loadNLM(commandline) != 0 ) {
		throw new InstallException("Error trustbar.nlm failed to load");
	    }
	}

	while ( nlmIsLoaded("trustbar.nlm") ) {
            // Blocks, polling every 100 ms, until trustbar no longer reports as loaded. There is
            // no timeout.
            Util.delay(100L);
	}
    }


    public void runTrustBarAll(int command, boolean useVerbose) 
	    throws InstallException {
	String volumeName, volName;
	Vector volumeList;

	try {
	    // Volumes are listed through TargetNode.getServerProxy(). A failure there is logged and
	    // ends the method without error.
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

		// _ADMIN and NSS_ADMIN are skipped. Every other name gets a colon, so SYS becomes "SYS:".
		volName = new String(volumeName + ":");

		try {
		    // A failure on one volume is logged, and the loop goes on to the next.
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
        // Verb 35 is CPDATA_SAVE; the provider code is returned.
        rr = sendProxyCommandWithWait(35, null, 0);

        System.out.println("saveCPData providerCode= " + rr.providerCode);

        return rr.providerCode;
    }


    String searchForFile(String file, String srcPath, String altSrcPath, boolean altIsDOS) throws InstallException {
	// Returns the directory where the file was found. The Vector form throws on a miss, so
	// lastElement is reached only after a path was added.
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
	    // REMOTEINSTALL is read here; an exception while reading it is logged and leaves remote
	    // false.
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
	    // Forward slashes become backslashes, and the path is upper-cased under the update root.
	    // For example, "products/edir" gives C:\NWUPDATE\PRODUCTS\EDIR.
	    tmpsrcPath = srcPath.replace('/', '\\');
	    tmpPath = makeUpdatePath( tmpsrcPath.toUpperCase() );
	} else {
	    tmpPath = getUpdatePath();
	}

	// remote is set to true before each DOS-side check, so those checks go through NetWareDos
	// whatever REMOTEINSTALL holds.
	remote = true;


	if (remote != false) {
	    f2 = new NetWareDos(serverName, false, false );
	    // Step 1: the update directory, checked as a DOS path on the server. A hit here returns
	    // true.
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
	    // Step 2: the install source path. A hit here returns false, since the path is not a DOS
	    // one.
	    isDOS = false;
	    tmpPath = new String(getSourcePath() + getSourcePathSeparator() + srcPath);
	    f1 = new FileLocation(tmpPath, null, null);
	    if ( f1.fileExists(file) ) {
		ccode = true;
	    }
	}

	// check alt path
	if ( !ccode ) {
	    // Step 3a, DOS alternate: null uses the NWBOOT boot path, a leading backslash is appended
	    // to it, and anything else is used as given, upper-cased. For example, "\BIN" with the
	    // default gives C:\NWSERVER\BIN.
	    if (altIsDOS) {
		isDOS = true;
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
		// Step 3b: the alternate is read from the SYS: volume through FileLocation.
		isDOS = false;
		tmpPath = new String("SYS:" + altSrcPath);
		f1 = new FileLocation(tmpPath, null, null);
		if ( f1.fileExists(file) ) {
		    ccode = true;
		}
	    }
	}
		
	// A miss everywhere throws, naming the last path tried.
	if (!ccode) {
	    tmpsrcPath = new String(getSourcePath() + getSourcePathSeparator() + srcPath);
	    System.out.println("searchForFile: File not found: " + tmpsrcPath + " "  + tmpPath + " " + file);
	    throw new InstallException("searchForFile: File not found: " + tmpPath);
	}

	if (pathRet != null) {
	    // Only the directory that held the file is added, not the file name.
	    pathRet.addElement(tmpPath);
	}

	System.out.println("searchForFile: File path found: " + tmpPath + " " + file);

	return isDOS;
    }


    private void sendCPData() throws InstallException {
        String adminID = null;
        String password = null;
        int ret;

        adminID = CpData.getData("adminID");
        // Nothing is sent without an admin ID, or without a password stored under that ID, in
        // CpData.
        if (adminID == null) {
            return;
        }

        password = CpData.getDataUTF8(adminID);
        if (password == null) {
            return;
        }

        try {
            // Sends the admin ID as a plain value, then the password keyed by the admin ID through
            // the password route. Failures are ignored, so callers go on even if the server did
            // not get them.
            ret = copyToCPData("adminID", adminID);
            ret = copyPasswordToCPData(adminID, password);
        } catch (InstallException e) {
            // ignore
        }
    }


    /**
     * Sends one verb and handles the proxy's retry codes. It returns the last response, possibly a
     * failed one, or null when rnp is null. sendProxyCommandWithWait turns null or a nonzero
     * sysCode into an exception.
     */
    RemoteResponse sendProxyCommand(int verb, byte[] params, int bufferSize) throws InterruptedException {
	int i; 
	RemoteResponse rr = null;
        if (rnp == null) {
            System.out.println("remoteProxySetup has not been executed.");
            return null;
        }

        // Up to three attempts for null replies or a nonzero sysCode. The special provider codes
        // reset the counter instead of using up an attempt.
        int max = 3;
        for (i=0; i< max; i++) {

            try {
                rr = rnp.sendCommand(verb, params, bufferSize);
            } catch (InstallException e) {
                rr = null;
            }
            if (rr == null) {
                System.out.println("sendProxyCommand: null  verb= " + (verb&0xefffffff) + "  wating= " + waiting);
            } else if (rr.sysCode != 0) {
                System.out.println("sendProxyCommand sysCode= " + rr.sysCode  + "  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
            } else if (rr.providerCode == -1003) {
		// Retry with bigger buffer
                System.out.println("sendProxyCommand: too small buffer size= " + bufferSize +
				     "  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
		// Example: a 256-byte request answered with -1003 is resent with 512 bytes, then 1024, and
		// so on, with no upper limit.
		bufferSize<<=1;
                i = -1; // immediate retry
            } else if (rr.providerCode == -9003) {
		// Transfer has timed out
		// Try again in no-wait mode.
                System.out.println("sendProxyCommand: Timout  verb= " + (verb&0xefffffff) + "  waiting= " + waiting);
		// Sets the RETRIEVE bit (0x10000000), so verb 44 becomes 0x1000002C; the log masks the bit
		// off with 0xefffffff.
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

	    // On the third failure (i == 2), rnp is cleared and the proxy set up again. The loop then
	    // ends, so the failed response is returned either way, and the new connection serves later
	    // calls only.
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


    RemoteResponse sendProxyCommandWithWait(int verb, byte[] params, int bufferSize) throws InstallException {

        // Sends the proxy command while the please-wait display is shown.
        class MyPleaseWait extends PleaseWaitAction {
            /**
             * These fields carry the arguments into run() and the response back out.
             */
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
            // Same outermost-only display rule as remoteProxySetupWithWait; the display stays up
            // for at least 100 ms.
            if ( !waiting ) {
                waiting = true;
                MyPleaseWait pw = new MyPleaseWait();
                pw.verb = verb;
                pw.params = params;
                pw.bufferSize = bufferSize;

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
       
	    // The checks in finally turn a null or transport-failed response into an InstallException,
	    // while a nonzero provider code is returned for the caller to judge. Because they run in
	    // finally, one thrown here replaces a RuntimeException being rethrown.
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
                // Removes the first line that holds ipAddress as a token, so adding an address
                // again replaces its line instead of duplicating it.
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
        // Verb 39 is SET_HOST_NAME. The text goes as one string, and removeAllHostEntries uses
        // this with an empty string.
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
                // Each entry is followed by a newline, so ["a", "b"] becomes "a\nb\n"; a null
                // Vector sends an empty string.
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
        // Verb 54 is SET_INTERNAL_NET_NUMBER; the number is sent as a string, with null sent as
        // empty.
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
            // status follows the two strings as an int.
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
        // Verb 31 is SET_PROTOCOL_STATUS; the provider code is returned.
        rr = sendProxyCommandWithWait(31, params, 0);

        System.out.println("setProtocolStatus providerCode= " + rr.providerCode);

        return rr.providerCode;
    }






//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
//  Example: setSetableParameterValue("myString", 100);

	public int setSetableParameterValue( String boolSetable, int nVal )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		System.out.println( "setSetableParameterValue (int) Param:" + boolSetable
			+  " Value:" +  nVal);

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (boolSetable == null) {
				out.putString("");
			} else  {
				out.putString(boolSetable);
			}

			out.putInt(nVal);

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 81 is SET_SETABLE_PARAMETER_VALUE_NUMERICAL: the name, then the int value.
		RemoteResponse rr =
			sendProxyCommandWithWait(81, array, 0);

		System.out.println( "setSetableParameterValue (int) providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // setSetableParameterValue ***


//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
//  Example: setSetableParameterValue("myString", "MY-STRING");


	public int setSetableParameterValue( String boolSetable, String parmValue )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		System.out.println( "setSetableParameterValue Param:" + boolSetable
			+  " Value:" +  parmValue);

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (boolSetable == null) {
				out.putString("");
			} else  {
				out.putString(boolSetable);
			}

			if (parmValue == null) {
				out.putString("");
			} else  {
				out.putString(parmValue);
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 61 is SET_SETABLE_PARAMETER_VALUE: the name, then the value, both sent as strings.
		RemoteResponse rr =
			sendProxyCommandWithWait(61, array, 0);

		System.out.println( "setSetableParameterValue providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // setSetableParameterValue ***


//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
//  Example: setSetableParameterValue("myString", TRUE);

	public int setSetableParameterValue( String boolSetable, boolean fVal )
        throws InstallException {

		// true is sent as 1 and false as 0 through the numeric overload.
		int nVal = 1;
		if(!fVal)
			nVal = 0;

		return setSetableParameterValue(boolSetable, nVal);

	}   // setSetableParameterValue ***



public int setWebSearchFile(String pathToFile, boolean val)
		throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;



		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (pathToFile != null) {
				out.putString(pathToFile);
			} else  {
				throw new InstallException("Error input parameter missing");
			}
			// The flag follows the path as an int, 1 or 0; a null path has already thrown.
			if (val) {
				out.putInt(1);
			} else {

				out.putInt(0);
			}
			array = out.toByteArray();
		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 85 is WEBSEARCH_SET. The provider code is returned and not logged.
		RemoteResponse rr =
			sendProxyCommandWithWait(85, array, 0);


		return rr.providerCode;

	}   // setWebSearchFile ***


	public boolean sslHealthCheck() {
		try {
			// Writes a test pair through the password route of copyToCPData. A code of 0 alone is
			// not enough, because the fallback proxy write can also return 0.
			if (copyToCPData("health", "check", true) == 0) {
				// Now get the cpdata entry
				String val = CpData.getData(serverName);
				// Only the SSL route stores "1" under serverName, so this marker shows that SSL
				// succeeded. A marker left by an earlier success also counts.
				if (val != null && val.equalsIgnoreCase("1"))
					return true;
			}
		} catch (Exception e) {}
		// Any exception, or a missing marker, gives false.
		return false;
	}


	private boolean sslInitialize() {
		// Starts as false, so any early return leaves SSL off.
		sslInitialized = false;
		String ipAddress = null;
		System.out.println("ServerProxy.sslInitialize:"
			+ "entering method, getting IP address of server: "
			+ serverName);
		try {
			Vector address = new Vector();
			Vector mask = new Vector();
			if (getIPAddresses(address, mask) == 0) {
				// Uses the first address reported. With a zero code but no reply data the vector
				// is empty, firstElement throws, and the catch reports failure.
				ipAddress = (String)address.firstElement();
				if (ipAddress == null || ipAddress.equals("")) {
					System.out.println("ServerProxy.sslInitialize:"
						+ "IP address was empty or null.");
					return false;
				}
				sslDestIPAddress = ipAddress;
				System.out.println("ServerProxy.sslInitialize:"
					+ "IP address is: " + sslDestIPAddress);
			}
			else {
				System.out.println("ServerProxy.sslInitialize:"
					+ "could not get IP address.");
				return false;
			}
		}
		catch (Exception e) {
			System.out.println("ServerProxy.sslInitialize:"
				+ "exception while getting IP address.");
			e.printStackTrace();
			return false;
		}
		String sslservSrcPath;
		try {
			// Find the sslserv.nlm file
			sslservSrcPath =
				searchForFile("sslserv.nlm",
					"install",
					"c:\\nwinst.tmp", true);

			// sslserv.nlm is searched under the update path, then install, then the DOS path
			// c:\nwinst.tmp, and its directory is returned.
			System.out.println("ServerProxy.sslInitialize:"
				+ "path for sslserv.nlm is: "
				+ sslservSrcPath);
		}
		catch (Exception e) {
			System.out.println("ServerProxy.sslInitialize:"
				+ "Exception while finding sslserv NLM.");
			e.printStackTrace();
			return false;
		}

		if (sslservSrcPath != null && !sslservSrcPath.equals("")) {
			// Copy it
			CopyEngine ce = new CopyEngine();
			try {
				int retval = ce.copy("sslserv.nlm", sslservSrcPath,
					"netware://Servers/" + serverName + "/FileSystem/sys/system");
				if (retval != 0) {
					System.out.println("ServerProxy.sslInitialize:"
						+ "Error copying sslserv NLM.");
					return false;
				}
			}
			catch (Exception e) {
				System.out.println("ServerProxy.sslInitialize:"
					+ "exception while copying sslserv NLM.");
				e.printStackTrace();
				return false;
			}
			System.out.println("ServerProxy.sslInitialize:"
				+ "copied sslserv.nlm to sys:system.");
			// Loaded once here, although copyToCPData unloads and reloads it before each SSL send.
			if (!loadSSLservNLM()) {
				System.out.println("ServerProxy.sslInitialize:"
					+ "Could not load sslserv NLM.");
				return false;
			}
			sslInitialized = true;
			System.out.println("ServerProxy.sslInitialize:"
				+ "ssl initialized Ok.");
			return true;
		}
		else {
			System.out.println("ServerProxy.sslInitialize:"
				+ "Could not find sslserv NLM.");
			return false;
		}
	}

	/**
	 * copyToCPData passes its key first and its value second, and they reach send in that same
	 * order.
	 */
	private boolean sslSend(String strDecrypted,
								String keyCacheName) {
		System.out.println("ServerProxy.sslSend:entering method.");

		// The SSL sender class is loaded and invoked by reflection.
		try {
			// The sender class is found by name at run time. Any failure to find, build or call
			// it, or a result that is not a Boolean, ends in the catch and returns false.
			Class c = java.lang.Class.forName("com.novell.application.install.server.sslserv.PassPass");
			Object[] args = null;
			Class[] argClasses = null;
			Object r = null;
			args = new Object[2];
			argClasses = new Class[2];
			args[0] = sslDestIPAddress;
			// Constructor arguments are the address found by sslInitialize and LISTEN_SOCKET boxed
			// as an Integer, matching a (String, Integer) constructor.
			args[1] = new Integer(LISTEN_SOCKET);
			System.out.println("ServerProxy.sslSend:IP address: " + sslDestIPAddress);
			System.out.println("ServerProxy.sslSend:Listen socket: " + LISTEN_SOCKET);
			argClasses[0] = String.class;
			argClasses[1] = Integer.class;
			Constructor cx = c.getDeclaredConstructor(argClasses);
			r = cx.newInstance(args);
			Object[] args2 = new Object[2];
			Class[] argClasses2 = new Class[2];
			argClasses2[0] = String.class;
			argClasses2[1] = String.class;
			// send(String, String) must be declared on the class itself, because getDeclaredMethod
			// does not search superclasses.
			Method method = r.getClass().getDeclaredMethod("send", argClasses2);
			args2[0] = strDecrypted;
			args2[1] = keyCacheName;
			Boolean sendOk = (Boolean)method.invoke(r, args2);
			if (sendOk.booleanValue()) {
				System.out.println("ServerProxy.sslSend:send worked.");
				return true;
			}
			else {
				System.out.println("ServerProxy.sslSend:SSL send command failed.");
			 	return false;
			}
		}
		catch (Throwable e)
		{
			System.out.println("ServerProxy.sslSend:"
				+ "Could not invoke method in SSL class.");
			e.printStackTrace();
		}
		return false;
	}


//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
// Start the upgrade on the server
//
// @param commandLine is the command line to be used to spawn the application
// @param userName is the user name sent with the request
// @param authentication is the token sent with the request
// @return providerCode is the return value from execution
//
	public int startUpgrade( String commandLine, String userName, String authentication )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			// All three strings are required; a null one throws before anything is sent.
			if (commandLine != null) {
				out.putString(commandLine);
			} else  {
				throw new InstallException("Error input parameter missing");
			}

			if (userName != null) {
				out.putString(userName);
			} else  {
				throw new InstallException("Error input parameter missing");
			}
			if (authentication != null) {
				out.putString(authentication);
			} else  {
				throw new InstallException("Error input parameter missing");
			}
			array = out.toByteArray();
		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 18 is START_UPGRADE; the provider code is returned.
		RemoteResponse rr =
			sendProxyCommandWithWait(18, array, 0);

		System.out.println( "startUpgrade providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // startUpgrade ***

//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
// Start Prodsync application
//
    public void syncProductDatFile()
         throws InstallException {

        // Copies prodsync.nlm, unloads any running copy, and checks that it is gone, in that
        // order, before starting a new run.
        if( !copy_prodsync_file() ) {
        	throw new InstallException("Error copying/loading prodsync files:");
        }

        // The unload's code is ignored; the isNLMLoaded check below catches a prodsync that is
        // still running.
        unloadNLM("prodsync.nlm");

        if(rnp == null) {
            if( !remoteProxySetupWithWait() )
                throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
        }

        if( isNLMLoaded("prodsync.nlm") == 0 )  //   0 == still loaded
        	throw new InstallException( "Error prodsync.nlm is still loaded");

       	// One retry after 100 ms, as in driverCheck and runTrustBar. The method then polls until
       	// prodsync unloads itself.
       	if( loadNLM("prodsync.nlm") != 0 ) {
			Util.delay(100L);
	        if( loadNLM("prodsync.nlm") != 0 ) {
    	    	throw new InstallException( "Error prodsync.nlm failed to load");
    	    }
		}
		// Wait until prodsync is no longer loaded.

		while( isNLMLoaded("prodsync.nlm") == 0 )
       		Util.delay(100L);

    }


//----------------------------------------------------------------------
   public String toString() {
        // Gives the current server name, which open may have replaced with the server's reported
        // name.
        return serverName;
    }
//----------------------------------------------------------------------

	public int unBindIP( String logicalName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (logicalName == null) {
				out.putString("");
			} else  {
				out.putString(logicalName);
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		if( !copy_nwi_file() ) {
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		// Verb 24 is UNBIND_IP, sent after nwi.nlm is copied; the provider code is returned.
		RemoteResponse rr =
			sendProxyCommandWithWait(24, array, 0);

		System.out.println( "unBindIP " + logicalName + " providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // unBindIP ***


	public int unBindIPX( String logicalName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (logicalName == null) {
				out.putString("");
			} else  {
				out.putString(logicalName);
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		if( !copy_nwi_file() ) {
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		// Verb 57 is UNBIND_IPX, sent after nwi.nlm is copied.
		RemoteResponse rr =
			sendProxyCommandWithWait(57, array, 0);

		System.out.println( "unBindIPX " + logicalName + " providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // unBindIPX ***


	public int unloadNLM( String nlmName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (nlmName != null) {
				out.putString(nlmName);
			} else  {
				throw new InstallException("Error input parameter missing");
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// Verb 14 is UNLOAD_NLM. driverCheck, loadSSLservNLM and syncProductDatFile ignore the
		// returned code.
		RemoteResponse rr =
			sendProxyCommandWithWait(14, array, 0);

		System.out.println( "ServerProxy: unloadNLM " + nlmName + " providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // unloadNLM ***


	public boolean volumeIsMounted( String volumeName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		System.out.println( "start listVolumes. volumeName=" + volumeName);

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			out.putString(volumeName);

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(78, array, 0);

		System.out.println( "volumeIsMounted " + volumeName + " providerCode= " + rr.providerCode);

		// Verb 78: provider code 0 gives false, and any other code gives true.
		if (rr.providerCode == 0)
			return false;

		return true;

	}   // volumeIsMounted ***


	public boolean volumeIsReadonly( String volumeName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			out.putString(volumeName);

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "volumeIsReadonly: Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(79, array, 0);

		System.out.println( "volumeIsReadonly " + volumeName + " providerCode= " + rr.providerCode);

		// Verb 79, with the same mapping as volumeIsMounted: 0 gives false, any other code true.
		if (rr.providerCode == 0)
			return false;

		return true;

	}   // volumeIsReadonly ***

//----------------------------------------------------------------------

//----------------------------------------------------------------------

    public static class NameSpace {
        public static final int DOS  = 0;
        public static final int MAC  = 1;
        public static final int NFS  = 2;
        public static final int FTAM = 3;
        public static final int LONG = 4;
        public static final int NT   = 5;
    }

    }

