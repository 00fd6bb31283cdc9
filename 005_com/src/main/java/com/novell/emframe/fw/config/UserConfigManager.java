package com.novell.emframe.fw.config;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.Registry;

import java.util.HashMap;

import org.jdom.JDOMException;

/**
 * Class that will manage the default system settings and any user
 * specific settings that the administrator would like to set up.
 *
 */
public class UserConfigManager
{
    private com.novell.emframe.fw.config.ConfigManager m_configManager = null;

    /**
     * Merged settings built on the last read and reused while later calls pass in the same
     * config ID.
     */
    private ConfigSettings m_csMerged = null;

    /** The config ID that m_csMerged was built for. */
    private String m_csMergedID = null;

    private boolean isMergedID(String userConfigID)
    {
        return (userConfigID == null) ? (m_csMergedID == null) : userConfigID.equals(m_csMergedID);
    }

    public UserConfigManager(MContext ctx, int iMode)
    {
        m_configManager = new ConfigManager(ctx, iMode);
        init();
    }

    public UserConfigManager(MContext ctx, String dn, int iMode)
    {
        m_configManager = new ConfigManager(ctx, dn, iMode);
        init();
    }

    /**
     * Constructor that will construct this class for the specified
     * user's configuration settings.
     * @param ctx the context
     * @param   dn a string containing the user's DN
     */
    public UserConfigManager(MContext ctx, String dn)
    {
        m_configManager = new ConfigManager(ctx, dn);
        init();
    }

    public void init()
    {
        m_configManager.setCacheSize(SystemConfigManager.getCacheSize());
    }

    /**
     * Returns an array of setting names for the specified config ID (or all
     * of the setting names if the configID is empty or null).
     * @param userConfigID the configID that needs to be retrieved, or an empty
                        string or null to get all the inherited settings
     * @return the array of setting names
     */
    public String[] getSettingNames(String userConfigID)
    {
        ConfigSettings config = getInheritedConfigSettings(userConfigID);
        if (config == null) {
            return null;
        }
        return config.getSettingNames();
    }

    /**
     * Returns an array of string representing the values for the setting requested,
     * or returns null of the setting has no values or does not exist.
     * @param userConfigID the configID that needs to be retrieved, or an empty
                        string or null to get all the inherited settings
     * @param setting name of the setting to get the values for
     * @return the list of values for the setting as a String array
     *         or null if setting not found or has no values
     */
    public String[] getSetting(String userConfigID, String setting)
    {
        ConfigSettings config = getInheritedConfigSettings(userConfigID);
        if (config == null) {
            return null;
        }
        return config.getSetting(setting);
    }

    /**
     * Returns the first value for the setting requested, or returns
     * null if the setting has not values or does not exist.
     * @param userConfigID the configID that needs to be retrieved
     * @param setting name of the setting to get the first value of
     * @return the string represeting the value for the setting,
     *         null if setting not found or has no values
     */
    public String getSingleSetting(String userConfigID, String setting)
    {
        ConfigSettings config = getInheritedConfigSettings(userConfigID);
        if (config == null) {
            return null;
        }
        return config.getSingleSetting(setting);
    }


    /**
     * Returns the first value for the setting requested, or returns
     * the specified default value if the setting has no values or does not exist.
     * @param userConfigID the configID that needs to be retrieved
     * @param setting name of the setting to get the first value of
     * @param defaultValue the value to return if the setting has no value
     * @return the string represeting the value for the setting,
     *         null if no config settings are found
     */
    public String getSingleSetting(String userConfigID, String setting, String defaultValue)
    {
        ConfigSettings config = getInheritedConfigSettings(userConfigID);
        if (config == null) {
            return null;
        }
        return config.getSingleSetting(setting, defaultValue);
    }

    /**
     * Sets the value(s) of the setting.  If the setting is not found
     * then this method will create the setting.
     * @param userConfigID the configID that needs to be set
     * @param setting name of the setting to set the values for
     * @param values list of values for the setting
     */
    public void setSetting(String userConfigID, String setting, String[] values)
    {
        ConfigSettings config = m_configManager.getConfigSettings(userConfigID);
        if (config == null) {
            return;
        }
        config.setSetting(setting, values);
        if (m_csMerged != null && isMergedID(userConfigID)) {
            m_csMerged.setSetting(setting, values);
        }
    }

    /**
     * Sets the value of the setting.  If the setting is not found
     * then this method will create the setting and give it the value specified.
     * @param userConfigID the configID that needs to be set
     * @param setting name of the setting to set the values for
     * @param value value for the setting
     */
    public void setSetting(String userConfigID, String setting, String value)
    {
        ConfigSettings config = m_configManager.getConfigSettings(userConfigID);
        if (config == null) {
            return;
        }
        config.setSetting(setting, value);
        if (m_csMerged != null && isMergedID(userConfigID)) {
            m_csMerged.setSetting(setting, value);
        }
    }

    /**
     * Add an additional value to a setting.  If the setting is not found
     * then this method will create the setting.
     * @param userConfigID the configID that needs to be set
     * @param setting name of the setting to add the value for
     * @param value string value to add to the setting
     */
    public void addSettingValue(String userConfigID, String setting, String value)
    {
        ConfigSettings config = m_configManager.getConfigSettings(userConfigID);
        if (config == null) {
            return;
        }
        config.addSettingValue(setting, value);
        if (m_csMerged != null && isMergedID(userConfigID)) {
            m_csMerged.addSettingValue(setting, value);
        }
    }

    /**
     * Remove an additional value from a setting. If the setting is not found
     * then this method will not do anything;
     * @param userConfigID the configID that needs to be set
     * @param setting name of the setting to remove the value for
     * @param value string value to remove from the setting
     */
    public void removeSettingValue(String userConfigID, String setting, String value)
    {
        ConfigSettings config = m_configManager.getConfigSettings(userConfigID);
        if (config == null) {
            return;
        }
        config.removeSettingValue(setting, value);
        if (m_csMerged != null && isMergedID(userConfigID)) {
            m_csMerged.removeSettingValue(setting, value);
        }
    }

    /**
     * Remove the entire setting. If the setting is not found
     * then this method will simply return.
     * @param userConfigID the configID that needs to be set
     * @param setting name of the setting to set the values for
     */
    public void removeSetting(String userConfigID, String setting)
    {
        ConfigSettings config = m_configManager.getConfigSettings(userConfigID);
        if (config == null) {
            return;
        }
        config.removeSetting(setting);
        if (m_csMerged != null && isMergedID(userConfigID)) {
            m_csMerged.removeSetting(setting);
        }
    }

    /**
     * Writes out the settings for the specified config ID.
     * @param userConfigID the configID that needs to be written out
     */
    public void writeSettings(String userConfigID)
    {
        m_configManager.writeSettings(userConfigID);
    }

    /**
     * Returns a string representing the path to the specified configSettings object.
     * @param userConfigID the configID that needs to be retrieved
     * @return the string representing the path to the specified configSettings object
     */
    public String getUserConfigFileName(String userConfigID)
    {
        return m_configManager.getUserConfigFileName(userConfigID);
    }

    /**
     * Takes the first child of the document as the root. A child named "rbs-xml-info" becomes the
     * new root and the scan starts over among its children. The first "config" element found is
     * copied into a new document and parsed into a ConfigSettings object.
     */
    private ConfigSettings parseSettingsFromDom(org.w3c.dom.Document doc, String userConfigID)
    {
        ConfigSettings rConfig = null;
        try {
            org.w3c.dom.Node root = doc;

            // extracting org.w3c.dom.NodeList from org.w3c.dom.Document
            org.w3c.dom.NodeList nl = root.getChildNodes();
            if (nl.getLength()==0) {
                return null;
            }
            org.w3c.dom.Node rootElement = nl.item(0);

            // extracts individual org.w3c.dom.Node children from the first
            // org.w3c.dom.NodeList from earlier
            org.w3c.dom.NodeList childList = rootElement.getChildNodes();

            // this loops through all the child elements under the root element
            for (int i=0;i<childList.getLength();i++) {
              org.w3c.dom.Node nElement = childList.item(i);
              if ((nElement.getNodeType() == rootElement.ELEMENT_NODE) &&
                  (nElement.getNodeName().equals("rbs-xml-info"))) {
                 rootElement = nElement;
                 childList = rootElement.getChildNodes();
                 // Set to -1 because the loop's i++ brings it to 0.
                 i=-1; // restart the loop over the new children
              }
              // nElement here is still the node tested above, so an "rbs-xml-info" node cannot
              // also count as "config".
              if ((nElement.getNodeType() == rootElement.ELEMENT_NODE) &&
                  (nElement.getNodeName().equals("config"))) {
                 javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
                 javax.xml.parsers.DocumentBuilder builder =
                     factory.newDocumentBuilder();
                 org.w3c.dom.Document nDoc = builder.newDocument();
                 org.w3c.dom.Node nClone = nDoc.importNode(nElement, true);
                 nDoc.appendChild(nClone);

                 rConfig = new ConfigSettings();
                 rConfig.setDocument(nDoc);
                 rConfig.readDom();
                 rConfig.setConfigID(userConfigID);
                 return rConfig;
              }
            }
        }
        catch (Exception e) {
           D.log(e);
        }
        return rConfig;
    }

    /**
     * Any part of the ID up to and including the last ':' is dropped before the lookup. For
     * example, "a:b:task1" is looked up as "task1".
     */
    private ConfigSettings getRegistryConfig(String userConfigID)
    {
        int index = userConfigID.lastIndexOf(':');
        if (index!=-1) {
            userConfigID = userConfigID.substring(index + 1);
        }

        ConfigSettings rConfig = null;
        org.jdom.Document dom;

        Registry globalRegistry = Registry.getRegistry("Global");
        HashMap globalTaskDocs = globalRegistry.getRunnables();
        // The Global registry is searched first. If the ID is found there, the Install registry is
        // never consulted, even when the conversion to DOM yields no settings.
        dom = (org.jdom.Document)globalTaskDocs.get(userConfigID);
        if (dom != null) {
            org.jdom.output.DOMOutputter domOutputter = new org.jdom.output.DOMOutputter();
            try {
               org.w3c.dom.Document doc = domOutputter.output(dom);
               if (doc!=null) {
                   return parseSettingsFromDom(doc, userConfigID);
               }
            } catch (JDOMException jde) {
                jde.printStackTrace();
            }
        }
        Registry installRegistry = Registry.getRegistry("Install");
        HashMap installTaskDocs = installRegistry.getRunnables();
        dom = (org.jdom.Document)installTaskDocs.get(userConfigID);
        if (dom != null) {
            org.jdom.output.DOMOutputter domOutputter = new org.jdom.output.DOMOutputter();
            try {
                org.w3c.dom.Document doc = domOutputter.output(dom);
                if (doc!=null) {
                    return parseSettingsFromDom(doc, userConfigID);
                }
            } catch (JDOMException jde) {
                jde.printStackTrace();
            }
        }
        return rConfig;
    }

    /**
     * The merge runs in order: registry settings first, then system settings, then user settings.
     * The user's call to mergeConfig comes last. The result is cached along with its config ID,
     * and rebuilt when a different ID is requested.
     */
    private ConfigSettings getInheritedConfigSettings(String userConfigID)
    {
        if (m_csMerged != null && isMergedID(userConfigID)) {
            return m_csMerged;
        }
        ConfigSettings mConfig = null;
        ConfigSettings rConfig = getRegistryConfig(userConfigID);
        ConfigSettings sConfig = SystemConfigManager.getConfigSettings(userConfigID);
        ConfigSettings uConfig = m_configManager.getConfigSettings(userConfigID);

        if (rConfig != null) {
            // The registry object is changed in place. That object is freshly parsed on each call,
            // so nothing is shared with other callers.
            mConfig = rConfig;
            if (sConfig != null) {
                // The system settings are copied so that merging does not change the object cached
                // by SystemConfigManager.
                mConfig.mergeConfig(sConfig.copy());
            }

            mConfig.mergeConfig(uConfig);
        }
        else if (sConfig != null) {
            mConfig = sConfig.copy();
            mConfig.mergeConfig(uConfig);
        }
        else {
            // With no registry or system settings, the cache holds the user object itself. Writes
            // through setSetting then reach it twice, once directly and once through the mirror.
            mConfig = uConfig;
        }
        m_csMerged = mConfig;
        m_csMergedID = userConfigID;
        return mConfig;
    }
}
