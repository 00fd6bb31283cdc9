/*
 * doConfig reads the PCO and the directory connection that the PCO and LDAP pages cached in the
 * shared table, so those pages must have run first. If either cannot be had, no rights are granted
 * and the wizard goes on.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.configManager.PCO;
import com.novell.nps.utils.Log;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Wizard step of the portal's gadgets: grants the rights the portal needs on its gadgets. It asks
 * nothing, so it shows no page.
 */
public class DirectoryConfigGadgets implements DirectoryConfigInterface
{
	static final String ACTION = "Gadgets";
	private static final String KEY_PROGRESS = "Progress_Gadgets";
	private static final String DT = "DirectoryConfigGadgets";

	public String[] getActionNames()
	{
		// A new array each call, so callers cannot change the action list.
		String[] saRet = { ACTION };
		return saRet;
	}

	public String getData(HttpServletRequest request, Hashtable htParameters)
	{
		// Null tells the wizard to move on, so the page is always skipped.
		return null;
	}

	public SummaryItem doConfig(Hashtable htParameters)
	{
		PCO pco = DirectoryConfigPCO.getPCO(htParameters);
		// With no readable PCO the step does nothing, and nothing is reported.
		if (null != pco)
		{
			try
			{
				pco.grantGadgetRights(DirectoryConfigLDAP.getPortalConnection(htParameters));
			}
			catch (Exception e)
			{
				// A failed grant is only logged, so the wizard's remaining steps still run.
				Log.log(DT, Log.LOG_HIGH, e);
			}
		}
		// Always null, so this step adds no summary item.
		return null;
	}

	public String getProgress()
	{
		// The bundle is looked up with the JVM's default locale, not the user's; a missing key
		// throws MissingResourceException.
		return ResourceBundle.getBundle("com.novell.nps.configManager.directoryConfig.DirectoryConfig",
			Locale.getDefault()).getString(KEY_PROGRESS);
	}

	public void reset(Hashtable htParameters)
	{
	}
}
