/*
 * Pairs a User-Agent pattern with the interface name it selects, plus an XSL flag that is set only
 * when the third constructor argument is "true" in any letter case.
 */
package com.novell.emframe.fw.servlet;

public class UserAgent
{
	private String m_sId = null;
	private String m_sInterface = null;
	private boolean m_bXsl = false;

	/**
	 * Constructor
	 */
	UserAgent( String sId, String sInterface, String sXsl )
	{
		m_sId = sId;
		m_sInterface = sInterface;
		if ( sXsl != null && sXsl.equalsIgnoreCase( "true" ) )
		{
			m_bXsl = true;
		}
	}

	/**
	 * The identifier
	 */
	public String getId()
	{
		return m_sId;
	}

	public boolean isXslEnabled()
	{
		return m_bXsl;
	}

	public String getInterface()
	{
		return m_sInterface;
	}
}
