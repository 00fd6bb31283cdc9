package com.valrotec.client;

public class HTMLDialogImpl_ProtocolAFP extends HTMLPanelImpl implements BaseConstants
{

	private static final String CTRL_ENABLE = "AFP DLG ENABLE";
	private static final String CTRL_DATA   = "AFP DLG DATA";

	private Protocol_AFP m_pb           = null;
	private HTMLWidgetContainer m_AFPEnable      = null;
	private HTMLWidgetContainer m_AFPData        = null;


	/**
	 * Initialization
	 *
	 * @return int
	 */
	public int initialize()
	{
		m_AFPEnable = getWidget(CTRL_ENABLE);
		m_AFPData = getWidget(CTRL_DATA);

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

		m_AFPEnable = null;
		m_AFPData = null;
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
		// Get AFP protocol info
		TAPReturnValue[] atrvData = m_fmwk.get( "protocol afp" );
		// Only element 0 of the reply is read; when that lookup fails, m_pb keeps whatever the
		// previous read left in it, including null.
		if ( atrvData[0].isSuccess() )
		{
			m_pb = (Protocol_AFP)((TAPValue)atrvData[0]).getValue();

			if ( null != m_pb)
			{
				// Setting original data marks these values as unmodified, so saveSettings only
				// pushes fields the user changed afterwards.
				m_AFPEnable.setOriginalData( new TAPValue(m_pb.getEnabled()) );

				String volName = m_pb.getDataName();
				m_AFPData.setOriginalData( new TAPValue(volName) );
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
		//Save AFP Protocol values
		if ( null != m_pb )
		{
			// Each field is copied only when its widget reports a change, so untouched values stay
			// as the appliance sent them.
			if ( m_AFPEnable.isDataModified() )
				m_pb.setEnabled( m_AFPEnable.getData().getbooleanValue(false) );

			if ( null != m_pb && m_AFPData.isDataModified() )
				m_pb.setDataName( m_AFPData.getStringData() );
		}

		// This check is skipped when m_pb is null, so saving without a successful read sends
		// nothing.
		if ( null != m_pb && m_pb.isDirty() )
		{
			// The dirty flag is cleared before the clone is taken, so the copy sent to the
			// appliance starts clean and a second save without edits sends nothing.
			m_pb.clearDirty();
			// Set back contents of the protocol object to the appliance
			m_fmwk.set( new TAPNamedValue("protocol afp", m_pb.clone()) );
		}

    return super.saveSettings();
	}

} // end public class HTMLDialogImpl_ProtocolAFP
