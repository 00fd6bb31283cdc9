/*
 * Handles launch, delegate and return requests for gadget instances, and acts as a proxy that
 * hands rendering to whichever instance it last redirected to. Each action handler reads request
 * parameters and looks up instances in the session through GadgetManager. Where needed it unwinds
 * chains of secondaries back to their primaries, then stores the chosen target in m_proxyRedirect
 * through setProxyRedirect. The later rendering calls (callGetData, stylesheets, data type,
 * assignment) pass to that target's redirection unless it leads back to this object. callGetData
 * clears the redirect, the frame-level flag and the module stylesheet, so an action handler must
 * run before it within a request.
 */
package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.CloseWindowTask;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.legacySupport.LegacyTaskImpl;
import com.novell.nps.PortalException;
import com.novell.nps.configManager.GadgetAssignment;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public class LaunchService extends LegacyTaskImpl {

	/**
	 * Set when a return carried Task.frameLevel. While set, getData skips the close-window tag and
	 * onReturnAction keeps the GoPostUrl page instead of Close.jsp; callGetData clears it.
	 */
	private boolean m_bReturnFrameLevelsURL = false;

	@Override
	public void init(String[] args) {
		super.init(args);
		// Registers the action names this task listens for; each of these six has an on...Action
		// handler below.
		addActionListener(this, "Launch");
		addActionListener(this, "Delegate");
		addActionListener(this, "ReturnFromDelegate");
		addActionListener(this, "ReturnFromLaunch");
		addActionListener(this, "Return");
		addActionListener(this, "CompleteReturn");
	}

	/**
	 * Target that rendering calls are passed to; null or this means this object renders itself. It
	 * is assigned only in setProxyRedirect, so FwUtils.resetBGI runs on every change.
	 */
	GadgetInstance m_proxyRedirect = null;

	/**
	 * Looks up the delegator named by the launcher parameter, delegates from it to the gadget
	 * named by delegate, and proxies to the result. An unknown delegator gets the error service as
	 * the proxy target instead.
	 */
	public void onDelegateAction(HttpServletRequest req){
		GadgetInstance delegator = null;
		String delegateID = req.getParameter("delegate");
		String delegatorID = req.getParameter("launcher");
		String lifecycleMode = req.getParameter("lifecycle");
		String repeatable = req.getParameter("repeatable");
		// A missing or unrecognised lifecycle string becomes 5.
		int iLifecycleMode = getLifecycleTypeFromString(lifecycleMode);

		delegator = GadgetManager.getExactGadgetInstance(delegatorID, session);
		if(delegator != null)
		{
			// The lookup can return an instance whose ID is not the requested one; the secondaries
			// are then cancelled down to the requested instance before delegating.
			if (!delegatorID.equalsIgnoreCase(delegator.getGadgetInstanceID()))
				delegator = iterativeReturnToPrimary(req, delegator, delegatorID);

			try {
				setProxyRedirect(GadgetManager.delegateToGadget(delegator, session, req, delegateID, iLifecycleMode), req);
				// With repeatable=true the parameters are saved on the new target for a later
				// replay; a HashMap copy is needed because the request's own map cannot be changed
				// and OS. keys may be removed.
				if (repeatable != null && repeatable.equals("true")) {
					Map repeatParams = new HashMap(req.getParameterMap());
					if(req.getParameter("OS.ReturningToAnchor") != null)
						removeOSParams(repeatParams);
					m_proxyRedirect.setRepeatParams(repeatParams);
				}
			} catch (PortalException ex) {
				D.log(ex);
			} catch (Throwable t){
				D.log(t);
			}
		}
		else
		{
			delegator = GadgetManager.getErrorService(session, delegatorID);
			setProxyRedirect(delegator, req);
		}
	}

	/**
	 * Cancels secondaries one at a time along primary links until the instance with returnID, or
	 * the top of the chain, is reached, and returns that instance. Launch type 2 is closed with
	 * returnToDelegator, other types with returnToLauncher. Example, chain C to B to A with
	 * returnID A: C is cancelled, secondary becomes B and the proxy A; B is cancelled, secondary
	 * becomes A, and since A has no primary the proxy stays A; the loop ends and A is returned
	 * uncancelled.
	 */
	private GadgetInstance iterativeReturnToPrimary(HttpServletRequest req, GadgetInstance secondary, String returnID) {
		do {
			if (secondary.getLaunchType() != 2) {
				GadgetManager.returnToLauncher(secondary, "cancel_abort", null, req);
			} else {
				GadgetManager.returnToDelegator(secondary, "cancel_abort", null, req, true);
			}

			if (returnID.equalsIgnoreCase(secondary.getGadgetInstanceID()) || secondary.getPrimary() == null)
				return secondary;

			secondary = secondary.getPrimary();

			// Check again for a primary in case we got a redirection
			if (secondary.getPrimary() == null)
				setProxyRedirect(secondary, req);
			else
				setProxyRedirect(secondary.getPrimary(), req);

		} while (!returnID.equalsIgnoreCase(secondary.getGadgetInstanceID()));

		return secondary;
	}

	/**
	 * Same flow as onDelegateAction but through GadgetManager.launchGadget, and only
	 * PortalException is caught. An optional returnUrl goes to the instance first returned by the
	 * lookup, if it is a CloseWindowTask, before any unwinding.
	 */
	public void onLaunchAction(HttpServletRequest req) {
		GadgetInstance launcher = null;
		String launchID = req.getParameter("launch");
		String launcherID = req.getParameter("launcher");
		String lifecycleMode = req.getParameter("lifecycle");
		String returnUrl = req.getParameter("returnUrl");

		int iLifecycleMode = getLifecycleTypeFromString(lifecycleMode);

		launcher = GadgetManager.getExactGadgetInstance(launcherID, session);

		if ((launcher != null) && (returnUrl != null)){
			if(launcher instanceof CloseWindowTask)
				((CloseWindowTask)launcher).setReturnUrl(returnUrl);
		}

		if (launcher != null && !launcherID.equalsIgnoreCase(launcher.getGadgetInstanceID()))
			launcher = iterativeReturnToPrimary(req, launcher, launcherID);

		String repeatable = req.getParameter("repeatable");
		if(launcher != null)
		{
			try {

				setProxyRedirect(GadgetManager.launchGadget(launcher, session, req, launchID, iLifecycleMode), req);
				if (repeatable != null && repeatable.equals("true")) {
					Map repeatParams = new HashMap(req.getParameterMap());
					if(req.getParameter("OS.ReturningToAnchor") != null)
						removeOSParams(repeatParams);
					m_proxyRedirect.setRepeatParams(repeatParams);
				}

			} catch (PortalException ex) {
				D.log(ex);
			}
		}
		else
		{
			launcher = GadgetManager.getErrorService(session, launcherID);
			setProxyRedirect(launcher, req);
		}
	}

 
	/**
	 * Collects the OS. names first and removes them afterwards, because removing from the map
	 * while iterating its key set would break the iterator.
	 */
	private void removeOSParams(Map repeatParams) {
		Set paramNames = repeatParams.keySet();
		List osParamsList = new ArrayList();
		Iterator iter = paramNames.iterator();
		while(iter.hasNext()) {
			String paramName = (String)iter.next();
			if(paramName != null && paramName.startsWith("OS."))
				osParamsList.add(paramName);
		}
		iter = osParamsList.iterator();
		while(iter.hasNext()) {
			String paramName = (String)iter.next();
			repeatParams.remove(paramName);
		}
	}

	/**
	 * Exact, case-sensitive matches: New 1, Reuse 2, Reset 3, Existing 4; null, empty or anything
	 * else, for example "new", gives 5.
	 */
	int getLifecycleTypeFromString(String lifecycleType) {
		if ((lifecycleType == null) || (lifecycleType.length() == 0))
			return 5;

		if (lifecycleType.equals("New"))
			return 1;
		else if (lifecycleType.equals("Reuse"))
			return 2;
		else if (lifecycleType.equals("Reset"))
			return 3;
		else if(lifecycleType.equals("Existing"))
			return 4;

		return 5;
	}

	/**
	 * Proxies to the returning secondary's primary and closes the secondary with the request's
	 * return value. When there is no primary, the secondary itself becomes the target and nothing
	 * is closed.
	 */
	public void onReturnFromDelegateAction(HttpServletRequest req) throws GadgetInstanceException{
		String returnID = req.getParameter("returnID");

		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);

		if (secondary != null) {
			setProxyRedirect(secondary.getPrimary(), req);
			if (m_proxyRedirect != null)
				GadgetManager.returnToDelegator(secondary, req.getParameter("return"), null, req);
			else
				setProxyRedirect(secondary, req);
		}

		// A return for frame levels posts back to the task instead of closing the window.
		String sLevels = req.getParameter("Task.frameLevel");
		if ( sLevels != null && sLevels.length() != 0 && m_proxyRedirect != null)
		{
			// This reads m_proxyRedirect, so it is skipped if that is null (secondary not found).
			redirectForFrameLevel(req,this,m_proxyRedirect.getGadgetInstanceID());
			m_bReturnFrameLevelsURL = true;
			setProxyRedirect(null,req);
		}

		// Continue the proxy through a redirected top
		if(m_proxyRedirect != null)
			m_proxyRedirect.getRedirectionOrSelf().processRequest(req);
	} 

	/**
	 * Makes the response a page that posts back to the task: the action is contextPath plus
	 * servletPath plus ?taskId=, so context /ctx, servlet /srv and task T1 give
	 * /ctx/srv?taskId=T1. Every other parameter, with all its values, goes to fw/GoPostUrl.jsp
	 * through request attributes; GI_ID, NPService, taskId, NPAction, NPState and returnID are
	 * left out, compared ignoring case.
	 */
	static void redirectForFrameLevel(HttpServletRequest req, BaseGadgetInstance gadgetInstance, String taskId) {
		StringBuffer sb = new StringBuffer(200);
		sb.append(req.getContextPath());
		sb.append(req.getServletPath());
		sb.append("?");
		sb.append("taskId");
		sb.append("=");
		sb.append(taskId);
		req.setAttribute("GoPostUrl_action", sb.toString());
		java.util.Properties params = new java.util.Properties();
		Enumeration myenum = req.getParameterNames();
		String sParameterName = null;
		String[] saValues = null;
		if (myenum != null){
			while (myenum.hasMoreElements()) {
				sParameterName = (String) myenum.nextElement();
				if (sParameterName.equalsIgnoreCase("GI_ID") || sParameterName.equalsIgnoreCase("NPService")
				|| sParameterName.equalsIgnoreCase("taskId")
				|| sParameterName.equalsIgnoreCase("NPAction")
				|| sParameterName.equalsIgnoreCase("NPState")
				|| sParameterName.equalsIgnoreCase("returnID")) {
					continue;
				}
				// multi valued parameters
				saValues = req.getParameterValues(sParameterName);
				// Values are stored as String[] so every entry is kept; a name with no values is
				// skipped.
				if (saValues != null && saValues.length > 0) {
					params.put(sParameterName, saValues);
				}
			}
		}
		// The stylesheet is set on the instance passed in, which both callers pass as this
		// LaunchService.
		gadgetInstance.setModuleStylesheet("fw/GoPostUrl.jsp");
		req.setAttribute("GoPostUrl_params", params);
		req.setAttribute("GoPostUrl_keys", params.keys());
	}

	/**
	 * Like onReturnFromDelegateAction but closes through returnToLauncher and has no frame-level
	 * path; the request is processed on the secondary's redirection only when it has no primary.
	 */
	public void onReturnFromLaunchAction(HttpServletRequest req) throws GadgetInstanceException{
		String returnID = req.getParameter("returnID");

		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);
		if(secondary != null)
		{
			setProxyRedirect(secondary.getPrimary(), req);
			if(m_proxyRedirect != null)
			{
				GadgetManager.returnToLauncher(secondary, req.getParameter("return"), null, req);
			}
			else
			{
				setProxyRedirect(secondary, req);
				m_proxyRedirect.getRedirectionOrSelf().processRequest(req);
			}
		}
	}

	/**
	 * Launch type 2 takes the delegate return and any other type the launch return; afterwards the
	 * secondary's saved repeat parameters are cleared.
	 */
	public void onReturnAction(HttpServletRequest req) throws GadgetInstanceException{
		String returnID = req.getParameter("returnID");
		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);
		if(secondary != null)
		{
			if(secondary.getLaunchType() == 2)
				onReturnFromDelegateAction(req);
			else
				onReturnFromLaunchAction(req);
			secondary.setRepeatParams(null);
		}
		if(!m_bReturnFrameLevelsURL) //dont overwrite the frame levels GoPostUrl.jsp with Close.jsp.
			setModuleStylesheet("fw/Close.jsp");
	}

	/**
	 * Returns from the current secondary, then issues a fresh launch or delegate from the same
	 * request, choosing by the launch type of the instance looked up before the return.
	 */
	public void onRepeatAction(HttpServletRequest req) throws GadgetInstanceException{
		String returnID = req.getParameter("returnID");
		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);
		onReturnAction(req);

		if(secondary.getLaunchType() == 2)
			onDelegateAction(req);
		else
			onLaunchAction(req);
	}

	/**
	 * Closes each instance from the one the lookup returns up through the one named by returnID,
	 * passing the request's return value every time. If the lookup returns the exact instance the
	 * loop runs once; a deeper secondary is unwound level by level within this single action.
	 */
	public void onCompleteReturnAction(HttpServletRequest req) throws GadgetInstanceException {
		String returnID = req.getParameter("returnID");
		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);

		if(secondary != null)
		{
			if(secondary.getLaunchType() == 2)
			{
				setProxyRedirect(secondary.getPrimary(), req);
				if(m_proxyRedirect != null)
				{
					do {
						GadgetManager.returnToDelegator(secondary, req.getParameter("return"), null, req);

						if (returnID.equalsIgnoreCase(secondary.getGadgetInstanceID()) || secondary.getPrimary() == null) {
							break;
						}

						secondary = secondary.getPrimary();

						// Check again for a primary in case we got a redirection
						if ( secondary.getPrimary() == null )
							setProxyRedirect(secondary, req);
						else
							setProxyRedirect(secondary.getPrimary(), req);


					} while (!returnID.equalsIgnoreCase(secondary.getGadgetInstanceID()));
				}
				else
					setProxyRedirect(secondary, req);

				// A return for frame levels posts back to the task instead of closing the window.
				String sLevels = req.getParameter("Task.frameLevel");
				if ( sLevels != null && sLevels.length() != 0)
				{
					redirectForFrameLevel(req,this,m_proxyRedirect.getGadgetInstanceID());
					m_bReturnFrameLevelsURL = true;
					setProxyRedirect(null,req);
				}

				// Continue the proxy through a redirected top
				if(m_proxyRedirect != null)
				{
					m_proxyRedirect.getRedirectionOrSelf().processRequest(req);
				}
			}
			else
			{
				setProxyRedirect(secondary.getPrimary(), req);
				if(m_proxyRedirect != null)
				{
					do {
						GadgetManager.returnToLauncher(secondary, req.getParameter("return"), null, req);

						if (returnID.equalsIgnoreCase(secondary.getGadgetInstanceID()) || secondary.getPrimary() == null) {
							break;
						}
						secondary = secondary.getPrimary();

						// Check again for a primary in case we got a redirection
						if (secondary.getPrimary() == null)
							setProxyRedirect(secondary, req);
						else
							setProxyRedirect(secondary.getPrimary(), req);

					} while (!returnID.equalsIgnoreCase(secondary.getGadgetInstanceID()));
				}
				else
				{
					setProxyRedirect(secondary, req);
					m_proxyRedirect.getRedirectionOrSelf().processRequest(req);
				}
			}
			secondary.setRepeatParams(null);
		}
	}

	/**
	 * Renders through the proxy target's redirection, or through the inherited code when there is
	 * no target or it is this object. The redirect, frame-level flag and module stylesheet are
	 * reset afterwards so no state carries into the next request.
	 */
	public void callGetData(GadgetInstance gInst, HttpServletRequest instRequest, BufferedWriter out, Document dom) throws GadgetInstanceException {
		if(m_proxyRedirect != null && m_proxyRedirect != this)
		{
			GadgetInstance gdgInstance = m_proxyRedirect.getRedirectionOrSelf();
			// The redirection can lead back to this object; calling it would re-enter this branch
			// endlessly, so the inherited path is used.
			if (gdgInstance instanceof LaunchService && (LaunchService) gdgInstance == this)
				super.callGetData(gInst, instRequest, out, dom);
			else
				m_proxyRedirect.getRedirectionOrSelf().callGetData(m_proxyRedirect.getRedirectionOrSelf(), instRequest, out, dom);
		}
		else
		{
			super.callGetData(gInst, instRequest, out, dom);
		}

		setProxyRedirect(null, instRequest);
		m_bReturnFrameLevelsURL = false;
		m_moduleStylesheet = null;
	}

	/**
	 * Same choice of target as callGetData, without the reset.
	 */
	public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap) {
		if(m_proxyRedirect != null && m_proxyRedirect != this)
		{
			GadgetInstance gdgInstance = m_proxyRedirect.getRedirectionOrSelf();
			if (gdgInstance instanceof LaunchService
					&& (LaunchService) gdgInstance == this)
				super.getStylesheetAndResourceSets(req, ssMap, rsMap);
			else
				m_proxyRedirect.getRedirectionOrSelf().getStylesheetAndResourceSets(req, ssMap, rsMap);
		}
		else
		{
			super.getStylesheetAndResourceSets(req, ssMap, rsMap);
		}
	}

	/**
	 * Passes to the proxy target itself, not to its redirection.
	 */
	public String getRootDelegator() {
		if(m_proxyRedirect != null && m_proxyRedirect != this)
			return m_proxyRedirect.getRootDelegator();
		else
			return super.getRootDelegator();
	}

	/**
	 * Output used only when this object renders itself. IO errors surface as
	 * GadgetInstanceException.
	 */
	public void getData(HttpServletRequest req, BufferedWriter out, Document domDocument)
			throws GadgetInstanceException {
		try {
			if(!m_bReturnFrameLevelsURL) //dont close the window since it is frames levels return url
				XmlUtil.WriteCloseMyWindowTag(out);
		} catch (IOException e) {
			throw new GadgetInstanceException(e.getLocalizedMessage());
		}
	}

	/**
	 * Same choice of target as callGetData.
	 */
	public String getPreferredDataType() {
		if(m_proxyRedirect != null && m_proxyRedirect != this) {
			GadgetInstance gdgInstance = m_proxyRedirect.getRedirectionOrSelf();
			if (gdgInstance instanceof LaunchService && (LaunchService) gdgInstance == this)
				return super.getPreferredDataType();
			else
				return m_proxyRedirect.getRedirectionOrSelf().getPreferredDataType();
		}
		else
			return super.getPreferredDataType();
	}

	/**
	 * Same choice of target as callGetData, so the data type reaches the instance that will
	 * render.
	 */
	public void setRequestedDataType(String sDataType) {
		if(m_proxyRedirect != null && m_proxyRedirect != this) {
			GadgetInstance gdgInstance = m_proxyRedirect.getRedirectionOrSelf();
			if (gdgInstance instanceof LaunchService && (LaunchService) gdgInstance == this)
				super.setRequestedDataType(sDataType);
			else
				m_proxyRedirect.getRedirectionOrSelf().setRequestedDataType(sDataType);
		}
		else
			super.setRequestedDataType(sDataType);
	}

	/**
	 * Same choice of target as callGetData; otherwise this task's own assignment is returned.
	 */
	@Override
	public GadgetAssignment getGadgetAssignment() {
		if(m_proxyRedirect != null && m_proxyRedirect != this) {
			GadgetInstance gdgInstance = m_proxyRedirect.getRedirectionOrSelf();
			if (gdgInstance instanceof LaunchService && (LaunchService) gdgInstance == this)
				return gadgetAssignment;
			else
				return m_proxyRedirect.getRedirectionOrSelf().getGadgetAssignment();
		}
		return gadgetAssignment;
	}

	/**
	 * The target is cast to LegacyTask before the reset, so any non-null target must implement
	 * that interface.
	 */
	private void setProxyRedirect(GadgetInstance task, HttpServletRequest req) {
		m_proxyRedirect = task;
		FwUtils.resetBGI((LegacyTask)task, req);
	}
 }
