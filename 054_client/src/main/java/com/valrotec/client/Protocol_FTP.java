/*
 * Holds the FTP service settings (log level, session limit, intruder attempts, intruder reset time
 * and idle timeout) in an FTPServ_Client, on top of the fields kept by Protocol_Base. Values come
 * in through deserializeFromXML, the typed setters, or the command path. On that path getCommandID
 * turns a command string into an ID, and getValue and setValue dispatch on that ID. Values go out
 * through serializeToXML and toCMDString. Each setter returns early on an unchanged value;
 * otherwise it marks the object dirty with bit 1 plus its own PROTFLAG bit.
 */
package com.valrotec.client;

import java.util.Hashtable;

public class Protocol_FTP extends Protocol_Base
{
	/**
	 * Each bit is combined with 1 in setFlags; for example, a changed log level sets 0x21.
	 */
	public static final int PROTFLAG_DIRTY_LOGLEVEL = 0x20;
	public static final int PROTFLAG_DIRTY_MAXSESSIONS = 0x40;
	public static final int PROTFLAG_DIRTY_INTRUDERATTEMPTS = 0x80;
	public static final int PROTFLAG_DIRTY_INTRUDERRESETTIME = 0x100;
	public static final int PROTFLAG_DIRTY_IDLESESSIONTIMEOUT = 0x200;
	public static int DEF_PORT = 21;
	/**
	 * Has no field initializer, because Java would run one after the superclass constructor and
	 * overwrite a client assigned during it.
	 */
	protected FTPServ_Client m_ftpServClient;
	/**
	 * These IDs are tried only after the base getCommandID returns 0. getValue and setValue test
	 * them before delegating, so they must not clash with base IDs.
	 */
	protected static final int ID_LOGLEVEL = 7;
	protected static final int ID_MAXSESSIONS = 8;
	protected static final int ID_INTRUDERATTEMPTS = 9;
	protected static final int ID_INTRUDERRESETTIME = 10;
	protected static final int ID_IDLESESSIONTIMEOUT = 11;

	public Protocol_FTP()
	{
		super("ftp", DEF_PORT, false);
		// A new default object starts with no dirty flags, so it reports no changes until a setter
		// alters a value.
		clearDirty();
	}

	public String serializeToXML()
	{
		// Tag names match the keys read back in deserializeFromXML, but differ from the command
		// names in getCommandID, e.g. "idletimeout" versus "idle timeout".
		StringBuffer sbReturn= new StringBuffer();

		//Serialize the base stuff
		sbReturn.append(super.serializeToXML());

		//Append this object
		sbReturn.append(XMLApplianceSOAPParser.buildTag("intruderattempts",
														Integer.toString(m_ftpServClient.getIntruderAttempts()),
														"xsd:int"));
		sbReturn.append(XMLApplianceSOAPParser.buildTag("idletimeout",
														Integer.toString(m_ftpServClient.getIdleSessionTimeOut()),
														"xsd:int"));
		sbReturn.append(XMLApplianceSOAPParser.buildTag("resettime",
														Integer.toString(m_ftpServClient.getResetTime()),
														"xsd:int"));
		sbReturn.append(XMLApplianceSOAPParser.buildTag("maxsessions",
														Integer.toString(m_ftpServClient.getMaxSessions()),
														"xsd:int"));

        sbReturn.append(XMLApplianceSOAPParser.buildTag("loglevel",
                                                        Integer.toString(m_ftpServClient.getLogLevel()),
                                                        "xsd:int"));

		return sbReturn.toString();
	}

	public void deserializeFromXML(Hashtable htArgs, XMLPositionState posState)
	{
		super.deserializeFromXML(htArgs, posState);

		// Each key is optional, and a missing key keeps the current value. A present entry of
		// another type fails the TAPNamedValue cast.
		TAPValue tapv= (TAPNamedValue)htArgs.get("intruderattempts");

		if (null != tapv)
		{
			// The argument is only the fallback given to getintValue, e.g. 600 for idletimeout; it
			// is not applied when the key is absent.
			m_ftpServClient.setIntruderAttempts(tapv.getintValue(5));
		}

		tapv= (TAPNamedValue)htArgs.get("idletimeout");

		if (null != tapv)
		{
			m_ftpServClient.setIdleSessionTimeOut(tapv.getintValue(600));	//default 600;
		}

		tapv= (TAPNamedValue)htArgs.get("resettime");

		if (null != tapv)
		{
			m_ftpServClient.setResetTime(tapv.getintValue(5)); //default 5;
		}

		tapv= (TAPNamedValue)htArgs.get("maxsessions");

		if (null != tapv)
		{
			m_ftpServClient.setMaxSessions(tapv.getintValue(30 * 1)); //default 30 sessions;
		}

        tapv= (TAPNamedValue)htArgs.get("loglevel");

        if (null != tapv)
        {
     		m_ftpServClient.setLogLevel(tapv.getintValue(0));
        }
	}

	public Protocol_FTP(Protocol_Base pbase)
	{
            super(pbase);
	}


	public Protocol_Base set(Object objFrom)
	{
		// A null from the base means nothing was copied, and it is passed straight back.
		Protocol_Base pbaseReturn= super.set(objFrom);

		if (null == pbaseReturn)
		{
			return null;
		}

		if (pbaseReturn instanceof Protocol_FTP)
		{
			Protocol_FTP ptocolftpFrom= (Protocol_FTP)pbaseReturn;

			// Cloning keeps the two objects from sharing settings. Unlike the setters, this
			// assignment sets no dirty flags.
			m_ftpServClient= (FTPServ_Client)ptocolftpFrom.m_ftpServClient.clone();
		}

		return pbaseReturn;
	}

	protected void constructorInit(Protocol_Base pbase)
	{
		setProtocolName("ftp");

		// The client is created before delegating, so it is non-null while base initialization
		// runs.
		m_ftpServClient= new FTPServ_Client();
		super.constructorInit(pbase);
	}

    public int getLogLevel()
    {
        return m_ftpServClient.getLogLevel();
    }

    public void setLogLevel( int iLevel)
    {
        if(m_ftpServClient.getLogLevel()== iLevel)
        {
            return;
        }

        m_ftpServClient.setLogLevel(iLevel);
        setFlags(1 | PROTFLAG_DIRTY_LOGLEVEL);
    }

	public int getMaxSessions()
	{
		return m_ftpServClient.getMaxSessions();
	}

	public void setMaxSessions(int iMaxSessions)
	{
		// Repeating the current value, e.g. 30 when 30 is set, leaves the flags untouched;
		// changing it to 50 sets 1 | 0x40.
		if (m_ftpServClient.getMaxSessions() == iMaxSessions)
		{
			return;
		}

		m_ftpServClient.setMaxSessions(iMaxSessions);
		setFlags(1 | PROTFLAG_DIRTY_MAXSESSIONS);
	}

	public int getIntruderAttemptsAllowed()
	{
		return m_ftpServClient.getIntruderAttempts();
	}

	public void setIntruderAttemptsAllowed(int iAttempts)
	{
		if (m_ftpServClient.getIntruderAttempts() == iAttempts)
		{
			return;
		}

		m_ftpServClient.setIntruderAttempts(iAttempts);
		setFlags(1 | PROTFLAG_DIRTY_INTRUDERATTEMPTS);
	}

	public int getIntruderResetTime()
	{
		return m_ftpServClient.getResetTime();
	}

	public void setIntruderResetTime(int iResetTime)
	{
		if (m_ftpServClient.getResetTime() == iResetTime)
		{
			return;
		}

		m_ftpServClient.setResetTime(iResetTime);
		setFlags(1 | PROTFLAG_DIRTY_INTRUDERRESETTIME);
	}

	public int getIdleSessionTimeOut()
	{
		return m_ftpServClient.getIdleSessionTimeOut();
	}

	public void setIdleSessionTimeOut(int iTimeout)
	{
		if (m_ftpServClient.getIdleSessionTimeOut() == iTimeout)
		{
			return;
		}

		m_ftpServClient.setIdleSessionTimeOut(iTimeout);
		setFlags(1 | PROTFLAG_DIRTY_IDLESESSIONTIMEOUT);
	}

	//toCMDString()
	protected String toCMDString()
	{
		// Produces the base lines followed by a port line, e.g. "\r\nport = 21" for the default
		// port.
		StringBuffer sbTemp= new StringBuffer();

		//Append the base string
		sbTemp.append(super.toCMDString());

		//Port
		sbTemp.append("\r\n").append("port").append(" = ").append(Integer.toString(this.m_iPort));

		return sbTemp.toString();
	}

	public Object clone()
	{
		return new Protocol_FTP(this);
	}

	protected int getCommandID(String str)
	{
		int iReturn= super.getCommandID(str);

		if (iReturn != 0)
		{
			return iReturn;
		}

		// The first protocol-name characters are dropped unchecked, so str must start with the
		// name: "ftp max sessions" becomes "max sessions" and yields 8.
		str= str.substring(super.m_sProtocolName.length()).trim();

        if (str.equals("loglevel"))
        {
            return ID_LOGLEVEL;
        }

		if (str.equals("max sessions"))
		{
			return ID_MAXSESSIONS;
		}

		if (str.equals("intruder attempts"))
		{
			return ID_INTRUDERATTEMPTS;
		}

		if (str.equals("intruder resettime"))
		{
			return ID_INTRUDERRESETTIME;
		}

		if (str.equals("idle timeout"))
		{
			return ID_IDLESESSIONTIMEOUT;
		}


		return 0;
	}

	protected TAPReturnValue[] getValue(Framework fw, int iID)
	{
		switch (iID)
		{
            case ID_LOGLEVEL:
            {
                return TAPReturnValue.makeReturnValue(1, getLogLevel());
            }

			case ID_MAXSESSIONS:
			{
				return TAPReturnValue.makeReturnValue(1, getMaxSessions());
			}

			case ID_INTRUDERATTEMPTS:
			{
				return TAPReturnValue.makeReturnValue(1, getIntruderAttemptsAllowed());
			}

			case ID_INTRUDERRESETTIME:
			{
				return TAPReturnValue.makeReturnValue(1, getIntruderResetTime());
			}

			case ID_IDLESESSIONTIMEOUT:
			{
				return TAPReturnValue.makeReturnValue(1, getIdleSessionTimeOut());
			}
		}

		return super.getValue(fw, iID);
	}

	protected boolean setValue(Framework fw, int iID, TAPReturnValue retval)
	{
		switch (iID)
		{
            case ID_LOGLEVEL:
            {
                // Only the log level passes a fallback (0) to getintValue; the other cases use the
                // no-argument form.
                setLogLevel(((TAPValue)retval).getintValue(0));
                return true;
            }

			case ID_MAXSESSIONS:
			{
				setMaxSessions(((TAPValue)retval).getintValue());
				return true;
			}

			case ID_INTRUDERATTEMPTS:
			{
				setIntruderAttemptsAllowed(((TAPValue)retval).getintValue());
				return true;
			}

			case ID_INTRUDERRESETTIME:
			{
				setIntruderResetTime(((TAPValue)retval).getintValue());
				return true;
			}

			case ID_IDLESESSIONTIMEOUT:
			{
				setIdleSessionTimeOut(((TAPValue)retval).getintValue());
				return true;
			}
		}

		// Any ID other than these five goes to the base, which decides the result.
		return super.setValue(fw, iID, retval);
	}

}
