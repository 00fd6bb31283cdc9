/*
 * Routes portal HTTP requests to per-session gadget instances and writes their output as a
 * PortalData XML document. That document is either sent to the browser with a stylesheet
 * processing instruction or transformed on the server by the shared renderer. Each process*Request
 * entry point first authenticates if needed and resolves the target instance: it is created from
 * the user's page assignments, or the authentication or error service stands in for it. The
 * requested action then runs under the session lock before the response is built. Instances live
 * in a Hashtable session attribute keyed by instance ID, beside the branding-area instance,
 * delegate pools and an ID counter. Static state shared by all sessions holds the gadget registry,
 * the renderer, generated combined stylesheets and lazily built servlet-reference fragments, while
 * delegation and launching hand control between instances and later pool or release the secondary
 * by lifecycle type.
 */
package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.iManager.gadgets.iManager.iManagerContainer;
import com.novell.nps.PortalException;
import com.novell.emframe.fw.ServiceSyncLock;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.Authenticator;
import com.novell.nps.authentication.LDAPCredentials;
import com.novell.nps.authentication.LoginException;
import com.novell.nps.authentication.MultipleLdapObjectsException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.SecretStoreGadget;
import com.novell.nps.authentication.sso.CryptSS;
import com.novell.nps.authentication.sso.XORCrypt;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GUID;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.GadgetHitGadgetEvent;
import com.novell.nps.event.GadgetHitSchemeEvent;
import com.novell.nps.event.GadgetInitFailureClassNotFoundEvent;
import com.novell.nps.event.GadgetInitFailureIllegalAccessEvent;
import com.novell.nps.event.GadgetInitFailureInstantiationEvent;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.i18n.ResourceFileMap;
import com.novell.nps.rendering.JaxpRendererImpl;
import com.novell.nps.rendering.NxslRendererImpl;
import com.novell.nps.rendering.Renderer;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.statistics.StatsReaderImpl;
import com.novell.xml.util.XMLUtil;
import com.novell.xtier.xtierhttp.NetIdentityCredential;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xerces.parsers.SAXParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
* Provides services for launching the proper Gadget instance given the
* request, and invokes methods on the gadget instance to build the output.
*
* <p>Important public methods include:</p>
*
* <dl>
*	<dt>processRequest(HttpServletRequest, HttpServletResponse, PortalSession)</dt>
*	<dd>This method is called by the various request servlets to process 
*	an HTTP request from a user.  
*   It authenticates the user if needed, processes inputs from the browser, and
*   produces the output.
*   </dd>
*	<dt>init()</dt>
*	<dd>Called at startup time, to read the proper configuration information.</dd>
*	<dt>getGadgetResourceFileMap(GadgetInstance)</dt>
*	<dd>Used by Gadgets to obtain a ResourceFileMap for themselves,
*		to aid in localization.</dd>
*	<dt>locateUrl(String,HttpServletRequest)</dt>
*	<dd>Builds the url of a file relative to the modules directory in the default skin
*		and device.</dd>
*	<dt>launchGadget(GadgetInstance, PortalSession, HttpServletRequest, String, int)</dt>
*	<dd>Used by Gadgets to launch secondary Gadgets in a variety of ways.  Returns
*		the new secondary gadget which is launched, so the original gadget can communicate
*		information it needs to the new secondary gadget.</dd>
*	<dt>returnToLauncher(GadgetInstance, String, Object, HttpServletRequest)</dt>
*	<dd>Used by the Gadget which was launched indirectly by a normal Gadget, using 
*		the launchGadget method, to return to the calling Gadget, along with 
*		passing back any parameters such as exit status or data.	</dd>
*	<dt>delegateToGadget(GadgetInstance, PortalSession, HttpServletRequest, String, int)</dt>
*	<dd>Used by Gadgets to delegate to secondary Gadgets in a variety of ways.  Returns
*		the new secondary gadget which is delegated to, so the original gadget can communicate
*		information it needs to the new secondary gadget.</dd>
*	<dt>returnToDelegator(GadgetInstance, String, Object, HttpServletRequest)</dt>
*	<dd>Used by the Gadget which was delegated to by a Gadget, using 
*		the delegateToGadget method, to return to the calling Gadget, along with 
*		passing back any parameters such as exit status or data.	</dd>
*
* </dl>
*/


public class GadgetManager implements AuthenticationEventListener {

/**
 * Allows setting of the instance ID of this server via a Java property on the java command line.
 */
	public static final String directHttpPort_PROPERTY = "com.novell.nps.directHttpPort";
	/**
	 * The instance ID property, falling back to instanceIP_PROPERTY and then to an empty string,
	 * is joined with the direct HTTP port property to prefix generated stylesheet file names and
	 * URIs, which keeps files of differently configured server instances apart.
	 */
	public static final String instanceID_PROPERTY = "com.novell.nps.instanceID";
	public static final String instanceIP_PROPERTY = "com.novell.nps.instanceIP";

/**
 * Request parameter indicating that the response is custom content.
 */
	public static final String CUSTOM_CONTENT_TYPE = "CUSTOM_CONTENT_TYPE";
	/**
	 * XML_HEADER_START and XML_HEADER_FINISH enclose the context path plus the generated
	 * stylesheet URI, forming the xml-stylesheet processing instruction that opens every
	 * PortalData response.
	 */
	public static final String XML_HEADER_START = "<?xml version=\"1.0\"?>\n<?xml-stylesheet type=\"text/xsl\" href=\"";
	public static final String XML_HEADER_FINISH = "\"?>";
	public static final String XML_DOCTYPE_START = "<!DOCTYPE PortalData SYSTEM \"";
	public static final String XML_DOCTYPE_END = "\">";
	public static final String XML_DOCTYPE_FILENAME = "PortalData.dtd";
    /**
     * These three pieces frame each generated combined stylesheet: createStylesheet writes the
     * header, one xsl:include per localized stylesheet, then the template applying Gadget
     * templates under the PortalData root, then the footer.
     */
    public static final String XSL_FILE_HEADER = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"><xsl:output indent=\"no\"/>";
    public static final String XSL_FILE_MAIN_TEMPLATE = "<xsl:template match=\"PortalData\"><xsl:apply-templates select=\"Gadget\"/></xsl:template>";
    public static final String XSL_FILE_FOOTER = "</xsl:stylesheet>";

    /**
     * The tag and servlet-path fragments below are joined with the context path in writeWebAppInfo
     * to emit the Servlets element; the AndEndTag variants already end with the closing tag, so
     * each entry is written as start tag, context path, then the matching AndEndTag constant.
     */
    public static final String NormalServletStartTag_STRING = "<Normal>";
    public static final String NormalServlet_STRING= "/servlet/portalservice?";
    public static final String NormalServletAndEndTag_STRING = NormalServlet_STRING + "</Normal>";
    public static final String NormalFullpageServlet_STRING = "/servlet/normalfullpageservice?";
    public static final String NormalFullpageServletAndEndTag_STRING = NormalFullpageServlet_STRING + "</Normal>";

    public static final String FullPageServletStartTag_STRING = "<FullPage>";
    public static final String FullPageServlet_STRING = "/servlet/fullpageservice?";
    public static final String FullPageServletAndTag_STRING = FullPageServlet_STRING + "</FullPage>";

    public static final String CustomContentServletStartTag_STRING = "<CustomContent>";
    public static final String CustomContentServlet_STRING = "/servlet/customcontentservice?";
    public static final String CustomContentServletAndEndTag_STRING = CustomContentServlet_STRING + "</CustomContent>";

    public static final String FullFrameServletStartTag_STRING = "<FullFrame>";
    public static final String FullFrameServlet_STRING = "/servlet/frameservice?";
    public static final String FullFrameServletAndEndTag_STRING = FullFrameServlet_STRING + "</FullFrame>";
	
    public static String Servlets_STRING;

    /**
     * The Xml variants are chosen by writeWebAppInfo and getNormalServletReference when the
     * session reports XSL support, so links in unrendered output point at the XML servlets.
     */
    public static final String XmlNormalServletStartTag_STRING = "<Normal>";
    public static final String XmlNormalServlet_STRING= "/servlet/xmlportalservice?";
    public static final String XmlNormalServletAndEndTag_STRING = XmlNormalServlet_STRING + "</Normal>";
    public static final String XmlNormalFullpageServlet_STRING = "/servlet/xmlnormalfullpageservice?";
    public static final String XmlNormalFullpageServletAndEndTag_STRING = XmlNormalFullpageServlet_STRING + "</Normal>";

    public static final String XmlFullPageServletStartTag_STRING = "<FullPage>";
    public static final String XmlFullPageServlet_STRING = "/servlet/xmlfullpageservice?";
    public static final String XmlFullPageServletAndEndTag_STRING = XmlFullPageServlet_STRING + "</FullPage>";

    public static final String XmlFullFrameServletStartTag_STRING = "<FullFrame>";
    public static final String XmlFullFrameServlet_STRING = "/servlet/xmlframeservice?";
    public static final String XmlFullFrameServletAndEndTag_STRING = XmlFullFrameServlet_STRING + "</FullFrame>";

    /**
     * Lazily filled caches for writeWebAppInfo: each is built from the context path of the first
     * request that needs it and then reused for every later request in the process.
     */
    public static String XmlServlets_STRING;
    public static String PortalServlets_STRING;
    public static String NormalFullpageServlets_STRING;
    public static String XmlPortalServlets_STRING;
    public static String XmlNormalFullpageServlets_STRING;
    /**
     * These two pieces surround WebappUtil.getContext() to form the default for Resources_STRING;
     * if that returns "/app" the default is "<ResourcePath>/app/portal</ResourcePath>", unless the
     * "Resource String" portal setting gives another value.
     */
    public static final String ResourcesStartTag_STRING = "<ResourcePath>";
    public static final String ResourcesPathAndEndTag_STRING = "/portal</ResourcePath>";
    public static String Resources_STRING;

    public static final String GADGETS_BASE_PATH = "/gadgets";

	public static final String STYLESHEETS_BASE_PATH = "/stylesheets";

	public static final String WORKING_STYLESHEETS_BASE_PATH = "/work";
	
	public static final String PUBLISHED_RESOURCE_PATH_RELATIVE_TO_CX = "/portal";
	
/** 
 * Name and values of the render request parameter.
 */	
	public static final String RENDER_OFF = "off";
	/**
	 * setXSLSupport reads the RENDER parameter: RENDER_OFF marks the browser as XSL capable so
	 * output is sent unrendered, RENDER_CLEAR restarts detection, and any other value forces
	 * server-side rendering.
	 */
	public static final String RENDER_ON = "on";
	public static final String RENDER_CLEAR = "clear";
	public static final String RENDER = "render";
	public static final String RENDER_GLOBAL_OVERRIDE = "render_override";
	
/**
 * CONFIG_PARAM_NAME is the name of the request parameter indicating that the user requested
 * configuration (maximized view)
 */
	public static final String CONFIG_PARAM_NAME= "NPConfig";

/**
 * NPACTION is the name of the request parameter used to indicate an action that should be handled
 * by a GadgetInstance.
 */
	public static final String 	NPACTION = "NPAction";

	public static final String NPSERVICE = "NPService";
	public static final String NPFULLPAGE = "NPFullpage";
	public static final String NPPAGE = "NPPage";

    /**
     * Request parameters carrying login credentials; shouldAuthenticate needs both to be present,
     * while authenticate reads them only when the session credential supplied no username.
     */
    public static final String NPUSERNAME = "NPUser";
    public static final String NPPASSWORD = "NPPassword";
	public static final String HELP_SUPPORT_PARAM_NAME = "NPHelp";
	/**
	 * Request attribute a gadget sets during handleAction to ask for post-request handling; when
	 * present, handlePostRequestActions runs and a true result means the gadget answered the
	 * request itself.
	 */
	public static final String NPPOST_REQUEST_ACTIONS_ATTR = "NPPostRequestActions";

	public static final String SERVICE_NOT_FOUND_PARAM = "ServiceNotFound";
    public static final String TASKID = "taskId";

	/**
	 * Request attribute marking a frame service request; processServiceRequest then streams HTML
	 * for gadgets preferring text/html, and getFullBrandingStylesheetURI may bring back the system
	 * stylesheets.
	 */
	public static final String FRAME_SERVICE_REQUEST = "FrameServiceRequest";

	public static final String NPSERVLETMANAGER = "NPServletManager";

	/**
	 * Parameter read by processRequest: with the "PortalData" or "ServiceAsData" value a service
	 * request gets the full buildPage document instead of the raw getData output.
	 */
	public static final String PORTAL_SERVICE_DATA_TYPE = "NPServiceDataType";
	public static final String PORTAL_SERVICE_PORTAL_DATA = "PortalData";
	public static final String CLIENT_PROPERTIES = "ClientProperties";
	public static final String PORTAL_SERVICE_AS_GADGET_DATA = "ServiceAsData";

	public static final String Custom_Session_Data = "Custom Session Data";
    
    public static final String GADGET_TIMEOUT_PARAMETER = "Gadget Timeout";
    public static final int DEFAULT_GADGET_TIMEOUT_VALUE = 8000; //8 seconds

	/**
	 * Session attribute holding the Hashtable of this session's instances keyed by instance ID;
	 * registerGadgetInstance creates it on first use and delegation swaps entries in it.
	 */
	public static final String SESSION_GADGET_INSTANCES = "System.SessionGadgetInstances";
    /**
     * Session attribute holding an Integer count used by createGadgetInstanceID; login and logout
     * remove it so generated numbering restarts.
     */
    private static final String SESSION_TOTAL_GADGET_INSTANCES = "System.SessionTotalGadgetInstances";
    public static final String SESSION_AUTH_SERVICE_REDIRECT = "System.AuthServiceRedirect";
	/**
	 * When this key is present as a session or request attribute, getFullBrandingStylesheetURI
	 * leaves out the system stylesheet set; as a request attribute it also stops
	 * processServiceRequest from adding the no-cache header.
	 */
	public static final String SESSION_NO_SYSTEM_STYLESHEETS = "System.DontUseSystemStylesheets";
    public static final String SESSION_INCLUDE_GLOBAL_VARIABLES = "System.IncludeGlobalVariables";
	/**
	 * When set in the session, releaseAllGadgets keeps the branding-area instance across login and
	 * logout instead of discarding it.
	 */
	public static final String SESSION_KEEP_MAINPAGE_INSTANCE = "System.KeepMainpageInstance";
	/**
	 * Request attribute set to the string "true" by delegateToGadget before the delegate processes
	 * the request.
	 */
	public static final String DELEGATING_ATTRIBUTE = "System.Delegating";
	/**
	 * Session attribute mapping original service names to LinkedLists of reset instances waiting
	 * for reuse by pool delegation.
	 */
	private static final String SESSION_DELEGATE_GADGET_POOLS = "System.DelegatesPools";
	public static final String CUSTOM_BACKEND_RENDERER_PORTAL_LOCATION = "Custom Backend Renderer Portal Location";
	public static final String DISPLAY_RENDERING_TIMES = "Display Rendering Times";

	private static final String DT = "GadgetManager";

	public static final String USE_CLASS_NAME_IN_ID = "System.UseGadgetInstanceClassNameInInstanceIDs";
	/**
	 * Session attribute holding, as a Long, the configuration change time last applied to the
	 * branding-area instance.
	 */
	private static final String SESSION_CONFIG_LAST_CHANGE_TIME = "System.ConfigLastChangeTime";

/**
 * Adds a Gadget to the GadgetManager HashTable.
 * 
 * @param gadgetDN	The unique Key used to add the Gadget to the HashTable
 * @param gadget	The Gadget to add.
 */
	public static void registerGadget(GadgetInstance gadget, String gadgetDN)
	{
		// Hashtable.put replaces any gadget already registered under the same DN, and a null key
		// or gadget throws NullPointerException.
		gadgets.put(gadgetDN,gadget);
	}


/**
 * Returns a Gadget from the GadgetManager HashTable.
 * 
 * @param gadgetDN	The unique Key for the Gadget to retrieve.
 * @return			The Gadget requested.
 */
	public static Gadget getGadget(String gadgetDN)
	{
		// Returns null when nothing is registered under the DN; the registry is static and shared
		// by all sessions.
		return (Gadget)gadgets.get(gadgetDN);
	}
	
/**
 * Returns the Gadget Instance addressed by the request.
 * 
 * @param req		HttpServletRequest Passed in from service().
 * @param session	Portal Session associated with the request.
* @return			Gadget Instance determined by gadgetInstanceID parameter in the request.
 */
 	public static GadgetInstance getGadgetInstance(HttpServletRequest req , PortalSession session)
	{
 		// The ID follows the parameter precedence of getGadgetInstanceID; a null ID resolves to
 		// the branding-area instance.
 		String gadgetInstanceID = getGadgetInstanceID(req);
 		return getGadgetInstance(gadgetInstanceID, session);
 }

	/**
	 * A RequestServletManager stored under the NPServletManager request attribute decides; without
	 * one, dropping the NPFullpage attribute makes writeWebAppInfo and getNormalServletReference
	 * treat the request as a normal page request.
	 */
	public static void overrideFullpageRequest(HttpServletRequest req)
	{
        RequestServletManager rsManager = (RequestServletManager)req.getAttribute("NPServletManager");
        if (null != rsManager)
        {
            rsManager.overrideFullpageRequest(req);
        }
        else
        {
		    req.removeAttribute("NPFullpage");
        }
	}
	
/**
 * Returns the Gadget Instance associated with a page service.
 * 
 * @param req		HttpServletRequest Passed in from service().
 * @param session	Portal Session associated with the request.
 * @return			Gadget Instance determined by page parameter in the request.
 */
 	public static GadgetInstance getPageInstance(HttpServletRequest req , PortalSession session)
 	{
 		// A missing NPPage parameter yields null, so callers can fall back to the parent instance
 		// or the addressed instance itself.
 		String serviceName = getPageID(req);
 		if ( null == serviceName )
 			return null;

 		return getGadgetInstance(serviceName, session);
 	}

/**
 * Returns the Gadget Assignment associated with a Service.
 * 
 * @param req		HttpServletRequest Passed in from service().
 * @param session	Portal Session associated with the request.
 * @param serviceName	Service name for the Gadget.
 * @return					The Gadget Assignment for the Service.
 */
 	public static GadgetAssignment getServiceAssignment(HttpServletRequest req, PortalSession session, String serviceName)
 	{	
        // The request is not consulted; the result depends only on the session's page
        // configuration.
        return getServiceAssignment(session, serviceName);
 	}

 	public static GadgetAssignment getServiceAssignment(PortalSession session, String serviceName)
    {
        GadgetAssignment serviceAssignment=null;

        // The inheritance object merges all assignments visible to this session's page; the map is
        // keyed by service name, so an unknown name gives null.
        Inheritance inh = ConfigManager.buildMyPage(session);
        HashMap hmServiceAssignments = inh.getAllGadgetAssignmentsHashMap(session);
        if ( hmServiceAssignments != null)
            serviceAssignment =  (GadgetAssignment)hmServiceAssignments.get(serviceName);

        return serviceAssignment;
    }

/**
 * Extracts a page id from the request, if it exists.
 *
 * @param req		HttpServletRequest Passed in from service().
 * @return			The page id.
 */
 	public static String getPageID(HttpServletRequest req)
 	{
 		return ((DefaultPortalRequest)req).getParameter(NPPAGE,true);
 	}
 	
/**
 * Returns the main page (branding area) Gadget Instance of the session,
 * creating it if needed.
 * 
 * @return		 The main page Gadget Instance.
 */
 	private static GadgetInstance getMainPageGadgetInstance(PortalSession session)
 	{
        // The page inheritance is built on every call because both branches need it: one to create
        // the instance, the other to compare configuration change times.
        Inheritance inh = ConfigManager.buildMyPage(session);

 		GadgetInstance mainPageGadgetInstance = 
 			(GadgetInstance)session.getAttribute(SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY);
 
 		// First use in a session builds a synthetic assignment for the branding area, placed in
 		// Column 1 of the Body location with priority 0, rather than taking one from the page
 		// assignments.
 		if(null == mainPageGadgetInstance) {
            // Create GadgetInstance From GadgetAssignment
            GadgetAssignment mainPageGadgetAssign = new GadgetAssignment();
            Scheme brandingAreaScheme = inh.getBrandingAreaScheme();
            ConfigData cd = brandingAreaScheme.getSettings();

            // A null display value falls back to a built-in title string.
            String portalTitle = cd.getSingleSettingDisplayValue("Portal Title", session);
            if (portalTitle == null)
                portalTitle = new String("Novell exteNd Director");

            //Set the appropriate BrandingArea AssignmentName
            mainPageGadgetAssign.setAssignmentName(portalTitle);
                
            //Set the appropriate BrandingArea GadgetDN
            mainPageGadgetAssign.setGadgetDN(MAIN_PAGE_GADGET_INSTANCE_CLASS_PROPERTY);
            
            // Column
            mainPageGadgetAssign.setColumn("Column 1");
            
            // Location
            mainPageGadgetAssign.setLocation("Body");
            
            // Priority
            mainPageGadgetAssign.setPriority("0");
            
            // Create the actual branding area gadget instance
            mainPageGadgetInstance = createGadgetInstance( mainPageGadgetAssign, session );
            // The instance is cached before the skin is applied, so later calls take the refresh
            // branch; SESSION_CONFIG_LAST_CHANGE_TIME is not set here, so the first refresh check
            // compares against 0 and reapplies title and skin whenever the configuration reports a
            // positive change time.
            session.setAttribute(SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY, mainPageGadgetInstance);    
            // A skin chosen through the SkinSwitcher override attribute wins; only without it is
            // the configured "Skin Name" applied, with "default" when unset.
            String skinOverride = (String) session.getAttribute("SkinSwitcher.SkinOverride");
            if (skinOverride == null)
                session.setSkin(cd.getSingleSetting("Skin Name", "default"));
        }
        else {
            // Check if any config changes have occured that need to be applied to the branding area service
            long lLastChangedTime = 0;
            // A missing attribute counts as time 0, so any positive configuration change time
            // triggers the refresh.
            Long sessionLastChangedTime = (Long)session.getAttribute( SESSION_CONFIG_LAST_CHANGE_TIME );
            if ( sessionLastChangedTime != null )
                 lLastChangedTime = ((Long)sessionLastChangedTime).longValue();

            long lLastConfigChangeTime = inh.getLastChangedTime();

            // Example: a stored session value of 1000 and a configuration time of 1500 refresh
            // title and skin and store 1500; a later call that still sees 1500 skips the branch.
            if ( lLastConfigChangeTime > lLastChangedTime )
            {
                if (Debug.isLoggable(3)) 
                {
                    Debug.log(DT, 3, "Configuration change detected: Updating the Branding Area Settings");
                }

                //Update the Session Last Changed Value
                session.setAttribute( SESSION_CONFIG_LAST_CHANGE_TIME, new Long(lLastConfigChangeTime) );

                Scheme baScheme = inh.getBrandingAreaScheme();
                ConfigData cd = baScheme.getSettings();

                // Update the existing GadgetInstance from the GadgetAssignment
                GadgetAssignment baGadgetAssign = mainPageGadgetInstance.getGadgetAssignment();

                // Unlike creation, a null title here keeps the existing assignment name rather
                // than substituting a default.
                String portalTitle = cd.getSingleSettingDisplayValue("Portal Title", session);
                if (portalTitle != null)
                    baGadgetAssign.setAssignmentName(portalTitle);

                String skinOverride = (String) session.getAttribute("SkinSwitcher.SkinOverride");
                if (skinOverride == null)
                    session.setSkin(cd.getSingleSetting("Skin Name", "default"));
            }    
        }
        // Later calls return the cached attribute; releaseAllGadgets removes it unless the
        // keep-main-page attribute is set, forcing recreation on next use.
        return mainPageGadgetInstance;
 	}

	public static GadgetInstance getGadgetInstance(String gadgetInstanceID, PortalSession session)
	{
		GadgetInstance gadgetInstance = null;
		// A null ID means the request addressed no particular instance, so the branding area is
		// served.
		if ( null == gadgetInstanceID )
		{
			gadgetInstance = getMainPageGadgetInstance(session);
		}
		else
		{
			Hashtable gadgetInstances = null;
			gadgetInstances = (Hashtable) session.getAttribute(SESSION_GADGET_INSTANCES);
	
			if(null != gadgetInstances) {
				gadgetInstance = (GadgetInstance) gadgetInstances.get(gadgetInstanceID);
			}
			
			// An ID not in the session table is treated as a service name: when the page has such
			// an assignment a new instance is created and registered, otherwise null is returned
			// and callers fall back to the authentication or error service.
			if(null == gadgetInstance) 
			{
				// Get Gadget Assign from Service Name
				GadgetAssignment serviceAssignment = getServiceAssignment(session, gadgetInstanceID);
				if ( serviceAssignment != null )
				{
					gadgetInstance = createGadgetInstance(serviceAssignment, session);
				}
			}
		}
			
		return gadgetInstance;
	}

	/**
	 * Differs from getGadgetInstance in never substituting the branding-area instance; the ID is
	 * always used as table key and service name, which suits the fixed authentication, error and
	 * delegate service names.
	 */
	public static GadgetInstance getExactGadgetInstance(String gadgetInstanceID, PortalSession session)
	{
		GadgetInstance gadgetInstance = getExistingGadgetInstance(gadgetInstanceID, session);
		
			if(null == gadgetInstance) 
			{
				// Get Gadget Assign from Service Name
				GadgetAssignment serviceAssignment = getServiceAssignment(session, gadgetInstanceID);
				if ( serviceAssignment != null )
				{
					gadgetInstance = createGadgetInstance(serviceAssignment, session);
				}
			}
		return gadgetInstance;
	}

	/**
	 * Pure lookup without creation; returns null when the session has no table yet or the ID is
	 * unknown.
	 */
	public static GadgetInstance getExistingGadgetInstance(String gadgetInstanceID, PortalSession session)
	{
		GadgetInstance gadgetInstance = null;
		
		Hashtable gadgetInstances = null;
		gadgetInstances = (Hashtable) session.getAttribute(SESSION_GADGET_INSTANCES);
	
		if(null != gadgetInstances) 
		{
			gadgetInstance = (GadgetInstance) gadgetInstances.get(gadgetInstanceID);
		}
	
		return gadgetInstance;
	}

 	/**
 	 * The session must hold a ServiceSyncLock under "System.SessionLock"; creation through the
 	 * shared default factory runs under it so concurrent requests of one session do not build
 	 * instances at the same time.
 	 */
 	public static GadgetInstance createGadgetInstance(GadgetAssignment gadgetAssignment, PortalSession session)
 	{
 		GadgetInstance gadgetInstance = null;
 		if(gadgetAssignment != null) {
 			Gadget gadgetFactory = defaultGadget;
 			ServiceSyncLock lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
 			lock.lock();
 			try
 			{
 				gadgetInstance = gadgetFactory.createGadgetInstance(gadgetAssignment, session);
 			}
 			finally
 			{
				lock.unlock();
 			}
 			// Registration assigns an ID when the instance has none, then the window state mirrors
 			// the assignment's minimized flag: "min" when minimized, otherwise "max".
 			if (null != gadgetInstance)
 			{
 				registerGadgetInstance(gadgetInstance,session);
 				if(!gadgetAssignment.getMinimized()) {
 					gadgetInstance.setWindowState("max");
 				} else {
 					gadgetInstance.setWindowState("min");
 				}
 			}
 		}
 		return gadgetInstance;
 	}

/**
 * Extracts a gadget instance id from the request, if it exists.
 *
 * @param req		HttpServletRequest Passed in from service().
 * @return			The Gadget Instance id.
 */
 	public static String getGadgetInstanceID(HttpServletRequest req)
 	{
		// Parameters are tried in order GI_ID, NPService, taskId, NPPage; an empty value counts as
		// missing for the first three, e.g. GI_ID="" with NPService="Mail" yields "Mail". The
		// NPPage result is returned as is, even if empty.
		String sID = null;
        sID = ((DefaultPortalRequest)req).getParameter("GI_ID", true);
		if((null == sID) || sID.length() == 0)
			sID = ((DefaultPortalRequest)req).getParameter(NPSERVICE, true);
		if((null == sID) || sID.length() == 0)
			sID = ((DefaultPortalRequest)req).getParameter(TASKID, true);
		if((null == sID) || sID.length() == 0)
			sID = getPageID(req);
			
 		return sID;
 	}
 	
/**
 * Determines if the request is for full branding.
 * 
 * @param req		HttpServletRequest Passed in from service().
 * @return			true, if the request is for full branding.
 */
 	public static boolean isFullBranding(HttpServletRequest req, PortalSession session)
 	{
 		// Matches "branding" in any case, taken from the FULLPAGE parameter or, when that is
 		// absent, from the addressed instance.
 		String fullPageMode = getFullPageMode(req, session);
 		return "branding".equalsIgnoreCase(fullPageMode);
 	}
 	
/**
 * Determines if the request is for full data.
 * 
 * @param req		HttpServletRequest Passed in from service().
 * @return			true, if the request is for full data.
 */
 	public static boolean isFullData(HttpServletRequest req, PortalSession session)
 	{
 		String fullPageMode = getFullPageMode(req, session);
 		// "data" or "y", in any case, both mean full data; isFullPage is defined as this same
 		// test.
 		return "data".equalsIgnoreCase(fullPageMode) || "y".equalsIgnoreCase(fullPageMode);
 	}
 	
/**
 * Determines if the request is for full page.
 * 
 * @param req		HttpServletRequest Passed in from service().
 * @return			true, if the request is for full page.
 */
 	public static boolean isFullPage(HttpServletRequest req, PortalSession session)
 	{
 		return isFullData(req, session);
 	}

/**
 * Determines if the request is for a service.
 * 
 * @param req		HttpServletRequest Passed in from service().
 * @return			true, if the request is for a service.
 */
 	public static boolean isServiceReq(HttpServletRequest req)
 	{
 		// True only for a non-empty NPService parameter.
 		String gadgetCode = ((DefaultPortalRequest)req).getParameter(NPSERVICE, true);
 		return ( gadgetCode != null && gadgetCode.length() > 0);
 	}
 	
	/**
	 * The FULLPAGE parameter wins; without it the addressed instance, resolved or even created
	 * through getGadgetInstance, reports its own mode, and null results when neither gives one.
	 */
	static String getFullPageMode(HttpServletRequest req, PortalSession session)
	{
 		String fullPageMode = ((DefaultPortalRequest)req).getParameter("FULLPAGE", true);
		if (fullPageMode == null)
 		{
			GadgetInstance gadgetInstance = getGadgetInstance(req, session);
			if (gadgetInstance != null)
				fullPageMode = gadgetInstance.getFullPageMode(req);
 		}
		return fullPageMode;
	}

/**
 * Obtains the proxy server and port to use for connecting to other systems.
 * @return The proxy server and port as a String.  Example:  proxy.example:3001
 */
 	public static String getProxyServer()
 	{
 		// Returns the "ProxyServer" setting when non-empty and the empty string otherwise, so
 		// callers can prefix it to a path unconditionally.
 		String proxy;
		if (null != (proxy = ConfigManager.getSingleSetting("ProxyServer")))
		{
			if (proxy.length() > 0)
			{
				return proxy;
			}
		}
		return "";
 	}

/**
 * Returns the host name that was used when accessing the Portal.
 * The returned value will be null if neither an incoming request nor
 * a configured setting specifies a host name.
 * @param session		The session of the current user
 * @return			A String representing the host name used to access the portal
 */
 	public static String getPortalHostname(PortalSession session)
 	{
 		// The session's PORTAL_HOST_NAME attribute is passed as the second argument of
 		// getSingleSetting, the position the other calls here use for a default, so a configured
 		// "ProxyServer" value comes first.
 		return ConfigManager.getSingleSetting("ProxyServer", (String)session.getAttribute("PORTAL_HOST_NAME"));
 	}

 	/**
 	 * "Cookie Expire Time" is counted in days and converted to seconds for Cookie.setMaxAge, e.g.
 	 * 30 gives 30*24*60*60 = 2592000; zero or negative values are returned unchanged, and
 	 * shouldAuthenticate only looks for a login cookie when the result is positive.
 	 */
 	public static int getCookieTimeout()
 	{
 		int timeout = ConfigManager.getSingleIntSetting("Cookie Expire Time", 0);
 		if(timeout > 0)
 			timeout = timeout * 24 * 60 * 60;
 		return timeout;
 	}
 	
 	/**
 	 * A missing render parameter leaves the session's current XSL state untouched.
 	 */
 	public static void setXSLSupport(HttpServletRequest req, PortalSession session)
 	{
 		String renderInstruction = ((DefaultPortalRequest)req).getParameter(RENDER, true);
 		if (renderInstruction!=null)
 		{
 			if (renderInstruction.equals(RENDER_OFF))
 				session.setXSLSupported(true);
 			else if (renderInstruction.equals(RENDER_CLEAR))
 				session.clearTestXSLSupport();
 			else
 				session.setXSLSupported(false);
 		}
 	}
 	
	/**
	 * Returns null when the session has no client property table or the name is absent from it.
	 */
	public static String getClientProperty(PortalSession session, String propertyName)
	{
		Hashtable ht = (Hashtable)session.getAttribute(CLIENT_PROPERTIES);
		if ( ht != null )
			return (String)ht.get(propertyName);
		else
			return null;
	}
 	
	/**
	 * Steps run in a fixed order: resolve the instance, authenticating first if needed; redirect
	 * undetected browsers; answer custom content directly; otherwise handle the action under the
	 * session lock, run post-request actions, write the cookie, write the response and finally
	 * check the directory connection timeout.
	 */
	public void processRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);

 		// All work for one instance is serialized on the instance monitor, with the session lock
 		// taken inside it around gadget calls; callGetData synchronizes on the same instance
 		// again, which the reentrant monitor permits.
 		synchronized(gadgetInstance)
 		{
			setXSLSupport( req, session );
			try	{
				// put the browsers that do not support XSL into detection mode
				if (getGadgetInstanceID(req)==null && session.testXSLSupport() && !isServiceReq(req))
				{
					// Browsers whose XSL support is still untested are sent, on a plain page
					// request, to detect.html under the published resource path with the original
					// context and servlet path as the query, e.g.
					// "/app/portal/detect.html?/app/servlet/portalservice" when no proxy is
					// configured.
					String redirectURI = getProxyServer()+getAbsolutePublishedResourcePathRelToDomain(req)+"/detect.html?"+req.getContextPath()+req.getServletPath();
					resp.sendRedirect(redirectURI);
					return;
				}
			} catch(IOException e) {
				throw new ServletException(e.getMessage());
			}

            // The per-instance request wrapper is what the gadget sees for actions and processing;
            // the raw request is still used for hit events and page building.
            DefaultPortalRequest theRequest = (DefaultPortalRequest)req;
            DefaultPortalRequest instRequest = theRequest.getInstanceRequestWrapper(theRequest,gadgetInstance);

 		 	try {
                // Custom content skips action handling and page building: the gadget writes the
                // whole response from processRequest, under the session lock.
                if (customContentType(req)) {
                    postGadgetHitEvent(req, gadgetInstance, session);
                    ServiceSyncLock lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
                    lock.lock();
                    try
                    {
                        gadgetInstance.processRequest(instRequest, resp);
                    }
                    finally
                    {
                        lock.unlock();
                    }
                    return;
                }

                postGadgetHitEvent(req, gadgetInstance, session);
                // An NPAction parameter wins; otherwise the instance derives the action from the
                // request.
                String action = getAction(req, session);
                ServiceSyncLock lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
                lock.lock();
                try
                {
                    gadgetInstance.handleAction(action, instRequest);
                }
                finally
                {
                    lock.unlock();
                }
                // The page is only built when no post-request actions were requested or when
                // handling them returned false, meaning the gadget did not answer the request
                // itself.
                if ( null == instRequest.getAttribute( NPPOST_REQUEST_ACTIONS_ATTR ) ||
                     !handlePostRequestActions(gadgetInstance, instRequest, resp, session) )
                {

                    // SET_COOKIE in the session asks for a persistent login cookie; setCookie
                    // clears the flag once it has dealt with it.
                    if (session.getAttribute("SET_COOKIE") != null) {
                        setCookie(resp, session);
                    }
            
                    // A plain service request gets only the gadget's getData output, while
                    // PortalData and ServiceAsData service requests and all page requests get the
                    // full buildPage document.
                    if (isServiceReq(req) && !isPortalServiceDataReq(req) && !isServiceAsGadgetReg(req))
                        getServiceResponse(req, resp, session, gadgetInstance);
                    else
                        buildPage(req, resp, session);
            
                    // Runs after the response is written; a PortalException here is wrapped into
                    // ServletException like any other failure of the request.
                    PortalConnection pc = AuthenticationManager.getConnection(session);
                    pc.checkTimeout();
                }
            } catch (PortalException e) {
                Debug.log(DT, 1, e);
                throw new ServletException(e.getMessage(), e);
            } catch (Exception e)  {
				Debug.log(DT, 1, e);
 				throw new ServletException(e.getMessage(), e);
 			}
        }
 	}
	
	/**
	 * bCloseResponse is passed down to decide whether the rendering step closes the response
	 * stream, letting a caller keep writing after this returns.
	 */
	public void processServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session, boolean bCloseResponse)
	throws ServletException
 	{		
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
        
		// The no-system-stylesheets request attribute suppresses the no-cache header, leaving
		// caching headers to whoever set that attribute.
		if (req.getAttribute(SESSION_NO_SYSTEM_STYLESHEETS) == null)
		{
			resp.setHeader("Cache-Control","no-cache");
		}

 		synchronized(gadgetInstance)
 		{
			// A true result means a post-request action already answered the request, so nothing
			// more is written.
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 				return;

			resp.setContentType(session.getContentType());
				
 			// After delegation the rendered instance is the one the addressed instance redirects
 			// to, or the instance itself.
 			GadgetInstance dataGadgetInstance =  gadgetInstance.getRedirectionOrSelf(); 	
			
			// Frame requests for gadgets whose preferred type is text/html bypass PortalData and
			// XSL and stream getData output directly.
			if(req.getAttribute(FRAME_SERVICE_REQUEST) != null) {
				if ( "text/html".equalsIgnoreCase(dataGadgetInstance.getPreferredDataType()) )
					buildUnrenderedHTMLResponse(dataGadgetInstance, req, resp, session, bCloseResponse);
				else
					buildRenderedResponse(req, resp, dataGadgetInstance, session, bCloseResponse);
			}
			else
				buildRenderedResponse(req, resp, dataGadgetInstance, session, bCloseResponse);
 		}
 	}
	
/**
 * Processes an XML service request.
 *	
 * @param req 		  The HttpServletRequest object
 * @param resp 		  The HttpServletResponse object
 */ 	
	public void processXMLServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 				return;

 			// Unlike the rendered variants, no session content type or no-cache header is set
 			// here; buildUnrenderedXMLResponse sets the XML content type itself.
 			gadgetInstance =  gadgetInstance.getRedirectionOrSelf(); 	
 			buildUnrenderedXMLResponse( gadgetInstance, req, resp, session);
 		} 
 	}

	/**
	 * The addressed instance only handles the action; the response is always the whole
	 * branding-area page.
	 */
	public void processPortalServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{		
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		resp.setHeader("Cache-Control","no-cache");

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 				return;

			resp.setContentType(session.getContentType());
				
 			gadgetInstance =  getMainPageGadgetInstance(session); 
			buildRenderedResponse(req, resp, gadgetInstance, session, true);
 		}		
 	}

/**
 * Processes an XML Portal Service request.
 *	
 * @param req 		  The HttpServletRequest object
 * @param resp 		  The HttpServletResponse object
 */ 	
	public void processXMLPortalServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 				return;

 			gadgetInstance =  getMainPageGadgetInstance(session); 
 			buildUnrenderedXMLResponse( gadgetInstance, req, resp, session);
 		} 
	}

	/**
	 * Renders the addressed instance, or the instance it redirects to, alone as the page root.
	 */
	public void processFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{		
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		resp.setHeader("Cache-Control","no-cache");

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 					return;

 			GadgetInstance dataGadgetInstance =  gadgetInstance.getRedirectionOrSelf(); 	

			resp.setContentType(session.getContentType());
				
			buildRenderedResponse(req, resp, dataGadgetInstance, session, true);
 		}		
 	}

/**
 * Processes an XML FullPage Service request.
 *	
 * @param req 		  The HttpServletRequest object
 * @param resp 		  The HttpServletResponse object
 */ 	
	public void processXMLFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 				return;

 			GadgetInstance dataGadgetInstance =  gadgetInstance.getRedirectionOrSelf(); 	
 			buildUnrenderedXMLResponse( dataGadgetInstance, req, resp, session);
 		} 
 	}
 	
	public void processNormalFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{		
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		resp.setHeader("Cache-Control","no-cache");

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 					return;

			GadgetInstance dataGadgetInstance;

			resp.setContentType(session.getContentType());

			// When the instance reports no full-page mode the whole branding page is rendered
			// instead, and NPFullpage is removed so the servlet references written into it point
			// at the normal servlets rather than the full-page ones.
			if (null == gadgetInstance.getFullPageMode(req))
			{
				dataGadgetInstance = getMainPageGadgetInstance(session);
				req.removeAttribute("NPFullpage");
			}
 			else
 			{
 				dataGadgetInstance =  gadgetInstance.getRedirectionOrSelf();
 			}

 			buildRenderedResponse(req, resp, dataGadgetInstance, session, true);
 		}		
 	}

/**
 * Processes an XML Normal Full Page Service Request.
 *	
 * @param req 		  The HttpServletRequest object
 * @param resp 		  The HttpServletResponse object
 */ 	
	public void processXMLNormalFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 				return;

			GadgetInstance dataGadgetInstance;

			if (null == gadgetInstance.getFullPageMode(req))
			{
				dataGadgetInstance = getMainPageGadgetInstance(session);
				req.removeAttribute("NPFullpage");
			}
 			else
 			{
 				dataGadgetInstance =  gadgetInstance.getRedirectionOrSelf();
 			}

 			buildUnrenderedXMLResponse( dataGadgetInstance, req, resp, session);
 		} 
 	}

	/**
	 * The page to render is chosen in order: the NPPage instance, the addressed instance's parent,
	 * then the addressed instance itself.
	 */
	public void processPageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{		
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		resp.setHeader("Cache-Control","no-cache");

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 					return;

			resp.setContentType(session.getContentType());

			GadgetInstance pageGadgetInstance = getPageInstance(req, session); 
			
			if (pageGadgetInstance == null)
				pageGadgetInstance = gadgetInstance.getParentInstance();

			if (pageGadgetInstance == null)
				pageGadgetInstance = gadgetInstance;
				
			buildRenderedResponse(req, resp, pageGadgetInstance, session, true);
 		}		
 	}

/**
 * Processes an XML Page Service request.
 *	
 * @param req 		  The HttpServletRequest object
 * @param resp 		  The HttpServletResponse object
 */ 	
	public void processXMLPageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 						return;

			GadgetInstance pageGadgetInstance = 
				getPageInstance(req, session); 
			
			if (pageGadgetInstance == null)
				pageGadgetInstance = gadgetInstance.getParentInstance();

			if (pageGadgetInstance == null)
				pageGadgetInstance = gadgetInstance;

 			buildUnrenderedXMLResponse( pageGadgetInstance, req, resp, session);
 		} 
 	}

	/**
	 * Writes only the instance's getData output as UTF-8 XML, with no PortalData envelope,
	 * stylesheet or rendering.
	 */
	public void processXMLDataServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);

 		synchronized(gadgetInstance)
 		{
			if ( processInstanceRequest(req, resp, gadgetInstance, session) ) 
 				return;

			resp.setContentType("text/xml; charset=UTF-8");
			
			try {			
				BufferedWriter out = new BufferedWriter(resp.getWriter());
				// The static callGetData wraps the request for this instance and holds the
				// instance monitor while the gadget writes.
				GadgetManager.callGetData(gadgetInstance,req,out,null);
				out.close();
				PortalConnection pc = AuthenticationManager.getConnection(session);
				pc.checkTimeout();
			} catch (IOException e) {
				throw new ServletException(e);
			} catch (PortalException e) {
				throw new ServletException(e);
			}
 		}
	}

	/**
	 * Custom content goes straight to the gadget with the unwrapped request; no action is
	 * dispatched and the session lock is not taken, only the instance monitor.
	 */
	public void processCustomContentServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
 	{		
 		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
                    
 		synchronized(gadgetInstance)
 		{
			try {
				postGadgetHitEvent(req, gadgetInstance, session);
 				gadgetInstance.processRequest(req, resp);
				
 				if (session.getAttribute("SET_COOKIE") != null) 
 				{
 					setCookie(resp, session);
 				}
 			} catch (PortalException e) {
 				throw new ServletException(e.getMessage());
 			}

 		}
	}

 	/**
 	 * Translates the gadget's PortalException into ServletException, keeping only the message.
 	 */
 	public boolean handlePostRequestActions(GadgetInstance service, 
 		HttpServletRequest req, 
 		HttpServletResponse resp, 
 		PortalSession session) throws ServletException
 	{
 		try {
 			return service.handlePostRequestActions(req, resp);
 		} catch (PortalException e) {
 			throw new ServletException(e.getMessage());
 		}
 	}

    /**
     * Authentication runs before the lookup, so a successful login changes the session state that
     * both the lookup and the logged-out test below see.
     */
    GadgetInstance authenticationAndGetService(HttpServletRequest req, HttpServletResponse resp, PortalSession session) 
 	{
 		// If user is not logged in, validate credentials.
 		if (shouldAuthenticate(req, session))
 			authenticate(req, resp, session);
	
		GadgetInstance gadgetInstance = getGadgetInstance(req, session);

		if(null == gadgetInstance) {
			// A missing instance for a logged-out user is taken as a need to log in: the full
			// request URL with its query string is kept in the session for the authentication
			// service to return to. Otherwise the error service is returned with the unresolved ID
			// recorded.
			if(AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut"))
			{
				String url = req.getRequestURL().toString();
				if ( null != req.getQueryString() )
					url = url + "?" + req.getQueryString();
				session.setAttribute(SESSION_AUTH_SERVICE_REDIRECT, url);
				gadgetInstance = getAuthService(session);
 			} else {
	 			// something went very wrong
	 			gadgetInstance = getErrorService(session, getGadgetInstanceID(req));
			}
 		}
 		return gadgetInstance;
 	}

	/**
	 * Shared first step of the service entry points: wraps the request for the instance, posts the
	 * hit event and dispatches the action under the session lock, then returns true only when
	 * post-request actions were requested and reported that they answered the request.
	 */
	boolean processInstanceRequest(HttpServletRequest req, HttpServletResponse resp, GadgetInstance gadgetInstance, PortalSession session)
	throws ServletException
	{
		DefaultPortalRequest theRequest = (DefaultPortalRequest)req;
		DefaultPortalRequest instRequest = 
			theRequest.getInstanceRequestWrapper(theRequest,gadgetInstance);

		// The lock is released in finally, so a failing action does not leave the session blocked.
		ServiceSyncLock lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
		lock.lock();
		try
		{
			postGadgetHitEvent(req, gadgetInstance, session);
			String action = getAction(req, session);
			gadgetInstance.handleAction(action, instRequest);
		}
		catch (PortalException e)
		{
			throw new ServletException(e.getMessage());
		}
		finally
		{			
			lock.unlock();
		}
		if ( null != instRequest.getAttribute( NPPOST_REQUEST_ACTIONS_ATTR ) )
			return handlePostRequestActions(gadgetInstance, instRequest, resp, session);
		else return false;
	}

 	/**
 	 * Persists a login cookie: the password is serialized, encrypted with a per-user key and
 	 * written to the configured directory attribute, while the cookie itself carries only the user
 	 * DN and the key.
 	 */
 	public static void setCookie(HttpServletResponse resp, PortalSession session)
 	{
 		LDAPCredentials user = AuthenticationManager.getCurrentCredentials(session);
 		String username = session.getUserDN();
 		String password = user.getPassword();

 		// Returns before clearing SET_COOKIE when either value is missing, so the flag stays set
 		// for a later call.
 		if(username == null || password == null) {
 			return;
 		}
 		String sPasswordAttribute = ConfigManager.getSingleSetting("Encrypted Password Attribute");
 		String sCookieName = ConfigManager.getSingleSetting("Cookie Name", "NPS");
 		// Without an "Encrypted Password Attribute" setting no cookie is written, though
 		// SET_COOKIE is still cleared below.
 		if(sPasswordAttribute != null) {
 			String key;
 			try {
 				// The key is read from the "Cookie"/"Key" credential slot; if reading throws, a
 				// new GUID string becomes the key and is stored for later logins, a storage
 				// failure being only logged.
 				key = (String) AuthenticationManager.getCredentials(
 						session, "Cookie", "Key");
 			} catch (Exception e) {
 				GUID g = new GUID();
 				key = g.toString();
 				try {
 					AuthenticationManager.setCredentials(
 							session, "Cookie", "Key", key, null);
 				} catch (Exception ex) {
 					Debug.log(DT, ex);
 				}
 			}
 
 			CryptSS css =
 				new XORCrypt();
 			byte[] baPassword = null;
 
 			try
 			{
 				ByteArrayOutputStream ostream =
 				new ByteArrayOutputStream();
 				// The password String is Java-serialized rather than written as raw bytes;
 				// authenticate reverses this with ObjectInputStream after decryption.
 				ObjectOutputStream p = new ObjectOutputStream(ostream);
 				p.writeObject(password);
 				baPassword = ostream.toByteArray();
 				p.flush();
 				ostream.close();
 
 				// The return value of encryptCredentials is not used; the same array is then
 				// written, and authenticate reads that attribute back and decrypts it with the key
 				// carried in the cookie.
 				css.encryptCredentials(key, baPassword);
 				PortalConnection pc = 
 				AuthenticationManager.getConnection(session);
 				pc.writeByteArrayAttribute(username, sPasswordAttribute, baPassword);

 			}
 			catch(Exception e) {
 				Debug.log(DT, 1, e);
 			}
 			// A failure while storing the password is only logged; the cookie is still added.
 			NPCookie cookie = new NPCookie(username, key);

 			Cookie pCookie = new Cookie(sCookieName, cookie.getObjectAsString());
 			int timeout = getCookieTimeout();
 			// Uses getCookieTimeout, so the configured days become the cookie's max age in
 			// seconds.
 			pCookie.setMaxAge(timeout);
 			resp.addCookie(pCookie);
 		}
 		session.removeAttribute("SET_COOKIE");
 	}
     
    /**
     * Only a logged-out session can need authentication; the triggers are checked in order: a
     * session credential object, the NPUser/NPPassword pair, a Basic Authorization header and, for
     * requests naming no instance, a persistent login cookie when the cookie timeout is positive.
     */
    protected static boolean shouldAuthenticate(HttpServletRequest req, PortalSession session)
    {
 		boolean needsAuth = false;
 
 		if(AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut")) {
 
 			// First check for NetIdentity's context object.
 			if(needsAuth == false && 
 				session.getAttribute("NETIDENTITY_CREDENTIAL") != null)
 			{
 				needsAuth = true;
 				return needsAuth;
 			} 
 
             // Unlike the other triggers this one does not return at once, but the later checks
             // can only lead to the same true result.
             if (((DefaultPortalRequest)req).getParameter(NPUSERNAME,true) != null 
 				&& ((DefaultPortalRequest)req).getParameter(NPPASSWORD,true) != null) {
 					needsAuth = true;
 		    }

 			// Check for basic authentication header request info
 			String sBasic = null;
 			sBasic = req.getHeader("Authorization");
 	        
 			// Any Authorization header containing "Basic" anywhere in its value counts.
 			if (null != sBasic && sBasic.indexOf("Basic") !=
 				-1) {
 					needsAuth = true;
 				return needsAuth;
 			}
 
 			// Cookie login is only tried on requests for the default page, not for a specific
 			// instance.
 			if(getGadgetInstanceID(req) == null) {
 				// look for a persistent login cookie
 				int timeout = getCookieTimeout();
 				if(timeout > 0) {
 					String sCookieName = ConfigManager.getSingleSetting("Cookie Name", "NPS");
 					Cookie[] cookies = req.getCookies();
 					if(cookies != null) {
           
 						for(int i=0; i<cookies.length; i++) {
 							// The cookie name comparison ignores case and uses "NPS" when no name
 							// is configured.
 							if(cookies[i].getName().equalsIgnoreCase(sCookieName)) {
  			              
 								needsAuth = true;
 								return needsAuth;
 							}
 						}
 					} 
 				}
 			}  
 		}
 		return needsAuth;
    }
    
    /**
     * Collects a username and password from the first source that supplies one, logs in through
     * the authentication service, and rewrites the login cookie when the password came from it;
     * most failures just return, leaving the session logged out.
     */
    protected static void authenticate(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
 	{
 		boolean usedCookie = false;
 		Authenticator authService = (Authenticator)getAuthService(session);
 		String username = null;
 		String password = null;
 		// The portal directory is read once and passed to beginLogin as the directory to log in
 		// to.
 		String directory = ConfigManager.getPortalDirectory();

 		// First check for NetIdentity's context object.
 		if(username == null || 0 == username.length()) {
 			// The first check's condition always holds since username starts null; the session
 			// credential object is consulted before any request data.
 			NetIdentityCredential nid = (NetIdentityCredential) 
 				session.getAttribute("NETIDENTITY_CREDENTIAL");
 			if (nid != null) {
 				Debug.log(DT, 
 					"Found NetIdentity Credential:" + 
 					nid.GetSessionUsername());
 				username = nid.GetSessionUsername();
 				// Dots in the credential's username are turned into commas, e.g. "a.b.c" becomes
 				// "a,b,c", before it is resolved to a full DN.
 				username = username.replace('.',',');
 				password = nid.GetSessionPassword();			
 			}
 		}

 		// Look for username and password params
 		if( username == null || 0 == username.length()) {
 			// Request parameters are read only when the session credential gave no username; a
 			// password without NPUser still leaves username null.
 			username = ((DefaultPortalRequest)req).getParameter(NPUSERNAME,true);
 			password = ((DefaultPortalRequest)req).getParameter(NPPASSWORD,true);
 		}

 		// Look for persistent cookies
 		String sCookieName = ConfigManager.getSingleSetting("Cookie Name", "NPS");
 		String sPasswordAttribute = ConfigManager.getSingleSetting("Encrypted Password Attribute");
 		
 		// Only with no username yet are the Basic header and then the cookie tried; the two are
 		// exclusive and the header wins.
 		if(username == null || 0 == username.length()) {

 			// Look for basic authentication header request info
 			String sBasic = null;
 			sBasic = req.getHeader("Authorization");
 	        
 			if (null != sBasic && sBasic.indexOf("Basic") !=
 				-1) {
 				try {
 					// Basic authentication is completed inside AuthenticationManager; username
 					// stays null afterwards, so the beginLogin step below is skipped and only the
 					// no-username message is logged.
 					AuthenticationManager.processBasicAuth(req, session);
 				} catch (LoginException ex) {
 					return;
 				}
 			}			
 			else if(sPasswordAttribute != null && sPasswordAttribute.length() > 0) {
 				// The cookie route requires a non-empty "Encrypted Password Attribute" setting,
 				// the same attribute setCookie writes to.
 				String key;
 				Debug.log(DT, 1, "Looking for Peristent Cookies");
 				Cookie[] cookies = req.getCookies();
 				if(cookies != null) {
 					for(int i=0; i<cookies.length; i++) {
 						if(cookies[i].getName().equalsIgnoreCase(sCookieName)) {

 							String sValue = cookies[i].getValue();
 							// A cookie value that cannot be decoded ends authentication without
 							// logging in.
 							NPCookie cookie = NPCookie.getNewObject(sValue);
 							if (null == cookie) return;

 							try {
 								username = cookie.getUserDN();
 								key = cookie.getKey();

 								Debug.log(DT, 1, "Found Key on Persistent Cookie");
 				
 								try {
 									CryptSS css =
 										new XORCrypt();
 									PortalConnection pc = AuthenticationManager.getConnection(session);
 									if (pc != null) {
 										// Reads the encrypted serialized password from the user's
 										// directory entry; a missing value or a missing connection
 										// returns without logging in.
 										byte[] baPassword = pc.readByteArrayAttribute(username, sPasswordAttribute);
 										if(baPassword != null) {
 											// Decryption uses the key carried in the cookie,
 											// reversing setCookie, and the result is deserialized
 											// back into the password string.
 											css.decryptCredentials(key, baPassword);
 											ByteArrayInputStream istream =
 												new ByteArrayInputStream(baPassword);
 											ObjectInputStream p = new ObjectInputStream(istream);
 											Object newObject = p.readObject();
 											p.close();
 											istream.close();
 											password = newObject.toString();
 											// The loop stops at the first matching cookie once a
 											// password has been recovered from it.
 											usedCookie = true;
 											break;
 										} else {
 											Debug.log(DT, 1, "Could not read encrypted password");
 											return;
 										}
 									} else {
 										return;
 									}
 								}
 								catch(Exception ee) {
 									Debug.log(DT, 1, ee);
 									return;
 								}
 							} catch(Exception e) {
 								Debug.log(DT, 1, e);
 								return;
 							}
 						}
 					}
 				}
 				else 
 				{
 					Debug.log(DT, "Did not find Any Cookies");
 				}
 			}
 		}

 		if(username != null) {   			
 			try
 			{
 				// Short names are expanded to a full LDAP DN before login; an ambiguous name
 				// raises MultipleLdapObjectsException.
 				username = AuthenticationManager.getFullLdapDN( username, session );
 				authService.beginLogin(req, username, password,
 					directory);
 				// The cookie is rewritten only after a cookie-based login reached the logged-in
 				// state, which also renews its max age.
 				if (usedCookie &&
 				   (AuthenticationManager.getAuthenticationState(session).equals("StateLoggedIn")))
 				{
 					setCookie(resp, session);
 				}
 			}
 			catch( MultipleLdapObjectsException ex )
 			{
 				// For an ambiguous name the password is kept in the session under CTX_LOGIN_PW for
 				// a later login step, and the user stays logged out.
 				if ( password != null )
 					session.setAttribute( "CTX_LOGIN_PW", password );
 				Debug.log(DT, 2, "Multiple User DNs found for same CN, in service authentication attemp.");
 				Debug.log(DT, 2, ex);
 			}
 			
 		} else {

 			Debug.log(DT, 1, "Authentication requested without username.");

 		}
 
 	}
    
    /**
     * The request argument is not used.
     */
    public static GadgetInstance getAuthService(HttpServletRequest req, PortalSession session)
    {
 		return getAuthService(session);
    }
    
    public static GadgetInstance getAuthService(PortalSession session)
    {
 		// The service is looked up by the fixed name "AuthenticationService" and created from the
 		// page assignments if not yet in the session.
 		return getExactGadgetInstance("AuthenticationService", session);
    }
    
    public static GadgetInstance getErrorService(HttpServletRequest req, PortalSession session)
    {
 		return getErrorService(session, null);
    }
    
    public static GadgetInstance getErrorService(PortalSession session)
    {
		// Clears any recorded bad ID so the error service does not report a stale one.
		session.removeAttribute(ErrorGadget.ERROR_GADGET_BAD_INSTANCE_ID);
		return getExactGadgetInstance("ErrorService", session);
    }
    
	public static GadgetInstance getErrorService(PortalSession session, String sGadgetInstanceId)
	{
		// A non-empty ID is recorded for the error service to report; a null or empty one clears
		// the record, e.g. "Mail" is stored while "" removes the attribute.
		if ( (sGadgetInstanceId != null) && (sGadgetInstanceId.length() != 0) )
			session.setAttribute(ErrorGadget.ERROR_GADGET_BAD_INSTANCE_ID, sGadgetInstanceId);
		else
			session.removeAttribute(ErrorGadget.ERROR_GADGET_BAD_INSTANCE_ID);

		return getExactGadgetInstance("ErrorService", session);
    }
    
	/**
	 * True only when NPServiceDataType equals "PortalData" exactly, case included.
	 */
	protected static boolean isPortalServiceDataReq( HttpServletRequest req )
	{
		String dataType = getServiceDataTypeParam( req );
		return PORTAL_SERVICE_PORTAL_DATA.equals( dataType );
	}
	
	protected static String getServiceDataTypeParam( HttpServletRequest req )
	{
		String dataType = ((DefaultPortalRequest)req).getParameter(PORTAL_SERVICE_DATA_TYPE, true);
		return dataType;
	}
	
	/**
	 * Returns null when neither the NPAction parameter nor the resolved instance provides an
	 * action.
	 */
	protected static String getAction(HttpServletRequest req, PortalSession session)
	{
		String action = ((DefaultPortalRequest)req).getParameter(NPACTION, true);
		if(action == null) {
			// Resolving the instance here may create it through getGadgetInstance if it was not
			// yet in the session.
			GadgetInstance gadgetInstance = getGadgetInstance(req, session);
			if(gadgetInstance != null) 
				action = gadgetInstance.getAction(req);
		}
		return action;
	}

	/**
	 * Hit events are posted only for requests naming an instance; the default branding page alone
	 * produces none.
	 */
	void postGadgetHitEvent(HttpServletRequest req, GadgetInstance gadgetInstance, PortalSession session)
	{
		if ( getGadgetInstanceID(req) != null )
		{
			String action = getAction(req, session);
			if (null == action) {
				// Without an action the query string stands in with ampersands turned into spaces,
				// e.g. "a=1&b=2" becomes "a=1 b=2"; with no query the action is "Unknown".
				String queryString = req.getQueryString();
				if ( null != queryString )
					action = queryString.replace('&',' ');
				else
					action="Unknown";
            }

			// Containers post a scheme hit and other gadgets a gadget hit; a null session or
			// instance is only logged.
			if (gadgetInstance instanceof ContainerGadget)
			{
				PortalEventManager.postEvent(new GadgetHitSchemeEvent(session.getUserDN(), 
																gadgetInstance.getGadgetAssignment(), 
																action));
			}
			else if (session != null && gadgetInstance != null)
			{
				PortalEventManager.postEvent(new GadgetHitGadgetEvent(session.getUserDN(), 
																gadgetInstance.getGadgetAssignment(), 
																action));
			}
			else
			{
				if (session == null)
					Debug.log("Gadget Manager", "Session is null in postGadgetHitEvent");
				if (gadgetInstance == null)
					Debug.log("Gadget Manager","gadgetInstance is null in postGadgetHitEvent");
			}
		}
	}
	
	/**
	 * Writes the raw getData output as text/xml with no charset, envelope or stylesheet, as used
	 * for plain NPService requests.
	 */
	public static void getServiceResponse(HttpServletRequest req, HttpServletResponse resp, PortalSession session, GadgetInstance gadgetInstance)
	throws PortalException
	{
        
		try {

			resp.setContentType("text/xml");
			Writer pw = resp.getWriter();
			BufferedWriter out = new BufferedWriter(pw);
			callGetData(gadgetInstance,req,out,null);
			out.flush();
			out.close();

		} catch(IOException e) {
			Debug.log(DT, 1, e);
			throw new PortalException(e.getMessage());
		} catch (GadgetInstanceException e) {
			throw new PortalException(e.getMessage());
		}
	}
	
    /**
     * Builds the main portal document: with browser XSL support the XML goes straight to the
     * response, otherwise it is buffered in a StringWriter and transformed on the server with the
     * same stylesheet URI.
     */
    void buildPage(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
    	throws PortalException
    {
    	
        try {
			Writer pw = null;
            // Each branch sets its own content type; the no-cache header is only added in the
            // server-rendered branch.
            if(session.isXSLSupported()) {
				resp.setContentType("text/xml; charset=UTF-8");
				pw = resp.getWriter();
    		} else {
         		resp.setContentType(session.getContentType());
 				resp.setHeader("Cache-Control","no-cache");
				pw = new StringWriter();
    		}
    		BufferedWriter out = new BufferedWriter(pw);

 			GadgetInstance gadgetInstance = null;

			// Full data and full branding requests render the addressed instance as the page root;
			// any other request renders the branding area.
			if (isFullData(req, session) || isFullBranding(req, session))
			{
				gadgetInstance = getGadgetInstance(req, session);
			}
 			else
 			{ 			
 				gadgetInstance = getMainPageGadgetInstance(session);
			}
            gadgetInstance.setRequestedDataType("text/xml");

 			// Computing the stylesheet URI also refreshes the session's resource list, so it has
 			// to come before writeResources below.
 			String xslURI = getFullBrandingStylesheetURI(gadgetInstance, req, session);

			out.write(XML_HEADER_START);
			out.write(req.getContextPath() + xslURI);
			out.write(XML_HEADER_FINISH);
			// Full data output omits the PortalData envelope, session info and Gadget element, so
			// after the processing instruction the stylesheet sees only the gadget's own data.
			if(!isFullData(req, session)) {
				out.write("<PortalData version=\"");
				out.write(sm_sVersion);
				out.write("\" major-ver=\"");
				out.write(sm_sMajorVersion);
				out.write("\" minor-ver=\"");
				out.write(sm_sMinorVersion);
				out.write("\">");
				writeResources(req, session, out);
				writeSessionInfo(req, session, out);

				Inheritance inh = ConfigManager.buildMyPage(session);
		        if ( inh != null )
		        {
		            String pageHierarchyXML = inh.getHierarchyXML();
		            if ( pageHierarchyXML != null )
		                out.write( pageHierarchyXML );
		        }
				out.write(createGadgetXMLStartTag(gadgetInstance, req, session));

                // Custom Assignment Config
                String sCustomAssignmentConfig = createCustomAssignmentConfigTags(gadgetInstance);
                if ( sCustomAssignmentConfig != null && sCustomAssignmentConfig.length() != 0 )
                    out.write(sCustomAssignmentConfig);
			}
			callGetData(gadgetInstance,req,out,null);
			
			if(!isFullData(req, session)) 
			{
				out.write("</Gadget>");
				out.write("</PortalData>");
			}
			out.flush();
			// The writer was flushed just before, so the StringWriter holds the complete document
			// when it is transformed.
			if (!session.isXSLSupported())
			{
				StringWriter sw = (StringWriter)pw;
                renderer.applyStyleSheet(sw.toString(), xslURI, getAbsoluteServletContext(req), 
										resp.getOutputStream(), session, req);
			}
        out.close();
        } catch(IOException e) {
            Debug.log(DT, 1, e);
			throw new PortalException(e.getMessage());
        } catch (GadgetInstanceException e) {
			throw new PortalException(e.getMessage());
		}
    }

	/**
	 * Always renders on the server, whatever the browser's XSL support; prepare runs before the
	 * document is built so the gadget can set up for this request.
	 */
	void buildRenderedResponse(HttpServletRequest req, HttpServletResponse resp, GadgetInstance gadgetInstance, PortalSession session,boolean bCloseResponse)
	throws ServletException
	{    
		try {
 		 	gadgetInstance.setRequestedDataType( "text/xml" );
 		 	gadgetInstance.prepare(req, resp);
			BufferedOutputStream out = new BufferedOutputStream(resp.getOutputStream());
			StringWriter sw = new StringWriter();
			BufferedWriter dataBuffer = new BufferedWriter( sw );
			// The document is built in memory, and buildXMLResponse returns the stylesheet URI
			// that the renderer then applies to it.
			String xslURI = buildXMLResponse(gadgetInstance, req, session, dataBuffer);
			dataBuffer.flush();
            renderer.applyStyleSheet(sw.toString(), xslURI, getAbsoluteServletContext(req), out, session, req);
			out.flush();
			// When false the stream is flushed but left open for the caller.
			if ( bCloseResponse )
				out.close();
		} catch(Exception e) {
			throw new ServletException(e);
		}
	}

	/**
	 * Streams the gadget's getData output directly as HTML after requesting text/html, then checks
	 * the directory connection timeout.
	 */
	private void buildUnrenderedHTMLResponse(GadgetInstance gadgetInstance, HttpServletRequest req, HttpServletResponse resp, PortalSession session, boolean bCloseResponse)
	throws ServletException
	{
		try {
 		 	gadgetInstance.setRequestedDataType("text/html");
 		 	gadgetInstance.prepare(req, resp);
			BufferedWriter out = new BufferedWriter(resp.getWriter());
			GadgetManager.callGetData(gadgetInstance, req, out, null);
			out.flush();
			PortalConnection pc = AuthenticationManager.getConnection(session);
			pc.checkTimeout();
			if ( bCloseResponse )
				out.close();			
		} catch(IOException e) {
			throw new ServletException(e);
		} catch (PortalException e) {
		throw new ServletException(e);
	} 
	}
	
	/**
	 * Unrendered XML for browsers or XML servlets: sets the UTF-8 XML content type, then writes
	 * the same document that buildXMLResponse builds for server rendering.
	 */
	private void buildUnrenderedXMLResponse(GadgetInstance gadgetInstance, HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	throws ServletException
	{
		resp.setContentType("text/xml; charset=UTF-8");
		try {

 		 	gadgetInstance.setRequestedDataType("text/xml");
 		 	gadgetInstance.prepare(req, resp);
			BufferedWriter out = new BufferedWriter(resp.getWriter());
			buildXMLResponse(gadgetInstance, req, session, out);
			out.close();			
		} catch(IOException e) {
			throw new ServletException(e);
		} catch (PortalException e) {
			throw new ServletException(e);
		}
	}

 	/**
 	 * Writes the complete PortalData document in a fixed order: stylesheet instruction, PortalData
 	 * root with version attributes, Resources, SessionInfo, page hierarchy, Gadget start tag with
 	 * custom config, gadget data and closing tags.
 	 */
 	String buildXMLResponse(GadgetInstance gadgetInstance, HttpServletRequest req, PortalSession session, BufferedWriter out)
 	throws PortalException, IOException
 	{
		out.write(XML_HEADER_START);
		// Resolving the stylesheet first refreshes the session resources that writeResources emits
		// a few lines later.
		String xslURI = getFullBrandingStylesheetURI(gadgetInstance, req, session);
		out.write(req.getContextPath() + xslURI);
		out.write(XML_HEADER_FINISH);
		out.write("<PortalData version=\"");
		out.write(sm_sVersion);
		out.write("\" major-ver=\"");
		out.write(sm_sMajorVersion);
		out.write("\" minor-ver=\"");
		out.write(sm_sMinorVersion);
		out.write("\">");
		writeResources(req, session, out);
		writeSessionInfo(req, session, out);

		Inheritance inh = ConfigManager.buildMyPage(session);
        if ( inh != null )
        {
            String pageHierarchyXML = inh.getHierarchyXML();
            if ( pageHierarchyXML != null )
                out.write( pageHierarchyXML );
        }

		out.write(createGadgetXMLStartTag(gadgetInstance, req, session));
	
        // Custom Assignment Config
        String sCustomAssignmentConfig = createCustomAssignmentConfigTags(gadgetInstance);
        if ( sCustomAssignmentConfig != null && sCustomAssignmentConfig.length() != 0 )
            out.write(sCustomAssignmentConfig);

		callGetData(gadgetInstance,req,out,null);

		out.write("</Gadget>");
		out.write("</PortalData>");
		
		// A connection timeout failure here is ignored, so the document already written is still
		// returned.
		try {
			PortalConnection pc = AuthenticationManager.getConnection(session);
			pc.checkTimeout();
		} catch (PortalException ex) {
		}

		return xslURI;
	}

 	/**
 	 * The result is cached in a static field shared by all requests until
 	 * refreshPortalSettingDependencies clears it; a configured setting wins over anything derived
 	 * from the request.
 	 */
 	String getAbsoluteServletContext(HttpServletRequest req)
	{
		if (absoluteServletContext == null)
		{
	        //  First look for a configured setting using the key "Custom Backend Renderer Portal Location"
			absoluteServletContext = ConfigManager.getPortalSetting(CUSTOM_BACKEND_RENDERER_PORTAL_LOCATION);
			if (absoluteServletContext != null)
				return absoluteServletContext;

			//  Otherwise cut the request URL at the servlet path.
			//  If the URL doesn't contain the servlet path, fall back to the URL up to "/servlet/",
			//  and finally to the first path element of the servlet path.

			StringBuffer urlStringBuffer = req.getRequestURL();
			String tempAbsoluteServletContext = new String( urlStringBuffer );
			// Normal case: the request URL is cut where the servlet path last occurs, e.g. a URL
			// ending in "/app/servlet/portalservice" with servlet path "/servlet/portalservice"
			// keeps everything up to "/app".
			int servletPathLoc = tempAbsoluteServletContext.lastIndexOf( req.getServletPath() );
			
			if ( servletPathLoc >= 0 )
				tempAbsoluteServletContext = tempAbsoluteServletContext.substring( 0, servletPathLoc );
			else
			{
				String  tempServletPath = req.getServletPath();
				// Second attempt: the URL is cut at its first "/servlet/".
				servletPathLoc = tempAbsoluteServletContext.indexOf( "/servlet/" );
				if ( servletPathLoc >=0 )
				{
					//  If we have "/servlet/" in the URL, then use the URL up to the first occurence of the string "/servlet/".
					tempAbsoluteServletContext = tempAbsoluteServletContext.substring( 0, servletPathLoc );
				}
				else
				{
					//  Get the First elementary path in the servlet path.
					int pathElementStartLocation = tempServletPath.indexOf( '/' );
					int pathElementEndLocation;
					// Last attempt uses the first element of the servlet path: with a leading
					// slash, from index 1 up to the next slash; without one, the text before the
					// first slash; with no slash, the whole path.
					if ( pathElementStartLocation == 0 )
					{
						pathElementStartLocation = 1;
						pathElementEndLocation = tempServletPath.indexOf( '/', pathElementStartLocation );
					}
					else
						if ( pathElementStartLocation > 0 )
						{
							pathElementEndLocation = pathElementStartLocation;
							pathElementStartLocation = 0;
						}
						else
						{
							pathElementStartLocation = 0;
							pathElementEndLocation = tempServletPath.length();
						}
					
					String tempServletPathElement = tempServletPath.substring( pathElementStartLocation, pathElementEndLocation );

					servletPathLoc = tempAbsoluteServletContext.lastIndexOf( tempServletPathElement )-1;
						
					// The computed cut point must be at least 1; otherwise the failure is logged
					// and the full request URL stays as the result, which is still cached.
					if ( servletPathLoc >= 1 )
						tempAbsoluteServletContext = tempAbsoluteServletContext.substring( 0, servletPathLoc-1 );
					else
					{
						Debug.log(DT, 1, "Unable to determine the absolute servlet context from the request for use in determining the default Backend Rendering Location.  Please assign Custom backend renderer location for the portal.");
						Debug.log(DT, 2, "req.ServletPath:  " + req.getServletPath() + "  urlString: " + urlStringBuffer.toString()); 
					}
				}
			}

			absoluteServletContext = tempAbsoluteServletContext;
		}

		return absoluteServletContext;
	}

 	/**
 	 * True for a service request whose NPServiceDataType is "ServiceAsData".
 	 */
 	protected static boolean isServiceAsGadgetReg( HttpServletRequest req )
	{
		return isServiceReq( req ) && PORTAL_SERVICE_AS_GADGET_DATA.equals( ((DefaultPortalRequest)req).getParameter(PORTAL_SERVICE_DATA_TYPE, true));
	}

 	/**
 	 * Gadgets always receive the per-instance request wrapper, and the call holds the instance
 	 * monitor so data generation never overlaps other synchronized work on that instance.
 	 */
 	public static void callGetData( GadgetInstance gInst, HttpServletRequest req,
								BufferedWriter out, Document dom )
								throws GadgetInstanceException
	{
        DefaultPortalRequest theRequest = (DefaultPortalRequest)req;
        DefaultPortalRequest instRequest = 
            theRequest.getInstanceRequestWrapper(theRequest,gInst);

		synchronized(gInst)
		{
			gInst.callGetData(gInst, instRequest, out, dom);
		}
	}

	/**
	 * Same as callGetData but without synchronizing on the instance.
	 */
	public static void callGetDataNoLock( GadgetInstance gInst, HttpServletRequest req,
								BufferedWriter out, Document dom )
								throws GadgetInstanceException
	{
        DefaultPortalRequest theRequest = (DefaultPortalRequest)req;
        DefaultPortalRequest instRequest = 
            theRequest.getInstanceRequestWrapper(theRequest,gInst);

			gInst.callGetData(gInst, instRequest, out, dom);
	}

 	/**
 	 * The NPState parameter is only returned when the request addresses this instance's ID exactly
 	 * or its root delegator's ID ignoring case; otherwise the result is null.
 	 */
 	public static String getState(GadgetInstance gInst, HttpServletRequest req)
	{
		String sReqID = getGadgetInstanceID(req);
		boolean bIdMatch = gInst.getGadgetInstanceID().equals(sReqID);
		if ( ! bIdMatch )
		{
			if ( ! gInst.getRootDelegator().equalsIgnoreCase(sReqID) )
				return null;
		}
		return getState(req);
	}

 	public static String getState(HttpServletRequest req)
	{
		return ((DefaultPortalRequest)req).getParameter("NPState", true);
	}

    /**
     * Looks up by reflection a public method named "get" + state + "Data" taking
     * (HttpServletRequest, BufferedWriter, Document), e.g. state "Edit" finds getEditData; any
     * failure is logged at level 2 and null returned.
     */
    protected static Method getGetDataMethod(GadgetInstance gInst, String state)
    {
        Method method=null;
        String methodName = "get" + state + "Data";
        Class[] args = new Class[3];
        try {
            args[0] = Class.forName("javax.servlet.http.HttpServletRequest");
            args[1] = Class.forName("java.io.BufferedWriter");
            args[2] = Class.forName("org.w3c.dom.Document");
            method = gInst.getClass().getMethod(methodName, args);
        }
        catch (Exception e)
        {
        	Debug.log("GadgetManager: Couldn't get " + methodName + " for "
				+ gInst.getGadgetAssignment().getAssignmentName() + 
				"because of excecption:" + e.getLocalizedMessage(), 2, e);
        }
        return method;
    }
        
	public static String getPublishedResourcePathRelToCX()
	{
		return PUBLISHED_RESOURCE_PATH_RELATIVE_TO_CX;
	}
	
	/**
	 * E.g. context path "/app" gives "/app/portal".
	 */
	public static String getAbsolutePublishedResourcePathRelToDomain(HttpServletRequest req)
	{
		return req.getContextPath() + getPublishedResourcePathRelToCX();
	}

	/**
	 * Filled by the static initializer below; static initializers run in textual order, so these
	 * vectors and the arrays must stay declared before that block.
	 */
	static Vector systemStylesheets = new Vector();
	static Vector globalStylesheets = new Vector();
	
	static void setSystemStylesheets(String [] stylesheets)
	{
		systemStylesheets.addAll(Arrays.asList(stylesheets));
	}
	
	static void setGlobalStylesheets(String [] stylesheets)
	{
		globalStylesheets.addAll(Arrays.asList(stylesheets));
	}
	
	/**
	 * systemStylesheetsArray forms the system set; globalStylesheetsArray forms the global set
	 * used when system stylesheets are off but global variables are requested.
	 */
	static final String [] systemStylesheetsArray = { 
		"main.xsl" ,
        "main_lang.xsl"
		};
	
	static final String [] globalStylesheetsArray = {
		"globalvariables.xsl",
		"SystemMessages.xsl",
        "main_lang.xsl"
		};

	static StylesheetSet systemStylesheetSet;
	static StylesheetSet globalStylesheetSet;

	/**
	 * Concatenated, well-formed custom session data set by getAndValidateCustomSessionData; null
	 * until a valid setting has been read.
	 */
	static String sm_sCustomSessionData;
    /**
     * Chosen in init and replaceable through setRenderer; refreshPortalSettingDependencies and
     * resetStylesheetSet call it, so init must have run first.
     */
    private static Renderer renderer;
 	/**
 	 * Static registry from gadget DN to gadget, filled by init through registerGadget.
 	 */
 	private static Hashtable gadgets;
	/**
	 * Factory used by createGadgetInstance for every instance in every session.
	 */
	private static Gadget defaultGadget;
	static
	{
		setSystemStylesheets(systemStylesheetsArray);
		setGlobalStylesheets(globalStylesheetsArray);
		systemStylesheetSet = new StylesheetSet("System.ResourceFileMap", systemStylesheets);
		globalStylesheetSet = new StylesheetSet("System.ResourceFileMap", globalStylesheets);
		gadgets = new Hashtable();
		defaultGadget = new DefaultGadgetImpl();
	}
	
	/**
	 * Used as the GadgetDN of the synthetic branding-area assignment.
	 */
	static final String MAIN_PAGE_GADGET_INSTANCE_CLASS_PROPERTY = "System.GadgetManagerMainPageGadgetInstanceClass";
	public static final String MAIN_PAGE_GADGET_INSTANCE_ARGS_PROPERTY = "System.GadgetManagerMainPageGadgetInstanceArgs";
	public static final String INHERITABLE_AREA_GADGET_INSTANCE_CLASS_PROPERTY = "System.GadgetManagerInheritableAreaGadgetInstanceClass";
	public static final String INHERITABLE_AREA_GADGET_INSTANCE_ARGS_PROPERTY = "System.GadgetManagerInheritableAreaGadgetInstanceArgs";
	public static final String INHERITABLE_AREA_SERVICE_NAME = "System.InheritableArea";
	public static final String LOGGEDOUT_INHERITABLE_AREA_SERVICE_NAME = "System.LoggedOutInheritableArea";
	static final String MAIN_PAGE_GADGET_INSTANCE_CLASS = "com.novell.nps.gadgetManager.BrandingAreaGadget";
	public static final String INHERITABLE_AREA_GADGET_INSTANCE_CLASS = "com.novell.nps.gadgetManager.InheritableAreaGadget";
	/**
	 * Session attribute caching the branding-area instance built by getMainPageGadgetInstance.
	 */
	public static final String SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY = "System.MainPageGadgetInstance";

	public static final String OBJECT_SCHEME_GADGET_INSTANCE_CLASS_PROPERTY = "System.ObjectSchemeGadgetInstanceClass";
	public static final String OBJECT_SCHEME_GADGET_INSTANCE_ARGS_PROPERTY = "System.ObjectSchemeGadgetInstanceArgs";
	public static final String OBJECT_SCHEME_GADGET_INSTANCE_CLASS = "com.novell.nps.gadgetManager.ObjectSchemeGadget";

	public static final String SESSION_STYLESHEETS = "System.SessionStylesheets";
	private static final String SESSION_RESOURCES_ATTRIB = "System.Resources";

	/**
	 * Maps sorted arrays of localized stylesheet paths to generated stylesheet URIs; its monitor
	 * also guards the name counter.
	 */
	private static TreeMap stylesheetTree = new TreeMap( new StringArrayComparator() );
	/**
	 * Next number for generated stylesheet file names; reset to 0 together with the tree, so new
	 * files reuse earlier names.
	 */
	private static int StyleSheetNameCounter = 0;
	/**
	 * Cached by getAbsoluteServletContext and cleared by refreshPortalSettingDependencies.
	 */
	private static String absoluteServletContext;
    /**
     * The version strings below are computed once at class load and written into every PortalData
     * root element.
     */
    private static final NPSVersion sm_version = NPSVersion.getPortalVersion(); 

    private static final String sm_sVersion = sm_version.toString();
    private static final String sm_sMajorVersion = String.valueOf(sm_version.getMajor());
    private static final String sm_sMinorVersion = String.valueOf(sm_version.getMinor());

    /**
     * Collects stylesheet sets (system, global or none, plus whatever the instance adds), records
     * the instance's resources in the session, localizes every stylesheet for this session and
     * returns the URI of one generated stylesheet that includes them all.
     */
    public String getFullBrandingStylesheetURI(GadgetInstance gadInst, HttpServletRequest req, PortalSession session)
	{
		StylesheetSetMap containedStylesheetSets = new StylesheetSetMap();
		ResourceSetMap resourceSetMap = new ResourceSetMap();

		if ( null == session.getAttribute(SESSION_NO_SYSTEM_STYLESHEETS) && 
                null == req.getAttribute(SESSION_NO_SYSTEM_STYLESHEETS) )
        {
			// A clone is added rather than the shared static set itself.
			containedStylesheetSets.put((StylesheetSet) systemStylesheetSet.clone());
        }
        else
        {
            boolean bSupportsFullFrame = true;
            boolean bFullFrameRequest = false;

            if ( req.getAttribute(FRAME_SERVICE_REQUEST) != null )
            {
                // This is a fullframe service request
                bFullFrameRequest = true;
                if ( gadInst != null )
                {
                    GadgetAssignment ga = gadInst.getGadgetAssignment();
                    if ( ga != null )
                        bSupportsFullFrame = ga.getSupportsFullFrame();
                }
            }
            
            // Without system stylesheets, a frame request for an assignment that does not support
            // full frame still gets the system set; otherwise the global set is added only when
            // the include-global-variables attribute is on the session or request, and nothing
            // when neither holds.
            if ( bFullFrameRequest && !bSupportsFullFrame )
                containedStylesheetSets.put((StylesheetSet) systemStylesheetSet.clone());
            else if ( null != session.getAttribute(SESSION_INCLUDE_GLOBAL_VARIABLES) ||
                      null != req.getAttribute(SESSION_INCLUDE_GLOBAL_VARIABLES) )
			{
                containedStylesheetSets.put((StylesheetSet) globalStylesheetSet.clone());
			}
        }

		// The instance then adds its own stylesheet and resource sets to the two maps.
		gadInst.getStylesheetAndResourceSets(req, containedStylesheetSets, resourceSetMap);
		getAndSaveLocalizedResourceSets(resourceSetMap, req, session);
		
		HashSet localizedStylesheets = getLocalizedStylesheetsForSets(containedStylesheetSets, session);
		String stylesheetURI = getStyleSheetForContainedSet(localizedStylesheets, req);
		return stylesheetURI;
	}
	
	/**
	 * Turns every resource entry into a Resource XML element and stores their concatenation in the
	 * session for writeResources; an empty map leaves the previous session value in place.
	 */
	void getAndSaveLocalizedResourceSets(ResourceSetMap resourceSetMap, HttpServletRequest req, PortalSession session)
	{
		if (!resourceSetMap.isEmpty())
		{
			Iterator iter = resourceSetMap.values().iterator();
			// The initial capacity allows 25 characters per set; the buffer grows as needed.
			StringBuffer sbResources = new StringBuffer( resourceSetMap.size() * 25 );
			while (iter.hasNext())
			{
				ResourceSet rs = (ResourceSet)iter.next();
				if (null == rs) continue;
				
				ResourceFileMap rfm = ResourceFileManager.getResourceFileMap(rs.getLocator());
				
				Iterator iterRE = rs.iterator();
				while (iterRE.hasNext())
				{
					ResourceEntry re = (ResourceEntry) iterRE.next();
					if ( null == re ) continue;
					
					// Type 0 is written as an other resource, 1 and 2 as js and css files with
					// localized paths, and any other value as inline text.
					switch ( re.getType() )
					{
						case 0: // other
						{
							sbResources.append( writeOtherResource( re ) );
						} break;
						case 1: // js
						case 2: // css
						{
							// Script and stylesheet paths are localized through the set's resource
							// file map for the session and the set's locale.
							String locPath = rfm.getLocalizedPath(re.getValue(), session, rs.getLocale());
							sbResources.append( writeFileResource( req, locPath, re ) );
						} break;
						default: // text
						{
							sbResources.append( writeTextResource( re ) );
						}
					}
				}
			}
			
			session.setAttribute(SESSION_RESOURCES_ATTRIB, sbResources.toString());
		}
	}
	
	/**
	 * E.g. a css entry with path "/portal/x.css", context "/app" and priority 5 gives <Resource
	 * type="css" href="/app/portal/x.css" priority="5"/>; relative paths get no context prefix and
	 * the priority is left out when not positive.
	 */
	String writeFileResource( HttpServletRequest req, String locPath, ResourceEntry re )
	{
		StringBuffer sb = new StringBuffer(60+req.getContextPath().length());
		sb.append("<Resource ");
		sb.append("type=\"");
		sb.append(re.getType()==2 ? "css" : "js");
		sb.append("\" href=\"");
		if (locPath.length() > 0 && locPath.charAt(0)=='/') sb.append(req.getContextPath());
		sb.append(XMLUtil.escape(locPath));
		
		if (re.getPriority() > 0)
		{
			sb.append("\" priority=\"");
			sb.append(String.valueOf(re.getPriority()));
		}
		sb.append("\"/>");
		return sb.toString();
	}

	String writeTextResource( ResourceEntry re )
	{
		StringBuffer sb = new StringBuffer(60+re.getValue().length());
		sb.append("<Resource ");
		sb.append("type=\"text");

		if (re.getPriority() > 0)
		{
			sb.append("\" priority=\"");
			sb.append(String.valueOf(re.getPriority()));
		}
		sb.append("\">");
		// The text value is appended without escaping, so it enters the document as markup.
		sb.append(re.getValue());
		sb.append("</Resource>");
		return sb.toString();
	}
	
	/**
	 * The other-type attribute is escaped, but the body value is appended unescaped, as for text
	 * resources.
	 */
	String writeOtherResource( ResourceEntry re )
	{
		StringBuffer sb = new StringBuffer(60+re.getValue().length());
		sb.append("<Resource ");
		sb.append("type=\"other\" other-type=\"");
		sb.append(XMLUtil.escape(re.getOtherType()));

		if (re.getPriority() > 0)
		{
			sb.append("\" priority=\"");
			sb.append(String.valueOf(re.getPriority()));
		}
		sb.append("\">");
		sb.append(re.getValue());
		sb.append("</Resource>");
		return sb.toString();
	}
	
	/**
	 * Union of the localized paths of all sets; the HashSet collapses duplicates, so a stylesheet
	 * in two sets is included once.
	 */
	HashSet getLocalizedStylesheetsForSets(StylesheetSetMap stylesheetSets, PortalSession session)
	{
		HashSet localizedStylesheets = new HashSet();
		
		Iterator iter = stylesheetSets.values().iterator();
		while (iter.hasNext())
		{
			StylesheetSet currentSet = (StylesheetSet) iter.next(); 
			HashSet currentLocalizedSet = getLocalizedStylesheetsForSet(currentSet, session);
			localizedStylesheets.addAll(currentLocalizedSet);
		}
		return localizedStylesheets;
	}
	
	/**
	 * A set whose locator has no resource file map contributes nothing; null entries and entries
	 * without a localized path are skipped with a log message.
	 */
	HashSet getLocalizedStylesheetsForSet(StylesheetSet stylesheetSet, PortalSession session)
	{
		HashSet localizedStylesheets = new HashSet();
		
		ResourceFileMap rfm = ResourceFileManager.getResourceFileMap(stylesheetSet.getLocator());
		if (null == rfm){
			Debug.log(DT, 1, 
				"No Resource File Map found for StylesheetSet: "+stylesheetSet.getLocator());
			return localizedStylesheets;
		}
		
		Iterator iter = stylesheetSet.iterator();
		while (iter.hasNext())
		{
			String stylesheet = (String) iter.next();
			if (null != stylesheet)
			{
				String locStylesheet = rfm.getLocalizedPath(stylesheet, session, stylesheetSet.getLocale(), stylesheetSet.getSkin());
				if (null != locStylesheet)
				{
					localizedStylesheets.add(locStylesheet);					
				}
				else
				{
					Debug.log(DT, 1, 
						"Could not find resource file mapping for stylesheet: "+stylesheet);
				}
			}
			else
			{
				Debug.log(DT, 1, 
					"Null stylesheet found in set for: "+stylesheetSet.getLocator());
			}
		}
		return localizedStylesheets;
	}

	/**
	 * Clears the mapping and counter under the tree's monitor and drops the renderer's stylesheet
	 * cache, so later requests regenerate combined stylesheets starting again at 0.xsl.
	 */
	public static void resetStylesheetSet()
	{
		synchronized (stylesheetTree)
		{
			stylesheetTree.clear();
			StyleSheetNameCounter = 0;
			getRenderer().clearStylesheetCache();
		}
	}

	/**
	 * Sorting gives one order whatever the HashSet's iteration order, so the same files produce
	 * the same key and reuse the generated stylesheet instead of writing a new one.
	 */
	protected static String getStyleSheetForContainedSet(HashSet stylesheetSet, HttpServletRequest req)
	{
		String stylesheetURI = null;

		String [] stylesheetArray = new String[stylesheetSet.size()];
		stylesheetArray = (String[])stylesheetSet.toArray(stylesheetArray);

		Arrays.sort( stylesheetArray );
		// Lookup, file creation and insertion happen under one monitor, so two requests with the
		// same set cannot both create a file for it.
		synchronized( stylesheetTree )
		{
			stylesheetURI = (String)stylesheetTree.get( stylesheetArray );
			
			if (null == stylesheetURI)
			{
			    stylesheetURI = createStylesheet( stylesheetArray, req );
			    stylesheetTree.put( stylesheetArray, stylesheetURI );				
			}
		}

		return stylesheetURI;
	}
	
	public static String getStylesheetURIForFile(String fileName)
	{
		String stylesheetURI = null;
		
		// E.g. instance ID property "a", port property "8080" and file "3.xsl" give
		// "/portal/work/a80803.xsl"; with neither property set it is "/portal/work/3.xsl".
		stylesheetURI = 
			getPublishedResourcePathRelToCX() +
			WORKING_STYLESHEETS_BASE_PATH + "/" + 
			System.getProperty(instanceID_PROPERTY, System.getProperty(instanceIP_PROPERTY,"")) +
			System.getProperty(directHttpPort_PROPERTY,"") +
            fileName;

		return stylesheetURI;
	}

	protected static String createStylesheet ( String [] stylesheetArray, HttpServletRequest req )
	{
		// File names come from the shared counter, e.g. the fourth stylesheet generated since the
		// last reset is "3.xsl".
		String fileName = Integer.toString(StyleSheetNameCounter++) + ".xsl";

		String portalBasePath = WebappUtil.getRealPath(getPublishedResourcePathRelToCX());

		try {
			// The file path mirrors the URI from getStylesheetURIForFile, placed under the real
			// path of the published resource directory.
			File file = new File(portalBasePath + WORKING_STYLESHEETS_BASE_PATH + "/" +
				System.getProperty(instanceID_PROPERTY, System.getProperty(instanceIP_PROPERTY,"")) +
				System.getProperty(directHttpPort_PROPERTY,"") +
                fileName);
			// An existing file with the same name is deleted and recreated, so content from before
			// a reset is overwritten.
			if (file.createNewFile() == false)
			{
				file.delete();
				file.createNewFile();	
			}
            OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(file ), "UTF-8");
			if (null != fw)
			{
				fw.write(XSL_FILE_HEADER);
				fw.flush();

				for( int i = 0; i < stylesheetArray.length; ++i )
				{
					fw.write("<xsl:include href=\"");
					String stylesheet = stylesheetArray[i];
					// Absolute include paths get the context path prefixed; relative ones are
					// written unchanged.
					if (stylesheet.length() > 0 && stylesheet.charAt(0)=='/') fw.write(req.getContextPath());
					fw.write(stylesheet);
 					fw.write("\"/>");
 				}
				fw.write(XSL_FILE_MAIN_TEMPLATE);
 				fw.write(XSL_FILE_FOOTER);
 				fw.flush();
				fw.close();
			}
			else
			{
				Debug.log(DT, 1, "Couldn't open the main stylesheet!");
			}
 		} catch(IOException e) {
 			Debug.log(DT, 1, e);
 		}
 		
		// The URI is returned even when writing the file failed and was only logged.
		return getStylesheetURIForFile( fileName );
 	}

	/**
	 * Any CUSTOM_CONTENT_TYPE parameter value, even an empty one, counts as custom content.
	 */
	protected boolean customContentType(HttpServletRequest req)
	{
		Object obj = ((DefaultPortalRequest)req).getParameter(GadgetManager.CUSTOM_CONTENT_TYPE, true);
		return (obj != null);
	}
	
	/**
	 * Builds the opening Gadget element whose attributes drive the XSL layout: title, id,
	 * container and scheme, top, position, priority, frame, window state, help link,
	 * configuration, close and tearaway flags. Returns null when the assignment has no location.
	 */
	public static String createGadgetXMLStartTag(GadgetInstance gadgetInstance, HttpServletRequest req, PortalSession session)
	{
		GadgetAssignment gadgetAssignment = gadgetInstance.getGadgetAssignment();
		StringBuffer gadgetTag = new StringBuffer(255);
		gadgetTag.append("<Gadget title=\"");
		gadgetTag.append(gadgetAssignment.getProcessedAssignmentName(session));
		gadgetTag.append("\" id=\"");
		// The id written is the root delegator's ID, so after delegation the delegate is addressed
		// by the ID of the instance it stands in for.
		gadgetTag.append(gadgetInstance.getRootDelegator());
		
		gadgetTag.append("\" container=\"");
		if(gadgetInstance instanceof ContainerGadget) {
			gadgetTag.append("y\" ");
		
			String schemeType = ((ContainerGadget)gadgetInstance).getSchemeType();
			if(schemeType != null) {
				gadgetTag.append("scheme=\"");
				gadgetTag.append(schemeType);
				gadgetTag.append("\" ");
			}
        } else {
            gadgetTag.append("n\" ");
	    }
			
		// Calling getMainPageGadgetInstance here may create the branding instance; top is "y" for
		// it and for full-branding requests.
		if(gadgetInstance == getMainPageGadgetInstance(session)) {
			gadgetTag.append("top=\"y\" ");
		} else {
			if(isFullBranding(req, session)) {
				gadgetTag.append("top=\"y\" ");
			} else {
				gadgetTag.append("top=\"n\" ");
			}
		}
		
		gadgetTag.append("position=\"");
		String position = gadgetAssignment.getLocation();
		// A location of "Body" is replaced by the column, e.g. location "Body" and column "Column
		// 1" give position="Column 1"; other locations are written unchanged.
		if(null != position) {
			if(position.equals("Body")) {
				position = gadgetAssignment.getColumn();
			}
		gadgetTag.append(position);
		gadgetTag.append("\" priority=\"");
		gadgetTag.append(gadgetAssignment.getPriority());

		
		if(gadgetAssignment.hasFrame()) {
			gadgetTag.append("\" hasframe=\"y\"");
		} else {
			gadgetTag.append("\" hasframe=\"n\"");
		}
		
		//write out the window state
		gadgetTag.append(" state=\"");
		gadgetTag.append(gadgetInstance.getWindowState());
		gadgetTag.append("\"");

		if((gadgetInstance instanceof SecretStoreGadget) && ((SecretStoreGadget) gadgetInstance).usesSecretStore())
			gadgetTag.append(" ssGad=\"y\"");
			
		// The help link is the context path plus the localized help URL; a failure while getting
		// it is logged and the attribute left out.
		if(gadgetInstance.hasHelp()) {
			try{
				String helpURL = gadgetInstance.getLocHelpURL(req);
				if (null != helpURL) {
					gadgetTag.append(" ");
					gadgetTag.append(HELP_SUPPORT_PARAM_NAME);
					gadgetTag.append("=\"");
					gadgetTag.append(req.getContextPath());
					gadgetTag.append(helpURL);
					gadgetTag.append("\"");
				}
			} catch (Exception e)
			{
				Debug.log("Error getting help url for gadget:" + 
					gadgetInstance.getGadgetAssignment().getAssignmentName(),
					2, e);
			}

		}
		
		if(gadgetAssignment.getIsUserConfigurable(session)) {
			gadgetTag.append(" ");
			gadgetTag.append(CONFIG_PARAM_NAME);
			gadgetTag.append("=\"y\"");
		}

		// allowClose reflects whether the assignment may be overwritten.
		gadgetTag.append(" allowClose=\"");
		if ( gadgetAssignment.isAssignmentOverwriteable() )
			gadgetTag.append("y");
		else
			gadgetTag.append("n");

		// Tearaway attributes are added only when allowed, with width and height written as
		// numbers.
		if ( gadgetAssignment.allowTearaway() )
		{
			gadgetTag.append("\" allowTearaway=\"y");
			gadgetTag.append("\" tearawayWidth=\"");
			gadgetTag.append(String.valueOf(gadgetAssignment.getTearawayWidth()));
			gadgetTag.append("\" tearawayHeight=\"");
			gadgetTag.append(String.valueOf(gadgetAssignment.getTearawayHeight()));
		}

		gadgetTag.append("\"");
		gadgetTag.append(">");

		return gadgetTag.toString( );
		
		} else {
			return null;
		}
    }

    /**
     * Writes each custom setting that has at least one value as a Setting with its name and all
     * values in CDATA sections; returns null when there is no custom config or no settings
     * collection.
     */
    public static String createCustomAssignmentConfigTags(GadgetInstance gadgetInstance)
    {
        GadgetAssignment gadgetAssignment = gadgetInstance.getGadgetAssignment();
        ConfigData cd = gadgetAssignment.getCustomAssignmentConfig();

        if (cd == null|| cd.isEmpty())
            return null;

        Collection co = cd.getSettingsCollection();
        if (co == null)
            return null;

        StringBuffer sbCustomConfigTags = new StringBuffer(30 + 100 * co.size());
        sbCustomConfigTags.append("<CustomConfig>");

        Iterator iter = co.iterator();
        Setting tempSetting = null;
        Vector vValues = null;
        Enumeration eValues = null;
        SettingValue tempSV = null;

        while (iter.hasNext())
        {
            tempSetting = (Setting)iter.next();
            vValues = tempSetting.getValues();
            if ( vValues == null || vValues.size() == 0)
                continue;

            sbCustomConfigTags.append("<Setting>");
            sbCustomConfigTags.append("<Name>");
            sbCustomConfigTags.append("<![CDATA[");
            sbCustomConfigTags.append(tempSetting.getName());
            sbCustomConfigTags.append("]]>");
            sbCustomConfigTags.append("</Name>");
                
            eValues = vValues.elements();
            while (eValues.hasMoreElements())
            {
                tempSV = (SettingValue)eValues.nextElement();
                sbCustomConfigTags.append("<Value>");
                sbCustomConfigTags.append("<![CDATA[");
                sbCustomConfigTags.append(tempSV.getValue());
                sbCustomConfigTags.append("]]>");
                sbCustomConfigTags.append("</Value>");
            }
                
            sbCustomConfigTags.append("</Setting>");
        }

        sbCustomConfigTags.append("</CustomConfig>");

        return sbCustomConfigTags.toString();
    }

	/**
	 * Writes what getAndSaveLocalizedResourceSets stored in the session; nothing is written when
	 * no resources have been recorded yet.
	 */
	void writeResources( HttpServletRequest req, PortalSession session, 
		BufferedWriter out )
    	throws IOException
	{
		String resources = (String) session.getAttribute(SESSION_RESOURCES_ATTRIB);
		if (resources != null)
		{
			out.write("<Resources>");
			out.write(resources);
			out.write("</Resources>");
		}
	}

	/**
	 * SessionInfo carries browser XSL support, device type, user agent, locale language, user CN
	 * and DN, custom data, authentication state and the web-app servlet references used by the
	 * stylesheets.
	 */
	protected static void writeSessionInfo ( HttpServletRequest req, PortalSession session,
 										BufferedWriter out )
	throws IOException
	{
		out.write("<SessionInfo>");
        
    	XmlUtil.writeTag("BrowserXSLSupport",String.valueOf(session.isXSLSupported()), out);
    	XmlUtil.writeCDataTag("DeviceType",session.getDeviceType(),out);
    	XmlUtil.writeCDataTag("UserAgent",session.getCurrentBrowser(),out);

	    out.write("<CurrentLocale>");
		out.write(session.getCurrentLocale().getLanguage());
		out.write("</CurrentLocale>");
    
 		out.write("<User>");
 		String userDN = "Unknown";
 		String userCN = "Unknown";
 		
 		userDN = session.getUserDN();
 		userCN = session.getUserCN();
 		
 		XmlUtil.writeCDataTag("CN", userCN, out);
 		XmlUtil.writeCDataTag("DN", userDN, out);
 		out.write("</User>");
		out.write("<Custom>");
		 		// The custom data is written raw between the Custom tags.
		 		writeCustomData( session, out );
 		out.write("</Custom>");

		// The authentication state string is written inside a CDATA section.
		out.write("<AuthInfo><State><![CDATA["); out.write(AuthenticationManager.getAuthenticationState(session)); out.write("]]></State></AuthInfo>");

		writeWebAppInfo( req, session, out );

		out.write("</SessionInfo>");
	}

    /**
     * Writes the configured custom session data after macro expansion for this session; the result
     * is cached in the session except when the expanded text contains "systemtime", in which case
     * it is expanded again on every request.
     */
    protected static void writeCustomData( PortalSession session, BufferedWriter out ) throws IOException
    {
		if ( (null != sm_sCustomSessionData) && (sm_sCustomSessionData.length() > 0) )
		{
			String customSessionDataSettings = 
                (String) session.getAttribute(Custom_Session_Data);

			if (null == customSessionDataSettings) {
				String settings = sm_sCustomSessionData;
				String parsedSettings = NPSMacroParser.parseMacroString(settings, session, false);

				customSessionDataSettings = parsedSettings;
				if ( customSessionDataSettings.indexOf("systemtime") == -1 ) 
					session.setAttribute(Custom_Session_Data, customSessionDataSettings);
			}
			out.write( customSessionDataSettings );
		}
    }

	/**
	 * A RequestServletManager in the "ServletManager" request attribute writes the references
	 * itself; otherwise Servlets and ResourcePath are built here. The finally blocks keep the
	 * closing tags written even when an inner write throws.
	 */
	protected static void writeWebAppInfo( HttpServletRequest req, PortalSession session,
		BufferedWriter out ) throws IOException
	{
		try 
		{
			out.write("<WebAppInfo>");
			RequestServletManager provider = 
				(RequestServletManager)req.getAttribute("ServletManager");
			if ( null != provider )
			{
				provider.writeWebAppInfo( req, session, out );
			}
			else
			{
				try
				{
					out.write( "<Servlets>" );
					// The non-XSL branch writes references to the rendering servlets; the XSL
					// branches below write the Xml servlet counterparts, so links in unrendered
					// output lead back to unrendered XML.
					if(!session.isXSLSupported()) {
						if( null != req.getAttribute(NPSERVICE) ) 
						{
                            // For service requests Normal points at the current servlet path and
                            // is rebuilt every time, e.g. "/app" and "/servlet/x" give
                            // <Normal>/app/servlet/x?</Normal>.
                            StringBuffer sb = new StringBuffer(90+5*req.getContextPath().length());
                sb.append(NormalServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(req.getServletPath());
                sb.append("?</Normal>");
                sb.append(FullPageServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(FullPageServletAndTag_STRING);
                sb.append(CustomContentServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(CustomContentServletAndEndTag_STRING);
                sb.append(FullFrameServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(FullFrameServletAndEndTag_STRING);
                out.write(sb.toString());	
						}
						else if ( null != req.getAttribute(NPFULLPAGE) )
						{
							// Built once from the first request's context path and reused
							// thereafter for all requests.
							if ( null == NormalFullpageServlets_STRING )
							{
                            StringBuffer sb = new StringBuffer(90+4*req.getContextPath().length());
                sb.append(NormalServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(NormalFullpageServletAndEndTag_STRING);
                sb.append(FullPageServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(FullPageServletAndTag_STRING);
                sb.append(CustomContentServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(CustomContentServletAndEndTag_STRING);
                sb.append(FullFrameServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(FullFrameServletAndEndTag_STRING);
                NormalFullpageServlets_STRING = sb.toString();
							}
                     out.write( NormalFullpageServlets_STRING );
						}
						else
						{
							if ( null == PortalServlets_STRING )
							{
                            StringBuffer sb = new StringBuffer(90+4*req.getContextPath().length());
                sb.append(NormalServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(NormalServletAndEndTag_STRING);
                sb.append(FullPageServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(FullPageServletAndTag_STRING);
                sb.append(CustomContentServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(CustomContentServletAndEndTag_STRING);
                sb.append(FullFrameServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(FullFrameServletAndEndTag_STRING);
                PortalServlets_STRING = sb.toString();
							}
                     out.write( PortalServlets_STRING );
						}
					}
					else if ( null != req.getAttribute(NPSERVICE) && (Boolean)req.getAttribute(NPSERVICE) )
					{
                        // Reached in the XSL case when the NPSERVICE request attribute, cast to
                        // Boolean, is TRUE; otherwise the full-page or portal references below are
                        // used.
                        StringBuffer sb = new StringBuffer(90+5*req.getContextPath().length());
                sb.append(XmlNormalServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(req.getServletPath());
                sb.append("?</Normal>");
                sb.append(XmlFullPageServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlFullPageServletAndEndTag_STRING);
                sb.append(CustomContentServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(CustomContentServletAndEndTag_STRING);
                sb.append(XmlFullFrameServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlFullFrameServletAndEndTag_STRING);
                out.write(sb.toString());
					}
					else if ( null != req.getAttribute(NPFULLPAGE) )
					{
						if (null == XmlNormalFullpageServlets_STRING )
						{
                            StringBuffer sb = new StringBuffer(90+4*req.getContextPath().length());
                sb.append(XmlNormalServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlNormalFullpageServletAndEndTag_STRING);
                sb.append(XmlFullPageServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlFullPageServletAndEndTag_STRING);
                sb.append(CustomContentServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(CustomContentServletAndEndTag_STRING);
                sb.append(XmlFullFrameServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlFullFrameServletAndEndTag_STRING);
                XmlNormalFullpageServlets_STRING = sb.toString();
						}
                     out.write( XmlNormalFullpageServlets_STRING );
					}
					else
					{
						if ( null == XmlPortalServlets_STRING )
						{
                            StringBuffer sb = new StringBuffer(90+4*req.getContextPath().length());
                sb.append(XmlNormalServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlNormalServletAndEndTag_STRING);
                sb.append(XmlFullPageServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlFullPageServletAndEndTag_STRING);
                sb.append(CustomContentServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(CustomContentServletAndEndTag_STRING);
                sb.append(XmlFullFrameServletStartTag_STRING);
                sb.append(req.getContextPath());
                sb.append(XmlFullFrameServletAndEndTag_STRING);
                XmlPortalServlets_STRING = sb.toString();
						}
                     out.write( XmlPortalServlets_STRING );
					}
				} finally {
					out.write( "</Servlets>" );
				}
				
				// Resolved once from the "Resource String" setting, defaulting to the
				// context-based ResourcePath element, then reused for all requests.
				if ( null == Resources_STRING )
                Resources_STRING = ConfigManager.getPortalSetting(
                    "Resource String", ResourcesStartTag_STRING + WebappUtil.getContext() + ResourcesPathAndEndTag_STRING);
                out.write( Resources_STRING );
			}
		}
		finally
		{
			out.write("</WebAppInfo>");
		}
	}

	/**
	 * Returns the servlet URL a page links to for normal rendering: a RequestServletManager under
	 * NPServletManager decides when present; otherwise the choice follows XSL support and whether
	 * the request is a service or full-page request, e.g. context "/app" on a plain request
	 * without XSL gives "/app/servlet/portalservice?".
	 */
	public String getNormalServletReference(HttpServletRequest req, PortalSession session)
	{
        RequestServletManager rsManager = (RequestServletManager)req.getAttribute("NPServletManager");
        if ( null != rsManager )
            return rsManager.getNormalServletReference(req, session);
        else if( session.isXSLSupported() )
		{
			if( null != req.getAttribute(NPSERVICE) ) 
			{
				return getXmlServiceServletReference(req);
			}
			else if ( null != req.getAttribute(NPFULLPAGE) )
			{
				return getXmlNormalFullpageServletReference(req);
			}
			else
				return getXmlNormalServletReference(req);
		}
		
		if( null != req.getAttribute(NPSERVICE) ) 
		{
			return getServiceServletReference(req);
		}
		else if ( null != req.getAttribute(NPFULLPAGE) )
		{
			return getNormalFullpageServletReference(req);
		}
		else
			return getNormalServletReference(req);
	}
	
	/**
	 * The manager is asked first, then XSL support picks the XML or the rendering full-page
	 * servlet.
	 */
	public static String getFullPageServletReference(HttpServletRequest req, PortalSession session)
	{
        RequestServletManager rsManager = (RequestServletManager)req.getAttribute("NPServletManager");
        if ( null != rsManager )
            return rsManager.getFullPageServletReference(req, session);
        else if (session.isXSLSupported())
            return getXmlFullpageServletReference(req);
        return getFullpageServletReference(req);
	}
	
	public static String getCustomContentServletReference(HttpServletRequest req, PortalSession session)
	{
        RequestServletManager rsManager = (RequestServletManager)req.getAttribute("NPServletManager");
        if ( null != rsManager )
            return rsManager.getCustomContentServletReference(req, session);
        return getCustomContentServletReference(req);
	}
	
	/**
	 * Service references reuse the current servlet path, so service requests keep posting to the
	 * servlet that received them; the XML variant below is identical.
	 */
	private String getServiceServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+req.getServletPath().length()+1);
		sb.append(req.getContextPath());
		sb.append(req.getServletPath());
		return sb.toString();
	}

	private String getXmlServiceServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+req.getServletPath().length()+1);
		sb.append(req.getContextPath());
		sb.append(req.getServletPath());
		return sb.toString();
	}

	private String getNormalServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+NormalServlet_STRING.length()+1);
		sb.append(req.getContextPath());
		sb.append(NormalServlet_STRING);
		return sb.toString();
	}

	private String getXmlNormalServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+XmlNormalServlet_STRING.length()+1);
		sb.append(req.getContextPath());
		sb.append(XmlNormalServlet_STRING);
		return sb.toString();
	}

	private String getNormalFullpageServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+NormalFullpageServlet_STRING.length()+1);
		sb.append(req.getContextPath());
		sb.append(NormalFullpageServlet_STRING);
		return sb.toString();
	}

	private String getXmlNormalFullpageServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+XmlNormalFullpageServlet_STRING.length()+1);
		sb.append(req.getContextPath());
		sb.append(XmlNormalFullpageServlet_STRING);
		return sb.toString();
	}

	private static String getFullpageServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+FullPageServlet_STRING.length()+1);
		sb.append(req.getContextPath());
		sb.append(FullPageServlet_STRING);
		return sb.toString();
	}

	private static String getXmlFullpageServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+XmlFullPageServlet_STRING.length()+1);
		sb.append(req.getContextPath());
		sb.append(XmlFullPageServlet_STRING);
		return sb.toString();
	}

	private static String getCustomContentServletReference(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer(req.getContextPath().length()+CustomContentServlet_STRING.length()+1);
		sb.append(req.getContextPath());
		sb.append(CustomContentServlet_STRING);
		return sb.toString();
	}

/**
 * Initializes all gadgets as defined in the configuration, then sets up
 * the renderer and the custom session data.
 *
 */
	public void init() 
	{	
		// Registering as listener makes loginEvent and postLogoutEvent reset the session's
		// instances on every login and logout.
		AuthenticationManager.addAuthenticationListener(this);
        Vector gadgetDNs = ConfigManager.getGadgetDNList();

        Enumeration gadgetsEnum = gadgetDNs.elements();	
        while(gadgetsEnum.hasMoreElements()) {

            // retrieve Gadget DN from list of Gadget DNs
            String gadgetDN = (String)gadgetsEnum.nextElement();

            // retrieve Class Name of Gadget stored with the Gadget DN
            String gadgetClass = ConfigManager.getGadgetClass(gadgetDN);

            // Gadget DNs without a class are skipped; each load failure is printed and posted as
            // an init-failure event, and loading continues with the next DN.
            if((null != gadgetClass) && (gadgetClass.length() > 0)) {
                // The gadget is registered before onPortalInit runs, so one whose onPortalInit
                // throws stays registered.
                try {
                    // instantiate the Gadget with the previously obtained Class Name
                    GadgetInstance newGadget = createGadget(gadgetClass);
                    // retrieve the Gadget Config stored with the Gadget DN
                    GadgetConfig gadgetConfig = ConfigManager.getGadget(gadgetDN);

                    // register the new Gadget with the Gadget DN
                    registerGadget(newGadget, gadgetDN);

                    // allow the gadget to do any custom startup initialization
                    newGadget.onPortalInit(gadgetConfig);
                } catch(ClassNotFoundException e) {
					e.printStackTrace();
                    PortalEventManager.postEvent(new GadgetInitFailureClassNotFoundEvent(gadgetDN));
                } catch(InstantiationException e) {
					e.printStackTrace();
                    PortalEventManager.postEvent(new GadgetInitFailureInstantiationEvent(gadgetDN));
                } catch(IllegalAccessException e) {
					e.printStackTrace();
                    PortalEventManager.postEvent(new GadgetInitFailureIllegalAccessEvent(gadgetDN));
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
                    PortalEventManager.postEvent(new GadgetInitFailureClassNotFoundEvent(gadgetDN));
				} catch (Exception e) {
					e.printStackTrace();
                    PortalEventManager.postEvent(new GadgetInitFailureClassNotFoundEvent(gadgetDN));
				}
            }
         }

		// "System.renderer.UseJAXP" set to true, in any case, selects the JAXP renderer; any other
		// value, including a missing setting, selects the other implementation.
		String sUseJAXP = ConfigManager.getPortalSetting("System.renderer.UseJAXP", "false");
		if("true".equalsIgnoreCase(sUseJAXP))
			renderer = new JaxpRendererImpl();
		else
			renderer = new NxslRendererImpl(); 

		renderer.resetCacheStylesheets();

		// If debug mode is on, print the times.
		renderer.setPrintTimes(Debug.isLoggable(3) 
			|| "true".equalsIgnoreCase(ConfigManager.getPortalSetting(DISPLAY_RENDERING_TIMES)) );
 		getAndValidateCustomSessionData();
   }

	/**
	 * Re-reads settings cached statically: renderer stylesheet cache and timing flag, absolute
	 * servlet context, statistics settings and custom session data; requires init to have set the
	 * renderer.
	 */
	public static void refreshPortalSettingDependencies()
	{
		renderer.resetCacheStylesheets();

		// If debug mode is on, print the times.
		renderer.setPrintTimes(Debug.isLoggable(3) 
			|| "true".equalsIgnoreCase(ConfigManager.getPortalSetting(DISPLAY_RENDERING_TIMES)) );
		absoluteServletContext = null;

 		// Reset the StatsReader setting cache.
		StatsReaderImpl.init();

 		getAndValidateCustomSessionData();
	}

    /**
     * Every value of the "Custom Session Data" setting must parse as well-formed XML; valid values
     * are concatenated in order into sm_sCustomSessionData.
     */
    static void getAndValidateCustomSessionData()
    {
        String [] saCustomSessionData = ConfigManager.getPortalSettings(Custom_Session_Data);
        if ( saCustomSessionData != null && saCustomSessionData.length > 0 )
        {
            StringBuffer sbNewCustomSessionData = new StringBuffer( saCustomSessionData.length * 50 );
            for (int i=0; i < saCustomSessionData.length; i++)
            {
                String setting = saCustomSessionData[i];

                try
                {
                    SAXParser saxParser = new SAXParser();
                    // only well-formedness is checked; external entities are not loaded
                    saxParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    saxParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    saxParser.parse(new InputSource(new StringReader(setting)));
                    sbNewCustomSessionData.append(setting);
                }
                catch ( Exception e )
                {
                    Debug.log(DT, 1, "Invalid CustomSessionData value:  " +
                        setting);
                    Debug.log(DT, 1, e);
                    // One invalid value aborts the whole refresh and keeps the previous custom
                    // data; having no settings at all also keeps it.
                    return;
                }
            }
            sm_sCustomSessionData = sbNewCustomSessionData.toString();
        }
    }

/**
 * Creates an instance of the Gadget with the given class name.  This method 
 * uses the Java Class.forName() method to load the class for the given Gadget DN
 * then uses Class.newInstance() to create an instance of the Gadget.
 * 
 * @param gadgetClass 	  The class name of the gadget
 * @return              the Gadget instance
 * @exception ClassNotFoundException problem getting class
 * @exception InstantiationException problem instantiating class
 * @exception IllegalAccessException security problem
 */

	public GadgetInstance createGadget( String gadgetClass )
	throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		Class newClass = null;

		try {
			newClass = Class.forName(gadgetClass);
		} catch ( ClassNotFoundException ex ) {
			// The rethrown exception carries just the class name, dropping the original message.
			throw new ClassNotFoundException(gadgetClass);
		}

		// Class.newInstance needs an accessible no-argument constructor, and the class must
		// implement GadgetInstance or the cast fails.
		return (GadgetInstance)newClass.newInstance();
	}

	/**
	 * An instance that already has an ID keeps it; otherwise one is generated and assigned before
	 * the instance is stored in the session table.
	 */
	public static void registerGadgetInstance(GadgetInstance gadgetInstance, PortalSession session)
	{
		if (null != gadgetInstance)
		{
			String gadgetInstanceID = gadgetInstance.getGadgetInstanceID();
			if(gadgetInstanceID == null || gadgetInstanceID.length() == 0)
			{
				gadgetInstanceID = createGadgetInstanceID(gadgetInstance,session);
				gadgetInstance.setGadgetInstanceID(gadgetInstanceID);
			}
			registerGadgetInstance(gadgetInstance, gadgetInstanceID, session);
		}
		else
		{
			Debug.log(2, DT, 
				"GadgetManager.registerGadgetInstance(GadgetInstance, PortalSession) passed null GadgetInstance!");
		}
	}
	
	protected static void registerGadgetInstance(GadgetInstance gadgetInstance, String gadgetInstanceID, PortalSession session)
	{
		if (null != gadgetInstance)
		{
			Hashtable gadgetInstances = null;
			// The table is created on first registration and written back to the session every
			// time; an entry with the same ID is replaced.
			gadgetInstances = (Hashtable) session.getAttribute(SESSION_GADGET_INSTANCES);
			if (null == gadgetInstances) 
				gadgetInstances = new Hashtable();
	
			gadgetInstances.put(gadgetInstanceID,gadgetInstance);
	
			session.setAttribute(SESSION_GADGET_INSTANCES, gadgetInstances);
		}
		else
		{
			Debug.log(2, DT, 
				"GadgetManager.registerGadgetInstance(GadgetInstance, PortalSession) passed null GadgetInstance!");
		}
	}

	/**
	 * Picks the logged-out or logged-in inheritable-area service by authentication state and makes
	 * the given page its active scheme; nothing happens when the service is not assigned.
	 */
	public static void setActivePage(String pageID, PortalSession session)
	{
		GadgetInstance iaGadgetInst;
		if(AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut"))
			iaGadgetInst = getGadgetInstance(LOGGEDOUT_INHERITABLE_AREA_SERVICE_NAME, session);
		else
			iaGadgetInst = getGadgetInstance(INHERITABLE_AREA_SERVICE_NAME, session);

		if ( iaGadgetInst != null )
		{
			// The cast assumes the inheritable-area service resolves to an InheritableAreaGadget.
			InheritableAreaGadget iaGadget = (InheritableAreaGadget)iaGadgetInst;
			iaGadget.setActiveObjectScheme(pageID);
		}
	}

	/**
	 * Uses the assignment's service name when it has one; otherwise increments the session counter
	 * and uses the new count, optionally prefixed with the class name.
	 */
	public static String createGadgetInstanceID(GadgetInstance gadgetInstance, PortalSession session)
	{
		String gadgetInstanceID = gadgetInstance.getGadgetAssignment().getServiceName();
		if ( null == gadgetInstanceID )
		{
			int totalGadgetInstances = 0;
			Integer totalGadgetInstancesInteger = 
				(Integer) session.getAttribute(SESSION_TOTAL_GADGET_INSTANCES);

			if (null != totalGadgetInstancesInteger)
				totalGadgetInstances = totalGadgetInstancesInteger.intValue();

			totalGadgetInstances ++;

			session.setAttribute(SESSION_TOTAL_GADGET_INSTANCES, 
				new Integer(totalGadgetInstances));

			String useClassNames = ConfigManager.getSingleSetting( USE_CLASS_NAME_IN_ID, "false" );

			if ( useClassNames.equalsIgnoreCase("true") )
			{
				String giClassName = gadgetInstance.getClass().getName();
				// The prefix keeps the dot, e.g. class a.b.MyGadget with count 3 gives
				// ".MyGadget3"; with class names off the ID is just "3".
				int lastDot = giClassName.lastIndexOf('.');
				if ( lastDot != -1 )
					giClassName = giClassName.substring(lastDot);

				gadgetInstanceID = giClassName + String.valueOf(totalGadgetInstances);
			}
			else 
			{
				gadgetInstanceID = String.valueOf(totalGadgetInstances);
			}
		}
		return gadgetInstanceID;
	}

	/**
	 * Gives "/portal/stylesheets/"; no context path is included.
	 */
	public static String getSystemStyleSheetPath()
	{
		return getPublishedResourcePathRelToCX() + STYLESHEETS_BASE_PATH + "/";
	}

/**
 * Implementation of the AuthenticationEventListener interface.
 * 
 * @param session PortalSession for user
 */
	public void loginEvent(PortalSession session)
	{
        // Releasing on login discards instances created while logged out; removing the counter
        // restarts generated IDs at 1, and removing the cached custom data makes it expand again
        // for the new user.
        releaseAllGadgets(session);
        session.removeAttribute(SESSION_TOTAL_GADGET_INSTANCES);
		session.removeAttribute( Custom_Session_Data );
	}
	/**
	 * Nothing happens before logout; cleanup is done in postLogoutEvent.
	 */
	public void preLogoutEvent(PortalSession session)
	{
	}
	public void postLogoutEvent(PortalSession session)
	{
        releaseAllGadgets(session);
        session.removeAttribute(SESSION_TOTAL_GADGET_INSTANCES);
		session.removeAttribute( Custom_Session_Data );
	}

/**
 * Calls release() on all the GadgetInstances and then wipes out the
 * hashtable, keeping the main page instance if the session asks for it.
 * 
 * @param session PortalSession for user
 */
	private void releaseAllGadgets(PortalSession session)
	{
        // Acts only when the session has an instance table.
        Hashtable gadgetInstances = (Hashtable)session.getAttribute(SESSION_GADGET_INSTANCES);

		if (null != gadgetInstances)
		{
			String sServiceName = null;
			GadgetInstance gadgetInstance = null;
			GadgetInstance giMainPage = null;

			// Without the keep flag the cached branding instance is dropped and recreated on next
			// use; with it the instance is fetched, refreshing settings if needed, and kept out of
			// the release loop.
			if ( null == session.getAttribute(SESSION_KEEP_MAINPAGE_INSTANCE) )
			{
				session.removeAttribute(SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY);
			}
			else
			{
				giMainPage = getMainPageGadgetInstance(session);
				if (giMainPage != null && Debug.isLoggable(3))
					Debug.log(DT, 3, 
						"Preserving MainPageID: " +
						giMainPage.getGadgetInstanceID());
			}

			Set set = gadgetInstances.keySet();
			
			Iterator it = set.iterator();
			while (it.hasNext())
			{
				sServiceName = (String) it.next();
				
				if (sServiceName != null)
				{
					gadgetInstance = (GadgetInstance) gadgetInstances.get(sServiceName);
					// The comparison is by identity, so only the exact cached branding instance
					// survives.
					if (gadgetInstance == giMainPage)
						continue;
					if (Debug.isLoggable(3))
						Debug.log(DT, 3, "Releasing ID: " + gadgetInstance.getGadgetInstanceID());
					gadgetInstance.release();
				}
			}
			// The same table object is cleared and reused, then the branding instance is put back
			// under its own ID.
			gadgetInstances.clear();

			if (giMainPage != null)
			{
				gadgetInstances.put(giMainPage.getGadgetInstanceID(),giMainPage);
			}
			
			session.setAttribute(SESSION_GADGET_INSTANCES, gadgetInstances);
		}
	}

/**
 * Releases gadgets that have the specified registration key.
 * 
 * @param session PortalSession for user
 * @param sKey key which identifies gadget instances
 */
 	public static void releaseGadgets(PortalSession session, String sKey)
	{
		// Releases and removes instances whose assignment registration key matches sKey ignoring
		// case; a null sKey matches only instances without a registration key, and a non-null key
		// never matches a null one.
		Hashtable gadgetInstances = (Hashtable)session.getAttribute(SESSION_GADGET_INSTANCES);
			
		if (null != gadgetInstances)
		{
			// Matches are collected first and removed afterwards, so the key set is not changed
			// while it is being iterated.
			Vector vRemove = new Vector();
			String sRegistrationKey = null;
			String sServiceName = null;
			GadgetInstance gadgetInstance = null;

			Set set = gadgetInstances.keySet();
			
			Iterator it = set.iterator();
			while (it.hasNext())
			{
				sServiceName = (String) it.next();
				if (sServiceName != null)
				{
					gadgetInstance = (GadgetInstance) gadgetInstances.get(sServiceName);
					sRegistrationKey = gadgetInstance.getGadgetAssignment().getRegistrationKey();
					if ( ((sRegistrationKey == null)) &&
						  (sKey == null))
					{
						vRemove.add(gadgetInstance);
					}
					else if ( sRegistrationKey != null && sKey != null)
					{
						if (sKey.equalsIgnoreCase(sRegistrationKey))
							vRemove.add(gadgetInstance);
					}
				}
			}
			
			Enumeration e = vRemove.elements();
			while (e.hasMoreElements())
			{
				gadgetInstance = (GadgetInstance) e.nextElement();
				
				gadgetInstances.remove(gadgetInstance.getGadgetInstanceID());

				if (Debug.isLoggable(3))
					Debug.log(DT, 3, "Releasing ID: " + gadgetInstance.getGadgetInstanceID());
				gadgetInstance.release();
			}
		}
	}

 	/**
 	 * Returns an Icons element holding each non-null icon's XML, or null when the instance has no
 	 * icons.
 	 */
 	public static String getGadgetInstanceActionIconsXML(HttpServletRequest req, GadgetInstance gadgetInstance)
 	{
 		GadgetInstanceActionIcon gadgetActionIcons[] = 
 				gadgetInstance.getActionIcons(req);
 		if(gadgetActionIcons != null && gadgetActionIcons.length > 0)
 		{
 			StringBuffer buffer = new StringBuffer(15+(gadgetActionIcons.length*50));
 			buffer.append("<Icons>");
 			for(int i=0; i < gadgetActionIcons.length; i++) 
 			{
 				GadgetInstanceActionIcon actionIcon = gadgetActionIcons[i];
 				if(actionIcon != null) 
 				{
 					buffer.append(actionIcon.toXML());
 				}
 			}
 			buffer.append("</Icons>");
 			return buffer.toString();
 		} else {
 			return null;
 		}
 	}

	public static Renderer getRenderer()
	{
		return renderer;
	}

	public static void setRenderer(Renderer newRenderer)
	{
		renderer = newRenderer;
	}
	 
/**
* Returns the system ResourceFileMap, for aid in localization.
*/
	 public static ResourceFileMap getSystemResourceFileMap()
	 {
		 // Always the system map; no per-gadget lookup is made.
		 return ResourceFileManager.getSystemResourceFileMap();
	 }

/**
* Used by Gadgets to obtain a ResourceFileMap based on themselves, for aid in localization.
*/
	 public static ResourceFileMap getGadgetResourceFileMap(GadgetInstance gadgetInstance)
	 {
		 // The map is keyed by the instance's fully qualified class name; a null instance gives
		 // null.
		 ResourceFileMap rfm = null;
		 if (gadgetInstance != null)
		 {
			 Class gadget = gadgetInstance.getClass();
			 rfm = getGadgetResourceFileMap(gadget.getName());
		 }
		 return rfm;
	 }

/**
*	Obtains a ResourceFileMap by gadget instance class name.
*/
	public static ResourceFileMap getGadgetResourceFileMap(String gadgetInstanceClassName)
	{
		return ResourceFileManager.getResourceFileMap(gadgetInstanceClassName);
	}

/**
*	Obtains the url of the modules directory as the servlet sees it, not from the browser.
*/
	public static String getModulesUrl(HttpServletRequest req)
	{
		// E.g. "/app" gives "/app/portal/modules".
		String webappName = req.getContextPath();
		return webappName + "/portal/modules";
	}

/**
 * Builds the url of a file relative to the modules directory in the default skin
 * and default device.
 * @param moduleAndFileName  The module name and relative file name seperated by a slash ('/').
 *							 Example:  bookmarks/images/folder.gif
 */
	public static String locateUrl(String moduleAndFileName, HttpServletRequest req)
	{
		// "bookmarks/images/folder.gif" becomes
		// "/portal/modules/bookmarks/skins/default/devices/default/images/folder.gif"; no context
		// path is added, and input without a slash gives "".
		StringBuffer sb = new StringBuffer(128);
		int slashIndex = moduleAndFileName.indexOf('/');
		if (slashIndex != -1)
		{
			String module = moduleAndFileName.substring(0,slashIndex);
			String file;
			// substring at the end index returns "" rather than throwing, so a trailing slash
			// gives an empty file part.
			try {
				file = moduleAndFileName.substring(slashIndex + 1);
			} catch (IndexOutOfBoundsException e) {
				file = "";
			}
			sb.append("/portal/modules/");
			sb.append(module);
			sb.append("/skins/default/devices/default/");
			sb.append(file);
		}
		return sb.toString();
	}

/**
 * Delegates from one gadget to another. Used to keep the apparent gadget session the same.
 * Data is passed to the secondary gadget, but no data is returned to the primary just yet.
 * 
 * @param delegator the GadgetInstance delegating to another gadget
 * @param session The gadget session object from the primary or from the secondary
 * @param req	The request object
 * @param delegateServiceName	The service name for the gadget to be delegated to
 * @param delegationType the method of delegation, as either new or from a pool of gadgets
 * @return gadgetInstance the instance of the secondary delegate
 * 
 * @throws PortalException if an unsupported delegation type is passed
 */
 public static GadgetInstance delegateToGadget(GadgetInstance delegator,
   PortalSession session, HttpServletRequest req, 
   String delegateServiceName, int delegationType) throws PortalException
 {
		// The delegate is chosen by delegationType: 1 a new copy, 2 from the pool, 3 the existing
		// instance reset, 4 the existing instance as is, 5 a fresh one after releasing the old; an
		// unknown service yields the error service.
		GadgetInstance delegate = getDelegateGadgetInstance(delegateServiceName, session, req, delegationType);
		
		// set the delegate status and continue through to call its getData() method
		req.setAttribute(DELEGATING_ATTRIBUTE, 
  				Boolean.TRUE.toString() );
			// The delegate takes over the root delegator's ID in the session table and the
			// delegator redirects to it, so later requests and rendering reach the delegate.
			switchGadgetInstanceInTableAndAddToDelegatorStack(delegator, delegate, session );
			// The delegate sees the DELEGATING attribute set just above while it processes the
			// request.
			delegate.processRequest(req);
		// Launch type 2 marks delegation; launchGadget uses 1.
		delegate.setLaunchType(2);
		return delegate;
 }
 
 /**
 * Returns to a gadget that delegated to this gadget.
 * 
 * @param secondary	the secondary gadget, the caller
 * @param status	The returning status, like "Login", "Logout" or "Add"
 * @param results	The object resulting from the delegation
 * @param req	The request object
  */
 public static void returnToDelegator(GadgetInstance secondary, String status,
  Object results, HttpServletRequest req )
 {
	returnToDelegator(secondary, status, results, req, false );
 }
 
/**
 * Returns to a gadget that delegated to this gadget.
 *  
 * @param secondary	the secondary gadget, the caller
 * @param status	The returning status, like "Login", "Logout" or "Add"
 * @param results	The object resulting from the delegation
 * @param req	The request object
 * @param skipProcessResults	if true, the results are not passed to the delegator
 *  */
public static void returnToDelegator(GadgetInstance secondary, String status,
  Object results, HttpServletRequest req, boolean skipProcessResults )
 {
		// Cleanup runs first, according to the lifecycle type set when the secondary was obtained,
		// so a pooled or released secondary is already out of use when the primary processes the
		// results.
		endSecondaryGadgetLifecycle(secondary, (PortalSession) req.getSession() );
		GadgetInstance primary = getPrimaryForSecondary(secondary, (PortalSession) req.getSession() );
		// Both redirections point at the primary, so whichever was addressed renders the primary
		// again.
		secondary.setRedirectionOrSelf(primary);
		primary.setRedirectionOrSelf(primary);
		
	  // call the delegator's processSecondaryGadgetResults() method
		// and restore the original delegator back to the session
		
		if ( null != primary ) 
		{
			if ( ! skipProcessResults )
				primary.processSecondaryGadgetResults(req, secondary, status, results);
			// The primary is put back under the root delegator's ID and its container restores it.
			restoreGadgetInstanceInTableandRemoveDelegatorFromStack(primary, secondary, (PortalSession) req.getSession() );
		}
 }

/**
 * Launches another gadget without modifying any session or request data to identify the gadget as being different.
 * 
 * @param launcher the GadgetInstance launching to another gadget
 * @param session session The gadget session object from the primary or from the secondary
 * @param req	The request object
 * @param launchServiceName	The service name for the gadget to be launched
 * @param delegationType the method of delegation, as either new or from a pool of gadgets
 * @return gadgetInstance the instance of the launched gadget
 * @throws PortalException if an unsupported delegation type is passed
 */
 public static GadgetInstance launchGadget(GadgetInstance launcher,
   PortalSession session, HttpServletRequest req, 
   String launchServiceName, int delegationType ) throws PortalException
   {
	// Launching uses the same instance selection as delegation but leaves the session table and
	// container untouched, so the launcher stays the addressed instance; only the primary link is
	// set.
	GadgetInstance launchedGadget = getDelegateGadgetInstance(launchServiceName, session, req, delegationType);
	launchedGadget.setPrimary(launcher);

		launchedGadget.processRequest(req);
		launchedGadget.setLaunchType(1);
	return launchedGadget;
   }

 /**
 * Returns to a gadget that launched this gadget.
 * 
 * @param secondary	the secondary gadget, the caller
 * @param status	The returning status, like "Login", "Logout" or "Add"
 * @param results	The object resulting from the delegation
 * @param req	The request object
  */
 public static void returnToLauncher(GadgetInstance secondary, String status,
  Object results, HttpServletRequest req )
 {
		// After cleanup the primary receives the results and the secondary redirects to it; with
		// no primary the results are dropped.
		endSecondaryGadgetLifecycle(secondary, (PortalSession) req.getSession() );
		GadgetInstance primary = getPrimaryForSecondary(secondary, (PortalSession) req.getSession() );

		if ( null != primary ) 
		{
			primary.processSecondaryGadgetResults(req, secondary, status, results);
			secondary.setRedirectionOrSelf(primary);
		}
 }

	/**
	 * The session argument is not used; the primary is whatever setPrimary recorded during launch
	 * or delegation.
	 */
	static GadgetInstance getPrimaryForSecondary(
		GadgetInstance secondary, PortalSession session )
	{
		return secondary.getPrimary();
	}

	/**
	 * Lifecycle types match delegation types: 1 is removed from the session table and then,
	 * falling through, reset and pooled like 2; 5 is only released; 3 and 4 stay registered
	 * unchanged.
	 */
	static void endSecondaryGadgetLifecycle(GadgetInstance secondary, PortalSession session )
	{
		int lifecycleType = secondary.getLifeCycleType();
		switch( lifecycleType )
		{
            case 1:
            {
				releaseGadgetInstance(secondary, session);
			} // fall through
			case 2:
			{
				// reset runs here and once more inside returnGadgetInstanceToPool.
				secondary.reset();
				returnGadgetInstanceToPool(secondary, session);
			} break;
            case 5:
            {
				releaseGadgetInstance(secondary, session);
			} break;
		}
	}

	public static GadgetInstance getDelegateGadgetInstance(String delegateServiceName,
  PortalSession session, HttpServletRequest req, int delegationType ) throws PortalException
	{
		GadgetInstance delegateGadget = null;

		switch( delegationType )
		{
			// Type 1 always builds a new instance from a copy of the assignment under a unique
			// random service name.
			case 1: // Create new instance of assignment object.
			{
				delegateGadget = createNewGadgetInstanceFromServiceAssignment(delegateServiceName, session);
			} break;
			case 2:
			{
				// Get gadget from the pooled instances.
				delegateGadget = getResetGadgetInstanceFromPool(delegateServiceName, session);
			} break;

			// Types 3 and 4 reuse the session's instance for the service, creating it from the
			// assignment when missing; type 3 also resets it.
			case 3:
			case 4:
			{
				delegateGadget = getExactGadgetInstance(delegateServiceName, session);
				if ( delegationType == 3 )
					delegateGadget.reset();
			} break;

			// Type 5 releases any current instance for the service name, so getExactGadgetInstance
			// then creates a new one from the assignment.
			case 5: // release any existing instance and use a fresh one
			{
				delegateGadget = getExistingGadgetInstance(delegateServiceName, session);
				if ( delegateGadget != null )
				  releaseGadgetInstance( delegateGadget, session );
	  		delegateGadget = getExactGadgetInstance(delegateServiceName, session);
			} break;
			
			default:
			{
				String msg = "Unsupported Deletation type:  " + delegationType;
				Debug.log(DT, 1, msg);
				throw new PortalException( msg );
			}
		}

		// A missing delegate is replaced by the error service, which records the service name as
		// the bad ID and keeps its own lifecycle type.
		if (delegateGadget == null) // show error gadget
		{
			delegateGadget = getErrorService(session, delegateServiceName);
		}
		else
		{
			// The delegation type becomes the lifecycle type that endSecondaryGadgetLifecycle uses
			// when control returns.
			delegateGadget.setLifeCycleType(delegationType);
		}

		return delegateGadget;
	}

	/**
	 * The service name must have an assignment; its copy gets a name made of the original plus a
	 * random non-negative int, retried until no session instance uses it, e.g. "Mail" plus 84213
	 * gives "Mail84213".
	 */
	static GadgetInstance createNewGadgetInstanceFromServiceAssignment(String delegateServiceName, PortalSession session)
	{
		GadgetAssignment assn = getServiceAssignment(session, delegateServiceName);
		GadgetInstance gadget = null;
		assn = assn.copy();
		Random rnd = new Random();
		boolean done = false;
		String newServiceName = null;
		
		while ( ! done ) // Find a unique service name.
		{
		 newServiceName = assn.getServiceName() + rnd.nextInt(Integer.MAX_VALUE);
		 gadget = getExistingGadgetInstance( newServiceName, session );
		 if ( gadget == null ) done = true;
		}
	
		assn.setServiceName(newServiceName);
		// Recording the original name lets returnGadgetInstanceToPool file the instance under the
		// service it came from.
		assn.setOriginalServiceName(delegateServiceName);
		return createGadgetInstance(assn, session);
	}

	/**
	 * Pools are per session and keyed by original service name; an instance is taken from the
	 * front of the list, or created new when the pool is missing or empty.
	 */
	static GadgetInstance getResetGadgetInstanceFromPool(String delegateServiceName, PortalSession session)
	{
		GadgetInstance gadget = null;

		Hashtable pools = (Hashtable)session.getAttribute(SESSION_DELEGATE_GADGET_POOLS);
		if (pools == null)
		{
			pools = new Hashtable();
			session.setAttribute(SESSION_DELEGATE_GADGET_POOLS, pools);
		}


		List instancePool = (List)pools.get(delegateServiceName);
		if (instancePool != null)
			if (! instancePool.isEmpty() )
			gadget = (GadgetInstance) instancePool.remove(0);
			else
			gadget = createNewGadgetInstanceFromServiceAssignment(delegateServiceName, session);
		else	
			gadget = createNewGadgetInstanceFromServiceAssignment(delegateServiceName, session);
		
		return gadget;
	}

	/**
	 * The instance is reset and appended to the pool list of its original service name, or of its
	 * own ID when it has none; pooling does not touch the session instance table.
	 */
	static void returnGadgetInstanceToPool(GadgetInstance gadgetInstance, PortalSession session)
	{
		gadgetInstance.reset();

		Hashtable pools = (Hashtable)session.getAttribute(SESSION_DELEGATE_GADGET_POOLS);
		String instanceID = gadgetInstance.getGadgetInstanceID();
		String serviceName = gadgetInstance.getOriginalServiceName();
		if (serviceName == null)
			serviceName = instanceID;

		if (pools == null)
		{
			pools = new Hashtable();
			session.setAttribute(SESSION_DELEGATE_GADGET_POOLS, pools);
		}
	
		List instancePool = (List)pools.get(serviceName);
		if (null == instancePool )
		{
		  instancePool = new LinkedList();
				pools.put(serviceName, instancePool);
		}
		instancePool.add(gadgetInstance);
	}

	/**
	 * Removes the instance from the session table by its ID and calls release on whatever was
	 * stored there; a null instance is ignored.
	 */
	static void releaseGadgetInstance(GadgetInstance delegateGadget, PortalSession session)
	{
		if ( delegateGadget == null ) return;
		if (Debug.isLoggable(3))
			Debug.log(DT, 3, "Releasing ID: " + delegateGadget.getGadgetInstanceID());
		Hashtable gadgetInstances = (Hashtable)session.getAttribute(SESSION_GADGET_INSTANCES);
		GadgetInstance gadget = (GadgetInstance)gadgetInstances.remove(delegateGadget.getGadgetInstanceID());
		if (gadget!=null)
			gadget.release();
	}

	/**
	 * The root delegator ID is read before the delegate's fields are set; the delegate replaces
	 * whatever is stored under that ID, and the parent container, if any, is told about the swap.
	 */
	static void switchGadgetInstanceInTableAndAddToDelegatorStack(GadgetInstance delegator, GadgetInstance delegate, 
  PortalSession session )
	{
		String rootDelegatorID = getRootDelegatorID(delegator, session);

		delegate.setRootDelegator(rootDelegatorID);
		delegate.setPrimary(delegator);
		delegator.setRedirectionOrSelf(delegate);

		Hashtable gadgetInstances = (Hashtable)session.getAttribute(SESSION_GADGET_INSTANCES);
		if (gadgetInstances != null)
		{
			// Removing before putting gives the same result as a plain put on a Hashtable.
			gadgetInstances.remove(rootDelegatorID);
			gadgetInstances.put(rootDelegatorID, delegate);
		}

		// The cast requires the delegator's parent, when present, to be a ContainerGadget.
		ContainerGadget container = (ContainerGadget) delegator.getParentInstance();
		
		if ( container != null )
		  container.delegate(delegator, delegate);
	}

	/**
	 * Reverse of the switch: the delegator goes back under the delegate's root delegator ID and
	 * the container restores it.
	 */
	static void restoreGadgetInstanceInTableandRemoveDelegatorFromStack(
		GadgetInstance delegator, GadgetInstance delegate, PortalSession session )
	{
		String rootDelegatorID = delegate.getRootDelegator();

		Hashtable gadgetInstances = (Hashtable)session.getAttribute(SESSION_GADGET_INSTANCES);
		if (gadgetInstances != null)
		{
			gadgetInstances.remove(rootDelegatorID);
			gadgetInstances.put(rootDelegatorID, delegator);
		}

		ContainerGadget container = (ContainerGadget) delegate.getParentInstance();
		
		if ( container != null )
		  container.restoreDelegator(delegate);
	}

	static String getRootDelegatorID(GadgetInstance delegator,
  PortalSession session)
	{
		String rootDelegatorID = delegator.getRootDelegator();
		return rootDelegatorID;
	}

 	/**
 	 * Returns the original service name for copied or pooled instances, the ID itself for ordinary
 	 * ones, and null when no instance has the ID.
 	 */
 	public static String getOriginalServiceNameFromId(String gadgetInstanceID, PortalSession session)
 	{
		GadgetInstance gadgetInstance = null;
		Hashtable gadgetInstances = null;
		gadgetInstances = (Hashtable) session.getAttribute(SESSION_GADGET_INSTANCES);
	
		if(null != gadgetInstances) {
			gadgetInstance = (GadgetInstance) gadgetInstances.get(gadgetInstanceID);
		}
		
		if ( null != gadgetInstance )
		{
		 String sOriginalServiceName = gadgetInstance.getOriginalServiceName();
		 if ( sOriginalServiceName == null )
				return gadgetInstanceID;
		
		 return sOriginalServiceName;
	  }
		else
		 return null;
 	}

	/**
	 * Throws DeviceUnsupportedException when the service has no assignment or when its
	 * supported-device list is non-empty and lacks the session's device type, compared ignoring
	 * case; an empty list or a null device type passes.
	 */
	public static void supportsDeviceCharacteristics(HttpServletRequest req, String sServiceName)
	throws Exception
	{
		PortalSession session = (PortalSession)req.getSession();
  
		GadgetAssignment tempGA = getServiceAssignment( session, sServiceName );
		if ( tempGA != null )
		{
			ArrayList al = tempGA.getSupportedDevices();
            if (al == null || al.size() == 0)
				return;
			String sDeviceType, sSupportedType;
			boolean bFoundDeviceType = false;
			sDeviceType = session.getDeviceType();
			if ( sDeviceType != null )
			{
				for ( int i = 0; i < al.size(); i++ )
				{
					sSupportedType = (String)al.get(i);
					if ( sDeviceType.equalsIgnoreCase(sSupportedType) )
					{
						bFoundDeviceType = true;
						break;
					}
				}
               
				// The message comes from the "FwResources" bundle for the session locale; any
				// lookup failure falls back to an exception without a message.
				if ( !bFoundDeviceType )
                {
                    String sExceptionMessage = null;
                    try {
                        Locale locale = session.getCurrentLocale();
                        ResourceBundle rb = ResourceBundle.getBundle("FwResources", locale);
                        if (rb != null)
                            sExceptionMessage = rb.getString("PluginError.DeviceNotSupported");
                    } catch (Exception e) { }
					if ( sExceptionMessage == null || sExceptionMessage.length() == 0 )
						throw new DeviceUnsupportedException();
					else
						throw new DeviceUnsupportedException(sExceptionMessage);
                }
				}
		} 
		else
   		{
            // For a missing assignment the message comes from the user's resource bundle key
            // "Service_Not_Found", with the same fallback.
            String sExceptionMessage = null;
            try {
                ResourceBundle res = ConfigManager.getUserResourceBundle(session);
                if (res != null)
                    sExceptionMessage = res.getString("Service_Not_Found");
            } catch (Exception e) { }
			if ( sExceptionMessage == null || sExceptionMessage.length() == 0 )
				throw new DeviceUnsupportedException();
			else
				throw new DeviceUnsupportedException(sExceptionMessage);
		}     
	}
     	
    /**
     * The argument passed depends only on whether the branding-area instance implements the
     * imported container interface, 4 if it does and 1 otherwise; getting that instance may create
     * it.
     */
    public static ManagementServiceSet getManagementServiceSet(PortalSession session)
    {
        GadgetInstance gi = getMainPageGadgetInstance(session);
        if (gi instanceof iManagerContainer)
        {
            return AuthenticationManager.getManagementServiceSet(session, 4);
        }
        return AuthenticationManager.getManagementServiceSet(session, 1);
    }
}
