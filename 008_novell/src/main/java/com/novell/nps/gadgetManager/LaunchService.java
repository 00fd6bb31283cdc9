package com.novell.nps.gadgetManager;

import com.novell.nps.PortalException;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.debug.Debug;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public class LaunchService extends BaseGadgetInstance
{
	/**
	 * DT is the category name passed to Debug.log.
	 */
	static final String DT = "Launch Service";

	/**
	 * Registers the actions handled by this service.
	 */
	public void init (String[] args)
	{
		super.init(args);

		addActionListener(this,"Launch");
		addActionListener(this,"Delegate");
		addActionListener(this,"ReturnFromDelegate");
		addActionListener(this,"ReturnFromLaunch");
		addActionListener(this,"Return");
	}

	/**
	 * Set after processing actions and used in getData routines to forward display to the
	 * appropriate service.  Will continue to be set until cleared.
	 */
	GadgetInstance m_proxyRedirect = null;

	/**
	 * Launch Service - Delegate.
	 * Delegate processing to another gadget.  Used like launch, but it is assumed
	 * that the gadget being delegated to will return by calling ReturnFromDelegate.
	 * If a user is not logged in, forward processing to the authentication service.  The
	 * original request URL (entire query string) is stored in the
	 * System.AuthServiceRedirect session attribute.
	 * <ul>
     * <li>delegate post param is the GadgetInstanceID to send the delegation to</li>
     * <li>launcher post param is the GadgetInstanceID requesting the delegation</li>
     * <li>lifecycle post param indicated the lifecycle of the GI</li>
	 * </ul>
	 */
	public void onDelegateAction (HttpServletRequest req)
	{
		GadgetInstance delegator = null;

		// When the user is logged out, the full request URL with its query string is saved so the
		// auth service can replay the request after login. The auth service is then rendered in
		// place of the delegate.
		if (AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut"))
		{
			//no delegation if not logged in

			// Store the return URL on the session for the AuthGadget.
			String url = req.getRequestURL().toString();
			if (null != req.getQueryString())
			{
				url = url + "?" + req.getQueryString();
			}
			session.setAttribute("System.AuthServiceRedirect", url);
			
			delegator = GadgetManager.getAuthService(session);
			m_proxyRedirect = delegator;
			return;
		}

		String delegateID = req.getParameter("delegate");
		String delegatorID = req.getParameter("launcher");
		String lifecycleMode = req.getParameter("lifecycle");
		String repeatable = req.getParameter("repeatable");
		int iLifecycleMode = getLifecycleTypeFromString(lifecycleMode);

		delegator = GadgetManager.getExactGadgetInstance(delegatorID, session);

		if (delegator != null)
		{
			// in case the request was not send from an actual gadget but rather a sub-gadget
			// we want to handle the delegate as if the request came from the parent.
			if (!delegatorID.equalsIgnoreCase(delegator.getGadgetInstanceID()))
			{
				GadgetInstance origDelegator = delegator; 
				delegator = delegator.getPrimary();
				
				// return the sub-gadget to its delegator first.
				GadgetManager.returnToDelegator(origDelegator, req.getParameter("return"), null, req, true);
				
			}

			try
			{
				m_proxyRedirect = GadgetManager.delegateToGadget(
						delegator, session, req, delegateID, iLifecycleMode);
				
				// Only the literal "true" stores the request parameters, which lets onRepeatAction
				// run the same delegation again.
				if ((repeatable != null) && (repeatable.equals("true"))) {
					m_proxyRedirect.setRepeatParams(req.getParameterMap());
				}
			}
			catch (PortalException ex)
			{
				Debug.log(DT, ex);
			}
			catch (Throwable t) 
			{
				Debug.log(DT, t);
			}
		}
		else
		{
			//null GadgetInstance.  Use the error service.
			delegator = GadgetManager.getErrorService(session, delegatorID);
			m_proxyRedirect = delegator;
		}
	}

	/**
	 * Launch Service - Launch.
	 * Launch processing to another gadget.  Used to ask another service to do something.
	 * Assumes that the calling screen will handle the returning from the launch.  If a
	 * user is not logged in, forward processing to the authentication service.  The
	 * original request URL (entire query string) is stored in the
	 * System.AuthServiceRedirect session attribute.
	 * <ul>
     * <li>launch post param is the GadgetInstanceID to send the launch to</li>
     * <li>launcher post param is the GadgetInstanceID requesting the launch</li>
     * <li>lifecycle post param indicated the lifecycle of the GI</li>
	 * </ul>
	 */
	public void onLaunchAction (HttpServletRequest req)
	{
		GadgetInstance launcher = null;

		if (AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut"))
		{
			//no delegation if not logged in

			// Store the return URL on the session for the AuthGadget.
			String url = req.getRequestURL().toString();
			if (null != req.getQueryString())
			{
				url = url + "?" + req.getQueryString();
			}
			session.setAttribute("System.AuthServiceRedirect", url);
			

			launcher = GadgetManager.getAuthService(session);
			m_proxyRedirect = launcher;
			return;
		}

		String launchID = req.getParameter("launch");
		String launcherID = req.getParameter("launcher");
		String lifecycleMode = req.getParameter("lifecycle");
		int iLifecycleMode = getLifecycleTypeFromString(lifecycleMode);

		launcher = GadgetManager.getExactGadgetInstance(launcherID, session);
		String repeatable = req.getParameter("repeatable");

		if (launcher != null)
		{
			try
			{
				// Only PortalException is caught here, unlike the delegate path. Any other
				// throwable reaches the caller.
				m_proxyRedirect = GadgetManager.launchGadget(
						launcher, session, req, launchID, iLifecycleMode);
				if ((repeatable != null) && (repeatable.equals("true"))) {
					m_proxyRedirect.setRepeatParams(req.getParameterMap());
				}
			}
			catch (PortalException ex)
			{
				Debug.log(DT, ex);			}
		}
		else
		{
			//null GadgetInstance  Use the error service.
			launcher = GadgetManager.getErrorService(session, launcherID);
			m_proxyRedirect = launcher;
		}
	}

	/**
	 * Maps a lifecycle name to its numeric type: New 1, Reuse 2, Reset 3, Existing 4,
	 * anything else 5.
	 */
	int getLifecycleTypeFromString (String lifecycleType)
	{
		if (lifecycleType == null || lifecycleType.length() == 0)
			return 5;

		if (lifecycleType.equals("New"))
		{
			return 1;
		}
		else if (lifecycleType.equals("Reuse"))
		{
			return 2;
		}
		else if (lifecycleType.equals("Reset"))
		{
			return 3;
		}
		else if (lifecycleType.equals("Existing"))
		{
			return 4;
		}
		else
		{
			return 5;
	}
	}

	/**
	 * Launch Service - ReturnFromDelegate.
	 * Return from a delegated call to the delegating gadget.
     * <li>returnID post param is the GadgetInstanceID returning from the delegation</li>
	 * @throws GadgetInstanceException 
	 */
	public void onReturnFromDelegateAction (HttpServletRequest req) throws GadgetInstanceException
	{
		// look up the GI and let it process
		String returnID = req.getParameter("returnID");
		
		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);
		if (secondary != null)
		{
			// A gadget with a primary returns to it, and the primary becomes the redirect target.
			// A gadget without a primary handles the request itself.
			m_proxyRedirect = secondary.getPrimary();
			if (m_proxyRedirect != null){
				GadgetManager.returnToDelegator(secondary, req.getParameter("return"), null, req);
			} else {
				m_proxyRedirect = secondary;
			}
		}
		// handle the frameLevel stuff
		String sLevels = req.getParameter("Task.frameLevel"); 
		// A non-empty "Task.frameLevel" turns the return into a posted redirect. It also clears
		// the proxy so this instance renders GoPostUrl.jsp rather than the target, and suppresses
		// the close-window tag.
		if (sLevels != null && sLevels.length() != 0){
			redirectForFrameLevel(req, this, m_proxyRedirect.getGadgetInstanceID());
			m_bReturnFrameLevelsURL = true; // suppress the closeMyWindow tag when this is set.
			//we are going to redirect the user, so we can set m_proxyRedirect to null.
			m_proxyRedirect = null;
		}

		if (m_proxyRedirect != null) 
		{
			m_proxyRedirect.processRequest(req);
		}
	}


	/**
	 * Sets up a post through fw/GoPostUrl.jsp to the servlet URL with the "taskId" parameter,
	 * passing on the remaining request parameters.
	 */
	static void redirectForFrameLevel (HttpServletRequest req, BaseGadgetInstance gadgetInstance, String taskId){

		// first we will build up the URL
		StringBuffer sb = new StringBuffer (200);
		sb.append (req.getContextPath());
		sb.append (req.getServletPath ());
		//then we will put in the task ID 
		sb.append ("?");
		sb.append ("taskId");
		sb.append ("=");
		sb.append (taskId);
		req.setAttribute ("GoPostUrl_action", sb.toString());

		// now we need to put in the required attributes
		// first are the params
		Properties params = new Properties();
		Enumeration parameterNames = req.getParameterNames();
		String sParameterName = null;
		if (parameterNames != null)
		{
		    while (parameterNames.hasMoreElements())
		    {
		    	sParameterName = (String)parameterNames.nextElement();
		    	if(!sParameterName.equalsIgnoreCase("GI_ID")
    				&& !sParameterName.equalsIgnoreCase("NPService")
    				&& !sParameterName.equalsIgnoreCase("taskId")
    				&& !sParameterName.equalsIgnoreCase("NPAction")
    				&& !sParameterName.equalsIgnoreCase("NPState")
    				&& !sParameterName.equalsIgnoreCase("returnID"))
		    	{
		    		String[] saValues = (String[])req.getParameterValues(sParameterName);
		    		if (saValues != null && saValues.length > 0){
		    			params.put(sParameterName, saValues);
		    		}
		    	}
		    }
		}
		gadgetInstance.setModuleStylesheet("fw/GoPostUrl.jsp");
		req.setAttribute ("GoPostUrl_params", params);
		req.setAttribute ("GoPostUrl_keys", params.keys());
	}
	
	/**
	 * Launch Service - ReturnFromLaunch.
	 * Return from a launch to the launching gadget.  If the returning gadget has no primary,
	 * it processes the request itself.
     * <li>returnID post param is the GadgetInstanceID returning from the launch</li>
	 * @throws GadgetInstanceException 
	 */
	public void onReturnFromLaunchAction (HttpServletRequest req) throws GadgetInstanceException
	{
		// look up the GI and let it process
		String returnID = req.getParameter("returnID");
		
		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);
		if (secondary != null)
		{
			m_proxyRedirect = secondary.getPrimary();
			if (m_proxyRedirect != null){
				// this is a launch return
				GadgetManager.returnToLauncher(secondary, req.getParameter("return"), null, req);
			} else {
				m_proxyRedirect = secondary;
				m_proxyRedirect.processRequest(req);
			}
		}

	}

	/**
	 * Launch Service - Return.
	 * Return to the correct calling service.  Call either ReturnFromDelegate or ReturnFromLaunch.
     * <ul>
     * <li>returnID post param is the GadgetInstanceID returning to its caller</li>
     * </ul>
	 * @throws GadgetInstanceException 
	 */
	public void onReturnAction (HttpServletRequest req) throws GadgetInstanceException
	{
		// look up the GI and let it process
		String returnID = req.getParameter("returnID");
		
		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);
		if (secondary != null)
		{
			// Launch type 2 is the delegate path; any other type is handled as a launch return.
			if (secondary.getLaunchType() == 2)
			{
				onReturnFromDelegateAction(req);
			}
			else
			{
				onReturnFromLaunchAction(req);
			}
			
			// remove the repeat params if there are any

			secondary.setRepeatParams(null);

		}

	}

	/**
	 * Launch Service - Repeat.
	 * Return from the current gadget, then run the Delegate or Launch action again.
     * <ul>
     * <li>returnID post param is the GadgetInstanceID returning to its caller</li>
     * </ul>
	 * @throws GadgetInstanceException 
	 */
	public void onRepeatAction (HttpServletRequest req) throws GadgetInstanceException
	{
		// look up the GI and let it process
		String returnID = req.getParameter("returnID");
		
		// The instance is looked up before the return, so its launch type is still known
		// afterwards. A missing returnID instance throws a NullPointerException at the launch type
		// check.
		GadgetInstance secondary = GadgetManager.getExactGadgetInstance(returnID, session);
		onReturnAction(req);
		
		if (secondary.getLaunchType() == 2)
		{
			onDelegateAction(req);
		}
		else
		{
			onLaunchAction(req);
		}
	}


	public void callGetData(GadgetInstance gInst, 
			HttpServletRequest instRequest, BufferedWriter out, Document dom) 
	throws GadgetInstanceException
	{
		if (m_proxyRedirect != null && m_proxyRedirect != this){
			//continue to forward all calls to the proxy if one is set
			m_proxyRedirect.callGetData(m_proxyRedirect, instRequest, out, dom);
		} else {
			super.callGetData(gInst, instRequest, out, dom);
		}

		//clear the state so we are ready for the next pass.
		m_proxyRedirect = null;
		m_bReturnFrameLevelsURL = false;
		m_moduleStylesheet = null;
	}

	public void getStylesheetAndResourceSets (HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
	{
		if (m_proxyRedirect != null && m_proxyRedirect != this){
			m_proxyRedirect.getStylesheetAndResourceSets(req, ssMap, rsMap);
		} else {
			super.getStylesheetAndResourceSets(req, ssMap, rsMap);
		}
	}

	public String getRootDelegator ()
	{
		if (m_proxyRedirect != null && m_proxyRedirect != this){
			return m_proxyRedirect.getRootDelegator();
		} else {
			return super.getRootDelegator();
		}
	}
	
	private boolean m_bReturnFrameLevelsURL = false;
	
	public void getData (HttpServletRequest req, BufferedWriter out, Document domDocument)
	throws GadgetInstanceException
	{
		try
		{

			// write the close-window tag unless a frame level redirect is pending.
			if(!m_bReturnFrameLevelsURL){
				XmlUtil.WriteCloseMyWindowTag(out);
			}


		}
		catch (IOException e)
		{
			throw new GadgetInstanceException(e.getLocalizedMessage());
		}
	}

	
	public String getPreferredDataType ()
	{
		if (m_proxyRedirect != null && m_proxyRedirect != this){
			return m_proxyRedirect.getPreferredDataType();
		} else {
			return super.getPreferredDataType();
		}
	}
	
	public void setRequestedDataType(String sDataType)
	{
		if (m_proxyRedirect != null && m_proxyRedirect != this){
			m_proxyRedirect.setRequestedDataType (sDataType);
		} else {
			super.setRequestedDataType (sDataType);
		}
	}
	
	public GadgetAssignment getGadgetAssignment()
	{
		if (m_proxyRedirect != null && m_proxyRedirect != this){
			return m_proxyRedirect.getGadgetAssignment();
		}
		return gadgetAssignment;
	}

}
