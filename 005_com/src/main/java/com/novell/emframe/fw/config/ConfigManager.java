package com.novell.emframe.fw.config;

import com.novell.emframe.dev.MContext;

import java.util.Vector;

/**
 * Gives access to configuration settings by configID, and keeps recently used settings in a cache
 * in front of the record manager.
 */
public class ConfigManager
{
    public static final int IMANAGER_MODE_1 = 1;
    public static final int IMANAGER_MODE_2 = 2;
    public static final int IMANAGER_MODE_3 = 3;

	private ConfigRecordManager m_configRecordManager = null;
	
	// Cache of loaded configuration settings, most recently loaded first,
	// so the records don't have to be read every time they are accessed
	private Vector m_cachedConfigSettings = null;
	
	// Smallest cache size accepted by setCacheSize
	private static final int MIN_CACHE_SIZE = 10;
	// Default value 
	private  int m_cacheSize = MIN_CACHE_SIZE;
	
	/**
	 * This is static, so every ConfigManager instance shares one mode.
	 */
	private static int m_mode = IMANAGER_MODE_2;

	public ConfigManager()
	{
		m_cachedConfigSettings = new Vector();
		m_configRecordManager = new ConfigRecordManager();
		// Each constructor reads the records right away, before any lookup can reach the cache.
		m_configRecordManager.read();
		
	}

	public ConfigManager(MContext ctx, int iMode)
	{
		m_cachedConfigSettings = new Vector();
		m_configRecordManager = new ConfigRecordManager(ctx, iMode);
		m_configRecordManager.read();
		
	}
	public ConfigManager(MContext ctx, String dn, int iMode)
	{
		m_cachedConfigSettings = new Vector();
		m_configRecordManager = new ConfigRecordManager(ctx, dn, iMode);
		m_configRecordManager.read();
		
	}
	public ConfigManager(MContext ctx, String dn)
	{
		m_cachedConfigSettings = new Vector();
		m_configRecordManager = new ConfigRecordManager(ctx, dn);
		m_configRecordManager.read();
		
	}

	
	/**
	 * Returns an array of strings representing all the setting names
	 * @param configID - Name of the Application, Framework, or Extension
	 * @return An array of strings representing all the setting names, null if 
	 * no settings could be obtained for the configID
	 */
	public  String[] getSettingNames(String configID)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return(null);
		
		return(config.getSettingNames());	
	}

	/**
	 * Get values by name.
	 * @param configID - Name of the Application, Framework, or Extension
	 * @param setting - Name of the setting
	 * @return list of values for the setting
	 */
	public  String[] getSetting(String configID, String setting)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return(null);
		
		return(config.getSetting(setting));	
	}
	
	public String getSingleSetting(String configID, String setting)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return(null);
		
		return(config.getSingleSetting(setting));	
		
	}
	
	public String getSingleSetting(String configID, String setting, String defaultValue)
	{
		// When no settings exist for configID, this returns null rather than defaultValue.
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return(null);

		return(config.getSingleSetting(setting, defaultValue));	

	}
	
	/**
	 * Set setting values.
	 * @param configID - Name of the Application, Framework, or Extension
	 * @param setting - Name of the setting.
	 * @param values - Settings values to be stored.
	 */
	public void setSetting(String configID, String setting, String[] values)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		// The setters and removers do nothing when there are no settings for configID.
		if(config == null)
			return;
		
		config.setSetting(setting, values);	
	}

	public void setSetting(String configID, String setting, String value)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return;
		
		config.setSetting(setting, value);
	}

	/**
	 * Add a setting to a list of setting values.
	 * @param configID - Name of the Application, Framework, or Extension
	 * @param setting - Name of setting.
	 * @param value - Settings value.
	 */
	public void addSettingValue(String configID, String setting, String value)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return;
		
		config.addSettingValue(setting, value);
	}

	/**
	 * Remove setting value from the list of setting values.
	 * @param configID - Name of the Application, Framework, or Extension
	 * @param setting - Name of setting.
	 * @param value - Settings value.
	 */
	public void removeSettingValue(String configID, String setting, String value)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return;
		
		config.removeSettingValue(setting, value);
	}
	
	/**
	 * Removes a given setting by name along with its values.
	 * @param configID - Name of the Application, Framework, or Extension
	 * @param setting - Name of the setting.
	 */
	public void removeSetting(String configID, String setting)
	{
		ConfigSettings config = getConfigSettings(configID);
		
		if(config == null)
			return;
		
		config.removeSetting(setting);
	}
	
	/**
	 * Returns the settings for a configID, loading and caching them if needed.
	 * @param configID - Name of the Application, Framework, or Extension
	 * @return ConfigSettings for that configID
	 */
	public ConfigSettings getConfigSettings(String configID)

	{
		ConfigSettings config = getCachedConfigSettings(configID);

		if ( config == null )
		{
			config = cacheConfigSettings(configID);
		}

		return(config);
	}
	
	/**
	 * Cannot set the cache size below 10
	 * @param size - Provide cache size.
	 */
	public void setCacheSize(int size)
	{
		// Sizes below MIN_CACHE_SIZE are ignored; a smaller size drops the entries past it.
		if ( size < MIN_CACHE_SIZE )
			return;

		if(size < m_cacheSize)
		{
			for(int i = size; i < m_cachedConfigSettings.size(); i++)
			{
			
				ConfigSettings oldConfigSettings = (ConfigSettings) m_cachedConfigSettings.elementAt(i);
				// Entries cut off by the shrink are written first, so their unsaved changes are
				// kept.
				writeConfigSettings(oldConfigSettings);
			}
			if(m_cachedConfigSettings.size() > size)
				m_cachedConfigSettings.setSize(size);
		}
		m_cacheSize = size;
	}
	
	/**
	 * Writes the cached settings of a configID.
	 * @param configID - Name of the Application, Framework, or Extension.
	 */
	public void writeSettings(String configID)
	{
		// Writes only a configID that is in the cache. It writes nothing for one that is not
		// loaded.
		ConfigSettings settings = getCachedConfigSettings(configID);
		if(settings != null)
			writeConfigSettings(settings);
	}
	
	/**
	 * Get the cache size.
	 * @return Cache size.
	 */
	public int getCacheSize()
	{
		return(m_cacheSize);
	} 
	 
	/**
	 * Purpose: Write changed settings back through the record manager.
	 */
	private void writeConfigSettings(ConfigSettings configSettings)
	{
		// Writes through only when the settings report a change, so unchanged records are never
		// rewritten.
		if( configSettings.isChanged() == true )
		{
			m_configRecordManager.writeRecord(configSettings.getConfigRecord());
		}
	}

	/** 
	 * Purpose: Read the record for a configID and put its settings in the cache.
	 */
	private ConfigSettings cacheConfigSettings(String configID)
	{
        // checks to see if the record manager has been initialized
		if(m_configRecordManager == null)
            return null;
		ConfigRecord scr = m_configRecordManager.getRecord(configID);
		
		if(scr == null)
		{
		    // An unknown configID still gets an empty record, so callers can add settings and
		    // write it later.
		    scr = new ConfigRecord(configID);
		}
		
		ConfigSettings scs = new ConfigSettings(scr);

		// When the cache is full, the last entry is written out if it has changed, then removed.
		if(m_cachedConfigSettings.size() == m_cacheSize)
		{
			ConfigSettings oldConfigSettings = (ConfigSettings) m_cachedConfigSettings.elementAt(m_cacheSize - 1);
			writeConfigSettings(oldConfigSettings);
			m_cachedConfigSettings.removeElementAt(m_cacheSize - 1);
		}
		
		// New entries go to the front, which keeps the most recently loaded first.
		m_cachedConfigSettings.add(0,scs);		

		return scs;
		

	}
	
	/**
	 * Purpose: Search the cache for the configuration settings of a configID.
	 */
	private ConfigSettings getCachedConfigSettings(String configID)
	{
		int numSettings = m_cachedConfigSettings.size();
		
		for(int i = 0; i < numSettings; i++)
		{
		    ConfigSettings tempSetting = (ConfigSettings) m_cachedConfigSettings.elementAt(i);
		    String tmpConfigID = tempSetting.getConfigID();
			if (isIDMatch(configID, tmpConfigID) == true)
			{
				return (tempSetting);
			}
		}
		
		return null;
	}  
	
	/**
	 * 
	 * @param sID1
	 * @param sID2
	 * @return isMatch
	 */
	private boolean isIDMatch(String sID1, String sID2)
	{
		//      Determine if we have a match.  There is a very specific definition for
		// matching - if both IDs are null  or are both equal, then there is a match.
		// Otherwise there is not a match.
		boolean isMatch = false;
		
		if(sID1 == null || sID2 == null)
		{
			if(sID1 == null && sID2 == null)
			{
				isMatch = true;
			}
		}
		else if(sID1.equals(sID2))
		{
			isMatch = true;
		}
		
		return (isMatch);
	}
	
	public static int getMode()
	{
		return m_mode;
	}
	
	public static void setMode(int mode)
	{
		m_mode = mode;
	}
	
	/**
	 * Asks the record manager for the file name of the record of a configID.
	 * @param configID
	 * @return the fileName of the configRecord associated to the identification.
	 */
	public String getUserConfigFileName(String configID)
	{
		ConfigRecord cr = new ConfigRecord(configID);
		// Only the ID of this throwaway record is set before it is handed to the record manager.
		return m_configRecordManager.getUserConfigFileName(cr);
	}

}
