/*
 * String constants for XML descriptor text: indentation strings in steps of four spaces, an XML
 * declaration, bracketed labels for object functions, and for each element a triple of opening
 * tag, closing tag and bare name. Opening tags carry no attributes or spaces, so joining an
 * opening tag, text and the closing tag gives a complete element, e.g. "<id>" + "a.b" + "</id>".
 */
package com.novell.emframe.fw.xmlinfos;

/**
 * Every member is a public static final String, so there is no state and nothing to construct;
 * callers reach the fields through the class name.
 */
public class DevConst
{

	//this is for pretty formating, 4 spaces
	public static final String INDENT4 = "    ";
	//this is for pretty formating, 8 spaces
	public static final String INDENT8 = "        ";
	//this is for pretty formating, 12 spaces
	public static final String INDENT12 = "            ";
	//<?xml version="1.0"?>
	public static final String COMMENT_VERSION = "<?xml version=\"1.0\"?>";

	//used before page-name element defined to seperate the
	//page names to function page names
	public static final String CREATE_OBJECT = "[Create Object]";
	/**
	 * These labels share the form of CREATE_OBJECT, with square brackets and inner spaces, so
	 * exact-text comparisons must match case and spacing, e.g. "[Delete Object]".
	 */
	public static final String DELETE_OBJECT = "[Delete Object]";
	public static final String RENAME_OBJECT = "[Rename Object]";
	public static final String SUPERVISOR_OBJECT = "[Supervisor Object]";
	public static final String BROWSE_OBJECT = "[Browse Object]";
   //xml tag defination related
   /**   <module>
   */
	public static final String O_MODULE = "<module>";
	/**
	 * Each closing constant is its opening tag with a slash after the first bracket, so a pair
	 * stays matched only if both are edited together.
	 */
	public static final String E_MODULE = "</module>";
	/**
	 * The bare names have no angle brackets, the form that element lookup by name takes; Info's
	 * constructor reads its root's children by the literal names that ID, DISPLAY_NAME_KEY,
	 * DESCRIPTION_KEY and RESOURCE_PROPERTIES_FILE hold.
	 */
	public static final String MODULE = "module";

	/**   <role>
	*/
	public static final String O_ROLE = "<role>";
	public static final String E_ROLE = "</role>";
	public static final String ROLE = "role";

	/**   <task>
	*/
	public static final String O_TASK = "<task>";
	public static final String E_TASK = "</task>";
	public static final String TASK = "task";

	/**   <url-task>
	*/
	public static final String O_URL_TASK = "<url-task>";
	public static final String E_URL_TASK = "</url-task>";
	/**
	 * url-task is its own element name, distinct from task, so a lookup by TASK never finds it.
	 */
	public static final String URL_TASK = "url-task";

	/**   <page>
	*/
	public static final String O_PAGE = "<page>";
	public static final String E_PAGE = "</page>";
	public static final String PAGE = "page";

	/**   <book>
	*/
	public static final String O_BOOK = "<book>";
	public static final String E_BOOK = "</book>";
	public static final String BOOK = "book";


	/**   <version>
	*/
	public static final String O_VERSION = "<version>";
	public static final String E_VERSION = "</version>";
	/**
	 * VERSION and REQUIRED_VERSION are separate elements with different names, so neither one
	 * matches the other.
	 */
	public static final String VERSION = "version";

	/**   <order>
	*/
	public static final String O_ORDER = "<order>";
	public static final String E_ORDER = "</order>";
	public static final String ORDER = "order";

	/**   <description>
	*/
	public static final String O_DESCRIPTION = "<description>";
	public static final String E_DESCRIPTION = "</description>";
	public static final String DESCRIPTION = "description";

	/**   <description-key>
	*/
	public static final String O_DESCRIPTION_KEY = "<description-key>";
	public static final String E_DESCRIPTION_KEY = "</description-key>";
	public static final String DESCRIPTION_KEY = "description-key";

	/**   <resource-properties-file>
	*/
	public static final String O_RESOURCE_PROPERTIES_FILE = "<resource-properties-file>";
	public static final String E_RESOURCE_PROPERTIES_FILE = "</resource-properties-file>";
	/**
	 * This element's text names the resource file that Info keeps and passes, together with the
	 * display-name key, to the localized lookup.
	 */
	public static final String RESOURCE_PROPERTIES_FILE = "resource-properties-file";

	/**   <required-version>
	*/
	public static final String O_REQUIRED_VERSION = "<required-version>";
	public static final String E_REQUIRED_VERSION = "</required-version>";
	public static final String REQUIRED_VERSION = "required-version";

	/**   <display-name-key>
	*/
	public static final String O_DISPLAY_NAME_KEY = "<display-name-key>";
	public static final String E_DISPLAY_NAME_KEY = "</display-name-key>";
	/**
	 * Holds a resource key, not a shown name; the shown name comes from looking this key up in the
	 * resource file for the caller's locale.
	 */
	public static final String DISPLAY_NAME_KEY = "display-name-key";

	/**   <id>
	*/
	public static final String O_ID = "<id>";
	public static final String E_ID = "</id>";
	/**
	 * The id text Info reads under this name is also the source of its fallback display name,
	 * taken from the part after the last dot.
	 */
	public static final String ID = "id";

	/**   <class-name>
	*/
	public static final String O_CLASS_NAME = "<class-name>";
	public static final String E_CLASS_NAME = "</class-name>";
	public static final String CLASS_NAME = "class-name";


	/**   <url>
	*/
	public static final String O_URL = "<url>";
	public static final String E_URL = "</url>";
	public static final String URL = "url";

	/**   <role-assignment>
	*/
	public static final String O_ROLE_ASSIGNMENT = "<role-assignment>";
	public static final String E_ROLE_ASSIGNMENT = "</role-assignment>";
	public static final String ROLE_ASSIGNMENT = "role-assignment";

	/**   <page-assignment>
	*/
	public static final String O_PAGE_ASSIGNMENT = "<page-assignment>";
	public static final String E_PAGE_ASSIGNMENT = "</page-assignment>";
	public static final String PAGE_ASSIGNMENT = "page-assignment";

	/**   <merge-template>
	*/
	public static final String O_MERGE_TEMPLATE = "<merge-template>";
	public static final String E_MERGE_TEMPLATE = "</merge-template>";
	public static final String MERGE_TEMPLATE = "merge-template";

	/**   <error-template>
	*/
	public static final String O_ERROR_TEMPLATE = "<error-template>";
	public static final String E_ERROR_TEMPLATE = "</error-template>";
	public static final String ERROR_TEMPLATE = "error-template";

	/**   <rights-assignment>
	*/
	public static final String O_RIGHTS_ASSIGNMENT = "<rights-assignment>";
	public static final String E_RIGHTS_ASSIGNMENT = "</rights-assignment>";
	public static final String RIGHTS_ASSIGNMENT = "rights-assignment";

	/**   <attribute-name>
	*/
	public static final String O_ATTRIBUTE_NAME = "<attribute-name>";
	public static final String E_ATTRIBUTE_NAME = "</attribute-name>";
	public static final String ATTRIBUTE_NAME = "attribute-name";

	/**   <privilege>
	*/
	public static final String O_PRIVILEGE = "<privilege>";
	public static final String E_PRIVILEGE = "</privilege>";
	public static final String PRIVILEGE = "privilege";

	/**   <flag>
	*/
	public static final String O_FLAG = "<flag>";
	public static final String E_FLAG = "</flag>";
	public static final String FLAG = "flag";


	/**   <url-param>
	*/
	public static final String O_URL_PARAM = "<url-param>";
	public static final String E_URL_PARAM = "</url-param>";
	public static final String URL_PARAM = "url-param";

	/**   <param-key>
	*/
	public static final String O_PARAM_KEY = "<param-key>";
	public static final String E_PARAM_KEY = "</param-key>";
	public static final String PARAM_KEY = "param-key";


	/**   <param-value>
	*/
	public static final String O_PARAM_VALUE = "<param-value>";
	public static final String E_PARAM_VALUE = "</param-value>";
	public static final String PARAM_VALUE = "param-value";


	/**   <object-type-name>
	*/
	public static final String O_VALID_OBJECT_TYPE = "<object-type-name>";
	public static final String E_VALID_OBJECT_TYPE = "</object-type-name>";
	/**
	 * The constant names say valid object type, but the tag they produce is object-type-name.
	 */
	public static final String VALID_OBJECT_TYPE = "object-type-name";

	/**   <type>
	*/
	public static final String O_TYPE = "<type>";
	public static final String E_TYPE = "</type>";
	public static final String TYPE = "type";

	/**   <install>
	*/
	public static final String O_INSTALL = "<install>";
	public static final String E_INSTALL = "</install>";
	public static final String INSTALL = "install";

	/**
	 * URL_COLON, EQUAL_SIGN and SEMI_COLON are plain separators rather than tags, so they have no
	 * closing or bare-name partners; URL_COLON is four characters including its colon.
	 */
	public static final String URL_COLON = "url:";
	public static final String EQUAL_SIGN = "=";
	public static final String SEMI_COLON = ";";

	/**   <object-creator>
	*/
	public static final String O_OBJECT_CREATOR_KEY = "<object-creator>";
	/**
	 * The KEY suffix exists only in the constant names; the tag is object-creator, and the same
	 * holds for the deletor, move and rename constants below.
	 */
	public static final String E_OBJECT_CREATOR_KEY = "</object-creator>";
	public static final String OBJECT_CREATOR_KEY = "object-creator";

	/**   <rbs-xml-info>
	*/
	public static final String O_RBS_XML_INFO = "<rbs-xml-info>";
	public static final String E_RBS_XML_INFO = "</rbs-xml-info>";
	public static final String RBS_XML_INFO = "rbs-xml-info";

	/**   <object-deletor>
	*/
	public static final String O_OBJECT_DELETOR_KEY = "<object-deletor>";
	public static final String E_OBJECT_DELETOR_KEY = "</object-deletor>";
	public static final String OBJECT_DELETOR_KEY = "object-deletor";


	/**   <object-move>
	*/
	public static final String O_OBJECT_MOVE_KEY = "<object-move>";
	public static final String E_OBJECT_MOVE_KEY = "</object-move>";
	public static final String OBJECT_MOVE_KEY = "object-move";

	/**   <leaf-object-support>
	*/
	public static final String O_LEAF_OBJECT_SUPPORT = "<leaf-object-support>";
	public static final String E_LEAF_OBJECT_SUPPORT = "</leaf-object-support>";
	/**
	 * Unlike its neighbours, these constants carry no KEY suffix, and their names match the tag
	 * leaf-object-support directly.
	 */
	public static final String LEAF_OBJECT_SUPPORT = "leaf-object-support";

	/**   <object-rename>
	*/
	public static final String O_OBJECT_RENAME_KEY = "<object-rename>";
	public static final String E_OBJECT_RENAME_KEY = "</object-rename>";
	public static final String OBJECT_RENAME_KEY = "object-rename";
	
}
