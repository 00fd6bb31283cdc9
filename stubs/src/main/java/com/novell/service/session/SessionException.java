package com.novell.service.session;

/**
 * Replacement for outside code (the directory client library, session part):  failure of a session call.
 */
public class SessionException extends Exception {
    public SessionException(String s) { super(s); }
}
