package com.novell.admin.dsrepair;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds one status entry of a log file and renders it as a single display line: optional "(time)
 * ", optional "event:  ", then the message text.
 */
public class DSRepairLoggerMessage
{
	/**
	 * Time zone ID used for the display time when no regular time zone
	 * matches the logged offset.
	 */
	private static final String UDT_TZ_ID = "UDT";
	
	private boolean m_encoded;
	private boolean m_ignored;
	private boolean m_showTS;
	private int m_timeZoneOffset;
	private Locale m_locale;
	private long m_time;
	private String m_moduleName;
	private String m_event;
	private String m_message;
	
	public DSRepairLoggerMessage(Locale srcLocale)
	{
		m_locale = srcLocale;
		m_message = null;	
		m_event = null;
		m_moduleName = null;
		m_ignored = false;
		m_encoded = false;
		m_showTS = false;
		m_time = 0;
		m_timeZoneOffset = 0;
	}
	
	public String getEvent() {
		return m_event;
	}
	
	public boolean getIgnored() { 
		return m_ignored; 
	}
	
	public void setEncodeFlag(boolean flag) {
		m_encoded = flag;
	}
	
	public void setEvent(String s) {
		m_event = s;
	}
	
	public void setIgnored(boolean flag) {
		m_ignored = flag; 
	}
	
	public void setMessage(String s) {
		m_message = s;	
	}
	
	public void appendMessage(String s) {
		m_message = (null == m_message) ? s : m_message + s;
	}
	
	public void setModuleName(String s) {
		m_moduleName = s;	
	}
	
	public void setShowTS(boolean flag) {
		 m_showTS = flag;
	}
	
	public void setTime(long itime) {
		m_time = itime;	
	}
	
	/**
	 * Parses a decimal seconds value; a non-numeric string throws NumberFormatException and leaves
	 * the timestamp flag unchanged.
	 */
	public void setTime(String s) {
		m_time = Long.parseLong(s);
		setShowTS(true);
	}
	
	/**
	 * Setting an offset turns on the timestamp even when no time was set, so the line then shows
	 * the time for seconds value 0.
	 */
	public void setTimeZoneOffset(int itimeZone) {
		m_timeZoneOffset = itimeZone;
		setShowTS(true);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (m_showTS) {
			sb.append("(");
			sb.append(displayLogTime(m_timeZoneOffset, m_time));
			sb.append(") ");
		}
		if (DSRepairUtil.hasString(m_event) ) {
			sb.append(m_event);
			sb.append(":  ");
		}
		// Encoded messages are base64 text; the decoded bytes are turned into a String with the
		// platform default charset, and nothing is appended when decoding gives null.
		if (m_encoded) {
			byte[] bStr = DSRepairXMLUtil.base64Decode(m_message);
			if (null != bStr) {
				sb.append(new String(bStr, 0, bStr.length));
			}
		} else {
			sb.append(m_message);
		}
		return sb.toString();
	}
	
	/**
	 * The description of this function is to process the display date and time 
	 * for the message. If possible, the time zone given by the tz attribute 
	 * of &lt;log-time&gt; is used, and the time is expressed in terms of a 
	 * regular time zone with the time zone field left out. Otherwise the time 
	 * is expressed in the UDT time zone.
	 * 
	 * @param itimeZone time zone offset in seconds
	 * @param itime time value in seconds
	 * @return the display date and time value
	 */
	private String displayLogTime(int itimeZone, long itime)
	{
		int offset = 0;
		boolean useUDT = true;
		TimeZone tz;
		// An offset of zero always falls back to the UDT zone rather than looking up a zero-offset
		// regular zone.
		if (0 == itimeZone) {
			tz = null;
		} else {
			// Offset is in seconds and the zone lookup takes milliseconds, e.g. 3600 becomes
			// 3600000.
			tz = udtOffsetToTZ(itimeZone * 1000);
		}
		if (null == tz) {
			useUDT = true;
			tz = TimeZone.getTimeZone(UDT_TZ_ID);
		} else {
			useUDT = false;
		}
		
		String retDate;
		try {
			// Seconds to milliseconds for Date, e.g. 1000 becomes 1000000.
			Date date = new Date(itime * 1000);
			DateFormat dateFmt;
			dateFmt = DateFormat.getDateTimeInstance(
								DateFormat.SHORT, 
	 	 					    DateFormat.LONG,
			 					m_locale);
			dateFmt.setTimeZone(tz);
			if (useUDT) {
				retDate = dateFmt.format(date);
			} else {
				// The zone name is cut out of the formatted text together with one character on
				// each side of it, so the separators around it do not remain.
				FieldPosition fPos = new FieldPosition(DateFormat.TIMEZONE_FIELD);
				retDate = dateFmt.format(date, new StringBuffer(), 
								 fPos).toString();	
				offset = fPos.getBeginIndex();	
				int end = fPos.getEndIndex();
				int startPos = 0;
				if (offset > 0) {
					startPos = offset -1;
				}
				String startStr = retDate.substring(0, startPos);
				// When the zone field ends the string, nothing after it is kept.
				if (end < (retDate.length()-1)){
					String endStr = retDate.substring(end+1);
					retDate = startStr + endStr;
				} else {
					retDate = startStr;
				}
			}
		} catch (Throwable thr) {
			retDate = null;	
		}
		return retDate;
		
	}	
	
	/**
	 * Picks a regular zone with the given raw offset, preferring the default zone when several
	 * match; returns null when none match or the lookup fails.
	 */
	private TimeZone udtOffsetToTZ(int imilliseconds) 
	{
		TimeZone tzone = null;
		try {
			String tzInfo[];
			tzInfo = TimeZone.getAvailableIDs(imilliseconds);
			int tzCount = null == tzInfo ? 0 : tzInfo.length;
			if (0 < tzCount) {
				if (1 == tzCount) {
					tzone = TimeZone.getTimeZone(tzInfo[0]);
				} else {
					// Check if the default timezone is in the tz list. If so, 
					// use that timezone.
					String defaultTZ = (TimeZone.getDefault()).getID();
					int i = 0;
		 			while (i < tzCount) {
						if (defaultTZ.equalsIgnoreCase(tzInfo[i])) {
							break;	
						}
						i = i+1;
					}
					if (i == tzCount) {
						tzone = TimeZone.getTimeZone(tzInfo[0]);
					} else {
						tzone = TimeZone.getTimeZone(tzInfo[i]);
					}
				}
			}
		} catch (Throwable thr) {
			tzone = null;	
		}
		return tzone;
	}

}
