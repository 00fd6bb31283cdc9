/*
 * Builds and reads the date text of HTTP headers with SimpleDateFormat. A new format is made on
 * every call, because SimpleDateFormat is not thread-safe, so servlet threads can share these
 * static methods.
 */
package com.novell.nps.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * HTTP date helpers of the servlets (Last-Modified and If-Modified-Since headers).
 */
public class ServletUtils
{
    /** RFC 1123, RFC 1036 and asctime forms of an HTTP date. */
    private static final String[] HTTP_DATE_PATTERNS = {
        "EEE, dd MMM yyyy HH:mm:ss zzz",
        "EEEE, dd-MMM-yy HH:mm:ss zzz",
        "EEE MMM d HH:mm:ss yyyy"
    };

    /**
     * Writes the date in the RFC 1123 form. A null locale means English, a null time zone GMT,
     * which is what HTTP asks for.
     */
    public static String formatHttpDate(Date date, Locale locale, TimeZone timeZone)
    {
        SimpleDateFormat format = new SimpleDateFormat(HTTP_DATE_PATTERNS[0],
            locale == null ? Locale.US : locale);
        format.setTimeZone(timeZone == null ? TimeZone.getTimeZone("GMT") : timeZone);
        return format.format(date);
    }

    /**
     * Reads an HTTP date in any of its three forms, with English names and then with the given
     * locale's; null when it is none of them.
     */
    public static Date parseHttpDate(String text, Locale locale)
    {
        // English comes first and the given locale only after it, and only when it differs, so a
        // null or US locale is not tried twice.
        Locale[] locales = (locale == null || locale.equals(Locale.US))
            ? new Locale[] { Locale.US } : new Locale[] { Locale.US, locale };
        for (int l = 0; l < locales.length; l++)
        {
            for (int i = 0; i < HTTP_DATE_PATTERNS.length; i++)
            {
                SimpleDateFormat format = new SimpleDateFormat(HTTP_DATE_PATTERNS[i], locales[l]);
                // A zone named in the text overrides GMT; GMT applies to the asctime form, which
                // carries no zone.
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                try
                {
                    // The first form that parses wins, and parse may accept a matching start and
                    // ignore trailing text; text must not be null, and trim drops surrounding
                    // white space.
                    return format.parse(text.trim());
                }
                catch (ParseException e)
                {
                    // try the next form
                }
            }
        }
        return null;
    }
}
