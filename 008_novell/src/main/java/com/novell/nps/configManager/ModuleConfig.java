/*
 * Loads, edits and stores one portal module's directory entry and its configuration records. The
 * reading constructor fetches the module's attributes in one call through a PortalConnection,
 * keeps the list attributes as Vectors, and parses the bhConfig records: a type 3 record becomes
 * the general settings and a type 0 record becomes the module object settings, which hold the
 * name, description, ID, RBS display name and categories. Setters change only memory until
 * writeParameters, writeConfigSettings or writeModuleObjectSettings, or createObject, sends values
 * back. Those writes use m_sFDN, m_sGUID and m_sPortalGUID, so these must be set first, either by
 * the reading constructor or by createObject.
 */
package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ModuleConfig implements Cloneable, Serializable {
    public static final String GADGETID = "GADGETID";
    public static final String GADGETFDN = "GADGETFDN";
    public static final String CATEGORIES_SETTING = "Categories";
    public static final String MODULE_CATEGORIES = "ModuleCategories";
    /**
     * Key under which getID and setID keep the component ID in the module object settings; the
     * methods repeat this literal instead of naming the constant.
     */
    public static final String SETTING_ID = "com.novell.nps.configManager.ModuleConfig.componentID";
    public static final String RBS_DISPLAYNAME = "RBS-DisplayName";
    private String m_sFDN = null;
    private String m_sGUID = null;
    private String m_sPortalGUID = null;
    /**
     * Parsed from the bhConfig record of type 3, and written back with type 3 by
     * writeConfigSettings.
     */
    private ConfigSettings m_settings = null;
    private String m_sPortalDN = null;
    private String m_sVersion = null;
    private Vector m_vLocation = null;
    private Vector m_vChildModuleList = null;
    private Vector m_vParentModuleList = null;
    private Vector m_vGadgetList = null;
    private Vector m_vPageSetList = null;
    private Vector m_vPageList = null;
    private Vector m_vThemeList = null;
    /**
     * Raw bhConfig values from the attribute read, kept so the constructor can parse them without
     * a second directory read.
     */
    private Vector m_vCachedRecords = null;
    /**
     * Parsed from the bhConfig record of type 0; holds Name, Description, RBS-DisplayName, the
     * component ID and Categories.
     */
    private ConfigSettings m_moduleObjectSettings = null;
    /**
     * Lazily built set of this module's categories, each stored as both key and value, used by
     * isCategoryMatch; set to null whenever the module object settings are replaced so it is
     * rebuilt.
     */
    private Hashtable m_htCategoryList = null;

    public ModuleConfig() {
    }

    /**
     * Requests all eleven attributes in one readAttributes call and then sorts the returned values
     * by attribute name, case-insensitively. bhObjectGUID arrives as a byte array and is turned
     * into a String with the platform charset, matching how createObject stores it; bhPortalDN and
     * bhVersion keep only their first value; the list attributes keep the whole Vector. Without a
     * GUID the constructor returns early, leaving the FDN, portal GUID and both settings null. The
     * bhConfig values already read are parsed when present; otherwise ObjectConfig reads them
     * itself. When several records share a type, the last one read wins.
     */
    public ModuleConfig(PortalConnection pc, String sModuleDN, String sPortalGUID) throws PortalDirectoryException {
        PortalObjectAttribute poa = null;
        Vector vData = null;
        Vector vPOA = new Vector();
        String sAttr = null;
        poa = new PortalObjectAttribute("bhObjectGUID", 3, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhPortalDN", 1, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhVersion", 1, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhLocation", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhGadgetList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhPageSetList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhPageList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhThemeList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhChildModuleList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhParentModuleList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhConfig", 4, null);
        vPOA.add(poa);
        pc.readAttributes(sModuleDN, vPOA);
        int i = 0;
        while (i < vPOA.size()) {
            poa = (PortalObjectAttribute)vPOA.elementAt(i);
            vData = poa.getData();
            if (vData != null) {
                sAttr = poa.getName();
                if (sAttr.equalsIgnoreCase("bhObjectGUID")) {
                    if (vData.size() > 0) {
                        this.m_sGUID = new String((byte[])vData.elementAt(0));
                    }
                } else if (sAttr.equalsIgnoreCase("bhPortalDN")) {
                    if (vData.size() > 0) {
                        this.m_sPortalDN = (String)vData.elementAt(0);
                    }
                } else if (sAttr.equalsIgnoreCase("bhVersion")) {
                    if (vData.size() > 0) {
                        this.m_sVersion = (String)vData.elementAt(0);
                    }
                } else if (sAttr.equalsIgnoreCase("bhLocation")) {
                    this.m_vLocation = vData;
                } else if (sAttr.equalsIgnoreCase("bhGadgetList")) {
                    this.m_vGadgetList = vData;
                } else if (sAttr.equalsIgnoreCase("bhPageSetList")) {
                    this.m_vPageSetList = vData;
                } else if (sAttr.equalsIgnoreCase("bhPageList")) {
                    this.m_vPageList = vData;
                } else if (sAttr.equalsIgnoreCase("bhThemeList")) {
                    this.m_vThemeList = vData;
                } else if (sAttr.equalsIgnoreCase("bhChildModuleList")) {
                    this.m_vChildModuleList = vData;
                } else if (sAttr.equalsIgnoreCase("bhParentModuleList")) {
                    this.m_vParentModuleList = vData;
                } else if (sAttr.equalsIgnoreCase("bhConfig")) {
                    this.m_vCachedRecords = vData;
                }
            }
            ++i;
        }
        if (this.m_sGUID == null) {
            return;
        }
        this.m_sFDN = sModuleDN;
        this.m_sPortalGUID = sPortalGUID;
        ObjectConfig oc = new ObjectConfig(this.m_sPortalGUID, this.m_sFDN, "bhConfig");
        if (this.m_vCachedRecords != null) {
            oc.read(this.m_vCachedRecords);
        } else {
            oc.read(pc);
        }
        Vector recs = oc.getRecords();
        if (recs == null || recs.isEmpty()) {
            return;
        }
        ObjectConfigRecord ocr = null;
        Enumeration e = recs.elements();
        while (e.hasMoreElements()) {
            ocr = (ObjectConfigRecord)e.nextElement();
            // A type 3 record fills the general settings; the continue keeps it from also being
            // tested as type 0, and records of any other type are ignored.
            if (ocr.getType() == 3) {
                this.m_settings = new ConfigSettings(ocr);
                this.m_settings.readSettings();
                continue;
            }
            if (ocr.getType() != 0) continue;
            this.m_moduleObjectSettings = new ConfigSettings(ocr);
            this.m_moduleObjectSettings.readSettings();
        }
    }

    public ConfigSettings getConfigSettings() {
        return this.m_settings;
    }

    public void setConfigSettings(ConfigSettings settings) {
        this.m_settings = settings;
    }

    /**
     * Builds a record from the stream and parses it at once, so getConfigSettings returns ready
     * settings.
     */
    public void setConfigSettings(InputStream is) {
        ObjectConfigRecord ocr = new ObjectConfigRecord(is);
        this.m_settings = new ConfigSettings(ocr);
        this.m_settings.readSettings();
    }

    public ConfigSettings getModuleObjectSettings() {
        return this.m_moduleObjectSettings;
    }

    public void setModuleObjectSettings(ConfigSettings settings) {
        this.m_moduleObjectSettings = settings;
        this.m_htCategoryList = null;
    }

    /**
     * Clears the category cache for the same reason as the other setter, since the new settings
     * may carry different Categories.
     */
    public void setModuleObjectSettings(InputStream is) {
        ObjectConfigRecord ocr = new ObjectConfigRecord(is);
        this.m_moduleObjectSettings = new ConfigSettings(ocr);
        this.m_moduleObjectSettings.readSettings();
        this.m_htCategoryList = null;
    }

    public Vector getRegisteredServices() {
        return null;
    }

    public String getGUID() {
        return this.m_sGUID;
    }

    public void setGUID(String sGUID) {
        this.m_sGUID = sGUID;
    }

    public String getPortalGUID() {
        return this.m_sPortalGUID;
    }

    public void setPortalGUID(String sPortalGUID) {
        this.m_sPortalGUID = sPortalGUID;
    }

    public String getFDN() {
        return this.m_sFDN;
    }

    public void setFDN(String sFDN) {
        this.m_sFDN = sFDN;
    }

    public String getID() {
        String sID = null;
        if (this.m_moduleObjectSettings != null) {
            sID = this.m_moduleObjectSettings.getSingleSetting("com.novell.nps.configManager.ModuleConfig.componentID");
        }
        return sID;
    }

    /**
     * Creates empty module object settings when none exist, so the ID can be set on an object that
     * was never loaded; setName, setDescription and setRBSDisplayName do the same.
     */
    public void setID(String sID) {
        if (this.m_moduleObjectSettings == null) {
            this.m_moduleObjectSettings = new ConfigSettings();
        }
        this.m_moduleObjectSettings.setSetting("com.novell.nps.configManager.ModuleConfig.componentID", sID);
    }

    /**
     * Falls back to a name derived from the FDN by AdminAPI.getDNFromFDN when the Name setting is
     * missing or empty.
     */
    public String getName() {
        String sName = null;
        if (this.m_moduleObjectSettings != null) {
            sName = this.m_moduleObjectSettings.getSingleSetting("Name");
        }
        if (sName == null || sName.length() == 0) {
            sName = AdminAPI.getDNFromFDN(this.m_sFDN);
        }
        return sName;
    }

    public void setName(String sName) {
        if (this.m_moduleObjectSettings == null) {
            this.m_moduleObjectSettings = new ConfigSettings();
        }
        this.m_moduleObjectSettings.setSetting("Name", sName);
    }

    public String getDescription() {
        String sDescription = null;
        if (this.m_moduleObjectSettings != null) {
            sDescription = this.m_moduleObjectSettings.getSingleSetting("Description");
        }
        return sDescription;
    }

    public void setDescription(String sDescription) {
        if (this.m_moduleObjectSettings == null) {
            this.m_moduleObjectSettings = new ConfigSettings();
        }
        this.m_moduleObjectSettings.setSetting("Description", sDescription);
    }

    public String getVersion() {
        return this.m_sVersion;
    }

    public void setVersion(String sVersion) {
        this.m_sVersion = sVersion;
    }

    public Vector getLocation() {
        return this.m_vLocation;
    }

    public void setLocation(Vector vLocation) {
        this.m_vLocation = vLocation;
    }

    public String getRBSDisplayName() {
        String sRBSDisplayName = null;
        if (this.m_moduleObjectSettings != null) {
            sRBSDisplayName = this.m_moduleObjectSettings.getSingleSetting("RBS-DisplayName");
        }
        return sRBSDisplayName;
    }

    public void setRBSDisplayName(String sRBSDisplayName) {
        if (this.m_moduleObjectSettings == null) {
            this.m_moduleObjectSettings = new ConfigSettings();
        }
        this.m_moduleObjectSettings.setSetting("RBS-DisplayName", sRBSDisplayName);
    }

    public Vector getGadgetList() {
        return this.m_vGadgetList;
    }

    public void setGadgetList(Vector vGadgets) {
        this.m_vGadgetList = vGadgets;
    }

    public Vector getPageSetList() {
        return this.m_vPageSetList;
    }

    public void setPageSetList(Vector vPageSets) {
        this.m_vPageSetList = vPageSets;
    }

    public Vector getPageList() {
        return this.m_vPageList;
    }

    public void setPageList(Vector vPages) {
        this.m_vPageList = vPages;
    }

    public Vector getThemeList() {
        return this.m_vThemeList;
    }

    public void setThemeList(Vector vThemes) {
        this.m_vThemeList = vThemes;
    }

    public Vector getChildModuleList() {
        return this.m_vChildModuleList;
    }

    public void setChildModuleList(Vector vChildModuleList) {
        this.m_vChildModuleList = vChildModuleList;
    }

    public Vector getParentModuleList() {
        return this.m_vParentModuleList;
    }

    public void setParentModuleList(Vector vParentModuleList) {
        this.m_vParentModuleList = vParentModuleList;
    }

    /**
     * Never returns null: with no module object settings or no Categories setting the result is an
     * empty Vector, which createObject relies on when it checks the size.
     */
    public Vector getCategoryList() {
        String[] saList;
        Vector vRet = new Vector();
        if (this.m_moduleObjectSettings != null && (saList = this.m_moduleObjectSettings.getSetting("Categories")) != null) {
            for (int i = 0; i < saList.length; ++i) {
                vRet.add(saList[i]);
            }
            return vRet;
        }
        return vRet;
    }

    /**
     * Builds the category cache on first use, then tests the requested categories against it. A
     * null request matches every module. An empty request matches only a module that has no
     * categories. A non-empty request matches only when the module has categories and every
     * requested one is among them; for a module with {A, B}, the request {A} gives true, {A, C}
     * stops at C and gives false, and {} gives false. Lookups use Hashtable equality, so the names
     * must match exactly.
     */
    public boolean isCategoryMatch(Vector vCategories) {
        boolean bRet = false;
        if (this.m_htCategoryList == null) {
            String[] saList;
            int i;
            String sTemp = null;
            Hashtable htCategoryList = new Hashtable();
            saList = null;
            if (this.m_moduleObjectSettings != null) {
                saList = this.m_moduleObjectSettings.getSetting("Categories");
            }
            if (saList != null) {
                i = 0;
                while (i < saList.length) {
                    sTemp = saList[i];
                    htCategoryList.put(sTemp, sTemp);
                    ++i;
                }
            }
            this.m_htCategoryList = htCategoryList;
        }
        if (vCategories == null) {
            bRet = true;
        } else if (vCategories.size() == 0) {
            if (this.m_htCategoryList == null || this.m_htCategoryList.size() == 0) {
                bRet = true;
            }
        } else if (this.m_htCategoryList != null && this.m_htCategoryList.size() > 0) {
            bRet = true;
            int i = 0;
            while (i < vCategories.size()) {
                if (this.m_htCategoryList.get(vCategories.elementAt(i)) == null) {
                    bRet = false;
                    break;
                }
                ++i;
            }
        }
        return bRet;
    }

    /**
     * Writes bhVersion even when m_sVersion is null, and the GUID as a plain string attribute.
     * Each non-null list is copied to a String array, so its elements must be Strings, and written
     * with the flag true, the value addLocation passes on from its bReset argument. Every list
     * except the parent list then has its members point back at this module through
     * linkModuleObject; a null list is skipped entirely and leaves the directory value alone.
     */
    public void writeParameters(PortalConnection pc) throws PortalDirectoryException {
        pc.writeStringAttribute(this.m_sFDN, "bhVersion", this.m_sVersion);
        if (this.m_sGUID != null) {
            pc.writeStringAttribute(this.m_sFDN, "bhObjectGUID", this.m_sGUID);
        }
        if (this.m_vLocation != null) {
            String[] saTemp = new String[this.m_vLocation.size()];
            this.m_vLocation.toArray(saTemp);
            pc.writeMultiStringAttribute(this.m_sFDN, "bhLocation", saTemp, true);
        }
        if (this.m_vGadgetList != null) {
            String[] saTemp = new String[this.m_vGadgetList.size()];
            this.m_vGadgetList.toArray(saTemp);
            pc.writeMultiStringAttribute(this.m_sFDN, "bhGadgetList", saTemp, true);
            this.linkModuleObject(pc, this.m_vGadgetList);
        }
        if (this.m_vPageSetList != null) {
            String[] saTemp = new String[this.m_vPageSetList.size()];
            this.m_vPageSetList.toArray(saTemp);
            pc.writeMultiStringAttribute(this.m_sFDN, "bhPageSetList", saTemp, true);
            this.linkModuleObject(pc, this.m_vPageSetList);
        }
        if (this.m_vPageList != null) {
            String[] saTemp = new String[this.m_vPageList.size()];
            this.m_vPageList.toArray(saTemp);
            pc.writeMultiStringAttribute(this.m_sFDN, "bhPageList", saTemp, true);
            this.linkModuleObject(pc, this.m_vPageList);
        }
        if (this.m_vThemeList != null) {
            String[] saTemp = new String[this.m_vThemeList.size()];
            this.m_vThemeList.toArray(saTemp);
            pc.writeMultiStringAttribute(this.m_sFDN, "bhThemeList", saTemp, true);
            this.linkModuleObject(pc, this.m_vThemeList);
        }
        if (this.m_vChildModuleList != null) {
            String[] saTemp = new String[this.m_vChildModuleList.size()];
            this.m_vChildModuleList.toArray(saTemp);
            pc.writeMultiStringAttribute(this.m_sFDN, "bhChildModuleList", saTemp, true);
            this.linkModuleObject(pc, this.m_vChildModuleList);
        }
        if (this.m_vParentModuleList != null) {
            String[] saTemp = new String[this.m_vParentModuleList.size()];
            this.m_vParentModuleList.toArray(saTemp);
            pc.writeMultiStringAttribute(this.m_sFDN, "bhParentModuleList", saTemp, true);
        }
    }

    /**
     * Does nothing without general settings. The record is stamped with gadget ID 0, scheme ID 0,
     * this module's GUID and the portal GUID, and given type 3 so the reading constructor puts it
     * back into m_settings. convertDOMtoXML must run before writeRecord so the record carries the
     * current settings.
     */
    public void writeConfigSettings(PortalConnection pc) throws PortalDirectoryException {
        if (this.m_settings == null) {
            return;
        }
        ObjectConfigRecord ocr = new ObjectConfigRecord(this.m_settings);
        ocr.setGadgetID(0);
        ocr.setObjectGUID(this.m_sGUID);
        ocr.setPCO(this.m_sPortalGUID);
        ocr.setSchemeID(0);
        ocr.setType(3);
        ocr.convertDOMtoXML();
        ObjectConfig oc = new ObjectConfig(this.m_sPortalGUID, this.m_sFDN, "bhConfig");
        oc.writeRecord(pc, ocr);
    }

    /**
     * Same as writeConfigSettings but for the module object settings, using type 0, which the
     * reading constructor maps back to m_moduleObjectSettings.
     */
    public void writeModuleObjectSettings(PortalConnection pc) throws PortalDirectoryException {
        if (this.m_moduleObjectSettings == null) {
            return;
        }
        ObjectConfigRecord ocr = new ObjectConfigRecord(this.m_moduleObjectSettings);
        ocr.setGadgetID(0);
        ocr.setObjectGUID(this.m_sGUID);
        ocr.setPCO(this.m_sPortalGUID);
        ocr.setSchemeID(0);
        ocr.setType(0);
        ocr.convertDOMtoXML();
        ObjectConfig oc = new ObjectConfig(this.m_sPortalGUID, this.m_sFDN, "bhConfig");
        oc.writeRecord(pc, ocr);
    }

    public String getPortalDN() {
        return this.m_sPortalDN;
    }

    public void setPortalDN(String sPortalDN) {
        this.m_sPortalDN = sPortalDN;
    }

    /**
     * The same object class that createObject passes as a literal when it creates the entry.
     */
    public static String getDirectoryClass() {
        return "bhModule";
    }

    /**
     * Writes straight to the directory and leaves m_vLocation as it is, so a later writeParameters
     * with a non-null location list writes that list again.
     */
    public void addLocation(PortalConnection pc, String sLocation, boolean bReset) throws PortalDirectoryException {
        String[] saLoc = new String[]{sLocation};
        pc.writeMultiStringAttribute(this.m_sFDN, "bhLocation", saLoc, bReset);
    }

    /**
     * Creates the module entry under the given DN, or updates it when the entry already exists,
     * then links it to the portal, grants the portal rights on it, writes both configuration
     * records and registers the module's categories with the PCO. The portal GUID is fetched first
     * because both record writes stamp it. A missing GUID is generated and stored as its string's
     * bytes, the form the reading constructor decodes.
     */
    public void createObject(PortalConnection pc, String sObjectDN, String sPortalDN) throws PortalDirectoryException {
        this.m_sPortalGUID = pc.getObjectGUID(sPortalDN);
        PortalObjectAttribute poa = null;
        String sTemp = null;
        Vector vTemp = null;
        byte[] baTemp = null;
        Vector vAttrs = new Vector();
        if (this.m_sGUID == null) {
            this.m_sGUID = new GUID().toString();
        }
        baTemp = this.m_sGUID.getBytes();
        vTemp = new Vector();
        vTemp.add(baTemp);
        poa = new PortalObjectAttribute("bhObjectGUID", 3, vTemp);
        vAttrs.add(poa);
        String sChild = null;
        // The cn value comes from the first RDN: text before the first comma (char 44), then text
        // after its first '=' (char 61); for "cn=News,o=portal" this gives "cn=News" and then
        // "News". With no comma or '=' the whole part is used.
        int iIndex = sObjectDN.indexOf(44);
        if (iIndex != -1) {
            sChild = sObjectDN.substring(0, iIndex);
        } else {
            sChild = sObjectDN;
        }
        iIndex = sChild.indexOf(61);
        if (iIndex != -1) {
            sTemp = sChild.substring(iIndex + 1);
        } else {
            sTemp = sChild;
        }
        vTemp = new Vector();
        vTemp.add(sTemp);
        poa = new PortalObjectAttribute("cn", 1, vTemp);
        vAttrs.add(poa);
        // bhVersion is added only when non-empty; an existing entry gets its version through the
        // write after the create attempt instead.
        if (this.m_sVersion != null && this.m_sVersion.length() > 0) {
            vTemp = new Vector();
            vTemp.add(this.m_sVersion);
            poa = new PortalObjectAttribute("bhVersion", 1, vTemp);
            vAttrs.add(poa);
        }
        boolean bUpdate = false;
        try {
            pc.createObject(sObjectDN, "bhModule", vAttrs);
        }
        catch (PortalDirectoryException e) {
            String eMsg = e.getMessage();
            // Only a failure that says the entry exists ("-606" in the message, or the LDAP code 68
            // of the JNDI directory) becomes an update of the existing object; any other failure is
            // rethrown with only its message, so the original cause is lost.
            if (eMsg.indexOf("-606") != -1 || e.getErrorCode() == 68) {
                bUpdate = true;
            } else {
                throw new PortalDirectoryException(eMsg);
            }
        }
        // m_sFDN has to be set before the writes below, which all address the entry through it.
        this.m_sFDN = sObjectDN;
        // For an existing entry the directory's GUID replaces any generated one, so the records
        // written next carry the stored GUID. Only a new entry is linked into the portal's
        // bhModuleList and back to the portal through bhPortalDN.
        if (bUpdate) {
            pc.writeStringAttribute(this.m_sFDN, "bhVersion", this.m_sVersion);
            this.m_sGUID = pc.getObjectGUID(this.m_sFDN);
        } else {
            pc.linkObjects(sPortalDN, "bhModuleList", sObjectDN, "bhPortalDN", true);
        }
        // Runs for both new and existing entries; 4 | 2 gives the rights value 6.
        pc.addTrustee(sObjectDN, sPortalDN, "[All Attributes Rights]", 4 | 2, false, false);
        this.writeConfigSettings(pc);
        this.writeModuleObjectSettings(pc);
        // Merges the module's categories into the PCO's ModuleCategories setting: existing values
        // are kept in order and each missing category is appended. A PCO list of {News} and module
        // categories {News, Sports} becomes {News, Sports}. A category that appears twice in the
        // module is added once, since the first copy is already in vList when the second is
        // checked. The PCO is written only when something was added.
        Vector vCategoryList = this.getCategoryList();
        if (vCategoryList != null && vCategoryList.size() > 0) {
            String[] saList;
            PCO pco = new PCO(ConfigManager.getPCOFDN());
            ConfigSettings cs = pco.getConfigSettings(pc);
            String[] saList2 = cs.getSetting("ModuleCategories");
            Vector<String> vList = new Vector<String>();
            if (saList2 != null) {
                int i = 0;
                while (i < saList2.length) {
                    vList.add(saList2[i]);
                    ++i;
                }
            }
            boolean bWrite = false;
            for (int i = 0; i < vCategoryList.size(); ++i) {
                sTemp = (String)vCategoryList.elementAt(i);
                // A null result from containsString means the category is not yet in the list.
                if (PortalConnection.containsString((Vector)vList, sTemp) != null) continue;
                bWrite = true;
                vList.add(sTemp);
            }
            if (bWrite) {
                saList = new String[vList.size()];
                vList.toArray(saList);
                cs.setSetting("ModuleCategories", saList);
                pco.writeConfigSettings(pc);
            }
        }
    }

    /**
     * Copies both settings objects through their copy method and clones each list Vector, so
     * adding or removing list entries on the copy leaves this object unchanged, though the
     * elements themselves are shared. The cached bhConfig values are not copied, and the category
     * cache starts empty and is rebuilt on first use.
     */
    public ModuleConfig copy() {
        ModuleConfig newModuleConfig = new ModuleConfig();
        newModuleConfig.setGUID(this.m_sGUID);
        newModuleConfig.setFDN(this.m_sFDN);
        newModuleConfig.setPortalGUID(this.m_sPortalGUID);
        newModuleConfig.setPortalDN(this.m_sPortalDN);
        newModuleConfig.setVersion(this.m_sVersion);
        if (this.m_settings != null) {
            newModuleConfig.setConfigSettings((ConfigSettings)this.m_settings.copy());
        }
        if (this.m_moduleObjectSettings != null) {
            newModuleConfig.setModuleObjectSettings((ConfigSettings)this.m_moduleObjectSettings.copy());
        }
        if (this.m_vLocation != null) {
            newModuleConfig.setLocation((Vector)this.m_vLocation.clone());
        }
        if (this.m_vChildModuleList != null) {
            newModuleConfig.setChildModuleList((Vector)this.m_vChildModuleList.clone());
        }
        if (this.m_vParentModuleList != null) {
            newModuleConfig.setParentModuleList((Vector)this.m_vParentModuleList.clone());
        }
        if (this.m_vGadgetList != null) {
            newModuleConfig.setGadgetList((Vector)this.m_vGadgetList.clone());
        }
        if (this.m_vPageSetList != null) {
            newModuleConfig.setPageSetList((Vector)this.m_vPageSetList.clone());
        }
        if (this.m_vPageList != null) {
            newModuleConfig.setPageList((Vector)this.m_vPageList.clone());
        }
        if (this.m_vThemeList != null) {
            newModuleConfig.setThemeList((Vector)this.m_vThemeList.clone());
        }
        return newModuleConfig;
    }

    /**
     * Returns copy() rather than calling super.clone, so the copy has the same cloned lists and
     * settings.
     */
    protected Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Adds this module's FDN to the bhParentModuleList of every DN in the list, so each referenced
     * object points back at the module; elements must be String DNs, and a null list does nothing.
     */
    private void linkModuleObject(PortalConnection pc, Vector vObjects) throws PortalDirectoryException {
        if (vObjects != null) {
            String sDN = null;
            int i = 0;
            while (i < vObjects.size()) {
                sDN = (String)vObjects.elementAt(i);
                pc.addStringAttributeValue(sDN, "bhParentModuleList", this.m_sFDN);
                ++i;
            }
        }
    }
}
