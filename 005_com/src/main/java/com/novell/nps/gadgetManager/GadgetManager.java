/*
 * Routes portal HTTP requests to per-session gadget instances and writes their responses, either
 * as raw XML or HTML or as a PortalData XML document transformed by a renderer. Most request entry
 * points resolve the instance named by the request's task ID, lock it, run its action and any
 * post-request actions, and then choose which instance supplies data and how it is written.
 * Instances live in a Hashtable kept in the session under SESSION_GADGET_INSTANCES; job
 * assignments, delegate pools, resource markup and an ID counter also live in session attributes.
 * Static state shared by all requests includes the renderer, a cache from stylesheet sets to
 * generated XSL files, and lazily built servlet-reference strings. The renderer is created by
 * init, so init must run before any rendered response is built. Delegation and launch methods link
 * primary and secondary instances and swap entries in the session table until the secondary
 * returns.
 */
package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.MTaskWrapper;
import com.novell.emframe.fw.RunnableManager;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.emframe.fw.servlet.FwSession;
import com.novell.emframe.fw.util.FwTaskUtils;
import com.novell.nps.PortalException;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.SecretStoreGadget;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;
import com.novell.nps.event.GadgetHitGadgetEvent;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.i18n.ResourceFileMap;
import com.novell.nps.rendering.JaxpRendererImpl;
import com.novell.nps.rendering.NxslRendererImpl;
import com.novell.nps.rendering.Renderer;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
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
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Registers itself as an authentication listener in init, so that login and post-logout events
 * release the session's gadget instances and clear per-session counters and cached custom data.
 * Most members are static and shared across sessions; only the request handlers, stylesheet
 * resolution and the listener callbacks need an instance.
 */
public class GadgetManager implements AuthenticationEventListener {
	//-------------------------------------------------------------------------
	// Constants and static variables
	private static final String JOB_ASSIGNMENT_PREFIX = "Job-";
	/**
	 * Session attribute holding a HashMap whose keys are JOB_ASSIGNMENT_PREFIX plus an initiator's
	 * service name and whose values are job assignments. For a service named "Backup" the key is
	 * "Job-Backup". The map is created on first use by getJobsTable.
	 */
	private static final String SESSION_JOBS_TABLE = "System.JobsTable";
    //Properties
    public static final String directHttpPort_PROPERTY = "com.novell.nps.directHttpPort";
    /**
     * These three system properties are joined in front of each generated stylesheet name, both
     * for the file written by createStylesheet and for the URI from getStylesheetURIForFile.
     * instanceID takes precedence over instanceIP, and a missing property adds an empty string.
     */
    public static final String instanceID_PROPERTY = "com.novell.nps.instanceID";
    public static final String instanceIP_PROPERTY = "com.novell.nps.instanceIP";

    //GadgetManager String Constants -- part of base XML XSL, definition
    public static final String CUSTOM_CONTENT_TYPE = "CUSTOM_CONTENT_TYPE";
    /**
     * buildPage and buildXMLResponse write this, then the context path, then the generated
     * stylesheet URI, then XML_HEADER_FINISH. With context "/nps" and URI "/portal/work/3.xsl" the
     * instruction ends href="/nps/portal/work/3.xsl"?>.
     */
    public static final String XML_HEADER_START = "<?xml version=\"1.0\"?>\n<?xml-stylesheet type=\"text/xsl\" href=\"";
    public static final String XML_HEADER_FINISH = "\"?>";
    public static final String XML_DOCTYPE_START = "<!DOCTYPE PortalData SYSTEM \"";
    public static final String XML_DOCTYPE_END = "\">";
    public static final String XML_DOCTYPE_FILENAME = "PortalData.dtd";
    /**
     * createStylesheet writes this header, then one xsl:include per localized stylesheet, then
     * XSL_FILE_MAIN_TEMPLATE, then XSL_FILE_FOOTER. The main template matches the PortalData root
     * and applies templates to its Gadget children, so the included sheets must supply the Gadget
     * templates.
     */
    public static final String XSL_FILE_HEADER = "<xsl:stylesheet version=\"1.0\" " + "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">" + "<xsl:output indent=\"no\"/>";
    public static final String XSL_FILE_MAIN_TEMPLATE = "<xsl:template match=\"PortalData\">" + "<xsl:apply-templates select=\"Gadget\"/></xsl:template>";
    public static final String XSL_FILE_FOOTER = "</xsl:stylesheet>"; 

    public static final String NormalServletStartTag_STRING = "<Normal>";
    public static final String NormalServlet_STRING = "/servlet/portalservice?";
    /**
     * The ...AndEndTag constants are appended after a start tag and the context path in
     * writeWebAppInfo. With context "/nps" the normal entry becomes
     * <Normal>/nps/servlet/portalservice?</Normal>.
     */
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
    
    public static String Servlets_STRING = null;

    public static final String XmlNormalServletStartTag_STRING = "<Normal>";
    public static final String XmlNormalServlet_STRING = "/servlet/xmlportalservice?";
    public static final String XmlNormalServletAndEndTag_STRING = XmlNormalServlet_STRING + "</Normal>";
    
    public static final String XmlNormalFullpageServlet_STRING = "/servlet/xmlnormalfullpageservice?";
    public static final String XmlNormalFullpageServletAndEndTag_STRING = XmlNormalFullpageServlet_STRING + "</Normal>";

    public static final String XmlFullPageServletStartTag_STRING = "<FullPage>";
    public static final String XmlFullPageServlet_STRING = "/servlet/xmlfullpageservice?";
    public static final String XmlFullPageServletAndEndTag_STRING = XmlFullPageServlet_STRING + "</FullPage>";
    
    public static final String XmlFullFrameServletStartTag_STRING = "<FullFrame>";
    public static final String XmlFullFrameServlet_STRING = "/servlet/xmlframeservice?";
    public static final String XmlFullFrameServletAndEndTag_STRING = XmlFullFrameServlet_STRING + "</FullFrame>";

    public static String XmlServlets_STRING = null;

    /**
     * Built by writeWebAppInfo on the first request that needs them, using that request's context
     * path, and then reused for every later request in the process.
     * refreshPortalSettingDependencies does not reset them.
     */
    public static String PortalServlets_STRING = null;
    public static String NormalFullpageServlets_STRING = null;
    
    public static String XmlPortalServlets_STRING = null;
    public static String XmlNormalFullpageServlets_STRING = null;
    
    public static final String ResourcesStartTag_STRING = "<ResourcePath>";
    public static final String ResourcesPathAndEndTag_STRING = "/portal</ResourcePath>";   
    /**
     * Set once by writeWebAppInfo from the "Resource String" portal setting. Its default is
     * ResourcePath tags around the webapp context plus "/portal".
     */
    public static String Resources_STRING = null;

	//Internal Directories
	public static final String GADGETS_BASE_PATH = "/gadgets";
	public static final String STYLESHEETS_BASE_PATH = "/stylesheets";
	/**
	 * Generated stylesheets go under the published resource path plus this directory, for example
	 * "/portal/work"; system stylesheets sit under "/portal/stylesheets".
	 */
	public static final String WORKING_STYLESHEETS_BASE_PATH = "/work";
    public static final String PUBLISHED_RESOURCE_PATH_RELATIVE_TO_CX = "/portal";

	//Rendering Control 
	public static final String RENDER_OFF = "off";
	public static final String RENDER_ON = "on";
	public static final String RENDER_CLEAR = "clear";
	public static final String RENDER = "render";
	public static final String RENDER_GLOBAL_OVERRIDE = "render_override";

	//Request parameter and attribute names
	public static final String CONFIG_PARAM_NAME = "N" + "PConfig";
	public static final String NPACTION = "NPAction";
	public static final String NPSERVICE = "NPService";
	public static final String NPFULLPAGE = "NPFullpage";
	public static final String NPPAGE = "NP"+"Page";	
	public static final String NPUSERNAME = "NP"+"User";
	public static final String NPPASSWORD = "NP"+"Password";
	public static final String HELP_SUPPORT_PARAM_NAME = "NP" + "Help";
	/**
	 * Request attribute checked after handleAction: when it is present, the instance's
	 * handlePostRequestActions runs, and a true result ends request handling before any response
	 * body is built.
	 */
	public static final String NPPOST_REQUEST_ACTIONS_ATTR = "NP" + "PostRequestActions";
	//Request attribute names
	public static final String SERVICE_NOT_FOUND_PARAM = "ServiceNotFound";

//--------to be examined and put into Fw constants class
	public static final String TASKID = "taskId";
	public static final String FRAME_SERVICE_REQUEST = "FrameServiceRequest";
	public static final String IMANAGER_SERVICE_REQUEST = "iManagerServiceRequest";
	public static final String NPSERVLETMANAGER = "NPServletManager";
//----------------------------------------------------------------

	//XML responses
	public static final String PORTAL_SERVICE_DATA_TYPE = "NPServiceDataType";
	public static final String PORTAL_SERVICE_PORTAL_DATA = "PortalData";
	public static final String CLIENT_PROPERTIES = "ClientProperties";
	public static final String PORTAL_SERVICE_AS_GADGET_DATA = "ServiceAsData";
	public static final String Custom_Session_Data = "Custom Session Data";

	//Gadget Attributes
	public static final String GADGET_TIMEOUT_PARAMETER = "Gadget Timeout";
	public static final int DEFAULT_GADGET_TIMEOUT_VALUE = 8000;

    //Session Attributes
    public static final String SESSION_GADGET_INSTANCES = "fw_SessionTaskInstances";
    /**
     * Integer counter used by createGadgetInstanceID for instances whose assignment has no service
     * name. loginEvent and postLogoutEvent remove it, so numbering restarts at 1 after each login
     * or logout.
     */
    private static final String SESSION_TOTAL_GADGET_INSTANCES = "System.SessionTotalGadgetInstances";
    public static final String SESSION_AUTH_SERVICE_REDIRECT = "System.AuthServiceRedirect";
    /**
     * When this key is present as a session attribute or a request attribute,
     * getFullBrandingStylesheetURI leaves out the system stylesheet set. processServiceRequest
     * sends the no-cache header only when the request attribute is absent.
     */
    public static final String SESSION_NO_SYSTEM_STYLESHEETS = "System.DontUseSystemStylesheets";
	public static final String SESSION_PREV_NO_SYSTEM_STYLESHEETS = "System.PreviousDontUseSystemStylesheets";    
	public static final String SESSION_INCLUDE_GLOBAL_VARIABLES = "System.IncludeGlobalVariables";
    /**
     * When present, releaseAllGadgets keeps the main page instance and puts it back into the
     * cleared instance table instead of dropping it.
     */
    public static final String SESSION_KEEP_MAINPAGE_INSTANCE = "System.KeepMainpageInstance";
	public static final String DELEGATING_ATTRIBUTE = "System.Delegating";
	/**
	 * Session Hashtable from a service name to a LinkedList of reset instances available for
	 * delegation type 2. It is created on first use by either pool method.
	 */
	private static final String SESSION_DELEGATE_GADGET_POOLS = "System.DelegatesPools";

	public static final String CUSTOM_BACKEND_RENDERER_PORTAL_LOCATION = "Custom Backend Renderer Portal Location";
	public static final String DISPLAY_RENDERING_TIMES = "Display Rendering Times";
	
	private static final String DT = "GadgetManager";

	/**
	 * Setting that makes createGadgetInstanceID put the instance's class name in front of the
	 * counter value.
	 */
	public static final String USE_CLASS_NAME_IN_ID = "System.UseGadgetInstanceClassNameInInstanceIDs";
	
    private static final String SESSION_CONFIG_LAST_CHANGE_TIME = "System.ConfigLastChangeTime";
//-------------------------------------------------------------------------
	// Method: registerGadget(GadgetInstance, String)
	// Description: 
	public static void registerGadget(GadgetInstance gadget,String gadgetDN) {
		// Stored in a static Hashtable shared by all sessions; a later registration under the same
		// DN replaces the earlier one. Hashtable rejects null keys and values with a
		// NullPointerException.
		m_gadgets.put(gadgetDN,gadget); 
	}

//-------------------------------------------------------------------------
	// Method: getGadget(String)
	// Description: 
	public static Gadget getGadget(String gadgetDN) {
		// Returns null for a DN that was never registered.
		return (Gadget) m_gadgets.get(gadgetDN); 
	}
	
	/**
	 * Returns a GadgetInstance of the GadgetInstance which representing data for the request.
	 * @param req The HttpRequest for the request.
	 * @param session The PortalSession for the user.
	 * @return The GadgetInstance of the GadgetInstance which representing data for the request.
	 */
	public static GadgetInstance getGadgetInstance(HttpServletRequest req, PortalSession session) {
		// A request without a task ID resolves to the session's main page instance rather than to
		// null.
		String gadgetInstanceID = getGadgetInstanceID(req);
		return getGadgetInstance(gadgetInstanceID, session);
	}
	
	/**
	 * Given that the request is pointing at a page instead of a fullpage, override the portion of the
	 * request that tells the rendering mechanism that this is for data.  This allows the rendering 
	 * system to carry out the tasks relevent to producing true fullpage markup.
	 * @param req the HttpRequest that needs to be overridden
	 */
	public static void overrideFullpageRequest(HttpServletRequest req)
	{
		// When the request carries a servlet manager, it decides how to override. Without one,
		// removing the NPFullpage attribute changes what writeWebAppInfo and
		// getNormalServletReference emit, pointing them at the normal portal servlet instead of
		// the normal-fullpage one.
		RequestServletManager rsManager = (RequestServletManager) req.getAttribute(NPSERVLETMANAGER);
		if(null != rsManager){
			rsManager.overrideFullpageRequest(req);
		}else{
			req.removeAttribute(NPFULLPAGE);		
		}
	}

	
	/**
	 * Returns the GadgetAssignment for the named service.  The request is not used; the
	 * assignment is looked up by the service name.
	 * @param req The HttpRequest for the request.
	 * @param session The PortalSession for the user.
	 * @param serviceName The name of the service.
	 * @return The Gadget assignment for the named service.
	 */
	public static GadgetAssignment getServiceAssignment(HttpServletRequest req, PortalSession session, String serviceName) {
		return getServiceAssignment(session, serviceName);
	}
	
	public static GadgetAssignment getServiceAssignment(PortalSession session, String serviceName) {
		// The request is never consulted; the assignment comes from the framework's runnable
		// registry for the named service in this session.
		return RunnableManager.getGadgetAssignment(serviceName, session);
	}
	
	/**
	 * Gets the current pageID from the Request by looking for the property "NPPage"
	 * @param req the Request to get the page id from
	 * @return the pageID, maybe Null if NPPage was not provided.
	 */
	public static String getPageID(HttpServletRequest req){
		return ((FwRequest)req).getParameter(NPPAGE, true);
	}


	/**
	 * Gets the main page GadgetInstance for the current user's session, creating it if needed.
	 * @param session The PortalSession for the user.
	 * @return The main page GadgetInstance for the user's session.
	 */
	private static GadgetInstance getMainPageGadgetInstance(PortalSession session) {
		// Built once per session from a synthetic assignment and then read back from the session.
		// The assignment uses location "Body", column "Column 1" and priority "0", so
		// createGadgetXMLStartTag writes position="Column 1" and priority="0" for the main page.
		GadgetInstance mainPageGadgetInstance = (GadgetInstance) session.getAttribute(SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY);
		if (null == mainPageGadgetInstance) {
			GadgetAssignment mainPageGadgetAssign = new GadgetAssignment();
			String portalTitle = new String("Novell iManager");
			mainPageGadgetAssign.setAssignmentName(portalTitle);
			mainPageGadgetAssign.setGadgetDN(MAIN_PAGE_GADGET_INSTANCE_CLASS_PROPERTY);
            mainPageGadgetAssign.setColumn("Column 1");
            mainPageGadgetAssign.setLocation("Body");
            mainPageGadgetAssign.setPriority("0");

			// createGadgetInstance also registers the instance in the session table; its ID comes
			// from the assignment's service name, or from the session counter if that name is
			// null.
			mainPageGadgetInstance = createGadgetInstance(mainPageGadgetAssign, session);
            // Use as general normal main page gadget
			session.setAttribute(SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY, mainPageGadgetInstance);
			// The main page starts without system stylesheets, and the keep flag makes
			// releaseAllGadgets preserve this instance across login and logout.
			session.setAttribute(SESSION_NO_SYSTEM_STYLESHEETS, "true"); // Start off w/out stylesheets
			session.setAttribute(SESSION_KEEP_MAINPAGE_INSTANCE, "true");

			// Set the default skin and mark it as overridden
			FwUtils.setSkin(session, "default");
			session.setAttribute("SkinSwitcher.SkinOverride", "true");
			String skinOverride = (String)session.getAttribute("SkinSwitcher.SkinOverride");
			if (skinOverride == null) FwUtils.setSkin(session, "default");
		}
		// Instances that are MTaskWrappers are handed to FwTaskUtils on every lookup, whether
		// freshly built or taken from the session.
		if (mainPageGadgetInstance instanceof MTaskWrapper) FwTaskUtils.setMTaskWrapper((MTaskWrapper) mainPageGadgetInstance);
		return mainPageGadgetInstance;
	}
	
    public static GadgetInstance getGadgetInstance(String gadgetInstanceID, PortalSession session)
	{
		GadgetInstance gadgetInstance = null;

		// A null ID selects the main page instance, creating it if the session has none.
		if(null == gadgetInstanceID)
		{
			gadgetInstance = getMainPageGadgetInstance(session);
		}
		 else
		{
			// Cached instances are found by ID in the session table; only on a miss is the ID
			// treated as a service name and a new instance created from its assignment. An unknown
			// service yields null, which authenticationAndGetService turns into an empty service
			// with an error message.
			Hashtable gadgetInstances = (Hashtable) session.getAttribute(GadgetManager.SESSION_GADGET_INSTANCES);
			if(null != gadgetInstances)
			{
				gadgetInstance = (GadgetInstance) gadgetInstances.get(gadgetInstanceID);
				if (gadgetInstance instanceof MTaskWrapper) FwTaskUtils.setMTaskWrapper((MTaskWrapper) gadgetInstance);
			}
			if(null == gadgetInstance)
			{
				GadgetAssignment serviceAssignment = getServiceAssignment(session, gadgetInstanceID);
				if(serviceAssignment != null) gadgetInstance = createGadgetInstance(serviceAssignment, session);
			}
		}
		return(gadgetInstance);
	}
	
	/**
	 * Unlike getGadgetInstance, a null ID is not mapped to the main page and no MTaskWrapper step
	 * is done; the ID must name a registered instance or a known service.
	 */
	public static GadgetInstance getExactGadgetInstance(String gadgetInstanceID, PortalSession session)
	{
		GadgetInstance gadgetInstance = getExistingGadgetInstance(gadgetInstanceID, session);
		if(null == gadgetInstance)
		{
			GadgetAssignment serviceAssignment = getServiceAssignment(session, gadgetInstanceID);
			if(serviceAssignment != null) gadgetInstance = createGadgetInstance(serviceAssignment, session);
		}
		return(gadgetInstance);
	}
	
	/**
	 * Pure lookup: never creates an instance and returns null when the session has no table or no
	 * entry for the ID.
	 */
	public static GadgetInstance getExistingGadgetInstance(String gadgetInstanceID, PortalSession session)
	{
		GadgetInstance gadgetInstance = null;
		Hashtable gadgetInstances = (Hashtable) session.getAttribute(SESSION_GADGET_INSTANCES);
		if(null != gadgetInstances)
		{
			gadgetInstance = (GadgetInstance) gadgetInstances.get(gadgetInstanceID);
		}
		return gadgetInstance;
	}

	/**
	 * Every instance is produced by the single shared default factory. When the assignment has
	 * chained services and a job assignment is needed, a "Job-" copy replaces it, so the created
	 * instance is the job gadget registered under the job's service name. After creation the
	 * instance is registered and its window state is set to "max", or to "min" when the assignment
	 * is minimized.
	 */
	public static GadgetInstance createGadgetInstance(GadgetAssignment gadgetAssignment, PortalSession session)
	{
		GadgetInstance gadgetInstance = null;
		if(gadgetAssignment != null) 
		{
			Gadget gadgetFactory = sm_defaultGadget;
			
			List chainedGadgets = gadgetAssignment.getChainedServices();			
			if(chainedGadgets != null && needsJobAssignment(gadgetAssignment, session))
			{				
				gadgetAssignment = createJobAssignment(gadgetAssignment, session);				 
			}
			
			gadgetInstance = gadgetFactory.createGadgetInstance(gadgetAssignment, session);	
			if(null != gadgetInstance){
		        registerGadgetInstance(gadgetInstance, session);
		        if(!gadgetAssignment.getMinimized())
		        {
	                gadgetInstance.setWindowState("max");
		        }
		        else
		        {
	                gadgetInstance.setWindowState("min");                    
		        }
			}
		}
		return gadgetInstance;
	}
	
	/**
	 * Decides whether a new job copy must be made for an initiator with chained services. No jobs
	 * table or no entry for "Job-"+name gives true. An entry that is the very object returned by
	 * the initiator's getJobAssignment gives false, and the original assignment is then
	 * instantiated as is. Any other entry is removed first and then true is returned, so a stale
	 * job from another copy of the assignment is replaced.
	 */
	private static boolean needsJobAssignment(GadgetAssignment initiatorGadgetAssignment, PortalSession session)
	{
		HashMap jobsTable = (HashMap)session.getAttribute(SESSION_JOBS_TABLE);
		if(jobsTable != null)
		{
			GadgetAssignment jobGA = (GadgetAssignment)jobsTable.get(JOB_ASSIGNMENT_PREFIX + initiatorGadgetAssignment.getServiceName());
			if(jobGA == null)
			{
				return true;
			}
			else if(jobGA == initiatorGadgetAssignment.getJobAssignment())	//The registered job assignment is already this initiator's.
			{
				return false;
			}
			else
			{
				releaseFromJobsTable(initiatorGadgetAssignment, session);
				return true;
			}
		}		
		return true;
	}
	
	/**
	 * The copy gets the "Job-" prefix, no chained services and the JobGadget class, so
	 * instantiating it never triggers another job copy. It is linked back to its initiator and
	 * registered in the jobs table under its prefixed name, for example "Job-Backup".
	 */
	private static GadgetAssignment createJobAssignment(GadgetAssignment gadgetAssignment, PortalSession session)
	{
		GadgetAssignment jobGadgetAssignment = gadgetAssignment.copy();
		jobGadgetAssignment.setServiceName(JOB_ASSIGNMENT_PREFIX + gadgetAssignment.getServiceName());
		jobGadgetAssignment.setChainedServices(null);
		jobGadgetAssignment.setGadgetInstanceClass("com.novell.nps.gadgetManager.JobGadget");
		jobGadgetAssignment.setJobInitiatorAssignment(gadgetAssignment);
		addToJobTable(jobGadgetAssignment, session);				
		return jobGadgetAssignment;
	}
	
	private static void addToJobTable(GadgetAssignment jobGadgetAssignment, PortalSession session)
	{
		HashMap jobsTable = getJobsTable(session);				
		jobsTable.put(jobGadgetAssignment.getServiceName(), jobGadgetAssignment);
	}	

	private static void releaseFromJobsTable(GadgetAssignment initiatorGadgetAssignment, PortalSession session)
	{
		HashMap jobsTable = getJobsTable(session);				
		jobsTable.remove(JOB_ASSIGNMENT_PREFIX + initiatorGadgetAssignment.getServiceName());
	}
	
	/**
	 * Creates and stores the map on first use, so callers can put and remove without a null check.
	 */
	private static HashMap getJobsTable(PortalSession session)
	{
		HashMap jobsTable = (HashMap)session.getAttribute(SESSION_JOBS_TABLE);
		if(jobsTable == null)
		{
			jobsTable = new HashMap();
			session.setAttribute(SESSION_JOBS_TABLE, jobsTable);
		}	
		return jobsTable;
	}
	
	/**
	 * Follows the gadget's assignment to its job assignment and looks up an already registered
	 * instance under the job's service name. Returns null when there is no job assignment, no such
	 * instance, or an instance that is not a JobGadget; nothing is created here.
	 */
	public static JobGadget getJobForGadget(GadgetInstance gadget)
	{
		GadgetInstance instance = null;
		JobGadget jobInstance = null;
		GadgetAssignment assn = gadget.getGadgetAssignment();
		GadgetAssignment JobAssn = assn.getJobAssignment();
		if(JobAssn != null)
		{
			instance = getExistingGadgetInstance(JobAssn.getServiceName(), gadget.getSession());
			if(instance instanceof JobGadget)
			{
				jobInstance = (JobGadget)instance;
			}
		}		
		return jobInstance;
	}
	
	/**
	 * Returns the GadgetInstanceID which is identified by the HttpRequest's GadgetInstance parameter.             
	 * @param req Detailing the request to return the GadgetInstanceID for.
	 * @return The GadgetInstanceID for the GadgetInstance represented by the HttpRequest's GadgetInstance parameter.
	 */	
    public static String getGadgetInstanceID(HttpServletRequest req) {
        return FwUtils.getTaskInstanceId(req);
    }
	
	/**
	 * Uses several Request parameters to determine whether the request is for rendered content.  If the 
	 * request is for rendered content, it is obviously not for unrendered data.  
	 * @param req The HttpRequest for the request.
	 * @param session The PortalSession for the user.
	 * @return Returns true if the rendering mode specified by the FULLPAGE parameter specifies Branding, else false.
	 */
	public static boolean isFullBranding(HttpServletRequest req, PortalSession session){
		// The mode comes from the FULLPAGE parameter or, when that is absent, from the request's
		// gadget instance; the comparison ignores case.
		String fullPageMode = getFullPageMode(req, session);
		return "branding".equalsIgnoreCase(fullPageMode);
	}

	/**
	 * Uses several Request parameters to determine whether the request is for rendered content.  If the 
	 * request is for rendered content, it is obviously not for unrendered data.  
	 * @param req The HttpRequest for the request.
	 * @param session The PortalSession for the user.
	 * @return Returns true if the rendering mode specified by the FULLPAGE parameter specifies Data, else false.
	 */
	public static boolean isFullData(HttpServletRequest req, PortalSession session){
		String fullPageMode = getFullPageMode(req, session);
		// Both "data" and "y", in any case, count as a data request.
		return "data".equalsIgnoreCase(fullPageMode)||"y".equalsIgnoreCase(fullPageMode);
	}

	/**
	 * Uses several Request parameters to determine whether the request is for rendered content.  If the 
	 * request is for rendered content, it is obviously not for unrendered data.  
	 * @param req The HttpRequest for the request.
	 * @param session The PortalSession for the user.
	 * @return Returns true if the rendering mode specified by the FULLPAGE parameter specifies Data, else false.
	 */
	public static boolean isFullPage(HttpServletRequest req, PortalSession session){
		// Same test as isFullData; branding mode does not count as a full page here.
		return isFullData(req, session);
	}

	/**
	 * Checks to see if a service has been requested by querying the request's Service parameter.
	 * @param req The HttpRequest for the request.
	 * @return True if the HttpRequest's Service parameter is not null or empty, else False
	 */
	public static boolean isServiceReq(HttpServletRequest req){
		String gadgetCode = ((FwRequest)req).getParameter(NPSERVICE, true);
		// A present but empty NPService parameter counts as no service request.
		return gadgetCode != null && gadgetCode.length() > 0;
	}

	/**
	 * The FULLPAGE parameter wins; otherwise the request's instance is asked, and resolving that
	 * instance may create and register it as a side effect.
	 */
	private static String getFullPageMode(HttpServletRequest req, PortalSession session){
		String fullPageMode = ((FwRequest)req).getParameter("FULLPAGE", true);
		if(fullPageMode == null){
			GadgetInstance gadgetInstance = getGadgetInstance(req, session);
			if(gadgetInstance != null){
				fullPageMode = gadgetInstance.getFullPageMode(req);
			}
		}
		return fullPageMode;	
	}

    public static String getProxyServer(){
        String proxy;
        // A missing or empty ProxyServer setting gives an empty string instead of null.
        if((null != (proxy = ConfigManager.getSingleSetting("ProxyServer"))) && (proxy.length() > 0)) {
            return proxy;
        }
        else {
            return "";
        }
    }
    
	public static String getPortalHostname(PortalSession session)
	{
        // The ProxyServer setting is used, falling back to the PORTAL_HOST_NAME session attribute
        // when it has no value.
        String portalHostname = ConfigManager.getSingleSetting("ProxyServer", (String) session.getAttribute("PORTAL_HOST_NAME"));
		return portalHostname;
	}
    
    public static int getCookieTimeout()
    {
    	int timeout = ConfigManager.getSingleIntSetting("Cookie Expire Time", 0);
        // The setting is in days and is turned into seconds for Cookie.setMaxAge: 7 becomes
        // 7*24*60*60 = 604800. Zero or negative values are returned unchanged; for a servlet
        // cookie, zero deletes it and a negative value makes it last only for the browser session.
        if(timeout > 0) timeout = timeout * 24 * 60 * 60;
        return timeout;
    }

    /**
     * Writes the persistent login cookie of the logged-in user: the password, serialized and
     * encrypted with a per-user key, goes to the directory attribute named by the setting
     * "Encrypted Password Attribute"; the cookie holds the user's DN and the key.
     */
    public static void setCookie(HttpServletResponse resp, PortalSession session)
    {
        // Returns at once, leaving SET_COOKIE in the session, when there is no user DN or no
        // stored password.
        com.novell.nps.authentication.LDAPCredentials user = AuthenticationManager.getCurrentCredentials(session);
        String username = session.getUserDN();
        String password = user == null ? null : user.getPassword();

        if(username == null || password == null) {
            return;
        }
        String sPasswordAttribute = ConfigManager.getSingleSetting("Encrypted Password Attribute");
        String sCookieName = ConfigManager.getSingleSetting("Cookie Name", "NPS");
        // Without an "Encrypted Password Attribute" setting no cookie is written, but SET_COOKIE
        // is still removed below.
        if(sPasswordAttribute != null) {
            String key;
            try {
                key = (String) AuthenticationManager.getCredentials(session, "Cookie", "Key");
            } catch (Exception e) {
                key = null;
            }
            // The key is reused from the "Cookie"/"Key" credential when one exists; otherwise a
            // new GUID string is created and stored as that credential for later calls.
            if (key == null) {
                key = new com.novell.nps.configManager.GUID().toString();
                try {
                    AuthenticationManager.setCredentials(session, "Cookie", "Key", key, null);
                } catch (Exception ex) {
                    D.log(ex);
                }
            }
            // The password is Java-serialized, the bytes are passed to encryptCredentials with the
            // key, and the bytes are written to the named attribute of the user's directory entry.
            // A failure in any of these steps is caught and the cookie is still added.
            try {
                java.io.ByteArrayOutputStream ostream = new java.io.ByteArrayOutputStream();
                java.io.ObjectOutputStream p = new java.io.ObjectOutputStream(ostream);
                p.writeObject(password);
                p.flush();
                byte[] baPassword = ostream.toByteArray();
                ostream.close();

                new com.novell.nps.authentication.sso.XORCrypt().encryptCredentials(key, baPassword);
                AuthenticationManager.getConnection(session).writeByteArrayAttribute(username, sPasswordAttribute, baPassword);
            }
            catch(Exception e) {
                D.log(e);
            }
            // The cookie value is the NPCookie string built from the user DN and key; its lifetime
            // comes from getCookieTimeout.
            NPCookie cookie = new NPCookie(username, key);

            Cookie pCookie = new Cookie(sCookieName, cookie.getObjectAsString());
            pCookie.setMaxAge(getCookieTimeout());
            resp.addCookie(pCookie);
        }
        session.removeAttribute("SET_COOKIE");
    }

    public static void setXSLSupport(HttpServletRequest req, PortalSession session)
    {
    }
	
	public static String getClientProperty(PortalSession session, String propertyName){
		// Client properties are a Hashtable in the session; null is returned when the table is
		// missing or the property is not in it.
		Hashtable ht = (Hashtable) session.getAttribute(CLIENT_PROPERTIES);
		if(ht != null){
		return  (String) ht.get(propertyName);
		}else{
			return null;
		}
	}

	//-------------------------------------------------------------------------
	// Request processing methods
	public void processRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		// The instance is locked for the whole request, so two requests that reach the same
		// instance run one after another.
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		synchronized(gadgetInstance)
		{
			setXSLSupport(req, session);
			FwRequest theRequest = (FwRequest) req;	
			try {
				postGadgetHitEvent(req, gadgetInstance, session);

				// Any CUSTOM_CONTENT_TYPE parameter hands the whole response to the instance and
				// skips action handling and page building.
				if(customContentType(req)){
					gadgetInstance.processRequest(theRequest, resp);
					return; // we're finished here!
				}

				String action = getAction(req, session);
				gadgetInstance.handleAction(action, theRequest);

				//Only call the handlePostRequestActions methods when requested
				if((null != theRequest.getAttribute(NPPOST_REQUEST_ACTIONS_ATTR)) &&
					handlePostRequestActions(gadgetInstance, theRequest, resp, session)){
					return;
				}
				
				// A service request gets raw XML from getServiceResponse unless it asks for
				// PortalData or ServiceAsData, in which case the full page is built and rendered
				// like any other request.
				if(isServiceReq(req) && !isPortalServiceDataReq(req) && !isServiceAsGadgetReg(req)){
					getServiceResponse(req, resp, session, gadgetInstance);
				}else{
					buildPage(req, resp, session);
				}			
			} catch (PortalException e) {
				D.log(e);
				throw new ServletException(e.getMessage(), e);
			} catch (Exception e) {
				D.log(e);
				throw new ServletException(e.getMessage(), e);
			}
		}
    }

	// Special case of a Service Request used by frameservice
	public void processServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session, boolean bCloseResponse) throws ServletException {
		// Shared frame-service path: actions run first, then either raw HTML or a rendered page is
		// written for the instance the handled one redirects to. bCloseResponse lets the caller
		// keep the output open after writing.
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		if (FwAttr.getFwRequestAttribute(SESSION_NO_SYSTEM_STYLESHEETS, req) == null)
		{
			resp.setHeader ("Cache-Control", "no-cache");
		}
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session)){
				return;
			}

			resp.setContentType(FwUtils.getContentType(session));

			GadgetInstance gadget = gadgetInstance.getRedirectionOrSelf();

			// Raw HTML is sent only for frame-service requests whose target prefers "text/html";
			// everything else goes through the renderer.
			if (FwAttr.getFwRequestAttribute(FRAME_SERVICE_REQUEST, req) != null && gadget.getPreferredDataType().equals("text/html")) {
				buildUnrenderedHTMLResponse(gadget, req, resp, session, bCloseResponse);
			} else {	
				buildRenderedResponse(req, resp, gadget, session, bCloseResponse);
			}
		}
	}
	
	// Special case of a Service Request used by xmlframeservice
	public void processXMLServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
    	
		// Same action step as processServiceRequest, but the target's data is always returned as
		// unrendered PortalData XML.
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			gadgetInstance = gadgetInstance.getRedirectionOrSelf();
			buildUnrenderedXMLResponse(gadgetInstance, req, resp, session);
		}
    }	

//service=portalservice
	public void processPortalServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		// Actions run on the requested instance, but the rendered response is always the session's
		// main page.
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
	    resp.setHeader ("Cache-Control", "no-cache");
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			resp.setContentType(FwUtils.getContentType(session));

			// The main page replaces the handled instance here, after its action has run.
			gadgetInstance = getMainPageGadgetInstance(session);

			buildRenderedResponse(req, resp, gadgetInstance, session, true);
		}
	}
	
//service=xmlportalservice
	public void processXMLPortalServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			gadgetInstance = getMainPageGadgetInstance(session);

			buildUnrenderedXMLResponse(gadgetInstance, req, resp, session);
		}
	}

//service=fullpageservice
	public void processFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		// Renders the instance the requested one redirects to, which can be a delegate set by
		// delegateToGadget.
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		resp.setHeader ("Cache-Control", "no-cache");
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session)){
				return;
			}

			 
			GadgetInstance dataGadgetInstance = gadgetInstance.getRedirectionOrSelf();

			resp.setContentType(FwUtils.getContentType(session));

			buildRenderedResponse(req, resp, dataGadgetInstance, session, true);
		}
	}
	
// for generic MTaskWrapper layer
	public void processMTaskRequest(HttpServletRequest req, HttpServletResponse response, PortalSession session) throws ServletException {
		// No lookup fallback, lock or action step is applied here; the instance must be an
		// MTaskWrapper, since the cast happens before the try. Anything thrown by
		// processRequestImpl is caught and not rethrown.
		MTaskWrapper mtaskWrapper = (MTaskWrapper)getGadgetInstance(req, session);
		try {
			MTaskWrapper.processRequestImpl(mtaskWrapper, req);
		}
		catch(Throwable e) {
			D.log(e);
		}
	}

//service=xmlfullpageservice
	public void processXMLFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}
			 
			GadgetInstance dataGadgetInstance = gadgetInstance.getRedirectionOrSelf();

			buildUnrenderedXMLResponse(dataGadgetInstance, req, resp, session);
		}
	}
	
//service=normalfullpageservice
	public void processNormalFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
	    resp.setHeader ("Cache-Control", "no-cache");
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			resp.setContentType(FwUtils.getContentType(session));

			GadgetInstance dataGadgetInstance;
			// Without a full-page mode the main page is rendered, and removing NPFullpage makes
			// writeWebAppInfo and getNormalServletReference emit normal-servlet references for it.
			if(null == gadgetInstance.getFullPageMode(req))
			{
				dataGadgetInstance = getMainPageGadgetInstance(session);
				req.removeAttribute(NPFULLPAGE);
			}
			else
				dataGadgetInstance = gadgetInstance.getRedirectionOrSelf();

			buildRenderedResponse(req, resp, dataGadgetInstance, session, true);
		}
	}	
	
//service=xmlnormalfullpageservice
	public void processXMLNormalFullpageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			GadgetInstance dataGadgetInstance;
			if(null == gadgetInstance.getFullPageMode(req))
			{
				dataGadgetInstance = getMainPageGadgetInstance(session);
				req.removeAttribute(NPFULLPAGE);
			}
			else
				dataGadgetInstance = gadgetInstance.getRedirectionOrSelf();

			buildUnrenderedXMLResponse(dataGadgetInstance, req, resp, session);
		}
	}	
	
    //service=pageservice
	public void processPageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
	    resp.setHeader ("Cache-Control", "no-cache");
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			resp.setContentType(FwUtils.getContentType(session));

			// The local starts as null, so the parent instance is always tried first and the
			// requested instance is used only when it has no parent.
			GadgetInstance pageGadgetInstance = null;
			if(null == pageGadgetInstance)
			{
				pageGadgetInstance = gadgetInstance.getParentInstance();
			}
			if(null == pageGadgetInstance)
			{
				pageGadgetInstance = gadgetInstance;
			}
			buildRenderedResponse(req, resp, pageGadgetInstance, session, true);
		}
	}
    
    //service=xmlpageservice
	public void processXMLPageServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			GadgetInstance pageGadgetInstance = null;
			if(null == pageGadgetInstance)
			{
				pageGadgetInstance = gadgetInstance.getParentInstance();
			}
			if(null == pageGadgetInstance)
			{
				pageGadgetInstance = gadgetInstance;
			}
			buildUnrenderedXMLResponse(pageGadgetInstance, req, resp, session);
		}
	}
    
    //service=xmldataservice
	public void processXMLDataServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		synchronized(gadgetInstance)
		{

			if(processInstanceRequest(req, resp, gadgetInstance, session))
			{
				return;
			}

			// Unlike the other XML services this writes the instance's data alone, with no
			// PortalData wrapper or stylesheet instruction.
			resp.setContentType("text/xml; charset=UTF-8");
			try{
				BufferedWriter out = new BufferedWriter(resp.getWriter());
				callGetData(gadgetInstance, req, out, null);
				out.close();
			}catch(IOException e){
				throw new ServletException(e);
			}catch(PortalException e){
				throw new ServletException(e);
			}
		}
	}
    
	//service=customcontentservice
	public void processCustomContentServiceRequest(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException {
		GadgetInstance gadgetInstance = authenticationAndGetService(req, resp, session);
		// Instances that allow asynchronous processing are called without a lock, so several
		// requests may run in them at once.
		if(gadgetInstance.getAllowProcessRequestAsync())
		{
			callCustomContentServiceGadget(req, gadgetInstance, session, resp);
		}
		else
		{
			synchronized(gadgetInstance)
			{
				callCustomContentServiceGadget(req, gadgetInstance, session, resp);
			}
		}
	}	

	/**
	 * Posts a hit event and passes the raw request and response to the instance; a PortalException
	 * is rethrown carrying only its message.
	 */
	private void callCustomContentServiceGadget(HttpServletRequest req, GadgetInstance gadgetInstance, PortalSession session, HttpServletResponse resp) throws ServletException {
			
				try{
					postGadgetHitEvent(req, gadgetInstance, session);
					gadgetInstance.processRequest(req, resp);
				}catch(PortalException e){
					throw new ServletException(e.getMessage());
				}
	}
	
	public boolean handlePostRequestActions(GadgetInstance service, HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws ServletException{
		try{
			// The instance's boolean tells the caller whether the response is already complete.
			return service.handlePostRequestActions(req, resp);
		}catch (PortalException e) {
			throw new ServletException(e.getMessage());
		}
	}

	/**
	 * Resolves the request's instance without performing any login. When no instance is found, an
	 * instance of the "dev.Empty" service is created and set on the request with FwUtils.setBGI,
	 * and a localized error message is queued whose body ends with the missing ID in brackets, for
	 * example "[Foo]". The empty task is returned so callers still have an object to lock and
	 * render.
	 */
	private GadgetInstance authenticationAndGetService(HttpServletRequest req, HttpServletResponse resp, PortalSession session){
		GadgetInstance gadgetInstance = getGadgetInstance(req, session);
		if(gadgetInstance == null){
			String taskId = getGadgetInstanceID(req);
			GadgetInstance task = createGadgetInstance(getServiceAssignment(session, "dev.Empty"), session);
			FwUtils.setBGI(req, (LegacyTask)task);
			MContext context = FwUtils.getMContext(req);
			String title = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.MsgTitleDefault", context);
			String body = eMFrameUtils.getLocalizedString("com.novell.nps.configManager.ConfigManagerRes", "Service_Not_Found", context);
			body = body + "[" + taskId + "]";
			eMFrameUtils.setMessage("error", title, body, context);

			D.log("Could not find task:" + taskId);
			return task;
		}
		return gadgetInstance;
	}

	/**
	 * Runs the hit event and action for the instance. Returns true only when post-request actions
	 * were requested and reported the response as handled, which tells the caller to stop.
	 */
	private boolean processInstanceRequest(HttpServletRequest req, HttpServletResponse resp, GadgetInstance gadgetInstance, PortalSession session) throws ServletException{
		FwRequest theRequest = (FwRequest) req;	
		try {
			postGadgetHitEvent(req, gadgetInstance, session);
			String action = getAction(req, session);
			gadgetInstance.handleAction(action, theRequest);
		} catch (PortalException e) {
			throw new ServletException(e.getMessage());
		}

		//Should only call handlePostRequestActions when needed
		if(null != theRequest.getAttribute(NPPOST_REQUEST_ACTIONS_ATTR)){
			return handlePostRequestActions(gadgetInstance, theRequest, resp, session);
		}
		return false;
	}

    /**
     * Login is suggested only in the "StateLoggedOut" state. Any of these then triggers it: a
     * NETIDENTITY_CREDENTIAL session attribute; both NPUser and NPPassword parameters; an
     * Authorization header containing "Basic"; or, when the request names no task, a positive
     * cookie timeout and a cookie whose name matches the "Cookie Name" setting (default "NPS")
     * ignoring case.
     */
    protected static boolean shouldAuthenticate(HttpServletRequest req, PortalSession session) {
		boolean needsAuth = false;
		if (AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut")) {
			if (!needsAuth && (null != session.getAttribute("NETIDENTITY_CREDENTIAL"))) {
				needsAuth = true;
			} else if ((null != ((FwRequest)req).getParameter(NPUSERNAME, true)) &&
					     (null != ((FwRequest)req).getParameter(NPPASSWORD, true))) {
				needsAuth = true;
			} else {
				String sBasic = null;
				sBasic = req.getHeader("Authorization");
				if((null != sBasic) && (-1 != sBasic.indexOf("Basic"))) {
					needsAuth = true;
				} else if (null == getGadgetInstanceID(req)) {
					//not provided a gadgetID, so a guess at whether the Portal should ask for auth
					int timeout=getCookieTimeout();
					if(timeout > 0){
						//if the cookie is generated for current NPS and we are not logged in, then authentication is
						// needed
						String sCookieName = ConfigManager.getSingleSetting("Cookie Name", "NPS");
						Cookie[] cookies = req.getCookies();
						if(cookies != null) {
							for(int i=0; i < cookies.length; i++) {
								if(cookies[i].getName().equalsIgnoreCase(sCookieName)) {
									needsAuth = true;
									break;
								}
							}
						}
					}
				}
			}
		}
        return needsAuth;
    }
	
	protected static void authenticate(HttpServletRequest req, HttpServletResponse resp, PortalSession session)
	{
	}
	
	public static GadgetInstance getAuthService(HttpServletRequest req, PortalSession session)
	{
		return getAuthService(session);
	}

	public static GadgetInstance getAuthService(PortalSession session)
	{
		// The authentication service is looked up by the fixed service name
		// "AuthenticationService", created on first use.
		return getExactGadgetInstance("AuthenticationService", session);
	}

	public static GadgetInstance getErrorService(HttpServletRequest req, PortalSession session)
	{
		// Passing null clears any bad-ID note left in the session before the error service is
		// returned.
		return getErrorService(session, null);
	}
	
	public static GadgetInstance getErrorService(PortalSession session)
	{
		session.removeAttribute(ErrorGadget.ERROR_GADGET_BAD_INSTANCE_ID);
		return getExactGadgetInstance("ErrorService", session);
	}
	
	/**
	 * An empty or null ID clears the note; otherwise the ID is stored in the session for the error
	 * service to read.
	 */
	public static GadgetInstance getErrorService(PortalSession session, String sGadgetInstanceId)
	{
		if ((sGadgetInstanceId == null) || (sGadgetInstanceId.length() == 0)) {
			session.removeAttribute(ErrorGadget.ERROR_GADGET_BAD_INSTANCE_ID);
		} else {
			session.setAttribute(ErrorGadget.ERROR_GADGET_BAD_INSTANCE_ID, sGadgetInstanceId);
		}
		return getExactGadgetInstance("ErrorService", session);
	}

	/**
	 * Checks to see if Portal Service Data has been requested by querying the request for PortalServiceDataType
	 * @param req The HttpRequest for the request.
	 * @return True if data from a Portal Service has been requested.  
	 */
	protected static boolean isPortalServiceDataReq(HttpServletRequest req){
		// True only for the exact value "PortalData" of the NPServiceDataType parameter.
		String dataType = getServiceDataTypeParam(req);
		return PORTAL_SERVICE_PORTAL_DATA.equals(dataType);
	}
	
	/**
	 * Check to see if a data type for returning a service is specified 
	 * @param req The HttpRequest for the request
	 * @return The requested service data type, or null if none is specified
	 */
	protected static String getServiceDataTypeParam(HttpServletRequest req)
	{
		String dataType = ((FwRequest)req).getParameter(PORTAL_SERVICE_DATA_TYPE, true);
		return dataType;
	}

	/**
	 * Return a string representing the action that has been called for as identified by the request.
	 * @param req The HttpRequest for the request.
	 * @param session The PortalSession for the user.
	 * @return A string representing the action that has been called for as identified by the request.
	 */
	protected static String getAction(HttpServletRequest req, PortalSession session){
		// The NPAction parameter wins; otherwise the instance chooses its action from the request,
		// and resolving that instance may create it.
		String action = ((FwRequest)req).getParameter(NPACTION, true);
		if(action == null){
			GadgetInstance gadgetInstance = getGadgetInstance(req, session);
			if(gadgetInstance != null){
				action = gadgetInstance.getAction(req);
			}
		}
		return action;
	}

	/**
	 * Events are posted only for requests that name an instance. Without an action the query
	 * string is used with each '&' replaced by a space, so "a=1&b=2" becomes "a=1 b=2"; with no
	 * query string the action is "Unknown".
	 */
	private void postGadgetHitEvent(HttpServletRequest req, GadgetInstance gadgetInstance, PortalSession session){
		String gadgetInstanceID = getGadgetInstanceID(req);
		if (gadgetInstanceID != null) {
			
			String action = getAction(req, session);
			if (null == action) {
				action = req.getQueryString();
				if (null != action) {
					action = action.replace('&',' ');
				} else {
					action = "Unknown";
				}
			}

			if ((session == null) || (gadgetInstance == null)) {
				if(session == null){
					D.log("Session is null in postGadgetHitEvent");
				}
				if(gadgetInstance == null){
					D.log("gadgetInstance is null in postGadgetHitEvent");
				}
			} else {
				// The event carries the user's full ID, the instance's assignment and the chosen
				// action text.
				PortalEventManager.postEvent(new GadgetHitGadgetEvent(FwAuthUtils.getUserFullId(req), gadgetInstance.getGadgetAssignment(), action));
			}
		}
	}

	/**
	 * Writes the instance's raw data as "text/xml" and closes the writer, so nothing can follow it
	 * in the response.
	 */
	public static void getServiceResponse(HttpServletRequest req, HttpServletResponse resp, PortalSession session, GadgetInstance gadgetInstance) throws PortalException {
		try {
			resp.setContentType("text/xml");
			Writer pw = resp.getWriter();
			BufferedWriter out = new BufferedWriter(pw);
			callGetData(gadgetInstance, req, out, null);
			out.flush();
			out.close();
		} catch (IOException e) {
			D.log(e);
			throw new PortalException(e.getMessage());
		} catch(GadgetInstanceException e){
			throw new PortalException(e.getMessage());
		}
	}

	/**
	 * The XML is built in memory and only then passed to the renderer, which writes the
	 * transformed result to the response output stream.
	 */
	private void buildPage(HttpServletRequest req, HttpServletResponse resp, PortalSession session) throws PortalException {

		try {
			Writer pw;
			resp.setContentType(FwUtils.getContentType(session));
		    resp.setHeader ("Cache-Control", "no-cache");
			pw = new StringWriter();
			BufferedWriter out = new BufferedWriter(pw);
			GadgetInstance gadgetInstance;
			// Full data or branding requests render the requested instance; every other request
			// renders the session's main page.
			if(isFullData(req, session) || isFullBranding(req, session)) {
				gadgetInstance = getGadgetInstance(req, session);
			} else {
				gadgetInstance = getMainPageGadgetInstance(session);
			}
			
			//xslt
			gadgetInstance.setRequestedDataType("text/xml");
			
			// Resolving the stylesheet also stores the localized resource markup in the session,
			// so it must happen before writeResources reads that attribute below.
			String xslURI = getFullBrandingStylesheetURI(gadgetInstance, req, session);

			out.write(XML_HEADER_START);
			out.write(req.getContextPath());
			out.write(xslURI);
			out.write(XML_HEADER_FINISH);

			// Full-data requests get only the stylesheet instruction and the instance's own data;
			// other requests are wrapped in PortalData and Gadget elements carrying resources,
			// session info and custom configuration.
			if(isFullData(req, session)) {
				// nothing right now
			} else {
				out.write("<PortalData version=\"");
				out.write(sm_sVersion);
				out.write("\" major-ver=\"");
				out.write(sm_sMajorVersion);
				out.write("\" minor-ver=\"");
				out.write(sm_sMinorVersion);
				out.write("\">");
				writeResources(req, session, out);	
				// A missing ModulesPath attribute is written as the text "null".
				out.write("<modulesPath>"+session.getAttribute("ModulesPath")+"</modulesPath>");
                out.write("<isDebugEnabled>"+D.isDebugEnabled()+"</isDebugEnabled>");
				writeSessionInfo(req, session, out);
				out.write(createGadgetXMLStartTag(gadgetInstance, req, session));
				String sCustomAssignmentConfig = createCustomAssignmentConfigTags(gadgetInstance);
				if(sCustomAssignmentConfig != null && sCustomAssignmentConfig.length() != 0)
					out.write(sCustomAssignmentConfig);
			}

			callGetData(gadgetInstance, req, out, null);
			
			if(isFullData(req, session)) {
			} else {			
				out.write("</Gadget>");
				out.write("</PortalData>");
			}
			// Apply Stylesheet
			out.flush();
			StringWriter sw = (StringWriter) pw;
			m_renderer.applyStyleSheet(sw.toString(), xslURI, getAbsoluteServletContext(req),resp.getOutputStream(),session,req);
			out.close();
		} catch (IOException e) {
			D.log(e);
			throw new PortalException(e.getMessage());
		} catch(GadgetInstanceException e){
			throw new PortalException(e.getMessage());
		}
	}
			
	/**
	 * Prepares the instance, builds the PortalData XML in a string, and renders it into a buffered
	 * stream over the response. The stream is closed only when bCloseResponse is true. Any
	 * exception is rethrown wrapped in a ServletException.
	 */
	private void buildRenderedResponse(HttpServletRequest req, HttpServletResponse resp, GadgetInstance gadgetInstance, PortalSession session, boolean bCloseResponse)
			throws ServletException {

		try {
			gadgetInstance.setRequestedDataType("text/xml");
	
			gadgetInstance.prepare(req, resp);
	
			BufferedOutputStream out = new BufferedOutputStream(resp.getOutputStream());
	
			//xslt
			StringWriter sw = new StringWriter();
			BufferedWriter dataBuffer = new BufferedWriter(sw);

			String xslURI = buildXMLResponse(gadgetInstance, req, session, dataBuffer);
			dataBuffer.flush();
			m_renderer.applyStyleSheet(sw.toString(), xslURI, getAbsoluteServletContext(req), out, session,req);
			out.flush();
			if (bCloseResponse)
				out.close();
		} catch (Exception e) {
			D.log(e);
			throw new ServletException(e);
		}
	}
	
	/**
	 * The instance writes HTML straight to the response writer with no wrapper and no
	 * transformation.
	 */
	private void buildUnrenderedHTMLResponse(GadgetInstance gadgetInstance, HttpServletRequest req, HttpServletResponse resp, PortalSession session, boolean bCloseResponse)
			throws ServletException {
		try{
			gadgetInstance.setRequestedDataType( "text/html" );
			gadgetInstance.prepare(req, resp);
			BufferedWriter out = new BufferedWriter(resp.getWriter());

			callGetData(gadgetInstance, req, out, null);
			out.flush();

			if(bCloseResponse)	out.close();
		}catch(IOException e){
			throw new ServletException(e);
		}catch(PortalException e){
			throw new ServletException(e);
		}
	}

	/**
	 * The content type is set to UTF-8 XML before preparation, and the writer is closed after the
	 * document is written.
	 */
	private void buildUnrenderedXMLResponse(GadgetInstance gadgetInstance, HttpServletRequest req, HttpServletResponse resp, PortalSession session)
			throws ServletException {
		resp.setContentType("text/xml; charset=UTF-8");
		try{
			gadgetInstance.setRequestedDataType( "text/xml" );
			gadgetInstance.prepare(req, resp);
			BufferedWriter out = new BufferedWriter(resp.getWriter());
			buildXMLResponse(gadgetInstance, req, session, out);
			out.close();
		}catch(IOException e){
			throw new ServletException(e);
		}catch(PortalException e){
			throw new ServletException(e);
		}
	}	

	/**
	 * Writes the full PortalData document in this order: stylesheet instruction, version
	 * attributes, resources, session info, modules path, debug flag, Gadget start tag, custom
	 * configuration, action icons, instance data, closing tags. Returns the stylesheet URI so the
	 * caller can render with it.
	 */
	private String buildXMLResponse(GadgetInstance gadgetInstance, HttpServletRequest req, PortalSession session, BufferedWriter out) throws PortalException, IOException {

		//xslt
		out.write(XML_HEADER_START);
		String xslURI = getFullBrandingStylesheetURI(gadgetInstance, req, session);
		out.write(req.getContextPath());
		out.write(xslURI);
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
		out.write("<modulesPath>"+session.getAttribute("ModulesPath")+"</modulesPath>");
        out.write("<isDebugEnabled>"+D.isDebugEnabled()+"</isDebugEnabled>");
		out.write(createGadgetXMLStartTag(gadgetInstance, req, session));
		String sCustomAssignmentConfig = createCustomAssignmentConfigTags(gadgetInstance);
		if(sCustomAssignmentConfig != null && sCustomAssignmentConfig.length() != 0)
			out.write(sCustomAssignmentConfig);

		String actionIconsData = getGadgetInstanceActionIconsXML(req, gadgetInstance);
		if(actionIconsData != null) out.write(actionIconsData);
		callGetData(gadgetInstance, req, out, null);
		
		out.write("</Gadget>");
		out.write("</PortalData>");
		return xslURI;
	}	

	/**
	 * One value is shared by all requests and is kept until refreshPortalSettingDependencies
	 * clears it.
	 */
	private static String sm_sAbsoluteServletContext = null;
	private String getAbsoluteServletContext(HttpServletRequest req)
	{
		if(sm_sAbsoluteServletContext == null)
		{
			// When the setting lookup yields a value it is cached and returned; the request URL is
			// examined only when the lookup yields null.
			sm_sAbsoluteServletContext = ConfigManager.getPortalSetting(CUSTOM_BACKEND_RENDERER_PORTAL_LOCATION, "file:///" + WebappUtil.getRealPath("/"));
			if(sm_sAbsoluteServletContext != null)
			{
				return sm_sAbsoluteServletContext;
			}

			StringBuffer urlStringBuffer = req.getRequestURL();
			String tempAbsoluteServletContext = new String(urlStringBuffer);

			int servletPathLoc = tempAbsoluteServletContext.lastIndexOf(req.getServletPath());
			if(servletPathLoc >= 0)
			{
				tempAbsoluteServletContext = tempAbsoluteServletContext.substring(0, servletPathLoc);
			}
			else
			{
				String tempServletPath = req.getServletPath();

				servletPathLoc = tempAbsoluteServletContext.indexOf("/servlet/");
				if(servletPathLoc >= 0)
				{
					tempAbsoluteServletContext = tempAbsoluteServletContext.substring(0, servletPathLoc);
				}
				else
				{
					// When neither is found, the first segment of the servlet path is searched for
					// in the URL instead; if it cannot be located far enough from the start, the
					// full URL is kept.
					int pathElementStartLocation = tempServletPath.indexOf('/');
					int pathElementEndLocation;
					if(pathElementStartLocation == 0)
					{
						pathElementStartLocation = 1;
						pathElementEndLocation = tempServletPath.indexOf('/', pathElementStartLocation);
					}
					else if(pathElementStartLocation > 0)
					{
						pathElementEndLocation = pathElementStartLocation;
						pathElementStartLocation = 0;
					}
					else
					{
						pathElementStartLocation = 0;
						pathElementEndLocation = tempServletPath.length();
					}

					String tempServletPathElement = tempServletPath.substring(pathElementStartLocation, pathElementEndLocation);
					servletPathLoc = tempAbsoluteServletContext.lastIndexOf(tempServletPathElement) - 1;

					if(servletPathLoc >= 1)
					{
						--servletPathLoc;	//remove the '/' preceeding the servletPathElement.
						tempAbsoluteServletContext = tempAbsoluteServletContext.substring(0, servletPathLoc);
					}
					else
					{
						D.log("Unable to determine the absolute servlet context from the request for use in determining the default Backend Rendering Location.  Please assign Custom backend renderer location for the portal.", 1);
						D.log("req.ServletPath:  " + req.getServletPath() + "  urlString: " + urlStringBuffer.toString(), 1);
					}
				}
			}

			// The derived value is cached even when no cut could be made.
			sm_sAbsoluteServletContext = tempAbsoluteServletContext;
		}

		return sm_sAbsoluteServletContext;
	}
	

    protected static boolean isServiceAsGadgetReg(HttpServletRequest req){
		// Needs both a non-empty NPService parameter and the data type "ServiceAsData".
		return isServiceReq(req) && PORTAL_SERVICE_AS_GADGET_DATA.equals(((FwRequest)req).getParameter(PORTAL_SERVICE_DATA_TYPE, true));
	}

    /**
     * Locks the instance while it writes its data; a thread that already holds the lock from a
     * request handler re-enters it without blocking.
     */
    public static void callGetData(GadgetInstance gInst, HttpServletRequest req, BufferedWriter out, Document dom) throws GadgetInstanceException
    {
    	FwRequest theRequest = (FwRequest) req;	
		synchronized(gInst)
		{
			gInst.callGetData(gInst, theRequest, out, dom);
		}
	}

    /**
     * Same call without the lock, for callers that manage the locking themselves.
     */
    public static void callGetDataNoLock(GadgetInstance gInst, HttpServletRequest req, BufferedWriter out, Document dom) throws GadgetInstanceException
    {
    	FwRequest theRequest = (FwRequest) req;	
		gInst.callGetData(gInst, theRequest, out, dom);
    }

    /**
     * The NPState parameter is handed only to the instance the request addresses, or to the
     * delegate whose root delegator ID matches that address ignoring case; any other instance gets
     * null.
     */
    public static String getState(GadgetInstance gInst, HttpServletRequest req) {
        String sReqID = getGadgetInstanceID(req);
        // If the request is for the none-delegating gadget, or if the gadget is the topmost delegating gadget
        if (gInst.getGadgetInstanceID().equals(sReqID) || gInst.getRootDelegator().equalsIgnoreCase(sReqID))
            return getState(req);
        else
            return null;
    }

    public static String getState(HttpServletRequest req) {
        return ((FwRequest)req).getParameter("NPState", true);
    }

    /**
     * Finds a public method named "get" + state + "Data" taking an HttpServletRequest, a
     * BufferedWriter and a Document; state "Edit" gives getEditData. Returns null when no such
     * method exists, after reporting the exception through D.
     */
    protected static Method getGetDataMethod(GadgetInstance gInst, String state) {
        Method method = null;
        String methodName = "get" + state + "Data";
        // Save the argument types
        Class[] args = new Class[3];
        try {
            args[0] = Class.forName("javax.servlet.http.HttpServletRequest");
            args[1] = Class.forName("java.io.BufferedWriter");
            args[2] = Class.forName("org.w3c.dom.Document");
            method = gInst.getClass().getMethod(methodName, args);
        } catch (Exception e) {
            D.log("GadgetManager: Couldn't get " + methodName + " for " + gInst.getGadgetAssignment().getAssignmentName() + "because of excecption:" + e.getLocalizedMessage());
            D.log(e);
        }
        return method;
    }

	/**
	 * Get the path for the root portal resources relative to the portal servlet context. 
	 * @return The path for the root portal resources relative to the portal servlet context.
	 */
	public static String getPublishedResourcePathRelToCX(){
		return PUBLISHED_RESOURCE_PATH_RELATIVE_TO_CX;
	}

	/** Path of the system stylesheets relative to the web application (e.g. /portal/stylesheets). */
	public static String getSystemStyleSheetPath(){
		// Yields "/portal/stylesheets".
		return getPublishedResourcePathRelToCX() + STYLESHEETS_BASE_PATH;
	}

	/**
	 * Get the path for the root portal resources absolutely relative to the Domain.
	 * @return The path for the root portal resources absolutely relative to the Domain.
	 */
	public static String getAbsolutePublishedResourcePathRelToDomain(HttpServletRequest req){
		// With context "/nps" this gives "/nps/portal".
		return req.getContextPath() + getPublishedResourcePathRelToCX();
	}


	//-------------------------------------------------------------------------
	// Static variables

    private static Vector systemStylesheets = new Vector();

    /**
     * Filled once by the static initializer from the arrays below and then wrapped in the shared
     * system and global stylesheet sets.
     */
    private static Vector globalStylesheets = new Vector();

    private static void setSystemStylesheets(String[] stylesheets){
        systemStylesheets.addAll(Arrays.asList(stylesheets));
    }

    private static void setGlobalStylesheets(String[] stylesheets){
        globalStylesheets.addAll(Arrays.asList(stylesheets));
    }

	/**
	 * System set: the main sheet and its language sheet. The global set used when system sheets
	 * are off adds global variables and system messages and keeps the language sheet.
	 */
	private static final String[] systemStylesheetsArray = {
	                     "main.xsl",
	                     "main_lang.xsl"
	};

	private static final String[] globalStylesheetsArray = {
		                 "globalvariables.xsl",
		                 "SystemMessages.xsl",
						 "main_lang.xsl"
	};

	private static StylesheetSet systemStylesheetSet;
	private static StylesheetSet globalStylesheetSet;

	/**
	 * Concatenation of the validated XML fragments from the "Custom Session Data" setting; it
	 * stays null until a valid setting has been read.
	 */
	private static String sm_sCustomSessionData = null;

	/**
	 *  Renderer class used to render portal responses.
	 */
	private static Renderer m_renderer;


	/**
	 * Gadgets registered by DN.
	 */
	private static Hashtable m_gadgets = new Hashtable();

	/**
	 * Single factory used by createGadgetInstance for every assignment.
	 */
	private static Gadget sm_defaultGadget = new DefaultGadgetImpl();

	
    public static final String MAIN_PAGE_GADGET_INSTANCE_ARGS_PROPERTY = "System.GadgetManagerMainPageGadgetInstanceArgs";

	public static final String INHERITABLE_AREA_GADGET_INSTANCE_CLASS_PROPERTY = "System.GadgetManagerInheritableAreaGadgetInstanceClass";
	public static final String INHERITABLE_AREA_GADGET_INSTANCE_ARGS_PROPERTY = "System.GadgetManagerInheritableAreaGadgetInstanceArgs";

	public static final String INHERITABLE_AREA_SERVICE_NAME = "System.InheritableArea";
	public static final String LOGGEDOUT_INHERITABLE_AREA_SERVICE_NAME = "System.LoggedOutInheritableArea";
	
	public static final String INHERITABLE_AREA_GADGET_INSTANCE_CLASS = "com.novell.nps.gadgetManager.InheritableAreaGadget";
    public static final String SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY = "System.MainPageGadgetInstance";
	public static final String SESSION_PREV_MAIN_PAGE_GADGET_INSTANCE_PROPERTY = "System.PrevMainPageGadgetInstance";
	public static final String OBJECT_SCHEME_GADGET_INSTANCE_CLASS_PROPERTY = "System.ObjectSchemeGadgetInstanceClass";
	public static final String OBJECT_SCHEME_GADGET_INSTANCE_ARGS_PROPERTY = "System.ObjectSchemeGadgetInstanceArgs";
	public static final String OBJECT_SCHEME_GADGET_INSTANCE_CLASS = "com.novell.nps.gadgetManager.ObjectSchemeGadget";
    /**
     * Used as the gadget DN of the synthetic main page assignment built in
     * getMainPageGadgetInstance.
     */
    static final String MAIN_PAGE_GADGET_INSTANCE_CLASS_PROPERTY = "System.GadgetManagerMainPageGadgetInstanceClass";
    static final String MAIN_PAGE_GADGET_INSTANCE_CLASS = "com.novell.emframe.fw.Startup";
    public static final String SESSION_STYLESHEETS = "System.SessionStylesheets";


	/**
	 * Session attribute holding the Resource elements built for the most recent stylesheet
	 * resolution; writeResources copies it into the PortalData document.
	 */
	private static final String SESSION_RESOURCES_ATTRIB = "System.Resources";

	/**
	 * Maps a sorted array of localized stylesheet paths to the URI of the XSL file generated for
	 * it, shared by all sessions. The sort in getStyleSheetForContainedSet makes the key
	 * independent of set iteration order.
	 */
	private static TreeMap sm_stylesheetTree = new TreeMap(new StringArrayComparator());
	/**
	 * Numbers generated files 0.xsl, 1.xsl and so on; it is read and changed only while
	 * sm_stylesheetTree is locked.
	 */
	private static int sm_iStyleSheetNameCounter = 0;
	
	private static final NPSVersion sm_version;
	private static final String sm_sVersion;
	private static final String sm_sMajorVersion;
	private static final String sm_sMinorVersion;

	/**
	 * Chooses the base stylesheet set, lets the instance add its own sets, saves the localized
	 * resources in the session, and returns one generated stylesheet URI for the combined
	 * localized set. Without the no-system-stylesheets flag the system set is used. With the flag,
	 * a frame-service request whose assignment does not support full frame still gets the system
	 * set; otherwise the global set is used when SESSION_INCLUDE_GLOBAL_VARIABLES is present in
	 * the session or request, and no base set at all when it is absent.
	 */
	public String getFullBrandingStylesheetURI(GadgetInstance gadInst, HttpServletRequest req, PortalSession session) {

		StylesheetSetMap containedStylesheetSets = new StylesheetSetMap();
		ResourceSetMap resourceSetMap = new ResourceSetMap();

		// Init resource sets according to global/system resources
		if ((null == session.getAttribute(SESSION_NO_SYSTEM_STYLESHEETS))
				&& (null == FwAttr.getFwRequestAttribute(SESSION_NO_SYSTEM_STYLESHEETS, req))) {
			// A clone is put so the shared static set itself is never placed in the per-request
			// map.
			containedStylesheetSets.put((StylesheetSet) systemStylesheetSet.clone());
		} else {
			boolean bSupportsFullFrame = true;
			boolean bFullFrameRequest = false;
			if (FwAttr.getFwRequestAttribute(FRAME_SERVICE_REQUEST,req) != null) {
				bFullFrameRequest = true;
				if (gadInst != null) {
					GadgetAssignment ga = gadInst.getGadgetAssignment();
					if (ga != null) {
						bSupportsFullFrame = ga.getSupportsFullFrame(); 
					}
				}
			}
			if (bFullFrameRequest && !bSupportsFullFrame) {
				containedStylesheetSets.put((StylesheetSet) systemStylesheetSet.clone());
			} else if ((null != session.getAttribute(SESSION_INCLUDE_GLOBAL_VARIABLES))
					|| (null != FwAttr.getFwRequestAttribute(SESSION_INCLUDE_GLOBAL_VARIABLES, req))) {
				containedStylesheetSets.put((StylesheetSet) globalStylesheetSet.clone());
			}
		}

		// Let the gadget contribute to the stylesheet/resource sets
		gadInst.getStylesheetAndResourceSets(req,containedStylesheetSets,resourceSetMap);
		
		// Get the localized path to the resource files & save them in the session
		getAndSaveLocalizedResourceSets( resourceSetMap, req, session );

		// Get the skin-specific stylesheets
		HashSet localizedStylesheets = getLocalizedStylesheetsForSets(containedStylesheetSets,session);
			
		String stylesheetURI = getStyleSheetForContainedSet(localizedStylesheets, req);
		return stylesheetURI;
	}


	/**
	 * Turns each resource entry into a Resource element. Type 0 becomes an "other" element, types
	 * 1 and 2 become js and css file references resolved through the set's resource file map, and
	 * any other type becomes inline text. The joined markup replaces the session attribute; when
	 * the map is empty the attribute keeps its earlier value.
	 */
	private void getAndSaveLocalizedResourceSets(ResourceSetMap resourceSetMap,
			HttpServletRequest req, PortalSession session)
	{
		if( !resourceSetMap.isEmpty() )
		{
			Iterator iter = resourceSetMap.values().iterator();
			StringBuffer sbResources = new StringBuffer( resourceSetMap.size() * 25 );
			
			while( iter.hasNext() )
			{
				ResourceSet rs = (ResourceSet)iter.next();
				if( null == rs )
					continue;
				
				ResourceFileMap rfm = ResourceFileManager.getResourceFileMap( rs.getLocator() );
				
				Iterator iterRE = rs.iterator();
				while( iterRE.hasNext() )
				{
					ResourceEntry re = (ResourceEntry)iterRE.next();
					if( null == re )
						continue;
					
					switch( re.getType() )
					{
						case 0:
						{
							sbResources.append(writeOtherResource(re));
							break;
						}
						case 1: // FALLTHROUGH
						case 2:
						{
							// File entries are skipped when the set has no resource
							// file map, as in getLocalizedStylesheetsForSet.
							if( null == rfm )
							{
								D.log("No Resource File Map found for ResourceSet: " + rs.getLocator(), 1);
								break;
							}
							// The localized path depends on the session and the set's locale.
							String locPath = rfm.getLocalizedPath( re.getValue(), session, rs.getLocale() );
							sbResources.append( writeFileResource( req, locPath, re ) );
							break;
						}
						default:
						{
							sbResources.append(writeTextResource(re));
							break;
						}
					}
				}
			}
			session.setAttribute(SESSION_RESOURCES_ATTRIB, sbResources.toString() ); 
		}
	}

	/**
	 * Builds an empty Resource element whose href is the localized path. A path starting with '/'
	 * gets the context path in front, so "/portal/a.css" with context "/nps" and priority 3 gives
	 * <Resource type="css" href="/nps/portal/a.css" priority="3"/>. Priorities of zero or less are
	 * omitted.
	 */
	private String writeFileResource(HttpServletRequest req, String locPath, ResourceEntry re) {
		StringBuffer sb = new StringBuffer( 60 + req.getContextPath().length() );
		sb.append( "<Resource " );
		sb.append( "type=\"" );
		sb.append( (re.getType() == 2) ? "css" : "js" );
		sb.append( "\" href=\"" );
		if ((locPath.length() > 0) && (locPath.charAt(0) == '/')) { sb.append(req.getContextPath()); }
		sb.append( XmlUtils.xmlEncode( locPath ) );
		if( re.getPriority() > 0 ) 
		{
			sb.append( "\" priority=\"" );
			sb.append( String.valueOf( re.getPriority() ) );
		}
		sb.append( "\"/>" );
		return sb.toString();
	}
	
	/**
	 * The entry's value is placed as element text without encoding, so it must already be
	 * well-formed XML content.
	 */
	private String writeTextResource(ResourceEntry re) {
		StringBuffer sb = new StringBuffer( 60 + re.getValue().length() );
		sb.append( "<Resource " );
		sb.append( "type=\"text" );
		if( re.getPriority() > 0 ) 
		{
			sb.append( "\" priority=\"" );
			sb.append( String.valueOf( re.getPriority() ) );
		}
		sb.append( "\">" );
		sb.append( re.getValue() );		
		sb.append( "</Resource>" );
		return sb.toString();
	}
	
	/**
	 * The other-type attribute is XML-encoded, but the value is inserted as is, as in
	 * writeTextResource.
	 */
	private String writeOtherResource(ResourceEntry re) {
		StringBuffer sb = new StringBuffer( 60 + re.getValue().length() );
		sb.append( "<Resource " );
		sb.append( "type=\"other\" other-type=\"" );
		sb.append( XmlUtils.xmlEncode( re.getOtherType() ) );
		if( re.getPriority() > 0 ) 
		{
			sb.append( "\" priority=\"" );
			sb.append( String.valueOf( re.getPriority() ) );
		}
		sb.append( "\">" );
		sb.append( re.getValue() );		
		sb.append( "</Resource>" );
		return sb.toString();
	}

	/**
	 * Merges the localized paths of all sets into one HashSet, so a sheet named by several sets
	 * appears once.
	 */
	private HashSet getLocalizedStylesheetsForSets(StylesheetSetMap stylesheetSets, PortalSession session)
	{
		HashSet localizedStylesheets = new HashSet();
		Iterator iter = stylesheetSets.values().iterator();
		
		while( iter.hasNext() )
		{
			StylesheetSet currentSet = (StylesheetSet)iter.next();
			HashSet currentLocalizedSet = getLocalizedStylesheetsForSet( currentSet, session );
			localizedStylesheets.addAll( currentLocalizedSet );
		}

		return localizedStylesheets;
	}

	/**
	 * Localizes each stylesheet name for the set's locale and skin. A set without a resource file
	 * map contributes nothing, and names that are null or have no mapping are skipped.
	 */
	private HashSet getLocalizedStylesheetsForSet(StylesheetSet stylesheetSet, PortalSession session) {
		HashSet localizedStylesheets = new HashSet();

		ResourceFileMap rfm = ResourceFileManager.getResourceFileMap(stylesheetSet.getLocator());
		if(null == rfm) {
			D.log("No Resource File Map found for StylesheetSet: " + stylesheetSet.getLocator(), 1);
			return localizedStylesheets;
		}

		Iterator iter = stylesheetSet.iterator();		
		while(iter.hasNext()) {
			String stylesheet = (String)iter.next();
			if(null != stylesheet) {
				String locStylesheet = rfm.getLocalizedPath(stylesheet, session, stylesheetSet.getLocale(), stylesheetSet.getSkin());
				if(null != locStylesheet) {
					localizedStylesheets.add(locStylesheet);
				} else {
					D.log("Could not find resource file mapping for stylesheet: " + stylesheet, 1);
				}
			} else {
				D.log("Null stylesheet found in set for: " + stylesheetSet.getLocator(), 1);
			}
		}

		return localizedStylesheets;
	}
	
	/**
	 * Clears the cache and restarts numbering at 0, so later calls reuse names such as 0.xsl;
	 * createStylesheet replaces any file already at such a path. The renderer's stylesheet cache
	 * is cleared under the same lock.
	 */
	public static void resetStylesheetSet() {
		synchronized(sm_stylesheetTree) {
			sm_stylesheetTree.clear();
			sm_iStyleSheetNameCounter = 0;
			getRenderer().clearStylesheetCache();
		}
	}
	
	/**
	 * Get the current stylesheet required for the contained stylesheet set.  If the current set has not recently had 
	 * a request submission the stylesheet will be generated from cache or from scratch for the set's contents.
	 * 	
	 * @return The current stylesheet required for the contained stylesheet set.
	 */
	protected static String getStyleSheetForContainedSet(HashSet stylesheetSet, HttpServletRequest req)
	{

		// For the set {b.xsl, a.xsl} the key is [a.xsl, b.xsl]; the first request generates a file
		// and caches its URI, and any later request with the same set gets that URI back.
		String stylesheetURI = null;

		String[] stylesheetArray = new String[stylesheetSet.size()];
		stylesheetArray = (String[]) stylesheetSet.toArray(stylesheetArray);
		Arrays.sort(stylesheetArray);

		// The lock is held while the file is written, so two requests for the same new set cannot
		// both generate it.
		synchronized(sm_stylesheetTree){
			stylesheetURI = (String) sm_stylesheetTree.get(stylesheetArray);
			if (null == stylesheetURI){
				stylesheetURI = createStylesheet(stylesheetArray, req);
				sm_stylesheetTree.put(stylesheetArray, stylesheetURI);
			}
        }
        return stylesheetURI;
	}
	
	/**
	 * Get the URI for a stylesheet with the provided fileName.
	 * @param fileName The name of the file that the URI should be created for.
	 * @return The URI for a stylesheet with the provided fileName.
	 */
	public static String getStylesheetURIForFile(String fileName){
		String stylesheetURI = null;

		// With instanceID "n1", port "8080" and file "3.xsl" the result is
		// "/portal/work/n180803.xsl"; the same prefix is used for the file path in
		// createStylesheet, so URI and file match.
		stylesheetURI = getPublishedResourcePathRelToCX() + WORKING_STYLESHEETS_BASE_PATH + "/" + System.getProperty(com.novell.nps.gadgetManager.GadgetManager.instanceID_PROPERTY, System.getProperty(com.novell.nps.gadgetManager.GadgetManager.instanceIP_PROPERTY, "")) + 
			System.getProperty(com.novell.nps.gadgetManager.GadgetManager.directHttpPort_PROPERTY, "") + fileName;
			
		return stylesheetURI;
	}
	
	protected static String createStylesheet(String[] stylesheetArray, HttpServletRequest req)
	{
        // Names come from the shared counter, which getStyleSheetForContainedSet calls under the
        // cache lock.
        String fileName = new StringBuffer(Integer.toString(sm_iStyleSheetNameCounter++)).append(".xsl").toString();

		String portalBasePath = com.novell.nps.WebappUtil.getRealPath(getPublishedResourcePathRelToCX());
		try { 
			OutputStreamWriter fw;
			File file = new File(portalBasePath + WORKING_STYLESHEETS_BASE_PATH + "/" + System.getProperty(com.novell.nps.gadgetManager.GadgetManager.instanceID_PROPERTY, System.getProperty(com.novell.nps.gadgetManager.GadgetManager.instanceIP_PROPERTY, "")) + 
				System.getProperty(com.novell.nps.gadgetManager.GadgetManager.directHttpPort_PROPERTY, "") + fileName);
			// An existing file with the same name is deleted and recreated, so its old content is
			// discarded.
			if(!file.createNewFile()){
				file.delete();
				file.createNewFile();
			}
			
			fw = new OutputStreamWriter(
					new FileOutputStream(file),"UTF-8");
			if(null != fw)
			{
				fw.write(XSL_FILE_HEADER);
				fw.flush();

				for(int i = 0; i < stylesheetArray.length; i++) {
					fw.write("<xsl:include href=\"");
					String stylesheet = stylesheetArray[i];
					// Paths starting with '/' are made absolute with a file URL to the webapp's
					// real root; relative paths are included as they are.
					if((stylesheet.length() > 0) && (stylesheet.charAt(0) == '/')) { fw.write("file:///" + WebappUtil.getRealPath("/")); }
					fw.write(stylesheet);
					fw.write("\"/>");
				}

				fw.write(XSL_FILE_MAIN_TEMPLATE);
				fw.write(XSL_FILE_FOOTER);
				fw.flush();
				fw.close();

			} else {
				D.log("Couldn't open the main stylesheet!", 1);
			}

		} catch (IOException e) {
			D.log(e);
		}

		return getStylesheetURIForFile(fileName);
	}

    protected boolean customContentType(HttpServletRequest req) 
    {
		// Any value of the parameter, including an empty one, counts.
		Object obj = req.getParameter(CUSTOM_CONTENT_TYPE);
		return (obj != null);
    }

	/**
	 * Return the XML start tag for the gadget which is providing data for the current request.
	 * 
	 * @param gadgetInstance The GadgetInstance which is to provide data for the current request.
	 * @param req The HttpRequest for the request.
	 * @param session The PortalSession for the current user.
	 * @return The XML start tag for the gadget which is providing data for the current request.
	 */
	public static String createGadgetXMLStartTag(GadgetInstance gadgetInstance, HttpServletRequest req, PortalSession session){
	// Returns null when the assignment has no location. A "Body" location is replaced by the
	// column, so the main page gets position="Column 1". Attribute values are appended without XML
	// encoding.
	GadgetAssignment gadgetAssignment = gadgetInstance.getGadgetAssignment();
        StringBuffer gadgetTag = new StringBuffer(255);
        gadgetTag.append("<Gadget title=\"");
        gadgetTag.append(gadgetAssignment.getProcessedAssignmentName((FwSession) session));
        gadgetTag.append("\" id=\"");
        gadgetTag.append(gadgetInstance.getRootDelegator());
        gadgetTag.append("\" container=\"");
        gadgetTag.append("n\" ");
        gadgetTag.append("top=\"y\" ");
        gadgetTag.append("position=\"");

        String position = gadgetAssignment.getLocation();
        if(null != position){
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
            
            // Each optional attribute that follows starts with a space and closes its own quote;
            // allowClose instead leaves its quote open so the tearaway attributes can continue it,
            // and the final quote below closes whichever came last.
            gadgetTag.append(" state=\"");
            gadgetTag.append(gadgetInstance.getWindowState());
            gadgetTag.append("\"");
	
            if(gadgetInstance instanceof SecretStoreGadget && ((SecretStoreGadget)gadgetInstance).usesSecretStore()){               
                gadgetTag.append(" ssGad=\"y\"");
            }
            
            if(gadgetInstance.hasHelp()) {
                try {
                    String helpURL = gadgetInstance.getLocHelpURL(req);
                    if(null != helpURL) {
                        gadgetTag.append(" ");
                        gadgetTag.append(HELP_SUPPORT_PARAM_NAME);
                        gadgetTag.append("=\"");
                        gadgetTag.append(req.getContextPath());
                        gadgetTag.append(helpURL);
                        gadgetTag.append("\"");
                    }
                }catch(Exception e) {
                    D.log("Error getting help url for gadget:" + gadgetInstance.getGadgetAssignment().getAssignmentName(), 1);
                    D.log(e);
                }
            }
            
            if(gadgetAssignment.getIsUserConfigurable((FwSession)session)) {
                gadgetTag.append(" ");
                gadgetTag.append(CONFIG_PARAM_NAME);
                gadgetTag.append("=\"y\"");
            }
            gadgetTag.append(" allowClose=\"");
            if(gadgetAssignment.isAssignmentOverwriteable()) {
                gadgetTag.append("y");
            } else {
                gadgetTag.append("n");
            }
            // With tearaway enabled and size 400 by 300 the tail reads allowClose="y"
            // allowTearaway="y" tearawayWidth="400" tearawayHeight="300".
            if(gadgetAssignment.allowTearaway()){
            	gadgetTag.append("\" allowTearaway=\"y");
            	gadgetTag.append("\" tearawayWidth=\"");
                gadgetTag.append(String.valueOf(gadgetAssignment.getTearawayWidth()));
            	gadgetTag.append("\" tearawayHeight=\"");
            	gadgetTag.append(String.valueOf(gadgetAssignment.getTearawayHeight()));
            }
            gadgetTag.append("\"");

            gadgetTag.append(">");
            return gadgetTag.toString();
		}
		return null;
		
	}

	/**
	 * Writes each setting that has at least one value as a Setting element with a CDATA Name and
	 * one CDATA Value per value. Returns null when there is no configuration, so callers write
	 * nothing. A setting "Color" with values red and blue becomes
	 * <Setting><Name><![CDATA[Color]]></Name><Value><![CDATA[red]]></Value><Value><![CDATA[blue]]></Value></Setting>.
	 */
	public static String createCustomAssignmentConfigTags(GadgetInstance gadgetInstance){
		GadgetAssignment gadgetAssignment = gadgetInstance.getGadgetAssignment();
        ConfigData cd = gadgetAssignment.getCustomAssignmentConfig();
        if(cd == null || cd.isEmpty())
			return null;
        
        Collection co = cd.getSettingsCollection();
        if(co == null)
        	return null;
        
        StringBuffer sbCustomConfigTags = new StringBuffer(30 + (100 * co.size()));
        sbCustomConfigTags.append("<CustomConfig>");
        Iterator iter = co.iterator();
        Setting tempSetting = null;
        Vector vValues = null;
        SettingValue tempSV = null;

        while(iter.hasNext()){
        	tempSetting = (Setting) iter.next();
        	vValues = tempSetting.getValues();
        	if(vValues == null || vValues.size() == 0)
        		continue;
        	
        	sbCustomConfigTags.append("<Setting>");
        	sbCustomConfigTags.append("<Name>");
        	sbCustomConfigTags.append("<![CDATA[");
        	sbCustomConfigTags.append(tempSetting.getName());
        	sbCustomConfigTags.append("]]>");
        	sbCustomConfigTags.append("</Name>");

        	for(Enumeration eValues=vValues.elements(); eValues.hasMoreElements();){
        		tempSV = (SettingValue) eValues.nextElement();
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

	private void writeResources(HttpServletRequest req, PortalSession session, BufferedWriter out) throws IOException {
		String resources = (String) session.getAttribute(SESSION_RESOURCES_ATTRIB);
		// Nothing is written until getAndSaveLocalizedResourceSets has stored markup for this
		// session.
		if(resources != null){
			out.write("<Resources>");
			out.write(resources);
			out.write("</Resources>");
		}
	}

	/**
	 * BrowserXSLSupport is written as "false" in every case. The ClientLocale session attribute is
	 * written as is. The "Unknown" defaults for the user are overwritten by the session's DN and
	 * CN before they are written.
	 */
	protected static void writeSessionInfo(HttpServletRequest req, PortalSession session, BufferedWriter out) throws IOException{
		out.write("<SessionInfo>");
		
		XmlUtil.writeTag("BrowserXSLSupport", String.valueOf(false), out);
		XmlUtil.writeCDataTag("DeviceType", FwUtils.getDeviceType(session), out);
        XmlUtil.writeCDataTag("UserAgent", FwUtils.getBrowserId(session), out);
		out.write("<CurrentLocale>");
		out.write((String) session.getAttribute("ClientLocale"));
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
		writeCustomData(session, out);
		out.write("</Custom>");

		out.write("<AuthInfo><State><![CDATA[");
		out.write(AuthenticationManager.getAuthenticationState(session));
		out.write("]]></State></AuthInfo>");
		
		writeWebAppInfo(req, session, out);
		
		out.write("</SessionInfo>");
		
	}

	protected static void writeCustomData(PortalSession session, BufferedWriter out) throws IOException{
		// Nothing is written unless a valid "Custom Session Data" setting has been loaded.
		if ((null == sm_sCustomSessionData) || (sm_sCustomSessionData.length() <= 0)){
			return;
		}

		// Macros are expanded once per session and cached; text containing "systemtime" is not
		// cached, so it is expanded again on every request. loginEvent and postLogoutEvent drop
		// the cache.
		String customSessionDataSettings = (String)session.getAttribute(Custom_Session_Data);
		if(null == customSessionDataSettings){
			String settings = sm_sCustomSessionData;
			String parsedSettings = NPSMacroParser.parseMacroString(settings, session, false);
			
			customSessionDataSettings = parsedSettings;
			
			// Only cache the parsed data when it holds no system time
			if(customSessionDataSettings.indexOf("systemtime") == -1)
			{
				session.setAttribute(Custom_Session_Data, customSessionDataSettings);
			}
		}
		
		out.write(customSessionDataSettings);
	}
	
	/**
	 * A request attribute "ServletManager" takes over the whole WebAppInfo body; this key differs
	 * from the NPServletManager attribute used elsewhere. The finally blocks keep the closing tags
	 * in place even when writing fails part way.
	 */
	protected static void writeWebAppInfo(HttpServletRequest req, PortalSession session, BufferedWriter out) throws IOException{
		try
		{
			out.write("<WebAppInfo>");
			RequestServletManager provider = (RequestServletManager) req.getAttribute("ServletManager");
			if(null != provider){
				provider.writeWebAppInfo(req, session, out);
			}else{
				try
		        {
		            out.write("<Servlets>");
		            // Service requests use their own servlet path for the Normal entry, so this
		            // markup is rebuilt for each request instead of being cached.
		            if(null != FwAttr.getFwRequestAttribute(NPSERVICE, req)) {
		                StringBuffer sb = new StringBuffer(90 + (5 * (req.getContextPath().length())));
		                sb.append(NormalServletStartTag_STRING);
		                sb.append(req.getContextPath());
                        sb.append(req.getServletPath());
		                sb.append("?</Normal>");
		                sb.append(FullPageServletStartTag_STRING);
		                sb.append(req.getContextPath());
		                sb.append("/servlet/fullpageservice?</FullPage>");
		                sb.append(CustomContentServletStartTag_STRING);
		                sb.append(req.getContextPath());
		                sb.append("/servlet/customcontentservice?</CustomContent>");
		                sb.append(FullFrameServletStartTag_STRING);
		                sb.append(req.getContextPath());
		                sb.append("/servlet/frameservice?</FullFrame>");
		                out.write(sb.toString());
		            } else if(null != req.getAttribute("NPFullpage")) {
		                if(null == NormalFullpageServlets_STRING) {
		                    StringBuffer sb = new StringBuffer(90 + (4 * (req.getContextPath().length())));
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
		                out.write(NormalFullpageServlets_STRING);
		            } else {
		                if(null == PortalServlets_STRING) {
		                    StringBuffer sb = new StringBuffer(90 + (4 * (req.getContextPath().length())));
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
		                out.write(PortalServlets_STRING);
		            }
		        }
		        finally
		        {
		            out.write("</Servlets>");
		        }
		        if(null == Resources_STRING)
		        {
		            // Cached in a static field after the first request, like the servlet strings
		            // above.
		            Resources_STRING = ConfigManager.getPortalSetting("Resource String", ResourcesStartTag_STRING + WebappUtil.getContext()+ ResourcesPathAndEndTag_STRING);
		        }
		        out.write(Resources_STRING);
			}
		}
		finally
		{
			out.write("</WebAppInfo>");
		}
	}
    
    /**
     * The request's servlet manager decides first; otherwise a service request points to its own
     * servlet path, a request with NPFullpage to the normal-fullpage servlet, and all others to
     * the normal portal servlet.
     */
    public String getNormalServletReference(HttpServletRequest req, PortalSession session){
		RequestServletManager rsManager = (RequestServletManager) req.getAttribute(NPSERVLETMANAGER);
		if(null != rsManager){
			return rsManager.getNormalServletReference(req, session);
		}else if(null != FwAttr.getFwRequestAttribute(NPSERVICE, req)) {
			return getServiceServletReference(req);
		} else if(null != req.getAttribute(NPFULLPAGE)) {
			return getNormalFullpageServletReference(req);
		} else {
			return getNormalServletReference(req);
		}
    }

    public static String getFullPageServletReference(HttpServletRequest req, PortalSession session){
		RequestServletManager rsManager = (RequestServletManager) req.getAttribute(NPSERVLETMANAGER);
		if(null != rsManager){
			return rsManager.getFullPageServletReference(req, session);
		}else{
			return getFullpageServletReference(req);
		}
    }

    public static String getCustomContentServletReference(HttpServletRequest req, PortalSession session){
		RequestServletManager rsManager = (RequestServletManager) req.getAttribute(NPSERVLETMANAGER);
		if(null != rsManager){
			return rsManager.getCustomContentServletReference(req, session);
		}else{
			return getCustomContentServletReference(req);
		}
    }
	
	private String getServiceServletReference(HttpServletRequest req){
		// With context "/nps" and servlet path "/servlet/foo" the reference is "/nps/servlet/foo",
		// with no trailing '?'.
		StringBuffer sb = new StringBuffer(req.getContextPath().length() + req.getServletPath().length() + 1);
		sb.append(req.getContextPath());
		sb.append(req.getServletPath());
		return sb.toString();
	}

	private String getNormalServletReference(HttpServletRequest req){
		// With context "/nps" this gives "/nps/servlet/portalservice?", ready for parameters to be
		// appended.
		StringBuffer sb = new StringBuffer(req.getContextPath().length() + NormalServlet_STRING.length() + 1);
		sb.append(req.getContextPath());
		sb.append(NormalServlet_STRING);	
		return sb.toString();
	}

	private String getNormalFullpageServletReference(HttpServletRequest req){
		StringBuffer sb = new StringBuffer(req.getContextPath().length() + NormalFullpageServlet_STRING.length() + 1);
		sb.append(req.getContextPath());
		sb.append(NormalFullpageServlet_STRING);	
		return sb.toString();
	}

	private static String getFullpageServletReference(HttpServletRequest req){
		StringBuffer sb = new StringBuffer(req.getContextPath().length() + FullPageServlet_STRING.length() + 1);
		sb.append(req.getContextPath());
		sb.append(FullPageServlet_STRING);
		return sb.toString();
	}

	private static String getCustomContentServletReference(HttpServletRequest req){
		StringBuffer sb = new StringBuffer(req.getContextPath().length() + CustomContentServlet_STRING.length() + 1);
		sb.append(req.getContextPath());
		sb.append(CustomContentServlet_STRING);
		return sb.toString();
	}

    
	/**
	 * Registers for authentication events, then chooses the renderer: the JAXP one when the
	 * "System.renderer.UseJAXP" setting is "true" ignoring case, otherwise the NXSL one. Rendering
	 * times are printed when the DISPLAY_RENDERING_TIMES setting is "true" or the D check for
	 * level 3 passes. Custom session data is then loaded.
	 */
	public void init() {
		AuthenticationManager.addAuthenticationListener(this);

		String sUseJAXP = ConfigManager.getPortalSetting("System.renderer.UseJAXP", "false");
		if ("true".equalsIgnoreCase(sUseJAXP)){
			m_renderer = new JaxpRendererImpl();
		} else {
			m_renderer = new NxslRendererImpl();
		}
		m_renderer.resetCacheStylesheets();
		
		m_renderer.setPrintTimes( D.isDebugEnabled(3) || "true".equalsIgnoreCase(ConfigManager.getPortalSetting( DISPLAY_RENDERING_TIMES )));

    	getAndValidateCustomSessionData();
    }
    
    /**
     * Also drops the cached absolute servlet context so it is derived again; the cached servlet
     * and resource strings are kept.
     */
    public static void refreshPortalSettingDependencies() {
		m_renderer.resetCacheStylesheets();
		m_renderer.setPrintTimes( D.isDebugEnabled(3) || "true".equalsIgnoreCase(ConfigManager.getPortalSetting( DISPLAY_RENDERING_TIMES )));
		sm_sAbsoluteServletContext = null;
		getAndValidateCustomSessionData();
    }
    
    /**
     * Each value must parse on its own as an XML document, with external entities and external
     * DTDs turned off. The first value that fails stops the method and leaves the previous
     * sm_sCustomSessionData unchanged; when all pass, the values are joined in order. A missing
     * setting also leaves the previous value in place.
     */
    private static void getAndValidateCustomSessionData() {
		String[] saCustSessData = ConfigManager.getPortalSettings(Custom_Session_Data);
		if(null != saCustSessData && saCustSessData.length > 0){
			StringBuffer sbNewSessData = new StringBuffer(saCustSessData.length * 50);
			for(int i=0; i < saCustSessData.length; i++) {
				String setting = saCustSessData[i];
				try
				{		 
					 DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					 factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					 DocumentBuilder builder = factory.newDocumentBuilder();
	    			 ByteArrayInputStream ba = new ByteArrayInputStream(setting.getBytes("utf8"));
	    			 builder.parse(ba);
	    			 sbNewSessData.append(setting);
				}
				catch(Exception e) {
					D.log("Invalid CustomSessionData value:  " + setting,1);
					D.log(e);
					return;
				}
			}
			sm_sCustomSessionData = sbNewSessData.toString();
		}
    }

	/**
	 * Loads the class by name and calls its no-argument constructor; a missing class is reported
	 * with only its name.
	 */
	public GadgetInstance createGadget(String gadgetClass)
    throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Class newClass = null;

		try {
			newClass = Class.forName(gadgetClass);
		} catch (ClassNotFoundException ex) {
			throw new ClassNotFoundException(gadgetClass);
		}
		return (GadgetInstance) newClass.newInstance();
	}    	

	/**
	 * An instance without an ID gets one from createGadgetInstanceID before it is stored.
	 */
	public static void registerGadgetInstance(GadgetInstance gadgetInstance, PortalSession session){
		if(null != gadgetInstance){
			String gadgetInstanceID = gadgetInstance.getGadgetInstanceID();
			if((null == gadgetInstanceID) || (gadgetInstanceID.length() == 0)){
				gadgetInstanceID = createGadgetInstanceID(gadgetInstance, session);
				gadgetInstance.setGadgetInstanceID(gadgetInstanceID);
			}
			registerGadgetInstance(gadgetInstance, gadgetInstanceID, session);
        }else{
			D.log("GadgetManager.registerGadgetInstance(GadgetInstance, PortalSession) passed null GadgetInstance!", 1);
		}
	}
	
	/**
	 * The table is created on first use, and an existing entry under the same ID is replaced.
	 */
	protected static void registerGadgetInstance(GadgetInstance gadgetInstance, String gadgetInstanceID, PortalSession session){
		if(null != gadgetInstance){
			Hashtable gadgetInstances = (Hashtable) session.getAttribute(GadgetManager.SESSION_GADGET_INSTANCES);
			if(null == gadgetInstances){
				gadgetInstances = new Hashtable();
			}
			gadgetInstances.put(gadgetInstanceID, gadgetInstance);
			session.setAttribute(GadgetManager.SESSION_GADGET_INSTANCES, gadgetInstances);
        }else{
			D.log("GadgetManager.registerGadgetInstance(GadgetInstance, PortalSession) passed null GadgetInstance!", 2);
		}
	}
	
	/**
	 * The assignment's service name is used when it is set. Otherwise the session counter is
	 * incremented and used: if it held 4, the ID is "5". With the class-name setting on, the part
	 * of the class name from the last dot is put in front, so an instance of a.b.JobGadget gets
	 * ".JobGadget5".
	 */
	public static String createGadgetInstanceID(GadgetInstance gadgetInstance, PortalSession session){
		String gadgetInstanceID = gadgetInstance.getGadgetAssignment().getServiceName();
		if(null == gadgetInstanceID){
			int totalGadgetInstances = 0;
			Integer totalGadgetInstancesInteger = (Integer) session.getAttribute(SESSION_TOTAL_GADGET_INSTANCES);
			if(null != totalGadgetInstancesInteger){
				totalGadgetInstances = totalGadgetInstancesInteger.intValue();
			}
			totalGadgetInstances++;
			session.setAttribute(SESSION_TOTAL_GADGET_INSTANCES, new Integer(totalGadgetInstances));
			
			String useClassNames = ConfigManager.getSingleSetting(USE_CLASS_NAME_IN_ID, "false");
			if (useClassNames.equalsIgnoreCase("true")) {
				String giClassName = gadgetInstance.getClass().getName();
				int lastDot = giClassName.lastIndexOf('.');
				if (lastDot != -1) {
					giClassName = giClassName.substring(lastDot);
				}
				gadgetInstanceID = giClassName + String.valueOf(totalGadgetInstances);
			} else {
				gadgetInstanceID = String.valueOf(totalGadgetInstances);
			}
		}
		return gadgetInstanceID;
	}
	
   	//---------------------------------------
    // AuthenticationEventListener methods
    public void loginEvent(PortalSession session){
		// Every instance from the previous identity is released before the new user's requests
		// create fresh ones; the ID counter and cached custom data are cleared too.
		releaseAllGadgets(session);
		session.removeAttribute(SESSION_TOTAL_GADGET_INSTANCES);
		session.removeAttribute(Custom_Session_Data);
	}
	public void preLogoutEvent(PortalSession session){
	}
	public void postLogoutEvent(PortalSession session){
		releaseAllGadgets(session);
		session.removeAttribute(SESSION_TOTAL_GADGET_INSTANCES);
		session.removeAttribute(Custom_Session_Data);
	}
	
	/**
	 * Releases every instance in the session table except the preserved main page, then empties
	 * the table. The main page is preserved only when the keep flag is set, and
	 * getMainPageGadgetInstance creates one if the session has none.
	 */
	private void releaseAllGadgets(PortalSession session) {
		Hashtable gadgetInstances = (Hashtable) session.getAttribute(GadgetManager.SESSION_GADGET_INSTANCES);
		if(null != gadgetInstances){
			String sServiceName = null;
			GadgetInstance gadgetInstance = null;
			GadgetInstance giMainPage = null;
            
            // The main page instance is kept only when the keep-mainpage flag is set. It is then
            // skipped by the release loop and put back into the cleared table.
            if(null == session.getAttribute(GadgetManager.SESSION_KEEP_MAINPAGE_INSTANCE)) {
				session.removeAttribute(GadgetManager.SESSION_MAIN_PAGE_GADGET_INSTANCE_PROPERTY);
            } else {
                giMainPage = getMainPageGadgetInstance(session);
				if((giMainPage != null) && D.isDebugEnabled(3)) D.log("Preserving MainPageID: " + giMainPage.getGadgetInstanceID()); 
            }
			
			Set set= gadgetInstances.keySet();
			Iterator it = set.iterator();
			while(it.hasNext()){
				sServiceName = (String) it.next();
				if(sServiceName != null){
					gadgetInstance = (GadgetInstance) gadgetInstances.get(sServiceName);
					// Compared by identity, so only the preserved main page object is skipped.
					if(gadgetInstance == giMainPage) continue;
					if(D.isDebugEnabled(3)) D.log("Releasing ID: " + gadgetInstance.getGadgetInstanceID());
					gadgetInstance.release();
				}
			}
			gadgetInstances.clear();

			if(giMainPage != null) {
				// The main page is put back under its own ID.
				gadgetInstances.put(giMainPage.getGadgetInstanceID(), giMainPage);
			}

			session.setAttribute(GadgetManager.SESSION_GADGET_INSTANCES, gadgetInstances);
		}
	}
	
	/**
	 * Releases instances whose registration key equals sKey ignoring case, or that have no key
	 * when sKey is null. Released instances stay in the session table.
	 */
	public static void releaseGadgets(PortalSession session, String sKey)
	{
		Hashtable giHash = (Hashtable) session.getAttribute(GadgetManager.SESSION_GADGET_INSTANCES);
		if(null != giHash)
		{
			Set set= giHash.keySet();
			Iterator it = set.iterator();
			while(it.hasNext())
			{
				String sServiceName = (String) it.next();
				if(sServiceName != null)
				{
					GadgetInstance gi = (GadgetInstance) giHash.get(sServiceName);
					String sRegKey = gi.getGadgetAssignment().getRegistrationKey();
					if(	((sRegKey == null) && (sKey == null)) ||
						((sRegKey != null) && (sKey != null) && sKey.equalsIgnoreCase(sRegKey))
					  )
					{
						if(D.isDebugEnabled(3)) D.log("Releasing ID: " + gi.getGadgetInstanceID());
						gi.release();
					}
				}
			}
		}
	}

	/**
	 * Null entries are skipped, and null is returned when the instance has no icons, so callers
	 * write nothing.
	 */
	public static String getGadgetInstanceActionIconsXML(HttpServletRequest req, GadgetInstance gadgetInstance){
		GadgetInstanceActionIcon[]gadgetActionIcons = gadgetInstance.getActionIcons(req);
		if(gadgetActionIcons == null || gadgetActionIcons.length <= 0)
			return null;
		
		StringBuffer buffer = new StringBuffer(15 + (gadgetActionIcons.length * 50));
		GadgetInstanceActionIcon actionIcon = null;
		buffer.append("<Icons>");
		for(int i = 0; i < gadgetActionIcons.length; i++){
			actionIcon = gadgetActionIcons[i];
			if(actionIcon == null) continue;
			buffer.append(actionIcon.toXML());
		}
		buffer.append("</Icons>");
		return buffer.toString();	
	}

	/**
	 *  Returns the renderer used to render portal responses.
	 */
	public static Renderer getRenderer() {
		return m_renderer;
	}

	/**
	 * Replaces the renderer shared by all requests.
	 */
	public static void setRenderer(Renderer newRenderer) {
		m_renderer = newRenderer;
	}
		
	/**
	 * Gets the system-wide resource file map
	 */
	public static ResourceFileMap getSystemResourceFileMap(){
		return ResourceFileManager.getSystemResourceFileMap();
	}
	
	/**
	 * Gets the associated resource file map for a gadgetInstance 
	 * 
	 * @param gadgetInstance - the gadgetInstance whose class is used to lookup the associated rfm
	 * @return the resource file map, or null if gadgetInstance is null
	 */
	public static ResourceFileMap getGadgetResourceFileMap(GadgetInstance gadgetInstance){
		// The lookup key is the instance's fully qualified class name.
		ResourceFileMap rfm = null;
		if(gadgetInstance != null){
			Class gadget = gadgetInstance.getClass();
			rfm = getGadgetResourceFileMap(gadget.getName());
		}
		return rfm;
	}
	
	/**
	 * Gets the associated resource file map for a gadget class 
	 * 
	 * @param gadgetInstanceClassName - the gadgetInstance class name used to lookup the associated rfm
	 * @return the resource file map
	 */
	public static ResourceFileMap getGadgetResourceFileMap(String gadgetInstanceClassName){
		return ResourceFileManager.getResourceFileMap(gadgetInstanceClassName);
	}

	
	/**
	 * get the Modules URL -- so far it is: <context>/portal/modules
	 */
	public static String getModulesUrl(HttpServletRequest req){
		// Gives the context path plus "/portal/modules", for example "/nps/portal/modules".
		String webappName = req.getContextPath();
		return webappName + "/portal/modules";
	}
	
	/**
	 * returns a url for a resource file in the default skin and device of a module
	 * 
	 * @param moduleAndFileName - the module name and file name separated by '/'
	 */
	public static String locateUrl( String moduleAndFileName, HttpServletRequest req) {
		// For "mymod/a.png" the result is
		// "/portal/modules/mymod/skins/default/devices/default/a.png", without the context path.
		// Input with no '/' gives an empty string.
		StringBuffer sb = new StringBuffer(128);
		int slashIndex = moduleAndFileName.indexOf('/' );
		if(slashIndex != -1){
			final String module = moduleAndFileName.substring(0, slashIndex);
			String file;
			try {
					file = moduleAndFileName.substring(slashIndex+1);	
			} catch (IndexOutOfBoundsException e) {
				file = "";
			}
			sb.append("/portal/modules/").append(module).append("/skins/default/devices/default/").append(file);
		}
			return sb.toString();
	}

	/**
	 * Gets a delegate according to delegationType, marks the request as delegating, and makes the
	 * delegator's root ID map to the delegate in the session table before the delegate processes
	 * the request. Later requests for that ID therefore reach the delegate until returnToDelegator
	 * restores the entry. The delegate's launch type is set to 2.
	 */
	public static GadgetInstance delegateToGadget(GadgetInstance delegator, 
												  PortalSession session, 
												  HttpServletRequest req, 
												  String delegateServiceName,
												  int delegationType)
		throws PortalException {
		GadgetInstance delegate= getDelegateGadgetInstance(delegateServiceName, session, req, delegationType);
		FwUtils.resetBGI((LegacyTask)delegate, req);
		req.setAttribute(DELEGATING_ATTRIBUTE, Boolean.TRUE.toString());
		
		switchGadgetInstanceInTableAndAddToDelegatorStack(delegator, delegate, session);
		delegate.processRequest(req);
		delegate.setLaunchType(2);
		return delegate;
	}
		
	public static void returnToDelegator(GadgetInstance secondary, 
										 String status, 
										 Object results, 
										 HttpServletRequest req) {
		returnToDelegator(secondary, status, results, req, false);
	}


	
	/**
	 * Ends the secondary's lifecycle according to its type, then points it back at its primary.
	 * The primary stops redirecting, takes back its root ID in the session table, and receives the
	 * results unless skipProcessResults is true. With no primary only the lifecycle step and the
	 * redirection of the secondary happen.
	 */
	public static void returnToDelegator(GadgetInstance secondary, 
			 String status, 
			 Object results, 
			 HttpServletRequest req, 
			 boolean skipProcessResults) {

		endSecondaryGadgetLifecycle(secondary, (PortalSession)req.getSession());
		GadgetInstance primary = getPrimaryForSecondary(secondary, (PortalSession)req.getSession());
		secondary.setRedirectionOrSelf(primary);

		if (primary != null) 
		{
			primary.setRedirectionOrSelf(primary);
			restoreGadgetInstanceInTableandRemoveDelegatorFromStack(primary,
					secondary, (PortalSession) req.getSession());

			if (!skipProcessResults) 
			{
				primary.processSecondaryGadgetResults(req, secondary, status,
						results);
			}
		}
	}

	/**
	 * Unlike delegateToGadget the session table is not changed, so the launcher keeps its ID; the
	 * launched instance only records its primary and gets launch type 1.
	 */
	public static GadgetInstance launchGadget(GadgetInstance launcher, 
											  PortalSession session, 
											  HttpServletRequest req, 
											  String launchServiceName,
											  int delegationType)
		throws PortalException {
		GadgetInstance launchedGadget= getDelegateGadgetInstance(launchServiceName, session, req, delegationType);		
		launchedGadget.setPrimary(launcher);		
		launchedGadget.processRequest(req);
		launchedGadget.setLaunchType(1);
		return launchedGadget;
	}
	
	/**
	 * The primary receives the results before the secondary is pointed back at it.
	 */
	public static void returnToLauncher(GadgetInstance secondary,
										String status,
										Object results,
										HttpServletRequest req) {
		endSecondaryGadgetLifecycle(secondary, (PortalSession)req.getSession());
		GadgetInstance primary = getPrimaryForSecondary(secondary, (PortalSession)req.getSession());	
		if (primary != null) {
			primary.processSecondaryGadgetResults(req, secondary, status, results);
			secondary.setRedirectionOrSelf(primary);
		}
	}

	private static GadgetInstance getPrimaryForSecondary(GadgetInstance secondary,
														 PortalSession session) {												 		
		return secondary.getPrimary();
	}

	/**
	 * Lifecycle types match the delegation types set in getDelegateGadgetInstance. Type 1 is
	 * removed from the table and released, then falls through to type 2, which is reset and
	 * returned to the pool. Type 5 is only released. Types 3 and 4 are left in place.
	 */
	private static void endSecondaryGadgetLifecycle(GadgetInstance secondary, PortalSession session) {
		int lifecycleType = secondary.getLifeCycleType();
		switch (lifecycleType) {
			case 1:
				releaseGadgetInstance(secondary, session);
				// falls through
			case 2:
				secondary.reset();
				returnGadgetInstanceToPool(secondary, session);		
				break;
			case 5:	
				releaseGadgetInstance(secondary, session);
				break;
		}
	}

	/**
	 * Type 1 makes a new uniquely named clone of the service. Type 2 takes a pooled instance or
	 * makes a clone. Types 3 and 4 use the registered instance, creating it when missing, and type
	 * 3 also resets it. Type 5 releases any registered instance and creates a fresh one. Other
	 * types throw a PortalException.
	 */
	public static GadgetInstance  getDelegateGadgetInstance(String delegateServiceName, 
			PortalSession session, HttpServletRequest req, int delegationType) 
			throws PortalException {
		GadgetInstance delegateGadget = null;
		switch (delegationType) {
			case 1:
				delegateGadget = createNewGadgetInstanceFromServiceAssignment(delegateServiceName, session);		 
				break;
			case 2:
				delegateGadget = getResetGadgetInstanceFromPool(delegateServiceName, session);
				break;
			case 3:
			case 4:
				delegateGadget = getExactGadgetInstance(delegateServiceName, session);
				// For type 3, getExactGadgetInstance returns null when the service has no
				// assignment, and then no reset is done.
				if (delegationType == 3 && delegateGadget != null)
					delegateGadget.reset();
				break;
			case 5:
				delegateGadget = getExistingGadgetInstance(delegateServiceName, session);
				if (delegateGadget != null)
					releaseGadgetInstance(delegateGadget, session);
				delegateGadget = getExactGadgetInstance(delegateServiceName, session);
				break;
			default:
				String msg = "Unsupported Deletation type:  " + delegationType;
				D.log(msg, 1);
				throw new PortalException(msg);
				
		}
		// When no delegate could be obtained, the error service is returned with the requested
		// service name recorded as the bad ID, and no lifecycle type is set on it.
		if (delegateGadget == null) {
			delegateGadget = getErrorService(session, delegateServiceName);
		} else {
			delegateGadget.setLifeCycleType(delegationType);
		}
		return delegateGadget;
	}
	
	private static GadgetInstance createNewGadgetInstanceFromServiceAssignment(String delegateServiceName,
																			   PortalSession session) {
		GadgetAssignment assn = getServiceAssignment(session, delegateServiceName);
		GadgetInstance gadget= null;

		// The copy is changed below, so the shared assignment keeps its own service name.
		assn = assn.copy();

		Random rnd = new Random();
		boolean done = false;
		String newServiceName = null;
		int tries = 0;
		while (!done) {
			// A clone's name is the service name, "~" and a random number from 0 to 39. The loop
			// tries numbers until no existing instance in this session uses that name. For
			// example, "Svc~17". Each failed try widens the range by one, so a free name is
			// always found.
			newServiceName = assn.getServiceName()+"~"+rnd.nextInt(40 + tries++);
			gadget = getExistingGadgetInstance(newServiceName, session);

			if (gadget == null) {
				done = true;
			}
		}
		// The instance ID becomes this new name through createGadgetInstanceID, while the original
		// service name is kept on the copy.
		assn.setServiceName(newServiceName);
		assn.setOriginalServiceName(delegateServiceName);
		return createGadgetInstance(assn, session);
	}
	
	/**
	 * Pools are first-in, first-out: instances are taken from the front here and added at the end
	 * by returnGadgetInstanceToPool. An empty or missing pool produces a new clone instead.
	 */
	private static GadgetInstance getResetGadgetInstanceFromPool(String delegateServiceName,
																 PortalSession session) {	
		GadgetInstance gadget = null;
		Hashtable pools = (Hashtable)session.getAttribute(SESSION_DELEGATE_GADGET_POOLS);
		if (pools == null) {
			pools = new Hashtable();
			session.setAttribute(SESSION_DELEGATE_GADGET_POOLS, pools);
		}
		List instancePool = (List)pools.get(delegateServiceName);
		if (instancePool != null) {
			if (!instancePool.isEmpty()) {
				gadget = (GadgetInstance)instancePool.remove(0);
			} else {
				gadget = createNewGadgetInstanceFromServiceAssignment(delegateServiceName, session);
			}
		} else {
			gadget = createNewGadgetInstanceFromServiceAssignment(delegateServiceName, session);
		}
		return gadget;
	}

	/**
	 * Pools are created on demand under the key derived from the instance ID, so instances return
	 * to the pool for the service they were cloned from.
	 */
	private static void returnGadgetInstanceToPool(GadgetInstance gadgetInstance, PortalSession session) {
		gadgetInstance.reset();
		Hashtable pools = (Hashtable)session.getAttribute(SESSION_DELEGATE_GADGET_POOLS);
		String instanceID = gadgetInstance.getGadgetInstanceID();
		// The pool key is the original service name taken from the instance ID.
		String serviceName = getOriginalServiceNameFromId(instanceID, session);
		if (pools == null) {
			pools = new Hashtable();
			session.setAttribute(SESSION_DELEGATE_GADGET_POOLS, pools);
		}
		List instancePool = (List)pools.get(serviceName);
		if (instancePool == null) {
			instancePool = new LinkedList();
			pools.put(serviceName, instancePool);
		}
		instancePool.add(gadgetInstance);
	}
	
	/**
	 * Only an instance still present in the session table is released. When its assignment has
	 * chained services, its job entry is also removed from the jobs table.
	 */
	private static void releaseGadgetInstance(GadgetInstance delegateGadget, PortalSession session) {
		if (delegateGadget == null) return;
		if(D.isDebugEnabled(3)) D.log("Releasing ID: " + delegateGadget.getGadgetInstanceID());
		Hashtable gadgetInstances = (Hashtable) session.getAttribute(GadgetManager.SESSION_GADGET_INSTANCES);
		GadgetInstance gadget = (GadgetInstance)gadgetInstances.remove(delegateGadget.getGadgetInstanceID());
		if (gadget != null) {
			gadget.release();
			if(gadget.getGadgetAssignment().getChainedServices() != null)
			{
				releaseFromJobsTable(gadget.getGadgetAssignment(), session);
			}
		}		
	}
	
	/**
	 * The delegate inherits the delegator's root ID and is registered under it in place of the
	 * delegator. A delegate that redirected to its delegator has that cleared, so the pair do not
	 * point at each other once the delegator redirects to the delegate.
	 */
	private static void switchGadgetInstanceInTableAndAddToDelegatorStack(GadgetInstance delegator,
																		  GadgetInstance delegate,
																		  PortalSession session) {
		String rootDelegatorID = getRootDelegatorID(delegator, session);
		
		delegate.setRootDelegator(rootDelegatorID);
		delegate.setPrimary(delegator);
		if (delegate.getRedirectionOrSelf() == delegator) delegate.setRedirectionOrSelf(null);
		// Set the starting gadget to redirect to the current delegate gadget
		delegator.setRedirectionOrSelf(delegate);
		Hashtable gadgetInstances = (Hashtable) session.getAttribute(GadgetManager.SESSION_GADGET_INSTANCES);
		if (gadgetInstances != null) {
			gadgetInstances.remove(rootDelegatorID);
			gadgetInstances.put(rootDelegatorID, delegate);
		}
	}
	
	/**
	 * Puts the primary back under the root ID the delegate carried.
	 */
	private static void restoreGadgetInstanceInTableandRemoveDelegatorFromStack(GadgetInstance delegator,
																		   GadgetInstance delegate,
																		   PortalSession session) {		
		String rootDelegatorID = delegate.getRootDelegator();																   
		Hashtable gadgetInstances = (Hashtable) session.getAttribute(GadgetManager.SESSION_GADGET_INSTANCES);
		if (gadgetInstances != null) {
			gadgetInstances.remove(rootDelegatorID);
			gadgetInstances.put(rootDelegatorID, delegator);
		}
	}

	private static String getRootDelegatorID(GadgetInstance delegator, PortalSession session) {		
		// The root ID is read from the instance itself; the session is not used.
		String rootDelegatorID = delegator.getRootDelegator();
		return rootDelegatorID;
	}
	
	/**
	 * Get the service name from a Gadget ID
	 */ 
	public static String getOriginalServiceNameFromId (String gadgetInstanceID, PortalSession session)
	{
		// The result depends on FwUtils.getTaskId; the session is not used.
		return FwUtils.getTaskId(gadgetInstanceID);
	}
	
    /**
     * Passes when the service lists no supported devices or the session has no device type;
     * otherwise the device type must match a listed one ignoring case. An unknown service or an
     * unmatched device throws DeviceUnsupportedException, with a localized message when one can be
     * loaded and without a message otherwise.
     */
    public static void supportsDeviceCharacteristics (HttpServletRequest req, String sServiceName) throws Exception
    {
        PortalSession session = (PortalSession)req.getSession();
		GadgetAssignment tempGA = getServiceAssignment(session, sServiceName);
        if(tempGA != null)
        {
            ArrayList al = tempGA.getSupportedDevices();
            if(al != null && al.size() != 0) // supported devices has been specified
            {
                String sDeviceType = FwUtils.getDeviceType(session);
                if(sDeviceType != null) // device type has been specified.
                {
                    String sSupportedType = null;
                    boolean bFoundDeviceType = false;
                    for(int i=0; i<al.size(); i++)
                    {
                        sSupportedType = (String) al.get(i);
                        if(sDeviceType.equalsIgnoreCase(sSupportedType))
                        {
                            bFoundDeviceType = true;
                            break;
                        }
                    }
                    if(!bFoundDeviceType)
                    {
                        String sExceptionMessage = null;
                        try
                        {
                            Locale locale = FwUtils.getCurrentLocale(session);
                            ResourceBundle rb = ResourceBundle.getBundle("FwResources", locale);
                            if(rb != null)
                                sExceptionMessage = rb.getString("PluginError.DeviceNotSupported");
                        }
                        catch (Exception e){}
                        if(sExceptionMessage != null && sExceptionMessage.length() != 0)
                            throw new DeviceUnsupportedException(sExceptionMessage);
                        else
                            throw new DeviceUnsupportedException();
                    }
                }
            }
        }
        else
        {
            // service not found misconfigured
            String sExceptionMessage = null;
            try
            {
             ResourceBundle res = ConfigManager.getUserResourceBundle(session);
              if (res != null) sExceptionMessage = res.getString("Service_Not_Found");
            }
            catch (Exception e){}

            if(sExceptionMessage != null && sExceptionMessage.length() != 0)
                throw new DeviceUnsupportedException(sExceptionMessage);
            else
                throw new DeviceUnsupportedException();
        }
    }
	
	
	public static 
	ManagementServiceSet 
	getManagementServiceSet( 
		PortalSession session ) 
	{
		return AuthenticationManager.getManagementServiceSet( session, 3 );
	}
	
	
	static{
		// Runs once when the class loads: the stylesheet vectors are filled and wrapped in sets
		// resolved through the system resource file map, and the portal version strings used in
		// every PortalData header are computed.
		setSystemStylesheets(systemStylesheetsArray);
		setGlobalStylesheets(globalStylesheetsArray);
		systemStylesheetSet = new StylesheetSet("System.ResourceFileMap", systemStylesheets);
		globalStylesheetSet = new StylesheetSet("System.ResourceFileMap", globalStylesheets);
		
		sm_version = NPSVersion.getPortalVersion();
		sm_sVersion = sm_version.toString();
		sm_sMajorVersion = String.valueOf(sm_version.getMajor());
		sm_sMinorVersion = String.valueOf(sm_version.getMinor());
	}
}
