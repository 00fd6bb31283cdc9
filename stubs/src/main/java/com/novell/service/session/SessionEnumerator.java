package com.novell.service.session;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Replacement for outside code (the directory client library, session part): the sessions a
 * search or a parent hands back.
 */
public class SessionEnumerator implements Enumeration {
    private final Enumeration m_e;
    public SessionEnumerator(Vector v) { m_e = v.elements(); }
    public boolean hasMoreElements() { return m_e.hasMoreElements(); }
    public Object nextElement() { return m_e.nextElement(); }
    public Session next() { return (Session)m_e.nextElement(); }
}
