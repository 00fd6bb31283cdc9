/*
 * Holds an FTP server's address, port and session limits, along with a configuration file name
 * that ipRangeManager derives from the address and port. The address/port constructors compute
 * that name, and getConfigFileName computes it on demand while it is still null, as after the copy
 * constructor. Most setters store their value directly. setAddress accepts only a valid
 * dotted-decimal address, and setLogLevel clamps its value. The SettingCacheAware methods answer
 * no commands.
 */
package com.valrotec.client;

import java.io.Serializable;

public class FTPServ_Client implements BaseConstants, Cloneable, Serializable, SettingCacheAware
{
	/**
	 * Log level bits; OR-ed together they make 7, which is both the default and MAX_FTP_LOGLEVEL.
	 */
	public static final int LOG_LEVEL_ERROR = 1;
	public static final int LOG_LEVEL_WARN = 2;
	public static final int LOG_LEVEL_INFO = 4;

	public String m_sCfgFileName =  null;
	public String m_sAddress = null;
	public int m_iPort = 0;

	public static final int MAX_FTP_LOGLEVEL = 7;
	public static final int MIN_FTP_LOGLEVEL = 0;

	public static final int FTP_SERV_MAXSESSIONDEFAULT = 30;
	public int m_iMaxSessions = FTP_SERV_MAXSESSIONDEFAULT;

	/**
	 * Idle timeout in seconds: 10 * 60 = 600.
	 */
	public static final int FTP_SERV_IDLETIMEOUTDEFAULT = 10 * 60;
	public int m_iIdleTimeOut = FTP_SERV_IDLETIMEOUTDEFAULT;

	public static final int FTP_SERV_INTRUDERATTEMPTSDEFAULT = 5;
	public int m_iIntruderAttempts = FTP_SERV_INTRUDERATTEMPTSDEFAULT;

	public static final int FTP_SERV_RESETTIMEDEFAULT = 5;
	public int m_iResetTime = FTP_SERV_RESETTIMEDEFAULT;

	public static final int FTP_SERV_LOGLEVELDEFAULT = LOG_LEVEL_ERROR | LOG_LEVEL_WARN | LOG_LEVEL_INFO;
	public int m_iLogLevel = FTP_SERV_LOGLEVELDEFAULT;

	public FTPServ_Client(){}
	public FTPServ_Client( String sAddress, int iPort )
	{
		m_sAddress = sAddress;
		m_iPort = iPort;
		m_sCfgFileName = createFileName( m_sAddress, m_iPort );
	}

	public FTPServ_Client( String sAddress, String sPort )
	{
		m_sAddress = sAddress;
		// Integer.valueOf throws NumberFormatException if sPort is not a decimal integer.
		m_iPort = ( Integer.valueOf( sPort ) ).intValue();
		m_sCfgFileName = createFileName( m_sAddress, m_iPort ); 
	}

	public FTPServ_Client( FTPServ_Client ftpServ )
	{
		// The config file name is not copied; getConfigFileName rebuilds it from the copied
		// address and port on first use.
		m_sAddress = ftpServ.m_sAddress;
		m_iPort = ftpServ.m_iPort;
		m_iMaxSessions = ftpServ.m_iMaxSessions;
		m_iIdleTimeOut = ftpServ.m_iIdleTimeOut;
		m_iIntruderAttempts = ftpServ.m_iIntruderAttempts;
		m_iResetTime = ftpServ.m_iResetTime;
		m_iLogLevel = ftpServ.m_iLogLevel;
	}

	public static String createFileName( String sAddress, int iPort )
		{ return( createFileName( sAddress, String.valueOf( iPort ) ) ); }

	// returns null when the address or port is missing or the address is invalid
	public static String createFileName( String sAddress, String sPort )
	{
		if( null != sAddress && !sAddress.equals( "" ) )
		{
			if( null != sPort && !sPort.equals( "" ) )
				try{ return( ipRangeManager.createFileName( sAddress, sPort ) ); }
				catch( InvalidAddressException ihae ){ return( null ); }

			DEBUG.snoop( "FTPServ.createFileName(): null or empty port string" );
			return( null );
		}

		DEBUG.snoop( "FTPServ.createFileName(): null or empty address string" );
		return( null );
	}

	public String getConfigFileName()
	{
		// A null result is not kept as final, so later calls try again. Once a name is stored it
		// stays, even if setAddress or setPort change the fields afterwards.
		if( null == m_sCfgFileName )
			m_sCfgFileName = createFileName( m_sAddress, m_iPort );
		return( m_sCfgFileName );
	}

	public void setAddress( String sAddress )
	{
		// A null or invalid address is logged and the previous address is kept.
		if( false == IPAddress_Client.isValidDecimalQuatrain( sAddress ) )
		{
			if( null == sAddress ) DEBUG.snoop( "FTPServ_Client.setAddress: null address param " );
			else DEBUG.snoop( "FTPServ_Client.setAddress: invalid address: " + sAddress );
		}
		else m_sAddress = sAddress;
	}
	public String getAddress()
		{ return( new String( m_sAddress ) ); }

	public void setPort( int iPort )
		{ m_iPort = iPort; }
	public void setPort( String sPort )
		{ m_iPort = ( new Integer( sPort ) ).intValue(); }
	public String getPortString()
		{ return( String.valueOf( m_iPort ) ); }
	public int getPort()
		{ return( m_iPort ); }

	//FTP server settings
	public void setLogLevel( int iLevel )
	{
		// Clamps to 0..7: 9 stores 7 and -1 stores 0.
		if( iLevel > MAX_FTP_LOGLEVEL ) m_iLogLevel = MAX_FTP_LOGLEVEL;
		else if( iLevel < MIN_FTP_LOGLEVEL ) m_iLogLevel = MIN_FTP_LOGLEVEL;
		else m_iLogLevel = iLevel;
	}
	public void setLogLevel( String sLevel )
		{ setLogLevel( ( new Integer( sLevel ) ).intValue() ); }
	public int getLogLevel() { return( m_iLogLevel ); }

	public void setMaxSessions( int iSessions ) { m_iMaxSessions = iSessions; }
	public int getMaxSessions() { return( m_iMaxSessions ); }

	public void setIdleSessionTimeOut( int seconds ) { m_iIdleTimeOut = seconds; }
	public int getIdleSessionTimeOut() { return( m_iIdleTimeOut ); }

	public void setIntruderAttempts( int attempts ) { m_iIntruderAttempts = attempts; }
	public int getIntruderAttempts() { return( m_iIntruderAttempts ); }

	public void setResetTime( int iResetting ) { m_iResetTime = iResetting; }
	public int getResetTime() { return( m_iResetTime ); }

	public Object clone()
		{ return( new FTPServ_Client( this ) ); }

	//SettingCacheAware
	public TAPReturnValue[] getValue( Framework fmwk, String sCommand )
		{ return( null ); }

	public boolean setValue( Framework fmwk, TAPReturnValue sCommand )
		{ return( false ); }

	public boolean addValue( Framework fmwk, TAPReturnValue sCommand )
		{ return( false ); }

	public boolean removeValue( Framework fmwk, TAPReturnValue sCommand )
		{ return( false ); }

	public boolean clearValue( Framework fmwk, String sKey )
		{ return( false ); }

}
