/*
 * Holds the names and bit values shared by the RBS classes, which pull them in by static import.
 * The strings name directory attributes and object classes that those classes read through NSModel
 * or compare case-insensitively. The int values are bit flags, combined with OR and tested with
 * AND. Changing a string changes which attribute every reader queries.
 */
package com.novell.eguide.rbs;

/**
 * Defines the constants for the RBS classes
 */
public final class RBSConstants {
	
	
	/*
	 * Attribute names
	 */
	static final public String RBS_ASSIGNED_ROLES 			= "rbsAssignedRoles";
	static final public String RBS_OWNED_COLLECTIONS 		= "rbsOwnedCollections";
	static final public String RBS_ASSIGNED_ROLES2 			= "rbsAssignedRoles2";
	static final public String RBS_OWNED_COLLECTIONS2 		= "rbsOwnedCollections2";
	static final public String RBS_CONTENT 					= "rbsContent";
	static final public String RBS_CONTENT_MEMBERSHIP 		= "rbsContentMembership";
	static final public String RBS_ENTRY_POINT 				= "rbsEntryPoint";
	/**
	 * RBSRole.getMembers parses each rbsMember value as a TypedName. Its interval must equal the
	 * interval of some rbsTrusteeOf value, or that member gets no association.
	 */
	static final public String RBS_MEMBER 					= "rbsMember";
	static final public String RBS_PATH 					= "rbsPath";
	static final public String RBS_PARAMETERS 				= "rbsParameters";
	static final public String RBS_TASK_RIGHTS 				= "rbsTaskRights";
	/**
	 * The level of the matching rbsTrusteeOf TypedName gives the inherit flag and, for rbsRole2
	 * roles only, the rights-set flag; roles of any other class always report rights as set.
	 */
	static final public String RBS_TRUSTEE_OF 				= "rbsTrusteeOf";
	static final public String RBS_TYPE 					= "rbsType";
	static final public String RBS_URL 						= "rbsURL";
	static final public String RBS_TASK_TEMPLATES 			= "rbsTaskTemplates";
	static final public String RBS_TASK_TEMPLATES_URL 		= "rbsTaskTemplatesURL";	
	static final public String RBS_GA_LABEL                 = "rbsGALabel";
	static final public String RBS_PAGE_MEMBERSHIP			= "rbsPageMembership";
	static final public String RBS_TARGET_OBJECT_TYPE		= "rbsTargetObjectType";	
	static final public String RBS_CONTEXT					= "rbsContext";
	/**
	 * RBSObject.getrbsXMLInfo parses only the first value as XML; this is unrelated to RBS_XML
	 * below, whose string differs.
	 */
	static final public String RBS_XML_INFO					= "rbsXMLInfo";					
	static final public String RBS_GADGET					= "rbsGadget";
	static final public String RBS_PORTAL_OBJECT			= "rbsPortalObject";
	static final public String BH_COLLECTION_LIST			= "bhCollectionList";
	static final public String RBS_EXTERNAL_SCOPE			= "rbsExternalScope";
	
	/*
	 * Object class names
	 */
	static final public String RBS_MODULE					= "rbsModule";
	/**
	 * These are compared case-insensitively with the first objectclass value. In
	 * RBSRole.getContent a role of class rbsRole2 treats rbsTask2 children as tasks, any other
	 * role treats rbsTask children as tasks, and every other child becomes an RBSBook, so an
	 * rbsTask under an rbsRole2 role is built as a book.
	 */
	static final public String RBS_ROLE						= "rbsRole";
	static final public String RBS_TASK						= "rbsTask";
	static final public String RBS_BOOK						= "rbsBook";
	static final public String RBS_SCOPE					= "rbsScope";
	static final public String RBS_COLLECTION				= "rbsCollection";
	static final public String RBS_AUX_INFO					= "rbsAuxInfo";
	
	static final public String RBS_EXTERNAL_SCOPE2			= "rbsExternalScope2";
	
	static final public String RBS_MODULE2					= "rbsModule2";
	static final public String RBS_ROLE2					= "rbsRole2";
	static final public String RBS_TASK2					= "rbsTask2";
	static final public String RBS_BOOK2					= "rbsBook2";
	static final public String RBS_SCOPE2					= "rbsScope2";
	static final public String RBS_COLLECTION2				= "rbsCollection2";
	static final public String RBS_AUX_INFO2				= "rbsAuxInfo2";
	
	/*
	 * eDir attribute names
	 */
	static final public String ALL_ATTR_RIGHTS				= "[All Attributes Rights]";
	static final public String OBJECT_ACL             		= "ACL";
	static final public String ENTRY_RIGHTS 				= "[Entry Rights]";
	static final public String DESCRIPTION	 				= "Description";
	static final public String EQUIVALENT_TO_ME 			= "EquivalentTome";
	static final public String SECURITY_EQUALS 				= "SecurityEquals";
	static final public String GROUP						= "Group";
	static final public String GROUP_MEMBERSHIP				= "groupMembership";
	static final public String OWNER						= "Owner";
	static final public String ROOT							= "[root]";
	static final public String USER							= "User";
	static final public String CN							= "CN";
	static final public String TOP							= "Top";
	/**
	 * RBSScope.getMembers reads scope members from this attribute; it is a different attribute
	 * from rbsMember, whose values carry an index.
	 */
	static final public String MEMBER						= "uniquemember";
	static final public String OBJECT_CLASS					= "ObjectClass";
	static final public String O							= "O";	
	static final public String OU							= "OU";
	static final public String ROLE_OCCUPANT				= "RoleOccupant";
	static final public String TREE_ROOT					= "Tree Root";
	static final public String ORGANIZATION					= "Organization";
	static final public String ORG_UNIT						= "Organizational Unit";
	static final public String ORG_ROLE						= "Organizational Role";
	static final public String LOCALITY						= "Locality";	
	static final public String COUNTRY						= "Country";
	static final public String DOMAIN						= "domain";
	
	/**
	 * These are attribute rights bits, which RBSRights uses whenever the protected attribute is
	 * not [Entry Rights]. The object set below reuses the same low values, so 0x2 means Read here
	 * but Create on [Entry Rights], and Supervisor is 0x20 here but 0x10 there.
	 */
	static final public int PROP_RIGHTS_COMPARE		= 0x00000001;
	static final public int PROP_RIGHTS_READ		= 0x00000002;
	static final public int PROP_RIGHTS_WRITE		= 0x00000004;
	static final public int PROP_RIGHTS_ADD_SELF	= 0x00000008;
	static final public int PROP_RIGHTS_SUPERVISOR	= 0x00000020;
	
	static final public int OBJECT_RIGHTS_BROWSE		= 0x00000001;
	static final public int OBJECT_RIGHTS_CREATE		= 0x00000002;
	static final public int OBJECT_RIGHTS_DELETE		= 0x00000004;
	static final public int OBJECT_RIGHTS_RENAME		= 0x00000008;
	static final public int OBJECT_RIGHTS_SUPERVISOR	= 0x00000010;
	static final public int RIGHTS_INHERITABLE          = 0x00000040;
	static final public int RIGHTS_RBS               	= 0x40000000;
	/**
	 * As an int this literal is negative, -2147483648. Widened to long it becomes
	 * 0xFFFFFFFF80000000 and sets the upper 32 bits too, unless it is masked with 0xFFFFFFFFL.
	 */
	static final public int RIGHTS_SELF_PROVISIONING    = 0x80000000;
	static final public int RIGHTS_DYNAMIC              = 0x20000000;
	
	/**
	 * These are distinct single bits, so one level value can carry both; a level of 3 has inherit
	 * and rights-set together.
	 */
	static final public int LEVEL_INHERIT       = 0x00000001;
	static final public int LEVEL_RIGHTS_SET    = 0x00000002;
	
	/**
	 * These are fourteen distinct single bits from 0x1 to 0x2000, so any OR of them can be split
	 * apart again with AND.
	 */
	static final public int DS_ALIAS_ENTRY				= 0x00000001;
	static final public int DS_PARTITION_ROOT			= 0x00000002;
	static final public int DS_CONTAINER_ENTRY			= 0x00000004;
	static final public int DS_CONTAINER_ALIAS			= 0x00000008;
	static final public int DS_MATCHES_LIST_FILTER		= 0x00000010;
	static final public int DS_REFERENCE_ENTRY			= 0x00000020;
	static final public int DS_40X_REFERENCE_ENTRY		= 0x00000040;
	static final public int DS_BACKLINKED				= 0x00000080;
	static final public int DS_NEW_ENTRY				= 0x00000100;
	static final public int DS_TEMPORARY_REFERENCE		= 0x00000200;
	static final public int DS_AUDITED					= 0x00000400;
	static final public int DS_ENTRY_NOT_PRESENT		= 0x00000800;
	static final public int DS_ENTRY_VERIFY_CTS			= 0x00001000;
	static final public int DS_ENTRY_DAMAGED			= 0x00002000;
	
	/**
	 * RBSRights matches these names case-insensitively in both directions. Supervisor is in both
	 * sets; Compare, Read, Write and Add Self are attribute rights, and Browse, Create, Delete and
	 * Rename are entry rights. A name outside the set for the attribute is skipped without error,
	 * so Browse on an attribute adds no bit.
	 */
	static final public String SUPERVISOR 	= "Supervisor";
	static final public String COMPARE 		= "Compare";
	static final public String READ 		= "Read";
	static final public String WRITE 		= "Write";
	static final public String ADD_SELF		= "Add Self";

	static final public String BROWSE 		= "Browse";
	static final public String CREATE 		= "Create";
	static final public String DELETE 		= "Delete";
	static final public String RENAME 		= "Rename";
	
	static final public String TYPE   		= "type";
	static final public String TYPE_IMANAGER = "iManager";
	static final public String TYPE_EGUIDE   = "eGuide";
	
	static final public String LEVEL_UP_CONTAINER   = "container";
	static final public String LEVEL_UP_PARTITION   = "partition";
	static final public String LEVEL_UP_ROOT        = "root";

	static final public int TYPE_ROLE		= 0;
	static final public int TYPE_OBJECT		= 1;

	static final public String TYPE_EXE		= "Windows Exe - Windows executable";
	static final public String TYPE_DLL		= "Windows DLL - Windows DLL";
	static final public String TYPE_JAVA	= "Java byte code";
	static final public String TYPE_JAR		= "Java Jar - Java jar file";

	/**
	 * These codes run from 0 to 3 and repeat values that RBSException uses for its own codes, so a
	 * bare number does not show which list it came from.
	 */
	static final public int NAMESPACE_EXCEPTION 		= 0;
	static final public int COMPONENT_CREATION_EXCEPTION= 1;
	static final public int INVALID_OBJECT_TYPE_PASSED	= 2;
	static final public int INVALID_PARAMETERS			= 3;
	
	static final public String RBS_IMANAGER		 	= "imanager";
	static final public String RBS_XML		        = "rbs-xml-info";
	static final public String RBS_INHERITABLE		= "rbs-Inheritable";
	static final public String TRUE					= "true";
	static final public String FALSE				= "false";
	
	/* Role Based Services IMANAGER */
	static final public String SECONDARY_RIGHTS	    = "secondary-rights";
	static final public String SECONDARY_SET	    = "secondary-set";
	static final public String CONTEXT_PATH			= "context-path";
	static final public String RIGHTS_ASSIGNMENT	= "rights-assignment";
	static final public String OBJECT_CLASS_TYPE	= "object-class-type";
	static final public String ATTRIBUTE_NAME		= "attribute-name";
	static final public String FLAG					= "flag";
	static final public String PRIVILEGE			= "privilege";
	static final public String VERSION				= "version";
	
	/* General symbols */
	static final public String EQUAL_SIGN			= "=";
	
}
