/*
 * Binds the HTTPS protocol port to one field. readSettings loads the port of the "protocol https"
 * object from m_fmwk. saveSettings sets an edited port on that object and sends a clone back only
 * when the object is dirty.
 */
package com.valrotec.client;

public class HTMLDialogImpl_ProtocolHTTPS extends HTMLPanelImpl implements BaseConstants
{
	// protocol https dialog
	private static final String CTRL_PORT        = "HTTPS DLG PORT";

	private Protocol_HTTPS          m_pb          = null;
	private HTMLWidgetContainer    m_HTTPSPort      = null;


	public int initialize()
	{
   	m_HTTPSPort = getWidget( CTRL_PORT );

		return super.initialize();
	}

	public int uninitialize( int uninit_mode )
	{
		int rc = super.uninitialize( uninit_mode );

		m_HTTPSPort    = null;
		m_pb          = null;

		return rc;
	}

	public int readSettings()
	{
		// get protocol https
		TAPReturnValue aMsgs[] = m_fmwk.get( "protocol https" );
		// If this first result fails, m_pb keeps whatever an earlier read stored.
		if( aMsgs[ 0 ].isSuccess() )
		{
			m_pb = (Protocol_HTTPS)((TAPValue)aMsgs[ 0 ]).getValue();
			if( null != m_pb )
				// set HTTPS Port
				m_HTTPSPort.setOriginalData( new TAPValue( ((Protocol_Base)m_pb).getPort() ) );
		}

		return super.readSettings();
	}

	public int saveSettings()
	{
		// The value 443, the standard HTTPS port, is the argument given to getintValue here.
		if( null != m_pb && m_HTTPSPort.isDataModified() )
			((Protocol_Base)m_pb).setPort( m_HTTPSPort.getData().getintValue( 443 ) );

		// Clearing the flag first means a second save with no edits sends nothing.
		if( null != m_pb && ((Protocol_Base)m_pb ).isDirty() )
		{
			// set dirty flag false
			((Protocol_Base)m_pb ).clearDirty();

			// protocol https
			m_fmwk.set( new TAPNamedValue( "protocol https", m_pb.clone() ) );
		}

		return super.saveSettings();
	}

}
