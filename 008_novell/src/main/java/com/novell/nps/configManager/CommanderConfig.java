/*
 * Holds a unique ID, a commander ID and a settings object for one commander. copy builds a new
 * instance with the unique ID and the same settings object rather than a copy of it, leaving the
 * commander ID null.
 */
package com.novell.nps.configManager;

import java.io.Serializable;

public class CommanderConfig implements Cloneable, Serializable
{
	/*
	 * Accessors and mutators
	 */
	public String getUniqueID()
	{
		return( m_sUniqueID );
	}
	public void setUniqueID( String sUniqueID )
	{
		m_sUniqueID = sUniqueID;
	}

	public String getCommanderID()
	{
		return( m_sCommanderID );
	}
	public void setCommanderID( String sCommanderID )
	{
		m_sCommanderID = sCommanderID;
	}

	public ConfigData getSettings()
	{
		return( m_settings );
	}
	public void setSettings( ConfigData settings )
	{
		m_settings = settings;
	}

	public CommanderConfig copy()
	{
		CommanderConfig newConfig = new CommanderConfig();
		if ( m_sUniqueID != null )
		{
			newConfig.setUniqueID( m_sUniqueID );
		}
		newConfig.setSettings( m_settings );
		return( newConfig );
	}
	
	/**
	 * This never throws, because it calls copy instead of super.clone.
	 */
	protected Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	protected String m_sUniqueID = null;
	protected String m_sCommanderID = null;
	protected ConfigData m_settings = null;
}
