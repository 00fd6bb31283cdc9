package com.novell.service.session;

import com.novell.service.security.NdsPasswordIdentity;

/**
 * Replacement for outside code (the directory client library, session part): makes session
 * managers. The tree's name comes from the system property "valrotec.tree" (default
 * APPLIANCE_TREE) and the server's full name from "valrotec.server.dn" (default
 * &lt;server&gt;.appliance).
 */
public class SessionManagerFactory {

    public static SessionManager getSessionManager(SessionEnv env) {
        return getPrivate(env);
    }
    public static SessionManager getPrivate(SessionEnv env) {
        return new LocalSession(null);
    }

    static class LocalSession implements SessionManager, Session, Authenticatable {
        private final String m_sName;

        LocalSession(String sName) { m_sName = sName; }

        public Session getSession(String sName) { return new LocalSession(sName); }

        public SessionAttrs getAttributes(String[] rgsNames) {
            SessionAttrs attrs = new SessionAttrs();
            for (int i = 0; i < rgsNames.length; i++) {
                if ("TREE_NAME".equals(rgsNames[i]))
                    attrs.add(new SessionAttr(rgsNames[i], System.getProperty("valrotec.tree", "APPLIANCE_TREE")));
                else if ("SERVER_INFO_DN".equals(rgsNames[i]))
                    attrs.add(new SessionAttr(rgsNames[i], System.getProperty("valrotec.server.dn", m_sName + ".appliance")));
            }
            return attrs;
        }

        public com.novell.java.security.Identity createIdentity(String sName) {
            return new NdsPasswordIdentity(sName, this);
        }

        public void close() {
        }

        public String toString() { return "Session(" + m_sName + ")"; }
    }
}
