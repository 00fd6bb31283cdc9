package com.novell.service.security;

import com.novell.service.session.Session;
import com.novell.service.session.SessionManager;

/**
 * Replacement for outside code (the directory client library, security part):  a user of the tree with a password.
 */
public class NdsPasswordIdentity implements NdsIdentity, PasswordIdentity, PasswordIdentityFactory {
    private final String m_sName;
    private final NdsIdentityScope m_scope;
    private Password m_password = null;
    private boolean m_bUseNAS = true;
    private Session m_session = null;
    private boolean m_bAuthenticated = false;

    public NdsPasswordIdentity(String sName, NdsIdentityScope scope) {
        m_sName = sName;
        m_scope = scope;
    }

    /** an identity made by a session; it logs in through that session */
    public NdsPasswordIdentity(String sName, Session session) {
        this(sName, (NdsIdentityScope)null);
        m_session = session;
    }

    public String getName() { return m_sName; }

    public String getUsername() { return m_sName; }

    /** the full dotted name: name.context */
    public String getAuthenticatedFDN() {
        String sContext = (null == m_scope) ? "" : m_scope.getContext();
        return (0 == sContext.length() || -1 != m_sName.indexOf('.')) ? m_sName : m_sName + "." + sContext;
    }

    public void setUseNAS(boolean b) { m_bUseNAS = b; }

    public boolean getUseNAS() { return m_bUseNAS; }

    public void setPassword(Password p) { m_password = p; }

    public Password getPassword() { return m_password; }

    public PasswordIdentity getPasswordIdentityInstance() { return this; }

    public SessionManager getSessionManager() { return (SessionManager)m_session; }

    public Session getSession() { return m_session; }

    public boolean isAuthenticated() { return m_bAuthenticated; }

    public void setAuthenticated(boolean b) { m_bAuthenticated = b; }

    public String toString() { return "NdsPasswordIdentity(" + getAuthenticatedFDN() + ")"; }

    /** a password identity for the user another identity names (used by the installer) */
    public NdsPasswordIdentity(com.novell.java.security.Identity identity) {
        this(identity.getName(), (NdsIdentityScope)null);
    }
}
