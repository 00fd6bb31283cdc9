/*
 * HashSet of resource entries tagged with a locator fixed at construction and a locale that stays
 * null until setLocale is called; ResourceSetMap merges sets that share a locator.
 */
package com.novell.nps.gadgetManager;

import java.util.HashSet;
import java.util.Locale;

/**
 * The resource entries (ResourceEntry) a gadget adds to the page, with the locator of the
 * resource file map that localizes their files.
 */
public class ResourceSet extends HashSet
{
    private String m_sLocator;
    private Locale m_locale = null;

    public ResourceSet(String sLocator)
    {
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
}
