package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
<i><h2><b>Description:</b></h2>
<pre>
This class holds configuration settings for page sets and gives methods to manipulate them.
</pre>
</i>
*/
public class PageSetConfig implements Serializable {
	private static final String DT = "PageSetConfig";

	/**
	* Default constructor.
	*/
	public PageSetConfig() {
	}


	/**
	* Constructor that reads the PageSet specified by the given DN.
	*<p><i>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @param sObjectDN The DN of the PageSet that this class is built off of.
	*</i><p>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/
	public PageSetConfig(PortalConnection pc, String sObjectDN) throws PortalDirectoryException {

		String sAttr = null;
		Vector vData = null;

		Vector vPOA = new Vector();
		PortalObjectAttribute poa = null;

		// Read in needed attributes

		// Object GUID
		poa = new PortalObjectAttribute("bhObjectGUID", 3, null);
		vPOA.add(poa);

		// Portal DN
		poa = new PortalObjectAttribute("bhPortalDN", 1, null);
		vPOA.add(poa);

		// Page GUID List
		poa = new PortalObjectAttribute("bhGUIDList", 2, null);
		vPOA.add(poa);

		// Parent Module List
                poa = new PortalObjectAttribute("bhParentModuleList", 2, null);
                vPOA.add(poa);

		// Config Data
		poa = new PortalObjectAttribute("bhConfig", 4, null);
		vPOA.add(poa);

		// One directory read fills every entry of vPOA in place; the loop below reads the values
		// back by attribute name, so the order of the adds above does not matter.
		pc.readAttributes(sObjectDN, vPOA);

		// loop thru and fill background info
		for (int i = 0; i < vPOA.size(); i++) {

			poa = (PortalObjectAttribute)vPOA.elementAt(i);
			vData = poa.getData();

			// No values? Go on to next att.
			if (vData == null) {
				continue;
			}

			sAttr = poa.getName();

			// Object GUID
			if (sAttr.equalsIgnoreCase("bhObjectGUID")) {
				if (vData.size() > 0) {
					// The GUID is read as raw bytes and turned into a String with the platform
					// default charset; createObject writes it back with getBytes(), which uses the
					// same charset.
					m_sGUID = new String((byte[])vData.elementAt(0));
				}
			}

			// Portal DN
			else if (sAttr.equalsIgnoreCase("bhPortalDN")) {
				if (vData.size() > 0) {
					m_sPortalDN = (String)vData.elementAt(0);
				}
			}

			// Page GUID List
			else if (sAttr.equalsIgnoreCase("bhGUIDList")) {
				if (vData.size() > 0) {
					// An empty list is not stored, so m_vGUIDList stays null instead of holding an
					// empty Vector.
					m_vGUIDList = vData;
				}
			}

			// Parent Module List
                       else if (sAttr.equalsIgnoreCase("bhParentModuleList")) {
                                // Unlike the GUID list, an empty parent module list is stored as
                                // it comes back.
                                m_vParentModuleList = vData;
                       }

			// Config Settings
			else if (sAttr.equalsIgnoreCase("bhConfig")) {
					// The config records are only kept here; readSettings parses them and clears
					// them, which saves a second directory read.
					m_vCachedRecords = vData;
			}
		}
		// m_sFDN must be set before readSettings, because the ObjectConfig it builds is keyed by
		// this DN.
		m_sFDN = sObjectDN;
		readSettings(pc);
	}

	/**
	* Reads the settings for the page set.
	*<p>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/
	public void readSettings(PortalConnection pc) throws PortalDirectoryException {
		// Cached records from the constructor are used once and then cleared, so any later call
		// reads fresh data from the directory.
		ObjectConfig oc = new ObjectConfig(ConfigManager.getPCOID(), m_sFDN, "bhConfig");	// use the records cached by the constructor if present
		if (m_vCachedRecords != null) {
			oc.read(m_vCachedRecords);
			m_vCachedRecords = null;
		} else {
			oc.read(pc);
		}
		Vector recs = oc.getRecords();
		ObjectConfigRecord ocr = null;
		// With no stored records the page set gets an empty ConfigSettings, never null, so callers
		// of getConfigSettings() see a usable object after a read.
		if (recs == null || recs.isEmpty()) {
			m_settings = new ConfigSettings();
		} else {
			Enumeration e = recs.elements();
			if (e.hasMoreElements()) {
				// Only the first record is used; any further records are ignored.
				ocr = (ObjectConfigRecord)e.nextElement();
				ConfigData tempSettings = null;
				tempSettings = new ConfigSettings(ocr);
				tempSettings.readSettings();
				m_settings = tempSettings;
			} else {
				m_settings = new ConfigSettings();
			}
		}

		// Clears the category cache so that isCategoryMatch rebuilds it from the new settings.
		m_htCategoryList = null;
	}

	/**
	* Returns the configuration settings.
	*<p>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*<br><br>
	* @return ConfigData The configuration settings.
	*/
	public ConfigData getConfigSettings(PortalConnection pc) throws PortalDirectoryException {
		if (m_settings == null) {
			readSettings(pc);
		}
		return m_settings;
	}

	/**
	* Returns the configuration settings.
	*<br><br>
	* @return ConfigData The configuration settings.
	*/
	public ConfigData getConfigSettings() {
		return m_settings;
	}

	/**
	* Sets the configuration settings.
	*<br><br>
	* @param settings The configuration settings.
	*/
	public void setConfigSettings(ConfigData settings) {
		m_settings = settings;
		// The category cache depends on m_settings, so it has to be dropped whenever the settings
		// are replaced.
		m_htCategoryList = null;
	}

	/**
	* Returns the inheritances of the PageConfig and ThemeConfig objects that the Page Set inherits from.
	*<br><br>
	* @return Vector A vector of inheritance objects.
	*/
	public Vector getInheritances() {
		// An object that has no DN yet, such as one not yet created, inherits from nothing and
		// gets an empty list.
		Vector vInherits = new Vector();
		if (m_sFDN == null) {
			return vInherits;
		}
		String sGUID = null;
		Object obj = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;

		if (m_vGUIDList != null && m_vGUIDList.size() > 0) {

			// Get the configurations from each object directly then add them
			for (int i = 0; i < m_vGUIDList.size(); i++) {
				sGUID = (String)m_vGUIDList.elementAt(i);
				// GUIDs that resolve to anything other than a PageConfig or ThemeConfig, including
				// null, are skipped without notice.
				obj = ConfigManager.lookupPortalScheme(sGUID);

				if (obj instanceof PageConfig) {
					pageConfig = (PageConfig)obj;
					vInherits.add(pageConfig.getInheritance());
				} else if (obj instanceof ThemeConfig) {
					themeConfig = (ThemeConfig)obj;
					vInherits.add(themeConfig.getInheritance());
				}

			}
		}
		return vInherits;
	}

	/**
	* Returns the list of PageConfig and ThemeConfig objects that the Page Set inherits from.
	*<br><br>
	* @return Vector A vector of PageConfig and/or ThemeConfig objects.
	*/
	public Vector getPagesAndThemes() {
		Vector vSchemes = new Vector();
		if (m_sFDN == null) {
			return vSchemes;
		}
		String sGUID = null;
		Object obj = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;

		if (m_vGUIDList != null && m_vGUIDList.size() > 0) {

			// Get the configurations from each object directly and add them to list
			for (int i = 0; i < m_vGUIDList.size(); i++) {
				sGUID = (String)m_vGUIDList.elementAt(i);
				obj = ConfigManager.lookupPortalScheme(sGUID);

				if (obj instanceof PageConfig) {
					pageConfig = (PageConfig)obj;
					vSchemes.add(pageConfig);
				} else if (obj instanceof ThemeConfig) {
					themeConfig = (ThemeConfig)obj;
					vSchemes.add(themeConfig);
				}

			}
		}
		return vSchemes;
	}

	/**
	* Returns the DN of this Page Set.
	*<br><br>
	* @return String The DN of this Page Set.
	*/
	public String getFDN() {
		return m_sFDN;
	}

	/**
	* Sets the DN of this Page Set.
	*<br><br>
	* @param sDN The DN of this Page Set.
	*/
	public void setFDN(String sDN) {
		m_sFDN = sDN;
	}

	/**
	* Returns the Portal DN of this Page Set.
	*<br><br>
	* @return String The Portal DN of this Page Set.
	*/
	public String getPortalDN() {
		return m_sPortalDN;
	}

	/**
	* Sets the Portal DN of this Page Set.
	*<br><br>
	* @param sPortalDN The Portal DN of this Page Set.
	*/
	public void setPortalDN(String sPortalDN) {
		m_sPortalDN = sPortalDN;
	}

	/**
	* Returns the GUID of the Page Set.
	*<br><br>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*<br><br>
	* @return String The GUID of the Page Set.
	*/
	public String getGUID(PortalConnection pc) throws PortalDirectoryException {
		if (m_sGUID == null) {
			// The lazily fetched GUID is cached, so later calls do not go back to the directory.
			m_sGUID = pc.getObjectGUID(m_sFDN);
		}
		return m_sGUID;
	}

	/**
	* Returns the GUID of this the Page Set.
	*<br><br>
	* @return String The GUID of the Page Set.
	*/
	public String getGUID() {
		return m_sGUID;
	}

	/**
	* Sets the GUID of the Page Set.
	*<br><br>
	* @param sGUID The GUID of the Page Set.
	*/
	public void setGUID(String sGUID) {
		m_sGUID = sGUID;
	}

	/**
	* Returns a list of the GUIDs that this Page Set inherits from.
	*<br><br>
	* @return Vector A vector of GUIDs that this Page Set inherits from.
	*/
	public Vector getGUIDList() {
		return m_vGUIDList;
	}

	/**
	* Sets the list of GUIDs that this Page Set inherits from.
	*<br><br>
	* @param vGUIDList A vector of GUIDs that this Page Set inherits from.
	*/
	public void setGUIDList(Vector vGUIDList) {
		m_vGUIDList = vGUIDList;
	}

	public Vector getParentModuleList(){
		return m_vParentModuleList;
	}

	public void setParentModuleList(Vector vParentModuleList){
		m_vParentModuleList = vParentModuleList;
	}

	/**
	* Returns the categories assigned to this Page Set.
	*<br><br>
	* @return Vector The categories assigned to this Page Set.
	*/
	public Vector getCategoryList() {
		Vector vRet = new Vector();
		String[] saList = null;

		if (m_settings != null) {
			saList = m_settings.getSetting(CATEGORIES_SETTING);
			if (saList != null) {
				for (int i = 0; i < saList.length; i++) {
					vRet.add(saList[i]);
				}
				// Success
				return vRet;
			}
		}
		// Return the empty list
		return vRet;
	}

	/**
	 * Returns true when every category in vCategories is assigned to this page set. A null
	 * argument matches everything; an empty one matches only a page set with no categories.
	 * Example: assigned {A,B}, asked [A] gives true, asked [A,C] gives false.
	 */
	public boolean isCategoryMatch(Vector vCategories) {
		boolean bRet = false;

		// Build the category list if necessary
		if (m_htCategoryList == null) {
			String sTemp = null;
			Hashtable htCategoryList = new Hashtable();
			String[] saList = null;

			if (m_settings != null) {
				saList = m_settings.getSetting(CATEGORIES_SETTING);
			}
			if (saList != null) {
				for (int i = 0; i < saList.length; i++) {
					sTemp = saList[i];
					htCategoryList.put(sTemp, sTemp);
				}
			}
			// Cache the list
			m_htCategoryList = htCategoryList;
		}

		if (vCategories == null) {
		// null matches everything
			bRet = true;
		} else if (vCategories.size() == 0) {
		// nothing looking by categories
			if ((m_htCategoryList == null) || (m_htCategoryList.size() == 0)) {
				bRet = true;
			}
		} else if ((m_htCategoryList != null) && (m_htCategoryList.size() > 0)) {
			bRet = true;
			for (int i = 0; i < vCategories.size(); i++) {
				if (m_htCategoryList.get((String)vCategories.elementAt(i)) == null) {
					bRet = false;
					break;
				}
			}
		}
		return bRet;
	}

	/**
	* Writes the Portal DN of this object to the directory.
	*<br><br>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/
	public void writeParameters(PortalConnection pc) throws PortalDirectoryException {
		// The current portal DN is read from the directory rather than from the field, because the
		// field may already hold the new value.
		String sCurrentPortalDN = pc.readStringAttribute(m_sFDN, "bhPortalDN");

		if (sCurrentPortalDN == null) {
			// Write portal DN
			pc.writeStringAttribute(m_sFDN, "bhPortalDN", m_sPortalDN);
		} else if (!sCurrentPortalDN.equals(m_sPortalDN)) {
			// unlink old and write portal DN
			pc.unlinkObjects(sCurrentPortalDN, "bhPageSetList", m_sFDN, "bhPortalDN");
			pc.writeStringAttribute(m_sFDN, "bhPortalDN", m_sPortalDN);
		}

		// Create link from portal to page set
		pc.linkObjects(m_sPortalDN, "bhPageSetList", m_sFDN, "bhPortalDN", true);

                 // Write parent module list
                if (m_vParentModuleList != null) {

                        String[] saTemp = new String[m_vParentModuleList.size()];
                        m_vParentModuleList.toArray(saTemp);
                        pc.writeMultiStringAttribute(m_sFDN, "bhParentModuleList", saTemp, true);
                }
	}

	/**
	* Creates the PageSet in the directory and writes its configuration settings.
	*<p>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @param sObjectDN The DN of the PageSet that is to be created.
	*<br><br>
	* @param sPortalDN The DN of the Portal that will contain this PageSet.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/
	public void createObject(PortalConnection pc, String sObjectDN, String sPortalDN) throws PortalDirectoryException {
		Vector vAttrs = new Vector();
		PortalObjectAttribute poa = null;
		Vector vTemp = null;
		String sTemp = null;
		String sChild = null;
		byte[] baTemp = null;

		// GUID
		if (m_sGUID == null) {
			// GUID is generated only when none was set, so a caller can give a fixed GUID before
			// creating the object.
			m_sGUID = new GUID().toString();		// new guid
		}
		baTemp = m_sGUID.getBytes();
		vTemp = new Vector();
		vTemp.add(baTemp);
		poa = new PortalObjectAttribute("bhObjectGUID", 3, vTemp);
		vAttrs.add(poa);

		// cn
		int iIndex = sObjectDN.indexOf(',');
		if (iIndex != -1) {
			sChild = sObjectDN.substring(0, iIndex);
		} else {
			sChild = sObjectDN;
		}
		iIndex = sChild.indexOf('=');
		if (iIndex != -1) {
			sTemp = sChild.substring(iIndex + 1);
		} else {
			sTemp = sChild;
		}

		vTemp = new Vector();
		vTemp.add(sTemp);
		poa = new PortalObjectAttribute("cn", 1, vTemp);
		vAttrs.add(poa);

		// GUIDList
		if (m_vGUIDList != null && m_vGUIDList.size() > 0) {
			poa = new PortalObjectAttribute("bhGUIDList", 2, m_vGUIDList);
			vAttrs.add(poa);
		}
                // ParentModuleList
                if (m_vParentModuleList != null && m_vParentModuleList.size() > 0) {
                        poa = new PortalObjectAttribute("bhParentModuleList", 2, m_vParentModuleList);
                        vAttrs.add(poa);
                }


		// Attributes with no values are left out of the create call.
		pc.createObject(sObjectDN, "bhPageSet", vAttrs);
		// m_sFDN is set only after the create succeeds, and writeConfigSettings below needs it.
		m_sFDN = sObjectDN;

		// Create link from container to page set
		if (sPortalDN != null) {
			m_sPortalDN = sPortalDN;
			pc.linkObjects(sPortalDN, "bhPageSetList", sObjectDN, "bhPortalDN", true);
		}

		// Create Config settings blob
		writeConfigSettings(pc);
	}

	/**
	* Returns the name of the Page Set.
	*<br><br>
	* @return String The name of the Page Set.
	*/
	public String getName() {
		// With no session the raw stored value is returned and not its display value.
		return getName(null);
	}

	/**
	* Returns the name of the Page Set.
	*<br><br>
	* @param session The session requesting the name.
	*<br><br>
	* @return String The name of the Page Set.
	*/
	public String getName(PortalSession session) {
		String sName = null;
		if (m_settings != null) {
			if (session != null) {
				sName = m_settings.getSingleSettingDisplayValue("Name", session);
			} else {
				sName = m_settings.getSingleSetting("Name");
			}
		}
		return sName;
	}

	/**
	* Returns the description of the Page Set.
	*<br><br>
	* @return String The description of the Page Set.
	*/
	public String getDescription() {
		return getDescription(null);
	}

	/**
	* Returns the description of the Page Set.
	*<br><br>
	* @param session The session requesting the description.
	*<br><br>
	* @return String The description of the Page Set.
	*/
	public String getDescription(PortalSession session) {
		String sDescription = null;
		if (m_settings != null) {
			if (session != null) {
				sDescription = m_settings.getSingleSettingDisplayValue("Description", session);
			} else {
				sDescription = m_settings.getSingleSetting("Description");
			}
		}
		return sDescription;
	}

	/**
	* Writes the Page Set and its GUIDList to the directory.
	*<p>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/
	public void writePageSet(PortalConnection pc)
			throws PortalDirectoryException {
		// Write config settings blob and GUID list
		writeConfigSettings(pc);
		writeGUIDList(pc);
		// Refreshes the cached scheme so that lookupPortalScheme returns the new data after the
		// write.
		ConfigManager.refreshPortalScheme(this.getFDN(), this.getGUID());
	}

	public void writeGUIDList(PortalConnection pc)
			throws PortalDirectoryException {
		// A null list is written as an empty array, so any GUID list stored in the directory is
		// overwritten with an empty one.
		Vector vGUIDList = null;
		if (m_vGUIDList == null) {
			vGUIDList = new Vector(); // empty vector
		} else {
			vGUIDList = m_vGUIDList;
		}
		String[] saGUIDList = new String[vGUIDList.size()];
		vGUIDList.toArray(saGUIDList);
		pc.writeMultiStringAttribute(m_sFDN, "bhGUIDList", saGUIDList, true);
	}

	/**
	* Writes the configuration settings of the PageSet to the directory.
	*<p>
	* @param pc The directory connection to access the portal directory.
	*<br><br>
	* @exception PortalDirectoryException Thrown if there are problems binding to or accessing the Portal Directory.
	*/
	public void writeConfigSettings(PortalConnection pc) throws PortalDirectoryException {
		ObjectConfig oc = null;
		ObjectConfigRecord ocr = null;

		// Create new config object if needed
		if (m_settings != null) {
			// Assumes m_settings is a ConfigSettings; any other ConfigData type fails with
			// ClassCastException here.
			ocr = new ObjectConfigRecord((ConfigSettings)m_settings);
			ocr.setGadgetID(0);									// portal
			// May read the GUID from the directory when it is not cached yet, so m_sFDN must
			// already be set.
			ocr.setObjectGUID(getGUID(pc));					// page set guid
			ocr.setPCO(ConfigManager.getPCOID());		// pco id
			ocr.setSchemeID(0);			// scheme id
			ocr.setType(0);
			ocr.convertDOMtoXML();

			oc = new ObjectConfig(ConfigManager.getPCOID(), m_sFDN, "bhConfig");
			oc.writeRecord(pc, ocr);
		}
	}

	/**
	* Returns an array of all possibly configuration value that the PageSet can hold.
	*<p>
	* @param session The session that is requesting the available values.
	*<br><br>
	* @return ConfigSettings The available AdministrativeSettings.
	*/
	public static ConfigSettings getAllAvailableConfigSettings(PortalSession session) {
		ConfigSettings cs = new ConfigSettings();
		Setting tempSetting = null;
		Vector tempVector = null;
		SettingValue tempSV = null;
		ResourceBundle res = ConfigManager.getUserResourceBundle(session);

		////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////
		// the name of the page set
		tempSetting = new Setting();
		tempSetting.setName("Name");					// Internal name value used as key for getting and setting
		tempSetting.setDisplayName(res.getString("Scheme_name_display_name"));										// name shown to the administrator
		tempSetting.setOverwriteable(true);					// can this setting be overridden by a setting with lower precedence?
		tempSetting.setAllowMultipleValues(false);	// can this Setting have multiple values?

		// Description of the setting
		tempSetting.setDescription(res.getString("The_name_of_the_page"));

		// Description of the range of possible values
		tempSetting.setRangeDescription(res.getString("Unlimited"));

		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);

		tempSetting.setType(0);			// string type
		tempSetting.setOrder(1);							// order of priority from 1 - 99.  1 being of highest order
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////
		// The description of the page set
		tempSetting = new Setting();
		tempSetting.setName("Description");					// Internal name value used as key for getting and setting
		tempSetting.setDisplayName(res.getString("Scheme_Description"));										// name shown to the administrator
		tempSetting.setOverwriteable(true);					// can this setting be overridden by a setting with lower precedence?
		tempSetting.setAllowMultipleValues(false);	// can this Setting have multiple values?

		// Description of the setting
		tempSetting.setDescription(res.getString("Scheme_Description_Description"));

		// Description of the range of possible values
		tempSetting.setRangeDescription(res.getString("Unlimited"));

		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);

		tempSetting.setType(0);			// string type
		tempSetting.setOrder(2);							// order of priority from 1 - 99.  1 being of highest order
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////
		// The possible available number of values for the Categories that this Page Set is
		// associated with
		tempSetting = new Setting();
		// Categories has no display name and is hidden from both admin and user; it is kept only
		// for isCategoryMatch.
		tempSetting.setName(CATEGORIES_SETTING);			// Internal name value used as key for getting and setting
		tempSetting.setOverwriteable(true);					// can this setting be overridden by a setting with lower precedence?
		tempSetting.setAllowMultipleValues(true);	// can this Setting have multiple values?

		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);

		tempSetting.setType(0);			// string type
		tempSetting.setOrder(99);							// order of priority from 1 - 99.  1 being of highest order
		tempSetting.setHideFromAdmin(true);
		tempSetting.setHideFromUser(true);

		cs.setSingleSettingObject(tempSetting);

		////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////
		// Get Hide Import Tag Settings
		cs.setSingleSettingObject(ConfigManager.getHideImportTagAvailableSetting(session));
		return cs;
	}

	/**
	* Returns an array of configuration settings necessary for this object to be created.
	* @param session
	* @return ConfigSettings The available AdministrativeSettings.
	*/
	public static ConfigSettings getCreateConfigSettings(PortalSession session) {
		ConfigSettings cs = new ConfigSettings();
		Setting tempSetting = null;
		Vector tempVector = null;
		SettingValue tempSV = null;
		ResourceBundle res = ConfigManager.getUserResourceBundle(session);

		////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////
		// the name of the page set
		tempSetting = new Setting();
		tempSetting.setName("Name");					// Internal name value used as key for getting and setting
		tempSetting.setDisplayName(res.getString("Scheme_name_display_name"));										// name shown to the administrator
		tempSetting.setOverwriteable(true);					// can this setting be overridden by a setting with lower precedence?
		tempSetting.setAllowMultipleValues(false);	// can this Setting have multiple values?

		// Description of the setting
		tempSetting.setDescription(res.getString("The_name_of_the_page"));

		// Description of the range of possible values
		tempSetting.setRangeDescription(res.getString("Unlimited"));

		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);

		tempSetting.setType(0);			// string type
		tempSetting.setOrder(1);							// order of priority from 1 - 99.  1 being of highest order
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////
		// The description of the page set
		tempSetting = new Setting();
		tempSetting.setName("Description");					// Internal name value used as key for getting and setting
		tempSetting.setDisplayName(res.getString("Scheme_Description"));										// name shown to the administrator
		tempSetting.setOverwriteable(true);					// can this setting be overridden by a setting with lower precedence?
		tempSetting.setAllowMultipleValues(false);	// can this Setting have multiple values?

		// Description of the setting
		tempSetting.setDescription(res.getString("Scheme_Description_Description"));

		// Description of the range of possible values
		tempSetting.setRangeDescription(res.getString("Unlimited"));

		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);

		tempSetting.setType(0);			// string type
		tempSetting.setOrder(2);							// order of priority from 1 - 99.  1 being of highest order
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		return cs;
	}

	/**
	* Retrieves the filter string only seen by users that is associated with this page set.
	* @return The filter string.
	*/
	public String getUserFilterString() {
		String sName = null;
		if (m_settings != null) {
			sName = m_settings.getSingleSetting("User Filter String");
		}
		return sName;
	}

	/**
	* Retrieves the filter string only seen by administrators that is associated with this page set.
	* @return The filter string.
	*/
	public String getAdminFilterString() {
		String sName = null;
		if (m_settings != null) {
			sName = m_settings.getSingleSetting("Admin Filter String");
		}
		return sName;
	}

	/**
	* Returns the list of assigned objects for this page set. All object returned are of type bhPortal.
	* @param pc The directory connection to use to access the directory
	* @return Vector The list of assigned objects
	* @exception PortalDirectoryException Thrown if there is a problem accessing the portal directory
	*/
	public Vector getAssignmentList(PortalConnection pc) throws PortalDirectoryException {
		if (m_sGUID == null) {
			return null;
		}
		// The 15 extra characters cover the filter text around the GUID: "(bhGUIDList=)" is 13
		// characters.
		StringBuffer sb = new StringBuffer(15 + m_sGUID.length());
		sb.append("(");
		sb.append("bhGUIDList");
		sb.append("=");
		sb.append(m_sGUID);
		sb.append(")");

		Vector vAssigned = AdminAPI.searchPortal(pc,
													1,
													sb.toString(),
													2);

		return vAssigned;
	}

	/////////////////////////////////////////////////////////////////
	// Members
	/////////////////////////////////////////////////////////////////
	private String m_sFDN = null;						// dn of this object
	private String m_sGUID = null;					// guid of this object
	private String m_sPortalGUID = null;
	private String m_sPortalDN = null;			// dn of portal that contains this page set
	private Vector m_vGUIDList = null;				// guids this object inherits from
	private Vector m_vCachedRecords = null;		// cached records from read
        private Vector m_vParentModuleList = null;          // dns of any parent module gadgets
	private ConfigData m_settings = null;			// config settings for this object
	private Hashtable m_htCategoryList = null;

	// constants
	public static final String CATEGORIES_SETTING = "Categories";
	public static final String PAGE_SET_CATEGORIES = "PageSetCategories";
}
