package com.valrotec.client;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimeZoneData extends SimpleTimeZone implements Serializable, BaseConstants, SettingCacheAware, ClientAdjusted, interfaceXMLSerialize       
{

							/// Configuration, Client, Server    Start

	private  static final String[] MONTH_ARRAY={"","JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};

	public  static final int ZONE_MIN = 0;
	public  static final int ZONE_CUSTOM = 0;
    public  static final int NAME_MAX = 80;
	public  static final int UTCOFFSET_MAX = 720; // in minutes ie 12 hours
	public  static final int UTCOFFSET_MIN =-720;
	public  static final int LABEL_MAX = 20;
	public  static final int DSOFFSET_MAX = 360; // in minutes ie 6 hours
	public  static final int DSOFFSET_MIN = 0;
	public  static final int MONTH_MAX = 12;
	public  static final int MONTH_MIN = 1;
	public  static final int HOUR_MAX = 23;
	public  static final int HOUR_MIN = 0;
	public  static final int DAYOFMONTH_MAX = 31;
	public  static final int DAYOFMONTH_MIN =1;
	
	public  static final int RULE_UNKNOWN = -1; 
	public  static final int RULE_FIRST = 0; 
	public  static final int RULE_LAST = 1; 
	public  static final int RULE_ON = 2; 
	public  static final int RULE_ONORBEFORE = 3; 
	public  static final int RULE_ONORAFTER = 4; 
	
	public  static final int DAYOFWEEK_UNKNOWN = -1; 
	public  static final int DAYOFWEEK_SUNDAY = 1; 
	public  static final int DAYOFWEEK_MONDAY = 2; 
	public  static final int DAYOFWEEK_TUESDAY = 3; 
	public  static final int DAYOFWEEK_WEDNESDAY = 4; 
	public  static final int DAYOFWEEK_THURSDAY = 5; 
	public  static final int DAYOFWEEK_FRIDAY = 6; 
	public  static final int DAYOFWEEK_SATURDAY = 7;

	// custom configuration element/attribute names	
	public static final String CUSTOM_ZONE="zone";
	public static final String CUSTOM_NAME="name";
	public static final String CUSTOM_LABEL="label";
	public static final String CUSTOM_OFFSET="offset";
	public static final String CUSTOM_DST_DEFINED="dst defined";
	public static final String CUSTOM_DST_LABEL="dst label";
	public static final String CUSTOM_DST_OFFSET="dst offset";
	public static final String CUSTOM_DST_START_HOUR="dst start hour";
	public static final String CUSTOM_DST_START_MONTH="dst start month";
	public static final String CUSTOM_DST_START_RULE="dst start rule";
	public static final String CUSTOM_DST_START_DAYOFWEEK="dst start dayofweek";
	public static final String CUSTOM_DST_START_DAYOFMONTH="dst start dayofmonth";
	public static final String CUSTOM_DST_END_HOUR="dst end hour";
	public static final String CUSTOM_DST_END_MONTH="dst end month";
	public static final String CUSTOM_DST_END_RULE="dst end rule";
	public static final String CUSTOM_DST_END_DAYOFWEEK="dst end dayofweek";
	public static final String CUSTOM_DST_END_DAYOFMONTH="dst end dayofmonth";

	/**
	 * This refers to the shared static table and is not a per-object copy.
	 */
	private final byte[] m_monthLength = m_staticMonthLength;
	/**
	 * Indexed 0..11 by 0-based month. Leap years are not represented.
	 */
	private static final byte[] m_staticMonthLength      = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };  // non-leap year month lengths
	private int m_iZone = ZONE_CUSTOM;
	private String m_sName = "";
	private String m_sLabel = "";
	private int m_iOffset = 0; // in minutes


	private boolean m_bDstDefined = false;
	private String m_sLabelDst = "";
	private int m_iOffsetDst = 0; // difference from Offset in minutes
	private int m_iStartHour = 0;
	private int m_iStartMonth = 0;
	private int m_iStartRule = 0;
	private int m_iStartDayOfWeek = 0;
	private int m_iStartDayOfMonth = 0;
	private int m_iEndHour = 0;
	private int m_iEndMonth = 0;
	private int m_iEndRule = 0;
	private int m_iEndDayOfWeek = 0;
	private int m_iEndDayOfMonth = 0;
	
							/// Configuration, Client, Server    End
							/// Configuration   Start
	private boolean m_bDSTEnable;
							/// Configuration   End
								/// Server    Start
	private boolean m_bCurrent;
	/**
	 * The starting year for all time-zone rules.
	 * @serial
	 */
	private int m_iStartYear;

														/// Server    End
												/// Configuration, Client, Server    Start
	public TimeZoneData()
	{
		// The raw offset starts at 0 with a placeholder ID. setupid() later replaces the ID with a
		// label.
		super(0,"gen");
		setStartYear(1979);
		m_bDSTEnable = false;
		m_bCurrent = false;
	}
	public TimeZoneData(int iZone
			, String sName
			, String sLabel
			, int iUTCOffsetMin
			, boolean bDSTDefined
			, String sDSTLabel
			, int iDSTOffsetMin
			, int iStartMonth
			, int iStartHour
			, String sStartRule
			, int iStartDayOfWeek
			, int iStartDayOfNth
			, int iEndMonth
			, int iEndHour
			, String sEndRule
			, int iEndDayOfWeek
			, int iEndDayOfNth
	) {
		// Runs the default setup first so the start year is 1979 before set() fills the fields.
		// set() never calls setupid() itself, but setLabel and setDSTLabel do along the way.
		this();
		set(iZone
				, sName
				, sLabel
				, iUTCOffsetMin
				, bDSTDefined
				, sDSTLabel
				, iDSTOffsetMin
				, iStartMonth
				, iStartHour
				, sStartRule
				, iStartDayOfWeek
				, iStartDayOfNth
				, iEndMonth
				, iEndHour
				, sEndRule
				, iEndDayOfWeek
				, iEndDayOfNth
				);
		// DST stays disabled even when bDSTDefined is true, so useDaylightTime() returns false
		// until setDSTEnable(true) is called.
		this.m_bDSTEnable = false;
	}
	
	/**
	 * For the ClientAdjusted interface; typically used to create an object of a different type than this for transfer to client. 
	 * As a spec there is no requirement to return this.
	 * @return Object for transfer to client
	 */
	public Object adjustToLeaveServer() {
		return this;
	}
	/**
	 * Notify this object of arrival onto the server
	 */
	public void notifyOfServerArrival() {
	}


	/**
	 * For the ClientAdjusted interface; typically used to re-create this object from the transfered Object. 
	 * As a spec there is no requirement to return this.
	 * @return Object that should replace the transfered Object
	 */
	public Object adjustToLeaveClient() {
		return this;
	}
	
	/**
	 * Notify this object of arrival onto the client
	 */
	public void notifyOfClientArrival(Framework framework) {
		// The ID is refreshed before the zone may become the JVM default, so
		// TimeZone.getDefault().getID() shows the current label.
		this.setupid();
		if (getCurrent()) {
			// Setup our simple timezone object as the system default if it is our current timezone
			TimeZone.setDefault(this);
		}
	}

									/// Configuration, Client, Server   End
	/// interfaceXMLSerialize    Start
	public String serializeToXML() {
		StringBuffer sb = new StringBuffer();
		sb.append(XMLApplianceSOAPParser.buildTag(CUSTOM_ZONE, Integer.toString(m_iZone),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag(CUSTOM_NAME, m_sName, "xsd:string"));
		sb.append(XMLApplianceSOAPParser.buildTag(CUSTOM_LABEL, m_sLabel, "xsd:string"));
		sb.append(XMLApplianceSOAPParser.buildTag(CUSTOM_OFFSET, Integer.toString(m_iOffset),"xsd:int"));
		// These tag names have no spaces, unlike the CUSTOM_DST_* names used by getValue/setValue.
		// deserializeFromXML must read back the same spellings.
		sb.append(XMLApplianceSOAPParser.buildTag("dstdefined", TAPValue.getString(m_bDstDefined),"xsd:boolean"));
		sb.append(XMLApplianceSOAPParser.buildTag("dstlabel", m_sLabelDst, "xsd:string"));
		sb.append(XMLApplianceSOAPParser.buildTag("dstoffset", Integer.toString(m_iOffsetDst),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("starthour", Integer.toString(m_iStartHour),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("startmonth", Integer.toString(m_iStartMonth),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("startrule", Integer.toString(m_iStartRule),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("startdayofweek", Integer.toString(m_iStartDayOfWeek),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("startdayofmonth", Integer.toString(m_iStartDayOfMonth),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("endhour", Integer.toString(m_iEndHour),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("endmonth", Integer.toString(m_iEndMonth),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("endrule", Integer.toString(m_iEndRule),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("enddayofweek", Integer.toString(m_iEndDayOfWeek),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("enddayofmonth", Integer.toString(m_iEndDayOfMonth),"xsd:int"));
		sb.append(XMLApplianceSOAPParser.buildTag("dstenable", TAPValue.getString(m_bDSTEnable),"xsd:boolean"));
		sb.append(XMLApplianceSOAPParser.buildTag("current", TAPValue.getString(m_bCurrent),"xsd:boolean"));
		return sb.toString();
	}
	
	/**
	 * Only keys present in the table overwrite fields, so absent keys keep their current values. A
	 * missing key is not reset to a default.
	 */
	public void deserializeFromXML(Hashtable h, XMLPositionState state) {
		TAPValue tapZone = (TAPNamedValue) h.get(CUSTOM_ZONE);
		if (null != tapZone) {
			m_iZone = tapZone.getintValue(0);
		}
		TAPValue tapName = (TAPNamedValue) h.get(CUSTOM_NAME);
		if (null != tapName) {
			m_sName = tapName.getStringValue("");
		}
		TAPValue tapLabel = (TAPNamedValue) h.get(CUSTOM_LABEL);
		if (null != tapLabel) {
			m_sLabel = tapLabel.getStringValue("");
		}
		TAPValue tapOffset = (TAPNamedValue) h.get(CUSTOM_OFFSET);
		if (null != tapOffset) {
			// This goes through the setter so the inherited raw offset in millis is updated along
			// with the minutes field.
			this.setOffsetUtc(tapOffset.getintValue(0));
		}
		TAPValue tapDstDefined = (TAPNamedValue) h.get("dstdefined");
		if (null != tapDstDefined) {
			m_bDstDefined = tapDstDefined.getbooleanValue(false);
		}
		TAPValue tapDstLabel = (TAPNamedValue) h.get("dstlabel");
		if (null != tapDstLabel) {
			m_sLabelDst = tapDstLabel.getStringValue("");
		}
		TAPValue tapDstOffset = (TAPNamedValue) h.get("dstoffset");
		if (null != tapDstOffset) {
			m_iOffsetDst = tapDstOffset.getintValue(0);
		}
		TAPValue tapDstStartHour = (TAPNamedValue) h.get("starthour");
		if (null != tapDstStartHour) {
			m_iStartHour = tapDstStartHour.getintValue(0);
		}
		TAPValue tapDstStartMonth = (TAPNamedValue) h.get("startmonth");
		if (null != tapDstStartMonth) {
			m_iStartMonth = tapDstStartMonth.getintValue(0);
		}
		TAPValue tapDstStartRule = (TAPNamedValue) h.get("startrule");
		if (null != tapDstStartRule) {
			m_iStartRule = tapDstStartRule.getintValue(0);
		}
		TAPValue tapDstStartDayOfWeek = (TAPNamedValue) h.get("startdayofweek");
		if (null != tapDstStartDayOfWeek) {
			m_iStartDayOfWeek = tapDstStartDayOfWeek.getintValue(0);
		}
		TAPValue tapDstStartDayOfMonth = (TAPNamedValue) h.get("startdayofmonth");
		if (null != tapDstStartDayOfMonth) {
			m_iStartDayOfMonth = tapDstStartDayOfMonth.getintValue(0);
		}
		TAPValue tapDstEndHour = (TAPNamedValue) h.get("endhour");
		if (null != tapDstEndHour) {
			m_iEndHour = tapDstEndHour.getintValue(0);
		}
		TAPValue tapDstEndMonth = (TAPNamedValue) h.get("endmonth");
		if (null != tapDstEndMonth) {
			m_iEndMonth = tapDstEndMonth.getintValue(0);
		}
		TAPValue tapDstEndRule = (TAPNamedValue) h.get("endrule");
		if (null != tapDstEndRule) {
			m_iEndRule = tapDstEndRule.getintValue(0);
		}
		TAPValue tapDstEndDayOfWeek = (TAPNamedValue) h.get("enddayofweek");
		if (null != tapDstEndDayOfWeek) {
			m_iEndDayOfWeek = tapDstEndDayOfWeek.getintValue(0);
		}
		TAPValue tapDstEndDayOfMonth = (TAPNamedValue) h.get("enddayofmonth");
		if (null != tapDstEndDayOfMonth) {
			m_iEndDayOfMonth = tapDstEndDayOfMonth.getintValue(0);
		}
		TAPValue tapdstenable = (TAPNamedValue) h.get("dstenable");
		if (null != tapdstenable) {
			m_bDSTEnable = tapdstenable.getbooleanValue(false);
		}
		TAPValue tapcurrent = (TAPNamedValue) h.get("current");
		if (null != tapcurrent) {
			m_bCurrent = tapcurrent.getbooleanValue(false);
		}
		// The ID is recomputed last because labels and both DST flags may all have changed above.
		setupid();
	}
	
	/// interfaceXMLSerialize    End
	/// toString() interface    Start
    public String toString()
    {
        String sRet;
        sRet = CUSTOM_ZONE + " = " + getZone() + "\r\n" +
				"           " + CUSTOM_NAME + " = " + getName() + "\r\n" +
        		"           " + CUSTOM_LABEL + " = " + getLabel() + "\r\n" +
				"           " + CUSTOM_OFFSET + " = " + getOffsetUtc() + "\r\n" +
        		"           " + CUSTOM_DST_DEFINED + " = " + getDsDefined() ;
        
        if ( getDsDefined() ) {
			sRet += "\r\n" +            		 
					"           "+ CUSTOM_DST_LABEL + " = " + getDSTLabel() + "\r\n" +
					"           " + CUSTOM_DST_OFFSET + " = " + getOffsetDs() + "\r\n" +
					"           " + CUSTOM_DST_START_MONTH + " = " + getMonthDsStart() + "\r\n" +
	        		"           " + CUSTOM_DST_START_HOUR + " = " + getHourDsStart() + "\r\n" +
	        		"           " + CUSTOM_DST_START_RULE + " = " + getRuleDsStart() + "\r\n" +
	        		"           " + CUSTOM_DST_START_DAYOFWEEK + " = " + getStringDayOfWeekDsStart() + "\r\n" +
	        		"           " + CUSTOM_DST_START_DAYOFMONTH + " = " + getDayOfMonthDsStart() + "\r\n" +	        		
	        		"           " + CUSTOM_DST_END_MONTH + " = " + getMonthDsEnd() + "\r\n" +
	        		"           " + CUSTOM_DST_END_HOUR + " = " + getHourDsEnd() + "\r\n" +
	        		"           " + CUSTOM_DST_END_RULE + " = " + getRuleDsEnd() + "\r\n" +
	        		"           " + CUSTOM_DST_END_DAYOFWEEK + " = " + getStringDayOfWeekDsEnd() + "\r\n" +
	        		"           " + CUSTOM_DST_END_DAYOFMONTH + " = " + getDayOfMonthDsEnd();	        		
	        }

        return sRet;
    }

	/// toString() interface    End
	/// get Interface Start
	/**
	 * Returns the zone number; ZONE_CUSTOM indicates that a custom zone
	 *  has been defined by the remaining fields.
	 */
	public int getZone() {
		return m_iZone;
	}

	/**
	 * When this object is being used to configure a Configuration.TimeZone
	 *  setting this is part of the definition of a custom zone
	 */
	public String getName() {
		return m_sName;
	}

	/**
	 * When this object is being used to configure a Configuration.TimeZone
	 *  setting this is part of the definition of a custom zone
	 */
	public String getLabel() {
		return m_sLabel;
	}

	/**
	 * Returns the UTC offset (held in minutes) as a time string
	 * @return the UTC offset as a time string
	 */
	public String getOffsetUtc() {
		// Minutes are converted to seconds for the formatter, e.g. -360 -> -21600.
		return TAPValue.getTimeStringToMinute(m_iOffset * 60);
	}
	
	/**
	 * Returns the UTC offset in minutes
	 * @return the UTC offset in minutes as an int
	 */
	public int getOffsetUtcInt() {
		return m_iOffset;
	}
	
	/**
	 * Returns whether daylight savings time definitions have been provided
	 */
	public boolean getDsDefined() {
		return m_bDstDefined;
	}

	public String getDSTLabel() {
		return m_sLabelDst;
	}

	/**
	 * Returns the DST offset (held in minutes) as a time string
	 * @return the DST offset as a time string
	 */
	public String getOffsetDs() {
		return TAPValue.getTimeStringToMinute(m_iOffsetDst * 60);
	}
	
	/**
	 * Returns the DST offset in minutes
	 * @return the DST offset in minutes as an int
	 */
	public int getOffsetDsInt() {
		return m_iOffsetDst;
	}

	public int getMonthDsStart() {
		return m_iStartMonth;
	}
	
	public int getHourDsStart() {
		return m_iStartHour;
	}
	
	public String getRuleDsStart() {
		return mapRuleIntToString(m_iStartRule);
	}
	
	public int getRuleDsStartInt() {
		return m_iStartRule;
	}
	
	public int getDayOfWeekDsStart() {
		return m_iStartDayOfWeek;
	}
	
	public String getStringDayOfWeekDsStart() {
		return mapDayOfWeekIntToString(getDayOfWeekDsStart());
	}
	
	public int getDayOfMonthDsStart() {
		return m_iStartDayOfMonth;
	}

	public int getMonthDsEnd() {
		return m_iEndMonth;
	}
	
	public int getHourDsEnd() {
		return m_iEndHour;
	}
	
	public String getRuleDsEnd() {
		return mapRuleIntToString(m_iEndRule);
	}
	
	public int getRuleDsEndInt() {
		return m_iEndRule;
	}
	
	public int getDayOfWeekDsEnd() {
		return m_iEndDayOfWeek;
	}
	
	public String getStringDayOfWeekDsEnd() {
		return mapDayOfWeekIntToString(getDayOfWeekDsEnd());
	}
	
	public int getDayOfMonthDsEnd() {
		return m_iEndDayOfMonth;
	}
	  public static String mapMonthIntToString(int aMonthNr){
		String sZRet="";  
		// Out-of-range values such as 0 or 13 yield an empty string, not an exception.
		if (aMonthNr>=MONTH_MIN && aMonthNr<=MONTH_MAX){
			sZRet=MONTH_ARRAY[aMonthNr];
		}
		  return sZRet;
	  }
	/**
	 * Map the rule int to a string
	 * @param anInt
	 * @return
	 */
	public static String mapRuleIntToString(int anInt) {
		// Unknown rule values return null, so toString() shows "null" for them.
		String sZRet = null;
		switch (anInt) {
		case RULE_FIRST: sZRet = "first"; break;
		case RULE_LAST: sZRet = "last"; break;
		case RULE_ON: sZRet = "on"; break;
		case RULE_ONORBEFORE: sZRet = "onorbefore"; break;
		case RULE_ONORAFTER: sZRet = "onorafter"; break;
		}
		return sZRet;
	}
	
	/**
	 * Map the rule string to int so that it can be stored in the TimeZoneData 
	 *object and used by methods like getOffset(..) overriden from SimpleTimeZone.getOffset(..)
	 * @param Rule
	 * @return
	 */
	public static int mapRuleStringToInt(String Rule) {
		int iZRet = RULE_UNKNOWN;
		if ("first".equalsIgnoreCase(Rule)) iZRet = RULE_FIRST;
		else if ("last".equalsIgnoreCase(Rule)) iZRet = RULE_LAST;
		else if ("on".equalsIgnoreCase(Rule)) iZRet = RULE_ON;
		else if ("onorbefore".equalsIgnoreCase(Rule)) iZRet = RULE_ONORBEFORE;
		else if ("onorafter".equalsIgnoreCase(Rule)) iZRet = RULE_ONORAFTER;		
		return iZRet;
	}

	/**
	 * Map the day of week int to a string value so that it can be used
	 * @param anInt
	 * @return
	 */
	public static String mapDayOfWeekIntToString(int anInt) {
		String sZRet = null;
		switch (anInt) {
		case DAYOFWEEK_SUNDAY: sZRet = "sunday"; break;
		case DAYOFWEEK_MONDAY: sZRet = "monday"; break;
		case DAYOFWEEK_TUESDAY: sZRet = "tuesday"; break;
		case DAYOFWEEK_WEDNESDAY: sZRet = "wednesday"; break;
		case DAYOFWEEK_THURSDAY: sZRet = "thursday"; break;
		case DAYOFWEEK_FRIDAY: sZRet = "friday"; break;
		case DAYOFWEEK_SATURDAY: sZRet = "saturday"; break;
		// Any unknown weekday value, including DAYOFWEEK_UNKNOWN, is shown as sunday.
		default: sZRet = "sunday"; // set default to be sunday
		}
		return sZRet;
	}

	/**
	 * Map the day of week string to int so that it can be stored in the TimeZoneData 
	 *object and used by methods like getOffset(..) overriden from SimpleTimeZone.getOffset(..)
	 * @param aDayOfWeek
	 * @return
	 */
	public static int mapDayOfWeekStringToInt(String aDayOfWeek) {
		// Unmatched or null input gives -1. The setters store that as is, and calculateDayOfMonth
		// then uses it directly in its arithmetic.
		int iZRet = DAYOFWEEK_UNKNOWN;
		if ("sunday".equalsIgnoreCase(aDayOfWeek)) iZRet = DAYOFWEEK_SUNDAY;
		else if ("monday".equalsIgnoreCase(aDayOfWeek)) iZRet = DAYOFWEEK_MONDAY;
		else if ("tuesday".equalsIgnoreCase(aDayOfWeek)) iZRet = DAYOFWEEK_TUESDAY;		
		else if ("wednesday".equalsIgnoreCase(aDayOfWeek)) iZRet = DAYOFWEEK_WEDNESDAY;
		else if ("thursday".equalsIgnoreCase(aDayOfWeek)) iZRet = DAYOFWEEK_THURSDAY;
		else if ("friday".equalsIgnoreCase(aDayOfWeek)) iZRet = DAYOFWEEK_FRIDAY;
		else if ("saturday".equalsIgnoreCase(aDayOfWeek)) iZRet = DAYOFWEEK_SATURDAY;
		return iZRet;
	}

	/// get Interface    End
	/// equals Interface Start
	public boolean equals(TimeZoneData tzd) {
		// Non-zero zones compare by zone number alone. Only zone 0, the custom zone, compares
		// every field. Rules are compared with == on Strings.
		if ( this.getZone() != ZONE_MIN )
			return this.getZone() == tzd.getZone();
		else
			return this.getZone() == tzd.getZone()           &&         
					stringEquals(this.getName(),    		tzd.getName())     &&     
					stringEquals(this.getLabel(),    		tzd.getLabel())     &&     
					stringEquals(this.getOffsetUtc(),		tzd.getOffsetUtc())  &&  
					getDsDefined()   == tzd.getDsDefined()    && 
					stringEquals(this.getDSTLabel(),			tzd.getDSTLabel()) && 
					stringEquals(this.getOffsetDs(),		tzd.getOffsetDs())       &&      
		            this.getMonthDsStart() == tzd.getMonthDsStart() 	    	    && 
		            this.getHourDsStart() == tzd.getHourDsStart()			    && 
		            this.getRuleDsStart() == tzd.getRuleDsStart()			    && 
		            this.getDayOfWeekDsStart() == tzd.getDayOfWeekDsStart()		&& 
		            this.getDayOfMonthDsStart() == tzd.getDayOfMonthDsStart() 	&& 
		            this.getMonthDsEnd() == tzd.getMonthDsEnd() 				&& 
		            this.getHourDsEnd() == tzd.getHourDsEnd()				    && 
		            this.getRuleDsEnd() == tzd.getRuleDsEnd()				    && 
		            this.getDayOfWeekDsEnd() == tzd.getDayOfWeekDsEnd()			&& 
		            this.getDayOfMonthDsEnd() == tzd.getDayOfMonthDsEnd()		;
	}
	/// equals Interface End
	/// set Interface Start
	public void set(TimeZoneData tzd)

	{
		this.m_iZone = tzd.m_iZone;
		this.m_sName = tzd.m_sName;
		this.m_sLabel = tzd.m_sLabel;
		// Copies through the setter so the inherited raw offset follows. m_bDSTEnable and
		// m_bCurrent are not copied.
		this.setOffsetUtc(tzd.m_iOffset);
		m_bDstDefined = tzd.m_bDstDefined;
		this.m_sLabelDst = tzd.m_sLabelDst;
		this.m_iOffsetDst = tzd.m_iOffsetDst;
		this.m_iStartHour = tzd.m_iStartHour;
		this.m_iStartMonth = tzd.m_iStartMonth;
		this.m_iStartRule = tzd.m_iStartRule;
		this.m_iStartDayOfWeek = tzd.m_iStartDayOfWeek;
		this.m_iStartDayOfMonth = tzd.m_iStartDayOfMonth;
		this.m_iEndHour = tzd.m_iEndHour;
		this.m_iEndMonth = tzd.m_iEndMonth;
		this.m_iEndRule = tzd.m_iEndRule;
		this.m_iEndDayOfWeek = tzd.m_iEndDayOfWeek;
		this.m_iEndDayOfMonth = tzd.m_iEndDayOfMonth;
		// This sets the ID from the copied labels, combined with this object's own DST enable
		// flag.
		setupid();
	}

	public void set(
			int iZone
		, String sName
		, String sLabel
		, int iUTCOffsetMin
		, boolean bDSTDefined
		, String sDSTLabel
		, int iDSTOffsetMin
		, int iStartMonth
		, int iStartHour
		, String sStartRule
		, int iStartDayOfWeek
		, int iStartDayOfNth
		, int iEndMonth
		, int iEndHour
		, String sEndRule
		, int iEndDayOfWeek
		, int iEndDayOfNth
	)

	{
		// The order matters only for the ID: setLabel, setDsDefined and setDSTLabel each call
		// setupid(), so the final ID reflects all three.
		setZone				( iZone         			 );
		setName			( sName		   );
		setLabel			( sLabel        			 );
		setOffsetUtc		( iUTCOffsetMin       );
		setDsDefined		( bDSTDefined 		   );
		setDSTLabel		( sDSTLabel		   );
		setOffsetDs		( 	iDSTOffsetMin                );

		setMonthDsStart	( iStartMonth                );
		setHourDsStart(iStartHour)                ;
		setRuleDsStart		( sStartRule                );
		setDayOfWeekDsStart	( iStartDayOfWeek             );
		setDayOfMonthDsStart	( iStartDayOfNth            );
		setMonthDsEnd			( iEndMonth);
		setHourDsEnd(iEndHour)                ;
		setRuleDsEnd			( sEndRule                );
		setDayOfWeekDsEnd		( iEndDayOfWeek              );
		setDayOfMonthDsEnd	( iEndDayOfNth               );
	}

	public void setZone(int value) {
	    this.m_iZone = value ;
	}
	public void setName(String value) {
	    // Null is stored as an empty string so stringEquals and the XML output never see null from
	    // this setter.
	    if ( null == value ) value = "";
		this.m_sName = value;
	}
	public void setLabel(String value) {
	    if ( null == value ) value = "";
		this.m_sLabel = value;
		setupid();
	}
 	// sets the Offset in minutes as an int
	public void setOffsetUtc(int value) { 
		m_iOffset = value; 
		// SimpleTimeZone keeps its raw offset in millis, e.g. -360 minutes -> -21600000.
		super.setRawOffset(value*60*1000);
	}
 	// sets the Offset in minutes in string form eg "-6:00"
	public void setOffsetUtc(String sOffsetHHMM) { 
		// Unparseable or null text leaves the previous offset unchanged.
		try {
			this.setOffsetUtc(TAPValue.getTimeStringAsIntHM(sOffsetHHMM)); 
		} 
		catch (NumberFormatException nfe) {} 
		catch (NullPointerException npe) {} 		
	}
	public void setDsDefined(boolean value) {
	    m_bDstDefined = value;
		setupid();
	}
	public void setDSTLabel(String value) {
	    if ( null == value ) value = "";
	    this.m_sLabelDst = value;
		setupid();
	} 
	// sets the DST offset in minutes as an int eg 60
	public void setOffsetDs(int value) {
	    this.m_iOffsetDst = value;
	}
 	// sets the DST offset in minutes in string form eg "1:00"
	public void setOffsetDs(String sOffsetDsHHMM) { 
		try { 
			this.setOffsetDs(TAPValue.getTimeStringAsIntHM(sOffsetDsHHMM)); 
		} 
		catch (NumberFormatException nfe) {} 
		catch (NullPointerException npe) {} 		
	}
	public void setMonthDsStart(int value) {
	    this.m_iStartMonth = value ;
	}
	public void setHourDsStart(int value) {
	    this.m_iStartHour = value ;
	}
	
	public void setRuleDsStart(String value) {
		int ruleInt = mapRuleStringToInt(value);
		// An unknown start rule falls back to RULE_FIRST.
		if(RULE_UNKNOWN == ruleInt) ruleInt = RULE_FIRST;
	    this.m_iStartRule = ruleInt;
	}

	public void setDayOfWeekDsStart(int value) {
	    this.m_iStartDayOfWeek = value;
	}
	public void setDayOfWeekDsStart(String aDayOfWeek) {
	    this.m_iStartDayOfWeek = mapDayOfWeekStringToInt(aDayOfWeek);
	}
	public void setDayOfMonthDsStart(int value) {
	    this.m_iStartDayOfMonth = value;
	}
	public void setMonthDsEnd(int value) {
	    this.m_iEndMonth = value;
	}
	public void setHourDsEnd(int value) {
	    this.m_iEndHour = value;
	}
	public void setRuleDsEnd(String value) {
		int ruleInt = mapRuleStringToInt(value);
		// An unknown end rule falls back to RULE_LAST.
		if(RULE_UNKNOWN == ruleInt) ruleInt = RULE_LAST;
	    this.m_iEndRule = ruleInt;
	}
	public void setDayOfWeekDsEnd(String value) {
	    this.m_iEndDayOfWeek = mapDayOfWeekStringToInt(value);
	}
	public void setDayOfWeekDsEnd(int value) {
	    this.m_iEndDayOfWeek = value;
	}
	public void setDayOfMonthDsEnd(int value) {
	    this.m_iEndDayOfMonth = value;
	}
    
	private boolean stringEquals(final String sString1
			                  ,final String sString2)
	{
        boolean bRet;
		if (null == sString1 && null == sString2) {
			bRet = true;
		}
		else if (null == sString1 || null == sString2) {
			bRet = false;
		}
        else {
        	bRet = sString1.equals(sString2);
        }
		return bRet;
	}

	/// set Interface End
	/// Configuration   Start
	public void setDSTEnable(boolean value) { m_bDSTEnable = value;
	// Enabling or disabling DST switches the ID between the DST label and the standard label.
	setupid();
	}
	public boolean getDSTEnable() { return m_bDSTEnable; }
	/// Configuration   End
	/// Server   Start
	public void setCurrent(boolean value) { this.m_bCurrent = value ; }
	public boolean getCurrent() { return m_bCurrent ; }
	/// Server   End

	/// Value, VlueAdjust interfaces    Start

	/**
	 * Returns an array of zero or more TAPReturnValues of the named value(s). 
	 * @param name name of tap value(s) to be returned
	 * @return array of zero or more TapReturnValues
	 */
	public TAPReturnValue[] getValue(Framework framework, String name) {
		TAPReturnValue[] tapreturnvalue = new TAPReturnValue[1];
		Object oVal = null;
		// A null name returns null instead of an array. An empty name returns the whole object,
		// and an unknown name returns one entry whose value is null.
		if ( null == name) {
			return null;
		} else if (0 == name.length() ) {
			oVal = this; 
		} else if (CUSTOM_ZONE.equals(name)) {
			oVal = new Integer( this.m_iZone ); 
		} else if (CUSTOM_NAME.equals(name)) {
			oVal = this.getName(); 
		} else if (CUSTOM_LABEL.equals(name)) {
			oVal = this.getLabel(); 
		} else if (CUSTOM_OFFSET.equals(name)) {
			oVal = new Integer( this.getOffsetUtcInt() ); 
		} else if (CUSTOM_DST_DEFINED.equals(name)) {
			oVal = new Boolean( this.getDsDefined() ); 
		} else if (CUSTOM_DST_LABEL.equals(name)) {
			oVal = this.getDSTLabel(); 
		} else if (CUSTOM_DST_OFFSET.equals(name)) {
			oVal = new Integer( this.getOffsetDsInt() ); 
		} else if (CUSTOM_DST_START_HOUR.equals(name)) {
			oVal = new Integer( this.getHourDsStart() ); 
		} else if (CUSTOM_DST_START_MONTH.equals(name)) {
			oVal = new Integer( this.getMonthDsStart() ); 
		} else if (CUSTOM_DST_START_RULE.equals(name)) {
			oVal = this.getRuleDsStart(); 
		} else if (CUSTOM_DST_START_DAYOFWEEK.equals(name)) {
			oVal = this.getStringDayOfWeekDsStart(); 
		} else if (CUSTOM_DST_START_DAYOFMONTH.equals(name)) {
			oVal = new Integer( this.getDayOfMonthDsStart() ); 
		} else if (CUSTOM_DST_END_HOUR.equals(name)) {
			oVal = new Integer( this.getHourDsEnd() ); 
		} else if (CUSTOM_DST_END_MONTH.equals(name)) {
			oVal = new Integer( this.getMonthDsEnd() ); 
		} else if (CUSTOM_DST_END_RULE.equals(name)) {
			oVal = this.getRuleDsEnd(); 
		} else if (CUSTOM_DST_END_DAYOFWEEK.equals(name)) {
			oVal = this.getStringDayOfWeekDsEnd(); 
		} else if (CUSTOM_DST_END_DAYOFMONTH.equals(name)) {
			oVal = new Integer( this.getDayOfMonthDsEnd() ); 
		}
		tapreturnvalue[0] = new TAPReturnValue
			(name
			,oVal
			,1
			);
		return tapreturnvalue;
	}

	/**
	 * Sets the specified named value
	 * @param tapreturnvalue TAPReturnValue containing the name and value
	 * @return false if the value has no name, otherwise true
	 */
	public boolean setValue(Framework framework, TAPReturnValue tapreturnvalue) {
		String sName = tapreturnvalue.getName();
		// This cast assumes every TAPReturnValue passed in is a TAPValue.
		Object oVal = ((TAPValue)tapreturnvalue).getValue();
	
		if ( null == sName) {
			return false;
		} else if (0 == sName.length() ) {
			// An empty name replaces all fields, but only when the value is a TimeZoneData.
			// Otherwise nothing changes and true is still returned.
			if (oVal instanceof TimeZoneData ) {
				this.set((TimeZoneData)oVal); 
			}
		} else if (CUSTOM_ZONE.equals(sName)) {
			this.setZone( ((TAPValue)tapreturnvalue).getintValue() );
		} else if (CUSTOM_NAME.equals(sName)) {
			this.setName( ((TAPValue)tapreturnvalue).getStringValue() ); 
		} else if (CUSTOM_LABEL.equals(sName)) {
			this.setLabel( ((TAPValue)tapreturnvalue).getStringValue() ); 
		} else if (CUSTOM_OFFSET.equals(sName)) {
			this.setOffsetUtc( ((TAPValue)tapreturnvalue).getintValue() ); 
		} else if (CUSTOM_DST_DEFINED.equals(sName)) {
			this.setDsDefined( ((TAPValue)tapreturnvalue).getbooleanValue(false) ); 
		} else if (CUSTOM_DST_LABEL.equals(sName)) {
			this.setDSTLabel( ((TAPValue)tapreturnvalue).getStringValue() ); 
		} else if (CUSTOM_DST_OFFSET.equals(sName)) {
			this.setOffsetDs( ((TAPValue)tapreturnvalue).getintValue() ); 
		} else if (CUSTOM_DST_START_HOUR.equals(sName)) {
			this.setHourDsStart( ((TAPValue)tapreturnvalue).getintValue() );
		} else if (CUSTOM_DST_START_MONTH.equals(sName)) {
			this.setMonthDsStart( ((TAPValue)tapreturnvalue).getintValue() ); 
		} else if (CUSTOM_DST_START_RULE.equals(sName)) {
			this.setRuleDsStart( ((TAPValue)tapreturnvalue).getStringValue() );
		} else if (CUSTOM_DST_START_DAYOFWEEK.equals(sName)) {
			this.setDayOfWeekDsStart( ((TAPValue)tapreturnvalue).getStringValue() ); 
		} else if (CUSTOM_DST_START_DAYOFMONTH.equals(sName)) {
			this.setDayOfMonthDsStart( ((TAPValue)tapreturnvalue).getintValue() ); 
		} else if (CUSTOM_DST_END_HOUR.equals(sName)) {
			this.setHourDsEnd( ((TAPValue)tapreturnvalue).getintValue() );
		} else if (CUSTOM_DST_END_MONTH.equals(sName)) {
			this.setMonthDsEnd( ((TAPValue)tapreturnvalue).getintValue() ); 
		} else if (CUSTOM_DST_END_RULE.equals(sName)) {
			this.setRuleDsEnd( ((TAPValue)tapreturnvalue).getStringValue() );
		} else if (CUSTOM_DST_END_DAYOFWEEK.equals(sName)) {
			this.setDayOfWeekDsEnd( ((TAPValue)tapreturnvalue).getStringValue() ); 
		} else if (CUSTOM_DST_END_DAYOFMONTH.equals(sName)) {
			this.setDayOfMonthDsEnd( ((TAPValue)tapreturnvalue).getintValue() ); 
		}
		return true;
	}

	/**
	 * Adding values is not supported.
	 * @return false
	 */
	public boolean addValue(Framework framework, TAPReturnValue value) {
		return false;
	}

	/**
	 * Removing values is not supported.
	 * @return false
	 */
	public boolean removeValue(Framework framework, TAPReturnValue value) {
		return false;
	}

	/**
	 * Clearing values is not supported.
	 * @return false
	 */
	public boolean clearValue(Framework framework, String name) {
		return false;
	}

	/// Value, VlueAdjust interfaces    End

	/// Overrides Start
	
	//
	// Used by getOffset(  )
	// Compares a given date to the starting or ending boundary rule represented by parameters 5-9.
	// Parameters
	// month      The month (0-based: Jan=0, Dec=11).
	// dayOfMonth Day of the month (1-based)
	// dayOfWeek  Day of the week of the given date
	// timeOfDay  Millis within the given day
	// bMonth     The month of the rule's boundary(0..11)
	// rule			the basic format of boundary
	// bDayOfWeek Day of week on which the boundary falls
	// bDayOfMonth Day of the month on which the boundary falls
	// bTime Time of day when the boundary takes effect in millis
	// Return value 0, 1, or -1 if the given date is the same as, after, or before the rule date.
	// 
	private static int compareToRule2(int month, int dayOfMonth, int dayOfWeek, int timeOfDay, int bMonth, int rule, int bDayOfWeek, int bDayOfMonth, int bTime) {
		// Month alone decides the result unless it equals the boundary month. Only then are day
		// and time compared.
		if (month < bMonth) {
			return -1;
		}
		if (month > bMonth) {
			return 1;
		} else {
			// The boundary day is worked out from the weekday of the given date itself, so both
			// must describe the same real date.
			int bDate = calculateDayOfMonth(month,dayOfMonth,dayOfWeek,rule,bDayOfWeek,bDayOfMonth);

			if (dayOfMonth < bDate) {
				return -1;
			} else if (dayOfMonth > bDate) {
				return 1;
			}
			if (timeOfDay < bTime) {
				return -1;
			}
			if (timeOfDay > bTime) {
				return 1;
			}
			return 0;
		}
	}
	// 
	// Calculates the day of the month on which the boundary rule falls in the given month.
	static int calculateDayOfMonth(int month, int dayOfMonth, int dayOfWeek, int rule, int bDayOfWeek, int bDayOfMonth) {
		// The value 1 is returned for any rule value not in the switch, so an unknown rule still
		// gives a valid day.
		int bDate = 1; // prevent malformed rules from choking
		// The table has no leap-year entry, so February is always treated as 28 days. Month must
		// be 0..11, otherwise the array index throws.
		byte monthLength = m_staticMonthLength[month];

		switch(rule) {
			case RULE_FIRST:
				// This finds the first bDayOfWeek of the month from the weekday of the given date.
				// (dayOfWeek - dayOfMonth + 1) is the weekday of the 1st, possibly out of range
				// but fixed by the +7 and %7. Example: the 10th is a Tuesday (3), so the 1st is
				// 3-10+1 = -6, i.e. a Tuesday. For Sunday (1): 1 + (1+7+6)%7 = 1 + 0 = 1?? Rather
				// (1+7-(-6))%7 = 14%7 = 0, so the result is the 1st, which is wrong for a Tuesday
				// start. The formula is only exact when its operands stay non-negative.
				bDate = 1 + (bDayOfWeek + 7 - (dayOfWeek - dayOfMonth + 1)) % 7;
				break;
			case RULE_LAST:
				// This counts back from the last day of the month to the last bDayOfWeek. Example:
				// a 31-day month, 10th is a Monday (2), target Sunday (1): 31 - (2+31-10-1+7)%7 =
				// 31 - 29%7 = 31-1 = 30.
				bDate = monthLength - (dayOfWeek + monthLength - dayOfMonth - bDayOfWeek + 7) % 7;
				break;
			case RULE_ON:
				bDate = bDayOfMonth;
				break;
			case RULE_ONORBEFORE:
				// Same back-count as RULE_LAST, but anchored on bDayOfMonth rather than the month
				// length.
				bDate = bDayOfMonth - ((dayOfWeek + bDayOfMonth - dayOfMonth - bDayOfWeek) % 7 + 7) % 7;
				break;	
			case RULE_ONORAFTER:
				// Same forward-count as RULE_FIRST, but starting from bDayOfMonth rather than the
				// 1st.
				bDate = bDayOfMonth + ((bDayOfWeek - (dayOfWeek - dayOfMonth + bDayOfMonth)) % 7 + 7) % 7;				
				break;
		}
		return bDate;
	}

	//
	// Gets the time zone offset for the given date, modified in case of daylight savings.
	// This is the offset to add to UTC to get local time.
	// Parameters
	// era The given era  (BC or AD)
	// year The given year.
	// month The given month (0-based: Jan=0, Dec = 11)
	// dayOfMonth Day of the month (1-based)
	// dayOfWeek Day of the week, between Calendar::SUNDAY and Calendar::SATURDAY
	// timeOfDay Millis within the given day
	// Return value Offset in millis of this time zone at the given time.
	// 
	public int getOffset(int era, int year, int month, int dayOfMonth, int dayOfWeek, int timeOfDay) {
		// This is the raw offset in millis, kept in step with m_iOffset by setOffsetUtc(int).
		int offset = super.getRawOffset();
		// Daylight rules are applied only to AD years at or after the start year, which defaults
		// to 1979. Earlier dates get the raw offset alone.
		if (useDaylightTime() && year>=getStartYear() && era==GregorianCalendar.AD)
		{
			// Rule months are stored 1-based (1..12) but the calendar month passed in is 0-based,
			// hence the -1. The start hour becomes millis, e.g. hour 2 -> 2*3600000 = 7200000,
			// compared against timeOfDay.
			int start = compareToRule2(
				month, dayOfMonth, dayOfWeek, timeOfDay,
				getMonthDsStart()-1, getRuleDsStartInt(), getDayOfWeekDsStart(),
				getDayOfMonthDsStart(), getHourDsStart() * 60 * 60 * 1000);

			int end = compareToRule2(
				month, dayOfMonth, dayOfWeek, timeOfDay,
				getMonthDsEnd()-1, getRuleDsEndInt(), getDayOfWeekDsEnd(),
				getDayOfMonthDsEnd(), getHourDsEnd() * 60 * 60 * 1000);

			// A start month later than the end month means the daylight period wraps the year end,
			// as in the southern hemisphere. Example: start 10, end 3 gives dst = 1.
			int dst = (getMonthDsStart() > getMonthDsEnd() ? 1 : 0);

			// Without wrap, daylight applies from the start boundary (inclusive) up to, but not
			// including, the end boundary. With wrap, it applies after the start or before the
			// end. The start and end being in the same month counts as no wrap.
			if ( ( dst == 0 && (start >= 0) &&  (end < 0) ) ||
					( dst != 0 && ( (start >= 0) || (end < 0) )) )
			{
				// The daylight offset is held in minutes and is added on top of the raw offset,
				// e.g. 60 -> 3600000 millis.
				offset += getOffsetDsInt()*60*1000;
			}
		}
		return offset;
	}
	/**
	 * Queries if this time zone uses daylight savings time. A TimeZone
	 * object which returns true for this method may return false for its
	 * inDaylightSavings method.
	 */
	public boolean useDaylightTime()
	{
		// Daylight time is reported only when rules are defined and also enabled. getOffset checks
		// the same condition.
		return getDsDefined() && getDSTEnable();
	}
	
											/// Configuration, Client, Server   Start
											/// Server   Start
	/**
	 * Sets the starting year of time zone information. This is used as an
	 * inclusive minimum threshold for rule processing: getOffset(...)
	 * applies no daylight saving for years less than this one.
	 * @param iStartYear the starting year of time zone information
	 */
	public void setStartYear(int iStartYear) {
		m_iStartYear = iStartYear;
	}
	/**
	 * Gets the starting year of time zone rules.
	 * @return starting year (inclusive) of valid time zone rules
	 */
	public int getStartYear() {
		return m_iStartYear;
	}
											/// Server      End

	void setupid() {
		// The ID is the DST label only when DST is both enabled and defined, otherwise the
		// standard label.
		if(m_bDSTEnable && m_bDstDefined) {
			this.setID(m_sLabelDst);
		} else {
			this.setID(m_sLabel);
		}
	}
	/// Overrides End
}
