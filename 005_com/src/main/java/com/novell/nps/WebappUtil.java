/*
 * Resolves filesystem paths for web application resources and exposes the running portal's servlet
 * objects, all from static state set once at startup. One of the two init overloads must run
 * first. init(HttpServlet) stores a servlet whose context translates paths, and init(String)
 * stores a root directory that paths are appended to. getRealPath prefers the servlet when both
 * are set, and the resource-set methods and servlet accessors build on that same state. Nothing
 * resets it, so a later init call overwrites the values for every caller in the class loader.
 */
package com.novell.nps;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.FwUtils;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
  * Contains Web App specific utilities.
  */
public class WebappUtil 
{
    /**
     * Set only by init(HttpServlet). getStaticServletName, getStaticServletContext,
     * getStaticServletConfig and isCompressedWar() dereference it, so they throw
     * NullPointerException if only init(String) was called.
     */
    private static HttpServlet portalServlet;
    /**
     * Root directory from init(String); getRealPath uses it only while portalServlet is null.
     */
    private static String m_sServletPath = null;

    /**
     * Initialize class.
     * This method should be the first method called on this utility by the webapp.
     * Some of the methods here cannot function unless this is called.
     *
     * Note: If the calling application does not have a Servlet, or for any other
     * reason cannot provide a servlet for this purpose, the init(String) method
     * should be called instead.
     *
     * @param currentServlet Servlet from which to extract ServletConfig and ServletContext.
     */
    public static void init(HttpServlet currentServlet) 
    {
        portalServlet = currentServlet;
    }

    /**
     * Initialize class.
     * This method should be the first method called on this utility by the webapp.
     * Some of the methods here cannot function unless this is called, in particular
     * the static method getRealPath().
     * The String is the real path to the root of the servlet.
     * @param sServletPath Real path to the root of the servlet.
     */
    public static void init(String sServletPath)
    {
        m_sServletPath = sServletPath;
    }


    /**
     * Calculates the real path for a file relative to the servlet's root.
     * @param relativeURI the relative URI from the web application context path.
     * @return Real path for the given relative URI.
     */
    public static String getRealPath(String relativeURI) 
    {
        String finalPath = null;
        // The servlet branch wins whenever init(HttpServlet) was called, even if a root path was
        // also given.
        if (portalServlet != null)
        {
            if (null == relativeURI || 0 == relativeURI.length())
            {
                // Null or empty input maps to the context root. The result is null if the
                // container cannot translate paths, as with an unexpanded war.
                finalPath = getStaticServletContext().getRealPath("/");
            }
            else
            {
                String path = getStaticServletContext().getRealPath(relativeURI);
                // If the last char of the original URI relativeURI is a '/' then
                // make sure that we append the correct separator. If the real path calculated is already
                // ending in the correct value no action takes place.
                if (relativeURI.charAt(relativeURI.length()-1) == '/'
                    && path != null
                    && path.length() > 0
                    && path.charAt(path.length()-1) != File.separatorChar)
                    path = path + File.separator;
                
                finalPath = path;
            }
        }
        else if (m_sServletPath != null)
        {
            if (relativeURI == null || 0 == relativeURI.length())
            {
                // The stored root is returned as given, with no separator added.
                finalPath = m_sServletPath;
            }
            else
            {
            	String path = m_sServletPath;
            	// Joins root and URI with exactly one separator: root "/opt/app" and URI "images/"
            	// give "/opt/app/images/". On a platform whose separator is '/', the
            	// trailing-slash check below then adds nothing. The URI itself is appended as is.
            	if(path.charAt(path.length()-1) != File.separatorChar){
            		path += File.separator;
            	}
            	path += relativeURI;
                // If the last char of the original URI relativeURI is a '/' then
                // make sure that we append the correct separator. If the real path calculated is already
                // ending in the correct value no action takes place.
                if (relativeURI.charAt(relativeURI.length()-1) == '/'
                    && path != null
                    && path.length() > 0
                    && path.charAt(path.length()-1) != File.separatorChar)
                    path = path + File.separator;

                finalPath = path;
            }
        }
        else
        {
            // With neither init overload called, an Exception naming the missing init is passed to
            // D.log and null is returned.
            D.log(new Exception("WebappUtil not correctly initialized - " +
                "WebappUtil.init must be called first"));
        }
        
        return finalPath;
    }

    /**
     * Returns the servlet the was passed into WebappUtil.
     * If this servlet was never passed in or if WebappUtil was initialized using the
     * String method of initialization, this will return null.
     * @return The servlet passed into WebappUtil.
     */
    public static HttpServlet getPortalServlet()
    {
        return portalServlet;
    }

    /**
     * @return Static servlet name.
     */
    public static String getStaticServletName() 
    {
        return portalServlet.getServletName();
    }

    /**
     * @return Static servlet context.
     */
    public static ServletContext getStaticServletContext() 
    {
        return portalServlet.getServletContext();
    }

    /**
     * @return Static servlet configuration.
     */
    public static ServletConfig getStaticServletConfig() 
    {
        return portalServlet.getServletConfig();
    }

    /** 
     * @return Web application context path.
     */
    public static String getContext() 
    {	
        return ConfigManager.getPortalSetting("WebApp", "/nps");
    }

    /** 
     * @return The fully qualified location path of the resource set.
     */
    public static String getResourceSetPath()
    {
        File resourceSetFile = getResourceSetFile();
        return resourceSetFile == null ? null : resourceSetFile.getAbsolutePath();
    }
    
    /** 
     * @return The File object for the location path of the resource set, or null if no real path is available.
     */
    public static File getResourceSetFile() 
    {
        // Goes through getRealPath("/"). A missing initialization, or a compressed war in the
        // servlet branch, therefore yields null both here and in getResourceSetPath.
        String realPath = getRealPath("/");
        return realPath == null ? null : new File(realPath);
    }
    
    /** 
     * Call to get whether the war file is compressed.
     * @return true if the war file is compressed.
     */    
    public static boolean isCompressedWar()
    {
        return isCompressedWar(getStaticServletContext());
    }
    
    /** 
     * Call to get whether the war file is compressed.
     * @param context context for the war file.
     * @return true if the war file is compressed.
     */
    public static boolean isCompressedWar(javax.servlet.ServletContext context)
    {
        // ServletContext.getRealPath returns null when the container cannot map a path onto the
        // filesystem, which is the case for content served from an unexpanded war; that null is
        // the whole test.
        return null == context.getRealPath("/");
    }
    
    
    /**
     * Saves the original HttpServletRequest object so that it can be retrieved later.
     * @param req Original request object.
     * @param session Session for which the request is to be saved.
     */
    public static void saveOSRequest(HttpServletRequest req, PortalSession session)
    {
        FwUtils.saveOSRequest(req);
    }
}
