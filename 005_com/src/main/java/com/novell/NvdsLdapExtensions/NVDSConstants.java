/*
 * Holds the namespace URIs, element and attribute names, service paths and rights bit values
 * shared by the request builders and response parsers in this package, so the XML that is sent and
 * the XML that is read use the same vocabulary. The rights bits are tested by mask in
 * EnforcementData. EnforcementData then turns them into the English strings defined at the end.
 */
package com.novell.NvdsLdapExtensions;

/**
 * Defines various constants that are used with NVDS XML Requersts and Responses
 */
public final class NVDSConstants 
{
	/* Namspace URIs */	
	public static final String URI_RBAC_SESSION_MANAGER= "http://www.novell.com/delphi/rbacsesmgr";
	/**
	 * Namespace of the ACL element and of its Entry, Attribute and Permissions children, as read
	 * by EnforcementData.
	 */
	public static final String URI_POLICY_MANAGER= "http://www.novell.com/delphi/policymgr";
	/**
	 * Namespace where processStatusElement looks for status, code and diagnostics; a nonzero code
	 * found there raises NVDSException.
	 */
	public static final String URI_BASE= "http://www.novell.com/destiny/base";
	/**
	 * Serves as the namespace of the operation listing requests and for finding service, schema,
	 * operation and enforcement children in responses.
	 */
	public static final String URI_SERVICE_REGISTRY= "http://www.novell.com/destiny/srvreg";
	
	/* Namespace prefixes */
	public static final String PREFIX_RBAC_SESSION_MANAGER= "rsm";
	public static final String PREFIX_RBAC_SERVICE_REGISTRY= "sr";
		
	/* Various Element Names and tag names */		
	public static final String ROOT_ELEMENT_QUERY_ASSIGNED_ROLE_REQUEST= "queryAssignedRolesRequest_v1";
	public static final String ROOT_ELEMENT_QUERY_ACTIVE_ROLE_REQUEST= "queryActiveRolesRequest_v1";
	public static final String ROOT_ELEMENT_MODIFY_ACTIVE_ROLE_REQUEST= "modifyActiveRolesRequest_v1";
	public static final String ROOT_ELEMENT_LIST_ALL_OPERATIONS= "listAllOperations_v1";
	public static final String ROOT_ELEMENT_LIST_USER_OPERATIONS= "listUserOperations_v1";
	
	public static final String ELEMENT_ROLE= "role";
	/**
	 * JDOM getChild matches these names exactly, so their capitalization must match the server's
	 * XML.
	 */
	public static final String ELEMENT_ENTRY= "Entry";
	public static final String ELEMENT_ATTRIBUTE= "Attribute";
	public static final String ELEMENT_PERMISSIONS= "Permissions";
	public static final String ELEMENT_ENFORCEMENT= "enforcement";
	public static final String ELEMENT_OPERATION= "operation";

	
	public static final String ELEMENT_ROLE_NAME= "roleName";
	public static final String ELEMENT_ROLE_TYPE= "roleType";
	public static final String ELEMENT_ROLE_ACTIVATION= "activation";
	public static final String ELEMENT_ROLE_ID= "roleID";
	
	public static final String ELEMENT_STATUS= "status";
	public static final String ELEMENT_CODE= "code";
	public static final String ELEMENT_DESCRIPTION= "status";
	public static final String ELEMENT_DIAGNOSTICS= "diagnostics";

	public static final String ELEMENT_SELECTION= "selection";
	public static final String ELEMENT_ACTIVATE= "activate";
	public static final String ELEMENT_OPERATION_FILTER = "OperationFilter";
	public static final String ELEMENT_SERVICE = "service";
	public static final String ELEMENT_DATA = "data";

	public static final String ATTRIBUTE_WSDLONLY= "wsdlOnly";
	/**
	 * A value like "silverservice:addRows_v1" gives the operation name "addRows_v1" and the
	 * version "1.0.0" in DMITaskInfo.
	 */
	public static final String ATTRIBUTE_NAME= "name";
	public static final String ATTRIBUTE_VERSION_SUFFIX= "versionsuffix";
	public static final String ATTRIBUTE_SRV_NAME= "srvName";
	
	/**
	 * Text placed in the selection element of both role query requests.
	 */
	public static final String SELECTION_RBAC= "1";
	
	
	/* Services Path */
	public static final String SERVICE_PATH_SERVICE_REGISTRY= "srvreg";
	/**
	 * Joined as "srvreg" + "/" + "operations" to form the service path for both operation listing
	 * requests.
	 */
	public static final String SERVICE_PATH_SERVICE_REGISTRY_OPERATIONS= "operations";
	public static final String SERVICE_PATH_SERVICE_RBAC_SESSION_MANAGER= "rbacsesmgr";
	public static final String SERVICE_PATH_OPERATION_QUERY_ASSIGNED_ROLES_REQUEST= "rsm:queryAssignedRolesRequest_v1";
	public static final String SERVICE_PATH_OPERATION_QUERY_ACTIVE_ROLES_REQUEST= "rsm:queryActiveRolesRequest_v1";
	public static final String SERVICE_PATH_OPERATION_MODIFY_ACTIVE_ROLES_REQUEST= "rsm:modifyActiveRolesRequest_v1";
	public static final String BACK_SLASH= "/";
	
	public static final String TRUE= "true";
	
	/* Rights */
	public static final int NVDS_PROP_RIGHTS_COMPARE =	0x00000001;
	public static final int NVDS_PROP_RIGHTS_READ =	0x00000002;
	public static final int NVDS_PROP_RIGHTS_MODIFY =	0x00000004;
	public static final int NVDS_PROP_RIGHTS_DELETE =	0x00000008;
	public static final int NVDS_PROP_RIGHTS_SUPERVISOR =	0x00000010;
	public static final int NVDS_PROP_RIGHTS_SELF =	0x00000020;
	
	/**
	 * Entry rights reuse the same bit values, so one mask means different rights by context: 0x06
	 * gives Create and Delete for [Entry Rights], but Read and Modify for an attribute.
	 */
	public static final int NVDS_OBJECT_RIGHTS_BROWSE =	0x00000001;
	public static final int NVDS_OBJECT_RIGHTS_CREATE =	0x00000002;
	public static final int NVDS_OBJECT_RIGHTS_DELETE =	0x00000004;
	public static final int NVDS_OBJECT_RIGHTS_RENAME =	0x00000008;
	public static final int NVDS_OBJECT_RIGHTS_SUPERVISOR  =	0x00000010;
	public static final int NVDS_OBJECT_RIGHTS_ADD_FORWARD_REF = 0x00000020;
	
	/* English Strings for the rights */
	public static final String BROWSE = "Browse";
	public static final String CREATE = "Create";
	/**
	 * Used by both rights sets, for entry bit 0x04 and for attribute bit 0x08.
	 */
	public static final String DELETE = "Delete";
	public static final String RENAME = "Rename";
	public static final String SUPERVISOR = "Supervisor";
	public static final String ADD_FORWARD_REFERENCE = "AddForwardReference";
	
	public static final String COMPARE = "Compare";
	public static final String READ = "Read";
	public static final String MODIFY = "Modify";
	public static final String SELF = "Self";
	
	/**
	 * Stored as the attribute when an ACL has no Attribute text, and compared ignoring case to
	 * choose the entry rights set.
	 */
	public static final String ENTRY_RIGHTS = "[Entry Rights]";
}
