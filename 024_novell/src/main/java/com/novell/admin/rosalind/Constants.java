/*
 * Collects the string values the package shares as named constants: upper-case message and status
 * keys, directory attribute and class names, lower-case and camel-case keys, dotted resource keys
 * and a few one-character tokens. Because they are declared in an interface, every field is
 * implicitly public, static and final. A class that implements the interface can use the fields
 * without qualifying them. Each value is a compile-time constant, so the compiler copies it into
 * every class that reads it, and a changed value reaches those classes only when they are
 * recompiled too.
 */
package com.novell.admin.rosalind;

/**
 * Holds only fields. The public final static modifiers on each one repeat what an interface field
 * already is.
 */
public interface Constants {

	/**
	 * In this group each value is spelled exactly like its field name, so a key read back at
	 * runtime maps to its field by name. Compare runtime strings against these with equals,
	 * because only literals and constants are sure to share one interned instance.
	 */
	public final static String ASSIGNED = "ASSIGNED";
	public final static String CREATED = "CREATED";
	public final static String EDITED = "EDITED";
	public final static String APPLIED = "APPLIED";
	public final static String DELETED = "DELETED";
	public final static String SAVED = "SAVED";
	public final static String SAVED_CHANGES = "SAVED_CHANGES";
	public final static String CREATED_NEW_LINK = "CREATED_NEW_LINK";
	public final static String CREATED_NEW_SERVER = "CREATED_NEW_SERVER";
	
	public final static String LINK_NOT_SAVED = "LINK_NOT_SAVED";
	public final static String LINK_EXISTS = "LINK_EXISTS";
	public final static String NO_LINK_ADD = "NO_LINK_ADD";
	public final static String DUPLICATE_LINK_IGNORED = "DUPLICATE_LINK_IGNORED";
	public final static String NO_SERVER_ADD = "NO_SERVER_ADD";
	
	public final static String SELECT_FAILED = "SELECT_FAILED";
	public final static String SAVE_FAILED = "SAVE_FAILED";
	public final static String UPDATE_FAILED = "UPDATE_FAILED";
	
	public final static String ERROR_EDIT = "ERROR_EDIT";
	public final static String ERROR_DELETE = "ERROR_DELETE";
	public final static String ERROR_WRITE_SERVER = "ERROR_WRITE_SERVER";
	public final static String INVALID_VERSION = "INVALID_VERSION";
	public final static String ERR_INVALID_HOST = "ERR_INVALID_HOST";
	
	public final static String ERROR_APPLY = "ERROR_APPLY";
	public final static String ERROR_APPLY_1 = "ERROR_APPLY_1";
	public final static String ERROR_APPLY_2 = "ERROR_APPLY_2";
	public final static String ERROR_APPLY_3 = "ERROR_APPLY_3";
	public final static String ERROR_APPLY_4 = "ERROR_APPLY_4";
	
	public final static String IN_SERVER = "IN_SERVER";
	public final static String FOR_PARTITION = "FOR_PARTITION";
	
	public final static String ON = "ON";
	public final static String OFF = "OFF";
	public final static String ALL = "ALL";
	
	
	public final static String AN = "an";
	public final static String EA = "EA";
	/**
	 * From here on, values often differ from field names. OBJECT_CLASS and ATTR_DS_REVISION
	 * contain spaces, so build text from these fields rather than from the names.
	 */
	public final static String OBJECT_CLASS = "Object Class";
	public final static String CN = "CN";
	public final static String ATTR_DS_REVISION = "DS Revision";
	public final static String NDSNAMESPACE = "NDSNamespace";
	public final static String NETWARE_SECURE_NOT_SUPPORTED="NETWARE_SECURE_NOT_SUPPORTED"; 	
	
	public final static String ER = "ER";
	public final static String LINK2 = "LINK2";
	public final static String PS = "PS";
	/**
	 * The value is mixed-case "eaDN". Since equals is case-sensitive, "eadn" or "EADN" would not
	 * match it.
	 */
	public final static String EADN = "eaDN";
	public final static String SECURE = "secure";
	public final static String UNENC = "unenc";
	public final static String SINGLE = "single";
	
	public final static String IAM = "iam";
	public final static String MYSTATEIS = "mystateis";
	public final static String TRUE = "true";
 
	public final static String INITIALSTATE = "initialState";
	public final static String NEXTSTATE = "nextState";
	public final static String SUCCESS = "success";
	public final static String ERROR = "error";
	public final static String ACTION = "action";
	
	/**
	 * ERROR_CAPS and SUCCESS_CAPS differ from ERROR and SUCCESS only in letter case: "ERROR"
	 * against "error". String.equals tells each pair apart, but equalsIgnoreCase would not.
	 */
	public final static String ERROR_CAPS = "ERROR";
	public final static String SUCCESS_CAPS = "SUCCESS";
	
	public final static String TREE_VERSION_FAILED = "TREE_VERSION_FAILED";
	public final static String TREE_VERSION_FAILED2 = "TREE_VERSION_FAILED2";
	public final static String SERVER_FAILED_VCHECK = "SERVER_FAILED_VCHECK";
	public final static String INVALID_VERSION_FOR_PART = "INVALID_VERSION_FOR_PART";
	public final static String PLUGIN_VERSION_FAILED_1 = "PLUGIN_VERSION_FAILED_1";
	public final static String PLUGIN_VERSION_FAILED_2 = "PLUGIN_VERSION_FAILED_2";
	public final static String PLUGIN_VERSION_FAILED_3 = "PLUGIN_VERSION_FAILED_3";
	
	public final static String NETWARE = "Netware";
	/**
	 * NCP_SERVER holds "NCP Server" with a space, and NCP__SERVER holds "NCP_Server" with an
	 * underscore. The doubled underscore in the second field name marks that difference.
	 */
	public final static String NCP_SERVER = "NCP Server";
	public final static String NCP__SERVER = "NCP_Server";
	public final static String PARTITION = "Partition";
	public final static String VERSION = "Version";
	
	public final static String MAP = "map";
	public final static String ASCH = "asch";
	
	public final static String ENCRYPT = "encrypt";
	public final static String ALLCLEAR = "allClear";
	public final static String ALLENABLED = "allEnabled";
	public final static String LINK_DEST_NAME = "link_dest_name";
	public final static String LINK_DEST_FNAME = "link_dest_fname";
	public final static String LINK_STATE = "link_state";
	/**
	 * SERVER_COUNT ("server_count") and SERVERS_COUNT ("servers_count") are separate keys that
	 * differ by one letter. PART_COUNT and PARTS_COUNT pair up the same way, so take care to pick
	 * the right one.
	 */
	public final static String SERVER_COUNT = "server_count";
	public final static String LINKS_COUNT = "links_count";	
	
	public final static String LINK_DEST = "link_dest";
	public final static String SERVER_ID = "server_id";
	/**
	 * SERVER_EADN keeps the mixed case of EADN after its prefix: "server_eaDN", not "server_eadn".
	 */
	public final static String SERVER_EADN = "server_eaDN";
	public final static String LINK_SOURCE = "link_source";
	public final static String ACTIONID = "actionID";
	public final static String ACTIONRB = "actionRB";
	public final static String PART_PSDN = "part_psDN";
	public final static String PART_NAME = "part_name";
	public final static String SERVER_FNAME = "server_fname";
	public final static String SERVER_NAME = "server_name";
	public final static String PART = "part";
	public final static String LINK_SRC_NAME = "link_src_name";
	public final static String PART_COUNT = "part_count";
	public final static String PARTS_COUNT = "parts_count";
	public final static String SOURCES = "sources";
	public final static String SOURCE = "source";
	public final static String DESTS = "dests";
	public final static String SERVERS_COUNT = "servers_count";
	public final static String SERVERS = "servers";
	public final static String ENCRYPTIONPOLICY = "encryptionPolicy";
	public final static String ATTRENCRYPTIONDEFINITION = "attrEncryptionDefinition";
	public final static String ATTRENCRYPTIONREQUIRESSECURE = "attrEncryptionRequiresSecure";
	public final static String ALLDESTS = "allDests";
	public final static String ENCRYPTIONPOLICYDN = "encryptionPolicyDN";
	public final static String PRSYNCPOLICY = "prSyncPolicy";
	public final static String PRSYNCATTRIBUTES = "prSyncAttributes";
	public final static String POLICYNDS = "policyNDS";
	public final static String POLICY = "policy";
	public final static String POLICYRDN = "policyRDN";
	public final static String POLICYCONTAINER = "policyContainer";
	public final static String PRSYNCPOLICYDN = "prSyncPolicyDN";	
	
	/**
	 * These dotted values do not follow their field names. A reader has to check the value itself
	 * rather than infer it from the name.
	 */
	public final static String GENERALMSG_MSGTITLE = "GeneralMsg.MsgTitle";
	public final static String GENERALMSG_MSGDETAIL = "GeneralMsg.MsgDetail";
	public final static String GENERALMSG_MSGBODY = "GeneralMsg.MsgBody";
	public final static String DEV_GENERROR  = "dev.GenError";
	
	/**
	 * SPACE and EMPTY_STRING are one-space and zero-length strings. Joining EMPTY_STRING to
	 * another string leaves that string unchanged.
	 */
	public final static String SPACE = " ";
	public final static String EMPTY_STRING = "";
	public final static String PSDN = "psDN";
	public final static String NO_VALID_PART = "NO_VALID_PART";
	public final static String NO_VALID_SERVER = "NO_VALID_SERVER";
	public final static String PART_NOT_AVAILABLE = "PART_NOT_AVAILABLE";
	public final static String REPLICA_NOT_PRESENT = "REPLICA_NOT_PRESENT";
	public final static String REPLICA_ID_NOT_PRESENT = "REPLICA_ID_NOT_PRESENT";
	public final static String DISABLED_PSYNC = "DISABLED_PSYNC";
	public final static String BLOCK_NETWARE_SERVER = "BLOCK_NETWARE_SERVER";
	public final static String BLOCK_NETWARE_PARTITION = "BLOCK_NETWARE_PARTITION";
	
	public final static String PARTS_STATUS = "PARTS_STATUS";
	public final static String SERVER_STATUS = "SERVER_STATUS";
	public final static String DISABLED_EA = "DISABLED_EA";
	/**
	 * Error and Success hold "dev.GenConf" and "dev.GenMsg", unlike ERROR ("error") and SUCCESS
	 * ("success"). Java names are case-sensitive, so Error and ERROR are two distinct fields with
	 * different values.
	 */
	public final static String Error = "dev.GenConf";
	public final static String Success = "dev.GenMsg";
	
	public final static String NO_POLICY = "NO_POLICY";
	
	public final static String ATTRIBUTESET = "attributeSet";
	/**
	 * NL is always a single line-feed character, whatever line separator the running platform
	 * uses.
	 */
	public final static String NL = "\n";
	public final static String INVALID_VERSION_IN_SERVER ="INVALID_VERSION_IN_SERVER";
	
	public final static String MERGE = "merge";
	
	public final static String ASSERT_EXISTS = "ASSERT_EXISTS";
	public final static String ASSERT_NOT_EXISTS = "ASSERT_NOT_EXISTS";
	public final static String ASSERT_NOT_CLASS = "ASSERT_NOT_CLASS";
	
	public final static String DELETE_OK = "DELETE_OK";
	public final static String DELETE_OK_SERVER = "DELETE_OK_SERVER";	
	public final static String DELETE_FAILED = "DELETE_FAILED";
	public final static String EDIT_OK = "EDIT_OK";
	public final static String EDIT_FAILED = "EDIT_FAILED";
	public final static String CREATE_OK = "CREATE_OK";
	public final static String CREATE_FAILED = "CREATE_FAILED";
	public final static String APPLY_OK = "APPLY_OK";
	public final static String APPLY_FAILED = "APPLY_FAILED";
	
	public final static String LINK_SRC_FNAME = "link_src_fname";
	
	/**
	 * LITERAL_1 is the text "1", not a number. A numeric use needs Integer.parseInt first, and it
	 * equals only the string "1", not " 1" or "01".
	 */
	public final static String LITERAL_1 = "1";	
	
	public final static String NOT_PART= "NOT_PART";
	/**
	 * EQUALS, PLUS and COMMA are one-character Strings rather than chars, so the + operator joins
	 * them as text. For example, "a" + EQUALS + "b" gives "a=b".
	 */
	public final static String EQUALS = "=";
	
	public final static String PLUS = "+";
	public final static String COMMA = ",";
	
	public final static String DS_ENCRYPTED_REPLICATION_CONFIG = "dsEncryptedReplicationConfig";
	/**
	 * erAttr repeats the value of DS_ENCRYPTED_REPLICATION_CONFIG. Both are constant literals with
	 * the same text, so they refer to the same interned String. Changing only one of them would
	 * make the two fields stop matching.
	 */
	public final static String erAttr = "dsEncryptedReplicationConfig";
	/**
	 * ONE_REPLICA and ALL_REPLICAS_NOT_ON return to the upper-case style, where each value matches
	 * its field name.
	 */
	public final static String ONE_REPLICA = "ONE_REPLICA";
	
	public final static String ALL_REPLICAS_NOT_ON = "ALL_REPLICAS_NOT_ON";
	
}
