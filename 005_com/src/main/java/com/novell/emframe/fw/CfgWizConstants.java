/*
 * Holds the shared vocabulary of the configuration wizard: form field names read from the request,
 * tags for cached state and request properties, resource keys for progress and error text, button
 * widget names, and the integer panel IDs with their template names. Two static lookups translate
 * between a panel ID and its template name. Each ID from 0 to 11 maps to one template, and that
 * template maps back to the same ID. An unrecognised ID maps to TEMPLATE_UNKNOWN, which maps back
 * to PANEL_ID_UNKNOWN (-1) rather than to the ID that went in. The error and status keys are the
 * ones CfgWizPanelInfo writes into the wizard's request properties.
 */
package com.novell.emframe.fw;

/**
 * Every member is static, so the constants and lookups are reached through the class name.
 */
public final class CfgWizConstants
{
	public static final String PROPERTIES					= "FwResources";
	
	public static final int TYPE_ATTRIBUTE 					= 1;
	public static final int TYPE_CLASS						= 2;
	
	/**
	 * CfgWizPanelInfo.isTaskClosing reports a closing task only when the key equals this value and
	 * the value equals TEMPLATE_CLOSE, both compared ignoring case.
	 */
	public static final String TAG_MERGE					= "merge";
	public static final String TAG_MERGE_FILE				= "Wiz.MergeFile";
	/**
	 * CfgWizPanelInfo.setGenErrException stores TEMPLATE_DEV_GENERR under this key, routing the
	 * error to the general error template rather than to TEMPLATE_ERROR.
	 */
	public static final String TAG_ERROR					= "error";
	
	public static final String TEMPLATE_DEV_GENERR			= "dev.GenErr";
	
	/** wizard hidden fields */
	public static final String HIDDEN_PANEL_ID				= "Hidden_PanelID";
	public static final String HIDDEN_PB_NAVIGATION			= "Hidden_PBNavigation";
	public static final String HIDDEN_AUTO_LAUNCHED			= "Hidden_AutoLaunched";
	public static final String HIDDEN_COLLECTION_NAME		= "Hidden_CollectionName";
	public static final String HIDDEN_COLLECTION_CXT		= "Hidden_CollectionContext";
	public static final String HIDDEN_UPDATE_INTERVAL		= "Hidden_UpdateInterval";
	public static final String HIDDEN_COLLECTION_ONE_NAME	= "Hidden_CollectionOne_Name";
	public static final String HIDDEN_COLLECTION_TWO_NAME	= "Hidden_CollectionTwo_Name";
	public static final String HIDDEN_RADIO_BTN_NUMBER		= "Hidden_RadioButtonNumber";
	
	/** wizard fields */
	public static final String SELECTED_MODULES_TO_INSTALL	= "SelectedModulesToInstall";
	public static final String SCOPE_INHERITED				= "ScopeIsInherited";
	public static final String SCOPE						= "Scope";
	public static final String SELECTED_COLLECTIONS			= "SelectedCollectionsToUpdate";
	public static final String ASSIGN_RIGHTS				= "DoAssignRights";
	public static final String OPTION_SELECTED				= "OptionSelected";
	public static final String LAUNCHED_ON_STARTUP			= "startup";
	
	/** Cache storage tags */
	public static final String TAG_CREATE_ACTIVE			= "CfgWiz.OP_ACTIVE";
	public static final String TAG_CREATE_COMPLETE			= "CfgWiz.OP_SUCCESS";
	public static final String OPERATION_ACTIVE				= "Operation.Active";
	public static final String PROGRESS_RESPONSE_COUNT		= "CfgWiz.Response.Count";
	/**
	 * The trailing dot makes this a prefix for indexed keys. PROGRESS_RESPONSE_COUNT itself begins
	 * with this prefix followed by Count, so a suffix of Count would collide with it.
	 */
	public static final String PROGRESS_RESPONSE			= "CfgWiz.Response.";
	public static final String TAG_UPDATE_INTERVAL			= "CfgWiz.UpdateInterval";
	public static final String TAG_QUESITON					= "CfgWiz.Question";
	/**
	 * Same prefix pattern as PROGRESS_RESPONSE; TAG_COLLECTION_COUNT is this prefix followed by
	 * Count, and the module tags below follow the same layout.
	 */
	public static final String TAG_COLLECTION				= "CfgWiz.Collection.";
	public static final String TAG_COLLECTION_COUNT			= "CfgWiz.Collection.Count";
	public static final String TAG_MODULES_TO_UPDATE		= "CfgWiz.ModulesToUpdate.";
	public static final String TAG_MODULES_TO_UPDATE_COUNT	= "CfgWiz.ModulesToUpdate.Count";
	public static final String TAG_MODULES_TO_INSTALL		= "CfgWiz.ModulesToInstall.";
	public static final String TAG_MODULES_TO_INSTALL_COUNT	= "CfgWiz.ModulesToInstall.Count";
	public static final String TAG_CURRENT_COLLECTION_INDEX = "CfgWiz.CurrentCollection.Index";
	public static final String TAG_CURRENT_COLLECTION_NAME 	= "CfgWiz.CurrentCollection.Name";
	public static final String TAG_COLLECTION_X_OF_Y 		= "CfgWiz.CollectionXofY";
	public static final String TAG_COLLECTIONS_TO_UPDATE	= "CfgWiz.SelectedCollectionsToUpdate";
	public static final String TAG_LAST_COLLECTION 			= "CfgWiz.LastCollection";
	public static final String TAG_SELECTED_INSTALL_MODULES = "CfgWiz.SelectedInstallModules";
	public static final String TAG_INSTALL_MODULES_SCOPE	= "CfgWiz.InstallModulesScope";
	public static final String TAG_INSTALL_MODULES_SCOPE_INH= "CfgWiz.InstallModulesScopeInherited";
	public static final String TAG_INSTALL_MODULES_ASSIGN_RIGHTS	= "CfgWiz.InstallModulesAssignRights";
	public static final String TAG_OPTION_SELECTION_2		= 	"CfgWiz.Option.Selection.2";
	public static final String TAG_OPTION_SELECTION_3		= 	"CfgWiz.Option.Selection.3";
	public static final String TAG_OPTION_SELECTION_4		= 	"CfgWiz.Option.Selection.4";
	
	
	public static final String OPTION_SELECTION_1	= "selectionOne";
	public static final String OPTION_SELECTION_2	= "selectionTwo";
	public static final String OPTION_SELECTION_3	= "selectionThree";
	public static final String OPTION_SELECTION_4	= "selectionFour";
	
	/**
	 * Radio values are zero-based, one below the numeral in the constant name:
	 * RADIO_OPTION_SELECTION_1 is "0" and RADIO_OPTION_SELECTION_4 is "3".
	 */
	public static final String RADIO_OPTION_SELECTION_1	= "0";
	public static final String RADIO_OPTION_SELECTION_2	= "1";
	public static final String RADIO_OPTION_SELECTION_3	= "2";
	public static final String RADIO_OPTION_SELECTION_4	= "3";
	
	/**
	 * CfgWizPanelInfo.closeTask sets the task's completion flag and then writes this value under
	 * TAG_TASK_FRAME_LEVEL, but only when request properties exist.
	 */
	public static final String VALUE_TASK_FRAME_LEVEL	= "1";
	public static final String TAG_TASK_FRAME_LEVEL		= "Task.frameLevel";
	
	public static final String CACHE_RBS_COLLECTIONS_UPGRADE	= "upgradeRBSCollectionVector";
	public static final String CACHE_RBS_COLLECTIONS_INSTALL	= "installRBSCollectionVector";
	public static final String CACHE_XML_FILES_UPGRADE			= "upgradeXMLArrayVector";
	public static final String CACHE_XML_FILES_INSTALL			= "installXMLArrayVector";
	public static final String CACHE_SCHEMA_NEEDS_UPGRADE		= "rbsSchemaNeedsUpgraded";
	public static final String CACHE_COLLECTION_RIGHTS_UPDATE	= "rbsCollectionRightsUpdate";
	public static final String CACHE_CFGWIZ_INFO				= "configWizardInfo";
	
	// defined panel IDs
	public static final int PANEL_ID_UNKNOWN							= -1;
	/**
	 * IDs 0 through 11 are consecutive, and each has a TEMPLATE_ counterpart. A new panel needs a
	 * case in panelIDToName and a branch in panelNameToID, or it falls through to the unknown ID
	 * or template.
	 */
	public static final int PANEL_ID_EMPTY								= 0;
	public static final int PANEL_ID_CLOSE								= 1;
	public static final int PANEL_ID_PROGRESS							= 2;
	public static final int PANEL_ID_COLLECTION							= 3;
	public static final int PANEL_ID_COLLECTIONS_TO_UPDATE				= 4;
	public static final int PANEL_ID_ERROR								= 5;
	public static final int PANEL_ID_NOTHING_TO_DO						= 6;
	public static final int PANEL_ID_MODULES							= 7;
	public static final int PANEL_ID_SCHEMA								= 8;
	public static final int PANEL_ID_OPTIONS							= 9;
	public static final int PANEL_ID_MIGRATE_TO_NEW_COLLECTION			= 10;
	public static final int PANEL_ID_MIGRATE_TO_EXISTING_COLLECTION		= 11;
	
	/**
	 * panelIDToName returns this for any unmatched ID, but panelNameToID has no branch for it, so
	 * it converts back to PANEL_ID_UNKNOWN.
	 */
	public static final String TEMPLATE_UNKNOWN							= "fw.Unknown";
	
	public static final String TEMPLATE_EMPTY							= "fw.WizEmpty";
	public static final String TEMPLATE_CLOSE							= "fw.WizClose";
	public static final String TEMPLATE_PROGRESS						= "fw.WizProgress";
	public static final String TEMPLATE_COLLECTION						= "fw.CfgWizCollection";
	public static final String TEMPLATE_MIGRATE_TO_NEW_COLLECTION		= "fw.CfgWizMigrateToNewCollection";
	public static final String TEMPLATE_MIGRATE_TO_EXISTING_COLLECTION	= "fw.CfgWizMigrateToExistingCollection";
	public static final String TEMPLATE_COLLECTIONS_TO_UPDATE			= "fw.CfgWizCollectionsToUpdate";
	public static final String TEMPLATE_ERROR							= "fw.CfgWizErr";
	public static final String TEMPLATE_NOTHING_TO_DO					= "fw.CfgWizNothingToDo";
	public static final String TEMPLATE_MODULES							= "fw.CfgWizModules";
	public static final String TEMPLATE_SCHEMA							= "fw.CfgWizSchema";
	public static final String TEMPLATE_OPTIONS							= "fw.CfgWizOptions";
	
	/** Wizard button tags */
	public static final String WIDGET_PB_BACK		= "WizPB_Back";
	public static final String WIDGET_PB_CANCEL		= "WizPB_Cancel";
	public static final String WIDGET_PB_CLOSE		= "WizPB_Close";
	public static final String WIDGET_PB_FINISH		= "WizPB_Finish";
	public static final String WIDGET_PB_NEXT		= "WizPB_Next";

	/** Strings tags used by the user interface */ 
	/** Progress panel progress message strings */
	public static final String PROG_EXTENDING_SCHEMA 						= "CfgWiz.Operation.ExtendingSchema";
	public static final String PROG_UPDATING_COLLECTION_RIGHTS 				= "CfgWiz.Operation.UpdatingCollectionRights";
	public static final String PROG_CREATING_COLLECTION						= "CfgWiz.Operation.CreatingCollection";
	public static final String PROG_UPDATING_MODULE							= "CfgWiz.ModUpdate.UpdatingModule";
	public static final String PROG_ROLE_ASSIGNMENT							= "CfgWiz.Operation.RoleAssignment";
	public static final String PROG_UPDATING_COLLECTION						= "CfgWiz.Operation.UpdatingCollection";
	public static final String PROG_INSTALLING_MODULE						= "CfgWiz.ModUpdate.InstallingModule";
	public static final String PROG_SKIPPING_ROLE_ASSIGNMENT				= "CfgWiz.Operation.SkippingRoleAssignment";
	public static final String PROG_REFRESHING_GADGETS						= "CfgWiz.Operation.RefreshingGadgets";
	public static final String PROG_MIGRATING_ROLE_ASSOCIATIONS				= "CfgWiz.Operation.MigratingRoleAssoications";
	public static final String PROG_MIGRATING_MISSING_PAGES					= "CfgWiz.Operation.MigratingMissingPages";
	public static final String PROG_MIGRATING_MISSING_TASKS					= "CfgWiz.Operation.MigratingMissingTasks";
	/**
	 * Shares its suffix with TAG_COLLECTION_X_OF_Y but holds a different key, so the two are not
	 * interchangeable.
	 */
	public static final String STR_COLLECTION_X_OF_Y 						= "CfgWiz.Modules.CollectionType";

	/** Error message strings */
	public static final String ERR_READING_XML					= "CfgWiz.Error.ReadingXMLfile";
	/**
	 * These IDs are passed as errorMsgID to CfgWizPanelInfo.setError, which stores them under
	 * ERR_MSG_VAR and sets ERROR_STATUS to ERROR_STATUS_ERROR.
	 */
	public static final String ERR_INVALID_CONTEXT				= "CfgWiz.Error.ContextInvalid";
	public static final String ERR_COLLECTION_EXIST				= "CfgWiz.Error.CollectionExist";
	public static final String ERR_INVALID_ONE_CONTEXT			= "CfgWiz.Error.ContextOneInvalid";
	public static final String ERR_INVALID_TWO_CONTEXT			= "CfgWiz.Error.ContextTwoInvalid";
	public static final String ERR_MISSING_COLLECTION_CXT		= "CfgWiz.Collection.MissingCxt";
	public static final String ERR_MISSING_COLLECTION_NAME		= "CfgWiz.Collection.MissingName";
	public static final String ERR_MISSING_MERGE_FILE			= "CfgWiz.ErrMsg.MissingMergeFile";
	public static final String ERR_MISSING_SCOPE				= "CfgWiz.ErrMsg.MissingScope";
	public static final String ERR_INVALID_SCOPE				= "CfgWiz.ErrMsg.InvalidScope";
	public static final String ERR_MODULE_UPDATE_PARTIAL_FAILURE= "CfgWiz.Error.ModuleUpdateFailedPartial";
	public static final String ERR_MODULE_UPDATE_PARTIAL_FAILURE_SPECIFICS = "CfgWiz.Error.ModuleUpdateFailedPartialSpecifics";
	public static final String ERR_MODULE_UPDATE				= "CfgWiz.Error.ModuleUpdateEncountered";
	public static final String ERR_EXCEPTION					= "CfgWiz.ErrMsg.Exception";
	
	/** Strings for communication 'per name' */
	public static final String ERROR_STATUS					= "CfgWiz.ErrorStatus";
	/**
	 * CfgWizPanelInfo.clearError writes this under ERROR_STATUS. errorSet only checks for
	 * ERROR_STATUS_ERROR ignoring case, so this and ERROR_STATUS_NOERROR both read as no error.
	 */
	public static final String ERR_NOERROR					= "CfgWiz.NoError";
	/**
	 * setErrorMsg stores literal message text under this key, while setError stores a message ID
	 * under ERR_MSG_VAR. Both set the same error status.
	 */
	public static final String ERR_MSG						= "CfgWiz.ErrorMsg";
	public static final String ERR_MSG_VAR					= "CfgWiz.ErrorMsgVar";
	/**
	 * Holds the patch count as a decimal string, and setError writes it even when there are no
	 * patches ("0"). It tells the reader how many ERR_MSG_ARG_BASE keys to read.
	 */
	public static final String ERR_MSG_ARG_VAR				= "CfgWiz.ErrorMsgArgsVar";
	/**
	 * setError appends the zero-based patch index to this prefix. Two patches give
	 * "CfgWiz.ErrorMsgVar.Patch.0" and "CfgWiz.ErrorMsgVar.Patch.1" with a count of "2". A null
	 * patch is stored as "", so setError(id, (String) null) still yields a count of "1".
	 */
	public static final String ERR_MSG_ARG_BASE				= "CfgWiz.ErrorMsgVar.Patch.";

	/**
	 * errorSet compares the stored status against this value ignoring case, so "error" also counts
	 * as an error.
	 */
	public static final String ERROR_STATUS_ERROR				= "Error";
	public static final String ERROR_STATUS_NOERROR				= "NoError";

	/** Very general use keys used to access 'resources', that do not fit better into grouped constants */
	public static final String KEY_GENERALMSG_TITLE				= "GeneralMsg.MsgTitle";
	public static final String KEY_GENERALMSG_MSGBODY			= "GeneralMsg.MsgBody";
	
	/**
	 * Maps a panel ID to the template to load. Any value outside 0–11, including PANEL_ID_UNKNOWN,
	 * falls to the default, so the method always returns a non-null name.
	 */
	public static String panelIDToName(int id)
	{
		/* Determine the template name base on the panel ID */
		String	reply;
        switch (id)
        {
            case PANEL_ID_EMPTY:
                reply = CfgWizConstants.TEMPLATE_EMPTY;
                break;
            case PANEL_ID_CLOSE:
                reply = CfgWizConstants.TEMPLATE_CLOSE;
                break;
            case PANEL_ID_PROGRESS:
                reply = CfgWizConstants.TEMPLATE_PROGRESS;
                break;
            case PANEL_ID_COLLECTION:
                reply = CfgWizConstants.TEMPLATE_COLLECTION;
                break;
            case PANEL_ID_COLLECTIONS_TO_UPDATE:
                reply = CfgWizConstants.TEMPLATE_COLLECTIONS_TO_UPDATE;
                break;
            case PANEL_ID_ERROR:
                reply = CfgWizConstants.TEMPLATE_ERROR;
                break;
            case PANEL_ID_NOTHING_TO_DO:
                reply = CfgWizConstants.TEMPLATE_NOTHING_TO_DO;
                break;
            case PANEL_ID_MODULES:
                reply = CfgWizConstants.TEMPLATE_MODULES;
                break;
            case PANEL_ID_SCHEMA:
                reply = CfgWizConstants.TEMPLATE_SCHEMA;
                break;
            case PANEL_ID_OPTIONS:
                reply = CfgWizConstants.TEMPLATE_OPTIONS;
                break;
            case PANEL_ID_MIGRATE_TO_NEW_COLLECTION:
                reply = CfgWizConstants.TEMPLATE_MIGRATE_TO_NEW_COLLECTION;
                break;
            case PANEL_ID_MIGRATE_TO_EXISTING_COLLECTION:
            	reply = CfgWizConstants.TEMPLATE_MIGRATE_TO_EXISTING_COLLECTION;
            	break;
            // Covers -1 and any unassigned number. For example, 12 returns TEMPLATE_UNKNOWN, and
            // converting that back returns -1, not 12.
            default:
                reply = CfgWizConstants.TEMPLATE_UNKNOWN;
                break;
        }

        return reply;
	}
	
	/**
	 * Reverse of panelIDToName. A null or empty name, or one matching no template, leaves the
	 * default -1. Matching ignores case, so "FW.WIZCLOSE" yields PANEL_ID_CLOSE (1).
	 */
	public static int panelNameToID(String name)
	{
		/* By default set to an unknown ID */
		int reply = CfgWizConstants.PANEL_ID_UNKNOWN;
		
		/* Determine the ID based on the template name*/
		if ((null != name) && (false == name.equals("")))
		{
	        // Each branch is an exact comparison ignoring case, and all template names differ
	        // ignoring case. The order of the branches therefore does not change the result;
	        // fw.CfgWizCollection does not match fw.CfgWizCollectionsToUpdate.
	        if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_COLLECTIONS_TO_UPDATE))
	        {
	            reply = CfgWizConstants.PANEL_ID_COLLECTIONS_TO_UPDATE;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_COLLECTION))
	        {
	            reply = CfgWizConstants.PANEL_ID_COLLECTION;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_MIGRATE_TO_NEW_COLLECTION)) 
	        {
	        	reply = CfgWizConstants.PANEL_ID_MIGRATE_TO_NEW_COLLECTION;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_MIGRATE_TO_EXISTING_COLLECTION)) 
	        {
	        	reply = CfgWizConstants.PANEL_ID_MIGRATE_TO_EXISTING_COLLECTION;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_PROGRESS))
	        {
	            reply = CfgWizConstants.PANEL_ID_PROGRESS;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_EMPTY))
	        {
	            reply = CfgWizConstants.PANEL_ID_EMPTY;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_CLOSE))
	        {
	            reply = CfgWizConstants.PANEL_ID_CLOSE;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_ERROR))
	        {
	            reply = CfgWizConstants.PANEL_ID_ERROR;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_NOTHING_TO_DO))
	        {
	            reply = CfgWizConstants.PANEL_ID_NOTHING_TO_DO;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_MODULES))
	        {
	            reply = CfgWizConstants.PANEL_ID_MODULES;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_SCHEMA))
	        {
	        	reply = CfgWizConstants.PANEL_ID_SCHEMA;
	        }
	        else if (name.equalsIgnoreCase(CfgWizConstants.TEMPLATE_OPTIONS))
	        {
	        	reply = CfgWizConstants.PANEL_ID_OPTIONS;
	        }
		}
		
        // Reached with -1 when no branch matched, so callers must treat PANEL_ID_UNKNOWN as a
        // possible result.
        return reply;
	}

/** This is the end of the CfgWizConstants class
 * Make sure you add newly defined constants in an appropriate section.  If there is no appropriate
 * section, feel free to add one.
 */
}
