/*
 * Choice of a time zone by number, filled at construction from the zone sections of the time zone
 * ini resource. Zone 0 comes first as a bare number. The numbered sections are collected in a
 * TreeMap, so they follow in ascending numeric order, each shown as its label and name.
 * setOriginalData adds an unknown loaded zone as a bare entry, and item events report the zone
 * number instead of the displayed text.
 */
package com.valrotec.client;

import java.awt.event.ItemEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Choice of the time zone by its number: 0 is the custom zone, the others are the sections
 * zone<N> of the applet's TimeZone.ini, shown by their label and name; a loaded zone that is not
 * yet in the list is added to it, so the appliance's zone is always shown. Its item events carry
 * the zone number.
 */
public class NATimeZone extends NAChoice
{
    public NATimeZone()
    {
        addStringData("0");
        try
        {
            IniFileSettingsAccess ini = new IniFileSettingsAccess(null,
                BaseCommonMethods.getResourceAsStream(HTMLPanelImpl_TimeZone.TIMEZONE_INI_FILE));
            // A TreeMap with Integer keys sorts numerically, so zone 10 follows zone 9 rather than
            // zone 1.
            Map zones = new TreeMap();
            for (Enumeration e = ini.getSubkeyNames(); e.hasMoreElements();)
            {
                String section = (String)e.nextElement();
                if (!section.startsWith(HTMLPanelImpl_TimeZone.TIMEZONE_INI_FILE_SECTION_PREFACE))
                    continue;
                try
                {
                    // The zone number is the section name after the prefix.
                    zones.put(Integer.valueOf(section.substring(HTMLPanelImpl_TimeZone.TIMEZONE_INI_FILE_SECTION_PREFACE.length())),
                        ini.get(section, "label") + " " + ini.get(section, "name"));
                }
                catch (NumberFormatException x)
                {
                    // A section whose suffix is not a number is logged and skipped.
                    DEBUG.snoop("No zone number: " + section);
                }
            }
            for (Iterator i = zones.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry zone = (Map.Entry)i.next();
                // A section for zone 0 is skipped because 0 was already added first.
                if (0 != ((Integer)zone.getKey()).intValue())
                    addStringDataDisplay(zone.getKey().toString(), (String)zone.getValue());
            }
        }
        catch (IOException e)
        {
            // If the resource cannot be read, the error is logged and the list keeps zone 0 plus
            // whatever was added before the failure.
            DEBUG.snoop(e);
        }
    }

    public void setOriginalData(TAPValue value)
    {
        String s = (null == value) ? null : value.getStringValue();
        // The value is added before the base call, so the base class can find it among the entries
        // when it selects it.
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

    /** the item of the event is the zone number (the data), not the text shown */
    protected void processItemEvent(ItemEvent e)
    {
        super.processItemEvent(new ItemEvent(this, e.getID(), getStringData(), e.getStateChange()));
    }
}
