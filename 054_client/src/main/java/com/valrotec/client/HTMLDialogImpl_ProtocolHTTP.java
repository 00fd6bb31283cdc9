/*
 * Binds the HTTP protocol settings to a port field and a two-column MIME type table. initialize
 * looks up both widgets by control name. readSettings fetches the "protocol http" object from
 * m_fmwk and loads its port and MIME types into them. saveSettings writes edits back into that
 * same object and sends a clone to m_fmwk only when the object reports itself dirty. Because m_pb
 * is shared between read and save, saveSettings changes nothing until a readSettings has stored a
 * non-null object.
 */
package com.valrotec.client;

public class HTMLDialogImpl_ProtocolHTTP extends HTMLPanelImpl implements BaseConstants
{
	// protocol http dialog
	private static final String CTRL_PORT        = "HTTP DLG PORT";
	private static final String CTRL_MIMETYPES   = "HTTP DLG MIMETYPES";

	private static final int MIMETYPE_COLUMN  = 0;
	private static final int EXTENSION_COLUMN = 1;

	/**
	 * Protocol object from the last successful read; it is null before any read and after
	 * uninitialize, and saveSettings then skips every update.
	 */
	private Protocol_HTTP          m_pb          = null;
	private HTMLWidgetContainer    m_HTTPPort      = null;
	private HTMLWidgetContainer    m_awtMimeTypes = null;


	public int initialize()
	{
   	m_HTTPPort      = getWidget( CTRL_PORT );
   	m_awtMimeTypes = getWidget( CTRL_MIMETYPES      );

		return super.initialize();
	}

	public int uninitialize( int uninit_mode )
	{
		int rc = super.uninitialize( uninit_mode );

		m_HTTPPort      = null;
		m_awtMimeTypes = null;
		m_pb          = null;

		return rc;
	}

	public int readSettings()
	{
		// get protocol http
		TAPReturnValue aMsgs[] = m_fmwk.get( "protocol http" );
		// Only the first result is checked; on failure m_pb keeps its previous value and the
		// widgets are not cleared.
		if( aMsgs[ 0 ].isSuccess() )
		{
			m_pb = (Protocol_HTTP)((TAPValue)aMsgs[ 0 ]).getValue();
			if( null != m_pb )
			{
				// clear widgets of data
				m_awtMimeTypes.clearData();

				// set HTTP Port
				m_HTTPPort.setOriginalData( new TAPValue( m_pb.getPort() ) );

				// The table is emptied above before rows are added, so row i always holds
				// atypes[i] and row indexes start at 0.
				Protocol_HTTP_MIMEType_Client[] atypes = m_pb.getMIMETypes();
				if( null != atypes )
				{
					for( int i = 0; i < atypes.length; i++ )
					{
						// add a row
						m_awtMimeTypes.addRow();

						// fill it in
						m_awtMimeTypes.setOriginalItemData( i, MIMETYPE_COLUMN,  new TAPValue( atypes[ i ].getName() ) );
						m_awtMimeTypes.setOriginalItemData( i, EXTENSION_COLUMN, new TAPValue( atypes[ i ].getExtensions( false ) ) );
					}
				}
			}
		}

		return super.readSettings();
	}

	public int saveSettings()
	{
		// The value 80, the standard HTTP port, is given as the argument to getintValue when the
		// edited port is stored.
		if( null != m_pb && m_HTTPPort.isDataModified() )
			((Protocol_Base)m_pb).setPort( m_HTTPPort.getData().getintValue( 80 ) );

		// MIME types are changed?
		if( null != m_pb && m_awtMimeTypes.isDataModified() )
		{
			// remove existing array
			m_pb.clearMIMETypes();

			// create new array
			int nItemCount = m_awtMimeTypes.getRowCount();
			for( int i = 0; i < nItemCount; i++ )
			{
				Protocol_HTTP_MIMEType_Client type = new Protocol_HTTP_MIMEType_Client( m_awtMimeTypes.getItemStringData( i, MIMETYPE_COLUMN), m_awtMimeTypes.getItemStringData(i,EXTENSION_COLUMN) );

				m_pb.addMIMEType( type );
			}
		}

		// The dirty flag is cleared before the clone is sent, so a later save without edits does
		// not send the protocol again.
		if( null != m_pb && ((Protocol_Base)m_pb).isDirty() )
		{
			// set dirty flag false
			((Protocol_Base)m_pb).clearDirty();

			// protocol http
			m_fmwk.set( new TAPNamedValue( "protocol http", m_pb.clone() ) );
		}

		return super.saveSettings();
	}
}
