/*
 * Both methods are static and keep no state. encode percent-escapes the UTF-8 bytes. decode turns
 * %XX back into a byte, '+' into a space and any other character into its own UTF-8 bytes, then
 * decodes the collected bytes as UTF-8.
 */
package com.valrotec.server;

/**
 * URL coding of text as UTF-8 bytes, so file names outside ASCII survive a Content-disposition
 * header or a query string. Letters, digits and "-_.!~*'()" stay as they are; every other byte
 * becomes %XX.
 */
public class UTF8URLCoder
{
    private static final String UNRESERVED = "-_.!~*'()";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String encode(String s)
    {
        if (null == s) return null;
        byte[] rg;
        try { rg = s.getBytes("UTF-8"); }
        catch (java.io.UnsupportedEncodingException e) { return s; }
        StringBuffer sb = new StringBuffer(rg.length * 3);
        for (int i = 0; i < rg.length; i++)
        {
            // Masking maps a negative byte into 0 to 255. For example, é is UTF-8 C3 A9 and
            // encodes as %C3%A9.
            int b = rg[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || -1 != UNRESERVED.indexOf(b))
                sb.append((char)b);
            else
                sb.append('%').append(HEX[b >> 4]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }

    public static String decode(String s)
    {
        if (null == s) return null;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ('%' == c && i + 2 < s.length())
            {
                // Two hex digits become one byte. For example, "%C3%A9" writes C3 then A9, which
                // the final UTF-8 decoding joins back into é. Digits that are not hex throw
                // NumberFormatException.
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            }
            else if ('+' == c)
                out.write(' ');
            else
            {
                byte[] rg = String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                out.write(rg, 0, rg.length);
            }
        }
        return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
