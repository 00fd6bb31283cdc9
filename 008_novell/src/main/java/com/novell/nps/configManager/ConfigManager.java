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
import java.io.ByteArrayOutputStream;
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
import java.util.StringTokenizer;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.net.MalformedURLException;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.logging.LoggingManager;
import com.novell.nps.serviceProviders.PortalLang;
import com.novell.nps.snmp.SnmpTrapManager;
import com.novell.nps.statistics.StatBroker;
import java.util.ConcurrentModificationException;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.file.NPSFile;
import com.novell.emframe.fw.ConfigProperties;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.xml.util.XMLUtil;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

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

    // inheritance caching
    /*
     * hashmap of inheritance information cached from the portal object
     */
    private static HashMap m_hmInheritCache = null;
    private static Object m_hmInheritCacheSync = new Object();

    // duplicate the cache for the public user
    /**
     * cache of public inheritance information
     */
    private static HashMap m_hmPublicInheritCache = new HashMap();
    private static Object m_hmPublicSync = new Object();

    /**
     * 82,800,000 ms is 23 hours.
     */
    public final static long DEFAULT_CACHE_TIMEOUT = 82800000;

    /**
     * Default cache lifetime of 23 hours in milliseconds: 23 * 60 * 60 * 1000 = 82,800,000.
     */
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
                    if (useDirectorySSL(sDirectory))
                    {
                        PortalConnection.initSSLProvider();
                        props.setProperty("UseSSL", "true");
                    }
                    else
                    {
                        props.remove("UseSSL");
                    }

                    // A fresh connection, as setProperties never clears UseSSL
                    m_portalConnection = new PortalConnection();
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
        updateLocalPortalLocation();
        GadgetInstaller.SyncGadgets(m_portalConnection, false);
        Registry.getRegistry("Global").populateTables();
        Registry.getRegistry("Install").populateTables();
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
            // The whole file is read until the end of the stream, and the bytes are decoded
            // as UTF-8 before being turned back into bytes for Properties.load with the platform
            // default encoding.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte b[] = new byte[4096];
            int iSize;
            while ((iSize = inputStream.read(b, 0, b.length)) != -1)
            {
                baos.write(b, 0, iSize);
            }
            sTemp = new String(baos.toByteArray(), "UTF8");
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

    
    public static int getIntProperty(String property, int defaultValue) {
		int iValue = defaultValue;
		String value = getProperty(property);
		if (null != value) {
			try {
				iValue = Integer.parseInt(value);
			} catch (NumberFormatException nfe) {
				// A value that is present but not numeric yields -1, not defaultValue. The default
				// applies only when the property is absent.
				iValue = -1;
			}
		}
		return iValue;
	}

	public static String[] getProperties(String property) {
		Vector values = new Vector();
		String value = getProperty(property);
		if( value != null ) {
			// StringTokenizer skips empty tokens, so "a,,b" gives {"a", "b"}.
			StringTokenizer parser = new StringTokenizer(value, ",");
			while( parser.hasMoreTokens() )
				values.addElement(parser.nextToken());
		}
		
		String[] valuesArray = null;
		// Returns null rather than an empty array when the property is absent or holds only
		// commas.
		if( values.size() > 0 ) {
			valuesArray = new String[values.size()];
			values.toArray(valuesArray);
		}

		return valuesArray;
	}
	
    
  /**
   * Get the inheritance from the static cache if possible.
   * If it isn't there, then get it out of LDAP and put the resulting
   * object in the cache.
   *
   * @param pc the current LDAP connections
   * @param sObjectDN the LDAP object to read from
   * @param sUserFilterString the user filter string
   * @return a new instance of the inheritance object
   */
  private static Inheritance getCachedInheritance(PortalSession session,
                                                  PortalConnection pc,
                                                  String sPortalGUID,
                                                  String sObjectDN,
                                                  String sUserFilterString)
  {
    Inheritance inherit = null;

    // Keys are lower-cased so DNs that differ only in case share one cache entry.
    String sKey = sObjectDN.toLowerCase();
    HashMap hmObjectCache = null;

    // When the outer cache is null, caching is off and every call falls through to a full read.
    if (m_hmInheritCache != null)
    {
      hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
      if (hmObjectCache == null)
      {
        // Checks again under the lock so two threads racing on a new DN do not each install a
        // separate per-object map.
        synchronized (m_hmInheritCacheSync)
        {
          hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
          if (hmObjectCache == null)
          {
            hmObjectCache = new HashMap();
            m_hmInheritCache.put(sKey, hmObjectCache);
          }
        }
      }


      if (sUserFilterString != null && sUserFilterString.length() != 0)
    	  inherit = (Inheritance)hmObjectCache.get(sUserFilterString);
      else {
    	  // Fixed key standing for a null or empty filter string. The same key is used when
    	  // storing and in the fallback lookup.
    	  inherit = (Inheritance)hmObjectCache.get("ConfigManager.Inheritance.NullFilterString");
      }
      
      if (inherit != null)
      {
        /*
         * Check when we last did the read
         */
        long lCurTime = System.currentTimeMillis();
        // The entry is still fresh, so it is returned without touching LDAP.
        if ((lCurTime - inherit.getLastReadTime()) <= m_lInheritCacheTimeout)
        {
          return inherit.copy(); // double copy, but insures data integrity
        }

        /*
         * It has been too long since we last did a read, so we have to check
         * the time stamp to be sure. Synchronize on the object to insure only
         * one thread checks and resets the timestamp
         */
        synchronized(inherit)
        {
          // Another thread may have refreshed the entry while this one waited for the lock.
          if ((lCurTime - inherit.getLastReadTime()) <= m_lInheritCacheTimeout)
          {
            // Some other thread already updated it
            return inherit.copy(); // double copy, but insures data integrity
          }

          // Resetting the read time before leaving the lock makes other threads see a fresh entry
          // and return the cached copy while this thread re-checks LDAP.
          inherit.setLastReadTime(System.currentTimeMillis());
        }

        /*
         * read the object out of LDAP again and see if there are any
         * differences
         */
        int iSize = inherit.getDataSize();
        int iCount = inherit.getRecordCount();
        Inheritance tempInherit = new Inheritance();
        tempInherit.setBaseDirectoryObject(sObjectDN);
        // A lighter read of the object's own configuration. A change is detected only through data
        // size and record count, so an edit that keeps both the same goes unnoticed until a later
        // check.
        tempInherit.readObjectConfig(pc, sPortalGUID, true);

        if (iSize == tempInherit.getDataSize() &&
            iCount == tempInherit.getRecordCount())
        {
          // no change, just return the object we have
          inherit.setLastReadTime(System.currentTimeMillis());
          // The read time is set again after the LDAP check so the next timeout counts from now.
          return inherit.copy(); // double copy, but insures data integrity
        }

        // something has changed, force a complete read of Inheritance
        inherit = tempInherit;
      }
    }

    if (inherit == null)
    {
      inherit = new Inheritance();

      if (Debug.isLoggable (3))
      {
      	StringBuffer sb = new StringBuffer(25 + sObjectDN.length());
      	sb.append ("Reading inheritance for ");	
      	sb.append (sObjectDN);
        Debug.log("ConfigManager", 3, sb.toString() );
      }
 
      inherit.setBaseDirectoryObject(sObjectDN);
    }

    // A full read runs for a new entry and for one whose size or count changed.
    inherit.readAll(pc, sPortalGUID, true, true, true);

    try
    {
      // A failure to add schemes is ignored. The inheritance is still cached and returned if it is
      // valid.
      inherit.addPortalSchemes(session,pc, sUserFilterString);
    }
    catch (PortalDirectoryException ex)
    {
      // eat the error
    }

    if (inherit.isValid())
    {
      if (m_hmInheritCache != null)
      {
        hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
        // Locks the per-object map because other threads may read or write other filter keys of
        // the same DN.
        synchronized (hmObjectCache)
        {

          if(sUserFilterString != null && sUserFilterString.length() != 0)
        	  hmObjectCache.put(sUserFilterString, inherit);
          else {
        	  hmObjectCache.put("ConfigManager.Inheritance.NullFilterString", inherit);
          }
          
        }
        synchronized (m_hmInheritCacheSync)
        {
          m_hmInheritCache.put(sKey, hmObjectCache);
        }
      }
      // Callers always receive a copy, so changes they make never reach the cached object.
      return inherit.copy();
    }

    /*
     * The reading of the Inheritance failed,
     * so fall back to the cached copy, if any.
     */
    inherit = null;

    // If the fresh read was invalid, the last cached copy is served instead.
    if (m_hmInheritCache != null)
    {
      hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
      if (hmObjectCache != null)
      {
    	  if(sUserFilterString != null && sUserFilterString.length() != 0)
              inherit = (Inheritance)hmObjectCache.get(sUserFilterString);
          else
        	  inherit = (Inheritance)hmObjectCache.get("ConfigManager.Inheritance.NullFilterString");
    	  
          
          if (inherit != null)
            inherit = inherit.copy();
      }
    }

    // Null when the read failed and nothing was cached for this DN and filter.
    return inherit;
  } /* End getCachedInheritance() */


  /**
   * read the timeout for cached inheritance objects
   */
  private static void readInheritCacheTimeout()
  {
    // NULL = use default of 23 hours
    // 0 = re-check on every read
    // Other = refresh existing inheritance objects after this number of ms
    String sTemp = null;
    long lTimeout;

    // A value in milliseconds takes precedence over the minutes setting.
    sTemp = getPortalSetting("Scheme Cache Timeout");
    if (sTemp != null)
    {
      // read the timeout settings in ms
      try
      {
        // 0 makes almost every lookup re-check LDAP, since the age must be <= 0 ms.
        lTimeout = Long.parseLong(sTemp);
      }
      catch (NumberFormatException ex)
      {
        // if it isn't a number, use the default of 23 hours
        lTimeout = 23L * 60L * 60L * 1000L;
      }
    }
    else
    {
      // timeout not in ms, so look for value in minutes
      sTemp = getPortalSetting("Scheme Cache Timeout Minutes");
      if (sTemp != null)
      {
        // read the timeout settings in minutes
        try
        {
          lTimeout = Long.parseLong(sTemp);
          // Minutes to ms, for example 30 becomes 30 * 60 * 1000 = 1,800,000.
          lTimeout *= 60;
          lTimeout *= 1000;
        }
        catch (NumberFormatException ex)
        {
          // if it isn't a number, use the default of 23 hours
          lTimeout = 23L * 60L * 60L * 1000L;
        }
      }
      else
      {
        // no value specified, default to 23 hours
        lTimeout = 23L * 60L * 60L * 1000L;
      }
    }

    // allow negative to be the default of 23 hours
    if (lTimeout < 0)
      lTimeout = 23L * 60L * 60L * 1000L;

    // This change affects every later cache lookup, since the field is static.
    m_lInheritCacheTimeout = lTimeout;

    if (Debug.isLoggable(1))
    {
      Debug.log(
        "ConfigManager",
        1,
        "Scheme Cache Timeout is set to: ["
          + m_lInheritCacheTimeout
          + "]");
    }
  } /* End readInheritCacheTimeout() */


  /**
   * Build the users personal page based on the current configuration.
   *
   * @param session the users session
   * @return the combined inheritance for the user
   */
  public static Inheritance buildMyPage(PortalSession session)
  {
		return buildMyPage(session, null);
  } /* End buildMyPage(PortalSession) */
  
  /**
   * Build the users personal page based on the current configuration,
   * optionally restricted by a user filter string. The result is kept
   * in the session under a key that includes the filter string.
   *
   * @param session the users session
   * @param sUserFilterString the user filter string, may be null
   * @return the combined inheritance for the user
   */
  public static Inheritance buildMyPage(PortalSession session, String sUserFilterString)
  {
    Inheritance combinedInher = null;
    String username = null;
    StringBuffer sb = null;

    String sInheritanceAttribute = null;

    long lBegin = 0;
    long lEnd = 0;
    long lPublicServicesTimestamp = 0;

    if (Debug.isLoggable (3))
    {
      lBegin = System.currentTimeMillis();
    }
    
    
    // Each filter string gets its own session attribute, for example
    // "ConfigManager.Inheritance.abc". A null or empty filter uses the plain key.
    if (sUserFilterString != null && sUserFilterString.length() != 0) {
  	  StringBuffer sbInher = new StringBuffer ("ConfigManager.Inheritance".length() + 2 + sUserFilterString.length());
  	  sbInher.append ("ConfigManager.Inheritance");
  	  sbInher.append (".");
  	  sbInher.append (sUserFilterString);
  	  sInheritanceAttribute = sbInher.toString();
    } else 
  	  sInheritanceAttribute = "ConfigManager.Inheritance";
    
    /*
     * Synchronize on the session, or on the public lock when there is no
     * session, so that reading and refreshing the cached inheritance is
     * done by one thread at a time.
     */
    synchronized (session != null ? (Object) session : m_syncPublic)
    {
      if (null == session)
      {
        username = getPublicUserName();
      }
      else
      {
        // Get the inheritance object or create a new one
        // Providing a key (hint) allows you to store multiple copies.
        username = session.getUserDN();
        // A session with no user DN is treated as the public user.
        if (username == null || username.length() == 0)
          username = getPublicUserName();
        
        combinedInher = (Inheritance)session.getAttribute(sInheritanceAttribute);
        
        
        // When we find an older timestamp in the session than the
        // services assignment timestamp, we re-read schemes.
        
        if(combinedInher != null){
        	// A session copy older than the service-assignment timestamp is dropped and rebuilt,
        	// whatever the refresh setting.
        	lPublicServicesTimestamp = getServiceAssignmentsTimestamp();
        	
        	// If the timestamp in the session is older than the services assignment timestamp, re-read! 
        	if(combinedInher.getServicesTimestamp() < lPublicServicesTimestamp){
        		session.removeAttribute(sInheritanceAttribute);
        		combinedInher = null;
        	}
        }
        
        
      // check for refresh of inheritance data
        if (combinedInher != null){
        	// 0 turns off time-based refresh, so the session copy is reused until service
        	// assignments change.
        	long updateTime = getIntPortalSetting("LDAP Automatic Refresh Update Time", 0);
  
    if (updateTime == 0) {
	  if (Debug.isLoggable (3))
	  {
	      lEnd = System.currentTimeMillis();
		  
	      if ((lEnd - lBegin) > 0)
	      {
		      sb = new StringBuffer(75);
			  sb.append ("Finished buildMyPage (session cached) with total time (in ms): ");
			  sb.append (lEnd - lBegin);
			  Debug.log ("ConfigManager", 3, sb.toString());
		  }
	  }
	  return combinedInher;
    }

    /* If greater then updateTime passed since last update reread data.
     */
	long elapsedTimeMillis  = System.currentTimeMillis()-combinedInher.getLastReadTime();
    // Elapsed time is converted to seconds before it is compared with the setting.
    if (elapsedTimeMillis/1000 < updateTime) {
	  if (Debug.isLoggable (3))
	  {
	     lEnd = System.currentTimeMillis();
		  
	     if ((lEnd - lBegin) > 0)
	      {
		      sb = new StringBuffer(75);
			  sb.append ("Finished buildMyPage (session cached) with total time (in ms): ");
			  sb.append (lEnd - lBegin);
			  Debug.log ("ConfigManager", 3, sb.toString());
		  }
	  }

	  return combinedInher;
	} 
    else {
	  if (Debug.isLoggable (1))
	  {
      	 sb = new StringBuffer(70);
      	 sb.append ("Passed ");
      	 sb.append ("LDAP Automatic Refresh Update Time");
      	 sb.append (" setting of ");
      	 sb.append (updateTime);
      	 sb.append (" minutes.");
         Debug.log ("ConfigManager", 1, sb.toString());
      	 sb = new StringBuffer(30 + username.length());
      	 sb.append ("Re-reading from LDAP for ");
      	 sb.append (username);
         Debug.log ("ConfigManager", 1, sb.toString());
	  }

	  // The session attribute is removed so the code below rebuilds and stores it again.
	  session.removeAttribute(sInheritanceAttribute);
	  combinedInher = null;
    }
  }
      }

      /*
		 * If getting data for the public user, then take it from
		 * the shared public cache.
		 */
		if (username.equalsIgnoreCase(getPublicUserName()))
		{
			// The public user is served from the shared static cache rather than by building a
			// page per session.
			PortalConnection pc = AuthenticationManager.getConnection(session);
			combinedInher = getPublicInheritance(sUserFilterString, session,
					sInheritanceAttribute, username, pc);

			if (Debug.isLoggable(3))
			{
				lEnd = System.currentTimeMillis();

				if ((lEnd - lBegin) > 0)
				{
					StringBuffer sbTime = new StringBuffer(75);
					sbTime.append("Finished buildMyPage (public cached) with total time (in ms): ");
					sbTime.append(lEnd - lBegin);

					Debug.log("ConfigManager", 3, sbTime
							.toString());
				}
			}
			return combinedInher;
		}  

		/*
		 * Read the user's page and keep it in the session.
		 */
		PortalConnection pc = AuthenticationManager.getConnection(session);
		// Any other user is read fresh and the result is stored in the session under the
		// filter-specific key.
		combinedInher = generateUserPage(username, pc, session, sUserFilterString);

		if (session != null)
		{
			session.setAttribute(sInheritanceAttribute, combinedInher);
		}
      
    } /* End synchronized */

    if (Debug.isLoggable (3))
    {
        lEnd = System.currentTimeMillis();

        sb = new StringBuffer(75);

        sb.append ("Finished buildMyPage with total time (in ms): ");
        sb.append ( (lEnd - lBegin) );

        Debug.log ("ConfigManager", 3, sb.toString());
    }

  	return combinedInher;
    
  } /* End buildMyPage(PortalSession, String) */
  
  /**
   * Get the public user's inheritance from the shared public cache,
   * generating it when it is missing, and store it in the session.
   *
   * @param sUserFilterString the user filter string, may be null
   * @param session the users session
   * @param sInheritanceAttribute the session attribute to store the result under
   * @param username the public user name
   * @param pc the current LDAP connection
   * @return the public user's inheritance
   */
  private static Inheritance getPublicInheritance(String sUserFilterString, PortalSession session, String sInheritanceAttribute, String username, PortalConnection pc) {
	  Inheritance combinedInher;
	  // Filter-specific public entries and the fixed null-filter key share one map.
	  if (sUserFilterString != null && sUserFilterString.length() != 0)
		  combinedInher = (Inheritance)m_hmPublicInheritCache.get(sUserFilterString);
	  else
		  combinedInher = (Inheritance)m_hmPublicInheritCache.get("ConfigManager.Inheritance.NullFilterString");
	  
	  // The timestamp is read once and used for every staleness check below.
	  long lPublicServicesTimestamp = getServiceAssignmentsTimestamp();
	  
	  // Use the cached copy unless it is older than the services assignment timestamp
	  if(combinedInher != null && combinedInher.getServicesTimestamp() >= lPublicServicesTimestamp)
	  {
	  	if (session != null)
	  	{
	        	// The same shared instance is placed in the session. It is not a copy.
	        	session.setAttribute(sInheritanceAttribute, combinedInher);
	  	}
	  }
	  else // Read the public user, load the cache
	  {
	    // Locks are always taken in this order, m_syncPublic and then m_hmPublicSync, and each
	    // level repeats the lookup so only one thread generates a missing page.
	    synchronized(m_syncPublic)
	    {
	        if (sUserFilterString != null && sUserFilterString.length() != 0)
	      	  combinedInher = (Inheritance)m_hmPublicInheritCache.get(sUserFilterString);
	        else
	      	  combinedInher = (Inheritance)m_hmPublicInheritCache.get("ConfigManager.Inheritance.NullFilterString");
	    	
	      if(combinedInher == null || combinedInher.getServicesTimestamp() < lPublicServicesTimestamp)
	      {
	        synchronized(m_hmPublicSync)
	        {
	            if (sUserFilterString != null && sUserFilterString.length() != 0)
	          	  combinedInher = (Inheritance)m_hmPublicInheritCache.get(sUserFilterString);
	            else
	          	  combinedInher = (Inheritance)m_hmPublicInheritCache.get("ConfigManager.Inheritance.NullFilterString");
	        	
	          if(combinedInher == null || combinedInher.getServicesTimestamp() < lPublicServicesTimestamp)
	          {
	            // The public page is generated only when no current entry exists for this filter.
	            combinedInher = generateUserPage(username, pc, session, sUserFilterString);
	              if (sUserFilterString != null && sUserFilterString.length() != 0)
	            	  m_hmPublicInheritCache.put(sUserFilterString, combinedInher);
	              else
	            	  m_hmPublicInheritCache.put("ConfigManager.Inheritance.NullFilterString", combinedInher);
	          }
	        }
	      }
	    }
	  	if (session != null)
	  	{
	        	session.setAttribute(sInheritanceAttribute, combinedInher);
	  	}
	  }
	return combinedInher;
  }




    // extensions to inheritance that are provided without the PCO looking up objects

    /**
     * Builds a combined inheritance for the given user DN from the user's own settings,
     * its parent containers, portal groups, communities, groups and custom inheritance providers,
     * then applies the scheme, gadget config and commander overrides.
     *
     * @param username the DN of the user
     * @param pc the portal connection used to read the directory
     * @param session the portal session of the user
     * @param sUserFilterString the user filter string, or null
     */
    private static Inheritance generateUserPage(String username, PortalConnection pc, PortalSession session, String sUserFilterString)
    {
        Inheritance combinedInher = new Inheritance();  // track the combined inherited schemes for the user.
        // The page hierarchy DOM is set up first, before any schemes are added to the combined
        // inheritance.
        combinedInher.setupPageHierarchyDOM();
        Inheritance userROInher = null;                 // Inheritance read from users read only settings.
        Inheritance userRWInher = null;                 // Inheritance read from user read/write settings.
        Inheritance tempInher = null;                   // track the temp inheritances read during the reading of parent and group read only settings.
        Vector containerInher = new Vector();                    // track the container schemes for application and replacement as
                                                        // reverse of reading.
        Vector groupInher = new Vector();                        // track the group schemes for application and replacement as
                                                        // reverse of reading.
        Vector vAllAssignments = null;                  // the vector of all gadget assignments from combined inhertiance
        StringBuffer sb = null;

        // log the user the page is built for
        if (Debug.isLoggable(1))
        {
            sb = new StringBuffer(20 + (username == null ? 0 : username.length()));
            sb.append("Building Page for:");
            sb.append(username);
            Debug.log("ConfigManager", 1, sb.toString());
        }

        // With no username there is no directory object to read. The page gets only a default
        // branding area and the global services, with the same timestamp, read time and hierarchy
        // XML steps as the full path.
        if (username == null || username.length() == 0)
        {
            if (Debug.isLoggable(1))
            {
                Debug.log( "ConfigManager", 1, "No public username found" );
                Debug.log( "ConfigManager", 1, "  Building a default Branding Area" );
            }
            Scheme tempScheme = createDefaultBrandingArea(username, sUserFilterString);
            combinedInher.addBrandingAreaScheme( tempScheme, sUserFilterString );

            // Rebuild the services for the user
            combinedInher.addServices( getServiceAssignments() );
            combinedInher.setServicesTimestamp( getServiceAssignmentsTimestamp() );

            combinedInher.setLastReadTime( System.currentTimeMillis() );
            combinedInher.setBaseDirectoryObject( username );
            combinedInher.getHierarchyXML();

            return combinedInher;
        }

        boolean bReadParentContainer = true;
        boolean bReadParentSchemes = true;
        boolean bReadGroups = true;
        boolean bReadPortalGroups = true;
        boolean bReadCommunities = true;

        // initial level reading of access controls.
        userROInher = new Inheritance();
        userROInher.setBaseDirectoryObject( username );
        // The read-only pass supplies the schemes, GUIDs, services and commander config that are
        // merged at once. The read/write pass below is held back until the end, so that user
        // choices override everything inherited.
        userROInher.readAll( pc, getPCOID(), true, true, true );    // recursive and all schemes as read only.

        // add the portal schemes assigned to the user
        try
        {
            userROInher.addPortalSchemes( session, pc, sUserFilterString );
        }
        catch (PortalDirectoryException ex)
        {
            // do nothing
        }

        Vector vSchBA = userROInher.getBrandingAreaSchemes();
        if (vSchBA != null)
        {
            // add the user's branding area schemes
            combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
        }

        if (userROInher.getObjectSchemes() != null)
        {
            combinedInher.addObjectSchemes( session, userROInher.getObjectSchemes(), sUserFilterString );
        }

        if (userROInher.getDirectoryConfig() != null)
        {
            combinedInher.setDirectoryConfig( userROInher.getDirectoryConfig() );
        }

        // rebuild the object guid index
        combinedInher.addObjectGUIDs( userROInher.getObjectGUIDs() );

        combinedInher.addServices( userROInher.getServices() );

        combinedInher.addCommanderConfig( userROInher );

        // Second, read the user page (r/w)
        userRWInher = new Inheritance();
        userRWInher.setBaseDirectoryObject( username );
        userRWInher.readAll( pc, getPCOID(), true, true, false );   // recursive and all schemes normal (read-write)

        // check the directory config for values
        ConfigData userRODirectoryConfig = userROInher.getDirectoryConfig();
        if (userRODirectoryConfig != null)
        {
            // dealing with parent scheme inheritance
            if ( userRODirectoryConfig.getSingleIntSetting( "Read Parent Schemes", 1 ) != 0 )
            {
                bReadParentSchemes = true;
            }
            else
            {
                bReadParentSchemes = false;
            }


            if (!bReadParentSchemes)
            {
                // With parent schemes off at the user level, no parent container is read at all,
                // so its services, commander config and overrides are skipped as well.
                bReadParentContainer = false;
            }

            // dealing with group inheritance
            if ( userRODirectoryConfig.getSingleIntSetting("Read Groups", 1) != 0 )
            {
                bReadGroups = true;
            }
            else
            {
                bReadGroups = false;
            }

            // dealing with portal group inheritance
            if ( userRODirectoryConfig.getSingleIntSetting("Read Portal Groups", 1) != 0 )
            {
                bReadPortalGroups = true;
            }
            else
            {
                bReadPortalGroups = false;
            }

            // dealing with community inheritance
            if ( userRODirectoryConfig.getSingleIntSetting("Read Communities", 1) != 0 )
            {
                bReadCommunities = true;
            }
            else
            {
                bReadCommunities = false;
            }
        }
        else
        {
            bReadParentContainer = true;
        }

        // Read any parent and also check for grandparent inheritance.
        String szOldParent = username;

        String szParent = null;
        // The walk climbs one directory level per pass, nearest parent first, until
        // getObjectParent returns null or empty. It also stops as soon as a container turns off
        // "Read Parent Schemes". A parent that cannot be read, or has no directory config, does
        // not stop the walk.
        while (bReadParentContainer)
        {
            szParent = PortalConnection.getObjectParent(szOldParent);
            // check for null
            if (szParent == null || szParent.length() == 0)
            {
                bReadParentContainer = false;
                break;
            }

            szOldParent = szParent;

            // get the access controls for this parent
            tempInher = getCachedInheritance( session, pc, getPCOID(), szParent, sUserFilterString );
            if (tempInher != null)
            {
                if (bReadParentSchemes)
                {
                    vSchBA = tempInher.getBrandingAreaSchemes();
                    if (vSchBA != null)
                    {
                        combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                    }

                    if (tempInher.getObjectSchemes() != null)
                    {
                        combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                    }
                    combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );
                }
                // Directory config, services and commander config are merged from every parent
                // that is read, even once parent schemes have been switched off for that level.
                // Only the branding area schemes, object schemes and GUIDs depend on
                // bReadParentSchemes.
                if (tempInher.getDirectoryConfig() != null)
                {
                    combinedInher.addDirectoryConfig( tempInher.getDirectoryConfig() );
                }

                combinedInher.addServices( tempInher.getServices() );
                combinedInher.addCommanderConfig( tempInher );
                // Containers are kept in reading order, nearest first. Both override passes below
                // walk them in that order.
                containerInher.add( tempInher );    // kept for applying the container overrides later.

                // determine whether to continue reading
                ConfigData contDirectoryConfig = tempInher.getDirectoryConfig();
                if (contDirectoryConfig != null)
                {
                    // update the parent scheme reading flag
                    if (bReadParentSchemes)
                    {
                        // The read flags can only be turned off on the way up, never back on. For
                        // example, a container two levels up with "Read Groups" set to 0 turns off
                        // group reading for this user, even when the user's own config has it set
                        // to 1.
                        if ( contDirectoryConfig.getSingleIntSetting( "Read Parent Schemes", 1) == 0 )
                        {
                            bReadParentSchemes = false;
                        }
                    }

                    if (!bReadParentSchemes)
                    {
                        // no need to read past here if parent inheritance is off
                        bReadParentContainer = false;
                    }

                    // update the group reading flag
                    if (bReadGroups)
                    {
                        if ( contDirectoryConfig.getSingleIntSetting("Read Groups", 1) == 0 )
                        {
                            bReadGroups = false;
                        }
                    }

                    // update the portal group reading flag
                    if (bReadPortalGroups)
                    {
                        if ( contDirectoryConfig.getSingleIntSetting("Read Portal Groups", 1) == 0 )
                        {
                            bReadPortalGroups = false;
                        }
                    }

                    // update the community reading flag
                    if (bReadCommunities)
                    {
                        if ( contDirectoryConfig.getSingleIntSetting("Read Communities", 1) == 0 )
                        {
                            bReadCommunities = false;
                        }
                    }
                }
                else
                {
                    // no directory config, keep reading parents
                    bReadParentContainer = true;
                }
            }
            else
            {
                // some kind of failure to read
                bReadParentContainer = true;
            }
        }

        // Reading Portal Groups action
        if (!bReadPortalGroups)
        {
            if (Debug.isLoggable(3))
            {
                Debug.log( "ConfigManager", 3, "Not reading portal groups." );
            }
        }

        if (bReadPortalGroups)
        {
            try
            {
                // A failure here leaves groupInher as a new empty Vector, not null. Directory
                // groups are appended to the same Vector below, so portal groups and directory
                // groups share one override pass.
                groupInher = getUserPortalGroups(username, sUserFilterString);
            }
            catch (PortalDirectoryException e)
            {
                groupInher = new Vector();
            }

            Enumeration enumGrps = groupInher.elements();
            while (enumGrps.hasMoreElements())
            {
                tempInher = (Inheritance) enumGrps.nextElement();

                // cycle through the power pages and add them.
                vSchBA = tempInher.getBrandingAreaSchemes();
                if (vSchBA != null)
                {
                    combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                }

                // add the object schemes which will add their parent schemes.
                if (tempInher.getObjectSchemes() != null)
                {
                    combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                }

                // Don't have choice but to keep adding unless we test for already there.
                combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );

                // Rebuild the services for the user
                combinedInher.addServices( tempInher.getServices() );
                combinedInher.addCommanderConfig( tempInher );
            }

        }

        // Reading Community action
        if (!bReadCommunities)
        {
            if (Debug.isLoggable(3))
            {
                Debug.log( "ConfigManager", 3, "Not reading communities." );
            }
        }

        if (bReadCommunities)
        {
            // An exception thrown partway through this loop keeps the communities already added
            // and drops the rest. Communities are not stored for the override passes.
            Vector inhComm = null;
            try
            {
                inhComm = getObjectPortalCommunities(pc, username);

                Enumeration en = inhComm.elements();
                while (en.hasMoreElements())
                {
                    tempInher = (Inheritance) en.nextElement();

                    // cycle through the power pages and add them.
                    vSchBA = tempInher.getBrandingAreaSchemes();
                    if (vSchBA != null)
                    {
                        combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                    }

                    // add the object schemes which will add their parent schemes.
                    if (tempInher.getObjectSchemes() != null)
                    {
                        combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                    }

                    // Don't have choice but to keep adding unless we test for already there.
                    combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );

                    // Rebuild the services for the user
                    combinedInher.addServices( tempInher.getServices() );
                    combinedInher.addCommanderConfig( tempInher );
                }
            }
            catch (PortalDirectoryException ex)
            {
                // do nothing if the call failed
            }
        }

        // Reading Groups action
        if (!bReadGroups)
        {
            if (Debug.isLoggable(3))
            {
                Debug.log( "ConfigManager", 3, "Not reading groups." );
            }
        }

        if (bReadGroups)
        {
            // get a list of all the groups the user belongs to.
            Vector groups = null;
            try
            {
                groups = pc.readMultiStringAttribute(username, "groupMembership");
            }
            catch (PortalDirectoryException e)
            {
                // do nothing if failure.
            }

            // When groupMembership cannot be read, or is absent, no directory groups are used, and
            // the page is built without them.
            if (groups == null)
            {
                bReadGroups = false;
            }

            // cycle through them and add in the Inheritance.
            String szGroup = null;
            if (bReadGroups)
            {
                Enumeration e = groups.elements();
                while (e.hasMoreElements())
                {
                    // read the next group's Inheritance.
                    szGroup = (String) e.nextElement();
                    if (Debug.isLoggable(3))
                    {
                        sb = new StringBuffer(30 + szGroup.length());
                        sb.append("Reading config from group ");
                        sb.append(szGroup);
                        Debug.log("ConfigManager", 3, sb.toString());
                    }
                    tempInher = getCachedInheritance( session, pc, getPCOID(), szGroup, sUserFilterString );
                    if (tempInher != null)
                    {
                        // cycle through the power pages and add them.
                        vSchBA = tempInher.getBrandingAreaSchemes();
                        if (vSchBA != null)
                        {
                            combinedInher.addBrandingAreaSchemes( vSchBA, sUserFilterString );
                        }

                        // add the object schemes which will add their parent schemes.
                        if (tempInher.getObjectSchemes() != null)
                        {
                            combinedInher.addObjectSchemes( session, tempInher.getObjectSchemes(), sUserFilterString );
                        }

                        // Don't have choice but to keep adding unless we test for already there.
                        combinedInher.addObjectGUIDs( tempInher.getObjectGUIDs() );

                        // Rebuild the services for the user
                        combinedInher.addServices( tempInher.getServices() );
                        combinedInher.addCommanderConfig( tempInher );
                        // Only directory groups that were read without error are kept for the
                        // override passes.
                        groupInher.add( tempInher );
                    }
                }
            }
        }

        // Call the custom inheritance provider objects that are configured
        // via portal config data
        if (m_vCustomInheritanceProviders == null)
        {
            synchronized (m_vCustomInheritanceProvidersSync)
            {
                if (m_vCustomInheritanceProviders == null)
                {
                    Vector vProviders = new Vector();
                    String[] saProviders = getSetting("Custom Inheritance Providers");
                    if (saProviders != null)
                    {
                        Class newClass = null;
                        CustomInheritanceProvider cip = null;
                        // A class that cannot be found, cannot be instantiated or does not
                        // implement CustomInheritanceProvider is logged and skipped. It is never
                        // retried for the life of the class, because the list is cached once.
                        for (int i = 0; i < saProviders.length; i++)
                        {
                            newClass = null;
                            try
                            {
                                newClass = Class.forName(saProviders[i]);
                            }
                            catch (ClassNotFoundException ex)
                            {
                                if (Debug.isLoggable(3))
                                {
                                    Debug.log("ConfigManager", 3, ex);
                                }
                            }
                            if (newClass != null)
                            {
                                try
                                {
                                    cip = (CustomInheritanceProvider) newClass.newInstance();
                                    vProviders.add(cip);
                                }
                                catch (ClassCastException ex)
                                {
                                    if (Debug.isLoggable(3))
                                    {
                                        Debug.log("ConfigManager", 3, ex);
                                    }
                                }
                                catch (IllegalAccessException ex)
                                {
                                    if (Debug.isLoggable(3))
                                    {
                                        Debug.log("ConfigManager", 3, ex);
                                    }
                                }
                                catch (InstantiationException ex)
                                {
                                    if (Debug.isLoggable(3))
                                    {
                                        Debug.log("ConfigManager", 3, ex);
                                    }
                                }
                            }
                        }
                    }
                    // The field is assigned only after every provider has been loaded, so any
                    // thread that sees it non-null sees the full list. The list is never null
                    // after this line, even when no providers are configured or none could be
                    // loaded.
                    m_vCustomInheritanceProviders = vProviders;
                }
            }
        }
        // now go through the custom inheritance providers
        if (m_vCustomInheritanceProviders != null)
        {
            Vector vProviders = m_vCustomInheritanceProviders;
            Vector vInh = null;
            CustomInheritanceProvider cip = null;
            for (int i = 0; i < vProviders.size(); i++)
            {
                cip = (CustomInheritanceProvider) vProviders.elementAt(i);
                vInh = cip.getCustomInheritances(username, pc, session, sUserFilterString);
                if (vInh != null)
                {
                    Enumeration en = vInh.elements();
                    while (en.hasMoreElements())
                    {
                        tempInher = (Inheritance) en.nextElement();

                        // cycle through the power pages and add them.
                        vSchBA = tempInher.getBrandingAreaSchemes();
                        if (vSchBA != null)
                        {
                            combinedInher.addBrandingAreaSchemes(vSchBA, sUserFilterString);
                        }

                        // add the object schemes which will add their parent schemes.
                        if (tempInher.getObjectSchemes() != null)
                        {
                            combinedInher.addObjectSchemes(session, tempInher.getObjectSchemes(), sUserFilterString);
                        }

                        // Don't have choice but to keep adding unless we test for already there.
                        combinedInher.addObjectGUIDs(tempInher.getObjectGUIDs());

                        // Rebuild the services for the user
                        combinedInher.addServices(tempInher.getServices());
                        combinedInher.addCommanderConfig(tempInher);
                    }
                }
            }
        }

        // Add the page edit gadget assignment to the pages the user administers or owns.
        Vector vPages = combinedInher.getObjectSchemes();
        if (vPages != null && vPages.size() != 0)
        {
            // only do this if no filters specified as the filters can exclude a page that the user is a 
            // member of in a group
            if (sUserFilterString == null)
            {
                boolean bIsPortalAdmin = false;
                String sUserDN = pc.getUsername();

                if (pc.isAuthenticated())
                {
                    if (session != null)
                    {
                        bIsPortalAdmin = AdminAPI.hasAdminAccess(session);
                    }
                }
                Scheme tempScheme = null;
                String sGUID = null;
                PageConfig tempPC = null;
                boolean bOwner = false;
                Enumeration ePages = vPages.elements();
                while (ePages.hasMoreElements())
                {
                    bOwner = false;
                    tempScheme = (Scheme) ePages.nextElement();

                    // skip all communities - add edit page gadget only to pages that are actually pages
                    sGUID = tempScheme.getObjectID();
                    // Pages with no object ID are skipped, and so are communities. Only pages
                    // shown in the hierarchy and found by lookupPortalScheme can gain the edit
                    // assignment.
                    if (sGUID == null || sGUID.length() == 0)
                    {
                        continue;
                    }

                    if ( tempScheme.isCommunity())
                    {
                        continue;
                    }

                    if (tempScheme.showPageInHierarchy())
                    {
                        tempPC = (PageConfig) lookupPortalScheme( sGUID );
                        if (tempPC != null)
                        {
                            // add the edit page editing gadget assignment
                            if (!bIsPortalAdmin && pc.isAuthenticated())
                            {
                                if (tempPC.isOwner(sUserDN))
                                {
                                    bOwner = true;
                                }
                            }

                            if (bIsPortalAdmin || bOwner)
                            {
                                Vector vAssignments = tempScheme.getGadgetAssignments();
                                if (vAssignments == null)
                                {
                                    vAssignments = new Vector();
                                }
                                vAssignments.add( getPageEditAssignment( tempScheme ));
                                tempScheme.setGadgetAssignments( vAssignments );
                            }
                        }
                    }
                }
            }
        }


        boolean bUserPagesAllowed = true;
        // check whether user pages hierarchy is enabled globally
        if (getSingleIntSetting( "Enable User Pages", 1 ) != 0)
        {
            // check whether user pages are allowed at the directory level for this user
            int iValue = 1;
            ConfigData cd = combinedInher.getDirectoryConfig();
            if (cd != null)
            {
                iValue = cd.getSingleIntSetting( "Allow User Pages", 1 );
            }

            if (iValue == 0)
            {
                // not at this user or above.
                bUserPagesAllowed = false;
            }
        }
        else
        {
            bUserPagesAllowed = false;
        }


        // Add the user defined Power Pages unless disabled above.
        if ( userRWInher.getObjectSchemes() != null )
        {
            if (bUserPagesAllowed)
            {
                // User-added pages are merged after every inherited source, so they follow the
                // inherited pages.
                combinedInher.fixupUserAddedPages( userRWInher.getObjectSchemes() );
                combinedInher.addObjectSchemes( session, userRWInher.getObjectSchemes(), sUserFilterString );
            }
        }

        // Add a branding area scheme to the set if there is not one already set.
        if (combinedInher.getBrandingAreaScheme() == null)
        {
            if (Debug.isLoggable(1))
            {
                Debug.log( "ConfigManager", 1, "No Branding Area found in any config - Building a default Branding Area" );
            }
            Scheme tempScheme = createDefaultBrandingArea(username, sUserFilterString);
            combinedInher.addBrandingAreaScheme( tempScheme, sUserFilterString );
        }

        // Rebuild the services object for the combined inheritance set once the user page has been added.
        combinedInher.addServices( getServiceAssignments() );
        // Add in the service assignments for authenticated users if the user is not the public user
        if (!username.equalsIgnoreCase(getPublicUserName()) )
        {
            combinedInher.addServices( getAuthenticatedServiceAssignments() );
        }

        combinedInher.setServicesTimestamp( getServiceAssignmentsTimestamp() );

        // Add in the private services of the session
        HashMap hmPrivateServices = (HashMap) session.getAttribute("PrivateServices");
        if (hmPrivateServices != null)
        {
            if (hmPrivateServices.size() != 0)
            {
                // first step to this is to create a new scheme to store the gadgetassignments in
                Scheme tempScheme = new com.novell.nps.configManager.Scheme();
                tempScheme.setFDN( getPCOFDN());
                tempScheme.setObjectID( getPCOID());
                tempScheme.setPortalID( getPCOID());
                // fixed scheme ID for the private services scheme
                tempScheme.setSchemeID(172938402L);
                tempScheme.setSchemeType( 1 );
                // need to set the name and priority for later combined inheritance ordering
                ConfigData cd = new ConfigSettings();
                cd.setSetting( "Scheme Type", "3 Column" );
                // lowest priority possible
                cd.setIntSetting( "Scheme Priority", Integer.MAX_VALUE );
                cd.setSetting( "ServiceName", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID() );
                cd.setSetting( "Name", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID() );
                tempScheme.setSettings( cd );

                Vector vPrivateServices = new Vector();
                Set set = hmPrivateServices.keySet();
                Iterator iter = set.iterator();
                String sServiceName = null;
                GadgetAssignment tempGA = null;
                HashMap hmSchemes = new HashMap();
                while (iter.hasNext())
                {
                    sServiceName = (String) iter.next();
                    tempGA = (GadgetAssignment) hmPrivateServices.get(sServiceName);
                    if (tempGA != null)
                    {
                        // make a copy of the assignment and set the scheme info in the assignment
                        tempGA = tempGA.copy();
                        m_pco.setSchemeForService( tempGA, tempScheme, hmSchemes );

                        // now put it in the service lookup
                        vPrivateServices.add( tempGA );
                    }
                }

                combinedInher.addServices( vPrivateServices );
            }

        }

        // add in the scheme overrides to the combined inheritance set
        Vector schemeOverrides = null;

        // add the user read only overrides first
        schemeOverrides = userROInher.getSchemeOverrides();
        if (schemeOverrides != null)
        {
            // The order of override passes matters, because each later pass is applied over the
            // earlier ones: user read-only, then each container from nearest parent to root, then
            // each group, then user read/write.
            combinedInher.overrideObjectSchemes( schemeOverrides, false );
        }

        // next add in the container overrides
        if (containerInher != null)
        {
            if (containerInher.size() != 0)
            {
                Enumeration conte = containerInher.elements();
                Inheritance tempContInher = null;
                while (conte.hasMoreElements())
                {
                    tempContInher = (Inheritance) conte.nextElement();
                    schemeOverrides = tempContInher.getSchemeOverrides();
                    if (schemeOverrides != null)
                    {
                        combinedInher.overrideObjectSchemes( schemeOverrides, false );
                    }
                }
            }
        }

        // then add in the group overrides
        if (groupInher != null)
        {
            if (groupInher.size() != 0)
            {
                Enumeration groupe = groupInher.elements();
                Inheritance tempGroupInher = null;
                while (groupe.hasMoreElements())
                {
                    tempGroupInher = (Inheritance) groupe.nextElement();
                    schemeOverrides = tempGroupInher.getSchemeOverrides();
                    if (schemeOverrides != null)
                    {
                        combinedInher.overrideObjectSchemes( schemeOverrides, false );
                    }
                }
            }
        }

        // Run this at the end so that it will also supercede all parent overrides.
        schemeOverrides = userRWInher.getSchemeOverrides();
        if (schemeOverrides != null)
        {
            // The user's read/write overrides are applied last and with true, so they win over the
            // read-only, container and group overrides applied just above with false.
            combinedInher.overrideObjectSchemes( schemeOverrides, true );
        }

        // add in the user's selection of branding area.
        Vector vUserBrandingSchemes = userRWInher.getBrandingAreaSchemes();
        if (vUserBrandingSchemes != null)
        {
            if (vUserBrandingSchemes.size() != 0)
            {
                // only add in the user selected Branding Area Scheme if the user isn't prohibited from selecting them
                ConfigData cd = combinedInher.getDirectoryConfig();
                // cd != null is always true in the second operand, so the test reduces to: no
                // directory config, or "Allow Users to Select Themes" equal to 1. Any other value,
                // 0 or 2, blocks the user's theme choice.
                if (cd == null || (cd != null && cd.getSingleIntSetting( "Allow Users to Select Themes", 1 ) == 1))
                {
                    // override the user's selected Branding Area Scheme
                    combinedInher.setDefaultBrandingAreaScheme( userRWInher.getBrandingAreaScheme());
                }

                // carry the user's Default Scheme setting over to the combined Branding Area
                Scheme baScheme = userRWInher.getBrandingAreaScheme();
                ConfigData cdTemp = baScheme.getSettings();
                if (cdTemp != null)
                {
                    String[] saDefaultScheme = cdTemp.getSetting("Default Scheme");
                    if (saDefaultScheme != null)
                    {
                        Scheme combinedBAScheme = combinedInher.getBrandingAreaScheme();
                        ConfigData cdCombined = combinedBAScheme.getSettings();
                        if (cdCombined != null)
                        {
                            cdCombined.setSetting("Default Scheme", saDefaultScheme);
                            combinedInher.setDefaultScheme(null);
                        }
                    }
                }
            }
        }

        // merge the gadget config settings into the gadget assignments
        Enumeration eAllAssignments = null;

        vAllAssignments = combinedInher.getAllGadgetAssignments();
        if (vAllAssignments != null)
        {
            if (vAllAssignments.size() != 0)
            {
                eAllAssignments = vAllAssignments.elements();
                GadgetAssignment tempGA = null;
                ConfigSettings tempGadgetConfig = null;
                GadgetConfig tempGCObject = null;
                while (eAllAssignments.hasMoreElements())
                {
                    tempGA = (GadgetAssignment) eAllAssignments.nextElement();
                    // The cast assumes every assignment's gadget config is a ConfigSettings, and
                    // non-null. When the gadget definition is found, its config is merged in
                    // without overriding the values the assignment already holds.
                    tempGadgetConfig = (ConfigSettings) tempGA.getGadgetConfig();
                    tempGCObject = getGadget( tempGA.getGadgetDN());
                    if (tempGCObject != null)
                    {
                        ConfigData cd = tempGCObject.getConfigSettings();
                        if (cd != null)
                        {
                            tempGadgetConfig.mergeConfig( cd.copy(), false, false );
                        }

                        // initialize the available gadget config settings from the definition of them.
                        tempGadgetConfig.setAvailableSettingsTypes( tempGCObject, session );

                        tempGA.setGadgetConfig( tempGadgetConfig );
                    }
                }
            }
        }

        Vector gadgetConfigOverrides = null;

        // first add in the user read only overrides
        gadgetConfigOverrides = userROInher.getGadgetConfigOverrides();
        if (gadgetConfigOverrides != null)
        {
            combinedInher.overrideGadgetConfig( gadgetConfigOverrides, false, session );
        }

        // next add in the container overrides
        if (containerInher != null)
        {
            Enumeration conte = containerInher.elements();
            Inheritance tempContInher = null;
            while (conte.hasMoreElements())
            {
                tempContInher = (Inheritance) conte.nextElement();
                gadgetConfigOverrides = tempContInher.getGadgetConfigOverrides();
                if (gadgetConfigOverrides != null)
                {
                    combinedInher.overrideGadgetConfig( gadgetConfigOverrides, false, session );
                }
            }
        }

        // then add in the group overrides
        if (groupInher != null)
        {
            Enumeration groupe = groupInher.elements();
            Inheritance tempGroupInher = null;
            while (groupe.hasMoreElements())
            {
                tempGroupInher = (Inheritance) groupe.nextElement();
                gadgetConfigOverrides = tempGroupInher.getGadgetConfigOverrides();
                if (gadgetConfigOverrides != null)
                {
                    combinedInher.overrideGadgetConfig( gadgetConfigOverrides, false, session );
                }
            }
        }

        // mark the inherited settings and parse the portal macros in them.
        vAllAssignments = combinedInher.getAllGadgetAssignments();
        if (vAllAssignments != null)
        {
            if (vAllAssignments.size() != 0)
            {
                Enumeration eAllGA = vAllAssignments.elements();

                ConfigData cdGA = null;
                ConfigData cdCustomGA = null;
                Setting tempSetting = null;
                GadgetAssignment tempGA = null;
                while (eAllGA.hasMoreElements())
                {
                    tempGA = (GadgetAssignment) eAllGA.nextElement();

                    // handle the normal gadget config for the assignment
                    cdGA = tempGA.getGadgetConfig();
                    if (cdGA != null)
                    {
                        if (!cdGA.isEmpty())
                        {
                            Collection co = cdGA.getSettingsCollection();
                            Iterator iter = co.iterator();
                            while (iter.hasNext())
                            {
                                tempSetting = (Setting) iter.next();

                                tempSetting.setFromParent( true );

                                // reparse values to get the managed objects and other math parameters filled in.
                                tempSetting.parsePortalMacros( session );
                            }

                        }
                    }

                    // handle the custom assignment configuration in the same fashion
                    cdCustomGA = tempGA.getCustomAssignmentConfig();
                    if (cdCustomGA != null)
                    {
                        if (!cdCustomGA.isEmpty())
                        {
                            Collection co = cdCustomGA.getSettingsCollection();
                            Iterator iter = co.iterator();
                            while (iter.hasNext())
                            {
                                tempSetting = (Setting) iter.next();
                                // reparse values to get the managed objects and other math parameters filled in.
                                tempSetting.parsePortalMacros( session );
                            }

                        }
                    }

                }
            }
        }

        // handle the user overrides to put them over the top of the combined set of overrides
        gadgetConfigOverrides = userRWInher.getGadgetConfigOverrides();
        if (gadgetConfigOverrides != null)
        {
            combinedInher.overrideGadgetConfig( gadgetConfigOverrides, true, session );
        }

        // mark all commander config settings as inherited from a parent.
        HashMap hmCommanderConfig = combinedInher.getCommanderHashMap();
        if (hmCommanderConfig != null)
        {
            if (hmCommanderConfig.size() != 0)
            {
                // only if there is something in the map (meaning commanders exist)
                Set set = hmCommanderConfig.keySet();
                Iterator iter = set.iterator();
                String sUniqueID = null;
                HashMap hmUniqueIDConfig = null;
                while (iter.hasNext())
                {
                    sUniqueID = (String) iter.next();
                    hmUniqueIDConfig = (HashMap) hmCommanderConfig.get(sUniqueID);
                    if (hmUniqueIDConfig != null)
                    {
                        if (hmUniqueIDConfig.size() != 0)
                        {
                            // cycle through each CommanderID within the UniqueID object.
                            Set s = hmUniqueIDConfig.keySet();
                            Iterator iterUniqueID = s.iterator();
                            String sCommanderID = null;
                            CommanderConfig cc = null;
                            ConfigData tempCD = null;

                            while (iterUniqueID.hasNext())
                            {
                                sCommanderID = (String) iterUniqueID.next();
                                // get the commander config so we can get the ConfigData for it and traverse the individual settings in it.
                                cc = (CommanderConfig) hmUniqueIDConfig.get( sCommanderID );

                                if (cc != null)
                                {
                                    tempCD = cc.getSettings();

                                    // don't waste time on empty ConfigData
                                    if (tempCD != null)
                                    {
                                        if (!tempCD.isEmpty())
                                        {
                                            Collection co = tempCD.getSettingsCollection();
                                            Iterator iterCD = co.iterator();
                                            Setting tempSetting = null;

                                            while (iterCD.hasNext())
                                            {
                                                tempSetting = (Setting) iterCD.next();
                                                tempSetting.setFromParent( true );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // merge the commander configurations for the individual commander objects before returning them.
        combinedInher.mergeCommanderConfig( userRWInher );

        combinedInher.setLastReadTime(System.currentTimeMillis());
        // put the DN in the inheritance object
        combinedInher.setBaseDirectoryObject(username);

        // build an XML hierarchy
        combinedInher.getHierarchyXML();

        return combinedInher;
    }





    /**
     * Create default branding area for the portal
     */
    public static Scheme createDefaultBrandingArea(String username, String sUserFilterString)
    {
        // The fixed object and scheme IDs identify this built-in default scheme.
        Scheme defaultBrandingScheme = new Scheme();

        defaultBrandingScheme.setObjectID("1234");
        defaultBrandingScheme.setSchemeID(204128354);

        // Set the scheme settings
        ConfigSettings cd = new ConfigSettings();
        cd.addSettingValue("Scheme Type", "3 Column");
        cd.setSetting("Skin Name", "default");
        if (sUserFilterString != null && sUserFilterString.length() != 0)
        {
            cd.setSetting("User Filter String", sUserFilterString);
        }

        // A named user who is not the public user gets a paged inherited area, with the
        // authenticator in the header and the iManager gadget added. Anonymous and public users
        // get a 3-column area with the authenticator in the body.
        if(username!=null && username.length()!=0 && !username.equalsIgnoreCase(getPublicUserName()))
        {
        	cd.addSettingValue("Inherited Area Scheme Type", "Paged");
        }
        else
        {
        	cd.addSettingValue("Inherited Area Scheme Type", "3 Column");
        }
        
        cd.addSettingValue("Inherited Area Scheme Position", "Column 1");
        cd.addSettingIntValue("Inherited Area Priority", 1);
        cd.addSettingValue("Portal Title", m_res.getString("Novell_Portal"));
        
        defaultBrandingScheme.setSettings(cd);

        Vector assignments = new Vector();

        // Create the authenticator gadget
        GadgetAssignment authga = new GadgetAssignment();
        authga.setGadgetDN("");
        authga.setAssignmentName(m_res.getString("Authenticator"));
        authga.setColumn("Column 1");
        // Each assignment gets its own generated ID.
        authga.setGadgetAssignmentID(getGUIDAsInt());
        authga.setGadgetInstanceClass("com.novell.nps.authentication.Authenticator");
        authga.setHasFrame(false);
        if(username!=null && username.length()!=0 && !username.equalsIgnoreCase(getPublicUserName()))
        {
        	authga.setLocation("Header");
        }
        else{
        	authga.setLocation("Body");
        }
        authga.setPriority("2");
        authga.setScheme(defaultBrandingScheme);

        assignments.add(authga);
        
        //create iManager gadget
        if(username!=null && username.length()!=0 && !username.equalsIgnoreCase(getPublicUserName()))
        {
        	GadgetAssignment iManga = new GadgetAssignment();
	        iManga.setGadgetDN("");
	        iManga.setAssignmentName("iManager");
	        iManga.setColumn("Column 1");
	        iManga.setGadgetAssignmentID(getGUIDAsInt());
	        iManga.setGadgetInstanceClass("com.novell.iManager.gadgets.iManager.iManagerGadget");
	        iManga.setHasFrame(false);
        	iManga.setLocation("Header");
	        iManga.setPriority("3");
	        iManga.setScheme(defaultBrandingScheme);
	        assignments.add(iManga);       	
        	
        }
        
        // Add the gadget assignments to the default scheme
        defaultBrandingScheme.setGadgetAssignments(assignments);


        return(defaultBrandingScheme);
    }


    /**
     * Given an LDAP name it will return the LDAP name of the parent of that object.
     *
     * @param sObject -- Object to test
     * @return -- Parent of the object.  Null or empty string if no parent.
     */
    public static String getObjectParent(String sObject)
    {
        return(PortalConnection.getObjectParent(sObject));
    }

    /**
     * This method returns a vector of the Gadget list assigned to this portal object.  If
     * there is no PCO, a vector holding only the SDK gadget is returned.
     *
     * @return Vector -- The list of gadgets attached to this PCO.
     */
    public static Vector getGadgetDNList()
    {
        if(m_pco!=null)
        {
            return(m_pco.getGadgetDNList());
        }
        else
        {
            // just test the sdkgadget settings
            String sdkGadget = "SDKGadget";
            Vector sdkVec = new Vector();
            sdkVec.add(sdkGadget);
            return sdkVec;
        }
    }

    /**
     * This method finds and returns a desired gadget on the
     * gadget configuration list.  If there is no PCO, null
     * is returned.
     *
     * @param GadgetDN -- The gadget DN to retrieve.
     *
     * @return GadgetConfig object for the gadget DN.
     */
    public static GadgetConfig getGadget(String GadgetDN)
    {
        if(m_pco!=null)
        {
            return(m_pco.getGadgetConfig(GadgetDN));
        }
        return null;
    }

    /**
     * This method identifies a GadgetConfig of the supplied gadget ServiceName
     *
     * @param sGadgetServiceName -- The gadget service name to look for.
     *
     * @return the first GadgetConfig object matching the supplied ServiceName
     */
    public static GadgetConfig getGadgetByServiceName(String sGadgetServiceName)
    {
        Vector vDNList = getGadgetDNList();
        String sTempServiceName = null;
        String sDN = null;
        GadgetConfig tempGC = null;
        GadgetConfig gcRet = null;

        // Returns the first match in DN-list order. The service name comparison ignores case,
        // while lookupGadget compares classes exactly. A null sGadgetServiceName throws once a
        // gadget with a service name is reached.
        for(int i=0; vDNList!=null && i<vDNList.size(); i++)
        {
            sDN = (String)vDNList.elementAt(i);
            tempGC = getGadget(sDN);
            if(tempGC!=null)
            {
	            sTempServiceName = tempGC.getServiceName();
	            if(sTempServiceName!=null &&
	                     sGadgetServiceName.equalsIgnoreCase(sTempServiceName))
	            {
	                gcRet = tempGC;
	                break;
	            }
            }
        }

        return gcRet;
    }


    /**
     * This method identifies a GadgetConfig of the supplied gadget
     * class. If the gadget class is not found, null is returned.
     *
     * @param sGadgetClass -- The gadget class to retrieve.
     * @return the first GadgetConfig object matching the supplied class.
     */
    public static GadgetConfig lookupGadget(String sGadgetClass)
    {
        Vector vDNList = getGadgetDNList();
        String sTempClass = null;
        String sDN = null;
        GadgetConfig tempGC = null;
        GadgetConfig gcRet = null;

        for(int i=0; vDNList!=null && i<vDNList.size(); i++)
        {
            sDN = (String)vDNList.elementAt(i);
            tempGC = getGadget(sDN);
            if(tempGC!=null)
            {
	            sTempClass = tempGC.getGadgetInstanceClass();
	            if(sTempClass!=null &&
	                     sGadgetClass.equals(sTempClass))
	            {
	                gcRet = tempGC;
	                break;
	            }
            }
        }

        return gcRet;
    }

    /**
     * This method returns the list of locations of portal servers/instances.
     * @return Vector -- Locations of portal instances.
     */
    public static Vector getLocationList()
    {
        if(m_pco!=null)
        {
            return(m_pco.getLocation());
        }
        // A new empty Vector is returned so callers can index and iterate without a null check.
        return (new Vector());
    }

    static boolean myLocationFoundInList = false;
    static boolean needToResolveLocationUsingRequest = false;
    static String[] locationsWithoutMyLocation;
    static String[] locationsWithMyLocation;
    static String m_sMyLocation;

     // returns the list of known portal locations, with or without this instance's location.
    public static String[] getPortalLocations(boolean includeSelf, HttpServletRequest req)
    {
        // Resolves again only once, from the first request seen after an ambiguous or failed
        // match. Without a request, the arrays from the last resolution are returned, and they may
        // be null before any resolution has run.
        if (needToResolveLocationUsingRequest && req != null) 
        {
            resolveLocation(req); //m_sMyLocation will be set based on the
            //dns names/instanceip properties, plus information from the request.
            needToResolveLocationUsingRequest = false;
        }

        if (includeSelf)
        {
            return locationsWithMyLocation;
        }
        else
        {
            return locationsWithoutMyLocation;
        }
    }

    /**
     * Returns the cached location of this instance, refined once from a request if the earlier
     * resolution was ambiguous. It can be null before resolveLocation has succeeded.
     */
    public static String getMyLocation(HttpServletRequest req)
    {
        if (needToResolveLocationUsingRequest && null != req)
        {
            resolveLocation(req); //calling using the request will cause m_sMyLocation to be updated appropriately.
            needToResolveLocationUsingRequest = false;
        }
        return m_sMyLocation;
    }

    /**
     * This method will check the provide URL to see if it matches this Portal
     * Server instance.
     *
     * @param req -- HTTP Request
     * @param sURL -- URL to check
     *
     * @return boolean -- true if the URL is this server, false otherwise.
     */
    public static boolean isLocalURL(HttpServletRequest req, String sURL)
    {
        boolean bIsLocal = false;

        if(sURL!=null)
        {
            String sLocalURL = getMyLocation(req);
            // This is an exact, case-sensitive string comparison. A difference in host form, port
            // or trailing text gives false.
            if(sLocalURL!=null && sURL.compareTo(sLocalURL)==0)
            {
                bIsLocal = true;
            }
        }

        return bIsLocal;
    }

    /**
     * Resolves from local addresses and system properties only. It may set the flag that makes the
     * next call with a request resolve again.
     */
    public static void updateLocalPortalLocation()
    {
        resolveLocation(null);
    }

    
    
    /**
     * Works out this instance's own portal URL and stores it in m_sMyLocation, then rebuilds both
     * location arrays. With a request, and only while needToResolveLocationUsingRequest is set,
     * the request's server name, port and scheme take the place of the local addresses.
     */
    static void resolveLocation(HttpServletRequest req)
    {
        // The instanceIP property takes precedence, and instanceIPAddress is used only as its
        // default. With neither set, every address of the local host name is matched, plus the
        // loopback address.
        String instanceIPAddress = System.getProperty("com.novell.nps.instanceIPAddress");
        String instanceIP = System.getProperty("com.novell.nps.instanceIP", instanceIPAddress);
        String protocol = "http";
        String port = null;
        String servletPath = WebappUtil.getContext() + "/servlet/portal";
        String chosenURL = null;

        try
        {
            InetAddress[] localHostAddrs = null;

            if (null == instanceIP) 
            {
                InetAddress localHostAddr = InetAddress.getLocalHost();
                String localHostName = localHostAddr.getHostName();
                InetAddress[] tempLocalHostAddrs = InetAddress.getAllByName(localHostName);

                //The above doesn't seem to return the dns names associated with the loopback addresses.
                //do that:

                Vector tempLocalHostAddrsVector = new Vector(Arrays.asList(tempLocalHostAddrs));
                // Loopback is appended last, so localHostAddrs[0] is still the first address of
                // the host name when a URL is built from it below.
                tempLocalHostAddrsVector.add(InetAddress.getByName("127.0.0.1"));
                localHostAddrs = (InetAddress[])tempLocalHostAddrsVector.toArray(new InetAddress[tempLocalHostAddrsVector.size()]);
            }
            else
            {
                localHostAddrs = new InetAddress[] { InetAddress.getByName(instanceIP) };
            }
            
            String directHttpPort = System.getProperty("com.novell.nps.directHttpPort");
            port = directHttpPort;

            // The request's host and scheme replace what was worked out above. An explicit
            // directHttpPort still wins over the request port, and a mismatch is only logged.
            if (needToResolveLocationUsingRequest && req != null) {
                localHostAddrs = new InetAddress[] {InetAddress.getByName(req.getServerName())};

                if (port == null) {
                    port = String.valueOf(req.getServerPort());
                } else {
                    if (!port.equalsIgnoreCase(String.valueOf(req.getServerPort()))) {
                        Debug.log("ConfigManager", 1, "Ports on request and in directHttpPort don't match.  Using directHttpPort:" + directHttpPort);
                    }
                }

                protocol = req.getScheme();
            }


            String[] matchingURLs = getMatchingURLs(localHostAddrs, port);

            // More than one match is ambiguous. The first match is used, and the flag is set so
            // the next call that carries a request resolves again with more precise data.
            if (matchingURLs.length > 1) {
                String sMatchingURLs = matchingURLs[0];
                for (int i = 1; i < matchingURLs.length; i++)
                {
                    sMatchingURLs += "; ";
                    sMatchingURLs += matchingURLs[i];
                }
                Debug.log("ConfigManager", 1, "The server(" + localHostAddrs[0] + ":" + port + ") resolved to multiple locations in the location list: " + " " + sMatchingURLs);

                needToResolveLocationUsingRequest = true;
                // Marked as found so setupLocationLists leaves chosenURL out of the "without self"
                // list, even though it may not be this instance.
                myLocationFoundInList = true; //this might be a lie...

                chosenURL = matchingURLs[0];
                Debug.log("ConfigManager", 1, "Using Location: " + chosenURL);
                Debug.log("ConfigManager", 1, "To specify more clearly which location corresponds to this instance set java properties com.novell.nps.directHttpPort, and/or com.novell.nps.instanceIP.  See documentation for more information.");

            } else if (matchingURLs.length < 1) {
                Debug.log("ConfigManager", 1, "no matching locations were found in the location list.");

                myLocationFoundInList = false;
                needToResolveLocationUsingRequest = true;


                //get location from first ip.
                //construct url
                if (null == port)
                {
                    if(null == directHttpPort) {
                        chosenURL = new URL(protocol, localHostAddrs[0].getHostAddress(), servletPath).toString();
                    } else  {
                        chosenURL = new URL(protocol, localHostAddrs[0].getHostAddress(), Integer.valueOf(directHttpPort).intValue(), servletPath).toString();                        
                    }
                 }
                else
                {
                	chosenURL = new URL(protocol, localHostAddrs[0].getHostAddress(), Integer.valueOf(port).intValue(), servletPath).toString();
                }
                Debug.log("ConfigManager", 1, "Using " + chosenURL + " as the location for this server.");
                Debug.log("ConfigManager", 1, "To specify more clearly which location corresponds to this instance set java properties com.novell.nps.directHttpPort, and/or com.novell.nps.instanceIPAddress.  See documentation for more information.");
            } else {
                myLocationFoundInList = true;

                chosenURL = matchingURLs[0];
            }

            // Both the stored location and the location arrays change together here. If an
            // UnknownHostException or MalformedURLException is thrown earlier, the previous values
            // are left as they were.
            m_sMyLocation = chosenURL;
            setupLocationLists();

        } // try
        catch (UnknownHostException e)
        {
            Debug.log("ConfigManager", 1, e.getLocalizedMessage());
            Debug.log("ConfigManager", 2, e);
        } catch (MalformedURLException e2)
        { 
            Debug.log("ConfigManager", 1, e2.getLocalizedMessage());
            Debug.log("ConfigManager", 2, e2);
        }
    }
    
    /**
     * Builds locationsWithMyLocation and locationsWithoutMyLocation from the PCO location list.
     * When this instance was matched, its entry is dropped from the "without" list. Otherwise
     * m_sMyLocation is appended to the "with" list.
     */
    static void setupLocationLists()
    {
        Vector portalServerLocations = getLocationList();
        if (myLocationFoundInList) {

            // This is an exact string match against the stored location, which is stricter than
            // the address-based match used to choose it.
            int index = portalServerLocations.indexOf(m_sMyLocation);

            if (index >= 0) {
                locationsWithMyLocation = (String[]) portalServerLocations.toArray(new String[portalServerLocations.size()]);

                int iLocationCount = portalServerLocations.size();
                // Example: with 3 locations, the "without" array holds 2. With a single location
                // it keeps length 1, and the loop then leaves that slot null.
                if (iLocationCount > 1) {
                    iLocationCount = iLocationCount - 1;
                }
                locationsWithoutMyLocation = new String[iLocationCount];


                for (int i = 0, j = 0; i < portalServerLocations.size(); i++) {
                    if (i != index) {
                        locationsWithoutMyLocation[j++] = (String) portalServerLocations.elementAt(i);
                    }
                }

            } // end if index.
            else
            {
                Debug.log("ConfigManager", 1, "Error locating url(" + m_sMyLocation + ") in locations list.");
                // Clearing the flag makes the recursive call take the else branch, so the
                // recursion goes only one level deep.
                myLocationFoundInList = false; //may want to consider other possibilities before assuming this.
                //note that we might want to be better at figuring the url out, rather than defaulting as we are below.
                setupLocationLists();
            }
        } else {
            locationsWithoutMyLocation = (String[]) portalServerLocations.toArray(new String[portalServerLocations.size()]);
            // toArray with an array one slot longer copies every entry and leaves the last slot
            // for m_sMyLocation. Example: 2 locations give an array of length 3.
            locationsWithMyLocation = (String[]) portalServerLocations.toArray(new String[portalServerLocations.size() + 1]);
            locationsWithMyLocation[portalServerLocations.size()] = m_sMyLocation;
        }
    }

    /**
     * Returns every location string whose host resolves to one of ipAddrs, with the port also
     * equal when sPort is given. Each location is added at most once per local address, so a
     * location can appear more than once when several addresses match it.
     */
    static String[] getMatchingURLs(InetAddress[] ipAddrs, String sPort)
    {
        Vector portalLocationsList = getLocationList();
        URL[] locationURLs = new URL[portalLocationsList.size()];

        for (int i = 0; i < locationURLs.length; i++) {
            try {
                // A malformed entry leaves a null slot, which the match loop skips. One bad
                // location does not stop the others from being checked.
                locationURLs[i] = new URL((String) portalLocationsList.elementAt(i));
            } catch (MalformedURLException e2) {
                Debug.log("ConfigManager", 1, "Malformed URL:" + portalLocationsList.elementAt(i));
                Debug.log("ConfigManager", 2, e2);
            }
        }

        Vector matchingURLs = new Vector();

        for (int i = 0; i < ipAddrs.length; i++) {
            for (int j = 0; j < locationURLs.length; j++) {
                if (null != locationURLs[j]) {
                    try {


                        // Every location host is resolved by DNS once for each local address. This
                        // can be slow, and a host that does not resolve is only logged.
                        InetAddress[] urlAddrs = InetAddress.getAllByName(locationURLs[j].getHost());
                        for (int k = 0; k < urlAddrs.length; k++) {

                            Debug.log("ConfigManager", 3, "Comparing " + ipAddrs[i] + " and  " + urlAddrs[k] + " for location:" + portalLocationsList.elementAt(j));

                            if (ipAddrs[i].equals(urlAddrs[k])) {
                                if (sPort != null) {
                                    int iPort = Integer.valueOf(sPort);
                                    Debug.log("ConfigManager", 3, "comparing ports: " + sPort + " to " + locationURLs[j].getPort());
                                    // URL.getPort() gives -1 when the location has no explicit
                                    // port. Such a location never matches a numeric sPort, even
                                    // 80.
                                    if (iPort == locationURLs[j].getPort()) {
                                        Debug.log("ConfigManager", 3, "Match found!");

                                        matchingURLs.add(portalLocationsList.elementAt(j));
                                    }
                                } else {
                                    //if no port is available, look on dns match only
                                    Debug.log("ConfigManager", 3, "Port unavailable for comparison");
                                    Debug.log("ConfigManager", 3, "Considered a match!");
                                    matchingURLs.add(portalLocationsList.elementAt(j));
                                }
                                // Stops after the first address that matches this location,
                                // whether or not the port matched, so the next location is
                                // checked.
                                break;
                            }

                        }
                    } catch (UnknownHostException ex) {
                        Debug.log("ConfigManager", 1, "Unable to getHost for: " + locationURLs[j] + " from location: " + portalLocationsList.elementAt(j));
                        Debug.log("ConfigManager", 1, ex.getLocalizedMessage());
                        Debug.log("ConfigManager", 2, ex);
                    }

                }
            }
        }

        return (String[]) matchingURLs.toArray(new String[matchingURLs.size()]);


    }



    /**
     * Gets the object (Setting) associated with the given setting name
     * for the PortalConfigObject wrapped by this
     * ConfigManager object.
     *
     * @param setting -- Setting name.
     */
    public static Object[] getObjectSetting(String setting) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getObjectSetting(setting));
        } else {
            return (null);
        }
    }

    /**
     * Returns the first instance of the setting variable stored as a Setting object.  If
     * there are no settings null is returned.
     *
     * @param setting -- Setting to get the first instance of.
     * @return -- The first instance of the setting value or null if there are no settings.
     */
    public static Object getSingleObjectSetting(String setting) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSingleObjectSetting(setting));
        } else {
            return (null);
        }
    }

    /**
     * Gets the value of the settings for the given setting name
     * for the PortalConfigObject wrapped by this
     * ConfigManager object.
     *
     * @param setting -- Setting name.
     */
    public static String[] getSetting(String setting) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSetting(setting));
        } else {
            return (null);
        }
    }

    /**
     * Returns the first instance of a setting variable as a String.
     *
     * @param setting -- Setting name.
     * @return -- The first instance of the setting or null if not found
     */
    public static String getSingleSetting(String setting) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSingleSetting(setting));
        } else {
            return (null);
        }
    }

    /**
     * Returns the first instance of a setting variable as a String that
     * has had its displayValue replaced if it was a mapped filename.
     *
     * @param setting -- Setting name.
     * @return -- The first instance of the setting or null if not found
     */
    public static String getSingleSettingDisplayValue(String setting, PortalSession session) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSingleSettingDisplayValue(setting, session));
        } else {
            return (null);
        }
    }


    /**
     * Returns a settings value that has had its displayValue replaced
     * if it is a portal key.
     *
     * @param setting -- Setting name.
     */
    public static String getSettingValueDisplayValue(String setting,
            String value, PortalSession session) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSettingValueDisplayValue(setting, value, session));
        } else {
            return (null);
        }
    }

    /**
     * Returns the first instance of a setting variable as an int value.
     * If there is no PCO, 0 is returned.
     *
     * @param setting -- Setting name.
     * @return -- The first instance of the setting as an int.
     */
    public static int getSingleIntSetting(String setting) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSingleIntSetting(setting));
        } else {
            return (0);
        }
    }

    /**
     * Returns the first instance of a setting variable as an int value.
     * If there is no PCO, the default value is returned.
     *
     * @param setting -- Setting name.
     * @param defaultValue -- Default value to return if setting could not be found
     * @return -- The first instance of the setting or default value.
     */
    public static int getSingleIntSetting(String setting, int defaultValue) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSingleIntSetting(setting, defaultValue));
        } else {
            return (defaultValue);
        }
    }

    /**
     * Returns the first instance of a setting variable as a String.
     *
     * @param setting -- Setting name.
     * @param defaultValue -- Value returned if there is no PCO.
     * @return -- The first instance of the setting or the default value
     */
    public static String getSingleSetting(String setting, String defaultValue) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSingleSetting(setting, defaultValue));
        } else {
            return (defaultValue);
        }
    }

    /**
     * Returns the first instance of a setting variable as a Setting object.
     *
     * @param setting -- Setting name.
     * @return -- The first instance of the setting or null if not found
     */
    public static Setting getSingleSettingObject(String setting) {
        if (m_pco != null) {
            ConfigSettings cs = m_pco.getConfigSettings();

            return (cs.getSingleSettingObject(setting));
        } else {
            return (null);
        }
    }

    /**
     * Gets the GUID of the PortalConfigurationObject at the head of
     * the PortalConfigurationObjectTree.
     *
     * @return String -- PCO GUID
     */
    public static String getPCOID() {
        if (m_pco != null) {
            return (m_pco.getGUID());
        } else {
            return (null);
        }
    }

   /**
     * Gets the FDN of the PortalConfigurationObject at the head of
     * the PortalConfigurationObjectTree.
     *
     * @return String -- PCO FDN
     */
    public static String getPCOFDN() {
        if (m_pco != null) {
            return (m_pco.getFDN());
        } else {
            return (null);
        }
    }

    /**
     * Returns one of the available portal directory addresses.
     * This method cycles between available servers to spread load between
     * servers, unless failover only is set.
     *
     * @return -- Directory address, or an empty string if none is known.
     */
    public static String getPortalDirectory() {
        // Returns "" only when both lists are empty.
        String sDirectory = "";

        // Test to see if the directory addresses are available
        if (m_vDirectoryAddrs.size() > 0) {
            // The size was checked before taking the lock, so it is checked again inside the lock.
            // The index is reset before reading because the list may have shrunk since the index
            // was advanced.
            synchronized (m_vDirectoryAddrs) {
                // Make sure there are directory settings
                // If the server is busy, we may try to get a server
                // before we have set up the directory server Vector.  Dont
                // want to do anything at that point.
                if (m_iCurrentDirectory >= m_vDirectoryAddrs.size()) {
                    m_iCurrentDirectory = 0;
                }

                if (m_vDirectoryAddrs.size() > 0) {
                    sDirectory = (String) m_vDirectoryAddrs.elementAt(m_iCurrentDirectory);

                    // If there are more than 1 server, rotate the current index
                    if (!m_bFailoverOnly && m_vDirectoryAddrs.size() > 1) {
                        // The index is advanced after reading and wraps on the next call. Example:
                        // with 3 servers, the calls return 0, 1, 2, 0. With failover only, it
                        // stays on the current index.
                        m_iCurrentDirectory++;
                    }
                }
            }
        } else {
            // Doesnt matter what server we return here as it is not going to work.
            if (m_vBadDirectoryAddrs.size() > 0) {
                // When no server is available, the first down server is returned so callers still
                // get an address.
                sDirectory = (String) m_vBadDirectoryAddrs.elementAt(0);
            }
        }

        return (sDirectory);
    }

    /**
     * Moves the given directory address to the list of down servers and
     * returns the first available address, or null if there is none.
     */
    public static String getNextPortalDirectory(String sBadDirectory) {
        String sRet = null;
        String sTemp = null;

        // The address is moved from the available list to the down list. The matched list entry is
        // used rather than the argument, so the stored form is kept.
        sTemp = PortalConnection.containsString(m_vDirectoryAddrs, sBadDirectory);
        if (sTemp != null) {
            m_vDirectoryAddrs.remove(sTemp);
            m_vBadDirectoryAddrs.add(sTemp);

            if (Debug.isLoggable(1)) {
                Debug.log(1, "ConfigManager", "Bad server found: [" + sBadDirectory + "]");
            }

        } else {
            // See if its in bad list
			sTemp = PortalConnection.containsString(m_vBadDirectoryAddrs, sBadDirectory);
		}

        // See if we should start the check thread
        if (m_vBadDirectoryAddrs.size() > 0) {
            // The check thread is started only once. Starting a Thread that has already run would
            // throw IllegalThreadStateException, and isAlive is false again after it ends.
            if (!m_thServerCheck.isAlive()) {
                m_thServerCheck.start();
            }
        }

		if (sTemp != null) {
            if (m_vDirectoryAddrs.size() > 0) {
                sRet = (String) m_vDirectoryAddrs.elementAt(0);
            }
        }

        return (sRet);
    }

    /**
     * Gets the available list of portal directory addresses for the PortalConfigObject wrapped by this
     * ConfigManager object.
     *
     * @return -- Copy of the available addresses.
     */
    public static java.util.Vector getDirectoryAddresses() {
        // Clones are returned, so callers cannot change the shared lists.
        if (m_vDirectoryAddrs != null) {
            return ((Vector) m_vDirectoryAddrs.clone());
        }
        return (null);
    }

    /**
     * Gets the list of portal directory addresses that are currently down for the
     * PortalConfigObject wrapped by this ConfigManager object.
     *
     * @return -- Copy of the down addresses.
     */
    public static java.util.Vector getDownDirectoryAddresses() {
        if (m_vBadDirectoryAddrs != null) {
            return ((Vector) m_vBadDirectoryAddrs.clone());
        }
        return (null);
    }

    /**
     * Returns the failover only flag.  If true, the ConfigManager does not
     * rotate the currentDirectoryAddress, i.e., it sticks with the first
     * address.
     *
     * @return -- true if ConfigManager sticks with the current server.
     */
    public static boolean getFailoverFlag() {
        return (m_bFailoverOnly);
    }

    /**
     * Returns the gadget class of the given gadget DN.
     */
    public static String getGadgetClass(String sGadgetDN) {
        String sStr = null;

        if (sGadgetDN != null && sGadgetDN.length() != 0) {
            GadgetConfig gc = getGadget(sGadgetDN);

            if (gc != null) {
                sStr = gc.getGadgetClass();
            }
        }

        return (sStr);
    }

    /**
     * Returns the gadget args of the given gadget DN.
     */
    public static String[] getGadgetArgs(String sGadgetDN) {
        String[] saStr = null;

        if (sGadgetDN != null && sGadgetDN.length() != 0) {
            GadgetConfig gc = getGadget(sGadgetDN);

            if (gc != null) {
                saStr = gc.getGadgetArgs();
            }
        }
        return (saStr);
    }

    /**
     * Returns the gadget instance class of the given gadget DN.
     */
    public static String getGadgetInstanceClass(String sGadgetDN) {
        String sStr = null;

        if (m_pco != null) {
            if (sGadgetDN != null && sGadgetDN.length() != 0) {
                GadgetConfig gc = getGadget(sGadgetDN);

                if (gc != null) {
                    sStr = gc.getGadgetInstanceClass();
                }
            }
        } else {
            // No PCO, test for sdkgadget and return the java class
            if (sGadgetDN != null && sGadgetDN.equals("SDKGadget")) {
                // When GADGETCODE is not set, HelloWorld is used as the SDK gadget class.
                sStr = getPortalSetting("GADGETCODE", "HelloWorld");
            }
        }
        return (sStr);
    }

    /**
     * Returns the gadget instance args of the given gadget DN.
     */
    public static String[] getGadgetInstanceArgs(String sGadgetDN) {
        String[] saStr = null;

        if (sGadgetDN != null && sGadgetDN.length() != 0) {
            GadgetConfig gc = getGadget(sGadgetDN);

            if (gc != null) {
                saStr = gc.getGadgetInstanceArgs();
            }
        }
        return (saStr);
    }

    /**
     * This method is called when a Authentication login event occurs.
     * It does a couple of things:
     *   1) It removes any inherited branding variables stored on the session.
     *   2) It removes the session PrivateServices (if any).
     */
    public void loginEvent(com.novell.nps.sessionManager.PortalSession session) {
        // Login and post-logout both clear the inherited branding and PrivateServices, so nothing
        // from the previous user remains on the session.
        removeSavedInheritance(session);
        session.removeAttribute("PrivateServices");
    }

    /**
     * This method does nothing.  It is required by the AuthenticationEventListener
     * interface.
     */
    public void preLogoutEvent(com.novell.nps.sessionManager.PortalSession session) {
    }

    /**
     * Removes inherited settings for branding and the PrivateServices
     * from the session.
     */
    public void postLogoutEvent(com.novell.nps.sessionManager.PortalSession session) {
        removeSavedInheritance(session);
        session.removeAttribute("PrivateServices");
    }



	public static void fixUpUser(String sUserObject)
		throws PortalDirectoryException
	{
		// Before a connection is set this is a silent no-op, and the user object is left without
		// the auxiliary classes.
		if (m_portalConnection == null)
			return;

		m_portalConnection.addAuxClasses(sUserObject,
			new String[] {"bhConfigRW", "bhConfigSecretStore", "bhConfig" });

		// The five arrays are parallel: each index pairs a trustee with an attribute, rights
		// value, and two flags. All trustees are the user itself, with 6 on the two writable
		// attributes and 2 on the rest.
		m_portalConnection.addTrustees(sUserObject,
			new String[]{sUserObject, sUserObject, sUserObject, sUserObject, sUserObject},
			new String[]{"bhConfigRW", "bhConfigSecretStore", "bhConfig", "bhObjectGUID", "bhGUIDList"},
			new int[] {6, 6, 2, 2, 2},
			new boolean[] {false, false, false, false, false},
			new boolean[] {false, false, false, false, false});

		//make sure there is a value for the object guid
		m_portalConnection.setObjectGUID(sUserObject);

		// The password attribute is granted only when the cookie expire time is positive; a
		// missing setting counts as 0 and grants nothing.
		if (getSingleIntSetting("Cookie Expire Time", 0) > 0)
		{
			String sPasswordAttr = getSingleSetting("Encrypted Password Attribute");
			if (sPasswordAttr != null)
				m_portalConnection.addTrustee(sUserObject, sUserObject, sPasswordAttr, 6, false, false);
		}
	}

	public static Vector getUserPortalGroups(String sUserDN, String sUserFilterString)
		throws PortalDirectoryException
	{
	Vector vUserInherit = new Vector();

		// Without a connection the result is an empty vector, not null.
		if (m_portalConnection == null)
			return vUserInherit;

	boolean bMember;
	PortalGroupConfig pgc = null;
	// Portal group inheritances come before dynamic group ones, and each follows its list order,
	// so callers see that order.
	Vector vPGCs = m_pco.getPortalGroupsList();
	Enumeration en = vPGCs.elements();
	while (en.hasMoreElements()){
		pgc = (PortalGroupConfig)en.nextElement();
		bMember = pgc.testMembership(m_portalConnection, sUserDN);
		if (bMember){
			vUserInherit.add(pgc.getInheritance(m_portalConnection, sUserFilterString));
		}
	}

	DynamicGroupConfig dgc = null;
	Vector vDGCs = m_pco.getDynamicGroupsList();
	en = vDGCs.elements();
		while (en.hasMoreElements()){
		dgc = (DynamicGroupConfig)en.nextElement();
		bMember = dgc.testMembership(m_portalConnection, sUserDN);
		if (bMember){
			vUserInherit.add(dgc.getInheritance(m_portalConnection, sUserFilterString));
		}
	}

	return vUserInherit;

	}

	//System Only Methods============================================================
	public static void refreshPortalGroups(String [] saSendToServers)
	throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshPortalGroups");
		}

		// A null server list means broadcast to all, including this server; a non-null list
		// refreshes locally only when one entry is a local URL, and an empty list refreshes
		// nothing locally.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]) )
				{
					bCallLocal = true;
					break;
				}
			}
		}

		// The local refresh happens before the event is posted, so a PortalDirectoryException here
		// stops the broadcast as well.
		if (bCallLocal)
			refreshLocalPortalGroups();

		//call send to other servers
		RefreshPortalGroupEvent re =
			new RefreshPortalGroupEvent(null);
		// A given list goes only to those servers; a null list is posted with true, as the
		// broadcast case.
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

	public static void refreshPortalGroups() throws PortalDirectoryException {
		refreshLocalPortalGroups();
	}

		public static void refreshLocalPortalGroups()
              throws PortalDirectoryException
	{
		if(	m_pco != null ){
			m_pco.readPortalGroups(m_portalConnection);
		}
	}

		public static void refreshPortalGroup(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3))
		{
			Debug.log("ConfigManager", 3, "refreshPortalGroup");
		}
		refreshLocalPortalGroup(sObjectDN);

		//call send to other servers
		RefreshPortalGroupEvent re =
			new RefreshPortalGroupEvent(sObjectDN);
		PortalEventManager.postEvent(re, true);
	}

		public static void refreshLocalPortalGroup(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshLocalPortalGroup");
		}
		if( m_pco != null ){
			m_pco.refreshPortalGroup(m_portalConnection, sObjectDN);
		}
	}

	public static void refreshDynamicGroup(String sObjectDN)
		throws PortalDirectoryException
	{
		refreshPortalGroup(sObjectDN);
	}

	public static void refreshModules(String [] saSendToServers)
		throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshModules");
		}

		// Same server-selection rule as refreshPortalGroups: a null list means all servers, and an
		// empty list skips the local refresh.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]) )
				{
					bCallLocal = true;
					break;
				}
			}
		}

		if (bCallLocal)
			refreshLocalModules();

		//call send to other servers
		RefreshModuleEvent re =
			new RefreshModuleEvent(null);
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

	public static void refreshModules() throws PortalDirectoryException {
		refreshLocalModules();
	}

		public static void refreshLocalModules()
			throws PortalDirectoryException
	{
		if( m_pco != null ){
			m_pco.readModules(m_portalConnection);
		}
	}

		public static void refreshModule(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshModule");
		}
		refreshLocalModule(sObjectDN);

		//call send to other servers
		RefreshModuleEvent re =
			new RefreshModuleEvent(sObjectDN);
		PortalEventManager.postEvent(re, true);
	}

		public static void refreshLocalModule(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshLocalModule");
		}
		if( m_pco != null ){
			m_pco.refreshModule(m_portalConnection, sObjectDN);
		}
	}

	public static void refreshPortalCommunity(String sObjectDN)
		throws PortalDirectoryException
	{
	long lStart =0;
	if (Debug.isLoggable(3))
	{
		lStart = System.currentTimeMillis();
		Debug.log("ConfigManager", 3, "refreshPortalCommunity::Start");
	}
		// Refresh the community locally.
		refreshLocalPortalCommunity(sObjectDN);

		// Now, notify other servers of the change.
		RefreshCommunityEvent rce = new RefreshCommunityEvent(sObjectDN);
		PortalEventManager.postEvent(rce, true);
	if (Debug.isLoggable(3))
	{
		// The elapsed time is measured only when logging at level 3 was already on at the start;
		// otherwise lStart stays 0.
		StringBuffer sb = new StringBuffer(50);
		sb.append("refreshPortalCommunity::End ");
		sb.append(System.currentTimeMillis() - lStart);
		sb.append("ms");
		Debug.log("ConfigManager", 3, sb.toString());
		sb.append(System.currentTimeMillis() - lStart);
	}		
	}

	public static void refreshLocalPortalCommunity(String sObjectDN)
		throws PortalDirectoryException
	{
		if (Debug.isLoggable(3))
			Debug.log("ConfigManager", 3, "refreshLocalPortalCommunity");
		if (m_pco != null)
			m_pco.refreshPortalCommunity(m_portalConnection, sObjectDN);
	}

	public static Vector getObjectPortalSchemes(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{
		return getObjectPortalSchemes(pc, sObjectDN, null, new Hashtable());
	}

	public static Vector getObjectPortalSchemes(PortalConnection pc,
		String sObjectDN, String sUserFilterString, Hashtable htObjectGUIDs)
			throws PortalDirectoryException
	{

		Vector vInherit = new Vector();

		Object obj = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;
		PageSetConfig psConfig = null;
		String sGUID = null;

		// GUIDs with no loaded scheme are skipped. Only matching pages and themes are collected,
		// and their GUIDs are recorded in htObjectGUIDs, which the caller owns and this method
		// fills.
		Vector vGUIDList = pc.readMultiStringAttribute(sObjectDN, "bhGUIDList");
		for (int i = 0; i < vGUIDList.size(); i++)
		{
			sGUID = (String)vGUIDList.elementAt(i);

			obj = lookupPortalScheme(sGUID);
			if (obj != null)
			{
				if (obj instanceof PageConfig)
				{
					pageConfig = (PageConfig)obj;
					if (doesSchemeMatchFilter(pageConfig, sUserFilterString))
					{
						vInherit.add(pageConfig.getInheritance());

						//add id
						htObjectGUIDs.put(sGUID, sGUID); //bhGUID
					}
				}
				else if (obj instanceof ThemeConfig)
				{
					themeConfig = (ThemeConfig)obj;
					if (doesSchemeMatchFilter(themeConfig, sUserFilterString))
					{
						vInherit.add(themeConfig.getInheritance());

						//add id
						htObjectGUIDs.put(sGUID, sGUID); //bhGUID
					}
				}
				else if (obj instanceof PageSetConfig)
				{
					//add id of page set
					htObjectGUIDs.put(sGUID, sGUID); //bhGUID

					psConfig = (PageSetConfig)obj;

					Vector vSchemes = psConfig.getPagesAndThemes();
					// An empty or null page set adds nothing to vInherit.
					if (vSchemes == null || vSchemes.size() == 0)
						continue;

					Enumeration eSchemes = vSchemes.elements();
					while (eSchemes.hasMoreElements())
					{
						obj = eSchemes.nextElement();

						if (obj instanceof PageConfig)
						{
							pageConfig = (PageConfig)obj;
							if (doesSchemeMatchFilter(pageConfig, sUserFilterString))
							{
								vInherit.add(pageConfig.getInheritance());

								//add pageset pages and themes
								htObjectGUIDs.put(pageConfig.getGUID(), pageConfig.getGUID());
							}
						}
						else if (obj instanceof ThemeConfig)
						{
							themeConfig = (ThemeConfig)obj;
							if (doesSchemeMatchFilter(themeConfig, sUserFilterString))
							{
								vInherit.add(themeConfig.getInheritance());

								//add pageset pages and themes
								htObjectGUIDs.put(themeConfig.getGUID(), themeConfig.getGUID());
							}
						}
					}
				}
			}
		}//end for

		return vInherit;
	}

	public static GadgetAssignment getPageEditAssignment(Scheme tempScheme)
  {
  	GadgetAssignment tempGA = new GadgetAssignment();
  	GadgetConfig tempGC =
		lookupGadget( "com.novell.nps.gadgets.pageedit.PageEdit" );
    if( tempGC != null ){
			tempGA.setGadgetDN(tempGC.getFDN());
    }else{
      // An empty DN stands in when the page edit gadget is not loaded, so the assignment is still
      // built.
      tempGA.setGadgetDN("");
		}
    tempGA.setScheme(tempScheme);
    // The assignment ID is set twice. The service name takes the unique ID in force between the
    // two calls.
    tempGA.setGadgetAssignmentID(getGUIDAsInt());
    tempGA.setAssignmentName("Edit Page");
    tempGA.setServiceName(tempGA.getUniqueID());
    tempGA.setColumn("Column 1");
    tempGA.setGadgetAssignmentID(getGUIDAsInt());
    tempGA.setGadgetInstanceClass("com.novell.nps.gadgets.pageedit.PageEdit");
    tempGA.setHasFrame(false);
    tempGA.setLocation("Header");
    tempGA.setPriority("0");
    tempGA.setIsServiceAssignment(true);
    ConfigSettings cs = new ConfigSettings();
    cs.setSetting("Allow Copying In Preferences", "false");
    tempGA.setGadgetConfig(cs);
    return tempGA;
  }

	/**
	 * A scheme matches when neither it nor the user defines a filter,
	 * or when both filters are equal, ignoring case.
	 */
	public static boolean doesSchemeMatchFilter(SchemeConfig schemeConfig,
											 String sUserFilterString)
	{
        	String sSchemeUserFilterString = schemeConfig.getUserFilterString();

		// A null and an empty filter count as equal. A user filter never matches a scheme with no
		// filter, and a user with no filter never matches a scheme that has one.
		if (((sUserFilterString == null) || (sUserFilterString.length() == 0)) &&
		((sSchemeUserFilterString == null) || (sSchemeUserFilterString.length() == 0)))
		{
			return true;
		}
		else if ((sUserFilterString != null) &&
			(sUserFilterString.equalsIgnoreCase(sSchemeUserFilterString)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	//end System Only method list======================================================

	public static CommunityConfig lookupCommunity(String sGUID)
	{
		if (m_pco != null)
			return m_pco.lookupPortalCommunity(sGUID);
		return null;
	}

	/**
	  * Looks up the object.  Could be a Theme or Page
	  *
	  * @param sGUID		The guid for the theme or page
	  */
	public static Object lookupPortalScheme(String sGUID)
	{
		if (m_pco != null)
			return m_pco.lookupPortalScheme(sGUID);
		return null;
	}

   /**
	* Looks up the page whose scheme has the given service name.
	*
	* @param serviceName	The service name of the page's scheme
	*/
	public static Object lookupPortalSchemeByServiceName(String serviceName)
	{
            // Unlike the other lookups, this one does not check m_pco for null. serviceName must
            // not be null when any page has a named scheme.
            Vector pages = m_pco.getPageList();
            if (pages!=null) {
                for (int i=0; i<pages.size(); i++) {
                    PageConfig pageConfig = (PageConfig)pages.get(i);
                    Scheme scheme = pageConfig.getScheme();
                    if (scheme!=null) {
                         String sName = scheme.getServiceName();
                         // The comparison is exact and case-sensitive, and the first matching page
                         // in list order wins.
                         if ((sName!=null) && (serviceName.compareTo(sName)==0)) return pageConfig;
                    }
                }

            }
            return null;
	}

   /**
	* Looks up the theme.
	*
	* @param themeName	The name of the theme
	*/
	public static ThemeConfig lookupPortalThemeByName(String themeName)
	{
           if (themeName!=null) {
              // Unlike lookupPortalScheme, this does not check m_pco for null. The first theme
              // whose name matches exactly wins.
              Vector themesV = m_pco.getThemeList();
              if (themesV!=null) {
                 for (int i=0; i<themesV.size(); i++) {
                    ThemeConfig tc = (ThemeConfig)themesV.get(i);
                    String name = tc.getName();
                    if (themeName.compareTo(name)==0) return tc;
                 }
              }
           }
           return null;
	}

		public static void refreshPortalSchemes(String [] saSendToServers)
				throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshPortalSchemes");
		}

		// Same server-selection rule as refreshPortalGroups.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]) )
				{
					bCallLocal = true;
					break;
				}
			}
		}

		if (bCallLocal)
			refreshLocalPortalSchemes();

		//call send to other servers
		RefreshPortalSchemeEvent re =
			new RefreshPortalSchemeEvent(null, null);
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

	public static void refreshPortalSchemes() throws PortalDirectoryException {
		refreshLocalPortalSchemes();
	}

		public static void refreshLocalPortalSchemes()
				throws PortalDirectoryException
	{
		if( m_pco != null ){
			m_pco.readPortalSchemes(m_portalConnection);
		}
		// Cached tree roots come from the schemes, so they are dropped whenever schemes are
		// reread.
		m_htTreeRoots = null;
		m_htUserTreeRoots = null;
		m_htUserTreeRootsXML = null;
	}

		public static void refreshPortalScheme(String sObjectDN, String sObjectGUID)
			throws PortalDirectoryException
	{
	long lStart =0;
	if (Debug.isLoggable(3))
	{
		lStart = System.currentTimeMillis();
		Debug.log("ConfigManager", 3, "refreshPortalScheme::Start");
	}
		refreshLocalPortalScheme(sObjectDN, sObjectGUID);

		//call send to other servers
		RefreshPortalSchemeEvent rpse = 
			new RefreshPortalSchemeEvent(sObjectDN, sObjectGUID);
		PortalEventManager.postEvent(rpse, true);
	if (Debug.isLoggable(3))
	{
		StringBuffer sb = new StringBuffer(50);
		sb.append("refreshPortalScheme::End ");
		sb.append(System.currentTimeMillis() - lStart);
		sb.append("ms");
		Debug.log("ConfigManager", 3, sb.toString());
		sb.append(System.currentTimeMillis() - lStart);
	}
	}

	//if sObjectGUID == null, will not update group inheritance cache
		public static void refreshLocalPortalScheme(String sObjectDN, String sObjectGUID)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3))
			Debug.log("ConfigManager", 3, "refreshLocalPortalScheme");

		Inheritance tempInher = null;
		Hashtable ht = null;
		if ( m_pco != null )
		{
			m_pco.refreshPortalScheme(m_portalConnection, sObjectDN);
			// The sweep runs only when a GUID is given and the cache exists, so a null sObjectGUID
			// leaves cached inheritance and group inheritance untouched.
			if (sObjectGUID != null && m_hmInheritCache != null)
			{
				//update inherit cache
				String sKeyGUID = null;
				Vector vDelete = new Vector();
				HashMap hmObjectCache = null;

				// Keys are gathered first and removed in a second pass, because removing from
				// m_hmInheritCache while iterating its key set would break the iterator.
				synchronized(m_hmInheritCacheSync)
				{
					Set ks = m_hmInheritCache.keySet();
					if (ks != null)
					{
						Iterator iter = ks.iterator();
						while (iter.hasNext())
						{
							sKeyGUID = (String)iter.next();
							hmObjectCache = (HashMap)m_hmInheritCache.get(sKeyGUID);
							if (hmObjectCache != null)
							{
								synchronized(hmObjectCache)
								{
									Set kssub = hmObjectCache.keySet();
									String sFilterString = null;

									if (kssub != null)
									{
										Iterator itersub = kssub.iterator();
										while (itersub.hasNext())
										{
											sFilterString = (String)itersub.next();
	
											tempInher = (Inheritance)hmObjectCache.get(sFilterString);
											if (tempInher != null)
											{
												ht = tempInher.getObjectGUIDs();
												if (ht != null)
												{
													if (ht.get(sObjectGUID) != null)
													{
														vDelete.add(sKeyGUID);
														// One matching filter entry is enough to drop the
														// whole per-object cache, so the rest of this
														// object's filters are skipped.
														break;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

				Enumeration eDelete = vDelete.elements();
				while (eDelete.hasMoreElements())
				{
					sKeyGUID = (String)eDelete.nextElement();
					// The lock is taken again per removal because it was released after the scan;
					// an entry added in between is not examined.
					synchronized(m_hmInheritCacheSync)
					{
						m_hmInheritCache.remove(sKeyGUID);
					}
				}

				//update groups that use this object
				Vector vRefresh = new Vector();

				//update portal groups that needs to refresh inheritance
		 		Vector vPGCs = m_pco.getPortalGroupsList();
				Enumeration en = vPGCs.elements();
				PortalGroupConfig pgc = null;
				while (en.hasMoreElements())
				{
					pgc = (PortalGroupConfig)en.nextElement();

					// Groups are checked against their current inheritance, and each one that
					// holds the changed GUID is refreshed, which also broadcasts to other servers.
					tempInher = pgc.getInheritance(m_portalConnection);
					if (tempInher != null)
					{
						ht = tempInher.getObjectGUIDs();
						if (ht != null)
						{
							if (ht.get(sObjectGUID) != null)
							{
								vRefresh.add(pgc.getFDN());
							}
						}

					}
				}

				Enumeration eRefresh = vRefresh.elements();
				while (eRefresh.hasMoreElements())
				{
					sKeyGUID = (String)eRefresh.nextElement();
					// This calls the broadcasting refreshPortalGroup, so one local scheme refresh
					// can post one event per affected group.
					refreshPortalGroup(sKeyGUID);
				}

				vRefresh = new Vector();

				//update dynamic groups that needs to refresh inheritance
				Vector vDGCs = m_pco.getDynamicGroupsList();
				en = vDGCs.elements();
				DynamicGroupConfig dgc = null;
				while (en.hasMoreElements())
				{
					dgc = (DynamicGroupConfig)en.nextElement();

					tempInher = dgc.getInheritance(m_portalConnection);
					if (tempInher != null)
					{
						ht = tempInher.getObjectGUIDs();
						if (ht != null)
						{
							if (ht.get(sObjectGUID) != null)
							{
								vRefresh.add(dgc.getFDN());
							}
						}

					}
				}

				eRefresh = vRefresh.elements();
				while (eRefresh.hasMoreElements())
				{
					sKeyGUID = (String)eRefresh.nextElement();
					// refreshDynamicGroup forwards to refreshPortalGroup, so dynamic groups are
					// refreshed and broadcast the same way as portal groups.
					refreshDynamicGroup(sKeyGUID);
				}
			}
		}
		// The tree-root caches are cleared even when m_pco is null, so the next reader rebuilds
		// them from whatever is loaded.
		m_htTreeRoots = null;
		m_htUserTreeRoots = null;
		m_htUserTreeRootsXML = null;
	}

		public static void refreshPortalGadgetData(String [] saSendToServers)
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshPortalGadgetData");
		}

		RefreshPortalGadgetDataEvent re =
			new RefreshPortalGadgetDataEvent();
		// There is no local refresh here, only the event is posted, even when this server is on
		// the list.
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

		public static void refreshiManagerTaskList(String [] saSendToServers)
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshiManagerTaskList");
		}

		// Same server-selection rule as refreshPortalGroups.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]))
				{
					bCallLocal = true;
					break;
				}
			}
		}

		if (bCallLocal)
			refreshLocaliManagerTaskList();

		//call send to other servers
		RefreshiManagerTaskListEvent re =
			new RefreshiManagerTaskListEvent();
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

		public static void refreshLocaliManagerTaskList()
	{
		// Only the local registry is refreshed; spreading the refresh to other servers is left to
		// refreshiManagerTaskList.
		Registry.refreshGlobalRegistry();
	}




	// Community Memberships:




	// These methods can be called from anywhere:
	public static void refreshPortalGadgets( String[] saSendToServers ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshPortalGadgets" );

		// First, call locally:
		boolean bCallLocal = true;
		// A null list means every server: the local refresh always runs and the event is posted as
		// a broadcast; with a list, the local refresh runs only if one entry is a local URL. An
		// empty array refreshes nothing locally.
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalPortalGadgets();
		}

		// Next, send an event to any other servers:
		RefreshPortalGadgetEvent re = new RefreshPortalGadgetEvent( null );
		// The local copy is refreshed before the event is posted, so this server is current before
		// any other server is told to refresh.
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	/**
	 * Unlike the overload taking a server list, this refreshes only the local server and posts no
	 * event.
	 */
	public static void refreshPortalGadgets() throws PortalDirectoryException
	{
		refreshLocalPortalGadgets();
	}

	// These methods must be called only for 'local' operations:
	public static void refreshLocalPortalGadgets() throws PortalDirectoryException
	{
		// Before the configuration object exists, refreshing is a no-op.
		if ( m_pco != null )
		{
			m_pco.refreshGadgetConfig( m_portalConnection );
		}
	}

	// These methods can be called from anywhere:
	public static void refreshPortalGadget( String sObjectDN ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshPortalGadget" );

		// First, call locally:
		refreshLocalPortalGadget( sObjectDN );

		// Regenerate resource file maps:
		ResourceFileManager.rebuildResourceFileMaps();

		// Next, send an event to any other servers:
		RefreshPortalGadgetEvent re = new RefreshPortalGadgetEvent( sObjectDN );
		PortalEventManager.postEvent( re, true );
	}

	// These methods must be called only for 'local' operations:
	public static void refreshLocalPortalGadget( String sObjectDN ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshLocalPortalGadget" );

		if ( m_pco != null )
		{
			m_pco.refreshGadgetConfig( m_portalConnection, sObjectDN );
		}
	}

	// These methods can be called from anywhere:
	public static void refreshPortalSettings( String[] saSendToServers ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshPortalSettings" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalPortalSettings();
		}

		// Next, send an event to any other servers:
		RefreshPortalSettingsEvent re = new RefreshPortalSettingsEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	/**
	 * With a null list the local settings are always refreshed and the event is broadcast to all
	 * servers.
	 */
	public static void refreshPortalSettings() throws PortalDirectoryException
	{
		refreshPortalSettings( null );
	}

	// These methods must be called only for 'local' operations:
	public static void refreshLocalPortalSettings() throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshLocalPortalSettings" );

		// Parameters are refreshed before settings and public services are read from them; the
		// steps after this block run even when no configuration object exists.
		if ( m_pco != null )
		{
			m_pco.refreshParameters( m_portalConnection );
			m_pco.readSettings( m_portalConnection );
			m_pco.readPublicServices( m_portalConnection );
		}

		refreshProperties();
		readInheritCacheTimeout();

		PortalLang.setupPortalLang();

		GadgetManager.refreshPortalSettingDependencies();

		updateLocalPortalLocation();

		// clear cached custom inheritance providers:
		m_vCustomInheritanceProviders = null;
	}

	public static void refreshLoggingManager( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshLoggingManager" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalLoggingManager();
		}

		// Next, send an event to any other servers:
		RefreshLoggingManagerEvent re = new RefreshLoggingManagerEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalLoggingManager()
	{
		LoggingManager.refresh();
	}

	public static void refreshSnmpManager( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshSnmpManager" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalSnmpManager();
		}

		// Next, send an event to any other servers:
		RefreshSnmpManagerEvent re = new RefreshSnmpManagerEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalSnmpManager()
	{
		SnmpTrapManager.refresh();
	}

	public static void refreshStatBroker( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshStatBroker" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalStatBroker();
		}

		// Next, send an event to any other servers:
		RefreshStatBrokerEvent re = new RefreshStatBrokerEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalStatBroker()
	{
		StatBroker.refresh();
	}

	public static void refreshSyncGadgets( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshSyncGadgets" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalSyncGadgets();
		}

		// Next, send an event to any other servers:
		RefreshSyncGadgetsEvent re = new RefreshSyncGadgetsEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalSyncGadgets()
	{
		GadgetInstaller.SyncGadgets( m_portalConnection, true );
	}

	public static void refreshSkinCache( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshSkinCache" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalSkinCache();
		}

		// Next, send an event to any other servers:
		RefreshSkinCacheEvent re = new RefreshSkinCacheEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalSkinCache()
	{
		ResourceFileManager.rebuildResourceFileMaps();
	}

	public static void refreshStylesheetCache( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshStylesheetCache" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalStylesheetCache();
		}

		// Next, send an event to any other servers:
		RefreshStylesheetCacheEvent re = new RefreshStylesheetCacheEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalStylesheetCache()
	{
		GadgetManager.getRenderer().clearStylesheetCache();
	}

	public static void refreshInheritCache( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshInheritCache" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			clearInheritCache();
		}

		// Next, send an event to any other servers:
		RefreshInheritCacheEvent re = new RefreshInheritCacheEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void clearInheritCache()
	{
		if ( m_hmInheritCache != null )
		{
			// The null check runs outside the lock, so a cache created or replaced after the check
			// is not cleared by this call; the public cache is always cleared because it is
			// created at class load.
			synchronized (m_hmInheritCacheSync)
			{
				m_hmInheritCache.clear();
			}
		}

		synchronized (m_hmPublicSync)
		{
			m_hmPublicInheritCache.clear();
		}
	}

	public static void clearInheritCache( String sObjectDN )
	{
		// Cache keys are lower-cased DNs, so differently cased spellings of one DN hit the same
		// entry; a null DN throws NullPointerException here.
		String sKey = sObjectDN.toLowerCase();
		if ( m_hmInheritCache != null )
		{
			HashMap hmObjectCache = (HashMap)m_hmInheritCache.get( sKey );
			if ( hmObjectCache != null )
			{
				// Only the per-object map is cleared, under its own lock, and its entry stays in
				// the outer cache; the public inheritance cache is left as is.
				synchronized (hmObjectCache)
				{
					hmObjectCache.clear();
				}
			}
		}
	}

	// Returns the hash code of a newly created GUID:
	public static int getGUIDAsInt()
	{
		GUID guid = new GUID();
		String sGUID = guid.toString();
		return sGUID.hashCode();
	}

	// Forces rereading of inheritance by removing the saved inheritance objects from the session:
	public static void removeSavedInheritance( PortalSession session )
	{
		if ( Debug.isLoggable( 1 ) )
			Debug.log( "ConfigManager", 1, "Removing saved config from the session to force rereading from LDAP." );

		// Names are collected first and removed afterwards, so the session is never changed while
		// its attribute names are being enumerated.
		Vector vRemoveAttributes = new Vector();
		// remove all "ConfigManager.Inheritance" object from this user from the session:
		String sTemp = null;
		boolean bLoop = true;
		// The enumeration can fail if another request changes the session attributes while it is
		// read; the whole scan is then retried until one pass completes without that exception.
		while ( bLoop )
		{
			bLoop = false;
			try
			{
				// Collect the names of all the ConfigManager.Inheritance objects:
				Enumeration e = session.getAttributeNames();
				while ( e.hasMoreElements() )
				{
					sTemp = (String) e.nextElement();
					if ( sTemp.startsWith( "ConfigManager.Inheritance" ) )
					{
						// A retried pass adds names already found by a failed pass, so the vector
						// can hold duplicates; removing an already removed attribute is harmless.
						vRemoveAttributes.add( sTemp );
					}
				}
			}
			catch( ConcurrentModificationException ex )
			{
				// ignore and retry
				bLoop = true;
			}
		}
		// Actually remove them:
		Enumeration eremove = vRemoveAttributes.elements();
		while ( eremove.hasMoreElements() )
		{
			sTemp = (String) eremove.nextElement();
			session.removeAttribute( sTemp );
		}

		// Clear off AdminAPI caches
		AdminAPI.clearCachedHasAdminAccess(session);
	}


	public static void createNewUser( GadgetInstance gi, String userDN, Vector attrs )
		throws PortalDirectoryException
	{
		m_portalConnection.createObject( userDN, PortalConnection.getUserClass(), attrs );
	}


	// Whether LDAP over SSL is enabled:
	public static boolean useDirectorySSL()
	{
		boolean bRet = false;
		// Only the text "true" in any letter case enables SSL; a missing property defaults to
		// "false".
		String sTemp = ConfigManager.getProperty( "System.DirectorySSL", "false" );
		if ( sTemp.equalsIgnoreCase( "true" ) )
		{
			bRet = true;
		}
		return bRet;
	}

	public static boolean useDirectorySSL(String sDirectory)
	{
		boolean bRet = false;
		// Looks up the per-directory flag by its exact key; a directory with no entry counts as
		// not using SSL.
		String sTemp = (String) m_hmDirectorySSL.get(sDirectory);
		if ( sTemp != null && sTemp.equalsIgnoreCase( "true" ) )
		{
			bRet = true;
		}
		return bRet;
	}

	public static Vector getServiceAssignments()
	{
		if ( m_pco != null )
		{
			return m_pco.getServiceAssignments();
		}
		// Callers get a fresh empty vector rather than null when configuration has not been
		// loaded.
		return new Vector();	// empty;
	}

	public static Vector getAuthenticatedServiceAssignments()
	{
		if ( m_pco != null )
		{
			return m_pco.getAuthenticatedServiceAssignments();
		}
		return new Vector();	// empty;
	}

	public static long getServiceAssignmentsTimestamp()
	{
		if ( m_pco != null )
		{
			return m_pco.getServiceAssignmentsTimestamp();
		}
		return 0;
	}

	public static String getPublicUserName()
	{
		if ( m_pco != null )
		{
			return m_pco.getPublicUserName();
		}
		return "";
	}

	public static String getPublicUserPassword()
	{
		if ( m_pco != null )
		{
			return m_pco.getPublicUserPassword();
		}
		return "";
	}

	public static Vector getPortalContainers()
	{
		if ( m_pco != null )
		{
			return m_pco.getPortalContainers();
		}
		// Unlike the other accessors this returns null when no configuration object exists, so
		// callers must check for it.
		return null;
	}

	public static String[] getLoginAttributes()
	{
		// No null check: this throws NullPointerException if called before configuration is
		// loaded.
		return m_pco.getLoginAttributes();
	}

	public static Locale getSystemLocale()
	{
		String sLang = getPortalSetting( "Portal Language", "en" );
		String sCountry = getPortalSetting( "Portal Country", "" );
		// A new Locale is built only when the configured language or country differs from the
		// cached one, otherwise the same instance is returned. Defaults are "en" with no country.
		if ( !sLang.equals( m_locPortal.getLanguage() ) || !sCountry.equals( m_locPortal.getCountry() ) )
		{
			m_locPortal = new Locale( sLang, sCountry );
		}

		return m_locPortal;
	}

	public static ResourceBundle getResourceBundle()
	{
		return m_res;
	}

	// Returns the resource bundle for the session's first locale, or the default bundle:
	public static ResourceBundle getUserResourceBundle( PortalSession session )
	{
		ResourceBundle res = null;
		Locale[] locUser = (Locale[])session.getAttribute( "PORTAL_LOCALES" );
		if ( locUser != null && locUser.length > 0 )
		{
			res = (ResourceBundle)m_hmUserResourceBundle.get( locUser[0] );
			// Double-checked lookup: the unsynchronized read avoids locking on a hit, and the
			// second read under the lock stops two threads loading and storing the same bundle.
			if ( res == null )
			{
				// try again from a synchronized block of code:
				synchronized (m_hmUserResourceBundle)
				{
					res = (ResourceBundle)m_hmUserResourceBundle.get( locUser[0] );
					if ( res == null )
					{
						res = ResourceBundle.getBundle( "com.novell.nps.configManager.ConfigManagerRes", locUser[0] );
						if ( res != null )
							m_hmUserResourceBundle.put( locUser[0], res );
					}
				}
			}
		}

		// Sessions without locales, or whose bundle could not be found, fall back to the default
		// bundle.
		if ( res == null )
			res = m_res;

		return res;
	}

	/** Retrieves communities for an object, so
	 *   the object can inherit schemes assigned to each community.
	 * @return Vector with all the scheme inheritance objects
	 */
	public static Vector getObjectPortalCommunities( PortalConnection pc, String sObjectDN  ) throws PortalDirectoryException
	{
		// Results from the accept list come first, then the assign list; a community in both lists
		// contributes its schemes twice.
		Vector vInherit = new Vector();
		Vector vCmInherit = null;

		// First, get accept list:
		vCmInherit = getCommunitiesInheritances( pc, sObjectDN, "bhCmAcceptList" );
		if ( vCmInherit != null )
			vInherit.addAll( vCmInherit );

		// Besides 'accept list', we need to get communities from 'assign list':
		vCmInherit = getCommunitiesInheritances( pc, sObjectDN, "bhCmAssignList" );
		if ( vCmInherit != null )
			vInherit.addAll( vCmInherit );

		return vInherit;
	}

	private static Vector getCommunitiesInheritances( PortalConnection pc, String sObjectDN, String sAttr ) throws PortalDirectoryException
	{
		// The loop below calls size() on this result with no null check, so the connection must
		// return a vector, not null.
		Vector vCmGUIDList = pc.readMultiStringAttribute( sObjectDN, sAttr );

		Vector vInherit = new Vector();
		Object obj = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;
		CommunityConfig cmConfig = null;
		String sCmGUID = null;
		Vector vSchGUIDList = null;
		String sSchGUID = null;
		for (int i=0; i<vCmGUIDList.size(); i++) {
			sCmGUID = (String) vCmGUIDList.elementAt(i);
			cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
			// Unknown GUIDs and project communities contribute nothing.
			if (cmConfig==null || cmConfig instanceof ProjectConfig ) continue; // projects are skipped
			vSchGUIDList = cmConfig.getGUIDList();
			if (vSchGUIDList!=null) {
				for (int j=0; j<vSchGUIDList.size(); j++) {
					sSchGUID = (String) vSchGUIDList.elementAt(j);
					obj = m_pco.lookupPortalScheme(sSchGUID);
					// Only page and theme schemes add inheritance objects; lookups that fail or
					// return other types are ignored.
					if (obj instanceof PageConfig) {
						pageConfig = (PageConfig) obj;
						vInherit.add(pageConfig.getInheritance());
					} else if (obj instanceof ThemeConfig) {
						themeConfig = (ThemeConfig) obj;
						vInherit.add(themeConfig.getInheritance());
					} // other scheme types are not inherited
				} // end-for loop
			} // end if-sched-list-not-null
		} // end for loop

		return vInherit;
	}

	/** Retrieves the user's community membership info.
	 *  @return Returns a Hashtable with the community GUIDs as the unique keys,
	 *   and as each value an Integer bitmap with each bit representing a different
	 *   membership type (see CM_MEMBER_TYPE_* values above).
	 */
	public static Hashtable getCommunityMemberships( PortalSession session ) throws PortalDirectoryException
	{
		// Each value is the OR of the membership bits found for that GUID; for example a community
		// both accepted (2) and owned (8) maps to 10.
		Hashtable htMem = new Hashtable();

		PortalConnection pc = AuthenticationManager.getConnection( session );

		Vector vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmInviteList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_INVITATION );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmApprovedList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_APPROVED );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmDeniedList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_DENIED );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmAcceptList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_ACCEPTED );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmAssignList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_ASSIGNED );

		vList = getCommunitiesOwned( session );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_OWNER );

		// check each dynamic group, and accept auto-assignments from the ones we match:
		DynamicGroupConfig dgc = null;
		Vector vDGCs = m_pco.getDynamicGroupsList();
		// Dynamic group matches are tested with the portal connection, not the user's, and add the
		// assigned bit to each listed community.
		for ( int i = 0; i < vDGCs.size(); i++ )
		{
			dgc = (DynamicGroupConfig)vDGCs.elementAt( i );
			if ( dgc.testMembership( m_portalConnection, pc.getUsername() ) )
			{
				vList = dgc.getCmAssignList();
				if ( vList != null )
					addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_ASSIGNED );
			}
		}

		return htMem;
	}

	private static void addMemberships( Vector vList, Hashtable htMem, int iBit )
	{
		String sGUID = null;
		Integer intTemp = null;

		for ( int i = 0; i < vList.size(); i++ )
		{
			sGUID = (String)vList.elementAt( i );
			intTemp = (Integer)htMem.get( sGUID );
			// Setting a bit that is already present leaves the value unchanged, so duplicate GUIDs
			// in a list are harmless.
			if ( intTemp == null )
				htMem.put( sGUID, new Integer( iBit ) );
			else
				htMem.put( sGUID, new Integer( iBit | intTemp.intValue() ) );
		}
	}

	public static Vector getCommunitiesOwned( PortalSession session )
	{
		Vector vCmOwned = new Vector();
		CommunityConfig cmConfig = null;

		PortalConnection pc = AuthenticationManager.getConnection( session );
		// Unauthenticated sessions own nothing and get an empty vector, never null.
		if ( pc.isAuthenticated() )
		{
			Vector vCmList = m_pco.getCommunityList();
			for ( int i = 0; i < vCmList.size(); i++ )
			{
				cmConfig = (CommunityConfig)vCmList.elementAt( i );
				// Project communities are never reported as owned, matching how inheritance skips
				// them.
				if ( !( cmConfig instanceof ProjectConfig ) )
				{
					if ( cmConfig.isOwner( pc.getUsername() ) )
					{
						vCmOwned.add( cmConfig.getGUID() );
					}
				}
			}
			return vCmOwned;
		}
		else
		{
			return vCmOwned;
		}
	}




    
    /**
     * Returns the GUIDs of projects whose owner list holds the session user. An unauthenticated
     * session gets an empty vector, not null.
     */
    public static Vector getProjectsOwned(PortalSession session) 
    {
        Vector    vOwned = new Vector();
        CommunityConfig     cmConfig = null;
        ProjectConfig       projConfig = null;
        
        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (pc.isAuthenticated())
        {
            Vector  vList =  m_pco.getCommunityList(); 
            for (int i=0; i<vList.size(); i++)
            {
                cmConfig = (CommunityConfig)vList.elementAt(i);
                if (cmConfig instanceof ProjectConfig)                
                {
                    projConfig = (ProjectConfig)cmConfig;
                    if (projConfig.isOwner(pc.getUsername()))
                        vOwned.add(projConfig.getGUID());
                }
            }
            return (vOwned);
        }
        else
        {
            return (vOwned);
        }
    }

    
    /**
     * Returns community GUIDs, excluding projects, type 3 entries and GUIDs that no longer resolve
     * to a config.
     */
    public static Vector getCommunityGUIDList() 
    {
        Vector  vList =  m_pco.getCommunityGUIDList();     
        String  sCmGUID = null;
        Vector  vRetList = new Vector();
        CommunityConfig     cmConfig = null;
        
        for (int i=0; i<vList.size(); i++)
        {   
            sCmGUID = (String)vList.elementAt(i);
            cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
            if (    (cmConfig != null) &&
                    ( !(cmConfig instanceof ProjectConfig)) &&
                    (cmConfig.getType() != 3)) 
                vRetList.add(sCmGUID);
        }

        return(vRetList);
    }


	/**
	 * Category "*" passes null to isCategoryMatch, meaning no category filter; "-" passes an empty
	 * list; any other value passes a one-element list. A null sCategory throws
	 * NullPointerException.
	 */
	public static Vector getCommunityGUIDList(String sCategory)
			throws PortalDirectoryException {
		Vector vRet = new Vector();
		Vector vList = m_pco.getCommunityList();

		Vector vCat = null;

		// check to see if these have '*' or null lists => don't match against
		// category
		if (!sCategory.equals("*")) {
			vCat = new Vector();
			if (!sCategory.equals("-")) {
				vCat.add(sCategory);
			}
		}
		if (vList != null) {
			CommunityConfig cmConfig = null;

			for (int i = 0; i < vList.size(); i++) {
				cmConfig = (CommunityConfig) vList.elementAt(i);

				// ignore projects
				if (!(cmConfig instanceof ProjectConfig)) {
					// check categories
					if (cmConfig.isCategoryMatch(vCat)) {
						// Type 3 entries are left out of the GUID list but are kept by
						// getCommunityList.
						if (cmConfig.getType() != 3) {
							vRet.add(cmConfig.getGUID());
						}
					}
				}
			}
			return (vRet);
		} else {
			return (vRet);
		}
	}

	/**
	 * Same category rules as the GUID variant, but returns the config objects themselves and does
	 * not drop type 3 entries.
	 */
	public static Vector getCommunityList(String sCategory) {
		Vector vRet = new Vector();
		Vector vList = m_pco.getCommunityList();

		Vector vCat = null;

		// check to see if these have '*' or null lists => don't match against
		// category
		if (!sCategory.equals("*")) {
			vCat = new Vector();
			if (!sCategory.equals("-")) {
				vCat.add(sCategory);
			}
		}
		if (vList != null) {
			CommunityConfig cmConfig = null;

			for (int i = 0; i < vList.size(); i++) {
				cmConfig = (CommunityConfig) vList.elementAt(i);

				// ignore projects
				if (!(cmConfig instanceof ProjectConfig)) {
					// check categories
					if (cmConfig.isCategoryMatch(vCat)) {
						vRet.add(cmConfig);
					}
				}
			}
			return (vRet);
		} else {
			return (vRet);
		}
	}

    /**
     * Only ProjectConfig entries count here, the reverse of getCommunityGUIDList; type 3 is still
     * excluded.
     */
    public static Vector getProjectGUIDList() 
    {
        Vector  vList =  m_pco.getCommunityGUIDList();     
        String  sCmGUID = null;
        Vector  vRetList = new Vector();
        CommunityConfig     cmConfig = null;
        ProjectConfig       projConfig = null;
        
        for (int i=0; i<vList.size(); i++)
        {   
            sCmGUID = (String)vList.elementAt(i);
            cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
            if (    (cmConfig != null) &&
                    (cmConfig instanceof ProjectConfig))
            {
                projConfig = (ProjectConfig)cmConfig;
                if (projConfig.getType() != 3) 
                    vRetList.add(sCmGUID);
            }
        }

        return(vRetList);
    } 

    /**
     * Returns null for unknown GUIDs and for projects, so callers cannot get a community manager
     * for a project.
     */
    public static CmConfigManager getCommunity(String    sCmGUID)
    {
        CmConfigManager     cmConfigMgr = null;
        
        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
        if (    (cmConfig != null) &&
                ( !(cmConfig instanceof ProjectConfig)))
             cmConfigMgr = new CmConfigManager(m_portalConnection, cmConfig);

        return(cmConfigMgr);
    } 

    /**
     * Returns null unless the GUID resolves to a ProjectConfig.
     */
    public static ProjConfigManager getProject(String    sProjGUID)
    {
        ProjConfigManager     projConfigMgr = null;
        
        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sProjGUID);
        if (    (cmConfig != null) &&
                ( cmConfig instanceof ProjectConfig))
        {
             projConfigMgr = new ProjConfigManager(m_portalConnection, (ProjectConfig)cmConfig);
        }

        return(projConfigMgr);
    } 

    /**
     * Creation needs an authenticated session, the portal-wide "Community Creation" setting to be
     * non-zero, and, when the user's inherited directory config has it, "Allow Users to Create
     * Communities" to be non-zero. An unauthenticated call returns silently instead of throwing.
     */
    public static void createCommunity(
                                       PortalSession    	session,
                                       CommunityConfig      cmConfig
                                       ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (!pc.isAuthenticated())
            return;

        if (getSingleIntSetting("Community Creation", 0) == 0)
        {            
            ResourceBundle  res = getUserResourceBundle(session);
            throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
        }		

        // check with user settings too
        Inheritance   inherit = buildMyPage(session);
        if (inherit != null)
        {
            // Defaults to allowed, so a user with no directory config or no such setting is not
            // blocked.
            int iValue = 1;

            ConfigData cd = inherit.getDirectoryConfig();
            if (cd != null)
            {
                iValue = cd.getSingleIntSetting("Allow Users to Create Communities", 1);
            }

            if (iValue == 0)
            {
                ResourceBundle  res = getUserResourceBundle(session);
                throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
            }
        }
 
        // The creating user becomes the sole owner before the object is written, so the owner list
        // is stored with it.
        Vector vOwners = new Vector();
        vOwners.add(pc.getUsername());

        cmConfig.setOwnerList(vOwners);

        // The directory write uses the shared portal connection, not the user's, so the user needs
        // no write rights on the container.
        createCommunity(m_portalConnection, cmConfig);

        // The new community is looked up again by GUID so the creator can join it; if the refresh
        // did not make it visible, the join is skipped and only logged.
        CmConfigManager cmConfigMgr = getCommunity(cmConfig.getGUID()); 
        if (cmConfigMgr != null)
        {
            cmConfigMgr.join(session);
        }
        else
        {
            if (Debug.isLoggable(3))
                Debug.log("ConfigManager", 3,
                    "Community not found after being created."); //$NON-NLS-1$
        }
    } 

    /**
     * Throws when no community container is configured. The DN is made unique under the container
     * from "Community" plus the name, so two communities with the same name do not collide.
     */
    public static void createCommunity(
                                       PortalConnection pc, 
                                       CommunityConfig  cmConfig
                                       ) throws PortalDirectoryException
    {
        if (Debug.isLoggable(3))
            Debug.log("ConfigManager", 3,
                "createCommunity"); //$NON-NLS-1$

        String  sContainer = m_pco.getCommunityContainer();

        if (sContainer == null || sContainer.length() == 0)
            throw new PortalDirectoryException(m_res.getString("Create_Comm_Disabled")); //$NON-NLS-1$

        String          sName = cmConfig.getName();
        String          sCommunityDN = pc.getUniqueDN("Community"+sName,sContainer); //$NON-NLS-1$

        cmConfig.createObject(pc, sCommunityDN, getPCOFDN());		
        cmConfig.writeConfigSettings(pc);

        // Refreshing the cache makes the new object visible to later lookups by GUID.
        refreshPortalCommunity(sCommunityDN);
    } 


    /**
     * Unlike createCommunity, the project DN uses the bare name, user-level creation settings are
     * not consulted, and the owner is added after the object is written rather than set
     * beforehand.
     */
    public static void createProject(
                                       PortalSession    session,
                                       ProjectConfig      projConfig
                                       ) throws PortalDirectoryException
    {
        if (Debug.isLoggable(3))
            Debug.log("ConfigManager", 3,
                "createProject"); //$NON-NLS-1$

        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (!pc.isAuthenticated())
            return;

        if (getSingleIntSetting("Community Creation", 0) == 0)
        {            
            ResourceBundle  res = getUserResourceBundle(session);
            throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
        }      

        String  sContainer = m_pco.getCommunityContainer();
        if (sContainer == null || sContainer.length() == 0)
        {
            ResourceBundle  res = getUserResourceBundle(session);
            throw new PortalDirectoryException(res.getString("Create_Comm_Disabled")); //$NON-NLS-1$
        }

        String              sName = projConfig.getName();
        String              sCommunityDN = m_portalConnection.getUniqueDN(sName, sContainer);

        projConfig.createObject(m_portalConnection, sCommunityDN, getPCOFDN());		
        projConfig.writeConfigSettings(m_portalConnection);
        projConfig.addOwner(m_portalConnection, pc.getUsername());

        m_pco.refreshPortalCommunity(m_portalConnection, sCommunityDN);

        // Assumes the refreshed project is found; a failed lookup here throws a
        // NullPointerException instead of being logged.
        ProjConfigManager projConfigMgr = getProject(projConfig.getGUID());
        projConfigMgr.join(session);
    } 

    /**
     * Projects are removed by the same path as communities, so the owner check and cleanup are
     * identical.
     */
    public static void removeProject(
                                      PortalSession     session,
                                      String            sProjGUID
                                     ) throws PortalDirectoryException
    {
        removeCommunity(session, sProjGUID);   
    }
    
    
    /**
     * Does nothing when the session is not authenticated or the GUID is unknown; otherwise only a
     * listed owner may remove it, and the removal itself runs on the shared portal connection
     * rather than the user's.
     */
    public static void removeCommunity(
                                      PortalSession     session,
                                      String            sCmGUID
                                      ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        if (!pc.isAuthenticated())
            return;

        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
        if (cmConfig != null)
        {            
            // check for owner list
            if (!cmConfig.isOwner(pc.getUsername()))
            {
                ResourceBundle  res = getUserResourceBundle(session);
                throw new PortalDirectoryException(res.getString("Not_Community_Owner")); //$NON-NLS-1$
            }
 
            removeCommunity(m_portalConnection, sCmGUID);
        }

    } 

    /**
     * Removes a community with no owner or authentication check; the session overload performs
     * those checks before calling here.
     */
    public static void removeCommunity(
                                      PortalConnection  pc,
                                      String            sCmGUID
                                      ) throws PortalDirectoryException
    {
        String        sTemp = null;

        if (Debug.isLoggable(3))
            Debug.log("ConfigManager", 3,
                "removeCommunity"); //$NON-NLS-1$

        CommunityConfig cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
        if (cmConfig != null)
        {
             // remove/delete files
            int iDelete = getIntPortalSetting("Community File Delete", 1);
            if (iDelete == 1)
                 NPSFile.deleteAllCmFiles(cmConfig.getConfigSettings(), sCmGUID);

            Vector          vList = null;
            PageConfig      pageConfig = null;
            ThemeConfig     themeConfig = null;
            PageSetConfig   psConfig = null;
			
			// Each page, theme and page set is removed through the caller's connection, then its
			// cached scheme is refreshed by FDN and GUID so stale entries are dropped.
			vList = cmConfig.getPageList();
			for(int i=0; i<vList.size(); i++)
			{
				pageConfig = (PageConfig) vList.elementAt(i);
				m_pco.removePortalScheme(pc, pageConfig.getGUID());
				refreshPortalScheme(pageConfig.getFDN(), pageConfig.getGUID());	
				
			}
			vList = cmConfig.getThemeList();
			for(int i=0; i<vList.size(); i++)
			{
				themeConfig = (ThemeConfig) vList.elementAt(i);
				m_pco.removePortalScheme(pc, themeConfig.getGUID());
				refreshPortalScheme(themeConfig.getFDN(), themeConfig.getGUID());
			}

            vList = cmConfig.getPageSetList();
            for(int i=0; i<vList.size(); i++)
            {
                psConfig = (PageSetConfig) vList.elementAt(i);
                m_pco.removePortalScheme(pc, psConfig.getGUID());
                refreshPortalScheme(psConfig.getFDN(), psConfig.getGUID());
            }

            // The community object itself is removed only after its pages, themes and page sets,
            // while cmConfig still holds their lists; user references are cleaned up afterwards.
            m_pco.removePortalCommunity(pc, sCmGUID);

            // check for any assigned
            vList = new Vector();


            // Builds an LDAP OR filter matching any user whose accept, assign, invite, approved or
            // denied list holds this GUID, e.g. "(|(bhCmAcceptList=G)(bhCmAssignList=G)...)". The
            // capacity is a size hint only; the buffer grows if the text runs longer.
            StringBuffer sb = new StringBuffer(100+sCmGUID.length()*5);
            sb.append("(|"); //$NON-NLS-1$
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmAcceptList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmAssignList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmInviteList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$ 
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmApprovedList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$ 
            sb.append("("); //$NON-NLS-1$
            sb.append("bhCmDeniedList");
            sb.append("="); //$NON-NLS-1$
            sb.append(sCmGUID);
            sb.append(")"); //$NON-NLS-1$ 
            sb.append(")"); //$NON-NLS-1$
            String sFilter = sb.toString();
 
            // Each returned element is cast to String and used as the object name for attribute
            // removal, so the search must yield names rather than config objects.
            vList = AdminAPI.searchPortal(pc, 2, sFilter, 2);
            // remove from each user
            for (int i=0; i<vList.size(); i++)
            {
                // All five list attributes are stripped from every matched user, even where only
                // one of them held the GUID.
                sTemp = (String)vList.elementAt(i);
                pc.removeStringAttribute(sTemp, "bhCmAcceptList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmAssignList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmInviteList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmApprovedList", sCmGUID);
                pc.removeStringAttribute(sTemp, "bhCmDeniedList", sCmGUID);
            }
        }
    }

    
    public static void removeCommunityInvitation(
                                      PortalSession session,
                                      String  sCmGUID
                                      ) throws PortalDirectoryException
    {
        // No authentication check is made here; the user name from the session connection is used
        // as is.
        PortalConnection pc = AuthenticationManager.getConnection(session);
        m_portalConnection.removeStringAttribute(
            pc.getUsername(),
            "bhCmInviteList",
            sCmGUID);
    }


    public static void removeCommunityMembership(
                                      PortalSession session,
                                      String  sCmGUID
                                      ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        m_portalConnection.removeStringAttribute(
            pc.getUsername(),
            "bhCmAcceptList",
            sCmGUID);
        // Saved inheritance is cleared because membership affects the user's built page settings.
        removeSavedInheritance(session);
    }


    /**
     * The assignment is removed only when the GUID no longer resolves to a community, so
     * assignments to existing communities cannot be dropped by the user here.
     */
    public static void removeCommunityAssignment(
                                      PortalSession session,
                                      String        sCmGUID
                                      ) throws PortalDirectoryException
    {
        if (!isValidCommunityGUID(sCmGUID))
        {
            PortalConnection pc = AuthenticationManager.getConnection(session);
            m_portalConnection.removeStringAttribute(
                pc.getUsername(),
                "bhCmAssignList",
                sCmGUID);
            removeSavedInheritance(session);
        }
    }

 
    public static void removeCommunityProcessedRequest(
                                                      PortalSession session,
                                                      String  sCmGUID,
                                                      boolean   bApproved
                                                      ) throws PortalDirectoryException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        // Approved and denied requests are kept in separate attributes, so the flag must match the
        // list the entry was recorded in.
        if (pc.isAuthenticated())
        {
            String sAttr = null;

            if (bApproved)
                sAttr = "bhCmApprovedList";
            else
                sAttr = "bhCmDeniedList";
            
            m_portalConnection.removeStringAttribute(pc.getUsername(),sAttr, sCmGUID);
        }
    }

    
    
    /**
     * Returns null before the PCO is set; the other accessors use m_pco directly and would throw
     * instead.
     */
    public static String getCommunityContainer()
    {
        if (m_pco != null)
            return(m_pco.getCommunityContainer());
        else
            return (null);
    }

	public static String getSchemeContainer()
	{
		String sContainer = null;

		String sDN = getPCOFDN();
		sContainer = PortalConnection.getObjectParent(sDN);

		return(sContainer);
	}

	/**
	 * Tasks live in an "ou=Tasks" child of the PCO's parent container, e.g. a parent "o=portal"
	 * gives "ou=Tasks,o=portal".
	 */
	public static String getTaskContainer()
	{
		String sContainer = null;

		String sDN = getPCOFDN();
		sContainer = PortalConnection.getObjectParent(sDN);
		sContainer = "ou=Tasks,"+sContainer; //$NON-NLS-1$

		return(sContainer);

	}
    
    
	public static void setCredentials(
                                      PortalConnection pc, 
	                                  String    id1, 
	                                  String    id2,
	                                  Object    credentials, 
                                      String    key
	                                 ) throws SSException, PortalDirectoryException
    {
		AuthenticationManager.setCredentials(pc, getPCOFDN(), id1, id2, credentials, key);
    }
           
	/**
	 * Reads through the shared portal connection, while set and remove use the caller's
	 * connection.
	 */
	public static Object getCredentials(
                                        String            id1, 
                                        String            id2, 
                                        String            key
                                        ) throws SSException, PortalDirectoryException
    {
		return (AuthenticationManager.getCredentials(m_portalConnection, getPCOFDN(), id1, id2, key));
    }
           

    public static void removeCredentials(
                                         PortalConnection pc, 
                                         String id1, 
                                         String id2
                                         ) throws PortalDirectoryException
    {
		AuthenticationManager.removeCredentials(pc, getPCOFDN(), id1, id2);
    }
           
    public static Vector getCompleteUserPageList() 
    {
        return (getCompleteUserPageList(null));
    }
    
    public static Vector getCompleteUserPageList(String sFilterString) 
    {
        return(m_pco.getUserPageList(sFilterString));
    }

    public static Vector getPageList(PortalSession session) 
    {
        return (getPageList(session, null));
    }

    /**
     * Admins get the full list. Other users get only pages they own, and an unauthenticated user
     * gets an empty list.
     */
    public static Vector getPageList(PortalSession session, String sFilterString) 
    {
        if (AdminAPI.hasAdminAccess(session) )
        {
            return(m_pco.getPageList(sFilterString));
        }
        else 
        {
			Vector		vFilteredPages = new Vector();
	        Vector      vAllPages = m_pco.getPageList(sFilterString);
            if (vAllPages == null || vAllPages.size() == 0)
            {
				return(vFilteredPages);
            }
            else
            {
				PageConfig	tempPageConfig = null;
				for(Enumeration ePages = vAllPages.elements(); ePages.hasMoreElements();)
				{
					tempPageConfig = (PageConfig)ePages.nextElement();
                    PortalConnection pc = AuthenticationManager.getConnection(session);
                    if (pc.isAuthenticated())
                    {
                        String sUserDN = pc.getUsername();
                        if(tempPageConfig.isOwner(sUserDN))
                        {
                            vFilteredPages.add(tempPageConfig);
                        }
                    }
				}
			    return (vFilteredPages);
		    }
        }
    }

    public static Vector getThemeList(PortalSession session)
    {
        return (getThemeList(session, null));
    }

    /**
     * Same ownership filtering as getPageList, applied to themes.
     */
    public static Vector getThemeList(PortalSession session, String sFilterString)
    {
        if (AdminAPI.hasAdminAccess(session) )
        {
            return(m_pco.getThemeList(sFilterString));
        }
        else 
        {
			Vector		vFilteredThemes = new Vector();
	        Vector      vAllThemes = m_pco.getThemeList(sFilterString);
            if (vAllThemes == null || vAllThemes.size() == 0)
            {
				return(vFilteredThemes);
                
            }
            else
            {
				ThemeConfig	tempThemeConfig = null;
				for(Enumeration eThemes = vAllThemes.elements(); eThemes.hasMoreElements();)
				{
					tempThemeConfig = (ThemeConfig)eThemes.nextElement();
                    PortalConnection pc = AuthenticationManager.getConnection(session);
                    if (pc.isAuthenticated())
                    {
                        String sUserDN = pc.getUsername();
                        if(tempThemeConfig.isOwner(sUserDN))
                        {
                            vFilteredThemes.add(tempThemeConfig);
                        }
                    }
				}
			    return (vFilteredThemes);
            
		    }
        }
    }
    
    public static Vector getPageSetList() 
    {
        return (getPageSetList(null));
    }
    
    public static Vector getPageSetList(String sFilterString) 
    {
        return(m_pco.getPageSetList(sFilterString));
    }

    public static Vector getPortalGroupsList()
    {
        return(m_pco.getPortalGroupsList());
    }

    public static Vector getDynamicGroupsList()
    {
        return(m_pco.getDynamicGroupsList());
    }

    public static Vector getModulesList()
    {
        return(m_pco.getModulesList());
    }

    public static ModuleConfig getModule(String sID)
    {
        return (m_pco.getModule(sID));
    }

    public static boolean isValidCommunityGUID(String sGUID)
    {
        boolean     bRet = false;

        CommunityConfig  cmConfig = m_pco.lookupPortalCommunity(sGUID);
        if (cmConfig != null)
            bRet = true;

        return (bRet);
    }
	
	/**
	 * No default values are set, so the timeout has no preset value; it is admin-only and hidden
	 * from users.
	 */
	public static Setting getGadgetTimeoutAvailableSetting(PortalSession session) {
		ResourceBundle	res	=	getUserResourceBundle(session);
		
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("Gadget Timeout");
		tempSetting.setDescription(res.getString("Gadget_timeout_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setOverwriteable(false);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(false);
		tempSetting.setHideFromAdmin(false);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(100);
		tempSetting.setDisplayName(res.getString("Gadget_timeout_display_name"));
		tempSetting.setType(2);
		return tempSetting;
	}
	
	/**
	 * Defaults to "false"; configurable by admins only.
	 */
	public static Setting getHasHelpAvailableSetting(PortalSession session) {
		ResourceBundle	res	=	getUserResourceBundle(session);
		
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("Has Help");
		tempSetting.setDescription(res.getString("Gadget_has_help_description"));
		tempSetting.setRangeDescription(res.getString("true_or_false"));
		
		Vector	tempVector	=	new Vector();
		SettingValue	tempSV	=	new SettingValue("false"); //$NON-NLS-1$
		tempVector.add(tempSV);
		
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(true);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(false);
		tempSetting.setHideFromAdmin(false);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(101);
		tempSetting.setDisplayName(res.getString("Gadget_has_help_display_name"));
		tempSetting.setType(3);
		
		return tempSetting;
	}
	
	/**
	 * Defaults to "true"; configurable by admins only.
	 */
	public static Setting getAllowCopyingInPreferencesAvailableSetting(PortalSession session) {
		ResourceBundle	res	=	getUserResourceBundle(session);
		
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("Allow Copying In Preferences");
		tempSetting.setDescription(res.getString("Allow_copying_description"));
		tempSetting.setRangeDescription(res.getString("true_or_false"));
		
		Vector	tempVector	=	new Vector();
		SettingValue	tempSV	=	new SettingValue("true"); //$NON-NLS-1$
		tempVector.add(tempSV);
		
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(true);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(false);
		tempSetting.setHideFromAdmin(false);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(102);
		tempSetting.setDisplayName(res.getString("Allow_copying_display_name"));
		tempSetting.setType(3);
		return tempSetting;
	}
	
	/**
	 * Hidden from both admins and users, so it is stored but never shown in either settings view.
	 */
	public static Setting getHideImportTagAvailableSetting(PortalSession session) {
		Setting	tempSetting	=	new Setting();
		tempSetting.setName("com.novell.nps.configManager.LayoutSettings.componentID");
		tempSetting.setOverwriteable(true);
		tempSetting.setCumulative(false);
		tempSetting.setAdvanced(true);
		tempSetting.setAdminConfigurable(true);
		tempSetting.setUserConfigurable(true);
		tempSetting.setHideFromAdmin(true);
		tempSetting.setHideFromUser(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setOrder(103);
		tempSetting.setType(0);
		return tempSetting;
	}

   
	/**
	 * This hashmap stores sets of name-value pairs that are added to the portal properties.
	 */

	/**
	 * The PCO represents the base cache containing all the settings and portal objects.
	 * This is shared across all users.
	 */

	/**
	 * this contains the portal connection
	 */

	/**
	 * Caches of built hierarchies, keyed by filter string plus categories. They are created lazily
	 * and are never cleared here, so a key keeps returning the tree built on its first request.
	 */
	/**
	 * Holds serialized XML strings rather than trees. The key does not include the session, so the
	 * XML cached for one session's macro-parsed names is returned for later sessions with the same
	 * filter and categories.
	 */

	/**
	 * Read once from the directory and kept until a non-empty value is obtained. A failed read
	 * leaves it null so the next call retries.
	 */
	/**
	 * Null means not yet determined. It is set on first call to isDatastore and kept for the life
	 * of the class.
	 */

	/**
	 * Gets the complete page hierarchy.
	 * this will return the same hierarchy as the method below that
	 * takes a String parameter if that string is null.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompletePageHierarchy()
	{
		return getCompletePageHierarchy( null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages in the system that match the filter string.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompletePageHierarchy(String sFilterString)
	{
		return getCompletePageHierarchy( sFilterString, null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages in the system that match the filter string and categories.
	 * The built hierarchy is cached per filter string and categories.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompletePageHierarchy(String sFilterString, Vector vCategories)
	{
		// get all the pages from the pco
		Vector vPages = m_pco.getPageList(sFilterString);

		if(vPages == null || vPages.size() == 0)
			return null;

		// Lazy creation is not synchronized, so two first callers may each create a table and one
		// table's entries are lost.
		if(m_htTreeRoots == null)
			m_htTreeRoots = new Hashtable();

		DefaultMutableTreeNode tempRoot = null;
		StringBuffer sb = new StringBuffer(50);
		
		// The cache key joins the filter and each category with "::". A null or empty filter maps
		// to the same placeholder token, so both share one cache entry. For example, filter "abc"
		// with categories [x, y] gives "abc::x::y".
		if (sFilterString!=null && sFilterString.length()!=0)
			sb.append(sFilterString);
		else
			sb.append("ConfigManager.Inheritance.NullFilterString");
		
		// Null, empty and non-empty category vectors each get a distinct key suffix so they never
		// share a cached tree. Null uses the placeholder token, empty uses "0". A category
		// literally named "0" collides with the empty vector.
		if (vCategories == null)
		{
			sb.append("::");
			sb.append("ConfigManager.Inheritance.NullFilterString");
		}
		else if (vCategories.size() != 0)
		{
			for (int i =0; i < vCategories.size(); i++)
			{
				sb.append("::");
				sb.append((String)vCategories.elementAt(i));
			}
		}
		else
		{
			sb.append("::");
			sb.append("0");
		}

		String sHashString = sb.toString();
		
		// The page list is fetched before this lookup, so a cache hit still pays for getPageList.
		// An empty list returns null even when a tree is cached for the key.
		tempRoot = (DefaultMutableTreeNode)m_htTreeRoots.get(sHashString);

		if(tempRoot == null)
		{
			tempRoot = new DefaultMutableTreeNode();
			PageConfig tempPageConfig = null;

			Enumeration e = vPages.elements();
			while (e.hasMoreElements())
			{
				tempPageConfig = (PageConfig)e.nextElement();

				// Overlay pages are never placed in the hierarchy.
				if (!tempPageConfig.isPageOverlay())
				{
					if (tempPageConfig.isCategoryMatch(vCategories))
					{
						AdminAPI.addPageToHierarchy( tempRoot, tempPageConfig );
					}
				}
			}

			m_htTreeRoots.put(sHashString, tempRoot);
			return tempRoot;
		}
		else
		{
			return tempRoot;
		}
	}

	/**
	 * Gets the complete user page hierarchy as XML.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return String containing the XML of the page hierarchy.
	 */
	public static String getCompleteUserPageHierarchyXML(PortalSession session)
	{
		return getCompleteUserPageHierarchyXML(null, session);
	}

	/**
	 * Gets the complete user page hierarchy as XML.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return String containing the XML of the page hierarchy.
	 */
	public static String getCompleteUserPageHierarchyXML(String sFilterString, PortalSession session)
	{
		return getCompleteUserPageHierarchyXML(sFilterString, null, session); 
	}

	/**
	 * Gets the complete user page hierarchy as XML.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return String containing the XML of the page hierarchy.
	 */
	public static String getCompleteUserPageHierarchyXML(
		String sFilterString,
		Vector vCategories,
     PortalSession session)
	{
		String sXML = null;
 
		if(m_htUserTreeRootsXML == null)
			m_htUserTreeRootsXML = new Hashtable();

		StringBuffer sb = new StringBuffer(50);
		
		// Builds the same key format as the tree caches, so the XML cache and the tree cache stay
		// aligned per filter and categories.
		if (sFilterString!=null && sFilterString.length()!=0)
			sb.append(sFilterString);
		else
			sb.append("ConfigManager.Inheritance.NullFilterString");
		
		if (vCategories == null)
		{
			sb.append("::");
			sb.append("ConfigManager.Inheritance.NullFilterString");
		}
		else if (vCategories.size() != 0)
		{
			for (int i =0; i < vCategories.size(); i++)
			{
				sb.append("::");
				sb.append((String)vCategories.elementAt(i));
			}
		}
		else
		{
			sb.append("::");
			sb.append("0");
		}

		String sHashString = sb.toString();
		
		sXML = (String)m_htUserTreeRootsXML.get(sHashString);

		// On a miss, the user tree is built or fetched from its own cache, then serialized. The
		// null returns below leave nothing cached, so a later call tries again.
		if (sXML == null)
		{
			DefaultMutableTreeNode rootTree =
					getCompleteUserPageHierarchy(sFilterString, vCategories);
			if (rootTree == null)
			{
				return null;
			}
			Document domHierarchy = null;

			DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
			DocumentBuilder db=null;
			Element root=null;

			try
			{
				db= dbf.newDocumentBuilder();
				domHierarchy= db.newDocument();
				root = domHierarchy.createElement("PageHierarchy");
				domHierarchy.appendChild(root);
			}
			catch (ParserConfigurationException e)
			{
			    // A parser configuration failure yields null and nothing is stored, so every call
			    // retries the build.
			    if(Debug.isLoggable(3))
			    	Debug.log("ConfigManager", e);
			    return null;
			}			

			DefaultMutableTreeNode tempNode = null;

			// The root node itself carries no page, and only its children become top-level Page
			// elements.
			Enumeration eTopLevelNodes = rootTree.children();

			while (eTopLevelNodes.hasMoreElements())
			{
				tempNode = (DefaultMutableTreeNode)eTopLevelNodes.nextElement();

				addNodeToHierarchyXML(domHierarchy, root, tempNode, session);
			}

			sXML = XmlUtil.domToXML(domHierarchy, false, false);

			m_htUserTreeRootsXML.put(sHashString, sXML);
			return sXML;
		}
		else
		{
			return sXML;
		}
	}

	/**
	 * Recursively adds the specified treeNode, its child pages and its gadgets
	 * into the given XML hierarchy.
	 *
	 * @param domHierarchy the document containing the entire hierarchy
	 * @param parent the node to which the page element is appended
	 * @param treeNode the treeNode to add to the hierarchy
	 * @param session the user's session
	 */
	public static void addNodeToHierarchyXML(
		Document domHierarchy, 
		Node parent,
		DefaultMutableTreeNode treeNode,
		PortalSession session)
	{
		// if the node is null, return
		if (treeNode == null)
			return;

		PageConfig tempPageConfig = (PageConfig)treeNode.getUserObject();

		// if the pageconfig is null, return
		if (tempPageConfig == null)
			return;

		String sName = tempPageConfig.getName(session);
		// Falls back to the FDN when the localized name is missing or empty.
		if (sName==null || sName.length() == 0)
			sName = tempPageConfig.getFDN();

		if (sName != null)
		{
			// The name is escaped before macro parsing, so the "actualname" attribute holds the
			// escaped, unparsed text and "name" holds the parsed result.
			sName = XMLUtil.escape(sName);
		}

		// we will use the parsed version of the name (macros processed)
		String sDisplayName = NPSMacroParser.parseMacroString(sName, session, false);

		// no need to continue if we don't have a display name
		if (sDisplayName == null || sDisplayName.length() == 0)
			return;

		Scheme tempScheme = tempPageConfig.getScheme();

		Element newPage = domHierarchy.createElement("Page");
		newPage.setAttribute("name", sDisplayName);
		newPage.setAttribute("actualname", sName);
		newPage.setAttribute("id", tempScheme.getServiceName());
		newPage.setAttribute("uid", tempScheme.getUniqueID());
		newPage.setAttribute("priority", tempScheme.getPriority());
		if (tempScheme.isCommunity())
		{
			newPage.setAttribute("community", "y");
		}
		if (tempScheme.getUserAddedScheme())
		{
			newPage.setAttribute("useradded", "true");
		}

		parent.appendChild(newPage);
		
		DefaultMutableTreeNode childTreeNode = null;

		Enumeration eChildrenPages = treeNode.children();

		// Child pages are appended before gadgets, so within a Page element nested Page elements
		// come first, then Gadget elements.
		while (eChildrenPages.hasMoreElements())
		{
			childTreeNode = (DefaultMutableTreeNode)eChildrenPages.nextElement();

			addNodeToHierarchyXML(domHierarchy, newPage, childTreeNode, session);
		}

		Inheritance inheritance = tempPageConfig.getInheritance();
		if (inheritance == null)
			return;

		Vector gadgetAssignments = inheritance.getGadgetAssignments();
		if (gadgetAssignments == null)
			return;

    for (int i=0; i<gadgetAssignments.size(); i++)
    {
      GadgetAssignment gadgetAssignment =
          (GadgetAssignment) gadgetAssignments.get(i);
          
      // Gadget names are macro parsed but not escaped, unlike page names.
      String gadgetDisplayName = NPSMacroParser.parseMacroString(gadgetAssignment.getAssignmentName(), session, false); 
             
      Element gadgetElement = domHierarchy.createElement("Gadget");
      gadgetElement.setAttribute("id", gadgetAssignment.getServiceName());
      gadgetElement.setAttribute("uid", gadgetAssignment.getUniqueID());
      gadgetElement.setAttribute("name", gadgetDisplayName);
      newPage.appendChild(gadgetElement);
    }

		return;
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages which the user has access to.  This method will
	 * return the same thing as the method below which takes a
	 * filter string if that string is null.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompleteUserPageHierarchy()
	{
		return getCompleteUserPageHierarchy( null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompleteUserPageHierarchy( String sFilterString )
	{
		return getCompleteUserPageHierarchy( sFilterString, null );
	}

	/**
	 * Gets the complete page hierarchy.  This method will return
	 * all pages which the user has access to.
	 *
	 * @return DefaultMutableTreeNode representing the top page in the page hierarchy.
	 */
	public static DefaultMutableTreeNode getCompleteUserPageHierarchy(
		String sFilterString,
		Vector vCategories )
	{
		//get all the pages from the pco
		Vector vPages = m_pco.getUserPageList(sFilterString);
		if(vPages == null || vPages.size() == 0)
			return null;

		if(m_htUserTreeRoots == null)
			m_htUserTreeRoots = new Hashtable();

		DefaultMutableTreeNode tempRoot = null;
		StringBuffer sb = new StringBuffer(50);
		
		if (sFilterString!=null && sFilterString.length()!=0)
			sb.append(sFilterString);
		else
			sb.append("ConfigManager.Inheritance.NullFilterString");
		
		if (vCategories == null)
		{
			sb.append("::");
			sb.append("ConfigManager.Inheritance.NullFilterString");
		}
		else if (vCategories.size() != 0)
		{
			for (int i =0; i < vCategories.size(); i++)
			{
				sb.append("::");
				sb.append((String)vCategories.elementAt(i));
			}
		}
		else
		{
			sb.append("::");
			sb.append("0");
		}

		String sHashString = sb.toString();
		
		tempRoot = (DefaultMutableTreeNode)m_htUserTreeRoots.get(sHashString);

		if(tempRoot == null)
		{
			tempRoot = new DefaultMutableTreeNode();
			PageConfig tempPageConfig = null;

			Enumeration e = vPages.elements();
			while (e.hasMoreElements())
			{
				tempPageConfig = (PageConfig)e.nextElement();

				if (!tempPageConfig.isPageOverlay())
				{
					if (tempPageConfig.isCategoryMatch(vCategories))
					{
						// Unlike the complete hierarchy, this also drops pages whose scheme says
						// they should not be shown.
						if(tempPageConfig.getScheme().showPageInHierarchy())
						{
							AdminAPI.addPageToHierarchy( tempRoot, tempPageConfig );
						}
					}
				}
			}

			m_htUserTreeRoots.put(sHashString, tempRoot);
			return tempRoot;
		}
		else
		{
			return tempRoot;
		}
	}

    /**
     * Gets the page hierarchy which the user has access to.
     * @param session the user's session object
     * @return DefaultMutableTreeNode containing the hierarchy of pages the user has access to.
     */
    public static DefaultMutableTreeNode getPageHierarchy(PortalSession session)
    {
	return getPageHierarchy(session, null);
    }

    /**
     * Gets the page hierarchy which the user has access to.
     * @param session the user's session object
     * @return DefaultMutableTreeNode containing the hierarchy of pages the user has access to.
     */
    public static DefaultMutableTreeNode getPageHierarchy(
		PortalSession session,
		String sFilterString)
    {
	return getPageHierarchy(session, sFilterString, null);
    }

	/**
     * Gets the page hierarchy which the user has access to.
     * @param session the user's session object
	 * @param sFilterString
	 * @param vCategories
     * @return DefaultMutableTreeNode containing the hierarchy of pages the user has access to.
     */
    public static DefaultMutableTreeNode getPageHierarchy(
		PortalSession session,
		String sFilterString,
		Vector vCategories)
    {
	  // if the user has admin access return the complete page hierarchy
	  if(AdminAPI.hasAdminAccess(session))
	  {
	    return getCompletePageHierarchy(sFilterString, vCategories);
	  }
	  //get all the pages the user has access to
	  Vector vPages = getPageList(session, sFilterString);
	  if(vPages == null || vPages.size() == 0)
	    return null;

	  DefaultMutableTreeNode tempRoot = null;

	  tempRoot = new DefaultMutableTreeNode();

	  PageConfig tempPageConfig = null;
	  Enumeration e = vPages.elements();

	  while (e.hasMoreElements())
	  {
	    tempPageConfig = (PageConfig)e.nextElement();

	    if (!tempPageConfig.isPageOverlay())
	    {
			if (tempPageConfig.isCategoryMatch(vCategories))
			{
				AdminAPI.addPageToHierarchy( tempRoot, tempPageConfig );
			}
	    }
	  }

	  return tempRoot;
    }

    /**
     * Gets the community page name from the config settings.
     * The name is macro parsed.
     * @return the community page name
     */
    public static String getCommunityPageName(PortalSession session)
    {
	String sTemp = ConfigManager.getSingleSettingDisplayValue("Community Page Name", session);

	// if the community page name has not been set, set it to blank
	if (sTemp == null || sTemp.length() == 0)
	    sTemp = "";

	sTemp = NPSMacroParser.parseMacroString(sTemp, session, false);

	return sTemp;
    }
    
    public static String getLanguageString(Locale thisLoc, String sLanguageCode)
    {
	    // An unknown code yields a Locale whose display language is the code itself or empty, as
	    // Locale defines.
	    Locale tempLoc = new Locale(sLanguageCode, "");
	    return tempLoc.getDisplayLanguage(thisLoc);
    }

    public static String getLanguageCode(Locale loc)
    {
	    if (loc == null)
	        return null;

	    String sLanguageCode = "";
	    String sLanguage = loc.getLanguage();

	    if (sLanguage != null)
	    {
	        String possibleLang = sLanguage;

	        // Trims languages longer than two letters to their first two. For example, "deu"
	        // becomes "de", which is kept only if that is a known ISO 639 code. Unknown codes
	        // return "", and only a null locale returns null.
	        if(sLanguage.length() > 2)
	          possibleLang = sLanguage.substring(0,2);

	        List allLanguages = Arrays.asList(Locale.getISOLanguages());
	        if(allLanguages.contains(possibleLang))
	        {
	            sLanguageCode = possibleLang;
	        }
	    }

	    return sLanguageCode;
    }

	//////////////////////////////////////////////////////////////////
	// register public services methods
	//////////////////////////////////////////////////////////////////
	/**
	 * Registers a public service with the PCO.
	 * @param tempGA the public service
	 */
	public static void registerPublicService(GadgetAssignment tempGA)
	{
		m_pco.registerPublicService(tempGA);
	}

  public static void registerPublicServices(HashMap hmServices)
  {
    m_pco.registerPublicServices(hmServices);
  }

	/**
	 * Returns whether or not the public service is registered.
	 * @param sServiceName the service name
	 * @return true if the service is registered
	 */
	public static boolean isPublicServiceRegistered(String sServiceName)
	{
		return m_pco.isPublicServiceRegistered(sServiceName);
	}

  /**
   * Clears one or more public services.
   * @param sKey the key of the services to clear
   */
  public static void clearRegisteredPublicServices(String sKey)
  {
    m_pco.clearRegisteredPublicServices(sKey);
  }

  /**
   * Clears a public service.
   * @param sServiceName the service name
   */
  public static void clearRegisteredPublicService(String sServiceName)
  {
    m_pco.clearRegisteredPublicService(sServiceName);
  }

    /**
   * Common method for re-registering all public services.
   * @param hmServices the services to be registered
   * @param sKey the key of the services to delete
   */
  public static void reregisterPublicServices(HashMap hmServices, String sKey)
  {
    m_pco.reregisterPublicServices(hmServices, sKey);
  }

public static void registerAuthenticatedPublicService(GadgetAssignment tempGA)
	{
		m_pco.registerAuthenticatedPublicService(tempGA);
	}

  public static void registerAuthenticatedPublicServices(HashMap hmServices)
  {
    m_pco.registerAuthenticatedPublicServices(hmServices);
  }

	/**
	 * Returns whether or not the authenticated public service is registered.
	 * @param sServiceName the service name
	 * @return true if the service is registered
	 */
	public static boolean isAuthenticatedPublicServiceRegistered(String sServiceName)
	{
		return m_pco.isAuthenticatedPublicServiceRegistered(sServiceName);
	}

  /**
   * Clears one or more authenticated public services.
   * @param sKey the key of the services to clear
   */
  public static void clearRegisteredAuthenticatedPublicServices(String sKey)
  {
    m_pco.clearRegisteredAuthenticatedPublicServices(sKey);
  }

  /**
   * Clears an authenticated public service.
   * @param sServiceName the service name
   */
  public static void clearRegisteredAuthenticatedPublicService(String sServiceName)
  {
    m_pco.clearRegisteredAuthenticatedPublicService(sServiceName);
  }

    /**
   * Common method for re-registering all authenticated public services.
   * @param hmServices the services to be registered
   * @param sKey the key of the services to delete
   */
  public static void reregisterAuthenticatedPublicServices(HashMap hmServices, String sKey)
  {
    m_pco.reregisterAuthenticatedPublicServices(hmServices, sKey);
  }

  //////////////////////////////////////////////////////////////////
  // private service registration
  //////////////////////////////////////////////////////////////////
  public static void registerPrivateService(
      PortalSession session,
      GadgetAssignment tempGA)
  {
    if (session==null || tempGA==null)
      return;

    // Private services live in the session under "PrivateServices", mapping service name to
    // assignment.
    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if (hmPrivateServices == null)
    {
      hmPrivateServices = new HashMap();
      session.setAttribute("PrivateServices", hmPrivateServices);
    }

    GadgetAssignment registeredGA = (GadgetAssignment)
        hmPrivateServices.get(tempGA.getServiceName());
    // A service name already registered is replaced only by a lower priority number. For example,
    // 3 replaces 5, while 5 does not replace 3, and an equal priority keeps the existing entry.
    if (registeredGA == null)
    {
      // The get above sits outside the lock, so the check and the put are not atomic between
      // concurrent requests.
      synchronized(hmPrivateServices)
      {
        hmPrivateServices.put(tempGA.getServiceName(), tempGA);
      }
    }
    else if (tempGA.getIntPriority() < registeredGA.getIntPriority())
    {
      synchronized(hmPrivateServices)
      {
        hmPrivateServices.put(tempGA.getServiceName(), tempGA);
      }
    }

    // Re-set so session stores that track attribute writes see the change. Cached inheritance is
    // dropped because it depends on the registered services.
    session.setAttribute("PrivateServices", hmPrivateServices);
    removeSavedInheritance(session);
  }


  public static void registerPrivateServices(PortalSession session,
      HashMap hmServices)
  {
    // A null session is not checked here. With a non-empty map it fails on getAttribute.
    if(hmServices == null || hmServices.size()==0)
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if(hmPrivateServices == null)
    {
      hmPrivateServices = new HashMap();
      session.setAttribute("PrivateServices", hmPrivateServices);
    }

    HashMap hmNewPrivateServices = null;
    synchronized(hmPrivateServices)
    {
      // Merging into a clone and then copying back keeps the same map instance in the session, so
      // other holders of the reference see the new contents. The lock keeps readers that
      // synchronize on it from seeing the cleared map.
      hmNewPrivateServices = (HashMap)hmPrivateServices.clone();
      m_pco.registerServices(hmNewPrivateServices, hmServices);
      hmPrivateServices.clear();
      hmPrivateServices.putAll(hmNewPrivateServices);
      session.setAttribute("PrivateServices", hmPrivateServices);
    }
    removeSavedInheritance(session);
  }

  /**
   * Returns whether or not the private service is registered.
   * @param sServiceName the name of the service
   * @return boolean true if the service is registered, false otherwise
   */
  public static boolean isPrivateServiceRegistered(
      PortalSession session,
      String sServiceName)
  {
    if (session==null || sServiceName==null )
      return false;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if ( hmPrivateServices == null )
      return false;

    GadgetAssignment registeredGA = (GadgetAssignment)hmPrivateServices.get(sServiceName);
		if(registeredGA != null)
    {
			return true;
    }
		else
    {
			return false;
    }
  }

  /**
   * Clears one or more private services.
   * @param session the user's session
   * @param sKey the key of the services to clear
   */
  public static void clearRegisteredPrivateServices(
      PortalSession session,
      String sKey)
  {
    if (session == null)
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if(hmPrivateServices == null)
      return;

    synchronized(hmPrivateServices)
    {
      m_pco.clearServices(hmPrivateServices, sKey);
    }
    removeSavedInheritance(session);
  }

  public void clearRegisteredPrivateService(
      PortalSession session,
      String sServiceName)
  {
    if (session == null)
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if (hmPrivateServices == null)
      return;

    if (sServiceName == null)
      return;

    synchronized(hmPrivateServices)
    {
      hmPrivateServices.remove(sServiceName);
    }
    removeSavedInheritance(session);
  }


  /**
   * Common method for re-registering all private services.
   * @param session the user's session
   * @param hmServices the services to be registered
   * @param sKey the key of the services to delete
   */
  public static void reregisterPrivateServices(
      PortalSession session,
      HashMap hmServices,
      String sKey)
  {
    if((session == null) || (hmServices == null))
      return;

    HashMap hmPrivateServices =
        (HashMap)session.getAttribute("PrivateServices");
    if(hmPrivateServices == null)
    {
      hmPrivateServices = new HashMap();
      session.setAttribute("PrivateServices", hmPrivateServices);
    }

    synchronized(hmPrivateServices)
    {
      // Clears by key, then registers on a copy, and swaps the contents in one locked step, so no
      // synchronized reader sees a partly re-registered set.
      HashMap hmExistingServices = (HashMap)hmPrivateServices.clone();
      m_pco.clearServices(hmExistingServices, sKey);
      m_pco.registerServices(hmExistingServices, hmServices);
      hmPrivateServices.clear();
      hmPrivateServices.putAll(hmExistingServices);
    }
    removeSavedInheritance(session);
  }

	/**
	 * This method returns the directory tree name of this portal,
	 * or null when disconnected or when it can't be read.
	 */
	public static String getPortalTree()
	{
    // In disconnected mode no directory read is attempted, and the cached value is ignored.
    if ( PortalServlet.isDisconnected())
    {
      return null;
    }

		if(m_sPortalTree == null || m_sPortalTree.length() == 0)
		{
			try
			{
				m_sPortalTree =
						m_portalConnection.readStringAttribute("", "directoryTreeName");
			}
			catch(PortalDirectoryException pde)
			{
        Debug.log("ConfigManager", pde);
				return null;
			}
		}
		return m_sPortalTree;
	}

	public static boolean isPortalTree(String sTreeName)
	{
		String sPortalTree = getPortalTree();
		// Two nulls count as a match. When only one side is null it is not a match. Names
		// otherwise compare case-insensitively.
		if(sTreeName == null && sPortalTree == null)
		{
			return true;
		}
		else if(sTreeName == null)
		{
			return false;
		}
		else if(sPortalTree == null)
		{
			return false;
		}
		else
		{
			return sTreeName.equalsIgnoreCase(sPortalTree);
		}
	}

    /**
     * Returns the commander config data of the scheme.
     * @param sUniqueID the uniqueID of the scheme
     * @param sCommanderUniqueID the unique ID of the commander
     * @return the ConfigData associated with the commander
     */
    public static ConfigData getCommanderConfig(String sUniqueID, String sCommanderUniqueID)
    {
	// do some error checking just in case the strings passed in are bad
	if (sUniqueID == null || sUniqueID.length() == 0 ||
	    sCommanderUniqueID == null || sCommanderUniqueID.length() == 0)
	    return null;

	String sGUID = getObjectGUID(sUniqueID);
	if (sGUID == null)
	    return null;

	SchemeConfig tempSchemeConfig =
	    (SchemeConfig)lookupPortalScheme(sGUID);

	if(tempSchemeConfig == null)
	    return null;

	return tempSchemeConfig.getCommanderConfig(sUniqueID, sCommanderUniqueID);
    }

    /**
     * Returns the object guid given the uniqueID and returns null
     * if it is unable to for some reason
     * @param sUniqueID the object's uniqueID
     * @return String the object's GUID
     */
    public static String getObjectGUID(String sUniqueID)
    {
	String sGUID = null;

	try
	{
	    // The GUID is the prefix before the first ':'. For example, "abc:123" gives "abc". When
	    // there is no ':', indexOf returns -1, substring throws, and null is returned. A null id
	    // throws NullPointerException, which is not caught.
	    sGUID = sUniqueID.substring(0, sUniqueID.indexOf(':'));
	}
	catch(StringIndexOutOfBoundsException sioobe)
	{
	    return null;
	}

	return sGUID;
    }    

    /**
     * Retrieves the standard portal properties.
     * This will work without a PCO.  The values are read from the
     * PCO config settings and the stored portal properties.
     * @return Properties file containing all of the portal settings.
     */
    public static Properties getPortalProperties()
    {

    // m_hmProps is added after the PCO settings, so on a duplicate key the stored portal property
    // wins.
    Properties allProps = new ConfigProperties();		
   if (m_pco != null)
   {
      ConfigSettings cs = m_pco.getConfigSettings();
      allProps.putAll(cs.getSettingsHashMap());
   }
		
   if (m_hmProps != null)
   {
      allProps.putAll(m_hmProps);
   }

  return allProps;
 }

  public static boolean isDatastore()
  {
    if(m_bUsingDatastore != null)
      return m_bUsingDatastore.booleanValue();

    // Defaults to datastore. A directory read error keeps that default and is cached permanently
    // like a real answer.
    boolean bRet = true;

    //if the "treeRoot" exists under the "directoryTreeName" then we are
    //running on the file system
    try
    {
      String sTree = m_portalConnection.readStringAttribute( "", "directoryTreeName" );
      if(sTree!=null && sTree.length()>0)
      {
        Vector vList = m_portalConnection.readMultiStringAttribute(
            "t="+sTree, "objectClass");
        if(vList!=null)
        {
          // A "treeRoot" object class on the tree entry means file-system storage.
          if(PortalConnection.containsString(vList, "treeRoot")!=null)
            bRet = false;  //"treeRoot" present means fs is being used
        }
      }
    }
    catch(PortalDirectoryException pde)
    {
      Debug.log("ConfigManager", pde);
    }

    m_bUsingDatastore = new Boolean(bRet);
    return bRet;
  }

  /**
   * This method will figure out if RBS is installed by looking for values in
   * the bhCollectionList attribute on the Portal Container Object.  If any
   * values are present, this method will assume RBS installed.
   * @return true if RBS is installed, false if it is not.
   */
  public static boolean isRBSInstalled()
  {
      try
      {
          // Any value in bhCollectionList is taken as RBS being installed. A read error is treated
          // as not installed.
          Vector vList = m_portalConnection.readMultiStringAttribute(getPCOFDN(),
              "bhCollectionList");
          
          if (vList == null || vList.size() == 0)
              return false;
          
          return true;
      }
      catch (PortalDirectoryException pde)
      {
          Debug.log("ConfigManager", 1, "Error reading the bhCollectionList attribute to see if RBS is installed.");
          Debug.log("ConfigManager", 1, "Most likely RBS is not installed.  Exception:");
          Debug.log("ConfigManager", pde);
      }
      
      return false;
  }
}
