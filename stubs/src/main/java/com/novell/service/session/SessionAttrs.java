package com.novell.service.session;

import java.util.Hashtable;

/**
 * Replacement for outside code (the directory client library, session part):  the attributes asked of a session.
 */
public class SessionAttrs {
    private final Hashtable m_ht = new Hashtable();

    public void add(SessionAttr a) { m_ht.put(a.getName(), a); }

    public SessionAttr get(String sName) { return (SessionAttr)m_ht.get(sName); }
    public Object getValue(String sName) {
        SessionAttr a = get(sName);
        return null == a ? null : a.getValue();
    }
    public SessionAttrEnumerator getAttributes() {
        return new SessionAttrEnumerator(m_ht.elements());
    }
}
