/*
 * Holds constants shared by the UDDI user-access code: UDDI XML element and attribute names, keys
 * for request and session values, object type labels, table limits and numeric error codes.
 * Classes reach them by implementing the interface or through UDDITags references.
 * BUSNESS_ENTITY_DESCRIPTION and DESCRIPTION share the value "description", so code cannot tell
 * them apart by value.
 */
package com.novell.imanage.uddiuseraccess.util;

/**
   Supporting class storing different types of
   UDDI Tags. This includes UDDI Tags whcih are 
   required for Publication, also variourl labels
   which are used in Java Server Pagess.
 */
public interface UDDITags
{
    // Default configuration values
    String SORTING_DEFAULT = "Ascending";
    
    /**
       Strings used to represent tags and attributes
     */
    String ACCESS_POINT = "accessPoint";
    String BINDING_KEY = "bindingKey";
    String BUSNESS_ENTITY_DESCRIPTION = "description";
    String BUSINESS_KEY = "businessKey";
    String CONTACT_NAME = "personName";
    String CONTACT_PHONE = "phone";
    String CONTACT_EMAIL = "email";
    String CONTACT_ADDRESS = "address";
    String CONTACT_ADDRESS_LINE = "addressLine";
    String DISCOVERY_URL = "discoveryURL";
    String DESCRIPTION = "description";
    /**
     * The find_* values are the names of UDDI inquiry API messages.
     */
    String FIND_TMODEL = "find_tModel";
    String FIND_SERVICE = "find_service";
    String FIND_BUSINESS = "find_business";
    String FIND_BINDING = "find_binding";
    String HOSTING_REDIRECTOR = "hostingRedirector";
    String INSTANCE_PARMS = "instanceParms";
    String KEY_NAME = "keyName";
    String KEY_VALUE = "keyValue";
    String NAME = "name";
    String OPERATOR = "operator";
    String OVERVIEW_URL = "overviewURL";
    String SERVICE_KEY = "serviceKey";
    String TMODEL_KEY = "tModelKey";
    String TMODEL = "tModel";
    String USE_TYPE = "useType";
    String URL_TYPE = "URLType";
    String URL = "URL";
  
	/**
	 * ACTUAL_TABLE_SIZE is a key name, while MAX_TABLE_SIZE and MAX_POP_ENTRIES are plain numbers;
	 * nothing in this interface enforces them.
	 */
	String ACTUAL_TABLE_SIZE = "tabSize";

	int MAX_TABLE_SIZE = 5000;

	int MAX_POP_ENTRIES = 3;	
	
	String BUSINESS_INDEX = "businessIndex";
	String SERVICE_INDEX = "serviceIndex";
	String BINDING_INDEX = "bindingIndex";
	String MOD_TYPE       = "modType";
	String MOD_INDEX      = "modIndex";
	String MODIFY         = "modify";
	String LANGUAGE = "language";
	
	/**
	 * These labels name the four UDDI object kinds as plain strings.
	 */
	String BUSINESS_OBJECT = "Business";
	String SERVICE_OBJECT = "Service";
	String BINDING_OBJECT = "Binding";
	String TMODEL_OBJECT = "TModel";

	/* Concatenation String to publish data to UDDI server */
	String PUBLISH_TYPE = "uddiUA.publishType";
	/**
	 * Keys with the "uddiUA." prefix carry publish data; CACHE_BUSINESS_KEY's value differs from
	 * its name, so look up the key by the string itself.
	 */
	String CREATE_BUSINESS = "uddiUA.createBusiness";
	String CACHE_BUSINESS_KEY = "uddiUA.createBbusinessKey";
	String TASK_TYPE = "taskType";
	String ACCESS_TYPE = "accessType";

	/**
	 * These task names pair with MOD_TYPE and MODIFY to pick which object kind is edited.
	 */
	String MODIFY_BUSINESS = "modifyBusiness";
	String MODIFY_SERVICE = "modifyService";
	String MODIFY_BINDING = "modifyBinding";
	String MODIFY_TMODEL = "modifyTModel";
	String DESC_TYPE = "descType";

	/// Error Code definitions
	int E_authTokenExpired = 10110;
	int E_authTokenRequired = 10120;
	int E_accountLimitExceeded = 10160;
	int E_unknownUser = 10150;
	int E_userMismatch = 10140;
	int E_invalidKeyPassed = 10210;
	int E_messageTooLarge = 30110;
	int E_busy = 10400;
	int E_unsupported = 10050;
	int E_serverDown = 81;
	int E_inquiryHttps = 80;
	int E_unrecognizedVersion = 10040;

}
