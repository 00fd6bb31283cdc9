/*
 * Drives the portal's directory login and logout for a PortalSession, and passes credential calls
 * through to a pluggable secret-store provider. Login runs in stages. beginPortalLogin binds a new
 * PortalConnection and parks it under the authenticating keys. processPostAuthenticationServices
 * gathers delegates from the configured PostAuthService objects.
 * delegateToPostAuthServiceDelegates hands one delegate control per call. finishAuthentication
 * then promotes the connection, opens the secret store and notifies listeners. State lives in
 * session attributes named by the string constants, in the servlet context (the service list) and
 * in static fields (ssProvider and the global listener Vector), so init must run before any login.
 */
package com.novell.nps.authentication;

import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.nps.PortalException;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.sso.AuthSSProvider;
import com.novell.nps.authentication.sso.CryptSS;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.authentication.sso.XORCrypt;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GUID;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalInitLoginPublicFailedEvent;
import com.novell.nps.event.PortalLoginEvent;
import com.novell.nps.event.PortalLoginFailedBadCredentialsEvent;
import com.novell.nps.event.PortalLogoutEvent;
import com.novell.nps.gadgetManager.ContainerGadget;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.serviceProviders.PortalLang;
import com.novell.nps.serviceProviders.ServiceManager;
import com.novell.nps.sessionManager.PortalSession;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import java.util.Base64;

public class AuthenticationManager
{

	/**
	 * Session key for the PostAuthServiceDelegateInfo array that processPostAuthenticationServices
	 * writes and delegateToPostAuthServiceDelegates reads.
	 */
	private final static String SESSION_ATTR_POST_AUTH_SERVICE_DELEGATES = "System.authentication.PostAuthServiceDelegates";
	/**
	 * Serves two roles: it is the portal setting that lists service class names, and the servlet
	 * context attribute that holds the initialized service instances.
	 */
	private final static String SETTING_POST_AUTH_SERVICES = "System.authentication.PostAuthServices";

    /**
     * Loaded with the default locale when the class loads, so messages work before init; init
     * reloads it with the system locale.
     */
    static ResourceBundle m_res =
    	ResourceBundle.getBundle("com.novell.nps.authentication.AuthenticationRes");

    /**
     * Session key holding the Collection of matching DNs that getFullLdapDN stores when a
     * contextless name matches more than one directory object.
     */
    public final static String CTX_LOGIN_USER_DNS = "CTX_LOGIN_USER_DNS";

    private final static String DT = "AuthenticationManager";

    /**
     * Session attribute names for the two ManagementServiceSet slots read and written by
     * getManagementServiceSet and setManagementServiceSet.
     */
    private final static String PORTALMSS = "portalMSS";
    private final static String IMANAGERMSS = "iManagerMSS";

    /**
     * Request codes for getManagementServiceSet: PORTAL creates the portal set on demand,
     * PORTAL_NOCREATE only reads it, IMANAGER only reads the iManager set, and FORMULATE prefers
     * iManager, then portal, then creates one.
     */
    public final static int GET_MSS_PORTAL = 1;
    public final static int GET_MSS_PORTAL_NOCREATE = 2;
    public final static int GET_MSS_IMANAGER = 3;
    public final static int GET_MSS_FORMULATE = 4;


    /**
     * Codes for setManagementServiceSet; they are numbered apart from the GET codes
     * (SET_MSS_IMANAGER is 2 while GET_MSS_IMANAGER is 3), so the two sets are not
     * interchangeable.
     */
    public final static int SET_MSS_PORTAL = 1;
    public final static int SET_MSS_IMANAGER = 2;

    /**
     * Order matters: the bundle is localized first, then post-auth services are built, then the
     * secret-store provider is created; finishAuthentication and unlockSS dereference ssProvider,
     * so this must run before any login.
     */
    public static void init()
    {
    	m_res = ResourceBundle.getBundle("com.novell.nps.authentication.AuthenticationRes",ConfigManager.getSystemLocale());
    	initPostAuthServices();
    	initSSProvider();
    }

    /**
     * Shuts down post-auth services first, then all ManagementServiceSet instances through their
     * static teardown.
     */
    public static void destroy()
    {
    	destroyPostAuthServices();
    	ManagementServiceSet.staticDestroyAll();
    }

    private static void destroyPostAuthServices()
    {
    	// Null when initPostAuthServices stored nothing, which happens only when the setting is
    	// absent.
    	List pas = getPostAuthServices();
		if (pas == null)
		{
			return;
		}
		for (Iterator iter = pas.iterator(); iter.hasNext();) {
			PostAuthService element = (PostAuthService) iter.next();
			// A PortalException from one service is logged and does not stop the remaining
			// services from being destroyed.
			try {
				element.destroy();
			} catch (PortalException e) {
				Debug.log(DT, 1, e);
			}
		}
	}

	private static List getPostAuthServices()
	{
		// Read from the static servlet context, so every session shares the same service
		// instances.
		return (List)WebappUtil.getStaticServletContext().getAttribute(SETTING_POST_AUTH_SERVICES);
	}

	private static void initPostAuthServices()
	{
		// Each entry is a fully qualified class name, which createPostAuthService loads by
		// reflection.
		String[] postAuthServicesNames = ConfigManager.getPortalSettings(SETTING_POST_AUTH_SERVICES);
		if (postAuthServicesNames == null)
		{
			return;
		}
		List postAuthServices = new ArrayList();
		for (int i = 0; i < postAuthServicesNames.length; i++) {
			String postAuthServiceName = postAuthServicesNames[i];
			PostAuthService postAuthService = createPostAuthService(postAuthServiceName);
			// Only services whose init completes without a PortalException join the list; a
			// failing one is logged and dropped, and the order of the setting is kept.
			try
			{
				postAuthService.init();
				postAuthServices.add(postAuthService);
			}
			catch(PortalException e)
			{
				Debug.log(DT, 1 , e);
			}
		}
		// The list is stored even when it is empty, so callers see a non-null list whenever the
		// setting exists.
		WebappUtil.getStaticServletContext().setAttribute(SETTING_POST_AUTH_SERVICES, postAuthServices);
	}

	/**
	 * Instantiates the named class through its no-arg constructor; a class that is missing,
	 * abstract or inaccessible is logged and yields null, while a class that is not a
	 * PostAuthService raises an uncaught ClassCastException.
	 */
	private static PostAuthService createPostAuthService(String serviceName)
	{
		PostAuthService service = null;
		try
		{
			Class theClass = Class.forName(serviceName);
			if (theClass != null)
			{
				service = (PostAuthService)theClass.newInstance();
			}
		}
		catch (ClassNotFoundException e)
		{
			Debug.log(DT, 1 , e);
		}
		catch (InstantiationException e)
		{
			Debug.log(DT, 1 , e);
		}
		catch (IllegalAccessException e)
		{
			Debug.log(DT, 1 , e);
		}
		return service;
	}


	/**
	 * Creates the provider only once; later calls keep the existing instance, and a failed
	 * creation leaves ssProvider null.
	 */
	private static void initSSProvider()
	{
		if (ssProvider == null)
		{
			// Name lookup falls back in two steps: the "AuthSSProvider" property first, then the
			// single setting of the same name, then the built-in default class name.
			String provider = ConfigManager.getProperty ("AuthSSProvider",
						ConfigManager.getSingleSetting ("AuthSSProvider",
							"com.novell.nps.authentication.sso.PortalSecretStoreImpl"));

			try
			{
				Class newClass = Class.forName( provider );
				ssProvider = (AuthSSProvider)newClass.newInstance();
			}
			catch( Exception e )
			{
				Debug.log (DT, 1,
					"Could not create a SSProvider instance: " + provider);
				Debug.log (DT, 1, e);
			}
		}
	}


	/**
	 * Opens the secret store with the old password and re-keys it when a new password is given. It
	 * then rewrites the portal's own user entry, refreshes the cookie password and marks the store
	 * okay. An empty newPassword skips the re-key. Any SSException marks the store locked and puts
	 * a localized message in SS_MESSAGE.
	 */
	public static void unlockSS(String oldPassword, String newPassword, PortalSession session)
	{
		try
		{
			ssProvider.initializeAuthMgr(session, oldPassword, 1);
			if (newPassword.length() > 0)
			{
				syncStorage(session, oldPassword, newPassword);
			}

			// syncStorage has just replaced CREDENTIALS with the new password when a connection
			// exists, so the entry written here carries the updated password.
			LDAPCredentials theUser = getCurrentCredentials(session);
			setCredentials(session, AuthenticationManager.PORTAL_ID,
						AuthenticationManager.USER_CREDENTIALS_ENTRY,
						theUser, AuthenticationManager.PORTAL_ID_KEY);

			// updateCookiePassword acts only when the "Encrypted Password Attribute" setting is
			// non-empty; otherwise it does nothing.
			updateCookiePassword(session, newPassword);

			session.setAttribute("SS.CurrentState",AuthenticationManager.STATE_SS_OKAY);
		}
		catch (SSException ssException)
		{
			session.setAttribute("SS.CurrentState",AuthenticationManager.STATE_SS_LOCKED);
			session.setAttribute("SS_MESSAGE", m_res.getString("Password_Invalid"));
			Debug.log(DT, 1, "Couldn't set credentials for the Secret Store.");
		}
	}

    /**
     * Refuses a second login while PORTAL_CONNECTION is present. The new connection is stored only
     * under the authenticating keys, so the user is not reported as logged in until
     * finishAuthentication promotes it. The caller's Properties object is modified, gaining
     * "UseSSL" when the directory needs it.
     */
    public static void beginPortalLogin(Properties properties, PortalSession session )
    	throws LoginException, SSException
    {
        PortalConnection pc = (PortalConnection)session.getAttribute(PORTAL_CONNECTION);
        if (null != pc)
        {
            throw new LoginException( m_res.getString("Already_logged_in_") );
        }

        pc = new PortalConnection();

        if (ConfigManager.useDirectorySSL(properties.getProperty("Directory")))
        {
            properties.setProperty("UseSSL", "true");
        }

        pc.setProperties(properties);
        // A LoginException here leaves the session untouched, because no attribute has been
        // written yet.
        pc.login();

        session.setAttribute(AUTHENTICATING_PROPERTIES,properties);
        session.setAttribute(AUTHENTICATING_PORTAL_CONNECTION, pc);
        session.setAttribute(AUTHENTICATION_PROCESS_STATE, STATE_LOGGED_IN);

		// Runs after the authenticating attributes are set, so an exception from the services
		// leaves them in place.
		processPostAuthenticationServices(session, pc);
    }

    /**
     * Collects delegates in the configured service order. A PostAuthServiceException from one
     * service is logged and that service contributes nothing. A halt exception is rethrown with
     * the same localized message, which abandons the remaining services and leaves the session's
     * delegate array unchanged.
     */
    public static void processPostAuthenticationServices(PortalSession session, PortalConnection pc) throws HaltPostAuthProcessingException
    {
    	List postAuthServices = getPostAuthServices();
    	if (postAuthServices == null)
    	{
    		return;
    	}
    	List postAuthServiceDelegates = new ArrayList();
    	for (Iterator iter = postAuthServices.iterator(); iter.hasNext();) {
			PostAuthService postAuthService = (PostAuthService) iter.next();
			try
			{
				List delegates = postAuthService.getPostAuthServiceDelegates(session, pc);
				postAuthServiceDelegates.addAll(delegates);
			}
			catch (HaltPostAuthProcessingException haltException)
			{
				Debug.log(DT, 1 , haltException);
				throw new HaltPostAuthProcessingException(haltException.getLocalizedMessage());
			}
			catch (PostAuthServiceException e)
			{
				Debug.log(DT, 1, e);
			}
		}

    // Stored as a typed array so delegateToPostAuthServiceDelegates can index it directly.
    session.setAttribute(SESSION_ATTR_POST_AUTH_SERVICE_DELEGATES,
    	(PostAuthServiceDelegateInfo[]) postAuthServiceDelegates.toArray(new
    	PostAuthServiceDelegateInfo[postAuthServiceDelegates.size()]));
    }

    /**
     * Each call hands control to the next pending delegate and returns false. It returns true only
     * when no delegate array is stored or all have run, which tells the caller it may call
     * finishAuthentication. With two delegates the calls return false (index 0 to 1), false (1 to
     * 2), then true.
     */
    public static boolean delegateToPostAuthServiceDelegates(HttpServletRequest req, PortalSession session, GadgetInstance authGadget)
    {
    	int pasIndex = getPostAuthServiceDelegateIndex(session);
    	PostAuthServiceDelegateInfo[] pasInfos = (PostAuthServiceDelegateInfo[])session.getAttribute(SESSION_ATTR_POST_AUTH_SERVICE_DELEGATES);
    	if (pasInfos != null
    			&& pasIndex < pasInfos.length)
    	{
    		try {
    			// A PortalException from delegation is only logged; the index still advances
    			// below, so a failing delegate is skipped rather than retried.
    			GadgetManager.delegateToGadget(authGadget, session, req, pasInfos[pasIndex].getServiceName(), pasInfos[pasIndex].getLifeCycle());
			} catch (PortalException e) {
				Debug.log(DT, 1, e);
			}
			setPostAuthServiceDelegateIndex(session, ++pasIndex);
			return false;

		}
		return true;
	}

    private static int getPostAuthServiceDelegateIndex(PortalSession session)
    {
    	// The key ends with a trailing period; the getter and setter must use exactly the same
    	// string.
    	Integer valueObject = (Integer)session.getAttribute("System.authentication.PostAuthServiceDelegateIndex.");
    	if (valueObject != null)
    	{
    		return valueObject.intValue();
    	}
    	// An absent attribute means no delegate has run yet, so the walk starts at the first one.
    	return 0;
    }

    private static void setPostAuthServiceDelegateIndex(PortalSession session, int value)
    {
    	session.setAttribute("System.authentication.PostAuthServiceDelegateIndex.", new Integer(value));
    }

    /**
     * Expects the attributes left by beginPortalLogin. The steps run in order: promote the
     * connection, drop the public connection, record DN and CN, fix up the user, open the secret
     * store, store credentials, post the login event, notify global listeners, set up language and
     * build the user's page.
     */
    public static void finishAuthentication( PortalSession session)
    {
        Properties properties = getAuthenticationProperties(session);
        PortalConnection pc = getAuthenticationPortalConnection(session);

        session.setAttribute(PORTAL_CONNECTION, pc);
        session.setAttribute(STATE_VALUE, STATE_LOGGED_IN);

        // The public-user connection is no longer needed once a user connection exists;
        // getConnection prefers PORTAL_CONNECTION from now on.
        clearPublicConnection( session );

        String userName= properties.getProperty("Username");
        setUserDNAndCN(session, userName);

        try
        {
            // A failed fix-up is only logged, and login continues.
            ConfigManager.fixUpUser(userName);
        }
        catch (PortalDirectoryException e)
        {
            Debug.log(DT, 1,
                "Unable to fixup user: [" + userName + "]");
        }

        try
        {
            // Opens the user's secret store with the login password. Only an out-of-sync failure
            // marks the store locked; other SSExceptions are logged and leave SS.CurrentState as
            // it was.
            ssProvider.initializeAuthMgr( session,
                                           properties.getProperty("Password"),
                                           1);
        	session.setAttribute("SS.CurrentState",AuthenticationManager.STATE_SS_OKAY);
        }
        catch( SSException ssException )
        {
            if (ssException.getMessage().equals(SSException.SS_STORE_OUT_OF_SYNC))
            {
                session.setAttribute("SS.CurrentState",AuthenticationManager.STATE_SS_LOCKED);
            }
            Debug.log(DT, 1, "Couldn't set credentials for the Secret Store.");
        }

        // The login password is kept in the session credentials; unlockSS and
        // createPortalManagementServiceSet read it from there later.
        LDAPCredentials theUser = new LDAPCredentials(properties.getProperty("Username"),
        				              			properties.getProperty("Password") );
        session.setAttribute(CREDENTIALS, theUser);

        PortalEventManager.postEvent(new PortalLoginEvent(session));

        // Only global listeners receive loginEvent here; session-scoped listeners are notified
        // only around logout.
        Enumeration enumeration = authListeners.elements();
        AuthenticationEventListener authListener;
        while ( enumeration.hasMoreElements() )
        {
            authListener = (AuthenticationEventListener)enumeration.nextElement();
            authListener.loginEvent(session);
        }

        PortalLang.setupLang(pc,session);

        ConfigManager.buildMyPage(session);

        pc.setLastUsed(0);
    }

    private static PortalConnection getAuthenticationPortalConnection(PortalSession session)
    {
        return (PortalConnection)session.getAttribute(AUTHENTICATING_PORTAL_CONNECTION);
    }

    private static Properties getAuthenticationProperties(PortalSession session)
    {
        return (Properties)session.getAttribute(AUTHENTICATING_PROPERTIES);
    }

    /**
     * Package-private instance method that sets the logged-in state without the other
     * finishAuthentication steps.
     */
    void finishPostAuthentication(PortalSession session)
    {
        session.setAttribute(STATE_VALUE, STATE_LOGGED_IN);
    }

    /**
     * Works through getConnection, so it acts on the public connection when nobody is logged in. A
     * null old password skips the secret-store resync. The connection's stored password is updated
     * afterwards so later binds use the new one, and session cookies are cleared.
     */
    public final static void portalChangePassword(PortalSession session, String sOldPassword, String sNewPassword)
        throws PortalDirectoryException
    {
        PortalConnection pc = getConnection(session);
        pc.setPassword(pc.getUsername(), sOldPassword, sNewPassword);

        if (sOldPassword != null) {
            unlockSS(sOldPassword, sNewPassword, session);
        }

        pc.setConnectionPassword(sNewPassword);

        session.removeAttribute("SESSION_COOKIES");
    }

    /**
     * The CN is the text between the first '=' and the first ',', trimmed. For example, "cn= jdoe
     * ,ou=users" gives "jdoe". With no comma the rest after '=' is used, and with no '=' the index
     * is -1, so the substring starts at 0. A null or empty DN sets both attributes to "".
     */
    public final static void setUserDNAndCN(PortalSession session, String userDN)
    {
        if ((userDN != null) && (!userDN.equals("")))
        {
            session.setAttribute("USERDN", userDN);
            int eqPos  = userDN.indexOf("=");
            int commaPos  = userDN.indexOf(',');
            String userCN = null;

            if(commaPos != -1)
            {
                userCN = userDN.substring(eqPos+1, commaPos);
            }
            else
            {
                userCN=userDN.substring(eqPos+1);
            }
            userCN=userCN.trim();
            session.setAttribute("USERCN", userCN);
        }
        else
        {
            Debug.log(DT, 2,
                "UserDN and CN could not be set." );
            session.setAttribute("USERDN", "");
            session.setAttribute("USERCN", "");
        }
    }

    /**
     * Teardown order: pre-logout to global then session listeners, provider logout, cookie and
     * secret-store cleanup, directory unbind, stopping container gadget threads, the logout event,
     * state reset, then post-logout to global then session listeners. Calling it with no user
     * connection throws LogoutException.
     */
    public static void portalLogout(PortalSession session)
        throws LogoutException
    {
        PortalConnection pc = (PortalConnection)session.getAttribute(PORTAL_CONNECTION);
        if (null != pc)
        {
            Enumeration enumeration = authListeners.elements();
            AuthenticationEventListener authListener;
            while ( enumeration.hasMoreElements() )
            {
                authListener = (AuthenticationEventListener)enumeration.nextElement();
                authListener.preLogoutEvent(session);
            }

            Vector sessListeners = (Vector) session.getAttribute("SessionListeners");
            if (sessListeners != null)
            {
                enumeration = sessListeners.elements();
                while ( enumeration.hasMoreElements() )
                {
                    authListener = (AuthenticationEventListener)enumeration.nextElement();
                    authListener.preLogoutEvent(session);
                }
            }

            Enumeration providerEnum = ServiceManager.getProviders(session);
            while (providerEnum.hasMoreElements())
            {
                Object provider = providerEnum.nextElement();
                // Only service providers that implement Authenticatable are asked to log out;
                // others are left as they are.
                if (provider instanceof Authenticatable)
                    ((Authenticatable) provider).logout();
            }

            session.removeAttribute("SESSION_COOKIES");
            ssProvider.logoutAuthMgr(session);

            // A LogoutException from the unbind propagates, so the later steps are skipped and
            // PORTAL_CONNECTION stays set.
            pc.logout();

            Hashtable gadgetInstances = (Hashtable)session.getAttribute("System.SessionGadgetInstances");
            if( gadgetInstances != null &&
                gadgetInstances.size() != 0 )
            {
                enumeration = gadgetInstances.elements();
                while( enumeration.hasMoreElements() )
                {
                    GadgetInstance gadgetInstance =
                    	(GadgetInstance)enumeration.nextElement();
                    if( gadgetInstance instanceof ContainerGadget )
                    {
                        ContainerGadget containerGadget = (ContainerGadget)gadgetInstance;
                        containerGadget.destroyActiveGadgetThreads();
                    }
                }
            }

            PortalEventManager.postEvent(new PortalLogoutEvent(session));
            session.removeAttribute(PORTAL_CONNECTION);
            session.setAttribute(STATE_VALUE, STATE_LOGGED_OUT);

            session.setAttribute("SS.CurrentState",AuthenticationManager.STATE_SS_OKAY);
            // After logout, USERDN and USERCN describe the configured public user rather than
            // being empty.
            setUserDNAndCN( session, ConfigManager.getPublicUserName() );

            session.removeAttribute("System.SessionDirectoryProvider");

            enumeration = authListeners.elements();
            while ( enumeration.hasMoreElements() )
            {
                authListener = (AuthenticationEventListener)enumeration.nextElement();
                authListener.postLogoutEvent(session);
            }

            if (sessListeners != null)
            {
                enumeration = sessListeners.elements();
                while ( enumeration.hasMoreElements() )
                {
                    authListener = (AuthenticationEventListener)enumeration.nextElement();
                    authListener.postLogoutEvent(session);
                }

                // Session listeners registered during this login are discarded after they are
                // notified; global listeners stay registered.
                session.removeAttribute(AuthenticationManager.SESS_LISTENERS);
            }
        }
        else {
            throw new LogoutException( m_res.getString("Not_logged_in_") );
        }

    }

    /**
     * Performs the whole staged login in one request from an HTTP Basic header and returns
     * silently when the header is absent. finishAuthentication runs only when no post-auth
     * delegate is still pending. Multiple DN matches store the password as CTX_LOGIN_PW and throw
     * BasicAuthException. A LoginException records error strings and posts a failed-login event
     * without rethrowing, and other exceptions are only logged.
     */
    public static void processBasicAuth(HttpServletRequest req,
                                        PortalSession session)
        throws LoginException
    {
        Properties props = new Properties();
        String password = null;

        // Expected form is "Basic " followed by the Base64 of "user:password".
        String encoded = req.getHeader("Authorization");
        if (encoded == null)
            return;

        try
        {
            byte[] decoded;
            // The MIME decoder ignores line separators and any characters outside the Base64
            // alphabet instead of failing on them.
            Base64.Decoder bd = Base64.getMimeDecoder();
            // skip the "Basic " scheme prefix
            decoded = bd.decode(encoded.substring(6));
            String basic = new String(decoded);

            // Splits at the first colon, so the password may contain colons: "jdoe:pa:ss" gives
            // user "jdoe" and password "pa:ss". A value without a colon raises
            // StringIndexOutOfBoundsException, which falls to the generic handler below.
            String username = new String(basic.substring(0, basic.indexOf(":")));
            password  = basic.substring(basic.indexOf(":")+1, basic.length());
            String directory = ConfigManager.getPortalDirectory();

            if ( username != null )
            {
                // May throw MultipleLdapObjectsException, which is handled below by asking the
                // caller to pick a context.
                username = getFullLdapDN( username, session );
                props.setProperty("Username",username);
            }
            if ( password != null )
                props.setProperty("Password",password);
            if ( directory != null )
                props.setProperty("Directory",directory);

            Debug.log(DT, 1,
                "Login as user: [" + username + "]");


            AuthenticationManager.beginPortalLogin(props, session);
            // Clears error strings from any earlier failed attempt now that the bind has
            // succeeded.
            session.removeAttribute("Gadget.Authenticator.ErrorString");
            session.removeAttribute("Gadget.Authenticator.ErrorStringEx");

        	GadgetInstance authGadget = GadgetManager.getAuthService(session);
    		boolean loginSuccessful = AuthenticationManager.delegateToPostAuthServiceDelegates(req, session, authGadget);

    		if (loginSuccessful)
    		{
                AuthenticationManager.finishAuthentication(session);
    		}

            // Set once the delegate step has run, even when a delegate is still pending and
            // finishAuthentication has not run yet.
            session.setAttribute("ICS_SSO","true");


        }
        catch (MultipleLdapObjectsException e)
        {
            if( password != null )
                session.setAttribute( "CTX_LOGIN_PW", password );
            // The candidate DNs are already in CTX_LOGIN_USER_DNS, so the caller can offer a
            // choice and retry with the saved password.
            throw new BasicAuthException();
        }
        catch (LoginException loginException)
        {
            String errorString = AuthenticationManager.m_res.getString( "Login_failed_Please" );
            String errorStringEx = loginException.getLocalizedMessage();
            if (errorString != null)
            {
                session.setAttribute ("Gadget.Authenticator.ErrorString", errorString);
            }

            if (errorStringEx != null)
            {
                session.setAttribute ("Gadget.Authenticator.ErrorStringEx", errorStringEx);
            }

            // Adds the client address so the failed-login event carries the attempted username,
            // password, directory and source.
            props.put( "BROWSER_ADDR", session.getAttribute("BROWSER_ADDR"));
            PortalEventManager.postEvent(new PortalLoginFailedBadCredentialsEvent(props));
            Debug.log(DT, 1, loginException );

        }
        catch (Exception e)
        {
            Debug.log(DT, 1, e );

        }
    }

    /**
     * Resolves a login name to a directory DN. When contextless login is enabled (the default is
     * 1) and a public user is configured, a search runs. Exactly one match is returned. Several
     * matches are stored and raise MultipleLdapObjectsException. Zero matches or a failed search
     * fall back to normalizeObjectDN on the current or public connection, and if that also fails
     * the name is returned unchanged.
     */
    public static String getFullLdapDN(String username, PortalSession session)
        throws MultipleLdapObjectsException
    {
        boolean bFound = false;
        String fullDN= null;

        fullDN = username;

        if( ConfigManager.getSingleIntSetting( "Contextless Login", 1 ) != 0 &&
                ConfigManager.getPublicUserName().length() > 0 &&
                    username != null )
        {
            Collection objDNs = null;
            try
            {
                objDNs = ObjectContextSearch.getObjectFullDNList(username, session);
            }
            catch( PortalException e )
            {
                Debug.log(DT, 1, e);
            }
            if( objDNs != null )
            {
                int size = objDNs.size();
                if( size > 0 )
                {
                    if( size > 1 )
                    {
                        session.setAttribute( CTX_LOGIN_USER_DNS,
                        		objDNs );
                        throw new MultipleLdapObjectsException();
                    }
                    else
                    {
                        Iterator iter = objDNs.iterator();
                        if ( iter != null )
                        {
                            // Exactly one element exists here, so next() cannot run past the end.
                            fullDN = (String)iter.next();
                            bFound = true;
                        }
                    }
                }
            }
        }

        if(!bFound)
        {
            PortalConnection pc = getConnection(session);
            try
            {
                fullDN = pc.normalizeObjectDN(username);
            }
            catch(PortalDirectoryException dirExc)
            {
                }
        }
        return fullDN;
    }

    /**
     * Returns the normalized DN when the name contains '=' and normalization succeeds, and null
     * otherwise. For example, "jdoe" returns null without touching the directory, while
     * "cn=jdoe,o=acme" returns the connection's normalized form.
     */
    public static String isLdapFormat(String sLdapName, PortalSession session)
    {
        PortalConnection pc = getConnection(session);
        String sName = null;

        try
        {
            if(sLdapName.indexOf('=') == -1)
                sName = null;
            else
                sName = pc.normalizeObjectDN(sLdapName);
        }
        catch(PortalDirectoryException dirExc)
        {   sName = null;
            }
        return sName;
    }

    /**
     * Gadget instances are registered per session and dropped at logout; any other listener joins
     * the global Vector for the life of the class. A gadget without a session is logged and not
     * registered, and a null listener is ignored.
     */
    public static void addAuthenticationListener( AuthenticationEventListener authListener )
    {
    	if( null == authListener )
    		return;

    	if( authListener instanceof GadgetInstance )
    	{
    		GadgetInstance gadInst = (GadgetInstance)authListener;
    		PortalSession sess = gadInst.getSession();

    		if( sess == null )
    		{
    			Debug.log( "AuthListener: No Session found in " + authListener.getClass().toString() );
    			return;
    		}
    		addAuthenticationListener( authListener, sess );
    	}
    	else
    	{
    		authListeners.addElement( authListener );
    	}
    }

    /**
     * Creates the session's listener Vector on first use, so portalLogout finds it under
     * "SessionListeners".
     */
    public static void addAuthenticationListener( AuthenticationEventListener authListener, PortalSession sess )
    {
    	Vector sessListeners = (Vector) sess.getAttribute("SessionListeners");
    	if( sessListeners == null )
    	{
    		sessListeners = new Vector();
   			sess.setAttribute("SessionListeners", sessListeners);
    	}
    	sessListeners.addElement(authListener);
    }

    /**
     * Removes only from the session's list; a missing list means there is nothing to remove.
     */
    public static void removeAuthenticationListener( AuthenticationEventListener authListener, PortalSession sess )
    {
    	Vector sessListeners = (Vector) sess.getAttribute("SessionListeners");
    	if( sessListeners != null )
   			sessListeners.remove(authListener);

    }

    /**
     * Does nothing; entries in the global listener Vector stay registered.
     */
    public static void removeAuthenticationListener( AuthenticationEventListener authListener ) {}

    /**
     * Passes straight through to the provider; gadgetID and subID together select the stored
     * entry.
     */
    public static Object getCredentials( PortalSession session, String gadgetID, String subID,
    										String key )
        throws SSException
    {
        return ssProvider.getCredentials( session, gadgetID, subID, key );
    }

    /**
     * Uses the gadget's assignment unique ID. If obtaining it throws, the failure is logged and a
     * null ID is passed on, whereas the set and remove overloads fall back to the gadget's class
     * name.
     */
    public static Object getCredentials( PortalSession session, GadgetInstance gadgetInst, String subID,
										String key )
    throws SSException
	{
    	GadgetAssignment assignment = gadgetInst.getGadgetAssignment();
    	String id = null;

    	try
    	{
    		id = assignment.getUniqueID();
    	}
    	catch (Exception e)
    	{
    		Debug.log("No assignment found", e);
    	}

    	return ssProvider.getCredentials( session, id, subID, key );
	}

    /**
     * Convenience overload that passes a null key.
     */
    public static Object getCredentials( PortalSession session, String gadgetID, String subID)
                                throws SSException
    {
        return getCredentials( session, gadgetID, subID, null );
    }

    public static Object getCredentials( PortalSession session, GadgetInstance gadgetInst, String subID)
    throws SSException
	{
        return getCredentials( session, gadgetInst, subID, null );
	}

    /**
     * Addresses an arbitrary directory object through the given connection instead of the
     * session's own user.
     */
    public static Object getCredentials( PortalConnection pc, String sObjectDN,
    									String gadgetID, String subID, String key)
                                throws SSException, PortalDirectoryException
    {
        return ssProvider.getCredentials( pc, sObjectDN, gadgetID, subID, key );
    }

    /**
     * Shared secrets are looked up by name rather than by gadget and sub ID.
     */
    public static BasicCredentials getSharedCredentials( PortalSession session, String secretName, String key)
                                 throws SSException, PortalDirectoryException
    {
        return ssProvider.getSharedCredentials( session, secretName, key );
    }

    /**
     * Prefers BROWSER_IP_ADDR, then BROWSER_ADDR, and returns "" rather than null when neither is
     * set.
     */
    public static String getUserIPAddress( PortalSession session )
    {
        String userIP = null;

        userIP = (String)session.getAttribute( "BROWSER_IP_ADDR" );
        if( userIP == null )
        	userIP = (String)session.getAttribute( "BROWSER_ADDR" );

        if( userIP != null )
        	return userIP;

        return "";
    }

    public static void setCredentials( PortalSession session, String gadgetID, String subID, Object credentials)
                                throws SSException
    {
        setCredentials( session, gadgetID, subID, credentials, null );
    }

    public static void setCredentials( PortalSession session, GadgetInstance gadgetInst, String subID, Object credentials)
            throws SSException
	{
        setCredentials( session, gadgetInst, subID, credentials, null );
	}

    public static void setCredentials( PortalSession session, String gadgetID, String subID, Object credentials,
    									String key)
        throws SSException
	{
        ssProvider.setCredentials( session, gadgetID, subID, credentials, key );
	}

    /**
     * When no assignment ID is available, the gadget's class name is the ID, so unassigned gadgets
     * of one class share an entry.
     */
    public static void setCredentials( PortalSession session, GadgetInstance gadgetInst, String subID, Object credentials,
    		String key)throws SSException
	{
    	GadgetAssignment assignment = gadgetInst.getGadgetAssignment();
    	String id = null;

    	try
    	{
    		id = assignment.getUniqueID();
    	}
    	catch (Exception e)
    	{
    		Debug.log("No assignment found", e);
    	}

    	if (id == null)
    		id = gadgetInst.getClass().getName();

        ssProvider.setCredentials( session, id, subID, credentials, key );
	}

    public static void setCredentials( PortalConnection pc, String sObjectDN, String gadgetID, String subID,
    									Object credentials,  String key)
        throws SSException, PortalDirectoryException
    {
        ssProvider.setCredentials( pc, sObjectDN, gadgetID, subID, credentials, key );
    }

    public static void setSharedCredentials( PortalSession session, String secretName,
    										BasicCredentials credentials,  String key)
    throws SSException, PortalDirectoryException
	{
        ssProvider.setSharedCredentials( session, secretName, credentials, key );
	}

    /**
     * SSExceptions are logged and swallowed, so callers cannot tell whether removal succeeded.
     */
    public static void removeSecretStore( PortalSession session, String gadgetID, String subID)
    {
        try
        {
            ssProvider.removeSecretStore( session, gadgetID, subID );
        }
        catch( SSException ssException )
        {
            Debug.log( "SecretStore", ssException );
        }
    }

    public static void removeSharedSecretStore( PortalSession session, String secretName )
    {
        try
        {
            ssProvider.removeSharedSecretStore( session, secretName );
        }
        catch( SSException ssException )
        {
            Debug.log( "SecretStore", ssException );
        }
    }

    public static void removeCredentials( PortalConnection pc, String sObjectDN,
    										String gadgetID, String subID)
    throws PortalDirectoryException
	{
        ssProvider.removeCredentials( pc, sObjectDN, gadgetID, subID );
	}

    /**
     * Derives the gadget ID the same way as the gadget setCredentials overload, so it removes the
     * entry that overload wrote.
     */
    public static void removeSecretStore( PortalSession session, GadgetInstance gadgetInst, String subID)
	{
    	GadgetAssignment assignment = gadgetInst.getGadgetAssignment();
    	String id = null;

    	try
    	{
    		id = assignment.getUniqueID();
    	}
    	catch (Exception e)
    	{
    		Debug.log("No assignment found", e);
    	}

    	if (id == null)
    		id = gadgetInst.getClass().getName();

        try
        {
            ssProvider.removeSecretStore( session, id, subID );
        }
        catch( SSException ssException )
        {
            Debug.log( "SecretStore", ssException );
        }
	}

    /**
     * Re-keys the secret store from the old to the new password; a failure is only logged.
     * CREDENTIALS is then refreshed with the new password whenever a user connection exists, even
     * if the re-key failed.
     */
    public static void syncStorage(PortalSession session, String oldPassword, String newPassword)
    {
        try
        {
            ssProvider.syncStorage( session, oldPassword, newPassword );
        }
        catch( SSException ssException )
        {
            Debug.log( "SecretStore", ssException );
        }

        PortalConnection pc = (PortalConnection)session.getAttribute( PORTAL_CONNECTION );

        if (pc != null)
        {
            LDAPCredentials theUser = new LDAPCredentials(pc.getUsername(), newPassword);
            session.setAttribute(CREDENTIALS, theUser);
        }
    }

    /**
     * Provider-defined flag bits, read and written without interpretation here.
     */
    public static int getAuthFlags(PortalSession session)
    {
        return ssProvider.getAuthFlags( session );
    }

    public static void setAuthFlags(PortalSession session, int authFlags )
    {
        ssProvider.setAuthFlags( session, authFlags );
    }

    /**
     * Failures are logged and swallowed, as with the other store maintenance calls.
     */
    public static void unlockSecrets(PortalSession session, Object key)
    {
        try
        {
            ssProvider.unlockSecrets( session, key );
        }
        catch( SSException ssException )
        {
            Debug.log( "SecretStore", ssException );
        }
    }

    /**
     * Wipes the user's store. With a non-empty newPassword it writes a fresh portal user entry for
     * the session's DN and marks the store okay. An empty password leaves the store empty and the
     * SS state unchanged.
     */
    public static void deleteSS (PortalSession session, String newPassword)
    {
        try
        {
            ssProvider.deleteSS( session );
            if (newPassword.length() > 0)
            {
                LDAPCredentials theUser = new LDAPCredentials( session.getUserDN(), newPassword );
                setCredentials(session, AuthenticationManager.PORTAL_ID,
                        AuthenticationManager.USER_CREDENTIALS_ENTRY,
                        theUser, AuthenticationManager.PORTAL_ID_KEY);
                session.setAttribute("SS.CurrentState",AuthenticationManager.STATE_SS_OKAY);
            }
        }
        catch( SSException ssException )
        {
            Debug.log( "AuthenticationManager", 1, "Couldn't set credentials for the Secret Store." );
        }
     }


    /**
     * Runs only when the "Encrypted Password Attribute" setting names an attribute. It serializes
     * the new password with Java object serialization and makes a fresh GUID key. It passes the
     * key and bytes to XORCrypt.encryptCredentials, writes the byte array into that attribute of
     * the user's directory entry, saves the key in the secret store under Cookie/Key and flags
     * SET_COOKIE. Any exception is logged and the later steps are skipped.
     */
    private static void updateCookiePassword(PortalSession session, String newPassword)
    {
        String sPasswordAttribute = ConfigManager.getSingleSetting("Encrypted Password Attribute");
        if (sPasswordAttribute != null && sPasswordAttribute.length() > 0)
        {
          try
          {
            String sKey = (String)getCredentials(session, "Cookie", "Key");

            CryptSS cryptSS = new XORCrypt();
            byte [] baPassword = null;
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            ObjectOutputStream p = new ObjectOutputStream(ostream);

            p.writeObject(newPassword);
            baPassword = ostream.toByteArray();
            p.flush();
            ostream.close();

                // A new GUID string is the key each time, and it is saved under Cookie/Key below
                // so the stored key matches the attribute just written.
                GUID guid = new GUID();
                sKey = guid.toString();
                cryptSS.encryptCredentials(sKey, baPassword);
                PortalConnection pc = getConnection(session);
            pc.writeByteArrayAttribute(session.getUserDN(), sPasswordAttribute, baPassword);

            setCredentials( session, "Cookie", "Key", sKey);

            session.setAttribute("SET_COOKIE", "true");
          }
          catch (Exception e)
          {
            Debug.log(DT, 1, e);
          }
        }
    }


    /**
     * Returns the user's connection if one exists, otherwise the cached public connection,
     * otherwise a new connection bound as the configured public user, which is then cached. If
     * that bind fails, the failure is logged and an event is posted, but the connection is still
     * cached and returned.
     */
    public static PortalConnection getConnection(PortalSession session)
    {
        PortalConnection pc = (PortalConnection)session.getAttribute(PORTAL_CONNECTION);
        if (null == pc)
        {
            pc = (PortalConnection)session.getAttribute(PUBLIC_CONNECTION);
            if (null == pc)
            {
                Properties props = new Properties();
                String directory = ConfigManager.getPortalDirectory();

                props.setProperty("Username",
                            ConfigManager.getPublicUserName() );
                props.setProperty("Password",
                            ConfigManager.getPublicUserPassword() );
                props.setProperty("Directory",
                                        directory);

                pc = new PortalConnection();

                if (ConfigManager.useDirectorySSL(directory))
                {
                    props.setProperty("UseSSL", "true");
                }

                pc.setProperties(props);

                MessageFormat mf =
                            new MessageFormat("Login as PUBLIC USER: [{0}] to directory [{1}]");

                Debug.log(DT, 1, mf.format(
                    new Object[] { props.getProperty("Username"),
                                   directory }) );
                try
                {
                    pc.login();

                }
                catch (LoginException e) {
                    mf =  new MessageFormat("Unable to login as: [{0}]");
                    Debug.log(DT, 1, mf.format(
                        new Object[] { props.getProperty("Username")} ));

                    Debug.log(DT, 1, e);

                    PortalEventManager.postEvent(new PortalInitLoginPublicFailedEvent(session));

                }
                Debug.log(DT, 1, "  Done!" );

                session.setAttribute(PUBLIC_CONNECTION,pc);

                PortalLang.setupLang(pc,session);
                pc.setLastUsed(0);
            }
        }
        return pc;
    }


    /**
     * A failed unbind is logged, and the attribute is removed either way, so the next
     * getConnection builds a new public connection.
     */
    public static void clearPublicConnection( PortalSession session )
    {
        PortalConnection pc=(PortalConnection)session.getAttribute(PUBLIC_CONNECTION);
            if(pc !=null)
            {   try {
                    pc.logout();
                    } catch(LogoutException ex) {
                        Debug.log(DT, 1, "Clearing public connection");
                        Debug.log(DT, 1, ex);
                        }
                session.removeAttribute(PUBLIC_CONNECTION);
            }
    }

    /**
     * Null until finishAuthentication or syncStorage has stored credentials for this session.
     */
    public static LDAPCredentials getCurrentCredentials(PortalSession session)
    {
        LDAPCredentials theUser = null;

        theUser = (LDAPCredentials) session.getAttribute(CREDENTIALS);

        return theUser;
    }

    /**
     * Any value other than exactly STATE_LOGGED_IN, including an absent attribute, is reported as
     * logged out.
     */
    public static String getAuthenticationState(PortalSession session)
    {
        String authState = (String) session.getAttribute(STATE_VALUE);

        if (null != authState && authState.equals(STATE_LOGGED_IN))
            return STATE_LOGGED_IN;

        return STATE_LOGGED_OUT;
    }

    public static ResourceBundle getResourceBundle()
    {
        return m_res;
    }

    /**
     * A null set removes the slot, and an unrecognized mssType is ignored.
     */
    public static void setManagementServiceSet( ManagementServiceSet manageSS, PortalSession session, int mssType )
    {
        if (mssType == SET_MSS_PORTAL)
        {
            if (manageSS == null)
            {
                session.removeAttribute( PORTALMSS );
            } else
            {
                session.setAttribute( PORTALMSS, manageSS );
            }
        } else if (mssType == SET_MSS_IMANAGER)
        {
            if (manageSS == null)
            {
                session.removeAttribute( IMANAGERMSS );
            } else
            {
                session.setAttribute( IMANAGERMSS, manageSS );
            }
        }
    }

    /**
     * A created portal set is stored at once, so later calls reuse it. An unknown mssType returns
     * null.
     */
    public static ManagementServiceSet getManagementServiceSet( PortalSession session, int mssType )
    {
        ManagementServiceSet requestedMSS = null;

        switch (mssType)
        {
            case GET_MSS_PORTAL:
                requestedMSS = (ManagementServiceSet) session.getAttribute( PORTALMSS );

                if (requestedMSS == null)
                {
                    requestedMSS = createPortalManagementServiceSet(session);
                    setManagementServiceSet( requestedMSS, session, SET_MSS_PORTAL );
                }
                break;

            case GET_MSS_PORTAL_NOCREATE:
                requestedMSS = (ManagementServiceSet) session.getAttribute( PORTALMSS );

                break;

            case GET_MSS_IMANAGER:
                requestedMSS = (ManagementServiceSet) session.getAttribute( IMANAGERMSS );
                break;

            case GET_MSS_FORMULATE:
                requestedMSS = (ManagementServiceSet) session.getAttribute( IMANAGERMSS );
                if (requestedMSS == null)
                {
                    requestedMSS = (ManagementServiceSet) session.getAttribute( PORTALMSS );
                }

                if (requestedMSS == null)
                {
                    requestedMSS = createPortalManagementServiceSet(session);
                    setManagementServiceSet( requestedMSS, session, SET_MSS_PORTAL );
                }
                break;
            default:
                requestedMSS = null;
                break;
        }

        return requestedMSS;
    }

    /**
     * Builds the set from the session's stored credentials and the portal directory's SSL setting,
     * so it needs CREDENTIALS to be present.
     */
    private static ManagementServiceSet createPortalManagementServiceSet(PortalSession session)
    {
        LDAPCredentials portalCredentials = getCurrentCredentials(session);
        String pUsername = portalCredentials.getFullLdapUserName();
        String pPassword = portalCredentials.getPassword();
        String pDomain = ConfigManager.getPortalDirectory();
        boolean puseSSL = ConfigManager.useDirectorySSL(pDomain);

        return ManagementServiceSet.createPrimaryManagementServiceSet(pUsername, null,
                pPassword, pDomain, null, puseSSL, session);

    }


    /**
     * Global listeners shared by all sessions; a Vector is used, so individual add and iterate
     * calls are synchronized.
     */
    private static Vector authListeners = new Vector();



    /**
     * Session attribute names for the active user connection, the cached public connection and the
     * pending login's connection and properties.
     */
    private static final String PORTAL_CONNECTION        = "AuthenticationManager.PortalConnection";
    private static final String PUBLIC_CONNECTION        = "AuthenticationManager.PublicConnection";
    private static final String AUTHENTICATING_PORTAL_CONNECTION        = "AuthenticationManager.AuthenticatingPortalConnection";
    private static final String AUTHENTICATING_PROPERTIES        = "AuthenticationManager.AuthenticatingProperties";
    public static final SingleSignOnProvider defaultSSOProvider = new DefaultSSO();

    private static final String CREDENTIALS = "PortalCredentials";

    /**
     * Gadget ID, sub ID and key of the portal's own user entry in the secret store, written by
     * unlockSS and deleteSS.
     */
    private static final String PORTAL_ID = "Portal";
    private static final String USER_CREDENTIALS_ENTRY = "USER";
    private static final String PORTAL_ID_KEY = "Portal_2000";

    /**
     * Set to logged-in by beginPortalLogin, while STATE_VALUE changes only in
     * finishAuthentication.
     */
    public static final String AUTHENTICATION_PROCESS_STATE = "System.AuthProcessState";

    public static final String STATE_VALUE     = "System.CurrentState";

    public static final String STATE_LOGGED_IN = "StateLoggedIn";
    public static final String STATE_LOGGED_OUT = "StateLoggedOut";

    /**
     * Same string as the literal "SS.CurrentState" that the methods above write directly.
     */
    public static final String STATE_SS_VALUE = "SS.CurrentState";
    public static final String STATE_SS_LOCKED = "SSLocked";
    public static final String STATE_SS_PROMPT = "SSLockedPrompt";
    public static final String STATE_SS_OKAY = "SSOkay";
    public static final String STATE_SS_MANAGE = "SSManage";


    /**
     * Same string as the literal "SessionListeners" used by addAuthenticationListener and
     * portalLogout.
     */
    public static final String SESS_LISTENERS = "SessionListeners";

    /**
     * Same string as the session attribute that processBasicAuth sets to "true".
     */
    public static final String ICS_SSO = "ICS_SSO";


    public static final String CONTEXTLESS_LOGIN_ALLOW_WILDCARD =
	    "Authentication.AllowWildcard";

    /**
     * Assigned once by initSSProvider and stays null until init runs or if the provider class
     * cannot be created.
     */
    private static AuthSSProvider ssProvider = null;

}
