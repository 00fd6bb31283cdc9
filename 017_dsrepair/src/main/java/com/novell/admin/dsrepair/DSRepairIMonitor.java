package com.novell.admin.dsrepair;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * This class is the main entry point for requests coming from the web browser
 * for the iMonitor page.  This class is the dispatcher
 * for other panels in this page, if there are any.
 */
public class DSRepairIMonitor extends Task
{
	public static final boolean DSREPAIR_DUMPALL = false;

	/**
	 * Handles a single iMonitor page request and always returns true once panel info exists;
	 * request errors are recorded on pi rather than thrown.
	 */
	public boolean execute(TaskContext taskContext, Properties requestProperties)
	{
		String panelID, nextPanel, mergeKeyName;
		panelID = nextPanel = null;
		mergeKeyName = "merge";
		DSRepairPanelInfo pi;

		// Give this context as early as possible, so the exception handling is good
		try
		{
			// If panel info cannot be built, the error is stored in the request properties and
			// false is returned, because pi is unavailable for anything further.
			pi = DSRepairPanelInfo.buildPanelInfo(taskContext, requestProperties);
		}
		catch (SPIException se)
		{
			DSRepairPanelInfo.setGenErrException(requestProperties, se, taskContext);
			return false;
		}

		// Flag that says that this is the iMonitor GUI and not the eDir Repair GUI
		pi.m_requestProperties.put("DSRepair.IMonitor", "true");

		// Clear any GUI errors
		pi.clearError();

		panelID = pi.m_httpRequest.getParameter("DSRepair_Hidden_PanelID");
		boolean hasPanelID = DSRepairUtil.hasString(panelID);

		// Panel ID 6 is the only panel handled here; any other ID, including a missing one, falls
		// through to the default branch.
		switch (DSRepairConstants.panelNameToID(panelID))
		{
			case 6:
				nextPanel = handlePanel_IMonitor(pi);
				break;

			default:
				// When no panel ID was posted, this is the first load, so the start panel is
				// merged through the "DSRepair.MergeFile" key instead of "merge".
				if (false == hasPanelID)
				{
					// This is what happens on an initial invocation
					mergeKeyName = "DSRepair.MergeFile";
					nextPanel = "DSRepair.DSRepairIMonitor";
				}
				break;
		}

		if (null == nextPanel)
		{
			// When no handler chose a panel, the page named in the request's merge parameter is
			// used; if that is absent too, an error is set and the iMonitor page is shown.
			nextPanel = pi.m_httpRequest.getParameter(mergeKeyName);
			if (null == nextPanel)
			{
				pi.setError("DSRepair.InternalError.MergeFileMissing");
				nextPanel = "DSRepair.DSRepairIMonitor";
			}
		}

		pi.writeServletRequest(mergeKeyName, nextPanel);

		// Server address details are looked up only when the iMonitor page itself is rendered.
		if(nextPanel.equalsIgnoreCase("DSRepair.DSRepairIMonitor"))
		{
			passIMonitorInfo(pi);
		}

		return true;
	}

	/**
	 * This function does the actions when the IMonitor panel is completed.
	 * 
	 * @param pi			A DSRepairPanelInfo object.
	 * @return				A String object that indicates the next merge file.
	 */
	private String handlePanel_IMonitor(DSRepairPanelInfo pi)
	{
		return "DSRepair.DSRepairIMonitor";
	}

	private static void parseAndPassIMonitorURL(DSRepairPanelInfo pi, String iMonitorURL)
	{
		String protocol = "";
		String server = "";
		String port = "";
		boolean portSpecified = false;
		int lastColon = iMonitorURL.lastIndexOf(':');
		int leadingHTTPStart = iMonitorURL.indexOf("http://");
		// The "/nds" position marks where the server and port end, so a URL without it is rejected
		// before any substring is taken.
		int netwareStart = iMonitorURL.indexOf("/nds");
		if (0 > netwareStart)
		{
			pi.setError("DSRepair.Error.BogusIMonitorURL");
			return;
		}

		// Determine protocol and server location
		boolean isHTTP = false;
		int serverStart = 0;
		if (0 <= leadingHTTPStart)
		{
			isHTTP = true;
			protocol = "http";
			serverStart = leadingHTTPStart + "http://".length();
			// A port counts as specified only when the last colon lies after the scheme, so the
			// colon in "http:" is never taken as the port separator.
			portSpecified = (lastColon > serverStart);
		}
		else
		{
			int leadingHTTPSStart = iMonitorURL.indexOf("https://");
			if (0 <= leadingHTTPSStart)
			{
				protocol = "https";
				serverStart = leadingHTTPSStart + "https://".length();
				portSpecified = (lastColon > serverStart);
			}
			else
			{
				pi.setError("DSRepair.Error.BogusIMonitorURL");
				return;
			}
		}

		// Determine server and port
		if (portSpecified)
		{
			server = iMonitorURL.substring(serverStart, lastColon);
			port = iMonitorURL.substring((lastColon + 1), netwareStart);
		}
		else
		{
			server = iMonitorURL.substring(serverStart, netwareStart);
			if (isHTTP)
			{
				port = "80";
			}
			else
			{
				port = "443";
			}
		}

		// Pass the results on in the request properties
		pi.m_requestProperties.put("DSRepair.IMonitor.Mode", protocol);
		pi.m_requestProperties.put("ServerFromName", server);
		pi.m_requestProperties.put("Port", port);
	}

	private void passIMonitorInfo(DSRepairPanelInfo pi)
	{
		try
		{
			if((null == pi) || (null == pi.m_requestProperties))
				return;

			ObjectEntry serverOE = pi.m_ndsNS.getObjectEntry(pi.m_defaultServerDN);
			String networkAddressURL = DSRepairDSUtil.readServerNetworkAddressURL(pi, serverOE,
																					"https://",
																					"/nds");
			// An empty string means that no HTTPS address was found, so HTTP is tried next; a null
			// result skips that retry and returns at the hasString check.
			if((null != networkAddressURL) && (0 == networkAddressURL.length()))
			{
				//No HTTPS, try HTTP
				networkAddressURL = DSRepairDSUtil.readServerNetworkAddressURL(pi, serverOE, "http://", "/nds");
			}

			if(!DSRepairUtil.hasString(networkAddressURL))
				return;

			parseAndPassIMonitorURL(pi, networkAddressURL);

			// Recorded only after parsing, even when parsing set an error and stored no address
			// values.
			pi.m_requestProperties.put("ServerFromDS", pi.m_defaultServerDN);
		}
		catch(SPIException spiException)
		{
			pi.setError("DSRepair.Error.SPIException", spiException.getLocalizedMessage());
		}
	}
}
