/*
 * Shared string keys used across the snap-in, with no behaviour of their own. ERR_ and ERR_TITLE_
 * values are passed to WanmanUtil.setErrorMsg as the body and title of an error. KEY_, A_ and C_
 * values are resource names looked up in the PROPERTIES bundle through
 * eMFrameUtils.getLocalizedString. KEY_GENERALMSG_ values name the entries read back from the
 * error table when a page throws PageException.
 */
package com.novell.snapins.wanman;

/**
 * Holds string overrides, constants.
 */
final public class WanmanConstants {
	
	// Errors
	
	// ERR_* are used as keys to the error message resource bundle
	// they are also used as "msgBody" parameters in processing errors
	public static final String ERR_EXCEPTION						= "WanmanSnapin.Err.Exception";
	public static final String ERR_NO_CONTEXT						= "WanmanSnapin.Err.NoContext";
	/**
	 * Used when the property book holds no directory object to read or save.
	 */
	public static final String ERR_NO_DN			 				= "WanmanSnapin.Err.NoDN";
	/**
	 * Used both for NetworkAddressException during a policy save and for a failure while
	 * refreshing properties afterwards.
	 */
	public static final String ERR_BAD_ADDR_FORMAT					= "WanmanSnapin.Err.BadAddress";
	public static final String ERR_BAD_COST_PARAM					= "WanmanSnapin.Err.InvalidCost";
	/**
	 * Chosen by checkPolicy when readHttpParams finds no policy in the request.
	 */
	public static final String ERR_NO_POLICY						= "WanmanSnapin.Err.NoPolicy";
	/**
	 * On this error, the syntax messages are also written as PolicyError.N entries, followed by
	 * PolicyError.count.
	 */
	public static final String ERR_BAD_POLICY						= "WanmanSnapin.Err.PolicySyntax";
	public static final String ERR_NO_POLICY_DIR					= "WanmanSnapin.Err.MissingPolicyDir";
	public static final String ERR_NO_POLICY_FILE					= "WanmanSnapin.Err.MissingPolicyFile";

	public static final String ERR_OBJECT_NOT_FOUND					= "WanmanSnapin.Err.ObjectNotFound";
	public static final String ERR_CONTAINER_NOT_FOUND				= "WanmanSnapin.Err.ContainerNotFound";
	public static final String ERR_INVALID_OBJ_TYPE					= "WanmanSnapin.Err.InvalidObjectType";
		
	public static final String SUCCESS_OBJ_DELETED					= "WanmanSnapin.Success.ObjectDeleted";
	public static final String SUCCESS_OBJ_CREATED					= "WanmanSnapin.Success.ObjectCreated";
	public static final String SUCCESS_SCHEMA_ADDED					= "WanmanSnapin.Success.SchemaAdded";
	public static final String SUCCESS_SCHEMA_REMOVED				= "WanmanSnapin.Success.SchemaRemoved";
	
	// Error message titles
	public static final String ERR_TITLE_CANT_READ_OBJECTS			= "WanmanSnapin.ErrTitle.CantReadObjects";
	/**
	 * Title for readData failures, including a missing directory object.
	 */
	public static final String ERR_TITLE_CANT_READ_ATTRS			= "WanmanSnapin.ErrTitle.CantReadAttrs";
	public static final String ERR_TITLE_CANT_SAVE_ATTRS			= "WanmanSnapin.ErrTitle.CantSaveAttrs";
	/**
	 * Title for any exception caught while showing the policies page.
	 */
	public static final String ERR_TITLE_CANT_EXECUTE				= "WanmanSnapin.ErrTitle.CantExeServlet";
	public static final String ERR_TITLE_CANT_INIT					= "WanmanSnapin.ErrTitle.CantInitServlet";
	/**
	 * Title for failures while copying request parameters into the properties.
	 */
	public static final String ERR_TITLE_CANT_UPDATE_PROPERTIES	= "WanmanSnapin.ErrTitle.CantWriteProps";
	public static final String ERR_TITLE_CANT_CHECK_POLICY			= "WanmanSnapin.ErrTitle.CantCheckPolicy";
	/**
	 * Title for every failure path in saveData, including policy syntax errors.
	 */
	public static final String ERR_TITLE_CANT_SAVE_POLICIES			= "WanmanSnapin.ErrTitle.CantSavePolicy";
	public static final String ERR_TITLE_CANT_LOAD_POLICIES			= "WanmanSnapin.ErrTitle.CantLoadPolicyFiles";
	
	public static final String ERR_TITLE_DELETE_FAILED				= "WanmanSnapin.ErrTitle.DeleteFailed";
	public static final String ERR_TITLE_CREATE_FAILED				= "WanmanSnapin.ErrTitle.CreateFailed";
	public static final String ERR_TITLE_ADD_SCHEMA_FAILED			= "WanmanSnapin.ErrTitle.AddSchemaFailed";
	public static final String ERR_TITLE_REMOVE_SCHEMA_FAILED		= "WanmanSnapin.ErrTitle.RemoveSchemaFailed";
	public static final String ERR_TITLE_READ_SCHEMA_FAILED			= "WanmanSnapin.ErrTitle.UnableToReadSchemaDefs";
	public static final String ERR_TITLE_UPDATE_BACKLINKS			= "WanmanSnapin.ErrTitle.LANAreaMembershipBacklink";


	// Resource names in properties file
	public static final String PROPERTIES							= "templates.WanmanResources";
	public static final String KEY_CMD_OPTIONS						= "WanmanSnapinConstants.Options";
	/**
	 * The localized value is compared, ignoring case, with the "action" request parameter to
	 * select the policy test path in both show and save.
	 */
	public static final String KEY_CMD_CHECK_POLICY					= "WanmanSnapinConstants.CheckPolicy";
	
	public static final String KEY_COST								= "WanmanSnapinConstants.Cost";
	public static final String KEY_ALLPOLICIES						= "WanmanSnapinConstants.AllPolicies";
	public static final String KEY_DELIMITER						= "WanmanSnapinConstants.Delimiter";
	/**
	 * Passed to readHttpParams to pick the policy text submitted for testing.
	 */
	public static final String KEY_TEST_POLICY						= "WanmanSnapinConstants.TestPolicy";
	/**
	 * Localized name of a request parameter; a value of "1" makes show copy all request parameters
	 * into the properties.
	 */
	public static final String KEY_RELAY							= "WanmanSnapinConstants.Relay";
	public static final String KEY_ALLCOSTS							= "WanmanSnapinConstants.AllCosts";
	public static final String KEY_COSTCOUNT						= "WanmanSnapinConstants.CostCount";
	public static final String KEY_POLICYCOUNT						= "WanmanSnapinConstants.PolicyCount";
	public static final String KEY_LANMEMBERS						= "WanmanSnapinConstants.LANMembers";
	public static final String KEY_POLICYFILE_LIST					= "WanmanSnapinConstants.PolicyFileList";
	
	public static final String A_COST								= "WanmanSnapinConstants.A_COST";
	public static final String A_DEFAULT_COST						= "WanmanSnapinConstants.A_DEFAULT_COST";
	public static final String A_POLICY								= "WanmanSnapinConstants.A_POLICY";
	public static final String A_MEMBER								= "WanmanSnapinConstants.A_MEMBER";
	public static final String A_LAN_MEMBERSHIP						= "WanmanSnapinConstants.A_LAN_AREA_MEMBERSHIP";
	/**
	 * Both class keys are localized and compared with the object type name of each search result,
	 * so the bundle value must match the directory class name exactly.
	 */
	public static final String C_LAN_AREA							= "WanmanSnapinConstants.C_LAN_AREA";
	public static final String C_NCP_SERVER							= "WanmanSnapinConstants.C_NCP_SERVER";	
	
	// General body message keys
	public static final String KEY_GENERALMSG_TITLE					= "GeneralMsg.MsgTitle";
	/**
	 * Overview.execute and PoliciesPage read this entry from the error table after
	 * WanmanUtil.setErrorMsg has filled it.
	 */
	public static final String KEY_GENERALMSG_MSGBODY				= "GeneralMsg.MsgBody";
	public static final String KEY_GENERALMSG_DETAILS				= "GeneralMsg.MsgDetails";
	public static final String KEY_GENERALMSG_MODE					= "GeneralMsg.Mode";
	public static final String GENMSG_ERROR							= "error";
}
