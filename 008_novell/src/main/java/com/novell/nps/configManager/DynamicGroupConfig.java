package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.debug.Debug;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 *  This class represents the configuration settings of a Portal Dynamic
 *  Group.  This is an easily extensible object to allow for simply storing
 *  new config settings with it.
 */
public class DynamicGroupConfig implements Cloneable, Serializable {

    private static final String DT = "DynamicGroupConfig";

    /**
     * Name of a portal setting for enabling the local dynamic group membership cache
     *
     */
    public static final String SYSTEM_CACHE_DYNAMIC_GROUP_MEMBERSHIP = "System.CacheDynamicGroupMembership";
    /**
     * Name of a portal setting for setting amount of time to clear local dynamic group membership cache
     *
     */
    public static final String SYSTEM_CLEAR_DYNAMIC_GROUP_MEMBERSHIP_TIME = "System.ClearDynamicGroupMembershipTime";

    /**
     * Used for converting between milliseconds and minutes.
     *
     */
    public static final long MILLIS_TO_MINUTES = 60000L;
    /**
     * Key for configuration settings containing the categories
     *
     */
    public static final String CATEGORIES_SETTING = "Categories";
    /**
     * Key for the dynamic group category list
     *
     */
    public static final String DYNAMIC_GROUP_CATEGORIES = "DynamicGroupCategories";
    private static final String LDAP_PREFIX = "ldap://";
    private static final String NULL_FILTER_STRING = "ConfigManager.DynamicGroupConfig.NullFilterString";
    private String m_sFDN = null;
    private String m_sGUID = null;
    private Vector m_vQueryStringList = null;
    private Vector m_vPortalDNs = null;
    private Vector m_vGUIDList = null;
    private Hashtable m_htInheritances = null;
    private Inheritance m_fullInheritance = null;
    private ConfigSettings m_settings = null;
    private Vector m_vCachedRecords = null;
    private String m_sPortalGUID = null;
    private Hashtable m_htCategoryList = null;
    private Vector m_vCmAssignList = null;
    private Vector m_vCachedMembership = null;
    private long m_lCachedMembershipTimer = 0;

    /**
     *  Construct this object
     */
    public DynamicGroupConfig() {
    };

    /**
     *  Create this object from a portal dynamic group.
     *
     *  @param pc                   PortalConnection used for Directory access
     *  @param sGroupDN             fully distinguished name of the directory
     *                              object containing the portal group
     *  @param sPortalGUID          globally unique identifier for the portal
     *  @exception                  Throws PortalDirectoryException for
     *                              directory connectivity errors
     */
    public DynamicGroupConfig(PortalConnection pc, String sGroupDN,
                String sPortalGUID) throws PortalDirectoryException {
                  
        m_vGUIDList = new Vector();
        
        PortalObjectAttribute poa = null;
        Vector vPOA = new Vector();
        Vector vData = null;

        //determine which attributes to read
        poa = new PortalObjectAttribute("bhObjectGUID",
            3, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhGroupList",
            2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("memberQueryURL",
            2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhGUIDList",
            2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhConfig",
            4, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhCmAssignList",
            2, null);
        vPOA.add(poa);
            
        //read the config settings from the dynamic group object
        pc.readAttributes(sGroupDN, vPOA);
        
        //assign each member of the vector accordingly
        String sAttr = null;
        vData = null;
        for (int i = 0; i < vPOA.size(); i++) {
            poa = (PortalObjectAttribute)vPOA.elementAt(i);
            vData = poa.getData();
            if(vData != null) {
                sAttr = poa.getName();
                if (sAttr.equalsIgnoreCase("bhObjectGUID")) {
                    //just set the value in the record
                    if (vData.size() > 0) {
                        // The GUID is read as bytes (type 3) and built with the platform default
                        // charset, which must match the getBytes call in createObject.
                        m_sGUID = new String((byte[])vData.elementAt(0));
                    }
                } else if (sAttr.equalsIgnoreCase("bhGroupList")) {
                    //just set the value in the record
                    m_vPortalDNs = vData;
                } else if (sAttr.equalsIgnoreCase("memberQueryURL")) {
                    //just set the value in the record
                    m_vQueryStringList = vData;
                } else if (sAttr.equalsIgnoreCase("bhGUIDList")) {
                    //just set the value in the record
                    if (vData.size() > 0) {
                        // An empty GUID or assign list is ignored, so m_vGUIDList keeps the empty
                        // Vector made at the start and m_vCmAssignList stays null.
                        m_vGUIDList = vData;
                    }
                } else if (sAttr.equalsIgnoreCase("bhCmAssignList")) {
                    //just set the value in the record
                    if (vData.size() > 0) {
                        m_vCmAssignList = vData;
                    }
                }  else if (sAttr.equalsIgnoreCase("bhConfig")) {
                    //add this serialized record to our list
                    m_vCachedRecords = vData;
                }
            }
        }
        
        m_sPortalGUID = sPortalGUID;

        //Don't have anything in there, don't bother
        if(m_vCachedRecords == null || m_vCachedRecords.size() == 0)
            {
            }
        else {
            //Set up the object config record stuff
            ObjectConfig oc = new ObjectConfig(m_sPortalGUID, m_sFDN, "bhConfig");
            
            // m_sFDN is still null here because it is set only at the end of the constructor, so
            // ObjectConfig gets a null DN.
            oc.read(m_vCachedRecords);
            Vector recs = oc.getRecords();

            // If several records have type 0, the last one read wins.
            if (recs != null && !recs.isEmpty())
                {
                    Enumeration e = recs.elements();
                    while(e.hasMoreElements())
                        {
                            ObjectConfigRecord ocr = (ObjectConfigRecord)e.nextElement();

                            // Check for Dynamic Group Settings
                            if (ocr.getType() == 0)
                                {
                                    ConfigSettings tempSettings = null;
                                    
                                    tempSettings = new ConfigSettings(ocr);
                                    tempSettings.readSettings();
                                    m_settings = tempSettings;
                                } // if was dyngroup record
                        } // while(e.hasMoreElements())
                } // if have records
        } // else do have records to cache

        // The DN is set last. readConfig treats a null m_sFDN as "not a real object", so this only
        // becomes non-null if the constructor gets this far.
        m_sFDN = sGroupDN;
    }

    /**
     * Read the config info for this group from LDAP.  Each variation of the configuration settings
     * is stored into an internal cache.
     *
     *  @param  pc              the portal connection
     *  @return the filtered inheritance
     *  @exception  Throws PortalDirectoryException for directory connectivity errors
     */
    public Inheritance readConfig(PortalConnection pc)
        throws PortalDirectoryException
    {
        return readConfig(pc, null);
    }

    /**
     * Read the config info for this group from LDAP using the specified
     * user_filter.  Each variation of the configuration settings is stored
     * into an internal cache.
     *
     *  @param  pc              the portal connection
     *  @param sUserFilterString  LDAP filter string representing the group of
     *                            users for whom we would like to build the
     *                            inheritance. The full Inheritance is read
     *                            from LDAP and the unused portions are
     *                            dropped off.  In all cases, a brand new
     *                            Inheritance object will be returned.</p>
     *  @return the filtered inheritance, or null if this group has no DN
     *  @exception  Throws PortalDirectoryException for directory connectivity errors
     * 
     */
    public Inheritance readConfig(PortalConnection pc, String sUserFilterString)
        throws PortalDirectoryException
    {
        //this is not a real object... don't read from LDAP
        if(m_sFDN == null)
            return null;

        //create the cache if needed
        if(m_htInheritances == null)
            m_htInheritances = new Hashtable();

        //read in all inherits
        m_fullInheritance = new Inheritance();
        //set the base dir object to the current object
        m_fullInheritance.setBaseDirectoryObject(m_sFDN);
        // The full inheritance is rebuilt from the directory on every call. Only the filtered
        // result is cached, under the filter string, or under NULL_FILTER_STRING when the filter
        // is null or empty.
        m_fullInheritance.readAll(pc, m_sPortalGUID, true, false, true);

        //now add what we need in the object
        Inheritance vecInheritance = new Inheritance();
        vecInheritance.setBaseDirectoryObject(m_sFDN);

        //go through the object schemes
        //Note that we handle the group
        //memberships as well in the addObjSchemes method
        Vector vOS = m_fullInheritance.getObjectSchemes();
        // Object schemes are copied only when present. As the existing note says, addObjectSchemes
        // also handles the group memberships, so skipping an empty list skips those too.
        if(vOS != null && vOS.size() != 0)
            vecInheritance.addObjectSchemes(null, vOS, sUserFilterString);

        //go through the branding area schemes
        Vector vBS = m_fullInheritance.getBrandingAreaSchemes();
        if(vBS != null && vBS.size() != 0)
            vecInheritance.addBrandingAreaSchemes(vBS, sUserFilterString);

        //go trough the security schemes to see if they belong to a portal
        vecInheritance.addPortalSchemes(null, pc, sUserFilterString);

        //go through the security schemes to see if they belong to a community or community class
        vecInheritance.addCommunitySchemes(null, m_vCmAssignList);

        //add the new inheritance to the cache
        if(sUserFilterString != null && sUserFilterString.length() != 0)
            m_htInheritances.put(sUserFilterString, vecInheritance);
        else
            m_htInheritances.put(NULL_FILTER_STRING, vecInheritance);

        // The object returned here is the one stored in the cache. getInheritance returns a copy
        // instead, so callers of getInheritance cannot change the cache.
        return vecInheritance;
    }

    /**
     * Get a copy of the cached inheritance for no filterstring
     *
     *  @param  pc              thePortalConnection
     *  @return the inheritance
     *  @exception  PortalDirectoryException for directory connectivity errors
     * */
    public Inheritance getInheritance(PortalConnection pc)
                                              throws PortalDirectoryException 
    {
        return getInheritance(pc, null);
    }

    /**
     * Get the inheritance apropriate for this users filterstring from the
     * cache or read it from LDAP if it is not cached yet.
     *
     *  @param pc              thePortalConnection
     *  @param sUserFilterString  LDAP filter stating which users in the
     *                            community we want to return the inheritance
     *                            for.
     *  @return a copy of the inheritance
     *  @exception  PortalDirectoryException for directory connectivity
     *                                       errors
     */
    public Inheritance getInheritance(PortalConnection pc, String sUserFilterString)
        throws PortalDirectoryException
        {
            Inheritance inherit = null;

            //If there aren't any inheritances yet create the cache
            if(m_htInheritances == null)
                m_htInheritances = new Hashtable();

            // The key rule must stay the same as in readConfig: a null or empty filter both map to
            // NULL_FILTER_STRING.
            if(sUserFilterString != null && sUserFilterString.length() != 0)
                inherit = (Inheritance)m_htInheritances.get(sUserFilterString);
            else
                inherit = (Inheritance)m_htInheritances.get(NULL_FILTER_STRING);

            // On a cache miss readConfig fills the cache. It returns null only when m_sFDN is
            // null.
            if(inherit == null)
                inherit = readConfig(pc, sUserFilterString);

            // When there is no DN, a new empty Inheritance is returned and nothing is cached; it
            // is not a copy of anything.
            if(inherit == null) {
                inherit = new Inheritance();
                inherit.setBaseDirectoryObject(m_sFDN);
                return inherit;
            }

            return inherit.copy();
         
        }

    /**
     * Get the GUID for the Portal Object
     *
     * @return the portal GUID
     */
    public String getPortalGUID() {
        return m_sPortalGUID;
    }

    /**
     * Set the Portal GUID
     *
     * @param sPortalGUID new portal GUID string
     */
    public void setPortalGUID(String sPortalGUID) {
        m_sPortalGUID = sPortalGUID;
    }

    /**
     * Add the Query String to the list
     *
     *  @param sFilterString       filter string for query
     *  @param sContainer          container for the query
     */
    public void addQueryString(String sContainer, String sFilterString) {
        String sQueryString = buildQueryString(sContainer, sFilterString);

        // A query string already in the list is not added again; the check uses containsString.
        if (m_vQueryStringList == null) {
            m_vQueryStringList = new Vector();
            m_vQueryStringList.add(sQueryString);
        } else {
            if (PortalConnection.containsString(m_vQueryStringList,
                sQueryString) == null) {
                m_vQueryStringList.add(sQueryString);
            }
        }
    }

    /**
     * Set the Query string list
     *
     *  @param vQueryStringList       the new query string list
     */
    public void setQueryStringList(Vector vQueryStringList) {
        m_vQueryStringList = vQueryStringList;
    }

    /**
     * Get the Query string list
     *
     *  @return Vector of String
     */
    public Vector getQueryStringList() {
        return m_vQueryStringList;
    }

    /**
     * Get the DN of the group object in LDAP
     *
     *  @return the DN
     */
    public String getFDN() {
        return m_sFDN;
    }

    /**
     * Set the DN of the group object in LDAP
     *
     *  @param sDN    FQDN to use
     */
    public void setFDN(String sDN) {
        m_sFDN = sDN;
    }

    /**
     * Get the linked portal groups
     *
     * @return the group list
     */
    public Vector getPortalDNs() {
        return m_vPortalDNs;
    }

    /**
     * Set the linked portal groups
     *
     *  @param vPortalDNs Vector of Strings
     */
    public void setPortalDNs(Vector vPortalDNs) {
        m_vPortalDNs = vPortalDNs;
    }

    /**
     * Get the GUID of this Dynamic Group
     *
     * @return the GUID
     */
    public String getGUID() {
        return m_sGUID;
    }

    /**
     * Set the GUID of this Dynamic Group
     *
     *  @param sGUID  new GUID value
     */
    public void setGUID(String sGUID) {
        m_sGUID = sGUID;
    }

    /**
     * Get the list of directly linked communities
     *
     * @return the GUID list
     */
    public Vector getGUIDList() {
        return m_vGUIDList;
    }

    /**
     * Set the list of directly linked communities
     *
     *  @param vGUIDList  new GUID list
     */
    public void setGUIDList(Vector vGUIDList) {
        m_vGUIDList = vGUIDList;
    }

    /**
     * Set the list of indirectly linked communities
     *
     *  @param vCmAssignList  new GUID list
     */
    public void setCmAssignList(Vector vCmAssignList) {
        m_vCmAssignList = vCmAssignList;
    }

    /**
     * Get the list of indirectly linked communities
     *
     * @return the GUID list
     */
    public Vector getCmAssignList() {
        return m_vCmAssignList;
    }

    /**
     * Determine if this community is assigned 
     *
     *  @param  sGUID   community guid
     *  @return         true if the community is assigned, false otherwise
     */
    public boolean isCommunityAssigned(String sGUID) {
        boolean bRet = false;
        // With no assign list, no community counts as assigned.
        if(m_vCmAssignList != null) {
            bRet = m_vCmAssignList.contains(sGUID);
        }
        return bRet;
    }

    /**
     * Get the list of securable categories with this dynamic group.  These values
     * are used to add additional categories that this dynamic group can permission.
     *
     * @return the secruable categories list
     */
    public Vector getCategoryList() {
        // Always returns a Vector, which is empty when there are no settings or no Categories
        // value.
        Vector vRet = new Vector();
        if(m_settings != null) {
            String[] saList = m_settings.getSetting(CATEGORIES_SETTING);
            if(saList != null) {
                for(int i=0; i<saList.length; i++) {
                    vRet.add(saList[i]);
                }
                return vRet;
            }
        }        

        return vRet;
    }

    /**
     * Given a list of categories, determine if all of them are among the categories
     * in this dynamic group
     *
     *  @param  vCategories   list of category names to compare for
     *
     *  @return true if the list of categories match this dynamic group categories
     */
    public boolean isCategoryMatch(Vector vCategories) {
        // The categories of this group are loaded once into m_htCategoryList. setConfigSettings
        // resets it to null so it is built again.
        boolean bRet = false;

        //cache them in a hashtable now for easier comparison
        if(m_htCategoryList == null) {
            String sTemp = null;
            Hashtable htCategoryList = new Hashtable();
            String[] saList = null;
            if(m_settings != null) {
                saList = m_settings.getSetting(CATEGORIES_SETTING);
            }
            if(saList != null) {
                for(int i=0; i<saList.length; i++) {
                    sTemp = saList[i];
                    htCategoryList.put(sTemp, sTemp);
                }
            }
            m_htCategoryList = htCategoryList;
        }

        //check if there is no category filter on this one
        if(vCategories == null) {
            bRet = true;
        }

        //we're in sync if they refer to the same thing
        else if(vCategories.size() == 0 ) {
            if(m_htCategoryList == null || m_htCategoryList.size() == 0) {
                bRet = true;
            }
        }

        //do the real compare now
        else { 
            //no categories on this dynamic group, so no match
            if(m_htCategoryList == null || m_htCategoryList.size() <= 0) {
                ;
            }
            //lets do this now
            else {
                // A non-empty list matches only when every entry is among this group's categories.
                // A group with no categories matches no non-empty list.
                bRet = true;
                for(int i=0; i<vCategories.size(); i++) {
                    if(m_htCategoryList.get((String)vCategories.elementAt(i)) == null) {
                        bRet = false;
                        break;
                    };
                }
            }
        }

        return bRet;
    }

    /**
     * Given a container and filter string, build the query string.
     * 
     *  @param sContainer           container for the query
     *  @param sFilterString        filter string for the query
     *  @return the constructed query string
     */
public static String buildQueryString(String sContainer, String sFilterString)
    {

        // With a null filter the result is the empty string, whatever the container is.
        StringBuffer sb = new StringBuffer(50);

        if (sFilterString != null) 
            {
                sb.append(LDAP_PREFIX);
                sb.append("/");
                if (sContainer != null) 
                    {
                        sb.append(sContainer);
                    }
                sb.append("??sub?");
                sb.append(sFilterString);
            } 

        return sb.toString();
    }

    /**
     * Extract the container section from the query string
     * 
     *  @param sQueryString     query string to parse
     *  @return string representing the container piece
     */
    public static String parseQueryStringContainer(String sQueryString) 
    {
        String sRet = null;
        if (    sQueryString != null 
                && sQueryString.length() > 0 
                && sQueryString.startsWith(LDAP_PREFIX) ) 
            {
                String sTemp = null;
                int index1 = LDAP_PREFIX.length();
                int index2 = sQueryString.indexOf('/', index1);
                if (index2 == -1) 
                    {
                        return sRet;
                    }
                index1 = index2+1;
                index2 = sQueryString.indexOf('?', index1);
                if (index2 != -1) 
                    {
                        // A string with no '?' after the container yields null, not the rest of
                        // the string.
                        sRet = sQueryString.substring(index1, index2);
                    } 
            }
        return sRet;
    }

    /**
     * Extract the filterstring section from the query string
     * 
     *  @param sQueryString     query string to parse
     *  @return string representing the filterstring portion
     */
 public static String parseQueryStringFilter(String sQueryString) 
    {
        String sRet = null;

            //Query is null, or is 0 in length, or doesn't start
            //with the right prefix, so return the null
        if (    sQueryString != null 
                && sQueryString.length() > 0 
                && sQueryString.startsWith(LDAP_PREFIX) ) 
            {
                String sTemp = null;
                int index1 = LDAP_PREFIX.length();
                int index2 = sQueryString.indexOf('/', index1);
  
                if (index2 == -1) 
                    {
                        return sRet;
                    }
                index1 = index2+1;
                index2 = sQueryString.indexOf('?', index1);
                if (index2 == -1) 
                    {
                        return sRet;
                    }
                index1 = index2+1;
                index2 = sQueryString.indexOf('?', index1);
                if (index2 == -1) 
                    {
                        return sRet;
                    }
                index1 = index2+1;
                index2 = sQueryString.indexOf('?', index1);
                if (index2 == -1) 
                    {
                        return sRet;
                    }
                index1 = index2+1;
                index2 = sQueryString.indexOf('?', index1);
                if (index2 == -1) 
                    {
                        // Without a trailing '?' the filter runs to the end of the string.
                        sTemp = sQueryString.substring(index1);
                    } else {
                        sTemp = sQueryString.substring(index1, index2);
                    }
       
                try 
                    {
                        sRet = sTemp;
                    } catch(Exception e) {
                        sRet = sTemp;                        
                    }
            } 

        return sRet;
    }

    /**
     * Get the name of the group
     *
     * @return the name
     */
    public String getName() {
        String sName = null;
        if(m_settings != null) {
            sName = m_settings.getSingleSetting("Name");
        }
        if(sName == null || sName.length() == 0) {
            // When there is no stored Name, the name falls back to a value derived from the
            // group's DN.
            sName = AdminAPI.getDNFromFDN(m_sFDN);
        }
        return sName;
    }

    /**
     * Set the group name
     *
     *  @param sName       new group name
     */
    public void setName(String sName) {
        // The settings are created on demand so that a name or description can be set before any
        // settings exist.
        if(m_settings == null) {
            m_settings = new ConfigSettings();
        }
        m_settings.setSetting("Name", sName);
    }

    /**
     * Get the description of the group
     *
     * @return the description
     */
    public String getDescription() {
        String sDescription = null;
        if(m_settings != null) {
            sDescription = m_settings.getSingleSetting("Description");
        }
        return sDescription;
    }

    /**
     * Set the group description
     *
     *  @param sDescription       new group description
     */
    public void setDescription(String sDescription) {
        if(m_settings == null) {
            m_settings = new ConfigSettings();
        }
        m_settings.setSetting("Description", sDescription);
    }

    

    /**
     *  Write the parameters for this object. The only parameters
     *  are 1) portal-host relationships and 2) query strings.

     *  @param pc                   PortalConnection used for Directory access
     *  @exception                  Throws PortalDirectoryException for
     *                              directory connectivity errors
     */
    public void writeParameters(PortalConnection pc)
        throws PortalDirectoryException {
        
        String sDN = null;

        //write query strings
        if(m_vQueryStringList != null) {
            // writeMultiStringAttribute gets an array the same size as the list, so toArray fills
            // it in place.
            String[] saTemp = new String[m_vQueryStringList.size()];
            m_vQueryStringList.toArray(saTemp);            
            pc.writeMultiStringAttribute(m_sFDN, "memberQueryURL", saTemp, true);
        }

        //write portal-host relationships
        //get current linked portals and find the ones we need to get rid of
        Vector vCurrentPortalDNs = pc.readMultiStringAttribute(m_sFDN,
                                                               "bhGroupList");
        // The member list is cloned so that removing matched DNs does not shrink the list this
        // object keeps. A null m_vPortalDNs causes a NullPointerException here.
        Vector vPortalDNs = (Vector)m_vPortalDNs.clone();
        Vector vDel = new Vector();
        Enumeration en = vCurrentPortalDNs.elements();
        String sFoundDN = null;
        // Each DN already linked is matched against the wanted list. A match is removed from the
        // working copy so it is not linked again; anything not matched goes into vDel to be
        // unlinked.
        while(en.hasMoreElements()) {
            sDN = (String)en.nextElement();
            if((sFoundDN = PortalConnection.containsString(vPortalDNs, sDN)) !=
               null) {
                // The element returned by containsString is removed rather than sDN, because the
                // stored string may differ from sDN while still matching it.
                vPortalDNs.remove(sFoundDN);
            } else {
                vDel.add(sDN);
            };
        }

        //unlink whatever is left in the deleted list
        en = vDel.elements();
        while(en.hasMoreElements()) {
            sDN = (String)en.nextElement();
            pc.unlinkObjects(sDN, "bhGroupList", m_sFDN, "bhGroupList");
        }

        //link up whatever is left in the new list
        en = vPortalDNs.elements();
        while(en.hasMoreElements()) {
            sDN = (String)en.nextElement();
            pc.linkObjects(sDN, "bhGroupList", m_sFDN, "bhGroupList", true);
        }
    }

    /**
     * write out the GUIDList value to LDAP
     *
     */

    public void writeGUIDList(PortalConnection pc)
        throws PortalDirectoryException 
    {
        Vector vGUIDList = null;
        if(m_vGUIDList == null)
            vGUIDList = new Vector();
        else 
            vGUIDList = m_vGUIDList;

        String[] saGUIDList = new String[vGUIDList.size()];
        vGUIDList.toArray(saGUIDList);
        pc.writeMultiStringAttribute(m_sFDN, "bhGUIDList", saGUIDList, true);
    }

    /**
     *  Get the config settings extension of the Portal Group Config
     *
     * @return the settings
     */
    public ConfigSettings getConfigSettings() {
        return m_settings;
    }

    /**
     * Set the config settings extension of the Portal Group Config
     *
     *  @param settings        new config settings
     */
    public void setConfigSettings(ConfigSettings settings) {
        m_settings = settings;
        m_htCategoryList = null;
    }

    /**
     * Write out the config settings extension of the Portal
     * Group Config for this community
     *
     * @exception Throws PortalDirectoryException for directory
     *            connectivity errors
     */
    public void writeConfigSettings(PortalConnection pc)
        throws PortalDirectoryException 
    {
        // Nothing is written when there are no settings.
        if(m_settings == null)
            return;

        ObjectConfigRecord ocr = new ObjectConfigRecord(m_settings);
        ocr.setGadgetID(0);   //always leave this one 0
        ocr.setObjectGUID(m_sGUID);
        ocr.setPCO(m_sPortalGUID);
        ocr.setSchemeID(0);   //always leave this one 0
        ocr.setType(0);
        ocr.convertDOMtoXML();
        
        // The record is written under this group's GUID, so m_sGUID must be set first.
        // createObject ensures it is set before calling this.
        ObjectConfig oc = new ObjectConfig(m_sGUID, m_sFDN, "bhConfig");
        
        //write them and we're done
        oc.writeRecord(pc, ocr);
    }

    /**
     *  Create this object in the directory using the current member variable
     *  values.
     *
     *  @param  pc              PortalConnection used for Directory access
     *  @param  sObjectDN       the fully qualified directory name for the new
     *          group object
     *  @param sPortalDN        the fully qualified directory name of the
     *                          portal object to link to
     *  @exceptionThrows        PortalDirectoryException for directory 
     *                          connectivity errors
     */
    public void createObject(PortalConnection pc,
                             String sObjectDN,
                             String sPortalDN)
        throws PortalDirectoryException {

        PortalObjectAttribute poa = null;
        Vector vTemp = null;
        byte[] baTemp = null;

        Vector vAttrs = new Vector();

        //object class
        vTemp = new Vector();
        vTemp.add("bhPortalGroupList");
        vTemp.add("bhPortalConfig");
        // The extra object class is needed only when the indirectly linked list is going to be
        // written.
        if(m_vCmAssignList != null) {
            //set up the schema mapping stuff
            AttrMapper am = new AttrMapper();
            String sClass = am.findClass("bhCmAssignList");
            vTemp.add(sClass);
        }
        poa = new PortalObjectAttribute("objectClass",
            2, vTemp);
        vAttrs.add(poa);

        //object GUID
        if(m_sGUID == null) {
            // A new GUID is made only when none is set. Its bytes are stored exactly as
            // m_sGUID.getBytes returns them.
            GUID guid = new GUID();
            m_sGUID = guid.toString();
        }
        baTemp = m_sGUID.getBytes();
        vTemp = new Vector();
        vTemp.add(baTemp);
        poa = new PortalObjectAttribute("bhObjectGUID",
            3, vTemp);
        vAttrs.add(poa);

        //cn is the DN without the extra stuff
        String sTemp = null;
        String sChild = null;
        // The cn value is the first RDN of the DN. For example "cn=Sales,o=x" gives "Sales", and a
        // DN with no comma or '=' is used as it stands.
        int iIndex = sObjectDN.indexOf(',');
        if (iIndex != -1) {
            sChild = sObjectDN.substring(0, iIndex);
        } else {
            sChild = sObjectDN;
        }
        iIndex = sChild.indexOf('=');
        if (iIndex != -1) {
            sTemp = sChild.substring(iIndex+1);
        } else {
            sTemp = sChild;
        }
        vTemp = new Vector();
        vTemp.add(sTemp);
        poa = new PortalObjectAttribute("cn",
            1, vTemp);
        vAttrs.add(poa);

        //write the community guid list if not null
        if(m_vGUIDList != null && m_vGUIDList.size() > 0) {
            poa = new PortalObjectAttribute("bhGUIDList",
                2, m_vGUIDList);
            vAttrs.add(poa);
        }

        //query strings list
        if(m_vQueryStringList != null) {
            poa = new PortalObjectAttribute("memberQueryURL",
                2, m_vQueryStringList);
            vAttrs.add(poa);
        }

        //write communities linked indirectly
        if(m_vCmAssignList != null) {
            poa = new PortalObjectAttribute("bhCmAssignList",
                2, m_vCmAssignList);
            vAttrs.add(poa);
        }

        //allow duplicates
        vTemp = new Vector();
        vTemp.add("true");
        poa = new PortalObjectAttribute("dgAllowDuplicates",
            1, vTemp);
        vAttrs.add(poa);

        //random password for the group object
        vTemp = new Vector();
        Random randomNumber = new SecureRandom();
        int iNum = randomNumber.nextInt();
        // The sum may overflow int and wrap around, so the value can be negative.
        iNum += m_sGUID.hashCode();
        vTemp.add(Integer.toString(iNum));
        poa = new PortalObjectAttribute("userPassword",
            1, vTemp);
        vAttrs.add(poa);

        //create the object in LDAP
        pc.createObject(sObjectDN, "dynamicGroup", vAttrs);
         
        // m_sFDN is set only after the directory create succeeds. If the create throws, the object
        // keeps its old DN.
        m_sFDN = sObjectDN;

        //link the portal
        if (sPortalDN != null) {
            pc.linkObjects(sPortalDN, "bhGroupList", sObjectDN, "bhGroupList",
                           true);
        }
        // m_vPortalDNs is replaced even when sPortalDN is null, in which case the list then holds
        // no entry.
        m_vPortalDNs = new Vector();
        if (sPortalDN != null) {
            m_vPortalDNs.add(sPortalDN);
        }

        //write the config settings if not null
        writeConfigSettings(pc);

    }

    /**
     * Test '"userObject" for membership in this dynamic group
     *
     *  @param  sObjectDN   dn of the object in question
     *  @return true if the user object is a member of this group
     */
    public boolean testMembership(PortalConnection pc, String sObjectDN) {

        if(sObjectDN == null || sObjectDN.length() == 0)
            return false;

        boolean bMember = false;

        if (ConfigManager.getPortalSetting
            (SYSTEM_CACHE_DYNAMIC_GROUP_MEMBERSHIP, "false")
            .equalsIgnoreCase("true")) {

            
            //check to see if we need to clear this cache or not as it is too long
            int iTime = ConfigManager.getIntPortalSetting
                (SYSTEM_CLEAR_DYNAMIC_GROUP_MEMBERSHIP_TIME, 0);
            // The cached member list is reread once it is older than the configured number of
            // minutes; a setting of 0 or less means the cache never expires on time alone.
            if (m_vCachedMembership != null && iTime > 0) {
                long lCurrent = System.currentTimeMillis();
                // iTime is promoted to long before multiplying, so large minute values do not
                // overflow int; for example 30 minutes gives 30 * 60000 = 1800000 ms.
                long lTimeInMillis = iTime * MILLIS_TO_MINUTES;
                // The cache is stale when the time it was loaded plus the lifetime is earlier than
                // now. With a load at 1000000 ms and a 60000 ms lifetime, it expires once the
                // clock passes 1060000 ms.
                if (m_lCachedMembershipTimer+lTimeInMillis < lCurrent) {
                    //clear membership
                    m_vCachedMembership = null;
                    if (Debug.isLoggable(3)) {
                        Debug.log(DT, 3, new StringBuffer()
                                  .append
                                  ("Clearing cache of Dynamic Group " +
                                   "membership for ").append(m_sFDN)
                                  .toString());
                    }
                }
            }
            
            if (m_vCachedMembership == null) {
                //re-cache it
                try {
                    // On a read failure the list stays null and the timer keeps its old value, so
                    // the next call tries the read again instead of caching an empty result.
                    m_vCachedMembership = pc.readMultiStringAttribute
                        (m_sFDN, "uniqueMember");
                    m_lCachedMembershipTimer = System.currentTimeMillis();
                } catch (PortalDirectoryException e) {
                    if (Debug.isLoggable(1)) {
                        Debug.log(DT, 1, new StringBuffer()
                                  .append("Error reading Unique Member " +
                                          "Attribute for Dynamic Group ")
                                  .append(m_sFDN).toString());
                        Debug.log(DT, 1, e);
                    }
                    //membership stays uncached, so the next call tries again
                }
            }
            
                
            if (m_vCachedMembership == null 
                || m_vCachedMembership.size() == 0) {
                bMember = false;
            } else {
                
                //normalize the incoming DN before we compare it
                String sNormalizedObjectDN = null;
                try {
                    // The cached uniqueMember values are compared as strings, so the incoming DN
                    // is put into the directory's form first. If that fails, the raw DN is used,
                    // and a DN written in a different form may then fail to match.
                    sNormalizedObjectDN = pc.normalizeObjectDN(sObjectDN);
                } catch (PortalDirectoryException e) {
                    if (Debug.isLoggable(1)) {
                        Debug.log(DT, 1, new StringBuffer()
                                  .append("Error normalizing object ")
                                  .append(sObjectDN).toString());
                        Debug.log(DT, 1, e);
                    }
                    sNormalizedObjectDN = sObjectDN;
                }

                // containsString returns the matching element or null; only null means "not a
                // member".
                if (PortalConnection.containsString(m_vCachedMembership, 
                                                sNormalizedObjectDN)
                    == null) {
                    bMember = false;
                } else {
                    bMember = true;
                }
            }
                
        } else {        
            //we do not cache this one
            try {
                // Without the cache, every test goes to the directory. A directory error is
                // treated as "not a member" rather than passed on to the caller.
                if (pc.compareStringAttribute
                    (m_sFDN, "uniqueMember", sObjectDN)) {
                    bMember = true;
                }
            } catch (PortalDirectoryException ex) {
                ;
            }
        }
        
        
        return bMember;
    }

    /**
     * Clear the inheritance cache
     *
     */
    public void clearInheritances() {
        //should call this whenever the query string is modified
        m_htInheritances = new Hashtable();
    }

    /**
     * Set the list of inheritances directly.  Currently, this is only used
     * for the copy() method.
     *
     *  @param  htInheritances
     */
    public void setInheritances(Hashtable htInheritances) {
        // The table is taken as given, so a caller sharing it sees later cache changes.
        m_htInheritances = htInheritances;
    }

    /**
     * Set the full inheritance for this group
     *
     * @param fullInheritance the new inheritance
     */
    public void setFullInheritance(Inheritance fullInheritance) {
        this.m_fullInheritance = fullInheritance;
    }

    /**
     * Get a copy of this Dynamic Group config
     *
     * @return the copy
     */
    public DynamicGroupConfig copy() {
        // Cloned vectors and the hashtable are shallow copies that share their elements. The full
        // inheritance and settings are copied through their own copy methods. The cached records
        // and the membership cache are not carried over.
        DynamicGroupConfig newGroupConfig = new DynamicGroupConfig();

        newGroupConfig.setFDN(m_sFDN);
        newGroupConfig.setGUID(m_sGUID);
        newGroupConfig.setPortalGUID(m_sPortalGUID);

        if(m_vQueryStringList != null) {
            newGroupConfig.setQueryStringList((Vector)m_vQueryStringList.clone());
        }

        // Inheritances cached in the cloned table are the same objects as in the original table.
        if(m_vPortalDNs != null) {
            newGroupConfig.setPortalDNs((Vector)m_vPortalDNs.clone());
        }

        if(m_vGUIDList != null) {
            newGroupConfig.setGUIDList((Vector)m_vGUIDList.clone());
        }

        if(m_vCmAssignList != null) {
            newGroupConfig.setCmAssignList((Vector)m_vCmAssignList.clone());
        }

        if(m_htInheritances != null) {
            newGroupConfig.setInheritances((Hashtable)m_htInheritances.clone());
        }

        if(m_fullInheritance != null) {
            newGroupConfig.setFullInheritance(m_fullInheritance.copy());
        }

        if (m_settings != null) {
            newGroupConfig.setConfigSettings((ConfigSettings)m_settings.copy());
        }
        
        return newGroupConfig;
    }

    /**
     * Use the copy method instead when possible. Clone the current dynamic group
     * into a new copy.
     *
     * @return copy of this object
     * @excpetion CloneNotSupportedException
     */
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * This rountine grants rights to all attributes specified within the
     * filterstring(s) on all containers listed in the filter string or
     * globally if the Dynamic Group is a global DG and has no container.
     *
     * This method will initiate a list of portal containers
     * as the container list for the filter string if one was not
     * specified.
     *
     *
     *  @param pc              the portal connection
     *  @exception Throws PortalDirectoryException for directory connectivity errors
     */
    public void grantFilterStringRights(PortalConnection pc)
        throws PortalDirectoryException 
    {
 
        Vector vContainers = new Vector();

        //grab the query strings
        Vector vQueryStrings = getQueryStringList();
 
        //see if there are no query strings or not
        if (vQueryStrings != null && vQueryStrings.size() > 0) {
            //There are query strings, look to see if any containers were
            //embedded in them
            String sTemp = null;
            String sCont = null;
            for(int i=0; i<vQueryStrings.size(); i++) {
                sTemp = (String)vQueryStrings.elementAt(i);
                sCont = parseQueryStringContainer(sTemp);
                // Each distinct container is collected once. containsString keeps duplicates out.
                if(sCont != null && sCont.length() != 0) {
                    if(PortalConnection.containsString(vContainers, sCont) == null) {
                        vContainers.add(sCont);
                    }
                }
            }
        }

        //if there was no container in the query strings then use the
        //portal containers as the container list for this dynamic group
        if (vContainers.size() == 0) {
            Vector vPortalContainers = ConfigManager.getPortalContainers();
            vContainers.addAll(vPortalContainers);
        }

        grantFilterStringRights(pc, vContainers);
    }


    /**
     * This rountine grants rights to all attributes specified within the
     * filterstring(s) on all containers listed in the String vector.
     *
     *  @param pc              the portal connection
     *  @param vPortalContainers  the vector of strings containing the containers
     *                         for which the filterstring rights need to be granted.
     * 
     */
    public void grantFilterStringRights(PortalConnection pc, Vector vPortalContainers)
        throws PortalDirectoryException 
    {
        if(m_vQueryStringList == null)
            return;

        Object obj = null;
        String sQueryString = null;
        String sFilterString = null;
        String sAttr = null;
        String sContainer = null;
        Vector vNewAttrs = null;
        Vector vContainers = null;

        // Each query string is granted on its own container, or on every container in
        // vPortalContainers when it names none.
        for(int queryIndex=0; queryIndex < m_vQueryStringList.size(); queryIndex++) {
            sQueryString = (String)m_vQueryStringList.elementAt(queryIndex);
            sFilterString = parseQueryStringFilter(sQueryString);
            sContainer = parseQueryStringContainer(sQueryString);

            //If there was a container for this query populate the container list with this one
            //otherwise use the whole portal list
            if(sContainer != null && sContainer.length() != 0) {
                vContainers = new Vector();
                vContainers.add(sContainer);
            }
            else {
                vContainers = new Vector(vPortalContainers);
            }
            
            //get the attr list from the filter
            vNewAttrs = PortalGroupConfig.getGroupFilterAttrList(sFilterString);
            
            // A filter that gives no attribute list is skipped and gets no grants.
            if(vNewAttrs == null)
                continue;
            
            //fix the attrs list and add cn while we're at it
            obj = PortalConnection.containsString(vNewAttrs, "name");
            // "name" is replaced by "cn", and cn is always added, so cn is granted once per
            // container even when the filter does not name it.
            if(obj != null) {
                vNewAttrs.remove(obj);
                vNewAttrs.add("cn");
            }
            if(PortalConnection.containsString(vNewAttrs, "cn") == null)
                vNewAttrs.add("cn");

            //go through each attribute
            for(int i= 0;i<vNewAttrs.size(); i++) {
                sAttr = (String)vNewAttrs.elementAt(i);
    
                //go through each container
                for(int j = 0;j<vContainers.size(); j++) {
                    // One trustee entry is added for each attribute and container pair, so 3
                    // attributes on 2 containers make 6 calls.
                    pc.addTrustee((String)vContainers.elementAt(j), m_sFDN, sAttr,
                        2, true, false);
                }
            }
        }

    }

}
