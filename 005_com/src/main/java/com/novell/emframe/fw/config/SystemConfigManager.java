package com.novell.emframe.fw.config;

import java.util.Map;

/**
 * Class that will manage the system config settings.
 */
public class SystemConfigManager
{
    // Contains all the logic to manage the configuration information
    private static ConfigManager m_sysConfigManager = null;

    static
    {
        init();
    }

    /**
     * Calling this again replaces the manager, which drops its cached settings. The cache size is
     * taken from the ConfigSettingsCacheSize setting in the root settings and falls back to the
     * manager's current size.
     */
    static public void init()
    {
        // Create the underlying ConfigManager
        m_sysConfigManager = new ConfigManager();

        // Query the ConfigSettingsCacheSize setting in the system config settings
        ConfigSettings rootSettings = m_sysConfigManager.getConfigSettings(null);
        if (rootSettings != null)
        {
            //  Found the config settings so update the cacheSize
            String sCacheSize = rootSettings.getSingleSetting("ConfigSettingsCacheSize", String.valueOf(m_sysConfigManager.getCacheSize()));
            // A value that is not an integer throws NumberFormatException here, which during class
            // loading makes the class unusable.
            int cacheSize = Integer.valueOf(sCacheSize).intValue();

            m_sysConfigManager.setCacheSize(cacheSize);
        }
    }

    /**
     * Returns an array of setting names for the specified config ID (or all
     * of the setting names if the configID is empty or null).
     * @param sysConfigID the configID that needs to be retrieved, or an empty
                        string or null to get all the inherited settings
     * @return the array of setting names
     */
    static public String[] getSettingNames(String sysConfigID)
    {
        return m_sysConfigManager.getSettingNames(sysConfigID);
    }


    /**
     * Returns an array of string representing the values for the setting requested,
     * or returns null of the setting has no values or does not exist.
     * @param sysConfigID the configID that needs to be retrieved, or an empty
                        string or null to get all the inherited settings
     * @param setting name of the setting to get the values for
     * @return the list of values for the setting as a String array
     *         or null if setting not found or has no values
     */
    static public String[] getSetting(String sysConfigID, String setting)
    {
        return m_sysConfigManager.getSetting(sysConfigID, setting);
    }

    /**
     * Returns the first value for the setting requested, or returns
     * null if the setting has not values or does not exist.
     * @param sysConfigID the configID that needs to be retrieved
     * @param setting name of the setting to get the first value of
     * @return the string represeting the value for the setting,
     *         null if setting not found or has no values
     */
    static public String getSingleSetting(String sysConfigID, String setting)
    {
        return m_sysConfigManager.getSingleSetting(sysConfigID, setting);
    }

    /**
     * Returns the first value for the setting requested, or returns
     * the specified default value if the setting does not have a value or does
     * not exist.
     * @param sysConfigID the configID that needs to be retrieved
     * @param setting name of the setting to get the first value of
     * @param defaultValue the default value to return if the setting does not have a
     *                     value or does not exist
     * @return the string represeting the value for the setting,
     *         defaultValue if setting not found or has no values
     */
    static public String getSingleSetting(String sysConfigID, String setting, String defaultValue)
    {
        return m_sysConfigManager.getSingleSetting(sysConfigID, setting, defaultValue);
    }

    /**
     * Sets the value(s) of the setting.  If the setting is not found
     * then this method will create the setting.
     * @param sysConfigID the configID that needs to be set
     * @param setting name of the setting to set the values for
     * @param values list of values for the setting
     */
    static public void setSetting(String sysConfigID, String setting, String[] values)
    {
        m_sysConfigManager.setSetting(sysConfigID, setting, values);
    }

    /**
     * Sets the value of the setting.  If the setting is not found
     * then this method will create the setting and give it the value specified.
     * @param sysConfigID the configID that needs to be set
     * @param setting name of the setting to set the values for
     * @param value value for the setting
     */
    static public void setSetting(String sysConfigID, String setting, String value)
    {
        m_sysConfigManager.setSetting(sysConfigID, setting, value);
    }

    /**
     * Add an additional value to a setting.  If the setting is not found
     * then this method will create the setting.
     * @param sysConfigID the configID that needs to be set
     * @param setting name of the setting to add the value for
     * @param value string value to add to the setting
     */
    static public void addSettingValue(String sysConfigID, String setting, String value)
    {
        m_sysConfigManager.addSettingValue(sysConfigID, setting, value);
    }

    /**
     * Remove an additional value from a setting. If the setting is not found
     * then this method will not do anything.
     * @param sysConfigID the configID that needs to be set
     * @param setting name of the setting to remove the value for
     * @param value string value to remove from the setting
     */
    static public void removeSettingValue(String sysConfigID, String setting, String value)
    {
        m_sysConfigManager.removeSettingValue(sysConfigID, setting, value);
    }

    /**
     * Remove the entire setting. If the setting is not found
     * then this method will simply return.
     * @param sysConfigID the configID that needs to be set
     * @param setting name of the setting to set the values for
     */
    static public void removeSetting(String sysConfigID, String setting)
    {
        m_sysConfigManager.removeSetting(sysConfigID, setting);
    }

    /**
     * Returns a ConfigSettings object with the specified sysConfigID.
     * @param sysConfigID the config id of the task that needs to be retrieved, or an empty
              string or null to get all the inherited settings
     * @return the com.novell.emframe.fw.config.ConfigSettings object for the specified
     *          sysConfigID
     */
    static public ConfigSettings getConfigSettings(String sysConfigID)
    {
        return m_sysConfigManager.getConfigSettings(sysConfigID);
    }

    /**
     * Writes out the settings for the specified config ID.
     * @param sysConfigID the sysConfigID that needs to be written out
     */
    static public void writeSettings(String sysConfigID)
    {
        m_sysConfigManager.writeSettings(sysConfigID);
    }

    /**
     *  Returns the size of the cache of configSetting objects
     */
    static public int getCacheSize()
    {
        return m_sysConfigManager.getCacheSize();
    }

    /**
    Get the configuration variables as a map
    */
    static public Map getSystemConfigAsMap()
    {
        return m_sysConfigManager.getConfigSettings(null).getSettings();
    }

}
