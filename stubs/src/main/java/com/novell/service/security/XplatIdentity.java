package com.novell.service.security;

import com.novell.service.session.Session;
import com.novell.service.session.SessionManager;

/**
 * Replacement for outside code (the directory client library, security part):  an identity bound to the session it logged in through.
 */
public interface XplatIdentity extends com.novell.java.security.Identity {
    public SessionManager getSessionManager();
    public Session getSession();
}
