package com.novell.service.security;

/**
 * Replacement for outside code (the directory client library, security part):  a container in the tree; the scopes chain from the tree down to the user's container.
 */
public class NdsIdentityScope {
    private final String m_sName;
    private final NdsIdentityScope m_parent;

    public NdsIdentityScope() { this(null, null); }

    public NdsIdentityScope(String sName, NdsIdentityScope parent) { m_sName = sName; m_parent = parent; }

    public String getName() { return m_sName; }

    public NdsIdentityScope getParent() { return m_parent; }

    /** dotted context, innermost first, without the tree: "ou.o" */
    public String getContext() {
        StringBuffer sb = new StringBuffer();
        for (NdsIdentityScope s = this; null != s && null != s.m_parent && null != s.m_parent.m_parent; s = s.m_parent) {
            if (null == s.m_sName) continue;
            if (0 < sb.length()) sb.append('.');
            sb.append(s.m_sName);
        }
        return sb.toString();
    }
}
