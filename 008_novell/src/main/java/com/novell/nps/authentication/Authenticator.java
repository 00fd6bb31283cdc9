package com.novell.nps.authentication;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalLoginFailedBadCredentialsEvent;
import com.novell.nps.event.PortalLoginFailedBadCredentialsNullPasswordEvent;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Renders a user login form to clients.
 *
 * This class is a basic implementation of a gadget that allows a user to
 * log into Novell Portal Services. This gadget implementation can be 
 * redirected to any other 'authentication gadget' as long as that gadget
 * also implements the {@link com.novell.nps.gadgetManager.GadgetInstance GadgetInstance} 
 * interface.
 * For example, the authentication service might be configured
 * to use a custom login gadget implemented specifically for this Portal.
 * The authentication gadget is implemented with delegation in mind
 * and identifies the class {@link GadgetManager.getAuthService()}
 * to get authentication services and perform login and logout
 * functionality.
 */
public class Authenticator extends BaseGadgetInstance
{
	private boolean m_bDelegateToAuthService;
	private ResourceBundle m_res = null;
    static private final String DT = "Authenticator";
    private static StylesheetSet normalSet;
    private static StylesheetSet fullpageSet;
    private static StylesheetSet SystemSet;

	static final String PARAM_USERNAME		= "username";
	static final String PARAM_PASSWORD		= "password";
	static final String PARAM_LOGIN_BUTTON	= "loginButton";
	static final String PARAM_LOGOUT_BUTTON	= "logoutButton";

	static final String PARAM_DELETE_SS_BUTTON		= "deleteSS";
	static final String PARAM_UNLOCK_SS_BUTTON		= "unlockSS";
	static final String PARAM_DISPLAY_PROMPT_BUTTON	= "displayPrompts";

	static final String PARAM_NEW_PASSWORD	= "newpw";
	static final String PARAM_NEW_PASSWORD2	= "newpw2";
	static final String PARAM_OLD_PASSWORD	= "oldpw";

	static final String TAG_BEGIN_ERROR			= "<ERROR>";
	static final String TAG_END_ERROR			= "</ERROR>";
	static final String TAG_BEGIN_USER_DNS		= "<USER_DN_LIST>";
	static final String TAG_END_USER_DNS		= "</USER_DN_LIST>";
	static final String TAG_USER_DN				= "USER_DN";

	public static final String ATTRIB_ERR_STR = "Gadget.Authenticator.ErrorString";
	public static final String ATTRIB_ERR_STR_EX = "Gadget.Authenticator.ErrorStringEx";

	public static final String CTX_LOGIN_PW	= "CTX_LOGIN_PW";


	/**
	* Configure the gadget with static stylesheets, a special resource bundle,
	* and other gadget-specific processing during application initial startup.
	* 
	*/
	public Authenticator()
	{	
		// See if we're allowing a wildcard ('*') char when initially entering usernames
		if ( allowWildcard == null )
		{
		    String strAllowWildcard = ConfigManager.getSingleSetting("Authentication.AllowWildcard","false");
		    if (strAllowWildcard.equalsIgnoreCase("true"))
		    {
		    	allowWildcard = new Boolean(true);
		    }
            else
            {
		    	allowWildcard = new Boolean(false);
            }
		}
			 
		normalSet = new StylesheetSet(getClass().getName());
		normalSet.add("main.xsl");
		normalSet.add("main_lang.xsl");
		fullpageSet = new StylesheetSet(getClass().getName());
		fullpageSet.add("fullpage.xsl");
		fullpageSet.add("main_lang.xsl");

        // Load System stylesheetset
		SystemSet = new StylesheetSet("System.ResourceFileMap", "default", null);
		SystemSet.add("main.xsl");
		SystemSet.add("main_lang.xsl");
	}


	/**
	* Initialize the gadget.
	*/
	public void init(String[] sArgs)
	{
		// get a language-dependent resource bundle
		Locale loc = getLocale();
		m_res = ResourceBundle.getBundle("com.novell.nps.authentication.AuthenticationRes", loc);
		String serviceName = getGadgetAssignment().getServiceName();
		String authServiceName = "AuthenticationService";
		if (!authServiceName.equals(serviceName)) 
		{
			m_bDelegateToAuthService = true;
		}	
	}

	
	/**
	* Determine if the client submitted an authentication form and take action.
	*/
	public void processRequest(HttpServletRequest req, HttpServletResponse resp)
	{
		processRequest(req);
		String sLogoutPage = req.getParameter("ICSLogoutPage");
		String sso = (String)  session.getAttribute(ICS_SSO);

   		if(sso != null && sso.equalsIgnoreCase("true") && sLogoutPage != null && sLogoutPage.length() > 0 && isLocalRedirect(req, sLogoutPage))
		{
   			try
   			{
   				session.removeAttribute(ICS_SSO);
   				session.removeAttribute("PORTAL_SESSION");
   				resp.sendRedirect(sLogoutPage);
   				return;
   			}
   			catch (IOException ioException)
   			{
   				Debug.log(DT,1,ioException);
   			}
   		}
		try
		{
		    resp.sendRedirect(WebappUtil.getStaticServletName());
		}
		catch (IOException ioException)
		{
		    Debug.log(DT,1,ioException);
		}
	}

    
    
    /**
	 * Take action to invoke activities described by the HTTP
	 * request or in response to an event.
	 */
	public void processRequest(HttpServletRequest req)
	{
		String login = getParam(req, PARAM_LOGIN_BUTTON);
		String logout = getParam(req, PARAM_LOGOUT_BUTTON);
		String passwordChangeRequest = getParam(req, "PasswordChangeRequest");
        String authState = AuthenticationManager.getAuthenticationState(session);
        // get the state of the secret store
        String ssState = (String) session.getAttribute("SS.CurrentState");

		if ( (ssState != null) &&
		     ((ssState.equals("SSLocked")) || (ssState.equals("SSLockedPrompt")))
	       )	
		{	
			String deleteSS = getParam(req, PARAM_DELETE_SS_BUTTON);
			String unlockSS = getParam(req, PARAM_UNLOCK_SS_BUTTON);
			String displayPrompts = getParam(req, PARAM_DISPLAY_PROMPT_BUTTON);
			String newPassword = req.getParameter(PARAM_NEW_PASSWORD);
			String newPassword2 = req.getParameter(PARAM_NEW_PASSWORD2);	

			// start processing the request as unlocking, deleting, or continue to display the prompts
			if (displayPrompts != null)
			{
				session.setAttribute("SS.CurrentState", "SSLockedPrompt");
				return;
			}
			else if (unlockSS != null)
			{
				String oldPassword = req.getParameter(PARAM_OLD_PASSWORD);
				if (oldPassword.length() > 0) 
				{
					if (newPassword.length() > 0)
					{	
						if (!newPassword.equals(newPassword2))
						{
							session.setAttribute("SS_MESSAGE", m_res.getString("New_passwords_do_not"));   
							return;
						}
					} 
					unLockSS(oldPassword, newPassword);
				}
				return;
			}
			else if (deleteSS != null)
			{
				deleteSS(newPassword);
				session.setAttribute("SS.CurrentState", "SSOkay");
				return;
			}
		}
		
		if(login != null)
		{
			String username = req.getParameter(PARAM_USERNAME);
			String password = req.getParameter(PARAM_PASSWORD);

			//	get rid of other requests from the same session
			synchronized(session)
			{
				if (authState.equals("StateLoggedIn"))
				{
					String oldUsername = session.getUserDN();
					if (username.indexOf(',') == -1)
					{
						if (oldUsername.indexOf(username) != -1)
						{
							return;
						}
					}
					else if (oldUsername.equals(username))
					{
						return;
					}

					//	we're trying to log in as a different user
					performLogout(req);
					session.setAttribute("SS.CurrentState", "SSOkay");
				}

				//	is the user already logged in after performing the automatic logout above?
			    authState = AuthenticationManager.getAuthenticationState(session);
			    if (authState.equals("StateLoggedIn"))
			    {
				return;
			    }
				//	resolve the full LDAP DN of the user
				try 
				{
					username = AuthenticationManager.getFullLdapDN(username, session);
				} 
				catch (MultipleLdapObjectsException e) 
				{
					/*
					 * If more than one user (object) with the same cn is found, present
					 * the user with all possible choices and let user make the decision.
					 *
					 * NOTE: The cached password is reused for the selected user.
					 */

					if (password != null)
					{
						//	cache the current password so that we can use it after user 
						//	selects one DN
						session.setAttribute(CTX_LOGIN_PW, password);
						//	draw multiple choices on screen and don't continue
						//	the login.
					}
					return;
				}

				// get user-chosen user DN (only populated in multiple
				// object scenario)
				Collection userDNs = (Collection) 
					session.getAttribute("CTX_LOGIN_USER_DNS");

				if (userDNs != null)
				{
					password = (String) session.getAttribute(CTX_LOGIN_PW);
				}

				//	get the directory from the current connection,
				//	falling back to the portal directory
				String systemDirectory = null;
				PortalConnection pcPublic = AuthenticationManager.getConnection(session);
				if (pcPublic != null)
				{
					Properties props = pcPublic.getProperties();
					systemDirectory = props.getProperty("Directory");
				}

				if (systemDirectory == null)
				{
					systemDirectory = ConfigManager.getPortalDirectory();
				}

				//	then attempt to log in
				if ((password != null) && (password.length() > 0))
				{
				    //	this call won't throw any exceptions
				    //	if it does, the exception will be caught in Authenticator.beginLogin()
					/* Call the initial processing for login */
					beginLogin(req, username, password, systemDirectory);

                    /* Now check to see if we have remember me set and we are logged in */
					if(session.getAttribute("System.AuthProcessState")
						.equals("StateLoggedIn"))
					{
						// Has User selected RememberMe?
						if(req.getParameter("REMEMBER_ME") != null)
						{
							req.setAttribute("NPPostRequestActions","SET_COOKIE");
							session.setAttribute("SET_COOKIE","true");
						}
						// Check to see if we need to redirect to another 
						// authentication service
						if(null!= session.getAttribute("System.AuthServiceRedirect"))
						{
							req.setAttribute("NPPostRequestActions","redirect");
						}
					}
					
				}
				else
				{
				    String errorString = m_res.getString("Login_failed_You_must");
	
				    if (errorString != null)
				    {
					    session.setAttribute(ATTRIB_ERR_STR, errorString);
				    }
					session.removeAttribute(ATTRIB_ERR_STR_EX);

					PortalEventManager.postEvent(new PortalLoginFailedBadCredentialsNullPasswordEvent(username));
				}

				if (userDNs != null)
				{
					session.removeAttribute(CTX_LOGIN_PW);					
					session.removeAttribute("CTX_LOGIN_USER_DNS");
				}
			} // synchronized
		}
	    else if ((null != logout) && authState.equals("StateLoggedIn"))
		{
			//	lock the secret store (and clear the secrets)
			performLogout(req);
			session.setAttribute("SS.CurrentState", "SSOkay");
		}
		else if(passwordChangeRequest != null)
		{
			String oldPassword = req.getParameter(PARAM_OLD_PASSWORD);
			String newPassword = req.getParameter(PARAM_NEW_PASSWORD);
			String newPassword2 = req.getParameter(PARAM_NEW_PASSWORD2);
			if (oldPassword.length() > 0) 
			{
				if (newPassword.length() > 0) 
				{
					if (!newPassword.equals(newPassword2))
					{
						// Password mismatch error
						session.setAttribute("CHANGEPASSWORD_MESSAGE", m_res.getString("New_passwords_do_not"));	
						return;
					}
				}				
				PortalConnection pc = AuthenticationManager.getConnection(session);
				try 
				{
					AuthenticationManager.portalChangePassword(session, oldPassword, newPassword);
					session.setAttribute("PASSWORD_CHANGED", "true");
					unLockSS(oldPassword, newPassword);
					pc.setConnectionPassword(newPassword);
				}
				catch (PortalDirectoryException ex)
				{
				// Return error from provider
				session.setAttribute("CHANGEPASSWORD_MESSAGE", ex.getLocalizedMessage());
				}
			}
		}
    }


	/**
	* Perform post-request actions described by the request.
	*/
	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp)
				throws GadgetInstanceException
	{
		if(null != session.getAttribute("SET_COOKIE"))
		{
			GadgetManager.setCookie(resp, session);
		}
		String sLogoutPage = req.getParameter("ICSLogoutPage");
		if(sLogoutPage != null)
		{
			String sso = (String)  session.getAttribute(ICS_SSO);

    		if(sso != null && sso.equalsIgnoreCase("true") && sLogoutPage != null && sLogoutPage.length() > 0 && isLocalRedirect(req, sLogoutPage))
			{
    			try
    			{
    				session.removeAttribute(ICS_SSO);
    				session.removeAttribute("PORTAL_SESSION");
    				resp.sendRedirect(sLogoutPage);
    				return true;
    			}
   				catch (IOException ioException)
    			{
    				Debug.log(DT,1,ioException);
    			}
			}
		}

		// If we need to be redirected for authentication, lets do it now
		String redirectURL = (String) session.getAttribute("System.AuthServiceRedirect");
		if(redirectURL != null)
		{
			try
			{
				resp.sendRedirect(redirectURL);
				session.removeAttribute("System.AuthServiceRedirect"); 
			}
			catch (IOException ex)
			{
				Debug.log(DT,1,ex);
			}
			return true;
		}
		return false;	
	}


    /** 
    * Return stylesheet and resource sets to the system.  
    * @param req the http servlet request
    */
	public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
	{
		// If we are Delegating, then we need to tell the delegated object we are
		// a pass through layer in between, but add our stylesheet also.
		// Otherwise we want to supply the page.
		if ((req != null) &&
			getGadgetInstanceID().equals(GadgetManager.getGadgetInstanceID(req)) &&
			(GadgetManager.isFullBranding(req, session)) &&
			 AuthenticationManager.getAuthenticationState(session).equalsIgnoreCase("StateLoggedIn")
		   )
		{	
			// use the full-page stylesheets
			ssMap.put(fullpageSet);
			// and also the system stylesheets
            ssMap.put(SystemSet);
        }
		else
		{
			// Let the delegated authentication service add its stylesheets.
			if (m_bDelegateToAuthService) 
			{
				GadgetInstance gadgetInstance = GadgetManager.getAuthService(session);
				gadgetInstance.getRedirectionOrSelf().getStylesheetAndResourceSets(req, ssMap, rsMap);
			}
			ssMap.put(normalSet);
		}	
	}
 

  	/** 
 	* write the gadget's XML data representation to the client  
 	* @param req the http servlet request
 	* @param bout writer to network
 	* @param domTree document object model root node
	*/
	public void getData(HttpServletRequest req, BufferedWriter bout, Document domTree)
			throws GadgetInstanceException
	{
		/* Delegate to auth service if necessary */
		if (m_bDelegateToAuthService) 
		{
			GadgetInstance gadgetInstance = GadgetManager.getAuthService(session);
			gadgetInstance.getRedirectionOrSelf().getData(req, bout, domTree);
			return;
		} 

		try
		{
			if((req != null) && (GadgetManager.isFullBranding(req, session)) &&
		 		AuthenticationManager.getAuthenticationState(session).equalsIgnoreCase("StateLoggedIn"))
			{
                getFullPageData(req, bout, domTree);
			}
		    else
		    {
				writeGadgetXMLStartTag(bout);
			 
				String authState = AuthenticationManager.getAuthenticationState(session);
				
				//	get rid of other UI possibilities if we're logged in using NetIdentity
				if ((session.getAttribute("NETIDENTITY_CREDENTIAL") != null) &&
					(AuthenticationManager.getAuthenticationState(session).equalsIgnoreCase("StateLoggedIn")))
				{
					authState = "NetIdentityLogin";
				}
	
				bout.write("<State><![CDATA[");
				bout.write(authState);
				bout.write("]]></State>");
	
				if (GadgetManager.getCookieTimeout() <= 0)
				{
					bout.write("<ShowRememberMe>false</ShowRememberMe>");
				}
				else
				{
					bout.write("<ShowRememberMe>true</ShowRememberMe>");
				}

                // get the secret store state
                String SS_State = (String)session.getAttribute("SS.CurrentState");
                if (SS_State != null)
                {    
                    bout.write("<SS_State>");
                    bout.write(SS_State);
                    bout.write("</SS_State>");
                }
    
				PortalConnection pc = AuthenticationManager.getConnection(session);
			
				if (pc.isPasswordExpired())
				{
					//	send password expiration notification
					XmlUtil.writeCDataTag("PasswordExpired", "true", bout);
					XmlUtil.writeCDataTag("GraceRemaining", pc.getGraceRemaining(),
							bout);
				}

				String errorStr = (String)session.getAttribute(ATTRIB_ERR_STR);
				if (null != errorStr)
				{
					// write out error string
					writeErrorString(req, bout);
				}
    
				Collection userDNs = (Collection) 
						session.getAttribute("CTX_LOGIN_USER_DNS");
	
				if (authState.equals("StateLoggedIn"))
				{
					//	output xml describing current user
					writeLoggedInInfo(req, bout);
				} 
				else
				if (userDNs != null) 
				{
					/*	output xml listing user contexts */
					writeUserDNs(bout, userDNs);
				}

				writeGadgetXMLEndTag(bout);
	        }
		} 
		catch (IOException ioException) 
		{
			Debug.log(DT,1,ioException);
		}
	}


	/* write the full-page XML for the secret store and password change prompts */
	public void getFullPageData(HttpServletRequest req, BufferedWriter bout, Document domTree)
			throws IOException
	{
		writeGadgetXMLStartTag(bout);
		String passwordChangePrompt = req.getParameter("PasswordChangePrompt");
		String passwordChangeRequest = req.getParameter("PasswordChangeRequest");
		if ((passwordChangePrompt == null) && (passwordChangeRequest == null))
		{
			String SS_State = (String)session.getAttribute("SS.CurrentState");
			if (SS_State != null)
			{
				bout.write("<SS_State>");
				bout.write(SS_State);
				bout.write("</SS_State>");
				bout.write("<GI_ID>");
				bout.write(getGadgetInstanceID());
				bout.write("</GI_ID>");
				String message = (String)session.getAttribute("SS_MESSAGE");
				if (message != null)
				{
					XmlUtil.writeCDataTag("SS_MESSAGE", message, bout);
					session.removeAttribute("SS_MESSAGE");
				}
			}
		}
		else
		{
			String message = (String)session.getAttribute("PASSWORD_CHANGED");
			if (message != null)
			{
				XmlUtil.writeCDataTag("PasswordChanged", "true", bout);
				session.removeAttribute("PASSWORD_CHANGED");
			}
			else
			{
				// show the password change prompt
				PortalConnection pc = AuthenticationManager.getConnection(session);
				pc.setPasswordExpired(false);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), bout);
				XmlUtil.writeCDataTag("PasswordExpired", "true", bout);
				XmlUtil.writeCDataTag("GraceRemaining", pc.getGraceRemaining(), bout);
				MessageFormat mf = new MessageFormat(m_res.getString("PasswordExpiredInfoText"));
				XmlUtil.writeCDataTag("PasswordExpiredInfoText",
						mf.format(new Object[] { pc.getGraceRemaining() }), bout);
				message = (String)session.getAttribute("CHANGEPASSWORD_MESSAGE");
				if (message != null)
				{
					XmlUtil.writeCDataTag("CHANGEPASSWORD_MESSAGE", message, bout);
					session.removeAttribute("CHANGEPASSWORD_MESSAGE");
				}
			}
		}
		writeGadgetXMLEndTag(bout);
	}

	
	/* output authenticated user information */
	protected void writeLoggedInInfo(HttpServletRequest req,
						BufferedWriter bout) throws IOException
	{
		String userName = session.getUserDN();
		if (null != userName)
		{
			bout.write("<USERINFO>");
			bout.write("<CN><![CDATA[");

			int cnPos = userName.indexOf("cn=");
			if (cnPos != -1)
			{
				// use specific cn in user's DN if it exists
				userName = userName.substring(cnPos);
				int eqPos = userName.indexOf('=');
				int commaPos = userName.indexOf(',');
				if (eqPos != -1 && commaPos != -1)
				{
					userName = userName.substring(eqPos+1, commaPos);

					// strip surrounding whitespace
					userName = userName.trim();
				}
			} 
		
			bout.write(userName);
		
			bout.write("]]></CN>");
			bout.write("</USERINFO>");
		}
		else
		{
			Debug.log(DT,3, "[Authenticator] Could not get current username from Session.");
		}
	}


	/* write the error string out to the client device */
	protected void writeErrorString(HttpServletRequest req,
									BufferedWriter bout)
												throws IOException
	{
		String errorStr = (String)session.getAttribute(ATTRIB_ERR_STR);
		if (null != errorStr)
		{
			bout.write(TAG_BEGIN_ERROR);
			bout.write(errorStr);
			bout.write(TAG_END_ERROR);
			// clear the error once it has been written
			session.removeAttribute(ATTRIB_ERR_STR);
		}

		String sTemp = ConfigManager.getPortalSetting(
			"Show Extended Authentication Errors",
			"0");

		if (sTemp.equalsIgnoreCase("1") ||
			sTemp.equalsIgnoreCase("true"))
		{
			String errorStrEx = (String)session.getAttribute(ATTRIB_ERR_STR_EX);
			if (null != errorStrEx)
			{
				XmlUtil.writeCDataTag("ErrorEx", errorStrEx, bout);
				// clear the error once it has been written
				session.removeAttribute(ATTRIB_ERR_STR_EX);
			}
		}
	}

	
	/* write the user contexts the user's duplicate CN resolves into */
	protected void writeUserDNs(BufferedWriter bout, Collection userDNs)
		throws IOException
	{
		if (bout == null || userDNs == null)
			return;

		Iterator i = userDNs.iterator();

		if (i == null)
			return;

		bout.write(TAG_BEGIN_USER_DNS);

		while(i.hasNext()) 
		{
			String userDN = (String) i.next();
			if (userDN == null)
				continue;
			XmlUtil.writeTag(TAG_USER_DN, userDN, bout);
		}

		bout.write(TAG_END_USER_DNS);
	}

	protected void unLockSS(String oldPassword, String newPassword)
	{
		if (oldPassword != null)
		{
			AuthenticationManager.unlockSS(oldPassword, newPassword, session);
		}
	}
	protected void deleteSS(String newPassword)
	{
		AuthenticationManager.deleteSS(session, newPassword);
	}
	
	/* perform login */
	public void beginLogin(HttpServletRequest req, String username,
			String password, String directory)
	{
		Properties props = new Properties();

		if ((username != null) && (username.length() > 0))
		{
			PortalConnection pc = AuthenticationManager.getConnection(session);
			String sTempName = null;
			try 
			{
				sTempName = pc.normalizeObjectDN(username);
			}
			catch (PortalDirectoryException ex)
			{
				sTempName = username;
			}
			props.setProperty("Username", sTempName);
		}
		if ((password != null) && (password.length() > 0))
		{	
			props.setProperty("Password", password);
		}
		if ((directory != null) && (directory.length() > 0))
		{		
			props.setProperty("Directory", directory);
		}

		if (Debug.isLoggable(1))
		{
			StringBuffer sb = new StringBuffer();
			sb.append("Login as user: [");
			sb.append(username);
			sb.append("] to [");
			sb.append(directory);
			sb.append("]");
			// Intentionally not logging the entered password here!
			Debug.log(DT,1, sb.toString());
		}
	
		//Call the login for the Authentication Manager
		try
		{
			AuthenticationManager.beginPortalLogin(props, session);
		
			if(AuthenticationManager.delegateToPostAuthServiceDelegates(req, session, this))
			{
				finishLogin();
			}
		}
		catch(LoginException le)
		{
            String errorString = m_res.getString("Login_failed_Please");
            String errorStringEx = le.getLocalizedMessage();

            if (errorString != null)
            {
                session.setAttribute(ATTRIB_ERR_STR, errorString);
            }
            if (errorStringEx != null)
            {
				session.setAttribute(ATTRIB_ERR_STR_EX, errorStringEx);
            }
                            
			props.put("BROWSER_ADDR", 
                       session.getAttribute("BROWSER_ADDR"));
			PortalEventManager.postEvent(new PortalLoginFailedBadCredentialsEvent(props));
			Debug.log(DT,1, "[Authenticator] A login has failed");
			Debug.log(DT,1, le);
		}
		catch(SSException ssException)
		{
			// only an out-of-sync secret store is reported
			if(ssException.getMessage().equals(SSException.SS_STORE_OUT_OF_SYNC))
			{
				Debug.log(DT,1, "ssException is not being handled...Secret Store needs init.");
			}
		}

		Debug.log(DT,1, "  Done!");
	}

	
	/*
	 * Method for after authentication procedure gadgets finish their processing 
	 * of delegated authentication operations.
	 */
	protected void finishLogin()
	{
		AuthenticationManager.finishAuthentication(session);
		session.removeAttribute(ATTRIB_ERR_STR);
		session.removeAttribute(ATTRIB_ERR_STR_EX);
	}


	/* 
	* Perform a logout for the currently authenticated user. 
	*/
	protected void performLogout(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Logout user: [");
		sb.append(session.getUserDN());
		sb.append("]");
		Debug.log(DT,1, sb.toString());

		//Call the logout for the Authentication Manager
		try
		{
			AuthenticationManager.portalLogout(session);
			
			// redirect to the ICS logout page after the request

   			if(req.getParameter("ICSLogoutPage") != null)
   			{
   				req.setAttribute("NPPostRequestActions","redirectLogout");
    		}

			// remove the error messages
			session.removeAttribute(ATTRIB_ERR_STR);	
			session.removeAttribute(ATTRIB_ERR_STR_EX);	
		}
		catch(LogoutException le)
		{
			Debug.log(DT,1, "A logout has failed");
			Debug.log(DT,1, le);
		}
	}
	
	static Boolean allowWildcard = null;
    /*
	 * Finish the login once the post-authentication delegates are done.
	 */
    public void processSecondaryGadgetResults(HttpServletRequest req, GadgetInstance secondaryGadgetInstance,
            String status, Object results) 
    {
		if(AuthenticationManager.delegateToPostAuthServiceDelegates(req, session, this))
		{
			finishLogin();
		}
    }	
    /*
     * True if the URL is relative, or an http(s) URL on the host of this request.
     */
    public static boolean isLocalRedirect(HttpServletRequest req, String url)
    {
        try
        {
            URI uri = new URI(url);
            if (uri.getScheme() == null && uri.getRawAuthority() == null)
            {
                return true;
            }
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && uri.getHost().equalsIgnoreCase(req.getServerName());
        }
        catch (URISyntaxException e)
        {
            return false;
        }
    }
    public static final String ICS_SSO = "ICS_SSO";
}
