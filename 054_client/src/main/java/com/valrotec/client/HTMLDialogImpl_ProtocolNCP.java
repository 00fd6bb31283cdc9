/*
 * Edits the NCP computer name of the "protocol ncp" object. readSettings loads it into one text
 * widget, and validateState rejects names shorter than two characters with code -200039.
 * saveSettings stores an edited name and sends a clone to m_fmwk when the object is dirty.
 * queryStatusResponse turns the rejection code into a message string, and returnStatusResponse
 * puts focus back on the name field.
 */
package com.valrotec.client;

public class HTMLDialogImpl_ProtocolNCP extends HTMLPanelImpl implements BaseConstants
{
	private static final String CTRL_NAME         = "NCP DLG COMPUTER NAME";
	private static final String CTRL_AUTHSOURCE = "NCP DLG AUTHENTICATION SOURCE";

	private Protocol_NCP          m_pb          = null;
	private HTMLWidgetContainer   m_awsPublishName = null;


	public int initialize()
	{
   	m_awsPublishName = getWidget( CTRL_NAME );

		return super.initialize();
	}

	public int uninitialize( int uninit_mode )
	{
		int rc = super.uninitialize( uninit_mode );

		m_awsPublishName = null;
		m_pb             = null;

		return rc;
	}

	public int readSettings()
	{
		// get protocol ncp
		TAPReturnValue aMsgs[] = m_fmwk.get( "protocol ncp" );

		// Only status 1 stores the result; otherwise m_pb keeps what the previous read left, which
		// may still be null.
		if( 1 == aMsgs[ 0 ].getStatus() )
			m_pb = (Protocol_NCP)((TAPValue)aMsgs[ 0 ]).getValue();

		if( null != m_pb )
			m_awsPublishName.setOriginalData( new TAPValue( m_pb.getNCPName() ) );

		return super.readSettings();
	}

	public int saveSettings()
	{
		if( null != m_pb && m_awsPublishName.isDataModified() )
			m_pb.setNCPName(   m_awsPublishName.getStringData() );

		if( null != m_pb && ((Protocol_Base)m_pb).isDirty() )
		{
			// set dirty flag false
			((Protocol_Base)m_pb).clearDirty();
			m_fmwk.set( new TAPNamedValue( "protocol ncp", m_pb.clone() ) );
		}

		return super.saveSettings();
	}

	/**
	 * Validate the NCP protocol.  The server name must be at least 2 characters long.
	 */
	public int validateState()
	{
		String sPub = m_awsPublishName.getStringData();

		// A null or one-character name fails: "A" gives -200039, while "AB" goes on to the base
		// class check.
		if( null != sPub && sPub.length() >= 2 )
		{
			return super.validateState();
		}
		else
			return -200039;
	}

	// override to display specific details for NCP errors
	public String queryStatusResponse( int ids )
	{
		String sReturn = null;

		switch( ids )
		{
			// The 2 appended to the message key matches the minimum length tested in
			// validateState; any other id returns null.
			case -200039:
				sReturn = ":ncpservernametoosmall;"+ Integer.toString( 2 ) + BaseCommonMethods.buttonString( 11 );
			break;
		}

		return sReturn;
	}

	// override to return focus to the server name
	public void returnStatusResponse( int ids )
	{
		m_awsPublishName.requestFocus();
	}

}
