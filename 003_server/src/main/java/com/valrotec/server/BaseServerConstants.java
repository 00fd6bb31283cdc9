/*
 * Shared server-side constants: context keys, tag names, volume and file paths, registry key
 * paths, service cycle names and numeric success and error codes. The interface extends
 * BaseConstants, so any class that implements it sees both sets of names without qualifying them.
 * Several paths are built when the interface is first initialized, from other constants and from
 * strings returned by BaseCommonMethods.getString and ParsedFilePath.NASmapVolumeName. Those
 * lookups therefore run once, at that point, and an exception from either would make the interface
 * fail to initialize. Fields are initialized in the order they are written, and each derived path
 * refers only to constants declared above it.
 */
package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.BaseConstants;
import com.valrotec.client.ParsedFilePath;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit modifiers
 * change nothing. Constant expressions such as the plain string literals are inlined into callers
 * at compile time, while the fields built from method calls are read at run time.
 */
public interface BaseServerConstants extends BaseConstants {
	public final static String SVERSION = "Version 1.0.27";
	/**
	 * Debug output starts switched off unless something else changes it.
	 */
	public final static boolean DEFAULT_DEBUG_STATE = false;
	public final static String SPATENTS = "U.S. Patent Nos 5,870,739; 5,873,079; 5,884,304; and other patents pending.";

	// services
	public final static String CONTEXT_COMMAND = "_Context_Command";
	/**
	 * The context keys all share the "_Context_" prefix and differ after it. A new key should keep
	 * that prefix and must not repeat an existing value, or the two would be indistinguishable.
	 */
	public final static String CONTEXT_FLAGS = "_Context_Flags";
	public final static String CONTEXT_HELP_STRINGS = "_Context_HelpStrings";
	/**
	 * The volume string already ends in a single backslash, because the Java literal "\\" is one
	 * character. Paths can therefore append a name directly.
	 */
	public final static String LOGGING_VOLUME = "admin:\\";
	/**
	 * Built when the interface is initialized, by appending a looked-up string to the logging
	 * volume. If the lookup returned X, the value would be admin:\X.
	 */
	public final static String LOG_DIR = LOGGING_VOLUME 
			+ BaseCommonMethods.getString(400121);
	public final static String CONTEXT_HELP = "_Context_Help";
	public final static String CONTEXT_EXPORT = "_Context_Export";
	public final static String CONTEXT_EXPORT_IMMEDIATE = "_Context_Export_Immediate";
	public final static String CONTEXT_HELP_REQUEST = "_Context_HelpRequest";
	public final static String CONTEXT_SIGNED = "_Context_Signed";
	public final static String CONTEXT_PARAMETERS = "_Context_Parameters";
	public final static String CONTEXT_OPTIONAL_PARAMETERS = "_Context_Optional_Parameters";
	public final static String CONTEXT_COMMIT_INVOKED = "_Context_Commit_Invoked";
	public final static String CONTEXT_AUTOLOAD_IMPORTED = "_Context_Autoload_Imported";
	public final static String CONTEXT_CURRENT_IMPORTED = "_Context_Current_Imported";
	public final static String CONTEXT_NO_APPLY = "_Context_No_Apply";
	public final static String CONTEXT_VETO_SOURCE = "_Context_Veto_Source";

	// tags
	public final static String TAG_CONTEXTS_CIFS = "TagContextsCIFS";
	/**
	 * Each protocol has a base tag and a second tag that is the base plus "_Contexts".
	 */
	public final static String TAG_CONTEXTS_CIFS_CONTEXTS = "TagContextsCIFS_Contexts";
	public final static String TAG_CONTEXTS_AFP = "TagContextsAFP";
	public final static String TAG_CONTEXTS_AFP_CONTEXTS = "TagContextsAFP_Contexts";
	public final static String TAG_CIFS = "TagCIFS";
	/**
	 * The CIFS tags all begin with "TagCIFS_", and each names one setting under TAG_CIFS.
	 */
	public final static String TAG_CIFS_AUTHENTICATE = "TagCIFS_Authenticate";
	public final static String TAG_CIFS_ADDRESS = "TagCIFS_Address";
	public final static String TAG_CIFS_DETAILS = "TagCIFS_Details";
	public final static String TAG_CIFS_COMMENT = "TagCIFS_ServerComment";
	public final static String TAG_CIFS_SHARES = "TagCIFS_Shares";
	public final static String TAG_CIFS_SERVERNAME = "TagCIFS_ServerName";
	public final static String TAG_CIFS_UNICODE = "TagCIFS_Unicode";
	public final static String TAG_CIFS_OPLOCKS = "TagCIFS_OpLocks";
	public final static String TAG_CIFS_ASYNC = "TagCIFS_Async";
	public final static String TAG_CIFS_USERCONTEXT = "TagCIFS_UserContext";

	public final static String TAG_NFS = "TagNFS";
	/**
	 * The NFS setting tags use the "TagNFS_" prefix under TAG_NFS.
	 */
	public final static String TAG_NFS_NDS = "TagNFS_NDS";
	public final static String TAG_NFS_SEARCHROOT = "TagNFS_SearchRoot";
	public final static String TAG_NFS_DOMAIN = "TagNFS_Domain";
	public final static String TAG_NFS_HOST = "TagNFS_Host";
	public final static String TAG_NFS_ADMINCONTEXT = "TagNFS_AdminContext";

	public final static String TAG_NFSSERVER = "TagNFSServer";
	public final static String TAG_NFSSERVER_IPADDRESS = "TagNFSServer_IPAddress";
	public final static String TAG_NFSEXPORT = "TagNFSExport";
	public final static String TAG_NFSEXPORT_SHARES = "TagNFS_Shares";

	public final static String TAG_NIS = "TagNIS";
	/**
	 * The NIS setting tags use the "TagNIS_" prefix. Their suffixes are not always the constant
	 * names, as with HOSTMAPS and "InterdomainResolution".
	 */
	public final static String TAG_NIS_SERVERCONTEXT = "TagNIS_ServerContext";
	public final static String TAG_NIS_SERVERNAME = "TagNIS_ServerName";
	public final static String TAG_NIS_HOSTMAPS = "TagNIS_InterdomainResolution";
	public final static String TAG_NIS_LOGFREQ = "TagNIS_FileMarkLogFreq";
	public final static String TAG_NIS_MAPREFRESH = "TagNIS_MapRefreshDefault";
	public final static String TAG_NIS_LOGFILEPATH = "TagNIS_LogFilePath";
	public final static String TAG_NIS_MAXLOGMSG = "TagNIS_MaxLogMsg";
	public final static String TAG_NIS_NISLOGLEVEL = "TagNIS_NISLogLevel";

	public final static String TAG_LDAP = "TagLDAP";
	/**
	 * The LDAP host, context and port tags carry the suffix 1, so they describe a single numbered
	 * server entry.
	 */
	public final static String TAG_LDAP_HOST1 = "TagLDAP_Host1";
	public final static String TAG_LDAP_CONTEXT1 = "TagLDAP_Context1";
	public final static String TAG_LDAP_PORT1 = "TagLDAP_Port1";

	public final static String TAG_NMAS = "TagNMAS";
	public final static String TAG_NMAS_ACTIVEAUTHSOURCES = "TagNMAS_ActiveAuthSources";

	// command ordering changes for parsed files
	public final static String EXTENSION_COMMAND_ORDER_SETTINGS = " 0";
	public final static String EXTENSION_SETTING_ORDER_IP = " 0";
	public final static String EXTENSION_ADMIN_ORDER = "1";
	public final static String EXTENSION_ACCESS_LOG_ORDER = "11";

	// references to config values
	public final static String CONFIG_IP_FILE_PATH = "sys:/etc";
	public final static String CONFIG_IP_PROTOCOL = "TCPIP";
	public final static String CONFIG_SETTINGS_DIR_DEFAULT = "SYS:/config";
	public final static String CONFIG_SETTINGS_DIR_FLOPPY = "a:/";
	/**
	 * Looked up at initialization and appended directly to base names such as "current",
	 * "autoload" and "factory". Any separator between name and extension must therefore come from
	 * the looked-up string itself.
	 */
	public final static String CONFIG_SETTINGS_EXTENSION = BaseCommonMethods
			.getString(400137);
	public final static String CONFIG_SETTINGS_AUTO_LOAD = "autoload";
	public final static String CONFIG_SETTINGS_CURRENT = "current";
	/**
	 * The two backup files sit on the same volume as the log directory and differ only in file
	 * name.
	 */
	public final static String BOMAX_DSBACKUP_FILE = "admin:\\bomaxds.ds";
	public final static String BOMAP2_DSBACKUP_FILE = "admin:\\dsbackup.ds";

	/**
	 * Built from the admin volume and a looked-up directory name, with no trailing separator. That
	 * is why each path under it inserts "\\" before its own part.
	 */
	public final static String ADMIN_CONFIG_DIR = "admin:\\"
			+ BaseCommonMethods.getString(400120);
	/**
	 * The qualified references to BaseServerConstants are the same fields as the simple names. If
	 * the lookups returned A and F, the value would be admin:\A\F.
	 */
	public final static String ADMIN_CONFIG_FAVORITES_DIR = BaseServerConstants.ADMIN_CONFIG_DIR
			+ "\\"
			+ BaseCommonMethods.getString(400127);
	/**
	 * This nests one level below the favorites directory. It reuses lookup 400176, which
	 * USER_PORTAL_DIR also appends.
	 */
	public final static String ADMIN_CONFIG_LOGO_DIR = BaseServerConstants.ADMIN_CONFIG_FAVORITES_DIR
			+ "\\"
			+ BaseCommonMethods.getString(400176);
	/**
	 * Composed as the admin config directory, a separator, "current" and the extension. With a
	 * directory D and extension E this gives D\currentE.
	 */
	public final static String CONFIG_SETTINGS_CURRENT_FILE = BaseServerConstants.ADMIN_CONFIG_DIR
			+ "\\"
			+ BaseServerConstants.CONFIG_SETTINGS_CURRENT
			+ BaseServerConstants.CONFIG_SETTINGS_EXTENSION;

	/**
	 * The "floppy:\" prefix is written out here and is not derived from CONFIG_SETTINGS_DIR_FLOPPY
	 * ("a:/"). Changing one does not change the other.
	 */
	public final static String CONFIG_SETTINGS_AUTOLOAD_FILE = "floppy"
			+ ":\\" + BaseServerConstants.CONFIG_SETTINGS_AUTO_LOAD
			+ BaseServerConstants.CONFIG_SETTINGS_EXTENSION;
	/**
	 * This is a bare file name with no directory. Code that uses it has to supply the folder.
	 */
	public final static String CONFIG_SETTINGS_FILE_DEFAULT = "factory"
			+ BaseServerConstants.CONFIG_SETTINGS_EXTENSION;

	/**
	 * The paths on the "user" volume each spell out the volume name as a literal.
	 */
	public final static String ZFS_CERT_DIR = "user"
			+ ":zenworks\\pds\\ted\\security";
	public final static String ETC_DIR = "user" + ":\\etc";
	public final static String SYSTEM_DIR = "user" + ":\\system";
	/**
	 * The full path is written out rather than built from ETC_DIR, so editing ETC_DIR does not
	 * move this file. The same holds for APPLIANC_DIR.
	 */
	public final static String RSYNC_CERT_FILE = "user" + ":\\etc\\root.der";
	public final static String APPLIANC_DIR = "user" + ":\\etc\\applianc";
	public final static String USER_NPS_DIR = "user" + ":\\tomcat\\4\\webapps\\nps";
	/**
	 * The long skin-image path ends in a backslash followed by the looked-up string, so its last
	 * component comes from the lookup.
	 */
	public final static String USER_PORTAL_DIR =  "user" +
		":\\tomcat\\4\\webapps\\nps\\portal\\stylesheets\\skins\\boma\\images\\" +
		BaseCommonMethods.getString(400176);

	/**
	 * The CIFS and NFS share names hold the same value. Code that compares values cannot tell them
	 * apart.
	 */
	public final static String CIFS_SHARES = "Shares";
	public final static String NFS_SHARES = "Shares";

	/**
	 * ROOT_DATA_VOLUME and ROOT_DATA_HTTP_VOLUME are both "data:", and both Unix constants are
	 * "/data". Each pair is equal, but the constants are declared separately.
	 */
	public final static String ROOT_DATA_VOLUME = "data" + ":";
	public final static String UNIX_ROOT_DATA_VOLUME = "/data";
	public final static String UNIX_DEFAULT_EXPORT_DIR = "/data";
	public final static String ROOT_DATA_HTTP_VOLUME = "data" + ":";

	/**
	 * Unlike the other "user" paths, this one maps the volume name through
	 * ParsedFilePath.NASmapVolumeName at initialization. It also ends in a backslash, so file
	 * names are appended directly.
	 */
	public final static String WEBSERVER_LOCATION = ParsedFilePath
			.NASmapVolumeName("user") + ":" + "\\" + "Apache2" + "\\" + "conf" +"\\";
	/**
	 * Gives the mapped web-server config directory followed by "mime.types", with no added
	 * separator.
	 */
	public final static String WEBSERVER_MIMETYPE_FILE = BaseServerConstants.WEBSERVER_LOCATION
			+ "mime.types";

	/**
	 * The command prefix ends with a space, and every other piece starts with one. Joined in order
	 * they give, for a board B, address A and mask M: "bind ip B address=A mask=M ARP=Yes". Only
	 * the ARP piece changes between the Yes and No forms.
	 */
	public final static String IP_COMMAND_TAG = "bind ip ";
	public final static String IP_ARP_TAG_YES = " ARP=Yes";
	public final static String IP_ARP_TAG_NO = " ARP=No";
	public final static String IP_ADDRESS_TAG = " address=";
	public final static String IP_MASK_TAG = " mask=";

	/**
	 * Each cycle name is "Cycle" plus a service name, apart from CYCLE_NONE. That one is just
	 * "None", so any test based on the "Cycle" prefix would not match it.
	 */
	public final static String CYCLE_AFP = "CycleAFP";
	public final static String CYCLE_APACHE = "CycleApache";
	public final static String CYCLE_AUDIT = "CycleAudit";
	public final static String CYCLE_BACKUP = "CycleBackup";
	public final static String CYCLE_CIFS = "CycleCIFS";
	public final static String CYCLE_DHCP = "CycleDHCP";
	public final static String CYCLE_DHCPCONFIG = "CycleDHCPConfig";
	public final static String CYCLE_DNS = "CycleDNS";
	public final static String CYCLE_FLOPPY = "CycleFloppy";
	public final static String CYCLE_FTP = "CycleFTP";
	public final static String CYCLE_HOSTS = "CycleHOSTS";
	public final static String CYCLE_INITIPSYS = "CycleInitIPSys";
	public final static String CYCLE_IPADDRESSES = "CycleIPAddresses";
	public final static String CYCLE_KEYBOARD = "CycleKeyboard";
	public final static String CYCLE_LDAP = "CycleLDAP";
	public final static String CYCLE_MAIL = "CycleMail";
	public final static String CYCLE_NCP = "CycleNCP";
	public final static String CYCLE_NETWARE = "CycleNetware";
	public final static String CYCLE_NFS = "CycleNFS";
	public final static String CYCLE_NONE = "None";
	public final static String CYCLE_NTDOMAIN = "CycleNTDOMAIN";
	public final static String CYCLE_PRINT = "CyclePrint";
	public final static String CYCLE_REPLICATION = "CycleReplication";
	public final static String CYCLE_SSH = "CycleSSH";
	public final static String CYCLE_STATS = "CycleStats";
	public final static String CYCLE_TELNET = "CycleTelnet";
	public final static String CYCLE_TIME = "CycleTime";
	public final static String CYCLE_TIMERESETFROMNETWARE = "CycleTimeResetFromNetware";
	public final static String CYCLE_TIMEZONE = "CycleTimezone";
	public final static String CYCLE_TIMESYNC = "CycleTimesync";
	public final static String CYCLE_TOMCAT = "CycleTomcat";
	public final static String CYCLE_TREEMERGE = "CycleTreeMerge";
	public final static String CYCLE_USERCONTEXT = "CycleUserContext";
	public final static String CYCLE_USER_SETTINGS = "CycleUserSettings";
	public final static String CYCLE_ZFS = "CycleZFS";
	public final static String CYCLE_ZFD = "CycleZFD";

	/**
	 * The three gateway kinds are numbered 1 to 3. No constant here uses 0.
	 */
	public final static int COMMAND_TYPE_INDEX_GATEWAY_TYPE_HOST = 1;
	public final static int COMMAND_TYPE_INDEX_GATEWAY_TYPE_NETWORK = 2;
	public final static int COMMAND_TYPE_INDEX_GATEWAY_TYPE_DEFAULT = 3;

	/**
	 * The host tracker names are short upper-case labels, one for each kind of tracked host.
	 */
	public final static String DNS_HOSTTRACKER_NAME = "DNS";
	public final static String NTP_HOSTTRACKER_NAME = "NTP";
	public final static String GATEWAY_HOSTTRACKER_NAME = "GATEWAY";
	public final static String RSYNC_HOSTTRACKER_NAME = "RSYNC";

	/**
	 * The loopback board is identified by this fixed name string.
	 */
	public final static String VIRTUAL_LOOPBACK_BOARD = "NAS_LOOP_TSP";

	/**
	 * Registry paths are joined with a single backslash. Each _BASE variant is its parent key with
	 * this separator appended, so a child name can be added directly.
	 */
	public final static String REGISTRY_KEY_SEPARATOR = "\\";

	public final static String REGISTRYKEY_NW_HARDWARE = "HWDHARDWARE";
	/**
	 * For example, REGISTRYKEY_NW_HARDWARE_BASE is "HWDHARDWARE\". REGISTRYKEY_PCI_DEVICES is
	 * "HWDHARDWARE\PCI", built the same way.
	 */
	public final static String REGISTRYKEY_NW_HARDWARE_BASE = BaseServerConstants.REGISTRYKEY_NW_HARDWARE
			+ "\\";
	public final static String REGISTRYVALUE_TIMESTAMP = "PCITimestamp";
	public final static String REGISTRYKEY_PCI_DEVICES = BaseServerConstants.REGISTRYKEY_NW_HARDWARE
			+ "\\PCI";
	/**
	 * This key is a bare name and is not prefixed with the hardware key, unlike the PCI key above
	 * it.
	 */
	public final static String REGISTRYKEY_NONPCI_DEVICES = "NONPCI";

	public final static String REGISTRYKEY_APPLIANCE = "Appliance";
	public final static String REGISTRYKEY_APPLIANCE_BASE = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\";
	/**
	 * Gives "Appliance\Debug". REGISTRYKEY_APPLIANCE_BASE plus REGISTRYKEY_MODULES would give
	 * "Appliance\Modules".
	 */
	public final static String REGISTRYKEY_APPLIANCE_DEBUG = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Debug";
	public final static String REGISTRYKEY_MODULES = "Modules";
	public final static String REGISTRYKEY_EXCEPTIONS = "Exceptions";
	/**
	 * Value names are single words or short phrases. Some contain spaces, such as "Appliance ID",
	 * and must be used exactly as written.
	 */
	public final static String REGISTRYVALUE_STYLE = "Style";
	public final static String REGISTRYVALUE_LEVEL = "Level";
	public final static String REGISTRYVALUE_LOG = "Log";
	public final static String REGISTRYVALUE_UPGRADING = "Upgrading";

	public final static String REGISTRYVALUE_VERSION = "Version";
	public final static String REGISTRYVALUE_VERSION_DATE_TIME_BUILD = "VersionDateTimeBuild";
	public final static String REGISTRYVALUE_APPLIANCE_ID = "Appliance ID";
	public final static String REGISTRYVALUE_APPLIANCE_NAME = "Appliance Name";
	public final static String REGISTRYVALUE_CYCLE_STATUS = "CycleStatus";

	/**
	 * Only two cycle states are defined, 0 for done and 10 for in process. Values between them are
	 * not named here.
	 */
	public final static int CYCLE_STATUS_DONE = 0;
	public final static int CYCLE_STATUS_IN_PROCESS = 10;

	/**
	 * Each network subkey sits under "Appliance\". The matching _BASE form is the same string with
	 * a trailing backslash; for example, "Appliance\Network DNS\" is the base of
	 * "Appliance\Network DNS".
	 */
	public final static String REGISTRYKEY_APPLIANCE_NETWORK_ADAPTERS = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network Adapters";
	public final static String REGISTRYKEY_APPLIANCE_NETWORK_AUTHSOURCES = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network Authentication Sources";
	public final static String REGISTRYKEY_APPLIANCE_NETWORK_AUTHSOURCES_BASE = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network Authentication Sources\\";
	public final static String REGISTRYKEY_APPLIANCE_NETWORK_ADMINISTRATION = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network Administration";
	public final static String REGISTRYKEY_APPLIANCE_NETWORK_ADMINISTRATION_BASE = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network Administration\\";

	/**
	 * These are bare subkey and value names meant to be appended to one of the _BASE paths above.
	 * "Permit All Addresses" would give "Appliance\Network Administration\Permit All Addresses".
	 */
	public final static String REGISTRYKEY_ADDRESSES = "Addresses";
	public final static String REGISTRYKEY_PORT = "Port";
	public final static String REGISTRYKEY_ENABLED = "Enabled";
	public final static String REGISTRYKEY_WEBSERVER = "WebServer";
	public final static String REGISTRYKEY_PERMIT_ALL = "Permit All Addresses";
	public final static String REGISTRYKEY_PERMITDENY_RANGES = "Permit and Deny Ranges";
	public final static String REGISTRYKEY_TREENAME = "Tree Name";
	public final static String REGISTRYKEY_SERVERNAME = "Server Name";

	public final static String REGISTRYKEY_APPLIANCE_NETWORK_DNS = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network DNS";
	public final static String REGISTRYKEY_APPLIANCE_NETWORK_DNS_BASE = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network DNS\\";

	public final static String REGISTRYKEY_APPLIANCE_NETWORK_PROTOCOLS = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network Protocols";
	public final static String REGISTRYKEY_APPLIANCE_NETWORK_PROTOCOLS_BASE = BaseServerConstants.REGISTRYKEY_APPLIANCE
			+ "\\" + "Network Protocols\\";

	/**
	 * The native registry names are upper-case and stand apart from the "Appliance" key tree.
	 */
	public final static String NATIVEREGISTRYKEY_RNTREE = "RNTREE";
	public final static String NATIVEREGISTRYVALUE_SERVERNAME = "SERVERNAME";
	public final static String NATIVEREGISTRYVALUE_TREENAME = "TREENAME";

	/** marker value for success messages. */
	public final static int TAP_SERVER_SUCCESS_BASE = 600000;

	// server return codes
	public final static int TAP_SUCCESS_LIST_EMPTY = 600000;

	/**
	 * Success codes count up from 600000. TAP_SUCCESS_LIST_EMPTY has the same value as the base
	 * marker, so the two cannot both appear as case labels in one switch. 600005 is not assigned
	 * here.
	 */
	public final static int TAP_REMIND_ABOUT_APPLY = 600001;
	public final static int TAP_CLEAR_CACHE = 600002;
	public final static int TAP_IMPORT_SUCCESS_MESSAGE = 600003;
	public final static int TAP_IMPORT_DONE_MESSAGE = 600004;
	public final static int OK_TO_END_TELNET = 600006;
	public final static int PASSWORD_CHANGED = 600007;
	public final static int TIMEZONE_CHANGED = 600008;
	public final static int DSTIME_CHANGED = 600009;
	public final static int DSOFFSET_CHANGED = 600010;
	public final static int DSSTART_CHANGED = 600011;
	public final static int DSEND_CHANGED = 600012;
	public final static int NTP_CHANGE_OK = 600013;
	public final static int DATE_TIME_CHANGED = 600014;
	public final static int LOG_DELETED = 600015;
	public final static int CONFIGFILES_DELETED = 600016;
	public final static int SUCCESS_MSG = 600017;
	public final static int FILTER_DOWNLOAD_PENDING_MSG = 600018;
	public final static int QUALIFIED_SUCCESS = 600019;
	public final static int FACTORY_SETTINGS_SUCCESS = 600020;
	public final static int SETUP_ABORT_SUCCESS = 600021;

	/**
	 * The tree-merge and abort-success codes continue the positive sequence up to 600032.
	 */
	public final static int TREEMERGE_START = 600022;
	public final static int TREEMERGE_STATUS = 600023;
	public final static int TREEMERGE_SUCCESS = 600024;
	public final static int TREEMERGE_FAILURE = 600025;
	public final static int TREEMERGE_ERROR = 600026;
	public final static int SERVER_KEYBOARD_ERROR = 600027;
	public final static int RESTORE_ABORT_SUCCESS = 600028;
	public final static int SERVER_SUCCESS_DEBUG = 600029;
	public final static int UNLOCK_ABORT_SUCCESS = 600030;
	public final static int AUTHEN_ABORT_SUCCESS = 600031;
	public final static int IMAGE_ABORT_SUCCESS = 600032;

	// server return codes
	public final static int TAP_SERVER_ERROR_BASE = -600000;
	public final static int TAP_IMPORT_FAILURE_MESSAGE = -600000;
	public final static int NEW_PASSWORD_MISSING = -600001;
	public final static int OK_TO_END_TELNET_MISSING = -600002;
	public final static int PASSWORD_TOO_SHORT = -600003;
	public final static int OLD_PASSWORD_INVALID = -600004;
	public final static int ERROR_CHANGING_PASSWORD = -600005;
	public final static int WARN_NO_TELNET_SYNCH = -600006;
	/**
	 * The time-zone and daylight-saving errors come in groups of missing value, invalid format and
	 * out-of-range value, for each field in turn.
	 */
	public final static int MISSING_TZ_VALUE = -600007;
	public final static int INVALID_TZ_HR = -600008;
	public final static int TZ_HOUR_RANGE_ERR = -600009;
	public final static int INVALID_TZ_MN = -600010;
	public final static int TZ_MN_RANGE_ERR = -600011;
	public final static int MISSING_TZ_NAME_VALUE = -600012;
	public final static int FILE_WRITE_ERR = -600013;
	public final static int INVALID_DSTIME_INDICATOR = -600014;
	public final static int MISSING_DSHOUR_VALUE = -600015;
	public final static int INVALID_DS_HR = -600016;
	public final static int DS_HOUR_RANGE_ERR = -600017;
	public final static int INVALID_DS_MN = -600018;
	public final static int DS_MN_RANGE_ERR = -600019;
	public final static int INVALID_DSWHICH_INDICATOR = -600020;
	public final static int MISSING_DSWHICH_INDICATOR = -600021;
	public final static int MISSING_DSMONTH_VALUE = -600022;
	public final static int INVALID_DS_MONTH = -600023;
	public final static int DS_MONTH_RANGE_ERR = -600024;
	public final static int MISSING_DSDAY_VALUE = -600025;
	public final static int INVALID_DS_DAY = -600026;
	public final static int DS_DAY_RANGE_ERR = -600027;
	public final static int INVALID_NTP_PARAMETER = -600028;
	public final static int INVALID_NTP_VALUE = -600029;
	public final static int NTP_CHANGE_ERR = -600030;
	/**
	 * The date and time errors again pair a format error with a range error for each field. For
	 * example, INVALID_HOUR_FMT is -600038 and HOUR_OUT_OF_RANGE is -600039.
	 */
	public final static int INVALID_MONTH_FMT = -600031;
	public final static int MONTH_OUT_OF_RANGE = -600032;
	public final static int INVALID_DAY_FMT = -600033;
	public final static int DATE_OUT_OF_RANGE = -600034;
	public final static int INVALID_YEAR_FMT = -600035;
	public final static int YEAR_OUT_OF_RANGE = -600036;
	public final static int INVALID_TIME_FMT = -600037;
	public final static int INVALID_HOUR_FMT = -600038;
	public final static int HOUR_OUT_OF_RANGE = -600039;
	public final static int INVALID_MINUTE_FMT = -600040;
	public final static int MINUTE_OUT_OF_RANGE = -600041;
	public final static int INVALID_SECOND_FMT = -600042;
	public final static int SECOND_OUT_OF_RANGE = -600043;
	public final static int DATE_TIME_ERR = -600044;
	public final static int DATE_TIME_ERR_NTP = -600045;
	public final static int DATE_TIME_NOTCHANGED = -600046;
	public final static int LOG_SYNTAX_ERROR = -600047;
	public final static int LOG_DELETE_ERR = -600048;
	public final static int CONFIGFILES_DELETE_ERR = -600049;
	/**
	 * These generic command and directory errors run from -600050 to -600069. Each value is one
	 * below the previous.
	 */
	public final static int UNSUPPORTED_COMMAND_MSG = -600050;
	public final static int UNSUPPORTED_TYPE_MSG = -600051;
	public final static int WRITE_TO_NDS_FAILED_MSG = -600052;
	public final static int READ_FROM_NDS_FAILED_MSG = -600053;
	public final static int UNSUPPORTED_PARAMETER_MSG = -600054;
	public final static int UNSUPPORTED_VALUE_MSG = -600055;
	public final static int COMMAND_PARAMETER_CONFLICT_MSG = -600056;
	public final static int INTERNAL_ERROR_MISMATCH_MSG = -600057;
	public final static int INTERNAL_ERROR_MEMORY_MSG = -600058;
	public final static int INVALID_NDS_VALUE_MSG = -600059;
	public final static int ADD_FAILURE_VALUE_EXISTS_MSG = -600060;
	public final static int INVALID_PROXY_ADDRESS_TYPE_MSG = -600061;
	public final static int QUERY_FAILURE_NO_VALUE_MSG = -600062;

	public final static int NDS_VALUE_NOT_DEFINED_MSG = -600063;
	public final static int REMOVE_FAILURE_NO_VALUE_MSG = -600064;
	public final static int NDS_WRITE_FAILURE_NULL_PRIVATE_IP_MSG = -600065;
	public final static int NDS_WRITE_FAILURE_NULL_PORT_ADDR_MSG = -600066;
	public final static int NDS_WRITE_FAILURE_NULL_ADDR_MSG = -600067;
	public final static int SET_FAILURE_NO_VALUE_MSG = -600068;
	public final static int HACCEL_NAME_NOT_VALID_MSG = -600069;

	public final static int ACCELERATOR_BLOCK_NOT_FOUND_MSG = -600070;
	public final static int ACCELERATOR_FAILURE_NAME_NOT_UNIQUE_MSG = -600071;
	public final static int ICP_CLIENT_ENABLED_NEIGHBOR_LIST_EMPTY_MSG = -600072;
	public final static int BLOCK_NAME_NOT_UNIQUE_MSG = -600073;

	public final static int URL_BLOCKLIST_BUILT_INCORRECTLY_MSG = -600074;
	public final static int URL_LIST_EXCEEDED_LIMITS_MSG = -600075;
	public final static int URL_BLOCK_LIST_HAS_NO_URLS_MSG = -600076;
	public final static int HTTP_DOWNLOAD_LIST_HAS_NO_URLS_MSG = -600077;
	public final static int UNKNOWN_EXCEPTION_MSG = -600078;
	public final static int VALUE_TOO_LONG = -600079;
	public final static int VALUE_TOO_LARGE = -600080;
	public final static int VALUE_TOO_SMALL = -600081;
	public final static int DEFAULT_GATEWAY_INVALID_PARAMETERS = -600082;
	public final static int DEFAULT_GATEWAY_MISSING_PARAMETERS = -600083;
	public final static int METRIC_OUT_OF_RANGE = -600084;
	public final static int NETWORK_GATEWAY_INVALID_PARAMETERS = -600085;
	public final static int HOST_GATEWAY_INVALID_PARAMETERS = -600086;
	public final static int HOST_GATEWAY_MISSING_PARAMETERS = -600087;
	public final static int NO_ADDRESSES_DEFINED = -600088;

	/**
	 * These port and resource errors continue without gaps. For example, INVALID_PARAMETER at
	 * -600093 is 93 below the error base.
	 */
	public final static int DOES_NOT_EXIST = -600089;
	public final static int BAD_HANDLE = -600090;
	public final static int FAILURE = -600091;
	public final static int FUNCTION_NOT_SUPPORTED = -600092;
	public final static int INVALID_PARAMETER = -600093;
	public final static int PORT_NOT_AVAILABLE = -600094;
	public final static int NO_MORE_PORTS = -600095;
	public final static int TYPE_NUMBER_INVALID = -600096;
	public final static int BOARD_NUMBER_INVALID = -600097;
	public final static int PORT_NUMBER_INVALID = -600098;

	public final static int RESOURCE_TAG_INVALID = -600099;
	public final static int DATA_PRESENT = -600100;
	public final static int BAD_REQUEST_TYPE = -600101;
	public final static int PORT_GONE = -600102;
	public final static int RTAG_INVALID = -600103;

	/**
	 * The abort and timeout errors are negative counterparts of the abort-success codes above.
	 * They hold different numbers, though, so code must check for each one explicitly.
	 */
	public final static int FACTORY_SETTINGS_ERROR = -600104;
	public final static int SETUP_ABORTED_ERROR = -600105;
	public final static int INPUT_ABORTED_ERROR_TIMEOUT = -600106;
	public final static int RESTORE_ABORTED_ERROR = -600107;
	public final static int RESTORE_ABORTED_ERROR_TIMEOUT = -600108;
	public final static int GROUP_EXISTS_ERROR = -600109;

	/**
	 * The user, group and replication errors end the sequence at -600119.
	 */
	public final static int USER_INVALID_ERROR = -600110;
	public final static int GROUP_INVALID_ERROR = -600111;
	public final static int ADD_TO_GROUP_ERROR = -600112;
	public final static int DELETE_GROUP_ERROR = -600113;
	public final static int REMOVE_FROM_GROUP_ERROR = -600114;
	public final static int DELETE_USER_ERROR = -600115;
	public final static int USER_ATTR_ERROR = -600116;
	public final static int REPLICATION_AUTHEN_AUTO_ERROR = -600117;
	public final static int REPLICATION_AUTHEN_EXPORT_ERROR = -600118;
	public final static int REPLICATION_AUTHEN_IMPORT_ERROR = -600119;

	/**
	 * These are the upper-case on and off words used as setting values.
	 */
	public final static String NETWARE_SET_PARAM_ON = "ON";
	public final static String NETWARE_SET_PARAM_OFF = "OFF";
}
