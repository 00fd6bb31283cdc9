package com.novell.nps.statistics;

/** Holds a stat value and the name of its type, as returned by stat readers. */

public class StatRetrieval
{
    public String statType = null;
    public Object statValue = null;

    StatRetrieval(Class statTypeObj, Object inStatValue)
    {
        // The class must not be null, or this throws a NullPointerException.
        statType = statTypeObj.getName(); // the name of the value's class
        statValue = inStatValue;
    }
}
