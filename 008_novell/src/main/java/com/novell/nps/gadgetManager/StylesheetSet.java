/*
 * HashSet of stylesheet names tagged with a locator fixed at construction, plus a skin and locale
 * given to the constructor or set later. StylesheetSetMap merges sets sharing a locator into the
 * first one put, so only that set's skin and locale remain.
 */
package com.novell.nps.gadgetManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

/**
 * The stylesheet names a gadget needs, with the locator of the resource file map that
 * localizes them. Locale and skin stay null unless set (the session's are used then).
 */
public class StylesheetSet extends HashSet
{
    private String m_sLocator;
    private Locale m_locale = null;
    private String m_sSkin = null;

    public StylesheetSet(String sLocator)
    {
        super();
        m_sLocator = sLocator;
    }

    public StylesheetSet(String sLocator, String sSkin, Locale locale)
    {
        super();
        m_sLocator = sLocator;
        m_sSkin = sSkin;
        m_locale = locale;
    }

    public StylesheetSet(String sLocator, Collection stylesheets)
    {
        // Copies the given names into the new set; skin and locale stay null.
        super(stylesheets);
        m_sLocator = sLocator;
    }

    public String getLocator()
    {
        return m_sLocator;
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    public void setLocale(Locale locale)
    {
        m_locale = locale;
    }

    public String getSkin()
    {
        return m_sSkin;
    }

    public void setSkin(String sSkin)
    {
        m_sSkin = sSkin;
    }
}
