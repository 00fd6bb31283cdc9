package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  a byte string.
 */
public class NdsOctetString implements java.io.Serializable {
    private final byte[] m_rg;
    public NdsOctetString(byte[] rg) { m_rg = rg; }
    public byte[] getOctetString() { return m_rg; }
}
