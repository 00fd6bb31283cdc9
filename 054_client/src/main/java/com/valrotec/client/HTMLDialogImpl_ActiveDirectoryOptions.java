/*
 * Binds the two widgets of an options panel, a checkbox that enables Active Directory and a
 * context field, to the framework settings "authsource ldap dsplatform" and "authsource ldap
 * activedircontext". initialize must run before the other methods: it finds both widgets by label
 * and attaches EnableListener, which turns the context field off while the checkbox is clear.
 * readSettings loads both values in one batch. saveSettings writes back only the widgets whose
 * data changed. uninitialize drops the references after the base teardown.
 */
package com.valrotec.client;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLDialogImpl_ActiveDirectoryOptions extends HTMLPanelImpl implements BaseConstants
{
	/**
	 * Labels that getWidget uses to find the two widgets.
	 */
	private static final String ENABLE_ACTIVE_DIRECTORY = "ENABLE ACTIVE DIRECTORY";
	private static final String ACTIVE_DIRECTORY_CONTEXT = "ACTIVE DIRECTORY CONTEXT";

	private HTMLWidgetContainer enableActiveDirectory = null;
	private HTMLWidgetContainer activeDirectoryContext = null;

	private EnableListener listener = null;

	public HTMLDialogImpl_ActiveDirectoryOptions()
	{
		super();
	}

	public int initialize()
	{
		DEBUG.snoop( "initialize" );

		enableActiveDirectory = (HTMLWidgetContainer) getWidget( ENABLE_ACTIVE_DIRECTORY );
		activeDirectoryContext = (HTMLWidgetContainer) getWidget( ACTIVE_DIRECTORY_CONTEXT );

		((Component) enableActiveDirectory).repaint();
		((Component) activeDirectoryContext).repaint();

		listener = new EnableListener();
		((NACheckbox) enableActiveDirectory.getComponent()).addItemListener( listener );

		return( super.initialize() );
	}

	public int uninitialize( int uninitState )
	{
		int iRet = super.uninitialize( uninitState );
		
		enableActiveDirectory = null;
		activeDirectoryContext = null;
		listener = null;	

		return( iRet );
	}

	public int saveSettings()
	{
		if( enableActiveDirectory.isDataModified() )
		{
			TAPValue data = enableActiveDirectory.getData();
			
			DEBUG.snoop( "enable active directory changed: " + data.getbooleanValue( false ) );
			// The checkbox maps to the platform value "activedir" when set and "edir" when clear.
			if( data.getbooleanValue( false ) )
				m_fmwk.set( new TAPNamedValue( "authsource ldap dsplatform", "activedir", 1 ) );
			else
				m_fmwk.set( new TAPNamedValue( "authsource ldap dsplatform", "edir", 1 ) );
		}
		
		DEBUG.snoop( "activeDirectoryContext= " + activeDirectoryContext );
		if( activeDirectoryContext.isDataModified() )
		{
			TAPValue data = activeDirectoryContext.getData();
			
			DEBUG.snoop( "active directory context changed: " + activeDirectoryContext.getStringData() );
			m_fmwk.set( new TAPNamedValue( "authsource ldap activedircontext", data.getStringValue(), 1 ) );
		}

		return( super.saveSettings() );
	}

	public int readSettings()
	{
		TAPNamedValue[] vals = new TAPNamedValue[ 2 ];

		vals[ 0 ] = new TAPNamedValue( "authsource ldap dsplatform" );
		vals[ 1 ] = new TAPNamedValue( "authsource ldap activedircontext" );
		
		// Both settings are fetched in one call; rets[i][0] is the first result for vals[i].
		TAPReturnValue[][] rets = m_fmwk.get( vals );

		if( rets[ 0 ][ 0 ].isSuccess() ) 
		{
			DEBUG.snoop( "enable active directory: " + rets[ 0 ][ 0 ] );
			// Any platform value other than "activedir" shows as an unchecked box. A failed read
			// leaves the checkbox as it was.
			if( ((TAPValue) rets[ 0 ][ 0 ]).getStringValue().equals( "activedir" ) )
				enableActiveDirectory.setOriginalData( new TAPReturnValue( "authsource ldap dsplatform", true ) );
			else
				enableActiveDirectory.setOriginalData( new TAPReturnValue( "authsource ldap dsplatform", false ) );
		}

		if( rets[ 1 ][ 0 ].isSuccess() )
		{
			DEBUG.snoop( "active directory search context: " + rets[ 1 ][ 0 ] );
			activeDirectoryContext.setOriginalData( new TAPValue( rets[ 1 ][ 0 ] ) );
		}

		// Reads the checkbox after the original data is loaded, so the field's enabled state
		// matches what was just read.
		activeDirectoryContext.setEnabled( ((NACheckbox) enableActiveDirectory.getComponent()).getState() );

		return( super.readSettings() );
	}
	
	public class EnableListener implements ItemListener
	{
		/**
		 * Enables or disables the context field when the checkbox state changes.
		 */
		public void itemStateChanged( ItemEvent e )
		{
			int state = e.getStateChange();
			boolean bEnable = ( state == ItemEvent.SELECTED );
			NACheckbox src = (NACheckbox) e.getSource(); 
			DEBUG.snoop( "Source: " + src + ", State: " + state );
			DEBUG.snoop( "bEnable: " + String.valueOf( bEnable ) );

			// Only events from the enable checkbox affect the context field.
			if( src == (NACheckbox)enableActiveDirectory.getComponent() )
			{								
				// disable/enable settings
				activeDirectoryContext.setEnabled( bEnable ); 
				
				// clear the context when disabled
				if( !bEnable )
				{
					activeDirectoryContext.setOriginalData( new TAPReturnValue( "authsource ldap activedircontext", "" ) );
				}
			}// if
		}
	}
}
