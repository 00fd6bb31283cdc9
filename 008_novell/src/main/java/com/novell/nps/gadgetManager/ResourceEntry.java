/*
 * Immutable description of one page resource whose getters return exactly what the constructor
 * received. It defines no equals or hashCode, so a ResourceSet keeps two entries with identical
 * fields as separate elements.
 */
package com.novell.nps.gadgetManager;

/**
 * One resource a gadget adds to the page: type 0 other, 1 script file, 2 style sheet file,
 * anything else text. The value is the file or the text; priority 0 means none.
 */
public class ResourceEntry
{
    private int m_iType;
    private String m_sValue;
    private int m_iPriority;
    private String m_sOtherType;

    public ResourceEntry(int iType, String sValue, int iPriority, String sOtherType)
    {
        m_iType = iType;
        m_sValue = sValue;
        m_iPriority = iPriority;
        m_sOtherType = sOtherType;
    }

    public int getType()
    {
        return m_iType;
    }

    public String getValue()
    {
        return m_sValue;
    }

    public int getPriority()
    {
        return m_iPriority;
    }

    public String getOtherType()
    {
        return m_sOtherType;
    }
}
