package com.novell.service.session;

/**
 * Replacement for outside code (the directory client library, session part):  a session that makes identities to log in through it.
 */
public interface Authenticatable {
    public com.novell.java.security.Identity createIdentity(String sName) throws SessionException;
}
