/*
 * Serves every request for the web application and keeps the runtime settings current. init reads
 * the config file into m_Config and builds the log, template, session and provider helpers, then
 * starts a background thread. That thread reloads all settings when the config file changes and
 * deletes aged upload files. Each request goes from the multipart-wrapping service through session
 * lookup, where flags can force a 401 or a re-login page. It then branches to login, logout,
 * trusted-server Basic authentication or a provider call, and the result is rendered from an .htt
 * template, an XSL sheet or XML. initSettings holds m_cfgLock for writing while detectInterface
 * reads under it, and loadConfig must run before anything reads m_Config.
 */
package com.novell.webaccess.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implements Runnable so that the servlet instance itself is the body of its background
 * maintenance thread (see run).
 */
public class BaseServlet extends javax.servlet.http.HttpServlet implements Runnable
{
    // ---------------------- Member Data ----------------------

    private static final String AUTHENTICATION_REALM = "Novell WebAccess";
    private static final String VARIANT_ANSI = "ANSI";
    private static final String VARIANT_MAC = "MAC";
    private static final String VARIANT_UNIX = "UNIX";
    private static final String VARIANT_WIN = "WIN";

    // Communication to/from Provider
    protected SessionManager 	m_sessionManager = null;
    /**
     * Built once in initSettings and re-initialised with the new config on every reload, so
     * providers always see the current settings.
     */
    protected ProviderLoader    m_providerLoader = null;
	
    /**
     * Created lazily by render the first time a request carries an XML input stream, then reused
     * for later XSL renders.
     */
    protected XSLRenderer       m_xslRenderer   =  null;
    
    /**
     * Locale used by loadConfig to pick the resource bundle for its startup error messages.
     */
    protected I18NLocale 	m_locale = new I18NLocale();

    /**
     * Kept as one object across reloads: loadConfig clears it and refills it rather than replacing
     * it.
     */
    protected Config	     	m_Config = null;
    /**
     * Config file path after $(WebApp.Home.path) has been substituted; run watches this file's
     * modification time to trigger reloads.
     */
    private String              m_sConfigFile = null;
    protected Log 	        m_log = null;

    /**
     * Created once with the servlet log, then re-initialised from m_Config on every settings load.
     */
    protected TemplateManager   m_mgrTemplate = null;
    protected TemplateInterface m_templateInterface = null;
    /**
     * Filled from Templates.path and Xsl.path with a trailing slash added, so render can append
     * the interface directory directly.
     */
    protected String 		m_sTemplateDir = null;
    protected String 		m_sXslDir = null;

    /**
     * Template name render falls back to when the request gives no error or merge template, or
     * when the caller forces selection.
     */
    private String 		m_sTemplateDefault = "login";

	/**
	 * Directory the multipart parser writes uploads into; run prunes .mpf files here and
	 * isInUploadDir limits deletions to it.
	 */
	protected String m_strUploadDir = null;

    /**
     * Fallback names used by getProviderName and getAuthenticatorName when neither the request
     * parameter nor the path info supplies one.
     */
    protected String 		m_sDefaultProvider = null;
    protected String 		m_sDefaultAuthenticator = null;

    private static Hashtable m_classes = new Hashtable();
    
    protected ServletContext 	m_servletContext = null;
    /**
     * Thread running run(); stop interrupts it to end the loop.
     */
    private Thread			m_bkgrndThread = null;

    /**
     * Keeps config reloads from run, which call initSettings again, from starting a second
     * background thread.
     */
    private boolean			m_bCheckThreadStarted = false;
    
    /**
     * Length of one background loop tick in milliseconds; the other background intervals are
     * counted in these ticks.
     */
    private static final long   DEFAULT_BKGRND_INTERVAL = 60000;  // 60 seconds
    
    /**
     * Raw Config.Update.check value, parsed by run as the number of ticks before the config file's
     * timestamp is checked.
     */
    private String 			m_sUpdateCheck = null;
    /**
     * Guards the settings: initSettings takes it for writing for the whole reload, and
     * detectInterface takes it for reading while it queries m_templateInterface.
     */
    private RWLock		m_cfgLock = new RWLock();

    /**
     * Counted in 60-second ticks, so 60 ticks mean upload cleanup runs about once an hour.
     */
    private static final long 	DEFAULT_UPLOAD_INTERVAL = 60;  // 60 minutes
    /**
     * In milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, the age beyond which an upload file is
     * deleted.
     */
    private static final long 	DEFAULT_UPLOAD_LIFE = 1 * 24 * 60 * 60 * 1000;  // 24 hours
    /**
     * Only files ending with this suffix are considered by cleanUploadPath, so other files in the
     * upload directory are left alone.
     */
    private static final String UPLOAD_FILE_EXTENSION = ".mpf";
	private static final String UPLOAD_FILTER = "*.mpf";


    /**
     * Wall-clock time in milliseconds at which init ran.
     */
    protected long  m_lStartTime = 0;
    
    /**
     * List of client host names or addresses, tested with SessionManager.listContains, whose
     * requests are logged in through the Authorization header; a value starting with '*' matches
     * every client.
     */
    protected String        m_TrustedServer = null;
	/**
	 * Template that trusted-server Basic logins are merged into when the request does not name one
	 * in its merge parameter.
	 */
	protected String		m_sTrustedServerStartPage = null;

    // ---------------------- init and start methods ----------------------

    /************************************************************************
     * init
     *
     * This is an override of init() in GenericServlet.
     * It is called by our application server to specify the ServletConfig
     * object for the servlet. This method should never be called by the
     * servlet itself.
     *
     * Under our system, this is the entry point into our application -
     * good place for break point.
     *
     * Also performs most of the initialization of the servlet.
     *
     * @param config  Servlet configuration object
     *
     * @exception javax.servlet.ServletException
     *
     *
     ***********************************************************************/
    public void init(ServletConfig config) throws ServletException {

	// GenericServlet must store the config first, or the getInitParameter and getServletContext
	// calls made by loadConfig would have nothing to read.
	super.init(config);
	m_servletContext = config.getServletContext();
	m_lStartTime = System.currentTimeMillis();
	// Does all real setup; the same method is called again by the background thread whenever the
	// config file changes.
	initSettings();
    }
    
    /************************************************************************
     * initSettings
     *
     * Initialize all of the servlet settings.
     *
     * @exception javax.servlet.ServletException
     *
     ***********************************************************************/	
    protected void initSettings()
    throws ServletException {
    	
    // Takes the write lock before any setting changes, so detectInterface, which reads under the
    // same lock, never sees a half-loaded config. If the lock cannot be taken, the method returns
    // and the previous settings stay in force.
    try {
    	m_cfgLock.lockWrite();
    } catch (UpgradeNotAllowed e) {
    	e.printStackTrace();
    	return;
    }
    
	try {
	// Throws UnavailableException if no config file is named or it cannot be loaded; the finally
	// block still releases the lock.
	loadConfig();
	// Must follow loadConfig because the log reads its own settings from m_Config; an existing log
	// is reused and re-initialised.
	initLog( m_Config, null );

	// Dumping system properties relies on m_log, which is why this check comes after initLog.
	String sDebug = (String)m_Config.get( "Servlet.Debug.enable" );
	if ( sDebug != null && sDebug.equals( "true" ) ) {
	    dumpSystem();
	}

	// Created only on first load with "frames" and "text/html" as its initial values; later
	// reloads just reload its settings.
	if ( m_templateInterface == null )
	    m_templateInterface = new TemplateInterface( "frames", "text/html" );
	m_templateInterface.load( m_Config );

	// Each path key is optional; if it is missing, the previous value is kept across reloads.
	String sTemplate = (String)m_Config.get("Templates.path");
	if ( sTemplate != null )
	    m_sTemplateDir = sTemplate + "/";

	sTemplate = (String)m_Config.get("Xsl.path");
	if ( sTemplate != null )
	    m_sXslDir = sTemplate + "/";

	sTemplate = (String)m_Config.get( "File.Upload.path" );
	if ( sTemplate != null )
	    m_strUploadDir = sTemplate;

	// These values are reread on every reload, so a changed default provider or trusted-server
	// list takes effect without restarting.
	m_sDefaultProvider = (String) m_Config.get( "Provider.default" );
	m_sDefaultAuthenticator = (String) m_Config.get( "Authenticator.default" );
	
	m_TrustedServer = (String) m_Config.get("Security.Authenticate.header");
	m_sTrustedServerStartPage = (String) m_Config.get("Security.Authenticate.Header.start");

	// Stored as a string and parsed only in run; on a reload it also supplies the next check
	// interval.
	m_sUpdateCheck = (String) m_Config.get("Config.Update.check");

	// The template manager gets the log only when it is created, which is why initLog runs before
	// this point on first load.
	if ( m_mgrTemplate == null ) {
	    m_mgrTemplate = new TemplateManager();
	    m_mgrTemplate.setLog( m_log );
	}
	m_mgrTemplate.init( m_Config );

	// The session manager is started only once; later reloads just pass it the new config so live
	// sessions survive a settings change.
	if (m_sessionManager == null) {
	    m_sessionManager = new SessionManager();
	    m_sessionManager.init(m_Config);
	    m_sessionManager.start();
	}
	else {
	    m_sessionManager.init( m_Config );
	}

	if ( m_providerLoader == null )
	    m_providerLoader = new ProviderLoader();
	// Passes this servlet so providers can reach it, which is the same object getProviderLoader
	// exposes.
	m_providerLoader.init( m_Config, m_log, m_servletContext, this );

	// Starts the background thread only on the first settings load, since reloads happen on that
	// thread itself.
	if ( ! m_bCheckThreadStarted ) {
	    // Start config update check and file upload cleanup thread
	    start();
	    m_bCheckThreadStarted = true;
	}
	} finally {
	// Always releases the write lock, even when loadConfig threw; LockNotHeld is ignored because
	// nothing can be done about it here.
	try {
		m_cfgLock.unlock();
	}
	catch ( LockNotHeld e ) { }
	}
    }
	
	/************************************************************************
	 *
	 * start
	 *
	 * Creates and starts the background thread to perform periodic tasks
	 *
	 ***********************************************************************/
	public void start()
	{
		// Each call creates a new thread running this servlet's run(); initSettings calls it only
		// once, through m_bCheckThreadStarted.
		m_bkgrndThread = new Thread( this );
		m_bkgrndThread.start();
	}
	
	/************************************************************************
	 *
	 * stop
	 *
	 * Signals the background thread to end. Since we are using the Thread.sleep
	 * method in the thread, interrupting the thread ends the sleep and the
	 * thread's main loop.
	 *
	 ***********************************************************************/
	public void stop()
	{
		// Interrupting the thread while it is in Thread.sleep raises InterruptedException, which
		// makes run return.
		m_bkgrndThread.interrupt();
	}

	/************************************************************************
	 *
	 * run
	 *
	 * This method is the thread's main loop. It reloads the settings when
	 * the config file changes and removes old uploaded files.
	 *
	 ***********************************************************************/
    public void run() {

	// Counts down one per tick; starting at 60 gives the first cleanup about an hour after
	// startup.
	long lUploadCleanCount = DEFAULT_UPLOAD_INTERVAL;
	long lUpdCheckInterval = 0;
	boolean bUpdCheck = false;
	long lLastUpdate = 0;
	File fCfg = null;
	Thread thrdThread;

	thrdThread = Thread.currentThread();
	
	// Config watching is enabled only when both an interval and a resolved config file path exist;
	// otherwise only upload cleanup runs.
	if ( m_sUpdateCheck != null && m_sConfigFile != null ) {
	    try {
		// A non-numeric or non-positive value leaves watching off for the thread's whole life.
		lUpdCheckInterval = Long.parseLong( m_sUpdateCheck );
		if ( lUpdCheckInterval > 0 )
		    bUpdCheck = true;
	    }
	    catch ( Exception e ) {
		lUpdCheckInterval = 0;
	    }
	    
	    // Takes the file's current timestamp as the baseline, so only edits made after startup
	    // trigger a reload.
	    fCfg = new njFile( m_sConfigFile ).toFile();
	    lLastUpdate = fCfg.lastModified();
	}
	
	while ( true ) {
	
	    try {
		// Each iteration waits one tick; an interrupt, as sent by stop, or any other exception
		// ends the thread.
		Thread.sleep(DEFAULT_BKGRND_INTERVAL);
	    }
	    catch ( InterruptedException e) {
		return;
	    }
	    catch ( Exception e ) {
		return;
	    }
	    
	    // the interval counts down once per loop; once used up, the config file is checked every loop
	    if ( bUpdCheck == true && --lUpdCheckInterval <= 0 ) {

	        // Once the counter reaches zero it stays at or below zero, so the timestamp is then
	        // compared on every tick. For example, Config.Update.check = 5 means the first
	        // comparison happens after about 5 minutes and then every minute until a change is
	        // seen.
	        long lConfigMod = fCfg.lastModified();
		// A reload happens only when the file is newer than the last timestamp seen, and that
		// timestamp is recorded before reloading.
		if ( lConfigMod > lLastUpdate ) {
		    lLastUpdate = lConfigMod;
		    try {
			// Runs the full settings load on this background thread under the write lock. Because
			// lLastUpdate has already moved forward, a reload that throws is not tried again until
			// the file changes again.
			initSettings();
			bUpdCheck = false;
		    } catch (ServletException e1) {
			e1.printStackTrace();
			continue;
		    }
		    
		    try {
			// Parses the interval from the freshly loaded config, so a changed Config.Update.check
			// value takes effect and a value of 0 or less turns watching off.
			lUpdCheckInterval = Long.parseLong( m_sUpdateCheck );
			if ( lUpdCheckInterval > 0 ) {
			    bUpdCheck = true;
			}
		    }
		    catch ( Exception e ) {
			lUpdCheckInterval = 0;
		    }
		}
	    }

	    // With a configured upload directory, cleanup runs every 60 ticks and the counter resets
	    // to 60. Example: the counter goes 60 → 59 → … → 1 → 0, then it is cleaned and reset.
	    if ( m_strUploadDir != null && --lUploadCleanCount <= 0) {
				lUploadCleanCount = DEFAULT_UPLOAD_INTERVAL;
				cleanUploadPath( DEFAULT_UPLOAD_LIFE );
	    }
	}
    }

    /************************************************************************
     *
     * cleanUploadPath
     *
     * Removes a file from the upload path if it has outlived its life.
     *
     ***********************************************************************/
	private void cleanUploadPath( long lFileLife )
	{
		// Called with DEFAULT_UPLOAD_LIFE; returns at once when no upload directory is configured.
		if (m_strUploadDir == null)
			return;
		
		String canonicalPath = null;
		njFile dirPath = new njFile(m_strUploadDir);
		try {
			// If resolving the canonical path fails, canonicalPath stays null, the File
			// constructor below throws, and the catch returns without deleting anything.
			canonicalPath = dirPath.getCanonicalPath();
		}
		catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		}
		String sFiles[] = null;
		try {
			File dir = new File( canonicalPath );
			// File.list returns null when the path is not a readable directory, which also ends
			// the cleanup.
			sFiles = dir.list();
			if ( sFiles == null )
			    return;
		}
		catch ( Exception e ) {
			return;
		}

		int iLen = sFiles.length;
			
		long lCurrentTime = System.currentTimeMillis();
		
		for ( int i = 0; i < iLen; i++ ) {

			// Names without the upload suffix are skipped, so only files written by the upload
			// handling are candidates.
			if ( !sFiles[i].endsWith( UPLOAD_FILE_EXTENSION ) )
			    continue;

			// if the file has outlived its usefulness then remove it
			// default: 1 day
			try {
			    File fCurrent = new File( canonicalPath, sFiles[i] );
			    // Age is measured from the last modification. Example: a file modified 25 hours
			    // ago is 90,000,000 ms old, more than 86,400,000, so it is deleted. Delete
			    // failures and exceptions are ignored file by file.
			    if ( (lCurrentTime - fCurrent.lastModified()) > lFileLife )
			    	fCurrent.delete();
			}
			catch ( Exception e ) { }
		}
	}

    /************************************************************************
     * getProviderLoader
     * 
     * Since each servlet is in its own context, the UIProvider and Providers
     * might have to nudge the servlet to clear config cache, 
     * reload provider's jar files, etc. This object may be queried to perform 
     * such a task.
     * 
     * @return
     *   The ProviderLoader instance for this servlet
     ***********************************************************************/
    public ProviderLoader getProviderLoader() {
    	// Returns null if called before initSettings has run.
    	return m_providerLoader;    	
    }


    // ---------------------- destroy and stop methods ----------------------

    public void destroy() {

	// Shuts the helpers down in this order: the session manager is stopped and destroyed, then
	// templates, then the log; the background thread is interrupted last. A reload still running
	// on that thread could then touch helpers that were already destroyed.
	m_sessionManager.stop();
	m_sessionManager.destroy();
	m_mgrTemplate.destroy();
	destroyLog();
	stop();
	super.destroy();
    }


    public void service( ServletRequest request, ServletResponse response )
	throws ServletException, IOException
    {
	try {
	    // Wraps every request in the multipart parser so uploads go into m_strUploadDir and
	    // parameters are decoded. HttpServlet.service then casts the wrapper and calls the
	    // protected service below. Any exception is printed and swallowed, so the client may get
	    // an empty response.
	    HttpServletRequest hsRequest = new I18NMultipartParser((HttpServletRequest)request, m_strUploadDir, this.m_log);
	    ((WebAccessRequest)hsRequest).setSessionManager( m_sessionManager );
	    super.service(hsRequest, response);
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /************************************************************************
     *
     * service
     * This method is called by the servlet engine for each new
     * http or https request that maps to this servlet. The servlet
     * context uniquely identifies a WebAccess servlet instance. If
     * this request has a session associated with it or a session need
     * to be created, this method identifies it and calls superclass'
     * service method to invoke the provider.
     *
     *
     * @param request	standard servlet request object
     * @param response	standard servlet response object
     *
     * @exception javax.servlet.ServletException
     * @exception java.io.IOException
     *
     ***********************************************************************/
    protected void service(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
	// The action is read before session handling so login and logout can be routed once a valid
	// session exists.
	String sAction = request.getParameter( "action" );

	// Delay loading the provider until we have a valid session.
	Session session = getSession( request, response );
	// A null session means getSession has already written the response: a redirect, a 401
	// challenge or a forced-authentication page.
	if ( session == null) {
	    return;
	}
	// Block session from going away from server, if client breaks connection
	((WebAccessRequest)request).setI18NSession( session );
	// Marks the session as busy for this request; the finally block always calls stopInService, so
	// every return path below keeps the pair balanced.
	session.startInService();

	try {
	    // Process the User Login action
	    if ( sAction != null && sAction.equals( "User.Login" ) )
	    {
		// Login and logout do their own provider calls and rendering, so they return before the
		// general provider path.
		onLogin( request, response, session );
		return;
	    }

	    // Process the User Logout action
	    if ( sAction != null && sAction.equals( "User.Logout" ) )
	    {
		onLogout( request, response, session );
		return;
	    }

	    // Process any other action
	    Properties settings = new Properties();
	    // Stays true unless the trusted-server branch takes over; when false, the provider is not
	    // called from this method.
	    boolean bRender = true;

	    // Session is not logged in and the request comes from a trusted server:
	    // authenticate through the Authorization header
	    if (session.getLoggedIn() == false && m_TrustedServer != null) {
		// The client is matched by either host name or address against the configured list.
		String sClientIP = request.getRemoteAddr();
		String sName = request.getRemoteHost();
		if (m_TrustedServer.charAt(0) == '*' ||
		    SessionManager.listContains(m_TrustedServer, sName) ||
		    SessionManager.listContains(m_TrustedServer, sClientIP))
		{
		    // From here the request is handled only through Basic authentication; a successful
		    // login renders through onLogin and callProvider.
		    bRender = false;
		    boolean bHaveAuthorization = false;

		    String sAuthentication = request.getHeader("Authorization");
		    if (sAuthentication != null) {
			// If a start page is configured and the client named no merge template, the login
			// result is merged into that page.
			if (m_sTrustedServerStartPage != null) {
			    String sStartPage = ((ServletRequest)request).getParameter("merge");
			    if (sStartPage == null)
				((I18NServletRequest)request).setParameter( "merge", m_sTrustedServerStartPage);
			}

			((I18NServletRequest)request).setParameter( "renderOnFail", "false");
			// Setting renderOnFail to false makes callProvider skip rendering when the login
			// fails, so the 401 below is the only output.
			bHaveAuthorization = doBasicAuthentication(request, response, session, settings, sAuthentication);
		    }

		    // A missing Authorization header, a non-Basic scheme or failed credentials all lead to
		    // a plain-text 401 with a Basic challenge.
		    if (bHaveAuthorization == false) {
			// Send HTTP Error 401: Access Denied
			response.setStatus( HttpServletResponse.SC_UNAUTHORIZED );

			// The realm here is fixed, unlike the time-stamped realm getSession sends.
			response.setHeader( "WWW-Authenticate", "Basic realm=\"NovellWebApplication\"");

			OutputStream os = response.getOutputStream();
			String sError = new String( "401: Authentication Required" );
			// The message is written with String.getBytes, which uses the platform default
			// charset.
			os.write( sError.getBytes() );
			os.flush();
			os.close();

			return;
		    }
		}
	    }
	    
	    // bRender - indicates whether to call provider for processing this request
	    if ( bRender ) {
		// The provider output is written first. HttpServlet.service then dispatches to doGet,
		// doPost or doPut, which do nothing here and can be overridden to add more handling.
		callProvider(request, response, session, settings);
		super.service( request, response );
	    }
	    
	} finally {
	    session.stopInService();
	}
    }

    /**
     * Left empty so that provider processing in service is the whole response unless a subclass
     * adds handling.
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
    }
    
    protected void doPut(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
    }

    /**
     * Turns a Basic Authorization header into a User.Login request and runs onLogin. It returns
     * false without doing anything for any other scheme.
     */
    protected boolean doBasicAuthentication( HttpServletRequest request,
					     HttpServletResponse response,
					     Session session,
					     Properties settings,
					     String sAuthentication)
	throws ServletException
    {
	boolean bDone = false;
	
	// The scheme test ignores case. substring(6) skips "Basic " (five letters plus the space)
	// before decoding.
	if (sAuthentication.toUpperCase().startsWith("BASIC")) {
	    String encodedUserPass = sAuthentication.substring(6);
	    // The MIME decoder ignores characters outside the Base64 alphabet, such as line breaks,
	    // instead of rejecting the header.
	    java.util.Base64.Decoder dec = java.util.Base64.getMimeDecoder();
	    StringTokenizer st = null;

	    String sDecodedUserPass = null;
	    String sUserName = null;
	    String sPassword = null;

	    try {
		// The decoded bytes are read with the platform default charset.
		sDecodedUserPass = new String(dec.decode(encodedUserPass));
		int iColon = sDecodedUserPass.indexOf(':');
		// Splits at the first colon, so a password may itself contain colons. Example: "user1:a:b"
		// gives user "user1" and password "a:b". With no colon, indexOf returns -1, substring
		// throws, and both fields become empty.
		sUserName = sDecodedUserPass.substring(0, iColon);
		sPassword = sDecodedUserPass.substring(iColon + 1);
	    }
	    catch (Exception e) {
		sUserName = new String("");
		sPassword = new String("");
	    }

	    ((I18NServletRequest)request).setParameter( "action", "User.Login");
	    ((I18NServletRequest)request).setParameter( "User.id", sUserName );
	    ((I18NServletRequest)request).setParameter( "User.password", sPassword );

	    // Send header to disable client caching of this response
	    response.setHeader("Expires", "Tues, 01 Jan 1980 00:00:00 GMT");
	    // Together with the Expires header above, this tells clients and proxies not to cache the
	    // credentialed response.
	    response.setHeader("Pragma", "no-cache");
	    
	    // The credentials now sit in request parameters, so the normal login path, including
	    // provider authentication and rendering, handles them.
	    bDone = onLogin(request, response, session);
	}

	// Is true only when the scheme was Basic and onLogin reported success.
	return bDone;
    }

    /************************************************************************
     * callProvider
     *
     * Loads and calls the preService, Service and postService methods
     * in provider object.
     *
     * @param request	standard servlet request object
     * @param response	standard servlet response object
     * @param session	Session object associated with this request
     * @param settings	additional properties to be included in generated html
     *			will be used in html generation in desired order
     *
     *
     * @exception javax.servlet.ServletException
     ***********************************************************************/
    protected boolean callProvider(HttpServletRequest request, HttpServletResponse response, Session session, Properties settings)
	throws ServletException
    {
	// Returns false with nothing rendered if no provider name can be resolved or the loader cannot
	// load that provider.
	Provider provider = loadProvider( request, session );
	if ( provider == null ) // provider not found
	{
	    return false;
	}

	boolean bReturnValue = false;
	String sAction = request.getParameter( "action" );
	try
	{
	    // A preService result of -1 skips service, rendering and postService entirely; preService
	    // is then responsible for the response.
	    int iHandleReturnValue = provider.preService( request, response, settings );
	    if(iHandleReturnValue != -1)
	    {
		// The provider's service runs only when an action is named; without one the request only
		// renders the selected template.
		if (sAction != null)
		{
		    bReturnValue = provider.service( request, ((UserInfo)session.getValue("USER") ), settings );
		    // Exposes the resolved provider name to the template being rendered.
		    settings.put("Provider.name", getProviderName(request) );
		    if ( sAction.equals( "User.Login" ) )
		    {
			if ( bReturnValue )
			{
			    // Only a successful User.Login action changes the session's login state here.
			    session.setLoggedIn( true );
			}
		    }
		}
		
		// Render the output.
		String sFail = request.getParameter("renderOnFail" );
		// Rendering is skipped only when the service failed and renderOnFail starts with "f".
		// Example: renderOnFail=false with a failed login renders nothing, while renderOnFail=true
		// or no parameter renders the error or merge template.
		if (sFail == null || bReturnValue == true || sFail.startsWith("f") == false) {

		    // bPassed is the service result, so a failure lets render pick the request's error
		    // template; bSelect false keeps the requested template.
		    render( request, response, session, settings, bReturnValue, false, true );
		}
		if (provider != null)
		    provider.postService( request, settings, bReturnValue );
	    }
	}
	finally
	{
	}

	// Reports the provider's service result, or false when preService returned -1 or no action was
	// given.
	return bReturnValue;
    }

    /**
     * Public, final entry point that runs the full request handling without the multipart wrapping
     * done in the public service.
     */
    public final void process(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
	service( request, response );
    }

    /**
     * Resolves the session named by the User.context parameter. It returns null after writing a
     * redirect, a forced-authentication page or a 401 challenge when the request must not
     * continue.
     */
    public Session getSession(HttpServletRequest request, HttpServletResponse response)
	throws ServletException
    {
	Session session = m_sessionManager.getSession( request, "User.context" );

	if ( session == null )
	{
	    try {
		// An unknown or expired session sends the client to the session manager's redirect URL; an
		// IOException from the redirect is ignored.
		response.sendRedirect( m_sessionManager.getRedirectURL() );
	    } catch (IOException e) { }
	    return null;
	}

	// A new session gets its user info, locales, interface and cookie before any flags are
	// checked.
	if ( session.isNew() )
	    onNewSession( request, response, session );

	// flags 0x08 and 0x10 force a new authentication
	if ( (session.getFlags() & 0x18) != 0 )
	{
	    // Either bit of 0x18 renders the re-login page, then both bits are cleared so the next
	    // request proceeds normally.
	    onForceAuthentication( request, response, session );
	    session.setFlags( session.getFlags() & ~0x18 );
	    return null;
	}

	// flag 0x01: authentication required, flag 0x02: reauthentication required
	if ( (session.getFlags() & 1) != 0 )
	{
	    // Basic credentials are used only while bit 2 is clear. When bit 2 is set, any header is
	    // ignored and a 401 is sent so the browser asks the user again.
	    String sAuthentication = request.getHeader("Authorization");
	    String sUserName, sPassword;
	    boolean bLogin = false;
	    StringTokenizer st;

	    if ((session.getFlags() & 2) == 0 && sAuthentication != null && sAuthentication.toUpperCase().startsWith("BASIC"))
	    {
		String encodedUserPass = sAuthentication.substring(6);
		java.util.Base64.Decoder dec = java.util.Base64.getMimeDecoder();
		String decodedUserPass = null;

		try {
		    decodedUserPass = new String( dec.decode(encodedUserPass) );
		    int iColon = decodedUserPass.indexOf( ':' );
		    sUserName = decodedUserPass.substring( 0, iColon );
		    sPassword = decodedUserPass.substring( iColon + 1 );
		} catch (Exception e) {
		    sUserName = new String( "" );
		    sPassword = new String( "" );
		}

		// On success both bits 1 and 2 are cleared. Example: flags 0x07 & ~0x03 leaves 0x04.
		if (authenticate(session, sUserName, sPassword)) {
		    int flags = 1 | 2;
		    bLogin = true;
		    session.setFlags(session.getFlags() & ~(flags));

		    session.setLoggedIn( true );
		    
		    Properties props = null;
		    // sUserName is reused here as the loop variable holding each provider name.
		    sUserName= null;
		    Enumeration EnumProviders = session.getProviderNames();
		    
		    // re-initialize all global providers with new userinfo, config & others
		    while (EnumProviders.hasMoreElements()) {
			sUserName = (String)EnumProviders.nextElement();
			Provider provider = session.getProvider(sUserName);
			// Each provider already loaded in the session is re-initialised so it picks up the
			// newly authenticated user.
			m_providerLoader.initProvider( sUserName, provider, session, m_log);
		    }
		}
	    }

	    // Sends a challenge when reauthentication is flagged or no login succeeded. Example: flags
	    // = 1 with no Authorization header leaves bLogin false, so a 401 is sent.
	    if ((session.getFlags() & 2) != 0 || !bLogin)
	    {
		String sFile = null;

		// For a multipart POST that is refused, the uploaded attachment is deleted.
		// Item.Attachment.name names another parameter whose value is the stored file path, and
		// only paths inside the upload directory are removed.
		String sContentType = request.getContentType();	// POST method multipart ONLY
		if (sContentType != null && sContentType.toLowerCase().startsWith("multipart/form-data")) {
		    sFile = ((ServletRequest)request).getParameter( "Item.Attachment.name" );
		    if (sFile != null) {
			try {
			    File file = new File(((ServletRequest)request).getParameter( sFile ));
			    if (isInUploadDir(file) && file.exists() == true)
			    	file.delete();
			}
			catch (Exception e) {
			}
		    }
		}
		try {
		    // Send HTTP Error 401: Access Denied
		    response.setStatus( HttpServletResponse.SC_UNAUTHORIZED );
		    // Adding the current time makes every challenge a different realm, so browsers do not
		    // silently resend cached credentials.
		    response.setHeader( "WWW-Authenticate", "Basic realm=\"Novell WebAccess (" + 
		    		System.currentTimeMillis() + ")\"");

		    response.setContentType( "text/html" );
		    // A new session has already been detected with its I18N locale
		    // settings, otherwise we would not be here
		    I18NLocale UILocale = (I18NLocale)session.getValue("UILocale");
		    // Both locales were stored by onNewSession, which always runs before this branch for a
		    // new session.
		    I18NLocale BrowserLocale = (I18NLocale)session.getValue("BrowserLocale");
		    Properties bundle = null;
		    bundle = 
		    I18NPropertyBundle.getI18NPropertyBundle( "com.novell.webaccess.common.BaseServletResources", UILocale );
		    // The page is built with MessageFormat from the bundle's HTML pattern: {0} is the
		    // status "401", {1} the title and {2} the text.
		    String sErrorHtml = bundle.getProperty( "Error.Servlet.html" );
		    String sErrorTitle = bundle.getProperty( "Error.Http.401.title" );
		    String sErrorText = bundle.getProperty( "Error.Http.401.text" );
		    String sErrorText2 = MessageFormat.format( sErrorHtml, new Object[] { String.valueOf(HttpServletResponse.SC_UNAUTHORIZED), sErrorTitle, sErrorText } );
		    OutputStream os = response.getOutputStream();
		    // Encoded with the charset negotiated for the browser, so localized text arrives
		    // intact.
		    os.write( sErrorText2.getBytes( BrowserLocale.getCharset() ) );
		    os.flush();
		    os.close();

		    // Clears bit 2 after one challenge so the next request's credentials are tried; any
		    // exception while writing is ignored.
		    session.setFlags( session.getFlags() & ~2 );
		} catch (Exception e) {
		}

		return null;
	    }
	}

	return session;
    }

    /**
     * Tells whether a file's canonical path lies under the upload directory, returning false when
     * none is configured.
     */
    private boolean isInUploadDir( File file ) throws IOException {

	if ( m_strUploadDir == null )
	    return false;
	String sBase = new njFile( m_strUploadDir ).getCanonicalPath();
	// The trailing separator keeps a sibling from matching. Example: with base "/data/up", the
	// path "/data/upload2/x.mpf" does not start with "/data/up/" and is rejected.
	if ( !sBase.endsWith( File.separator ) )
	    sBase += File.separator;
	return file.getCanonicalPath().startsWith( sBase );
    }

    /**
     * Delegates to the session's default provider, and only if that provider also implements
     * Authenticator; otherwise it returns false.
     */
    protected boolean authenticate( Session session, String uid, String pwd ) {

	Provider provider = session.getProvider(m_providerLoader.getDefaultProviderName());
	if ( provider instanceof Authenticator )
	    return ((Authenticator)provider).authenticate( uid, pwd );

	return false;
    }

    /**
     * Handles User.Login. A session already logged in is replaced by a fresh one shown the
     * re-login page; otherwise language, charset and interface are taken from the request and the
     * provider is called.
     */
    protected boolean onLogin(HttpServletRequest request, HttpServletResponse response,Session session)
	throws ServletException
    {
	// --- User is logging in while the session says already logged in
	if ( session.getLoggedIn() ) {
	    Session newSession = m_sessionManager.createSession(request, null);
	    // remove unwanted attribute flags
	    newSession.setFlags(newSession.getFlags() & 4);
	    onNewSession( request, response, newSession );
	    // Let others like client/server discover this lost session state
	    onForceAuthentication(request, response, newSession);
	    return false;
	}

	UserInfo userInfo = (UserInfo)session.getValue( "USER" );
	I18NLocale UILocale = null;
	String sValue = ((ServletRequest)request).getParameter( "User.lang" );

	// detect only when user attempts to change language on login
	if ( sValue != null && sValue.length() != 0 )
	{
	    // The UI locale is re-detected only when the form explicitly sends a non-empty User.lang.
	    UILocale = detectUILocale( request, session );
	}
	    
	// Charset priority: the User.charset parameter, then Charset.default from the config. An empty
	// string leaves the browser locale's charset unchanged.
	String sCharset = ((ServletRequest)request).getParameter( "User.charset" );
	if ( sCharset == null ) 
	{
	    sCharset = (String)m_Config.get( "Charset.default" );
	}

	if ( sCharset != null && sCharset.length() != 0 )	// if empty string, don't load it
	{
	    I18NLocale BrowserLocale = (I18NLocale)session.getValue("BrowserLocale");
	    BrowserLocale.setCharset( sCharset );
	}
	    
	sValue = ((ServletRequest)request).getParameter( "User.interface" );
	if ( sValue != null )
	{
	    // Any User.interface parameter, even an empty one, re-runs interface detection.
	    detectInterface( request, session );
	}

	// Update the session with the uid and language properties
	Properties props = new Properties();
	// callProvider both authenticates through the provider and renders the result, so the login
	// page output comes from there.
	boolean bReturnValue = callProvider( request, response, session, props );
	    
	if ( bReturnValue )
	    session.setLoggedIn( true );

	return bReturnValue;
    }

    /**
     * Handles User.Logout: every loaded provider sees the logout request, the session is
     * invalidated, and the client is either redirected or shown the login page in a fresh session.
     */
    protected void onLogout(HttpServletRequest request, HttpServletResponse response, Session session)
	throws ServletException
    {
	boolean bReturnValue=false;
	Properties props = new Properties();
	UserInfo userInfo = (UserInfo)session.getValue("USER");

	// Call each of the 'service' methods for each of the providers so they can
	// do their own cleanup in case the session is being terminated abruptly.
	Enumeration providers = session.getProviders();
	Provider provider;
	while (providers.hasMoreElements()) {
	    provider = (Provider) providers.nextElement();
	    // Only the last provider's result is kept; it is later passed to render as bPassed.
	    bReturnValue = provider.service(request, userInfo, props);	    
	}

	// Save locale settings across logout
	I18NLocale UILocale = (I18NLocale)session.getValue("UILocale");
	// The locales are taken before invalidation so the fresh session can keep the user's language
	// and charset.
	I18NLocale BrowserLocale = (I18NLocale)session.getValue("BrowserLocale");

	m_sessionManager.invalidate(session);

	String ipaddress = request.getRemoteAddr();
	String ipname = request.getRemoteHost();
	String sMailSSO = ((ServletRequest) request).getParameter("SSOAware");
	if(sMailSSO == null || sMailSSO.equals("1"))
	{
	    String redirectMult = m_Config.getProperty("Security.Logout.Url" + ipaddress); 
	    if(redirectMult == null)
		redirectMult = m_Config.getProperty("Security.Logout.Url" + ipname); 
	    // Logout redirect URL is defined, let us redirect
	    if(redirectMult != null)
	    {
		try {
		    response.sendRedirect( redirectMult );
		}
		catch (IOException e) {
		}
		return;
	    }
	}
	// A redirect specific to the user's interface directory, "Logout.Url." plus the directory,
	// wins over the general Logout.url.
	String sHtmlDir = userInfo.getHtmlDirectory();
	String redir = (String)m_Config.get( "Logout.Url." + sHtmlDir );
	if ( redir == null )
	    redir = (String)m_Config.get( "Logout.url" );

	//if no specific logout Url is found for an html dir in the config, go to default login page.
	if ( redir == null || redir.length() == 0 )
	{
	    // With no redirect, a new session is created and given the old locales; the login page is
	    // rendered with its id in User.context.
	    Session newSession = m_sessionManager.createSession( request, null );
	    onNewSession( request, response, newSession );
	    userInfo.setContext( newSession.getId() );
	    newSession.putValue("UILocale", UILocale);
	    newSession.putValue("BrowserLocale", BrowserLocale);

	    // since we have logout succeeded, keep the logout flag 
	    props.put("User.context", newSession.getId());
	    // bReturnValue comes from the last provider; when it is false, render may choose the
	    // request's error template.
	    render( request, response, newSession, props, bReturnValue, false, true );
	}
	else {
	    try {
		response.sendRedirect( redir );
	    } catch (IOException e) {
	    }
	}
    }

    /**
     * Renders the default template with a "not current" login error and the session id, so the
     * client can log in again.
     */
    protected void onForceAuthentication(HttpServletRequest request, HttpServletResponse response, Session session)
	throws ServletException
    {
	Properties props = new Properties();

	props.put("Error.text", I18NPropertyBundle.getI18NPropertyBundle( "com.novell.webaccess.common.BaseServletResources",
									((I18NLocale)session.getValue( "UILocale" )) ).getProperty( "Error.Login.notCurrent") );

	// Bit 0x10 together with a request that carries no session cookie adds a Cookie.missing error
	// name for the template.
	if (((session.getFlags() & 0x10) != 0) && 
	    ( ((I18NServletRequest)request).getSessionCookie() == null))
	{
	    props.put("Error.name", "Cookie.missing");
	}

	props.put("User.context", session.getId() );
	// bSelect true forces the default template whatever merge or error the request names.
	render( request, response, session, props, true, true, true );

	// Reset the flags explicitly
	session.setFlags( session.getFlags() & ~28 );
    }

    /**
     * Finds the config file from the servlet's Config init parameter, falling back to the
     * context's, then loads it into m_Config. It throws UnavailableException when no file is named
     * or loading fails, which makes init fail.
     */
    protected void loadConfig()
	throws UnavailableException {

	Properties bundle = I18NPropertyBundle
	.getI18NPropertyBundle( "com.novell.webaccess.common.BaseServletResources", m_locale );

	String sConfigFile = this.getInitParameter( "Config" );
	// This servlet specific config file is not found, let's try application level one
	if ( sConfigFile == null )
	    sConfigFile = this.getServletContext().getInitParameter("Config");

	// Allocate if it is not yet created, and we should not need to clear it as it is first time
	if ( m_Config == null )
	    m_Config = new Config();
	else
	    m_Config.clear();

	// Everything that depends on the web application's real root happens only when a config file
	// is named.
	if ( sConfigFile != null )
	{
	    // getRealPath returns null when the container cannot map "/" to a directory; the root
	    // placeholder is then neither defined nor substituted.
	    String sWebAppRoot = m_servletContext.getRealPath( "/" );
	    // Trims one trailing separator. Example: "/opt/app/" becomes "/opt/app", so
	    // "$(WebApp.Home.path)/cfg" does not end up with a double slash.
	    if ( sWebAppRoot != null )
		if ( sWebAppRoot.endsWith( "/" ) || sWebAppRoot.endsWith( "\\" ) )
		    sWebAppRoot = sWebAppRoot.substring( 0, sWebAppRoot.length() - 1 );
	    if ( sWebAppRoot != null )
		m_Config.put( "WebApp.Home.path", sWebAppRoot.replace('/',File.separatorChar) );

	    // Example: "$(WebApp.Home.path)/WEB-INF/app.cfg" with root "/opt/app" becomes
	    // "/opt/app/WEB-INF/app.cfg".
	    if ( sWebAppRoot != null )
		sConfigFile = replaceWith(sConfigFile,"$(WebApp.Home.path)", sWebAppRoot);
	    m_sConfigFile = sConfigFile;
	    
	    // A false result prints the localized messages and throws, so the servlet does not start
	    // with an empty config.
	    if ( m_Config.LoadConfig( sConfigFile )  == false )
	    {
		String strArg1 = sConfigFile;
		String strError = MessageFormat.format(bundle.getProperty( "Error.Config.unableToLoad" ),new Object[] { strArg1 });
		System.out.println( strError );
		System.out.println( bundle.getProperty( "Application.shutdown" ) );
		throw new UnavailableException( this, null );
	    }

	    // Load an additional config file named by a system property
	    sConfigFile = System.getProperty("cfgAddendum");
	    // An additional config file named by the cfgAddendum system property is loaded into the
	    // same Config; its return value is not checked.
	    if ( sConfigFile != null )
		m_Config.LoadConfig( sConfigFile );
	}
	else
	{
	    // Having no config file at all is fatal in the same way as a failed load.
	    System.out.println( bundle.getProperty( "Error.Config.notSpecified" ) );
	    System.out.println( bundle.getProperty( "Application.shutdown" ) );
	    throw new UnavailableException( this, null );
	}
    }

	// Local replace function.

	private String replaceWith(String sBase, String sOldString, String sNewString)
	{
		// Replaces every non-overlapping occurrence of sOldString, scanning left to right, and
		// returns sBase unchanged if none is found. Example: ("a$x-b$x", "$x", "Z") gives "aZ-bZ".
		int nIndex;

		if (((nIndex = sBase.indexOf(sOldString)) == -1))
			return sBase;

		StringBuffer sbResult = new StringBuffer(sBase.length());
    
    	int nNewLen = sNewString.length();
    	int nOldLen = sOldString.length();

    	int nPosition = 0;

    	while (nIndex != -1)
    	{
    		// append the part of the string up to
		    // the new string
		    sbResult.append(sBase.substring(nPosition, nIndex));

		    // An empty replacement deletes each occurrence.
		    if (nNewLen > 0)
		    	sbResult.append(sNewString);

		    // start the next search past the old string
		    nPosition = nIndex + nOldLen;

		    // find the next instance of the old string
		    nIndex = sBase.indexOf(sOldString, nPosition);
    	}

    	// Append on the end of the string
    	sbResult.append(sBase.substring( nPosition ));

    	return sbResult.toString();
	}

	private void setHttpExpiration()
    {
    }

    // ---------------------- getAuthenticatorName ----------------------

	private Provider loadAuthenticator( HttpServletRequest request, Session session )
	{
	    // Resolves the authenticator name the same way providers are resolved and loads it through
	    // the provider loader; it returns null when no name is found.
	    String sAuthenticatorName = getAuthenticatorName( request );

	    if ( sAuthenticatorName == null )
	    	return null;

	    return m_providerLoader.loadProvider( sAuthenticatorName, session );
	}


    /**
     * Uses the Authenticator.name parameter. If that is missing or empty, it takes the second
     * path-info segment, and the default authenticator is used only while the result is still
     * null.
     */
    public String getAuthenticatorName(HttpServletRequest request)
	{
		String sAuthenticator = ((ServletRequest)request).getParameter( "Authenticator.name" );
		
		if ( sAuthenticator == null || sAuthenticator.length() == 0 ) {
			//try to get the name from path info
			String sPathInfo = request.getPathInfo();
			StringTokenizer st;
			
			if ( sPathInfo != null ) {

				try {
					st = new StringTokenizer( sPathInfo, "/" );
					// The first segment is skipped. Example: path info "/app/ldap/x" gives "ldap".
					// With fewer than two segments nextToken throws and the value stays unchanged.
					st.nextToken();
					sAuthenticator = st.nextToken();
				}
				catch ( Exception e ) {
				}
			}

			// Authenticator.name is still not found, let's use default authenticator name
			if ( sAuthenticator == null )
				sAuthenticator = m_sDefaultAuthenticator;
		}

		return sAuthenticator;
    }

    // ---------------------- loadProvider ----------------------

	protected Provider loadProvider( HttpServletRequest request, Session session )
	{
	    String sProvider = getProviderName( request );

	    if ( sProvider == null )
	    	return null;

	    return m_providerLoader.loadProvider( sProvider, session );
	}


    /**
     * Resolves the provider name: the Provider.name parameter, then the second path-info segment,
     * then m_sDefaultProvider when the result is still null or empty.
     */
    public String getProviderName(HttpServletRequest request)
	{
		String sProvider = ((ServletRequest)request).getParameter( "Provider.name" );
		if ( sProvider == null || sProvider.length() == 0 )
		{
			//try to get the name from path info
			String sPathInfo = request.getPathInfo();
			StringTokenizer st;

			if ( sPathInfo != null )
			{
				try
				{
					st = new StringTokenizer( sPathInfo, "/" );
					// Example: path info "/svc/mail/compose" gives "mail"; path info "/svc" throws
					// in nextToken, is caught, and falls back to the default.
					st.nextToken();
					sProvider = st.nextToken();
				}
				catch ( Exception e )
				{
				}
			}

			if ( sProvider == null || sProvider.length() == 0 )
			{
				sProvider = m_sDefaultProvider;
			}
		}
		return sProvider;
    }

    /**
     * Sets the user's template directory and content type from the User.interface parameter (or
     * the older User.html), or from interface detection on the request when neither is sent.
     */
    protected void detectInterface( HttpServletRequest request, Session session )
	{
	    UserInfo userInfo = (UserInfo)session.getValue("USER");
	    String sDevice = null;

	    I18NLocale BrowserLocale = (I18NLocale)session.getValue("BrowserLocale");
	    I18NLocale UILocale = null;
	    // Save the actual index value sent by user if set
	    String strUserIndex = null;

	    String sHtmlDir = ((ServletRequest)request).getParameter("User.interface");
	    if ( sHtmlDir == null )
		sHtmlDir = ((ServletRequest)request).getParameter("User.html");  // old tag name for compatibility

	    // Takes the read lock so a concurrent reload cannot change m_templateInterface during
	    // these lookups.
	    m_cfgLock.lockRead();
	    
	    // When the user names an interface, the detected interface is still recorded as the device
	    // interface, so both are available to templates.
	    if (sHtmlDir == null)
	    	sHtmlDir = m_templateInterface.getInterface( request );
	    else 
		   sDevice = m_templateInterface.getInterface( request );
	    
	    // The interface's id and the total interface count are stored only when the chosen
	    // directory is known to the template interface.
	    strUserIndex = m_templateInterface.getInterfaceId(sHtmlDir);
	    if(strUserIndex != null)
	    {
	    	userInfo.setProperty("User.Interface.index", strUserIndex);
	    	int check = m_templateInterface.getCount();
	    	userInfo.setProperty("User.Interface.count", (new Integer(check)).toString());
	    }
	    if(sDevice != null)
	    	userInfo.setProperty("User.Interface.Device.index", m_templateInterface.getInterfaceId(sDevice));

	    userInfo.setHtmlDirectory(sHtmlDir);
	    userInfo.setContentType(m_templateInterface.getContentType(sHtmlDir));

	    // Interfaces marked for cookies switch the session to cookie tracking; an interface that
	    // is not marked never turns it off here.
	    if ( m_templateInterface.useCookie( sHtmlDir ) )
		session.setUseCookie( true );

        try {
    		m_cfgLock.unlock();
    	}
    	catch ( LockNotHeld e ) { }
	}

    /************************************************************************
     * onNewSession
     *
     * This method is called when the session object is being allocated
     * for the very first time. It sets variable, stores and initializes
     * the browser and uerinfo datastructure.
     *
     * The session is initially flagged as new. This value is removed
     * after resetting required information in the session. This method
     * also sets the session cookie so future request can be tracked to
     * a expired/terminated session.
     *
     * @param request	standard servlet request object
     * @param response	standard servlet response object
     * @param session	Session object associated with this request
     ***********************************************************************/
    protected void onNewSession(HttpServletRequest request, HttpServletResponse response, Session session)
    {
	// Sets up user info, locales, interface and rights once per session when no USER value exists
	// yet. It then handles cookies and clears the new flag, so getSession does not run it again.
	String sLang = null;
	UserInfo userInfo = (UserInfo)session.getValue( "USER" );
	String sValue = null;
	String sVariant = null;

	I18NLocale UILocale = null;
	I18NLocale BrowserLocale = null;

	if ( userInfo == null )
	{
	    // The user info is stored in the session before detectUILocale and detectInterface run,
	    // because both read it back from the session.
	    userInfo = new UserInfo( request );

	    String sUseCookie = (String)m_Config.get( "Security.UseClientCookie.enable" );
	    // Pass the client cookie setting on to the user properties
	    if ((sUseCookie != null)) 
	    {
			userInfo.setProperty("Security.Session.UseClientCookie.enable",sUseCookie);
	    }

	    UILocale = null;	// to force detecting Locale
	    session.putValue( "USER", userInfo );

	    // always create new I18NLocale for each session so that property
	    // listener code can be reused more easily
	    Properties props = userInfo.getProperties();

	    detectUILocale( request, session );

	    // Set up the Browser's locale
	    BrowserLocale = new I18NLocale( request );
	    session.putValue("BrowserLocale", BrowserLocale);
	    // Records the browser language as an identifier (getLocaleIdentifier(2)) for templates.
	    props.put( "Browser.lang", BrowserLocale.getLocaleIdentifier(2) );	    	

	    String sCharset = ((ServletRequest)request).getParameter( "User.charset" );
	    if ( sCharset == null ) 
	    {
			sCharset = (String)m_Config.get( "Charset.default" );
	    }

	    // Same charset priority as onLogin; here it also sets the session's character encoding
	    // used when text is turned into bytes.
	    if ( sCharset != null && sCharset.length() != 0 )	// if empty string, don't load it
	    {
		BrowserLocale = (I18NLocale)session.getValue("BrowserLocale");
		BrowserLocale.setCharset( sCharset );
		// overwrite default encoding for converting unicode to text bytes
		session.setCharacterEncoding(sCharset);
	    }
	    props.put( "Browser.charset", BrowserLocale.getCharset() );

	    // Needs USER and BrowserLocale already in the session, which is why it comes after both
	    // are stored.
	    detectInterface( request, session );

	    String sHome = request.getServletPath();

	    if ( sHome != null ) 
	    {
			props.put( "Home.url", sHome );	
	    }

	    // Add property to indicate whether request was made via http or https
	    props.put( "Request.scheme", ((ServletRequest)request).getScheme() );

	    // Copies the User.Access.* switches from the config into this user's properties.
	    loadUserRights( props );
	}
	// With cookie tracking, an older cookie that maps to a session no longer logged in gets that
	// session invalidated before the new cookie is issued.
	if ( session.useCookie() )
	{
	    String cookie = ((I18NServletRequest)request).getSessionCookie();

	    if ( cookie != null )
	    {
		Session cookieSession = m_sessionManager.getSessionByCookie( cookie );
		if ( cookieSession != null && cookieSession.getLoggedIn() == false ) {
		    // Since we have an old loggedout session let's invalidate it immediately
		    cookieSession.invalidate();
		}
	    }
	    setCookie( session, request, response );
	}
	// Binds the user info to this session's id, so later renders refer to the current session.
	userInfo.setContext( session.getId() );
	session.setNew( false );
    }
	
    /************************************************************************
     * setCookie
     *
     * Adds a cookie to the HTTP response. The cookie includes information to
     * help the servlet associate incoming http requests with the same
     * session.
     *
     * @param session	Session object associated with this request
     * @param request	standard servlet request object
     * @param response	standard servlet response object
     ***********************************************************************/
    protected void setCookie(Session session, HttpServletRequest request, HttpServletResponse response)
    {
		// add new session cookie to existing cookie to make it backward compatible
		String sCookie = session.getSessionCookie();
		// The cookie value starts with this session's cookie and appends "#" plus each incoming
		// cookie value that still maps to a live session. Example: new "s2" plus live "s1" gives
		// "s2#s1".
		String[] cookieArray = ((I18NServletRequest)request).getCookieValues();
		if ( cookieArray != null ) {
			for ( String c : cookieArray ) {
				if ( c != null ) {
					if ( m_sessionManager.getSessionByCookie( c ) != null )
						sCookie += "#" + c;
				}
			}
		}
		Cookie cookie = new Cookie("NJSCN", sCookie);
		// A negative max age makes the cookie last only as long as the browser session.
		cookie.setMaxAge(-1);
		response.addCookie(cookie);
	
		// The request's session cookie is replaced only if it already had one, so later code in
		// the same request sees the combined value.
		if ( ((I18NServletRequest)request).getSessionCookie() != null )
		   ((I18NServletRequest)request).setSessionCookie(sCookie);
	   }

	   /************************************************************************
	    * detectUILocale
	    *
	    * Preforms resolution of I18n related settings and adds this information to
	    * the Session object.
	    *
	    * @param request	standard servlet request object
	    * @param session	Session object associated with this request
	    *
	    ***********************************************************************/
	   protected I18NLocale detectUILocale(HttpServletRequest request, Session session)
	   {
	       // Builds the UI locale and, when a session is given, stores it as UILocale and sets the
	       // user's language.
	       StringTokenizer st = null;
	       UserInfo userInfo = null;
	       String sBuf = null;
	       String sCountry = "";
	       String sVariant = "";
	       String sLanguage = "";

	       // Source priority: the User.lang parameter, then the Accept-Language header through
	       // I18NLocale, then Language.default, then "en".
	       String sUILanguage = ((ServletRequest)request).getParameter( "User.lang" );
	       if ( sUILanguage == null ) {
	    	   if ( request.getHeader("Accept-Language") != null) {
	    		   Locale local = (new I18NLocale( request, false )).getLocale();
	    		   if(!local.getCountry().equals(""))
	    		       sUILanguage = local.getLanguage() + "_" + local.getCountry();
	    		   else
	    		       sUILanguage = local.getLanguage();
	    	   }
	    	   else
	    		   sUILanguage = (String)m_Config.get( "Language.default" );
	    
	    	   if ( sUILanguage == null )
	    		   sUILanguage = new String("en");
	       }

	       sUILanguage = sUILanguage.toLowerCase();
	       int ndx;
	    
	       // Splits at the first underscore. Example: "PT_br" is lowercased to "pt_br", giving
	       // language "pt" and country "BR".
	       if ( ((ndx = sUILanguage.indexOf('_')) != -1) ) {
	    	   sCountry = sUILanguage.substring( ndx+1 ).trim().toUpperCase();
	    	   sLanguage = sUILanguage.substring( 0, ndx ).trim();
	       }
	       else
	    	   sLanguage = sUILanguage.trim();

	       I18NLocale UILocale = new I18NLocale( sLanguage, sCountry, sVariant );

	       if ( session != null) {
	    	   userInfo = (UserInfo)session.getValue("USER");
	    	   // Set the actual lang value passed in so that up stream user
	    	   // provider ONLY applies config.setting only when user is
	    	   // calling User.Login ONLY
	    	   if(sLanguage.equals("zh"))	// detect chinese Simplified first
	    	   {
	    		   // For Chinese the full locale identifier is stored instead of the bare
	    		   // language, so country variants stay distinct. The User.lang parameter is
	    		   // rewritten only if the client sent one.
	    		   String sChineseLocale = UILocale.getLocaleIdentifier(2, false);
	    		   sBuf = ((ServletRequest)request).getParameter( "User.lang" );
	    		   if (sBuf != null)
	    			   ((I18NServletRequest)request).setParameter( "User.lang", sChineseLocale ); 
	    		   userInfo.setLanguage( sChineseLocale );
	    	   }
	    	   else
	    		   userInfo.setLanguage( sLanguage );
               
	    	   // Stored even when language and country came from defaults, so later renders and
	    	   // error pages always find a UILocale.
	    	   session.putValue( "UILocale", UILocale );
	       }

	       return UILocale;
	   }

    // ---------------------- loadUserRights ----------------------
	private void loadUserRights(Properties props)
	{
		// Each access switch is copied as "true" only when the config value equals "true" ignoring
		// case; any other value leaves the property absent rather than setting "false".
		String sValue;

		sValue = (String)m_Config.get( "User.Access.mail" );
		if ( sValue != null ) {
			if ( sValue.equalsIgnoreCase( "true" ) ) {
				props.put( "User.Access.mail", "true"  );
			}
		}
		sValue = (String)m_Config.get( "User.Access.calendar" );
		if ( sValue != null ) {
			if ( sValue.equalsIgnoreCase( "true" ) ) {
				props.put( "User.Access.calendar", "true"  );
			}
		}
		sValue = (String)m_Config.get( "User.Access.document" );
		if ( sValue != null ) {
			if ( sValue.equalsIgnoreCase( "true" ) ) {
				props.put( "User.Access.document", "true"  );
			}
		}
		sValue = (String)m_Config.get( "User.Access.speller" );
		if ( sValue != null ) {
			if ( sValue.equalsIgnoreCase( "true" ) ) {
				props.put( "User.Access.speller", "true"  );
			}
		}
		sValue = (String)m_Config.get( "User.Access.security" );
		if ( sValue != null ) {
			if ( sValue.equalsIgnoreCase( "true" ) ) {
				props.put( "User.Access.security", "true"  );
			}
		}
		sValue = (String)m_Config.get( "User.Access.internet" );
		if ( sValue != null ) {
			if ( sValue.equalsIgnoreCase( "true" ) ) {
				props.put( "User.Access.internet", "true"  );
			}
		}
		sValue = (String)m_Config.get( "User.Access.LDAP" );
		if ( sValue != null ) {
			if ( sValue.equalsIgnoreCase( "true" ) ) {
				props.put( "User.Access.LDAP", "true"  );
			}
		}
    }

    // ---------------------- render ----------------------
	protected void render( HttpServletRequest request, HttpServletResponse response, 
						Session session, Properties props, boolean bPassed, boolean bSelect, boolean bMerge)
	throws ServletException {

	// Writes the response from a template. Priority: error (only when bPassed is false), then
	// merge, then the default template; bSelect forces the default. Example: a failed call with
	// error=loginErr renders "loginErr".
	OutputStream os = null;

	String sTemplate = null;
	boolean bMergeXml = false;

	if ( !bPassed )
	    sTemplate = ((ServletRequest)request).getParameter( "error" );
	if ( sTemplate == null )
	    sTemplate = ((ServletRequest)request).getParameter( "merge" );

	if ( ((ServletRequest)request).getParameter( "merge_xml" ) != null )
	    bMergeXml = true;
	if ( sTemplate == null || bSelect )
	    sTemplate = this.m_sTemplateDefault;

	UserInfo userInfo = (UserInfo)session.getValue("USER");
	StringBuffer sbKey = new StringBuffer( 128 );

	// just in case User.interface is set after LogIn
	if ( ((ServletRequest)request).getParameter( "User.interface" ) != null ) {
	    // Lets a User.interface sent after login still change the template directory used just
	    // below.
	    detectInterface( request, session );
	}

	sbKey.append( sTemplate );	// append the template name
	String sTemplateKey = sbKey.toString();

	I18NLocale UILocale = (I18NLocale)session.getValue("UILocale");
	I18NLocale BrowserLocale = (I18NLocale)session.getValue("BrowserLocale");

	// A null props means the user's own properties serve as both the user and extra property sets.
	if (props == null) {
	    props = userInfo.getProperties();
	}

	try {
	    // Uses the content type set for the user's interface by detectInterface.
	    response.setContentType( userInfo.getContentType() );
	    os = response.getOutputStream();
	    
	    InputStream iSXmlLocal = ((I18NServletRequest)request).getXmlInputStream();
	    
	    // An explicit merge_xml parameter or a SOAP request gets raw XML output from the template
	    // manager instead of a template merge.
	    if ( bMergeXml == true || ((I18NServletRequest)request).isSoap() == true ) {
	    	m_mgrTemplate.outputXml(os, BrowserLocale, userInfo.getProperties(), props, getProviderName( request ), request, response );
	    }
	    else {
		sbKey = new StringBuffer( 128 );

		// Output Document
		if ( iSXmlLocal != null ) {
		    sbKey.append( "file:///" );
		    sbKey.append( this.m_sXslDir );
		    sbKey.append( userInfo.getHtmlDirectory() ).append("/");
		    sbKey.append( sTemplateKey ).append(".xsl");
		    String sXslUrl = sbKey.toString().replace('\\', '/');
		    if(m_xslRenderer == null)	
			m_xslRenderer = new XSLRenderer();
		    m_xslRenderer.render( sXslUrl, iSXmlLocal, os );
		}
		else {
		    // Otherwise the .htt template path is built from the template dir, interface directory
		    // and template name, e.g. "tpl/frames/login.htt".
		    sbKey.append( this.m_sTemplateDir );
		    sbKey.append( userInfo.getHtmlDirectory() ).append("/");
		    sbKey.append( sTemplateKey ).append(".htt");
		    sTemplate = sbKey.toString();
		
		    m_mgrTemplate.mergeDoc( sTemplate, os, BrowserLocale, UILocale, 
									userInfo.getProperties(), props, request, response, bMerge );
		}
	    }
	    // IOExceptions from output are swallowed; the finally block always tries to close the
	    // stream, and its own failures, including a null stream, are ignored.
	    os.flush();
	}
	catch ( IOException ioe4 ) {
	}
	finally {
	    try {
		os.close();
	    } catch ( Exception e ) {
	    }
	}
    }

    // ---------------------- setTemplateDefault ----------------------
	protected void setTemplateDefault ( String sTemplate ) {
		// Null or empty names are ignored, so the default template can never be cleared.
		if (sTemplate == null || sTemplate.length() == 0)
			return;
		m_sTemplateDefault = sTemplate;
    }


    /**
     * Names the log "WAS" when no name is given. An existing log is kept and only re-initialised,
     * so reloads do not create new logs.
     */
    protected void initLog(Properties props, String sLogName)
    {
	if ( sLogName == null )
	    sLogName = new String( "WAS" );

	if ( m_log == null )
	    m_log = new Log( sLogName );
	m_log.init( props );
    }

    /**
     * Stops the log and drops the reference; anything logging afterwards finds m_log null.
     */
    private void destroyLog() {
    	
	m_log.stop();
	m_log = null;
    }
    
    /**
     * Writes every JVM system property to the log as name=value at INFO level; nothing is written
     * when the log does not exist yet.
     */
    private void dumpSystem() {
    	
	if ( m_log != null) {
	    Properties systemProps = System.getProperties();
	    Enumeration props = systemProps.propertyNames();
	    String sName;
	    while ( props.hasMoreElements() ) {
		sName = (String)props.nextElement();
		m_log.logMessage( sName+"="+(String)systemProps.get(sName), "INFO", null );
	    }
	}
    }
}
