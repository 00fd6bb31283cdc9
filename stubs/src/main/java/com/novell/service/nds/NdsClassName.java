package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  an object class name.
 */
public class NdsClassName implements java.io.Serializable {
    private final String m_s;
    public NdsClassName(String s) { m_s = s; }
    public String getClassName() { return m_s; }
    public boolean equals(Object o) { return o instanceof NdsClassName && m_s.equalsIgnoreCase(((NdsClassName)o).m_s); }
    public int hashCode() { return m_s.toLowerCase().hashCode(); }
    public String toString() { return m_s; }
}
