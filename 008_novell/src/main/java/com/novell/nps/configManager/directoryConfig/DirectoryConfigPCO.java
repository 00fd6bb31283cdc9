/*
 * getData checks the submitted choice and records a summary line. doConfig later creates the PCO
 * when no existing one is used. The PCO read from the directory, and the version it had, are
 * cached in the shared table for the other steps, such as the gadgets step, which need the LDAP
 * page's connection.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.PCO;
import com.novell.nps.utils.Log;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Wizard page of the portal configuration object (PCO): use an existing one (USE_PCO) or create a
 * new one at the given DN with its password, and the context path the portal's web application
 * is served under.
 */
public class DirectoryConfigPCO implements DirectoryConfigInterface
{
	static final String ACTION = "PCO";
	private static final String PARAMETER_ACTION = "ACTION";
	static final String PARAMETER_USE_PCO = "PARAMETER_USE_PCO";
	static final String PARAMETER_PCO_DN = "PARAMETER_PCO_DN";
	static final String PARAMETER_PCO_PASSWORD = "PARAMETER_PCO_PASSWORD";
	static final String PARAMETER_WEB_APP_SERVER_CONTEXT_PATH = "PARAMETER_WEB_APP_SERVER_CONTEXT_PATH";
	/**
	 * These are table keys for cached values, not request parameters.
	 */
	private static final String KEY_PCO = "KEY_PCO";
	private static final String KEY_OLD_PCO_VERSION = "KEY_OLD_PCO_VERSION";
	private static final String KEY_PROGRESS = "Progress_PCO";
	private static final String KEY_SUMMARY = "Summary_PCO";
	private static final String ERROR_NO_PCO_DN = "ERROR_NO_PCO_DN";
	private static final String ERROR_NO_PCO = "ERROR_NO_PCO";
	private static final String DEFAULT_CONTEXT_PATH = "/nps";
	private static final String DT = "DirectoryConfigPCO";

	/**
	 * Error key shown on the redisplayed page; it is cleared at each getData and on reset.
	 */
	private String m_sError = null;

	public String[] getActionNames()
	{
		String[] saRet = { ACTION };
		return saRet;
	}

	public String getData(HttpServletRequest request, Hashtable htParameters)
	{
		// With no request there is nothing to show, and null lets the wizard move on.
		if (null == request)
			return null;
		m_sError = null;
		if (ACTION.equals(request.getParameter(PARAMETER_ACTION)))
		{
			// Checkbox: an absent parameter stores "false".
			htParameters.put(PARAMETER_USE_PCO, String.valueOf(null != request.getParameter(PARAMETER_USE_PCO)));
			String[] saFields = { PARAMETER_PCO_DN, PARAMETER_PCO_PASSWORD, PARAMETER_WEB_APP_SERVER_CONTEXT_PATH };
			for (int i = 0; i < saFields.length; i++)
			{
				String sValue = DirectoryConfigWizard.getParameter(request, saFields[i]);
				// Empty input keeps the earlier value, so a blank password or context path leaves
				// what was stored before (or the "/nps" default).
				if (null != sValue && 0 < sValue.length())
					htParameters.put(saFields[i], sValue);
			}
			// Clears the cached PCO and old version so that a changed DN is read again and its
			// version recorded afresh.
			htParameters.remove(KEY_PCO);
			htParameters.remove(KEY_OLD_PCO_VERSION);
			// The DN is checked first. Readability is tested only when an existing PCO is to be
			// used; a new PCO's DN is not checked until doConfig.
			if (null == getPCODN(htParameters))
				m_sError = ERROR_NO_PCO_DN;
			else if (isPCO(htParameters) && null == getPCO(htParameters))
				m_sError = ERROR_NO_PCO;
			else
			{
				// The summary line shows the PCO DN; returning null then moves the wizard on.
				DirectoryConfigWizard.addSummaryItem(htParameters, ACTION, getResourceString(KEY_SUMMARY),
					new String[] { getPCODN(htParameters) });
				return null;
			}
		}
		// The password is never written back into the page.
		return DirectoryConfigWizard.getPageXML(ACTION, "DirectoryConfigPCO", m_sError,
			(isPCO(htParameters) ? "<" + PARAMETER_USE_PCO + "/>" : "")
			+ DirectoryConfigWizard.element(PARAMETER_PCO_DN, getPCODN(htParameters))
			+ DirectoryConfigWizard.element(PARAMETER_WEB_APP_SERVER_CONTEXT_PATH, getWebAppServerContextPath(htParameters)));
	}

	/** Creates the PCO unless an existing one is used. */
	public SummaryItem doConfig(Hashtable htParameters)
	{
		// An existing PCO is left as it is.
		if (!isPCO(htParameters))
		{
			try
			{
				PCO pco = new PCO();
				// The new object is stamped with the running portal's version.
				pco.setVersion(NPSVersion.getPortalVersion().toString());
				pco.createObject(DirectoryConfigLDAP.getPortalConnection(htParameters), getPCODN(htParameters),
					getPCOPassword(htParameters));
				// Drops any cached PCO so the next getPCO reads the newly created object.
				htParameters.remove(KEY_PCO);
			}
			catch (Exception e)
			{
				// A failed creation is only logged; doConfig returns null either way and the
				// wizard goes on.
				Log.log(DT, Log.LOG_HIGH, "Cannot create the PCO " + getPCODN(htParameters), e);
			}
		}
		return null;
	}

	public String getProgress()
	{
		return getResourceString(KEY_PROGRESS);
	}

	public void reset(Hashtable htParameters)
	{
		m_sError = null;
	}

	/** True when an existing PCO is used. */
	static boolean isPCO(Hashtable htParameters)
	{
		return Boolean.valueOf((String) htParameters.get(PARAMETER_USE_PCO)).booleanValue();
	}

	static String getPCODN(Hashtable htParameters)
	{
		return (String) htParameters.get(PARAMETER_PCO_DN);
	}

	static String getPCOPassword(Hashtable htParameters)
	{
		return (String) htParameters.get(PARAMETER_PCO_PASSWORD);
	}

	/**
	 * Returns the PCO read from the directory (kept for the other pages), or null when it cannot
	 * be read. The version it had when first read is kept as the old version.
	 */
	static PCO getPCO(Hashtable htParameters)
	{
		// Reused from the table once read.
		PCO pco = (PCO) htParameters.get(KEY_PCO);
		if (null == pco && null != getPCODN(htParameters))
		{
			try
			{
				PortalConnection portalConn = DirectoryConfigLDAP.getPortalConnection(htParameters);
				// Without a login nothing is cached, so the next call tries again.
				if (null != portalConn)
				{
					pco = new PCO(portalConn, getPCODN(htParameters));
					htParameters.put(KEY_PCO, pco);
					// Only the first version seen is kept; getData clears it on every submission
					// of this page.
					if (null == htParameters.get(KEY_OLD_PCO_VERSION) && null != pco.getVersion())
						htParameters.put(KEY_OLD_PCO_VERSION, pco.getVersion());
				}
			}
			catch (Exception e)
			{
				Log.log(DT, Log.LOG_HIGH, "Cannot read the PCO " + getPCODN(htParameters), e);
			}
		}
		return pco;
	}

	static String getPCOGUID(Hashtable htParameters) throws Exception
	{
		// Needs a working login; with no connection the call throws.
		return DirectoryConfigLDAP.getPortalConnection(htParameters).getObjectGUID(getPCODN(htParameters));
	}

	/** Version of the existing PCO before this configuration, or null. */
	static String getOldPCOVersion(Hashtable htParameters)
	{
		return (String) htParameters.get(KEY_OLD_PCO_VERSION);
	}

	static String getWebAppServerContextPath(Hashtable htParameters)
	{
		String sPath = (String) htParameters.get(PARAMETER_WEB_APP_SERVER_CONTEXT_PATH);
		// Falls back to "/nps" when no path was ever stored; blank input never replaces it, since
		// getData skips empty values.
		return (null == sPath) ? DEFAULT_CONTEXT_PATH : sPath;
	}

	private static String getResourceString(String sKey)
	{
		// This bundle is shared with the gadgets step and read with the JVM's default locale.
		return ResourceBundle.getBundle("com.novell.nps.configManager.directoryConfig.DirectoryConfig",
			Locale.getDefault()).getString(sKey);
	}
}
