package com.novell.service.nds;

/**
 * Replacement for outside code (the directory client library, attribute values):  an access control entry: attribute, trustee and rights.
 */
public class NdsObjectACL implements java.io.Serializable {
    private final String m_sAttr;
    private final String m_sSubject;
    private final long m_lPrivileges;
    public NdsObjectACL(String sAttr, String sSubject, long lPrivileges) { m_sAttr = sAttr; m_sSubject = sSubject; m_lPrivileges = lPrivileges; }
    public String getProtectedAttrName() { return m_sAttr; }
    public String getSubjectName() { return m_sSubject; }
    public long getPrivileges() { return m_lPrivileges; }
    public boolean equals(Object o) {
        if (!(o instanceof NdsObjectACL)) return false;
        NdsObjectACL a = (NdsObjectACL)o;
        return m_sAttr.equalsIgnoreCase(a.m_sAttr) && m_sSubject.equalsIgnoreCase(a.m_sSubject) && m_lPrivileges == a.m_lPrivileges;
    }
    public int hashCode() { return m_sAttr.toLowerCase().hashCode() ^ m_sSubject.toLowerCase().hashCode(); }
}
