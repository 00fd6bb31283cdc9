package com.novell.service.session;

import java.util.Enumeration;

/**
 * Replacement for outside code (the directory client library, session part): the attributes of
 * a SessionAttrs.
 */
public class SessionAttrEnumerator implements Enumeration {
    private final Enumeration m_e;
    public SessionAttrEnumerator(Enumeration e) { m_e = e; }
    public boolean hasMoreElements() { return m_e.hasMoreElements(); }
    public Object nextElement() { return m_e.nextElement(); }
}
