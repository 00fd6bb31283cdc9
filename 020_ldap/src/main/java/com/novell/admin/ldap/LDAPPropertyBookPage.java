package com.novell.admin.ldap;

import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * Property book page that, on apply, tells the LDAP server to refresh its data.
 */
public class LDAPPropertyBookPage extends DirPropertyBookPage
{
    // Error message handling
    public static Properties m_errProps = null;

    // Debug info
    public static boolean m_bInited = false;
    /**
     * These fields are static, so every page instance shares them, and the most recent taskInit
     * call replaces them.
     */
    public static Debug m_debug = null;
    /**
     * This counter increases on every debug line, giving each logged message a running number.
     */
    public static int m_int = 0;

    // Plugin version
    public static String m_pluginVersion = null;

    /*
     * Apply - notifies the LDAP server to refresh its data
     */
    public void apply(TaskContext context, Properties request) throws PageException
    {
        // A failed refresh is only logged here and no PageException is thrown; m_debug must
        // already have been set by taskInit.
        if(!refreshLDAPServer(context, request))
            m_debug.out(++m_int, "LDAPPropertyBookPage.apply()", "Error restarting the LDAP server");
    }

    /*
     * Task Init
     *      initializes debugging, error message handling and the plugin version
     *
     *  returns true
     */
    public boolean taskInit( TaskContext context, Properties request )
    {
        // This flag is never changed, so taskInit always returns true.
        boolean success = true;

        // Init debug
        m_debug = new Debug("LDAPSnapin", request);
        // Init error message handling
        m_errProps = new Properties();
        // Get version
        BuildVersion version = new BuildVersion();
        m_pluginVersion = version.getPluginBuildVersion(context);

        // Return
        return (success);
    }

    /******************************************************************************************
    **
    **   Service Methods
    **
    ******************************************************************************************/

    /*
     * Refresh LDAP Server
     *
     *      notifies the LDAP Server to refresh its data
     *
     *  Returns true if the operation was performed, and false if there was a problem
     */
    public boolean refreshLDAPServer (TaskContext context, Properties request)
    {
        // Create an ErrorInfo object
        ErrorInfo errInfo = new ErrorInfo(context, request);

        // Notify the server to refresh
        if(!LDAP.notifyNldapServerToRefresh(getDirPropertyBook().getNSObject(), context, errInfo))
        {
            // Error setting the refresh flag
            LDAPUtil.setEMFrameErrorMsg(errInfo.getErrorTitle(), errInfo.getErrorMsg(), context);
            // The error title and text come from the ErrorInfo that the notify call fills in.
            return false;
        }
        return true;
    }
}
