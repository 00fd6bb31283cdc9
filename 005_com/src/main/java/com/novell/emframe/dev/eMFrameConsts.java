package com.novell.emframe.dev;

/**
 * Shared names of the tags and attributes used in module and role definition files. Some names
 * repeat: VALID_OBJECT_TYPE and OBJECT_TYPE_KEY are both "object-type-name", so editing one string
 * does not update the other. BASE_OPERATION_KEY is "operation-type", not "base-operation".
 * CATEGORY_ID_ALL is a value rather than a tag name.
 */
public class eMFrameConsts
{
   /** The value string for a boolean true */
   public static final String TRUE = "true";

   /** The value string for a boolean false */
   public static final String FALSE = "false";

   /** The "nextState" attribute */
   public static final String NEXTSTATE = "nextState";

   /** The "initialState" attribute */
   public static final String INITIALSTATE = "initialState";

   /** The "module" tag */
   public static final String MODULE = "module";

   /** The "role" tag */
   public static final String ROLE = "role";

   /** The "task" tag */
   public static final String TASK = "task";

   /** The "url-task" tag */
   public static final String URL_TASK = "url-task";

   /** The "page" tag */
   public static final String PAGE = "page";

   /** The "book" tag */
   public static final String BOOK = "book";

   /** The "book-id" tag */
   public static final String BOOK_ID = "book-id";

   /** The "book-addon" tag */
   public static final String BOOK_ADDON = "book-addon";

   /** The "version" attribute */
   public static final String VERSION = "version";

   /** The "description" attribute */
   public static final String DESCRIPTION = "description";

   /** The "description-key" attribute */
   public static final String DESCRIPTION_KEY = "description-key";

   /** The "resource-properties-file" attribute */
   public static final String RESOURCE_PROPERTIES_FILE = "resource-properties-file";

   /** The "required-version" attribute */
   public static final String REQUIRED_VERSION = "required-version";

   /** The "expired-version" attribute */
   public static final String EXPIRED_VERSION = "expired-version";

   /** The "order" attribute */
   public static final String ORDER = "order";

   /** The "display-name-key" attribute */
   public static final String DISPLAY_NAME_KEY = "display-name-key";

   /** The "id" tag */
   public static final String ID = "id";

   /** The "class-name" tag */
   public static final String CLASS_NAME = "class-name";

   /** The "url" tag */
   public static final String URL = "url";


   /** The "role-assignment" tag */
   public static final String ROLE_ASSIGNMENT = "role-assignment";

   /** The "role-unassign" tag */
   public static final String ROLE_UNASSIGN = "role-unassign";

   /** The "page-assignment" tag */
   public static final String PAGE_ASSIGNMENT = "page-assignment";

   /** The "view-assignment" tag */
   public static final String VIEW_ASSIGNMENT = "view-assignment";

   /** The "merge-template" attribute */
   public static final String MERGE_TEMPLATE = "merge-template";

   /** The "error-template" attribute */
   public static final String ERROR_TEMPLATE = "error-template";

   /** The "rights-assignment" tag */
   public static final String RIGHTS_ASSIGNMENT = "rights-assignment";

   /** The "attribute-name" tag */
   public static final String ATTRIBUTE_NAME = "attribute-name";

   /** The "syntax-name" tag */
   public static final String SYNTAX_NAME = "syntax-name";

   /** The "privilege" tag */
   public static final String PRIVILEGE = "privilege";

   /** The "url-param" tag */
   public static final String URL_PARAM = "url-param";

   /** The "param-key" tag */
   public static final String PARAM_KEY = "param-key";

   /** The "param-value" tag */
   public static final String PARAM_VALUE = "param-value";

   /** The "object-type-name" tag */
   public static final String VALID_OBJECT_TYPE = "object-type-name";

   /** The "supported-device-type" tag */
   public static final String SUPPORTED_DEVICE_TYPE = "supported-device-type";

   /** The "type" tag */
   public static final String TYPE = "type";

   /** The "install" tag */
   public static final String INSTALL = "install";

   /** The "help-file" tag */
   public static final String HELP_FILE = "help-file";

   /** The "object-creator" (plugin key) tag */
   public static final String OBJECT_CREATOR_KEY = "object-creator";

   /** The "object-deletor" (plugin key) tag */
   public static final String OBJECT_DELETOR_KEY = "object-deletor";

   /** The "object-move" (plugin key) tag */
   public static final String OBJECT_MOVE_KEY = "object-move";

   /** The "object-rename" (plugin key) tag */
   public static final String OBJECT_RENAME_KEY = "object-rename";

   /** The "rbs-xml-info" tag */
   public static final String RBS_XML_INFO = "rbs-xml-info";

   /** The "flag" tag */
   public static final String FLAG = "flag";

   /** The "secondary-rights" tag */
   public static final String SECONDARY_RIGHTS= "secondary-rights";

   /** The "frame-type" attribute */
   public static final String FRAME_TYPE = "frame-type";

   /** The "taskType" attribute */
   public static final String TASK_TYPE = "taskType";

   /** The "leaf-object-support" attribute */
   public static final String LEAF_OBJECT_SUPPORT = "leaf-object-support";

   /** The "category" tag */
   public static final String CATEGORY = "category";

   /** The "category-id" attribute */
   public static final String CATEGORY_ID = "category-id";

   /** The "category-display-name-key" attribute */
   public static final String CATEGORY_DISPLAY_NAME_KEY = "category-display-name-key";

   /** The "All" category id */
   public static final String CATEGORY_ID_ALL = "All";

   /** The "role-category-assignment" attribute */
   public static final String ROLE_CATEGORY_ASSIGNMENT = "role-category-assignment";

   /** The "check-for-update" tag */
   public static final String CHECK_FOR_UPDATE = "check-for-update";

   /** The "last-updated-by-imanager-version" attribute */
   public static final String LAST_UPDATED_BY_IMANAGER_VERSION = "last-updated-by-imanager-version";

   /** "directory-event-listener" element key */
   public static final String DIRECTORY_EVENT_LISTENER_KEY = "directory-event-listener";

   /** "object-operation" element key */
   public static final String DIRECTORY_EVENT_OPERATION_KEY = "object-operation";

   /** The "object-type-name" "subclass" attribute */
   public static final String OBJECT_TYPE_SUBCLASS_ATTRIBUTE = "subclass";

   /** The object-type-name element */
   public static final String OBJECT_TYPE_KEY = "object-type-name";

   /** The object-name element */
   public static final String OBJECT_NAME_KEY = "object-name";

   /** The auth-assignment element */
   public static final String AUTH_ASSIGNMENT = "auth-assignment";

   /** The object-class element */
   public static final String OBJECT_CLASS = "object-class";

   /** The base-operation-participant element */
   public static final String BASE_OPERATION_PARTICIPANT_KEY = "base-operation-participant";

   /** the base-operation element */
   public static final String BASE_OPERATION_KEY = "operation-type";

   /** the chapter element */
   public static final String CHAPTER = "chapter";

}
