package com.novell.service.session;

/**
 * Replacement for outside code (the directory client library, session part):  one named attribute of a session.
 */
public class SessionAttr {
    private final String m_sName;
    private final Object m_oValue;

    public SessionAttr(String sName, Object oValue) { m_sName = sName; m_oValue = oValue; }

    public String getName() { return m_sName; }

    public Object getValue() { return m_oValue; }
}
