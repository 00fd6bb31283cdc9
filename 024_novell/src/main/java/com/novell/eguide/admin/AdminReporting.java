/*
 * Builds the reporting settings page. When subAction is Reporting.modify it saves the Debug and
 * XSLDebug flags, and when it is clearXSLCache it empties the XSL template cache held by
 * XSLCacheManager. After that it renders the Save button, the help link, the cache button and the
 * two checkboxes with their current values. Both actions post back to this same command, so the
 * status line reports the result of the previous click.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.XSLCacheManager;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * The AdminReporting class sets the debug and reporting settings.
 *
 */

public class AdminReporting
		extends AdminBaseCommand
		implements AdminConstants
{
	/**
	 * Constructor for the AdminReporting object
	 */
	public AdminReporting()
	{
	}

	/**
	 * Shows the reporting settings and saves them or clears the XSL cache
	 * when requested.
	 *
	 * @exception Exception if the page cannot be built
	 */
	public void execute(DirectoryGroup dg, Hashtable hParams, HttpServletRequest servlet_req)
			throws Exception
	{
		super.execute(dg, hParams, servlet_req);

		openXMLSectionHeader("ConfigDetail");
		addLocXMLKeyPair("Title.Label", "Admin.Reporting.Label");
		openXMLSectionHeader("EditSection");
		addLocXMLKeyPair("Description", "Admin.Reporting.Description");

		try
		{
			// Actions run before the checkboxes are drawn, so a saved change shows on the same
			// response.
			if (hParams.containsKey("subAction"))
			{
				String sub_action = getCommandValue(hParams, "subAction");
				if (sub_action.equals("Reporting.modify"))
				{
					// Save the reporting settings.
					m_admin.setProperties(getAdminParams());
					addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
				}
				else if (sub_action.equals("clearXSLCache"))
				{
					// Clear the cached XSL templates
					XSLCacheManager.getInstance(m_log).clearTemplatesCache();
					addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
				}
			}
		}
		catch (Exception ex)
		{
			// The exception text goes under the same Status key used for success messages.
			addXMLKeyPair("Status", ex.toString());
		}

		openXMLSectionHeader("Buttons");

		openXMLSectionHeader("SubmitButton");
		addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
		addXMLKeyPair("Button.Action", "<![CDATA[com.novell.eguide.admin.AdminReporting&subAction=Reporting.modify]]>");
		closeXMLSectionHeader("SubmitButton");

		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		String help = getHelpDocURL("ad_reporting_debug.htm");
		addXMLKeyPair("Button.Action", "<![CDATA[" + help + "]]>");
		closeXMLSectionHeader("LinkText");

		// The cache-clearing control is a button link whose action carries only its own subAction.
		String action = "<![CDATA[com.novell.eguide.admin.AdminReporting&subAction=clearXSLCache]]>";
		addXMLButtonLink(m_servletUtil.getLocString(m_hParams, "Admin.ReportingClearXSLCache.Label"), action);

		closeXMLSectionHeader("Buttons");

		addXMLCheckboxSetting("Debug", m_servletUtil.getLocString(m_hParams, "Admin.ReportingDebug.Label"), m_admin.isDebug());
		addXMLCheckboxSetting("XSLDebug", m_servletUtil.getLocString(m_hParams, "Admin.ReportingXSLDebug.Label"), m_admin.isXSLDebug());


		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
	}

	/**
	 * Builds the settings to save from the request parameters.
	 */
	private Hashtable getAdminParams()
			throws Exception
	{
		// An unchecked box arrives missing or empty, so each flag is stored as "false" in that
		// case and as "true" for any other value. Both keys are always present.
		Hashtable adminParams = new Hashtable();

		// Debug
		if (getCommandValue(m_hParams, "Debug") != null &&
				getCommandValue(m_hParams, "Debug").length() != 0)
		{
			adminParams.put("Debug", "true");
		}
		else
		{
			adminParams.put("Debug", "false");
		}

		// XSLDebug
		if (getCommandValue(m_hParams, "XSLDebug") != null &&
				getCommandValue(m_hParams, "XSLDebug").length() != 0)
		{
			adminParams.put("XSLDebug", "true");
		}
		else
		{
			adminParams.put("XSLDebug", "false");
		}


		return adminParams;
	}

	public String getFileName()
	{
		return ("adminconfigdetail");
	}
}
