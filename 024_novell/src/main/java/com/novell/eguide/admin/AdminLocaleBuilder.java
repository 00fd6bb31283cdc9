package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This allows the Administrator to create new resource file translations and to edit existing ones.
 * The operation is chosen by the subAction parameter: NewLocale, CreateNewLocale, EditLocale or SaveLocale.
 */
public class AdminLocaleBuilder extends AdminBaseCommand implements AdminConstants, DirectoryConstants
{
	/**
	 * Instance of the active LDAP Directory Manager
	 */
	private eGuideDirectoryManager m_directoryManager = null;

	/** 
	 * Local boolean denoting whether we're do KeyName or 
	 * general resource bundle translations. 
	 */
	private boolean m_bKeyNames = true;

	/**
	 * Standard constructor
	 */
	public AdminLocaleBuilder() {}
	
	/**
	 * Uses the properties provided to choose which and how the content is rendered.
	 * 
	 * @param manager Directory context object.
	 * @param properties A hashtable containing all XML/XSL properties provided.
	 * @param request The incoming servlet request object.
	 * @throws Exception
	 */
	public void execute(DirectoryGroup manager, Hashtable properties, HttpServletRequest request) throws Exception {
		super.execute(manager, properties, request);

		openXMLSectionHeader("ConfigDetail");

		// The subAction selects one of four pages; any other value throws after the ConfigDetail
		// section was opened, leaving it unclosed.
		String sSubAction = getRequiredCommandValue(properties, "subAction");
		if (sSubAction == null) {
			throw new Exception("Error: required subAction missing for AdminLocaleBuilder.");
		}

		if (sSubAction.equals("NewLocale")) {
			renderNewLocalePage();
		} else if (sSubAction.equals("CreateNewLocale")) {
			createNewLocale(properties);
		} else if (sSubAction.equals("EditLocale")) {
			editLocale(properties);
		} else if (sSubAction.equals("SaveLocale")) {
			saveLocale(properties);
		} else {
			throw new Exception("Error: Invalid subAction for AdminLocaleBuilder: " + sSubAction);
		}

		closeXMLSectionHeader("ConfigDetail");
	}
	
	/** 
	 * Called internally to create a new resource file for the Administrator based on the passed params.
	 * 
	 * @param properties A hashtable containing all XML/XSL properties provided.
	 * @throws Exception
	 */
	private void createNewLocale(Hashtable properties) throws Exception {
		debug("Inside createNewLocale() method");

		String sNewLanguage = null;
		String sNewCountry = null;
		String sRBName = null;
		
		// Validate the request
		if ((sNewLanguage = getRequiredCommandValue(properties, "LanguageCode")) == null) {
			throw new Exception("Error: LanguageCode not passed on URL");
		} else if (sNewLanguage.equals("") || (sNewLanguage.length() != 2)) {
			throw new Exception(ServletUtil.getLocString(m_hParams, "Admin.LanguageCode.Error"));
		}
		
		// The country code is optional; when given it must be two characters and is uppercased, so
		// "en" and "us" yield eguideresources_en_US.properties.
		if ((sNewCountry = getRequiredCommandValue(properties, "CountryCode")) == null) {
			debug("Warning: CountryCode not passed on URL");
		}
		
		// Construct the name
		sRBName = "eguideresources_" + sNewLanguage.toLowerCase();
		if (sNewCountry != null && !sNewCountry.equals("")) {
			if (sNewCountry.length() != 2) {
				throw new Exception(ServletUtil.getLocString(m_hParams, "Admin.CountryCode.Error"));
			} else {
				sRBName += "_" + sNewCountry.toUpperCase();
			}
		}
		
		sRBName += ".properties";
		debug("Constructed new ResourceBundle name: " + sRBName);
		// The new bundle is created before it is shown, so the following editLocale call finds the
		// file.
		m_servletUtil.createNewResourceBundle(sRBName);
		
		// Let's jump to another method to give us a clean slate
		editLocale(sRBName, new StringBuffer().append(ServletUtil.getLocString(properties, "Admin.ModifiedSuccess.Label")).append(" : ").append(sRBName).toString());
	}

	/**
	 * Converts the properties hashtable to a String and passes things off to the last method. This
	 * method simply assists in the creation/modification of resource bundles.
	 * 
	 * @param properties A hashtable containing all XML/XSL properties provided.
	 * @throws Exception
	 */
	private void editLocale(Hashtable properties) throws Exception {
		debug("Inside editLocale(Hash) method");

		String sRBName = getRequiredCommandValue(properties, "ResourceBundle");
		if (sRBName == null) {
			throw new Exception("Error: required ResourceBundle name not provided.");
		}
		
		editLocale(sRBName, "");
	}
	
	/**
	 * Called to create/modify resource bundles (taking in language specific params) using Adminstrator 
	 * and global properties and then displays the language string key names as well as the value. The 
	 * Administrator can modify the General (non-Attribute or Object) strings, or modify the Object/
	 * Attribute display values themselves.
	 *  
	 * @param sRBName The String representation of the name of the Resource Bundle.
	 * @param sStatus Any Status message which needs to be displayed to the admin user upon completion.
	 * @throws Exception
	 */
	private void editLocale(String sRBName, String sStatus) throws Exception {
		debug("Insisde editLocale(String) method: " + sRBName);

		int nTemp = 0;
		// The tab is read from m_hParams rather than the passed properties; any value other than
		// General shows the attribute and object labels.
		String sTemp = getRequiredCommandValue(m_hParams,"Labels");
		// Default to attribute labels
		if ((sTemp != null) && (sTemp.equals("General"))) {
			m_bKeyNames = false;
			// nTemp is the index of the selected tab in the menu built below: 0 for labels, 1 for
			// general strings.
			nTemp = 1;
		}
		
		addXMLKeyPair("Title.Label", new StringBuffer().append(ServletUtil.getLocString(m_hParams, "Admin.GeneralLocalization.Label")).append(" : ").append(sRBName).toString());
		Vector vLabels = new Vector();
		Vector vLinks = new Vector();
		vLabels.addElement("Admin.Locale.AttributesTab.Label");
		vLabels.addElement("Admin.Locale.GeneralTab.Label");
		vLinks.addElement(new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminLocaleBuilder&subAction=EditLocale&Labels=KeyNames&ResourceBundle=" ).append(sRBName).append("]]>").toString());
		vLinks.addElement(new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminLocaleBuilder&subAction=EditLocale&Labels=General&ResourceBundle=" ).append(sRBName).append("]]>").toString());
		addXMLTabMenu(vLabels, vLinks, nTemp);
		
		openXMLSectionHeader("MenuSection");
		
		// Add leading description and status
		addLocXMLKeyPair("Description", "Admin.Locale.Modify.Description");
		if (!sStatus.equals("")) {
			addXMLKeyPair("Status", sStatus);
		}

		openXMLSectionHeader("SectionTitle");
		addLocXMLKeyPair("Value", "Admin.eGuideKeyName.Label");
		addLocXMLKeyPair("Value", "Admin.Display.Label");
		closeXMLSectionHeader("SectionTitle");
		
		// Get resources properties
		sStatus = new StringBuffer().append(this.m_servletUtil.getResourceDir()).append(File.separator).append(sRBName).toString();
		File file = new File(sStatus);
		
		// The bundle name comes from the request, so the canonical path check rejects names such
		// as "../x" that resolve outside the resource directory.
		if (!isInResourceDir(file)) {
			throw new Exception("Error: Invalid resource file: " + sRBName);
		}
		
		if (!file.exists()) {
			throw new Exception("Error: Resource file non-existent: " + sStatus);
		} else {
			Properties properties = new Properties();
			properties.load(new FileInputStream(file));
			Enumeration enu = properties.keys();
			String sKey = null;
			Vector vKeys = new Vector();
			Hashtable hKeys = new Hashtable();

			while (enu.hasMoreElements()) {
				sKey = (String)enu.nextElement();
				// Validate param
				if (sKey.indexOf("Admin.") != -1) {
					continue;
				}
				
				// The two tabs split keys by prefix; a key starting with Object. or Attribute.
				// appears only on the labels tab, all others only on the general tab.
				if (m_bKeyNames == true) {
					if (sKey.startsWith("Object.") || sKey.startsWith("Attribute.")) {
						vKeys.addElement(sKey);
						hKeys.put(sKey, (String)properties.get(sKey));
					}
				} else {
					// General parms
					if (!sKey.startsWith("Object.") && !sKey.startsWith("Attribute.")) {
						vKeys.addElement(sKey);
						hKeys.put(sKey, (String)properties.get(sKey));
					}
				}
			}

			m_servletUtil.sort(vKeys, m_hParams, 0);
			
			for (int nIndex = 0; nIndex < vKeys.size(); nIndex++) {
				sKey = (String)vKeys.elementAt(nIndex);
				openXMLSectionHeader("SectionEntries");
				addXMLNonLocLabelEntry(sKey);
				// The _FIELD suffix marks the text fields so saveLocale can tell them from other
				// request parameters and strip it back to the key.
				addXMLTextEntry(new StringBuffer().append(sKey).append("_FIELD").toString(), (String)hKeys.get(sKey));
				closeXMLSectionHeader("SectionEntries");
			}
			
			openXMLSectionHeader("Buttons");
			openXMLSectionHeader("SubmitButton");
			addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
			String strTemp = "&Labels=";

			// The save action carries the current tab so the page shown after saving returns to
			// the same one.
			if (m_bKeyNames == true) {
				strTemp = new StringBuffer().append(strTemp).append("KeyNames").toString();
			} else {
				strTemp = new StringBuffer().append(strTemp).append("General").toString();
			}
			
			addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminLocaleBuilder&subAction=SaveLocale&ResourceBundle=").append(sRBName).append(strTemp).append("]]>").toString());
			closeXMLSectionHeader("SubmitButton");
			openXMLSectionHeader("LinkText");
			addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
			
			if (!m_bKeyNames) {
				addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_general_labels.htm")).append("]]>").toString());
			} else {
				addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_attribute_labels.htm")).append("]]>").toString());
			}
			
			closeXMLSectionHeader("LinkText");
			closeXMLSectionHeader("Buttons");
		} 

		closeXMLSectionHeader("MenuSection");
	}

	/**
	 * Called internally to render the page for entering the language and country codes of a new resource bundle.
	 * 
	 * @throws Exception
	 */
	private void renderNewLocalePage() throws Exception {
		debug("Inside renderNewLocalePage() method");

		addXMLKeyPair("Title.Label", ServletUtil.getLocString(m_hParams, "Admin.CreateLocale.Label"));
		openXMLSectionHeader("EditSection");
		
		addLocXMLKeyPair("Description", "Admin.CreateLocale.Description");
		addXMLTextSetting("LanguageCode", ServletUtil.getLocString(m_hParams, "Admin.CreateLocale.LanguageCode.Label"), "");
		addXMLTextSetting("CountryCode", ServletUtil.getLocString(m_hParams, "Admin.CreateLocale.CountryCode.Label"), "");
		
		
		openXMLSectionHeader("Buttons");
		openXMLSectionHeader("SubmitButton");
		addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
		addXMLKeyPair("Button.Action", "<![CDATA[com.novell.eguide.admin.AdminLocaleBuilder&subAction=CreateNewLocale]]>");
		closeXMLSectionHeader("SubmitButton");
		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_new_resource_bundle.htm")).append("]]>").toString());
		closeXMLSectionHeader("LinkText");
		closeXMLSectionHeader("Buttons");
		
		closeXMLSectionHeader("EditSection");
	}

	/**
	 * Called internally to process and update the resource bundle properties.
	 * 
	 * @param properties A hashtable containing all XML/XSL properties provided.
	 * @throws Exception
	 */
	private void saveLocale(Hashtable properties) throws Exception {
		debug("Inside saveLocale() method");
		
		Enumeration enu = properties.keys();
		String sKey = null;
		Hashtable hProperties = new Hashtable();

		String sRBName = getRequiredCommandValue(properties, "ResourceBundle");
		if (sRBName == null) {
			throw new Exception("Error: Required ResourceBundle string not found.");
		}
		
		// Checked before any field is read, so an out of directory name writes nothing.
		if (!isInResourceDir(new File(new StringBuffer().append(this.m_servletUtil.getResourceDir()).append(File.separator).append(sRBName).toString()))) {
			throw new Exception("Error: Invalid resource file: " + sRBName);
		}
		
		while (enu.hasMoreElements()) {
			sKey = (String) enu.nextElement();
			// Only parameters containing _FIELD are saved; the key is the text before the first
			// _FIELD, so "Object.User_FIELD" saves Object.User.
			if (sKey.indexOf("_FIELD") != -1) {
				debug("Evaluating localized value: " + sKey);
				String sTemp = getRequiredCommandValue(properties, sKey);
				// An empty value aborts the whole save with nothing written, because resources are
				// added only after the loop.
				if (sTemp.equals("")) {
					throw new Exception(new StringBuffer().append(ServletUtil.getLocString(m_hParams, "RequiredField.Label")).append(" ").append(sKey).toString());
				} else {
					hProperties.put(sKey.substring(0, sKey.indexOf("_FIELD")), sTemp);
				}
			} 
		}
		
		// Write new properties
		m_servletUtil.addResources(sRBName, hProperties);
		// Update base one if necessary
		if (sRBName.equals("eguideresources_en_US.properties")) {
			m_servletUtil.addResources("eguideresources.properties", hProperties);
		}
		
		editLocale(sRBName, ServletUtil.getLocString(properties, "AttributeUpdateSucceededLabel"));
	}

	/**
	 * Determines whether the passed file lies within the resource directory.
	 * 
	 * @param file The resource file to check.
	 * @return true if the file is located below the resource directory.
	 * @throws Exception
	 */
	private boolean isInResourceDir(File file) throws Exception {
		String sBase = new File(new StringBuffer().append(this.m_servletUtil.getResourceDir()).toString()).getCanonicalPath();
		// The trailing separator stops a sibling such as "resources2" from passing as inside
		// "resources".
		if (!sBase.endsWith(File.separator)) {
			sBase = sBase + File.separator;
		}
		return file.getCanonicalPath().startsWith(sBase);
	}

	/**
	 * Returns a String representing the name of the template file which will be
	 * used to execute the related XSL operation.
	 *  
	 * @return A file name containing the XSL template.
	 */
	public String getFileName() {
		return "adminconfigdetail";
	}
}
