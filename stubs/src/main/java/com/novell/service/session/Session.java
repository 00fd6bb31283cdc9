package com.novell.service.session;

/**
 * Replacement for outside code (the directory client library, session part):  a session with the server or the tree.
 */
public interface Session {
    public Session getSession(String sName) throws SessionException;
    public SessionAttrs getAttributes(String[] rgsNames) throws SessionException;
    public void close() throws SessionException;

    // Members used by the installer (com.novell.application.install). This machine runs no
    // directory client: a session reaches only what the implementation offers, the rest is
    // "no such session".
    public default Session getSession(String sName, SessionEnv env) throws SessionException {
        return getSession(sName);
    }
    public default Session getSessionTop(String sName) throws SessionException {
        throw new SessionException("No session for " + sName + " on this machine");
    }
    public default Session getSessionTop(String sName, SessionEnv env) throws SessionException {
        return getSessionTop(sName);
    }
    public default String getDomainName() throws SessionException {
        return null;
    }
    public default Session getParent() throws SessionException {
        return null;
    }
    public default SessionEnumerator getChildren() throws SessionException {
        return new SessionEnumerator(new java.util.Vector());
    }
    public default Object getService(String sName) throws SessionException {
        throw new SessionException("No service " + sName + " on this machine");
    }
    public default SessionEnumerator search(SessionAttrs attrs) throws SessionException {
        return new SessionEnumerator(new java.util.Vector());
    }
    /** An identity to log in with through this session (where the session makes identities). */
    public default com.novell.java.security.Identity createIdentity(String sName) throws SessionException {
        if (this instanceof Authenticatable)
            return ((Authenticatable) this).createIdentity(sName);
        throw new SessionException("No identities for " + sName + " on this machine");
    }
    /** Whether a login through this session took place on a server; this machine has no server sessions. */
    public default boolean isAuthenticated() throws SessionException {
        return false;
    }
    public default SessionAttrs getAttributes() throws SessionException {
        return new SessionAttrs();
    }
}
