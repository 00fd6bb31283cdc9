package com.novell.nps.configManager;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.dom.DocumentFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/** 
*  This class is used to store all config rules for a Gadget that an user 
*  chooses to assign to a folder or a User.
*/

public class ConfigSettings implements ConfigData, Cloneable, Serializable
{
	/**"config" tag name in Config file.*/
	public static final String	CONFIG = "config";

	/**tag string for settings in ldap*/
	public static final String	DIRECTORY_CONFIG	= "directory_config";	

	/**Name of setting tag*/
	public static final String	SETTING				= "setting";

	/**String that appears at the Start of a Hex String Object*/
	public static final String	OBJECT_STRING_START	= "ACED00057372";

	/**Types a stored Object value is read back as: the JDK's language and collection classes and the portal's own*/
	private static final ObjectInputFilter	OBJECT_FILTER	= ObjectInputFilter.Config.createFilter( "java.lang.*;java.util.*;com.novell.**;!*" );

	/**debug tag*/
	public static final String	DT				= "ConfigSettings";

	/**the property file extension to check it*/
	public static final String	EXT_PROPERTIES		= ".properties";


	/**hashtable of all the settings*/
	private HashMap				m_hmSettings				= null;

	/**object configuration record (DOM File)*/
	private ObjectConfigRecord	m_ocr						= null;

	/**search value for "config\\setting" node*/
	private String				m_searchElement				= null;

	/**node name where settings were created*/
	private String				m_creationElement			= null;

	/**FileSystem Path for ConfigSettings*/
	private String				m_sPath						= null;


	/**empty constructor if we're creating our own structore*/
	public ConfigSettings( )
	{
		m_hmSettings = new HashMap( );
		m_ocr = null;
		StringBuffer sb = new StringBuffer( 17 );
		sb.append( CONFIG );
		sb.append( "\\" );
		sb.append( SETTING );
		m_searchElement = sb.toString( );
		m_creationElement = CONFIG;
	}
	
	/**constructor that starts with a copy of the given settings*/
	public ConfigSettings( Hashtable ht )
	{
		this( );
		m_hmSettings = new HashMap( ht );
	}

	/**
	 * Constructor of the ConfigSettings that accepts 
	 * an ObjectConfigRecord to be used for all methods used
	 * that require an ObjectConfigRecord.
	 */
	public ConfigSettings( ObjectConfigRecord ocr )
	{
		m_hmSettings = new HashMap( );
		m_ocr = ocr;
		StringBuffer sb = new StringBuffer( 17 );
		sb.append( CONFIG );
		sb.append( "\\" );
		sb.append( SETTING );
		m_searchElement = sb.toString( );
		m_creationElement = CONFIG;
	}

	/**
	 * Constructor of the ConfigSettings that accepts 
	 * an ObjectConfigRecord to be used for all methods used
	 * that require an ObjectConfigRecord.  
	 * The sSearchElement parameter is used to look for a node name.
	 * For example, "folder" is used for ConfigSettings that are to be stored
	 * inside a folder node.\n\n
	 * <CODE>config\\folder</CODE>\n\n
	 * By default the sSearchElement will be the top level node "config".\n
	 * <CODE>config</CODE>\n
	 */
	public ConfigSettings( ObjectConfigRecord ocr, String sSearchElement )
	{
		StringBuffer sb = new StringBuffer( 30 );
		m_hmSettings = new HashMap( );
		m_ocr = ocr;
		if ( (sSearchElement == null) || (sSearchElement.length( ) == 0) )
		{
			sb.append( CONFIG );
			sb.append( "\\" );
			sb.append( SETTING );
			m_searchElement = sb.toString( );
			m_creationElement = CONFIG;
		}
		else
		{
			sb.append( CONFIG );
			sb.append( "\\" );
			sb.append( sSearchElement );
			sb.append( "\\" );
			sb.append( SETTING );
			m_searchElement = sb.toString( );
			m_creationElement = sSearchElement;
		}
	}
	
	
	/**
	 *  This method sets the File System Path for the ConfigSettings
	 */
	public void setFileSystemPath ( String sPath ) 
	{
	    m_sPath = sPath;
	}
	
	
	/**
	 *  This method gets the File System Path for the ConfigSettings
	 */
	public String getFileSystemPath () 
	{
	    return m_sPath;
	}



	/**
	 * Obtain all of the Settings names mapped to this configuration object
	 *
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public String[] getSettingNames( )
	{
		if ( m_hmSettings == null )
		{
			return null;
		}
		String[] keyNames = null;
		synchronized ( m_hmSettings )
		{
			Set s = m_hmSettings.keySet( );
			if ( s != null )
			{
				keyNames = new String[ s.size( ) ];
				s.toArray( keyNames );
			}
		}
		return keyNames;
	}

	/**
	 * Obtain the Values mapped to a named setting.
	 *
	 * @param setting The name of the setting for which the values are to be found
	 *
	 * @return The array of String values mapped to the setting name requested
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 * @see ConfigSettings#getObjectSetting
	 */
	public String[] getSetting( String setting )
	{
		if ( setting == null )
		{
			return null; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector values = tempSetting.getValues( );
			if ( (values == null) || (values.size( ) == 0) )
			{
				return null;
			}
			String[] tempStringArray = new String[ values.size( ) ];
			SettingValue tempSV = null;

			Enumeration e = values.elements( );
			int i = 0;
			while ( e.hasMoreElements( ) )
			{
				tempSV = ( SettingValue )e.nextElement( );
				tempStringArray[ i ] = tempSV.getValue( );
				i++;
			}
			return tempStringArray;
		}
		return null;
	}


	/**
	 * Obtain the Objects mapped to a named setting.
	 *
	 * @param setting The name of the setting for which the objects are to be found
	 *
	 * @return The array of Object values mapped to the setting name requested
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 * @see ConfigSettings#getSetting
	 */
	public Object[] getObjectSetting( String setting )
	{
		Object[] objValues = null;
		Object tempObj = null;

		if ( setting == null )
		{
			return null; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector values = tempSetting.getValues( );
			if ( (values == null) || (values.size( ) == 0) )
			{
				return objValues;
			}
			objValues = new Object[ values.size( ) ];
			SettingValue tempSV = null;
			String tempString = null;

			int readvalcount = 0;
			for ( int valcount = 0; valcount < values.size( ); valcount++ )
			{
				tempSV = ( SettingValue )values.elementAt( valcount );
				tempObj = tempSV.getObjectValue( );

				/**
				 * If we are able to obtain an Object "tempObj" from the Settings Value then 
				 * it was deserialized and cached in the SettingValue.  If tempObj == null then
				 * the Object needs to be deserialized and stored in the SettingValue for the 
				 * next time it is needed.
				 */
				if ( tempObj == null )
				{
					if ( Debug.isLoggable( 3 ) )
					{
						Debug.log( 3, DT, "Deserialized Object not found in cache." );
					}
					tempString = tempSV.getValue( );
					if ( tempString != null )
					{
						byte[] ba = GUID.HexStringAsByte( tempString );
						if ( ba != null && ba.length != 0 )
						{
							ByteArrayInputStream bais = new ByteArrayInputStream( ba );
							try
							{
								ObjectInputStream ois = new ObjectInputStream( bais );								
								ois.setObjectInputFilter( OBJECT_FILTER );
								objValues[ readvalcount ] = ois.readObject( );
								tempSV.setObjectValue( objValues[ readvalcount ] );
								readvalcount++;
							}
							catch ( IOException ioe )
							{
								if ( Debug.isLoggable( 3 ) )
								{
									Debug.log( DT, 3, ioe );
								}
							}
							catch ( ClassNotFoundException cnfe )
							{
								if ( Debug.isLoggable( 3 ) )
								{
									Debug.log( DT, 3, cnfe );
								}
							}
						}
					}
				}
				else
				{
					objValues[ readvalcount ] = tempObj;
					readvalcount++;
				}
			}
		}
		return objValues;
	}


	/**
	 * Obtain a setting's single value mapped to a named setting
	 *
	 * @param setting The name of the setting for which the value is to be found
	 *
	 * @return The first String value mapped to the setting name requested
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public String getSingleSetting( String setting )
	{
		return getSingleSetting( setting, null );
	}


	/**
	 * Obtain a setting's single value mapped to a named setting
	 *
	 * @param setting The name of the setting for which the value is to be found
	 * @param defaultValue A value to be returned in the case where the requested setting is not found
	 *
	 * @return The first String value mapped to the setting name requested
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public String getSingleSetting( String setting, String defaultValue )
	{
		if ( setting == null )
		{
			return defaultValue; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector values = tempSetting.getValues( );
			if ( (values == null) || (values.size( ) == 0) )
			{
				return defaultValue;
			}
			SettingValue tempSV = ( SettingValue )values.elementAt( 0 );
			String tempString = tempSV.getValue( );
			return tempString;
		}
		return defaultValue;
	}

	/**
	 * Obtain the display value for a particular session for a setting's single value
	 * mapped to a named setting
	 *
	 * @param setting The name of the setting for which the value is to be found
	 * 
	 * @param session The PortalSession of the user
	 *
	 * @return The display value of the first value, or the value itself if it has no display value
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public String getSingleSettingDisplayValue( String setting, PortalSession session )
	{
		String sDisplayValue = null;
		
		if ( (setting == null) || (setting.length() == 0) )
		{
			return null; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector values = tempSetting.getValues( );
			if ( (values == null) || (values.size( ) == 0) )
			{
				return sDisplayValue;
			}
			SettingValue tempSV = ( SettingValue )values.elementAt( 0 );
			sDisplayValue = tempSV.getDisplayValue( session );
			if ( (sDisplayValue == null) || (sDisplayValue.length() == 0) )
			{
				sDisplayValue = tempSV.getValue( );
			}
		}
		return sDisplayValue;
	}

	
	/**
	 * Obtain the display value for a particular session for a setting's 1 value
	 * mapped to a named setting
	 *
	 * @param setting The name of the setting for which the value is to be found
	 * 
	 * @param value The actual value of the setting value to have its display value returned
	 * 
	 * @param session The PortalSession of the user
	 *
	 * @return The display value as a String
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public String getSettingValueDisplayValue( String setting, String value, PortalSession session )
	{
		String sDisplayValue = value;
		
		if ( (setting == null) || (setting.length() == 0) || (value == null) || (value.length() == 0) )
		{
			return sDisplayValue; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			sDisplayValue = tempSetting.getSettingValueDisplayValue( value, session );
		}
		return sDisplayValue;

	}
	
	
	/**
	 * Obtain a setting's value vectors of SettingValue mapped to a named setting
	 *
	 * @param setting The name of the setting for which the values are to be found
	 *
	 * @return The vector of SettingValue values mapped to the setting name requested
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public Vector getSettingValues( String setting )
	{
		if ( setting == null )
		{
			return null; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			return tempSetting.getValues( );
		}
		return null;
	}
	
	/**
	 * Obtain a setting's integer value mapped to a named setting. If the requested
	 * setting does not exist the value 0 is returned
	 *
	 * @param setting The name of the setting to return
	 *
	 * @return The value of the setting as an int
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public int getSingleIntSetting( String setting )
	{
		return getSingleIntSetting( setting, 0 );
	}


	/**
	 * Obtain a setting's integer value mapped to a named setting. If the requested
	 * setting does not exist then the specified default value is returned
	 *
	 * @param setting The name of the setting to return
	 *
	 * @return The value of the setting as an int
	 * 
	 * @param defaultValue the default value to return if the setting does not exist
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public int getSingleIntSetting( String setting, int defaultValue )
	{
		int value = defaultValue;
		if ( setting == null )
		{
			return defaultValue; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector values = tempSetting.getValues( );
			if ( (values == null) || (values.size( ) == 0) )
			{
				return defaultValue;
			}
			SettingValue tempSV = ( SettingValue )values.elementAt( 0 );
			String tempString = tempSV.getValue( );
			if ( tempString != null )
			{
				try
				{
					value = Integer.parseInt( tempString );
				}
				catch ( NumberFormatException nfe )
				{
					value = defaultValue;
				}
			}
			return value;
		}
		return defaultValue;
	}

	/**
	 * Obtain a setting's Object value mapped to a named setting
	 *
	 * @param setting The name of the setting for which the value is to be found
	 *
	 * @return Object The first Object value mapped to the setting name requested
	 * @return null If no Object value is found
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 * @see ConfigSettings#getSingleIntSetting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 */
	public Object getSingleObjectSetting( String setting )
	{
		return getSingleObjectSetting( setting, null );
	}


	/**
	 * Obtain a setting's Object values mapped to a named setting
	 *
	 * @param setting The name of the setting for which the value is to be found
	 *
	 * @return Object The first Object value mapped to the setting name requested
	 * @return defaultValue If no Object value is found
	 * 
	 * @param defaultValue the default value to return if the setting does not exist
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 * @see ConfigSettings#getSingleIntSetting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 */
	public Object getSingleObjectSetting( String setting, Object defaultValue )
	{
		Object value = defaultValue;
		Object tempObj = null;
		
		if ( setting == null )
		{
			return defaultValue; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector values = tempSetting.getValues( );
			if ( (values == null) || (values.size( ) == 0) )
			{
				return value;
			}
			SettingValue tempSV = ( SettingValue )values.elementAt( 0 );
			tempObj = tempSV.getObjectValue( );

			/**
			 * If we are able to obtain an Object "tempObj" from the Settings Value then 
			 * it was deserialized and cached in the SettingValue.  If tempObj == null then
			 * the Object needs to be deserialized.
			 */
			if ( tempObj == null )
			{
				if ( Debug.isLoggable( 3 ) )
				{
					Debug.log( 3, DT, "Deserialized Object not found in cache." );
				}
				String tempString = tempSV.getValue( );
				if ( tempString != null )
				{
					byte[] ba = GUID.HexStringAsByte( tempString );
					if ( ba != null && ba.length != 0 )
					{
						ByteArrayInputStream bais = new ByteArrayInputStream( ba );
						try
						{
							ObjectInputStream ois = new ObjectInputStream( bais );
							ois.setObjectInputFilter( OBJECT_FILTER );
							value = ois.readObject( );
						}
						catch ( IOException ioe )
						{
							if ( Debug.isLoggable( 3 ) )
							{
								Debug.log( DT, 3, ioe );
							}
							return defaultValue;
						}
						catch ( ClassNotFoundException cnfe )
						{
							if ( Debug.isLoggable( 3 ) )
							{
								Debug.log( DT, 3, cnfe );
							}
							return defaultValue;
						}
					}
				}
			}
			else
			{
				value = tempSV.getObjectValue( );
			}
			return value;
		}
		return defaultValue;
	}

	/**
	 * Empty out a setting's value mapped to a settings name
	 *
	 * @param setting The name of the setting to empty
	 * 
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public void emptySetting( String setting )
	{
		if ( setting == null )
		{
			return; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector valuesVector = new Vector( );
			tempSetting.setValues( valuesVector );
		}
	}

	/**
	 * Set a setting's string value mapped to a settings name
	 *
	 * @param setting The name of a setting that the values will be mapped to
	 * @param values An array of string values that will be mapped to a setting name.  
	 * 
	 * @see ConfigSettings#setIntSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 */
	public void setSetting( String setting, String[] values )
	{
		if ( (setting == null) || (values == null) )
		{
			return; /**Basic error checking*/
		}

		SettingValue tempSV = null;
		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		HashMap hm = new HashMap( );
		if ( tempSetting != null )
		{
			Vector vExistingValues = tempSetting.getValues( );
			if ( (vExistingValues != null) && (vExistingValues.size( ) != 0) )
			{
				Enumeration eExistingValues = vExistingValues.elements( );
				while ( eExistingValues.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )eExistingValues.nextElement( );
					hm.put( tempSV.getValue( ), tempSV );
				}
			}
			Vector valuesVector = new Vector( );

			for ( int i = 0; i < values.length; i++ )
			{
				tempSV = ( SettingValue )hm.get( values[ i ] );
				if ( tempSV == null )
				{
					tempSV = new SettingValue( values[ i ] );
					hm.put( values[ i ], tempSV );
				}
				valuesVector.addElement( tempSV );
			}
			tempSetting.setValues( valuesVector );
		}
		else
		{
			Vector valuesVector = new Vector( );
			for ( int i = 0; i < values.length; i++ )
			{
				tempSV = ( SettingValue )hm.get( values[ i ] );
				if ( tempSV == null )
				{
					tempSV = new SettingValue( values[ i ] );
					hm.put( values[ i ], tempSV );
				}
				valuesVector.addElement( tempSV );
			}
			addNewSetting( setting, valuesVector, true, false );
		}
	}

	/**
	 * Set a setting's single string value mapped to a settings name
	 *
	 * @param setting The name of a setting that the values will be mapped to
	 * @param value The string value that will be mapped to a setting name.  
	 * 
	 * @see ConfigSettings#setIntSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 */
	public void setSetting( String setting, String value )
	{
		if ( setting == null )
		{
			return; /**Basic error checking*/
		}
		String[] saValues = new String[ 1 ];
		saValues[ 0 ] = value;
		setSetting( setting, saValues );
	}
	
	
	/**
	 * Set a setting's integer value mapped to a settings name
	 *
	 * @param setting The name of a setting that the values will be mapped to
	 * @param values The integer values that will be mapped to a setting name.  
	 * 
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 */
	public void setIntSetting( String setting, int[] values )
	{
		if ( (setting == null) || (values == null) )
		{
			return; /**Basic error checking*/
		}

		String[] saValues = new String[values.length];
		for (int i=0; i < values.length; i++)
		{
			saValues[i] = String.valueOf(values[i]);
		}
		setSetting( setting, saValues );
	}
	
	
	/**
	 * Set a setting's integer value mapped to a settings name
	 *
	 * @param setting The name of a setting that the values will be mapped to
	 * @param value The integer value that will be mapped to a setting name.  
	 * 
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setObjectSetting
	 */
	public void setIntSetting( String setting, int value )
	{
		if ( setting == null )
		{
			return; /**Basic error checking*/
		}

		String[] saValues = new String[1];
		saValues[0] = String.valueOf(value);
		setSetting( setting, saValues );
	}
	
	
	/**
	 * Set a setting's Object value mapped to a settings name
	 *
	 * @param setting The name of a setting that the values will be mapped to
	 * @param value An Object that will be mapped to a setting name.  
	 * 
	 * @see ConfigSettings#setIntSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 */
	public void setObjectSetting( String setting, Object value ) 
	{
		if ( setting == null )
		{
			return; /**Basic error checking*/
		}
		Object[] saValues = new Object[1];
		saValues[0] = value;
		setObjectSetting(setting, saValues);
	}
	
	
	/**
	 * Set a setting's Object values mapped to a settings name.
	 * Objects that cannot be serialized are skipped.
	 *
	 * @param setting The name of a setting that the values will be mapped to
	 * @param values An array of Objects that will be mapped to a setting name.  
	 * 
	 * @see ConfigSettings#setIntSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSetting
	 */
	public void setObjectSetting( String setting, Object[] values )
	{
		if ( (setting == null) || (values == null) )
		{
			return; /**Basic error checking*/
		}
		HashMap hm = new HashMap( );
		SettingValue tempSV = null;
		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector vExistingValues = tempSetting.getValues( );
			if ( (vExistingValues != null) && (vExistingValues.size( ) != 0) )
			{
				Enumeration eExistingValues = vExistingValues.elements( );
				while ( eExistingValues.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )eExistingValues.nextElement( );
					hm.put( tempSV.getValue( ), tempSV );
				}
			}
		}
		Vector valuesVector = new Vector( );
		for ( int valcounter = 0; valcounter < values.length; valcounter++ )
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream( );
			try
			{
				ObjectOutputStream oos = new ObjectOutputStream( baos );
				oos.writeObject( values[ valcounter ] );
				oos.flush( );
			}
			catch ( IOException ioe )
			{
				if ( Debug.isLoggable( 3 ) )
				{
					Debug.log( DT, 3, ioe );
				}		
				continue;
			}		
			byte[] ba = baos.toByteArray( );
			StringBuffer sb = new StringBuffer( 1 + ( 2 * ba.length ) );
			for ( int i = 0; i < ba.length; i++ )
			{
				sb.append( GUID.byteAsHexString( ba[ i ] ) );
			}
			tempSV = ( SettingValue )hm.get( sb.toString( ) );
			if ( tempSV == null )
			{
				tempSV = new SettingValue( sb.toString( ) );
				tempSV.setObjectValue( values[ valcounter ] );
				hm.put( tempSV.getValue( ), tempSV );
			}
			valuesVector.addElement( tempSV );
		}

		if ( tempSetting != null )
		{
			tempSetting.setValues( valuesVector );
		}
		else
		{
			addNewSetting( setting, valuesVector, true, false );
		}
	}

	/**
	 * Set a setting's string value mapped to a settings name.  However if the value already exists for
	 * the setting specified it will not be overwitten.
	 *
	 * @param setting The name of a setting that the values will be mapped to
	 * @param value The value to be added.
	 * 
	 * @see ConfigSettings#addSettingIntValue
	 */
	public void addSettingValue( String setting, String value )
	{
		if ( (setting == null) || (value == null) )
		{
			return; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector valuesVector = tempSetting.getValues( );
			if ( valuesVector != null )
			{
				Enumeration e = valuesVector.elements( );
				SettingValue tempSV = null;
				while ( e.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )e.nextElement( );
					if ( tempSV.getValue( ).equalsIgnoreCase( value ) )
					{
						return;
					}
				}
				tempSV = new SettingValue( value );
				valuesVector.add( tempSV );
				tempSetting.setValues( valuesVector );
			}
		}
		else
		{
			setSetting( setting, value );
		}
	}
	
	/**
	 * Add an integer value to the named setting
	 *
	 * @param setting The name of a setting to have an integer value added
	 * @param value The integer value.
	 * 
	 * @see ConfigSettings#addSettingValue
	 */
	public void addSettingIntValue( String setting, int value )
	{
		if (setting == null)
		{
			return; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector valuesVector = tempSetting.getValues( );
			if ( valuesVector != null )
			{
				String tempString = String.valueOf(value);
				Enumeration e = valuesVector.elements( );
				SettingValue tempSV = null;
				while ( e.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )e.nextElement( );
					if ( tempSV.getValue( ).equalsIgnoreCase( tempString ) )
					{
						return;
					}
				}
				tempSV = new SettingValue( tempString );
				valuesVector.add( tempSV );
				tempSetting.setValues( valuesVector );
			}
		}
		else
		{
			setIntSetting( setting, value );
		}
	}


	/**
	 * Remove a setting mapped to a settings name
	 *
	 * @param setting The name of the setting to remove
	 */
	public void removeSetting( String setting )
	{
		if ( setting == null )
		{
			return; /**Basic error checking*/
		}

		synchronized ( m_hmSettings )
		{
			m_hmSettings.remove( setting );
		}
	}

	/**
	 * Remove a setting's string value mapped to a settings name
	 *
	 * @param setting The name of a setting to have the value removed
	 * @param value The actual value of the setting value to remove
	 * 
	 * @see ConfigSettings#removeSettingIntValue
	 */
	public void removeSettingValue( String setting, String value )
	{
		if ( (setting == null) || (value == null) )
		{
			return; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector valuesVector = tempSetting.getValues( );
			if ( valuesVector != null )
			{
				Enumeration e = valuesVector.elements( );
				SettingValue tempSV = null;
				while ( e.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )e.nextElement( );
					if ( tempSV.getValue( ).equalsIgnoreCase( value ) )
					{
						valuesVector.removeElement( tempSV );
						tempSetting.setValues( valuesVector );
						return;
					}
				}
			}
		}
	}

	/**
	 * Remove a setting's integer value mapped to a title of the setting
	 *
	 * @param setting The name of a setting to have the value removed
	 * @param value The value of the setting value to remove
	 * 
	 * @see ConfigSettings#removeSettingValue
	 */
	public void removeSettingIntValue( String setting, int value )
	{
		if (setting == null)
		{
			return; /**Basic error checking*/
		}

		Setting tempSetting = ( Setting )m_hmSettings.get( setting );
		if ( tempSetting != null )
		{
			Vector valuesVector = tempSetting.getValues( );
			if ( valuesVector != null )
			{
				String tempString = String.valueOf(value);
				Enumeration e = valuesVector.elements( );
				SettingValue tempSV = null;
				while ( e.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )e.nextElement( );
					if ( tempSV.getValue( ).equalsIgnoreCase( tempString ) )
					{
						valuesVector.removeElement( tempSV );
						tempSetting.setValues( valuesVector );
						return;
					}
				}
			}
		}
	}

	/**
	 * Merge this table with another Config Data class
	 *
	 * @param newConfig - A new configuration  object to be used in the merging process
	 * @param bSettingMustExist - An assertion of whether the setting must exist already in
	 * 							the current configuration in order for it to be added.  If false,
	 * 							the setting will be added whether it is currently available
	 * 							or not
	 * @param bAlwaysOverwrite - An assertion of whether the data should be overwritten 
	 * 							even if it is marked as not overwriteable.
	 */
	public void mergeConfig( ConfigData newConfig, boolean bSettingMustExist, boolean bAlwaysOverwrite )
	{
		if ( newConfig != null )
		{
			/**
			 * Copy over the FileSystem Path of the new Config File in this
			 * case. 
			 */
			if ( newConfig.getFileSystemPath( ) != null )
			{
				m_sPath = newConfig.getFileSystemPath( );
			}
		}
		
		if ( (newConfig == null) || (newConfig.isEmpty( )) )
		{
			/**Return this if the ConfigSettings is empty or null*/
			return;
		}

		/**If the ConfigSettings to be merged into is empty, then just add the new items*/
		if ( (m_hmSettings == null) || (m_hmSettings.isEmpty( )) )
		{
			if ( m_hmSettings == null )
			{
				m_hmSettings = new HashMap( );
			}
			synchronized ( m_hmSettings )
			{
				HashMap hm = newConfig.getSettingsHashMap( );
				if ( hm != null )
				{
					m_hmSettings.putAll( hm );
				}
			}
			return;
		}

		HashMap newSettingHash = newConfig.getSettingsHashMap( );
		Setting newSetting = null;
		Setting oldSetting = null;
		String sKey = null;

		/**Iterate through the new settings values*/
		Set s = newSettingHash.keySet( );
		for ( Iterator iter = s.iterator( ); iter.hasNext( ); )
		{
			sKey = ( String )iter.next( );
			newSetting = ( Setting )newSettingHash.get( sKey );
			oldSetting = ( Setting )m_hmSettings.get( sKey );
			if ( oldSetting == null )
			{
				if ( bSettingMustExist == false )
				{
					synchronized ( m_hmSettings )
					{
						m_hmSettings.put( sKey, newSetting );
					}
				}
				/**If the old setting doesn't exist in the current configuration object*/
				continue;
			}
			if ( oldSetting.getCumulative( ) == true && !bAlwaysOverwrite )
			{
				Vector tempVector = oldSetting.getValues( );
				if ( tempVector == null )
				{
					/**Start with an empty list if the setting has no values*/
					tempVector = new Vector( );
				}
				SettingValue tempSV = null;
				/**Begin adding the values from the other Configuration object into the hasharray*/
				Hashtable ht = new Hashtable( );

				/**Add each value into a hasharray*/
				/**Remove any duplicate values*/
				Enumeration hte = tempVector.elements( );
				while ( hte.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )hte.nextElement( );
					ht.put( tempSV.getValue( ), tempSV );
				}
				Vector newConfigVector = newSetting.getValues( );

				if ( newConfigVector != null )
				{
					hte = newConfigVector.elements( );
					while ( hte.hasMoreElements( ) )
					{
						tempSV = ( SettingValue )hte.nextElement( );
						if ( ht.get( tempSV.getValue( ) ) == null )
						{
							tempVector.add( tempSV );
							ht.put( tempSV.getValue( ), tempSV );
						}
					}
				}
				oldSetting.setValues( tempVector );
				oldSetting.setCumulative( newSetting.getCumulative( ) );
				oldSetting.setOverwriteable( newSetting.getOverwriteable( ) );
				synchronized ( m_hmSettings )
				{
					m_hmSettings.put( sKey, oldSetting );
				}
			}
			else
			{
				if ( (!bAlwaysOverwrite) && (!oldSetting.getOverwriteable( )) )
				{
					continue;
				}
				oldSetting.setValues( newSetting.getValues( ) );
				oldSetting.setCumulative( newSetting.getCumulative( ) );
				oldSetting.setOverwriteable( newSetting.getOverwriteable( ) );
				synchronized ( m_hmSettings )
				{
					m_hmSettings.put( sKey, oldSetting );
				}
			}
		}
	}

	/**
	 * Map the available config settings to existing config settings.  I.e. for every setting in
	 * m_hmSettings, probe availableSettings for a setting of the same name and get its information.
	 * 
	 * @param gadgetConfig
	 * @param session
	 */
	public void setAvailableSettingsTypes( GadgetConfig gadgetConfig, PortalSession session )
	{
		if ( gadgetConfig == null )
		{
			return;
		}
		
		ConfigSettings availableSettings = gadgetConfig.getAvailableConfigSettings( session );
		if ( availableSettings == null )
		{
			return;
		}
		
		HashMap availableSettingHash = availableSettings.getSettingsHashMap( );
		Setting availableSetting = null;
		Setting oldSetting = null;
		String sKey = null;

		/**Iterate through the new settings values*/
		Set s = availableSettingHash.keySet( );
		for ( Iterator iter = s.iterator( ); iter.hasNext( ); )
		{
			sKey = ( String )iter.next( );
			availableSetting = ( Setting )availableSettingHash.get( sKey );
			oldSetting = ( Setting )m_hmSettings.get( sKey );
			if ( oldSetting == null )
			{
				/**If the old setting doesn't exist in the current configuration object*/
				continue;
			}
			
			oldSetting.setType( availableSetting.getType( ) );
			oldSetting.setParseMacros( availableSetting.getParseMacros( ) );
			synchronized ( m_hmSettings )
			{
				m_hmSettings.put( sKey, oldSetting );
			}
		}
	}


	/**
	 * Obtain the entire hashtable of settings for a Object.
	 *
	 * @return The Hashtable of settings the entire config object has.
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 */
	public Hashtable getSettingsHash( )
	{
		Hashtable ht = null;
		synchronized ( m_hmSettings )
		{
			ht = new Hashtable( m_hmSettings );
		}
		return ht;
	}

	/**
	 * Obtain the entire hashmap of settings for a Object.
	 *
	 * @return The HashMap of settings the entire config object has.
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 */
	public HashMap getSettingsHashMap( )
	{
		HashMap hm = null;
		synchronized ( m_hmSettings )
		{
			hm = new HashMap( m_hmSettings );
		}
		return hm;
	}

	/**
	 * Is the hashtable of settings for a Object empty.
	 *
	 * @return A boolean telling whether or not the hashtable is empty
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 */
	public boolean isEmpty( )
	{
		boolean bRet = false;
		if ( m_hmSettings.size( ) == 0 )
		{
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Obtain the entire colletion of settings for a Object.
	 *
	 * @return The Collection of settings the entire config object has.
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 * @see Setting
	 */
	public Collection getSettingsCollection( )
	{
		Collection coRet = null;
		synchronized ( m_hmSettings )
		{
			coRet = m_hmSettings.values( );
		}
		return coRet;
	}

	/**
	 * Set the entire hashtable of settings for an Object.
	 *
	 * @param settings A hashtable of all the settings to be stored in a object
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 */
	public void setSettingsHash( Hashtable settings )
	{
		synchronized ( m_hmSettings )
		{
			m_hmSettings.clear( );
			m_hmSettings.putAll( settings );
		}
	}

	/**
	 * Obtain from an Object the Setting of the specified name
	 *
	 * @param setting The name of a setting
	 * @return the Setting Object that setting maps to
	 * @see Setting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSetting
	 */
	public Setting getSingleSettingObject( String setting )
	{
		if ( (setting == null) )
		{
			return null; /**Basic error checking*/
		}

		/**return the tempSetting, whether null or not*/
		return ( Setting )m_hmSettings.get( setting );
	}

	/**
	 * Store a Setting under its name, replacing any Setting of the same name
	 *
	 * @param tempSetting a Setting to set in an Object
	 * @see Setting
	 * @see ConfigSettings#getSingleSetting
	 * @see ConfigSettings#getSettingNames
	 * @see ConfigSettings#getSetting
	 * @see ConfigSettings#emptySetting
	 * @see ConfigSettings#getSettingsHash
	 * @see ConfigSettings#getSettingsHashMap
	 * @see ConfigSettings#getSettingsCollection
	 * @see ConfigSettings#setSetting
	 * @see ConfigSettings#setSettingsHash
	 */
	public void setSingleSettingObject( Setting tempSetting )
	{
		if ( (tempSetting == null) || (tempSetting.getName( ) == null) || (tempSetting.getName( ).length( ) == 0) )
		{
			return; /**Basic error checking*/
		}
		synchronized ( m_hmSettings )
		{
			m_hmSettings.put( tempSetting.getName( ), tempSetting );
		}
	}

	/**
	 * Method that reads the settings from the m_ocr and
	 * populates this class with the settings.\n\n
	 * An m_ocr must have been previously set before using
	 * this method.
	 *
	 * @see ConfigSettings#setOCR
	 */
	public void readSettings( )
	{
		if ( m_ocr == null )
		{
			return;
		}
		readSettings( m_ocr.findFirstElement( m_searchElement ) );
	}

	/**
	 * Method that takes an existing node with config settings in it 
	 * and populates this <CODE>ConfigSettings</CODE>
	 * with the attributes.
	 *
	 * @param tempNode A Node with the attributes needing to be read
	 * in order to populate this <CODE>ConfigSettings</CODE>.
	 *
	 * @see ConfigSettings#setOCR
	 * @see ConfigSettings#readSettings( )
	 */
	public void readSettings( Node tempNode )
	{
		if ( m_ocr == null )
		{
			return;
		}
		readSettings( tempNode, m_ocr.getType( ) );
	}


	/**
	 * Method that takes an existing node with config settings in it 
	 * and populates this <CODE>ConfigSettings</CODE>
	 * with the attributes.
	 *
	 * @param tempNode A Node with the attributes needing to be read
	 * in order to populate this <CODE>ConfigSettings</CODE>.
	 * @param iRecordType An interger specifying what type of Gad/Gado this 
	 * node represents (i.e. a Service Gadget or a User Gadget)
	 *
	 * @see ConfigSettings#setOCR
	 * @see ConfigSettings#readSettings( Node )
	 * @see ConfigSettings#readSettings( )
	 */
	public void readSettings( Node tempNode, int iRecordType )
	{
		emptyData( );
		if ( tempNode == null )
		{
			return;
		}

		String tempString = null;
		boolean bOverwriteable = true;
		boolean bCumulative = false;
		boolean bAllowMultipleValues = true;
		boolean bAdvanced = false;
		boolean bRequired = false;
		boolean bUserConfigurable = true;
		boolean bAdminConfigurable = true;
		boolean bHideFromUser = false;
		boolean bHideFromAdmin = false;
		boolean bParseMacros = true;
		boolean bTranslatableValues = false;

		Setting tempSetting = null;
		Vector vStr = null;
		Vector vSettingValues = null;
		Hashtable htSettings = null;
		int value = 0;
		while ( tempNode != null )
		{
			htSettings = ObjectConfigRecord.getNodeSettingsTable( tempNode );
			vStr = ( Vector )htSettings.get( "name" );
			if ( vStr == null || vStr.size( ) == 0 )
			{
				/**Skip settings without a name*/
				tempNode = ObjectConfigRecord.findNextElement( tempNode );
				continue;
			}

			tempSetting = new Setting( );

			tempSetting.setName( ( String )vStr.elementAt( 0 ) );

			/**Next, Parse the Value(s) from the Setting*/
			vSettingValues = getSettingValues( tempNode, "value" ); //$NON-NLS-1$
			if ( vSettingValues != null && vSettingValues.size( ) != 0 )
			{
				tempSetting.setValues( vSettingValues );
			}
			bOverwriteable = true;
			vStr = ( Vector )htSettings.get( "overwriteable" ); //$NON-NLS-1$
			if ( vStr != null )
			{
				tempString = ( String )vStr.elementAt( 0 );
				if ( tempString != null )
				{
					try
					{
						value = Integer.parseInt( tempString );
						if ( (value != 0) )
						{
							bOverwriteable = true;
						}
						else
						{
							bOverwriteable = false;
						}
					}
					catch ( NumberFormatException nfe )
					{
						bOverwriteable = true;
					}
				}
			}
			tempSetting.setOverwriteable( bOverwriteable );

			bCumulative = false;
			vStr = ( Vector )htSettings.get( "cumulative" ); //$NON-NLS-1$
			if ( vStr != null )
			{
				tempString = ( String )vStr.elementAt( 0 );
				if ( tempString != null )
				{
					try
					{
						value = Integer.parseInt( tempString );
						if ( (value != 0) )
						{
							bCumulative = true;
						}
						else
						{
							bCumulative = false;
						}
					}
					catch ( NumberFormatException nfe )
					{
						bCumulative = false;
					}
				}
			}
			tempSetting.setCumulative( bCumulative );

			if ( iRecordType == 6 )
			{
				vStr = ( Vector )htSettings.get( "displayname" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempSetting.setDisplayName( ( String )vStr.elementAt( 0 ) );
				}

				vSettingValues = getSettingValues( tempNode, "availablevalue" ); //$NON-NLS-1$
				if ( vSettingValues != null && vSettingValues.size( ) != 0 )
				{
					tempSetting.setAvailableValues( vSettingValues );
				}

				vStr = ( Vector )htSettings.get( "description" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempSetting.setDescription( ( String )vStr.elementAt( 0 ) );
				}

				vStr = ( Vector )htSettings.get( "rangedescription" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempSetting.setRangeDescription( ( String )vStr.elementAt( 0 ) );
				}

				vStr = ( Vector )htSettings.get( "minimumrange" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null && tempString.length( ) != 0 )
					{
						try
						{
							value = Integer.parseInt( tempString );
						}
						catch ( NumberFormatException nfe )
						{
							value = 0;
						}
						tempSetting.setMinimumRange( value );
					}
					else
					{
						tempSetting.setMinimumRange( 0 );
					}
				}
	
				vStr = ( Vector )htSettings.get( "maximumrange" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null && tempString.length( ) != 0 )
					{
						try
						{
							value = Integer.parseInt( tempString );
						}
						catch ( NumberFormatException nfe )
						{
							value = 0;
						}
						tempSetting.setMaximumRange( value );
					}
					else
					{
						tempSetting.setMaximumRange( 0 );
					}
				}
	
				vStr = ( Vector )htSettings.get( "type" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null && tempString.length( ) != 0 )
					{
						try
						{
							value = Integer.parseInt( tempString );
						}
						catch ( NumberFormatException nfe )
						{
							value = 0;
						}
						tempSetting.setType( value );
					}
					else
					{
						tempSetting.setType( 0 );
					}
				}
	
				vStr = ( Vector )htSettings.get( "order" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null && tempString.length( ) != 0 )
					{
						try
						{
							value = Integer.parseInt( tempString );
						}
						catch ( NumberFormatException nfe )
						{
							value = 0;
						}
						tempSetting.setOrder( value );
					}
					else
					{
						tempSetting.setOrder( 0 );
					}
				}
	
				bAllowMultipleValues = true;
				vStr = ( Vector )htSettings.get( "allowmultiplevalues" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bAllowMultipleValues = true;
							}
							else
							{
								bAllowMultipleValues = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bAllowMultipleValues = true;
						}
					}
				}
				tempSetting.setAllowMultipleValues( bAllowMultipleValues );

				bAdvanced = false;
				vStr = ( Vector )htSettings.get( "advanced" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bAdvanced = true;
							}
							else
							{
								bAdvanced = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bAdvanced = false;
						}
					}
				}
				tempSetting.setAdvanced( bAdvanced );

				bRequired = false;
				vStr = ( Vector )htSettings.get( "required" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bRequired = true;
							}
							else
							{
								bRequired = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bRequired = false;
						}
					}
				}
				tempSetting.setRequired( bRequired );

				bUserConfigurable = true;
				vStr = ( Vector )htSettings.get( "userconfigurable" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bUserConfigurable = true;
							}
							else
							{
								bUserConfigurable = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bUserConfigurable = true;
						}
					}
				}
				tempSetting.setUserConfigurable( bUserConfigurable );

				bAdminConfigurable = true;
				vStr = ( Vector )htSettings.get( "adminconfigurable" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bAdminConfigurable = true;
							}
							else
							{
								bAdminConfigurable = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bAdminConfigurable = true;
						}
					}
				}
				tempSetting.setAdminConfigurable( bAdminConfigurable );

				bHideFromUser = false;
				vStr = ( Vector )htSettings.get( "hidefromuser" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bHideFromUser = true;
							}
							else
							{
								bHideFromUser = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bHideFromUser = false;
						}
					}
				}
				tempSetting.setHideFromUser( bHideFromUser );

				bHideFromAdmin = false;
				vStr = ( Vector )htSettings.get( "hidefromadmin" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bHideFromAdmin = true;
							}
							else
							{
								bHideFromAdmin = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bHideFromAdmin = false;
						}
					}
				}
				tempSetting.setHideFromAdmin( bHideFromAdmin );

				bParseMacros = true;
				vStr = ( Vector )htSettings.get( "parsemacros" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bParseMacros = true;
							}
							else
							{
								bParseMacros = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bParseMacros = true;
						}
					}
				}
				tempSetting.setParseMacros( bParseMacros );

				bTranslatableValues = false;
				vStr = ( Vector )htSettings.get( "translatablevalues" ); //$NON-NLS-1$
				if ( vStr != null )
				{
					tempString = ( String )vStr.elementAt( 0 );
					if ( tempString != null )
					{
						try
						{
							value = Integer.parseInt( tempString );
							if ( (value != 0) )
							{
								bTranslatableValues = true;
							}
							else
							{
								bTranslatableValues = false;
							}
						}
						catch ( NumberFormatException nfe )
						{
							bTranslatableValues = false;
						}
					}
				}
				tempSetting.setTranslatableValues( bTranslatableValues );
			}


			synchronized ( m_hmSettings )
			{
				m_hmSettings.put( tempSetting.getName( ), tempSetting );
			}
			/**Retrieve the next setting*/
			tempNode = ObjectConfigRecord.findNextElement( tempNode );
		}
	}

	/**
	 * Obtain a copy of the ConfigSettings that has no reference to itself.  This method does not copy the 
	 * ObjectConfigRecord (m_ocr) but instead sets the ConfigData m_ocr to equal this ConfigSettings's m_ocr
	 *
	 * @return copy of the ConfigSettings.  
	 * @see ConfigSettings#emptyData()
	 * @see ConfigSettings#clone()
	 */
	public ConfigData copy( )
	{
		ConfigData newSettings = null;
		if ( (m_creationElement.equalsIgnoreCase( CONFIG )) )
		{
			newSettings = new ConfigSettings( m_ocr );
		}
		else
		{
			newSettings = new ConfigSettings( m_ocr, m_creationElement );
		}

		if ( m_hmSettings != null )
		{
			Setting oldSetting = null;
			Setting copySetting = null;
			synchronized ( m_hmSettings )
			{
				Collection co = m_hmSettings.values( );
				if ( co != null )
				{
					for ( Iterator iter = co.iterator( ); iter.hasNext( ); )
					{
						oldSetting = ( Setting )iter.next( );
						copySetting = oldSetting.copy( );
						newSettings.setSingleSettingObject( copySetting );
					}
				}
			}
		}
		if ( m_sPath != null )
		{
		    newSettings.setFileSystemPath( m_sPath );
		}
		return newSettings;
	}


	/**
	 * Obtain a copy of the ConfigSettings that has no reference to itself.  This method does not copy the 
	 * ObjectConfigRecord (m_ocr) but instead sets the ConfigData m_ocr to equal this ConfigSettings's m_ocr
	 *
	 * @return copy of the ConfigSettings.  
	 * @see ConfigSettings#emptyData()
	 * @see ConfigSettings#copy()
	 */
	protected Object clone( ) throws CloneNotSupportedException
	{
		return copy( );
	}

	/**
	 * Is a setting able to be overwritten
	 *
	 * @param name the name of the setting to find
	 * 
	 * @return Whether or not the setting is overwriteable
	 * @see ConfigSettings#isSettingCumulative
	 */
	public boolean isSettingOverwriteable( String name )
	{
		boolean bReturn = true;
		Setting setting = getSingleSettingObject( name );
		if ( setting != null )
		{
			bReturn = setting.getOverwriteable( );
		}
		return bReturn;
	}

	/**
	 * Are multiple values for a setting able to be stored
	 *
	 * @param name the name of the setting to find
	 * 
	 * @return Whether or not the setting is cumulative
	 * @see ConfigSettings#isSettingOverwriteable
	 */
	public boolean isSettingCumulative( String name )
	{
		boolean bReturn = false;
		Setting setting = getSingleSettingObject( name );
		if ( setting != null )
		{
			bReturn = setting.getCumulative( );
		}
		return bReturn;
	}

	/**
	 * Stores this ConfigSettings object: in the directory through the
	 * GadgetAssignment, or in the file at the File System Path if one is set.
	 *
	 * @param gadgetAssignment The GadgetAssignment that will store this
	 * ConfigData in the Directory.
	 * @param session A PortalSession used to write this GadgetAssignment
	 *
	 * @see ConfigData
	 */
	public void writeSettings( GadgetAssignment gadgetAssignment, PortalSession session )
	{
		if ( m_sPath == null ) {
			PortalConnection pc = AuthenticationManager.getConnection( session );
			try
			{
				gadgetAssignment.writeUserRWConfigSettings( pc, session.getUserDN( ), session );
			}
			catch ( PortalDirectoryException pde )
			{
				if ( Debug.isLoggable( 3 ) )
				{
					Debug.log( DT, 3, pde );
				}
			}
		} else {
			ObjectConfigRecord ocr = new ObjectConfigRecord( this );
			
			try {
				ocr.writeDomData( new File( m_sPath ) );
			} catch ( IOException ioe ) {
				if ( Debug.isLoggable( 3 ) )
				{
					Debug.log( DT, 3, ioe );
				}
			}
		}
	
	}




	/**
	 * Method that adds a new setting and the values equated to
	 * that setting value.
	 * If the Setting Name already exists in this ConfigSettings and
	 * has no values, the new values replace them.  Otherwise
	 * the new values will be added to the existing values IF the 
	 * Setting in this ConfigSettings allows multiple values.  If 
	 * single value only then the new values are NOT added to the Setting.
	 * You should probably use {@link ConfigSettings#setSetting setSetting(string, string[])}
	 *
	 * @param name - The name of the setting to be added to 
	 * the ConfigSettings
	 * @param valuesVector - The Vector of SettingValue values for 
	 * the setting.
	 * @param bOverwrite - Whether or not there is a flag to
	 * allow overwriting of the value (if it exists already).
	 * @param bCumulative - Whether or not there is a flag so as to 
	 * allow multiple values to be set.
	 * 
	 * @see ConfigSettings#setSetting
	 */
	public void addNewSetting( String name, Vector valuesVector, boolean bOverwrite, boolean bCumulative )
	{
		Setting tempSetting = getSingleSettingObject( name );
		if ( tempSetting == null )
		{
			tempSetting = new Setting( );
			tempSetting.setName( name );
			tempSetting.setValues( valuesVector );
			tempSetting.setOverwriteable( bOverwrite );
			tempSetting.setCumulative( bCumulative );
		}
		else
		{
			Vector vSettingValues = tempSetting.getValues( );
			if ( vSettingValues == null || vSettingValues.size( ) == 0 )
			{
				tempSetting.setValues( valuesVector );
			}
			else
			{
				if ( tempSetting.getAllowMultipleValues( ) && valuesVector != null )
				{
					vSettingValues.addAll( valuesVector );
				}
			}
		}
		synchronized ( m_hmSettings )
		{
			m_hmSettings.put( name, tempSetting );
		}
	}
	

	/**
	 * This method will flush all of the data
	 * from this ConfigSetting Object
	 */
	public void emptyData( )
	{
		synchronized ( m_hmSettings )
		{
			m_hmSettings.clear( );
		}
	}

	/**
	 * Obtain the Object Configuration Record for the ConfigSettings
	 *
	 * @return The ObjectConfigRecord that
	 * this ConfigSettings is using.
	 * 
	 * @see ConfigSettings#setOCR
	 */
	public ObjectConfigRecord getOCR( )
	{
		return m_ocr;
	}

	/**
	 * Set the Object Configuration Record for the ConfigSettings
	 *
	 * @param ocr - The ObjectConfigRecord that this 
	 * ConfigSettings is to bring data from.
	 * 
	 * @see ConfigSettings#getOCR
	 */
	public void setOCR( ObjectConfigRecord ocr )
	{
		m_ocr = ocr;
	}

	/**
	 * Create a DOM document for the entire Setting
	 *
	 * @return The Document with a "config" root holding
	 * all of the settings
	 */
	public Document getDOM( )
	{
		Document dom = DocumentFactory.newDocument( );
		Element eRoot = dom.createElement( CONFIG );
		dom.appendChild( eRoot );
		synchronized ( m_hmSettings )
		{
			Collection co = m_hmSettings.values( );
			if ( co != null )
			{
				Setting[] sa = new Setting[ co.size( ) ];
				co.toArray( sa );
				for ( int i = 0; i < sa.length; i++ )
				{
					addSettingNode( dom, eRoot, sa[ i ] );
				}
			}
		}
		return dom;
	}

	/**
	 * Add's the settings to a node in the DOM passed in
	 *
	 * @param dom The Document to add this node's settings
	 * @param node The Node to add the settings to
	 */
	public void addSettingsToDOMAtNode( Document dom, Node node )
	{
		if ( dom == null || node == null )
		{
			return;
		}
		if( node instanceof Element )
		{
			Element eNode = ( Element )node;
			synchronized ( m_hmSettings )
			{
				Collection co = m_hmSettings.values( );
				if ( co != null )
				{
					Setting[] sa = new Setting[ co.size( ) ];
					co.toArray( sa );
					for ( int i = 0; i < sa.length; i++ )
					{
						addSettingNode( dom, eNode, sa[ i ] );
					}
				}
			}
		}
	}

	/**
	 * Add a node named after the creation element, holding all of the settings,
	 * under the "config" node of the ObjectConfigRecord's DOM
	 *
	 * @return The Element that was added, or null
	 * if there is no "config" node
	 */
	public Node addSettingsToDOM( )
	{
		Node eConfig = m_ocr.findFirstElement( CONFIG );
		if ( eConfig != null )
		{
			Document dom = m_ocr.getDOM( );
			Element eCreationNode = dom.createElement( m_creationElement );
			eConfig.appendChild( eCreationNode );
			synchronized ( m_hmSettings )
			{
				Collection co = m_hmSettings.values( );
				if ( co != null )
				{
					Setting[] sa = new Setting[ co.size( ) ];
					co.toArray( sa );
					for ( int i = 0; i < sa.length; i++ )
					{
						addSettingNode( dom, eCreationNode, sa[ i ] );
					}
				}
			}
			return eCreationNode;
		}
		return null;
	}


	/**
	 * Internal method that takes the top level document, top most element,
	 * and a setting to create an individual node for the top element.
	 *
	 * @param dom The DOM element for this gadget node in which to add a child node to.
	 * @param eRoot The Element node in the dom we are adding this node to as a 
	 * child node.
	 * @param setting The setting used to populate the node.
	 */
	private void addSettingNode( Document dom, Element eRoot, Setting setting )
	{
		Text nText = null;
		CDATASection nCData = null;
		Element eNode = null;
		Element eActualValue = null;
		Element eDisplayValue = null;
		String sName = setting.getName( );
		String sValue = null;
		String sLanguageValue = null;
		Vector vValues = setting.getValues( );
		if ( vValues == null || vValues.isEmpty( ) )
		{
			return;
		}
		SettingValue tempSV = null;
		HashMap hmDisplayValues = null;
		boolean bCum = setting.getCumulative( );
		boolean bOver = setting.getOverwriteable( );
		
		Element eSetting = dom.createElement( "setting" ); //$NON-NLS-1$
		eRoot.appendChild( eSetting );

		eNode = dom.createElement( "name" ); //$NON-NLS-1$
		nCData = dom.createCDATASection( sName );
		eNode.appendChild( nCData );
		eSetting.appendChild( eNode );

		/***
		 * We will now cycle through and add the value node for each 
		 * value in the setting.  
		 */
		for ( int i = 0; i < vValues.size( ); i++ )
		{
			eNode = dom.createElement( "value" ); //$NON-NLS-1$
			eSetting.appendChild( eNode );
			tempSV = ( SettingValue )vValues.elementAt( i );
			if ( tempSV.areDisplayValuesPresent( ) )
			{
				eActualValue = dom.createElement( "actualvalue" ); //$NON-NLS-1$
				eNode.appendChild( eActualValue );
				sValue = tempSV.getValue( );
				nCData = dom.createCDATASection( sValue );
				eActualValue.appendChild( nCData );
				hmDisplayValues = tempSV.getDisplayValueMap( );
				if ( hmDisplayValues == null || hmDisplayValues.size( ) == 0 )
				{
					sLanguageValue = tempSV.getDisplayValue( null );
					if ( sLanguageValue != null && sLanguageValue.length( ) != 0 )
					{
						eDisplayValue = dom.createElement( "displayvalue" ); //$NON-NLS-1$
						eNode.appendChild( eDisplayValue );
						nCData = dom.createCDATASection( sLanguageValue );
						eDisplayValue.appendChild( nCData );
					}
				}
				else
				{
					Collection c = hmDisplayValues.keySet( );
					for ( Iterator iter = c.iterator( ); iter.hasNext( ); )
					{
						sValue = ( String )iter.next( );
						if ( hmDisplayValues.size( ) == 1 || (sValue != null && sValue.length( ) != 0) )
						{
							sLanguageValue = ( String )hmDisplayValues.get( sValue );
							if ( sLanguageValue != null && sLanguageValue.length( ) != 0 )
							{
								eDisplayValue = dom.createElement( "displayvalue" ); //$NON-NLS-1$
								eNode.appendChild( eDisplayValue );
								nCData = dom.createCDATASection( sLanguageValue );
								eDisplayValue.appendChild( nCData );
								if ( sValue != null && sValue.length( ) != 0 )
								{
									eDisplayValue.setAttribute( "language", sValue ); //$NON-NLS-1$
								}
							}
						}
					}
				}
			}
			else
			{
				sValue = tempSV.getValue( );
				nCData = dom.createCDATASection( sValue );
				eNode.appendChild( nCData );
			}
		}
		eNode = dom.createElement( "cumulative" ); //$NON-NLS-1$
		eSetting.appendChild( eNode );
		if ( bCum == true )
		{
			nText = dom.createTextNode( "1" ); //$NON-NLS-1$
		}
		else
		{
			nText = dom.createTextNode( "0" ); //$NON-NLS-1$
		}
		eNode.appendChild( nText );

		eNode = dom.createElement( "overwriteable" ); //$NON-NLS-1$
		eSetting.appendChild( eNode );
		if ( bOver == true )
		{
			nText = dom.createTextNode( "1" ); //$NON-NLS-1$
		}
		else
		{
			nText = dom.createTextNode( "0" ); //$NON-NLS-1$
		}
		eNode.appendChild( nText );
	}

	/**
	 * Method that marks all of the settings in the 
	 * <CODE>ConfigSettings</CODE> as overwriteable.
	 */
	public void markAllSettingsOverwriteable( )
	{
		if ( m_hmSettings == null )
		{
			return;
		}
		Setting[] sa = null;
		synchronized ( m_hmSettings )
		{
			Collection co = m_hmSettings.values( );
			if ( co != null )
			{
				sa = new Setting[ co.size( ) ];
				co.toArray( sa );
				for ( int i = 0; i < sa.length; i++ )
				{
					sa[ i ].setOverwriteable( true );
				}
			}
		}
	}

	/**
	 * This method will return a vector of SettingValues
	 * for the passed in node and the passed in sParentElement.
	 * 
	 * @param node - The Node to get the values from
	 * @param sParentElement - The element of those children nodes
	 * that contains the actual setting value(s)
	 */
	public Vector getSettingValues( Node node, String sParentElement )
	{
		Node child = null, grandchild = null, greatgrandchild = null;
		NodeList grandchildren = null, children = node.getChildNodes( ), greatgrandchildren = null;
		String sName = null;
		String sActualValue = null;
		SettingValue tempSV = null;
		Object tempObj = null;
		String sDisplayValue = null;
		String sDisplayLanguage = null;
		String sResourcePropertiesFile = null;
		String sDisplayNameKey = null;
		Vector vSettingValues = new Vector( );
		HashMap hmDisplayValues = new HashMap( );
		NodeList textElementList = null;
		Node textElement = null;
		String sReadDisplayValue = null;

		if ( children != null )
		{
			int len = children.getLength( );
			for ( int i = 0; i < len; i++ )
			{
				child = children.item( i );
				if ( child.getNodeType( ) == Node.ELEMENT_NODE )
				{
					sName = child.getNodeName( );
					if ( sName.equalsIgnoreCase( sParentElement ) )
					{
						grandchildren = child.getChildNodes( );
						if ( grandchildren != null && grandchildren.getLength( ) > 0 )
						{
							hmDisplayValues.clear( );
							sActualValue = null;
							sReadDisplayValue = null;
							int glen = grandchildren.getLength( );
							for ( int j = 0; j < glen; j++ )
							{
								grandchild = grandchildren.item( j );
								if ( grandchild.getNodeType( ) == Node.ELEMENT_NODE )
								{
									sName = grandchild.getNodeName( );
									if ( sName.equalsIgnoreCase( "actualvalue" ) && (sActualValue == null || sActualValue.length( ) == 0) )
									{
										textElementList = grandchild.getChildNodes( );
										if ( textElementList != null && textElementList.getLength( ) > 0 )
										{
											textElement = textElementList.item( 0 );
											sActualValue = textElement.getNodeValue( );
										}
									}
									else if ( sName.equalsIgnoreCase( "displayvalue" ) )
									{
										sDisplayLanguage = XmlUtil.getNodeAttributeValue( grandchild, "language" );
										sDisplayValue = null;
										sResourcePropertiesFile = null;
										sDisplayNameKey = null;
										
										greatgrandchildren = grandchild.getChildNodes( );
										if ( greatgrandchildren != null && greatgrandchildren.getLength( ) > 0 )
										{
											for ( int k = 0; k < greatgrandchildren.getLength( ); k++ )
											{
												greatgrandchild = greatgrandchildren.item( k );												
												if ( greatgrandchild.getNodeType( ) == Node.ELEMENT_NODE && "resource-properties-file" .equalsIgnoreCase( greatgrandchild.getNodeName( ) ) )
												{
													textElementList = greatgrandchild.getChildNodes( );
													if ( textElementList != null && textElementList.getLength( ) > 0 )
													{
														textElement = textElementList.item( 0 );
														sResourcePropertiesFile = textElement.getNodeValue( );
													}
												} else if ( greatgrandchild.getNodeType( ) == Node.ELEMENT_NODE && "display-name-key".equalsIgnoreCase( greatgrandchild.getNodeName( ) ) ) {
													textElementList = greatgrandchild.getChildNodes( );
													if ( textElementList != null && textElementList.getLength( ) > 0 )
													{
														textElement = textElementList.item( 0 );
														sDisplayNameKey = textElement.getNodeValue( );
													}													
												}
											}
											if ( sDisplayNameKey != null && sDisplayNameKey.length( ) != 0 && sResourcePropertiesFile != null && sResourcePropertiesFile.length( ) != 0 ) {
												sResourcePropertiesFile = sResourcePropertiesFile.substring( 0 , sResourcePropertiesFile.length( ) - EXT_PROPERTIES.length( ) );
												sResourcePropertiesFile = sResourcePropertiesFile.replace( '.', '/' );
												sResourcePropertiesFile = new StringBuffer( ).append( sResourcePropertiesFile ).append( EXT_PROPERTIES ).toString( );
												Properties props = new Properties( );
												InputStream inputStream = null;
												try {
													inputStream = ( configSettingsClass == null ? ( configSettingsClass = classForName( "com.novell.nps.configManager.ConfigSettings" ) ) : configSettingsClass ).getClassLoader().getResource( sResourcePropertiesFile ).openStream( );
												} catch ( Throwable t ) {
													/**Fall back to the classes directory of the web application*/
													String sPath = new StringBuffer( ).append( "SYS:/tomcat/4/webapps/nps/WEB-INF/classes/" ).append( sResourcePropertiesFile ).toString( );
													try {
														inputStream = new FileInputStream( sPath );
													} catch ( FileNotFoundException fnfe ) {
														inputStream = null;
													}
												}
												try {
													/**Only load them if we find them*/
													if ( inputStream != null )
													{
														int iSize = inputStream.available( );
														byte[] ba = new byte[ iSize ];
														inputStream.read( ba, 0, iSize );
														String sTemp = new String( ba, 0, iSize );
														ByteArrayInputStream bais = new ByteArrayInputStream( sTemp.getBytes( ) );
														props.load( bais );
														inputStream.close( );
														sDisplayValue = props.getProperty( sDisplayNameKey );
													}
													else
													{
														Debug.log( DT, 1, new StringBuffer( ).append( "Cannot find resource file " ).append( sResourcePropertiesFile ).toString( ) );
													}
				        						} catch ( Throwable t ) {
			        								Debug.log( DT, 1, new StringBuffer( ).append( "Cannot find resource file " ).append( sResourcePropertiesFile ).toString( ) );
												}
											}
										}
										
										if ( sDisplayValue == null || sDisplayValue.length( ) == 0 ) {
											textElementList = grandchild.getChildNodes( );
											sDisplayValue = null;
											if ( textElementList != null && textElementList.getLength( ) > 0 )
											{
												textElement = textElementList.item( 0 );
												sDisplayValue = textElement.getNodeValue( );
												if ( sDisplayValue != null && sDisplayValue.length( ) != 0 )
												{
													sDisplayValue = XmlUtil.stripWhiteSpace( sDisplayValue );
												}
											}
										}
										if ( sDisplayLanguage != null && sDisplayLanguage.length( ) != 0 && sDisplayValue != null && sDisplayValue.length( ) != 0 )
										{
											hmDisplayValues.put( sDisplayLanguage, sDisplayValue );
										}
										else if ( sDisplayValue != null && sDisplayValue.length( ) != 0 &&  (sDisplayLanguage == null || sDisplayLanguage.length( ) == 0) )
										{
											sReadDisplayValue = sDisplayValue;
										}
									}
								}
							}
							if ( sActualValue == null || sActualValue.length( ) == 0 )
							{
								textElementList = child.getChildNodes( );
								if ( textElementList != null && textElementList.getLength( ) > 0 )
								{
									textElement = textElementList.item( 0 );
									sActualValue = textElement.getNodeValue( );
								}
							}
							if ( sActualValue != null && sActualValue.length( ) != 0 )
							{
								if ( hmDisplayValues.size( ) == 0 )
								{
									if ( sReadDisplayValue != null && sReadDisplayValue.length( ) != 0 )
									{
										tempSV = new SettingValue( sActualValue, sReadDisplayValue );
										vSettingValues.add( tempSV );
									} 
									else
									{	
										tempSV = new SettingValue( sActualValue );
										vSettingValues.add( tempSV );
									}
								}
								else
								{
									tempSV = new SettingValue( sActualValue, ( HashMap )hmDisplayValues.clone( ) );
									vSettingValues.add( tempSV );
								}
								if ( sActualValue != null && sActualValue.startsWith( OBJECT_STRING_START ) ) 
								{
									byte[] ba = GUID.HexStringAsByte( sActualValue );
									if ( ba != null && ba.length != 0 )
									{
										ByteArrayInputStream bais = new ByteArrayInputStream( ba );
										try
										{
											ObjectInputStream ois = new ObjectInputStream( bais );
											ois.setObjectInputFilter( OBJECT_FILTER );
											tempObj = ois.readObject( );
											tempSV.setObjectValue( tempObj );
										}
										catch ( IOException ioe )
										{
											if ( Debug.isLoggable( 3 ) )
											{
												Debug.log( DT, 3, ioe );
											}
											tempObj = null;
											tempSV.setObjectValue( tempObj );
										}
										catch ( ClassNotFoundException cnfe )
										{
											if ( Debug.isLoggable( 3 ) )
											{
												Debug.log( DT, 3, cnfe );
											}
											tempObj = null;
											tempSV.setObjectValue( tempObj );
										}
									}
								}
							}
						}
					}
				}
			}
			return vSettingValues;
		}
		return vSettingValues;
	}


	/**
	 * Goes through all of the settings and removes the ones with with
	 * the value inheritedFromParent = true for each setting.
	 * This method should ONLY be used on a user's rw settings.
	 */
	public void removeParentSettingsFromUserRWSettings( )
	{
		Setting tempSetting = null;
		SettingValue tempSV = null;
		Vector vRemove = new Vector( );

		/**
		 * Iterate through all of the values of this ConfigSettings
		 * and find which ones we should remove from the users rw
		 * config settings.
		 */
		synchronized ( m_hmSettings )
		{
			Collection co = m_hmSettings.values( );
			Iterator iter = co.iterator( );
			while ( iter.hasNext( ) )
			{
				tempSetting = ( Setting )iter.next( );
				Vector vValues = tempSetting.getValues( );
				if ( vValues == null || vValues.isEmpty( ) )
				{
					vRemove.add( tempSetting );
					continue;
				}

				/**
				 * If this setting has a cumulative kind of semantics, then
				 * we will remove only the values inheritedFromParent=true
				 * from the list of values
				 */
				if ( tempSetting.getCumulative( ) )
				{
					/**
					 * Iterate and find which values are inheritedFromParent.
					 * If they are, add them to the vRemoveValues to be 
					 * removed.
					 */
					Enumeration ve = vValues.elements( );
					Vector vRemoveValues = new Vector( );
					while ( ve.hasMoreElements( ) )
					{
						tempSV = ( SettingValue )ve.nextElement( );
						if ( tempSV.getInheritedFromParent( ) )
						{
							vRemoveValues.add( tempSV );
						}
					}
					/**
					 * If there are values to remove, then remove those values...
					 * THEN put the remaining values back on this setting
					 */
					if ( !vRemoveValues.isEmpty( ) )
					{
						vValues.removeAll( vRemoveValues );
						tempSetting.setValues( vValues );
					}
					continue;
				}

				/**
				 * This setting is not cumulative... if it's all inherited, it
				 * should be removed
				 */
				boolean bUserModified = false;
				Enumeration ve = vValues.elements( );
				while ( ve.hasMoreElements( ) )
				{
					tempSV = ( SettingValue )ve.nextElement( );
					if ( tempSV.getInheritedFromParent( ) == false )
					{
						bUserModified = true;
						break;
					}
				}
				if ( !bUserModified )
				{
					vRemove.add( tempSetting );
				}
			}
			if ( !vRemove.isEmpty( ) )
			{
				/**All of the settings that need to be removed, remove them*/
				Enumeration eRem = vRemove.elements( );
				while ( eRem.hasMoreElements( ) )
				{
					tempSetting = ( Setting )eRem.nextElement( );
					removeSetting( tempSetting.getName( ) );
				}
			}
		}
	}


	/**
	 * Set whether or not a Setting with the name
	 * name is overwritable or not.
	 *
	 * @param name - The name of the setting to set 
	 * the overwriteable flag 
	 * @param bOverwriteable - Whether or not there is a flag to
	 * allow overwriting of the value (if it exists already).
	 * 
	 * @see ConfigSettings#setSettingCumulative
	 */

	public void setSettingOverwriteable( String name, boolean bOverwriteable )
	{
		Setting setting = getSingleSettingObject( name );
		if ( setting != null )
		{
			setting.setOverwriteable( bOverwriteable );
		}
	}

	/**
	 * Set whether or not a Setting with the name
	 * name is cumulative or not.
	 *
	 * @param name - The name of the setting to set 
	 * the cumulative flag 
	 * @param bCumulative - Whether or not there is a flag to
	 * allow multiple values to be set.
	 * 
	 * @see ConfigSettings#setSettingOverwriteable
	 */

	public void setSettingCumulative( String name, boolean bCumulative )
	{
		Setting setting = getSingleSettingObject( name );
		if ( setting != null )
		{
			setting.setCumulative( bCumulative );
		}
	}
	static Class configSettingsClass;
	static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
