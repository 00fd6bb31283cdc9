package com.novell.nps.gadgets.NFS;

import com.novell.admin.nfsftp.RemoteVirtualIO.RemoteFileAccess;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class NISMgmt
{

	/*
	 * This variable is set to true when the server name information is
	 * initialized
	 */
	private boolean ServerNameInitialized = false;

	/* The following constants determine the nature of the error encountered */

	// Error Code start mark for javaerror
	final int NIS_JAVA_ERR_CODE_START = 1000;   
	// Error Code start mark for native c-code error
	final int NIS_NATIVE_ERR_CODE_START = 2000; 
	/*
	 * Error Code start mark for jni interface code. The native code that
	 * invokes JNI calls returns the error codes starting from this number
	 */
	final int NIS_JNI_ERR_CODE_START = 3000;    
	// Error code for case when nisbind.nlm is not loaded on the server
	final int ERR_NISBIND_NOT_LOADED = 2001;    
	// Error code for case when nisbind.nlm encounters an internal errors
	final int ERR_NISBIND_INTERNAL = 2002;      
	// Error code for case when the default domain for the server is not
	// configured
	final int ERR_NO_DEFAULT_DOMAIN = 2003;     
	// Error code for case when there is no client access
	final int ERR_NO_CLIENT_ACCESS = 2004;      
	// Error code for case when nisbind does not get bound to the NIS server
	// nisserv.nlm
	final int ERR_NISSERV_NOT_BOUND = 2005;     
	// Error code for case when ndsilib.nlm is not loaded on the server
	final int ERR_NDSILIB_NOT_LOADED = 2006;    
	/*
	 * Error code for case when the versions of nisbind.nlm and ndsilib.nlm are
	 * not compatible
	 */
	final int ERR_NISBIND_NDSILIB_INCOMPATIBLE = 2007; 

	/*
	 * Following integers signify different possible nature of errors returned
	 * by the native code
	 */

	final int ERROR_TYPE_IO = 1;    // Error type IO Error in case of copies

	final int ERROR_TYPE_JAVA = 2;  // Error type java NIS error like bad userid

	final int ERROR_TYPE_JNI = 3;   // Error type JNI specific

	final int ERROR_TYPE_NIS = 4;   // Error type NIS error like bad password

	// user record to be updated not found
	final int ERROR_NO_USER_REC_FOUND = 5;

	/*
	 * Tags for creating XML that is to be sent across the web
	 */

	public static final String TAG_DIR_ACCESS_INFO = "DirectoryAccessInfo";

	public static final String TAG_SEARCH_ROOT = "SearchRoots";

	public static final String TAG_NDS_NIS = "NDSNIS";

	public static final String TAG_SERVER_NAME = "ServerName";

	public static final String TAG_DOMAIN_NAME = "DomainName";

	public static final String TAG_MAP_CONTEXT = "MapContext";

	public static final String TAG_CLIENT_ENABLED = "ClientEnabled";

	public static final String TAG_INVALID_PATH = "InvalidPath";

	public static final String TAG_MIGRATION_INFO = "MigrationInfo";

	public static final String TAG_DOMAIN_CONTEXT = "DomainContext";

	public static final String TAG_MASTER_SERVER_NAME = "MasterServerName";

	public static final String TAG_IS_CLEAR_MAP_TRUE = "IsClearMapTrue";

	public static final String TAG_IS_MASTER_SERV_TRUE = "IsMasterServerTrue";

	public static final String TAG_IS_REPLACE_TRUE = "IsReplaceTrue";

	public static final String TAG_IS_UPDATE_TRUE = "IsUpdateTrue";

	public static final String TAG_IS_MERGE_TRUE = "IsMergeTrue";

	/* Possible states of the NIS Server. */

	public static final int NIS_SERVER_RUNNING = 1; // NIS Server is Running

	public static final int NIS_SERVER_STOPPED = 0; // NIS Server is stopped

	private static String volName = "";

	// Default SYS VOLUME on the server

	private static String SYS_VOL = "SYS";

	// The backend config file for com/novell/nps/gadgets that edits Config
	// info

	public static String CONFIG_PATH = "";

	// Path for accessing the various NIS Files on the Server

	public static String NIS_TEXT_FILES_PATH = "sys:\\etc\\nis\\";

	private static final String strNismakeNLM = "makenis";

	private static final String strMakeSlaveNLM = "mkslave";

	private static String NISModuleName = "nisserv.nlm";

	NISConfigInfo nisConfigInfo = null;

	// Status flags of the page operations

	public int iDirectoryAccessSubmitActionStatus = -1;

	public int iNISFileUpdateStatus = -1;

	public int iNISConfigPageSubmitActionStatus = -1;

	public int iNISConfigPageDisplayStatus = -1;

	public int iYPPushPageSubmitActionStatus = -1;

	public int iMigrationPageAddMapActionStatus = -1;

	public String strStoredNISConfigPage = null;

	public NFSAdmin nfsAdmin = null;

	public String strNisConfigFilePath = null;

	public RemoteFileAccess nisConfigFileHandle = null;

	public String strNfsConfigFilePath = null;

	public RemoteFileAccess nfsConfigFileHandle = null;

	public String strNismakeFilePath = null;

	public RemoteFileAccess nisMakeFileHandle = null;

	// Instance of the class used to store Migration Mode information
	Migrate migInfo = null;

	// The status of the NIS Server (i.e. whether the Server is running or not)
	public static int NISServerStatus = NIS_SERVER_RUNNING;

	// name of file on the server where the result of the migration is saved
	public String strResultFilePath = null;

	// Was any parameter missing in the migration Panel page submit ?
	public boolean isNISParameterMissing = false;

	String yppushDomainName = "";

	public NISMgmt(NFSAdmin nfsAdmin)
	{
		migInfo = new Migrate(this);
		this.nfsAdmin = nfsAdmin;
	}

	/*
	 * Function: public void SaveMigrationPageXML(HttpServletRequest request) -
	 * Saves the Migration Page Description: This function reads the migration
	 * parameters from the request and runs makenis (when setting up a master)
	 * or mkslave (when setting up a slave) on the server.
	 */

	public void SaveMigrationPageXML(HttpServletRequest request, String src)
	throws NISException
	{
		StringBuffer options = new StringBuffer();
		String commandString;

		// populates the user modified Migration parameters to migInfo object
		populateMigrationParameters(request);

		// the domain name and context are passed quoted, the master server
		// name as a single word
		if (!isCommandArgument(migInfo.domainName, true)
				|| !isCommandArgument(migInfo.domainContext, true)
				|| !isCommandArgument(migInfo.masterServerName, false))
		{
			throw new NISException(1);
		}

		// The defaults are applied only after validation, so a rejected request still leaves the
		// submitted values in migInfo.
		migInfo.setMigrationModeDefaults();

		Properties prop = null;

		if (migInfo.isSetMasterTrue)
		{
			// Case wherein makenis should be used as an option
			String clearMapString = " -d ";
			String domainContextString = " -x ";
			String resultFileString = " -f ";

			// Update the migration file for use by makenis

			migInfo.updateFile();

			// Generate the actual command string to execute make NIS for case
			// when setting master
			if (migInfo.isClearMapsTrue)
			{
				// With clear maps selected the -rd option replaces -d; the domain name still
				// follows it.
				clearMapString = " -rd ";
			}

			// The domain name and context are quoted because isCommandArgument allowed white space
			// in them; the result file path is not checked here and is appended as it stands.
			commandString = strNismakeNLM + clearMapString + "\""
			+ migInfo.domainName + "\"" + domainContextString
			+ "\"" + migInfo.domainContext + "\""
			+ resultFileString + strResultFilePath;

		}
		else
		{
			// Generate the actual command string to execute in case of setting
			// of slave

			commandString = strMakeSlaveNLM + " -d " + "\"" + migInfo
			.domainName + "\"" + " -m " + migInfo.masterServerName
			+ " -x " + "\"" + migInfo.domainContext + "\"";
		}

		try
		{
			// execute the command on the server
			nfsAdmin.rvio
			.doOp(4101, commandString);

		}
		catch (IOException e)
		{
			throw new NISException(1);
		}

	}

	/*
	 * Function: public String buildMigrationPanelPageXML(HttpServletRequest
	 * request, String src). Description: This function is invoked to create
	 * the XML for the Migration Panel page from the current migration
	 * parameters.
	 */

	public String buildMigrationPanelPageXML(HttpServletRequest request,
	String src)
	{
		// Tag HashTables declared for holding the various operational
		// parameters user prefernces

		Properties prop = new Properties();

		StringBuffer options = new StringBuffer();

		String processedServerName = nfsAdmin.m_OSservername;

		// Servername should not contain full DNS name in the
		// Migration page

		// Strip off everything from the first dot
		int stripLength = processedServerName.indexOf(".");

		if (stripLength != -1)
		{
			processedServerName = processedServerName.substring(0, stripLength);
		}

		// starting marker for MigrationPanelPage
		XmlUtil.writeStartTag(NISUtils
				.getXMLTag("TAG_MigrationPanelPage"), options);

		// Tag heading for MigrationInfo

		XmlUtil.writeStartTag(TAG_MIGRATION_INFO, options);

		/*
		 * Write the server name
		 */

		XmlUtil.writeCDataTag(TAG_SERVER_NAME, processedServerName, options);

		XmlUtil.writeCDataTag(TAG_DOMAIN_NAME, migInfo.domainName, options);

		XmlUtil.writeCDataTag(TAG_DOMAIN_CONTEXT, migInfo.domainContext,
				options);

		XmlUtil.writeCDataTag(TAG_MASTER_SERVER_NAME, migInfo
				.masterServerName, options);

		XmlUtil.writeTag(TAG_IS_MASTER_SERV_TRUE,
				(migInfo.isSetMasterTrue) ? "1" : "0", options);

		XmlUtil.writeTag(TAG_IS_CLEAR_MAP_TRUE,
				(migInfo.isClearMapsTrue) ? "1" : "0", options);

		// Modes 1, 2 and 3 map to replace, update and merge; any other mode writes "0" in all
		// three tags.
		XmlUtil
				.writeTag(TAG_IS_REPLACE_TRUE,
						(migInfo.migrationMode == 1) ? "1"
								: "0", options);

		XmlUtil
				.writeTag(TAG_IS_UPDATE_TRUE,
						(migInfo.migrationMode == 2) ? "1"
								: "0", options);

		XmlUtil
				.writeTag(TAG_IS_MERGE_TRUE,
						(migInfo.migrationMode == 3) ? "1"
								: "0", options);

		/*
		 * Write the end tag of the migration info
		 */
		XmlUtil.writeEndTag(TAG_MIGRATION_INFO, options);

		/*
		 * Write the last end tag -
		 */
		XmlUtil.writeEndTag(NISUtils
				.getXMLTag("TAG_MigrationPanelPage"), options);

		return options.toString();
	}

	/*
	 * Function: public String buildMigrationAdvancedOptionPageXML
	 * (HttpServletRequest request, String src). Description: This function is
	 * invoked to create Xml for the advanced option panel of the Migration
	 * Panel page. It lists the standard and generic maps with their settings.
	 */

	public String buildMigrationAdvancedOptionPageXML(
			HttpServletRequest request, String src)
	{

		// Tag HashTables declared for holding the various operational

		// parameters user prefernces

		Properties prop = new Properties();

		StringBuffer options = new StringBuffer();

		// starting marker for MigrationAdvancedOptionPage
		XmlUtil.writeStartTag(NISUtils
				.getXMLTag("TAG_MigrationAdvancedOptionPage"), options);

		MapInfo currentMapInfo;

		// resets the map count for the standard maps
		migInfo.resetMapCounts();

		// for generating XML for STANDARD maps

		while (migInfo.hasMoreStandardMaps())
		{
			// fetch the current map info

			currentMapInfo = migInfo.nextStandardMap();

			XmlUtil.writeStartTag("NISMapInfo", options);

			// Write the isSelected information of the map

			XmlUtil.writeTag("IsSelected",
					(currentMapInfo.isSelected) ? "1" : "0", options);

			// writing the Map Name i.e. shadow,hosts etc... etc...
			XmlUtil.writeTag("MapName", currentMapInfo.mapName, options);

			// Write the isSecure information of the map
			XmlUtil.writeTag("IsSecure", (currentMapInfo.isSecure) ? "1"
					: "0", options);

			// Write the isReplace information of the map
			XmlUtil.writeTag("IsReplace",
					(currentMapInfo.migrationMode == 1) ? "1"
							: "0", options);

			// Write the isUpdate information of the map
			XmlUtil.writeTag("IsUpdate",
					(currentMapInfo.migrationMode == 2) ? "1"
							: "0", options);

			// Write the isMerge information of the map
			XmlUtil.writeTag("IsMerge",
					(currentMapInfo.migrationMode == 3) ? "1"
							: "0", options);

			// Write the map File Name for the current map
			XmlUtil.writeCDataTag("MapFileName", currentMapInfo.textFile,
					options);

			XmlUtil.writeEndTag("NISMapInfo", options);
		}

		// for generating XML for GENERIC maps

		while (migInfo.hasMoreGenericMaps())
		{

			currentMapInfo = migInfo.nextGenericMap();

			XmlUtil.writeStartTag("GenericMapInfo", options);

			// Write the isSelected information of the generic map

			XmlUtil.writeTag("IsSelected",
					(currentMapInfo.isSelected) ? "1" : "0", options);

			// writing the Map Name i.e. pri_4 etc... etc...
			XmlUtil.writeTag("MapName", currentMapInfo.mapName, options);

			// Write the isSecure information of the map

			XmlUtil.writeTag("IsSecure", (currentMapInfo.isSecure) ? "1"
					: "0", options);

			// Write the isReplace information of the map

			XmlUtil.writeTag("IsReplace",
					(currentMapInfo.migrationMode == 1) ? "1"
							: "0", options);

			// Write the isUpdate information of the map

			XmlUtil.writeTag("IsUpdate",
					(currentMapInfo.migrationMode == 2) ? "1"
							: "0", options);

			// Write the isMerge information of the map

			XmlUtil.writeTag("IsMerge",
					(currentMapInfo.migrationMode == 3) ? "1"
							: "0", options);

			// Write the map File Name for the current map

			XmlUtil.writeCDataTag("MapFileName", currentMapInfo.textFile,
					options);

			// Write the comment Character for the current map

			XmlUtil.writeCDataTag("CommentChar",
					currentMapInfo.commentChar, options);

			XmlUtil.writeEndTag("GenericMapInfo", options);
		}

		/*
		 * Write the last end tag -
		 */
		XmlUtil.writeEndTag(NISUtils
				.getXMLTag("TAG_MigrationAdvancedOptionPage"), options);

		return options.toString();
	}

	/*
	 * Function: public String buildMigrationAdvancedOptionSaveXML
	 * (HttpServletRequest request, String src). Description: This function is
	 * called when validation of Migration Panel page Advanced option field is
	 * success
	 */

	public String buildMigrationAdvancedOptionSaveXML(
			HttpServletRequest request, String src)
	{

		return buildMigrationPanelPageXML(request, src);

	}

	/*
	 * Function: public String buildMigrationAdvancedOptionCancelXML
	 * (HttpServletRequest request, String src). Description: This function is
	 * called when Cancel button is pressed on the Migration Panel page Advanced
	 * option field.
	 */

	public String buildMigrationAdvancedOptionCancelXML(
			HttpServletRequest request, String src)
	{

		return buildMigrationPanelPageXML(request, src);

	}

	/*
	 * Function: public String buildMigrationAdvancedOptionSelectionChangedXML
	 * (HttpServletRequest request, String src). Description: This function
	 * rebuilds the advanced option page when the selection changes.
	 */

	public String buildMigrationAdvancedOptionSelectionChangedXML(
			HttpServletRequest request, String src)
	{

		return buildMigrationAdvancedOptionPageXML(request, src);
	}

	/*
	 * Function: public String buildNISConfigPageXML(HttpServletRequest request,
	 * String src). Description: This function is invoked when NIS Config Page
	 * is to be displayed.
	 */

	public String buildNISConfigPageXML(HttpServletRequest request, String src)
	throws NISException
	{

		java.util.Properties prop = new Properties();

		int iConfigReadError = 0;

		// The Config Page info is read from the remote file and stored
		// in the instance of the NISConfigInfo class.

		nisConfigInfo = new NISConfigInfo();

		try
		{
			// Mode 1 is passed here while the no-argument open uses 3; the handle is closed in
			// both the success and error paths so the next open starts with no handle.
			openRemoteNISConfigFile(1);

			nisConfigInfo.readFromFile(nisConfigFileHandle);

			closeRemoteNISConfigFile();

		}
		catch (NISException e1)
		{
			closeRemoteNISConfigFile();

			int iErrCode = e1.getErrorCode();
			// Open error 8 and read errors 2 and 9 are translated into page-level codes; 24, file
			// not found, is passed on unchanged.
			if (iErrCode == 8)
			{
				throw new NISException(13);
			}

			else if (iErrCode == 2)
			{
				throw new NISException(16);
			}
			else if (iErrCode == 9)
			{
				throw new NISException(15);
			}
			else if (iErrCode == 24)
			{
				// File not found. Throwing it again

				throw e1;
			}

			// For any other error let the thing continue and report it
			// after the page is built

			iConfigReadError = 1;

		}

		// Write various fields to page

		String strServerContext = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.NIS_SERVER_CONTEXT);

		String strServerName = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.NIS_SERVER_NAME);

		String strFileMarkLogFrequency = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.FILEMARK_LOG_FREQ);

		String strMapRefreshFrequency = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.MAP_REFRESH_DEFAULT);

		String strLogFilePath = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.LOG_FILE_PATH);

		String strMaxLogMessages = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.MAX_LOG_MSG);

		String strLogFileErrorLevel = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.NIS_LOG_LEVEL);

		String strEnableInterDomainResolution = (String) nisConfigInfo.configTable
		.get(NISConfigInfo.INTERDOMAIN_RESOLUTION);

		// Keep only the part of the map refresh frequency before the first ':'

		if (strMapRefreshFrequency.indexOf(":") != -1)
		{
			strMapRefreshFrequency = strMapRefreshFrequency.substring(0,
					strMapRefreshFrequency.indexOf(":"));
		}

		String strInvalidPath = Utils
		.getErrorString(9);

		StringBuffer options = new StringBuffer();
		XmlUtil.writeStartTag(NISUtils.getXMLTag("TAG_NISConfigPage"),
				options);

		// add data to the property table

		prop.setProperty(NISUtils.getXMLTag("TAG_NISServerContext"),
				strServerContext);

		prop
		.setProperty(NISUtils.getXMLTag("TAG_NISServerName"),
				strServerName);

		prop.setProperty(NISUtils.getXMLTag("TAG_FileMarkLogFrequency"),
				strFileMarkLogFrequency);

		prop.setProperty(NISUtils.getXMLTag("TAG_MapRefreshFrequency"),
				strMapRefreshFrequency);

		prop.setProperty(NISUtils.getXMLTag("TAG_LogFilePath"),
				strLogFilePath);

		prop.setProperty(NISUtils.getXMLTag("TAG_MaxLogMessages"),
				strMaxLogMessages);

		prop.setProperty(NISUtils
				.getXMLTag("TAG_EnableInterDomainResolution"),
				strEnableInterDomainResolution);

		prop.setProperty(NISUtils.getXMLTag("TAG_LogFileErrorLevel"),
				strLogFileErrorLevel);

		prop.setProperty(TAG_INVALID_PATH, strInvalidPath);

		XmlUtil.writeTag(Utils
				.getXMLTag("TAG_NISServerConfigInfo"), prop, "",
				options);

		XmlUtil.writeEndTag(NISUtils.getXMLTag("TAG_NISConfigPage"),
				options);

		String nonEscapedStr = options.toString();
		String escapedStr = nonEscapedStr;

		// decode the %XX escapes in the tag names and values of the XML
		// to be sent to the browser

		int iPosOfPercentSign = -1;

		String firstHalfOfNonEscapedStr;

		String strTempChar;

		String secondHalfOfNonEscapedStr;

		// Every '%' is decoded in turn, including ones produced by an earlier decode, since the
		// search always restarts at the beginning of the string.
		while ((iPosOfPercentSign = escapedStr.indexOf("%")) != -1)
		{
			firstHalfOfNonEscapedStr = escapedStr.substring(0,
					iPosOfPercentSign);

			// first retrieve the 2 chars encoding the single char

			strTempChar = escapedStr.substring(iPosOfPercentSign + 1,
					iPosOfPercentSign + 3);

			secondHalfOfNonEscapedStr = escapedStr
			.substring(iPosOfPercentSign + 3);

			int jj;

			try
			{
				// try to recover the character code

				jj = Integer.parseInt(strTempChar, 16);

				Character jjChar = new Character((char) jj);

				// A decoded 0xFF is removed instead of inserted.
				if (jj == 255)
				{
					// the 0xFF character is dropped

					escapedStr = firstHalfOfNonEscapedStr
					+ secondHalfOfNonEscapedStr;

				}
				else
				{
					// replace the escape with the decoded character
					escapedStr = firstHalfOfNonEscapedStr
					+ jjChar.toString() + secondHalfOfNonEscapedStr;

				}

			}
			catch (NumberFormatException ele)
			{
				escapedStr = firstHalfOfNonEscapedStr
				+ secondHalfOfNonEscapedStr;

			}

		}

		// eventually replace all '+' with space char ' '
		escapedStr = escapedStr.replace('+', ' ');

		strStoredNISConfigPage = escapedStr;

		if (iConfigReadError == 1)
		{
			throw new NISException(18);
		}

		else
		{
			return escapedStr;

		}

	}

	/*
	 * Function: public String buildChangePasswdPageXML(HttpServletRequest
	 * request, String src). Description: This function is invoked to do
	 * preliminary checks required to make sure that the NIS module is present
	 * 1. NIS is loaded on the server and the management user can update user
	 * info or not 2, Present NDSILIB etc. are compatible versions or not
	 */

	public String buildChangePasswdPageXML(HttpServletRequest request,
	String src, BufferedWriter writer)
	{
		int err_code = 0;

		String message = "";

		String string = null;

		Properties prop = new Properties();

		ObjectSelector.saveOSState(request, "");

		try
		{
			// The reply is expected as "SUCCESS" or a status word followed by a numeric error
			// code; an empty reply throws StringIndexOutOfBoundsException at charAt(0).
			string = nfsAdmin.rvio.doOp(24577);

			string = string.trim();

			StringTokenizer stok = new StringTokenizer(string);

			// defence against case when I get message of the
			// type #68169#.NIS.Mgmt.MgmtCreateNISDomain#,

			char firstChar = string.charAt(0);

			if (!Character.isJavaIdentifierStart(firstChar))
			{

				I18NServletRequest i18nRequest = (I18NServletRequest) request;

				i18nRequest.setParameter("merge",
				"nfs.xnfsGeneral");

				return (NISUtils
						.displayError(
								25,
								"", 1));
			}

			// The first token returned will be the
			// status which is if the command executed
			// successfully or not; on failure the next token is the
			// error code
			if (!stok.nextToken().equalsIgnoreCase("SUCCESS"))
			{
				// A non-numeric code throws NumberFormatException, which is not caught; an
				// IOException above leaves err_code 0 and the page is shown as if the check
				// passed.
				err_code = Integer.parseInt(stok.nextToken());
			}
		}
		catch (IOException e)
		{
			NFSDebug.printExceptionStackTrace(e);
		}

		if (err_code == 0)
		{
			try
			{
				XmlUtil.writeStartTag(
						"ChangePasswdPage", writer);
				XmlUtil.writeEndTag("ChangePasswdPage",
						writer);
			}
			catch (IOException e1)
			{

				NFSDebug.printExceptionStackTrace(e1);
			}

			I18NServletRequest i18nRequest = (I18NServletRequest) request;

			i18nRequest.setParameter("merge", "nfs.NISMain");

			return "";

		}
		else
		{

			String errCodeGeneratedByNIS = "NIS_PASSWD_UPDATE_ERROR.NIS.GETDOMAIN";

			// Try to generate appropriate error code to token associated for
			// message generation in message bundle

			switch (err_code)
			{
			case ERR_NISBIND_NOT_LOADED:

			{
				errCodeGeneratedByNIS += ".NONISBIND";
				break;

			}
			case ERR_NISBIND_INTERNAL:

			{
				errCodeGeneratedByNIS += ".NISINTERNAL";
				break;
			}
			case ERR_NO_DEFAULT_DOMAIN:

			{
				errCodeGeneratedByNIS += ".NODEFAULT";
				break;
			}
			case ERR_NO_CLIENT_ACCESS:

			{
				errCodeGeneratedByNIS += ".NONISACCESS";
				break;
			}
			case ERR_NISSERV_NOT_BOUND:

			{
				errCodeGeneratedByNIS += ".NONISSERV";
				break;
			}
			case ERR_NDSILIB_NOT_LOADED:

			{
				errCodeGeneratedByNIS += ".NONDSILIB";
				break;
			}
			case ERR_NISBIND_NDSILIB_INCOMPATIBLE:

			{
				errCodeGeneratedByNIS += ".INCOMPATIBLE";
				break;
			}
			// An unlisted code keeps the base token, so a generic domain error message is shown.
			default:

			{
			}

			}

			I18NServletRequest i18nRequest = (I18NServletRequest) request;

			i18nRequest.setParameter("merge", "nfs.xnfsGeneral");

			return (Utils.displayNISError(Utils
					.getString(errCodeGeneratedByNIS), "", 1));

		}

	}

	/*
	 * Function: public String buildChangePasswdSubmitPageXML(HttpServletRequest
	 * request, String src). Description: This function is used to update the
	 * user password for the string user selected on NISMainPage
	 */

	public String buildChangePasswdSubmitPageXML(HttpServletRequest request,
	String src)
	{
		int err_code = -1;
		String strTemp = "";

		StringBuffer options = new StringBuffer();

		String strUpdateUserName = request
		.getParameter("NISUserName");

		String strUpdateUserOldPasswd = request
		.getParameter("NISUserOldPasswd");

		String strUpdateUserNewPasswd = request
		.getParameter("NISUserPasswd1");

		String clearPasswdParameterValue = (request
				.getParameter("ClearUserPasswd"));

		// Only the presence of ClearUserPasswd matters; its value is ignored.
		boolean isToClearPassword = (clearPasswdParameterValue == null) ? false
		: true;

		String string = "", message = "";

		int ioError = 0, java_err_code = 0;

		eMFrameFactory.createTaskContext(request, nfsAdmin).addToHistory(
				"User", strUpdateUserName);

		try
		{
			if (isToClearPassword)
			{
				string = nfsAdmin.rvio.doOp(
						24579,
						strUpdateUserName);
			}
			else
			{
				// Name, new and old password are joined with newlines, so a value containing a
				// newline would shift the fields.
				string = nfsAdmin.rvio
				.doOp(
						24579,
						strUpdateUserName
						+ "\n"
						+ strUpdateUserNewPasswd
						+ "\n"
						+ strUpdateUserOldPasswd);
			}

			NISPasswdUpdateStatus passwdStatusInfo = new NISPasswdUpdateStatus(
					string, isToClearPassword);

			err_code = passwdStatusInfo.getErrorCode();

			if (err_code == 0)
			{

				I18NServletRequest i18nRequest = (I18NServletRequest) request;

				i18nRequest.setParameter("merge",
						"nfs.NISGeneral");

				return (NISUtils.displayInfo("", "", 1,
						passwdStatusInfo));
			}
			else
			{
				strTemp = passwdStatusInfo.getDescription();

			}
		}
		catch (IOException e)
		{
			ioError = 1;
			java_err_code = ERROR_TYPE_IO;

		}

		// Codes are bucketed by range: above 3000 JNI, above 2000 NIS, above 1000 Java; a code of
		// exactly 1000, 2000 or 3000, or 1000 and below, falls to the default and shows the
		// server's own text.
		if ((err_code != 0) && (ioError == 0))
		{
			if (err_code > NIS_JNI_ERR_CODE_START)
			{
				java_err_code = ERROR_TYPE_JNI;

			}
			else if (err_code > NIS_NATIVE_ERR_CODE_START)
			{
				java_err_code = ERROR_TYPE_NIS;

			}
			else if (err_code > NIS_JAVA_ERR_CODE_START)
			{
				java_err_code = ERROR_TYPE_JAVA;

			}
		}

		String errorToken = "";

		switch (java_err_code)
		{
		// An IOException sets ERROR_TYPE_IO and shares the Java message.
		case ERROR_TYPE_IO:
		case ERROR_TYPE_JAVA:
		{
			errorToken = "NIS_PASSWD_UPDATE_ERROR.JAVA";
			break;
		}
		case ERROR_TYPE_NIS:
		{
			errorToken = "NIS_PASSWD_UPDATE_ERROR.NIS";
			break;
		}
		case ERROR_TYPE_JNI:
		{
			errorToken = "NIS_PASSWD_UPDATE_ERROR.NATIVE";
			break;
		}
		// The default path returns before the merge parameter below is set.
		default:
		{
			// error message displayed is as
			// returned by the
			// NIS Server
			return (Utils.displayNISError(strTemp, "", 1));

		}

		}

		I18NServletRequest i18nRequest = (I18NServletRequest) request;
		i18nRequest.setParameter("merge", "nfs.xnfsGeneral");

		return (Utils.displayNISError(Utils.getString(errorToken), "", 1));

	}

	/*
	 * Function: public String buildYPPushPageXML(HttpServletRequest request,
	 * String src). Description: This function is invoked when YpPush Panel page
	 * is to be displayed. Error handleling on the validation is already done
	 * here only the XML is being build to be sent to client
	 */

	public String buildYPPushPageXML(HttpServletRequest request, String src)
	{
		StringBuffer options = new StringBuffer();

		// the map context is the domain name with the backslashes doubled
		String mapContext = yppushDomainName.replaceAll("\\\\", "\\\\\\\\");

		// starting marker for YpPush page
		XmlUtil.writeStartTag("YPPushPage", options);

		// writing the hostname information
		XmlUtil.writeCDataTag(TAG_SERVER_NAME, nfsAdmin.m_OSservername,
				options);

		// writing the information about the domain
		XmlUtil.writeCDataTag(TAG_DOMAIN_NAME, yppushDomainName, options);

		// writing the map context information
		XmlUtil.writeCDataTag(TAG_MAP_CONTEXT, mapContext, options);

		// writint the ending tag
		XmlUtil.writeEndTag("YPPushPage", options);

		return options.toString();
	}

	/*
	 * Function: public String buildDirectoryAccessPageXML(HttpServletRequest
	 * request, String src). Description: This function is invoked when
	 * directory Panel page is to be displayed.
	 */

	public String buildDirectoryAccessPageXML(HttpServletRequest request,
	String src) throws NISException
	{
		StringBuffer options = new StringBuffer();

		java.util.Properties prop = new Properties();

		// Get the general config info

		GeneralConfig directoryAccessInfo = new GeneralConfig(this);

		directoryAccessInfo.buildCache();

		// starting marker for DirectoryPanelPage
		XmlUtil.writeStartTag(NISUtils
				.getXMLTag("TAG_DirectoryAccessPage"), options);

		prop.setProperty(TAG_CLIENT_ENABLED, (String) directoryAccessInfo
				.getFileParameter("NIS_CLIENT_ACCESS"));

		prop
		.setProperty(TAG_NDS_NIS, (String) directoryAccessInfo
				.getFileParameter("NDS_ACCESS"));

		prop.setProperty(TAG_SEARCH_ROOT, (String) directoryAccessInfo
				.getFileParameter("SEARCH_ROOT"));

		prop.setProperty(TAG_SERVER_NAME, (String) directoryAccessInfo
				.getFileParameter("NIS_SERVER"));

		prop.setProperty(TAG_DOMAIN_NAME, (String) directoryAccessInfo
				.getFileParameter("NIS_DOMAIN"));

		XmlUtil.writeTag(TAG_DIR_ACCESS_INFO, prop, "", options);

		XmlUtil.writeEndTag(NISUtils
				.getXMLTag("TAG_DirectoryAccessPage"), options);

		// This repeats the same %XX decoding as the config page, including dropping 0xFF and
		// invalid escapes, but does not turn '+' into spaces.
		String nonEscapedStr = options.toString();

		String escapedStr = nonEscapedStr;

		// decode the %XX escapes in the tag names and values of the XML
		// to be sent to the browser

		int iPosOfPercentSign = -1;

		String firstHalfOfNonEscapedStr;

		String strTempChar;

		String secondHalfOfNonEscapedStr;

		while ((iPosOfPercentSign = escapedStr.indexOf("%")) != -1)
		{
			firstHalfOfNonEscapedStr = escapedStr.substring(0,
					iPosOfPercentSign);

			// first retrieve the 2 chars encoding the single char

			strTempChar = escapedStr.substring(iPosOfPercentSign + 1,
					iPosOfPercentSign + 3);

			secondHalfOfNonEscapedStr = escapedStr
			.substring(iPosOfPercentSign + 3);

			int jj;

			try
			{
				// try to recover the character code

				jj = Integer.parseInt(strTempChar, 16);

				Character jjChar = new Character((char) jj);

				if (jj == 255)
				{
					// the 0xFF character is dropped

					escapedStr = firstHalfOfNonEscapedStr
					+ secondHalfOfNonEscapedStr;

				}
				else
				{
					// replace the escape with the decoded character
					escapedStr = firstHalfOfNonEscapedStr
					+ jjChar.toString() + secondHalfOfNonEscapedStr;

				}

			}
			catch (NumberFormatException ele)
			{
				escapedStr = firstHalfOfNonEscapedStr
				+ secondHalfOfNonEscapedStr;

			}

		}

		return escapedStr;
	}

	/* Function: public void openRemoteConfigFile(int iMode)
	 * Description: This function is used to open the remote NFS
	 * config file on the server.
	 */

	public void openRemoteConfigFile(int iMode) throws NISException
	{
		try
		{
			// On failure the status flag is set to 2 before error 19 is thrown, so the page can
			// report it.
			nfsConfigFileHandle = new RemoteFileAccess(nfsAdmin.managess,
					nfsAdmin.m_OSservername, strNfsConfigFilePath, iMode);

			nfsConfigFileHandle.open();
		}
		catch (IOException e)
		{
			iDirectoryAccessSubmitActionStatus = 2;

			throw new NISException(
					19);

		}

	}

	public void openRemoteConfigFile() throws NISException
	{
		// the default file access mode
		openRemoteConfigFile(3);
	}

	/* Function: public void closeRemoteConfigFile()
	 * Description: This is do to close the remote file handle.
	 */

	public void closeRemoteConfigFile()
	{
		try
		{
			// The handle is cleared after closing so a second close does nothing; if close throws,
			// the field keeps the old handle.
			if (nfsConfigFileHandle != null) nfsConfigFileHandle.close();
			nfsConfigFileHandle = null;
		}
		catch (IOException e1)
		{
			// swallow exceptions silently

		}
	}

	/* Function: public void openRemoteNISConfigFile()
	 * Description: This function is used to open the remote file
	 * nis.cfg on the server into which regular operation parameters
	 * for NIS are set.
	 */

	public void openRemoteNISConfigFile(int iMode) throws NISException
	{

		boolean isCaughtIoException = false;

		try
		{

			nisConfigFileHandle = new RemoteFileAccess(nfsAdmin.managess,
					nfsAdmin.m_OSservername, strNisConfigFilePath, iMode);

			// When the file is missing, the handle is closed and error 24 is thrown; if that close
			// throws IOException, the flag makes the catch report 24 instead of 8.
			if (!nisConfigFileHandle.exists())
			{
				// condition when the file does not exist on the server

				isCaughtIoException = true;
				nisConfigFileHandle.close();
				nisConfigFileHandle = null;

				throw new NISException(
						24);

			}

			// An IOException here or in the constructor leaves the flag false and is reported as
			// error 8.
			nisConfigFileHandle.open();

		}
		catch (IOException e)
		{
			if (isCaughtIoException == true)
			{
				// condition when the file does not exist on the server

				throw new NISException(
						24);
			}
			else
			{
				// Condition when some other IO error occrued while
				// opening the file on the server.
				throw new NISException(
						8);
			}

		}

	}

	public void openRemoteNISConfigFile() throws NISException
	{
		openRemoteNISConfigFile(3);
	}

	/* Function: public void closeRemoteNISConfigFile()
	 * Description: This is do to close the remote file handle.
	 */

	public void closeRemoteNISConfigFile()
	{
		try
		{

			if (nisConfigFileHandle != null)

			nisConfigFileHandle.close();

			nisConfigFileHandle = null;

		}
		catch (IOException e1)
		{
			// swallow exceptions silently

		}

	}

	/* Function: public void openRemoteNISMakeFile()
	 * Description: This function is used to open the remote make file
	 * on the server which is updated with migration
	 * parameters before doing makenis.
	 */

	public void openRemoteNISMakeFile() throws NISException
	{
		try
		{
			nisMakeFileHandle = new RemoteFileAccess(nfsAdmin.managess,
					nfsAdmin.m_OSservername, strNismakeFilePath,
					3);

			nisMakeFileHandle.open();

		}
		catch (IOException e)
		{
			// The status flag and the exception carry the same code 21.
			iNISFileUpdateStatus = 21;

			throw new NISException(
					21);
		}

	}

	/* Function: public void closeRemoteNISMakeFile()
	 * Description: This is done to close the remote file handle. for "NISMAKE"
	 */

	public void closeRemoteNISMakeFile()
	{
		try
		{

			if (nisMakeFileHandle != null)

			nisMakeFileHandle.close();

			nisMakeFileHandle = null;

		}
		catch (IOException e1)
		{

			//IOException while closing file

			iNISFileUpdateStatus = 22;

		}

	}

	/*
	 * Function: public void updateNISConfigFile(String MapRefreshFrequency,
	 * String logFilePath, String maxLogMessages, String logFileErrorLevel,
	 * String EnableInterDomainResolution) Description: Sets the parameters
	 * and writes them to the remote NIS config file. Assumption: the input
	 * has passed all validations before it is handed here.
	 */
	public void updateNISConfigFile(String MapRefreshFrequency,
	String logFilePath, String maxLogMessages, String logFileErrorLevel,
	String EnableInterDomainResolution) throws NISException
	{
		// Add the minutes and seconds for map refresh frequency

		MapRefreshFrequency = MapRefreshFrequency.trim() + ":00:00";

		// nisConfigInfo must already have been loaded by buildNISConfigPageXML, or this throws
		// NullPointerException; the table is updated before the write, so a failed write leaves
		// the new values in memory.
		nisConfigInfo.configTable.put(NISConfigInfo.MAP_REFRESH_DEFAULT,
				MapRefreshFrequency);

		nisConfigInfo.configTable
		.put(NISConfigInfo.LOG_FILE_PATH, logFilePath);

		nisConfigInfo.configTable
		.put(NISConfigInfo.MAX_LOG_MSG, maxLogMessages);

		nisConfigInfo.configTable.put(NISConfigInfo.NIS_LOG_LEVEL,
				logFileErrorLevel);

		nisConfigInfo.configTable.put(NISConfigInfo.INTERDOMAIN_RESOLUTION,
				EnableInterDomainResolution);

		try
		{
			openRemoteNISConfigFile();

			// The remote file on the server has been opened. Write the
			// parameters

			nisConfigInfo.writeToFile(nisConfigFileHandle);

			closeRemoteNISConfigFile();

			iNISConfigPageSubmitActionStatus = 0;

		}
		catch (NISException e1)
		{
			closeRemoteNISConfigFile();

			int iErrCode = e1.getErrorCode();
			// Open error 8 becomes 14 and error 9 becomes 15; other codes, including 24 for a
			// missing file, pass through.
			if (iErrCode == 8)
			{
				throw new NISException(
						14);
			}
			else if (iErrCode == 9)
			{

				throw new NISException(
						15);

			}
			else
			{

				throw e1;
			}

		}

	}

	/*
	 * Function: public void setNISConfigParameters(String MapRefreshFrequency,
	 * String logFilePath, String maxLogMessages, String logFileErrorLevel,
	 * String EnableInterDomainResolution)
	 */
	public void setNISConfigParameters(String MapRefreshFrequency,
	String logFilePath, String maxLogMessages, String logFileErrorLevel,
	String EnableInterDomainResolution)
	{
		MapRefreshFrequency = MapRefreshFrequency.trim() + ":00:00";

		nisConfigInfo.configTable.put(NISConfigInfo.MAP_REFRESH_DEFAULT,
				MapRefreshFrequency);

		nisConfigInfo.configTable
		.put(NISConfigInfo.LOG_FILE_PATH, logFilePath);

		nisConfigInfo.configTable
		.put(NISConfigInfo.MAX_LOG_MSG, maxLogMessages);

		nisConfigInfo.configTable.put(NISConfigInfo.NIS_LOG_LEVEL,
				logFileErrorLevel);

		nisConfigInfo.configTable.put(NISConfigInfo.INTERDOMAIN_RESOLUTION,
				EnableInterDomainResolution);

	}

	/*
	 * Function: public void updateNISConfigFile() Description: Writes the
	 * values set by setNISConfigParameters to the remote NIS config file.
	 */
	public void updateNISConfigFile() throws NISException
	{
		try
		{

			openRemoteNISConfigFile();

			// The remote file on the server has been opened. Write the
			// parameters

			nisConfigInfo.writeToFile(nisConfigFileHandle);

			closeRemoteNISConfigFile();

			iNISConfigPageSubmitActionStatus = 0;

		}
		catch (NISException e1)
		{
			closeRemoteNISConfigFile();

			int iErrCode = e1.getErrorCode();
			if (iErrCode == 8)
			{
				throw new NISException(
						14);
			}
			else if (iErrCode == 9)
			{

				throw new NISException(
						15);

			}
			else
			{

				throw e1;
			}

		}

	}

	/*
	 * Function: getNISServerStatus Description: This function updates the
	 * status of the NIS Server i.e. if NIS is running on the server or not
	 */

	public void getNISServerStatus() throws NFSException
	{

		String strNISServerStatus = "";

		try
		{

			strNISServerStatus = nfsAdmin.rvio.doOp(
					4097, NISModuleName).trim();

		}
		catch (IOException ee)
		{
			throw new NFSException(28);

		}

		// Any reply other than TRUE, compared without case, counts as stopped; the status is
		// static and shared by all instances.
		if (strNISServerStatus.equalsIgnoreCase("TRUE"))
		{

			// NIS Server is running
			NISServerStatus = NIS_SERVER_RUNNING;

		}
		else
		{
			// NIS Server is stopped
			NISServerStatus = NIS_SERVER_STOPPED;

		}

	}

	/*
	 * Function: doYPPush Description: This function performs Yppush operation
	 * on all the different files selected from the GUI
	 */

	public void doYPPush(ManagementServiceSet managess, String domainContext,
	String domainName, String listMapsToBePushed)
	throws NISException
	{

		int i = 0;

		// retrieve only till the delimiter "." is encountered, not the fully
		// qualified domain name

		while ((i < domainName.length())
				&& (((domainName.charAt(i)) != '.') || (i == 0) || (domainName
						.charAt(i - 1) == '\\')))
		{
			i++;

		}
		String pushDomainName = domainName.substring(0, i);

		// Before pushing, unescape the escaped dots
		pushDomainName = pushDomainName.replaceAll("\\\\\\.", ".");

		String[] _mapsToBePushed = migInfo
		.getMapList(listMapsToBePushed);

		for (int j = 0; j < _mapsToBePushed.length; j++)
		{
			// Both the domain and each map name are passed unquoted, so white space is rejected
			// too; one bad entry stops the whole push before its command is sent, but maps already
			// pushed stay pushed.
			if (!isCommandArgument(pushDomainName, false)
					|| !isCommandArgument(_mapsToBePushed[j], false))
			{
				throw new NISException(
						26);
			}

			String yppushCmdStr = "YPPUSH -d " + pushDomainName + " -v "
			+ _mapsToBePushed[j];

			NFSDebug.printParameter("command", yppushCmdStr);

			try
			{

				nfsAdmin.rvio
				.doOp(4101, yppushCmdStr);

				// check the status of yppush

				boolean yppushRunning = true;

				/*
				 * Unless this is the last map, wait with growing delays
				 * until yppush.nlm is no longer running
				 */

				int sleepTime = 1000;

				// The last map is never waited for, so the method returns while that yppush may
				// still be running; for the other maps the delay grows 1s, 2s, 3s and so on with
				// no upper limit on the number of polls.
				while (yppushRunning && j != _mapsToBePushed.length - 1)
				{
					String status = nfsAdmin.rvio.doOp(
							4097, "yppush.nlm");

					yppushRunning = status.equalsIgnoreCase("true");

					if (yppushRunning)
					{

						Thread.sleep(sleepTime);

					}

					// The delay grows even on the pass that finds yppush stopped, which is
					// harmless because the loop then exits.
					sleepTime = sleepTime + 1000;

				}

			}

			catch (IOException ee)
			{
				throw new NISException(
						26);

			}
			catch (InterruptedException ee1)
			{
				NFSDebug
				.print("doYppush function : Thread.sleep was interrupted !!");

				throw new NISException(
						26);
			}

		}

	}

	/* This function populates the parameters for the Migration page into the
	 * migInfo Object
	 */

	public void populateMigrationParameters(HttpServletRequest request)
	{
		// Update the parameters for the Migration page to the migInfo Object
		migInfo.hostName = nfsAdmin.m_OSservername;

		migInfo.domainName = request.getParameter("Domain");

		migInfo.domainContext = request.getParameter("Context");

		migInfo.masterServerName = request.getParameter("MasterServ");

		eMFrameFactory.createTaskContext(request, nfsAdmin).addToHistory(
				"Organization", migInfo.domainContext);

		// A missing MasterServ parameter means this server is to become the master, so makenis is
		// run; its presence selects the mkslave command.
		if (migInfo.masterServerName == null)
		{
			migInfo.isSetMasterTrue = true;
			migInfo.masterServerName = "";
		}
		else
		{
			migInfo.isSetMasterTrue = false;
		}

		if (request.getParameter("ClrExistMaps") == null)
		{
			// Setting to be done is the makenis case in case the "ClearMaps"
			// option is not selected

			migInfo.isClearMapsTrue = false;

			// Without a MigInfo parameter the migration mode is left as it was; any value other
			// than replace or merge selects update.
			if (request.getParameter("MigInfo") != null)
			{
				if (request.getParameter("MigInfo").equalsIgnoreCase(
						"replace"))
				{
					migInfo.setReplaceMap();
				}
				else if (request.getParameter("MigInfo")
						.equalsIgnoreCase("merge"))
				{
					migInfo.setMergeMap();
				}
				else
				{
					migInfo.setUpdateMap();
				}
			}

		}
		else
		{
			// Setting to be done in the makenis case in case the "ClearMaps"
			// option is selected
			migInfo.isClearMapsTrue = true;

		}
		// in case some values are set to null put the default values
		if (migInfo.domainName == null)
		{
			migInfo.domainName = "";
		}
		if (migInfo.domainContext == null)
		{
			migInfo.domainContext = "";
		}

	}

	/*
	 * This function stores backUp of the "migInfo" object. This is
	 * useful when the advance option is invoked from the Migration page to be
	 * able to retrieve the parameters in case of cancel being pressed
	 */

	public void backupMigrationParameters()
	{
		migInfo.backUp();

	}

	/*
	 * Checks that a value forms exactly one argument of a server console
	 * command: no quotes or control characters, and no white space unless
	 * the value is passed inside quotes.
	 */
	private static boolean isCommandArgument(String value, boolean quoted)
	{
		// A null value passes the check, because the caller replaces a null domain name or context
		// with an empty string and a null master server name marks the master case.
		if (value == null)
		{
			return true;
		}
		for (int k = 0; k < value.length(); k++)
		{
			char c = value.charAt(k);
			// A double quote would end the quoted argument early and a control character could end
			// the console line, so either one rejects the value; white space is allowed only
			// inside quotes, where it stays part of one argument.
			if (c == '"' || Character.isISOControl(c)
					|| (!quoted && Character.isWhitespace(c)))
			{
				return false;
			}
		}
		return true;
	}

	/*
	 * This function populates the migration parameters from the backup in
	 * "migInfo" object
	 */

	public void restoreMigrationParameters()
	{
		migInfo.restore();

	}

	/**
	 * Request fields are named from the map name, for example "hosts_isSelected" and
	 * "hosts_migrationMode".
	 */
	public void populateMapParameters(HttpServletRequest request,
	MapInfo mapInfo)
	{
		String mapName = mapInfo.mapName;

		String textFileField = mapName + "_mapFileName";

		String map_file_name = request.getParameter(textFileField);

		String is_Selected_tag = mapName + "_isSelected";

		String isSelectedField = request.getParameter(is_Selected_tag);

		// Any value for the check box, even an empty one, counts as selected; only absence clears
		// it.
		mapInfo.isSelected = (isSelectedField == null) ? false : true;

		// The secure flag and migration mode are only updated when the map file name field was
		// submitted; otherwise the previous values stay.
		if (map_file_name != null)
		{
			// update the corresponding map object with the current mapname
			mapInfo.textFile = map_file_name;

			String issecureTag = mapName + "_isSecure";

			String isSecureField = request.getParameter(issecureTag);

			mapInfo.isSecure = (isSecureField == null) ? false : true;

			String migrationModeTag = mapName + "_migrationMode";

			String migrationModeStr = request
			.getParameter(migrationModeTag);

			// the migration mode is sent as a single digit
			int mModeInt = ((int) migrationModeStr.charAt(0)) - 48;

			mapInfo.migrationMode = mModeInt;

		}
	}

}
