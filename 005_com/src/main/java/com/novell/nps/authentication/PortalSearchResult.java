/*
 * Holds a search entry's DN and attribute table exactly as they are passed in. getAttributes
 * returns that same Hashtable, so changes made through it are seen by every holder.
 */
package com.novell.nps.authentication;

import java.util.Hashtable;

/**
 * One entry found by a directory search: its full DN and its attributes (name to values).
 */
public class PortalSearchResult
{
    private String m_sDN;
    private Hashtable m_htAttributes;

    public PortalSearchResult(String sDN, Hashtable htAttributes)
    {
        m_sDN = sDN;
        m_htAttributes = htAttributes;
    }

    public String getDN()
    {
        return m_sDN;
    }

    public Hashtable getAttributes()
    {
        return m_htAttributes;
    }
}
