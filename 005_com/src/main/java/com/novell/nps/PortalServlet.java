/*
 * Front servlet for the portal. It runs a one-time startup of the configuration, security,
 * logging, gadget, resource and authentication services. It then routes each request by the suffix
 * of its servlet path, either to a handler on the shared GadgetManager or to local handlers for
 * frame, iManager-style and locator requests. A startup failure is kept in a static field, and
 * every later GET or POST then gets an HTML error page instead of being routed. Static fields hold
 * the first instance and the managers, so static helpers such as getRealPath and
 * getStaticServletContext can reach the servlet context, but only after init has run.
 */
package com.novell.nps;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.AuditLog;
import com.novell.emframe.fw.DebugLogging;
import com.novell.emframe.fw.FwAppUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.config.ConfigRecordManager;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.security.Provider_IM;
import com.novell.emframe.fw.servlet.AuthenticatorServlet;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.event.PortalStartupEvent;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * PortalServlet
 * 
 * @see GadgetManager
 */
public class PortalServlet extends AuthenticatorServlet
{
	public static final String PORTAL_PROPERTIES = "PortalServlet.properties";

	//static immutable

	private static final int BUFFER_SIZE = 10000;

	//service handles
	protected static GadgetManager gadgetMan;
	protected static ResourceFileManager m_resourceFileMan;

	public PortalServlet(){}

	//member data

	private static PortalServlet sm_portalServlet;
	/**
	 * Guard for the one-time startup: initCatchException locks on it and replaces it with TRUE
	 * once every service has started, so isInitialized reports true only after a complete startup.
	 */
	private static Boolean sm_initialized = new Boolean(false);
	private static Boolean sm_bDestroyed = new Boolean(false);

	/**
	 * Set by init when startup throws; doPost checks it on every request and serves the error page
	 * while it is non-null.
	 */
	private static Throwable sm_initException = null;

	protected static boolean m_thisEnabled = false;
	protected static boolean bDisconnected = false;

	/**
	 * @see javax.servlet.Servlet#init(ServletConfig)
	 */
	public void init() throws ServletException {
		// Any Throwable from startup is recorded rather than propagated, so init returns normally
		// and the failure is reported on each request instead.
		try {
			super.init();
			initCatchException(this.getServletConfig());
		}
		catch (Throwable e) {
			sm_initException = e;
			sm_initException.printStackTrace();
		}
	}

	private void initCatchException(ServletConfig config) throws ServletException
	{
		synchronized (sm_initialized)
		{
			boolean developerMode = false;

			// Only the first servlet to get here with the flag still false runs startup. The steps
			// are ordered: WebappUtil.init comes first so static helpers can reach this servlet,
			// and the properties file is loaded before any portal setting is read.
			if (!sm_initialized)
			{
				//set the HttpServlet used for all static method calls from the application level
				WebappUtil.init(this);
				try {
					ConfigManager.setProperties("/WEB-INF/PortalServlet.properties");
				}
				catch (IOException e) {
					throw new ServletException(e.toString());
				}
				ConfigRecordManager.init();
				
				SystemConfig systemConfig = new SystemConfig();
				// Provider initialization runs when the setting equals true, ignoring case; a
				// missing setting defaults to true.
				if (systemConfig.getSetting("Security.Provider.Initialize","true").equalsIgnoreCase("true")) {
					Provider_IM.init();
				}
				
				// Audit the system startup
				AuditLog.logSystemStartup();

				// Reached a second time only when an earlier startup failed before completing; the
				// earlier instance is then kept for the static accessors and only an error is
				// logged.
				if (sm_portalServlet != null) {
					log("Error:  multiple portal servlets instanciated!");
				} else {
					sm_portalServlet = this;
				}

				config.getServletContext();

				gadgetMan = new GadgetManager();

				m_resourceFileMan = new ResourceFileManager();

				String sDevMode = ConfigManager.getPortalSetting("DEVELOPERMODE","false");
				developerMode = new Boolean(sDevMode).booleanValue();

				// Initialize the debug logging
				DebugLogging.init();
				ConfigManager.init();

				System.gc();
				// Event management
				PortalEventManager.postEvent(new PortalStartupEvent());
				gadgetMan.init();

				System.gc();
				m_resourceFileMan.init();
				AuthenticationManager.init();
				FwUtils.init();
				
				iManager.init(config);
				
				// Set up the XSLT parser
				FwAppUtils.setXSLTParser();

				// Set last, so a startup that throws part way leaves the flag false.
				sm_initialized = new Boolean(true);
			}
		}
	}

	public void destroy()
	{
		// Audit the system shutdown
		AuditLog.logSystemShutdown();
		// The shutdown audit entry is written on every call, while stopping debug logging is
		// guarded so it runs once across all instances.
		super.destroy();
		synchronized(sm_bDestroyed)
		{
			if (!sm_bDestroyed)
			{
				DebugLogging.stop();
				sm_bDestroyed = Boolean.TRUE;
			}
		}
	}
	
	/**
	 * This function returns true if the eMFrame This provider is enabled,
	 * as reported by the iManager class.
	 * @return true if the provider is enabled
	 */
	public static boolean isThisEnabled()
	{
		return iManager.isThisEnabled();
	}
	
	public static void setThisEnabled(boolean bool)
	{
		// Store this value in the system config
		SystemConfig sc = new SystemConfig();
		try
		{
			// The value is stored as the text true or false; a ConfigException is not rethrown, so
			// the caller cannot tell whether it was stored.
			sc.setSetting("Provider.eMFrame.This.enable", String.valueOf(bool));
		}
		catch (ConfigException e)
		{
			D.log(e);
		}		
	}

	/**
	 * @see javax.servlet.Servlet#doGet(HttpServletRequest, HttpServletResponse)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		// GET requests take exactly the same path as POST, including the startup-failure check.
		doPost(req, resp); //we will let processRequest sort out the http methods
	}

	/**
	 * @see javax.servlet.Servlet#doPost(HttpServletRequest, HttpServletResponse)
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		if (sm_initException == null){
			processRequest(req, resp);
		}
		else {
			// Startup failed, so instead of routing, the response is an HTML page with a localized
			// title and description. It falls back to built-in English text when the bundle or its
			// keys cannot be loaded for the request locale.
			String sProblemTitle = null;
			String sDescription = null;
			try {
				Locale loc = req.getLocale();
				ResourceBundle res = ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes", loc);
				sProblemTitle = res.getString("ProblemStartingServlet");
				sDescription = res.getString("ProblemStartupServletDescription");
			}
			catch (Exception e){
				sProblemTitle = "There was a problem starting the servlet:";
				sDescription = "Most problems starting up are related to missing information in the PortalServlet.properties file.  If this is the second server you are installing into the same eDirectory tree, please copy the PortalServlet.properties file from another server to remedy the problem (making sure to update IP addresses of settings to match the new server such as the Custom_Backend_Renderer_Portal_Location setting).  The PortalServlet.properties file is generally found in webapps/nps/WEB-INF of your web servlet directory.";
			}
			resp.setContentType("text/html; charset=UTF-8");
			BufferedWriter out = new BufferedWriter(resp.getWriter());
			PrintWriter pout = new PrintWriter(out);

			pout.write("<html><body><table border=\"0\" cellpadding=\"3\" cellspacing=\"0\"><tr valign=\"bottom\"><td valign=\"bottom\"><img border=\"0\" alt=\"");
			// The stack trace is printed inside the image's alt attribute, so it sits in the page
			// source without being shown as text.
			sm_initException.printStackTrace(pout);
			pout.write("\"" + "src=\"" + WebappUtil.getContext() + "/portal/stylesheets/skins/default/images/Error32.gif\"" + "/>" +
					"</td><td valign=\"bottom\" width=\"100%\"><b>" + sProblemTitle + "</b></td></tr><tr><td colspan=\"2\"><b>" + 
					sm_initException.getLocalizedMessage() + "</b></td></tr><tr><td colspan=\"2\">" + sDescription + "</td></tr></table></body></html>");
			pout.close();
			out.close();
		}
	}


	/**
	 * Process requests all in one place.
	 * @param req - HTTP request object
	 * @param resp - HTTP response object
	 */
	void processRequest(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		//
		// Important Note: We don't have black at white checks like this, so
		// it is really a matter of matching the behavior of the improper
		// naming, however if new services are created for the name /service
		// like patterns it will only match the first one.  In order to match
		// this behavior all of these statements have to occur in this
		// specific order.
		//
		String sServletPath = getServletPath(req);

		FwRequest reqWrapper = null;
		D.assrt(req instanceof FwRequest,"Request not a framework request. Creating framework request.");
		// The cast requires the container to pass an FwRequest; any other request type fails here
		// with a ClassCastException.
		reqWrapper = (FwRequest)req;

		PortalSession session = (PortalSession)reqWrapper.getSession();
		// Event Management
		PortalEventManager.postEvent( new PortalRequestBeginEvent(session) );
		
		try
		{
			// Each suffix includes its leading slash, so for example a path ending in /xmlservice
			// does not match /service. Paths that match none of the suffixes fall through to the
			// generic gadget manager handler.
			if (sServletPath.endsWith("/frameservice") ||
				sServletPath.endsWith("/jspincludeservice") ||
				sServletPath.endsWith("/mtaskservice") ||
				sServletPath.endsWith("/xmlframeservice"))
			{
				handleFrameService(reqWrapper, resp, session, sServletPath);
			}
			else if (sServletPath.endsWith("/imanagerservice"))
			{
				// handles eMFrame style modules like iManager
				handleiManagerService(reqWrapper, resp, session, false);
			}
			else if(sServletPath.endsWith("/jslogservice"))
			{
				handleJSLogService(reqWrapper, resp);
			}
			else if (sServletPath.endsWith("/xmlimanagerservice"))
			{
				//handles eMFrame style modules like iManager with XSL transforms
				handleiManagerService(reqWrapper, resp, session, true);
			}
			else if (sServletPath.endsWith("/customcontentservice"))
			{
				gadgetMan.processCustomContentServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/fullpageservice"))
			{
				gadgetMan.processFullpageServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/xmlfullpageservice"))
			{
				// The XML full-page variants mark the request with NPFullpage before delegating;
				// the plain full-page variants do not.
				reqWrapper.setAttribute("NPFullpage",Boolean.TRUE);
				gadgetMan.processXMLFullpageServiceRequest(reqWrapper, resp,session);
			}
			else if (sServletPath.endsWith("/normalfullpageservice"))
			{
				gadgetMan.processNormalFullpageServiceRequest(reqWrapper, resp,session);
			}
			else if (sServletPath.endsWith("/xmlnormalfullpageservice"))
			{
				reqWrapper.setAttribute("NPFullpage",Boolean.TRUE);
				gadgetMan.processXMLNormalFullpageServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/locatorservice"))
			{
				handleLocatorService(req,reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/pageservice"))
			{
				gadgetMan.processPageServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/xmlpageservice"))
			{
				// NPService is set as a framework request attribute for the service-style paths,
				// here and for /service and /xmlservice, before the gadget manager runs.
				FwAttr.setFwRequestAttribute("NPService",Boolean.TRUE,reqWrapper);
				gadgetMan.processXMLPageServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/portalservice"))
			{
				gadgetMan.processPortalServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/xmlportalservice"))
			{
				gadgetMan.processXMLPortalServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/service"))
			{
				FwAttr.setFwRequestAttribute("NPService",Boolean.TRUE,reqWrapper);
				gadgetMan.processServiceRequest(reqWrapper,resp,session,true);
			}
			else if (sServletPath.endsWith("/xmlservice"))
			{
				FwAttr.setFwRequestAttribute("NPService",Boolean.TRUE,reqWrapper);
				gadgetMan.processXMLServiceRequest(reqWrapper,resp,session);
			}
			else if (sServletPath.endsWith("/xmldataservice"))
			{
				gadgetMan.processXMLDataServiceRequest(reqWrapper,resp,session);
			}
			else
			{
				gadgetMan.processRequest(reqWrapper, resp, session);
			}
		}
		catch (Throwable e) 
		{
			// The exception is rethrown unchanged, so the end event below is posted only when the
			// handler returns normally.
			throw e;
		}
		// Event Management
		PortalEventManager.postEvent( new PortalRequestEndEvent(session) );
	}
	
    private String getServletPath(HttpServletRequest req) 
    {
       String sServletPath = req.getServletPath();
	   // Requests under /webacc are mapped onto an existing service path. The fw.DownloadFile task
	   // goes to custom content, and everything else, including a missing taskId, goes to the
	   // frame service. For example, taskId=fw.DownloadFile on /servlet/webacc yields
	   // /servlet/customcontentservice.
	   if (sServletPath.endsWith("/webacc"))
       {
   	   	   String taskId = req.getParameter("taskId");
   		   if ((taskId != null) && (taskId.equals("fw.DownloadFile")))
   		   {
   			   sServletPath = "/servlet/customcontentservice";
   		   }
   		   else
   		   {
   			   sServletPath = "/servlet/frameservice";
   		   }
       }
	   return sServletPath;
    }
    
	private void handleFrameService(FwRequest reqWrapper, HttpServletResponse resp, 
										PortalSession session, String sServletPath) throws ServletException
	{
		// Frame requests are flagged as service and frame requests that skip system stylesheets
		// and include global variables. mtaskservice then has its own handler, xmlframeservice
		// uses the XML handler, and the other two paths use the regular service handler.
		FwAttr.setFwRequestAttribute("NPService",Boolean.TRUE,reqWrapper);
		FwAttr.setFwRequestAttribute("System.DontUseSystemStylesheets",Boolean.TRUE,reqWrapper);
		FwAttr.setFwRequestAttribute("System.IncludeGlobalVariables", Boolean.TRUE,reqWrapper);
		FwAttr.setFwRequestAttribute("FrameServiceRequest",Boolean.TRUE,reqWrapper);
		if (sServletPath.endsWith("/mtaskservice"))
		{
			gadgetMan.processMTaskRequest(reqWrapper, resp, session);
		}
		else
		{
			if ( sServletPath.endsWith("/xmlframeservice"))
			{
				gadgetMan.processXMLServiceRequest(reqWrapper,resp,session);
			}
			else
			{
				gadgetMan.processServiceRequest(reqWrapper,resp,session,true);
			}
		}
	}
	
	private void handleLocatorService(HttpServletRequest req, FwRequest reqWrapper, HttpServletResponse resp, PortalSession session)
	{
		String path = req.getPathInfo();
		// The path info minus its leading slash names the module resource; for /images/x.gif the
		// lookup gets images/x.gif.
		String resourceURI = ResourceFileManager.getModuleResourceFile(reqWrapper, path.substring(1));
		// Resources ending in jsp, checked case-insensitively, are forwarded so the container
		// executes them; everything else is streamed as a static file.
		if (resourceURI != null && resourceURI.toLowerCase().endsWith("jsp"))
		{
			dispatchJSP(req,resp,resourceURI);
		}
		else
		{
			String sUseBrowserCache = req.getHeader("If-Modified-Since");
			String cachedPath = WebappUtil.getRealPath(resourceURI);
			// A 304 with no body is sent only when the browser sent If-Modified-Since, the
			// resource maps to a real path, and isModifiedSince finds the file unchanged.
			if (sUseBrowserCache != null && sUseBrowserCache.length()>0 && cachedPath != null
				&& !isModifiedSince(sUseBrowserCache, req, new File(cachedPath).lastModified()))
			{
				resp.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
			}
			else
			{
				try{
					String resourcePath = WebappUtil.getRealPath(resourceURI);
					File file = new File(resourcePath);
					// Resources whose real path resolves outside the web application root are
					// answered with 404 without being opened.
					if (!isInsideWebapp(file)) {
						resp.sendError(HttpServletResponse.SC_NOT_FOUND);
						return;
					}
					InputStream is = new FileInputStream(file);
					try {
						// Last-Modified is sent as the raw millisecond count rather than an HTTP
						// date; isModifiedSince accepts this number back from If-Modified-Since.
						resp.setHeader("Last-Modified", String.valueOf(file.lastModified()));
						resp.setContentLength((int)file.length());
						//set mime type for file
						String sMimeType = WebappUtil.getStaticServletContext().getMimeType(resourceURI);
						// When the servlet context knows no MIME type for the URI, the content is
						// sent as generic binary.
						if (sMimeType == null) {
							sMimeType = "application/octet-stream";
						}
						resp.setContentType(sMimeType);
						OutputStream os = resp.getOutputStream();
						byte[] buffer = new byte[BUFFER_SIZE];
						int bytesRead  = 0;
						// Copies the file in chunks of up to BUFFER_SIZE bytes, writing only the
						// bytes each read returned, until read reports end of stream with -1.
						while (bytesRead != -1) {
							bytesRead = is.read(buffer);
							if (bytesRead != -1) {
								os.write(buffer,0,bytesRead);
							}
						}
					}
					finally {
						// The stream is closed even if writing fails; that IOException is then
						// only printed, so the client keeps whatever was already written.
						is.close();
					}
				}
				catch(IOException ex){
					ex.printStackTrace();
				}
			}
		}
	} 
	
	/**
	 * Returns true when the file changed after the If-Modified-Since value, which may be the raw
	 * millisecond count sent in Last-Modified or an HTTP date; unparsable values count as changed.
	 */
	protected static boolean isModifiedSince(String header, HttpServletRequest req, long lastModified)
	{
		long since;
		try {
			// A plain number is taken as milliseconds. Anything else is parsed by the container as
			// an HTTP date, and an unparsable date counts as modified.
			since = Long.parseLong(header.trim());
		}
		catch (NumberFormatException nfe) {
			try {
				since = req.getDateHeader("If-Modified-Since");
			}
			catch (IllegalArgumentException iae) {
				return true;
			}
		}
		// Both times are truncated to whole seconds before comparing, since HTTP dates carry no
		// milliseconds. For since=5000 and lastModified=5999 both give 5, so the file counts as
		// unchanged. A negative since counts as modified.
		return since < 0 || (lastModified / 1000) > (since / 1000);
	}

	/**
	 * Checks that a file lies within the web application folder.
	 */
	private static boolean isInsideWebapp(File file) throws IOException
	{
		String rootPath = WebappUtil.getRealPath("/");
		if (rootPath == null) {
			return false;
		}
		// Canonical paths resolve .. segments and symbolic links before comparing. The trailing
		// separator keeps a sibling folder such as /srv/app2 from passing as inside /srv/app.
		String root = new File(rootPath).getCanonicalPath();
		if (!root.endsWith(File.separator)) {
			root += File.separator;
		}
		return file.getCanonicalPath().startsWith(root);
	}

	/**
	 * handles eMFrame style modules like iManager, optionally with XSL transforms.
	 */
	private void handleiManagerService(FwRequest reqWrapper, HttpServletResponse resp, 
    		PortalSession session,boolean bIsXml) throws ServletException
	{		
		FwAttr.setFwRequestAttribute("NPService",Boolean.TRUE,reqWrapper);
		FwAttr.setFwRequestAttribute("System.DontUseSystemStylesheets",Boolean.TRUE,reqWrapper);
		FwAttr.setFwRequestAttribute("System.IncludeGlobalVariables", Boolean.TRUE,reqWrapper);
		FwAttr.setFwRequestAttribute("FrameServiceRequest",Boolean.TRUE,reqWrapper);
		// identfy this is iManager service path
		FwAttr.setFwRequestAttribute("iManagerServiceRequest",Boolean.TRUE,reqWrapper);

		// recreate the instance through the launch service if it hasn't been launched yet
		String sID = FwUtils.getTaskInstanceId(reqWrapper);
		// A known task instance without a primary is rewritten into a launch request, so it is
		// recreated through fw.LaunchService before the service handler runs. A request that
		// already targets fw.LaunchService is left alone so it is not turned into a second launch.
		if ((sID != null) && (!sID.equalsIgnoreCase("fw.LaunchService")))
		{
			GadgetInstance requestedInstance = GadgetManager.getGadgetInstance(sID,session);
			if (requestedInstance != null && requestedInstance.getPrimary() == null)
			{
			  reqWrapper.setParameter("NPService", "fw.LaunchService");
			  reqWrapper.setParameter("NPAction", "Launch");
			  reqWrapper.setParameter("launch",sID);
			  reqWrapper.setParameter("launcher","fw.CloseWindow");
			  reqWrapper.setParameter("lifecycle","Recreate");
			  reqWrapper.setParameter("repeatable","true");
			}
		}
		
		// The XML flag picks the XSL-transforming handler; otherwise the regular service handler
		// is called with true, as for the frame service.
		if ( bIsXml )
		{
			gadgetMan.processXMLServiceRequest(reqWrapper,resp,session);
		}
		else
		{
			gadgetMan.processServiceRequest(reqWrapper,resp,session,true);
		}
	}
	
	/**
	 * Dispatches JSPs appropriately
	 * @param req - servlet request
	 * @param resp - servlet response
	 * @param sJSPPage - page to be dispatched
	 */
	private void dispatchJSP(HttpServletRequest req,HttpServletResponse resp,String sJSPPage)
	{
		try{
			RequestDispatcher rd;
			// Dispatcher paths without a leading slash resolve relative to the current request, so
			// one is added to make the URI relative to the web application root.
			if (sJSPPage.startsWith("/")){
				rd = req.getRequestDispatcher(sJSPPage);
			}
			else {
				rd = req.getRequestDispatcher("/"+sJSPPage);
			}
			// Forward and flush failures are only printed; the caller gets no exception and the
			// response may be partly written.
			try {
				rd.forward(req,resp);
				resp.flushBuffer();
			}
			catch (Exception ex){
				ex.printStackTrace();
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public static boolean isDisconnected()
	{
		return bDisconnected;
	}	

	/**
	 * This replaces servletContext.getRealPath
	 * <p>
	 * Its important to append the trailing slash for directories.
	 * <p>
	 * @param relativeURI
	 * @return the real path for a relativeURI
	 */

	public static String getRealPath(String relativeURI)
	{
		//the end file test corrects for agreement that all directories
		// should be represented with trailing slash

		if ( (relativeURI!=null
					&& relativeURI.length()>0
					&& relativeURI.charAt(relativeURI.length()-1) != '/') )
		{
			// URIs that do not end in a slash are passed straight to the servlet context.
			return PortalServlet.getStaticServletContext().getRealPath(relativeURI);
		}
		else
		{
			// A null, empty or slash-ending URI is treated as a directory, and a separator is
			// appended if the real path lacks one; for example /images/ mapping to /srv/app/images
			// returns /srv/app/images/.
			String path = getStaticServletContext().getRealPath(relativeURI);
			if ( path != null
					&& path.length() > 0
					&& path.charAt(path.length()-1) != File.separatorChar )
			{
				return path+File.separator;
			}
			else
			{
				return path;
			}
		}
	}

   	   /**
   	   * Get the protal servlet instance.
   	   * @return - The protal servlet instance.
   	   */
   	public static HttpServlet getPortalServlet()
   	{
   		return sm_portalServlet;
   	}


	/**
	 * Get the servlet name.
	 *
	 * @return String - Returns the name of the portal servlet.
	 *
	 */
	public static String getStaticServletName()
	{
		// Dereferences the instance stored during startup, so this and the other static accessors
		// throw a NullPointerException if called before init has set it.
		return sm_portalServlet.getServletName();
	}

	/**
	* Get the servlet context for the application.
	* return the portal context on the servlet, most of the work expects the portal.
	*/
	public static String getContext()
	{
	   // Read from the WebApp portal setting, defaulting to /nps when it is not configured.
	   return  ConfigManager.getPortalSetting("WebApp","/nps");
	}

	/**
	* Get the servlet context for the application.
	* @return ServletContext - returns the servlet context of the portal servlet.
	*/
	public static ServletContext getStaticServletContext()
	{
		return sm_portalServlet.getServletContext();
	}

	/**
	* Get the servlet config for the application.
	* @return ServletConfig - returns the servlet config of the portal servlet.
	*/
	public static ServletConfig getStaticServletConfig()
	{
		return sm_portalServlet.getServletConfig();
	}
	
	public static boolean isInitialized()
	{
		// Reads the flag that is replaced only at the end of startup, so it stays false after a
		// failed start.
		return sm_initialized.booleanValue();
	}


}
