/*
 * Time entry built on the text field. A loaded ApplianceTime is shown as zero-padded h:mm or
 * h:mm:ss text, and the entered text is parsed back into hours, minutes and seconds. When the
 * loaded value was an ApplianceTime, getData builds a new one from it, takes the date from the
 * associated calendar field if that holds a time, and applies the parsed values. Otherwise the
 * plain text is the value, and isDataModified falls back to comparing text.
 */
package com.valrotec.client;

import java.util.StringTokenizer;

/**
 * Time entry widget: hours, minutes and (if shown) seconds as "h:mm[:ss]", hours and minutes up
 * to their maximums. Loaded with an ApplianceTime (a point in time, tied to a calendar field for
 * its date) its value is that time with the entered hours, minutes and seconds; loaded with text
 * its value is the text.
 */
public class NATimeField extends NATextField
{
    protected boolean m_bShowSecond = true;
    protected boolean m_bTick = false;
    protected boolean m_bAnalogClock = false;
    protected int m_iMaximumHours = 23;
    protected int m_iMaximumMinutes = 59;
    protected NACalendarField m_calendar = null;

    public void showSecond(boolean bShow) { m_bShowSecond = bShow; }

    public void setTick(boolean bTick) { m_bTick = bTick; }

    public void showAnalogClock(boolean bShow) { m_bAnalogClock = bShow; }

    public void setMaximumHours(int iHours) { m_iMaximumHours = iHours; }

    public void setMaximumMinutes(int iMinutes) { m_iMaximumMinutes = iMinutes; }

    public void setAssociatedCalendarField(NACalendarField calendar) { m_calendar = calendar; }

    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12".
     */
    private static String two(int i) { return (i < 10 ? "0" : "") + i; }

    /** Hours, minutes, seconds of the text (each within its maximum), or null if it is no time. */
    protected int[] parse(String s)
    {
        int[] hms = new int[3];
        StringTokenizer st = new StringTokenizer(null == s ? "" : s.trim(), ":");
        // Only two or three colon-separated parts are accepted; with two parts the seconds stay 0.
        if (2 > st.countTokens() || 3 < st.countTokens()) return null;
        for (int i = 0; st.hasMoreTokens(); i++)
        {
            // A part that is not a number becomes -1 and rejects the whole text.
            hms[i] = TAPValue.getint(st.nextToken().trim(), -1);
            if (0 > hms[i]) return null;
        }
        // For example, "24:00" with the default maximum of 23 hours gives null.
        if (hms[0] > m_iMaximumHours || hms[1] > m_iMaximumMinutes || hms[2] > 59) return null;
        return hms;
    }

    public void setData(TAPValue value)
    {
        Object o = (null == value) ? null : value.getValue();
        if (o instanceof ApplianceTime)
        {
            ApplianceTime at = (ApplianceTime)o;
            setText(two(at.getHour()) + ":" + two(at.getMinute()) + (m_bShowSecond ? ":" + two(at.getSecond()) : ""));
        }
        else
            setStringData(null == value ? null : value.getStringValue());
    }

    public TAPValue getData()
    {
        Object o = (null == tvOriginal) ? null : tvOriginal.getValue();
        int[] hms = parse(getText());
        if (o instanceof ApplianceTime && null != hms)
        {
            // Starts from the loaded time, so any fields not set below keep their loaded values.
            ApplianceTime at = new ApplianceTime((ApplianceTime)o);
            if (null != m_calendar && m_calendar.getData().getValue() instanceof ApplianceTime)
            {
                ApplianceTime day = (ApplianceTime)m_calendar.getData().getValue();
                at.set2(day.getYear(), day.getMonth(), day.getDay());
            }
            at.setHour(hms[0]);
            at.setMinute(hms[1]);
            at.setSecond(hms[2]);
            return new TAPValue(at);
        }
        // Text that is not a valid time, or a field not loaded with a time, yields the text
        // itself.
        return new TAPValue(getText());
    }

    public boolean isDataModified()
    {
        Object o = (null == tvOriginal) ? null : tvOriginal.getValue();
        if (o instanceof ApplianceTime)
        {
            ApplianceTime at = (ApplianceTime)o;
            int[] hms = parse(getText());
            // Unparseable text always counts as modified. Seconds are compared only when shown,
            // because without them the text has two parts and parse leaves seconds at 0.
            return null == hms || hms[0] != at.getHour() || hms[1] != at.getMinute() || (m_bShowSecond && hms[2] != at.getSecond());
        }
        return super.isDataModified();
    }
}
