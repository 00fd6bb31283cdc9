package com.novell.service.session;

/**
 * Replacement for outside code (the directory client library, session part):  the root of the sessions of one client.
 */
public interface SessionManager extends Session {
    public Session getSession(String sName) throws SessionException;
}
