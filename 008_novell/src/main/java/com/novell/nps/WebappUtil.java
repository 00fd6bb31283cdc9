package com.novell.nps;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.resourceSet.ResourceSetClassLoader;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers over the one servlet registered through init; every servlet accessor fails until
 * init has been called.
 */
public class WebappUtil
{
	private static HttpServlet portalServlet;
	private static boolean initialized = false;
	
	public static void init(HttpServlet currentServlet)
	{
		portalServlet = currentServlet;
	}
	
	/**
	 * Appends relativeURI to the resource set folder path with no separator added, so the caller
	 * supplies any leading slash; a null relativeURI yields the folder path alone.
	 */
	public static String getRealPath(String relativeURI)
	{
		String finalPath = null;
		String resourceSetPath = getResourceSetPath();

		if (resourceSetPath != null)
		{
			finalPath = resourceSetPath;
		
			if (null != relativeURI)
				finalPath += relativeURI;
		}
		
		return finalPath;
	}

	/**
	 * Returns null until init has been called.
	 */
	public static HttpServlet getPortalServlet()
	{
		return portalServlet;
	}

	public static String getStaticServletName()
	{
		return portalServlet.getServletName();
	}

	public static ServletContext getStaticServletContext()
	{
		return portalServlet.getServletContext();
	}

	public static ServletConfig getStaticServletConfig()
	{
		return portalServlet.getServletConfig();
	}
	
	public static String getContext()
	{
		return ConfigManager.getPortalSetting("WebApp", "/nps");	
	}
	
	public static String getResourceSetPath()
	{
		return getResourceSetFile().getAbsolutePath();
	}
	
	public static File getResourceSetFile()
	{
		return ResourceSetClassLoader.getClassLoader().getResourceSetFolder();
	}
	
	public static boolean isCompressedWar()
	{
		return WebappUtil.isCompressedWar(WebappUtil.getStaticServletContext());
	}
	
	/**
	 * getRealPath returns null if the contents of the WAR were not aqcuired via a directory. Just like the servletContext
	 * getRealPath() method, we can use this as an indicator to know if we are running in a compressed WAR.
	 * @param context
	 * @return true if the WAR was compressed
	 */
	public static boolean isCompressedWar(ServletContext context)
	{
		return (null == context.getRealPath("/"));
	}
	
	/**
	 * Clears the stored anchor and records the request URI and first parameter values in the
	 * gadget's session cache; a null request does nothing. Expects a BaseGadgetInstance under the
	 * "BGI" request attribute.
	 */
	public static void saveOSRequest(HttpServletRequest tReq, PortalSession gsession)
	{
		if(tReq != null)
		{
			//get the Caching Objects.
			BaseGadgetInstance bgi = (BaseGadgetInstance)tReq.getAttribute("BGI");
			Hashtable htSessionCache = bgi.getManagementServiceSet().getSessionCache();
	
			//remove the existing task info from the session.
			htSessionCache.remove("OS.Anchor");
	
			//capture the last request URL into the session.
			if(tReq.getRequestURI() != null)
				htSessionCache.put("LastTaskURI",tReq.getRequestURI());
	
			// Replaces any earlier parameter table, so only the latest request's parameters are
			// kept.
			htSessionCache.put("LastTaskParams",buildParamTable(tReq));
		}
		return;
	}

	/**
	 * Maps each parameter name to its first value only; for example "a=1&a=2" stores "1". Names
	 * with no values are left out.
	 */
	private static Hashtable buildParamTable(HttpServletRequest tReq)
	{
		String name;
		String values[];
		Hashtable htTaskParams = new Hashtable();
		Enumeration en = tReq.getParameterNames();
		while(en.hasMoreElements())
		{
			name = (String)en.nextElement();
			values = tReq.getParameterValues(name);
			if((values != null) && (values.length > 0))
				htTaskParams.put(name,values[0]);
		}
		return htTaskParams;
	}	
}
