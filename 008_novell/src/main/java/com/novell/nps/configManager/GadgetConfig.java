package com.novell.nps.configManager;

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
import java.util.ResourceBundle;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * A gadget's directory-backed configuration: class names, arguments, assigned DNs and three kinds
 * of config records. It can be read from the directory, built by setters, written back, or created
 * as a new bhGadget object.
 */
public class GadgetConfig implements Cloneable, Serializable
{
	private static final String DT = "GadgetConfig";

	public static final String GADGETID            = "GADGETID";
	public static final String GADGETFDN           = "GADGETFDN";
	
	public static final String CATEGORIES_SETTING          = "Categories";
	public static final String GADGET_CATEGORIES           = "GadgetCategories";
	public static final String SUPPORTS_TABLE_DATA         = "SupportsTableData";
	public static final String SUPPORTS_FULL_FRAME         = "SupportsFullFrame";
	public static final String ASSIGNABLE_GADGET           = "AssignableGadget";
	public static final String SERVICE_NAME                = "ServiceName";
	
	public static final String FALSE                       = "false";
	public static final String TRUE                        = "true";
	public static final String SUPPORTS_TABLE_DATA_DEFAULT = TRUE;
	public static final String SUPPORTS_FULL_FRAME_DEFAULT = FALSE;
	public static final String ASSIGNABLE_GADGET_DEFAULT   = TRUE;



	private String               m_sFDN;
	private String               m_sGUID;
	private String               m_sPortalGUID;
	private String               m_sInstanceClassName;
	private String[]             m_saInstanceArgs;
	private String               m_sClassName;
	private String[]             m_saArgs;
	private ConfigSettings       m_settings;
	private Vector               m_vDNList;
	private Vector               m_vPortalDNList;
	private Vector               m_vUserDNList;
	private Vector               m_vTaskDNList;
	private String               m_sVersion;
	private String               m_sPackageName;
	private Vector               m_vLocation;
	private ObjectConfigRecord   m_ocrAvail;
	private HashMap              m_gadgetConfigSettingsCache;
	private ConfigSettings       m_gadgetObjectSettings;
	private Hashtable            m_htCategoryList;
	private Vector               m_vParentModuleList;


	/**
	 * No-args constructor
	 */
	public GadgetConfig()
	{
		m_sFDN               = null;
		m_sGUID              = null;
		m_sPortalGUID        = null;
		m_sInstanceClassName = null;
		m_saInstanceArgs     = null;
		m_sClassName         = null;
		m_saArgs             = null;
		m_settings           = null;
		m_vDNList            = null;
		m_vPortalDNList      = null;
		m_vUserDNList        = null;
		m_vTaskDNList        = null;
		m_sVersion           = null;
		m_sPackageName       = null;
		m_vLocation          = null;
		m_ocrAvail           = null;
		// The cache must be non-null for getAvailableConfigSettings to work, even on instances
		// built by setters.
		m_gadgetConfigSettingsCache = new HashMap();
		m_gadgetObjectSettings      = null;
		m_htCategoryList            = null;
		m_vParentModuleList         = null;
	}

	/**
	* Creates a GadgetConfig object.
	* 
	* @param pc a PortalConnection object representing the user's connection
	*        to the directory.
	* @param sGadgetDN Distinguished Name of the Gadget
	* @param sPortalGUID Unique object GUID of the owning PCO
	* @exception PortalDirectoryException
	* @see PortalConnection
	*/
	public GadgetConfig(PortalConnection pc,
	      String sGadgetDN, String sPortalGUID)
		throws PortalDirectoryException
	{
		PortalObjectAttribute poa;
		String sAttr;
		Vector vData;
		Vector vCachedRecords = null;

		// Both lists start empty so that fillPortalUserLists and the writers have a list when the
		// directory returns no value for these attributes.
		m_vDNList         = new Vector();
		m_vTaskDNList     = new Vector();
		m_gadgetConfigSettingsCache = new HashMap();
		m_htCategoryList  = null;
		m_vParentModuleList = null;

		// Read the required fields for the GadgetConfig from the directory
		poa                 = null;
		Vector vPOA = new Vector();
		poa = new PortalObjectAttribute("bhObjectGUID",       
				3, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhClassName",        
				1, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhArguments",    
				2, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhInstanceClassName", 
				1, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhInstanceArguments", 
				2, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhObjectList",  
				2, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhTaskList", 
				2, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("cn", 
				1, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhVersion", 
				1, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhPackageName", 
				1, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhLocation",       
				2, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhParentModuleList",       
				2, null);
		vPOA.add(poa);
		poa = new PortalObjectAttribute("bhConfig",
				4, null);
		vPOA.add(poa);
		// Every attribute in vPOA is filled in place. A null getData() means the attribute was
		// absent and is skipped, so the field keeps its initial value.
		pc.readAttributes(sGadgetDN, vPOA);


		sAttr = null;
		vData = null;
		for( int i = 0; i < vPOA.size(); i++ )
		{
			poa = (PortalObjectAttribute)vPOA.elementAt(i);
			vData = poa.getData();
			if ( vData == null ) continue;
			sAttr = poa.getName();
			
			if (sAttr.equalsIgnoreCase("bhObjectGUID")) {
				if ( vData.size() > 0 )
					m_sGUID = new String((byte[]) vData.elementAt(0));
			} else if (sAttr.equalsIgnoreCase("bhClassName")) {
				if ( vData.size() > 0 )
					m_sClassName = (String)vData.elementAt(0);
			} else if (sAttr.equalsIgnoreCase("bhArguments")) {
				m_saArgs = new String[vData.size()];
				vData.toArray(m_saArgs);
			} else if (sAttr.equalsIgnoreCase("bhInstanceClassName")) {
				if ( vData.size() > 0 )
					m_sInstanceClassName = (String)vData.elementAt(0);
			} else if (sAttr.equalsIgnoreCase("bhInstanceArguments")) {
				m_saInstanceArgs = new String[vData.size()];
				vData.toArray(m_saInstanceArgs);
			} else if (sAttr.equalsIgnoreCase("bhObjectList")) {
				m_vDNList = vData;
			} else if (sAttr.equalsIgnoreCase("bhTaskList")) {
				m_vTaskDNList = vData;
			} else if (sAttr.equalsIgnoreCase("bhVersion")) {
				if ( vData.size() > 0 )
					m_sVersion = (String)vData.elementAt(0);
			} else if (sAttr.equalsIgnoreCase("bhPackageName")) {
				if ( vData.size() > 0 )
					m_sPackageName = (String)vData.elementAt(0);
			} else if (sAttr.equalsIgnoreCase("bhLocation")) {
				m_vLocation = vData;
			} else if (sAttr.equalsIgnoreCase("bhParentModuleList")) {
				m_vParentModuleList = vData;
			} else if (sAttr.equalsIgnoreCase("bhConfig")) {
				// The bhConfig values are kept so ObjectConfig can parse them without a second
				// directory read.
				vCachedRecords = vData;
			}
		}

		// If this doesn't exist, then setup for a create
		if (m_sGUID == null)  
		{
			// The GUID is set when the object is created
			return;
		}

		m_sFDN = sGadgetDN;      
		m_sPortalGUID = sPortalGUID;
		ObjectConfig oc = new ObjectConfig(sPortalGUID, m_sFDN, "bhConfig");
		if( vCachedRecords != null )
			oc.read(vCachedRecords);
		else
			oc.read(pc);
		Vector recs = oc.getRecords();
		if( recs == null || recs.isEmpty() )
			return;
		Enumeration e = recs.elements();
		while( e.hasMoreElements() )
		{
			ObjectConfigRecord ocr = (ObjectConfigRecord)e.nextElement();
			// Only type 3 and type 0 records are kept. Other record types in bhConfig are ignored,
			// and a later record of the same type replaces an earlier one.
			if( ocr.getType() == 3 )
			{
				m_settings = new ConfigSettings(ocr);
				// Read the settings now
				m_settings.readSettings();
			}
			else if( ocr.getType() == 0 )
			{
				m_gadgetObjectSettings = new ConfigSettings(ocr);
				// Read the settings now
				m_gadgetObjectSettings.readSettings();
			}
		}
	}

	/**
	 * Get the real configuration settings for the portlet.
	 *
	 * @return a ConfigSettings object that represents the persistent
	 *  gadget configuration settings
	 */
	public ConfigSettings getConfigSettings()
	{
		return m_settings;
	}

	/**
	 *  Set the gadget configuration settings.
	 *
	 * @param settings a ConfigSettings object representing the xml
	 *  of type gadget config.
	 */
	public void setConfigSettings(ConfigSettings settings)
	{
		m_settings = settings;
	}

	/**
	 *  Set the gadget configuration settings based on a DOM representation
	 *
	 * @param is an InputStream containing the XML information
	 */
	public void setConfigSettings(InputStream is)
	{
		ObjectConfigRecord ocr = new ObjectConfigRecord(is);
		m_settings = new ConfigSettings(ocr);
		// Parsing happens here so that later getters see values, not an unread record.
		m_settings.readSettings();	// need to prime the pump
	}

	/**
	 * Get the gadget object configuration settings for the portlet
	 *
	 * @return a ConfigSettings object that represents the persistent
	 *  gadget object configuration settings
	 */
	public ConfigSettings getGadgetObjectSettings()
	{
		return m_gadgetObjectSettings;
	}

	/**
	 * Set the gadget object configuration settings for the portlet
	 *
	 * @param settings  a ConfigSettings object representing the xml
	 *  of type gadget object config.
	 */
	public void setGadgetObjectSettings(ConfigSettings settings)
	{
		m_gadgetObjectSettings = settings;
		// The category cache built by isCategoryMatch is reset so it is rebuilt from the new
		// settings.
		m_htCategoryList = null;
	}

	/**
	 *  Set the gadget object configuration settings based on a DOM representation
	 *
	 * @param is an InputStream containing the XML information
	 */
	public void setGadgetObjectSettings(InputStream is)
	{
		ObjectConfigRecord ocr = new ObjectConfigRecord(is);
		m_gadgetObjectSettings = new ConfigSettings(ocr);
		m_gadgetObjectSettings.readSettings();	// need to prime the pump
		m_htCategoryList = null;
	}

	/**
	 * Set the locally cached list of gadget configuration settings
	 *
	 * @param gadgetConfigSettingsCache the name/value pairs of available gadget settings
	 *  for this gadget instance
	 */
	public void setAvailableConfigSettingsCache(HashMap gadgetConfigSettingsCache)
	{
		m_gadgetConfigSettingsCache = gadgetConfigSettingsCache;
	}

	/**
	 * Get the available gadget configuration settings for the portlet
	 *
	 * @param session the current portal session, used to localize the DTD
	 * @return a ConfigSettings object that represents the available
	 *  gadget configuration settings.  Returns an empty ConfigSettings
	 *  object if the settings file is missing or malformed
	 */
	public ConfigSettings getAvailableConfigSettings(PortalSession session)
	{
		ConfigSettings availableSettings = null;
		String         sDTDPath          = null;
		try
		{
			// Get the information about the document object
			StringBuffer sbPath = new StringBuffer();
			sbPath.append(WebappUtil.getRealPath(GadgetManager.getPublishedResourcePathRelToCX()));
			sbPath.append("/gadgets");
			sbPath.append(File.separator);
			sbPath.append(m_sInstanceClassName);
			sbPath.append(File.separator);
			sbPath.append("AvailableSettings.xml");
			String sPath = sbPath.toString();
			sDTDPath = getLanguageFile(sPath, session);

			// The cache is keyed by the DTD path, which varies with locale, so each language gets
			// its own parsed settings. The key can be null when no localized DTD exists.
			availableSettings = (ConfigSettings) m_gadgetConfigSettingsCache.get(sDTDPath);
			if (availableSettings == null) {
				// Not found in cache - read from XML file
				File source = new File(sPath);     
				FileInputStream fis = new FileInputStream(source);
				BufferedInputStream bis = new BufferedInputStream(fis);
				// The whole file is read in one call, sized from the file length, and decoded as
				// UTF-8.
				byte[] baFile = new byte[(int)source.length()];
				bis.read(baFile);
				bis.close();
				String sFile = new String(baFile, "UTF8");
				StringBuffer sbFile = new StringBuffer(sFile);

				// Find and delete any DOCTYPE values
				int iDoctype = sFile.indexOf("<!DOCTYPE");
				if (iDoctype != -1) {
					int iEndDoctype = sFile.indexOf(">", iDoctype);
					// A "<!DOCTYPE" with no closing '>' yields an empty, cached ConfigSettings, so
					// the file is not reread on each call.
					if (iEndDoctype <= iDoctype) {
						if (Debug.isLoggable(3)) {
							Debug.log(DT, 3, "Malformed AvailableSettings.xml file for " + m_sInstanceClassName);
						}
						availableSettings = new ConfigSettings();
						m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
						return availableSettings;
					}
					sbFile.delete(iDoctype, iEndDoctype+1);
				}

				// Find the ?xml directive and add a DOCTYPE entry after it
				if ((sDTDPath != null) && (sDTDPath.length() != 0)) {
					sFile = sbFile.toString();
					int iXMLHeader = sFile.indexOf("<?xml version");
					if (iXMLHeader == -1) {
						if (Debug.isLoggable(3)) {
							Debug.log(DT, 3, "Malformed AvailableSettings.xml file for " + m_sInstanceClassName);
						}
						availableSettings = new ConfigSettings();
						m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
						return availableSettings;
					}
					int iEndXMLHeader = sFile.indexOf("?>", iXMLHeader);
					if (iEndXMLHeader <= iXMLHeader) {
						if (Debug.isLoggable(3)) {
							Debug.log(DT, 3, "Malformed AvailableSettings.xml file for " + m_sInstanceClassName);
						}
						availableSettings = new ConfigSettings();
						m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
						return availableSettings;
					}
					// The DOCTYPE is inserted right after "?>". For example, an XML declaration
					// ending at index 36 has "?>" at 36, so the insert goes at 38.
					sbFile.insert(iEndXMLHeader+2, "<!DOCTYPE config SYSTEM \"" + sDTDPath + "\">");
					sFile = sbFile.toString();
				}

				// Read information from the resultant XML
				StringReader sr = new StringReader(sbFile.toString());
				ObjectConfigRecord ocr = new ObjectConfigRecord(sr);
				// Type 6 marks these as available settings, the same type used when the available
				// record is written or deleted.
				ocr.setType(6);
				availableSettings = new ConfigSettings(ocr);
				availableSettings.readSettings();
				sr.close();

				// Add data to the cache
				m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
			}
		}
		catch (IOException e)
		{
			availableSettings = new ConfigSettings();
			m_gadgetConfigSettingsCache.put(sDTDPath, availableSettings);
			return availableSettings;
		}
		
		return availableSettings;
	}

	/**
	 * Get the file URL of the localized AvailableSettings.dtd for this gadget
	 *
	 * @return the DTD URL, or null if no localized DTD is found
	 */
	public String getLanguageFile(String sPath, PortalSession session)
	{
		// Get the name of the proper AvailableSettings.dtd file
		ResourceFileMap rfm = GadgetManager.getGadgetResourceFileMap(m_sInstanceClassName);
		if (rfm == null) {
			return null;
		}
		Locale currentLocale = session.getCurrentLocale();
		String sLanguageFile = rfm.getLocalizedPath("AvailableSettings.dtd", session, currentLocale);
		if ((sLanguageFile == null) || (sLanguageFile.length() == 0)) {
			return null;
		}
		StringBuffer sbLanguagePath = new StringBuffer();
		sbLanguagePath.append("file:");
		sbLanguagePath.append(WebappUtil.getRealPath("/"));
		// One leading separator is dropped because the webapp real path is expected to end with
		// one. For example, "/gadgets/x/AvailableSettings.dtd" becomes "file:" + root +
		// "gadgets/x/AvailableSettings.dtd".
		if ((sLanguageFile.charAt(0) == '/') || (sLanguageFile.charAt(0) == '\\')) { 
			sbLanguagePath.append(sLanguageFile.substring(1));
		}
		else {
			sbLanguagePath.append(sLanguageFile);
		}

		return sbLanguagePath.toString();
	}

	/**
	 * Set the GadgetType's <code>AvailableSettings</code> record directly from an
	 * XML input file.  The given file will be attached to the corresponding 
	 * active gadget when it is written to the directory.
	 *
	 * @param is an InputStream to access the raw DOM
	 */
	public void setAvailableConfigDOM(InputStream is)
	{
		m_ocrAvail = new ObjectConfigRecord(is);
	}

	/**
	 * Get the unique object GUID of the GadgetConfig object.
	 *
	 * @return the unique object GUID 
	 */
	public String getGUID()
	{
		return m_sGUID;
	}

	/**
	 * Set the unique object GUID of the GadgetConfig object
	 * @param sGUID the object's unique GUID
	 */
	public void setGUID(String sGUID)
	{
		m_sGUID = sGUID;
	}

	/**
	 * Get the Portal objects unique GUID 
	 * @return the Portal objects unique GUID
	 */
	public String getPortalGUID()
	{
		return m_sPortalGUID;
	}
	
	/**
	 * Set the Portal objects unique GUID.  This is required for writing persistent
	 * settings by the developer
	 * @param sPortalGUID the Portal objects unique GUID
	 */
	public void setPortalGUID(String sPortalGUID)
	{
		m_sPortalGUID = sPortalGUID;
	}
	
	/**
	 * Get the DN of the GadgetType.
	 *
	 * @return the DN of the GadgetType
	 */
	public String getFDN()
	{
		return m_sFDN;
	}

	/**
	 * Set the DN of the object.  Used when this object
	 * has not been read from the directory
	 *
	 * @param sFDN the DN of the object
	 */
	public void setFDN(String sFDN)
	{
		m_sFDN = sFDN;
	}
	
	/**
	 * Get the Gadget's class name.  This is the class that
	 * this Gadget should be instantiated as
	 *
	 * @return the instance class name
	 */
	public String getGadgetInstanceClass()
	{
		return m_sInstanceClassName;
	}
	
	/**
	 * Set the Gadget's instance class name.  Used when the
	 * object has not been read from the primary datastore
	 *
	 * @param sClass the instance class name
	 */
	public void setGadgetInstanceClass(String sClass)
	{
		m_sInstanceClassName = sClass;
	}
	
	/**
	 * Get the active Gadget class name.  The active Gadget provides
	 * the image for data service transport.
	 *
	 * @return the Gadget class name
	 */
	public String getGadgetClass()
	{
		return m_sClassName;
	}

	/**
	 * Set the active Gadget's class name.  Used when the
	 * object has not been read from the primary datastore
	 *
	 * @param sClass the Gadget class name
	 */
	public void setGadgetClass(String sClass)
	{
		m_sClassName = sClass;
	}
	
	/**
	 * Get the Gadget's instance arguments.  These
	 * arguments are passed to the Gadget object
	 * constructor when it is instantiated.
	 *
	 * @return the instance arguments 
	 */
	public String[] getGadgetInstanceArgs()
	{
		return m_saInstanceArgs;
	}

	/**
	 * Set the Gadget's instance arguments.  Used when the
	 * object has not been read from the primary datastore
	 *
	 * @param saArgs the Gadget instance arguments array
	 */
	public void setGadgetInstanceArgs(String[] saArgs)
	{
		m_saInstanceArgs = saArgs;
	}

	/**
	 * Get the parent module list
	 *
	 * @return the parent module list
	 */
	public Vector getParentModuleList()
	{
		return m_vParentModuleList;
	}

	/**
	 * Set the parent module list
	 *
	 * @param vParentModuleList the parent module list
	 */
	public void setParentModuleList(Vector vParentModuleList)
	{
		m_vParentModuleList = vParentModuleList;
	}


	/**
	 * Get the Gadget Name.
	 *
	 * @return the Gadget's name
	 */
	public String getGadgetName()
	{
		String sName = null;
		
		if (m_gadgetObjectSettings != null) {
			sName = m_gadgetObjectSettings.getSingleSetting("Name");
		}
		
		if ((sName == null) || (sName.length() == 0)) {
			// When no Name setting exists, the name falls back to the name derived from the FDN.
			sName = AdminAPI.getDNFromFDN(m_sFDN);
		}		
		
		return sName;
	}


	/**
	 * Set the Gadget's name.
	 *
	 * @param sGadgetName the Gadget's name
	 */
	public void setGadgetName(String sGadgetName)
	{
		// Each setter creates object settings on demand, so a setter always succeeds even before
		// settings were read or set.
		if (m_gadgetObjectSettings == null) {
			m_gadgetObjectSettings = new ConfigSettings();
		}
		m_gadgetObjectSettings.setSetting("Name", sGadgetName);
	}
	
	
	/**
	 * Get the Gadget Description.
	 *
	 * @return the Gadget's description
	 */
	public String getGadgetDescription()
	{
		String sDescription = null;
		
		if (m_gadgetObjectSettings != null) {
			sDescription = m_gadgetObjectSettings.getSingleSetting("Description");
		}
		
		return sDescription;
	}


	/**
	 * Set the Gadget's description.
	 *
	 * @param sGadgetDescription the Gadget's description
	 */
	public void setGadgetDescription(String sGadgetDescription)
	{
		if (m_gadgetObjectSettings == null) {
			m_gadgetObjectSettings = new ConfigSettings();
		}
		m_gadgetObjectSettings.setSetting("Description", sGadgetDescription);
	}


	/**
	 * Determine if the Gadget supports data presentation in table form
	 *
	 * @return <code>true</code> if the Gadget supports table data, <code>false</code> otherwise
	 */
	public boolean getSupportsTableData()
	{
		String  sSupport     = null;
		// Table data defaults to true when no object settings exist. Only a value equal to
		// "false", ignoring case, turns it off.
		boolean bSupport     = true;
		
		if (m_gadgetObjectSettings != null) {
			sSupport = m_gadgetObjectSettings.getSingleSetting(SUPPORTS_TABLE_DATA, SUPPORTS_TABLE_DATA_DEFAULT);
			if (sSupport == null || !sSupport.equalsIgnoreCase(FALSE)) {
				bSupport = true;
			}
			else {
				bSupport = false;
			}
		}
		
		return bSupport;
	}


	/**
	 * Set whether this Gadget supports data presentation in table form
	 *
	 * @param bSupports <code>true</code> if the Gadget supports table data, <code>false</code> otherwise
	 */
	public void setSupportsTableData(boolean bSupports)
	{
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
	 * Determine if the Gadget supports page container gadget view
	 *
	 * @return <code>true</code> if the Gadget supports page container gadget view, <code>false</code> otherwise
	 */
	public boolean getSupportsFullFrame()
	{
		String  sSupport     = null;
		// Full frame also reports true when no object settings exist, although
		// SUPPORTS_FULL_FRAME_DEFAULT is "false". Only "false", ignoring case, gives false.
		boolean bSupport     = true;
		
		if (m_gadgetObjectSettings != null) {
			sSupport = m_gadgetObjectSettings.getSingleSetting(SUPPORTS_FULL_FRAME, SUPPORTS_FULL_FRAME_DEFAULT);
			if (sSupport == null || !sSupport.equalsIgnoreCase(FALSE)) {
				bSupport = true;
			}
			else {
				bSupport = false;
			}
		}
		
		return bSupport;
	}


	/**
	 * Set whether this Gadget supports page container gadget view
	 *
	 * @param bSupports <code>true</code> if the Gadget supports page container gadget view, <code>false</code> otherwise
	 */
	public void setSupportsFullFrame(boolean bSupports)
	{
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
	 * Determine if the Gadget is publically accessible and assignable by content providers
	 *
	 * @return <code>true</code> if the Gadget is publically accessibile and assignable, <code>false</code> otherwise
	 */
	public boolean getIsAssignable()
	{
		String  sAssignable     = null;
		// This defaults to assignable. Only "false", ignoring case, makes the gadget unassignable.
		boolean bAssignable     = true;
		
		if (m_gadgetObjectSettings != null) {
			sAssignable = m_gadgetObjectSettings.getSingleSetting(ASSIGNABLE_GADGET, ASSIGNABLE_GADGET_DEFAULT);
			if (sAssignable == null || !sAssignable.equalsIgnoreCase(FALSE)) {
				bAssignable = true;
			}
			else {
				bAssignable = false;
			}
		}
		
		return bAssignable;
	}


	/**
	 * Set whether this Gadget is assignable by conent providers
	 *
	 * @param bAssignable <code>true</code> if the Gadget is assignable, <code>false</code> otherwise
	 */
	public void setIsAssignable(boolean bAssignable)
	{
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
	 * Get the Gadget's service name.  The active Gadget provides
	 * the image for data service transport if two Gadgets have the same
	 * service name.  If the Gadget does not have a service name, the
	 * GUID is used.
	 *
	 * @return the Gadget service name
	 */
	public String getServiceName()
	{
		String sServiceName = null;
		
		if (m_gadgetObjectSettings != null) {
			sServiceName = m_gadgetObjectSettings.getSingleSetting(SERVICE_NAME);
		}
		
		// A missing or empty service name falls back to the GUID, which is itself null for an
		// unsaved object.
		if ((sServiceName == null) || (sServiceName.length() == 0)) {
			sServiceName = getGUID();
		}
		
		return sServiceName;
	}


	/**
	 * Set the Gadget's service name.  The active Gadget provides
	 * the image for data service transport if two Gadgets have the same
	 * service name.  If the value of this parameter is null or a
	 * zero-length string, the Gadget's GUID is used as the service name
	 *
	 * @param sServiceName the Gadget service name
	 */
	public void setServiceName(String sServiceName)
	{
		if (m_gadgetObjectSettings == null) {
			m_gadgetObjectSettings = new ConfigSettings();
		}
		m_gadgetObjectSettings.setSetting(SERVICE_NAME, sServiceName);
	}


	/**
	 * Get the Gadget's arguments.  These arguments are passed to the
	 * Gadget object constructor when it is instantiated.
	 *
	 * @return the arguments 
	 */
	public String[] getGadgetArgs()
	{
		return m_saArgs;
	}

	/**
	 * Set the Gadget's arguments.  Used when the
	 * object has not been read from the primary datastore
	 *
	 * @param saArgs the Gadget arguments array
	 */
	public void setGadgetArgs(String[] saArgs)
	{
		m_saArgs = saArgs;
	}


	/**
	 * Get the GadgetType's version.
	 *
	 * @return the version
	 */
	public String getVersion()
	{
		return m_sVersion;
	}
	
	/**
	 * Set the GadgetType's version.  Used when the
	 * <code>GadgetType</code> is being created.
	 *
	 * @param sVersion the version
	 */
	public void setVersion(String sVersion)
	{
		m_sVersion = sVersion;
	}

	/**
	 * Get the GadgetType's package name.
	 *
	 * @return the package name
	 */
	public String getPackageName()
	{
		return m_sPackageName;
	}

	/**
	 * Set the GadgetType's package name.  Used when the 
	 * <code>GadgetType</code> is being created.
	 *
	 * @param sPackageName the package name
	 */
	public void setPackageName(String sPackageName)
	{
		m_sPackageName = sPackageName;
	}

	/**
	 * Get the GadgetType's locations.
	 *
	 * @return a vector containing the locations.  This is generally
	 *  a list of portal/user DNs
	 */
	public Vector getLocation()
	{
		return m_vLocation;
	}

	/**
	 * Set the GadgetType's locations.  Used when the
	 * <code>GadgetType</code> is being created.
	 *
	 * @param vLocation a vector containing the locations.  This is
	 *  generally a list of portal/user DNs
	 */
	public void setLocation(Vector vLocation)
	{
		m_vLocation = vLocation;
	}

	/**
	 * Get the list of categories for this gadget
	 *
	 * @return a Vector containing the list of categories associated with this gadget
	 */
	public Vector getCategoryList()
	{
		// This never returns null: it gives an empty Vector when there are no object settings or
		// categories.
		Vector vRet = new Vector();

		if (m_gadgetObjectSettings == null) {
			return vRet;
		}
		String[] saList = m_gadgetObjectSettings.getSetting(CATEGORIES_SETTING);
		if (saList != null) {
			for(int i=0; i<saList.length; i++) {
				vRet.add(saList[i]);
			}
		}
		
		return vRet;
	}

	/**
	 * Determine if the specified Category list is a subset of the
	 * category list on this object
	 *
	 * @param vCategories the Vector of categories to test against
	 *
	 * @return boolean true if the specified category list is a subset
	 *  of this gadget's categories, otherwise false.
	 */
	public boolean isCategoryMatch(Vector vCategories)
	{
		boolean bRet = false;

		// Cache the list
		if (m_htCategoryList == null) {
			String sTemp = null;
			Hashtable htCategoryList = new Hashtable();
			String[] saList = null;
			if (m_gadgetObjectSettings != null) {
				saList = m_gadgetObjectSettings.getSetting(CATEGORIES_SETTING);
			}
			if (saList != null) {
				for(int i=0; i<saList.length; i++) {
					sTemp = saList[i];
					htCategoryList.put(sTemp, sTemp);
				}
			}
			m_htCategoryList = htCategoryList;
		}

		// A null query matches every gadget. An empty query matches only gadgets with no
		// categories. A non-empty query matches only when every entry is one of this gadget's
		// categories. For example, [A] matches a gadget with {A,B}, but [A,C] does not.
		if (vCategories == null) {
			// If they're null, we assume they match
			bRet = true;
		}
		else if (vCategories.size() == 0) {
			if ((m_htCategoryList == null) || (m_htCategoryList.size() == 0)) {
				bRet = true;
			}
		}
		else if (m_htCategoryList != null && m_htCategoryList.size() > 0) {
			String sTemp = null;
			bRet = true;
			for(int i=0; i<vCategories.size(); i++) {
				sTemp = (String)vCategories.elementAt(i);
				if (m_htCategoryList.get(sTemp) == null) {
					bRet = false;
					break;
				}
			}
		}

		return bRet;
	}


	/**
	 * Writes the Gadget parameters
	 *
	 * @param pc a <code>PortalConnection</code> object
	 *
	 * @exception PortalDirectoryException
	 */
	public void writeGadgetParameters(PortalConnection pc)
		throws PortalDirectoryException
	{
		// Scalar attributes and the argument arrays are always written, even when null. The three
		// list attributes are written only when non-null.
		pc.writeStringAttribute(m_sFDN, "bhClassName", m_sClassName);
		pc.writeMultiStringAttribute(m_sFDN, "bhArguments", m_saArgs, true);
		pc.writeStringAttribute(m_sFDN, "bhInstanceClassName", m_sInstanceClassName);
		pc.writeMultiStringAttribute(m_sFDN, "bhInstanceArguments", m_saInstanceArgs, true);
		pc.writeStringAttribute(m_sFDN, "bhVersion", m_sVersion);
		pc.writeStringAttribute(m_sFDN, "bhPackageName", m_sPackageName);
		if (m_vLocation != null)
		{
			String[] saTemp = new String[m_vLocation.size()];
			m_vLocation.toArray(saTemp);
			pc.writeMultiStringAttribute(m_sFDN, "bhLocation", saTemp, true);
		}
		if (m_vParentModuleList != null)
		{
			String[] saTemp = new String[m_vParentModuleList.size()];
			m_vParentModuleList.toArray(saTemp);
			pc.writeMultiStringAttribute(m_sFDN, "bhParentModuleList", saTemp, true);
		}
		if (m_vTaskDNList != null)
		{
			String[] saTemp = new String[m_vTaskDNList.size()];
			m_vTaskDNList.toArray(saTemp);
			pc.writeMultiStringAttribute(m_sFDN, "bhTaskList", saTemp, true);
		}
	}

	/**
	 * Write the portlet's persistent gadget configuration settings
	 *
	 * @param pc a <code>PortalConnection</code> object
	 *
	 * @exception PortalDirectoryException
	 */
	public void writeConfigSettings(PortalConnection pc)
		throws PortalDirectoryException
	{
		// Nothing is written when no gadget config settings are held.
		if( m_settings == null )
			return;

		// Each record is stamped with this object's GUID and portal GUID under type 3, which is
		// the type the constructor loads into m_settings.
		ObjectConfigRecord ocr = new ObjectConfigRecord(m_settings);
		ocr.setGadgetID(0);
		ocr.setObjectGUID(m_sGUID);
		ocr.setPCO(m_sPortalGUID);
		ocr.setSchemeID(0);
		ocr.setType(3);
		ocr.convertDOMtoXML();
		// This record goes through an ObjectConfig keyed by m_sGUID, while
		// writeGadgetObjectSettings keys its ObjectConfig by m_sPortalGUID.
		ObjectConfig oc = new ObjectConfig(m_sGUID, m_sFDN, "bhConfig");
		oc.writeRecord(pc, ocr);
	}

	/**
	 * Write the gadget's object gadget configuration settings
	 *
	 * @param pc a <code>PortalConnection</code> object
	 *
	 * @exception PortalDirectoryException
	 */
	public void writeGadgetObjectSettings(PortalConnection pc)
		throws PortalDirectoryException
	{
		if( m_gadgetObjectSettings == null )
			return;

		ObjectConfigRecord ocr = new ObjectConfigRecord(m_gadgetObjectSettings);
		ocr.setGadgetID(0);
		ocr.setObjectGUID(m_sGUID);
		ocr.setPCO(m_sPortalGUID);
		ocr.setSchemeID(0);
		// Type 0 is the type the constructor loads into m_gadgetObjectSettings.
		ocr.setType(0);
		ocr.convertDOMtoXML();
		ObjectConfig oc = new ObjectConfig(m_sPortalGUID, m_sFDN, "bhConfig");
		oc.writeRecord(pc, ocr);
	}

	/**
	 * Delete the gadget's available configuration settings
	 *
	 * @param pc a <code>PortalConnection</code> object
	 * 
	 */
	public void deleteConfigSettings(PortalConnection pc)
	{
		// This only runs when an available-settings DOM was supplied through setAvailableConfigDOM
		// and parsed as valid.
		if( m_ocrAvail == null )
			return;
		if( !m_ocrAvail.isValid() )
			return;

		// Prepare the Record and delete it from the directory
		m_ocrAvail.setGadgetID(0);
		m_ocrAvail.setObjectGUID(m_sGUID);
		m_ocrAvail.setPCO(m_sPortalGUID);
		m_ocrAvail.setSchemeID(0);
		m_ocrAvail.setType(6);

		ObjectConfig oc = new ObjectConfig(
		  m_sGUID, m_sFDN, "bhConfig");
		// A failed delete is swallowed so that createObject can go on to write the new record.
		try {
			oc.deleteRecord(pc, m_ocrAvail);
		}
		catch(PortalDirectoryException e)
		{
			// Ignored; the record may not exist
		}
	}

	/**
	 * Write the GadgetType's available configuration settings
	 *
	 * @param pc a <code>PortalConnection</code> object
	 *
	 * @exception PortalDirectoryException
	 */
	public void writeAvailableConfigDOM(PortalConnection pc)
		throws PortalDirectoryException
	{
		// This writes only a DOM given to setAvailableConfigDOM. The record's identifiers are
		// stamped from this object's current fields at write time.
		if( m_ocrAvail == null )
			return;
		if( !m_ocrAvail.isValid() )
			return;

		// Prepare the Record and write it to the directory
		m_ocrAvail.setGadgetID(0);
		m_ocrAvail.setObjectGUID(m_sGUID);
		m_ocrAvail.setPCO(m_sPortalGUID);
		m_ocrAvail.setSchemeID(0);
		m_ocrAvail.setType(6);
		m_ocrAvail.convertDOMtoXML();

		ObjectConfig oc = new ObjectConfig(
		  m_sGUID, m_sFDN, "bhConfig");
		oc.writeRecord(pc, m_ocrAvail);
	}

	/**
	 * Get the list of object DNs that this GadgetConfig is assigned to
	 * @return the object DN list
	 */
	public Vector getDNList()
	{
		return m_vDNList;
	}

	/**
	 * Set the list of object DNs that this Object is assigned to.  
	 * This is used in the creation of the object
	 * @param vDNList the DN list
	 */
	public void setDNList(Vector vDNList)
	{
		m_vDNList = vDNList;
	}

	/**
	 * Get the list of task DNs that this GadgetConfig is assigned to
	 * @return the task DN list
	 */
	public Vector getTaskDNList()
	{
		return m_vTaskDNList;
	}

	/**
	 * Set the list of task DNs that this Object is assigned to.  
	 * This is used in the creation of the object
	 * @param vTaskDNList the DN list 
	 */
	public void setTaskDNList(Vector vTaskDNList)
	{
		m_vTaskDNList = vTaskDNList;
	}


	/**
	 *  Get the list of portal objects that this Object is assigned to.
	 * @param pc The connection, needed to determine if assigned objects are portals or users
	 * @return the list of DNs of portals
	 */
	public Vector getPortalDNList(PortalConnection pc)
	{
		// The DN list is split into portals and users once, on first request, and the result is
		// cached. A later setDNList does not refresh it.
		if( m_vPortalDNList == null )
			fillPortalUserLists(pc);

		return m_vPortalDNList;
	}

	/**
	 * Set the list of portals that this Object is assigned to.
	 * This is used in the creation of the Object object
	 * @param vPortalDNList  the list of DNs of portals
	 */
	public void setPortalDNList(Vector vPortalDNList)
	{
		m_vPortalDNList = vPortalDNList;
	}

	/**
	 *  Get the list of user objects that this object is assigned to.
	 * @param pc The connection, needed to determine if assigned object are portals or users
	 * @return the list of DNs of users
	 */
	public Vector getUserDNList(PortalConnection pc)
	{
		if( m_vUserDNList == null )
			fillPortalUserLists(pc);

		return m_vUserDNList;
	}

	/**
	 * Set the list of user DNs that this Object is assigned to.
	 * This is used in the creation of the Object object
	 * @param vUserDNList the list of DNs of users
	 */
	public void setUserDNList(Vector vUserDNList)
	{
		m_vUserDNList = vUserDNList;
	}

	/**
	 * An internal routine that takes the DNList, and sorts it into user
	 * and portal lists.
	 */
	private void fillPortalUserLists(PortalConnection pc)
	{
		String sDN = null;
		boolean bFound;
		m_vPortalDNList = new Vector();
		m_vUserDNList   = new Vector();

		// This requires m_vDNList to be non-null. A DN whose class check throws is counted as a
		// user.
		for (int i=0; i<m_vDNList.size(); i++)
		{
			sDN = (String)m_vDNList.elementAt(i);
			try {
				bFound = pc.verifyObjectClass(sDN, "bhPortal");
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
	 * Get the GadgetType's directory class name.
	 *
	 * @return the GadgetType's directory class name
	 */
	public static String getDirectoryClass()
	{
		return "bhGadget";
	}

	
	/**
	 * Adds a location to the GadgetType's directory object.
	 */
	public void addLocation(PortalConnection pc, String sLocation, 
			boolean bReset)
		throws PortalDirectoryException
	{
		String[] saLoc = new String[1];
		saLoc[0] = sLocation;
		// bReset is passed through to decide whether the new location replaces the existing values
		// or is added to them.
		pc.writeMultiStringAttribute(m_sFDN, "bhLocation", saLoc, bReset);
	}	

	
	/**
	 * Create the GadgetType's directory object if it does not exist.
	 *
	 * @param sObjectDN The name of the GadgetType's DN
	 * @param sPortalDN the DN of the portal the object is linked to
	 */
	public void createObject( PortalConnection pc, String sObjectDN, String sPortalDN )
	   	throws PortalDirectoryException
	{
		String sTemp;
		String sChild;
		int    iIndex;
		PortalObjectAttribute poa;
		Vector vAttrs;
		Vector vTemp;
		byte[] baTemp;

		// required field
		if( m_sInstanceClassName == null )
		{
			ResourceBundle res = ConfigManager.getResourceBundle();
			throw new PortalDirectoryException(
			  res.getString("Instance_class_name"));
		}

		// The portal GUID is taken from sPortalDN, overriding any value set earlier, before the
		// records written below are stamped with it.
		m_sPortalGUID = pc.getObjectGUID(sPortalDN);

		poa = null;
		vTemp = null;
		baTemp = null;
		vAttrs = new Vector();

		// GUID is optional, so if it's not specified, generate it now
		if (m_sGUID == null)
		{
			m_sGUID = (new GUID()).toString();
		}

		// The object GUID attribute goes first
		baTemp = m_sGUID.getBytes();
		vTemp = new Vector();
		vTemp.add(baTemp);
		poa = new PortalObjectAttribute("bhObjectGUID",       
				3, vTemp);
		vAttrs.add(poa);

		// Get the CN from the first RDN of the object DN
		sTemp = null;
		sChild = null;
		// The cn is taken from the first RDN. For example, "cn=Foo,o=Org" gives "Foo", and a DN
		// with no ',' or '=' is used whole.
		iIndex = sObjectDN.indexOf(',');
		if( iIndex != -1 )
			sChild = sObjectDN.substring(0, iIndex);
		else
			sChild = sObjectDN;
		iIndex = sChild.indexOf('=');
		if( iIndex != -1 )
			sTemp = sChild.substring(iIndex + 1);
		else
			sTemp = sChild;
		vTemp = new Vector();
		vTemp.add( sTemp );
		poa = new PortalObjectAttribute("cn",       
				1, vTemp);
		vAttrs.add(poa);

		vTemp = new Vector();
		vTemp.add(m_sInstanceClassName);
		poa = new PortalObjectAttribute("bhInstanceClassName",
				1, vTemp);
		vAttrs.add(poa);
		if( m_sVersion != null && m_sVersion.length() > 0 )
		{
			vTemp = new Vector();
			vTemp.add(m_sVersion);
			poa = new PortalObjectAttribute("bhVersion",
					1, vTemp);
			vAttrs.add(poa);
		}
		if( m_saInstanceArgs != null && m_saInstanceArgs.length > 0 )
		{
			vTemp = new Vector();
			for( int i = 0; i < m_saInstanceArgs.length; i++ )
				vTemp.add(m_saInstanceArgs[i]);
			poa = new PortalObjectAttribute("bhInstanceArguments",
					2, vTemp);
			vAttrs.add(poa);
		}
		if( m_sClassName != null && m_sClassName.length() > 0 )
		{
			vTemp = new Vector();
			vTemp.add(m_sClassName);
			poa = new PortalObjectAttribute("bhClassName",
					1, vTemp);
			vAttrs.add(poa);
		}
		if( m_sPackageName != null && m_sPackageName.length() > 0 )
		{
			vTemp = new Vector();
			vTemp.add(m_sPackageName);
			poa = new PortalObjectAttribute("bhPackageName",
					1, vTemp);
			vAttrs.add(poa);
		}
		if( m_saArgs != null && m_saArgs.length > 0 )
		{
			vTemp = new Vector();
			for( int i = 0; i < m_saArgs.length; i++ )
				vTemp.add(m_saArgs[i]);
			poa = new PortalObjectAttribute("bhArguments",
					2, vTemp);
			vAttrs.add(poa);
		}
		// The Vector is passed by reference, so this object and the attribute share the same list.
		if( m_vLocation != null && m_vLocation.size() > 0 )
		{
			poa = new PortalObjectAttribute("bhLocation",
					2, m_vLocation);
			vAttrs.add(poa);
		}
		if( m_vParentModuleList != null && m_vParentModuleList.size() > 0 )
		{
			poa = new PortalObjectAttribute("bhParentModuleList",
					2, m_vParentModuleList);
			vAttrs.add(poa);
		}
		if( m_vTaskDNList != null && m_vTaskDNList.size() > 0 )
		{
			poa = new PortalObjectAttribute("bhTaskList",
					2, m_vTaskDNList);
			vAttrs.add(poa);
		}

		boolean bUpdate = false;
		// See if maybe it's already there
		try {
			pc.createObject(sObjectDN, "bhGadget", vAttrs);
		}
		catch(PortalDirectoryException e)
		{
			// Any directory error whose message lacks "-606" is rethrown as a new exception
			// carrying only the message. A "-606" error switches to the update path below instead
			// of failing.
			String eMsg = e.getMessage();
			// Only this error code is tolerated; every other failure aborts before m_sFDN is set.
			if (eMsg.indexOf("-606") == -1)
				throw new PortalDirectoryException(eMsg);
			bUpdate = true;
		}

		m_sFDN = sObjectDN;
		// On the update path every attribute is rewritten or removed, so the object ends up
		// matching this instance rather than keeping stale values. The GUID is re-read so the
		// config records below attach to the existing object, not to the GUID generated above.
		if (bUpdate)
		{
			// bhVersion is written unconditionally here, even when the version is null or empty.
			pc.writeStringAttribute(m_sFDN, "bhVersion", m_sVersion);
			if (m_sClassName != null && m_sClassName.length() > 0)
				pc.writeStringAttribute(m_sFDN, "bhClassName", m_sClassName);
			else
				pc.removeStringAttribute(m_sFDN, "bhClassName", null);
			if (m_saArgs != null && m_saArgs.length > 0)
				pc.writeMultiStringAttribute(
					  m_sFDN,
					  "bhArguments",
					  m_saArgs, true);
			else
				pc.removeStringAttribute(m_sFDN, "bhArguments", null);
			pc.writeStringAttribute(
					m_sFDN,
					"bhInstanceClassName",
					m_sInstanceClassName);
			if (m_saInstanceArgs != null && m_saInstanceArgs.length > 0)
				pc.writeMultiStringAttribute(
					  m_sFDN,
					  "bhInstanceArguments",
					  m_saInstanceArgs, true);
			else
				pc.removeStringAttribute(m_sFDN, "bhInstanceArguments",
				   null);
			// This checks only for null, unlike the create path, so an empty package name is
			// written rather than removed.
			if (m_sPackageName != null)
				pc.writeStringAttribute(m_sFDN, "bhPackageName", m_sPackageName);
			else
				pc.removeStringAttribute(m_sFDN, "bhPackageName", null);
			// Read the GUID of the existing object
			m_sGUID = pc.getObjectGUID(m_sFDN);
			// Delete the old one, and we'll re-create it
			deleteConfigSettings(pc);
		}
		else
		{
			// Link it to the current portal
			pc.linkObjects(sPortalDN, sObjectDN);
		}

		// Always grant the portal rights on the object
		pc.addTrustee( sObjectDN, sPortalDN, "[All Attributes Rights]",
			4 | 2, false, false);

		// These writes run only after m_sFDN, m_sGUID and m_sPortalGUID are final for both the
		// create and update paths, because each record is stamped with them.
		writeConfigSettings(pc);
		writeGadgetObjectSettings(pc);
		writeAvailableConfigDOM(pc);

		// Add to the PCO Gadget Categories List
		Vector vCategoryList = getCategoryList();
		if (vCategoryList != null && vCategoryList.size() > 0)
		{
			PCO pco = new PCO(ConfigManager.getPCOFDN());
			ConfigSettings cs = pco.getConfigSettings(pc);
			String[] saList = cs.getSetting(GADGET_CATEGORIES);
			Vector vList = new Vector();
			boolean bWrite = false;
			if (saList != null)
			{
				for (int i=0; i<saList.length; i++)
				{
					vList.add(saList[i]);
				}
			}
			for (int i=0; i<vCategoryList.size(); i++)
			{
				sTemp = (String) vCategoryList.elementAt(i);
				if (PortalConnection.containsString(vList, sTemp) == null)
				{
					bWrite = true;
					vList.add(sTemp);
				}
			}
			if (bWrite)
			{
				saList = new String[vList.size()];
				vList.toArray(saList);
				cs.setSetting(GADGET_CATEGORIES, saList);
				pco.writeConfigSettings(pc);
			}
		}
	}

	/**
	 * Copies the object
	 */
	@SneakyThrows
	public GadgetConfig copy()
	{
		GadgetConfig newGadgetConfig;
		// Arrays, Vectors and settings are copied so the two objects can be changed independently.
		// The available-settings cache is shared, and m_ocrAvail and the category cache are not
		// carried over.
		newGadgetConfig = new GadgetConfig();
		newGadgetConfig.setGUID(m_sGUID);
		newGadgetConfig.setFDN(m_sFDN);
		newGadgetConfig.setPortalGUID(m_sPortalGUID);
		newGadgetConfig.setGadgetInstanceClass(m_sInstanceClassName);
		if( m_saInstanceArgs != null )
			newGadgetConfig.setGadgetInstanceArgs(m_saInstanceArgs.clone());
		newGadgetConfig.setGadgetClass(m_sClassName);
		if( m_saArgs != null )
			newGadgetConfig.setGadgetArgs(m_saArgs.clone());
		if( m_settings != null )
			newGadgetConfig.setConfigSettings((ConfigSettings)m_settings.copy());
		if( m_gadgetObjectSettings != null )
			newGadgetConfig.setGadgetObjectSettings((ConfigSettings)m_gadgetObjectSettings.copy());
		if( m_vDNList != null )
			newGadgetConfig.setDNList((Vector)m_vDNList.clone());
		if( m_vTaskDNList != null )
			newGadgetConfig.setTaskDNList((Vector)m_vTaskDNList.clone());
		if( m_vUserDNList != null )
			newGadgetConfig.setUserDNList((Vector)m_vUserDNList.clone());
		if( m_vPortalDNList != null )
			newGadgetConfig.setPortalDNList((Vector)m_vPortalDNList.clone());
		newGadgetConfig.setVersion(m_sVersion);
		newGadgetConfig.setPackageName(m_sPackageName);
		if( m_vLocation != null )
			newGadgetConfig.setLocation((Vector)m_vLocation.clone());
		if( m_gadgetConfigSettingsCache != null )
			newGadgetConfig.setAvailableConfigSettingsCache(m_gadgetConfigSettingsCache);
		if ( m_vParentModuleList != null )
			newGadgetConfig.setParentModuleList((Vector)m_vParentModuleList.clone());
		return newGadgetConfig;
	}

	protected Object clone() throws CloneNotSupportedException
	{
		// clone() delegates to copy() instead of Object.clone, so it never throws.
		return copy();
	}
}
