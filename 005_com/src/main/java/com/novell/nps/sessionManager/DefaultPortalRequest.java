package com.novell.nps.sessionManager;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.FwUtils;
import com.novell.nps.WebappUtil;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public abstract class DefaultPortalRequest extends HttpServletRequestWrapper implements
 I18NServletRequest
{

    // ===============================================================================
    // Public Members
    // ===============================================================================

    public static final String PORTAL_SESSION_ID = "NPSID";
    public static final String SESSION_IS_NEW = "PortalSessionIsNew"; // set to "true" on the request once a new session has been created

    public static String FW_LAUNCH_SERVICE = "fw.LaunchService";

    // ===============================================================================
    // Private Members
    // ===============================================================================

    private static boolean sm_bUseNetIdentity = false;

    //Holds all the parameters for this request
    private Properties m_parameters = null;

    private static Vector m_vEmptyEnum = new Vector();

    // Server names this portal has been reached under
    private static HashMap sm_hmMyHostNames = new HashMap();

    // ===============================================================================
    // Constructors
    // ===============================================================================

    /**
     * Constructor
     * 
     * @param req A <code>HttpServletRequest</code> object to wrap
     */
    public DefaultPortalRequest(HttpServletRequest req)
    {
        super(req);
    }

    /**
     * True only for server names that have created a portal session in this JVM; lookup is exact
     * and case-sensitive.
     */
    public static boolean isThisNameMyHostName(String testName)
    {
        synchronized (sm_hmMyHostNames)
        {
            if (sm_hmMyHostNames.containsKey(testName))
                return true;
            else
                return false;
        }
    }

    /**
     * Sets the parameter for the particular parameter name. Please note that this parameter is
     * added to the parameter collection for just this instance of request. This parameter will not
     * be a part of the collection for any other request.
     * 
     * @param param parameter name
     * @param value the value of the parameter
     */
    public void setParameter(String param, String value)
    {
        // The value is stored both as a one-element array in the parameter cache and as a request
        // attribute of the same name.
        getParamCache().put(param, new String[] { value });
        setAttribute(param, value);
    }

    /**
     * Gets the parameter cache.
     * 
     * @return parameter cache
     */
    abstract protected HashMap getParamCache();

    /**
     * Gets the actual HttpServletRequest for this wrapper
     */
    public HttpServletRequest getRealRequest()
    {
        return (HttpServletRequest) getRequest();
    }

    /**
     * Initializes the <code>DefaultPortalRequest</code>. Currently does nothing.
     */
    private void init(HttpServletRequest req, HttpServletResponse res, boolean sslReq)
    {
    }

    /**
     * Each call wraps the subclass's response in a new wrapper object.
     */
    public PortalResponseWrapper getInstanceResponseWrapper()
    {
    	PortalResponseWrapper prw = new PortalResponseWrapper(getResponse());
    	return prw;
    }
    
    abstract protected HttpServletResponse getResponse();
    
    public HttpServletResponse getInstanceResponse()
    {
        return getResponse();
    }

    // ===============================================================================
    // Public Methods
    // ===============================================================================
    public String getContextPath()
    {
        String results = null;
        try
        {
            results = super.getContextPath();
        }
        catch(Exception e)
        {
            e.printStackTrace();            
        }
        
        // A null context path, or one that threw, falls back to the configured web application
        // context.
        if(null == results)
        {
            // fall back to the configured web application context
            results = WebappUtil.getContext();
        }
        return results;
    }

    /**
     * Returns servletPath, with "/" as the first character.
     */
    public String getServletPath()
    {
        String servletPath = super.getServletPath();
        // For example "servlet" becomes "/servlet"; null and empty values are returned unchanged.
        if (servletPath != null && servletPath.length() > 0 && servletPath.charAt(0) != '/')
        {
            StringBuffer sb = new StringBuffer();
            sb.append('/');
            sb.append(servletPath);
            servletPath = sb.toString();
        }
        return (servletPath);
    }

    public HttpSession getSession()
    {
        return getSession(true);
    }

    /**
     * Returns the portal session based on the predefined string "PORTAL_SESSION". The real browser
     * session is obtained from the request passed in.
     * 
     * @param create Ignored in the current implementation; a portal session is always created
     *        when none exists.
     * @return Portal session; a new portal session is created if none exists.
     */
    public HttpSession getSession(boolean create)
    {
        PortalSession portalSession = null;
        boolean pi = false;

        if (portalSession == null)
        {
            HttpSession session = null;


            if (getRequest() != null)
            {
                // The create flag is not passed on: a container session is always created, so
                // getSession(false) still creates one.
                session = super.getSession(true);
                if (session instanceof DefaultPortalSession)
                {
                    // Unwraps to the container session so the PORTAL_SESSION lookup and the
                    // attributes read below use the real session rather than a portal wrapper.
                    session = ((DefaultPortalSession)session).getRealSession();
                }


                // The stored portal session is looked up only when this request has already built
                // one, or the container session existed before this request; a container session
                // that is new on this request always gets a fresh portal session.
                if ( getRequest().getAttribute( SESSION_IS_NEW ) != null || (session != null && !session.isNew()) )
                {
                    portalSession = (PortalSession)session.getAttribute("PORTAL_SESSION");
                }
            }


            if (portalSession == null)
            {
                // Every server name that triggers creation of a portal session is recorded so
                // isThisNameMyHostName can recognise it later; the map value is unused.
                synchronized (sm_hmMyHostNames)
                {
                    sm_hmMyHostNames.put( getRequest().getServerName(), null );
                }

                // mark the request so that the new session gets initialized
                getRequest().setAttribute( SESSION_IS_NEW, "true" );

                // createPortalSession copies headers and client info only because SESSION_IS_NEW
                // was set on the request just above; setting it after this call would leave those
                // session attributes unset.
                portalSession = createPortalSession((HttpServletRequest) getRequest()); // will always be a new session
                if (pi) if (portalSession != null) portalSession.getId();
            }

            if (portalSession != null)
            {
                // Update the net identity credential if enabled in security
                if (sm_bUseNetIdentity && session.getAttribute("NETIDENTITY_CREDENTIAL") != null)
                {
                    portalSession.setAttribute
                    ("NETIDENTITY_CREDENTIAL", session.getAttribute("NETIDENTITY_CREDENTIAL"));
                }

                // Update the portal session from the actual session.
                ((DefaultPortalSession) portalSession).updateTheSession(session);
                ((DefaultPortalSession) portalSession).updateLastAccessedTime();
                ((DefaultPortalSession) portalSession).updateMaxInactiveInterval();

                // BROWSER_COOKIES tracks the cookies of the latest request; it is removed when a
                // request carries none so stale cookies do not linger.
                if (super.getCookies() != null)
                    portalSession.setAttribute("BROWSER_COOKIES",
                                                super.getCookies());
                else
                    portalSession.removeAttribute("BROWSER_COOKIES");
            }
        }
        return (portalSession);
    }

    /**
     * Helper method for getSession(). Instantiates a portal session
     */
    private static PortalSession createPortalSession(HttpServletRequest req)
    {
        HttpSession session = req.getSession(true);

        PortalSession portalSession = new DefaultPortalSession(session);

        // If this is a new session, add the request headers
        // and the browser/device info
        if ( null != req && null != req.getAttribute( SESSION_IS_NEW ) )
        {
            Properties headerFields = new Properties();

            Enumeration headerNames = req.getHeaderNames();
            while (headerNames != null && headerNames.hasMoreElements())
            {
                String hdrName = (String) headerNames.nextElement();
                // Cookie, Authorization, Host, language, encoding, content headers and NovINet are
                // left out of the REQUEST_HEADER copy kept in the session.
                if ((!hdrName.equalsIgnoreCase("Cookie")) &&
                    (!hdrName.equalsIgnoreCase("Accept-Language")) &&
                    (!hdrName.equalsIgnoreCase("Host")) &&
                    (!hdrName.equalsIgnoreCase("Content-Type")) &&
                    (!hdrName.equalsIgnoreCase("Accept-Encoding")) &&
                    (!hdrName.equalsIgnoreCase("Authorization")) &&
                    (!hdrName.equalsIgnoreCase("NovINet")) &&
                    (!hdrName.equalsIgnoreCase("Content-Length")))
                {
                    headerFields.put(hdrName, req.getHeader(hdrName));
                }
            }
            portalSession.setAttribute("REQUEST_HEADER", headerFields);
    
            /////////////////////////////////////////
            // set device/browser info in session  //
            /////////////////////////////////////////
            FwUtils.setDeviceType(portalSession);
    
            // Get the remote hostname that sent request.
            String value = req.getRemoteHost();
            if (value != null)
                portalSession.setAttribute("BROWSER_HOST", value);
    
            // Get the remote IP address that sent request.
            value = req.getRemoteAddr();
            if (value != null)
                portalSession.setAttribute("BROWSER_ADDR", value);
    
            // Behind proxies, use the X-Forwarded-For header as the client address if enabled.
            SystemConfig m_systemConfig = new SystemConfig();
            // When System.UseXForwardedFor is "true", a present X-Forwarded-For header overwrites
            // the remote address stored above, as the raw header text, which may list several
            // addresses.
            if (m_systemConfig.getSetting("System.UseXForwardedFor", "false").equalsIgnoreCase("true")) {
                value = req.getHeader("X-Forwarded-For");
                if (value != null) {
                    portalSession.setAttribute("BROWSER_ADDR", value);
                }
            }
    
            // Following code retrieves server host/port address from browser request and saves it into session.
            value = req.getServerName();
            if (value != null)
            {
                int iPort = req.getServerPort();
                // Only port 80 is omitted, so a request on 443 is stored as for example
                // "host:443".
                if (iPort != 80)
                {
                    value = value + ":" + String.valueOf(iPort);
                }
                portalSession.setAttribute("PORTAL_HOST_NAME", value);
            }
    
            portalSession.setAttribute("ContextPath", req.getContextPath());
    
            String modulesPath = req.getContextPath();
            // For a context path of "/nps" this stores "/nps/portal/modules"; an empty root
            // context gives "/portal/modules".
            modulesPath = modulesPath + "/portal/modules";
            portalSession.setAttribute("ModulesPath", modulesPath);
        }

        return portalSession;
    }

    public static void removeCachedSession(PortalSession session)
    {
    }

    /**
     * Returns character encoding set in underlying request based on the character set sent from
     * web browser. If the encoding cannot be determined, then UTF-8 is used by default.
     */
    public String getCharacterEncoding()
    {
        String sEncoding = null;

        try
        {
            // Any failure reading the encoding is logged and treated as unset, so callers always
            // get a non-null encoding.
            sEncoding = getRequest().getCharacterEncoding();
        }
        catch (Throwable e)
        {
            D.log(e);
        }

        if (sEncoding == null)
        {
            return "UTF-8";
        }
        
        return sEncoding;
    }

    public String getParameter(String name)
    {
        String[] values = getParameterValues(name); // get parameter values
        // Only the first value is returned when a parameter has several.
        if (values == null)
            return null; // parameter does not have any values
        else
            return values[0]; // return parameter value
    }

    /**
     * Gets the parameter associated with the name. This method ignores the boolean parameter.
     * 
     * @return Parameter value
     */
    public String getParameter(String name, boolean ignoredParam)
    {
        return getParameter(name);
    }

    
    public Enumeration getParameterNames()
    {
        return getParameterNames(true);
    }
    
    /**
     * Returns the parameter names of the request together with the cached parameters.
     * An empty enumeration is returned if access is not allowed or the parameter cache is empty.
     * 
     * @return parameter names
     */
    public Enumeration getParameterNames(boolean allowParamAccess)
    {
        // With an empty parameter cache no names are returned at all, even those present on the
        // wrapped request.
        if ( ! allowParamAccess || getParamCache().size() == 0 )
        {

            // Return empty enumeration for parameters
            return m_vEmptyEnum.elements();
        }

        if ( getRequest() != null )
        {
            Vector vParams = new Vector();
            Enumeration myenum = getRequest().getParameterNames();
            // Request parameters come first; cached names with a non-null value are appended only
            // when not already listed, so each name appears once.
            while ( myenum.hasMoreElements() )
            {
                String s = (String)myenum.nextElement();
                vParams.add( s );
            }

            Set set = getParamCache().keySet();
            for ( Iterator i = set.iterator(); i.hasNext(); )
            {
                String key = (String) i.next();
                if ( getParamCache().get( key ) != null )
                {
                    // Only add it to the enumeration if it wasn't added from the request
                    if ( ! vParams.contains( key ) )
                        vParams.add( key );
                }
            }
            return vParams.elements();
        }
        else
        {
            // Reached only when no request is wrapped; m_parameters is never assigned in this
            // class, so it must be set before this branch is used.
            return m_parameters.keys();
        }
    }

    /**
     * Gets parameter values associated with the name passed in as a parameter. This method ignores
     * the boolean parameter passed in as parameter.
     * 
     * @return Parameter value
     */
    public String[] getParameterValues(String name, boolean ignoredParam)
    {
        D.log("This method should never be called. Use getParameterValues(String par1) instead.");
        return getParameterValues(name);
    }
        
    public abstract String[] getParameterValues(String name);

    public String getRealPath(String path)
    {
        return null;
    }

    public Map getParameterMap()
    {
        HashMap hmap = new HashMap();
        // Built from the merged names, so the map is empty whenever the parameter cache is empty.
        Enumeration myenum = getParameterNames(true);
        while ( myenum.hasMoreElements() )
        {
            String item = (String) myenum.nextElement();
            hmap.put( item, getParameterValues( item ) );
        }

        return hmap;
    }

    /**
     * This method has to be filled by the subclasses of this class to parse the multipart data.
     */
    public abstract void parseMultipartRequest(String className);

}
