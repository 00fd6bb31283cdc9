package com.novell.admin.sharedcontentv1;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds a seconds/replica/event triple; only the seconds value affects the displayed date and
 * time.
 */
public class SharedTimeStamp {

  /**
   * Constructor.
   * 
   * @param pSeconds
   *            seconds since epoch
   * @param pReplica
   *            replica number
   * @param pEvent
   *            event number
   */
  public SharedTimeStamp(int pSeconds, int pReplica, int pEvent) {

    m_seconds = pSeconds;
    m_replica = pReplica;
    m_event = pEvent;

  }

  /**
   * Convenience wrapper around displayDate(int) to display date in local time
   * using long style.
   * 
   * @return local time as date
   */
  public String displayDate() {

    return (displayDate(DateFormat.LONG));

  }

  /**
   * Utility to display date as local time.
   * 
   * @param pStyle
   *            style
   * @return local date as String
   */
  public String displayDate(int pStyle) {

    DateFormat format = DateFormat.getDateInstance(pStyle);
    // The format is set to the same default zone as the calendar, so the displayed fields match
    // local time.
    format.setTimeZone(TimeZone.getDefault());
    return (format.format(buildCalendar().getTime()));

  }

  /**
   * Convenience wrapper around displayDateTime(int) to display date/time in
   * local time using long style.
   * 
   * @return local time as date/time
   */
  public String displayDateTime() {

    return (displayDateTime(DateFormat.LONG));

  }

  /**
   * Utility to display date/time as local time.
   * 
   * @param pStyle
   *            style
   * @return local date/time as String
   */
  public String displayDateTime(int pStyle) {

    DateFormat format = DateFormat.getDateTimeInstance(pStyle, pStyle);
    format.setTimeZone(TimeZone.getDefault());
    return (format.format(buildCalendar().getTime()));

  }

  /**
   * Convenience wrapper around displayTime(int) to display time in local time
   * using long style.
   * 
   * @return local time
   */
  public String displayTime() {

    return (displayTime(DateFormat.LONG));

  }

  /**
   * Utility to display time as local time.
   * 
   * @param pStyle
   *            style
   * @return local time as String
   */
  public String displayTime(int pStyle) {

    DateFormat format = DateFormat.getTimeInstance(pStyle);
    format.setTimeZone(TimeZone.getDefault());
    return (format.format(buildCalendar().getTime()));

  }

  /**
   * Stored as long although the constructor takes int, so seconds above Integer.MAX_VALUE can only
   * be set through this field.
   */
  public long m_seconds;
  public int m_replica;
  public int m_event;

  /**
   * Utility to initialize for local time.
   * 
   * @return calendar initialized
   */
  private Calendar buildCalendar() {

    // The default zone is read on every call, so output follows the JVM's current default time
    // zone.
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    // Multiplying by 1000L forces long arithmetic, converting seconds to the milliseconds Date
    // expects; for example 86400 seconds becomes 86400000 ms, one day after the epoch.
    calendar.setTime(new Date((m_seconds * 1000L)));
    return (calendar);

  }

}
