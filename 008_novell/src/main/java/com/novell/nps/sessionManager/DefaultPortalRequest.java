/*
 * Wraps a servlet request, or a set of header and parameter properties, so that portal gadgets see
 * a filtered and cached view of it. Parameter reads go through a cache that holds decoded request
 * values, values set by setParameter and fields from multipart uploads. A gadget wrapper sees
 * parameters only when getInstanceRequestWrapper has judged it the target of the request. Gadget
 * wrappers share the parent's underlying request, response, parameter cache and wrapper table,
 * while each wrapper keeps its own attributes. Sessions come from a static cache keyed by the
 * NPSID parameter or the context, then from the container session, then from SessionManager. The
 * static init() must run first so that its decoding and net identity settings apply.
 */
package com.novell.nps.sessionManager;

import com.novell.nps.WebappUtil;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.webaccess.common.I18NServletRequest;
import com.novell.xtier.xtierhttp.servlet.XTierHttpServletRequest;
import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class DefaultPortalRequest implements I18NServletRequest
{
	
	/**
	 * Name of the request parameter that getPortalSession reads first as the session-cache key.
	 */
	public final static String PORTAL_SESSION_ID = "NPSID";
	
	/**
	 * Header and parameter values used by the properties-based constructor; getHeader,
	 * getHeaderNames and getParameterNames read them only when there is no underlying request.
	 */
	private Properties  header          = null;
	private Properties  parameters      = null;
		
	// 解决session问题缓存
	private static Hashtable sessionCache = new Hashtable();

	/**
	 * The underlying request, replaced by an XTierHttpServletRequest wrapper when net identity is
	 * enabled; nearly every getter delegates to it.
	 */
	private HttpServletRequest theRequest = null;
	private HttpServletResponse theResponse = null;
	
	/**
	 * A gadget instance with this ID is keyed by its own ID in getInstanceRequestWrapper rather
	 * than by its root delegator.
	 */
	public static String FW_LAUNCH_SERVICE = "fw.LaunchService";

	private boolean paramSession = false;
	/**
	 * When false, the one-argument getParameter, getParameterValues and getParameterNames hide
	 * every parameter from this wrapper.
	 */
	private boolean bTargetGadget = true; // defines if wrapper is for an
											// application targeted by URL
											// request
	private Hashtable attributes = new Hashtable();
	/**
	 * Used as the session-cache key in getPortalSession when no NPSID parameter is present.
	 */
	private String context = null;
	/**
	 * Maps a parameter name to a String array; shared by reference with every gadget wrapper made
	 * from this request, so an entry written by one wrapper is seen by all of them.
	 */
	private HashMap m_hmParamCache = new HashMap();
	/**
	 * Maps a request key to the gadget wrapper built for it, so repeated calls for the same key
	 * reuse one wrapper.
	 */
	private Hashtable htInstanceWrappers;

	private final static String DT = "DefaultPortalRequest";
	/**
	 * Static settings, so every instance uses the values chosen by the last call to init(); until
	 * then decoding is off and the charset is 8859_1.
	 */
	private static boolean m_bDecodeRequest = false;
	private static String m_sDecodeCharset = "8859_1";
	private static boolean m_bUseNetIdentity = true;
	/**
	 * Set when setParameter is called for "merge" or "error", and reported by mergeChanged and
	 * errorChanged.
	 */
	private boolean mergeHasChanged = false;
	private boolean errorHasChanged = false;
	//标志一次请求中是否新建了session
	public static final String SESSION_IS_NEW = "PortalSessionIsNew";

	//标志在一次请求中已经解析文件
	private static String ALREADY_PARSED = "Req.AlreadyParsed";

	public boolean mergeChanged() {
		return mergeHasChanged;
	}

	public boolean errorChanged() {
		return errorHasChanged;
	}

	/**
	 * Overrides a parameter for every wrapper that shares this cache, because the cache entry is
	 * stored as a one-element array; the value is also copied into this wrapper's attributes. A
	 * null value stores [null] in the cache but removes the attribute.
	 */
	public void setParameter(String param, String value) {
		if (param.equals("merge"))
			mergeHasChanged = true;
		else if (param.equals("error"))
			errorHasChanged = true;

		m_hmParamCache.put(param, new String[] { value });
		setAttribute(param, value);
	}

	/**
	 * Reads portal settings once per application. A SYSTEM_DECODE_REQUEST value of "true" or
	 * "false" decides decoding directly, and any other non-null value leaves the flag as it was.
	 * Without the setting, decoding is enabled on servlet 2.3 or later: for example, 2.4 and 3.0
	 * enable it, while 2.2 does not.
	 */
	public static void init()
	{
		String sSetting = ConfigManager.getPortalSetting(ConfigManager.SYSTEM_DECODE_REQUEST);
		if (sSetting != null)
		{
			if (sSetting.equalsIgnoreCase("true"))
			{
				m_bDecodeRequest = true;
				sSetting = ConfigManager.getPortalSetting(ConfigManager.SYSTEM_DECODE_CHARSET);
				if (sSetting != null)
				{
					try
					{
						// Decoding an empty byte array with the configured charset name makes an
						// unknown name throw UnsupportedEncodingException before it is stored, so
						// the previous charset stays in use.
						String sTemp = "";
						sTemp = new String(sTemp.getBytes(), sSetting);
						m_sDecodeCharset = sSetting;
					}
					catch (UnsupportedEncodingException e)
					{
						Debug.log(DT, 1, e);
					}
				}
			}
			else if (sSetting.equalsIgnoreCase("false"))
			{
				m_bDecodeRequest = false;
			}
		}
		else
		{
			int iMajorVersion = WebappUtil.getStaticServletContext().getMajorVersion();
			int iMinorVersion = WebappUtil.getStaticServletContext().getMinorVersion();
			if (Debug.isLoggable(1)) Debug.log(1, DT, "Servlet version: " + iMajorVersion + "." + iMinorVersion);
			// The version test is true when major > 2, or when major is 2 and minor >= 3.
			if ( (iMajorVersion > 2) || ((iMajorVersion >= 2) && (iMinorVersion >= 3)))
			{
				m_bDecodeRequest = true;
				sSetting = ConfigManager.getPortalSetting(ConfigManager.SYSTEM_DECODE_CHARSET);
				if (sSetting != null)
				{
					try
					{
						String sTemp = "";
						sTemp = new String(sTemp.getBytes(), sSetting);
						m_sDecodeCharset = sSetting;
					}
					catch (UnsupportedEncodingException e)
					{
						Debug.log(DT, 1, e);
					}
				}
			}
		}
		
		if (Debug.isLoggable(1))
		{
			Debug.log(1, DT, "Decode Request: " + m_bDecodeRequest);
			if (m_bDecodeRequest) Debug.log(1, DT, "Decode Charset: " + m_sDecodeCharset);
		}
		
		sSetting = ConfigManager.getPortalSetting("System.UseNetIdentity");
		// Net identity stays on unless this setting is exactly "false", ignoring case.
		if ((sSetting != null) && (sSetting.equalsIgnoreCase("false")))
			m_bUseNetIdentity = false;
	}
	
	public HttpServletRequest getRealRequest()
	{
		return theRequest;
	}
	
	/**
	 * Shared by all constructors. It sets up the wrapped request and response, and parses
	 * multipart bodies at once when the request carries an Autoparse parameter, so later parameter
	 * reads see the upload fields.
	 */
	private void init(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, boolean usesCache)
	{
		if (m_bUseNetIdentity)
		{
			if (httpServletRequest instanceof XTierHttpServletRequest)
			{
				theRequest = httpServletRequest;
			}
			else
			{
				theRequest = new XTierHttpServletRequest(httpServletRequest, theResponse);
			}
		}
		else
		{
			theRequest = httpServletRequest;
		}
		theResponse = httpServletResponse;

		paramSession = usesCache;
		
		// This is a way to auto parse multipart data
		// Portal designer can simply add "Autoparse" parameter which
		// will trigger the auto parse when the request wrapper is created.
		String sContentType = theRequest.getContentType();
		if ((sContentType != null) && (sContentType.toLowerCase().startsWith("multipart/form-data")))
		{
			if (theRequest.getParameter("Autoparse") != null)
			{
				parseMultipartRequest(null);
			}
		}
	}
		
	/**
	 * Builds a wrapper from plain header and parameter properties plus a context string that later
	 * serves as the session key.
	 */
	public DefaultPortalRequest(Properties headerParam, Properties parametersParam, String userContext)
	{
		init(null, null, true);
		header = headerParam;
		parameters = parametersParam;
		context = userContext;
	}

	public DefaultPortalRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, boolean usesCache)
	{
		init(httpServletRequest, httpServletResponse, usesCache);
		htInstanceWrappers = new Hashtable();
	}

	public DefaultPortalRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		init(httpServletRequest, httpServletResponse, false);
		htInstanceWrappers = new Hashtable();
	}
	
	public DefaultPortalRequest(HttpServletRequest httpServletRequest, boolean usesCache)
	{
		init(httpServletRequest, null, usesCache);
	}
	
	public DefaultPortalRequest(HttpServletRequest httpServletRequest)
	{
		init(httpServletRequest, null, false);
	}
	
	/**
	 * Used only by getInstanceRequestWrapper: the new wrapper shares the caller's wrapper table
	 * and parameter cache instead of owning fresh ones.
	 */
	private DefaultPortalRequest(HttpServletRequest httpServletRequest, Hashtable wrapperCache, HashMap paramCache, HttpServletResponse resp)
	{
		init(httpServletRequest, resp, false);
		htInstanceWrappers = wrapperCache;
		theResponse = resp;
		m_hmParamCache = paramCache;
	}
	
	public PortalResponseWrapper getInstanceResponseWrapper()
	{
		PortalResponseWrapper prw = new PortalResponseWrapper(theResponse);
	    return prw;
	}

public HttpServletResponse getInstanceResponse()
{
	return theResponse;
}

	
	/**
	 * Return an wrapper to an individual instance's request wrapper that should
	 * be used to invoke the servlet handling the instance.
	 */
	public DefaultPortalRequest getInstanceRequestWrapper(DefaultPortalRequest req, GadgetInstance gi)
	{
					
		// The key is normally the root delegator, so gadgets with the same delegator share one
		// wrapper. The launch service uses its own ID, and an instance with no delegator falls
		// back to its own ID.
		String sReqID = null;
 		if (FW_LAUNCH_SERVICE.equalsIgnoreCase(gi.getGadgetInstanceID()))
 		{
 			sReqID = gi.getGadgetInstanceID();
 		}
 		else
 		{
			sReqID = gi.getRootDelegator();
 		}
		
        if (null == sReqID)
        {
        	sReqID = gi.getGadgetInstanceID();
        }
    	
			DefaultPortalRequest wrappedRequest = (DefaultPortalRequest) req.htInstanceWrappers.get(sReqID);
			if (wrappedRequest == null)
			{
				wrappedRequest = new DefaultPortalRequest(req.theRequest, htInstanceWrappers, m_hmParamCache, theResponse);
				req.htInstanceWrappers.put(sReqID, wrappedRequest);
			}
		
		// The flag is reset on every call, so a reused wrapper is judged again for each gadget
		// instance. The explicit true argument lets these checks read the shared cache even while
		// the wrapper is hidden.
		wrappedRequest.bTargetGadget = false;
		
		String sGIID = wrappedRequest.getParameter("GI_ID", true);
		if (sGIID != null)
		{
			if (sGIID.equalsIgnoreCase(sReqID))
			{
				wrappedRequest.bTargetGadget = true;
			}
		}

		
		if (wrappedRequest.bTargetGadget == false)
		{
			String sServiceName = wrappedRequest.getParameter("NPService", true);
			if (sServiceName != null)
			{
				if (sServiceName.equalsIgnoreCase(gi.getGadgetAssignment().getServiceName()))
					wrappedRequest.bTargetGadget = true;
			}
		}

		// check against taskId
		if (wrappedRequest.bTargetGadget == false)
		{
			String sTaskId = wrappedRequest.getParameter("taskId", true);
			if (sTaskId != null)
			{
				if (sTaskId.equalsIgnoreCase(gi.getGadgetAssignment().getServiceName()))
					wrappedRequest.bTargetGadget = true;
			}
		}

		// If we missed noting our target above and our delegator is not same as ourselves
		// then we must by default be the correct servlet as its the intent of the page
		// designer to invoke this servlet in some way.
		if ((wrappedRequest.bTargetGadget == false) && (gi.getGadgetInstanceID().equalsIgnoreCase(gi.getRootDelegator()) == false))
			wrappedRequest.bTargetGadget = true;

		return wrappedRequest;
	}

	public String getAuthType()
	{
		if (theRequest != null)
		{
			return theRequest.getAuthType();
		}
		return null;
	}

	/**
 * Returns the context path above the newest servlet for this request
 **/
	public String getContextPath()
	{
		if (theRequest != null)
		{
			return theRequest.getContextPath();
		}
		return null;
	}

	public Cookie[] getCookies()
	{
		if (theRequest != null)
		{
			return theRequest.getCookies();
		}
		return null;
	}

	public long getDateHeader(String name)
	{
		if (theRequest != null)
		{
			return theRequest.getDateHeader(name);
		}
		return 0;
	}

	/**
 * Returns the value of a request header
 *
 * @param String
 *            the name of a request header
 */
	public String getHeader(String name)
	{
		// Without an underlying request the header properties answer, so this and getHeaderNames
		// are the only header calls that work for the properties-based wrapper.
		if (theRequest != null)
		{
			return theRequest.getHeader(name);
		}
		else
		{
			return header.getProperty(name);
		}
	}

	public Enumeration getHeaderNames()
	{
		if (theRequest != null)
		{
			return theRequest.getHeaderNames();
		}
		return header.keys();
	}

	public Enumeration getHeaders(String name)
	{
		if (theRequest != null)
		{
			return theRequest.getHeaders(name);
		}
		return null;
	}

	/**
 * Returns an integer value from the header
 */
	public int getIntHeader(String name)
	{
		if (theRequest != null)
		{
			return theRequest.getIntHeader(name);
		}
		return 0;
	}

	/**
 * Returns the request method
 */
	public String getMethod()
	{
		if (theRequest != null)
		{
			return theRequest.getMethod();
		}
		return null;
	}

	/**
 * Returns any extra path info associated with the URL that the servlet was
 * request with
 */
	public String getPathInfo()
	{
		if (theRequest != null)
		{
			return theRequest.getPathInfo();
		}
		return null;
	}

	/**
 * Returns the path portion of the request
 */
	public String getPathTranslated()
	{
		if (theRequest != null)
		{
			return theRequest.getPathTranslated();
		}
		return null;
	}

	/**
 * Returns query string for the url request
 */
	public String getQueryString()
	{
		if (theRequest != null)
		{
			return theRequest.getQueryString();
		}
		return null;
	}

	/**
 * Returns the name of the user making the request
 */
	public String getRemoteUser()
	{
		if (theRequest != null)
		{
			return theRequest.getRemoteUser();
		}
		return null;
	}

	/**
 * returns the portion of the request URI that identifies the request on the
 * server.
 */
	public String getRequestURI()
	{
		if (theRequest != null)
		{
			return theRequest.getRequestURI();
		}
		return null;
	}

	/**
 * returns the sessionID stored inside the session cookie of the client
 */
	public String getRequestedSessionId()
	{
		if (theRequest != null)
		{
			return theRequest.getRequestedSessionId();
		}
		return null;
	}

	/**
 * The servlet path to be returned starts with a '/'
 */
	public String getServletPath()
	{
		// Unlike most getters this one does not check for a missing request. A path such as
		// "portal" becomes "/portal", while a null or empty path is returned unchanged.
		String servletPath = theRequest.getServletPath();
		if (servletPath != null && servletPath.length() > 0)
		{
			if (servletPath.charAt(0) != '/')
			{
				StringBuffer sb = new StringBuffer();
				sb.append('/');
				sb.append(servletPath);
				servletPath = sb.toString();
			}
		}
		return servletPath;
	}

	/**
 * Returns the session associated with the request.
 *
 */
	public javax.servlet.http.HttpSession getSession()
	{
		return getSession(true);
	}

	public javax.servlet.http.HttpSession getSession(boolean create)
	{
		// The create argument is passed on, but getPortalSession always asks the container with
		// create true.
		return (javax.servlet.http.HttpSession) this.getPortalSession(create);
	}
	
	public PortalSession getPortalSession(boolean create)
	{
		// The lookup goes through the targeting flag, so a hidden gadget wrapper never sees NPSID
		// and falls back to the context.
		String sessionID = getParameter(DefaultPortalRequest.PORTAL_SESSION_ID);
		PortalSession currentSession = null;
		boolean pi = false;
		
		if (sessionID == null)
		{
			sessionID = this.context;
		}
		if (sessionID != null)
		{
			// A session found in the static cache is returned as is, without the credential copy
			// or the access-time refresh below.
			currentSession = (PortalSession) sessionCache.get(sessionID);
			pi = true;
		}
		if (currentSession == null)
		{
			HttpSession session = null;
			if (theRequest != null)
			{
				session = theRequest.getSession(true);
				//有可能是通过Session接口和HttpSession接口获取的不同的session,需要这样处理一下
				if(session instanceof com.novell.nps.sessionManager.DefaultPortalSession){
					session=((DefaultPortalSession)session).getRealSession();
				}
				// SESSION_IS_NEW on the shared request lets a later wrapper in the same request
				// read PORTAL_SESSION even though the container session still reports isNew,
				// rather than making a second portal session.
				if ((theRequest.getAttribute(SESSION_IS_NEW) != null) || ((session!=null) && (! session.isNew())))
				{
					currentSession = (PortalSession)session.getAttribute("PORTAL_SESSION");
				}
			}
			if (currentSession == null)
			{
				theRequest.setAttribute(SESSION_IS_NEW, "true");
				currentSession = (PortalSession) SessionManager.getSession(theRequest);
				// A newly made session is cached under its own ID only when a key was supplied, so
				// properties-based or NPSID callers can find it again. removeCachedSession drops
				// it.
				if (pi && currentSession != null)
				{
					String id = currentSession.getId();
					sessionCache.put(id, currentSession);
				}
			}
			if (currentSession != null)
			{
				// Uses the container session found above. The credential attribute is copied
				// before the portal session is tied to that container session and its timers are
				// refreshed.
				if ((m_bUseNetIdentity) && (session.getAttribute("NETIDENTITY_CREDENTIAL") != null))
					currentSession.setAttribute("NETIDENTITY_CREDENTIAL", session.getAttribute("NETIDENTITY_CREDENTIAL"));
				((DefaultPortalSession)currentSession).updateTheSession(session);
				((DefaultPortalSession)currentSession).updateLastAccessedTime();
				((DefaultPortalSession)currentSession).updateMaxInactiveInterval();
			}
		}
		return currentSession;
	}
	
	public static void removeCachedSession(PortalSession session)
	{
		if ((null != session) && (null != session.getId()))
		{
			sessionCache.remove(session.getId());
		}
	}

	/**
 * Returns the principal for a valid login
 */
	public java.security.Principal getUserPrincipal()
	{
		if (theRequest != null)
		{
			return theRequest.getUserPrincipal();
		}
		return null;
	}

	/**
 * Returns boolean saying if the session ID was sent in the cookie
 */
	public boolean isRequestedSessionIdFromCookie()
	{
		if (theRequest != null)
		{
			return theRequest.isRequestedSessionIdFromCookie();
		}
		return false;
	}

	/**
 * Returns boolean reflects a request for session ID passed as part of the URL
 *
 */
	public boolean isRequestedSessionIdFromURL()
	{
		if (theRequest != null)
		{
			return theRequest.isRequestedSessionIdFromURL();
		}
		return false;
	}

	/**
 * Deprecated
 */
	public boolean isRequestedSessionIdFromUrl()
	{
		if (theRequest != null)
		{
			return theRequest.isRequestedSessionIdFromURL();
		}
		return false;
	}

	public boolean isRequestedSessionIdValid()
	{
		if (theRequest != null)
		{
			return theRequest.isRequestedSessionIdValid();
		}
		return false;
	}

	public boolean isUserInRole(String role)
	{
		if (theRequest != null)
		{
			return theRequest.isUserInRole(role);
		}
		return false;
	}

	/**
	 * Attributes are held in this wrapper's own Hashtable and never reach the underlying request.
	 * Because a Hashtable rejects null values, setAttribute turns null into a removal.
	 */
	public Object getAttribute(String name)
	{
		return attributes.get(name);
	}

	public Enumeration getAttributeNames()
	{
		return attributes.keys();
	}

	public String getCharacterEncoding()
	{
		if (theRequest != null)
		{
			String sEncoding = null;
			try
			{
				sEncoding = theRequest.getCharacterEncoding();
			}
			catch (Exception e)
			{
				Debug.log(DT, e);
			}
			// A request that reports no encoding, or whose lookup threw and was logged, is treated
			// as UTF-8; null comes back only when there is no underlying request.
			if (sEncoding == null)
			{
				return "UTF-8";
			}
			else
			{
				return sEncoding;
			}
		}
		return null;
	}

	public int getContentLength()
	{
		if (theRequest != null)
		{
			return theRequest.getContentLength();
		}
		return 0;
	}

	public String getContentType()
	{
		if (theRequest != null)
		{
			return theRequest.getContentType();
		}
		return null;
	}

	public javax.servlet.ServletInputStream getInputStream()
	{
		try
		{
			if (theRequest == null)
			{
				return null;
			}
			else
			{
				return theRequest.getInputStream();
			}
		}
		catch (IOException io)
		{
			Debug.log("Request", io);
			return null;
		}
	}

	public java.util.Locale getLocale()
	{
		if (theRequest != null)
		{
			return theRequest.getLocale();
		}
		return null;
	}

	public Enumeration getLocales()
	{
		if (theRequest != null)
		{
			return theRequest.getLocales();
		}
		return null;
	}

	// This is nps call which will be matched in the gadget if it will be
	// targeted
	public String getParameter(String name)
	{
		if (bTargetGadget)
		{
			return getParameter(name, true);
		}
		else
		{
			return getParameter(name, false);
		}
	}

	// This is nps call which controls when we read the actual request
	public String getParameter(String name, boolean allowParamAccess)
	{
		if (!allowParamAccess)
		{
			return null;
		}
		String[] values = getParameterValues(name, allowParamAccess);
		if (values == null)
		{
			return null;
		}
		else
		{
			// Only the first value is returned; the array comes from getParameterValues, so
			// decoding and caching apply.
			return values[0];
		}
	}

	public Enumeration getParameterNames()
	{
		if (bTargetGadget)
		{
			return getParameterNames(true);
		}
		else
		{
			return getParameterNames(false);
		}
	}

	public Enumeration getParameterNames(boolean allowParamAccess)
	{
		// An empty cache also yields no names, so names appear only after a lookup, setParameter
		// or multipart parse has stored an entry.
		if ((!allowParamAccess) || ((m_hmParamCache.size() == 0)))
		{
			return vEmptyEnum.elements();
		}

		if (theRequest != null)
		{
			
			// Combine the request parameters with the program cache
			// parameters
			Vector vParams = new Vector();
			Enumeration parameterNames = theRequest.getParameterNames();
			while (parameterNames.hasMoreElements())
			{
				String s = (String)parameterNames.nextElement();
				vParams.add(s);
			}
			
			Set set = m_hmParamCache.keySet();
			Iterator i = set.iterator();
			while (i.hasNext())
			{
				String key = (String) i.next();
				// Cache keys whose value is null record a missing parameter and are left out. Keys
				// already taken from the request are skipped, so every name appears once.
				if ((m_hmParamCache.get(key) == null)|| vParams.contains(key))
				{
					continue;
				}
				vParams.add(key);
			}
			return vParams.elements();
		}
		return parameters.keys();
	}

	public String[] getParameterValues(String name)
	{
		if (bTargetGadget)
		{
			return getParameterValues(name, true);
		}
		else
		{
			return getParameterValues(name, false);
		}
	}

	public String[] getParameterValues(String name, boolean allowParamAccess)
	{
		if (allowParamAccess == false)
		{
			return null;
		}

		// Check Cache
		String[] values = null;
		synchronized (m_hmParamCache)
		{
			// A cached null is treated as absent, so a missing parameter is read from the request
			// again on each call.
			values = (String[]) m_hmParamCache.get(name);
			if (values != null)
			{
				return values;
			}
			try
			{
				values = theRequest.getParameterValues(name);
				if (values == null)
				{
					values = null;
				}
				else
				{
					// Decoding runs only when the first value is non-empty. Each value is turned
					// back into bytes with the configured charset and read as UTF-8: "é" sent as
					// UTF-8 bytes C3 A9 but read as 8859_1 shows as "Ã©", and re-encoding gives C3
					// A9 again, which decodes to "é".
					if ((values[0].length() != 0) && m_bDecodeRequest)
					{
						try
						{
							for (int i = 0; i < values.length; i++)
							{
								values[i] = new String(values[i].getBytes(m_sDecodeCharset), "UTF-8");
							}
						}
						catch (UnsupportedEncodingException e)
						{
							// do nothing
						}
					}
				}

			}
			catch (Exception e)
			{
				// Any failure, including the lack of an underlying request, is cached as null and
				// returned as null rather than thrown.
				values = null;
			}
			m_hmParamCache.put(name, values);

			return values;
		}
	}

	public String getProtocol()
	{
		if (theRequest != null)
		{
			return theRequest.getProtocol();
		}
		return null;
	}

	public java.io.BufferedReader getReader()
	{
		try
		{
			return theRequest.getReader();
		}
		catch (IOException io)
		{
			Debug.log("Request", io);
			return null;
		}
	}

	/**
	 * Always null; path translation is not delegated.
	 */
	public String getRealPath(String path)
	{
		return null;
	}

	public String getRemoteAddr()
	{
		if (theRequest != null)
		{
			return theRequest.getRemoteAddr();
		}
		return null;
	}

	public String getRemoteHost()
	{
		if (theRequest != null)
		{
			return theRequest.getRemoteHost();
		}
		return null;
	}

	public javax.servlet.RequestDispatcher getRequestDispatcher(String path)
	{
		if (theRequest != null)
		{
			return theRequest.getRequestDispatcher(path);
		}
		return null;
	}

	public String getScheme()
	{
		if (theRequest != null)
		{
			return theRequest.getScheme();
		}
		return null;
	}

	public String getServerName()
	{
		if (theRequest != null)
		{
			return theRequest.getServerName();
		}
		return null;
	}

	public int getServerPort()
	{
		if (theRequest != null)
		{
			return theRequest.getServerPort();
		}
		return 0;
	}

	public boolean isSecure()
	{
		if (theRequest != null)
		{
			return theRequest.isSecure();
		}
		return false;
	}

	public void removeAttribute(String name)
	{
		attributes.remove(name);
	}

	public void setAttribute(String name, Object value)
	{
		if (value == null)
		{
			removeAttribute(name);
		}
		else
		{
			attributes.put(name, value);
		}
	}

	public StringBuffer getRequestURL()
	{
		return theRequest.getRequestURL();
	}

	public void setCharacterEncoding(String env) throws UnsupportedEncodingException
	{
		theRequest.setCharacterEncoding(env);
	}

	/**
	 * Reads with access forced on, so the map ignores the targeting flag. Each value is the same
	 * array the cache holds.
	 */
	public Map getParameterMap()
	{
		HashMap hmap = new HashMap();
		for (Enumeration parameterNames = getParameterNames(true); parameterNames.hasMoreElements();)
		{
			String item = (String)parameterNames.nextElement();
			hmap.put(item, getParameterValues(item, true));
		}
		return hmap;
	}

	/**
	 * Parses a multipart body once per underlying request, into the shared parameter cache. A null
	 * directory means the shared tempFiles folder, and files saved there are deleted when this
	 * wrapper is finalized. A directory that cannot be created throws
	 * UnsupportedOperationException.
	 */
	public void parseMultipartRequest(String saveDirectory)
	{
		// Since this app has shared request wrappers its highly likely
		// that anonymous servlets may invoke this path over and over again.
		// This prevents us from multi parsing.
		if (theRequest.getAttribute(ALREADY_PARSED) != null)
		{
			return;
		}

		String targetDir;
		if (saveDirectory == null)
		{
			// The temp root is static and is worked out once from the web application's real path;
			// the folder is created on first use.
			if (m_tempDir == null)
			{
				m_tempDir = WebappUtil.getRealPath("");
				File fd = new File(m_tempDir + "/tempFiles/");
				fd.mkdirs();

			}
			targetDir = m_tempDir + "/tempFiles/";
			m_vFilesSaved = new Vector();
		}
		else
		{
			File tDir = new File(saveDirectory);
			if (!tDir.exists())
			{
				if (!tDir.mkdirs())
				{
					throw new UnsupportedOperationException("DirectoryNotFound");
				}
			}

			targetDir = saveDirectory;
		}

		String sContentType = theRequest.getContentType();
		if ((sContentType != null) && (sContentType.toLowerCase().startsWith("multipart/form-data")))
		{
			String sIncomingSize = theRequest.getHeader("Content-Length");
			// The declared length is also the largest body MultipartRequest accepts. A missing or
			// non-numeric Content-Length makes Integer.parseInt throw NumberFormatException, which
			// this method does not catch.
			int iIncoming = Integer.parseInt(sIncomingSize);
			MultipartRequest mr;
			try
			{
				// The default character encoding should be
				// UTF-8 (not ISO 8859-1) if none exists in the request.
				String sEncoding = theRequest.getCharacterEncoding();
				if (sEncoding == null || sEncoding.length() == 0)
				{
					sEncoding = "UTF-8";
				}

				// DefaultFileRenamePolicy gives a new name to an upload whose name is already
				// taken in the target folder, so files never overwrite each other.
				mr = new MultipartRequest(theRequest, targetDir, iIncoming,
						sEncoding, new DefaultFileRenamePolicy());
				Enumeration fileNames = mr.getFileNames();
				while (fileNames.hasMoreElements())
				{
					String paramName = (String) fileNames.nextElement();
					// Each file field yields three cache entries. For example, a field "doc"
					// holding report.pdf of 2048 bytes gives doc=report.pdf, doc.tempFile=the
					// saved file's absolute path, and doc.size=2048. A field with no original name
					// adds nothing, and one with a name but no saved file adds only the name.
					if (mr.getOriginalFileName(paramName) == null)
					{
						continue;
					}
					String[] taParamValue = new String[1];
					taParamValue[0] = mr.getOriginalFileName(paramName);
					m_hmParamCache.put(paramName, taParamValue);

					File tFile = mr.getFile(paramName);
					if (tFile == null)
					{
						continue;
					}

					taParamValue = new String[1];
					taParamValue[0] = tFile.getAbsolutePath();
					m_hmParamCache.put((paramName + ".tempFile"), taParamValue);

					if (saveDirectory == null)
					{
						m_vFilesSaved.add(taParamValue[0]);
					}

					taParamValue = new String[1];
					taParamValue[0] = String.valueOf(tFile.length());
					m_hmParamCache.put((paramName + ".size"), taParamValue);
				}

				// Ordinary form fields then go into the cache under their own names, replacing any
				// earlier cached values.
				fileNames = mr.getParameterNames();
				while (fileNames.hasMoreElements())
				{
					String key = (String) fileNames.nextElement();
					m_hmParamCache.put(key, mr.getParameterValues(key));
				}
			}
			catch (IOException e)
			{
				// An IOException is only logged, and the request is still marked as parsed below,
				// so later calls do not retry.
				Debug.log(DT, e);
			}

			// Log that we have parsed for future calls on this request.
			theRequest.setAttribute(ALREADY_PARSED, "true");
			return;
		}

		// Log that we have parsed for future calls on this request. This might
		// be a duplicate call for second servlet etc.
		theRequest.setAttribute(ALREADY_PARSED, "true");

	}

	/**
	 * Deletes the temp files recorded by parseMultipartRequest when the garbage collector
	 * finalizes this wrapper. Delete results are ignored, and files saved to a caller's directory
	 * are never recorded here.
	 */
	protected void finalize() throws Throwable
	{
		if (m_vFilesSaved != null)
		{
			Enumeration enumeration = m_vFilesSaved.elements();
			while (enumeration.hasMoreElements())
			{
				// Get file name and build a new file object
				String tempFileName = (String) enumeration.nextElement();
				File f = new File(tempFileName);
				// Do not care if delete result
				f.delete();
			}
		}
		super.finalize();
	}

	/**
	 * A shared empty vector whose elements() serves as the empty parameter-name enumeration.
	 */
	private static Vector vEmptyEnum = new Vector();
	/**
	 * Paths of uploads saved to the default temp folder; it is replaced by a new vector on each
	 * default-folder parse.
	 */
	private Vector m_vFilesSaved = null;
	private static String m_tempDir = null;
}
