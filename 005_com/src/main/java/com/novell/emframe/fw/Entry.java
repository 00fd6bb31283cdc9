/*
 * Pairs a name with a byte array, both supplied through the constructor.
 */
package com.novell.emframe.fw;

/**
 * Internal use only.
 * 
 * @exclude
 */
class Entry
{
    String m_name = null;

    byte m_bytes[] = null;

    public Entry(String name, byte[] bytes)
    {
        m_name = name;
        m_bytes = bytes;
    }
}
