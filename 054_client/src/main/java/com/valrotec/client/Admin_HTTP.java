/*
 * Holds the settings of the HTTP admin protocol on top of the shared admin settings: a wizard
 * switch plus a log switch, log level, log format, log rotation hours and purge size. Every setter
 * normalises its value and marks its own dirty bit, so constructors run the setters first and then
 * call clearDirty to start clean. The same values leave the object three ways: XML tags for the
 * appliance, a "name = value" command listing, and numeric IDs. getCommandID turns a typed command
 * into one of these IDs, and getValue and setValue then read or write the matching setting.
 */
package com.valrotec.client;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class Admin_HTTP extends Admin_Base
{
	/**
	 * One dirty bit per setting, bits 5 to 10, each raised by the matching setter.
	 */
	public static final int ADMINFLAG_DIRTY_WIZARD = 1 << 5;
	public static final int ADMINFLAG_DIRTY_LOGGING = 1 << 6;
	public static final int ADMINFLAG_DIRTY_LOG_LEVEL = 1 << 7;
	public static final int ADMINFLAG_DIRTY_LOG_FORMAT = 1 << 8;
	public static final int ADMINFLAG_DIRTY_LOG_FREQUENCY = 1 << 9;
	public static final int ADMINFLAG_DIRTY_LOG_PURGE_SIZE = 1 << 10;
	public static final int DEF_PORT = 2222;
	boolean bWizard;
	boolean bLogging;
	String LogLevel;
	String LogFormat;
	int LogFrequency;
	int LogPurgeSize;
	int count = 0;

	public Admin_HTTP()
	{
		// The two booleans are not set here and stay false, the Java default.
		super("http", DEF_PORT, false);
		setLogLevel(null);
		setLogFormat(null);
		setLogFrequency(0);
		setLogPurgeSize(0);
		// Runs after the setters so a freshly built object carries no dirty bits.
		clearDirty();
	}
	
	public Admin_HTTP( Admin_Base p )
	{
		super( p );
		// super(p) has already copied the base settings before a wrong source type is rejected
		// here.
		if( p instanceof Admin_HTTP )
		{
			setWizard(((Admin_HTTP)p).bWizard);
			setLogging(((Admin_HTTP)p).bLogging);
			setLogLevel(((Admin_HTTP)p).LogLevel);
			setLogFormat(((Admin_HTTP)p).LogFormat);
			setLogFrequency(((Admin_HTTP)p).LogFrequency);
			setLogPurgeSize(((Admin_HTTP)p).LogPurgeSize);
		}
		else
		{
			throw new IllegalArgumentException();
		}
		// The copy goes through the setters, which raise dirty bits, so they are cleared again.
		clearDirty();
}

	public String serializeToXML()
	{
		StringBuffer s = new StringBuffer();
		s.append( super.serializeToXML() );
		// Tags follow the base tags in a fixed order; booleans and ints are written as their Java
		// string forms, e.g. "true" or "24".
		s.append( XMLApplianceSOAPParser.buildTag( "wizard", new Boolean(getWizard()).toString(), "xsd:boolean" ) );
		s.append( XMLApplianceSOAPParser.buildTag( "logenable", new Boolean(getLogging()).toString(), "xsd:boolean" ) );
		s.append( XMLApplianceSOAPParser.buildTag( "loglevel", getLogLevel(), "xsd:string" ) );
		s.append( XMLApplianceSOAPParser.buildTag( "logformat", getLogFormat(), "xsd:string" ) );
		s.append( XMLApplianceSOAPParser.buildTag( "logfrequency", new Integer(getLogFrequency()).toString(), "xsd:int" ) );
		s.append( XMLApplianceSOAPParser.buildTag( "logpurgesize", new Integer(getLogPurgeSize()).toString(), "xsd:int" ) );
		return s.toString();
	}
		
	public void deserializeFromXML(Hashtable vPropertyList, XMLPositionState pState) 
	{
		// Only keys present in the table are applied; a missing key leaves the current value.
		// Values go through the setters, so out-of-range numbers are replaced by defaults and
		// dirty bits are set.
		super.deserializeFromXML(vPropertyList, pState);
		TAPValue v;
		// Assumes every value in the table is a TAPNamedValue; another type would throw
		// ClassCastException.
		v = (TAPNamedValue) vPropertyList.get("wizard");
		if(v != null) setWizard(v.getbooleanValue(true));
		v = (TAPNamedValue) vPropertyList.get("logenable");
		if(v != null) setLogging(v.getbooleanValue(true));
		v = (TAPNamedValue) vPropertyList.get("loglevel");
		if(v != null) setLogLevel(v.getStringValue());
		v = (TAPNamedValue) vPropertyList.get("logformat");
		if(v != null) setLogFormat(v.getStringValue());
		v = (TAPNamedValue) vPropertyList.get("logfrequency");
		if(v != null) setLogFrequency(v.getintValue());
		v = (TAPNamedValue) vPropertyList.get("logpurgesize");
		if(v != null) setLogPurgeSize(v.getintValue());
	}

	public boolean getWizard()
	{
		return bWizard;
	}

	// each setter sets bit 0 together with its own dirty flag
	public void setWizard(boolean bEnable)
	{
		bWizard = bEnable;
		setFlags( ADMINFLAG_DIRTY_WIZARD | 1 );
	}
		
	public boolean getLogging()
	{
		return bLogging;
	}

	public void setLogging(boolean bEnable)
	{
		bLogging = bEnable;
		setFlags( ADMINFLAG_DIRTY_LOGGING | 1 );
	}
	
	public String getLogLevel()
	{
		return LogLevel;
	}

	public void setLogLevel(String sLogLevel)
	{
		LogLevel = sLogLevel;
		if (LogLevel == null )
			LogLevel = "error";
		setFlags( ADMINFLAG_DIRTY_LOG_LEVEL | 1 );
	}

	public String getLogFormat()
	{
		return LogFormat;
	}

	public void setLogFormat(String sLogFormat)
	{
		LogFormat = sLogFormat;
		if (LogFormat == null )
			LogFormat = "common";
		setFlags( ADMINFLAG_DIRTY_LOG_FORMAT | 1 );
	}
	
	public void setLogFrequency(int hoursfrequency)
	{
		LogFrequency = hoursfrequency;
		// Accepts 1 to 168 hours; anything else, e.g. 0 or 200, becomes 24.
		if (LogFrequency > 168 || LogFrequency < 1) // 1 week
			LogFrequency = 24;
		setFlags( ADMINFLAG_DIRTY_LOG_FREQUENCY | 1 );
	}

	public int getLogFrequency()
	{
		return LogFrequency;
	}		
	
	public void setLogPurgeSize(int kilobytelimit)
	{
		LogPurgeSize = kilobytelimit;
		// E.g. 500 or 2000000 both become 20000, while 1000 and 1000000 are kept.
		if (LogPurgeSize < 1000 || LogPurgeSize > 1000000) // out of range falls back to the default
			LogPurgeSize = 20000;
		setFlags( ADMINFLAG_DIRTY_LOG_PURGE_SIZE | 1 );
	}
	
	public int getLogPurgeSize()
	{
		return LogPurgeSize;
	}
	
	protected String toCMDString()
	{
		// Lines are joined with CRLF and the last line has none; format is listed last here but
		// comes second in the XML.
		return new StringBuffer()
			.append( super.toCMDString() ).append( "\r\n" )
			.append( "wizard" ).append( " = " ).append( getWizard() ).append( "\r\n" )
			.append( "log" ).append( " " ).append( "enable" ).append( " = " ).append( getLogging() ).append( "\r\n" )
			.append( "log" ).append( " " ).append( "level" ).append( " = " ).append( getLogLevel() ).append( "\r\n" )
			.append( "log" ).append( " " ).append( "frequency" ).append( " = " ).append( getLogFrequency() ).append( "\r\n" )
			.append( "log" ).append( " " ).append( "purgesize" ).append( " = " ).append( getLogPurgeSize() ).append( "\r\n" )
			.append( "log" ).append( " " ).append( "format" ).append( " = " ).append( getLogFormat() ).toString();

	}

	public Object clone()
	{
		// Caller needs to cast
		return new Admin_HTTP(this);
	}

	/**
	 * Setting IDs that getValue and setValue handle here; other IDs go to the base class.
	 */
	protected static final int ID_WIZARD = 7;
	protected static final int ID_LOGFLAG = 8;
	protected static final int ID_LOGLEVEL = 9;
	protected static final int ID_LOGFREQUENCY = 10;
	protected static final int ID_LOGPURGESIZE = 11;
	protected static final int ID_LOGFORMAT = 12;

	/**
	 * A non-zero base result wins. An input without "log" as its first word after the protocol
	 * name gives -1, a bare "log" gives 1, and "log" with an unknown second word gives 0.
	 */
	protected int getCommandID( String commandName )
	{
		int iRet = 0;
		iRet = super.getCommandID( commandName );
		if( iRet != 0 )
			return iRet;

		// "http wizard"
		if( commandName.substring( m_sProtocolName.length()).trim().equals( "wizard" ) )
			return ID_WIZARD;

		// Tokens are read after the protocol name, as in the wizard check above: "http log level"
		StringTokenizer st = new StringTokenizer( commandName.substring( m_sProtocolName.length() ) );
		if( st.hasMoreTokens() == false )
			return -1;

		String firstToken = st.nextToken();
		if( firstToken.equalsIgnoreCase( "log" ) == false )
			return -1;
		if( st.hasMoreTokens() == false )
			return 1;

		String secondToken = st.nextToken();
		if( secondToken.equalsIgnoreCase( "format" ) )
			return ID_LOGFORMAT;
		if( secondToken.equalsIgnoreCase( "level" ) )
			return ID_LOGLEVEL;
		if( secondToken.equalsIgnoreCase( "purgesize" ) )
			return ID_LOGPURGESIZE;
		if( secondToken.equalsIgnoreCase( "frequency" ) )
			return ID_LOGFREQUENCY;

		// unknown
		return 0;
	}

	protected TAPReturnValue[] getValue( Framework session, int iValueID )

	{
		// Each known ID returns its current value; any other ID is handled by the base class.
		switch( iValueID )
		{
			case ID_WIZARD:
				return TAPReturnValue.makeReturnValue( 1, getWizard() );
			case ID_LOGFLAG:
				return TAPReturnValue.makeReturnValue( 1, getLogging() );
			case ID_LOGFREQUENCY:
				return TAPReturnValue.makeReturnValue( 1, getLogFrequency() );
			case ID_LOGPURGESIZE:
				return TAPReturnValue.makeReturnValue( 1, getLogPurgeSize() );
			case ID_LOGLEVEL:
				return TAPReturnValue.makeReturnValue( 1, getLogLevel() );
			case ID_LOGFORMAT:
				return TAPReturnValue.makeReturnValue( 1, getLogFormat() );
		}

		return super.getValue( session, iValueID ); 
	}

	protected boolean setValue( Framework session, int iValueID, TAPReturnValue vReturnValue )

	{
		boolean bRet = false;
		// The value is cast to TAPValue, so another type throws ClassCastException. Values pass
		// through the setters and so get their range checks and dirty bits.
		switch( iValueID )
		{
			case ID_WIZARD:
				setWizard(((TAPValue)vReturnValue).getbooleanValue(true));
				bRet = true;
				break;
			case ID_LOGFLAG:
				setLogging(((TAPValue)vReturnValue).getbooleanValue(true));
				bRet = true;
				break;
			case ID_LOGFREQUENCY:
				setLogFrequency(((TAPValue)vReturnValue).getintValue());
				bRet = true;
				break;
			case ID_LOGPURGESIZE:
				setLogPurgeSize(((TAPValue)vReturnValue).getintValue());
				bRet = true;
				break;
			case ID_LOGLEVEL:
				setLogLevel(((TAPValue)vReturnValue).getStringValue());
				bRet = true;
				break;
			case ID_LOGFORMAT:
				setLogFormat(((TAPValue)vReturnValue).getStringValue());
				bRet = true;
				break;
			default:
				bRet = super.setValue( session, iValueID, vReturnValue ); 
		}
		return bRet;
	}

}
