package com.novell.emframe.fw.authenticator;

import com.novell.emframe.dev.ManagementServiceSet;

import javax.servlet.http.HttpSession;

/**
 * This implements ManagementServiceSet.
 */
public class ManagementServiceSetImpl extends ManagementServiceSet
{
    public ManagementServiceSetImpl(DirAuthenticator dirAuth)
    {
        // The set is built around the given directory authenticator.
        super(dirAuth);
    }

    /*
     * Sets the session used by this service set.
     */
    public void setSession(HttpSession session)
    {
        // Replaces the session the set works with; callers set it before using the set.
        m_session = session;
    }
}
