/*
 * Builds the restrictions page for remembered browser credentials, cookie lifetime, forced
 * authentication and self-administration, and saves the posted values first when subAction is
 * Restrictions.modify. getAdminParams checks the form while building the property table. Any
 * exception it throws, such as a non-numeric cookie lifetime, is caught in execute and shown as
 * Status.Error. In that case setProperties is never reached, so nothing is saved. The current
 * values are rendered after the buttons.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * The AdminRestrictions class sets the cookie and authentication restrictions.
 *
 */

public class AdminRestrictions
		extends AdminBaseCommand
		implements AdminConstants
{
	/**
	 * Constructor for the AdminRestrictions object
	 */
	public AdminRestrictions()
	{
	}

	/**
	 * Shows the restriction settings and saves them when requested.
	 *
	 * @exception Exception if the page cannot be built
	 */
	public void execute(DirectoryGroup dg, Hashtable hParams, HttpServletRequest servlet_req)
			throws Exception
	{
		super.execute(dg, hParams, servlet_req);

		openXMLSectionHeader("ConfigDetail");
		addLocXMLKeyPair("Title.Label", "Admin.Restrictions.Label");
		openXMLSectionHeader("EditSection");
		addLocXMLKeyPair("Description", "Admin.Restrictions.Description");

		try
		{
			if (hParams.containsKey("subAction"))
			{
				String sub_action = m_servletUtil.getRequiredCommandValue(hParams, "subAction");
				if (sub_action.equals("Restrictions.modify"))
				{
					// Modify the restrictions.
					m_admin.setProperties(getAdminParams());
					addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
				}
			}
		}
		catch (Exception ex)
		{
			addXMLKeyPair("Status.Error", ex.toString());
		}

		openXMLSectionHeader("Buttons");

		openXMLSectionHeader("SubmitButton");
		addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
		addXMLKeyPair("Button.Action", "<![CDATA[com.novell.eguide.admin.AdminRestrictions&subAction=Restrictions.modify]]>");
		closeXMLSectionHeader("SubmitButton");

		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		String help = getHelpDocURL("ad_restrictions.htm");
		addXMLKeyPair("Button.Action", "<![CDATA[" + help + "]]>");
		closeXMLSectionHeader("LinkText");

		closeXMLSectionHeader("Buttons");

		// Settings are read back from m_admin after any save, so the page reflects what was just
		// stored.
		addXMLCheckboxSetting("BrowserRememberCredentials",
				m_servletUtil.getLocString(m_hParams, "Admin.AllowCookie.Label"), m_admin.isBrowserCookieEnabled());

		addXMLTextSetting("CookieExpirationTimeInSeconds",
				m_servletUtil.getLocString(m_hParams, "Admin.CookieExpire.Label"), m_admin.getCookieTimeOut());

		addXMLCheckboxSetting("ForcedAuthentication",
				m_servletUtil.getLocString(m_hParams, "Admin.ForceAuthentication.Label"), m_admin.isForcedAuthentication());

		addXMLCheckboxSetting("EnableSelfAdmin",
				m_servletUtil.getLocString(m_hParams, "Admin.EnableSelfAdmin.Label"), m_admin.isSelfAdmin());


		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
	}

	/**
	 * Builds the settings to save from the request parameters.
	 */
	private Hashtable getAdminParams()
			throws Exception
	{
		// Each checkbox is stored as "true" whenever getRequiredCommandValue returns anything
		// non-null, including an empty string.
		Hashtable adminParams = new Hashtable();

		// enable cookie
		if (m_servletUtil.getRequiredCommandValue(m_hParams, "BrowserRememberCredentials") != null)
		{
			adminParams.put("BrowserRememberCredentials", "true");
		}
		else
		{
			adminParams.put("BrowserRememberCredentials", "false");
		}

		// cookie expiration
		if (m_servletUtil.getRequiredCommandValue(m_hParams, "CookieExpirationTimeInSeconds") != null)
		{
			// The parse only checks the value, and the original string is what gets stored.
			// Example: "3600" passes and is saved as "3600", while "1h", "" or a value past the
			// int range such as "99999999999" throws the localized not-a-number error.
			try
			{
				Integer.parseInt(m_servletUtil.getRequiredCommandValue(m_hParams, "CookieExpirationTimeInSeconds"));
			}
			catch (NumberFormatException e)
			{
				throw new Exception(m_servletUtil.getLocString(m_hParams, "CookieExprNotNumberError.Label"));
			}
			adminParams.put("CookieExpirationTimeInSeconds",
					m_servletUtil.getRequiredCommandValue(m_hParams, "CookieExpirationTimeInSeconds"));
		}
		else
		{
			// A missing lifetime aborts the whole save instead of falling back to a default.
			throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingCookieExprError.Label"));
		}

		// enable force authentication
		if (m_servletUtil.getRequiredCommandValue(m_hParams, "ForcedAuthentication") != null)
		{
			adminParams.put("ForcedAuthentication", "true");
		}
		else
		{
			adminParams.put("ForcedAuthentication", "false");
		}

		// self admin
		if (m_servletUtil.getRequiredCommandValue(m_hParams, "EnableSelfAdmin") != null)
		{
			adminParams.put("EnableSelfAdmin", "true");
		}
		else
		{
			adminParams.put("EnableSelfAdmin", "false");
		}

		return adminParams;
	}

	public String getFileName()
	{
		return ("adminconfigdetail");
	}
}
