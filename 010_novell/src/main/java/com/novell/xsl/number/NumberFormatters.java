package com.novell.xsl.number;

import java.util.HashMap;
import java.util.Map;

import java.util.Locale;

/**
*** A global registry of number formatters for the "number" attribute or instruction.
**/

public final class NumberFormatters
{
    /**
     * Keyed by the full decimal token; entries are created lazily by get() and never removed, so
     * the map grows with each distinct token width.
     */
    private static final HashMap        numericMap = new HashMap();
    private static final HashMap        langMap = new HashMap();
    private static final LanguageMap    enMap = new LanguageMap();
    private static final NumberFormatter
            defaultFormatter = new DecimalNumberFormatter('0', 1);

    static {
        // Pre-seeding "1" makes the plain token return the same default formatter instead of
        // building a duplicate.
        numericMap.put("1", defaultFormatter);
        // The four built-in tokens live only in the alphabetic table of the English map; add()
        // refuses to replace them.
        enMap.setFormatter(new AlphabeticNumberFormatter("ABCDEFGHIJKLMNOPQRSTUVWXYZ"), "A", true);
        enMap.setFormatter(new AlphabeticNumberFormatter("abcdefghijklmnopqrstuvwxyz"), "a", true);
        enMap.setFormatter(new RomanNumberFormatter(false), "I", true);
        enMap.setFormatter(new RomanNumberFormatter(true), "i", true);
        // Keys are stored upper-cased because lookups upper-case the requested language with
        // Locale.US.
        langMap.put("EN", enMap);
        langMap.put("EN-US", enMap);
    }

    private NumberFormatters()
    {
    }

    /**
    *** Registers the given token/number formatter for the given language.
    *** 
    ** @param token The format token
    ** @param lang  The language
    ** @param sequenceType "alphabetic" (or null) for the alphabetic sequence,
    **   anything else for the traditional sequence
    ** @param formatter The number formatter to use for the token/lang combination
    ** @exception Throws IllegalArgumentException if the token is an
    *   implicitly defined token (e.g., "1") or is null.
    **/

    public static void add(String token, String lang, String sequenceType, NumberFormatter formatter)
            throws IllegalArgumentException
    {
        // A token such as "01" or "0001" is implicitly defined by get(), so registering one is
        // refused like "1".
        boolean implicitlyDefined = isDecimalFormatToken(token);
        if (token == null
          || token.equals("")
          || token.equals("A")
          || token.equals("a")
          || token.equals("I")
          || token.equals("i")
          || implicitlyDefined) {
            throw new IllegalArgumentException("illegal format token: " + token);
        }
        LanguageMap map = createLanguageMap(lang);
        // A null sequence type counts as alphabetic, matching the rule used by get().
        map.setFormatter(formatter, token, sequenceType == null || "alphabetic".equals(sequenceType));
    }

    /**
    *** Gets the formatter object registered for the given token and 
    *** language.
    *** 
    ** @param token The format token
    ** @param lang  The language
    ** @param sequenceType "alphabetic" (or null) for the alphabetic sequence,
    **   anything else for the traditional sequence
    ** @return The number formatter to use for the token/lang combination.
    **   If no such formatter exists, the default formatter is returned.
    **/

    public static NumberFormatter get(String token, String lang, String sequenceType)
    {
        NumberFormatter formatter = null;
        if (isDecimalFormatToken(token)) {
            synchronized (numericMap) {
            formatter = (NumberFormatter)numericMap.get(token);
            if (formatter == null) {
                // Example: token "001" has length 3 and last char '1', so zero is '0' and output
                // is padded to three digits.
                int len = token.length();
                // digit value of zero is the last digit minus one
                char zero = (char)(token.charAt(len - 1) - 1);
                formatter = new DecimalNumberFormatter(zero, len);
                numericMap.put(token, formatter);
            }
            }
        }
        else if (token.equals("A") || token.equals("a") || token.equals("I") || token.equals("i")) {
            formatter = enMap.getFormatter(token, true);
        }
        else {
            // A null lang reaches toUpperCase here and throws, unlike the decimal and built-in
            // branches.
            LanguageMap map = getLanguageMap(lang);
            if (map != null) {
                formatter = map.getFormatter(token, sequenceType == null || "alphabetic".equals(sequenceType));
            }
        }
        // Unknown tokens, unknown languages and an empty token all fall back to plain decimal
        // output.
        if (formatter == null) {
            formatter = defaultFormatter;
        }
        return formatter;
    }

    /**
     * True when the token is zero or more copies of the digit just below a digit-one character,
     * ending in that digit-one character. Example: "0001" passes, "0012" fails. Character.digit
     * accepts any Unicode decimal digit, so other scripts' digit sets pass too.
     */
    private static boolean isDecimalFormatToken(String token)
    {
        if (token == null)
            return false;
        int len = token.length();
        if (len == 0)
            return false;
        char c = token.charAt(len - 1);
        if (Character.digit(c, 10) != 1)
            return false;
        for (int i = 0; i < len - 1; ++i) {
            if (token.charAt(i) != c - 1)
                return false;
        }
        return true;
    }

    /**
     * Case-insensitive: "en" and "EN" share one map. A null lang throws.
     */
    private static LanguageMap createLanguageMap(String lang)
    {
        lang = lang.toUpperCase(Locale.US);
        LanguageMap map = (LanguageMap)langMap.get(lang);
        if (map == null) {
            map = new LanguageMap();
            langMap.put(lang, map);
        }
        return map;
    }

    private static LanguageMap getLanguageMap(String lang)
    {
        // we implement the semantics (lang="zh-tw" matches lang="zh") ourselves
        lang = lang.toUpperCase(Locale.US);
        LanguageMap map = (LanguageMap)langMap.get(lang);
        if (map == null) {
            int i;
            // Strips the last "-suffix" per pass, so "ZH-TW-X" tries "ZH-TW", then "ZH". The > 0
            // test stops before an empty prefix when lang starts with '-'.
            while (map == null && (i = lang.lastIndexOf('-')) > 0) {
                lang = lang.substring(0, i);
                map = (LanguageMap)langMap.get(lang);
            }
        }
        return map;
    }

    /**
     * Per-language formatters, kept in separate alphabetic and traditional tables created on first
     * use.
     */
    private static class LanguageMap
    {
        private Map     alphabeticFormatters = null;
        private Map     traditionalFormatters = null;

        /**
         * Returns null when the chosen table was never created or has no entry for the token.
         */
        public NumberFormatter getFormatter(String token, boolean alpha)
        {
            if (alpha) {
                if (alphabeticFormatters != null) {
                    return (NumberFormatter)alphabeticFormatters.get(token);
                }
            }
            else {
                if (traditionalFormatters != null) {
                    return (NumberFormatter)traditionalFormatters.get(token);
                }
            }
            return null;
        }

        public void setFormatter(NumberFormatter formatter, String token, boolean alpha)
        {
            if (alpha) {
                if (alphabeticFormatters == null) {
                    alphabeticFormatters = new HashMap();
                }
                alphabeticFormatters.put(token, formatter);
            }
            else {
                if (traditionalFormatters == null) {
                    traditionalFormatters = new HashMap();
                }
                traditionalFormatters.put(token, formatter);
            }
        }
    }
}
