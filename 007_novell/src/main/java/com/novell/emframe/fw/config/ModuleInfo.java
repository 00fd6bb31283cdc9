/*
 * Holds one module's data: the manifest values (ID, version, title, description, version bounds,
 * supported OS list), which ModUtils fills partly by writing the package-private fields directly.
 * It also records where the module came from (URL and its type, file name, and whether it is from
 * a local package directory or a download list), plus its group, selection state and a stored
 * exception. Descriptions can also be kept per language, and those override the manifest text.
 */
package com.novell.emframe.fw.config;

import java.util.HashMap;

public class ModuleInfo
{
	public final static int MG_NPM = 0;
	public final static int MG_ZIP = 1;
	public final static int MG_TARGZ = 2;
	public final static int MG_TAR = 3;

	/**
	 * The default list that isSupportedOSType uses when the module sets no Supported-OS value.
	 */
	public final static String SUPPORTED_OSES = "LinuxServer, LinuxWorkstation, NetWareServer, WindowsServer, WindowsWorkstation";

	/**
	 * Package-private so ModUtils can assign it while parsing. It starts empty, so length checks
	 * on it are safe before any parse.
	 */
	String m_sModuleID = "";

	String m_sModuleVersion = "";
	
	String m_sTitle = "";
	String m_sDescription = "";
	private String m_minRequiredVersion = "";
	private String m_maxRequiredVersion = "";
	private String m_sSupportedOSTypes = "";

	/**
	 * Maps a language code to a description. It is created on the first setDescription call, so
	 * null means no per-language text was ever set.
	 */
	private HashMap m_descriptions;
	private String m_url;
	private int m_urlType;
	private String m_filename;
	private boolean m_bIsLocal = true;
	private Throwable m_tException;
	private String m_group = "all";
	private boolean m_bSelected = false;

	public ModuleInfo()
	{
	}

	public String getModuleVersion()
	{
		return m_sModuleVersion;
	}

	public void setModuleVersion( String a_sModuleVersion )
	{
		m_sModuleVersion = a_sModuleVersion;
	}

	public String getModuleID()
	{
		return m_sModuleID;
	}

	public void setModuleID( String a_sModuleID )
	{
		m_sModuleID = a_sModuleID;
	}

	public String getModuleTitle()
	{
		return m_sTitle;
	}

	public void setModuleTitle( String a_sTitle )
	{
		m_sTitle = a_sTitle;
	}

	/**
	 * Returns the 'en' entry of the per-language map when it is non-empty, and otherwise the
	 * description read from the manifest.
	 */
	public String getModuleDescription()
	{
		String descr = getDescription( "en" );
		if ( descr.length() > 0 )
			return descr;
		return m_sDescription; // description read from the manifest
	}

	public String getUrl()
	{
		return m_url;
	}

	/**
	 * Sets the URL and its type together in one call.
	 */
	public void setUrl(String m_url, int a_urlType)
	{
		this.m_url = m_url;
		m_urlType = a_urlType;
	}

	public int getUrlType()
	{
		return m_urlType;
	}

	public void setUrlType(int m_urlType)
	{
		this.m_urlType = m_urlType;
	}

	public String getMinRequiredVersion()
	{
		return m_minRequiredVersion;
	}

	public void setMinRequiredVersion( String a_sMinRequiredVersion )
	{
		m_minRequiredVersion = a_sMinRequiredVersion;
	}

	public String getMaxRequiredVersion()
	{
		return m_maxRequiredVersion;
	}

	public void setMaxRequiredVersion( String a_sMaxRequiredVersion )
	{
		m_maxRequiredVersion = a_sMaxRequiredVersion;
	}

	/**
	 * Null or empty input is ignored, so an earlier non-empty list stays in place.
	 */
	public void setSupportedOSTypes( String a_sSupportedOSTypes )
	{
		if ( null != a_sSupportedOSTypes && a_sSupportedOSTypes.length() > 0 )
		{
			m_sSupportedOSTypes = a_sSupportedOSTypes;
		}
	}

	public String getSupportedOSTypes()
	{
		return m_sSupportedOSTypes;
	}

	/**
	 * Case-insensitive substring test against the module's own list, or against SUPPORTED_OSES
	 * when that list is empty. For example, 'windowsserver' is found in the default list, but
	 * 'NetWareWorkstation' is not.
	 */
	public boolean isSupportedOSType( String a_strOSToCheck )
	{
		boolean retVal = true;

		if ( null != m_sSupportedOSTypes && m_sSupportedOSTypes.length() > 0 )
		{
			if ( m_sSupportedOSTypes.toLowerCase().indexOf( a_strOSToCheck.toLowerCase() ) == -1 )
			{
				retVal = false;
			}
		}
		else
		{
			if ( SUPPORTED_OSES.toLowerCase().indexOf( a_strOSToCheck.toLowerCase() ) == -1 )
			{
				retVal = false;
			}
		}

		return retVal;
	}

	public String getFilename()
	{
		return m_filename;
	}

	public void setFilename(String m_filename)
	{
		this.m_filename = m_filename;
	}

	public boolean isLocal()
	{
		return m_bIsLocal;
	}

	public void setIsLocal( boolean a_IsLocal )
	{
		m_bIsLocal = a_IsLocal;
	}

	/**
	 * Looks up a_language, falls back to 'en', and then to an empty string, so it never returns
	 * null.
	 */
	public String getDescription( String a_language )
	{
		if ( m_descriptions == null )
			return "";
		String descr = (String) m_descriptions.get( a_language );
		if ( descr == null )
			descr = (String) m_descriptions.get( "en" );
		if ( descr == null )
			descr = "";
		return descr;
	}

	public void setDescription( String descr, String language )
	{
		if ( m_descriptions == null )
			m_descriptions = new HashMap();
		m_descriptions.put( language, descr );
	}

	public void setGroup( String a_group )
	{
		m_group = a_group;
	}

	public String getGroup()
	{
		return m_group;
	}

	public void setSelected( boolean a_selected )
	{
		m_bSelected = a_selected;
  }

	public boolean isSelected()
	{
		return m_bSelected;
	}

	public Throwable getException()
	{
		return m_tException;
	}

	public void setException(Throwable a_tException)
	{
		this.m_tException = a_tException;
	}

}
