/*
 * Collects everything the home page JSP shows and puts it on the request as attributes. `execute`
 * first writes the home image settings through `readHomeImageInfo`, then chooses the page and
 * flags hidden tasks. It then builds the localized login message from the host, the user id and
 * the access-mode text, and finally adds the non-SSL warning, the module-install flag and the
 * modules URL. Nothing is returned: the JSP reads only the request attributes set here.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.MUtils;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.config.ModuleManager;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
* Sets up the home page: the home image, the login message and the various page flags.
* The home image settings are read from the config system.
*/

public class HomePageTask extends MTask
{
	public void execute(MContext context)
	{									
		HttpServletRequest req = context.getRequest();
		
		SystemConfig config = SystemConfig.getSystemConfig(context);

		Properties resultStrings = new Properties();

		// Writes the image location and the show flag straight onto the request; the config object
		// is the one fetched above.
		readHomeImageInfo(req, resultStrings, config);	
		
		setUIPage("fw/HomePage.jsp");
		
		// If the user has hidden tasks, flag it for the page
		if (!FwUtils.isParamTrue("firstTime", context))
		{
			// The hidden-task list comes from the auth attributes, and the flag is only checked
			// when the `firstTime` parameter is not true. An absent or empty list leaves
			// `hiddenTasks` unset rather than setting it to false.
			ArrayList array = (ArrayList)context.getAuthAttribute("fw.HiddenTasks");
			if ((array != null) && (array.size() > 0))
			{
				context.getRequest().setAttribute("hiddenTasks", "true");
			}
		}
		
		String modeKey = null;
		String mode = eMFrameUtils.getAccessMode(context);
		// The string compares are written constant-first, so a null mode is safe here. Any mode
		// other than the three named ones, null included, falls through to the `TreeDown` resource
		// key.
		if ("Unrestricted".equals(mode))
		{
			modeKey = "HomePage.UnrestrictedAccessWithAccess";
		}
		else if ("CollectionOwner".equals(mode))
		{
			modeKey = "HomePage.CollectionOwnerAccessWithAccess";
		}
		else if ("Assigned".equals(mode))
		{
			modeKey = "HomePage.AssignedAccessWithAccess";
		}
		else // probably "TreeDown"
		{
			modeKey = "HomePage.TreeDownAccessWithAccess";
		}
		String modeWithAccess = eMFrameUtils.getLocalizedString("FwResources", modeKey, context);
		
		String logginMessagePattern = eMFrameUtils.getLocalizedString("FwResources", "HomePage.LoginMessage", context);		
		// The pattern's three placeholders are filled in order: 0 is the bold host name, 1 is the
		// bold user id and 2 is the access-mode text.
		String[] loginMessageParams = new String[3];
		loginMessageParams[0] = "<b>" + eMFrameUtils.toDisplay(FwAuthUtils.getFriendlyHostName(context.getRequest())) + "</b>";
		loginMessageParams[1] = "<b>" + eMFrameUtils.toDisplay(FwAuthUtils.getUserFullId(context.getRequest())) + "</b>";
        String modeStr = modeWithAccess;
        // Only the browser device type gets the mode text wrapped in a link that toggles the
        // `modeDetails` element. The plain `modeWithAccess` is still stored on its own below for
        // the page to use.
        if ("browser".equals(FwUtils.getDeviceType(context.getSession())))
        {
            modeStr = "<a href=\"#\" onClick=\"javascript:toggleDivDisplay('modeDetails')\">" + modeWithAccess + "</a>";
        }
		loginMessageParams[2] = modeStr;
	    String loginMessage = eMFrameUtils.formatMessage(logginMessagePattern, loginMessageParams);
	    context.getRequest().setAttribute("loginMessage", loginMessage);
	    context.getRequest().setAttribute("modeWithAccess", modeWithAccess);
	    
		// determine if need to display warning for server running without SSL
		if (!context.getRequest().getScheme().equals("https"))
		{
	    	// This is reached only when the request scheme is not `https`; over `https` the
	    	// `warnNonSecure` attribute is never set.
	    	String sWarnNonSecure = SystemConfig.getSystemConfig(context).getSetting("Security.Warn.nonSecure");
	    	context.getRequest().setAttribute("warnNonSecure", sWarnNonSecure);
		}
	    
	    // `&&` short-circuits, so `ModuleManager` is asked about new modules only for users who
	    // may configure.
	    boolean bShowModulesToInstall = FwUtils.canConfigureiManager(context.getRequest()) && ModuleManager.areNewModulesPresent();
	    context.getRequest().setAttribute("showModuleInstall", String.valueOf(bShowModulesToInstall));
	    
	    context.getRequest().setAttribute("modulesUrl", MUtils.getModulesUrl(context));
	}
	
	private void readHomeImageInfo(HttpServletRequest req, Properties resultStrings, SystemConfig config)
	{	
		String imageLoc = config.getSetting("LookAndFeel_HomeImage", LookAndFeelDefaults.HomeImage);
		
		// The home image can be suppressed fully by adding this setting to the config system
		
		Boolean bShowHomeImage = new Boolean(true);	
		
		// The default is the string "true". `Boolean.valueOf(String)` yields true only for "true"
		// in any letter case, so any other configured value hides the image.
		bShowHomeImage = Boolean.valueOf(config.getSetting("LookAndFeel_ShowHomeImage", String.valueOf(bShowHomeImage)));
			
		req.setAttribute("LookAndFeel_ShowHomeImage", String.valueOf(bShowHomeImage));
		req.setAttribute("LookAndFeel_HomeImage", imageLoc);
	}


}
