/*
 * Holds a year, month, day, hour, minute and second as plain integers with no range or calendar
 * checks, and formats them as one labelled string.
 */
package com.valrotec.server;

public class DateTime
{
	private int m_iYear;
	private int m_iMonth;
	private int m_iDay;
	private int m_iHour;
	private int m_iMinute;
	private int m_iSecond;

	/**
	 * All six fields start at zero.
	 */
	public DateTime() {
		m_iYear = 0;
		m_iMonth = 0;
		m_iDay = 0;
		m_iHour = 0;
		m_iMinute = 0;
		m_iSecond = 0;
	}

	public DateTime(int iYear, int iMonth, int iDay, int iHour, int iMinute, int iSecond) {
		m_iYear = iYear;
		m_iMonth = iMonth;
		m_iDay = iDay;
		m_iHour = iHour;
		m_iMinute = iMinute;
		m_iSecond = iSecond;
	}

	public int getYear() { return m_iYear; }
	public void setYear(int i) { m_iYear = i; }

	public int getMonth() { return m_iMonth; }
	public void setMonth(int i) { m_iMonth = i; }

	public int getDay() { return m_iDay; }
	public void setDay(int i) { m_iDay = i; }

	public int getHour() { return m_iHour; }
	public void setHour(int i) { m_iHour = i; }

	public int getMinute() { return m_iMinute; }
	public void setMinute(int i) { m_iMinute = i; }

	public int getSecond() { return m_iSecond; }
	public void setSecond(int i) { m_iSecond = i; }

	/**
	 * Produces text such as "Year=2020 Month=3 Day=4 Hour=9 Minute=05 Second=07": minutes and
	 * seconds below 10 get a leading zero, while the other fields are written as they are.
	 */
	public String toString() {
		String sValue = "Year=" + m_iYear;	// TODO: May not be a four digit value !!!
		sValue += " Month=" + m_iMonth;
		sValue += " Day=" + m_iDay;
		sValue += " Hour=" + m_iHour;

		sValue += " Minute=";
		if (m_iMinute < 10)
			sValue += "0";
		sValue += m_iMinute;

		sValue += " Second=";
		if (m_iSecond < 10)
			sValue += "0";
		sValue += m_iSecond;

		return sValue;
	}
}
;
