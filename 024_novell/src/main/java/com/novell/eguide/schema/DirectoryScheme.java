package com.novell.eguide.schema;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ServletClient;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.XMLUtil;
import com.novell.eguide.ldap.Util;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.security.CommandException;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPConstraints;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPJSSESecureSocketFactory;
import com.novell.ldap.LDAPSchema;

import java.io.File;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

/**
 * DirectoryScheme is a mapping class that controls ObjectScheme
 * elements. Each object scheme instance represents a defined mapping
 * for a specific object for the Directory and on the Surface.
 *
 * @see             ObjectScheme
 */
public class DirectoryScheme extends XMLUtil {
    /**
     * Collection of ObjectScheme element.
     */
    private Hashtable m_hObjectSchemes = null;

    /**
     * Every object class available to this directory.
     */
    private String[] m_sArrAllObjectClasses = null;
    
    /**
     * Search filters used to resolve mass users that should not be included in the address book.
     */
    private AttributeExcludeFilter[] m_arrExcludeFilters = null;

    /**
     * Containers to be ignored in search and population.
     */
    private String[] m_arrDNExcludeFilters = null;

    /**
     * Directory ID
     */
    private String m_sDirectoryID = null;

    /**
     * Physical host address of this directory. 
     */
    private String m_sDirHost = null;

    /**
     * LDAP port.
     */
    private int m_iPort = -1;

    /**
     * Established Proxy session
     */
    private LDAPConnection m_con = null;

    /**
     * Instance of schema after directory is open for schema
     * processing.
     */
    private LDAPSchema m_lds = null;
    /**
     * Log object.
     */
    private LogInfo m_log = null;

    /**
     * Constructor for creating a new DirectoryScheme object. <br>
     * A new object is created during investigation.
     *
     * @param dirID Managed Directory ID
     * @param sHost IP address of the directory
     * @param iPort    LDAP port
     * @throws Exception          Thrown if an error creating the
     * schema.
     */
    public DirectoryScheme(String dirID,
                           String sHost, int iPort, LogInfo log)
        throws Exception {
        m_log = log;
        debug("Inside DirectoryScheme Constructor");
        m_sDirHost = sHost;
        m_sDirectoryID = dirID;
        m_iPort = iPort;
        //Build up base scheme tables
        //Create an ordered List table in memory:
        // key-objectName, value-ObjectScheme
        m_hObjectSchemes = new Hashtable();
        buildNDSDefaultObjectSchemes();
        //Populate all available classes available
        //for this directory.
        refreshObjectClassesFromSchema();
    }

    /**
     * Constructor for accepting stored Directory schema from the startup
     * class. <br>
     * A new object is created during the start up phase.
     *
     * @param doc       eGuide startup xml document
     * @throws Exception          Thrown if an error creating the
     * schema.
     */
    public DirectoryScheme(LogInfo log, Document doc)
        throws Exception {
        m_log = log;
        debug("Inside DirectoryScheme Constructor");
        Element root = doc.getRootElement();

        // The root element name is compared without regard to case, so any capitalization of
        // DirectoryScheme is accepted.
        if (root.getName().equalsIgnoreCase("DirectoryScheme") == false) {
            throw new Exception(
                                "DirectoryScheme element was not found in the startup document.");
        }
        m_sDirectoryID = root.getChildTextTrim("Directory.uid");
        m_sDirHost = root.getChildTextTrim("Host");
        // Port must be present and numeric. A missing element or non-numeric text makes parseInt
        // throw, and the constructor fails.
        m_iPort = Integer.parseInt(root.getChildTextTrim("Port"));

        //Populate the attribute filters.
        Element elem = root.getChild("ExcludeFilter");
        if (elem != null) {
            Iterator listEntries = elem.getChildren().iterator();
            Vector v = new Vector();
            while (listEntries.hasNext()) {
                elem = (Element) listEntries.next();
                String sAttr = elem.getAttributeValue("attrName");
                String sValue = elem.getAttributeValue("attrValue");
                String sCriteria = elem.getAttributeValue("attrCriteria");
                String sFilter = elem.getTextTrim();
                AttributeExcludeFilter filter = null;
                // An invalid filter definition is logged and skipped rather than failing startup.
                // Only filters that construct successfully end up in the array.
                try {
                    //Make sure the filter is valid
                    debug("Regestering search filter for directory: " + sAttr + ", " + sValue + ", " + " " + sCriteria);
                    filter = new AttributeExcludeFilter(sAttr, sValue, sCriteria);
                } catch (Exception e) {
                    debug("Error dectected on Attribute Filter: " + e.toString());
                    debug("Ignoring entry for: " + sAttr);
                    continue;
                }
                v.addElement(filter);
            }//While more filters
            // When the ExcludeFilter element is present but every entry is rejected, the result is
            // an empty array rather than null.
            m_arrExcludeFilters = new AttributeExcludeFilter[v.size()];
            v.copyInto(m_arrExcludeFilters);
        }

        //Populate the container filters
        elem = root.getChild("DNExcludeFilter");
        if (elem != null) {
            Iterator listEntries = elem.getChildren().iterator();
            Vector v = new Vector();
            while (listEntries.hasNext()) {
                elem = (Element) listEntries.next();
                String sDNFilter = elem.getTextTrim();
                debug("Regestering DN Block filter for " + m_sDirectoryID + "directory: " + sDNFilter);
                v.addElement(sDNFilter);
            }//While more containers
            m_arrDNExcludeFilters = new String[v.size()];
            v.copyInto(m_arrDNExcludeFilters);
        }

        //Get classes available at time of publish
        Vector v = new Vector();
        // Classes must be present in the startup document. getChild returns null when it is
        // absent, and the loop would then fail.
        Element classes = root.getChild("Classes");
        for (Iterator i = classes.getChildren().iterator(); i.hasNext();) {
            Element classNode = (Element) i.next();
            String value = classNode.getTextTrim();
            v.add(value);
        }
        m_sArrAllObjectClasses = new String[v.size()];
        v.copyInto(m_sArrAllObjectClasses);
        //Create an ordered List table in memory:
        // key-objectName, value-ObjectScheme
        m_hObjectSchemes = new Hashtable();
        //Add each object definition from the XML
        for (Iterator i = root.getChildren("ObjectScheme").iterator(); i.hasNext();) {
            Element objNode = (Element) i.next();
            // Object schemes are keyed by KeyName. A later duplicate KeyName replaces the earlier
            // entry.
            String sKey = objNode.getChildTextTrim("KeyName");
            ObjectScheme objScheme = new ObjectScheme(m_log, objNode);
            m_hObjectSchemes.put(sKey, objScheme);
        }
    }

    /**
     * Reload the object classes available to this directory.
     */
    public void refreshObjectClassesFromSchema()
        throws Exception {
        debug("Inside refreshObjectClassesFromSchema() method");
        // The old list is cleared first, so a failure while opening or reading the schema leaves
        // the class list null rather than stale.
        m_sArrAllObjectClasses = null;

        Vector v = new Vector();
        LDAPSchema lds = openDirectorySchema();
        //Object class names
        for (Enumeration e = lds.getObjectClassNames(); e.hasMoreElements();) {
            String obj = (String) e.nextElement();
            v.addElement(obj);
        }
        m_sArrAllObjectClasses = new String[v.size()];
        v.copyInto(m_sArrAllObjectClasses);
        // This close is skipped if the fetch or enumeration throws, and the connection then stays
        // open.
        closeDirectorySchema();
    }

    /**
     * Opens this directory for schema processing.<br>
     */
    public LDAPSchema openDirectorySchema() throws Exception { //internal
        debug("Inside openDirectorySchema() method");

        //Get the proxy credentials.
        eGuideDirectoryManager manager =
            eGuideDirectoryManager.getInstance(
                                               1,
                                               ServletClient.getStartupProperties(),
                                               m_log);
        Hashtable ht = manager.getDirectoryAttributes(getDirectoryID());
        // The connection is stored in m_con so that closeDirectorySchema can disconnect it later.
        // Each open must be matched by a close before the next open, or the earlier connection is
        // replaced and never disconnected.
        m_con = connectToLDAP(ht);

        String sPwd = (String) ht.get("BookPasswordKey");
        String sDN = (String) ht.get("BookUserNameKey");
        // An empty user name or an empty password means no bind is made, so the schema is read
        // over an unauthenticated connection. Both values must be present in the table, because a
        // missing entry would fail on the equals call.
        if ((sPwd.equals("") || sDN.equals(""))) { //Anonymous
            debug("Attached to directory as anonymous.");
        } else {
            debug("Attaching to directory for proxy schema read: " + sDN);
            //Bind proxy credentials.
            m_con.bind(sDN, sPwd,  new LDAPConstraints());
        }

        // This check runs after the optional bind, so it covers both the anonymous path and the
        // proxy path before the schema fetch is tried.
        if (m_con.isConnected() == false) {
            throw new Exception("Error attaching to Directory for Schema Read: " + m_sDirHost);
        }
        //Return an LDAP schema instance
        m_lds = new LDAPSchema();
        debug("Retrieving schema from directory: " + m_sDirectoryID);
        // The fetched schema is held in m_lds until closeDirectorySchema clears it. Callers must
        // use the returned instance before they close.
        m_lds.fetchSchema(m_con);
        return m_lds;
    }
  
  
    /**
     *  Connect to the LDAP server.
     */
    private LDAPConnection connectToLDAP(Hashtable hash) throws LDAPException, CommandException  {
        //get LDAP specific values
        String sPort = (String)hash.get("BookPortKey");
        String sSecurePort = (String)hash.get("BookSecurePortKey");
        // The standard LDAP ports are used as defaults: 389 for plain connections and 636 for
        // LDAPS. Non-numeric values make parseInt throw NumberFormatException.
        if (sPort == null) {
                sPort = "389";
            } //Default
        if (sSecurePort == null) {
                sSecurePort = "636";
            } //Default
        int port = Integer.parseInt(sPort);
        int securePort = Integer.parseInt(sSecurePort);
        String sEnableSSL =(String)hash.get("BookEnableSSLKey");

        boolean bEnableSSL = false;
        if (sEnableSSL != null) {
                //SSL enabled?
                if (sEnableSSL.equalsIgnoreCase("true")) { bEnableSSL =true; }
            }
        LDAPConnection con = null;
        if (bEnableSSL) {
                //Set up JSSE as the SSL provider; initialize and set the
                //socket factory for connecting to the host
                Security.addProvider(Security.getProvider("SunJSSE"));
                StringBuffer sslTrustStore = new StringBuffer();
                sslTrustStore.append(System.getProperty("java.home"));
                sslTrustStore.append(File.separator);
                sslTrustStore.append("lib");
                sslTrustStore.append(File.separator);
                sslTrustStore.append("security");
                sslTrustStore.append(File.separator);
                sslTrustStore.append("cacerts");

                // On NetWare a trust store property already set is kept. On other systems it is
                // always overwritten with the path built above, and this is a process-wide setting
                // that affects every SSL user in the JVM.
                if (System.getProperty("os.name").equals("NetWare")) {
                        if (System.getProperty("javax.net.ssl.trustStore") == null) {
                                System.setProperty("javax.net.ssl.trustStore", sslTrustStore.toString() );
                            }
                    } else {
                        System.setProperty("javax.net.ssl.trustStore", sslTrustStore.toString() );
                    }

                debug("******* SSL is Enabled *********");
                LDAPJSSESecureSocketFactory stapler = new LDAPJSSESecureSocketFactory();
                con = new LDAPConnection(stapler);
            } else {
                con = new LDAPConnection();
                debug("** Connection successful **");
            }
        try {
                if (bEnableSSL) {
                        // The secure port is used only with SSL and the plain port only without
                        // it. The m_iPort field is not used for connecting.
                        con.connect(m_sDirHost, securePort);
                        debug("** SSL Connection Successful **");
                    } else {
                        con.connect(m_sDirHost, port);
                    }
            } catch (LDAPException le) {
                throw le;
            }
        return con;
    }

    /**
     * Closes proxy session with the directory.
     *
     * @throws Exception          Thrown if an error closing
     * connection.
     */
    public void closeDirectorySchema() throws Exception {
        debug("Inside closeDirectorySchema() method");
        //Close the tcp connection
        m_con.disconnect();
        m_lds = null;
        m_con = null;
    }

    /**
     * Returns a list of all available object classes supported by
     * this directory.<br> This information provides the option of
     * searching for an assigning User, Group, Resource, etc...
     *
     * @return       List of all object classes available.
     */
    public String[] getObjectClassNames() {
        return m_sArrAllObjectClasses;
    }

    /**
     * Returns an ObjectScheme representing a specific definied
     * object.
     *
     * @param     objectName    Key name of the requested object.
     */
    public ObjectScheme getObjectScheme(String objectName) {
        debug("Inside getObjectScheme() method: " + objectName);
        // This returns null for unknown names, so callers must check the result.
        if (m_hObjectSchemes.containsKey(objectName)) {
            debug("Located cached ObjectScheme: " + objectName);
            return (ObjectScheme) m_hObjectSchemes.get(objectName);
        } else {
            debug("Error: Requested ObjectScheme does not exist: " + objectName);
        }
        return null;
    }

    /**
     * Returns a list of all searchable objects by type and other
     * defined criteria.<br> This list is used internally during query operations.
     */
    public ObjectScheme[] getSearchObjectSchemes() {
        debug("Inside getSearchObjects() method");
        // Hashtable enumeration order is unspecified, so the order of the returned array can
        // differ from insertion order.
        Enumeration e = m_hObjectSchemes.elements();
        ObjectScheme objScheme = null;
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            objScheme = (ObjectScheme) e.nextElement();
            if (objScheme.isSearchable()) {
                v.addElement(objScheme);
            }
        }//While more entries.
        ObjectScheme[] objSchemes = new ObjectScheme[v.size()];
        v.copyInto(objSchemes);
        return objSchemes;
    }

    /**
     * Returns the searchable object schemes in XML format.
     */
    public String getSearchObjectsToXML() {
        debug("Inside getSearchObjectsToXML() method");
        ObjectScheme objScheme[] = null;
        StringBuffer xml = new StringBuffer();
        objScheme = getSearchObjectSchemes();
        xml.append("<SearchObjects>");
        for (int i = 0; i < objScheme.length; i++) {
            xml.append(objScheme[i].toXML());
        }//for
        xml.append("</SearchObjects>");
        return xml.toString();
    }

    /**
     * Returns a list of all defined object mappings.
     */
    public ObjectScheme[] getObjectSchemes() {
        debug("Inside getObjectSchemes() method");
        // An empty map gives null rather than an empty array, so callers must handle null.
        if (m_hObjectSchemes.size() == 0) {
            debug("Warning: no ObjectSchemes available for this Directory. Returning null.");
            return null;
        }
        ObjectScheme objSchemes[] = new ObjectScheme[m_hObjectSchemes.size()];
        int iEntries = 0;
        Enumeration e = m_hObjectSchemes.elements();
        while (e.hasMoreElements()) {
            objSchemes[iEntries++] = (ObjectScheme) e.nextElement();
        }
        return objSchemes;
    }

    /**
     * Adds a new object scheme to the directory map, keyed by its
     * key name.
     *
     * @param objScheme        New scheme object to be added.
     */
    synchronized public void addObjectScheme(ObjectScheme objScheme) {
        debug("Inside addObjectScheme() method");
        // The key name is taken from the scheme, so adding a scheme whose key name already exists
        // replaces the existing entry.
        m_hObjectSchemes.put(objScheme.getKeyName(), objScheme);
    }

    /**
     * @param objectKey Key name of the object scheme to be removed.
     */
    synchronized public void removeObjectScheme(String objectKey) {
        debug("Inside removeObjectScheme() method");
        m_hObjectSchemes.remove(objectKey);
    }

    /**
     * @return    DirectoryID
     */
    public String getDirectoryID() {
        return m_sDirectoryID;
    }

    /**
     * Modifies the internal IP address of a directory.
     */
    public void refreshIPAddress(String sHostAddress) {
        debug("Resetting IP address for " + getDirectoryID() + ": " + sHostAddress);
        // Only the in-memory host changes, and the next openDirectorySchema connects to the new
        // address. It is written out by toXML, and the port is left as it is.
        m_sDirHost = sHostAddress;
    }

    /**
     * This is a PRIVATE method that can only be called during
     * construction.<br> It builds the default USER object scheme from
     * the directory schema and applies its default attribute mappings.
     */
    private void buildNDSDefaultObjectSchemes()
        throws Exception {
        debug("Inside buildNDSDefaultObjectSchemes() method");
        ObjectScheme objScheme = null;
        String arrUserAttrNames[] = {"inetorgperson", "person", "organizationalperson"};
        // The schema is opened here and handed to the USER ObjectScheme constructor. It stays open
        // through setUserDefaultMappings and is closed only at the end. An exception on the way
        // skips the close and leaves m_con connected.
        LDAPSchema schema = openDirectorySchema();
        boolean bConfigured = false;
        String sAuthServer = AdminManager.getInstance().getAuthenticationServerName();
        // bConfigured is true only when a login server is named and it is a different directory
        // from this one. That is the same test setUserDefaultMappings uses to copy mappings
        // instead of applying defaults.
        bConfigured = (sAuthServer != null && sAuthServer.equals(m_sDirectoryID) == false);
        objScheme = new ObjectScheme("USER", arrUserAttrNames, m_sDirectoryID, schema, bConfigured, m_log);
        addObjectScheme(objScheme);
        //Add attribute definitions for the new object.
        setUserDefaultMappings(objScheme);
        closeDirectorySchema();
    }


    /**
     * Method contains the setup rules for the User class. All
     * methods are default and can be modified. The mappings are based
     * off the supported attributes in the default object class for
     * NDS/ADS.
     *
     * @param objScheme           USER object scheme.
     */
    private void setUserDefaultMappings(ObjectScheme objScheme)
        throws Exception {
        debug("Inside setUserDefaultMappings() method: USER");
        AttributeScheme attrScheme = null;
        Hashtable ht = null;
        //When a Login Server exists the mappings
        //should be copied from that directory.
        String sAuthServerName = AdminManager.getInstance().getAuthenticationServerName();
        //If sAuthServerName is null we know there currently is no login server.
        if (sAuthServerName != null && m_sDirectoryID.equals(sAuthServerName) == false) {
                //A Login server exists copy all attributes
                debug("Copying User mappings of Login server: " + sAuthServerName);
                // This needs the login server's DirectoryScheme to be registered with Schemer
                // already and to hold a USER scheme. getObjectScheme returns null for an unknown
                // key.
                ObjectScheme remoteObject = Schemer.getInstance().getDirectoryScheme(sAuthServerName).getObjectScheme("USER");
                // This only works because buildNDSDefaultObjectSchemes adds the USER scheme before
                // calling this method.
                ObjectScheme localObject = getObjectScheme("USER");
                //Set every attribute in the set equal to the attributes from the directory.
                AttributeScheme[] localAttrs = remoteObject.getAttributeSchemes();
                AttributeScheme[] realAttrs = localObject.getAttributeSchemes();
                String sRealAttrName = "";
                AttributeScheme realAttrScheme = null;
                for (int i = 0; i < realAttrs.length; i++) {
                        sRealAttrName = realAttrs[i].getAttrName();
                        //Try to retreive it from the Auth Server
                        realAttrScheme = remoteObject.getAttributeSchemeByName(sRealAttrName);
                        if (realAttrScheme != null) {
                                realAttrs[i].setKeyName(realAttrScheme.getKeyName());
                                debug("Setting " + sRealAttrName + " Keyname: " + sRealAttrName);
                                // Searchable and editable are copied only for attributes that are
                                // visible on the source. An attribute that is hidden there keeps
                                // only its key name here.
                                if (realAttrScheme.isVisible()) {
                                        debug("Setting attribute to visible: " + sRealAttrName);
                                        realAttrs[i].setVisible(true);
                                        if (realAttrScheme.isSearchable()) {
                                                debug("Setting attribute to Searchable: " + sRealAttrName);
                                                realAttrs[i].setSearchable(true);
                                            }
                                        if (realAttrScheme.isEditable()) {
                                                debug("Setting attribute to Editable: " + sRealAttrName);
                                                realAttrs[i].setEditable(true);
                                            }
                                    }
                            }
                    }//while more attrs to copy from.
                return;
            } //Auth Server does exist

        ServletUtil tool = new ServletUtil(m_log);
        ht = new Hashtable();
        //Set the object alias
        ht.put("Object." + objScheme.getKeyName() + ".Label",
               objScheme.getKeyName());

        //Quick ability to modify the list of attributes to
        //set to visisble, searchable and editable
        String[] arrVisCandidates = {
                "givenName",
                "initials",
                "sn",
                "preferredName",
                "telephoneNumber",
                "otherphonenumber",
                "mobile",
                "title",
                "ou",
                "manager",
                "isManager",
                "assistant",
                "mailstop",
                "street",
                "city",
                "st",
                "postalcode",
                "co",
                "cn",
                "userName",
                "instantmessagid",
                "mail",
                "labeleduri",
                "photo",
                "userpassword"
            };
        String[] arrSearchCandidates = {
                "sn",
                "givenName"
            };
        String[] arrEditCandidates = {
                "sn",
                "givenName",
                "manager",
                "isManager",
                "mail",
                "telephoneNumber",
                "cn",
                "mobile",
                "title",
                "userName",
                "preferredName",
                "initials",
                "street",
                "city",
                "st",
                "postalcode",
                "co",
                "instantmessagid",
                "otherphonenumber",
                "assistant",
                "labeleduri",
                "photo",
                "mailstop",
                "userpassword"
            };

        objScheme.getAttributeSchemes();

        // The position in arrVisCandidates becomes the attribute's order value. For example, "sn"
        // at index 2 gets order 2 and "mail" at index 21 gets order 21, so reordering this list
        // changes the display order.
        String[] arrCandidates = arrVisCandidates;
        //Set the special key words.
        for (int i = 0; i < arrCandidates.length; i++) {
                attrScheme = objScheme.getAttributeSchemeByName(arrCandidates[i]);
                if (attrScheme != null) {
                        debug("Setting to Visible: " + arrCandidates[i]);
                        attrScheme.setVisible(true);
                        attrScheme.setOrderValue(i);
                        // These branches give fixed key names such as LASTNAME, EMAIL, DEPARTMENT,
                        // ORGCHARTPARENTDN and ORGCHARTISPARENT. The property keys written below
                        // refer to those names, so both places must change together. Column order
                        // values 1, 2 and 3 match the GIVENNAME|LASTNAME|DEPARTMENT list columns.
                        if (attrScheme.getAttrName().equals("sn")) {
                                attrScheme.setKeyName("LASTNAME");
                                attrScheme.setColumnOrderValue(2);
                                objScheme.setUIHandler(attrScheme);
                            } else if (attrScheme.getAttrName().equals("mail")) {
                                attrScheme.setKeyName("EMAIL");
                                objScheme.setUIHandler(attrScheme);
                            } else if (attrScheme.getAttrName().equals("ou")) {
                                attrScheme.setKeyName("DEPARTMENT");
                                attrScheme.setColumnOrderValue(3);
                                objScheme.setUIHandler(attrScheme);
                            } else if (attrScheme.getAttrName().equals("givenname")) {
                                attrScheme.setColumnOrderValue(1);
                                objScheme.setUIHandler(attrScheme);
                            } else if (attrScheme.getAttrName().equals("telephonenumber")) {
                                objScheme.setUIHandler(attrScheme);
                            } else if (attrScheme.getAttrName().equals("title")) {
                                attrScheme.setOrgChartOrderValue(1);
                                objScheme.setUIHandler(attrScheme);
                            } else if (attrScheme.getAttrName().equals("manager")) {
                                attrScheme.setKeyName("ORGCHARTPARENTDN");
                                objScheme.setUIHandler(attrScheme);
                            } else if (attrScheme.getAttrName().equals("ismanager")) {
                                attrScheme.setKeyName("ORGCHARTISPARENT");
                                objScheme.setUIHandler(attrScheme);
                            }

                        // This runs after the key-name switch, so the label resource uses the
                        // final key name of each visible attribute.
                        ht.put("Attribute." + attrScheme.getKeyName() + ".Label",
                               attrScheme.getKeyName());
                        //Make it a search default
                        for (int k = 0; k < arrSearchCandidates.length; k++) {
                                // A match is exact and case-sensitive against the candidate name
                                // taken from arrVisCandidates. An attribute is searchable or
                                // editable only if it is also in the visible list.
                                if (arrSearchCandidates[k].equals(arrCandidates[i])) {
                                        debug("Setting to Searchable: " + arrCandidates[i]);
                                        attrScheme.setSearchable(true);
                                        break;
                                    }
                            }
                        //Make it editable if desired

                        for (int k = 0; k < arrEditCandidates.length; k++) {
                                if (arrCandidates[i].equals(arrEditCandidates[k])) {
                                        debug("Setting to Editable: " + arrCandidates[i]);
                                        attrScheme.setEditable(true);
                                        break;
                                    }
                            }
                    }
            }
        //Update collections
        Hashtable htKeys = new Hashtable();

        //List Columns
        String sKeys = "GIVENNAME"
                               + "|"
                               + "LASTNAME"
                               + "|"
                               + "DEPARTMENT";

        htKeys.put("List.USER.Attributes", sKeys);

        //Search columns
        sKeys = "LASTNAME"
                + "|"
                + "GIVENNAME";

        htKeys.put("Search.USER.Attributes", sKeys);

        //Set order values for drill down
        htKeys.put("Search.USER.PrimarySortKey", "LASTNAME");
        htKeys.put("Search.USER.SecondarySortKey", "GIVENNAME");

        //Org chart columns
        sKeys = "TITLE";

        htKeys.put("OrgChart.USER.Attributes", sKeys);

        //Try to find the CN associated
        //Make sure we are able to resolve the UID. This will consist of DN, CN and User ID.
        if (objScheme.getAttributeSchemeByKey("CN") == null) {
                m_log.logWarn("Warning: CN not mapped. Looking for closest attribute match.",
                              "DirectoryScheme",
                              "setUserDefaultMappings"
                              );
                //Set hints for the editor
                String[] arrHints = {"uid", "uniqueid"};
                attrScheme = null;
                boolean bFound = false;
                for (int i = 0; i < arrHints.length; i++) {
                        attrScheme = objScheme.getAttributeSchemeByName(arrHints[i]);
                        if (attrScheme != null) {
                                m_log.logWarn("Attribute being set as LoginKey: " + attrScheme.getAttrName(),
                                              "DirectoryScheme",
                                              "setUserDefaultMappings"
                                              );
                                htKeys.put("LoginKey", attrScheme.getKeyName());
                                attrScheme.setVisible(true);
                                bFound =true;
                            }
                        if (bFound) {
                                break;
                            }
                    }//looping for best hints
                if (bFound == false) {
                        m_log.logWarn("An attribute was not found to associated to the LoginKey!",
                                      "DirectoryScheme",
                                      "setUserDefaultMappings"
                                      );
                        m_log.logWarn("Action item: Go into General section and assign a KEYNAME.", "DirectoryScheme",
                                      "setUserDefaultMappings");
                    }
            }

        //Now set the properties
        try {
                // Resources and properties are saved together. A failure in either one is logged
                // and swallowed, so construction continues with the in-memory mappings already
                // applied.
                tool.insertResources(ht);
                AdminManager.getInstance().setProperties(htKeys);
            } catch (Exception e) {
                debug("Critical error updating resource bundle: " + e.toString());
            }
    }

    /**
     * Returns this object as an XML representation.
     */
    public String toXML() {
        StringBuffer xml = new StringBuffer(10000);
        xml.append("<DirectoryScheme>").append(Util.nl);
        // The elements written here are the ones the document constructor reads back. Version is
        // written but not read back on load.
        xml.append(" <Version>").append(AdminManager.getInstance().getVersion()).append("</Version>").append(Util.nl);
        //Resolve the UID into String XML format.
        xml.append(" <Directory.uid>").append(m_sDirectoryID).append("</Directory.uid>").append(Util.nl);

        xml.append(" <Host>").append(m_sDirHost).append("</Host>").append(Util.nl);

        xml.append(" <Port>").append(m_iPort + "").append("</Port>").append(Util.nl);
        //Exclude filters
        if (m_arrExcludeFilters != null) {
                xml.append(" <ExcludeFilter>").append(Util.nl);
                for (int i =0; i < m_arrExcludeFilters.length; i++) {
                        xml.append("  <Value attrName=\""
                                   + m_arrExcludeFilters[i].getAttributeName() + "\" "
                                   + "attrValue=\""
                                   + m_arrExcludeFilters[i].getValue() + "\" "
                                   + "attrCriteria=\""
                                   + m_arrExcludeFilters[i].getSearchCriteria() + "\">"
                                   + m_arrExcludeFilters[i].getSearchFilter()
                                   + "</Value>")
                          .append(Util.nl);
                    }
                xml.append(" </ExcludeFilter>").append(Util.nl);
            }
        if (m_arrDNExcludeFilters != null) {
                xml.append(" <DNExcludeFilter>").append(Util.nl);
                for (int i =0; i < m_arrDNExcludeFilters.length; i++) {
                        xml.append("  <Value>"
                                   + m_arrDNExcludeFilters[i]
                                   + "</Value>")
                          .append(Util.nl);
                    }
                xml.append(" </DNExcludeFilter>").append(Util.nl);
            }


        xml.append(" <Classes>").append(Util.nl);
        for (int i = 0; i < m_sArrAllObjectClasses.length; i++) {
                // Empty class names are skipped on output, and the rest are trimmed.
                if (m_sArrAllObjectClasses[i].length() == 0) {
                        continue;
                    }
                xml.append("  <Value>")
                   .append(m_sArrAllObjectClasses[i].trim()).append("</Value>").append(Util.nl);
            }
        xml.append(" </Classes>").append(Util.nl);
        // ObjectSchemes are written in Hashtable order, and the loader rebuilds the map by
        // KeyName, so the order does not matter.
        Enumeration keys = m_hObjectSchemes.keys();
        while (keys.hasMoreElements()) {
                String sKey = (String) keys.nextElement();
                xml.append(((ObjectScheme) m_hObjectSchemes.get(sKey)).toXML());
            }
        xml.append("</DirectoryScheme>").append(Util.nl);
        return xml.toString();
    }

    /**
     * Gets search filters.
     *
     * @return Value of AttributeExcludeFilter.
     */
    public AttributeExcludeFilter[] getExcludeFilters() {
        return m_arrExcludeFilters;
    }

    /**
     * Sets search filters.
     *
     * @param filters New search filters.
     */
    public void setExcludeFilters(AttributeExcludeFilter[] filters) {
        m_arrExcludeFilters = filters;
    }

    /**
     * Get the container excluded from search filters.
     * @return value of container exclusions
     */
    public String[] getDNExcludeFilters() {
        return m_arrDNExcludeFilters;
    }

    /**
     * Appends a new exclude filter to the exluded search attribute
     * listings.
     *
     * @param filter     Filter to be added.
     */
    public void appendExcludeFilter(AttributeExcludeFilter filter) {
        // A new array is built on each append, so arrays handed out earlier by getExcludeFilters
        // do not change.
        Vector v = new Vector();
        if (m_arrExcludeFilters != null) {
                //Insert all into vector
                for (int i = 0; i < m_arrExcludeFilters.length; i++) {
                        v.addElement(m_arrExcludeFilters[i]);
                    }
                //Append new attr filter
                v.addElement(filter);
            } else {
                v.addElement(filter);
            }
        m_arrExcludeFilters = new AttributeExcludeFilter[v.size()];
        v.copyInto(m_arrExcludeFilters);
    }

    /**
     * Removes the exclude filters with the given filter's attribute name.
     */
    public void removeExcludeFilter(AttributeExcludeFilter filter) {
        Vector v = new Vector();
        if (m_arrExcludeFilters == null) {
                return;
            }
        for (int i = 0; i < m_arrExcludeFilters.length; i++) {
                //Put into a vector all other attributes while only
                //removing the attribute being requested.
                if (m_arrExcludeFilters[i].getAttributeName().equals(filter.getAttributeName()) == false) {
                        //Add to list
                        v.addElement(m_arrExcludeFilters[i]);
                    }
            }
        // When nothing remains the field goes back to null, not to an empty array, so toXML leaves
        // out the ExcludeFilter element.
        if (v.size() > 0) {
                m_arrExcludeFilters = new AttributeExcludeFilter[v.size()];
                v.copyInto(m_arrExcludeFilters);
            } else {
                m_arrExcludeFilters = null;
            }
    }

    /**
     * Get the exclusion filter.
     *
     * @param sAttributeName Attribute to be discovered.
     * @return the AttributeExcludeFilter if found, otherwise null
     *     will be returned.
     */
    public AttributeExcludeFilter getExcludeFilter(String sAttributeName) {
        if (m_arrExcludeFilters == null) {
                return null;
            } //Find the attribute return it if found

        for (int i = 0; i < m_arrExcludeFilters.length; i++) {
                // This returns the first filter whose attribute name matches exactly, with case
                // counted.
                if (m_arrExcludeFilters[i].getAttributeName().equals(sAttributeName)) {
                        return m_arrExcludeFilters[i];
                    } //Found attribute
            }//for
        return null;
    }

    /**
     * Logs a debug message when debugging is enabled.
     */
    private void debug(String sMsg) {
        // The debug flag is checked on every call, so turning debugging on or off takes effect
        // immediately.
        if (AdminManager.getInstance().isDebug()) {
                m_log.logDebug(sMsg, "DirectoryScheme", "");
            }
    }
}
