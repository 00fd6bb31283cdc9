/*
 * Binds the Backup panel's three checkboxes to the boolean framework settings "backup enable",
 * "backup hosts enable" and "backup slp enable". initialize fetches the checkboxes and attaches a
 * listener to the backup enable box. readSettings loads the stored states and saveSettings writes
 * back the modified ones. The hosts and SLP boxes are enabled only while backup enable is on, and
 * validateState rejects backup on with both of them off; queryStatusResponse turns that code into
 * a prompt.
 */
package com.valrotec.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Implements the "Backup" panel.
 *
 */
public class HTMLPanelImpl_Backup extends HTMLPanelImpl implements BaseConstants
{
	NACheckbox cbEnable = null;
	NACheckbox hostsEnable = null;
	NACheckbox slpEnable = null;
	private final static String ENABLE_BACKUP = "ENABLE BACKUP";
	private final static String ENABLE_HOSTS = "ENABLE HOSTS";
	private final static String ENABLE_SLP = "ENABLE SLP";
	private final static String BACKUP_ADDRESS = "BACKUP ADDRESS";

	Checkbox_ItemListener listener = null;

	public int initialize()
	{
		cbEnable = (NACheckbox) getWidget( ENABLE_BACKUP ).getComponent();
		hostsEnable = (NACheckbox) getWidget( ENABLE_HOSTS ).getComponent();
		slpEnable = (NACheckbox) getWidget( ENABLE_SLP ).getComponent();

		listener = new Checkbox_ItemListener();
		// Only the backup enable box gets the listener, and it drives the enabled state of the
		// other two.
		cbEnable.addItemListener( listener );

		return super.initialize();
	}

	public int uninitialize( int iStatus )
	{
		int iRC = super.uninitialize( iStatus );

		// The listener is detached while cbEnable is still set; the checkbox references are
		// cleared only afterwards.
		if ( null != listener )
		{
			cbEnable.removeItemListener( listener );
			listener = null;
		}

		cbEnable = null;
		hostsEnable = null;
		slpEnable = null;
		return iRC;
	}

	public int saveSettings()
	{
		// Do the backup enable checkbox
		if( cbEnable.isDataModified() )
		{
			boolean b = cbEnable.getState();
			m_fmwk.set( new TAPNamedValue( "backup enable", b, 1 ) );
		}

		if( hostsEnable.isDataModified() )
		{
			boolean b = hostsEnable.getState();
			m_fmwk.set( new TAPNamedValue( "backup hosts enable", b, 1 ) );
		}

		if( slpEnable.isDataModified() )
		{
			boolean b = slpEnable.getState();
			m_fmwk.set( new TAPNamedValue( "backup slp enable", b, 1 ) );
		}

		int iRC = super.saveSettings();
		return iRC;
	}

	public int readSettings()
	{
		TAPNamedValue tnvItems[] =
			{
				new TAPNamedValue( "backup enable" ),
				new TAPNamedValue( "backup hosts enable" ),
				new TAPNamedValue( "backup slp enable" ) };
		TAPReturnValue trvResults[][] = m_fmwk.get( tnvItems );

		// The enable value is applied first because bState below reads the checkbox right after
		// it; if the read failed, the box keeps whatever state it already had.
		if( trvResults[0][0].isSuccess() )
		{
			cbEnable.setOriginalData( trvResults[0][0] );
		}

		// Save state of checkbox for later
		boolean bState = cbEnable.getState();


		if( trvResults[1][0].isSuccess() )
		{
			hostsEnable.setOriginalData( trvResults[1][0] );
		}

		if( trvResults[2][0].isSuccess() )
		{
			slpEnable.setOriginalData( trvResults[2][0] );
		}

		// Disable the hosts and SLP checkboxes if the backup enable
		// checkbox is not on.
		hostsEnable.setEnabled( bState );
		slpEnable.setEnabled( bState );


		int iRC = super.readSettings();

		return iRC;
		}

	public int validateState()
	 	{
		// Example: backup on with hosts and SLP both off returns -200038 without calling
		// super.validateState; every other combination falls through to the base check.
		if( cbEnable.getState()
			&& (!hostsEnable.getState() && !slpEnable.getState()) )
			return -200038;

		 int iRC = super.validateState();
		 return iRC;
	 	}

	public String queryStatusResponse( int status )
	{
		  String sResponse = null;

		  // Both listed codes give ":okcancel;" followed by the text BaseCommonMethods.getString
		  // returns for that code; other negative codes get a generic alert, and zero or positive
		  // codes return null.
		  switch ( status )
		  {
			case -200040:
			case -200038:
				sResponse = ":okcancel;" + BaseCommonMethods.getString( status );
				break;




			default:
		   if ( status < 0 )
			   sResponse = ":alert;Unknown Backup Error";
			break;
		  }

		  return sResponse;
	}

	public void returnStatusResponse( int status )
	{}

	public class Checkbox_ItemListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			int state = e.getStateChange();
			boolean bEnable = (state == ItemEvent.SELECTED);
			NACheckbox source = (NACheckbox) e.getSource();
			// Selecting the backup box enables hosts and SLP and deselecting it disables them; the
			// identity check ignores events from any other source.
			if(source == cbEnable)
			{
				hostsEnable.setEnabled( bEnable );
				slpEnable.setEnabled( bEnable );
			}
		}
	}
}
