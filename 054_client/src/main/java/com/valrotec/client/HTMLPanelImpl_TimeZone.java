package com.valrotec.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;

/**
<b>HTMLPanelImpl_TimeZone:</b>
<p>
**/
public class HTMLPanelImpl_TimeZone extends HTMLPanelImpl implements BaseConstants
{

	// -------------------------------------------------------------------------
	// Constants
	// -------------------------------------------------------------------------

	private static final String TIMEZONE = "ENVIRONMENT TIMEZONE TIME ZONE";
	private static final String DST = "ENVIRONMENT TIMEZONE DST ENABLE";
	static final String TIMEZONE_INI_FILE = "TimeZone.ini";
	static final String TIMEZONE_INI_FILE_SECTION_PREFACE = "zone";
	static final String TIMEZONE_INI_FILE_DSDEFINED_VALUE = "dsdefined";
	// -------------------------------------------------------------------------
	// Instance Variables
	// -------------------------------------------------------------------------

	HTMLWidgetContainer
		m_TimeZone = null,
		m_DSTEnable = null;

	LocalItemListener m_localItemListener = null;

	// -------------------------------------------------------------------------
	// Initialization
	// -------------------------------------------------------------------------

	/**
	* Fetches the time zone widgets and registers the time zone listener.
	* <p>
	*
	* @return TAP return code indicating success or failure.
	*/
	public int initialize()
	{
		m_TimeZone = getWidget(TIMEZONE);
		m_DSTEnable = getWidget(DST);

		((NATimeZone) (Object) m_TimeZone.getComponent()).addItemListener(
			m_localItemListener = new LocalItemListener());
			
		return super.initialize();
	}
	
	/**
	 * Clean up references so garbage collection is easier on memory
	 * to be reclaimed later.
 	 * <p>
	 *
	 * @param iExitValue    exit mode indicator
	 *
	 */ 
	public int uninitialize(int iExitValue)
	{
		// continue un-initializing
		int result = super.uninitialize(iExitValue);

		// remove all listeners
		if( null != m_localItemListener && null != m_TimeZone)
			((NATimeZone) (Object) m_TimeZone.getComponent()).removeItemListener(m_localItemListener);

		// remove references
		m_localItemListener = null;
		m_TimeZone = null;
		m_DSTEnable = null;
		
		// return result from super
		return result;
	}

	// -------------------------------------------------------------------------
	// Data Access Methods
	// -------------------------------------------------------------------------

	/**
	* This method saves the contents of all the individual data widgets to the
	* parent.
	* <p>
	*
	* @return iResult        result of the save
	*/
	public int saveSettings()
	{
		if ( m_TimeZone.isDataModified() )
		{
			TAPValue data = m_TimeZone.getData();
			// A null selection is saved as an empty string instead of null.
			m_fmwk.set(new TAPNamedValue("timezone zone",((null==data)?"":data)));
		}
		if ( m_DSTEnable.isDataModified() )
		{
			TAPValue data = m_DSTEnable.getData();
			m_fmwk.set(new TAPNamedValue("timezone dst enable",((null==data)?"":data)));
		}
		// continue with the save in the parent
		return super.saveSettings();
	}

	/**
	* This method reads the contents into all the individual data widgets from
	* the parent.
	* <p>
	*
	* @return iResult        result of the read
	*/
	public int readSettings()
	{
		// get the result
		TAPReturnValue[] zone = m_fmwk.get("timezone zone");

		// did we find a time zone?
		if (zone[0].isSuccess())
			m_TimeZone.setOriginalData(zone[0]);

		// get & set the time option
		TAPReturnValue[] dst = m_fmwk.get("timezone dst enable");

		// did we find dst data
		if (dst[0].getStatus() == 1)
		{
			// set the data
			m_DSTEnable.setOriginalData(dst[0]);
		}

		// continue with the read in parent
		return super.readSettings();
	}
		
	// -----------------------------------------------------------------------
	//
	// INNER CLASSES
	//
	// -----------------------------------------------------------------------

	/**
	* <b>LocalItemListener:</b>
	*
	* Responds to selections from the time zone pull down content and enables or
	* disables the Daylight Savings Time check box accordingly.
	*
	**/
	private class LocalItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			boolean DSTEnable = false;

			if( null != event.getItem())
			{
				// not a null item

				if("0".equals(event.getItem().toString()))
				{
					// custom selection

					TAPReturnValue[] tvdstEnable = m_fmwk.get("timezone custom dst defined");

					if (tvdstEnable[0].isSuccess())
					{
						DSTEnable = ((TAPValue)tvdstEnable[0]).getbooleanValue(false);
					}
				}
				else
				{
					// regular selection

					try
					{
						// fetch the definition from the TimeZone.ini
						DSTEnable = readTimeZoneDstDefined(Integer.parseInt(event.getItem().toString()));
					}
					catch(NumberFormatException e)
					{}
				}
			}

			// set the dst
			m_DSTEnable.setEnabled(DSTEnable);
			// The repaint is forced so the enable change shows at once.
			m_DSTEnable.getComponent().repaint();
		}
	}

	boolean readTimeZoneDstDefined(int zone)
	{
		IniFileSettingsAccess timeZoneIni;
		try {
			// The ini file is opened again on every call; if it cannot be read, DST counts as not
			// defined.
			timeZoneIni = new IniFileSettingsAccess(null, BaseCommonMethods.getResourceAsStream(TIMEZONE_INI_FILE));
		} catch (IOException e) {
			return false;
		}

		// The zero check comes after the file is opened, so zone 0 still pays for reading the ini
		// file.
		if(0== zone)
		{
			// this is custom, so treat it as no DST definition as the user must set that value
			return false;
		}
		
		// Sections are named by the prefix followed by the zone number, e.g. zone 5 looks up
		// section "zone5".
		String thisSectionName = TIMEZONE_INI_FILE_SECTION_PREFACE+zone;
	
		// check for section
		if (null != timeZoneIni.getSection(thisSectionName))
		{
			// read the DST defined flag of this zone
			String dStr = timeZoneIni.get(thisSectionName, TIMEZONE_INI_FILE_DSDEFINED_VALUE);
	
			// convert to boolean
			return(TAPValue.getboolean(dStr, false));
		}
	
		// unknown
		return false;
	}
}
