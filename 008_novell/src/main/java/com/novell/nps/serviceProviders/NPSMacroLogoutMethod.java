/*
 * Clears the session's cached macro values on login and after logout, so values worked out for one
 * user are never reused for the next; nothing happens before logout.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.sessionManager.PortalSession;

/**
 * Drops the macro values NPSMacroParser cached in a session (NPSMACROCACHE) when the session logs
 * in or out, so the next user of the session does not see them.
 */
public class NPSMacroLogoutMethod implements AuthenticationEventListener
{
    public void loginEvent(PortalSession session)
    {
        session.removeAttribute("NPSMACROCACHE");
    }

    public void preLogoutEvent(PortalSession session)
    {
    }

    public void postLogoutEvent(PortalSession session)
    {
        session.removeAttribute("NPSMACROCACHE");
    }
}
