/*
 * Reads four FTP server settings by name in one batched framework get, shows each in its own
 * widget, and writes back each setting whose widget changed. readSettings and saveSettings use the
 * same four setting names, and initialize must look up the widgets before either runs;
 * uninitialize drops the references. Each setting is handled on its own, so a failed read or an
 * unchanged widget for one does not affect the others.
 */
package com.valrotec.client;

public class HTMLDialogImpl_ProtocolFTPServ extends HTMLPanelImpl implements BaseConstants
{

	private static final String CTRL_MAX_SESSIONS = "MAX SESSIONS";
	private static final String CTRL_IDLE_SESSION_TIMEOUT = "IDLE SESSION TIMEOUT";
	private static final String CTRL_INTRUDER_ATTMPTS = "INTRUDER ATTMPTS";
	private static final String CTRL_RESET_TIME = "RESET TIME";

	private HTMLWidgetContainer m_ResetTime             = null;
	private HTMLWidgetContainer m_IntruderAttmpts       = null;
	private HTMLWidgetContainer m_IdleSessionTimeOut    = null;
	private HTMLWidgetContainer m_MaxSessions           = null;


	/**
	 * Initialization
	 *
	 * @return int
	 */
	public int initialize()
	{
		m_MaxSessions = getWidget(CTRL_MAX_SESSIONS);
		m_IdleSessionTimeOut = getWidget(CTRL_IDLE_SESSION_TIMEOUT);
		m_IntruderAttmpts = getWidget(CTRL_INTRUDER_ATTMPTS);
		m_ResetTime = getWidget(CTRL_RESET_TIME);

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

		m_ResetTime = null;
		m_IntruderAttmpts = null;
		m_MaxSessions = null;
		m_IdleSessionTimeOut = null;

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
		TAPReturnValue[][] fampData = (TAPReturnValue[][]) m_fmwk.get( new TAPNamedValue[] {
			new TAPNamedValue("protocol ftp max sessions"),
			new TAPNamedValue("protocol ftp intruder attempts"),
			new TAPNamedValue("protocol ftp intruder resettime"),
			new TAPNamedValue("protocol ftp idle timeout")} );

		// The outer result index follows the request order (0 max sessions, 1 intruder attempts, 2
		// intruder resettime, 3 idle timeout), so index 1 feeds m_IntruderAttmpts and index 2
		// feeds m_ResetTime. A failed read sets a null original value instead of keeping the
		// earlier one.
		if ( fampData[0][0].isSuccess() )
			m_MaxSessions.setOriginalData(fampData[0][0]);
		else
			m_MaxSessions.setOriginalData( null );

		if ( fampData[1][0].isSuccess() )
			m_IntruderAttmpts.setOriginalData(fampData[1][0]);
		else
			m_IntruderAttmpts.setOriginalData( null );

		if ( fampData[2][0].isSuccess() )
			m_ResetTime.setOriginalData(fampData[2][0]);
		else
			m_ResetTime.setOriginalData( null );

		if ( fampData[3][0].isSuccess() )
			m_IdleSessionTimeOut.setOriginalData(fampData[3][0]);
		else
			m_IdleSessionTimeOut.setOriginalData( null );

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
		if ( m_MaxSessions.isDataModified() )
		{
			TAPValue val = m_MaxSessions.getData();
			// A widget with no data sends an empty string under the setting name, not a null
			// value.
			m_fmwk.set( new TAPNamedValue("protocol ftp max sessions", null == val ? (Object)"" : val) );
		}

		if ( m_IntruderAttmpts.isDataModified() )
		{
			TAPValue val = m_IntruderAttmpts.getData();
			m_fmwk.set( new TAPNamedValue("protocol ftp intruder attempts", null == val ? (Object)"" : val) );
		}

		if ( m_ResetTime.isDataModified() )
		{
			TAPValue val = m_ResetTime.getData();
			m_fmwk.set( new TAPNamedValue("protocol ftp intruder resettime", null == val ? (Object)"" : val) );
		}

		if ( m_IdleSessionTimeOut.isDataModified() )
		{
			TAPValue val = m_IdleSessionTimeOut.getData();
			m_fmwk.set( new TAPNamedValue("protocol ftp idle timeout", null == val ? (Object)"" : val) );
		}

		return super.saveSettings();
	}

} // end public class HTMLDialogImpl_ProtocolFTPServ
