package com.novell.service.file.nw;

/**
 * Replacement for outside code (the file-system client library):  a trustee of a file and its rights.
 */
public class Trustee implements java.io.Serializable {
    private final String m_sName;
    private int m_iRights;
    public Trustee(String sName) { this(sName, 0); }
    public Trustee(String sName, int iRights) { m_sName = sName; m_iRights = iRights; }
    public String getName() { return m_sName; }
    public int getRights() { return m_iRights; }
    public void setRights(int i) { m_iRights = i; }
}
