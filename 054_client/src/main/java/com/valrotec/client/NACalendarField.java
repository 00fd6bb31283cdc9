/*
 * Shows the date part of an ApplianceTime as year-month-day text and turns valid edits back into a
 * copy of the loaded time. Values of any other kind use the plain NATextField behaviour.
 */
package com.valrotec.client;

import java.util.StringTokenizer;

/**
 * Date entry widget: the day of an ApplianceTime as "yyyy-mm-dd"; its value is the loaded time
 * moved to the entered day.
 */
public class NACalendarField extends NATextField
{
    /**
     * Pads to two digits: 5 gives "05" and 12 gives "12".
     */
    private static String two(int i) { return (i < 10 ? "0" : "") + i; }

    public void setData(TAPValue value)
    {
        Object o = (null == value) ? null : value.getValue();
        if (o instanceof ApplianceTime)
        {
            ApplianceTime at = (ApplianceTime)o;
            setText(at.getYear() + "-" + two(at.getMonth()) + "-" + two(at.getDay()));
        }
        else
            super.setData(value);
    }

    /**
     * Returns an ApplianceTime only when the loaded value is one and the text has exactly three
     * dash-separated numbers in range: year from MIN_YEAR to MAX_YEAR, month 1 to 12, day 1 to 31.
     * A part that is not a number becomes -1 and fails the check, and the raw text is returned.
     * The loaded time is copied before set2, so it stays unchanged.
     */
    public TAPValue getData()
    {
        Object o = (null == tvOriginal) ? null : tvOriginal.getValue();
        StringTokenizer st = new StringTokenizer(getText().trim(), "-");
        if (o instanceof ApplianceTime && 3 == st.countTokens())
        {
            int y = TAPValue.getint(st.nextToken(), -1), m = TAPValue.getint(st.nextToken(), -1), d = TAPValue.getint(st.nextToken(), -1);
            if (y >= ApplianceTime.MIN_YEAR && y <= ApplianceTime.MAX_YEAR && m >= 1 && m <= 12 && d >= 1 && d <= 31)
            {
                ApplianceTime at = new ApplianceTime((ApplianceTime)o);
                at.set2(y, m, d);
                return new TAPValue(at);
            }
        }
        return new TAPValue(getText());
    }

    /**
     * Compares against the same padded format setData shows, so text naming the same day without
     * leading zeros counts as modified.
     */
    public boolean isDataModified()
    {
        Object o = (null == tvOriginal) ? null : tvOriginal.getValue();
        if (o instanceof ApplianceTime)
        {
            ApplianceTime at = (ApplianceTime)o;
            return !getText().trim().equals(at.getYear() + "-" + two(at.getMonth()) + "-" + two(at.getDay()));
        }
        return super.isDataModified();
    }
}
