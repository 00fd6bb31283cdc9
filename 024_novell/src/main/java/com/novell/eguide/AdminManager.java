/*
 * Holds the web application's configuration as one shared instance, loaded from a properties file
 * under WEB-INF, and keeps daily usage counters. The constructor derives the file path and context
 * name from the startup properties, runs init to parse every setting into fields and lookup
 * tables, and then starts two endless background threads. One thread re-runs init whenever the
 * file's modification time changes. The other rolls the daily counters over once during the
 * midnight hour. setProperties, removeProperties and setTemplateColors write the whole property
 * set back to the file and re-run init, so the getters follow the file after every change.
 */
package com.novell.eguide;

import com.novell.eguide.admin.AdminConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;


/**
 * One instance per JVM, reached through getInstance; the private constructor is called only from
 * getInstance(LogInfo).
 */
public class AdminManager implements ServletConstants, AdminConstants {

    // Encapsulated properties
    private String m_sVersion = null;
    /**
     * Keys are lowercased DNs from AdminModifyUsers, each mapped to "true"; only the presence of a
     * key is ever tested.
     */
    private Hashtable m_hEditAdministrators = null;
    /**
     * Keys are lowercased DNs from AdminUsers, each mapped to "true"; isAdministrator and
     * getAdministrators read only the keys.
     */
    private Hashtable m_hAdministrators = null;
    /**
     * Maps an object class token, such as User taken from Search.User.Attributes, to a String
     * array; init then also puts each Search.User.Attributes token here, mapped to an Integer
     * holding its 1-based position.
     */
    private Hashtable m_hSearchAttributes = null;
    private Hashtable m_hListAttributes = null;
    private Hashtable m_hOrgChartAttributes = null;
    /**
     * Maps each search criteria token to an Integer giving its 1-based position in the pull-down
     * list.
     */
    private Hashtable m_hSearchCriteria = null;
    /**
     * Maps an object class token to the raw string value of its OrgChart.<class>.Enabled property;
     * isOrgChartEnabled parses it.
     */
    private Hashtable m_hOrgChartEnabled = null;
    /**
     * Parent and child tables hold the raw values of OrgChart.<class>.Parent and
     * OrgChart.<class>.Child, keyed the same way as the enabled table.
     */
    private Hashtable m_hOrgChartParent = null;
    private Hashtable m_hOrgChartChild = null;

    /**
     * Set once by getInstance(LogInfo) and never cleared.
     */
    private static AdminManager singleton = null;

    private boolean m_bAutoEdit = false;
    private boolean m_bFilterEmptyDetailValues = false;
    /**
     * Defaults to true, so self administration stays on when EnableSelfAdmin is absent from the
     * file.
     */
    private boolean m_bSelfAdmin = true;
    private boolean m_bDebug = false;

    private boolean m_bBrowserRememberPassword = false;
    private boolean m_bAllowSilentAuthentication = true;
    /**
     * Kept as a string of seconds; 648000 seconds is 7.5 days.
     */
    private String m_cookieExpirationTime = "648000";
    private boolean m_bForcedAuthentication = true;

    /**
     * The loaded property set, which is also what setProperties, removeProperties and
     * setTemplateColors write back to the file.
     */
    private Properties m_props = null;
    private String m_sBaseDir = null;
    private String m_sContext = null;

    private String m_sRenderType = "xsl";
    private String m_sThemeName = "default";
    private String m_sTemplateColors = "Novell-Management.colors.xml";
    private String m_sColorXML = null;
    private String m_sTemplatePath = null;
    private String m_sResourcePath = null;
    private String m_sWebAppHomePath = null;
    private String m_sCustomHomeURL = "http://www.vendor.example/products/eguide";

    private String m_sAuthenticationServer = "";
    private String m_sContextProxyDN = "";
    private String m_sContextProxyPassword = "";
    /**
     * Built in the constructor as <WebApp.Home.path>/WEB-INF/properties/eGuide.properties.
     */
    private String m_sPropertyPath = null;

    // Advanced search proxy authentication searchbase
    private String m_sProxyAuthSearchBase = "";

    /**
     * Row counts are kept as strings exactly as read, and are not checked to be numbers.
     */
    private String m_sDefaultSearchRows = "1";
    private String m_sAdvancedSearchRows = "2";

    /**
     * Keys are two-letter language codes taken from resource file names, each mapped to "true".
     */
    private Hashtable m_hSupportedLocales = null;
    private String m_sMailServer = "";
    private String m_sMailPort = "25";
    private String m_sMailTo = "";
    private String m_sMailFrom = "Novell eGuide";
    private String m_sMailSubject = "Attribute change notification";

    /**
     * Both flags are set on a first start or an empty AuthenticationServer, and are then
     * overridden by eGuideAdminAtStartUp and eGuideWizard when those properties exist.
     */
    private boolean m_adminStartUp = false;
    private boolean m_wizardSetUp = false;

    private String m_sLoginKey = "CN";

    // Class attributes
    private long m_lLastModified = -1;
    private final String EGUIDE_PROPERTY_DIR = "properties";
    private final String EGUIDE_PROPERTY_FILE = "eGuide.properties";
    private boolean m_bXSLDebug = false;

    private LogInfo m_log = null;

    // Traffic statistics
    private int m_iYesterdayDailyHits = -1;
    private int m_iYesterdayDailyListReadCount = -1;
    private int m_iYesterdayDailyDetailReadCount = -1;
    private int m_iYesterdayDailyOrgChartReadCount = -1;
    private int m_iYesterdayDailyEditCount = -1;
    private int m_iYesterdayDailySessionCount = -1;

    /**
     * The hit counter starts at 1 and is reset to 1, not 0, at each rollover; the other counters
     * restart at 0.
     */
    private int m_iDailyHits = 1;
    private int m_iDailyListReadCount = 0;
    private int m_iDailyDetailReadCount = 0;
    private int m_iDailyOrgChartReadCount = 0;
    private int m_iDailyEditCount = 0;
    private int m_iDailySessionCount = 0;

    /**
     * m_bAllowResetStats is true during hour 0, and m_bStatsReset limits the rollover to one per
     * midnight hour; it is cleared once the hour has passed.
     */
    private boolean m_bAllowResetStats = false;
    private boolean m_bStatsReset = false;

    // Attribute dividers
    private Hashtable m_hDivider = null;

    //Role-based security
    private String m_sEnableRBS = "false";
    private String m_sRoleDiscovery = "root";

    //Dynamic group support
    private String m_sEnableDGSupport = "false";
    private String m_sdynamicGroupDomain = "root";
    private String m_sdynamicGroupType = "DynamicGroupObjectsOnly";


    /**
     * Returns null, and only prints a warning, if getInstance(LogInfo) has not yet run.
     */
    public static AdminManager getInstance() {
        if (singleton == null) {
          System.out.println("Warning: AdminManager being referenced before initialized");
        }
        return singleton;
    }
    /**
     * The first call builds the instance from ServletClient's startup properties and starts both
     * threads; later calls ignore the log argument and return the same instance.
     */
    public static AdminManager getInstance(LogInfo log) {
        if (singleton == null) {
          singleton = new AdminManager(ServletClient.getStartupProperties(), log);
        }
        return singleton;
    }

    // Maintain constructor private
    private AdminManager(Properties props, LogInfo log) {
        m_log = log;
        //Set the server local members
        m_sBaseDir = props.getProperty("WebApp.Home.path");
        m_sTemplatePath = props.getProperty("Templates.path");
        m_sResourcePath = props.getProperty("Templates.Images.url");
        m_sWebAppHomePath = props.getProperty("WebApp.Home.path");
        m_sVersion = props.getProperty("version");
        m_log.logInfo(m_sVersion, "eGuide", "Version");
        // For example, a base of /srv/app gives /srv/app/WEB-INF/properties/eGuide.properties,
        // with File.separator between the parts.
        m_sPropertyPath = new StringBuffer(m_sBaseDir).append(File.separator).
                append("WEB-INF").append(File.separator).append(EGUIDE_PROPERTY_DIR).
                append(File.separator).append(EGUIDE_PROPERTY_FILE).
                toString();
        // The last '/' is searched for first, then the last backslash; for /srv/apps/guide the
        // context becomes "guide", and a trailing separator leaves it empty.
        int li = m_sBaseDir.lastIndexOf('/');
        if (li == -1) {
            li = m_sBaseDir.lastIndexOf('\\');
        }
        // Obtain the servlet context name for this instance
        m_sContext = m_sBaseDir.substring(li + 1);

        // init runs before the threads start, so m_lLastModified and every table exist before the
        // watcher makes its first timestamp comparison ten seconds later.
        init();

        // Neither thread is ever stopped; both loop for the life of the JVM.
        FilePropertyListener a = new FilePropertyListener(this);
        a.start();

        SearchesPerformed b = new SearchesPerformed(this);
        b.start();
    }

    /**
     * Rebuilds all settings from the file; fields are only assigned when their property is
     * present, so a property removed from the file keeps its last loaded value rather than its
     * default until restart.
     */
    private void init() {
        m_props = new Properties();
        File f = new File(m_sPropertyPath);
        // first start up
        if (!f.exists()) {
            m_wizardSetUp = true;
            m_adminStartUp = true;
            try {
                f.createNewFile();
            } catch (IOException ioe) {
                m_log.logError("Error creating new file: " + m_sPropertyPath,
                               "AdminManager", "init");
            }
        }
        // The timestamp is read after any file creation, so the watcher does not see the newly
        // created file as a change and reload it.
        m_lLastModified = f.lastModified();
        try {
            // A failed load is only logged, leaving m_props empty so that every setting below
            // keeps its current value.
            m_props.load(new FileInputStream(m_sPropertyPath));
        } catch (IOException ioe) {
            m_log.logError("AdminManager Error loading eGuide.properties: " +
                           m_sPropertyPath, "AdminManager", "init");
        }

        // These four raw values are read here but are tokenized only at the end, after the tables
        // they feed have been created.
        String adminUsers, editAdminUsers, sSearchUserAttributes, sSearchCriteria;
        editAdminUsers = getStartupProperty("AdminModifyUsers");
        adminUsers = getStartupProperty("AdminUsers");
        getStartupProperty("EditAttributes");
        getStartupProperty("DisplayAttributes");
        sSearchUserAttributes = getStartupProperty("Search.User.Attributes");
        sSearchCriteria = getStartupProperty("Search.Criteria");

        String sAuth = getStartupProperty("AuthenticationServer");
        if (sAuth != null) {
            m_sAuthenticationServer = sAuth;
        }
        // Starting without an authentication server also forces the wizard and admin start-up,
        // unless eGuideWizard or eGuideAdminAtStartUp set below say otherwise.
        if ( m_sAuthenticationServer.length() == 0 ) {
        	m_wizardSetUp = true;
            m_adminStartUp = true;
        }

        String sTheme = getStartupProperty("ThemeName");
        if (sTheme != null) {
            m_sThemeName = sTheme;
        }
        String sRenderType = getStartupProperty("RenderType");
        if (sRenderType != null) {
            m_sRenderType = sRenderType;
        }

        String s = getStartupProperty("TemplateColors");
        if (s != null) {
            m_sTemplateColors = s;
        }

        // As in all the boolean settings here, only the exact lowercase string "true" turns the
        // setting on; "TRUE" or "yes" turns it off.
        s = getStartupProperty("DetailAutoEdit");
        if (s != null) {
            if (s.equals("true")) {
                m_bAutoEdit = true;
            } else {
                m_bAutoEdit = false;
            }
        }

        s = getStartupProperty("FilterEmptyDetailValues");
        if (s != null) {
            if (s.equals("true")) {
                m_bFilterEmptyDetailValues = true;
            } else {
                m_bFilterEmptyDetailValues = false;
            }
        }

        // Check the property for self admin
        s = getStartupProperty("EnableSelfAdmin");
        if (s != null) {
            if (s.equals("true")) {
                m_bSelfAdmin = true;
            } else {
                m_bSelfAdmin = false;
            }
        }

        s = getStartupProperty("ProxyAuthenticationSearchBase");
        if (s != null) {
            m_sProxyAuthSearchBase = s;
        }

        // Debug is read partway through init, so on a first start the property lookups before this
        // point are not logged, and on a reload they follow the previous Debug value.
        s = getStartupProperty("Debug");
        if (s != null) {
            if (s.equals("true")) {
                m_bDebug = true;
            } else {
                m_bDebug = false;
            }
        }

        s = getStartupProperty("BrowserRememberCredentials");
        if (s != null) {
            if (s.equals("true")) {
                m_bBrowserRememberPassword = true;
            } else {
                m_bBrowserRememberPassword = false;
            }
        }

        s = getStartupProperty("AllowSilentAuthentication");
        if (s != null) {
            if (s.equals("true")) {
                m_bAllowSilentAuthentication = true;
            } else {
                m_bAllowSilentAuthentication = false;
            }
        }

        s = getStartupProperty("CookieExpirationTimeInSeconds");
        if (s != null) {
            m_cookieExpirationTime = s;
        }

        s = getStartupProperty("ContextProxyDN");
        if (s != null) {
            m_sContextProxyDN = s;
        }

        // getStartupProperty logs only a placeholder line for this key, never the value.
        s = getStartupProperty("ContextProxyPassword");
        if (s != null) {
            m_sContextProxyPassword = s;
        }

        s = getStartupProperty("XSLDebug");
        if (s != null) {
            if (s.equals("true")) {
                m_bXSLDebug = true;
            } else {
                m_bXSLDebug = false;
            }
        }

        s = getStartupProperty("CustomHomeURL");
        if (s != null) {
            m_sCustomHomeURL = s;
        }

        //forced authentication
        s = getStartupProperty("ForcedAuthentication");
        if (s != null) {
            if (s.equals("true")) {
                m_bForcedAuthentication = true;
            } else {
                m_bForcedAuthentication =false;
            }
        }


        // test where starting eguide Admin at start up
        s = getStartupProperty("eGuideAdminAtStartUp");
        // Applied after the first-start and empty-server checks, so an explicit value here
        // overrides them.
        if ( s != null ) {
        	if (s.equals("true")) {
               m_adminStartUp = true;
            } else {
               m_adminStartUp = false;
            }
        }

         // test where starting eguide user wizard set up
        s = getStartupProperty("eGuideWizard");
        if ( s != null ) {
        	if (s.equals("true")) {
               m_wizardSetUp = true;
            } else {
               m_wizardSetUp = false;
            }
        }
        // get the login key property
        s = getStartupProperty("LoginKey");
    	if ( s != null ) {
    		m_sLoginKey = s;
    	}
        // get the role discovery property
        s = getStartupProperty("Role.discoveryDomain");
        if (s != null) {
        	m_sRoleDiscovery = s;
        }
        //get the role enable property
        s = getStartupProperty("Role.EnableRBS");
        if (s != null) {
        	m_sEnableRBS = s;
        }
        //get the dynamic group support property
        s = getStartupProperty("Role.EnableRBSDG");
        if (s != null) {
        	m_sEnableDGSupport = s;
        }
        //get the dyanmic group domain
        s = getStartupProperty("Role.DGDomain");
        if (s != null) {
        	m_sdynamicGroupDomain = s;
        }
        //get the dyanmic group type
        s = getStartupProperty("Role.DGType");
        if (s != null) {
        	m_sdynamicGroupType = s;
        }

        // installed language resources
        m_hSupportedLocales = new Hashtable();
        File directory =
                new File(new StringBuffer(m_sWebAppHomePath).
                         append("/WEB-INF/classes/com/novell/eguide/language").toString());
        File[] files = directory.listFiles();
        File file = null;
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            String filename = file.getName();
            // Only names that contain both "eguideresources_" and ".properties" are used; all
            // other files are skipped.
            if (filename.indexOf("eguideresources_") == -1 ||
                filename.indexOf(".properties") == -1) {
                continue;
            }
            // two-letter language code following "eguideresources_"
            String langCode = filename.substring(16, 18);
            m_hSupportedLocales.put(langCode, "true");
            debug(new StringBuffer().append("Added Language Resouce: \"").
                  append(langCode).append("\" from file ").
                  append(filename).toString());
        }

        //Mail properties
        s = getStartupProperty("Admin.MailServer");
        if (s != null) {
            m_sMailServer = s;
        }

        s = getStartupProperty("Admin.MailPort");
        if (s != null) {
            m_sMailPort = s;
        }

        s = getStartupProperty("Admin.MailTo");
        if (s != null) {
            m_sMailTo = s;
        }

        s = getStartupProperty("Admin.MailFrom");
        if (s != null) {
            m_sMailFrom = s;
        }

        s = getStartupProperty("Admin.MailSubject");
        if (s != null) {
            m_sMailSubject = s;
        }

        //Parse the administrator lists
        m_hEditAdministrators = new Hashtable();
        m_hAdministrators = new Hashtable();
        m_hSearchCriteria = new Hashtable();
        StringTokenizer tokens = null;
        String token;

        if (editAdminUsers != null) {
            tokens = new StringTokenizer(editAdminUsers, "|");
            while (tokens.hasMoreTokens()) {
                token = tokens.nextToken();
                debug(new StringBuffer().append("Admin Edit User identified: ").
                      append(token).toString());
                // Entries are separated by '|' and stored lowercased; for example,
                // "cn=Admin,o=Org|cn=Ops,o=Org" gives the keys cn=admin,o=org and cn=ops,o=org.
                m_hEditAdministrators.put(token.toLowerCase(), "true");
            }
        }
        if (adminUsers != null) {
            tokens = new StringTokenizer(adminUsers, "|");
            while (tokens.hasMoreTokens()) {
                token = tokens.nextToken();
                debug(new StringBuffer().append("Admin User identified: ").
                      append(token).toString());
                m_hAdministrators.put(token.toLowerCase(), "true");
            }
        }

        // Initialize the dynamic list attributes
        initSearchListAttributes();

        //get the default number of search rows
        String sNumRows = getStartupProperty("Search.DefaultRows");
        if (sNumRows != null) {
            m_sDefaultSearchRows = sNumRows;
        }

        //get the advanced search number of rows
        sNumRows = getStartupProperty("Search.AdvancedRows");
        if (sNumRows != null) {
            m_sAdvancedSearchRows = sNumRows;
        }

        //Parse the Searchable Attribute list
        if (sSearchUserAttributes != null) {
            tokens = new StringTokenizer(sSearchUserAttributes, "|");
            int i = 0;
            while (tokens.hasMoreTokens()) {
                i = i + 1;
                token = tokens.nextToken();
                debug(new StringBuffer().append(
                        "Admin defined Searchable attribute: ").append(token).
                      toString());
                // Positions count from 1 in file order; "cn|sn|mail" gives cn=1, sn=2 and mail=3,
                // and a repeated token keeps its last position.
                m_hSearchAttributes.put(token, new Integer(i));
            }
        }

        //Parse the search criteria attributes list
        if (sSearchCriteria != null) {
            tokens = new StringTokenizer(sSearchCriteria, "|");
            int i = 0;
            while (tokens.hasMoreTokens()) {
                i = i + 1;
                token = tokens.nextToken();
                debug(new StringBuffer().append(
                        "Admin defined search criteria: ").append(token).toString());
                m_hSearchCriteria.put(token, new Integer(i));
            }
        } else {
            // default search criteria pull-down box list
            m_hSearchCriteria.put("co", new Integer(1));
            m_hSearchCriteria.put("ew", new Integer(2));
            m_hSearchCriteria.put("eq", new Integer(3));
            m_hSearchCriteria.put("sw", new Integer(4));
            m_hSearchCriteria.put("nco", new Integer(5));
            m_hSearchCriteria.put("new", new Integer(6));
            m_hSearchCriteria.put("neq", new Integer(7));
            m_hSearchCriteria.put("nsw", new Integer(8));
        }
    }

    /**
     * Stores a divider order for a Detail.*.DIVIDER key, falling back to "100" when no value is
     * found.
     */
    private void setUpDividers(String s) {
        String dvalue = getStartupProperty(s);
        if (dvalue == null) {
            dvalue = "100";
        }
        m_hDivider.put(s, dvalue);
    }

    // Collects the per-object search, list and org chart settings and the detail dividers
    private void initSearchListAttributes() {
        Enumeration keys;
        Hashtable hInsertTable = null;

        // The key enumeration is taken before the tables are replaced; the tables are filled from
        // m_props, which init loaded just before.
        keys = m_props.keys();
        // Reset the per-object tables
        m_hSearchAttributes = new Hashtable();
        m_hListAttributes = new Hashtable();
        m_hOrgChartAttributes = new Hashtable();
        m_hOrgChartEnabled = new Hashtable();
        m_hOrgChartParent = new Hashtable();
        m_hOrgChartChild = new Hashtable();
        m_hDivider = new Hashtable();

        // The branches are tested in order and the first match wins, so a key containing both
        // "OrgChart." and ".Attributes" always goes to the attributes table, never to Enabled,
        // Parent or Child.
        while (keys.hasMoreElements()) {
            String ele = (String) keys.nextElement();
            boolean bId = false;
            if (ele.indexOf("Search.") != -1 &&
                ele.indexOf(".Attributes") != -1) {
                hInsertTable = m_hSearchAttributes;
                bId = true;
                debug(new StringBuffer().
                      append("Located Search.Attributes entry: ").append(ele).toString());
            } else if (ele.indexOf("List.") != -1 &&
                       ele.indexOf(".Attributes") != -1) {
                hInsertTable = m_hListAttributes;
                bId = true;
                debug(new StringBuffer().
                      append("Located List.Attributes entry: ").append(ele).toString());
            } else if (ele.indexOf("OrgChart.") != -1 &&
                       ele.indexOf(".Attributes") != -1) {
                hInsertTable = m_hOrgChartAttributes;
                bId = true;
                debug(new StringBuffer().
                      append("Located OrgChart.Attributes entry: ").append(ele).
                      toString());
            } else if (ele.indexOf("Detail.") != -1 &&
                       ele.indexOf(".DIVIDER") != -1) {
                setUpDividers(ele);
                debug(new StringBuffer().append("Located Detail.Divider entry: ").
                      append(ele).toString());
            } else if (ele.indexOf("OrgChart.") != -1 &&
                       ele.indexOf(".Enabled") != -1) {

                // Splitting on '.' and space and keeping the second token yields the object class;
                // OrgChart.User.Enabled gives User.
                StringTokenizer tokens = new StringTokenizer(ele, ". ");
                String token = tokens.nextToken();
                token = tokens.nextToken();
                debug(new StringBuffer().append(
                        "Object to update: ").append(token).toString());
                m_hOrgChartEnabled.put(token, getStartupProperty(ele));
                debug("Updating orgchart enable.");
            } else if (ele.indexOf("OrgChart.") != -1 &&
                       ele.indexOf(".Parent") != -1) {

                StringTokenizer tokens = new StringTokenizer(ele, ". ");
                String token = tokens.nextToken();
                token = tokens.nextToken();
                debug(new StringBuffer().append(
                        "Object to update: ").append(token).toString());
                m_hOrgChartParent.put(token, getStartupProperty(ele));
                debug("Updating orgchart enable.");

            } else if (ele.indexOf("OrgChart.") != -1 &&
                       ele.indexOf(".Child") != -1) {

                StringTokenizer tokens = new StringTokenizer(ele, ". ");
                String token = tokens.nextToken();
                token = tokens.nextToken();
                debug(new StringBuffer().append(
                        "Object to update: ").append(token).toString());
                m_hOrgChartChild.put(token, getStartupProperty(ele));
                debug("Updating orgchart enable.");

            }


            // The three attribute kinds share this step: Search.Group.Attributes with the value
            // "cn|member" stores Group -> ["cn","member"] in the chosen table.
            if (bId) {
                StringTokenizer tokens = new StringTokenizer(ele, ". ");
                String token = tokens.nextToken();
                token = tokens.nextToken();
                debug(new StringBuffer().append(
                        "Object to update: ").append(token).toString());
                hInsertTable.put(token,
                                 convertStringToArray(getStartupProperty(ele)));
            }

        }
    }

    /**
     * Splits on both '|' and space, so "cn| sn mail" gives ["cn","sn","mail"]; an empty string
     * gives an empty array and null gives null.
     */
    private String[] convertStringToArray(String sStartupProperty) {
        if (sStartupProperty == null) {
            debug(new StringBuffer().append(
                      "Error: Invalid entry in eGuide.properties: ").
                  append(sStartupProperty).toString());
            return null;
        }
        StringTokenizer tokens = new StringTokenizer(sStartupProperty, "| ");
        String[] attrs = new String[tokens.countTokens()];
        int i = 0;
        while (tokens.hasMoreTokens()) {
            attrs[i++] = tokens.nextToken();
        }
        return attrs;

    }

    public String getVersion() {
        return m_sVersion;
    }

    /**
     * Any difference in timestamp triggers a reload, even an older one; a deleted file reports 0,
     * so init then recreates it empty and raises the wizard flags.
     */
    private void checkPropertyUpdate() {
        try {
            File f = new File(m_sPropertyPath);
            long lNewTS = f.lastModified();
            if (lNewTS != m_lLastModified) {
                debug("eGuide Properties has been modified. Updating now...");
                m_lLastModified = lNewTS;
                init();
            }
        } catch (Exception e) {
            debug(new StringBuffer().append(
                    "AdminManager: checkPropertyUpdate() exception: ").append(e.
                    toString()).toString());
        }
    }


    // Public methods

    public String getRenderType() {
        return m_sRenderType;
    }
    public String getThemeName() {
        return m_sThemeName;
    }
    public String getColorXML() {
        return m_sColorXML;
    }
    /**
     * The color XML is a cache filled by callers; init never sets or clears it, and only
     * resetColorXML empties it.
     */
    public synchronized void setColorXML(String sColorXML) {
        m_sColorXML = sColorXML;
    }
    public synchronized void resetColorXML() {
        m_sColorXML = null;
    }
    public String getTemplateColors() {
        return m_sTemplateColors;
    }
    /**
     * Writes the new value into the property set, stores the whole set to the file, and re-runs
     * init; init records the new timestamp, so the watcher does not reload the file a second time.
     */
    public void setTemplateColors(String s) {
        m_sTemplateColors = s;
        m_props.setProperty("TemplateColors",m_sTemplateColors);
        try {
            m_props.store(new FileOutputStream(m_sPropertyPath),
                          "Modified eGuide Properties");
        } catch (IOException ioe) {
            debug(new StringBuffer().
                  append("AdminManager Error Storing eGuide.properties: ").
                  append(m_sPropertyPath).toString());
        }
        init();
    }
    public String getTemplatePath() {
        return m_sTemplatePath;
    }
    public String getResourcePath() {
        return m_sResourcePath;
    }
    /**
     * Takes the full divider property name; a name with no entry gets "1000", which is larger than
     * the "100" fallback used in setUpDividers.
     */
    public String getDividerOrder(String sAttr) {
        String s = (String) m_hDivider.get(sAttr);
        if (s == null) {
            return new String("1000");
        } else {
            return s;
        }
    }

    /**
     * Expects a two-letter code as collected from the resource file names, such as "fr".
     */
    public boolean isSupportedLocale(String locale) {
        return m_hSupportedLocales.containsKey(locale);
    }
    public boolean isDebug() {
        return m_bDebug;
    }
    /**
     * The DN is lowercased before lookup, so matching ignores case; a null DN throws
     * NullPointerException.
     */
    public boolean isEditAdministrator(String dn) {
        return m_hEditAdministrators.containsKey(dn.toLowerCase());
    }

    /**
     * Only "AdminUsers" and "AdminModifyUsers" are accepted; the result holds the lowercased DNs
     * in Hashtable order, which is not file order.
     */
    public Vector getAdministrators(String sKey) throws Exception {

        Hashtable adminTable = null;


        if (sKey.equals("AdminUsers")) {
            adminTable = m_hAdministrators;
        } else if (sKey.equals("AdminModifyUsers")) {
            adminTable = m_hEditAdministrators;
        } else {
            throw new Exception(new StringBuffer().
                                append("Error: invalid AdminGroup keyname: "). append(sKey).
                                toString());
        }

        Enumeration keys = adminTable.keys();
        Vector list = new Vector();
        while (keys.hasMoreElements()) {
            list.addElement(keys.nextElement());
        }
        return list;
    }

    public boolean isAdministrator(String dn) {
        return m_hAdministrators.containsKey(dn.toLowerCase());
    }
    public String getAuthenticationServerName() {
        return m_sAuthenticationServer;
    }

    public String getContextProxyDN() {
        return m_sContextProxyDN;
    }
    public String getContextProxyPassword() {
        return m_sContextProxyPassword;
    }
    public boolean isAutoEdit() {
        return m_bAutoEdit;
    }
    public boolean filterEmptyDetailValues() {
        return m_bFilterEmptyDetailValues;
    }
    public boolean isSelfAdmin() {
        return m_bSelfAdmin;
    }
    public boolean isForcedAuthentication(){
        return m_bForcedAuthentication;
    }
    public boolean isBrowserCookieEnabled() {
        return m_bBrowserRememberPassword;
    }
    public boolean isAllowSilentAuthentication() {
        return m_bAllowSilentAuthentication;
    }
    public String getCookieTimeOut(){
    	return m_cookieExpirationTime;
    }
    public String getBaseDir() {
        return m_sBaseDir;
    }
    public String getContext() {
        return m_sContext;
    }

    /**
     * Returns null for a token that is not in the criteria list.
     */
    public Integer getSearchCriteriaDisplayOrder(String key) {
        return (Integer) m_hSearchCriteria.get(key);
    }

    /**
     * Reads m_props as last loaded; missing keys return null and are logged as a warning when
     * debug is on.
     */
    private String getStartupProperty(String key) {

        String keyString = null;
        keyString = m_props.getProperty(key);
        if (keyString == null) {
            debug(new StringBuffer().append("AdminManager Warning: Startup property not located: ").append(key).toString());
        }

        // The password key is matched exactly, so its value is never written to the debug log.
        if (key.equals("ContextProxyPassword")) {
            debug("Password value will not be displayed");
        } else {
            debug(new StringBuffer().
                  append("Startup property for: ").append(key).append(": ").append(keyString).toString());
        }

        return keyString;
    }

    public boolean isXSLDebug() {
        return m_bXSLDebug;
    }

    public String getHomeLink() {
        return m_sCustomHomeURL;
    }

    public String getDefaultSearchRows() {
        return m_sDefaultSearchRows;
    }
    public String getAdvancedSearchRows() {
        return m_sAdvancedSearchRows;
    }
    /**
     * Reads the file-loaded property directly rather than the parsed table, turning "cn|sn" into
     * "cn,sn"; a missing property gives "".
     */
    public String getListAttributesString(String object) {
        String temp = getStartupProperty(new StringBuffer("List.").
                                         append(object).append(".Attributes").
                                         toString());
        if (temp == null){
            debug(new StringBuffer().
                  append("Error: no List startup property located: ").append(object).toString());
            return "";
        }
        temp = temp.replace('|', ',');
        return temp;
    }

    /**
     * Returns null, and logs it when debug is on, if no Search.<class>.Attributes entry was
     * loaded.
     */
    public String[] getSearchAttributes(String sObjClass) {
        String[] list;
        list = (String[]) m_hSearchAttributes.get(sObjClass);
        if (list == null) {
            debug(new StringBuffer().append(
                    "Error: No SearchAttributes located for object: ").append(
                    sObjClass).toString());
        }
        return list;
    }

    public String[] getListAttributes(String sObjClass) {
        String[] list;
        list = (String[]) m_hListAttributes.get(sObjClass);
        if (list == null) {
            debug(new StringBuffer().append(
                    "Error: No ListAttributes located for object: ").append(
                    sObjClass).toString());
        }
        return list;
    }
    public String getProxyAuthenticationSearchBase() {
        return m_sProxyAuthSearchBase;
    }

    /**
     * Changes only the in-memory value; it is not stored, and the next init replaces it whenever
     * ProxyAuthenticationSearchBase is present in the file.
     */
    public void setProxyAuthenticationSearchBase(String sseaB) {
        m_sProxyAuthSearchBase = sseaB;
    }

    /**
     * Unlike the search and list getters, this returns an empty array instead of null when no
     * entry exists.
     */
    public String[] getOrgChartAttributes(String sObjClass) {
        String[] list;
        list = (String[]) m_hOrgChartAttributes.get(sObjClass);
        if (list == null) {
            return new String[0];
        }
        return list;
    }
    public boolean isOrgChartEnabled(String sObjClass) {
        String sResult = (String) m_hOrgChartEnabled.get(sObjClass);
        // With no OrgChart.<class>.Enabled entry, only the class "user", in any case, defaults to
        // enabled.
        if (sResult == null) {
            if (sObjClass.equalsIgnoreCase("USER")) {
                return true;
            } else {
                return false;
            }
        }
        // Boolean parsing ignores case, so "TRUE" enables the chart while "yes" or "1" disables
        // it.
        return new Boolean(sResult).booleanValue();
    }
    public String getOrgChartParent(String sObjClass) {
        return (String) m_hOrgChartParent.get(sObjClass);
    }
    public String getOrgChartChild(String sObjClass) {
        return (String) m_hOrgChartChild.get(sObjClass);
    }
    /**
     * Names are returned in Hashtable order, not in display order; callers can sort them with
     * getSearchCriteriaDisplayOrder.
     */
    public String[] getSearchCriteria() {
        Enumeration keys = m_hSearchCriteria.keys();
        String sList[] = new String[m_hSearchCriteria.size()];
        int i = 0;
        while (keys.hasMoreElements()) {
            sList[i++] = new String((String) keys.nextElement());
        }
        return sList;
    }
    /**
     * Both sort key getters build Search.<child>.PrimarySortKey or .SecondarySortKey and return
     * null when the key is absent.
     */
    public String getSearchPrimarySortKey(String child) {
        return getStartupProperty(new StringBuffer("Search.").
                                  append(child).append(".PrimarySortKey").
                                  toString());
    }
    public String getSearchSecondarySortKey(String child) {
        return getStartupProperty(new StringBuffer("Search.").
                                  append(child).append(".SecondarySortKey").toString());
    }
    // Private methods
    private void debug(String line) {
        // Writes only when the Debug setting is on, so every debug call elsewhere is silent
        // otherwise.
        if (isDebug()) {
            m_log.logDebug(line, "AdminManager", "");
        }
    }

    public String getLoginKey() {
    	return m_sLoginKey;
    }
     public boolean isAdminStartUp() {
    	return m_adminStartUp;
    }
    public boolean useWizard(){
    	return m_wizardSetUp;
    }
    /**
     * Both turn-off methods change memory only; the next init sets the flags again from the file
     * and the first-start checks.
     */
    public void turnOffAdminStartUp() {
       m_adminStartUp = false;
    }
    public void turnOffWizard() {
    	m_wizardSetUp =false;
    }

    /**
     * The increments and reads of these counters take no lock, and the rollover thread resets them
     * to their start values.
     */
    public void incDailyHitCount() {
        m_iDailyHits++;
    }
    /**
     * Each count getter returns the current int as a decimal string.
     */
    public String getDailyHitCount() {
        return new StringBuffer().append("").append(m_iDailyHits).toString();
    }
    public void incDailyListReadCount() {
        m_iDailyListReadCount++;
    }
    public String getDailyListReadCount() {
        return new StringBuffer().append("").append(m_iDailyListReadCount).
                toString();
    }
    public void incDailyDetailReadCount() {
        m_iDailyDetailReadCount++;
    }
    public String getDailyDetailReadCount() {
        return new StringBuffer().append("").append(m_iDailyDetailReadCount).
                toString();
    }
    public void incDailyOrgChartReadCount() {
        m_iDailyOrgChartReadCount++;
    }
    public String getDailyOrgChartReadCount() {
        return new StringBuffer().append("").append(m_iDailyOrgChartReadCount).
                toString();
    }
    public void incDailyEditCount() {
        m_iDailyEditCount++;
    }
    public String getDailyEditCount() {
        return new StringBuffer().append("").append(m_iDailyEditCount).
                toString();
    }
    public void incDailySessionCount() {
        m_iDailySessionCount++;
    }
    public String getDailySessionCount() {
        return new StringBuffer().append("").append(m_iDailySessionCount).
                toString();
    }
    /**
     * Each yesterday getter returns "-1" until the first midnight rollover.
     */
    public String getYesterdayDailyHitCount() {
        return new StringBuffer().append("").append(m_iYesterdayDailyHits).
                toString();
    }
    public String getYesterdayDailyListReadCount() {
        return new StringBuffer().append("").
                append(m_iYesterdayDailyListReadCount).toString();
    }
    public String getYesterdayDailyDetailReadCount() {
        return new StringBuffer().append("").
                append(m_iYesterdayDailyDetailReadCount).toString();
    }
    public String getYesterdayDailyOrgChartReadCount() {
        return new StringBuffer().append("").
                append(m_iYesterdayDailyOrgChartReadCount).toString();
    }
    public String getYesterdayDailyEditCount() {
        return new StringBuffer().append("").append(m_iYesterdayDailyEditCount).
                toString();
    }
    public String getYesterdayDailySessionCount() {
        return new StringBuffer().append("").
                append(m_iYesterdayDailySessionCount).toString();
    }
    public String getRBSLevel() {
    	return m_sRoleDiscovery;
    }
    public boolean isRBSEnabled(){
        // As with the dynamic group switch below, the stored string is parsed with Boolean, so
        // only "true" in any case enables it.
        return new Boolean(m_sEnableRBS).booleanValue();
    }
    public boolean isDGRBSEnabled(){
    	return new Boolean(m_sEnableDGSupport).booleanValue();
    }
    public String getDGDomain(){
    	return m_sdynamicGroupDomain;
    }
    public String getDGType(){
    	return m_sdynamicGroupType;
    }

    /**
     * Every given key overwrites or adds its entry and all other entries are kept; the values must
     * be Strings, and a null value throws. The whole set is then stored and init re-run, which
     * also resets the watcher's timestamp.
     */
    public void setProperties(Hashtable properties) {
        File f = new File(m_sPropertyPath);
        Enumeration eKeys = properties.keys();
        while (eKeys.hasMoreElements()) {
            String key = (String) eKeys.nextElement();
            String value = (String) properties.get(key);
            m_props.setProperty(key, value);
        }
        try {
            m_props.store(new FileOutputStream(m_sPropertyPath),
                          "Modified eGuide Properties");
        } catch (IOException ioe) {
            debug(new StringBuffer().
                  append("AdminManager Error Store eGuide.properties: ").
                  append(m_sPropertyPath).toString());
        }
        init();
    }

    /**
     * Only the keys of the argument are used and its values are ignored; the file is rewritten and
     * reloaded the same way as in setProperties.
     */
    public void removeProperties(Hashtable properties) {
        File f = new File(m_sPropertyPath);
        Enumeration eKeys = properties.keys();
        while (eKeys.hasMoreElements()) {
            String key = (String) eKeys.nextElement();
            m_props.remove(key);
        }
        try {
            m_props.store(new FileOutputStream(m_sPropertyPath),
                          "Modified eGuide Properties");
        } catch (IOException ioe) {
            debug(new StringBuffer().
                  append("AdminManager Error Store eGuide.properties: ").
                  append(m_sPropertyPath).toString());
        }
        init();
    }
    public String getMailServerName() {
        return m_sMailServer;
    }
    public String getMailPort() {
        return m_sMailPort;
    }
    public String getMailTo() {
        return m_sMailTo;
    }
    public String getMailFrom() {
        return m_sMailFrom;
    }
    public String getMailSubject() {
        return m_sMailSubject;
    }

    // Logs and rolls over the daily counters once during the midnight hour
    private void updateSearchStats(){
        GregorianCalendar gCal = new GregorianCalendar();

        // new day
        if (gCal.get(GregorianCalendar.HOUR_OF_DAY) == 0) {
            m_bAllowResetStats = true;
        } else {
            m_bAllowResetStats = false;
            m_bStatsReset = false;
        }

        // The check of m_bStatsReset limits this to one run per midnight hour, even though the
        // method is called several times during that hour.
        if (m_bAllowResetStats && !m_bStatsReset) {
            m_log.logInfo(new StringBuffer("Daily Total Hit Count     : "). append(m_iDailyHits).toString(),"","");
            m_log.logInfo(new StringBuffer("Daily List Read Count     : "). append(m_iDailyListReadCount).toString(),"","");
            m_log.logInfo(new StringBuffer("Daily Detail Read Count   : "). append(m_iDailyDetailReadCount).toString(),"","");
            m_log.logInfo(new StringBuffer("Daily OrgChart Read Count : "). append(m_iDailyOrgChartReadCount).toString(),"","");
            m_log.logInfo(new StringBuffer("Daily Edit Count          : "). append(m_iDailyEditCount).toString(),"","");
            m_log.logInfo(new StringBuffer("Daily Session Count       : "). append(m_iDailySessionCount).toString(),"","");
            m_iYesterdayDailyHits = m_iDailyHits;
            m_iYesterdayDailyListReadCount = m_iDailyListReadCount;
            m_iYesterdayDailyDetailReadCount = m_iDailyDetailReadCount ;
            m_iYesterdayDailyOrgChartReadCount = m_iDailyOrgChartReadCount;
            m_iYesterdayDailyEditCount = m_iDailyEditCount;
            m_iYesterdayDailySessionCount = m_iDailySessionCount;

            // Hits restart at 1, the same start value used at construction, while the other
            // counters restart at 0.
            m_iDailyHits = 1;
            m_iDailyListReadCount = 0;
            m_iDailyDetailReadCount = 0;
            m_iDailyOrgChartReadCount = 0;
            m_iDailyEditCount = 0;
            m_iDailySessionCount = 0;
            m_bStatsReset = true;

        }
    }



    /**
     * The MIME decoder skips line separators in its input; input that cannot be decoded, or null,
     * is logged and null is returned. The bytes are turned into a string with the platform default
     * charset.
     */
    public String decode(String sPassword) {
        String s = null;

        try {
            byte[] rgData;
            rgData = java.util.Base64.getMimeDecoder().decode(sPassword);
            s = new String(rgData);
        } catch (Exception e) {
            debug(new StringBuffer().append(
                    "Could not decrypt passed value: ").append(e.toString()).
                  toString());
        }
        return s;
    }

    public String encode(String password) {
        // currently just base64 encoded, not encrypted
        try {
            // getBytes uses the platform default charset; a null password throws inside the try,
            // so null is returned.
            return java.util.Base64.getEncoder().encodeToString(password.getBytes());
        } catch (Exception e) {
            debug("Error: Could not encrypt passed value. Returning null.");
            return null;
        }

    }
    /**
     * Encodes the raw bytes without any charset step; null input also gives null.
     */
    public String encode(byte[] password) {
        try {
            return java.util.Base64.getEncoder().encodeToString(password);
        } catch (Exception e) {
            debug("Error: Could not encrypt passed value. Returning null.");
            return null;
        }
    }

    /**
     * Holds the manager it polls; the constructor starts this thread right after the first init.
     */
    static class FilePropertyListener
            extends Thread {
        AdminManager m_adminManager = null;

        FilePropertyListener(AdminManager admin) {
            m_adminManager = admin;
        }

        public void run() {
            // An interrupt is swallowed and the loop continues, so the thread ends only when the
            // JVM exits.
            while (true) {
                try {
                    // update every 10 seconds
                    Thread.sleep(10000);
                    m_adminManager.checkPropertyUpdate();
                } catch (InterruptedException ie) {}
            }
        }
    }

    /**
     * Holds the manager whose counters it rolls over; started by the constructor together with the
     * file watcher.
     */
    static class SearchesPerformed
            extends Thread {
        AdminManager m_adminManager = null;

        SearchesPerformed(AdminManager admin) {
            m_adminManager = admin;
        }

        public void run() {
            // Runs for the life of the JVM; an interrupt only cuts the current sleep short, and
            // the statistics check still runs before the next sleep.
            while (true) {
                try {
                    // update every 10 min.
                    Thread.sleep(600000);
                    m_adminManager.updateSearchStats();
                } catch (InterruptedException ie) {}
            }
        }
    }
}
