/*
 * Collects string constants for building and reading module XML. Most elements get an opening tag
 * (O_ prefix), a closing tag (E_ prefix) and a bare element name. There are also indent strings,
 * an XML declaration, bracketed labels and the separators used to form key=value lists. Some bare
 * names double as parameter keys: CategoryClassObject.getParameters joins, for example, VERSION,
 * EQUAL_SIGN and a value, with SEMI_COLON between pairs. The class holds only static final fields.
 */
package com.novell.emframe.fw.xmlinfos;

/**
 * Has the implicit public constructor, though no instance is needed because every member is
 * static.
 */
public class DevConst {

	/**
	 * Four, eight and twelve spaces; each is four spaces longer than the one before.
	 */
	public static final String		INDENT4			= "    ";
	public static final String		INDENT8			= "        ";
	public static final String		INDENT12		= "            ";
	/**
	 * The XML declaration giving version 1.0 only, with no encoding attribute, despite the COMMENT
	 * in the constant's name.
	 */
	public static final String		COMMENT_VERSION	= "<?xml version=\"1.0\"?>";
	/**
	 * These five labels are literal text, including the square brackets and inner spaces, so any
	 * comparison against them must match case and spacing exactly.
	 */
	public static final String 	CREATE_OBJECT	= "[Create Object]";
	public static final String		DELETE_OBJECT	= "[Delete Object]";
	public static final String		RENAME_OBJECT	= "[Rename Object]";
	public static final String		SUPERVISOR_OBJECT	= "[Supervisor Object]";
	public static final String		BROWSE_OBJECT	= "[Browse Object]";
	
	// Module XML
	public static final String		O_MODULE		= "<module>";
	/**
	 * For each element, the O_ and E_ values wrap the bare name in angle brackets, so O_MODULE +
	 * value + E_MODULE gives <module>value</module>. Renaming an element means changing all three
	 * strings together.
	 */
	public static final String		E_MODULE		= "</module>";
	/**
	 * Also the key for the module ID in CategoryClassObject.getParameters, which emits module=ID.
	 */
	public static final String		MODULE			= "module";

	// Role XML
	public static final String		O_ROLE			= "<role>";
	public static final String		E_ROLE			= "</role>";
	public static final String		ROLE			= "role";

	// Task XML
	public static final String		O_TASK			= "<task>";
	public static final String		E_TASK			= "</task>";
	public static final String		TASK			= "task";

	// Url Task XML
	public static final String		O_URL_TASK			= "<url-task>";
	public static final String		E_URL_TASK			= "</url-task>";
	public static final String		URL_TASK			= "url-task";

	// Page XML
	public static final String		O_PAGE			= "<page>";
	public static final String		E_PAGE			= "</page>";
	public static final String		PAGE			= "page";

	// Book XML
	public static final String		O_BOOK			= "<book>";
	public static final String		E_BOOK			= "</book>";
	public static final String		BOOK			= "book";
	public static final String		O_VERSION		= "<version>";
	public static final String		E_VERSION		= "</version>";
	/**
	 * Also a parameter key, so a category version "2" appears in CategoryClassObject.getParameters
	 * as version=2.
	 */
	public static final String		VERSION			= "version";
	public static final String		O_ORDER			= "<order>";
	public static final String		E_ORDER			= "</order>";
	/**
	 * Also a parameter key, giving order=value in CategoryClassObject.getParameters.
	 */
	public static final String		ORDER			= "order";
	public static final String		O_DESCRIPTION	= "<description>";
	public static final String		E_DESCRIPTION	= "</description>";
	public static final String		DESCRIPTION		= "description";
	public static final String		O_DESCRIPTION_KEY	= "<description-key>";
	public static final String		E_DESCRIPTION_KEY	= "</description-key>";
	/**
	 * Used as the key for the description key in CategoryClassObject.getParameters; the
	 * description text itself is not emitted there under DESCRIPTION.
	 */
	public static final String		DESCRIPTION_KEY	= "description-key";
	/**
	 * Long values are split across lines only for layout; each string is unbroken.
	 */
	public static final String		O_RESOURCE_PROPERTIES_FILE
													= "<resource-properties-file>";
	public static final String		E_RESOURCE_PROPERTIES_FILE
													= "</resource-properties-file>";
	public static final String		RESOURCE_PROPERTIES_FILE
													= "resource-properties-file";
	public static final String		O_REQUIRED_VERSION
													= "<required-version>";
	public static final String		E_REQUIRED_VERSION
													= "</required-version>";
	public static final String		REQUIRED_VERSION= "required-version";

	public static final String		O_EXPIRED_VERSION
													= "<expired-version>";
	public static final String		E_EXPIRED_VERSION = "</expired-version>";
	public static final String		EXPIRED_VERSION	= "expired-version";

	public static final String		O_DISPLAY_NAME_KEY
													= "<display-name-key>";
	public static final String		E_DISPLAY_NAME_KEY
													= "</display-name-key>";
	/**
	 * Used as the key for the display name key in CategoryClassObject.getParameters.
	 */
	public static final String		DISPLAY_NAME_KEY = "display-name-key";

	// Common Elements

	public static final String		O_ID			= "<id>";
	public static final String		E_ID			= "</id>";
	public static final String		ID				= "id";

	public static final String		O_CLASS_NAME	= "<class-name>";
	public static final String		E_CLASS_NAME	= "</class-name>";
	public static final String		CLASS_NAME		= "class-name";

	public static final String		O_URL			= "<url>";
	public static final String		E_URL			= "</url>";
	public static final String		URL				= "url";

	// role-assignment

	public static final String		O_ROLE_ASSIGNMENT= "<role-assignment>";
	public static final String		E_ROLE_ASSIGNMENT= "</role-assignment>";
	public static final String		ROLE_ASSIGNMENT	= "role-assignment";
	
	// page-assignment
	
	public static final String		O_PAGE_ASSIGNMENT= "<page-assignment>";
	public static final String		E_PAGE_ASSIGNMENT= "</page-assignment>";
	public static final String		PAGE_ASSIGNMENT	 = "page-assignment";
	
	// merge-template
	
	public static final String		O_MERGE_TEMPLATE= "<merge-template>";
	public static final String		E_MERGE_TEMPLATE= "</merge-template>";
	public static final String		MERGE_TEMPLATE	 = "merge-template";
	
	// error-template
	
	public static final String		O_ERROR_TEMPLATE= "<error-template>";
	public static final String		E_ERROR_TEMPLATE= "</error-template>";
	public static final String		ERROR_TEMPLATE	 = "error-template";
	
	// rights-assignment

	public static final String		O_RIGHTS_ASSIGNMENT= "<rights-assignment>";
	public static final String		E_RIGHTS_ASSIGNMENT= "</rights-assignment>";
	public static final String		RIGHTS_ASSIGNMENT	= "rights-assignment";

	public static final String		O_ATTRIBUTE_NAME= "<attribute-name>";
	public static final String		E_ATTRIBUTE_NAME= "</attribute-name>";
	public static final String		ATTRIBUTE_NAME	= "attribute-name";

	public static final String		O_PRIVILEGE		= "<privilege>";
	public static final String		E_PRIVILEGE		= "</privilege>";
	public static final String		PRIVILEGE		= "privilege";
	
	public static final String		O_FLAG			= "<flag>";
	public static final String		E_FLAG			= "</flag>";
	public static final String		FLAG			= "flag";

	// Task Additional Tags
	
	public static final String		O_URL_PARAM		= "<url-param>";
	public static final String		E_URL_PARAM		= "</url-param>";
	public static final String		URL_PARAM		= "url-param";

	public static final String		O_PARAM_KEY		= "<param-key>";
	public static final String		E_PARAM_KEY		= "</param-key>";
	public static final String		PARAM_KEY		= "param-key";

	public static final String 		O_PARAM_VALUE	= "<param-value>";
	public static final String		E_PARAM_VALUE 	= "</param-value>";
	public static final String		PARAM_VALUE		= "param-value";

	/**
	 * The constant names say valid object type, but the element they open, close and name is
	 * object-type-name.
	 */
	public static final String		O_VALID_OBJECT_TYPE	= "<object-type-name>";
	public static final String		E_VALID_OBJECT_TYPE	= "</object-type-name>";
	public static final String		VALID_OBJECT_TYPE	= "object-type-name";

	public static final String		O_TYPE			= "<type>";
	public static final String		E_TYPE			= "</type>";
	public static final String		TYPE			= "type";

	// Category XML
	
	public static final String		O_INSTALL		= "<install>";
	public static final String		E_INSTALL		= "</install>";
	public static final String		INSTALL			= "install";

	/**
	 * Includes the colon, so a prefix check against it also requires the colon to be present.
	 */
	public static final String		URL_COLON		= "url:";
	/**
	 * Each parameter pair is key, EQUAL_SIGN, value, and SEMI_COLON goes between pairs but never
	 * before the first, as in resource-properties-file=res;version=2.
	 */
	public static final String 		EQUAL_SIGN		= "=";
	public static final String		SEMI_COLON		= ";";

	/**
	 * The _KEY suffix belongs only to the constant names; the element strings themselves carry no
	 * key word.
	 */
	public static final String		O_OBJECT_CREATOR_KEY  = "<object-creator>";
	public static final String		E_OBJECT_CREATOR_KEY  = "</object-creator>";
	public static final String		OBJECT_CREATOR_KEY	 = "object-creator";

	public static final String		O_RBS_XML_INFO	= "<rbs-xml-info>";
	public static final String		E_RBS_XML_INFO	= "</rbs-xml-info>";
	public static final String		RBS_XML_INFO	= "rbs-xml-info";

	public static final String		O_OBJECT_DELETOR_KEY  = "<object-deletor>";
	public static final String		E_OBJECT_DELETOR_KEY  = "</object-deletor>";
	public static final String		OBJECT_DELETOR_KEY	 = "object-deletor";
	
	public static final String		O_OBJECT_MOVE_KEY  = "<object-move>";
	public static final String		E_OBJECT_MOVE_KEY  = "</object-move>";
	public static final String		OBJECT_MOVE_KEY	 = "object-move";

	public static final String		O_LEAF_OBJECT_SUPPORT  = "<leaf-object-support>";
	public static final String		E_LEAF_OBJECT_SUPPORT  = "</leaf-object-support>";
	public static final String		LEAF_OBJECT_SUPPORT	 = "leaf-object-support";

	public static final String		O_OBJECT_RENAME_KEY  = "<object-rename>";
	public static final String		E_OBJECT_RENAME_KEY  = "</object-rename>";
	public static final String		OBJECT_RENAME_KEY	 = "object-rename";
	
	public static final String		O_LAST_UPDATED_BY_IMANAGER_VERSION
														= "<last-updated-by-imanager-version>";
	public static final String		E_LAST_UPDATED_BY_IMANAGER_VERSION
														= "</last-updated-by-imanager-version>";
	/**
	 * The key for the iManager version in CategoryClassObject.getParameters, giving
	 * last-updated-by-imanager-version=value.
	 */
	public static final String		LAST_UPDATED_BY_IMANAGER_VERSION
														= "last-updated-by-imanager-version";


	public static final String		O_SUPPORTED_DEVICE_TYPE		= "<supported-device-type>";
	public static final String		E_SUPPORTED_DEVICE_TYPE		= "</supported-device-type>";
	public static final String		SUPPORTED_DEVICE_TYPE		= "supported-device-type";
	
	// Role Category Assignment
	public static final String		ROLE_CATEGORY_ASSIGNMENT	= "role-category-assignment";
	public static final String		O_ROLE_CATEGORY_ASSIGNMENT	= "<role-category-assignment>";
	public static final String		E_ROLE_CATEGORY_ASSIGNMENT	= "</role-category-assignment>";
}
