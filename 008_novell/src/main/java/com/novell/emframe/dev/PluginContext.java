package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.fw.ObjectNameHistory;
import com.novell.emframe.fw.PrincipalRoleList;
import com.novell.emframe.fw.iManager;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.webaccess.common.I18NLocale;
import com.novell.webaccess.common.I18NServletRequest;
import com.novell.webaccess.common.UserInfo;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * This class grants the developer access to key attributes
 * associated with a plugin call.
 * Among this information is:
 * <p>
 * <ol type=>
 * <li>The getRequest (HTTP)
 * <li>The SessionCache for caching data
 * <li>The DirUtils of the session
 * <li>The gadget instance that called the plugin
 * </ol>
 * <p>
 */
public class PluginContext
{
    /**
     * Shared by all contexts and null until assigned. It is written into config as
     * WebApp.Home.url.
     */
    protected static String contextPath = null;

    protected PortalSession session;

    /** strings to display to browser */
    protected Properties resultStrings = new Properties();

    protected I18NLocale i18nLocale;

    protected I18NServletRequest i18nServletRequest;

    protected HttpServletRequest httpServletRequest;

    /** the gadget instance that called this task plugin */
    protected BaseGadgetInstance baseGadgetInstance = null;

    /** the managementServiceSet associated with this task */
    protected ManagementServiceSet manageSS;

    /**
     * Copies the request, session, result strings, gadget instance and
     * ManagementServiceSet of another context into this one.<P>
     * @param context The context to make this context look like
     */
    public void makeLike(PluginContext context)
    {
        i18nServletRequest = context.i18nServletRequest;
        httpServletRequest = context.httpServletRequest;
        // Requires context.httpServletRequest to be non-null. The session is taken from the
        // request, not copied from the other context.
        session = (PortalSession) httpServletRequest.getSession();
        // The Properties object is shared, not copied, so result strings written through either
        // context are visible in both.
        resultStrings = context.resultStrings;

        baseGadgetInstance = context.baseGadgetInstance;

        manageSS = context.manageSS;
    }

    /**
     * getBaseGadgetInstance() returns the BaseGadgetInstance for this object
     * @return baseGadgetInstance BaseGadgetInstance
     */
    public BaseGadgetInstance getBaseGadgetInstance()
    {
        return baseGadgetInstance;
    }

    /**
     * getManagementServiceSet() returns the ManagementServiceSet for this
     * object
     * <p>
     * @return manageSS ManagementServiceSet
     */
    public ManagementServiceSet getManagementServiceSet()
    {
        return manageSS;
    }

    /**
     * @return The PortalSession for this connection.
     */
    public PortalSession getPortalSession()
    {
        return session;
    }

    public UserInfo getUserInfo()
    {
        return new UserInfo(this);
    }

    /**
     * getProviderProperties() Get configuration properties. Same as
     * {@link #geteMFrameConfigProperties()}.
     * <P>
     * @return Properties of configuration.
     */
    public Properties getProviderProperties()
    {
        return geteMFrameConfigProperties();
    }

    /**
     * geteMFrameConfigProperties() returns the portal configuration properties
     * with the entries WebApp.Home.url and WebApp.Home.path added.
     * <p>
     * @return Properties of configuration.
     */
    public Properties
    geteMFrameConfigProperties()
    {
        Properties config = ConfigManager.getPortalProperties();

        // Set the contextPath to the config item WebApp.Home.url
        config.put("WebApp.Home.url", contextPath);
        // These entries are put into whatever object ConfigManager.getPortalProperties returns.
        // The put throws NullPointerException while contextPath is null, because Properties
        // extends Hashtable.
        config.put("WebApp.Home.path", iManager.fileWebappRoot);

        return( config );
    }

    /**
     * Gets the results strings for a given task
     * <p>
     * @return Properties with values filled in
     */
    public Properties getResultStrings()
    {
        return resultStrings;
    }

    /**
     * Does not store anything and always returns true.
     * <p>
     * @param header Header name of category.
     * @param key Key name of the property within this category.
     * @param value Value of this property.  Value can be NULL.
     */
    public boolean storeeMFrameConfigProperty(String header, String key, String value, boolean evalAndUse)
    {
        return true;
    }

    /**
     * Replaces each "$(name)" with the config property called name and leaves unknown macros as
     * they are. For example, "a$(WebApp.Home.url)b" becomes "a" + url + "b". If a "$(" has no
     * closing ")", the rest of the string is copied without change.
     */
    private String expandMacros( String sValue )
    {
        int     iMacroStart = 0;
        int     iIdx = 0;
        int     iMacroStop = 0;
        StringBuffer    sb = new StringBuffer();

        while ( iMacroStart < sValue.length() )
        {
            iMacroStart = sValue.indexOf("$(", iIdx);
            if ( iMacroStart == -1 )
            {
                sb.append(sValue.substring(iIdx));
                return( sb.toString() );
            }

            iMacroStop = sValue.indexOf(")", iMacroStart);
            if ( iMacroStop == -1 )
            {
                sb.append(sValue.substring(iIdx));
                return( sb.toString() );
            }

            String  sMacroName = sValue.substring(iMacroStart+2, iMacroStop);
            // Reloads the config properties for every macro found.
            String  s = (String) geteMFrameConfigProperties().get( sMacroName );
            if ( s != null )
            {
                sb.append(sValue.substring(iIdx, iMacroStart));
                sb.append(s);
            } else
                sb.append(sValue.substring(iIdx, iMacroStop+1));

            // Scanning resumes just past the ")", so replacement text is never expanded again.
            iIdx = iMacroStop +1;
        }
        return( sb.toString() );
    }



/**
 * Returns the session cache of the ManagementServiceSet.
 * <p>
 * @return Hashtable Hashtable with our session info to store info in.
 */
    public Hashtable
    getSessionCache()
    {
        Hashtable   cache;

        // Throws NullPointerException if no ManagementServiceSet is set on this context.
        cache = manageSS.getSessionCache();

        return cache;
    }


    /**
     * Stored information is keyed to this HTTP request cycle.
     * @return The I18NServletRequest object for this connection.
     */
    public I18NServletRequest getHttpServletRequest()
    {
        return i18nServletRequest;
    }

    /**
     * Returns the HTTPServlet's request object for this connection. This
     * method is how developers can gain direct control of the HTTPServlet
     * request object.
     * <p>
     * @return HttpServletRequest request for the current connection
     */
    public HttpServletRequest getRequest()
    {
        return httpServletRequest;
    }

    /**
     *  Get the locale of the session as an I18NLocale
     */
    public I18NLocale getBrowserLocale()
    {
        if( i18nLocale == null )
            i18nLocale = new I18NLocale(manageSS.getLocale());

        return i18nLocale;
    }

    /**
     *  Locale for use with SimpleDateFormat for printing date/time
     *
     */
    public Locale getLocale()
    {
        return manageSS.getLocale();
    }

    /**
     * Returns the current eMFrame WebApp directory.
     * <p>
     * @return File the eMFramework webapp directory
     */
    public File getWebappHome()
    {
        return iManager.s_webappHome;
    }


    public boolean isTaskAvailable(String docID)
    {
        Document doc = GlobalRegistry.getPluginDocument(docID);

        // A task that is not in the global registry may still come from the session's
        // authenticated roles.
        if (doc == null) // May be it is in here?
        {
            // Check the authenticated roles of the session
            PrincipalRoleList arl = (PrincipalRoleList)getSessionCache().get("authentication.authenticatedroles");
            if (arl != null)
                doc = arl.getTask(docID);
        }

        // null from callVerifyForDeviceMethod means the device is supported. Any other result
        // means the task is not available.
        if (doc == null) return false;
        // Check whether the task supports the device
        if (eMFrameUtils.callVerifyForDeviceMethod(this, doc) == null)
            return true;
        else
            return false;
    }




    /**
     * Returns the DirUtils of the ManagementServiceSet.
     * <p>
     * @return          DirUtils object of this session
     */
    public DirUtils
    getDirUtils()
    {
        return manageSS.getDirUtils();
    }


    /**
     * Adds an object entry to the history table.
     * <p>
     * @param objEntry       The object entry for the history list.
     */
    public void addToHistory(ObjectEntry objEntry)
    {
        ObjectEntry oe = objEntry;

        // Stored as a session-wide attribute, so every context that shares this
        // ManagementServiceSet uses the same history.
        ObjectNameHistory history = (ObjectNameHistory) manageSS.getAttribute("fw.ObjectNameHistory");
        if (history == null)
        {
            history = new ObjectNameHistory(this);
            manageSS.setAttribute("fw.ObjectNameHistory", history);
        }

        history.add(oe);

    }

    public void addToHistory(String objectTypeName, String objectName)
    {
        getHistory().add(objectTypeName, objectName);
    }

    public void removeFromHistory( String objectName)
    {
        getHistory().remove(objectName);
    }

    /**
     * Creates and stores the history the first time it is needed, so this method never returns
     * null.
     */
    ObjectNameHistory getHistory()
    {
        ObjectNameHistory history = (ObjectNameHistory) manageSS.getAttribute("fw.ObjectNameHistory");

        if (history == null)
        {
            history = new ObjectNameHistory(this);
            manageSS.setAttribute("fw.ObjectNameHistory",history);
        }
        return history;
    }

    public void clearHistory()
    {
        ObjectNameHistory history = getHistory();
        history.clear();
    }

    /**
     * Returns the history for the provided objectTypeNames.  The objectTypeNames array lists
     * acceptable objectTypeNames that the user wishes.
     * <p>
     * @param objectTypeNames  The acceptable object types
     * @return A history table for the acceptable object types
     */
    public HistoryNode[] getHistory(String[] objectTypeNames)
    {
        return getHistory().getHistory(objectTypeNames);
    }

    /**
     * Gets a global variable from the ManagementServiceSet
     * <p>
     * @param varName Variable name
     * @return String value or null if not found
     */
    public String getGlobalVar(String varName)
    {
        return manageSS.getGlobalVar(varName);
    }

    /**
     * Sets a global variable in the ManagementServiceSet
     * <p>
     * @param varName Variable name
     * @param val String value
     */
    public void setGlobalVar(String varName, String val)
    {
        manageSS.setGlobalVar(varName, val);
    }

    /**
     * Removes a global variable from the ManagementServiceSet
     * <p>
     * @param varName Variable name
     */
    public void removeGlobalVar(String varName)
    {
        manageSS.removeGlobalVar(varName);
    }


    /**
     * Returns the AuthenticationBroker of the ManagementServiceSet.
     * <p>
     * @return AuthenticationBroker the broker to grab authentication credentials from
     */
    public AuthenticationBroker
    getAuthenticationBroker()
    {
        return manageSS.getAuthenticationBroker();
    }

        /*
         * A flag to indicate that the eMFramework communication was lost
         * <p>
         * @return TRUE if the server communication was lost.
         */
        public boolean
        isDisconnected( )
        {
                return manageSS.isDisconnected( );
        }
}
