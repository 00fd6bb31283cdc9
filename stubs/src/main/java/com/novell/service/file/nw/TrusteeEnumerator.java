package com.novell.service.file.nw;

import java.util.Vector;

/**
 * Replacement for outside code (the file-system client library):  the trustees of a file.
 */
public class TrusteeEnumerator {
    private final Vector m_v;
    private int m_i = 0;
    TrusteeEnumerator(Vector v) { m_v = v; }
    public boolean hasMoreElements() { return m_i < m_v.size(); }
    public Trustee next() { return (Trustee)m_v.elementAt(m_i++); }
}
