package com.novell.service.file.nw;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Replacement for outside code (the file-system client library):  the space limits of a volume, optionally of one user.
 */
public class VolumeRestrictionEnumerator {
    private final Hashtable m_ht;
    private Vector m_v;
    private int m_i = 0;
    VolumeRestrictionEnumerator(Hashtable ht) { m_ht = ht; m_v = new Vector(ht.values()); }
    public void setUser(String sUser) {
        m_v = new Vector();
        m_i = 0;
        Object o = m_ht.get(sUser.toLowerCase());
        if (null != o) m_v.addElement(o);
    }
    public boolean hasMore() { return m_i < m_v.size(); }
    public Object next() { return m_v.elementAt(m_i++); }
}
