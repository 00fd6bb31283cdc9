/*
 * Shared constants for the wizard UI: button id strings, pressed-button codes, request parameter
 * names, action ids, and URL and LDAP protocol pieces with their default ports. Navigate keys its
 * handler table by the button id strings and switches on the pressed codes.
 */
package com.novell.plugin.imanutil.constants;

/**
 * Centralized public constants.
 *  
 */
public final class UIConst {

    public static final String WIDGET_WIZARD_NAVIGATION_PUSH_BUTTON = "Frame_Hidden_PB_Navigation";


    /**
     * Standard button names; do not change dynamically...
     */
    public static final String BACK_BUTTON          = "backButton";
    public static final String NEXT_BUTTON          = "nextButton";
    public static final String FINISH_BUTTON        = "finishButton";
    public static final String CANCEL_BUTTON        = "cancelButton";
    public static final String CLOSE_BUTTON         = "closeButton";

    /**
     * Navigate registers a handler for this id that calls the context's breadcrumb handling.
     */
    public static final String WIZARD_BREADCRUMB    = "breadCrumb";

    /**
     * Navigate maps applyButton to saving pages with done false, and okButton to saving with done
     * true.
     */
    public static final String APPLY_BUTTON         = "applyButton";
    public static final String OK_BUTTON            = "okButton";
    public static final String MODIFY_BUTTON        = "modifyButton";

    /**
     * Button pressed codes
     */
    public static final int BUTTON_UNKNOWN      = -1;       // default state...
    /**
     * The pressed codes are distinct ints from 0 to 7, with -1 for unknown. Navigate removes the
     * top UI object only for cancel (3), close (4) and OK (7), and only when the handler returned
     * true.
     */
    public static final int BUTTON_PREVIOUS     = 0;        // "back"
    public static final int BUTTON_NEXT         = 1;        // "next"
    public static final int BUTTON_FINISH       = 2;        // "finish"
    public static final int BUTTON_CANCEL       = 3;        // "cancel"
    public static final int BUTTON_CLOSE        = 4;        // "close"
    public static final int BUTTON_BREADCRUMB   = 5;        // "click the breadcrumb"
    public static final int BUTTON_APPLY        = 6;        // "apply", but don't close wizard
    public static final int BUTTON_OK           = 7;        // "ok" and close up...


    /**
     * Centralized request parameter names
     */

    public static final String PARAM_WIZARD             = "wizard";
    public static final String PARAM_PAGE_ID            = "PanelID";
    public static final String PARAM_UI_CONTEXT         = "uiContext";
    public static final String PARAM_TASK_ACTION        = "TaskAction";
    public static final String PARAM_TASK_PARAM         = "TaskParam";
    /**
     * Same text as Navigate.ACTION_ID.
     */
    public static final String PARAM_TASK_NAVIGATE      = "Navigate";
    public static final String PARAM_DN_LIST            = "DNList";
    public static final String PARAM_INITIAL_PAGE_ID    = "InitialPageID";


    /**
     * Action argument string
     */
    public static final String ACTION_SELECT_CHAPTER    = "SelectChapter";
    /**
     * These strings equal the ids that SelectChapter and SelectPage return from getID.
     */
    public static final String ACTION_SELECT_PAGE       = "SelectPage";

    /**
     * Reused constants...
     */
    public final static String  JSP_FILE_EXTENSION      = ".jsp";
    public final static char    CHAR_FORWARD_SLASH      = '/';
    public final static char    DOT_SEPARATOR_CHAR      = '.';


    /**
     * Protocol specific information
     */
    public final static String PROTOCOL_SEPARATOR       = "://";
    /**
     * These match the parts of a standard URL, e.g. "https" + "://" + host + ":" + 443 + "/" +
     * path.
     */
    public final static String PROTOCOL_URL_PATH_SEPARATOR = "/"; 
    public final static String PROTOCOL_PORT_SEPARATOR  = ":"; 

    public final static String PROTOCOL_HTTP            = "http";
    public final static String PROTOCOL_HTTPS           = "https";

    /**
     * Standard default ports for HTTP and HTTPS.
     */
    public final static int PROTOCOL_HTTP_PORT          = 80;
    public final static int PROTOCOL_HTTPS_PORT         = 443;

    public final static String PROTOCOL_LDAP            = "ldap";
    public final static String PROTOCOL_LDAPS           = "ldaps";

    /**
     * Standard default ports for LDAP and LDAP over TLS.
     */
    public final static int PROTOCOL_LDAP_PORT          = 389;
    public final static int PROTOCOL_LDAPS_PORT         = 636;


    /**
     * The private constructor blocks instantiation, since the class only holds constants.
     */
    private UIConst( ) {
    } // UIConst( )

} // class UIConst
