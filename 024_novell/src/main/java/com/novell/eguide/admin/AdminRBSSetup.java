/*
 * Builds the XML model for the role-based services settings page, and when the request carries
 * subAction=modify it saves the posted values first. execute writes the status line, a Save button
 * that posts back to this same command with subAction=modify, and a help link. It then has
 * getDefaults emit the current settings as checkbox and option fields. getAdminParams turns the
 * posted fields into a property table. getDefaults also probes the web server for two known paths
 * through CheckForIManager: if one answers it adds a launch link, and if neither does it adds a
 * plain label.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryGroup;

import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;

/**
 * The AdminRBSSetup displays and saves the role-based services settings.
 */

public class AdminRBSSetup
		extends AdminBaseCommand
		implements AdminConstants
{
	/**
	 * These names serve as the request parameter names, as the property keys passed to
	 * setProperties and as the names of the rendered fields. Save and display stay matched only
	 * while the same strings are used on both sides.
	 */
	private String ENABLE_RBS = "Role.EnableRBS";
	private String DISCOVERY_LEVEL = "Role.discoveryDomain";
	private String ENABLE_RBS_DG = "Role.EnableRBSDG";
	private String DG_DOMAIN = "Role.DGDomain";
	private String DG_TYPE = "Role.DGType";

	public AdminRBSSetup()
	{
	}

	public void execute(DirectoryGroup dg, Hashtable hParams, HttpServletRequest servlet_req)
			throws Exception
	{
		super.execute(dg, hParams, servlet_req);

		// Sections opened here are closed at the end in reverse order, so any new output must nest
		// inside EditSection.
		openXMLSectionHeader("ConfigDetail");
		addLocXMLKeyPair("Title.Label", "Admin.RBS.Setup.Title");
		openXMLSectionHeader("EditSection");
		addLocXMLKeyPair("Description", "Admin.RBS.Setup.Description");

		// Process the commands if we have any from the previous invocation.
		try
		{
			// The save runs before getDefaults renders the settings, so the page shows the values
			// that were just stored.
			if (hParams.containsKey("subAction"))
			{
				String sub_action = getCommandValue(hParams, "subAction");
				if (sub_action.equals("modify"))
				{
					// Save the RBS settings.
					m_admin.setProperties(getAdminParams());
					addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
				}
			}
		}
		catch (Exception ex)
		{
			// A failed save is reported on the page instead of aborting it, so the form is still
			// drawn with the stored values.
			addXMLKeyPair("Status.Error", ex.toString());
		}

		openXMLSectionHeader("Buttons");

		// The CDATA wrapper keeps the & in the query string from being read as XML markup.
		String action = "<![CDATA[com.novell.eguide.admin.AdminRBSSetup&subAction=modify]]>";
		addXMLSubmitButton("Admin.Save.Label", action, "RBS.save");

		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		String help = getHelpDocURL("ad_rbs_setup.htm");
		addXMLKeyPair("Button.Action", "<![CDATA[" + help + "]]>");
		closeXMLSectionHeader("LinkText");

		closeXMLSectionHeader("Buttons");

		// Called after the buttons, so the setting fields follow them inside EditSection.
		getDefaults(servlet_req);

		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
	}

	/**
	 * Checkbox keys are always written: "true" when any non-empty value arrives and "false"
	 * otherwise. The three choice keys are added only when the parameter is present, so a missing
	 * choice is not passed to setProperties at all.
	 */
	private Hashtable getAdminParams()
			throws Exception
	{
		Hashtable adminParams = new Hashtable();

		// RBS Enabled CheckBox
		if (getCommandValue(m_hParams, ENABLE_RBS) != null && getCommandValue(m_hParams, ENABLE_RBS).length() != 0)
		{
			adminParams.put(ENABLE_RBS, "true");
		}
		else
		{
			adminParams.put(ENABLE_RBS, "false");
		}

		// Level Discovery Choice
		if (getCommandValue(m_hParams, DISCOVERY_LEVEL) != null)
		{
			adminParams.put(DISCOVERY_LEVEL, getCommandValue(m_hParams, DISCOVERY_LEVEL));
		}

		// RBS Discovery for DGs Enabled CheckBox
		if (getCommandValue(m_hParams, ENABLE_RBS_DG) != null && getCommandValue(m_hParams, ENABLE_RBS_DG).length() != 0)
		{
			adminParams.put(ENABLE_RBS_DG, "true");
		}
		else
		{
			adminParams.put(ENABLE_RBS_DG, "false");
		}

		// Domain context for DGs Choice
		if (getCommandValue(m_hParams, DG_DOMAIN) != null)
		{
			adminParams.put(DG_DOMAIN, getCommandValue(m_hParams, DG_DOMAIN));
		}

		// DGs Type Choice
		if (getCommandValue(m_hParams, DG_TYPE) != null)
		{
			adminParams.put(DG_TYPE, getCommandValue(m_hParams, DG_TYPE));
		}

		return adminParams;
	}

	private void getDefaults(HttpServletRequest request)
			throws Exception
	{
		// The discovery level and the DG domain fields share these three choices.
		Vector choiceL = new Vector();
		choiceL.add("root");
		choiceL.add("partition");
		choiceL.add("container");

		Vector choiceL1 = new Vector();
		// The & forces the CDATA wrapper on these values, and the stored DG type is wrapped the
		// same way below so that it has the same form as these entries.
		choiceL1.add("<![CDATA[DynamicGroupObjectsOnly]]>");
		choiceL1.add("<![CDATA[DynamicGroupObjects&AuxClasses]]>");

		addXMLCheckboxSetting(ENABLE_RBS, m_servletUtil.getLocString(m_hParams, "Admin.RBS.Enabled.Label"), m_admin.isRBSEnabled());
		addXMLOptionSetting(DISCOVERY_LEVEL, m_servletUtil.getLocString(m_hParams, "Admin.RBS.Discovery.Label"), m_admin.getRBSLevel(), choiceL);
		addXMLCheckboxSetting(ENABLE_RBS_DG, m_servletUtil.getLocString(m_hParams, "Admin.RBS.EnabledDG.Label"), m_admin.isDGRBSEnabled());
		addXMLOptionSetting(DG_DOMAIN, m_servletUtil.getLocString(m_hParams, "Admin.RBS.DGDomain.Label"), m_admin.getDGDomain(), choiceL);
		addXMLOptionSetting(DG_TYPE, m_servletUtil.getLocString(m_hParams, "Admin.RBS.DGType.Label"), "<![CDATA[" + m_admin.getDGType() + "]]>", choiceL1);

		String server = null;
		// The 1.5 path is tried first, and the 2.0 path only when that probe returns null, so a
		// page with neither present makes two network attempts.
		if ((server = CheckForIManager(request, "1.5")) != null)
		{
			openXMLSectionHeader("Setting");
			addXMLKeyPair("Type", "Link2");
			addXMLKeyPair("Name", "IManage_Link");
			addXMLKeyPair("Label", m_servletUtil.getLocString(m_hParams, "CreateRolesTasks.Label"));
			addXMLKeyPair("LinkName", m_servletUtil.getLocString(m_hParams, "LaunchiManager.Label"));
			// For 1.5 the link points at the webacc path on the found server plus a trailing ?,
			// not at the probed eMFrame path.
			String strJnlpFile = "/" + "webacc";
			addXMLKeyPair("Value", "<![CDATA[" + server + strJnlpFile + "?" + "]]>");
			closeXMLSectionHeader("Setting");
		}
		else if ((server = CheckForIManager(request, "2.0")) != null)
		{
			openXMLSectionHeader("Setting");
			addXMLKeyPair("Type", "Link2");
			addXMLKeyPair("Name", "IManage_Link");
			addXMLKeyPair("Label", m_servletUtil.getLocString(m_hParams, "CreateRolesTasks.Label"));
			addXMLKeyPair("LinkName", m_servletUtil.getLocString(m_hParams, "LaunchiManager.Label"));
			// For 2.0 the link is the probed portal URL itself.
			addXMLKeyPair("Value", "<![CDATA[" + server + "]]>");
			closeXMLSectionHeader("Setting");
		}
		else
		{
			addXMLLabelSetting("IManage_Link", m_servletUtil.getLocString(m_hParams, "CreateRolesTasks.Label"), m_servletUtil
					.getLocString(m_hParams, "iManagerNotLocated.Label"));
		}
	}

	private String CheckForIManager(HttpServletRequest servlet_req, String iVersion)
	{
		int port = 80;
		String host;
		String file1;
		String file2;
		URL u;

		try
		{
			URL url = new URL(HttpUtils.getRequestURL(servlet_req).toString());
			file2 = url.getProtocol();
			debug("Protocol is: " + file2);
			host = url.getHost();
			debug("Host is : " + host);

			port = url.getPort();
			debug("Port is : " + port);

			if (iVersion.equals("1.5"))
			{
				file1 = "/eMFrame";
				debug("File is : " + file1);
			}
			else
			{
				file1 = "/nps/servlet/portalservice?NPService=iManagerContainer";
				debug("File is : " + file1);
			}

			URLConnection iManagerConnection = null;

			URL probe;
			String localHost = servlet_req.getLocalAddr();
			// Port 80 and an absent port (-1) both give URLs without a port. Otherwise u keeps the
			// request port, and the probe uses the server's local port. The scheme is always http,
			// whatever protocol the request used.
			if (port == 80)
			{
				u = new URL("http", host, file1);
				probe = new URL("http", localHost, file1);
			}
			else
			{
				u = new URL("http", host, port, file1);
				if (port == -1)
					probe = new URL("http", localHost, file1);
				else
					probe = new URL("http", localHost, servlet_req.getLocalPort(), file1);
			}
			debug("URL is : " + u.toString());
			debug("Probe URL is : " + probe.toString());

			iManagerConnection = probe.openConnection();

			// Any non-null content counts as found. A thrown exception, such as a refused
			// connection, also ends in null through the catch.
			if (iManagerConnection.getContent() != null)
				debug("Opened connection ");
			else
				return null;
		}
		catch (Exception E)
		{
			debug("Caught an exception in CheckForIManager: " + E.toString());
			return null;
		}

		return u.toString();
	}

	/**
	 * Shares the adminconfigdetail view template with the reporting and restrictions pages.
	 */
	public String getFileName()
	{
		return "adminconfigdetail";
	}
}
