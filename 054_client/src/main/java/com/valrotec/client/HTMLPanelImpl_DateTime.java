package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//--------------------------------------------------------------------------
/** Class to handle date and time settings
 *
 */
public class HTMLPanelImpl_DateTime extends HTMLPanelImpl
	implements BaseConstants
	{

	// local static constants
	private static final String 	MODESYNCH ="TIME MODE SYNCHRONIZE";
	private static final String 	SERVERS ="TIME SYNCHRONIZE SERVERS";
	private static final String 	MODEMANUAL ="TIME MODE MANUAL";
	private static final int SERVER_COL =0;
	private static final int TYPE_COL =1;
		
	/**
	 * Looked up by widget name in initialize; every method below assumes initialize ran first, or
	 * these stay null.
	 */
	HTMLWidgetContainer m_ModeSync=null;
	HTMLWidgetContainer m_Servers=null;
	HTMLWidgetContainer m_ModeManual=null;

	CheckboxGroup m_cbGroupMode =null;
	CheckboxGroup m_cbGroupSyncMode =null;

	NACheckbox m_cbModeSync =null;
	NATable m_tServers =null;
	NACheckbox m_cbModeManual =null;
	Checkbox_ItemListener m_cbListener;
	//
	public int initialize()
		{
			m_ModeSync = (HTMLWidgetContainer) getWidget(MODESYNCH);
			m_Servers = (HTMLWidgetContainer) getWidget(SERVERS);
			m_ModeManual = (HTMLWidgetContainer) getWidget(MODEMANUAL);
			
			m_cbModeSync = (NACheckbox) m_ModeSync.getComponent();
			m_cbModeManual = (NACheckbox) m_ModeManual.getComponent();
			m_tServers = (NATable) m_Servers.getComponent();

			// Putting both checkboxes in one group makes sync and manual mutually exclusive, so
			// only one mode can be on.
			m_cbGroupMode = new CheckboxGroup();
			
			m_cbModeSync.setCheckboxGroup( m_cbGroupMode);			
			m_cbModeManual.setCheckboxGroup( m_cbGroupMode);			

			m_cbListener = new Checkbox_ItemListener();
		
			((Checkbox) m_cbModeSync).addItemListener(m_cbListener);
			((Checkbox) m_cbModeManual).addItemListener(m_cbListener);
					
			return super.initialize();
		}
	//

	public int saveSettings()
		{
			//	synchronize / unsynchronized
			if(null != m_fmwk)
				{
					String strMode;
					
					// The mode is written if either radio changed, since selecting one always
					// clears the other; the written value comes from the sync box alone.
					if (m_ModeSync.isDataModified() || 
						m_ModeManual.isDataModified())
						{
							strMode = (m_ModeSync.getData().getbooleanValue(true) )?
								"synchronize" : "manual";
							m_fmwk.set(new TAPNamedValue("time mode", strMode));
						}
					
					if ( m_Servers.isDataModified()) 
						{									
							
							String bufServer, bufType;
							int i,nRows = m_Servers.getRowCount();
							
							// The whole server list is cleared and rewritten from the table rows;
							// blank rows are skipped, so an empty table leaves no servers stored.
							m_fmwk.clear("time synchronize server");
							for(i=0; i<nRows; i++)
								{
									// Every server is stored with the "!NTP" suffix, whatever type
									// it was read with; TYPE_COL is never read or written.
									bufType = "!NTP";
									bufServer = m_Servers.getItemStringData(i,SERVER_COL);
									if(null != bufServer && bufServer.length() > 0)
										m_fmwk.add(new TAPNamedValue("time synchronize server", bufServer+bufType));
								}
						}
				}
			return super.saveSettings();	
		}
	//

	public int readSettings()
		{
			//	m_timeMode
			if(null != m_fmwk)
				{
					TAPReturnValue[] rgtrv = m_fmwk.get("time mode");
					// Only element 0 is checked; when it fails the checkboxes keep whatever
					// original data they had.
					if(rgtrv[0].isSuccess())
						{
							boolean qSync = "synchronize".equals(((TAPValue) rgtrv[0]).getStringValue());
							m_ModeSync.setOriginalData (new TAPValue(qSync));
							m_ModeManual.setOriginalData (new TAPValue(!qSync));
						}
					rgtrv = m_fmwk.get("time synchronize server");
					if(rgtrv[0].isSuccess() && !rgtrv[0].isEmpty())
						{
							String buffer;
							int i;
							// One table row is added per returned value, and row i gets value i,
							// so the table must start empty for rows and values to line up.
							for(i=0;i<rgtrv.length; i++)
								{
									m_Servers.addRow();
									buffer = ((TAPValue) rgtrv[i]).getStringValue();
									// The type suffix "!NTP" or "!Netware" is stripped for
									// display; saving appends "!NTP", so a Netware entry comes
									// back as NTP once the list is saved.
									if(buffer.endsWith("!NTP"))
										buffer= buffer.substring(0, buffer.length() -"!NTP".length()).trim();
									else
										if(buffer.endsWith("!Netware"))
											buffer= buffer.substring(0, buffer.length() -"!Netware".length()).trim();

									m_Servers.setOriginalItemData(i,SERVER_COL,new TAPValue( buffer));
										
								}
						}
				}
				
			// Simulate an itemStateChanged event
			m_cbListener.itemStateChanged(null);

			return super.readSettings();
		}

	//	itemStateChange
	public class Checkbox_ItemListener
		implements	ItemListener
		{
			/**
			 * Called with null from readSettings, so e must never be read here. The server table
			 * is enabled only while sync mode is on.
			 */
			public void itemStateChanged(ItemEvent e)
				{
					boolean qSync = ((Checkbox) m_cbModeSync).getState();
		
					m_tServers.setEnabled(qSync);
				}
		}
	//	
   public int	validateState()
   	{
		Checkbox cb = (Checkbox) m_cbModeSync;
		// if synchronized mode is on and servers list is empty
		if (cb.getState() && m_tServers.getRowCount() < 1) 
			return -200037;		
		return super.validateState();
   	 }
	//

	public String	queryStatusResponse(int iStatus)
		{
			// Only negative codes produce a message; zero and positive codes return null.
			if(0 > iStatus)
				{
					Object[] rgo = null;
					String strTitle = "";
					String strText = "";
					String strButton = "";
					
					switch (iStatus) 
						{
							case -200037:
							// no time server 
								strTitle = ":notimeserver";
								strText = "";
								strButton += BaseCommonMethods.buttonString(11);
								break;
							
							default:
								strTitle = ":alert;";
								strText += "Unknown Add Address Error";
								break;
						}		
					return (strTitle + strText + strButton);
				}		
			else 
				return(null);
		}	
	//

	/**
		This function returns the return status for the server request made
		earlier. This function can be over-ridden in a derived class to
		carry out action appropriate to the return status. This function
		will also be called by the Framework whenever it receives a
		success with empty return status.

		@param iStatus integer status returned by the server for the request
		made for data by the HTML Panel implementation object.
		@return none
	*/
	public void returnStatusResponse(int iStatus)
		{
		}
	//	

	//	 end class HTMLPanelImpl_DateTime

	}
