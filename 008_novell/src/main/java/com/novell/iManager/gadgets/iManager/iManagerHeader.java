/*
 * Builds the XML for the iManager header gadget. It writes session and user flags first, then one
 * iManView element for each registered view that passes the device, installed-tree, configuration,
 * disconnected-mode, admin and login filters. Last comes the default view. processRequest must run
 * before getData so that a SHOW_LOGINS parameter becomes a one-time tag. getData works out mode,
 * tree and login state once and hands them to writeDefaultView, which repeats the view filters to
 * choose the lowest-ordered view allowed as default.
 */
package com.novell.iManager.gadgets.iManager;

import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;
import org.w3c.dom.Document;

public class iManagerHeader extends BaseGadgetInstance {
	private final static String	IMANAGER_HEADER_TAG	= "com.novell.iManager.gadgets.iManager.iManagerHeader";
	private final static String DT = "iManagerHeader";

	/**
	 * A view's configuration setting must equal this value for the view to be shown; it is also
	 * passed as the second argument of each getSingleIntSetting lookup.
	 */
	private static int SHOW = 1;
	private String sessionTimout = null;
	/**
	 * Set by processRequest and cleared by getData once written, so the flag affects only the next
	 * rendering.
	 */
	private boolean SHOW_LOGINS = false;

	public void processRequest(HttpServletRequest req)
			throws GadgetInstanceException {
		if (getParam(req, "SHOW_LOGINS") != null) {
			SHOW_LOGINS = true;
		}
	}

	/**
	 * Reads the interval only once per gadget instance; later calls return the cached string even
	 * if the session's setting changes.
	 */
	private String getSessionTimout(){
		if(sessionTimout == null){
			sessionTimout = Integer.toString(session.getMaxInactiveInterval());
		}
		return sessionTimout;
	}
			
	/**
	 * Writes the contents of the header to the output stream.
	 * @throws GadgetInstanceException 
	 */
	public void getData(HttpServletRequest req, BufferedWriter out,
			Document domTree) throws GadgetInstanceException {
		String strVal;
		try {

			XmlUtil.writeStartTag(IMANAGER_HEADER_TAG, out);
			if (SHOW_LOGINS) {
				XmlUtil.writeTag("SHOW_LOGINS", "SHOW_LOGINS", out);
				SHOW_LOGINS = false;
			}
			if (Debug.getLoggingFlag()) {
				XmlUtil.writeTag("eMFrame.Debug.enable", "true", out);
			}

			// Show the logout link?
			if (session.getAttribute("NETIDENTITY_CREDENTIAL") == null) {

				// Logout is offered only when no NETIDENTITY_CREDENTIAL attribute is set and the
				// authentication state is StateLoggedIn, compared ignoring case.
				if (AuthenticationManager.getAuthenticationState(session)
						.equalsIgnoreCase("StateLoggedIn")) {
					XmlUtil.writeTag("ShowLogout", "true", out);
				}
				
			}
			XmlUtil.writeTag("SessionAutoRefresh",getSessionTimout(),out);

			ManagementServiceSet mss = getManagementServiceSet();
			strVal = (String) mss.getAttribute("Header.UserName");
			if (strVal != null) {
				XmlUtil.writeTag("Header.UserName", strVal, out);
			}

			
			String userMode = (String) mss.getAttribute("User.Mode");
			if (userMode != null) {
				XmlUtil.writeTag("User.Mode", userMode, out);
			}

			// In disconnected mode the installed tree counts as not in use, which hides each view
			// marked only-installed-tree. Otherwise the task context's authentication broker
			// decides.
			boolean disconnectedMode = mss.isDisconnected();
			boolean bIsInstalledTree = false;
			boolean bLoggedIn = true;
			if (disconnectedMode){
				XmlUtil.writeTag("User.disconnected", "true", out);
				bIsInstalledTree = false;
			}
			else{
				TaskContext context = eMFrameFactory.getTaskContext(req); 
				bIsInstalledTree = context.getAuthenticationBroker().isUsingNPSTree();
			}

			Inheritance inh = ConfigManager.buildMyPage(session);

			ConfigData cd = inh.getDirectoryConfig();
			// An empty ConfigSettings is used when the directory has no configuration, so the
			// per-view lookups below still have an object to query.
			if (cd == null){
			        cd = new ConfigSettings();
			}

			ArrayList views = GlobalRegistry.getViews();

			// Now get the list for the device that we are running on
			String currentDevice = (String) session.getAttribute("DeviceType");

			XmlUtil.writeTag("DeviceType", currentDevice, out);
			Properties pData;

			String sOnlyInstalledTree;
			// Each view starts visible and each test below can hide it. Only the ConfigureView
			// rule can make it visible again, and the login rule runs after that, so the login
			// rule wins.
			for (int j = 0; j < views.size(); j++) {
				org.jdom.Document viewDoc = (org.jdom.Document) views.get(j);
				Element rootEl = viewDoc.getRootElement();

				boolean showView = true;

				// just return disconnection enabled views if we are in a
				// disconnected session
				// get the device type for the view

				String supportedDeviceFilter = rootEl
						.getChildTextTrim("supported-device-type");
				// A view with no supported-device-type matches every device; otherwise it must
				// equal the session's DeviceType, ignoring case.
				if (supportedDeviceFilter != null
						&& !supportedDeviceFilter
								.equalsIgnoreCase(currentDevice)) {
					showView = false;
				}

				sOnlyInstalledTree = rootEl
						.getChildTextTrim("only-installed-tree");
				if (sOnlyInstalledTree != null
						&& sOnlyInstalledTree.equalsIgnoreCase("true")) {
					if (!bIsInstalledTree) {
						showView = false;
					}
				}
				
				String viewId = rootEl.getChildTextTrim("id");


				// When connected, the setting key is built from the view id, e.g. id fw.Foo gives
				// iManagerView:fw.Foo, and any value other than SHOW hides the view. When
				// disconnected, only views with a disconnected-enabled element are kept.
				if (!disconnectedMode) {
					
					
					StringBuffer sb = new StringBuffer();
					sb.append("iManagerView:");
					sb.append(viewId);
					if (cd.getSingleIntSetting(sb.toString(), SHOW) != SHOW) {
						showView = false;
					}
					
		
				} else {
					if (rootEl.getChildTextTrim("disconnected-enabled") == null) {
						showView = false;
					}
				}

				if (viewId.equalsIgnoreCase("fw.ConfigureView")) {
					// By Java precedence this reads (CollectionOwner mode or admin access) and
					// installed tree. A CollectionOwner or admin on the installed tree therefore
					// sees the configure view even if an earlier test hid it.
					if( ( (userMode != null) && (userMode.equalsIgnoreCase("CollectionOwner")) || AdminAPI.hasAdminAccess(session)  ) && (bIsInstalledTree) ) {
						showView = true;
					}
				}
				
				// A missing or empty header user name or user mode marks the user as not logged
				// in, leaving only fw.LoginToDiffTree visible. bLoggedIn starts true and is
				// cleared only here, so with no registered views it stays true.
				if ((strVal == null) || (strVal.length() == 0) 
						|| (userMode == null) || (userMode.length() == 0)) {
					bLoggedIn = false;
					if (!viewId.equalsIgnoreCase("fw.LoginToDiffTree")) {
						showView = false;
					}
				}
				
				if (showView) {

					pData = new Properties();
					pData.put("id", viewId);

					// The order text is written as an attribute as found, even when missing; only
					// writeDefaultView needs it to be numeric.
					String sOrder = rootEl.getChildTextTrim("order");
					pData.put("order", sOrder);
					
					
					XmlUtil.writeStartTag("iManView", pData, out);

					
					XmlUtil.writeCDataTag("url", rootEl
							.getChildTextTrim("url"), out);

					XmlUtil.writeTag("header-normal-icon", rootEl
							.getChildTextTrim("header-normal-icon"), out);

					XmlUtil.writeTag("header-mouseover-icon", rootEl
							.getChildTextTrim("header-mouseover-icon"), out);

					XmlUtil.writeTag("header-selected-icon", rootEl
							.getChildTextTrim("header-selected-icon"), out);

					
					String resBundle = rootEl
							.getChildTextTrim("resource-properties-file");
					

					// hint texts are looked up by key in the view's resource bundle
					XmlUtil.writeCDataTag("header-hint-text",
							eMFrameUtils.getLocalizedString(
									resBundle,
									rootEl.getChildTextTrim("header-hint-text-key"),
									mss.getLocale()),out);

					XmlUtil.writeCDataTag("header-hint-text-selected",
							eMFrameUtils.getLocalizedString(
									resBundle,
									rootEl.getChildTextTrim("header-hint-text-selected-key"),
									mss.getLocale()),out);

					String target = rootEl
							.getChildTextTrim("target-frame");
					
					// Views that name no target frame open in Mainscreen.
					if (target != null) {
						XmlUtil.writeTag("target-frame", target,out);
					} else {
						XmlUtil.writeTag("target-frame", "Mainscreen",out);
					}

					XmlUtil.writeEndTag("iManView", out);
					
				}//if (showView) {
			}//for (int j = 0; j < views.size(); j++) {
			
			// Passes the states computed above so the default view is picked under the same
			// conditions as the listed views.
			writeDefaultView(session, out, userMode, disconnectedMode, bIsInstalledTree, bLoggedIn);
			XmlUtil.writeEndTag(IMANAGER_HEADER_TAG, out);
		} catch (java.io.IOException e) {
			// Any failure, including a runtime one, is only logged under DT. Tags already written
			// stay in the output, and the closing header tag is not written.
			Debug.log(DT, e.toString());
		} catch (Exception e) {
			Debug.log(DT, e.toString());
		}
	}//getData(

	/*************************************************************
	 * Writes the default view and its URL: the shown view with the lowest
	 * order that may be the default.
	 * 
	 * @param session
	 *            - User session
	 * @param out
	 *            - Buffered writer used to write this fragment
	 * @param userMode
	 *            - iManager network access mode
	 * @param disconnectedMode
	 *            - whether or not we are on a disconnected server
	 * @param bIsInstalledTree
	 *            - whether the installed tree is in use
	 * @param bLoggedIn
	 *            - whether the user is logged in
	 * @throws IOException
	 */
	public static void writeDefaultView(PortalSession session, BufferedWriter out,
			String userMode,  boolean disconnectedMode, boolean bIsInstalledTree, boolean bLoggedIn) 
	throws java.io.IOException {
		
		// Starts at the largest int so the first eligible view with any order value becomes the
		// default.
		int iDefaultPriority = Integer.MAX_VALUE;
		String sOnlyInstalledTree;
		String sDefaultView = null;
		String sDefaultURL = null;
		
		Inheritance inh = ConfigManager.buildMyPage(session);
		ConfigData cd = inh.getDirectoryConfig();
		if (cd == null){
		        cd = new ConfigSettings();
		}	
		
		ArrayList views = GlobalRegistry.getViews();
		// Now get the list for the device that we are running on
		String currentDevice = (String) session.getAttribute("DeviceType");

		each_View: for (int j = 0; j < views.size(); j++) {
			org.jdom.Document viewDoc = (org.jdom.Document) views.get(j);
			Element rootEl = viewDoc.getRootElement();

			boolean showView = true;

			String supportedDeviceFilter = rootEl
					.getChildTextTrim("supported-device-type");
			if (supportedDeviceFilter != null
					&& !supportedDeviceFilter
							.equalsIgnoreCase(currentDevice)) {
				showView = false;
			}

			sOnlyInstalledTree = rootEl
					.getChildTextTrim("only-installed-tree");
			if (sOnlyInstalledTree != null
					&& sOnlyInstalledTree.equalsIgnoreCase("true")) {
				if (!bIsInstalledTree) {
					showView = false;
				}
			}
			
			String viewId = rootEl.getChildTextTrim("id");


			if (!disconnectedMode) {
				StringBuffer sb = new StringBuffer();
				sb.append("iManagerView:");
				sb.append(viewId);
				if (cd.getSingleIntSetting(sb.toString(), SHOW) != SHOW) {
					showView = false;
				}
			} else {
				if (rootEl.getChildTextTrim("disconnected-enabled") == null) {
					showView = false;
				}
			}

			
			if (viewId.equalsIgnoreCase("fw.ConfigureView")) {				
				if( ((userMode != null) && (userMode.equalsIgnoreCase("CollectionOwner")) || AdminAPI.hasAdminAccess(session) ) && (bIsInstalledTree) ) {
					showView = true;
				}
			}
			
			// Uses the caller's login state instead of re-reading the header user name and mode.
			if (!bLoggedIn) {
				if (!viewId.equalsIgnoreCase("fw.LoginToDiffTree")) {
					showView = false;
				}
			}
				
			if (showView) {
				
				//
				// Set up the default view
				//
				String sOrder = rootEl.getChildTextTrim("order");
				// Views without an order, or with one that is not an integer, are never chosen as
				// default.
				if ( sOrder == null || sOrder.length() == 0 ) {
					continue each_View;
				}
				String sCanBeDefault = rootEl.getChildTextTrim("can-be-default");
				// A missing or empty can-be-default counts as true; any text other than true,
				// ignoring case, rules the view out.
				if ( sCanBeDefault == null || sCanBeDefault.length() == 0 ) {
					sCanBeDefault = "true";
				}
						
				try{
					int iOrder = Integer.parseInt(sOrder);
					// Only a strictly lower order replaces the current choice, so on ties the
					// earlier view in the registry wins. Example: orders 5, then 2 with
					// can-be-default false, then 3 pick the view with order 3.
					if ( iOrder < iDefaultPriority ) {
						if ( sCanBeDefault.equalsIgnoreCase("true") ) {
							sDefaultView = viewId;
							iDefaultPriority = iOrder;
							sDefaultURL = rootEl.getChildTextTrim("url");
						}
					}
				}
				catch(NumberFormatException nfe){
					continue each_View;
				}
			}//if (showView) {
		}//for (int j = 0; j < views.size(); j++) {
		
		// If no view qualifies, neither defaultView nor defaultViewurl is written. The URL tag is
		// also left out when the chosen view has no url element.
		if (sDefaultView != null) {
			XmlUtil.writeTag("defaultView", sDefaultView, out);
		}
		if (sDefaultURL != null) {			
			XmlUtil.writeCDataTag("defaultViewurl",sDefaultURL,out);
		}	
		
	}//writeDefaultView
}
