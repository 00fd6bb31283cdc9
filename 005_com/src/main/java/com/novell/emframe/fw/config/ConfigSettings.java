package com.novell.emframe.fw.config;

import com.novell.emframe.dev.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * ConfigSettings.java provides the interface for getting/setting a configuration
 * object.
 */
public class ConfigSettings
{
    /**
     * The configuration "record" that this object represents.
     */
    private ConfigRecord m_configRecord = null;


    /**
     * A hashmap that holds the settings for this configuration object.
     */
    private HashMap m_hmSettings = null;


    /**
     * The configID that represents this configuration object.
     */
    private String m_sConfigID = null;
    
    
	/**
	 * The DOM Document object representing the current
	 * configuration object.
	 */
	private Document m_document = null;
	

    /**
     * A flag to indicate if the contents of this configuration object
     * have changed.
     */
    private boolean m_bHasChanged = false;
    
    
	/**
	 * A string containing the name of the root element that
	 * is required for all config data.
	 */
	public static final String ROOT_CONFIG_ELEMENT = "config";


	/**
	 * A string containing the name of the setting element that
	 * is required for all config data.
	 */
	public static final String SETTING_CONFIG_ELEMENT = "setting";


	/**
	 * A string containing the name of the value element that
	 * is required for all config data.
	 */
	public static final String VALUE_CONFIG_ELEMENT = "value";


	/**
	 * A string containing the name of the name element that
	 * is required for all config data.
	 */
	public static final String NAME_CONFIG_ELEMENT = "name";
	
	
	/**
	 * To indicate beginning of a CDATA section
	 */
	public static final String CDATA_START = "<![CDATA[";
	/**
	 * To indicate the end of a CDATA section
	 */
	public static final String CDATA_END   = "]]>";
            
    public ConfigSettings()
    {
        m_hmSettings = new HashMap();
    }

	/**
	 * Creates a config settings object from the config record object.
	 *
	 * @param configRecord The config record object to base this object off of.
	 */
    public ConfigSettings(ConfigRecord configRecord)
    {
        m_hmSettings = new HashMap();
        m_configRecord = configRecord;

        if (configRecord != null)
            m_sConfigID = configRecord.getConfigID();

        read();
    }


	/**
	 * Creates a new, empty instance of ConfigSettings for the given configID.
	 *
	 * @param configID the configID of the ConfigSettings object
	 * @param taskID not used
	 */
	public ConfigSettings(String configID, String taskID)
	{
	    m_hmSettings = new HashMap();
	    m_sConfigID = configID;
	}


	/**
	 * Returns the configID that represents this settings object.
	 *
	 * @return The configID that represents this settings object.
	 */
    public String getConfigID()
    {
        return m_sConfigID;
    }


	/**
	 * Sets the configID that represents this config settings object.
	 *
	 * @param configID The configID that represents this config settings object.
	 */
    public void setConfigID(String configID)
    {
        m_sConfigID = configID;
    }


	/**
	 * Returns the config record represented by this object, first writing any
	 * changed settings into it.
	 *
	 * @return The config record represented by this object.
	 */
    protected ConfigRecord getConfigRecord()
    {
        this.write();
        return m_configRecord;
    }


	/**
	 * Sets the config record associated to this object and reads its settings.
	 *
	 * @param configRecord The config record to start making calls against.
	 */
    private void setConfigRecord(ConfigRecord configRecord)
    {
        m_configRecord = configRecord;

        this.read();
    }


	/**
	 * Returns the Document object representing this config
	 * settings object.
	 *
	 * @return The Document object that represents this settings object.
	 */
	public Document getDocument()
	{
		return m_document;
	}
	

	/**
	 * Sets the document object for this config settings.
	 *
	 * @param doc The document object for this setting object.
	 */
	public void setDocument( Document doc )
	{
		m_document = doc;
	}
	
    /**
     * Returns true if any of the settings values in this object have been changed.
     *
     * @return true if any of the settings values in this object have been changed.
     */
    public boolean isChanged()
    {
        return m_bHasChanged;
    }


	/**
	 * Sets the changed state of the configuration object.
	 *
	 * @param bChanged Whether or not the settings values have been changed.
	 */
    public void setChanged(boolean bChanged)
    {
        m_bHasChanged = bChanged;
    }


	/**
	 * Returns the internal settings hashmap for this settings object.
	 * The values in the map are Setting objects keyed by setting name.
	 *
	 * @return The internal settings hashmap for this settings object.
	 */
    public HashMap getSettings()
    {
        return m_hmSettings;
    }


	/**
	 * Sets the internal settings hashmap for this settings object.
	 * The values in the map are Setting objects keyed by setting name.
	 *
	 * @param m_hmSettings The internal settings hashmap for this settings object.
	 */
    public void setSettings(HashMap m_hmSettings)
    {
        this.m_hmSettings = m_hmSettings;
    }


	/**
	 * Returns a list of all the setting names that are defined in this object.
	 *
	 * @return The list (as a String array) of all the setting names that are defined in this object.
	 */
    public String[] getSettingNames()
    {
        if (m_hmSettings == null)
            return null;

        String[] sKeyNames = null;

        synchronized(m_hmSettings)
        {
            Set set = m_hmSettings.keySet();

            if (set != null)
            {
                sKeyNames = new String[set.size()];
                set.toArray(sKeyNames);
            }
        }

        return sKeyNames;
    }


	/**
	 * Returns the String[] Setting value associated to the setting, or returns null if no setting was found.
	 *
	 * <p>Note: Please keep in mind that a setting is NOT the same as a setting value.</p>
	 *
	 * @param sSetting The setting to retrieve.
	 * @return The String[] Setting value associated to the setting, or returns null if no setting was found.
	 */
    public String[] getSetting(String sSetting)
    {
        if (sSetting == null)
            return null;

        Setting tempSetting = (Setting)m_hmSettings.get(sSetting);

        if (tempSetting != null)
        {
            Vector values = tempSetting.getValues();

            if (values != null && values.size() != 0)
            {
                // toArray with a one-element array: when the vector holds one value that array is
                // filled and returned; when it holds more, a new array of the exact size is made.
                // The result is never empty, because empty vectors return null above.
                String[] rtn = (String[])values.toArray(new String[1]);
                return rtn;
            }

            return null;
        }

        return null;
    }


    /**
	 * Returns the String Setting value associated to the setting, just retrieves the first value found
	 * in the collection.  Useful if you only have a single value for the setting.
     *
     * @param sSetting The setting to retrieve.
     * @return The String Setting value associated to the setting, just retrieves the first value found in the collection.
     */
    public String getSingleSetting(String sSetting)
    {
    	return getSingleSetting(sSetting, null);
    }


    /**
	 * Returns the String Setting value associated to the setting, just retrieves the first value found
	 * in the collection.  Useful if you only have a single value for the setting.
	 *
	 * @param sSetting The setting to retrieve.
	 * @param sDefault The default String to return if nothing was found in the settings.
	 * @return The String Setting value associated to the setting, just retrieves the first value found in the collection.
	 */
	public String getSingleSetting(String sSetting, String sDefault)
	{
	    if (sSetting == null)
	        return sDefault;

	    Setting tempSetting = (Setting)m_hmSettings.get(sSetting);

	    if (tempSetting != null)
	    {
	        Vector values = tempSetting.getValues();

	        if (values != null && values.size() != 0)
                return (String)(values.elementAt(0));

            return sDefault;
	    }

	    return sDefault;
	}


	/**
	 * Sets (replaces) the current String[] Setting value associated to the setting.
	 *
	 * @param sSetting The setting to store
	 * @param sValue The values to store for the setting.
	 */
    public void setSetting(String sSetting, String[] sValue)
    {
        if (sSetting == null)
            return;
            
        // A null or empty array removes the setting rather than storing an empty one, so
        // getSetting never sees an empty value list.
        if (sValue == null || sValue.length == 0)
        {
        	this.removeSetting(sSetting);
        	return;
        }

        Vector vValues = null;
		int numValues = sValue.length;
		vValues = new Vector();

		// Null and empty strings are dropped. For example {"a", "", null, "b"} stores only "a" and
		// "b"; if every entry is dropped, the setting is removed instead.
		for(int i = 0; i < numValues; i++)
		{
		    if (sValue[i] != null && sValue[i].length() != 0)
		        vValues.add(sValue[i]);
		}

		if (vValues.size() == 0)
		{
			removeSetting(sSetting);
			return;
		}

        Setting newSetting = new Setting(sSetting, vValues);
        m_hmSettings.put(sSetting, newSetting);

        m_bHasChanged = true;
    }


	/**
	 * Sets (replaces) the single current String Setting value associated to the setting.
	 *
	 * @param sSetting The setting to store
	 * @param sValue The value to store for the setting.
	 */
    public void setSetting(String sSetting, String sValue)
    {
        if (sSetting == null)
            return;

        String[] saValues = null;

        // A null or empty value leaves saValues null, which makes the array overload remove the
        // setting.
        if (sValue != null && sValue.length() > 0)
        {
            saValues = new String[1];
            saValues[0] = sValue;
        }

        setSetting(sSetting, saValues);
    }


    /**
	 * Adds a value to the internal settings hashmap (assigns the setting to the specified
	 * value if no collection for the setting had been started)
     *
     * @param sSetting The setting to add to.
     * @param sValue The value to add to the collection.
     */
    public void addSettingValue(String sSetting, String sValue)
    {
        if (sSetting == null || sValue == null)
            return;

        Setting tempSetting = (Setting)m_hmSettings.get(sSetting);

        // Values added to an existing setting are not filtered for empty strings, unlike values
        // given to setSetting.
        if (tempSetting != null)
            tempSetting.addValue(sValue);
        else
            this.setSetting(sSetting, sValue);

    	m_bHasChanged = true;
    }

    /**
	 * Removes the specified setting from the settings collection.
	 *
	 * @param sSetting The setting to remove.
	 */
	public void removeSetting(String sSetting)
	{
	    if (sSetting == null)
	        return;

		synchronized(m_hmSettings)
		{
		    m_hmSettings.remove(sSetting);
		}

	    m_bHasChanged = true;
	}

	/**
	 * Removes a specified setting value from the current collection for the
	 * specified setting name.
	 *
	 * @param sSetting The setting to remove from.
	 * @param sValue The value to remove from the collection.
	 */
    public void removeSettingValue(String sSetting, String sValue)
    {
        if (sSetting == null || sValue == null)
            return;

        Setting tempSetting = (Setting)m_hmSettings.get(sSetting);

        if (tempSetting != null)
            tempSetting.removeValue(sValue);

	    // The changed flag is set even when no setting of that name exists.
	    m_bHasChanged = true;
    }

    /**
	 * Builds a DOM object from the given String.
	 */
	private void buildDom( String configData )
	{
		// no config data given
		if ( configData == null )
			return;
		
		// Feature setting must happen before newDocumentBuilder; builders made earlier would not
		// see it.
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();

		// do not resolve external entities or DTDs
		try
		{
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			// parser does not support these features
		}
       
        try
		{
		    DocumentBuilder xmlBuilder = docFactory.newDocumentBuilder();
		    // Bytes are encoded as UTF-8 so that they match the parser's default encoding for a
		    // document with no declaration.
		    byte [] byData = configData.getBytes ("UTF-8");
			ByteArrayInputStream ba = new ByteArrayInputStream (byData);
		    // On a parse failure m_document keeps its previous value, so readDom may read an older
		    // document.
		    m_document = xmlBuilder.parse( ba );
		} 
		catch (ParserConfigurationException e1)
		{
			e1.printStackTrace();
		} 
		catch (SAXException e1)
		{
			e1.printStackTrace();
		} 
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}
	
	
	/**
	 * Parses the DOM object for data to put in the hashmap.
	 */
	protected void readDom()
	{
		try
		{
			// no config data
			if ( m_document == null )
				return;
			
			Node thisNode = m_document;
			NodeList docChildList = thisNode.getChildNodes();
			
			// no config data
			if ( docChildList.getLength() == 0 )
				return;
				
			// Only the first child of the document is checked for the root. A leading comment or
			// processing instruction therefore yields no settings.
			Node configRoot = docChildList.item( 0 );
			
			// the root element did not exist
			if ( ! configRoot.getNodeName().equals(ROOT_CONFIG_ELEMENT ) )
				return;

			NodeList configSettingsList = configRoot.getChildNodes();
			
			// for every setting tag
			for ( int i = 0; i < configSettingsList.getLength(); i++ )
			{
				Node urlConfig = configSettingsList.item(i);

                // skip any non-element nodes
				if ( urlConfig.getNodeType() != Node.ELEMENT_NODE )
					continue;
				
    			// skip any non-setting nodes
    			if ( ! urlConfig.getNodeName().equals(SETTING_CONFIG_ELEMENT) )
    				continue;

				Vector vValues = new Vector();
				String settingName = null;

				NodeList settingValueList = urlConfig.getChildNodes();

				for ( int j = 0; j < settingValueList.getLength(); j++ )
				{
					Node thisSetting = settingValueList.item(j);
                    // skip the non-element nodes
					if (thisSetting.getNodeType() != Node.ELEMENT_NODE)
					    continue;

					if ( thisSetting.getNodeName().equals( NAME_CONFIG_ELEMENT ) )
					{						
						// An empty name element has no child and leaves the setting unnamed.
						Node cdataNode = thisSetting.getFirstChild();
						
						if ( cdataNode != null && ( cdataNode.getNodeType() == Node.CDATA_SECTION_NODE || cdataNode.getNodeType() == Node.TEXT_NODE ) )
							settingName = XmlUtils.xmlDecode( cdataNode.getNodeValue() );
					}
					else if ( thisSetting.getNodeName().equals( VALUE_CONFIG_ELEMENT ) )
					{
						Node cdataNode = thisSetting.getFirstChild();
						
						if ( cdataNode != null && ( cdataNode.getNodeType() == Node.CDATA_SECTION_NODE || cdataNode.getNodeType() == Node.TEXT_NODE ) )
							vValues.add( XmlUtils.xmlDecode( cdataNode.getNodeValue() ) );
					}
				}
				
				// Settings with no name, or with no non-empty values, are skipped. If a name
				// repeats, the later setting replaces the earlier one.
				if ( settingName != null )
				{
				    if (vValues.size() > 0)
				    {
				        String[] saTemp = new String[vValues.size()];
				        vValues.toArray(saTemp);
					    // setSetting marks the object changed. read clears the flag again
					    // after parsing, so loading a record leaves it unset.
					    this.setSetting(settingName, saTemp);
				    }
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}


	
	/**
	 * Merges the settings of another config object into the current one.
	 *
	 * @param newConfig The config whose settings are merged in.
	 */
    public void mergeConfig(ConfigSettings newConfig)
    {
        // check for empty settings
        if (newConfig == null)
            return;

        // the other config must have a settings map
        if (newConfig.getSettings() == null)
            return;
        
		// Settings with the same name are replaced, not merged value by value. The Setting objects
		// themselves are shared with the other config.
		m_hmSettings.putAll( newConfig.getSettings() );
		m_bHasChanged = true;
    }
    
    
	/**
	 * Performs a shallow copy of this ConfigSettings object.
	 *
	 * @return A copy of the ConfigSettings object.
	 */
    public ConfigSettings copy()
    {
        ConfigSettings cs = new ConfigSettings();
        cs.setConfigID(this.getConfigID());

        // getConfigRecord writes pending changes first, and setConfigRecord then re-reads the
        // record into the copy. After that, the cloned map replaces what was read.
        cs.setConfigRecord(this.getConfigRecord());
        // The clone is shallow, so both objects share the same Setting instances.
        cs.setSettings((HashMap)this.getSettings().clone());

        return cs;
    }

    
	/**
	 * Will read all config data from a config record.
	 */
	private void read()
	{
        if (m_configRecord == null)
            return;

        //clear the changed flag.
        m_bHasChanged = false;

        String configData = m_configRecord.getRecordData();
		
		// build the dom object from the config data string
		buildDom( configData );
		
		// read the dom for data
        readDom();

        // loading the record is not a change
        m_bHasChanged = false;
	}
	
	
    /**
	 * Will convert the config object to an xml string to be written to the config record.
	 *
	 * @return A String xml representation of the config object
	 */
    public String toXMLString()
    {
        String configData = "";
		
		// all config data must start with this root element
		configData += "<" + ConfigSettings.ROOT_CONFIG_ELEMENT + ">\n";
		
		// add all the configuration data
		String[] settings = this.getSettingNames();

		// This throws if the settings map has been set to null, because getSettingNames then
		// returns null.
		for ( int i = 0; i < settings.length; i++ )
		{
			Setting setting = (Setting) m_hmSettings.get( settings[i] );
			
			// Entries are written in hash map order, so setting order in the output is not stable.
			configData += setting.toXMLString() + "\n";
		}

		// cap off the root element
		configData += "</" + ConfigSettings.ROOT_CONFIG_ELEMENT + ">";
        
        return configData;
    }

	
	/**
	 * Writes this config object into its config record if the changed flag is set to true.
	 */
	private void write()
	{
        if (!m_bHasChanged)
            return;

        // A record is created only when there are changes to write. It uses the current configID.
        if (m_configRecord == null)
            m_configRecord = new com.novell.emframe.fw.config.ConfigRecord(m_sConfigID);

		m_configRecord.setRecordData( this.toXMLString() );
		
        // The flag is cleared only after the data is stored, so a failing toXMLString leaves it
        // set for a retry.
        m_bHasChanged = false;        
	}
}
