/*
 * Holds the shared names and numeric codes for the role-based services code: directory attribute
 * and class names, rights bit masks, scope and modifier codes, rights and scope names as text,
 * lowercase hyphenated keys, separators and error codes. There are no methods or state, only
 * values. Every member is a public static final String, int or char set from a literal, so each is
 * a compile-time constant that Java copies into the classes that use it. Changing a value
 * therefore means recompiling those users as well.
 */
package com.novell.rbs;

public final class RBSConstants  {
	/**
	* following attributes are for object target
	*/
	public static final String RBS_ASSIGNED_ROLES = "rbsAssignedRoles";
	public static final String RBS_OWNED_COLLECTIONS = "rbsOwnedCollections";
	
	/**
	* following attributes are for role target - multi-valued
	*/
	public static final String RBS_ASSIGNED_ROLES2 = "rbsAssignedRoles2";
	public static final String RBS_OWNED_COLLECTIONS2 ="rbsOwnedCollections2";

	/**
	* Collection class specific
	*/
	public static final String RBS_CONTENT = "rbsContent";
	public static final String RBS_CONTENT_MEMBERSHIP = "rbsContentMembership";
	
	/**
	* Content class
	*/
	public static final String RBS_ENTRY_POINT = "rbsEntryPoint";
	
	/**
	* Role class specific
	*/
	public static final String RBS_MEMBER = "rbsMember";
	public static final String RBS_PATH = "rbsPath";
	
	/**
	* Task class specific
	*/
	public static final String RBS_PARAMETERS = "rbsParameters";
	public static final String RBS_TASK_RIGHTS = "rbsTaskRights";
	public static final String RBS_TRUSTEE_OF = "rbsTrusteeOf";
	public static final String RBS_TYPE = "rbsType";
	public static final String RBS_URL = "rbsURL";
	
	/**
	* Page Class specific
	*/
	public static final String RBS_PAGE_MEMBERSHIP = "rbsPageMembership";
	
	/**
	* Taskobject class specific
	*/
	public static final String RBS_TARGET_OBJECT_TYPE = "rbsTargetObjectType";
	
	/**
	* rbsModule class specific
	*/
	public static final String RBS_CONTEXT = "rbsContext";
	public static final String RBS_XML_INFO = "rbsXMLInfo";
	public static final String RBS_ROLE_MEMBER = "rbsRoleMember";
	
	/**
	* rbsRole class specific
	*/
	public static final String RBS_CATEGORY_MEMBERSHIP = "rbsCategoryMembership";
	public static final String RBS_RBAC_ROLE_MEMBER = "rbsRBACRoleMember";
	
	/**
	* objects created in the schema extention
	*/
	public static final String RBS_EXTERNAL_SCOPE = "rbsExternalScope";
	public static final String RBS_MODULE = "rbsModule";
	public static final String RBS_ROLE = "rbsRole";
	public static final String RBS_TASK = "rbsTask";
	public static final String RBS_BOOK = "rbsBook";
	public static final String RBS_SCOPE = "rbsScope";
	public static final String RBS_COLLECTION = "rbsCollection";
	
	/**
	* objects created in the schema extention
	*/
	public static final String RBS_EXTERNAL_SCOPE2 = "rbsExternalScope2";
	public static final String RBS_MODULE2 ="rbsModule2";
	public static final String RBS_ROLE2 = "rbsRole2";
	public static final String RBS_TASK2 = "rbsTask2";
	public static final String RBS_BOOK2 = "rbsBook2";
	public static final String RBS_SCOPE2 = "rbsScope2";
	public static final String RBS_COLLECTION2 = "rbsCollection2";
	public static final String RBS_AUX_ROLE_INFO2 = "rbsAuxRoleInfo2";
	public static final String RBS_AUX_COLLECTION_INFO2 = "rbsAuxCollectionInfo2";
	public static final String RBS_CATEGORY2 = "rbsCategory2";
	
	/**
	 * Holds the same text as RBAC_ROLE_AUX_INFO below, so comparing against either constant gives
	 * the same result.
	 */
	public static final String RBS_RBAC_ROLE_AUX_INFO = "rbsRBACRoleAuxInfo";


	/**
	 * Unlike the rbs-prefixed names, these contain spaces and capitals, and String.equals compares
	 * them exactly, case and spaces included.
	 */
	public static final String DESCRIPTION = "Description";
	public static final String EQUIVALENT_TO_ME = "Equivalent To Me";
	public static final String SECURITY_EQUALS = "Security Equals";
	public static final String GROUP_MEMBERSHIP = "Group Membership";
	public static final String OWNER = "Owner";
	public static final String CN = "CN";
	public static final String TOP = "Top";
	public static final String MEMBER = "Member";
	public static final String OBJECT_CLASS = "Object Class";
	public static final String ROLE_OCCUPANT = "Role Occupant";
	
	public static final String ORGANIZATION = "Organization";
	public static final String ORG_UNIT = "Organizational Unit";
	public static final String ORG_ROLE = "Organizational Role";
	public static final String LOCALITY = "Locality";
	public static final String COUNTRY = "Country";
	public static final String DOMAIN = "domain";
	
	public static final String GROUP = "Group";
	public static final String USER = "User";
	public static final String DYNAMIC_GROUP = "dynamicGroup";
	public static final String DYNAMIC_GROUP_AUX_CLASS = "dynamicGroupAux";
	public static final String NESTED_GROUP_AUX_CLASS = "nestedGroupAux";
	
	public static final String ALL_ATTR_RIGHTS = "[All Attributes Rights]";
	public static final String OBJECT_ACL = "ACL";
	public static final String ENTRY_RIGHTS = "[Entry Rights]";
	public static final String TREE_ROOT = "Tree Root";
	public static final String ROOT = "[root]";
	public static final String ANY = "any";
	public static final String LDAP = "LDAP";
	public static final String NDS = "NDS";
	
	public static final String RBAC_ROLE = "rbacRole";
	public static final String RBAC_STATIC_ROLE_MEMBER = "rbacStaticRoleMember";
	public static final String RBAC_ROLE_AUX_INFO = "rbsRBACRoleAuxInfo";
	
	/**
	 * Bit flags for attribute rights, each a distinct power of two so they combine with bitwise
	 * OR; for example READ plus COMPARE is 2|1 = 3. PROP_RIGHTS_SUPERVISOR skips 16 and sits at
	 * 32.
	 */
	public static final int PROP_RIGHTS_COMPARE = 1;
	public static final int PROP_RIGHTS_READ = 2;
	public static final int PROP_RIGHTS_WRITE = 4;
	public static final int PROP_RIGHTS_ADD_SELF = 8;
	public static final int PROP_RIGHTS_SUPERVISOR = 32;
	public static final int OBJECT_RIGHTS_BROWSE = 1;
	public static final int OBJECT_RIGHTS_CREATE = 2;
	public static final int OBJECT_RIGHTS_DELETE = 4;
	public static final int OBJECT_RIGHTS_RENAME = 8;
	public static final int OBJECT_RIGHTS_SUPERVISOR = 16;
	
	/**
	 * A second rights numbering that does not match the PROP_RIGHTS_ set: here 8 is delete and 32
	 * is add self, while above 8 is add self and 32 is supervisor, so a mask must be read with the
	 * set it was built from.
	 */
	public static final int NVDS_PROP_RIGHTS_COMPARE = 1;
	public static final int NVDS_PROP_RIGHTS_READ = 2;
	public static final int NVDS_PROP_RIGHTS_MODIFY = 4;
	public static final int NVDS_PROP_RIGHTS_DELETE = 8;
	public static final int NVDS_PROP_RIGHTS_SUPERVISOR = 16;
	public static final int NVDS_PROP_RIGHTS_ADD_SELF = 32;
	/**
	 * Object rights 1 to 16 have the same values as the OBJECT_RIGHTS_ set above; this set adds 32
	 * for forward references.
	 */
	public static final int NVDS_OBJECT_RIGHTS_BROWSE = 1;
	public static final int NVDS_OBJECT_RIGHTS_CREATE = 2;
	public static final int NVDS_OBJECT_RIGHTS_DELETE = 4;
	public static final int NVDS_OBJECT_RIGHTS_RENAME = 8;
	public static final int NVDS_OBJECT_RIGHTS_SUPERVISOR = 16;	
	public static final int NVDS_OBJECT_ADD_FORWARD_REF = 32;
	/**
	 * For example, an inheritable read right is 2|64 = 66; 64 lies above every attribute right bit
	 * in both sets, so it never overlaps them.
	 */
	public static final int RIGHTS_INHERITABLE = 64;//link to propRights add this value if the rights is inheritable
	
	/**
	 * These flags sit in the high bits of an int, well clear of the low rights bits that end at
	 * 64.
	 */
	public static final int RIGHTS_RBS = 1073741824; 			//2^30
	/**
	 * Bit 31 is the int sign bit, so any value with this flag set is negative; test it with (value
	 * & flag) != 0 rather than with a greater-than comparison.
	 */
	public static final int RIGHTS_SELF_PROVISIONING = -2147483648; 	//bit 31
	
	public static final int RIGHTS_DYNAMIC = 536870912;	//2^29
	/**
	 * Has the same value as RIGHTS_SELF_PROVISIONING.
	 */
	public static final int RIGHTS_NESTED = -2147483648;//bit 31
	
	public static final int LEVEL_INHERIT = 1;
	public static final int LEVEL_RIGHTS_SET = 2;
	
	/**
	 * Codes 1 to 6 appear in the same order as the scope type strings BASE_OBJECT through
	 * IRF_SUBORDINATE_SUBTREE further down.
	 */
	public static final int SCOPE_BASEOBJECT = 1;
	public static final int SCOPE_WHOLESUBTREE = 2;
	public static final int SCOPE_IRF_WHOLESUBTREE = 3;
	public static final int SCOPE_SINGLELEVEL = 4;
	public static final int SCOPE_SUBORDINATESUBTREE = 5;
	public static final int SCOPE_IRF_SUBORDINATESUBTREE = 6;

	/**
	 * Codes 0 to 3 appear in the same order as the MODIFIER_ strings at the end of the class.
	 */
	public static final int MOD_ATTRIBUTE = 0;
	public static final int MOD_ENTRY_RIGHTS = 1;
	public static final int MOD_DYN_ATTRIBUTE = 2;
	public static final int MOD_DYN_ENTRY_RIGHTS = 3;

	

	
	
	//rights names
	public static final String SUPERVISOR = "Supervisor";
	/**
	 * These display names match the rights bit constants by name only; nothing in this class links
	 * a name to its bit value.
	 */
	public static final String COMPARE = "Compare";
	public static final String READ = "Read";
	public static final String WRITE = "Write";
	public static final String ADD_SELF = "Add Self";
	public static final String BROWSE = "Browse";
	public static final String CREATE = "Create";
	public static final String DELETE = "Delete";
	public static final String RENAME = "Rename";
	public static final String INHERITABLE = "Inheritable";
	public static final String SELF = "Self";
	public static final String ADD_FORWARD_REFERENCE = "AddForwardReference";
	public static final String MODIFY = "Modify";
	public static final String THIS = "[This]";
	
	
	//self-provisioning
	public static final String TYPE = "type";
	public static final String SELF_PROVISIONING = "self-provisioning";
	public static final String TYPE_IMANAGER = "iManager";
	public static final String TYPE_EGUIDE  = "eGuide";
	public static final String NO_SELF_RIGHTS = "[No Self Rights Assignment]";

	
	//levels
	public static final String LEVEL_UP_CONTAINER = "container";
	public static final String LEVEL_UP_PARTITION = "partition";
	public static final String LEVEL_UP_ROOT = "root";
	
	
	/**
	 * TYPE_ROLE and TYPE_OBJECT are ints, while TYPE_EXE through TYPE_JAR are text, so the two
	 * groups cannot be compared with each other.
	 */
	public static final int TYPE_ROLE = 0;
	public static final int TYPE_OBJECT = 1;
	public static final String TYPE_EXE = "Windows Exe - Windows executable";
	public static final String TYPE_DLL = "Windows DLL - Windows DLL";
	public static final String TYPE_JAVA = "Java byte code";
	public static final String TYPE_JAR = "Java Jar - Java jar file";
	
	//RBS Exception
	public static final int NAMESPACE_EXCEPTION = 0;
	/**
	 * These codes start at 0, as do RBSException's own type codes, so an int code alone doesn't
	 * show which list it came from.
	 */
	public static final int COMPONENT_CREATION_EXCEPTION = 1;
	public static final int INVALID_OBJECT_TYPE_PASSED = 2;
	public static final int INVALID_PARAMETERS = 3;
	
	public static final String RBS_IMANAGER = "imanager";
	public static final String RBS_XML = "rbs-xml-info";
	public static final String RBS_INHERITABLE = "rbs-Inheritable";
	/**
	 * TRUE and FALSE are the lowercase text forms; Boolean.parseBoolean accepts either, ignoring
	 * case.
	 */
	public static final String TRUE ="true";
	public static final String FALSE = "false";
	public static final String SECONDARY_RIGHTS = "secondary-rights";
	public static final String SECONDARY_SET = "secondary-set";
	public static final String CONTEXT_PATH = "context-path";
	public static final String RIGHTS_ASSIGNMENT = "rights-assignment";
	public static final String OBJECT_CLASS_TYPE = "object-class-type";
	public static final String ATTRIBUTE_NAME = "attribute-name";
	public static final String FLAG = "flag";
	public static final String PRIVILEGE = "privilege";
	public static final String VERSION = "version";
	/**
	 * These separators are kept as String for concatenation; String.split takes a regular
	 * expression, in which DOT, OR and WILD_CARD_STAR are special and must be quoted.
	 */
	public static final String EQUAL_SIGN = "=";
	public static final String SEMI_COLON = ";";
	public static final String WILD_CARD_STAR = "*";
	public static final String OR = "|";
	/**
	 * SPACE and UNDERSCORE are char, which suits String.replace(char, char); for example, ORG_ROLE
	 * with SPACE replaced by UNDERSCORE gives "Organizational_Role", equal to ORGANIZATIONAL_ROLE.
	 */
	public static final char SPACE = ' ';
	public static final char UNDERSCORE = '_';
	public static final String DOT = ".";
	
	//role category
	public static final String BASE_CLASS = "BaseClass";
	public static final String ORGANIZATIONAL_ROLE = "Organizational_Role";
	public static final String DYNAMIC_GROUP_AND_AUX_CLASS = "DynamicGroupObjects&AuxClasses";
	
	//Scope Type
	public static final String BASE_OBJECT = "baseObject";
	public static final String WHOLE_SUBTREE = "wholeSubtree";
	public static final String IRF_WHOLESUBTREE = "inheritedRightsFilterWholeSubtree";
	public static final String SINGLE_LEVEL = "singleLevel";
	public static final String SUBORDINATE_SUBTREE = "subordinateSubtree";
	public static final String IRF_SUBORDINATE_SUBTREE = "inheritedRightsFilterSubordinateSubtree";
	
	//modifier
	public static final String MODIFIER_ATTR = "attribute";
	public static final String MODIFIER_ENTRY = "entry rights";
	public static final String MODIFIER_DYN_ATTR = "dynamic attribute";
	public static final String MODIFIER_DYN_ENTRY = "dynamic entry";

}
