/*
 * Acts as a static front end for portal authentication: logout, password changes, logout listeners
 * and single sign-on secrets. Credential and secret-store calls are passed to the AuthSSProvider
 * that init() creates, so init() must run before any of them, and before portalLogout, which also
 * calls that provider. getConnection finds the logged-in user's PortalConnection through
 * DirAuthenticator for the session's request, while portalLogout and syncStorage read it from the
 * session attribute under PORTAL_CONNECTION. Logout state lives in session attributes (state
 * values, the listener vector, connections) plus one static listener list shared by all sessions.
 */
package com.novell.nps.authentication;

import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.sso.AuthSSProvider;
import com.novell.nps.authentication.sso.PortalSecretStoreImpl;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalLogoutEvent;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.serviceProviders.ServiceManager;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/** 
 * Manages a user's authentication to the portal: logout, password changes,
 * authentication event listeners and single sign-on credentials.
 * 
 * On logout, any service provider that implements the
 * <CODE>Authenticatable</CODE> interface has its <CODE>logout()</CODE>
 * method called from this manager.
 */
public class AuthenticationManager
{    
    /**
     * Listeners notified on every session's logout, ahead of the per-session listeners in each
     * phase. A Vector permits duplicates, so a listener added twice is called twice.
     */
    private static Vector authListeners = new Vector();
	// Resource bundle for authentication messages (init() reloads it); loaded at once, as the directory
	// errors of a tool that never calls init() are worded with it too.
	private static ResourceBundle m_res =
		ResourceBundle.getBundle("com.novell.nps.authentication.AuthenticationRes");
	// Delegation for post-authentication services
	private static final String SESSION_ATTR_POST_AUTH_SERVICE_DELEGATES = "System.authentication.PostAuthServiceDelegates";
	private static final String SES_ATTR_POST_AUTH_DELEGS = "System.authentication.PostAuthServiceDelegates";
	private static final String SETTING_POST_AUTH_SERVICES = "System.authentication.PostAuthServices";
    
    /**
     * Prefix for the private session keys below, so PORTAL_CONNECTION is
     * "AuthenticationManager.PortalConnection".
     */
    private static final String DT = "AuthenticationManager";

	// Single sign-on provider.
	private static AuthSSProvider ssProvider = null;

    /**
     * Session key of the logged-in connection. Its presence is what portalLogout treats as being
     * logged in, and syncStorage reads the same key by its literal string.
     */
    private static final String PORTAL_CONNECTION       =   DT + ".PortalConnection";
    /**
     * Session key of the connection used while nobody is logged in; only clearPublicConnection
     * reads it here.
     */
    private static final String PUBLIC_CONNECTION       =   DT + ".PublicConnection";
    private static final String AUTH_PORTAL_CONNECTION  =   DT + ".AuthenticatingPortalConnection";
    private static final String AUTH_PROPS              =   DT + ".AuthenticatingProperties";
    public  static final String AUTHENTICATION_PROCESS_STATE = "System.AuthProcessState";
    /**
     * Session key whose value is STATE_LOGGED_IN or STATE_LOGGED_OUT.
     */
    public  static final String STATE_VALUE				= "System.CurrentState";
	public	static final String STATE_LOGGED_IN			= "StateLoggedIn";
	public	static final String STATE_LOGGED_OUT		= "StateLoggedOut";
    /**
     * Session key for the secret store state; portalLogout resets it to STATE_SS_OKAY.
     */
    public  static final String STATE_SS_VALUE          = "SS.CurrentState";
	public	static final String STATE_SS_LOCKED			= "SSLocked";
    public  static final String STATE_SS_PROMPT         = "SSLockedPrompt";
	public	static final String STATE_SS_OKAY			= "SSOkay";
    public  static final String STATE_SS_MANAGE         = "SSManage";
    /**
     * Session key of the LDAPCredentials that syncStorage writes and getCurrentCredentials falls
     * back to.
     */
    private static final String CREDENTIALS             = "PortalCredentials";
    private static final String PORTAL_ID               = "Portal";
    private static final String USER_CREDENTIALS_ENTRY  = "USER";
	/**
	 * Session key of the Vector of per-session listeners built by
	 * addAuthenticationListener(listener, session).
	 */
	public  static final String SESS_LISTENERS      = "SessionListeners";
	public static final String ICS_SSO = "ICS_SSO";
	public static final String CONTEXTLESS_LOGIN_ALLOW_WILDCARD = "Authentication.AllowWildcard";
	public static final String CTX_LOGIN_USER_DNS = "CTX_LOGIN_USER_DNS";
	public static final int GET_MSS_IMANAGER = 3;
	public static final int SET_MSS_IMANAGER = 2;
    
    private static final String PORTAL_ID_KEY             = "Portal_2000";

    // Default single sign-on provider.  
    public static final SingleSignOnProvider defaultSSOProvider = new DefaultSSO();

	/**
	 * Init method to initialize the authentication manager
	 */
	public static void init ()
	{
		// Each call rebuilds the bundle and replaces the provider with a new
		// PortalSecretStoreImpl, so state held in a previous provider object is no longer
		// reachable through this class. Until the first call ssProvider is null, and every method
		// that delegates to it throws NullPointerException.
		m_res = ResourceBundle.getBundle(
			"com.novell.nps.authentication.AuthenticationRes");
		ssProvider = new PortalSecretStoreImpl();
	}

	/**
	 * Unlocking the single sign-on secrets is not done here; this method does nothing.
	 * @param oldPassword  current secret store password
	 * @param newPassword new secret store password
	 * @param session user HTTP session context
	 */
	public  static void unlockSS ( String oldPassword, String newPassword, PortalSession session) 
	{
	}


	
	/**
	 * Not supported; always throws a LoginException.
	 */
	public static void beginPortalLogin(Properties prop, PortalSession session) throws LoginException, SSException {
		throw new LoginException ("Method beginPortalLogin is no longer supported.");
	}
	

	public static boolean delegateToPostAuthServiceDelegates(HttpServletRequest req, PortalSession session, GadgetInstance authGadget) {
		// No post-authentication delegation is performed.
		return true;
	}

	/**
	 * Does nothing.
	 *
	 * @param session  user HTTP session context
	 */
	
	public static void finishAuthentication(PortalSession session) {
	}

	// Marks the session as logged in.
	void finishPostAuthentication(PortalSession session) {
		// portalLogout sets the same key to STATE_LOGGED_OUT.
		session.setAttribute(STATE_VALUE, STATE_LOGGED_IN);
	}

	/** Call to change the password for the portal user, both in the directory
	 * and on the current portal connection.
	 * 
	 * @param session               user HTTP session context
	 * @param oldSimplePassword     user's current password
	 * @param newSimplePassword     new password value
	 * @exception PortalDirectoryException thrown if changing the password fails
	 */
	public static final void portalChangePassword(
		PortalSession session,
		String oldSimplePassword,
		String newSimplePassword)
		throws PortalDirectoryException {
		portalChangePassword(session, oldSimplePassword, newSimplePassword, true);
	}
	
	/** Change the password for the portal user, optionally also changing it
	 * in the directory. The password on the current portal connection is always
	 * updated and the session cookies are removed.
     *
     * @param session user HTTP session context
     * @param oldSimplePassword user's current password
     * @param newSimplePassword new password
     * @param updatePWDOnSession if true, the password is also changed in the directory
     * @throws PortalDirectoryException
     */
    public static final void portalChangePassword(
		PortalSession session,
		String oldSimplePassword,
		String newSimplePassword, boolean updatePWDOnSession)
		throws PortalDirectoryException
      {
        // The connection comes from DirAuthenticator, not from the session attribute, so this does
        // not depend on what PORTAL_CONNECTION holds.
        PortalConnection pc = getConnection(session);
        if (updatePWDOnSession) {
            // The directory change runs first. If it throws PortalDirectoryException, the
            // connection password and the session cookies are left as they were.
            pc.setPassword(pc.getUsername(), oldSimplePassword, newSimplePassword);
        }
        pc.setConnectionPassword(newSimplePassword);
        // portalLogout clears the same "SESSION_COOKIES" attribute.
        session.removeAttribute("SESSION_COOKIES");
	}

	public static final void setUserDNAndCN(PortalSession session, String cn) {
	}

	/**
	 * Call to logout the user from the portal. 
	 * 
	 * Listeners are notified before and after the logout, and logout is
	 * called on any service provider that implements the
	 * <CODE>Authenticatable</CODE> interface.
	 * 
	 * @see Authenticatable#logout
	 * @param session user HTTP session context
     * @throws LogoutException if the user is not logged in
	 */
	public static void portalLogout(PortalSession session) throws LogoutException {
        
        // Get the connection on the session object
		PortalConnection pc =
			(PortalConnection)session.getAttribute(PORTAL_CONNECTION);
		// A missing PORTAL_CONNECTION attribute means not logged in, and nothing below runs.
		if( pc != null) {
			// Preprocess for listeners
			Enumeration myenum = authListeners.elements();
			// Pre-logout order is global listeners, then this session's listeners, then service
			// providers. All of them run while the connection is still open.
			while(myenum.hasMoreElements()) {
				AuthenticationEventListener authListener = (AuthenticationEventListener) myenum.nextElement();
				authListener.preLogoutEvent(session);
			}
			
			// get session listeners also
			Vector sessListeners = (Vector) session.getAttribute(SESS_LISTENERS);
			// if there are session listeners, preprocess them
			if (sessListeners != null) {
				// sessListeners is read once above, and the same Vector is walked again in the
				// post-logout pass.
				myenum = sessListeners.elements();				
				while(myenum.hasMoreElements()) {
					AuthenticationEventListener authListener = 
						(AuthenticationEventListener) myenum.nextElement();
					authListener.preLogoutEvent(session);
				}
			}
			
            // Call logout on other service providers
            Enumeration providerEnum = ServiceManager.getProviders(session);
            while(providerEnum.hasMoreElements()) {
            	Object provider = providerEnum.nextElement();
				// Providers that do not implement Authenticatable are skipped.
				if (provider instanceof Authenticatable)
					((Authenticatable) provider).logout();
			}
			
            // Remove the session cookies, if any.
            session.removeAttribute("SESSION_COOKIES");

            // If init() never ran, this throws NullPointerException, leaving the connection open
            // and the session attributes untouched.
            ssProvider.logoutAuthMgr(session);

			// A LogoutException from pc.logout() propagates from here. In that case the logout
			// event is not posted, the session attributes stay, and no post-logout listener is
			// called.
			pc.logout();
			
			// Walk the gadgets in this session.
			Hashtable gadgetInstances = (Hashtable)
				session.getAttribute("fw_SessionTaskInstances");
			
			if(gadgetInstances != null && gadgetInstances.size() != 0) {
				myenum = gadgetInstances.elements();
				while(myenum.hasMoreElements()) {
					GadgetInstance gi = ((GadgetInstance)myenum.nextElement());
				}
			}

			// Post logout event
			PortalEventManager.postEvent(new PortalLogoutEvent(session));

            // Remove items from the session
            session.removeAttribute(PORTAL_CONNECTION);
            session.removeAttribute(AUTH_PROPS);
            session.removeAttribute(AUTH_PORTAL_CONNECTION);
            // With PORTAL_CONNECTION removed, a second portalLogout on this session throws
            // LogoutException instead of notifying the listeners again.
            session.setAttribute(STATE_VALUE, STATE_LOGGED_OUT);

            session.setAttribute(STATE_SS_VALUE, STATE_SS_OKAY);

			setUserDNAndCN(session, "");

            session.removeAttribute("System.SessionDirectoryProvider");

			// Post-processing for listeners
			myenum = authListeners.elements();
			// Post-logout order mirrors the pre-logout one: global listeners first, then this
			// session's.
			while(myenum.hasMoreElements()) {
				AuthenticationEventListener authListener = (AuthenticationEventListener) myenum.nextElement();
				authListener.postLogoutEvent(session);
			}
		
			// Post-processing for session listeners as well.
			if (sessListeners != null) {
				myenum = sessListeners.elements();
				while(myenum.hasMoreElements()) {
					AuthenticationEventListener authListener = 
						(AuthenticationEventListener) myenum.nextElement();
					authListener.postLogoutEvent(session);
				}
				// The per-session listener list is dropped after its last use, so listeners
				// registered during this login are not carried into a later login on the same
				// session.
				session.removeAttribute(SESS_LISTENERS);
			}

		} else {
			// The message comes from the bundle key "Not_logged_in_", so the resource bundle must
			// define that key.
			throw new LogoutException(m_res.getString("Not_logged_in_"));
		}	
	}


	/**
	 * Call to get the fully qualified LDAP DN of a user. For example, it might
	 * be <CODE>CN=$$person_name$$,OU=Users,O=tutorial</CODE>.
	 * @see PortalDirectoryProvider#normalizeObjectDN(String)
	 */
	public static String getFullLdapDN(String username, PortalSession session) throws MultipleLdapObjectsException {
		// The broker supplies the DN of the user it authenticated. A null username, or one equal
		// to that DN ignoring case (say "cn=user1,o=tutorial" against "CN=user1,O=tutorial"),
		// returns the broker's DN itself. Only AuthBrokerException is caught; other exceptions
		// propagate.
		try {
			ManagementServiceSet mms = 
				getManagementServiceSet(session, GET_MSS_IMANAGER);
			String authDN = mms.getAuthenticationBroker().getAuthLdapName();
			if (username == null || username.equalsIgnoreCase(authDN))
				return authDN;
			return normalizeDN(username, session);
		} catch (AuthBrokerException e)
		{
			// When the broker fails, the username is normalized through the connection instead. A
			// PortalDirectoryException leaves the name as given, the same outcome normalizeDN
			// produces.
			D.log(e);
			boolean bFound = false;
			String fullDN = null;
			
			fullDN = username;
			if (!bFound)
			{
		        PortalConnection pc = AuthenticationManager.getConnection(session);
                try
                {
		    	    fullDN = pc.normalizeObjectDN(username);
                }
                catch (PortalDirectoryException ex)
                {
                    
                }
				
			}
			return fullDN;
		}
		
	}

	/**
	 * Returns the name unchanged when the directory cannot normalize it.
	 */
	private static String normalizeDN(String username, PortalSession session) {
		PortalConnection pc = AuthenticationManager.getConnection(session);
		try {
			return pc.normalizeObjectDN(username);
		} catch (PortalDirectoryException ex) {
			return username;
		}
	}

	/**
	 * Call to check if the user is in LDAP format.
	 * @param sLdapName the user's name
	 * @param session user http session context
	 */  
	public static String isLdapFormat(String sLdapName, PortalSession session) {
		// Check if sLdapName is in LDAP format.
		PortalConnection pc = AuthenticationManager.getConnection(session);
		String sName = null;
		try {
			// Only names containing '=' are looked up. "user1" yields null, "CN=user1,O=tutorial"
			// yields the directory's normalized DN, and a directory failure also yields null. A
			// null name throws NullPointerException, and getConnection runs in every case.
			if (sLdapName.indexOf('=') == -1) {
				sName = null;
			 }
			else {
				sName = pc.normalizeObjectDN(sLdapName);
			}
		}catch (PortalDirectoryException ex) {}
		return sName;
	}

		/* Call to add an authentication listener to be called when
         * Portal logout services are called.
         *
         * A listener that is a gadget instance is added to its own
         * session; any other listener is added for all sessions.
         *
	 * @param authListener the listener to receive authentication events.
	 */
	public static void addAuthenticationListener(
        AuthenticationEventListener authListener)
	{
        // Null listeners are ignored rather than stored.
        if (null == authListener)
            return;
            
		// A gadget instance is scoped to its own session, so it is dropped with that session's
		// list at logout. A gadget with no session is reported to D.log and not registered
		// anywhere.
		if(authListener instanceof GadgetInstance)
        {
			GadgetInstance gadInst = (GadgetInstance)authListener;
			PortalSession sess = gadInst.getSession();

			if(sess == null)
            {
                D.log("AuthListener: No Session found in " + 
                    authListener.getClass().toString());
				return;
			}
			addAuthenticationListener(authListener, sess);
		}
        else
        {
            // Any other listener goes into the static list and is notified for every session's
            // logout.
            authListeners.addElement(authListener);
		}
	}

	/* Call to add an authentication listener which will receive
         * authentication events for this session.
         *
	 * @param authListener the listener to receive authentication events.
	 */
	public static void addAuthenticationListener(
        AuthenticationEventListener authListener,
        PortalSession sess)
	{
		// The Vector is created once per session and stored by reference, so later additions
		// update the list the session already holds.
		Vector sessListeners = (Vector)sess.getAttribute(SESS_LISTENERS);
		if(sessListeners == null) {
			sessListeners = new Vector();
			sess.setAttribute(SESS_LISTENERS, sessListeners);
		}
		sessListeners.addElement(authListener);
	}

	/* Call to remove an authentication listener from this session.
    	*/
	public static void removeAuthenticationListener(
        AuthenticationEventListener authListener,
        PortalSession sess)
	{
		Vector sessListeners = (Vector)sess.getAttribute(SESS_LISTENERS);
		if(sessListeners != null) {
			// Vector.remove(Object) removes only the first equal element, so a listener added
			// twice needs two removals.
			sessListeners.remove(authListener);
		}
	}


        /* Does nothing; listeners added for all sessions are not removed.
         *
	 * @param authListener the listener to receive authentication events.
	 */
	public static void removeAuthenticationListener(AuthenticationEventListener authListener)
	{
	}

	/**
	 * Call to get user credentials for a specified gadget ID and encryption key for 
     * the current portal session.
     * @see AuthSSProvider#getCredentials
	 */
	 public static Object getCredentials(PortalSession session, 
		String gadgetID, String subID, String key) throws SSException
	{
		// Passes straight to the provider; with init() not yet called, ssProvider is null and this
		// throws NullPointerException.
		return ssProvider.getCredentials(session, gadgetID, subID, key);
	}
    
    /**
	 * Call to get user credentials, using the unique ID of the gadget's
	 * assignment as the gadget ID.
	 * @see AuthSSProvider#getCredentials
	 */
	 public static Object getCredentials(PortalSession session, 
		GadgetInstance gadgetInst, String subID, String key) throws SSException
	{
        // The secret is keyed by the assignment's unique ID. Any exception from the lookup,
        // including a NullPointerException when the gadget has no assignment, is logged, and the
        // gadget's class name (for example "com.example.MailGadget") is used instead.
        // setCredentials and removeSecretStore derive the ID the same way, so reads and writes for
        // one gadget use the same key.
        GadgetAssignment ga = gadgetInst.getGadgetAssignment();
        String id = null;
        try {
            id = ga.getUniqueID();
        }
        catch (Exception e) {
            Debug.log("No assignment found", e);
        }
        if (id == null) id = gadgetInst.getClass().getName();
        
		return ssProvider.getCredentials(session, id, subID, key);
	}

        /**
         * Call to get user credentials by specifying the gadget ID.
         * @param session     user HTTP session context
         * @param gadgetID    Gadget ID to use
         * @param subID       ID within the gadget
         * @return Object     retrieved credentials as an Object 
         * (cast to your desired type)
         * @exception SSException  for failed access to user's account repository
	 */
	 public static Object getCredentials(PortalSession session, 
		String gadgetID, String subID) throws SSException
	 {
		// Same as the four-argument form with a null key.
		return getCredentials(session, gadgetID, subID, null);
	 }

        /**
	 * Call to get user credentials by specifying the gadget 
         * object.
	 * @param   session      user HTTP session context
	 * @param   gadgetInst   Gadget to use
	 * @param   subID        ID within the gadget
	 * @return  Object       retrieved credentials as an Object 
	 * (cast to your desired type)
	 * @exception  SSException failed access to user's account repository
	 */
         public static Object getCredentials(PortalSession session, 
		GadgetInstance gadgetInst, String subID) throws SSException
	 {
		return getCredentials(session, gadgetInst, subID, null);
	 }

    /**
	 * Call to get user credentials during login when a session is not available.
	 *
	 * @see AuthSSProvider#getCredentials
	 */
	 public static Object getCredentials(PortalConnection pc,
		String sObjectDN, String gadgetID, String subID, String key)
		throws SSException, PortalDirectoryException
	{
		// For login-time use: the caller supplies a connection and the user's object DN instead of
		// a session.
		return ssProvider.getCredentials(pc, sObjectDN, gadgetID, subID, key);
	}

	/**
	 * Call to get shared user credentials for a specified secret name and encryption key for the
	 * current portal session.
	 * @see AuthSSProvider#getSharedCredentials(PortalSession,String,String)
	 */
	 public static BasicCredentials getSharedCredentials(PortalSession session,
		String secretName, String key) throws SSException
	 {
	    return ssProvider.getSharedCredentials(session, secretName, key);
	 }

	/**
	 * Call to get user IP Address for the current portal session.
	 *
	 * @param session         user HTTP session context
	 * @return  String        retrieved IP address as a String
	 */
    public static String getUserIPAddress(
        PortalSession session)
    {
        String userIP = null;
        // Null if nothing has stored "BROWSER_ADDR" on the session.
        userIP = (String)session.getAttribute("BROWSER_ADDR");
		return userIP;
	}

	/**
	 * Call to store user credentials for a specified gadget ID for the
	 * current portal session.
	 * @see AuthSSProvider#setCredentials(PortalSession,String,String,Object,String)
	 */
	 public static void setCredentials(PortalSession session, 
		String gadgetID, String subID, Object credentials) 
		throws SSException
	{
		setCredentials(session, gadgetID, subID, credentials, null);
	}
    
        /**
         * Call to set credentials by specifying the gadget object.
         * @param session        user HTTP session context
         * @param gadgetInst     the gadget under which to save the secret
         * @param subID          ID within the gadget
         * @param credentials    the credentials being saved
         * @exception SSException      failed write to user's account repository
         */
	 public static void setCredentials(PortalSession session, 
		GadgetInstance gadgetInst, String subID, Object credentials) 
		throws SSException
	 {
	    setCredentials(session, gadgetInst, subID, credentials, null);
	 }

	/**
	 * Call to store user credentials for a specified gadget ID and encryption key for the
	 * current portal session.
	 * @see AuthSSProvider#setCredentials(PortalSession,String,String,Object,String)
	 */
	 public static void setCredentials(PortalSession session, 
		String gadgetID, String subID, Object credentials, String key) 
		throws SSException
	 {
		ssProvider.setCredentials(session, gadgetID, subID, credentials, key);
	 } 
    
    
        /**
         * Call to store user credentials using a GadgetInstance. The gadget's
         * class name is used when no assignment ID is available.
         * @see AuthSSProvider#setCredentials(PortalSession,String,String,Object,String)
         */
	 public static void setCredentials(PortalSession session, 
		GadgetInstance gadgetInst, String subID, Object credentials, String key) 
		throws SSException
	 {
         GadgetAssignment ga = gadgetInst.getGadgetAssignment();
         String id = null;
         try {
             id = ga.getUniqueID();
         }
         catch (Exception e) {
             Debug.log("No assignment found", e);
         }
         if (id == null) id = gadgetInst.getClass().getName();
         
	     ssProvider.setCredentials(session, id, subID, credentials, key);
	 }

	/**
	 * Call to store user credentials for a specified gadget ID and encryption key for a user
	 * during login when a session is not available.
	 * @see AuthSSProvider#setCredentials(PortalConnection,String,String,String,Object,String)
	 */
	 public static void setCredentials(PortalConnection pc, String sObjectDN,
		String gadgetID, String subID, Object credentials, String key)
		throws SSException, PortalDirectoryException
	 {
		ssProvider.setCredentials(pc, sObjectDN, gadgetID, subID, credentials, key);
	 } 

	/**
	 * Call to store shared user credentials for a specified secret name and encryption key for the
	 * current portal session.
	 * @see AuthSSProvider#setSharedCredentials(PortalSession,String,BasicCredentials,String)
	 */
	 public static void setSharedCredentials(PortalSession session,
		String secretName, BasicCredentials credentials, String key)
		throws SSException
	 {
		 ssProvider.setSharedCredentials(session, secretName, credentials, key);
	 }

	/**
	 * Call to remove a secret store for a specified gadget ID for the
	 * current portal session. Failures are logged.
	 * @see AuthSSProvider#removeSecretStore
	 * @param session the user Http Session
	 * @param gadgetID the specific gadget we wish to associate with this secret store
	 * @param key the ID within the gadget
	 *
	 */
	 public static void removeSecretStore(PortalSession session,  String gadgetID, String key)
	 {
		try{
			// Provider failures are logged and not rethrown, so callers cannot tell whether the
			// store was removed.
			ssProvider.removeSecretStore(session, gadgetID, key);
		} catch (com.novell.nps.authentication.sso.SSException ss) {
			com.novell.nps.debug.Debug.log("SecretStore", ss);
		}
	 }

	/**
	 * Call to remove a shared secret store for the current portal session.
	 * Failures are logged.
	 * @see AuthSSProvider#removeSharedSecretStore
	 */
	 public static void removeSharedSecretStore(PortalSession session,
		String secretName)
	 {
		try{
			ssProvider.removeSharedSecretStore(session, secretName);
		} catch (com.novell.nps.authentication.sso.SSException ss) {
			com.novell.nps.debug.Debug.log("SecretStore", ss);
		}
	 }

	/**
	 * Call to remove the credentials for a gadgetID for a user in a class that does not
	 * have a session available (i.e. a login screen).
	 * @see AuthSSProvider#removeCredentials
	 */
	 public static void removeCredentials(PortalConnection pc, String sObjectDN,
		String gadgetID, String key) throws PortalDirectoryException
	 {
		// A PortalDirectoryException propagates to the caller rather than being logged as in the
		// session-based removal methods.
		ssProvider.removeCredentials(pc, sObjectDN, gadgetID, key);
	 }
     
    /**
     * Combines the gadget ID derivation of getCredentials with the log-and-continue handling of
     * removeSecretStore(session, gadgetID, key).
     */
    public static void removeSecretStore (PortalSession session, GadgetInstance gadgetInst, String key)
    {
		GadgetAssignment ga = gadgetInst.getGadgetAssignment();
        String id = null;
        try {
            id = ga.getUniqueID();
        }
        catch (Exception e) {
            Debug.log("No assignment found", e);
        }
        if (id == null) id = gadgetInst.getClass().getName();
        
    try{
            ssProvider.removeSecretStore(session, id, key);
        } catch (com.novell.nps.authentication.sso.SSException ss) {
            com.novell.nps.debug.Debug.log("SecretStore", ss);
        }
    
    }

    /**
     * Call to synchronize storage using a new password. If the user has a
     * portal connection, new credentials are also stored on the session.
     * @see AuthenticationManager#portalChangePassword
	 * @see AuthSSProvider#syncStorage
	 * @param session the user Http Session
	 * @param oldPassword  the previous password
	 * @param newPassword  the new password
	 */
	 public static void syncStorage(PortalSession session, String oldPassword,
		String newPassword)
	 {
		try{
			// A provider failure is only logged; the session credentials below are updated
			// regardless.
			ssProvider.syncStorage(session, oldPassword, newPassword);
		} catch (com.novell.nps.authentication.sso.SSException ss) {
			com.novell.nps.debug.Debug.log("SecretStore", ss);
		}
		
        // This literal is the value of PORTAL_CONNECTION. With no connection in the session, the
        // stored credentials are left as they were.
        PortalConnection pc = (PortalConnection) session.getAttribute("AuthenticationManager.PortalConnection");		
		if (pc != null)
		{
		    // The new password replaces the old one under CREDENTIALS. LDAPCredentials needs a
		    // username containing '=' and ',', or its constructor throws.
		    LDAPCredentials theUser = new LDAPCredentials(pc.getUsername(), newPassword);
		    session.setAttribute(CREDENTIALS, theUser);
		}
	 }

        /**
	 * Call to get auth flags.
	 * @see AuthSSProvider#getAuthFlags
	 */
	 public static int getAuthFlags(PortalSession session)
	 {
		return ssProvider.getAuthFlags(session);
	 }

	/**
	 * Call to store auth flags.
	 * @see AuthSSProvider#setAuthFlags
	 */
	 public static void setAuthFlags(PortalSession session, int authFlags)
	 {
		ssProvider.setAuthFlags(session, authFlags);
	 }

	/**
	 * Call to unlock the secret store with the given key. Failures are logged.
	 * @see AuthSSProvider#unlockSecrets
	 */
	 public static void unlockSecrets(PortalSession session, Object key)
	 {
		try{
			ssProvider.unlockSecrets(session, key);
		} catch (com.novell.nps.authentication.sso.SSException ss) {
			com.novell.nps.debug.Debug.log("SecretStore", ss);
		}
	 }

	/**
	 * Does nothing.
	 * @param session        the user Http Session
	 * @param key      the password of the secret store
	 */
	 public static void deleteSS(PortalSession session, String key)
	 {
	 }

	/**
	 * Call to get the portal connection for the logged-in user.
	 *
	 * @param session  user Http session
	 */
	 public static PortalConnection getConnection(PortalSession session)
	{
		// The cast selects the HttpSession overload.
		return getConnection((HttpSession)session);
    }

    public static PortalConnection getConnection(HttpSession session)
    {
	    // Looks the connection up through the authentication broker of the DirAuthenticator for
	    // the request FwUtils holds for this session, under the API object name
	    // "PortalConnection".
	    DirAuthenticator dirAuth = DirAuthenticator.getDirAuth(FwUtils.getRequest(session));
	    PortalConnection pcon = (PortalConnection) dirAuth.getAuthenticationBroker().getAPIObject("PortalConnection");
	    return pcon;
    }
   
    /**
     * Clear out the stored public connection to be used as the general portal
     * user when not logged in, if there is one in place.
     * @param session user HTTP session context
     */
    public static void clearPublicConnection(PortalSession session)
    {
        PortalConnection pc =
            (PortalConnection)session.getAttribute(PUBLIC_CONNECTION);
        if (pc != null)
        {
            try
            {
                // A LogoutException is passed to D.log and the attribute is still removed below.
                pc.logout();
            }
            catch (LogoutException ex)
            {
                D.log("Clearing public connection");
    		    D.log(ex);
            }
            session.removeAttribute(PUBLIC_CONNECTION);
        }
    }

    /**
     * Call to get the LDAP credentials of the current portal user. The first
     * attempt to load the credentials is through the management service set's
     * authentication broker. If that fails, the credentials stored on the
     * session object are returned.
     *
     * @return LDAP credentials (username and password) for the current portal user
     * @param session  user HTTP session context
     */
    public static LDAPCredentials getCurrentCredentials(PortalSession session)
    {
        try
		{
			// The broker's identity array holds the password at index 1.
			ManagementServiceSet mms = getManagementServiceSet(session, GET_MSS_IMANAGER);
			String ldapName = mms.getAuthenticationBroker().getAuthLdapName();
			String[] identity = mms.getAuthenticationBroker().getIdentity();
			// second identity entry is the password
			String pwd = identity[1];
			LDAPCredentials credentials = new LDAPCredentials(ldapName, pwd);
		    return credentials;
		} catch (Throwable e)
		{
			D.log(e);
			LDAPCredentials theUser = null;
			theUser = (LDAPCredentials)session.getAttribute(CREDENTIALS);
			return theUser;
		}
    }
	
	public static String getAuthenticationState(PortalSession session)
	{
		// Always reports logged in.
		String strCurrentState = AuthenticationManager.STATE_LOGGED_IN;

		return strCurrentState;
	}
	
	/**
	 * @return Resource bundle for the authentication manager
	 */

	 public static  ResourceBundle getResourceBundle ()
	 {
		return m_res;
	 }

    public static void setManagementServiceSet(
		com.novell.emframe.dev.ManagementServiceSet manageSS, 
		PortalSession session, int mssType)
    {
    }

    public static com.novell.emframe.dev.ManagementServiceSet getManagementServiceSet(
		com.novell.nps.sessionManager.PortalSession session, int mssType)
    {
		// Both overloads return DirAuthenticator's set for the session; mssType does not change
		// the result.
		ManagementServiceSet mSet = DirAuthenticator.getManagementServiceSet(session);
        return mSet;

    }
    
    public static com.novell.emframe.dev.ManagementServiceSet getManagementServiceSet(
		com.novell.nps.sessionManager.PortalSession session)
    {
		ManagementServiceSet mSet = DirAuthenticator.getManagementServiceSet(session);
        return mSet;

    }
	
	private static List getPostAuthServices() {
		return (List) WebappUtil.getStaticServletContext().
			getAttribute(SETTING_POST_AUTH_SERVICES);
	}
}
