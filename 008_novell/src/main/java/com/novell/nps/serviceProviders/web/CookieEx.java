/*
 * Extends a servlet cookie with an absolute expiry time in milliseconds, where 0 means the cookie
 * lasts only as long as the session.
 */
package com.novell.nps.serviceProviders.web;

import javax.servlet.http.Cookie;

/**
 * A cookie of a remote site that PortalURL keeps for the portal session, with its expiry as a
 * time in milliseconds (0 = ends with the session).
 */
public class CookieEx extends Cookie
{
    private long m_lExpires = 0;

    public CookieEx(String name, String value)
    {
        super(name, value);
    }

    public long getExpires()
    {
        return m_lExpires;
    }

    public void setExpires(long lExpires)
    {
        m_lExpires = lExpires;
    }
}
