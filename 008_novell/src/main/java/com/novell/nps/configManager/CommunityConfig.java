/*
 * Holds one community directory object, or a project when the runtime type is ProjectConfig: its
 * DN, GUID, portal DN, list of scheme GUIDs, owner and excluded-user lists, and its bhConfig
 * settings. The connection constructor reads all attributes in one directory call and caches the
 * bhConfig records; readSettings must run next to turn them into m_settings, since getName,
 * getType and the category methods fall back to defaults until it does. Owner and exclusion checks
 * use lowercase-keyed Hashtables that are built lazily and dropped by every setter and add or
 * remove method. createObject creates a new object; writeParameters, writeGUIDList and
 * writeConfigSettings update an existing one.
 */
package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.debug.Debug;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Configuration of a community directory object: its schemes, owners,
* excluded users and settings.
*/
public class CommunityConfig implements Serializable
{
    private static final String DT = "CommunityConfig";

    /**
     * Keys into m_settings; the name, description, type and categories keys are read by getName,
     * getDescription, getType, getCategoryList and isCategoryMatch.
     */
    public static final String CM_NAME_SETTING = "CmName";
    public static final String CM_KEYWORD_SETTING = "CmKeyword";
    public static final String CM_DESCRIPTION_SETTING = "CmDescription";
    public static final String CM_TYPE_SETTING = "CmType";
    public static final String CM_MODIFIED_SETTING = "CmModified";
    public static final String CATEGORIES_SETTING = "Categories";
    public static final String COMMUNITY_CATEGORIES = "CommunityCategories";

    /**
     * Values of the CmType setting; getType returns CM_TYPE_PUBLIC when there are no settings or
     * the setting is absent.
     */
    public static final int CM_TYPE_PUBLIC = 1;
    public static final int CM_TYPE_RESTRICTED = 2;
    public static final int CM_TYPE_PRIVATE = 3;

    /**
     * Directory DN of the object; every directory read and write targets it, and the scheme list
     * getters return an empty Vector while it is null.
     */
    private String m_sFDN = null;
    /**
     * Read from the bhObjectGUID bytes or generated by createObject; it is also the value matched
     * in a user's bhCmAcceptList and bhCmAssignList by isMember.
     */
    private String m_sGUID = null;
    private String m_sPortalDN = null;
    /**
     * GUIDs of the portal schemes attached to this community, resolved through
     * ConfigManager.lookupPortalScheme on each getter call.
     */
    private Vector m_vGUIDList = null;
    private ConfigSettings m_settings = null;
    private Vector m_vExcludeList = null; // Excluded user DNs
    /**
     * Maps each lowercased excluded DN to its original form; null means isUserExcluded rebuilds it
     * on its next call.
     */
    private Hashtable m_htExcludeList = null;
    private Vector m_vOwnerList = null; // Owner DNs
    private Hashtable m_htOwnerList = null;
    /**
     * Pages queued by addNewPage; createObject writes each one and adds its GUID to m_vGUIDList.
     */
    private Vector m_vNewPageList = null;
    private Vector m_vNewThemeList = null;
    private Hashtable m_htCategoryList = null; // Lazily built lookup table of this
    // community's categories.
    private Vector m_vCachedRecords = null; // Track cached Conf records from a read.

    public CommunityConfig()
    {
    }

    /**
     * Loads identity, lists and raw bhConfig records in a single readAttributes call; settings are
     * not parsed until readSettings.
     */
    public CommunityConfig(PortalConnection pc, String sObjectDN)
        throws PortalDirectoryException
    {

        // Defaults so the GUID and exclude lists are non-null even when the attribute is absent or
        // empty; the owner list has no default and can stay null.
        m_vGUIDList = new Vector();
        m_vExcludeList = new Vector();

        PortalObjectAttribute poa = null;
        Vector vPOA = new Vector();
        // One descriptor per attribute, each with no data yet; after readAttributes the loop below
        // reads each one's data vector by attribute name.
        poa = new PortalObjectAttribute("bhObjectGUID",3,null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhPortalDN",1,null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhGUIDList",2,null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhExcludeList",2,null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhOwnerList",2,null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhConfig",4,null);
        vPOA.add(poa);
        
        pc.readAttributes(sObjectDN, vPOA);

        Vector vData = null;

        String sAttr = null;
        for (int i=0; i < vPOA.size(); i++) {
            poa = (PortalObjectAttribute) vPOA.elementAt(i);
            vData = poa.getData();
            if (vData != null) {
                sAttr = poa.getName();
                if (sAttr.equalsIgnoreCase("bhObjectGUID")) {
                    if (vData.size() > 0) {
                        // The GUID is held as bytes and decoded with the platform default charset,
                        // matching the getBytes() call in createObject.
                        m_sGUID = new String((byte[])vData.elementAt(0));
                    }
                }
                else if (sAttr.equalsIgnoreCase("bhPortalDN")) {
                    if (vData.size() > 0) {
                        m_sPortalDN = (String)vData.elementAt(0);
                    }
                }
                else if (sAttr.equalsIgnoreCase("bhGUIDList")) {
                    // An empty value list keeps the empty default Vector rather than replacing it.
                    if (vData.size() > 0)
                        m_vGUIDList = vData;
                }
                else if (sAttr.equalsIgnoreCase("bhExcludeList")) {
                    if (vData.size() > 0)
                        m_vExcludeList = vData;
                }
                else if (sAttr.equalsIgnoreCase("bhOwnerList")) {
                    if (vData.size() > 0)
                        m_vOwnerList = vData;
                }
                else if (sAttr.equalsIgnoreCase("bhConfig")) {
                    // Note that instead of keeping this in 'vData', we
                    //  put this in the member variable 'm_vCachedRecords'.
                    // We do this b/c readSettings() recreates the vData
                    //  anyway and we don't want to keep around the old vector.
                    m_vCachedRecords = vData;
                }
            }
        }
        m_sFDN = sObjectDN;
    }

    /**
     * Builds m_settings from the first bhConfig record, using the records cached by the
     * constructor once and reading from the directory otherwise.
     */
    public void readSettings(PortalConnection pc)
            throws PortalDirectoryException
    {
        ObjectConfig oc = new ObjectConfig(null,m_sFDN,"bhConfig");

        // If we performed a read() and cached the records from that,
        //  use this instead of a hit to the DAP all over again.
        if (m_vCachedRecords != null) {
            oc.read(m_vCachedRecords);
            m_vCachedRecords = null; // No longer needed after consuming it.
        }
        else {
            oc.read(pc);
        }

        Vector recs = oc.getRecords();
        // With no records an empty ConfigSettings is used, so m_settings is non-null after this
        // method returns.
        if (recs == null || recs.isEmpty()) {
            m_settings = new ConfigSettings();
        }
        else {
            Enumeration e = recs.elements();
            // Only the first record is used; any further records are ignored.
            if (e.hasMoreElements()) {
                ObjectConfigRecord ocr = (ObjectConfigRecord) e.nextElement();

                ConfigSettings tempSettings = null;
                tempSettings = new ConfigSettings(ocr);
                tempSettings.readSettings();
                m_settings = tempSettings;
            }
            else {
                m_settings = new ConfigSettings();
            }
        }
        // The category table is derived from m_settings, so it must be rebuilt on the next
        // isCategoryMatch call.
        m_htCategoryList = null;
    }

    public ConfigSettings getConfigSettings()
    {
        return m_settings;
    }

    public void setSettings(ConfigSettings settings)
    {
        m_settings = settings;
        m_htCategoryList = null;
    }

    /**
     * Flattens inheritances in GUID-list order: a page or theme adds one entry, a page set adds
     * all of its own. A GUID whose lookup gives null or another type fails every instanceof test
     * and is skipped.
     */
    public Vector getInheritances()
    {

        Vector vInherits = new Vector();

        // Without a DN the result is empty, even if m_vGUIDList has entries.
        if (m_sFDN == null) {
            return vInherits;
        }

        String sGUID = null;
        Object obj = null;
        PageConfig pageConfig = null;
        ThemeConfig themeConfig = null;
        PageSetConfig psConfig = null;
        Vector vPageSetInherits = null;

        for (int i=0; i < m_vGUIDList.size(); i++) {
            sGUID = (String) m_vGUIDList.elementAt(i);
            obj = ConfigManager.lookupPortalScheme(sGUID);
            if (obj instanceof PageConfig) {
                pageConfig = (PageConfig) obj;
                vInherits.add(pageConfig.getInheritance());
            }
            else if (obj instanceof ThemeConfig) {
                themeConfig = (ThemeConfig) obj;
                vInherits.add(themeConfig.getInheritance());
            }
            else if (obj instanceof PageSetConfig) {
                psConfig = (PageSetConfig) obj;
                vPageSetInherits = psConfig.getInheritances();
                if (vPageSetInherits != null) {
                    vInherits.addAll(vPageSetInherits);
                }
            }
        }
        return vInherits;
    }

    /**
     * Returns the PageConfig objects among the resolved schemes in GUID-list order; getThemeList
     * and getPageSetList filter the same way for their types.
     */
    public Vector getPageList()
    {

        Vector vInherits = new Vector();

        if (m_sFDN == null) {
            return vInherits;
        }

        String sGUID = null;
        Object obj = null;

        for (int i=0; i < m_vGUIDList.size(); i++) {
            sGUID = (String) m_vGUIDList.elementAt(i);
            obj = ConfigManager.lookupPortalScheme(sGUID);
            if (obj instanceof PageConfig) {
                vInherits.add(obj);
            }
        }
        return vInherits;
    }

    public Vector getThemeList()
    {

        Vector vInherits = new Vector();

        if (m_sFDN == null) {
            return vInherits;
        }

        String sGUID = null;
        Object obj = null;

        for (int i=0; i < m_vGUIDList.size(); i++) {
            sGUID = (String) m_vGUIDList.elementAt(i);
            obj = ConfigManager.lookupPortalScheme(sGUID);
            if (obj instanceof ThemeConfig) {
                vInherits.add(obj);
            }
        }
        return vInherits;
    }

    public Vector getPageSetList()
    {

        Vector vInherits = new Vector();

        if (m_sFDN == null) {
            return vInherits;
        }

        String sGUID = null;
        Object obj = null;

        for (int i=0; i < m_vGUIDList.size(); i++) {
            sGUID = (String) m_vGUIDList.elementAt(i);
            obj = ConfigManager.lookupPortalScheme(sGUID);
            if (obj instanceof PageSetConfig) {
                vInherits.add(obj);
            }
        }
        return vInherits;
    }

    public String getFDN()
    {
        return m_sFDN;
    }

    public void setFDN(String sDN)
    {
        m_sFDN = sDN;
    }

    public String getPortalDN()
    {
        return m_sPortalDN;
    }

    public void setPortalDN(String sPortalDN)
    {
        m_sPortalDN = sPortalDN;
    }

    public String getGUID()
    {
        return m_sGUID;
    }

    public void setGUID(String sGUID)
    {
        m_sGUID = sGUID;
    }

    public Vector getGUIDList()
    {
        return m_vGUIDList;
    }

    public void setGUIDList(Vector vGUIDList)
    {
        m_vGUIDList = vGUIDList;
    }

    public Vector getExcludeList()
    {
        return m_vExcludeList;
    }

    public void setExcludeList(Vector vList)
    {
        m_htExcludeList = null; // Clear the cached Hashtable of this list
        m_vExcludeList = vList;
    }

    /**
     * Copies the Categories setting values into a new Vector; the result is empty, never null,
     * when there are no settings or no such setting.
     */
    public Vector getCategoryList()
    {
        Vector vRet = new Vector();
        if (m_settings != null) {
            String[] saList = m_settings.getSetting(CATEGORIES_SETTING);
            if (saList != null) {
                for (int i=0; i < saList.length; i++) {
                    vRet.add(saList[i]);
                }
                return vRet;
            }
        }
        return vRet;
    }

    public Vector getOwnerList()
    {
        return m_vOwnerList;
    }

    public void setOwnerList(Vector vList)
    {
        m_htOwnerList = null; // Clear the cached Hashtable of this list
        m_vOwnerList = vList;
    }

    /**
     * The compare step keeps a duplicate DN from being written. The list is then reread from the
     * directory so the local copy matches the stored values, and the lookup table is dropped.
     */
    public void addOwner(PortalConnection pc,String sOwnerDN)
        throws PortalDirectoryException
    {
        if (!pc.compareStringAttribute(m_sFDN,"bhOwnerList",sOwnerDN)) {
            String[] saValue = new String[1];
            saValue[0] = sOwnerDN;
            pc.writeMultiStringAttribute(m_sFDN,"bhOwnerList", saValue, false);
            m_vOwnerList = pc.readMultiStringAttribute(m_sFDN,"bhOwnerList");
            m_htOwnerList = null;
        }
    }

    /**
     * Removes the DN in the directory, then rereads the list so the local copy and the isOwner
     * table follow it.
     */
    public void removeOwner(PortalConnection pc,String sOwnerDN)
        throws PortalDirectoryException
    {
        pc.removeStringAttribute(m_sFDN,"bhOwnerList", sOwnerDN);
        m_vOwnerList = pc.readMultiStringAttribute(m_sFDN,"bhOwnerList");
        m_htOwnerList = null;
    }

    public void addExcludedUser(PortalConnection pc,String sExUserDN)
        throws PortalDirectoryException
    {
        if (!pc.compareStringAttribute(m_sFDN,"bhExcludeList",sExUserDN)) {
            String[] saValue = new String[1];
            saValue[0] = sExUserDN;
            pc.writeMultiStringAttribute(m_sFDN,"bhExcludeList", saValue, false);
            m_vExcludeList = pc.readMultiStringAttribute(m_sFDN,"bhExcludeList");
            m_htExcludeList = null;
        }
        // Runs whether or not the user was already excluded, removing this community's GUID from
        // the user's accept list.
        pc.removeStringAttribute(sExUserDN,"bhCmAcceptList", getGUID());
    }

    public void removeExcludedUser(PortalConnection pc,String sExUserDN)
        throws PortalDirectoryException
    {
        pc.removeStringAttribute(m_sFDN,"bhExcludeList", sExUserDN);
        m_vExcludeList = pc.readMultiStringAttribute(m_sFDN,"bhExcludeList");
        m_htExcludeList = null;
    }

    /**
     * Unlike addOwner, writes without first comparing for an existing value, then rereads the
     * stored list.
     */
    public void addSchemeGUID(PortalConnection pc,String sSchGUID)
        throws PortalDirectoryException
    {
        String[] saValue = new String[1];
        saValue[0] = sSchGUID;
        pc.writeMultiStringAttribute(m_sFDN,"bhGUIDList", saValue, false);
        m_vGUIDList = pc.readMultiStringAttribute(m_sFDN,"bhGUIDList");
    }

    public void removeSchemeGUID(PortalConnection pc,String sSchGUID)
        throws PortalDirectoryException
    {
        pc.removeStringAttribute(m_sFDN,"bhGUIDList", sSchGUID);
        m_vGUIDList = pc.readMultiStringAttribute(m_sFDN,"bhGUIDList");
    }

    /**
     * Case-insensitive: owner "CN=Admin,O=Org" is stored under "cn=admin,o=org", so
     * isOwner("cn=ADMIN,o=org") is true. The table is built once and reused until setOwnerList,
     * addOwner or removeOwner nulls it, so edits made directly to the Vector from getOwnerList are
     * not seen until then.
     */
    public boolean isOwner(String sUserDN)
    {
        boolean bRet = false;
        if (m_htOwnerList == null) {
            String sTemp = null;
            m_htOwnerList = new Hashtable();
            if (m_vOwnerList != null) {
                for (int i=0; i < m_vOwnerList.size(); i++) {
                    sTemp = (String) m_vOwnerList.elementAt(i);
                    m_htOwnerList.put(sTemp.toLowerCase(),sTemp);
                }
            }
        }
        if (m_htOwnerList.get(sUserDN.toLowerCase()) != null) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Same lazy lowercase lookup as isOwner, over the exclude list and reset by the exclude-list
     * methods.
     */
    public boolean isUserExcluded(String sUserDN)
    {
        boolean bRet = false;
        if (m_htExcludeList == null) {
            String sTemp = null;
            m_htExcludeList = new Hashtable();
            if (m_vExcludeList != null) {
                for (int i=0; i < m_vExcludeList.size(); i++) {
                    sTemp = (String) m_vExcludeList.elementAt(i);
                    m_htExcludeList.put(sTemp.toLowerCase(),sTemp);
                }
            }
        }
        if (m_htExcludeList.get(sUserDN.toLowerCase()) != null) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Checks in order the user's bhCmAcceptList, the bhCmAssignList, then each dynamic group
     * assigned to this community, and returns at the first match.
     */
    public boolean isMember(PortalConnection pc, String sUserDN)
        throws PortalDirectoryException
    {
        boolean bRet = false;

        bRet = pc.compareStringAttribute(sUserDN,"bhCmAcceptList", m_sGUID);
        if (!bRet) {
            bRet = pc.compareStringAttribute(sUserDN,"bhCmAssignList", m_sGUID);
            if (!bRet) {
                Vector vDGs = ConfigManager.getDynamicGroupsList();
                DynamicGroupConfig dgc = null;
                for (int i=0; i < vDGs.size(); i++) {
                    dgc = (DynamicGroupConfig) vDGs.elementAt(i);
                    if (dgc.isCommunityAssigned(m_sGUID)) {
                        bRet = dgc.testMembership(pc,sUserDN);
                        // Membership in any assigned dynamic group is enough.
                        if (bRet) {
                            break;
                        }
                    }
                }
            }
        }
        return bRet;
    }

    /**
     * Category names are compared case-sensitively, unlike owner DNs. A null request always
     * matches, and an empty request matches only a community with no categories. Otherwise every
     * requested category must be present: with categories {Sales, HR}, [Sales] gives true, [Sales,
     * IT] false and [] false.
     */
    public boolean isCategoryMatch(Vector vCategories)
    {
        boolean bRet = false;

        if (m_htCategoryList == null) {
            String sTemp = null;
            Hashtable htCategoryList = new Hashtable();
            String[] saList = null;
            if (m_settings != null) {
                saList = m_settings.getSetting(CATEGORIES_SETTING);
            }
            if (saList != null) {
                for (int i=0; i < saList.length; i++) {
                    sTemp = saList[i];
                    htCategoryList.put(sTemp,sTemp);
                }
            }
            m_htCategoryList = htCategoryList;
        }

        if (vCategories == null) {
            bRet = true;
        }
        else if (vCategories.size() == 0) {
            if (m_htCategoryList == null || m_htCategoryList.size() == 0) {
                bRet = true;
            }
        }
        else if (m_htCategoryList == null || m_htCategoryList.size() <= 0) {
            bRet = false;
        }
        else {
            bRet = true;
            for (int i=0; i < vCategories.size(); i++) {
                if (m_htCategoryList.get((String)vCategories.elementAt(i)) == null) {
                    // The provided 'vCategories' contains something
                    //  that is not one of the categories for this
                    //  community.  Thus not all of them matched.
                    bRet = false;
                    break;
                }
            }
        }

        return bRet;
    }

    /**
     * If the stored portal DN differs from m_sPortalDN, the old portal's link is removed before
     * the new value is written; the link to m_sPortalDN is then made in every case.
     */
    public void writeParameters(PortalConnection pc)
        throws PortalDirectoryException
    {
        // Write the bhPortalDN attribute of this object.
        String sCurrentPortalDN = pc.readStringAttribute(m_sFDN,"bhPortalDN");
        if (sCurrentPortalDN == null) {
            pc.writeStringAttribute(m_sFDN,"bhPortalDN", m_sPortalDN);
        }
        else if (!sCurrentPortalDN.equals(m_sPortalDN)) {
            pc.unlinkObjects(sCurrentPortalDN,"bhCommunityList",m_sFDN,"bhPortalDN");
            pc.writeStringAttribute(m_sFDN,"bhPortalDN", m_sPortalDN);
        }

        // Link the community with the portal.
        pc.linkObjects(m_sPortalDN,"bhCommunityList",m_sFDN,"bhPortalDN", true);

        // Write the exclude list for this community.
        if (m_vExcludeList != null) {
            // Null lists are skipped, so the stored attribute is left as it is.
            String[] saValues = new String[m_vExcludeList.size()];
            m_vExcludeList.toArray(saValues);
            pc.writeMultiStringAttribute(m_sFDN,"bhExcludeList", saValues, true);
        }

        // Write the owners list for this community.
        if (m_vOwnerList != null) {
            String[] saValues = new String[m_vOwnerList.size()];
            m_vOwnerList.toArray(saValues);
            pc.writeMultiStringAttribute(m_sFDN,"bhOwnerList", saValues, true);
        }
    }

    /**
     * A null GUID list is written as an empty array.
     */
    public void writeGUIDList(PortalConnection pc)
        throws PortalDirectoryException
    {
        Vector vGUIDList = null;

        if (m_vGUIDList == null) {
            vGUIDList = new Vector();
        }
        else {
            vGUIDList = m_vGUIDList;
        }

        String[] saGUIDList = new String[vGUIDList.size()];
        vGUIDList.toArray(saGUIDList);
        pc.writeMultiStringAttribute(m_sFDN,"bhGUIDList", saGUIDList, true);
    }

    /**
     * Does nothing when no settings are held. It reads the stored settings to detect a name
     * change. If the name changed, the first page scheme still named with the old community name
     * is renamed, rewritten and refreshed in ConfigManager. It then writes a new bhConfig record
     * built from m_settings.
     */
    public void writeConfigSettings(PortalConnection pc)
            throws PortalDirectoryException
    {
        if (m_settings == null) {
            return;
        }

        ConfigSettings curSettings = null;

        ObjectConfig ocCur = new ObjectConfig(null,m_sFDN,"bhConfig");
        ocCur.read(pc);
        Vector vRecs = ocCur.getRecords(0);
        if (vRecs != null && !vRecs.isEmpty()) {
            ObjectConfigRecord ocr = (ObjectConfigRecord) vRecs.elementAt(0);
            curSettings = new ConfigSettings(ocr);
            curSettings.readSettings();
            String sCurName = curSettings.getSingleSetting("CmName");
            String sNewName = getName();
            // Without a stored record, curSettings stays null and no rename happens.
            if (sNewName != null && !sNewName.equals(sCurName)) {
                Vector vPages = getPageList();
                // If there is a scheme with the same name, we rename
                //  that scheme to match the community name if we can.
                PageConfig pageConfig = null;
                Scheme sch = null;
                for (int i=0; i < vPages.size(); i++) {
                    pageConfig = (PageConfig) vPages.elementAt(i);
                    if (pageConfig.getName().equals(sCurName) ) {

                        sch = pageConfig.getScheme();
                        ConfigSettings csScheme = (ConfigSettings) sch.getSettings();
                        csScheme.setSetting("Name",sNewName);
                        sch.setSettings(csScheme);
                        pageConfig.setScheme(sch);
                        pageConfig.writeScheme(pc);

                        // Note that the GUID shouln't change here, so we
                        //  can use getGUID() to locate the scheme instance.
                        ConfigManager.refreshPortalScheme(pageConfig.getFDN(), pageConfig.getGUID());
                        break;
                    }
                }
            }
        }

        ObjectConfigRecord ocr = new ObjectConfigRecord(m_settings);
        ocr.setGadgetID(0);
        ocr.setObjectGUID(m_sGUID);
        ocr.setPCO(ConfigManager.getPCOID());
        ocr.setSchemeID(0);
        ocr.setType(0);
        // The settings must be converted to XML after the record fields are set and before
        // writeRecord stores it.
        ocr.convertDOMtoXML();

        ObjectConfig oc = new ObjectConfig(m_sGUID,m_sFDN,"bhConfig");
        oc.writeRecord(pc,ocr);
    }


    /**
     * Fills in a GUID list and GUID if missing, writes each queued page, builds the attribute set,
     * creates the directory object with the chosen class and, when a portal DN is given, links the
     * object to that portal and adds the portal as a trustee.
     */
    public void createObject(PortalConnection pc,String sObjectDN,String sPortalDN)
        throws PortalDirectoryException
    {
Debug.log(DT,3,"createObject::Start");
        if (m_vGUIDList == null) {
            m_vGUIDList = new Vector();
        }

        if (m_sGUID == null) {
            m_sGUID = new GUID().toString();
        }

        CmConfigManager cmConfigMgr = new CmConfigManager(pc,this);

        // Pages are written before the object is created so their GUIDs go into the initial
        // bhGUIDList.
        if (m_vNewPageList != null) {
            PageConfig pageConfig = null;
            for (int i=0; i < m_vNewPageList.size(); i++) {
                pageConfig = (PageConfig) m_vNewPageList.elementAt(i);
                cmConfigMgr.writeScheme(pc,pageConfig);
                m_vGUIDList.add(pageConfig.getGUID());
            }
        }

        PortalObjectAttribute poa = null;
        Vector vTemp = null;
        byte[] baTemp = null;

        // Create a vector of attributes
        Vector vAttrs = new Vector();

        // bhObjectGUID attribute
        baTemp = m_sGUID.getBytes();
        vTemp = new Vector();
        vTemp.add(baTemp);
        poa = new PortalObjectAttribute("bhObjectGUID", 3, vTemp);
        vAttrs.add(poa);

        // name of the object
        String sTemp = null;
        String sChild = null;
        // The cn comes from the value of the first RDN: "cn=Sales,o=Org" gives "Sales". A DN with
        // no comma uses the whole string, and a part with no '=' is used as it is.
        int iIndex = sObjectDN.indexOf(',');
        if (iIndex != -1) {
            sChild = sObjectDN.substring(0,iIndex);
        }
        else {
            sChild = sObjectDN;
        }
        iIndex = sChild.indexOf('=');
        if (iIndex != -1) {
            sTemp = sChild.substring(iIndex + 1);
        }
        else {
            sTemp = sChild;
        }
        vTemp = new Vector();
        vTemp.add(sTemp);
        poa = new PortalObjectAttribute("cn", 1, vTemp);
        vAttrs.add(poa);

        // bhGUIDList attribute
        if (m_vGUIDList != null && m_vGUIDList.size() > 0) {
            poa = new PortalObjectAttribute("bhGUIDList",2,m_vGUIDList);
            vAttrs.add(poa);
        }

        // bhExcludeList attribute
        if (m_vExcludeList != null && m_vExcludeList.size() > 0) {
            poa = new PortalObjectAttribute("bhExcludeList",2,m_vExcludeList);
            vAttrs.add(poa);
        }

        // bhOwnerList attribute
        if (m_vOwnerList != null && m_vOwnerList.size() > 0) {
            poa = new PortalObjectAttribute("bhOwnerList",2,m_vOwnerList);
            vAttrs.add(poa);
        }

        String sClass = "bhCommunity";
        if (this instanceof ProjectConfig) {
            sClass = "nwsProject";
        }

        pc.createObject(sObjectDN, sClass, vAttrs);
        // The DN is stored only after the object was created; m_sPortalDN is not updated by this
        // method.
        m_sFDN = sObjectDN;

        if (sPortalDN != null) {
            pc.linkObjects(sPortalDN,"bhCommunityList",sObjectDN,"bhPortalDN", true);

            // Make the portal a trustee of the new object.
            pc.addTrustee(sObjectDN,sPortalDN,"[All Attributes Rights]",6,false,false);
        }
Debug.log(DT,3,"createObject::End");
    }

    /**
     * Null when no settings are loaded; getDescription works the same way.
     */
    public String getName()
    {
        String sName = null;
        if (m_settings != null) {
            sName = m_settings.getSingleSetting(CM_NAME_SETTING);
        }
        return sName;
    }

    public String getDescription()
    {
        String sDesc = null;
        if (m_settings != null) {
            sDesc = m_settings.getSingleSetting(CM_DESCRIPTION_SETTING);
        }
        return sDesc;
    }

    public int getType()
    {
        int iType = CM_TYPE_PUBLIC;
        if (m_settings != null) {
            iType = m_settings.getSingleIntSetting(CM_TYPE_SETTING,CM_TYPE_PUBLIC);
        }
        return iType;
    }


    /**
     * Creates the queue on first use; only createObject consumes the page queue.
     */
    public void addNewPage(PageConfig pageConfig)
    {
        if (m_vNewPageList == null) {
            m_vNewPageList = new Vector();
        }
        m_vNewPageList.add(pageConfig);
    }

    public void addNewTheme(ThemeConfig themeConfig)
    {
        if (m_vNewThemeList == null) {
            m_vNewThemeList = new Vector();
        }
        m_vNewThemeList.add(themeConfig);
    }

}
