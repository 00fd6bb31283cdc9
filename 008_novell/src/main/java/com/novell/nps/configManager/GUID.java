package com.novell.nps.configManager;

import java.security.SecureRandom;

/**
 * A 16 byte unique id of portal objects, written as 32 upper case hex digits.
 */
public class GUID
{
    private static final SecureRandom sm_random = new SecureRandom();
    private static final String HEX = "0123456789ABCDEF";

    private byte[] m_ba = new byte[16];
    private boolean m_bValid = true;

    /** A new random id. */
    public GUID()
    {
        sm_random.nextBytes(m_ba);
    }

    /** The id written in sGUID; characters other than hex digits (braces, dashes) are skipped. */
    public GUID(String sGUID)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sGUID.length(); i++)
        {
            if (Character.digit(sGUID.charAt(i), 16) >= 0)
                sb.append(sGUID.charAt(i));
        }
        byte[] ba = HexStringAsByte(sb.toString());
        System.arraycopy(ba, 0, m_ba, 0, Math.min(ba.length, m_ba.length));
        m_bValid = (sb.length() == 32);
    }

    /** False when the text the id was read from did not hold exactly 32 hex digits. */
    public boolean isValid()
    {
        return m_bValid;
    }

    /** A copy of the 16 bytes. */
    public byte[] bytes()
    {
        return (byte[]) m_ba.clone();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(32);
        for (int i = 0; i < m_ba.length; i++)
            sb.append(byteAsHexString(m_ba[i]));
        return sb.toString();
    }

    /** The first 8 bytes as 16 hex digits. */
    public String toShortString()
    {
        return toString().substring(0, 16);
    }

    public boolean equals(Object o)
    {
        return (o instanceof GUID) && java.util.Arrays.equals(m_ba, ((GUID) o).m_ba);
    }

    public int hashCode()
    {
        return java.util.Arrays.hashCode(m_ba);
    }

    /** Two upper case hex digits of b. */
    public static String byteAsHexString(byte b)
    {
        return "" + HEX.charAt((b >> 4) & 0xF) + HEX.charAt(b & 0xF);
    }

    /** The bytes written as hex digits in s (two a byte). */
    public static byte[] HexStringAsByte(String s)
    {
        byte[] ba = new byte[s.length() / 2];
        for (int i = 0; i < ba.length; i++)
            ba[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return ba;
    }
}
