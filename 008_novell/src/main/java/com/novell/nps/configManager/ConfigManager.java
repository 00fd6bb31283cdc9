package com.novell.nps.configManager;

import com.novell.emframe.fw.Registry;
import com.novell.nps.PortalServlet;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.LoginException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalInitLoginFailedEvent;
import com.novell.nps.gadgetManager.GadgetInstaller;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.sdk.ldap.ldapServer;
import com.novell.nps.sdk.ldap.pTreeValue;
import com.novell.nps.serviceProviders.ServiceManager;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletException;

public class ConfigManager implements AuthenticationEventListener, Serializable

{
    static ResourceBundle m_res = ResourceBundle
            .getBundle("com.novell.nps.configManager.ConfigManagerRes");

    // debug tags
    public static final String DT = "ConfigManager"; // debug tag

    // ---------------------------------------------------------------
    // filtered inheritance
    // ---------------------------------------------------------------

    static private final String INHERITANCE = DT + ".Inheritance";

    static private final String NULL_FILTER_STRING = INHERITANCE
            + ".NullFilterString";

    static final public String CATEGORY_SHOW_ALL = "*";

    static final public String CATEGORY_UNCLASSIFIED = "-";

    // ---------------------------------------------------------------
    // portal settings
    // ---------------------------------------------------------------

    /** Name of the portal base directory parameter. */
    public static final String SYSTEM_DIRECTORY = "System.Directory";

    /** Tag for the address portion for a system directory. */
    public static final String X_ADDRESS = "Address";

    /** Tag for the ssl portion for a system directory. */
    public static final String X_SSL = "SSL";

    /** Used to see what is the primary address is for this portal. */
    public static final String SYSTEM_DIRECTORY_ADDRESS = SYSTEM_DIRECTORY
            + X_ADDRESS;

    /** Used to see if this portal connects to the directory using SSL. */
    public static final String SYSTEM_DIRECTORY_SSL = SYSTEM_DIRECTORY + X_SSL;

    /** Name of the portal's DN parameter. */
    public static final String SYSTEM_DN = "System.PortalConfigurationObjectDN";

    /** Name of the portal's GUID parameter. */
    public static final String SYSTEM_GUID = "System.GUID";

    /** Name of the portal's password parameter. */
    public static final String SYSTEM_PASSWORD = "System.Password";

    /** Name of the failover only parameter. */
    public static final String SYSTEM_FAILOVER_ONLY = "System.FailoverOnly";

    /** Setting that disables scheme caching in the portal */
    private static final String DISABLE_SCHEME_CACHE = "System.DisableSchemeCache";

    /* setting keys for portal parameters */
    public static String SYSTEM_DECODE_REQUEST = "System.DecodeRequest";

    public static String SYSTEM_DECODE_CHARSET = "System.DecodeCharset";

    public static String SYSTEM_USER_CLASS = "System.UserClass";

    private static HashMap m_hmProps = new HashMap();

    private static String m_sPropURI = null;

    private static PCO m_pco = null;

    private static PortalConnection m_portalConnection = null;

    /*
     * hashmap of inheritance information cached from the portal object
     */
    private static HashMap m_hmInheritCache = null;
    private static Object m_hmInheritCacheSync = new Object();

    /**
     * cache of public inheritance information
     */
    private static HashMap m_hmPublicInheritCache = new HashMap();
    private static Object m_hmPublicSync = new Object();

    /**
     * 82,800,000 ms is 23 hours.
     */
    public final static long DEFAULT_CACHE_TIMEOUT = 82800000;

    private static long m_lInheritCacheTimeout = DEFAULT_CACHE_TIMEOUT;

    public final static String GADGET_HAS_HELP = "Has Help";

    public final static String GADGET_HAS_HELP_DEFAULT = "false";

    /**
     * define an attribute that stores whether or not the user is allowed to
     * copy a gadget on their portal preferences page;
     */
    public final static String ALLOW_COPYING_IN_PREFERENCES = "Allow Copying In Preferences";

    public final static String ALLOW_COPYING_IN_PREFERENCES_DEFAULT = "true";

    public final static String CUSTOM_INHERITANCE_PROVIDERS_SETTING = "Custom Inheritance Providers";

    public final static String PRIVATE_SERVICES = "PrivateServices";

    /**
     * Class Member Constants
     */
    public static int CM_MEMBER_TYPE_INVITATION = 1; // class is invited to be a
                                                     // member

    public static int CM_MEMBER_TYPE_ACCEPTED = 2; // class accepted as member

    public static int CM_MEMBER_TYPE_ASSIGNED = 4; // class has been assigned as
                                                   // a member

    public static int CM_MEMBER_TYPE_OWNER = 8; // object owns the class

    public static int CM_MEMBER_TYPE_APPROVED = 16; // class is approved to be a
                                                    // member

    public static int CM_MEMBER_TYPE_DENIED = 32; // class is denied to be a
                                                  // member

    private final static long MILLIS_TO_SECONDS = 1000;

    /**
     * Every instance registers itself for authentication events on construction.
     */
    public ConfigManager()
    {
        AuthenticationManager.addAuthenticationListener(this);
    }

    static Object m_syncPublic = new Object();

    private static Locale m_locPortal = Locale.getDefault();

    // tree roots
    private static Hashtable m_htTreeRoots = null;

    // roots for users
    private static Hashtable m_htUserTreeRoots = null;

    // xml to use in scheme
    private static Hashtable m_htUserTreeRootsXML = null;

    // listener for service or category updates
    private static ConfigUpdateListener m_configUpdateListener = null;

    private static HashMap m_hmUserResourceBundle = new HashMap();

    /* This is the list of directory servers to connect to */
    private static Vector m_vDirectoryAddrs = new Vector();

    private static Vector m_vBadDirectoryAddrs = new Vector();

    private static HashMap m_hmDirectorySSL = new HashMap();

    /**
     * Index into m_vDirectoryAddrs of the server currently in use; reset to 0 whenever the
     * properties are reloaded.
     */
    private static int m_iCurrentDirectory = 0;

    static boolean m_bFailoverOnly = false;

    /* this is the thread for checking servers that are not available */
    private static ServerCheckThread m_thServerCheck = null;

    private static Vector m_vCustomInheritanceProviders = null;

    private static Object m_vCustomInheritanceProvidersSync = new Object();

    // local datastore
    private static ldapServer m_ldapServer = null;

    private static String m_sDisconnectedDatastoreFile = "/WEB-INF/Disconnected.xml";

    private static String m_sPortalTree = null;

    private static Boolean m_bUsingDatastore = null;

    /**
     * Initializes the portal for development and testing of gadgets *
     */
    public static void initGadgetTest()
    {
        try
        {

            // Any exception during test initialization is swallowed, so a missing bundle leaves
            // the earlier default-locale bundle in place.
            m_res = ResourceBundle.getBundle(
                    "com.novell.nps.configManager.ConfigManagerRes",
                    getSystemLocale());
            Debug.log(DT, 3, "Low");
            Debug.log(DT, 2, "Med");
            Debug.log(DT, 1, "High");

            String sTemp = getProperty(DISABLE_SCHEME_CACHE);
            if (sTemp == null || (sTemp.equalsIgnoreCase("true") == false))
            {
                m_hmInheritCache = new HashMap();
            }
        }
        catch (Exception e)
        {
        }
    }

    public static void installInit(PortalConnection pc, String sPCOFDN)
            throws PortalDirectoryException
    {
        // A separate connection is built from a copy of the caller's properties and logged in; the
        // configuration object, created only if none exists yet and a DN is given, still uses the
        // caller's connection.
        m_portalConnection = new PortalConnection();
        m_portalConnection.setProperties(pc.getProperties());
        try
        {
            m_portalConnection.login();
        }
        catch (LoginException lex)
        {
            throw new PortalDirectoryException(lex.getLocalizedMessage());
        }
        if ((null == m_pco) && (null != sPCOFDN))
        {
            m_pco = new PCO(pc, sPCOFDN);
        }
    }

    public static void init(PCO pco)
    {
        m_pco = pco;
    }

    /**
     * Initializes the ConfigManager class object by reading the portal
     * configuration from the directory. This includes portal parameters, the
     * portal directory location, public services, schemes and portal groups.
     */
    public static void init() throws ServletException
    {
        m_res = ResourceBundle.getBundle(
                "com.novell.nps.configManager.ConfigManagerRes",
                getSystemLocale());
        StringBuffer sb = null;

        // Set up for debugging
        Debug.log(DT, 3, "Low");
        Debug.log(DT, 2, "Med");
        Debug.log(DT, 1, "High");

        // Starting the datastore is optional
        String sTemp = getProperty("System.StartDatastore", "false");
        // The local datastore is started in disconnected mode, or in connected mode when
        // System.StartDatastore is "true"; a failure while starting it is logged but does not stop
        // init().
        if (PortalServlet.isDisconnected() || sTemp.equalsIgnoreCase("true"))
        {
            m_ldapServer = new ldapServer();
            m_sDisconnectedDatastoreFile = getProperty("System.DatastoreFile",
                    m_sDisconnectedDatastoreFile);
            pTreeValue.checkTranslate = true;
            String sFile = WebappUtil.getRealPath(m_sDisconnectedDatastoreFile);
            if (Debug.isLoggable(3))
            {
                Debug.log(DT, 3,
                        "Initializing data store [" + sFile + "]...");
            }
            try
            {
                m_ldapServer.init(sFile, false, false);
                m_ldapServer.start();
                m_ldapServer.startSaveAlways();
                Thread.sleep(1);
            }
            catch (Exception e)
            {
                if (Debug.isLoggable(1))
                {
                    Debug.log(DT, 1, e);
                }
            }
            // wait for new thread to finish startup
            for (int i = 0; (i < 100) && (m_ldapServer.isReady == false); i++)
            {
                try
                {
                    Thread.sleep(100);
                }
                catch (Exception e)
                {
                }
            }
            if (Debug.isLoggable(3))
            {
                Debug.log(DT, 3, "done.");
            }
        }

        // The inheritance cache is created unless System.DisableSchemeCache is "true", ignoring
        // case; when it is disabled the cache stays null.
        sTemp = getProperty(DISABLE_SCHEME_CACHE);
        if (sTemp == null || (sTemp.equalsIgnoreCase("true") == false))
        {
            m_hmInheritCache = new HashMap();
        }

        /** check if the user wants to connect using a different user class */
        sTemp = getProperty(SYSTEM_USER_CLASS);
        if ((sTemp != null) && (sTemp.length() > 0))
        {
            Debug.log(DT, 1, "*** Using [" + sTemp
                    + "] as the user class ***");
            PortalConnection.setUserClass(sTemp);
        }

        /* make sure a directory is specified in the properties file */
        Properties props = new Properties();
        // Startup stops with a ServletException when the primary directory address, the portal DN,
        // the password or the GUID is missing, or when the GUID is malformed; each case is logged
        // at level 1 before it is thrown.
        String sDirectory = getPortalDirectory();
        if ((sDirectory == null) || (sDirectory.length() <= 0))
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Missing_setting_0_"));
            ServletException e = null;
            e = new ServletException(mf.format(new Object[]
            { SYSTEM_DIRECTORY_ADDRESS }));
            if (Debug.isLoggable(1))
            {
                Debug.log(DT, 1, e);
            }
            throw e;
        }

        if (Debug.isLoggable(3))
        {
            sb = new StringBuffer(22 + sDirectory.length());
            sb.append("Portal directory is:");
            sb.append(sDirectory);
            Debug.log(DT, 3, sb.toString());
        }
        // we made it, so set the directory location
        props.setProperty("Directory", sDirectory);

        // The SSL provider must be set up before the connection below is created and logged in.
        if (useDirectorySSL(sDirectory))
        {
            if (Debug.isLoggable(1) == true)
            {
                Debug.log(DT, 1,
                        "Portal directory will use SSL");
            }
            PortalConnection.initSSLProvider();
        }

        /* get the portal configuration object's name */
        String sPortalObject = getProperty(SYSTEM_DN);
        if (sPortalObject == null)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Missing_setting_0_"));
            ServletException e = null;
            e = new ServletException(mf
                    .format(new Object[]
                    { SYSTEM_DN }));
            if (Debug.isLoggable(1))
            {
                Debug.log(DT, 1, e);
            }
            throw e;
        }

        if (Debug.isLoggable(3))
        {
            sb = new StringBuffer(15 + sPortalObject.length());
            sb.append("Portal DN is:");
            sb.append(sPortalObject);
            Debug.log(DT, 3, sb.toString());
        }
        // we made it, so set the portal object
        props.setProperty("Username", sPortalObject);

        /* get the password for logging into the portal */
        String sPassword = getProperty(SYSTEM_PASSWORD);
        if (sPassword == null)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Missing_setting_0_"));
            ServletException e = null;
            e = new ServletException(mf
                    .format(new Object[]
                    { SYSTEM_PASSWORD }));
            if (Debug.isLoggable(1))
            {
                Debug.log(DT, 1, e);
            }
            throw e;
        }

        /* get the portal GUID */
        String sPortalGUID = getProperty(SYSTEM_GUID);
        if (sPortalGUID == null)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Missing_setting_0_"));
            ServletException e = null;
            e = new ServletException(mf
                    .format(new Object[]
                    { SYSTEM_GUID }));
            if (Debug.isLoggable(1))
            {
                Debug.log(DT, 1, e);
            }
            throw e;
        }

        /* validate that the GUID is the correct format */
        GUID gTemp = new GUID(sPortalGUID);
        if (gTemp.isValid() == false)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Invalid_0_setting_1_"));
            ServletException e = null;
            e = new ServletException(mf.format(new Object[]
            { SYSTEM_GUID, sPortalGUID }));
            if (Debug.isLoggable(1))
            {
                Debug.log(DT, 1, e);
            }
            throw e;
        }
        gTemp = null;

        /* we made it, so set other portal properties */
        props.setProperty("Password", sPassword);
        props.setProperty("GUID", sPortalGUID);

        // We will make an SSL connection to the directory if requested
        if (useDirectorySSL(sDirectory))
            props.setProperty("UseSSL", "true");

        /* try to log into the portal space */
        m_portalConnection = new PortalConnection();
        m_portalConnection.setProperties(props);

        if (Debug.isLoggable(1))
        {
            sb = new StringBuffer(22 + sPortalObject.length());
            sb.append("Login as PORTAL: [");
            sb.append(sPortalObject);
            sb.append("]");
            Debug.log(DT, 1, sb.toString());
        }

        // Login is retried against each next configured directory until one succeeds; the loop
        // ends only by break on success or by the exception thrown once getNextPortalDirectory
        // returns null.
        do
        {
            try
            {
                m_portalConnection.login();
                break;
            }
            catch (LoginException lex)
            {
                // Get the next directory in the list or null if at the end
                // of the list.
                String sNextDir = getNextPortalDirectory(sDirectory);
                if (sNextDir != null)
                {
                    sDirectory = sNextDir;
                    props.setProperty("Directory", sDirectory);

                    m_portalConnection.setProperties(props);
                }
                else
                {
                    // We could not get through to any server so
                    // signal a failure (print message, raise event, etc),
                    // rethrow the exception.
                    PortalEventManager
                            .postEvent(new PortalInitLoginFailedEvent());
                    MessageFormat mf = new MessageFormat(m_res
                            .getString("The_portal_is_unable"));
                    ServletException e = null;
                    e = new ServletException(mf.format(new Object[]
                    { lex.getLocalizedMessage() }));
                    if (Debug.isLoggable(1))
                    {
                        Debug.log(DT, 1, e);
                    }
                    throw e;
                }
            }
        } while (true);

        if (Debug.isLoggable(1))
        {
            Debug.log(DT, 1, "  Done!");
        }

        // try to connect to the portal's configuration object
        try
        {
            // The DN is normalized before the configuration object is read, so later messages and
            // lookups use the directory's form of the name.
            sPortalObject = m_portalConnection.normalizeObjectDN(sPortalObject);
            m_pco = new PCO(m_portalConnection, sPortalObject);
        }
        catch (PortalDirectoryException pde)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Unable_to_read_portal"));
            ServletException e = null;
            e = new ServletException(mf.format(new Object[]
            { sPortalObject, pde.getLocalizedMessage() }));
            if (Debug.isLoggable(1))
            {
                Debug.log(DT, 1, e);
            }
            throw e;
        }

        // re-read the resources using the right locale
        m_res = ResourceBundle.getBundle(
                "com.novell.nps.configManager.ConfigManagerRes",
                getSystemLocale());

        // now this is really bad if the configuration object
        // doesn't have a guid
        if (m_pco.getGUID() == null)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Unable_to_read_GUID"));
            ServletException e = null;
            e = new ServletException(mf.format(new Object[]
            { sPortalObject }));
            if (Debug.isLoggable(1))
            {
                Debug.log(DT, 1, e);
            }
            throw e;
        }

        // populate our portal object with public services
        m_pco.readPublicServices(m_portalConnection);

        try
        {
            m_pco.readPortalSchemes(m_portalConnection);
        }
        catch (PortalDirectoryException f)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Unable_to_read_portal"));
            ServletException e = null;
            e = new ServletException(mf
                    .format(new Object[]
                    { sPortalObject }));
            if (Debug.isLoggable(1))
                Debug.log(DT, 1, e);
            throw e;
        }

        // populate our cache of portal groups
        try
        {
            m_pco.readPortalGroups(m_portalConnection);
        }
        catch (PortalDirectoryException f)
        {
            MessageFormat mf = new MessageFormat(m_res
                    .getString("Unable_to_read_Portal"));
            ServletException e = null;
            e = new ServletException(mf
                    .format(new Object[]
                    { sPortalObject }));
            if (Debug.isLoggable(1))
                Debug.log(DT, 1, e);
            throw e;
        }
        // set the cache timeout
        readInheritCacheTimeout();
        // initialize the ServiceManager object
        ServiceManager.init();
        // start listener to monitor service and category updates

        m_configUpdateListener = new ConfigUpdateListener();
        DefaultPortalRequest.init();
        updateLocalPortalLocation();
        GadgetInstaller.SyncGadgets(m_portalConnection, false);
        Registry.getRegistry("Global").populateTables();
        Registry.getRegistry("Install").populateTables();

        Registry.getRegistry("Global").registerTasksNPS();
    }

    public static void setGadgetConfiguration(GadgetInstance gadget,
            PortalSession session)
    {
    }

    public static void setProperties(String sURI) throws IOException
    {
        Properties props = new Properties();
        InputStream inputStream = null;
        try
        {
            URL url = WebappUtil.getStaticServletContext().getResource(sURI);
            if (url == null)
            {
                throw new FileNotFoundException(sURI);
            }
            inputStream = url.openStream();
        }

        catch (FileNotFoundException ex)
        {
            // A missing properties file is only tolerated in disconnected mode, where the
            // synthetic settings below supply everything init() requires.
            if (PortalServlet.isDisconnected() == false)
                throw ex;
        }
        String sTemp = null;
        HashMap hmProps = new HashMap();

        if (inputStream != null)
        {
            // The whole file is read in one call sized by available(), and the bytes are decoded
            // as UTF-8 before being turned back into bytes for Properties.load with the platform
            // default encoding.
            int iSize = inputStream.available();
            byte b[] = new byte[iSize];
            inputStream.read(b, 0, iSize);
            sTemp = new String(b, 0, iSize, "UTF8");
            ByteArrayInputStream bais = new ByteArrayInputStream(sTemp
                    .getBytes());
            props.load(bais);
            inputStream.close();
            hmProps.putAll(props);
        }

        /* create the synthetic properties for the disconnected portal */
        if (PortalServlet.isDisconnected() == true)
        {
            // The disconnected portal fills in every setting init() insists on (DN, GUID,
            // password, address), so those missing-setting checks never fail in that mode; the
            // directory address is this host's address with port 4422, or an empty string if the
            // local host cannot be resolved.
            hmProps.put(SYSTEM_DN, "cn=portal,o=nps");
            hmProps.put(SYSTEM_GUID, "{E5BAE001-0000-00F1-1D4E-C6AB89419537}");
            hmProps.put(SYSTEM_PASSWORD, "DiscoNNected");
            hmProps.put(SYSTEM_DIRECTORY_SSL, "false");
            sTemp = "";
            try
            {
                InetAddress inetAddr = InetAddress.getLocalHost();
                sTemp = inetAddr.getHostAddress() + ":4422";
            }
            catch (UnknownHostException ex1)
            {
                Debug.log(DT, 1, ex1);
            }
            hmProps.put(SYSTEM_DIRECTORY_ADDRESS, sTemp);
            hmProps.put(SYSTEM_FAILOVER_ONLY, "true");
        }

        // replace all properties
        m_hmProps = hmProps;
        m_sPropURI = sURI;

        Vector vDirectoryAddrs = new Vector();
        if (m_vDirectoryAddrs != null)
        {
            vDirectoryAddrs.addAll(m_vDirectoryAddrs);
        }
        HashMap hmDirectorySSL = new HashMap();

        // Create the list of directory servers
        Vector vBadDirectoryAddrs = new Vector();
        String sTag = null;
        String sPrefix = null;
        String sAddr = null;
        String sSSL = null;
        // Addresses are read from "System.DirectoryAddress" (index 0, no number) and then
        // "System.Directory1Address" through "System.Directory12Address", so at most 13 servers
        // are configured; a gap in the numbering does not stop the scan.
        for (int i = 0; i <= 12; i++)
        {
            if (i != 0)
                sPrefix = SYSTEM_DIRECTORY + i;
            else
                sPrefix = SYSTEM_DIRECTORY;
            sTag = sPrefix + X_ADDRESS;
            sAddr = getProperty(sTag);
            if (sAddr != null)
            {
                sTag = sPrefix + X_SSL;
                sSSL = getProperty(sTag);
                hmDirectorySSL.put(sAddr, sSSL);
                // In disconnected mode only the primary address is used, added straight to the
                // good list without verification; the loop breaks after index 0.
                if (PortalServlet.isDisconnected() == true)
                {
                    if (PortalConnection.containsString(vDirectoryAddrs, sAddr) == null)
                        vDirectoryAddrs.add(sAddr);
                }
                else
                {
                    // In connected mode every configured address starts out as unverified and only
                    // the server check thread moves it into the good list, so a freshly loaded set
                    // of properties never assumes any server is reachable.
                    vBadDirectoryAddrs.add(sAddr);
                }
            }
            // the disconnected portal only uses the primary address
            if (PortalServlet.isDisconnected() == true)
                break;
        }
        if (PortalServlet.isDisconnected() == false)
        {
            // Verify that the primary address is in the list of servers.
            for (int i = 0; i < vDirectoryAddrs.size(); i++)
            {
                sTemp = (String) vDirectoryAddrs.elementAt(i);
                if (PortalConnection.containsString(vBadDirectoryAddrs, sTemp) == null)
                {
                    vDirectoryAddrs.remove(i);
                    i--; // adjust
                }
            }
        }

        // The old vectors are kept here so they can be emptied only after the new ones are
        // installed; the previous server check thread may still hold references to them, and
        // clearing them leaves that thread nothing to work on.
        Vector vGood = m_vDirectoryAddrs;
        Vector vBad = m_vBadDirectoryAddrs;
        // Set the values used for server failover
        m_iCurrentDirectory = 0;
        m_vDirectoryAddrs = vDirectoryAddrs;
        m_vBadDirectoryAddrs = vBadDirectoryAddrs;
        m_hmDirectorySSL = hmDirectorySSL;

        // Start the server failover retry thread.
        m_thServerCheck = new ServerCheckThread(m_vDirectoryAddrs,
                m_vBadDirectoryAddrs);
        // The check thread is only started when at least one server still needs verifying; with an
        // empty bad list a new thread object is created but never runs.
        if ((m_vBadDirectoryAddrs.size() > 0)
                && (m_thServerCheck.isAlive() == false))
        {
            m_thServerCheck.start();
        }

        // remove stale vectors
        if (vGood != null)
            vGood.clear();
        if (vBad != null)
            vBad.clear();

        /*
         * check if the portal should only connect to an address in case it is
         * failing over
         */
        sTag = getProperty(SYSTEM_FAILOVER_ONLY);
        // Any value other than "true", ignoring case, including a missing setting, turns
        // failover-only mode off.
        if ((sTag != null) && (sTag.equalsIgnoreCase("true") == true))
        {
            m_bFailoverOnly = true;
        }
        else
        {
            m_bFailoverOnly = false;
        }
        // wait for the server check thread while no directory server is available
        synchronized (m_thServerCheck)
        {
            // When no server is known good yet, startup blocks until the check thread signals on
            // itself, so init() does not try to log in with an empty server list; if the thread is
            // already ready, or a good server exists, no wait happens.
            if ((m_thServerCheck.isReady() == false)
                    && (m_vDirectoryAddrs.size() == 0))
            {
                try
                {
                    m_thServerCheck.wait();
                }
                catch (InterruptedException ex)
                {
                }
            }
        }
    }

    public static void refreshProperties()
    {
        try
        {
            // Reloads from the last URI; an I/O failure is ignored and the current settings stay
            // in effect.
            setProperties(m_sPropURI);
        }
        catch (IOException ex)
        {
            // do nothing.
        }
    }

    public static String getPropertiesFile()
    {
        return getPropertiesURI();
    }

    public static String getPropertiesURI()
    {
        return m_sPropURI;
    }

    /**
     * Gets a portal parameter value. It is first looked up as a system
     * property, with spaces replaced by underscores; if that fails, it is
     * read as a portal setting.
     */
    public static String getPortalSetting(String sSetting)
    {
        String sRet = null;
        String sTemp = null;

        // try with underscores
        sTemp = sSetting.replace(' ', '_');

        // A system property with spaces turned into underscores takes precedence over the
        // directory setting, for example "Has Help" is looked up as "Has_Help" first.
        sRet = getProperty(sTemp);
        if (sRet == null)
            sRet = getSingleSetting(sSetting);
        return sRet;
    }

    /**
     * Gets a portal parameter value. It is first looked up as a system
     * property, with spaces replaced by underscores; if that fails, it is
     * read as a portal setting. Returns the default value if neither exists.
     */
    public static String getPortalSetting(String sSetting, String sDefaultValue)
    {
        String sRet = null;
        String sTemp = null;

        // try with underscores
        sTemp = sSetting.replace(' ', '_');

        sRet = getProperty(sTemp);
        if (sRet == null)
            sRet = getSingleSetting(sSetting);
        if (sRet == null)
            sRet = sDefaultValue;
        return sRet;
    }

    /**
     * Gets the values of a portal parameter. They are first looked up as
     * system properties, with spaces replaced by underscores; if that fails,
     * they are read as portal settings.
     */
    public static String[] getPortalSettings(String sSetting)
    {
        String[] sRet = null;
        String sTemp = null;

        // try with underscores
        sTemp = sSetting.replace(' ', '_');

        sRet = getProperties(sTemp);
        if (sRet == null)
            sRet = getSetting(sSetting);
        return sRet;
    }

    /**
     * Gets an integer portal parameter value. It is first looked up as a
     * system property, with spaces replaced by underscores; if that gives no
     * valid value, it is read as a portal setting.
     */
    public static int getIntPortalSetting(String property, int defaultValue)
    {
        String sTemp = null;

        // try with underscores
        sTemp = property.replace(' ', '_');

        // Because a missing or unparsable property gives -1, a property set to any negative number
        // is also treated as absent and the portal setting is used instead.
        int value = getIntProperty(sTemp);
        if (value < 0)
            value = getSingleIntSetting(property, defaultValue);
        return value;
    }

    public static String getProperty(String property)
    {
        return (String) m_hmProps.get(property);
    }

    public static String getProperty(String property, String defaultValue)
    {
        String sRet = getProperty(property);
        if (sRet == null)
            sRet = defaultValue;
        return sRet;
    }

    public static int getIntProperty(String property)
    {
        // Returns -1 both when the property is missing and when it is not a valid integer, so
        // callers cannot tell those cases apart from a stored -1.
        int iValue = -1;
        String value = getProperty(property);
        if (null != value)
        {
            if (value != null)
            {
                try
                {
                    iValue = Integer.parseInt(value);
                }
                catch (NumberFormatException nfe)
                {
                    iValue = -1;
                }
            }
        }
        return iValue;
    }

}
// end public class ConfigManager
