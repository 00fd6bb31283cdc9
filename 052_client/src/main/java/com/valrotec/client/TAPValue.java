/*
 * Wraps one object of any type and reads it back as text, int, long, boolean, address or time,
 * going through the object's text when its type doesn't match. Static helpers do the parsing and
 * formatting and are reused by the typed reads; they fall back to a caller's default rather than
 * throwing, except where a method says it throws. A last group checks the value's text against
 * fixed sets of forbidden or allowed characters.
 */
package com.valrotec.client;

import java.awt.Color;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * Value carried by a transaction: the base of TAPReturnValue and TAPNamedValue, with the
 * conversions of value text used by the client and the server.
 */
public class TAPValue implements Serializable {

    /**
     * null until set; the typed reads then answer their default.
     */
    protected Object m_oValue = null;

    public TAPValue() {
    }

    public TAPValue(Object oValue) {
        m_oValue = oValue;
    }

    /** a value holding the value of another (a returned value given to a widget) */
    public TAPValue(TAPValue value) {
        // Takes the other value's object, so both share it; a null source gives a null value.
        m_oValue = (null == value) ? null : value.getValue();
    }

    public TAPValue(int iValue) {
        m_oValue = new Integer(iValue);
    }

    public TAPValue(boolean fValue) {
        m_oValue = new Boolean(fValue);
    }

    public Object getValue() {
        return m_oValue;
    }

    public void setValue(Object oValue) {
        m_oValue = oValue;
    }

    public void setValue(int iValue) {
        m_oValue = new Integer(iValue);
    }

    public void setValue(boolean fValue) {
        m_oValue = new Boolean(fValue);
    }

    public String getStringValue() {
        // Gives null for a null value, unlike toString, which gives the text "null".
        return (null == m_oValue) ? null : m_oValue.toString();
    }

    public String toString() {
        return String.valueOf(m_oValue);
    }

    public boolean equals(Object o) {
        // Compares against either a TAPValue's object or a raw object, and falls back to text, so
        // TAPValue(5) equals TAPValue("5").
        if (o instanceof TAPValue) o = ((TAPValue)o).m_oValue;
        if (null == m_oValue) return (null == o);
        if (null == o) return false;
        if (m_oValue.equals(o)) return true;
        return m_oValue.toString().equals(o.toString());
    }

    public int hashCode() {
        // Hashes the text, so values that are equal by text, like 5 and "5", hash alike.
        return (null == m_oValue) ? 0 : m_oValue.toString().hashCode();
    }

    // ---------------------------------------------------------------- typed reads of the value

    public String getStringValue(String sDefault) {
        return (null == m_oValue) ? sDefault : m_oValue.toString();
    }

    public int getintValue() {
        return getintValue(0);
    }

    public int getintValue(int iDefault) {
        // Numbers are truncated by intValue, and Booleans give 1 or 0. Anything else is parsed as
        // text, so "abc" or null gives iDefault.
        if (m_oValue instanceof Number) return ((Number)m_oValue).intValue();
        if (m_oValue instanceof Boolean) return ((Boolean)m_oValue).booleanValue() ? 1 : 0;
        return getint(getStringValue(), iDefault);
    }

    public Integer getIntegerValue() {
        return new Integer(getintValue());
    }

    public long getlongValue() {
        return getlongValue(0L);
    }

    public long getlongValue(long lDefault) {
        if (m_oValue instanceof Number) return ((Number)m_oValue).longValue();
        // Booleans get no special case here: their text does not parse, so they give lDefault.
        return getlong(getStringValue(), lDefault);
    }

    public boolean getbooleanValue(boolean bDefault) {
        if (m_oValue instanceof Boolean) return ((Boolean)m_oValue).booleanValue();
        // Any non-zero number is true.
        if (m_oValue instanceof Number) return 0 != ((Number)m_oValue).intValue();
        return getboolean(getStringValue(), bDefault);
    }

    public Boolean getBooleanValue() {
        return new Boolean(getbooleanValue(false));
    }

    public InetAddress getInetAddressValue() {
        if (m_oValue instanceof InetAddress) return (InetAddress)m_oValue;
        // An IPAddress_Client supplies its host; any other value is read as text.
        if (m_oValue instanceof IPAddress_Client) return ((IPAddress_Client)m_oValue).getHost();
        String s = getStringValue();
        if (null == s) return null;
        int i = s.indexOf(':');
        if (-1 != i) s = s.substring(0, i);
        try {
            // getByName may look up a host name; any failure yields null.
            return InetAddress.getByName(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public String getHostAddress() {
        InetAddress ia = getInetAddressValue();
        return (null == ia) ? null : ia.getHostAddress();
    }

    public IPAddress_Client getIPAddressValue() {
        if (m_oValue instanceof IPAddress_Client) return (IPAddress_Client)m_oValue;
        String s = getStringValue();
        try {
            // A text that IPAddress_Client cannot parse gives null.
            return (null == s) ? null : new IPAddress_Client(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** the value as a signed "HH:MM" time */
    public String getTimeStringValue() {
        // Minutes times 60 give the seconds the formatter expects: "-1:30" is -90 minutes, then
        // -5400 seconds, then "-01:30".
        return getTimeStringToMinute(getTimeStringAsIntHM(getStringValue()) * 60);
    }

    // ---------------------------------------------------------------- conversions of text

    public static String getString(boolean b) {
        return b ? "true" : "false";
    }

    public static String getString(Boolean b) {
        return (null == b) ? null : getString(b.booleanValue());
    }

    public static String getString(Integer i) {
        return (null == i) ? null : i.toString();
    }

    public static String getString(Object o) {
        return (null == o) ? null : o.toString();
    }

    /** true, yes, on, y and non-zero numbers are true; false, no, off, n and 0 are false */
    public static boolean getboolean(String s, boolean bDefault) {
        if (null == s) return bDefault;
        s = s.trim().toLowerCase();
        // "enabled" and "disabled" are accepted as well; matching ignores case and surrounding
        // space.
        if (s.equals("true") || s.equals("yes") || s.equals("y") || s.equals("on") || s.equals("enabled")) return true;
        if (s.equals("false") || s.equals("no") || s.equals("n") || s.equals("off") || s.equals("disabled")) return false;
        try {
            // Other text is read as a number: "2" is true, "0" is false, and unparsable text gives
            // bDefault.
            return 0 != Long.parseLong(s);
        } catch (NumberFormatException e) {
            return bDefault;
        }
    }

    public static int getint(String s, int iDefault) {
        if (null == s) return iDefault;
        try {
            // Surrounding spaces are allowed. Text that isn't a whole int, such as "1.5" or a
            // number past the int range, gives iDefault.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return iDefault;
        }
    }

    public static long getlong(String s, long lDefault) {
        if (null == s) return lDefault;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return lDefault;
        }
    }

    public static Integer getInteger(String s) {
        // Unparsable or null text gives 0.
        return new Integer(getint(s, 0));
    }

    public static Color getColor(String s) {
        return getColor(s, null);
    }

    /** "#RRGGBB", "RRGGBB" or a decimal number */
    public static Color getColor(String s, Color cDefault) {
        // Null or blank text gives cDefault, as does text that fails to parse below.
        if (null == s || 0 == s.trim().length()) return cDefault;
        s = s.trim();
        try {
            // A leading # means hex, as does any text of six characters, so "123456" is read as
            // hex. Any other length is decimal, and "255" gives pure blue through the low 24 RGB
            // bits.
            if (s.startsWith("#")) return new Color(Integer.parseInt(s.substring(1), 16));
            if (6 == s.length()) return new Color(Integer.parseInt(s, 16));
            return new Color(Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return cDefault;
        }
    }

    /** dotted address as an unsigned number; InvalidAddressException when it is none */
    public static long getlongValueForIPAddress(String s) throws InvalidAddressException {
        if (null == s) throw new InvalidAddressException("no address");
        StringTokenizer st = new StringTokenizer(s.trim(), ".");
        if (4 != st.countTokens()) throw new InvalidAddressException(s);
        long l = 0;
        try {
            while (st.hasMoreTokens()) {
                int i = Integer.parseInt(st.nextToken());
                if (i < 0 || i > 255) throw new InvalidAddressException(s);
                l = (l << 8) | i;
            }
        } catch (NumberFormatException e) {
            // Non-numeric parts raise the same exception as parts out of range.
            throw new InvalidAddressException(s);
        }
        return l;
    }

    public static String longToIP(long l) {
        return ((l >> 24) & 0xff) + "." + ((l >> 16) & 0xff) + "." + ((l >> 8) & 0xff) + "." + (l & 0xff);
    }

    /** seconds as a signed "HH:MM" */
    public static String getTimeStringToMinute(int iSeconds) {
        // Works on the magnitude so the sign is written only once. Leftover seconds are dropped
        // and hours don't wrap, so 90000 gives "25:00".
        int iMinutes = Math.abs(iSeconds) / 60;
        String s = (iSeconds < 0) ? "-" : "";
        int h = iMinutes / 60, m = iMinutes % 60;
        return s + (h < 10 ? "0" : "") + h + ":" + (m < 10 ? "0" : "") + m;
    }

    /** a signed "HH:MM" (or "HH") as minutes */
    public static int getTimeStringAsIntHM(String s) {
        if (null == s) return 0;
        s = s.trim();
        int iSign = 1;
        if (s.startsWith("-")) { iSign = -1; s = s.substring(1); }
        else if (s.startsWith("+")) s = s.substring(1);
        int i = s.indexOf(':');
        // Lenient: an unparsable part counts as 0 and hours have no limit, so "5" gives 300 and
        // "x:30" gives 30.
        int h = getint((-1 == i) ? s : s.substring(0, i), 0);
        int m = (-1 == i) ? 0 : getint(s.substring(i + 1), 0);
        return iSign * (h * 60 + m);
    }

    // ---------------------------------------------------------------- character checks

    private static final String ILLEGAL_FILE = "\\/:*?\"<>|";
    private static final String ILLEGAL_DOS_FILE = "\\/:*?\"<>|+=;,[] ";
    private static final String ILLEGAL_FILE_PATH = "*?\"<>|";
    private static final String ILLEGAL_URL = " \"<>#%{}|\\^[]`";
    private static final String ILLEGAL_NDS_FDN = "\"*<>?\\/";
    private static final String ILLEGAL_NDS_RDN = ".=+,\"*<>?\\/";
    private static final String ILLEGAL_MAC_VOLUME = ":";
    private static final String ILLEGAL_CIFS_SERVER = "\\/:*?\"<>|.,;=+[] ";
    private static final String ILLEGAL_CONTEXT = "\"*<>?\\/";
    private static final String ILLEGAL_COMMAND_LINE = "\";";
    private static final String ILLEGAL_PRINTER = "\\/:*?\"<>|";
    private static final String LEGAL_HOST_NAME = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.-";

    public static String getIllegalFileSystemCharacters() { return ILLEGAL_FILE; }
    public static String getIllegalDOSFileSystemCharacters() { return ILLEGAL_DOS_FILE; }
    public static String getIllegalFilePathSystemCharacters() { return ILLEGAL_FILE_PATH; }
    public static String getIllegalUrlCharacters() { return ILLEGAL_URL; }
    public static String getIllegalNdsFdnCharacters() { return ILLEGAL_NDS_FDN; }
    public static String getIllegalNdsRdnCharacters() { return ILLEGAL_NDS_RDN; }
    /**
     * The RDN set plus ':' and '|'; containsServerNameCharacters adds a space.
     */
    public static String getIllegalNdsRdnAndFileCharacters() { return ILLEGAL_NDS_RDN + ":|"; }
    public static String getIllegalMACVolumeCharacters() { return ILLEGAL_MAC_VOLUME; }
    public static String getIllegalCIFSServerCharacters() { return ILLEGAL_CIFS_SERVER; }
    public static String getIllegalContextCharacters() { return ILLEGAL_CONTEXT; }
    /**
     * Unlike the others, these two return a description for messages, not a character set; the
     * checks themselves use LEGAL_HOST_NAME.
     */
    public static String getIllegalHostNameCharacters() { return "all but letters, digits, '.' and '-'"; }
    public static String getIllegalHostNamePortCharacters() { return "all but letters, digits, '.', '-' and ':'"; }
    public static String getIllegalApplianceCommandLineCharacters() { return ILLEGAL_COMMAND_LINE; }
    public static String getIllegalPrinterCharacters() { return ILLEGAL_PRINTER; }

    private static boolean containsNone(String s, String sIllegal) {
        if (null == s) return true;
        // Control characters below space are refused along with the listed ones, and a null string
        // passes.
        for (int i = 0; i < s.length(); i++)
            if (-1 != sIllegal.indexOf(s.charAt(i)) || s.charAt(i) < ' ') return false;
        return true;
    }

    private static boolean containsOnly(String s, String sLegal) {
        if (null == s) return true;
        // A null string passes; otherwise every character must appear in sLegal.
        for (int i = 0; i < s.length(); i++)
            if (-1 == sLegal.indexOf(s.charAt(i))) return false;
        return true;
    }

    public static boolean containsOnlyFileSystemCharacters(String s) { return containsNone(s, ILLEGAL_FILE); }
    public static boolean containsOnlyDOSFileSystemCharacters(String s) { return containsNone(s, ILLEGAL_DOS_FILE); }

    /**
     * The instance forms run the static checks on the value's text, so a null value passes.
     */
    public boolean containsOnlyFileSystemCharacters() { return containsOnlyFileSystemCharacters(getStringValue()); }
    public boolean containsOnlyDOSFileSystemCharacters() { return containsOnlyDOSFileSystemCharacters(getStringValue()); }
    public boolean containsOnlyFilePathSystemCharacters() { return containsNone(getStringValue(), ILLEGAL_FILE_PATH); }
    public boolean containsOnlyUrlCharacters() { return containsNone(getStringValue(), ILLEGAL_URL); }
    public boolean containsOnlyNdsFdnCharacters() { return containsNone(getStringValue(), ILLEGAL_NDS_FDN); }
    public boolean containsOnlyNdsRdnCharacters() { return containsNone(getStringValue(), ILLEGAL_NDS_RDN); }
    public boolean containsOnlyMACVolumeCharacters() { return containsNone(getStringValue(), ILLEGAL_MAC_VOLUME); }
    public boolean containsOnlyCIFSServerCharacters() { return containsNone(getStringValue(), ILLEGAL_CIFS_SERVER); }
    public boolean containsOnlyValidContextCharacters() { return containsNone(getStringValue(), ILLEGAL_CONTEXT); }
    public boolean containsOnlyApplianceCommandLineCharacters() { return containsNone(getStringValue(), ILLEGAL_COMMAND_LINE); }
    public boolean containsOnlyPrinterCharacters() { return containsNone(getStringValue(), ILLEGAL_PRINTER); }
    public boolean containsOnlyHostNameCharacters() { return containsOnly(getStringValue(), LEGAL_HOST_NAME); }
    /**
     * Allows ':' so a port may follow. Neither check looks at the order of characters, so "a:b:c"
     * passes.
     */
    public boolean containsOnlyHostNamePortCharacters() { return containsOnly(getStringValue(), LEGAL_HOST_NAME + ":"); }

    public boolean containsOnlyAlphaCharacters() {
        String s = getStringValue();
        // Null text passes. Character.isLetter accepts letters of any script, not only ASCII.
        for (int i = 0; null != s && i < s.length(); i++) if (!Character.isLetter(s.charAt(i))) return false;
        return true;
    }

    public boolean containsOnlyAlphanumericCharacters() {
        String s = getStringValue();
        for (int i = 0; null != s && i < s.length(); i++) if (!Character.isLetterOrDigit(s.charAt(i))) return false;
        return true;
    }

    /** a Boolean, or text that reads as one */
    public boolean isBoolean() {
        if (m_oValue instanceof Boolean) return true;
        String s = getStringValue();
        // Text reads as a boolean only when both defaults give the same answer, that is, when no
        // default was used. "on" passes, while "maybe" and null fail.
        return (getboolean(s, false) == getboolean(s, true));
    }

    /** a 24 hour "HH:MM[:SS]" time as seconds after midnight; NumberFormatException when it is none */
    public int getTimeStringAsInt() {
        String s = getStringValue();
        if (null == s) throw new NumberFormatException("no time");
        StringTokenizer st = new StringTokenizer(s.trim(), ":");
        int n = st.countTokens();
        // Takes two or three parts: "23:59:59" gives 86399, while "24:00" or "7" throws.
        if (n < 2 || n > 3) throw new NumberFormatException(s);
        // Integer.parseInt throws NumberFormatException itself for parts that are not numbers.
        int h = Integer.parseInt(st.nextToken().trim()), m = Integer.parseInt(st.nextToken().trim());
        int sec = (3 == n) ? Integer.parseInt(st.nextToken().trim()) : 0;
        if (h < 0 || h > 23 || m < 0 || m > 59 || sec < 0 || sec > 59) throw new NumberFormatException(s);
        return h * 3600 + m * 60 + sec;
    }

    /** a signed "HH:MM" as minutes; NumberFormatException when it is none */
    public int getTimeStringAsIntHM() {
        String s = getStringValue();
        if (null == s) throw new NumberFormatException("no time");
        String t = s.trim();
        // The sign is dropped only for the range check; the result keeps it.
        if (t.startsWith("-") || t.startsWith("+")) t = t.substring(1);
        int i = t.indexOf(':');
        if (-1 == i) throw new NumberFormatException(s);
        int h = Integer.parseInt(t.substring(0, i).trim()), m = Integer.parseInt(t.substring(i + 1).trim());
        // Hours must be 0 to 23 here, while the static reader takes any hour. The result then
        // comes from the static reader, so "-01:30" gives -90.
        if (h < 0 || h > 23 || m < 0 || m > 59) throw new NumberFormatException(s);
        return getTimeStringAsIntHM(s);
    }

    /** a server name: no NDS name or file system separators and no space */
    public boolean containsServerNameCharacters() {
        // "srv 1" fails because of its space, and "srv.1" because of the dot in the RDN set.
        return containsNone(getStringValue(), getIllegalNdsRdnAndFileCharacters() + " ");
    }
}
