package com.novell.admin.dsrepair;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * The task is to support asynchronous "callbacks" from the UI. It handles the
retrieval of a server's iMonitor URL given the DN of the server.
 */

public class DSRepairRPC extends Task
{
	/**
	 * The description of this method is host the task execution.
	
	 * @param i_tc The task context
	 * @param i_props The panel's property list. All eventual results from this call
	should be placed in this list for consumption by the panel
	 * @return	false if the panel information could not be built, else true.
	 */
	public boolean execute(
		TaskContext i_tc, 
		Properties i_props)
	{
		DSRepairPanelInfo pi = null;
		String rpcAction = null;
		boolean ibmRequest = false;
		
		// called before we actually use the object. At the same time decipher our
		// "RPC" action request.
		rpcAction 
			= i_tc.getHttpServletRequest().getParameter("RPCAction");
		// Only the server URL request connects to the directory; any other action just echoes its
		// action name back.
		ibmRequest = DSRepairUtil.hasString(rpcAction) 
			&& rpcAction.equalsIgnoreCase("retrieveServerIMonURL");
	
		try {
			pi = DSRepairPanelInfo.buildPanelInfo(
				i_tc, 
				i_props,
				ibmRequest);
		} catch (SPIException spiEX) {
			DSRepairPanelInfo.setGenErrException(i_props, spiEX, i_tc);
			return false;
		}
		
		if (ibmRequest) {
			String httpEndString = null;
			
			String so_dn = null;
			String serverIMonURL = null;
			String errorMessage = null;
			
			try {
				// now, for the selected server get the IP address and port.
				// first we must retrieve the OE for the server given by the
				// DN in the request.
				so_dn = pi.m_httpRequest.getParameter(
					"ServerDN");
				// A null or unknown DN may give a null entry; the shown code passes it on without
				// a check.
				ObjectEntry serverOE
					= pi.m_ndsNS.getObjectEntry(so_dn);
				
				// now get the server's network address, trying "https://" first
				// and then "http://".
			
				httpEndString 
					= "https://";

				// HTTPS is tried first, then HTTP only when no HTTPS address is found.
				serverIMonURL 
					= DSRepairDSUtil.readServerNetworkAddressURL(
						pi,
						serverOE, 
						httpEndString, 
						"/nds");
				if (!DSRepairUtil.hasString(serverIMonURL)) {
					httpEndString 
						= "http://";
					serverIMonURL 
						= DSRepairDSUtil.readServerNetworkAddressURL(
							pi,	
							serverOE, 
							httpEndString, 
							"/nds");
				}
			
				if (!DSRepairUtil.hasString(serverIMonURL)) {
					// oops.  an error has occurred
					serverIMonURL = null;
					String serverIMonErrorKey
						= null == serverIMonURL 
							? "DSRepair.Java.NO_SERVER"
							: "DSRepair.Java.NO_SERVER_IMON";
					
					errorMessage 
						= DSRepairStrings.getString(
							serverIMonErrorKey, 
							pi.m_taskContext);
				}

				// add our server OE to history.
				pi.addHistory(serverOE);
			} catch (SPIException spiEX) {
				serverIMonURL = null;
				errorMessage 
					= DSRepairStrings.getFormattedString(
						"DSRepair.Java.SPI_EXCEPTION",
						new Object[] {
							spiEX.toString()
						},
						pi.m_taskContext);
			}
			
			// always need to set panel property values
			pi.m_requestProperties.put(
				"ServerIMonURL",
				null == serverIMonURL ? "" : serverIMonURL);
			pi.m_requestProperties.put(
				"ServerIMonError",
				null == errorMessage ? "" : errorMessage);
			
		}
		// always return our identifier
		pi.m_requestProperties.put(
			"RPCAction",
			null == rpcAction ? "" : rpcAction);

		return true;
	}
	
}
