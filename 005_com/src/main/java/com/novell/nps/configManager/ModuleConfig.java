/*
 * Holds one portal module's configuration: its directory identity (FDN, GUID, portal GUID, portal
 * DN, version), its gadget, child and parent module lists, and two parsed ConfigSettings blocks.
 * The directory constructor asks for seven attributes of the module object in one readAttributes
 * call and copies their values into fields. If a GUID came back, it then builds an ObjectConfig
 * from the cached bhConfig values, or from the directory, and parses the records of type 3 and
 * type 0 into the two settings blocks. Name, ID, description and RBS display name are stored as
 * settings in the module-object block, so their setters create that block when it is missing.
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

/** Module configuration parameters
 */
public class ModuleConfig implements Cloneable, Serializable
{

    // These are Module configuration constants
    public final static String GADGETID = "GADGETID";
    public final static String GADGETFDN = "GADGETFDN";
    public final static String CATEGORIES_SETTING = "Categories";
    public final static String MODULE_CATEGORIES = "ModuleCategories";
    /**
     * Key under which getID and setID keep the module's ID inside the module-object settings.
     */
    public final static String SETTING_ID = "com.novell.nps.configManager.ModuleConfig.componentID";
    public final static String RBS_DISPLAYNAME = "RBS-DisplayName";


    private String          m_sFDN = null; // Module Object FDN
    private String          m_sGUID = null; // Module Object GUID
    private String          m_sPortalGUID = null; // Module Portal GUID
    /**
     * Parsed from the config record of type 3; it stays null when no such record exists or the
     * GUID read failed.
     */
    private ConfigSettings  m_settings = null;

    // From Module Object
    private String          m_sPortalDN = null;
    private String          m_sVersion = null;

    /**
     * These three lists hold the attribute's data vector exactly as the read returned it, not a
     * copy.
     */
    private Vector          m_vChildModuleList = null;
    private Vector          m_vParentModuleList = null;
    private Vector          m_vGadgetList = null;
    /**
     * Raw bhConfig values; when present they feed ObjectConfig.read so no second directory read is
     * needed.
     */
    private Vector          m_vCachedRecords = null;
    private ConfigSettings  m_moduleObjectSettings = null;
    /**
     * Both setModuleObjectSettings overloads reset this to null so a table built from old settings
     * is not kept.
     */
    private Hashtable       m_htCategoryList = null; // cached category table


    /**
     * Leaves every field null; the caller fills the object through the setters.
     */
    public ModuleConfig()
    {
    }

    /**
     * Can throw PortalDirectoryException from readAttributes; pc must be non-null since it is used
     * without a check.
     */
    public ModuleConfig(PortalConnection pc, String sModuleDN, String sPortalGUID)
                    throws PortalDirectoryException{

        PortalObjectAttribute poa = null;
        Vector vPOA = new Vector();

        // read all the attributes of the module object
        poa = new PortalObjectAttribute("bhObjectGUID", 3, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhPortalDN", 1, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhVersion", 1, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhGadgetList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhChildModuleList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhParentModuleList", 2, null);
        vPOA.add(poa);
        poa = new PortalObjectAttribute("bhConfig", 4, null);
        vPOA.add(poa);
        // One call fills the data of each attribute object in place, and the loop below reads the
        // results back from the same vector.
        pc.readAttributes(sModuleDN, vPOA);
        String sAttr = null;
        Vector vData = null;
        for (int i = 0; i < vPOA.size(); i++) {
            poa = (PortalObjectAttribute) vPOA.elementAt(i);
            vData = poa.getData();
            // An attribute with no data is skipped, so its field keeps its null default.
            if(vData != null) {
                sAttr = poa.getName();
                if(sAttr.equalsIgnoreCase("bhObjectGUID")) {
                    if(vData.size() > 0) {
                        // The GUID arrives as bytes in the first value and is turned into a String
                        // with the platform default charset.
                        m_sGUID = new String((byte[]) vData.elementAt(0));
                    }
                } else if(sAttr.equalsIgnoreCase("bhPortalDN")) {
                    if(vData.size() > 0)
                        m_sPortalDN = (String) vData.elementAt(0);
                } else if(sAttr.equalsIgnoreCase("bhVersion")) {
                    if(vData.size() > 0)
                        m_sVersion = (String) vData.elementAt(0);
                } else if(sAttr.equalsIgnoreCase("bhGadgetList")) {
                    // The whole vector is kept, even when it is empty.
                    m_vGadgetList = vData;
                } else if(sAttr.equalsIgnoreCase("bhChildModuleList")) {
                    m_vChildModuleList = vData;
                } else if(sAttr.equalsIgnoreCase("bhParentModuleList")) {
                    m_vParentModuleList = vData;
                } else if(sAttr.equalsIgnoreCase("bhConfig")) {
                    m_vCachedRecords = vData;
                }
            }
        } // for (int i = 0; i < vPOA.size(); i++)

        // Without a GUID the constructor returns early, leaving FDN, portal GUID and both settings
        // null, though the lists, portal DN and version may already be set.
        if(m_sGUID == null) {
            return;
        }

        m_sFDN = sModuleDN;
        m_sPortalGUID = sPortalGUID;

        // read module config data
        ObjectConfig oc = new ObjectConfig(m_sPortalGUID, m_sFDN, "bhConfig");
        // The cached records come from the same attribute read above, which spares a second round
        // trip to the directory.
        if(m_vCachedRecords != null) {
            oc.read(m_vCachedRecords); // use the cached records from the module object
        } else {
            oc.read(pc); // force read module config from the directory
        }
        Vector recs = oc.getRecords();
        if(recs != null && !recs.isEmpty()) {
            ObjectConfigRecord ocr = null;
            for (Enumeration e = recs.elements(); e.hasMoreElements();) {
                ocr = (ObjectConfigRecord) e.nextElement();
                // Type 3 fills m_settings and type 0 fills the module-object settings; if several
                // records share a type, the last one in the list wins.
                if(ocr.getType() == 3) {
                    m_settings = new ConfigSettings(ocr);
                    m_settings.readSettings(); // parse the settings stream
                } else if (ocr.getType() == 0) {
                    m_moduleObjectSettings = new ConfigSettings(ocr);
                    m_moduleObjectSettings.readSettings(); // parse the settings stream
                }
            }
        }
    }
    
    public ConfigSettings getConfigSettings()
    {
        return m_settings;
    }
    
    public void setConfigSettings( ConfigSettings settings )
    {
        m_settings = settings;
    }
    
    public void setConfigSettings( InputStream is )
    {
        // Builds a record straight from the stream and parses it at once, replacing any earlier
        // settings.
        ObjectConfigRecord ocr = new ObjectConfigRecord( is );
        m_settings = new ConfigSettings( ocr );
        m_settings.readSettings(); // parse settings from the stream
    }

    public ConfigSettings getModuleObjectSettings()
    {
        return m_moduleObjectSettings;
    }
    
    public void setModuleObjectSettings( ConfigSettings settings)
    {
        m_moduleObjectSettings = settings;
        // Drops the cached category table because it may have come from the replaced settings.
        m_htCategoryList = null;
    }
    
    public void setModuleObjectSettings( InputStream is )
    {
        // Same as the overload above, but the settings are parsed from a stream first.
        ObjectConfigRecord ocr = new ObjectConfigRecord( is );
        m_moduleObjectSettings = new ConfigSettings( ocr );
        m_moduleObjectSettings.readSettings(); // parse settings from the stream
        m_htCategoryList = null;
    }
    
    public Vector getRegisteredServices()
    {
        return null;
    }
 
    public String getGUID()
    {
        return m_sGUID;
    }
    
    public void setGUID( String sGUID )
    {
        m_sGUID = sGUID;
    }

    public String getPortalGUID()
    {
        return m_sPortalGUID;
    }
    
    public void setPortalGUID( String sPortalGUID )
    {
        m_sPortalGUID = sPortalGUID;
    }
    
    public String getFDN()
    {
        return m_sFDN;
    }
    
    public void setFDN( String sFDN )
    {
        m_sFDN = sFDN;
    }

    /**
     * Returns null when no module-object settings exist or the ID key is absent.
     */
    public String getID()
    {
        String sID = null;
        if(m_moduleObjectSettings != null)
            sID = m_moduleObjectSettings.getSingleSetting(SETTING_ID);
        return sID;
    }

    /**
     * Creates an empty settings block when none exists, so an object from the no-arg constructor
     * can still take an ID.
     */
    public void setID( String sID )
    {
        if(m_moduleObjectSettings == null)
            m_moduleObjectSettings = new ConfigSettings();
        m_moduleObjectSettings.setSetting(SETTING_ID, sID);
    }

    public String getName()
    {
        String sName = null;
        if(m_moduleObjectSettings != null)
            sName = m_moduleObjectSettings.getSingleSetting("Name");
        // A null or empty Name falls back to the DN taken from m_sFDN, for example when the object
        // was built without settings.
        if(sName == null || sName.length() == 0)
            sName = AdminAPI.getDNFromFDN(m_sFDN); // default name
        return sName;
    }
    
    public void setName( String sName )
    {
        if(m_moduleObjectSettings == null)
            m_moduleObjectSettings = new ConfigSettings();
        m_moduleObjectSettings.setSetting("Name", sName);
    }
    
    /**
     * Unlike getName, there is no fallback here; a missing description gives null.
     */
    public String getDescription()
    {
        String sDescription = null;
        if(m_moduleObjectSettings != null)
            sDescription = m_moduleObjectSettings.getSingleSetting("Description");
        return sDescription;
    }
    
    public void setDescription( String sDescription )
    {
        if(m_moduleObjectSettings == null)
            m_moduleObjectSettings = new ConfigSettings();
        m_moduleObjectSettings.setSetting("Description", sDescription);
    }

    /**
     * Set from the bhVersion attribute by the directory constructor, or through setVersion.
     */
    public String getVersion()
    {
        return m_sVersion;
    }

    public void setVersion( String sVersion )
    {
        m_sVersion = sVersion;
    }
    
    /**
     * Read from the module-object settings under the RBS_DISPLAYNAME key; null when no settings
     * exist.
     */
    public String getRBSDisplayName()
    {
        String sRBSDisplayName = null;
        if(m_moduleObjectSettings != null)
            sRBSDisplayName = m_moduleObjectSettings.getSingleSetting(RBS_DISPLAYNAME);
        return sRBSDisplayName;
    }
    
    /**
     * Creates the settings block when it is missing, the same way the other module-object setters
     * do.
     */
    public void setRBSDisplayName( String sRBSDisplayName)
    {
        if(m_moduleObjectSettings == null)
            m_moduleObjectSettings = new ConfigSettings();
        m_moduleObjectSettings.setSetting(RBS_DISPLAYNAME, sRBSDisplayName);
    }
}
