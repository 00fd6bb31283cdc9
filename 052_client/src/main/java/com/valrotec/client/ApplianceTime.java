/*
 * Holds an appliance's clock setting as a calendar: the date and time fields, a manual or
 * synchronize mode, a synchronize mode of auto or explicit, a tree-only flag and a list of time
 * servers, each tagged with its method. Every change to the time goes through a wrapper that
 * records the wall-clock moment in m_timeModified, and getTimeCurrent adds the time elapsed since
 * then, so a copy read later has moved on by the same amount. The same state is exposed by name
 * through getValue, setValue, addValue, removeValue and clearValue, and written and read as tagged
 * XML. The date format getters attach the labels of the default TimeZoneData zone to the formats
 * they return.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class ApplianceTime extends GregorianCalendar implements Serializable, BaseConstants, SettingCacheAware, ClientAdjusted, interfaceXMLSerialize
{
  /**
   * Appended in place of the NTP suffix by getServersForTimesync, so an entry stored as "srv1!NTP"
   * is handed out as "srv1:123".
   */
  public static final String NTP_PORT = ":123";

  /**
   * Method suffixes kept on every stored server entry; addServerWithMethod is the only place
   * entries enter m_vServer and it always leaves one of these two at the end.
   */
  public static final String NTP_STRING = "!NTP";
  public static final String NETWARE_STRING = "!Netware";

  /**
   * Returned by ensureString in place of a null or empty zone label or name.
   */
  private static final String TIMEZONE_HACK_STRING = "test";

  private static final String EXPORT_SEGMENT = ", type=";

	public static final int NETWARE_TO_JAVA_YEAR_OFFSET = 1900;
	/**
	 * getMonth subtracts this, turning Calendar's zero-based month into a one-based one: a MONTH
	 * field of 0 is reported as 1.
	 */
	public static final int NETWARE_TO_JAVA_MONTH_OFFSET = -1;

  public static final int MAX_YEAR = 2039;
  public static final int MIN_YEAR = 1980;

  /**
   * Wall-clock milliseconds of the last change to the time; getTimeCurrent and
   * calculateTimeElapsed measure from it. Being transient, it reads 0 in an object rebuilt by Java
   * serialization until notifyOfClientArrival or notifyOfServerArrival resets it.
   */
  private transient long m_timeModified;
  private String m_sMode;
  private String m_sSynchronizeMode;
  private boolean m_bTreeOnly;
  /**
   * Server entries of the form name plus method suffix, in insertion order; re-adding a name moves
   * it to the end.
   */
  private Vector m_vServer;

  private TimeZoneData m_tzd;
  private String[][] m_rgrgsTimezone = null;

  /**
   * Starts at the current time in the default zone. adjustForDST may move the clock forward before
   * the timestamp is taken, so the elapsed count starts from the adjusted value.
   */
  public ApplianceTime()
  {
    m_vServer = new Vector();
    m_sMode = "manual";
    m_sSynchronizeMode = "auto";
    m_bTreeOnly = false;

    adjustForDST();
    initialize();
  }

  /**
   * The month goes straight to Calendar.set, so it is zero-based here, unlike setMonth: a month
   * argument of 1 gives February.
   */
  public ApplianceTime(int year, int month, int day, int hour, int minute, int second)
  {
    this();
    set2(year, month, day, hour, minute, second);
  }

  public ApplianceTime(Date date)
  {
    this();
    setTime2(date);
  }

  /**
   * Copies mode, synchronize settings, servers with their suffixes and the fields down to the
   * second; the time zone is not copied. getTimeCurrent relies on this for everything except the
   * time, which it overwrites afterwards.
   */
  public ApplianceTime(ApplianceTime atSrc)
  {
    this();
    setMode(atSrc.getMode());
    setSynchronizeMode(atSrc.getSynchronizeMode());
    setTreeOnly(atSrc.getTreeOnly());
    clearServer();
    String[] rgsServer = atSrc.getServersWithMethod();
    if (null != rgsServer)
    {
      for (int i = 0; i < rgsServer.length; i++)
      {
        addServerWithMethod(rgsServer[i]);
      }
    }
    setYear(atSrc.getYear());
    setMonth(atSrc.getMonth());
    setDay(atSrc.getDay());
    setHour(atSrc.getHour());
    setMinute(atSrc.getMinute());
    setSecond(atSrc.getSecond());
  }

  private void initialize()
  {
    m_timeModified = (new Date()).getTime();
  }

  /**
   * Writes the absolute time in epoch milliseconds, then each field with month one-based, the zone
   * ID, the mode settings and, only when servers exist, a servers array whose items keep their
   * method suffixes.
   */
  public String serializeToXML()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(XMLApplianceSOAPParser.buildTag("time", Long.toString(getTime().getTime()), "xsd:long"));
    sb.append(XMLApplianceSOAPParser.buildTag("year", Integer.toString(getYear()), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("month", Integer.toString(getMonth()), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("day", Integer.toString(getDay()), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("hour", Integer.toString(getHour()), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("minute", Integer.toString(getMinute()), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("second", Integer.toString(getSecond()), "xsd:int"));

    sb.append(XMLApplianceSOAPParser.buildTag("timezone", getTimeZone().getID(), "xsd:string"));    
    sb.append(XMLApplianceSOAPParser.buildTag("mode", m_sMode, "xsd:string"));
    sb.append(XMLApplianceSOAPParser.buildTag("synchronizemode", m_sSynchronizeMode, "xsd:string"));
    sb.append(XMLApplianceSOAPParser.buildTag("treeonly", TAPValue.getString(m_bTreeOnly), "xsd:boolean"));
    
    if (!m_vServer.isEmpty())
    {
      sb.append(XMLApplianceSOAPParser.buildTag("servers", null, "xsd:string[]"));
      Enumeration e = m_vServer.elements();
      while (e.hasMoreElements())
        sb.append(XMLApplianceSOAPParser.buildTag("item", (String)e.nextElement(), "xsd:string", "time synchronize server"));
      sb.append(XMLApplianceSOAPParser.buildCloseTag("servers"));
    }

    return sb.toString();
  }

  /**
   * Sets only the values whose keys are present, leaving the rest unchanged; "time" and "timezone"
   * are not read back. Servers are appended to the current list through addServerWithMethod, so
   * duplicates collapse and bare names get the Netware suffix.
   */
  public void deserializeFromXML(Hashtable hash, XMLPositionState parser)
  {
		TAPValue nv;
		
    nv = (TAPNamedValue)hash.get("year");    
    if (null != nv)
      setYear(nv.getintValue());
		
    nv = (TAPNamedValue)hash.get("month");    
    if (null != nv)
      setMonth(nv.getintValue());
		
    nv = (TAPNamedValue)hash.get("day");    
    if (null != nv)
      setDay(nv.getintValue());

    nv = (TAPNamedValue)hash.get("hour");    
    if (null != nv)
      setHour(nv.getintValue());
		
    nv = (TAPNamedValue)hash.get("minute");    
    if (null != nv)
      setMinute(nv.getintValue());
		
    nv = (TAPNamedValue)hash.get("second");    
    if (null != nv)
      setSecond(nv.getintValue());
			
    nv = (TAPNamedValue)hash.get("mode");    
    if (null != nv)
      setMode(nv.getStringValue());
				
    nv = (TAPNamedValue)hash.get("synchronizemode");    
    if (null != nv)
      setSynchronizeMode(nv.getStringValue());

    nv = (TAPNamedValue)hash.get("treeonly");    
    if (null != nv)
      setTreeOnly(nv.getbooleanValue(false));
		
    nv = (TAPNamedValue)hash.get("servers");    
    if (null != nv)
    {
      // The servers value is a Vector of named values, one per item.
      Enumeration e = ((Vector)nv.getValue()).elements();
      while (e.hasMoreElements())
        addServerWithMethod(((TAPNamedValue)e.nextElement()).getStringValue());
    }
  }
    
  /**
   * Milliseconds since the last change to the time, for example 5000 when set five seconds ago.
   */
  public long calculateTimeElapsed()
  {
    return (new Date()).getTime() - m_timeModified;
  }  
  
	/**
	 * Returns a copy advanced by the time since the last change: a stored 10:00:00 whose timestamp
	 * is 5 seconds old yields 10:00:05. The copy's own timestamp is reset by setTime2, so it
	 * starts counting afresh.
	 */
	public ApplianceTime getTimeCurrent()
	{
	  ApplianceTime atCurrent = new ApplianceTime(this);
	  atCurrent.setTime2(new Date(getTime().getTime() + new Date().getTime() - m_timeModified));
	  return atCurrent;
	}

  public int getYear()
  {
    return get(YEAR);
  }

	/**
	 * Year minus 1900, so a year of 1985 gives 85.
	 */
	public int getNetwareYear()
	{
		return getYear() - NETWARE_TO_JAVA_YEAR_OFFSET;
	}
	
  public void setYear(int year)
  {
    set2(YEAR, year);
  }

  public int getMonth()
  {
    return get(MONTH) - NETWARE_TO_JAVA_MONTH_OFFSET;
  }

  /**
   * Takes a one-based month and stores month - 1, the inverse of getMonth.
   */
  public void setMonth(int month)
  {
    set2(MONTH, month - 1);
  }

  public int getDay()
  {
    return get(DAY_OF_MONTH);
  }

  public void setDay(int day)
  {
    set2(DATE, day);
  }

  public int getHour()
  {
    return get(HOUR_OF_DAY);
  }

  public void setHour(int hour)
  {
    set2(HOUR_OF_DAY, hour);
  }

  public int getMinute()
  {
    return get(MINUTE);
  }

  public void setMinute(int minute)
  {
    set2(MINUTE, minute);
  }

  public int getSecond()
  {
    return get(SECOND);
  }

  public void setSecond(int second)
  {
    set2(SECOND, second);
  }

  /**
   * Calendar.setTime and the set overloads are final, so these differently named wrappers are the
   * way to change the time and also reset the timestamp; calling the inherited methods directly
   * leaves m_timeModified stale and getTimeCurrent would then add the wrong elapsed time.
   */
  public void setTime2(Date date)
  {
    super.setTime(date);
    initialize();
  }

  public void set2(int field, int value)
  {
    super.set(field, value);
    initialize();
  }

  public void set2(int year, int month, int date)
  {
    super.set(year, month, date);
    initialize();
  }

  public void set2(int year, int month, int date, int hour, int minute)
  {
    super.set(year, month, date, hour, minute);
    initialize();
  }

  public void set2(int year, int month, int date, int hour, int minute, int second)
  {
    super.set(year, month, date, hour, minute, second);
    initialize();
  }
  
  /**
   * Overridden so that arithmetic on fields, including the DST shift in adjustForDST, also
   * restarts the elapsed count.
   */
  public void add(int field, int amount)
  {
    super.add(field, amount);
    initialize();
  }

  public void roll(int field, boolean up)
  {
    super.roll(field, up);
    initialize();
  }

  public String getMode()
  {
    return m_sMode;
  }

  /**
   * Any value other than "synchronize" in any case, including null, becomes "manual"; the stored
   * value is always lowercase.
   */
  public void setMode(String sMode)
  {
    if (null == sMode)
    {
      m_sMode = "manual";
    }
    else if (sMode.equalsIgnoreCase("manual"))
    {
      m_sMode = "manual";
    }
    else if (sMode.equalsIgnoreCase("synchronize"))
    {
      m_sMode = "synchronize";
    }
    else
    {
      // default action for invalid input - don't throw an exception
      m_sMode = "manual";
    }
  }

  public String getSynchronizeMode()
  {
    return m_sSynchronizeMode;
  }

  public void setSynchronizeMode(String sSynchronizeMode)
  {
    // Only "explicit", in any case, gives "explicit"; null and anything else give "auto".
    m_sSynchronizeMode = (null == sSynchronizeMode || !sSynchronizeMode.equalsIgnoreCase("explicit") ? "auto" : "explicit");
  }

  public boolean getTreeOnly()
  {
    return m_bTreeOnly;
  }

  public void setTreeOnly(boolean bTreeOnly)
  {
    m_bTreeOnly = bTreeOnly;
  }

  /**
   * A name already ending in a suffix is kept as is; otherwise "!NTP" is appended when the type is
   * "ntp" in any case and "!Netware" for any other type or null, so ("srv1", "NTP") stores
   * "srv1!NTP".
   */
  public void addServer(String sServer, String sServerType)
  {
    String s = sServer;
    if (!s.endsWith(NTP_STRING) && !s.endsWith(NETWARE_STRING))
    {
      s += (null == sServerType || !("ntp").equalsIgnoreCase(sServerType) ? NETWARE_STRING : NTP_STRING);
    }
    addServerWithMethod(s);
  }
  
  public void addServerWithMethod(String sServer)
  {
    // do not add duplicates
    removeServer(sServer);
    if (sServer.endsWith(NETWARE_STRING) || sServer.endsWith(NTP_STRING))
    {
      m_vServer.addElement(sServer);
    }
    else
    {
      // default to nw
      m_vServer.addElement(sServer + NETWARE_STRING);
    }
  }
  
  public void setServer(String sServer, String sServerType)
  {
    clearServer();
    addServer(sServer, sServerType);
  }
  
  /**
   * Does nothing when the name has no method suffix, so the current list is kept.
   */
  public void setServerWithMethod(String sServer)
  {
    if (sServer.endsWith(NETWARE_STRING) || sServer.endsWith(NTP_STRING))
    {
      clearServer();
      addServerWithMethod(sServer);
    }
  }
    
  public void removeServer(String sServer)
  {
    String sServerCurrent;
    int size = m_vServer.size();
    // Removes the first matching entry only; the break also stops the loop before the shifted
    // indexes are read.
    for (int i = 0; i < size; i++)
    {
      sServerCurrent = (String)m_vServer.elementAt(i);
      if (sServerCurrent.equalsIgnoreCase(sServer) || sServerCurrent.equalsIgnoreCase(sServer + NTP_STRING) || sServerCurrent.equalsIgnoreCase(sServer + NETWARE_STRING))
      {
        m_vServer.removeElementAt(i);
        break;
      }
    }
  }

  public void clearServer()
  {
    m_vServer.removeAllElements();
  }

  public int getServerCount()
  {
    return m_vServer.size();
  }

	/**
	 * Returns null rather than an empty array when no servers are stored; names come back without
	 * suffixes.
	 */
	public String[] getServers()
	{
		String sServer;
		int size = m_vServer.size();
		if (0 >= size)
			return null;
		String[] rgsServer = new String[size];
	  for (int i = 0; i < size; i++)
		{
			sServer = (String)m_vServer.elementAt(i);
			if (sServer.endsWith(NETWARE_STRING))
			{
			  rgsServer[i] = sServer.substring(0, sServer.length() - NETWARE_STRING.length());
			}
			else if (sServer.endsWith(NTP_STRING))
			{
			  rgsServer[i] = sServer.substring(0, sServer.length() - NTP_STRING.length());
			}
			else
			{
        rgsServer[i] = sServer;			  
			}		
		}
	  return rgsServer;
	}

  public String[] getServersWithMethod()
  {
    String sServer;
    int size = m_vServer.size();
    if (0 >= size)
      return null;
    String[] rgsServer = new String[size];
    for (int i = 0; i < size; i++)
    {
      sServer = (String)m_vServer.elementAt(i);
      rgsServer[i] = sServer;
    }
    return rgsServer;
  }

	/**
	 * NTP entries get the port appended and Netware entries are stripped, so "srv1!NTP" becomes
	 * "srv1:123" and "srv1!Netware" becomes "srv1".
	 */
	public String[] getServersForTimesync()
	{
		String sServer;
		int size = m_vServer.size();
		if (0 >= size)
			return null;
		String[] rgsServer = new String[size];
	  for (int i = 0; i < size; i++)
		{
			sServer = (String)m_vServer.elementAt(i);
	  	// the server is a netware server and appended with !Netware OR is an NTP server and appended with !NTP
			if (sServer.endsWith(ApplianceTime.NTP_STRING))
			{
				// append NTP port
				rgsServer[i] = sServer.substring(0, sServer.length() - ApplianceTime.NTP_STRING.length()) + ApplianceTime.NTP_PORT;				
			}
			else if (sServer.endsWith(ApplianceTime.NETWARE_STRING))
			{
				// strip the suffix
				rgsServer[i] = sServer.substring(0, sServer.length() - ApplianceTime.NETWARE_STRING.length());				
			}
		}
	  return rgsServer;
	}

  public String[] getServersForExport()
  {
    String sServer;
    int size = m_vServer.size();
    if (0 >= size)
      return null;
    String[] rgsServer = new String[size];
    for (int i = 0; i < size; i++)
    {
      sServer = (String)m_vServer.elementAt(i);
      // the server is a netware server and appended with !Netware OR is an NTP server and appended with !NTP
      if (sServer.endsWith(NTP_STRING))
      {
        // strip the suffix 
        rgsServer[i] = sServer.substring(0, sServer.length() - NTP_STRING.length());        
      }
      else if (sServer.endsWith(NETWARE_STRING))
      {
        // strip the suffix
        rgsServer[i] = sServer.substring(0, sServer.length() - NETWARE_STRING.length());        
      }
    }
    return rgsServer;
  }
  
  /**
   * Unlike removeServer, the comparison is case-sensitive, and the first entry matching the name
   * decides the answer.
   */
  public boolean isNtpServer(String sServerName)
    throws IllegalArgumentException
  {
    String sServer;
    int size = m_vServer.size();
    for (int i = 0; i < size; i++)
    {
      sServer = (String)m_vServer.elementAt(i);
      // The match is on the whole name. An entry with the NTP suffix reports true; an entry
      // with the Netware suffix or no suffix reports false.
      if (sServer.equals(sServerName + NTP_STRING))
      {
        return true;
      }
      else if (sServer.equals(sServerName) || sServer.equals(sServerName + NETWARE_STRING))
      {
        return false;
      }
    }
    // Thrown when no stored server has the given name.
    throw new IllegalArgumentException();
  }
  
  /**
   * Formats the current time with full date and long time styles through the getters below, then
   * lists servers only in synchronize mode with explicit synchronize mode; each '!' becomes ',',
   * so "srv1!NTP" prints as "srv1,NTP".
   */
  public String toString()
  {
    String s = getDateTimeInstance(DateFormat.FULL, DateFormat.LONG).format(getTimeCurrent().getTime());
    s += "\r\nmode = " + m_sMode;
    if (m_sMode.equals("synchronize"))
    {
      s += "\r\nsynchronize mode = " + m_sSynchronizeMode;
      if (!m_sSynchronizeMode.equals("auto"))
      {
        String[] rgsServer = getServersWithMethod();
        if (null != rgsServer)
        {
          String sServer;
          for (int i = 0; i < rgsServer.length; i++)
          {
            sServer = rgsServer[i].replace('!', ',');
            s += "\r\nserver = " + sServer;
          }
        }
        else
        {
          s += "\r\nNo servers are configured";
        }
      }
    }
    return s;
  }

  /**
   * Maps a property name to its value wrapped with status 1; a null or empty name returns this
   * object, "synchronize server" returns one element per stored entry with suffix, or a status 2
   * element when the list is empty, and an unknown name returns status -1.
   */
  public TAPReturnValue[] getValue(Framework framework, String sName)
  {
    TAPReturnValue[] rgvrv = new TAPReturnValue[1];
    
    if (null == sName || 0 == sName.length())
    {
      rgvrv[0] = new TAPReturnValue(1, this);
    } 
    else if ("mode".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getMode());
    }
    else if ("synchronize mode".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getSynchronizeMode());
    }
    else if ("synchronize treeonly".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getTreeOnly());
    }
    else if ("synchronize server".equals(sName))
    {
      int size = m_vServer.size();
      if (0 != size)
      {
        if (size > 1)
        {
          // The one-element array only suffices for a single server, so it is replaced by one
          // sized to the list.
          rgvrv = new TAPReturnValue[size];
        }
        for (int i = 0; i < size; i++)
        {
          rgvrv[i] = new TAPReturnValue(1, m_vServer.elementAt(i));
        }
      }
      else
      {
        rgvrv[0] = new TAPReturnValue(2);
      }
    } 
    else if ("year".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getYear());
    }
    else if ("month".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getMonth());
    }
    else if ("day".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getDay());
    }
    else if ("hour".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getHour());
    }
    else if ("minute".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getMinute());
    }
    else if ("second".equals(sName))
    {
      rgvrv[0] =  new TAPReturnValue(1, getSecond());
    }
    else
    {
      rgvrv[0] =  new TAPReturnValue(-1);
    }

    return rgvrv;
  }

  /**
   * Returns false for a null value, a null name or an unknown name, and true once the named setter
   * has run; the tree-only flag is read with true as the argument where deserializeFromXML passes
   * false.
   */
  public boolean setValue(Framework framework, TAPReturnValue vrv)
  {
    if (null == vrv)
      return false;
    
    String sName = vrv.getName();
    if (null == sName)
      return false;

    if ("mode".equals(sName))
    {
      setMode(vrv.getStringValue());
    }
    else if ("synchronize mode".equals(sName))
    {
      setSynchronizeMode(vrv.getStringValue());
    }
    else if ("synchronize treeonly".equals(sName))
    {
      setTreeOnly(vrv.getbooleanValue(true));
    }
    else if ("synchronize server".equals(sName))
    {
    	// set operation - replaces the server list with the given server
      clearValue(framework, sName);
      addValue(framework, vrv);
    }
    else if ("year".equals(sName))
    {
      setYear(vrv.getintValue());
    }
    else if ("month".equals(sName))
    {
      setMonth(vrv.getintValue());
    }
    else if ("day".equals(sName))
    {
      setDay(vrv.getintValue());
    }
    else if ("hour".equals(sName))
    {
      setHour(vrv.getintValue());
    }
    else if ("minute".equals(sName))
    {
      setMinute(vrv.getintValue());
    }
    else if ("second".equals(sName))
    {
      setSecond(vrv.getintValue());
    }
    else
    {
      return false;
    }

    return true;
  }

  /**
   * Only "synchronize server" is handled; the entry is added with duplicate removal and a default
   * Netware suffix.
   */
  public boolean addValue(Framework framework, TAPReturnValue vrv)
  {
    boolean bResult = false;
    
    if (null == vrv)
      return bResult;

    if ("synchronize server".equals(vrv.getName()))
    {
      addServerWithMethod(vrv.getStringValue());
      bResult = true;
    }
    
    return bResult;
  }
    
  public boolean removeValue(Framework framework, TAPReturnValue vrv)
  {
    boolean bResult = false;
 
    if (null == vrv)
      return bResult;

    if ("synchronize server".equals(vrv.getName()))
    {
      // Removes by exact, case-sensitive equality with the full entry, so the suffix must be
      // included; true is returned whenever the name matches, whether or not an entry was removed.
      m_vServer.removeElement(vrv.getStringValue());
      bResult = true;
    }
    
    return bResult;
  }  

  public boolean clearValue(Framework framework, String sName)
  {
    if ("synchronize server".equals(sName))
    {
      m_vServer.removeAllElements();
      return true;
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Both directions hand over a snapshot with the elapsed time folded in, and the arrival hooks
   * restart the count on the receiving side, so time that passes in transit is not added.
   */
  public Object adjustToLeaveClient()
  {
    return getTimeCurrent();
  }

  public void notifyOfClientArrival(Framework framework)
  {
    initialize();
  }

  public Object adjustToLeaveServer()
  {
    return getTimeCurrent();
  }

  public void notifyOfServerArrival()
  {
    initialize();
  }

  /**
   * These getters use the standard factories and then setTimezoneStrings, which takes its labels
   * from the default zone rather than this calendar's zone.
   */
  public DateFormat getDateInstance()
  {
    return setTimezoneStrings(java.text.DateFormat.getDateInstance());
  }

  public DateFormat getDateInstance(int style)
  {
    return setTimezoneStrings(java.text.DateFormat.getDateInstance(style));
  }

  public DateFormat getDateInstance(int style, Locale locale)
  {
    return setTimezoneStrings(java.text.DateFormat.getDateInstance(style, locale));
  }

  public DateFormat getDateTimeInstance()
  {
    return setTimezoneStrings(java.text.DateFormat.getDateTimeInstance());
  }

  public DateFormat getDateTimeInstance(int dateStyle, int timeStyle)
  {
    return setTimezoneStrings(java.text.DateFormat.getDateTimeInstance(dateStyle, timeStyle));
  }

  public DateFormat getDateTimeInstance(int dateStyle, int timeStyle, Locale locale)
  {
    return setTimezoneStrings(java.text.DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale));
  }

  public DateFormat getTimeInstance()
  {
    return setTimezoneStrings(java.text.DateFormat.getTimeInstance());
  }

  public DateFormat getTimeInstance(int style)
  {
    return setTimezoneStrings(java.text.DateFormat.getTimeInstance(style));
  }

  public DateFormat getTimeInstance(int style, Locale locale)
  {
    return setTimezoneStrings(java.text.DateFormat.getTimeInstance(style, locale));
  }

  /**
   * Only a default zone that is a TimeZoneData using daylight time can shift the clock. The
   * one-based month is compared with the zone's start and end months: strictly between counts as
   * daylight time, in the start month only after the start day or on it past the start hour, and
   * in the end month only before the end day or on it before the end hour. When it applies, the
   * zone's offset is added in minutes, so an offset of 60 moves the clock one hour ahead.
   */
  public void adjustForDST()
  {
	  TimeZone t = this.getTimeZone();
    if (t instanceof TimeZoneData)
    {
      TimeZoneData tzd = (TimeZoneData)t;
      if (tzd.useDaylightTime())
      {
        int iMonth = getMonth();
        int iDate = getDay();
        int iHour = getHour();
        boolean bDst = false;
        if (iMonth > tzd.getMonthDsStart() && iMonth < tzd.getMonthDsEnd())
        {
          bDst = true;
        }
        else if (iMonth == tzd.getMonthDsStart())
        {
          if ((iDate > tzd.getDayOfMonthDsStart()) || ((iDate == tzd.getDayOfMonthDsStart()) && (iHour > tzd.getHourDsStart())))
          {
            bDst = true;
          }
        }
        else if (iMonth == tzd.getMonthDsEnd())
        {
          if ((iDate < tzd.getDayOfMonthDsEnd()) || ((iDate == tzd.getDayOfMonthDsEnd()) && (iHour < tzd.getHourDsEnd())))
          {
            bDst = true;
          }
        }
        if (bDst)
        {
          add(MINUTE, tzd.getOffsetDsInt());
        }
      }
    }
  }

  /**
   * Leaves the format untouched unless it is a SimpleDateFormat and the default zone is a
   * TimeZoneData. Builds one row of zone strings, or two when daylight time is defined, following
   * the setZoneStrings layout of ID, long and short standard name, long and short daylight name;
   * the label fills the ID and short slots and the name the long slots. ensureString keeps every
   * slot non-null and non-empty.
   */
  DateFormat setTimezoneStrings(DateFormat df)
  {
    // use the labels of the default TimeZoneData as the zone strings of the format
    if (df instanceof SimpleDateFormat)
    {
      TimeZone t = TimeZone.getDefault();
      TimeZoneData tzd;
      if (null != t && t instanceof TimeZoneData)
      {
        tzd = (TimeZoneData)t;
      }
      else
      {
        tzd = null;
      }
      if (null != tzd)
      {
        DateFormatSymbols dfsSrc = new DateFormatSymbols();
        String[][] rgrgsTimezone;
        if (tzd.getDsDefined())
        {
          rgrgsTimezone = new String[2][];
        }
        else
        {
          rgrgsTimezone = new String[1][];
        }
        rgrgsTimezone[0] = new String[5];
        rgrgsTimezone[0][0] = ensureString(tzd.getLabel());
        rgrgsTimezone[0][1] = ensureString(tzd.getName());
        rgrgsTimezone[0][2] = ensureString(tzd.getLabel());
        rgrgsTimezone[0][3] = ensureString(tzd.getName());
        rgrgsTimezone[0][4] = ensureString(tzd.getLabel());

        if (tzd.getDsDefined())
        {
          rgrgsTimezone[1] = new String[5];
          rgrgsTimezone[1][0] = ensureString(tzd.getDSTLabel());
          rgrgsTimezone[1][1] = ensureString(tzd.getName());
          rgrgsTimezone[1][2] = ensureString(tzd.getDSTLabel());
          rgrgsTimezone[1][3] = ensureString(tzd.getName());
          rgrgsTimezone[1][4] = ensureString(tzd.getDSTLabel());
        }
        dfsSrc.setZoneStrings(rgrgsTimezone);
        ((SimpleDateFormat)df).setTimeZone(tzd);
        ((SimpleDateFormat)df).setDateFormatSymbols(dfsSrc);
      }
    }
    return df;      
  }

  /**
   * Null and the empty string both map to the fixed label; any other string is returned unchanged.
   */
  String ensureString(String s)
  {
    return (null == s || s.equals("")) ? TIMEZONE_HACK_STRING : s;
  }
}
