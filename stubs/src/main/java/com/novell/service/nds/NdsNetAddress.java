package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  a network address (type 1 is IP) with its bytes.
 */
public class NdsNetAddress implements java.io.Serializable {
    private final int m_iType;
    private final byte[] m_rg;
    public NdsNetAddress(int iType, byte[] rg) { m_iType = iType; m_rg = rg; }
    public int getType() { return m_iType; }
    public byte[] getAddress() { return m_rg; }
}
