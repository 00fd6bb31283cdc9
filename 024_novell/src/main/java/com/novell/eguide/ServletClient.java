/*
 * Turns each HTTP request into a parameter table, decides whether the user must log in, then runs
 * a command class chosen by name and writes its output as XSL-rendered HTML, raw XML or a file.
 * init builds the logger, locale, directory group and XSL manager, and every request then goes
 * through preService, realService, evaluateConditions and doCommand or doLogin, ending in execute.
 * Login state such as the authenticated flag, DN, user ID, directory name, admin roles and
 * credentials is kept in instance fields. The pending Authenticate object and the request saved
 * before login are kept in the session instead. Credentials may arrive as URL parameters
 * Value1/Value2, a Basic Authorization header or a cookie, and each is rewritten into the table as
 * a silent-authentication action.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.User;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.rbsext.RBSExtAssociatedObject;
import com.novell.webaccess.common.I18NLocale;
import com.novell.webaccess.common.Provider;
import com.novell.webaccess.common.ProviderContext;
import com.novell.webaccess.common.Session;
import com.novell.webaccess.common.UserInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


/**
 * Instance fields carry login state from one request to the next, and realService is synchronized
 * on this object so that two requests never update that state at the same time.
 */
public class ServletClient implements Provider, ServletConstants 
{
	private transient eGuideXSL m_xslManager;
	private transient DirectoryGroup m_directoryGroup;
	private eGuideDirectoryManager m_directoryManager;
	/**
	 * This field is static, so each init call overwrites the configuration shared by every
	 * instance, which is the value getStartupProperties returns.
	 */
	private static Properties m_propsStartup;
	private	ServletUtil m_servletUtil;
	private	boolean m_bError = false;
	private	Vector m_vErrorList;
	protected transient LogInfo m_log = null;
	protected HttpServletResponse m_res = null;
	private boolean m_bAuthenticated = false;
	private boolean m_bAdminEditUser = false;
	private boolean m_bAdminUser = false;
	private String m_sUserDN = null;
	private String m_sUserID = null;
	private String m_sAuthenticationDirectory = null;
	private boolean m_bManager = false;
	/**
	 * Once a request sends UseCookie=false this stays false for the rest of the instance's life,
	 * so later login attempts ignore the cookie as well.
	 */
	private boolean m_bUseCookie = true;
	/**
	 * init replaces this with the AdminManager setting. When true, any unauthenticated request not
	 * handled by an earlier branch of evaluateConditions is sent to login.
	 */
	private boolean m_bForcedAuthentication = true;
	/**
	 * checkURLForCredentials sets this to false when Value1 or Value2 came on the URL. That sends
	 * evaluateConditions straight to login and makes checkForSilentAuthentication skip the header
	 * and cookie checks.
	 */
	private boolean m_bCheckSilentCredentials = true;
	/**
	 * cacheCredentials sets this and this class never clears it. doLogout reads it to tell the
	 * logout template that silent login was used.
	 */
	private boolean m_bSilentAuthentication = false;
	private boolean m_bUserLogin = false;	// Indicates if the user clicked "Login"
	private boolean m_bAutoEdit = false;
	private Session m_session;
	private transient ProviderContext m_context;
	private String m_sSessionID = null;
	private UserInfo m_userInfo = null;
	private I18NLocale m_browserLocale = null;
	/**
	 * A per-client cache reached through the getter, setter and clear method. This class never
	 * reads its contents itself.
	 */
	private Hashtable m_hSessionCache = new Hashtable();

	/**
	 * Session key under which an unfinished Authenticate object survives from the request that
	 * shows the login form to the one that submits it.
	 */
	static String AUTHENTICATE_OBJECT_KEY = "AuthenticateObject";
	static String EGUIDE_LOADER_KEY		  = "eGuideLoaderObject";

	private User m_userCredentials = null;
	private RBSExtAssociatedObject m_RBS = null;
	
	/**
	 * Must run before preService, because it creates the logger, ServletUtil, directory group and
	 * XSL manager that later steps dereference. The AdminManager singleton is first created here
	 * with the logger, and debug is only called after that because debug itself calls the
	 * no-argument getInstance.
	 */
	public void init(ProviderContext context)
	{
		m_context = context;
		m_log = new LogInfo(context.getLog());
		m_propsStartup = context.getConfigProperties();

		//Load the Admin Singleton Object startup here
		AdminManager.getInstance(m_log);
		debug("Inside init() method");
		m_servletUtil = new ServletUtil(m_log);
		
		// This is counted once per init call, which means once per provider instance.
		AdminManager.getInstance().incDailySessionCount();
		
		
		m_browserLocale = context.getUILocale();						// get the locale
		// With no UI locale from the context, a default I18NLocale is used, so later code can
		// always call getLocale on m_browserLocale.
		if(m_browserLocale == null)
		{
			m_browserLocale = new I18NLocale();
			debug("++++ Browser locale is null, so setting to default locale ++++");
			debug("++++ Using default locale : " + m_browserLocale.getLocale().toString() + " ++++");
		}
		else
		{
		  debug("++++ Browser locale is : " + m_browserLocale.getLocale().toString() + " ++++");
		}

		// refreshDirectoryGroup repeats this same manager and group construction when the
		// directories have to be rebuilt.
		m_directoryManager = eGuideDirectoryManager.getInstance(1, m_propsStartup, m_log);

		// get the directory group
		m_directoryGroup = new DirectoryGroup(m_directoryManager, m_log); 

		// A failure here is only logged, and init still completes.
		try
		{
			// set up xsl manager
			m_xslManager = new eGuideXSL(m_propsStartup, m_log);
		}
		catch(Exception e)
		{
			debug("Crititical eGuide error: XSL manager did not load: " + e.toString());
		}
		
		m_bForcedAuthentication = AdminManager.getInstance().isForcedAuthentication();
		debug("Init: end");
	}

	/**
	 * Always returns -1 once the synchronized work is done. service returns false and postService
	 * only logs, so the whole response is produced here.
	 */
	public int preService(HttpServletRequest req, HttpServletResponse res, Properties props)
	{
		realService(req,res,props);  // now this is in a synchronized function
		return -1;
	}
	
	private synchronized void realService(HttpServletRequest req, HttpServletResponse res, Properties props)
	{
		debug("Inside preService() method");
		m_res = res;

		// A fresh table is built for each request. It carries the request parameters as String
		// arrays, the context objects and the possibly rewritten Action to every command.
		Hashtable hashtable = new Hashtable();
		
		addGetParameters(hashtable, req);		

		// <BEGIN DEBUG SECTION>
		debug("Checking contents of passed parameters: ");
		m_servletUtil.dumpHashValues(hashtable);
		// </END DEBUG SECTION>

		if(m_sSessionID == null)
		{
		   m_session = m_context.getSession(); //get session data (the provider is loaded per session)
		   m_userInfo = (UserInfo)m_session.getValue("USER");
		   m_sSessionID = m_session.getId(); 
		   debug( "Newly detected SessionID is: " + m_sSessionID );
		}
		else 
		{
		   debug( "Using exisiting SessionID: " + m_sSessionID );
		}


		// These entries let commands reach the locale, the user info, the response, the logger and
		// this client, for example to call isAuthenticated.
		hashtable.put("Locale", m_browserLocale);
		hashtable.put("UserInfo", m_userInfo);
		hashtable.put("ServletClient", this);
		hashtable.put("HttpResponse", m_res);		
		hashtable.put("ServletUtil", m_servletUtil);
		hashtable.put("LogFile", m_log);

		// The session ID reaches commands as an ordinary parameter named User.context.
		m_servletUtil.addParamValue(hashtable, "User.context", m_sSessionID);

		try
		{
			// Unless the request sends cache=false, the response is marked to expire immediately.
			// This is done before any command writes output.
			if(!m_servletUtil.getCommandValue(hashtable, "cache").equals("false"))
				m_servletUtil.expirePageImmediately(m_res);
			evaluateConditions(hashtable, req);
		}
		catch (Exception fe) 
		{
			m_log.logError( "Fatal error on eGuideServlet startup: " + fe.toString(), this.getClass().getName(), "preService()" );		
		}

	}
 
	public boolean service(HttpServletRequest req, UserInfo info, Properties p )
	{
		debug("Inside service() method");
		return false;
	}

	public void postService(HttpServletRequest req, Properties p, boolean bFlag)
	{
		debug("PostService being called now");
	}

	public void destroy(int dt)
	{
	}


	/**
	 * Reads the file with the platform charset and joins its lines with their terminators removed,
	 * so lines "a" and "b" give "ab".
	 */
	private String readHTML(String sPath) throws Exception
	{
		InputStreamReader br = new InputStreamReader(new FileInputStream(sPath));
		BufferedReader brData = new BufferedReader(br);
		StringBuffer sBuffer = new StringBuffer();
		String line = null;
		while( (line = brData.readLine()) != null )
	  	{
	    	sBuffer.append(line);
	 	}
	 	return sBuffer.toString();
	}
	
	/**
	 * Branch order matters. URL credentials are checked first because they rewrite Action and
	 * clear m_bCheckSilentCredentials, which the silent-authentication branch tests later. The
	 * first matching branch wins, and each one ends in doCommand or doLogin.
	 */
	private void evaluateConditions(Hashtable hashtable,  HttpServletRequest req)
	{
		debug("Inside evaluateConditions() method");
		// action is the primary variable we are determining...
		String sCommand = m_servletUtil.getCommandValue(hashtable, "Action");

		// <BEGIN DEBUG SECTION>
		debug("*** *** Evaluating Conditions *** *** ***");
		debug("*** *** Action: " + sCommand + "*** ***");
		debug("*** *** *** *** *** *** *** *** *** *** \n");
		// </END DEBUG SECTION>

		//Silently check URL for direct credentials
		checkURLForCredentials(sCommand, req, hashtable);
		
/*		 ********************************************************************************
		 **************************     START WORKFLOW LOGIC AREA     *******************
		 ********************************************************************************/
   		if(sCommand.equals("") && AdminManager.getInstance().isAdminStartUp())//full-client admin mode
		{			
			// In admin startup mode, an empty action opens the admin form with no login at all.
			String adminForm = "com.novell.eguide.admin.AdminForm";	
					
			m_bAuthenticated = true;//Set this informally as we need to continue from command here.
			m_bAdminUser = true;
			
			doCommand (adminForm, hashtable, req);
			return;
		}
		// Admin startup mode grants admin rights directly. Otherwise an unauthenticated request is
		// saved and sent to login, and an authenticated one runs the form.
		if(sCommand.equals("com.novell.eguide.admin.AdminForm"))
		{	
			if(AdminManager.getInstance().isAdminStartUp())//auth bypass re-test
			{
				m_bAuthenticated = true;
				m_bAdminUser = true;
				doCommand (sCommand, hashtable, req);
			}
			else if(!m_bAuthenticated)
			{
				//STORE LOGIN ACTION
				
				storePrevAction(hashtable); 
				// Saving the request first lets doLogin replay the AdminForm request once
				// authentication succeeds.
				doLogin(hashtable, req);			
			}
			else //All others
				doCommand (sCommand, hashtable, req);

			return;
		}
		else if(sCommand.equals("RequestCategories"))// bypasses login
		{					
			// Both category requests run without checking m_bAuthenticated, with the package
			// prefix added to the action name.
			doCommand (new StringBuffer().append("com.novell.eguide.").append(sCommand).toString(), hashtable, req);
			return;
		}
		else if(sCommand.equals("RequestCategoryAttributes"))
		{			
			doCommand (new StringBuffer().append("com.novell.eguide.").append(sCommand).toString(), hashtable, req);
		 	return;
		}		
		else if((sCommand.equals("Logout") && m_bAuthenticated))
		{
			//REVERT CREDENTIALS and SET AUTHENTICATED FLAG TO FALSE
			doLogout(hashtable, req);
			// doLogout has already invalidated the session. The Logout command class then renders
			// the result page using the same table.
			doCommand (new StringBuffer().append("com.novell.eguide.").append(sCommand).toString(), hashtable, req);
			return;
		}
		// silent authentication
		else if ((!m_bAuthenticated && ((!m_bCheckSilentCredentials || checkHeaderForCredentials(req, hashtable, false)) || checkCookiesForCredentials(req, hashtable, false))))
		{
			// Reached only when not yet authenticated and one of three things holds: URL
			// credentials were found, an Authorization header is present, or the
			// stored-credentials cookie exists. The false argument makes these checks test
			// presence only, and decoding waits until doLogin.
			debug("Silent Credentials detected. Logging in.");
			doLogin(hashtable, req); //use saved data
		}
		else if(m_bForcedAuthentication && !m_bAuthenticated)
		{
			// The requested action is saved so it is replayed after login instead of the default
			// form.
			storePrevAction(hashtable);
			debug("Forcing authentication because user is not authenticated");
			doLogin(hashtable, req);
		}

		else if (sCommand.equalsIgnoreCase("eGuide.selectContext"))
		{
			// Context selection is always handled by the login flow, whatever the authentication
			// state.
			doLogin(hashtable, req);
		}
		//local class auth
		else if(m_bUserLogin && !m_bAuthenticated)
		{
			//STORE LOGIN ACTION
			storePrevAction(hashtable); 
			// Reached when the user chose Login earlier (m_bUserLogin) but is still not
			// authenticated.
			doLogin(hashtable, req);
		}
		else
			doCommand(sCommand, hashtable, req);
	}

	/**
	 * Copies every entry of the table into a new Hashtable stored as PreviousAction in the
	 * session, replacing any earlier one. The values themselves are shared, not copied. Empty
	 * actions and authentication steps are skipped so that replaying after login never re-runs the
	 * login itself.
	 */
	private void storePrevAction(Hashtable hashtable)
	{
		String sCommand = m_servletUtil.getCommandValue(hashtable, "Action");//GRAB PREVIOUS ACTION HERE
		if(sCommand.equals("") || sCommand == null)
			return;
		if(sCommand.equalsIgnoreCase("AuthHeader"))
			return;
		if(sCommand.equalsIgnoreCase("Login"))
			return;
		if(sCommand.equalsIgnoreCase("AuthBody"))
			return;
		if(sCommand.equalsIgnoreCase("eGuide.silentAuthentication"))
			return;
		if(sCommand.equalsIgnoreCase("eGuide.verifyCredentials"))
			return;
		if(sCommand.equalsIgnoreCase("eGuide.selectContext"))
		{
			return;
		}
		
		Hashtable hashUfo = new Hashtable();

		Enumeration eKeys = hashtable.keys();
		String sCurrentObject;

		while(eKeys.hasMoreElements())
		{
			sCurrentObject = (String)eKeys.nextElement();
			hashUfo.put(sCurrentObject, hashtable.get(sCurrentObject));
		}

		debug("************* Before storing previous action ****************");
		m_servletUtil.dumpHashValues(hashUfo);

		m_session.putValue("PreviousAction", hashUfo); 
	}
	
	/**
	 * Uses one Authenticate object per login attempt, kept in the session until it succeeds or
	 * throws. An empty action shows AuthForm, and AuthHeader runs that command. Any other action
	 * goes to the authenticator, whose success copies identity and roles into the fields and then
	 * replays the saved request or shows eGuideForm.
	 */
	private void doLogin(Hashtable hashtable, HttpServletRequest req)
	{
		debug("Inside doLogin() method");

		Authenticate objA = null;

		// Silent checks run only when a new Authenticate object is made. They may rewrite Action
		// to the silent-authentication action before it is read below.
		if ((objA = (Authenticate) m_session.getValue(AUTHENTICATE_OBJECT_KEY)) == null)
		{
			objA = (Authenticate) getInstance("com.novell.eguide.Authenticate");
			m_session.putValue(AUTHENTICATE_OBJECT_KEY, objA);
			debug("Caching initial Authenticate object");
			checkForSilentAuthentication(hashtable, req);
		}
		else
		{
			debug("Retrieving previous Authenticate object from cache");
		}

		String sCommand = m_servletUtil.getCommandValue(hashtable, "Action");
		
		if(sCommand.equals("") || sCommand == null)
		{
   			debug("Setting action to be AuthForm from doLogin()");
			if(m_servletUtil.getRequiredCommandValue(hashtable, "stsh") == null)
			{
				String formCmd = "AuthForm";
			}
			
			// Action is rewritten so the AuthForm command sees its own name in the table.
			m_servletUtil.addParamValue(hashtable, "Action", "AuthForm");
				
			this.doCommand("com.novell.eguide.AuthForm",hashtable, req);
		}
		else if(sCommand.equals("AuthHeader"))
		{
   			debug("AuthHeader detected as action in doLogin()");
			doCommand (new StringBuffer().append("com.novell.eguide.").append(sCommand).toString(), hashtable, req);	
		}
		else
		{
			debug("Before authenticator.execute()");
			try
			{
			  // Unlike BaseCommand.execute, the authenticator also receives the startup properties
			  // and the response.
			  objA.execute(m_directoryGroup, hashtable, req, m_propsStartup, m_res);
			}
			catch (Exception be)
			{
				 // On failure, the exception message is stored under ERROR_KEY and rendered
				 // through BaseCommandError, the same way execute handles errors. A localized
				 // UnknownErrorLabel is used when the exception has no message.
				 BaseCommand XSLHandle = (BaseCommand) getInstance("com.novell.eguide.BaseCommandError");
				 String verboseError = be.getMessage();
				 
				 if(verboseError == null)
					verboseError = m_servletUtil.getLocString(hashtable, "UnknownErrorLabel");
		 		 
				 hashtable.put("ERROR_KEY", verboseError);
		 		 m_servletUtil.addParamValue(hashtable, "Action", "BaseCommandError");
		 		 
		 		 try
		 		 {
		 		 	XSLHandle.execute(m_directoryGroup, hashtable, req);
		 		 }
		 		 catch (Exception stdError)
		 		 {
		 		 	// a failure of the error handler itself is ignored
		 		 }
		 		 
				 // <BEGIN PRINT XSL SECTION>
				 if(!hashtable.containsKey("RenderXML"))			 		 		
				 {
					// Without RenderXML the error page is transformed through its XSL template.
					// With it, the raw XML is written as UTF-8.
					m_xslManager.renderXSL(m_res, m_userInfo.getContentType(), XSLHandle.getXMLData(), XSLHandle.getTemplatePath(XSLHandle.getFileName()), m_browserLocale);
				 }
				 else
				 {
					try
					{
						m_res.setContentType(m_userInfo.getContentType() + "; charset=UTF8");
						PrintWriter R_Writer = new PrintWriter(new OutputStreamWriter(m_res.getOutputStream(), "UTF-8"), true);
		
						R_Writer.println(XSLHandle.getXMLData());
						R_Writer.close();
					}
					catch (Exception e)
					{
						debug("Failed to write output "+e.toString());
					}						
				 }

				 debug("ServletClient authenticator exception: " + be.toString()); 
				 
				 // Dropping the authenticator means the next attempt gets a fresh one and runs the
				 // silent checks again.
				 m_session.removeValue(AUTHENTICATE_OBJECT_KEY);
				 // <END PRINT XSL SECTION>
		
				return;
			}
			debug("After successful authenticator.execute()");
			
			if (objA.isAuthenticated())
			{
				m_userCredentials = objA.getCredentials();
				m_bAuthenticated = true;
				m_sUserDN = objA.getUserDN();
				m_sAuthenticationDirectory = objA.getAuthenticationDirectoryName();
				m_sUserID = objA.getUserID();
				// Admin roles are worked out from the DN once at login. refreshAdminRoles can
				// recompute them later.
				m_bAdminEditUser = AdminManager.getInstance().isEditAdministrator(m_sUserDN);
				m_bAdminUser = AdminManager.getInstance().isAdministrator(m_sUserDN);
				m_bAutoEdit = AdminManager.getInstance().isAutoEdit();
				m_RBS = objA.getRBS(); 

				// Removed before the replay so that any later login starts with a new
				// authenticator.
				m_session.removeValue(AUTHENTICATE_OBJECT_KEY);
				Hashtable hashUfo = (Hashtable)m_session.getValue("PreviousAction");

				if(hashUfo == null)
				{
					doCommand("com.novell.eguide.eGuideForm", hashtable, req);
				}
				else
				{
					debug("************* Retrieving previous action ****************");
					m_servletUtil.dumpHashValues(hashUfo);
					// The saved table is replayed, not the current one, so the original request's
					// parameters drive the command. PreviousAction is removed only after that
					// command returns.
					doCommand(m_servletUtil.getCommandValue(hashUfo, "Action"), hashUfo, req);
					m_session.removeValue("PreviousAction");
				}
			}
			else
			{
				debug("Authenticator reporting as unauthenticated");
				// The authenticator renders its own XML, for example the form asking again for
				// credentials. It stays in the session for the next submit.
				m_xslManager.renderXSL(m_res, m_userInfo.getContentType(), objA.getXMLData(), objA.getTemplatePath(objA.getFileName()), m_browserLocale);
			}
		}
		// Runs after every path except the early return on an authenticator exception.
		m_bUserLogin = false;// make sure we reset userlogin
	}
	
	/**
	 * Resets and detaches the directory that authenticated the user and clears the flag. It then
	 * invalidates the whole session, which drops PreviousAction and any Authenticate object, and
	 * expires the stored-credentials cookie.
	 */
	private void doLogout(Hashtable hashtable, HttpServletRequest req)
	{
		debug("Inside doLogout() method");
		//handle invalidation of the Directory object first
		Directory dScratch1 = m_directoryGroup.getDirectory(m_sAuthenticationDirectory);
		dScratch1.resetCredentials();
		dScratch1.detach();
		m_bAuthenticated = false;		
		m_session.invalidate();//should invalidate previous action
		if(m_bSilentAuthentication)
		{
		 	// for template to prevent Back btn being displayed
 			debug("doLogout: Silent authentication WAS used");
	 		hashtable.put("SilentAuthentication", new Boolean(true));
		}
		else
		{
 			debug("doLogout: Silent authentication WAS NOT used here");
		}
		//REMOVE COOKIE FOR LOGOUT!
		Cookie objCookie;
		// Expiring a cookie means sending it back with max age 0, which tells the browser to
		// delete it.
		if((objCookie = getEGuideCookie(req)) != null)
		{
			// set cookie expiration date to today "expired"
			objCookie.setMaxAge(0);
			//add the cookie to HttpServletResponse.    
		 	m_res.addCookie(objCookie);
		}
		m_bUserLogin = false;
	}
	
	/**
	 * Maps action names to command class names. Empty goes to eGuideForm, the Detail* actions
	 * share the Detail class, and Login re-enters doLogin. Any other name without a dot gets the
	 * package prefix (so "Logout" becomes the package's Logout class), and a dotted name is used
	 * as given.
	 */
	private void doCommand(String sCommand, Hashtable hashtable, HttpServletRequest req)
	{
		debug(new StringBuffer().append("Inside doCommand() method: Action is: ").append(sCommand).toString());

		if(sCommand.equals("") || sCommand == null)
		{
			m_servletUtil.addParamValue(hashtable, "Action", "eGuideForm");
			execute("com.novell.eguide.eGuideForm", hashtable, req);
		}
		else if(sCommand.equals("eGuideHeader"))
		{
			sCommand = "com.novell.eguide." + sCommand;
			execute(sCommand, hashtable, req);
		}
		else if(sCommand.equals("List.get"))
		{
			execute("com.novell.eguide.List", hashtable, req);

		}
		else if(sCommand.equals("Detail.get"))
		{
			execute("com.novell.eguide.Detail", hashtable, req);

		}
		else if(sCommand.equals("DetailEdit"))
		{
			execute("com.novell.eguide.Detail", hashtable, req);
		}
		else if(sCommand.equals("DetailModify"))
		{
			execute("com.novell.eguide.Detail", hashtable, req);
		}
		else if(sCommand.equals("DetailUpdate"))
		{
			execute("com.novell.eguide.Detail", hashtable, req);
		}
		else if(sCommand.equals("Org.Chart"))
		{
			execute("com.novell.eguide.OrgChart", hashtable, req);
		}
		else if(sCommand.equals("Login"))
		{
			// Marks that the user asked to log in, which evaluateConditions tests on later
			// requests. doLogin clears the flag again.
			m_bUserLogin = true;
			doLogin(hashtable, req);
		}
		else if(sCommand.equals("PhotoModify"))
		{
			execute("com.novell.eguide.PhotoModify", hashtable, req);
		}
		else
		{
			 if(sCommand.indexOf(".")==-1)
				 sCommand = new StringBuffer().append("com.novell.eguide.").append(sCommand).toString();
			 debug(new StringBuffer().append("Loading class dynamically: ").append(sCommand).toString());
			execute(sCommand, hashtable, req);
		}

	}
	
	/**
	 * The three reflection failures caught here are logged and give null instead of an exception.
	 * Callers cast the result directly.
	 */
	private Object getInstance(String className) 
	{	
		Object objScratch = null;
		
	    try
	    {
	    	objScratch = Class.forName(className).newInstance();
	    }
	    catch(ClassNotFoundException cnf)
	    {
	    	debug(new StringBuffer().append("ClassNotFoundException:").append(className).toString());
	    }
    	catch( InstantiationException ie) 
    	{
    		debug(new StringBuffer().append("InstantiationException:").append(className).toString());
 		}
    	catch( IllegalAccessException iae) 
    	{
    		debug(new StringBuffer().append("IllegalAccessException:").append(className).toString());
 		}
		return objScratch;
	}
    
	/**
	 * Loads the class without initializing it, using this class's loader. A name from the request
	 * that is not a BaseCommand is rejected before its static initializer can run, and missing or
	 * non-command classes give null.
	 */
	private BaseCommand getCommandInstance(String className)
	{
		try
		{
			Class commandClass = Class.forName(className, false, ServletClient.class.getClassLoader());
			if(!BaseCommand.class.isAssignableFrom(commandClass))
			{
				debug(new StringBuffer().append("Not a command class:").append(className).toString());
				return null;
			}
		}
		catch(ClassNotFoundException cnf)
		{
			debug(new StringBuffer().append("ClassNotFoundException:").append(className).toString());
			return null;
		}
		return (BaseCommand) getInstance(className);
	}
    
	/**
	 * Every request parameter, whether from the query or the form, is stored as its full String
	 * array, so a repeated name keeps all its values.
	 */
	private void addGetParameters(Hashtable hash, HttpServletRequest request)
	{
		String eachName = null;
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) 
		{
			eachName = (String)e.nextElement();
		
			hash.put(eachName, request.getParameterValues(eachName));
		} 
		return;
	}

	/**
	 * Returns true and queues silent login when Value1 or Value2 is non-empty, except for
	 * PasswordUpdate, which keeps those parameters for itself. With no URL credentials it
	 * re-enables the header and cookie checks. For eGuide.verifyNewPassword it returns without
	 * touching the flag.
	 */
	private boolean checkURLForCredentials(String sCommand, HttpServletRequest req, Hashtable hashtable)
	{
		if(sCommand.equalsIgnoreCase("eGuide.verifyNewPassword"))
           return false;

	   String sPrimaryValue = m_servletUtil.getCommandValue(hashtable, "Value1");
	   String sSecondaryValue = m_servletUtil.getCommandValue(hashtable, "Value2");
			
	   if((sSecondaryValue.equals("") && sPrimaryValue.equals("")) || sCommand.equals("PasswordUpdate"))
	   {
  				debug("Credentials were not passed in on URL");
  				m_bCheckSilentCredentials = true;
		 		return false;
	   }
	   debug("Located DN on URL. Caching credentials and bypassing multiple context search.");
		cacheCredentials(hashtable, sPrimaryValue, sSecondaryValue);
	   	// Clearing the flag forces a new login with the URL credentials, even if the user was
	   	// already authenticated.
	   	m_bAuthenticated = false;
	    m_bCheckSilentCredentials = false;
		return true;
	}
	
	/**
	 * With bStrip false, it only reports whether an Authorization header exists. With bStrip true,
	 * it skips the first six characters (the length of "Basic "), MIME-decodes the rest and splits
	 * at the first colon, so "ab:c:d" gives Value1 "ab" and Value2 "c:d". It returns true even
	 * when decoding or splitting throws.
	 */
	private boolean checkHeaderForCredentials(HttpServletRequest req, Hashtable hashtable, boolean bStrip)
	{
		debug("Inside checkHeaderForCredentials() method");
		String sCredentials = null;                         
		String sSecondaryValue = null;                       
		String sPrimaryValue = null;

		String encodedUser = req.getHeader("Authorization");
			
		if(encodedUser == null)
		{
			return false;
		} 
		if(bStrip == false) 
		{
			return true;
		}
		try
		{
		    byte[] decodedBytes = java.util.Base64.getMimeDecoder().decode(encodedUser.substring(6));   
		        
		    sCredentials = new String(decodedBytes);   
		    sPrimaryValue = new String(sCredentials.substring(0, sCredentials.indexOf(":")));
		    sSecondaryValue = sCredentials.substring(sCredentials.indexOf(":")+1, sCredentials.length());
			cacheCredentials(hashtable, sPrimaryValue, sSecondaryValue);
		}
		catch(Exception e) 
		{ 
			debug("Passed credentials invalid format: " + e.toString());
		} 
		debug("checkHeaderForCredentials: setting m_bSilentAuthentication to true");
		return true;
	}
	
	/**
	 * Works in the same two modes as the header check. The cookie value is MIME-decoded and split
	 * at the first ":|:", so "u:|:p" gives "u" and "p". Any decoding or split failure yields the
	 * fixed pair InvalidCookie/TryAgain, so silent login is still queued with those values.
	 */
	private boolean checkCookiesForCredentials(HttpServletRequest req, Hashtable hashtable, boolean bStrip)
	{
		debug("Inside checkCookiesForCredentials() method");
		String sSecondaryValue = null;
		
		String sDecoded = null;
		String sReturnValue = "Nothing";
		
		Cookie objCookie;
		if((objCookie = getEGuideCookie(req)) == null)
		{
			debug("No cookie found with credentials");
			return false;
		}
		else
			debug("Cookie found with credentials");
			   
			   
		if(bStrip == false) // we may not want to strip if this is a new check
		{
			return true;
		}
		   //Retrieve Cookie data 
		String cookieToRetrieve = objCookie.getValue();
				 
		try
		{
		   byte[] decodedBytes = java.util.Base64.getMimeDecoder().decode(cookieToRetrieve); 
		    
		   sDecoded = new String(decodedBytes); 
		}
		catch(Exception ex){ debug("Cookie Decoding Exception caught in provider: " + ex.toString());}
		//Substring the user name and password

		try 
		{
			sReturnValue = sDecoded.substring(0, sDecoded.indexOf(":|:"));
		    sSecondaryValue = sDecoded.substring(sDecoded.indexOf(":|:")+3, sDecoded.length());
		}
		catch(Exception e)
		{
			debug("Error: Detected invalid eGuide cookie format.");
			sReturnValue = "InvalidCookie";
			sSecondaryValue = "TryAgain";
		}
		cacheCredentials(hashtable, sReturnValue, sSecondaryValue);
		// This marker tells later commands that the credentials came from the cookie rather than
		// the header or URL.
		m_servletUtil.addParamValue(hashtable, "SilentAuthenticationCookieMode", "true");
 		debug("checkCookiesForCredentials setting m_bSilentAuthentication to true");
		return true;
	}

	/**
	 * Returns the first cookie with the stored-credentials name, or null when the request has no
	 * cookies or none with that name.
	 */
	private Cookie getEGuideCookie(HttpServletRequest req)
	{
		debug("inside getEGuideCookie() method");
				
		Cookie[] cookies = req.getCookies();
		Cookie zippyCookie;
		
		if(cookies == null)
			return null;		

		for ( int i = 0; i < cookies.length; i++ )
		{
			zippyCookie = cookies[i];
	
			if(zippyCookie.getName().equals("eGuide.cookie"))
			{
			 		debug("Located eGuide cookie for stored credentials");
			 		return zippyCookie;
			}
		}//end for
		return null;//not found
	}
	
	/**
	 * Called from doLogin only when a new Authenticate object is created. It returns true at once
	 * when URL credentials were already cached. Otherwise it tries the header first, then the
	 * cookie unless UseCookie=false was sent, and decodes whichever it finds into the table.
	 */
	private boolean checkForSilentAuthentication(Hashtable hashtable, HttpServletRequest req)
	{
		debug("Inside checkForSilentAuthentication() method");

		if(!m_bCheckSilentCredentials)
			return true;

		String sNoCookie = m_servletUtil.getCommandValue(hashtable, "UseCookie");
		
		if (!sNoCookie.equals("") && sNoCookie.equals("false"))
		{
			m_bUseCookie = false;
			debug("eGuide Provider: ignoring cookie on this login attempt");
		}
		if(!checkHeaderForCredentials(req, hashtable, true)) //BASIC AUTH
		{
			if(m_bUseCookie == false)
			{
				debug("Cookie being ignored");
				return false;
			}

			if (m_bUseCookie)
				return checkCookiesForCredentials(req, hashtable, true);
			else
			{
  				return false;
 			}
		}
		return true;
	}

	/**
	 * Saves the current request as the previous action before Action is overwritten, so the page
	 * the user asked for is replayed after silent login. storePrevAction skips this when the
	 * action is already an authentication step.
	 */
	private void cacheCredentials(Hashtable hashtable, String sPrimaryValue, String sSecondaryValue)
	{
		debug("Inside cacheCredentials() method");

		storePrevAction(hashtable);
		m_servletUtil.addParamValue(hashtable, "Action", "eGuide.silentAuthentication");
		if(sPrimaryValue != null)
			m_servletUtil.addParamValue(hashtable, "Value1", sPrimaryValue, "|");
		if(sSecondaryValue != null)
			m_servletUtil.addParamValue(hashtable, "Value2", sSecondaryValue);
		m_bSilentAuthentication = true;
	}
    
    /**
     * Rebuilds the directory group. If the user has logged in, it also pushes the stored
     * credentials and RBS object onto every directory that is an authentication group member or is
     * named as the authentication server.
     */
    public void refreshDirectoryGroup()
    {
 	   debug("Inside refreshDirectoryGroup() method");
	   m_directoryManager = eGuideDirectoryManager.getInstance(1, m_propsStartup, m_log);
	   m_directoryGroup = new DirectoryGroup(m_directoryManager, m_log); 
	   
	   if(m_userCredentials != null)
	   {
  		  // Rebind our credentials every time we have new Directory objects.
		  Enumeration eDirs = m_directoryGroup.getDirectories();
		  while(eDirs.hasMoreElements())
		  {
		 	 Directory dScratch = (Directory)eDirs.nextElement();
			 if(m_directoryGroup.isAuthenticationGroupMember(dScratch.getUID()) || 
			 									dScratch.getUID().equals(AdminManager.getInstance().getAuthenticationServerName()))
			 {
	 			 debug("Pushing credentials to Authentication Group member: " + dScratch.getUID());			
				 dScratch.setUser(m_userCredentials);
				 dScratch.setRBS(m_RBS);
		  	 }
		  }    
	  }
	}
	
	public boolean isAuthenticated()
	{
		return m_bAuthenticated;
	}
    
    public boolean isAdminEditUser()
    {
    	return m_bAdminEditUser;
    }
    
    public boolean isManager()
    {
    	return m_bManager;
    }
    
    public void setIsManager(boolean b)
    {
    	m_bManager = b;
    }

    public boolean isAdmin()
    {
    	return m_bAdminUser;
    }

    public String getMyDN()
    {
    	return m_sUserDN;
    }

    public String getMyCN()    
    {	    	    
		return m_sUserID;
	}

    public RBSExtAssociatedObject getRBS()    
    {	    	    
		return m_RBS;
	}

    public String getAuthDirectoryName()
    {
    	return m_sAuthenticationDirectory;
    }

	/**
	 * Returns null before login. Otherwise it returns the directory whose name was recorded at
	 * authentication.
	 */
	public Directory getAuthDirectory()
	{
		if(!isAuthenticated())
			return null;
		
		return m_directoryGroup.getDirectory(m_sAuthenticationDirectory);
	}
	
	public boolean isAutoEdit()
	{
		return m_bAutoEdit;
	}

	public void toggleAutoEdit(boolean bAutoEdit)
	{
		m_bAutoEdit = bAutoEdit;
	}

	/**
	 * Recomputes both admin flags for the logged-in DN. It does nothing before login and keeps the
	 * old flags if the lookup throws.
	 */
	public void refreshAdminRoles()
	{
		if(m_sUserDN == null)
			return;
		try
		{
			m_bAdminEditUser = AdminManager.getInstance(m_log).isEditAdministrator(m_sUserDN);
			m_bAdminUser = AdminManager.getInstance(m_log).isAdministrator(m_sUserDN);
		}
		catch(Exception e)
		{
			debug("Warning: Could not determine admin role status to update.");
		}
	}
    
	public static Properties getStartupProperties()
	{
		return m_propsStartup;
	}
	
	/**
	 * Runs the named command. If it throws, a BaseCommandError built from the message takes its
	 * place, so the output step still has a command to render. Table flags set by the command then
	 * pick the output: RenderXML writes raw XML as UTF-8, RenderFile streams bytes from a SendFile
	 * command, and otherwise the XML goes through the command's XSL template.
	 */
	public void execute(String sCommand, Hashtable h, HttpServletRequest req)
	{
		debug("Inside execute() method");
		debug("**************  Executing Action **************");
		debug( new StringBuffer().append("**************  Action = ").append(sCommand).append(" **********").toString() ); 

		BaseCommand XSLHandle = getCommandInstance(sCommand);
		I18NLocale  userLocale = (I18NLocale) h.get("Locale");
		
		try
		{
			 XSLHandle.execute(m_directoryGroup, h, req);
		}
		catch (Exception be)
		{
			debug("ServletClient: Caught an exception from BaseCommand.execute()");
			
			 XSLHandle = (BaseCommand) getInstance("com.novell.eguide.BaseCommandError");
			 String verboseError = be.getMessage();
			 if(verboseError == null)
				verboseError = m_servletUtil.getLocString(h, "UnknownErrorLabel");
			 h.put("ERROR_KEY", verboseError);
	 		 m_servletUtil.addParamValue(h, "Action", "BaseCommandError");
	 		 
	 		 try
	 		 {
	 		 	XSLHandle.execute(m_directoryGroup, h, req);
	 		 }
	 		 catch (Exception be2)
	 		 {
	 		 	// a failure of the error handler itself is ignored
	 		 }
			debug("ServletClient: Caught exception from BaseCommand object: " + be.getMessage());
		}		
	  
		// <BEGIN PRINT XML SECTION>
		if(h.containsKey("RenderXML"))
		{
			try
			{
				m_res.setContentType(m_userInfo.getContentType() + "; charset=UTF8");
				PrintWriter R_Writer = new PrintWriter(new OutputStreamWriter(m_res.getOutputStream(), "UTF-8"), true);

				R_Writer.println(XSLHandle.getXMLData());
				R_Writer.close();
			}
			catch (Exception e)
			{
				debug("Failed to write output "+e.toString());
			}	
		 }
			// <END PRINT XML SECTION>			
		else if(h.containsKey("RenderFile"))
		{
			debug("Before render of file");
			try
			{
				ServletOutputStream closeThis = m_res.getOutputStream();
				// Only SendFile commands supply bytes. Any other command under RenderFile just
				// gets a content type and an empty, closed stream.
				if(XSLHandle instanceof SendFile)
				{
					 m_res.setContentType(((SendFile)XSLHandle).getContentType());
					 byte[] ba = ((SendFile)XSLHandle).getFile();

					 if(ba != null)
					 {
				
						closeThis.write(ba);
						closeThis.flush();
						debug("Sending file to browser.");

						// remove the file once it has been sent
						((SendFile)XSLHandle).remove();
					 }
					 else
					 {
						debug("File was null");
					 }
				}
				else
				{
					m_res.setContentType(m_userInfo.getContentType() + "; charset=UTF8");
				}
				closeThis.close();   // <END SEND FILE SECTION> 
			}
			catch (Exception e)
			{
				debug("Failed to write output "+e.toString());
			}
		}
		else
		{ 
			 debug("Before render attempt");
			 m_xslManager.renderXSL(m_res, m_userInfo.getContentType(), XSLHandle.getXMLData(), XSLHandle.getTemplatePath(XSLHandle.getFileName()), m_browserLocale);
			 debug("After render attempt");
		}	
	}
	public Hashtable getSessionCache()
	{
		return m_hSessionCache;
	}
	public void setSessionCache(Hashtable hCache)
	{
		m_hSessionCache = hCache;
	}
	/**
	 * Installs a new table rather than emptying the old one, so anything holding the old table
	 * from getSessionCache keeps its entries.
	 */
	public void clearSessionCache()
	{
		m_hSessionCache = new Hashtable();
	}

   /**
    * The AdminManager debug flag is read on every call rather than cached here.
    */
   public void debug( String msg )
   {
		if (AdminManager.getInstance().isDebug())  // less chatter on system when not running in debug mode
		{
			m_log.logDebug(msg, "ServletClient", "");
		}
   }
   
}
