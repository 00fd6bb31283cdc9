/*
 * Exposes time-zone settings as named get and set commands over one TimeZoneManager, which
 * loadSettingsExtension creates and fills from saved state before any command runs. initContexts
 * publishes the command texts and their descriptors, and the same integer ids drive the switch
 * statements in commandGet and commandSet. Reads take a zone index from the first optional command
 * parameter, or use the current zone when there is none, and answer through the Context's
 * return-value collection. Writes to individual fields are accepted only while that index is 0,
 * the custom zone. commandApply persists the manager's state and commandCancel restores it again.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.TimeZoneData;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.TAPSettingsExtensionBase;
import com.valrotec.server.TimeZoneManager;

/**
 * Every command method works through m_tzm and the Context passed in; the class keeps no other
 * per-request state, so results build up only in the Context's collection.
 */
public class TAPSettings_TimeZone extends TAPSettingsExtensionBase {

    /**
     * verifyCommandParameter returns this when it does not accept an optional parameter; the only
     * other value it returns is CMD_TIMEZONE.
     */
    private static final int CMD_ERROR_OPTIONAL_PARAM = -1;

    /**
     * Command ids shared by the initContexts entries and the case labels in commandGet and
     * commandSet; an id must match in both places for its command to reach its handler.
     */
    private static final int CMD_ERROR = 0;
    private static final int CMD_TIMEZONE = 1;
    private static final int CMD_TIMEZONE_LIST = 2;
    private static final int CMD_TIMEZONE_ZONE = 3;
    private static final int CMD_TIMEZONE_Y = 4;
    private static final int CMD_TIMEZONE_DST_ENABLE = 5;
    private static final int CMD_TIMEZONE_NAME = 6;
    private static final int CMD_TIMEZONE_OFFSET = 7;
    private static final int CMD_TIMEZONE_LABEL = 8;
    private static final int CMD_TIMEZONE_DST = 9;
    private static final int CMD_TIMEZONE_DST_LABEL = 10;
    private static final int CMD_TIMEZONE_DST_DEFINED = 11;
    private static final int CMD_TIMEZONE_DST_OFFSET = 12;
    private static final int CMD_TIMEZONE_DST_START = 13;
    private static final int CMD_TIMEZONE_DST_START_MONTH = 14;
    private static final int CMD_TIMEZONE_DST_START_HOUR = 15;
    private static final int CMD_TIMEZONE_DST_START_RULE = 16;
    private static final int CMD_TIMEZONE_DST_START_DAYOFWEEK = 17;
    private static final int CMD_TIMEZONE_DST_START_DAYOFMONTH = 18;
    private static final int CMD_TIMEZONE_DST_END = 19;
    private static final int CMD_TIMEZONE_DST_END_MONTH = 20;
    private static final int CMD_TIMEZONE_DST_END_HOUR = 21;
    private static final int CMD_TIMEZONE_DST_END_RULE = 22;
    private static final int CMD_TIMEZONE_DST_END_DAYOFWEEK = 23;
    private static final int CMD_TIMEZONE_DST_END_DAYOFMONTH = 24;

//----------------------------------------------------------------------------

    TimeZoneManager m_tzm = null;

    /**
     * Must run before any command method, since m_tzm stays null until this line and every handler
     * dereferences it.
     */
    public void loadSettingsExtension() {
        m_tzm = new TimeZoneManager(this.getATE());
        // Fills the manager from its saved state; commandCancel makes the same call later.
        m_tzm.restore();
    }

//----------------------------------------------------------------------------
//  Extension Description Methods
//----------------------------------------------------------------------------

    protected Object[] initContexts() {

        // Each entry pairs a command id with its command text and descriptor values. The numeric
        // pairs on the offset entries, -720..720 and 0..360, are the same limits commandSet checks
        // before storing an offset. The comma-wrapped strings list the words allowed for the rule
        // and dayofweek commands.
        Object[] ret = new ExtensionPublishedEntry[] {
            new ExtensionPublishedEntry(CMD_TIMEZONE, "timezone", 65600),

            new ExtensionPublishedEntry(CMD_TIMEZONE_LIST, "timezone list",
                                        98368),

            new ExtensionPublishedEntry(CMD_TIMEZONE_ZONE, "timezone zone",
                                        192, 15, (long)1, (long)6),

            new ExtensionPublishedEntry(CMD_TIMEZONE_Y, "timezone }#$[y]&*{",
                                        65600),

            new ExtensionPublishedEntry(CMD_TIMEZONE_NAME, "timezone name",
                                        32960,
                                        15, (long)0, (long)80),

            new ExtensionPublishedEntry(CMD_TIMEZONE_OFFSET, "timezone offset",
                                        32960,
                                        22, (long)-720, (long)720),

            new ExtensionPublishedEntry(CMD_TIMEZONE_LABEL, "timezone label",
                                        32960,
                                        15, (long)0, (long)20),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST, "timezone dst", 98368),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_ENABLE, "timezone dst enable",
                                        192, 2),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_DEFINED, "timezone dst defined",
                                        32960, 2),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_LABEL, "timezone dst label",
                                        32960,
                                        15, (long)0, (long)20),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_OFFSET, "timezone dst offset",
                                        32960, 22,
                                        (long)0, (long)360),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_START, "timezone dst start", 98368),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_START_HOUR, "timezone dst start hour",
                                        32960,
                                        1, (long)0, (long)23),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_START_MONTH, "timezone dst start month",
                                        32960,
                                        1, (long)1, (long)12),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_START_RULE, "timezone dst start rule",
                                        32960, 13,
                                        ",first,last,on,onorbefore,onorafter,second," ),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_START_DAYOFWEEK, "timezone dst start dayofweek",
                                        32960, 13,
                                        ",sunday,monday,tuesday,wednesday,thursday,friday,saturday," ),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_START_DAYOFMONTH, "timezone dst start dayofmonth",
                                        32960,
                                        1, (long)1, (long)31),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_END, "timezone dst end", 98368),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_END_HOUR, "timezone dst end hour",
                                        32960,
                                        1, (long)0, (long)23),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_END_MONTH, "timezone dst end month",
                                        32960,
                                        1, (long)1, (long)12),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_END_RULE, "timezone dst end rule",
                                        32960, 13,
                                        ",first,last,on,onorbefore,onorafter,second," ),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_END_DAYOFWEEK, "timezone dst end dayofweek",
                                        32960, 13,
                                        ",sunday,monday,tuesday,wednesday,thursday,friday,saturday," ),

            new ExtensionPublishedEntry(CMD_TIMEZONE_DST_END_DAYOFMONTH, "timezone dst end dayofmonth",
                                        32960,
                                        1, (long)1, (long)31),

        };

        // The array is rebuilt on every call, so callers never share one instance.
        return ret;
    }

    /**
     * Accepts an optional parameter only for the one method text tested below; for any other
     * method it returns CMD_ERROR_OPTIONAL_PARAM without looking at the parameter.
     */
    public int verifyCommandParameter(String method, String param, Context cxt) {

        int ret = CMD_ERROR_OPTIONAL_PARAM;

        // The comparison is exact and case-sensitive, so only that literal method text qualifies.
        if ("timezone }#$[y]&*{".equals(method)) {
            // "custom" and "current" are accepted by name. getZoneParameter later maps "custom" to
            // zone 0, and "current" fails its number parse, so it falls back to the current zone.
            if ("custom".equals(param) || "current".equals(param))
                ret = CMD_TIMEZONE;
            else {
                // A numeric parameter is accepted only if the manager validates it as a zone.
                // "abc" throws, the exception is swallowed, and the result stays -1; "7" yields
                // CMD_TIMEZONE only when validateZone(7) is true.
                try {
                    int val = Integer.parseInt(param);
                    if (m_tzm.validateZone(val))
                        ret = CMD_TIMEZONE;
                } catch(NumberFormatException e) {}
            }
        }

        return ret;
    }

//----------------------------------------------------------------------------
//  Extension Operation Methods
//----------------------------------------------------------------------------

    public TAPReturnValue[] commandGet(int cmd, TAPNamedValue[] list,
                                        int index, Context cxt) {

        // Resolved once per call and shared by every field getter below. With no optional
        // parameter this is the current zone, so a plain read reports whichever zone is selected,
        // custom or not.
        int tzIndex = getZoneParameter(cxt);

        // Checked separately from tzIndex because several commands behave differently when any
        // optional parameter is present, even one that resolved to the current zone.
        boolean bOptionalParam = cxt.getOptionalCommandParamCount() > 0;

        switch(cmd) {
            case CMD_TIMEZONE:

                // A browser context needs an explicit zone parameter; without one it gets return
                // code -37 and no values.
                if (cxt.isBrowserContext()) {

                    if (bOptionalParam) {
                        // Zone 0 is reported under "timezone custom" and any other index under
                        // "timezone N". For example, tzIndex 4 is reported as "timezone 4". With
                        // the parameter "current" and current zone 0, the name is again "timezone
                        // custom".
                        if (tzIndex == 0)
                            cxt.collectReturnValue(1,
                                            m_tzm.getZone(0), "timezone custom", false);
                        else
                            cxt.collectReturnValue(1,
                                            m_tzm.getZone(tzIndex),
                                            "timezone " + Integer.toString(tzIndex),
                                            false);
                    } else
                        cxt.collectReturnValue(-37);
                } else {
                    // Without a parameter, the DST-enable flag is collected first, so the caller
                    // receives it ahead of the zone value.
                    if (!bOptionalParam)
                        cxt.collectReturnValue(1,
                                                    m_tzm.getDSTEnabled(),
                                                    "timezone dst enable",
                                                    false);
                    // With a parameter this reads zone tzIndex; without one it reads the index
                    // returned by getZone(). The name is plain "timezone" in both cases.
                    cxt.collectReturnValue(1,
                                                m_tzm.getZone(
                                                    (bOptionalParam)?tzIndex:m_tzm.getZone()),
                                                "timezone",
                                                false);
                }

                break;

            case CMD_TIMEZONE_LIST:

                // The list, zone and DST-enable commands do not take a zone parameter; passing one
                // returns code -4 with this command's context name instead of data.
                if (bOptionalParam)
                    cxt.collectReturnValue(-4, getContextFromIndex(cmd));
                else {
                    // Each zone entry becomes a separate value under the same name, with the last
                    // argument true, unlike the single-value reads, which pass false.
                    String[] lst = m_tzm.getZoneList();
                    for (int i = 0; i < lst.length; i++) {
                        cxt.collectReturnValue(1, lst[i],
                                            "timezone list",
                                            true);
                    }
                }

                break;

            case CMD_TIMEZONE_ZONE:

                // The selected zone index is reported without reference to tzIndex, which is why a
                // parameter is refused here.
                if (bOptionalParam)
                    cxt.collectReturnValue(-4, getContextFromIndex(cmd));
                else
                    getZone(cxt);

                break;

            case CMD_TIMEZONE_DST_ENABLE:

                if (bOptionalParam)
                    cxt.collectReturnValue(-4, getContextFromIndex(cmd));
                else
                    getDSTEnabled(cxt);

                break;

            // Single-field reads accept a zone parameter, so a caller can inspect any zone's
            // fields without changing the selection.
            case CMD_TIMEZONE_NAME:
                getName(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_OFFSET:
                getUtcOffset(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_LABEL:
                getLabel(cxt, tzIndex);
                break;

            // Emits every DST field in a fixed order: defined, label and offset, then the five
            // start fields, then the five end fields. Callers that read values by position depend
            // on this order.
            case CMD_TIMEZONE_DST:
                getDsDefined(cxt, tzIndex);
                getDsLabel(cxt, tzIndex);
                getDsOffset(cxt, tzIndex);
                getMonthDsStart(cxt, tzIndex);
                getHourDsStart(cxt, tzIndex);
                getRuleDsStart(cxt, tzIndex);
                getDayOfWeekDsStart(cxt, tzIndex);
                getDayOfMonthDsStart(cxt, tzIndex);
                getMonthDsEnd(cxt, tzIndex);
                getHourDsEnd(cxt, tzIndex);
                getRuleDsEnd(cxt, tzIndex);
                getDayOfWeekDsEnd(cxt, tzIndex);
                getDayOfMonthDsEnd(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_LABEL:
                getDsLabel(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_DEFINED:
                getDsDefined(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_OFFSET:
                getDsOffset(cxt, tzIndex);
                break;

            // Same start-field order as inside the full DST group, so both commands produce the
            // start values in the same sequence.
            case CMD_TIMEZONE_DST_START:
                getMonthDsStart(cxt, tzIndex);
                getHourDsStart(cxt, tzIndex);
                getRuleDsStart(cxt, tzIndex);
                getDayOfWeekDsStart(cxt, tzIndex);
                getDayOfMonthDsStart(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_START_MONTH:
                getMonthDsStart(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_START_HOUR:
                getHourDsStart(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_START_RULE:
                getRuleDsStart(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_START_DAYOFWEEK:
                getDayOfWeekDsStart(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_START_DAYOFMONTH:
                getDayOfMonthDsStart(cxt, tzIndex);
                break;

            // Mirrors the start group for the end of daylight time.
            case CMD_TIMEZONE_DST_END:
                getMonthDsEnd(cxt, tzIndex);
                getHourDsEnd(cxt, tzIndex);
                getRuleDsEnd(cxt, tzIndex);
                getDayOfWeekDsEnd(cxt, tzIndex);
                getDayOfMonthDsEnd(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_END_MONTH:
                getMonthDsEnd(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_END_HOUR:
                getHourDsEnd(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_END_RULE:
                getRuleDsEnd(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_END_DAYOFWEEK:
                getDayOfWeekDsEnd(cxt, tzIndex);
                break;

            case CMD_TIMEZONE_DST_END_DAYOFMONTH:
                getDayOfMonthDsEnd(cxt, tzIndex);
                break;

            // Ids with no case here, including CMD_TIMEZONE_Y, return -4 with the command's
            // context name and collect nothing else.
            default:
                return cxt.getReturnValueCollection(-4, getContextFromIndex(cmd));
        }

        // Returns everything collected by the case above; the Context holds these values, so
        // nothing is kept in this class.
        return cxt.getReturnValueCollection();
    }

    /**
     * Always reports the selected zone index, never a zone parameter; both commandGet and
     * commandExport use it.
     */
    private void getZone(Context cxt) {
        cxt.collectReturnValue(1,
                                    m_tzm.getZone(), "timezone zone", false);
    }

    /**
     * The value name depends on the index: tzIndex 3 gives "timezone name", while 0 gives
     * "timezone custom name". Any index that is not positive, including a negative one, takes the
     * custom form. The other field getters below follow the same pattern.
     */
    private void getName(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getName(tzIndex),
                                    (tzIndex > 0)?"timezone name":"timezone custom name",
                                    false);
    }

    private void getLabel(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getLabel(tzIndex),
                                    (tzIndex > 0)?"timezone label":"timezone custom label",
                                    false);
    }

    /**
     * The offset comes back in whatever form getOffsetUtc returns; setting it in commandSet uses
     * the time-string form of the input.
     */
    private void getUtcOffset(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getOffsetUtc(tzIndex),
                                    (tzIndex > 0)?"timezone offset":"timezone custom offset",
                                    false);
    }

    private void getDsDefined(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getDsDefined(tzIndex),
                                    (tzIndex > 0)?"timezone dst defined":"timezone custom dst defined",
                                    false);
    }

    private void getDsLabel(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getDSTLabel(tzIndex),
                                    (tzIndex > 0)?"timezone dst label":"timezone custom dst label",
                                    false);
    }

    private void getDsOffset(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getOffsetDs(tzIndex),
                                    (tzIndex > 0)?"timezone dst offset":"timezone custom dst offset",
                                    false);
    }

    private void getMonthDsStart(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getMonthDsStart(tzIndex),
                                    (tzIndex > 0)?"timezone dst start month":"timezone custom dst start month",
                                    false);
    }

    private void getHourDsStart(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getHourDsStart(tzIndex),
                                    (tzIndex > 0)?"timezone dst start hour":"timezone custom dst start hour",
                                    false);
    }

    /**
     * The rule is passed through as stored; commandSet stores the caller's string without mapping
     * it.
     */
    private void getRuleDsStart(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getRuleDsStart(tzIndex),
                                    (tzIndex > 0)?"timezone dst start rule":"timezone custom dst start rule",
                                    false);
    }

    /**
     * commandSet turns day names into integers through TimeZoneData, so this reports the manager's
     * stored form, not the caller's original text.
     */
    private void getDayOfWeekDsStart(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getDayOfWeekDsStart(tzIndex),
                                    (tzIndex > 0)?"timezone dst start dayofweek":"timezone custom dst start dayofweek",
                                    false);
    }

    private void getDayOfMonthDsStart(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getDayOfMonthDsStart(tzIndex),
                                    (tzIndex > 0)?"timezone dst start dayofmonth":"timezone custom dst start dayofmonth",
                                    false);
    }

    private void getMonthDsEnd(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getMonthDsEnd(tzIndex),
                                    (tzIndex > 0)?"timezone dst end month":"timezone custom dst end month",
                                    false);
    }

    private void getHourDsEnd(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getHourDsEnd(tzIndex),
                                    (tzIndex > 0)?"timezone dst end hour":"timezone custom dst end hour",
                                    false);
    }

    private void getRuleDsEnd(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getRuleDsEnd(tzIndex),
                                    (tzIndex > 0)?"timezone dst end rule":"timezone custom dst end rule",
                                    false);
    }

    private void getDayOfWeekDsEnd(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getDayOfWeekDsEnd(tzIndex),
                                    (tzIndex > 0)?"timezone dst end dayofweek":"timezone custom dst end dayofweek",
                                    false);
    }

    private void getDayOfMonthDsEnd(Context cxt, int tzIndex) {
        cxt.collectReturnValue(1,
                                    m_tzm.getDayOfMonthDsEnd(tzIndex),
                                    (tzIndex > 0)?"timezone dst end dayofmonth":"timezone custom dst end dayofmonth",
                                    false);
    }

    /**
     * DST enable is a single flag not tied to a zone index, so its name never has a custom form.
     */
    private void getDSTEnabled(Context cxt) {
        cxt.collectReturnValue(1,
                                    m_tzm.getDSTEnabled(),
                                    "timezone dst enable",
                                    false);
    }



    /**
     * Writes go only to m_tzm. Nothing is persisted until commandApply, which is the only caller
     * of persist. An id with no case here collects nothing, and the call returns the Context's
     * collection as it stands.
     */
    public TAPReturnValue[] commandSet(int cmd, TAPNamedValue[] list,
                                        int index, Context cxt) {

        // For a set without a zone parameter, this is the current zone. Field edits therefore
        // succeed only while the custom zone is selected, or when "custom" or "0" is passed
        // explicitly.
        int tzIndex = getZoneParameter(cxt);

        switch(cmd) {
            // Group commands cannot be written as a whole; each returns error -6.
            case CMD_TIMEZONE:
            case CMD_TIMEZONE_DST:
            case CMD_TIMEZONE_DST_START:
            case CMD_TIMEZONE_DST_END:
                cxt.collectReturnValueError(-6);
                break;

            // Selects the active zone. "custom" selects zone 0; any other input is converted with
            // getintValue.
            case CMD_TIMEZONE_ZONE:
                int n = 0;

                try {

                    if ("custom".equals(((TAPValue)list[index]).getStringValue()))
                        n = 0;
                    else
                        n = ((TAPValue)list[index]).getintValue();

                    // A negative number collects error -11 here, and the validateZone check below
                    // still runs.
                    if (n < 0)
                        cxt.collectReturnValue(-11,
                                                getContextFromIndex(cmd) + "" + n);

                    // Only a validated index reaches setZone. A rejected index reports -11 with
                    // the context name and the number joined directly, for example the context
                    // text followed by "42".
                    if (m_tzm.validateZone(n)) {
                        m_tzm.setZone(n);
                        cxt.collectReturnValue(1);
                    } else
                        cxt.collectReturnValue(-11,
                                                getContextFromIndex(cmd) + "" + n);

                } catch(NumberFormatException e) {
                    // A conversion failure reports -11 with "Malformed number" and the caller's
                    // raw text appended.
                    cxt.collectReturnValue(-11,
                                                getContextFromIndex(cmd) + "" +
                                                "Malformed number " + ((TAPValue)list[index]).getStringValue());
                }

                break;

            case CMD_TIMEZONE_NAME:
                // Editing fields of zones other than 0 is refused with -4, so built-in zones stay
                // read-only through this interface.
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setName(((TAPValue)list[index]).getStringValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_LABEL:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setLabel(((TAPValue)list[index]).getStringValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_OFFSET:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    // The range check uses the integer form of the value, -720..720, matching the
                    // published descriptor bounds. For example, 780 is refused with -75.
                    int offset = ((TAPValue)list[index]).getintValue();

                    if (offset > 720 || offset < -720)
                        cxt.collectReturnValueError(-75,
                                                        getContextFromIndex(cmd));
                    else {
                        // When the range check passes, the stored value is taken from the
                        // time-string form of the same input, not from the integer that was
                        // checked.
                        m_tzm.setOffsetUtc(((TAPValue)list[index]).getTimeStringValue());
                        cxt.collectReturnValue(1);
                    }
                }
                break;

            case CMD_TIMEZONE_DST_DEFINED:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    // The value is stored as a boolean read from the caller's input through
                    // getbooleanValue.
                    m_tzm.setDsDefined(((TAPValue)list[index]).getbooleanValue(false));
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_LABEL:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setDSTLabel(((TAPValue)list[index]).getStringValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_OFFSET:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    // The DST offset must lie in 0..360; a value such as -30 or 400 returns -76
                    // and leaves the manager unchanged.
                    int offset = ((TAPValue)list[index]).getintValue();

                    if (offset > 360 || offset < 0)
                        cxt.collectReturnValueError(-76,
                                                            getContextFromIndex(cmd));
                    else {
                        // Like the UTC offset, the DST offset is checked as an integer but stored
                        // from its time-string form.
                        m_tzm.setOffsetDs(((TAPValue)list[index]).getTimeStringValue());
                        cxt.collectReturnValue(1);
                    }
                }
                break;

            // The month, hour and day-of-month setters store the integer as given. Unlike the
            // offsets, nothing in this method checks their ranges before storing.
            case CMD_TIMEZONE_DST_START_MONTH:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setMonthDsStart(((TAPValue)list[index]).getintValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_START_HOUR:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setHourDsStart(((TAPValue)list[index]).getintValue());
                    cxt.collectReturnValue(1);
                }
                break;

            // The rule text is stored as is; this method does not compare it against the published
            // word list.
            case CMD_TIMEZONE_DST_START_RULE:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setRuleDsStart(((TAPValue)list[index]).getStringValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_START_DAYOFWEEK:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    // Day names are converted to the manager's integer form by TimeZoneData before
                    // storage; the get path reports that converted value.
                    m_tzm.setDayOfWeekDsStart(TimeZoneData.mapDayOfWeekStringToInt(((TAPValue)list[index]).getStringValue()));
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_START_DAYOFMONTH:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setDayOfMonthDsStart(((TAPValue)list[index]).getintValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_END_MONTH:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setMonthDsEnd(((TAPValue)list[index]).getintValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_END_HOUR:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setHourDsEnd(((TAPValue)list[index]).getintValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_END_RULE:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setRuleDsEnd(((TAPValue)list[index]).getStringValue());
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_END_DAYOFWEEK:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setDayOfWeekDsEnd(TimeZoneData.mapDayOfWeekStringToInt(((TAPValue)list[index]).getStringValue()));
                    cxt.collectReturnValue(1);
                }
                break;

            case CMD_TIMEZONE_DST_END_DAYOFMONTH:
                if (0 != tzIndex) {
                    cxt.collectReturnValueError(-4, getContextFromIndex(cmd));
                } else {
                    m_tzm.setDayOfMonthDsEnd(((TAPValue)list[index]).getintValue());
                    cxt.collectReturnValue(1);
                }
                break;

            // This is the only field write not limited to zone 0, because the flag is global
            // rather than part of a zone.
            case CMD_TIMEZONE_DST_ENABLE:
                m_tzm.setDSTEnabled(((TAPValue)list[index]).getbooleanValue(false));
                cxt.collectReturnValue(1);
                break;
        }

        return cxt.getReturnValueCollection();
    }

    /**
     * Exports the selected zone index, then every field of the custom zone, index 0, in the same
     * order the DST group read uses, then the DST-enable flag. Fields of built-in zones are never
     * exported, even when one of them is selected.
     */
    public TAPReturnValue[] commandExport(Context cxt) {

        getZone(cxt);

        // Index 0 is passed explicitly, so each name takes the "timezone custom ..." form.
        getName(cxt, 0);
        getLabel(cxt, 0);
        getUtcOffset(cxt, 0);

        getDsDefined(cxt, 0);
        getDsLabel(cxt, 0);
        getDsOffset(cxt, 0);

        getMonthDsStart(cxt, 0);
        getHourDsStart(cxt, 0);
        getRuleDsStart(cxt, 0);
        getDayOfWeekDsStart(cxt, 0);
        getDayOfMonthDsStart(cxt, 0);

        getMonthDsEnd(cxt, 0);
        getHourDsEnd(cxt, 0);
        getRuleDsEnd(cxt, 0);
        getDayOfWeekDsEnd(cxt, 0);
        getDayOfMonthDsEnd(cxt, 0);

        // Collected last, after all per-zone fields.
        getDSTEnabled(cxt);

        return cxt.getReturnValueCollection();
    }

    /**
     * The only place persist is called, so changes from commandSet stay in the manager until this
     * runs.
     */
    public TAPReturnValue[] commandApply(Context cxt) {
        m_tzm.persist();
        return cxt.getReturnValueCollection(1);
    }

    public TAPReturnValue[] commandCancel(Context cxt) {
        // Reloads the manager through the same restore call used in loadSettingsExtension.
        m_tzm.restore();
        return cxt.getReturnValueCollection(1);
    }

//----------------------------------------------------------------------------
//  Internal Support Methods
//----------------------------------------------------------------------------

    // Zone named by the first optional command parameter ("custom" is zone 0);
    // falls back to the current zone when absent or not a number.
    private int getZoneParameter(Context cxt) {

        // Only the first optional parameter matters; any further ones are ignored here.
        if (cxt.getOptionalCommandParamCount() > 0) {
            String s = cxt.getOptionalCommandParam(0);

            if ("custom".equals(s))
                return 0;

            // Any integer is returned without validation, so a read with an unknown index goes
            // straight to the manager. Only CMD_TIMEZONE_ZONE in commandSet calls validateZone,
            // and that path does not use this method.
            int n; try {
                n = Integer.parseInt(s);
                return n;
            } catch(NumberFormatException e) {}
        }

        // Reached with no parameter or with non-numeric text other than "custom", such as
        // "current". Both resolve to the selected zone.
        return m_tzm.getZone();
    }
}
