/*
 * Holds the package's shared constants: a resource key, error values, panel IDs, tag names,
 * template names, value strings and certificate marker lines. Two static methods translate between
 * the negative panel IDs and their template names. panelIDToName maps an ID to a name, and
 * panelNameToID maps a name back to an ID without regard to case. The private constructor keeps
 * the class from being instantiated.
 */
package com.novell.admin.sharedcontentv1;

/**
* Common constant values.
*/
public final class SharedConstants
{
    /*=======================================================================*/
    /* Declarations                                                          */
    /*=======================================================================*/

    //-----------------------------------------------------------------------
    //  Resource file key values.
    //-----------------------------------------------------------------------

    public static final String SHARED_RESOURCES = "SharedResources";

    //-----------------------------------------------------------------------
    // General error values.
    //-----------------------------------------------------------------------

    public static final String COMMON_ERR_ERROR = "Error";
    /**
     * Paired with COMMON_ERR_ERROR as the two general error-state strings.
     */
    public static final String COMMON_ERR_NOERROR = "NoError";

    //-----------------------------------------------------------------------
    //  Panel identifiers.
    //-----------------------------------------------------------------------

    public static final int COMMON_ID_CLOSE = -3;
    /**
     * Panel IDs are negative; only this ID and COMMON_ID_CLOSE have template names in
     * panelIDToName.
     */
    public static final int COMMON_ID_DEV_GENERR = -2;
    /**
     * Fallback ID that panelNameToID returns when SharedUtil.hasString rejects the name or the
     * name matches no known template.
     */
    public static final int COMMON_ID_UNKNOWN = -1;

    //-----------------------------------------------------------------------
    // Common tag names.
    // ----------------------------------------------------------------------

    public static final String COMMON_TAG_ATTRIBUTE_LIST_BASE =
            "CommonAttributes.";
    public static final String COMMON_TAG_CLASS_LIST_BASE =
            "CommonClasses.";
    public static final String COMMON_TAG_COUNT = "Count";
    public static final String COMMON_TAG_DEV_DOWNLOADABLE_FILES =
            "dev.DownloadableFiles";
    public static final String COMMON_TAG_DN = "dn";
    public static final String COMMON_TAG_DUMPALL = "Common.Dumpall";
    public static final String COMMON_TAG_ERROR = "error";
    public static final String COMMON_TAG_ERROR_MSG_ID =
            "Common.Error.ErrorMsgID";
    public static final String COMMON_TAG_ERROR_STATUS =
            "Common.Error.Status";
    public static final String COMMON_TAG_ERROR_PATCH_BASE =
            "Common.Error.Patch.";
    public static final String COMMON_TAG_ERROR_PATCHES =
            "Common.Error.Patches";
    public static final String COMMON_TAG_ERROR_WIDGET =
            "Common.Error.Widget";
    public static final String COMMON_TAG_MERGE = "merge";
    public static final String COMMON_TAG_OF_CLASS = "ofClass";
    public static final String COMMON_TAG_PANEL_ID = "Common.PanelID";
    public static final String COMMON_TAG_RPC_ACTION = "RPCAction";
    public static final String COMMON_TAG_RPC_ERROR = "RPCError";
    public static final String COMMON_TAG_RPC_ERROR_MESSAGE =
            "RPCErrorMessage";
    public static final String COMMON_TAG_TASK_FRAME_LEVEL =
            "Task.frameLevel";
    public static final String COMMON_TAG_XLF_ERROR = "Common.XLF.Error";
    public static final String COMMON_TAG_XML_DATA = "XMLData";

    //-----------------------------------------------------------------------
    //  Common template names.
    //-----------------------------------------------------------------------

    public static final String COMMON_TEMPLATE_CLOSE =
            "SharedContentV1.SharedClose";
    public static final String COMMON_TEMPLATE_DEV_GENERR =
            "dev.genErr";
    /**
     * Same text that panelIDToName returns for unlisted IDs; panelNameToID has no branch for it,
     * so "*Unknown*" maps back to -1.
     */
    public static final String COMMON_TEMPLATE_UNKNOWN =
            "*Unknown*";

    //-----------------------------------------------------------------------
    //  Common value strings.
    //-----------------------------------------------------------------------

    public static final String COMMON_VALUE_FALSE = "false";
    /**
     * Kept as a string, like the true/false values beside it, rather than as an int.
     */
    public static final String COMMON_VALUE_TASK_FRAME_LEVEL = "1";
    public static final String COMMON_VALUE_TRUE = "true";
    public static final String COMMON_VALUE_VALIDATE_DN = "validateDN";


    //-----------------------------------------------------------------------
    //  Certificate parts.
    //-----------------------------------------------------------------------

    public static final String BEGIN_CERT_TEXT =
            "-----BEGIN CERTIFICATE-----";
    /**
     * Begin and end marker lines come in pairs of certificate, new request, request and revocation
     * list; each END line mirrors its BEGIN line.
     */
    public static final String END_CERT_TEXT =
            "-----END CERTIFICATE-----";
    public static final String BEGIN_NEW_CSR_TEXT =
            "-----BEGIN NEW CERTIFICATE REQUEST-----";
    public static final String END_NEW_CSR_TEXT =
            "-----END NEW CERTIFICATE REQUEST-----";
    public static final String BEGIN_CSR_TEXT =
            "-----BEGIN CERTIFICATE REQUEST-----";
    public static final String END_CSR_TEXT =
            "-----END CERTIFICATE REQUEST-----";
    public static final String BEGIN_CRL_TEXT =
            "-----BEGIN CERTIFICATE REVOCATION LIST-----";
    public static final String END_CRL_TEXT =
            "-----END CERTIFICATE REVOCATION LIST-----";

    /*=======================================================================*/
    /* Public methods                                                        */
    /*=======================================================================*/

    public static String panelIDToName(
            int panelID)
    {
        // Set on every branch of the switch below, so the method always returns a non-null name.
        String panelName;

        // Only the close and general-error IDs are matched; any other int, including
        // COMMON_ID_UNKNOWN, falls to the default.
        switch(panelID)
        {
        case SharedConstants.COMMON_ID_CLOSE :
            panelName = SharedConstants.COMMON_TEMPLATE_CLOSE;
            break;

        case SharedConstants.COMMON_ID_DEV_GENERR :
            // This literal equals COMMON_TEMPLATE_DEV_GENERR, so panelNameToID("dev.genErr") gives
            // back -2.
            panelName = "dev.genErr";
            break;

        default :
            // Same text as COMMON_TEMPLATE_UNKNOWN; for example, panelIDToName(7) and
            // panelIDToName(-1) both return "*Unknown*".
            panelName = "*Unknown*";
            break;
        }  // switch

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return panelName;
    }  // panelIDToName()


    /**
     * Reverse of panelIDToName for the two named panels. "sharedcontentv1.sharedclose" gives -3
     * because matching ignores case, while "*Unknown*" or any other text gives -1.
     */
    public static int panelNameToID(
            String panelName)
    {
        // Default value, if the panel name is empty.
        int panelID = SharedConstants.COMMON_ID_UNKNOWN;

        // Checked first so that equalsIgnoreCase is only called on a name that
        // SharedUtil.hasString accepts; otherwise the default of -1 is kept.
        if (SharedUtil.hasString(panelName))
        {
            // Case-insensitive match, so "SHAREDCONTENTV1.SHAREDCLOSE" also yields
            // COMMON_ID_CLOSE.
            if (panelName.equalsIgnoreCase(
                    SharedConstants.COMMON_TEMPLATE_CLOSE))
            {
                // Round trip holds: panelNameToID(panelIDToName(-3)) returns -3.
                panelID = SharedConstants.COMMON_ID_CLOSE;
            }   // if
            else if (
                    panelName.equalsIgnoreCase(
            COMMON_TEMPLATE_DEV_GENERR
                    )
            )
            {
                // Round trip holds: panelNameToID(panelIDToName(-2)) returns -2.
                panelID = COMMON_ID_DEV_GENERR;
            }  // else if
        }   // if

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return panelID;
    }   // panelNameToID()


    /*=======================================================================*/
    /* Private methods                                                       */
    /*=======================================================================*/

    /**
    * Disable: Default constructor.
    */
    private SharedConstants()
    { /* empty */ }

}  // class SharedConstants
