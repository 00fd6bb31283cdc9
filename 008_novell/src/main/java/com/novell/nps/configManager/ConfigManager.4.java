package com.novell.nps.configManager;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;

public class ConfigManager implements AuthenticationEventListener, Serializable
{
    static ResourceBundle m_res = ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes");
    private static PCO m_pco = null;
    private static java.util.Vector m_vDirectoryAddrs = new Vector(); // currently available servers
    private static java.util.Vector m_vBadDirectoryAddrs = new Vector(); // List of servers that are "down"...
    private static int m_iCurrentDirectory = 0;
    static boolean m_bFailoverOnly = false;


    private static ServerCheckThread m_thServerCheck = null; // Thread to check status of "down" servers periodically.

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
}
