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

/**
 * Provides methods for interacting with a NetWare server through its remote
 * NLM proxy.
 */
public class ServerProxy {

  static Vector serverList;

  String serverName;

  String serverNameAlias;

  int useCount;

  boolean serverScanned = false;

  Vector ipInfoList = new Vector();

	boolean isValidServerVersion = false;

	boolean isValidServer = false;

	int majorVersion;

	int minorVersion;

	int revision;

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

	String updatePath;

	static PropertiesMsgFile pm = new PropertiesMsgFile("ServerProxy");

	static boolean cleanupSet;

	String defaultCharacterEncoding  = new String("Cp437"); // NetWare default

	String characterEncoding         = defaultCharacterEncoding;

	AuthenticationSession aSession;

	ToolKit tk;

	String sourcePath;

	String oldSourcePath;

	char sourcePathSeparator;

	// Indices of the DHCP address information entries
	public static final int DHCP_IPADDR                  = 0;

	public static final int DHCP_NETMASK                 = 1;

	public static final int DHCP_ROUTER                  = 2;

	public static final int DHCP_DNS1                    = 3;

	public static final int DHCP_DNS2                    = 4;

	public static final int DHCP_DNS3                    = 5;

	public static final int DHCP_DOMAIN                  = 6;

	private RemoteNLMProxy rnp;

	private boolean sslInitialized           = false;

	private String sslDestIPAddress          = null;

	static {
		serverList = new Vector();
		cleanupSet = false;
	}

	public ServerProxy() {
	}

	private ServerProxy(String pServerName, AuthenticationSession pSess) {
		serverName = pServerName;
		aSession = pSess;
		tk = ToolKit.getDefaultToolKit();
	}

	private int LISTEN_SOCKET                            = 1192;

	// Remote Provider Command Codes

	private final int PRINT_HELLO                        = 1;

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

	private final int TIMEOUT                            = -9003;

	private final int DELAY_COMMAND                      = -9004;

	private final int BUFFER_TOO_SMALL                   = -1003;

	private final int RETRIEVE                           = 0x10000000;

	final int BACKUP_TRUSTEES                            = 1;

	final int RESTORE_TRUSTEES                           = 2;


	// ---------------------------------------------------------------------------
	// Tries a login with the given credentials and returns the provider code;
	// the previous credentials in CpData are restored afterwards.

	public int CheckLogin(String pUserName, String pPassword)
			throws InstallException {

		// Sets CpData to the given credentials, pushes them to the server, issues LOGIN, then
		// restores the prior values and pushes again. Throwing before the restore is reached
		// leaves the test credentials in CpData.
		String myName = new String("[CheckLogin] ");
		String saveId;
		String savePassword;

		// protect against accidental change of CpData

		if (pUserName == null || pUserName.length() < 1 || pPassword == null)
			throw new InstallException("Invalid user and password");

		// The password is stored in CpData under the user ID itself as key, so the saved password
		// is read with the saved ID.
		saveId = CpData.getData("adminID");
		// With no prior admin ID the password restored afterwards is the empty string, and the ID
		// is restored as null.
		savePassword = "";
		if (saveId != null)
			savePassword = CpData.getDataUTF8(saveId);

		CpData.setData("adminID", pUserName);
		CpData.setDataUTF8(pUserName, pPassword);

		// The server reads credentials from its own CpData copy, so the new values must be sent
		// before LOGIN is issued.
		sendCPData();

		RemoteResponse resp;
		int pc;
		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");

		// LOGIN takes no payload and expects no reply buffer; only the provider code matters.
		resp = sendProxyCommandWithWait(LOGIN, null, 0);
		pc = resp.providerCode;
		System.out.println(myName + " providerCode= " + resp.providerCode);

		// Restore runs whatever code LOGIN returned, so a failed login does not leave the test
		// credentials in place.
		CpData.setData("adminID", saveId);
		CpData.setDataUTF8(saveId, savePassword);
		// A second push makes the server's CpData match the restored local values.
		sendCPData();
		return pc;
	}

	/**
	 * Sends the merge file and context as two encoded strings; a null argument is sent as an empty
	 * string so the server always sees both fields. Returns the provider code, 0 on success.
	 */
	public int ExtendSchema(String pSchemaMergeFile, String pContext)
			throws InstallException {

		byte[] sendcmd;
		RemoteResponse remResp;
		int returnCode;

		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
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

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(
					"Error issuing remote proxy (sendProxyCommand): 0");

		// NWI.NLM and NWIDS.NLM are copied or loaded before EXTEND_SCHEMA is sent; failing either
		// aborts before any schema command is issued.
		if (copy_nwi_file() == false)
			throw new InstallException(
					"Error copying/loading NWI.NLM file:");

		if (copy_nwids_file() == false)
			throw new InstallException(
					"Error copying/loading NWIDS.NLM");

		// The size argument is the combined string length plus 4; for "a.sch" and "O=x" that is 5
		// + 3 + 4 = 12.
		remResp = sendProxyCommandWithWait(EXTEND_SCHEMA, sendcmd,
				(pSchemaMergeFile == null ? 0 : pSchemaMergeFile.length())
						+ (pContext == null ? 0 : pContext.length()) + 4);
		System.out
				.println("ExtendSchema providerCode= " + remResp.providerCode);

		// Both branches yield the provider code unchanged.
		if (remResp.providerCode != 0)
			returnCode = remResp.providerCode;
		else
			returnCode = 0;
		return returnCode;
	}

	/**
	 * Returns {providerCode, result}. The result is only filled when the code is 0; otherwise
	 * index 1 stays 0.
	 */
	public int[] ExtendSchemaDetail(boolean isPreCopy, String pSchemaMergeFile,
			String pContext, boolean pCheckIt) throws InstallException {

		int[] retLst = new int[2];
		String myName = new String("[ExtendSchemaDetail] ");
		int pc;

		System.out.println("ServerProxy.ExtendSchemaDetail: " + "isPreCopy="
				+ isPreCopy);
		// Prep files are copied only for a pre-copy run, since only then do the staged NIS_TMP
		// paths below point at real files.
		if (isPreCopy && copy_ds_prep_files() == false)
			throw new InstallException(myName
					+ "Error copying DS prep files");
		// CpData is pushed before the command so the server side works with current credentials.
		sendCPData();

		byte[] sendcmd;
		System.out.println("ServerProxy.ExtendSchemaDetail");
		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
			// On a pre-copy run the staged checker module path is sent first; otherwise an empty
			// string tells the server there is none.
			if (isPreCopy)
				obuf.putString("SYS:\\NIS_TMP\\DSCHECK\\SYSTEM\\DSISCH.NLM");
			else
				obuf.putString("");
			// In the pre-copy case the merge file name is taken relative to the staged schema
			// directory; a null name is concatenated as the text "null" there, and is passed
			// straight to putString otherwise.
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
			// The check flag is encoded as an int, 1 for true and 0 for false.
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
		RemoteResponse remResp = sendProxyCommandWithWait(EXTEND_SCHEMA_DETAIL,
				sendcmd, 4);
		System.out.println(myName + "providerCode= " + remResp.providerCode);
		pc = remResp.providerCode;
		retLst[0] = pc;

		if (pc == 0) {
			// A success code without a reply buffer is treated as an error rather than returning a
			// default result.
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
	 * Returns {providerCode, result}, where result is the int the server replies with and is only
	 * read when the code is 0.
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

	/**
	 * Result layout matches FileExists, but index 0 is always 0 here, and index 1 is 1 when the
	 * file is found and 0 otherwise.
	 */
	public int[] FileExistsEventually(String pFileName) throws InstallException {
		// checks the file through the server's file path instead of the proxy
		int[] retLst = new int[2];
		int pc;
		boolean exists = false;
		FileLocation checker;
		String chkName;

		System.out.println("FE-1, fileName = " + pFileName);

		// This 313 is overwritten below before it is returned.
		retLst[0] = 313;

		// The path is built as serverName, a backslash, then the given name, so pFileName should
		// not begin with a separator.
		chkName = serverName + "\\" + pFileName;
		System.out.println("FE-2, chkName = " + chkName);
		checker = new FileLocation(chkName);
		pc = checker.fileExists() ? 1 : 0;
		exists = pc != 0;

		// always reports success
		pc = 0;

		retLst[0] = pc;

		if (exists == true)
			retLst[1] = 1;
		else
			retLst[1] = 0;

		System.out.println("FE-3, exists = " + retLst[1]);

		return retLst;
	}

	/**
	 * Throws unless the provider code is 0 and a reply buffer came back; a null return happens
	 * only if the buffer decodes to null.
	 */
	public String GetServerContext() throws InstallException {
		String retString = null;

		String myName = new String("[GetServerContext] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// 256 is the reply size requested for the context string.
		RemoteResponse remResp = sendProxyCommandWithWait(GET_SERVER_CONTEXT,
				null, 256);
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

	public String GetTreeName() throws InstallException {
		String retString = null;
		String myName = new String("[GetTreeName] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// 256 is the reply size requested for the tree name string.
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

	/**
	 * Returns {providerCode, result}; index 1 is read only on code 0 and stays 0 otherwise.
	 */
	public int[] HasNSSVolumes() throws InstallException {
		int[] retLst = new int[2];
		int pc;
		String myName = new String("[HasNSSVolumes] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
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

	/**
	 * Returns only the provider code; the reply buffer is ignored.
	 */
	public int InstallDSProducts() throws InstallException {
		int retCode;
		int[] retLst = new int[2];
		byte[] buffer;
		String myName = new String("[InstallDSProducts] ");

		// CpData is pushed first so the server has current credentials before products are
		// installed.
		sendCPData();

		try {
			NISByteArrayOutputStream obuf = new NISByteArrayOutputStream(
					characterEncoding);
			// The payload is a single int -1.
			obuf.putInt(-1);

			buffer = obuf.toByteArray();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new InstallException("Error out of bounds: " + e);
		}

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// 0 is passed as the expected reply size since no reply data is read.
		RemoteResponse remResp = sendProxyCommandWithWait(INSTALL_DS_PRODUCT,
				buffer, 0);
		retCode = remResp.providerCode;
		return retCode;
	}

	/**
	 * Returns {providerCode, first, second}; both result ints are read only when the code is 0, so
	 * they stay 0 on failure.
	 */
	public int[] IsDSReady() throws InstallException {
		int[] retLst = new int[3];
		int pc;
		String myName = new String("[IsDSReady] ");

		if (rnp == null && remoteProxySetupWithWait() == false)
			throw new InstallException(myName
					+ "Error issuing remote proxy command");
		// 8 is the reply size for the two 4-byte ints read below.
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

	/**
	 * Unlike the int[] methods, any nonzero provider code or a missing reply raises an exception
	 * instead of being returned.
	 */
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
		if (remotePC == 0) {
			// output is an integer, but translate that to boolean
			if (remResp.response != null) {
				try {
					NISByteArrayInputStream ibuf = new NISByteArrayInputStream(
							characterEncoding, remResp.response);
					// Any nonzero int from the server counts as true.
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

}
