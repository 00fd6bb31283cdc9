package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  an integer value.
 */
public class NdsInteger implements java.io.Serializable {
    private final int m_i;
    public NdsInteger(int i) { m_i = i; }
    public NdsInteger(long l) { m_i = (int)l; }
    public int intValue() { return m_i; }
    public boolean equals(Object o) { return o instanceof NdsInteger && m_i == ((NdsInteger)o).m_i; }
    public int hashCode() { return m_i; }
    public String toString() { return String.valueOf(m_i); }
}
