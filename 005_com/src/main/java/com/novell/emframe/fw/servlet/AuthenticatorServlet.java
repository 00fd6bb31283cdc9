package com.novell.emframe.fw.servlet;

import com.novell.emframe.authDev.AuthDevUtils;
import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.DebugLogging;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.authenticator.AuthLoader;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.config.SystemConfigManager;
import com.novell.emframe.fw.util.FwTaskUtils;
import com.novell.emframe.fw.util.ModuleGet;
import com.novell.emframe.fw.ServiceSyncLock;
import com.novell.nps.WebappUtil;
import com.novell.webaccess.common.Browser;
import com.novell.webaccess.common.I18NLocale;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This servlet is the security facilitator servlet.  It handles login and logout
 * and the session setup for each request.
 * <p>
 * The AuthenticatorServlet uses the AuthLoader class to manage Authenticators. <p>
 *
 * The AuthenticatorServlet uses the ModuleGet class to download the module descriptor.
 * If the "ModuleDownloadDescriptorURL" setting is present, it is passed to
 * ModuleGet.setDescriptorUrl() before the download starts.
 */
public class AuthenticatorServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    private static final String COOKIE_IMANAGER_DEVICE_TYPE = "iManagerDeviceType";

    public static final String AUT_SRV_BWSR_I18NLOCALE = "BROWSER_I18NLocale";

    public static final String AUT_SRV_BWSR_MJRVER = "Browser.mjrVer";
    public static final String AUT_SRV_BWSR_MNRVER = "Browser.mnrVer";
    public static final String AUT_SRV_BWSR_NAME   = "Browser.name";
    public static final String AUT_SRV_BWSR_NAME_UNDERSCORES = "Browser_name";
    public static final String AUT_SRV_BWSR_OS     = "Browser.os";
    public static final String AUT_SRV_BWSR_ID     = "Browser.id";
    public static final String AUT_SRV_BWSR_CHARSET= "Browser.charset";

    /**
     * The name-string of "This servlet".
     * This name is used as the request attribute under which the servlet is stored.
     */
    public static String THIS_SERVLET = "THIS_SERVLET";
    
    static Hashtable sm_threadMap = new Hashtable();

    static Locale m_svrLocale = Locale.getDefault();

    protected SystemConfig m_config         = null;
    protected PropertyResourceBundle m_msgResources = null;
    protected String m_sAuth                = null;

    private int m_respId;
    
    /**
     * Initializes the servlet and its settings.
     */
    public void init() throws ServletException
    {

        // init static functions
        WebappUtil.init(this);
        m_config = new SystemConfig();

        // do one-time init on this class and send along the config object
        initSettings();
    }
    
    public void destroy()
    {
    	super.destroy();
    }	

    private void initSettings()
    {
        if (m_config != null)
        {
            String sDescriptorUrl = SystemConfigManager.getSingleSetting(null, "ModuleDownloadDescriptorURL");
            if(null != sDescriptorUrl && sDescriptorUrl.length() > 0)
                 ModuleGet.setDescriptorUrl(sDescriptorUrl);
            // start the descriptor download early so it is available when needed
            ModuleGet.startAsyncDownloadOfModuleDescriptor();
            AuthLoader.init(m_config);
            m_sAuth = m_config.getSetting("Authenticator");
            InterfaceCfg.getInstance().load();
        }
    }

    
    /**
     * Handles an incoming logging request.
     * If "logMsg" is missing, no logging is performed.
     * 
     * @param req HttpServletRequest
     * @param resp HttpServletResponse
     */
    protected void handleJSLogService(HttpServletRequest req, HttpServletResponse resp)
    {
		String logMsg  = req.getParameter("logMsg");
		if (logMsg != null) {
			DebugLogging.log(req);
		}
		try {
			resp.getWriter().print("success");
			resp.flushBuffer();
		} catch (IOException e) {
			D.log(e);
		}
    }
    
    
    protected void service(HttpServletRequest originalReq, HttpServletResponse res) throws ServletException, IOException
    {
      if (originalReq.getServletPath().endsWith("/jslogservice")) {
          handleJSLogService(originalReq, res);
          return;
      }

      // Unsynchronized increment on a field shared by all request threads, so ids are only meant
      // for matching the >>> and <<< log lines.
      int respId = ++m_respId;
      D.log(">>>" + respId + "-------------------------------------------------------------------------");

      originalReq.setCharacterEncoding("utf-8");
      outputQueryString(originalReq);
      
      validateRequest(originalReq);

      ServiceSyncLock lock = null;
      HttpServletRequest req = null;
      try {
        // cache the request for the current thread
          req = new FwRequest(originalReq, res);        
          req.setAttribute("fw_respId", Integer.toString(respId));
          // Keyed by thread so currentRequest() can find the request; the finally block must
          // remove it, or pooled threads would see a stale request.
          sm_threadMap.put(Thread.currentThread(), req);

          FwAttr.initFwSessionAttributes(req.getSession());
          FwAttr.setFwRequestAttribute(THIS_SERVLET, this, req);
          
          
        // get a user-session, then create a user sync lock
      HttpSession session = getSession(req);
      
      // Any value other than "true" or "false" leaves the container's timeout unchanged. A
      // non-numeric TimeoutInSeconds throws, which the catch below logs and reports as an error.
      String sNeverTimeoutEnable = m_config.getSetting("NeverTimeoutEnable", "false");
      String sTimeoutInSeconds = m_config.getSetting("TimeoutInSeconds", "1800");
      if(sNeverTimeoutEnable.equals("true"))
      {
          // A negative interval means the session never times out.
          session.setMaxInactiveInterval(-1);
      }
      else if(sNeverTimeoutEnable.equals("false"))
      {
          session.setMaxInactiveInterval(Integer.parseInt(sTimeoutInSeconds));
      }
        lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
        if (lock == null)
        {
            // Double-checked under the session monitor so two concurrent first requests cannot
            // each install a different lock.
            synchronized (session)
            {
                lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
                if (lock == null)
                {
                    // occurs only once for each user; just before the first request
                    lock = new ServiceSyncLock();
                    session.setAttribute("System.SessionLock", lock);
                }
            }
        }
        // Serializes requests within one session; the finally block releases it on every path,
        // including the early returns.
        lock.lock();

        // put session back with the request
        FwUtils.setRequestInSession(req, session);
        
        // monitor handling a request (articulated later on)
        boolean bResponseHandled = false;
        boolean bLoggedIn        = false;

        setDeviceInterface(req, res);

        if (AuthDevUtils.isLogoutRequest(req))
        {
          logout(session, null); 
          // if a PostLogoutURL is configured, redirect there instead of the login page
          String[] postLogoutURL = m_config.getSettings("PostLogoutURL");
          // The setting is read as a pair: element 0 is the enable flag and element 1 is the
          // target URL.
          if((postLogoutURL != null) && (postLogoutURL[0].equalsIgnoreCase("true"))){
              res.sendRedirect(postLogoutURL[1]);
              return;
          }
        }
        
        // check if we don't need to authenticate, because
        // the AuthenticationService is requesting it.
        String sNPService = req.getParameter("NPService");
        // Answered before the login check, so this service is handled even for users who are not
        // logged in.
        if ("AuthenticationService".equals(sNPService))
        {
      	  returnFakeAuthInfo(req, res);
      	  return;
        }
      
      if (isLoggedIn(req)) {
        bLoggedIn = true;
      }
      else
      {
        bResponseHandled = false;

        // remember the requested URL so it can be forwarded to after login
        String sUrl = req.getServletPath() + "?" + req.getQueryString();
        // The URL is remembered only for requests that carry a task instance id.
        if (FwUtils.getTaskInstanceId(req) != null)
        {
          FwAttr.setFwSessionAttribute("AuthenticatorServlet.UrlAfterLogin",sUrl,req.getSession());
        }
		// On failure the authenticator is expected to have written the response itself, so nothing
		// else is sent.
		bLoggedIn = login(req,res);
        
        if (bLoggedIn)
        {
          String url = (String)FwAttr.getFwSessionAttribute("AuthenticatorServlet.UrlAfterLogin",req.getSession());
          if (url != null)
          {
            RequestDispatcher disp = req.getRequestDispatcher(url);
            // The forwarded request comes through this servlet again and takes the session lock
            // itself, so it is released first (the lock is not reentrant).
            lock.unlock();
            lock = null;
            // After a forward the response is committed, so super.service must not run;
            // bResponseHandled prevents that.
            disp.forward(req, res);
            bResponseHandled = true;
            FwAttr.removeFwSessionAttribute("AuthenticatorServlet.UrlAfterLogin",req.getSession());
          }
        }
        else 
          bResponseHandled = true;
      }

      if (bLoggedIn && ! bResponseHandled)
      {
        // do the real work
        super.service(req, res);
      }
        
      } // try
      catch(Throwable e)
      {
        D.log(e);
        if (!res.isCommitted())
          res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
      finally
      {
        // Cleanup runs in reverse order of setup: thread map, request in session, then the session
        // lock.
        sm_threadMap.remove(Thread.currentThread());
        if (req != null)
          FwUtils.removeRequestFromSession(req.getSession());
        if (lock != null)
          lock.unlock();
        D.log("<<<" + respId + "-------------------------------------------------------------------------");
      }
    }
    
    
    private void validateRequest(HttpServletRequest originalReq)
    {
        if (D.isDebugEnabled() && FwUtils.showDeveloperWarnings())
        {
        	String npservice = originalReq.getParameter("NPService");
        	String taskId = originalReq.getParameter("taskId");
        	String giid = originalReq.getParameter("GI_ID");

        	String msg = "Request can only have one of the following parameters: taskId, GI_ID, or NPService.  " +
        			"These parameters mean the same thing and only one should be used (taskId).";
        	
        	if(npservice != null)
        		D.assrt(taskId == null && giid == null, msg);
        	else if(taskId != null)
        		D.assrt(npservice == null && giid == null, msg);
        	else if(giid != null)
        		D.assrt(taskId == null && npservice == null, msg);
        }
    }
    
    
    /**
     * Forward control to the AuthServiceSpoof page to return a
     * fake authentication message to the client.
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     */
    private void returnFakeAuthInfo(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
      FwUtils.dispatchJsp("fw/AuthServiceSpoof.jsp", req, res);
    }    
    
    /**
     * Estimates whether the user is logged in...
     * @param req HttpServletRequest
     * @return boolean
     */
    public static boolean isLoggedIn(HttpServletRequest req)
    {
        // Passing true means there is always at least the default authenticator; with none
        // configured, login depends on that default alone.
        iMgrAuthenticatorImpl[] aAuths = getRequiredAuthenticators(req, true);

        for (int i = 0; i < aAuths.length; i++)
        {
            if (!aAuths[i].isAuthenticated(req))
                return false;
        }
        return true;
    }
    
    /**
     * Calls login on the required authenticators.
     * @param req HttpServletRequest
     * @param resp HttpServletResponse
     */
    public static boolean login(HttpServletRequest req, HttpServletResponse resp)
    {
        iMgrAuthenticator[] aAuths = getRequiredAuthenticators(req, true);

        for (int i = 0; i < aAuths.length; i++)
        {
            if (!aAuths[i].isAuthenticated(req))
            {
              // Stops at the first authenticator that does not complete login; the ones after it
              // are not tried on this request.
              if (aAuths[i].handleLogin(req,resp) == false)
              {
                  return false;
              }
            }
        }
        return true;
    }

    /**
     * Logs out the user from all session authenticators and destroys them.
     * Next, all tasks and framework session attributes are cleared.
     * @param session HttpSession
     * @param hashAuths authenticators by name, or null to use the session's authenticators
     */
    public static void logout(HttpSession session, HashMap hashAuths)
    {
        if (hashAuths == null)
        {
        	hashAuths = FwAuthUtils.getSessionAuthenticators(session);
        }
        
    	if (hashAuths != null)
    	{
        iMgrAuthenticatorImpl auth;
        
        Iterator iter = hashAuths.values().iterator(); 
        while (iter.hasNext())
        {
          auth = (iMgrAuthenticatorImpl)iter.next();
          auth.logout();
        }
        
        // destroy unneeded authenticators
        Set authNamesSet = new HashSet(hashAuths.keySet());
        iter = authNamesSet.iterator();          
        while (iter.hasNext())
        {
          String sAuthName = (String)iter.next();
          auth = (iMgrAuthenticatorImpl)hashAuths.remove(sAuthName);
          auth.destroy();
        }        
    	}//if
        
        //kills ALL existing tasks
          FwTaskUtils.clearAllTasks(session);
          FwAttr.clearFwSessionAttributesOnLogout(session);
    }    

  protected HttpSession getSession(HttpServletRequest req)
  {
    // Gets existing session or creates new one.
    HttpSession session = req.getSession(true);
	// The LiveSession marker makes this setup run once per session, even for a session that
	// existed before this servlet ran.
	if(session.isNew() || session.getAttribute("LiveSession") == null)
	{
		I18NLocale i18nLocale  = new I18NLocale(req);
		session.setAttribute(AUT_SRV_BWSR_I18NLOCALE,  i18nLocale);
		String sUserAgent = req.getHeader("User-Agent");
		Browser browser = Browser.getInstance(req);
		FwAttr.setFwSessionAttribute("Browser",browser,session);
		
		session.setAttribute(AUT_SRV_BWSR_MJRVER, browser.getMajorVersion());
		session.setAttribute(AUT_SRV_BWSR_MNRVER, browser.getMinorVersion());
		session.setAttribute(AUT_SRV_BWSR_NAME,   browser.getName());
		//support for expression language, which has problem with .
		session.setAttribute(AUT_SRV_BWSR_NAME_UNDERSCORES,   browser.getName());
		
		session.setAttribute(AUT_SRV_BWSR_OS,     browser.getOS());
		session.setAttribute(AUT_SRV_BWSR_ID,     sUserAgent);
		session.setAttribute(AUT_SRV_BWSR_CHARSET,"utf-8");
		
		// Retrieve user session timeout configuration.
        SystemConfig sc = new SystemConfig();
        String timeoutString = sc.getSetting("System.Session.TimeoutSeconds");
        if (timeoutString != null) {
          // Applied after any earlier timeout, so it overrides it for new sessions; service() then
          // sets the timeout again on every request.
          int timeout = Integer.valueOf(timeoutString);
          session.setMaxInactiveInterval(timeout);
        }
		
		setLanguages(req);
		
		session.setAttribute("LiveSession", new Object());
	}	
                   
    return(session);
  }

  /**
   * Record the locales from the request object.
   * This locale list will be used later by the server framework.
   * Also, the locale list with its priority will be recorded in the
   * session.
   * @param req HttpServletRequest
   */
  protected void setLanguages(HttpServletRequest req)
  {
    Vector locales = new Vector();
    String sLang = req.getParameter("Lang");
    // Order sets priority: the Lang parameter, then language cookies, then the Accept-Language
    // locales.
    if (sLang != null) {
      locales.add(FwUtils.instantiateLocale(sLang));
    }
    Cookie[] ckarray = req.getCookies();
    // Check for the language cookie.
    for(int i=0; ckarray != null && i < ckarray.length; i++)
    {
    	if (ckarray[i].getName().equals("language")) {
    		locales.add(FwUtils.instantiateLocale(ckarray[i].getValue()));
    	}
    }

    Enumeration myenum = req.getLocales();
    while (myenum.hasMoreElements())
    {
      Locale newLocale = (Locale)myenum.nextElement();
      locales.add(newLocale);
    }
    Locale[] newLocales = new Locale[locales.size()];
    newLocales = (Locale[])locales.toArray(newLocales);

    // Store the current and requested locales in the session.
    HttpSession session = req.getSession();
    FwUtils.setLocales(session, newLocales);

    // Store the requested locales in the session.
    String sLocs = convertLocalesToISOString(newLocales);
	if(sLocs != null)
		session.setAttribute("BROWSER_LOCALES_STRING",sLocs);

    // Stores the current locale in the session.
    Locale currentLocale = newLocales[0];
    if(currentLocale != null)
    {
        String lang = currentLocale.getLanguage();
        // For Chinese the full tag such as zh_TW is kept, because the language code alone cannot
        // tell the variants apart.
        if("zh".equals(lang))
            lang = currentLocale.toString();
        session.setAttribute("ClientLocale", lang);
    }
  }

  /**
   * Put language and country code into a list.
   * @param locales list of locales
   * @return the locales as a comma separated string
   */
  protected String convertLocalesToISOString(Locale[] locales)
  {
    // put languages & country codes into a list
    StringBuffer sbLocales = new StringBuffer();
    //also calculate a simplified version of priority for i18n mapper in rfcs.
    for(int i=0; i < locales.length; i++)
    {
        String country;
        sbLocales.append(locales[i].getLanguage());
        // getCountry returns "" rather than null, so a locale with no country still gets a
        // trailing dash, as in "en-".
        if ((country = locales[i].getCountry()) != null)
        {
        	sbLocales.append('-');
        	sbLocales.append(country);
        }
        if(i > 0)
        {
            sbLocales.append(';');
            // priority decreases with the position in the list: 1 - i/n
            float priority = 1 - (float) i/locales.length;
            NumberFormat formatter = new DecimalFormat("0.0");
            String priorityString = formatter.format(priority);
            sbLocales.append(priorityString);
        }
        if(i < locales.length -1)
        {
                sbLocales.append(',');
        }
    }
    return sbLocales.toString();
  }

  private void setDeviceInterface(HttpServletRequest req, HttpServletResponse resp)
  {
    HttpSession session = req.getSession();

    String sInterface = req.getParameter("DeviceType");
    // An explicit DeviceType parameter wins and is kept both in the session and in a cookie for
    // later visits.
    if (sInterface != null && sInterface.length() > 0)
    {
      // Set as session attribute... choice of device type could have been made by user on current page
      session.setAttribute("DEVICE_TYPE", sInterface);
      session.setAttribute("DeviceType", sInterface);

      // Set it in a cookie... for future reference
      resp.addCookie(new Cookie(COOKIE_IMANAGER_DEVICE_TYPE, sInterface));
    }
    else
    {
      // Try session attribute first
      sInterface = (String) session.getAttribute("DeviceType");

      Cookie[] aCookies = req.getCookies();
      for (int i = 0; aCookies != null && i < aCookies.length; i++)
      {
        Cookie cookie = aCookies[i];
        // A device type cookie overrides the session value, and if there are several cookies the
        // last one wins.
        if (cookie.getName().equals(COOKIE_IMANAGER_DEVICE_TYPE))
        {
          sInterface = cookie.getValue();

          // Set in session to eliminate trips to Cookies
          session.setAttribute("DEVICE_TYPE", sInterface);
          session.setAttribute("DeviceType", sInterface);
        }
      }

      if(sInterface == null)
      {
        // InterfaceCfg detection is only used when neither the session nor a cookie gave a device
        // type.
        sInterface = InterfaceCfg.getInstance().getInterface(req);

        session.setAttribute("DEVICE_TYPE", sInterface);
        session.setAttribute("DeviceType", sInterface);
      }
    }
  }    

  public static HttpServletRequest currentRequest()
  {
    return (HttpServletRequest)sm_threadMap.get(Thread.currentThread());
  }
  
  public static iMgrAuthenticatorImpl[] getRequiredAuthenticators(
  		HttpServletRequest req,
  		boolean bDefault)
  {
	iMgrAuthenticatorImpl[] aAuths = AuthLoader.getRequiredAuthenticators(req);
	
	if (aAuths == null || aAuths.length == 0)
	{
  	  if (bDefault)
  	  {
		  //no authenticator found, but caller asked for at least the default
		iMgrAuthenticatorImpl auth = FwAuthUtils.getDefaultAuthenticator(req);
		aAuths = new iMgrAuthenticatorImpl[] { auth };
      }
	}
	
	return aAuths;
  }
  
  public void log(String s, Throwable throwable)
  {
	super.log(s, throwable);
	System.out.println(s);
  }

  public void log(String s)
  {
	super.log(s);
	System.out.println(s);
  }
  
  private void outputQueryString(HttpServletRequest req)
  {
  	try {
    if (D.isDebugEnabled())
    {
      String sQuery = req.getParameter("Task.sQuery");
      if(sQuery == null || !sQuery.equalsIgnoreCase("false"))
        D.log(Task.buildQueryString(req, false));
    }
  	}catch(Throwable e){};
  
  } 

}
