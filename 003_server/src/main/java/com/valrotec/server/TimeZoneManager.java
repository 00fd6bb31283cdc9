/*
 * Keeps the appliance's time-zone settings: a sorted list of predefined zones read from an ini
 * file, one editable custom zone numbered 0, the selected zone, and a global daylight-saving
 * switch. The field setters validate input, change only the custom zone and set a dirty flag,
 * while setZone changes which zone is selected. persist writes the custom zone and the selection
 * to the registry and triggers the "CycleTimezone" cycle event, and restore reads them back with
 * defaults and clamping. The inner cycle event turns the selected zone into set-parameter command
 * strings, installs it as the JVM default TimeZone and writes the same commands to .ncf files. The
 * constructor must run restore before any getter, because restore assigns tzdCurrent, which almost
 * every method dereferences.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPValue;
import com.valrotec.client.TimeZoneData;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.TimeZone;

public class TimeZoneManager implements BaseServerConstants
{
    /**
     * These four .ncf paths are written by writeTimezoneFiles, which puts one "SET <command> =
     * <value>" line in each file.
     */
    static final String TIMEZONE_DST_OFFSET_FILE = "sys:/system/dsoffset.ncf";
    static final String TIMEZONE_DST_START_FILE = "sys:/system/dsstart.ncf";
    static final String TIMEZONE_DST_END_FILE = "sys:/system/dsend.ncf";
    static final String TIMEZONE_FILE = "sys:/system/timezone.ncf";
    /**
     * Predefined zones live in this ini file in sections named "zone" plus a number, for example
     * "zone7"; createZoneList and readZoneToTimeZoneData both read it.
     */
    static final String TIMEZONE_INI_FILE = "sys:/etc/timezone.ini";
    static final String TIMEZONE_INI_FILE_SECTION_PREFACE = "zone";
    /**
     * Keys looked up inside a zone section; when present, "ordinal" replaces the number taken from
     * the section name as the zone number.
     */
    static final String TIMEZONE_INI_FILE_ORDINAL_VALUE = "ordinal";
    static final String TIMEZONE_INI_FILE_NAME_VALUE = "name";
    static final String TIMEZONE_INI_FILE_LABEL_VALUE = "label";
    static final String TIMEZONE_INI_FILE_OFFSET_VALUE = "offset";
    static final String TIMEZONE_INI_FILE_DSDEFINED_VALUE = "dsdefined";
    static final String TIMEZONE_INI_FILE_DSLABEL_VALUE = "dslabel";
    static final String TIMEZONE_INI_FILE_DSOFFSET_VALUE = "dsoffset";
    static final String TIMEZONE_INI_FILE_STARTMONTH_VALUE = "startmonth";
    static final String TIMEZONE_INI_FILE_STARTDAYOFWEEK_VALUE = "startdayofweek";
    static final String TIMEZONE_INI_FILE_STARTRULE_VALUE = "startrule";
    static final String TIMEZONE_INI_FILE_STARTHOUR_VALUE = "starthour";
    static final String TIMEZONE_INI_FILE_STARTDAYOFMONTH_VALUE = "startdayofmonth";
    static final String TIMEZONE_INI_FILE_ENDMONTH_VALUE = "endmonth";
    static final String TIMEZONE_INI_FILE_ENDDAYOFWEEK_VALUE = "enddayofweek";
    static final String TIMEZONE_INI_FILE_ENDRULE_VALUE = "endrule";
    static final String TIMEZONE_INI_FILE_ENDHOUR_VALUE = "endhour";
    static final String TIMEZONE_INI_FILE_ENDDAYOFMONTH_VALUE = "enddayofmonth";

    /**
     * Rule words that getRuleString places after the day of week; ">=" and "<=" are also followed
     * by a day of month.
     */
    static final String TIMEZONE_DST_RULE_FIRST = "FIRST";
    static final String TIMEZONE_DST_RULE_SECOND = "SECOND";
    static final String TIMEZONE_DST_RULE_LAST = "LAST";
    static final String TIMEZONE_DST_RULE_ONORAFTER = ">=";
    static final String TIMEZONE_DST_RULE_ONORBEFORE = "<=";

    /**
     * Parameter names pushed by the cycle event through setNetwareSetParameter and also written as
     * text into the .ncf files.
     */
    static final String TIMEZONE_ZONE_COMMAND = "TIME ZONE";
    static final String TIMEZONE_DST_STATUS_COMMAND = "DAYLIGHT SAVINGS TIME STATUS";
    static final String TIMEZONE_DST_OFFSET_COMMAND = "DAYLIGHT SAVINGS TIME OFFSET";
    static final String TIMEZONE_DST_START_COMMAND = "START OF DAYLIGHT SAVINGS TIME";
    static final String TIMEZONE_DST_END_COMMAND = "END OF DAYLIGHT SAVINGS TIME";
    static final String TIMEZONE_NEW_TIME_DST_COMMAND = "New Time With Daylight Saving Time Status";

    /**
     * Fallback values used when an ini value is missing or does not parse, when a per-zone getter
     * finds no zone, and when a registry read returns -1.
     */
    static final int TIMEZONE_DEFAULT_START_MONTH = 4;
    static final int TIMEZONE_DEFAULT_START_HOUR = 2;
    static final int TIMEZONE_DEFAULT_START_DAYOFMONTH = 1;
    static final int TIMEZONE_DEFAULT_END_MONTH = 10;
    static final int TIMEZONE_DEFAULT_END_HOUR = 2;
    static final int TIMEZONE_DEFAULT_END_DAYOFMONTH = 1;

    /**
     * Key paths opened on the hive with createSubkey in persist and restore; the Start date and
     * End date keys sit below the Daylight savings time key.
     */
    public static final String REGISTRYKEY_APPLIANCE_TIMEZONE = "Appliance\\Time Zone";
    public static final String REGISTRYKEY_APPLIANCE_TIMEZONE_BASE = "Appliance\\Time Zone\\";
    public static final String REGISTRYKEY_APPLIANCE_TIMEZONE_DST = "Appliance\\Time Zone\\Daylight savings time";
    public static final String REGISTRYKEY_APPLIANCE_TIMEZONE_DST_BASE = "Appliance\\Time Zone\\Daylight savings time\\";
    public static final String REGISTRYKEY_APPLIANCE_TIMEZONE_DST_START = "Appliance\\Time Zone\\Daylight savings time\\Start date";
    public static final String REGISTRYKEY_APPLIANCE_TIMEZONE_DST_END = "Appliance\\Time Zone\\Daylight savings time\\End date";

    /**
     * Both are values under the Time Zone key: the global DST switch and the number of the
     * selected zone.
     */
    public static final String REGISTRYVALUE_DST = "Daylight Savings Time";
    public static final String REGISTRYVALUE_CURRENTZONE = "CurrentZone";
    //
    // These values hold the name, label, offset, ds offset, etc
    // of the custom zone
    public static final String REGISTRYVALUE_NAME = "Name";
    public static final String REGISTRYVALUE_LABEL = "Label";
    public static final String REGISTRYVALUE_OFFSET = "Offset";
    public static final String REGISTRYVALUE_DEFINED = "Defined";
    public static final String REGISTRYVALUE_MONTH = "Month";
    public static final String REGISTRYVALUE_HOUR = "Hour";
    public static final String REGISTRYVALUE_RULE = "Rule";
    public static final String REGISTRYVALUE_DAYOFWEEK = "Day of week";
    public static final String REGISTRYVALUE_DAYOFMONTH = "Day of month";
    /**
     * Written as true under the "Appliance" key each time persist saves dirty settings.
     */
    public static final String REGISTRYVALUE_TIMECHANGED = "Time Changed";


    /**
     * Set by every setter that actually changes a value and by setZone; cleared by persist and
     * restore, and persist writes to the registry only while it is set.
     */
    protected boolean bDirty = false;

    /**
     * tzdCache holds the last predefined zone chosen by setZone or restore, and tzdCustom is zone
     * 0 and the only object the field setters change. tzdCurrent always points at one of these
     * two, so editing the custom zone while it is selected changes the live settings at once; it
     * stays null until restore runs.
     */
    TimeZoneData tzdCache = new TimeZoneData();
    TimeZoneData tzdCustom = new TimeZoneData();
    TimeZoneData tzdCurrent = null;
    /**
     * Holds the last zone fetched by getTempTimeZone so repeated per-zone getters for the same
     * number do not re-read the ini file.
     */
    TimeZoneData tzdLastRequested = null;
    /**
     * Sorted entries of the form "<two-digit ordinal> <label> <name>", filled once by
     * createZoneList.
     */
    SortVector svZoneList = new SortVector();
    /**
     * Global daylight-saving switch; restore sets it to true when the registry has no value.
     */
    boolean bDSTEnabled = false;
    boolean bTimeChanged = false;

    public TimeZoneManager(ApplianceTransactionExecuter ate)
    {
        // The ini list is built first, and then the cycle event is registered so that persist can
        // trigger it later.
        createZoneList();
        ApplianceTransactionExecuter.registerACMClient(new TAPCycleEvent_Timezone());
        // restore assigns tzdCurrent and fills the custom zone from the registry, then clears the
        // dirty flag, so a freshly built manager starts clean.
        restore();
    }

    /////////////////////////////////////////////////////////
    //
    // Zone number
    //
    public int getZone()
    {
        // Returns 0 when the custom zone is selected.
        return tzdCurrent.getZone();
    }

    /**
     * Returns a new object on each call, or null when readZoneToTimeZoneData fails; for zone 0 the
     * result is a copy of the custom zone.
     */
    public TimeZoneData getZone(int iZone)
    {
        TimeZoneData tzdTemp = new TimeZoneData();
        if(!readZoneToTimeZoneData(iZone, tzdTemp))
            return null;
        return tzdTemp;
    }

    /**
     * Text that does not parse as an integer returns false and changes nothing; anything else goes
     * to the int overload.
     */
    public boolean setZone(String szZone)
    {
        int iZone;
        try
        {
            iZone = Integer.parseInt(szZone);
        }
        catch(NumberFormatException e)
        {
            return false;
        }

        return setZone(iZone);
    }

    /**
     * Selecting the zone that is already current returns true without marking the settings dirty.
     */
    public boolean setZone(int iZone)
    {
        if(iZone == tzdCurrent.getZone())
            return true;
        //
        // Only ever assume that we are setting zones from the
        // .ini file. Ignore the current state of DST.
        //
        if(iZone < 0)
            iZone = 0;

        if(0 == iZone)
        {
            tzdCurrent = tzdCustom;
        }
        else
        {
            // tzdCache is reused when it already holds the requested zone; otherwise it is
            // reloaded from the ini file. A failed read returns before tzdOutput is modified, so
            // tzdCache and tzdCurrent are left as they were.
            if(iZone != tzdCache.getZone())
            {
                if(!readZoneToTimeZoneData(iZone, tzdCache))
                    return false;
            }

            tzdCurrent = tzdCache;
        }
        // The selection is saved by the next persist call.
        markDirty();
        return true;
    }

    /**
     * Same parsing rule as setZone(String): non-numeric text gives false.
     */
    public boolean validateZone(String szZone)
    {
        int iZone;

        try
        {
            iZone = Integer.parseInt(szZone);
        }
        catch(NumberFormatException e)
        {
            return false;
        }

        return validateZone(iZone);
    }

    /**
     * A zone counts as valid when it is 0 or when its ini section reads successfully; the read
     * goes into a throwaway object, so no state changes.
     */
    public boolean validateZone(int iZone)
    {
        TimeZoneData tzdTemp = new TimeZoneData();

        if(iZone < 0)
            return false;
        if(0 == iZone)
            return true;

        return readZoneToTimeZoneData(iZone, tzdTemp);
    }

    /////////////////////////////////////////////////////////
    //
    // Global Daylight savings enable/disable
    //
    public boolean getDSTEnabled()
    {
        return bDSTEnabled;
    }

    /**
     * Always returns true; the settings become dirty only when the value really changes.
     */
    public boolean setDSTEnabled(boolean bEnabled)
    {
        if(bDSTEnabled != bEnabled)
        {
            bDSTEnabled = bEnabled;
            markDirty();
        }

        return true;
    }

    /////////////////////////////////////////////////////////
    //
    // Name
    //
    public String getName()
    {
        return tzdCurrent.getName();
    }

    /**
     * Zone 0 reads the live custom zone and the current zone number reads tzdCurrent; other
     * numbers go through the tzdLastRequested cache.
     */
    public String getName(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getName();
    }

    /**
     * Rejects null, empty and names longer than 80 characters, the same length restore truncates
     * to. A name that differs from the current zone's name only in letter case is not stored.
     */
    public boolean setName(String szName)
    {
        if((null == szName) || (0 == szName.length()) || (80 < szName.length()))
            return false;

        if(!szName.equalsIgnoreCase(tzdCurrent.getName()))
        {
            tzdCustom.setName(szName);
            markDirty();
        }

        return true;
    }

    //////////////////////////////////////////////////////////
    //
    // Label
    //
    public String getLabel()
    {
        return tzdCurrent.getLabel();
    }

    public String getLabel(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getLabel();
    }

    /**
     * Rejects null, empty and labels longer than 20 characters, matching restore's truncation; the
     * case-insensitive check against the custom label skips case-only changes.
     */
    public boolean setLabel(String szLabel)
    {
        if((null == szLabel) || (0 == szLabel.length()) || (20 < szLabel.length()))
            return false;

        if(!szLabel.equalsIgnoreCase(tzdCustom.getLabel()))
        {
            tzdCustom.setLabel(szLabel);
            markDirty();
        }

        return true;
    }

    //////////////////////////////////////////////////////////
    //
    // Offset to UTC
    //
    public String getOffsetUtc()
    {
        return tzdCurrent.getOffsetUtc();
    }

    public String getOffsetUtc(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getOffsetUtc();
    }

    /**
     * Builds hours, plus ":minutes" when the offset is not a whole number of hours, and then flips
     * the sign. Examples: -300 gives "-5" and then "5"; 330 gives "5:30" and then "-5:30"; -210
     * gives "-3:30" and then "3:30"; 0 gives "-0". Minutes are not zero-padded, so 65 becomes
     * "-1:5".
     */
    String getNWOffsetUtc()
    {
        String szOffsetUtc;
        int iOffset = tzdCurrent.getOffsetUtcInt();
        szOffsetUtc = Integer.toString(iOffset / 60);
        if(0 != (iOffset % 60))
            szOffsetUtc += ":" + Math.abs(iOffset % 60);

        //
        // reverse the sign of the offset for NetWare
        //
        if(szOffsetUtc.startsWith("-"))
            return szOffsetUtc.substring(1);
        else
            return "-" + szOffsetUtc;
    }

    /**
     * The offset text is parsed into minutes by TAPValue.getTimeStringAsIntHM. A
     * NumberFormatException or NullPointerException from that step returns false with nothing
     * stored; when the value is read back, restore clamps it to -720..720.
     */
    public boolean setOffsetUtc(String szOffsetUtc)
    {
        try
        {
            int iOffset = TAPValue.getTimeStringAsIntHM(szOffsetUtc);
            if(iOffset != tzdCustom.getOffsetUtcInt())
            {
                tzdCustom.setOffsetUtc(iOffset);
                markDirty();
            }
        }
        catch(NumberFormatException e)
        {
            return false;
        }
        catch(NullPointerException e)
        {
            return false;
        }

        return true;
    }

    //////////////////////////////////////////////////////////////////
    //
    // ds defined or not
    //
    public boolean getDsDefined()
    {
        return tzdCurrent.getDsDefined();
    }

    /**
     * An unknown zone reports false instead of null, because the result is a primitive boolean.
     */
    public boolean getDsDefined(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? false : tzdWork.getDsDefined();
    }

    /**
     * Changes only the custom zone, whichever zone is selected; always returns true.
     */
    public boolean setDsDefined(boolean bDsDefined)
    {
        if(bDsDefined != tzdCustom.getDsDefined())
        {
            tzdCustom.setDsDefined(bDsDefined);
            markDirty();
        }

        return true;
    }

    //////////////////////////////////////////////////////////////////
    //
    // get/set the label of daylight time
    //
    public String getDSTLabel()
    {
        return tzdCurrent.getDSTLabel();
    }

    public String getDSTLabel(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getDSTLabel();
    }

    /**
     * Null or empty labels return false. A label that differs only in case from the stored one is
     * accepted but not written.
     */
    public boolean setDSTLabel(String szDSTLabel)
    {
        if((null != szDSTLabel) && (0 != szDSTLabel.length()))
        {
            if(!szDSTLabel.equalsIgnoreCase(tzdCustom.getDSTLabel()))
            {
                tzdCustom.setDSTLabel(szDSTLabel);
                markDirty();
            }

            return true;
        }
        return false;
    }

    public String getOffsetDs()
    {
        return tzdCurrent.getOffsetDs();
    }

    public String getOffsetDs(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getOffsetDs();
    }

    /**
     * Accepts 0..360 minutes, the same range restore clamps to. Parse failures are logged through
     * DEBUG.snoop and return false, as does an out-of-range value.
     */
    public boolean setOffsetDs(String szOffsetDs)
    {
        try
        {
            int iOffset = TAPValue.getTimeStringAsIntHM(szOffsetDs);
            if((0 > iOffset) || (360 < iOffset))
                return false;

            if(iOffset != tzdCustom.getOffsetDsInt())
            {
                tzdCustom.setOffsetDs(iOffset);
                markDirty();
            }
            return true;
        }
        catch(NumberFormatException e)
        {
            DEBUG.snoop(e);
        }
        catch(NullPointerException e)
        {
            DEBUG.snoop(e);
        }

        return false;
    }

    public int getMonthDsStart()
    {
        return tzdCurrent.getMonthDsStart();
    }

    /**
     * Per-zone getters that return int use the TIMEZONE_DEFAULT_* values when the zone cannot be
     * found, instead of null.
     */
    public int getMonthDsStart(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);

        return (null == tzdWork) ? TIMEZONE_DEFAULT_START_MONTH : tzdWork.getMonthDsStart();
    }

    /**
     * Months are 1 to 12; out-of-range input returns false without changing anything.
     */
    public boolean setMonthDsStart(int iMonth)
    {
        if((1 > iMonth) || (12 < iMonth))
            return false;

        if(iMonth != tzdCustom.getMonthDsStart())
        {
            tzdCustom.setMonthDsStart(iMonth);
            markDirty();
        }

        return true;
    }

    public int getHourDsStart()
    {
        return tzdCurrent.getHourDsStart();
    }

    public int getHourDsStart(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? TIMEZONE_DEFAULT_START_HOUR : tzdWork.getHourDsStart();
    }

    /**
     * Hours are 0 to 23 on a 24-hour clock; getRuleString later turns them into 12-hour text with
     * am or pm.
     */
    public boolean setHourDsStart(int iHour)
    {
        if((0 > iHour) || (23 < iHour))
            return false;
        if(iHour != tzdCustom.getHourDsStart())
        {
            tzdCustom.setHourDsStart(iHour);
            markDirty();
        }
        return true;
    }

    public String getRuleDsStart()
    {
        return tzdCurrent.getRuleDsStart();
    }

    public String getRuleDsStart(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getRuleDsStart();
    }

    /**
     * The rule is stored in the canonical form given by mapRuleIntToString, so different spellings
     * that map to the same number count as unchanged. Numbers 0 to 5 are accepted; getRuleString
     * reads them as first, last, day of month, on or before, on or after and second. Anything that
     * maps outside that range returns false.
     */
    public boolean setRuleDsStart(String szRule)
    {
        int iRule = TimeZoneData.mapRuleStringToInt(szRule);
        if((0 > iRule) || (5 < iRule))
            return false;

        if(iRule != tzdCustom.getRuleDsStartInt())
        {
            tzdCustom.setRuleDsStart(TimeZoneData.mapRuleIntToString(iRule));
            markDirty();
        }

        return true;
    }

    /**
     * The getter returns the day as text from TimeZoneData, while the setter takes a number from 1
     * to 7.
     */
    public String getDayOfWeekDsStart()
    {
        return tzdCurrent.getStringDayOfWeekDsStart();
    }

    public String getDayOfWeekDsStart(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);

        return (null == tzdWork) ? null : tzdWork.getStringDayOfWeekDsStart();
    }

    public boolean setDayOfWeekDsStart(int iDayOfWeek)
    {
        if((1 > iDayOfWeek) || (7 < iDayOfWeek))
            return false;

        if(iDayOfWeek != tzdCustom.getDayOfWeekDsStart())
        {
            tzdCustom.setDayOfWeekDsStart(iDayOfWeek);
            markDirty();
        }

        return true;
    }

    public int getDayOfMonthDsStart()
    {
        return tzdCurrent.getDayOfMonthDsStart();
    }

    public int getDayOfMonthDsStart(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);

        return (null == tzdWork) ? TIMEZONE_DEFAULT_START_DAYOFMONTH : tzdWork.getDayOfMonthDsStart();
    }

    /**
     * Days 1 to 31 are accepted without checking the month's length, so 31 with month 4 passes.
     */
    public boolean setDayOfMonthDsStart(int iDayOfMonth)
    {
        if((1 > iDayOfMonth) || (31 < iDayOfMonth))
            return false;

        if(iDayOfMonth != tzdCustom.getDayOfMonthDsStart())
        {
            tzdCustom.setDayOfMonthDsStart(iDayOfMonth);
            markDirty();
        }
        return true;
    }

    public int getMonthDsEnd()
    {
        return tzdCurrent.getMonthDsEnd();
    }

    public int getMonthDsEnd(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? TIMEZONE_DEFAULT_END_MONTH : tzdWork.getMonthDsEnd();
    }

    /**
     * Same 1 to 12 check as the start month.
     */
    public boolean setMonthDsEnd(int iMonth)
    {
        if((1 > iMonth) || (12 < iMonth))
            return false;

        if(iMonth != tzdCustom.getMonthDsEnd())
        {
            tzdCustom.setMonthDsEnd(iMonth);
            markDirty();
        }
        return true;
    }

    public int getHourDsEnd()
    {
        return tzdCurrent.getHourDsEnd();
    }

    public int getHourDsEnd(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? TIMEZONE_DEFAULT_END_HOUR : tzdWork.getHourDsEnd();
    }

    /**
     * Same 0 to 23 check as the start hour.
     */
    public boolean setHourDsEnd(int iHour)
    {
        if((0 > iHour) || (23 < iHour))
            return false;

        if(iHour != tzdCustom.getHourDsEnd())
        {
            tzdCustom.setHourDsEnd(iHour);
            markDirty();
        }
        return true;
    }

    public String getRuleDsEnd()
    {
        return tzdCurrent.getRuleDsEnd();
    }

    public String getRuleDsEnd(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getRuleDsEnd();
    }

    /**
     * Same 0 to 5 rule check and canonical storage as setRuleDsStart.
     */
    public boolean setRuleDsEnd(String szRule)
    {
        int iRule = TimeZoneData.mapRuleStringToInt(szRule);
        if((0 > iRule) || (5 < iRule))
            return false;

        if(iRule != tzdCustom.getRuleDsEndInt())
        {
            tzdCustom.setRuleDsEnd(TimeZoneData.mapRuleIntToString(iRule));
            markDirty();
        }
        return true;
    }

    public String getDayOfWeekDsEnd()
    {
        return tzdCurrent.getStringDayOfWeekDsEnd();
    }

    public String getDayOfWeekDsEnd(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? null : tzdWork.getStringDayOfWeekDsEnd();
    }

    /**
     * Same 1 to 7 check as the start day of week.
     */
    public boolean setDayOfWeekDsEnd(int iDayOfWeek)
    {
        if((1 > iDayOfWeek) || (7 < iDayOfWeek))
            return false;

        if(iDayOfWeek != tzdCustom.getDayOfWeekDsEnd())
        {
            tzdCustom.setDayOfWeekDsEnd(iDayOfWeek);
            markDirty();
        }
        return true;
    }

    public int getDayOfMonthDsEnd()
    {
        return tzdCurrent.getDayOfMonthDsEnd();
    }

    public int getDayOfMonthDsEnd(int iZone)
    {
        TimeZoneData tzdWork = getTempTimeZone(iZone);
        return (null == tzdWork) ? TIMEZONE_DEFAULT_END_DAYOFMONTH : tzdWork.getDayOfMonthDsEnd();
    }

    /**
     * Same 1 to 31 check as the start day of month.
     */
    public boolean setDayOfMonthDsEnd(int iDayOfMonth)
    {
        if((1 > iDayOfMonth) || (31 < iDayOfMonth))
            return false;

        if(iDayOfMonth != tzdCustom.getDayOfMonthDsEnd())
        {
            tzdCustom.setDayOfMonthDsEnd(iDayOfMonth);
            markDirty();
        }
        return true;
    }

    /**
     * Returns live objects for zone 0 and the selected zone, so callers must only read them. For
     * other numbers it reloads tzdLastRequested when the number differs. The result is returned
     * only when its zone number equals the request; a section whose ordinal differs from its
     * section number gets the ordinal as its zone, so null comes back here.
     */
    TimeZoneData getTempTimeZone(int iZone)
    {
        if(0 == iZone)
            return tzdCustom;
        if(tzdCurrent.getZone() == iZone)
            return tzdCurrent;
        //
        // init our cached last read zone
        //
        if((null == tzdLastRequested) || (tzdLastRequested.getZone() != iZone))
        {
            tzdLastRequested = getZone(iZone);
        }
        return ((null != tzdLastRequested) && (tzdLastRequested.getZone() == iZone)) ? tzdLastRequested : null;
    }

    //
    // This stub is here to provide a place
    // later if desired to normalize values
    // that we compose from multiple settings.
    //
    // An example: what if someone put a 5th week
    // of the month in the .ini file?
    //
    void verifyValues()
    {
        return;
    }


    //
    // Write what we have to the registry
    //
    public boolean persist()
    {
        // Registry keys are opened and dirty is cleared on every call, but values are written only
        // while the settings are dirty. Apart from CurrentZone and the DST switch, all values come
        // from the custom zone even when a predefined zone is selected, so custom edits survive a
        // change of selection.
        RegistryKey rkHive = null;
        RegistryKey rkTimeZone = null;
        RegistryKey rkDST = null;
        RegistryKey rkDSTStart = null;
        RegistryKey rkDSTEnd = null;
        RegistryKey rkWork = null;

        // HKEY_LOCAL_MACHINE
        rkHive = RegistryKey.openKey(-2147483646, 63);
        // The Time Zone key and the plain "Appliance" key stay open until the end of the method,
        // whether or not anything is written.
        rkTimeZone = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE, 63);
        rkWork = rkHive.createSubkey("Appliance", 63);

        // A clean manager skips every write and the trigger, but the keys are still closed and the
        // call returns true.
        if(isDirty())
        {
            //
            // flag that the time settings have changed
            //
            rkWork.setbooleanValue(REGISTRYVALUE_TIMECHANGED, true);
            rkTimeZone.setbooleanValue(REGISTRYVALUE_DST, bDSTEnabled);
            rkTimeZone.setIntValue(REGISTRYVALUE_CURRENTZONE, tzdCurrent.getZone());
            rkTimeZone.setStringValue(REGISTRYVALUE_NAME, tzdCustom.getName());
            rkTimeZone.setStringValue(REGISTRYVALUE_LABEL, tzdCustom.getLabel());
            //
            // Well, IntValues support signage so we
            // may as well handle this the logical way
            //
            rkTimeZone.setIntValue(REGISTRYVALUE_OFFSET, tzdCustom.getOffsetUtcInt()); // in minutes

            // The daylight key stores the custom zone's DST flag, label and offset in minutes;
            // restore reads the same names back.
            rkDST = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE_DST, 63);
            rkDST.setbooleanValue(REGISTRYVALUE_DEFINED, tzdCustom.getDsDefined());
            rkDST.setStringValue(REGISTRYVALUE_LABEL, tzdCustom.getDSTLabel());
            rkDST.setIntValue(REGISTRYVALUE_OFFSET, tzdCustom.getOffsetDsInt()); // in minutes

            // The day of week is stored as text through mapDayOfWeekIntToString, and restore turns
            // it back into a number with mapDayOfWeekStringToInt.
            rkDSTStart = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE_DST_START, 63);
            rkDSTStart.setIntValue(REGISTRYVALUE_MONTH, tzdCustom.getMonthDsStart());
            rkDSTStart.setIntValue(REGISTRYVALUE_HOUR, tzdCustom.getHourDsStart());
            rkDSTStart.setStringValue(REGISTRYVALUE_RULE, tzdCustom.getRuleDsStart());
            rkDSTStart.setStringValue(REGISTRYVALUE_DAYOFWEEK, TimeZoneData.mapDayOfWeekIntToString(tzdCustom.getDayOfWeekDsStart()));
            rkDSTStart.setIntValue(REGISTRYVALUE_DAYOFMONTH, tzdCustom.getDayOfMonthDsStart());

            rkDSTEnd = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE_DST_END, 63);
            rkDSTEnd.setIntValue(REGISTRYVALUE_MONTH, tzdCustom.getMonthDsEnd());
            rkDSTEnd.setIntValue(REGISTRYVALUE_HOUR, tzdCustom.getHourDsEnd());
            rkDSTEnd.setStringValue(REGISTRYVALUE_RULE, tzdCustom.getRuleDsEnd());
            rkDSTEnd.setStringValue(REGISTRYVALUE_DAYOFWEEK, TimeZoneData.mapDayOfWeekIntToString(tzdCustom.getDayOfWeekDsEnd()));
            rkDSTEnd.setIntValue(REGISTRYVALUE_DAYOFMONTH, tzdCustom.getDayOfMonthDsEnd());

            // The subkeys opened only in the dirty branch are closed inside it, before the cycle
            // event is triggered.
            rkDSTEnd.close();
            rkDSTStart.close();
            rkDST.close();
            //
            // trigger our base object to have the ACM
            // execute ASAP
            //
            ApplianceTransactionExecuter.getATE();
            // The name must match the one given to TAPCycleEvent_Timezone's constructor, so its
            // assemble applies the new settings.
            ApplianceTransactionExecuter.triggerACMClient("CycleTimezone");
        }
        rkTimeZone.close();
        rkWork.close();
        rkHive.close();

        // Cleared even though nothing was written, so a second persist in a row does nothing.
        markClean();
        return true;
    }

    /**
     * Reads the DST switch, then the selected zone, then each custom-zone field. A registry read
     * of -1 is taken as absent and replaced by a default, and other values are clamped to the
     * range the matching setter accepts.
     */
    public boolean restore()
    {
        RegistryKey rkHive = null;
        RegistryKey rkTimeZone = null;
        RegistryKey rkDST = null;
        RegistryKey rkDSTStart = null;
        RegistryKey rkDSTEnd = null;
        try
        {
            //
            // Read the current zone and daylight stuff from the registry
            // and take appropriate action
            //
            // HKEY_LOCAL_MACHINE
            rkHive = RegistryKey.openKey(-2147483646, 63);
            rkTimeZone = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE, 63);

            // A missing value gives true, so DST is enabled by default.
            bDSTEnabled = rkTimeZone.getbooleanValue(REGISTRYVALUE_DST, true);
            //
            // Get our last known current zone
            //
            int iZone = rkTimeZone.getIntValue(REGISTRYVALUE_CURRENTZONE);
            // A negative stored zone is replaced with zone 7.
            if(0 > iZone)
                iZone = 7;
            if(0 == iZone)
            {
                // Selecting the custom zone also sets its zone number to 0, so getZone reports 0.
                tzdCurrent = tzdCustom;
                tzdCustom.setZone(iZone);
            }
            else
            {
                // tzdCurrent is assigned before the read because readZoneToTimeZoneData calls
                // tzdCurrent.getZone() at its end.
                tzdCurrent = tzdCache;
                readZoneToTimeZoneData(iZone, tzdCache);
            }
            //
            // get the pointed zone values
            //
            String szString = rkTimeZone.getStringValue(REGISTRYVALUE_NAME);
            // Missing names get a default and long ones are cut to 80 characters, the limit
            // setName enforces.
            if(null == szString)
                szString = "(GMT) Custom Time Zone";
            if(80 < szString.length())
                szString = szString.substring(0, 80);
            tzdCustom.setName(szString);
            //
            // label
            //
            szString = rkTimeZone.getStringValue(REGISTRYVALUE_LABEL);
            // The same 20-character limit setLabel enforces.
            if(null == szString)
                szString = "GMT";
            if(20 < szString.length())
                szString = szString.substring(0, 20);
            tzdCustom.setLabel(szString);
            //
            // Offset to UTC
            //
            int iValue = rkTimeZone.getIntValue(REGISTRYVALUE_OFFSET);
            // -1 reads as 0, and other values are clamped to -720..720 minutes; for example 900
            // becomes 720. A stored offset of exactly -1 minute therefore comes back as 0.
            if(-1 == iValue)
                iValue = 0;
            else if(-720 > iValue)
                iValue = -720;
            else if(720 < iValue)
                iValue = 720;

            tzdCustom.setOffsetUtc(iValue);

            //
            // Daylight values
            //
            rkDST = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE_DST, 63);
            // A missing value means the custom zone has no daylight time.
            tzdCustom.setDsDefined(rkDST.getbooleanValue(REGISTRYVALUE_DEFINED, false));
            //
            // DST label
            //
            szString = rkDST.getStringValue(REGISTRYVALUE_LABEL);
            // Missing labels get a default and long ones are cut to the 20 characters used for the
            // standard label.
            if(null == szString)
                szString = "BST";
            if(20 < szString.length())
                szString = szString.substring(0, 20);
            tzdCustom.setDSTLabel(szString);
            //
            // DST Offset
            //
            iValue = rkDST.getIntValue(REGISTRYVALUE_OFFSET);
            // -1 means 60 minutes; other values are clamped to 0..360, the range setOffsetDs
            // accepts.
            if(-1 == iValue)
                iValue = 60;
            else if(0 > iValue)
                iValue = 0;
            else if(360 < iValue)
                iValue = 360;
            tzdCustom.setOffsetDs(iValue);

            //
            // DST Start values
            //
            rkDSTStart = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE_DST_START, 63);
            // -1 gives TIMEZONE_DEFAULT_START_MONTH (4); otherwise the value is clamped to 1..12.
            iValue = rkDSTStart.getIntValue(REGISTRYVALUE_MONTH);
            if(-1 == iValue)
                iValue = TIMEZONE_DEFAULT_START_MONTH;
            else if(1 > iValue)
                iValue = 1;
            else if(12 < iValue)
                iValue = 12;
            tzdCustom.setMonthDsStart(iValue);
            //
            // Hour
            //
            iValue = rkDSTStart.getIntValue(REGISTRYVALUE_HOUR);
            // The default is applied first, and the clamp that follows runs on every value,
            // including the default.
            if(-1 == iValue)
                iValue = TIMEZONE_DEFAULT_START_HOUR;;
            if(0 > iValue)
                iValue = 0;
            else if(23 < iValue)
                iValue = 23;
            tzdCustom.setHourDsStart(iValue);
            //
            // Rule: 0 to 5 are valid, otherwise fall back to rule 0 (first)
            //
            szString = rkDSTStart.getStringValue(REGISTRYVALUE_RULE);
            // A missing rule becomes the canonical string for rule 0.
            if(null == szString)
                szString = TimeZoneData.mapRuleIntToString(0);
            // Any string that mapRuleStringToInt does not map to 0..5 is replaced with rule 0, so
            // a garbled value cannot reach getRuleString.
            switch(TimeZoneData.mapRuleStringToInt(szString))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
                default:
                    szString = TimeZoneData.mapRuleIntToString(0);
            }
            tzdCustom.setRuleDsStart(szString);
            //
            // Day of week: 1 to 7 are valid, otherwise fall back to 1
            //
            szString = rkDSTStart.getStringValue(REGISTRYVALUE_DAYOFWEEK);
            // The day-of-week string is converted back with the day-of-week mapper.
            // Values outside 1 to 7 become 1.
            iValue = (null == szString) ? 1 : TimeZoneData.mapDayOfWeekStringToInt(szString);

            switch(iValue)
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    iValue = 1;
                    break;
            }
            tzdCustom.setDayOfWeekDsStart(iValue);

            // -1 gives TIMEZONE_DEFAULT_START_DAYOFMONTH (1), and then the value is clamped to
            // 1..31.
            iValue = rkDSTStart.getIntValue(REGISTRYVALUE_DAYOFMONTH);
            if(-1 == iValue)
                iValue = TIMEZONE_DEFAULT_START_DAYOFMONTH;;
            if(1 > iValue)
                iValue = 1;
            else if(31 < iValue)
                iValue = 31;
            tzdCustom.setDayOfMonthDsStart(iValue);

            //
            // End DST values
            //
            rkDSTEnd = rkHive.createSubkey(REGISTRYKEY_APPLIANCE_TIMEZONE_DST_END, 63);
            // -1 gives TIMEZONE_DEFAULT_END_MONTH (10); otherwise the value is clamped to 1..12.
            iValue = rkDSTEnd.getIntValue(REGISTRYVALUE_MONTH);
            if(-1 == iValue)
                iValue = TIMEZONE_DEFAULT_END_MONTH;
            else if(1 > iValue)
                iValue = 1;
            else if(12 < iValue)
                iValue = 12;
            tzdCustom.setMonthDsEnd(iValue);
            //
            // Hour
            //
            iValue = rkDSTEnd.getIntValue(REGISTRYVALUE_HOUR);
            // -1 gives TIMEZONE_DEFAULT_END_HOUR (2), and then the value is clamped to 0..23.
            if(-1 == iValue)
                iValue = TIMEZONE_DEFAULT_END_HOUR;;
            if(0 > iValue)
                iValue = 0;
            else if(23 < iValue)
                iValue = 23;
            tzdCustom.setHourDsEnd(iValue);
            //
            // Rule: 0 to 5 are valid, otherwise fall back to rule 1 (last)
            //
            szString = rkDSTEnd.getStringValue(REGISTRYVALUE_RULE);
            // For the end date a missing or unknown rule falls back to rule 1, not rule 0 as for
            // the start.
            if(null == szString)
                szString = TimeZoneData.mapRuleIntToString(1);
            switch(TimeZoneData.mapRuleStringToInt(szString))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
                default:
                    szString = TimeZoneData.mapRuleIntToString(1);
            }
            tzdCustom.setRuleDsEnd(szString);
            //
            // Day of week: 1 to 7 are valid, otherwise fall back to 1
            //
            szString = rkDSTEnd.getStringValue(REGISTRYVALUE_DAYOFWEEK);
            // Same rule as for the start: null or anything outside 1..7 becomes 1.
            iValue = (null == szString) ? 1 : TimeZoneData.mapDayOfWeekStringToInt(szString);

            switch(iValue)
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    iValue = 1;
                    break;
            }
            tzdCustom.setDayOfWeekDsEnd(iValue);

            iValue = rkDSTEnd.getIntValue(REGISTRYVALUE_DAYOFMONTH);
            // -1 gives 31 (0x1F), and then the value is clamped to 1..31.
            if(-1 == iValue)
                iValue = 0x1F;
            if(1 > iValue)
                iValue = 1;
            else if(31 < iValue)
                iValue = 31;
            tzdCustom.setDayOfMonthDsEnd(iValue);
        }
        catch(RegistryException e)
        {
            // A registry error stops reading at the field where it happened; fields read before it
            // keep their new values and the rest keep their old ones.
            DEBUG.snoop(e);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(e.getCCode()));
        }
        finally
        {
            // Each key opened so far is closed in the reverse order of opening, whether or not an
            // exception was thrown.
            if(null != rkDSTEnd)
            {
                rkDSTEnd.close();
                rkDSTEnd = null;
            }

            if(null != rkDSTStart)
            {
                rkDSTStart.close();
                rkDSTStart = null;
            }

            if(null != rkDST)
            {
                rkDST.close();
                rkDST = null;
            }

            if(null != rkTimeZone)
            {
                rkTimeZone.close();
                rkTimeZone = null;
            }

            if(null != rkHive)
            {
                rkHive.close();
                rkHive = null;
            }
        }

        // Reports true and clears dirty even when a RegistryException cut the read short.
        markClean();
        return true;
    }

    /**
     * Label, sign-flipped offset and, when the zone defines daylight time, the DST label.
     * Examples: "EST" with -300 minutes and DST label "EDT" gives "EST5EDT"; "IST" with 330
     * minutes and no DST gives "IST-5:30".
     */
    String getTimezoneCommand()
    {
        return tzdCurrent.getLabel() + getNWOffsetUtc() + (tzdCurrent.getDsDefined() ? tzdCurrent.getDSTLabel() : "");
    }

    //
    // Decide whether to send the command
    // or not.
    // If the Timezone data has DST defined and
    // DST is enabled then send true,
    // if not then leave the current state alone.
    //
    boolean getDstStatusCommand()
    {

        return (tzdCurrent.getDsDefined() &&
                bDSTEnabled);
    }

    /**
     * The zone's DST offset text followed by ":00", or "0:00" when the zone defines no daylight
     * time.
     */
    String getDstOffsetCommand()
    {
        return (tzdCurrent.getDsDefined() ? tzdCurrent.getOffsetDs() : "0") + ":00";
    }

    /**
     * The start rule is built from the selected zone's fields; getDstEndCommand does the same with
     * the end fields.
     */
    String getDstStartCommand()
    {
        String szRuleString =  getRuleString(tzdCurrent.getRuleDsStartInt(), tzdCurrent.getMonthDsStart(), tzdCurrent.getDayOfWeekDsStart(), tzdCurrent.getDayOfMonthDsStart(), tzdCurrent.getHourDsStart());
        return szRuleString;
    }

    // Builds "(MONTH RULE HOUR:0:0 am/pm)", or "()" when no rule applies
    private String getRuleString(int iRuleType, int iMonth, int iDayOfWeek, int iDayOfMonth, int iHour)
    {
        // PropertyManager.replaceParameters fills the placeholders in array order: month, rule
        // text, 12-hour hour, then am or pm.
        String szReturnValue = "({0} {1} {2}:0:0 {3})";
        String szRule = null;
        String szMonth = TimeZoneData.mapMonthIntToString(iMonth);
        String szDayOfWeek = TimeZoneData.mapDayOfWeekIntToString(iDayOfWeek);
        String szDayOfMonth = Integer.toString(iDayOfMonth);
        String szHour = Integer.toString(getHourValue(iHour));
        //
        // Find out the type of rule string we need
        //
        if(getDstStatusCommand())
        {
            switch(iRuleType)
            {
                case 0: // first
                {
                    szRule = szDayOfWeek + " " + TIMEZONE_DST_RULE_FIRST;
                    break;
                }
                case 1: // last
                {
                    szRule = szDayOfWeek + " " + TIMEZONE_DST_RULE_LAST;
                    break;
                }
                case 2: // day of month
                {
                    // A day-of-month rule uses only the number, for example "(<month> 15 2:0:0
                    // am)", with no day name.
                    szRule = szDayOfMonth;
                    break;
                }
                case 3: // on or before
                {
                    szRule = szDayOfWeek + " " + TIMEZONE_DST_RULE_ONORBEFORE + " " + szDayOfMonth;
                    break;
                }
                case 4: // on or after
                {
                    szRule = szDayOfWeek + " " + TIMEZONE_DST_RULE_ONORAFTER + " " + szDayOfMonth;
                    break;
                }
                case 5: // second
                {
                    szRule = szDayOfWeek + " " + TIMEZONE_DST_RULE_SECOND;
                    break;
                }
                // A rule number outside 0 to 5 leaves szRule null and gives "()".
                default:
                    break;
            }
        }
        if(null != szRule)
            szReturnValue = PropertyManager.replaceParameters(szReturnValue, new String[] { szMonth, szRule, szHour, (iHour < 12) ? "am" : "pm" });
        else
            szReturnValue = "()";

        return szReturnValue;
    }

    String getDstEndCommand()
    {
        String szRuleString =  getRuleString(tzdCurrent.getRuleDsEndInt(), tzdCurrent.getMonthDsEnd(), tzdCurrent.getDayOfWeekDsEnd(), tzdCurrent.getDayOfMonthDsEnd(), tzdCurrent.getHourDsEnd());
        return szRuleString;
    }

    /**
     * Converts a 24-hour value to a 12-hour one: 0 gives 12, 12 gives 12, 13 gives 1 and 23 gives
     * 11.
     */
    int getHourValue(int iHour)
    {
        int iReturn = iHour % 12;
        if(0 == iReturn)
            iReturn = 12;
        return iReturn;
    }

    /**
     * Returns a constant false.
     */
    boolean getDstStatusNewTimeCommand()
    {
        return false;
    }


    public void markDirty()
    {
        bDirty = true;
    }

    public void markClean()
    {
        bDirty = false;
    }

    public boolean isDirty()
    {
        return bDirty;
    }

    //
    // Read the .ini file and prepare a sorted list of timezone labels
    //
    void createZoneList()
    {
        // Only sections whose lowercased name starts with "zone" are used. When "ordinal" is
        // absent, the text after "zone" is used instead, so "zone7" gives "7". A label or name
        // missing from the ini file appears as the text "null" in the entry, because Java string
        // concatenation prints a null reference that way.
        IniFileSettingsAccess ifsa = new IniFileSettingsAccess(TIMEZONE_INI_FILE);
        Enumeration eSectionNames = ifsa.getSubkeyNames();
        String szSectionName = null;
        String szOrdinal;
        String szLabel;
        String szName;
        while(eSectionNames.hasMoreElements())
        {
            szSectionName = ((String) eSectionNames.nextElement()).toLowerCase();
            if(!szSectionName.startsWith(TIMEZONE_INI_FILE_SECTION_PREFACE))
                continue;

            // List is sorted as: <zone#> <label> <name>
            // i.e. EST Eastern Time
            //        07 EST Eastern Time
            szOrdinal = ifsa.get(szSectionName, TIMEZONE_INI_FILE_ORDINAL_VALUE);
            szLabel = ifsa.get(szSectionName, TIMEZONE_INI_FILE_LABEL_VALUE);
            szName = ifsa.get(szSectionName, TIMEZONE_INI_FILE_NAME_VALUE);
            try
            {
                if(null == szOrdinal)
                    //
                    // default to the number in the section name
                    szOrdinal = szSectionName.substring(TIMEZONE_INI_FILE_SECTION_PREFACE.length());

                // Single-digit ordinals get a leading "0", so "7" becomes "07" and sorts before
                // "12" as text. An ordinal that does not parse drops the section with a debug
                // message.
                if(Integer.parseInt(szOrdinal) < 10)
                    szOrdinal = "0" + szOrdinal;
                svZoneList.sortElement(szOrdinal + " " + szLabel + " " + szName);
            }
            catch(NumberFormatException e)
            {
                DEBUG.snoop("No ordinal value for zone: " + szLabel + " " + szName);
            }
        }
    }

    //
    // Return a list of <ordinal> <label> <name>
    //
    public String[] getZoneList()
    {
        // A placeholder is inserted at index 0 only to make the array one slot longer; it is
        // removed again so svZoneList is unchanged. The result has size()+1 entries, with the
        // custom zone in slot 0.
        svZoneList.insertElementAt("", 0);
        String[] szReturn = new String[svZoneList.size()];
        svZoneList.copyInto(szReturn);
        svZoneList.removeElementAt(0);
        //
        // place our custom zone in the first slot ('00')
        szReturn[0] = "00" + " " + tzdCustom.getLabel() + " " + tzdCustom.getName();
        return szReturn;
    }

    //
    // helper routine
    //
    boolean readZoneToTimeZoneData(int iZone, TimeZoneData tzdOutput)
    {
        // For zone 0 the custom zone is copied through set(). Any other number needs a "zone<n>"
        // section, and a missing section returns false before tzdOutput is touched.
        IniFileSettingsAccess ifsa = new IniFileSettingsAccess(TIMEZONE_INI_FILE);
        String szSectionName;
        if(0 == iZone)
        {
            tzdOutput.set(tzdCustom);
            // The copy is flagged current when its zone number matches the selected zone's.
            tzdOutput.setCurrent(tzdOutput.getZone() == tzdCurrent.getZone());
            return true;
        }
        // For example, zone 7 reads section "zone7".
        szSectionName = TIMEZONE_INI_FILE_SECTION_PREFACE + iZone;
        if(null == ifsa.getSection(szSectionName))
            return false;

        String szValue;
        String szString;
        //
        // Ordinal
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_ORDINAL_VALUE);
        // A non-numeric ordinal fails the whole read while tzdOutput is still untouched. A numeric
        // one replaces the requested number as the zone stored in tzdOutput.
        try
        {
            if(null != szValue)
                iZone = Integer.parseInt(szValue);
        }
        catch(NumberFormatException e)
        {
            return false;
        }
        tzdOutput.setZone(iZone);
        //
        // Name
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_NAME_VALUE);
        // A missing name is stored as an empty string rather than null; the label and DST label
        // follow the same rule.
        if(null != szValue)
            szString = szValue;
        else
            szString = "";
        tzdOutput.setName(szString);
        //
        // Label
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_LABEL_VALUE);
        if(null != szValue)
            szString = szValue;
        else
            szString = "";
        tzdOutput.setLabel(szString);
        //
        // Offset UTC
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_OFFSET_VALUE);
        szString = szValue;
        // The raw offset text, which may be null, is passed straight to TimeZoneData, which does
        // the parsing; the DST offset below is handled the same way.
        tzdOutput.setOffsetUtc(szString);

        //
        // ds defined
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_DSDEFINED_VALUE);
        szString = szValue;
        // TAPValue.getboolean converts the text, with false when no value is given.
        tzdOutput.setDsDefined(TAPValue.getboolean(szString, false));
        //
        // DS Label
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_DSLABEL_VALUE);
        if(null != szValue)
            szString = szValue;
        else
            szString = "";
        tzdOutput.setDSTLabel(szString);
        //
        // DS Offset in minutes
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_DSOFFSET_VALUE);
        szString = szValue;
        tzdOutput.setOffsetDs(szString);
        //
        // DS Start Month
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_STARTMONTH_VALUE);
        int iValue;
        try
        {
            // Integer.parseInt(null) throws NumberFormatException, so a missing key and a
            // non-numeric value both fall back to the default. Values that do parse are stored
            // without a range check.
            iValue = Integer.parseInt(szValue);
        }
        catch(NumberFormatException e)
        {
            iValue = TIMEZONE_DEFAULT_START_MONTH;
        }
        tzdOutput.setMonthDsStart(iValue);
        //
        // Start Hour
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_STARTHOUR_VALUE);
        try
        {
            iValue = Integer.parseInt(szValue);
        }
        catch(NumberFormatException e)
        {
            iValue = TIMEZONE_DEFAULT_START_HOUR;
        }
        tzdOutput.setHourDsStart(iValue);
        //
        // Start Rule
        // depending on the rule, start Day Of Week or Start Day Of Month may be used
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_STARTRULE_VALUE);
        // The raw rule text is stored first; the number TimeZoneData derives from it decides which
        // day fields are read next.
        tzdOutput.setRuleDsStart(szValue);

        // Rules 0, 1, 3, 4 and 5 read a day of week, with 1 as the fallback. For rule 2, or a rule
        // that maps to no listed number, the day of week already in tzdOutput is kept.
        switch(tzdOutput.getRuleDsStartInt())
        {
            // every rule except day of month (2) uses the day of week
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            {
                szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_STARTDAYOFWEEK_VALUE);
                try
                {
                    iValue = Integer.parseInt(szValue);
                }
                catch(NumberFormatException e)
                {
                    iValue = 1;
                }
                tzdOutput.setDayOfWeekDsStart(iValue);
                break;
            }
            default:
                break;
        }
        // Rules 2, 3 and 4 need a day of month; for other rules tzdOutput keeps whatever it held
        // before, which matters because tzdCache is reused across reads.
        switch(tzdOutput.getRuleDsStartInt())
        {
            // day of month, on or before, on or after
            case 2:
            case 3:
            case 4:
            {
                szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_STARTDAYOFMONTH_VALUE);
                try
                {
                    iValue = Integer.parseInt(szValue);
                }
                catch(NumberFormatException e)
                {
                    iValue = TIMEZONE_DEFAULT_START_DAYOFMONTH;
                }

                tzdOutput.setDayOfMonthDsStart(iValue);
                break;
            }

            default:
                break;
        }

        //
        // DS End Month
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_ENDMONTH_VALUE);
        try
        {
            iValue = Integer.parseInt(szValue);
        }
        catch(NumberFormatException e)
        {
            iValue = TIMEZONE_DEFAULT_END_MONTH;
        }
        tzdOutput.setMonthDsEnd(iValue);
        //
        // End Hour
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_ENDHOUR_VALUE);
        try
        {
            iValue = Integer.parseInt(szValue);
        }
        catch(NumberFormatException e)
        {
            iValue = TIMEZONE_DEFAULT_END_HOUR;
        }
        tzdOutput.setHourDsEnd(iValue);
        //
        // End Rule
        // depending on the rule, End Day Of Week or End Day Of Month may be used
        //
        szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_ENDRULE_VALUE);
        tzdOutput.setRuleDsEnd(szValue);

        // The end fields follow the same rule-dependent reads as the start fields above.
        switch(tzdOutput.getRuleDsEndInt())
        {
            // every rule except day of month (2) uses the day of week
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            {
                szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_ENDDAYOFWEEK_VALUE);
                try
                {
                    iValue = Integer.parseInt(szValue);
                }
                catch(NumberFormatException e)
                {
                    iValue = 1;
                }
                tzdOutput.setDayOfWeekDsEnd(iValue);
                break;
            }
            default:
                break;
        }
        switch(tzdOutput.getRuleDsEndInt())
        {
            // day of month, on or before, on or after
            case 2:
            case 3:
            case 4:
            {
                szValue = ifsa.get(szSectionName, TIMEZONE_INI_FILE_ENDDAYOFMONTH_VALUE);
                try
                {
                    iValue = Integer.parseInt(szValue);
                }
                catch(NumberFormatException e)
                {
                    iValue = TIMEZONE_DEFAULT_START_DAYOFMONTH;
                }

                tzdOutput.setDayOfMonthDsEnd(iValue);
                break;
            }

            default:
                break;
        }

        // The DST enable flag comes from the system's current daylight status, not from
        // bDSTEnabled.
        tzdOutput.setDSTEnable(BaseApplianceConfigure.getDaylightSavingTimeStatus());
        // This call needs tzdCurrent to be set, so restore assigns it before reading a zone.
        tzdOutput.setCurrent(tzdOutput.getZone() == tzdCurrent.getZone());
        return true;
    }

    boolean getDstStatusNewTime()
    {
        return false;
    }

    //
    // Cycle event that applies the current zone settings
    // to the system
    //
    class TAPCycleEvent_Timezone extends TAPCycleEventBase
    {
        /**
         * Initialised to false, and nothing in this class reads or changes it.
         */
        boolean bLoaded = false;
        public TAPCycleEvent_Timezone()
        {
            // The name "CycleTimezone" is what persist passes to triggerACMClient.
            super("CycleTimezone", null);
        }

        /**
         * Pushes the zone, the start and end rules and the DST offset on every run. It then
         * installs tzdCurrent as the JVM-wide default TimeZone and writes the same commands to the
         * .ncf files; it always returns true.
         */
        public boolean assemble()
        {
            BaseApplianceConfigure.setNetwareSetParameter(TIMEZONE_ZONE_COMMAND, getTimezoneCommand());
            BaseApplianceConfigure.setNetwareSetParameter(TIMEZONE_DST_START_COMMAND, getDstStartCommand());
            BaseApplianceConfigure.setNetwareSetParameter(TIMEZONE_DST_END_COMMAND, getDstEndCommand());
            BaseApplianceConfigure.setNetwareSetParameter(TIMEZONE_DST_OFFSET_COMMAND, getDstOffsetCommand());
            // Only a false status is ever pushed here, when the zone has no daylight time or the
            // global switch is off.
            if(!getDstStatusCommand())
                BaseApplianceConfigure.setNetwareSetParameter(TIMEZONE_DST_STATUS_COMMAND, false);
            //
            // set the system default timezone
            if(BaseApplianceConfigure.getDaylightSavingTimeStatus())
            {
                // getDSTLabel and getLabel are the outer manager's methods, so the ID comes from
                // tzdCurrent's own labels, chosen by the system's live daylight status.
                tzdCurrent.setID(getDSTLabel());
                tzdCurrent.setDSTEnable(true);
            }
            else
            {
                tzdCurrent.setID(getLabel());
                tzdCurrent.setDSTEnable(false);
            }
            // TimeZone.setDefault installs the tzdCurrent object itself, so later edits to the
            // custom zone while it is selected change the JVM default as well.
            TimeZone.setDefault(tzdCurrent);
            //
            // Write the timezone files to the '/system' directory
            //
            writeTimezoneFiles();

            return true;
        }

        /**
         * Nothing is undone on disassembly; it returns true whether or not the cycle timed out.
         */
        public boolean disassemble(boolean bTimedOut)
        {
            return true;
        }

        /**
         * Each FileWriter opened without append replaces the file's contents, and each file gets
         * one line such as "SET TIME ZONE = EST5EDT". An IOException stops the remaining files
         * from being written, and the writers opened so far are flushed and closed in the finally
         * block.
         */
        void writeTimezoneFiles()
        {
            DEBUG.snoop("Writing timezone files");
            BufferedWriter bwDsOffset = null;
            BufferedWriter bwDsStart = null;
            BufferedWriter bwDsEnd = null;
            BufferedWriter bwZone = null;
            try
            {
                bwDsOffset = new BufferedWriter(new FileWriter(TIMEZONE_DST_OFFSET_FILE));
                bwDsOffset.write("set".toUpperCase() + " " + TIMEZONE_DST_OFFSET_COMMAND + " = " + getDstOffsetCommand());
                bwDsOffset.newLine();
                bwDsStart = new BufferedWriter(new FileWriter(TIMEZONE_DST_START_FILE));
                bwDsStart.write("set".toUpperCase() + " " + TIMEZONE_DST_START_COMMAND + " = " + getDstStartCommand());
                bwDsStart.newLine();
                bwDsEnd = new BufferedWriter(new FileWriter(TIMEZONE_DST_END_FILE));
                bwDsEnd.write("set".toUpperCase() + " " + TIMEZONE_DST_END_COMMAND + " = " + getDstEndCommand());
                bwDsEnd.newLine();
                bwZone = new BufferedWriter(new FileWriter(TIMEZONE_FILE));
                bwZone.write("set".toUpperCase() + " " + TIMEZONE_ZONE_COMMAND + " = " + getTimezoneCommand());
                bwZone.newLine();
            }
            catch(IOException e)
            {
                DEBUG.snoop(e);
            }
            finally
            {
                // The writers are flushed and closed in the order they were opened, and each is
                // skipped when it was never created.
                try
                {
                    if(null != bwDsOffset)
                    {
                        bwDsOffset.flush();
                        bwDsOffset.close();
                    }
                    if(null != bwDsStart)
                    {
                        bwDsStart.flush();
                        bwDsStart.close();
                    }
                    if(null != bwDsEnd)
                    {
                        bwDsEnd.flush();
                        bwDsEnd.close();
                    }
                    if(null != bwZone)
                    {
                        bwZone.flush();
                        bwZone.close();
                    }
                }
                catch(Exception e)
                {
                    DEBUG.snoop(e);
                }
            }
        }
    }
}
