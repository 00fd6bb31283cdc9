package com.valrotec.client;

/**
 * Choice of the time zone by its number (0 is the custom zone); a loaded zone that is not yet
 * in the list is added to it, so the appliance's zone is always shown.
 */
public class NATimeZone extends NAChoice
{
    public void setOriginalData(TAPValue value)
    {
        String s = (null == value) ? null : value.getStringValue();
        if (null != s && !hasZone(s))
            addStringData(s);
        super.setOriginalData(value);
    }

    private boolean hasZone(String s)
    {
        for (int i = 0; i < getDataCount(); i++)
            if (s.equals(getStringData(i))) return true;
        return false;
    }
}
