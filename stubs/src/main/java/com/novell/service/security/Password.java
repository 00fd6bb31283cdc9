package com.novell.service.security;

/**
 * Replacement for outside code (the directory client library, security part):  a password.
 */
public class Password {
    private final String m_s;

    public Password(String s) { m_s = s; }

    public String getRaw() { return m_s; }

    public String toString() { return "********"; }
}
