package com.novell.service.file.nw;

import java.util.Vector;

/**
 * Replacement for outside code (the file-system client library):  the paths of a volume where a user is a trustee.
 */
public class TrusteePathEnumerator {
    private final Vector m_v;
    private Vector m_vUser = null;
    private int m_i = 0;
    TrusteePathEnumerator(Vector v) { m_v = v; }
    public void setUser(String sUser) {
        m_vUser = new Vector();
        m_i = 0;
        for (int i = 0; i < m_v.size(); i++) {
            Object[] rg = (Object[])m_v.elementAt(i);
            Vector vt = (Vector)rg[1];
            for (int j = 0; j < vt.size(); j++)
                if (((Trustee)vt.elementAt(j)).getName().equalsIgnoreCase(sUser)) { m_vUser.addElement(rg[0]); break; }
        }
    }
    public boolean hasMore() { return null != m_vUser && m_i < m_vUser.size(); }
    public Object next() { return m_vUser.elementAt(m_i++); }
}
