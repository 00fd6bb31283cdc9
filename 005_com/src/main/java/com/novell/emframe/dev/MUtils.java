/*
 * Builds URLs for module resources under the web application's context path. Both a servlet
 * request and a task context lead into the same helpers. getUrl sends .gif names to a module's
 * images folder and routes other names through the compatibility path lookup.
 */
package com.novell.emframe.dev;

import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;

import javax.servlet.http.HttpServletRequest;

public class MUtils {
	
	/**
	* Get the path to the modules area.
	*/
	public static String getModulesUrl(HttpServletRequest req)
    {
		// Resolves the task context from the request, then uses that context's own request.
		return getModulesUrl(FwUtils.getTaskContext(req));
    }
	
	public static String getModulesUrl(MContext context)
    {
        // Throws NullPointerException if getRequest returns null, as the interface default does.
        String webappName = context.getRequest().getContextPath();
        // For context path /nps this gives /nps/portal/modules.
        return (new StringBuffer()).append(webappName).append("/portal/modules").toString();
    }
	
	public static String getPath(HttpServletRequest req, String moduleAndFileName)
    {
        // Any Throwable is printed and turned into an empty string, so getUrl then yields only the
        // context path.
        try
        {
             return NPSCompatUtils.getPath(req, moduleAndFileName);
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
             return "";
        }
    }
	/**
	* Express page/moduleAndFileName as a module name and page to derive
	* actual url
	*/
	public static String getUrl(String moduleAndFileName, HttpServletRequest req)
	{
		String url = null;
		String webappName = req.getContextPath();
		if(moduleAndFileName.endsWith(".gif"))
        {
            String module = eMFrameUtils.getModuleFromFullName(moduleAndFileName);
            String gif = eMFrameUtils.getPageFromFullName(moduleAndFileName);
            // A gif whose module is dir resolves under the dev module's images/dir folder.
            if(module.equals("dir"))
            {
                url = (new StringBuffer()).append(getModulesUrl(req)).append("/dev/images/dir/").append(gif).toString();
            } else
            {
                url = (new StringBuffer()).append(getModulesUrl(req)).append("/").append(module).append("/images/").append(gif).toString();
            }
        } else
		{
			// Rewrites the prefix, so dir/page.jsp becomes dev/page.jsp.
			if(moduleAndFileName.startsWith("dir/"))
            {
                moduleAndFileName = (new StringBuffer()).append("dev/").append(moduleAndFileName.substring(4)).toString();
		}

            // This check runs after the dir/ check, so /dir/x is not rewritten, and only one
            // leading slash is stripped.
            if(moduleAndFileName.startsWith("/"))
            {
                moduleAndFileName = moduleAndFileName.substring(1);
		}

            url = (new StringBuffer()).append(webappName).append(getPath(req, moduleAndFileName)).toString();
		}
		return url;
	}
	
    public static String getLocalizedString(String resBundle, String displayNameKey, String defaultValue, MContext taskContext)
    {
          // The context's locale is passed between the key and the default value.
          return eMFrameUtils.getLocalizedString(resBundle, displayNameKey, taskContext.getLocale(), defaultValue);
    }
    
}
