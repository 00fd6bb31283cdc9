/*
 * Holds the fixed names and codes that the Role-Based Services classes share, so that each class
 * uses the same attribute names, object class names, rights bit masks, display labels and type
 * strings. RBSCollection, RBSModule and RBSExternalScope pass these strings to NSModel and the
 * namespace to read and write attributes, and compare them with object type names to sort
 * children. The rights values are bit masks that are combined with bitwise OR. They are also
 * passed to RBSUtil helpers. Changing a string value changes which directory attribute or class
 * the code touches.
 */
package com.novell.rbs;

/**
 * A class that contains constants used in the Role-Based Services snap-in.
 * <p>
 */

public final class RBSConstants
{
// RBS object attributes
   public static final String RBS_ASSIGNED_ROLES = "rbsAssignedRoles";
   public static final String RBS_CONTENT = "rbsContent";
   public static final String RBS_CONTENT_MEMBERSHIP = "rbsContentMembership";
   public static final String RBS_ENTRY_POINT = "rbsEntryPoint";
   public static final String RBS_MEMBER = "rbsMember";
   /**
    * RBSCollection passes this together with OWNER to NSModel.makeDNRelation when owners are added
    * and to removeDNRelation when they are removed.
    */
   public static final String RBS_OWNED_COLLECTIONS = "rbsOwnedCollections";
   /**
    * RBSModule reads and writes this attribute as an array of ValueList values through getPath and
    * setPath.
    */
   public static final String RBS_PATH = "rbsPath";
   public static final String RBS_PARAMETERS = "rbsParameters";
   public static final String RBS_TASK_RIGHTS = "rbsTaskRights";
   public static final String RBS_TRUSTEE_OF = "rbsTrusteeOf";
   /**
    * RBSModule.getType returns only the first string stored under this attribute, and setType
    * clears it when given null or an empty string.
    */
   public static final String RBS_TYPE = "rbsType";
   /**
    * RBSModule and RBSExternalScope store the URL text under this attribute as octet-string bytes
    * and rebuild a URL from the first value when reading.
    */
   public static final String RBS_URL = "rbsURL";
   public static final String RBS_TASK_TEMPLATES = "rbsTaskTemplates";
   public static final String RBS_TASK_TEMPLATES_URL = "rbsTaskTemplatesURL";
   public static final String RBS_GA_LABEL = "rbsGALabel";
   public static final String RBS_PAGE_MEMBERSHIP = "rbsPageMembership";
   public static final String RBS_TARGET_OBJECT_TYPE = "rbsTargetObjectType";
   public static final String RBS_CONTEXT = "rbsContext";
   public static final String RBS_XML_INFO = "rbsXMLInfo";
   public static final String RBS_EXTERNAL_SCOPE = "rbsExternalScope";
   /**
    * These class names are matched with String.equals against getObjectType().getName(), so case
    * must match exactly; RBS_MODULE, RBS_TASK and RBS_BOOK also serve as ResultModifier filters
    * for child searches.
    */
   public static final String RBS_MODULE = "rbsModule";
   public static final String RBS_ROLE = "rbsRole";
   public static final String RBS_TASK = "rbsTask";
   public static final String RBS_BOOK = "rbsBook";
   public static final String RBS_SCOPE = "rbsScope";
   public static final String RBS_COLLECTION = "rbsCollection";
   public static final String RBS_AUX_INFO = "rbsAuxInfo";

	
// eDirectory attributes
   public static final String ALL_ATTR_RIGHTS = "[All Attributes Rights]";
   public static final String OBJECT_ACL = "ACL";
   /**
    * RBSCollection uses this both as the attribute name of each owner's trustee entry and as an
    * argument to RBSUtil.setInheritableBit.
    */
   public static final String ENTRY_RIGHTS = "[Entry Rights]";
   public static final String DESCRIPTION = "Description";
   public static final String EQUIVALENT_TO_ME = "Equivalent To Me";
   public static final String SECURITY_EQUALS = "Security Equals";
   public static final String GROUP = "Group";
   public static final String GROUP_MEMBERSHIP = "Group Membership";
   /**
    * Attribute that lists a collection's owners; RBSCollection.getOwners reads it through
    * NSModel.getDN.
    */
   public static final String OWNER = "Owner";
   public static final String ROOT = "[root]";
   public static final String USER = "User";
   public static final String CN = "CN";
   public static final String TOP = "Top";
   public static final String MEMBER = "Member";
   public static final String OBJECT_CLASS = "Object Class";
   public static final String O = "O";
   public static final String OU = "OU";
   public static final String TREE_ROOT = "Tree Root";
   public static final String ORGANIZATION = "Organization";
   public static final String ORG_UNIT = "Organizational Unit";
   public static final String LOCALITY = "Locality";
   public static final String COUNTRY = "Country";
   public static final String DOMAIN = "domain";
   
// Property Rights
   public static final int PROP_RIGHTS_COMPARE = 0x0001;  //Compare (compare values with attribute)
   /**
    * Each property right is a single bit, so they combine with OR; for example, PROP_RIGHTS_READ |
    * PROP_RIGHTS_COMPARE gives 0x0003.
    */
   public static final int PROP_RIGHTS_READ = 0x0002;  //Read (all read operations)
   public static final int PROP_RIGHTS_WRITE = 0x0004;  //Write (add/modify/remove/rename any values)
   public static final int PROP_RIGHTS_ADD_SELF = 0x0008;  //Add Self (add/remove self as value)
   public static final int PROP_RIGHTS_SUPERVISOR = 0x0020;  //Supervisor (ignore ACL checks for these attributes)

// Object Rights
   public static final int OBJECT_RIGHTS_BROWSE = 0x0001;  //Browse (see object in tree)
   public static final int OBJECT_RIGHTS_CREATE = 0x0002;  //Create (create objects under this one)
   public static final int OBJECT_RIGHTS_DELETE = 0x0004;  //Delete (delete this object in tree)
   public static final int OBJECT_RIGHTS_RENAME = 0x0008;  //Rename (rename this object in tree)
   /**
    * RBSCollection passes this to RBSUtil.setRBSBit when it builds the entry rights it grants to
    * and removes from owners.
    */
   public static final int OBJECT_RIGHTS_SUPERVISOR = 0x0010;  //Supervisor (ignore ACL checks for these rights)
   /**
    * Lies above every object right bit, so it can be ORed in; for example,
    * OBJECT_RIGHTS_SUPERVISOR | RIGHTS_INHERITABLE gives 0x0050.
    */
   public static final int RIGHTS_INHERITABLE = 0x0040;  // Inheritable right
   /**
    * Bits 30 and 29 are far above the low rights bits and do not overlap them, and ORing both
    * gives 0x60000000, which is still a positive int.
    */
   public static final int RIGHTS_RBS = 0x40000000; // RBS right
   public static final int RIGHTS_SELF_PROVISIONING = 0x20000000; // self-provisioning right

// For display
   public static final String SUPERVISOR = "Supervisor";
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
	public static final String THIS = "[This]";

// RBS object attributes used within the parameters attribute.
	public static final String TYPE = "type";
	public static final String SELF_PROVISIONING = "self-provisioning";
	
// Possible RBS object types.
	public static final String TYPE_IMANAGER = "iManager";
	public static final String TYPE_EGUIDE = "eGuide";
	
	public static final String NO_SELF_RIGHTS = "[No Self Rights Assignment]";
	
	// Role levelUp types
	public static final String LEVEL_UP_CONTAINER = "container";
	public static final String LEVEL_UP_PARTITION = "partition";
	public static final String LEVEL_UP_ROOT = "root";
	
   public static final int TYPE_ROLE = 0; 
   public static final int TYPE_OBJECT = 1; 

// Content object types
	public static final String TYPE_EXE = "Windows Exe - Windows executable";
	public static final String TYPE_DLL = "Windows DLL - Windows DLL";
	public static final String TYPE_JAVA = "Java byte code";
	public static final String TYPE_JAR = "Java Jar - Java jar file";

// Exception types
   public final static int NAMESPACE_EXCEPTION          = 0;
   public final static int COMPONENT_CREATION_EXCEPTION = 1;
   public final static int INVALID_OBJECT_TYPE_PASSED   = 2;
   public final static int INVALID_PARAMETERS           = 3;

// Miscellaneous
   public static final String RBS_IMANAGER  = "imanager";
   public static final String RBS_XML       = "rbs-xml-info";
   public static final String RBS_INHERITABLE    = "rbs-Inheritable";
   /**
    * Boolean flags written as text, for values that are stored as strings.
    */
   public static final String TRUE          = "true";
   public static final String FALSE         = "false";
// Tags and attributes for RBS XML
   public static final String SECONDARY_RIGHTS 	      = "secondary-rights";
   public static final String SECONDARY_SET           = "secondary-set";
   public static final String CONTEXT_PATH            = "context-path";
   public static final String RIGHTS_ASSIGNMENT       = "rights-assignment";
   public static final String OBJECT_CLASS_TYPE       = "object-class-type";
   public static final String ATTRIBUTE_NAME          = "attribute-name";
   public static final String FLAG                    = "flag";
   public static final String PRIVILEGE               = "privilege";
}
