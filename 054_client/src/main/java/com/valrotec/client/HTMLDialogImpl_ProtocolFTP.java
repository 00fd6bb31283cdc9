package com.valrotec.client;

public class HTMLDialogImpl_ProtocolFTP extends HTMLPanelImpl implements BaseConstants
{

	private static final String CTRL_ENABLE           = "FTP DLG ENABLE";
	private static final String CTRL_PORT             = "FTP DLG PORT";

	private Protocol_FTP m_pb              = null;
	private HTMLWidgetContainer m_FTPEnable          = null;
	private HTMLWidgetContainer m_FTPPort            = null;


	/**
	 * Initialization
	 *
	 * @return int
	 */
	public int initialize()
	{
		m_FTPEnable = getWidget(CTRL_ENABLE);
		m_FTPPort = getWidget(CTRL_PORT);

 		return super.initialize();
	}

	/**
	 * Uninitialization
	 *
	 * @return int
	 */
	public int uninitialize(int nCode)
	{
		int nRet = super.uninitialize(nCode);

		m_FTPEnable = null;
		m_FTPPort = null;
		m_pb = null;

		return nRet;
	}

	/**
	 * readSettings - this is called when the dialog need to load bookmarked
	 * data and set it to the GUI input controls (original values)
	 *
	 * @return int - return status
	 */
	public int readSettings()
	{
		//Get FTP protocol info
		TAPReturnValue[] atrvData = m_fmwk.get( "protocol ftp" );
		if ( atrvData[0].isSuccess() )
		{
			m_pb = (Protocol_FTP)((TAPValue)atrvData[0]).getValue();
			// If the fetch fails, m_pb stays as it was; a null value leaves it null, and
			// saveSettings then skips the protocol save.
			if ( null != m_pb )
			{
				m_FTPEnable.setOriginalData( new TAPValue(m_pb.getEnabled()) );

				m_FTPPort.setOriginalData( new TAPValue(m_pb.getPort()) );
			}
		}

    return super.readSettings();
	}

	/**
	 * saveSettings - this method is called when user wants to save the data
	 * from the GUI input controls
	 *
	 * @return int - return status
	 */
	public int saveSettings()
	{
		//Save FTP Protocol values
		if ( null != m_pb && m_FTPEnable.isDataModified() )
			m_pb.setEnabled( m_FTPEnable.getData().getbooleanValue(false) );

		if ( null != m_pb && m_FTPPort.isDataModified() )
			m_pb.setPort( m_FTPPort.getData().getintValue(21) );

		// Guard against a null m_pb here, like the two checks above.
		if ( null != m_pb && m_pb.isDirty() )
		{
			m_pb.clearDirty();
			// Set back contents of the protocol object to the appliance
			m_fmwk.set( new TAPNamedValue("protocol ftp", m_pb.clone()) );
		}

    return super.saveSettings();
	}

} // end public class HTMLDialogImpl_ProtocolFTP
