package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  a case-ignoring string value.
 */
public class NdsCaseIgnoreString implements java.io.Serializable {
    private final String m_s;
    public NdsCaseIgnoreString(String s) { m_s = s; }
    public String getCaseIgnoreString() { return m_s; }
    public boolean equals(Object o) { return o instanceof NdsCaseIgnoreString && m_s.equalsIgnoreCase(((NdsCaseIgnoreString)o).m_s); }
    public int hashCode() { return m_s.toLowerCase().hashCode(); }
    public String toString() { return m_s; }
}
