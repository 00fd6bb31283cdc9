/*
 * Collects the string keys, template names, panel IDs, widget names and filter XML names that the
 * replica wizard shares, plus two lookups between panel IDs and template names. Every field is a
 * compile-time constant, so Java inlines its value into each class that reads it, and a changed
 * value only reaches those classes once they are recompiled. panelIDToName and panelNameToID are
 * inverse mappings over the same six template/ID pairs. Anything outside those pairs maps to
 * "*Unknown*" or RWIZ_ID_UNKNOWN.
 */
package com.novell.admin.rwiz;

/**
 * Constants used by the replica wizard
 */
final public class RWizConstants {

public static final String RWIZ_RESOURCES = "RWizResources" ;
   
    // Hidden fields
    final static public String RWIZ_HIDDEN_PB_NAVIGATION
        = "RWiz_Hidden_PB_Navigation" ;
    /**
     * Name of the hidden field whose text matches one of the RWIZ_TEMPLATE_* names, so
     * panelNameToID can turn it back into a numeric panel ID.
     */
    final static public String RWIZ_HIDDEN_PANEL_ID
        = "RWiz_Hidden_PanelID" ;
    /**
     * Holds one of the literal strings RWIZ_VALUE_TRUE or RWIZ_VALUE_FALSE, as the boolean-field
     * rule further down requires.
     */
    final static public String RWIZ_HIDDEN_DISPLAYED_ERROR
        = "RWiz_Hidden_HasErrorDisplayed" ;

    // Tags and values passed to and from the task
    final static public String RWIZ_TAG_DUMPALL                      = "RWiz.Dumpall";
    final static public String RWIZ_TAG_DN                           = "DN";
    final static public String RWIZ_TAG_NAME                         = "Name";
    final static public String RWIZ_TAG_ICON                         = "Icon";
    final static public String RWIZ_TAG_TYPE                         = "Type";
    final static public String RWIZ_TAG_CHECKED                      = "Checked";
    final static public String RWIZ_TAG_CHILD                        = "Child";
    final static public String RWIZ_TAG_CHILDREN                     = "Children";
    final static public String RWIZ_TAG_COUNT                        = "Count";
    final static public String RWIZ_TAG_ERROR                        = "error";
    /**
     * Key and value are paired: the frame-level tag is always given the string "1", not an int.
     */
    final static public String RWIZ_TAG_TASK_FRAME_LEVEL             = "Task.frameLevel";
    final static public String RWIZ_VALUE_TASK_FRAME_LEVEL           = "1";
    /**
     * Both base tags end in a dot, so they only form a complete key once a suffix is appended, for
     * example "RWiz.Partition." plus "3" gives "RWiz.Partition.3".
     */
    final static public String RWIZ_TAG_PARTITION_BASE               = "RWiz.Partition.";
    final static public String RWIZ_TAG_REPLICA_BASE                 = "RWiz.Replica.";
    final static public String RWIZ_TAG_MERGE_FILE                   = "RWiz.MergeFile";
    final static public String RWIZ_TAG_SERVER_DN                    = "RWiz_ServerDN";
    final static public String RWIZ_TAG_SERVER_NAME                  = "RWiz_ServerName";
    final static public String RWIZ_TAG_RPC_ACTION                   = "RPCAction";
    final static public String RWIZ_TAG_ERROR_STATUS                 = "RWiz.Error.Status";
    final static public String RWIZ_VALUE_COPY_FILTER                = "copyFilter";
    /**
     * Same literal as PARAM_MERGE_FILE, so a lookup by either constant reads the same entry.
     */
    final static public String RWIZ_TAG_MERGE                        = "merge";

    final static public String RWIZ_TAG_COPY_FILTER_DEST             = "RWiz_CopyFilter_Dest";
    final static public String RWIZ_TAG_COPY_FILTER_ERROR            = "RWiz_CopyFilter_Error";
    final static public String RWIZ_TAG_COPY_FILTER_SRC              = "RWiz_CopyFilter_Src";

    public static final String RWIZ_TAG_ERROR_PATCHES     = "RWiz.Error.Patches" ;
    /**
     * Ends in a dot like the partition and replica bases, so it is a prefix that needs a suffix
     * before use.
     */
    public static final String RWIZ_TAG_ERROR_PATCH_BASE  = "RWiz.Error.Patch." ;
    public static final String RWIZ_TAG_ERROR_MSG_ID      = "RWiz.Error.ErrorMsgID" ;

    /** the value that signifies success */
    public static final String RWIZ_ERR_NOERROR = "NoError" ;

    /** the value which indicates the presence of an error */
    public static final String RWIZ_ERR_ERROR = "Error" ;

    /**
     * Message key, not a status value; compare it with the RWIZ_ERR_* values above, which are
     * plain words.
     */
    public static final String RWIZ_ERR_SERVER_DOESNT_EXIST = "RWiz.Error.ServerDoesntExist" ;


   /** The minimum DS revision of a parent we allow to start a replica add
    *  operation with a filter specified */
  public static final int RWIZ_SERVER_MIN_DS_REVISION_FOR_FILTERED_REPLICAS = 8400 ;
    
  /**
   * Widget name without the "RWiz" prefix that the other widget names carry.
   */
  public static final String RWIZ_WIDGET_SERVER_NAME        = "ServerName" ;

    // Template names
    final static public String RWIZ_TEMPLATE_BANNER
        = "RWiz.RWizBanner";
    final static public String RWIZ_TEMPLATE_PARTITIONSCOPE
        = "RWiz.RWizPartitionScope";
    final static public String RWIZ_TEMPLATE_FILTERSET
        = "RWiz.RWizFilterSet";
    final static public String RWIZ_TEMPLATE_FINISH
        = "RWiz.RWizFinish";
    final static public String RWIZ_TEMPLATE_NAVIGATION
        = "RWiz.RWizNavigation";
    final static public String RWIZ_TEMPLATE_REPLICAWIZARD
        = "RWiz.RWizard";
    /**
     * Returned by panelIDToName for any ID it does not know; panelNameToID maps it back to
     * RWIZ_ID_UNKNOWN.
     */
    final static public String RWIZ_TEMPLATE_UNKNOWN
        = "*Unknown*";
    /**
     * Has no panel ID, so panelNameToID returns RWIZ_ID_UNKNOWN for it.
     */
    final static public String RWIZ_TEMPLATE_DEV_GENERR
        = "dev.GenErr";
    /**
     * Also outside the ID mapping, so it resolves to RWIZ_ID_UNKNOWN as well.
     */
    final static public String RWIZ_TEMPLATE_CLOSE
        = "*Dummy*";

    // Template IDs
    final static public int RWIZ_ID_BANNER            = 0;
    /**
     * IDs 0 to 5 are case labels in panelIDToName, so each must stay a distinct compile-time
     * constant; a duplicate value stops the switch from compiling.
     */
    final static public int RWIZ_ID_FILTERSET         = 1;
    final static public int RWIZ_ID_FINISH            = 2;
    final static public int RWIZ_ID_NAVIGATION        = 3;
    final static public int RWIZ_ID_PARTITIONSCOPE    = 4;
    final static public int RWIZ_ID_REPLICAWIZARD     = 5;
    /**
     * Negative, so it can never collide with the real IDs 0 to 5.
     */
    final static public int RWIZ_ID_UNKNOWN           = -1;

   // Widget names
    final static public String RWIZ_WIDGET_PB_BACK
        = "RWizPB_Back";
    final static public String RWIZ_WIDGET_PB_CANCEL
        = "RWizPB_Cancel";
    final static public String RWIZ_WIDGET_PB_CLOSE
        = "RWizPB_Close";
    final static public String RWIZ_WIDGET_PB_FINISH
        = "RWizPB_Finish";
    final static public String RWIZ_WIDGET_PB_NEXT
        = "RWizPB_Next";
    /**
     * Unlike the RWizPB_ push-button names, this uses an underscore after "RWiz".
     */
    final static public String RWIZ_WIDGET_PBOOK_TASK_ID
        = "RWiz_PBook_TaskID";


    // Commands to externalize to Java
    final static public String COMMAND_GET_CLASS_LIST        = "GetListOfClasses";
    final static public String COMMAND_GET_ATTRIBUTE_LIST    = "GetListOfAttributes";
    final static public String COMMAND_GET_BUTTON_FRAME      = "GetButtonFrame";
    final static public String COMMAND_INVOKE_DIALOG         = "InvokeDlg";
    final static public String COMMAND_SUBMIT_CHANGES        = "SubmitChanges";

    // Parameters & variables
    final static public String ATTRIB_NDS_LOGIN_PROPERTIES = "ndsLoginProperties";
    final static public String ATTRIB_NDS_CONTAINER_LOGIN_PROPERTIES = "ndsContainerLoginProperties";

    /**
     * Same literals as RWizDSUtil.RWIZCLASS_DIRXML_SUBSCRIBER and RWIZCLASS_DIRXML_PUBLISHER; the
     * two classes keep separate copies, so a change in one is not seen by the other.
     */
    final static public String SUBSCRIBER_CLASS_NAME                 = "DirXML-Subscriber";
    final static public String PUBLISHER_CLASS_NAME                 = "DirXML-Publisher";
    /**
     * Attribute name contains a space and must be matched exactly as written.
     */
    final static public String ATTRIB_DS_REVISION                    = "DS Revision";
 
    final static public String VAR_ENABLE_LOCAL_LOGIN                   = "DirXML.EnableLocalLogin";
 
    final static public String VAR_CLASSLIST_NUM_CLASSES                = "DirXML.ClassList.NumClasses";
    /**
     * The {0} is a java.text.MessageFormat-style slot that must be filled before use, for example
     * formatting with 3 yields "DirXML.ClassList.Class.3".
     */
    final static public String VAR_CLASSLIST_CLASSNAME                  = "DirXML.ClassList.Class.{0}";
 
    final static public String VAR_ATTRIBUTELIST_NUM_ATTRIBUTES         = "DirXML.AList.NumAttributes";
    /**
     * The slot sits mid-key, so formatting with 2 gives "DirXML.AList.A.2.Name".
     */
    final static public String VAR_ATTRIBUTELIST_ATTRIBUTENAME          = "DirXML.AList.A.{0}.Name";
 
    final static public String PARAM_ACTION                             = "RWiz.action";
    final static public String PARAM_COMMAND                            = "RWiz.command";
    /**
     * Identical to RWIZ_TAG_MERGE; both name the string "merge".
     */
    final static public String PARAM_MERGE_FILE                         = "merge";
    final static public String PARAM_ATTRIBUTE_FILTER                   = "DirXML_Hidden_Selected_Attributes";
    final static public String PARAM_FROM_ALL_CLASSES                   = "DirXML_Hidden_From_All_Classes";
    final static public String PARAM_SELECTED_CLASS_NAME                = "DirXML_Hidden_Selected_Class";
 
    final static public String ACTION_DO_NOTHING                        = "DoNothing";
    final static public String ACTION_EDIT_FILTER_DLG                   = "EditFilterDlg";
 
    final static public String HTT_EMPTY_PAGE                           = "RWiz.RWizEmpty";
    final static public String HTT_GET_ATTRIBUTE_LIST                   = "DirXML.DirXMLAttributeList";
    final static public String HTT_GET_CLASS_LIST                       = "DirXML.DirXMLClassList";
 
    final static public String VAR_OBJECT_CLASS_NAME                    = "DirXML.Object.Type";
 
    /**
     * The VAR_ names use dots and the PARAM_ names below use underscores with "Hidden", so the two
     * sets never share a key.
     */
    final static public String VAR_FILTER_DATA                          = "DirXML.Filter.Data";
    final static public String VAR_FILTER_NUM_CLASSES                   = "DirXML.Filter.NumClasses";
 
    final static public String PARAM_FILTER_NUM_CLASSES                 = "DirXML_Hidden_Filter_NumClasses";
    final static public String PARAM_FILTER                             = "DirXML_Hidden_Filter_Data";
 
    final static public String HTT_EDIT_FILTER_DLG                      = "RWiz.RWizEditFilterDlg";
 
    // General message keys
    final static public String KEY_GENERALMSG_TITLE                          = "GeneralMsg.MsgTitle";
    final static public String KEY_GENERALMSG_MSGBODY                        = "GeneralMsg.MsgBody";
 
    //Filter xml strings
    final static public String XMLTAG_DRIVER_FILTER                     = "driver-filter";
    /**
     * allow-class elements carry their class in class-name, and allow-attr elements carry their
     * attribute in attr-name.
     */
    final static public String XMLTAG_ALLOW_CLASS                       = "allow-class";
    final static public String XMLATTRIB_CLASS_NAME                     = "class-name";
    final static public String XMLTAG_ALLOW_ATTR                        = "allow-attr";
    final static public String XMLATTRIB_ATTR_NAME                      = "attr-name";
 
    //Old-style Filter delimiter
    final public static String FILTER_DELIMITER = ".";

    /** Return a template name for the specified panel ID */
    public static String panelIDToName ( final int $panelID ) {
      String name ;
      // Each known ID picks its template; every other int, including RWIZ_ID_UNKNOWN, falls to
      // default. For example, 4 yields "RWiz.RWizPartitionScope" and 7 yields "*Unknown*".
      switch ( $panelID ) {
        case RWIZ_ID_BANNER:        name = RWIZ_TEMPLATE_BANNER ; break ;
        case RWIZ_ID_FILTERSET:     name = RWIZ_TEMPLATE_FILTERSET ; break ;
        case RWIZ_ID_FINISH:        name = RWIZ_TEMPLATE_FINISH ; break ;
        case RWIZ_ID_NAVIGATION:    name = RWIZ_TEMPLATE_NAVIGATION ; break ;
        case RWIZ_ID_PARTITIONSCOPE:name = RWIZ_TEMPLATE_PARTITIONSCOPE ; break ;
        case RWIZ_ID_REPLICAWIZARD: name = RWIZ_TEMPLATE_REPLICAWIZARD ; break ;
        default:                    name = RWIZ_TEMPLATE_UNKNOWN ; break ;
      } // switch ( $panelID )
      return name ;
    } // panelIDToName

    /**
     * Converts a template name back to its panel ID, the inverse of panelIDToName for the six
     * known pairs.
     */
    public static int panelNameToID ( final String $panelName ) {
        // Starts as the unknown ID, so a name that fails every comparison returns -1 without a
        // separate branch.
        int id = RWIZ_ID_UNKNOWN ;
        // A name that fails RWizUtil.hasString skips all comparisons and stays RWIZ_ID_UNKNOWN.
        if ( RWizUtil.hasString ( $panelName ) ) {
            // Matching ignores case, so "rwiz.rwizfinish" gives RWIZ_ID_FINISH (2); the first
            // match wins and the rest are not tested.
            if (      $panelName.equalsIgnoreCase ( RWIZ_TEMPLATE_BANNER ) )          id = RWIZ_ID_BANNER ;
            else if ( $panelName.equalsIgnoreCase ( RWIZ_TEMPLATE_FILTERSET ) )       id = RWIZ_ID_FILTERSET ;
            else if ( $panelName.equalsIgnoreCase ( RWIZ_TEMPLATE_FINISH ) )          id = RWIZ_ID_FINISH ;
            else if ( $panelName.equalsIgnoreCase ( RWIZ_TEMPLATE_NAVIGATION ) )      id = RWIZ_ID_NAVIGATION ;
            else if ( $panelName.equalsIgnoreCase ( RWIZ_TEMPLATE_PARTITIONSCOPE ) )  id = RWIZ_ID_PARTITIONSCOPE ;
            else if ( $panelName.equalsIgnoreCase ( RWIZ_TEMPLATE_REPLICAWIZARD ) )   id = RWIZ_ID_REPLICAWIZARD ;
        }
        // Round trip holds: panelNameToID(panelIDToName(id)) equals id for each of the six IDs,
        // and -1 maps to "*Unknown*" and back to -1.
        return id ;
    }

  /** The contents of a boolean field can be either RWIZ_VALUE_TRUE or RWIZ_VALUE_FALSE. */
  final static public String RWIZ_VALUE_TRUE = "true" ;

  /** Same as above */
  final static public String RWIZ_VALUE_FALSE = "false" ;
    
  /** message key for an internal error when the merge file is missing */
public static final String RWIZ_INTERR_MERGE_FILE_MISSING     = "RWiz.InternalError.MergeFileMissing" ;

} // RWizConstants
