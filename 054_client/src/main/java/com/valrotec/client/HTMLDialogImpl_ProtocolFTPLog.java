package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLDialogImpl_ProtocolFTPLog extends HTMLPanelImpl implements BaseConstants
{

	private static final String CTRL_LOG_ENABLE = "FTP LOG ENABLE";
	private static final String CTRL_LOG_LEVEL_ERROR = "LOG LEVEL ERROR";
	private static final String CTRL_LOG_LEVEL_WARN = "LOG LEVEL WARN";
	private static final String CTRL_LOG_LEVEL_INFO = "LOG LEVEL INFO";

	private NACheckbox m_LogEnable        = null;
	private NACheckbox m_LogLevelError    = null;
	private NACheckbox m_LogLevelWarn     = null;
	private NACheckbox m_LogLevelInfo     = null;

	private FTPLog_ItemListener m_nacbListener = null;

	/**
	 * Initialization
	 *
	 * @return int
	 */
	public int initialize()
	{
		NACheckbox checkbox = null;

		m_nacbListener = new FTPLog_ItemListener();

		checkbox = (NACheckbox)getWidget(CTRL_LOG_ENABLE).getComponent();
		m_LogEnable = checkbox;

		checkbox = (NACheckbox)getWidget(CTRL_LOG_LEVEL_ERROR).getComponent();
		m_LogLevelError = checkbox;

		checkbox = (NACheckbox)getWidget(CTRL_LOG_LEVEL_WARN).getComponent();
		m_LogLevelWarn = checkbox;

		checkbox = (NACheckbox)getWidget(CTRL_LOG_LEVEL_INFO).getComponent();
		m_LogLevelInfo = checkbox;

		((Checkbox)m_LogEnable).addItemListener(m_nacbListener);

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

		((Checkbox)m_LogEnable).removeItemListener(m_nacbListener);
		m_nacbListener = null;

		m_LogEnable = null;
		m_LogLevelError = null;
		m_LogLevelWarn = null;
		m_LogLevelInfo = null;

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
		TAPReturnValue[] atrvData = m_fmwk.get( "protocol ftp loglevel" );
		if ( atrvData[0].isSuccess() )
		{
			int nLogLevel = ((TAPValue)atrvData[0]).getintValue();

			// Log level is a bit mask: 1 = error, 2 = warning, 4 = info
			m_LogEnable.setOriginalData( new TAPValue(nLogLevel > 0) );
			m_LogLevelError.setOriginalData( new TAPValue((nLogLevel & 1) == 1) );
			m_LogLevelWarn.setOriginalData( new TAPValue((nLogLevel & 2) == 2) );
			m_LogLevelInfo.setOriginalData( new TAPValue(( nLogLevel & 4) == 4) );
		}
		else
		{
			m_LogEnable.setOriginalData( new TAPValue(false) );
			m_LogLevelError.setOriginalData( new TAPValue(false) );
			m_LogLevelWarn.setOriginalData( new TAPValue(false) );
			m_LogLevelInfo.setOriginalData( new TAPValue(false) );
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
		// The enable box itself is never sent, only the summed level. With it off, the listener
		// has cleared all levels, so 0 is sent.
		int nLogLevel = 0;

		if( m_LogEnable.isDataModified() ||
				m_LogLevelError.isDataModified() ||
				m_LogLevelWarn.isDataModified() ||
				m_LogLevelInfo.isDataModified() )
		{
			//Save all protocol log values
			if ( true == m_LogLevelError.getData().getbooleanValue(true) )
				nLogLevel += 1;
			if ( true == m_LogLevelWarn.getData().getbooleanValue(true) )
				nLogLevel += 2;
			if ( true == m_LogLevelInfo.getData().getbooleanValue(true) )
				nLogLevel += 4;

			// Set the FTP Log Level on the appliance
			m_fmwk.set( new TAPNamedValue("protocol ftp loglevel", nLogLevel) );
		}

    return super.saveSettings();
	}

	/**
	 * Turning the master box off clears and disables the three level boxes. Turning it on only
	 * re-enables them and leaves them unchecked.
	 */
	public class FTPLog_ItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent ie)
		{
			NACheckbox nacb = (NACheckbox)ie.getSource();
			if ( nacb == m_LogEnable )
			{
				//Disable all protocol log level elements if appropriate
				if ( false == m_LogEnable.getData().getbooleanValue(false) )
				{
					m_LogLevelError.setState(false);
					((Component)m_LogLevelError).setEnabled( false );
					m_LogLevelWarn.setState(false);
					((Component)m_LogLevelWarn).setEnabled( false );
					m_LogLevelInfo.setState(false);
					((Component)m_LogLevelInfo).setEnabled( false );
				}
				else
				{
					//Enable all protocol log level elements
					((Component)m_LogLevelError).setEnabled( true );
					((Component)m_LogLevelWarn).setEnabled( true );
					((Component)m_LogLevelInfo).setEnabled( true );
				}
			}
		}
	}

} // end public class HTMLDialogImpl_ProtocolFTPLog
