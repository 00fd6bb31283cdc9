package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  a full (dotted) object name.
 */
public class NdsDistinguishedName implements java.io.Serializable {
    private final String m_s;
    public NdsDistinguishedName(String s) { m_s = s; }
    public String getDistinguishedName() { return m_s; }
    public boolean equals(Object o) { return o instanceof NdsDistinguishedName && m_s.equalsIgnoreCase(((NdsDistinguishedName)o).m_s); }
    public int hashCode() { return m_s.toLowerCase().hashCode(); }
    public String toString() { return m_s; }
}
