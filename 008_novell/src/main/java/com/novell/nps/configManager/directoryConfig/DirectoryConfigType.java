/*
 * Records whether the configuration is typical or custom in the shared parameters table. getData
 * either stores the posted choice or renders the current one. getConfigType is where the value is
 * read back.
 */
package com.novell.nps.configManager.directoryConfig;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Wizard page of the kind of configuration: typical (the wizard picks what it can) or custom
 * (every page is shown).
 */
public class DirectoryConfigType implements DirectoryConfigInterface
{
	static final String ACTION = "Type";
	private static final String PARAMETER_ACTION = "ACTION";
	static final String PARAMETER_CONFIG_TYPE = "PARAMETER_CONFIG_TYPE";
	static final String TYPE_TYPICAL = "TYPE_TYPICAL";
	static final String TYPE_CUSTOM = "TYPE_CUSTOM";

	public String[] getActionNames()
	{
		String[] saRet = { ACTION };
		return saRet;
	}

	public String getData(HttpServletRequest request, Hashtable htParameters)
	{
		if (null == request)
			return null;
		if (ACTION.equals(request.getParameter(PARAMETER_ACTION)))
		{
			String sType = DirectoryConfigWizard.getParameter(request, PARAMETER_CONFIG_TYPE);
			// Any value other than TYPE_CUSTOM, including a missing field, is stored as
			// TYPE_TYPICAL, so after a post the table holds one of the two constants.
			htParameters.put(PARAMETER_CONFIG_TYPE, TYPE_CUSTOM.equals(sType) ? TYPE_CUSTOM : TYPE_TYPICAL);
			return null;
		}
		return DirectoryConfigWizard.getPageXML(ACTION, "DirectoryConfigType", null,
			DirectoryConfigWizard.element(PARAMETER_CONFIG_TYPE, getConfigType(htParameters)));
	}

	public SummaryItem doConfig(Hashtable htParameters)
	{
		return null;
	}

	public String getProgress()
	{
		return null;
	}

	public void reset(Hashtable htParameters)
	{
	}

	/** TYPE_CUSTOM or TYPE_TYPICAL (the default). */
	static String getConfigType(Hashtable htParameters)
	{
		// This also covers the silent configure, where the value comes straight from the
		// properties file. A missing or misspelled value reads as typical.
		return TYPE_CUSTOM.equals(htParameters.get(PARAMETER_CONFIG_TYPE)) ? TYPE_CUSTOM : TYPE_TYPICAL;
	}
}
