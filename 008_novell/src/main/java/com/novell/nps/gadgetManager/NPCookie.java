/*
 * Builds the persistent login cookie value from a user DN and key fixed at construction.
 */
package com.novell.nps.gadgetManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The value of the portal's persistent login cookie: the user's DN and the key that decrypts the
 * password kept for the user in the directory.
 */
public class NPCookie
{
    private String m_sUserDN;
    private String m_sKey;

    public NPCookie(String sUserDN, String sKey)
    {
        m_sUserDN = sUserDN;
        m_sKey = sKey;
    }

    /**
     * The cookie value: DN and key, separated by a line feed, in URL-safe Base64 (a cookie value
     * may hold no spaces, commas or semicolons).
     */
    public String getObjectAsString()
    {
        String s = m_sUserDN + "\n" + m_sKey;
        // Example: DN "a" and key "b" give the bytes a, line feed, b, which encode to YQpi; any
        // trailing '=' padding is dropped.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
