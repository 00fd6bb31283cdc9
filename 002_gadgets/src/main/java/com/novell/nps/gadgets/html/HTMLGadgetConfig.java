/*
 * Builds the settings for one HTMLGadget instance, turning request data, stored gadget config
 * settings or a cached page entry into plain fields the gadget reads afterward. Each of the three
 * constructors fills the fields for one entry mode: wizard recording, replay from a cache entry,
 * or normal display. The normal-mode constructor calls the private helpers getBooleanValue and
 * parseConfigParams, which read through currentGad, so currentGad must be assigned before they
 * run. Fields left untouched by a constructor keep their declared defaults.
 */
package com.novell.nps.gadgets.html;

import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.sessionManager.PortalSession;

import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class handles gadget initialization of the gadget.  It does all the parameter checking,
 * etc that transforms the settings in the config file (or passed in by a wizard) into the values
 * that make up the behavior of the current instance of the HTMLGadget.
 *
 * @exclude
 */
public class HTMLGadgetConfig 
{
    /* Specific values that control all the different aspects of the gadget */
    Properties                postPageParams  = null;
    /**
     * Name/value pairs sent with the outgoing page request; filled from the posted form, the
     * wizard request, the PARAMS setting or a cache entry.
     */
    Properties                params          = null;                        
    Date                      lastModified    = null;
    InputStream               latestInput     = null;
    int                       inputLength     = 0;
    /**
     * Credentials from getUserInformation; parseConfigParams uses them to resolve %username% and
     * %password%, and sets getCredentials while this is still null.
     */
    BasicCredentials          theUser         = null;
    String                    title           = "HTML Gadget";
    String                    postPageURL     = null;
    String                    host            = null;
    String                    urlString       = null;
    String                    protocol        = null;
    String                    servletPath     = null;
    String                    baseDomain      = null;
    /**
     * Holds SetupEntry objects; in normal mode the url of the last entry becomes urlString.
     */
    Vector                    urlList         = null;
    Vector                    sectionList     = null;
    /**
     * Only assigned when a section list is supplied; otherwise it keeps the int default of 0.
     */
    int                       sectionLevel; 
    boolean                   launchInSepWin  = false;
    boolean                   doBasic         = false;
    boolean                   linkFullPage    = false;
    boolean                   doFullPage      = false;
    /*
     * boolean values that give the ability to control if the basic
     * authentication credentials will come from the portal user or the portal password.
     */
    boolean                   basicUsesPortalUser = false;
    boolean                   basicUsesPortalPass = false;
    boolean                    forwardCookies  = false;
    boolean                   parseData       = true;
    boolean                   redirURL        = false;
    boolean                   cacheData       = false;
    boolean                   doPost          = false;
    boolean                   displayURLEntry = false;
    /**
     * Set by parseConfigParams when a parameter needs the user name or password but theUser is
     * null.
     */
    boolean                     getCredentials  = false;
    boolean                    wizardEntry     = false;
    HTMLGadget                 currentGad      = null;
    PortalSession            session         = null;
    String                    gadgetInstanceID;
    String                     relativePath;
    /**
     * Marks the instance as being in wizard record mode; only the wizard constructor fills it.
     */
    Properties                stateParams     = null;
    String                    configBasicUser = null;
    String                    configBasicPass = null;
    boolean                   useManualConfig = false;
    String                    encoding        = null;
    PortalURL                 currentURL;
    /*
     * This string value will be passed to the parser used by the gadget
     * in order to set up replacement strings.  The user can use these
     * to have the gadget automatically replace some text in order to more
     * precisely control the final look of a page.
     */
    String[]                replacementStrings = null;
    /*
     * This value controls whether or not the
     * replacement strings get passed to the content cache or not.
     */
    boolean                cacheReplacements;
    /*
     * subdivide related settings used by the gadget
     */
    String                  subdivideStartTag   = null;
    String                  subdivideEndTag     = null;
    

    
    /*
    ** Constructors
     */
    
    /**
     * This constructor is used when the gadget is going to be put into a special wizard mode where either
     * Gadget HTMLGadgets are being created, or HTMLGadgets themselves are.
     */
    public HTMLGadgetConfig(String url, HttpServletRequest req, HTMLGadget currentInstance, Vector wizardVector, 
                            Vector tableSections, int tableLevel)
    {
        // Wizard mode fixes STATE=WIZARD and WIZARD_STATE=RECORD, and forces parsing and portal
        // redirection on, with caching and full page off.
        stateParams = new Properties();
        stateParams.setProperty("STATE", "WIZARD");
        stateParams.setProperty("WIZARD_STATE", "RECORD");
        
        // For example, server "portal" on port 8080 gives baseDomain "portal:8080", and
        // servletPath joins the context path with the servlet path.
        baseDomain = new StringBuffer().append(req.getServerName()).append(":").append(req.getServerPort()).toString();
        servletPath = new StringBuffer().append(req.getContextPath()).append(req.getServletPath()).toString();
        
        session = currentInstance.getSession();
        gadgetInstanceID = currentInstance.getGadgetInstanceID();

        currentGad = currentInstance;
        urlString = url;
        parseData = true;
        redirURL = true;
        cacheData = false;
        wizardEntry = true;
        doFullPage = false;
        
        String wizardState = req.getParameter("WIZARD_STATE");
        
        /* if this is true, then we might need to restore state from the html params,
         * so get them now.
         */
        if (urlString == null)
        {
            // With no explicit URL, the recorded wizard entries stand in for the URL list;
            // sections are copied only when the list is non-empty, leaving sectionList null
            // otherwise.
            urlList = wizardVector;
            if ((tableSections != null) && (tableSections.size() > 0))
            {
                sectionList = tableSections;
                sectionLevel = tableLevel;
            }
        }
        // A POST request counts as a post only while the wizard is in RECORD state.
        if ((wizardState != null) && (wizardState.equals("RECORD")) && (req.getMethod().equals("POST")))
            doPost = true;
        params = HTMLGadgetUtil.getWizardParams(req);
        if (currentInstance != null)
        {
            // The subdivide tags default to an opening and closing TABLE tag when the gadget has
            // no setting.
            subdivideStartTag = currentInstance.getConfigSetting("SUBDIVIDESTARTTAG", "<TABLE");
            subdivideEndTag = currentInstance.getConfigSetting("SUBDIVIDEENDTAG", "</TABLE>");
        }
    }
    
    /**
     * This constructors is used to initialize the config from a HTMLGadgetCacheEntry.
     */
    public HTMLGadgetConfig(HTMLGadgetCacheEntry theCacheEntry)
    {
        // Copies the request settings saved with the cache entry; caching is forced on, because
        // the config itself comes from the cache.
        urlString = theCacheEntry.entryURL;
        parseData = theCacheEntry.parseData;
        redirURL = theCacheEntry.redirURL;
        cacheData = true;
        doPost = theCacheEntry.doPost;
        params = theCacheEntry.params;
        launchInSepWin = theCacheEntry.launchInSepWin;
        host = theCacheEntry.host;
        servletPath = theCacheEntry.servletPath;
        baseDomain = theCacheEntry.baseDomain;
        urlList = theCacheEntry.urlList;
        relativePath = theCacheEntry.relativePath;
        protocol = theCacheEntry.protocol;
        replacementStrings = theCacheEntry.replacementStrings;
	cacheReplacements = theCacheEntry.cacheReplacements;
        subdivideStartTag = theCacheEntry.subdivideStartTag;
        subdivideEndTag = theCacheEntry.subdivideEndTag;
    }
    
    /**
     * constructor used when the gadget is initialized for normal (not wizard) operation.
     */
    public HTMLGadgetConfig(HttpServletRequest req, HTMLGadget thisGadget, boolean inValid) throws GadgetInstanceException
    {
        // Normal mode: settings are read first, then the request decides between a post-back to
        // this gadget and a fresh load from config.
        String GID = null;
        currentGad = thisGadget;
        session = thisGadget.getSession();
        gadgetInstanceID = thisGadget.getGadgetInstanceID();
        urlString = null;
        if (req != null)
            GID = req.getParameter("GI_ID");
        
        baseDomain = new StringBuffer().append(req.getServerName()).append(":").append(req.getServerPort()).toString();
        servletPath = new StringBuffer().append(req.getContextPath()).append(req.getServletPath()).toString();
        
        // A shortcut gadget always renders as a full page; linkFullPage is forced the same way
        // further down.
        if (currentGad.isAShortcut())
            doFullPage = true;
        
        host = currentGad.getConfigSetting("URLHOST", null);
        // Boolean settings are true only when the stored value is exactly "1"; see
        // getBooleanValue.
        redirURL = getBooleanValue("REDIRTHROUGHPORTAL", false);
        parseData = getBooleanValue("PARSE", true);
        title = currentGad.getConfigSetting("TITLE", "HTMLGadget");
        cacheData = getBooleanValue("CACHE", false);
        displayURLEntry = getBooleanValue("URLENTRY", false);
        configBasicUser = currentGad.getConfigSetting("CONFIGBASICUSER", null);
        configBasicPass = currentGad.getConfigSetting("CONFIGBASICPASS", null);
        basicUsesPortalUser = getBooleanValue("BASICUSESPORTALUSER", false);
        basicUsesPortalPass = getBooleanValue("BASICUSESPORTALPASS", false);
        useManualConfig = getBooleanValue("MANUALCONFIG", false);
        forwardCookies = getBooleanValue("FORWARDCOOKIES", false);
        protocol = currentGad.getConfigSetting("URLPROTOCOL", null);
        encoding = currentGad.getConfigSetting("CHAR-ENCODING", null);
        // Every REPLACEMENT setting is passed on as one entry of the array for the parser.
        replacementStrings = currentGad.getConfigSettings("REPLACEMENT");
        cacheReplacements = getBooleanValue("REPLACEMENTCACHE", false);
	subdivideStartTag = currentGad.getConfigSetting("SUBDIVIDESTARTTAG", "<TABLE");
	subdivideEndTag = currentGad.getConfigSetting("SUBDIVIDEENDTAG", "</TABLE>");
        
	/*
	 * Below are the big if-then statements that make up the smarts of deciding
	 * what type of mode the gadget is going to be in.  Want to make sure and check
	 * all possible ways in which the gadget could get initialized and a page
	 * not displayed.
	 */
        String displayLogin = req.getParameter("DISPLAY_LOGIN");
        
        urlString = req.getParameter("URL");
        
        /* This is a normal post back to the gadget, without any display login that
         * we know about.  We will have urlString, GID's and we will have nicely encoded
         * parameters all ready to pass right through to the place we're going.
         */
        if ((GID != null) && (displayLogin == null) && (GID.equals(currentGad.getGadgetInstanceID())) && 
        		(urlString != null) && (urlString.length() > 4))
        {
            launchInSepWin = false; /* if this wasn't false, we would be redirecting */
            displayURLEntry = false;
            
            // A page fetched by POST is resent as a POST and not cached, since it can't be fetched
            // again by GET.
            if (req.getMethod().equals("POST"))
            {
                doPost = true;  /* we need to set this if the page request was via a post */
                cacheData = false; /* no sense in caching a page that can only be
                                    * retreived via a post.
                                    */
            }
            
            /* Grab all the post parameters off the page */
            Enumeration theNames = req.getParameterNames();
            params = new Properties();
            while (theNames.hasMoreElements())
            {
                String currentParam = (String)theNames.nextElement();
                // The portal's own control parameters are removed so only the page's form fields
                // are forwarded; each name keeps one value from getParameter.
                if (!((currentParam.equals("URL")) || (currentParam.equals("GI_ID")) || 
                        (currentParam.equals("FULLPAGE")) || (currentParam.equals("FIND"))))
                {
                    params.setProperty(currentParam, req.getParameter(currentParam));
                    Debug.log("HTMLGadget", new StringBuffer().append("Params : ").append(currentParam).append(" = ").
                            append(req.getParameter(currentParam)).toString());
                }
            }
        }
        else
        {
            try
            {
                // A missing or unreadable URLLIST is logged and leaves urlList null, which selects
                // the single-URL setup below.
                urlList = (java.util.Vector)currentGad.getConfigObject("URLLIST");
            }
            catch (Exception e)
            {
                Debug.log("HTMLConfig", e);
            }
            
            if ((urlList != null) && (!useManualConfig))
            {
                try
                {
                    // The last recorded entry is the page to show; any failure here, including a
                    // bad SECTIONLEVEL number, is ignored and keeps whatever was already set.
                    SetupEntry currentEntry = (SetupEntry)urlList.lastElement();
                    urlString = currentEntry.url;
                    sectionList = (java.util.Vector)currentGad.getConfigObject("SECTIONS");
                    String levelString = currentGad.getConfigSetting("SECTIONLEVEL");
                    if (levelString != null)
                        sectionLevel = new Integer(levelString).intValue();
                }
                catch (Exception e)
                {}
            }
            else
            {
            	// Manual or non-wizard setup needs a URL setting; without one the instance can't
            	// be built.
            	urlString = currentGad.getConfigSetting("URL");
                if (urlString == null) 
                    throw new GadgetInstanceException();
                String[] configParams = currentGad.getConfigSettings("PARAM");
                Properties newParams = new Properties();
                if (configParams != null)
                {
                    for (int i = 0; i < configParams.length; i++)
                    {
                        // Each PARAM value is split at its first '=', so "q=a=b" gives name "q"
                        // and value "a=b".
                        int index = configParams[i].indexOf("=");
                        newParams.setProperty(configParams[i].substring(0, index), configParams[i].substring(index + 1));
                    }
                }
                // The entry takes doPost as it is at this point; on this path that is still false,
                // because DOPOST is read only further down.
                SetupEntry newEntry = new SetupEntry(urlString, newParams, doPost);
                urlList = new Vector();
                urlList.add(newEntry);
            }
            try
            {
                // The user is looked up before PARAMS is parsed so %username% and %password% can
                // be filled in; lookup failures leave theUser null.
                theUser = currentGad.getUserInformation(req, urlString, null);
            }
            catch (Exception e)
            {}
            String configValue = currentGad.getConfigSetting("PARAMS");
            if (configValue != null)
            {
                // PARAMS replaces any parameters gathered earlier; with no PARAMS setting, params
                // stays null.
                params = parseConfigParams(configValue, req);
            }
            doPost = getBooleanValue("DOPOST", false);
            launchInSepWin = getBooleanValue("LAUNCHINSEPWINDOW", false);
            linkFullPage = getBooleanValue("LINKFULLPAGE", false);
            if (currentGad.isAShortcut()) 
                linkFullPage = true;
            postPageURL = currentGad.getConfigSetting("POSTPAGEURL", null);
            // Returns null when POSTPAGEPARAMS is not set.
            postPageParams = parseConfigParams(currentGad.getConfigSetting("POSTPAGEPARAMS", null), req);
        }
        // Both branches end here, so macros in the final URL are expanded once, whichever source
        // it came from.
        if (urlString != null) 
            urlString = NPSMacroParser.parseMacroString(urlString, currentGad.getSession(), true);
        Debug.log("HTMLGadget", new StringBuffer().append("URL: ").append(urlString).append(" PARSE: ").
                append(parseData).toString());
    }
    
    /**
     * This method is used in the following boolean settings to check for a boolean value in the 
     * config settings of the gadget.
     *
     * @param lookupValue The config setting name that we are looking up.
     * @param defaultValue The default value that is returned if no value is found.
     */
    private boolean getBooleanValue(String lookupValue, boolean defaultValue)
    {
        // Only the exact string "1" means true; "true", "yes" or "0" all give false, and the
        // default applies only when the setting is missing.
        String configValue = currentGad.getConfigSetting(lookupValue);
        if (configValue != null)
        {
            if (configValue.equals("1"))
                return true;
            else
                return false;
        }
        else
            return defaultValue;
    }    
    
    /**
     * This method parses a list of post page parameters.  It looks for macros and parses them
     * according to how macro parsing is done in the server.  SPecial macros that handle username
     * and password must always be passed as the entire config parameter.  If they are used and
     * no credentials are known yet, getCredentials is set.
     *
     * @param params The parameters as name=value pairs separated by '~'.
     * @param req The current request.
     * @return the parsed parameters, or null if params is null.
     */
    private Properties parseConfigParams(String params, HttpServletRequest req)
    {
        // Reads pairs split on '=' then '~'; for example "a=1~b=%username%" gives a=1 and b set to
        // the user's name, and the loop ends when no '~' is left.
        if (params != null)
        {
            Properties newParams = new Properties();
                
            boolean done = false;
            while (!done)
            {
                String name = null;
                String value = null;
                
                int currentIndex = 0;
                currentIndex = params.indexOf("=");
                name = params.substring(0, currentIndex);
                // The pair just read is cut off the front of params, so each pass starts at the
                // next name.
                params = params.substring(currentIndex + 1);
                currentIndex = params.indexOf("~");
                if (currentIndex == -1)
                {
                    value =  params;
                    done = true;
                }
                else
                {
                    value = params.substring(0, currentIndex);
                    params = params.substring(currentIndex + 1);
                }
                /* look and see if this is a special macro for using user name and password */
                if (value.equals("%username%") || (value.equals("%password%")))
                {
                    // Without credentials the macro text stays as the value and the flag records
                    // that credentials must be gathered.
                    if (theUser == null)
                        getCredentials = true;
                    else
                    {
                        // Password is checked first so a substituted user name is never matched
                        // against the password macro.
                        if (value.equals("%password%"))
                            value = theUser.getPassword();
                        if (value.equals("%username%"))
                            value = theUser.getUserName();
                    }
                }
                else
                    value = NPSMacroParser.parseMacroString(value, currentGad.getSession(), true);
                newParams.setProperty(name, value);
            }
            return newParams;
        }
        return null;
    }
    
    /**
     * This method takes a URL and parses it for any %portal% special URL's, and handles them
     * accordingly.
     *
     * @param currentURL The URL that we're going to check for values
     * @return the string containing the current URL.
     */
    private String parseURL(String currentURL)
    {
        // Only the first %portal% is replaced; 8 is the length of "%portal%", so
        // "%portal%/img.gif" becomes the resource path base followed by "/img.gif".
        int index = currentURL.indexOf("%portal%");
        String newURL = currentURL;
        
        if (index != -1)
        {
            newURL = new StringBuffer().append(currentURL.substring(0, index)).append(currentGad.getResourcePathBase()).
                    append(currentURL.substring(index + 8)).toString();
        }
        
        return newURL;
    }
}
