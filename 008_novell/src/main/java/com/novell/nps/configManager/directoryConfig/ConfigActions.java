/*
 * Hands the servlet to the shared web-application utilities and supplies the wizard's
 * configuration steps.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.WebappUtil;

import javax.servlet.http.HttpServlet;

public class ConfigActions
	{
	
	/**
	 * Initialize this plug-in with its context and caller
	 */
	public static void init(HttpServlet servlet)
		{
		WebappUtil.init(servlet);
		}

	public static final DirectoryConfigInterface[] getActions()
		{
		// Each call builds a new array of new step objects, in the order listed here.
		DirectoryConfigInterface[] configActions = { new DirectoryConfigLDAP(), new DirectoryConfigType(),
			new DirectoryConfigPCO(), new DirectoryConfigPublicUser(), new DirectoryConfigPortalContainers(),
			new DirectoryConfigGadgets(), new DirectoryConfigPortalModules(), new DirectoryConfigSummary() };
		return configActions;
		}
	}
