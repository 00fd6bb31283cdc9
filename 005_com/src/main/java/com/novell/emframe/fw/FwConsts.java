/*
 * Holds the string constants the framework shares: task entry-point prefixes, resource-bundle
 * keys, request and user attribute names, parameter names for the OS and OV pickers,
 * advanced-selection operator names with the operator lists built from them, and error-reporter
 * and MVConfirm parameter names. The class has no methods and no state beyond these static final
 * fields. Because each String field is a compile-time constant, Java copies its value into every
 * class that reads it, so changing a value only takes effect in callers once they are recompiled
 * too.
 */
package com.novell.emframe.fw;

public class FwConsts {

    // Task entry point prefix
    public static final String TASK_ENTRY_POINT_PREFIX_URL = "url:";
    /**
     * Each prefix includes its trailing colon, so cutting a prefix off by its length works
     * directly: "url:" is 4 characters, so "url:/a/b" becomes "/a/b", and "java:" is 5.
     */
    public static final String TASK_ENTRY_POINT_PREFIX_JAVA = "java:";

    // Debug
    public static final String DEBUG_PARAM_KEY = "eMFrame.Debug.enable";

    // resource bundles
    public static final String RES_BUNDLENAME_SNAPIN = "FwResources";

    /**
     * A directory name and a default image file name; joining them into a path needs a separator,
     * because neither value has a slash.
     */
    public static final String DIR_IMAGE_DIR = "dir";
    public static final String DEFAULT_DIR_IMAGE = "UnknownDSObject.gif";

    /**
     * Starts with a slash and has no trailing slash, so anything appended after it needs its own
     * leading "/".
     */
    public static final String PORTAL_MODULES = "/portal/modules";

    // Resources String key
    public static final String RES_CREATEOBJECT_FAILURE = "CreateObjectFailure";
    /**
     * The values in this group are bundle keys, not message text, and a key lookup compares them
     * exactly, including case.
     */
    public static final String RES_CREATEOBJECT_SUCCESS = "CreateObjectSuccess";
    public static final String RES_CREATEOBJECT_SUCCESSFOROBJECT = "CreateObjectSuccessForObject";
    public static final String RES_INVALID_OBJECTTYPE = "InvalidObjectType";
    /**
     * The value, "CommonName", is what gets looked up, not the constant's name, so renaming the
     * field is harmless but changing the string is not.
     */
    public static final String RES_CREATOR_CN = "CommonName";
    public static final String RES_COMMON_USERNOTFOUND = "CommonUserNotFound";
    public static final String RES_COMMON_FAILUREEXPLAIN = "CommonFailureExplain";
    public static final String RES_COMMON_NOTAUSER = "CommonNotAUser";
    public static final String RES_COMMON_NOTACONTAINER = "CommonNotAContainerObject";
    public static final String RES_COMMON_CONTAINERNOTFOUND = "CommonContainerNotFound";


    // Attribue name

    public static final String USEROBJECT_AUTH_BROKER = "authentication.authbroker";
    /**
     * These keys share the "authentication." namespace with REQUESTOBJECT_AUTHENTICATIONCONNTABLE
     * below, so a new key in that namespace must not reuse any of these full strings.
     */
    public static final String USEROBJECT_BROWSER = "authentication.browser";
    public static final String USEROBJECT_AUTHENTICATEDROLES = "authentication.authenticatedroles";

    public static final String REQUESTOBJECT_AUTHENTICATIONCONNTABLE = "authentication.connectiontable";
    public static final String REQUESTOBJECT_PROVIDERCONFIG = "provider.config";

    /**
     * Unlike the dotted keys above, these values have no namespace prefix, so they can collide
     * with any other attribute stored under the same plain name.
     */
    public static final String REQUESTOBJECT_HTTPSERVLETREQUEST = "HttpServletRequest";
    public static final String REQUESTOBJECT_SHELLUSERPROPERTIES = "UserProperties";
    public static final String REQUESTOBJECT_SHELLLOGFILE = "LogFile";
    public static final String REQUESTOBJECT_EMFRAMEPROVIDER = "eMFrameProvider";


    /**
     * Both values are dotted names without a shared prefix; they are fixed strings, so any reader
     * must spell them exactly.
     */
    public static final String FORCE_TEMPLATE = "Webaccess.Forced.Template";
    public static final String COMMAND_TERMINATOR = "Command.Terminator";

    // custom request param names
    // AuthenticateCommand
    public static final String AUTHENTICATE_CMD_LANGUAGE = "Language";
    /**
     * Sits under AuthenticateCommand with AUTHENTICATE_CMD_LANGUAGE, but its constant name says
     * AUTHENTICATEFAILED; find its users by value, "LoginFailedReason".
     */
    public static final String AUTHENTICATEFAILED_CMD_REASON = "LoginFailedReason";

    // ContentCommand
    public static final String CONTENT_CMD_TASKID = "ContentTaskId";
    /**
     * Together with CONTENT_CMD_TASKID these three names all begin with "ContentTask".
     */
    public static final String CONTENT_CMD_TASKTYPE = "ContentTaskType";
    public static final String CONTENT_CMD_TASKCONTEXT = "ContentTaskContext";


    // ObjectSelector Parameter names
    public static final String
            OS_ADVANCEDSELECTION_PARAM = "OS.AdvancedSelection";
    public static final String
            OS_ADVSELCRITERIA_PARAM = "OS.AdvSelCriteria";
    public static final String
            OS_ADVSELCRITERIACALLBACK = "OS.AdvSelCriteriaCallBack";
    public static final String
            OS_ALTTEXT_PARAM = "OS.AltText";
    public static final String
            OS_CALLBACK_PARAM = "OS.CallBack";
    public static final String
            OS_CONTROL_PARAM = "OS.Control";
    public static final String
            OS_CUSTOMPROCESSING_PARAM = "OS.CustomProcessing";
    public static final String
            OS_ICONNAME_PARAM = "OS.IconName";
    public static final String
            OS_INITIALCONTEXT_PARAM = "OS.InitialContext";
    public static final String
            OS_INITIALCRITERION_PARAM = "OS.InitialCriterion";
    public static final String
            OS_ISOSALLOWED_PARAM = "OS.IsOSAllowed";
    public static final String
            OS_MODE_PARAM = "OS.Mode";
    public static final String
            OS_MULTISELECT_PARAM = "OS.MultiSelect";
    public static final String
            OS_NAMEFILTER_PARAM = "OS.NameFilter";
    public static final String
            OS_RESULTSPERPAGE_PARAM = "OS.ResultsPerPage";
    public static final String
            OS_SEARCHSUBCONTAINERS_PARAM = "OS.SearchSubContainers";
    public static final String
            OS_SEARCHONSTARTUP_PARAM = "OS.SearchOnStartup";
    public static final String
            OS_SHOWSUBCLASSES_PARAM = "OS.ShowSubClasses";
    public static final String
            OS_TEXT_PARAM = "OS.Text";
    public static final String
            OS_TYPEFILTER_PARAM = "OS.TypeFilter";
    /**
     * Although it is declared between the OS parameter names, this value also has the "OS."
     * prefix, so it lives in the same key space as those names and must stay distinct from them.
     */
    public static final String OS_AUTH_NAME = "OS.AuthName";

    public static final String
            OS_TYPEFILTERCALLBACK_PARAM = "OS.TypeFilterCallBack";
    public static final String
            OS_WINDOWED_PARAM = "OS.Windowed";
    public static final String OS_HISTORY_PARAM = "OS.History";

    public static final String
            OS_ALL_CONTAINERS = "[containers]";
    /**
     * OS_ANCHOR_GLOBAL_KEY and OS_ANCHOR_NAME below hold the same string, "OS.Anchor", so a value
     * stored under one is read back under the other; giving either a new value would split them
     * into two keys.
     */
    public static final String
            OS_ANCHOR_GLOBAL_KEY = "OS.Anchor";
    public static final String
            OS_ANCHOR_NAME = "OS.Anchor";
    public static final String
            OS_BROWSE_MODE = "Browse";
    public static final String
            OS_ANCHOR_URI = "OS.AnchorURI";
    public static final String
            OS_ANCHOR_URL_PARM = "OS.AnchorURLParm";
    public static final String
            OS_ANCHOR_DOC_STATE_PARAM = "OS.AnchorDocState";
    public static final String
            OS_CONTAINER_PARAM = "OS.Container";
    /**
     * The bracketed values in this section ("[exclude-types]", "[containers]", "[root]" and the
     * rest) are literal tokens, not "OS." parameter names, and the OV section repeats the same
     * tokens.
     */
    public static final String
            OS_Exclude_Mode = "[exclude-types]";
    public static final String
            OS_LAST_CONTAINER_NAME = "OS.LastContainer";
    public static final String
            OS_ALL_LEAF_OBJECTS = "[non-containers]";
    public static final String
            OS_MULTIWINDOW_MODE = "OS.MultiWindowMode";
    public static final String
            OS_NON_PARTITIONED_CONTAINERS = "[non-partitions]";
    public static final String
            OS_ALL_PARTITIONS = "[partitions]";
    public static final String
            OS_PUBLIC_NAME = "[public]";
    public static final String
            OS_RESULTS_PARAM = "OS.Results";
    public static final String
            OS_RETURNING_TO_ANCHOR = "OS.ReturningToAnchor";
    public static final String
            OS_ROOT_NAME = "[root]";
    public static final String
            OS_SHOW_GLUE = "[glue]";
    public static final String
            OS_SINGLEWINDOW_MODE = "OS.SingleWindowMode";
    public static final String
            OS_SEARCH_MODE = "Search";
    public static final String
            OS_THIS_NAME = "[this]";
    /**
     * The value contains a space, so code that splits on whitespace would break it into two parts.
     */
    public static final String
            OS_TREEROOT = "Tree Root";
    /**
     * A single "*" character, with the same value as OV_WILDCARD.
     */
    public static final String
            OS_WILDCARD = "*";
    public static final String 
    			OS_SHOWSUBORDINATECOUNT_PARAM   = "OS.ShowSubordinateCount";


    // ObjectViewer Parameter names
    public static final String
            OV_ADVANCEDSELECTION_PARAM = "OV.AdvancedSelection";
    public static final String
            OV_ALL_CONTAINERS = "[containers]";
    /**
     * Like the OS pair, OV_ANCHOR_GLOBAL_KEY and OV_ANCHOR_NAME both hold "OV.Anchor" and act as
     * one key.
     */
    public static final String
            OV_ANCHOR_GLOBAL_KEY = "OV.Anchor";
    public static final String
            OV_ANCHOR_NAME = "OV.Anchor";
    /**
     * OV_BROWSE_MODE and OV_SEARCH_MODE have the same values as OS_BROWSE_MODE and OS_SEARCH_MODE
     * ("Browse" and "Search"), so comparing a mode string cannot tell which picker it came from.
     */
    public static final String
            OV_BROWSE_MODE = "Browse";
    public static final String
            OV_ANCHOR_URI = "OV.AnchorURI";
    public static final String
            OV_ANCHOR_URL_PARM = "OV.AnchorURLParm";
    public static final String
            OV_ANCHOR_DOC_STATE_PARAM = "OV.AnchorDocState";
    public static final String
            OV_CALLBACK_PARAM = "OV.CallBack";
    public static final String
            OV_CONTAINER_PARAM = "OV.Container";
    public static final String
            OV_CONTROL_PARAM = "OV.Control";
    public static final String
            OV_CUSTOMPROCESSING_PARAM = "OV.CustomProcessing";
    public static final String
            OV_ICONNAME_PARAM = "OV.IconName";
    public static final String
            OV_INITIALCONTEXT_PARAM = "OV.InitialContext";
    public static final String
            OV_INITIALCRITERION_PARAM = "OV.InitialCriterion";
    public static final String
            OV_ISOSALLOWED_PARAM = "OV.IsOSAllowed";
    public static final String
            OV_Exclude_Mode = "[exclude-types]";
    public static final String
            OV_LAST_CONTAINER_NAME = "OV.LastContainer";
    public static final String
            OV_ALL_LEAF_OBJECTS = "[non-containers]";
    public static final String
            OV_MODE_PARAM = "OV.Mode";
    public static final String
            OV_MULTISELECT_PARAM = "OV.MultiSelect";
    public static final String
            OV_MULTIWINDOW_MODE = "OV.MultiWindowMode";
    public static final String
            OV_NAMEFILTER_PARAM = "OV.NameFilter";
    public static final String
            OV_NON_PARTITIONED_CONTAINERS = "[non-partitions]";
    public static final String
            OV_ALL_PARTITIONS = "[partitions]";
    public static final String
            OV_PUBLIC_NAME = "[public]";
    public static final String
            OV_RESULTSPERPAGE_PARAM = "OV.ResultsPerPage";
    public static final String
            OV_RESULTS_PARAM = "OV.Results";
    public static final String
            OV_RETURNING_TO_ANCHOR = "OV.ReturningToAnchor";
    public static final String
            OV_ROOT_NAME = "[root]";
    public static final String
            OV_SHOW_GLUE = "[glue]";
    public static final String
            OV_SINGLEWINDOW_MODE = "OV.SingleWindowMode";
    public static final String
            OV_SEARCH_MODE = "Search";
    public static final String
            OV_SEARCHSUBCONTAINERS_PARAM = "OV.SearchSubContainers";
    public static final String
            OV_SEARCHONSTARTUP_PARAM = "OV.SearchOnStartup";
    /**
     * OV_SELECTEDTYPE_PARAM and OV_TREE_MODE have no OS counterpart; the OS section instead has
     * entries such as OS_ALTTEXT_PARAM and OS_TEXT_PARAM that this section lacks.
     */
    public static final String
            OV_SELECTEDTYPE_PARAM = "OV.SelectedType";
    public static final String
            OV_SHOWSUBCLASSES_PARAM = "OV.ShowSubClasses";
    public static final String
            OV_THIS_NAME = "[this]";
    public static final String
            OV_TREE_MODE = "Tree";
    public static final String
            OV_TREEROOT = "Tree Root";
    public static final String
            OV_TYPEFILTER_PARAM = "OV.TypeFilter";
    public static final String
            OV_WILDCARD = "*";
    public static final String 
    		OV_SHOWSUBORDINATECOUNT_PARAM   = "OV.ShowSubordinateCount";

    // AdvancedSelection Params

    public static final String AS_UOP = "U::";
    /**
     * AS_UOP is a prefix and not an operator: the lists below join it to an operator name, for
     * example AS_UOP + AS_OP_IP gives "U::AS.Op.isPresent".
     */
    public static final String AS_OP_EQ = "AS.Op.isEqual";
    public static final String AS_OP_NEQ = "AS.Op.isNotEqual";
    public static final String AS_OP_IB = "AS.Op.isBefore";
    public static final String AS_OP_IA = "AS.Op.isAfter";
    public static final String AS_OP_NEAR = "AS.Op.isNear";
    public static final String AS_OP_IL = "AS.Op.isLessEqual";
    public static final String AS_OP_IG = "AS.Op.isGreaterEqual";
    public static final String AS_OP_I = "AS.Op.is";
    public static final String AS_OP_IN = "AS.Op.isNot";
    public static final String AS_OP_IP = "AS.Op.isPresent";
    public static final String AS_OP_INP = "AS.Op.isNotPresent";
    /**
     * The connectives "and", "or" and "nop" are plain lower-case words, unlike the "AS.Op."
     * comparison names above, so telling the two kinds apart by prefix works.
     */
    public static final String AS_OP_AND = "and";
    public static final String AS_OP_OR = "or";
    public static final String AS_OP_NOP = "nop";

    /**
     * Six entries: the equality pair, the before/after pair, and the two presence tests with the
     * "U::" prefix.
     */
    public static final String[] AS_NDS_defaultOps =
            new String[]{AS_OP_EQ, AS_OP_NEQ, AS_OP_IB, AS_OP_IA,
                    AS_UOP + AS_OP_IP, AS_UOP + AS_OP_INP};
    /**
     * Seven entries: the before/after pair is replaced by isLessEqual, isGreaterEqual and isNear,
     * with the same two prefixed presence tests at the end.
     */
    public static final String[] AS_NDS_integerOps =
            new String[]{AS_OP_EQ, AS_OP_NEQ, AS_OP_IL, AS_OP_IG,
                    AS_OP_NEAR, AS_UOP + AS_OP_IP, AS_UOP + AS_OP_INP};
    /**
     * Four entries: is and isNot, followed by the two prefixed presence tests.
     */
    public static final String[] AS_NDS_booleanOps =
            new String[]{AS_OP_I, AS_OP_IN, AS_UOP + AS_OP_IP,
                    AS_UOP + AS_OP_INP};
    /**
     * The only list whose presence operators have no "U::" prefix, so its two elements are not
     * equal to the last two elements of the other lists.
     */
    public static final String[] AS_NDS_presentOps =
            new String[]{AS_OP_IP, AS_OP_INP};
    /**
     * The three AS_NVDS lists contain exactly the same elements, in the same order, as the
     * matching AS_NDS lists above; changing one set does not change the other.
     */
    public static final String[] AS_NVDS_defaultOps =
            new String[]{AS_OP_EQ, AS_OP_NEQ, AS_OP_IB, AS_OP_IA,
                    AS_UOP + AS_OP_IP, AS_UOP + AS_OP_INP};
    public static final String[] AS_NVDS_integerOps =
            new String[]{AS_OP_EQ, AS_OP_NEQ, AS_OP_IL, AS_OP_IG,
                    AS_OP_NEAR, AS_UOP + AS_OP_IP, AS_UOP + AS_OP_INP};
    public static final String[] AS_NVDS_booleanOps =
            new String[]{AS_OP_I, AS_OP_IN, AS_UOP + AS_OP_IP,
                    AS_UOP + AS_OP_INP};

    // Error Reporter params
    public static final String ERRORREPORTER_URLPARAM_SHORTMSG =
            "ErrorReporterErrShortMsg";
    /**
     * The values of this group all begin with "ErrorReporter", matching the constant names after
     * their ERRORREPORTER_URLPARAM_ part.
     */
    public static final String ERRORREPORTER_URLPARAM_HEADER =
            "ErrorReporterErrHeader";
    public static final String ERRORREPORTER_URLPARAM_DETAIL =
            "ErrorReporterErrDetail";
    public static final String ERRORREPORTER_URLPARAM_NEXTCOMMAND =
            "ErrorReporterNextCommand";
    public static final String ERRORREPORTER_URLPARAM_NEXTCOMMANDPARAMS =
            "ErrorReporterNextCommandParams";

    // MVConfirmCommand params
    public final static String MVCONFIRMCOMMAND_PARAM_TITLE =
            "MVConfirmTitle";
    /**
     * Values from MVCONFIRMCOMMAND_PARAM_MVATTRNAME onward start with "MVConfirmMV" even where the
     * constant name has no "MV", for example FORMSELECTNAME maps to "MVConfirmMVFormSelectName";
     * search by value when tracing a parameter.
     */
    public final static String MVCONFIRMCOMMAND_PARAM_SUCCESS =
            "MVConfirmSuccess";
    public final static String MVCONFIRMCOMMAND_PARAM_OBJECTNAME =
            "MVConfirmObjectName";
    public final static String MVCONFIRMCOMMAND_PARAM_OBJECTTYPE =
            "MVConfirmObjectType";
    public final static String MVCONFIRMCOMMAND_PARAM_OPTIONINDEX =
            "MVConfirmOptionIndex";
    public final static String MVCONFIRMCOMMAND_PARAM_OLDOPTIONVALUE =
            "MVConfirmOldOptionValue";
    public final static String MVCONFIRMCOMMAND_PARAM_MVATTRNAME =
            "MVConfirmMVAttrName";
    public final static String MVCONFIRMCOMMAND_PARAM_MVATTRTYPE =
            "MVConfirmMVAttrType";
    public final static String MVCONFIRMCOMMAND_PARAM_FORMSELECTNAME =
            "MVConfirmMVFormSelectName";
    public final static String MVCONFIRMCOMMAND_PARAM_COMMANDTYPE =
            "MVConfirmMVCommandType";
    /**
     * These three lower-case words sit next to MVCONFIRMCOMMAND_PARAM_COMMANDTYPE, and a
     * case-sensitive equals would not match "Add" or "DELETE".
     */
    public final static String MVCONFIRMCOMMAND_COMMANDTYPE_ADD =
            "add";
    public final static String MVCONFIRMCOMMAND_COMMANDTYPE_DELETE =
            "delete";
    public final static String MVCONFIRMCOMMAND_COMMANDTYPE_MODIFY =
            "modify";
    public final static String MVCONFIRMCOMMAND_PARAM_AUTOCLOSE =
            "MVConfirmMVAutoClose";
    public final static String MVCONFIRMCOMMAND_PARAM_FOOTER =
            "MVConfirmMVFooter";
    /**
     * This name keeps the plain "MVConfirm" prefix, not the "MVConfirmMV" prefix of the entries
     * just above it.
     */
    public final static String MVCONFIRMCOMMAND_PARAM_INFRAME =
            "MVConfirmInFrame";
    /**
     * A plain key with no namespace prefix, placed after the MVConfirm group and unrelated to it.
     */
    public static final String TASK_WRAPPER_MAP = "TaskWrapperMap";

    // Key for task gadget instances
    public static final String SESSION_GADGET_INSTANCES = "fw_SessionTaskInstances";
}
