package com.novell.nps.configManager;

import com.novell.emframe.fw.FwUtils;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.i18n.ResourceFileMap;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * The GadgetConfig class stores the configuration for one portal gadget.  This class 
 * includes properties such as the gadget class/arguments, the default settings that 
 * define the gadget's behaviors, and instance specific settings.
 */
public class GadgetConfig implements Cloneable, Serializable
{
	private static final String DT = "GadgetConfig";//$NON-NLS-1$
	public static final String GADGETID = "GADGETID";//$NON-NLS-1$
	public static final String GADGETFDN = "GADGETFDN";//$NON-NLS-1$
    
    public static final String CATEGORIES_SETTING = "Categories";//$NON-NLS-1$
    public static final String GADGET_CATEGORIES = "GadgetCategories";//$NON-NLS-1$
    public static final String SUPPORTS_TABLE_DATA = "SupportsTableData";//$NON-NLS-1$
    public static final String SUPPORTS_FULL_FRAME = "SupportsFullFrame";//$NON-NLS-1$
    public static final String ASSIGNABLE_GADGET = "AssignableGadget";//$NON-NLS-1$
    public static final String SERVICE_NAME = "ServiceName";//$NON-NLS-1$
    
    public static final String FALSE = "false";//$NON-NLS-1$
    public static final String TRUE = "true";//$NON-NLS-1$
    public static final String SUPPORTS_TABLE_DATA_DEFAULT = "true";//$NON-NLS-1$
    public static final String SUPPORTS_FULL_FRAME_DEFAULT = "false";//$NON-NLS-1$
    public static final String ASSIGNABLE_GADGET_DEFAULT = "true";//$NON-NLS-1$
	/**
	 * The Full Distinguished Name for this gadget
	 */
	private String m_sFDN = null;

	/**
	 * The GUID for this gadget
	 */
	private String m_sGUID = null;
	
	/**
	 * The GUID for the portal this gadget is a member of
	 */
	private String m_sPortalGUID = null;

	/**
	 * The class name for the instance of this gadget
	 */
	private String m_sInstanceClassName = null;

	/**
	 * An array of arguments to pass into the instantiated class
	 */
	private String[] m_saInstanceArgs = null;

	/**
	 * The class name of this gadget definition
	 */
	private String m_sClassName = null;

	/**
	 * The array of arguments to pass to this gadget class when instantiated
	 */
	private String[] m_saArgs = null;

	/**
	 * The configuration settings for this gadget
	 */
	private ConfigSettings m_settings = null;

	/**
	 * A vector of service or other assignments for this gadget object
	 */
	private Vector m_vDNList = null;

	/**
	 * A vector of portals this object is assigned to
	 */
	private Vector m_vPortalDNList = null;
	
	/**
	 * A vector of users this object is assigned to
	 */
	private Vector m_vUserDNList = null;
	
	/**
	 * A vector of portal assignments for this object
	 */
	private Vector m_vTaskDNList = null;

	/**
	 * The version for this gadget object
	 */
	private String m_sVersion = null;
	
	/**
	 * The available configuration settings record for this gadget
	 */
    private ObjectConfigRecord m_ocrAvail = null;
    
	/**
	 * The cache of available configuration settings for this gadget object
	 */
	private HashMap m_gadgetConfigSettingsCache = new HashMap();
    
	/**
	 * The configuration settings for this gadget
	 */
	private ConfigSettings m_gadgetObjectSettings = null;
	
	/**
	 * A hashtable of the categories this gadget has been assigned to
	 */
	private Hashtable m_htCategoryList = null;
	
	/**
	 * The list of parent modules for the gadget
	 */
	private Vector m_vParentModuleList = null;
	
	/**
	 * Create the in-memory representation of the gadget.
	 * 
	 * @param pc the connection to the directory server
	 * @param sGadgetDN the full distinguished name of the gadget node
	 * @param sPortalGUID The GUID of the portal this gadget is assigend to
	 * @throws com.novell.nps.authentication.PortalDirectoryException
	 */
	public GadgetConfig(PortalConnection pc, String sGadgetDN, String sPortalGUID) throws PortalDirectoryException
	{
		// Holds the raw bhConfig values when the directory returns them, so the settings can be
		// parsed without a second directory read.
		Vector vCachedRecords = null;
		// These two lists start empty so they stay non-null even when the directory returns no
		// data for bhObjectList or bhTaskList; fillPortalUserLists relies on m_vDNList being
		// non-null.
		m_vDNList = new Vector();
		m_vTaskDNList = new Vector();
		
		PortalObjectAttribute poa = null;
		Vector vPOA = new Vector();

		// Create and add the attributes this request will need
		poa = new PortalObjectAttribute("bhObjectGUID", 3, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhClassName", 1, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhArguments", 2, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhInstanceClassName", 1, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhInstanceArguments", 2, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhObjectList", 2, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhTaskList", 2, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("cn", 1, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhVersion", 1, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhPackageName", 1, null);//$NON-NLS-1$
		vPOA.add(poa);

		poa = new PortalObjectAttribute("bhParentModuleList", 2, null);//$NON-NLS-1$
		vPOA.add(poa);
		
		poa = new PortalObjectAttribute("bhConfig", 4, null);//$NON-NLS-1$
		vPOA.add(poa);
		
		// Read these attributes from the directory
		pc.readAttributes(sGadgetDN, vPOA);

		String sAttr = null;
		Vector vData = null;

		// Check every attribute we retrieved from the directory
		for (int i = 0; i < vPOA.size(); i++)
		{
			poa = (PortalObjectAttribute) vPOA.elementAt(i);
			vData = poa.getData();

			// A missing attribute leaves the matching field at its previous value, so
			// single-valued fields stay null and the two lists keep their empty defaults.
			if (vData == null)
				continue;

			sAttr = poa.getName();

			if (sAttr.equalsIgnoreCase("bhObjectGUID"))//$NON-NLS-1$
			{
				// Save the GUID of this gadget
				if (vData.size() > 0)
					m_sGUID = new String((byte[]) vData.elementAt(0));
			}
			else if (sAttr.equalsIgnoreCase("bhClassName"))//$NON-NLS-1$
			{
				// Store the class for this gadget
				if (vData.size() > 0)
					m_sClassName = (String) vData.elementAt(0);
			}
			else if (sAttr.equalsIgnoreCase("bhArguments"))//$NON-NLS-1$
			{
				// Store the gadget's creation arguments
				m_saArgs = new String[vData.size()];
				// toArray into a String[] requires every element to be a String; any other element
				// type throws ArrayStoreException.
				vData.toArray(m_saArgs);
			}
			else if (sAttr.equalsIgnoreCase("bhInstanceClassName"))//$NON-NLS-1$
			{
				// Store the instance class for this gadget
				if (vData.size() > 0)
					m_sInstanceClassName = (String) vData.elementAt(0);
			}
			else if (sAttr.equalsIgnoreCase("bhInstanceArguments"))//$NON-NLS-1$
			{
				// Store the instance creation arguments for this gadget
				m_saInstanceArgs = new String[vData.size()];
				vData.toArray(m_saInstanceArgs);
			}
			else if (sAttr.equalsIgnoreCase("bhObjectList"))//$NON-NLS-1$
			{
				// Save the DN list for the DNs to which this gadget is assigned
				m_vDNList = vData;
			}
			else if (sAttr.equalsIgnoreCase("bhTaskList"))//$NON-NLS-1$
			{
				// Save the GUID list for the portals to which this gadget is assigned.
				m_vTaskDNList = vData;
			}
			else if (sAttr.equalsIgnoreCase("bhVersion"))//$NON-NLS-1$
			{
				// Store the version of this gadget class
				if (vData.size() > 0)
					m_sVersion = (String) vData.elementAt(0);
			}
			else if (sAttr.equalsIgnoreCase("bhParentModuleList"))//$NON-NLS-1$
			{
				m_vParentModuleList = vData;
			}
			else if (sAttr.equalsIgnoreCase("bhConfig"))//$NON-NLS-1$
			{
				vCachedRecords = vData;
			}
		}

		// Without a GUID the object is left half built: FDN, portal GUID and both settings objects
		// stay null, and callers must check getGUID() before relying on anything else.
		if (m_sGUID == null)
		{
			return;
		}
			
		// Store the gadget FDN
		m_sFDN = sGadgetDN;

		// Store the portal GUID
		m_sPortalGUID = sPortalGUID;
		
		// Get the configuration settings of the gadget object
		ObjectConfig oc = new ObjectConfig(sPortalGUID, m_sFDN, "bhConfig");//$NON-NLS-1$
		// Either path fills oc with the same records; the cached branch only skips the extra
		// directory read.
		if (vCachedRecords != null)
		{
			// Just read the settings from the cache if we have them
			oc.read(vCachedRecords);
		}
		else
		{
			// Read the settings from the directory
			oc.read(pc);
		}
		
		// Extract the record we need from the bhConfig attribute
		Vector recs = oc.getRecords();
		if ((recs != null) && (recs.isEmpty() == false)) {
			Enumeration e = recs.elements();
			ObjectConfigRecord ocr;
			// If several records share a type, the last one read wins.
			while (e.hasMoreElements()) {
				ocr = (ObjectConfigRecord) e.nextElement();
				// Record type 3 holds the user configurable settings
				if (ocr.getType() == 3) {
					m_settings = new ConfigSettings(ocr);
					m_settings.readSettings();
                } else if (ocr.getType() == 0) {
                    // Record type 0 holds the gadget object settings
                    m_gadgetObjectSettings = new ConfigSettings(ocr);
                    m_gadgetObjectSettings.readSettings();
				}
			}
		}
	}

	/**
	 * Gets the user configurable settings for this gadget.
	 */
	public ConfigSettings getConfigSettings()
	{
		return m_settings;
	}

	/**
	 * Sets the user configurable settings for this gadget.
	 */
	public void setConfigSettings(ConfigSettings settings)
	{
		m_settings = settings;
	}

	/**
	 * Sets the user configurable settings for this gadget.
	 * @param is InputStream containing DOM
	 */
	public void setConfigSettings(InputStream is)
	{
		ObjectConfigRecord ocr = new ObjectConfigRecord(is);
		m_settings = new ConfigSettings(ocr);
		m_settings.readSettings();
	}

    /**
     * Gets the ConfigSettings object for the gadget object settings.
     */
    public ConfigSettings getGadgetObjectSettings() {
        return m_gadgetObjectSettings;
    }

    /**
     * Sets the ConfigSettings object for the gadget object settings.
     */
    public void setGadgetObjectSettings(ConfigSettings settings) {
        // Drops the cached category table so isCategoryMatch rebuilds it from the new settings.
        m_gadgetObjectSettings = settings;
        m_htCategoryList = null;
    }

    /**
     * Sets the ConfigSettings object for the gadget object settings.
     * @param is InputStream containing DOM
     */
    public void setGadgetObjectSettings(InputStream is) {
        // Same as the ConfigSettings overload: the category cache must be cleared because
        // categories live in these settings.
        ObjectConfigRecord ocr = new ObjectConfigRecord(is);
        m_gadgetObjectSettings = new ConfigSettings(ocr);
        m_gadgetObjectSettings.readSettings();
        m_htCategoryList = null;
    }

    /**
     * Sets the available config settings cache.
     */
    public void setAvailableConfigSettingsCache(HashMap gadgetConfigSettingsCache) {
        m_gadgetConfigSettingsCache = gadgetConfigSettingsCache;
    }

    /**
     * Gets the available configuration settings for this gadget.
     */
    public ConfigSettings getAvailableConfigSettings(PortalSession session) {
        ConfigSettings availableSettings = null;
        String sDTDPath = null;
        try {
            StringBuffer sbPath = new StringBuffer();
            sbPath.append(WebappUtil.getRealPath(GadgetManager.getPublishedResourcePathRelToCX()));
            sbPath.append("/gadgets");//$NON-NLS-1$
            sbPath.append(File.separator);
            sbPath.append(m_sInstanceClassName);
            sbPath.append(File.separator);
            sbPath.append("AvailableSettings.xml");//$NON-NLS-1$
            String sPath = sbPath.toString();
            // May return null; a null language file is still used as the cache key below and
            // disables the DOCTYPE rewrite.
            String sLanguageFile = getLanguageFile(sPath, session);
            sDTDPath = sLanguageFile;
            // The cache is keyed by the localized DTD path, so each locale gets its own parsed
            // copy of the same AvailableSettings.xml.
            availableSettings = (ConfigSettings)m_gadgetConfigSettingsCache.get(sLanguageFile);
            if (availableSettings == null) {
                File source = new File(sPath);
                FileInputStream fis = new FileInputStream(source);
                BufferedInputStream bis = new BufferedInputStream(fis);
                // The whole file is read into one array sized from its length; the buffer is sized
                // assuming one read fills it.
                byte[] baFile = new byte[(int)source.length()];
                bis.read(baFile);
                bis.close();
                String sFile = new String(baFile, "UTF8"); //$NON-NLS-1$
                StringBuffer sbFile = new StringBuffer(sFile);
                // Any DOCTYPE the file carries is removed so that a locale-specific one can be put
                // in its place.
                int iDoctype = sFile.indexOf("<!DOCTYPE"); //$NON-NLS-1$
                if (iDoctype != -1) {
                    // indexOf returns -1 when no closing '>' exists, which this check treats as
                    // malformed.
                    int iEndDoctype = sFile.indexOf(">", iDoctype);//$NON-NLS-1$
                    if (iEndDoctype <= iDoctype) {
                        if (Debug.isLoggable(3)) {
                            Debug.log(DT, 3, "Malformed AvailableSettings.xml file for " + m_sInstanceClassName); //$NON-NLS-1$
                        }
                        // Malformed files are cached as empty settings so they are not read and
                        // logged again on every call.
                        availableSettings = new ConfigSettings();
                        m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
                        return availableSettings;
                    }
                    sbFile.delete(iDoctype, iEndDoctype + 1);
                }
                // The DOCTYPE is only rewritten when a localized DTD was found; otherwise the file
                // is parsed without one.
                if ((sDTDPath != null) && (sDTDPath.length() != 0)) {
                    sFile = sbFile.toString();
                    int iXMLHeader = sFile.indexOf ("<?xml version");//$NON-NLS-1$
                    if (iXMLHeader == -1) {
                        if (Debug.isLoggable(3)) {
                            Debug.log(DT, 3, "Malformed AvailableSettings.xml file for " + m_sInstanceClassName); //$NON-NLS-1$
                        }
                        availableSettings = new ConfigSettings();
                        m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
                        return availableSettings;
                    }
                    int iEndXMLHeader = sFile.indexOf("?>", iXMLHeader); //$NON-NLS-1$
                    if (iEndXMLHeader <= iXMLHeader) {
                        if (Debug.isLoggable(3)) {
                            Debug.log(DT, 3, "Malformed AvailableSettings.xml file for " + m_sInstanceClassName); //$NON-NLS-1$
                        }
                        availableSettings = new ConfigSettings();
                        m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
                        return availableSettings;
                    }
                    // Places the DOCTYPE right after the "?>" of the XML header, for example at
                    // index 38 when "?>" starts at 36, since a DOCTYPE must follow the XML
                    // declaration.
                    sbFile.insert(iEndXMLHeader + 2, "<!DOCTYPE config SYSTEM \"" + sDTDPath + "\">");//$NON-NLS-1$//$NON-NLS-2$
                    sFile = sbFile.toString();
                }
                StringReader sr = new StringReader(sbFile.toString());
                ObjectConfigRecord ocr = new ObjectConfigRecord(sr);
                // Type 6 marks the available settings record, the same type written and deleted by
                // the methods for m_ocrAvail.
                ocr.setType(6);
                availableSettings = new ConfigSettings(ocr);
                availableSettings.readSettings();
                sr.close();
                m_gadgetConfigSettingsCache.put(sLanguageFile, availableSettings);
            }
            return availableSettings;
        }
        catch (IOException e) {
            // A read failure also caches empty settings, under the same key as the success path,
            // so the failing file is not retried.
            availableSettings = new ConfigSettings();
            m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
            return availableSettings;
        }
    }
    
    /**
     * Method to find the language file for the AvailableSettings.dtd
     * @param sPath the path to the AvailableSettings.xml file
     * @param session the current PortalSession
     * @return Path to use in the Doctype
     */
    public String getLanguageFile(String sPath, PortalSession session) {

        // Returns null when the gadget has no resource file map or no localized
        // AvailableSettings.dtd, and the caller then skips the DOCTYPE.
        ResourceFileMap rfm = GadgetManager.getGadgetResourceFileMap(m_sInstanceClassName);
        if (rfm == null) {
            return null;
        }
        Locale currentLocale = FwUtils.getCurrentLocale(session);
        String sLanguageFile = rfm.getLocalizedPath("AvailableSettings.dtd", session, currentLocale); //$NON-NLS-1$
        if ((sLanguageFile == null) || (sLanguageFile.length() == 0)) {
            return null;
        }
        StringBuffer sbLanguagePath = new StringBuffer();
        sbLanguagePath.append("file:"); //$NON-NLS-1$
        sbLanguagePath.append(WebappUtil.getRealPath("/")); //$NON-NLS-1$
        // A leading slash or backslash is dropped because the web app root path already ends in a
        // separator; "/x/AvailableSettings.dtd" with root "/app/" gives
        // "file:/app/x/AvailableSettings.dtd".
        if ((sLanguageFile.charAt(0) == '/') || (sLanguageFile.charAt(0) == '\\')) {
            sbLanguagePath.append(sLanguageFile.substring(1));
        }
        else {
            sbLanguagePath.append(sLanguageFile);
        }
        return sbLanguagePath.toString();
    }

    /**
     * Sets a possible available configuration settings DOM record - used in the delete service to prevent
     * reading the avail DOM again.
     * @param is InputStream containing available configuration settings DOM
     */
    public void setAvailableConfigDOM(InputStream is)
    {
        // Only stored here; the record is used by writeAvailableConfigDOM and
        // deleteConfigSettings.
        m_ocrAvail = new ObjectConfigRecord(is);
    }
    
	/**
	 * Gets the GUID of this gadget node.
	 */
	public String getGUID()
	{
		return m_sGUID;
	}

	/**
	 * Sets the GUID of this gadget node.
	 */
	public void setGUID(String sGUID)
	{
		m_sGUID = sGUID;
	}
	
	/**
	 * Gets the PortalGUID of the portal this gadget node is assigned to.
	 */
	public String getPortalGUID()
	{
		return m_sPortalGUID;
	}

	/**
	 * Sets the PortalGUID of the portal this gadget node is assigned to.
	 */
	public void setPortalGUID(String sPortalGUID)
	{
		m_sPortalGUID = sPortalGUID;
	}
	
	/**
	 * Gets the Full Distinguished Name for this gadget.
	 */
	public String getFDN()
	{
		return m_sFDN;
	}

	/**
	 * Sets the Full Distinguished Name for this gadget.
	 */
	public void setFDN(String sFDN)
	{
		m_sFDN = sFDN;
	}

	/**
	 * Retrieve the class name used for instantiating this gadget
	 */
	public String getGadgetInstanceClass()
	{
		return m_sInstanceClassName;
	}

	/**
	 * Set the class name used for instantiating this gadget
	 */
	public void setGadgetInstanceClass(String sClass)
	{
		m_sInstanceClassName = sClass;
	}

	/**
	 * Retrieve the class name of this gadget definition
	 */
	public String getGadgetClass()
	{
		return m_sClassName;
	}

	/**
	 * Set the class name of this gadget definition
	 */
	public void setGadgetClass(String sClass)
	{
		m_sClassName = sClass;
	}

	/**
	 * Retrieve the constructor arguments to pass when instantiata
	 * an instance of this gadget
	 */
	public String[] getGadgetInstanceArgs()
	{
		return m_saInstanceArgs;
	}

	/**
	 * Set the constructor arguments to pass when instantiata
	 * an instance of this gadget
	 */
	public void setGadgetInstanceArgs(String[] saArgs)
	{
		m_saInstanceArgs = saArgs;
	}

	/**
	 * Retrieve the list of parent modules
	 */
	public Vector getParentModuleList()
	{
		return m_vParentModuleList;
	}

	/**
	 * Set the list of parent modules
	 */
	public void setParentModuleList(Vector vParentModuleList)
    {
		m_vParentModuleList = vParentModuleList;
	}

	/**
	 * Retrieve the defined gadget name
	 */
	public String getGadgetName()
	{
	    String sName = null;
	    if (m_gadgetObjectSettings != null) {
	        sName = m_gadgetObjectSettings.getSingleSetting("Name");//$NON-NLS-1$
	    }
	    if ((sName == null) || (sName.length() == 0)) {
	        // Falls back to the name taken from the FDN when no Name setting exists or it is
	        // empty.
	        sName = AdminAPI.getDNFromFDN(m_sFDN);
	    }
	    return sName;
	}

	/**
	 * Set the gadget name.
	 */
	public void setGadgetName(String sGadgetName)
	{
        // Setters create the settings object on demand so a name can be set on a gadget read
        // without type 0 settings.
        if (m_gadgetObjectSettings == null) {
            m_gadgetObjectSettings = new ConfigSettings();
        }
        m_gadgetObjectSettings.setSetting("Name", sGadgetName);//$NON-NLS-1$
	}

    /**
     * Gets the gadget's description.
     * @return the gadget description
     */
	public String getGadgetDescription()
	{
        String sDescription = null; 
        if (m_gadgetObjectSettings != null) {
            sDescription = m_gadgetObjectSettings.getSingleSetting("Description");//$NON-NLS-1$
        }
        return sDescription;
	}

	/**
	 * Set the gadget description.
	 */
	public void setGadgetDescription(String sGadgetDescription)
	{
        if (m_gadgetObjectSettings == null) {
            m_gadgetObjectSettings = new ConfigSettings();
        }
        m_gadgetObjectSettings.setSetting("Description", sGadgetDescription);//$NON-NLS-1$
	}

    /**
     * Returns true when there are no gadget object settings; only a value equal to "false",
     * ignoring case, gives false.
     */
    public boolean getSupportsTableData() {
        String sSupport = null;
        boolean bSupport = true;
        if (m_gadgetObjectSettings != null) {
            sSupport = m_gadgetObjectSettings.getSingleSetting(SUPPORTS_TABLE_DATA, SUPPORTS_TABLE_DATA_DEFAULT);
            if ((sSupport != null) && sSupport.equalsIgnoreCase(FALSE)) {
                bSupport = false;
            }
            else {
                bSupport = true;
            }
        }
        return bSupport;
    }
    
    public void setSupportsTableData(boolean bSupports) {
        if (m_gadgetObjectSettings == null) {
            m_gadgetObjectSettings = new ConfigSettings();
        }
        if (bSupports) {
            m_gadgetObjectSettings.setSetting(SUPPORTS_TABLE_DATA, TRUE);
        }
        else {
            m_gadgetObjectSettings.setSetting(SUPPORTS_TABLE_DATA, FALSE);
        }
    }
    
    /**
     * With no gadget object settings this returns true even though SUPPORTS_FULL_FRAME_DEFAULT is
     * "false"; that default is used only when settings exist but lack the key.
     */
    public boolean getSupportsFullFrame() {
        String sSupport = null;
        boolean bSupport = true;
        if (m_gadgetObjectSettings != null) {
            sSupport = m_gadgetObjectSettings.getSingleSetting(SUPPORTS_FULL_FRAME, SUPPORTS_FULL_FRAME_DEFAULT);
            if ((sSupport != null) && sSupport.equalsIgnoreCase(FALSE)) {
                bSupport = false;
            }
            else {
                bSupport = true;
            }
        }
        return bSupport;
    }
    
    public void setSupportsFullFrame(boolean bSupports) {
        if (m_gadgetObjectSettings == null) {
            m_gadgetObjectSettings = new ConfigSettings();
        }
        if (bSupports) {
            m_gadgetObjectSettings.setSetting(SUPPORTS_FULL_FRAME, TRUE);
        }
        else {
            m_gadgetObjectSettings.setSetting(SUPPORTS_FULL_FRAME, FALSE);
        }
    }
    
    /**
     * Returns true when there are no gadget object settings; only "false", ignoring case, makes
     * the gadget not assignable.
     */
    public boolean getIsAssignable() {
        String sAssignable = null;
        boolean bAssignable = true;
        if (m_gadgetObjectSettings != null) {
            sAssignable = m_gadgetObjectSettings.getSingleSetting(ASSIGNABLE_GADGET, ASSIGNABLE_GADGET_DEFAULT);
            if ((sAssignable != null) && sAssignable.equalsIgnoreCase(FALSE)) {
                bAssignable = false;
            }
            else {
                bAssignable = true;
            }
        }
        return bAssignable;
    }
    
    public void setIsAssignable(boolean bAssignable) {
        if (m_gadgetObjectSettings == null) {
            m_gadgetObjectSettings = new ConfigSettings();
        }
        if (bAssignable) {
            m_gadgetObjectSettings.setSetting(ASSIGNABLE_GADGET, TRUE);
        }
        else {
            m_gadgetObjectSettings.setSetting(ASSIGNABLE_GADGET, FALSE);
        }
    }
    
    /**
     * Gets the gadget's service name.
     * @return the gadget service name, returns gadget's GUID if no service name is found
     */
    public String getServiceName() {
        // Falls back to the gadget GUID when no service name is set or it is empty; that GUID may
        // itself be null.
        String sServiceName = null;
        if (m_gadgetObjectSettings != null) {
            sServiceName = m_gadgetObjectSettings.getSingleSetting(SERVICE_NAME);
        }
        if ((sServiceName == null) || (sServiceName.length() == 0)) {
            sServiceName = getGUID();
        }
        return sServiceName;
    }
    
    /**
     * Sets the gadget service name.
     * @param sServiceName the service name
     */
    public void setServiceName(String sServiceName) {
        if (m_gadgetObjectSettings == null) {
            m_gadgetObjectSettings = new ConfigSettings();
        }
        m_gadgetObjectSettings.setSetting(SERVICE_NAME, sServiceName);
    }
    
	/**
	 * Retrieve the constructor arguments to pass when instantiata
	 * an instance of this gadget
	 */
	public String[] getGadgetArgs()
	{
		return m_saArgs;
	}

	/**
	 * Set the constructor arguments to pass when instantiata
	 * an instance of this gadget
	 */
	public void setGadgetArgs(String[] saArgs)
	{
		m_saArgs = saArgs;
	}

	/**
	 * Retrieve the version string for this gadget node
	 */
	public String getVersion()
	{
		return m_sVersion;
	}

	/**
	 * Set the version string for this gadget node
	 */
	public void setVersion(String sVersion)
	{
		m_sVersion = sVersion;
	}

    /**
     * Gets the list of categories this gadget has been assigned to.
     * @return the list of category names
     */
    public Vector getCategoryList() {
        // Always returns a new, possibly empty, Vector, never null.
        Vector vRet = new Vector();

        if (m_gadgetObjectSettings != null) {
            String[] saList = m_gadgetObjectSettings.getSetting(CATEGORIES_SETTING);
            if (saList != null) {
                for (int i = 0; i < saList.length; i++) {
                    vRet.add(saList[i]);
                }
            }
        }
        return vRet;
    }

    /**
     * Checks if vCategories is a subset (or full) list of all the assigned categories for this gadget.
     *   Every value in vCategories must be one of the assigned categories for this to return true.
     *   If vCategories is empty, this returns true only when no categories are assigned.
     * @param vCategories vector of studio category strings in user locale
     * @return boolean indicating whether vCategories is a sublist or not... Note: if vCategories is not
     * provided, return true
     */
    public boolean isCategoryMatch(Vector vCategories) {
        // The category table is built once and kept until the gadget object settings are replaced
        // through their setters.
        boolean bRet = false;
        
        // check for cache, if not there, create cache
        if (m_htCategoryList == null) {
            String sTemp = null;
            Hashtable htCategoryList = new Hashtable();
            String[] saList = null;

            if (m_gadgetObjectSettings != null) {
                saList = m_gadgetObjectSettings.getSetting(CATEGORIES_SETTING);
            }
            // load them into the hastable for quick lookup
            if (saList != null) {
                for (int i = 0; i < saList.length; i++) {
                    sTemp = saList[i];
                    // A Hashtable gives quick lookup; duplicate category names collapse into one
                    // entry.
                    htCategoryList.put(sTemp, sTemp);
                }
            }
            m_htCategoryList = htCategoryList;
        }
        // match or not?
        if (vCategories == null) {
            // nothing provided...match
            bRet = true;
        }
        else if (vCategories.size() == 0) {
            // nothing...match if there's nothing assigned (or just nothing being passed...from previous if)
            if ((m_htCategoryList == null) || (m_htCategoryList.size() == 0)) {
                // no assigned categories, true...
                bRet = true;
            }
            else {
                bRet = false;
            }
        }
        else {
            // A non-empty request against a gadget with no categories stays false.
            if ((m_htCategoryList != null) &&  (m_htCategoryList.size() > 0)) {
                bRet = true;
                
                // test for matches
                for (int i = 0; i < vCategories.size(); i++) {
                    // Matching is exact and case-sensitive on the stored category strings.
                    if (m_htCategoryList.get(((String)vCategories.elementAt(i))) == null) {
                        // no match, not a match...and no more checks
                        bRet = false;
                        break;
                    }
                }
            }
        }
        return bRet;
    }
    
	/**
	 * Write the class based parameters (such as class names, arguments, version,
	 * parent module list and task list) to the directory.
	 * 
	 * @param pc the connection to the directory server
	 * @throws com.novell.nps.authentication.PortalDirectoryException
	 */
	public void writeGadgetParameters(PortalConnection pc) throws PortalDirectoryException
	{
		pc.writeStringAttribute(m_sFDN, "bhClassName", m_sClassName);//$NON-NLS-1$
		// The args arrays are written even if null; bhParentModuleList and bhTaskList below are
		// only written when their lists are non-null.
		pc.writeMultiStringAttribute(m_sFDN, "bhArguments", m_saArgs, true);//$NON-NLS-1$
		pc.writeStringAttribute(m_sFDN, "bhInstanceClassName", m_sInstanceClassName);//$NON-NLS-1$
		pc.writeMultiStringAttribute(m_sFDN, "bhInstanceArguments", m_saInstanceArgs, true);//$NON-NLS-1$
		pc.writeStringAttribute(m_sFDN, "bhVersion", m_sVersion);//$NON-NLS-1$

		// Write the parent module list to the directory
		if (m_vParentModuleList != null)
		{
			String[] saTemp = new String[m_vParentModuleList.size()];
			// toArray into String[] requires the list to hold only Strings.
			m_vParentModuleList.toArray(saTemp);
			
			pc.writeMultiStringAttribute(m_sFDN, "bhParentModuleList", saTemp, true);//$NON-NLS-1$
		}

		// Write the task object list to the directory
		if (m_vTaskDNList != null)
		{
			String[] saTemp = new String[m_vTaskDNList.size()];
			m_vTaskDNList.toArray(saTemp);
			
			pc.writeMultiStringAttribute(m_sFDN, "bhTaskList", saTemp, true);//$NON-NLS-1$
		}	
	}

	/**
	 * Write the user configurable settings to the directory.
	 * 
	 * @param pc the connection to the directory server
	 * @throws com.novell.nps.authentication.PortalDirectoryException
	 */
	public void writeConfigSettings(PortalConnection pc) throws PortalDirectoryException
	{
		if (m_settings == null)
			return;

		// Create and setup an object config record
		ObjectConfigRecord ocr = new ObjectConfigRecord(m_settings);
		// The record is keyed by the gadget GUID and portal GUID; type 3 is the same type the
		// constructor reads back into m_settings.
		ocr.setGadgetID(0);
		ocr.setObjectGUID(m_sGUID);
		ocr.setPCO(m_sPortalGUID);
		ocr.setSchemeID(0);
		ocr.setType(3);
		ocr.convertDOMtoXML();
		
		// Write the configuration to the directory
		ObjectConfig oc = new ObjectConfig(m_sGUID, m_sFDN, "bhConfig");//$NON-NLS-1$
		oc.writeRecord(pc, ocr);
	}

    /**
     * Write the gadget object settings to the directory.
     * @param pc the connection to the directory server
     * @throws com.novell.nps.authentication.PortalDirectoryException
     */
    public void writeGadgetObjectSettings(PortalConnection pc) throws PortalDirectoryException {
        if (m_gadgetObjectSettings == null) {
            return;
        }
        // Create and setup an object config record
        ObjectConfigRecord ocr = new ObjectConfigRecord(m_gadgetObjectSettings);
        ocr.setGadgetID(0);
        ocr.setObjectGUID(m_sGUID);
        ocr.setPCO(m_sPortalGUID);
        ocr.setSchemeID(0);
        // Type 0 is the type the constructor reads back into m_gadgetObjectSettings.
        ocr.setType(0);
        ocr.convertDOMtoXML();

        // Write the configuration to the directory
        ObjectConfig oc = new ObjectConfig(m_sPortalGUID, m_sFDN, "bhConfig");//$NON-NLS-1$
        oc.writeRecord(pc, ocr);
    }

    /**
     * Removes the gadget's available configuration settings record from the directory.
     * @param pc the connection to the directory server
     */
    public void deleteConfigSettings(PortalConnection pc) {
        // Does nothing unless setAvailableConfigDOM has supplied a valid record.
        if (m_ocrAvail == null) { return; }
        if (!m_ocrAvail.isValid()) { return; }
        
        m_ocrAvail.setGadgetID(0);
        m_ocrAvail.setObjectGUID(m_sGUID);
        m_ocrAvail.setPCO(m_sPortalGUID);
        m_ocrAvail.setSchemeID(0);
        // The key fields must match those used by writeAvailableConfigDOM so the same record is
        // found.
        m_ocrAvail.setType(6);
        
        // Delete the configuration from the directory
        ObjectConfig oc = new ObjectConfig(m_sGUID, m_sFDN, "bhConfig");//$NON-NLS-1$
        try {
            // A directory error during delete is ignored, so callers cannot tell whether the
            // record was removed.
            oc.deleteRecord(pc, m_ocrAvail);
        }
        catch (PortalDirectoryException e) {
        }
    }
    
	/**
	 * Write the available configuration settings DOM for this gadget to the directory.
	 * 
	 * @param pc the connection to the directory server
	 * @throws com.novell.nps.authentication.PortalDirectoryException
	 */
	public void writeAvailableConfigDOM(PortalConnection pc) throws PortalDirectoryException
	{
		// Nothing is written unless setAvailableConfigDOM supplied a valid record.
		if (m_ocrAvail == null)
			return;
	    if (!m_ocrAvail.isValid()) { return; }
		
	    m_ocrAvail.setGadgetID(0);
	    m_ocrAvail.setObjectGUID(m_sGUID);
	    m_ocrAvail.setPCO(m_sPortalGUID);
	    m_ocrAvail.setSchemeID(0);
	    m_ocrAvail.setType(6);
	    m_ocrAvail.convertDOMtoXML();
		
		// Write the configuration to the directory
		ObjectConfig oc = new ObjectConfig(m_sGUID, m_sFDN, "bhConfig"); //$NON-NLS-1$
		oc.writeRecord(pc, m_ocrAvail);
	}

	/**
	 * Retrieves the user/role DNs this gadget node is assigned to.
	 */
	public Vector getDNList()
	{
		return m_vDNList;
	}

	/**
	 * Sets the user/role DNs for this portal gadget
	 */
	public void setDNList(Vector vDNList)
	{
		m_vDNList = vDNList;
	}
	
	/**
	 * Retrieves the portal GUIDs this gadget node is assigned to.
	 */
	public Vector getTaskDNList()
	{
		return m_vTaskDNList;
	}

	/**
	 * Sets the portal DNs for this portal gadget
	 */
	public void setTaskDNList(Vector vTaskDNList)
	{
		m_vTaskDNList = vTaskDNList;
	}

	/**
	 * Retrieves the portal DNs this gadget node is assigned to.
	 */
	public Vector getPortalDNList(PortalConnection pc)
	{
		// Both lists are filled together on first use, so asking for either fills the other.
		if (m_vPortalDNList == null)
			fillPortalUserLists(pc);

		return m_vPortalDNList;
	}

	/**
	 * Sets the portal DNs for this portal gadget
	 */
	public void setPortalDNList(Vector vPortalDNList)
	{
		m_vPortalDNList = vPortalDNList;
	}

	/**
	 * Retrieves the user DNs this gadget node is assigned to.
	 */
	public Vector getUserDNList(PortalConnection pc)
	{
		if (m_vUserDNList == null)
			fillPortalUserLists(pc);

		return m_vUserDNList;
	}

	/**
	 * Sets the user DNs for this portal gadget
	 */
	public void setUserDNList(Vector vUserDNList)
	{
		m_vUserDNList = vUserDNList;
	}	

	/**
	 * A convenience method for splitting the portal and user DN list into different
	 * data structures. This only occurs on-demand.
	 */
	private void fillPortalUserLists(PortalConnection pc)
	{
		String sDN = null;
		boolean bFound = false;

		// Each DN goes to exactly one list; a DN whose class cannot be checked is treated as a
		// user.
		m_vPortalDNList = new Vector();
		m_vUserDNList = new Vector();

		// The lists are built once from the DN list current at that time; later setDNList calls do
		// not refill them.
		for (int i = 0; i < m_vDNList.size(); i++)
		{
			sDN = (String) m_vDNList.elementAt(i);
			try
			{
				bFound = pc.verifyObjectClass(sDN, "bhPortal"); //$NON-NLS-1$
			}
			catch (PortalDirectoryException e)
			{
				bFound = false;
			}

			if (bFound)
			{
				m_vPortalDNList.addElement(sDN);
			}
			else
			{
				m_vUserDNList.addElement(sDN);
			}
		}
	}

	/**
	 * The directory object class used for gadget nodes.
	 */
	public static String getDirectoryClass()
	{
		return "bhGadget";//$NON-NLS-1$
	}
}
