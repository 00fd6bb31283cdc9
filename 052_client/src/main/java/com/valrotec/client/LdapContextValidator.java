/*
 * Checks LDAP context strings character by character: validate splits the string on commas and
 * accepts it only if every part passes containsOnlyLdapLegalCharacters. isTypeFull is a separate
 * check on where '=' sits, and main runs validate on a sample string.
 */
package com.valrotec.client;

import java.util.StringTokenizer;

public class LdapContextValidator
{
    /**
     * Allowed are letters, digits and - , = . @ _, and a null string counts as valid. Brackets,
     * braces and apostrophes are neither letters nor digits and are not in the allowed list, so
     * the first switch already rejects them.
     */
    public static boolean containsOnlyLdapLegalCharacters(String s)
    {
        if (null == s) return(true);
        int iLength = s.length();
        for (int i = 0; i < iLength; i++)
        {
            char c = s.charAt(i);
            // use letters, digits, or one of -,=.@_
            if (!Character.isLetterOrDigit(c))
            {
                switch (c)
                {
                    case '-':
                    case ',':
                    case '=':
                    case '.':
                    case '@':
                    case '_':
                        break;
                    default:
                        return(false);
                }
            }
            switch (c)
            {
                case '{':
                case '}':
                case '[':
                case ']':
                case '\'':
                    return(false);
                default:
                    break;
            }
        }
        return(true);
    }

    public static boolean isTypeFull(String s)
    {
        if (null == s) return(true);
        int i = s.indexOf('=');
        // True when '=' is at index 0 to 4, e.g. "CN=x" (index 2); "ABCDEF=x" (index 6) or no '='
        // gives false.
        if (-1 == i || 4 < i) return(false);
        return(true);
    }

    public static boolean validate(String sLdapString)
    {
        // Null or empty input validates as true.
        if (null == sLdapString || 0 >= sLdapString.length()) return(true);
        boolean bErrors = false;
        StringTokenizer st = new StringTokenizer(sLdapString, ",");
        while (st.hasMoreTokens())
        {
            String sToken = st.nextToken();
            if (!containsOnlyLdapLegalCharacters(sToken))
            {
                bErrors = true;
                break;
            }
        }
        return(!bErrors);
    }

    public static void main(String[] argv)
    {
        // The first token "CN=test{}" contains '{', so this prints "did not validate".
        String sTest = "CN=test{},OU=one[],OU=\"two\",O='three'";
        boolean bResult = validate(sTest);
        if (bResult)
            DEBUG.snoop("validated");
        else
            DEBUG.snoop("did not validate");
    }
}
